/*
 * Hosts the goods-picking screen and wires its three controllers: the optional filter bar, the
 * cargo list and the bottom confirm bar. Setup builds the toolbar first, then binds the
 * controllers, and only then copies the intent extras into the list controller. That order means
 * the list controller is already bound when the preselected cargo ids and warehouse ids are pushed
 * into its shared cargo query. A toolbar menu click whose id matches the search icon opens a
 * search dialog. The text entered there is handed to the list controller, which reloads the list
 * by description.
 */
package com.dorbelia.mobile.wms.common.choose;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.dorbelia.mobile.widget.dialog.AppBlurSearchDialog;
import com.dorbelia.mobile.wms.common.choose.controller.WmsChooseGoodsBottomController;
import com.dorbelia.mobile.wms.common.choose.controller.WmsChooseGoodsController;
import com.dorbelia.mobile.wms.common.choose.controller.WmsGoodsFilterBarController;
import com.dorbelia.mobile.wms.repository.WmsRepository;
import com.zalvania.base.frame.base.BaseSupportActivity;
import com.zalvania.base.component.marker.Tag;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * WMS选择商品
 */
public class WmsChooseGoodsActivity extends BaseSupportActivity implements Tag {

    /**
     * initToolbar dereferences this view, so it has to be bound before initData2 runs.
     */
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    // 接收已选择的cargoId
    private ArrayList<String> cargoIds;
    /**
     * Warehouse ids from the "warehouseIdList" extra. A null or empty list leaves the query's
     * warehouse list as it is.
     */
    private ArrayList<Long> warehouseIds;


    /**
     * The intent is read after initControllers, so every controller call below reaches a
     * controller that has already been bound.
     */
    @Override
    public void initData2(Bundle savedInstanceState) {
        initToolbar();
        initControllers();
        Intent intent = getIntent();
        if (intent != null) {
            cargoIds = intent.getStringArrayListExtra("cargoIdList");
            // The cast assumes the caller stored an ArrayList of Long under this key.
            warehouseIds = (ArrayList<Long>) intent.getSerializableExtra("warehouseIdList");

            // A null or empty list skips preselection. Each string id becomes a Long and empty
            // strings are dropped, so ["12", "", "40"] becomes [12, 40]. Long.valueOf throws
            // NumberFormatException on any non-numeric string.
            if (cargoIds != null && cargoIds.size() != 0) {
                List<Long> ids = new ArrayList<>();
                for (String cargoId : cargoIds) {
                    if(!TextUtils.isEmpty(cargoId)) {
                        ids.add(Long.valueOf(cargoId));
                    }
                }
                // The same ids are used both to tick matching rows as pages load and to fill the
                // cargo query's chosen-id list.
                getController(WmsChooseGoodsController.class).setChosenCargoIds(ids);
            }

            if (warehouseIds != null && warehouseIds.size() != 0) {
                getController(WmsChooseGoodsController.class).setWarehouseIds(warehouseIds);
            }
        }
    }

    private void initControllers() {
        // This one flag decides whether the filter bar is bound and whether rows hide their
        // consume label.
        boolean isOrderDetails = getIntent().getBooleanExtra("orderDetails", false);
        if (isOrderDetails) {
            // The filter bar controller is bound only in order-details mode.
            WmsGoodsFilterBarController controller = ((WmsGoodsFilterBarController) getController(WmsGoodsFilterBarController.class));
            if (controller != null) {
                controller.bindViews();
            }
        }

        WmsChooseGoodsController controller = getController(WmsChooseGoodsController.class);
        if (controller != null) {
            controller.bindViews();
            // The list controller stores the flag; its adapter reads it when listeners are
            // attached.
            controller.setOrderDetails(isOrderDetails);
        }
        WmsChooseGoodsBottomController controller2 = (WmsChooseGoodsBottomController) getController(WmsChooseGoodsBottomController.class);
        if (controller2 != null) {
            controller2.bindViews();
        }
    }

    /**
     * 初始化Toolbar
     */
    private void initToolbar() {
        // Menu 1 shows the screen title and menu 2 shows the search icon.
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar baseToolbar) {
                baseToolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.choose_goods)).
                        addMenu(ToolbarMenu.build(2).setIcon(R.mipmap.v26_icon_order_sale_search));
                return true;
            }

            @Override
            public boolean onMenuClick(View view, ToolbarMenu toolbarMenu) {
                // Compares the clicked menu's id with the search icon's resource id. Clicks that
                // don't match are still reported as consumed, because the method returns true.
                if (toolbarMenu.getId() == R.mipmap.v26_icon_order_sale_search) {
                    showSearchDialog();
                }
                return true;
            }
        });

        toolbar.rebuild();
    }

    /**
     * The dialog is prefilled with the query's current description, so the last search text shows
     * again.
     */
    private void showSearchDialog() {
        AppBlurSearchDialog.SearchCallback listener = new AppBlurSearchDialog.SearchCallback() {
            @Override
            public void onSearch(String description) {
                // The search text is written into the query and the first page is reloaded with
                // filters ignored.
                getController(WmsChooseGoodsController.class).searchByDescription(description);
            }

            @Override
            public void configure(Context context, DialogBuilder builder) {
                builder.setHint(context.getString(R.string.please_enter_description_goods));
            }
        };
        AppBlurSearchDialog dialog = DialogFactory.showBlurSearchDialog(WmsChooseGoodsActivity.this, listener, getController(WmsChooseGoodsController.class).getController(WmsRepository.class).getCargoQuery().getDescription());
        dialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.wms_activity_choose_goods;
    }
}
