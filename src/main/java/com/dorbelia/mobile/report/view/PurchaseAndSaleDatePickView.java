package com.dorbelia.mobile.report.view;

import android.view.View;

import com.dorbelia.mobile.R;
import com.bigkoo.pickerview.e.c_2;
import com.zalvania.base.widget.utils.DateUtils;

import java.util.Date;

/**
 * 进销存专用的定制时间选择
 *
 */

public class PurchaseAndSaleDatePickView extends c_2 {

    protected PurchaseAndSaleDatePickView() {
        super(null);
    }

    @Override
    protected String[] customNavigators() {
        return context.getResources().getStringArray(R.array.PurchaseAndSale_date_pick_navigators);
    }

    @Override
    public void resetNavigator() {
        // 不需要处理
    }

    @Override
    public boolean submitSelection() {
        // Always returns true; the range listener is only called when it is set.
        if (mPickerOptions.dateRangeSelectListener != null) {
            mPickerOptions.dateRangeSelectListener.onDateRangeSelected(startDateText, endDateText);
        }
        return true;
    }

    @Override
    protected void updateNavigatorDates() {
        bottomLine.setVisibility(View.GONE);
        startAndEndRoot.setVisibility(View.GONE);
        // Entries of navigatorDividers other than index navigatorIndex become INVISIBLE rather than GONE, so they keep their
        // space. navigatorDividers must hold at least navigators.length entries.
        for (int i = 0, length = navigators.length; i < length; i++) {
            if (navigatorIndex == i) {
                navigatorDividers.get(i).setVisibility(View.VISIBLE);
            } else {
                navigatorDividers.get(i).setVisibility(View.INVISIBLE);
            }
        }
        // Start and end both show the current date.
        String startTime = dateFormat.format(new Date());
        String endTime = dateFormat.format(new Date());

        // Only navigatorIndex values 0 and 1 replace mPickerOptions.type; any other value keeps the previous flags.
        switch (navigatorIndex) {
            case 0 :
                mPickerOptions.type = new boolean[]{true, true, false, false, false, false};
                initWheelView(timeLayout);
                break;
            case 1:
                mPickerOptions.type = new boolean[]{true, true, true, false, false, false};
                initWheelView(timeLayout);
                break;

            default:
                break;
        }
        startDateView.setText(startTime);
        endDateView.setText(endTime);
        startDateView.setText(DateUtils.formatDefaultDate(context, startTime));
        endDateView.setText(DateUtils.formatDefaultDate(context, endTime));

        syncWheelToText();
    }

    /**
     * Calls the superclass resetNavigator() directly because this class overrides it with an empty
     * body, then runs updateNavigatorDates().
     */
    public void reload() {
        super.resetNavigator();
        updateNavigatorDates();
    }

}
