/*
 * Turns each label bean into printer commands for a 40 by 30 label and writes them to the caller's
 * stream. The label holds a barcode bitmap, with the barcode text and product name beneath it, and
 * that block is centered vertically. The label is repeated bean.getCount() times, and a sound
 * command is added only when the label is flagged last. printBarcodeList flags just its final
 * entry, and printBarcode flags its single label.
 */
package com.dorbelia.mobile.utility.print;

import android.graphics.Bitmap;

import com.dorbelia.mobile.bean.print.PrintBarCode4030Bean;
import com.dorbelia.mobile.utility.label.BitmapBytesHelper;
import com.dorbelia.mobile.utility.label.QrCodeUtils;
import com.dorbelia.mobile.utility.label.TextItem;
import com.dorbelia.mobile.utility.label.TextLayoutHelper;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class BarcodeLabelPrinter extends BarcodeLayout{

    private final double labelWidth = 40.0;
    private final double labelHeight = 30.0;

    private final double pageWidth = labelWidth * 8;   // 320.0
    private final double pageHeight = labelHeight * 8; // 240.0

    /**
     * Shared by every call; clear() at the start of each label drops the previous label's
     * commands.
     */
    private com.dorbelia.mobile.utility.label.PrinterCommandBuilder printer;

    public BarcodeLabelPrinter() {
        printer = new com.dorbelia.mobile.utility.label.PrinterCommandBuilder();
    }

    public void printBarcode(OutputStream os, PrintBarCode4030Bean bean) throws IOException {
        printBarcodeLabel(os, bean, true);
    }

    public void printBarcodeLabel(OutputStream os, PrintBarCode4030Bean bean, boolean isLast) throws IOException {

        // Any failure, including a missing bean or a write error, is logged and rethrown
        // as an IOException, so printBarcodeList stops at the failing label.
        try {
            String barcodeText = bean.getBarcode();
            String productName = bean.getProdName();

            // 常量：1mm = 8 dots
            int mmToDots = 8;

            // 画布大小（40mm x 30mm）
            int labelWidthDots = 40 * mmToDots;   // 320
            int labelHeightDots = 30 * mmToDots;  // 240

            // 条码
            int barcodeHeightDots = 6 * mmToDots; // 6mm = 48 dots
            // Barcode and text share a 272-dot width (320 less 48) and the left edge x = 20.
            int fontHeight = 24;
            int startX = 20;

            // 获取条码图片
            Bitmap barcodeBmp = QrCodeUtils.createCode128Bitmap(barcodeText, labelWidthDots - 48, barcodeHeightDots);

            // 拼接条码与品名

            List<String> list = new ArrayList<>();
            list.add(barcodeText);
            list.add(productName);

            // 计算文字排版块
            List<TextItem> textItems = TextLayoutHelper.getInstance().layoutLines(list, fontHeight, 272, 0, 0);
            // 计算文字内容高度
            int fontHeight2 = TextLayoutHelper.getInstance().measureTotalHeight(textItems);

            // 计算内容纵向起始位置
            int contentY = (labelHeightDots - 8 - fontHeight2 - barcodeHeightDots) / 2;

            // 构建打印指令
            printer
                    .clear()
                    .setSize((int) labelWidth, (int) labelHeight)
                    .setDensity(2)
                    .setDirection(1, 0)
                    .setReference(0,0)
                    .addCls()
            ;

            // 绘制文字
            for (int i = textItems.size() - 1; i >= 0; i--) {
                // Text y is contentY + 48 + 4 + the item's own y, which places the text block 4
                // dots below the barcode. contentY centers barcode and text within 240 less 8
                // dots: a measured text height of 56 gives (240 - 8 - 56 - 48) / 2 = 64, so the
                // barcode starts at 64 and the text at 116.
                TextItem item = textItems.get(i);
                printer.addDefaultText(
                        startX + item.getX(),
                        contentY + barcodeHeightDots + item.getY() + 4,
                        item.getText()
                );
            }

            // A null bitmap leaves out the barcode image; the text is still printed.
            if (barcodeBmp != null) {
                byte[] imageBytes = BitmapBytesHelper.toBytes(barcodeBmp);
                printer.addBitmap(20,contentY,34,barcodeHeightDots
                        ,imageBytes);
            }
            printer.print(bean.getCount());
            // Only the last label of a batch gets the sound, so a list beeps once.
            if(isLast) {
                printer.setSound(2,100);
            }

            // Every label waits 350 ms before its bytes are written, so n labels take at least n ×
            // 350 ms.
            Thread.sleep(350);
            byte[] command = printer.toBytes();
            os.write(command);
            os.flush();
        } catch (InterruptedException e) {
            // Restores the interrupt flag, which sleep cleared when it threw, before wrapping the
            // exception.
            Thread.currentThread().interrupt();
            e.printStackTrace();
            throw new IOException(e);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IOException(e);
        }

    }

    /**
     * An empty list writes nothing.
     */
    public void printBarcodeList(OutputStream os, List<PrintBarCode4030Bean> beanList) throws IOException {
        for (int i = 0; i < beanList.size(); i++) {
            PrintBarCode4030Bean bean = beanList.get(i);
            printBarcodeLabel(os, bean, i == beanList.size() - 1);
        }
    }
}
