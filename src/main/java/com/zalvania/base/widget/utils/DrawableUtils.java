package com.zalvania.base.widget.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Description：图片旋转、保存、格式转换与压缩
 */
public class DrawableUtils {

    /** 资源图片旋转 degrees 度 */
    public static Bitmap getRotatedBitmap(Context context, int resId, float degrees) {
        Bitmap source = BitmapFactory.decodeResource(context.getResources(), resId);
        if (source == null || degrees % 360 == 0) {
            return source;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    public static Bitmap getRotatedImage(Context context, int resId, float degrees) {
        return getRotatedBitmap(context, resId, degrees);
    }

    public static Bitmap rotate(Context context, int resId, float degrees) {
        return getRotatedBitmap(context, resId, degrees);
    }

    public static Drawable toDrawable(Context context, Bitmap bitmap) {
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    private static boolean write(Bitmap bitmap, Bitmap.CompressFormat format, int quality, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** 存到应用缓存目录，返回文件路径；jpeg 为 false 时存 PNG */
    public static String saveBitmap(Context context, Bitmap bitmap, boolean jpeg) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File file = new File(dir, System.currentTimeMillis() + (jpeg ? ".jpg" : ".png"));
        return write(bitmap, jpeg ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 100, file)
                ? file.getAbsolutePath() : null;
    }

    public static String saveBitmapToFile(Context context, Bitmap bitmap, boolean jpeg) {
        return saveBitmap(context, bitmap, jpeg);
    }

    /** 图片文件转存为 JPEG */
    public static boolean convertToJpeg(String srcPath, String jpegPath) {
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        return bitmap != null && write(bitmap, Bitmap.CompressFormat.JPEG, 100, new File(jpegPath));
    }

    /**
     * 按比例缩到不超过 maxWidth × maxHeight，以 format、quality 存到 cacheDir（空时用应用缓存目录）下的
     * fileName + fileSuffix（文件名空时用当前时间），返回文件；读不出图片时返回 null。
     */
    public static File compressImage(Context context, Uri uri, float maxWidth, float maxHeight,
                                     Bitmap.CompressFormat format, Bitmap.Config config, int quality,
                                     String cacheDir, String fileName, String fileSuffix) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                return null;
            }
            float scale = Math.min(1f, Math.min(maxWidth / bounds.outWidth, maxHeight / bounds.outHeight));
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = config;
            options.inSampleSize = Math.max(1, (int) (1 / scale));
            Bitmap bitmap;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                return null;
            }
            int width = Math.max(1, Math.round(bounds.outWidth * scale));
            int height = Math.max(1, Math.round(bounds.outHeight * scale));
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
            File dir = TextUtils.isEmpty(cacheDir) ? context.getCacheDir() : new File(cacheDir);
            dir.mkdirs();
            String name = (TextUtils.isEmpty(fileName) ? String.valueOf(System.currentTimeMillis()) : fileName)
                    + (TextUtils.isEmpty(fileSuffix) ? (format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg") : fileSuffix);
            File file = new File(dir, name);
            return write(scaled, format, quality, file) ? file : null;
        } catch (IOException e) {
            return null;
        }
    }
}
