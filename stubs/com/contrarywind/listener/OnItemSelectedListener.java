// Stand-in for Android-PickerView (com.contrarywind), not the library.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
