/*
 * Sets up the product screen once its view is ready: it configures the toolbar with one title
 * menu, then binds the header and content controllers it looks up by class through getPageByClass.
 * A RefreshColumnConfig event delivered to the @Subscribe handler reloads the content controller,
 * but only when the event's refreshData flag is set.
 */
package com.dorbelia.pad.module.product;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.dorbelia.mobile.bean.RefreshColumnConfig;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.product.controller.ProductsController;
import com.dorbelia.pad.module.product.controller.ProductsHeaderController;
import com.dorbelia.pad.widget.view.PadToolbarHandler;
import com.zalvania.base.frame.base.BaseFragment;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import org.greenrobot.eventbus.Subscribe;

public class ProductsFragment extends BaseFragment {

    /**
     * Filled by ProductsFragment_ViewBinding from the R.id.toolbar view.
     */
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    private void initToolbar() {
        toolbar.setConfigToolbar(new PadToolbarHandler(1) {
            @Override
            protected boolean buildToolbar(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.compose_title_product));
                return true;
            }

            @Override
            protected boolean handleMenuClick(View view, ToolbarMenu toolbarMenu) {
                // Returning true reports every menu click as handled without acting on it.
                return true;
            }
        });
        toolbar.rebuild();
    }

    private void initControllers() {
        ProductsHeaderController headerController = getPageByClass(ProductsHeaderController.class);
        // Either controller may be missing from the page; a null lookup simply skips binding.
        if (null != headerController) headerController.bindViews();

        ProductsController contentController = getPageByClass(ProductsController.class);
        if (null != contentController) contentController.bindViews();
    }

    @Override
    public void onViewReady(View rootView, Bundle savedInstanceState) {
        initToolbar();
        initControllers();
    }

    @Subscribe
    public void refreshColumnConfig(RefreshColumnConfig event) {
        // Events with refreshData false are ignored, and the header controller is never reloaded
        // here.
        if (event.refreshData) {
           ProductsController contentController = getPageByClass(ProductsController.class);
           if (null != contentController) contentController.reload();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_products;
    }
}
