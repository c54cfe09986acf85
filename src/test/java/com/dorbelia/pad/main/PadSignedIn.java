package com.dorbelia.pad.main;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.pad.login.PadLoginActivity;
import com.dorbelia.pad.login.PadSplashActivity;
import com.dorbelia.pad.module.sales.bean.PadOrderListVO;
import com.dorbelia.table.MZTable;

import org.robolectric.util.ReflectionHelpers;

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
        app.type("username", "alice");
        app.type("passworld", "secret1");
        app.click("LoginButton");
        assertTrue(app.waitUntil(() -> app.current() instanceof MainActivity, 30000));
        return app;
    }

    /** A finger on the cell of that column and row, or on its title for row -1 (the table draws its cells, so it is tapped where it draws them). */
    static void tapCell(AppDriver app, String tableId, String column, int row) {
        MZTable<?> table = (MZTable<?>) app.view(tableId);
        int c = 0;
        while (!column.equals(table.getTableData().getColumns().get(c).getColumnName())) {
            c++;
        }
        int[] lefts = ReflectionHelpers.getField(table, "columnLefts");
        int[] tops = ReflectionHelpers.getField(table, "rowTops");
        int head = ReflectionHelpers.callInstanceMethod(table, "headerHeight");
        float x = lefts[c] + (lefts[c + 1] - lefts[c]) / 2f;
        float y = row < 0 ? head - ReflectionHelpers.<Integer>getField(table, "columnTitleHeight") / 2f : head + (tops[row] + tops[row + 1]) / 2f;
        long now = SystemClock.uptimeMillis();
        table.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        table.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        app.waitFor(500);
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
