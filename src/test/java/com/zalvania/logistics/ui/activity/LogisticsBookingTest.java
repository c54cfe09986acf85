/*
 * Books deliveries and checks what the server stores, through the booking, provider-picking,
 * goods, address and list screens, all under Robolectric. One DevServer is started before the
 * class and stopped after it, so every test shares its data and its request log. Some tests build
 * activities directly with Robolectric and hand intents and results between them through shadows.
 * Others drive whole flows through AppDriver by view id names. Each asynchronous step is awaited
 * by reading a request count with sent before the action, then polling waitUntil for up to 30
 * seconds until the count grows; shows searches the top screen's view tree for visible text.
 */
package com.zalvania.logistics.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.activity.me.address.PriceAndAddressActivity;
import com.dorbelia.mobile.activity.me.address.YiwuAddressesActivity;
import com.dorbelia.mobile.activity.me.logistics.LogisticsListOrderActivity;
import com.dorbelia.mobile.adapter.me.LogisticsListOrderAdapter;
import com.dorbelia.mobile.activity.sales.NewSalesPurchaseOrderProductActivity;
import com.dorbelia.mobile.bill.SalePurchaseDetailActivity3;
import com.dorbelia.mobile.bill.newbill.CreateBillActivity3;
import com.dorbelia.biz.product.activity.SelectSalePurchaseProductActivity;
import com.contrarywind.view.WheelView;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zalvania.base.common.bean.crm.owner.OwnerALLPrintVO;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.common.bean.UserInfoVO;
import com.zalvania.logistics.R;
import com.zalvania.logistics.bean.LocalLogisticsParam;
import com.zalvania.logistics.bean.LogisticOrderListVO;

import devserver.AppDriver;
import devserver.DevServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;

/** Booking a delivery for a sales order: the last booking's defaults, a freight line and its fee, then the save. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class LogisticsBookingTest {
    /**
     * Set in startServer before any test runs and stopped in stopServer after the last one. Tests
     * read its request log through sent and its records through SignedIn.call.
     */
    private static DevServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aSalesOrdersDeliveryIsBookedWithTheLastBookingsDefaultsAndTheLinesFee() throws IOException, InterruptedException {
        // Sends Robolectric's log output to standard out, so the app's log lines appear with the
        // test output.
        org.robolectric.shadows.ShadowLog.stream = System.out;
        SignedIn.as("bizgo", "123456");
        // Seeds an earlier booking for client 21. Its goods name, consignor contact number and
        // Hangzhou delivery address are the values the final assertions expect the new booking to
        // carry over.
        SignedIn.call(server, "/order/logistic/create", "{\"clientId\":21,\"detailVO\":{\"goodsName\":\"Shoes\",\"consignor\":\"Demo Trading Co.\","
                + "\"consignorContactNo\":\"0571-8800\",\"consignee\":\"Li Lei\",\"consigneeContactNo\":\"13900000001\","
                + "\"delyAddressVO\":{\"id\":5,\"province\":\"Zhejiang\",\"city\":\"Hangzhou\",\"addressDetail\":\"1 Main St\"}}}");
        // The driver prints into a byte buffer that is never read, so its output is dropped. Here
        // it serves only for waitUntil and toast.
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));

        // as a sales order's logistics row opens it (ProDetailOrderLogisticsVBinding.openLogisticsDetail)
        AddressVO shop = new AddressVO();
        // The client's only address, in Ningbo rather than Hangzhou, so the receiving address can
        // be told apart from the inherited delivery address in the assertions.
        shop.setId(6L);
        shop.setProvince("Zhejiang");
        shop.setCity("Ningbo");
        shop.setAddressDetail("8 Harbour Rd");
        UserInfoVO person = new UserInfoVO();
        person.setName("Li Lei");
        person.setTelephone("13900000001");
        ClientInfoVO client = new ClientInfoVO();
        client.setId(21L);
        client.setAddressVOs(new ArrayList<>(Collections.singletonList(shop)));
        client.setUserInfoVO(person);
        LocalLogisticsParam param = new LocalLogisticsParam();
        param.setDelyWay("ydcfoLogistic");
        param.setSalesOrderNumber("XS202612010001");
        param.setClientInfoVO(client);
        param.setFromTag("ProDetailOrderLogisticsVBinding");
        param.setTotalBox(new BigDecimal(3));
        // The weight the fee query prices; the volume is zero and no earlier booking ids are
        // linked.
        param.setTotalWeight(new BigDecimal("12.5"));
        param.setTotalVolume(BigDecimal.ZERO);
        param.setLogisticOrderIds(new ArrayList<>());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LogisticsDetailActivity.class).putExtra("LocalLogisticsParam", param);
        // Read before the activity exists, because setting it up sends the init request; the wait
        // succeeds only once a new one is recorded.
        long inits = sent("POST /order/logistic/create/init");
        LogisticsDetailActivity screen = Robolectric.buildActivity(LogisticsDetailActivity.class, intent).setup().get();
        assertTrue(app.waitUntil(() -> sent("POST /order/logistic/create/init") > inits, 30000));

        // the provider row lists the freight lines; the first is picked
        screen.findViewById(R.id.rl_logistics_dealer).performClick();
        // The shadow keeps the intents started for a result. The next one is the provider picker
        // that the row click opened, and it is then built as a real activity from that intent.
        ShadowActivity shadow = shadowOf(screen);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        SelectLogisticProviderActivity providers = Robolectric.buildActivity(SelectLogisticProviderActivity.class, pick.intent).setup().get();
        RecyclerView rows = providers.findViewById(R.id.rv_logistics_container);
        // A RecyclerView creates no view holders before a layout pass, so without this
        // findViewHolderForAdapterPosition would return null and the click would throw.
        SignedIn.layOut(rows);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        providers.findViewById(R.id.tv_save).performClick();
        // Counted before the result is delivered, since receiving the chosen line is what makes
        // the detail screen query the fee.
        long fees = sent("POST /order/logistic/fee/query");
        // Hands the picker's result code and intent back to the detail screen, in place of the
        // system returning the result.
        shadow.receiveResult(pick.intent, shadowOf(providers).getResultCode(), shadowOf(providers).getResultIntent());
        assertTrue(app.waitUntil(() -> sent("POST /order/logistic/fee/query") > fees, 30000));

        screen.onDateTimeSelected("2026-12-16", "09:00-12:00"); // as the time picker hands it on
        screen.findViewById(R.id.tv_submit_order).performClick();
        String created = screen.getString(R.string.create_order_ok);
        // The wait's outcome is ignored; the assertion below then reports the toast actually shown
        // if the expected one never came.
        app.waitUntil(() -> created.equals(app.toast()), 30000);
        assertEquals(created, app.toast());
        // Reads the unfiltered list and expects the booking just saved at index 1 of its data
        // array.
        JsonObject booked = SignedIn.call(server, "/order/logistic/list", "{}").getAsJsonArray("data").get(1).getAsJsonObject();
        JsonObject detail = booked.getAsJsonObject("detailVO");
        // 711 is the special line id the test expects for the provider picked from the first row.
        assertEquals(711, booked.get("enterpriseSpeciallineId").getAsInt());
        assertEquals("25", booked.get("totalAmt").getAsString()); // 12.5 kg at the line's 2 a kg
        assertEquals("XS202612010001", booked.get("relateOrderNo").getAsString());
        assertEquals("Shoes", detail.get("goodsName").getAsString()); // the last booking's defaults
        assertEquals("0571-8800", detail.get("consignorContactNo").getAsString());
        assertEquals("Hangzhou", detail.getAsJsonObject("delyAddressVO").get("city").getAsString());
        assertEquals("Ningbo", detail.getAsJsonObject("recvAddressVO").get("city").getAsString()); // the client's
        assertEquals("Li Lei", detail.get("consignee").getAsString());
    }

    /**
     * An owner with the logistics service books a delivery from a sales order's logistics row (it threw: the stand-in's
     * orders named no bookings): the platform's delivery, the receiver's address, the goods, then the freight lines
     * offered once a special line matched the addresses (the row counted only cached lines); saved waiting, the
     * booking is in the booking list and on the order's row.
     */
    @Test
    public void aDeliveryIsBookedFromASalesOrdersLogisticsRow() throws Exception {
        // Marks alice's account as paid on the server before signing in, which this flow depends
        // on.
        server.setPaid("alice", true);
        SignedIn.as("alice", "secret1");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        // The client amount request is the last one awaited before order 502's sales detail is
        // treated as loaded.
        long amounts = sent("POST /crm/client/statistics/amt/get");
        app.open(SalePurchaseDetailActivity3.class.getName(), "orderId=502", "orderType=sales");
        assertTrue(app.waitUntil(() -> sent("POST /crm/client/statistics/amt/get") > amounts, 30000));
        // Scrolls the product list down to position 4, where the logistics row is clicked next.
        app.scroll("recycler_product", 4);
        long inits = sent("POST /order/logistic/create/init");
        app.click("rl_logistics");
        assertTrue(app.waitUntil(() -> sent("POST /order/logistic/create/init") > inits, 30000));
        app.click("tv_delivery_method");
        // Picks the platform's delivery on wheel "0" by its localized label, then confirms; this
        // choice brings up the agreement dialog awaited below.
        app.wheel("0", app.application().getString(R.string.logistics_mz));
        app.tap("ok");
        assertTrue(app.waitUntil(() -> app.dialog() != null, 30000));
        app.click("positiveButton"); // the service's agreement
        app.click("rl_receive_address");
        // Grants the permission request raised on opening the receiving address.
        app.answerPermission(true);
        // the client has no address: a new one, on the divisions' wheels
        assertTrue(app.waitUntil(() -> app.dialog() != null && ((WheelView) app.view("address1")).getItemsCount() == 3, 30000));
        // The province and city wheels are set by name, then the street is typed.
        app.wheel("address1", "Zhejiang");
        app.wheel("address2", "Ningbo");
        app.type("edt_street", "8 Harbour Rd");
        // Counted before confirming, because confirming the new address triggers the special line
        // match.
        long matches = sent("POST /order/logistic/specialline/match");
        app.click("btn_sure");
        assertTrue(app.waitUntil(() -> sent("POST /order/logistic/specialline/match") > matches, 30000)); // picked
        app.click("tv_address_save");
        assertTrue(app.waitUntil(() -> app.current() instanceof LogisticsGoodsInfoActivity, 30000));
        // Each goods field opens an input whose "comment" field and submit button set the value: 2
        // boxes, then 12.5 kg.
        app.click("et_goods_total_box");
        app.type("comment", "2");
        app.click("submit_button");
        app.click("et_weight");
        app.type("comment", "12.5");
        app.click("submit_button");
        // Saving the goods opens the provider picker, expected to offer exactly one line.
        app.click("tv_save");
        assertTrue(app.waitUntil(() -> app.current() instanceof SelectLogisticProviderActivity
                && ((RecyclerView) app.view("rv_logistics_container")).getChildCount() == 1, 30000));
        app.back(); // the sender first, then the line
        // The sender info is opened and saved as it stands before the line is chosen.
        app.click("rl_sender_info");
        app.click("tv_save");
        app.click("rl_logistics_dealer");
        assertTrue(app.waitUntil(() -> app.current() instanceof SelectLogisticProviderActivity
                && ((RecyclerView) app.view("rv_logistics_container")).getChildCount() == 1, 30000));
        app.row("rv_logistics_container", 0);
        // Counted before the save, which returns to the detail screen and sends the fee query.
        long fees = sent("POST /order/logistic/fee/query");
        app.click("tv_save");
        assertTrue(app.waitUntil(() -> app.current() instanceof LogisticsDetailActivity
                && sent("POST /order/logistic/fee/query") > fees, 30000));
        app.click("tv_save"); // the receiver, as the line's choice shows it
        app.click("rl_plan_send_time");
        // Picks the second date row and the first time slot, then confirms.
        app.row("rv_logistic_date", 1);
        app.row("gv_logistic_time", 0);
        app.click("button_ok");
        app.click("tv_submit_order");
        String created = app.application().getString(R.string.create_order_ok);
        assertTrue(app.waitUntil(() -> created.equals(app.toast()), 30000));
        // Filters the list by the waiting status and takes its first entry as the booking just
        // saved.
        JsonObject booked = SignedIn.call(server, "/order/logistic/list", "{\"orderStatus\":\"wait\"}").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(502, booked.get("relateOrderId").getAsInt());
        assertEquals("North Freight", booked.get("enterpriseName").getAsString());
        // The order number is kept to find the booking on the sales order's logistics row later.
        String number = booked.get("orderNo").getAsString();

        app.click("v26_icon_order_sale_list"); // all bookings
        assertTrue(app.waitUntil(() -> app.current() instanceof LogisticsListOrderActivity
                && ((ListView) app.view("lv_data")).getCount() == 2, 30000)); // with the seed's delivered one
        // Two backs return from the booking list to the sales order's detail screen.
        app.back();
        app.back();
        assertTrue(app.waitUntil(() -> app.current() instanceof SalePurchaseDetailActivity3
                && ((ListView) app.view("lv_logistics_msg")).getCount() == 1
                && ((ListView) app.view("lv_logistics_msg")).getChildCount() == 1, 30000)); // its row laid out
        // The first logistics row is cast to TextView, so its layout is expected to be a text view
        // whose text includes the booking's number.
        assertTrue(((TextView) ((ListView) app.view("lv_logistics_msg")).getChildAt(0)).getText().toString().contains(number));
    }

    /**
     * A delivered booking that no sales order names (the seed's) is made one from the booking list: its row's swipe
     * (the row's content took the finger) offers the conversion; its receiver becomes the client, and the order saved
     * names the booking.
     */
    @Test
    public void aDeliveredBookingIsMadeASalesOrder() throws Exception {
        server.setPaid("alice", true);
        SignedIn.as("alice", "secret1");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        // the print settings, as the main screen loads them after the login (the order's save reads them)
        PrintDataManager.getInstance().savePrintInfo(app.application(), new Gson().fromJson(
                SignedIn.call(server, "/crm/owner/settings/ALL/print/list", null).get("data"), OwnerALLPrintVO.class));
        app.open(LogisticsListOrderActivity.class.getName()); // as a booking's "all orders" menu opens it
        assertTrue(app.waitUntil(() -> ((ListView) app.view("lv_data")).getCount() > 0, 30000));
        // Swipes the first booking row to reveal its actions, the sales order conversion among
        // them.
        app.swipe("lv_data", 0);
        app.click("logistic_item_convert_sales");
        // Chooses the routine bill mode by its label, then confirms the mode dialog.
        app.tap(app.application().getString(R.string.bill_mode_routine));
        app.click("dialog_select_bill_mode_sure");
        assertTrue(app.waitUntil(() -> app.current() instanceof CreateBillActivity3
                && "Zhou Min".equals(((TextView) app.view("tv_client_name")).getText().toString()), 30000));
        app.click("rl_product");
        assertTrue(app.waitUntil(() -> app.current() instanceof SelectSalePurchaseProductActivity && shows(app, "Sneaker"), 30000));
        // Counted before tapping the product, because the product screen sends the records request
        // when it opens.
        long records = sent("POST /order/intelligentRecord/list");
        app.tap("Sneaker");
        assertTrue(app.waitUntil(() -> app.current() instanceof NewSalesPurchaseOrderProductActivity
                && sent("POST /order/intelligentRecord/list") > records, 30000));
        // Adds the product and commits it, returning to the product selection, whose submit
        // returns to the bill.
        app.click("btn_add_button");
        app.click("tv_commit");
        assertTrue(app.waitUntil(() -> app.current() instanceof SelectSalePurchaseProductActivity, 30000));
        app.click("productSubmit");
        assertTrue(app.waitUntil(() -> app.current() instanceof CreateBillActivity3, 30000));
        app.click("tv_commit");
        assertTrue(app.waitUntil(() -> app.current() instanceof SalePurchaseDetailActivity3, 30000));
        app.waitFor(1000); // the bill's bottom bar takes taps once the screen has settled
        app.click("tv_common_save");
        // Waits until the server has recorded a sales order creation.
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /order/sales/create"), 30000));
        // The booking's relateOrderId leads to the saved order, and the order must list booking
        // 801 in turn, so the link is checked in both directions.
        JsonObject booking = SignedIn.call(server, "/order/logistic/801/get", null).getAsJsonObject("data");
        JsonObject order = SignedIn.call(server, "/order/sales/" + booking.get("relateOrderId").getAsString() + "/get", null).getAsJsonObject("data");
        assertEquals("Zhou Min", order.get("clientName").getAsString());
        assertEquals(801, order.getAsJsonArray("logisticOrderIds").get(0).getAsInt());
    }

    /** A paid booking listed without a balance (the seed's delivered one, its balance left out) shows its row, no badge. */
    @Test
    public void aPaidBookingWithoutABalanceShowsItsRow() throws Exception {
        // No paid flag is set here; the list still loads the seed's bookings for alice.
        SignedIn.as("alice", "secret1");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        app.open(LogisticsListOrderActivity.class.getName());
        ListView list = (ListView) app.view("lv_data");
        assertTrue(app.waitUntil(() -> list.getCount() > 0, 30000));
        // The adapter's first item is turned into a JSON tree so a field can be dropped and the
        // item rebuilt without it.
        JsonObject paid = new Gson().toJsonTree(list.getAdapter().getItem(0)).getAsJsonObject();
        assertEquals("paid", paid.get("paymentStatus").getAsString());
        // Without this key the rebuilt item's balance is left unset, which is the case the row
        // must handle.
        paid.remove("balanceAmt");

        // Builds a fresh adapter over the one edited item and calls getView with no view to reuse,
        // so a new row is inflated from the app's layout.
        View row = new LogisticsListOrderAdapter(app.current(), Collections.singletonList(new Gson().fromJson(paid, LogisticOrderListVO.class)),
                com.dorbelia.mobile.R.layout.listview_logistic_orderlist).getView(0, null, list);
        assertEquals(View.GONE, row.findViewById(com.dorbelia.mobile.R.id.ll_logistic_balance).getVisibility());
    }

    /** The logistics address query (Yiwu Express to Guangzhou) lists the market's address, its company shown, available. */
    @Test
    public void theAddressQueryListsTheYiwuAddress() throws Exception {
        SignedIn.as("bizgo", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        app.open(PriceAndAddressActivity.class.getName());
        // Opens the address query form, then fills in the logistics name and the destination.
        app.click("activity_freigth_title_right");
        app.type("me_fragment_address_logistics_name_hint", "Yiwu Express");
        app.type("me_fragment_address_destination_hint", "Guangzhou");
        app.click("me_fragment_address_query");
        assertTrue(app.waitUntil(() -> app.current() instanceof YiwuAddressesActivity && shows(app, "Yiwu Express"), 30000));
        // The invalid marker must stay hidden for the listed address.
        assertFalse(app.view("item_yiwu_addresses_ic_invalid").isShown());
    }

    /**
     * The freight tab estimates the freight of the goods typed between two addresses (it names no line): 2 boxes of
     * 12.5 kg, at North Freight's 2.00 a kg, is 25.00 (it was refused: "no freight line null").
     */
    @Test
    public void theFreightTabEstimatesFromTheTypedWeight() throws Exception {
        // The "units" account's receiving address list supplies the first row clicked below.
        SignedIn.as("units", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        app.open(PriceAndAddressActivity.class.getName());
        app.row("list_receiving_address", 0);
        app.answerPermission(true);
        // More than one item on the province wheel means the divisions have loaded.
        assertTrue(app.waitUntil(() -> app.dialog() != null && ((WheelView) app.view("address1")).getItemsCount() > 1, 30000));
        app.wheel("address1", "Zhejiang");
        app.type("edt_street", "5 West Rd");
        app.click("btn_sure");
        // The send address goes through BetterSelectAddressActivity, where a new address is added,
        // then picked and saved.
        app.click("rl_order_logistics_send_address");
        assertTrue(app.waitUntil(() -> app.current() instanceof BetterSelectAddressActivity, 30000));
        app.click("v26_icon_order_add");
        assertTrue(app.waitUntil(() -> app.dialog() != null && ((WheelView) app.view("address1")).getItemsCount() > 1, 30000));
        app.wheel("address1", "Zhejiang");
        app.type("edt_street", "1 Lake Rd");
        app.click("btn_sure");
        // The newly added address is expected as the only row in the container.
        assertTrue(app.waitUntil(() -> ((RecyclerView) app.view("rv_address_container")).getChildCount() == 1, 30000));
        app.row("rv_address_container", 0);
        app.click("tv_address_save");
        assertTrue(app.waitUntil(() -> app.current() instanceof PriceAndAddressActivity, 30000));
        // Two boxes and 12.5 kg are typed before querying the freight.
        app.type("et_box_qty", "2");
        app.type("et_weight", "12.5");
        app.click("btn_transport_query");
        // Only the ending of the forecast text is checked, so any label before the amount does not
        // affect the match.
        assertTrue(app.waitUntil(() -> ((TextView) app.view("tv_forecast_freight")).getText().toString().endsWith("25.00"), 30000));
    }

    /** How often the app has sent that request to the class's stand-in ("METHOD path"). */
    private static long sent(String request) {
        // Counts exact matches, so the method and path must both agree, and the result is 0 before
        // the first such request; counting rather than testing for presence lets a repeated
        // request be noticed.
        return server.requests().stream().filter(request::equals).count();
    }

    /** Whether the screen on top shows the text. */
    private static boolean shows(AppDriver app, String text) {
        return shows(app.current().getWindow().getDecorView(), text);
    }

    /**
     * Searches depth first for a shown TextView whose whole text equals the given text; subclasses
     * such as buttons count too. The loop condition checks ViewGroup, so a plain view ends the
     * search without entering the loop.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
