/*
 * Measurement helpers for the TSC layout. They estimate text widths from GB2312 byte counts and
 * ask ZXing how many modules a Code 128 barcode or QR code needs. From these they derive integer
 * scale factors, of at least 1, that fit a code into a given dot width. wrapText splits text into
 * lines with the same 12-dots-per-byte estimate that LabelPrinter uses when centring.
 */
package com.dorbelia.mobile.utility.print.tsc;

import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TscUtils {

    public static int alignToModules(int width, String content, TscErrLevel errLevel) {
        int modules = qrModuleCount(content, errLevel);
        // For a width of 160 and 25 modules the scale is 6 and the result is 150. With more
        // modules than dots the scale stays 1, so the result can exceed the width.
        int scale = Math.max(1, width / modules);
        return modules * scale;
    }

    public static byte[] toGb2312Bytes(String value) {
        try {
            return value.getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // An unsupported charset yields zero bytes, which measures as zero width.
        return new byte[0];
    }

    public static int byteLength(String content) {
        // Counts the modules in the pattern that ZXing's Code 128 encoder produces for the
        // content.
        return new Code128Writer().encode(content).length;
    }

    public static int fitFontScale(int width, String content) {
        // For example, width 528 over 200 modules gives scale 2.
        return Math.max(1, width / TscUtils.byteLength(content));
    }

    public static int qrModuleCount(String content, TscErrLevel errorCorrectionLevel) {
        try {
            ErrorCorrectionLevel errorLevel = ErrorCorrectionLevel.L;
            switch (errorCorrectionLevel) {
                case L:
                    errorLevel = ErrorCorrectionLevel.L;
                    break;
                case H:
                    errorLevel = ErrorCorrectionLevel.H;
                    break;
                case M:
                    errorLevel = ErrorCorrectionLevel.M;
                    break;
                case Q:
                    errorLevel = ErrorCorrectionLevel.Q;
                    break;

            }
            Map<EncodeHintType, Object> hintMap = new HashMap();
            // Encoding as GB2312 matches the bytes the command builder sends to the printer.
            hintMap.put(EncodeHintType.CHARACTER_SET, "GB2312");
            return Encoder.encode(content, errorLevel, hintMap)
                    .getMatrix().getWidth();
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // When encoding fails, this returns 21, the module count of the smallest QR version.
        return 21;
    }

    public static int qrScale(int width, String content, TscErrLevel errLevel) {
        int modules = qrModuleCount(content, errLevel);
        return Math.max(1, width / modules);
    }

    /**
     * Worked case, width 24, scale 1, "ABCDE" at 12 dots each: C pushes the line to 36 and emits
     * "AB", E emits "CD", and the tail "E" is added after the loop. Empty text gives an empty
     * list.
     */
    public static List<String> wrapText(int width, String text, int fontScale) {
        List<String> result = new ArrayList<>();
        int currentLineWidth = 0;
        int index = 0;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            byte[] bytes = TscUtils.toGb2312Bytes(String.valueOf(ch));
            int fontWidth = 12 * fontScale * bytes.length;
            currentLineWidth += fontWidth;
            if (currentLineWidth > width) {
                result.add(text.substring(index, i));
                currentLineWidth = fontWidth;
                index = i;
            }
        }
        int strLength = 0;
        for (String str : result) {
            strLength += str.length();
        }
        // Emitted lines are contiguous prefixes of the text, so their summed length marks where
        // the unemitted tail begins.
        if (strLength < text.length()) {
            result.add(text.substring(strLength));
        }
        return result;
    }

}
