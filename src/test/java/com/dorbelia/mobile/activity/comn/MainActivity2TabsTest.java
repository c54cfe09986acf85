/*
 * Drives the signed-in main screen through AppDriver against a DevServer shared by the class. It
 * checks each tab's page, title and header, the screens and dialogs each tab leads to, and the
 * server calls those actions make. Server calls are checked by counting entries of
 * server.requests() as "METHOD path" strings. Where earlier tests may already have made a call,
 * the count taken before an action is compared with the count after it. Each test calls
 * openSignedIn first, because app is set only there.
 */
package com.dorbelia.mobile.activity.comn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.data.SaleFlowReportActivity;
import com.dorbelia.mobile.activity.me.EmptyDataActivity;
import com.dorbelia.mobile.activity.me.RecycleBinActivity;
import com.dorbelia.mobile.aftersale.AfterSaleFeedbackDialog;
import com.dorbelia.mobile.bill.newbill.CreateBillActivity3;
import com.dorbelia.mobile.module.user.after.activity.AfterSalesServiceDetailActivity;
import com.dorbelia.mobile.widget.dialog.AfterSaleServiceDialog;
import com.google.gson.JsonObject;
import com.zalvania.base.widget.utils.PrefUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import devserver.AppDriver;
import devserver.DevServer;

/** The main screen (MainActivity2: BaseMainActivity and its MainController) and what each of its four tabs does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MainActivity2TabsTest {
    private static DevServer server;
    /**
     * Replaced by every openSignedIn call and null until a test makes one.
     */
    private AppDriver app;

    @BeforeClass
    public static void startServer() throws IOException {
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Signs in before the driver is built, so the main screen opens with the session already in
     * place; each test gets a fresh driver.
     */
    private void openSignedIn() throws InterruptedException {
        SignedIn.as("bizgo", "123456");
        app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        app.open(MainActivity2.class.getName());
    }

    /**
     * Counts the recorded requests equal to the given string; only exact matches count. For
     * example, two earlier "GET /sys/msg/count" entries give 2.
     */
    private static long count(String call) {
        return server.requests().stream().filter(call::equals).count();
    }

    /**
     * Reads the text of the view with this id name; the cast fails if that view is not a TextView.
     */
    private String text(String idName) {
        return ((TextView) app.view(idName)).getText().toString();
    }

    @Test
    public void eachTabShowsItsPageAndTitleAndAsksTheMessageCountAgain() throws Exception {
        openSignedIn();
        // Each pair is a tab's id name and the page index it must select. Home comes last, so the
        // loop also checks the return to page 0 from another tab.
        String[][] tabs = {{"id_tab_thumbnails", "1"}, {"id_tab_speech_bubble", "2"}, {"id_tab_user", "3"}, {"id_tab_home", "0"}};
        // Indexed by page, not by loop order: the thumbnails tab selects page 1 and so expects
        // titles[1], tab_data.
        int[] titles = {R.string.tab_business, R.string.tab_data, R.string.tab_customeservice, R.string.tab_user};
        for (String[] tab : tabs) {
            // Taken before the click, so the wait below passes only on a message-count request
            // made after this tab switch.
            long asked = count("GET /sys/msg/count");
            app.click(tab[0]);
            assertTrue(tab[0], app.waitUntil(() -> count("GET /sys/msg/count") > asked, 30000));
            int page = Integer.parseInt(tab[1]);
            assertEquals(page, ((MainActivity2) app.current()).container_main_activity.getCurrentItem());
            assertEquals(app.application().getString(titles[page]), text("headbar_title"));
            // Only page 3, the me page, hides the client header; pages 0 to 2 show it.
            assertEquals(page == 3 ? View.GONE : View.VISIBLE, app.view("client_header").getVisibility());
        }
    }

    /** A bill left for the main screen brings the one main screen back, from which one back leaves the app. */
    @Test
    public void aBillLeftReturnsToTheOneMainScreen() throws Exception {
        openSignedIn();
        // Kept so the wait below can check that this same instance comes back rather than a second
        // main screen.
        Activity main = app.current();
        app.tap(app.application().getString(R.string.menu_xiaoshou));
        assertTrue(app.waitUntil(() -> app.current() instanceof CreateBillActivity3, 30000));
        app.back();
        assertTrue(app.waitUntil(() -> app.current() == main, 30000));
        app.back();
        // A null current activity after the second back means no activity of the app is left open.
        assertNull(app.current());
    }

    @Test
    public void leavingTheReportSortModeSavesTheOrder() throws Exception {
        openSignedIn();
        app.click("id_tab_thumbnails");
        // The first click enters sort mode, where the button reads done; the second click leaves
        // it, which must trigger the save.
        app.click("tv_sort");
        assertEquals(app.application().getString(R.string.done), text("tv_sort"));
        app.click("tv_sort");
        String saved = app.application().getString(R.string.save_ok);
        assertTrue(app.waitUntil(() -> saved.equals(app.toast()), 30000));
        // the order as the list shows it, under the page and source the main screen reads it back from
        JsonObject order = SignedIn.call(server, "/sys/user/page/property/list", "{}").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("report", order.get("pageName").getAsString());
        assertEquals("all", order.get("source").getAsString());
        // Index 1 of propertyJson must name SalesFlow, so the saved order lists that report
        // second.
        assertEquals("SalesFlow", order.getAsJsonArray("propertyJson").get(1).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void aReportOfTheDataTabOpensItsScreen() throws Exception {
        openSignedIn();
        app.click("id_tab_thumbnails");
        String report = app.application().getString(R.string.report_saleflow);
        // Waits for the report's text to appear anywhere in the current window, because the row is
        // not there at once after the tab switch.
        assertTrue(app.waitUntil(() -> find(app.current().getWindow().getDecorView(), report) != null, 30000));
        View row = find(app.current().getWindow().getDecorView(), report);
        // Walks up from the matching TextView to its enclosing ll_line row and clicks that row. If
        // no ancestor has that id, the walk ends in an exception.
        while (row.getId() != R.id.ll_line) {
            row = (View) row.getParent();
        }
        row.performClick();
        assertTrue(app.waitUntil(() -> app.current() instanceof SaleFlowReportActivity, 30000));
    }

    @Test
    public void theServiceTabListsTheCommonProblems() throws Exception {
        openSignedIn();
        app.click("id_tab_speech_bubble");
        String question = "How do I print an order?";
        // Passes only if this exact text shows somewhere in the current window within the wait.
        assertTrue(app.waitUntil(() -> find(app.current().getWindow().getDecorView(), question) != null, 30000));
    }

    @Test
    public void onlineServiceTakesAFeedbackButNotAnEmptyOne() throws Exception {
        openSignedIn();
        app.click("id_tab_speech_bubble");
        app.click("lay_onlineService");
        assertTrue(app.waitUntil(() -> app.dialog() instanceof AfterSaleServiceDialog, 30000));
        app.click("tv_suggest_feedback");
        assertTrue(app.waitUntil(() -> app.dialog() instanceof AfterSaleFeedbackDialog, 30000));
        // Confirming with the field still empty must only show the hint toast.
        app.click("positiveButton");
        assertEquals(app.application().getString(R.string.input_suggest_feedback_hint), app.toast());
        app.type("edit_info", "Please add a dark theme");
        app.click("positiveButton");
        String sent = app.application().getString(R.string.commit_sucess);
        assertTrue(app.waitUntil(() -> sent.equals(app.toast()), 30000));
        // Exactly one create request: the empty attempt must not have sent one of its own.
        assertEquals(1, count("POST /afterSalesService/customer/feedback/create"));
    }

    @Test
    public void theMeTabsAccountRowOpensTheAccountOnOneTap() throws Exception {
        openSignedIn();
        app.click("id_tab_user");
        app.click("ll_name");
        assertTrue(app.waitUntil(() -> app.current() instanceof com.dorbelia.mobile.activity.me.MyBossActivity, 30000));
    }

    @Test
    public void signingOutFromTheMeTabOpensTheLoginScreen() throws Exception {
        openSignedIn();
        app.click("id_tab_user");
        app.click("btn_logout");
        app.click("btn_sure");
        assertTrue(app.waitUntil(() -> app.current() instanceof LoginActivity, 30000));
        // The request log must hold the logout call, not only show the login screen.
        assertTrue(server.requests().contains("GET /logout"));
    }

    @Test
    public void anUnexpectedSignOutIsReportedOnce() throws Exception {
        // Stores the flag before the main screen opens, so the check below depends on the screen
        // acting on it.
        PrefUtils.putString(RuntimeEnvironment.getApplication(), "true", "crashSaveFlag");
        // Baseline taken before sign-in, so exactly one new crash-log post is expected.
        long sent = count("POST /sys/mobileCrashLog/createOrUpdate");
        openSignedIn();
        // The stored flag must read empty once the report is handled.
        assertTrue(app.waitUntil(() -> PrefUtils.getStoredString(app.application(), "crashSaveFlag").isEmpty(), 30000));
        assertEquals(sent + 1, count("POST /sys/mobileCrashLog/createOrUpdate"));
    }

    /** The owner's me tab offers the recycle bin, which opens on a tap. */
    @Test
    public void theOwnersMeTabOpensTheRecycleBin() throws Exception {
        openSignedIn();
        app.click("id_tab_user");
        app.waitFor(1000); // the me page slides in
        app.tap(app.application().getString(R.string.str_recycle));
        assertTrue(app.waitUntil(() -> app.current() instanceof RecycleBinActivity, 30000));
    }

    /** The owner's after-sales entry opens a new service request in the owner's name. */
    @Test
    public void theOwnersAfterSalesOpensANewServiceRequest() throws Exception {
        openSignedIn();
        app.click("id_tab_user");
        app.waitFor(1000); // the me page slides in
        app.tap(app.application().getString(R.string.after_service));
        // Passes only when the detail screen is showing and its service name reads Demo.
        assertTrue(app.waitUntil(() -> app.current() instanceof AfterSalesServiceDetailActivity
                && "Demo".equals(text("tv_service_name_value")), 30000));
    }

    /** The owner's clean, once confirmed, opens the data clean-up at the price the server names. */
    @Test
    public void theOwnersCleanOpensTheDataCleanUpAtItsPrice() throws Exception {
        openSignedIn();
        app.click("id_tab_user");
        app.waitFor(1000); // the me page slides in
        app.tap(app.application().getString(R.string.str_clean));
        // btn_sure confirms the prompt the clean entry shows before the clean-up screen opens.
        app.click("btn_sure");
        assertTrue(app.waitUntil(() -> app.current() instanceof EmptyDataActivity, 30000));
        // The pay amount must read exactly ¥99.00, sign and two decimals included.
        assertEquals("¥99.00", text("tv_pay_amt"));
    }

    /** The view on the screen that shows the text, or null. */
    private static View find(View view, String text) {
        // contentEquals compares characters only, so styled text in the TextView still matches the
        // plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Searches depth first, children in index order, so when the text shows twice the first
        // match in that order is returned.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
