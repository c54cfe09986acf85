/*
 * Opens SelectOtherAmtActivity3 with the extras a bill screen gives, against a DevServer shared by
 * the class, and works its list of amount types loaded from that server. The tests tick, edit,
 * add, delete and save types through the toolbar. Each test signs in first in signIn. rows waits
 * for the list to fill and lays it out at a fixed 480x800 size so getChildAt returns real rows,
 * and save clicks the last toolbar view. Results are read from the result intent, the toasts and
 * the request log.
 */
package com.dorbelia.mobile.activity.comn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

import devserver.AppDriver;
import devserver.DevServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** The other amounts of an order, opened as the bill screens open it: types from the server, ticked, saved back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class SelectOtherAmtActivity3Test {
    private static DevServer server;
    /**
     * One driver per test instance, printing to standard output; here it is used only for waiting
     * and for reading toasts.
     */
    private final AppDriver app = new AppDriver(System.out);

    @BeforeClass
    public static void startServer() throws Exception {
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signIn() throws Exception {
        SignedIn.as("alice", "secret1");
    }

    /** The extras BillDetailActivity.openOtherAmt gives. */
    private SelectOtherAmtActivity3 open(List<PaymentProxyVO> held) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("otherAmtList", (Serializable) held);
        // Starts from a total of 0 paid as selfPay; the first test expects selfPay on every saved
        // payment.
        bundle.putString("otherAmt", "0");
        bundle.putString("payBy", "selfPay");
        bundle.putBoolean("isReceiveOrder", true);
        bundle.putBoolean("numAfterSaveFlag", true);
        bundle.putString("orderId", "42");
        return Robolectric.buildActivity(SelectOtherAmtActivity3.class, new Intent().putExtras(bundle)).setup().get();
    }

    private RecyclerView rows(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_other_type);
        // The wait's result is ignored: if the list never fills, the later getChildAt calls return
        // null and the test fails there.
        app.waitUntil(() -> list.getAdapter().getItemCount() > 0, 30000);
        // A RecyclerView creates no child views until it is measured and laid out, so without
        // these two calls getChildAt(0) would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private static void save(SelectOtherAmtActivity3 screen) throws Exception {
        // Takes the last view in the toolbar's right area as the save action.
        ViewGroup menus = ((BaseToolbar) screen.findViewById(R.id.toolbar)).getRightView();
        SignedIn.click(menus.getChildAt(menus.getChildCount() - 1));
    }

    private static String total(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_total_amt)).getText().toString();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aHeldPaymentTicksItsTypeAndSavingHandsThePaymentsBack() throws Exception {
        PaymentProxyVO held = new PaymentProxyVO();
        held.setAmtTypeId(601L);
        held.setAmt(new BigDecimal("12.5"));
        held.setPayWayId(1L);
        held.setPayWay("Cash");
        List<PaymentProxyVO> payments = new ArrayList<>();
        payments.add(held);
        SelectOtherAmtActivity3 screen = open(payments);
        // The server lists two types; the held type 601 is one of them and comes back named
        // Freight.
        assertEquals(2, rows(screen).getAdapter().getItemCount());
        // 12.5 is shown with two decimals, so the total must end in 12.50; endsWith allows for any
        // text in front of the number.
        assertTrue(total(screen), total(screen).endsWith("12.50"));

        save(screen);

        Intent back = shadowOf(screen).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The total goes back as a string in amt, again with two decimals.
        assertEquals("12.50", back.getStringExtra("amt"));
        List<PaymentProxyVO> saved = (List<PaymentProxyVO>) back.getSerializableExtra("otherAmtList");
        // Only the held, ticked type is returned; the other row stays out of the result.
        assertEquals(1, saved.size());
        assertEquals("Freight", saved.get(0).getAmtTypeName());
        assertEquals("Cash", saved.get(0).getPayWay());
        assertEquals("selfPay", saved.get(0).getPayBy());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void editingAHeldTypeKeepsItsPaymentId() throws Exception {
        PaymentProxyVO held = new PaymentProxyVO();
        held.setAmtTypeId(601L);
        held.setAmt(new BigDecimal("12.5"));
        held.setPaymentId(77L);
        held.setPayWayId(1L);
        held.setPayWay("Cash");
        List<PaymentProxyVO> payments = new ArrayList<>();
        payments.add(held);
        SelectOtherAmtActivity3 screen = open(payments);
        RecyclerView list = rows(screen);

        // Row 0 is the held type 601 here, so its edit dialog changes the held payment.
        SignedIn.click(list.getChildAt(0).findViewById(R.id.tv_edit));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_amt)).setText("20");
        SignedIn.click(dialog.findViewById(R.id.bt_positive));
        // The edit counts as applied once the total reads 20.00; if it never does, the request log
        // is printed.
        assertTrue(server.requests().toString(), app.waitUntil(() -> total(screen).endsWith("20.00"), 30000));
        save(screen);

        List<PaymentProxyVO> saved = (List<PaymentProxyVO>) shadowOf(screen).getResultIntent().getSerializableExtra("otherAmtList");
        assertEquals(1, saved.size());
        // The edited payment must keep the payment id 77 it came in with.
        assertEquals(Long.valueOf(77L), saved.get(0).getPaymentId());
    }

    @Test
    public void aNewTypeNeedsANameAndIsSavedOnTheServerAndTickedWithItsAmount() throws Exception {
        SelectOtherAmtActivity3 screen = open(new ArrayList<PaymentProxyVO>());
        RecyclerView list = rows(screen);
        int before = list.getAdapter().getItemCount();

        SignedIn.click(screen.findViewById(R.id.iv_pay_type_add));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with no type name must only show the hint toast, leaving the dialog open for
        // the fields set next.
        SignedIn.click(dialog.findViewById(R.id.bt_positive));
        assertEquals(screen.getString(R.string.other_typ_hint), ShadowToast.getTextOfLatestToast());
        ((TextView) dialog.findViewById(R.id.et_amt_type)).setText("Loading");
        ((TextView) dialog.findViewById(R.id.et_amt)).setText("8");
        SignedIn.click(dialog.findViewById(R.id.bt_positive));

        // The new type must appear as one more row, which happens only after the server saves it.
        assertTrue(server.requests().toString(), app.waitUntil(() -> list.getAdapter().getItemCount() == before + 1, 30000));
        assertTrue(server.requests().contains("POST /sys/nonprodamt/type/save"));
        // The new type is ticked with its amount of 8, so the total must end in 8.00.
        assertTrue(total(screen), total(screen).endsWith("8.00"));
    }

    @Test
    public void aTickedTypeWithoutAmountKeepsTheScreenOpen() throws Exception {
        SelectOtherAmtActivity3 screen = open(new ArrayList<PaymentProxyVO>());
        RecyclerView list = rows(screen);
        TextView payWay = screen.findViewById(R.id.tv_other_pay_way);
        // Waits for the pay way to read Cash before saving, so the failure below comes only from
        // the missing amount.
        assertTrue(payWay.getText() + " " + server.requests(), app.waitUntil(() -> "Cash".equals(payWay.getText().toString()), 30000));

        // Nothing is held in this test, so ticking row 1 leaves a ticked type with no amount.
        SignedIn.click(list.getChildAt(1).findViewById(R.id.iv_type_check));
        save(screen);

        assertEquals(screen.getString(R.string.other_amt_select), ShadowToast.getTextOfLatestToast());
        // The screen must stay open after the warning toast.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aTypeInUseIsKeptAndAnUnusedOneIsDeletedOnTheServer() throws Exception {
        // Seeds an extra type and a payment on type 601. The test then expects row 0 to be in use
        // and the last row to be free to delete.
        SignedIn.call(server, "/sys/nonprodamt/type/save", "{\"addList\":[{\"amtTypeName\":\"Unused\"}]}");
        SignedIn.call(server, "/payment/alone/save", "{\"paymentProxyVOList\":[{\"amtTypeId\":601,\"amt\":5}]}");
        SelectOtherAmtActivity3 screen = open(new ArrayList<PaymentProxyVO>());
        RecyclerView list = rows(screen);
        int before = list.getAdapter().getItemCount();

        SignedIn.click(list.getChildAt(0).findViewById(R.id.tv_delete));
        SignedIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        // Deleting the type in use must show not_delete.
        assertTrue(server.requests().toString(), app.waitUntil(() -> screen.getString(R.string.not_delete).equals(app.toast()), 30000));

        SignedIn.click(list.getChildAt(before - 1).findViewById(R.id.tv_delete));
        SignedIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        // The free type is removed, so the list shrinks by one once the server answers.
        assertTrue(server.requests().toString(), app.waitUntil(() -> list.getAdapter().getItemCount() == before - 1, 30000));
        assertEquals(screen.getString(R.string.delete_ok), app.toast());
        // The server's own list must shrink by one too, so the delete took place there and not
        // only on the screen.
        assertEquals(before - 1, SignedIn.call(server, "/sys/nonprodamt/type/list", "{}").getAsJsonArray("data").size());
    }
}
