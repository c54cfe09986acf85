/*
 * Decides how a barcode for a content string is placed within an available width. layoutBarcode
 * counts the letters, digits and printable ASCII symbols in the content and estimates the width
 * with calcWidth. It keeps mode 2 when that estimate fits and otherwise falls back to mode 1,
 * whose estimate is half as wide. It then returns the left offset that centres the barcode,
 * together with the chosen mode.
 */
package com.dorbelia.mobile.utility.print;

import com.zalvania.base.widget.utils.LogUtils;

import java.text.DecimalFormat;

public class BarcodeLayout {
    //字体大小
    protected final double fontSize = 10;

    //字母/符号/数字/汉字/大写字符宽度
    protected final double narrowCharWidth = 8.0;

    protected final double digitWidth = 4.0 * fontSize / 3.0;
    protected final double upperCharWidth = 4.0 * fontSize / 3.0;
    protected final double letterWidth = 8.0 * fontSize / 3.0;            // 26.666
    protected final double symbolWidth = 8.0 * fontSize / 3.0;            // 26.666

    //正则
    protected final String letterPattern = "[a-zA-Z]";
    protected final String digitPattern = "[0-9]";
    /**
     * Matches one printable ASCII character (0x21 to 0x7e) that is neither a letter nor a digit;
     * spaces and Chinese characters match none of the patterns used in layoutBarcode and so add no
     * width.
     */
    protected final String symbolPattern = "((?=[\\x21-\\x7e]+)[^A-Za-z0-9])";
    protected final String chinesePattern = "[\u4e00-\u9fa5]";
    protected final String punctuationPattern = "[`~!@#$%^&*()+=|{}':;',\\\\[\\\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";

    DecimalFormat decimalFormat = new DecimalFormat("0.######");

    //条码最大宽度
    private final double maxBarcodeWidth = 40.0;

    public BarcodeLayout() {

    }

    /**
     * 条码布局：计算居中的x坐标和条码模式
     *
     * @return double[0]: x坐标, double[1]：mode
     */
    protected double[] layoutBarcode(String content, double maxBarcodeWidth) {

        double x;

        double[] arr = new double[2];

        int letterNum = 0;    //字母数量
        int symbolNum = 0;    //符号数量
        int numberNum = 0;    //数字数量

        char[] chars = content.toCharArray();

        //获取各个类型字符的数量
        for (char c : chars) {
            String ch = String.valueOf(c);

            // 是字母
            if (ch.matches(letterPattern)) {
                ++letterNum;
                continue;
            }

            // 是数字
            if (ch.matches(digitPattern)) {
                ++numberNum;
                continue;
            }

            // 符号
            if (ch.matches(symbolPattern)) {
                ++symbolNum;
                continue;
            }
        }

        int charNum = letterNum + symbolNum;
        LogUtils.logTaggedEvent("nat_print", "--- barcode charNum == " + charNum + ", numberNum == " + numberNum);

        int barcodeMode;
        double barcodeWidth;

        // Example: AB12 gives numberNum 2 and charNum 2, so the mode-2 estimate is 24 + 36.92 + 80
        // = 140.92. With maxBarcodeWidth 200, mode 2 is kept and x is 29.54. With 100, mode 1 is
        // chosen, its width is 70.46 and x is 14.77.
        if (calcWidth(2, numberNum, charNum) < maxBarcodeWidth) {
            barcodeMode = 2;
        } else {
            barcodeMode = 1;
        }
        arr[1] = barcodeMode;
        barcodeWidth = calcWidth(barcodeMode, numberNum, charNum);


        x = (maxBarcodeWidth - barcodeWidth) / 2;

        // When even the mode-1 estimate is wider than the space, the offset is clamped to 0, so
        // the barcode starts at the left edge.
        if (x < 0) {
            x = 0;
        }

        arr[0] = x;
        return arr;
    }

    private double calcWidth(int barcodeMode, int numberNum, int charNum) {
        double barcodeWidth = numberNum * 12.0 + charNum * 18.46153846153846 + 80.0;

        // 模式1的宽度减半
        if (barcodeMode == 1) {
            barcodeWidth = barcodeWidth / 2.0;
        }

        return barcodeWidth;
    }
}
