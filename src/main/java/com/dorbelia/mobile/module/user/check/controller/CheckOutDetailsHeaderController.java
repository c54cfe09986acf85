/*
 * Manages the date range picker at the top of the check-out details screen and a bubble view
 * placed beside it. initView sets the picker's callbacks and type, shows the bubble, and schedules
 * its positioning for the next layout pass. Confirming a range schedules the positioning again.
 * CheckOutDetailsController reads the chosen start and end dates through getDateRange when it
 * validates.
 */
package com.dorbelia.mobile.module.user.check.controller;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.widget.view.AppDateRangeView;
import com.zalvania.base.frame.base.BaseController;

public class CheckOutDetailsHeaderController extends BaseController {

    @BindView(R.id.dateRangeView)
    AppDateRangeView dateRangeView;
    @BindView(R.id.bubbleLayout)
    View bubbleLayout;

    @Override
    public void initView(View contentView) {
        initDateRange();
        bubbleLayout.setVisibility(View.VISIBLE);
        updateBubblePosition();
    }

    private void updateBubblePosition() {
        // Positioning needs the picker's measured size and screen location, which exist only after
        // layout, so the work waits for a global layout callback.
        if (bubbleLayout.getVisibility() == View.VISIBLE) {
            dateRangeView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int[] location = new int[2];
                    dateRangeView.getLocationOnScreen(location);
                    RelativeLayout.LayoutParams bubbleParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);

                    // The bubble's left edge sits at the picker's right edge, computed as its
                    // screen x plus its width.
                    bubbleParams.leftMargin = location[0] + dateRangeView.getWidth();
                    // Puts the bubble's top at about 64% of the picker height; for a height of 140
                    // px, 140 - 140/2.8 = 140 - 50 = 90.
                    bubbleParams.topMargin = (int) (dateRangeView.getHeight() - dateRangeView.getHeight() / 2.8);
                    bubbleLayout.setLayoutParams(bubbleParams);
                    // The listener removes itself after one run, so later layout passes do not
                    // move the bubble again.
                    dateRangeView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }

    }

    private void initDateRange() {
        dateRangeView.setOnDateCallBack(new AppDateRangeView.DateRangeCallback() {
            @Override
            public void onDateRangeChanged(String startDate, String endDate) {

            }


            @Override
            public void onPositionChanged(int dateRangeType) {

            }


            @Override
            public void onDateRangeConfirmed(String startDate, String endDate) {
                updateBubblePosition();
            }
        });
        dateRangeView.setType("check");
    }

    @Override
    public int getViewId() {
        return R.id.lay_content;
    }

    @Override
    public void onStart() {

    }


    /**
     * Returns the start and end dates in a two-element array; both entries stay null when
     * dateRangeView is unbound.
     */
    public String[] getDateRange() {
        String[] Dates = new String[2];
        if (dateRangeView != null) {
            Dates[0] = dateRangeView.getStartDate();
            String endDate = dateRangeView.getEndDate();
            Dates[1] = endDate;
        }
        return Dates;
    }
}
