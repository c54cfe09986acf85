/*
 * One cell of the product table. It holds the cell's kind, column key, shown text, row position,
 * order detail and alignment. It also holds view state: the column View, an init flag and an
 * editable flag.
 */
package com.dorbelia.pad.module.bill.bean;

import android.view.View;

import com.dorbelia.mobile.bean.order2.OrderDetailVO;

import java.io.Serializable;

/**
 * @Description: 表格式产品列实体类
*/

public class ProTableItem implements Serializable{
    //    类型（1：Table列 2：Title）
    public int type;
    //    Table列key
    public String key;
    //   title或者Table列名称
    public String value;
    //数据位置
    public int position;
    //是否可编辑
    private boolean isEditable = true;
    // 控件初始化
    public boolean isInit = false;
    public OrderDetailVO orderDetailVO;
    //列控件
    public View columnView;
    //数据对齐方式
    public int gravity;
    //数据左对齐
    public static final int GRV_LEFT = 4;
    //数据右对齐
    public static final int GRV_RIGHT = 5;
    //数据居中对齐
    public static final int GRV_CENTER = 6;

    /**
     * Editable starts as true and init as false until the setters change them.
     */
    public boolean isEditable(){
        return isEditable;
    }

    public boolean isInit(){
        return isInit;
    }

    public void setEditable(boolean isEditable){
        this.isEditable = isEditable;
    }
    public void setInit(boolean isInit){
        this.isInit = isInit;
    }

    /**
     * This constructor leaves position at zero; use the other one when the row position matters.
     */
    public ProTableItem(int type, String key, String value, OrderDetailVO orderDetailVO,int gravity) {
        this.type = type;
        this.key = key;
        this.value = value;
        this.orderDetailVO = orderDetailVO;
        this.gravity = gravity;
    }

    public ProTableItem(int type, String key, String value, OrderDetailVO orderDetailVO, int position, int gravity) {
        this.type = type;
        this.key = key;
        this.value = value;
        this.orderDetailVO = orderDetailVO;
        this.position = position;
        this.gravity = gravity;
    }

    /**
     * Values for type: a product content cell, a header cell and a totals cell.
     */
    public static final int TABLE_PRODUCT = 1;
    public static final int TABLE_TITLE = 2;
    public static final int TABLE_TOTAL = 3;

}
