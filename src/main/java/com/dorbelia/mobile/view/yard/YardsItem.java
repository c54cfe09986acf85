package com.dorbelia.mobile.view.yard;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * One entered yardage: the values of the entry row's fields joined by "、" (for example 3、0、4),
 * and whether it is the checked result.
 */
public class YardsItem implements Serializable {

    private static final String SEPARATOR = "、";

    private String value;
    private boolean checked;
    /** The yard row this item was built from, 0 for a typed-in item. */
    private long id;

    public YardsItem(String value) {
        this.value = value;
    }

    public YardsItem(long id, String[] values) {
        this.id = id;
        setValueArray(values);
    }

    public long getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** The field values, or null when there is no value. */
    public String[] getValueArray() {
        return TextUtils.isEmpty(value) ? null : value.split(SEPARATOR);
    }

    public void setValueArray(String[] values) {
        this.value = TextUtils.join(SEPARATOR, values);
    }
}
