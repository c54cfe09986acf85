/*
 * Each test gets a fresh DevServer on which alice's account is paid and approval is switched on. A
 * one-level sales flow exists and is enabled, and approval is on for sales orders; the print
 * settings are then loaded into PrintDataManager. The first test saves a sales order through the
 * create, picker and bill screens, then approves it from the list that openList opens. The other
 * two create the order by a direct server call tied to the flow from flowId and refuse it. They
 * then check the server's records or the sales list's label. tearDown clears the owner and the
 * order held in static singletons, so neither carries over to the next test.
 */
package com.dorbelia.mobile.module.business.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.biz.product.activity.SelectSalePurchaseProductActivity;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.client.SelectClientSupplierActivity2;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.activity.sales.NewSalesPurchaseOrderProductActivity;
import com.dorbelia.mobile.bill.SalePurchaseDetailActivity3;
import com.dorbelia.mobile.bill.newbill.CreateBillActivity3;
import com.dorbelia.mobile.module.business.approval.adapter.ApprovalListAdapter;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zalvania.base.common.bean.crm.owner.OwnerALLPrintVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;

import devserver.AppDriver;
import devserver.DevServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Approvals: with approval on (a paid account's module), an enabled sales flow whose approver is alice herself and sales
 * orders under approval, a saved sales order waits in her approval list and in her applied list; approved or refused
 * with a reason, it is settled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ApprovalPagerActivityTest {
    /**
     * Per test, not per class, so the approval settings and orders of one test never reach
     * another.
     */
    private DevServer server;
    /**
     * The driver's log goes to an in-memory stream and is discarded.
     */
    private final AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));

    @Before
    public void setUp() throws Exception {
        server = DevServer.start();
        // Marked paid before signing in and before the value-added service is switched on.
        server.setPaid("alice", true);
        SignedIn.as("alice", "secret1");
        // as the company's value-added services and the approval settings save them
        SignedIn.call(server, "/crm/owner/settings/valueAddedService/update", "{\"branchFlag\":false,\"approvalFlag\":true}");
        // The flow is available and commonFlag, with one level whose single approver is userId 3
        // in branch 3.
        SignedIn.call(server, "/sys/approveFlow/create", "{\"flowName\":\"Sales check\",\"bizType\":\"sales\",\"available\":true,"
                + "\"commonFlag\":true,\"nodeList\":[{\"level\":1,\"approveUserVOList\":[{\"userId\":3,\"branchId\":3}]}]}");
        SignedIn.call(server, "/sys/approveOrderType/update", "[{\"orderType\":\"sales\",\"available\":true}]");
        SignedIn.as("alice", "secret1");
        // The data field of the response envelope is parsed into the print settings, read after
        // the approval settings are written.
        PrintDataManager.getInstance().savePrintInfo(app.application(), new Gson().fromJson(
                SignedIn.call(server, "/crm/owner/settings/ALL/print/list", null).get("data"), OwnerALLPrintVO.class));
    }

    @After
    public void tearDown() {
        server.stop();
        // Owner and current order live in static holders, so they are reset here after the server
        // stops.
        OwnerVO.setOwnerVO(null);
        PrintDataManager.getInstance().setOrder(null);
    }

    /** A sales order saved by hand waits for alice's approval and is listed as hers; approved, it is approved. */
    @Test
    public void aSavedOrderWaitsForApprovalAndIsApproved() {
        app.open(CreateBillActivity3.class.getName(), "orderType=sales");
        app.click("rl_client");
        // Waits until the picker has requested cacheList and shows rows, so row 0 exists to tap.
        app.waitUntil(() -> app.current() instanceof SelectClientSupplierActivity2 && server.requests().contains("POST /crm/client/cacheList")
                && ((ListView) app.view("lv_data")).getCount() > 0, 30000);
        app.row("lv_data", 0);
        app.waitUntil(() -> app.current() instanceof CreateBillActivity3, 30000);
        app.click("rl_product");
        // The item must be laid out, since a tap needs a view with a size on screen.
        app.waitUntil(() -> server.requests().contains("POST /prod/pageList") && laidOut(app.current().findViewById(R.id.ll_item_container)), 30000);
        app.click("ll_item_container");
        app.waitUntil(() -> app.current() instanceof NewSalesPurchaseOrderProductActivity
                && app.current().findViewById(R.id.et_count) != null
                && "120".equals(((TextView) app.view("et_count")).getText().toString()) && laidOut(app.current().findViewById(R.id.btn_add_button)), 30000); // its price shown
        app.click("btn_add_button");
        // The first commit leaves the product screen for the product selection screen, and
        // productSubmit returns to the create screen. The second commit opens the bill.
        app.click("tv_commit");
        app.waitUntil(() -> app.current() instanceof SelectSalePurchaseProductActivity, 30000);
        app.click("productSubmit");
        app.waitUntil(() -> app.current() instanceof CreateBillActivity3, 30000);
        app.click("tv_commit");
        // Waits until the order number field has text and the save button is laid out before
        // tapping save.
        app.waitUntil(() -> app.current() instanceof SalePurchaseDetailActivity3 && app.current().findViewById(R.id.et_order_number) != null
                && ((TextView) app.view("et_order_number")).getText().length() > 0 && laidOut(app.current().findViewById(R.id.tv_common_save)), 30000);
        app.waitFor(1000); // the bar takes no tap in its first moments, as a person would not
        app.click("tv_common_save");
        // Only the server's request log shows that the save went through.
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /order/sales/create"), 30000));

        RecyclerView waiting = openList();
        // One item, the order just saved, since each test starts on a fresh server.
        assertTrue(app.waitUntil(() -> waiting.getAdapter().getItemCount() == 1, 30000));
        View row = waiting.getChildAt(0);
        // The submitter row reads the value_submitter string, a colon and the name, e.g.
        // "<label>:Alice".
        assertEquals(app.application().getString(R.string.value_submitter) + ":Alice", text(row, R.id.txv_submitter));
        app.swipe("swipeItemLayout", null); // a finger's swipe through the window opens the row's menu
        app.click("txv_agree");
        // Both must hold: the approval request reached the server, and the row left the waiting
        // list.
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /sys/approve/example/approval")
                && waiting.getAdapter().getItemCount() == 0, 30000));
        // Switches to the tab labelled with the i_tried string.
        app.tap(app.application().getString(R.string.i_tried));
        app.waitFor(1000);
        // Searched again after the tab switch, since the page on screen has changed.
        RecyclerView applied = shownList(app.current().getWindow().getDecorView());
        assertTrue(app.waitUntil(() -> applied.getChildCount() == 1 && (app.application().getString(R.string.approval_agree))
                .equals(text(applied.getChildAt(0), R.id.txv_status)), 30000));
    }

    /** Refused with a reason, an order waiting for alice leaves her approval list, refused with the reason. */
    @Test
    public void aWaitingOrderIsRefusedWithAReason() throws Exception {
        // contractAmt 50 with no details; flowId ties the order to the flow created in setUp.
        JsonObject order = SignedIn.call(server, "/order/sales/create", "{\"orderNumber\":\"XS-A1\",\"orderType\":\"sales\",\"clientId\":21,"
                + "\"contractAmt\":50,\"flowId\":" + flowId() + ",\"details\":[]}").getAsJsonObject("data");
        RecyclerView waiting = openList();
        assertTrue(app.waitUntil(() -> waiting.getAdapter().getItemCount() == 1, 30000));
        app.swipe("swipeItemLayout", null);
        app.click("txv_refusal");
        // Refusal asks for its reason in a dialog, so the test waits for it before typing.
        assertTrue(app.waitUntil(() -> app.dialog() != null, 30000));
        app.type("edt_message", "Price too low");
        app.click("btn_sure");
        assertTrue(app.waitUntil(() -> waiting.getAdapter().getItemCount() == 0, 30000));
        // Under the appliedPageList query, item 0 is this order's approval, the only one the test
        // made.
        JsonObject refused = SignedIn.call(server, "/sys/approve/example/pageList", "{\"approveExampleQuery\":\"appliedPageList\"}")
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("refuse", refused.get("state").getAsString());
        assertEquals("Price too low", refused.get("remark").getAsString());
        // The order itself, read back by its id, must also carry the refuse state.
        assertEquals("refuse", SignedIn.call(server, "/order/sales/" + order.get("id").getAsString() + "/get", null)
                .getAsJsonObject("data").get("state").getAsString());
    }

    /** A refused order's approval state is labelled in the sales list. */
    @Test
    public void aRefusedOrderIsLabelledInTheSalesList() throws Exception {
        SignedIn.call(server, "/order/sales/create", "{\"orderNumber\":\"XS-A2\",\"orderType\":\"sales\",\"clientId\":21,"
                + "\"contractAmt\":50,\"flowId\":" + flowId() + ",\"details\":[]}");
        // The id of the approval record is what the refuse call takes, inside exampleIdList.
        String example = SignedIn.call(server, "/sys/approve/example/pageList", "{\"approveExampleQuery\":\"appliedPageList\"}")
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
        SignedIn.call(server, "/sys/approve/example/refuse", "{\"exampleIdList\":[" + example + "],\"remark\":\"No\"}");
        // fromOrderType is passed empty, next to orderType=sales.
        app.open(com.dorbelia.mobile.activity.sales.BillListSortActivity.class.getName(), "fromOrderType=", "orderType=sales");
        assertTrue(app.waitUntil(() -> app.current().findViewById(R.id.tv_approve_state) != null
                && "Refused".equals(((TextView) app.view("tv_approve_state")).getText().toString()), 30000));
    }

    /** The approval list as the business menu opens it, on its waiting tab. */
    private RecyclerView openList() {
        app.open(ApprovalPagerActivity.class.getName());
        // Waits for the list request, then one more second for the rows to bind before the list is
        // searched.
        app.waitUntil(() -> server.requests().contains("POST /sys/approve/example/pageList"), 30000);
        app.waitFor(1000);
        return shownList(app.current().getWindow().getDecorView());
    }

    /** The list of the page on screen (the pager lays the other page out beside it). */
    private static RecyclerView shownList(View view) {
        // The pager keeps the neighbouring page laid out with the same adapter type, so only the
        // one whose global visible rect is non-empty counts.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof ApprovalListAdapter
                && view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return (RecyclerView) view;
        }
        // Depth first, and the first visible match wins; for a non-group view the loop ends at
        // once. With no match the result is null and the caller's wait would throw.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = shownList(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private long flowId() throws Exception {
        // Takes the first flow in the owner's settings info, the one setUp created.
        return SignedIn.call(server, "/crm/owner/settings/info/0/get", null).getAsJsonObject("data")
                .getAsJsonArray("approveFlowVOList").get(0).getAsJsonObject().get("id").getAsLong();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Whether the view is made, shown and laid out, so that a finger can tap it. */
    private static boolean laidOut(android.view.View view) {
        // The size check matters because isShown can hold before layout, when width and height are
        // still 0.
        return view != null && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0;
    }
}
