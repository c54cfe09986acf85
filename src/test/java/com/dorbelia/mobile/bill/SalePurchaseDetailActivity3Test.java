package com.dorbelia.mobile.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.activity.notify.OcrRejectActivity;
import com.dorbelia.mobile.activity.sales.OrderPayListActivity_N;

import com.dorbelia.mobile.bill.viewbinding.protop.BillDetailProductTotalInfoNormalViewBinding;

import devserver.AppDriver;
import devserver.DevServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;

/** The bill screen of a saved sales order: it asks the server for the order and shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class SalePurchaseDetailActivity3Test {
    private DevServer server;

    @Before
    public void setUp() throws Exception {
        server = DevServer.start();
        com.dorbelia.mobile.SignedIn.as("bizgo", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
        com.zalvania.base.common.bean.crm.owner.OwnerVO.setOwnerVO(null);
        com.dorbelia.mobile.session2.PrintDataManager.getInstance().setOrder(null);
    }

    /** A cloud-shop order waiting in the bill list is sent back from its row with the reason typed on the reject screen, which the order keeps. */
    @Test
    public void aCloudShopOrderIsRejectedWithItsReason() throws Exception {
        com.dorbelia.mobile.SignedIn.as("cszh", "123456");
        AppDriver app = new AppDriver(System.out);
        openFromBillList(app, app.application().getString(R.string.str_cloud_shop_wait));
        assertTrue(app.waitUntil(() -> server.requests().contains("GET /order/cloudshop/503/301/get") && app.current().findViewById(R.id.tv_common_cancel) != null
                && app.application().getString(R.string.cloud_shop_reject).contentEquals(((TextView) app.view("tv_common_cancel")).getText()), 30000));
        app.waitFor(1000); // the bill settled after its answer, as a person sees it before tapping
        app.click("tv_common_cancel");
        assertTrue(app.waitUntil(() -> app.current() instanceof OcrRejectActivity, 30000));
        app.type("reject_remark", "Out of stock this week");
        app.click("submitBtn");
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /order/cloudshop/reject"), 30000));
        assertEquals("Out of stock this week", com.dorbelia.mobile.SignedIn.call(server, "/order/sales/503/get", null)
                .getAsJsonObject("data").get("refuseReason").getAsString());
        listsByItsNumber(app); // no longer waiting
    }

    /**
     * A cloud-shop order waiting in the bill list is taken from its row (its Polo shirt line one piece, as a typed line's: it
     * read 0): it opens as a sales order and lists by its number. Saved again unchanged, its line keeps its cost (15): the
     * sales flow's gross profit 90 - 3 x 15 (a seed line had none: the app sent 0).
     */
    @Test
    public void aCloudShopOrderIsTaken() throws Exception {
        com.dorbelia.mobile.SignedIn.as("cszh", "123456");
        AppDriver app = new AppDriver(System.out);
        openFromBillList(app, app.application().getString(R.string.str_cloud_shop_wait));
        assertTrue(app.waitUntil(() -> server.requests().contains("GET /order/cloudshop/503/301/get") && app.current().findViewById(R.id.tv_common_save) != null
                && app.application().getString(R.string.cloud_shop_accept).contentEquals(((TextView) app.view("tv_common_save")).getText()), 30000));
        assertEquals(0, BigDecimal.ONE.compareTo(((SalePurchaseDetailActivity3) app.current()).dataModel.orderDetailVo.getDetails().get(0).getPieceQty()));
        app.waitFor(1000); // the bill settled after its answer, as a person sees it before tapping
        app.click("tv_common_save");
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /order/cloudshop/save") && app.current() instanceof SalePurchaseDetailActivity3
                && !((SalePurchaseDetailActivity3) app.current()).dataModel.isCloudFlag, 30000));
        saves(app, 1);
        assertEquals("45.00", com.dorbelia.mobile.SignedIn.call(server, "/report/flow/sales/pageList", "{\"orderId\":\"503\"}")
                .getAsJsonObject("data").getAsJsonObject("total").get("rawGrossProfitAmt").getAsString());
        listsByItsNumber(app);
    }

    /**
     * A machining order's "process all" on its products taken in (3 Sneakers, whose sub-product tab holds 2 T-shirts each at a
     * loss of 20%) fills the products sent out with the T-shirts they take.
     */
    @Test
    public void processAllFillsTheLinesSentOutFromTheSubProducts() throws Exception {
        AppDriver app = new AppDriver(System.out);
        ProcessDetailActivity3 bill = openMachiningOrder(app, 12, 2, 3, "");
        app.click("tv_onekey_process");
        app.click("positiveButton");
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /prod/processInfo/list") && app.dialog() != null, 30000));
        app.click("btn_sure"); // the loss of the line taken in, as the lines sent out make it
        assertSentOut(app, bill, 11, "7.5");
    }

    /** A machining order's split of its 3 Sneakers taken in sends out their sub-products, 6 T-shirts. */
    @Test
    public void aSplitSendsOutTheSubProducts() throws Exception {
        AppDriver app = new AppDriver(System.out);
        ProcessDetailActivity3 bill = openMachiningOrder(app, 12, 2, 3, "");
        app.click("tv_onekey_disassemble");
        app.click("positiveButton");
        assertSentOut(app, bill, 11, "6");
    }

    /**
     * A machining order's assembly of its 3 T-shirts taken in, picked, sends out the one Sneaker (of 2 T-shirts) they make, in the
     * units of the line typed (1 kg), which the order keeps when saved.
     */
    @Test
    public void anAssemblySendsOutTheProductTheSubProductsMake() throws Exception {
        AppDriver app = new AppDriver(System.out);
        ProcessDetailActivity3 bill = openMachiningOrder(app, 11, 1, 3, "");
        app.scroll("recycler_product", 2);
        app.click("lv_select");
        app.click("tv_onekey_assemble");
        app.click("positiveButton");
        assertSentOut(app, bill, 12, "1");
        app.click("tv_update_save");
        assertTrue(app.waitUntil(() -> app.application().getString(R.string.save_order_ok).equals(app.toast()), 30000));
        assertEquals(1, com.dorbelia.mobile.SignedIn.call(server, "/order/process/" + bill.dataModel.orderDetailVo.getId() + "/get", null)
                .getAsJsonObject("data").getAsJsonArray("outDetails").get(0).getAsJsonObject().getAsJsonArray("parallelUnitList")
                .get(0).getAsJsonObject().get("expectedOutboundQty").getAsInt());
    }

    /**
     * A saved machining order (3 T-shirts taken in, 2 kg of Sneakers sent out): "process all" on the side sent out fills the side
     * taken in with what the Sneakers make, themselves (the Sneakers' sub-products came in), in its unit (pcs), and the order is
     * saved.
     */
    @Test
    public void processAllFromTheSideSentOutIsSaved() throws Exception {
        AppDriver app = new AppDriver(System.out);
        // its line as the phone saves it: typed in kg alone, the only quantity row of the side sent out (displayQty 0)
        ProcessDetailActivity3 bill = openMachiningOrder(app, 11, 1, 3, ",\"outDetails\":[{\"prodId\":12,\"displayQty\":0,\"prodWHId\":1,"
                + "\"displayValuationUnitId\":1,\"parallelUnitList\":[{\"unitId\":3,\"displayQty\":2,\"expectedOutboundQty\":2}]}]");
        app.scroll("recycler_product", 3);
        app.click("tv_onekey_process");
        app.click("positiveButton");
        // the 2 Sneakers come back as themselves (no product is made of them)
        assertTrue(app.waitUntil(() -> bill.dataModel.orderDetailVo.getInDetails().size() == 2, 30000));
        assertEquals(12, bill.dataModel.orderDetailVo.getInDetails().get(1).getProdId());
        assertEquals(0, new BigDecimal(2).compareTo(bill.dataModel.orderDetailVo.getInDetails().get(1).getLocalUseQty()));
        assertEquals(1, bill.dataModel.orderDetailVo.getInDetails().get(1).getDisplayValuationUnitId());
        app.click("tv_update_save");
        assertTrue(app.waitUntil(() -> app.application().getString(R.string.save_order_ok).equals(app.toast()), 30000));
    }

    /** alice's order mailed (its PDF and sheet made), cszh's machining order's amounts tab lists no attachment (it listed alice's). */
    @Test
    public void aBillWithoutFilesListsNoneOfAMailsFiles() throws Exception {
        com.dorbelia.mobile.SignedIn.as("alice", "secret1");
        AppDriver app = new AppDriver(System.out);
        com.dorbelia.mobile.bean.comm.EmailData mail = new com.dorbelia.mobile.bean.comm.EmailData();
        mail.setOrderType("sales");
        mail.setOrderId("502");
        mail.setOrderNumber("XS202612010002");
        app.application().startActivity(new Intent(app.application(), com.dorbelia.mobile.activity.email.SendEmailActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("emailData", mail));
        assertTrue(app.waitUntil(() -> app.current() instanceof com.dorbelia.mobile.activity.email.SendEmailActivity
                && ((ListView) app.view("clv_attachment")).getCount() == 2, 30000));
        ProcessDetailActivity3 bill = openMachiningOrder(app, 12, 2, 3, "");
        app.click("id_amt_info");
        app.scroll("recycler_product", 5); // the attachments, at the foot of the tab
        assertTrue(app.waitUntil(() -> bill.dataModel.fileIdsStr != null, 30000));
        assertEquals("", bill.dataModel.fileIdsStr);
    }

    /** cszh's machining order taking in the product (typed in pcs, none in kg), opened from the machining list on its products tab. */
    private ProcessDetailActivity3 openMachiningOrder(AppDriver app, int prodId, int unitId, int qty, String sentOut) throws Exception {
        server.setPaid("cszh", true);
        com.dorbelia.mobile.SignedIn.as("cszh", "123456");
        com.dorbelia.mobile.SignedIn.call(server, "/order/process/create", "{\"orderNumber\":\"JG202612170001\",\"clientId\":22,\"prodWHId\":1,"
                + "\"inDetails\":[{\"prodId\":" + prodId + ",\"unitId\":" + unitId + ",\"qty\":" + qty + ",\"displayQty\":" + qty
                + ",\"localUseQty\":" + qty + ",\"prodWHId\":1,\"parallelUnitList\":[{\"unitId\":3,\"displayQty\":0,\"expectedOutboundQty\":0}]}]" + sentOut + "}");
        app.open(com.dorbelia.mobile.process.activity.ProcessListActivity.class.getName());
        assertTrue(app.waitUntil(() -> ((ListView) app.view("lv_data")).getAdapter() != null && ((ListView) app.view("lv_data")).getAdapter().getCount() > 0, 30000));
        app.row("lv_data", 0);
        assertTrue(app.waitUntil(() -> app.current() instanceof ProcessDetailActivity3 && ((ProcessDetailActivity3) app.current()).dataModel.orderDetailVo != null
                && ((ProcessDetailActivity3) app.current()).dataModel.orderDetailVo.getInDetails().size() == 1, 30000));
        app.waitFor(1000); // the bar takes no tap in its first moments, as a person would not
        app.click("id_product_info");
        return (ProcessDetailActivity3) app.current();
    }

    /**
     * The order's one line sent out, once filled: the product and quantity, also in kg, which the side sent out reads, and
     * its yards count, one piece as a typed line's (it read 0).
     */
    private static void assertSentOut(AppDriver app, ProcessDetailActivity3 bill, long prodId, String qty) {
        assertTrue(app.waitUntil(() -> bill.dataModel.orderDetailVo.getOutDetails().size() == 1, 30000));
        assertEquals(prodId, bill.dataModel.orderDetailVo.getOutDetails().get(0).getProdId());
        assertEquals(0, BigDecimal.ONE.compareTo(bill.dataModel.orderDetailVo.getOutDetails().get(0).getPieceQty()));
        assertEquals(0, new BigDecimal(qty).compareTo(bill.dataModel.orderDetailVo.getOutDetails().get(0).getDisplayQty()));
        assertEquals(1, bill.dataModel.orderDetailVo.getOutDetails().get(0).getParallelUnitList().size());
        for (com.dorbelia.mobile.bean.order2.OrderParallelUnitVO unit : bill.dataModel.orderDetailVo.getOutDetails().get(0).getParallelUnitList()) {
            assertEquals(0, new BigDecimal(qty).compareTo(unit.getExpectedOutboundQty()));
        }
    }

    /**
     * alice's sales list narrows in its filter drawer: by maker Alice to her XS202612030001 (the others are Demo's), and under
     * "print already" to the bill whose print count was raised, none before (every order was listed); cszh's purchase list by
     * maker East clerk to none, Alice's CG202612010001 listed when cleared (it was listed for any maker).
     */
    @Test
    public void theSalesListFiltersByMakerAndPrint() throws Exception {
        com.dorbelia.mobile.SignedIn.as("alice", "secret1");
        AppDriver app = new AppDriver(System.out);
        app.open(com.dorbelia.mobile.activity.sales.BillListSortActivity.class.getName(), "fromOrderType=", "orderType=sales");
        assertTrue(app.waitUntil(() -> row(app, "XS202612010002") >= 0, 30000));
        app.click("ll_select");
        app.tap("Alice");
        app.click("bt_confirm");
        assertTrue(app.waitUntil(() -> row(app, "XS202612030001") == 0 && ((ListView) app.view("lv_data")).getAdapter().getCount() == 1, 30000));
        app.click("ll_select");
        app.tap("Alice");
        app.tap(app.application().getString(R.string.print_already));
        app.click("bt_confirm");
        assertTrue(app.waitUntil(() -> ((ListView) app.view("lv_data")).getAdapter().getCount() == 0, 30000));
        com.dorbelia.mobile.SignedIn.call(server, "/order/print/count/increase", "{\"orderType\":\"sales\",\"orderId\":\"502\"}");
        app.click("ll_select");
        app.click("bt_confirm");
        assertTrue(app.waitUntil(() -> row(app, "XS202612010002") == 0 && ((ListView) app.view("lv_data")).getAdapter().getCount() == 1, 30000));
        com.dorbelia.mobile.SignedIn.as("cszh", "123456");
        app.open(com.dorbelia.mobile.activity.sales.BillListSortActivity.class.getName(), "fromOrderType=", "orderType=purchase");
        assertTrue(app.waitUntil(() -> row(app, "CG202612010001") == 0, 30000));
        app.click("ll_select");
        app.tap("East clerk");
        app.click("bt_confirm");
        assertTrue(app.waitUntil(() -> ((ListView) app.view("lv_data")).getAdapter().getCount() == 0, 30000));
        app.click("ll_select");
        app.tap("East clerk");
        app.click("bt_confirm");
        assertTrue(app.waitUntil(() -> row(app, "CG202612010001") == 0 && ((ListView) app.view("lv_data")).getAdapter().getCount() == 1, 30000));
    }

    /** The bill list, opened again, lists cszh's cloud-shop order by its number (it was listed as waiting). */
    private static void listsByItsNumber(AppDriver app) {
        app.open(com.dorbelia.mobile.bill.newbill.CreateBillActivity3.class.getName(), "orderType=sales");
        app.click("ll_bill_list");
        assertTrue(app.waitUntil(() -> app.current() instanceof com.dorbelia.mobile.activity.sales.BillListSortActivity && row(app, "XS202612020001") >= 0, 30000));
    }

    /**
     * A photo (OCR) order opened from its bill list row shows its line by name, which opens the line's screen (its price
     * and amount; it crashed at open), and is refused with a reason, which the order keeps.
     */
    @Test
    public void anOcrOrderIsRefusedWithItsReason() throws Exception {
        com.dorbelia.mobile.SignedIn.as("cszh", "123456");
        AppDriver app = new AppDriver(System.out);
        openFromBillList(app, "XS202612010003");
        assertTrue(app.waitUntil(() -> server.requests().contains("GET /order/ocr/507/get") && app.current().findViewById(R.id.tv_common_cancel) != null
                && app.application().getString(R.string.ocr_refuse).contentEquals(((TextView) app.view("tv_common_cancel")).getText()), 30000));
        app.waitFor(1000);
        app.click("id_product_info");
        app.scroll("recycler_product", 2);
        assertEquals("T-shirt", ((TextView) app.view("tv_product_name")).getText().toString());
        app.click("swipe_layout");
        assertTrue(app.waitUntil(() -> app.current() instanceof com.dorbelia.mobile.activity.sales.SalesPurchaseOrderProductActivity
                && "30".contentEquals(((TextView) ((ViewGroup) app.view("rcView")).getChildAt(0).findViewById(R.id.et_count)).getText())
                && "¥60.00".contentEquals(((TextView) app.view("tv_amt")).getText()), 30000));
        app.back();
        app.click("tv_common_cancel");
        assertTrue(app.waitUntil(() -> app.current() instanceof OcrRejectActivity, 30000));
        app.type("reject_remark", "Wrong client");
        app.click("submitBtn");
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /order/ocr/reject"), 30000));
        assertEquals("Wrong client", com.dorbelia.mobile.SignedIn.call(server, "/order/sales/507/get", null)
                .getAsJsonObject("data").get("refusedRemark").getAsString());
    }

    /** A photo (OCR) order's reading is undone from its bill with a reason picked: it is a photo order again. */
    @Test
    public void anOcrOrdersReadingIsUndoneWithAReason() throws Exception {
        com.dorbelia.mobile.SignedIn.as("cszh", "123456");
        AppDriver app = new AppDriver(System.out);
        openFromBillList(app, "XS202612010003");
        assertTrue(app.waitUntil(() -> server.requests().contains("GET /order/ocr/507/get") && app.current().findViewById(R.id.tv_common_cancel) != null
                && app.view("tv_common_cancel").isShown(), 30000));
        app.waitFor(1000);
        app.click("ll_print"); // the undo, in an OCR order's title bar
        app.click("btn_sure");
        assertTrue(app.waitUntil(() -> app.current() instanceof com.dorbelia.mobile.activity.sales.CancleOcrChangeActivity, 30000));
        app.row("clv_res", 0);
        app.click("tv_submit");
        assertTrue(app.waitUntil(() -> app.current() instanceof com.dorbelia.mobile.activity.sales.QuickSalesDetailActivity3_N
                && app.application().getString(R.string.revert_ok).equals(app.toast()), 30000));
        assertEquals("enclosure", com.dorbelia.mobile.SignedIn.call(server, "/order/sales/507/get", null).getAsJsonObject("data").get("type").getAsString());
    }

    /** A photo (OCR) order passed from its bill opens again as a sales order, its line at the 2 pieces read: 60.00 (it read 0). */
    @Test
    public void anOcrOrderIsPassedAsASalesOrder() throws Exception {
        com.dorbelia.mobile.SignedIn.as("cszh", "123456");
        AppDriver app = new AppDriver(System.out);
        openFromBillList(app, "XS202612010003");
        assertTrue(app.waitUntil(() -> server.requests().contains("GET /order/ocr/507/get") && app.current().findViewById(R.id.tv_common_save) != null
                && app.application().getString(R.string.ocr_pass).contentEquals(((TextView) app.view("tv_common_save")).getText()), 30000));
        app.waitFor(1000);
        app.click("tv_common_save");
        assertTrue(app.waitUntil(() -> server.requests().contains("GET /order/sales/507/get") && app.current() instanceof SalePurchaseDetailActivity3
                && !((SalePurchaseDetailActivity3) app.current()).dataModel.isOCRFlag, 30000));
        app.waitFor(1000);
        app.click("id_product_info");
        assertEquals(0, new BigDecimal(2).compareTo(((SalePurchaseDetailActivity3) app.current()).dataModel.orderDetailVo.getDetails().get(0).getDisplayQty()));
        assertEquals("¥ 60.00", ((TextView) app.view("tv_total_amt")).getText().toString());
    }

    /** The sales bill list, as the new bill opens it, and the order of the row showing that number tapped. */
    private static void openFromBillList(AppDriver app, String number) {
        app.open(com.dorbelia.mobile.bill.newbill.CreateBillActivity3.class.getName(), "orderType=sales");
        app.click("ll_bill_list");
        assertTrue(app.waitUntil(() -> app.current() instanceof com.dorbelia.mobile.activity.sales.BillListSortActivity && row(app, number) >= 0, 30000));
        app.scroll("lv_data", row(app, number));
        app.row("lv_data", row(app, number));
    }

    /** The row of the bill list that shows that number, or -1. */
    private static int row(AppDriver app, String number) {
        ListView bills = (ListView) app.view("lv_data");
        for (int i = 0; bills.getAdapter() != null && i < bills.getAdapter().getCount(); i++) {
            if (number.contentEquals(((TextView) bills.getAdapter().getView(i, null, bills).findViewById(R.id.number)).getText())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void savedSalesOrderIsLoadedFromTheServer() throws Exception {
        String id = save();
        SalePurchaseDetailActivity3 bill = open(id);
        assertTrue(server.requests().toString(), server.requests().toString().contains("/order/sales/" + id + "/get"));
        assertEquals("XS202612150001", bill.dataModel.orderDetailVo.getOrderNumber());
        assertEquals(1, bill.dataModel.orderDetailVo.getDetails().size());
        assertEquals(bill.getString(R.string.str_sales_order_detail), ((TextView) bill.findViewById(R.id.title_txt)).getText().toString());
    }

    /** On the label print screen, a line ticked by hand fills the selection, so select-all then clears it. */
    @Test
    public void selectAllAfterTickingEveryLineClearsTheSelection() throws Exception {
        SalePurchaseDetailActivity3 bill = open(save());
        com.zalvania.base.transfer.TransferStore.getInstance(false).putData(bill.dataModel);
        BillSelectLabelPrintActivity labels = Robolectric.buildActivity(BillSelectLabelPrintActivity.class).setup().get();
        ViewGroup rows = labels.findViewById(R.id.recycler_product);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        rows.getChildAt(0).findViewById(R.id.iv_select).performClick();
        TextView count = labels.findViewById(R.id.tv_select_count);
        assertEquals("1", count.getText().toString());
        labels.findViewById(R.id.ll_select).performClick();
        assertEquals("0", count.getText().toString());
    }

    /** A VAT rate picked in the totals row is taken, and the tax and order amounts are worked out once (totals row and amount panel used to call each other without end). */
    @Test
    public void aPickedVatRateGivesTheTax() throws Exception {
        SalePurchaseDetailActivity3 bill = open(save());
        BillDetailProductTotalInfoNormalViewBinding totals = (BillDetailProductTotalInfoNormalViewBinding) bill.adapter.createSubProductAdapter(bill.recyclerView);
        totals.onVatRateConfirm("13");
        assertEquals(0, new BigDecimal("13").compareTo(bill.dataModel.orderDetailVo.getTaxRate()));
        assertEquals(bill.getString(R.string.vat_tip) + "13%", ((TextView) totals.getRootView().findViewById(R.id.tv_vat)).getText().toString());
    }

    /** A receipt typed in the amount panel of a saved order is saved with it (the save first asks the receive check). */
    @Test
    public void aReceiptTypedOnASavedOrderIsKept() throws Exception {
        String id = save();
        open(id);
        AppDriver app = new AppDriver(System.out);
        AppDriver.enableClicks();
        app.click("id_amt_info");
        assertTrue(app.waitUntil(() -> app.view("tv_amt").getWidth() > 0, 30000));
        app.click("tv_amt");
        app.type("edt_message", "5");
        app.click("btn_sure");
        // the bottom bar takes taps once the screen has settled: a person taps again
        assertTrue(server.requests().toString(), app.waitUntil(() -> {
            if (!server.requests().contains("POST /order/sales/update")) {
                app.click("sale_save");
                app.waitFor(300);
            }
            return server.requests().contains("POST /order/sales/update");
        }, 30000));
        assertEquals(5, com.dorbelia.mobile.SignedIn.call(server, "/order/sales/" + id + "/get", null).getAsJsonObject("data")
                .get("paidAmt").getAsInt());
    }

    /** A lone minus sign typed as the receipt of a saved order is refused and the amount stays (the screen crashed). */
    @Test
    public void aLoneMinusTypedAsTheReceiptIsRefused() throws Exception {
        open(save());
        AppDriver app = new AppDriver(System.out);
        AppDriver.enableClicks();
        app.click("id_amt_info");
        assertTrue(app.waitUntil(() -> app.view("tv_amt").getWidth() > 0, 30000));
        String before = ((TextView) app.view("tv_amt")).getText().toString();
        app.click("tv_amt");
        app.type("edt_message", "-");
        app.click("btn_sure");
        assertEquals(before, ((TextView) app.view("tv_amt")).getText().toString());
    }

    /** A stopped sales order opens not editable, though its user may update orders (it opened editable). */
    @Test
    public void aStoppedSalesOrderOpensNotEditable() throws Exception {
        String id = com.dorbelia.mobile.SignedIn.call(server, "/order/sales/create", "{\"orderNumber\":\"XS202612150001\",\"orderType\":\"sales\",\"clientId\":7,\"client\":{\"id\":7},"
                + "\"orderStatus\":\"stop\",\"details\":[{\"prodId\":11,\"localUseQty\":3,\"unitPrice\":2.5,\"prodDimUnitVO\":{}}]}").getAsJsonObject("data").get("id").getAsString();
        SalePurchaseDetailActivity3 bill = open(id);
        assertTrue(new AppDriver(System.out).waitUntil(() -> "stop".equals(bill.dataModel.orderDetailVo.getOrderStatus()), 30000));
        assertTrue(!bill.dataModel.localOrderPermission.isEditOrderPermission());
    }

    /**
     * City Store's advance of 40 used on the seed's bill 501 ("use pre receive" on; it owed 120): the row of the 40 written
     * off reads its label (it had none), the bill is paid 40 more by it and the advance is spent (the bill still owed 120
     * and the advance stayed 40).
     */
    @Test
    public void anAdvanceUsedOnABillIsSpent() throws Exception {
        com.dorbelia.mobile.SignedIn.call(server, "/payment/orderPaymentAmt/save", "{\"paymentProxyVOList\":[{\"clientId\":21,"
                + "\"checkValue\":\"advance\",\"amt\":0,\"payAmt\":40,\"advanceAmt\":40,\"payWayId\":\"1\"}]}");
        open("501");
        AppDriver app = new AppDriver(System.out);
        AppDriver.enableClicks();
        app.click("id_amt_info");
        assertTrue(app.waitUntil(() -> app.view("user_pre_fund_ckb").getWidth() > 0, 30000));
        app.click("user_pre_fund_ckb");
        assertTrue(app.waitUntil(() -> "40.00".equals(((TextView) app.view("tv_share_money")).getText().toString()), 30000));
        assertEquals(app.application().getString(R.string.use_pre_receive), ((TextView) app.view("tv_share_money_label")).getText().toString());
        assertTrue(server.requests().toString(), app.waitUntil(() -> {
            if (!server.requests().contains("POST /order/sales/update")) {
                app.click("sale_save");
                app.waitFor(300);
            }
            return server.requests().contains("POST /order/sales/update");
        }, 30000));
        assertEquals(80, com.dorbelia.mobile.SignedIn.call(server, "/order/sales/501/get", null).getAsJsonObject("data").get("unpaidAmt").getAsInt());
        assertEquals(0, com.dorbelia.mobile.SignedIn.call(server, "/crm/client/statistics/amt/get", "{\"clientId\":21}").getAsJsonObject("data")
                .get("advanceAmt").getAsInt());
    }

    /**
     * A receipt of 50 taken on the seed's bill 501 (2 T-shirts) saves it: the T-shirt's stock stays 40 (its lines moved again, 38);
     * its line then changed to 3 and saved, 39. Its line keeps its cost (12) in the product sales: 4 T-shirts at 120 of
     * gross profit 480 - 4 x 12 (a seed line had none: the app sent 0).
     */
    @Test
    public void aReceiptOnASeedBillLeavesItsStock() throws Exception {
        open("501");
        AppDriver app = new AppDriver(System.out);
        AppDriver.enableClicks();
        app.click("id_amt_info");
        assertTrue(app.waitUntil(() -> app.view("tv_amt").getWidth() > 0, 30000));
        app.click("tv_amt");
        app.type("edt_message", "50");
        app.click("btn_sure");
        saves(app, 1);
        assertEquals("40", tShirtStock());
        app.click("id_product_info");
        app.scroll("recycler_product", 2);
        app.row("recycler_product", 2);
        app.click("btn_add_button");
        app.click("tv_commit");
        saves(app, 2);
        assertEquals("39", tShirtStock());
        com.google.gson.JsonObject sold = com.dorbelia.mobile.SignedIn.call(server, "/report/summary/productSales/pageList", "{}").getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("12 432.00", sold.get("avgCostPrice").getAsString() + " " + sold.get("rawGrossProfitAmt").getAsString());
    }

    /** Taps save until the bill's nth update is answered (the bottom bar takes taps once the screen has settled: a person taps again). */
    private void saves(AppDriver app, int nth) {
        assertTrue(app.waitUntil(() -> {
            if (java.util.Collections.frequency(server.requests(), "POST /order/sales/update") < nth) {
                app.click("sale_save");
                app.waitFor(300);
            }
            return java.util.Collections.frequency(server.requests(), "POST /order/sales/update") == nth
                    && app.application().getString(R.string.save_order_ok).equals(app.toast());
        }, 30000));
    }

    private String tShirtStock() throws Exception {
        return com.dorbelia.mobile.SignedIn.call(server, "/prod/inventory/pageList", "{\"prodId\":11}").getAsJsonObject("data")
                .getAsJsonObject("inventoryPageVo").getAsJsonArray("list").get(0).getAsJsonObject().get("showQty").getAsString();
    }

    /** A seed order's amount panel shows what was received on it (its receipt's line): a kept order answers its payments. */
    @Test
    public void aSeedOrdersAmountPanelShowsWhatWasReceived() {
        open("501");
        AppDriver app = new AppDriver(System.out);
        AppDriver.enableClicks();
        app.click("id_amt_info");
        assertTrue(app.waitUntil(() -> "120.00".equals(((TextView) app.view("tv_paid_amt")).getText().toString()), 30000));
    }

    /**
     * The seed order's received amount opens its payment list, whose list sits in its pull-to-refresh and takes the page
     * left under the amounts (it stood beside an empty refresh view, each half of that room), its date header over the
     * list's top (it stood, 0 px wide, at the page's foot).
     */
    @Test
    public void aSeedOrdersPaymentListTakesThePage() {
        open("501");
        AppDriver app = new AppDriver(System.out);
        AppDriver.enableClicks();
        app.click("id_amt_info");
        app.click("rl_paid_amt");
        assertTrue(app.waitUntil(() -> app.current() instanceof OrderPayListActivity_N
                && ((ListView) app.view("lv_data")).getChildCount() > 0, 30000));
        View refresh = app.view("fl_list");
        View list = app.view("lv_data");
        ViewGroup page = (ViewGroup) refresh.getParent();
        int room = page.getHeight();
        for (int i = 0; i < page.getChildCount(); i++) {
            View part = page.getChildAt(i);
            room -= part == refresh || part.getVisibility() == View.GONE ? 0 : part.getHeight();
        }
        assertEquals(room, list.getHeight());
        View header = app.view("ll_list_header"); // the floating date header lies over the list's top, as wide
        assertEquals(refresh, header.getParent());
        assertEquals(list.getWidth(), header.getWidth());
        assertEquals(0, header.getTop());
    }

    private String save() throws Exception {
        return com.dorbelia.mobile.SignedIn.call(server, "/order/sales/create", "{\"orderNumber\":\"XS202612150001\",\"orderType\":\"sales\",\"clientId\":7,\"client\":{\"id\":7},"
                + "\"details\":[{\"prodId\":11,\"localUseQty\":3,\"unitPrice\":2.5,\"prodDimUnitVO\":{}}]}").getAsJsonObject("data").get("id").getAsString();
    }

    private SalePurchaseDetailActivity3 open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SalePurchaseDetailActivity3.class)
                .putExtra("orderId", id).putExtra("orderType", "sales");
        SalePurchaseDetailActivity3 bill = Robolectric.buildActivity(SalePurchaseDetailActivity3.class, intent).setup().get();
        assertTrue(new AppDriver(System.out).waitUntil(() -> bill.dataModel.orderDetailVo != null
                && bill.adapter.getData() != null && !bill.adapter.getData().isEmpty(), 30000));
        return bill;
    }
}
