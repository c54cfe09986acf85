/*
 * Pins a product-table header over a bill RecyclerView. Each onDrawOver pass finds the first
 * attached child that the checker marks sticky and whose table tag is "ProductTable", and records
 * its adapter position. It then rebinds one separately created holder of the checker's view type
 * to the header that should be pinned and works out a push-up offset from the next header's top.
 * Finally it tells the HeaderVisibilityListener whether that holder's view should show. Nothing is
 * painted on the canvas, the adapter is cast to BillDetailAdapter and the layout manager to
 * LinearLayoutManager.
 */
package com.dorbelia.pad.module.bill.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.bill.base.BaseBillViewHolder;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.bill.adapter.BillDetailAdapter;
import com.dorbelia.pad.module.bill.view.checker.FifteenTypeTagChecker;
import com.zalvania.base.view.sticky.StickyItemChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 普通列表header的吸顶式装饰类
 */
public class StickyHeaderDecoration extends StickyDecorationBase {

    RecyclerView recyclerView;

    /**
     * Adapter positions of product-table headers in the order first seen; entries are only added,
     * so the last one is the most recently found header, not necessarily the largest position.
     */
    private List<Integer> stickyPositions = new ArrayList<>();
    private LinearLayoutManager layoutManager;

    /**
     * Stays 0 until the first rebind, so until then no child top can fall inside the (0,
     * stickyHeight] offset window.
     */
    private int stickyHeight;
    private BillDetailAdapter adapter;
    private BaseBillViewHolder stickyHolder;
    private View stickyView;
    private Paint paint;

    /**
     * -1 means nothing bound yet, so the first real position always differs and triggers a bind.
     */
    private int currentStickyPosition = -1;

    private StickyItemChecker stickyChecker = new FifteenTypeTagChecker();

    private boolean hasStickyItem;
    private int stickyTranslationY;

    HeaderVisibilityListener visibilityListener;

    public StickyHeaderDecoration(HeaderVisibilityListener visibilityListener) {
        super();

        initPaint();
        this.visibilityListener = visibilityListener;
    }

    private void bindStickyHolder(int index, int width) {

        // Rebinds only when the position changes and the holder exists, or when needsRefresh
        // forces it; clearing the flag here makes one refresh cause one rebind.
        if ((currentStickyPosition != index && stickyHolder != null) || needsRefresh) {
            currentStickyPosition = index;
            needsRefresh = false;
            adapter.onCustomBindViewHolder(stickyHolder, index);

            stickyHeight = stickyHolder.itemView.getBottom() - stickyHolder.itemView.getTop();
        }
    }

    /**
     * Stores layoutManager.findFirstVisibleItemPosition() plus the child index rather than the raw child index. A repeat of
     * the same value is ignored.
     */
    private void addStickyPosition(int position) {
        int count = toStickyIndex(position);
        if (!stickyPositions.contains(count)) {
            stickyPositions.add(count);
        }
    }

    private void drawStickyView(Canvas c) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            // Position 0, or -1 when nothing is visible, hides the header: nothing is pinned while
            // the first item is on screen.
            if (firstVisibleItemPosition < 1) {

                visibilityListener.setHeaderVisible(stickyView, false);
                return;
            }
        }

        if (stickyView == null) {
            return;
        }
        // Only visibility reaches the listener; the offset computed in onDrawOver goes to the log
        // alone.
        visibilityListener.setHeaderVisible(stickyView, true);
        Log.e("TAG", ">>>  drawStickyItemView " + stickyTranslationY);
    }

    /**
     * Returns the second attached child the checker marks sticky, scanning top to bottom, or null
     * with fewer than two; the table tag is not checked here. Example: sticky children at indexes
     * 1 and 4 give child 4.
     */
    private View findSecondStickyView(RecyclerView parent) {
        int count = 0;
        int childCount = parent.getChildCount();
        View second = null;
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (stickyChecker.isStickyItem(child)) {
                second = child;
                count++;
            }
            if (count == 2) {
                break;
            }
        }
        if (count >= 2) {
            return second;
        }
        return null;
    }

    private void bindAdapterHolder(RecyclerView parent) {
        // Runs once: the cached adapter and the single holder are reused for every pinned header,
        // so a later adapter swap is not picked up.
        if (adapter != null) {
            return;
        }
        adapter = (BillDetailAdapter) parent.getAdapter();
        stickyHolder = adapter.onCustomCreateViewHolder(parent, stickyChecker.getStickyViewType());
        stickyView = stickyHolder.itemView;
    }

    /**
     * Holds only while attached children are contiguous in adapter order, and layoutManager must
     * already be set by onDrawOver. Example: first visible 10 and child index 3 give 13.
     */
    private int toStickyIndex(int i) {
        return layoutManager.findFirstVisibleItemPosition() + i;
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (recyclerView == null) {
            this.recyclerView = parent;
        }

        // An empty adapter ends the pass before any visibility call, so the listener keeps its
        // last state.
        if(parent.getAdapter().getItemCount() <= 0) {
            return;
        }
        layoutManager = (LinearLayoutManager) parent.getLayoutManager();

        hasStickyItem = false;
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // Both checks must pass, a Boolean true tag and a table tag of "ProductTable"; other
            // sticky rows are skipped.
            if (stickyChecker.isStickyItem(child) && child.getTag(R.id.psi_table_tag) != null) {
                if ("ProductTable".equals((String) child.getTag(R.id.psi_table_tag))) {

                    hasStickyItem = true;
                    bindAdapterHolder(parent);

                    addStickyPosition(i);
                    if (child.getTop() <= 0) { //当列表滚动到该item作为头部的时候，该item已经全部滚到界面上方且将item滚走为止
                        bindStickyHolder(layoutManager.findFirstVisibleItemPosition(), parent.getMeasuredWidth());
                    } else if (stickyPositions.size() > 0) {

                        if (stickyPositions.size() == 1) {
                            // With one header known it is pinned even before it reaches the top.
                            bindStickyHolder(stickyPositions.get(0), parent.getMeasuredWidth());
                        } else {
                            //这里判断i前面那个item是不是要绘制的sticky堆叠头部，不是就绘制
                            int first = toStickyIndex(i);
                            // Example: recorded [3, 12], first visible 10 and child index 2 give
                            // position 12 at list index 1, so header 3 stays pinned.
                            int index = stickyPositions.lastIndexOf(first);
                            if (index >= 1) {
                                bindStickyHolder(stickyPositions.get(index - 1), parent.getMeasuredWidth());
                            }
                        }
                    }
                    //判断自己的上边缘是否小于等于吸顶构件的高，这里是堆叠效果解决的核心
                    if (child.getTop() > 0 && child.getTop() <= stickyHeight) {
                        // Example: stickyHeight 80 and child top 30 give an offset of 50, which
                        // grows as the next header climbs.
                        stickyTranslationY = stickyHeight - child.getTop();
                    } else {
                        stickyTranslationY = 0;
                        // A second sticky child, found without the table tag check, may still lie
                        // within the pinned height and supply the offset.
                        View second = findSecondStickyView(parent);
                        if (second != null) {
                            if (second.getTop() <= stickyHeight) {
                                stickyTranslationY = stickyHeight - second.getTop();
                            }
                        }
                    }
                    drawStickyView(c);

                    break;
                }
            }
        }
        // With no sticky child attached the offset resets. The last recorded header, if any, is
        // rebound when needsRefresh is set or when j2() plus the child count equals the item count.
        if (!hasStickyItem) {
            stickyTranslationY = 0;
            if ((needsRefresh || layoutManager.findFirstVisibleItemPosition() + parent.getChildCount() == parent.getAdapter().getItemCount())
                    && stickyPositions.size() > 0) {
                // Example: 40 items, first visible 32 and 8 attached children sum to 40, so the
                // latest recorded header is rebound at the list end.
                bindStickyHolder(stickyPositions.get(stickyPositions.size() - 1), parent.getMeasuredWidth());
            }
            drawStickyView(c);
        }
    }
}
