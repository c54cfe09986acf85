/*
 * Resolves an image reference into a URL and hands it to Glide to show in an ImageView. Each
 * public show method fixes some of the flags and delegates to loadImage. loadImage turns a bare id
 * into a thumbnail or original server URL with the stored SP_USER_TOKEN appended, and adds the
 * token to absolute URLs whose origin matches either server base. It shows the placeholder for
 * empty references and for URLs containing /0/get or /null/get. Rounded loads apply
 * RoundedCornersTransformation; other loads request a 0.1 thumbnail first.
 */
package com.dorbelia.mobile.utility.image;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.net.ServerUrls;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.PrefUtils;

public class ImageLoader {

    /**
     * 显示图片，采用默认的缩略图（Noimage）
     *
     * @param imageUri   (图片路径或ID)
     */
    public static void showImage(ImageView targetView, String imageUri) {

        loadImage(targetView, imageUri, R.mipmap.noimage, false, false, false, 0);
    }

    /**
     * 显示图片，使用指定的占位图
     *
     * @param imageUri   (图片路径或ID)
     */
    public static void showImageWithPlaceholder(ImageView targetView, String imageUri, int placeholder) {
        loadImage(targetView, imageUri, placeholder, false, false, false, 0);
    }

    public static void showImageFromSource(ImageView targetView, String imageUri, int placeholder, boolean withSource) {
        loadImage(targetView, imageUri, placeholder, false, false, withSource, 0);
    }

    /**
     * useAbslote leaves a non-http reference unprefixed, isOriginal picks the original base over
     * the thumbnail base, and round is a corner radius in dp; when round is above zero, withSource
     * is not consulted. A null view returns at once with no request.
     */
    public static void loadImage(ImageView targetView, String imageUri, int placeholder, boolean isOriginal, boolean useAbslote, boolean withSource, int round) {
        if (targetView == null) {
            return;
        }

        String url = imageUri;
        if (!TextUtils.isEmpty(imageUri)) {

            // Only a bare reference is expanded: for id "abc" with isOriginal false the URL
            // becomes thumbnail base + "abc/get?access_token=" + the stored token.
            if (!useAbslote && !imageUri.startsWith("http://") && !imageUri.startsWith("https://")) {
                if(isOriginal) {
                    url = ServerUrls.getDefaultOriginalUrl() + imageUri + "/get" + "?access_token=" + PrefUtils.getStoredString(targetView.getContext(), "SP_USER_TOKEN");
                }else {
                    url = ServerUrls.getDefaultThumbnailUrl() + imageUri + "/get" + "?access_token=" + PrefUtils.getStoredString(targetView.getContext(), "SP_USER_TOKEN");
                }
            }

            if ((imageUri.startsWith("http://") || imageUri.startsWith("https://")) && !url.contains("access_token")
                    && isServerUrl(url)) {

                url += (url.contains("?") ? "&" : "?") + "access_token=" + PrefUtils.getStoredString(targetView.getContext(), "SP_USER_TOKEN");

            }

            // An id of "0" or "null" expanded above can produce these; the placeholder is loaded
            // instead and no network request is made.
            if(url.contains("/0/get") || url.contains("/null/get")) {

                Glide.with(targetView.getContext()).load(placeholder).thumbnail(0.1f).into(targetView);
                return;
            }

            // The placeholder doubles as the error image, and DiskCacheStrategy.AUTOMATIC lets
            // Glide choose what to keep on disk.
            BaseRequestOptions options = RequestOptions.placeholderOf(placeholder);
            options.error(placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(false);

            if(round > 0) {

                options.transform(new RoundedCornersTransformation(targetView.getContext(), round));
                // 日志中隐藏 access_token
                LogUtils.logTaggedEvent("ch_http", "--- load image == " + url.replaceAll("access_token=[^&]*", "access_token=***"));

                Glide.with(targetView.getContext()).load(url).apply(options).into(targetView);

            }else {
                if(withSource) {
                    options.dontTransform();
                }

                // The regex stops at the next &, so "a=1&access_token=xyz&b=2" is logged as
                // "a=1&access_token=***&b=2".
                LogUtils.logTaggedEvent("ch_http", "--- load image == " + url.replaceAll("access_token=[^&]*", "access_token=***"));

                Glide.with(targetView.getContext()).load(url).thumbnail(0.1f).apply(options).into(targetView);
            }
        } else {
            // Null or empty references show the placeholder resource directly.
            Glide.with(targetView.getContext()).load(placeholder).thumbnail(0.1f).into(targetView);
        }
    }

    private static boolean isServerUrl(String url) {
        Uri target = Uri.parse(url);
        // String.valueOf turns a null base into "null", which parses to a URI with no host and so
        // never matches.
        return isSameOrigin(target, String.valueOf(ServerUrls.getDefaultOriginalUrl()))
                || isSameOrigin(target, String.valueOf(ServerUrls.getDefaultThumbnailUrl()));
    }

    private static boolean isSameOrigin(Uri target, String base) {
        if (TextUtils.isEmpty(base)) {
            return false;
        }
        Uri baseUri = Uri.parse(base);
        String baseHost = baseUri.getHost();
        String baseScheme = baseUri.getScheme();
        return baseHost != null && baseHost.equalsIgnoreCase(target.getHost())
                && baseScheme != null && baseScheme.equalsIgnoreCase(target.getScheme())
                && baseUri.getPort() == target.getPort();
    }

    /**
     * 显示图片，采用默认的缩略图（Noimage）
     *
     * @param imageUri   (图片路径或ID)
     */
    public static void showImageWithSourceFlag(ImageView targetView, String imageUri, boolean isOriginal) {

        loadImage(targetView, imageUri, R.mipmap.noimage, isOriginal, false, false, 0);
    }

    /**
     * 按绝对路径显示图片
     */
    public static void showImageAbsolute(ImageView targetView, String imageUri, int placeholder) {

        loadImage(targetView, imageUri, placeholder, false, true, false, 0);

    }

    public static void showImageAbsoluteCached(ImageView targetView, String imageUri, int placeholder, boolean withSource) {

        loadImage(targetView, imageUri, placeholder, false, true, withSource, 0);
    }

    /**
     * 由 absolute 决定是否按绝对路径显示图片
     */
    public static void showImageOptional(ImageView targetView, String imageUri, int placeholder, boolean isOriginal, boolean absolute) {

        loadImage(targetView, imageUri, placeholder, isOriginal, absolute, false, 0);
    }

    /**
     * 显示圆角图片
     */
    public static void showRoundedImage(ImageView targetView, String imageUri, int placeholder) {

        // Rounded views use a 4 dp radius; the withSource value of true has no effect here because
        // the round branch ignores it.
        loadImage(targetView, imageUri, placeholder, false, false, true, 4);

    }

    public static void showRoundedImageFromSource(ImageView targetView, String imageUri, int placeholder, boolean isOriginal) {

        loadImage(targetView, imageUri, placeholder, isOriginal, false, true, 4);

    }
}
