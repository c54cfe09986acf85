/*
 * Callback given an adapter, a view and a position that answers with a boolean.
 */
package com.chad.library.adapter.base.g;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface e_2 {
    boolean a(BaseQuickAdapter adapter, View view, int position);
}
