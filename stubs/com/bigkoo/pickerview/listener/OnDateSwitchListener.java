// Stand-in for Android-PickerView (com.bigkoo.pickerview), not the library: added by the app to the library; the
// date/time switch button of the date-range picker (state 0, 1, 2 in turn).
package com.bigkoo.pickerview.listener;

public interface OnDateSwitchListener {
    void onDateSwitch(int state);
}
