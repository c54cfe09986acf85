/*
 * Callback for a tap on a row of a dialog's list. PadChooseDialog calls it first, before its own
 * listener and before it toggles the row or dismisses the popup.
 */
package com.zalvania.base.widget.dialog.callback;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface ItemClickListener {

    /**
     * 弹窗中列表点击事件回调
     */
    void onItemClick(BaseQuickAdapter adapter, View view, int position);

}
