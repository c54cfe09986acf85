/*
 * Callback given an adapter, a view and a position, returning a boolean.
 */
package com.chad.library.adapter.base.g;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface c_2 {
    boolean a(BaseQuickAdapter adapter, View view, int position);
}
