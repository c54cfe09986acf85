package com.dorbelia.mobile.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.activity.print.SelectRemotePrintAccountActivity;
import com.dorbelia.mobile.activity.print.headerFooterSetting.HeaderFooterSettingActivity_N;
import com.dorbelia.mobile.module.user.setting.assist.approval.ApprovalProcessActivity;
import com.contrarywind.view.WheelView;
import com.google.android.material.tabs.TabLayout;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import devserver.AppDriver;
import devserver.DevServer;

/** The company settings of the industry tab: each page saves what it shows and closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class CompanyInfoActivityTest {
    private DevServer server;
    private AppDriver app;

    @Before
    public void openTheIndustryTab() throws Exception {
        server = DevServer.start();
        SignedIn.as("bizgo", "123456");
        app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        app.open(CompanyInfoActivity.class.getName());
        app.click("tv_middle_industry");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void saveAndWait(Class<? extends Activity> page) {
        app.waitUntil(() -> page.isInstance(app.current()), 30000);
        Activity settings = app.current();
        BaseToolbar toolbar = settings.findViewById(R.id.toolbar);
        toolbar.getRightView().getChildAt(toolbar.getRightView().getChildCount() - 1).performClick();
        app.waitUntil(settings::isFinishing, 30000);
        assertEquals(app.application().getString(R.string.operation_ok), app.toast());
    }

    /** A changed arrears type is confirmed and needs the user's password: a wrong one is refused, the right one saves. */
    @Test
    public void anArrearsChangeNeedsThePassword() {
        app.click("yewu_property");
        app.waitUntil(() -> app.current() instanceof CompanyPropertySettingActivity, 30000);
        Activity settings = app.current();
        View delivery = item(settings.findViewById(R.id.rv_container),
                app.application().getString(R.string.company_setting_biz_deliveryAmount));
        delivery.performClick();
        BaseToolbar toolbar = settings.findViewById(R.id.toolbar);
        toolbar.getRightView().getChildAt(toolbar.getRightView().getChildCount() - 1).performClick();
        app.waitUntil(() -> app.dialog() != null, 30000);
        app.click("positiveButton");
        app.waitUntil(() -> app.dialog() != null && app.dialog().findViewById(R.id.edt_message) != null, 30000);
        Dialog password = app.dialog();
        ((TextView) password.findViewById(R.id.edt_message)).setText("654321");
        password.findViewById(R.id.btn_sure).performClick();
        String refused = app.application().getString(R.string.password_error);
        app.waitUntil(() -> refused.equals(app.toast()), 30000);
        assertEquals(refused, app.toast());
        ((TextView) password.findViewById(R.id.edt_message)).setText("123456");
        password.findViewById(R.id.btn_sure).performClick();
        app.waitUntil(settings::isFinishing, 30000);
        assertTrue(server.requests().contains("POST /crm/owner/settings/biz/update"));
    }

    /** The quantity digits are picked on the wheel by their label ("2" digits) and saved with the business settings. */
    @Test
    public void theQuantityDigitsArePickedOnTheWheel() throws Exception {
        app.click("yewu_property");
        app.waitUntil(() -> app.current() instanceof CompanyPropertySettingActivity, 30000);
        app.tap(app.application().getString(R.string.company_setting_biz_custom_digit));
        assertTrue(app.waitUntil(() -> app.current() instanceof CustomDigitsActivity, 30000));
        app.row("lv_digit", 1);
        String two = "2" + app.application().getString(R.string.tip_wei);
        app.wheel("0", two);
        app.click("tv_finish");
        assertTrue(shows(app.view("lv_digit"), two));
        app.back();
        saveAndWait(CompanyPropertySettingActivity.class);
        assertEquals("2", SignedIn.call(server, "/crm/owner/get", null).getAsJsonObject("data").getAsJsonObject("ownerVO")
                .getAsJsonObject("ownerBizVO").getAsJsonObject("customDigitsVO").get("qtyMinDigits").getAsString());
    }

    /** A device setting ticked and saved is read back: listed in the page's device section, ticked when opened again. */
    @Test
    public void aDeviceSettingIsReadBack() {
        app.click("ll_root_device");
        app.waitUntil(() -> app.current() instanceof CompanyDeviceSettingActivity, 30000);
        String name = app.application().getString(R.string.company_setting_android_exception_out_flag);
        app.tap(name);
        saveAndWait(CompanyDeviceSettingActivity.class);
        assertTrue(app.waitUntil(() -> shows(app.view("ll_container_device"), name), 30000));
        app.waitFor(600); // the section's guard takes one tap per 500 ms
        app.click("ll_root_device");
        assertTrue(app.waitUntil(() -> app.current() instanceof CompanyDeviceSettingActivity, 30000));
        assertTrue(item(app.current().findViewById(R.id.rv_container), name).findViewById(R.id.iv_company_industry_setting_selected).isShown());
    }

    /** Turning the yards on is checked against the account's data first; with products held, the change is confirmed. */
    @Test
    public void aYardsChangeMeetingDataIsConfirmed() {
        app.click("yewu_property");
        app.waitUntil(() -> app.current() instanceof CompanyPropertySettingActivity, 30000);
        Activity settings = app.current();
        item(settings.findViewById(R.id.rv_container), app.application().getString(R.string.company_setting_item_yards)).performClick();
        app.waitUntil(() -> app.dialog() != null && app.dialog().isShowing(), 30000);
        app.click("positiveButton");
        BaseToolbar toolbar = settings.findViewById(R.id.toolbar);
        toolbar.getRightView().getChildAt(toolbar.getRightView().getChildCount() - 1).performClick();
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /sys/common/prodOrderData/check")
                && app.dialog() != null && app.dialog().isShowing() && app.dialog().findViewById(R.id.positiveButton) != null, 30000));
        assertFalse(server.requests().contains("POST /crm/owner/settings/biz/update"));
    }

    /** Approval switched on among the value-added services: the assistant offers the approval process by name; it opens the flows. */
    @Test
    public void approvalSwitchedOnIsOfferedInTheAssistant() {
        app.click("ll_root_value_added");
        app.waitUntil(() -> app.current() instanceof CompanyValueAddedActivity, 30000);
        item(app.current().findViewById(R.id.rv_container),
                app.application().getString(R.string.company_setting_examine_and_approve_flag)).performClick();
        saveAndWait(CompanyValueAddedActivity.class);
        app.click("tv_right_assistant");
        String name = app.application().getString(R.string.approval_process);
        assertTrue(app.waitUntil(() -> named(app.current().getWindow().getDecorView(), name), 30000));
        app.tap(name);
        assertTrue(app.waitUntil(() -> app.current() instanceof ApprovalProcessActivity, 30000));
    }

    /** A new company address is picked on the province, city and district wheels, which the server's divisions fill. */
    @Test
    public void aNewAddressIsPickedOnTheDivisionWheels() {
        app.click("tv_left_basic");
        app.click("addAddress");
        app.answerPermission(true); // the dialog asks for storage first
        assertTrue(app.waitUntil(() -> app.dialog() != null && ((WheelView) app.view("address1")).getItemsCount() == 3, 30000));
        app.wheel("address1", "Zhejiang");
        app.wheel("address2", "Ningbo");
        app.wheel("address3", "Haishu");
        app.type("edt_street", "8 Harbour Rd");
        app.click("btn_sure");
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /sys/address/owner/create"), 30000));
        assertTrue(app.waitUntil(() -> shows(app.view("listView"), "ZhejiangNingboHaishu8 Harbour Rd"), 30000));
    }

    /** The sales order's header/footer templates: "+" adds a page each, and a page's delete (over the page's fields) removes it once confirmed. */
    @Test
    public void headerFooterTemplatesAreAddedAndDeleted() {
        app.click("tv_right_print");
        app.tap(app.application().getString(R.string.menu_xiaoshoudan));
        app.waitUntil(() -> app.current() instanceof CompanyPrintSettingActivity2, 30000);
        app.click("rl_header_footer");
        assertTrue(app.waitUntil(() -> app.current() instanceof HeaderFooterSettingActivity_N, 30000));
        app.click("ib_add");
        app.waitFor(600); // the add button's own guard takes one tap per 500 ms
        app.click("ib_add");
        TabLayout tabs = app.current().findViewById(R.id.vTab);
        assertEquals(2, tabs.getTabCount());
        app.click("tv_delete");
        app.click("positiveButton");
        assertTrue(app.waitUntil(() -> tabs.getTabCount() == 1, 30000));
    }

    /** Header/footer templates opened for a print type with no print setting yet go back to the print setting when closed. */
    @Test
    public void headerFooterTemplatesWithoutAPrintSettingAreClosed() {
        Activity templates = app.open(HeaderFooterSettingActivity_N.class.getName(), "printType=sales");
        app.back();
        assertTrue(app.waitUntil(templates::isFinishing, 30000));
    }

    /** Remote print accounts (the print tab's remote printing) ticked and submitted are saved, and read back ticked. */
    @Test
    public void remotePrintAccountsAreSavedAndReadBack() {
        app.open(SelectRemotePrintAccountActivity.class.getName());
        assertTrue(app.waitUntil(() -> ticked(app) != null, 30000));
        assertFalse(ticked(app));
        app.row("lv_print_remote_account", 0);
        Activity picker = app.current();
        app.click("ll_submit");
        assertTrue(app.waitUntil(picker::isFinishing, 30000));
        assertEquals(app.application().getString(R.string.update_ok), app.toast());
        app.open(SelectRemotePrintAccountActivity.class.getName());
        assertTrue(app.waitUntil(() -> Boolean.TRUE.equals(ticked(app)), 30000));
    }

    /** Whether the account picker's first account is ticked, or null while none is listed. */
    private static Boolean ticked(AppDriver app) {
        ListView accounts = app.current().findViewById(R.id.lv_print_remote_account);
        if (accounts == null || accounts.getAdapter() == null || accounts.getAdapter().getCount() == 0) {
            return null;
        }
        ImageView box = accounts.getAdapter().getView(0, null, accounts).findViewById(R.id.iv_print_box);
        return Shadows.shadowOf(box.getDrawable()).getCreatedFromResId() == R.drawable.ic_check_icon;
    }

    /** A sales price's binding (the assistant tab's multiple prices) lists the client classes, and a tap picks one. */
    @Test
    public void aPricesClientClassesAreListedAndPicked() {
        app.open(MultiPriceSettingActivity.class.getName());
        app.row("lv_multi_price", 0);
        assertTrue(app.waitUntil(() -> app.current() instanceof MultiPriceBindActivity
                && ((RecyclerView) app.view("client_classify_list")).getChildCount() > 0, 30000));
        app.click("tv_company_industry_setting_attr");
        assertEquals(app.application().getColor(R.color.color_FFBC51),
                ((TextView) app.view("tv_company_industry_setting_attr")).getCurrentTextColor());
    }

    /** A row's name (tv_setting_name) shows the given text. */
    private static boolean named(View view, String text) {
        if (view.getId() == R.id.tv_setting_name && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (named(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The list item (a child of the list) that shows the given text. */
    private static View item(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no item " + text);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void inventorySettingsAreSaved() {
        app.click("inventory_property");
        saveAndWait(CompanyProductSettingActivity.class);
        assertTrue(server.requests().contains("POST /crm/owner/settings/prod/update"));
    }

    @Test
    public void businessSettingsAreSaved() {
        app.click("yewu_property");
        saveAndWait(CompanyPropertySettingActivity.class);
        assertTrue(server.requests().contains("POST /crm/owner/settings/biz/update"));
    }
}
