/*
 * Adds barcode or serial number scanning and payment order number fetching to the amount data
 * binding of a bill detail screen. startScan picks the scan mode from owner settings and the order
 * type and records the raw code. handleScanResult then checks that exactly one available product
 * matched before passing it to the presenter. fetchOrderNumber asks the server for a number,
 * writes it onto the model's payment order and reports the outcome through
 * SelectionCallbackHolder.
 */
package com.dorbelia.pad.module.bill.databinding;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.bean.ProdTagVO;
import com.dorbelia.biz.product.bean.ProdVO;
import com.dorbelia.biz.product.bean.ScanCodeSnVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.dorbelia.mobile.bill.handler.response.BillActionListener;
import com.dorbelia.mobile.bill.databinding.amt.ProDetailAMTDataBinding;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.component.ScanCodeLauncher;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.bill.SelectionCallbackHolder;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.NumberGetVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.List;

public class ProductScanDataBinding extends ProDetailAMTDataBinding {

    /**
     * Last scanned code, set by the scan listener and cleared once exactly one product is found.
     */
    protected String scanCode;

    /**
     * Whether the launcher reported the last scan as a serial number scan; cleared together with
     * scanCode.
     */
    protected boolean snFlag = false;

    protected ProductScanDataBinding(Activity activity, BillActionListener listener, BillDetailModel billModel) {
        super(activity, listener, billModel);
    }

    public static ProductScanDataBinding create(Activity activity, BillActionListener listener, BillDetailModel billModel) {
        return new ProductScanDataBinding(activity, listener, billModel);
    }

    /**
     * Example: with serial number management on, a process order with processFlag 1 uses the
     * in-scan type and any other flag uses the out-scan type. Only the value snCode turns on
     * serial number mode, and with management off the mode is always barcode.
     */
    private boolean isSnScanMode() {
        String scanType;
        if (OwnerVO.getOwnerVO().getOwnerBizVO().isSnManagerFlag()) {
            if ("process".equals(model.orderType)) {
                scanType = (model.processFlag == 1) ? model.orderProductFlags.getInScanType() : model.orderProductFlags.getOutScanType();
            } else {
                scanType = model.orderProductFlags.getScanType();
            }
        } else {
            scanType = "barCode";
        }
        return "snCode".equals(scanType);
    }

    private void resetScanState() {
        scanCode = "";
        snFlag = false;
    }

    private void handleScanResult(List<ProdVO> prodVOS) {
        if(prodVOS != null && !prodVOS.isEmpty()){
            // When several products match, a toast is shown and the stored scan state is kept.
            if (prodVOS.size() != 1) {
                ToastUtils.showShortToast(activity, activity.getString(R.string.scan_non_unique_product));
            } else {
                // State is cleared before the product is checked, so an unavailable product also
                // clears it.
                resetScanState();
                ProdVO prodVO = prodVOS.get(0);
                if(prodVO != null && prodVO.isAvailable()){
                    // An available product with a null or non-positive id is dropped with no
                    // message; otherwise the whole one-item list goes to the presenter.
                    if(prodVO.getId() != null && prodVO.getId() > 0){
                        presenter.onAction(RESPONSE_ACTION.showScanProduct, prodVOS);
                    }
                }else if(!prodVO.isAvailable()){
                    ToastUtils.showShortToast(activity, activity.getString(2131889102));
                }
            }
        }else{
            ToastUtils.showShortToast(activity, activity.getString(R.string.scan_non_unique_product));
        }
    }

    /**
     * 获取收款(SK)或付款(FK)单号
     */
    public void fetchOrderNumber(boolean isReceipt, PaymentProxyVO payment) {
        NumberGetVO numberGetVO = new NumberGetVO();
        numberGetVO.setLength("4");
        if (isReceipt) {
            numberGetVO.setPrefix("SK");
        } else {
            numberGetVO.setPrefix("FK");
        }

        HttpTask numberHttpTask = new HttpTask<>();
        numberHttpTask
                .withUrl("/sys/common/number/get")
                .withResponseType(new TypeToken<HttpResult<String>>() {
                }.getType())
                .withBody(numberGetVO);
        HttpContainerFactory.getActivityContainer(activity, false).addTask(numberHttpTask).execute(new HttpContainerCallback() {
            @Override
            public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                // A null result ends the call without touching the model or invoking
                // SelectionCallbackHolder.
                if (result != null) {
                    // Both numbers are written and the success action is sent before the emptiness
                    // check. An empty number therefore still reaches the model and the presenter
                    // before the failure path reports false.
                    model.paymentOrderVO.setOrderNumber((String) result.getData());
                    model.paymentOrderVO.setCompareOrderNumber((String) result.getData());
                    presenter.onAction(ProDetailAMTDataBinding.RESPONSE_ACTION.getNumSuccessWithBean, payment);

                    if (!TextUtils.isEmpty((String) result.getData())) {
                        SelectionCallbackHolder.getInstance().invokeCallback(true);
                    } else {
                        onFailure(null);
                    }
                }
                return false;
            }

            @Override
            public void onFailure(RequestInfo requestInfo) {
                // Shown both when the request fails and when the server returns an empty number.
                ToastUtils.showShortToastNoContext("单号获取失败!");
                SelectionCallbackHolder.getInstance().invokeCallback(false);
            }
        });
    }

    public void startScan(){
        ScanCodeLauncher scanCodeLauncher = ScanCodeLauncher.create(activity);
        // The mode is read once at launch and applies to the whole scan.
        scanCodeLauncher.startScan(isSnScanMode(), new ScanCodeLauncher.ScanResultListener() {
            @Override
            public void onScanResult(String code, boolean snFlag) {
                scanCode = code;
                // The qualified this is needed because the parameter has the same name as the
                // field.
                ProductScanDataBinding.this.snFlag = snFlag;
            }

            @Override
            public void onProductsResult(List<ProdVO> prodVOS) {
                handleScanResult(prodVOS);
            }

            // Serial number and tag results are ignored by this binding.
            @Override
            public void onSnResult(String snCode, List<ScanCodeSnVO> skus) {

            }

            @Override
            public void onTagResult(ProdTagVO tag) {

            }
        });
    }
}
