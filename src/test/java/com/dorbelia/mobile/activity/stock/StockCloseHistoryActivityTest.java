package com.dorbelia.mobile.activity.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.biz.product.activity.ProductDetailActivity;
import com.dorbelia.biz.product.activity.ProductPropertyActivity;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.activity.print.PrintLabelSettingActivity;
import com.dorbelia.mobile.activity.print.printCode.BarCodeBluetoothDeviceActivity;
import com.dorbelia.mobile.activity.stock.StockListMain.StockListDetailActivity;
import com.dorbelia.mobile.bean.prod.InventoryListVO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import devserver.AppDriver;
import devserver.DevServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class StockCloseHistoryActivityTest {
    private DevServer server;

    @Before
    public void startServer() throws IOException {
        server = DevServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The business menu's stock opens the stock list with the stock rows, for an owner who keeps warehouses apart and
     * runs branches (its user's common warehouse, the warehouse's branches); its total value is the stock at cost. A
     * shoes/hats owner's (shoes) list shows its rows too.
     */
    @Test
    public void theMenusStockListsTheStockRows() throws Exception {
        SignedIn.as("cszh", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        openStockList(app);
        // the eye shows the totals, per unit with parallel units on: 40 T-shirts at 12 and 12 sneakers at 45
        app.click("iv_total_icon");
        assertTrue(app.waitUntil(() -> "480.00(pcs)540.00(pair)".contentEquals(((TextView) app.view("tv_total_content")).getText()), 30000));
        for (int i = 0; i < 5 && app.current() != null; i++) {
            app.current().finish();
            app.waitFor(100);
        }
        // a shoes/hats owner's (shoes) list binds its rows too (it threw: its seed owner had no yards mode)
        SignedIn.as("shoes", "123456");
        openStockList(app);
        for (int i = 0; i < 5 && app.current() != null; i++) {
            app.current().finish();
            app.waitFor(100);
        }
    }

    /** A machining order bringing in 12.5 T-shirts (cszh's yards) leaves a stock with a fraction, which the stock list lists. */
    @Test
    public void aStockWithAFractionIsListed() throws Exception {
        SignedIn.as("cszh", "123456");
        SignedIn.call(server, "/order/process/create", "{\"orderNumber\":\"JG202612170001\",\"clientId\":22,\"prodWHId\":1,"
                + "\"inDetails\":[{\"prodId\":11,\"unitId\":1,\"qty\":12.5,\"prodWHId\":1}]}");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        Activity list = openStockList(app);
        assertTrue(shows(list.getWindow().getDecorView(), app.application().getString(R.string.stock_sum) + "52.5pcs"));
    }

    /** A stock count on the stock's edit tab is kept: the screen closes back to the list, whose row shows the count. */
    @Test
    public void aStockCountIsKept() throws Exception {
        SignedIn.as("alice", "secret1");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        Activity list = openStockList(app);
        app.tap("T-shirt");
        assertTrue(app.waitUntil(() -> app.current() instanceof StockDetailsActivity && shows(app.current().getWindow().getDecorView(), "40"), 30000));
        app.tap("40");
        app.type("comment", "35");
        app.click("submit_button");
        app.waitFor(1000);
        app.click("v26_icon_order_goods_save");
        assertTrue(app.waitUntil(() -> app.dialog() != null, 30000));
        app.click("positiveButton");
        assertTrue(app.waitUntil(() -> app.current() == list, 30000));
        assertEquals("35", SignedIn.call(server, "/prod/inventory/pageList", "{\"prodId\":11}").getAsJsonObject("data")
                .getAsJsonObject("inventoryPageVo").getAsJsonArray("list").get(0).getAsJsonObject().get("showQty").getAsString());
        // its stock log lists the count: 5 out
        app.tap("T-shirt");
        assertTrue(app.waitUntil(() -> app.current() instanceof StockDetailsActivity, 30000));
        app.waitFor(1000);
        app.click("stock_details");
        assertTrue(app.waitUntil(() -> {
            TextView moved = app.current().findViewById(R.id.list_churukusum);
            return moved != null && moved.isShown() && "-5 pcs".equals(moved.getText().toString());
        }, 30000));
        for (int i = 0; i < 5 && app.current() != null; i++) {
            app.current().finish();
            app.waitFor(100);
        }
    }

    /**
     * A new product saved with an opening stock of 7 (the product form's "Opening stock") at a purchase price of 18 is on
     * the stock list at 7, and adds 126 to the stock's value (1020: 40 T-shirts at 12 and 12 sneakers at 45). cszh's (parallel
     * units) Linen cap, its opening stock of 6 typed on its unit's row, is on cszh's stock list at 6kg (its unit), and a
     * purchase's new row of it names its unit too.
     */
    @Test
    public void aNewProductsOpeningStockIsListed() throws Exception {
        SignedIn.as("bizgo", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        app.open(ProductDetailActivity.class.getName());
        app.waitFor(1000);
        app.type("et_product_name", "Scarf");
        app.click("et_product_qty");
        app.type("comment", "7");
        app.click("submit_button");
        SignedIn.click(((ViewGroup) app.view("multi_purchase_price")).getChildAt(0)); // the form's own price rows
        app.type("comment", "18");
        app.click("submit_button");
        app.click("tv_commit");
        assertTrue(app.waitUntil(() -> app.application().getString(R.string.add_product_success).equals(app.toast()), 30000));
        openStockList(app);
        RecyclerView rows = (RecyclerView) app.view("lv_data");
        assertTrue(app.waitUntil(() -> rows.getAdapter().getItemCount() == 3, 30000));
        app.scroll("lv_data", 2);
        java.util.ArrayList<View> shown = new java.util.ArrayList<>();
        assertTrue(app.waitUntil(() -> {
            shown.clear();
            rows.findViewsWithText(shown, "Scarf", View.FIND_VIEWS_WITH_TEXT);
            rows.findViewsWithText(shown, app.application().getString(R.string.stock_sum) + "7", View.FIND_VIEWS_WITH_TEXT);
            return shown.size() == 2;
        }, 30000));
        app.click("iv_total_icon");
        assertTrue(app.waitUntil(() -> "1146.00".contentEquals(((TextView) app.view("tv_total_content")).getText()), 30000));
        SignedIn.as("cszh", "123456");
        app.open(ProductDetailActivity.class.getName());
        app.waitFor(1000);
        app.type("et_product_name", "Linen cap");
        app.click("rl_product_property_xh");
        assertTrue(app.waitUntil(() -> app.current() instanceof ProductPropertyActivity, 30000));
        app.click("tv_initial_stock");
        app.type("comment", "6");
        app.click("submit_button");
        app.back();
        int toasts = app.toastCount();
        app.click("tv_commit");
        assertTrue(app.waitUntil(() -> app.toastCount() > toasts && app.application().getString(R.string.add_product_success).equals(app.toast()), 30000));
        String cap = app.current().getIntent().getStringExtra("id");
        RecyclerView own = (RecyclerView) openStockList(app).findViewById(R.id.lv_data);
        assertTrue(app.waitUntil(() -> own.getAdapter().getItemCount() == 3, 30000));
        app.scroll("lv_data", 2);
        assertTrue(app.waitUntil(() -> shows(own, "Linen cap") && shows(own, app.application().getString(R.string.stock_sum) + "6kg"), 30000));
        // a purchase of it into the North warehouse makes its row there, in its unit too
        SignedIn.call(server, "/order/purchase/create", "{\"prodWHId\":5,\"details\":[{\"prodId\":" + cap + ",\"displayQty\":2}]}");
        assertEquals("kg", SignedIn.call(server, "/prod/inventory/pageList", "{\"prodId\":" + cap + ",\"prodWHId\":5}").getAsJsonObject("data")
                .getAsJsonObject("inventoryPageVo").getAsJsonArray("list").get(0).getAsJsonObject().get("prodUnitName").getAsString());
    }

    /** A product with stock (Wool Scarf, 12) renamed Wool Scarf Long on its form: the stock list's row carries the new name. */
    @Test
    public void aRenamedProductsStockRowCarriesItsNewName() throws Exception {
        SignedIn.as("bizgo", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        Activity form = app.open(ProductDetailActivity.class.getName());
        app.waitFor(1000);
        app.type("et_product_name", "Wool Scarf");
        app.click("et_product_qty");
        app.type("comment", "12");
        app.click("submit_button");
        app.click("tv_commit");
        // the saved product opens again, on its own form
        assertTrue(app.waitUntil(() -> app.current() != form && "Wool Scarf".contentEquals(((TextView) app.view("et_product_name")).getText()), 30000));
        app.type("et_product_name", "Wool Scarf Long");
        app.click("tv_commit");
        assertTrue(app.waitUntil(() -> app.application().getString(R.string.update_ok).equals(app.toast()), 30000));
        openStockList(app);
        app.scroll("lv_data", 2);
        java.util.ArrayList<View> shown = new java.util.ArrayList<>();
        assertTrue(app.waitUntil(() -> {
            app.view("lv_data").findViewsWithText(shown, "Wool Scarf Long", View.FIND_VIEWS_WITH_TEXT);
            return !shown.isEmpty();
        }, 30000));
    }

    /** alice's Sneaker saved at a sale price of 85 on its form (it was 80): the stock list, showing sale prices, reads 85 (and its cost, 45). */
    @Test
    public void aProductsSavedSalePriceIsOnItsStockRow() throws Exception {
        SignedIn.as("alice", "secret1");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        app.open(ProductDetailActivity.class.getName(), "id=12", "isEdit:bool=true");
        assertTrue(app.waitUntil(() -> "Sneaker".contentEquals(((TextView) app.view("et_product_name")).getText()), 30000));
        app.click("rl_product_price");
        app.click("tv_content");
        app.type("comment", "85");
        app.click("submit_button");
        app.back();
        app.click("tv_commit");
        assertTrue(app.waitUntil(() -> app.application().getString(R.string.update_ok).equals(app.toast()), 30000));
        Activity list = openStockList(app);
        app.click("tv_select");
        app.tap(app.application().getString(R.string.str_show_sales_price));
        app.click("bt_confirm");
        assertTrue(app.waitUntil(() -> shows(list.getWindow().getDecorView(), app.application().getString(R.string.str_sales_price) + "85"), 30000));
        assertTrue(shows(list.getWindow().getDecorView(), app.application().getString(R.string.stock_perprice) + "45"));
    }

    /**
     * With parallel units the stock list, showing sale prices, reads the row's per unit (the T-shirt's ¥25 a pcs), and the
     * stock page's quantity row is the row's own per unit: the T-shirt's 40 pcs.
     */
    @Test
    public void aParallelUnitStockPageShowsItsQuantityRow() throws Exception {
        SignedIn.as("cszh", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        Activity list = openStockList(app);
        app.click("tv_select");
        app.tap(app.application().getString(R.string.str_show_sales_price));
        app.click("bt_confirm");
        assertTrue(app.waitUntil(() -> shows(list.getWindow().getDecorView(), app.application().getString(R.string.str_sales_price) + "¥25(pcs)"), 30000));
        app.tap("T-shirt");
        assertTrue(app.waitUntil(() -> app.current() instanceof StockDetailsActivity, 30000));
        java.util.ArrayList<View> quantity = new java.util.ArrayList<>();
        assertTrue(app.waitUntil(() -> {
            app.view("listview").findViewsWithText(quantity, "40", View.FIND_VIEWS_WITH_TEXT);
            return !quantity.isEmpty();
        }, 30000));
    }

    /** The business menu's stock, as a person opens it: the stock list once it shows the T-shirt's row. */
    private static Activity openStockList(AppDriver app) {
        app.open(MainActivity2.class.getName());
        GridView menu = (GridView) app.view("gridView");
        assertTrue(app.waitUntil(() -> menu.getChildCount() > 0, 30000));
        int stock = 0;
        while (!app.application().getString(R.string.stock).contentEquals(((TextView) menu.getChildAt(stock).findViewById(R.id.tv_name_sale)).getText())) {
            stock++;
        }
        app.row("gridView", stock);
        assertTrue(app.waitUntil(() -> app.current() instanceof StockListDetailActivity, 30000));
        assertTrue(app.waitUntil(() -> app.current().findViewById(R.id.tv_stock_title) != null
                && "T-shirt".contentEquals(((TextView) app.current().findViewById(R.id.tv_stock_title)).getText()), 30000));
        return app.current();
    }

    /**
     * A stock row opens its stock page, its edit list in its pull-to-refresh at the page's size: the batch, available,
     * transport and SN rows, which the owner's settings don't turn on, stay hidden; its "stock details" tab shows the
     * stock log over the edit page, at the page's size, without the log's (hidden) available and transport rows.
     */
    @Test
    public void aStockRowOpensItsPageAndLog() throws Exception {
        SignedIn.as("alice", "secret1");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        app.open(StockListDetailActivity.class.getName());
        assertTrue(app.waitUntil(() -> app.current().findViewById(R.id.tv_stock_title) != null, 30000));
        app.tap("T-shirt");
        assertTrue(app.waitUntil(() -> app.current() instanceof StockDetailsActivity, 30000));
        app.waitFor(1000);
        int page = app.view("fl_content").getHeight();
        assertEquals(page, app.view("listview").getHeight());
        for (String row : new String[]{"rl_batch", "rl_available_inventory", "rl_transportation_inventory", "rl_sn"}) {
            assertFalse(row, app.view(row).isShown());
        }
        app.click("stock_details");
        assertTrue(app.waitUntil(() -> {
            View log = app.current().findViewById(R.id.lv_data);
            return log != null && log.isShown() && log.getHeight() == page;
        }, 30000));
        View logPage = (View) app.current().findViewById(R.id.lv_data).getParent().getParent();
        assertFalse(logPage.findViewById(R.id.ll_inventory).isShown());
    }

    /** A stock page's first switch to its "stock details" tab hides the edit page it opened on, so only the log shows. */
    @Test
    public void theLogTabHidesTheEditPage() throws Exception {
        SignedIn.as("alice", "secret1");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        app.open(StockListDetailActivity.class.getName());
        assertTrue(app.waitUntil(() -> app.current().findViewById(R.id.tv_stock_title) != null, 30000));
        app.tap("T-shirt");
        assertTrue(app.waitUntil(() -> app.current() instanceof StockDetailsActivity, 30000));
        app.click("stock_details");
        assertTrue(app.waitUntil(() -> app.current().findViewById(R.id.lv_data) != null && app.current().findViewById(R.id.lv_data).isShown(), 30000));
        for (androidx.fragment.app.Fragment page : ((StockDetailsActivity) app.current()).getSupportFragmentManager().getFragments()) {
            if (page instanceof com.dorbelia.mobile.fragment.stock.EditStockFragment) {
                assertFalse(page.getView().isShown());
            }
        }
    }

    /** A stock without a production date opens the date picker on a tap of its production date row (it threw). */
    @Test
    public void aStockWithoutAProductionDateOpensTheDatePicker() throws Exception {
        SignedIn.as("alice", "secret1");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        app.open(StockListDetailActivity.class.getName());
        assertTrue(app.waitUntil(() -> app.current().findViewById(R.id.tv_stock_title) != null, 30000));
        app.tap("T-shirt");
        assertTrue(app.waitUntil(() -> app.current() instanceof StockDetailsActivity, 30000));
        app.waitFor(1000);
        app.current().findViewById(R.id.rl_production_data).performClick();
    }

    /**
     * The stock list's labels, all chosen, print in the size picked (80mm*60mm) with the font size picked for a line (large:
     * the preview draws it at 32sp): the printer's screen comes next.
     */
    @Test
    public void theStockListsLabelsPrintInTheSizePicked() throws Exception {
        SignedIn.as("alice", "secret1");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        app.open(StockListDetailActivity.class.getName());
        assertTrue(app.waitUntil(() -> app.current().findViewById(R.id.tv_stock_title) != null, 30000));
        app.click("ll_chart");
        app.click("productSubmit");
        assertTrue(app.waitUntil(() -> app.current() instanceof PrintLabelSettingActivity, 30000));
        app.waitFor(1000);
        app.click("rl_print_size");
        app.wheel("0", "80mm*60mm");
        app.tap(app.application().getString(R.string.ok));
        assertTrue(app.waitUntil(() -> "80mm*60mm".contentEquals(((TextView) app.view("tv_print_size")).getText()), 30000));
        app.row("rv_right_print_label", 0);
        app.click("ll_print_label_font_size");
        app.wheel("0", app.application().getString(R.string.print_label_font_size_large));
        app.tap(app.application().getString(R.string.ok));
        float large = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 32, app.application().getResources().getDisplayMetrics());
        assertTrue(app.waitUntil(() -> ((TextView) app.view("tv_print_label_item")).getTextSize() == large, 30000));
        app.click("bt_print");
        assertTrue(app.waitUntil(() -> app.current() instanceof BarCodeBluetoothDeviceActivity, 30000));
    }

    /** The stock page's "closed history" opens for its product and asks for that product's disabled stock records. */
    @Test
    public void closeHistoryAsksForTheProductsRecords() throws Exception {
        SignedIn.as("bizgo", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        InventoryListVO stock = new InventoryListVO();
        stock.setProdId(11L);
        StockCloseHistoryActivity.start(Robolectric.setupActivity(Activity.class), stock, null);
        app.waitUntil(() -> app.current() instanceof StockCloseHistoryActivity, 30000);
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /prod/inventory/log/disable/list"), 30000));
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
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
