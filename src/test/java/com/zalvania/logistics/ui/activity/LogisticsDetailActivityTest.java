/*
 * Opens LogisticsDetailActivity for orders created on a DevServer that is shared by the class,
 * passing only the new order's id in a LocalLogisticsParam tagged "list". Each test creates its
 * order through SignedIn.call and builds the activity. It then polls for up to 100 rounds, each
 * idling the main looper for 100 ms and sleeping 20 ms of real time, so the server's reply can
 * arrive and its posted work can run. Finally it checks the shown views or the screen's
 * viewBinding.
 */
package com.zalvania.logistics.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorbelia.mobile.SignedIn;
import com.zalvania.logistics.R;
import com.zalvania.logistics.bean.LocalLogisticsParam;

import devserver.DevServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;

/** A logistics order opened from its list: the order comes from the stand-in server and shows. */
@RunWith(RobolectricTestRunner.class)
public class LogisticsDetailActivityTest {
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
    public void anOrderOpenedFromTheListShowsTheServersRecord() throws IOException, InterruptedException {
        SignedIn.as("bizgo", "123456");
        // The create response's data.id is the key the screen fetches the order by.
        long id = SignedIn.call(server, "/order/logistic/create",
                "{\"orderNo\":\"WL0001\",\"clientName\":\"Client A\",\"orderStatus\":\"wait\",\"paymentStatus\":\"unpaid\","
                        + "\"balanceAmt\":12.5,\"estimateAmt\":12.5,\"proxyAmt\":0,\"payAmt\":0,\"totalAmt\":12.5,\"detailVO\":{\"goodsName\":\"Shoes\",\"totalBox\":3}}")
                .getAsJsonObject("data").get("id").getAsLong();

        LocalLogisticsParam param = new LocalLogisticsParam(String.valueOf(id));
        param.setFromTag("list");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LogisticsDetailActivity.class)
                .putExtra("LocalLogisticsParam", param);
        LogisticsDetailActivity screen = Robolectric.buildActivity(LogisticsDetailActivity.class, intent).setup().get();
        TextView number = screen.findViewById(R.id.tv_logistic_order_number);
        String shown = screen.getString(R.string.logistics_order_no) + "WL0001";
        // Stops as soon as the label matches. If it never does within the rounds, the assertions
        // below still run and report the text actually shown.
        for (int i = 0; i < 100 && !shown.contentEquals(number.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // Confirms the record came from a GET for this id.
        assertTrue(server.requests().contains("GET /order/logistic/" + id + "/get"));
        assertEquals(shown, number.getText().toString());
    }

    @Test
    public void aSharedOrdersLogsStayWhenItsLogsAreShownAgain() throws IOException, InterruptedException {
        SignedIn.as("bizgo", "123456");
        // A shared order with two log entries, the count the adapter must keep.
        long id = SignedIn.call(server, "/order/logistic/create",
                "{\"orderNo\":\"WL0002\",\"clientName\":\"Client A\",\"shared\":true,\"detailVO\":{\"goodsName\":\"Shoes\"},"
                        + "\"updateLog\":[{\"changeBrief\":\"one\"},{\"changeBrief\":\"two\"}]}")
                .getAsJsonObject("data").get("id").getAsLong();

        LocalLogisticsParam param = new LocalLogisticsParam(String.valueOf(id));
        param.setFromTag("list");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LogisticsDetailActivity.class)
                .putExtra("LocalLogisticsParam", param);
        LogisticsDetailActivity screen = Robolectric.buildActivity(LogisticsDetailActivity.class, intent).setup().get();
        // Waits until the first load has filled the log adapter.
        for (int i = 0; i < 100 && screen.viewBinding.logAdapter.getCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(2, screen.viewBinding.logAdapter.getCount());
        // Showing the logs again must neither duplicate them, giving 4, nor clear them, giving 0.
        screen.viewBinding.updateLogs();
        assertEquals(2, screen.viewBinding.logAdapter.getCount());
    }

    /** A booking saved without a status reads as one waiting: it opens, and can't be made a sales order yet. */
    @Test
    public void anOrderWithoutAStatusShowsAsWaiting() throws IOException, InterruptedException {
        SignedIn.as("alice", "secret1"); // her owner books through the market's logistics, so its orders may become sales orders
        long id = SignedIn.call(server, "/order/logistic/create",
                "{\"orderNo\":\"WL0003\",\"clientName\":\"Client A\",\"detailVO\":{\"goodsName\":\"Shoes\"}}")
                .getAsJsonObject("data").get("id").getAsLong();
        // Sets the status to null explicitly after creation.
        SignedIn.call(server, "/order/logistic/update", "{\"id\":" + id + ",\"orderStatus\":null}");

        LocalLogisticsParam param = new LocalLogisticsParam(String.valueOf(id));
        param.setFromTag("list");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LogisticsDetailActivity.class)
                .putExtra("LocalLogisticsParam", param);
        LogisticsDetailActivity screen = Robolectric.buildActivity(LogisticsDetailActivity.class, intent).setup().get();
        TextView number = screen.findViewById(R.id.tv_logistic_order_number);
        for (int i = 0; i < 100 && !number.getText().toString().endsWith("WL0003"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // One more idle after the number shows, so any work still posted runs before the convert
        // action's visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(number.getText().toString().endsWith("WL0003"));
        assertEquals(View.GONE, screen.findViewById(R.id.logistic_detail_convert_sales).getVisibility());
    }
}
