/*
 * Builds a square QR code bitmap with a logo drawn over its centre. The content is encoded at high
 * error correction, and the logo is scaled to a square twice logoSize wide. Pixels inside that
 * central square come from the scaled logo, and all others are opaque black or white from the bit
 * matrix. On an encoding failure the method returns null.
 */
package com.dorbelia.mobile.activity.zxing;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class QrCodeGenerator {

    /**
     * Static and shared by all calls. Each call overwrites it before use.
     */
    private static int logoSize = 50;

    /**
     * ZXing 生成二维码, 并带上中间logo
     *
     * @param content  二维码存储字符串
     * @param initSize 二维码初始尺寸
     * @param mBitmap  logo图片
     * @return 生成一个带LOGO的二维码
     */
    public static Bitmap createQrCodeWithLogo(String content, int initSize, Bitmap mBitmap) {

        // Integer division, e.g. initSize 450 gives logoSize 50, so the logo covers a 100 by 100
        // square at the centre.
        logoSize = (int) (initSize / 9);

        Bitmap bm = null;

        try {

            Hashtable hst = new Hashtable();

            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");

            // High error correction lets the code still decode with the centre modules hidden
            // under the logo.
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H); // 二维码的纠错级别

            BitMatrix bitMatrix = new QRCodeWriter().encode(content,
                    BarcodeFormat.QR_CODE, initSize, initSize, hst);

            int width = bitMatrix.getWidth();

            int height = bitMatrix.getHeight();

            int halfW = width / 2;

            int halfH = height / 2;

            Matrix m = new Matrix();

            // Scales the logo to exactly 2 * logoSize on each side, e.g. a 200 px wide logo with
            // logoSize 50 gives sx 0.5, so 100 px.
            float sx = (float) 2 * logoSize / mBitmap.getWidth();

            float sy = (float) 2 * logoSize / mBitmap.getHeight();

            m.setScale(sx, sy);// 设置缩放信息

            //将logo图片按martix设置的信息缩放

            mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(),

                    mBitmap.getHeight(), m, false);

            // Rows are indexed with initSize as the stride, so the buffer and the final bitmap are
            // both initSize by initSize.
            int[] pixels = new int[initSize * initSize];

            for (int y = 0; y < initSize; y++) {

                for (int x = 0; x < initSize; x++) {

                    //该位置用于存放图片信息

                    //记录图片每个像素信息
                    if (x > halfW - logoSize && x < halfW + logoSize
                            && y > halfH - logoSize && y < halfH + logoSize) {

                        //x，y小于 halfW,halfH max值减去logo宽高大小，设置为logo信息
                        pixels[y * initSize + x] = mBitmap.getPixel(x - halfW
                                + logoSize, y - halfH + logoSize);

                    } else {

                        // The logo test uses strict bounds, so the logo offset runs from 1 to 2 *
                        // logoSize - 1 and stays inside the scaled logo.
                        if (bitMatrix.get(x, y)) {

                            pixels[y * initSize + x] = 0xff000000;

                        } else

                            pixels[y * initSize + x] = 0xffffffff;

                    }

                }

            }

            bm = Bitmap.createBitmap(initSize, initSize,

                    Bitmap.Config.ARGB_8888);

            bm.setPixels(pixels, 0, initSize, 0, 0, initSize, initSize);

        } catch (WriterException e) {


            // On failure bm stays null, so callers must handle a null return.
            e.printStackTrace();

        }

        return bm;

    }
}
