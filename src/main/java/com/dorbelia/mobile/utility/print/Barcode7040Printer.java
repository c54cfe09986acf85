/*
 * Builds one TSPL job per tag on a single reused PrinterCommandBuilder: it clears the builder,
 * sets the page, places the code bitmap at the top-left margin, lays the texts out to its right,
 * adds the copy count and writes the bytes to the stream. Sizes are worked in printer dots from
 * the millimetre constants. The first exception ends the batch; labels already written stay sent.
 */
package com.dorbelia.mobile.utility.print;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.dorbelia.biz.product.bean.ProdTagVO;
import com.dorbelia.mobile.bean.print.PrintBarCode7040Bean;
import com.dorbelia.mobile.bean.print.PrintLabel7040Format;
import com.dorbelia.mobile.utility.label.BitmapBytesHelper;
import com.dorbelia.mobile.utility.label.PrinterCommandBuilder;
import com.dorbelia.mobile.utility.label.QrCodeUtils;
import com.dorbelia.mobile.utility.label.TextItem;
import com.dorbelia.mobile.utility.label.TextLayoutHelper;
import com.zalvania.base.common.bean.crm.owner.LabelPrintVO;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Prints 70x40 mm product labels (TSPL) from a print tag, one label per tag and its label count as
 * copies. Format 1 puts the code on the left and the texts on the right, format 2 the code alone,
 * format 3 the texts alone; the code is a bar code or a QR code as the label settings say.
 */
public class Barcode7040Printer extends BarcodeLayout {

    /**
     * Dots per millimetre: the 70 mm width is 560 dots and the 40 mm height 320.
     */
    private static final int MM_TO_DOTS = 8;
    private static final int LABEL_WIDTH = 70;
    private static final int LABEL_HEIGHT = 40;
    /**
     * In dots, so 16 is 2 mm on every side.
     */
    private static final int MARGIN = 16;
    private static final int FONT_HEIGHT = 24;

    /**
     * Shared by all labels of a batch, which is why printLabel clears it before each one.
     */
    private final PrinterCommandBuilder printer = new PrinterCommandBuilder();

    public void printBarcode(OutputStream os, PrintBarCode7040Bean bean) {
        try {
            LabelPrintVO settings = bean.getProdPrintTagVO().getLabelPrintVO();
            // A bean without a format prints as format 1.
            PrintLabel7040Format format = bean.getPrintFormatType() == null ? PrintLabel7040Format.PRINT_FORMAT_1 : bean.getPrintFormatType();
            List<ProdTagVO> tags = bean.getProdPrintTagVO().getProdTagVOS();
            if (tags == null) {
                return;
            }
            for (int i = 0; i < tags.size(); i++) {
                // Only the last index is flagged, so only that label carries the sound command.
                printLabel(os, settings, format, tags.get(i), i == tags.size() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void printLabel(OutputStream os, LabelPrintVO settings, PrintLabel7040Format format,
                            ProdTagVO tag, boolean isLast) throws Exception {
        int widthDots = LABEL_WIDTH * MM_TO_DOTS;
        int heightDots = LABEL_HEIGHT * MM_TO_DOTS;
        printer.clear()
                .setSize(LABEL_WIDTH, LABEL_HEIGHT)
                .setDensity(2)
                .setDirection(1, 0)
                .setReference(0, 0)
                .addCls();

        // Without label settings the code is a bar code.
        String codeType = settings == null ? "BARCODE" : settings.getPrintCodeType();
        boolean withCode = format != PrintLabel7040Format.PRINT_FORMAT_3 && !"NONE".equals(codeType);
        int textX = MARGIN;
        if (withCode && !TextUtils.isEmpty(tag.getBarcode())) {
            boolean qr = "QRCODE".equals(codeType);
            // Format 2 gives the code the full width less margins (560 - 32 = 528 dots); other
            // formats give it the left half less one margin (280 - 16 = 264).
            int codeWidth = format == PrintLabel7040Format.PRINT_FORMAT_2 ? widthDots - 2 * MARGIN : widthDots / 2 - MARGIN;
            // A QR code is square and limited by the height: min(264, 320 - 32) = 264 in format 1;
            // a bar code is 8 mm, 64 dots, high.
            int codeHeight = qr ? Math.min(codeWidth, heightDots - 2 * MARGIN) : 8 * MM_TO_DOTS;
            Bitmap code = qr ? QrCodeUtils.createQrCodeBitmap(tag.getBarcode(), codeHeight, codeHeight)
                    : QrCodeUtils.createCode128Bitmap(tag.getBarcode(), codeWidth, codeHeight);
            if (code != null) {
                // The bitmap width is sent in bytes of eight dots, rounded up: 264 dots give 33.
                printer.addBitmap(MARGIN, MARGIN, (code.getWidth() + 7) / 8, code.getHeight(), BitmapBytesHelper.toBytes(code));
                // Texts start one margin after the code: 16 + 264 + 16 = 296, leaving 560 - 296 -
                // 16 = 248 dots of text width.
                textX = MARGIN + code.getWidth() + MARGIN;
            }
        }
        if (format != PrintLabel7040Format.PRINT_FORMAT_2) {
            List<TextItem> items = TextLayoutHelper.getInstance().layoutLines(labelTexts(settings, tag), FONT_HEIGHT, widthDots - textX - MARGIN, 0, 0);
            for (TextItem item : items) {
                printer.addDefaultText(textX + item.getX(), MARGIN + item.getY(), item.getText());
            }
        }
        // The label count is cast to int and held at one copy at least, so 0 or 0.5 prints once.
        printer.print(Math.max(1, (int) tag.getLabelQty()));
        // Only the last label sounds, so a batch beeps once.
        if (isLast) {
            printer.setSound(2, 100);
        }
        // Bytes are written and flushed per label, so each label is its own job on the stream.
        os.write(printer.toBytes());
        os.flush();
    }

    private List<String> labelTexts(LabelPrintVO settings, ProdTagVO tag) {
        List<String> texts = new ArrayList<>();
        // Without settings the name, spec and colour print; owner name, phone and remark print
        // only when the settings turn them on.
        if (settings == null || settings.isPrintNameFlag()) {
            addText(texts, tag.getProdName());
        }
        if (settings == null || settings.isPrintSpecFlag()) {
            addText(texts, tag.getProdSpecName());
        }
        if (settings == null || settings.isPrintColorFlag()) {
            addText(texts, tag.getProdColorName());
        }
        if (settings != null && settings.isPrintOwnerNameFlag()) {
            addText(texts, settings.getPrintOwnerName());
        }
        if (settings != null && settings.isPrintTelFlag()) {
            addText(texts, settings.getPrintTel());
        }
        if (settings != null && settings.isPrintRemarkFlag()) {
            addText(texts, settings.getPrintRemark());
        }
        return texts;
    }

    private void addText(List<String> texts, String text) {
        // Empty values are dropped so the layout gets no blank lines.
        if (!TextUtils.isEmpty(text)) {
            texts.add(text);
        }
    }
}
