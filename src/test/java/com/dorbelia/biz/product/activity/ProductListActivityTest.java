package com.dorbelia.biz.product.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.biz.product.R;
import com.dorbelia.mobile.SignedIn;

import devserver.AppDriver;
import devserver.DevServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** The product list: the server's products as rows, and the search that narrows them. */
@RunWith(RobolectricTestRunner.class)
public class ProductListActivityTest {
    private static DevServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }


    @Test
    public void listShowsTheServersProductsAndTheSearchNarrowsThemToNone() throws Exception {
        SignedIn.as("bizgo", "123456");
        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class).setup().get();
        SignedIn.settle();
        RecyclerView rows = list.findViewById(R.id.lv_data);
        assertEquals(2, rows.getAdapter().getItemCount());

        SignedIn.click(list.findViewById(R.id.ll_print));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.et_search)).setText("shirt");
        SignedIn.click(popup.getContentView().findViewById(R.id.tv_search));
        SignedIn.settle();
        assertEquals(1, rows.getAdapter().getItemCount());

        // a search that matches nothing shows the empty view
        SignedIn.click(list.findViewById(R.id.ll_print));
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.et_search)).setText("zzz");
        SignedIn.click(popup.getContentView().findViewById(R.id.tv_search));
        assertTrue(new AppDriver(System.out).waitUntil(() -> rows.getAdapter().getItemCount() == 0, 30000));
        View page = rows;
        while (page.findViewById(R.id.rl_no_data) == null) {
            page = (View) page.getParent();
        }
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_no_data).getVisibility());
    }
}
