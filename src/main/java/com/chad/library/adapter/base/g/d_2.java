/*
 * Callback given a wildcard-typed adapter, a view and a position, returning nothing.
 */
package com.chad.library.adapter.base.g;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface d_2 {
    void c(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
