// Stand-in for bither NativeUtil (net.bither.util), not the library: JPEG compression done by Bitmap.compress
// instead of a native libjpeg.
package net.bither.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

public class NativeUtil {
    private static final int MAX_SIDE = 1920;
    private static final int QUALITY = 80;

    /** Reads the image at curFilePath and writes it, scaled to at most 1920 px a side, as a JPEG to targetFilePath. */
    public static void compressBitmap(String curFilePath, String targetFilePath) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(curFilePath, bounds);
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(curFilePath, options);
        if (bitmap == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(targetFilePath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            bitmap.recycle();
        }
    }
}
