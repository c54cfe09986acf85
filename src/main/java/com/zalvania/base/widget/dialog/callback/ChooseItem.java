/*
 * Describes one row of a choose list: its id, titles, icon, check image, and checked or grayed-out
 * state.
 */
package com.zalvania.base.widget.dialog.callback;

public interface ChooseItem {

    int getItemCheckedImageResource();
    int getItemIcon();
    long getItemId();
    int getItemResTitle();
    String getItemSubTitle();
    String getItemTitle();
    boolean isItemChecked();
    boolean isItemGray();

}
