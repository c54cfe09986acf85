package com.dorbelia.mobile.utility.swipedrag;

/**
 * Actions of a bill's product rows (the swipe menu of bill_right_menu and the row tap). The rows
 * call the forms on the left; a list implements the forms it handles: the bill adapter the edit,
 * copy, remove and count forms, the bill fragments the row tap and the drag forms. The other
 * forms lead to those.
 */
public interface SwipeDragCallback {

    /** Row tap: opens the row's line screen. */
    default void onItemClick(int position) {
        onUpdatePrice(position);
    }

    default void onEditClick(int position) {
        onEdit(position);
    }

    /** A process row's edit button (copy_menu) copies the row. */
    default void onItemEdit(int position) {
        onCopy(position);
    }

    default void onEdit(int position) {
    }

    default void onCopyClick(int position) {
        onCopy(position);
    }

    default void onItemCopy(int position) {
        onCopy(position);
    }

    /** The left menu action copies the row. */
    default void onLeftActionClick(int position) {
        onCopy(position);
    }

    default void onCopy(int position) {
    }

    /** A row's delete (process and purchase-apply rows): the adapter's onEdit takes the row off its own list (in, out or details). */
    default void onItemDelete(int position) {
        onEdit(position);
    }

    /** The right menu action deletes the row. */
    default void onRightActionClick(int position) {
        onRemove(position);
    }

    default void onRemove(int position) {
    }

    default void onCenterActionClick(int position) {
    }

    default void onSubProductClick(int position) {
    }

    default void onUpdatePrice(int position) {
    }

    /** Gift menu: flag 0 marks the row as a gift, 1 takes the mark off; both go to onSetCount. */
    default void onGiftChanged(int position, int flag) {
        onSetCount(position, flag);
    }

    default void onSetCount(int position, int count) {
    }

    default void onDragFinished(int position) {
    }

    default void onItemMove(int from, int target) {
    }

    default void onItemSwiped(int position) {
    }

    default void onItemDismiss(int position) {
    }
}
