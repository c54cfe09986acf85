package com.zalvania.base.view.swipemenu;

import android.view.ViewGroup;

/**
 * 菜单建好后按行再调整：menuView 的第 i 个子 View 是第 i 个菜单项。
 */
public interface SwipeMenuBindView {
    void bindView(ViewGroup menuView, int position);
}
