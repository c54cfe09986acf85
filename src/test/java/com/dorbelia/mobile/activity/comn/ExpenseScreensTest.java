/*
 * Tests the expense screen and its detail, which take their payments from TransferStore rather
 * than from the intent. Each test fills the store through getInstance(true), builds a screen
 * through Robolectric, and reads any result back through getInstance(false). An unsaved payment,
 * with a null payment id, goes back to the order through the store with RESULT_OK and no server
 * call. A saved payment is sent to the DevServer's update endpoint. Every test signs in first.
 */
package com.dorbelia.mobile.activity.comn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.zalvania.base.transfer.TransferStore;

import devserver.DevServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

/** The expense screens: the first payment of an order's expense, its detail, and saving it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ExpenseScreensTest {
    private static DevServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Runs before every test, so each screen opens with a session.
     */
    @Before
    public void signIn() throws Exception {
        SignedIn.as("alice", "secret1");
    }

    /**
     * A payment with fixed date, way, number and amount 12.5; the tests pass a null paymentId for
     * the unsaved case and 77 for the saved one.
     */
    private static PaymentProxyVO payment(Long paymentId) {
        PaymentProxyVO payment = new PaymentProxyVO();
        payment.setPaymentId(paymentId);
        payment.setPayDate("2026-12-01 10:30:00");
        payment.setPayWay("Cash");
        payment.setOrderNumber("FK202612010001");
        payment.setAmt(new BigDecimal("12.5"));
        return payment;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theExpenseShowsTheFirstPaymentAndItsRowOpensTheDetail() throws Exception {
        // The list is put in the store before the screen is built, since the assertions read it
        // straight after setup.
        TransferStore.getInstance(true).putData(Collections.singletonList(payment(null)));
        Intent intent = new Intent().putExtra("expense", "12.50").putExtra("branchId", 7L)
                .putExtra("orderId", "42").putExtra("orderType", "sales").putExtra("clientId", 5L);
        Activity expense = Robolectric.buildActivity(ExpenseActivity.class, intent).setup().get();

        // The stored 2026-12-01 10:30:00 is shown as its date part only.
        assertEquals("2026-12-01", text(expense, R.id.tv_date));
        assertEquals("Cash", text(expense, R.id.tv_pay_way));
        assertEquals("12.50", text(expense, R.id.tv_expense));
        assertEquals("FK202612010001", text(expense, R.id.tv_number));

        // Tapping the expense row starts the detail; the assertions below check which extras it
        // forwards.
        SignedIn.click(expense.findViewById(R.id.ll_expense));
        Intent detail = shadowOf(expense).getNextStartedActivity();
        assertEquals(ExpenseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(7L, detail.getLongExtra("branchId", 0));
        // the detail stamps an unsaved payment with the order it belongs to
        assertEquals("42", detail.getStringExtra("orderId"));
        assertEquals("sales", detail.getStringExtra("orderType"));
        assertEquals(5L, detail.getLongExtra("clientId", 0));
        // The one payment is still in the store after the tap.
        assertEquals(1, TransferStore.getInstance(false).getDataList(PaymentProxyVO.class).size());
    }

    @Test
    public void anUnsavedPaymentGoesBackToTheOrderWithTheRemark() throws Exception {
        TransferStore.getInstance(true).putData(Collections.singletonList(payment(null)));
        Intent intent = new Intent().putExtra("branchId", 7L).putExtra("orderId", "42").putExtra("orderType", "sales");
        ActivityController<ExpenseDetailActivity> controller = Robolectric.buildActivity(ExpenseDetailActivity.class, intent).setup();
        ExpenseDetailActivity detail = controller.get();
        // The amount 12.5 is shown with two decimals as 12.50.
        assertEquals("12.50", text(detail, R.id.tv_amt));

        ((EditText) detail.findViewById(R.id.edit_remark)).setText("taxi");
        SignedIn.click(detail.findViewById(R.id.ll_submit));

        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        List<PaymentProxyVO> back = TransferStore.getInstance(false).getDataList(PaymentProxyVO.class);
        assertEquals("taxi", back.get(0).getRemark());
        // The intent's orderId string 42 comes back as a Long on the payment, and branchId 7 as
        // its order branch id.
        assertEquals(Long.valueOf(42), back.get(0).getOrderId());
        assertEquals(Long.valueOf(7), back.get(0).getOrderBranchId());
        // No update call is made: an unsaved payment is only handed back.
        assertTrue(server.requests().toString(), !server.requests().toString().contains("/payment/alone/update"));
    }

    @Test
    public void aPaymentEnteredOnAnEmptyDetailGoesBackToTheOrder() throws Exception {
        // Nothing is put after getInstance(true), so the detail opens with no payment.
        TransferStore.getInstance(true);
        Intent intent = new Intent().putExtra("branchId", 7L).putExtra("orderId", "42").putExtra("orderType", "sales");
        ExpenseDetailActivity detail = Robolectric.buildActivity(ExpenseDetailActivity.class, intent).setup().get();

        ((EditText) detail.findViewById(R.id.edit_remark)).setText("taxi");
        SignedIn.click(detail.findViewById(R.id.ll_submit));

        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        List<PaymentProxyVO> back = TransferStore.getInstance(false).getDataList(PaymentProxyVO.class);
        // Exactly one payment comes back, built from what was entered on the empty detail.
        assertEquals(1, back.size());
        assertEquals("taxi", back.get(0).getRemark());
    }

    @Test
    public void aSavedPaymentIsUpdatedOnTheServer() throws Exception {
        TransferStore.getInstance(true).putData(Collections.singletonList(payment(77L)));
        ExpenseDetailActivity detail = Robolectric.buildActivity(ExpenseDetailActivity.class, new Intent().putExtra("branchId", 7L)).setup().get();

        ((EditText) detail.findViewById(R.id.edit_remark)).setText("parking");
        SignedIn.click(detail.findViewById(R.id.ll_submit));
        // Up to 15 rounds of settle, each about 2 s of 20 ms sleeps and looper idles, so about 30
        // s at most; the loop stops as soon as the detail finishes.
        for (int i = 0; i < 15 && !detail.isFinishing(); i++) {
            SignedIn.settle();
        }

        assertTrue(server.requests().toString(), server.requests().contains("POST /payment/alone/update"));
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // After the update the store holds the payment with its new remark.
        assertEquals("parking", TransferStore.getInstance(false).getDataList(PaymentProxyVO.class).get(0).getRemark());
    }
}
