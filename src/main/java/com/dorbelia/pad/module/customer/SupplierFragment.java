/*
 * Shows the supplier list page in the same way as CustomerFragment: it uses the same layout and
 * controllers but tags them with the client type "supplier". The toolbar is built first, then the
 * header and list controllers receive the type and bind their views. Later EventBus events can
 * make the list controller reload.
 */
package com.dorbelia.pad.module.customer;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.dorbelia.mobile.bean.RefreshColumnConfig;
import com.dorbelia.pad.module.customer.controller.CustomerController;
import com.dorbelia.pad.module.customer.controller.CustomerHeaderController;
import com.dorbelia.pad.widget.view.PadToolbarHandler;
import com.zalvania.base.frame.base.BaseFragment;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import org.greenrobot.eventbus.Subscribe;

public class SupplierFragment extends BaseFragment {
    @BindView(2131300466)
    BaseToolbar toolbar;

    @Override
    public int getLayoutId() {
        return 2131494008;
    }

    private void initControllers() {
        // 各个控制器的初始化
        CustomerHeaderController headerController = getPageByClass(CustomerHeaderController.class);
        if (headerController != null) {

            headerController.setClientType("supplier");
            headerController.bindViews();
        }

        CustomerController controller = getPageByClass(CustomerController.class);
        if (controller != null) {
            controller.setClientType("supplier");
            controller.bindViews();
        }

    }

    private void initToolbar() {
        // One menu item with id 1 and the supplier title is added, and every click on it is
        // consumed with no action; rebuild applies the configuration.
        toolbar.setConfigToolbar(new PadToolbarHandler(1) {
            @Override
            protected boolean buildToolbar(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu
                        .build(1)
                        .setResTitle(2131892029));
                return true;
            }

            @Override
            protected boolean handleMenuClick(View view, ToolbarMenu menu) {
                return true;
            }
        });
        toolbar.rebuild();
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        initToolbar();
        initControllers();
    }
    /**
     * Reloads the list controller only for events whose refreshData flag is set.
     */
    @Subscribe
    public void refreshColumnConfig(RefreshColumnConfig bean){
        if (bean.refreshData) {
            CustomerController customerController = getPageByClass(CustomerController.class);
            customerController.refreshData();
        }
    }
}
