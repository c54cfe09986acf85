/*
 * Routes taps on the controls inside each product row back to ProductsController. Those controls
 * cover viewing photos, the two-step disable flow, the stop action, row checking and opening
 * details. Permission checks and list changes are left to the controller. isCheckable and
 * isSwipeable expose the controller's update and delete rules to the adapter.
 */
package com.dorbelia.pad.module.product.controller;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorbelia.biz.product.activity.ProductPhotoActivity;
import com.dorbelia.biz.product.bean.ProdListVO;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.product.adapter.ProductsAdapter;
import com.dorbelia.pad.module.product.data.ProductQueryPresenter;
import com.dorbelia.pad.module.product.details.ProductDetailsFragment;
import com.zalvania.base.navigation.NavigationManager;

class ProductItemListener implements ProductsAdapter.OnProductActionListener {
    /**
     * Package-visible because the toggle callbacks reach the controller through this listener.
     */
    final ProductsController controller;

    ProductItemListener(ProductsController controller) {
        this.controller = controller;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter,
                                 View view,
                                 int position) {
        // A null item makes the tap do nothing.
        ProdListVO item = (ProdListVO) adapter.getItem(position);
        if (item != null) {
            switch (view.getId()) {
                case R.id.txv_image:
                    ProductPhotoActivity.start(controller.getContext2(), item.getPhotoList());
                    break;
                case R.id.btn_disable:
                    // Disabling starts with a server check. ToggleConfirmCallback turns its result
                    // into a confirmation dialog, so nothing changes here directly.
                    controller.getController(ProductQueryPresenter.class)
                            .checkProduct(new ToggleConfirmCallback(this, item, adapter, position), String.valueOf(item.getId()));
                    break;
                case R.id.btn_enable:
                    // check permission - stop
                    if (!controller.checkOperationPermission(item, 2)) {
                        break;
                    }
                    controller.toggleAvailable(position, item);
                    break;
                case R.id.iv_check:
                    // The adapter mode is a string resource id that decides which right a row
                    // needs before its check box may flip. The shop-display mode needs delete
                    // rights, the five listed edit modes need update rights, and any other mode
                    // flips freely.
                    int mode = controller.productsAdapter.getMode();
                    if (mode == R.string.action_toggle_can_shop_display) {
                        if (controller.canDelete(item)) {
                            item.setChecked(!item.isChecked());
                            adapter.notifyItemChanged(position);
                        }
                    } else {
                        if (mode == R.string.action_toggle_available ||
                                mode == R.string.action_set_tag ||
                                mode == R.string.action_toggle_stop_settlement_product ||
                                mode == R.string.action_toggle_settle_up_not_need ||
                                mode == R.string.action_modify_payment_link) {
                            if (controller.canUpdate(item)) {
                                item.setChecked(!item.isChecked());
                                adapter.notifyItemChanged(position);
                            }
                        } else {
                            item.setChecked(!item.isChecked());
                            adapter.notifyItemChanged(position);
                        }
                    }

                    // Runs even when the flip was refused, so the header's none/some/all state
                    // always matches the rows.
                    controller.updateHeaderState();
                    break;
                case R.id.tv_name:
                    NavigationManager.getInstance()
                            .bindView(view)
                            .navigateWithArgs(R.id.action_products_page_to_product_details_page,
                                    ProductDetailsFragment.buildProductArguments(item.getId(),
                                            "stock"));

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Row check boxes follow the update-permission rule, the same one the edit modes apply on tap.
     */
    @Override
    public boolean isCheckable(ProdListVO item) {
        return controller.canUpdate(item);
    }

    /**
     * Swiping a row follows the delete-permission rule.
     */
    @Override
    public boolean isSwipeable(ProdListVO item) {
        return controller.canDelete(item);
    }
}
