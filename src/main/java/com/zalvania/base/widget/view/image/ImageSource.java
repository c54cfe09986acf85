package com.zalvania.base.widget.view.image;

import android.net.Uri;

/**
 * Where a SubsamplingScaleImageView takes its image from: a file path or URI, or a resource.
 */
public final class ImageSource {

    private final Uri uri;
    private final int resource;

    private ImageSource(Uri uri, int resource) {
        this.uri = uri;
        this.resource = resource;
    }

    /** A content/file URI, or a plain file path. */
    public static ImageSource uri(String uri) {
        if (uri != null && !uri.contains("://")) {
            return new ImageSource(Uri.fromFile(new java.io.File(uri)), 0);
        }
        return new ImageSource(uri == null ? null : Uri.parse(uri), 0);
    }

    public static ImageSource resource(int resId) {
        return new ImageSource(null, resId);
    }

    public Uri getUri() {
        return uri;
    }

    public int getResource() {
        return resource;
    }
}
