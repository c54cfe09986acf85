/*
 * Hosts the purchase order screen. When the view is ready, it sets up a one-menu toolbar and then
 * asks the header and list controllers to bind their views. Each resume clears TempDataStore. An
 * EventBus handler reloads the list controller when a column config event asks for a data refresh.
 */
package com.dorbelia.pad.module.purchase;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.dorbelia.mobile.bean.RefreshColumnConfig;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.purchase.controller.PurchaseController;
import com.dorbelia.pad.module.purchase.controller.PurchaseHeaderController;
import com.dorbelia.pad.widget.view.PadToolbarHandler;
import com.zalvania.base.frame.base.BaseController;
import com.zalvania.base.frame.base.BaseFragment;
import com.zalvania.base.util.TempDataStore;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import org.greenrobot.eventbus.Subscribe;

public class PurchaseFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    /**
     * 通知controller执行bindViews方法
     */
    private void refreshControllers() {
        // A null lookup result is skipped, so the fragment works without either controller being
        // registered.
        BaseController headerController = (PurchaseHeaderController) getPageByClass(PurchaseHeaderController.class);
        if (headerController != null) {
            headerController.bindViews();
        }
        BaseController controller = (PurchaseController) getPageByClass(PurchaseController.class);
        if (controller != null) {
            controller.bindViews();
        }
    }

    private void setupToolbar() {
        // The constant passed to the handler is used as given.
        toolbar.setConfigToolbar(new PadToolbarHandler(1) {
            @Override
            protected boolean buildToolbar(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.menu_library_stocking_list));
                return true;
            }


            @Override
            protected boolean handleMenuClick(View view, ToolbarMenu toolbarMenu) {

                return true;
            }


        });
        toolbar.rebuild();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pad_purchase;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including a return from another screen, so temporary data does not
        // outlive a visit.
        TempDataStore.clear();
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        // The toolbar is configured before the controllers bind their views.
        setupToolbar();
        refreshControllers();
    }

    /**
     * 刷新表单列表配置
     */
    @Subscribe
    public void refreshColumnConfig(RefreshColumnConfig refreshColumnConfig) {
        // Events with refreshData false are ignored.
        if (refreshColumnConfig.refreshData) {
            // The lookup result is used without a null check here, so PurchaseController must be
            // registered when the event arrives.
            getPageByClass(PurchaseController.class).reload();
        }
    }
}
