// Stand-in for ShareSDK's one-key-share module (kept in the app's package), not the library: sharing to outside
// platforms is not available, which show() reports; the app's own buttons added to the share panel (such as saving
// the image) are offered in a dialog and work.
package com.dorbelia.mobile.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class OneKeyShare {
    private static final String NOT_AVAILABLE = "Sharing is not available";
    private final List<String> buttonLabels = new ArrayList<>();
    private final List<View.OnClickListener> buttonListeners = new ArrayList<>();
    private String title, titleUrl, text, url, imagePath, imageUrl, comment, site, siteUrl, platform;
    private Bitmap imageData;
    private ShareListener customizeCallback;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageData(Bitmap imageData) {
        this.imageData = imageData;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void addHiddenPlatform(String platform) {
    }

    public void disableSSOWhenAuthorize() {
    }

    public void setShareContentCustomizeCallback(ShareListener callback) {
        this.customizeCallback = callback;
    }

    /** A button of the app's own in the share panel. */
    public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
        buttonLabels.add(label);
        buttonListeners.add(listener);
    }

    public void addCustomButton(Bitmap logo, String label, View.OnClickListener listener) {
        setCustomerLogo(logo, label, listener);
    }

    /** Reports that sharing is not available; the app's own buttons, if any, are offered in a dialog. */
    public void show(Context context) {
        if (buttonLabels.isEmpty()) {
            Toast.makeText(context, NOT_AVAILABLE, Toast.LENGTH_SHORT).show();
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(NOT_AVAILABLE)
                .setItems(buttonLabels.toArray(new String[0]), (dialog, which) -> buttonListeners.get(which).onClick(null))
                .show();
    }
}
