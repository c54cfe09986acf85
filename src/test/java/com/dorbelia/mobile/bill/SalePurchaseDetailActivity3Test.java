package com.dorbelia.mobile.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MyApplication;

import devserver.DevServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The bill screen of a saved sales order: it asks the server for the order and shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class SalePurchaseDetailActivity3Test {
    private DevServer server;

    @Before
    public void setUp() throws Exception {
        server = DevServer.start();
        com.dorbelia.mobile.SignedIn.as("bizgo", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
        com.zalvania.base.common.bean.crm.owner.OwnerVO.setOwnerVO(null);
        com.dorbelia.mobile.session2.PrintDataManager.getInstance().setOrder(null);
    }

    @Test
    public void savedSalesOrderIsLoadedFromTheServer() throws Exception {
        String id = com.dorbelia.mobile.SignedIn.call(server, "/order/sales/create", "{\"orderNumber\":\"XS202612150001\",\"orderType\":\"sales\",\"clientId\":7,"
                + "\"details\":[{\"prodId\":11,\"localUseQty\":3,\"unitPrice\":2.5}]}").getAsJsonObject("data").get("id").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SalePurchaseDetailActivity3.class)
                .putExtra("orderId", id).putExtra("orderType", "sales");
        SalePurchaseDetailActivity3 bill = Robolectric.buildActivity(SalePurchaseDetailActivity3.class, intent).setup().get();
        for (int i = 0; i < 100 && bill.dataModel.orderDetailVo == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(server.requests().toString(), server.requests().toString().contains("/order/sales/" + id + "/get"));
        assertEquals("XS202612150001", bill.dataModel.orderDetailVo.getOrderNumber());
        assertEquals(1, bill.dataModel.orderDetailVo.getDetails().size());
        assertEquals(bill.getString(R.string.str_sales_order_detail), ((TextView) bill.findViewById(R.id.title_txt)).getText().toString());
    }
}
