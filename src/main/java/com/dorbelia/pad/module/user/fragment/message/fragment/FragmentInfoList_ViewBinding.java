/*
 * ButterKnife binding that, after the base binding runs, finds the toolbar and both no-data views
 * in the inflated layout and assigns them to the fragment. unbind clears these three fields before
 * the base ones, and throws if bindings are already cleared.
 */
package com.dorbelia.pad.module.user.fragment.message.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.dorbelia.pad.module.base.BaseRefreshListFragment_ViewBinding;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class FragmentInfoList_ViewBinding extends BaseRefreshListFragment_ViewBinding {
    private FragmentInfoList target;

    public FragmentInfoList_ViewBinding(FragmentInfoList target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails when the view is missing or of another type, naming the
        // field in its message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
        target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
        target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    }

    @Override
    public void unbind() {
        FragmentInfoList target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.iv_no_data = null;
        target.tv_no_data = null;

        super.unbind();
    }
}
