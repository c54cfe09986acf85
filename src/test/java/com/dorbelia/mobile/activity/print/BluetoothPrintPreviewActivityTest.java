package com.dorbelia.mobile.activity.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.dorbelia.mobile.activity.comn.MyApplication;

import devserver.AppDriver;
import devserver.DevServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The print preview of a saved order: the server's PDF of the order is downloaded and shown. */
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
    public void orderPdfIsDownloadedAndShown() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BluetoothPrintPreviewActivity.class)
                .putExtra("printType", "sales").putExtra("printId", "0").putExtra("isA4BluePrint", true);
        BluetoothPrintPreviewActivity preview = Robolectric.buildActivity(BluetoothPrintPreviewActivity.class, intent).setup().get();
        assertTrue(server.requests().toString(), new AppDriver(System.out).waitUntil(() -> preview.view_pdf.getPageCount() == 1, 30000));
        assertTrue(server.requests().contains("GET /page/print/printHtml.jsp"));
        assertEquals("OrderPrint sales", preview.view_pdf.getDocumentMeta().getTitle());
    }
}
