package com.dorbelia.mobile.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.activity.me.branch.BranchStoreListActivity;
import com.dorbelia.mobile.activity.me.currency.CurrencyActivity;
import com.dorbelia.mobile.activity.reg.RegisterCompanyIndustryActivity2;
import com.zalvania.base.widget.utils.PrefUtils;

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

/** What the company settings save is what the company screens show when they are opened again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class OwnerSettingsKeptTest {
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
    public void aSavedCompanyNameIsShownAgain() {
        Activity company = openCompany("Demo Trading Co.");
        app.type("companyName", "Demo Textiles");
        app.click("v26_icon_order_goods_save");
        app.waitUntil(company::isFinishing, 30000);
        assertTrue(company.isFinishing());
        openCompany("Demo Textiles");
    }

    /** A branch's clerk (east) sees its branch's company: the branch's name, short name and e-mail, not the head office's. */
    @Test
    public void aBranchClerkSeesItsBranchsCompany() throws Exception {
        SignedIn.as("east", "123456");
        Activity company = openCompany("East branch");
        assertEquals("East", ((TextView) company.findViewById(R.id.et_branch_simple)).getText().toString());
        assertEquals("east@example.com", ((TextView) company.findViewById(R.id.email)).getText().toString());
    }

    /** A branch's company is its branch's one record: east's page shows the branch's phone, and cszh's branch list reads what east saves. */
    @Test
    public void aBranchsSavedCompanyIsWhatItsHeadOfficeLists() throws Exception {
        SignedIn.as("east", "123456");
        Activity company = openCompany("East branch");
        assertEquals("13800000000", ((TextView) company.findViewById(R.id.phoneNumber)).getText().toString());
        app.type("et_branch_simple", "East2");
        app.click("v26_icon_order_goods_save");
        app.waitUntil(company::isFinishing, 30000);
        SignedIn.as("cszh", "123456");
        app.open(BranchStoreListActivity.class.getName());
        assertTrue(app.waitUntil(() -> shows(app.view("rv_branch_data"), "East2"), 30000));
    }

    @Test
    public void aChosenCurrencyIsKept() throws Exception {
        Activity currencies = app.open(CurrencyActivity.class.getName());
        app.scroll("recyclerView_me_currency", 1);
        app.row("recyclerView_me_currency", 1);
        app.click("ll_submit");
        app.waitUntil(currencies::isFinishing, 30000);
        // signed in again: the owner as the server now holds it
        assertEquals("EUR", SignedIn.as("bizgo", "123456").getOwnerVO().getOwnerOtherVO().getCurrencyType());
    }

    /** A stored currency the list does not offer leaves none ticked: submitting then keeps the page and saves nothing (it threw). */
    @Test
    public void aSubmitWithNoCurrencyTickedSavesNothing() throws Exception {
        SignedIn.call(server, "/crm/owner/settings/ownerOther/update", "{\"otherOwnerUpdateType\":\"currency\",\"ownerOtherVO\":{\"currencyType\":\"\"}}");
        SignedIn.as("bizgo", "123456");
        Activity currencies = app.open(CurrencyActivity.class.getName());
        long saves = server.requests().stream().filter("POST /crm/owner/settings/ownerOther/update"::equals).count();
        app.click("ll_submit");
        app.waitFor(1000);
        assertFalse(currencies.isFinishing());
        assertEquals(saves, server.requests().stream().filter("POST /crm/owner/settings/ownerOther/update"::equals).count());
    }

    /** The company set-up of a first sign-in is kept: the next sign-in has the company and goes past the set-up. */
    @Test
    public void theFirstSignInsCompanySetupIsKept() throws Exception {
        app.open(RegisterCompanyIndustryActivity2.class.getName());
        app.type("name_txt", "Demo Weaving");
        app.row("rv_container", 0);
        app.click("v26_icon_order_goods_save");
        app.waitUntil(() -> app.current() instanceof MainActivity2, 30000);
        PrefUtils.putString(app.application(), "", "SP_USER_COMPANY_NAME");
        SignedIn.as("bizgo", "123456");
        assertEquals("Demo Weaving", PrefUtils.getStoredString(app.application(), "SP_USER_COMPANY_NAME"));
    }

    /** An industry picked on the company screen is saved: its picker closes and the company screen lists it. */
    @Test
    public void anIndustryPickedIsSavedAndListed() {
        Activity company = openCompany("Demo Trading Co.");
        app.click("tv_middle_industry");
        app.click("industry_property");
        app.row("rv_container", 1);
        app.click("v26_icon_order_goods_save");
        assertTrue(app.waitUntil(() -> app.current() == company
                && row(company.findViewById(R.id.ll_containner_hangye), company.getString(R.string.company_setting_industry_plastic)) != null, 30000));
    }

    /** The device settings are saved: the screen closes once the server has them. */
    @Test
    public void theDeviceSettingsAreSaved() {
        Activity company = openCompany("Demo Trading Co.");
        app.click("tv_middle_industry");
        app.click("ll_root_device");
        Activity device = app.current();
        app.row("rv_container", 0);
        app.click("v26_icon_order_goods_save");
        assertTrue(app.waitUntil(() -> device.isFinishing() && app.current() == company, 30000));
        assertTrue(server.requests().contains("POST /sys/mobileCrashLog/createOrUpdate"));
    }

    /** The owner's business settings decide the menu: cszh has returns, machining and transfers on, bizgo off. */
    @Test
    public void theBusinessMenuOffersWhatTheOwnerHasOn() throws Exception {
        int[] entries = {R.string.refund, R.string.machining, R.string.menu_transfer};
        assertEquals("[false, false, false]", menuShows("bizgo", "123456", entries));
        assertEquals("[true, true, true]", menuShows("cszh", "123456", entries));
    }

    private String menuShows(String user, String password, int[] entries) throws Exception {
        SignedIn.as(user, password);
        Activity main = app.open(MainActivity2.class.getName());
        GridView menu = (GridView) app.view("gridView");
        boolean[] shown = new boolean[entries.length];
        for (int i = 0; i < entries.length; i++) {
            shown[i] = row(menu, main.getString(entries[i])) != null;
        }
        main.finish(); // as a sign-out closes it: the next user's main screen is a new one
        return java.util.Arrays.toString(shown);
    }

    /** The child of the list that shows the text, or null. */
    private static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private Activity openCompany(String name) {
        Activity company = app.open(CompanyInfoActivity.class.getName());
        TextView shown = company.findViewById(R.id.companyName);
        app.waitUntil(() -> name.contentEquals(shown.getText()), 30000);
        assertEquals(name, shown.getText().toString());
        return company;
    }
}
