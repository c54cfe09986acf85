/*
 * A plain mutable value holder whose setters return this, so
 * build().setName(..).setOrderType(..).setChecked(..) makes a full entry in one chain. Until they
 * are set, both strings are null and checked is false.
 */
package com.zalvania.base.view.orderType;

/**
 * 单据类型选项：显示名称、单据类型和是否选中。
 */
public class OrderTypeModel {

    private String name;
    private String orderType;
    private boolean checked;

    public static OrderTypeModel build() {
        return new OrderTypeModel();
    }

    public String getName() {
        return name;
    }

    public OrderTypeModel setName(String name) {
        this.name = name;
        return this;
    }

    public String getOrderType() {
        return orderType;
    }

    public OrderTypeModel setOrderType(String orderType) {
        this.orderType = orderType;
        return this;
    }

    public boolean isChecked() {
        return checked;
    }

    public OrderTypeModel setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }
}
