/*
 * Drives the WeChat sign-in and pay entry activities through their onResp callbacks and records
 * the events they post on the default EventBus. The test instance subscribes before each test and
 * unsubscribes after it. JUnit builds a new instance for each test, so each test's events list
 * starts empty. A registration that outlived its test would still receive events posted by later
 * tests.
 */
package com.dorbelia.mobile.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zalvania.base.bus.LoginAuthEvent;
import com.zalvania.base.bus.WXPayNotifyEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** WeChat's answers: a sign-in code goes to the login screen, a payment's result to the pay screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class WXEntryActivitiesTest {
    /**
     * Filled on the posting thread in posting order, so index 0 is the first event a callback
     * posted.
     */
    private final List<Object> events = new ArrayList<>();

    /**
     * EventBus finds both handlers by the annotation and the parameter type, so they must stay
     * public and keep these event types.
     */
    @Subscribe
    public void onAuth(LoginAuthEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onPay(WXPayNotifyEvent event) {
        events.add(event);
    }

    @Before
    public void listen() {
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void aSignInCodeReachesTheLoginAndARefusalDoesNot() {
        // setup() takes the activity through its lifecycle to resumed, so isFinishing reflects
        // only what onResp does.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp refused = new SendAuth.Resp();
        // A non-zero code with no auth code: the test expects nothing posted and the activity left
        // open.
        refused.errCode = -4;
        entry.onResp(refused);
        assertTrue(events.isEmpty());
        assertFalse(entry.isFinishing());

        // A zero code carrying a code: the first event holds that code and the type WEIXIN, and
        // the activity then finishes.
        SendAuth.Resp granted = new SendAuth.Resp();
        granted.errCode = 0;
        granted.code = "wx-code-1";
        entry.onResp(granted);
        LoginAuthEvent event = (LoginAuthEvent) events.get(0);
        assertEquals("wx-code-1", event.getAuthCode());
        assertEquals("WEIXIN", event.getAuthType());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void aPaymentResultIsPassedOnAndACancelIsShown() {
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp cancelled = new PayResp();
        cancelled.errCode = -2;
        // Even a cancelled payment is passed on: the event code is the errCode as text, so -2
        // becomes "-2". A toast from the cancel string resource is shown and the activity
        // finishes.
        entry.onResp(cancelled);

        assertEquals("-2", ((WXPayNotifyEvent) events.get(0)).getEventCode());
        assertEquals(entry.getString(R.string.str_has_cancel_order), ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }
}
