/*
 * Turns a bitmap into a row-packed monochrome byte array. toBytes first thresholds the image with
 * toBinaryBitmap, then reads the thresholded pixels back and hands them to packBits. Only the red
 * channel of each pixel is used, both for the threshold and for the bit test.
 */
package com.dorbelia.mobile.utility.label;

import android.graphics.Bitmap;

/**
 * 位图二值化，并按位打包成打印数据，每行末尾不足一字节的部分补1
 */
public class BitmapBytesHelper {


    /**
     * Returns a new RGB_565 bitmap whose pixels are pure black or white. Its red channel is then
     * either zero or nonzero when packBits reads it back.
     */
    public static Bitmap toBinaryBitmap(Bitmap bitmap) {
        int bmpWidth = bitmap.getWidth();
        int bmpHeight = bitmap.getHeight();
        int[] pixels = new int[bmpWidth * bmpHeight];
        bitmap.getPixels(pixels, 0, bmpWidth, 0, 0, bmpWidth, bmpHeight);
        double gray = 0;
        for (int row = 0; row < bmpHeight; row++) {
            for (int col = 0; col < bmpWidth; col++) {
                // Only the red channel feeds the average; green and blue are ignored.
                gray += ((pixels[row*bmpWidth+col]&0x00ff0000)>>16);
            }
        }
        // The threshold is the mean red value. For example, a 2x1 image with red values 40 and 200
        // gets threshold 120, so the first pixel turns black and the second white.
        int threshold = (int) (gray / (bmpWidth * bmpHeight));
        for (int row = 0; row < bmpHeight; row++) {
            for (int col = 0; col < bmpWidth; col++) {
                int currentColor = (pixels[row*bmpWidth+col]&0x00ff0000)>>16;
                int color = 255;
                if (currentColor < threshold) {
                    color = 0;
                }
                pixels[row*bmpWidth+col] = 0xff000000 | (color << 16) | (color << 8) | color;
            }

        }
        Bitmap temp = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.RGB_565);
        temp.setPixels(pixels, 0, bmpWidth, 0, 0, bmpWidth, bmpHeight);
        return temp;
    }

    public static byte[] toBytes(Bitmap bitmap) {
        Bitmap binaryBitmap = toBinaryBitmap(bitmap);
        int width = binaryBitmap.getWidth();
        int height = binaryBitmap.getHeight();
        int[] data = new int[width * height];
        binaryBitmap.getPixels(data, 0, width, 0, 0, width, height);
        return packBits(data, width, height);
    }

    private static  byte[] packBits(int[] data, int width, int height) {
        // Rows are padded to whole bytes: width 10 gives 2 bytes per row, with 6 padding bits at
        // the end of each row.
        int widthBytes = (width + 7) / 8;
        byte[] result = new byte[widthBytes * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < widthBytes * 8; col++) {
                int currentByteIndex = row * widthBytes + col / 8;
                if (col < width) {
                    // A nonzero red channel (white) sets the bit, so black pixels end up as 0
                    // bits.
                    if (((data[row * width + col] & 0x00ff0000) >> 16) != 0) {
                        result[currentByteIndex] |= (byte) (1 << (7 - (col % 8)));
                    }
                } else {
                    // Columns past the real width are set to 1, the same value as white.
                    result[currentByteIndex] |= (byte) (1 << (7 - (col % 8)));
                }
            }
        }
        return result;
    }
}
