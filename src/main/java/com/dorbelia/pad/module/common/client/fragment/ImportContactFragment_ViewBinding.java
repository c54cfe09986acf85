/*
 * Assigns ImportContactFragment's six view fields from views found by id under the given root, and
 * sets them back to null on unbind so the fragment stops holding the views.
 */
package com.dorbelia.pad.module.common.client.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.zalvania.base.view.TitleSimpleSelectView;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class ImportContactFragment_ViewBinding implements Unbinder {
    private ImportContactFragment target;

    public ImportContactFragment_ViewBinding(ImportContactFragment target, View source) {
        this.target = target;

        // Each lookup casts the found view and fails with the quoted field name if the id is
        // absent or the type differs, so the layout must keep these ids and classes.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
        target.selectView = Utils.findRequiredViewAsType(source, R.id.selectView, "field 'selectView'", TitleSimpleSelectView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", ListView.class);
        target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
        target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
        target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    }

    @Override
    public void unbind() {
        ImportContactFragment target = this.target;
        // target is nulled right after this check, so a second unbind throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.selectView = null;
        target.mListView = null;
        target.rl_no_data = null;
        target.iv_no_data = null;
        target.tv_no_data = null;
    }
}
