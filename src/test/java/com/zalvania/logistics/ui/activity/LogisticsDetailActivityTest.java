package com.zalvania.logistics.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.login.notice.LoginRequestBuilder;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalvania.base.common.bean.crm.owner.UserTokenVO;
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
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;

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

    private static JsonObject post(String path, String json) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + "CXF/rs" + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            return JsonParser.parseString(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    @Test
    public void anOrderOpenedFromTheListShowsTheServersRecord() throws IOException, InterruptedException {
        JsonObject token = post("/direct/sys/user/token/get", "{\"username\":\"bizgo\",\"password\":\"123456\"}")
                .getAsJsonObject("data");
        LoginRequestBuilder.saveLoginSession(RuntimeEnvironment.getApplication(), new Gson().fromJson(token, UserTokenVO.class));
        long id = post("/order/logistic/create?access_token=" + token.get("access_token").getAsString(),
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
        for (int i = 0; i < 100 && !shown.contentEquals(number.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(server.requests().contains("GET /order/logistic/" + id + "/get"));
        assertEquals(shown, number.getText().toString());
    }
}
