/*
 * Lets the user drag products in a RecyclerView to reorder them, and records each moved product's
 * new sequence number. Call newInstance first, then withProductList to hand over the list, then
 * attachTo to register the ItemTouchHelper. Dragging stays off until setDragEnabled(true). Each
 * move computes a sequence from the neighbors at the target, stores it on the product and in
 * sequenceList, swaps the two list entries and notifies the adapter. getSequenceList returns the
 * changes gathered so far, one bean per product id, and clearSequences empties it.
 */
package com.dorbelia.biz.product.util;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.biz.product.bean.ProdListVO;
import com.dorbelia.biz.product.bean.ProdSequenceBean;
import com.zalvania.base.view.swipemenuRecylerView.ItemMoveCallback;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class ProductPagingHelper {
    /**
     * Held by reference, so swaps during drags also reorder the caller's list.
     */
    private List<ProdListVO> productList;
    /**
     * Pending sequence changes, at most one bean per product id.
     */
    private List<ProdSequenceBean> sequenceList;
    private ItemMoveCallback swipeCallback;
    private RecyclerView recyclerView;

    private ProductPagingHelper() {
        this.productList = new ArrayList<>();
        this.sequenceList = new ArrayList<>();
        this.swipeCallback = new ItemMoveCallback() {


            @Override
            public void onItemMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                // The sequence and its record are computed before the swap, while source still
                // points at the dragged product. Swapping first would update the product that ends
                // up at that index instead.
                int newSequence = calcNewSequence(source.getAdapterPosition(), target.getAdapterPosition());
                updateSequenceBean(source.getAdapterPosition(), newSequence);
                productList.get(source.getAdapterPosition()).setSequence(newSequence);
                Collections.swap(productList, source.getAdapterPosition(), target.getAdapterPosition());
                if (recyclerView != null && recyclerView.getAdapter() != null) {
                    recyclerView.getAdapter().notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
                    // Both swapped rows are rebound so they are redrawn with their new data.
                    recyclerView.getAdapter().notifyItemChanged(source.getAdapterPosition());
                    recyclerView.getAdapter().notifyItemChanged(target.getAdapterPosition());
                } else {
                    LogUtils.logTaggedEvent("ProductsSwipeHelper", "recyclerView can not be empty!");
                }

            }

            @Override
            public void onDragEnd() {
            }

        };
        // Dragging starts disabled; setDragEnabled turns it on.
        swipeCallback.setDragEnabled(false);
    }

    //更新序号，主要负责更新修改的序号
    private void updateSequenceBean(int sourcePosition, int newSequence) {
        // Looks up the dragged product by id: an existing bean is updated in place, otherwise a
        // new one is appended.
        if (sequenceList == null) {
            sequenceList = new ArrayList<>();
        }
        boolean isExisted = false;
        //需要更新的序号
        for (ProdSequenceBean sequenceBean : sequenceList) {
            if (sequenceBean.getId() == productList.get(sourcePosition).getId().longValue()) {
                LogUtils.logInfo("****" + sourcePosition + ">" + newSequence);
                sequenceBean.setSequence(newSequence);
                isExisted = true;
                break;
            }
        }
        if (!isExisted) {
            sequenceList.add(new ProdSequenceBean(productList.get(sourcePosition).getId().longValue(), newSequence));
        }
    }

    private int calcNewSequence(int sourcePosition, int targetPosition) {
        // The result is clamped to 0..9999999 on every path. In a one-item list, or on a move onto
        // itself, the current sequence is kept.
        int newSequencePosition = productList.get(sourcePosition).getSequence();
        if (ParseUtils.isEmptyList(productList) || productList.size() <= 1 || sourcePosition == targetPosition) {
            return newSequencePosition < 0 ? 0 : (newSequencePosition > 9999999 ? 9999999 : newSequencePosition);
        }
        // Moving to the top takes the first item's sequence minus 1, e.g. 10 becomes 9. Moving to
        // the bottom takes the last item's sequence plus 1, unless it equals its nextSequence, in
        // which case it is kept unchanged.
        if (targetPosition == 0) {
            newSequencePosition = productList.get(0).getSequence() - 1;// 序号取当前的序号 减一
        } else if (targetPosition == (productList.size() - 1)) { // 序号取当前的序号 加一
            //如果拖动的序号和下一个序号一样，那么序号不变
            if (Objects.equals(productList.get(targetPosition).getSequence(), productList.get(targetPosition).getNextSequence())) {
                newSequencePosition = productList.get(targetPosition).getSequence();

            } else {
                newSequencePosition = productList.get(targetPosition).getSequence() + 1;
            }
        } else {
            // 是向上拖动
            if (targetPosition < sourcePosition) {
                // An upward move takes the entry above the target plus 1. With sequences [10, 20,
                // 30, 40], dragging item 3 to position 1 gives 11. When the target and the entry
                // above it share a sequence, that shared value is reused.
                if (Objects.equals(productList.get(targetPosition).getSequence(), productList.get(targetPosition - 1).getSequence())) {
                    newSequencePosition = productList.get(targetPosition).getSequence();
                } else {
                    newSequencePosition = productList.get(targetPosition - 1).getSequence() + 1;
                }
            } else {// 是向下拖动
                // A downward move takes the target's sequence plus 1, so dragging position 0 to 1
                // in the list above gives 21. When the target's sequence equals the next entry's,
                // the target's own value is used.
                if (Objects.equals(productList.get(targetPosition).getSequence(), productList.get(targetPosition + 1).getSequence())) {
                    newSequencePosition = productList.get(targetPosition).getSequence();
                } else {
                    newSequencePosition = productList.get(targetPosition).getSequence() + 1;
                }
            }
        }
        newSequencePosition = newSequencePosition < 0 ? 0 : (newSequencePosition > 9999999 ? 9999999 : newSequencePosition);
        return newSequencePosition;
    }

    public static ProductPagingHelper newInstance() {
        return new ProductPagingHelper();
    }

    public ProductPagingHelper withProductList(List<ProdListVO> prodListVOList) {
        this.productList = prodListVOList;
        return this;
    }


    public ProductPagingHelper attachTo(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Each call creates a new ItemTouchHelper without keeping a reference to it.
        new ItemTouchHelper(swipeCallback).attachToRecyclerView(recyclerView);
        return this;
    }

    public void clearSequences() {
        // Empties only the pending changes; the product list and its sequences are left untouched.
        sequenceList.clear();
    }

    public List<ProdSequenceBean> getSequenceList() {
        // Returns the live list, not a copy, so later drags keep changing it.
        return sequenceList;
    }

    public void setDragEnabled(boolean isDragEnabled){
        this.swipeCallback.setDragEnabled(isDragEnabled);
    }

}
