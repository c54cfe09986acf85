package com.dorbelia.mobile.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.activity.me.RecycleBinActivity;
import com.dorbelia.mobile.activity.stock.StockDetailsActivity;
import com.dorbelia.mobile.bean.me.OrderRecycleBinVO;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dorbelia.mobile.bean.prod.InventoryListVO;
import com.dorbelia.mobile.bean.prod.InventoryLogVO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import devserver.AppDriver;
import devserver.DevServer;

/** Orders as the server keeps them: with their vendor and lines, their stock moves, and the recycle bin. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class KeptOrdersTest {
    private DevServer server;
    private AppDriver app;

    @Before
    public void signIn() throws Exception {
        server = DevServer.start();
        SignedIn.as("bizgo", "123456");
        app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The seed's purchase order opens with its vendor, its two lines and its print settings. */
    @Test
    public void aPurchaseOrderOpensWithItsVendorAndLines() {
        SalePurchaseDetailActivity3 bill = (SalePurchaseDetailActivity3) app.open(SalePurchaseDetailActivity3.class.getName(),
                "orderId=601", "orderType=purchase");
        assertTrue(app.waitUntil(() -> bill.dataModel.orderDetailVo != null && bill.dataModel.orderDetailVo.getClient() != null, 30000));
        assertEquals("Cotton Mill", bill.dataModel.orderDetailVo.getClient().getUserInfoVO().getName());
        assertEquals(2, bill.dataModel.orderDetailVo.getDetails().size());
        assertEquals("A4", bill.dataModel.orderDetailVo.getPrint().getPrintSize());
    }

    /** A saved sales order takes its line out of stock: the stock's details list the order and what is left. */
    @Test
    public void aSalesOrderTakesItsLineOutOfStock() throws Exception {
        String number = sell(3);
        JsonObject row = SignedIn.call(server, "/prod/inventory/pageList", "{\"prodId\":11}").getAsJsonObject("data")
                .getAsJsonObject("inventoryPageVo").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("37", row.get("showQty").getAsString());
        // the stock's screen, as the stock list opens it for the row
        Intent open = new Intent(app.application(), StockDetailsActivity.class).putExtra("id", row.get("id").getAsLong())
                .putExtra("name", "T-shirt").putExtra("stockModel", new Gson().fromJson(row, InventoryListVO.class));
        Activity stock = Robolectric.buildActivity(StockDetailsActivity.class, open).setup().get();
        app.tap(app.application().getString(R.string.stock_details));
        assertTrue(find(stock.getWindow().getDecorView(), "37") != null);
        assertTrue(app.waitUntil(() -> list(stock.getWindow().getDecorView(), InventoryLogVO.class) != null, 30000));
        InventoryLogVO move = (InventoryLogVO) list(stock.getWindow().getDecorView(), InventoryLogVO.class).getAdapter().getItem(0);
        assertEquals(number, move.getOrderNumber());
        assertEquals(-3, (int) move.getQty());
        assertEquals(37, move.getStockQty().intValue());
        // the move's row shows what it took out, what is left and its cost (the T-shirt's purchase price)
        String left = app.application().getString(R.string.stock_has_qty) + "37";
        String cost = app.application().getString(R.string.display_average_stock_price) + "12";
        assertTrue(app.waitUntil(() -> find(stock.getWindow().getDecorView(), "-3 pcs") != null
                && find(stock.getWindow().getDecorView(), left) != null && find(stock.getWindow().getDecorView(), cost) != null, 30000));
    }

    /** A deleted order is kept in the recycle bin with its number, client and amount. */
    @Test
    public void aDeletedOrderIsInTheRecycleBin() throws Exception {
        String number = sell(2);
        String id = SignedIn.call(server, "/order/sales/pageList", "{\"orderNumber\":\"" + number + "\"}").getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
        SignedIn.call(server, "/order/sales/" + id + "/delete", null);
        Activity bin = app.open(RecycleBinActivity.class.getName());
        ListView rows = (ListView) app.view("lv_data");
        assertTrue(app.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0, 30000));
        OrderRecycleBinVO binned = (OrderRecycleBinVO) rows.getAdapter().getItem(0);
        assertEquals(number, binned.getOrderNumber());
        assertEquals("City Store", binned.getClientName());
        assertEquals(50, binned.getContractAmt().intValue());
        assertTrue(bin.getString(R.string.str_recycle), !bin.isFinishing());
    }

    /** A seed order deleted shows in the recycle bin with the date it was made. */
    @Test
    public void aDeletedSeedOrderKeepsItsCreateDate() throws Exception {
        SignedIn.call(server, "/order/sales/501/delete", null);
        app.open(RecycleBinActivity.class.getName());
        ListView rows = (ListView) app.view("lv_data");
        assertTrue(app.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0, 30000));
        assertEquals("2026-12-01 09:00:00", ((OrderRecycleBinVO) rows.getAdapter().getItem(0)).getOrderCreateDate());
    }

    /** A sales order of T-shirts for City Store, as the bill screen saves it; answers its number. */
    private String sell(int qty) throws Exception {
        String number = "XS20261215" + (1000 + qty);
        SignedIn.call(server, "/order/sales/create", "{\"orderNumber\":\"" + number + "\",\"clientId\":21,\"contractAmt\":\""
                + (25 * qty) + "\",\"prodWHId\":1,\"details\":[{\"prodId\":11,\"qty\":" + qty + ",\"unitPrice\":\"25\",\"prodWHId\":1}]}");
        return number;
    }

    /** The list in the view whose adapter holds items of the type (the first such list). */
    private static ListView list(View view, Class<?> items) {
        if (view instanceof ListView && ((ListView) view).getAdapter() != null && ((ListView) view).getAdapter().getCount() > 0
                && items.isInstance(((ListView) view).getAdapter().getItem(0))) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = list(((ViewGroup) view).getChildAt(i), items);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
