package devserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.zalvania.base.view.dialog.MultiTipDialog;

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

    @Test
    public void wrongPasswordShowsTheServersRefusal() {
        AppDriver app = toLogin();
        int calls = server.requests().size();
        login(app, "alice", "wrong", () -> "Unauthorized".equals(app.toast())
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
}
