/*
 * Drives one report screen that serves both the delivery flow and the receiving flow, choosing
 * endpoint, report type, order type and client type from the title in the launching Intent.
 * loadData runs setup in a fixed order: read the Intent extras, choose the report config and build
 * the ReportQueryVO in pageParams, let the base class load, then build the toolbar and the date
 * range, so each step relies on fields the earlier ones set. The date range, advanced filter
 * dialog, side panel and sort handlers each write into the shared pageParams and then call
 * reloadFirstPage. A first-page response fills the totals bar and optional branch totals, and
 * tapping a row opens a detail screen with that order's data.
 */
package com.dorbelia.mobile.report.delivery_receiving.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.data.DeliveryClientActivity2;
import com.dorbelia.mobile.activity.data.ReceivingSupplierActivity2;
import com.dorbelia.mobile.adapter.data.DeliveryReceivingAdapter;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.data2.flow.DeliveryFlowOrderVO;
import com.dorbelia.mobile.bean.data2.flow.ReportDetailVO;
import com.dorbelia.mobile.bean.http.DateResultListVO;
import com.dorbelia.mobile.bean.http.PacketPagingReportList;
import com.dorbelia.mobile.report.filter.ReportFilterUtils;
import com.dorbelia.mobile.net.ServerUrls;
import com.dorbelia.mobile.report.base2.PagingReportViewBinding;
import com.dorbelia.mobile.report.util2.BranchTotalAdapterManager;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.utility.ReportFilterFactory;
import com.dorbelia.mobile.utility.print.CloudPrintHelper2;
import com.dorbelia.mobile.widget.dialog.AppReportMultiFilterDialog;
import com.dorbelia.mobile.widget.view.AppDateRangeView;
import com.dorbelia.mzcommon.cache.DataCache;
import com.dorbelia.mzcommon.cache.HighRefreshDataCache;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.zalvania.base.bean.LogisticOrderQueryVO;
import com.zalvania.base.bean.ReportQueryVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.entity.ThousandsEntity;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.permission.manager.RoleManager;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.transfer.KeyedTransferStore;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfig;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 发货流水报表 / 收货流水报表
 */
public class DeliveryReceivingReportViewBinding2 extends PagingReportViewBinding<DateResultListVO<DeliveryFlowOrderVO>, PacketPagingReportList<ReportDetailVO, DateResultListVO<DeliveryFlowOrderVO>>> implements DeliveryReceivingAdapter.OnDeliveryItemClickListener {

    /**
     * Views injected through ButterKnife from the layout that initExtras sets as the content view.
     */
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.cfv_total)
    CustomFillLayout cfv_total;
    @BindView(R.id.layout_expand_branch)
    LinearLayout layoutExpandBranch;
    @BindView(R.id.dateRangeView)
    AppDateRangeView dateRangeView;

    /**
     * Created in onDataReady only when showBranch is true, and used only under that same check.
     */
    private BranchTotalAdapterManager branchHelper;

    /**
     * showYards and showSn come from the side-panel filters in onFilterChanged and go to the
     * detail screen. showMoney comes from a permission check and decides whether the amount total
     * is shown.
     */
    private boolean showYards;
    private boolean showSn;
    private boolean showMoney;
    /**
     * Either "delivery" or "receiving", set in initReportConfig; any value other than "delivery"
     * is treated as receiving wherever it is tested.
     */
    private String direction;
    private String reportName;
    private String bizType;
    /**
     * Drops trailing zeros and keeps up to six decimals, so a carton count of 3.500 prints as
     * "3.5".
     */
    private DecimalFormat quantityFormat = new DecimalFormat("0.######");
    private String orderType;
    /**
     * Passed to ReportParamFilter.fillQueryParams along with the side-panel items each time the
     * query is built.
     */
    private List<String> classifyFilters = new ArrayList<>();
    private List<String> prodTypeFilters = new ArrayList<>();
    private List<String> warehouseFilters = new ArrayList<>();
    private String clientType;
    private String relevanceId;
    private String clientId;
    /**
     * Stays 0 when the Intent has no such extra; 0 means the query is not narrowed by it.
     */
    private Long relevanceDetailId;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private String beginDate;
    private String endDate;

    /**
     * Turned on only for the delivery report when the user may view branches; loadCache and every
     * branch-total step read it.
     */
    private boolean showBranch = false;

    DeliveryReceivingReportViewBinding2(Activity activity) {
        super(activity);
    }

    /**
     * Refreshes the cached classification and product-type data that the side filter panel offers.
     * Slot 0 holds the customer or vendor classification, depending on the report, and slot 1
     * holds product types.
     */
    private void loadCache() {
        MZDataCacheType[] cacheTypeArray = new MZDataCacheType[2];
        cacheTypeArray[1] = MZDataCacheType.prodType;
        // reportType must already be set, which holds because initReportConfig calls this method
        // as its last step.
        if ("deliveryDetail".equals(reportType)) {
            cacheTypeArray[0] = MZDataCacheType.customer_classify;
        } else {
            cacheTypeArray[0] = MZDataCacheType.vendor_classify;
        }
        ServiceLocator.getInstance().getService(IMZService.class).setKeepScreenOn(true, activity);
        HighRefreshDataCache.getInstance().refreshByIdsWithCallback(false, new DataCache.DataCacheCallback() {
            @Override
            public void onComplete(MZDataCacheType mzDataCacheType, boolean isFinish) {
                // Nothing happens until the callback reports isFinish; then the session is cleared
                // and the side panel is rebuilt to its default state.
                if (isFinish) {
                    ServiceLocator.getInstance().getService(IMZService.class).clearSession();
                    // The side panel may not exist yet when the refresh completes, so it is reset
                    // only if present.
                    if (slideHelper != null) {
                        slideHelper.showDefault(false);
                    }
                }
            }
        }, ReportFilterFactory.getBranchIds(activity, showBranch), cacheTypeArray);
    }

    /**
     * Copies the launch parameters into fields. reportTitle, read from "activityType_cn", is what
     * initReportConfig uses to pick delivery or receiving.
     */
    private void readIntentArgs() {
        bizType = activity.getIntent().getStringExtra("bizType");
        clientId = activity.getIntent().getStringExtra("clientId");
        relevanceId = activity.getIntent().getStringExtra("relevanceId");
        reportTitle = activity.getIntent().getStringExtra("activityType_cn");
        beginDate = activity.getIntent().getStringExtra("beginDate");
        endDate = activity.getIntent().getStringExtra("endDate");
        // getLongExtra returns 0 when the extra is missing, and 0 matches the "not set" check in
        // initReportConfig.
        relevanceDetailId = activity.getIntent().getLongExtra("relevanceDetailId", 0);
        if (TextUtils.isEmpty(beginDate)) {
            // The "yyyy-MM-dd" text is cut to its "yyyy-MM" prefix and "-01" is appended, so a
            // missing begin date becomes the first day of the current month.
            beginDate = dateFormat.format(new Date()).substring(0, 7) + "-01";
        }
        if (TextUtils.isEmpty(endDate)) {
            // A missing end date becomes today, so the default range runs from the start of this
            // month to today.
            endDate = dateFormat.format(new Date());
        }
    }

    /**
     * Picks the endpoint, report type, order type, client type and report name. A title equal to
     * the delivery-list string gives the delivery set, any other non-empty title gives the
     * receiving set, and an empty title sets none of them. It then builds a fresh query, registers
     * the response type and finally starts the cache refresh.
     */
    private void initReportConfig() {
        if (!TextUtils.isEmpty(reportTitle)) {
            if (activity.getResources().getString(R.string.report_delivery_list).equals(reportTitle)) {
                requestKey = "/report/flow/delivery/pageList";
                direction = "delivery";
                reportType = "deliveryDetail";
                orderType = "deliveryOrder";
                clientType = "customer";
                reportName = "DeliveryFlow";

                // Which permission unlocks amounts depends on the role: when isCangGuanType is
                // true the order-money permission is checked, otherwise the price-view permission
                // is.
                if (RoleManager.getInstance().isCangGuanType()) {
                    showMoney = checkCallback("biz:salesdelivery:money", null, false);
                } else {
                    showMoney = checkCallback("biz:prod:view:salesPrice", null, false);

                }
            } else {
                requestKey = "/report/flow/receive/pageList";
                direction = "receiving";
                reportType = "ReceivingDetail";
                orderType = "receiveOrder";
                clientType = "vendor";
                reportName = "ReceiveFlow";
                if (RoleManager.getInstance().isCangGuanType()) {
                    showMoney = checkCallback("biz:purchasedelivery:money", null, false);
                } else {
                    showMoney = checkCallback("biz:prod:view:purchasePrice", null, false);
                }
            }
        }

        // Replaces any earlier query; the rest of the class casts pageParams to ReportQueryVO on
        // that basis.
        pageParams = new ReportQueryVO();

        List<String> showProps = new ArrayList<>();
        // The colour and colour-number columns are requested only when the owner's settings enable
        // them; with neither enabled, showProperties is left unset.
        if (OwnerVO.getOwnerVO().getOwnerItemVO().isColorFlag()) {
            colorFlag = true;
            showProps.add("prodColor");
        }
        if (OwnerVO.getOwnerVO().getOwnerItemVO().isContrastColorNoFlag()) {
            contrastColorFlag = true;
            showProps.add("colorNumber");
        }
        if (!CollectionUtils.isListEmpty(showProps)) {
            ((ReportQueryVO) pageParams).setShowProperties(showProps);
        }

        // A TypeToken keeps the nested generic type so the base class can parse the paged response
        // into the correct classes.
        resultType = new TypeToken<HttpResult<PacketPagingReportList<ReportDetailVO, DateResultListVO<DeliveryFlowOrderVO>>>>() {
        }.getType();
        if (relevanceDetailId != 0) {
            ((ReportQueryVO) pageParams).setRelevanceDetailId(relevanceDetailId);
        }

        // Branch search and the branch-total strip exist only for the delivery report with branch
        // permission; the receiving report always turns search off.
        if ("deliveryDetail".equals(reportType) && ReportFilterFactory.hasBranchViewPermission(reportType, context)) {
            showSearch = true;
            showBranch = true;
            layoutExpandBranch.setVisibility(View.VISIBLE);
        } else {
            showSearch = false;
        }

        // Runs last because the cache refresh reads both reportType and showBranch, which are only
        // final at this point.
        loadCache();
    }

    /**
     * Connects the date view to the query. Position 0 fills the business date pair and position 1
     * the produce date pair, and each clears the other pair so only one range is sent.
     */
    private void initDateRangeView() {
        dateRangeView.setOnDateCallBack(new AppDateRangeView.DateRangeCallback() {
            @Override
            public void onPositionChanged(int position) {
                if (position == 0) {
                    ((ReportQueryVO) pageParams).setBeginDate(dateRangeView.getStartDate());
                    ((ReportQueryVO) pageParams).setEndDate(dateRangeView.getEndDate());
                    ((ReportQueryVO) pageParams).setProduceBeginDate(null);
                    ((ReportQueryVO) pageParams).setProduceEndDate(null);
                } else if (position == 1) {
                    ((ReportQueryVO) pageParams).setProduceBeginDate(dateRangeView.getStartDate());
                    ((ReportQueryVO) pageParams).setProduceEndDate(dateRangeView.getEndDate());
                    ((ReportQueryVO) pageParams).setBeginDate(null);
                    ((ReportQueryVO) pageParams).setEndDate(null);
                }
            }

            @Override
            public void onDateRangeChanged(String startDate, String endDate) {
                // A change in the range is written through position 0, so it lands in beginDate
                // and endDate.
                onPositionChanged(0);
            }

            @Override
            public void onDateRangeConfirmed(String startDate, String endDate) {
                // Only confirming the range reloads data; editing it only updates pageParams.
                reloadFirstPage();
            }
        });
        // Shows the Intent dates, or the month-to-date defaults from readIntentArgs.
        dateRangeView.applyTypeWithDates(reportType, beginDate, endDate);
    }

    /**
     * Builds the toolbar. Menu items are matched by the mipmap resource id of their icon.
     */
    private void initToolbar() {
        // 配置外部按钮
        toolbar.setConfigToolbar(new ToolbarConfig() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                ReportFilterUtils.setupToolbarMenus(reportType, toolbar);
                return true;
            }

            @Override
            public boolean onMenuClick(View v, ToolbarMenu menu) {
                if (menu.getId() == R.mipmap.v26_icon_order_pop_print) {// 打印
                    onPrint();
                } else if (menu.getId() == R.mipmap.v26_icon_order_send_email) {// 邮件
                    onEmail();
                } else if (menu.getId() == R.mipmap.v26_icon_sale_pop_more_search) {// 打开高级筛选
                    ReportFilterUtils.openFilterSearch(activity, new AppReportMultiFilterDialog.OnFilterConfirmListener() {
                        @Override
                        public void onFilterConfirmed(ReportQueryVO queryVO) {
                            // The dialog returns a whole new query object, which replaces
                            // pageParams rather than being merged into it.
                            pageParams = queryVO;
                            reloadFirstPage();
                        }
                    }, reportType, storeHelper, ((ReportQueryVO) pageParams));
                } else if (menu.getId() == R.mipmap.v26_icon_pop_image_share) {// 图片分享
                    onSharePicture();
                }
                return true;
            }
        });
        toolbar.rebuild();
    }

    @Override
    public void onEmail() {
        EmailData emailData = new EmailData();
        emailData.setOrderNumber(reportTitle);
        emailData.setTheme(reportTitle);
        emailData.setReportName(reportType);
        emailData.setSendType("report");
        emailData.setBaseData(encodeSearchJson());

        ReportUtil.openSendEmail(activity, emailData, pageParams);
    }

    @Override
    protected void resetFilters() {
        super.resetFilters();

        ((ReportQueryVO) pageParams).setClientClassifyIds(null);
        ((ReportQueryVO) pageParams).setClientId(null);
        ((ReportQueryVO) pageParams).setClientType(null);
        ((ReportQueryVO) pageParams).setMobileSearch(null);
        ((ReportQueryVO) pageParams).setMobileSearchType(null);
        ((ReportQueryVO) pageParams).setProdTypeIds(null);
        ((ReportQueryVO) pageParams).setProdWHIds(null);
        ((ReportQueryVO) pageParams).setGift(null);

        ((ReportQueryVO) pageParams).setShowYardsFlag(false);
        showYards = false;
        showSn = false;

        dateRangeView.setType(reportType);

        // 重置侧边栏筛选项
        if (slideHelper != null) {
            slideHelper.showDefault(false);
        }
    }

    @Override
    protected String encodeQueryKey() {
        // 设置单据类型
        ((ReportQueryVO) pageParams).setType(orderType);
        // 分页信息，需要跟检索条件一起传到服务端
        ((ReportQueryVO) pageParams).setPageNum(extendListView.getPageNumber());
        ((ReportQueryVO) pageParams).setPageSize(extendListView.getPageSize());

        // 根据方向设置客户类型
        ((ReportQueryVO) pageParams).setClientType("delivery".equals(direction) ? "customer" : "vendor");
        return super.encodeQueryKey();
    }

    @Override
    protected String[] getReportFields() {
        String[] args = new String[2];
        args[0] = reportTitle;
        args[1] = ServerUrls.getBaseUrl2() + "page/print/printHtml.jsp?reportName=" + reportType
                + "&searchJson=" + encodeSearchJson() + "&printType=pdf&access_token=" + PrefUtils.getStoredString(activity, "SP_USER_TOKEN");
        return args;
    }

    public String getActivityType() {
        return reportTitle;
    }

    @Override
    protected void onBeforeLoad() {
        super.onBeforeLoad();

        if (!TextUtils.isEmpty(clientId)) {
            ((ReportQueryVO) pageParams).setClientId(Long.parseLong(clientId));
            ((ReportQueryVO) pageParams).setClientType("delivery".equals(direction) ? "customer" : "vendor");
        }

        ((ReportQueryVO) pageParams).setRelevanceId(relevanceId);

        applyScanFilter();

        ReportParamFilter.fillQueryParams(pageParams,
                slideHelper.compactItems(), classifyFilters, prodTypeFilters, warehouseFilters);

    }

    @Override
    public void onFilterChanged() {
        ReportParamFilter.fillQueryParams(pageParams,
                slideHelper.compactItems(), classifyFilters, prodTypeFilters, warehouseFilters);

        // 同步选中的可能
        colorFlag = ReportParamFilter.isProdColorChecked();
        contrastColorFlag = ReportParamFilter.isColorNumberChecked();

        showYards = ReportParamFilter.applyShowYardsFilter(ownerVO,
                pageParams, slideHelper.compactItems());
        showSn = ReportParamFilter.applySnFilter(ownerVO,
                pageParams, slideHelper.compactItems());

        reloadFirstPage();
    }

    @Override
    public void onItemSelected(int groupPosition, List<DeliveryFlowOrderVO> subGroup, int pos) {
        List<DeliveryFlowOrderVO> orderVOs = dataList.get(groupPosition).getOrderVOs();
        DeliveryFlowOrderVO vo = subGroup.get(pos);
        // The client id, detail list and sum come from the group's order list at pos, while the
        // order object itself comes from subGroup at pos.
        long clientId = orderVOs.get(pos).getClientId();
        List<ReportDetailVO> voList = orderVOs.get(pos).getDetailVOs();
        ReportDetailVO sumVO = orderVOs.get(pos).getSum();
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("showYardsFlag", showYards);
        mBundle.putBoolean("showSnFlag", showSn);
        mBundle.putString("beginDate", ((ReportQueryVO) pageParams).getBeginDate());
        mBundle.putString("endDate", ((ReportQueryVO) pageParams).getEndDate());
        mBundle.putString("searchContent", scanCode);
        mBundle.putString("bizType", bizType);
        mBundle.putString("clientId", clientId + "");
        mBundle.putBoolean("hasMoney", showMoney);
        mBundle.putBoolean("isShowBranch", showBranch);
        // 只有双颜色双色号才传
        if (OwnerVO.getOwnerVO().getOwnerItemVO().isContrastColorNoFlag()) {
            mBundle.putBoolean("selectColorFlag", colorFlag);
            mBundle.putBoolean("selectColorNumFlag", contrastColorFlag);
        }

        KeyedTransferStore transferStore = KeyedTransferStore.getInstance(true);
        transferStore.putData(vo, "deliveryFlowOrderVO");
        transferStore.putData(voList, "reportDetailVOList");
        transferStore.putData(sumVO, "reportDetailVO");

        Intent intent = new Intent();
        intent.putExtras(mBundle);

        // "delivery" opens DeliveryClientActivity2; any other direction, null included, opens
        // ReceivingSupplierActivity2.
        if (!TextUtils.isEmpty(direction) && "delivery".equals(direction)) {
            intent.setClass(activity, DeliveryClientActivity2.class);
        } else {
            intent.setClass(activity, ReceivingSupplierActivity2.class);
        }
        activity.startActivity(intent);
    }

    public void refreshPage() {
        // Resets paging to page 0 and loads again, which has the same effect as reloadFirstPage.
        extendListView.setPageNumber(0);
        loadData2();
    }

    public void reloadFirstPage() {
        // Every filter, sort and date confirmation comes here, so each change shows results from
        // the first page.
        extendListView.setPageNumber(0);
        loadData2();
    }

    public String encodeSearchJson() {
        // Sets the order type, client type and report name again from direction, writes them into
        // the query and clears the paging fields, so the encoded search describes the whole
        // result. The cleared paging stays in pageParams until encodeQueryKey sets it again.
        if ("delivery".equals(direction)) {
            orderType = "deliveryOrder";
            clientType = "customer";
            reportName = "DeliveryFlow";
        } else {
            orderType = "receiveOrder";
            clientType = "vendor";
            reportName = "ReceiveFlow";
        }

        ((ReportQueryVO) pageParams).setType(orderType);
        ((ReportQueryVO) pageParams).setClientType(clientType);
        ((ReportQueryVO) pageParams).setReportName(reportName);
        ((ReportQueryVO) pageParams).setPageSize(null);
        ((ReportQueryVO) pageParams).setPageNum(null);

        // 把查询对象转换为 Base64 字符串
        String json = GsonUtils.toJson2(pageParams);
        // Base64.DEFAULT breaks its output with newlines, which are removed. '/', '+' and '='
        // become two-character tokens so the text can go into a URL query string. getBytes uses
        // the platform default charset.
        String s = Base64.encodeToString(json.getBytes(), Base64.DEFAULT);
        s = s.replace("/", "_a").replace("+", "_b").replace("=", "_c").replace("\n", "");

        return s;
    }

    public void fillTotalLayout(ReportDetailVO detailVO, CustomFillLayout totalLayout) {
        // Builds the totals bar from three entries: quantity, cartons and amount. All three are
        // always added, even when their row stays empty. The carton label is the string resource
        // unless the owner has a custom title, which gets a ":" appended.
        String boxCust = activity.getResources().getString(R.string.str_total_cartons);
        if (ownerVO.getOwnerItemVO().isBoxCustFlag()) {
            boxCust = ownerVO.getOwnerItemVO().getTittltNameCn() + ":";
        }
        List<ThousandsEntity> entities = new ArrayList<>();
        ThousandsEntity entity1 = new ThousandsEntity();
        entities.add(entity1);
        ThousandsEntity entity2 = new ThousandsEntity();
        entities.add(entity2);
        ThousandsEntity entity3 = new ThousandsEntity();
        entities.add(entity3);
        if (detailVO != null) {
            String amt = "0.00";
            if (detailVO.getRawTotalAmt() != null) {
                amt = detailVO.getRawTotalAmt();
            }

            // A missing carton total counts as zero, and quantityFormat trims it, so 3.500 shows
            // as "3.5".
            BigDecimal quantityNumber = detailVO.getCartons() == null ? BigDecimal.ZERO : detailVO.getCartons();
            String boxTotalQuantity = quantityFormat.format(quantityNumber);

            String quantity = detailVO.getDisplayQty();
            String pieces = detailVO.getPieceQty() + "";
            // Text that already has a thousands comma, such as "1,200", is kept as it is, since
            // new BigDecimal would reject it. Other text is trimmed of trailing zeros.
            if (!TextUtils.isEmpty(pieces) && !pieces.contains(",")) {
                pieces = new DecimalFormat("0.######").format(new BigDecimal(pieces));
            }

            entity1.getSourceData().add(new ThousandsEntity.InnerTData(activity.getResources().getString(R.string.totalSum)));
            // When multi-unit quantities exist, the quantity is reformatted ("0" passed as empty)
            // and the bar takes its parts from ReportUtil's current display instead of one plain
            // quantity.
            if (detailVO.getParallelMultiUnitDisplayQty() != null) {
                quantity = ReportUtil.formatParallelUnitQty(activity, "0".equals(quantity) ? "" : quantity, detailVO.getParallelMultiUnitDisplayQty());
                entity1.getSourceData().addAll(ReportUtil.getCurrentDisplay().getEntities());
            } else {
                entity1.getSourceData().add(new ThousandsEntity.InnerTData(quantity, 1, true));
            }
            // In yards mode the piece count is appended in parentheses, except when the quantity
            // is exactly "0".
            if (ownerVO.getOwnerBizVO().isYardsFlag() && !"0".equals(quantity)) {
                String tmp = "(" + pieces + activity.getResources().getString(R.string.pi);
                entity1.getSourceData().add(new ThousandsEntity.InnerTData(tmp, 1, true));
            }
            if (ownerVO.getOwnerItemVO().isBoxFlag()) {
                entity2.getSourceData().add(new ThousandsEntity.InnerTData(boxCust));
                entity2.getSourceData().add(new ThousandsEntity.InnerTData(boxTotalQuantity, 1, true));
                if (detailVO.getCartons() != null) {
                    if (ownerVO.getOwnerBizVO().isYardsFlag()) {
                        String tmp2 = "(" + detailVO.getCartons() + activity.getResources().getString(R.string.pi);
                        entity2.getSourceData().add(new ThousandsEntity.InnerTData(tmp2, 1, true));
                    }
                }
            }
            // The amount, with the currency symbol in its label, appears only when the user may
            // see money; amt falls back to "0.00" when the raw total is missing.
            if (showMoney) {
                entity3.getSourceData().add(new ThousandsEntity.InnerTData(activity.getResources().getString(R.string.totalAmt2) + CurrencyUtils.getCurrencySymbol(activity)));
                entity3.getSourceData().add(new ThousandsEntity.InnerTData(amt, 1, true));
            }

        } else {
            // 合计金额,数量
            entity1.getSourceData().add(new ThousandsEntity.InnerTData(activity.getResources().getString(R.string.totalSum)));
            entity1.getSourceData().add(new ThousandsEntity.InnerTData("0", 1, true));
            if (ownerVO.getOwnerItemVO().isBoxFlag()) {
                entity2.getSourceData().add(new ThousandsEntity.InnerTData(boxCust));
                entity2.getSourceData().add(new ThousandsEntity.InnerTData("0", 1, true));
            }
            if (showMoney) {
                entity3.getSourceData().add(new ThousandsEntity.InnerTData(activity.getResources().getString(R.string.totalAmt2) + CurrencyUtils.getCurrencySymbol(activity)));
                entity3.getSourceData().add(new ThousandsEntity.InnerTData("0.00", 1, true));
            }
        }
        // Flags the entries for rich display before they are handed to the layout.
        ReportUtil.markRichFlagEntities(entities);
        totalLayout.setEntities(entities, "app");
    }

    @Override
    public void onSortQueryChanged(List<QuerySortVO> orders) {
        ((ReportQueryVO) pageParams).setSortList(orders);
        reloadFirstPage();
    }

    @Override
    public void onPrint() {
        super.onPrint();
        String maskKey = encodeQueryKey();

        CloudPrintHelper2.printHtmlReport(ReportUtil.compactDateFormat.format(new Date())
                + "&&" + reportTitle + ".pdf", reportType, maskKey, activity, reportName);
    }

    @Override
    protected void initExtras() {
        activity.setContentView(R.layout.activity_report_receive_delivery_details_table);
    }

    @Override
    protected void onTimeSpanExceeded() {
        // 空数据再显示
        fillTotalLayout(null, cfv_total);
        if (showBranch) {
            branchHelper.bindFlowAdapter(reportType, this, new ArrayList<>());
        }
    }

    @Override
    public void loadData() {
        readIntentArgs();

        initReportConfig();

        super.loadData();

        initToolbar();
        initDateRangeView();
        adjustRefreshDistance(showBranch);
    }

    @Override
    protected void onDataReady() {
        if (showBranch) {
            branchHelper = BranchTotalAdapterManager.create(activity, layoutExpandBranch, ((ReportQueryVO) pageParams));
        }
    }

    @Override
    protected void onDataReceived(PacketPagingReportList<ReportDetailVO, DateResultListVO<DeliveryFlowOrderVO>> result) {
        if (pageParams.getPageNum() != 0) {
            return;
        }

        fillTotalLayout(result.getTotal(), cfv_total);
        if (showBranch) {
            branchHelper.bindFlowAdapter(reportType, this, result.getBranchTotalList());
        }
    }

    @Override
    protected void onListReady() {
        DeliveryReceivingAdapter receivingAdapter = new DeliveryReceivingAdapter(activity, dataList, R.layout.listview_delivery_receiving, direction, showMoney, reportType);
        extendListView.setAdapter(receivingAdapter);
        // ListView item事件监听
        receivingAdapter.setListener(this);
    }

    @Override
    public void onTitleClick() {
        String selectionDate = "";
        String aDate = "";
        String bDate = "";
        if (pageParams instanceof ReportQueryVO) {
            if (!TextUtils.isEmpty(((ReportQueryVO) pageParams).getBeginDate()) && !TextUtils.isEmpty(((ReportQueryVO) pageParams).getEndDate())) {
                aDate = ((ReportQueryVO) pageParams).getBeginDate();
                bDate = ((ReportQueryVO) pageParams).getEndDate();
            } else if (!TextUtils.isEmpty(((ReportQueryVO) pageParams).getProduceEndDate()) && !TextUtils.isEmpty(((ReportQueryVO) pageParams).getProduceBeginDate())) {
                aDate = ((ReportQueryVO) pageParams).getProduceBeginDate();
                bDate = ((ReportQueryVO) pageParams).getProduceEndDate();
            }

        } else if (pageParams instanceof LogisticOrderQueryVO) {
            aDate = ((LogisticOrderQueryVO) pageParams).getBeginCreateDate();
            bDate = ((LogisticOrderQueryVO) pageParams).getEndCreateDate();
        }

        if (!TextUtils.isEmpty(aDate) || !TextUtils.isEmpty(bDate)) {
            selectionDate = String.format("%1$s ~ %2$s", aDate, bDate);
        }

        Bundle mBundle = new Bundle();
        mBundle.putBoolean("selectColorFlag", colorFlag);
        mBundle.putBoolean("selectColorNumFlag", contrastColorFlag);
        mBundle.putBoolean("isShowBranch", showBranch);

        ReportUtil.openFullScreenReport(activity, reportType, selectionDate, null, pageParams, mBundle);
    }

}
