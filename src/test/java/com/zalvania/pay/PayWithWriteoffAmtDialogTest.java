package com.zalvania.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alipay.sdk.app.PayTask;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.bill.WMSPaymentDetailActivity;
import com.dorbelia.mobile.wms.WMSBillListActivity;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;

import devserver.AppDriver;
import devserver.DevServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.List;

/**
 * Paying cloud warehouse bills from the bill list (batch mode, the bills ticked, "pay"): the pay dialog takes the
 * shipper's advance balance at the warehouse off the bills it may settle (SimplePayComponent creates the WMS payment
 * order, signs it and hands it to the payment app). The seed: north warehouse (advance 50) bills of 70 and a payment
 * entry of 30 (type 11, never settled from the advance), south warehouse (advance 100) a bill of 40.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class PayWithWriteoffAmtDialogTest {
    private static DevServer server;
    private AppDriver app;
    private ListView list;

    @BeforeClass
    public static void startServer() throws IOException {
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signIn() throws Exception {
        SignedIn.as("cszh", "123456");
        // an owner that keeps its goods in the cloud warehouse (the WMS house's owner, whose bills these are)
        OwnerVO.getOwnerVO().getOwnerMZServiceVO().setMzWmsHouseFlag(true);
        app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
    }

    @After
    public void cancelledAgain() {
        PayTask.setResultForTest(null);
        OwnerVO.getOwnerVO().getOwnerMZServiceVO().setMzWmsHouseFlag(false);
    }

    private ListView list() {
        try {
            return (ListView) app.view("lv_data");
        } catch (IllegalArgumentException notYet) {
            return null;
        }
    }

    /** Opens the bill list in batch mode, ticks the bills of the given rows as a person ticks their boxes, asks to pay them. */
    private void pay(int... rows) {
        app.open(WMSBillListActivity.class.getName());
        app.click("iv_income_expense_more");
        assertTrue(app.waitUntil(() -> (list = list()) != null && list.getAdapter().getCount() == 3, 30000));
        for (int row : rows) {
            ((CheckBox) list.getAdapter().getView(row, null, list).findViewById(R.id.wms_item_check)).setChecked(true);
        }
        app.click("wms_bill_pay");
    }

    private boolean payDialogShown() {
        for (Fragment fragment : ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PayWithWriteoffAmtDialog && ((PayWithWriteoffAmtDialog) fragment).getDialog().isShowing()) {
                return true;
            }
        }
        return false;
    }

    private String text(String id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    private boolean advanceShown(String amount) {
        try {
            return text("tv_writeoff_amt_total").endsWith(amount);
        } catch (IllegalArgumentException notYet) {
            return false;
        }
    }

    /** Alipay: the payment order and its sign go to the server, the payment app answers cancelled: nothing is paid. */
    @Test
    public void billsPaidByAlipayStayUnpaid() {
        pay(0, 1);
        assertTrue(app.waitUntil(() -> advanceShown("50.00"), 30000));
        app.click("w_checkbox");
        // 50 of the advance settles the bill of 70; the payment entry of 30 is paid in full
        assertTrue(text("tv_writeoff_amt").endsWith("50.00"));
        assertTrue(text("tv_pay_amt").endsWith("50.00"));
        ((RadioButton) app.view("rb_alipay")).setChecked(true);
        int before = server.requests().size();
        app.click("btn_pay_confirm");
        String fail = app.application().getString(R.string.pay_fail);
        assertTrue(app.waitUntil(() -> fail.equals(app.toast()), 30000));
        List<String> calls = server.requests().subList(before, server.requests().size());
        assertTrue(calls.toString(), calls.contains("POST /wms/xs/payment/order/create")
                && calls.contains("PUT /wms/xs/payment/sign"));
        assertFalse(calls.contains("PUT /wms/xs/payment/status/get"));
        // with the advance in play the failed payment still closes the dialog and reloads the list
        assertTrue(app.waitUntil(() -> !payDialogShown(), 30000));
    }

    /** The payment app's own "paid" does not count: the server's status (still paying) decides. */
    @Test
    public void onlyTheServersStatusCountsAsPaid() {
        PayTask.setResultForTest("9000");
        pay(2);
        assertTrue(app.waitUntil(() -> advanceShown("100.00"), 30000));
        ((RadioButton) app.view("rb_alipay")).setChecked(true);
        app.click("btn_pay_confirm");
        String paying = app.application().getString(R.string.wms_bill_is_paying_tip);
        assertTrue(app.waitUntil(() -> paying.equals(app.toast()), 30000));
        assertTrue(server.requests().contains("PUT /wms/xs/payment/status/get"));
    }

    /** An advance that covers the bills: no pay way is asked, the payment order alone settles them. */
    @Test
    public void anAdvanceThatCoversTheBillsNeedsNoPayment() {
        pay(2);
        assertTrue(app.waitUntil(() -> advanceShown("100.00"), 30000));
        app.click("w_checkbox");
        assertEquals(View.GONE, app.view("lay_dialog_select_pay").getVisibility());
        int before = server.requests().size();
        app.click("btn_pay_confirm");
        String paid = app.application().getString(R.string.paid_ok);
        assertTrue(app.waitUntil(() -> paid.equals(app.toast()), 30000));
        List<String> calls = server.requests().subList(before, server.requests().size());
        assertTrue(calls.toString(), calls.contains("POST /wms/xs/payment/order/create") && !calls.contains("PUT /wms/xs/payment/sign"));
    }

    /**
     * A payment entry (opened from the list as WMSPaymentDetailActivity.start does) is paid in full: the advance is not
     * asked for; a failed payment without it keeps the dialog open for another try.
     */
    @Test
    public void aPaymentEntryIsPaidWithoutTheAdvance() {
        int before = server.requests().size();
        app.open(WMSPaymentDetailActivity.class.getName(), "orderId=802");
        // the pay button takes taps once the entry has loaded
        assertTrue(app.waitUntil(() -> {
            app.click("tv_submit");
            return app.dialog() != null;
        }, 30000));
        assertTrue(text("tv_total_amount").endsWith("30.00"));
        assertEquals(View.GONE, app.view("ll_write_off").getVisibility());
        ((RadioButton) app.view("rb_alipay")).setChecked(true);
        app.click("btn_pay_confirm");
        String fail = app.application().getString(R.string.pay_fail);
        assertTrue(app.waitUntil(() -> fail.equals(app.toast()), 30000));
        app.waitFor(1000);
        assertTrue(payDialogShown());
        List<String> calls = server.requests().subList(before, server.requests().size());
        assertFalse(calls.toString(), calls.stream().anyMatch(call -> call.contains("/advanceAmount/")));
    }

    /** Bills of two warehouses are not paid together. */
    @Test
    public void billsOfTwoWarehousesAreNotPaidTogether() {
        pay(0, 2);
        assertEquals(app.application().getString(R.string.pls_select_order_from_same_owner), app.toast());
        assertNull(app.dialog());
    }
}
