/*
 * Exercises the branch list and branch screens against one DevServer started before the class and
 * stopped after it, so edits, sent codes and the request log carry from test to test. bizgo has no
 * branches, while cszh has two, East branch and Demo Trading Co. Screens are driven through
 * AppDriver by view id names and by shown text, and every wait allows 30 seconds. openEast is the
 * shared path from the list to East branch's screen, and row maps a list position to its laid-out
 * child. Saved edits are checked by finishing the branch screen and opening a new one from the
 * list.
 */
package com.dorbelia.mobile.activity.me.branch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.module.user.staff.ChooseShopActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import devserver.AppDriver;
import devserver.DevServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class BranchStoreListActivityTest {
    /**
     * Static so the class-level start and stop can reach it.
     */
    private static DevServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Adding a branch asks the server whether branches were bought: unbought, the buy dialog shows and nothing is created. */
    @Test
    public void anUnboughtBranchOffersTheBuyDialog() throws Exception {
        // bizgo has no branches, so its list shows the empty view checked below.
        SignedIn.as("bizgo", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        app.open(BranchStoreListActivity.class.getName());
        // the class's tests share one stand-in, so the list's request may be an earlier test's: the list shows it has none
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /crm/owner/branch/pageList") && app.view("rl_no_data").isShown(), 30000));
        app.click("ll_add");
        assertTrue(app.waitUntil(() -> app.dialog() != null && app.dialog().findViewById(R.id.positiveButton) != null, 30000));
        // endsWith matches the path under any HTTP method.
        assertTrue(server.requests().stream().anyMatch(r -> r.endsWith(" /crm/owner/branch/check/buy")));
        TextView positive = app.dialog().findViewById(R.id.positiveButton);
        assertEquals(app.application().getString(R.string.quick_buy), positive.getText().toString());
        // The buy dialog takes the place of the branch form: no branch screen may have opened.
        assertFalse(app.current() instanceof BranchStoreActivity);
    }

    /** The owner's branches are listed; a branch opens with its details (its number and phone too) and its permissions. */
    @Test
    public void aListedBranchOpensWithItsPermissions() throws Exception {
        SignedIn.as("cszh", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        app.open(BranchStoreListActivity.class.getName());
        RecyclerView rows = (RecyclerView) app.view("rv_branch_data");
        // Exactly two, cszh's branches; the tap below finds the row by its shown name.
        assertTrue(app.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2, 30000));
        app.tap("East branch");
        assertTrue(app.waitUntil(() -> app.current() instanceof BranchStoreActivity
                && "East branch".equals(((TextView) app.view("et_branch_name")).getText().toString()), 30000));
        // its number and phone (they showed 0 and nothing)
        assertEquals("2", ((TextView) app.view("et_branch_number")).getText().toString());
        assertEquals("13800000000", ((TextView) app.view("et_branch_phone")).getText().toString());
        // tv_right_button switches the branch screen to its permissions, and the tv_per_content
        // found there must read the data-sync permission's text.
        app.click("tv_right_button");
        assertEquals(app.application().getString(R.string.per_data_sync), ((TextView) app.view("tv_per_content")).getText().toString());
    }

    /** A branch's contact edited and submitted is read back when the branch is opened again. */
    @Test
    public void anEditedBranchIsReadBack() throws Exception {
        SignedIn.as("cszh", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        openEast(app);
        app.type("et_branch_contact", "Mr East");
        // ll_bill_list submits the branch here; a successful save shows the tip_success_update
        // toast.
        app.click("ll_bill_list");
        assertTrue(app.waitUntil(() -> app.application().getString(R.string.tip_success_update).equals(app.toast()), 30000));
        // Finishing the edited screen makes openEast read the contact from a new branch screen
        // instead of the one that was typed into.
        app.current().finish();
        openEast(app);
        assertEquals("Mr East", ((TextView) app.view("et_branch_contact")).getText().toString());
    }

    /** A branch's phone edited and submitted shows in the branch list it returns to (the head office's: East's is read elsewhere). */
    @Test
    public void anEditedPhoneShowsInTheBranchList() throws Exception {
        SignedIn.as("cszh", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        app.open(BranchStoreListActivity.class.getName());
        RecyclerView rows = (RecyclerView) app.view("rv_branch_data");
        assertTrue(app.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2, 30000));
        app.tap("Demo Trading Co.");
        assertTrue(app.waitUntil(() -> app.current() instanceof BranchStoreActivity
                && "Demo Trading Co.".equals(((TextView) app.view("et_branch_name")).getText().toString()), 30000));
        app.type("et_branch_phone", "13900000002");
        app.click("ll_bill_list");
        assertTrue(app.waitUntil(() -> app.application().getString(R.string.tip_success_update).equals(app.toast()), 30000));
        // rows is the RecyclerView captured before the branch opened, so this check needs back to
        // return to that same list instance, with the head office's row first.
        app.back();
        assertTrue(app.waitUntil(() -> app.current() instanceof BranchStoreListActivity && rows.getChildCount() == 2
                && "13900000002".contentEquals(((TextView) rows.getChildAt(0).findViewById(R.id.tv_item_branch_phone)).getText()), 30000));
    }

    /** A permission ticked shows the gear of its sync settings, which a finger opens. */
    @Test
    public void aTickedPermissionsSyncSettingsOpen() throws Exception {
        SignedIn.as("cszh", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        openEast(app);
        app.click("tv_right_button");
        android.widget.ListView rows = (android.widget.ListView) app.view("lv_data");
        // Rows are clicked through their own views because each row holds its own iv_per_selected
        // and iv_per_setting; the gear is clicked only after its row is ticked.
        SignedIn.click(rows.getChildAt(1).findViewById(R.id.iv_per_selected));
        SignedIn.click(rows.getChildAt(1).findViewById(R.id.iv_per_setting));
        assertTrue(app.waitUntil(() -> app.current() instanceof BranchPermissionSyncActivity, 30000));
    }

    /**
     * A branch's sync saved is read back as it was set: its source branch, the rows unticked (products, other amounts) and
     * the clients' sync page's switch turned off.
     */
    @Test
    public void aBranchsSyncIsReadBackAsSaved() throws Exception {
        SignedIn.as("cszh", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        openEast(app);
        app.click("tv_right_button");
        ListView rows = (ListView) app.view("lv_data");
        // Row 0's arrow opens ChooseShopActivity to pick the branch the sync comes from; txv_name
        // appears once its shops are listed.
        SignedIn.click(row(rows, 0).findViewById(R.id.iv_per_branch_arrow));
        assertTrue(app.waitUntil(() -> app.current() instanceof ChooseShopActivity
                && app.current().findViewById(R.id.txv_name) != null, 30000));
        // Choosing a shop closes the picker and returns to the branch screen.
        app.tap("Head office");
        assertTrue(app.waitUntil(() -> app.current() instanceof BranchStoreActivity, 30000));
        SignedIn.click(row(rows, 0).findViewById(R.id.iv_per_selected)); // the sync row ticks the six kinds
        // Row 0's tick also ticked row 1, so this click unticks row 1.
        SignedIn.click(row(rows, 1).findViewById(R.id.iv_per_selected));
        SignedIn.click(row(rows, 2).findViewById(R.id.iv_per_setting));
        assertTrue(app.waitUntil(() -> app.current() instanceof BranchPermissionSyncActivity, 30000));
        // Turns the switch off before submitting the sync page.
        app.click("ss_per_sync_check");
        app.click("ll_submit");
        assertTrue(app.waitUntil(() -> app.current() instanceof BranchStoreActivity, 30000));
        // Row 3 is laid out only after scrolling; row subtracts the first visible position to find
        // it.
        app.scroll("lv_data", 3);
        SignedIn.click(row(rows, 3).findViewById(R.id.iv_per_selected));
        // Submitting goes through a confirm dialog, then an image-code dialog, then an SMS code
        // the server sends to 13800000000.
        app.click("ll_bill_list");
        assertTrue(app.waitUntil(() -> app.dialog() != null && app.dialog().findViewById(R.id.positiveButton) != null, 30000));
        app.click("positiveButton");
        assertTrue(app.waitUntil(() -> app.dialog() != null && app.dialog().findViewById(R.id.verify_code_edt_code) != null, 30000));
        app.type("verify_code_edt_code", "ab1c");
        app.click("verify_code_btn_verifyCode");
        assertTrue(app.waitUntil(() -> app.dialog() != null && app.dialog().findViewById(R.id.btn_sure) != null, 30000));
        app.click("btn_sure");
        // The server records the code it sent to that phone, and the test types it back.
        assertTrue(app.waitUntil(() -> server.sentCode("13800000000") != null, 30000));
        app.type("verify_code_edt_verifyCode", server.sentCode("13800000000"));
        app.click("verify_code_btn_sure");
        assertTrue(app.waitUntil(() -> app.application().getString(R.string.tip_success_update).equals(app.toast()), 30000));
        app.current().finish();
        openEast(app);
        app.click("tv_right_button");
        ListView again = (ListView) app.view("lv_data");
        // a row's gear shows while it is ticked
        assertEquals("Head office", ((TextView) row(again, 0).findViewById(R.id.tv_per_sync_branch)).getText().toString());
        // Rows 1 to 3 come back without a gear and row 4 with one, as the saved sync set them.
        assertEquals(View.GONE, row(again, 1).findViewById(R.id.iv_per_setting).getVisibility());
        assertEquals(View.GONE, row(again, 2).findViewById(R.id.iv_per_setting).getVisibility());
        app.scroll("lv_data", 3);
        assertEquals(View.GONE, row(again, 3).findViewById(R.id.iv_per_setting).getVisibility());
        assertEquals(View.VISIBLE, row(again, 4).findViewById(R.id.iv_per_setting).getVisibility());
    }

    /** The list's row at that position (laid out). */
    private static View row(ListView rows, int position) {
        // Converts an adapter position to a child index: with position 2 first visible, position 3
        // is child 1. getChildAt gives null for rows not laid out.
        return rows.getChildAt(position - rows.getFirstVisiblePosition());
    }

    /** The branch list, as the me tab opens it, and East branch opened from it. */
    private static void openEast(AppDriver app) {
        // Waiting for exactly two items confirms that cszh is the signed-in owner before East
        // branch is tapped by name.
        app.open(BranchStoreListActivity.class.getName());
        RecyclerView rows = (RecyclerView) app.view("rv_branch_data");
        assertTrue(app.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2, 30000));
        app.tap("East branch");
        assertTrue(app.waitUntil(() -> app.current() instanceof BranchStoreActivity
                && "East branch".equals(((TextView) app.view("et_branch_name")).getText().toString()), 30000));
    }
}
