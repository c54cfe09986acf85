/*
 * Builds a CellData from a TableConfig and a data list and installs it on an MZTable. Column
 * headers come from the config's ListConverter, and styles and optional listeners are copied onto
 * the cell data or the table. The finished CellData is set on the table last and returned.
 */
package com.dorbelia.pad.keyboard;

import android.content.Context;
import android.text.TextUtils;

import com.dorbelia.pad.table.config.TableConfig;
import com.dorbelia.pad.widget.view.table.style.ListConverter;
import com.dorbelia.pad.widget.view.table.style.TableStyle;
import com.dorbelia.table.MZTable;
import com.dorbelia.table.data.column.SortHeader;
import com.dorbelia.table.data.cell.CellData;

import java.util.List;

public class TableDataBinder {

    public static <T, N> CellData<T> buildTable(
            Context context,
            MZTable<T> mzTable,
            TableConfig<T, N> config,
            List<T> dataList
    ) {
        ListConverter<T> converter = config.columns;
        // With no converter the headers are passed on as null.
        List<SortHeader> columnNames = converter == null ? null : converter.convert(dataList);

        // A null or empty title becomes "".
        CellData<T> cellData = new CellData<>(
                TextUtils.isEmpty(config.title) ? "" : config.title,
                dataList,
                columnNames,
                config.headerStyle
        );

        cellData.setBodyStyle(config.bodyStyle);
        cellData.setFooterStyle(config.footerStyle);

        mzTable.setZoom(config.autoLoad);

        TableStyle style = config.cellStyle;
        if (style != null) {
            ((TableStyle) style).apply(context, mzTable.getConfig(), cellData);
        }

        // A null pager leaves the table's current column click listener unchanged.
        if (config.pager != null) {
            mzTable.setOnColumnClickListener(config.pager);
        }

        if (config.eventListener != null) {
            cellData.setEventListener(config.eventListener);
        }

        if (config.scrollListener != null) {
            cellData.setScrollListener(config.scrollListener);
        }

        // The table receives the data only after all styles and listeners are set, and the same
        // instance is returned.
        mzTable.setTableData(cellData);

        return cellData;
    }
}
