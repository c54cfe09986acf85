/*
 * Opens the user picker with two string extras and waits for its list to fill from the dev server.
 * It then taps the first row and reads the result the picker set before finishing. The returned
 * PageListUserVO is expected to carry the name "Demo", which is the same value passed as the
 * employeeName extra.
 */
package com.dorbelia.mobile.activity.fee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.module.user.staff.vo.PageListUserVO;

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
public class EmployeeActivityTest {
    private static DevServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The fee form's person picker lists the users and hands the one tapped back to the form. */
    @Test
    public void aTappedUserGoesBackToTheForm() throws Exception {
        SignedIn.as("bizgo", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        Activity picker = app.open(EmployeeActivity.class.getName(), "from=order", "employeeName=Demo");
        ListView rows = picker.findViewById(R.id.lv_data);
        app.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0, 30000);
        assertTrue(server.requests().contains("POST /sys/user/pageList"));
        // The list itself is passed as the clicked view, and position 0 selects the first user.
        rows.performItemClick(rows, 0, 0);
        // Checked without waiting, so the click handler must set the result and finish the picker
        // before performItemClick returns.
        assertTrue(picker.isFinishing());
        // Robolectric's shadow exposes the intent the picker passed to setResult.
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("Demo", ((PageListUserVO) result.getSerializableExtra("userVO")).getName());
    }
}
