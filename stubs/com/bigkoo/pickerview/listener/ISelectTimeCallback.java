// Stand-in for Android-PickerView (com.bigkoo.pickerview), not the library.
package com.bigkoo.pickerview.listener;

public interface ISelectTimeCallback {
    void onTimeSelectChanged();
}
