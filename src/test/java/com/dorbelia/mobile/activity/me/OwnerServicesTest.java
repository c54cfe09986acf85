package com.dorbelia.mobile.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.activity.me.cloudprint.CloudPrinterScanActivity;
import com.dorbelia.mobile.activity.pay.PayActivity2;
import com.dorbelia.mobile.module.user.after.AfterServiceActivity;
import com.dorbelia.mobile.module.user.after.activity.AfterSalesServiceDetailActivity;
import com.dorbelia.mobile.module.user.after.activity.SalesServiceAssessActivity;
import com.dorbelia.mobile.module.user.online.OnlinePaymentActivity;
import com.dorbelia.mobile.module.user.setting.print.CloudPrintManagementActivity;
import com.dorbelia.mobile.module.user.setting.print.CloudPrinterBindingActivity;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.zalvania.base.widget.dialog.app.AppChooseAddressDialog;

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

/** The owner's own services as the server answers them: wallet top-up, invite code, print settings, version notes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class OwnerServicesTest {
    private DevServer server;
    private AppDriver app;

    @Before
    public void startServer() throws Exception {
        server = DevServer.start();
        app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The wallet tops up only while the service is paid (the test's own setPaid); unpaid, it offers to buy the service. */
    @Test
    public void onlyAPaidAccountsWalletTopsUp() throws Exception {
        SignedIn.as("bizgo", "123456");
        app.open(MyWalletActivity.class.getName(), "yue=0");
        app.click("tv_chongzhi");
        assertFalse(app.current() instanceof RechargeActivity);
        assertNotNull(app.dialog());

        server.setPaid("bizgo", true);
        SignedIn.as("bizgo", "123456");
        app.open(MyWalletActivity.class.getName(), "yue=0");
        app.click("tv_chongzhi");
        assertTrue(app.waitUntil(() -> app.current() instanceof RechargeActivity, 30000));
    }

    /** The wallet has the title and back of the other "me" pages: the back closes it. */
    @Test
    public void theWalletHasItsTitleAndBack() throws Exception {
        SignedIn.as("bizgo", "123456");
        Activity wallet = app.open(MyWalletActivity.class.getName(), "yue=0");
        assertTrue(app.view("tv_total_money").isShown());
        app.tap(app.application().getString(R.string.my_dorbelia));
        app.click("app_toolbar_ic_back");
        assertTrue(wallet.isFinishing());
    }

    /** "About us" shows the app's name and version under its toolbar. */
    @Test
    public void aboutUsShowsTheAppsNameAndVersion() throws Exception {
        SignedIn.as("bizgo", "123456");
        app.open(VersionInfoActivity.class.getName());
        app.tap(app.application().getString(R.string.app_name));
        app.tap(app.application().getString(R.string.about_version));
    }

    /**
     * A new after-sales order shows the number the server gives it (SH, the day, the day's next: it was "1"), no operator
     * lines (they come with an order in progress), and its address row opens the address chooser once storage is allowed,
     * its wheels a line of text a row.
     */
    @Test
    public void aNewServiceOrderShowsNoOperatorAndItsAddressAdd() throws Exception {
        SignedIn.as("cszh", "123456");
        app.open(AfterSalesServiceDetailActivity.class.getName());
        TextView name = (TextView) app.view("tv_service_name_value");
        String number = "service order no:SH" + new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.ROOT).format(new java.util.Date()) + "0001";
        assertTrue(app.waitUntil(() -> name.getText().length() > 0
                && number.equals(((TextView) app.view("tv_order_number")).getText().toString()), 30000));
        assertFalse(app.view("tv_service_operator_name").isShown());
        assertEquals(number, ((TextView) app.view("tv_order_number")).getText().toString());
        app.click("ll_service_address");
        app.answerPermission(true);
        assertTrue(app.waitUntil(() -> app.dialog() instanceof AppChooseAddressDialog, 30000));
        // its province wheel lists the areas the server gives (a "no select" first), asked for once
        WheelView provinces = (WheelView) app.view("address1");
        assertTrue(app.waitUntil(() -> provinces.getItemsCount() == 3, 30000));
        app.waitFor(500);
        // its seven rows each a line of the 18sp text AppChooseAddressDialog gives them (a host measures no font)
        float line = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, app.application().getResources().getDisplayMetrics());
        assertTrue(provinces.getHeight() >= 7 * line);
        assertEquals(1, server.requests().stream().filter(r -> r.endsWith("/administrative/division/get")).count());
    }

    /** A door service request keeps the address and door time it was saved with; the list shows it with its apply date. */
    @Test
    public void aServiceRequestKeepsItsAddressAndDate() throws Exception {
        SignedIn.as("alice", "secret1");
        app.open(AfterSalesServiceDetailActivity.class.getName());
        TextView name = (TextView) app.view("tv_service_name_value");
        assertTrue(app.waitUntil(() -> name.getText().length() > 0, 30000));
        app.click("ll_service_address");
        app.answerPermission(true);
        assertTrue(app.waitUntil(() -> app.dialog() != null && ((WheelView) app.view("address1")).getItemsCount() == 3, 30000));
        app.wheel("address1", "Zhejiang");
        app.wheel("address2", "Ningbo");
        app.wheel("address3", "Haishu");
        app.type("edt_street", "8 Harbour Rd");
        app.click("btn_sure");
        app.type("et_service_content", "Printer jams");
        app.waitFor(600);
        app.click("ll_service_time");
        app.row("rv_logistic_date", 2); // from 20:00 on, tomorrow's first slot is closed (LogisticTimeLayout)
        app.row("gv_logistic_time", 0);
        app.click("button_ok");
        app.click("tv_service_save");
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /afterSalesService/save"), 30000));
        app.click("v26_icon_order_sale_list");
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT).format(new java.util.Date());
        assertTrue(app.waitUntil(() -> app.current() instanceof AfterServiceActivity, 30000));
        ListView rows = (ListView) app.view("lv_data");
        assertTrue(app.waitUntil(() -> rows.getChildCount() > 0 && (app.application().getString(R.string.apply_date) + ":" + today)
                .contentEquals(((TextView) rows.getChildAt(0).findViewById(R.id.tv_apply_time)).getText()), 30000));
        app.row("lv_data", 0);
        assertTrue(app.waitUntil(() -> app.current().getIntent().hasExtra("key_sales_service_id")
                && app.current().findViewById(R.id.tv_service_address_value) != null
                && "ZhejiangNingboHaishu8 Harbour Rd".contentEquals(((TextView) app.view("tv_service_address_value")).getText()), 30000));
        assertTrue(((TextView) app.view("tv_service_time_value")).getText().toString().endsWith(" 09:00-13:00"));
    }

    /**
     * A finished service request is assessed from its page (its button shows for a finished request): the stars and text are
     * kept. The page shows its handler, phone and expected time, and no assessment until one is saved.
     */
    @Test
    public void aFinishedServiceRequestIsAssessed() throws Exception {
        SignedIn.as("shoes", "123456");
        app.open(AfterServiceActivity.class.getName());
        assertTrue(app.waitUntil(() -> ((ListView) app.view("lv_data")).getChildCount() > 0, 30000));
        // the list's row shows the expected date and time, joined as the row joins them
        assertEquals(app.application().getString(R.string.estimateDate) + ":2026-11-2109:00-13:00", ((TextView) app.view("tv_estimate_time")).getText().toString());
        app.row("lv_data", 0);
        assertTrue(app.waitUntil(() -> app.current() instanceof AfterSalesServiceDetailActivity
                && app.current().findViewById(R.id.btn_service_assess) != null && app.view("btn_service_assess").isShown(), 30000));
        assertEquals(app.application().getString(R.string.invoke_people) + ":Zhou Engineer", ((TextView) app.view("tv_service_operator_name")).getText().toString());
        assertEquals(app.application().getString(R.string.invoke_phone) + ":13800000099", ((TextView) app.view("tv_service_operator_phone")).getText().toString());
        assertEquals(app.application().getString(R.string.invoke_expect_time) + ":2026-11-21 09:00-13:00", ((TextView) app.view("tv_service_operator_time")).getText().toString());
        assertFalse(app.view("tv_service_assess_content").isShown());
        app.click("btn_service_assess");
        assertTrue(app.waitUntil(() -> app.current() instanceof SalesServiceAssessActivity, 30000));
        app.swipe("rb_serviceAssess", null); // a finger across the stars
        app.type("et_assessContent", "Quick and tidy");
        app.click("tv_assessSave");
        assertTrue(app.waitUntil(() -> "\u611f\u8c22\u60a8\u7684\u8bc4\u4ef7\uff01".equals(app.toast()), 30000)); // the screen's thanks
        JsonObject assessed = SignedIn.call(server, "/afterSalesService/detail/SH202611200001", null).getAsJsonObject("data");
        assertEquals("oneStar", assessed.get("assessStatus").getAsString());
        assertEquals("Quick and tidy", assessed.get("content").getAsString()); // what the request's page shows as its assessment
        app.open(AfterServiceActivity.class.getName()); // opened again, the request shows it
        assertTrue(app.waitUntil(() -> ((ListView) app.view("lv_data")).getChildCount() > 0, 30000));
        app.row("lv_data", 0);
        assertTrue(app.waitUntil(() -> app.current() instanceof AfterSalesServiceDetailActivity && app.view("tv_service_assess_content").isShown()
                && "Quick and tidy".contentEquals(((TextView) app.view("tv_service_assess_content")).getText()), 30000));
    }

    /** Cloud print switched on takes effect (a print goes to the cloud printers), and a printer is bound through the fields shown. */
    @Test
    public void cloudPrintIsSwitchedOnAndAPrinterBound() throws Exception {
        SignedIn.as("bizgo", "123456");
        app.open(CompanyInfoActivity.class.getName());
        app.click("tv_right_print");
        String cloud = app.application().getString(R.string.company_info_setting_cloud_print);
        assertTrue(app.waitUntil(() -> app.current().findViewById(R.id.lv_all_print_setting) != null
                && ((android.widget.ListView) app.view("lv_all_print_setting")).getChildCount() > 3, 30000));
        android.widget.ListView rows = (android.widget.ListView) app.view("lv_all_print_setting");
        for (int i = 0; i < rows.getChildCount(); i++) { // the cloud print row's switch
            if (cloud.contentEquals(((TextView) rows.getChildAt(i).findViewById(R.id.tv_setting_name)).getText())) {
                rows.getChildAt(i).findViewById(R.id.sw_setting).performClick();
            }
        }
        assertTrue(app.waitUntil(() -> app.current() instanceof CloudPrintManagementActivity, 30000));
        app.click("v26_icon_order_add");
        app.tap(app.application().getString(R.string.cloud_printer_ym));
        assertTrue(app.waitUntil(() -> app.current() instanceof CloudPrinterBindingActivity, 30000));
        assertFalse(app.view("btn_deletePrinter").isShown()); // a new binding has no printer to delete
        app.type("et_printer_info3", "SN123456");
        app.type("et_printer_info4", "KEY789");
        app.click("btn_bindPrinter");
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /crm/thirdPrinterCfg/create"), 30000));
        // the next sign-in's token carries the switch, which a print reads (CloudPrintHelper.isCloudPrintEnabled)
        assertTrue(SignedIn.as("bizgo", "123456").isCloudPrintFlag());
        while (app.current() != null) { // closed, so that no page of theirs outlives the test
            app.current().finish();
            app.waitFor(100);
        }
    }

    /** A WSYL server code scanned whose token cannot be read is told as a wrong code, the binding page kept. */
    @Test
    public void anUnreadableScannedWsylCodeIsToldAsWrong() throws Exception {
        SignedIn.as("bizgo", "123456");
        shadowOf(app.application()).grantPermissions(android.Manifest.permission.CAMERA);
        app.open(CloudPrinterBindingActivity.class.getName(), "type=wisiyilink");
        app.click("ic_scan_white");
        assertTrue(app.waitUntil(() -> app.current() instanceof CloudPrinterScanActivity, 30000));
        ((CloudPrinterScanActivity) app.current()).onBarcodeEntered(true, "https://print.example/bind?token=12345");
        String wrong = app.application().getString(R.string.cloud_printer_code_format_err);
        assertTrue(app.waitUntil(() -> app.current() instanceof CloudPrinterBindingActivity && wrong.equals(app.toast()), 30000));
        while (app.current() != null) { // closed, so that no page of theirs outlives the test
            app.current().finish();
            app.waitFor(100);
        }
    }

    /** A customer's print with cloud print on, authorized, goes to the one bound printer: the printing service prints it. */
    @Test
    public void aCustomersPrintGoesToTheBoundCloudPrinter() throws Exception {
        SignedIn.as("alice", "secret1");
        SignedIn.call(server, "/crm/owner/settings/ownerOther/update", "{\"ownerOtherVO\":{\"cloudPrintFlag\":true}}");
        SignedIn.call(server, "/crm/thirdPrinterCfg/create", "{\"brand\":\"jolimark\",\"name\":\"Desk\",\"identifier\":\"SN1\",\"secretKey\":\"K1\",\"available\":true}");
        SignedIn.as("alice", "secret1");
        app.open(com.dorbelia.mobile.client_supplier.base.BaseClientSupplierActivity.class.getName(), "queryType=customer");
        assertTrue(app.waitUntil(() -> ((ListView) app.view("lv_data")).getChildCount() > 0, 30000));
        app.row("lv_data", 0);
        assertTrue(app.waitUntil(() -> app.current() instanceof com.dorbelia.mobile.activity.client.ClientDetailsActivity
                && "City Store".contentEquals(((TextView) app.view("companyName")).getText()), 30000));
        app.click("ll_print");
        assertTrue(app.waitUntil(() -> app.dialog() != null, 30000));
        app.click("tv_positive"); // authorize
        assertTrue(app.waitUntil(() -> app.application().getString(R.string.cloud_print_success).equals(app.toast()), 30000));
    }

    /** The share page shows the owner's invite code. */
    @Test
    public void theInviteCodeIsTheOwnersCode() throws Exception {
        SignedIn.as("alice", "secret1");
        app.open(ShareActivity.class.getName());
        assertTrue(app.waitUntil(() -> "O3".equals(((TextView) app.view("tv_invitatecode")).getText().toString()), 30000));
    }

    /**
     * The custom print template is a bought module: a paid account (the test's own setPaid, which marks its modules bought)
     * switches it on for sales print and chooses a template, kept on the server.
     */
    @Test
    public void aPaidAccountChoosesACustomTemplateForSalesPrint() throws Exception {
        server.setPaid("alice", true);
        SignedIn.as("alice", "secret1");
        app.open(CompanyInfoActivity.class.getName());
        app.click("tv_right_print");
        app.tap(app.application().getString(R.string.menu_xiaoshoudan));
        // the page's options are listed once its settings are loaded
        assertTrue(app.waitUntil(() -> app.current() instanceof CompanyPrintSettingActivity2 && app.dialog() == null
                && ((ViewGroup) app.current().findViewById(R.id.lv_print_setting)).getChildCount() > 0, 30000));
        app.click("ss_set_custom_template");
        app.tap("Sales delivery note");
        app.click("ll_submit");
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /crm/owner/settings/print/update"), 30000));
        JsonObject sales = SignedIn.call(server, "/crm/owner/settings/sales/print/list", null).getAsJsonObject("data").getAsJsonObject("sales");
        assertTrue(sales.get("customExcelTmplFlag").getAsBoolean());
        assertTrue(sales.getAsJsonArray("ownerPrintCustomVO").get(1).getAsJsonObject().get("commonUsedFlag").getAsBoolean());
    }

    /** An order's print with the custom template on opens the template picker, which lists the sales templates kept; one is chosen. */
    @Test
    public void theOrdersTemplatePickerListsTheTemplatesKept() throws Exception {
        server.setPaid("alice", true);
        SignedIn.as("alice", "secret1");
        // the print settings, as the main screen loads them after the login (MainController.loadPrintSettings)
        com.dorbelia.mobile.session2.PrintDataManager.getInstance().savePrintInfo(app.application(), new com.google.gson.Gson().fromJson(
                SignedIn.call(server, "/crm/owner/settings/ALL/print/list", null).get("data"), com.zalvania.base.common.bean.crm.owner.OwnerALLPrintVO.class));
        Activity picker = app.open(com.dorbelia.mobile.activity.print.PrintCustomModelSelectedActivity.class.getName(), "orderType=sales");
        assertTrue(app.waitUntil(() -> ((ListView) app.view("lv_custom_model_list")).getChildCount() == 2, 30000));
        app.tap("Sales delivery note");
        app.click("ll_submit");
        assertEquals(72L, shadowOf(picker).getResultIntent().getLongExtra("excelTmplFileId", 0));
    }

    /** The template picker of an order type with no print settings kept yet opens on its empty list. */
    @Test
    public void theTemplatePickerOpensEmptyWithoutPrintSettings() throws Exception {
        SignedIn.as("alice", "secret1");
        com.dorbelia.mobile.session2.PrintDataManager.getInstance().savePrintInfo(app.application(), new com.zalvania.base.common.bean.crm.owner.OwnerALLPrintVO());
        app.open(com.dorbelia.mobile.activity.print.PrintCustomModelSelectedActivity.class.getName(), "orderType=sales");
        assertTrue(app.waitUntil(() -> app.view("rl_no_data").isShown(), 30000));
        com.dorbelia.mobile.session2.PrintDataManager.getInstance().savePrintInfo(app.application(), null);
    }

    /** A type's print settings open (answers reach the page under its own name) and what the page saves is read back. */
    @Test
    public void aTypesPrintSettingsOpenAndKeepTheirSave() throws Exception {
        SignedIn.as("bizgo", "123456");
        // opened from the company settings, which have loaded the owner
        app.open(CompanyInfoActivity.class.getName());
        app.waitUntil(() -> server.requests().contains("GET /crm/owner/get"), 30000);
        CompanyPrintSettingActivity2 settings = (CompanyPrintSettingActivity2) app.open(CompanyPrintSettingActivity2.class.getName(), "printType=sales");
        assertTrue(app.waitUntil(() -> server.requests().contains("GET /crm/owner/settings/sales/print/list")
                && !settings.isFinishing() && app.dialog() == null && settings.findViewById(R.id.ll_submit).isShown(), 30000));
        app.click("ll_submit");
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /crm/owner/settings/print/update"), 30000));
        // read back as the page reads it: the flags the page wrote (the ten-yards default among them) are kept
        assertTrue(SignedIn.call(server, "/crm/owner/settings/sales/print/list", null).getAsJsonObject("data")
                .getAsJsonObject("sales").getAsJsonObject("ownerPrintVO").get("printYardsTenFlag").getAsBoolean());
    }

    /** One owner's print settings are its own: alice's purchase print with prices and her cloud print are not shoes'. */
    @Test
    public void anOwnersPrintSettingsAreNotAnothers() throws Exception {
        SignedIn.as("alice", "secret1");
        SignedIn.call(server, "/crm/owner/settings/ownerOther/update", "{\"ownerOtherVO\":{\"cloudPrintFlag\":true}}");
        app.open(CompanyInfoActivity.class.getName());
        app.open(CompanyPrintSettingActivity2.class.getName(), "printType=purchase");
        String price = app.application().getString(R.string.company_setting_print_price);
        assertTrue(app.waitUntil(() -> app.dialog() == null && find(app.current().getWindow().getDecorView(), price) != null, 30000));
        app.tap(price);
        app.click("ll_submit");
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /crm/owner/settings/print/update"), 30000));

        SignedIn.as("shoes", "123456");
        app.open(CompanyInfoActivity.class.getName());
        app.click("tv_right_print");
        assertTrue(app.waitUntil(() -> app.current().findViewById(R.id.lv_all_print_setting) != null
                && ((ListView) app.view("lv_all_print_setting")).getChildCount() > 3, 30000));
        // the cloud print row's switch (the fourth) and the purchase print's price read off, as the seed's
        assertFalse(((android.widget.CompoundButton) ((ListView) app.view("lv_all_print_setting")).getChildAt(3).findViewById(R.id.sw_setting)).isChecked());
        app.tap(app.application().getString(R.string.menu_caigoudan));
        assertTrue(app.waitUntil(() -> app.current() instanceof CompanyPrintSettingActivity2 && app.dialog() == null
                && find(app.current().getWindow().getDecorView(), price) != null, 30000));
        assertFalse(((View) find(app.current().getWindow().getDecorView(), price).getParent()).findViewById(R.id.print_box).isSelected());
    }

    /** The online payment page shows the owner's merchant application as not applied until one is sent. */
    @Test
    public void theMerchantApplicationIsNotAppliedAtFirst() throws Exception {
        SignedIn.as("bizgo", "123456");
        app.open(OnlinePaymentActivity.class.getName());
        String notApplied = app.application().getString(R.string.not_applied);
        assertTrue(app.waitUntil(() -> server.requests().contains("GET /online/pay/ali/qualification/status/1/get")
                && notApplied.contentEquals(((TextView) app.view("txv_paymentStatus")).getText()), 30000));
    }

    /**
     * The help centre's version notes list what the server holds for menu 9; a tapped version shows its notes; a note's
     * document is handed to the viewer as its page on the help site.
     */
    @Test
    public void theVersionNotesAreListed() throws Exception {
        SignedIn.as("bizgo", "123456");
        Activity help = app.open(HelpCenterActivity.class.getName());
        assertTrue(app.waitUntil(() -> find(help.getWindow().getDecorView(), "Version 1.1: statements by customer") != null, 30000));
        app.row("lv_version_code", 1);
        assertTrue(app.waitUntil(() -> find(help.getWindow().getDecorView(), "Orders, products and stock") != null, 30000));
        app.tap("Orders, products and stock");
        assertTrue(app.waitUntil(() -> app.current() instanceof HelpVideoActivity, 30000));
        SignedIn.click(app.view("btn_help_video_doc"));
        assertEquals("https://www.app-web.example/docs/v1.0-orders.html", shadowOf(app.current()).getNextStartedActivity().getDataString());
    }

    /** A help entry's video tab opens the entry's video. */
    @Test
    public void aHelpEntrysVideoTabOpensItsVideo() throws Exception {
        SignedIn.as("bizgo", "123456");
        app.open(HelpCenterActivity.class.getName());
        app.click("help_manual");
        app.waitUntil(() -> find(app.current().getWindow().getDecorView(), "How do I print an order?") != null, 30000);
        app.tap("How do I print an order?");
        assertTrue(app.waitUntil(() -> app.current() instanceof HelpDetailActivity, 30000));
        app.click("tv_video");
        assertTrue(app.waitUntil(() -> app.current() instanceof HelpVideoActivity, 30000));
        assertEquals("https://www.app-web.example/video/print.mp4", ((TextView) app.view("tv_help_video_url")).getText().toString());
    }

    /** A purchase left unpaid (the payment app answers cancelled) is listed in the order history with what it bought. */
    @Test
    public void anUnpaidPurchaseIsListedWithWhatItBought() throws Exception {
        SignedIn.as("alice", "secret1");
        app.open(PayActivity2.class.getName());
        app.waitUntil(() -> "399.00".contentEquals(((TextView) app.view("amt_pay")).getText()), 30000);
        app.click("submitBtn");
        app.click("alipay");
        app.waitUntil(() -> server.requests().contains("POST /bss/account/order/create"), 30000);
        Activity history = app.open(OrderHistoryActivity.class.getName());
        assertTrue(app.waitUntil(() -> find(history.getWindow().getDecorView(), "Yearly membership") != null, 30000));
        assertEquals("Not paid", ((TextView) app.view("tv_paystatus")).getText().toString());
    }

    /** A coupon code typed on the purchase screen is refused with the server's message (a coupon lengthens no paid term here). */
    @Test
    public void aCouponCodeIsRefusedWithTheServersMessage() throws Exception {
        SignedIn.as("alice", "secret1");
        app.open(PayActivity2.class.getName());
        app.waitUntil(() -> "399.00".contentEquals(((TextView) app.view("amt_pay")).getText()), 30000);
        app.type("et_accountcoupon", "CP2026");
        app.click("tv_validatecode_pay");
        assertTrue(app.waitUntil(() -> "The coupon code is not valid".equals(app.toast()), 30000));
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
