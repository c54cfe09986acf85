package com.zalvania.base.view.swipemenuRecylerView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag-to-reorder for a list (vertical drag after a long press, while drag is enabled). Each move
 * over another row is handed to the screen, which moves its data; the end of a drag is reported
 * too. Screens implement the move and the end in one of the forms below.
 */
public abstract class ItemMoveCallback extends ItemTouchHelper.Callback {

    private boolean dragEnabled = true;

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    /** The dragged row (source) is over target. */
    public void onMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
    }

    public void onMoveItem(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
    }

    public void onItemMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
    }

    /** The row was dropped. */
    public void onDragEnd() {
    }

    public void onMoveEnd() {
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return dragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        onMove(source, target);
        onMoveItem(source, target);
        onItemMove(source, target);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        onDragEnd();
        onMoveEnd();
    }
}
