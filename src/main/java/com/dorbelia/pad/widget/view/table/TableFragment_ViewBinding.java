/*
 * Binds the TableFragment's table, refresh layout, total count and empty-state views from the
 * inflated layout into its fields, and clears them again in unbind; no listeners are attached
 * here.
 */
package com.dorbelia.pad.widget.view.table;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.dorbelia.table.MZTable;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TableFragment_ViewBinding implements Unbinder {
    private TableFragment target;

    public TableFragment_ViewBinding(TableFragment target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException naming the field when the id is missing or
        // the view has a different type.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.totalCount = Utils.findRequiredViewAsType(source, R.id.total_count, "field 'totalCount'", TextView.class);

        //无数据
        target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
        target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
        target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);

        target.mzTable = Utils.findRequiredViewAsType(source, R.id.mz_table, "field 'mzTable'", MZTable.class);
    }

    @Override
    public void unbind() {
        TableFragment target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        // Nulling the fields lets the views be released while the fragment lives on, and makes
        // TableFragment's null checks on smartRefreshLayout and totalCount skip their work.
        target.smartRefreshLayout = null;
        target.totalCount = null;

        target.rl_no_data = null;
        target.iv_no_data = null;
        target.tv_no_data = null;
        target.mzTable = null;
    }
}
