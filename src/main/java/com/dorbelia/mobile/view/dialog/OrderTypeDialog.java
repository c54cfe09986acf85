/*
 * Offers the order types the user may create as a radio list and passes the chosen OrderTypeModel
 * to a listener on confirm. create builds the dialog. onCreate binds the views, blocks cancelling
 * by outside touch and configures the OrderTypeView. Its refresh callback adds one model per order
 * type that passes the create-permission check and, for every type except purchase, has its owner
 * business flag on. Item clicks keep selectedModel in step with the checked item, and the positive
 * button will not close the dialog without a selection.
 */
package com.dorbelia.mobile.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.view.SelectRadio;
import com.zalvania.base.view.orderType.OrderTypeListener;
import com.zalvania.base.view.orderType.OrderTypeModel;
import com.zalvania.base.view.orderType.OrderTypeView;
import com.zalvania.base.widget.utils.ToastUtils;

/**
 * Filename:    OrderTypeDialog.java
 */
public class OrderTypeDialog extends Dialog{
    //订单类型列表
    @BindView(R.id.orderTypeView)
    protected OrderTypeView orderTypeView;

    //确认按钮
    @BindView(R.id.positiveButton)
    protected Button positiveButton;

    //取消按钮
    @BindView(R.id.negativeButton)
    protected Button negativeButton;

    private Activity activity;
    /**
     * When true, a checked item is also passed to orderTypeView.updateSelection along with the
     * radio's id.
     */
    private boolean showChecked;
    /**
     * The model the positive button reports. Null means nothing is selected, and confirming then
     * shows a tip instead.
     */
    private OrderTypeModel selectedModel;
    private OrderTypeSelectListener listener;

    public interface OrderTypeSelectListener {
        void onSelected(OrderTypeModel model);
    }

    private OrderTypeDialog(Activity activity, OrderTypeSelectListener listener, boolean showChecked) {
        super(activity);
        this.activity = activity;
        this.showChecked = showChecked;
        this.listener = listener;
    }


    public static OrderTypeDialog create(Activity activity, OrderTypeSelectListener listener, boolean showChecked) {
        return new OrderTypeDialog(activity, listener, showChecked);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_type_layout);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        setupOrderTypes();
    }

    private boolean hasPermission(String orderType) {
        return OrderPermissionManager.getInstance().hasCreatePermission(activity, orderType, false);
    }

    private void setupOrderTypes() {
        orderTypeView.setConfig(new OrderTypeListener() {
            @Override
            public boolean onRefresh(OrderTypeView view) {

                // 采购权限
                if (hasPermission("purchase")) {
                    // Models are added in the order purchase, sales refund, process, transfer.
                    // Types that fail their checks are skipped, not reordered.
                    view.addModel(OrderTypeModel.build().setName(getContext().getString(R.string.menu_caigoudan)).setOrderType("purchase"));
                }

                // 退货
                if (hasPermission("salesRefund") && OwnerVO.getOwnerVO().getOwnerBizVO().isOrderCancelFlag()) {
                    view.addModel(OrderTypeModel.build().setName(getContext().getString(R.string.company_setting_salesRefund)).setOrderType("salesRefund"));
                }

                // 加工
                if (hasPermission("process") && OwnerVO.getOwnerVO().getOwnerBizVO().isCompositeProcessingFlag()) {
                    view.addModel(OrderTypeModel.build().setName(getContext().getString(R.string.menu_process)).setOrderType("process"));
                }

                //调拨
                if (hasPermission("transfer") && OwnerVO.getOwnerVO().getOwnerBizVO().isSeparateWareFlag()) {
                    view.addModel(OrderTypeModel.build().setName(getContext().getString(R.string.allot_name)).setOrderType("transfer"));
                }
                return true;
            }

            @Override
            public boolean onItemClick(View view, OrderTypeModel model) {
                SelectRadio radio = (SelectRadio)view;
                // Unchecking the tapped item clears the selection, so confirming then shows the
                // tip.
                if (model.isChecked()) {
                    selectedModel = model;
                    if (showChecked) {
                        orderTypeView.updateSelection(model, radio.getId());
                    }
                } else {
                    selectedModel = null;
                }
                return true;
            }
        });
        orderTypeView.rebuild();
        // Seeds selectedModel from the item at index 0 so a default is in place before any tap. If
        // this returns null, confirming shows the tip until an item is chosen.
        selectedModel = orderTypeView.selectItem(0);
    }


    @OnClick({R.id.positiveButton, R.id.negativeButton})
    public void onButtonClick(View view) {
        // Cancel dismisses without calling the listener.
        if (view.getId() == R.id.negativeButton) {
            dismiss();
        }
        else if (view.getId() == R.id.positiveButton) {
            if (selectedModel == null) {
                ToastUtils.showShortToast(getContext(), getContext().getString(com.dorbelia.mobile.R.string.choose_order_type_tip));
                // Returns without dismissing, so the user can still pick a type.
                return;
            }
            if (listener != null) {
                listener.onSelected(selectedModel);
            }
            dismiss();
        }
    }
}
