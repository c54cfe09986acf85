package com.dorbelia.pad.helper.drag;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项拖动排序辅助类。
 */
public class DragTouchHelper {
    private RecyclerView recyclerView;
    private DragTouchCallback callback;
    private DragShadowHelper shadowHelper;
    /**
     * Adapter position of the dragged item inside its own list. It is updated after each swap so
     * later swaps start from where the item now sits.
     */
    private int startPosition;
    /**
     * Position, in the outer recyclerView, of the column where the drag began; it is set to -1 by
     * reset.
     */
    private int currentPosition;
    /**
     * The last swap target, which stops the same target swapping again while the touch stays over
     * it.
     */
    private int lastPosition;
    /**
     * The latest raw touch coordinates. startDrag reads them for the shadow, then replaces them
     * with the item's center.
     */
    private float rawX;
    private float rawY;
    private boolean dragging;
    private RecyclerView.ViewHolder selectedHolder;
    /**
     * The inner list the drag started in, found under the item's center in startDrag.
     */
    private RecyclerView targetRecyclerView;

    /**
     * Set once the touch reaches another column; release then performs the cross-list move.
     */
    private boolean crossedRecycler = false;

    public DragTouchHelper(DragTouchCallback callback) {
        this.callback = callback;
        shadowHelper = new DragShadowHelper();
    }

    /**
     * 递归查找 View 树中的 RecyclerView（包括嵌套 RecyclerView）
     *
     * @param v 根 View
     * @return 找到的 RecyclerView 或 null
     */
    private RecyclerView findRecyclerView(View v) {
        // Depth-first search that returns the view itself if it is a RecyclerView, otherwise the
        // first match in child order.
        if (v == null) {
            return null;
        }

        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }

        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            int count = vg.getChildCount();
            for (int i = 0; i < count; i++) {
                RecyclerView rv = findRecyclerView(vg.getChildAt(i));
                if (rv != null) {
                    return rv;
                }
            }
        }

        return null;
    }

    /**
     * 将屏幕绝对坐标转换为相对 RecyclerView 的局部坐标
     *
     * @param rv   RecyclerView
     * @param rawX 屏幕 X
     * @param rawY 屏幕 Y
     * @return 局部坐标数组 [x, y]
     */
    private float[] toLocalCoords(RecyclerView rv, float rawX, float rawY) {
        float[] localXY = new float[2];
        int[] loc = new int[2];
        rv.getLocationOnScreen(loc);
        localXY[0] = rawX - loc[0];
        localXY[1] = rawY - loc[1];

        // 限制 Y 在 RecyclerView 内部可视区间
        int topClamp = rv.getPaddingTop();
        int maxY = rv.getHeight() - rv.getPaddingBottom();
        // Only Y is clamped. A touch above or below the list still lands on the top or bottom
        // visible row, while an X outside still misses. Example: with height 500 and paddings of
        // 10, Y is kept within [10, 490].
        localXY[1] = Math.min(Math.max(localXY[1], topClamp), maxY);

        return localXY;
    }

    /**
     * 安全获取 ItemView 的位置
     *
     * @param child
     * @return 有效位置或 -1
     */
    private int getItemPosition(View child) {
        if (child == null) {
            return RecyclerView.NO_POSITION;
        }
        // Any failure to read the position, such as layout params of another type, yields
        // NO_POSITION instead of throwing.
        try {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            return lp.getViewAdapterPosition();
        } catch (Exception e) {
            e.printStackTrace();
            return RecyclerView.NO_POSITION;
        }
    }

    /**
     * 根据触摸点所在 View 解析出需要交换到的目标位置
     *
     * @param child     当前触摸点下的 View（可能是 null）
     * @param fromPos   拖动起始所在竖列的位置
     * @param xLocal    当前触摸点所在竖列的位置
     * @return 目标 adapter 位置，或 RecyclerView.NO_POSITION 表示无需处理
     */
    private int resolveTargetPosition(View child, int fromPos, int xLocal) {
        int pos = getItemPosition(child);
        if (pos == RecyclerView.NO_POSITION) {
            return pos;
        }

        // Callers pass the start column and the column under the touch. Hovering over the dragged
        // item in its own column gives no target.
        if (pos == startPosition && fromPos == xLocal) {
            return RecyclerView.NO_POSITION;
        }

        return pos;
    }

    /**
     * 判定在拖动到目标 ItemView 上后是否应该触发交换逻辑。
     *
     * @param target    命中的 View
     * @param fromPos   拖动起始位置
     * @param toPos     目标 View 的位置
     * @param xLocal    触摸点局部 X（用于判定拖到目标中线）
     * @return 如果应当交换则返回 true，否则返回 false
     */
    private boolean shouldSwap(View target, int fromPos, int toPos, float xLocal) {
        if (target == null || fromPos == RecyclerView.NO_POSITION || toPos == RecyclerView.NO_POSITION) {
            return false;
        }
        if (fromPos == toPos) {
            return false;
        }
        // Blocks repeating a swap into the position just swapped to.
        if (lastPosition == toPos) {
            return false;
        }

        // A swap happens only once the touch passes the target's horizontal midpoint in the
        // direction of travel. Example: left 200 and width 100 give midX 250, so a move toward a
        // lower position needs xLocal below 250.
        int midX = (int) (target.getLeft() + target.getWidth() * 0.5);
        if (fromPos > toPos) {
            return xLocal < midX;
        } else {
            return xLocal > midX;
        }
    }

    /**
     * 统一的触摸处理回调，负责在拖动过程中判定是否交换 Item 或移动到其他 RecyclerView
     *
     * @param rawX 屏幕 X
     * @param rawY 屏幕 Y
     * @return 如果事件处理完成返回 true，否则 false
     */
    private boolean handleMove(float rawX, float rawY) {
        // 在当前 recyclerView 中查找
        float[] local = toLocalCoords(recyclerView, rawX, rawY);
        // This is a two-level lookup: first the column under the touch in the outer list, then the
        // item inside that column's nested RecyclerView.
        View child = recyclerView.findChildViewUnder(local[0], local[1]);
        int toPos = getItemPosition(child);

        // 没命中任何 ItemView，交给系统或其他逻辑
        if (toPos == RecyclerView.NO_POSITION) {
            return false;
        }
        // 再在命中的竖列中查找命中 ItemView
        RecyclerView pop = findRecyclerView(child);
        if (pop == null) {
            return false;
        }
        // 在 pop recyclerView 中查找命中 ItemView 和位置
        local = toLocalCoords(pop, rawX, rawY);
        float xLocal = local[0];
        float yLocal = local[1];
        child = pop.findChildViewUnder(xLocal, yLocal);

        int adjustedPos = resolveTargetPosition(child, currentPosition, toPos);

        // Within the start column the move is a live reorder. In another column it is only marked
        // here and applied on release.
        if (isSamePosition(currentPosition, toPos)) {
            // Dragged within the same recycler
            if (shouldSwap(child, startPosition, adjustedPos, xLocal)) {
                if (callback != null) {
                    callback.onItemMoved(pop, selectedHolder, currentPosition, startPosition, pop.findViewHolderForAdapterPosition(adjustedPos), adjustedPos);
                }
                // The dragged item now sits at adjustedPos, so the next comparisons start there.
                startPosition = adjustedPos;
                lastPosition = adjustedPos;
            }
        } else {
            // Crossing recyclerViews
            crossedRecycler = true;

            // 回调返回 true 时结束本次拖动
            boolean can = targetRecyclerView != null ? callback.canSwapTo(targetRecyclerView, selectedHolder) : false;
            if (can) {
                // reset clears dragging, so onTouchEvent returns false for the rest of this
                // gesture.
                reset();
            }
        }

        return true;
    }

    /**
     * 触摸抬起或取消后的清理逻辑，重置拖动状态并停止影子面板
     */
    private void reset() {
        // onDragClear always runs. Release, position reset and shadow removal happen only for an
        // active drag.
        if (callback != null) {
            callback.onDragClear(selectedHolder);
        }
        if (dragging) {
            if (callback != null) {
                callback.onDragRelease(selectedHolder);
            }
            // 重置位置状态，所有均拖动结束
            currentPosition = -1;
            lastPosition = -1;

            shadowHelper.stopDrag();
        }
        dragging = false;
        crossedRecycler = false;
    }

    /**
     * 释放事件处理，完成跨 RecyclerView 的移动
     *
     * @param rawX 屏幕 X
     * @param rawY 屏幕 Y
     * @return 如果事件被处理返回 true，否则 false
     */
    private boolean handleRelease(float rawX, float rawY) {
        float[] local = toLocalCoords(recyclerView, rawX, rawY);
        View child = recyclerView.findChildViewUnder(local[0], local[1]);
        int toPos = getItemPosition(child);

        // 没命中任何 ItemView，交给系统或其他逻辑
        if (toPos == RecyclerView.NO_POSITION) {
            return false;
        }
        // 再在命中的竖列中查找命中 ItemView
        RecyclerView pop = findRecyclerView(child);
        if (pop == null) {
            return false;
        }

        // 在 pop recyclerView 中查找命中 ItemView 和位置
        local = toLocalCoords(pop, rawX, rawY);
        float xLocal = local[0];
        float yLocal = local[1];
        child = pop.findChildViewUnder(xLocal, yLocal);
        int adjustedPos = resolveTargetPosition(child, currentPosition, toPos);
        // A release in the start column does nothing here, because reorders were already applied
        // during moves.
        if (!isSamePosition(currentPosition, toPos)) {
            // Cross-recycler move completed
            if (callback != null) {
                // Source is the list the drag started in and target is the column under the touch.
                // The group indices are the start column and the current column, and startPosition
                // is the item's index in its source list.
                callback.onCrossRecyclerMove(targetRecyclerView, selectedHolder, pop, pop.findViewHolderForAdapterPosition(adjustedPos), currentPosition, toPos, startPosition, adjustedPos);
            }
        }
        return true;
    }

    /**
     * 设置或替换当前工作的 RecyclerView
     *
     * @param recyclerView 当前 RecyclerView
     * @return 当前 DragTouchHelper 实例
     */
    public DragTouchHelper setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        return this;
    }

    /**
     * 活动事件分发入口，由外部组件转发手势事件到此处进行统一处理
     *
     * @param e MotionEvent 手势事件
     * @return 是否消费掉该事件
     */
    public boolean onTouchEvent(MotionEvent e) {
        // Raw coordinates are recorded even when not dragging, so a later startDrag places the
        // shadow at the latest touch.
        rawX = e.getRawX();
        rawY = e.getRawY();
        if (!dragging) {
            return false;
        }
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            boolean isOnTarget = handleMove(rawX, rawY);
            if (callback != null) {
                callback.onDragMove(selectedHolder, rawX, rawY, isOnTarget);
            }
            shadowHelper.moveDrag((int) rawX, (int) rawY);
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL
                || e.getActionMasked() == MotionEvent.ACTION_OUTSIDE) {
            // A pending cross-list move is committed before reset, because handleRelease needs
            // currentPosition and crossedRecycler.
            if (crossedRecycler) {
                // 已拖到其他竖列
                handleRelease(rawX, rawY);
            }
            reset();
        }

        return true;
    }

    /**
     * 从给定的 ViewHolder 开始一次拖动操作，初始化影子、回调并绑定当前 RecyclerView
     *
     * @param selectedHolder 被选中的 ViewHolder
     */
    public void startDrag(RecyclerView.ViewHolder selectedHolder) {
        this.selectedHolder = selectedHolder;
        // The layout position at drag start is the item's index in its inner list.
        startPosition = selectedHolder.getLayoutPosition();
        lastPosition = -1;
        dragging = true;

        // 拖动影子
        shadowHelper.startDrag(selectedHolder.itemView, rawX, rawY);
        // 选中事件
        if (callback != null) {
            callback.onDragStart(selectedHolder);
        }

        // 确保 rawX/rawY 是 ItemView 中心点的屏幕坐标
        int[] location = new int[2];
        selectedHolder.itemView.getLocationOnScreen(location);
        rawX = location[0] + selectedHolder.itemView.getWidth() / 2f;
        rawY = location[1] + selectedHolder.itemView.getHeight() / 2f;

        // 查找当前坐标落点所属的 RecyclerView
        float[] local = toLocalCoords(recyclerView, rawX, rawY); // rv = 当前 recyclerView
        float xLocal = local[0];
        float yLocal = local[1];
        View child = recyclerView.findChildViewUnder(xLocal, yLocal);
        currentPosition = getItemPosition(child);
        targetRecyclerView = findRecyclerView(child);
    }

    /**
     * Both arguments are column positions in the outer recyclerView.
     */
    private boolean isSamePosition(int position, int otherPosition) {
        return position == otherPosition;
    }

    public interface DragTouchCallback {

        /**
         * some list item is start drag
         */
        void onDragStart(RecyclerView.ViewHolder selectedHolder);

        /**
         * item hold-drag-click
         * indicate that item is on the move in a recycler or list view.
         *
         * @param recyclerView
         * @param dragViewHolder
         * @param dragViewGroupIndex  recyclerView position in recyclerViews
         * @param dragViewPosition     current position in adapter
         * @param targetViewHolder
         * @param targetViewPosition    target position in adapter
         */
        void onItemMoved(RecyclerView recyclerView, RecyclerView.ViewHolder dragViewHolder, int dragViewGroupIndex, int dragViewPosition, RecyclerView.ViewHolder targetViewHolder, int targetViewPosition);

        /**
         * list item clear its state to normal
         */
        void onDragClear(RecyclerView.ViewHolder selectedHolder);

        /**
         * the drag shadow moves to a new touch position
         *  @param selectedHolder
         * @param rawX
         * @param rawY
         * @param crossedRecycler true if the touch point hits an item
         */
        void onDragMove(RecyclerView.ViewHolder selectedHolder, float rawX, float rawY, boolean crossedRecycler);

        /**
         * item dropped into a recycler view at the time and position where
         * a previous drag operation is in progress.
         */
        void onDragRelease(RecyclerView.ViewHolder selectedHolder);

        /**
         * @param recyclerView
         * @param selectedHolder
         * @return true to end the current drag
         */
        boolean canSwapTo(RecyclerView recyclerView, RecyclerView.ViewHolder selectedHolder);

        /**
         * item move to another recyclerView group at the time and position where
         * a previous drag operation is in progress.
         * used for special handling of cross-list move: it could add or remove
         *
         * @param sourceRecyclerView
         * @param dragViewHolder
         * @param targetRecyclerView
         * @param targetViewHolder
         * @param dragViewGroupIndex
         * @param targetViewGroupIndex
         * @param dragPosition
         * @param targetPosition
         */
        void onCrossRecyclerMove(RecyclerView sourceRecyclerView, RecyclerView.ViewHolder dragViewHolder, RecyclerView targetRecyclerView, RecyclerView.ViewHolder targetViewHolder, int dragViewGroupIndex, int targetViewGroupIndex, int dragPosition, int targetPosition);
    }
}
