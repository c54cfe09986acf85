/*
 * Walks from the company info screen into product settings against a local dev server, finds the
 * discount row in the recycler list, and checks the discount dialog's rule and the saved result.
 * The first click on the product option leaves neither option checked, so confirming is refused
 * with the selection tip and the dialog stays open. After the order option is clicked, confirming
 * closes the dialog. The last toolbar action then saves, and a fresh sign-in reads the owner's
 * flags back.
 */
package com.dorbelia.mobile.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.activity.me.CompanyInfoActivity;
import com.dorbelia.mobile.activity.me.CompanyProductSettingActivity;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import com.zalvania.base.common.bean.crm.owner.OwnerItemVO;

import devserver.AppDriver;
import devserver.DevServer;

/** The product settings' discount choice (DiscountDialog): product and order discount, at least one of them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class DiscountDialogTest {
    private static DevServer server;

    /**
     * One server serves every test in the class; it is started before the first test and stopped
     * after the last.
     */
    @BeforeClass
    public static void startServer() throws IOException {
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Turning the discount on asks which: with neither checked it is refused; the choice made is what is saved. */
    @Test
    public void aDiscountNeedsProductOrOrderDiscountAndTheChoiceIsSaved() throws Exception {
        SignedIn.as("bizgo", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        app.open(CompanyInfoActivity.class.getName());
        app.click("tv_middle_industry");
        app.click("inventory_property");
        // The product settings screen may open after a delay, so waitUntil polls for up to 30000
        // ms before the screen is used.
        assertTrue(app.waitUntil(() -> app.current() instanceof CompanyProductSettingActivity, 30000));
        Activity settings = app.current();
        RecyclerView list = settings.findViewById(R.id.rv_container);
        String label = settings.getString(R.string.company_setting_item_discount);
        View item = null;
        // RecyclerView lays out only the rows near the visible range. The loop therefore scrolls
        // one position at a time and searches again until the discount row shows up or the list
        // runs out.
        for (int i = 0; i < list.getAdapter().getItemCount() && item == null; i++) {
            list.scrollToPosition(i);
            // The short wait gives the scroll time to lay out new rows before the search.
            app.waitFor(100);
            item = find(list, label);
        }
        item.performClick();
        assertTrue(app.dialog() instanceof DiscountDialog);

        app.click("ll_product_discount");
        app.click("positiveButton");
        assertEquals(settings.getString(R.string.company_discount_selected_tip), app.toast());
        assertTrue(app.dialog() instanceof DiscountDialog);

        app.click("ll_order_discount");
        app.click("positiveButton");
        assertNull(app.dialog());
        BaseToolbar toolbar = settings.findViewById(R.id.toolbar);
        // The save action is taken to be the last child of the toolbar's right-hand view.
        toolbar.getRightView().getChildAt(toolbar.getRightView().getChildCount() - 1).performClick();
        assertTrue(app.waitUntil(settings::isFinishing, 30000));
        // the owner as the next sign-in reads it
        OwnerItemVO saved = SignedIn.as("bizgo", "123456").getOwnerVO().getOwnerItemVO();
        assertTrue(saved.isOrderDiscountFlag());
        assertFalse(saved.isProductDiscountFlag());
    }

    /** The item on the list that shows the text, or null. */
    private static View find(View view, String text) {
        // contentEquals compares against the shown CharSequence, which may be spanned text rather
        // than a String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    // When a match lies inside a direct child of the RecyclerView, that row is
                    // returned instead of the inner TextView, so performClick reaches the row's
                    // listener. Below row level the match is passed up unchanged. At the
                    // RecyclerView's own level, the row it receives is passed up as it is.
                    return view.getParent() instanceof RecyclerView ? view : found;
                }
            }
        }
        return null;
    }
}
