/*
 * Builds WeChat shares that open a mini program. buildMiniProgramPath carries a deep link's query
 * string over to the mini program's index page. The two share methods each set up a OneKeyShare
 * with title, text and a link, falling back to the server base URL. Each then installs a callback
 * that turns the share into a mini-program share with the caller's path. One uses a remote icon;
 * the other attaches a cropped screenshot of the current window, or a fixed remote image if that
 * is not possible.
 */
package com.dorbelia.mobile.utility;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

import com.dorbelia.mobile.net.ServerUrls;
import com.dorbelia.mobile.onekeyshare.OneKeyShare;
import com.dorbelia.mobile.onekeyshare.ShareListener;
import com.zalvania.base.widget.utils.DrawableUtils;

public class WechatShareUtils {

    public static String buildMiniProgramPath(String deepLinkUrl) {
        String miniProgramPath = "pages/index/index";
        if(!TextUtils.isEmpty(deepLinkUrl)) {
            if(deepLinkUrl.contains("?")) {
                int index = deepLinkUrl.indexOf("?");
                // indexOf returned a position inside the string, so this check always passes.
                if(deepLinkUrl.length() > index) {
                    String queryParam = deepLinkUrl.substring(index + 1);
                    miniProgramPath = miniProgramPath + "?" + queryParam;
                }
            }
        }
        return miniProgramPath;
    }

    public static void shareToWechatMiniProgram(Context ctx, String shareTitle, String shareDesc,
                                                String iconUrl, String accountWebPageUrl, final String path) {
        OneKeyShare oneKeyShare = new OneKeyShare();
        oneKeyShare.setTitle(shareTitle);
        oneKeyShare.setText(shareDesc);
        // An empty link falls back to the server's base URL.
        if(!TextUtils.isEmpty(accountWebPageUrl)) {
            oneKeyShare.setUrl(accountWebPageUrl);
        } else {
            oneKeyShare.setUrl(ServerUrls.getBaseUrl2());
        }

        oneKeyShare.setImageUrl(iconUrl);
        oneKeyShare.setPlatform(Wechat.NAME);

        oneKeyShare.setShareContentCustomizeCallback(new ShareListener() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // Only the platform named "Wechat" is switched to a mini-program share. The type
                // values and the path are set at share time, after the user picks the platform.
                if (platform.getName().equals("Wechat")) {
                    paramsToShare.setShareType(11);
                    paramsToShare.setWxMiniProgramType(0);
                    paramsToShare.setWxUserName("YOUR_WX_MINI_PROGRAM_USERNAME");
                    paramsToShare.setWxPath(path);
                }
            }
        });
        oneKeyShare.show(ctx);
    }

    //分享页面截屏
    public static void shareWithScreenshot(Activity activity, String shareTitle, String shareDesc, String accountWebPageUrl,
                                          final String path) {
        // Follows the same setup as shareToWechatMiniProgram, except for the image source.
        OneKeyShare oneKeyShare = new OneKeyShare();
        oneKeyShare.setTitle(shareTitle);
        oneKeyShare.setText(shareDesc);
        if(!TextUtils.isEmpty(accountWebPageUrl)) {
            oneKeyShare.setUrl(accountWebPageUrl);
        } else {
            oneKeyShare.setUrl(ServerUrls.getBaseUrl2());
        }

        try {
            // The screenshot is written to a file, so it is taken only with storage permission.
            // Any exception from capturing or saving, such as a crop larger than the bitmap, falls
            // back to the remote image.
            boolean isGranted = (activity.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
            if(isGranted) {
                Bitmap screenShot = captureScreen(activity);
                oneKeyShare.setImagePath(DrawableUtils.saveBitmapToFile(activity,
                        screenShot, true));
                oneKeyShare.setImageData(screenShot);
            } else {
                oneKeyShare.setImageUrl("https://www.company.example/share.jpg");
            }
        } catch (Exception e) {
            oneKeyShare.setImageUrl("https://www.company.example/share.jpg");
        }

        oneKeyShare.setPlatform(Wechat.NAME);

        oneKeyShare.setShareContentCustomizeCallback(new ShareListener() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if (platform.getName().equals("Wechat")) {
                    paramsToShare.setShareType(11);
                    paramsToShare.setWxMiniProgramType(0);
                    paramsToShare.setWxUserName("YOUR_WX_MINI_PROGRAM_USERNAME");
                    paramsToShare.setWxPath(path);
                }
            }
        });
        oneKeyShare.show(activity);
    }

    /**
     * Renders the decor view into its drawing cache and crops off the status bar, whose height is
     * the visible frame's top. Example: with a 1080x2340 display and a top of 72, the crop starts
     * at y=72 and is 1080x2268.
     */
    public static Bitmap captureScreen(Activity activity) {
        View cv = activity.getWindow().getDecorView();
        cv.setDrawingCacheEnabled(true);
        cv.buildDrawingCache();
        Bitmap bmp = cv.getDrawingCache();

        Rect frame = new Rect();
        cv.getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;

        Point outSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(outSize);
        try {
            Bitmap result = Bitmap.createBitmap(bmp, 0, statusBarHeight, outSize.x, outSize.y
                    - statusBarHeight);
            // createBitmap can return the source itself. A copy is returned then, because the
            // finally block destroys the cache that backs the source.
            return result == bmp ? bmp.copy(bmp.getConfig(), false) : result;
        } finally {
            cv.destroyDrawingCache();
            cv.setDrawingCacheEnabled(false);
        }
    }
}
