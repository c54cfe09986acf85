/*
 * Turns a list of items of type T into a list of SortHeader.
 */
package com.dorbelia.pad.widget.view.table.style;

import com.dorbelia.table.data.column.SortHeader;

import java.util.List;

public interface ListConverter<T> {

    List<SortHeader> convert(List<T> items);
}
