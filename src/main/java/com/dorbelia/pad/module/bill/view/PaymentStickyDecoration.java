/*
 * Works like the AMT decoration but follows the row tagged "Payment" and reports through
 * HeaderScrollListener.onHeaderScrolled. Header rebinding is posted to run 10 ms later instead of
 * at once. It also sums the measured heights of the children at indices 1 and 2 into paymentSum
 * and remembers the Payment row's top in touchY. drawPayment passes their difference to the
 * listener, together with a visibility flag that is false while the first visible position is
 * before the adapter's payment position.
 */
package com.dorbelia.pad.module.bill.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.bill.base.BaseBillViewHolder;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.bill.adapter.BillDetailAdapter;
import com.dorbelia.pad.module.bill.view.checker.SixteenTypeTagChecker;
import com.zalvania.base.view.sticky.StickyMatcher;

import java.util.ArrayList;
import java.util.List;

public class PaymentStickyDecoration extends StickyDecorationBase {
    private int headerHeight;
    private LinearLayoutManager layoutManager;
    private Paint paint;
    private int headerOffset;
    private BaseBillViewHolder stickyHolder;
    /**
     * Adapter positions of Payment rows in first-seen order, without duplicates, never cleared.
     */
    private List<Integer> stickyPositions = new ArrayList<>();
    RecyclerView recyclerView;
    private BillDetailAdapter stickyAdapter;
    private View headerView;
    private int lastStickyPos = -1;
    private boolean hasStickyChild;
    private StickyMatcher stickyMatcher = new SixteenTypeTagChecker();

    HeaderScrollListener listener;

    public PaymentStickyDecoration(HeaderScrollListener listener) {
        initPaint();
        this.listener = listener;
    }

    /**
     * Top of the Payment row from the last pass that found one; it keeps its value when no such
     * row is on screen.
     */
    float touchY = 0;
    /**
     * Re-measured on each pass while below 10, so a pass made before layout, with zero heights, is
     * retried.
     */
    float paymentSum = 0;
    /**
     * Refreshed from the adapter in drawPayment once bindHeader has run; -1 until then, which
     * makes drawPayment return early.
     */
    int paymentCount = -1;

    /**
     * rebind header view shortly after the position changed
     */
    private void scheduleHeader(int toPos, int width) {
        // Only lastStickyPos changes now. The posted task binds whatever lastStickyPos holds when
        // it runs, so several calls within 10 ms end with the latest position, and needsRefresh is
        // cleared before that bind happens.
        if (((lastStickyPos != toPos) && stickyHolder != null) || needsRefresh) {
            lastStickyPos = toPos;
            // new Handler() uses the calling thread's Looper, here the thread running onDrawOver.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    stickyAdapter.onCustomBindViewHolder(stickyHolder, lastStickyPos);
                    // Read from the view's current layout bounds, so it is 0 until that view has
                    // been laid out.
                    headerHeight = stickyHolder.itemView.getBottom() - stickyHolder.itemView.getTop();
                }
            }, 10);

            needsRefresh = false;
        }
    }

    /**
     * Record NewPosition In List
     *
     * @param newPos the New Position
     */
    private void recordPosition(int newPos) {
        int lastVisiblePosition = getStickyPosition(newPos);
        if (!stickyPositions.contains(lastVisiblePosition)) {
            stickyPositions.add(lastVisiblePosition);
        }
    }

    private void drawPayment(Canvas c) {
        if(stickyAdapter!=null){
            paymentCount = stickyAdapter.getPaymentPosition();
        }
        if (paymentCount<0) return;
        // Integer.MAX_VALUE is passed until both a positive touchY and a paymentSum above 10
        // exist; touchY 400 and paymentSum 250 give 150.
        float v = 2147483647;
        if (touchY>0 && paymentSum>10){
            v = touchY - paymentSum;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Hidden while the first visible position is before the payment position, which includes
        // -1 when nothing is visible.
        if (layoutManager instanceof LinearLayoutManager && ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() < paymentCount) {
            listener.onHeaderScrolled(headerView, false, v);
            Log.e("TAG",">>>  pay amtAndProScrollDs 0  "+v);
            return;
        }
        if (headerView == null) {
            return;
        }
        listener.onHeaderScrolled(headerView, true, v);
        Log.e("TAG",">>>  pay amtAndProScrollDs 1  "+v);
    }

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
        // Treats child index i as adapter position first-visible + i.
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
        if (parent.getAdapter().getItemCount() <= 0) return;
        layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        hasStickyChild = false;
        if (paymentSum<10){
            // Children 1 and 2 are taken by index, whatever rows they currently hold.
            View childPaymentTitle = parent.getChildAt(1);
            View childPaymentList = parent.getChildAt(2);
            if (childPaymentTitle!=null) paymentSum = childPaymentTitle.getMeasuredHeight();
            if (childPaymentList!=null) paymentSum += childPaymentList.getMeasuredHeight();
        }

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (stickyMatcher.matches(child)) {
                if (child.getTag(R.id.bill_detail_type_tag) == null) continue;
                // Only the first matching child tagged Payment is handled; the loop breaks after
                // it.
                if ("Payment".equals((String) child.getTag(R.id.bill_detail_type_tag))) {
                    hasStickyChild = true;
                    bindHeader(parent);
                    recordPosition(i);
                    // Target choice matches the AMT decoration: first visible position when the
                    // row reaches the top, otherwise the previously recorded position.
                    if (child.getTop() <= 0) {
                        scheduleHeader(layoutManager.findFirstVisibleItemPosition(), parent.getMeasuredWidth());
                    } else {
                        if (stickyPositions.size() > 0) {
                            if (stickyPositions.size() == 1) {
                                //直接显示第一个
                                scheduleHeader(stickyPositions.get(0), parent.getMeasuredWidth());
                            } else {
                                int p = getStickyPosition(i);
                                int index = stickyPositions.lastIndexOf(p);
                                if (index < 1) {
                                    // 不修改
                                } else {
                                    scheduleHeader(stickyPositions.get(index - 1), parent.getMeasuredWidth());
                                }
                            }
                        }
                    }
                    // Stored before drawPayment so the distance it reports uses this pass's row
                    // top.
                    touchY = child.getTop();
                    // headerHeight 80 and a row top of 30 give an offset of 50; otherwise a second
                    // matching child within headerHeight sets it, else 0.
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
                    drawPayment(c);
                    break;
                }
            }
        }
        if (!hasStickyChild) {
            // reset header offset
            headerOffset = 0;
            // At the end of the list with no Payment row on screen, the last recorded position is
            // scheduled.
            if (layoutManager.findFirstVisibleItemPosition() + parent.getChildCount() == parent.getAdapter().getItemCount()) {
                if (stickyPositions.size() > 0) {
                    scheduleHeader(stickyPositions.get(stickyPositions.size() - 1), parent.getMeasuredWidth());
                }
            }
            // update header visibility
            drawPayment(c);
        }
    }
}
