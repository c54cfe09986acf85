package com.zalvania.base.http.bean.print;

/**
 * How a printed row is drawn: the title, the subtitle, a table row with or without cell borders,
 * or the page-number dots.
 */
public enum RowType {
    TYPE_TITLE, TYPE_SUBTITLE, TYPE_HAS_BOX, TYPE_NO_BOX, TYPE_DOT
}
