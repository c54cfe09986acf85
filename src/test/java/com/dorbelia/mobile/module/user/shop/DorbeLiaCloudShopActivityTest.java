package com.dorbelia.mobile.module.user.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.me.CloudVisitorDetailActivity;
import com.dorbelia.mobile.activity.me.ShareTwoCodeActivity;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.zalvania.base.permission.PermissionManager;
import com.dorbelia.mobile.fragment.me.cloudshop.pay.CloudShopPayMaterialActivity;
import com.google.gson.JsonObject;
import com.zalvania.base.view.badgeview.QBadgeView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import devserver.AppDriver;
import devserver.DevServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class DorbeLiaCloudShopActivityTest {
    private static DevServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The cloud shop page asks for the shop and shows its tabs as a group, the information tab checked; its QR card opens. */
    @Test
    public void opensOnTheInformationTab() throws Exception {
        SignedIn.as("alice", "secret1");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        Activity shop = app.open(DorbeLiaCloudShopActivity.class.getName());
        // the class's tests share one stand-in, so the shop's request may be an earlier test's: the page shows the shop
        assertTrue(app.waitUntil(() -> server.requests().contains("GET /crm/cloudshop/get")
                && shop.findViewById(R.id.cle_cloud_name) != null
                && "Alice Wholesale shop".contentEquals(((TextView) shop.findViewById(R.id.cle_cloud_name)).getText()), 30000));
        assertTrue(((RadioButton) shop.findViewById(R.id.rb_shop_info)).isChecked());
        // the more menu's QR entry opens the shop's QR card
        app.click("toolbar_ic_more");
        assertTrue(app.waitUntil(() -> shadowOf(app.application()).getLatestPopupWindow() != null
                && shadowOf(app.application()).getLatestPopupWindow().isShowing(), 30000)); // the menu's pop-up
        app.tap(app.application().getString(R.string.str_share_two_dimension_code));
        assertTrue(app.waitUntil(() -> app.current() instanceof ShareTwoCodeActivity
                && "Alice Wholesale shop".contentEquals(((TextView) app.view("tv_name")).getText()), 30000));
    }

    /**
     * The me tab's grid tells the shop's state (closed) and offers the renewal, each tip drawn whole within its cell (its
     * text measured as drawn); the shop's cell opens the owner's shop on its form (the owner's settings loaded by the
     * main screen); saved, it is kept.
     */
    @Test
    public void theShopIsShownAndSaved() throws Exception {
        SignedIn.as("alice", "secret1");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        app.open("com.dorbelia.mobile.activity.comn.MainActivity2");
        app.waitUntil(() -> server.requests().contains("GET /crm/owner/get"), 30000);
        app.click("id_tab_user");
        app.waitFor(1000); // the me page slides in
        Context c = app.application();
        assertTrue(app.waitUntil(() -> c.getString(R.string.yundian_no).equals(tipDrawnWithin(app, c.getString(R.string.me_yundian))), 30000));
        assertEquals(c.getString(R.string.tip_renewal_buy), tipDrawnWithin(app, c.getString(R.string.mine_pay)));
        // the shop's answer comes after the page's first frame, which makes its tabs' pages, as on a device
        app.tap(c.getString(R.string.me_yundian));
        assertTrue(app.waitUntil(() -> app.current() instanceof DorbeLiaCloudShopActivity, 30000));
        assertTrue(app.waitUntil(() -> "Alice Wholesale shop".contentEquals(((TextView) app.view("cle_cloud_name")).getText()), 30000));
        app.click("v26_icon_order_goods_save");
        String saved = app.application().getString(R.string.commit_sucess);
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /crm/cloudshop/update") && saved.equals(app.toast()), 30000));
    }
    /** With the pay settings but not the shop's permission rights, asked for the pay tab, the page shows the shop on that tab. */
    @Test
    public void opensOnThePayTabWithoutThePermissionTab() throws Exception {
        SignedIn.as("alice", "secret1");
        Map<String, Boolean> granted = PermissionManager.getInstance().getPermissionChecks();
        Map<String, Boolean> rights = new HashMap<>(granted);
        rights.remove("base:company:cloudshoppermission:view");
        rights.remove("base:company:cloudshoppermission:update");
        rights.put("crm:owner:pay:view", true);
        PermissionManager.getInstance().setPermissionChecks(rights);
        try {
            AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
            Activity shop = app.open(DorbeLiaCloudShopActivity.class.getName(), "jumpPayTab:bool=true");
            assertTrue(app.waitUntil(() -> shop.findViewById(R.id.cle_cloud_name) != null
                    && "Alice Wholesale shop".contentEquals(((TextView) shop.findViewById(R.id.cle_cloud_name)).getText()), 30000));
            assertTrue(((RadioButton) shop.findViewById(R.id.rb_shop_pay_permission)).isChecked());
        } finally {
            PermissionManager.getInstance().setPermissionChecks(granted);
        }
    }

    /** The visitor analysis lists the shop's visitors of the month; a visitor opens what they looked at, by day. */
    @Test
    public void aVisitorShowsWhatTheyLookedAt() throws Exception {
        SignedIn.as("alice", "secret1");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        Activity page = app.open(DorbeLiaCloudShopActivity.class.getName());
        app.waitUntil(() -> page.findViewById(R.id.rl_visitor_analyse) != null, 30000);
        app.click("rl_visitor_analyse");
        app.waitFor(1000);
        app.click("psv_date");
        app.tap(app.application().getString(R.string.nearly_a_month));
        // Lin looked three times, Mo once: Lin first (the most looks), under the list's title row
        ListView visitors = (ListView) app.view("lv_data");
        assertTrue(app.waitUntil(() -> visitors.getAdapter().getCount() == 3, 30000));
        app.row("lv_data", 1);
        assertTrue(app.waitUntil(() -> app.current() instanceof CloudVisitorDetailActivity
                && "Lin Buyer".contentEquals(((TextView) app.view("tv_name")).getText()), 30000));
        ListView days = app.current().findViewById(R.id.lv_data);
        assertTrue(app.waitUntil(() -> days.getAdapter() != null && days.getAdapter().getCount() == 2, 30000));
        while (app.current() != null) { // closed, so that no page of theirs outlives the test
            app.current().finish();
            app.waitFor(100);
        }
    }

    /** The visitor analysis lists the products its registered visitors looked at in the month. */
    @Test
    public void theProductsLookedAtAreListed() throws Exception {
        SignedIn.as("alice", "secret1");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        Activity page = app.open(DorbeLiaCloudShopActivity.class.getName());
        app.waitUntil(() -> page.findViewById(R.id.rl_visitor_analyse) != null, 30000);
        app.click("rl_visitor_analyse");
        app.waitFor(1000);
        app.click("rl_browse_prod");
        app.waitFor(1000); // the products page slides in
        app.click("psv_date");
        app.tap(app.application().getString(R.string.nearly_a_month));
        // Hoodie, T-shirt and Sneaker under the list's title row
        assertTrue(app.waitUntil(() -> ((ListView) app.view("lv_data")).getAdapter().getCount() == 4, 30000));
        while (app.current() != null) { // closed, so that no page of theirs outlives the test
            app.current().finish();
            app.waitFor(100);
        }
    }

    /** Visitors let order and saved; the next time visitors are shut out: saved, ordering is off too. */
    @Test
    public void shuttingOutVisitorsStopsTheirOrders() throws Exception {
        SignedIn.as("alice", "secret1");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        for (String change : new String[]{"take_order_check", "visit_check"}) {
            Activity shop = app.open(DorbeLiaCloudShopActivity.class.getName());
            app.waitUntil(() -> shop.findViewById(R.id.visit_check) != null, 30000);
            app.click("rb_shop_permission");
            app.waitFor(1000); // the permission page slides in
            app.click(change);
            long saves = server.requests().stream().filter("POST /crm/cloudshop/update"::equals).count();
            app.click("v26_icon_order_goods_save");
            assertTrue(app.waitUntil(() -> server.requests().stream().filter("POST /crm/cloudshop/update"::equals).count() > saves, 30000));
            shop.finish();
            app.waitFor(100);
        }
        JsonObject visitors = SignedIn.call(server, "/crm/cloudshop/get", null).getAsJsonObject("data").getAsJsonObject("clientPermissionVO");
        assertFalse(visitors.get("allowVisitorsVisit").getAsBoolean());
        assertFalse(visitors.get("allowVisitorsPlaceOrder").getAsBoolean());
    }

    /** The pay application's photo row offers its add-photo cell to an owner who may edit the application. */
    @Test
    public void aPhotoCanBeAddedToThePayApplication() throws Exception {
        SignedIn.as("alice", "secret1");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        Activity form = app.open(CloudShopPayMaterialActivity.class.getName());
        String pics = form.getString(R.string.cloud_pay_sale_type_mini_program_pics);
        assertTrue(app.waitUntil(() -> named(form.getWindow().getDecorView(), pics) != null, 30000));
        View row = named(form.getWindow().getDecorView(), pics);
        while (row.findViewById(R.id.rv_photo) == null) {
            row = (View) row.getParent();
        }
        RecyclerView photos = row.findViewById(R.id.rv_photo);
        assertEquals(1, photos.getAdapter().getItemCount());
        form.finish();
    }

    /** The tip of the me tab's grid cell with that name, where its badge is drawn whole within the cell; else null. */
    private static String tipDrawnWithin(AppDriver app, String name) {
        View cell = (View) named(app.current().getWindow().getDecorView(), name).getParent();
        View tip = (View) cell.findViewById(R.id.tv_item_me_tip).getParent(); // once it has a badge, the tip's wrapper: the tip view and the badge
        if (!(tip instanceof FrameLayout)) {
            return null;
        }
        QBadgeView badge = (QBadgeView) ((FrameLayout) tip).getChildAt(1);
        RectF drawn = new RectF();
        badge.draw(new Canvas(Bitmap.createBitmap(cell.getWidth(), cell.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
                drawn.set(rect);
            }
        });
        return badge.isShown() && tip.getLeft() >= 0 && tip.getRight() <= cell.getWidth() && tip.getBottom() <= cell.getHeight()
                && !drawn.isEmpty() && drawn.left >= 0 && drawn.top >= 0 && drawn.right <= badge.getWidth()
                && drawn.bottom <= badge.getHeight() ? badge.getBadgeText() : null;
    }

    private static View named(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = named(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
