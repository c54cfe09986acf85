/*
 * Screen for changing the prices of several products at once; its work is delegated to a
 * ProdPriceBatchModifyController. On start it builds the toolbar, then binds the controller's
 * views and hands it the product list read from TransferStore. Tapping the confirm button asks the
 * controller to submit, and once it reports back the screen closes with RESULT_OK.
 */
package com.dorbelia.biz.product.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.activity.controller.ProdPriceBatchModifyController;
import com.dorbelia.biz.product.bean.ProdListVO;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.util.List;

/**
 * 批量修改价格
 */
public class ProdPriceBatchModifyActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    @Override
    public void initData2(Bundle savedInstanceState) {
        setupToolbar();
        loadProdList();
    }

    private void loadProdList() {
        ProdPriceBatchModifyController controller = getController(ProdPriceBatchModifyController.class);
        // When no controller is available, views are not bound and no products are loaded.
        if (controller != null) {
            controller.bindViews();
            List<ProdListVO> dataList = TransferStore.getInstance(false).getDataList(ProdListVO.class);
            // The products come from TransferStore rather than the intent extras, so the opening
            // screen must place them there before this activity starts.
            controller.setProdIds(dataList);
        }
    }

    private void setupToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar baseToolbar) {
                baseToolbar.addToolbarMenu(ToolbarMenu.build(1).setResTitle(R.string.prod_batch_modify_price));
                // The question icon appears only when the owner's unit flag is set, so the hint
                // dialog below can be reached only in that case.
                if (OwnerVO.getOwnerVO().getOwnerItemVO().isUnitFlag()) {
                    baseToolbar.addToolbarMenu(ToolbarMenu.build(2).setIcon(R.mipmap.ic_prod_question));
                }
                return true;
            }

            @Override
            public boolean onMenuClick(View view, ToolbarMenu toolbarMenu) {
                if (toolbarMenu.getId() == R.mipmap.ic_prod_question) {
                    String hintText;
                    // A unit price type of "mulUnitPriceFlowRadio" selects the follow hint; any
                    // other value selects the only hint.
                    if (OwnerVO.getOwnerVO().getOwnerItemVO().getUnitPriceType().equals("mulUnitPriceFlowRadio")) {
                        hintText = getString(R.string.prod_batch_modify_follow_hint);
                    } else {
                        hintText = getString(R.string.prod_batch_modify_only_hint);
                    }

                    // The tip dialog is 124 dp wide, converted to pixels, and anchored to the
                    // tapped menu view; its click listener does nothing.
                    MessageDialogFactory.newTipDialogWidth(ProdPriceBatchModifyActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    }, hintText, DensityUtils.dip2px(ProdPriceBatchModifyActivity.this, 124.0F)).showAnchored(view, 3);
                }

                return true;
            }
        });
        // Applies the configuration set just above.
        toolbar.rebuild();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_prod_price_batch_modify;
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        ProdPriceBatchModifyController controller =
                getController(ProdPriceBatchModifyController.class);
        controller.confirmAndSubmit(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                // Runs whenever the controller delivers a value, and the Boolean is not checked.
                setResult(Activity.RESULT_OK);
                finish();
            }
        });

    }
}
