package com.zalvania.base.entity;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * One date format the owner can pick (DateUtils lists them): the pattern, shown as its name, an
 * example date and the owner's format code.
 */
public class DateEntity implements Serializable {

    private String name, example, code;
    private boolean checked;

    public static DateEntity build(String name, String example, String code) {
        DateEntity entity = new DateEntity();
        entity.name = name;
        entity.example = example;
        entity.code = code;
        return entity;
    }

    public String getName() {
        return name;
    }

    /**
     * The format of the pattern, which is the name shown.
     */
    public DateFormat getDateFormat() {
        return new SimpleDateFormat(name, Locale.US);
    }

    public String getExample() {
        return example;
    }

    public String getCode() {
        return code;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
