package com.zalvania.base.widget.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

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
}
