/*
 * Holds image compression settings and passes them, with the file's Uri, to
 * DrawableUtils.compressImage, returning the File it gives back. Instances come only from the
 * nested Builder: its constructor creates the compressor, each setter writes a field on that same
 * object, and build returns it. Defaults are 720 by 960 bounds, JPEG at quality 80, ARGB_8888, and
 * a CompressHelper folder inside the app cache directory.
 */
package com.zalvania.base.widget.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

public class ImageCompressor {
    private Context context;

    private float maxWidth = 720f;
    private float maxHeight = 960f;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private Bitmap.Config config = Bitmap.Config.ARGB_8888;
    private int quality = 80;
    private String cacheDir;
    private String fileName;
    private String fileSuffix;

    /**
     * Each call reads the current field values, so one compressor can compress several files with
     * the same settings.
     */
    public File compress(File imageFile) {
        return DrawableUtils.compressImage(context,
                Uri.fromFile(imageFile),
                maxWidth,
                maxHeight,
                compressFormat,
                config,
                quality,
                cacheDir,
                fileName,
                fileSuffix);
    }

    public static class Builder {
        private ImageCompressor compressor;

        public Builder(Context context) {
            this.compressor = new ImageCompressor(context);
        }

        /**
         * Returns the instance the setters have been writing to, not a copy, so setter calls made
         * after build still change that compressor.
         */
        public ImageCompressor build() {
            return compressor;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat compressFormat) {
            compressor.compressFormat = compressFormat;
            return this;
        }

        public Builder setCacheDir(String cacheDir) {
            compressor.cacheDir = cacheDir;
            return this;
        }

        public Builder setMaxHeight(float maxHeight) {
            compressor.maxHeight = maxHeight;
            return this;
        }

        public Builder setMaxWidth(float maxWidth) {
            compressor.maxWidth = maxWidth;
            return this;
        }

        public Builder setQuality(int quality) {
            compressor.quality = quality;
            return this;
        }

    }

    private ImageCompressor(Context context) {
        this.context = context;
        // The context must be non-null because getCacheDir is called here; setCacheDir later
        // replaces this default path.
        this.cacheDir = this.context.getCacheDir().getPath() + File.separator + "CompressHelper";
    }

}
