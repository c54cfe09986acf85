package com.dorbelia.mobile.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.client.SelectClientSupplierActivity2;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.activity.sales.SelectProductZxingActivity;
import com.dorbelia.mobile.bill.newbill.CreateBillActivity3;
import com.dorbelia.mobile.session2.PrintDataManager;

import devserver.AppDriver;
import devserver.DevServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The device's part as a person meets it: a screen's result goes back to the screen that asked, a permission prompt is answered. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class BillPickerAndPromptTest {
    private DevServer server;
    private final AppDriver app = new AppDriver(System.out);

    @Before
    public void setUp() throws Exception {
        server = DevServer.start();
        SignedIn.as("bizgo", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
        com.zalvania.base.common.bean.crm.owner.OwnerVO.setOwnerVO(null);
        PrintDataManager.getInstance().setOrder(null);
    }

    /** A customer chosen on the customer picker reaches the new sales bill that opened it. */
    @Test
    public void aCustomerPickedOnThePickerReachesTheSalesBill() {
        // as the business menu opens a new sales bill
        app.open(CreateBillActivity3.class.getName(), "orderType=sales");
        app.waitFor(1000);
        app.click("rl_client");
        assertTrue(app.waitUntil(() -> app.current() instanceof SelectClientSupplierActivity2
                && ((ListView) app.view("lv_data")).getCount() > 0, 30000));
        app.tap("City Store");
        assertTrue(app.waitUntil(() -> app.current() instanceof CreateBillActivity3
                && "City Store".equals(((TextView) app.view("tv_client_name")).getText().toString()), 30000));
    }

    /** The new sales bill's scan action opens the scanner, which asks for the camera: allowed, the scanner goes on. */
    @Test
    public void theScannerGoesOnOnceTheCameraIsAllowed() {
        PrintDataManager.getInstance().getOwnerInfo().getOwnerItemVO().setBarcodeFlag(true);
        app.open(CreateBillActivity3.class.getName(), "orderType=sales");
        app.waitFor(1000);
        app.click("rl_scan");
        assertTrue(app.waitUntil(() -> app.current() instanceof SelectProductZxingActivity, 30000));
        Activity scanner = app.current();
        assertEquals(PackageManager.PERMISSION_DENIED, scanner.checkSelfPermission(Manifest.permission.CAMERA));

        app.answerPermission(true);
        app.waitFor(1000);
        assertEquals(PackageManager.PERMISSION_GRANTED, scanner.checkSelfPermission(Manifest.permission.CAMERA));
        assertSame(scanner, app.current());
    }
}
