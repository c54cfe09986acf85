package devserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Application;
import android.widget.TextView;

import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.zalvania.base.view.dialog.MultiTipDialog;
import com.zalvania.base.widget.utils.PrefUtils;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * The phone app's start, from the manifest's application and launcher through the login, against the stand-in
 * server, driven the way a person uses it (AppDriver).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartFlowTest {
    private static final String LOGIN = "com.dorbelia.mobile.activity.comn.LoginActivity";
    private static DevServer server;
    private AppDriver app;

    @BeforeClass
    public static void startServer() throws IOException {
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** First run: the launcher shows the guide; leaving it opens the login screen. */
    private AppDriver toLogin() {
        AppDriver app = new AppDriver(System.out);
        app.launch();
        app.waitFor(1000);
        assertEquals("com.dorbelia.biz_login.ui.activity.StartActivityBase", app.current().getClass().getName());
        assertTrue(app.view("vp_guide").isShown());
        app.click("tv_jump_guide");
        app.waitFor(1000);
        assertEquals(LOGIN, app.current().getClass().getName());
        if (app.dialog() != null) {
            app.click("btn_enter");
        }
        return app;
    }

    /** Logs in from the login screen and lets the app work until it reaches the given end (at most 30 s of its clock). */
    private void login(AppDriver app, String username, String password, BooleanSupplier end) {
        app.type("username", username);
        app.type("passworld", password);
        app.click("LoginButton");
        app.waitUntil(end, 30000);
        app.waitFor(1000);
    }

    @Test
    public void firstRunShowsTheGuideThenTheLoginScreen() {
        toLogin();
    }

    /** The guide's start button shows on its last page only (paged as a swipe does), and opens the login screen. */
    @Test
    public void theGuidesStartButtonShowsOnItsLastPage() {
        AppDriver app = new AppDriver(System.out);
        app.launch();
        app.waitFor(1000);
        assertFalse(app.view("start_btn").isShown());
        androidx.viewpager.widget.ViewPager guide = (androidx.viewpager.widget.ViewPager) app.view("vp_guide");
        guide.setCurrentItem(guide.getAdapter().getCount() - 1);
        app.waitFor(500);
        app.click("start_btn");
        app.waitFor(1000);
        assertEquals(LOGIN, app.current().getClass().getName());
    }

    @Test
    public void wrongPasswordShowsTheServersRefusal() {
        AppDriver app = toLogin();
        int calls = server.requests().size();
        login(app, "alice", "wrong1", () -> "Unauthorized".equals(app.toast())
                && server.requests().subList(calls, server.requests().size()).contains("POST /direct/sys/user/token/get"));
        assertEquals(LOGIN, app.current().getClass().getName());
        assertEquals("Unauthorized", app.toast());
    }

    @Test
    public void unpaidAccountGetsTheOverdueNoticeNotTheMainScreen() {
        AppDriver app = toLogin();
        login(app, "alice", "secret1", () -> app.dialog() instanceof MultiTipDialog);
        assertEquals(LOGIN, app.current().getClass().getName());
        assertEquals(MultiTipDialog.class, app.dialog().getClass());
        // the notice names the day the owner's service ended
        assertEquals("str over tip 2026-11-30", ((TextView) app.view("tv_dialog_content_2")).getText().toString());
    }

    @Test
    public void paidAccountReachesTheMainScreenWithItsFourTabs() {
        server.setPaid("alice", true);
        try {
            AppDriver app = toLogin();
            login(app, "alice", "secret1", () -> app.current() instanceof MainActivity2);
            assertEquals(server.requests().toString(), "com.dorbelia.mobile.activity.comn.MainActivity2", app.current().getClass().getName());
            // the tabs' first calls: message count, me (owner), service (help menu), caches
            String calls = server.requests().toString();
            for (String path : new String[]{"/sys/msg/count", "/crm/owner/get", "/sys/help/manual/menu/list/2",
                    "/prod/warehouse/cacheList"}) {
                assertTrue(path + " in " + calls, calls.contains(" " + path));
            }
        } finally {
            server.setPaid("alice", false);
        }
    }

    /** The login screen's input rules stop a login before any call; the demo button signs in as the app's brand. */
    @Test
    public void theInputRulesStopALoginAndTheDemoButtonSignsInTheBrandsAccount() {
        AppDriver app = toLogin();
        int calls = server.requests().size();
        String[][] refused = {{"", "", "username_password_null"}, {"", "secret1", "username_null"},
                {"_alice", "secret1", "username_char_null"}, {"alice", "", "password_not_null"}};
        for (String[] input : refused) {
            String expected = app.current().getString(app.current().getResources().getIdentifier(input[2], "string",
                    "com.dorbelia.mobile"));
            app.type("username", input[0]);
            app.type("passworld", input[1]);
            // the screen takes one click of a button each half second of the real clock: click until it answers
            app.waitUntil(() -> {
                app.click("LoginButton");
                return expected.equals(app.toast());
            }, 30000);
            assertEquals(expected, app.toast());
        }
        assertFalse(server.requests().subList(calls, server.requests().size()).contains("POST /direct/sys/user/token/get"));

        app.click("cszhButton");
        app.waitUntil(() -> app.dialog() instanceof MultiTipDialog, 30000);
        assertTrue(server.requests().subList(calls, server.requests().size()).contains("POST /direct/sys/user/token/get"));
        assertEquals(MultiTipDialog.class, app.dialog().getClass()); // the seed's brand accounts are unpaid
    }

    /**
     * A later start (the guide passed before) shows the splash and signs in with the stored third-party token: with
     * none stored, or for an overdue account, it opens the login screen; a paid account goes straight to the main screen.
     */
    @Test
    public void aLaterStartSignsInWithTheStoredTokenAndOnlyAPaidAccountPassesTheLoginScreen() throws IOException {
        Application context = RuntimeEnvironment.getApplication();
        PrefUtils.setLoggedIn(context);
        assertEquals(LOGIN, start(() -> LOGIN.equals(app.current().getClass().getName())));

        String refresh = SignedIn.call(server, "/direct/sys/user/token/get", "{\"username\":\"alice\",\"password\":\"secret1\"}")
                .getAsJsonObject("data").get("refreshToken").getAsString();
        PrefUtils.putString(context, "WECHAT", "SP_USER_AUTH_TYPE");
        PrefUtils.putString(context, refresh, "SP_USER_AUTH_REFRESH_TOKEN");
        int calls = server.requests().size();
        assertEquals(LOGIN, start(() -> server.requests().subList(calls, server.requests().size())
                .contains("POST /direct/sys/user/token/get") && LOGIN.equals(app.current().getClass().getName())));

        server.setPaid("alice", true);
        try {
            assertEquals(MainActivity2.class.getName(), start(() -> app.current() instanceof MainActivity2));
        } finally {
            server.setPaid("alice", false);
        }
    }

    /** Launches the app and lets it work until the given end; answers the screen it ends on. */
    private String start(BooleanSupplier end) {
        app = new AppDriver(System.out);
        app.launch();
        app.waitUntil(() -> app.current() != null && end.getAsBoolean(), 30000);
        return app.current().getClass().getName();
    }
}
