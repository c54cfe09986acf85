package com.dorbelia.table.data.table;

import com.dorbelia.table.data.column.SortHeader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Table data of a report: its title, rows and columns, plus the branch rows of its count rows (extra data),
 * whether they are opened (getBranchList/getSubList/getItems and isBranchExpanded/isExpanded/isAscending
 * name the same list and flag) and whether its rows keep their order (locked).
 */
public class CellData<T> extends com.dorbelia.table.data.cell.CellData<T> {
    private List<T> extraData = new ArrayList<>();
    private boolean expanded;
    private boolean locked;

    public CellData(String title, List<T> dataList, SortHeader[] columns) {
        super(title, dataList, new ArrayList<SortHeader>(Arrays.asList(columns == null ? new SortHeader[0] : columns)), null);
    }

    public void setExtraData(List<T> extraData) {
        this.extraData = extraData == null ? new ArrayList<T>() : extraData;
    }

    public List<T> getBranchList() {
        return extraData;
    }

    public List<T> getSubList() {
        return extraData;
    }

    public List<T> getItems() {
        return extraData;
    }

    public boolean isBranchExpanded() {
        return expanded;
    }

    public void setBranchExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isAscending() {
        return expanded;
    }

    public void setAscending(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Locked rows are not sorted again.
     */
    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
