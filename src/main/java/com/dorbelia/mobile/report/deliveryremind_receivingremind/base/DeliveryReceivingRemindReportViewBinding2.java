/*
 * Drives the delivery-remind or receiving-remind report screen, chosen by the isReceiving intent
 * extra, which fixes the report type, request path, total labels and default statement keyword.
 * The statement type picked in the slide filter switches between an order list on
 * DeliveryRemindAdapter2 with pages of 30 and a product list on DeliveryRemindAdapter with pages
 * of 100, where details can be selected and given quantities. Selections and entered quantities
 * live in selectedMap and detailMap, keyed by order detail id, and are put back after each reload.
 * Sending runs a chain of requests whose responses return through matchesSearch and handleResult
 * by URL tag, ending in an update post that clears both maps and reloads.
 */
package com.dorbelia.mobile.report.deliveryremind_receivingremind.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.activity.ProductPhotoActivity;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.data.DeliveryRemindAdapter;
import com.dorbelia.mobile.adapter.data.DeliveryRemindAdapter2;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.data2.remind.DeliveryRemindDetailVO;
import com.dorbelia.mobile.bean.data2.remind.DeliveryRemindOrderVO;
import com.dorbelia.mobile.bean.data2.remind.DeliveryRemindSnDetailVO;
import com.dorbelia.mobile.bean.data2.remind.DeliveryRemindVO;
import com.dorbelia.mobile.bean.data2.remind.RemindUpdateVO;
import com.dorbelia.mobile.bean.data2.remind.ReportRecvDelyVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.ReceiveCheckVO;
import com.dorbelia.mobile.bean.order2.SyncDeliveryVO;
import com.dorbelia.mobile.bill.SalePurchaseDetailActivity3;
import com.dorbelia.mobile.report.base2.BaseReportViewBinding;
import com.dorbelia.mobile.report.deliveryremind_receivingremind.DeliveryReceivingDetailsItemActivity_N2;
import com.dorbelia.mobile.report.util2.BranchTotalAdapterManager;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.report.view.ExtendListType;
import com.dorbelia.mobile.report.view.ReportProductImageDetailPickView;
import com.dorbelia.mobile.sn.SnSelectActivity;
import com.dorbelia.mobile.utility.ReportFilterFactory;
import com.dorbelia.mobile.widget.dialog.AppReportMultiFilterDialog;
import com.dorbelia.mobile.widget.view.AppDateRangeView;
import com.dorbelia.mzcommon.cache.DataCache;
import com.dorbelia.mzcommon.cache.HighRefreshDataCache;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.dorbelia.mobile.report.filter.ReportFilterUtils;
import com.dorbelia.mobile.frame.business.util.FileViewNavigator;
import com.dorbelia.mobile.net.ServerUrls;
import com.dorbelia.mobile.order.IdsCallback;
import com.dorbelia.mobile.utility.print.CloudPrintHelper2;
import com.zalvania.base.bean.ReportQueryVO;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SubSelectItemModel;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.entity.ThousandsEntity;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.permission.manager.RoleManager;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.view.SelectRadio;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.StringUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeliveryReceivingRemindReportViewBinding2 extends BaseReportViewBinding<DeliveryRemindOrderVO> implements IdsCallback,
        ReportProductImageDetailPickView.YardsCallback, ReportProductImageDetailPickView.DetailActionListener,
        ReportProductImageDetailPickView.SelectionListener {
    /**
     * Picks plan delivery date, delivery date or production date ranges; initDateRange wires its
     * callbacks into pageParams and reloads only when a range is confirmed.
     */
    @BindView(R.id.date_range)
    AppDateRangeView dateRangeView;
    /**
     * The three totals views below are filled by bindTotals from the total object of each main
     * list response, or with zeros when the search time span is exceeded.
     */
    @BindView(R.id.saleQty)
    ThousandsTextView saleQty;
    @BindView(R.id.deliveriedQty)
    ThousandsTextView deliveriedQty;
    @BindView(R.id.noDeliveriedQty)
    ThousandsTextView noDeliveriedQty;
    /**
     * Shown only when showBranch is set, which happens just for the delivery report with branch
     * view permission; branchHelper fills it from the response's branch totals.
     */
    @BindView(R.id.layout_expand_branch)
    LinearLayout layoutExpandBranch;
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    /**
     * Select-all radio for the product list. Its selected state mirrors selectAll, and it is made
     * visible only in product statement mode with rows loaded.
     */
    @BindView(R.id.iv_select)
    SelectRadio iv_select;

    /**
     * Built lazily on the first divided-message prompt and then reused, so its confirm listener is
     * attached once and later prompts only refresh the text and checkbox.
     */
    private CustomTipDialog tipDialog;
    /**
     * Created in loadData; every method that sends a request through it depends on loadData having
     * run first.
     */
    private DeliveryReceivingRemindDataHelper presenter;
    /**
     * Taken from the clientID intent extra unless clientFilterDisabled is set, and written into
     * the query by onBeforeLoad before each load.
     */
    private Long clientId;
    /**
     * These three labels are set per report type in initActivityParams and prefix the totals text
     * in bindTotals.
     */
    private String saleSumTip;
    private String deliveredSumTip;
    private String notDeliveredSumTip;
    private String reportName;
    /**
     * Created in onDataReady and used only while showBranch is true, for both normal results and
     * the empty state after a time-span error.
     */
    private BranchTotalAdapterManager branchHelper;
    /**
     * Set only while the product statement is active; onFilterChanged builds a new one each time
     * that statement is chosen and drops it when switching back to orders.
     */
    private DeliveryRemindAdapter productAdapter;
    private DeliveryRemindAdapter2 listAdapter;
    /**
     * Maps String.valueOf(orderDetailId) to the detail's selected flag. It outlives the row
     * objects, so handleResult can put selections back onto freshly loaded rows; it is cleared on
     * leaving product mode and after an update response.
     */
    private Map<String, Boolean> selectedMap = new HashMap<>();
    /**
     * Holds the most recent detail object per order detail id so quantities typed before a reload
     * or page load can be copied onto the new row objects in handleResult.
     */
    private Map<String, DeliveryRemindDetailVO> detailMap = new HashMap<>();
    /**
     * Mirrors the select-all radio. It is reset on each main list response and then recomputed
     * from the rows, and toggled by OnClick.
     */
    private boolean selectAll;
    /**
     * Set from the checkbox of the divided-message dialog and passed as isChecked when the update
     * is posted.
     */
    private boolean confirmFlag;
    /**
     * Last main list response; selectAllItems compares its total row count with the number just
     * selected to decide on the partial-selection toast.
     */
    private DeliveryRemindVO deliveryData;
    /**
     * Formats with no grouping and up to six fraction digits, dropping trailing zeros: 12.5000
     * becomes 12.5, 3 stays 3, and 1.23456789 becomes 1.234568.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.######");
    private List<OrderDetailVO> orderDetailList = new ArrayList<>();
    /**
     * The detail whose yards selection is open; kept so the yards list response can reopen the
     * picker for the same detail.
     */
    DeliveryRemindDetailVO currentDetail;
    /**
     * Request body shared by the whole send chain: the receiving check, the sync delivery post and
     * the update post all use this one instance, and the sync dialog writes its flags into it.
     */
    ReportRecvDelyVO remindRequest = new ReportRecvDelyVO();
    /**
     * While false, reloadData does nothing. onDelyQtyClick clears it before opening serial-number
     * selection, and reloadOnResume, the update response and resetFilters set it back to true.
     */
    private boolean autoRefresh = true;
    /**
     * Tells the sync delivery response whether to go on to submitUpdate. It is cleared before that
     * submit, so a repeated empty-message response does not post the update twice.
     */
    private boolean syncPending = true;
    private boolean showBranch = false;
    private boolean productMode = false;
    /**
     * Checkbox state of the sync dialog. It is reset to false each time that dialog opens and
     * stays false when the dialog shows no checkbox.
     */
    private boolean syncDeliveryFlag = false;

    /**
     * Set by resetFilters so that later calls to initActivityParams stop applying the clientID
     * intent extra.
     */
    private boolean clientFilterDisabled;

    /**
     * Package-private; the owning activity constructs it and must call loadData before the
     * presenter or any adapter is used.
     */
    DeliveryReceivingRemindReportViewBinding2(Activity activity) {
        super(activity);
    }

    /**
     * The presenter gets new map instances, so it holds its own key sets while this class keeps
     * editing the originals; the detail objects inside are shared.
     */
    private void sendRemind() {
        presenter.checkReceiving(activity, reportType, remindRequest, dataList, new HashMap<>(selectedMap), new HashMap<>(detailMap));
    }

    /**
     * Applies the select-all choice to every detail of the loaded orders. Selecting fills each
     * chosen detail's quantity to send now from its undelivered amount by one of four rules, and
     * any detail left unselected has its entered quantities cleared.
     */
    private void selectAllItems(boolean isSelected) {
        int selectedSize = 0;
        detailLoop:
        for (DeliveryRemindOrderVO data : dataList) {
            // Orders without a detail list are skipped and count toward nothing.
            List<DeliveryRemindDetailVO> detailVOList = data.getDetailVOList();
            if (detailVOList == null) continue;
            for (DeliveryRemindDetailVO productDetail : detailVOList) {
                // Details with a read-only parallel unit are neither changed nor counted toward
                // the cap.
                if (productDetail.isParallelUnitReadonlyFlag()) continue;
                // The cap is checked before each detail is handled, so the loop stops once 500
                // details are selected. Details after that point keep their old state.
                if (selectedSize >= 500) {
                    ToastUtils.showShortToast(activity, getString3(R.string.str_order_detail_no_more_500));
                    break detailLoop;
                }
                if (isSelected) {
                    // Parallel-unit details are selected only when some undelivered parallel
                    // quantity is positive; the quantity to send becomes that undelivered parallel
                    // amount and the per-unit list is cleared.
                    if (ReportUtil.hasParallelUnitForDetail(productDetail)) {
                        if (ReportUtil.hasPositiveParallelQty(productDetail.getParallelMultiUnitDisplayNoDeldQty())) {
                            setItemSelected(productDetail, true);
                            productDetail.setParallelUnitList(null);
                            productDetail.setParallelMultiUnitDisplayDelyQtyNow(
                                    SerializeUtils.copyBySerialization(productDetail.getParallelMultiUnitDisplayNoDeldQty()));
                            selectedSize++;
                        } else {
                            setItemSelected(productDetail, false);
                        }
                    } else if (ReportUtil.isWmsAutoPlanWithWh(ReportUtil.ownerOrEmpty(productDetail), productDetail) && !data.getWmsConfirmStatus()) {
                        if (productDetail.getWmsFineQty().compareTo(productDetail.getDisplayQtyNew()) < 0) {
                            setItemSelected(productDetail, true);
                            selectedSize++;
                            productDetail.setWmsPlanQty(productDetail.getDisplayQtyNew().subtract(productDetail.getWmsFineQty()));
                            ReportUtil.updateWmsCartons(ReportUtil.ownerOrEmpty(productDetail), productDetail);
                        } else {
                            setItemSelected(productDetail, false);
                            productDetail.setWmsPlanQty(BigDecimal.ZERO);
                            ReportUtil.updateWmsCartons(ReportUtil.ownerOrEmpty(productDetail), productDetail);
                        }
                    } else if (BigDecimalUtils.isNullOrZero(productDetail.getFastNoDeldQty()) && !ReportUtil.hasNoDeldQtySn(productDetail)) {
                        setItemSelected(productDetail, false);
                    } else {
                        // Otherwise the whole undelivered amount is proposed. With serial numbers,
                        // each one gets its own undelivered amount and the detail total is
                        // recomputed as the sum of those.
                        setItemSelected(productDetail, true);
                        productDetail.setDelyQtyNow(productDetail.getFastNoDeldQty());
                        selectedSize++;
                        if (!CollectionUtils.isListEmpty(productDetail.getDeliveryRemindSnDetailVOList())) {
                            for (DeliveryRemindSnDetailVO deliveryRemindSnDetailVO : productDetail.getDeliveryRemindSnDetailVOList()) {
                                deliveryRemindSnDetailVO.setDelyQtyNow(deliveryRemindSnDetailVO.getNoDeldQty());
                            }
                            productDetail.setDelyQtyNow(ReportUtil.sumDelyQtyNow(productDetail));
                        }
                        ReportUtil.updateCartonsNow(ReportUtil.ownerOrEmpty(productDetail), productDetail);
                    }
                } else {
                    setItemSelected(productDetail, false);
                }
                // Any detail that ends up unselected, by this pass or earlier, loses its entered
                // quantities, and its serial numbers are set to zero rather than null.
                if (!productDetail.isSelected()) {
                    productDetail.setDelyQtyNow(null);
                    productDetail.setParallelUnitList(null);
                    productDetail.setDelyQtyCartonsNow(null);
                    productDetail.setDelyQtyEachCartonsNow(null);
                    productDetail.setParallelMultiUnitDisplayDelyQtyNow(null);
                    if (!CollectionUtils.isListEmpty(productDetail.getDeliveryRemindSnDetailVOList())) {
                        for (DeliveryRemindSnDetailVO deliveryRemindSnDetailVO : productDetail.getDeliveryRemindSnDetailVOList()) {
                            deliveryRemindSnDetailVO.setDelyQtyNow(BigDecimal.ZERO);
                        }
                    }
                }
            }
        }
        // The toast appears only for a partial selection: with 800 total rows and the loop
        // stopping at 500, it reports 500; when everything fits, or nothing was selected, no toast
        // is shown.
        if (null != deliveryData && selectedSize < deliveryData.getTotalRows() && selectedSize > 0)
            ToastUtils.showShortToast(activity, getString3(R.string.str_order_detail_selected, selectedSize));

        // When select-all was chosen but nothing could be selected, neither branch runs and the
        // radio keeps whatever state it had.
        if (selectAll && selectedSize > 0)
            iv_select.setSelected(true);
        else if (!selectAll)
            iv_select.setSelected(false);
        // This is reached from the select radio, which is made visible only in product mode where
        // productAdapter has been built.
        productAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps the row flag and selectedMap in step; the map entry is what survives the next reload.
     */
    private void setItemSelected(DeliveryRemindDetailVO productDetail, boolean selected) {
        productDetail.setSelected(selected);
        selectedMap.put(String.valueOf(productDetail.getOrderDetailId()), selected);
    }

    /**
     * Each callback writes into pageParams, but only onDateRangeConfirmed triggers a reload.
     */
    private void initDateRange() {
        dateRangeView.setOnDateCallBack(new AppDateRangeView.DateRangeCallback() {
            // A range change always switches the query back to plan delivery dates and clears the
            // production range, whatever position was chosen before.
            @Override
            public void onDateRangeChanged(String startDate, String endDate) {
                ((ReportQueryVO) pageParams).setBeginDate(dateRangeView.getStartDate());
                ((ReportQueryVO) pageParams).setEndDate(dateRangeView.getEndDate());
                ((ReportQueryVO) pageParams).setProduceBeginDate(null);
                ((ReportQueryVO) pageParams).setProduceEndDate(null);
                ((ReportQueryVO) pageParams).setDateType("planDeldDate");
            }

            @Override
            public void onPositionChanged(int position) {
                // Position 0 filters on plan delivery date and 1 on delivery date. Position 2
                // moves the range into the production fields and clears the date type together
                // with the ordinary range.
                switch (position) {
                    case 0:
                        ((ReportQueryVO) pageParams).setBeginDate(dateRangeView.getStartDate());
                        ((ReportQueryVO) pageParams).setEndDate(dateRangeView.getEndDate());
                        ((ReportQueryVO) pageParams).setProduceBeginDate(null);
                        ((ReportQueryVO) pageParams).setProduceEndDate(null);
                        ((ReportQueryVO) pageParams).setDateType("planDeldDate");
                        break;
                    case 1:
                        ((ReportQueryVO) pageParams).setBeginDate(dateRangeView.getStartDate());
                        ((ReportQueryVO) pageParams).setEndDate(dateRangeView.getEndDate());
                        ((ReportQueryVO) pageParams).setProduceBeginDate(null);
                        ((ReportQueryVO) pageParams).setProduceEndDate(null);
                        ((ReportQueryVO) pageParams).setDateType("deldDate");
                        break;
                    case 2:
                        ((ReportQueryVO) pageParams).setProduceBeginDate(dateRangeView.getStartDate());
                        ((ReportQueryVO) pageParams).setProduceEndDate(dateRangeView.getEndDate());
                        ((ReportQueryVO) pageParams).setBeginDate(null);
                        ((ReportQueryVO) pageParams).setEndDate(null);
                        ((ReportQueryVO) pageParams).setDateType(null);
                        break;

                }
            }

            @Override
            public void onDateRangeConfirmed(String startDate, String endDate) {
                reloadData();
            }
        });
        // Sets the date view's type from reportType once the callback is attached.
        dateRangeView.setType(reportType);
    }

    /**
     * apply runs on every rebuild, which is how switching statement type in onFilterChanged adds
     * or removes the Send menu.
     */
    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolView) {
                if (productMode) {
                    toolView.addMenu(ToolbarMenu.build(2).setResTitle(R.string.send).setTextSize(13));
                }

                // The filter menus are configured under the report type matching the isReceiving
                // extra.
                if (!activity.getIntent().getBooleanExtra("isReceiving", false))
                    ReportFilterUtils.setupToolbarMenus("DeliveryDetailsReportActivity", toolView);
                else
                    ReportFilterUtils.setupToolbarMenus("ReceivingDetailsReportActivity", toolView);
                return true;
            }

            @Override
            public boolean onMenuClick(View view, ToolbarMenu menu) {
                // Menu ids are compared with the resource ids used when the menus were built.
                if (menu.getId() == R.mipmap.v26_icon_order_pop_print) {
                    onPrint();
                } else if (menu.getId() == R.mipmap.v26_icon_order_send_email) {
                    onEmail();
                } else if (menu.getId() == R.mipmap.v26_icon_sale_pop_more_search) {
                    ReportFilterUtils.openFilterSearch(activity, new AppReportMultiFilterDialog.OnFilterConfirmListener() {
                        @Override
                        public void onFilterConfirmed(ReportQueryVO params) {
                            // The dialog's confirmed params replace pageParams as a whole before
                            // the reload.
                            pageParams = params;
                            reloadData();
                        }
                    }, activity.getIntent().getBooleanExtra("isReceiving", false) ? "ReceivingDetailsReportActivity" : "DeliveryDetailsReportActivity",
                            storeHelper, (ReportQueryVO) pageParams);
                } else if (menu.getId() == R.mipmap.v26_icon_pop_image_share) {
                    // Shares the print URL built by getReportFields, which also writes the current
                    // report fields into pageParams through getEncodedQuery.
                    FileViewNavigator.openImageWithName(activity, reportType, getReportFields()[1]);
                } else if (menu.getId() == R.string.send) {
                    // Starts the send chain; its responses are handled in handleResult.
                    sendRemind();
                }
                return true;
            }
        });
        toolbar.rebuild();
    }

    /**
     * Shows the inventory-check messages; confirming posts the update with isChecked false.
     */
    private void showCheckTipDialog(String message) {
        MessageDialogFactory.newAlertDialog(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitUpdate(false);
            }
        }, message).show();
    }

    /**
     * Prompt shown when the receiving check reports a divided message or a receive tip. Leaving
     * the checkbox unticked only dismisses, so nothing is sent.
     */
    private void showDividedMessageDialog(String message, String checkTip) {
        if (null == tipDialog) {
            tipDialog = new CustomTipDialog(activity);
            tipDialog.setOkText(activity.getString(R.string.tip_ok));
            tipDialog.setConfirmListener(new CustomTipDialog.ConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog, boolean bSelect, String checkTip) {
                    // The checkbox result is kept in syncPending so the later sync delivery
                    // response knows whether to go on to the update.
                    syncPending = bSelect;
                    if (bSelect) {
                        // Delivery posts the update directly; receiving first posts sync delivery,
                        // and its response posts the update.
                        if ("DeliveryDetailsReportActivity".equals(reportType)) {
                            submitUpdate(confirmFlag);
                        } else {
                            presenter.postSyncDelivery("/report/remind/product/receive/sync/delivery", confirmFlag, remindRequest);
                        }
                    }
                    dialog.dismiss();
                }
            });

            tipDialog.setCancelable(false);
        }

        // Text and checkbox are refreshed on each showing after show is called; an empty message
        // hides the content area.
        if (!tipDialog.isShowing()) {
            tipDialog.show();
            if (!TextUtils.isEmpty(message)) {
                tipDialog.setContentAndGravity(message);
            } else {
                tipDialog.setContentVisible(false);
            }
            tipDialog.setProtocolText(checkTip);
            tipDialog.setCheckListener(new CustomTipDialog.CheckedChangeListener() {
                @Override
                public void onFlagChanged(boolean isCheck) {
                    confirmFlag = isCheck;
                }
            });
        }
    }

    /**
     * A new dialog is built on every call, unlike showDividedMessageDialog. Either answer goes on
     * to submitUpdate; only the two sync flags on remindRequest differ.
     */
    private void showSyncDialog(String message, String checkTip) {
        syncDeliveryFlag = false;
        CustomTipDialog tipDialog = new CustomTipDialog(activity);
        tipDialog.setOkText(activity.getString(R.string.tip_ok));
        tipDialog.setConfirmListener(new CustomTipDialog.ConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog, boolean bSelect, String checkTip) {
                // Confirming with the box checked sets the detail-id sync flag and copies the
                // delivery-sync checkbox into the request; otherwise both flags are set to false.
                if (bSelect) {
                    remindRequest.setSyncInvDetailIdFlag(true);
                    remindRequest.setSyncDeliveryFlag(syncDeliveryFlag);
                } else {
                    remindRequest.setSyncInvDetailIdFlag(false);
                    remindRequest.setSyncDeliveryFlag(false);
                }
                submitUpdate(confirmFlag);
                dialog.dismiss();
            }
        });


        tipDialog.setCancelable(false);

        if (!tipDialog.isShowing()) {
            tipDialog.show();
            tipDialog.setContentAndGravity(message);
            // The delivery-sync checkbox is offered only when the server marked the response as
            // delivery-syncable, and otherwise syncDeliveryFlag stays false from the reset above.
            if (!TextUtils.isEmpty(checkTip)) {
                tipDialog.setProtocolText(checkTip);
                tipDialog.setCheckListener(new CustomTipDialog.CheckedChangeListener() {
                    @Override
                    public void onFlagChanged(boolean isCheck) {
                        syncDeliveryFlag = isCheck;
                    }
                });
            }
        }
    }

    /**
     * Reads the slide filter item with key SN and returns the checked state of its first selected
     * option; no items, no SN item or no selection gives false.
     */
    private boolean isShowSn() {
        if (CollectionUtils.isListEmpty(slideHelper.getItems()))
            return false;
        for (SelectItemModel selectItemModel : slideHelper.getItems()) {
            if ("SN".equals(selectItemModel.getKey())) {
                List<SubSelectItemModel> selectedSub = selectItemModel.getSelectedSub();
                if (!CollectionUtils.isListEmpty(selectedSub)) {
                    return selectedSub.get(0).isChecked();
                }
            }
        }
        return false;
    }

    private void loadCache() {
        // Customer classes are refreshed for delivery and vendor classes for receiving, together
        // with product types.
        MZDataCacheType[] types = new MZDataCacheType[]{
                "DeliveryDetailsReportActivity".equals(reportType) ?
                        MZDataCacheType.customer_classify : MZDataCacheType.vendor_classify,
                MZDataCacheType.prodType
        };
        ServiceLocator.getInstance().getService(IMZService.class).setKeepScreenOn(true, activity);
        // When every cache type has finished, the session is cleared and the default filter state
        // is shown again.
        HighRefreshDataCache.getInstance().refreshByIdsWithCallback(false, new DataCache.DataCacheCallback() {
            @Override
            public void onComplete(MZDataCacheType cacheType, boolean allFinish) {
                if (allFinish) {
                    ServiceLocator.getInstance().getService(IMZService.class).clearSession();
                    if (null != slideHelper)
                        slideHelper.showDefault(false);
                }
            }
        }, ReportFilterFactory.getBranchIds(activity, showBranch), types);
    }

    /**
     * Sets the layout before the views are bound.
     */
    @Override
    protected void initExtras() {
        activity.setContentView(R.layout.activity_report_delivery_receiving_remind_table);
    }

    /**
     * Sets everything that depends on the report type. It runs from loadData and again when
     * onFilterChanged leaves product mode, which puts back the order-mode request path and
     * statement keyword.
     */
    private void initActivityParams() {
        lastKeyword = "";
        resultType = new TypeToken<HttpResult<DeliveryRemindVO>>() {
        }.getType();
        reportTitle = activity.getIntent().getStringExtra("activityType_cn");

        // Once resetFilters has run, the intent's client id is ignored. An empty extra leaves
        // clientId as it was, and a non-numeric one makes Long.parseLong throw.
        if (!clientFilterDisabled) {
            String clientID = activity.getIntent().getStringExtra("clientID");
            if (!TextUtils.isEmpty(clientID))
                clientId = Long.parseLong(clientID);
        } else {
            clientId = null;
        }
        if (!activity.getIntent().getBooleanExtra("isReceiving", false)) {
            reportType = "DeliveryDetailsReportActivity";
            requestKey = "/report/remind/delivery/pageList";
            reportName = "DeliveryRemind";
            saleSumTip = activity.getResources().getString(R.string.sale_sum_tip2);
            deliveredSumTip = activity.getResources().getString(R.string.deliveried_sum_tip);
            notDeliveredSumTip = activity.getResources().getString(R.string.not_delivery_sum_tip);
            searchKeyword = "salesOrderStatement";
        } else {
            reportType = "ReceivingDetailsReportActivity";
            requestKey = "/report/remind/receive/pageList";
            reportName = "ReceiveRemind";
            saleSumTip = activity.getResources().getString(R.string.purchase_sum_tip);
            deliveredSumTip = activity.getResources().getString(R.string.received_sum_tip);
            notDeliveredSumTip = activity.getResources().getString(R.string.displayNoInQty);
            searchKeyword = "purchaseOrderStatement";
        }
        // Hidden until product rows arrive. showBranch is only ever set to true here, never reset.
        iv_select.setVisibility(View.GONE);
        // Branch totals and search are offered only for the delivery report with branch
        // permission; receiving never shows them.
        if ("DeliveryDetailsReportActivity".equals(reportType) &&
                ReportFilterFactory.hasBranchViewPermission(reportType, context)) {
            showSearch = true;
            showBranch = true;
            layoutExpandBranch.setVisibility(View.VISIBLE);
        } else {
            showSearch = false;
        }
    }

    /**
     * Order matters: pageParams and the presenter must exist before initActivityParams, loadCache
     * and super.loadData use them, and the toolbar and date view are wired last.
     */
    @Override
    public void loadData() {
        pageParams = new ReportQueryVO();
        List<String> showProperties = new ArrayList<>();
        // The color properties are requested only when the owner settings enable them; with
        // neither, showProperties is left unset.
        if (OwnerVO.getOwnerVO().getOwnerItemVO().isColorFlag()) {
            colorFlag = true;
            showProperties.add("prodColor");
        }
        if (OwnerVO.getOwnerVO().getOwnerItemVO().isContrastColorNoFlag()) {
            contrastColorFlag = true;
            showProperties.add("colorNumber");
        }
        if (!CollectionUtils.isListEmpty(showProperties)) {
            ((ReportQueryVO) pageParams).setShowProperties(showProperties);
        }
        presenter = new DeliveryReceivingRemindDataHelper();
        presenter.setHttpClient(requestManager);
        presenter.setGson(GsonUtils.getGson());
        presenter.setRequestTag(pageTag);
        initActivityParams();
        loadCache();
        super.loadData();
        adjustRefreshDistance(showBranch);
        initToolbar();
        initDateRange();
    }

    /**
     * The email carries the encoded query, so it describes the same search as printing.
     */
    @Override
    public void onEmail() {
        EmailData emailData = new EmailData();
        emailData.setOrderNumber(reportTitle);
        emailData.setTheme(reportTitle);
        emailData.setReportName(reportName);
        emailData.setSendType("report");
        emailData.setBaseData(getEncodedQuery());
        ReportUtil.openSendEmail(activity, emailData, pageParams);
    }

    /**
     * Reacts only to the fixed server text checked here by clearing the list through
     * onTimeSpanExceeded; other errors are not handled here, and a non-null message is expected.
     */
    @Override
    protected void showError(String errorMessage) {
        if (errorMessage.contains("搜索时间跨度不可以超过24个月"))
            onTimeSpanExceeded();
    }

    /**
     * Runs before each request: it forces the client type and client id, then applies scan and
     * slide filters on top of pageParams.
     */
    @Override
    protected void onBeforeLoad() {
        if (reportType.equals("DeliveryDetailsReportActivity"))
            ((ReportQueryVO) pageParams).setClientType("customer");
        else ((ReportQueryVO) pageParams).setClientType("vendor");
        ((ReportQueryVO) pageParams).setClientId(clientId);

        applyScanFilter();
        ReportFilterHelper.applyFilters(pageParams, slideHelper.getItems());
    }

    /**
     * Does nothing while autoRefresh is false, before the request path is set, or before
     * pageParams exists. Otherwise it goes back to the first page and asks for serial numbers.
     */
    public void reloadData() {
        if (autoRefresh && !TextUtils.isEmpty(requestKey) && pageParams != null) {
            extendListView.setPageNumber(0);
            ((ReportQueryVO) pageParams).setSnFlag(true);
            loadData2();
        }
    }

    /**
     * Applies the slide filters and switches list mode. It reads the first selected option of the
     * statement filter, so that filter must be present with a selection.
     */
    @Override
    public void onFilterChanged() {
        ReportFilterHelper.applyFilters(pageParams, slideHelper.getItems());
        colorFlag = ReportFilterHelper.isProdColorChecked();
        contrastColorFlag = ReportFilterHelper.isColorNumberChecked();
        SelectItemModel statementSub = ReportFilterHelper.findStatementType(slideHelper.getItems());
        String statement = statementSub.getSelectedSub().get(0).getKey();
        // Product mode builds a new expandable adapter with this class as its preview, pick,
        // action and status listener, and switches to product request paths, pages of 100 and a
        // product report type.
        if ("productStatement".equals(statement)) {
            if (!ParseUtils.isEmptyList(dataList)) {
                iv_select.setVisibility(View.VISIBLE);
            } else {
                iv_select.setVisibility(View.GONE);
            }
            productMode = true;
            toolbar.rebuild();
            productAdapter = new DeliveryRemindAdapter(activity, dataList, reportName, reportType, ownerVO);
            if (OwnerVO.getOwnerVO().getOwnerItemVO().isContrastColorNoFlag()) {
                productAdapter.setContrastFlags(contrastColorFlag, colorFlag);
            }
            productAdapter.setShowBranch(showBranch);
            productAdapter.setShowSn(isShowSn());
            productAdapter.setPreviewCallback(this);
            productAdapter.setPickListener(this);
            productAdapter.setActionListener(this);
            productAdapter.setStatusListener(this);
            productAdapter.setViewBinding(this);
            extendListView.setListType(ExtendListType.expandableList);
            extendListView.setOnRefreshListener(this);
            extendListView.setOnLoadListener(this);
            extendListView.setAdapter(productAdapter);

            searchKeyword = "productStatement";
            requestKey = reportType.equals("DeliveryDetailsReportActivity") ?
                    "/report/remind/delivery/basedOnProd/pageList" : "/report/remind/receive/basedOnProd/pageList";

            extendListView.setPageSize(100);

            if ("DeliveryRemind".equals(reportName))
                ((ReportQueryVO) pageParams).setType("deliveryRemindBasedOnProd");
            else ((ReportQueryVO) pageParams).setType("receiveRemindBasedOnProd");
        } else {
            // Back in order mode, selections and stored details are cleared and the order-mode
            // parameters restored; the list adapter is rebuilt only if a product adapter was in
            // use.
            detailMap.clear();
            selectedMap.clear();
            initActivityParams();
            productMode = false;
            toolbar.rebuild();
            extendListView.setPageSize(30);
            if (null != productAdapter) {
                onListReady();
                productAdapter = null;
            }
            ((ReportQueryVO) pageParams).setType(null);
        }

        // Client type is set again here because the filter application above may have changed it.
        if (!TextUtils.isEmpty(reportType)) {
            if (reportType.equals("DeliveryDetailsReportActivity"))
                ((ReportQueryVO) pageParams).setClientType("customer");
            else ((ReportQueryVO) pageParams).setClientType("vendor");
        }
        reloadData();
    }

    /**
     * Remembers the detail and its yard rows so the yards list response can reopen the picker for
     * the same detail.
     */
    @Override
    public void onYardsResult(String orderDetailId, DeliveryRemindDetailVO detailVO, Long deliveredId, List<OrderDetailVO> detailVOList, int pos, int tag) {
        this.currentDetail = detailVO;
        this.orderDetailList = detailVOList;
        presenter.openYardsSelect(activity, this, reportType, detailVO, detailVOList);
    }

    /**
     * Posts the product update for the current report type. The response lands in the update
     * branch of handleResult, which clears the selection maps and reloads.
     */
    public void submitUpdate(boolean isChecked) {
        String fail_tip;
        String url = "";
        if ("DeliveryDetailsReportActivity".equals(reportType)) {
            fail_tip = activity.getString(R.string.not_deliver);
            url = "/report/remind/product/delivery/update";
        } else {
            fail_tip = activity.getString(R.string.not_receive);
            url = "/report/remind/product/receive/update";
        }
        // When remindRequest is null, the failure toast is shown in place of the post.
        if (null == remindRequest) {
            ToastUtils.showShortToast(activity, fail_tip);
        } else {
            // Loading is signalled before the post is made.
            notifyCallbackLoad();
            presenter.postRemindUpdate(url, isChecked, remindRequest);
        }

    }

    /**
     * Returns the title and the print address. Product statement reports use the custom print path
     * named by reportName; others use the HTML print page with the logical file name and PDF
     * output. Both carry the stored user token and the encoded query.
     */
    @Override
    protected String[] getReportFields() {
        String url2 = "";
        String[] urls = new String[]{"", ""};
        urls[0] = reportTitle;//显示文本
        String logicFileName = "DeliveryDetailsReportActivity".equals(reportType) ? "DeliveryRemind" : "ReceiveRemind";
        boolean isNewPrint = "deliveryRemindBasedOnProd".equals(((ReportQueryVO) pageParams).getType()) ||
                "receiveRemindBasedOnProd".equals(((ReportQueryVO) pageParams).getType());
        if (isNewPrint) {
            url2 = ServerUrls.getBaseUrl2() + "CXF/rs/custom/print/report/" + reportName + "/" + getEncodedQuery() + "?access_token=" +
                    PrefUtils.getStoredString(activity, "SP_USER_TOKEN");
        } else {
            url2 = ServerUrls.getBaseUrl2() + "page/print/printHtml.jsp?reportName=" + logicFileName + "&searchJson=" + getEncodedQuery() +
                    "&printType=pdf&access_token=" + PrefUtils.getStoredString(activity, "SP_USER_TOKEN");
        }
        urls[1] = url2;//加载地址
        return urls;
    }

    /**
     * Opens the product photo screen with the chosen product ids.
     */
    @Override
    public void onIdsSelected(List<Long> ids) {
        ProductPhotoActivity.start(activity, ids);
    }

    /**
     * Lets outside code suspend reloads; reloadOnResume turns them back on after skipping one.
     */
    public void setRefreshEnabled(boolean isEnabled) {
        this.autoRefresh = isEnabled;
    }

    /**
     * After the base reset, both branches clear the same query fields, and the client filter is
     * turned off for good. Product mode keeps the product keyword and shows the default filter;
     * order mode also clears the select-all state and restores the order keyword through
     * onFilterCancel.
     */
    @Override
    protected void resetFilters() {
        super.resetFilters();
        dateRangeView.setType(reportType);
        boolean isProductReport = "deliveryRemindBasedOnProd".equals(((ReportQueryVO) pageParams).getType()) ||
                "receiveRemindBasedOnProd".equals(((ReportQueryVO) pageParams).getType());
        clientFilterDisabled = true;
        if (isProductReport) {
            if (null != productAdapter) {
                productAdapter.setContrastFlags(contrastColorFlag, colorFlag);
                productAdapter.setShowBranch(showBranch);
            }

            autoRefresh = true;
            ((ReportQueryVO) pageParams).setOrderStatuses(null);
            ((ReportQueryVO) pageParams).setProdWHIds(null);
            ((ReportQueryVO) pageParams).setClientClassifyIds(null);
            ((ReportQueryVO) pageParams).setClientType(null);
            ((ReportQueryVO) pageParams).setMobileSearchType(null);
            ((ReportQueryVO) pageParams).setClientId(null);
            searchKeyword = "productStatement";
            slideHelper.showDefault(false);
        } else {
            autoRefresh = true;
            lastKeyword = null;
            ((ReportQueryVO) pageParams).setOrderStatuses(null);
            ((ReportQueryVO) pageParams).setProdWHIds(null);
            ((ReportQueryVO) pageParams).setClientClassifyIds(null);
            ((ReportQueryVO) pageParams).setClientType(null);
            ((ReportQueryVO) pageParams).setMobileSearchType(null);
            ((ReportQueryVO) pageParams).setClientId(null);
            iv_select.setSelected(false);
            selectAll = false;
            onFilterCancel();
        }
    }

    /**
     * Writes client type, report name and serial-number flag into pageParams as a side effect,
     * then Base64-encodes the JSON and replaces characters that are unsafe in a path. Example:
     * JSON {} encodes as e30= plus a line break, which becomes e30_c.
     */
    protected String getEncodedQuery() {
        String clientType = reportType.equals("DeliveryDetailsReportActivity") ? "customer" : "vendor";
        ((ReportQueryVO) pageParams).setClientType(clientType);
        ((ReportQueryVO) pageParams).setReportName(reportName);
        ((ReportQueryVO) pageParams).setSnFlag(isShowSn());
        String url = GsonUtils.toJson2(pageParams);
        String encode = Base64.encodeToString(url.getBytes(), Base64.DEFAULT).replace("/", "_a").replace("+", "_b")
                .replace("=", "_c").replace("\n", "");
        return encode;
    }

    /**
     * Warehouse-keeper roles are refused outright. Others need sales view permission for delivery
     * or purchase view permission for receiving before the order detail opens.
     */
    @Override
    public void onRelateOrderClick(DeliveryRemindDetailVO data) {
        if (RoleManager.getInstance().isCangGuanType()) {
            ToastUtils.showShortToast(activity, activity.getString(R.string.no_this_permission));
            return;
        }

        boolean isContainsSale = OrderPermissionManager.getInstance().hasViewPermission(activity, "", "sales", false);
        boolean isContainsPurchase = OrderPermissionManager.getInstance().hasViewPermission(activity, "", "purchase", false);
        Intent intent = new Intent();
        if ("DeliveryDetailsReportActivity".equals(reportType)) {
            if (isContainsSale) {
                intent.putExtra("orderType", "sales");
                intent.setClass(activity, SalePurchaseDetailActivity3.class);
            } else {
                ToastUtils.showShortToast(activity, activity.getString(R.string.no_this_permission));
                return;
            }
        } else {
            if (isContainsPurchase) {
                intent.putExtra("orderType", "purchase");
                intent.setClass(activity, SalePurchaseDetailActivity3.class);
            } else {
                ToastUtils.showShortToast(activity, activity.getString(R.string.no_this_permission));
                return;
            }
        }

        Bundle bundle = new Bundle();
        bundle.putString("orderId", String.valueOf(data.getOrderId()));
        intent.putExtras(bundle);
        // Android returns no result for a negative request code, so this screen gets nothing back
        // from the order detail.
        activity.startActivityForResult(intent, -1);
    }

    /**
     * Opens serial-number selection for one detail. Reloads are turned off first so the next
     * reloadOnResume skips its reload, and the result comes back with request code 12 in
     * onScanResult.
     */
    @Override
    public void onDelyQtyClick(DeliveryRemindDetailVO data) {
        Intent intent = ReportUtil.buildOrderIntent("DeliveryDetailsReportActivity".equals(reportType), data, data.getOwnerVO());

        intent.setClass(activity, SnSelectActivity.class);
        setRefreshEnabled(false);
        activity.startActivityForResult(intent, 12);
    }

    /**
     * Flips selectAll and applies it to every loaded detail.
     */
    @OnClick({R.id.iv_select})
    public void OnClick(View v) {
        if (v.getId() == R.id.iv_select) {
            if (true == selectAll) {
                selectAll = false;
                selectAllItems(false);
            } else {
                selectAll = true;
                selectAllItems(true);
            }
        }
    }

    /**
     * Stores the tag for handleResult and accepts the current list path plus the fixed paths used
     * by yards, checks, sync and updates. Because requestKey changes with mode, the list tag
     * follows the active mode.
     */
    @Override
    protected boolean matchesSearch(String tagKey) {
        this.tagKey = tagKey;
        return tagKey.contains(requestKey)
                || tagKey.contains("/report/remind/delivery/detailYards/list")
                || tagKey.contains("/report/remind/receive/detailYards/list")
                || tagKey.contains("/order/delivery/receiving/check")
                || tagKey.contains("/order/receive/receiving/check")
                || tagKey.contains("/report/remind/product/delivery/update")
                || tagKey.contains("/report/remind/product/receive/update")
                || tagKey.contains("/report/remind/product/receive/sync/delivery")
                || tagKey.contains("/order/wms/delivery/prod/inventory/check");
    }

    /**
     * Dispatches on the tag stored by matchesSearch. The main list branch also rebuilds the
     * product selection from selectedMap and detailMap.
     */
    @Override
    protected void handleResult(HttpResult result) {
        if (tagKey.contains(requestKey)) {
            selectAll = false;
            iv_select.setSelected(false);

            // A null payload is replaced by an empty response, so the list, totals and branch
            // views still update.
            DeliveryRemindVO data = (DeliveryRemindVO) result.getData();
            if (data == null) {
                data = new DeliveryRemindVO();
                data.setOrderVOs(new ArrayList<>());
                data.setOrderVOsAPP(new ArrayList<>());
            }
            deliveryData = data;
            // Product mode reads the app-side order list; order mode reads the plain one.
            if ("productStatement".equals(searchKeyword)) {
                appendListData(data.getOrderVOsAPP());
            } else {
                appendListData(data.getOrderVOs());
            }

            if ("productStatement".equals(searchKeyword)) {
                if (!ParseUtils.isEmptyList(data.getOrderVOsAPP())) {
                    iv_select.setVisibility(View.VISIBLE);
                    // Stays null until a selected detail is seen. An unselected detail that still
                    // has something to send forces it to false for the rest of the pass.
                    Boolean selectAllFlag = null;
                    boolean noDeliveryFlag = false;
                    for (DeliveryRemindOrderVO deliveryRemindOrderVO : dataList) {
                        for (DeliveryRemindDetailVO product :
                                deliveryRemindOrderVO.getDetailVOList()) {
                            String key = String.valueOf(product.getOrderDetailId());
                            // The selection comes from selectedMap, not from the server, so
                            // choices made before a page load carry over.
                            product.setSelected(selectedMap.get(key));
                            if (!product.isSelected()) {
                                // Uses the same selectability rules as selectAllItems. Example: A
                                // selected, B unselected with nothing undelivered, C selected
                                // gives select-all; if B still had 5 undelivered it gives false.
                                boolean defaultNoDeliver = ReportUtil.hasParallelUnitForDetail(product)
                                        ? ReportUtil.hasPositiveParallelQty(product.getParallelMultiUnitDisplayNoDeldQty())
                                        : (ReportUtil.isWmsAutoPlanWithWh(ReportUtil.ownerOrEmpty(product), product)
                                                && !deliveryRemindOrderVO.getWmsConfirmStatus()
                                                ? product.getWmsFineQty().compareTo(product.getDisplayQtyNew()) < 0
                                                : !BigDecimalUtils.isNullOrZero(product.getFastNoDeldQty()) || ReportUtil.hasNoDeldQtySn(product));
                                if (defaultNoDeliver) {
                                    noDeliveryFlag = true;
                                }
                                if (noDeliveryFlag) {
                                    selectAllFlag = false;
                                }
                            } else if (selectAllFlag == null) {
                                selectAllFlag = product.isSelected();
                            } else {
                                selectAllFlag = selectAllFlag && product.isSelected();
                            }

                            // Copies previously typed quantities onto the new row. Serial-number
                            // quantities are matched by serial id, and any serial missing from the
                            // stored detail gets zero.
                            DeliveryRemindDetailVO ia = detailMap.get(key);
                            if (null != ia) {
                                Map<String, BigDecimal> iamap = new HashMap<>();
                                if (!CollectionUtils.isListEmpty(ia.getDeliveryRemindSnDetailVOList())) {
                                    for (DeliveryRemindSnDetailVO snVO : ia.getDeliveryRemindSnDetailVOList()) {
                                        iamap.put(String.valueOf(snVO.getId()), snVO.getDelyQtyNow());
                                    }
                                }
                                if (!CollectionUtils.isListEmpty(product.getDeliveryRemindSnDetailVOList())) {
                                    for (DeliveryRemindSnDetailVO deliveryRemindSnDetailVO : product.getDeliveryRemindSnDetailVOList()) {
                                        deliveryRemindSnDetailVO.setDelyQtyNow(BigDecimalUtils.nullToZero(iamap.get(String.valueOf(deliveryRemindSnDetailVO.getId()))));
                                    }
                                }

                                product.setDelyQtyNow(ia.getDelyQtyNow());
                                product.setDelyQtyCartonsNow(ia.getDelyQtyCartonsNow());
                                product.setDelyQtyEachCartonsNow(ia.getDelyQtyEachCartonsNowNoFmt());
                                product.setWmsPlanQty(ia.getWmsPlanQty());
                                product.setWmsPlanCartons(ia.getWmsPlanCartons());
                                product.setWmsPlanEachCarton(ia.getWmsPlanEachCarton());
                                product.setParallelMultiUnitDisplayDelyQtyNow(ia.getParallelMultiUnitDisplayDelyQtyNow());
                            }
                            // WMS plan fields that are null or zero are set back to null for
                            // carton-tracked details.
                            if (BigDecimalUtils.isNullOrZero(product.getWmsPlanEachCarton())
                                    && BigDecimalUtils.isNullOrZero(product.getWmsPlanQty())
                                    && ReportUtil.hasCartons(ReportUtil.ownerOrEmpty(product), product)) {
                                product.setWmsPlanQty(null);
                                product.setWmsPlanCartons(null);
                                product.setWmsPlanEachCarton(null);
                            }
                            // The fresh row replaces the stored one, so the next restore reads
                            // quantities from this object.
                            detailMap.put(key, product);
                        }
                    }
                    // Select-all needs at least one selected detail and no unselected detail still
                    // to send.
                    selectAll = selectAllFlag != null && selectAllFlag;
                    iv_select.setSelected(selectAll);
                    productAdapter.setItems(dataList);
                    if (productAdapter != null) {
                        productAdapter.notifyDataSetChanged();
                    }
                } else {
                    iv_select.setVisibility(View.GONE);
                }
            } else {
                iv_select.setVisibility(View.GONE);
            }
            // Totals and branch totals come from the same response as the rows.
            bindTotals(data.getTotal(), saleQty, deliveriedQty, noDeliveriedQty);
            if (showBranch) {
                branchHelper.bindFlowAdapter(reportType, this, data.getBranchTotal());
            }
        } else if (tagKey.contains("/report/remind/delivery/detailYards/list") ||
                tagKey.contains("/report/remind/receive/detailYards/list")) {
            // The cache refresh is started again before the yards picker reopens with the returned
            // yard rows.
            loadCache();
            if (null != result.getData()) {
                orderDetailList = (List<OrderDetailVO>) result.getData();
                presenter.openYardsSelect(activity, this, reportType, currentDetail, orderDetailList);
            }
        } else if (tagKey.contains("/order/delivery/receiving/check") || tagKey.contains("/order/receive/receiving/check")) {
            // If the server reports a divided message or receive tip, the user decides in the
            // dialog. Otherwise delivery continues to the WMS inventory check and receiving posts
            // sync delivery with syncPending set.
            ReceiveCheckVO data = (ReceiveCheckVO) result.getData();
            if (data.isDividedMessageFlag() || data.isReceiveFlag()) {
                showDividedMessageDialog(data.getDividedMessage(), data.getReceiveTip());
            } else {
                if ("DeliveryDetailsReportActivity".equals(reportType)) {
                    presenter.checkReceivingOrWmsInventory(activity, reportType, remindRequest, dataList, new HashMap<>(selectedMap), new HashMap<>(detailMap), true);
                } else {
                    syncPending = true;
                    presenter.postSyncDelivery("/report/remind/product/receive/sync/delivery", false, remindRequest);
                }
            }
        } else if (tagKey.contains("/report/remind/product/receive/sync/delivery")) {
            // An empty message means nothing to confirm, so the update is posted at most once per
            // pending flag; a message opens the sync dialog, with its checkbox only when the
            // server allows delivery sync.
            SyncDeliveryVO data = (SyncDeliveryVO) result.getData();
            if (TextUtils.isEmpty(data.getMessage())) {
                if (syncPending) {
                    syncPending = false;
                    submitUpdate(confirmFlag);
                }
            } else {
                String checkTip = data.isSyncDeliveryFlag() ? activity.getString(R.string.check_tip) : "";
                showSyncDialog(data.getMessage(), checkTip);
            }
        } else if (tagKey.contains("/order/wms/delivery/prod/inventory/check")) {
            // An empty result posts the update straight away. Otherwise the messages are joined
            // with CRLF and no trailing separator, so two messages a and b give a, CRLF, b.
            List<String> checkResult = (List<String>) result.getData();
            if (CollectionUtils.isListEmpty(checkResult)) {
                submitUpdate(false);
            } else {
                StringBuffer errorInfo = new StringBuffer();
                for (int i = 0; i < checkResult.size(); i++) {
                    errorInfo.append(checkResult.get(i)).append(i == checkResult.size() - 1 ? "" : "\r\n");
                }
                showCheckTipDialog(errorInfo.toString());
            }
        } else if (tagKey.contains("/report/remind/product/delivery/update") ||
                tagKey.contains("/report/remind/product/receive/update")) {
            // The maps are cleared before the success check, so a failed update also drops the
            // current selection.
            selectedMap.clear();
            detailMap.clear();
            RemindUpdateVO data = (RemindUpdateVO) result.getData();
            // On success the server's message is shown if present, otherwise a generic
            // confirmation, and reloads are turned back on before reloading.
            if (result.getSuccess()) {
                if (null != data && !TextUtils.isEmpty(data.get_sysMessage())) {
                    ToastUtils.showShortToast(activity, data.get_sysMessage());
                } else {
                    ToastUtils.showShortToast(activity, activity.getString(R.string.operation_ok));
                }
                autoRefresh = true;
                reloadData();
            }
        }
    }

    /**
     * Empties the list, notifies whichever adapter is attached, and shows zero totals and an empty
     * branch list.
     */
    @Override
    protected void onTimeSpanExceeded() {
        dataList.clear();
        if (extendListView.getListView().getAdapter() instanceof DeliveryRemindAdapter2) {
            if (null != listAdapter) {
                listAdapter.notifyDataSetChanged();
            }
        } else {
            if (null != productAdapter) {
                productAdapter.notifyDataSetChanged();
            }
        }
        if (null != extendListView) {
            extendListView.showEmpty();
        }
        bindTotals(null, saleQty, deliveriedQty, noDeliveriedQty);
        if (showBranch) {
            branchHelper.bindFlowAdapter(reportType, this, new ArrayList<>());
        }
    }

    /**
     * Writes three prefixed quantity lines. The layout depends on two owner settings: yards and
     * parallel units. Yards adds a piece-count suffix after a non-zero amount.
     */
    public void bindTotals(DeliveryRemindDetailVO info, ThousandsTextView tp1, ThousandsTextView tp2, ThousandsTextView tp3) {
        tp1.setPrecision(-1);
        tp2.setPrecision(-1);
        tp3.setPrecision(-1);
        tp1.setNeedThousands(true);
        tp2.setNeedThousands(true);
        tp3.setNeedThousands(true);
        tp1.setMutilNumberFormat(true);
        tp2.setMutilNumberFormat(true);
        tp3.setMutilNumberFormat(true);

        // Without totals, each line reads its label followed by 0.
        if (null == info) {
            tp1.setText(saleSumTip + "0");
            tp2.setText(deliveredSumTip + "0");
            tp3.setText(notDeliveredSumTip + "0");

            ResourceUtils.setFormattedText(tp1, true, saleSumTip, "0");
            ResourceUtils.setFormattedText(tp2, true, deliveredSumTip, "0");
            ResourceUtils.setFormattedText(tp3, true, notDeliveredSumTip, "0");

            return;
        }

        ThousandsEntity thousandsData1 = new ThousandsEntity();
        ThousandsEntity thousandsData2 = new ThousandsEntity();
        ThousandsEntity thousandsData3 = new ThousandsEntity();

        // A null quantity is formatted as 0. The delivered and undelivered amounts use the
        // server's display strings as given.
        String firstSubItem = decimalFormat.format(info.getQty() == null ? new BigDecimal("0") : info.getQty());
        String firstSubItem2 = "0";
        if (StringUtils.isEmpty(info.getDisplayDeldQty())) {
            firstSubItem2 = "0";
        } else {
            firstSubItem2 = info.getDisplayDeldQty();
        }
        String firstSubItem3 = "0";
        if (StringUtils.isEmpty(info.getDisplayNoDeldQty())) {
            firstSubItem3 = "0";
        } else {
            firstSubItem3 = info.getDisplayNoDeldQty();
        }

        if (ownerVO.getOwnerBizVO().isYardsFlag()) {
            // With parallel units, the rich items come from ReportUtil.getCurrentDisplay() read
            // straight after buildDisplayQty; the returned text only decides whether the piece
            // suffix is added.
            if (ownerVO.getOwnerBizVO().isParallUnitFlag()) {
                thousandsData1.getSourceData().add(new ThousandsEntity.InnerTData(saleSumTip));
                CharSequence parallelUnitStr = ReportUtil.buildDisplayQty(getActivity(), info.getDisplayQty(),
                        info.getParallelMultiUnitDisplayQty());
                thousandsData1.getSourceData().addAll(ReportUtil.markRichFlagList2(ReportUtil.getCurrentDisplay().getItems()));
                // The suffix opens with a parenthesis, the piece count formatted by decimalFormat
                // and the piece unit string; a null piece count shows as 0.
                if (!TextUtils.isEmpty(parallelUnitStr) && !"0".equals(parallelUnitStr.toString())) {
                    String pieceStr = info.getPieceQty() != null ? decimalFormat.format(info.getPieceQty()) : "0";
                    thousandsData1.getSourceData().add(new ThousandsEntity.InnerTData(
                            "(" + pieceStr + activity.getResources().getString(R.string.pi), 1, true));
                }
                ReportUtil.markRichFlagSingle(thousandsData1);
                tp1.setThousandText(thousandsData1);

                thousandsData2.getSourceData().add(new ThousandsEntity.InnerTData(deliveredSumTip));
                CharSequence parallelUnitStr2 = ReportUtil.buildDisplayQty(getActivity(), info.getDisplayDeldQty(),
                        info.getParallelMultiUnitDisplayDeldQty());
                thousandsData2.getSourceData().addAll(ReportUtil.markRichFlagList2(ReportUtil.getCurrentDisplay().getItems()));
                if (!TextUtils.isEmpty(parallelUnitStr2) && !"0".equals(parallelUnitStr2.toString())) {
                    String pieceStr = info.getDeldPieceQty() != null ? decimalFormat.format(info.getDeldPieceQty()) : "0";
                    thousandsData2.getSourceData().add(new ThousandsEntity.InnerTData(
                            "(" + pieceStr + activity.getResources().getString(R.string.pi), 1, true));
                }
                ReportUtil.markRichFlagSingle(thousandsData2);
                tp2.setThousandText(thousandsData2);

                thousandsData3.getSourceData().add(new ThousandsEntity.InnerTData(notDeliveredSumTip));
                CharSequence parallelUnitStr3 = ReportUtil.buildDisplayQty(getActivity(), info.getDisplayNoDeldQty(),
                        info.getParallelMultiUnitDisplayNoDeldQty());
                thousandsData3.getSourceData().addAll(ReportUtil.markRichFlagList2(ReportUtil.getCurrentDisplay().getItems()));
                if (!TextUtils.isEmpty(parallelUnitStr3) && !"0".equals(parallelUnitStr3.toString())) {
                    String pieceStr = info.getNoDeldPieceQty() != null ? decimalFormat.format(info.getNoDeldPieceQty()) : "0";
                    thousandsData3.getSourceData().add(new ThousandsEntity.InnerTData(
                            "(" + pieceStr + activity.getResources().getString(R.string.pi), 1, true));
                }
                ReportUtil.markRichFlagSingle(thousandsData3);
                tp3.setThousandText(thousandsData3);
            } else {
                thousandsData1.getSourceData().add(new ThousandsEntity.InnerTData(saleSumTip));
                thousandsData1.getSourceData().add(new ThousandsEntity.InnerTData(firstSubItem, 1, true));
                // The zero check compares text, so a display amount such as 0.00 is not equal to 0
                // and still gets the suffix.
                if (!"0".equals(firstSubItem)) {
                    String pieceStr = info.getPieceQty() != null ? decimalFormat.format(info.getPieceQty()) : "0";
                    thousandsData1.getSourceData().add(new ThousandsEntity.InnerTData(
                            "(" + pieceStr + activity.getResources().getString(R.string.pi), 1, true));
                }
                ReportUtil.markRichFlagSingle(thousandsData1);
                tp1.setThousandText(thousandsData1);
                thousandsData2.getSourceData().add(new ThousandsEntity.InnerTData(deliveredSumTip));
                thousandsData2.getSourceData().add(new ThousandsEntity.InnerTData(firstSubItem2, 1, true));
                if (!"0".equals(firstSubItem2)) {
                    String pieceStr = info.getDeldPieceQty() != null ? decimalFormat.format(info.getDeldPieceQty()) : "0";
                    thousandsData2.getSourceData().add(new ThousandsEntity.InnerTData(
                            "(" + pieceStr + activity.getResources().getString(R.string.pi), 1, true));
                }
                ReportUtil.markRichFlagSingle(thousandsData2);
                tp2.setThousandText(thousandsData2);
                thousandsData3.getSourceData().add(new ThousandsEntity.InnerTData(notDeliveredSumTip));
                thousandsData3.getSourceData().add(new ThousandsEntity.InnerTData(firstSubItem3, 1, true));
                if (!"0".equals(firstSubItem3)) {
                    String pieceStr = info.getNoDeldPieceQty() != null ? decimalFormat.format(info.getNoDeldPieceQty()) : "0";
                    thousandsData3.getSourceData().add(new ThousandsEntity.InnerTData(
                            "(" + pieceStr + activity.getResources().getString(R.string.pi), 1, true));
                }
                ReportUtil.markRichFlagSingle(thousandsData3);
                tp3.setThousandText(thousandsData3);
            }
        } else {
            if (ownerVO.getOwnerBizVO().isParallUnitFlag()) {
                thousandsData1.getSourceData().add(new ThousandsEntity.InnerTData(saleSumTip));
                // The return value is unused here; the items added below are read from
                // ReportUtil.getCurrentDisplay() right after this call.
                ReportUtil.buildDisplayQty(getActivity(), info.getDisplayQty(), info.getParallelMultiUnitDisplayQty());
                thousandsData1.getSourceData().addAll(ReportUtil.markRichFlagList2(ReportUtil.getCurrentDisplay().getItems()));
                ReportUtil.markRichFlagSingle(thousandsData1);
                tp1.setThousandText(thousandsData1);

                thousandsData2.getSourceData().add(new ThousandsEntity.InnerTData(deliveredSumTip));
                ReportUtil.buildDisplayQty(getActivity(), info.getDisplayDeldQty(), info.getParallelMultiUnitDisplayDeldQty());
                thousandsData2.getSourceData().addAll(ReportUtil.markRichFlagList2(ReportUtil.getCurrentDisplay().getItems()));
                ReportUtil.markRichFlagSingle(thousandsData2);
                tp2.setThousandText(thousandsData2);

                thousandsData3.getSourceData().add(new ThousandsEntity.InnerTData(notDeliveredSumTip));
                ReportUtil.buildDisplayQty(getActivity(), info.getDisplayNoDeldQty(), info.getParallelMultiUnitDisplayNoDeldQty());
                thousandsData3.getSourceData().addAll(ReportUtil.markRichFlagList2(ReportUtil.getCurrentDisplay().getItems()));
                ReportUtil.markRichFlagSingle(thousandsData3);
                tp3.setThousandText(thousandsData3);
            } else {
                // Plain mode: label and amount as one text, with the digits highlighted afterward.
                tp1.setText(saleSumTip + firstSubItem);
                tp2.setText(deliveredSumTip + firstSubItem2);
                tp3.setText(notDeliveredSumTip + firstSubItem3);
                ReportUtil.highlightDigits(tp1);
                ReportUtil.highlightDigits(tp2);
                ReportUtil.highlightDigits(tp3);
            }
        }
    }

    /**
     * The branch helper is built from the current query, only when branch totals are shown.
     */
    @Override
    protected void onDataReady() {
        if (showBranch)
            branchHelper = BranchTotalAdapterManager.create(activity, layoutExpandBranch, (ReportQueryVO) pageParams);
    }

    /**
     * The new sort list goes into the query and the list is reloaded from the first page.
     */
    @Override
    public void onSortQueryChanged(List<QuerySortVO> sortVOList) {
        ((ReportQueryVO) pageParams).setSortList(sortVOList);
        reloadData();
    }

    @Override
    public void onScanResult(int requestCode, int resultCode, Intent data) {
        super.onScanResult(requestCode, resultCode, data);
        // Code 11 carries the yards selection result; nothing changes unless the postOrderDetailVO
        // extra is present.
        if (requestCode == 11) {
            if (data != null && data.getSerializableExtra("postOrderDetailVO") != null) {
                presenter.onYardsSelectResult(data, dataList, selectedMap);
                // An empty list starts at false so select-all stays off; otherwise it starts at
                // true and the loop below lowers it.
                boolean selectAllFlag = dataList.isEmpty() ? false : true;
                for (DeliveryRemindOrderVO order : dataList) {
                    for (DeliveryRemindDetailVO product : order.getDetailVOList()) {
                        // A null quantity or a zero of any scale, such as 0.00, counts as zero
                        // here. The loop ANDs the selected state of every
                        // counted detail, and an empty list gives false.
                        if (!BigDecimalUtils.isNullOrZero(product.getFastNoDeldQty())) {
                            if (selectAllFlag == true) {
                                selectAllFlag = product.isSelected();
                            } else {
                                selectAllFlag = selectAllFlag && product.isSelected();
                            }
                        }
                    }
                }
                selectAll = selectAllFlag;
                iv_select.setSelected(selectAll);
                productAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 12) {//sn选取
            if (data != null) {
                // Same recomputation as for yards, after the presenter applies the serial-number
                // choice to the rows and selectedMap.
                presenter.onProductDetailResult(data, dataList, selectedMap);
                boolean selectAllFlag = dataList.isEmpty() ? false : true;
                for (DeliveryRemindOrderVO order : dataList) {
                    for (DeliveryRemindDetailVO product : order.getDetailVOList()) {
                        if (!BigDecimalUtils.isNullOrZero(product.getFastNoDeldQty())) {
                            if (selectAllFlag == true) {
                                selectAllFlag = product.isSelected();
                            } else {
                                selectAllFlag = selectAllFlag && product.isSelected();
                            }
                        }
                    }
                }
                selectAll = selectAllFlag;
                iv_select.setSelected(selectAll);
                productAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * reloadData runs first and skips its work while autoRefresh is false; the flag is set back
     * afterward, so returning from serial-number selection skips exactly one reload.
     */
    void reloadOnResume() {
        reloadData();
        if (!autoRefresh) {
            autoRefresh = true;
        }
    }

    @Override
    public void onPrint() {
        // Product statement reports print through the PDF path by reportName; others print HTML by
        // logical file name. The file name is the compact date, two ampersands, the title and
        // .pdf.
        boolean isNewPrint = "deliveryRemindBasedOnProd".equals(((ReportQueryVO) pageParams).getType()) ||
                "receiveRemindBasedOnProd".equals(((ReportQueryVO) pageParams).getType());
        ((ReportQueryVO) pageParams).setSnFlag(isShowSn());
        if (isNewPrint) {
            CloudPrintHelper2.printReportPdf(ReportUtil.compactDateFormat.format(new Date()) + "&&" + reportTitle + ".pdf", "report", reportName,
                    encodeQueryKey(), activity, true);
        } else {
            CloudPrintHelper2.printHtmlReport(ReportUtil.compactDateFormat.format(new Date()) + "&&" + reportTitle + ".pdf",
                    "DeliveryDetailsReportActivity".equals(reportType) ? "DeliveryRemind" : "ReceiveRemind", encodeQueryKey(), activity, reportName);
        }
    }

    /**
     * After resetting filters, the list state is reset only when the query type is a product
     * remind type.
     */
    public void refresh() {
        resetFilters();
        if ("deliveryRemindBasedOnProd".equals(((ReportQueryVO) pageParams).getType()) ||
                "receiveRemindBasedOnProd".equals(((ReportQueryVO) pageParams).getType())) {
            resetListState();
        }
    }

    /**
     * Puts back the order statement keyword for the report type and shows the default filter
     * before the base handling.
     */
    @Override
    public void onFilterCancel() {
        String reportTypeStatement = "DeliveryDetailsReportActivity".equals(reportType) ? "salesOrderStatement" : "purchaseOrderStatement";
        searchKeyword = reportTypeStatement;
        slideHelper.showDefault(false);
        super.onFilterCancel();
    }

    /**
     * Attaches the flat order list and opens the detail screen on item click.
     */
    @Override
    protected void onListReady() {
        listAdapter = new DeliveryRemindAdapter2(activity, dataList, reportType);
        extendListView.setListType(ExtendListType.list);
        extendListView.setAdapter(listAdapter);

        extendListView.getListView().setOnItemClickListener(itemClickListener);
    }

    /**
     * Recomputes select-all from the rows after a single detail changes, counting only details
     * that could be sent by the same rules as selectAllItems. Example: two countable details with
     * one selected give false; no countable details give false.
     */
    @Override
    public void onSelectionChanged(boolean checkAll) {
        Boolean flag = null;
        for (DeliveryRemindOrderVO order : dataList) {
            for (DeliveryRemindDetailVO product : order.getDetailVOList()) {
                // Parallel units apply only when the detail's owner has them enabled and
                // undelivered parallel quantities exist, and such a detail counts only when some
                // quantity is positive.
                if (product.getOwnerVO() != null
                        && product.getOwnerVO().getOwnerBizVO().isParallUnitFlag()
                        && product.getParallelMultiUnitDisplayNoDeldQty() != null) {
                    if (ReportUtil.hasPositiveParallelQty(product.getParallelMultiUnitDisplayNoDeldQty())) {
                        if (flag == null) {
                            flag = true;
                        }
                        flag = flag && product.isSelected();
                    }
                } else if (ReportUtil.isWmsAutoPlanWithWh(ReportUtil.ownerOrEmpty(product), product)
                        && !order.getWmsConfirmStatus()) {
                    // WMS auto-planned details on orders not yet WMS-confirmed count when already
                    // selected or when fine quantity is still below displayQtyNew.
                    if (product.isSelected()
                            || product.getWmsFineQty().compareTo(product.getDisplayQtyNew()) < 0) {
                        if (flag == null) {
                            flag = true;
                        }
                        flag = flag && product.isSelected();
                    }
                } else if (!BigDecimalUtils.isNullOrZero(product.getFastNoDeldQty()) || ReportUtil.hasNoDeldQtySn(product)) {
                    // Other details count when something is undelivered, either as quantity or on
                    // a serial number.
                    if (flag == null) {
                        flag = true;
                    }
                    flag = flag && product.isSelected();
                }
            }
        }
        this.selectAll = flag != null && flag;
        iv_select.setSelected(this.selectAll);
        if (productAdapter != null) {
            productAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the live map, not a copy, so changes made by callers show up here.
     */
    public Map<String, Boolean> getSelectedMap() {
        return selectedMap;
    }

    /**
     * Opens the item detail screen with the current request path and query, so it can run the same
     * search for the tapped order.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Taps that come too quickly after the last one on the same view are ignored.
            if (clickGuard.isFastClick(view.getId())) return;
            Intent intent = new Intent(activity, DeliveryReceivingDetailsItemActivity_N2.class);
            intent.putExtra("listUrl", requestKey);
            intent.putExtra("listParams", pageParams);
            intent.putExtra("activityType", reportType);
            // The list position is used directly as an index into dataList.
            intent.putExtra("bizType", dataList.get(position).getBizType());
            intent.putExtra("showSN", isShowSn());
            intent.putExtra("isShowBranch", showBranch);

            // Color filter flags are passed on only when the owner setting for contrast color
            // numbers is on.
            if (OwnerVO.getOwnerVO().getOwnerItemVO().isContrastColorNoFlag()) {
                intent.putExtra("selectColorFlag", colorFlag);
                intent.putExtra("selectColorNumFlag", contrastColorFlag);
            }

            // The clicked row is handed to the detail screen through TransferStore rather than as an
            // intent extra.
            TransferStore.getInstance(true).putData(dataList.get(position));
            activity.startActivity(intent);
        }
    };
}
