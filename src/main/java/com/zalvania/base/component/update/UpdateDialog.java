/*
 * Shows an app update prompt whose progress button either sends the user to a device app store or
 * downloads the APK through DownloadService and installs it. A click in the default or download
 * state checks storage permission and network. chooseMarket then picks a store package by ROM. If
 * that store is installed and the version marks it available, its detail page opens; otherwise the
 * service is bound and its listener drives the bar. On the completion value the dialog unbinds,
 * compares the file's MD5 with the version data, installs it and exits the app. The official link
 * instead opens a web page and exits.
 */
package com.zalvania.base.component.update;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalvania.base.R;
import com.zalvania.base.common.bean.sys.direct.VersionVO;
import com.zalvania.base.frame.base.BaseApplication;
import com.zalvania.base.service.ICacheDataMgrService;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.view.button.TextProgressBar2;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.FileUtils;
import com.zalvania.base.widget.utils.LocaleUtils;
import com.zalvania.base.widget.utils.NetworkUtils;
import com.zalvania.base.widget.utils.PermissionUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UpdateDialog extends Dialog {
    private TextProgressBar2 progressBar;
    private TextView versionView, officialView;
    private OnUpdateListener listener;
    private Activity activity;
    /**
     * downloading is true only between a successful bind and its unbind, so it guards every
     * unbindService call; downloadFinished gates verifyAndInstall.
     */
    private boolean downloading, downloadFinished;
    private VersionVO version;
    /**
     * Updated from each progress callback, since the service may add a timestamp prefix to the
     * name.
     */
    private String fileName = "simple.apk";

    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {

            // The binder comes from DownloadService, so the cast yields the running service, whose
            // static listener is then replaced.
            DownloadService downLoadService = ((DownloadService.DownloadBinder) iBinder).getService();
            downLoadService.setProgressListener(new DownloadService.ProgressListener() {
                @Override
                public void onProgress(float progress, String name) {
                    // Keeps the latest non-empty name so verifyAndInstall hashes the file the
                    // service actually wrote.
                    if (!TextUtils.isEmpty(name))
                        fileName = name;
                    // Completion arrives as 2, while normal updates are 0 to 1 fractions scaled
                    // for the bar; for example 0.37 becomes 37.
                    if (progress == 2 && downloading) {
                        progressBar.setProgress(100);
                        progressBar.setStateType(TextProgressBar2.StateType.FINISH);
                        // Unbinding here and clearing downloading keeps exitAndRestart from
                        // unbinding a second time.
                        activity.unbindService(connection);
                        downloading = false;
                        downloadFinished = true;
                        // The install check runs 500 ms after the bar shows the finished state.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                verifyAndInstall();
                            }
                        }, 500L);
                    } else {
                        progressBar.setProgress(progress * 100);
                        progressBar.setStateType(TextProgressBar2.StateType.DOWNLOAD);
                    }
                }
            });
        }
    };
    private float progress = 0.0F;
    /**
     * Drives the click switch: DEFAULT and DOWNLOAD start a download, while PAUSE and FINISH
     * ignore clicks.
     */
    private TextProgressBar2.StateType stateType = TextProgressBar2.StateType.DEFAULT;
    /**
     * Also used to post the delayed install and app exit. Messages with what 1 add 4 every 500 ms,
     * so from 0 the bar reaches 100 after 25 steps and then switches to FINISH.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (progress < 100.0F) {
                    progress += 4.0;
                    progressBar.setProgress(progress);
                    progressBar.setStateType(TextProgressBar2.StateType.DOWNLOAD);
                    handler.sendEmptyMessageDelayed(1, 500L);
                } else {
                    stateType = TextProgressBar2.StateType.FINISH;
                    progressBar.setProgress(100);
                    progressBar.setStateType(stateType);
                }
            }
        }
    };

    /**
     * initView runs inside the chained constructor before listener and activity are set; the click
     * handlers read those fields only when clicked.
     */
    public UpdateDialog(Activity context, OnUpdateListener listener) {
        this(context, R.style.Theme_AppCompat_Light_Dialog_Alert_Update);
        this.listener = listener;
        this.activity = context;
    }

    public UpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    /**
     * The download URL, store flags and expected MD5 all come from this object, so it must be set
     * before the button is used; it also refreshes the label initView filled while version was
     * still null.
     */
    public void setVersion(VersionVO version) {
        this.version = version;
        versionView.setText(VersionVO.getVersionName(version));
    }

    /**
     * On API 26 and up, if the app may not install packages, this opens the settings screen with
     * request code 500 and returns false so callers stop; below API 26 it returns true.
     */
    private boolean checkInstallPermission(Context context) {
        boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            result = AppContextHolder.getInstance().getContext().getPackageManager().canRequestPackageInstalls();
            if (!result) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + context.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivityForResult(intent, 500);
            }
        }
        return result;
    }

    /**
     * With a FragmentActivity, storage permission is requested through RxPermissions and then the
     * network is checked: no network shows a toast, a non-Wi-Fi connection asks for confirmation
     * first, and Wi-Fi goes straight on. Other activities use PermissionUtils with no network
     * check, and a null activity does nothing.
     */
    private void checkPermissionAndDownload() {
        if (activity != null) {
            if (activity instanceof FragmentActivity) {
                RxPermissions rxPermissions = new RxPermissions((FragmentActivity) activity);
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            if (!NetworkUtils.isNetworkAvailable(AppContextHolder.getInstance().getContext())) {
                                ToastUtils.showShortToastNoContext(activity.getResources().getString(R.string.neterror));
                            } else if (!NetworkUtils.isWifiConnected(AppContextHolder.getInstance().getContext())) {
                                MessageDialogFactory.newAlertDialog(activity, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        chooseMarket();
                                    }
                                }, activity.getString(R.string.str_confirm_mobile_network_update)).show();
                            } else {
                                chooseMarket();
                            }
                        } else {
                            ToastUtils.showShortToastNoContext(activity.getString(R.string.str_permission_tip,
                                    activity.getString(R.string.str_permission_storage), activity.getString(R.string.mz_app_name)));

                        }
                    }
                });
            } else {
                PermissionUtils.runWithStoragePermission(activity, new Runnable() {
                    @Override
                    public void run() {
                        chooseMarket();
                    }
                });
            }
        }
    }

    /**
     * A store is used only when its app is installed and the version marks it available; otherwise
     * the APK is downloaded directly.
     */
    private void openAppMarket(String appMarketPackage) {
        if (isPackageInstalled(getContext(), appMarketPackage) && isMarketAvailable(appMarketPackage)) {
            openMarketDetail(getContext(), getContext().getPackageName(), appMarketPackage);
        } else {
            startDownload(activity);
        }
    }

    /**
     * Each branch matches the device ROM to a store package; devices matching none get a general
     * store package.
     */
    private void chooseMarket() {
        if (RomChecker.isXiaomi()) {
            openAppMarket("com.xiaomi.market");
        } else if (RomChecker.isHuawei()) {
            openAppMarket("com.huawei.appmarket");
        } else if (RomChecker.isOppo()) {
            openAppMarket("com.oppo.market");
        } else if (RomChecker.isVivo()) {
            openAppMarket("com.bbk.appstore");
        } else {
            openAppMarket("com.tencent.android.qqdownloader");
        }
    }

    /**
     * Unbinds only while a bind is active, writes a preference and removes a cache entry, then
     * closes the dialog and activity. The whole application exits 500 ms later.
     */
    private void exitAndRestart() {
        if (downloading) {
            activity.unbindService(connection);
            downloading = false;
        }
        PrefUtils.putString(AppContextHolder.getInstance().getContext(), "", "last_sort_report_list");
        ServiceLocator.getInstance().getService(ICacheDataMgrService.class).removeCache("");
        dismiss();
        activity.finish();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((BaseApplication) AppContextHolder.getInstance().getApplication()).exitApp();
            }
        }, 500L);
    }

    /**
     * Returns with nothing started if install permission is missing, since the user has just been
     * sent to settings. The PAUSE state makes further bar clicks do nothing during the download.
     */
    private void startDownload(Activity activity) {
        if (!checkInstallPermission(activity))
            return;
        downloadFinished = false;
        stateType = TextProgressBar2.StateType.PAUSE;
        ToastUtils.showShortToastNoContext(activity.getString(R.string.str_downloading_wait));
        // Removes a previous fixed-name APK before the service writes the new one.
        deleteOldApk();
        Intent startIntent = new Intent(activity, DownloadService.class);
        startIntent.putExtra("download_url", VersionVO.getDownloadUrl(version));
        // bindService returns false when the service cannot be bound; downloading then stays false
        // and no unbind is attempted later.
        downloading = activity.bindService(startIntent, connection, Context.BIND_AUTO_CREATE);
    }

    private void initView(final Context context) {
        if (LocaleUtils.isNonChineseLocale(context, ServiceLocator.getInstance().getService(IMZService.class).getLanguage())) {
            setContentView(R.layout.dialog_update_en);
        } else {
            setContentView(R.layout.dialog_update);
        }
        LinearLayout containerLayout = (LinearLayout) findViewById(R.id.ll_update_content);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) containerLayout.getLayoutParams();
        if (params == null) {
            params = new LinearLayout.LayoutParams(598, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Only screens with a ratio above 2.1 get the wider, centred 897-pixel width; the 598
        // default from the null case is applied only in this branch.
        if (DensityUtils.getScreenRatio(context) > 2.1f) {
            params.width = (int) (897);
            params.gravity = Gravity.CENTER;
            containerLayout.setLayoutParams(params);
        }
        officialView = (TextView) findViewById(R.id.tv_official_update);
        officialView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWebsite();
            }
        });
        progressBar = (TextProgressBar2) findViewById(R.id.tv_update);
        progressBar.setStateTexts(context.getString(R.string.str_pause_update), context.getString(R.string.str_start_update), context.getString(R.string.str_complete_update));
        progressBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (stateType) {
                    case DEFAULT:
                    case DOWNLOAD:
                        checkPermissionAndDownload();
                        break;
                    case FINISH:
                        break;
                    case PAUSE:
                        break;
                    default:
                        break;
                }
                // Notified on every click, whatever the state.
                if (listener != null)
                    listener.onUpdateClick();
            }
        });
        versionView = (TextView) findViewById(R.id.tv_version);
        versionView.setText(VersionVO.getVersionName(version));
        // The back key and outside touches no longer close it; it closes only through explicit
        // dismiss calls such as the one in exitAndRestart.
        setCancelable(false);
    }

    /**
     * Collects every installed package name and checks for a match; a null list from the package
     * manager gives false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
        List<String> packageNameList = new ArrayList<>();
        if (null != installedPackages) {
            for (int i = 0; i < installedPackages.size(); i++) {
                packageNameList.add(installedPackages.get(i).packageName);
            }
        }
        return packageNameList.contains(packageName);
    }

    /**
     * Returns false without version data or for an unknown package; otherwise the store's status
     * flag must equal 1.
     */
    private boolean isMarketAvailable(String appMarketPackage) {
        if (version == null)
            return false;
        if ("com.xiaomi.market".equals(appMarketPackage)) {
            return version.getXiaomiStatus() == 1;
        } else if ("com.huawei.appmarket".equals(appMarketPackage)) {
            return version.getHuaweiStatus() == 1;
        } else if ("com.oppo.market".equals(appMarketPackage)) {
            return version.getOppoStatus() == 1;
        } else if ("com.bbk.appstore".equals(appMarketPackage)) {
            return version.getVivoStatus() == 1;
        } else if ("com.tencent.android.qqdownloader".equals(appMarketPackage)) {
            return version.getVivoStatus() == 1;
        }
        return false;
    }

    /**
     * 打开第三方软件市场详情页（可以指定用哪个软件市场打开）
     * <p>
     * 用于：打开第三方软件市场应用详情
     *
     * @param thisPackageName 本软件包名
     * @param marketPackage   第三方市场包名
     */
    public static void openMarketDetail(Context context, String thisPackageName, String marketPackage) {
        // An empty package name returns without opening anything. Any exception, such as no
        // activity handling the market URI, is printed and swallowed, so callers get no failure
        // signal.
        try {
            if (TextUtils.isEmpty(thisPackageName)) {
                return;
            }

            Uri uri = Uri.parse("market://details?id=" + thisPackageName);
            Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPackage)) {
                // Restricts the intent to the chosen store app; without it, any handler of market
                // URIs may open it.
                goMarket.setPackage(marketPackage);
            }
            goMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(goMarket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openWebsite() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // Tablets and phones get different links.
        String url = DeviceInfoUtils.isPad() ? "https://files.example/pad.apk" : "https://www.app.example/page/reg/appDown.html";
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
        // The app exits right after the page is opened.
        exitAndRestart();
    }

    @Override
    public void show() {
        super.show();
        progressBar.setProgress(-1);
    }

    /**
     * Returns silently if the file is missing. From API 24 it uses a FileProvider content URI with
     * authority packageName plus ".fileprovider" and a read grant, because file URIs may not be
     * shared with other apps there; older versions pass the file URI.
     */
    protected void installApk(File apkFile, String packageName) {
        if (!apkFile.exists())
            return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(activity, packageName + ".fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        activity.startActivity(intent);
    }

    private void deleteOldApk() {
        // From API 29 the service names each download uniquely, so there is no fixed-name file to
        // remove.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return;
        }
        String apkPath = DownloadService.downloadDir + "simple.apk";
        File apkFile = new File(apkPath);
        if (apkFile.exists() && apkFile.isFile()) {
            apkFile.delete();
        }
    }

    /**
     * Runs only after the completion value has arrived. It hashes the file at downloadDir plus the
     * reported name and compares the result with the version's MD5; an empty hash or a mismatch
     * shows a toast. On a match it installs and exits only if install permission is present;
     * otherwise the settings screen opens and the install is not retried here.
     */
    public void verifyAndInstall() {
        if (!downloadFinished)
            return;
        if (TextUtils.isEmpty(fileName)) {
            fileName = "simple.apk"; //设置一个默认值
        }
        String apkPath = DownloadService.downloadDir + fileName;
        String fileMD5 = FileUtils.getFileMD5(apkPath);
        String versionMD5 = VersionVO.getAppMD5(version);
        if (!TextUtils.isEmpty(fileMD5) && fileMD5.equals(versionMD5)) { //比对MD5
            FileUtils.prepareForInstall(apkPath);
            if (checkInstallPermission(activity)) {
                installApk(new File(apkPath), activity.getPackageName());
                exitAndRestart();
            }
        } else {
            ToastUtils.showLongToastNoContext(activity.getString(R.string.str_download_md5_compare));
        }
    }

    public interface OnUpdateListener {
        void onUpdateClick();
    }
}
