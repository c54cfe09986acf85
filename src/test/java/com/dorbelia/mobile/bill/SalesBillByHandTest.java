package com.dorbelia.mobile.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.biz.product.activity.SelectSalePurchaseProductActivity;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.client.SelectClientSupplierActivity2;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.activity.sales.BillListSortActivity;
import com.dorbelia.mobile.activity.sales.NewSalesPurchaseOrderProductActivity;
import com.dorbelia.mobile.activity.sales.SalesPurchaseOrderProductActivity;
import com.dorbelia.mobile.activity.warehouse.WarehouseListSketchyActivity;
import com.dorbelia.mobile.bill.newbill.CreateBillActivity3;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.google.gson.Gson;
import com.zalvania.base.common.bean.crm.owner.OwnerALLPrintVO;

import devserver.AppDriver;
import devserver.DevServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The phone's central job: a sales bill made by hand is saved, listed, and shows its line when opened from the list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class SalesBillByHandTest {
    private DevServer server;
    private final AppDriver app = new AppDriver(System.out);

    @Before
    public void setUp() throws Exception {
        server = DevServer.start();
        server.setPaid("alice", true);
        SignedIn.as("alice", "secret1");
        // the print settings, as the main screen loads them after the login (MainController.loadPrintSettings)
        PrintDataManager.getInstance().savePrintInfo(app.application(), new Gson().fromJson(
                SignedIn.call(server, "/crm/owner/settings/ALL/print/list", null).get("data"), OwnerALLPrintVO.class));
    }

    @After
    public void tearDown() {
        server.stop();
        com.zalvania.base.common.bean.crm.owner.OwnerVO.setOwnerVO(null);
        PrintDataManager.getInstance().setOrder(null);
    }

    @Test
    public void aSalesBillMadeByHandIsListedAndShowsItsLine() {
        // as the business menu's sales entry opens it: customer, product (two of them on its line screen), warehouse
        app.open(CreateBillActivity3.class.getName(), "orderType=sales");
        app.click("rl_client");
        assertTrue(app.waitUntil(() -> app.current() instanceof SelectClientSupplierActivity2
                && server.requests().contains("POST /crm/client/cacheList") && ((ListView) app.view("lv_data")).getCount() > 0, 30000));
        app.row("lv_data", 0);
        assertTrue(app.waitUntil(() -> app.current() instanceof CreateBillActivity3, 30000));
        app.click("order_new_flags_purchase"); // the bill's "order purchase price" switch: the line shows its cost
        app.click("rl_product");
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /prod/pageList")
                && laidOut(app.current().findViewById(com.dorbelia.mobile.R.id.ll_item_container)), 30000));
        app.click("ll_item_container");
        assertTrue(app.waitUntil(() -> app.current() instanceof NewSalesPurchaseOrderProductActivity
                && server.requests().contains("POST /order/intelligentRecord/list"), 30000));
        // the line shows its price first: the customer's latest for the product; a price typed in its place is the line's
        assertTrue(app.waitUntil(() -> app.current().findViewById(com.dorbelia.mobile.R.id.et_count) != null && "120".equals(((TextView) app.view("et_count")).getText().toString()), 30000));
        // and its cost, the T-shirt's purchase price, which came with the same answer (it read 0)
        assertTrue(app.waitUntil(() -> "12".equals(((TextView) app.view("order_product_cost_price")).getText().toString()), 30000));
        // the line opens ready to fill: the customer-SKU picker waits for its column to be tapped
        boolean skuPicker;
        try {
            skuPicker = app.view("ll_unit_label").isShown();
        } catch (IllegalArgumentException none) {
            skuPicker = false;
        }
        assertFalse(skuPicker);
        app.click("et_count");
        app.type("comment", "100");
        app.click("submit_button");
        assertTrue(app.waitUntil(() -> "100".equals(((TextView) app.view("et_count")).getText().toString()), 30000));
        app.click("btn_add_button");
        app.click("btn_add_button");
        app.click("tv_commit");
        assertTrue(app.waitUntil(() -> app.current() instanceof SelectSalePurchaseProductActivity, 30000));
        app.click("productSubmit");
        assertTrue(app.waitUntil(() -> app.current() instanceof CreateBillActivity3, 30000));
        // the new line, not yet saved, reads its unit (it read "2" until the stand-in named the main unit)
        java.util.ArrayList<android.view.View> line = new java.util.ArrayList<>();
        app.view("rv_product_data").findViewsWithText(line, app.application().getString(com.dorbelia.mobile.R.string.str_sale_colon) + "2pcs", android.view.View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, line.size());
        // its cart lists the unsaved line and its amount; a count raised there comes back to the bill with the cart's ok
        app.click("ll_chart");
        assertTrue(app.waitUntil(() -> app.current() instanceof com.dorbelia.mobile.bill.newbill.SelectedBillActivity3
                && "200.00".equals(((TextView) app.view("tv_cart_money")).getText().toString())
                && "T-shirt".equals(((TextView) app.view("tv_product_name")).getText().toString()), 30000));
        // its bar shows the amount and the ok within the screen (the cart's badge took the whole bar)
        android.view.View ok = app.view("productSubmit");
        assertTrue(laidOut(app.view("tv_cart_money")) && laidOut(ok) && ok.getRight() <= ((android.view.View) ok.getParent()).getWidth());
        app.click("swipe_layout");
        assertTrue(app.waitUntil(() -> app.current() instanceof SalesPurchaseOrderProductActivity && laidOut(app.current().findViewById(com.dorbelia.mobile.R.id.btn_add_button)), 30000));
        app.click("btn_add_button");
        app.click("tv_commit");
        assertTrue(app.waitUntil(() -> app.current() instanceof com.dorbelia.mobile.bill.newbill.SelectedBillActivity3
                && "300.00".equals(((TextView) app.view("tv_cart_money")).getText().toString()), 30000));
        app.click("productSubmit");
        assertTrue(app.waitUntil(() -> app.current() instanceof CreateBillActivity3 && "¥300.00".equals(((TextView) app.view("tv_amt")).getText().toString()), 30000));
        line.clear();
        app.view("rv_product_data").findViewsWithText(line, app.application().getString(com.dorbelia.mobile.R.string.str_sale_colon) + "3pcs", android.view.View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, line.size());
        // its cart cleared and left by back: the bill goes on as it was
        app.click("ll_chart");
        assertTrue(app.waitUntil(() -> app.current() instanceof com.dorbelia.mobile.bill.newbill.SelectedBillActivity3, 30000));
        app.click("ll_submit");
        app.click("btn_sure");
        app.back();
        assertTrue(app.waitUntil(() -> app.current() instanceof CreateBillActivity3 && "¥300.00".equals(((TextView) app.view("tv_amt")).getText().toString()), 30000));
        app.click("rl_warehouse");
        assertTrue(app.waitUntil(() -> app.current() instanceof WarehouseListSketchyActivity && ((ListView) app.view("lv_data")).getCount() > 0, 30000));
        app.row("lv_data", 0);
        assertTrue(app.waitUntil(() -> app.current() instanceof CreateBillActivity3, 30000));

        // the bill screen saves it with its amount, its amounts not scrolled into view; back on the new bill, its bill
        // list shows it first (newest first)
        app.click("tv_commit");
        assertTrue(app.waitUntil(() -> app.current() instanceof SalePurchaseDetailActivity3 && app.current().findViewById(com.dorbelia.mobile.R.id.et_order_number) != null
                && ((TextView) app.view("et_order_number")).getText().length() > 0 && laidOut(app.current().findViewById(com.dorbelia.mobile.R.id.tv_common_save)), 30000));
        app.waitFor(1000); // the bar takes no tap in its first moments, as a person would not
        app.click("tv_common_save");
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /order/sales/create"), 30000));
        // the sale takes its three T-shirts out of stock
        assertTrue(app.waitUntil(() -> "37".equals(stock(11)), 30000));
        app.waitFor(1000);
        app.back();
        assertTrue(app.waitUntil(() -> app.current() instanceof CreateBillActivity3, 30000));
        app.click("ll_bill_list");
        assertTrue(app.waitUntil(() -> app.current() instanceof BillListSortActivity
                && ((ListView) app.view("lv_data")).getCount() == 4, 30000)); // with 501, 502 and alice's photo order
        assertTrue(app.waitUntil(() -> "¥300.00".equals(((TextView) ((ListView) app.view("lv_data")).getChildAt(0)
                .findViewById(com.dorbelia.mobile.R.id.price_2)).getText().toString()), 30000));
        app.row("lv_data", 0);
        assertTrue(app.waitUntil(() -> app.current() instanceof SalePurchaseDetailActivity3
                && String.valueOf(server.requests()).matches(".*GET /order/sales/\\d+/get.*"), 30000));
        assertTrue(app.waitUntil(() -> "Main warehouse".equals(((TextView) app.view("tv_warehouse")).getText().toString()), 30000));
        app.click("id_amt_info");
        assertTrue(app.waitUntil(() -> "300.00".equals(((TextView) app.view("tv_contract_amt")).getText().toString()), 30000));
        app.click("id_product_info");
        app.scroll("recycler_product", 2);
        assertTrue(app.waitUntil(() -> "T-shirt".equals(((TextView) app.view("tv_product_name")).getText().toString()), 30000));
        // a copy of it: its cart cleared and its ok leave the bill no lines
        app.waitFor(1000); // the bar takes no tap in its first moments
        app.click("ll_copy");
        assertTrue(app.waitUntil(() -> app.current() instanceof CreateBillActivity3 && "¥300.00".equals(((TextView) app.view("tv_amt")).getText().toString()), 30000));
        app.click("ll_chart");
        assertTrue(app.waitUntil(() -> app.current() instanceof com.dorbelia.mobile.bill.newbill.SelectedBillActivity3, 30000));
        app.click("ll_submit");
        app.click("btn_sure");
        app.click("productSubmit");
        assertTrue(app.waitUntil(() -> app.current() instanceof CreateBillActivity3 && "¥0.00".equals(((TextView) app.view("tv_amt")).getText().toString()), 30000));
    }

    /** The sales bill list sorts by contract amount from its sort menu, one way and then the other. */
    /** The chosen-goods screen opened with no order type closes at once instead of crashing the app. */
    @Test
    public void theChosenGoodsScreenWithNoOrderTypeCloses() {
        assertTrue(app.open(com.dorbelia.mobile.bill.newbill.SelectedBillActivity3.class.getName()).isFinishing());
    }

    @Test
    public void theSalesListSortsByContractAmount() throws Exception {
        SignedIn.call(server, "/order/sales/create", "{\"orderNumber\":\"XS-LOW\",\"clientId\":21,\"contractAmt\":\"0.01\",\"details\":[]}");
        SignedIn.call(server, "/order/sales/create", "{\"orderNumber\":\"XS-HIGH\",\"clientId\":21,\"contractAmt\":\"99999\",\"details\":[]}");
        app.open(CreateBillActivity3.class.getName(), "orderType=sales");
        app.click("ll_bill_list");
        assertTrue(app.waitUntil(() -> app.current() instanceof BillListSortActivity && row("XS-LOW") >= 0 && row("XS-HIGH") >= 0, 30000));
        String contract = app.application().getString(com.dorbelia.mobile.R.string.order_sort_contract_amt);
        app.click("ll_sort");
        app.tap(contract);
        assertTrue(app.waitUntil(() -> row("XS-HIGH") >= 0 && row("XS-HIGH") < row("XS-LOW"), 30000));
        app.click("ll_sort");
        app.tap(contract);
        assertTrue(app.waitUntil(() -> row("XS-LOW") >= 0 && row("XS-LOW") < row("XS-HIGH"), 30000));
    }

    /** The row of the bill list that lists the order of that number, or -1. */
    private int row(String number) {
        ListView bills = (ListView) app.view("lv_data");
        for (int i = 0; bills.getAdapter() != null && i < bills.getAdapter().getCount(); i++) {
            if (number.contentEquals(((TextView) bills.getAdapter().getView(i, null, bills).findViewById(com.dorbelia.mobile.R.id.number)).getText())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A line tapped opens its line screen with its values, and a count changed there comes back to the bill's line and
     * amount; its swipe menu "delete" takes the line off the bill and its amount with it. The menu has no gift button, alice's
     * gift setting being off.
     */
    @Test
    public void aLineTappedOpensItsScreenAndDeletedFromItsSwipeMenuLeavesTheBill() {
        app.open(CreateBillActivity3.class.getName(), "orderType=sales");
        app.click("rl_product");
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /prod/pageList")
                && laidOut(app.current().findViewById(com.dorbelia.mobile.R.id.ll_item_container)), 30000));
        app.click("ll_item_container");
        assertTrue(app.waitUntil(() -> app.current() instanceof NewSalesPurchaseOrderProductActivity
                && app.current().findViewById(com.dorbelia.mobile.R.id.et_count) != null
                && "25".equals(((TextView) app.view("et_count")).getText().toString()) && laidOut(app.current().findViewById(com.dorbelia.mobile.R.id.btn_add_button)), 30000)); // its price shown
        app.click("btn_add_button");
        app.click("tv_commit");
        assertTrue(app.waitUntil(() -> app.current() instanceof SelectSalePurchaseProductActivity, 30000));
        app.click("productSubmit");
        assertTrue(app.waitUntil(() -> app.current() instanceof CreateBillActivity3
                && "T-shirt".equals(((TextView) app.view("tv_product_name")).getText().toString()), 30000));
        app.click("swipe_layout");
        assertTrue(app.waitUntil(() -> app.current() instanceof SalesPurchaseOrderProductActivity
                && "T-shirt".equals(((TextView) app.view("tv_product_name")).getText().toString()), 30000));
        assertEquals("1", ((TextView) ((android.view.View) app.view("btn_add_button").getParent()).findViewById(com.dorbelia.mobile.R.id.et_count)).getText().toString());
        app.click("btn_add_button");
        app.click("tv_commit");
        assertTrue(app.waitUntil(() -> app.current() instanceof CreateBillActivity3 && "¥50.00".equals(((TextView) app.view("tv_amt")).getText().toString()), 30000));
        java.util.ArrayList<android.view.View> line = new java.util.ArrayList<>();
        app.view("rv_product_data").findViewsWithText(line, app.application().getString(com.dorbelia.mobile.R.string.str_sale_colon) + "2pcs", android.view.View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, line.size());
        app.swipe("swipe_layout", null);
        app.waitFor(500);
        assertFalse(app.view("gift_product_menu").isShown());
        app.click("delete_menu");
        assertTrue(app.waitUntil(() -> "¥0.00".equals(((TextView) app.view("tv_amt")).getText().toString()), 30000));
        assertTrue(app.current() instanceof CreateBillActivity3);
        assertTrue(PrintDataManager.getInstance().getOrder().getDetails().isEmpty());
    }

    /**
     * With alice's "order choose gift" setting on (saved on the stand-in, her owner as her login keeps it), a sales
     * order's Sneaker line marked a gift by its swipe menu and saved is read back a gift: reopened as the bill list opens
     * it, the line shows its gift mark and price "-", the T-shirt line neither, the order ¥240.00; saved again unchanged
     * and reopened, the same (it read ¥0 and no mark, and the second save sent it as no gift); its gift then cancelled,
     * the line takes the Sneaker's price 80 and the order ¥320.00 (it took the saved gift line's 0).
     */
    @Test
    public void aLineMarkedAGiftIsReadBackAGift() throws Exception {
        SignedIn.call(server, "/crm/owner/settings/biz/update", "{\"orderChooseGiftFlag\":true}");
        SignedIn.as("alice", "secret1");
        String id = SignedIn.call(server, "/order/sales/create", "{\"clientId\":21,\"prodWHId\":1,\"contractAmt\":320,\"details\":["
                + "{\"prodId\":11,\"displayQty\":2,\"unitPrice\":120},{\"prodId\":12,\"displayQty\":1,\"unitPrice\":80}]}")
                .getAsJsonObject("data").get("id").getAsString();
        String gift = app.application().getString(com.dorbelia.mobile.R.string.product_list_mark_gift);
        for (int opened = 0; opened < 3; opened++) {
            app.open(SalePurchaseDetailActivity3.class.getName(), "orderId=" + id, "orderType=sales");
            assertTrue(app.waitUntil(() -> { // its products tab, tapped again where the screen ate the tap
                if (line("Sneaker") == null) {
                    app.click("id_product_info");
                }
                return line("Sneaker") != null && line("T-shirt") != null;
            }, 30000));
            if (opened == 0) {
                app.waitFor(1000); // the screen settles its answers before a finger swipes
                app.swipe("recycler_product", ((androidx.recyclerview.widget.RecyclerView) app.view("recycler_product")).getChildAdapterPosition(line("Sneaker")));
                app.click("gift_product_menu");
            }
            assertTrue(app.waitUntil(() -> "¥ 240.00".equals(((TextView) app.view("tv_total_amt")).getText().toString()), 30000));
            assertTrue(texts(line("Sneaker")).toString(), texts(line("Sneaker")).containsAll(java.util.Arrays.asList(gift, "-")));
            assertFalse(texts(line("T-shirt")).toString(), texts(line("T-shirt")).contains(gift) || texts(line("T-shirt")).contains("-"));
            if (opened < 2) { // saved (again, unchanged), its bar taking taps once settled
                int saves = java.util.Collections.frequency(server.requests(), "POST /order/sales/update");
                org.robolectric.shadows.ShadowToast.reset();
                assertTrue(app.waitUntil(() -> {
                    if (java.util.Collections.frequency(server.requests(), "POST /order/sales/update") == saves) {
                        app.click("sale_save");
                        app.waitFor(300);
                    }
                    return app.application().getString(com.dorbelia.mobile.R.string.save_order_ok).equals(app.toast());
                }, 30000));
            }
        }
        // its gift cancelled, the line takes the client's latest price of the product but a gift's: the Sneaker's own 80
        app.waitFor(1000);
        app.swipe("recycler_product", ((androidx.recyclerview.widget.RecyclerView) app.view("recycler_product")).getChildAdapterPosition(line("Sneaker")));
        app.click("gift_product_menu");
        assertTrue(app.waitUntil(() -> "¥ 320.00".equals(((TextView) app.view("tv_total_amt")).getText().toString()), 30000));
        assertTrue(SignedIn.call(server, "/order/sales/" + id + "/get", null).getAsJsonObject("data")
                .getAsJsonArray("details").get(1).getAsJsonObject().get("gift").getAsBoolean());
    }

    /** The line of the order's detail that names the product, its list scrolled to it, or null. */
    private android.view.View line(String product) {
        androidx.recyclerview.widget.RecyclerView lines = (androidx.recyclerview.widget.RecyclerView) app.view("recycler_product");
        for (int at = 0; at < lines.getAdapter().getItemCount(); at++) {
            app.scroll("recycler_product", at);
            androidx.recyclerview.widget.RecyclerView.ViewHolder row = lines.findViewHolderForAdapterPosition(at);
            TextView name = row == null ? null : row.itemView.findViewById(com.dorbelia.mobile.R.id.tv_product_name);
            if (name != null && product.contentEquals(name.getText())) {
                return row.itemView;
            }
        }
        return null;
    }

    /** The texts a row shows. */
    private static java.util.List<String> texts(android.view.View row) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        if (row instanceof TextView && row.isShown()) {
            texts.add(((TextView) row).getText().toString());
        }
        for (int i = 0; row instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) row).getChildCount(); i++) {
            texts.addAll(texts(((android.view.ViewGroup) row).getChildAt(i)));
        }
        return texts;
    }

    /** The stock the server keeps of the product (its first stock row's shown quantity). */
    private String stock(long prodId) {
        try {
            return SignedIn.call(server, "/prod/inventory/pageList", "{\"prodId\":" + prodId + "}").getAsJsonObject("data")
                    .getAsJsonObject("inventoryPageVo").getAsJsonArray("list").get(0).getAsJsonObject().get("showQty").getAsString();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A return made from a sales order (the bill's "create return") starts with the order's client, its line and its warehouse, dated today. */
    @Test
    public void aReturnMadeFromAnOrderTakesItsClientAndLine() {
        app.open(SalePurchaseDetailActivity3.class.getName(), "orderId=501", "orderType=sales");
        // the bottom bar takes taps once the screen has settled: a person taps again
        assertTrue(app.waitUntil(() -> {
            if (!(app.current() instanceof CreateBillActivity3) && app.view("tv_create_return").isShown()) {
                app.click("tv_create_return");
                app.waitFor(300);
            }
            return app.current() instanceof CreateBillActivity3;
        }, 30000));
        assertTrue(server.requests().contains("POST /order/refund/fromSales/get"));
        assertTrue(app.waitUntil(() -> "City Store".equals(((TextView) app.view("tv_client_name")).getText().toString())
                && "T-shirt".equals(((TextView) app.view("tv_product_name")).getText().toString()), 30000));
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT).format(new java.util.Date()),
                ((TextView) app.view("tv_date")).getText().toString()); // not the order's day (2026-12-01)
        // its bill names the order's warehouse
        app.click("tv_commit");
        assertTrue(app.waitUntil(() -> app.current() instanceof RefundDetailActivity3
                && "Main warehouse".equals(((TextView) app.view("tv_warehouse")).getText().toString()), 30000));
    }

    /** The photo order XS202612030001 opens on the quick-sale detail (as its message opens it, by its id) with its client. */
    @Test
    public void thePhotoOrderOpensWithItsClient() {
        app.open(com.dorbelia.mobile.activity.sales.QuickSalesDetailActivity3_N.class.getName(), "orderId=504");
        assertTrue(app.waitUntil(() -> server.requests().contains("GET /order/sales/504/get")
                && "City Store(13900000001)".equals(((TextView) app.view("tv_client_name")).getText().toString()), 30000));
    }

    /** Whether the view is made, shown and laid out, so that a finger can tap it. */
    private static boolean laidOut(android.view.View view) {
        return view != null && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0;
    }
}
