/*
 * Walks a SalesPrintModel field by field and writes one receipt through a single
 * TableReceiptPrinter built on the socket's output stream, or on null when there is no socket.
 * print fixes the order: logo, centred company name and order type, left-aligned head fields,
 * product rows, totals and remarks, foot, code image, then feed and cut. printLine and printImage
 * skip empty values, so a missing field leaves no blank line. Images are downloaded by
 * fetchBitmap, which blocks, so print belongs off the main thread.
 */
package com.dorbelia.mobile.utility.print;

import android.bluetooth.BluetoothSocket;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.dorbelia.mobile.bean.sales.SalesPrintModel;
import com.zalvania.base.widget.utils.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Prints a sales order as an ESC/POS receipt over a Bluetooth socket: logo, head, order lines,
 * totals, foot and QR code. Without a socket every line goes to the log instead.
 */
public class OrderPrinter2 {

    private final BluetoothSocket socket;
    private final SalesPrintModel model;

    private OrderPrinter2(BluetoothSocket socket, SalesPrintModel model) {
        this.socket = socket;
        this.model = model;
    }

    public static OrderPrinter2 create(BluetoothSocket socket, SalesPrintModel model) {
        return new OrderPrinter2(socket, model);
    }

    public void print() {
        // A null model prints nothing at all, not even the feed and cut.
        if (model == null) {
            return;
        }
        try {
            OutputStream out = socket == null ? null : socket.getOutputStream();
            TableReceiptPrinter printer = new TableReceiptPrinter(out, "GBK");
            printImage(printer, model.getLogoPhotoUrl());
            // ESC/POS alignment: 1 centres, 0 returns to left for the head fields below.
            printer.setAlign(1);
            printer.printTitle(model.getCompanyName());
            printer.printGbk("\n");
            printer.printGbk(model.getPrintOrderType() + "\n");
            printer.setAlign(0);
            printLine(printer, model.getHeadContent());
            printLine(printer, model.getOrderNumber());
            printLine(printer, model.getOrderDate());
            printLine(printer, model.getClientName());
            printLine(printer, model.getTelephone());
            printLine(printer, model.getDeliveryAddress());
            printer.close();
            // Rows come from getPrintProductInfos(0); a null list skips both the rows and their
            // close call.
            List<List<String>> rows = model.getPrintProductInfos(0);
            if (rows != null) {
                for (List<String> row : rows) {
                    // Both width arguments are the printer's own columnCharWidth.
                    printer.printReceipt(row, printer.columnCharWidth, printer.columnCharWidth);
                }
                printer.close();
            }
            printLine(printer, model.getTotalAmt());
            printLine(printer, model.getReceivedAmt());
            printLine(printer, model.getNotReceiveAmt());
            printLine(printer, model.getPayBy());
            printLine(printer, model.getRemark());
            printLine(printer, model.getApproveInfo());
            printLine(printer, model.getFootContent());
            printImage(printer, model.getCodePhotoUrl());
            printer.feedLines(3);
            printer.cutPaper();
        } catch (IOException e) {
            LogUtils.logTaggedEvent("OrderPrinter2", "print failed: " + e.getMessage());
        }
    }

    /**
     * TextUtils.isEmpty is true for null as well as "", so neither writes a line; other text gets
     * one trailing newline.
     */
    private void printLine(ThermalPrinter printer, String text) throws IOException {
        if (!TextUtils.isEmpty(text)) {
            printer.printGbk(text + "\n");
        }
    }

    /**
     * An empty address or a failed download prints nothing and leaves the alignment untouched;
     * after an image the alignment is always set back to left, which the following lines rely on.
     */
    private void printImage(ThermalPrinter printer, String url) throws IOException {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bitmap bitmap = fetchBitmap(url);
        if (bitmap != null) {
            printer.setAlign(1);
            printer.printBitmap(ThermalPrinter.resizeBitmap(bitmap));
            printer.setAlign(0);
        }
    }

    /**
     * Downloads an image; null when the address gives none. Call it off the main thread.
     */
    public static Bitmap fetchBitmap(String url) {
        // Declared outside the try so the outer finally can disconnect it on every path.
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Ten seconds for connecting and ten for each read, so a dead address cannot hold the
            // print job forever.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            InputStream in = connection.getInputStream();
            try {
                // decodeStream gives null for data that is not a decodable image; the inner
                // finally closes the stream even if decoding throws.
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // MalformedURLException is an IOException, so a bad address also ends here and yields
            // null.
            LogUtils.logTaggedEvent("OrderPrinter2", "fetchBitmap failed: " + e.getMessage());
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
