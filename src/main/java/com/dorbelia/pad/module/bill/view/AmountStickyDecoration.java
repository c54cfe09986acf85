/*
 * Follows the list row tagged "AMT" among rows the matcher accepts, and keeps one separately
 * created holder of that row type, bound to the right adapter position, as a header view. On each
 * onDrawOver pass it records the adapter positions where such rows appeared. From the row's top
 * edge and the recorded order it picks which position the header shows, then measures the header
 * height. Nothing is painted on the canvas: drawHeader only asks HeaderVisibilityListener to show
 * or hide the header view, hiding it while the first item is visible.
 */
package com.dorbelia.pad.module.bill.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.bill.base.BaseBillViewHolder;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.bill.adapter.BillDetailAdapter;
import com.dorbelia.pad.module.bill.view.checker.SixTypeTagChecker;
import com.zalvania.base.view.sticky.StickyMatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 金额 总计
 */
public class AmountStickyDecoration extends StickyDecorationBase {
    /**
     * Header height from its last bind, used to compute headerOffset.
     */
    private int headerHeight;
    private LinearLayoutManager layoutManager;
    private Paint paint;
    private int headerOffset;
    private BaseBillViewHolder stickyHolder;
    /**
     * Adapter positions of AMT rows in the order first seen, without duplicates; never cleared, so
     * it covers the whole scroll history.
     */
    private List<Integer> stickyPositions = new ArrayList<>();
    RecyclerView recyclerView;
    private BillDetailAdapter stickyAdapter;
    private View headerView;
    /**
     * -1 means nothing is bound yet; compared with the target so the same position is not rebound.
     */
    private int lastStickyPos = -1;
    private boolean hasStickyChild;
    /**
     * Decides which children are sticky candidates and which view type the header holder is
     * created with.
     */
    private StickyMatcher stickyMatcher = new SixTypeTagChecker();

    HeaderVisibilityListener listener;

    /**
     * listener must be non-null, because drawHeader calls it on every pass that reaches it.
     */
    public AmountStickyDecoration(HeaderVisibilityListener listener) {
        initPaint();
        this.listener = listener;
    }


    /**
     * rebind header view when position changed
     */
    private void scrollHeaderTo(int toPos, int width) {
        // Rebinds only when the target position changed and a holder exists, or when
        // refresh was called.
        if (((lastStickyPos != toPos) && stickyHolder != null) || needsRefresh) {
            lastStickyPos = toPos;
            stickyAdapter.onCustomBindViewHolder(stickyHolder, toPos);
            // Read from the view's current layout bounds, so it is 0 until that view has been laid
            // out.
            headerHeight = stickyHolder.itemView.getBottom() - stickyHolder.itemView.getTop();
            needsRefresh = false;
        }
    }

    /**
     * Record NewPosition In List
     *
     * @param newPos the New Position
     */
    private void recordPosition(int newPos) {
        // Converts the child index to an adapter position and appends it only if new.
        int lastVisiblePosition = getStickyPosition(newPos);
        if (!stickyPositions.contains(lastVisiblePosition)) {
            stickyPositions.add(lastVisiblePosition);
        }
    }

    private void drawHeader(Canvas c) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // findFirstVisibleItemPosition() returns RecyclerView.NO_POSITION (-1) when nothing is
        // visible, so the header is hidden then as well as when item 0 shows.
        if (layoutManager instanceof LinearLayoutManager && ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() < 1) {
            listener.setHeaderVisible(headerView, false);
            return;
        }
        // Before bindHeader has run there is no view to show.
        if (headerView == null) {
            return;
        }
        listener.setHeaderVisible(headerView, true);
    }

    /**
     * Returns the second child in layout order that the matcher accepts, whatever its tag, or null
     * when fewer than two are on screen.
     */
    private View findSecondVisibleChild(RecyclerView recyclerView) {
        View secondVisibleChild = null;
        int childCount = recyclerView.getChildCount();
        int matchCount = 0;
        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);
            if (stickyMatcher.matches(child)) {
                matchCount++;
                secondVisibleChild = child;
            }
            if (matchCount == 2) break;
        }
        if (matchCount >= 2) {
            return secondVisibleChild;
        }
        return null;
    }


    private void bindHeader(RecyclerView recyclerView) {
        // Runs once, since stickyAdapter stays set afterwards; the adapter must be a
        // BillDetailAdapter or the cast fails.
        if (stickyAdapter != null) return;
        stickyAdapter = (BillDetailAdapter) recyclerView.getAdapter();
        stickyHolder = stickyAdapter.onCustomCreateViewHolder(recyclerView, stickyMatcher.getViewType());
        headerView = stickyHolder.itemView;
    }

    private int getStickyPosition(int index) {
        // Treats child index i as adapter position first-visible + i: first visible 12 and child 3
        // give 15.
        int lastVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        return lastVisiblePosition + index;
    }


    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (this.recyclerView == null) {
            this.recyclerView = parent;
        }
        // With an empty adapter nothing is recorded and the header's visibility is left unchanged.
        if (parent.getAdapter().getItemCount() <= 0) return;
        layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        hasStickyChild = false;
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (stickyMatcher.matches(child)) {
                // Only the first matching child tagged AMT is handled; the loop breaks after it.
                if (child.getTag(R.id.bill_detail_type_tag) == null) continue;
                if ("AMT".equals((String) child.getTag(R.id.bill_detail_type_tag))) {
                    hasStickyChild = true;
                    bindHeader(parent);
                    recordPosition(i);
                    // When the row is at or above the top edge, the header shows the first visible
                    // position.
                    if (child.getTop() <= 0) {
                        scrollHeaderTo(layoutManager.findFirstVisibleItemPosition(), parent.getMeasuredWidth());
                    } else {
                        // When the row is still below the top, one recorded position is shown as
                        // is. Otherwise the position recorded just before this row's is shown, and
                        // the current binding is kept when this row was recorded first.
                        if (stickyPositions.size() > 0) {
                            if (stickyPositions.size() == 1) {
                                //直接显示第一个
                                scrollHeaderTo(stickyPositions.get(0), parent.getMeasuredWidth());
                            } else {
                                int p = getStickyPosition(i);
                                int index = stickyPositions.lastIndexOf(p);
                                if (index < 1) {
                                    // 不修改
                                } else {
                                    scrollHeaderTo(stickyPositions.get(index - 1), parent.getMeasuredWidth());
                                }
                            }
                        }
                    }
                    // headerHeight 80 and a row top of 30 give an offset of 50. Otherwise a second
                    // matching child within headerHeight sets it the same way, else it stays 0.
                    if (child.getTop() > 0 && child.getTop() <= headerHeight) {
                        // 计算偏移量.
                        headerOffset = headerHeight - child.getTop();
                    } else {
                        headerOffset = 0;
                        View secondVisibleChild = findSecondVisibleChild(parent);
                        if (secondVisibleChild != null && secondVisibleChild.getTop() <= headerHeight) {
                            headerOffset = headerHeight - secondVisibleChild.getTop();
                        }
                    }
                    drawHeader(c);
                    break;
                }
            }
        }
        if (!hasStickyChild) {
            // reset header offset
            headerOffset = 0;
            // At the end of the list with no AMT row on screen, the header shows the last recorded
            // position: first visible 40 plus 10 children equals 50 items.
            if (layoutManager.findFirstVisibleItemPosition() + parent.getChildCount() == parent.getAdapter().getItemCount()) {
                if (stickyPositions.size() > 0) {
                    scrollHeaderTo(stickyPositions.get(stickyPositions.size() - 1), parent.getMeasuredWidth());
                }
            }
            // update header visibility
            drawHeader(c);
        }
    }
}
