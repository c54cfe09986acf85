package com.zalvania.base.widget.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Image file conversions for uploads.
 */
public class DrawableUtils {

    /** Writes the image at srcPath as a JPEG at jpegPath; nothing is written when it can't be read. */
    public static void convertToJpeg(String srcPath, String jpegPath) {
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        if (bitmap == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(jpegPath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            LogUtils.logException(e);
        } finally {
            bitmap.recycle();
        }
    }

    /**
     * Scales the image down to fit maxWidth x maxHeight and writes it to cacheDir as
     * fileName + fileSuffix (the source's name when fileName is empty) in the given format and
     * quality. Returns the written file, or null when the image can't be read.
     */
    public static File compressImage(Context context, Uri uri, float maxWidth, float maxHeight,
                                     Bitmap.CompressFormat format, Bitmap.Config config, int quality,
                                     String cacheDir, String fileName, String fileSuffix) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(context, uri, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config;
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= maxWidth || bounds.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        Bitmap bitmap = decode(context, uri, options);
        if (bitmap == null) {
            return null;
        }
        String name = fileName == null || fileName.isEmpty() ? new File(uri.getPath()).getName() : fileName;
        File out = new File(cacheDir, name + (fileSuffix == null ? "" : fileSuffix));
        File parent = out.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(format, quality, stream);
            return out;
        } catch (IOException e) {
            LogUtils.logException(e);
            return null;
        } finally {
            bitmap.recycle();
        }
    }

    private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }
}
