/*
 * Drives the message-reminder settings screen against one dev server started for the whole class.
 * Each test signs in, waits for the boxes to reflect the loaded settings, clicks boxes, submits,
 * and then reads the saved configuration back through the server's page-list call. The server is
 * static and shared, so what one test saves is what the next one loads. For that reason the
 * stock-kind test sets its choice back before it ends. Every wait is on a condition with a
 * 30-second limit rather than a fixed delay, because the boxes are filled from the server's answer
 * after the first frame.
 */
package com.dorbelia.mobile.activity.me.infoSetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import devserver.AppDriver;
import devserver.DevServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class InfoSettingActivityTest {
    /**
     * Shared by every test in the class: started in startServer, stopped in stopServer, so
     * settings saved by one test stay on it for the others.
     */
    private static DevServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The stock reminder turned on for the phone is saved with the other settings, and the page closes. */
    @Test
    public void aReminderSettingIsSaved() throws Exception {
        SignedIn.as("bizgo", "123456");
        // The driver's output goes to an in-memory stream that nothing reads, which keeps the test
        // log quiet.
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        // the server's answer comes after the page's first frame (its pages made), as on a device
        Activity settings = app.open(InfoSettingActivity.class.getName());
        CompoundButton phone = settings.findViewById(R.id.stock_check_box_phone);
        CompoundButton system = settings.findViewById(R.id.stock_check_box_system);
        // The system box becomes checked only once the saved settings arrive, so waiting for it
        // keeps the phone click below from landing before the load.
        assertTrue(app.waitUntil(system::isChecked, 30000));
        phone.performClick();
        assertTrue(phone.isChecked());
        AppDriver.enableClicks();
        settings.findViewById(R.id.ll_submit).performClick();
        // Both the logged update request and the finishing page are required, so a page that
        // closes without sending the update fails here.
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /sys/msgCfg/update") && settings.isFinishing(), 30000));
        // Only the entry whose messageType is "inventory" is asserted on; if no entry has that
        // type, the loop asserts nothing.
        for (JsonElement setting : SignedIn.call(server, "/sys/msgCfg/pageList", "{}").getAsJsonArray("data")) {
            if ("inventory".equals(setting.getAsJsonObject().get("messageType").getAsString())) {
                assertTrue(setting.getAsJsonObject().get("mobile").getAsBoolean());
                assertEquals("StockQty", setting.getAsJsonObject().getAsJsonArray("conditions").get(0).getAsString());
            }
        }
    }

    /** Every kind of reminder is offered; the approval and cloud-shop choices are saved with the others and read back. */
    @Test
    public void everyReminderKindIsOfferedAndItsChoiceKept() throws Exception {
        SignedIn.as("bizgo", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        Activity settings = app.open(InfoSettingActivity.class.getName());
        CompoundButton approvalByPhone = settings.findViewById(R.id.approve_check_box_phone);
        // The approval-by-phone box starts checked once loaded, so the click below turns it off,
        // which the false mobile flag asserted later confirms.
        assertTrue(app.waitUntil(approvalByPhone::isChecked, 30000));
        app.click("approve_check_box_phone");
        app.click("cloud_remind_phone");
        app.click("ll_submit");
        assertTrue(app.waitUntil(settings::isFinishing, 30000));
        // Entries are keyed by messageType, so a repeated type would overwrite and count once; the
        // size of 13 therefore means thirteen distinct kinds.
        JsonObject kept = new JsonObject();
        for (JsonElement setting : SignedIn.call(server, "/sys/msgCfg/pageList", "{}").getAsJsonArray("data")) {
            kept.add(setting.getAsJsonObject().get("messageType").getAsString(), setting);
        }
        assertEquals(13, kept.size());
        assertFalse(kept.getAsJsonObject("approveMessage").get("mobile").getAsBoolean());
        assertEquals("computer:1,phone:1", kept.getAsJsonObject("cloudShopRemind").get("playDevice").getAsString());
    }

    /** The stock reminder's kind chosen is checked again when the settings are opened again. */
    @Test
    public void theStockReminderKindChosenIsKept() throws Exception {
        SignedIn.as("bizgo", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        Activity settings = app.open(InfoSettingActivity.class.getName());
        // stock_num being checked is the seed's starting kind and also signals that the settings
        // have loaded.
        assertTrue(app.waitUntil(((CompoundButton) settings.findViewById(R.id.stock_num))::isChecked, 30000));
        app.click("stock_num_way");
        app.click("ll_submit");
        assertTrue(app.waitUntil(settings::isFinishing, 30000));
        // A new instance loads from the server again, so stock_num_way being checked there comes
        // from the save, not from the old page's state.
        Activity again = app.open(InfoSettingActivity.class.getName());
        assertTrue(app.waitUntil(((CompoundButton) again.findViewById(R.id.stock_num_way))::isChecked, 30000));
        // the kind the seed starts with, for the class's other tests
        app.click("stock_num");
        app.click("ll_submit");
        assertTrue(app.waitUntil(again::isFinishing, 30000));
    }
}
