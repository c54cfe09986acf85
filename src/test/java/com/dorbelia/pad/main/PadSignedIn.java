package com.dorbelia.pad.main;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.pad.R;
import com.dorbelia.pad.login.PadLoginActivity;
import com.dorbelia.pad.login.PadSplashActivity;
import com.dorbelia.pad.module.sales.bean.PadOrderListVO;
import com.dorbelia.pad.module.stock.controller.StockHeaderController;
import com.dorbelia.table.MZTable;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalvania.base.frame.base.BaseFragment;
import com.zalvania.base.view.dialog.MultiTipDialog;

import java.util.ArrayList;
import java.util.List;

import devserver.AppDriver;

/** The tablet tests' shared steps: alice signed in through the tablet's login, and what a page shows or is tapped on. */
final class PadSignedIn {
    private PadSignedIn() {
    }

    /** alice (paid by the test's own server call) signs in from the splash through the tablet's login. */
    static AppDriver signIn() {
        AppDriver app = new AppDriver(System.out);
        app.open(PadSplashActivity.class.getName());
        assertTrue(app.waitUntil(() -> app.current() instanceof PadLoginActivity, 30000));
        if (app.dialog() != null) {
            app.click("btn_enter");
        }
        logIn(app, "alice", "secret1");
        return app;
    }

    /** The user signs in on the tablet's login screen. */
    static void logIn(AppDriver app, String user, String password) {
        app.type("username", user);
        app.type("passworld", password);
        app.click("LoginButton");
        assertTrue(app.waitUntil(() -> app.current() instanceof MainActivity, 30000));
        // the service's renewal tip, which a person closes first
        if (app.waitUntil(() -> app.dialog() instanceof MultiTipDialog, 5000)) {
            app.click("single_button");
        }
    }

    /** A finger on the cell of that column and row (the table draws its cells, so it is tapped where it draws them). */
    static void tapCell(AppDriver app, String tableId, String column, int row) {
        app.cell(tableId, row, column);
    }

    /** The sales table's row of that order number, or -1. */
    @SuppressWarnings("unchecked")
    static int salesRow(AppDriver app, String number) {
        try {
            List<PadOrderListVO> orders = ((MZTable<PadOrderListVO>) app.view("mztable")).getTableData().getDataList();
            for (int i = 0; i < orders.size(); i++) {
                if (number.equals(orders.get(i).getOrderNumber())) {
                    return i;
                }
            }
        } catch (IllegalArgumentException | NullPointerException notYet) {
            // the table has no data yet
        }
        return -1;
    }

    /** The cells of the product's row in the stock page's horizontal table, under the sizes 38, 39 and 40 (ids 511-513). */
    static List<String> sizeCells(AppDriver app, String product) {
        List<String> cells = new ArrayList<>();
        RecyclerView rows = (RecyclerView) app.view("recycler_view_stocks");
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            TextView name = row.findViewById(R.id.item_line_prodName); // none on the empty list's row
            if (name != null && product.equals(name.getText().toString())) {
                for (int size = 511; size <= 513; size++) {
                    TextView cell = row.findViewById(size); // none before the row is laid out by sizes
                    cells.add(cell == null ? null : cell.getText().toString());
                }
            }
        }
        return cells;
    }

    /**
     * Whether the stock page has settled: its filters have come, with the size groups the size table's switch takes
     * (switched before, it gets none), and no refresh runs (their answer starts one when it comes late).
     */
    static boolean stockSettled(AppDriver app) {
        Fragment body = ((FragmentActivity) app.current()).getSupportFragmentManager().findFragmentById(R.id.fr_body);
        Fragment stock = body.getChildFragmentManager().getPrimaryNavigationFragment();
        return !((BaseFragment) stock).getPageByClass(StockHeaderController.class).getStockData().getLabelGroups().isEmpty()
                && !((SmartRefreshLayout) app.view("mysrl_stocks")).isRefreshing();
    }

    /** The classification page's list, or null before it shows. */
    static ListView kinds(AppDriver app) {
        try {
            return (ListView) app.view("listview_kind");
        } catch (IllegalArgumentException notYet) {
            return null;
        }
    }

    static String text(AppDriver app, String id) {
        try {
            return ((TextView) app.view(id)).getText().toString();
        } catch (IllegalArgumentException notYet) {
            return null;
        }
    }
}
