/*
 * Drives the main screen's background loading and hands the results to a MainView listener.
 * onPageViewCreated sets up the area helper and then asks for runtime permissions. refreshData,
 * limited to one call per ten seconds, starts the print-settings, message-count, cache, cloud-shop
 * and customer/vendor loads. loadCloudShop then goes on to loadReportSort, which stores the report
 * order in the low-refresh cache; saveReportSort reads that cached order back when it is given no
 * explicit list. checkAreaData and checkAppVersion compare cached data with stored preferences,
 * and setListener must be called before any loader whose callback uses the listener.
 */
package com.dorbelia.mobile.activity.comn;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.comm.DataSortModel;
import com.dorbelia.mobile.bean.comm.PostDataSortModel;
import com.dorbelia.mobile.bean.data2.ReportSortVO;
import com.dorbelia.mobile.client_supplier.cache.ClientCacheLoader;
import com.dorbelia.mobile.component.NationCodeLoader;
import com.dorbelia.mobile.net.RequestHelper;
import com.dorbelia.mobile.net.ServerUrls;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.crash.CrashDataCache;
import com.dorbelia.mzcommon.cache.DataCache;
import com.dorbelia.mzcommon.cache.HighRefreshDataCache;
import com.dorbelia.mzcommon.cache.LowRefreshDataCache;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.bean.CloudShopVO;
import com.zalvania.base.common.bean.crm.owner.DevicePropertyVO;
import com.zalvania.base.common.bean.crm.owner.OwnerALLPrintVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.component.area.AreaHelper;
import com.zalvania.base.frame.base.BaseController;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.PermissionUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MainController extends BaseController {
    /**
     * Receives all results. The loadCloudShop, loadMessageCount and forced refreshData paths call
     * it without a null check; only loadReportSort guards against null.
     */
    private MainView listener;
    /**
     * Assigned in onPageViewCreated and released and nulled in destroy. requestPermissions and
     * checkAreaData use it, so they only work between those two calls.
     */
    private AreaHelper areaHelper;
    /**
     * Epoch milliseconds of the last refreshData call that was allowed to run. A value of 0 means
     * none has run yet, so the first call is never throttled.
     */
    private long lastRefreshTime = 0;

    /**
     * Asks for all listed permissions in one RxPermissions request. The host's root must be a
     * FragmentActivity, or the cast throws.
     */
    private void requestPermissions() {
        // 声明需要申请的权限，可以申请多个，用逗号隔开
        new RxPermissions((FragmentActivity) getHost().getRoot())
                .request(
                        Manifest.permission.CAMERA,//相机
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,//外部存储
                        Manifest.permission.CALL_PHONE,//拨打电话
                        Manifest.permission.BLUETOOTH,//蓝牙连接
                        Manifest.permission.BLUETOOTH_ADMIN,//蓝牙管理员
                        Manifest.permission.READ_CONTACTS,//读通讯录
                        Manifest.permission.WRITE_CONTACTS,//写通讯录
                        Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS//定位指令
                )
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // RxPermissions emits a single true only when every listed permission is
                        // granted. Denying any one of them leaves the area data unrequested here,
                        // and checkAreaData can request it later.
                        if (granted) {
                            areaHelper.requestData();
                        }
                    }
                });
    }

    public void loadCloudShop() {
        HttpTask<String> task = new HttpTask<>();
        // Sent with an empty, non-form body; the reply is parsed into HttpResult<CloudShopVO>.
        task.withUrl("/crm/cloudshop/get")
                .withBody("")
                .withForm(false)
                .withResponseType(new TypeToken<HttpResult<CloudShopVO>>() {
                }.getType());

        HttpContainerFactory
                .getActivityContainer(getActivity3(), false)
                .setSilent(false)
                .request(task)
                .callback(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                        // The shop object is posted on EventBus for any subscriber before its flag
                        // goes to the listener. The report sort is loaded only from here, so it is
                        // reloaded only after a cloud-shop result.
                        CloudShopVO cloudShop = (CloudShopVO) result.getData();
                        EventBus.getDefault().post(cloudShop);
                        listener.onCloudShopFlag(cloudShop.isCloudShopFlag());
                        loadReportSort();
                        return false;
                    }

                    // Failures are ignored, which also means the report sort is not loaded for
                    // this refresh.
                    @Override
                    public void onFailure(RequestInfo requestInfo) {
                    }
                });
    }

    public void loadReportSort() {
        Map<String, Object> paramMap = new HashMap<>();
        // The same pageName/source pair is sent by saveReportSort, so loading and saving address
        // the same stored order.
        paramMap.put("pageName", "report");
        paramMap.put("source", "all");
        HttpTask<Map<String, Object>> task = new HttpTask<>();
        task.withUrl("/sys/user/page/property/get")
                .withBody(paramMap)
                .withResponseType(new TypeToken<HttpResult<List<ReportSortVO>>>() {
                }.getType());

        HttpContainerFactory.getActivityContainer(getActivity3(), false)
                .request(task)
                .callback(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                        // Only the first ReportSortVO's report list is used. A null or empty reply
                        // becomes an empty list, which is still cached and passed on, replacing
                        // any earlier order.
                        List<ReportSortVO> reports = (List<ReportSortVO>) result.getData();
                        List<DataSortModel> reportSortList = CollectionUtils.isListNullOrEmpty(reports)
                                ? new ArrayList<DataSortModel>() : reports.get(0).getReport();
                        LowRefreshDataCache.getInstance().setValue(MZDataCacheType.report_sort, reportSortList);
                        if (listener != null) {
                            listener.onReportSortLoaded(reportSortList);
                        }
                        return false;
                    }

                    @Override
                    public void onFailure(RequestInfo requestInfo) {
                    }
                });

    }

    public void loadPrintSettings() {
        HttpTask<String> task = new HttpTask<>();
        // The {orderType} placeholder is filled with "ALL", so one request returns the print
        // settings for every order type.
        task.withUrl(UrlUtils.fillPathParam("/crm/owner/settings/{orderType}/print/list", "ALL"))
                .withBody("")
                .withForm(false)
                .withResponseType(new TypeToken<HttpResult<OwnerALLPrintVO>>() {
                }.getType());
        HttpContainerFactory.getActivityContainer(getActivity3(), false)
                .request(task)
                .callback(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                        OwnerALLPrintVO owner = (OwnerALLPrintVO) result.getData();
                        PrintDataManager.getInstance().savePrintInfo(getActivity3(), owner);
                        return false;
                    }

                    @Override
                    public void onFailure(RequestInfo requestInfo) {
                    }
                });
    }

    public void loadMessageCount() {
        HttpTask<String> task = new HttpTask<>();
        task.withUrl("/sys/msg/count")
                .withBody("")
                .withForm(false)
                .withResponseType(new TypeToken<HttpResult<Integer>>() {
                }.getType());
        HttpContainerFactory.getActivityContainer(getActivity3(), false)
                .request(task)
                .callback(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                        // The boxed value is passed on unchanged, so the listener gets null if the
                        // reply carries no data.
                        Integer count = (Integer) result.getData();
                        listener.onMessageCount(count);
                        return false;
                    }

                    @Override
                    public void onFailure(RequestInfo requestInfo) {

                    }
                });
    }

    /**
     * Reports two stored device conditions to the server. A "true" QSScan preference sets the
     * Bluetooth flag, and a "true" crashSaveFlag sets the abnormal sign-out flag on the saved
     * device properties. A request goes out only if at least one flag changes from false to true.
     * Example: QSScan is "true" but the Bluetooth flag is already true, and crashSaveFlag is
     * empty; requestFlag stays false and nothing is sent.
     */
    public void uploadCrashLog() {
        String qsScan = PrefUtils.getUserString(MyApplication.getInstance(), "QSScan");
        String crashSaveFlag = PrefUtils.getStoredString(getActivity3(), "crashSaveFlag");
        // Final because the success callback saves this same object after it has been changed
        // below.
        final DevicePropertyVO vo = PrintDataManager.getInstance().getDeviceProperty();
        boolean requestFlag = false;
        //QSScan
        if ("true".equals(qsScan) && !vo.isBlueToothSetFlag()) {
            vo.setBlueToothSetFlag(true);
            requestFlag = true;
        }
        //非法签退 crashSaveFlag
        if ("true".equals(crashSaveFlag) && !vo.isAndroidExceptionSignOutFlag()) {
            vo.setAndroidExceptionSignOutFlag(true);
            requestFlag = true;
        }

        //调用接口
        if (requestFlag) {
            HttpTask<DevicePropertyVO> task = new HttpTask<>();
            task.withUrl("/sys/mobileCrashLog/createOrUpdate")
                    .withBody(vo)
                    .withResponseType(new TypeToken<HttpResult<Boolean>>() {
                    }.getType());

            HttpContainerFactory.getActivityContainer(getActivity3(), false)
                    .request(task)
                    .callback(new HttpContainerCallback() {
                        @Override
                        public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                            // Writing empty strings clears both trigger preferences, and saving
                            // the updated properties keeps the flags true, so the same condition
                            // is not sent again.
                            PrefUtils.putString(getActivity3(), "", "crashSaveFlag");
                            PrefUtils.putUserString(MyApplication.getInstance(), "QSScan", "");
                            PrintDataManager.getInstance().saveDeviceProperty(vo);
                            return false;
                        }

                        @Override
                        public void onFailure(RequestInfo requestInfo) {

                        }
                    });
        }
    }

    /**
     * Chooses the list to save in this order: a non-empty dataSortList; otherwise the cached
     * report_sort JSON; otherwise, if that JSON parses to null or an empty list, the default list.
     * If the cached text itself is empty, nothing is added and an empty list is saved.
     */
    public void saveReportSort(List<DataSortModel> dataSortList, List<DataSortModel> dataDefaultSortList) {
        List<DataSortModel> dataReports = new ArrayList<>();
        if (dataSortList == null || dataSortList.isEmpty()) {
            String json = LowRefreshDataCache.getInstance().getRawValue(MZDataCacheType.report_sort);
            if (!TextUtils.isEmpty(json)) {
                List<DataSortModel> dataSortReports = GsonUtils.fromJsonType(json, new TypeToken<List<DataSortModel>>() {
                }.getType());
                if (dataSortReports == null || dataSortReports.isEmpty()) {
                    if (dataDefaultSortList != null) {
                        dataReports.addAll(dataDefaultSortList);
                    }
                } else {
                    dataReports.addAll(dataSortReports);
                }
            }
        } else {
            dataReports.addAll(dataSortList);
        }
        //（兼容旧版本）首项名称为空时，设为“新版销售流程”
        String str = GsonUtils.toJson2(dataReports);
        List<PostDataSortModel> models = GsonUtils.fromJsonType(str, new TypeToken<List<PostDataSortModel>>() {
        }.getType());
        if (!CollectionUtils.isListNullOrEmpty(models)) {
            if (TextUtils.isEmpty(models.get(0).getName())) {
                models.get(0).setName("NewSalesFlow");
            }
        }

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("pageName", "report");
        paramMap.put("source", "all");
        paramMap.put("propertyJson", models);
        HttpTask<Map<String, Object>> task = new HttpTask<>();
        task.withUrl("/sys/user/page/property/save")
                .withBody(paramMap)
                .withResponseType(new TypeToken<HttpResult<ReportSortVO>>() {
                }.getType());

        HttpContainerFactory.getActivityContainer(getActivity3(), false)
                .request(task)
                .callback(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                        // Only a successful save shows a toast; failures stay silent.
                        if (result.getSuccess()) {
                            ToastUtils.showShortToastNoContext(getActivity3().getString(R.string.save_ok));
                        }
                        return false;
                    }

                    @Override
                    public void onFailure(RequestInfo requestInfo) {
                    }
                });

    }

    /**
     * Returns at once for any call within 10,000 ms of the last one that ran, even when
     * forceRefresh is true. Example: after a run at t=5,000, a call at t=15,000 is dropped (10,000
     * ≤ 10,000), but one at t=15,001 runs. The time is recorded before the loads start, so a
     * refresh that fails still blocks the next ten seconds.
     */
    public void refreshData(boolean forceRefresh) {
        if (lastRefreshTime != 0 && System.currentTimeMillis() - lastRefreshTime <= 10000) {
            return;
        }
        lastRefreshTime = System.currentTimeMillis();
        loadPrintSettings();
        loadMessageCount();

        if (forceRefresh) {
            ServiceLocator.getInstance()
                    .getService(IMZService.class)
                    .setKeepScreenOn(true, getActivity3());
        }

        // Passes the inverse of forceRefresh, so a forced refresh sends false. Every cache type
        // that reports refreshed clears the session, and the branch id is 0 when no owner is
        // loaded.
        HighRefreshDataCache.getInstance().refreshAll(!forceRefresh, new DataCache.DataCacheCallback() {
            @Override
            public void onComplete(MZDataCacheType cacheType, boolean refreshed) {
                if (refreshed) {
                    ServiceLocator.getInstance()
                            .getService(IMZService.class)
                            .clearSession();
                }
            }
        }, OwnerVO.getOwnerVO() != null ? OwnerVO.getOwnerVO().getBranchId() : 0L);
        //查询当前登陆用户是否开通云商店
        loadCloudShop();
        // Only a forced refresh asks the listener to refresh, always with notifyGlobalCache set to
        // true.
        if (forceRefresh) {
            listener.onRefreshRequired(true);
        }
        ClientCacheLoader.getInstance().refreshCustomers();
        ClientCacheLoader.getInstance().refreshVendors();
    }

    /**
     * Requests area data only when the area addresses or nation codes are missing from the
     * low-refresh cache and storage permission has been granted.
     */
    public void checkAreaData() {
        String areaData = LowRefreshDataCache.getInstance().getRawValue(MZDataCacheType.area_address);
        String nationCodeData = LowRefreshDataCache.getInstance().getRawValue(MZDataCacheType.nation_code);
        if ((TextUtils.isEmpty(areaData) || TextUtils.isEmpty(nationCodeData))
                && PermissionUtils.hasStoragePermission(getActivity3())) {
            areaHelper.requestData();
        }
    }

    public void setListener(MainView listener) {
        this.listener = listener;
    }

    @Override
    public void destroy() {
        super.destroy();
        // The null check lets destroy run twice, or before onPageViewCreated, without
        // dereferencing null.
        if (areaHelper != null) {
            areaHelper.release();
            areaHelper = null;
        }
    }

    @Override
    public void onPageViewCreated(View view) {
        areaHelper = AreaHelper.getInstance().init(getActivity3(), new AreaHelper.OnAreaListener() {
            @Override
            public void onAreaChanged(String addressDataUrl) {
                // Nation codes are loaded only when the changed URL equals
                // RequestHelper.getAddressDataUrl(null). The completion callback is empty.
                if (RequestHelper.getAddressDataUrl(null).equals(addressDataUrl)) {
                    NationCodeLoader.getInstance().loadNationCodes(getActivity3(),
                            new NationCodeLoader.OnNationCodeListener() {
                                @Override
                                public void onNationCodesLoaded(String nationCode) {

                                }
                            });
                }
            }

            @Override
            public boolean filterArea(String areaId) {
                return false;
            }
        });
        // Called after areaHelper is assigned, because the grant callback uses it.
        requestPermissions();
    }

    /**
     * Compares the stored version name and base URL with the current ones. An empty current value
     * never counts as a change. Either change clears CrashDataCache, and only the value that
     * changed is stored again. Example: stored "1.0", current "1.1", same URL; the cache is
     * cleared, "1.1" is stored, and the URL preference is left as it is.
     */
    public void checkAppVersion() {
        String appVersionName = PrefUtils.getStoredString(getActivity3(), "app_version_name");
        String currentAppVersionName = DeviceInfoUtils.getVersionName(getActivity3());
        boolean versionChanged = !TextUtils.isEmpty(currentAppVersionName) && !currentAppVersionName.equals(appVersionName);

        String oldServerUrl = PrefUtils.getUserString(MyApplication.getInstance(), "old_base_url");
        String currentServerUrl = ServerUrls.getBaseUrl2();
        boolean serverUrlChanged = !TextUtils.isEmpty(currentServerUrl) && !currentServerUrl.equals(oldServerUrl);
        // 版本或服务器地址变化时清理缓存并记录新值
        if (versionChanged || serverUrlChanged) {
            CrashDataCache.getInstance().clearCache();
            if (serverUrlChanged) {
                PrefUtils.putUserString(MyApplication.getInstance(), "old_base_url", currentServerUrl);
            }
            if (versionChanged) {
                PrefUtils.putString(getActivity3(), currentAppVersionName, "app_version_name");
            }
        }
    }

    @Override
    public void onStart() {

    }

    /**
     * Callbacks through which the controller returns its results.
     */
    public interface MainView {
        void onMessageCount(Integer count);

        void onCloudShopFlag(boolean enabled);

        void onRefreshRequired(boolean notifyGlobalCache);

        void onReportSortLoaded(List<DataSortModel> reportSortList);
    }
}
