/*
 * Sends cloud print jobs and builds their request objects through one shared instance. Order
 * prints are assembled by buildPrintOrder or buildBatchPrintOrder from the cached print settings
 * in PrintDataManager and are posted by sendCloudPrint. printViaRemoteUsers also calls
 * sendCloudPrint after it fills in the remote print users from the client statement settings.
 * Third-party printers are listed with getPrinterInfoList and are sent a page URL through
 * sendThirdPartyPrint or its two single-printer wrappers. Requests run on the io scheduler and
 * report back on the main thread through toasts, LiveData values or refresh events on RxBus or
 * EventBus.
 */
package com.dorbelia.mobile.utility.print;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.bean.RefreshByPrint;
import com.dorbelia.mobile.bean.me.CloudPrinterInfoVO;
import com.dorbelia.mobile.bean.print.CloudResultVo;
import com.dorbelia.mobile.module.user.setting.print.vo.ThirdPrinterCfgQueryVO;
import com.dorbelia.mobile.net.DynamicUrlApi;
import com.dorbelia.mobile.net.RequestHelper;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.DialogHelper;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.common.bean.crm.owner.BaseCloudPrintVO;
import com.zalvania.base.common.bean.crm.owner.CloudPrintOrderVO;
import com.zalvania.base.common.bean.crm.owner.OwnerALLPrintVO;
import com.zalvania.base.common.bean.crm.owner.OwnerOtherUpdateVO;
import com.zalvania.base.common.bean.crm.owner.OwnerOtherVO;
import com.zalvania.base.common.bean.crm.owner.OwnerPrintParamVO;
import com.zalvania.base.common.bean.crm.owner.OwnerPrintVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.RemotePrintUser;
import com.zalvania.base.common.bean.print.ThirdCloudPrintVO;
import com.zalvania.base.http.ApiClient;
import com.zalvania.base.http.retrofit.HttpResponse;
import com.zalvania.base.http.retrofit.HttpResponseObserver;
import com.zalvania.base.http.retrofit.RxSchedulers;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.util.RxBus;
import com.zalvania.base.widget.utils.Base64Utils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CloudPrintTool {

    /**
     * Created lazily by getInstance; it is the class's only field, so the shared instance carries
     * no per-job state.
     */
    private static CloudPrintTool instance;


    /**
     * 打印类型：订单、报表、产品、往来单位、批量订单
     */
    public enum PRINT_TYPE {PRINT_ORDER, PRINT_REPORT, PRINT_PRODUCT, PRINT_CLIENT, PRINT_BATCH_ORDER}

    /**
     * 获取 实例对象。
     *
     * @return 实例对象
     */
    public static CloudPrintTool getInstance() {
        // The outer check skips locking once the instance exists; the inner check under the class
        // lock stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (CloudPrintTool.class) {
                if (instance == null) {
                    instance = new CloudPrintTool();
                }
            }
        }
        return instance;
    }


    private LifecycleProvider<Lifecycle.Event> getLifecycleProvider(BaseActivity context) {
        return context.getLifecycleProvider();
    }

    /**
     * Maps remote print users to their ids in list order, but returns null rather than an empty
     * list when the input is null or empty. Callers therefore test for null: the build methods
     * return null and printViaRemoteUsers shows a hint.
     */
    private List<Long> extractUserIds(List<RemotePrintUser> users) {
        List<Long> userIds = null;
        if (users != null && !users.isEmpty()) {
            userIds = new ArrayList<>();
            for (RemotePrintUser remotePrintUser : users) {
                userIds.add(remotePrintUser.getId());
            }
        }
        return userIds;
    }

    /**
     * Shows the throwable's message as a short toast on the foreground activity; does nothing when
     * the error is null or no activity is in front.
     */
    protected void showError(Throwable e) {
        if (e != null) {
            Activity currentActivity = AppContextHolder.getInstance().getCurrentActivity();
            if (currentActivity != null) {
                ToastUtils.showShortToastWithFallback(currentActivity, e.getMessage());
            }
        }
    }



    /**
     * 发送云打印请求
     *
     * @param type        打印类型
     * @param cloudPrintVO 可打印/云打印参数
     */
    public void sendCloudPrint(PRINT_TYPE type, BaseCloudPrintVO cloudPrintVO) {
        // A null payload sends nothing and gives no feedback.
        if (cloudPrintVO == null) return;
        // 按打印类型选择接口
        String url = RequestHelper.getApiUrlWithToken("/cloud/print");
        switch (type) {
            case PRINT_CLIENT:
                url = RequestHelper.getApiUrlWithToken("/cloud/print/client");
                break;
            case PRINT_REPORT:
                url = RequestHelper.getApiUrlWithToken("/cloud/print/report");
                break;
            case PRINT_PRODUCT:
                url = RequestHelper.getApiUrlWithToken("/cloud/print/prod");
                break;
            case PRINT_BATCH_ORDER:
                url = RequestHelper.getApiUrlWithToken("/cloud/print/batch");
                break;
        }

        // Without a foreground BaseActivity the method returns before any request is made, so the
        // print is dropped with no message.
        Activity context = AppContextHolder.getInstance().getCurrentActivity();
        if (context == null) return;
        if (!(context instanceof BaseActivity)) {
            return;
        }
        getLifecycleProvider((BaseActivity) AppContextHolder.getInstance().getCurrentActivity());

        // The payload goes out as a JSON body, and the full JSON is also written to the log under
        // the tag TAG.
        String cloudPrintVOStr = GsonUtils.toJson2(cloudPrintVO);
        LogUtils.logTaggedEvent("TAG", "--- cloudPrintVO == " + cloudPrintVOStr);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), cloudPrintVOStr);
        ApiClient.getInstance()
                .getService(DynamicUrlApi.class)
                .postUpdateFlag(url, requestBody)
                .compose(RxSchedulers.<HttpResponse<Boolean>>ioToMainTransformer())
                .subscribe(new HttpResponseObserver<Boolean>() {
                    @Override
                    public void onFailure(Throwable e, int code) {
                        // The activity is looked up again when the result arrives rather than
                        // captured at send time. An empty error message falls back to the generic
                        // cloud print failure string.
                        Context context = AppContextHolder.getInstance().getCurrentActivity();
                        if (TextUtils.isEmpty(e.getMessage())) {
                            ToastUtils.showShortToastWithFallback(context, AppContextHolder.getContext(context).getString(R.string.str_cloud_print_fail));
                        } else {
                            ToastUtils.showShortToastWithFallback(context, e.getMessage());
                        }

                    }

                    @Override
                    public void onSuccess(Boolean response) {
                        Activity activity = AppContextHolder.getInstance().getCurrentActivity();
                        // Only an explicit true counts as success and posts a TYPE_CLOUD_SUCCESS
                        // CloudResultVo on RxBus; false or a null result shows the failure toast
                        // and posts nothing.
                        if (response != null && response) {
                            ToastUtils.showShortToastWithFallback(activity, AppContextHolder.getContext(activity).getString(R.string.str_print_success));
                            //打印成功后通知刷新用户打印状态标记
                            RxBus.getInstance().post(new CloudResultVo<>("TYPE_CLOUD_SUCCESS", new Object()));
                        } else {
                            ToastUtils.showShortToastWithFallback(activity, AppContextHolder.getContext(activity).getString(R.string.str_cloud_print_fail));
                        }
                    }
                });
    }

    /**
     * Builds one request for several orders, always as a PDF under the fixed report name
     * OrderPrintBatch. The fast print flag comes from the cached sales print settings and is false
     * when there are none. Returns null before building anything when no remote print users are
     * given.
     */
    public CloudPrintOrderVO buildBatchPrintOrder(String printTemplate, List<RemotePrintUser> remotePrintUsers,
                                                  List<Long> orderIds, String orderType,
                                                  long templateId, String reportName, List<String> orderCreateName,
                                                  OwnerPrintVO vo, boolean useCustomExcelTmpl, List<String> orderOwnBy) {
        OwnerPrintParamVO salesPrintInfo = PrintDataManager.getInstance().getPrintInfo(MyApplication.getInstance()).getSales();
        boolean fastPrintFlag = false;
        if (salesPrintInfo != null) {
            fastPrintFlag = salesPrintInfo.isFastPrintFlag();
        }
        List<Long> printUserIds = extractUserIds(remotePrintUsers);
        if (printUserIds == null) return null;
        CloudPrintOrderVO cloudPrintOrderVO = new CloudPrintOrderVO();
        cloudPrintOrderVO.setBatchPrintFlag(true);
        cloudPrintOrderVO.setFastPrintFlag(fastPrintFlag);
        cloudPrintOrderVO.setCustomExcelTmplFlag(useCustomExcelTmpl);
        cloudPrintOrderVO.setReportName("OrderPrintBatch");
        cloudPrintOrderVO.setOrderType(reportName);
        cloudPrintOrderVO.setOrderIds(orderIds);
        cloudPrintOrderVO.setOrderNumber(orderType);
        cloudPrintOrderVO.setPrintType("pdf");
        cloudPrintOrderVO.setBase64PrintJson(Base64Utils.encode(GsonUtils.toJson2(vo)));
        cloudPrintOrderVO.setPrintUsers(printUserIds);
        // A templateId of 0 means none was chosen and leaves the template id unset on the request.
        if (templateId != 0) {
            cloudPrintOrderVO.setTemplateId(templateId);
        }
        cloudPrintOrderVO.setPdfName(printTemplate);
        cloudPrintOrderVO.setOrderCreateBy(orderCreateName);
        cloudPrintOrderVO.setOrderOwnBy(orderOwnBy);
        return cloudPrintOrderVO;
    }

    /**
     * Builds a request for one order. orderIds holds a single numeric id that Long.parseLong turns
     * into a one-element list, throwing NumberFormatException for text that isn't a number. The
     * creator and owner names are wrapped in one-element lists. Like the batch builder, it reads
     * the fast print flag from the sales settings and returns null when there are no remote print
     * users.
     */
    public CloudPrintOrderVO buildPrintOrder(String printTemplate, List<RemotePrintUser> remotePrintUsers,
                                             String orderIds, String orderNumber,
                                             String reportName, long templateId, String orderType, String orderCreateName ,
                                             OwnerPrintVO vo, boolean useCustomExcelTmpl, String orderOwnBy) {
        List<Long> ids = new ArrayList<>();
        ids.add(Long.parseLong(orderIds));
        List<String> orderCreateNameList = new ArrayList<>();
        orderCreateNameList.add(orderCreateName);
        OwnerPrintParamVO salesPrintInfo = PrintDataManager.getInstance().getPrintInfo(MyApplication.getInstance()).getSales();
        boolean fastPrintFlag = false;
        if (salesPrintInfo != null) {
            fastPrintFlag = salesPrintInfo.isFastPrintFlag();
        }
        List<Long> printUserIds = extractUserIds(remotePrintUsers);
        if (printUserIds == null) return null;
        CloudPrintOrderVO cloudPrintOrderVO = new CloudPrintOrderVO();
        cloudPrintOrderVO.setFastPrintFlag(fastPrintFlag);
        cloudPrintOrderVO.setCustomExcelTmplFlag(useCustomExcelTmpl);
        cloudPrintOrderVO.setBatchPrintFlag(false);
        // Templates that PrintUrlBuilder.isThermalPrint reports as thermal for reportName use the
        // OrderPrintBT report; all others use OrderPrint.
        boolean thermalPrint = PrintUrlBuilder.isThermalPrint(reportName, false);
        if (thermalPrint) {
            cloudPrintOrderVO.setReportName("OrderPrintBT");
        } else {
            cloudPrintOrderVO.setReportName("OrderPrint");
        }
        cloudPrintOrderVO.setOrderType(orderType);
        cloudPrintOrderVO.setOrderIds(ids);
        cloudPrintOrderVO.setOrderNumber(orderNumber);
        // The print VO is sent as Base64-encoded JSON inside the request, not as nested JSON.
        cloudPrintOrderVO.setBase64PrintJson(Base64Utils.encode(GsonUtils.toJson2(vo)));
        cloudPrintOrderVO.setPrintUsers(printUserIds);
        if (templateId != 0) {
            cloudPrintOrderVO.setTemplateId(templateId);
        }
        cloudPrintOrderVO.setPdfName(printTemplate);
        cloudPrintOrderVO.setOrderCreateBy(orderCreateNameList);
        // An empty owner falls back to the creator name: owner "" with creator "A" gives the owner
        // list ["A"]. When both are empty, the list holds the original owner value.
        if (TextUtils.isEmpty(orderOwnBy) && !TextUtils.isEmpty(orderCreateName)) {
            orderOwnBy = orderCreateName;
        }
        List<String> orderOwnByList = new ArrayList<>();
        orderOwnByList.add(orderOwnBy);
        cloudPrintOrderVO.setOrderOwnBy(orderOwnByList);
        return cloudPrintOrderVO;
    }

    /**
     * Collects printer ids in list order for sendThirdPartyPrint. The list must not be null; an
     * empty list gives an empty result.
     */
    public List<Long> extractPrinterIds(List<CloudPrinterInfoVO.PrinterInfo> list) {
        List<Long> printerVOIDList = new ArrayList<>();
        for (CloudPrinterInfoVO.PrinterInfo tmpPrinterInfo : list) {
            printerVOIDList.add(tmpPrinterInfo.getId());
        }
        return printerVOIDList;
    }



    /**
     * 使用远程打印
     *
     * @return true, 使用远程打印
     */
    public boolean printViaRemoteUsers(PRINT_TYPE type, BaseCloudPrintVO cloudPrintVO) {
        // Decides from the cached client statement settings whether this print goes through remote
        // print users. Returns false when those settings are missing or when either the print
        // assistant flag or the remote print flag is off, which leaves printing to the caller.
        // Returns true whenever both flags are on, even with no remote users configured; in that
        // case it only shows a hint and sends nothing.
        OwnerALLPrintVO ownerALLPrintVO = PrintDataManager.getInstance().getPrintInfo(MyApplication.getInstance());
        if (ownerALLPrintVO == null) return false;
        OwnerPrintParamVO clientStatementParamVO = ownerALLPrintVO.getClientStatement();
        if (clientStatementParamVO == null) return false;
        boolean useRemotePrint = clientStatementParamVO.isPrintAsstFlag()
                && clientStatementParamVO.isRemotePrintFlag();
        if (useRemotePrint) {
            List<Long> printUserIds = extractUserIds(clientStatementParamVO.getRemoteUsers());
            if (printUserIds == null || printUserIds.isEmpty()) {
                Context context = AppContextHolder.getInstance().getCurrentActivity();
                ToastUtils.showShortToast(context, context.getResources().getString(R.string.print_remote_user_empty_hint));
            } else {
                // The user ids are written into the caller's VO before sending, so that object
                // still carries them afterwards.
                cloudPrintVO.setPrintUsers(printUserIds);
                sendCloudPrint(type, cloudPrintVO);
            }
            return true;
        }
        return false;
    }



    /**
     * 将对象序列化为 okhttp JSON请求体
     *
     * @param o  待序列化对象
     * @return 文本请求体
     */
    protected RequestBody toJsonBody(Object o) {
        // Builds the same JSON body that sendCloudPrint creates inline; the remaining requests use
        // this helper.
        return RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson2(o));
    }

    /**
     * 获取三方打印机 列表
     */
    public MutableLiveData<CloudPrinterInfoVO> getPrinterInfoList() {
        // The LiveData is returned at once and later receives a value on the main thread: the
        // filtered printer page on success, or null on failure. Observers must handle null.
        final MutableLiveData<CloudPrinterInfoVO> liveData = new MutableLiveData<>();
        ThirdPrinterCfgQueryVO thirdPrinterCfgQueryVO = new ThirdPrinterCfgQueryVO();
        ApiClient.getInstance().getService(DynamicUrlApi.class)
                .postCloudPrinterInfo(RequestHelper.getApiUrlWithToken("/crm/thirdPrinterCfg/pageList"), toJsonBody(thirdPrinterCfgQueryVO))
                .compose(RxSchedulers.<HttpResponse<CloudPrinterInfoVO>>ioToMainTransformer())
                .subscribe(new HttpResponseObserver<CloudPrinterInfoVO>() {
                    @Override
                    public void onFailure(Throwable e, int code) {
                        showError(e);
                        liveData.postValue(null);
                    }

                    @Override
                    public void onSuccess(CloudPrinterInfoVO response) {
                        if (response != null && response.getList() != null) {
                            // Unavailable printers are removed from the response list in place
                            // through the iterator, which avoids the
                            // ConcurrentModificationException a for-each removal would raise. A
                            // response with a null list is passed on unchanged.
                            Iterator<CloudPrinterInfoVO.PrinterInfo> iterator = response.getList().iterator();
                            while (iterator.hasNext()) {
                                CloudPrinterInfoVO.PrinterInfo next = iterator.next();
                                if (!next.isAvailable()) {
                                    iterator.remove();
                                }
                            }
                        }
                        liveData.postValue(response);
                    }
                });
        return liveData;
    }

    /**
     * @param printerVOID   打印机id
     * @param url           打印地址
     * @param directionType 打印尺寸
     */
    public void printUrlToPrinter(Context context, long printerVOID, String url, String directionType) {
        // Sends a page URL to one printer with an empty post parameter.
        List<Long> printerVOIDList = new ArrayList<>();
        printerVOIDList.add(printerVOID);
        sendThirdPartyPrint(context, printerVOIDList, url, directionType, "");
    }

    /**
     * Works like printUrlToPrinter but forwards postParam in the third-party print request.
     */
    public void printUrlWithPostParam(Context context, long printerVOID, String url, String directionType, String postParam) {
        List<Long> printerVOIDList = new ArrayList<>();
        printerVOIDList.add(printerVOID);

        sendThirdPartyPrint(context, printerVOIDList, url, directionType, postParam);
    }

    public void sendThirdPartyPrint(Context context, List<Long> printerVOIDList, String url, String directionType, String postParam) {
        // An empty URL returns without a request. The access token is cut off before sending: in
        // "/view?id=5&access_token=abc" everything from "&access_token=" on is dropped, giving
        // "/view?id=5". In "/view?access_token=abc&id=5" everything from the "?" is dropped,
        // giving "/view".
        if (TextUtils.isEmpty(url)) return;
        // 去掉URL中的access_token参数及末尾的?
        if (url.contains("?access_token=")) {
            url = url.substring(0, url.indexOf("?access_token="));
        } else if (url.contains("&access_token=")) {
            int tokenIndex = url.indexOf("&access_token=");
            url = url.substring(0, tokenIndex);
        }

        // A URL left ending in a bare "?", such as "/view?", loses it and becomes "/view".
        if (!TextUtils.isEmpty(url) && url.endsWith("?")) {
            url = url.substring(0, url.length() - 1);
        }


        ThirdCloudPrintVO thirdCloudPrintVO = new ThirdCloudPrintVO();
        thirdCloudPrintVO.setThirdPrinterIds(printerVOIDList);
        thirdCloudPrintVO.setPrintUrl(url);
        thirdCloudPrintVO.setPrintSize(directionType);
        thirdCloudPrintVO.setPostParam(postParam);

        //加载进度圈
        if (context != null && context instanceof Activity) {
            DialogHelper.getInstance().showLoadingDialogOnActivity(true, (Activity) context);
        }
        ApiClient.getInstance().getService(DynamicUrlApi.class)
                .postCheck(RequestHelper.getApiUrlWithToken("/cloud/print/third"), toJsonBody(thirdCloudPrintVO))
                .compose(RxSchedulers.<HttpResponse<Boolean>>ioToMainTransformer())
                .subscribe(new HttpResponseObserver<Boolean>() {
                    @Override
                    public void onFailure(Throwable e, int code) {
                        //先关闭loading
                        DialogHelper.getInstance().dismissLoadingDialog();
                        // The failure path toasts on the foreground activity, while the success
                        // path below toasts on the context passed in. An empty error message falls
                        // back to the generic failure string.
                        Context context = AppContextHolder.getInstance().getCurrentActivity();
                        if (TextUtils.isEmpty(e.getMessage())) {
                            ToastUtils.showShortToastWithFallback(context, AppContextHolder.getContext(context).getString(R.string.cloud_print_fail));
                        } else {
                            ToastUtils.showShortToastWithFallback(context, e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Boolean response) {
                        //先关闭loading
                        DialogHelper.getInstance().dismissLoadingDialog();
                        // Only an explicit true counts as success; success posts RefreshByPrint on
                        // EventBus, whereas sendCloudPrint uses RxBus.
                        if (response != null && response) {
                            ToastUtils.showShortToastWithFallback(context, AppContextHolder.getContext(context).getString(R.string.cloud_print_success));
                            //打印成功后通知刷新用户打印状态标记
                            EventBus.getDefault().post(new RefreshByPrint());
                        } else {
                            ToastUtils.showShortToastWithFallback(context, AppContextHolder.getContext(context).getString(R.string.cloud_print_fail));
                        }
                    }
                });
    }

    /**
     * 云打印Auth配置更新
     */
    public MutableLiveData<OwnerOtherUpdateVO> updateCloudPrintAuth(Boolean cloudPrintCfgFlag) {
        // The local owner and token copies of the flag are changed before the request is sent, and
        // the failure path leaves them as they were set.
        OwnerVO.getOwnerVO().getOwnerOtherVO().setCloudPrintAuthFlag(cloudPrintCfgFlag);
        PrintDataManager.getInstance().getUserToken().setCloudPrintAuthFlag(cloudPrintCfgFlag);
        final MutableLiveData<OwnerOtherUpdateVO> liveData = new MutableLiveData<>();
        // Only the auth flag is filled in, tagged with the update type cloudPrintAuth.
        OwnerOtherUpdateVO ownerOtherUpdateVO = new OwnerOtherUpdateVO();
        OwnerOtherVO updateOtherVo = new OwnerOtherVO();
        updateOtherVo.setCloudPrintAuthFlag(cloudPrintCfgFlag);
        ownerOtherUpdateVO.setOwnerOtherVO(updateOtherVo);
        ownerOtherUpdateVO.setOtherOwnerUpdateType("cloudPrintAuth");
        ApiClient.getInstance().getService(DynamicUrlApi.class)
                .postOwnerOtherUpdate(RequestHelper.getApiUrlWithToken("/crm/owner/settings/ownerOther/update"), toJsonBody(ownerOtherUpdateVO))
                .compose(RxSchedulers.<HttpResponse<OwnerOtherUpdateVO>>ioToMainTransformer())
                .subscribe(new HttpResponseObserver<OwnerOtherUpdateVO>() {
                    @Override
                    public void onFailure(Throwable e, int code) {
                        // On failure the error is toasted and the LiveData gets null; on success
                        // it gets the server's response.
                        showError(e);
                        liveData.postValue(null);
                    }

                    @Override
                    public void onSuccess(OwnerOtherUpdateVO response) {
                        liveData.postValue(response);
                    }
                });
        return liveData;
    }

}
