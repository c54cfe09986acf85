/*
 * Loads and shows the stock detail for one inventory row. readIntent takes the stock type, the row
 * and the text-state flags, and attach binds the activity and a request manager. loadData then
 * sends an order query and an inventory query together and passes each response to the view. A
 * stock type of exactly "available" selects the sales endpoints and statuses; any other value
 * selects the purchase ones. The inventory field is shared: it seeds both queries and is replaced
 * by the first row of the inventory response, which openOrderList then reads. The expected call
 * order is create, attach, readIntent, loadData, and finally detach.
 */
package com.dorbelia.mobile.activity.stock.StockDetailInner;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.activity.me.host.ActivityHolder;
import com.dorbelia.mobile.activity.sales.BillListSortActivity;
import com.dorbelia.mobile.bean.order2.OrderListOutVO;
import com.dorbelia.mobile.bean.order2.OrderListVO;
import com.dorbelia.mobile.bean.prod.InventoryListVO;
import com.dorbelia.mobile.bean.prod.InventoryPageVo;
import com.dorbelia.mobile.bean.prod.InventoryQueryVO;
import com.dorbelia.mobile.bean.prod.InventoryResultVO;
import com.dorbelia.mobile.bill.ProcessDetailActivity3;
import com.dorbelia.mobile.bill.PurchaseApplyDetailActivity3;
import com.dorbelia.mobile.bill.SalePurchaseDetailActivity3;
import com.dorbelia.mobile.utility.inventory.InventoryQueryFactory;
import com.dorbelia.mobile.utility.inventory.InventoryTextState;
import com.zalvania.base.bean.OrderQueryVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.http.HttpRequestManager;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;

public class StockDetailPresenter extends ActivityHolder {
    private StockDetailView view;
    private String stockType;
    private InventoryListVO inventory;
    private InventoryTextState textState;
    private InventoryResultVO inventoryResult;
    /**
     * Latest order page. It stays null until the order response arrives and is passed to
     * showInventory as it stands.
     */
    private OrderListOutVO orderPage;
    private HttpRequestManager loadingHelper;
    /**
     * The order query always sends page number 0 with a page size of 50, and no further pages are
     * requested.
     */
    private final int pageSize = 50;
    private final int startPage = 0;
    /**
     * Rows of the latest order page, cleared and refilled on each order response; openRelatedOrder
     * indexes into this list.
     */
    private List<OrderListVO> orderList = new ArrayList<>();

    private StockDetailPresenter(StockDetailView view) {
        this.view = view;
    }

    public static StockDetailPresenter create(StockDetailView view) {
        return new StockDetailPresenter(view);
    }

    /**
     * Builds the filter with InventoryQueryFactory from the current row and text state; the type
     * token lets the container parse the body as HttpResult of InventoryResultVO.
     */
    private HttpTask<InventoryQueryVO> buildInventoryRequest() {
        InventoryQueryVO param = InventoryQueryFactory.create(inventory, textState);
        HttpTask<InventoryQueryVO> taskBean = new HttpTask<>();
        taskBean.withUrl("/prod/inventory/pageList").withBody(param).withResponseType(new TypeToken<HttpResult<InventoryResultVO>>() {
        }.getType());
        return taskBean;
    }

    private HttpTask<OrderQueryVO> buildOrderRequest() {
        OrderQueryVO param = new OrderQueryVO();
        param.setPageNum(startPage);
        param.setPageSize(pageSize);
        // With no inventory row, the query carries only paging and is not filtered by product.
        if (inventory != null) {
            param.setBranchIdList(inventory.getBranchIds());
            // A product id of 0 is left unset rather than sent as a filter.
            if (inventory.getProdId() != 0)
                param.setProdId(inventory.getProdId());
            param.setProdColorId(inventory.getColorId());
            param.setProdSpecId(inventory.getSpecId());
            // The warehouse filter takes a list, so the row's single warehouse id is wrapped in a
            // one-element list.
            List<Long> prodWHIds = new ArrayList<>();
            prodWHIds.add(inventory.getProdWHId());
            param.setProdWHId(prodWHIds);
            // textState must already be set by readIntent here. Batch filters are added only when
            // shelf life is on, and the empty flag is true when the produce date is null or "".
            if (textState.isShelfLifeOpen()) {
                param.setProduceDateId(inventory.getInvBatchId());
                param.setEmptyProduceDateFlag(TextUtils.isEmpty(inventory.getProduceDate()));
            }
            // Same pattern for serial numbers: the SN id filter and its empty flag are added only
            // when SN tracking is on.
            if (textState.isOpenSN()) {
                param.setSnId(inventory.getSnId());
                param.setEmptySnFlag(TextUtils.isEmpty(inventory.getSnNumber()));
            }
        }
        String url;
        // Only the exact string "available" picks the sales endpoint; null or any other value
        // picks purchase. loadData matches on both URLs.
        if ("available".equals(stockType)) {
            url = "/order/sales/inv/pageList";
        } else {
            url = "/order/purchase/inv/pageList";
        }
        HttpTask<OrderQueryVO> taskBean = new HttpTask<>();
        taskBean.withUrl(url).withBody(param).withResponseType(new TypeToken<HttpResult<OrderListOutVO>>() {
        }.getType());
        return taskBean;
    }

    public String getStockType() {
        return stockType;
    }

    /**
     * Opens the detail screen for the order at this position, chosen by its related-order type.
     * Unknown types do nothing, and a position outside orderList makes get throw.
     */
    public void openRelatedOrder(int position) {
        if (!ParseUtils.isEmptyList(orderList)) {
            OrderListVO item = orderList.get(position);
            if (item != null) {
                String orderType = item.getRelatedOrderType();
                String relaId = item.getRelevanceId();
                Intent intent = new Intent();
                // Sales and purchase orders share SalePurchaseDetailActivity3 and are told apart
                // only by the orderType extra; process orders send no orderType.
                if ("sales".equals(orderType)) {
                    intent.putExtra("orderId", relaId);
                    intent.putExtra("orderType", orderType);
                    intent.setClass(activity, SalePurchaseDetailActivity3.class);
                    activity.startActivity(intent);
                } else if ("purchase".equals(orderType)) {
                    intent.putExtra("orderId", relaId);
                    intent.putExtra("orderType", orderType);
                    intent.setClass(activity, SalePurchaseDetailActivity3.class);
                    activity.startActivity(intent);
                } else if ("process".equals(orderType)) {
                    intent.putExtra("orderId", relaId);
                    intent.setClass(activity, ProcessDetailActivity3.class);
                    activity.startActivity(intent);
                } else if ("purchaseApply".equals(orderType)) {
                    intent.setClass(activity, PurchaseApplyDetailActivity3.class);
                    intent.putExtra("orderId", relaId);
                    intent.putExtra("orderType", "purchaseApply");
                    activity.startActivity(intent);
                }

            }
        }
    }

    /**
     * Opens the order list filtered to open orders for this product, colour and spec. For
     * available stock these are sales orders not yet fully delivered; otherwise they are purchase
     * orders not yet fully received. inventory must be non-null.
     */
    public void openOrderList() {
        OrderQueryVO orderQueryVO = new OrderQueryVO();
        List<String> orderStatus = new ArrayList<>();
        Intent intent = new Intent();
        intent.putExtra("orderType", "available".equals(stockType) ? "sales" : "purchase");
        if ("available".equals(stockType)) {
            orderStatus.add("unDelivered");
            orderStatus.add("partialDelivered");
        } else {
            orderStatus.add("unReceived");
            orderStatus.add("partialReceived");
        }
        orderQueryVO.setOrderStatus(orderStatus);
        orderQueryVO.setProdId(inventory.getProdId());
        orderQueryVO.setProdColorName(inventory.getColorName());
        orderQueryVO.setProdSpecName(inventory.getSpecName());
        intent.putExtra("queryParam", orderQueryVO);
        intent.setClass(activity, BillListSortActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Reads the stock type, row and result from the intent extras, so the intent must carry
     * extras. The text state comes from TransferStore.
     */
    public void readIntent(Intent intent) {
        stockType = intent.getStringExtra("type");
        inventory = (InventoryListVO) intent.getExtras().get("stockModel");
        inventoryResult = (InventoryResultVO) intent.getExtras().get("inventoryResult");
        textState = TransferStore.getInstance(false).getData(InventoryTextState.class);
        // 未传入 textState 时新建一个，避免 NPE
        if (textState == null) {
            LogUtils.logTaggedEvent("sam.lee", "StockDetailInnerDBinding receive textState null");
            // This fallback passes activity, so attach must have run before readIntent.
            textState = new InventoryTextState(activity);
        }
    }

    /**
     * Must run before the other methods, all of which use activity. The request manager created
     * here is the one detach releases.
     */
    public void attach(Activity activity) {
        this.activity = activity;
        (loadingHelper = HttpRequestManager.create()).attach(activity);
    }

    /**
     * Sends both queries in one container bound to activity and routes each response by matching
     * its eventCode against URL substrings. Nothing here orders the two responses, so
     * showInventory may receive a null orderPage.
     */
    public void loadData() {
        List<HttpTask> list = new ArrayList<>();
        list.add(buildOrderRequest());
        list.add(buildInventoryRequest());
        HttpContainerFactory.getActivityContainer(activity, true).setTasks(list).start(new HttpContainerCallback() {
            @Override
            public boolean onResult(HttpResult result, RequestInfo info) {
                // Both order URLs are checked because buildOrderRequest picks one of them by stock
                // type.
                if (info.eventCode.contains("/order/sales/inv/pageList") || info.eventCode.contains("/order/purchase/inv/pageList")) {
                    if (result.getData() != null) {
                        OrderListOutVO orderPage = (OrderListOutVO) result.getData();
                        orderList.clear();
                        orderList.addAll(orderPage.getList());
                        StockDetailPresenter.this.orderPage = orderPage;
                        view.showOrderList(StockDetailPresenter.this.orderPage, inventory);
                    }
                } else if (info.eventCode.contains("/prod/inventory/pageList")) {
                    // A missing inventory payload is the only case that returns false. Every other
                    // result returns true, including an empty order payload.
                    if (result.getData() == null) {
                        return false;
                    }
                    InventoryResultVO action = (InventoryResultVO) result.getData();
                    InventoryPageVo inventoryPageVo = action.getInventoryPageVo();
                    if (inventoryPageVo != null) {
                        List<InventoryListVO> inventoryVOList = inventoryPageVo.getList();
                        if (!ParseUtils.isEmptyList(inventoryVOList)) {
                            // The first returned row replaces the row from the intent, so a later
                            // openOrderList or reload uses the fresh row.
                            inventory = inventoryVOList.get(0);
                            view.showInventory(orderPage, inventory);
                        }

                    }
                }

                return true;
            }

            @Override
            public void onFailure(RequestInfo requestInfo) {

            }
        });
    }

    /**
     * loadingHelper is set only in attach, so detach must follow attach.
     */
    public void detach() {
        loadingHelper.release();
    }
}
