/*
 * Covers the new-user guide in two ways against a DevServer shared by the class. In the first, the
 * guide is built directly and paged with its buttons, then "got it" must record the guide prompt
 * on the server and start MainActivity2. In the second, the guide is reached through the real
 * launch and sign-in of an account that the server marks with setPaid.
 */
package com.dorbelia.mobile.activity.comn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;

import devserver.AppDriver;
import devserver.DevServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The new-user guide: its pages, then "got it" is recorded on the server and the main screen opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class UserNewActivityTest {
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
    public void theGuidePagesThroughAndGotItIsRecordedOnTheServer() throws Exception {
        SignedIn.as("alice", "secret1");
        UserNewActivity guide = Robolectric.buildActivity(UserNewActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.vp_guide);

        SignedIn.click(guide.findViewById(R.id.tv_next));
        // tv_next moves one page forward, and from page 1 on the previous button shows.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, guide.findViewById(R.id.tv_last).getVisibility());
        // Jumps straight to page 4 without smooth scrolling; next must be hidden there.
        pager.setCurrentItem(4, false);
        assertEquals(View.GONE, guide.findViewById(R.id.tv_next).getVisibility());

        SignedIn.click(guide.findViewById(R.id.tv_know));
        // At most 15 settle rounds, stopping as soon as the guide finishes.
        for (int i = 0; i < 15 && !guide.isFinishing(); i++) {
            SignedIn.settle();
        }

        // The request log must hold the guide-prompt update; the message prints the whole log if
        // it does not.
        assertTrue(server.requests().toString(), server.requests().contains("GET /sys/common/status/guide/prompt/1/update"));
        assertEquals(MainActivity2.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    /** A sign-in whose answer asks for the new-features prompt (east's) opens the guide at its first page, without "previous". */
    @Test
    public void aSignInWithTheNewFeaturesPromptOpensTheGuide() {
        // Set only for this test and cleared in finally, so a failed assert does not leave east
        // marked for the other tests sharing the server.
        server.setPaid("east", true);
        try {
            AppDriver app = new AppDriver(System.out);
            app.launch();
            // Gives the launch screen time to show before its guide link is clicked.
            app.waitFor(1000);
            app.click("tv_jump_guide");
            app.waitFor(1000);
            // A dialog may or may not be showing at this point; when one is, btn_enter is clicked
            // so the sign-in fields can be reached either way.
            if (app.dialog() != null) {
                app.click("btn_enter");
            }
            app.type("username", "east");
            app.type("passworld", "123456");
            app.click("LoginButton");
            assertTrue(app.waitUntil(() -> app.current() instanceof UserNewActivity, 30000));
            assertFalse(app.view("tv_last").isShown()); // the first page has no "previous"
        } finally {
            server.setPaid("east", false);
        }
    }
}
