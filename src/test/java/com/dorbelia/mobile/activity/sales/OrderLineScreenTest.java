package com.dorbelia.mobile.activity.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.biz.product.activity.SelectRequisitionProductActivity;
import com.dorbelia.biz.product.activity.SelectSalePurchaseProductActivity;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.delivery.ParallelUnitQtyInputActivity;
import com.dorbelia.mobile.adapter.orderProduct.ParallelUnitQtyInputAdapter;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitVO;
import com.dorbelia.mobile.bean.order2.ParallelUnitBean;
import com.dorbelia.mobile.activity.me.address.PriceAndAddressActivity;
import com.dorbelia.mobile.bill.PurchaseApplyDetailActivity3;
import com.dorbelia.mobile.bill.SalePurchaseDetailActivity3;
import com.dorbelia.mobile.activity.requisition.NewRequisitionOrderProductActivity;
import com.dorbelia.mobile.bill.RequistionDetailActivity3;
import com.dorbelia.mobile.bill.newbill.CreateBillActivity3;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.sn.SnInputActivity;
import com.dorbelia.mobile.yard.YardsInputActivity;
import com.dorbelia.mobile.activity.orderYards.YardsMoreActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalvania.base.common.bean.crm.owner.OwnerALLPrintVO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import devserver.AppDriver;
import devserver.DevServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The line screens of new bills, reached as a person does: a product from the picker. */
@RunWith(RobolectricTestRunner.class)
public class OrderLineScreenTest {
    private DevServer server;

    @Before
    public void startServer() throws Exception {
        server = DevServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A new bill of that type, its product row tapped and that product picked from the picker. */
    private AppDriver pickProduct(String orderType, String product) {
        AppDriver app = new AppDriver(System.out);
        app.open(CreateBillActivity3.class.getName(), "orderType=" + orderType);
        app.click("rl_product");
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /prod/pageList") && shows(app, product), 30000));
        app.tap(product);
        return app;
    }

    /** A new purchase-apply bill's line opens on the product's spec and colour grids (the apply screen rebuilt its columns after they were filled). */
    @Test
    public void aPurchaseApplyLineOpens() throws Exception {
        SignedIn.as("bizgo", "123456");
        AppDriver app = pickProduct("purchaseApply", "T-shirt");
        assertTrue(app.waitUntil(() -> app.current() instanceof NewPurchaseApplyOrderProductActivity
                && server.requests().contains("POST /order/intelligentRecord/list"), 30000));
        assertTrue(app.view("grid_view").isShown());
    }

    /**
     * A branch clerk (east) picks a product for a purchase apply (the picker threw on the token's empty branch
     * permissions), raises its apply quantity with "+", and saves the apply (its new-order screen showed nothing); the
     * bill list lists it under East's name, as the seed's apply.
     */
    @Test
    public void aBranchPurchaseApplyIsSavedWithItsQuantity() throws Exception {
        SignedIn.as("east", "123456");
        // the print settings, as the main screen loads them after the login
        PrintDataManager.getInstance().savePrintInfo(RuntimeEnvironment.getApplication(), new Gson().fromJson(
                SignedIn.call(server, "/crm/owner/settings/ALL/print/list", null).get("data"), OwnerALLPrintVO.class));
        AppDriver app = pickProduct("purchaseApply", "T-shirt");
        assertTrue(app.waitUntil(() -> app.current() instanceof NewPurchaseApplyOrderProductActivity
                && server.requests().contains("POST /order/intelligentRecord/list"), 30000));
        app.waitFor(1000);
        SignedIn.click(column(app, "purchase apply qty").findViewById(R.id.btn_add_button));
        assertEquals("1", ((TextView) column(app, "purchase apply qty").findViewById(R.id.et_count)).getText().toString());
        app.click("tv_commit");
        assertTrue(app.waitUntil(() -> app.current() instanceof SelectSalePurchaseProductActivity, 30000));
        app.click("productSubmit");
        assertTrue(app.waitUntil(() -> app.current() instanceof CreateBillActivity3, 30000));
        app.click("tv_commit");
        // the new apply shows its number and its save
        assertTrue(app.waitUntil(() -> app.current() instanceof PurchaseApplyDetailActivity3
                && ((TextView) app.view("et_order_number")).getText().length() > 0 && app.view("tv_common_save").isShown(), 30000));
        app.waitFor(1000); // the bar takes no tap in its first moments, as a person would not
        app.click("tv_common_save");
        assertTrue(app.waitUntil(() -> app.application().getString(R.string.create_order_ok).equals(app.toast()), 30000));
        // saved, it waits for the main branch: nothing sent or received yet, so it still takes products by scan
        assertTrue(app.waitUntil(() -> app.view("ll_normal").isShown(), 30000));
        app.click("id_product_info");
        assertTrue(app.waitUntil(() -> {
            View scan = app.current().findViewById(R.id.v_scan_product);
            return scan != null && scan.isShown();
        }, 30000));
        JsonObject applies = SignedIn.call(server, "/order/purchaseApply/pageList", "{}").getAsJsonObject("data");
        assertEquals(2, applies.get("total").getAsInt()); // with the seed's apply from East, SQ202611250001
        JsonObject line = applies.getAsJsonArray("list").get(0).getAsJsonObject().getAsJsonArray("details").get(0).getAsJsonObject();
        assertEquals(1, line.get("displayQty").getAsDouble(), 0);
        String number = applies.getAsJsonArray("list").get(0).getAsJsonObject().get("orderNumber").getAsString();
        app.back();
        app.click("ll_bill_list");
        assertTrue(app.waitUntil(() -> app.current() instanceof BillListSortActivity && shows(app, number)
                && "East".equals(((TextView) app.view("name")).getText().toString()), 30000));
    }

    /** The main branch (cszh) lists its branches' purchase applies under the business menu's branch shop apply: East's. */
    @Test
    public void theMainBranchListsEastsPurchaseApply() throws Exception {
        SignedIn.as("cszh", "123456");
        AppDriver app = new AppDriver(System.out);
        app.open(MainActivity2.class.getName());
        app.tap(app.application().getString(R.string.branch_shop_apply));
        assertTrue(app.waitUntil(() -> app.current() instanceof BillListSortActivity && shows(app, "SQ202611250001"), 30000));
    }

    /** cszh opens East's new apply (saved as the app saves one: its branch id, no branch name or maker's phone): its shop row names East and its maker's phone, as the seed's apply does. */
    @Test
    public void theMainBranchSeesWhichBranchMadeANewApply() throws Exception {
        SignedIn.as("east", "123456");
        SignedIn.call(server, "/order/purchaseApply/create", "{\"orderNumber\":\"SQ202612180009\",\"branchId\":4,\"details\":[{\"sequence\":1,\"prodId\":11,\"displayQty\":\"2\"}]}");
        SignedIn.as("cszh", "123456");
        AppDriver app = new AppDriver(System.out);
        app.open(MainActivity2.class.getName());
        app.tap(app.application().getString(R.string.branch_shop_apply));
        assertTrue(app.waitUntil(() -> app.current() instanceof BillListSortActivity && shows(app, "SQ202612180009"), 30000));
        app.tap("SQ202612180009");
        assertTrue(app.waitUntil(() -> app.current() instanceof PurchaseApplyDetailActivity3
                && "East(13800000004)".equals(((TextView) app.view("tv_branch_shop")).getText().toString()), 30000));
    }

    /** cszh opens East's apply from the branch shop apply list (listed with East's name) and accepts it. */
    private AppDriver acceptEastsApply() throws Exception {
        SignedIn.as("cszh", "123456");
        AppDriver app = new AppDriver(System.out);
        app.open(MainActivity2.class.getName());
        app.tap(app.application().getString(R.string.branch_shop_apply));
        assertTrue(app.waitUntil(() -> app.current() instanceof BillListSortActivity && shows(app, "East"), 30000));
        assertTrue(((android.widget.ImageView) app.view("image")).getDrawable() != null); // its state: not sent yet
        app.tap("SQ202611250001");
        assertTrue(app.waitUntil(() -> app.current() instanceof PurchaseApplyDetailActivity3 && app.view("tv_common_save").isShown(), 30000));
        app.waitFor(1000); // the bar takes no tap in its first moments, as a person would not
        app.click("tv_common_save");
        assertTrue(app.waitUntil(() -> app.view("ll_normal").isShown(), 30000));
        app.waitFor(1000); // the page opened again after the accept
        return app;
    }

    /** The main branch accepts East's apply and sends its 4 T-shirts out with one key. */
    @Test
    public void theMainBranchAcceptsEastsApplyAndSendsItOut() throws Exception {
        AppDriver app = acceptEastsApply();
        app.click("overgetput");
        assertTrue(app.waitUntil(() -> app.application().getString(R.string.save_order_ok).equals(app.toast()), 30000));
        JsonObject apply = SignedIn.call(server, "/order/purchaseApply/801/get", null).getAsJsonObject("data");
        assertEquals("allDelivered", apply.get("deliveryStatus").getAsString());
    }

    /**
     * The main branch makes a purchase from East's accepted apply: Cotton Mill's, with the apply's T-shirts priced as a
     * new purchase line of Cotton Mill's (its last price, 12.5), under a purchase number of its own.
     */
    @Test
    public void aPurchaseIsMadeFromEastsApply() throws Exception {
        AppDriver app = acceptEastsApply();
        app.click("switchText");
        assertTrue(app.waitUntil(() -> shows(app, "Cotton Mill"), 30000));
        app.tap("Cotton Mill");
        String price = app.application().getString(R.string.unit_price_amt) + "¥12.5";
        assertTrue(app.waitUntil(() -> app.current() instanceof CreateBillActivity3 && shows(app, "T-shirt") && shows(app, price), 30000));
        app.click("tv_commit");
        assertTrue(app.waitUntil(() -> app.current() instanceof SalePurchaseDetailActivity3
                && ((TextView) app.view("et_order_number")).getText().toString().startsWith("CG"), 30000));
    }

    /** A new sales bill's line of alice's Hoodie (specs S and M, colours Grey and Black, 40), on its matrix. */
    private AppDriver hoodieMatrix() throws Exception {
        server.setPaid("alice", true);
        SignedIn.as("alice", "secret1");
        AppDriver app = pickProduct("sales", "Hoodie");
        assertTrue(app.waitUntil(() -> app.current() instanceof NewSalesPurchaseOrderProductActivity
                && server.requests().contains("POST /prod/inventory/attr/list")
                && server.requests().contains("POST /prod/inventory/list") // the picked colour's stock, which picks it
                && shown(app.view("rcView")).containsAll(Arrays.asList("prod price", "40", "S", "M", "Grey")), 30000));
        return app;
    }

    /**
     * A sales line of a product with specs and colours opens on its matrix (the colours to pick, a quantity per spec),
     * its first colour picked: a quantity for each spec, it is confirmed and the bill lists the product in that colour,
     * a line for each spec.
     */
    @Test
    public void aMatrixLineTakesAColourAndAQuantityPerSpec() throws Exception {
        AppDriver app = hoodieMatrix();
        // both specs of the product, each with its quantity
        assertEquals(2, ((RecyclerView) app.view("shoes_spec_list_view")).getAdapter().getItemCount());
        SignedIn.click(column(app, "spect").findViewById(R.id.btn_add_button)); // the spec total: one of each spec
        assertTrue(app.waitUntil(() -> "2".equals(((TextView) column(app, "sale sum").findViewById(R.id.et_count)).getText().toString()), 30000));
        app.click("tv_commit");
        assertTrue(app.waitUntil(() -> app.current() instanceof SelectSalePurchaseProductActivity, 30000));
        app.click("productSubmit");
        assertTrue(app.waitUntil(() -> app.current() instanceof CreateBillActivity3
                && "Hoodie-S-Grey".equals(((TextView) app.view("tv_product_name")).getText().toString())
                && "\u00a580.00".equals(((TextView) app.view("tv_amt")).getText().toString()), 30000));
    }

    /**
     * A matrix line of two colours and two sizes (Grey S 2, M 1; Black M 1) is saved as one detail per colour and size
     * with its own quantity (it was saved as one detail of the last colour tapped), and the stock of each falls by it.
     */
    @Test
    public void aMatrixLineIsSavedPerColourAndSize() throws Exception {
        AppDriver app = hoodieMatrix();
        PrintDataManager.getInstance().savePrintInfo(RuntimeEnvironment.getApplication(), new Gson().fromJson(
                SignedIn.call(server, "/crm/owner/settings/ALL/print/list", null).get("data"), OwnerALLPrintVO.class));
        RecyclerView specs = (RecyclerView) app.view("shoes_spec_list_view");
        SignedIn.click(specs.getChildAt(0).findViewById(R.id.btn_add_button));
        SignedIn.click(specs.getChildAt(0).findViewById(R.id.btn_add_button));
        SignedIn.click(specs.getChildAt(1).findViewById(R.id.btn_add_button));
        app.tap("Black");
        assertTrue(app.waitUntil(() -> "0".equals(((TextView) specs.getChildAt(1).findViewById(R.id.et_count)).getText().toString()), 30000));
        SignedIn.click(specs.getChildAt(1).findViewById(R.id.btn_add_button));
        app.click("tv_commit");
        assertTrue(app.waitUntil(() -> app.current() instanceof SelectSalePurchaseProductActivity, 30000));
        app.click("productSubmit");
        assertTrue(app.waitUntil(() -> app.current() instanceof CreateBillActivity3
                && "\u00a5160.00".equals(((TextView) app.view("tv_amt")).getText().toString()), 30000));
        app.click("rl_client");
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /crm/client/cacheList"), 30000));
        app.row("lv_data", 0);
        assertTrue(app.waitUntil(() -> app.current() instanceof CreateBillActivity3, 30000));
        app.click("tv_commit");
        assertTrue(app.waitUntil(() -> app.current() instanceof SalePurchaseDetailActivity3
                && app.view("tv_common_save").isShown(), 30000));
        app.waitFor(1000); // the bill's bottom bar takes taps once the screen has settled
        app.click("tv_common_save");
        assertTrue(app.waitUntil(() -> app.application().getString(R.string.create_order_ok).equals(app.toast()), 30000));
        List<String> sold = new ArrayList<>();
        JsonArray orders = SignedIn.call(server, "/order/sales/list", "{}").getAsJsonArray("data");
        for (JsonElement line : orders.get(orders.size() - 1).getAsJsonObject().getAsJsonArray("details")) {
            JsonObject detail = line.getAsJsonObject();
            sold.add(detail.get("colorId").getAsLong() + "@" + detail.get("specId").getAsLong() + " " + detail.get("displayQty").getAsInt());
        }
        assertEquals(Arrays.asList("39@37 2", "39@38 1", "40@38 1"), sold); // Grey S, Grey M, Black M
        List<String> stock = new ArrayList<>();
        for (JsonElement row : SignedIn.call(server, "/prod/inventory/pageList", "{\"prodId\":14}").getAsJsonObject("data")
                .getAsJsonObject("inventoryPageVo").getAsJsonArray("list")) {
            stock.add(row.getAsJsonObject().get("colorName").getAsString() + " " + row.getAsJsonObject().get("specName").getAsString()
                    + " " + row.getAsJsonObject().get("showQty").getAsString() + " " + row.getAsJsonObject().get("showSalePrice").getAsString());
        }
        assertEquals(Arrays.asList("Grey S -2 40", "Grey M -1 40", "Black M -1 40"), stock); // at the Hoodie's sale price
        // the saved order read back names each line by its size and colour
        app.click("id_product_info");
        List<String> lines = new ArrayList<>();
        assertTrue(app.waitUntil(() -> {
            for (int row = 0; row < ((RecyclerView) app.view("recycler_product")).getAdapter().getItemCount(); row++) {
                app.scroll("recycler_product", row);
                lines.addAll(shown(app.view("recycler_product")));
            }
            return lines.containsAll(Arrays.asList("Hoodie-S-Grey", "Hoodie-M-Grey", "Hoodie-M-Black"));
        }, 30000));
        // a line opened again, changed and the order saved again keeps each line's size and colour
        for (int row = 0; row < 10 && !shows(app, "Hoodie-S-Grey"); row++) {
            app.scroll("recycler_product", row);
        }
        app.tap("Hoodie-S-Grey");
        assertTrue(app.waitUntil(() -> app.current() instanceof SalesPurchaseOrderProductActivity
                && "2".equals(((TextView) column(app, "sale sum").findViewById(R.id.et_count)).getText().toString()), 30000));
        SignedIn.click(column(app, "sale sum").findViewById(R.id.btn_add_button));
        app.click("tv_commit");
        assertTrue(app.waitUntil(() -> app.current() instanceof SalePurchaseDetailActivity3, 30000));
        app.click("sale_save");
        assertTrue(app.waitUntil(() -> app.application().getString(R.string.save_order_ok).equals(app.toast()), 30000));
        sold.clear();
        orders = SignedIn.call(server, "/order/sales/list", "{}").getAsJsonArray("data");
        for (JsonElement line : orders.get(orders.size() - 1).getAsJsonObject().getAsJsonArray("details")) {
            sold.add(line.getAsJsonObject().get("colorId") + "@" + line.getAsJsonObject().get("specId") + " " + line.getAsJsonObject().get("displayQty").getAsInt());
        }
        assertEquals(Arrays.asList("39@37 3", "39@38 1", "40@38 1"), sold);
    }

    /** A spec row's "+" raises its count by one and its "\u2212" lowers it by one (they were crossed). */
    @Test
    public void aMatrixSpecsPlusAndMinusCountByOne() throws Exception {
        AppDriver app = hoodieMatrix();
        View small = ((RecyclerView) app.view("shoes_spec_list_view")).getChildAt(0);
        SignedIn.click(small.findViewById(R.id.btn_add_button));
        SignedIn.click(small.findViewById(R.id.btn_add_button));
        assertEquals("2", ((TextView) small.findViewById(R.id.et_count)).getText().toString());
        SignedIn.click(small.findViewById(R.id.btn_subtraction_button));
        assertEquals("1", ((TextView) small.findViewById(R.id.et_count)).getText().toString());
    }

    /**
     * Grey x2 and Black x1 on the matrix make 3 pieces at 40: the sale sum follows the matrix over the colours, and
     * its own "+" is locked (it changed the line apart from the matrix, which then saved a wrong line).
     */
    @Test
    public void aMatrixLineOfTwoColoursSumsThem() throws Exception {
        AppDriver app = hoodieMatrix();
        SignedIn.click(((RecyclerView) app.view("shoes_spec_list_view")).getChildAt(0).findViewById(R.id.btn_add_button));
        SignedIn.click(((RecyclerView) app.view("shoes_spec_list_view")).getChildAt(0).findViewById(R.id.btn_add_button));
        app.tap("Black"); // its own counts: none yet
        assertTrue(app.waitUntil(() -> "0".equals(((TextView) ((RecyclerView) app.view("shoes_spec_list_view")).getChildAt(0)
                .findViewById(R.id.et_count)).getText().toString()), 30000));
        SignedIn.click(((RecyclerView) app.view("shoes_spec_list_view")).getChildAt(0).findViewById(R.id.btn_add_button));
        SignedIn.click(column(app, "sale sum").findViewById(R.id.btn_add_button));
        assertEquals("3", ((TextView) column(app, "sale sum").findViewById(R.id.et_count)).getText().toString());
        app.click("tv_commit");
        assertTrue(app.waitUntil(() -> app.current() instanceof SelectSalePurchaseProductActivity, 30000));
        app.click("productSubmit");
        assertTrue(app.waitUntil(() -> app.current() instanceof CreateBillActivity3
                && "\u00a5120.00".equals(((TextView) app.view("tv_amt")).getText().toString()), 30000));
    }

    /**
     * With the barcode setting on, a bill's scan takes a code typed in the scanner's manual entry and opens the line of
     * the product with that barcode.
     */
    @Test
    public void aScannedBarcodeOpensItsProductsLine() throws Exception {
        server.setPaid("cszh", true);
        SignedIn.as("cszh", "123456");
        SignedIn.call(server, "/crm/owner/settings/prod/update", "{\"barcodeFlag\":true}");
        SignedIn.as("cszh", "123456");
        AppDriver app = new AppDriver(System.out);
        app.open(CreateBillActivity3.class.getName(), "orderType=sales");
        app.click("rl_scan");
        assertTrue(app.waitUntil(() -> app.current() instanceof SelectProductZxingActivity, 30000));
        app.click("lledit_zxing");
        app.type("edt_dialog_enter_barcode", "6900000000011");
        app.click("btn_sure");
        assertTrue(app.waitUntil(() -> app.current() instanceof NewSalesPurchaseOrderProductActivity
                && "T-shirt".equals(((TextView) app.view("tv_product_name")).getText().toString()), 30000));
    }

    /**
     * With fast scan on too, a scanned code adds its product's line to the bill at once, without the line screen (it
     * threw in UnitProdHandler.refreshAssistantUnit, which took the yards-cut screen's total).
     */
    @Test
    public void aFastScanAddsTheLine() throws Exception {
        server.setPaid("alice", true);
        SignedIn.as("alice", "secret1");
        SignedIn.call(server, "/crm/owner/settings/prod/update", "{\"barcodeFlag\":true,\"fastBarcodeFlag\":true}");
        SignedIn.as("alice", "secret1");
        AppDriver app = new AppDriver(System.out);
        app.open(CreateBillActivity3.class.getName(), "orderType=sales");
        app.click("rl_scan");
        assertTrue(app.waitUntil(() -> app.current() instanceof SelectProductZxingActivity, 30000));
        app.click("lledit_zxing");
        app.type("edt_dialog_enter_barcode", "6900000000011");
        app.click("btn_sure");
        assertTrue(app.waitUntil(() -> app.current() instanceof CreateBillActivity3
                && ((TextView) app.view("tv_product_select")).getText().toString().endsWith("(1)"), 30000));
        assertEquals("T-shirt", ((TextView) app.view("tv_product_name")).getText().toString());
    }

    /**
     * Closing the bill after a handheld's fast scan ends the scan queue's thread (it looped on forever, holding the bill).
     */
    @Test
    public void closingTheBillEndsTheFastScanQueue() throws Exception {
        server.setPaid("alice", true);
        SignedIn.as("alice", "secret1");
        SignedIn.call(server, "/crm/owner/settings/prod/update", "{\"barcodeFlag\":true,\"fastBarcodeFlag\":true}");
        SignedIn.as("alice", "secret1");
        org.robolectric.shadows.ShadowBuild.setModel("i6300A");
        java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
        java.util.function.BooleanSupplier queueRuns = () -> Thread.getAllStackTraces().keySet().stream()
                .anyMatch(t -> !before.contains(t) && t.getClass().getName().endsWith("BarcodeQueueThread"));
        AppDriver app = new AppDriver(System.out);
        app.open(CreateBillActivity3.class.getName(), "orderType=sales");
        app.current().sendBroadcast(new android.content.Intent("android.intent.ACTION_DECODE_DATA").putExtra("barcode_string", "6900000000011"));
        assertTrue(app.waitUntil(queueRuns, 30000));
        app.current().finish();
        assertTrue(app.waitUntil(() -> !queueRuns.getAsBoolean(), 5000));
    }

    /**
     * With cartons on the bill too, a scanned Sneaker (a carton holds 6) is added as one carton of 6 at 80 (it was added
     * at 0 cartons, ¥0.00: the new line's price answer named no carton's count).
     */
    @Test
    public void aFastScanWithCartonsAddsACarton() throws Exception {
        server.setPaid("alice", true);
        SignedIn.as("alice", "secret1");
        SignedIn.call(server, "/crm/owner/settings/prod/update", "{\"barcodeFlag\":true,\"fastBarcodeFlag\":true,\"boxFlag\":true}");
        JsonObject sneaker = SignedIn.call(server, "/prod/12/get", null).getAsJsonObject("data");
        sneaker.getAsJsonArray("prodDimList").get(0).getAsJsonObject().getAsJsonObject("prodDimBox").addProperty("eachCarton", 6);
        SignedIn.call(server, "/prod/update", sneaker.toString());
        SignedIn.as("alice", "secret1");
        AppDriver app = new AppDriver(System.out);
        app.open(CreateBillActivity3.class.getName(), "orderType=sales");
        app.click("rl_scan");
        assertTrue(app.waitUntil(() -> app.current() instanceof SelectProductZxingActivity, 30000));
        app.click("lledit_zxing");
        app.type("edt_dialog_enter_barcode", "6900000000012");
        app.click("btn_sure");
        assertTrue(app.waitUntil(() -> app.current() instanceof CreateBillActivity3
                && ((TextView) app.view("tv_product_select")).getText().toString().endsWith("(1)")
                && "\u00a5480.00".equals(((TextView) app.view("tv_amt")).getText().toString()), 30000));
    }

    /**
     * cszh keeps yards and parallel units: a T-shirt sales line shows its yards row and takes its valuation unit from the
     * parallel units.
     */
    @Test
    public void aLineTakesYardsAndUnits() throws Exception {
        server.setPaid("cszh", true);
        SignedIn.as("cszh", "123456");
        AppDriver app = pickProduct("sales", "T-shirt");
        assertTrue(app.waitUntil(() -> app.current() instanceof NewSalesPurchaseOrderProductActivity
                && server.requests().contains("POST /order/intelligentRecord/list"), 30000));
        app.waitFor(1000);
        assertTrue(app.view("tv_yards_label").isShown());
        // the valuation unit is one of the owner's parallel units, picked from them
        SignedIn.click(column(app, "calculate unit").findViewById(R.id.et_count));
        app.click("tv_finish");
        assertEquals("pcs", ((TextView) column(app, "calculate unit").findViewById(R.id.et_count)).getText().toString());
    }

    /**
     * cszh keeps yards: a T-shirt sales line's + asks for one piece more and its - for one less. With no yards entered
     * yet, + is refused for the missing yards and - for a count below zero.
     */
    @Test
    public void aLinesPieceCountFollowsItsPlusAndMinus() throws Exception {
        server.setPaid("cszh", true);
        SignedIn.as("cszh", "123456");
        AppDriver app = pickProduct("sales", "T-shirt");
        assertTrue(app.waitUntil(() -> app.current() instanceof NewSalesPurchaseOrderProductActivity
                && server.requests().contains("POST /order/intelligentRecord/list"), 30000));
        app.waitFor(1000);
        SignedIn.click(column(app, "yards count simple").findViewById(R.id.btn_add_button));
        assertEquals("str input yards error yardsQty", app.toast());
        SignedIn.click(column(app, "yards count simple").findViewById(R.id.btn_subtraction_button));
        assertEquals("yards can not less zero", app.toast());
    }

    /** shoes' new sales bill takes its branch's settings (the stand-in kept none for shoes' branch: the bill toasted its NullPointerException). */
    @Test
    public void aNewBillTakesItsBranchSettings() throws Exception {
        SignedIn.as("shoes", "123456");
        // the print settings, as the main screen loads them after the login
        PrintDataManager.getInstance().savePrintInfo(RuntimeEnvironment.getApplication(), new Gson().fromJson(
                SignedIn.call(server, "/crm/owner/settings/ALL/print/list", null).get("data"), OwnerALLPrintVO.class));
        AppDriver app = new AppDriver(System.out);
        app.open(CreateBillActivity3.class.getName(), "orderType=sales");
        assertTrue(app.waitUntil(() -> server.requests().stream().anyMatch(r -> r.endsWith("/crm/owner/settings/info/5/get")), 30000));
        app.waitFor(1000);
        assertEquals(0, app.toastCount());
    }

    /**
     * serials keeps serial numbers: a T-shirt sales line's quantity comes from the serial numbers in stock (the sale's +
     * opens the serial-number entry; one picked makes the quantity 1).
     */
    @Test
    public void aLinesQuantityComesFromSerialNumbers() throws Exception {
        server.setPaid("serials", true);
        SignedIn.as("serials", "123456");
        AppDriver app = pickProduct("sales", "T-shirt");
        assertTrue(app.waitUntil(() -> app.current() instanceof NewSalesPurchaseOrderProductActivity
                && server.requests().contains("POST /order/intelligentRecord/list"), 30000));
        app.waitFor(1000);
        SignedIn.click(column(app, "sale sum").findViewById(R.id.btn_add_button));
        assertTrue(app.waitUntil(() -> app.current() instanceof SnInputActivity
                && server.requests().contains("POST /prod/inventory/sn/pageList"), 30000));
        app.waitFor(1000);
        assertEquals("SN-TS-0001", ((TextView) app.view("tv_item_sn")).getText().toString());
        app.click("ll_sn_item_selected");
        app.click("tv_complete");
        assertTrue(app.waitUntil(() -> app.current() instanceof NewSalesPurchaseOrderProductActivity, 30000));
        app.waitFor(500);
        assertEquals("1", ((TextView) column(app, "sale sum").findViewById(R.id.et_count)).getText().toString());
    }

    /**
     * serials keeps serial numbers: a Sneaker purchase line's + opens the serial-number entry, where a number typed is taken
     * (/prod/inventory/sn/batchCreateOrGet was unanswered) and listed.
     */
    @Test
    public void aSerialNumberTypedOnAPurchaseLineIsTaken() throws Exception {
        server.setPaid("serials", true);
        SignedIn.as("serials", "123456");
        AppDriver app = pickProduct("purchase", "Sneaker");
        assertTrue(app.waitUntil(() -> app.current() instanceof NewSalesPurchaseOrderProductActivity
                && server.requests().contains("POST /order/intelligentRecord/list"), 30000));
        app.waitFor(1000);
        SignedIn.click(column(app, "purchase sum").findViewById(R.id.btn_add_button));
        assertTrue(app.waitUntil(() -> app.current() instanceof SnInputActivity, 30000));
        app.waitFor(1000);
        app.click("tv_sn_add");
        app.type("comment", "SN-SK-0001");
        app.click("submit_button");
        assertTrue(app.waitUntil(() -> "SN-SK-0001".equals(((TextView) app.view("tv_item_sn")).getText().toString()), 30000));
    }

    /**
     * serials keeps serial numbers: one typed on a T-shirt purchase that is received comes into stock, and a T-shirt sales
     * line's serial-number entry offers it with the seed's 4 (it stayed at stock 0: 4 in stock).
     */
    @Test
    public void aSerialNumberReceivedOnAPurchaseIsOfferedForSale() throws Exception {
        server.setPaid("serials", true);
        SignedIn.as("serials", "123456");
        JsonObject sn = SignedIn.call(server, "/prod/inventory/sn/batchCreateOrGet", "[{\"prodId\":11,\"prodWHId\":1,\"pageInvSnList\":"
                + "[{\"snNumber\":\"SN-TS-0005\"}]}]").getAsJsonObject("data").getAsJsonArray("invSnList").get(0).getAsJsonObject();
        sn.addProperty("displayDeldQty", 1); // received with the save, as the line's serial-number entry marks it
        SignedIn.call(server, "/order/purchase/create", "{\"clientId\":22,\"prodWHId\":1,\"details\":[{\"prodId\":11,\"unitId\":1,"
                + "\"displayQty\":1,\"displayDeldQty\":1,\"unitPrice\":20,\"prodWHId\":1,\"snList\":[" + sn + "]}]}");
        AppDriver app = pickProduct("sales", "T-shirt");
        assertTrue(app.waitUntil(() -> app.current() instanceof NewSalesPurchaseOrderProductActivity
                && server.requests().contains("POST /order/intelligentRecord/list"), 30000));
        app.waitFor(1000);
        SignedIn.click(column(app, "sale sum").findViewById(R.id.btn_add_button));
        assertTrue(app.waitUntil(() -> app.current() instanceof SnInputActivity
                && shown(app.current().getWindow().getDecorView()).toString().contains("stock number, , 5,"), 30000));
    }

    /**
     * cszh keeps yards and logistics: a T-shirt sales line's yards row opens the yards entry (it was refused as a
     * split delivery, and the entry threw on its missing top rows), which lists the yards typed (the keyboard's Done,
     * here and on its page of more yards), sums them, and the line takes their sum as its quantity.
     */
    @Test
    public void aLinesYardsRowOpensTheYardsEntry() throws Exception {
        server.setPaid("cszh", true);
        SignedIn.as("cszh", "123456");
        AppDriver app = pickProduct("sales", "T-shirt");
        assertTrue(app.waitUntil(() -> app.current() instanceof NewSalesPurchaseOrderProductActivity
                && server.requests().contains("POST /order/intelligentRecord/list"), 30000));
        app.waitFor(1000);
        app.click("ll_yards");
        assertTrue(app.waitUntil(() -> app.current() instanceof YardsInputActivity, 30000));
        app.waitFor(1000);
        app.type("et_inputYards", "12.5");
        app.action("et_inputYards");
        app.waitFor(500);
        assertEquals("12.5", ((TextView) app.view("tv_yards")).getText().toString());
        app.click("iv_moreYards"); // the second on the page of more yards, its Done too (its rows held no yard text)
        assertTrue(app.waitUntil(() -> app.current() instanceof YardsMoreActivity, 30000));
        app.type("et_input", "10");
        app.action("et_input");
        assertEquals("10", ((TextView) app.view("tv_yards")).getText().toString());
        app.click("ll_submit");
        assertTrue(app.waitUntil(() -> app.current() instanceof YardsInputActivity, 30000));
        app.waitFor(500);
        // the sum follows the yards typed (it was reset to 0), and the line takes it (no input mode: it was refused)
        assertEquals("22.5", ((TextView) app.view("tv_yards_price_qty")).getText().toString());
        app.click("ll_submit");
        assertTrue(app.waitUntil(() -> app.current() instanceof NewSalesPurchaseOrderProductActivity
                && "22.5".equals(((TextView) column(app, "sale sum").findViewById(R.id.et_count)).getText().toString()), 30000));
    }

    /**
     * A count*yards with a dot too many ("2*9..5") is refused with the input error, in the yards entry and on its
     * page of more yards, and the page stays open (the keyboard's Done threw on it).
     */
    @Test
    public void aMistypedCountTimesYardsIsRefused() throws Exception {
        server.setPaid("cszh", true);
        SignedIn.as("cszh", "123456");
        AppDriver app = pickProduct("sales", "T-shirt");
        assertTrue(app.waitUntil(() -> app.current() instanceof NewSalesPurchaseOrderProductActivity
                && server.requests().contains("POST /order/intelligentRecord/list"), 30000));
        app.waitFor(1000);
        app.click("ll_yards");
        assertTrue(app.waitUntil(() -> app.current() instanceof YardsInputActivity, 30000));
        app.waitFor(1000);
        app.type("et_inputYards", "2*9..5");
        app.action("et_inputYards");
        assertEquals(app.application().getString(R.string.str_input_yards_error), app.toast());
        app.click("iv_moreYards");
        assertTrue(app.waitUntil(() -> app.current() instanceof YardsMoreActivity, 30000));
        app.type("et_input", "2*9..5");
        app.action("et_input");
        assertEquals(app.application().getString(R.string.str_input_label_error), app.toast());
        assertTrue(app.current() instanceof YardsMoreActivity);
    }

    /**
     * With parallel units on (units: no serial numbers), a sales line lists a row per unit in place of its quantity row
     * (none was shown), a unit's '−' takes one off (it added one), its delivery row opens the entry of the quantities
     * per unit, and the line confirmed (it was refused as zero: the check read the hidden quantity row) is on the bill
     * with its units and amount, and saved; the owner's logistics notice follows, whose inquire opens the logistics
     * address query.
     */
    @Test
    public void aParallelUnitLineCountsPerUnitAndOpensTheUnitsEntry() throws Exception {
        server.setPaid("units", true); // the seed's owner with parallel units pcs and kg
        SignedIn.as("units", "123456");
        // the print settings, as the main screen loads them after the login (the save reads them)
        PrintDataManager.getInstance().savePrintInfo(RuntimeEnvironment.getApplication(), new Gson().fromJson(
                SignedIn.call(server, "/crm/owner/settings/ALL/print/list", null).get("data"), OwnerALLPrintVO.class));
        AppDriver app = pickProduct("sales", "T-shirt");
        assertTrue(app.waitUntil(() -> app.current() instanceof NewSalesPurchaseOrderProductActivity
                && server.requests().contains("POST /order/intelligentRecord/list")
                && shown(app.current().findViewById(R.id.rv_parallel_unit)).contains("kg")
                && ((RecyclerView) app.view("rv_parallel_unit")).getChildAt(1).findViewById(R.id.btn_add_button).isShown(), 30000));
        for (int[] tap : new int[][]{{1, R.id.btn_add_button}, {1, R.id.btn_add_button}, {1, R.id.btn_subtraction_button},
                {0, R.id.btn_add_button}, {0, R.id.btn_add_button}}) { // kg + + −, pcs + +
            SignedIn.click(((RecyclerView) app.view("rv_parallel_unit")).getChildAt(tap[0]).findViewById(tap[1]));
        }
        assertEquals(Arrays.asList("pcs", "−", "2", "+", "", "kg", "−", "1", "+"), shown(app.view("rv_parallel_unit")));
        SignedIn.click(column(app, "delivery this").findViewById(R.id.et_count));
        assertTrue(app.waitUntil(() -> app.current() instanceof ParallelUnitQtyInputActivity
                && shown(app.view("rv_parallel_unit_qty")).containsAll(Arrays.asList("pcs", "kg")), 30000));
        app.scroll("rv_parallel_unit_qty", 8); // the delivery now section, under the sale sum and delivered ones
        RecyclerView entry = (RecyclerView) app.view("rv_parallel_unit_qty");
        assertTrue(app.waitUntil(() -> shown(entry).contains("delivery now")
                && entry.getChildAt(entry.getChildCount() - 1).findViewById(R.id.et_unit_qty).isEnabled(), 30000));
        app.click("ll_submit");
        assertTrue(app.waitUntil(() -> app.current() instanceof NewSalesPurchaseOrderProductActivity, 30000));
        app.click("tv_commit");
        assertTrue(app.waitUntil(() -> app.current() instanceof SelectSalePurchaseProductActivity, 30000));
        app.click("productSubmit");
        assertTrue(app.waitUntil(() -> app.current() instanceof CreateBillActivity3
                && "\u00a550.00".equals(((TextView) app.view("tv_amt")).getText().toString())
                && shown(app.view("rl_product").getRootView()).stream().anyMatch(text -> text.endsWith("2pcs1kg")), 30000));
        app.click("rl_client");
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /crm/client/cacheList"), 30000));
        app.row("lv_data", 0);
        assertTrue(app.waitUntil(() -> app.current() instanceof CreateBillActivity3, 30000));
        app.click("tv_commit");
        assertTrue(app.waitUntil(() -> app.current() instanceof SalePurchaseDetailActivity3
                && app.view("tv_common_save").isShown(), 30000));
        app.waitFor(1000); // the bill's bottom bar takes taps once the screen has settled
        app.click("tv_common_save");
        assertTrue(app.waitUntil(() -> app.application().getString(R.string.create_order_ok).equals(app.toast()), 30000));
        assertTrue(app.waitUntil(() -> app.dialog() != null && app.view("iv_inquire").isShown(), 30000));
        app.click("iv_inquire");
        assertTrue(app.waitUntil(() -> app.current() instanceof PriceAndAddressActivity, 30000));
    }

    /** A unit row of the quantity entry scrolled to another unit (pcs, then kg): a quantity typed there is kg's only. */
    @Test
    public void aQtyTypedOnAScrolledUnitRowGoesToThatUnitOnly() {
        List<String> reported = new ArrayList<>();
        ParallelUnitQtyInputAdapter adapter = new ParallelUnitQtyInputAdapter(RuntimeEnvironment.getApplication(),
                (unit, qty) -> reported.add(unit.getUnitLockedName() + "=" + qty.toPlainString()), 10, 6, "sales");
        adapter.setItems(Arrays.asList(unit("pcs"), unit("kg")));
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1); // the row now shows kg
        reported.clear();

        ((EditText) row.itemView.findViewById(R.id.et_unit_qty)).setText("3");

        assertEquals(Arrays.asList("kg=3"), reported);
    }

    private static ParallelUnitBean unit(String name) {
        ParallelUnitBean unit = new ParallelUnitBean();
        unit.setUnitLockedName(name);
        unit.setQtyType(3);
        unit.setEditEnable(true);
        unit.setOrderParallelUnitVO(new OrderParallelUnitVO());
        return unit;
    }

    /**
     * With multi price on, a sales line of a product with two price levels (T-shirt: Retail 25, Wholesale 22) shows the
     * price row's pull (it was never shown): its level picker sets the Wholesale price, which the bill takes.
     */
    @Test
    public void aLinesPricePullPicksAPriceLevel() throws Exception {
        server.setPaid("alice", true);
        SignedIn.as("alice", "secret1");
        SignedIn.call(server, "/crm/owner/settings/biz/update", "{\"morePriceFlag\":true}");
        SignedIn.as("alice", "secret1");
        AppDriver app = pickProduct("sales", "T-shirt");
        assertTrue(app.waitUntil(() -> app.current() instanceof NewSalesPurchaseOrderProductActivity
                && server.requests().contains("POST /order/intelligentRecord/list"), 30000));
        app.waitFor(1000);
        SignedIn.click(column(app, "prod price").findViewById(R.id.ll_pull));
        app.wheel("0", "Wholesale price:\u00a522.00");
        app.click("tv_finish");
        assertEquals("22", ((TextView) column(app, "prod price").findViewById(R.id.et_count)).getText().toString());
        SignedIn.click(column(app, "sale sum").findViewById(R.id.btn_add_button));
        app.click("tv_commit");
        assertTrue(app.waitUntil(() -> app.current() instanceof SelectSalePurchaseProductActivity, 30000));
        app.click("productSubmit");
        assertTrue(app.waitUntil(() -> app.current() instanceof CreateBillActivity3
                && "\u00a522.00".equals(((TextView) app.view("tv_amt")).getText().toString()), 30000));
    }

    /**
     * With multi price on, a product made on the phone's form with two levels (Cap: Retail 50, Wholesale 40; its one unit
     * sent unflagged) offers them on a sales line: the Wholesale price picked is the bill's.
     */
    @Test
    public void aFormProductsPriceLevelIsPickedOnALine() throws Exception {
        server.setPaid("alice", true);
        SignedIn.as("alice", "secret1");
        SignedIn.call(server, "/crm/owner/settings/biz/update", "{\"morePriceFlag\":true}");
        SignedIn.as("alice", "secret1");
        AppDriver form = new AppDriver(System.out);
        android.app.Activity made = form.open(com.dorbelia.biz.product.activity.ProductDetailActivity.class.getName());
        form.waitFor(1000);
        form.type("et_product_name", "Cap");
        form.click("rl_product_price");
        assertTrue(form.waitUntil(() -> form.current() instanceof com.dorbelia.biz.product.activity.ProductPriceActivity, 30000));
        for (String[] level : new String[][]{{"0", "50"}, {"1", "40"}}) {
            SignedIn.click(((ViewGroup) form.view("multi_sale_price")).getChildAt(Integer.parseInt(level[0])));
            form.type("comment", level[1]);
            form.click("submit_button");
        }
        form.click("app_toolbar_ic_back");
        form.click("tv_commit");
        // the saved product's detail opens in the form's place
        assertTrue(form.waitUntil(() -> form.current() != made && form.current() instanceof com.dorbelia.biz.product.activity.ProductDetailActivity, 30000));
        AppDriver app = new AppDriver(System.out);
        app.open(CreateBillActivity3.class.getName(), "orderType=sales");
        app.click("rl_product");
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /prod/pageList") && shows(app, "Hoodie"), 30000));
        app.scroll("lv_data", 3); // the fourth product, below the seed's
        assertTrue(app.waitUntil(() -> shows(app, "Cap"), 30000));
        app.tap("Cap");
        assertTrue(app.waitUntil(() -> app.current() instanceof NewSalesPurchaseOrderProductActivity
                && server.requests().contains("POST /order/intelligentRecord/list"), 30000));
        app.waitFor(1000);
        SignedIn.click(column(app, "prod price").findViewById(R.id.ll_pull));
        app.wheel("0", "Wholesale price:\u00a540.00");
        app.click("tv_finish");
        SignedIn.click(column(app, "sale sum").findViewById(R.id.btn_add_button));
        app.click("tv_commit");
        assertTrue(app.waitUntil(() -> app.current() instanceof SelectSalePurchaseProductActivity, 30000));
        app.click("productSubmit");
        assertTrue(app.waitUntil(() -> app.current() instanceof CreateBillActivity3
                && "\u00a540.00".equals(((TextView) app.view("tv_amt")).getText().toString()), 30000));
    }

    /**
     * With discounts on, the T-shirt's sale discount for the Retail class (85%) reaches a Retail client's line (City
     * Store, at its latest price 120: the line's answer carried no discount), and the bill takes the discounted price.
     */
    @Test
    public void aClientClassDiscountReachesTheLine() throws Exception {
        server.setPaid("alice", true);
        SignedIn.as("alice", "secret1");
        SignedIn.call(server, "/crm/owner/settings/prod/update", "{\"discountFlag\":true,\"productDiscountFlag\":true}");
        SignedIn.call(server, "/prod/update", "{\"id\":11,\"discountFlag\":true,\"discountList\":[{\"clientClassifyId\":1,\"clientType\":\"customer\",\"rate\":0.85}]}");
        SignedIn.as("alice", "secret1");
        AppDriver app = new AppDriver(System.out);
        app.open(CreateBillActivity3.class.getName(), "orderType=sales");
        app.click("rl_client");
        assertTrue(app.waitUntil(() -> app.current() instanceof com.dorbelia.mobile.activity.client.SelectClientSupplierActivity2
                && ((android.widget.ListView) app.view("lv_data")).getCount() > 0, 30000));
        app.row("lv_data", 0);
        assertTrue(app.waitUntil(() -> app.current() instanceof CreateBillActivity3, 30000));
        app.click("rl_product");
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /prod/pageList") && shows(app, "T-shirt"), 30000));
        app.tap("T-shirt");
        assertTrue(app.waitUntil(() -> app.current() instanceof NewSalesPurchaseOrderProductActivity
                && "85".equals(((TextView) app.view("order_product_discount")).getText().toString())
                && "102".equals(((TextView) app.view("order_product_discount_price")).getText().toString()), 30000));
        assertEquals("120", ((TextView) column(app, "prod price").findViewById(R.id.et_count)).getText().toString());
        SignedIn.click(column(app, "sale sum").findViewById(R.id.btn_add_button));
        app.click("tv_commit");
        assertTrue(app.waitUntil(() -> app.current() instanceof SelectSalePurchaseProductActivity, 30000));
        app.click("productSubmit");
        assertTrue(app.waitUntil(() -> app.current() instanceof CreateBillActivity3
                && "\u00a5102.00".equals(((TextView) app.view("tv_amt")).getText().toString()), 30000));
    }

    /**
     * A transfer line (alice's T-shirt, Main warehouse to a second one): its quantity rows take the page under its two
     * headers (they had none), its swipe menu copies and deletes it, 3 transferred leave Main and the other warehouse's
     * stock lists them.
     */
    @Test
    public void aTransferLineMovesItsQuantity() throws Exception {
        server.setPaid("alice", true);
        SignedIn.as("alice", "secret1");
        String shop = SignedIn.call(server, "/prod/warehouse/create", "{\"name\":\"Shop warehouse\"}").getAsJsonObject("data").get("id").getAsString();
        AppDriver app = new AppDriver(System.out);
        // the print settings, as the main screen loads them after the login (a bill's save reads them)
        PrintDataManager.getInstance().savePrintInfo(app.application(), new Gson().fromJson(
                SignedIn.call(server, "/crm/owner/settings/ALL/print/list", null).get("data"), OwnerALLPrintVO.class));
        app.open(CreateBillActivity3.class.getName(), "orderType=transfer");
        for (String[] row : new String[][]{{"rl_warehouse_out", "Main warehouse"}, {"rl_warehouse_enter", "Shop warehouse"}}) {
            app.click(row[0]);
            assertTrue(app.waitUntil(() -> !(app.current() instanceof CreateBillActivity3) && shows(app, row[1]), 30000));
            app.tap(row[1]);
            assertTrue(app.waitUntil(() -> app.current() instanceof CreateBillActivity3, 30000));
        }
        app.click("rl_product");
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /prod/pageList") && shows(app, "T-shirt"), 30000));
        app.tap("T-shirt");
        assertTrue(app.waitUntil(() -> app.current() instanceof NewRequisitionOrderProductActivity
                && server.requests().contains("POST /prod/inventory/attr/list"), 30000));
        app.waitFor(1000);
        for (int i = 0; i < 3; i++) {
            app.click("btn_add_button"); // the transfer quantity's (the line's only count row)
        }
        assertEquals("3", ((TextView) column(app, "text requisition number").findViewById(R.id.et_count)).getText().toString());
        app.click("tv_commit");
        assertTrue(app.waitUntil(() -> app.current() instanceof SelectRequisitionProductActivity, 30000));
        app.click("productSubmit");
        assertTrue(app.waitUntil(() -> app.current() instanceof CreateBillActivity3, 30000));
        // the line's swipe menu: "Copy" copies it, "delete" takes the copy off (it opened the line screen)
        app.swipe("swipe_layout", null);
        app.waitFor(500);
        app.click("copy_menu");
        assertTrue(app.waitUntil(() -> PrintDataManager.getInstance().getOrder().getDetails().size() == 2, 30000));
        app.swipe("swipe_layout", null);
        app.waitFor(500);
        app.click("delete_menu");
        assertTrue(app.waitUntil(() -> app.current() instanceof CreateBillActivity3 && PrintDataManager.getInstance().getOrder().getDetails().size() == 1, 30000));
        app.click("tv_commit");
        assertTrue(app.waitUntil(() -> app.current() instanceof RequistionDetailActivity3, 30000));
        app.waitFor(1000);
        app.click("tv_save_2");
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /order/transfer/create"), 30000));
        for (String[] stock : new String[][]{{"1", "37"}, {shop, "3"}}) {
            JsonObject row = SignedIn.call(server, "/prod/inventory/pageList", "{\"prodWHIds\":[" + stock[0] + "],\"pageSize\":30}")
                    .getAsJsonObject("data").getAsJsonObject("inventoryPageVo").getAsJsonArray("list").get(0).getAsJsonObject();
            assertEquals("T-shirt", row.get("prodName").getAsString());
            assertEquals(stock[1], row.get("showQty").getAsString());
        }
    }

    /**
     * With fees spread into the goods' cost (bizgo), each purchase line's header takes the line's fee (it went to a field
     * that nothing reads): two lines with fees of 6 and 4 are saved, and the purchase opened again shows each line's fee
     * and the order's, 10.
     */
    @Test
    public void aPurchaseLinesFeesAreSavedAndShown() throws Exception {
        SignedIn.as("bizgo", "123456");
        // the print settings, as the main screen loads them after the login (the save reads them)
        PrintDataManager.getInstance().savePrintInfo(RuntimeEnvironment.getApplication(), new Gson().fromJson(
                SignedIn.call(server, "/crm/owner/settings/ALL/print/list", null).get("data"), OwnerALLPrintVO.class));
        AppDriver app = pickProduct("purchase", "T-shirt");
        for (String[] line : new String[][]{{"T-shirt", "6"}, {"Sneaker", "4"}}) {
            if (line[0].equals("Sneaker")) {
                app.tap("Sneaker");
            }
            assertTrue(app.waitUntil(() -> app.current() instanceof NewSalesPurchaseOrderProductActivity
                    && line[0].equals(((TextView) app.view("tv_product_name")).getText().toString()), 30000));
            app.click("order_product_expense");
            app.type("comment", line[1]);
            app.click("submit_button");
            assertEquals(line[1] + ".00", ((TextView) app.view("order_product_expense")).getText().toString());
            app.click("btn_add_button");
            app.click("tv_commit");
            assertTrue(app.waitUntil(() -> app.current() instanceof SelectSalePurchaseProductActivity, 30000));
        }
        app.click("productSubmit");
        assertTrue(app.waitUntil(() -> app.current() instanceof CreateBillActivity3, 30000));
        app.click("rl_client");
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /crm/client/cacheList"), 30000));
        app.row("lv_data", 0); // Cotton Mill
        assertTrue(app.waitUntil(() -> app.current() instanceof CreateBillActivity3, 30000));
        app.click("tv_commit");
        assertTrue(app.waitUntil(() -> app.current() instanceof SalePurchaseDetailActivity3, 30000));
        app.waitFor(1000); // the bill's bottom bar takes taps once the screen has settled
        app.click("tv_common_save");
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /order/purchase/create"), 30000));

        JsonArray kept = SignedIn.call(server, "/order/purchase/list", "{}").getAsJsonArray("data");
        String id = kept.get(kept.size() - 1).getAsJsonObject().get("id").getAsString();
        app.open(SalePurchaseDetailActivity3.class.getName(), "orderId=" + id, "orderType=purchase");
        assertTrue(app.waitUntil(() -> server.requests().contains("GET /order/purchase/" + id + "/get"), 30000));
        app.click("id_amt_info");
        assertTrue(app.waitUntil(() -> "10.00".equals(((TextView) app.view("tv_expense")).getText().toString()), 30000));
        app.click("id_product_info");
        app.scroll("recycler_product", 3);
        String fee = app.application().getString(R.string.fee_tip) + "\u00a5";
        assertTrue(app.waitUntil(() -> shown(app.view("recycler_product")).containsAll(Arrays.asList(fee + "6.00", fee + "4.00")), 30000));
    }

    /**
     * A new sales line of a product with no specs yet (alice's T-shirt): the spec grid's add cell makes one, and the
     * grid shows it (a new line puts it after the grid's head, which threw on the empty list and showed nothing).
     */
    @Test
    public void aSpecMadeOnALineOfAProductWithNoneIsShown() throws Exception {
        server.setPaid("alice", true);
        SignedIn.as("alice", "secret1");
        AppDriver app = pickProduct("sales", "T-shirt");
        assertTrue(app.waitUntil(() -> app.current() instanceof NewSalesPurchaseOrderProductActivity
                && server.requests().contains("POST /order/intelligentRecord/list"), 30000));
        RecyclerView rows = (RecyclerView) app.view("rcView");
        String spec = app.application().getString(R.string.spect);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView label = rows.getChildAt(i).findViewById(R.id.tv_label);
            if (label != null && spec.equals(label.getText().toString())) {
                SignedIn.click(rows.getChildAt(i).findViewById(R.id.item)); // the add cell, the grid's only one
                break;
            }
        }
        app.type("et_name_value", "XL");
        app.click("positiveButton");
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /prod/spec/create") && shown(rows).contains("XL"), 30000));
    }

    /** The texts shown under the view. */
    private static List<String> shown(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(shown(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** Whether the screen on top shows the text. */
    private static boolean shows(AppDriver app, String text) {
        return shown(app.current().getWindow().getDecorView()).contains(text);
    }

    /** The line screen's row with that title. */
    private static View column(AppDriver app, String title) {
        RecyclerView rows = (RecyclerView) app.view("rcView");
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView text = rows.getChildAt(i).findViewById(R.id.tv_text);
            if (text != null && title.equals(text.getText().toString())) {
                return rows.getChildAt(i);
            }
        }
        throw new IllegalArgumentException("no row " + title);
    }
}
