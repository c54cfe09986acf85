package com.dorbelia.mobile.activity.fee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.me.PayWayListActivity;
import com.dorbelia.mobile.fragment.fee.ExpensePaymentListFragment;
import com.dorbelia.mobile.fragment.fee.InterchangeFeeFragment;
import com.dorbelia.mobile.fragment.fee.InterturnFeeListFragment;
import com.zalvania.base.common.bean.sys.CashFlowVO;
import com.zalvania.base.common.bean.sys.PayWayVO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import devserver.AppDriver;
import devserver.DevServer;

/** An expense is entered as a person enters it and reopens as saved. */
@RunWith(RobolectricTestRunner.class)
public class FeeActivityTest {
    private static DevServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The saved expense opens on its detail page with the pay way it was paid by. */
    @Test
    public void aSavedExpenseShowsItsPayWay() throws Exception {
        SignedIn.as("alice", "secret1");
        AppDriver app = new AppDriver(System.out);
        app.open(FeeActivity.class.getName(), "cashFlowType=expensePayment");
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /sys/cashFlow/category/detail/list"), 30000));
        app.type("et_amt", "12");
        app.click("rl_fee_type");
        assertTrue(app.waitUntil(() -> app.current() instanceof PayWayListActivity && ((ListView) app.view("lv_data")).getChildCount() > 0, 30000));
        app.tap("Bank transfer");
        assertTrue(app.waitUntil(() -> app.current() instanceof FeeActivity, 30000));
        app.click("tv_submit");
        assertTrue(app.waitUntil(() -> app.current() instanceof FeelistDetailActivity
                && "Bank transfer".contentEquals(((TextView) app.view("tv_fee_type")).getText()), 30000));
    }

    /** An interchange of 30 from cash to the bank, entered on its page, moves both pay ways' balances by 30; its detail shows them as they stood. */
    @Test
    public void anInterchangeMovesBothBalances() throws Exception {
        SignedIn.as("alice", "secret1");
        double cash = balance("Cash");
        double bank = balance("Bank transfer");
        AppDriver app = new AppDriver(System.out);
        FragmentActivity fees = (FragmentActivity) app.open(FeeActivity.class.getName(), "cashFlowType=expensePayment");
        app.click("last_button");
        app.click("layout_pay");
        assertTrue(app.waitUntil(() -> app.current() instanceof PayWayListActivity && ((ListView) app.view("lv_data")).getChildCount() > 0, 30000));
        app.tap("Cash");
        assertTrue(app.waitUntil(() -> app.current() == fees, 30000));
        app.click("layout_receive");
        assertTrue(app.waitUntil(() -> app.current() instanceof PayWayListActivity && ((ListView) app.view("lv_data")).getChildCount() > 0, 30000));
        app.tap("Bank transfer");
        assertTrue(app.waitUntil(() -> app.current() == fees, 30000));
        app.type("et_interchange_amt", "30");
        for (Fragment page : fees.getSupportFragmentManager().getFragments()) {
            if (page instanceof InterchangeFeeFragment) {
                SignedIn.click(page.getView().findViewById(R.id.tv_submit));
            }
        }
        assertTrue(app.waitUntil(() -> app.current() instanceof FeelistDetailActivity, 30000));
        // its detail shows both pay ways' balances as they stood before it
        assertTrue(app.waitUntil(() -> String.format(Locale.ROOT, "%.2f", cash).contentEquals(((TextView) app.view("tv_pay_balance")).getText())
                && String.format(Locale.ROOT, "%.2f", bank).contentEquals(((TextView) app.view("tv_receive_balance")).getText()), 30000));
        assertEquals(cash - 30, balance("Cash"), 0.001);
        assertEquals(bank + 30, balance("Bank transfer"), 0.001);
    }

    /** An expense of 50 paid in cash, entered on its page, takes 50 off the cash balance, as the capital flow counts it (it stayed). */
    @Test
    public void anExpenseLowersItsPayWaysBalance() throws Exception {
        SignedIn.as("alice", "secret1");
        double cash = balance("Cash");
        AppDriver app = new AppDriver(System.out);
        app.open(FeeActivity.class.getName(), "cashFlowType=expensePayment");
        app.type("et_amt", "50");
        app.click("rl_fee_type");
        assertTrue(app.waitUntil(() -> app.current() instanceof PayWayListActivity && ((ListView) app.view("lv_data")).getChildCount() > 0, 30000));
        app.tap("Cash");
        assertTrue(app.waitUntil(() -> app.current() instanceof FeeActivity, 30000));
        app.click("tv_submit");
        assertTrue(app.waitUntil(() -> app.current() instanceof FeelistDetailActivity, 30000));
        assertEquals(cash - 50, balance("Cash"), 0.001);
    }

    /** An expense that the server sends without a branch opens on its detail page with its pay way. */
    @Test
    public void anExpenseWithoutABranchOpensItsDetail() throws Exception {
        SignedIn.as("alice", "secret1");
        long id = SignedIn.call(server, "/sys/cashFlow/create", "{\"cashFlowType\":\"expensePayment\",\"amt\":12,\"payWayId\":2,\"categoryId\":1,\"orderDate\":\"2026-12-15\"}")
                .getAsJsonObject("data").get("id").getAsLong();
        AppDriver app = new AppDriver(System.out);
        app.open(FeelistDetailActivity.class.getName(), "cashFlowId:long=" + id, "cashFlowType=expensePayment");
        assertTrue(app.waitUntil(() -> app.current() instanceof FeelistDetailActivity
                && "Bank transfer".contentEquals(((TextView) app.view("tv_fee_type")).getText()), 30000));
    }

    /** A detail page rebuilt from its saved state, as after a rotation, still prints from its popup. */
    @Test
    public void aRecreatedDetailPagePrints() throws Exception {
        SignedIn.as("alice", "secret1");
        long id = SignedIn.call(server, "/sys/cashFlow/create", "{\"cashFlowType\":\"expensePayment\",\"amt\":12,\"payWayId\":2,\"categoryId\":1,\"orderDate\":\"2026-12-15\"}")
                .getAsJsonObject("data").get("id").getAsLong();
        ActivityController<FeelistDetailActivity> detail = Robolectric.buildActivity(FeelistDetailActivity.class,
                new Intent().putExtra("cashFlowId", id).putExtra("cashFlowType", "expensePayment")).setup().recreate();
        View popup = LayoutInflater.from(detail.get()).inflate(R.layout.popu_window, null);
        detail.get().bindPopupButtons(popup);
        popup.findViewById(R.id.ll_print).performClick();
    }

    /** The balance of the pay way of that name, as the pay way list of the company settings shows it. */
    private static double balance(String name) {
        AppDriver app = new AppDriver(System.out);
        ListView ways = (ListView) app.open(PayWayListActivity.class.getName(), "CompanyAssistant=CompanyAssistant", "hideAmt:bool=false")
                .findViewById(R.id.lv_data);
        assertTrue(app.waitUntil(() -> ways.getAdapter() != null && ways.getAdapter().getCount() > 1, 30000));
        for (int i = 0; i < ways.getAdapter().getCount(); i++) {
            if (name.equals(((PayWayVO) ways.getAdapter().getItem(i)).getAccount())) {
                return ((PayWayVO) ways.getAdapter().getItem(i)).getAccountBalance().doubleValue();
            }
        }
        throw new AssertionError("no pay way " + name);
    }

    /** Each tab of the fee list lists its own kind: the expenses tab expenses only, the interchange tab interchanges. */
    @Test
    public void eachFeeListTabListsItsOwnKind() throws Exception {
        SignedIn.as("alice", "secret1");
        SignedIn.call(server, "/sys/cashFlow/create", "{\"cashFlowType\":\"expensePayment\",\"amt\":12,\"payWayId\":2,\"categoryId\":1,\"orderDate\":\"2026-12-15\"}");
        SignedIn.call(server, "/sys/cashFlow/create", "{\"cashFlowType\":\"Interturn\",\"amt\":50,\"payWayId\":1,\"inPayWayId\":2,\"orderDate\":\"2026-12-15\"}");
        AppDriver app = new AppDriver(System.out);
        FragmentActivity list = (FragmentActivity) app.open(FeeListActivity.class.getName());
        assertTrue(app.waitUntil(() -> !kinds(list, ExpensePaymentListFragment.class).isEmpty()
                && !kinds(list, InterturnFeeListFragment.class).isEmpty(), 30000));
        assertEquals("[expensePayment]", kinds(list, ExpensePaymentListFragment.class).toString());
        assertEquals("[Interturn]", kinds(list, InterturnFeeListFragment.class).toString());
    }

    /**
     * Each kind of fee numbers on its own: a saved expense takes its number and the next expense the one after it,
     * while the income and interchange numbers, asked for by the same form and not kept, are offered again.
     */
    @Test
    public void eachKindOfFeeNumbersOnItsOwn() throws Exception {
        SignedIn.as("alice", "secret1");
        AppDriver app = new AppDriver(System.out);
        FragmentActivity first = (FragmentActivity) app.open(FeeActivity.class.getName(), "cashFlowType=expensePayment");
        assertTrue(app.waitUntil(() -> numbers(first).size() == 3, 30000));
        Set<String> offered = numbers(first);
        String expense = ((TextView) app.view("tv_fee_num")).getText().toString();
        app.type("et_amt", "12");
        app.click("rl_fee_type");
        assertTrue(app.waitUntil(() -> app.current() instanceof PayWayListActivity && ((ListView) app.view("lv_data")).getChildCount() > 0, 30000));
        app.tap("Bank transfer");
        assertTrue(app.waitUntil(() -> app.current() == first, 30000));
        app.click("tv_submit");
        assertTrue(app.waitUntil(() -> app.current() instanceof FeelistDetailActivity, 30000));
        FragmentActivity second = (FragmentActivity) app.open(FeeActivity.class.getName(), "cashFlowType=expensePayment");
        assertTrue(app.waitUntil(() -> numbers(second).size() == 3, 30000));
        String next = String.format(Locale.ROOT, "%s%04d", expense.substring(0, 10), Integer.parseInt(expense.substring(10)) + 1);
        offered.remove(expense);
        offered.add(next);
        assertEquals(offered, numbers(second));
    }

    /** The fee numbers that the form's pages show (expense, income, interchange). */
    private static Set<String> numbers(FragmentActivity fees) {
        Set<String> numbers = new TreeSet<>();
        for (Fragment page : fees.getSupportFragmentManager().getFragments()) {
            TextView number = page.getView() == null ? null : page.getView().findViewById(R.id.tv_fee_num);
            if (number != null && number.getText().length() > 0) {
                numbers.add(number.getText().toString());
            }
        }
        return numbers;
    }

    /** The kinds of fee that the list page of that class shows. */
    private static Set<String> kinds(FragmentActivity list, Class<?> pageClass) {
        Set<String> kinds = new TreeSet<>();
        for (Fragment page : list.getSupportFragmentManager().getFragments()) {
            ListView rows = pageClass.isInstance(page) && page.getView() != null ? page.getView().findViewById(R.id.lv_data) : null;
            for (int i = 0; rows != null && rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
                kinds.add(((CashFlowVO) rows.getAdapter().getItem(i)).getCashFlowType());
            }
        }
        return kinds;
    }
}
