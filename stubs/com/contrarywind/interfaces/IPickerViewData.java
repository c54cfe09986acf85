// Stand-in for Android-PickerView (com.contrarywind), not the library: an item that gives its own wheel text.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
