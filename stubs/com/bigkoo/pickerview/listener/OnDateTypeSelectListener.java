// Stand-in for Android-PickerView (com.bigkoo.pickerview), not the library: added by the app to the library; a tap
// on the date-range picker's title, with the switch state and the chosen date type.
package com.bigkoo.pickerview.listener;

public interface OnDateTypeSelectListener {
    void onDateTypeSelected(boolean isSwitchOn, int selectedItem);
}
