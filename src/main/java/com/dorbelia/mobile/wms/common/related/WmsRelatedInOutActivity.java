/*
 * Hosts the screen where the user picks warehouse stock documents to link to an order, either
 * inbound or outbound, decided by the "type" extra. The activity reads the order id, the order
 * type and the direction from the launch extras, titles the toolbar for that direction, and then
 * sets up controllers for the filter bar, one list and the bottom confirm bar. Only the list
 * controller for the chosen direction is configured. The bottom bar gets the matching create
 * object from TransferStore, and it is later filled with the selected ids and submitted. The
 * controllers reach one another through the activity's getController rather than holding
 * references.
 */
package com.dorbelia.mobile.wms.common.related;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.wms.common.related.controller.WmsRelatedBottomChooseController;
import com.dorbelia.mobile.wms.common.related.controller.WmsRelatedFilterBarController;
import com.dorbelia.mobile.wms.common.related.controller.WmsRelatedInController;
import com.dorbelia.mobile.wms.common.related.controller.WmsRelatedOutController;
import com.zalvania.base.bean.wms.in.WmsOrderStockInCreateVO;
import com.zalvania.base.bean.wms.out.WmsOrderStockOutCreateVO;
import com.zalvania.base.component.marker.Tag;
import com.zalvania.base.frame.base.BaseSupportActivity;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

public class WmsRelatedInOutActivity extends BaseSupportActivity implements Tag {

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    /**
     * Read from the "xsOrderId" extra and 0 when absent; the inbound list gets it as an order id,
     * the outbound list as a related id.
     */
    private long orderId;
    /**
     * Read from "xsOrderType", defaulting to an empty string; outbound passes it on as the related
     * number.
     */
    private String orderType;
    /**
     * False when the extras are missing, so a launch with no bundle falls into the outbound branch
     * everywhere.
     */
    private boolean inbound;

    @Override
    public int getLayoutId() {
        return R.layout.wms_activity_related_in_out;
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        // With no extras the three fields keep their Java defaults (0, null, false) and setup
        // still goes on.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getLong("xsOrderId", 0L);
            orderType = bundle.getString("xsOrderType", "");
            inbound = bundle.getBoolean("type", false);
        }
        // The toolbar title depends on inbound, so this runs after the extras are read.
        setupToolbar();
        bindControllers();
    }

    private void bindControllers() {
        WmsRelatedFilterBarController wmsRelatedFilterBarController = getController(WmsRelatedFilterBarController.class);
        if (wmsRelatedFilterBarController != null) {
            wmsRelatedFilterBarController.bindViews();
            wmsRelatedFilterBarController.setInbound(inbound);
        }
        // Only one list controller gets bindViews and its ids; the other direction's controller is
        // left untouched.
        if (inbound) {
            //入库
            WmsRelatedInController wmsRelatedInController = getController(WmsRelatedInController.class);
            if (wmsRelatedInController != null) {
                wmsRelatedInController.bindViews();
                wmsRelatedInController.setOrderId(orderId);
                wmsRelatedInController.setOrderType(orderType);
            }
        } else {
            //出库
            WmsRelatedOutController wmsRelatedOutController = getController(WmsRelatedOutController.class);
            if (wmsRelatedOutController != null) {
                wmsRelatedOutController.bindViews();
                // The same two values go to the outbound controller under different setter names:
                // orderId becomes the related id and orderType the related number.
                wmsRelatedOutController.setRelatedId(orderId);
                wmsRelatedOutController.setRelatedNo(orderType);
            }
        }
        WmsRelatedBottomChooseController wmsRelatedBottomChooseController = getController(WmsRelatedBottomChooseController.class);
        if (wmsRelatedBottomChooseController != null) {
            wmsRelatedBottomChooseController.bindViews();
            wmsRelatedBottomChooseController.setInbound(inbound);
            // The create object for the chosen direction is taken from the shared TransferStore;
            // the other direction's object stays unset on the bottom bar.
            if (inbound) {
                wmsRelatedBottomChooseController.setInCreateVO(TransferStore.getInstance(false).getData(WmsOrderStockInCreateVO.class));
            } else {
                wmsRelatedBottomChooseController.setOutCreateVO(TransferStore.getInstance(false).getData(WmsOrderStockOutCreateVO.class));
            }
        }
    }

    private void setupToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {

            @Override
            public boolean apply(BaseToolbar baseToolbar) {
                // Adds a single menu with id 1 whose title shows the chosen direction.
                baseToolbar.addMenu(ToolbarMenu.build(1).setResTitle(inbound ? R.string.choose_warehouse_enter : R.string.choose_warehouse_out));
                return true;
            }

            @Override
            public boolean onMenuClick(View v, ToolbarMenu toolbarMenu) {
                return true;
            }
        });
        toolbar.rebuild();
    }
}
