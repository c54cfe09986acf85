/*
 * Exercises the preference settings screen against one dev server shared by the class. The first
 * test submits without changes and checks that the update request was logged. The second switches
 * to the order tab, scrolls that page's list to a row off the screen, taps it, saves, and reads
 * the owner's order preferences back from the server. shownList finds the pager's list that lies
 * fully on screen, because neighbouring pages' lists can be attached at the same time.
 */
package com.dorbelia.mobile.activity.me.prefersetting;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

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
public class PreferenceSettingActivityTest {
    private static DevServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The preferences (global, order, product, stock pages) are saved in one request and the screen closes. */
    @Test
    public void thePreferencesAreSaved() throws Exception {
        SignedIn.as("bizgo", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        Activity preferences = app.open(PreferenceSettingActivity.class.getName());
        app.click("ll_submit");
        // The wait's result is not asserted; the request check below is what fails if the save
        // never goes out.
        app.waitUntil(preferences::isFinishing, 30000);
        assertTrue(server.requests().contains("POST /crm/owner/settings/preferenceCfg/update"));
    }

    /** An order preference below the fold, its list scrolled to it, is switched on and saved. */
    @Test
    public void anOrderPreferenceBelowTheFoldIsSaved() throws Exception {
        SignedIn.as("alice", "secret1");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        Activity preferences = app.open(PreferenceSettingActivity.class.getName());
        app.tap(preferences.getString(R.string.str_prefer_setting_order));
        String merge = preferences.getString(R.string.str_prefer_setting_order_mergeCommonProdFlagObject);
        // The wait ends only when some list spans its full width on screen, that is, once the
        // order tab's page has settled in the pager.
        assertTrue(app.waitUntil(() -> shownList(app.view("vPager")) != null, 30000));
        RecyclerView list = shownList(app.view("vPager"));
        list.scrollToPosition(9); // its tenth row, four rows a screen
        // A short pause lets the scroll lay out the target row before its text is tapped.
        app.waitFor(200);
        app.tap(merge);
        app.click("ll_submit");
        app.waitUntil(preferences::isFinishing, 30000);
        // The merge flag is read through data, ownerVO, ownerPreferencesVO and
        // ownerPreferencesOrderVO; true means the tap and the save both took effect.
        assertTrue(SignedIn.call(server, "/crm/owner/get", null).getAsJsonObject("data").getAsJsonObject("ownerVO")
                .getAsJsonObject("ownerPreferencesVO").getAsJsonObject("ownerPreferencesOrderVO").get("mergeCommonProdFlag").getAsBoolean());
    }

    /** The pager's page list that lies on the screen. */
    private static RecyclerView shownList(View view) {
        // A list counts only if its visible rectangle is exactly as wide as the list. A page
        // partly off screen gives a narrower rectangle, and one fully off screen gives false, so
        // both return null.
        if (view instanceof RecyclerView) {
            Rect shown = new Rect();
            return view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth() ? (RecyclerView) view : null;
        }
        // Depth-first search over the children that returns the first match. For a view that is
        // not a group, the instanceof check ends the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView list = shownList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }
}
