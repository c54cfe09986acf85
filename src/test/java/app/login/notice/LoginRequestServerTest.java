/*
 * Starts a local DevServer for each test, posts a password login synchronously and waits for the
 * answer on EventBus. One test checks that a wrong password is refused. The other checks that the
 * overdue flag clears once the server marks the user paid.
 */
package app.login.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.reflect.TypeToken;
import com.zalvania.base.common.bean.crm.owner.UserTokenVO;
import com.zalvania.base.http.HttpManager;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.http.focus.stub.NormalRequestHttpStub;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.PrefUtils;

import devserver.DevServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/**
 * The login request as the login screen sends it (LoginRequestBuilder, HttpManager.postSync under CUR_BASE_URL, the
 * answer on the EventBus) against the stand-in server, read the way the login screen reads it.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginRequestServerTest {
    private DevServer server;
    /**
     * Set by onAnswer; login resets it to null and polls until it is set.
     */
    private MZResponsePacking received;

    @Before
    public void setUp() throws IOException {
        server = DevServer.start();
        ServiceLocator.initLocator();
        NormalRequestHttpStub.instance.initBasicInfo(null);
        // Registering makes onAnswer receive each MZResponsePacking posted during the test;
        // tearDown unregisters so this instance doesn't stay on the default bus.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Subscribe
    public void onAnswer(MZResponsePacking packing) {
        received = packing;
    }

    private MZResponsePacking login(String username, String password) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // Stored before every call so the request goes to this test's server, with CXF/rs appended
        // to its base URL.
        PrefUtils.putUserString(context, "CUR_BASE_URL", server.baseUrl() + "CXF/rs");
        // Reset so an answer from an earlier login in the same test isn't mistaken for this one.
        received = null;
        // The return value isn't used; the test reads the answer that arrives at onAnswer.
        HttpManager.getInstance().postSync("/direct/sys/user/token/get",
                GsonUtils.toJson2(LoginRequestBuilder.buildPasswordLoginVO(context, username, password)),
                new TypeToken<HttpResult<UserTokenVO>>() {
                }.getType(), "login");
        // Polls at most 250 times with 20 ms sleeps, about 5 seconds. Idling the main looper runs
        // work queued on the main thread, which Robolectric's paused looper doesn't run by itself.
        for (int i = 0; i < 250 && received == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(received);
        return received;
    }

    @Test
    public void wrongPasswordGetsTheServersRefusal() throws InterruptedException {
        MZResponsePacking answer = login("alice", "wrong");
        assertEquals(401, answer.code);
        assertEquals("Unauthorized", answer.saxResult.getErrorMsg());
    }

    @Test
    public void knownUserIsOverdueUntilTheAccountIsPaid() throws InterruptedException {
        // saxResult holds the parsed HttpResult here, cast twice to reach the token.
        UserTokenVO unpaid = (UserTokenVO) ((HttpResult) login("alice", "secret1").saxResult).getData();
        assertFalse(unpaid.getAccess_token().isEmpty());
        assertTrue(unpaid.getOwnerVO().isOverdue());

        // Marks the user paid on the server only; the second login has to fetch fresh owner data
        // to see it.
        server.setPaid("alice", true);
        UserTokenVO paid = (UserTokenVO) ((HttpResult) login("alice", "secret1").saxResult).getData();
        assertFalse(paid.getOwnerVO().isOverdue());
        assertEquals("Alice Wholesale", paid.getOwnerVO().getEnterpriseInfoVO().getName());
    }
}
