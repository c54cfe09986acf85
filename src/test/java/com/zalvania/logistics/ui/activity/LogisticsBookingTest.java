package com.zalvania.logistics.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.google.gson.JsonObject;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.common.bean.UserInfoVO;
import com.zalvania.logistics.R;
import com.zalvania.logistics.bean.LocalLogisticsParam;

import devserver.AppDriver;
import devserver.DevServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;

/** Booking a delivery for a sales order: the last booking's defaults, a freight line and its fee, then the save. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class LogisticsBookingTest {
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
    public void aSalesOrdersDeliveryIsBookedWithTheLastBookingsDefaultsAndTheLinesFee() throws IOException, InterruptedException {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        SignedIn.as("bizgo", "123456");
        SignedIn.call(server, "/order/logistic/create", "{\"clientId\":21,\"detailVO\":{\"goodsName\":\"Shoes\",\"consignor\":\"Demo Trading Co.\","
                + "\"consignorContactNo\":\"0571-8800\",\"consignee\":\"Li Lei\",\"consigneeContactNo\":\"13900000001\","
                + "\"delyAddressVO\":{\"id\":5,\"province\":\"Zhejiang\",\"city\":\"Hangzhou\",\"addressDetail\":\"1 Main St\"}}}");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));

        // as a sales order's logistics row opens it (ProDetailOrderLogisticsVBinding.openLogisticsDetail)
        AddressVO shop = new AddressVO();
        shop.setId(6L);
        shop.setProvince("Zhejiang");
        shop.setCity("Ningbo");
        shop.setAddressDetail("8 Harbour Rd");
        UserInfoVO person = new UserInfoVO();
        person.setName("Li Lei");
        person.setTelephone("13900000001");
        ClientInfoVO client = new ClientInfoVO();
        client.setId(21L);
        client.setAddressVOs(new ArrayList<>(Collections.singletonList(shop)));
        client.setUserInfoVO(person);
        LocalLogisticsParam param = new LocalLogisticsParam();
        param.setDelyWay("ydcfoLogistic");
        param.setSalesOrderNumber("XS202612010001");
        param.setClientInfoVO(client);
        param.setFromTag("ProDetailOrderLogisticsVBinding");
        param.setTotalBox(new BigDecimal(3));
        param.setTotalWeight(new BigDecimal("12.5"));
        param.setTotalVolume(BigDecimal.ZERO);
        param.setLogisticOrderIds(new ArrayList<>());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LogisticsDetailActivity.class).putExtra("LocalLogisticsParam", param);
        LogisticsDetailActivity screen = Robolectric.buildActivity(LogisticsDetailActivity.class, intent).setup().get();
        app.waitUntil(() -> server.requests().contains("POST /order/logistic/create/init"), 30000);
        app.waitFor(500);

        // the provider row lists the freight lines; the first is picked
        screen.findViewById(R.id.rl_logistics_dealer).performClick();
        ShadowActivity shadow = shadowOf(screen);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        SelectLogisticProviderActivity providers = Robolectric.buildActivity(SelectLogisticProviderActivity.class, pick.intent).setup().get();
        RecyclerView rows = providers.findViewById(R.id.rv_logistics_container);
        SignedIn.layOut(rows);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        providers.findViewById(R.id.tv_save).performClick();
        shadow.receiveResult(pick.intent, shadowOf(providers).getResultCode(), shadowOf(providers).getResultIntent());
        app.waitUntil(() -> server.requests().contains("POST /order/logistic/fee/query"), 30000);
        app.waitFor(500);

        screen.onDateTimeSelected("2026-12-16", "09:00-12:00"); // as the time picker hands it on
        screen.findViewById(R.id.tv_submit_order).performClick();
        String created = screen.getString(R.string.create_order_ok);
        app.waitUntil(() -> created.equals(app.toast()), 30000);
        assertEquals(created, app.toast());
        JsonObject booked = SignedIn.call(server, "/order/logistic/list", "{}").getAsJsonArray("data").get(1).getAsJsonObject();
        JsonObject detail = booked.getAsJsonObject("detailVO");
        assertEquals(711, booked.get("enterpriseSpeciallineId").getAsInt());
        assertEquals("25", booked.get("totalAmt").getAsString()); // 12.5 kg at the line's 2 a kg
        assertEquals("XS202612010001", booked.get("relateOrderNo").getAsString());
        assertEquals("Shoes", detail.get("goodsName").getAsString()); // the last booking's defaults
        assertEquals("0571-8800", detail.get("consignorContactNo").getAsString());
        assertEquals("Hangzhou", detail.getAsJsonObject("delyAddressVO").get("city").getAsString());
        assertEquals("Ningbo", detail.getAsJsonObject("recvAddressVO").get("city").getAsString()); // the client's
        assertEquals("Li Lei", detail.get("consignee").getAsString());
    }
}
