package com.dorbelia.pad.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.biz.product.bean.ProdCacheVO;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.event.ProdCacheRepo;
import com.dorbelia.mobile.view.dialog.DeliveryReceivingDialog;
import com.dorbelia.pad.R;
import com.dorbelia.pad.login.PadLoginActivity;
import com.dorbelia.pad.matrix.PadMatrixSalesActivity;
import com.dorbelia.pad.module.bill.helper.SoftKeyboardHelper;
import com.dorbelia.table.MZTable;
import com.dorbelia.table.data.column.SortHeader;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.navigation.NavigationManager;
import com.zalvania.base.widget.dialog.MessageDialog;
import com.zalvania.base.widget.dialog.base.BaseDialogActivity;

import devserver.AppDriver;
import devserver.DevServer;
import devserver.PadTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The tablet's sales and purchase bills: a new order for a customer or supplier, its product lines and its save. */
@RunWith(PadTestRunner.class)
public class PadSalesOrderTest {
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
        server.stop();
    }

    /**
     * A customer's "new order" (on the customer's detail page) opens the sales bill with that customer; a product name
     * typed in the chooser of each of two lines makes the product; the saved order is listed and its number opens it.
     * With the owner's "order choose gift" setting on, the second line's gift icon marks it a gift: reopened, it shows
     * its gift mark and "-" for its price, the first line its number.
     */
    @Test
    public void newOrderForACustomerWithTwoProductsIsSavedListedAndOpened() throws IOException {
        // the setting as the phone's company setting saves it, and as the tablet read it at sign-in
        SignedIn.call(server, "/crm/owner/settings/biz/update", "{\"orderChooseGiftFlag\":true}");
        OwnerVO.getOwnerVO().getOwnerBizVO().setOrderChooseGiftFlag(true);
        Bundle args = new Bundle();
        args.putLong("id", 21L);
        args.putString("name", "City Store");
        args.putString("clientType", "customer");
        NavigationManager.getInstance().bindActivity(app.current(), R.id.fr_body)
                .navigateWithArgs(R.id.action_tab_fragment_to_pad_nav_host_customer_detail, args);
        assertTrue(app.waitUntil(() -> "City Store".equals(text("tv_client_name")), 30000));
        app.click("fl_sale_create");
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /sys/common/number/get")
                && text("et_order_number") != null && !text("et_order_number").isEmpty(), 30000));
        assertEquals("City Store", text("tv_client_name"));
        String number = text("et_order_number");

        String[] names = {"Garden Chair", "Desk Lamp"};
        for (int line = 0; line < names.length; line++) {
            int index = line;
            assertTrue(app.waitUntil(() -> linePositions().size() > index, 30000));
            touchLine(line); // its name opens the product chooser
            app.waitFor(500); // the chooser shows after 400 ms
            app.type("edt_search", names[line]);
            app.click("txv_subTitle");
            // the line takes the new product once it is made and loaded (a person waits for it before scrolling on)
            assertTrue(app.waitUntil(() -> server.requests().stream().filter("POST /prod/createByName"::equals).count() > index
                    && names[index].contentEquals(lineLabel(index).getText()), 30000));
            assertEquals(names[line], lineLabel(line).getText().toString());
        }
        String gift = app.application().getString(R.string.gift);
        assertTrue(app.waitUntil(() -> {
            if (!gift.equals(lineNumber(1))) {
                touch(lineRow(1).findViewById(R.id.iv_gift)); // again while the line takes no tap yet
            }
            return gift.equals(lineNumber(1)) || sleep(300);
        }, 30000));

        int before = server.requests().size();
        assertTrue(app.waitUntil(() -> {
            if (app.dialog() == null && !server.requests().subList(before, server.requests().size()).contains("POST /order/sales/create")) {
                app.click("tv_common_save"); // again while nothing (the save's loading) is shown over it
            }
            return server.requests().subList(before, server.requests().size()).contains("POST /order/sales/create") || sleep(300);
        }, 30000));
        JsonArray orders = SignedIn.call(server, "/order/sales/pageList", "{}").getAsJsonObject("data").getAsJsonArray("list");
        JsonObject saved = orders.get(0).getAsJsonObject();
        assertEquals(number, saved.get("orderNumber").getAsString());
        assertEquals(21L, saved.get("clientId").getAsLong());
        assertEquals(2, saved.getAsJsonArray("details").size());

        // the menu takes a tap once the saved bill has settled (a person taps again)
        assertTrue(app.waitUntil(() -> {
            if (app.dialog() instanceof MessageDialog) {
                app.click("btn_sure"); // leaves the saved bill's edit, as asked
            } else if (salesRow(number) < 0) {
                app.tap(app.application().getString(R.string.pad_menu_sales));
            }
            return salesRow(number) >= 0 || sleep(300);
        }, 30000));
        tapCell("mztable", app.application().getString(R.string.label_order_no_only), salesRow(number));
        assertTrue(app.waitUntil(() -> number.equals(text("et_order_number"))
                && server.requests().contains("GET /order/sales/" + saved.get("id").getAsString() + "/get"), 30000));
        // the lines read back as saved: the second with its gift mark and "-" for its price, the first with its number
        assertTrue(app.waitUntil(() -> linePositions().size() > 1 && names[1].contentEquals(lineLabel(1).getText()), 30000));
        assertEquals(gift, lineNumber(1));
        assertEquals("-", cell(1, "TABLE_UNIT_PRICE").getText().toString());
        assertEquals("1", lineNumber(0));
    }

    /**
     * A receipt of 50 keyed by a finger into the amount cell of the bill's payment row is saved with the order; the
     * customer's funds stream lists it under its own (SK) number.
     */
    @Test
    public void receiptTypedOnTheBillIsSavedWithTheOrder() throws IOException {
        Bundle args = new Bundle();
        args.putLong("id", 21L);
        args.putString("name", "City Store");
        args.putString("clientType", "customer");
        NavigationManager.getInstance().bindActivity(app.current(), R.id.fr_body)
                .navigateWithArgs(R.id.action_tab_fragment_to_pad_nav_host_customer_detail, args);
        assertTrue(app.waitUntil(() -> "City Store".equals(text("tv_client_name")), 30000));
        app.click("fl_sale_create");
        assertTrue(app.waitUntil(() -> text("et_order_number") != null && !text("et_order_number").isEmpty(), 30000));
        assertTrue(app.waitUntil(() -> !linePositions().isEmpty(), 30000));
        touchLine(0);
        app.waitFor(500); // the chooser shows after 400 ms
        app.type("edt_search", "Garden Chair");
        app.click("txv_subTitle");
        assertTrue(app.waitUntil(() -> "Garden Chair".contentEquals(lineLabel(0).getText()), 30000));

        RecyclerView rows = (RecyclerView) app.view("ptr_recycler_view");
        assertTrue(app.waitUntil(() -> {
            for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
                app.scroll("ptr_recycler_view", i);
                RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(i);
                if (holder != null && holder.itemView.findViewById(R.id.collectAmt) != null) {
                    return true;
                }
            }
            return false;
        }, 30000));
        app.click("collectAmt");
        assertTrue(app.waitUntil(() -> app.view("keyboard_5").isShown(), 30000));
        app.click("keyboard_5");
        app.click("keyboard_0");
        app.click("keyboard_sure");
        assertTrue(app.waitUntil(() -> "50".equals(text("collectAmt")) || "50.00".equals(text("collectAmt")), 30000));
        String receipt = text("receiveNum");
        assertTrue(receipt, receipt.startsWith("SK"));

        int before = server.requests().size();
        assertTrue(app.waitUntil(() -> {
            if (app.dialog() == null && !server.requests().subList(before, server.requests().size()).contains("POST /order/sales/create")) {
                app.click("tv_common_save"); // again while nothing (the save's loading) is shown over it
            }
            return server.requests().subList(before, server.requests().size()).contains("POST /order/sales/create") || sleep(300);
        }, 30000));
        JsonObject saved = SignedIn.call(server, "/order/sales/pageList", "{}").getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        JsonObject order = SignedIn.call(server, "/order/sales/" + saved.get("id").getAsString() + "/get", "{}").getAsJsonObject("data");
        assertEquals(50, order.get("paidAmt").getAsDouble(), 0.001);
        assertTrue(app.waitUntil(() -> {
            if (app.dialog() instanceof MessageDialog) {
                app.click("btn_sure");
            } else if (String.valueOf(text("txv_count")).startsWith("client total num")) {
                tapCell("mzTable", app.application().getString(R.string.clientname), 0);
            } else if (!"City Store".equals(text("tv_client_name"))) {
                app.tap(app.application().getString(R.string.pad_menu_customer)); // again once the saved bill has settled
            }
            return "City Store".equals(text("tv_client_name")) || sleep(300);
        }, 60000));
        app.click("funds_stream");
        assertTrue(app.waitUntil(() -> {
            MZTable<?> funds = (MZTable<?>) app.view("mz_table");
            for (int row = 0; funds.getTableData() != null && row < funds.getTableData().getDataList().size(); row++) {
                if (receipt.equals(funds.getTableData().getColumns().get(0).getShowText(row))) {
                    return true;
                }
            }
            return false;
        }, 30000));
    }

    /**
     * A product made by its name on a sales bill's line (Wool Cap) is offered by the next line's chooser and taken, not made
     * again; another owner's products do not list it.
     */
    @Test
    public void aProductMadeByNameIsOfferedOnTheNextLine() throws IOException, InterruptedException {
        Bundle args = new Bundle();
        args.putString("orderType", "sales");
        args.putString("orderId", "");
        NavigationManager.getInstance().bindActivity(app.current(), R.id.fr_body).navigateWithArgs(R.id.action_global_sales_detail, args);
        assertTrue(app.waitUntil(() -> text("et_order_number") != null && !text("et_order_number").isEmpty() && !linePositions().isEmpty(), 30000));
        touchLine(0);
        app.waitFor(500); // the chooser shows after 400 ms
        app.type("edt_search", "Wool Cap");
        app.click("txv_subTitle");
        assertTrue(app.waitUntil(() -> "Wool Cap".contentEquals(lineLabel(0).getText()) && linePositions().size() > 1, 30000));
        touchLine(1);
        app.waitFor(500);
        // the chooser lists the product cache (see the matrix test)
        List<ProdCacheVO> products = new Gson().fromJson(SignedIn.call(server, "/prod/cacheList", "{}").getAsJsonObject("data")
                .get("fullList"), new TypeToken<List<ProdCacheVO>>() { }.getType());
        assertTrue(app.waitUntil(() -> {
            ReflectionHelpers.setField(ProdCacheRepo.getInstance(), "cache", products);
            app.type("edt_search", "Wool Cap");
            app.waitFor(300);
            return ((RecyclerView) app.view("pad_choose_dialog_recyclerView")).getChildCount() > 0;
        }, 30000));
        app.row("pad_choose_dialog_recyclerView", 0);
        assertTrue(app.waitUntil(() -> "Wool Cap".contentEquals(lineLabel(1).getText()), 30000));
        assertEquals(1, server.requests().stream().filter("POST /prod/createByName"::equals).count());
        // it is alice's owner's: bizgo's products do not list it
        SignedIn.as("bizgo", "123456");
        assertFalse(SignedIn.call(server, "/prod/cacheList", "{}").toString().contains("Wool Cap"));
    }

    /**
     * The purchase page's "add" opens the purchase bill; its supplier is picked in the supplier chooser and its line's
     * product named in the product chooser; the saved order is listed and its number opens it.
     */
    @Test
    public void newPurchaseOrderFromThePurchasePageIsSavedListedAndOpened() {
        app.tap(app.application().getString(R.string.pad_menu_purchase));
        assertTrue(app.waitUntil(() -> app.current().findViewById(R.id.lay_create) != null, 30000));
        app.click("lay_create");
        assertTrue(app.waitUntil(() -> text("et_order_number") != null && !text("et_order_number").isEmpty(), 30000));
        String number = text("et_order_number");
        app.click("rl_client");
        assertTrue(app.waitUntil(() -> app.current() instanceof BaseDialogActivity && rowsOf("lv_data") > 0
                && app.view("lv_data").getHeight() > 0, 30000));
        app.row("lv_data", 0);
        assertTrue(app.waitUntil(() -> "Cotton Mill".equals(text("tv_client_name")), 30000));
        assertTrue(app.waitUntil(() -> !linePositions().isEmpty(), 30000));
        touchLine(0);
        app.waitFor(500); // the chooser shows after 400 ms
        app.type("edt_search", "Wool Socks");
        app.click("txv_subTitle");
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /prod/createByName")
                && "Wool Socks".contentEquals(lineLabel(0).getText()), 30000)); // the line takes the new product
        app.click("tv_common_save");
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /order/purchase/create"), 30000));

        // the menu takes a tap once the saved bill has settled (a person taps again)
        assertTrue(app.waitUntil(() -> {
            if (app.dialog() instanceof MessageDialog) {
                app.click("btn_sure");
            } else if (rowsOf("rlv_purchase") < 2) {
                app.tap(app.application().getString(R.string.pad_menu_purchase));
            }
            return rowsOf("rlv_purchase") == 2 || sleep(300);
        }, 30000));
        app.tap(number);
        assertTrue(app.waitUntil(() -> number.equals(text("et_order_number")), 30000));
    }

    /**
     * shoes, the owner of the tablet's sizes, keeps the quantity keyed into a purchase line and saves it (the seed gave
     * shoes serial numbers, which the tablet gives no line: "sure" set the line's quantity to its serial numbers', 0).
     */
    @Test
    public void shoesPurchaseLineKeepsItsQuantity() throws IOException {
        newPurchaseLineAs("shoes");
        app.type("edt_search", "Wool Socks");
        app.click("txv_subTitle");
        assertTrue(app.waitUntil(() -> "Wool Socks".contentEquals(lineLabel(0).getText()), 30000));
        key(cell(0, "TABLE_TOTAL_COUNT"), "keyboard_6");
        assertEquals("6", cell(0, "TABLE_TOTAL_COUNT").getText().toString());
        app.click("tv_common_save");
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /order/purchase/create"), 30000));
        JsonObject saved = SignedIn.call(server, "/order/purchase/pageList", "{}").getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(6, saved.getAsJsonArray("details").get(0).getAsJsonObject().get("displayQty").getAsDouble(), 0.001);
    }

    /** Signs out, signs in as the (paid) user, starts a purchase bill for Cotton Mill and opens its first line's chooser. */
    private void newPurchaseLineAs(String user) {
        server.setPaid(user, true);
        app.click("left_menu_header");
        assertTrue(app.waitUntil(() -> app.current().findViewById(R.id.iv_logout) != null, 30000));
        app.click("iv_logout");
        app.click("btn_sure");
        assertTrue(app.waitUntil(() -> app.current() instanceof PadLoginActivity, 30000));
        PadSignedIn.logIn(app, user, "123456");
        app.tap(app.application().getString(R.string.pad_menu_purchase));
        assertTrue(app.waitUntil(() -> app.current().findViewById(R.id.lay_create) != null, 30000));
        app.click("lay_create");
        assertTrue(app.waitUntil(() -> text("et_order_number") != null && !text("et_order_number").isEmpty(), 30000));
        app.click("rl_client");
        assertTrue(app.waitUntil(() -> app.current() instanceof BaseDialogActivity && rowsOf("lv_data") > 0
                && app.view("lv_data").getHeight() > 0, 30000));
        app.row("lv_data", 0);
        assertTrue(app.waitUntil(() -> "Cotton Mill".equals(text("tv_client_name")) && !linePositions().isEmpty(), 30000));
        touchLine(0);
        app.waitFor(500); // the chooser shows after 400 ms
    }

    /**
     * bizgo, whose owner spreads fees into cost, picks the T-shirt on a purchase line: the line takes it and the amount
     * bar's cost row reads its 4 at 12.5 (the row's view was a plain text view, not the thousands view it is cast to).
     */
    @Test
    public void bizgoPurchaseLineShowsTheCostRow() throws IOException {
        newPurchaseLineAs("bizgo");
        // the chooser lists the product cache (see the matrix test)
        List<ProdCacheVO> products = new Gson().fromJson(SignedIn.call(server, "/prod/cacheList", "{}").getAsJsonObject("data")
                .get("fullList"), new TypeToken<List<ProdCacheVO>>() { }.getType());
        assertTrue(app.waitUntil(() -> {
            ReflectionHelpers.setField(ProdCacheRepo.getInstance(), "cache", products);
            app.type("edt_search", "T-shirt");
            app.waitFor(300);
            return ((RecyclerView) app.view("pad_choose_dialog_recyclerView")).getChildCount() > 0;
        }, 30000));
        app.row("pad_choose_dialog_recyclerView", 0);
        assertTrue(app.waitUntil(() -> "T-shirt(TS-01)".contentEquals(lineLabel(0).getText()), 30000));
        key(cell(0, "TABLE_TOTAL_COUNT"), "keyboard_4");
        RecyclerView rows = (RecyclerView) app.view("ptr_recycler_view");
        assertTrue(app.waitUntil(() -> {
            for (int i = rows.getAdapter().getItemCount() - 1; i >= 0 && text("tv_order_cost") == null; i--) {
                app.scroll("ptr_recycler_view", i); // the amount bar lies above the lines: a person scrolls up to it
            }
            return "50.00".equals(text("tv_order_cost"));
        }, 30000));
    }

    /**
     * With the matrix setting on, a product with specs and colours picked in a line's name opens the matrix entry; a
     * quantity keyed into a spec-and-colour cell on its keypad and "save and return" make that cell the bill's line.
     */
    @Test
    public void specAndColourProductOpensTheMatrixWhoseCellBecomesTheLine() throws IOException {
        Bundle args = new Bundle();
        args.putString("orderType", "sales");
        args.putString("orderId", "");
        NavigationManager.getInstance().bindActivity(app.current(), R.id.fr_body).navigateWithArgs(R.id.action_global_sales_detail, args);
        assertTrue(app.waitUntil(() -> text("et_order_number") != null && !text("et_order_number").isEmpty(), 30000));
        assertTrue(app.waitUntil(() -> !linePositions().isEmpty(), 30000));
        touchLine(0);
        app.waitFor(500); // the chooser shows after 400 ms
        // the chooser lists the product cache, which the tablet keeps in its native local store (none on Arm, and one
        // open store a process): the cache is handed the server's product list as the store gives it back
        List<ProdCacheVO> products = new Gson().fromJson(SignedIn.call(server, "/prod/cacheList", "{}").getAsJsonObject("data")
                .get("fullList"), new TypeToken<List<ProdCacheVO>>() { }.getType());
        assertTrue(app.waitUntil(() -> {
            ReflectionHelpers.setField(ProdCacheRepo.getInstance(), "cache", products);
            app.type("edt_search", "Hoodie");
            app.waitFor(300);
            return ((RecyclerView) app.view("pad_choose_dialog_recyclerView")).getChildCount() > 0;
        }, 30000));
        app.row("pad_choose_dialog_recyclerView", 0);
        assertTrue(app.waitUntil(() -> app.current() instanceof PadMatrixSalesActivity && text("tv_color_name") != null, 30000));
        assertEquals("Grey", text("tv_color_name"));
        assertEquals("S", text("tv_spec_name"));
        app.click("tv_sale_count");
        app.waitFor(500);
        app.click("keyboard_3");
        app.click("keyboard_sure");
        assertTrue(app.waitUntil(() -> "3".equals(text("tv_sale_count")), 30000));
        app.click("btnSaveReturn");
        assertTrue(app.waitUntil(() -> app.current() instanceof MainActivity && "Hoodie(HD-01)".contentEquals(lineLabel(0).getText()), 30000));
        View line = lineLabel(0);
        assertEquals("Hoodie(HD-01)", ((TextView) line).getText().toString());
        while (!(line.getParent() instanceof RecyclerView)) {
            line = (View) line.getParent();
        }
        List<String> cells = new ArrayList<>();
        ViewGroup row = line.findViewById(R.id.pay_content);
        for (int i = 0; i < row.getChildCount(); i++) {
            cells.add(((TextView) row.getChildAt(i).findViewById(R.id.text)).getText().toString());
        }
        assertEquals(Arrays.asList("S", "Grey", "3"), cells.subList(0, 3));
    }

    /**
     * A sales order saved with goods delivered (a delivery quantity typed on its line, the delivery order's dialog
     * confirmed; its gross profit, the cost shown, takes the line's cost: the T-shirt's stock cost after 10 bought at 17) keeps the delivery: opened again, its line shows them delivered and its amount panel their amount, and
     * the delivery order is kept under the number the dialog showed; re-priced and saved again, its delivered amount
     * in the sales table is at the new price.
     */
    @Test
    public void aSalesOrderSavedWithItsDeliveryKeepsIt() throws Exception {
        SignedIn.call(server, "/order/purchase/create", "{\"clientId\":22,\"details\":[{\"prodId\":11,\"qty\":10,\"unitPrice\":17}]}");
        Bundle args = new Bundle();
        args.putString("orderType", "sales");
        args.putString("orderId", "");
        NavigationManager.getInstance().bindActivity(app.current(), R.id.fr_body).navigateWithArgs(R.id.action_global_sales_detail, args);
        assertTrue(app.waitUntil(() -> text("et_order_number") != null && !text("et_order_number").isEmpty(), 30000));
        String number = text("et_order_number");
        app.click("rl_client");
        assertTrue(app.waitUntil(() -> app.current() instanceof BaseDialogActivity && rowsOf("lv_data") > 0
                && app.view("lv_data").getHeight() > 0, 30000));
        app.row("lv_data", 0);
        assertTrue(app.waitUntil(() -> "City Store".equals(text("tv_client_name")) && !linePositions().isEmpty(), 30000));
        lineLabel(0);
        app.click("left_pic"); // the line options: the cost (均价) shown, and with it the bill's gross profit
        app.waitFor(500); // the options show after 400 ms
        app.tap("均价");
        app.click("hide_no_stock");
        touchLine(0);
        app.waitFor(500); // the chooser shows after 400 ms
        // the chooser lists the product cache (see the matrix test)
        List<ProdCacheVO> products = new Gson().fromJson(SignedIn.call(server, "/prod/cacheList", "{}").getAsJsonObject("data")
                .get("fullList"), new TypeToken<List<ProdCacheVO>>() { }.getType());
        assertTrue(app.waitUntil(() -> {
            ReflectionHelpers.setField(ProdCacheRepo.getInstance(), "cache", products);
            app.type("edt_search", "T-shirt");
            app.waitFor(300);
            return ((RecyclerView) app.view("pad_choose_dialog_recyclerView")).getChildCount() > 0;
        }, 30000));
        app.row("pad_choose_dialog_recyclerView", 0);
        assertTrue(app.waitUntil(() -> "T-shirt(TS-01)".equals(lineLabel(0).getText().toString()), 30000));
        key(cell(0, "TABLE_TOTAL_COUNT"), "keyboard_3");
        key(cell(0, "TABLE_DELIVERY_COUNT"), "keyboard_2");
        // the line takes its cost (the T-shirt's 40 at 12 and 10 at 17: 13): the bill's gross profit is 3 x (120 - 13)
        RecyclerView rows = (RecyclerView) app.view("ptr_recycler_view");
        assertTrue(app.waitUntil(() -> {
            for (int i = rows.getAdapter().getItemCount() - 1; i >= 0 && text("tv_profit_amt") == null; i--) {
                app.scroll("ptr_recycler_view", i); // the amount bar lies above the lines: a person scrolls up to it
            }
            return "321.00".equals(text("tv_profit_amt"));
        }, 30000));
        if (app.dialog() != null) {
            app.click("single_button"); // the service notice of the sign-in
        }
        // the bottom bar takes taps once the bill has settled: a person taps again while nothing is shown over it; the
        // delivery order's dialog (not the save's loading one before it) is read and confirmed
        String[] delivery = new String[1];
        assertTrue(app.waitUntil(() -> {
            if (app.dialog() instanceof DeliveryReceivingDialog && delivery[0] == null) {
                delivery[0] = text("cle_orderNumber");
                app.click("positiveButton");
            } else if (app.dialog() == null && delivery[0] == null) {
                try {
                    app.click("tv_common_save");
                } catch (AppDriver.CannotTap dialogFirst) {
                    // the delivery order's dialog came up before the finger
                }
            }
            return server.requests().contains("POST /order/sales/create") || sleep(300);
        }, 30000));
        JsonObject kept = SignedIn.call(server, "/order/delivery/pageList", "{}").getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(delivery[0], kept.get("orderNumber").getAsString());
        // its time as the delivery's bill reads it (BillDetailTopVBinding: yyyy-MM-dd HH:mm:ss), though the dialog's is to the minute
        new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ROOT).parse(kept.get("delyDate").getAsString());
        assertTrue(app.waitUntil(() -> {
            if (app.dialog() instanceof MessageDialog) {
                app.click("btn_sure"); // leaves the saved bill's edit, as asked
            } else if (salesRow(number) < 0) {
                app.tap(app.application().getString(R.string.pad_menu_sales));
            }
            return salesRow(number) >= 0 || sleep(300);
        }, 30000));
        tapCell("mztable", app.application().getString(R.string.label_order_no_only), salesRow(number));
        assertTrue(app.waitUntil(() -> number.equals(text("et_order_number")) && cell(0, "TABLE_DELIVERY_HSA_COUNT") != null
                && "2".equals(cell(0, "TABLE_DELIVERY_HSA_COUNT").getText().toString()), 30000));
        // the amount panel shows what was delivered: 2 at 120.00
        assertTrue(app.waitUntil(() -> {
            for (int i = 0; i < rows.getAdapter().getItemCount() && text("tv_has_receive_pros") == null; i++) {
                app.scroll("ptr_recycler_view", i); // the panel lies below the lines: a person scrolls down to it
            }
            return "240.00".equals(text("tv_has_receive_pros"));
        }, 30000));
        // re-priced to 100 and saved again, nothing more sent: the sales table's delivered amount reads 2 at 100
        key(cell(0, "TABLE_UNIT_PRICE"), "keyboard_1", "keyboard_0", "keyboard_0");
        app.click("save_to_sale_order");
        app.waitUntil(() -> {
            if (app.dialog() instanceof MessageDialog) {
                app.click("btn_sure");
            } else if (salesRow(number) < 0) {
                app.tap(app.application().getString(R.string.pad_menu_sales));
            }
            return "¥200.00".equals(delivered(number)) || sleep(300);
        }, 30000);
        assertEquals("¥200.00", delivered(number));
    }

    /** The sales table's delivered amount of that order, or null. */
    private String delivered(String number) {
        if (salesRow(number) < 0) {
            return null;
        }
        for (SortHeader<?> column : ((MZTable<?>) app.view("mztable")).getTableData().getColumns()) {
            if (column.getColumnName().equals(app.application().getString(R.string.label_col_delAmt))) {
                return column.getShowText(salesRow(number));
            }
        }
        return null;
    }

    /** Taps the cell and, once its keypad shows, the keys and "sure". */
    private void key(TextView cell, String... keys) {
        AppDriver.enableClicks();
        cell.performClick();
        assertTrue(app.waitUntil(() -> {
            try {
                return app.view(keys[0]).isShown();
            } catch (IllegalArgumentException notYet) {
                return false;
            }
        }, 30000));
        for (String key : keys) {
            app.click(key);
        }
        app.click("keyboard_sure");
    }

    /** The cell of that column in the line's row (the bill scrolled to it), or null. */
    private TextView cell(int line, String key) {
        return find(lineRow(line), key);
    }

    /** The line's row (the bill scrolled to it). */
    private View lineRow(int line) {
        View row = lineLabel(line);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The line's number cell: its number, or its gift mark. */
    private String lineNumber(int line) {
        return ((TextView) lineRow(line).findViewById(R.id.tv_number)).getText().toString();
    }

    private static TextView find(View view, String key) {
        if (key.equals(view.getTag(R.id.tag_column_name))) {
            return view.findViewById(R.id.text);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), key);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The sales table's status and paid-status columns show the words of the orders' statuses (the sign-in's dictionary). */
    @Test
    public void theSalesTableShowsTheOrdersStatusWords() {
        assertTrue(app.waitUntil(() -> salesRow("XS202612010001") >= 0, 30000));
        MZTable<?> table = (MZTable<?>) app.view("mztable");
        Map<String, String> shown = new HashMap<>();
        for (SortHeader<?> column : table.getTableData().getColumns()) {
            shown.put(column.getColumnName(), column.getShowText(salesRow("XS202612010001")));
        }
        assertEquals("Not delivered", shown.get(app.application().getString(R.string.label_status)));
        assertEquals("Partly collected", shown.get(app.application().getString(R.string.label_paidstatus)));
    }

    /** A new sales order without a customer is refused when saved: nothing is sent. */
    @Test
    public void newOrderWithoutACustomerIsNotSaved() {
        Bundle args = new Bundle();
        args.putString("orderType", "sales");
        args.putString("orderId", "");
        NavigationManager.getInstance().bindActivity(app.current(), R.id.fr_body).navigateWithArgs(R.id.action_global_sales_detail, args);
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /sys/common/number/get")
                && text("et_order_number") != null && !text("et_order_number").isEmpty(), 30000));
        int before = server.requests().size();
        int toasts = app.toastCount();
        // a person taps again: the bottom bar ignores taps in its first moments (real time)
        assertTrue(app.waitUntil(() -> {
            app.click("tv_common_save");
            return app.toastCount() > toasts || sleep(300);
        }, 30000));
        assertEquals("please select client", app.toast());
        assertEquals(before, server.requests().size());
    }

    /**
     * A new sales order for a customer (from the sales page's "add"), saved with no product picked in its lines, is refused:
     * nothing is sent, the lines stay; so it is again with the keyboard up, when the save waits for it to close.
     */
    @Test
    public void newOrderWithoutProductsIsNotSaved() {
        OwnerVO.getOwnerVO().getOwnerItemVO().setBarCodeSearchFlag(true); // the lines' barcode column (the owner's product setting)
        app.tap(app.application().getString(R.string.pad_menu_sales));
        assertTrue(app.waitUntil(() -> app.current().findViewById(R.id.lay_create) != null, 30000));
        app.click("lay_create");
        assertTrue(app.waitUntil(() -> text("et_order_number") != null && !text("et_order_number").isEmpty(), 30000));
        app.click("rl_client");
        assertTrue(app.waitUntil(() -> app.current() instanceof BaseDialogActivity && rowsOf("lv_data") > 0
                && app.view("lv_data").getHeight() > 0, 30000));
        app.row("lv_data", 0);
        assertTrue(app.waitUntil(() -> "City Store".equals(text("tv_client_name")), 30000));
        int before = server.requests().size();
        int toasts = app.toastCount();
        int lines = linePositions().size();
        // a person taps again: the bottom bar ignores taps in its first moments (real time)
        assertTrue(app.waitUntil(() -> {
            app.click("tv_common_save");
            return app.toastCount() > toasts || sleep(300);
        }, 30000));
        assertEquals(app.application().getString(R.string.please_select_pro), app.toast());
        assertFalse(server.requests().subList(before, server.requests().size()).contains("POST /order/sales/create"));
        assertEquals(lines, linePositions().size()); // the bill keeps its entry lines to pick a product in
        // again with the keyboard up (a barcode being typed in the entry line): the save waits for it to close, still refused
        AppDriver.enableClicks();
        cell(0, "TABLE_BARCODE").performClick();
        assertTrue(app.waitUntil(() -> SoftKeyboardHelper.getInstance().isKeyboardShown(), 30000));
        int again = app.toastCount();
        app.click("tv_common_save");
        assertTrue(app.waitUntil(() -> app.toastCount() > again, 30000));
        app.waitFor(1000);
        assertEquals(app.application().getString(R.string.please_select_pro), app.toast());
        assertFalse(server.requests().subList(before, server.requests().size()).contains("POST /order/sales/create"));
    }

    private static boolean sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return false;
    }

    private int rowsOf(String listId) {
        try {
            View list = app.view(listId);
            return list instanceof ListView ? ((ListView) list).getAdapter().getCount() : ((RecyclerView) list).getAdapter().getItemCount();
        } catch (IllegalArgumentException | NullPointerException notYet) {
            return -1;
        }
    }

    /** The bill's positions that hold a product line (a person scrolls the bill down to them). */
    private List<Integer> linePositions() {
        List<Integer> positions = new ArrayList<>();
        RecyclerView rows = (RecyclerView) app.view("ptr_recycler_view");
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            if (rows.findViewHolderForAdapterPosition(i) == null) {
                app.scroll("ptr_recycler_view", i);
            }
            RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(i);
            if (holder != null && holder.itemView.findViewById(R.id.tv_label) != null) {
                positions.add(i);
            }
        }
        return positions;
    }

    /** The name cell of the line, the bill scrolled to it. */
    private TextView lineLabel(int line) {
        RecyclerView rows = (RecyclerView) app.view("ptr_recycler_view");
        int position = linePositions().get(line);
        app.scroll("ptr_recycler_view", position);
        return rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_label);
    }

    /** A finger on the middle of the line's name cell (the line's cells carry no id of their own). */
    private void touchLine(int line) {
        touch(lineLabel(line));
    }

    /** A finger on the middle of the view. */
    private void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        AppDriver.enableClicks();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        app.waitFor(100);
    }

    /** The sales table's row that lists the order of that number, or -1. */
    private int salesRow(String number) {
        return PadSignedIn.salesRow(app, number);
    }

    /** A finger on the cell of that column and row (the table draws its cells). */
    private void tapCell(String tableId, String column, int row) {
        PadSignedIn.tapCell(app, tableId, column, row);
    }

    private String text(String id) {
        return PadSignedIn.text(app, id);
    }
}
