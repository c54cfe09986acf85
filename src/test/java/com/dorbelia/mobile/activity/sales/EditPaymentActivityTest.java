/*
 * Saves one payment of 30 for sales order 501 through the server, then opens the payment edit
 * screen the way the order screen does. The order, an empty payment list, the permission and the
 * saved payment go into the TransferStore, and the edit flag, position 0 and unpaid amount go into
 * the intent. Once the screen shows 30.00, the test deletes through the confirmation dialog. It
 * then expects the delete toast and no payments left on the server. The server is shared by the
 * class.
 */
package com.dorbelia.mobile.activity.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.bean.local.LocalOrderPermission;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyListVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.google.gson.Gson;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.transfer.TransferStore;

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
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** A saved order's payment, opened for editing from the order's amounts ("editPay"), and deleted on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class EditPaymentActivityTest {
    private static DevServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aSavedPaymentIsDeletedOnTheServer() throws Exception {
        SignedIn.as("bizgo", "123456");
        // The first element of the save's data array is the stored payment with the fields the
        // server filled in; it is turned back into JSON text and parsed into a PaymentProxyVO.
        String saved = SignedIn.call(server, "/payment/alone/save", "{\"paymentProxyVOList\":[{\"orderId\":501,\"orderType\":\"sales\","
                + "\"amt\":30,\"payDate\":\"2026-12-01 10:00:00\",\"payWayId\":1,\"payWay\":\"Cash\"}]}").getAsJsonArray("data").get(0).toString();
        List<PaymentProxyVO> payments = new ArrayList<>();
        payments.add(new Gson().fromJson(saved, PaymentProxyVO.class));
        OrderVO order = new OrderVO();
        order.setId(501L);
        order.setOrderType("sales");
        LocalOrderPermission permission = new LocalOrderPermission();
        // The permission takes the preferences of the owner set by signing in above.
        permission.setPreferencesVO(OwnerVO.getOwnerVO().getPreferencesVO());
        // what the order screen hands on before it opens the payment (BillDetailActivity, "editPay")
        TransferStore.obtain(true).put(order).put(new PaymentProxyListVO()).put(permission).put(payments);
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), EditPaymentActivity.class)
                .putExtra("flag", "edit").putExtra("pos", 0).putExtra("unPaidAmt", "0");
        AppDriver app = new AppDriver(System.out);
        EditPaymentActivity screen = Robolectric.buildActivity(EditPaymentActivity.class, edit).setup().get();
        // The amount of 30 is shown with two decimals, and seeing it means the screen has bound
        // the payment.
        assertTrue(app.waitUntil(() -> "30.00".equals(((android.widget.TextView) screen.findViewById(R.id.tv_amt)).getText().toString()), 30000));

        SignedIn.click(screen.findViewById(R.id.btn_delete));
        // The delete asks for confirmation; btn_sure on the most recent dialog confirms it.
        SignedIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));

        assertTrue(server.requests().toString(), app.waitUntil(() -> screen.getString(R.string.delete_ok).equals(app.toast()), 30000));
        // An empty list means no payment remains on the server after the delete.
        assertEquals(0, SignedIn.call(server, "/payment/alone/list", "{}").getAsJsonArray("data").size());
    }
}
