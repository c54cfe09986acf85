/*
 * Signs in, opens the spec/color screen with one spec named M, adds L through the add dialog of
 * the first spec group, then presses back and checks what comes back. One static dev server is
 * started before the class and stopped after it, so every test here shares it. The returned list
 * is read from the TransferStore singleton, not from the result intent.
 */
package com.dorbelia.biz.product.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.mobile.SignedIn;
import com.zalvania.base.transfer.TransferStore;

import devserver.DevServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The product's specs: a new spec typed in the add dialog joins the list handed back to the detail screen. */
@RunWith(RobolectricTestRunner.class)
public class ProductSpecColorActivityTest {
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
     * A RecyclerView has no child views before a layout pass, so the list is measured and laid out
     * at 480x800 before getChildAt is called on it.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void aNewSpecIsAddedAndHandedBack() throws Exception {
        SignedIn.as("bizgo", "123456");
        ProdSpecVOSubmit m = new ProdSpecVOSubmit();
        m.setName("M");
        List<ProdSpecVOSubmit> specs = new ArrayList<>();
        specs.add(m);
        ProductSpecColorActivity page = Robolectric.buildActivity(ProductSpecColorActivity.class,
                ProductSpecColorActivity.createIntent(RuntimeEnvironment.getApplication(), "11", true, false, specs))
                .setup().get();
        // The outer list holds spec groups; the first group's inner list is laid out too, and its
        // first cell is tapped to bring up the add dialog.
        RecyclerView group = laidOut(page.findViewById(R.id.specListView)).getChildAt(0).findViewById(R.id.rv_prod_spec);
        SignedIn.click(laidOut(group).getChildAt(0));

        // The dialog is taken as the latest one shown, so it must be the one opened by the tap
        // just before.
        Dialog add = ShadowDialog.getLatestDialog();
        ((TextView) add.findViewById(R.id.et_name_value)).setText("L");
        SignedIn.click(add.findViewById(R.id.positiveButton));
        // The result is set by pressing back, so the result code can only be checked after it.
        page.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // Two specs are expected: M, passed in, at index 0 and the new L appended at index 1.
        List<ProdSpecVOSubmit> result = TransferStore.getInstance(false).getDataList(ProdSpecVOSubmit.class);
        assertEquals(2, result.size());
        assertEquals("L", result.get(1).getName());
    }
}
