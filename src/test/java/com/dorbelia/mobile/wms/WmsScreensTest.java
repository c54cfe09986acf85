package com.dorbelia.mobile.wms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.bill.WMSBillDetailActivity;
import com.dorbelia.mobile.activity.client.SelectClientSupplierActivity2;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.activity.stock.StockListMain.StockListDetailActivity;
import com.dorbelia.mobile.activity.stock.stockcloud.StockCloudProdDetailActivity;
import com.dorbelia.mobile.bill.SalePurchaseDetailActivity3;
import com.dorbelia.mobile.bill.newbill.CreateBillActivity3;
import com.dorbelia.mobile.activity.sales.NewSalesPurchaseOrderProductActivity;
import com.dorbelia.biz.product.activity.SelectSalePurchaseProductActivity;
import com.dorbelia.mobile.wms.in.WmsInAddGoodsActivity;
import com.dorbelia.mobile.module.business.stock.cargo.InOutStocksActivity;
import com.dorbelia.mobile.module.user.meal.CloudWarehouseChangeLogActivity;
import com.dorbelia.mobile.module.user.meal.CloudWarehouseMealActivity;
import com.dorbelia.mobile.module.user.meal.CloudWarehouseUpgradeActivity;
import com.dorbelia.mobile.activity.warehouse.WarehouseListSketchyActivity;
import com.dorbelia.mobile.wms.common.choose.WmsChooseGoodsActivity;
import com.dorbelia.mobile.wms.out.WmsOutStockDetailActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.common.bean.crm.owner.OwnerALLPrintVO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import devserver.AppDriver;
import devserver.DevServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class WmsScreensTest {
    private static DevServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static AppDriver signedIn() throws Exception {
        SignedIn.as("bizgo", "123456");
        return new AppDriver(new PrintStream(new ByteArrayOutputStream()));
    }

    /** The cloud warehouse bill list opens out of batch mode and asks for its page of bills. */
    @Test
    public void billListAsksForItsPage() throws Exception {
        AppDriver app = signedIn();
        app.open(WMSBillListActivity.class.getName());
        assertTrue(app.waitUntil(() -> server.requests().contains("PUT /wms/xs/charging/billing/page/query"), 30000));
    }

    /** A bill of the list opens its detail, whose fee tab (the amount tab's place) shows the bill's fee detail. */
    @Test
    public void aBillsFeeTabShowsItsFees() throws Exception {
        SignedIn.as("cszh", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        app.open(WMSBillListActivity.class.getName());
        assertTrue(app.waitUntil(() -> ((ListView) app.view("lv_data")).getChildCount() > 0, 30000));
        app.row("lv_data", 0);
        assertTrue(app.waitUntil(() -> app.current() instanceof com.dorbelia.mobile.bill.WMSBillDetailActivity, 30000));
        app.waitFor(1000);
        app.click("id_amt_info");
        assertTrue(app.waitUntil(() -> app.current().findViewById(com.dorbelia.mobile.R.id.ll_month_expenses) != null
                && app.view("ll_month_expenses").isShown(), 30000));
    }

    /**
     * The goods in/out page (reached from the stock page's goods tab, which only a cloud-warehouse owner has): the
     * shown out page lists cszh's out orders; tapping the toolbar's "in" shows the in page with its in orders.
     */
    @Test
    public void inOutStocksListsTheInAndOutOrders() throws Exception {
        SignedIn.as("cszh", "123456"); // the WMS house's owner
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        app.open(InOutStocksActivity.class.getName());
        assertTrue(app.waitUntil(() -> server.requests().contains("PUT /wms/xs/order/out/query")
                && app.current().findViewById(R.id.txv_orderNumber) != null, 30000));
        assertEquals("wms in out stock business XS202612020001", ((TextView) app.view("txv_orderNumber")).getText().toString());
        assertEquals("tip expected date:2026-11-06", ((TextView) app.view("txv_title1")).getText().toString());
        app.tap("in");
        assertTrue(app.waitUntil(() -> server.requests().contains("PUT /wms/xs/order/in/query"), 30000));
        app.waitFor(1000);
        assertTrue(app.waitUntil(() -> "wms in out stock business CG202611030001".equals(((TextView) app.view("txv_orderNumber")).getText().toString()), 30000));
    }

    /**
     * The in/out records' one filter button (the main screen has loaded the cloud dictionaries) opens the filter, whose
     * status group lists the out statuses; by South warehouse no out record is listed, and the reset lists it again.
     */
    @Test
    public void inOutStocksFilterListsTheStatusesAndNarrowsByWarehouse() throws Exception {
        SignedIn.as("cszh", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        app.open(MainActivity2.class.getName());
        app.waitUntil(() -> java.util.Collections.frequency(server.requests(), "GET /wms/xs/sys/dict") >= 4, 10000);
        app.waitFor(500);
        app.open(InOutStocksActivity.class.getName());
        String row = "wms in out stock business XS202612020001";
        assertTrue(app.waitUntil(() -> shows(app.current().getWindow().getDecorView(), row), 30000));
        app.click("btn_filter");
        assertTrue(app.waitUntil(() -> app.dialog() != null && shows(app.dialog().getWindow().getDecorView(), "Pending review")
                && shows(app.dialog().getWindow().getDecorView(), "Shipped"), 30000));
        app.tap("South warehouse");
        app.click("btn_sure");
        assertTrue(app.waitUntil(() -> app.dialog() == null && !shows(app.current().getWindow().getDecorView(), row), 30000));
        app.click("btn_filter");
        app.click("btn_reset");
        assertTrue(app.waitUntil(() -> shows(app.current().getWindow().getDecorView(), row), 30000));
    }

    /**
     * The stock page's cloud tab lists cszh's cloud goods by product (the T-shirt's 30 pieces in 3 cartons, also the
     * totals its eye shows); the row opens the goods by warehouse and, on the log tab, their log (30 in). All were empty.
     */
    @Test
    public void theCloudTabListsTheCloudGoodsByProduct() throws Exception {
        SignedIn.as("cszh", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        app.open(StockListDetailActivity.class.getName());
        app.click("stock_cloud_title");
        String sum = app.application().getString(R.string.stock_sum) + "30";
        assertTrue(app.waitUntil(() -> shows(app.current().getWindow().getDecorView(), sum), 30000));
        app.click("iv_total_icon");
        assertTrue(app.waitUntil(() -> shows(app.current().getWindow().getDecorView(), "3") && shows(app.current().getWindow().getDecorView(), "30"), 30000));
        app.row("lv_data", 0);
        String stored = app.application().getString(R.string.stock_num) + "30";
        assertTrue(app.waitUntil(() -> app.current() instanceof StockCloudProdDetailActivity && shows(app.current().getWindow().getDecorView(), stored), 30000));
        app.click("stock_cloud_log");
        String moved = app.application().getString(R.string.stock_good_change_qty) + "30";
        assertTrue(app.waitUntil(() -> shows(app.current().getWindow().getDecorView(), moved), 30000));
        assertFalse(shows(app.current().getWindow().getDecorView(), stored));
    }

    /** The out-stock page opened from a sales bill: the client chosen in the picker shows in its header. */
    @Test
    public void outStockShowsTheChosenClient() throws Exception {
        AppDriver app = signedIn();
        app.open(WmsOutStockDetailActivity.class.getName(), "orderType=sales", "orderId=501",
                "orderNumber=XS202612010001", "clientId:long=21", "orderDetails:bool=true");
        app.click("rl_client");
        assertTrue(app.waitUntil(() -> app.current() instanceof SelectClientSupplierActivity2
                && ((ListView) app.view("lv_data")).getCount() > 0, 30000));
        app.row("lv_data", 0);
        assertTrue(app.waitUntil(() -> app.current() instanceof WmsOutStockDetailActivity
                && ((TextView) app.view("tv_client_name")).getText().toString().startsWith("City Store"), 30000));
    }

    /**
     * cszh makes its cloud bills by hand: a kept sales order's menu offers to create the cloud out bill, which meets the
     * billing period's warning while its November bills are unpaid; once they are paid it opens the new out bill for
     * that order; with its warehouse, receiver and goods it is saved and the order names it.
     */
    @Test
    public void aSalesOrderCreatesItsCloudOutBill() throws Exception {
        server.setPaid("cszh", true);
        SignedIn.as("cszh", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        // cszh's sales order 503, opened by its id as a sales order
        app.open(SalePurchaseDetailActivity3.class.getName(), "orderId=503", "orderType=sales");
        assertTrue(app.waitUntil(() -> server.requests().contains("GET /order/sales/503/get") && app.current().findViewById(R.id.et_order_number) != null
                && "XS202612020001".contentEquals(((TextView) app.view("et_order_number")).getText()), 30000));
        app.waitFor(2000); // the bar takes no tap in its first moments, as a person would not
        app.click("ll_submit");
        app.click("ll_create_cloud_bill");
        assertTrue(app.waitUntil(() -> server.requests().contains("GET /wmscrm/xs/shipper/billingPeriodStatus/2")
                && app.dialog() != null && shows(app.dialog().getWindow().getDecorView(), "Unpaid cloud warehouse bills: WB0801 (2026-11), WP0802 (2026-11), WB0803 (2026-11)"), 30000));
        app.click("btn_close");
        for (String bill : new String[]{"801", "802", "803"}) {
            SignedIn.call(server, "/wms/xs/charging/billing/update", "{\"id\":" + bill + ",\"payStatus\":1}");
        }
        app.waitFor(2000);
        app.click("ll_submit");
        app.click("ll_create_cloud_bill");
        assertTrue(app.waitUntil(() -> server.requests().contains("GET /wmscrm/xs/shipper/billingPeriodStatus/2")
                && app.dialog() != null && app.dialog().findViewById(R.id.btn_sure) != null, 30000));
        for (String bill : new String[]{"801", "802", "803"}) { // unpaid again, as the other tests find them
            SignedIn.call(server, "/wms/xs/charging/billing/update", "{\"id\":" + bill + ",\"payStatus\":0}");
        }
        app.waitFor(500);
        app.click("btn_sure");
        assertTrue(app.waitUntil(() -> app.current() instanceof WmsOutStockDetailActivity
                && "XS202612020001".equals(((TextView) app.view("tv_related_order")).getText().toString()), 30000));
        // its cloud warehouse, receiver and goods: four T-shirts out of the North warehouse
        app.click("rl_warehouse");
        assertTrue(app.waitUntil(() -> app.current() instanceof WarehouseListSketchyActivity
                && ((ListView) app.view("lv_data")).getCount() > 0, 30000));
        app.row("lv_data", 0);
        assertTrue(app.waitUntil(() -> app.current() instanceof WmsOutStockDetailActivity, 30000));
        app.type("et_client", "Bob");
        app.type("et_address", "1 Harbour Road");
        app.click("id_product_info");
        app.click("iv_add_product");
        assertTrue(app.waitUntil(() -> app.current() instanceof WmsChooseGoodsActivity
                && server.requests().contains("PUT /wms/xs/cargo/query") && laidOut(app.current().findViewById(R.id.wms_item_choose_goods_check)), 30000));
        app.click("wms_item_choose_goods_check");
        app.click("btn_sure");
        assertTrue(app.waitUntil(() -> app.current() instanceof WmsOutStockDetailActivity, 30000));
        app.scroll("recycler_product", 3);
        app.click("wms_item_choose_goods_out_qty_content");
        app.type("comment", "4");
        app.click("submit_button");
        app.click("tv_common_save");
        assertTrue(app.waitUntil(() -> server.requests().contains("PUT /wms/xs/left/stock"), 30000));
        JsonObject order = SignedIn.call(server, "/order/sales/503/get", null).getAsJsonObject("data");
        JsonObject bill = SignedIn.call(server, "/wms/xs/order/out/" + order.getAsJsonArray("wmsOrderIds").get(0) + "/get", null)
                .getAsJsonObject("data");
        assertEquals(4, bill.getAsJsonArray("cargoList").get(0).getAsJsonObject().get("cargoQty").getAsInt());
    }

    /**
     * cszh's purchase of a Sneaker keeps its supplier and is saved; its menu creates the cloud in bill, which is saved with
     * the goods entered. The supplier was dropped (the branch cache had no address list).
     */
    @Test
    public void aPurchaseOrderCreatesItsCloudInBill() throws Exception {
        server.setPaid("cszh", true);
        SignedIn.as("cszh", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        // the print settings, as the main screen loads them after the login
        PrintDataManager.getInstance().savePrintInfo(app.application(), new Gson().fromJson(
                SignedIn.call(server, "/crm/owner/settings/ALL/print/list", null).get("data"), OwnerALLPrintVO.class));
        app.open(CreateBillActivity3.class.getName(), "orderType=purchase");
        app.click("rl_client");
        assertTrue(app.waitUntil(() -> app.current() instanceof SelectClientSupplierActivity2
                && ((ListView) app.view("lv_data")).getCount() > 0, 30000));
        app.row("lv_data", 0);
        assertTrue(app.waitUntil(() -> app.current() instanceof CreateBillActivity3, 30000));
        app.click("rl_product");
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /prod/pageList") && shows(app.current().getWindow().getDecorView(), "Sneaker"), 30000));
        app.tap("Sneaker");
        assertTrue(app.waitUntil(() -> app.current() instanceof NewSalesPurchaseOrderProductActivity && add(app, "purchase sum") != null, 30000));
        SignedIn.click(add(app, "purchase sum"));
        app.click("tv_commit");
        assertTrue(app.waitUntil(() -> app.current() instanceof SelectSalePurchaseProductActivity, 30000));
        app.click("productSubmit");
        assertTrue(app.waitUntil(() -> app.current() instanceof CreateBillActivity3, 30000));
        app.click("tv_commit");
        assertTrue(app.waitUntil(() -> app.current() instanceof SalePurchaseDetailActivity3 && app.current().findViewById(R.id.et_order_number) != null
                && ((TextView) app.view("et_order_number")).getText().length() > 0 && laidOut(app.current().findViewById(R.id.tv_common_save)), 30000));
        app.waitFor(2000); // the bar takes no tap in its first moments, as a person would not
        app.click("tv_common_save");
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /order/purchase/create")
                && app.application().getString(R.string.create_order_ok).equals(app.toast()), 30000));
        app.waitFor(2000);
        app.click("ll_submit");
        app.click("ll_create_cloud_bill");
        assertTrue(app.waitUntil(() -> app.dialog() != null && app.dialog().findViewById(R.id.btn_sure) != null, 30000));
        app.waitFor(500);
        app.click("btn_sure");
        assertTrue(app.waitUntil(() -> app.current() instanceof WmsOutStockDetailActivity, 30000));
        app.click("rl_warehouse");
        assertTrue(app.waitUntil(() -> app.current() instanceof WarehouseListSketchyActivity
                && ((ListView) app.view("lv_data")).getCount() > 0, 30000));
        app.row("lv_data", 0);
        assertTrue(app.waitUntil(() -> app.current() instanceof WmsOutStockDetailActivity, 30000));
        app.click("id_product_info");
        app.click("iv_add_product");
        assertTrue(app.waitUntil(() -> app.current() instanceof WmsInAddGoodsActivity, 30000));
        app.type("et_stock_good_description", "Sneakers");
        app.type("et_pici_num", "B1");
        app.click("et_total_box");
        app.type("comment", "2");
        app.click("submit_button");
        app.type("et_unit", "pair");
        app.click("et_each_carton_sum");
        app.type("comment", "6");
        app.click("submit_button");
        app.click("tv_common_save");
        // the goods row: no size typed, its measure blank (it read "null")
        String means = app.application().getString(R.string.total_means);
        assertTrue(app.waitUntil(() -> app.current() instanceof WmsOutStockDetailActivity && shows(app.current().getWindow().getDecorView(), means), 30000));
        app.click("tv_common_save");
        assertTrue(app.waitUntil(() -> app.current() instanceof SalePurchaseDetailActivity3, 30000));
        JsonObject order = SignedIn.call(server, "/order/purchase/pageList", "{}").getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("Cotton Mill", order.get("clientName").getAsString());
        JsonObject bill = SignedIn.call(server, "/wms/xs/order/in/" + order.getAsJsonArray("wmsOrderIds").get(0) + "/get", null)
                .getAsJsonObject("data");
        assertEquals(1, bill.getAsJsonArray("wmsCargoDetailVOList").size());
    }

    /** A monthly cloud warehouse bill's detail shows its amount before the discount and, opened, its charges per warehouse. */
    @Test
    public void aMonthlyBillShowsItsAmountAndCharges() throws Exception {
        SignedIn.as("cszh", "123456"); // the WMS house's owner
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        app.open(WMSBillListActivity.class.getName());
        assertTrue(app.waitUntil(() -> server.requests().contains("PUT /wms/xs/charging/billing/page/query")
                && ((ListView) app.view("lv_data")).getChildCount() > 0, 30000));
        app.tap("WB0801");
        assertTrue(app.waitUntil(() -> app.current() instanceof WMSBillDetailActivity
                && "70.00".equals(((TextView) app.view("tv_bill_amt")).getText().toString()), 30000));
        app.scroll("recycler_product", 2); // the charging list under the amounts
        app.click("ll_hidden_listView");
        ListView charges = (ListView) app.view("lv_month_expenses_detail");
        assertEquals(1, charges.getCount());
        assertEquals("North warehouse", ((TextView) charges.getChildAt(0).findViewById(R.id.tv_warehouse_name)).getText().toString());
    }

    /** A bill's charging list opened with no bill to show closes at once instead of crashing the app. */
    @Test
    public void aChargingListWithNoBillCloses() throws Exception {
        SignedIn.as("cszh", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        assertTrue(app.open(com.dorbelia.mobile.bill.WMSChargingListActivity.class.getName()).isFinishing());
    }

    /** Going back from the goods form with only a remark typed asks first, so the remark isn't lost unseen. */
    @Test
    public void backFromTheGoodsFormWithOnlyARemarkAsksFirst() throws Exception {
        SignedIn.as("cszh", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        app.open(WmsInAddGoodsActivity.class.getName());
        app.type("et_remark", "fragile");
        app.back();
        assertTrue(app.dialog() != null && !app.current().isFinishing());
    }

    /** cszh's cloud warehouse packages show the next month's package under its month's title. */
    @Test
    public void theNextMonthsPackageShowsItsMonth() throws Exception {
        SignedIn.as("cszh", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        app.open(CloudWarehouseMealActivity.class.getName());
        String title = app.application().getString(R.string.next_month_package) + "（";
        assertTrue(app.waitUntil(() -> app.current().findViewById(R.id.txv_nextTitle) != null
                && ((TextView) app.view("txv_nextTitle")).getText().toString().startsWith(title), 30000));
    }

    /**
     * cszh's cloud warehouse package of the month shows its volumes; a change of the next month's volume, chosen
     * from the package's ranges, is applied for and shows in the change log with the month it takes effect.
     */
    @Test
    public void thePackageOfTheMonthIsChangedAndLogged() throws Exception {
        SignedIn.as("cszh", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        app.open(CloudWarehouseMealActivity.class.getName());
        assertTrue(app.waitUntil(() -> server.requests().contains("PUT /wmscrm/xs/client/subscribe/set")
                && app.current().findViewById(R.id.txv_currentMonthlyPackageVolume) != null && "monthly package volume colon20m\u00b3".equals(((TextView) app.view("txv_currentMonthlyPackageVolume")).getText().toString()), 30000));
        app.click("txv_nextAlter");
        assertTrue(app.waitUntil(() -> app.current() instanceof CloudWarehouseUpgradeActivity
                && server.requests().contains("PUT /wmscrm/xs/marketing/sales/set/detail"), 30000));
        app.waitFor(500);
        app.type("edt_predeterminedVolume", "30");
        app.click("txv_submit");
        assertTrue(app.waitUntil(() -> app.current() instanceof CloudWarehouseMealActivity, 30000));
        app.click("txv_log");
        assertTrue(app.waitUntil(() -> app.current() instanceof CloudWarehouseChangeLogActivity
                && server.requests().contains("PUT /wmscrm/xs/client/application/log/pageList")
                && app.current().findViewById(R.id.txv_changePredeterminedVolume) != null, 30000));
        assertEquals("change predetermined volume colon30m\u00b3", ((TextView) app.view("txv_changePredeterminedVolume")).getText().toString());
        // the month it takes effect: the next one (it showed "--")
        assertEquals(app.application().getString(R.string.package_month_colon) + java.time.YearMonth.now().plusMonths(1),
                ((TextView) app.view("txv_packageMonth")).getText().toString());
    }

    /**
     * The '+' of the line screen's row of that title, shown and laid out (the list laid out since its last change), or
     * null while it is not.
     */
    private static View add(AppDriver app, String title) {
        androidx.recyclerview.widget.RecyclerView rows = app.current().findViewById(R.id.rcView);
        for (int i = 0; rows != null && !rows.isLayoutRequested() && i < rows.getChildCount(); i++) {
            TextView text = rows.getChildAt(i).findViewById(R.id.tv_text);
            View add = rows.getChildAt(i).findViewById(R.id.btn_add_button);
            if (text != null && title.equals(text.getText().toString()) && laidOut(add)) {
                return add;
            }
        }
        return null;
    }

    /** Whether the view is made, shown and laid out, so that a finger can tap it. */
    private static boolean laidOut(View view) {
        return view != null && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
