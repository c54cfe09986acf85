/*
 * Turns one PrintLabelParam into a TSC command stream and writes it to the output stream. print
 * picks a layout mode and creates a fresh TscCommandBuilder. It then sets the page size from the
 * template and draws a QR code or a barcode with an optional remark. After that come the text
 * labels and a footer, and finally the print-copies and sound commands. In mode 2 there is no code
 * and the text labels are centred. In mode 0 a centred code has no text labels. In mode 1 the code
 * sits in the left half and the text labels in the right half. The labels, the mode, the builder
 * and the paper size are fields shared by the helper methods and overwritten on every print call.
 */
package com.dorbelia.mobile.utility.print.labelprint2;

import android.content.Context;

import com.dorbelia.mobile.utility.print.PrintLabel;
import com.dorbelia.mobile.utility.print.PrintLabelParam;
import com.dorbelia.mobile.utility.print.tsc.TscCommandBuilder;
import com.dorbelia.mobile.utility.print.tsc.TscDirection;
import com.dorbelia.mobile.utility.print.tsc.TscErrLevel;
import com.dorbelia.mobile.utility.print.tsc.TscFont;
import com.dorbelia.mobile.utility.print.tsc.TscUtils;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import thermal.Gravity;

public class LabelPrinter {
    private int leftMargin = 24;
    private int rightMargin = 24;
    private int paperWidth;
    private int paperHeight;
    /**
     * Side in dots of the square QR area, and the height of the barcode area.
     */
    private int labelSize = 160;
    private int footerOffset = 16;
    /**
     * Set by print before layoutPage runs; the drawing methods branch on it.
     */
    private int layoutMode;
    private int topMargin = 24;
    private OutputStream output;
    private PrintLabel qrLabel;
    private PrintLabel codeLabel;
    private PrintLabel remarkLabel;
    private TscCommandBuilder tscBuilder;
    private PrintLabelParam labelParam;
    private LabelPrintPreferences preferences;

    public LabelPrinter(OutputStream output, Context context) {
        this.output = output;
        preferences = LabelPrintPreferencesStore.of(context).getPreferences();
    }

    private void layoutPage() {
        setupLabelSize();
        layoutLabels();
    }

    private void setupLabelSize() {
        int width;
        int height;
        // width and height are millimetres for the SIZE command, while paperWidth and paperHeight
        // are dots; each height is 8 times the millimetre height (40 mm gives 320). An unknown
        // template sends SIZE 0 mm,0 mm and leaves the paper fields at their previous values, or 0
        // on a new instance.
        switch (labelParam.getTemplateSize()) {
            case "S70_40":
                width = 70;
                height = 40;
                paperWidth = preferences.getActual70Size();
                paperHeight = 320;
                break;
            case "S80_60":
                width = 80;
                height = 60;
                paperWidth = preferences.getActual80Size();
                paperHeight = 480;
                break;
            case "S100_100":
                width = 100;
                height = 100;
                paperWidth = preferences.getActual100Size();
                paperHeight = 800;
                break;
            default:
                width = 0;
                height = 0;
                break;
        }
        // CLS comes after the setup commands and before any drawing command, so drawing starts on
        // a cleared image buffer.
        tscBuilder.size(width, height).gap(2).direction(TscDirection.NORMAL).reference(0, 0).cls();
    }

    /**
     * Worked case, centred, paperWidth 640: contentWidth = 640-24-24-64 = 528 and x = 56. A value
     * of 200 modules gives scale 2 and a width of 400, so moduleX = 64. The 120-dot bar sits at
     * moduleY = (160-120)/2 = 20, so the barcode lands at 120,44.
     */
    private void drawCodeLabel(PrintLabel label) {
        label.setHeight(labelSize);
        int moduleY;
        int contentHeight = 120;
        int contentWidth;
        if (label.getGravity() == Gravity.CENTER) {
            contentWidth = paperWidth - leftMargin - rightMargin - 64;
            label.setX(leftMargin + 32);
            label.setY(topMargin);
        } else {
            contentWidth = paperWidth / 2 - leftMargin;
            label.setX(leftMargin);
            label.setY(topMargin);
        }
        String value = label.getPrintValue();
        int moduleX;
        int scale = TscUtils.fitFontScale(contentWidth, value);
        int contentModuleWidth = TscUtils.byteLength(value) * scale;
        moduleY = (label.getHeight() - contentHeight) / 2;
        moduleX = (contentWidth - contentModuleWidth) / 2;
        tscBuilder.barcode(moduleX + label.getX(), label.getY() + moduleY, contentHeight, scale, scale, value, "128");
        PrintLabel label1 = remarkLabel;
        if (label1 != null) {
            // In mode 1 the remark stays in the left column; otherwise it spans the page minus 50
            // dots, starting at x = 25. Its y is labelSize + 24 = 184.
            label1.setWidth(layoutMode == 1 ? paperWidth / 2 - leftMargin - 10 : paperWidth - 50);
            label1.setY(label.getHeight() + 24);
            if (layoutMode == 1) {
                label1.setX(leftMargin);
            } else {
                label1.setX(25);
            }
            drawText(label1);
        }
    }

    /**
     * A QR label takes precedence over a barcode label when both are present.
     */
    private void layoutLabels() {
        if (layoutMode == 2) {
            // Mode 2 iterates getLabels() directly, so the list must be non-null here.
            for (PrintLabel label : labelParam.getLabels()) {
                label.setGravity(Gravity.CENTER);
                label.setX(25);
                drawText(label);
            }
        } else if (layoutMode == 0) {
            if (remarkLabel != null) {
                remarkLabel.setGravity(Gravity.CENTER);
            }
            if (qrLabel != null) {
                qrLabel.setGravity(Gravity.CENTER);
                drawQrLabel(qrLabel);
            } else if (codeLabel != null) {
                codeLabel.setGravity(Gravity.CENTER);
                drawCodeLabel(codeLabel);
            }
        } else {
            if (qrLabel != null) {
                qrLabel.setGravity(Gravity.LEFT);
                drawQrLabel(qrLabel);
            } else if (codeLabel != null) {
                codeLabel.setGravity(Gravity.LEFT);
                drawCodeLabel(codeLabel);
            }

            for (PrintLabel label : labelParam.getLabels()) {
                label.setGravity(Gravity.LEFT);
                // The right column starts 5 dots past the page midpoint, for example x = 325 on
                // 640-dot paper.
                label.setX(paperWidth / 2 + 5);
                drawText(label);
            }
        }

        drawFooter();
    }

    /**
     * Worked case, centred, paperWidth 640: x = (640-160)/2 = 240. A 25-module code gives a scale
     * of 160/25 = 6 and moduleWidth 150, so padding = 5 and the QR prints at x = 245.
     */
    private void drawQrLabel(PrintLabel label) {
        label.setWidth(labelSize);
        label.setHeight(labelSize);
        int offsetX;
        if (label.getGravity() == Gravity.CENTER) {
            label.setX((paperWidth - labelSize) / 2);
            label.setY(topMargin);
        } else {
            label.setX(leftMargin);
            label.setY(topMargin);
        }
        TscErrLevel level = TscErrLevel.Q;
        String value = label.getPrintValue();
        int size = label.getWidth();
        int x = label.getX();
        int y = label.getY();
        int moduleWidth = TscUtils.alignToModules(size, value, level);
        int padding = (size - moduleWidth) / 2;
        if (layoutMode == 1) {
            // Mode 1 centres the code between x and the page midpoint: with x = 24 and moduleWidth
            // 150 on 640 dots, activeWidth is 146 and offsetX is 73.
            int activeWidth = paperWidth / 2 - x - moduleWidth;
            offsetX = activeWidth / 2;
        } else {
            offsetX = padding;
        }
        // qrScale uses the same module count as alignToModules, so the printed code is exactly
        // moduleWidth dots wide.
        tscBuilder.qrCode(x + offsetX, y, TscUtils.qrScale(size, value, level), level, value);
        PrintLabel label1 = remarkLabel;
        if (label1 != null) {
            label1.setWidth(layoutMode == 1 ? paperWidth / 2 - leftMargin - 10 : paperWidth - 50);
            // The remark starts 12 dots below the QR area: 24 + 160 + 12 = 196.
            label1.setY(topMargin + label.getWidth() + 12);
            if (layoutMode == 1) {
                label1.setX(leftMargin);
            } else {
                label1.setX(25);
            }
            drawText(label1);
        }
    }

    private void drawText(PrintLabel label) {
        int x = label.getX();
        int y = label.getY();
        int fontScale = 1;
        String fontSize = label.getFontSize();
        // Any other font size keeps scale 1; a null fontSize throws from the string switch.
        switch (fontSize) {
            case "MEDIUM":
                fontScale = 2;
                break;
            case "LARGE":
                fontScale = 3;
                break;
        }
        int areaWidth = label.getWidth();
        if (label.getGravity() == Gravity.CENTER) {
            // Centred text is wrapped to 48 dots less than the label width.
            areaWidth = label.getWidth() - 48;
        }
        List<String> lines = TscUtils.wrapText(areaWidth, label.getPrintValue(), fontScale);
        int maxLines = label.getMaxLines();
        List<String> newLines = new ArrayList<>();
        // A maxLines of 0 or less empties the list, because the loop adds nothing.
        if (maxLines < lines.size()) {
            for (int idx = 0; idx < maxLines; idx++) {
                if (idx == maxLines - 1) {
                    // Trim the last visible line to make room for the ellipsis
                    int lineWidth = 0;
                    String line = lines.get(idx);
                    int curIdx = line.length() - 1;
                    int trimIdx = 0;
                    // Characters are dropped from the end until at least 3 GB2312 bytes are
                    // removed: two 2-byte characters, or three 1-byte ones, make room for "...".
                    while (curIdx >= 0 && lineWidth < 3) {
                        char currentChar = line.charAt(curIdx);
                        byte[] bytes = TscUtils.toGb2312Bytes(String.valueOf(currentChar));
                        lineWidth += bytes.length;
                        trimIdx = curIdx;
                        curIdx--;
                    }
                    String str = line.substring(0, trimIdx);
                    newLines.add(str + "...");
                } else {
                    newLines.add(lines.get(idx));
                }
            }
            lines = newLines;
        }


        for (int idx = 0; idx < lines.size(); idx++) {
            String line = lines.get(idx);
            if (label.getGravity() == Gravity.CENTER) {
                byte[] bytes = TscUtils.toGb2312Bytes(line);
                // Uses the same 12 dots per GB2312 byte as wrapText. For example, "AB" at scale 1
                // measures 24; with x = 25 and areaWidth 542 it is drawn at 25 + 259 + 12 = 296.
                int lineWidth = 12 * fontScale * bytes.length;
                x = label.getX() + (areaWidth - lineWidth) / 2 + 12;
            }
            tscBuilder.text(x, y, TscFont.SIMPLE_CHINESE, fontScale, fontScale, line);
            // The line pitch is 24 dots per scale step plus 6, so lines advance 30, 54 or 78 dots.
            y += 24 * fontScale + 6;
        }
    }

    private void drawFooter() {
        TscFont font = TscFont.FONT_1;
        int fontWidth = 1;
        int size = 1;
        // On 480-dot paper y = 480 - 16 - 12 = 452.
        int y = paperHeight - footerOffset - (24 * fontWidth / 2);
        String logoUrl = "www.vendor.example";
        int contentWidth = TscUtils.toGb2312Bytes(logoUrl).length * 8 * fontWidth;
        // The estimate is 8 dots per byte; the footer is centred on the full width, or on the left
        // half in mode 1.
        int x = (paperWidth / (layoutMode == 1 ? 2 : 1) - contentWidth) / 2;
        tscBuilder.text(x, y, font, fontWidth, size, logoUrl);
    }

    public boolean print(PrintLabelParam labelParam) {
        qrLabel = labelParam.getQRLabel();
        codeLabel = labelParam.getCodeLabel();
        remarkLabel = labelParam.getRemarkLabel();
        if (qrLabel == null && codeLabel == null) {
            this.layoutMode = 2;
        } else if (labelParam.getLabels() == null || labelParam.getLabels().size() == 0) {
            this.layoutMode = 0;
        } else {
            this.layoutMode = 1;
        }
        this.labelParam = labelParam;
        // A new builder per call keeps commands from the previous job out of this one.
        tscBuilder = new TscCommandBuilder();
        layoutPage();
        // Write failures are logged and give false, so printAll stops at the failed job.
        try {
            output.write(tscBuilder.printCopies(labelParam.getPrintCount()).sound().toBytes());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Jobs run in list order; an empty list sends nothing.
     */
    public void printAll(List<PrintLabelParam> list) {
        for (PrintLabelParam labelParam : list) {
            if (!print(labelParam)) {
                break;
            }
        }
    }

}
