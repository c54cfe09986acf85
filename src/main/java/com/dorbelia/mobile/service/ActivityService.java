/*
 * Implements IActivityService by forwarding each request to an app helper or class: URLs go to
 * FileViewNavigator as PDFs, named images or web pages, and launch intents target
 * ProductZxingActivity. init does nothing, so no call order is required.
 */
package com.dorbelia.mobile.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorbelia.mobile.activity.delivery.BaseOrderProductActivity2;
import com.dorbelia.mobile.frame.business.util.FileViewNavigator;
import com.dorbelia.mobile.product.ui.activity.ProductZxingActivity;
import com.zalvania.base.service.IActivityService;

public class ActivityService implements IActivityService {
    @Override
    public void openUrl(Context context, String url) {
        FileViewNavigator.openPdf(context, url);
    }

    @Override
    public void navigateToPage(Activity activity, String url, String title) {
        FileViewNavigator.openImageWithName(activity, url, title);
    }

    @Override
    public boolean isInForeground(Activity activity) {
        // Null gives false; any BaseOrderProductActivity2 instance, including subclasses, gives
        // true.
        return activity != null && activity instanceof BaseOrderProductActivity2;
    }

    @Override
    public void startPage(Context context, String url) {
        FileViewNavigator.openWebPage(context, url);
    }

    @Override
    public Intent buildLaunchIntent(Activity activity) {
        return new Intent(activity, ProductZxingActivity.class);
    }

    @Override
    public void init() {
    }
}
