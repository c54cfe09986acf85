/*
 * Shows a paged, filterable list of orders held in the recycle bin and lets the user restore one
 * by swiping its row. A swipe on a row's restore item records the row and requests a restore
 * preview by the row's id. The reply is stored in restoreVO and opens a confirm dialog naming the
 * order. Confirming prepares a copy of the returned order and opens CreateBillActivity3 with it,
 * then closes this screen. List results are accepted only for the recycle-bin page-list request.
 * Swiping is turned off unless RoleManager reports isLaoBan or isDianZhang.
 */
package com.dorbelia.mobile.activity.me;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.me.RecycleBinAdapter;
import com.dorbelia.mobile.bean.me.OrderRecycleBinVO;
import com.dorbelia.mobile.bean.order2.OrderRestoreVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.refund.UpdateClientInfo2;
import com.dorbelia.mobile.bill.newbill.CreateBillActivity3;
import com.dorbelia.mobile.utility.OrderLabelUtils;
import com.dorbelia.mobile.utility.ReportFilterFactory;
import com.dorbelia.mobile.utility.ViewIdRegistry;
import com.dorbelia.mzcommon.cache.DataCache;
import com.dorbelia.mzcommon.cache.HighRefreshDataCache;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.activity.BaseRefreshListActivity;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.bean.ReportQueryVO;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.permission.manager.RoleManager;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.view.swipemenu.SwipeMenu;
import com.zalvania.base.view.swipemenu.SwipeMenuCreator;
import com.zalvania.base.view.swipemenu.SwipeMenuItem;
import com.zalvania.base.view.swipemenu.SwipeMenuListView;
import com.zalvania.base.widget.utils.DensityUtils;

/**
 * Implements the menu click listener so a tap on a row's swipe item reaches onMenuItemClick.
 */
public class RecycleBinActivity extends BaseRefreshListActivity<OrderRecycleBinVO> implements SwipeMenuListView.OnMenuItemClickListener {

    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.iv_submit)
    ImageView iv_submit;
    @BindView(R.id.ll_submit)
    LinearLayout ll_submit;

    /**
     * Last event code passed to isEventCodeAllowed; onResult compares it with requestUrl.
     */
    private String currentRequestUrl;

    /**
     * Set by each restore reply; read by the confirm dialog's text and by restoreOrder when the
     * user confirms.
     */
    private OrderRestoreVO restoreVO;

    /**
     * Built on first use and reused for every later restore prompt.
     */
    private CustomTipDialog confirmDialog;

    /**
     * Row of the order being restored. It is set on swipe.
     */
    private int selectedPosition = 0;

    /**
     * Order being restored, taken from the list on swipe and read when the restore reply arrives.
     */
    private OrderRecycleBinVO selectedItem;

    /**
     * Order number shown in the confirm text, copied from selectedItem when the dialog is
     * prepared.
     */
    private String selectedOrderNumber = "";

    /**
     * onClick drops a click whenever check returns true for the clicked view's id.
     */
    protected CallOnceGuard clickGuard = new CallOnceGuard();

    /**
     * Results reach the base list handling only when the recorded event code contains requestUrl,
     * "/order/recycle/pageList"; any other result is ignored here.
     */
    @Override
    protected void onResult(HttpResult result) {
        if (currentRequestUrl.contains(requestUrl)) {
            super.onResult(result);
        }
    }

    @Override
    protected void initViewIdMap() {
        ViewIdRegistry.registerViewIds(viewIdMap);
    }

    @Override
    protected void initParams() {
        setContentView(R.layout.activity_drawer_recycle_bin_container);
    }

    /**
     * Refreshes the createBy cache for the branch ids from ReportFilterFactory. On completion the
     * session is cleared whether or not the refresh worked, and only a successful refresh reloads
     * the selection items.
     */
    private void loadMZDataCache() {
        MZDataCacheType[] loadTypes = new MZDataCacheType[]{MZDataCacheType.createBy};
        ServiceLocator.getInstance().getService(IMZService.class).setKeepScreenOn(true, activity);
        HighRefreshDataCache.getInstance().refreshByIdsWithCallback(false, new DataCache.DataCacheCallback() {
            @Override
            public void onComplete(MZDataCacheType type, boolean isSuccess) {
                ServiceLocator.getInstance().getService(IMZService.class).clearSession();
                if (isSuccess) {
                    loadSelectItems(false);
                }
            }
        }, ReportFilterFactory.getBranchIds(activity, false), loadTypes);
    }

    /**
     * Hands the order to CreateBillActivity3 through TransferStore, not the intent. When the order
     * has a client, its user info, advance amount and classify object are read without null
     * checks, so they must be present. finish() closes the recycle bin, so going back does not
     * land on it again.
     */
    private void jumpToCreateBill(OrderVO order) {
        Intent intent = new Intent(activity, CreateBillActivity3.class);
        Bundle bundle = new Bundle();
        TransferStore.getInstance(true).putData(order);
        if (order.getClient() != null) {
            UpdateClientInfo2 updateClientInfo = new UpdateClientInfo2();
            updateClientInfo.setClientName(order.getClient().getUserInfoVO().getName());
            updateClientInfo.setId(order.getClientId());
            updateClientInfo.setType(order.getClient().getClientType());
            updateClientInfo.setAdvanceAmt(order.getClient().getAdvanceAmt().doubleValue());
            updateClientInfo.setClientType(order.getClient().getClientClassifyVO().getClientClassify());
            // The client summary travels in the bundle under the key "UpdateClientInfo2",
            // alongside the sales-order flags below.
            bundle.putSerializable("UpdateClientInfo2", updateClientInfo);
        }
        bundle.putBoolean("isSalesOrderCreatePurchase", true);
        bundle.putString("orderType", "sales");
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * Works on the order from the latest restore reply; the copy is prepared before the bill
     * screen is started.
     */
    private void restoreOrder() {
        OrderCopyHelper.prepareOrderCopy(activity, restoreVO.getOrder());
        jumpToCreateBill(restoreVO.getOrder());
    }

    private void showRestoreConfirm() {
        // Reads the order kept at swipe time, so a list reload does not change which order is named.
        selectedOrderNumber = selectedItem.getOrderNumber();
        // The confirm listener is attached only once, but restoreOrder reads restoreVO when the
        // user taps, so it always acts on the latest reply.
        if (confirmDialog == null) {
            confirmDialog = new CustomTipDialog(activity)
                    .setPositiveText(getString(R.string.confirm))
                    .setNegativeText(getString(R.string.cancel))
                    .setConfirmListener(new CustomTipDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(Dialog dialog, boolean isPositive, String result) {
                            if (isPositive) {
                                restoreOrder();
                            }

                            // The dialog is dismissed on either button; only the positive one
                            // restores.
                            dialog.dismiss();
                        }
                    });
        }

        // Title, content and notice are filled only when the dialog is newly shown; a dialog that
        // is already open keeps its text.
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
            confirmDialog.setTitle(getString(R.string.title_alert));
            // The content is the confirm prefix, then the order type title for selectedItem's
            // type, then the order number, then a full-width question mark.
            confirmDialog.setContentAndGravity(getString(R.string.str_recycle_bin_restore_confirm) + OrderLabelUtils.getOrderTypeTitle(selectedItem.getOrderType(), activity) + selectedOrderNumber + "？");
            confirmDialog.setNoticeText(restoreVO.getMessage());
        }
    }

    /**
     * Reloads the selection items, drops the order and mobile searches and clears the query
     * filters before the base reset runs.
     */
    @Override
    protected void resetSearchFilters() {
        loadSelectItems(false);
        orderSearch = null;
        mobileSearchText = null;
        ReportQueryUtils.clearQueryFilters(queryParams);
        super.resetSearchFilters();
    }

    /**
     * After the base reset, the current mobile search is kept and the process flow type and both
     * WMS status id lists are cleared.
     */
    @Override
    protected void onFilterReset() {
        super.onFilterReset();
        ((ReportQueryVO)queryParams).setMobileSearch(mobileSearchText);
        ((ReportQueryVO)queryParams).setProcessOrderFlowType(null);
        ((ReportQueryVO)queryParams).setWmsInStatusIds(null);
        ((ReportQueryVO)queryParams).setWmsOutStatusIds(null);
    }

    /**
     * When bn is true the chosen createBy items are written into the query, otherwise the filters
     * are cleared; the list then reloads from the first page.
     */
    @Override
    protected void onSelectionApplied(boolean bn) {
        super.onSelectionApplied(bn);
        if (bn) {
            ReportQueryUtils.applyCreateByFilters(queryParams, selectItems);
        } else {
            ReportQueryUtils.clearQueryFilters(queryParams);
        }
        refreshReport();
    }

    /**
     * Fills the {recycleBinId} placeholder with idStr and sends the restore request through the
     * activity's HTTP container.
     */
    public void requestRestoreById(String idStr) {
        HttpTask<HttpResult<OrderRestoreVO>> httpTask = new HttpTask<>();
        httpTask.withUrl(UrlUtils.fillPathParam("/order/recycle/{recycleBinId}/restore",idStr)).withResponseType(new TypeToken<HttpResult<OrderRestoreVO>>() {
        }.getType()).withForm(false);

        HttpContainerFactory.getActivityContainer(activity, false).execute(httpTask).request(new HttpContainerCallback() {
            @Override
            public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                // A reply with no data shows nothing, and restoreVO keeps its previous value.
                if (result.getData() == null) {
                    return false;
                }

                // The repeated-number flag and trashed number are copied onto the order itself, so
                // they travel with it to the bill screen.
                restoreVO = (OrderRestoreVO) result.getData();
                restoreVO.getOrder().setOrderNumberIsRepeated(restoreVO.isOrderNumberIsRepeated());
                restoreVO.getOrder().setTrashedOrderNumber(restoreVO.getTrashedOrderNumber());
                showRestoreConfirm();
                return false;
            }

            // Failure leaves the screen unchanged and shows no dialog.
            @Override
            public void onFailure(RequestInfo requestInfo) {

            }
        });
    }

    /**
     * The report type and flags are set before the base initialisation, and the title tweaks are
     * applied after it; the createBy cache load is then started.
     */
    @Override
    protected void initFilterViews() {
        reportType = "RecycleBin";
        filterEnabled = true;
        emptyHintVisible = true;
        title_txt.setText(getResources().getString(R.string.str_recycle));
        ll_submit.setVisibility(View.VISIBLE);
        super.initFilterViews();
        iv_submit.setImageResource(R.mipmap.v26_icon_order_sale_search);
        titleView.setSecondContentText(getString(R.string.str_recycle_bin_tip));
        titleView.setSecondContentVisiblity(true);
        titleView.setSecondContentTextColor(R.color.red);
        titleView.setContentVisiblity(false);
        titleView.setContentListener(null);
        titleView.setRecycleTip(true);
        loadMZDataCache();
    }

    /**
     * Resets to page 0 and writes the current order search into the query before requesting, so a
     * refresh always starts from the first page.
     */
    @Override
    protected void refreshReport() {
        super.refreshReport();
        pageNum = 0;
        ((ReportQueryVO) queryParams).setOrderSearchVO(orderSearch);
        requestData();
    }

    /**
     * Gives each row one swipe item, a 70 dp wide restore button; because there is only one item,
     * onMenuItemClick ignores index.
     */
    SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void create(SwipeMenu menu) {
            // create "restore" item
            SwipeMenuItem openItem = new SwipeMenuItem(
                    getApplicationContext());
            // set item background
            openItem.setBackground(new ColorDrawable(Color.parseColor("#00A6F5")));
            // set item width
            openItem.setWidth(DensityUtils.dp2px(activity, 70.0F));
            // set item title
            openItem.setTitle(getString(R.string.str_restore));
            // set item title fontsize
            openItem.setTitleSize(15);
            // set item title font color
            openItem.setTitleColor(Color.WHITE);
            // add to menu
            menu.addMenuItem(openItem);

        }
    };

    /**
     * The row's item is kept before the request, so a list reload while the reply is pending does
     * not change which order the dialog names.
     */
    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        selectedPosition = position;
        selectedItem = dataList.get(position);
        requestRestoreById(String.valueOf(dataList.get(position).getId()));
        return false;
    }

    @OnClick({R.id.ll_submit, R.id.title_back_img})
    public void onClick(View view) {
        if (clickGuard.check(view.getId())) {
            return;
        }

        if (view.getId() == R.id.ll_submit) {
            showSearchPopup();
        } else if (view.getId() == R.id.title_back_img){
            onBackPressed();
        }
    }

    /**
     * name is set before super.onCreate, and the views are bound right after it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        name = RecycleBinActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        activity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each resume reloads from page 0, which covers both the first display and a return to this
     * screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        pageNum = 0;
        requestData();
    }

    /**
     * Records every event code for onResult, but allows only recycle-bin page-list events.
     */
    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        currentRequestUrl = eventCode;
        return eventCode.contains("/order/recycle/pageList");
    }

    /**
     * Sets up the query object, adapter, swipe menu, request URL and response type before the base
     * setup runs.
     */
    @Override
    protected void setupSwipeRefresh() {
        queryParams = new ReportQueryVO();
        adapter = new RecycleBinAdapter(activity, dataList, R.layout.swipemenulistview_recycle_bin);

        listView.setAdapter(adapter);
        ((SwipeMenuListView) listView).setMenuCreator(swipeMenuCreator);

        ((SwipeMenuListView) listView).setOnMenuItemClickListener(this);

        requestUrl = "/order/recycle/pageList";
        responseType = new TypeToken<HttpResult<PageVO<OrderRecycleBinVO>>>() {
        }.getType();

        // Swiping, and with it restore, is available only when isLaoBan or isDianZhang is true.
        if (!RoleManager.getInstance().isLaoBan() && !RoleManager.getInstance().isDianZhang()) {
            ((SwipeMenuListView) listView).disableSwipe();
        }
        super.setupSwipeRefresh();
    }
}
