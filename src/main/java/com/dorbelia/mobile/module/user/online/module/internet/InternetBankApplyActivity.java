/*
 * Screen that shows a toolbar with one title entry, built with id 1, over the
 * activity_online_payment layout. The base class takes the layout from getLayoutId and calls
 * initData2, which configures the toolbar before running initData.
 */
package com.dorbelia.mobile.module.user.online.module.internet;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.zalvania.base.component.marker.Tag;
import com.zalvania.base.frame.base.BaseSupportActivity;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

public class InternetBankApplyActivity extends BaseSupportActivity implements Tag {
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    /**
     * Installs a toolbar config whose apply adds the title entry and whose callbacks both return
     * true, and then calls rebuild once the config is set.
     */
    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.cloud_shop_pay_mate_title));
                return true;
            }

            @Override
            public boolean onMenuClick(View v, ToolbarMenu menu) {
                return true;
            }
        });
        toolbar.rebuild();

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        initToolbar();
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_online_payment;
    }

    private void initData() {

    }

}
