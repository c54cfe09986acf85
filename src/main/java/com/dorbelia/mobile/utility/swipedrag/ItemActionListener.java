package com.dorbelia.mobile.utility.swipedrag;

import android.view.View;

/**
 * Taps on a row of the other-amount list (other_right_menu): the select box or the amount, and
 * the edit and delete menu actions.
 */
public interface ItemActionListener {

    void onItemClick(int position, View view);

    void onDeleteClick(int position);

    void onEditClick(int position);
}
