package com.dorbelia.mobile.utility.print.labelprint2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.widget.TextView;

import com.dorbelia.mobile.utility.print.PrintLabel;
import com.dorbelia.mobile.utility.print.PrintLabelParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import devserver.AppDriver;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LabelPrinterTest {

    private String print(PrintLabelParam param) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new LabelPrinter(out, RuntimeEnvironment.getApplication()).print(param);
        return new String(out.toByteArray(), Charset.forName("GB2312"));
    }

    private PrintLabelParam param(List<PrintLabel> labels) {
        PrintLabelParam param = new PrintLabelParam(560, 320);
        param.setTemplateSize("S70_40");
        param.setPrintCount(3);
        param.setLabels(labels);
        return param;
    }

    @Test
    public void textLabelPrintsAsATscJob() {
        String job = print(param(Collections.singletonList(
                new PrintLabel("Name:Shirt", 10, 10, 400, 60, 2, "MEDIUM", "NORMAL"))));
        assertTrue(job, job.startsWith("SIZE 70 mm,40 mm\r\nGAP 2 mm,0 mm\r\nDIRECTION 0\r\nREFERENCE 0,0\r\nCLS\r\n"));
        assertTrue(job, job.contains(",\"TSS24.BF2\",0,2,2,\"Name:Shirt\"\r\n"));
        assertTrue(job, job.endsWith("PRINT 1,3\r\nSOUND 2,100\r\n"));
    }

    @Test
    public void codeLabelsPutTheCodeLeftOfTheTextAndCutLongText() {
        List<PrintLabel> labels = new ArrayList<>();
        labels.add(new PrintLabel("ABCDEFGHIJKLMNOPQRSTUVWXYZABCDEFGHIJ", 0, 0, 200, 60, 1, "SMALL", "NORMAL"));
        PrintLabelParam param = param(labels);
        param.setQRLabel(new PrintLabel("https://shop.example/p/1", 0, 0, 135, 135, "QRCODE"));
        String job = print(param);
        // The QR code is centred in its square in the left half, at the top margin, with error
        // level Q; the text column starts right of the page middle (560 / 2 + 5) and its one
        // allowed line ends in an ellipsis.
        assertTrue(job, job.matches("(?s).*QRCODE \\d+,24,Q,\\d+,A,0,\"https://shop.example/p/1\".*"));
        assertTrue(job, job.contains("TEXT 285,"));
        assertTrue(job, job.contains("...\"\r\n"));
        assertTrue(job, !job.contains("XYZABCDEFGHIJ\""));
    }

    /** The label counts saved on the print preferences screen (40, 50, 60) are read back when it opens again. */
    @Test
    public void savedPreferencesAreReadBack() {
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        try {
            app.open(LabelPrintPreferencesActivity.class.getName());
            app.type("et_70", "40");
            app.type("et_80", "50");
            app.type("et_100", "60");
            app.click("v26_icon_order_goods_save");
            assertTrue(app.waitUntil(() -> app.current() == null, 30000));
            app.open(LabelPrintPreferencesActivity.class.getName());
            assertEquals("40 50 60", ((TextView) app.view("et_70")).getText() + " " + ((TextView) app.view("et_80")).getText()
                    + " " + ((TextView) app.view("et_100")).getText());
        } finally { // the preferences outlive the test in the JVM: the other tests' printers read the defaults
            PreferenceManager.getDefaultSharedPreferences(app.application()).edit().remove("printPreferences").commit();
        }
    }
}
