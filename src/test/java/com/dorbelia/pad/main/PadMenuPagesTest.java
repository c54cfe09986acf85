package com.dorbelia.pad.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorbelia.biz.product.bean.ProdListVO;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.pad.R;
import com.dorbelia.pad.login.PadLoginActivity;
import com.dorbelia.pad.module.customer.bean.ClientInfoPageVOCheckable;
import com.dorbelia.pad.module.customer.detail.SaleRecordTableFragment;
import com.dorbelia.pad.module.product.details.ProductDetailsFragment;
import com.dorbelia.pad.util.print.PadOnlinePayWayListActivity;
import com.dorbelia.table.MZTable;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalvania.base.common.bean.ClientClassifyVO;
import com.zalvania.base.common.bean.crm.client.ClientInfoPageVO;
import com.zalvania.base.navigation.NavigationManager;
import com.zalvania.base.widget.dialog.base.BaseDialogActivity;

import devserver.AppDriver;
import devserver.DevServer;
import devserver.PadTestRunner;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The tablet's menu pages as the menu opens them in the main screen's body: each reads the user's column settings
 * and lists the server's records.
 */
@RunWith(PadTestRunner.class)
public class PadMenuPagesTest {
    private static DevServer server;
    private AppDriver app;

    @BeforeClass
    public static void startServer() throws IOException {
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signIn() {
        server.setPaid("alice", true);
        app = PadSignedIn.signIn();
    }

    @After
    public void unpay() {
        server.setPaid("alice", false);
    }

    /** Opens a menu page and waits for its list to hold the expected rows (the adapter's data: rows are not laid out). */
    private int rowsOf(int menuAction, String listId, int expected) {
        NavigationManager.getInstance().bindActivity(app.current(), R.id.fr_body).navigateTo(menuAction);
        app.waitUntil(() -> rows(listId) == expected, 30000);
        return rows(listId);
    }

    private int rows(String listId) {
        try {
            return ((BaseQuickAdapter<?, ?>) ((RecyclerView) app.view(listId)).getAdapter()).getData().size();
        } catch (IllegalArgumentException | NullPointerException notYet) {
            return -1;
        }
    }

    /**
     * The product page lists the server's products; T-shirt's row swiped, its button (a product on sale) takes it off sale;
     * the page's off-sale facet lists it, and its button there, the confirm dialog answered, puts it on sale again.
     */
    @Test
    public void productPageListsTheServersProducts() throws IOException {
        assertEquals(3, rowsOf(R.id.action_global_pad_product, "recyclerView", 3));
        assertTrue(server.requests().contains("POST /prod/pageList"));
        assertTrue(app.waitUntil(() -> !((SmartRefreshLayout) app.view("refresh_layout")).isRefreshing(), 30000));
        assertEquals("T-shirt", ((ProdListVO) ((BaseQuickAdapter<?, ?>) ((RecyclerView) app.view("recyclerView")).getAdapter()).getItem(0)).getName());
        app.swipe("recyclerView", 0);
        app.click("btn_enable");
        assertTrue(app.waitUntil(() -> rows("recyclerView") == 2 && "hint stop".equals(app.toast()), 30000));
        assertFalse(SignedIn.call(server, "/prod/11/get", null).getAsJsonObject("data").get("available").getAsBoolean());
        app.click("btn_filter");
        assertTrue(app.waitUntil(() -> app.view("btn_sure").isShown(), 30000));
        app.tap(app.application().getString(R.string.noes));
        app.click("btn_sure");
        assertTrue(app.waitUntil(() -> rows("recyclerView") == 1
                && !((SmartRefreshLayout) app.view("refresh_layout")).isRefreshing(), 30000));
        app.swipe("recyclerView", 0);
        app.click("btn_disable");
        assertTrue(app.waitUntil(() -> app.dialog() != null, 30000));
        app.click("btn_sure");
        assertTrue(app.waitUntil(() -> rows("recyclerView") == 0 && "hint restart".equals(app.toast()), 30000));
        assertTrue(SignedIn.call(server, "/prod/11/get", null).getAsJsonObject("data").get("available").getAsBoolean());
    }

    @Test
    public void purchasePageListsTheServersPurchaseOrders() throws IOException {
        assertEquals(1, rowsOf(R.id.action_global_pad_purchase, "rlv_purchase", 1));
        assertTrue(server.requests().contains("POST /order/purchase/pageList"));
        // a date range keeps the orders of its days: CG202612010001's 2026-12-01 in the year, not on the 20th
        assertEquals(0, SignedIn.call(server, "/order/purchase/pageList", "{\"beginOrderDate\":\"2026-12-20\",\"endOrderDate\":\"2026-12-20\"}")
                .getAsJsonObject("data").get("total").getAsInt());
        assertEquals(1, SignedIn.call(server, "/order/purchase/pageList", "{\"beginOrderDate\":\"2026-01-01\",\"endOrderDate\":\"2026-12-31\"}")
                .getAsJsonObject("data").get("total").getAsInt());
    }

    @Test
    public void stockPageListsTheServersStockRows() throws IOException {
        assertEquals(2, rowsOf(R.id.action_global_pad_stock, "rv_stocks", 2));
        assertTrue(server.requests().contains("POST /prod/inventory/pageList"));
        // only the rows at or below 0 asked: none (40 T-shirts, 12 Sneakers), and none of the products off sale
        for (String asked : new String[]{"{\"showPositiveQty\":false,\"showNegativeAndZeroQty\":true}", "{\"prodAvailable\":false}"}) {
            assertEquals(asked, 0, SignedIn.call(server, "/prod/inventory/pageList", asked).getAsJsonObject("data")
                    .getAsJsonObject("inventoryPageVo").getAsJsonArray("list").size());
        }
    }

    /**
     * A shoes/hats owner (the seed's shoes, signed in after alice signs out) lists its stock rows; the switch to the
     * horizontal table shows them under the sizes of the owner's default label group, each with the stock kept in it.
     */
    @Test
    public void shoesHatsStockPageSwitchesToTheSizeTable() throws IOException {
        server.setPaid("shoes", true);
        String kept = null;
        try {
            app.click("left_menu_header");
            assertTrue(app.waitUntil(() -> app.current().findViewById(R.id.iv_logout) != null, 30000));
            app.click("iv_logout");
            app.click("btn_sure");
            assertTrue(app.waitUntil(() -> app.current() instanceof PadLoginActivity, 30000));
            PadSignedIn.logIn(app, "shoes", "123456");
            assertEquals(2, rowsOf(R.id.action_global_pad_stock, "rv_stocks", 2));
            assertTrue(app.waitUntil(() -> PadSignedIn.stockSettled(app), 30000)); // the size table's switch takes the page's filters
            // 6 pairs of the Sneaker kept in size 39
            kept = SignedIn.call(server, "/prod/inventory/create", "{\"prodId\": 12, \"prodName\": \"Sneaker\", \"specName\": \"39\", "
                    + "\"prodWHId\": 1, \"qty\": 6}").getAsJsonObject("data").get("id").getAsString();
            app.click("btn_horizontal");
            assertTrue(app.waitUntil(() -> rows("recycler_view_stocks") == 2 && sizes().equals(Arrays.asList("38", "39", "40")), 30000));
            assertTrue(app.waitUntil(() -> Arrays.asList("0", "6", "0").equals(PadSignedIn.sizeCells(app, "Sneaker")), 30000));
        } finally {
            server.setPaid("shoes", false);
            if (kept != null) {
                SignedIn.call(server, "/prod/inventory/" + kept + "/delete", null);
            }
        }
    }

    /** The column titles of the stock page's horizontal table. */
    private List<String> sizes() {
        List<String> titles = new ArrayList<>();
        ViewGroup columns = app.view("include_stock_item_horizontal_header").findViewById(R.id.slideContent);
        for (int i = 0; i < columns.getChildCount(); i++) {
            // a column holds its cell (the title, then its sort arrow) and a divider
            titles.add(((TextView) ((ViewGroup) ((ViewGroup) columns.getChildAt(i)).getChildAt(0)).getChildAt(0)).getText().toString());
        }
        return titles;
    }

    /** The customer page's "add": the edit form opens over it, its save creates the customer, the list counts it. */
    @Test
    public void customerPageAddsACustomer() {
        NavigationManager.getInstance().bindActivity(app.current(), R.id.fr_body).navigateTo(R.id.action_global_pad_customer);
        assertTrue(app.waitUntil(() -> count().equals("client total num 1"), 30000));
        app.click("lay_create");
        assertTrue(app.waitUntil(() -> app.current() instanceof BaseDialogActivity, 30000));
        Activity form = app.current();
        app.type("et_clientName", "Acme Ltd");
        app.click("save_label");
        assertTrue(app.waitUntil(form::isFinishing, 30000));
        assertTrue(server.requests().contains("POST /crm/client/create"));
        app.waitUntil(() -> count().equals("client total num 2"), 30000);
        assertEquals("client total num 2", count());
    }

    /** The customer form sets up the attachment and file views it shows (not hidden ones), so they can take files. */
    @Test
    public void customerFormSetsUpTheAttachmentViewsItShows() {
        NavigationManager.getInstance().bindActivity(app.current(), R.id.fr_body).navigateTo(R.id.action_global_pad_customer);
        assertTrue(app.waitUntil(() -> count().startsWith("client total num"), 30000));
        app.click("lay_create");
        assertTrue(app.waitUntil(() -> app.current() instanceof BaseDialogActivity, 30000));
        assertTrue(app.view("mz_attachment_view").isShown() && ReflectionHelpers.getField(app.view("mz_attachment_view"), "activity") != null);
        assertTrue(app.view("file_view").isShown() && ReflectionHelpers.getField(app.view("file_view"), "activity") != null);
    }

    /** A product's name opens its details (as the product list does); its submit saves the product to the server. */
    @Test
    public void productDetailsLoadAndSaveTheProduct() throws IOException {
        // the account keeps separate warehouses: a product is saved with its warehouse
        JsonObject stored = SignedIn.call(server, "/prod/11/get", null).getAsJsonObject("data");
        stored.addProperty("prodWarehouseName", "Main warehouse");
        SignedIn.call(server, "/prod/update", stored.toString());
        NavigationManager.getInstance().bindActivity(app.current(), R.id.fr_body).navigateWithArgs(
                R.id.action_products_page_to_product_details_page, ProductDetailsFragment.buildProductArguments(11L, "stock"));
        assertTrue(app.waitUntil(() -> server.requests().contains("GET /prod/11/get")
                && app.current().findViewById(R.string.share_submit) != null, 30000));
        int before = server.requests().size();
        app.current().findViewById(R.string.share_submit).performClick();
        app.waitUntil(() -> "update ok".equals(app.toast()), 30000);
        assertTrue(server.requests().subList(before, server.requests().size()).contains("POST /prod/update"));
        assertEquals("update ok", app.toast());
    }

    /** A customer's detail (opened with the list's arguments): the customer's head, its sales records and its funds. */
    @Test
    public void customerDetailShowsTheCustomerAndItsRecords() {
        Bundle args = new Bundle();
        args.putLong("id", 21L);
        args.putString("name", "City Store");
        args.putString("clientType", "customer");
        NavigationManager.getInstance().bindActivity(app.current(), R.id.fr_body)
                .navigateWithArgs(R.id.action_tab_fragment_to_pad_nav_host_customer_detail, args);
        assertTrue(app.waitUntil(() -> "City Store".equals(text("tv_client_name")), 30000));
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /crm/client/fund/pageList"), 30000));
        assertTrue(server.requests().contains("POST /crm/client/order/pageList"));
        // its sales records: the customer's three sales orders (the photo order too), with what was delivered on each
        assertTrue(app.waitUntil(() -> "[XS202612010001 delivered 0.0, XS202612010002 delivered 120.0, XS202612030001 delivered 0.0]".equals(salesRecords(((FragmentActivity) app.current())
                .getSupportFragmentManager())), 30000));
    }

    /** The order numbers (and delivered amounts) in the sales record table of the customer's detail, in order, or null before it shows. */
    private static String salesRecords(FragmentManager fragments) {
        for (Fragment each : fragments.getFragments()) {
            String found = each instanceof SaleRecordTableFragment ? null : salesRecords(each.getChildFragmentManager());
            if (each instanceof SaleRecordTableFragment) {
                List<String> numbers = new ArrayList<>();
                MZTable<?> table = ReflectionHelpers.getField(each, "mzTable");
                for (Object row : table.getTableData().getDataList()) {
                    ClientInfoPageVO order = ((ClientInfoPageVOCheckable) row).clientInfoPageVO;
                    numbers.add(order.getOrderNumber() + " delivered " + order.getDeldAmt());
                }
                Collections.sort(numbers);
                return numbers.toString();
            }
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The tablet's online pay way list asks the server for the pay ways and offers only online ones (the seed's cash is not). */
    @Test
    public void onlinePayWayListLeavesOutOfflinePayWays() {
        app.open(PadOnlinePayWayListActivity.class.getName());
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /sys/payWay/pageList")
                && app.view("rl_no_data").getVisibility() == View.VISIBLE, 30000));
        assertEquals(0, ((ListView) app.view("ic_toolbar")).getAdapter().getCount());
    }

    /** The customer form's classification row opens the classification page with the server's classifications. */
    @Test
    public void customerFormOpensTheClassifications() {
        NavigationManager.getInstance().bindActivity(app.current(), R.id.fr_body).navigateTo(R.id.action_global_pad_customer);
        assertTrue(app.waitUntil(() -> count().startsWith("client total num"), 30000));
        app.click("lay_create");
        assertTrue(app.waitUntil(() -> app.current() instanceof BaseDialogActivity, 30000));
        app.click("rl_client_kind");
        assertTrue(app.waitUntil(() -> kinds() != null && kinds().getAdapter() != null && kinds().getAdapter().getCount() > 0, 30000));
        assertTrue(server.requests().toString().contains("/crm/client/classify/list"));
        assertEquals("Retail", ((ClientClassifyVO) kinds().getAdapter().getItem(0)).getClientClassify());
    }

    private ListView kinds() {
        return PadSignedIn.kinds(app);
    }

    private String count() {
        return String.valueOf(text("txv_count"));
    }

    private String text(String id) {
        return PadSignedIn.text(app, id);
    }
}
