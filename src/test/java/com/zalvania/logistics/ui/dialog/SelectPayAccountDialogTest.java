/*
 * Checks the pay-all dialog of the logistics order list against a DevServer shared by the class.
 * The test seeds two orders and one voucher, opens the list through AppDriver and presses pay-all.
 * It then waits for the SelectPayAccountDialog and reads its to-pay amount. Next it opens the
 * coupon screen from the dialog's coupon row, marks the voucher used and submits. Robolectric does
 * not deliver that screen's result on its own, so the test captures the request intent and relays
 * the result to the list by hand before reading the new amounts.
 */
package com.zalvania.logistics.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.activity.me.logistics.LogisticsListOrderActivity;
import com.zalvania.logistics.R;
import com.zalvania.logistics.ui.activity.LogisticsCouponActivity;

import devserver.AppDriver;
import devserver.DevServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** Paying all unpaid bookings from the logistics list: the debt, a voucher picked on the coupon screen, what is left. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class SelectPayAccountDialogTest {
    /**
     * Started once before the tests and stopped after them, so seeded orders and vouchers live on
     * the same server throughout.
     */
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
     * Depth-first search that returns the first TextView whose text equals the given string, or
     * null when none does; contentEquals compares the CharSequence's characters, so a styled text
     * still matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The loop condition checks instanceof on each pass, so a view that is not a group has no
        // children searched.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** An "ordinary" voucher takes at most half the debt off: 60 against 100 leaves 50 to pay. */
    @Test
    public void anOrdinaryVoucherTakesAtMostHalfTheDebt() throws Exception {
        // Signs in before the seeding calls and before the list screen opens.
        SignedIn.as("bizgo", "123456");
        // The two orders, 30 and 70, make a debt of 100, which is the amount checked right after
        // the dialog opens.
        SignedIn.call(server, "/order/logistic/create", "{\"orderNo\":\"WL0101\",\"estimateAmtByFormula\":30}");
        SignedIn.call(server, "/order/logistic/create", "{\"orderNo\":\"WL0102\",\"estimateAmtByFormula\":70}");
        // One voucher of 60 of type "ordinary"; against a debt of 100 it may take off at most 100
        // / 2 = 50, so 50 stays to pay rather than 40.
        SignedIn.call(server, "/bss/voucher/create", "[{\"voucherCode\":\"V60\",\"type\":\"ordinary\",\"amount\":60,\"status\":\"AVAILABLE\","
                + "\"useRange\":\"WL\",\"voucherAvailable\":false,\"voucherSelected\":false,\"startTime\":\"2026-12-01 00:00:00\","
                + "\"endTime\":\"2027-01-31 00:00:00\"}]");
        // The driver's log goes to a discarded in-memory stream.
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        Activity list = app.open(LogisticsListOrderActivity.class.getName());
        // Lets the list load before its pay-all button is searched for by text.
        app.waitFor(500);
        SignedIn.click(withText(list.getWindow().getDecorView(), list.getString(R.string.str_list_all_pay)));
        // Waits until the dialog fragment exists and has a view, since getView is null until the
        // fragment has created it.
        app.waitUntil(() -> ((FragmentActivity) list).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof SelectPayAccountDialog && f.getView() != null), 30000);
        SelectPayAccountDialog dialog = (SelectPayAccountDialog) ((FragmentActivity) list).getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof SelectPayAccountDialog).findFirst().get();
        TextView toPay = dialog.getView().findViewById(R.id.dialog_select_pay_account_actually);
        // Passing the shown text as the message puts it in the failure report; endsWith allows for
        // any prefix before the amount.
        assertTrue(toPay.getText().toString(), toPay.getText().toString().endsWith("100.00"));

        // the coupon screen, as the dialog's coupon row opens it (the driver opens what is started)
        TextView coupons = dialog.getView().findViewById(R.id.dialog_select_pay_account_available_coupons);
        // Waits for the coupon row to become visible before clicking it.
        app.waitUntil(() -> coupons.getVisibility() == View.VISIBLE, 30000);
        SignedIn.click(coupons);
        // Keeps the intent the list started for a result, so the coupon screen's answer can be
        // routed back to that request.
        ShadowActivity.IntentForResult pick = shadowOf(list).getNextStartedActivityForResult();
        // Waits until the driver's current screen is the coupon screen with exactly one row, the
        // single seeded voucher.
        app.waitUntil(() -> app.current() instanceof LogisticsCouponActivity
                && ((RecyclerView) app.current().findViewById(R.id.recyclerview)).getAdapter().getItemCount() == 1, 30000);
        Activity couponScreen = app.current();
        RecyclerView rows = couponScreen.findViewById(R.id.recyclerview);
        // Lays the rows out so the holder at position 0 exists before its use button is clicked.
        SignedIn.layOut(rows);
        SignedIn.click(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lay_dialog_select_pay_account_item_use));
        String used = couponScreen.getString(R.string.dialog_select_pay_account_item_used);
        // Waits until no layout is pending and row 0's label reads the "used" string, which shows
        // the pick was applied before submitting.
        app.waitUntil(() -> !rows.isLayoutRequested() && used.contentEquals(((TextView) rows.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.dialog_select_pay_account_item_use)).getText()), 30000);
        SignedIn.click(couponScreen.findViewById(R.id.ll_submit));
        assertTrue(couponScreen.isFinishing());
        // Hands the coupon screen's result code and intent to the list as the answer to the
        // captured request.
        shadowOf(list).receiveResult(pick.intent, shadowOf(couponScreen).getResultCode(), shadowOf(couponScreen).getResultIntent());

        // 100 − min(60, 50) = 50, so both the to-pay text and the coupon row must end with 50.00.
        assertTrue(toPay.getText().toString(), toPay.getText().toString().endsWith("50.00"));
        assertTrue(coupons.getText().toString(), coupons.getText().toString().endsWith("50.00"));
    }
}
