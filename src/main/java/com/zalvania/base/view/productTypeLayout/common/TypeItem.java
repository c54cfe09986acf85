/*
 * Supplies the text that CommonTypeIndicator shows for each label, cut to seven characters plus an
 * ellipsis.
 */
package com.zalvania.base.view.productTypeLayout.common;

public interface TypeItem {
    String name();
}
