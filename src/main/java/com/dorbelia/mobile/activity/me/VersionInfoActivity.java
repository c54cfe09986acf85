/*
 * Version information screen whose layout comes from getLayoutId; initData2 gives its toolbar a
 * single menu titled from the right_info resource.
 */
package com.dorbelia.mobile.activity.me;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.zalvania.base.frame.base.BaseSupportActivity;
import com.zalvania.base.component.marker.Tag;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

public class VersionInfoActivity extends BaseSupportActivity implements Tag {
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    @Override
    public void initData2(Bundle bundle) {
        initToolbar();
    }

    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                // The menu has id 1 and takes its title from the right_info string resource.
                toolbar
                        .addMenu(ToolbarMenu.build(1)
                                .setResTitle(R.string.right_info));
                return true;
            }

            @Override
            public boolean onMenuClick(View v, ToolbarMenu menu) {
                // Every menu click is reported as handled and does nothing else.
                return true;
            }
        });
        toolbar.applyConfig();
    }

    @Override
    public int getLayoutId() {
        return R.layout.versioninfo_activity;
    }
}
