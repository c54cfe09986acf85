/*
 * A single table cell: key picks the dimension field it shows, text holds the display value and
 * submit is the record behind it; buildRows makes type 2 header cells and cloneState makes type 1
 * data cells.
 */
package com.dorbelia.pad.module.product.details.d;

import android.view.View;

import com.dorbelia.biz.product.bean.ProdDimVOSubmit;

public class DimensionRow {
    public int type;
    public String key;
    public String text;
    public ProdDimVOSubmit submit;
    public int width;
    public View view;
    public boolean highlighted = false;
    private boolean visible = true;

    public DimensionRow(int type, String key, String showName, ProdDimVOSubmit submit, int width) {
        this.type = type;
        this.key = key;
        this.text = showName;
        this.submit = submit;
        this.width = width;
    }
}
