package com.dorbelia.pad.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.net.AppDictCache;
import com.dorbelia.pad.R;
import com.dorbelia.pad.login.PadLoginActivity;
import com.dorbelia.pad.module.customer.CustomerFragment;
import com.dorbelia.pad.module.customer.bean.ClientInfoPageVOCheckable;
import com.dorbelia.pad.module.customer.controller.CustomerController;
import com.dorbelia.pad.module.customer.detail.CustomerDetailFragment;
import com.dorbelia.pad.module.product.details.ProductDetailsFragment;
import com.dorbelia.pad.module.purchase.details.PurchaseDetailsFragment;
import com.dorbelia.pad.module.sales.detail.SaleDetailFragment;
import com.dorbelia.pad.module.sales.detail.quick.PadQuickSalesDetailsFragment;
import com.dorbelia.pad.module.user.PadUserFragment;
import com.dorbelia.pad.module.user.fragment.me.PadMeBizgoFragment;
import com.dorbelia.pad.module.user.fragment.me.PadMeRechargeFragment;
import com.dorbelia.pad.module.user.fragment.message.fragment.FragmentInfoCenter;
import com.dorbelia.pad.widget.dialog.PadColumnSortDialog;
import com.dorbelia.pad.widget.dialog.PadStockCloseHistoryDialog;
import com.dorbelia.pad.widget.dialog.PadStockDetailsDialog;
import com.dorbelia.pad.widget.dialog.PadStockDetailsInnerDialog;
import com.dorbelia.pad.widget.dialog.PadInputDialog;
import com.dorbelia.pad.widget.dialog.PadStockInventoryDialog;
import com.dorbelia.pad.widget.fragment.UpgradeFragment;
import com.dorbelia.table.MZTable;
import com.dorbelia.table.data.column.SortHeader;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.util.RxBus;
import com.zalvania.base.widget.dialog.base.BaseDialogActivity;

import devserver.AppDriver;
import devserver.DevServer;
import devserver.PadTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;

import io.reactivex.processors.FlowableProcessor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The tablet's jobs from its menu as a person takes them: the menu's pages, the user centre, list rows and table cells
 * that open their details, the classification page and sign-out (each test on its own server: they add records).
 */
@RunWith(PadTestRunner.class)
public class PadTabletJobsTest {
    private DevServer server;
    private AppDriver app;

    @Before
    public void signIn() throws IOException {
        server = DevServer.start();
        server.setPaid("alice", true);
        app = PadSignedIn.signIn();
    }

    @After
    public void stopServer() {
        // the screens close, as the app's own end: a message list left open takes the next test's answers too
        for (int open = 0; app.current() != null && open < 20; open++) {
            app.current().finish();
            app.waitFor(100);
        }
        server.stop();
    }

    /** The menu's refund entry (like process, transfer, cost and report) opens the upgrade page; the sales page's "add" opens the sales bill. */
    @Test
    public void menuEntriesOpenTheirPages() {
        app.tap(app.application().getString(R.string.pad_menu_refund));
        assertTrue(app.waitUntil(() -> page(R.id.fr_body) instanceof UpgradeFragment, 30000));
        app.tap(app.application().getString(R.string.pad_menu_sales));
        assertTrue(app.waitUntil(() -> app.current().findViewById(R.id.lay_create) != null, 30000));
        app.click("lay_create");
        assertTrue(app.waitUntil(() -> page(R.id.fr_body) instanceof SaleDetailFragment, 30000));
    }

    /** The rail's head opens the user centre on the wallet (its top-up); the centre's menu moves its own pages. */
    @Test
    public void userCentreMenuOpensItsPages() {
        app.click("left_menu_header");
        assertTrue(app.waitUntil(() -> page(R.id.fr_body) instanceof PadUserFragment
                && page(R.id.nav_host_fragment) instanceof PadMeRechargeFragment && "0.00".equals(text("tv_recharge_yue")), 30000));
        app.waitFor(500);
        app.tap(app.application().getString(R.string.str_pad_bizgo));
        assertTrue(app.waitUntil(() -> page(R.id.nav_host_fragment) instanceof PadMeBizgoFragment, 30000));
        app.tap(app.application().getString(R.string.pad_wallet));
        assertTrue(app.waitUntil(() -> page(R.id.nav_host_fragment) instanceof PadMeRechargeFragment, 30000));
    }

    /** The top-up opened again (the centre left for sales and back, then its bizgo and wallet) answers a pick once: Alipay's unpaid. */
    @Test
    public void aTopUpOpenedAgainAnswersOnce() {
        app.click("left_menu_header");
        assertTrue(app.waitUntil(() -> page(R.id.nav_host_fragment) instanceof PadMeRechargeFragment, 30000));
        app.tap(app.application().getString(R.string.pad_menu_sales));
        assertTrue(app.waitUntil(() -> app.current().findViewById(R.id.lay_create) != null, 30000));
        app.click("left_menu_header");
        assertTrue(app.waitUntil(() -> page(R.id.nav_host_fragment) instanceof PadMeRechargeFragment, 30000));
        app.tap(app.application().getString(R.string.str_pad_bizgo));
        assertTrue(app.waitUntil(() -> page(R.id.nav_host_fragment) instanceof PadMeBizgoFragment, 30000));
        app.tap(app.application().getString(R.string.pad_wallet));
        assertTrue(app.waitUntil(() -> page(R.id.nav_host_fragment) instanceof PadMeRechargeFragment && "0.00".equals(text("tv_recharge_yue")), 30000));
        app.click("iv_zhifubao");
        app.click("agreement_account_recharge_check");
        int before = server.requests().size();
        int toasts = app.toastCount();
        app.click("tv_recharge");
        String fail = app.application().getString(R.string.pay_fail);
        assertTrue(app.waitUntil(() -> fail.equals(app.toast()), 30000));
        List<String> calls = server.requests().subList(before, server.requests().size());
        assertEquals(calls.toString(), 1, calls.stream().filter("POST /bss/account/order/pay/create"::equals).count());
        assertEquals(2, app.toastCount() - toasts); // "do not pay twice", then Alipay's unpaid
    }

    /** The message centre opened again from the menu's pages (sales, then customers) marks all read once. */
    @Test
    public void aMessageCentreOpenedAgainMarksReadOnce() {
        app.click("ic_pad_toolbar_message");
        assertTrue(app.waitUntil(() -> page(R.id.fr_body) instanceof FragmentInfoCenter, 30000));
        app.tap(app.application().getString(R.string.pad_menu_customer));
        assertTrue(app.waitUntil(() -> page(R.id.fr_body) instanceof CustomerFragment, 30000));
        app.waitFor(600);
        app.click("ic_pad_toolbar_message");
        assertTrue(app.waitUntil(() -> page(R.id.fr_body) instanceof FragmentInfoCenter && ((ListView) app.view("listView")).getCount() > 0, 30000));
        app.click("mark_as_read");
        int toasts = app.toastCount();
        app.click("btn_sure");
        assertTrue(app.waitUntil(() -> app.toastCount() > toasts, 30000));
        app.waitFor(1000);
        assertEquals(1, app.toastCount() - toasts); // "mark all as read success"
    }

    /** The user centre's message entry opened again (messages, bizgo, messages) marks all read once. */
    @Test
    public void theUserCentresMessagesOpenedAgainMarkReadOnce() {
        app.click("left_menu_header");
        assertTrue(app.waitUntil(() -> page(R.id.nav_host_fragment) instanceof PadMeRechargeFragment, 30000));
        app.waitFor(500);
        app.tap(app.application().getString(R.string.pad_message));
        assertTrue(app.waitUntil(() -> page(R.id.nav_host_fragment) instanceof FragmentInfoCenter, 30000));
        app.tap(app.application().getString(R.string.str_pad_bizgo));
        assertTrue(app.waitUntil(() -> page(R.id.nav_host_fragment) instanceof PadMeBizgoFragment, 30000));
        app.tap(app.application().getString(R.string.pad_message));
        assertTrue(app.waitUntil(() -> page(R.id.nav_host_fragment) instanceof FragmentInfoCenter && ((ListView) app.view("listView")).getCount() > 0, 30000));
        app.click("mark_as_read");
        int toasts = app.toastCount();
        app.click("btn_sure");
        assertTrue(app.waitUntil(() -> app.toastCount() > toasts, 30000));
        app.waitFor(1000);
        assertEquals(1, app.toastCount() - toasts); // "mark all as read success"
    }

    /** A product row's name, a purchase row's number and the customer table's name open their details. */
    @Test
    public void listRowsOpenTheirDetails() throws IOException {
        app.tap(app.application().getString(R.string.pad_menu_product));
        assertTrue(app.waitUntil(() -> rows("recyclerView") == 3, 30000));
        app.click("tv_name");
        assertTrue(app.waitUntil(() -> page(R.id.fr_body) instanceof ProductDetailsFragment, 30000));

        SignedIn.call(server, "/order/purchase/create", "{\"orderNumber\":\"CG-T1\",\"orderType\":\"purchase\",\"clientId\":22,\"clientName\":\"Cotton Mill\","
                + "\"orderDate\":\"2026-12-02\",\"orderStatus\":\"unReceived\",\"orderPaidStatus\":\"noPurchasePaid\",\"details\":[]}");
        app.tap(app.application().getString(R.string.pad_menu_purchase));
        assertTrue(app.waitUntil(() -> rows("rlv_purchase") == 2, 30000));
        app.tap("CG-T1");
        assertTrue(app.waitUntil(() -> page(R.id.fr_body) instanceof PurchaseDetailsFragment, 30000));

        app.tap(app.application().getString(R.string.pad_menu_customer));
        assertTrue(app.waitUntil(() -> count().startsWith("client total num"), 30000));
        tapCell("mzTable", app.application().getString(R.string.clientname), 0);
        assertTrue(app.waitUntil(() -> page(R.id.fr_body) instanceof CustomerDetailFragment, 30000));
    }

    /** A customer's and a supplier's records open the order whose number is tapped. */
    @Test
    public void aClientsRecordOpensItsOrder() {
        app.tap(app.application().getString(R.string.pad_menu_customer));
        assertTrue(app.waitUntil(() -> tableHasRows(R.id.mzTable), 30000));
        tapCell("mzTable", app.application().getString(R.string.clientname), 0);
        assertTrue(app.waitUntil(() -> tableHasRows(R.id.mz_table), 30000));
        tapCell("mz_table", app.application().getString(R.string.po_supplier_sales_number), 0);
        assertTrue(app.waitUntil(() -> "XS202612010001".equals(text("et_order_number")), 30000));

        app.tap(app.application().getString(R.string.pad_menu_supplier));
        assertTrue(app.waitUntil(() -> tableHasRows(R.id.mzTable) && app.current().findViewById(R.id.mz_table) == null, 30000));
        tapCell("mzTable", app.application().getString(R.string.suppliername), 0);
        assertTrue(app.waitUntil(() -> tableHasRows(R.id.mz_table), 30000));
        tapCell("mz_table", app.application().getString(R.string.po_supplier_sales_number), 0);
        assertTrue(app.waitUntil(() -> "CG202612010001".equals(text("et_order_number")), 30000));
    }

    /**
     * A new product's opening stock is on the stock page with its sale price; each row shows its cost (the T-shirt's 40
     * at 12, 10 bought at 17 and 4 more at 17: 13.296296, rounded as the reports round it, the Sneaker 45), and the eye
     * shows the stock value (40 x 12 + 14 x 17 + 12 x 45); the T-shirt's log rows, the purchases', read the cost after each.
     */
    @Test
    public void aNewProductsStockRowShowsItsSalePrice() throws IOException {
        SignedIn.call(server, "/prod/create", "{\"name\":\"Scarf\",\"prodDimList\":[{\"initQty\":7,\"prodDimUnitList\":"
                + "[{\"mainUnitFlag\":true,\"salePrice\":35}]}]}");
        SignedIn.call(server, "/order/purchase/create", "{\"clientId\":22,\"details\":[{\"prodId\":11,\"qty\":10,\"unitPrice\":17}]}");
        SignedIn.call(server, "/order/purchase/create", "{\"clientId\":22,\"details\":[{\"prodId\":11,\"qty\":4,\"unitPrice\":17}]}");
        app.scroll("left_menu", ((RecyclerView) app.view("left_menu")).getAdapter().getItemCount() - 1);
        app.tap(app.application().getString(R.string.pad_menu_stock));
        assertTrue(app.waitUntil(() -> rows("rv_stocks") == 3 && app.view("txv_total_price").isShown(), 30000));
        RecyclerView stocks = (RecyclerView) app.view("rv_stocks");
        List<String> prices = new ArrayList<>();
        for (int row = 0; row < stocks.getChildCount(); row++) {
            View cells = stocks.getChildAt(row);
            prices.add(((TextView) cells.findViewById(R.id.tv_prod_name)).getText() + " " + ((TextView) cells.findViewById(R.id.tv_sale_price)).getText());
            prices.add(((TextView) cells.findViewById(R.id.tv_prod_name)).getText() + " cost " + ((TextView) cells.findViewById(R.id.tv_avg_cost)).getText());
        }
        assertTrue(prices.toString(), prices.contains("Scarf 35") && prices.contains("T-shirt cost 13.296296") && prices.contains("Sneaker cost 45"));
        // the page's filters, when they come after its first load, load it again, which shows the eye over the totals: a person taps it again
        assertTrue(app.waitUntil(() -> {
            if (app.view("img_eye").isShown()) {
                app.click("img_eye");
            }
            return app.view("txv_total_price").isShown() && "aval total price¥1258.00".equals(text("txv_total_price"));
        }, 30000));
        app.tap("T-shirt");
        assertTrue(app.waitUntil(() -> app.dialog() instanceof PadStockDetailsDialog && "13".equals(text("layout_stock_flow_cost"))
                && shows(app.dialog().findViewById(R.id.rv_stock_detail), "13.296296"), 30000));
    }

    /**
     * The stock page's column chooser shows every column's chip side by side; the cost chip dragged to the hidden row
     * takes the cost column off the page, and dragged back to the shown row brings it back (the drag is a finger's
     * long press, move and lift on the dialog: the drag step drops only onto a shown text, and the hidden row is empty).
     */
    @Test
    public void theColumnChoosersCostChipHidesAndShowsTheCostColumn() {
        stockPage();
        for (boolean hide : new boolean[] {true, false}) {
            app.click("pad_stock_iv_header");
            assertTrue(app.waitUntil(() -> app.dialog() instanceof PadColumnSortDialog, 30000));
            RecyclerView sections = app.dialog().findViewById(R.id.recyclerView);
            assertEquals(4, sections.getChildCount()); // both titles and both rows, the hidden one even while empty
            RecyclerView shown = sections.getChildAt(1).findViewById(R.id.recyclerView);
            RecyclerView hidden = sections.getChildAt(3).findViewById(R.id.recyclerView);
            RecyclerView from = hide ? shown : hidden;
            assertEquals(hide ? 9 : 8, shown.getChildCount());
            View last = shown.getChildAt(shown.getChildCount() - 1);
            assertTrue(last.getLeft() >= shown.getChildAt(0).getRight() && last.getRight() <= shown.getWidth());
            View cost = null;
            for (int i = 0; i < from.getChildCount(); i++) {
                cost = shows(from.getChildAt(i), app.application().getString(R.string.title_ave_price)) ? from.getChildAt(i) : cost;
            }
            drag(cost, hide ? sections.getChildAt(3) : sections.getChildAt(1));
            assertTrue(shows(hide ? hidden : shown, app.application().getString(R.string.title_ave_price)));
            app.click("btn_sure");
            assertTrue(app.waitUntil(() -> app.dialog() == null && (app.current().findViewById(R.id.pad_stock_tv_header_avg_cost) == null) == hide, 30000));
        }
    }

    /** A finger's long press on the chip, a move to the row's far end and a lift there, on the chip's window. */
    private void drag(View chip, View row) {
        int[] at = new int[2];
        int[] to = new int[2];
        chip.getLocationInWindow(at);
        row.getLocationInWindow(to);
        long down = SystemClock.uptimeMillis();
        touch(chip, down, MotionEvent.ACTION_DOWN, at[0] + chip.getWidth() / 2f, at[1] + chip.getHeight() / 2f);
        app.waitFor(ViewConfiguration.getLongPressTimeout() + 100);
        touch(chip, down, MotionEvent.ACTION_MOVE, to[0] + row.getWidth() - 1, to[1] + row.getHeight() / 2f);
        touch(chip, down, MotionEvent.ACTION_UP, to[0] + row.getWidth() - 1, to[1] + row.getHeight() / 2f);
        app.waitFor(500);
    }

    private static void touch(View view, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.getRootView().dispatchTouchEvent(event);
        event.recycle();
    }

    /** A stock row's swipe "in" opens its stock count: counted to none it is saved and shown, and its swipe "out" deletes it. */
    @Test
    public void aStockRowCountedToNoneIsDeleted() {
        // alice's stock shows negative and zero rows, so the row counted to none stays listed when the page refreshes
        OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesInventoryVO().setShowNegativeAndZeroQtyFlag(true);
        stockPage();
        app.swipe("rv_stocks", 1);
        app.click("bt_stock_in");
        assertTrue(app.waitUntil(() -> app.dialog() instanceof PadStockInventoryDialog, 30000));
        app.type("et_adult", "0");
        app.click("btn_sure");
        app.click("btn_sure"); // "stock qty将变更为0"
        assertTrue(app.waitUntil(() -> "0".equals(((TextView) ((RecyclerView) app.view("rv_stocks")).getChildAt(1).findViewById(R.id.tv_qty)).getText().toString()), 30000));
        app.swipe("rv_stocks", 1);
        app.click("bt_stock_out");
        assertTrue(app.waitUntil(() -> rows("rv_stocks") == 1, 30000));
    }

    /** A stock row's name opens its stock details, whose close history opens (bizgo: an owner without both specs and colours). */
    @Test
    public void aStockRowsNameOpensItsDetailsAndCloseHistory() {
        signInAs("bizgo", "123456");
        stockPage();
        app.tap("T-shirt");
        assertTrue(app.waitUntil(() -> app.dialog() instanceof PadStockDetailsDialog, 30000));
        app.click("ll_stock_detail_close_history");
        assertTrue(app.waitUntil(() -> app.dialog() instanceof PadStockCloseHistoryDialog && !loading(), 30000));
    }

    /** A stock count (T-shirt 40 to 50) is its stock details' log row, with the count's date and time and the T-shirt's cost. */
    @Test
    public void aStockCountsLogRowShowsItsDate() {
        stockPage();
        app.swipe("rv_stocks", 0);
        app.click("bt_stock_in");
        assertTrue(app.waitUntil(() -> app.dialog() instanceof PadStockInventoryDialog, 30000));
        app.type("et_adult", "50");
        app.click("btn_sure");
        app.click("btn_sure");
        assertTrue(app.waitUntil(() -> "50".equals(((TextView) ((RecyclerView) app.view("rv_stocks")).getChildAt(0).findViewById(R.id.tv_qty)).getText().toString()), 30000));
        app.tap("T-shirt");
        assertTrue(app.waitUntil(() -> app.dialog() instanceof PadStockDetailsDialog
                && String.valueOf(text("layout_stock_flow_time")).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}") && "Stock count".equals(text("layout_stock_flow_content")) && "12".equals(text("layout_stock_flow_cost")), 30000));
    }

    /** A saved sale (its date a bare day, as the tablet's bill sends it) is the T-shirt's log row, with a time, its event's name and its cost. */
    @Test
    public void aSavedBillsLogRowShowsItsTimeAndEvent() throws IOException {
        SignedIn.call(server, "/order/sales/create", "{\"orderNumber\":\"XS-LOG\",\"orderType\":\"sales\",\"type\":\"normal\",\"clientId\":21,"
                + "\"orderDate\":\"2026-12-17\",\"details\":[{\"prodId\":11,\"qty\":2}]}");
        stockPage();
        app.tap("T-shirt");
        assertTrue(app.waitUntil(() -> app.dialog() instanceof PadStockDetailsDialog && "Sales-XS-LOG".equals(text("layout_stock_flow_content"))
                && String.valueOf(text("layout_stock_flow_time")).matches("2026-12-17 \\d{2}:\\d{2}:\\d{2}") && "12".equals(text("layout_stock_flow_cost")), 30000));
    }

    /** A stock row's available and in-transit quantities open its related sales and purchases (units: an owner showing both); an order opens. */
    @Test
    public void aStockRowsAvailableAndInTransitOpenTheirRelatedOrders() {
        signInAs("units", "123456");
        stockPage();
        // the T-shirt's 40: 2 still to go on a sale leave 38 available, 6 come on a purchase
        View tshirt = ((RecyclerView) app.view("rv_stocks")).getChildAt(0);
        assertEquals("T-shirt 38 6", ((TextView) tshirt.findViewById(R.id.tv_prod_name)).getText() + " "
                + ((TextView) tshirt.findViewById(R.id.tv_available_qty)).getText() + " " + ((TextView) tshirt.findViewById(R.id.tv_transportation_qty)).getText());
        app.click("tv_transportation_qty");
        assertTrue(app.waitUntil(() -> app.dialog() instanceof PadStockDetailsInnerDialog && "CG202612010001".equals(text("txv_item_number"))
                && "40".equals(text("txv_total_stock_number")) && "6".equals(text("txv_total_stock_route")) && app.view("txv_total_stock_route").isShown(), 30000));
        app.tap(app.application().getString(R.string.cancel));
        app.click("tv_available_qty");
        assertTrue(app.waitUntil(() -> app.dialog() instanceof PadStockDetailsInnerDialog && "XS202612010001".equals(text("txv_item_number"))
                && "38".equals(text("txv_total_stock_available")) && app.view("txv_total_stock_available").isShown() && !app.view("txv_total_stock_route").isShown(), 30000));
        app.click("swipe_layout");
        assertTrue(app.waitUntil(() -> "XS202612010001".equals(text("et_order_number")), 30000));
    }

    /** The stock page from the rail, with its two rows. */
    private void stockPage() {
        app.scroll("left_menu", ((RecyclerView) app.view("left_menu")).getAdapter().getItemCount() - 1);
        app.tap(app.application().getString(R.string.pad_menu_stock));
        // a person swipes a row once the list's refresh is over (its answer lays the rows out again)
        assertTrue(app.waitUntil(() -> rows("rv_stocks") == 2 && !((SmartRefreshLayout) app.view("mysrl_stocks")).isRefreshing(), 30000));
    }

    /** Alice signs out from the user centre and that user signs in. */
    private void signInAs(String user, String password) {
        server.setPaid(user, true);
        app.click("left_menu_header");
        assertTrue(app.waitUntil(() -> app.current().findViewById(R.id.iv_logout) != null, 30000));
        app.click("iv_logout");
        app.click("btn_sure");
        assertTrue(app.waitUntil(() -> app.current() instanceof PadLoginActivity, 30000));
        PadSignedIn.logIn(app, user, password);
    }

    /** The product form's opening stock cell in the dimension row of that size (the row's third cell). */
    private static View openingStockCell(View view, String size) {
        if (view.getId() == R.id.text && view.isShown() && size.contentEquals(((TextView) view).getText())) {
            return ((ViewGroup) view.getParent().getParent()).getChildAt(2).findViewById(R.id.text);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View cell = openingStockCell(((ViewGroup) view).getChildAt(i), size);
            if (cell != null) {
                return cell;
            }
        }
        return null;
    }

    /** Whether a loading spinner shows. */
    private boolean loading() {
        try {
            return app.view("iv_loading").isShown();
        } catch (IllegalArgumentException none) {
            return false;
        }
    }

    /** Whether the page's table of that id shows rows. */
    private boolean tableHasRows(int id) {
        MZTable<?> table = app.current().findViewById(id);
        return table != null && table.getTableData() != null && !table.getTableData().getDataList().isEmpty();
    }

    /** The owner measures its products in units: a product's details show its unit. */
    @Test
    public void productDetailsShowTheUnit() {
        app.tap(app.application().getString(R.string.pad_menu_product));
        assertTrue(app.waitUntil(() -> rows("recyclerView") == 3, 30000));
        app.tap("Sneaker");
        assertTrue(app.waitUntil(() -> page(R.id.fr_body) instanceof ProductDetailsFragment && "pair".equals(text("tv_unit")), 30000));
    }

    /** A product's details left by their back keep no listener on the product bus (it held the closed page). */
    @Test
    public void productDetailsLeftDropTheirBusListener() {
        app.tap(app.application().getString(R.string.pad_menu_product));
        assertTrue(app.waitUntil(() -> rows("recyclerView") == 3, 30000));
        app.tap("Sneaker");
        assertTrue(app.waitUntil(() -> page(R.id.fr_body) instanceof ProductDetailsFragment && "pair".equals(text("tv_unit")), 30000));
        FlowableProcessor<?> bus = ReflectionHelpers.getField(RxBus.getInstance(), "subject");
        assertTrue(bus.hasSubscribers());
        app.click("pad_toolbar_ic_back");
        assertTrue(app.waitUntil(() -> !(page(R.id.fr_body) instanceof ProductDetailsFragment) && rows("recyclerView") == 3, 30000));
        assertFalse(bus.hasSubscribers());
    }

    /** The products' filter opens with its finish and cancel on its toolbar; cancel closes it. */
    @Test
    public void productFilterOpensWithItsToolbar() {
        app.tap(app.application().getString(R.string.pad_menu_product));
        assertTrue(app.waitUntil(() -> rows("recyclerView") == 3, 30000));
        app.click("btn_filter");
        assertTrue(app.waitUntil(() -> app.dialog() != null && app.view("toolBar").isShown(), 30000));
        app.tap(app.application().getString(R.string.label_button_cancel));
        assertTrue(app.waitUntil(() -> app.dialog() == null, 30000));
    }

    /** The unit picker's "multi add" asks for a new unit's name; the unit made is the product's. */
    @Test
    public void unitPickerMultiAddMakesTheProductsUnit() {
        app.tap(app.application().getString(R.string.pad_menu_product));
        assertTrue(app.waitUntil(() -> rows("recyclerView") == 3, 30000));
        app.tap("Sneaker");
        assertTrue(app.waitUntil(() -> "pair".equals(text("tv_unit")), 30000));
        app.click("iv_arrow_product_unit");
        assertTrue(app.waitUntil(() -> app.current() instanceof BaseDialogActivity && ((ListView) app.view("lv_unit")).getChildCount() > 0, 30000));
        app.tap(app.application().getString(R.string.multi_add));
        assertTrue(app.waitUntil(() -> app.dialog() != null && app.view("et_input").isShown(), 30000));
        app.type("et_input", "box");
        app.tap(app.application().getString(R.string.multi_create));
        assertTrue(app.waitUntil(() -> "box".equals(text("tv_unit")), 30000));
    }

    /**
     * A product's warehouse picker adds a warehouse, which the product takes; its row's swipe edit renames it, and the
     * product takes the edited one.
     */
    @Test
    public void productWarehousePickerAddsAndEditsAWarehouse() {
        app.tap(app.application().getString(R.string.pad_menu_product));
        assertTrue(app.waitUntil(() -> rows("recyclerView") == 3, 30000));
        app.tap("Sneaker");
        assertTrue(app.waitUntil(() -> "Main warehouse".equals(text("tv_product_warehouse")), 30000));
        app.click("iv_arrow_product_warehouse");
        assertTrue(app.waitUntil(() -> app.current() instanceof BaseDialogActivity && ((ListView) app.view("lv_data")).getChildCount() == 1, 30000));
        app.tap(app.application().getString(R.string.add_warehouse));
        assertTrue(app.waitUntil(() -> text("tv_warehouse_keeper") != null && app.view("tv_warehouse_keeper").isShown(), 30000));
        app.type("tv_warehouse_name", "Side store");
        app.tap(app.application().getString(R.string.save));
        assertTrue(app.waitUntil(() -> "Side store".equals(text("tv_product_warehouse")), 30000));

        app.click("iv_arrow_product_warehouse");
        assertTrue(app.waitUntil(() -> app.current() instanceof BaseDialogActivity && ((ListView) app.view("lv_data")).getChildCount() == 2, 30000));
        ListView warehouses = (ListView) app.view("lv_data");
        int side = "Side store".equals(((TextView) warehouses.getChildAt(0).findViewById(R.id.tv_warehouse_name)).getText().toString()) ? 0 : 1;
        app.swipe("lv_data", side);
        // the row's swipe menu: edit, then forbid
        ((ViewGroup) ((ViewGroup) warehouses.getChildAt(side)).getChildAt(1)).getChildAt(0).performClick();
        assertTrue(app.waitUntil(() -> "Side store".equals(text("tv_warehouse_name")) && app.view("tv_warehouse_keeper").isShown(), 30000));
        app.type("tv_warehouse_name", "Back store");
        app.tap(app.application().getString(R.string.save));
        assertTrue(app.waitUntil(() -> "Back store".equals(text("tv_product_warehouse")), 30000));
    }

    /** The product page's batch price change: two products checked are given the sale price keyed in, the third keeps its own. */
    @Test
    public void productBatchPriceChangeAppliesToTheCheckedProducts() {
        app.tap(app.application().getString(R.string.pad_menu_product));
        assertTrue(app.waitUntil(() -> rows("recyclerView") == 3, 30000));
        app.click("btn_batch");
        assertTrue(app.waitUntil(() -> text("pad_item_dialog_choose_title") != null && app.view("pad_item_dialog_choose_title").isShown(), 30000));
        app.tap(app.application().getString(R.string.admin_set_type));
        assertTrue(app.waitUntil(() -> app.view("txv_confirm").isShown() && app.view("iv_check").isShown(), 30000));
        RecyclerView products = (RecyclerView) app.view("recyclerView");
        for (int row = 0; row < 2; row++) {
            View check = products.getChildAt(row).findViewById(R.id.iv_check);
            assertTrue(check.isShown() && check.getWidth() > 0);
            check.performClick();
        }
        app.click("txv_confirm");
        assertTrue(app.waitUntil(() -> app.dialog() != null && text("tv_content") != null && app.view("tv_content").isShown(), 30000));
        app.click("tv_content");
        assertTrue(app.waitUntil(() -> app.view("keyboard_9").isShown(), 30000));
        app.click("keyboard_9");
        app.click("keyboard_9");
        app.click("keyboard_sure");
        app.click("btn_sure");
        assertTrue(app.waitUntil(() -> {
            List<String> prices = new ArrayList<>();
            for (int row = 0; row < products.getChildCount(); row++) {
                prices.add(((TextView) products.getChildAt(row).findViewById(R.id.tv_sale_price)).getText().toString());
            }
            return prices.equals(Arrays.asList("¥99.00", "¥99.00", "¥40.00"));
        }, 30000));
    }

    /** Batch delete of a checked product, confirmed with the code sent to the owner's phone: it leaves the list (in use, it is disabled). */
    @Test
    public void productBatchDeleteTakesTheCheckedProductOffTheList() {
        app.tap(app.application().getString(R.string.pad_menu_product));
        assertTrue(app.waitUntil(() -> rows("recyclerView") == 3, 30000));
        app.click("btn_batch");
        assertTrue(app.waitUntil(() -> text("pad_item_dialog_choose_title") != null && app.view("pad_item_dialog_choose_title").isShown(), 30000));
        app.tap(app.application().getString(R.string.batch_delete));
        assertTrue(app.waitUntil(() -> app.view("txv_confirm").isShown() && app.view("iv_check").isShown(), 30000));
        ((RecyclerView) app.view("recyclerView")).getChildAt(0).findViewById(R.id.iv_check).performClick();
        app.click("txv_confirm");
        app.click("btn_sure");
        assertTrue(app.waitUntil(() -> app.dialog() != null && app.view("verify_code_edt_code").isShown(), 30000));
        app.type("verify_code_edt_code", "1234");
        app.click("verify_code_btn_verifyCode");
        assertTrue(app.waitUntil(() -> app.view("btn_sure").isShown(), 30000));
        app.click("btn_sure");
        assertTrue(app.waitUntil(() -> server.sentCode("13800000000") != null, 30000));
        app.type("verify_code_edt_verifyCode", server.sentCode("13800000000"));
        app.click("verify_code_btn_sure");
        assertTrue(app.waitUntil(() -> rows("recyclerView") == 2 && !shows(app.view("recyclerView"), "T-shirt"), 30000));
    }

    /** Batch labels: a tag typed for two checked products is each one's label (its details show it). */
    @Test
    public void productBatchLabelsLabelTheCheckedProducts() {
        app.tap(app.application().getString(R.string.pad_menu_product));
        assertTrue(app.waitUntil(() -> rows("recyclerView") == 3, 30000));
        app.click("btn_batch");
        assertTrue(app.waitUntil(() -> text("pad_item_dialog_choose_title") != null && app.view("pad_item_dialog_choose_title").isShown(), 30000));
        app.tap(app.application().getString(R.string.create_prod));
        assertTrue(app.waitUntil(() -> app.view("txv_confirm").isShown() && app.view("iv_check").isShown(), 30000));
        RecyclerView products = (RecyclerView) app.view("recyclerView");
        for (int row = 0; row < 2; row++) {
            products.getChildAt(row).findViewById(R.id.iv_check).performClick();
        }
        app.click("txv_confirm");
        assertTrue(app.waitUntil(() -> app.dialog() != null && app.view("tags").isShown(), 30000));
        app.type("tags", "summer");
        app.click("btnConfirm");
        assertTrue(app.waitUntil(() -> !app.view("txv_confirm").isShown(), 30000));
        app.tap("Sneaker");
        assertTrue(app.waitUntil(() -> page(R.id.fr_body) instanceof ProductDetailsFragment && "summer".equals(text("tag_product_label")), 30000));
    }

    /** Batch type (units): the type picked for two checked products is each one's type (its details show it). */
    @Test
    public void productBatchTypeGivesTheCheckedProductsTheType() throws ReflectiveOperationException {
        signInAs("units", "123456");
        app.tap(app.application().getString(R.string.pad_menu_product));
        assertTrue(app.waitUntil(() -> rows("recyclerView") == 3, 30000));
        app.click("btn_batch");
        assertTrue(app.waitUntil(() -> text("pad_item_dialog_choose_title") != null && app.view("pad_item_dialog_choose_title").isShown(), 30000));
        app.tap(app.application().getString(R.string.menu_prod_type));
        assertTrue(app.waitUntil(() -> app.view("txv_confirm").isShown() && app.view("iv_check").isShown(), 30000));
        RecyclerView products = (RecyclerView) app.view("recyclerView");
        for (int row : new int[]{0, 2}) { // the T-shirt and the Hoodie (Clothing)
            SignedIn.click(products.getChildAt(row).findViewById(R.id.iv_check));
        }
        app.click("txv_confirm");
        assertTrue(app.waitUntil(() -> app.current() instanceof BaseDialogActivity && shows(app.current().getWindow().getDecorView(), "Shoes"), 30000));
        app.tap("Shoes");
        app.tap(app.application().getString(R.string.common_batch_generate));
        assertTrue(app.waitUntil(() -> !(app.current() instanceof BaseDialogActivity), 30000));
        for (String product : new String[]{"T-shirt", "Hoodie"}) {
            app.tap(app.application().getString(R.string.pad_menu_product));
            assertTrue(app.waitUntil(() -> rows("recyclerView") == 3, 30000));
            app.tap(product);
            assertTrue(app.waitUntil(() -> page(R.id.fr_body) instanceof ProductDetailsFragment && product.equals(text("et_product_name"))
                    && "Shoes".equals(text("tv_product_classify")), 30000));
        }
    }

    /**
     * The units owner (multiple units, product types, SKUs and discounts set): a product's details show the multi-unit
     * switch and the type, SKU and discount rows, and the batch menu offers the type change.
     */
    @Test
    public void unitsOwnersProductShowsItsSettingsRows() {
        server.setPaid("units", true);
        app.click("left_menu_header");
        assertTrue(app.waitUntil(() -> app.current().findViewById(R.id.iv_logout) != null, 30000));
        app.click("iv_logout");
        app.click("btn_sure");
        assertTrue(app.waitUntil(() -> app.current() instanceof PadLoginActivity, 30000));
        PadSignedIn.logIn(app, "units", "123456");
        app.tap(app.application().getString(R.string.pad_menu_product));
        assertTrue(app.waitUntil(() -> rows("recyclerView") == 3, 30000));
        app.tap("Hoodie");
        assertTrue(app.waitUntil(() -> "Clothing".equals(text("tv_product_classify")) && app.view("slide_reject").isShown()
                && app.view("et_product_suk").isEnabled() && app.view("switch_discounts_sale").isShown(), 30000));
        app.tap(app.application().getString(R.string.pad_menu_product));
        assertTrue(app.waitUntil(() -> rows("recyclerView") == 3, 30000));
        app.click("btn_batch");
        assertTrue(app.waitUntil(() -> text("pad_item_dialog_choose_title") != null
                && shows(app.view("pad_choose_dialog_recyclerView"), app.application().getString(R.string.menu_prod_type)), 30000));
    }

    /**
     * The units owner's product form: the type, SKU and discount rows show their labels at a width a finger can use;
     * the type row's arrow opens the types, whose pick it shows; the SKU takes what is typed, the discounts what is keyed.
     */
    @Test
    public void unitsOwnersTypeSkuAndDiscountRowsTakeWhatIsGiven() {
        openUnitsProduct("Hoodie");
        for (int label : new int[]{R.string.prod_type, R.string.stock_sku, R.string.sale_discount, R.string.purchase_discount}) {
            assertTrue(shows(app.current().getWindow().getDecorView(), app.application().getString(label)));
        }
        for (String row : new String[]{"tv_product_classify", "iv_arrow_product_classify", "et_product_suk", "et_product_sale_discount", "et_product_purchase_discount"}) {
            assertTrue(row, app.view(row).getWidth() >= 24 && app.view(row).getHeight() >= 24);
        }
        app.click("iv_arrow_product_classify");
        assertTrue(app.waitUntil(() -> app.current() instanceof BaseDialogActivity && ((ListView) app.view("lv_data")).getChildCount() == 2, 30000));
        app.tap("Shoes");
        assertTrue(app.waitUntil(() -> "Shoes".equals(text("tv_product_classify")), 30000));
        app.type("et_product_suk", "HD-02");
        assertEquals("HD-02", text("et_product_suk"));
        keyDiscount("et_product_sale_discount", "keyboard_8", "keyboard_5");
        keyDiscount("et_product_purchase_discount", "keyboard_9", "keyboard_0");
        assertTrue(app.waitUntil(() -> "85%".equals(text("et_product_sale_discount")) && "90%".equals(text("et_product_purchase_discount")), 30000));
    }

    /** A product's sale discount changed and saved: its back leaves for the list with no exit tip, and it opens with that discount. */
    @Test
    public void aSavedSaleDiscountLeavesWithoutTheExitTip() {
        openUnitsProduct("Hoodie");
        keyDiscount("et_product_sale_discount", "keyboard_8", "keyboard_5");
        app.tap(app.application().getString(R.string.share_submit));
        assertTrue(app.waitUntil(() -> app.application().getString(R.string.update_ok).equals(app.toast()), 30000));
        app.click("pad_toolbar_ic_back");
        assertTrue(app.waitUntil(() -> !(page(R.id.fr_body) instanceof ProductDetailsFragment) && rows("recyclerView") == 3, 30000));
        assertTrue(app.dialog() == null);
        app.tap("Hoodie");
        assertTrue(app.waitUntil(() -> "85%".equals(text("et_product_sale_discount")), 30000));
    }

    /** With the discount switch on, the arrow opens the discount per customer type: the Retail row shows the rate as it is keyed on its keypad, and a refused one goes back to the kept rate. */
    @Test
    public void aCustomerTypesDiscountIsKeyed() {
        openUnitsProduct("Hoodie");
        app.click("switch_discounts_sale");
        app.click("iv_sale_discount_right");
        assertTrue(app.waitUntil(() -> app.current() instanceof BaseDialogActivity && "Retail(%)".equals(text("tv_client_type_name")), 30000));
        app.tap("Retail(%)");
        assertTrue(app.waitUntil(() -> app.view("keyboard_sure").isShown(), 30000));
        app.click("keyboard_8");
        assertEquals("8", text("tv_discount_rate"));
        app.click("keyboard_8");
        assertEquals("88", text("tv_discount_rate"));
        app.click("keyboard_sure");
        assertTrue(app.waitUntil(() -> "88".equals(text("tv_discount_rate")), 30000));
        app.tap("Retail(%)");
        assertTrue(app.waitUntil(() -> app.view("keyboard_sure").isShown(), 30000));
        for (String key : new String[]{"keyboard_1", "keyboard_5", "keyboard_0", "keyboard_0"}) {
            app.click(key);
        }
        assertEquals("1500", text("tv_discount_rate"));
        app.click("keyboard_sure");
        assertTrue(app.waitUntil(() -> "88".equals(text("tv_discount_rate")), 30000));
    }

    /** A purchase bill's unit title opens the unit types, whose new type asks its name in a dialog with readable buttons and a full-width field. */
    @Test
    public void unitTypesNewTypeDialogShowsItsButtonsAndField() {
        signInAs("units", "123456");
        app.tap(app.application().getString(R.string.pad_menu_purchase));
        assertTrue(app.waitUntil(() -> app.current().findViewById(R.id.lay_create) != null, 30000));
        app.click("lay_create");
        assertTrue(app.waitUntil(() -> text("et_order_number") != null && !text("et_order_number").isEmpty(), 30000));
        assertTrue(app.waitUntil(() -> {
            app.scroll("ptr_recycler_view", 3);
            return shows(app.view("ptr_recycler_view"), app.application().getString(R.string.unit));
        }, 30000));
        app.tap(app.application().getString(R.string.unit));
        assertTrue(app.waitUntil(() -> app.current() instanceof BaseDialogActivity && app.current().findViewById(R.id.tv_add_unit) != null, 30000));
        app.click("tv_add_unit");
        assertTrue(app.waitUntil(() -> app.dialog() instanceof PadInputDialog, 30000));
        assertEquals(app.application().getString(R.string.close) + app.application().getString(R.string.sure), text("btn_close") + text("btn_sure"));
        assertEquals(((View) app.view("edt_message").getParent()).getWidth(), app.view("edt_message").getWidth());
    }

    /**
     * With the multi-unit switch on, the unit picker's "multi manage" makes a unit group by taps: the smallest unit from
     * its wheel, a row named box at 12 to one (the add-row footer asks first for the empty row's name); saved, the group is
     * the product's unit.
     */
    @Test
    public void multiManageMakesAUnitGroupByTaps() throws ReflectiveOperationException {
        openUnitsProduct("Hoodie");
        app.click("slide_reject");
        app.click("iv_arrow_product_unit");
        assertTrue(app.waitUntil(() -> app.current() instanceof BaseDialogActivity
                && shows(app.current().getWindow().getDecorView(), app.application().getString(R.string.multi_manage)), 30000));
        app.tap(app.application().getString(R.string.multi_manage));
        assertTrue(app.waitUntil(() -> app.current().findViewById(R.id.tv_small_unit) != null && app.view("tv_small_unit").isShown(), 30000));
        app.click("tv_small_unit");
        assertTrue(app.waitUntil(() -> app.dialog() != null && app.view("btnSubmit").isShown(), 30000));
        app.click("btnSubmit");
        assertTrue(app.waitUntil(() -> "pcs".equals(text("tv_small_unit")), 30000));
        ListView units = (ListView) app.view("lv_more_unit");
        SignedIn.click(units.getChildAt(0).findViewById(R.id.tv_prod_unit_item_name));
        assertTrue(app.waitUntil(() -> app.dialog() != null && app.view("et_unit_input").isShown(), 30000));
        app.type("et_unit_input", "box");
        app.click("btnSubmit");
        SignedIn.click(units.getChildAt(0).findViewById(R.id.tv_prod_unit_item_rate));
        assertTrue(app.waitUntil(() -> app.dialog() != null && app.view("et_input").isShown(), 30000));
        app.type("et_input", "12");
        app.tap(app.application().getString(R.string.ok));
        app.click("rl_add_unit"); // a row is added once each row has its name: the second has none
        assertTrue(app.waitUntil(() -> app.application().getString(R.string.unit_please_input_unitname).equals(app.toast()), 30000));
        app.tap(app.application().getString(R.string.save));
        assertTrue(app.waitUntil(() -> "pcs、box(1:12)".equals(text("tv_unit")), 30000));
    }

    /** The product's unit picker makes a new unit by "multi add", box and then crate: opened again, it lists both. */
    @Test
    public void unitPickerKeepsEachNewUnit() {
        openUnitsProduct("Hoodie");
        for (String unit : new String[]{"box", "crate"}) {
            app.click("iv_arrow_product_unit");
            assertTrue(app.waitUntil(() -> app.current() instanceof BaseDialogActivity
                    && shows(app.current().getWindow().getDecorView(), app.application().getString(R.string.multi_add)), 30000));
            app.tap(app.application().getString(R.string.multi_add));
            app.type("et_input", unit);
            app.tap(app.application().getString(R.string.multi_create));
            assertTrue(app.waitUntil(() -> unit.equals(text("tv_unit")), 30000));
        }
        app.click("iv_arrow_product_unit");
        assertTrue(app.waitUntil(() -> app.current() instanceof BaseDialogActivity && shows(app.view("lv_unit"), "crate"), 30000));
        assertTrue(shows(app.view("lv_unit"), "box"));
    }

    /** The units user signs in and opens that product of the product page. */
    private void openUnitsProduct(String name) {
        signInAs("units", "123456");
        app.tap(app.application().getString(R.string.pad_menu_product));
        assertTrue(app.waitUntil(() -> rows("recyclerView") == 3, 30000));
        app.tap(name);
        assertTrue(app.waitUntil(() -> page(R.id.fr_body) instanceof ProductDetailsFragment && name.equals(text("et_product_name")), 30000));
    }

    /** Taps the discount field and keys the digits on the keypad that opens. */
    private void keyDiscount(String field, String... keys) {
        app.click(field);
        assertTrue(app.waitUntil(() -> app.view("keyboard_sure").isShown(), 30000));
        for (String key : keys) {
            app.click(key);
        }
        app.click("keyboard_sure");
    }

    /** A product with disabled specs and colours: the remark row opens its disabled history, which shows them. */
    @Test
    public void productForbidHistoryShowsItsDisabledSpecs() {
        app.tap(app.application().getString(R.string.pad_menu_product));
        assertTrue(app.waitUntil(() -> rows("recyclerView") == 3, 30000));
        app.tap("T-shirt");
        assertTrue(app.waitUntil(() -> page(R.id.fr_body) instanceof ProductDetailsFragment && text("tv_remark") != null && app.view("tv_remark").isShown(), 30000));
        app.tap(app.application().getString(R.string.product_forbid_title));
        assertTrue(app.waitUntil(() -> app.current() instanceof BaseDialogActivity && ((android.widget.GridView) app.view("gV_spec")).getChildCount() == 1, 30000));
        assertEquals("XL", text("tv_tag_label"));
    }

    /**
     * The product page's "add": the form takes a name, its default warehouse from the warehouse picker, an opening stock and
     * a sale price keyed into their cells; its submit makes the product; its back returns to the list, which lists it at that
     * price and in its unit; its name opens it, where its sale price changed to 48 and saved is the list's and its stock row's
     * (the form's one unit, sent without the main unit's flag, is its main unit).
     */
    @Test
    public void productPageAddsAProduct() throws ReflectiveOperationException {
        app.tap(app.application().getString(R.string.pad_menu_product));
        assertTrue(app.waitUntil(() -> rows("recyclerView") == 3, 30000));
        app.click("lay_create");
        assertTrue(app.waitUntil(() -> page(R.id.fr_body) instanceof ProductDetailsFragment && text("et_product_name") != null, 30000));
        app.type("et_product_name", "Wool Scarf");
        app.click("tv_product_warehouse");
        assertTrue(app.waitUntil(() -> app.current() instanceof BaseDialogActivity && app.view("lv_data").getHeight() > 0
                && ((ListView) app.view("lv_data")).getChildCount() > 0, 30000));
        app.row("lv_data", 0);
        assertTrue(app.waitUntil(() -> "Main warehouse".equals(text("tv_product_warehouse")), 30000));
        // the owner measures its products in units: the product's unit first, whose row of the dimension holds its prices
        app.click("iv_arrow_product_unit");
        assertTrue(app.waitUntil(() -> app.current() instanceof BaseDialogActivity && ((ListView) app.view("lv_unit")).getChildCount() > 0, 30000));
        app.row("lv_unit", 0);
        assertTrue(app.waitUntil(() -> "pcs".equals(text("tv_unit")), 30000));
        keyDimensionCell(R.string.initial_inventory, "keyboard_1", "keyboard_2");
        keyDimensionCell(R.string.sales_price, "keyboard_2", "keyboard_5");
        app.tap(app.application().getString(R.string.share_submit));
        // made, the page shows the product reloaded, with the entries of a saved one (its print)
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /prod/create")
                && shows(app.current().getWindow().getDecorView(), app.application().getString(R.string.mz_product_printProduct)), 30000));
        app.click("pad_toolbar_ic_back");
        assertTrue(app.waitUntil(() -> rows("recyclerView") == 4, 30000));
        assertEquals("¥25.00", ((TextView) ((RecyclerView) app.view("recyclerView")).findViewHolderForAdapterPosition(3).itemView
                .findViewById(R.id.tv_sale_price)).getText().toString());
        assertEquals("pcs", ((TextView) ((RecyclerView) app.view("recyclerView")).findViewHolderForAdapterPosition(3).itemView
                .findViewById(R.id.tv_unit)).getText().toString());
        app.tap("Wool Scarf");
        assertTrue(app.waitUntil(() -> page(R.id.fr_body) instanceof ProductDetailsFragment && "Wool Scarf".equals(text("et_product_name"))
                && firstVariant() != null && "25".equals(firstVariant().get(2)), 30000));
        keyDimensionCell(R.string.sales_price, "keyboard_clear", "keyboard_4", "keyboard_8");
        app.tap(app.application().getString(R.string.share_submit));
        assertTrue(app.waitUntil(() -> app.application().getString(R.string.update_ok).equals(app.toast()), 30000));
        app.click("pad_toolbar_ic_back");
        assertTrue(app.waitUntil(() -> rows("recyclerView") == 4 && "¥48.00".equals(((TextView) ((RecyclerView) app.view("recyclerView"))
                .findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_sale_price)).getText().toString()), 30000));
        app.scroll("left_menu", ((RecyclerView) app.view("left_menu")).getAdapter().getItemCount() - 1);
        app.tap(app.application().getString(R.string.pad_menu_stock));
        assertTrue(app.waitUntil(() -> rows("rv_stocks") == 3, 30000));
        View scarf = ((RecyclerView) app.view("rv_stocks")).getChildAt(2);
        assertEquals("Wool Scarf 12 48", ((TextView) scarf.findViewById(R.id.tv_prod_name)).getText() + " " + ((TextView) scarf.findViewById(R.id.tv_qty)).getText()
                + " " + ((TextView) scarf.findViewById(R.id.tv_sale_price)).getText());
    }

    /** The dimension row's cell under the column of that title opens the keypad, on which the keys are keyed and confirmed. */
    private void keyDimensionCell(int title, String... keys) throws ReflectiveOperationException {
        List<TextView> titles = cells(app.view("swipeItemLayout"), new ArrayList<>());
        int column = 0;
        while (!app.application().getString(title).equals(titles.get(column).getText().toString())) {
            column++;
        }
        SignedIn.click(cells(app.view("view"), new ArrayList<>()).get(column));
        app.waitFor(500);
        for (String key : keys) {
            app.click(key);
        }
        app.click("keyboard_sure");
        app.waitFor(500);
    }

    /** A product's spec row opens the spec and colour manager on the product's specs; its add tile adds the spec typed in its dialog. */
    @Test
    public void specRowOpensTheManagerWhichAddsASpec() {
        app.tap(app.application().getString(R.string.pad_menu_product));
        assertTrue(app.waitUntil(() -> rows("recyclerView") == 3, 30000));
        app.tap("Hoodie");
        assertTrue(app.waitUntil(() -> page(R.id.fr_body) instanceof ProductDetailsFragment && "Hoodie".equals(text("et_product_name")), 30000));
        app.click("tv_product_specification_type");
        assertTrue(app.waitUntil(() -> app.current() instanceof BaseDialogActivity && specs().contains("M"), 30000));
        app.row("rv_prod_spec", 0);
        assertTrue(app.waitUntil(() -> text("et_name_value") != null, 30000));
        app.type("et_name_value", "XL");
        app.click("positiveButton");
        assertTrue(app.waitUntil(() -> specs().equals(Arrays.asList("S", "M", "XL")), 30000));
    }

    /**
     * The Hoodie (a price row per spec and colour: 40 sale, 20 purchase) given spec XL and colour Navy in the spec and colour
     * managers keeps its variants, the first S in Grey at 40/20, also saved and opened again (every variant was blank and
     * saved blank; a row that named no spec or colour was dropped once a colour was added).
     */
    @Test
    public void hoodieGivenXlAndNavyKeepsItsPricesOnItsFirstVariant() {
        app.tap(app.application().getString(R.string.pad_menu_product));
        assertTrue(app.waitUntil(() -> rows("recyclerView") == 3, 30000));
        app.tap("Hoodie");
        assertTrue(app.waitUntil(() -> page(R.id.fr_body) instanceof ProductDetailsFragment && "Hoodie".equals(text("et_product_name")), 30000));
        for (String[] added : new String[][]{{"tv_product_specification_type", "M", "XL"}, {"tv_product_color", "Black", "Navy"}}) {
            app.click(added[0]);
            assertTrue(app.waitUntil(() -> app.current() instanceof BaseDialogActivity && specs().contains(added[1]), 30000));
            app.row("rv_prod_spec", 0);
            assertTrue(app.waitUntil(() -> text("et_name_value") != null, 30000));
            app.type("et_name_value", added[2]);
            app.click("positiveButton");
            assertTrue(app.waitUntil(() -> specs().contains(added[2]), 30000));
            app.click("save");
            assertTrue(app.waitUntil(() -> text(added[0]) != null && text(added[0]).contains(added[2]), 30000));
        }
        assertEquals(Arrays.asList("S", "Grey", "40", "20"), firstVariant());
        app.tap(app.application().getString(R.string.share_submit));
        assertTrue(app.waitUntil(() -> app.application().getString(R.string.update_ok).equals(app.toast()), 30000));
        app.click("pad_toolbar_ic_back");
        assertTrue(app.waitUntil(() -> rows("recyclerView") == 3, 30000));
        app.tap("Hoodie");
        assertTrue(app.waitUntil(() -> Arrays.asList("S", "Grey", "40", "20").equals(firstVariant()), 30000));
    }

    /** The spec, colour, sale price and purchase price of the product's first variant row, or null before it shows. */
    private List<String> firstVariant() {
        try {
            List<TextView> titles = cells(app.view("swipeItemLayout"), new ArrayList<>());
            List<TextView> row = cells(app.view("view"), new ArrayList<>());
            List<String> texts = new ArrayList<>();
            for (int title : new int[]{R.string.pad_string_spec, R.string.pad_string_color, R.string.sales_price, R.string.purchase_price}) {
                for (int i = 0; i < titles.size(); i++) {
                    if (app.application().getString(title).equals(titles.get(i).getText().toString())) {
                        texts.add(row.get(i).getText().toString());
                    }
                }
            }
            return texts;
        } catch (IllegalArgumentException | IndexOutOfBoundsException notYet) {
            return null;
        }
    }

    /** A new product's spec and colour rows show their hint and arrow (they were 0 wide); the colour row's arrow opens the colour manager. */
    @Test
    public void newProductsSpecAndColourRowsShow() {
        app.tap(app.application().getString(R.string.pad_menu_product));
        assertTrue(app.waitUntil(() -> rows("recyclerView") == 3, 30000));
        app.click("lay_create");
        assertTrue(app.waitUntil(() -> page(R.id.fr_body) instanceof ProductDetailsFragment && text("et_product_name") != null, 30000));
        for (String row : new String[]{"tv_product_specification_type", "iv_arrow_product_specification_type", "tv_product_color"}) {
            assertTrue(row, app.view(row).getWidth() > 0 && app.view(row).getHeight() > 0);
        }
        app.click("iv_arrow_product_color");
        assertTrue(app.waitUntil(() -> app.current() instanceof BaseDialogActivity && text("tv_title_name") != null, 30000));
    }

    /**
     * A shoes/hats owner (shoes) gives a new product its sizes: the spec row opens the size manager, whose add tile opens
     * the owner's size groups (it threw: the manager's graph lacked that page); 38, 39 and 40 picked there come back to
     * the manager and the product. Saved with an opening stock of 4, 6 and 3, its stock rows are named by size; a purchase of
     * 6 pairs in size 39 adds to its row in the stock page's size table. Those rows are shoes' alone: bizgo's stock lists
     * the seed's shared rows, none of them.
     */
    @Test
    public void shoesGivesANewProductItsSizesWhoseStockShowsInTheSizeTable() throws IOException, ReflectiveOperationException, InterruptedException {
        server.setPaid("shoes", true);
        app.click("left_menu_header");
        assertTrue(app.waitUntil(() -> app.current().findViewById(R.id.iv_logout) != null, 30000));
        app.click("iv_logout");
        app.click("btn_sure");
        assertTrue(app.waitUntil(() -> app.current() instanceof PadLoginActivity, 30000));
        PadSignedIn.logIn(app, "shoes", "123456");
        app.tap(app.application().getString(R.string.pad_menu_product));
        assertTrue(app.waitUntil(() -> rows("recyclerView") > 0, 30000));
        app.click("lay_create");
        assertTrue(app.waitUntil(() -> page(R.id.fr_body) instanceof ProductDetailsFragment && text("et_product_name") != null, 30000));
        app.type("et_product_name", "Runner");
        app.click("tv_product_specification_type");
        assertTrue(app.waitUntil(() -> app.current() instanceof BaseDialogActivity && specs().isEmpty() && text("tv_title_name") != null, 30000));
        app.click("iv_prod_color_add");
        assertTrue(app.waitUntil(() -> specs().equals(Arrays.asList("38", "39", "40")) && text("tv_title_name") == null, 30000));
        for (String size : new String[]{"38", "39", "40"}) {
            app.tap(size);
        }
        app.click("save");
        assertTrue(app.waitUntil(() -> specs().equals(Arrays.asList("38", "39", "40")) && text("tv_title_name") != null, 30000));
        app.click("save");
        assertTrue(app.waitUntil(() -> "38、39、40".equals(text("tv_product_specification_type")), 30000));
        for (String[] stock : new String[][]{{"38", "4"}, {"39", "6"}, {"40", "3"}}) {
            SignedIn.click(openingStockCell(app.view("recyclerView"), stock[0]));
            assertTrue(app.waitUntil(() -> text("keyboard_sure") != null && app.view("keyboard_sure").isShown(), 30000));
            app.click("keyboard_" + stock[1]);
            app.click("keyboard_sure");
        }
        app.tap(app.application().getString(R.string.share_submit));
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /prod/create"), 30000));

        JsonObject runner = null;
        for (JsonElement product : SignedIn.call(server, "/prod/pageList", "{}").getAsJsonObject("data").getAsJsonArray("list")) {
            runner = "Runner".equals(product.getAsJsonObject().get("name").getAsString()) ? product.getAsJsonObject() : runner;
        }
        SignedIn.call(server, "/order/purchase/create", "{\"orderType\":\"purchase\",\"clientId\":22,\"details\":[{\"prodId\":" + runner.get("id")
                + ",\"specId\":" + runner.getAsJsonArray("specList").get(1).getAsJsonObject().get("id") + ",\"qty\":6}]}");
        app.tap(app.application().getString(R.string.pad_menu_stock));
        // the T-shirt, the Sneaker and the Runner in 38, 39 and 40; the switch to the size table waits for the page's filters
        assertTrue(app.waitUntil(() -> rows("rv_stocks") == 5 && PadSignedIn.stockSettled(app), 30000));
        RecyclerView stocks = (RecyclerView) app.view("rv_stocks");
        List<String> sizes = new ArrayList<>();
        for (int row = 2; row < 5; row++) {
            sizes.add(((TextView) stocks.getChildAt(row).findViewById(R.id.tv_prod_name)).getText() + " " + ((TextView) stocks.getChildAt(row).findViewById(R.id.tv_spec_name)).getText());
        }
        assertEquals(Arrays.asList("Runner 38", "Runner 39", "Runner 40"), sizes);
        app.click("btn_horizontal");
        assertTrue(app.waitUntil(() -> {
            app.scroll("recycler_view_stocks", 2);
            return Arrays.asList("4", "12", "3").equals(PadSignedIn.sizeCells(app, "Runner"));
        }, 30000));
        SignedIn.as("bizgo", "123456");
        String stock = SignedIn.call(server, "/prod/inventory/pageList", "{}").toString();
        assertTrue(stock.contains("T-shirt") && !stock.contains("Runner")); // the seed's shared rows, not shoes' own
    }

    /** The toolbar's messages list the message types; a type lists its messages; the read system notice stays, its history lists it. */
    @Test
    public void messageTypeListsItsMessages() {
        app.click("ic_pad_toolbar_message");
        assertTrue(app.waitUntil(() -> app.application().getString(R.string.system_notice).equals(text("info_center_title")), 30000));
        app.tap(app.application().getString(R.string.system_notice));
        assertTrue(app.waitUntil(() -> "The service is updated tonight at 23:00".equals(text("content_text")) && app.view("content_text").isShown(), 30000));
        assertFalse(app.view("tv_no_data").isShown());
        app.back();
        assertTrue(app.waitUntil(() -> app.application().getString(R.string.no_new_messages).equals(text("info_center_info")), 30000));
        app.tap(app.application().getString(R.string.system_notice));
        assertTrue(app.waitUntil(() -> text("info_history") != null, 30000));
        app.click("info_history");
        assertTrue(app.waitUntil(() -> text("message_history") != null && "The service is updated tonight at 23:00".equals(text("info_center_info")), 30000));
    }

    /** A collections message opens the order it speaks of (it threw: the seed's message named no order). */
    @Test
    public void collectionsMessageOpensItsOrder() {
        app.click("ic_pad_toolbar_message");
        assertTrue(app.waitUntil(() -> text("info_center_title") != null, 30000));
        app.tap(app.application().getString(R.string.collections_remind));
        assertTrue(app.waitUntil(() -> "City Store has 120.00 to collect on XS202612010001".equals(text("content_text")) && app.view("content_text").isShown(), 30000));
        app.row("lv_data", 0);
        assertTrue(app.waitUntil(() -> page(R.id.fr_body) instanceof SaleDetailFragment && "XS202612010001".equals(text("et_order_number")), 30000));
    }

    /** A saved sales order is listed; its number in the sales table opens its bill. */
    @Test
    public void salesOrderNumberOpensTheOrder() throws IOException {
        SignedIn.call(server, "/order/sales/create", "{\"orderNumber\":\"XS-T1\",\"orderType\":\"sales\",\"type\":\"normal\",\"clientId\":21,\"details\":[]}");
        app.tap(app.application().getString(R.string.pad_menu_sales));
        assertTrue(app.waitUntil(() -> ((MZTable<?>) app.view("mztable")).getTableData() != null
                && !((MZTable<?>) app.view("mztable")).getTableData().getDataList().isEmpty(), 30000));
        tapCell("mztable", app.application().getString(R.string.label_order_no_only), 0);
        assertTrue(app.waitUntil(() -> page(R.id.fr_body) instanceof SaleDetailFragment, 30000));
    }

    /** The sales table's contract column title sorts the orders by contract amount, one way and then the other. */
    @Test
    public void salesTableSortsByContractAmount() throws IOException {
        SignedIn.call(server, "/order/sales/create", "{\"orderNumber\":\"XS-LOW\",\"orderType\":\"sales\",\"type\":\"normal\",\"clientId\":21,\"contractAmt\":\"0.01\",\"details\":[]}");
        SignedIn.call(server, "/order/sales/create", "{\"orderNumber\":\"XS-HIGH\",\"orderType\":\"sales\",\"type\":\"normal\",\"clientId\":21,\"contractAmt\":\"99999\",\"details\":[]}");
        app.tap(app.application().getString(R.string.pad_menu_sales));
        assertTrue(app.waitUntil(() -> salesRow("XS-LOW") >= 0 && salesRow("XS-HIGH") >= 0, 30000));
        String contract = app.application().getString(R.string.label_col_contractsummary);
        app.column("mztable", contract);
        assertTrue(app.waitUntil(() -> salesRow("XS-LOW") >= 0 && salesRow("XS-LOW") < salesRow("XS-HIGH"), 30000));
        app.column("mztable", contract);
        assertTrue(app.waitUntil(() -> salesRow("XS-HIGH") >= 0 && salesRow("XS-HIGH") < salesRow("XS-LOW"), 30000));
    }

    /** The sales table's filter: "un finished order" leaves out the paid and delivered XS202612010002; the maker Alice lists her XS202612030001 alone. */
    @Test
    public void salesFilterTakesUnfinishedAndTheMaker() {
        app.tap(app.application().getString(R.string.pad_menu_sales));
        assertTrue(app.waitUntil(() -> salesRow("XS202612010002") >= 0, 30000));
        app.click("btn_filter");
        assertTrue(app.waitUntil(() -> text("pad_button") != null && app.view("pad_button").getWidth() > 0, 30000));
        app.tap(app.application().getString(R.string.label_un_finished_order)); // a quick filter: taken at its tap
        assertTrue(app.waitUntil(() -> salesRow("XS202612010002") < 0 && salesRow("XS202612030001") >= 0 && salesRow("XS202612010001") >= 0, 30000));
        app.click("btn_filter");
        assertTrue(app.waitUntil(() -> text("pad_button") != null && app.view("pad_button").getWidth() > 0, 30000));
        app.tap("Alice");
        app.click("btn_sure");
        assertTrue(app.waitUntil(() -> salesRow("XS202612030001") >= 0
                && ((MZTable<?>) app.view("mztable")).getTableData().getDataList().size() == 1, 30000));
    }

    /** The owner's photo order opens on the quick sales page, which makes a customer from a name typed in its customer chooser. */
    @Test
    public void quickSalesMakesACustomerFromATypedName() throws IOException {
        app.tap(app.application().getString(R.string.pad_menu_sales));
        assertTrue(app.waitUntil(() -> salesRow("XS202612030001") >= 0, 30000));
        tapCell("mztable", app.application().getString(R.string.label_order_no_only), salesRow("XS202612030001"));
        assertTrue(app.waitUntil(() -> page(R.id.fr_body) instanceof PadQuickSalesDetailsFragment && "XS202612030001".equals(text("tv_order_number")), 30000));
        app.click("tv_client_name");
        app.waitFor(500); // the chooser shows after 400 ms
        app.type("edt_search", "New Shop");
        app.click("txv_subTitle");
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /crm/client/create") && "New Shop".equals(text("tv_client_name")), 30000));
    }

    /** shoes' sales table names its orders' payment and order statuses as alice's does. */
    @Test
    public void shoesSalesTableNamesTheStatuses() {
        signInAs("shoes", "123456");
        AppDictCache.clearCache(); // as the app started anew by shoes: the tablet's sign-out keeps alice's names in memory
        app.tap(app.application().getString(R.string.pad_menu_sales));
        // shoes' two orders (alice's table listed three)
        assertTrue(app.waitUntil(() -> salesRow("XS202612010002") >= 0 && ((MZTable<?>) app.view("mztable")).getTableData().getDataList().size() == 2, 30000));
        List<String> shown = new ArrayList<>();
        for (SortHeader<?> column : ((MZTable<?>) app.view("mztable")).getTableData().getColumns()) {
            shown.add(column.getShowText(salesRow("XS202612010002")));
        }
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Collected", "Delivered")));
    }

    /** The classification page hands back the tapped classification and leaves with its cancel; the customer is saved with it. */
    @Test
    public void classificationPageReturnsItsChoice() {
        app.tap(app.application().getString(R.string.pad_menu_customer));
        assertTrue(app.waitUntil(() -> count().startsWith("client total num"), 30000));
        app.click("lay_create");
        assertTrue(app.waitUntil(() -> app.current() instanceof BaseDialogActivity, 30000));
        Activity form = app.current();
        app.type("et_clientName", "Kind Co");
        app.click("rl_client_kind");
        assertTrue(app.waitUntil(() -> kinds() != null && kinds().getChildCount() > 0, 30000));
        app.row("listview_kind", 0);
        app.click("cancel");
        assertTrue(app.waitUntil(() -> "Retail".equals(text("client_kind_text")), 30000));
        app.click("save_label");
        assertTrue(app.waitUntil(form::isFinishing, 30000));
        assertTrue(server.requests().contains("POST /crm/client/create"));
    }

    /**
     * The new customer's salesperson row opens the salesperson picker, which asks for the staff, its list in its
     * pull-to-refresh under the picker's toolbar (the picker threw: its list was a plain ListView beside the refresh view), lists
     * the owner's staff (the server did not answer it), and the one picked shows on the row.
     */
    @Test
    public void newCustomersSalespersonRowOpensThePicker() {
        app.tap(app.application().getString(R.string.pad_menu_customer));
        assertTrue(app.waitUntil(() -> count().startsWith("client total num"), 30000));
        app.click("lay_create");
        assertTrue(app.waitUntil(() -> app.current() instanceof BaseDialogActivity, 30000));
        app.click("rl_bind_purchase");
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /crm/client/get/clientSaleInfo"), 30000));
        View page = (View) app.view("srv_list_container").getParent();
        assertEquals(page.getHeight() - app.view("toolbar").getHeight(), app.view("lv_data").getHeight());
        assertTrue(app.waitUntil(() -> ((ListView) app.view("lv_data")).getCount() == 1, 30000)); // alice's one staff member
        app.row("lv_data", 0);
        app.click("public_confirm");
        assertTrue(app.waitUntil(() -> "Alice".equals(text("bind_purchase_text")), 30000));
    }

    /**
     * The new customer's address row opens the address dialog (it threw: the tabs it binds were missing); the picked address is listed
     * and stays listed when the kind and the salesperson pickers come back (their results emptied it).
     */
    @Test
    public void newCustomersAddressIsPickedOnTheWheels() {
        app.tap(app.application().getString(R.string.pad_menu_customer));
        assertTrue(app.waitUntil(() -> count().startsWith("client total num"), 30000));
        app.click("lay_create");
        assertTrue(app.waitUntil(() -> app.current() instanceof BaseDialogActivity, 30000));
        app.click("ll_et_client_address");
        assertTrue(app.waitUntil(() -> app.dialog() != null && ((com.contrarywind.view.WheelView) app.view("address1")).getItemsCount() == 3, 30000));
        app.wheel("address1", "Zhejiang");
        app.type("edt_street", "8 Harbour Rd");
        app.click("save");
        assertTrue(app.waitUntil(() -> "(1)".equals(text("address_count")), 30000));
        app.click("rl_client_kind");
        assertTrue(app.waitUntil(() -> kinds() != null && kinds().getChildCount() > 0, 30000));
        app.row("listview_kind", 0);
        app.click("cancel");
        assertTrue(app.waitUntil(() -> "Retail".equals(text("client_kind_text")), 30000));
        app.click("rl_bind_purchase");
        assertTrue(app.waitUntil(() -> staff() == 1, 30000));
        app.row("lv_data", 0);
        app.click("public_confirm");
        assertTrue(app.waitUntil(() -> "Alice".equals(text("bind_purchase_text")), 30000));
        assertEquals("(1)", text("address_count"));
    }

    /** A saved customer's edit form shows its salesperson (the row was blank), whose row opens the picker (it threw: the form's graph lacked it). */
    @Test
    public void savedCustomersEditShowsAndPicksItsSalesperson() throws IOException {
        SignedIn.call(server, "/crm/client/create", "{\"clientType\":\"customer\",\"available\":true,\"clientSalesIds\":[3],\"userInfoVO\":{\"name\":\"Bound Shop\"}}");
        app.tap(app.application().getString(R.string.pad_menu_customer));
        assertTrue(app.waitUntil(() -> customerRow("Bound Shop") >= 0, 30000));
        tapCell("mzTable", app.application().getString(R.string.clientname), customerRow("Bound Shop"));
        assertTrue(app.waitUntil(() -> page(R.id.fr_body) instanceof CustomerDetailFragment && app.view("tv_edit").isShown(), 30000));
        app.click("tv_edit");
        assertTrue(app.waitUntil(() -> app.current() instanceof BaseDialogActivity && "Alice".equals(text("bind_purchase_text")), 30000));
        app.click("rl_bind_purchase");
        assertTrue(app.waitUntil(() -> staff() == 1, 30000));
        app.row("lv_data", 0); // Alice, checked as the bound one, is unchecked and checked again
        app.row("lv_data", 0);
        app.click("public_confirm");
        assertTrue(app.waitUntil(() -> "Alice".equals(text("bind_purchase_text")) && app.view("bind_purchase_text").isShown(), 30000));
    }

    /** The customer list's total tile filters the list by its amount; its batch offers delete, which turns on the rows' selection. */
    @Test
    public void customerListTotalTileAndBatchAct() {
        app.tap(app.application().getString(R.string.pad_menu_customer));
        assertTrue(app.waitUntil(() -> count().startsWith("client total num"), 30000));
        app.click("link_contract_amt");
        assertTrue(app.waitUntil(() -> Double.valueOf(0).equals(((CustomerFragment) page(R.id.fr_body))
                .getPageByClass(CustomerController.class).getQueryParams().getContractAmt()), 30000));
        app.click("btn_batch");
        app.waitFor(500); // the pop-up shows its choices after 400 ms
        app.tap(app.application().getString(R.string.delete));
        assertTrue(app.waitUntil(() -> app.view("txv_confirm").isShown() && app.view("txv_cancel").isShown(), 30000));
    }

    /** The customer table's unreceived column title sorts the customers by what each owes, one way and then the other. */
    @Test
    public void customerTableSortsByWhatIsOwed() throws IOException {
        for (String[] owing : new String[][]{{"Small Debtor", "0.01"}, {"Big Debtor", "99999"}}) {
            String client = SignedIn.call(server, "/crm/client/create", "{\"clientType\":\"customer\",\"available\":true,\"userInfoVO\":{\"name\":\""
                    + owing[0] + "\"}}").getAsJsonObject("data").get("id").getAsString();
            SignedIn.call(server, "/order/sales/create", "{\"contractAmt\":\"" + owing[1] + "\",\"clientId\":" + client + ",\"details\":[]}");
        }
        app.tap(app.application().getString(R.string.pad_menu_customer));
        assertTrue(app.waitUntil(() -> customerRow("Big Debtor") >= 0, 30000));
        String owed = app.application().getString(R.string.sales_unreceive_amt);
        app.column("mzTable", owed);
        assertTrue(app.waitUntil(() -> customerRow("Small Debtor") == 0, 30000));
        app.column("mzTable", owed);
        assertTrue(app.waitUntil(() -> customerRow("Big Debtor") == 0, 30000));
    }

    /** The customer table's row that lists that customer, or -1. */
    @SuppressWarnings("unchecked")
    private int customerRow(String name) {
        try {
            List<ClientInfoPageVOCheckable> rows = ((MZTable<ClientInfoPageVOCheckable>) app.view("mzTable")).getTableData().getDataList();
            for (int i = 0; i < rows.size(); i++) {
                if (name.equals(rows.get(i).clientInfoPageVO.getName())) {
                    return i;
                }
            }
        } catch (IllegalArgumentException | NullPointerException notYet) {
            // the table has no data yet
        }
        return -1;
    }

    /** The customer page's filter and date range pop-ups show their choices and close with their buttons. */
    @Test
    public void customerPageFilterAndDateRangeShowAndClose() {
        app.tap(app.application().getString(R.string.pad_menu_customer));
        assertTrue(app.waitUntil(() -> count().startsWith("client total num"), 30000));
        app.click("btn_filter");
        assertTrue(app.waitUntil(() -> text("pad_button") != null && app.view("pad_button").getWidth() > 0, 30000));
        app.click("btn_sure");
        assertTrue(app.waitUntil(() -> text("pad_button") == null, 30000));
        app.click("date_range_view");
        assertTrue(app.waitUntil(() -> text("string_ok") != null && app.view("string_ok").isShown() && app.view("lay_time").getHeight() > 0, 30000));
        app.click("string_ok");
        assertTrue(app.waitUntil(() -> text("string_ok") == null, 30000));
    }

    /**
     * A customer's funds stream filtered by the amount range 300-500 leaves out its receipt of 240; the range cleared
     * and its pay type picked, the receipt shows again.
     */
    @Test
    public void customerFundFilterLeavesOutAmountsOutOfRangeAndKeepsItsPayType() {
        app.tap(app.application().getString(R.string.pad_menu_customer));
        assertTrue(app.waitUntil(() -> count().startsWith("client total num"), 30000));
        tapCell("mzTable", app.application().getString(R.string.clientname), 0);
        assertTrue(app.waitUntil(() -> "City Store".equals(text("tv_client_name")), 30000));
        app.click("funds_stream");
        assertTrue(app.waitUntil(() -> funds() == 1, 30000));
        for (int pass = 0; pass < 2; pass++) {
            assertTrue(app.waitUntil(() -> {
                if (!(app.current() instanceof BaseDialogActivity)) {
                    app.click("customer_detail_filter_v_binding_id_2"); // again while the filter is not open
                }
                return app.current() instanceof BaseDialogActivity && app.view("bt_confirm").isShown();
            }, 30000));
            app.type("slide_range_from", pass == 0 ? "300" : "");
            app.type("slide_range_to", pass == 0 ? "500" : "");
            if (pass == 1) {
                app.tap(app.application().getString(R.string.raw_receive_amt));
            }
            app.click("bt_confirm");
            int rows = pass == 0 ? 0 : 1;
            assertTrue(app.waitUntil(() -> !(app.current() instanceof BaseDialogActivity) && funds() == rows, 30000));
        }
    }

    /** A customer's sales records filtered by a pay type list only the orders of that pay status (partly collected: one of three). */
    @Test
    public void customerSalesRecordsFilteredByPayTypeListThatStatusesOrders() {
        app.tap(app.application().getString(R.string.pad_menu_customer));
        assertTrue(app.waitUntil(() -> count().startsWith("client total num"), 30000));
        tapCell("mzTable", app.application().getString(R.string.clientname), 0);
        assertTrue(app.waitUntil(() -> funds() == 3, 30000));
        assertTrue(app.waitUntil(() -> {
            if (!(app.current() instanceof BaseDialogActivity)) {
                app.click("customer_detail_filter_v_binding_id_2"); // again while the filter is not open
            }
            return app.current() instanceof BaseDialogActivity && app.view("bt_confirm").isShown();
        }, 30000));
        app.tap("Partly collected");
        app.click("bt_confirm");
        assertTrue(app.waitUntil(() -> !(app.current() instanceof BaseDialogActivity) && funds() == 1, 30000));
    }

    /** Sign-out from the user centre ends at the tablet's login. */
    @Test
    public void signOutReturnsToTheTabletLogin() {
        app.click("left_menu_header");
        assertTrue(app.waitUntil(() -> page(R.id.fr_body) instanceof PadUserFragment, 30000));
        app.click("iv_logout");
        app.click("btn_sure");
        assertTrue(app.waitUntil(() -> app.current() instanceof PadLoginActivity, 30000));
    }

    /** The cells (their texts) of a dimension row, in the order they stand. */
    private static List<TextView> cells(View view, List<TextView> found) {
        if (view.getId() == R.id.text && view instanceof TextView) {
            found.add((TextView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            cells(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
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

    /** The page shown in the activity's nav host of that id. */
    private Fragment page(int hostId) {
        Fragment host = ((FragmentActivity) app.current()).getSupportFragmentManager().findFragmentById(R.id.fr_body);
        if (host != null && hostId != R.id.fr_body) {
            Fragment top = host.getChildFragmentManager().getPrimaryNavigationFragment();
            host = top == null ? null : top.getChildFragmentManager().findFragmentById(hostId);
        }
        return host instanceof NavHostFragment ? host.getChildFragmentManager().getPrimaryNavigationFragment() : null;
    }

    /** A finger on the cell of that column and row (the table draws its cells, so it is tapped where it draws them). */
    private void tapCell(String tableId, String column, int row) {
        PadSignedIn.tapCell(app, tableId, column, row);
    }

    /** The sales table's row that lists the order of that number, or -1. */
    private int salesRow(String number) {
        return PadSignedIn.salesRow(app, number);
    }

    private int rows(String listId) {
        try {
            return ((BaseQuickAdapter<?, ?>) ((RecyclerView) app.view(listId)).getAdapter()).getData().size();
        } catch (IllegalArgumentException | NullPointerException notYet) {
            return -1;
        }
    }

    /** The names on the spec tiles of the spec and colour manager. */
    private List<String> specs() {
        List<String> names = new ArrayList<>();
        try {
            RecyclerView tiles = (RecyclerView) app.view("rv_prod_spec");
            for (int i = 1; i < tiles.getChildCount(); i++) {
                names.add(((TextView) tiles.getChildAt(i).findViewById(R.id.tv_prod_spec_color_add)).getText().toString());
            }
        } catch (IllegalArgumentException notYet) {
            // the manager is not shown yet
        }
        return names;
    }

    /** The rows of the salesperson picker, or -1 before it shows. */
    private int staff() {
        try {
            return app.view("lv_data").isShown() ? ((ListView) app.view("lv_data")).getCount() : -1;
        } catch (IllegalArgumentException notYet) {
            return -1;
        }
    }

    private ListView kinds() {
        return PadSignedIn.kinds(app);
    }

    /** The rows of the customer's funds stream table, or -1 before it has data. */
    private int funds() {
        try {
            return ((MZTable<?>) app.view("mz_table")).getTableData().getDataList().size();
        } catch (IllegalArgumentException | NullPointerException notYet) {
            return -1;
        }
    }

    private String count() {
        return String.valueOf(text("txv_count"));
    }

    private String text(String id) {
        return PadSignedIn.text(app, id);
    }
}
