/*
 * Opens the template screen through the AppDriver with isSpec true and isColorNumberEnable false.
 * It waits for the template list request and for rows to appear, then adds XL through the first
 * group's add dialog. Finally it taps the save row, waits for the screen to finish and checks the
 * server's log for the save request.
 */
package com.dorbelia.biz.product.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.biz.product.R;
import com.dorbelia.mobile.SignedIn;

import devserver.AppDriver;
import devserver.DevServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The company's spec templates: a spec added to the blank group is saved to the server. */
@RunWith(RobolectricTestRunner.class)
public class ProductUnifiedSpecColorActivityTest {
    private static DevServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Measures and lays out at 480x800 so the RecyclerView creates child views that can be counted
     * and tapped.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void aNewTemplateSpecIsSaved() throws Exception {
        SignedIn.as("bizgo", "123456");
        AppDriver app = new AppDriver(System.out);
        Activity templates = app.open(ProductUnifiedSpecColorActivity.class.getName(), "isSpec:bool=true", "isColorNumberEnable:bool=false");
        // The list is laid out inside the wait itself, because without a layout pass it reports no
        // children even after the data has arrived.
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /prod/spec/template/list")
                && laidOut(templates.findViewById(R.id.specListView)).getChildCount() > 0, 30000));
        RecyclerView group = laidOut(templates.findViewById(R.id.specListView)).getChildAt(0).findViewById(R.id.rv_prod_spec);
        SignedIn.click(laidOut(group).getChildAt(0));
        Dialog add = ShadowDialog.getLatestDialog();
        ((TextView) add.findViewById(R.id.et_name_value)).setText("XL");
        SignedIn.click(add.findViewById(R.id.positiveButton));

        SignedIn.click(app.view("ll_print"));
        // The save is only checked in the request log once the screen is finishing, so the request
        // has been made by then.
        assertTrue(app.waitUntil(templates::isFinishing, 30000));
        assertTrue(server.requests().contains("POST /prod/spec/template/save"));
    }
}
