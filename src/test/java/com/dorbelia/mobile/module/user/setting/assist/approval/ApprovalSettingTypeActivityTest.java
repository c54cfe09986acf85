package com.dorbelia.mobile.module.user.setting.assist.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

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

/** The order types that approval can be switched on for: the branch's types, and a switch saved there is kept. */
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
