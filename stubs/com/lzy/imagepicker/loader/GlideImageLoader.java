// Stand-in for lzy ImagePicker (com.lzy.imagepicker), not the library: draws local files and URLs with the served Glide.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

public class GlideImageLoader implements ImageLoader {
    private static Object source(String path) {
        if (path == null) return null;
        return path.startsWith("http://") || path.startsWith("https://") ? path : Uri.fromFile(new File(path));
    }

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity).load(source(path)).override(width, height).centerCrop().into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity).load(source(path)).into(imageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}
