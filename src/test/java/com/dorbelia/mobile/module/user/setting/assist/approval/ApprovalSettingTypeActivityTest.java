package com.dorbelia.mobile.module.user.setting.assist.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.module.user.setting.assist.approval.vo.ApproveOrderTypeVO;
import com.chad.library.adapter.base.BaseQuickAdapter;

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

/** The order types that approval can be switched on for (a switch saved there is kept), and the flows made for them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ApprovalSettingTypeActivityTest {
    private DevServer server;
    private AppDriver app;

    @Before
    public void signIn() throws Exception {
        server = DevServer.start();
        SignedIn.as("bizgo", "123456");
        app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void salesApprovalSwitchedOnIsKept() {
        BaseQuickAdapter<?, ?> types = open();
        assertEquals("sales", ((ApproveOrderTypeVO) types.getItem(0)).getOrderType());
        assertFalse(((ApproveOrderTypeVO) types.getItem(0)).getAvailable());
        app.click("chk_choose");
        Activity page = app.current();
        app.click("v26_icon_order_goods_save");
        assertTrue(app.waitUntil(page::isFinishing, 30000));
        assertTrue(((ApproveOrderTypeVO) open().getItem(0)).getAvailable());
    }

    /** A new flow, its approver chosen from the staff, is listed with its approver's and its maker's names. */
    @Test
    public void aNewFlowListsItsApproverAndMaker() {
        Activity flows = newFlow("Demo");
        assertEquals(app.application().getString(R.string.value_approver) + ":Demo",
                ((TextView) flows.findViewById(R.id.txv_approver)).getText().toString());
        assertEquals(app.application().getString(R.string.founder_colon) + "Demo",
                ((TextView) flows.findViewById(R.id.txv_founder)).getText().toString());
    }

    /** An enabled flow that no order names is deleted once the delete is confirmed. */
    @Test
    public void anUnusedFlowIsDeletedOnceConfirmed() {
        Activity flows = newFlow("Demo");
        app.swipe("swipeItemLayout", null); // the row's menu opens as a finger swipes it
        app.click("txv_enable");
        // the enabled row bound again, and the list's change animation (the old row fading out) over
        assertTrue(app.waitUntil(() -> flows.findViewById(R.id.txv_operate) != null && flows.findViewById(R.id.txv_operate).isShown()
                && !list(flows.getWindow().getDecorView()).isAnimating(), 30000));
        app.swipe("swipeItemLayout", null);
        app.click("txv_operate");
        app.waitUntil(() -> app.dialog() != null, 30000);
        app.click("btn_sure");
        String deleted = app.application().getString(R.string.delete_ok);
        assertTrue(app.waitUntil(() -> deleted.equals(app.toast()) && flows.findViewById(R.id.txv_processName) == null, 30000));
    }

    /** shoes' staff (its own sign-in user) is offered as approver, and its new flow is saved with it. */
    @Test
    public void anotherOwnersNewFlowTakesItsOwnStaff() throws Exception {
        SignedIn.as("shoes", "123456");
        Activity flows = newFlow("Shoe clerk");
        assertEquals(app.application().getString(R.string.value_approver) + ":Shoe clerk",
                ((TextView) flows.findViewById(R.id.txv_approver)).getText().toString());
    }

    /** Approval on for sales orders, a sales flow made on the approval process page: its name and approver. */
    private Activity newFlow(String approver) {
        Activity flows = app.open(ApprovalProcessActivity.class.getName());
        app.click("btn_activatedType");
        app.waitUntil(() -> app.current() instanceof ApprovalSettingTypeActivity
                && app.current().findViewById(R.id.chk_choose) != null, 30000);
        Activity types = app.current();
        app.click("chk_choose");
        app.click("v26_icon_order_goods_save");
        app.waitUntil(types::isFinishing, 30000);
        app.waitFor(1000);
        app.click("v26_icon_order_add");
        app.waitUntil(() -> app.current() instanceof ApprovalEditProcessActivity, 30000);
        Activity edit = app.current();
        app.type("edt_processName", "Big orders");
        app.click("txv_approver");
        app.waitUntil(() -> app.current() instanceof ChooseApproverActivity
                && app.current().findViewById(R.id.txv_name) != null, 30000);
        app.tap(approver);
        app.waitFor(1000); // a person's taps are apart: the save buttons' click guard reads the wall clock
        app.click("v26_icon_order_goods_save");
        app.waitUntil(() -> app.current() == edit, 30000);
        app.waitFor(1000);
        app.click("v26_icon_order_goods_save");
        app.waitUntil(edit::isFinishing, 30000);
        app.waitUntil(() -> flows.findViewById(R.id.txv_processName) != null, 30000);
        return flows;
    }

    private BaseQuickAdapter<?, ?> open() {
        Activity page = app.open(ApprovalSettingTypeActivity.class.getName());
        assertTrue(app.waitUntil(() -> list(page.getWindow().getDecorView()) != null
                && list(page.getWindow().getDecorView()).getAdapter().getItemCount() == 13, 30000));
        return (BaseQuickAdapter<?, ?>) list(page.getWindow().getDecorView()).getAdapter();
    }

    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
