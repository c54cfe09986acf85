/*
 * Renders content as a CODE_128 barcode or a QR code bitmap through ZXing's MultiFormatWriter,
 * with UTF-8 content and no margin. Set modules are opaque black on a transparent background.
 * createQrCode simply forwards to createQrCodeBitmap. createGrayscaleBarcode draws the CODE_128
 * bitmap onto a white canvas through a zero-saturation filter. Empty content, CODE_128 content
 * over 80 characters, or a WriterException gives null from encodeBarcode.
 */
package com.dorbelia.mobile.utility.label;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

/**
 * 二维码生成工具
 */
public class QrCodeUtils {

    private static Bitmap encodeBarcode(int width, int height, BarcodeFormat barcodeFormat, String content) {
        // && binds tighter than ||, so the 1-to-80 length rule applies only to CODE_128. Non-empty
        // QR content of any length goes on to the encoder.
        if (TextUtils.isEmpty(content) || barcodeFormat == BarcodeFormat.CODE_128 && !isValidContent(content)) {
            return null;
        }
        Bitmap result = null;
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 0);
            // The matrix can be larger than the requested size when the content needs more
            // modules, so the sizes below are read back from the matrix.
            BitMatrix matrix = new MultiFormatWriter().encode(content, barcodeFormat, width, height, hints);
            // A new int array is all zeros, which is fully transparent, so only set modules are
            // painted opaque black.
            int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
            for (int row = 0; row < matrix.getHeight(); row++) {
                for (int col = 0; col < matrix.getWidth(); col++) {
                    // BitMatrix.get takes x first, then y, hence col before row.
                    boolean value = matrix.get(col, row);
                    if (value) {
                        pixels[row * matrix.getWidth() + col] = 0xff000000;
                    }
                }
            }
            // ARGB_4444 keeps the alpha channel that the transparent background needs.
            result = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_4444);
            result.setPixels(pixels, 0, matrix.getWidth(), 0, 0, matrix.getWidth(), matrix.getHeight());
        } catch (WriterException ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * 生成code128条码图片
     */
    public static Bitmap createCode128Bitmap(String content, int width, int height) {
        return encodeBarcode(width, height, BarcodeFormat.CODE_128, content);
    }

    public static Bitmap createQrCode(String content, int qrWidth, int qrHeight) {
        return createQrCodeBitmap(content, qrWidth, qrHeight);
    }

    public static Bitmap createQrCodeBitmap(String content, int qrWidth, int qrHeight) {
        return encodeBarcode(qrWidth, qrHeight, BarcodeFormat.QR_CODE, content);
    }

    public static Bitmap createGrayscaleBarcode(final String content, int w, int h) {
        if (!isValidContent(content)) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        // The white fill gives the transparent gaps of the drawn barcode a solid background.
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter cf = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(cf);
        canvas.drawBitmap(createCode128Bitmap(content, w, h), 0, 0, paint);
        return bitmap;
    }

    private static boolean isValidContent(String content) {
        // Accepts content of 1 to 80 characters.
        return !TextUtils.isEmpty(content) && content.length() >= 1 && content.length() <= 80;
    }

}
