/*
 * Exercises ProductListActivity against a DevServer that, unlike the other classes here, is
 * started before and stopped after every single test. Some tests build the activity with
 * Robolectric and settle pending work before reading counts, while others open it through
 * AppDriver and poll until the RecyclerView shows the expected rows. The helpers changeThePrice
 * and priceOf carry the batch price change. The first drives the menus from the list into
 * ProdPriceBatchModifyActivity and through its confirm. The second reads one product's price text
 * from the rows currently on screen, and callers poll it until the list is current again.
 */
package com.dorbelia.biz.product.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.biz.product.R;
import com.dorbelia.mobile.SignedIn;

import devserver.AppDriver;
import devserver.DevServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** The product list: the server's products as rows, and the search that narrows them. */
@RunWith(RobolectricTestRunner.class)
public class ProductListActivityTest {
    private DevServer server;

    @Before
    public void startServer() throws Exception {
        server = DevServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A product disabled from its row's operate button (after its confirmation) leaves the list of usable products. */
    @Test
    public void aDisabledProductLeavesTheList() throws Exception {
        SignedIn.as("bizgo", "123456");
        AppDriver app = new AppDriver(System.out);
        RecyclerView rows = app.open(ProductListActivity.class.getName()).findViewById(R.id.lv_data);
        // Both the adapter and its count are checked, because the adapter can still be null while
        // the first load runs; the server lists two products for this account.
        assertTrue(app.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2, 30000));
        // deletBtn on the second row, position 1, opens the confirmation dialog before anything is
        // sent.
        SignedIn.click(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.deletBtn));
        assertTrue(app.waitUntil(() -> app.dialog() != null, 30000));
        app.click("btn_sure");
        // The path is matched with a leading space and no method, so any method on the update for
        // product 12 counts; the list must also be down to one row in the same poll.
        assertTrue(app.waitUntil(() -> String.valueOf(server.requests()).contains(" /prod/status/usable/12/update")
                && rows.getAdapter().getItemCount() == 1, 30000));
    }


    @Test
    public void listShowsTheServersProductsAndTheSearchNarrowsThemToNone() throws Exception {
        SignedIn.as("bizgo", "123456");
        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class).setup().get();
        SignedIn.settle();
        RecyclerView rows = list.findViewById(R.id.lv_data);
        // Read straight after settle, with no polling, unlike the AppDriver tests.
        assertEquals(2, rows.getAdapter().getItemCount());

        SignedIn.click(list.findViewById(R.id.ll_print));
        // The popup is fetched again after each ll_print tap, so the second search never types
        // into the first popup's reference.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.et_search)).setText("shirt");
        SignedIn.click(popup.getContentView().findViewById(R.id.tv_search));
        SignedIn.settle();
        // The search for shirt keeps one of the two rows.
        assertEquals(1, rows.getAdapter().getItemCount());

        // a search that matches nothing shows the empty view
        SignedIn.click(list.findViewById(R.id.ll_print));
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.et_search)).setText("zzz");
        SignedIn.click(popup.getContentView().findViewById(R.id.tv_search));
        // A fresh AppDriver is used only for its waitUntil; the empty result is polled here rather
        // than settled.
        assertTrue(new AppDriver(System.out).waitUntil(() -> rows.getAdapter().getItemCount() == 0, 30000));
        View page = rows;
        // rl_no_data lives outside the RecyclerView, so the loop climbs parents until it reaches
        // the first ancestor whose subtree holds that view.
        while (page.findViewById(R.id.rl_no_data) == null) {
            page = (View) page.getParent();
        }
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_no_data).getVisibility());
    }

    /** The owner's batch menu offers the batch price change: the chosen product's new sale price is listed. */
    @Test
    public void theOwnersBatchPriceChangeIsListed() throws Exception {
        SignedIn.as("alice", "secret1");
        AppDriver app = new AppDriver(System.out);
        Activity list = app.open(ProductListActivity.class.getName());
        RecyclerView rows = list.findViewById(R.id.lv_data);
        app.waitUntil(() -> rows.getChildCount() > 0, 30000);
        changeThePrice(app, list, null, "30");
        // The price is read only once the list is current again, after the price screen closes,
        // and only its ending is compared.
        assertTrue(app.waitUntil(() -> app.current() == list && priceOf(rows, "T-shirt").endsWith("30"), 30000));
    }

    /** A raise by a percentage, picked on the batch price change's type wheel: 10% on 50 gives 55. */
    @Test
    public void aBatchRaiseByAPercentage() throws Exception {
        SignedIn.as("alice", "secret1");
        AppDriver app = new AppDriver(System.out);
        Activity list = app.open(ProductListActivity.class.getName());
        RecyclerView rows = list.findViewById(R.id.lv_data);
        app.waitUntil(() -> rows.getChildCount() > 0, 30000);
        changeThePrice(app, list, null, "50");
        // Including ¥ in the suffix stops a price such as ¥150 from passing as ¥50.
        assertTrue(app.waitUntil(() -> app.current() == list && priceOf(rows, "T-shirt").endsWith("¥50"), 30000));
        // The wheel item is found by the app's own string resource, so the text matches whatever
        // locale the app resolves.
        changeThePrice(app, list, list.getString(R.string.prod_modify_price_up), "10");
        assertTrue(app.waitUntil(() -> app.current() == list && priceOf(rows, "T-shirt").endsWith("¥55"), 30000));
    }

    /** cszh's Polo shirt from the list: its sub-products tab's add icon picks T-shirt as its part, saved and read back (the icon did nothing). */
    @Test
    public void theSubProductsAddIconPicksAPartThatIsSaved() throws Exception {
        SignedIn.as("cszh", "123456");
        AppDriver app = new AppDriver(System.out);
        RecyclerView rows = app.open(ProductListActivity.class.getName()).findViewById(R.id.lv_data);
        // This account's list holds three products, one more than the default account's two.
        assertTrue(app.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3, 30000));
        app.tap("Polo shirt");
        assertTrue(app.waitUntil(() -> app.current() instanceof ProductDetailActivity && "Polo shirt".contentEquals(((TextView) app.view("et_product_name")).getText()), 30000));
        // Before the sub-products tab is opened, the branch store is set to East under Head office
        // and saved with v26_icon_order_goods_save.
        app.click("rl_product_branch_store");
        assertTrue(app.waitUntil(() -> app.current().findViewById(R.id.txv_name) != null, 30000));
        app.tap("Head office");
        app.tap("East");
        app.click("v26_icon_order_goods_save");
        app.click("tv_prod_group");
        app.click("ig_add");
        assertTrue(app.waitUntil(() -> app.current() instanceof ProductSubActivity && app.current().findViewById(R.id.list_product_name) != null, 30000));
        app.tap("T-shirt");
        // Waiting for the attribute list request makes sure the picked part has loaded before
        // productSubmit is clicked.
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /prod/facade/subprod/attr/list"), 30000));
        app.click("productSubmit");
        assertTrue(app.waitUntil(() -> app.current() instanceof ProductDetailActivity && app.current().findViewById(R.id.tv_title_name) != null, 30000));
        app.click("tv_prod_detail");
        app.click("tv_commit");
        // A save counts only with both the update POST and the update_ok toast taken from the
        // app's resources.
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /prod/update") && app.application().getString(R.string.update_ok).equals(app.toast()), 30000));
        app.back();
        // The list must show its three rows again before Polo shirt is reopened, so the
        // sub-product is read back through a fresh detail screen.
        assertTrue(app.waitUntil(() -> app.current() instanceof ProductListActivity && rows.getAdapter().getItemCount() == 3, 30000));
        app.tap("Polo shirt");
        assertTrue(app.waitUntil(() -> app.current() instanceof ProductDetailActivity && "Polo shirt".contentEquals(((TextView) app.view("et_product_name")).getText()), 30000));
        app.click("tv_prod_group");
        // tv_title_name must be shown, not merely present, before its text is compared.
        assertTrue(app.waitUntil(() -> app.current().findViewById(R.id.tv_title_name) != null && app.view("tv_title_name").isShown(), 30000));
        assertEquals("T-shirt", ((TextView) app.view("tv_title_name")).getText().toString());
    }

    /** The T-shirt's batch price change: its sale price's type picked on the type wheel (null: the price itself), and the value. */
    private static void changeThePrice(AppDriver app, Activity list, String type, String value) {
        // tv_no_classify_print opens the batch menu; the price change item is found by its string
        // resource and T-shirt is ticked before tv_print_select_ok.
        app.click("tv_no_classify_print");
        app.tap(list.getString(R.string.prod_batch_modify_price));
        app.tap("T-shirt");
        app.click("tv_print_select_ok");
        assertTrue(app.waitUntil(() -> app.current() instanceof ProdPriceBatchModifyActivity, 30000));
        // With a null type the wheel is left untouched and the value sets the price itself;
        // otherwise the wheel item with that text is chosen and confirmed with btn_sure.
        if (type != null) {
            app.click("tv_modify_type");
            app.wheel("wheelview", type);
            app.click("btn_sure");
        }
        // The value is typed into the keyboard's comment field, submitted, then confirmed with
        // btn_confirm; the caller waits for the list to be current again.
        app.click("tv_content");
        app.type("comment", value);
        app.click("submit_button");
        app.click("btn_confirm");
    }

    /**
     * Only attached child views are scanned, so a product scrolled off screen yields the empty
     * string, which never ends with a non-empty suffix; this keeps the caller's poll going.
     */
    private static String priceOf(RecyclerView rows, String name) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (name.contentEquals(((TextView) rows.getChildAt(i).findViewById(R.id.list_product_name)).getText())) {
                return ((TextView) rows.getChildAt(i).findViewById(R.id.list_product_price)).getText().toString();
            }
        }
        return "";
    }
}
