package devserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/**
 * The tests of the phone app's start (issue 10), from the manifest's launcher through the login, against the stand-in
 * server. They wait for the shell (MyApplication, StartActivityBase, LoginActivity, MainActivity2) to compile and the
 * manifest to name MyApplication; until then they run only by name (`mvn test -Dtest=AppStartFlow`), and then they
 * move to src/test/java as AppStartFlowTest.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartFlow {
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

    private void login(AppDriver app, String username, String password) {
        app.type("username", username);
        app.type("passworld", password);
        app.click("LoginButton");
        app.waitFor(3000);
    }

    @Test
    public void firstRunShowsTheGuideThenTheLoginScreen() {
        toLogin();
    }

    @Test
    public void wrongPasswordShowsTheServersRefusal() {
        AppDriver app = toLogin();
        login(app, "alice", "wrong");
        assertEquals(LOGIN, app.current().getClass().getName());
        assertEquals("Unauthorized", app.toast());
    }

    @Test
    public void unpaidAccountGetsTheOverdueNoticeNotTheMainScreen() {
        AppDriver app = toLogin();
        login(app, "alice", "secret1");
        assertEquals(LOGIN, app.current().getClass().getName());
        assertEquals("com.zalvania.base.view.dialog.MultiTipDialog", app.dialog().getClass().getName());
    }

    @Test
    public void paidAccountReachesTheMainScreenWithItsFourTabs() {
        server.setPaid("alice", true);
        try {
            AppDriver app = toLogin();
            login(app, "alice", "secret1");
            assertEquals("com.dorbelia.mobile.activity.comn.MainActivity2", app.current().getClass().getName());
            // the four tabs' first calls: home (message count), me (owner), service (sales contact), caches
            String calls = server.requests().toString();
            for (String path : new String[]{"/sys/msg/count", "/crm/owner/get", "/sys/common/bss/sales/get",
                    "/prod/warehouse/cacheList"}) {
                assertTrue(path, calls.contains(" " + path));
            }
        } finally {
            server.setPaid("alice", false);
        }
    }
}
