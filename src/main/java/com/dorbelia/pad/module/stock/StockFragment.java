/*
 * Fragment for the stock screen. When its view is ready it sets up a toolbar holding only the
 * stock title, then asks each stock controller found on the page to bind its views; the horizontal
 * controller is bound only when the owner's business settings have the shoes-and-hats module flag
 * set. An EventBus handler for RefreshColumnConfig reloads the stock total through the header
 * controller when the event asks for a data refresh.
 */
package com.dorbelia.pad.module.stock;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.dorbelia.mobile.bean.RefreshColumnConfig;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.stock.controller.StockController;
import com.dorbelia.pad.module.stock.controller.StockHeaderController;
import com.dorbelia.pad.module.stock.controller.StockHorizontalController;
import com.dorbelia.pad.module.stock.controller.StockTotalController;
import com.dorbelia.pad.widget.view.PadToolbarHandler;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.frame.base.BaseController;
import com.zalvania.base.frame.base.BaseFragment;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import org.greenrobot.eventbus.Subscribe;

public class StockFragment extends BaseFragment {
    /**
     * Filled in by StockFragment_ViewBinding from the R.id.toolbar view.
     */
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    @Override
    public int getLayoutId() {
        return R.layout.pad_fragment_stock;
    }

    private void setupToolbar() {
        // buildToolbar adds a single menu showing the stock title.
        toolbar.setConfigToolbar(new PadToolbarHandler(1) {
            @Override
            protected boolean buildToolbar(BaseToolbar toolbar) {
                ToolbarMenu menu = ToolbarMenu.build(1)
                        .setResTitle(R.string.pad_title_stock);
                toolbar.addMenu(menu);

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
        // The toolbar is set up before the controllers bind their views.
        setupToolbar();
        refreshControllers();
    }

    private void refreshControllers() {
        // getPageByClass may return null, so each controller is bound only if it is on the page.
        BaseController controller = getPageByClass(StockTotalController.class);
        if (controller != null) {
            ((StockTotalController) controller).bindViews();
        }

        controller = getPageByClass(StockHeaderController.class);
        if (controller != null) {
            ((StockHeaderController) controller).bindViews();
        }

        controller = getPageByClass(StockController.class);
        if (controller != null) {
            ((StockController) controller).bindViews();
        }

        // Requires a current OwnerVO with business info, as both are used without a null check.
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        if (ownerVO.getOwnerBizVO().isShoesHatsModuleFlag()) {
            controller = getPageByClass(StockHorizontalController.class);
            if (controller != null) {
                ((StockHorizontalController) controller).bindViews();
            }
        }
    }

    @Subscribe
    public void refreshColumnConfig(RefreshColumnConfig event) {
        // A refresh event with refreshData false is ignored; here the header controller is cast
        // and used directly, so it must be on the page.
        if (event.refreshData) {
            ((StockHeaderController) getPageByClass(StockHeaderController.class)).loadStockTotal();
        }
    }
}
