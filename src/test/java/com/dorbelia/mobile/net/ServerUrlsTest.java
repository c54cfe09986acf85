package com.dorbelia.mobile.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.LoginActivity;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.zalvania.base.view.dialog.MultiTipDialog;

import devserver.AppDriver;
import devserver.DevServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * The server picked on the login screen decides where every call goes: the international server stays chosen, any
 * other is the home host; on this machine both are the stand-in (the international one under the machine's name).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ServerUrlsTest {

    @Test
    public void theServerPickedAtLoginAddressesEveryCall() throws Exception {
        DevServer server = DevServer.start();
        try {
            AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
            LoginActivity login = (LoginActivity) app.open(LoginActivity.class.getName());
            TextView label = login.findViewById(R.id.check_server);
            app.click("btn_enter"); // the privacy notice of a first run
            app.click("rl_check_server");
            assertTrue(app.waitUntil(() -> app.dialog() != null && app.dialog().findViewById(R.id.optionspicker) != null, 30000));
            app.wheel("0", login.getString(R.string.internation_space));
            app.click("tv_finish");
            assertEquals(login.getString(R.string.internation_space), label.getText().toString());
            String port = server.baseUrl().replaceAll(".*:(\\d+)/$", "$1");
            assertEquals("http://localhost:" + port + "/CXF/rs/prod/pageList", RequestHelper.getApiUrl("/prod/pageList"));
            // a sign-in there reaches the stand-in: its answer, the unpaid account's notice
            app.type("username", "alice");
            app.type("passworld", "secret1");
            app.click("LoginButton");
            assertTrue(app.waitUntil(() -> app.dialog() instanceof MultiTipDialog, 30000));
            assertTrue(server.requests().contains("POST /direct/sys/user/token/get"));

            login.onServerSelected("home", 1);
            assertEquals(server.baseUrl() + "CXF/rs/prod/pageList", RequestHelper.getApiUrl("/prod/pageList"));
            assertEquals(login.getString(R.string.china_space), label.getText().toString());
        } finally {
            server.stop();
        }
    }
}
