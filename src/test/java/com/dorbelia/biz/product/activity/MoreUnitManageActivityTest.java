/*
 * Opens the multi-unit screen through AppDriver with an empty group list in TransferStore, against
 * a DevServer shared by both tests. One test picks a smallest unit and adds a second unit with
 * rate 12 through the popup keyboard, then checks the name of the group handed back. The other
 * fills the list to ten rows, where the add footer disappears, and checks that it returns after
 * one row is deleted.
 */
package com.dorbelia.biz.product.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.bean.ProdUnitGroupVO;
import com.dorbelia.mobile.SignedIn;
import com.zalvania.base.transfer.TransferStore;

import devserver.AppDriver;
import devserver.DevServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** A multi-unit group: the smallest unit, a second unit and its rate make the group handed back, named after them. */
@RunWith(RobolectricTestRunner.class)
public class MoreUnitManageActivityTest {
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
     * Types the unit name into et_unit and confirms it with tv_finish.
     */
    private static void pick(AppDriver app, String unit) throws Exception {
        app.type("et_unit", unit);
        SignedIn.click(app.view("tv_finish"));
    }

    @Test
    public void aGroupOfTwoUnitsIsHandedBack() throws Exception {
        SignedIn.as("bizgo", "123456");
        // An empty list is stored before the screen opens, so it starts with no groups.
        TransferStore.getInstance(true).putData(new ArrayList<ProdUnitGroupVO>());
        AppDriver app = new AppDriver(System.out);
        // Opens with the int extra unitsType set to 0.
        Activity group = app.open(MoreUnitManageActivity.class.getName(), "unitsType:int=0");
        SignedIn.click(app.view("tv_small_unit"));
        pick(app, "pcs");
        ListView rows = group.findViewById(R.id.lv_more_unit);
        // The adapter's last position is the footer holding the add button; building it with
        // getView gives a view whose button can be clicked directly.
        SignedIn.click(rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows).findViewById(R.id.tv_add_second_unit));
        // Lays the list out so getChildAt(0) returns the first row.
        SignedIn.layOut(rows);
        View row = rows.getChildAt(0);
        SignedIn.click(row.findViewById(R.id.tv_second_unit));
        pick(app, "box");
        SignedIn.click(row.findViewById(R.id.tv_unit_count));
        // The rate goes into the most recently shown popup, the number keyboard, and is confirmed
        // with its submit button.
        PopupWindow keyboard = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((TextView) keyboard.getContentView().findViewById(R.id.comment)).setText("12");
        SignedIn.click(keyboard.getContentView().findViewById(R.id.submit_button));

        SignedIn.click(app.view("ll_submit"));
        ProdUnitGroupVO saved = (ProdUnitGroupVO) shadowOf(group).getResultIntent().getSerializableExtra("OwnerUnitTypeVO");
        // The name joins the units with 、 and puts the second unit's rate to the smallest in
        // brackets: pcs and box at 12 give pcs、box(1:12).
        assertEquals("pcs、box(1:12)", saved.getUnitGroupName());
    }

    @Test
    public void aRowCanBeAddedAgainOnceOneOfTenIsDeleted() throws Exception {
        SignedIn.as("bizgo", "123456");
        TransferStore.getInstance(true).putData(new ArrayList<ProdUnitGroupVO>());
        AppDriver app = new AppDriver(System.out);
        Activity group = app.open(MoreUnitManageActivity.class.getName(), "unitsType:int=0");
        ListView rows = group.findViewById(R.id.lv_more_unit);
        // Fetched once and clicked repeatedly; the loop clicks eight times, with i running from 2
        // to 9.
        View add = rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows).findViewById(R.id.tv_add_second_unit);
        for (int i = 2; i < 10; i++) {
            SignedIn.click(add);
        }
        assertEquals(0, rows.getFooterViewsCount()); // ten rows, the most there may be

        SignedIn.layOut(rows);
        ViewGroup row = (ViewGroup) rows.getChildAt(0);
        SignedIn.click(((ViewGroup) row.getChildAt(1)).getChildAt(0)); // the delete of its swipe menu
        // The adapter count includes footers, so subtracting them counts the rows: nine after one
        // is deleted, with the add footer back.
        assertEquals(9, rows.getAdapter().getCount() - rows.getFooterViewsCount());
        assertEquals(1, rows.getFooterViewsCount());
    }
}
