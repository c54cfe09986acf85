/*
 * Opens the unit list and waits for the empty-list view to show, then adds Box twice through the
 * name dialog. The first add must grow the adapter to one row. The second must be refused with a
 * toast and leave the count at one. After back, the submit row is tapped, and the test waits for
 * the screen to finish before checking the server's log for the save request.
 */
package com.dorbelia.biz.product.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.dorbelia.biz.product.R;
import com.dorbelia.mobile.SignedIn;

import devserver.AppDriver;
import devserver.DevServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The company's units: a new unit joins the list and the list is saved; a name already listed is refused. */
@RunWith(RobolectricTestRunner.class)
public class UnitTypeManageActivityTest {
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
    public void aNewUnitIsSavedAndARepeatedNameRefused() throws Exception {
        SignedIn.as("bizgo", "123456");
        AppDriver app = new AppDriver(System.out);
        Activity units = app.open(UnitTypeManageActivity.class.getName());
        // the owner's units have come (none: the empty list's picture shows) before one is added
        assertTrue(app.waitUntil(() -> units.findViewById(R.id.rl_no_data).isShown(), 30000));
        ListView list = units.findViewById(R.id.lv_unit);
        SignedIn.click(app.view("tv_add_unit"));
        app.type("edt_message", "Box");
        SignedIn.click(app.view("btn_sure"));
        // The count is read right after confirming, with no wait, so the new row is expected to
        // appear at once.
        assertEquals(1, list.getAdapter().getCount());

        SignedIn.click(app.view("tv_add_unit"));
        app.type("edt_message", "Box");
        SignedIn.click(app.view("btn_sure"));
        // The repeated name is refused with the same-name toast.
        assertEquals(units.getString(R.string.me_unit_input_same_tips), app.toast());
        // The refused duplicate must not have been added, so the count is still one.
        assertEquals(1, list.getAdapter().getCount());

        app.back();
        SignedIn.click(app.view("ll_submit"));
        // The save request is only checked in the log once the screen is finishing.
        assertTrue(app.waitUntil(units::isFinishing, 30000));
        assertTrue(server.requests().contains("POST /prod/unit/save"));
    }
}
