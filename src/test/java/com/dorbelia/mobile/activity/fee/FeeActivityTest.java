package com.dorbelia.mobile.activity.fee;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dorbelia.mobile.SignedIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import devserver.AppDriver;
import devserver.DevServer;

/** An expense is entered as a person enters it and reopens as saved. */
@RunWith(RobolectricTestRunner.class)
public class FeeActivityTest {
    private static DevServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The saved expense opens on its detail page with the pay way it was paid by. */
    @Test
    public void aSavedExpenseShowsItsPayWay() throws Exception {
        SignedIn.as("alice", "secret1");
        AppDriver app = new AppDriver(System.out);
        app.open(FeeActivity.class.getName(), "cashFlowType=expensePayment");
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /sys/cashFlow/category/detail/list"), 30000));
        app.type("et_amt", "12");
        app.click("rl_fee_type");
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /sys/payWay/pageList"), 30000));
        app.waitFor(500);
        app.tap("Bank transfer");
        assertTrue(app.waitUntil(() -> app.current() instanceof FeeActivity, 30000));
        app.click("tv_submit");
        assertTrue(app.waitUntil(() -> app.current() instanceof FeelistDetailActivity
                && "Bank transfer".contentEquals(((TextView) app.view("tv_fee_type")).getText()), 30000));
    }
}
