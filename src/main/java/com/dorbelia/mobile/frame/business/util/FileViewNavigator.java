package com.dorbelia.mobile.frame.business.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dorbelia.mobile.module.common.activity.AppImageActivity;
import com.dorbelia.mobile.module.common.activity.PDFActivity;
import com.dorbelia.mobile.module.common.activity.WebViewActivity;

/**
 * Static entry points that open the image viewer, the PDF viewer or the web page screen by passing
 * their arguments straight to each activity's own launcher. The image list variant goes through
 * launchForResult, so the calling activity gets the viewer's result back.
 */
public class FileViewNavigator {
    public static void openImageList(Activity from, int pos, String key, String type) {
        AppImageActivity.launchForResult(from, pos, key, type);
    }

    public static void openImage(Activity from, String pathName) {
        AppImageActivity.launchById(from, pathName);
    }

    public static void openImageWithName(Activity from, String pathName, String displayName) {
        // A null or empty display name opens nothing; the image is not shown without a name.
        if (!TextUtils.isEmpty(displayName)) {
            AppImageActivity.launchByType(from, pathName, displayName);
        }
    }

    public static void openImageWithFlag(Activity from, String pathName, String resultFlag, boolean checked) {
        AppImageActivity.launchWithComplete(from, pathName, resultFlag, checked);
    }

    public static void openPdf(Context from, String pathName) {
        PDFActivity.launch(from, pathName);
    }

    public static void openWebPage(Context from, String url) {
        WebViewActivity.launch(from, url);
    }
}
