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
        assertTrue(app.waitUntil(() -> "300.00".equals(((TextView) app.view("tv_cart_money")).getText().toString()), 30000));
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
