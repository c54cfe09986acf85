/*
 * Drives the bill screen for process orders, which keep separate in and out product lists chosen
 * by billModel.processFlag (1 for in, any other value for out). Product pickers and detail screens
 * return through onActivityResult, which takes the order from PrintDataManager, stores it in
 * billModel and reruns onProductsChanged. That method derives fields on the out lines and
 * refreshes the bill. A multi-select process-step dialog, built once in onViewCreated, writes the
 * chosen step ids and a joined name onto the order, and refreshView reopens it with the stored
 * ids. Navigation and return intents carry the process flag and pass order data on through
 * TransferStore.
 */
package com.dorbelia.mobile.bill.newbill.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.dorbelia.biz.product.activity.SelectProcessProductActivity;
import com.dorbelia.biz.product.bean.ProdVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bill.ProcessDetailActivity3;
import com.dorbelia.mobile.bill.dialog.ProcessFlowDialog;
import com.dorbelia.mobile.bill.newbill.list.CompactBillAdapter;
import com.dorbelia.mobile.process.activity.ProcessInOrderProductActivity;
import com.dorbelia.mobile.process.activity.ProcessListActivity;
import com.dorbelia.mobile.process.activity.ProcessOutOrderProductActivity;
import com.dorbelia.mobile.utility.OrderPermissionHelper;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.common.ProcessStepsCallback;
import com.zalvania.base.common.bean.crm.owner.ProcedureEntity;
import com.zalvania.base.common.bean.crm.owner.ProdProcessStepVO;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ProcessBillFragment extends BaseBillFragment<CompactBillAdapter> {

    /**
     * Step picker dialog; it stays null until initProcessPicker runs from onViewCreated, and
     * refreshView does nothing while it is null.
     */
    ProcessFlowDialog processPicker;

    @Override
    protected void onProductsChanged(List<OrderDetailVO> products, BigDecimal totalAmt) {
        // With flag 1 the in-details replace the passed list and the base class handles them, so
        // none of the out-line derivation below runs and isClickSelectOK is left as it is.
        if (billModel.processFlag == 1) {
            super.onProductsChanged(billModel.orderDetailVo.getInDetails(), totalAmt);
            return;
        }
        Log.i("TAG", "handleOrderProducts >>>>>>>>>>   OUT");

        List<OrderDetailVO> detailVOList = billModel.orderDetailVo.getOutDetails();

        if (detailVOList != null && !detailVOList.isEmpty()) {
            if (billModel.orderProductFlags.isSize()) {
                for (OrderDetailVO orderDetailVO : detailVOList) {
                    // Volume is extent × width × height divided by 1,000,000, e.g. 2000 × 500 ×
                    // 100 = 100,000,000 gives 100; dividing by a power of ten always terminates,
                    // so divide without a rounding mode does not throw here.
                    BigDecimal volumn = orderDetailVO.getExtent().multiply(orderDetailVO.getWidth()).multiply(orderDetailVO.getHeight()).divide(BigDecimal.valueOf(1000000));
                    orderDetailVO.setVolume(volumn);
                }
            }
            if (billModel.orderProductFlags.isYards()) {
                for (OrderDetailVO orderDetailVO : detailVOList) {
                    // Yards are filled from the local use quantity only when they are blank and
                    // the quantity is above zero (compareTo returns 1), e.g. quantity 12.5 gives
                    // "12.5"; a yards value that is already set is kept.
                    if (TextUtils.isEmpty(orderDetailVO.getYards()) && orderDetailVO.getLocalUseQty().compareTo(BigDecimal.ZERO) == 1) {
                        orderDetailVO.setYards(String.valueOf(orderDetailVO.getLocalUseQty()));
                    }
                }
            }
            if (billModel.orderProductFlags.isColorFlag() || billModel.orderProductFlags.isSpecFlag()) {
                for (OrderDetailVO orderDetailVO : detailVOList) {
                    // Rebuilds the product with its color/spec naming and keeps prodId in step
                    // with the new product's id.
                    ProdVO prod = OrderPermissionHelper.buildProductName(orderDetailVO, billModel.orderProductFlags);
                    orderDetailVO.setProduct(prod);
                    orderDetailVO.setProdId(prod.getId());
                }
            }
        }

        refreshBill();

        // When the user confirmed the selection and the owner prefers simple orders, commit is
        // posted to run 100 ms later, after refreshBill has already run.
        if (billModel.isClickSelectOK && billModel.ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().getAppSimpleOrder()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onCommitClick();
                }
            }, 100);
        }

        // Cleared only on this out path, so a later products change here does not auto-commit
        // again.
        billModel.isClickSelectOK = false;
    }

    @Override
    protected void onEmptyAction() {
        startActivity(new Intent(getActivity(), ProcessListActivity.class));
    }

    @Override
    public void refreshView() {
        // Needs both the dialog and an order; otherwise nothing is shown.
        if (processPicker != null && billModel.orderDetailVo != null) {
            ProcedureEntity.ProcessFlowSubVOListBean previousSelected = null;
            if (!ParseUtils.isEmptyList(billModel.orderDetailVo.getOrderProcessStepIdList())) {
                // Stored ids become step objects with only the id set, and these are passed to the
                // dialog as the previous selection; with no stored ids the dialog gets null.
                previousSelected = new ProcedureEntity.ProcessFlowSubVOListBean();
                previousSelected.processStepVOList = new ArrayList<>();
                for (Long id : billModel.orderDetailVo.getOrderProcessStepIdList()) {
                    ProdProcessStepVO vo = new ProdProcessStepVO();
                    vo.setId(id);
                    previousSelected.processStepVOList.add(vo);
                }
            }
            processPicker.showWithSelection(previousSelected);
        }
    }

    @Override
    protected CompactBillAdapter createAdapter() {
        return new CompactBillAdapter((BaseActivity) getActivity(), this, billModel);
    }

    @Override
    protected Intent buildDetailIntent(OrderDetailVO detail, int index) {
        Intent router = super.buildDetailIntent(detail, index);
        // Flag 1 opens the in-order product screen and any other value opens the out-order screen;
        // the flag is also passed on as an extra.
        if (billModel.processFlag == 1) {
            router.setClass(getContext(), ProcessInOrderProductActivity.class);
        } else {
            // 出单
            router.setClass(getContext(), ProcessOutOrderProductActivity.class);
        }
        router.putExtra("process_flag", billModel.processFlag);
        return router;
    }

    void initProcessPicker() {
        // Created only once, so repeated calls keep the same dialog and callback.
        if (processPicker == null) {
            (processPicker = ProcessFlowDialog.create(getActivity(), new ProcessStepsCallback() {
                @Override
                public void onStepsLoaded(List<ProdProcessStepVO> selectedSteps) {
                    // An empty or null selection leaves the order's steps unchanged.
                    if (ParseUtils.isEmptyList(selectedSteps)) {
                        return;
                    }
                    StringBuilder names = new StringBuilder();
                    List<Long> stepIds = new ArrayList<>();
                    for (ProdProcessStepVO step : selectedSteps) {
                        names.append(step.getName());
                        names.append("+");
                        stepIds.add(step.getId());
                    }
                    // Drops the trailing separator, so steps named Cut and Sew become "Cut+Sew";
                    // the list is non-empty here, so a "+" is always present.
                    names.deleteCharAt(names.lastIndexOf("+"));
                    billModel.orderDetailVo.setOrderProcessStepIdList(stepIds);
                    billModel.orderDetailVo.setProcessStepName(names.toString());
                    // Step ids and names are stored on the shared order, so the adapter is
                    // refreshed to show them.
                    adapter.notifyDataSetChanged();
                }
            })).setMultiSelect(true);
        }
    }

    @Override
    protected Intent buildNewReturnIntent() {
        Intent data = new Intent();
        data.putExtra("from", billModel.orderType);
        data.putExtra("isEditChangeClient", billModel.isEditChangeClient);
        data.putExtra("intent_flag_open_process", billModel.fromWhere);
        data.setClass(getContext(), ProcessDetailActivity3.class);
        // The order goes through copyBySerialization and is put into TransferStore along with the
        // product flags, wmsGoodsList and costAmtList, in that order.
        TransferStore.getInstance(true)
                .putData(SerializeUtils.copyBySerialization(billModel.orderDetailVo))
                .putData(billModel.orderProductFlags)
                .putData(billModel.wmsGoodsList)
                .putData(billModel.costAmtList);
        return data;
    }

    void showSysMessage(final OrderVO orderVo) {
        // Returns without showing anything for a null order or a blank message; a message on an
        // order not bound to a flow is also skipped.
        if (orderVo == null || TextUtils.isEmpty(orderVo.get_sysMessage())) {
            return;
        }
        if (orderVo.isBindFlow()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showOrUpdateToast(getContext(), orderVo.get_sysMessage());
                    // The message is cleared after it is shown, so a later call for the same order
                    // stops at the blank check.
                    orderVo.set_sysMessage(null);
                }
            }, 400);
        }
    }

    @Override
    protected Intent buildBillIntent() {
        Intent intent = super.buildBillIntent();
        OrderVO orderVO = billModel.orderDetailVo;
        // clientId is added only when an order exists, while the process flag is always sent.
        if (null != orderVO) {
            intent.putExtra("clientId", orderVO.getClientId());
        }
        intent.setClass(getContext(), SelectProcessProductActivity.class);
        intent.putExtra("process_flag", billModel.processFlag);
        return intent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request 10011 the order from PrintDataManager replaces the current one entirely, and
        // the auto-commit flag is read from the result before products are reprocessed.
        if (10011 == requestCode && resultCode == Activity.RESULT_OK) {
            OrderVO orderVo_print = com.dorbelia.mobile.session2.PrintDataManager.getInstance().getOrder();
            billModel.orderDetailVo = orderVo_print;
            billModel.isClickSelectOK = data.getBooleanExtra("isClickSelectOK", false);
            onProductsChanged(null, billModel.orderDetailVo.getLocalTotalProductAmt());
        } else if (4 == requestCode && Activity.RESULT_OK == resultCode) { // 带入产品
            if (data != null) {
                OrderVO orderData = com.dorbelia.mobile.session2.PrintDataManager.getInstance().getOrder();
                if (orderData != null) {
                    // The total is copied even when neither detail list is taken, and
                    // onProductsChanged below still runs in that case.
                    billModel.orderDetailVo.setLocalTotalProductAmt(orderData.getLocalTotalProductAmt());
                    // Flag 1 takes only the in-details. Flag 2 takes both lists and runs
                    // onProductsChanged once with the flag set to 1 so the base class handles the
                    // in-details, then restores 2 so the call below handles the out-details;
                    // products are therefore processed twice.
                    if (billModel.processFlag == 1 && orderData.getInDetails() != null) { // 入单
                        billModel.orderDetailVo.setInDetails(orderData.getInDetails());
                    } else if (billModel.processFlag == 2 && orderData.getOutDetails() != null) { // 出单
                        billModel.orderDetailVo.setInDetails(orderData.getInDetails());
                        billModel.orderDetailVo.setOutDetails(orderData.getOutDetails());
                        billModel.processFlag = 1;
                        onProductsChanged(null, orderData.getLocalTotalProductAmt());
                        billModel.processFlag = 2;
                    }
                    onProductsChanged(null, orderData.getLocalTotalProductAmt());
                }
            }
        } else if (10047 == requestCode && Activity.RESULT_OK == resultCode) {
            // Request 10047 only refreshes the confirm button and reprocesses the products with no
            // total.
            updateConfirmVisibility();
            onProductsChanged(null, null);
        } else {
            // Any other request, or a result that is not OK, goes to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The picker is created after the base view setup, and the order's system message is shown
        // once the view exists.
        super.onViewCreated(view, savedInstanceState);
        initProcessPicker();
        showSysMessage(billModel.orderDetailVo);
    }
}
