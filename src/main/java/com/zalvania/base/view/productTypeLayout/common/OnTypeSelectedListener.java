/*
 * Receives the 1-based position and the item of the label tapped in CommonTypeIndicator, after the
 * later labels are removed.
 */
package com.zalvania.base.view.productTypeLayout.common;

public interface OnTypeSelectedListener<T extends TypeItem> {
  void onItemSelected(int index, T item);
}
