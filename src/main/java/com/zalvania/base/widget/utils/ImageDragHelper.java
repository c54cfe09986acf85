/*
 * Adds press-and-hold reordering to a RecyclerView backed by ImageGridAdapter. enableDrag wires an
 * ItemTouchHelper whose callback turns off its own long-press detection, plus an item touch
 * listener that feeds every event to a gesture detector. That detector's long press starts the
 * drag by hand, which lets placeholder cells be refused. During a drag, onMove reorders the
 * caller's list in place and tells the adapter about each move.
 */
package com.zalvania.base.widget.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.imagepicker.bean.ImageItem;
import com.zalvania.base.imagepicker.ImageGridAdapter;

import java.util.Collections;
import java.util.List;

public class ImageDragHelper {

    private GestureDetector.OnGestureListener gestureListener;

    private GestureDetectorCompat gestureDetector;

    /**
     * Must run before the listener is registered, because touchListener reads gestureDetector on
     * every event.
     */
    private void setupTouchHandling(Context context, RecyclerView recyclerView, ItemTouchHelper itemTouchHelper) {
        DragGestureListener newGestureListener = new DragGestureListener(recyclerView, itemTouchHelper);
        this.gestureListener = newGestureListener;
        gestureDetector = new GestureDetectorCompat(context, newGestureListener);
    }

    private void attachTouchHandling(RecyclerView recyclerView, ItemTouchHelper itemTouchHelper) {
        setupTouchHandling(recyclerView.getContext(), recyclerView, itemTouchHelper);
        recyclerView.addOnItemTouchListener(touchListener);
    }

    // 把列表的触摸事件交给手势检测器，用于识别长按拖拽
    private RecyclerView.OnItemTouchListener touchListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
            gestureDetector.onTouchEvent(motionEvent);
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            gestureDetector.onTouchEvent(e);
            // Returning false only observes the events, so the RecyclerView and its children still
            // handle taps and scrolls.
            return false;
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean b) {
        }
    };

    public void enableDrag(RecyclerView recyclerView, List<ImageItem> items) {
        // Does nothing for any other adapter type.
        if (recyclerView.getAdapter() instanceof ImageGridAdapter) {
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ImageDragHelper.ItemDragCallback<>(items, (ImageGridAdapter) recyclerView.getAdapter()));
            itemTouchHelper.attachToRecyclerView(recyclerView);
            attachTouchHandling(recyclerView, itemTouchHelper);
        }
    }

    class ItemDragCallback<T> extends ItemTouchHelper.Callback {

        private List<T> items;

        private ImageGridAdapter adapter;

        public ItemDragCallback(List<T> items, ImageGridAdapter adapter) {
            this.items = items;
            this.adapter = adapter;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // A drag starts only when DragGestureListener.onLongPress calls startDrag.
            return false;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // GridLayoutManager is tested first because it extends LinearLayoutManager. Grids drag
            // in four directions, linear lists only vertically, and any other layout gets -1.
            // Swipe flags are 0, so items cannot be swiped away.
            int dragFlags = (recyclerView.getLayoutManager() instanceof GridLayoutManager) ? ItemTouchHelper.UP |
                    ItemTouchHelper.DOWN |
                    ItemTouchHelper.LEFT |
                    ItemTouchHelper.RIGHT : recyclerView.getLayoutManager() instanceof LinearLayoutManager ? ItemTouchHelper.UP |
                    ItemTouchHelper.DOWN : -1;
            return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            int fromPosition = source.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            // A move is allowed onto a position whose item is null or has a name or a path. A
            // non-null item with both fields null is refused, which keeps other entries off such
            // cells.
            if (adapter.getItem(toPosition) == null || adapter.getItem(toPosition).name != null || adapter.getItem(toPosition).path != null) {
                // Adjacent swaps shift the item one step at a time, so the other items keep their
                // order. Example: moving index 1 to 3 in [A,B,C,D] gives [A,C,B,D] and then
                // [A,C,D,B].
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(items, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(items, i, i - 1);
                    }
                }
                adapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
        }
    }

    class DragGestureListener extends GestureDetector.SimpleOnGestureListener {

        private ItemTouchHelper itemTouchHelper;

        private RecyclerView recyclerView;

        private boolean dragArmed;

        private View pressedView;

        private boolean pressing;

        DragGestureListener(RecyclerView recyclerView, ItemTouchHelper itemTouchHelper) {
            this.recyclerView = recyclerView;
            this.itemTouchHelper = itemTouchHelper;
        }

        /**
         * A cell is a placeholder when its item is null, or when its name, path and type are all
         * null; such cells never start a drag.
         */
        private boolean isPlaceholderItem(int pos) {
            ImageItem item = ((ImageGridAdapter) recyclerView.getAdapter()).getItem(pos);
            return item == null || (item.name == null && item.path == null && item.type == null);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            pressing = true;
            // Remembers the child under the finger, which is null over empty space; onLongPress
            // drags this view.
            pressedView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            super.onDown(e);
            return false;
        }


        @Override
        public void onLongPress(MotionEvent e) {
            // No drag starts while the list is scrolling; the long press is simply dropped.
            if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                return;
            }
            if (pressing && pressedView != null) {
                pressedView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(pressedView);
                if (!isPlaceholderItem(holder.getLayoutPosition())) {
                    itemTouchHelper.startDrag(holder);
                    pressedView.setPressed(true);
                    dragArmed = true;
                }
            }
        }

        @Override
        public void onShowPress(MotionEvent e) {
            if (pressing && pressedView != null) {
                dragArmed = true;
            }
            super.onShowPress(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }
    }
}
