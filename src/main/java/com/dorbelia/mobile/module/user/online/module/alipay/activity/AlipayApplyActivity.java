/*
 * Hosts the Alipay payment application form. initData2 first sets up the toolbar with a title
 * menu. It then passes the "status" string extra to the page's AlipayApplyController and asks that
 * controller to bind its views.
 */
package com.dorbelia.mobile.module.user.online.module.alipay.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.online.module.alipay.controller.AlipayApplyController;
import com.zalvania.base.frame.base.BaseSupportActivity;
import com.zalvania.base.component.marker.Tag;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

public class AlipayApplyActivity extends BaseSupportActivity implements Tag {
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    private void setupToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                // Menu id 1 only carries the title text. The click handler below returns true
                // without acting on it.
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.fill_application_information));
                return true;
            }

            @Override
            public boolean onMenuClick(View v, ToolbarMenu item) {
                return true;
            }
        });
        toolbar.rebuild();
    }

    private void setupController() {
        AlipayApplyController controller = getController(AlipayApplyController.class);
        if (controller != null) {
            // getStringExtra gives null when the launcher sent no "status", and the controller
            // receives that null unchanged. When getController yields null, neither the status nor
            // bindViews reaches a controller.
            controller.setStatus(getIntent().getStringExtra("status"));
            controller.bindViews();
        }
    }



    @Override
    public void initData2(Bundle savedInstanceState) {
        setupToolbar();
        setupController();
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_alipay_apply;
    }
}
