/*
 * Handles drag events for a column sort dialog in which each group shows page properties in its
 * own RecyclerView. Starting a drag restyles the item's name label and ending it restores the
 * label; a move inside one list shifts the adapter data step by step, and a drop into another list
 * inserts a deep copy with its show flag flipped and removes the original. After each move the
 * matching group entries in items receive the adapters' current data, and canSwapTo ends a drag,
 * with a toast, for a property that cannot be hidden.
 */
package com.dorbelia.pad.helper.drag;

import android.content.Context;
import android.graphics.Color;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorbelia.mobile.bean.user.UserPagePropertyCustomVO;
import com.dorbelia.pad.R;
import com.dorbelia.pad.widget.dialog.PadColumnSortDialog;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.Collections;
import java.util.List;

public class PagePropertyDragCallback implements DragTouchHelper.DragTouchCallback {
    private Context context;
    private List<PadColumnSortDialog.MultiItemEntity> items;

    public PagePropertyDragCallback(Context context, List<PadColumnSortDialog.MultiItemEntity> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public boolean canSwapTo(RecyclerView targetRecyclerView, RecyclerView.ViewHolder selectedHolder) {
        BaseQuickAdapter adapter = (BaseQuickAdapter) targetRecyclerView.getAdapter();
        if (adapter != null) {
            // The dragged item is looked up in the adapter of the list passed in, at the selected
            // holder's layout position.
            UserPagePropertyCustomVO.PagePropertyVO item = (UserPagePropertyCustomVO.PagePropertyVO) adapter.getData().get(selectedHolder.getLayoutPosition());
            if (!item.isCanHide()) {
                ToastUtils.showShortToast(context, item.getMessage());
                // A property that cannot be hidden blocks the move: its message is shown and true
                // is returned so the drag ends.
                return true;
            }
        }
        return false;
    }

    @Override
    public void onItemMoved(RecyclerView recyclerView, RecyclerView.ViewHolder dragViewHolder, int dragViewGroupIndex, int dragViewPosition, RecyclerView.ViewHolder targetViewHolder, int targetViewPosition) {
        BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            // Adjacent swaps shift every item in between by one place: for items a, b, c, d,
            // dragging from 1 to 3 swaps 1 with 2 and then 2 with 3, giving a, c, d, b.
            if (dragViewPosition < targetViewPosition) { // 当被拖动的项目的位置 < 目标位置
                for (int i = dragViewPosition; i < targetViewPosition; i++) {
                    Collections.swap(adapter.getData(), i, i + 1); // 交换数据源中的项目位置
                }
            } else if (dragViewPosition > targetViewPosition) { // 当被拖动的项目的位置 > 目标位置
                for (int i = dragViewPosition; i > targetViewPosition; i--) {
                    Collections.swap(adapter.getData(), i, i - 1); // 交换数据源中的项目位置
                }
            }

            // A single notifyItemMoved describes the same shift that the swaps made in the data.
            adapter.notifyItemMoved(dragViewPosition, targetViewPosition);
            // The group at dragViewGroupIndex takes the reordered list so the dialog's model
            // matches what the list shows.
            items.get(dragViewGroupIndex).setData(adapter.getData());
        }
    }

    @Override
    public void onDragStart(RecyclerView.ViewHolder selectedHolder) {
        AppCompatTextView tv = (AppCompatTextView) selectedHolder.itemView.findViewById(R.id.tv_name);
        if (tv != null) {
            // 更改选中项的文本样式和背景
            tv.setTextColor(Color.TRANSPARENT);
            tv.setBackgroundResource(R.drawable.bg_sort_block_drag_shadow);
        }
    }

    @Override
    public void onDragClear(RecyclerView.ViewHolder selectedHolder) {
        AppCompatTextView tv = (AppCompatTextView) selectedHolder.itemView.findViewById(R.id.tv_name);
        if (tv != null) {
            // 还原文本样式和背景
            tv.setTextColor(context.getResources().getColor(R.color.primary_font_dialog));
            tv.setBackgroundResource(R.drawable.bg_sort_block);
        }
    }

    @Override
    public void onDragMove(RecyclerView.ViewHolder selectedHolder, float rawX, float rawY, boolean isOnTarget) {

    }

    @Override
    public void onDragRelease(RecyclerView.ViewHolder selectedHolder) {

    }

    @Override
    public void onCrossRecyclerMove(RecyclerView sourceRecyclerView, RecyclerView.ViewHolder dragViewHolder, RecyclerView targetRecyclerView, RecyclerView.ViewHolder targetViewHolder, int dragViewGroupIndex, int targetViewGroupIndex, int dragPosition, int targetPosition) {
        BaseQuickAdapter sourceAdapter = (BaseQuickAdapter) sourceRecyclerView.getAdapter();
        BaseQuickAdapter targetAdapter = (BaseQuickAdapter) targetRecyclerView.getAdapter();

        // With a target position the copy is inserted there; NO_POSITION, when the drop is not
        // over an item, appends it to the end instead.
        if (targetPosition != RecyclerView.NO_POSITION) {
            if (sourceAdapter != null && targetAdapter != null) {
                UserPagePropertyCustomVO.PagePropertyVO dragItem = (UserPagePropertyCustomVO.PagePropertyVO) sourceAdapter.getData().get(dragPosition);
                if (dragItem != null) {
                    // The copy, not the original, goes into the target with show inverted, so
                    // moving a property between the lists toggles whether it is shown, and the
                    // original is then removed from the source.
                    targetAdapter.addData(targetPosition, SerializeUtils.deepCopy(dragItem).setShow(!dragItem.isShow()));
                    sourceAdapter.remove(dragItem);
                }
            }
        } else {
            if (sourceAdapter != null && targetAdapter != null) {
                UserPagePropertyCustomVO.PagePropertyVO dragItem = (UserPagePropertyCustomVO.PagePropertyVO) sourceAdapter.getData().get(dragPosition);
                if (dragItem != null) {
                    targetAdapter.addData(SerializeUtils.deepCopy(dragItem).setShow(!dragItem.isShow()));
                    sourceAdapter.remove(dragItem);
                }
            }
        }

        // Both groups take their adapters' data again so the dialog's model reflects the item
        // leaving one list and joining the other.
        items.get(dragViewGroupIndex).setData(sourceAdapter.getData());
        items.get(targetViewGroupIndex).setData(targetAdapter.getData());
    }
}
