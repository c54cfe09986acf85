package com.dorbelia.biz_login.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorbelia.mobile.activity.comn.LoginActivity;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.activity.reg.RegisterCompanyIndustryActivity2;
import com.zalvania.base.bus.LoginAuthEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import devserver.AppDriver;
import devserver.DevServer;

/** Signing in with a third-party account: the first time it is bound to an account, after that it signs in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ThirdPartySignInTest {
    private DevServer server;
    private AppDriver app;

    @Before
    public void startServer() throws Exception {
        server = DevServer.start();
        server.setPaid("bizgo", true);
        app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
    }

    @After
    public void stopServer() {
        // the screens close, as the app's own end: a company setup left open opens a main screen for a later test's owner too
        for (int open = 0; app.current() != null && open < 20; open++) {
            app.current().finish();
            app.waitFor(100);
        }
        server.stop();
    }

    @Test
    public void aWechatAccountIsBoundOnceAndThenSignsIn() {
        signInWithWechat("wx-bizgo.1");
        assertTrue(app.waitUntil(() -> app.current() instanceof BindThirdPartyActivity, 30000));
        app.click("chk_terms");
        app.type("edt_username", "bizgo");
        app.type("edt_password", "123456");
        app.click("btn_bind");
        assertTrue(app.waitUntil(() -> app.current() instanceof MainActivity2, 30000));

        // a later sign-in with the same WeChat account (its next code) signs in at once
        signInWithWechat("wx-bizgo.2");
        assertTrue(app.waitUntil(() -> app.current() instanceof MainActivity2, 30000));
        assertEquals(2, server.requests().stream().filter("POST /direct/sys/user/third/login/bindingStatus"::equals).count());
    }

    /** A WeChat account not yet bound registers a new account on the binding screen, is bound to it and signs in. */
    @Test
    public void aWechatAccountRegistersANewAccountAndSignsIn() {
        server.setPaid("wxshop", true);
        signInWithWechat("wx-new.1");
        assertTrue(app.waitUntil(() -> app.current() instanceof BindThirdPartyActivity, 30000));
        app.tap(app.application().getString(com.zalvania.biz_login.R.string.register_bind_new_account));
        app.type("edt_phoneEmail", "13900000077");
        app.type("edt_pictureCode", "abcd");
        app.click("btn_getCode");
        assertTrue(app.waitUntil(() -> server.sentCode("13900000077") != null, 30000));
        app.type("edt_code", server.sentCode("13900000077"));
        app.type("edt_username", "wxshop");
        app.type("edt_password", "abc123");
        app.click("chk_terms");
        app.click("btn_submit");
        // signed in as the new owner, who has no company yet: the company setup comes next
        assertTrue(app.waitUntil(() -> app.current() instanceof RegisterCompanyIndustryActivity2, 30000));
    }

    /**
     * The login screen, and WeChat's answer to its sign-in request, handed to the screen's subscriber as the app's
     * WXEntryActivity posts it (to this screen alone: login screens of earlier tests may still listen on the bus).
     */
    private void signInWithWechat(String code) {
        LoginActivity login = (LoginActivity) app.open(LoginActivity.class.getName());
        LoginAuthEvent answer = new LoginAuthEvent();
        answer.setAuthType("WEIXIN");
        answer.setAuthCode(code);
        login.authLogin(answer);
    }
}
