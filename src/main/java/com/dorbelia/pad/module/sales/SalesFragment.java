/*
 * Hosts the sales page. When the view is ready it sets up the toolbar, then finds the header and
 * list controllers by class and binds them. The header's state is restored from the fragment
 * arguments before it binds. Each resume clears the temporary data store and the stored column
 * widths. EventBus events ask the list controller to reload or the header to leave batch mode, and
 * toolbar clicks open the header's search hints or the activity's notice dialog.
 */
package com.dorbelia.pad.module.sales;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.dorbelia.mobile.bean.RefreshByPrint;
import com.dorbelia.mobile.bean.RefreshColumnConfig;
import com.dorbelia.pad.R;
import com.dorbelia.pad.main.MainActivity;
import com.dorbelia.pad.module.sales.controller.SalesController;
import com.dorbelia.pad.module.sales.controller.SalesHeaderController;
import com.dorbelia.pad.widget.view.PadToolbarHandler;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.frame.base.BaseFragment;
import com.zalvania.base.util.TempDataStore;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import org.greenrobot.eventbus.Subscribe;

public class SalesFragment extends BaseFragment {

    /**
     * Assigned by SalesFragment_ViewBinding from the layout's toolbar id.
     */
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    @Override
    public int getLayoutId() {
        return R.layout.pad_fragment_sales;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called with no key on every resume, so whatever the store holds is cleared each time
        // this page comes back to the front.
        TempDataStore.clear();
        OwnerVO.getOwnerVO().getPreferencesVO().clearColumnWidth();
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        // The toolbar is configured before the controllers are bound.
        initToolbar();
        initControllers();
    }

    private void initControllers() {
        SalesHeaderController headerController = getPageByClass(SalesHeaderController.class);
        // Each controller is optional here; a missing one is skipped rather than failing.
        if (headerController != null) {
            // The header's state comes from the arguments before it binds its views.
            headerController.restoreState(getArguments());
            headerController.bindViews();
        }

        SalesController controller = getPageByClass(SalesController.class);
        if (controller != null) {
            controller.bindViews();
        }
    }

    private void initToolbar() {
        toolbar.setConfigToolbar(new PadToolbarHandler(1) {
            @Override
            protected boolean buildToolbar(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.tab_title_sale));
                return true;
            }

            @Override
            protected boolean handleMenuClick(View v, ToolbarMenu menu) {
                // Every click is reported as handled by returning true, including ids that match
                // neither branch.
                if (menu.getId() == R.id.btn_list_search) {
                    getPageByClass(SalesHeaderController.class).loadSearchHints();
                } else if (menu.getId() == R.id.action_notice) {
                    ((MainActivity) getActivity()).showNoticeDialog();
                }
                return true;
            }

        });
        // Called after setConfigToolbar, so the rebuild uses the handler just set.
        toolbar.rebuild();
    }

    /**
     * EventBus calls this for each posted RefreshColumnConfig; the list reloads only when the
     * event's refreshData flag is set.
     */
    @Subscribe
    public void refreshColumnConfig(RefreshColumnConfig refreshConfig) {
        if (refreshConfig.refreshData) {
            getPageByClass(SalesController.class).refreshData();
        }
    }

    @Subscribe
    public void refreshTableByPrint(RefreshByPrint refreshByPrint) {
        // Only a visible fragment leaves batch mode, so an event posted while another page shows
        // leaves this page's state unchanged.
        if (isVisible()) {
            getPageByClass(SalesHeaderController.class).exitBatchMode();
        }
    }
}
