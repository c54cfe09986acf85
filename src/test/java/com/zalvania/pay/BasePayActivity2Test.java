/*
 * Drives BasePayActivity2 by handing it network answers directly through onNetRequestSuccessed,
 * with no server involved. answer() wraps data as the network layer would: code 200, the
 * activity's name as event tag and the full request URL as event code. setUp fixes the name and
 * the order code A1 that the answers are matched against. tearDown clears the result PayTask is
 * set to give, so one test's setting does not carry into the next.
 */
package com.zalvania.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.zalvania.base.frame.base.BaseApplication;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.service.locator.ServiceLocator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Buying the app's subscription: only the server's paid answer counts, and the Alipay step answers unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BasePayActivity2Test {
    /**
     * Prefix of each event code that answer() builds; the screen receives the whole request URL,
     * query included.
     */
    private static final String API = "https://api.app.example/CXF/rs";

    /**
     * Built again before each test.
     */
    private BasePayActivity2 activity;

    @Before
    public void setUp() {
        ServiceLocator.initLocator();
        activity = Robolectric.buildActivity(BasePayActivity2.class).setup().get();
        // The name becomes each answer's event tag, and A1 is the order whose status the screen
        // acts on.
        activity.name = "pay";
        activity.orderCode = "A1";
    }

    @After
    public void tearDown() {
        PayTask.setResultForTest(null);
    }

    /** The answer to one request, as the network layer delivers it to the screen. */
    private void answer(String path, Object data) {
        HttpResult<Object> result = new HttpResult<>();
        result.setData(data);
        MZResponsePacking<HttpResult> packing = new MZResponsePacking<>();
        // 200 marks the answer as a successful one.
        packing.code = 200;
        packing.saxResult = result;
        packing.setEventTag(activity.name);
        packing.setEventCode(API + path + "?access_token=T");
        activity.onNetRequestSuccessed(packing);
    }

    @Test
    public void onlyTheServersPaidAnswerCountsAsPaid() {
        // "false" for A1 means not paid: the screen stays open and shows pay_fail.
        answer("/bss/account/order/pay/status/get/A1", false);
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.pay_fail), ShadowToast.getTextOfLatestToast());

        // A status for B2 is not this screen's order, so even "true" must not finish it.
        answer("/bss/account/order/pay/status/get/B2", true);
        assertFalse(activity.isFinishing());

        // Only "true" for the screen's own order, A1, finishes it with paid_ok.
        answer("/bss/account/order/pay/status/get/A1", true);
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.paid_ok), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alipayAnswersCancelledSoThePaymentFails() throws InterruptedException {
        // With payWay set to ALIPAY, the sign answer is passed to the Alipay step.
        activity.payWay = "ALIPAY";
        SignResponse sign = new SignResponse();
        sign.paySign = "app_id=1&biz_content=order";
        answer("/bss/account/order/pay/sign/get", sign);

        // Polls for up to 100 × 50 ms = 5 s, idling the main looper each time so that an answer
        // posted from another thread is run and its toast is shown.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(activity.getString(R.string.pay_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
