/*
 * Checks and requests Android runtime permissions, mainly external storage write, through
 * RxPermissions, reporting the outcome to a PermissionCallback or plain Runnables.
 * runWithStoragePermissionOrElse runs the success Runnable at once when the permission is held or
 * the API level is at most Jelly Bean; otherwise it requests the permission, running the success
 * Runnable on grant, or showing a toast and running the else Runnable on denial.
 * requestPermissions asks only for permissions not yet granted and answers once after all results
 * arrive.
 */
package com.zalvania.base.widget.utils;

import com.zalvania.base.util.AppContextHolder;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalvania.base.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Description: android系统请求权限工具类
 */
public class PermissionUtils {

    /**
     * A denial is only toasted here, since no else Runnable is passed.
     */
    public static boolean runWithStoragePermission(final Activity contextActivity, final Runnable successCallback) {
        return runWithStoragePermissionOrElse(contextActivity, successCallback, null);
    }

    public static boolean runWithStoragePermissionOrElse(final Activity contextActivity, final Runnable successCallback
            , final Runnable elseCallback) {
        Activity activity = contextActivity;
        // With no activity passed, the app's current activity is used for both the check and the
        // request.
        if (activity == null) {
            activity = AppContextHolder.getInstance().getCurrentActivity();
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            //判断是否有文件读写权限
            if (hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                //权限已经授予
                if (successCallback != null)
                    successCallback.run();
            } else {
                // RxPermissions needs a FragmentActivity, so any other activity, or a null one,
                // ends with false and neither callback runs; every other path returns true, even
                // while the request is still pending.
                if (!(activity instanceof FragmentActivity)) {
                    return false;
                }
                PermissionUtils.requestStoragePermission(new PermissionUtils.PermissionCallback() {

                    @Override
                    public void onGranted() {
                        if (successCallback != null)
                            successCallback.run();
                    }

                    @Override
                    public void onDenied() {
                        // The toast is built from the activity current when the answer arrives,
                        // not the one passed in; a missing or destroyed activity skips the toast,
                        // but elseCallback still runs.
                        Activity currentActivity = AppContextHolder.getInstance().getCurrentActivity();
                        if (currentActivity != null && !currentActivity.isDestroyed()) {
                            try {
                                // The tip string is formatted with the storage permission name and
                                // the app name; any exception from building or showing it is
                                // swallowed so elseCallback is still reached.
                                ToastUtils.showShortToastNoContext(currentActivity.getString(R.string.str_permission_tip,
                                        currentActivity.getString(R.string.str_permission_storage),
                                        currentActivity.getString(R.string.mz_app_name)));
                            } catch (Exception e) {
                            }
                        }
                        if (elseCallback != null) {
                            elseCallback.run();
                        }
                    }
                }, new RxPermissions((FragmentActivity) activity));
            }
        } else {
            //手机版本过低不需要权限请求
            if (successCallback != null)
                successCallback.run();
        }
        return true;
    }

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }


    /**
     * 请求拨打电话权限
     */
    public static void requestCallPhonePermission(PermissionCallback callback, RxPermissions rxPermissions) {
        requestPermissions(callback, rxPermissions, Manifest.permission.CALL_PHONE);
    }

    /**
     * 是否有权限
     */
    private static boolean hasPermission(Activity activity, String permission) {
        try {
            // Any exception from the check is reported as not granted.
            return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception ex) {
        }
        return false;
    }

    /**
     * 是否有文件读写权限
     */
    public static boolean hasStoragePermission(Activity activity) {
        // Storage permission is treated as held on API 16 and lower.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            //判断是否有读写文件的权限
            return hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return true;
    }

    /**
     * 动态请求权限
     */
    @SuppressLint("CheckResult")
    public static void requestPermissions(PermissionCallback callback,
                                          RxPermissions rxPermissions,
                                          String... permissions) {
        if (permissions == null || permissions.length == 0) {
            return;
        }

        // Already granted permissions are dropped, so the request and the buffer below cover only
        // the missing ones.
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (!rxPermissions.isGranted(permission)) {
                permissionList.add(permission);
            }
        }
        final int pmSize = permissionList.size();
        // If nothing is missing, onGranted is called synchronously and no request is made.
        if (pmSize == 0) {
            callback.onGranted();
            return;
        }
        // requestEach emits one Permission per requested name; buffer(pmSize) gathers them into a
        // single list so the consumer runs once.
        rxPermissions.requestEach(permissionList.toArray(new String[pmSize]))
                .buffer(pmSize)
                .subscribe(new Consumer<List<Permission>>() {
                    @Override
                    public void accept(List<Permission> permissionResults) throws Exception {
                        // The first permission not granted triggers onDenied and ends the loop;
                        // both rationale branches call onDenied, so a permanent denial is not told
                        // apart from a one-time one. onGranted is called only when every item is
                        // granted.
                        for (Permission item : permissionResults) {
                            if (!item.granted) {
                                if (item.shouldShowRequestPermissionRationale) {
                                    callback.onDenied();
                                } else {
                                    callback.onDenied();
                                }
                                return;
                            }
                        }
                        callback.onGranted();
                    }
                });
    }

    /**
     * 请求文件读写权限
     */
    public static void requestStoragePermission(PermissionCallback callback, RxPermissions rxPermissions) {
        requestPermissions(callback, rxPermissions, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
