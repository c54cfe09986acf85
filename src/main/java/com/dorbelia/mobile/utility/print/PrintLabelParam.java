/*
 * Holds a label template laid out in preview pixels and converts it to printer pixels. The
 * constructor takes the preview view size, and setTemplateSize turns the chosen template into
 * per-axis scale ratios. setLabels and setWaterMark then rescale each label's position and size in
 * place with those ratios, so setTemplateSize must run before either of them, since they read
 * scaleSize. The QR, code and remark labels are stored as given, without scaling.
 */
package com.dorbelia.mobile.utility.print;

import android.app.Activity;

import com.dorbelia.mobile.utility.print.labelprint2.LabelPrintPreferences;
import com.dorbelia.mobile.utility.print.labelprint2.LabelPrintPreferencesStore;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 打印模板参数类(跟随界面,单位为像素)
 */

public class PrintLabelParam implements Serializable {


    public static final int PRINT_MARGIN = 6;

    public PrintLabelParam(int viewWidth, int viewHeight) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    private PrintLabel waterMark; //水印
    private PrintLabel QRLabel;  //二维码类型
    private PrintLabel remarkLabel; //备注
    private PrintLabel CodeLabel; //条码类型
    private List<PrintLabel> labels;

    private int printCount; // 打印份数
    private String templateSize; //模板类型
    /**
     * Index 0 is the horizontal ratio and index 1 the vertical; the array stays null until
     * setTemplateSize runs.
     */
    private float[] scaleSize;  //打印尺寸与预览尺寸的缩放比例
    private int viewWidth ;
    private int viewHeight ;

    public PrintLabel getCodeLabel() {
        return CodeLabel;
    }

    public List<PrintLabel> getLabels() {
        return labels;
    }

    public int getPrintCount() {
        return printCount;
    }

    public PrintLabel getQRLabel() {
        return QRLabel;
    }

    public PrintLabel getRemarkLabel() {
        return remarkLabel;
    }

    public String getTemplateSize() {
        return templateSize;
    }

    public PrintLabel getWaterMark() {
        return waterMark;
    }

    public void setCodeLabel(PrintLabel codeLabel) {
        CodeLabel = codeLabel;
    }

    public void setLabels(List<PrintLabel> labels) {
        if (!ParseUtils.isEmptyList(labels)) {
            // Labels are changed in place and truncated to int: x 15 at ratio 1.5 becomes 22.
            // Passing the same objects again scales them a second time.
            for (PrintLabel printLabel : labels) {
                printLabel.setX((int) (printLabel.getX() * scaleSize[0]));
                printLabel.setY((int) (printLabel.getY() * scaleSize[1]));
                printLabel.setWidth((int) (printLabel.getWidth() * scaleSize[0]));
                printLabel.setHeight((int) (printLabel.getHeight() * scaleSize[1]));
            }
        }
        this.labels = labels;
    }

    public void setPrintCount(int printCount) {
        this.printCount = printCount;
    }

    public void setQRLabel(PrintLabel QRLabel) {
        this.QRLabel = QRLabel;
    }

    public void setRemarkLabel(PrintLabel remarkLabel) {
        this.remarkLabel = remarkLabel;
    }

    public void setTemplateSize(String templateSize) {
        this.templateSize = templateSize;
        // Label size preferences come from the foreground activity's store; without an activity, a
        // fixed fallback set is used.
        Activity currentActivity = AppContextHolder.getInstance().getCurrentActivity();
        LabelPrintPreferences preferences;
        if (currentActivity != null) {
            preferences = LabelPrintPreferencesStore.of(currentActivity).getPreferences();
        } else {
            preferences = new LabelPrintPreferences(560, 640, 800, false);
        }


        // 默认尺寸
        int[] printSize = new int[]{560, 320};
        // Each known template takes its width from the preferences and uses a fixed height; any
        // other name keeps the 560 by 320 default. Example: a 280 by 160 preview with an unknown
        // template gives ratios 2.0 and 2.0, so a label at x 10 prints at x 20.
        switch (templateSize) {
            case "S100_100":
                printSize[0] = preferences.getActual100Size();
                printSize[1] = 800;
                break;
            case "S80_60":
                printSize[0] = preferences.getActual80Size();
                printSize[1] = 480;
                break;
            case "S70_40":
                printSize[0] = preferences.getActual70Size();
                printSize[1] = 320;
                break;
        }

        // The ratios are print size over view size per axis and are recomputed on every call;
        // labels already set keep their earlier scaling.
        scaleSize = new float[2];
        scaleSize[0] = (float) printSize[0] / viewWidth;
        scaleSize[1] = (float) printSize[1] / viewHeight;
    }

    public void setWaterMark(PrintLabel waterMark) {
        if (waterMark != null) {
            // The watermark is scaled like the labels; a null watermark is stored as null.
            waterMark.setX((int) (waterMark.getX() * scaleSize[0]));
            waterMark.setY((int) (waterMark.getY() * scaleSize[1]));
            waterMark.setWidth((int) (waterMark.getWidth() * scaleSize[0]));
            waterMark.setHeight((int) (waterMark.getHeight() * scaleSize[1]));
        }
        this.waterMark = waterMark;
    }
}
