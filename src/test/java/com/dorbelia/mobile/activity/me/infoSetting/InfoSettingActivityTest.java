package com.dorbelia.mobile.activity.me.infoSetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.MyApplication;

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
    private static DevServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The stock reminder turned on for the phone is saved with the other settings and read back so. */
    @Test
    public void aReminderSettingIsSaved() throws Exception {
        SignedIn.as("bizgo", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        Activity settings = app.open(InfoSettingActivity.class.getName());
        app.waitUntil(() -> ((CompoundButton) app.view("stock_check_box_system")).isChecked(), 30000);
        app.click("stock_check_box_phone");
        app.click("ll_submit");
        app.waitUntil(settings::isFinishing, 30000);
        assertTrue(server.requests().contains("POST /sys/msgCfg/update"));
        assertEquals(app.application().getString(R.string.save_ok), app.toast());

        app.open(InfoSettingActivity.class.getName());
        app.waitUntil(() -> ((CompoundButton) app.view("stock_check_box_phone")).isChecked(), 30000);
        assertTrue(((CompoundButton) app.view("stock_check_box_phone")).isChecked());
    }
}
