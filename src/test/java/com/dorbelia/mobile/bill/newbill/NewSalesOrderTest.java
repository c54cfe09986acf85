package com.dorbelia.mobile.bill.newbill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.activity.sales.SelectProductZxingActivity;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bill.SalePurchaseDetailActivity3;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.common.bean.crm.owner.OwnerALLPrintVO;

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

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A new order: the client (vendor) and a product line picked on the create screen go on to the bill screen, which saves it on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class NewSalesOrderTest {
    private DevServer server;

    @Before
    public void setUp() throws Exception {
        server = DevServer.start();
        com.dorbelia.mobile.SignedIn.as("bizgo", "123456");
        // the print settings, as the main screen loads them after the login (MainController.loadPrintSettings)
        JsonObject envelope = com.dorbelia.mobile.SignedIn.call(server, "/crm/owner/settings/ALL/print/list", null);
        PrintDataManager.getInstance().savePrintInfo(RuntimeEnvironment.getApplication(),
                new Gson().fromJson(envelope.get("data"), OwnerALLPrintVO.class));
        AppDriver.enableClicks();
    }

    @After
    public void tearDown() {
        server.stop();
        com.zalvania.base.common.bean.crm.owner.OwnerVO.setOwnerVO(null);
        com.dorbelia.mobile.session2.PrintDataManager.getInstance().setOrder(null);
    }

    @Test
    public void clientAndLineGoOnToTheBillScreen() throws Exception {
        saveNew("sales", 21L);
    }

    /** A purchase order: the vendor picked on the create screen, saved by the bill screen under the purchase path. */
    @Test
    public void purchaseOrderIsSavedForItsVendor() throws Exception {
        saveNew("purchase", 22L);
    }

    /**
     * A new bill of an account that scans barcodes stays open to be filled by hand: the camera scanner opens only on its
     * scan action, and backing out of it returns to the bill.
     */
    @Test
    public void theScannerOpensOnlyOnTheScanAction() {
        PrintDataManager.getInstance().getOwnerInfo().getOwnerItemVO().setBarcodeFlag(true);
        AppDriver app = new AppDriver(System.out);
        app.open(CreateBillActivity3.class.getName(), "orderType=sales");
        app.waitFor(3000);
        assertTrue(app.current() instanceof CreateBillActivity3);
        app.click("rl_scan");
        assertTrue(app.waitUntil(() -> app.current() instanceof SelectProductZxingActivity, 10000));
        app.back();
        app.waitFor(5000);
        assertTrue(app.current() instanceof CreateBillActivity3);
    }

    private void saveNew(String orderType, long clientId) throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CreateBillActivity3.class).putExtra("orderType", orderType);
        CreateBillActivity3 create = Robolectric.buildActivity(CreateBillActivity3.class, start).setup().get();
        idle();

        ClientInfoVO client = new ClientInfoVO();
        client.setId(clientId);
        // the client picker's answer
        create.onActivityResult(1005, Activity.RESULT_OK, new Intent().putExtra("clientModel", client));
        idle();

        // the product picker's answer: the order it keeps in PrintDataManager, with the picked line
        OrderVO picked = PrintDataManager.getInstance().getOrder();
        OrderDetailVO line = new OrderDetailVO();
        line.setProdId(11L);
        line.setLocalUseQty(new BigDecimal("3"));
        line.setUnitPrice(new BigDecimal("2.5"));
        List<OrderDetailVO> details = new ArrayList<>();
        details.add(line);
        picked.setDetails(details);
        create.onActivityResult(10011, Activity.RESULT_OK, new Intent());
        idle();

        while (shadowOf(create).getNextStartedActivityForResult() != null) {
            // screens opened before (a scanner when the settings ask for one) are not this step's
        }
        create.findViewById(R.id.tv_commit).performClick();
        idle();
        Intent billIntent = shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals(SalePurchaseDetailActivity3.class.getName(), billIntent.getComponent().getClassName());
        assertEquals(orderType, billIntent.getStringExtra("orderType"));

        // the bill screen saves the new order on the server
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens already checked above
        }
        AppDriver app = new AppDriver(System.out);
        SalePurchaseDetailActivity3 bill = Robolectric.buildActivity(SalePurchaseDetailActivity3.class, billIntent).setup().get();
        assertTrue(server.requests().toString(), app.waitUntil(() -> server.requests().contains("POST /crm/client/get"), 30000));
        // save, as a person taps again while the screen still fetches the order's number (a toast asks for it)
        assertTrue(server.requests().toString(), app.waitUntil(() -> {
            if (server.requests().contains("POST /order/" + orderType + "/create")) {
                return true; // no tap after the one that saved it (a second one saves it again, "save order ok")
            }
            sleep(300); // real time: the bottom bar ignores taps in its first 800 ms, and the server answers meanwhile
            bill.findViewById(R.id.tv_common_save).performClick();
            return false;
        }, 30000));
        assertTrue(app.waitUntil(() -> bill.getString(R.string.create_order_ok).equals(app.toast()), 30000));
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
}
