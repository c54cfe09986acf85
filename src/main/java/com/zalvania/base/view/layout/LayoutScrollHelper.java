/*
 * Only a holder for the swipe row's scroll-duration callback interface.
 */
package com.zalvania.base.view.layout;

/**
 * 侧滑条目的滚动回调。
 */
public class LayoutScrollHelper {

    /** 收起菜单的滚动时长（毫秒）：菜单里的操作等它收起后再做 */
    public interface CheckChildScrollListener {
        void onScrollDuration(long duration);
    }
}
