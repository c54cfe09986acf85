/*
 * Robolectric tests, run under MyApplication, check three things. ServiceLocator must resolve
 * every interface that has a generated "$$ServiceImpl" source, IMZService must build its request
 * and upload addresses from the running DevServer, and several screens must react as the services
 * drive them. Tests that need a backend start a DevServer and stop it in a finally block, so a
 * failed assertion never leaves it running. SignedIn signs an account in and seeds data through
 * server calls, and AppDriver opens screens and polls until a condition holds.
 * ServiceLocator.initLocator() or a sign-in comes before any service lookup.
 */
package com.dorbelia.mobile.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.biz.product.activity.ProductListActivity;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.activity.notify.NoticeInfoActivity;
import com.dorbelia.mobile.activity.print.printCode.BarCodeBluetoothDeviceActivity;
import com.dorbelia.mobile.barcode.QSScannerSettingActivity;
import com.dorbelia.mobile.bean.print.PrintBarCode4030Bean;
import com.dorbelia.mobile.module.common.activity.WebViewActivity;
import com.google.gson.Gson;
import com.zalvania.base.common.bean.sys.MessageVO;
import com.zalvania.base.http.focus.bean.CacheVersionVO;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;

import devserver.AppDriver;
import devserver.DevServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** The services ServiceLocator hands out, the addresses the request layer takes from MZService, and the jobs the services serve. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ServicesTest {

    @Test
    public void everyServiceImplHandsOutItsService() throws Exception {
        // Collects every implementation source; stripping the suffix from its path relative to
        // src/main/java yields the interface name, e.g. "com/x/IFoo$$ServiceImpl.java" becomes
        // "com.x.IFoo".
        List<Path> impls;
        // Files.walk keeps directory handles open, so the stream is closed by try-with-resources.
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            impls = files.filter(p -> p.getFileName().toString().endsWith("$$ServiceImpl.java")).collect(Collectors.toList());
        }
        // A floor on the count keeps the test from passing with nothing checked when the relative
        // path resolves against another working directory.
        assertTrue(impls.size() > 20);
        // The locator must be initialised before getInstance().getService is asked for anything.
        ServiceLocator.initLocator();
        List<String> unserved = new ArrayList<>();
        for (Path impl : impls) {
            String name = Paths.get("src/main/java").relativize(impl).toString().replace('/', '.');
            Class<?> service = Class.forName(name.substring(0, name.length() - "$$ServiceImpl.java".length()));
            Object found = ServiceLocator.getInstance().getService(service);
            // isInstance is false for null too, so a missing registration and an object of the
            // wrong type both count as unserved.
            if (!service.isInstance(found)) {
                unserved.add(service.getName());
            }
        }
        // Comparing with an empty list, rather than asserting emptiness, makes a failure print
        // every unserved interface name.
        assertEquals(new ArrayList<String>(), unserved);
    }

    @Test
    public void requestsGoToTheServerWithTheTokenAndUploadsToItsFileCall() throws Exception {
        DevServer server = DevServer.start();
        try {
            ServiceLocator.initLocator();
            IMZService mz = ServiceLocator.getInstance().getService(IMZService.class);
            // The token key carries its own "=" so it can be prefixed straight to a value.
            assertEquals(server.baseUrl() + "CXF/rs", mz.getBaseUrl());
            assertEquals("access_token=", mz.getTokenParamKey());
            assertEquals(server.baseUrl() + "CXF/rs/sys/common/file/upload", mz.getUploadUrl());
            // A typed upload goes under "<type>/xs/file/upload/" with a trailing slash, not under
            // CXF/rs like the generic upload.
            assertEquals(server.baseUrl() + "wms/xs/file/upload/", mz.getUploadUrlByType("wms"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void theDemoAccountsScreensCarryTheDemoMark() throws Exception {
        DevServer server = DevServer.start();
        try {
            // The same settings screen is built once for the demo account and once for another
            // account, and the demo one must hold exactly one more child in its content view.
            SignedIn.as("cszh", "123456");
            ViewGroup demo = Robolectric.buildActivity(QSScannerSettingActivity.class).setup().get().findViewById(android.R.id.content);
            SignedIn.as("alice", "secret1");
            ViewGroup own = Robolectric.buildActivity(QSScannerSettingActivity.class).setup().get().findViewById(android.R.id.content);
            assertEquals(own.getChildCount() + 1, demo.getChildCount());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aCloudWarehouseNoticeOpensItsVideoPage() throws Exception {
        DevServer server = DevServer.start();
        try {
            SignedIn.as("bizgo", "123456");
            // Seeds an unread system-remind notice whose bizType is the cloud-warehouse one that
            // the list opens as a web page.
            SignedIn.call(server, "/sys/msg/create", "{\"messageType\":\"systemRemind\",\"bizType\":\"cloudWarehouseAuxiliaryPropaganda\","
                    + "\"theme\":\"Cloud warehouse\",\"content\":\"See how it works\",\"flag\":\"N\",\"time\":\"2026-12-03 09:00:00\"}");
            // AppDriver's log goes to a discarded buffer to keep test output quiet.
            AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
            // as the message centre opens the system notices
            app.open(NoticeInfoActivity.class.getName(), "flag=normal", "informationType=systemRemind");
            ListView notices = (ListView) app.view("lv_data");
            // Two notices are expected, the seeded one and one other; on timeout the message lists
            // the requests the server saw.
            assertTrue(server.requests().toString(), app.waitUntil(() -> notices.getCount() == 2, 30000));
            // The seeded notice is the one with a bizType, so when position 0 has none it must be
            // at position 1.
            int video = ((MessageVO) notices.getItemAtPosition(0)).getBizType() == null ? 1 : 0;

            // performItemClick needs a row view, so one is built from the adapter for the chosen
            // position.
            notices.performItemClick(notices.getAdapter().getView(video, null, notices), video, 0);

            assertTrue(app.waitUntil(() -> app.current() instanceof WebViewActivity, 30000));
            WebView page = app.current().findViewById(R.id.webView);
            assertEquals("https://static.vendor.example/wms/Cloudwarehousevideo.html", shadowOf(page).getLastLoadedUrl());
        } finally {
            server.stop();
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void printingThePickedProductsBarcodesAsksTheCopiesAndSkipsThoseWithout() throws Exception {
        DevServer server = DevServer.start();
        try {
            SignedIn.as("bizgo", "123456");
            // Seeds one product, which joins the two rows the list already shows, hence the wait
            // for three rows.
            SignedIn.call(server, "/prod/create", "{\"name\":\"Scarf\",\"sku\":\"SC-01\",\"unit\":\"pcs\",\"prodTypeId\":1,"
                    + "\"prodTypeName\":\"Clothing\",\"salePrice\":9,\"available\":true,\"sequence\":3,\"multiUnitFlag\":false}");
            AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
            ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class).setup().get();
            RecyclerView rows = list.findViewById(R.id.lv_data);
            assertTrue(server.requests().toString(), app.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3, 30000));

            // Opens the print menu as a popup; its first entry is barcode printing, then
            // select-all and confirm.
            SignedIn.click(list.findViewById(R.id.tv_no_classify_print));
            ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            SignedIn.click(menu.getChildAt(0)); // print barcodes
            SignedIn.click(list.findViewById(R.id.iv_all_select_print));
            SignedIn.click(list.findViewById(R.id.tv_print_select_ok));

            Dialog copies = ShadowDialog.getLatestDialog();
            // The copies dialog's tip is formatted with the seeded product's name and 1.
            assertEquals(list.getString(R.string.print_dialog_tip, "Scarf", 1), ((TextView) copies.findViewById(R.id.tv_print_tip)).getText().toString());
            ((EditText) copies.findViewById(R.id.edit_info)).setText("2");
            // Confirming with 2 copies starts the Bluetooth printer screen with the label list in
            // the "params" extra.
            SignedIn.click(copies.findViewById(R.id.positiveButton));

            Intent print = shadowOf(list).getNextStartedActivity();
            assertEquals(BarCodeBluetoothDeviceActivity.class.getName(), print.getComponent().getClassName());
            List<PrintBarCode4030Bean> labels = (List<PrintBarCode4030Bean>) print.getSerializableExtra("params");
            // Only two of the three products yield labels, and the first carries the two copies
            // entered.
            assertEquals(2, labels.size());
            assertEquals(2, labels.get(0).getCount());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aCacheUpdateClosedOnALeftScreenIsOfferedAgainOnTheNextScreen() {
        ServiceLocator.initLocator();
        IMZService mz = ServiceLocator.getInstance().getService(IMZService.class);
        CacheVersionVO update = new Gson().fromJson("{\"cacheVersion\":\"7\",\"cacheVersionChangeHist\":\"New units\"}", CacheVersionVO.class);
        // The controller is kept so the first screen can later be driven through pause, stop and
        // destroy.
        org.robolectric.android.controller.ActivityController<Activity> left = Robolectric.buildActivity(Activity.class).setup();
        mz.checkCacheVersion(left.get(), update);
        Dialog closed = ShadowDialog.getLatestDialog();
        // Cancelling stands for the back key closing the dialog without accepting the update.
        closed.cancel(); // back
        left.pause().stop().destroy();

        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        mz.checkCacheVersion(next, update);
        Dialog offered = ShadowDialog.getLatestDialog();
        // Closing the dialog on a destroyed screen must not suppress the same cache version: the
        // next screen gets a new dialog that is showing.
        assertTrue(offered != closed && offered.isShowing());
    }
}
