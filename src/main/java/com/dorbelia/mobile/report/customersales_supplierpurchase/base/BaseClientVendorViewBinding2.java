/*
 * Drives one report screen that serves both customer sales and supplier purchase, choosing between
 * them on whether reportType is "ClientSales". loadData picks the request path, permissions and
 * branch mode, builds a fresh ReportQueryVO in pageParams, then wires the toolbar, the date range
 * and the cache refresh. Slide filters, the date picker and the toolbar search all write into
 * pageParams and call reloadData, which restarts at page zero. handleResult ignores responses
 * whose tagKey lacks requestKey, and otherwise fills the list, the three total views and, in
 * branch mode, the branch totals. Print, email, image share and the print URL all carry pageParams
 * as URL-safe Base64 JSON from encodeQueryParam.
 */
package com.dorbelia.mobile.report.customersales_supplierpurchase.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.data.second.BaseClientVendorProductActivity;
import com.dorbelia.mobile.adapter.data.ClientSalesDetailAdapter;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.data2.summary.ClientSalesDetailClientVO;
import com.dorbelia.mobile.bean.data2.summary.ClientSalesDetailVO;
import com.dorbelia.mobile.bean.data2.summary.ClientSalesDetailsDateVO;
import com.dorbelia.mobile.frame.business.util.FileViewNavigator;
import com.dorbelia.mobile.report.filter.ReportFilterUtils;
import com.dorbelia.mobile.net.ServerUrls;
import com.zalvania.base.permission.manager.ReportPermissionManager;
import com.dorbelia.mobile.report.base2.BaseReportViewBinding;
import com.dorbelia.mobile.report.util2.BranchTotalAdapterManager;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.utility.ReportFilterFactory;
import com.dorbelia.mobile.utility.print.CloudPrintHelper2;
import com.dorbelia.mobile.widget.dialog.AppReportMultiFilterDialog;
import com.dorbelia.mobile.widget.view.AppDateRangeView;
import com.dorbelia.mzcommon.cache.DataCache;
import com.dorbelia.mzcommon.cache.HighRefreshDataCache;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.zalvania.base.bean.ReportQueryVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.entity.ThousandsEntity;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BaseClientVendorViewBinding2 extends BaseReportViewBinding<ClientSalesDetailClientVO> {

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    @BindView(R.id.dateRangeView)
    AppDateRangeView dateRangeView;

    @BindView(R.id.tv_totalQty)
    ThousandsTextView tv_totalQty;
    @BindView(R.id.tv_totalCartons)
    ThousandsTextView tv_totalCartons;
    @BindView(R.id.tv_totalAmt)
    ThousandsTextView tv_totalAmt;

    @BindView(R.id.layout_expand_branch)
    LinearLayout layoutExpandBranch;
    /**
     * Created only in onDataReady when showBranch is true, and each use is guarded by the same
     * flag.
     */
    private BranchTotalAdapterManager branchExpandHelper;

    /**
     * The three permission flags are filled in loadData from the report type; canViewOwnSales or
     * canViewDetail allows the row drill-down, and canViewPrice controls whether the amount total
     * is shown.
     */
    private boolean canViewOwnSales;
    private boolean canViewDetail;
    private boolean canViewPrice;

    private DecimalFormat quantityFormat = new DecimalFormat("0");
    private DecimalFormat amountFormat = new DecimalFormat("0.00");
    /**
     * Up to eight decimals with trailing zeros dropped, so 3.50 cartons shows as 3.5 and 4.0 as 4.
     */
    private DecimalFormat cartonFormat = new DecimalFormat("0.########");

    /**
     * Set true only in loadData, for ClientSales with branch view permission; it decides which
     * branch ids the cache refresh uses and whether branch totals are bound.
     */
    private boolean showBranch = false;

    BaseClientVendorViewBinding2(Activity activity) {
        super(activity);
    }

    /**
     * Refreshes the classification cache that matches the report (customer or vendor) together
     * with product types, for the branch ids ReportFilterFactory returns for showBranch, so it
     * must run after showBranch is decided. When a cache reports success, the session is cleared
     * and the slide filter panel is reset to its defaults if it exists yet.
     */
    private void loadDataCaches() {
        MZDataCacheType[] cachKey =
                {"ClientSales".equals(reportType) ? MZDataCacheType.customer_classify : MZDataCacheType.vendor_classify, MZDataCacheType.prodType};
        ServiceLocator.getInstance().getService(IMZService.class).setKeepScreenOn(true, activity);
        HighRefreshDataCache.getInstance().refreshByIdsWithCallback(
                false, new DataCache.DataCacheCallback() {
                    @Override
                    public void onComplete(MZDataCacheType type, boolean result) {
                        if (result) {
                            ServiceLocator.getInstance().getService(IMZService.class).clearSession();
                            if (slideHelper != null) {
                                slideHelper.showDefault(false);
                            }
                        }
                    }
                }, ReportFilterFactory.getBranchIds(activity, showBranch), cachKey
        );
    }


    /**
     * apply builds the menu for the current reportType; onMenuClick dispatches by comparing the
     * menu id with mipmap resource ids and returns true for every item, matched or not.
     */
    private ToolbarConfigListener toolbarConfigListener = new ToolbarConfigListener() {

        @Override
        public boolean apply(BaseToolbar toolbar) {
            ReportFilterUtils.setupToolbarMenus(reportType, toolbar);
            return true;
        }

        @Override
        public boolean onMenuClick(View v, ToolbarMenu menu) {
            if (menu.getId() == R.mipmap.v26_icon_order_pop_print) {
                onPrint();
            } else if (menu.getId() == R.mipmap.v26_icon_order_send_email) {
                onEmail();
            } else if (menu.getId() == R.mipmap.v26_icon_sale_pop_more_search) {
                ReportFilterUtils.openFilterSearch(activity, new AppReportMultiFilterDialog.OnFilterConfirmListener() {
                    @Override
                    public void onFilterConfirmed(ReportQueryVO query) {
                        // The confirmed query replaces pageParams as a whole, and the list reloads
                        // from page zero.
                        pageParams = query;
                        reloadData();
                    }
                }, reportType, storeHelper, (ReportQueryVO) pageParams);
            } else if (menu.getId() == R.mipmap.v26_icon_pop_image_share) {
                // Shares the print URL from getReportFields, so the image reflects the current
                // pageParams.
                FileViewNavigator.openImageWithName(activity, reportType, getReportFields()[1]);
            }
            return true;
        }

    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Quick repeated taps on the same view are dropped before any permission check.
            if (clickGuard.isFastClick(view.getId())) {
                return;
            }
            if (canViewDetail || canViewOwnSales) {
                Intent intent = new Intent();
                intent.setClass(activity, BaseClientVendorProductActivity.class);
                Bundle b = new Bundle();
                // The cast requires the row type to implement Serializable for it to travel as an
                // extra.
                b.putSerializable("productVOs", (Serializable) dataList.get(position));
                b.putString("activityType", reportType);
                // The colour toggles are sent only when the owner uses contrast colour numbers;
                // otherwise the detail screen gets no value for them.
                if (OwnerVO.getOwnerVO().getOwnerItemVO().isContrastColorNoFlag()) {
                    b.putBoolean("selectColorFlag", colorFlag);
                    b.putBoolean("selectColorNumFlag", contrastColorFlag);
                }
                intent.putExtras(b);
                activity.startActivity(intent);
            } else {
                // Without either view permission, a toast names the missing customer or supplier
                // permission instead of opening the detail screen.
                ToastUtils.showShortToast(activity, "ClientSales".equals(reportType) ? activity.getString(R.string.str_has_no_view_client) : activity.getString(R.string.str_has_no_view_supplier));
            }
        }
    };

    @Override
    public void onEmail() {
        // Subject and order number share one localized report title; the report name sent is
        // "ClientSales" or "VendorPurchase", and baseData is the same encoded query the print URL
        // uses.
        EmailData emailData = new EmailData();
        if (reportType.equals("ClientSales")) {
            emailData.setOrderNumber(activity.getResources().getString(R.string.customer_sale));
            emailData.setTheme(activity.getResources().getString(R.string.customer_sale));
            emailData.setReportName("ClientSales");
        } else {
            emailData.setOrderNumber(activity.getResources().getString(R.string.supplier_purchase));
            emailData.setTheme(activity.getResources().getString(R.string.supplier_purchase));
            emailData.setReportName("VendorPurchase");
        }
        emailData.setSendType("report");
        emailData.setBaseData(encodeQueryParam());
        ReportUtil.openSendEmail(activity, emailData, pageParams);
    }

    @Override
    protected void resetFilters() {
        // After the base reset, the search text and type plus the product type, warehouse and
        // client classification filters are cleared, then the date range and slide panel return to
        // their defaults.
        super.resetFilters();
        ((ReportQueryVO) pageParams).setMobileSearch(null);
        ((ReportQueryVO) pageParams).setMobileSearchType(null);
        ((ReportQueryVO) pageParams).setProdTypeIds(null);
        ((ReportQueryVO) pageParams).setProdWHIds(null);
        ((ReportQueryVO) pageParams).setClientClassifyIds(null);
        dateRangeView.setType(reportType);
        if (slideHelper != null) {
            slideHelper.showDefault(false);
        }
    }

    @Override
    protected String[] getReportFields() {
        // Index 0 stays empty; index 1 is the server print URL with the encoded query as a path
        // segment, which is why encodeQueryParam removes "/", and the stored user token appended
        // as access_token.
        String[] stringArr = new String[2];
        stringArr[0] = "";
        stringArr[1] = ServerUrls.getBaseUrl2() + "CXF/rs/custom/print/report/" + reportType + "/" + encodeQueryParam() + "?access_token=" + PrefUtils.getStoredString(activity, "SP_USER_TOKEN");
        return stringArr;
    }

    @Override
    protected boolean matchesSearch(String tagKey) {
        // Storing tagKey here is a side effect that handleResult relies on.
        this.tagKey = tagKey;
        // Matches when the tag holds the request path, e.g. a tag containing
        // "/report/summary/clientSales/pageList" for a ClientSales report.
        return tagKey.contains(requestKey);
    }

    @Override
    protected void onBeforeLoad() {
        // Copies the slide panel's compacted filter items into pageParams before each request;
        // slideHelper must already exist here.
        ReportQueryFilter.applyReportFilters(pageParams, slideHelper.compactItems());
    }

    @Override
    public void onFilterChanged() {
        ReportQueryFilter.applyReportFilters(pageParams, slideHelper.compactItems());
        // The colour flags are read from ReportQueryFilter after applyReportFilters, so they
        // reflect the filters just applied.
        colorFlag = ReportQueryFilter.isProdColorChecked();
        contrastColorFlag = ReportQueryFilter.isColorNumberChecked();
        reloadData();
    }

    @Override
    protected void handleResult(HttpResult t) {
        // tagKey is the value last stored by matchesSearch; a non-matching response, or one with
        // null data, leaves the previous list and totals on screen.
        if (tagKey.contains(requestKey)) {
            // The cast matches the resultType set in loadData.
            ClientSalesDetailVO r = (ClientSalesDetailVO) t.getData();
            if (r != null) {
                showListData(r.getClientVOs());
                bindTotals(r.getTotal(), tv_totalQty, tv_totalCartons, tv_totalAmt);
                if (showBranch) {
                    branchExpandHelper.bindFlowAdapter(reportType, this, r.getBranchTotal());
                }
            }
        }
    }

    public void refresh() {
        // Called from the activity's onResume.
        reloadData();
    }

    public void reloadData() {
        // Resetting the page number first makes loadData2 fetch from the first page.
        extendListView.setPageNumber(0);
        loadData2();
    }

    /**
     * Fills the quantity, amount and carton totals as styled ThousandsEntity segments, each a
     * label segment followed by value segments. A null total falls back to plain zero texts. In
     * both cases the amount view is shown only with price permission and the carton view only when
     * the owner's box flag is set.
     */
    public void bindTotals(ClientSalesDetailsDateVO total, ThousandsTextView tv_totalQty,
                           ThousandsTextView tv_totalCartons, ThousandsTextView tv_totalAmt) {
        List<ThousandsEntity> thousandsEntities = new ArrayList<>();
        ThousandsEntity thousandsEntityQty = new ThousandsEntity();
        thousandsEntities.add(thousandsEntityQty);
        ThousandsEntity thousandsEntityAmt = new ThousandsEntity();
        thousandsEntities.add(thousandsEntityAmt);
        ThousandsEntity thousandsEntityCartons = new ThousandsEntity();
        thousandsEntities.add(thousandsEntityCartons);
        tv_totalQty.setPrecision(-1);
        tv_totalCartons.setPrecision(-1);
        tv_totalAmt.setPrecision(-1);
        if (total != null) {
            // An empty display quantity and a null piece quantity both become "0".
            String totalQty = TextUtils.isEmpty(total.getDisplayQty()) ? "0" : total.getDisplayQty();
            String pieceQty = total.getPieceQty() == null ? "0" : total.getPieceQty() + "";
            // Piece quantities without a comma are reparsed as BigDecimal and kept to at most six
            // decimals, so "12.5000000" shows as "12.5"; values with a comma are left as given,
            // since BigDecimal cannot parse grouping separators.
            if (!TextUtils.isEmpty(pieceQty) && !pieceQty.contains(",")) {
                //数量保留6位
                DecimalFormat pieceDecimalFormat = new DecimalFormat("0.######");
                pieceQty = pieceDecimalFormat.format(new BigDecimal(pieceQty));
            }
            thousandsEntityQty.getSourceData().add(new ThousandsEntity.InnerTData(activity.getResources().getString(R.string.totalSum)));
            if (total.getParallelMultiUnitDisplayQty() != null) {
                // A "0" total is passed as empty so only the parallel unit part shows; totalQty
                // then holds the combined text, which the yards check below compares with "0". The
                // segments come from ReportUtil.getCurrentDisplay() right after the append.
                totalQty = ReportUtil.appendParallelUnitQty(activity, "0".equals(totalQty) ? "" : totalQty, total.getParallelMultiUnitDisplayQty());
                thousandsEntityQty.getSourceData().addAll(ReportUtil.getCurrentDisplay().getEntities());
            } else {
                thousandsEntityQty.getSourceData().add(new ThousandsEntity.InnerTData(totalQty, 1, true));
            }

            // The piece count is added only for yard-based owners and only when the quantity text
            // is not "0".
            if (ownerVO.getOwnerBizVO().isYardsFlag() && !"0".equals(totalQty)) {
                String pieces = "(" + pieceQty + activity.getResources().getString(R.string.pi);
                thousandsEntityQty.getSourceData().add(new ThousandsEntity.InnerTData(pieces, 1, true));
            }
            ReportUtil.styleThousandsEntity(thousandsEntityQty);
            tv_totalQty.setThousandText(thousandsEntityQty);

            //金额
            if (canViewPrice) {
                tv_totalAmt.setVisibility(View.VISIBLE);
                thousandsEntityAmt.getSourceData().add(new ThousandsEntity.InnerTData(activity.getResources().getString(R.string.totalAmt2) + CurrencyUtils.getCurrencySymbol(activity)));
                if (total.getRawTotalAmt() != null) {
                    // Two fixed decimals, so 1234.5 shows as 1234.50; a null amount shows 0.00.
                    thousandsEntityAmt.getSourceData().add(new ThousandsEntity.InnerTData(amountFormat.format(total.getRawTotalAmt()), 1, true));
                } else {
                    thousandsEntityAmt.getSourceData().add(new ThousandsEntity.InnerTData("0.00", 1, true));
                }
                ReportUtil.styleThousandsEntity(thousandsEntityAmt);
                tv_totalAmt.setThousandText(thousandsEntityAmt);


            } else {
                tv_totalAmt.setVisibility(View.GONE);
            }


            //箱数
            if (total.getCartons() != null) {
                // The carton label is the owner's custom title when the custom box flag is set,
                // otherwise the standard resource; a null carton count shows 0 after the same
                // label.
                if (ownerVO.getOwnerItemVO().isBoxCustFlag()) {
                    thousandsEntityCartons.getSourceData().add(new ThousandsEntity.InnerTData(ownerVO.getOwnerItemVO().getTittltNameCn() + ":"));
                } else {
                    thousandsEntityCartons.getSourceData().add(new ThousandsEntity.InnerTData(activity.getResources().getString(R.string.totalboxsum_tip)));
                }
                thousandsEntityCartons.getSourceData().add(new ThousandsEntity.InnerTData(cartonFormat.format(total.getCartons()), 1, true));
            } else {
                if (ownerVO.getOwnerItemVO().isBoxCustFlag()) {
                    thousandsEntityCartons.getSourceData().add(new ThousandsEntity.InnerTData(ownerVO.getOwnerItemVO().getTittltNameCn() + ":"));
                } else {
                    thousandsEntityCartons.getSourceData().add(new ThousandsEntity.InnerTData(activity.getResources().getString(R.string.totalboxsum_tip)));
                }
                thousandsEntityCartons.getSourceData().add(new ThousandsEntity.InnerTData("0", 1, true));
            }

            ReportUtil.styleThousandsEntity(thousandsEntityCartons);
            tv_totalCartons.setThousandText(thousandsEntityCartons);


        } else {
            //数量
            tv_totalQty.setText(activity.getResources().getString(R.string.totalSum) + "0");

            //金额
            tv_totalAmt.setText(activity.getResources().getString(R.string.totalAmt2) + CurrencyUtils.getCurrencySymbol(activity) + "0.00");

            //箱数
            if (ownerVO.getOwnerItemVO().isBoxCustFlag()) {
                tv_totalCartons.setText(ownerVO.getOwnerItemVO().getTittltNameCn() + ":0");
            } else {
                tv_totalCartons.setText(activity.getResources().getString(R.string.totalboxsum_tip) + "0");
            }

            // With no total, the zeros are written as plain text and styled with styleTotalView
            // instead of segments.
            ReportUtil.styleTotalView(tv_totalQty);
            ReportUtil.styleTotalView(tv_totalAmt);
            ReportUtil.styleTotalView(tv_totalCartons);

        }

        //金额
        if (canViewPrice) {
            // Applied again outside the total check so the null-total path also hides the amount
            // without price permission.
            tv_totalAmt.setVisibility(View.VISIBLE);
        } else {
            tv_totalAmt.setVisibility(View.GONE);
        }

        //箱数
        if (ownerVO.getOwnerItemVO().isBoxFlag()) {
            // Cartons appear only when the owner's box flag is set, whatever the total holds.
            tv_totalCartons.setVisibility(View.VISIBLE);
        } else {
            tv_totalCartons.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDataReady() {
        if (showBranch) {
            // The helper is created under the same showBranch flag that guards its use in
            // handleResult and onTimeSpanExceeded.
            branchExpandHelper = BranchTotalAdapterManager.create(activity, layoutExpandBranch, (ReportQueryVO) pageParams);
        }
    }

    @Override
    protected void onListReady() {
        // A new adapter over dataList is set each time the list is set up, and row taps go through
        // itemClickListener's permission check.
        ClientSalesDetailAdapter clientSalesDetailAdapter = new ClientSalesDetailAdapter(activity, dataList, R.layout.list_client_sales, ownerVO, reportType);
        extendListView.setAdapter(clientSalesDetailAdapter);
        lv_data.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void onPrint() {
        // Prints the server-rendered PDF for the current pageParams under reportTitle.
        CloudPrintHelper2.printReportPdf(reportTitle, "report", reportType, encodeQueryParam(), activity, true);
    }

    @Override
    protected void initExtras() {
        activity.setContentView(R.layout.activity_report_client_vendor_table);
    }

    private String encodeQueryParam() {
        // pageParams becomes JSON, then Base64 with "/", "+" and "=" replaced by "_a", "_b" and
        // "_c" and the line breaks of Base64.DEFAULT removed, so it fits one URL path segment; the
        // JSON "{}" encodes to "e30=" and ends as "e30_c".
        String baseData = GsonUtils.toJson2(pageParams);
        byte[] bytes = baseData.getBytes();
        return Base64.encodeToString(bytes, Base64.DEFAULT).replace("/", "_a").replace("+", "_b").replace("=", "_c").replace("\n", "");
    }

    private void initDateRange() {
        dateRangeView.setOnDateCallBack(new AppDateRangeView.DateRangeCallback() {

            @Override
            public void onDateRangeChanged(String beginDate, String endDate) {
                // A range change and a position change both copy the view's dates into pageParams;
                // only onDateRangeConfirmed reloads data.
                onPositionChanged(0);
            }

            @Override
            public void onPositionChanged(int position) {
                ((ReportQueryVO) pageParams).setBeginDate(dateRangeView.getStartDate());
                ((ReportQueryVO) pageParams).setEndDate(dateRangeView.getEndDate());
            }

            @Override
            public void onDateRangeConfirmed(String beginDate, String endDate) {
                reloadData();
            }
        });
        dateRangeView.setType(reportType);
    }

    @Override
    protected void onTimeSpanExceeded() {
        // Blanks the totals and empties the branch totals rather than leaving values from an
        // earlier query on screen.
        tv_totalQty.setText("");
        tv_totalCartons.setText("");
        tv_totalAmt.setText("");
        if (showBranch) {
            branchExpandHelper.bindFlowAdapter(reportType, this, new ArrayList<>());
        }
    }

    private void initToolbar() {
        // The listener is set before rebuild so the menus come from apply.
        this.toolbar.setConfigToolbar(this.toolbarConfigListener);
        this.toolbar.rebuild();
    }

    @Override
    public void loadData() {
        // requestKey must be set before super.loadData, because handleResult filters responses by
        // it.
        if ("ClientSales".equals(reportType)) {
            reportTitle = activity.getResources().getString(R.string.report_customer_sale);
            requestKey = "/report/summary/clientSales/pageList";
        } else {
            reportTitle = activity.getResources().getString(R.string.report_supplier_purchase);
            requestKey = "/report/summary/vendorPurchase/pageList";
        }
        // Tells the base how to parse responses; handleResult casts getData to ClientSalesDetailVO
        // accordingly.
        resultType = new TypeToken<HttpResult<ClientSalesDetailVO>>() {
        }.getType();
        // A fresh query object on each call, so earlier filters do not carry over; the report name
        // goes in first.
        pageParams = new ReportQueryVO();
        ((ReportQueryVO) pageParams).setReportName(reportType);
        List<String> list = new ArrayList<>();
        // Each enabled colour option turns on its flag and asks the server for that property;
        // showProperties is set only when at least one is on.
        if (OwnerVO.getOwnerVO().getOwnerItemVO().isColorFlag()) {
            colorFlag = true;
            list.add("prodColor");
        }
        if (OwnerVO.getOwnerVO().getOwnerItemVO().isContrastColorNoFlag()) {
            contrastColorFlag = true;
            list.add("colorNumber");
        }
        if (!CollectionUtils.isListNullOrEmpty(list)) {
            ((ReportQueryVO) pageParams).setShowProperties(list);
        }
        // Own-view and full-view permissions are looked up for sales or purchase; either one
        // enables the row drill-down.
        canViewOwnSales = ReportPermissionManager.getInstance().hasViewPermission(activity, "ClientSales".equals(reportType) ? "biz:sales:view:own" : "biz:purchase:view:own", true);
        canViewDetail = ReportPermissionManager.getInstance().hasViewPermission(activity, "ClientSales".equals(reportType) ? "biz:sales:view" : "biz:purchase:view", true);
        if ("ClientSales".equals(reportType)) {
            // Price visibility uses the sales price permission for ClientSales and the purchase
            // price permission otherwise.
            canViewPrice = ReportPermissionManager.getInstance().hasViewPermission(activity, "biz:prod:view:salesPrice", true);
        } else {
            canViewPrice = ReportPermissionManager.getInstance().hasViewPermission(activity, "biz:prod:view:purchasePrice", true);
        }
        showSearch = false;
        // Branch mode exists only for ClientSales with branch view permission, and must be decided
        // before adjustRefreshDistance and loadDataCaches read it.
        if ("ClientSales".equals(reportType) && ReportFilterFactory.hasBranchViewPermission(reportType, context)) {
            showBranch = true;
            layoutExpandBranch.setVisibility(View.VISIBLE);
        }
        // The toolbar and date range are wired only after the base load.
        super.loadData();

        // 初始化Toolbar
        initToolbar();
        // 初始化时间区域
        initDateRange();

        adjustRefreshDistance(showBranch);
        loadDataCaches();
    }

}
