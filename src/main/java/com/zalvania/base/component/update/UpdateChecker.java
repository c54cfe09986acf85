/*
 * Asks the server for the newest version record off the main thread, compares the version for this
 * device type with the "versionCode" string kept in preferences, and shows an UpdateDialog when
 * the local version is older or missing. checkUpdateWithListener calls fetchVersion and observes
 * the returned holder. requestVersion has two delivery paths: an RxJava chain that hands the
 * result to the main thread, and a plain IO-executor task that posts it. isLatestVersion both
 * decides and, when an update exists, shows the dialog through showUpdateDialog. detach dismisses
 * and drops the dialog before the parent's detach.
 */
package com.zalvania.base.component.update;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.common.api.CommonApi;
import com.zalvania.base.common.bean.sys.direct.VersionVO;
import com.zalvania.base.http.ApiClient;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.util.AppContextHolder2;
import com.zalvania.base.util.SchedulerProvider;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.MainThreadUtils;
import com.zalvania.base.widget.utils.PrefUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UpdateChecker extends UpdateHelper {
    private UpdateDialog updateDialog = null;

    public static UpdateChecker create() {
        return new UpdateChecker();
    }

    public UpdateChecker() {

    }

    @Override
    public void detach() {
        // A dismiss failure is printed and ignored, and the field is cleared either way, so no
        // dialog outlives the detach.
        if (updateDialog != null) {
            try {
                if (updateDialog.isShowing()) {
                    updateDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            updateDialog = null;
        }
        super.detach();
    }

    public void checkUpdate(boolean changeActivity, boolean showDialog) {
        checkUpdateWithListener(changeActivity, showDialog, null);
    }

    /**
     * 检查更新，有更新弹窗提醒，无更新时回调listener
     */
    public void checkUpdateWithListener(boolean changeActivity, boolean showDialog,
                                        UpdateListener listener) {
        // onStart2 runs only when showDialog is set, but clearData in the observer runs for every
        // delivered value, null included.
        if (showDialog && activity instanceof BaseHttpActivity) {
            ((BaseHttpActivity) activity).onStart2();
        }
        MutableLiveData<VersionVO> result = fetchVersion(changeActivity);

        result.observeForever(new Observer<VersionVO>() {
            @Override
            public void onChanged(VersionVO versionVO) {
                if (activity instanceof BaseHttpActivity) {
                    ((BaseHttpActivity) activity).clearData();
                }
                // isLatestVersion is evaluated first, so the dialog can appear even without a
                // listener; onFinished runs only when no update is needed, and a null result
                // counts as up to date.
                if (isLatestVersion(versionVO) && listener != null) {
                    listener.onFinished();
                }
            }
        });
    }

    /**
     * 获取服务端最新版本信息
     * 服务端错误返回返回Null数据
     */
    public MutableLiveData<VersionVO> fetchVersion(boolean changeActivity) {
        // changeActivity becomes requestVersion's checkChanged and false its changeActivity, so
        // the flag only picks the delivery path and the holder always receives the result.
        return requestVersion(changeActivity, false);
    }

    /**
     * 获取服务端最新版本信息
     * 服务端错误返回返回Null数据
     */
    public MutableLiveData<VersionVO> requestVersion(boolean checkChanged, boolean changeActivity) {
        final MutableLiveData<VersionVO> liveData = new MutableLiveData<>();
        if (checkChanged) {
            // just(1) only starts the chain: map performs the blocking request on the IO executor
            // and the result is handled on the main thread. RxJava 2 rejects a null map result, so
            // a null body ends in onError, which sets null.
            Observable.just(1).map(new Function<Integer, VersionVO>() {
                @Override
                public VersionVO apply(Integer integer) throws Exception {
                    VersionVO newVersion = ApiClient.getInstance().getService(CommonApi.class)
                            .fetchVersion(ServiceLocator.getInstance()
                                    .getService(IMZService.class).getDeviceId()
                                    + "version.txt")
                            .execute().body();
                    return newVersion;
                }
            }).subscribeOn(Schedulers.from(SchedulerProvider.getInstance().getIo())).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<VersionVO>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(VersionVO version) {
                    // With changeActivity set, the holder gets no value; isLatestVersion may show
                    // the dialog, and activity is cleared only when no update is needed.
                    if (changeActivity) {
                        if (isLatestVersion(version)) {
                            activity = null;
                        }
                    } else {
                        liveData.setValue(version);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    liveData.setValue(null);

                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            // Runs on the IO executor; unless changeActivity is set, the result (null on error)
            // is posted to the returned holder.
            SchedulerProvider.getInstance().getIo().execute(new Runnable() {
                @Override
                public void run() {
                    VersionVO newVersion = null;
                    try {
                        newVersion = ApiClient.getInstance().getService(CommonApi.class)
                                .fetchVersion(ServiceLocator.getInstance()
                                        .getService(IMZService.class).getDeviceId()
                                        + "version.txt")
                                .execute().body();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // In this branch isLatestVersion runs on the IO thread, which is why
                    // showUpdateDialog posts to the main thread. A failed request leaves
                    // newVersion null, which counts as latest.
                    if (changeActivity) {
                        isLatestVersion(newVersion);
                    } else {
                        liveData.postValue(newVersion);
                    }
                }
            });
        }
        return liveData;
    }

    /**
     * 是否是最新的版本
     */
    public boolean isLatestVersion(VersionVO newVersion) {
        if (newVersion == null || newVersion.getMzanzhuo() == null) {
            // 最新版本号不存在，默认当前是最新的
            return true;
        }
        String customerVersionName = newVersion.getMzanzhuo(); // 默认
        if (DeviceInfoUtils.isPad()) {
            // On a pad, HD_android replaces the default value; if it is empty it becomes "0" below
            // and never counts as newer.
            customerVersionName = newVersion.getHD_android(); // 平板
        }

        double locVersionCode = 0, remoteVersionCode;
        String localVersion = PrefUtils.getStoredString(AppContextHolder2.getInstance().getContext(), "versionCode");

        boolean isLatest = true;
        if (!TextUtils.isEmpty(localVersion)) {
            if (TextUtils.isEmpty(customerVersionName)) {
                customerVersionName = "0";
            }
            // Example: local "1.5" and remote "2.0" parse to 1.5 < 2.0, so the dialog is shown and
            // false returned. An equal or lower remote value, or a parse failure, keeps true.
            try {
                locVersionCode = Double.valueOf(localVersion);
                remoteVersionCode = Double.valueOf(customerVersionName);
                if (locVersionCode < remoteVersionCode) {
                    isLatest = false;
                }
            } catch (Exception e) {
                LogUtils.logInfo("");
            }
        } else {
            // With no stored local version, the install counts as outdated and the dialog is shown
            // whatever the remote value.
            isLatest = false;

        }


        if (!isLatest) {
            showUpdateDialog(newVersion);
        }
        return isLatest;
    }

    public interface UpdateListener {
        void onFinished();
    }

    public synchronized void dismissUpdateDialog() {
        if (updateDialog != null && updateDialog.isShowing()) {
            // This acts only on a showing dialog and calls verifyAndInstall on it rather than
            // dismiss.
            updateDialog.verifyAndInstall();
        }
    }

    /**
     * 显示升级对话框
     */
    public void showUpdateDialog(final VersionVO version) {
        // The dialog falls back to the top activity when none is held, and nothing is shown if
        // that is missing or destroyed. Each call builds a new dialog and replaces the field, and
        // setVersion is applied after show.
        MainThreadUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (activity == null) {
                    activity = AppContextHolder.getInstance().getTopActivity();
                }
                if (activity == null || activity.isDestroyed()) {
                    return;
                }
                updateDialog = new UpdateDialog(activity, null);
                if (!updateDialog.isShowing()) {
                    updateDialog.show();
                    updateDialog.setVersion(version);
                }
            }
        });
    }


}
