package com.zalvania.base.widget.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.zalvania.base.R;
import com.zalvania.base.util.StoragePaths;
import com.zalvania.base.util.SchedulerProvider;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ImageSaver {
    public static void saveImageAsync(Context context, String imagePath) {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                LogUtils.logTaggedEvent("ch_down ", Thread.currentThread().getName());

                subscriber.onNext(String.valueOf(saveImage(context, imagePath)));
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.from(SchedulerProvider.getInstance().getExecutor()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        if ("0".equals(s)) {
                            ToastUtils.showShortToast(context.getApplicationContext(),
                                    context.getResources().getString(R.string.down_ok));
                        } else if ("1".equals(s)) {
                            ToastUtils.showShortToast(context.getApplicationContext(),
                                    context.getResources().getString(R.string.down_fail));
                        } else if ("2".equals(s)) {
                            ToastUtils.showShortToast(context.getApplicationContext(),
                                    context.getResources().getString(R.string.down_ed));
                        }
                    }
                });
    }

    public static int saveImage(Context context, String imagePath) {
        String path = null;
        int isLocal = 0;//0经Glide下载，1本地缓存
        if (TextUtils.isEmpty(imagePath) || !imagePath.contains("YiCache")) {
            path = downloadImageFile(context, imagePath);
        } else {
            isLocal = 1;
            path = imagePath;
        }

        LogUtils.logTaggedEvent("ch_down", "--- path == " + path);

        String dirPath = StoragePaths.getShareImagePath();

        File destFile = new File(dirPath);
        if (!(destFile.exists() && destFile.isDirectory())) {
            destFile.mkdirs();
        }

        boolean copy = false;
        String imageName = null;
        Uri uriTarget = null;

        if (!TextUtils.isEmpty(path) && path.contains("/")) {
            imageName = path.substring(path.lastIndexOf("/") + 1);
            dirPath = dirPath + imageName;
        }

        if (isLocal == 0) {
            dirPath = dirPath + ".png";
        }

        File testFile = new File(dirPath);
        if (testFile.exists()) {
            return 2;
        }

        LogUtils.logTaggedEvent("ch_test", "imageName >>> " + imageName);

        if (Build.VERSION.SDK_INT < 29) {
            copy = FileNameUtil.copyFile(path, dirPath);
            LogUtils.logTaggedEvent("ch_test", "copy file path >>> " + dirPath + ", sdk === " + Build.VERSION.SDK_INT);
        } else {
            String fileType = null;

            if (isLocal == 0) {
                fileType = "png";
            } else {
                if (!TextUtils.isEmpty(imageName) && imageName.contains(".")) {
                    String[] strings = new String[2];
                    try {
                        strings[0] = imageName.substring(0, imageName.lastIndexOf("."));
                        strings[1] = imageName.substring(imageName.lastIndexOf(".") + 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    LogUtils.logTaggedEvent("ch_test", "imageName >>> " + imageName + ", subImageName >>> " + strings[0]
                            + ", imageType >>> " + strings[1]);
                    imageName = strings[0];
                    fileType = strings[1];
                }
            }

            if (TextUtils.isEmpty(imageName) || TextUtils.isEmpty(fileType)) {
                copy = FileNameUtil.copyFile(path, dirPath);
                LogUtils.logTaggedEvent("ch_test", "copy file path >>> " + dirPath + ", sdk === " + Build.VERSION.SDK_INT);
            } else {
                uriTarget = FileNameUtil.createMediaUri(context, imageName, fileType, Environment.DIRECTORY_PICTURES + File.separator + "YiImage", path);
                LogUtils.logTaggedEvent("ch_test", "insert uri >>> " + uriTarget);

                if (uriTarget != null) {
                    copy = FileNameUtil.copyToUri(context, path, uriTarget);
                    LogUtils.logTaggedEvent("ch_test", "copy file path >>> " + uriTarget + ", sdk === " + Build.VERSION.SDK_INT);
                } else {
                    copy = FileNameUtil.copyFile(path, dirPath);
                    LogUtils.logTaggedEvent("ch_test", "copy file path >>> " + dirPath + ", sdk === " + Build.VERSION.SDK_INT);
                }
            }
        }

        if (copy) {
            //把文件插入到系统图库
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            //通知图库更新
            if (Build.VERSION.SDK_INT < 29) {
                scanIntent.setData(Uri.fromFile(testFile));
            } else {
                if (uriTarget == null) {
                    scanIntent.setData(Uri.fromFile(testFile));
                } else {
                    scanIntent.setData(uriTarget);
                }
            }
            context.sendBroadcast(scanIntent);
            return 0;
        }

        return 1;
    }

    private static String downloadImageFile(Context context, String imagePath) {
        Future<File> future = Glide.with(context).download(imagePath).submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
        String path = null;
        try {
            path = future.get().getAbsolutePath();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        return path;
    }
}
