package com.dorbelia.mobile.activity.comn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dorbelia.mobile.session.LoginSession;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import devserver.AppDriver;
import devserver.DevServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class LoginActivityTest {
    private static DevServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** A reset of the session (AutoLoginHandler's failed re-login) opens the login screen, but not over an open one. */
    @Test
    public void aSessionResetOpensTheLoginScreenUnlessItIsOpen() {
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        Activity login = app.open(LoginActivity.class.getName());
        LoginSession.getInstance().reset();
        app.waitFor(300);
        assertSame(login, app.current());
        assertFalse(login.isFinishing());

        login.finish();
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        LoginSession.getInstance().reset();
        assertEquals(LoginActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        assertTrue(other.isFinishing());
    }

    /**
     * One login screen: a sign-out starts the login screen again (MeFragmentController), which finds the one a registration
     * left under the main screen rather than opening a second that would also take the sign-in answer and open its own
     * main screen.
     */
    @Test
    public void theLoginScreenIsStartedOnceInItsTask() throws Exception {
        android.content.pm.ActivityInfo login = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(new android.content.ComponentName(org.robolectric.RuntimeEnvironment.getApplication(), LoginActivity.class), 0);
        assertEquals(android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK, login.launchMode);
    }
}
