/*
 * Picker entry that pairs an id, which may be null, with the label getPickerViewText returns for
 * display.
 */
package com.dorbelia.biz_login.bean;

import com.contrarywind.interfaces.IPickerViewData;

public class PickerItem implements IPickerViewData {

    String text;
    Long id;

    public PickerItem(Long id, String tx) {
        this.id = id;
        this.text = tx;
    }

    public Long getId() {
        return id;
    }

    @Override
    public String getPickerViewText() {
        return text;
    }
}
