package com.dorbelia.mobile.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.activity.requisition.RequisitionListActivity;
import com.dorbelia.mobile.activity.sales.BillListSortActivity;
import com.dorbelia.mobile.bean.order2.OrderListVO;
import com.dorbelia.mobile.bill.newbill.CreateBillActivity3;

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


/** The bill screens of a saved sales return and of a saved transfer (requisition): each loads its order from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ReturnsAndRequisitionDetailTest {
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

    @Test
    public void salesReturnIsLoaded() throws Exception {
        String id = save("/order/refund/sales", "salesRefund", "XT202612150001", "\"clientId\":21,\"client\":{\"id\":21},");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RefundDetailActivity3.class)
                .putExtra("orderType", "salesRefund").putExtra("orderId", id);
        RefundDetailActivity3 bill = Robolectric.buildActivity(RefundDetailActivity3.class, intent).setup().get();
        assertLoaded(bill, "/order/refund/sales/" + id + "/get", "XT202612150001");
    }

    /** A branch owner's transfer (cszh: bills name a warehouse with its branch, from the owner's full warehouse list). */
    @Test
    public void transferIsLoaded() throws Exception {
        com.dorbelia.mobile.SignedIn.as("cszh", "123456");
        AppDriver app = new AppDriver(System.out);
        // the menu's new transfer shows its warehouse rows (they threw on the owner's missing full list)
        app.open(CreateBillActivity3.class.getName(), "orderType=transfer");
        assertTrue(app.waitUntil(() -> app.view("rl_warehouse_out").isShown(), 30000));
        save("/order/transfer", "transfer", "DB202612150001", "\"srcWHId\":1,\"destWHId\":5,");
        // the transfer list names its warehouses from the ids the bill sent, and the bill it opens names them too
        app.open(RequisitionListActivity.class.getName());
        ListView rows = (ListView) app.view("lv_data");
        assertTrue(app.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0, 30000));
        assertEquals("North warehouse", ((TextView) app.view("tv_warehouse_enter_name")).getText().toString());
        assertEquals("Main warehouse", ((TextView) app.view("tv_warehouse_out_name")).getText().toString());
        app.row("lv_data", 0);
        assertLoaded(app.current(), "/get", "DB202612150001");
        assertEquals("Main warehouse", ((TextView) app.view("tv_out_store_content")).getText().toString());
        assertEquals("North warehouse", ((TextView) app.view("tv_in_store_content")).getText().toString());
    }

    /**
     * The returns list, the "bill list" of the return bill's purchase page (it took no tap: each page held one, the first
     * page's was bound), lists the returns made: the purchase return on its tab, the sales return on the other.
     */
    @Test
    public void theReturnsListListsTheReturnsMade() throws Exception {
        save("/order/refund/sales", "salesRefund", "XT202612150001", "\"clientId\":21,\"contractAmt\":80,");
        save("/order/refund/purchase", "purchaseRefund", "CT202612150001", "\"clientId\":22,\"contractAmt\":30,");
        AppDriver app = new AppDriver(System.out);
        app.open(CreateBillActivity3.class.getName(), "orderType=salesRefund");
        app.click("tv_right_button");
        app.click("ll_bill_list");
        assertTrue(app.waitUntil(() -> app.current() instanceof BillListSortActivity && lists(app, "CT202612150001"), 30000));
        assertEquals(1, ((ViewPager) app.view("vPager")).getCurrentItem());
        app.click("tv_left_button");
        assertTrue(app.waitUntil(() -> lists(app, "XT202612150001"), 30000));
        assertEquals("Not refunded", ((TextView) app.view("tv_order_state")).getText().toString());
    }

    /** Whether a page of the list lists the order of that number first. */
    private static boolean lists(AppDriver app, String number) {
        ViewPager pages = (ViewPager) app.view("vPager");
        for (int i = 0; i < pages.getChildCount(); i++) {
            ListView rows = pages.getChildAt(i).findViewById(R.id.lv_data);
            if (rows != null && rows.getAdapter() != null && rows.getAdapter().getCount() > 0
                    && number.equals(((OrderListVO) rows.getAdapter().getItem(0)).getOrderNumber())) {
                return true;
            }
        }
        return false;
    }

    private void assertLoaded(Activity bill, String path, String number) {
        BillDetailActivity detail = (BillDetailActivity) bill;
        AppDriver app = new AppDriver(System.out);
        assertTrue(server.requests().toString(), app.waitUntil(() -> detail.dataModel.orderDetailVo != null
                && number.equals(detail.dataModel.orderDetailVo.getOrderNumber()), 30000));
        assertTrue(server.requests().toString().contains(path));
        assertEquals(1, detail.dataModel.orderDetailVo.getDetails().size());
        // the screen's rows (top, totals, amounts ...) are built from the loaded order
        assertTrue(app.waitUntil(() -> detail.adapter.getData() != null && !detail.adapter.getData().isEmpty(), 30000));
    }

    private String save(String collection, String type, String number, String fields) throws Exception {
        String json = "{\"orderNumber\":\"" + number + "\",\"orderType\":\"" + type + "\"," + fields
                + "\"details\":[{\"prodId\":11,\"localUseQty\":3,\"unitPrice\":2.5,\"prodDimUnitVO\":{}}]}";
        return com.dorbelia.mobile.SignedIn.call(server, collection + "/create", json).getAsJsonObject("data").get("id").getAsString();
    }
}
