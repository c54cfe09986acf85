/*
 * Checks that a cost which is not a number, confirmed in the cost dialog of StockCostAdapter,
 * leaves the row's average cost as it was, keeps the dialog open and shows the "please input
 * number" toast. A DevServer is started once for the class and stopped after it, and each test
 * signs in before it runs. The click is driven directly: a ConfirmClickListener wraps a
 * CostEditClickListener built from the adapter, the row's current cost and position 0, and is
 * handed the test's own EditText and dialog.
 */
package com.dorbelia.mobile.adapter.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.zalvania.base.bean.BaseInventoryExtVO;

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
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** The average-cost rows of a stock edit and the dialog that changes a row's cost. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class StockCostAdapterTest {
    private static DevServer server;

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

    @Test
    public void aCostThatIsNoNumberIsWarnedAndKeepsTheRowsCost() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup() because AppCompat views need an AppCompat theme, and
        // they are inflated while setup() creates the activity.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        AppCompatActivity activity = controller.setup().get();
        BaseInventoryExtVO row = new BaseInventoryExtVO();
        row.setAvgCost(new BigDecimal("5"));
        List<BaseInventoryExtVO> rows = new ArrayList<>();
        rows.add(row);
        StockCostAdapter adapter = new StockCostAdapter(activity, rows, null, null, R.layout.listview_stock_costavg, true, false);
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        // The dialog is shown first, so isShowing() at the end proves the confirm click did not
        // dismiss it.
        dialog.show();
        EditText input = new EditText(activity);
        // A lone dot is the non-number input this case pins.
        input.setText(".");

        new ConfirmClickListener(new CostEditClickListener(adapter, row.getAvgCost(), 0), input, dialog).onClick(input);

        // BigDecimal.equals also compares scale, so a cost rewritten as 5.00 would fail here just
        // as a changed value would.
        assertEquals(new BigDecimal("5"), row.getAvgCost());
        assertTrue(dialog.isShowing());
        // The warning is read from the latest toast, compared with the resource text itself.
        assertEquals(activity.getString(R.string.str_please_input_number_type), ShadowToast.getTextOfLatestToast());
    }
}
