/*
 * Holds the state of one date-picking row in a selection list. On top of the text kept by
 * SelectItemModel, it stores a hint, a default date string, a Boolean array for the selectable
 * date type, a DateRangeBuilder and two callbacks. Through these callbacks the owner receives the
 * chosen date as a string, or a tap together with the picker.
 */
package com.zalvania.base.bean;

import android.view.View;

/**
 * 选择日期 item model
 */
public class SelectDateItemModel extends SelectItemModel {
    private String hint;
    private String defDate; // 默认显示时间
    private Boolean[] selectDateType; // 选择日期类型
    private DateSelectListener dateSelectListener; // 日期选择器监听
    private ItemClickListener onClickListener; // 点击事件监听
    private com.bigkoo.pickerview.builder.DateRangeBuilder datePickerBuilder; // 时间选择器

    /**
     * Sets no fields here, so hint, defDate, the listeners and the builder stay null until their
     * setters are called.
     */
    public SelectDateItemModel() {
    }

    public com.bigkoo.pickerview.builder.DateRangeBuilder getDatePickerBuilder() {
        return datePickerBuilder;
    }

    public DateSelectListener getDateSelectListener() {
        return dateSelectListener;
    }

    public String getDefDate() {
        return defDate;
    }

    public String getHint() {
        return hint;
    }

    public ItemClickListener getOnClickListener() {
        return onClickListener;
    }

    public Boolean[] getSelectDateType() {
        return selectDateType;
    }

    public void setDatePickerBuilder(com.bigkoo.pickerview.builder.DateRangeBuilder datePickerBuilder) {
        this.datePickerBuilder = datePickerBuilder;
    }

    public void setDateSelectListener(DateSelectListener dateSelectListener) {
        this.dateSelectListener = dateSelectListener;
    }

    public void setDefDate(String defDate) {
        this.defDate = defDate;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setOnClickListener(ItemClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setSelectDateType(Boolean[] selectDateType) {
        this.selectDateType = selectDateType;
    }

    /**
     * Passes leftText and text to SelectItemModel and keeps hint here. The remaining fields stay
     * null.
     */
    public SelectDateItemModel(String leftText, String text, String hint) {
        super(leftText, text);
        this.hint = hint;
    }

    /** 日期选择器监听 */
    public interface DateSelectListener {
        /**
         * The selected date arrives as a string, not as a parsed date value.
         */
        void onDateSelected(String date);
    }

    /** 点击事件监听 */
    public interface ItemClickListener {
        /**
         * Gets the tapped View together with a BasePickerView.
         */
        void onClick(View view, com.bigkoo.pickerview.view.BasePickerView pickerView);
    }

}
