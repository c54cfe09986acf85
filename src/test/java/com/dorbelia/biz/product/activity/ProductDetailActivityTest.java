package com.dorbelia.biz.product.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.biz.product.R;
import com.dorbelia.mobile.SignedIn;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;

import devserver.AppDriver;
import devserver.DevServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** Product detail: an existing product's fields from the server, and a new product saved to it. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {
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
    public void anExistingProductShowsItsFields() throws Exception {
        SignedIn.as("bizgo", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                .putExtra("id", "11").putExtra("isEdit", true);
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        SignedIn.settle();
        assertEquals("T-shirt", ((TextView) detail.findViewById(R.id.et_product_name)).getText().toString());
        assertEquals("TS-01", ((TextView) detail.findViewById(R.id.et_product_suk)).getText().toString());
        // its unit and the stock it was entered with
        assertEquals("pcs", ((TextView) detail.findViewById(R.id.tv_unit)).getText().toString());
        assertEquals("40", ((TextView) detail.findViewById(R.id.et_product_qty)).getText().toString());
    }

    /** With the owner's SKU setting on (the company's product settings), a new product's SKU is typed, saved and read back. */
    @Test
    public void aNewProductIsCreatedOnTheServerWithItsSku() throws Exception {
        SignedIn.as("bizgo", "123456");
        OwnerVO.getOwnerVO().getOwnerItemVO().setSkuFlag(true);
        AppDriver app = new AppDriver(System.out);
        android.app.Activity form = app.open(ProductDetailActivity.class.getName());
        app.type("et_product_name", "Cap");
        app.type("et_product_suk", "CP-01");
        app.click("tv_commit");
        // the saved product's detail, as the server answers it
        assertTrue(app.waitUntil(() -> app.current() != form && server.requests().contains("GET /prod/" + app.current().getIntent().getStringExtra("id") + "/get")
                && "CP-01".contentEquals(((TextView) app.view("et_product_suk")).getText()), 30000));
    }

    /** A product made on the form with its unit picked (pcs; the form sends no mainUnitName): its sale's line and stock row read pcs. */
    @Test
    public void aNewProductsSaleLineAndStockRowReadItsUnit() throws Exception {
        SignedIn.as("alice", "secret1");
        AppDriver app = new AppDriver(System.out);
        Activity form = app.open(ProductDetailActivity.class.getName());
        app.type("et_product_name", "Silk tie");
        app.click("rl_product_unit");
        assertTrue(app.waitUntil(() -> app.current() instanceof ProductUnitActivity && ((ListView) app.view("lv_unit")).getCount() > 0, 30000));
        app.tap("pcs");
        assertTrue(app.waitUntil(() -> app.current() == form && "pcs".contentEquals(((TextView) app.view("tv_unit")).getText()), 30000));
        app.click("tv_commit");
        assertTrue(app.waitUntil(() -> app.current() != form && app.current().getIntent().getStringExtra("id") != null, 30000));
        String id = app.current().getIntent().getStringExtra("id");
        String order = SignedIn.call(server, "/order/sales/create", "{\"clientId\":21,\"prodWHId\":1,\"details\":[{\"prodId\":" + id + ",\"displayQty\":1}]}")
                .getAsJsonObject("data").get("id").getAsString();
        assertEquals("pcs", SignedIn.call(server, "/order/sales/" + order + "/get", null).getAsJsonObject("data").getAsJsonArray("details")
                .get(0).getAsJsonObject().getAsJsonObject("prodDimUnitVO").get("unitName").getAsString());
        assertEquals("pcs", SignedIn.call(server, "/prod/inventory/pageList", "{\"prodId\":" + id + "}").getAsJsonObject("data")
                .getAsJsonObject("inventoryPageVo").getAsJsonArray("list").get(0).getAsJsonObject().get("prodUnitName").getAsString());
    }

    /**
     * The T-shirt's disabled spec and colour: its detail offers them, each is enabled from there and kept so; with the
     * detail left unsaved and opened again, it no longer offers the row and its specs hold the one enabled (it was in neither).
     */
    @Test
    public void theDisabledSpecsRowLeadsToThemAndGoesOnceTheyAreEnabled() throws Exception {
        SignedIn.as("alice", "secret1");
        OwnerVO.getOwnerVO().getOwnerItemVO().setSpecFlag(true);
        OwnerVO.getOwnerVO().getOwnerItemVO().setColorFlag(true);
        AppDriver app = new AppDriver(System.out);
        app.open(ProductDetailActivity.class.getName(), "id=11", "isEdit:bool=true");
        assertTrue(app.waitUntil(() -> "T-shirt".contentEquals(((TextView) app.view("et_product_name")).getText()), 30000));
        app.click("tv_forbid");
        assertTrue(app.waitUntil(() -> app.current() instanceof ProductForbiddenHistoryActivity, 30000));
        for (int list : new int[]{R.id.lv_spec, R.id.lv_color}) {
            ListView rows = app.current().findViewById(list);
            assertTrue(app.waitUntil(() -> rows.getAdapter().getCount() == 1, 30000));
            // the row's swipe menu holds one item: enable
            ((ViewGroup) ((ViewGroup) rows.getAdapter().getView(0, null, rows)).getChildAt(1)).getChildAt(0).performClick();
            assertTrue(app.waitUntil(() -> rows.getAdapter().getCount() == 0, 30000));
        }
        app.back();
        app.back(); // left without saving
        app.click("positiveButton");
        app.open(ProductDetailActivity.class.getName(), "id=11", "isEdit:bool=true");
        assertTrue(app.waitUntil(() -> "T-shirt".contentEquals(((TextView) app.view("et_product_name")).getText()), 30000));
        assertEquals(View.GONE, app.view("rl_forbid").getVisibility());
        app.click("rl_product_xh");
        assertTrue(app.waitUntil(() -> app.current() instanceof ProductSpecColorActivity
                && "XL".contentEquals(((TextView) app.view("tv_prod_spec_color_add")).getText()), 30000));
    }

    /** A spec that a sold line names (the Hoodie's S) is disabled, not deleted: once the product is saved it is listed as disabled. */
    @Test
    public void aSoldSpecIsDisabledAndListedAsDisabled() throws Exception {
        SignedIn.as("alice", "secret1");
        OwnerVO.getOwnerVO().getOwnerItemVO().setSpecFlag(true);
        SignedIn.call(server, "/order/sales/create", "{\"orderType\":\"sales\",\"clientId\":21,\"details\":[{\"prodId\":14,\"specId\":37,\"colorId\":39,\"qty\":1}]}");
        AppDriver app = new AppDriver(System.out);
        app.open(ProductDetailActivity.class.getName(), "id=14", "isEdit:bool=true");
        assertTrue(app.waitUntil(() -> "Hoodie".contentEquals(((TextView) app.view("et_product_name")).getText()), 30000));
        app.click("rl_product_xh");
        assertTrue(app.waitUntil(() -> app.current() instanceof ProductSpecColorActivity, 30000));
        app.tap("S");
        app.tap(app.current().getString(R.string.operate));
        assertTrue(app.waitUntil(() -> app.current().getString(R.string.order_spec_unavailable_tip).contentEquals(((TextView) app.view("tv_dialog_content")).getText()), 30000));
        app.click("positiveButton");
        app.back();
        Activity saved = app.current();
        app.click("tv_commit");
        // the saved product's screen closes once the save is answered, before the product is opened again
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /prod/update") && saved.isFinishing(), 30000));
        app.open(ProductDetailActivity.class.getName(), "id=14", "isEdit:bool=true");
        assertTrue(app.waitUntil(() -> app.view("rl_forbid").getVisibility() == View.VISIBLE, 30000));
        app.click("tv_forbid");
        assertTrue(app.waitUntil(() -> app.current() instanceof ProductForbiddenHistoryActivity
                && ((ListView) app.view("lv_spec")).getAdapter().getCount() == 1, 30000));
    }

    /** A product's warehouse is picked from the warehouse list (opened for a product) and shown on the product. */
    @Test
    public void theProductsWarehouseIsPickedFromTheList() throws Exception {
        SignedIn.as("alice", "secret1");
        AppDriver app = new AppDriver(System.out);
        ProductDetailActivity detail = (ProductDetailActivity) app.open(ProductDetailActivity.class.getName(), "id=11", "isEdit:bool=true");
        assertTrue(app.waitUntil(() -> server.requests().contains("GET /prod/11/get")
                && "T-shirt".contentEquals(((TextView) app.view("et_product_name")).getText()), 30000));
        app.click("rl_product_warehouse");
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /prod/warehouse/pageList")
                && app.current() != detail && ((ListView) app.view("lv_data")).getCount() > 0, 30000));
        app.row("lv_data", 0);
        TextView warehouse = detail.findViewById(R.id.tv_product_warehouse);
        assertTrue(app.waitUntil(() -> "Main warehouse".contentEquals(warehouse.getText()), 30000));
    }

    /**
     * A product's branch stock and prices (cszh's Polo shirt, "Branch stock and prices"): a tab for each of the owner's
     * branches, each with the product's prices (the stand-in had no answer and the tabs stayed empty).
     */
    @Test
    public void theBranchStockAndPricesListTheOwnersBranches() throws Exception {
        SignedIn.as("cszh", "123456");
        AppDriver app = new AppDriver(System.out);
        app.open(ProductDetailActivity.class.getName(), "id=13", "isEdit:bool=true");
        assertTrue(app.waitUntil(() -> "Polo shirt".contentEquals(((TextView) app.view("et_product_name")).getText()), 30000));
        app.click("rl_branch_store_info");
        assertTrue(app.waitUntil(() -> app.current() instanceof ProdBranchStoreInfoActivity
                && ((androidx.viewpager.widget.ViewPager) app.view("vPager")).getAdapter() != null, 30000));
        androidx.viewpager.widget.PagerAdapter branches = ((androidx.viewpager.widget.ViewPager) app.view("vPager")).getAdapter();
        assertEquals(2, branches.getCount());
        assertEquals("East", branches.getPageTitle(1).toString());
        app.tap("East");
        java.util.ArrayList<View> prices = new java.util.ArrayList<>();
        assertTrue(app.waitUntil(() -> {
            app.view("fillLayoutContent").findViewsWithText(prices, "Wholesale price:\uffe527", View.FIND_VIEWS_WITH_TEXT);
            return !prices.isEmpty();
        }, 30000));
    }

    /** cszh's Sneaker's sub-products tab shows its part (the seed's part lacked the multi-unit flag the tab reads). */
    @Test
    public void theSubProductsTabShowsTheParts() throws Exception {
        SignedIn.as("cszh", "123456");
        AppDriver app = new AppDriver(System.out);
        app.open(ProductDetailActivity.class.getName(), "id=12", "isEdit:bool=true");
        assertTrue(app.waitUntil(() -> "Sneaker".contentEquals(((TextView) app.view("et_product_name")).getText()), 30000));
        app.click("tv_prod_group");
        assertTrue(app.waitUntil(() -> app.current().findViewById(R.id.tv_title_name) != null && app.view("tv_title_name").isShown(), 30000));
        assertEquals("T-shirt", ((TextView) app.view("tv_title_name")).getText().toString());
        assertEquals("2", ((TextView) app.view("tv_rate")).getText().toString());
        assertEquals("20", ((TextView) app.view("tv_process_waste_rate")).getText().toString());
    }

    /** The Sneaker's part set to 3 a product at 10% waste: the sums follow (the seed's part lacked the price lists they read). */
    @Test
    public void thePartsQuantityAndWasteSetTheSums() throws Exception {
        SignedIn.as("cszh", "123456");
        AppDriver app = new AppDriver(System.out);
        app.open(ProductDetailActivity.class.getName(), "id=12", "isEdit:bool=true");
        assertTrue(app.waitUntil(() -> "Sneaker".contentEquals(((TextView) app.view("et_product_name")).getText()), 30000));
        app.click("tv_prod_group");
        assertTrue(app.waitUntil(() -> app.current().findViewById(R.id.rl_rate) != null && app.view("rl_rate").isShown(), 30000));
        app.click("rl_rate");
        app.type("comment", "3");
        app.click("submit_button");
        app.click("rl_process_waste_rate");
        app.type("comment", "10");
        app.click("submit_button");
        assertTrue(app.waitUntil(() -> "78.6".contentEquals(((TextView) app.view("multi_sum_sale_price").findViewById(R.id.tv_content)).getText())
                && "40".contentEquals(((TextView) app.view("multi_sum_purchase_price").findViewById(R.id.tv_content)).getText()), 30000));
    }

    /** The seed's Sneaker, which every owner lists, saved by alice: bizgo still has it (the save made it alice's alone). */
    @Test
    public void aSharedProductSavedByOneOwnerStaysEveryOwners() throws Exception {
        SignedIn.as("alice", "secret1");
        AppDriver app = new AppDriver(System.out);
        Activity saved = app.open(ProductDetailActivity.class.getName(), "id=12", "isEdit:bool=true");
        assertTrue(app.waitUntil(() -> "Sneaker".contentEquals(((TextView) app.view("et_product_name")).getText()), 30000));
        app.click("tv_commit");
        assertTrue(app.waitUntil(saved::isFinishing, 30000));
        SignedIn.as("bizgo", "123456");
        Activity shown = app.open(ProductDetailActivity.class.getName(), "id=12", "isEdit:bool=true");
        assertTrue(app.waitUntil(() -> app.current() == shown && "Sneaker".contentEquals(((TextView) app.view("et_product_name")).getText()), 30000));
    }

    @Test
    public void anUnknownProductShowsTheServersRefusal() throws Exception {
        SignedIn.as("bizgo", "123456");
        AppDriver app = new AppDriver(System.out);
        app.open(ProductDetailActivity.class.getName(), "id=999", "isEdit:bool=true");
        assertTrue(app.waitUntil(() -> "no record /prod/999".equals(app.toast()), 30000));
    }

    @Test
    public void aNewProductWithoutANameIsRefused() throws Exception {
        SignedIn.as("bizgo", "123456");
        AppDriver app = new AppDriver(System.out);
        ProductDetailActivity detail = (ProductDetailActivity) app.open(ProductDetailActivity.class.getName());
        assertTrue(app.waitUntil(() -> server.requests().contains("GET /prod/sequence/get"), 30000));
        ((TextView) detail.findViewById(R.id.et_product_suk)).setText("NN-01");
        SignedIn.click(detail.findViewById(R.id.tv_commit));
        assertTrue(app.waitUntil(() -> detail.getString(R.string.product_name_cant_none).equals(app.toast()), 30000));
    }
}
