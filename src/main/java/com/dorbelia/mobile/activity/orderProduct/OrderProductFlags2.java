package com.dorbelia.mobile.activity.orderProduct;

/**
 * Plain flag holder. Fields are package-visible and start false, so an unset flag reads as not
 * editable, selected, locked or hidden.
 */
public class OrderProductFlags2 {

  boolean editable;
  boolean selected;
  boolean locked;
  boolean hidden;

  public boolean getHidden() {
    return hidden;
  }

  public boolean getLocked() {
    return locked;
  }

  public boolean getEditable() {
    return editable;
  }

  /** The line state as OrderProdProxy.getOrderProdState reads it: the bill-permission flag. */
  public boolean isEnabled() {
    return editable;
  }

  /** The price columns show (the permission to see bill amounts). */
  public boolean isPriceVisible() {
    return editable;
  }

  public boolean getSelected() {
    return selected;
  }

  public void setHidden(boolean hidden) {
    this.hidden = hidden;
  }

  public void setLocked(boolean locked) {
    this.locked = locked;
  }

  public void setEditable(boolean editable) {
    this.editable = editable;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }
}
