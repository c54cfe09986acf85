package com.dorbelia.mobile.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.ListView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.client.SelectClientSupplierActivity2;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.activity.sales.SelectProductZxingActivity;
import com.dorbelia.mobile.bill.newbill.CreateBillActivity3;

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
        com.dorbelia.mobile.session2.PrintDataManager.getInstance().setOrder(null);
    }

    /** A customer chosen on the customer picker reaches the sales bill that opened it. */
    @Test
    public void aCustomerPickedOnThePickerReachesTheSalesBill() throws Exception {
        String id = SignedIn.call(server, "/order/sales/create", "{\"orderType\":\"sales\",\"clientId\":7,\"client\":{\"id\":7},"
                + "\"details\":[{\"prodId\":11,\"localUseQty\":3,\"unitPrice\":2.5,\"prodDimUnitVO\":{}}]}")
                .getAsJsonObject("data").get("id").getAsString();
        // as the flow reports open a sales order
        app.open(SalePurchaseDetailActivity3.class.getName(), "orderId=" + id, "orderType=sales");
        SalePurchaseDetailActivity3 bill = (SalePurchaseDetailActivity3) app.current();
        assertTrue(app.waitUntil(() -> bill.dataModel.orderDetailVo != null
                && bill.adapter.getData() != null && !bill.adapter.getData().isEmpty(), 30000));
        // a person looks at the bill first (half a second after it opens, a page that is not on top closes: BaseActivity)
        app.waitFor(1000);

        // the bill's layouts (activity_salepurchase_detail, bill_topview: the bills group's) give its rows and its
        // customer row no size yet: reach the customer row past them
        SignedIn.layOut(bill.recyclerView);
        SignedIn.click(bill.findViewById(R.id.rl_client));
        assertTrue(app.waitUntil(() -> app.current() instanceof SelectClientSupplierActivity2
                && ((ListView) app.view("lv_data")).getCount() > 0, 30000));
        // the picker's list layout (fragment_client_refresh, the bills group's) gives the list no height yet
        SignedIn.layOut(app.view("lv_data"));
        app.tap("City Store");
        assertTrue(app.waitUntil(() -> app.current() == bill, 30000));
        assertEquals(21L, bill.dataModel.orderDetailVo.getClientId());
    }

    /** The new sales bill opens the scanner, which asks for the camera: allowed, the camera is the app's and the scanner goes on. */
    @Test
    public void theScannerGoesOnOnceTheCameraIsAllowed() {
        // as the business menu opens a new sales bill
        app.open(CreateBillActivity3.class.getName(), "orderType=sales");
        assertTrue(app.waitUntil(() -> app.current() instanceof SelectProductZxingActivity, 30000));
        Activity scanner = app.current();
        assertEquals(PackageManager.PERMISSION_DENIED, scanner.checkSelfPermission(Manifest.permission.CAMERA));

        app.answerPermission(true);
        app.waitFor(1000);
        assertEquals(PackageManager.PERMISSION_GRANTED, scanner.checkSelfPermission(Manifest.permission.CAMERA));
        assertSame(scanner, app.current());
    }
}
