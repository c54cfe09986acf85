/*
 * Holds one after-sales service order while it is created or viewed, and runs its network calls.
 * One mutable AfterServiceDetailVO in serviceDetail is shared by all methods: setters,
 * applyAddress and applyBranch edit it, the is* and label helpers read it for the UI, and
 * saveOrder and loadDetail replace it with server responses. Results reach the screen through
 * LiveData, either per-call objects returned by the load, save and cancel methods or the
 * long-lived estimateAmount, vipStatus, saved and dataResetDone fields. Whether the order counts
 * as new depends on orderNum, so setOrderNum must run before loadDetail or loadVipInfo for an
 * existing order. VIP counts fetched by loadVipInfo decide whether a fee estimate is requested.
 */
package com.dorbelia.mobile.module.user.after.service;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.module.user.after.api.AfterServiceApi;
import com.dorbelia.mobile.module.user.after.vo.AfterServiceDetailVO;
import com.dorbelia.mobile.module.user.after.vo.AfterServiceSelectedVO;
import com.dorbelia.mobile.module.user.after.vo.ChargingStandardQueryVO;
import com.dorbelia.mobile.module.user.after.vo.ChargingStandardVO;
import com.dorbelia.mobile.module.user.after.vo.ServiceAddressVO;
import com.dorbelia.mobile.module.user.after.vo.VipVO;
import com.dorbelia.mobile.net.RequestHelper;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.DialogHelper;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.me.BranchCacheVO;
import com.zalvania.base.http.ApiClient;
import com.zalvania.base.http.retrofit.HttpResponseObserver;
import com.zalvania.base.http.retrofit.RxSchedulers;
import com.zalvania.base.util.app.ActivityStackManager;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class AfterServiceViewModel2 extends ViewModel {
    /**
     * VIP package entries, each with a service type and remaining count, read by
     * updateVipAvailable; set only by loadVipInfo for new orders.
     */
    private List<VipVO> vipList;
    /**
     * Last list returned by loadChargingStandards; stays null until that call succeeds.
     */
    private List<ChargingStandardVO> chargingStandards;
    /**
     * The order being edited; setServiceDetail, loadDetail and saveOrder swap in a new object, so
     * references taken earlier do not see later changes.
     */
    public AfterServiceDetailVO serviceDetail = new AfterServiceDetailVO();

    /**
     * Emits each new fee estimate from loadServiceFee or loadChargingStandards; the same value is
     * also written to serviceDetail's estimateAmt.
     */
    public MutableLiveData<BigDecimal> estimateAmount = new MutableLiveData<>();

    /**
     * Posted when a VIP lookup finishes without the dialog path; posted false when the lookup
     * fails.
     */
    public MutableLiveData<Boolean> vipStatus = new MutableLiveData<>();

    /**
     * Set to true after every save that returns an order.
     */
    public MutableLiveData<Boolean> saved = new MutableLiveData<>();

    /**
     * Null or empty means a new order (see isNewOrder); set by setOrderNum or from a successful
     * saveOrder response.
     */
    private String orderNum;

    /**
     * Returned by getDefaultTime and never changed in this class.
     */
    private String defaultTime = "23:59";

    /**
     * Whether the current service type can be covered by the VIP package; set by
     * updateVipAvailable for new orders, or from the pay status for existing ones.
     */
    private boolean vipAvailable;

    /**
     * Set to true after a data reset order is saved successfully.
     */
    public MutableLiveData<Boolean> dataResetDone = new MutableLiveData<>();
    /**
     * The four municipalities, whose addresses may arrive with an empty city; the first entry
     * doubles as the fallback city in loadServiceFee, so order matters.
     */
    String[] provinces = {"北京市", "上海市", "重庆市", "天津市"};
    /**
     * List view over provinces, built on first use by applyAddress or loadServiceFee.
     */
    List<String> provinceList = null;

    //region 初始化
    private void initDefaultValues() {
        String name = PrefUtils.getStoredString(MyApplication.getInstance(), "Name");

        serviceDetail.setClientName(name);
        serviceDetail.setUsername(name);
        serviceDetail.setTelephone(PrintDataManager.getInstance().getUserToken().getTelephone());
        serviceDetail.setServiceType("doorService");
        serviceDetail.setOrderStatus("unconfirmed");
        serviceDetail.setServiceTime("halfDay");
        // Branch fields are set only in branch mode; otherwise they keep whatever serviceDetail
        // already held.
        if (OwnerVO.getOwnerVO().usedBranchModel()) {
            serviceDetail.setBrnachId(OwnerVO.getOwnerVO().getMainBranchId());
            serviceDetail.setBrnachName("总店");
        }

        // Runs last so the address lands on the already-typed order; it passes false, so no fee
        // request is sent during initialisation.
        fillDefaultAddress();

    }

    /**
     * Applies the first enterprise address; with no addresses, the address fields are left
     * untouched.
     */
    private void fillDefaultAddress() {
        List<AddressVO> addressVOs = OwnerVO.getOwnerVO().getEnterpriseInfoVO().getAddressVOs();
        if (!ParseUtils.isEmptyList(addressVOs)) {
            applyAddress(addressVOs.get(0), false);
        }

    }
    //endregion

    //region 判断服务类型和状态



    public String getServiceTypeName() {
        return getServiceTypeLabel(false);
    }

    /**
     * With showTimes true returns the "count" wording used in the VIP-exhausted message, otherwise
     * the service name; dataReset has one label for both, and null or unknown types give an empty
     * string.
     */
    public String getServiceTypeLabel(boolean showTimes) {
        if (serviceDetail.getServiceType() == null) return "";
        switch (serviceDetail.getServiceType()) {
            case "doorService":
                return showTimes ? "上门次数" : "上门服务";
            case "dataReset":
                return "数据恢复服务";
            case "importService":
                return showTimes ? "导入次数" : "导入服务";
            case "exportService":
                return showTimes ? "导出次数" : "导出服务";
            case "importExportService":
                return showTimes ? "导入导出次数" : "导入导出服务";
            default:
                return "";
        }
    }

    /**
     * A null argument does not create a new object; it writes defaults into the current
     * serviceDetail via initDefaultValues.
     */
    public void setServiceDetail(AfterServiceDetailVO serviceDetailVO) {
        if (serviceDetailVO == null) {
            initDefaultValues();
        } else {
            this.serviceDetail = serviceDetailVO;
        }
    }

    /**
     * Recomputes vipAvailable from vipList for the current service type. Data reset orders return
     * at once and keep the previous value. Otherwise it starts from false and stays false when the
     * list is empty or no entry matches.
     */
    public void updateVipAvailable() {
        if (isDataReset()) {
            return;
        }
        vipAvailable = false;

        if (!SerializeUtils.isEmpty(vipList)) {
            String currentServiceType = serviceDetail.getServiceType();

            // The combined service needs both counts; for example import 2 and export 0 gives
            // false, import 1 and export 3 gives true.
            if ("importExportService".equals(currentServiceType)) {
                int importTimes = 0;
                int exportTimes = 0;

                // If the list holds several entries of one type, the last one seen sets that
                // count.
                for (VipVO vipVO : vipList) {
                    if ("importService".equals(vipVO.getServiceType())) {
                        importTimes = vipVO.getServiceCount();
                    }
                    if ("exportService".equals(vipVO.getServiceType())) {
                        exportTimes = vipVO.getServiceCount();
                    }
                }
                vipAvailable = importTimes > 0 && exportTimes > 0;
                return;
            }

            // For single services the first entry with the same type decides, and the loop stops
            // there.
            for (VipVO vipVO : vipList) {
                if (vipVO.getServiceType().equals(currentServiceType)) {
                    vipAvailable = vipVO.getServiceCount() > 0;
                    return;
                }
            }
        }
    }


    public boolean isDoorService() {
        return "doorService".equals(serviceDetail.getServiceType());
    }

    /**
     * True for both the export-only and the combined import-export service.
     */
    public boolean isExportService() {
        return "exportService".equals(serviceDetail.getServiceType()) || "importExportService".equals(serviceDetail.getServiceType());
    }

    public boolean isOtherFile() {
        return "other".equals(serviceDetail.getFileType());
    }

    public boolean isImportService() {
        return "importService".equals(serviceDetail.getServiceType());
    }

    public boolean isNewOrder() {
        return TextUtils.isEmpty(orderNum);
    }

    public boolean isDataReset() {
        return "dataReset".equals(serviceDetail.getServiceType());
    }

    /**
     * Data reset counts as paid only when the status is exactly "paid"; other types count as paid
     * for any status other than "unpaid", including null.
     */
    public boolean isPaid() {

        if (isDataReset()) return "paid".equals(serviceDetail.getPayStatus());
        return !"unpaid".equals(serviceDetail.getPayStatus());
    }

    public boolean isFinished() {

        // True only for the exact "finished" status.
        return !TextUtils.isEmpty(serviceDetail.getOrderStatus()) && "finished".equals(serviceDetail.getOrderStatus());
    }

    public boolean isInProgress() {

        // Any non-empty status outside unconfirmed, refused, withdrew and draft counts as in
        // progress, but data reset orders never do.
        return !TextUtils.isEmpty(serviceDetail.getOrderStatus())
                && !"unconfirmed".equals(serviceDetail.getOrderStatus())
                && !"refused".equals(serviceDetail.getOrderStatus())
                && !"withdrew".equals(serviceDetail.getOrderStatus())
                && !isDataReset()
                && !"draft".equals(serviceDetail.getOrderStatus());
    }

    public boolean isRefused() {
        return "refused".equals(serviceDetail.getOrderStatus());
    }


    public boolean isVipAvailable() {
        return vipAvailable;
    }

    public boolean hasAssessStatus() {
        return !TextUtils.isEmpty(serviceDetail.getAssessStatus());
    }

    //endregion
//region 网络访问
    public MutableLiveData<AfterServiceDetailVO> loadDetail() {
        MutableLiveData<AfterServiceDetailVO> result = new MutableLiveData<>();
        DialogHelper.getInstance().showLoadingDialog(true);
        // String.valueOf turns a null orderNum into the text "null" in the path.
        String path = RequestHelper.getApiUrlWithToken(UrlUtils.fillPathParam("/afterSalesService/detail/{orderNum}", String.valueOf(orderNum)));

        ApiClient.getInstance().getService(AfterServiceApi.class)
                .getDetail(path)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new HttpResponseObserver<AfterServiceDetailVO>() {
            @Override
            public void onFailure(Throwable throwable, int i) {
                DialogHelper.getInstance().dismissLoadingDialog();
            }

            @Override
            public void onSuccess(AfterServiceDetailVO afterServiceDetailVO) {
                DialogHelper.getInstance().dismissLoadingDialog();
                if (afterServiceDetailVO != null) {
                    serviceDetail = afterServiceDetailVO;
                    result.setValue(afterServiceDetailVO);
                }
                // With orderNum set, this takes loadVipInfo's existing-order branch, which reads
                // the pay status of the detail just loaded.
                loadVipInfo(false);

            }
        });
        return result;
    }

    /**
     * Requests the charging standards for the current service type, caches them, and posts the
     * list, or null on failure. For new orders, when the first entry is not door service, that
     * entry's fee becomes the estimate; door service estimates come from loadServiceFee instead.
     */
    public MutableLiveData<List<ChargingStandardVO>> loadChargingStandards() {
        MutableLiveData<List<ChargingStandardVO>> result = new MutableLiveData<>();

        String path = RequestHelper.getApiUrlWithToken("/afterSalesService/charging/standard");
        Map<String, String> body = new HashMap<>();

        body.put("serviceType", serviceDetail.getServiceType());

        RequestBody requestBody = toRequestBody(body);

        com.zalvania.base.http.ApiClient.getInstance().getService(AfterServiceApi.class).getChargingStandards(path, requestBody).compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new HttpResponseObserver<List<ChargingStandardVO>>() {
                    @Override
                    public void onFailure(Throwable e, int code) {
                        LogUtils.logInfo(">>> error loadSalesServiceFeeStandard");
                        result.setValue(null);
                    }

                    @Override
                    public void onSuccess(List<ChargingStandardVO> serviceFeeStandardVOList) {
                        chargingStandards = serviceFeeStandardVOList;

                        result.setValue(serviceFeeStandardVOList);

                        // Existing orders keep the estimate they already have.
                        if (isNewOrder() && !ParseUtils.isEmptyList(serviceFeeStandardVOList)) {
                            String serviceType = serviceFeeStandardVOList.get(0).getServiceType();
                            //非上门服务，设置预估费用
                            if (!TextUtils.isEmpty(serviceType) && !"doorService".equals(serviceType)) {
                                BigDecimal bigFee = new BigDecimal(serviceFeeStandardVOList.get(0).getFee());
                                serviceDetail.setEstimateAmt(bigFee);
                                estimateAmount.setValue(bigFee);
                            }
                        }
                    }
                });
        return result;
    }

    /**
     * Requests a fresh order number and stores it on serviceDetail only; the orderNum field is not
     * touched, so isNewOrder keeps returning true. Posts serviceDetail on success and null on
     * failure.
     */
    public MutableLiveData<AfterServiceDetailVO> loadOrderNum() {
        MutableLiveData<AfterServiceDetailVO> result = new MutableLiveData<>();
        String path = RequestHelper.getApiUrlWithToken("/afterSalesService/getOrderNum");


        com.zalvania.base.http.ApiClient.getInstance().getService(AfterServiceApi.class)
                .getStatus(path)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new HttpResponseObserver<String>
                        () {
                    @Override
                    public void onFailure(Throwable e, int code) {
                        result.setValue(null);

                    }

                    @Override
                    public void onSuccess(String orderNum) {
                        serviceDetail.setOrderNum(orderNum);
                        result.setValue(serviceDetail);
                    }
                });
        return result;
    }

    /**
     * New orders fetch the VIP list and run updateVipAvailable. With showDialog, the returned
     * LiveData gets true when VIP covers the service; if not, a dialog opens whose OK button falls
     * back to fee loading and posts vipStatus, while its buy button posts false. Without
     * showDialog the fee is loaded when VIP is unavailable and vipStatus is posted. Only the
     * showDialog path ever posts to the returned LiveData.
     */
    public MutableLiveData<Boolean> loadVipInfo(boolean showDialog) {
        MutableLiveData<Boolean> result = new MutableLiveData<>();

        if (isNewOrder()) {
            String path = RequestHelper.getApiUrlWithToken("/afterSalesService/getVipInfo");
            com.zalvania.base.http.ApiClient.getInstance().getService(AfterServiceApi.class).getVipList(path).compose(RxSchedulers.ioToMainTransformer())
                    .subscribe(new HttpResponseObserver<List<VipVO>>() {
                        @Override
                        public void onFailure(Throwable e, int code) {
                            // vipAvailable keeps its previous value here, even though vipStatus
                            // reports false.
                            vipStatus.setValue(false);
                            if (showDialog) {
                                // Posting true lets a caller waiting on the dialog path go on even
                                // though the lookup failed.
                                result.setValue(true);
                            }
                        }

                        @Override
                        public void onSuccess(List<VipVO> vipVOS) {
                            vipList = vipVOS;
                            updateVipAvailable();

                            if (showDialog) {

                                if (!vipAvailable) {
                                    String message = "您的VIP包剩余" + getServiceTypeLabel(true) + "已使用完成，请刷新页面，或者立即购买。";

                                    DialogBuilder builder = DialogBuilder.newDialogBuilder()
                                            .setMessage(message)
                                            .setDarker(true)
                                            .setGravity(Gravity.CENTER)
                                            .setNegativeButtonResText(R.string.ok)
                                            .setPositiveButtonResText(R.string.quick_buy)
                                            .setOnClickNegativeListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {

                                                    // Both fee sources are asked so door service and
                                                    // other types each get an estimate.
                                                    loadServiceFee();
                                                    loadChargingStandards();

                                                    vipStatus.setValue(vipAvailable);
                                                }
                                            })
                                            .setOnClickPositiveListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    result.setValue(false);
                                                }
                                            });

                                    // Shown on the activity at the top of the stack, not on a
                                    // context passed in.
                                    MessageDialogFactory.newDialog(ActivityStackManager.getInstance().getTopActivity(), builder).show();
                            } else {
                                    result.setValue(true);
                                }
                            } else {

                                if (!vipAvailable) {
                                    loadServiceFee();
                                    loadChargingStandards();
                                }
                                vipStatus.setValue(vipAvailable);
                            }

                        }
                    });

        } else {
            // Existing orders skip the VIP request: only a "vipFree" pay status counts as VIP, and
            // any other status loads the charging standards for display.
            vipAvailable = "vipFree".equals(serviceDetail.getPayStatus());
            if (!vipAvailable) {
                loadChargingStandards();
            }
            vipStatus.setValue(vipAvailable);
        }

        return result;
    }

    /**
     * Mutates and sends the given order. On success the response replaces serviceDetail and sets
     * orderNum, so isNewOrder turns false, then result, saved and, for data reset, dataResetDone
     * are posted. A null response only shows a failure toast; a network failure shows the
     * exception message. Neither posts to result.
     */
    public MutableLiveData<AfterServiceDetailVO> saveOrder(AfterServiceDetailVO serviceDetailVO) {
        // The check reads the view model's serviceDetail, not the argument, so both must hold the
        // same service type for the draft status to be right.
        if (isDataReset()) {
            serviceDetailVO.setOrderStatus("draft");
        }

        // Runs on every save, so the four cleared fields are never sent from here.
        clearAssessFields(serviceDetailVO);
        MutableLiveData<AfterServiceDetailVO> result = new MutableLiveData<>();
        ApiClient.getInstance().getService(AfterServiceApi.class)
                .submitDetail(RequestHelper.getApiUrlWithToken("/afterSalesService/save"), toRequestBody(serviceDetailVO))
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new HttpResponseObserver<AfterServiceDetailVO>
                        () {
                    @Override
                    public void onFailure(Throwable e, int code) {
                        ToastUtils.showShortToastNoContext(e.getMessage());
                    }

                    @Override
                    public void onSuccess(AfterServiceDetailVO serviceDetailVO) {
                        if (serviceDetailVO != null) {
                            ToastUtils.showShortToastNoContext("保存成功");
                            serviceDetail = serviceDetailVO;
                            orderNum = serviceDetailVO.getOrderNum();
                            result.setValue(serviceDetailVO);

                            saved.setValue(true);

                            if (isDataReset()) {
                                dataResetDone.setValue(true);
                            }
                        } else {
                            ToastUtils.showShortToastNoContext("保存失败");
                        }
                    }
                });
        return result;
    }

    /**
     * Copies the address id and full text into serviceDetail, then stores a ServiceAddressVO copy.
     * A null address changes nothing. The fee is recomputed only when asked and VIP does not cover
     * the service.
     */
    public void applyAddress(com.zalvania.base.common.bean.AddressVO address, boolean loadServiceFee) {
        if (address != null) {
            serviceDetail.setAddressId(address.getId());
            serviceDetail.setAddressStr(address.getFullAddress());
            if (ParseUtils.isEmptyList(provinceList)) {
                provinceList = Arrays.asList(provinces);
            }

            // For a municipality with no city the province is copied into city; this changes the
            // caller's AddressVO as well.
            if (provinceList.contains(address.getProvince()) && TextUtils.isEmpty(address.getCity())) {
                //4个直辖市，城市为空
                address.setCity(address.getProvince());
            }

            // The JSON round trip copies fields with matching names into the service address type,
            // which loadServiceFee later reads for city and province.
            serviceDetail.setAddressVO(GsonUtils.fromJson2(GsonUtils.toJson2(address), ServiceAddressVO.class));

            if (loadServiceFee && !isVipAvailable()) {
                loadServiceFee();
            }
        }
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    /**
     * Stores date and time apart and also joined by one space as the wish date, so ("D", "T")
     * gives "D T".
     */
    public void setDoorDateTime(String date, String time) {
        serviceDetail.setDoorDate(date);
        serviceDetail.setDoorTime(time);
        serviceDetail.setWishDateStr(date + " " + time);
    }

    public void setFileType(String type) {
        serviceDetail.setFileType(type);
    }

    public void setResetDate(String date) {
        serviceDetail.setResetDate(date);
    }

    public void setServiceTime(String time) {
        serviceDetail.setServiceTime(time);
    }

    public void setServiceType(String type) {
        serviceDetail.setServiceType(type);
    }

    /**
     * Swaps the contact fields to the branch owner and applies the branch's first address with a
     * fee refresh. Without addresses the address fields are cleared and no fee request is made.
     * Branch id and name are not changed here.
     */
    public void applyBranch(BranchCacheVO branchCacheVO) {
        serviceDetail.setClientName(branchCacheVO.getBranchOwnerByName());
        serviceDetail.setUsername(branchCacheVO.getBranchOwnerBy());
        serviceDetail.setTelephone(branchCacheVO.getBranchOwnerByTelephone());
        if (!ParseUtils.isEmptyList(branchCacheVO.getAddressVOList())) {
            // List elements are cast to AddressVO before use.
            applyAddress((AddressVO) branchCacheVO.getAddressVOList().get(0), true);
        } else {
            serviceDetail.setAddressId(null);
            serviceDetail.setAddressStr("");
            serviceDetail.setAddressVO(null);
        }
    }

    /**
     * Sends the cancel request for orderNum behind a loading dialog. Only a true response marks
     * the order withdrew locally and posts it; false, null or a failure posts nothing.
     */
    public MutableLiveData<AfterServiceDetailVO> cancelOrder() {
        MutableLiveData<AfterServiceDetailVO> result = new MutableLiveData<>();

        DialogHelper.getInstance().showLoadingDialog(false);
        String path = RequestHelper.getApiUrlWithToken(UrlUtils.fillPathParam("/afterSalesService/cancel/{orderNum}", orderNum));

        ApiClient.getInstance().getService(AfterServiceApi.class)
                .checkEnabled(path)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new HttpResponseObserver<Boolean>() {

                    @Override
                    public void onFailure(Throwable throwable, int i) {
                        DialogHelper.getInstance().dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        DialogHelper.getInstance().dismissLoadingDialog();
                        if (aBoolean != null && aBoolean) {
                            serviceDetail.setOrderStatus("withdrew");
                            result.setValue(serviceDetail);
                        }
                    }
                });
        return result;
    }

    /**
     * For a municipality with an empty city, rebuilds the full address as province + district +
     * detail and copies the province into city; it stops at the first match, and other addresses
     * are left unchanged.
     */
    public void fillProvinceAddress(AddressVO addressVO) {
        for (int i = 0; i < provinces.length; i++) {
            if (provinces[i].equals(addressVO.getProvince()) && TextUtils.isEmpty(addressVO.getCity())) {
                //4个直辖市，城市为空
                addressVO.setFullAddress(addressVO.getProvince() + addressVO.getDistrict() + addressVO.getAddressDetail());
                addressVO.setCity(addressVO.getProvince());
                break;
            }
        }
    }

    /**
     * Sets assess status, operator telephone, content and pay time to null on the order about to
     * be sent; the blocks with an empty body change nothing.
     */
    void clearAssessFields(AfterServiceDetailVO serviceDetailVO) {
        if (!TextUtils.isEmpty(serviceDetailVO.getAssessStatus())) {
        }

        if (!TextUtils.isEmpty(serviceDetailVO.getOperatorTelephone())) {
        }

        if (!TextUtils.isEmpty(serviceDetailVO.getContent())) {
        }

        if (!TextUtils.isEmpty(serviceDetailVO.getPayTime())) {
        }

        serviceDetailVO.setAssessStatus(null);
        serviceDetailVO.setOperatorTelephone(null);
        serviceDetailVO.setContent(null);
        serviceDetailVO.setPayTime(null);
    }

//endregion

    //region 工具方法，计算FeeStandard
    public List<ChargingStandardVO> getChargingStandards() {
        return chargingStandards;
    }

    public String getDefaultTime() {
        return defaultTime;
    }

    /**
     * Serialises any object to a JSON request body through RequestHelper; used for maps, orders
     * and fee queries alike.
     */
    public RequestBody toRequestBody(Object serviceDetailVO) {
        return RequestHelper.toJsonBody(serviceDetailVO);
    }

    /**
     * Requests a fee estimate from the server. It runs only for door service, data reset or an
     * unset service type, and door service also needs an address. Failures and null fees leave the
     * current estimate in place.
     */
    public void loadServiceFee() {
        // For example an importService order returns here, since its estimate comes from
        // loadChargingStandards.
        if (!TextUtils.isEmpty(serviceDetail.getServiceType()) && !isDoorService() && !isDataReset()) {
            return;
        }

        if (isDoorService() && serviceDetail.getAddressVO() == null) {
            return;
        }

        ChargingStandardQueryVO vo = new ChargingStandardQueryVO();

        //通过地址，获取标准的城市名，“北京市”，“上海市”。。。。

        if (isDoorService()) {
            String city = serviceDetail.getAddressVO().getCity();

            // Municipality addresses may lack a city, so the province stands in for it, e.g.
            // province 北京市 with an empty city gives city 北京市.
            if (TextUtils.isEmpty(city)) {
                if (ParseUtils.isEmptyList(provinceList)) {
                    provinceList = Arrays.asList(provinces);
                }

                if (provinceList.contains(serviceDetail.getAddressVO().getProvince())) {
                    city = serviceDetail.getAddressVO().getProvince();

                }
            }

            // When neither city nor a municipality province is known, provinces[0] is sent so the
            // request still has a city.
            if (TextUtils.isEmpty(city)) {
                LogUtils.logInfo(">>> city is empty!");
                //城市仍为空时，默认取第一个直辖市
                city = provinces[0];
            }

            vo.setCity(city);
            vo.setDayType(serviceDetail.getServiceTime());
        }

        // May be null when the service type was never set; the query is sent anyway.
        vo.setServiceType(serviceDetail.getServiceType());


        ApiClient.getInstance().getService(AfterServiceApi.class)
                .computeFee(RequestHelper.getApiUrlWithToken("/afterSalesService/charging/standard/fee"), toRequestBody(vo))
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new HttpResponseObserver<BigDecimal>
                        () {
                    @Override
                    public void onFailure(Throwable e, int code) {

                    }

                    @Override
                    public void onSuccess(BigDecimal fee) {

                        if (fee != null) {
                            serviceDetail.setEstimateAmt(fee);
                            estimateAmount.setValue(fee);
                        }
                    }
                });
    }

    //endregion

    public AfterServiceDetailVO getServiceDetail() {
        return serviceDetail;
    }

    /**
     * Maps a star key to 1 to 5, e.g. "threeStar" gives 3; null, empty or unknown keys give 0.
     */
    public int starsToScore(String label) {
        if (!TextUtils.isEmpty(label)) {
            if (label.equals("oneStar")) return 1;
            if (label.equals("twoStar")) return 2;
            if (label.equals("threeStar")) return 3;
            if (label.equals("fourStar")) return 4;
            if (label.equals("fiveStar")) return 5;
        }

        return 0;
    }

    /**
     * Uses the same star keys as starsToScore but returns display text; unknown keys give an empty
     * string.
     */
    public String starsToLabel(String label) {
        if (!TextUtils.isEmpty(label)) {
            if (label.equals("oneStar")) return "非常差";
            if (label.equals("twoStar")) return "差";
            if (label.equals("threeStar")) return "一般";
            if (label.equals("fourStar")) return "好";
            if (label.equals("fiveStar")) return "非常好";
        }

        return "";
    }

    public String getServiceTime() {
        return serviceDetail.getServiceTime();
    }

    /**
     * Builds the six file type choices, pairing each display label with the value stored on the
     * order, and marks the one equal to the current file type; the loop bound 6 matches both array
     * lengths.
     */
    public List<AfterServiceSelectedVO> getFileTypeOptions() {

        List<AfterServiceSelectedVO> result = new ArrayList<>();
        String[] labels = {"Excel", "Word", "手写", "PDF", "图片", "其他"};
        String[] values = {"Excel", "Word", "handwritten", "pdf", "picture", "other"};

        AfterServiceSelectedVO vo;
        for (int i = 0; i < 6; i++) {
            vo = new AfterServiceSelectedVO();
            vo.setName(labels[i]);
            vo.setType(values[i]);
            if (values[i].equals(serviceDetail.getFileType())) {
                vo.setSelected(true);
            }
            result.add(vo);
        }

        return result;
    }

    /**
     * Values whose label differs are mapped to their label, "other" returns the free-text type the
     * user typed, and any other value such as "Excel" is returned as is.
     */
    public String getFileTypeLabel() {
        if (!TextUtils.isEmpty(serviceDetail.getFileType())) {
            switch (serviceDetail.getFileType()) {
                case "handwritten":
                    return "手写";
                case "pdf":
                    return "PDF";
                case "picture":
                    return "图片";
                case "other":
                    return serviceDetail.getFileTypeOther();

                default:
                    return serviceDetail.getFileType();

            }
        }
        return "";
    }

    /**
     * The index follows getServiceTimeOptions order (allDay 0, halfDay 1); null and unknown values
     * fall back to 0.
     */
    public int getServiceTimeIndex() {
        if (serviceDetail.getServiceTime() == null) return 0;
        switch (serviceDetail.getServiceTime()) {
            case "allDay":
                return 0;
            case "halfDay":
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Null or unknown service times give an empty label.
     */
    public String getServiceTimeLabel() {
        if (serviceDetail.getServiceTime() == null) return "";
        switch (serviceDetail.getServiceTime()) {
            case "allDay":
                return "一天";
            case "halfDay":
                return "半天";
            default:
                return "";
        }
    }

    /**
     * Values are the strings stored in serviceTime and sent as dayType in loadServiceFee, so they
     * must match those checks; the array order must match getServiceTimeIndex.
     */
    public List<AfterServiceSelectedVO> getServiceTimeOptions() {

        List<AfterServiceSelectedVO> result = new ArrayList<>();
        String[] labels = {"一天", "半天"};

        //以下几个属性值，不要随便修改！！！
        String[] values = {"allDay", "halfDay"};

        AfterServiceSelectedVO vo;
        for (int i = 0; i < labels.length; i++) {
            vo = new AfterServiceSelectedVO();
            vo.setName(labels[i]);
            vo.setType(values[i]);
            if (values[i].equals(serviceDetail.getServiceTime())) {
                vo.setSelected(true);
            }
            result.add(vo);
        }

        return result;
    }

    /**
     * Offers only door service and data reset, although the label helpers also handle the import
     * and export types.
     */
    public List<AfterServiceSelectedVO> getServiceTypeOptions() {
        List<AfterServiceSelectedVO> result = new ArrayList<>();
        String[] labels = {"上门服务", "数据恢复服务"};

        //以下几个属性值，不要随便修改！！！
        String[] values = {"doorService", "dataReset"};

        AfterServiceSelectedVO vo;
        for (int i = 0; i < labels.length; i++) {
            vo = new AfterServiceSelectedVO();
            vo.setName(labels[i]);
            vo.setType(values[i]);
            if (values[i].equals(serviceDetail.getServiceType())) {
                vo.setSelected(true);
            }
            result.add(vo);
        }

        return result;
    }

}
