/*
 * Callback given an adapter, a view and a position, returning nothing.
 */
package com.chad.library.adapter.base.g;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface b_2 {
    void a(BaseQuickAdapter adapter, View view, int position);
}
