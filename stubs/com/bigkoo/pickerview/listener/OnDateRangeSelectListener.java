// Stand-in for Android-PickerView (com.bigkoo.pickerview), not the library: added by the app to the library; the
// picked date range as text.
package com.bigkoo.pickerview.listener;

public interface OnDateRangeSelectListener {
    void onDateRangeSelected(String startDate, String endDate);
}
