package com.dorbelia.biz.product.bean;

/**
 * A spec or color template entry as the template save sends it: the template fields of
 * ProdSpecVOSubmit and whether the product keeps it (checked).
 */
public class ProdSpecColorTempleSubmit extends ProdSpecVOSubmit {
    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
