/*
 * Opens the print preview of sales order 0 as an A4 print and answers the storage permission
 * request both ways. Granting it must lead to the print page request and a one-page PDF titled
 * "OrderPrint sales". Denying it must leave that request unsent and show a toast naming the
 * storage permission. Each test starts its own server with a signed-in user, and teardown also
 * clears the static owner.
 */
package com.dorbelia.mobile.activity.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MyApplication;

import devserver.AppDriver;
import devserver.DevServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The print preview of a saved order: once storage is allowed, the server's PDF of the order is downloaded and shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class BluetoothPrintPreviewActivityTest {
    private DevServer server;

    @Before
    public void setUp() throws Exception {
        server = DevServer.start();
        com.dorbelia.mobile.SignedIn.as("bizgo", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
        com.zalvania.base.common.bean.crm.owner.OwnerVO.setOwnerVO(null);
    }

    @Test
    public void orderPdfIsDownloadedAndShownOnceStorageIsAllowed() {
        AppDriver app = new AppDriver(System.out);
        BluetoothPrintPreviewActivity preview = (BluetoothPrintPreviewActivity) app.open(
                BluetoothPrintPreviewActivity.class.getName(), "printType=sales", "printId=0", "isA4BluePrint:bool=true");
        // The pause lets the screen ask for permission; the request is checked absent before
        // answering, which shows that the download waits for the grant.
        app.waitFor(300);
        assertFalse(server.requests().contains("GET /page/print/printHtml.jsp"));
        app.answerPermission(true);
        // The request log is the failure message, so it shows what the server did receive if the
        // PDF never appears.
        assertTrue(server.requests().toString(), app.waitUntil(() -> preview.view_pdf.getPageCount() == 1, 30000));
        assertTrue(server.requests().contains("GET /page/print/printHtml.jsp"));
        assertEquals("OrderPrint sales", preview.view_pdf.getDocumentMeta().getTitle());
    }

    @Test
    public void withoutStorageNothingIsDownloadedAndThePermissionIsNamed() {
        AppDriver app = new AppDriver(System.out);
        app.open(BluetoothPrintPreviewActivity.class.getName(), "printType=sales", "printId=0", "isA4BluePrint:bool=true");
        app.waitFor(300);
        app.answerPermission(false);
        // A longer pause than in the grant test gives any download time to start, so its absence
        // afterwards carries weight.
        app.waitFor(1000);
        assertFalse(server.requests().contains("GET /page/print/printHtml.jsp"));
        assertTrue(app.toast(), app.toast().contains(RuntimeEnvironment.getApplication().getString(R.string.str_permission_storage)));
    }
}
