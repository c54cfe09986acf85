/*
 * Callback that maps a grid layout manager, a view type and a position to an int.
 */
package com.chad.library.adapter.base.g;

import androidx.recyclerview.widget.GridLayoutManager;

public interface a_2 {
    int a(GridLayoutManager gridLayoutManager, int viewType, int position);
}
