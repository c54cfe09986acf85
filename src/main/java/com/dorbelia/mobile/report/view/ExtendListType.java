package com.dorbelia.mobile.report.view;

/**
 * The kind of list an ExtendListView shows: a plain ListView or an ExpandableListView.
 */
public enum ExtendListType {
    list,
    expandableList
}
