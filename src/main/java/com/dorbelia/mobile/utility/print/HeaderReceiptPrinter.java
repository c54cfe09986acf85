/*
 * Sets this printer's column, bitmap and label sizes on the ThermalPrinter fields, and ends a
 * print with a dashed separator rule.
 */
package com.dorbelia.mobile.utility.print;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

public class HeaderReceiptPrinter extends ThermalPrinter{


    public HeaderReceiptPrinter(OutputStream outputStream, String charsetName) throws IOException {
        super(outputStream, charsetName);
        columnCharWidth = 23;
        bitmapWidth = 300;
        firstColumnWidth = 16;
        secondColumnWidth = 11;
        thirdColumnWidth = 9;
        fourthColumnWidth = 8;
        bitmapHeight = 210;
        labelWidth = 350;
        labelHeight = 470;
    }



    @Override
    public void close() throws IOException {
        // Resets the printer first, then prints the rule under alignment 1 and restores alignment
        // 0 after the line feed.
        initPrinter();
        setAlign(1);
        printGbk("------------------------------------------------");
        feedLine();
        setAlign(0);
    }

    @Override
    public void printReceipt(List<String> list, int attr1, int attr2) throws IOException {

    }
}
