/*
 * Drives a paged client or supplier account-statement report screen, in either a detail or a sum
 * form, and its totals, filters, sorting, printing, e-mail and image sharing. loadData builds a
 * ReportQueryVO in pageParams, reads permissions, labels the views by report type and refreshes
 * cached dictionaries before the base class starts paging. pageParams is shared, live state:
 * filter, sort, date and account-type handlers write into it, and refreshStatement resets to the
 * first page and reloads. On the first page a list response triggers a second request for sum
 * totals; both responses fill the totals area. Print, e-mail and share first ask for a header
 * template when several exist, then finish in onScanResult.
 */
package com.dorbelia.mobile.report.client_supplier.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.data.ClientAccountItemActivity;
import com.dorbelia.mobile.activity.data.SupplierAccountItemActivity;
import com.dorbelia.mobile.activity.data.second.AccountBathDetailActivity;
import com.dorbelia.mobile.adapter.data.StatementExpandableAdapter;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.data2.account.StatementDateVO;
import com.dorbelia.mobile.bean.data2.account.StatementDetailVO;
import com.dorbelia.mobile.bean.data2.account.StatementFundVO;
import com.dorbelia.mobile.bean.data2.account.StatementVO;
import com.dorbelia.mobile.bean.data2.summary.ReportOrderVO;
import com.dorbelia.mobile.net.ServerUrls;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.frame.business.util.FileViewNavigator;
import com.dorbelia.mobile.payreceive.ui.activity.PayReceiveActivity;
import com.zalvania.base.permission.manager.ReportPermissionManager;
import com.dorbelia.mobile.report.base2.PagingReportViewBinding;
import com.dorbelia.mobile.report.filter.ReportFilterUtils;
import com.dorbelia.mobile.report.util2.BranchTotalAdapterManager;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.utility.ReportFilterFactory;
import com.dorbelia.mobile.utility.print.CloudPrintHelper2;
import com.dorbelia.mobile.utility.print.PrintUrlBuilder;
import com.dorbelia.mobile.view.popupWindow.DeliveryDateSelectPopup;
import com.dorbelia.mobile.widget.dialog.AppReportMultiFilterDialog;
import com.dorbelia.mobile.widget.view.AppDateRangeView;
import com.dorbelia.mzcommon.cache.DataCache;
import com.dorbelia.mzcommon.cache.HighRefreshDataCache;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.zalvania.base.bean.ReportQueryVO;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SortCondition;
import com.zalvania.base.bean.SortModel;
import com.zalvania.base.bean.SubSelectItemModel;
import com.zalvania.base.common.bean.crm.owner.OwnerALLPrintVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.PrintHeaderFooterVO;
import com.zalvania.base.common.bean.print.OwnerPrintCustomVO;
import com.zalvania.base.entity.ThousandsEntity;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.PageParams;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.view.slideview.SlideSelectView_N;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Binds the statement screen to a paged expandable list whose groups are StatementDateVO rows and
 * whose response type is StatementVO. reportType, set outside this class, chooses client or
 * supplier wording, endpoints, print kinds and permission keys throughout. Each path treats
 * "clientAccount" as the client case, and most branches treat every other value as supplier.
 */
public class BaseAccountViewBinding2 extends PagingReportViewBinding<StatementDateVO, StatementVO> {

    /**
     * Only read in initViews: when it is present and reports an active filter, the cartons total
     * starts visible; otherwise that view starts hidden.
     */
    private ReportStateListener reportStateListener;

    /**
     * Turned on in loadData only for client statements whose user may view branches. It gates
     * creation of branchTotalManager, every call on it, and the refresh distance, and
     * loadCacheData passes it to the branch id lookup.
     */
    private boolean expandBranchEnabled = false;

    /**
     * Created in onDataReady only when expandBranchEnabled is set; each use below is guarded by
     * that same flag, so it is read only after creation in that mode.
     */
    private BranchTotalAdapterManager branchTotalManager;

    /**
     * Views bound by ButterKnife. The totals views are shared: showStatementTotal and
     * showDetailTotal put different figures into tv_totalQty, tv_totalCartons, tv_totalAmt and
     * tv_grossProfit depending on statement type and the owner's box flag.
     */
    @BindView(7397)
    BaseToolbar toolbar;
    @BindView(7828)
    ThousandsTextView tv_grossProfit;
    @BindView(8119)
    ThousandsTextView tv_otherAmt;
    @BindView(8647)
    ThousandsTextView tv_unReceivable_reduce;
    @BindView(7157)
    SlideSwitch slideSwitch;
    @BindView(4333)
    AppDateRangeView dateRangeView;
    @BindView(7469)
    TextView tv_accountType;
    @BindView(6637)
    RelativeLayout rl_accountType;
    @BindView(6929)
    RelativeLayout rl_showDetail;
    @BindView(7671)
    TextView tv_contractAmt;
    @BindView(7672)
    TextView tv_contractAmt_cn;
    @BindView(7727)
    TextView tv_deliveryReceivingAmt;
    @BindView(7728)
    TextView tv_deliveryReceivingAmt_cn;
    @BindView(8184)
    TextView tv_payReceivedAmt;
    @BindView(8185)
    TextView tv_payReceivedAmt_cn;
    @BindView(7705)
    TextView tv_debtDueAmt;
    @BindView(7706)
    TextView tv_debtDueAmt_cn;
    @BindView(5592)
    LinearLayout ll_accountDetail;
    @BindView(5839)
    LinearLayout ll_otherAmt;
    @BindView(6013)
    LinearLayout ll_total_account;
    @BindView(8612)
    ThousandsTextView tv_totalQty;
    @BindView(8155)
    TextView tv_partnerExpensesAmt;
    @BindView(8610)
    ThousandsTextView tv_totalCartons;
    @BindView(8607)
    ThousandsTextView tv_totalAmt;
    @BindView(5481)
    LinearLayout layoutExpandBranch;
    /**
     * qtyFormat keeps up to six decimals and drops trailing zeros, so 12.500 shows as "12.5" and 3
     * as "3". amtFormat always shows two decimals with no grouping, so 1234.5 shows as "1234.50".
     */
    private DecimalFormat qtyFormat = new DecimalFormat("0.######");
    private DecimalFormat amtFormat = new DecimalFormat("0.00");

    /**
     * Set in initPermissions. onChildItemClick refuses every row click when both this and
     * hasOwnViewPermission are false.
     */
    private boolean hasAllViewPermission = false;

    private boolean hasOwnViewPermission = false;

    /**
     * Display flags read from the filter drawer by the statement-type handlers. resetFilters
     * restores their defaults, and the package-private getters below expose their current values.
     */
    private boolean showYardsFlag = false;
    private boolean showBatchFlag = false;
    private boolean showSkuFlag = true;
    private boolean showExpectedOutboundQty;
    @BindString(16178)
    protected String str_total_count_0;
    /**
     * Either "sales" or "delivery". initQueryParams starts it at "sales", changeAccountType
     * switches it, and refreshStatement sets it back to "sales" on sum statements and when the
     * sort mode changes. Detail requests send it as the query type.
     */
    private String accountType;
    /**
     * Holds the custom print template file id as text; empty means none. initPrintTemplate clears
     * it and applyCustomTemplate fills it, and print, share and e-mail build their template path
     * from it.
     */
    String excelTmplFileId = "";
    /**
     * Follows the detail slide switch. onBeforeLoad sends it as showFlag on detail statements, and
     * delivery mode, sum views and resetFilters force it to false.
     */
    private boolean showDetailFlag = false;
    /**
     * Print header and footer templates for statements. With more than one, print, e-mail and
     * share open a picker first; with zero or one they go straight ahead.
     */
    List<PrintHeaderFooterVO> headerFooterList;
    private boolean showClientSkuFlag = true;
    private boolean giftFlag = false;
    /**
     * When true but no template id was found, printing and the share URL are refused with a toast
     * instead of using a custom template.
     */
    boolean customExcelTmplFlag;
    private String clientType;
    /**
     * Deep copy of the color filter item taken in changeAccountType. The next three-argument
     * onFilterChanged copies its sub-item states into the rebuilt list and then clears it, so a
     * colour choice survives the account-type switch.
     */
    private SelectItemModel savedFilterItem;
    /**
     * refreshStatement rebuilds the sort models only when this differs from sumSortMode, and then
     * copies sumSortMode here. Example: after a sum view both are true; picking detail sets
     * sumSortMode false, so the next refresh swaps in detail sort models once and sets this to
     * false.
     */
    private boolean appliedSortMode;
    private boolean sumSortMode;
    /**
     * Mirror of the chosen statement type, used by refreshFilterList to decide whether paid-status
     * and type filters may be added in delivery mode.
     */
    private String statementType;
    /**
     * Price view permission for the current report type; it decides whether the list adapter shows
     * amounts and totals.
     */
    private boolean hasPriceViewPermission;
    private boolean shelfLifeFlag = false;
    /**
     * Client filter supplied through setClientId. initQueryParams copies it into the query, so it
     * must be set before loadData; resetFilters clears both copies.
     */
    Long clientId = null;

    /**
     * Shows or hides the detail panel as the switch opens or closes. The flag changes only when
     * the panel view exists, so showDetailFlag stays in step with what is shown.
     */
    private class SlideSwitchListener implements SlideSwitch.SlideListener {
        @Override
        public void onOpen(SlideSwitch slideSwitch) {
            LinearLayout linearLayout = BaseAccountViewBinding2.this.ll_accountDetail;
            if (linearLayout != null) {
                linearLayout.setVisibility(0);
                BaseAccountViewBinding2.this.showDetailFlag = true;
            }
        }

        @Override
        public void onClose(SlideSwitch slideSwitch) {
            LinearLayout linearLayout = BaseAccountViewBinding2.this.ll_accountDetail;
            if (linearLayout != null) {
                linearLayout.setVisibility(8);
                BaseAccountViewBinding2.this.showDetailFlag = false;
            }
        }
    }

    BaseAccountViewBinding2(Activity activity) {
        super(activity);
    }

    /**
     * Applies an account type to the header and returns the sort models that fit it. "sales"
     * enables the switch, shows the detail row and closes the switch; "delivery" hides the detail
     * panel and locks the switch off. Any other value changes only accountType and returns null,
     * and the caller then keeps its current sort models. In the returned models the first
     * SortCondition argument is false for sales and true for delivery.
     */
    private List<SortModel> switchAccountType(String str) {
        this.accountType = str;
        if (str.equals("sales")) {
            this.slideSwitch.setNo(false);
            if (this.reportType.equals("clientAccount")) {
                this.tv_accountType.setText(this.activity.getResources().getString(R.string.account_by_sales));
            } else {
                this.tv_accountType.setText(this.activity.getResources().getString(R.string.account_by_purchase));
            }
            this.rl_showDetail.setVisibility(0);
            // The switch is only forced closed when it is open; the detail panel and flag then
            // follow through SlideSwitchListener.
            if (this.slideSwitch.isOpen) {
                this.slideSwitch.setState(false);
            }
            return ReportFilterFactory.buildSortModelsWithCondition(this.activity, this.reportType, new SortCondition(false, true, false, false));
        }
        if (!this.accountType.equals("delivery")) {
            return null;
        }
        if (this.reportType.equals("clientAccount")) {
            this.tv_accountType.setText(this.activity.getResources().getString(R.string.account_by_delivery));
        } else {
            this.tv_accountType.setText(this.activity.getResources().getString(R.string.account_by_receive));
        }
        // In delivery mode there is no detail view: the panel is hidden, the switch is closed and
        // locked, and showDetailFlag is false, so onBeforeLoad sends showFlag false.
        this.ll_accountDetail.setVisibility(8);
        this.slideSwitch.setState(false);
        // The report type stored in the tag is what SlideTouchListener reads to pick which "not
        // available" message to show.
        this.slideSwitch.setTag(R.id.tag_first, this.reportType);
        this.slideSwitch.setNo(true);
        this.slideSwitch.setTouchListener(new SlideTouchListener());
        this.showDetailFlag = false;
        return ReportFilterFactory.buildSortModelsWithCondition(this.activity, this.reportType, new SortCondition(true, true, false, false));
    }

    /**
     * Sum statements send neither account type nor detail flag (onBeforeLoad clears both), so the
     * account-type and detail rows are hidden and the detail flag is dropped together with its
     * panel.
     */
    private void showSumStatementViews() {
        this.rl_showDetail.setVisibility(8);
        this.rl_accountType.setVisibility(8);
        LinearLayout linearLayout = this.ll_accountDetail;
        if (linearLayout != null) {
            linearLayout.setVisibility(8);
            this.showDetailFlag = false;
        }
        this.slideSwitch.setState(false);
        this.slideSwitch.setTag(R.id.tag_first, this.reportType);
    }

    /**
     * Shows the two rows again for detail statements. The switch stays closed and the panel stays
     * hidden until the user opens it.
     */
    private void showDetailStatementViews() {
        this.rl_showDetail.setVisibility(0);
        this.rl_accountType.setVisibility(0);
    }

    /**
     * Routes a tapped child row and returns whether the click was consumed. Without any view
     * permission it shows a toast and returns false. Detail statements open the item screen for
     * request code 99, whose successful return reloads through onScanResult. Sum statements read
     * the row from the group's statementSumVOs at the child index and go to batch details, the
     * pay/receive screen or an order screen. Any other case returns true, including a group with
     * no sum rows.
     */
    private boolean onChildItemClick(PageParams pageParams, List<StatementDateVO> list, String str, int i2, int i3) {
        if (!this.hasAllViewPermission && !this.hasOwnViewPermission) {
            ToastUtils.showShortToast(this.activity, "clientAccount".equals(this.reportType) ? this.activity.getString(R.string.str_has_no_view_client) : this.activity.getString(R.string.str_has_no_view_supplier));
            return false;
        }
        // The statement type comes from the query that loaded the list, not from the statementType
        // field, so the route matches the rows on screen.
        if ("detailStatement".equals(((ReportQueryVO) pageParams).getStatementType())) {
            Intent intent = new Intent();
            intent.setClass(this.activity, "clientAccount".equals(this.reportType) ? ClientAccountItemActivity.class : SupplierAccountItemActivity.class);
            intent.putExtras(StatementFilterHelper.buildStatementDetailBundle(this, pageParams, list, str, i2, i3));
            this.activity.startActivityForResult(intent, 99);
        } else if (list.get(i2).getStatementSumVOs() != null && list.get(i2).getStatementSumVOs().size() > 0) {
            ReportOrderVO reportOrderVO = list.get(i2).getStatementSumVOs().get(i3);
            // Batch route: a non-empty batch number together with a non-empty batch list opens the
            // batch screen with those batches and the client name.
            if (!TextUtils.isEmpty(reportOrderVO.getBatchNo()) && reportOrderVO.getBatchs() != null && reportOrderVO.getBatchs().size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("statementSumVOs", (Serializable) reportOrderVO.getBatchs());
                bundle.putString("clientName", reportOrderVO.getClientName());
                Intent intent2 = new Intent();
                intent2.setClass(this.activity, AccountBathDetailActivity.class);
                intent2.putExtras(bundle);
                this.activity.startActivity(intent2);
            } else if ("orderReceivePaymentAmt".equals(reportOrderVO.getBizType()) || "orderPayPaymentAmt".equals(reportOrderVO.getBizType())) {
                Intent intent3 = new Intent();
                intent3.putExtra("objectName", reportOrderVO.getClientName());
                intent3.putExtra("objectId", reportOrderVO.getClientId().toString());
                intent3.putExtra("queryType", "clientAccount".equals(this.reportType) ? "customer" : "vendor");
                if (reportOrderVO.getOrderId() != null) {
                    intent3.putExtra("orderId", reportOrderVO.getOrderId().toString());
                }
                intent3.setClass(this.activity, PayReceiveActivity.class);
                this.activity.startActivity(intent3);
            } else {
                // Any other business type is mapped to its order screen by routeToDetailActivity,
                // which sets the target class on this intent before it starts.
                Intent intent4 = new Intent();
                intent4.putExtra("orderId", String.valueOf(reportOrderVO.getOrderId()));
                StatementFilterHelper.routeToDetailActivity(intent4, this.activity, reportOrderVO.getBizType());
                this.activity.startActivity(intent4);
            }
        }
        return true;
    }

    /**
     * With several header templates the picker starts for request code 66, and onScanResult stores
     * the chosen uniSign and then prints. With zero or one template it prints at once, using the
     * uniSign chosen in initQueryParams.
     */
    @Override
    public void onPrint() {
        if (!ParseUtils.isEmptyList(this.headerFooterList)) {
            if (this.headerFooterList.size() > 1) {
                Intent intent = new Intent();
                intent.setClass(this.activity, StatementPrintModelSelectActivity.class);
                intent.putExtra("activityType", this.reportType);
                this.activity.startActivityForResult(intent, 66);
                return;
            }
            printStatement();
            return;
        }
        printStatement();
    }

    /**
     * The template path is "report/" plus the id when a custom template is on and an id exists,
     * for example "report/42"; otherwise it is plain "report". A custom flag with no id stops with
     * a toast and prints nothing.
     */
    private void printStatement() {
        if (TextUtils.isEmpty(this.excelTmplFileId) && this.customExcelTmplFlag) {
            ToastUtils.showShortToast(this.activity, "模板文件为空，先去商户设置打印信息界面上传对应模板哦!");
        } else {
            CloudPrintHelper2.printReportPdf(this.reportTitle, !TextUtils.isEmpty(this.excelTmplFileId) && this.customExcelTmplFlag ? "report/" + this.excelTmplFileId : "report", this.reportType.equals("clientAccount") ? "CustomerStatement" : "VendorStatement", getPrintFileName(), this.activity, true);
        }
    }

    /**
     * The statement query as the print and image addresses carry it: a clone with the account
     * type, detail flag and client type filled in, encoded for a URL path.
     */
    private String getPrintFileName() {
        ReportQueryVO clone = ((ReportQueryVO) this.pageParams).clone();
        clone.setShowClientSkuFlag(this.showClientSkuFlag);
        return StatementFilterHelper.buildEncodedReportQuery(clone, this.accountType, this.showDetailFlag, this.reportType, this.clientType);
    }

    /** Reloads the statement from the page the list is on. */
    private void refreshList() {
        loadData2();
    }

    /**
     * Builds the same encoded query text as printing, so the mailed statement matches the printed
     * one. The template id goes into the e-mail data, and the query object with the client SKU
     * flag is passed along.
     */
    private void sendStatementEmail() {
        ReportQueryVO clone = ((ReportQueryVO) this.pageParams).clone();
        clone.setShowClientSkuFlag(this.showClientSkuFlag);
        String query = StatementFilterHelper.buildEncodedReportQuery(clone, this.accountType, this.showDetailFlag, this.reportType, this.clientType);
        EmailData emailData = StatementFilterHelper.buildEmailData(this.reportType, this.reportTitle, query, this.excelTmplFileId);
        ReportUtil.sendEmail(this.activity, emailData, clone);
    }

    private void setAccountTypeText(String str) {
        this.tv_accountType.setText(str);
    }

    /**
     * Rebuilds the filter drawer for the current account and statement type. In delivery mode the
     * paid-status and type items are dropped. Each kept item has its default positions reset from
     * its current selection so the redraw keeps the user's choices. In sales mode, or on a sum
     * statement, missing paid-status and type items are inserted after the statementType item.
     * Example: sales mode with [statementType, X] and neither item gives [statementType,
     * paidStatus, type, X].
     */
    private void refreshFilterList() {
        boolean equals = "delivery".equals(this.accountType);
        SelectItemModel orderStatusItem = StatementFilterHelper.findTypeItem(this.slideHelper.getItems());
        SelectItemModel paidStatusItem = StatementFilterHelper.findOrderPaidStatusItem(this.slideHelper.getItems());
        List<SelectItemModel> arrayList = new ArrayList<>();
        for (SelectItemModel selectItemModel : this.slideHelper.getItems()) {
            // Null entries are skipped. In delivery mode an item is kept only when it is neither
            // the paid-status item nor the type item found above, compared by identity.
            if (selectItemModel != null && (!equals || (paidStatusItem != selectItemModel && orderStatusItem != selectItemModel))) {
                selectItemModel.setDefaultPositions(StatementFilterHelper.toCheckedIntArray(selectItemModel.getSelectedMap()));
                arrayList.add(selectItemModel);
                if (selectItemModel.getKey().equals("statementType") && (!equals || "sumStatement".equals(this.statementType)) && paidStatusItem == null) {
                    arrayList.add(StatementFilterHelper.getOrderPaidStatusItem());
                    if (orderStatusItem == null) {
                        arrayList.add(StatementFilterHelper.getTypeItem());
                    }
                }
                // When paid status already exists but type does not, the type item is placed
                // straight after the orderPaidStatus entry instead.
                if (selectItemModel.getKey().equals("orderPaidStatus") && (!equals || "sumStatement".equals(this.statementType)) && orderStatusItem == null) {
                    arrayList.add(StatementFilterHelper.getTypeItem());
                }
            }
        }
        this.slideHelper.showWithItems(equals, arrayList);
    }

    /**
     * A changed range is always written through position 0, as the begin/end pair; confirming the
     * range reloads through refreshStatement. The view type is set after the callback is
     * installed.
     */
    private void initDateRangeView() {
        this.dateRangeView.setOnDateCallBack(new AppDateRangeView.DateRangeCallback() {
            @Override
            public void onDateRangeChanged(String str, String str2) {
                onPositionChanged(0);
            }

            @Override
            public void onDateRangeConfirmed(String str, String str2) {
                BaseAccountViewBinding2.this.refreshStatement();
            }

            @Override
            public void onPositionChanged(int i2) {
                // Position 0 filters by begin and end dates and clears the produce dates; position
                // 1 does the reverse. Any other position leaves the query untouched, so only one
                // pair is ever sent.
                if (i2 == 0) {
                    ((ReportQueryVO) BaseAccountViewBinding2.this.pageParams).setBeginDate(BaseAccountViewBinding2.this.dateRangeView.getStartDate());
                    ((ReportQueryVO) BaseAccountViewBinding2.this.pageParams).setEndDate(BaseAccountViewBinding2.this.dateRangeView.getEndDate());
                    ((ReportQueryVO) BaseAccountViewBinding2.this.pageParams).setProduceBeginDate(null);
                    ((ReportQueryVO) BaseAccountViewBinding2.this.pageParams).setProduceEndDate(null);
                    return;
                }
                if (i2 == 1) {
                    ((ReportQueryVO) BaseAccountViewBinding2.this.pageParams).setProduceBeginDate(BaseAccountViewBinding2.this.dateRangeView.getStartDate());
                    ((ReportQueryVO) BaseAccountViewBinding2.this.pageParams).setProduceEndDate(BaseAccountViewBinding2.this.dateRangeView.getEndDate());
                    ((ReportQueryVO) BaseAccountViewBinding2.this.pageParams).setBeginDate(null);
                    ((ReportQueryVO) BaseAccountViewBinding2.this.pageParams).setEndDate(null);
                }
            }
        });
        this.dateRangeView.setType(this.reportType);
    }

    /**
     * Menus depend on the report type. Clicks are told apart by the icon resource used as the menu
     * id: print, e-mail, the advanced filter search and image share. Every click returns true, so
     * all are reported as handled.
     */
    private void initToolbar() {
        this.toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar baseToolbar) {
                ReportFilterUtils.setupToolbarMenus(BaseAccountViewBinding2.this.reportType, baseToolbar);
                return true;
            }

            @Override
            public boolean onMenuClick(View view, ToolbarMenu toolbarMenu) {
                if (toolbarMenu.getId() == R.mipmap.v26_icon_order_pop_print) {
                    BaseAccountViewBinding2.this.onPrint();
                } else if (toolbarMenu.getId() == R.mipmap.v26_icon_order_send_email) {
                    BaseAccountViewBinding2.this.onEmail();
                } else if (toolbarMenu.getId() == R.mipmap.v26_icon_sale_pop_more_search) {
                    ReportFilterUtils.openFilterSearch(BaseAccountViewBinding2.this.activity, new AppReportMultiFilterDialog.OnFilterConfirmListener() {
                        @Override
                        public void onFilterConfirmed(ReportQueryVO reportQueryVO) {
                            // The dialog returns a whole ReportQueryVO that replaces pageParams.
                            // Anything set on the old query, such as the uniSign and sort list,
                            // survives only if the dialog carried it over.
                            BaseAccountViewBinding2.this.pageParams = reportQueryVO;
                            BaseAccountViewBinding2.this.refreshStatement();
                        }
                    }, BaseAccountViewBinding2.this.reportType, BaseAccountViewBinding2.this.storeHelper, (ReportQueryVO) BaseAccountViewBinding2.this.pageParams);
                } else if (toolbarMenu.getId() == R.mipmap.v26_icon_pop_image_share) {
                    BaseAccountViewBinding2.this.onSharePicture();
                }
                return true;
            }
        });
        this.toolbar.rebuild();
    }

    /**
     * Refreshes four cached dictionaries (customer and vendor classes, product types, creators)
     * for the branch ids in scope and keeps the screen on meanwhile. When a refresh reports true,
     * the session is cleared, sumSortMode is set so the next refresh rebuilds sort models, and the
     * default filters are redrawn if the query and drawer exist.
     */
    private void loadCacheData() {
        MZDataCacheType[] mZDataCacheTypeArr = new MZDataCacheType[4];
        mZDataCacheTypeArr[0] = MZDataCacheType.customer_classify;
        mZDataCacheTypeArr[1] = MZDataCacheType.vendor_classify;
        mZDataCacheTypeArr[2] = MZDataCacheType.prodType;
        mZDataCacheTypeArr[3] = MZDataCacheType.createBy;
        ServiceLocator.getInstance().getService(IMZService.class).setKeepScreenOn(true, this.activity);
        HighRefreshDataCache.getInstance().refreshByIdsWithCallback(false, new DataCache.DataCacheCallback() {
            @Override
            public void onComplete(MZDataCacheType mZDataCacheType, boolean z) {
                if (z) {
                    ServiceLocator.getInstance().getService(IMZService.class).clearSession();
                    BaseAccountViewBinding2 baseAccountViewBinding2 = BaseAccountViewBinding2.this;
                    baseAccountViewBinding2.sumSortMode = true;
                    if (baseAccountViewBinding2.pageParams != null && baseAccountViewBinding2.slideHelper != null) {
                        // The redraw uses the delivery-detail filter set only when the account
                        // type is delivery and the query is on a detail statement.
                        baseAccountViewBinding2.slideHelper.showDefault("delivery".equals(baseAccountViewBinding2.accountType) && "detailStatement".equals(((ReportQueryVO) baseAccountViewBinding2.pageParams).getStatementType()));
                    }
                }
            }
        }, ReportFilterFactory.getBranchIds(this.activity, this.expandBranchEnabled), mZDataCacheTypeArr);
    }

    /**
     * Picks the custom print template for the current statement type from the owner's client or
     * vendor print settings. It first clears the old id so a type switch never keeps a stale
     * template. Detail statements match "clientStatement" or "vendorStatement"; sum statements
     * match the same names with "Sum". A later match overwrites an earlier one.
     */
    private void initPrintTemplate() {
        this.excelTmplFileId = "";
        OwnerALLPrintVO printInfo = PrintDataManager.getInstance().getPrintInfo(this.activity);
        this.customExcelTmplFlag = (this.reportType.equals("clientAccount") ? printInfo.getClientStatement() : printInfo.getVendorStatement()).isCustomExcelTmplFlag();
        for (OwnerPrintCustomVO ownerPrintCustomVO : (this.reportType.equals("clientAccount") ? printInfo.getClientStatement() : printInfo.getVendorStatement()).getOwnerPrintCustomVO()) {
            if ("detailStatement".equals(((ReportQueryVO) this.pageParams).getStatementType())) {
                if (!this.reportType.equals("clientAccount")) {
                    // The supplier branch needs reportType to be exactly "supplierAccount"; any
                    // other non-client type matches no entry and leaves the id empty.
                    if (this.reportType.equals("supplierAccount") && "vendorStatement".equals(ownerPrintCustomVO.getOrderType())) {
                        applyCustomTemplate(ownerPrintCustomVO);
                    }
                } else if ("clientStatement".equals(ownerPrintCustomVO.getOrderType())) {
                    applyCustomTemplate(ownerPrintCustomVO);
                }
            } else if ("sumStatement".equals(((ReportQueryVO) this.pageParams).getStatementType())) {
                if (!this.reportType.equals("clientAccount")) {
                    if (this.reportType.equals("supplierAccount") && "vendorStatementSum".equals(ownerPrintCustomVO.getOrderType())) {
                        applyCustomTemplate(ownerPrintCustomVO);
                    }
                } else if ("clientStatementSum".equals(ownerPrintCustomVO.getOrderType())) {
                    applyCustomTemplate(ownerPrintCustomVO);
                }
            }
        }
    }

    /**
     * A file id of 0 means no uploaded file and leaves the current value alone; otherwise the id
     * becomes text, for example 1057 becomes "1057".
     */
    private void applyCustomTemplate(OwnerPrintCustomVO ownerPrintCustomVO) {
        if (ownerPrintCustomVO.getExcelTmplFileId() != 0L) {
            this.excelTmplFileId = String.valueOf(ownerPrintCustomVO.getExcelTmplFileId());
        }
    }

    /**
     * Sets up the first query: the page-list endpoint, a result type of HttpResult of StatementVO,
     * and a sales-based detail statement. Owners with parallel units query sales quantities. Color
     * and color-number columns are requested only when the owner enables them, and an empty list
     * is not set. The statement header templates are loaded, and the uniSign of the first common
     * one goes into the query.
     */
    private void initQueryParams() {
        this.requestKey = "/report/account/statement/pageList";
        this.resultType = new TypeToken<HttpResult<StatementVO>>() {}.getType();
        this.detailRequestKey = "";
        this.accountType = "sales";
        this.statementType = "detailStatement";
        this.pageParams = new ReportQueryVO();
        if (PrintDataManager.getInstance().getOwnerVO(this.context).getOwnerBizVO().isParallUnitFlag()) {
            ((ReportQueryVO) this.pageParams).setQtyType("salesQty");
        }
        ((ReportQueryVO) this.pageParams).setStatementType(this.statementType);
        List<String> properties = new ArrayList<>();
        if (OwnerVO.getOwnerVO().getOwnerItemVO().isColorFlag()) {
            this.colorFlag = true;
            properties.add("prodColor");
        }
        if (OwnerVO.getOwnerVO().getOwnerItemVO().isContrastColorNoFlag()) {
            this.contrastColorFlag = true;
            properties.add("colorNumber");
        }
        if (!CollectionUtils.isListEmpty(properties)) {
            ((ReportQueryVO) this.pageParams).setShowProperties(properties);
        }
        ((ReportQueryVO) this.pageParams).setClientId(this.clientId);
        this.headerFooterList = PrintUrlBuilder.getPrintParam("clientAccount".equals(this.reportType) ? "clientStatement" : "vendorStatement").getHeaderFooterList();
        if (!ParseUtils.isEmptyList(this.headerFooterList)) {
            // use the first template marked as common
            for (PrintHeaderFooterVO headerFooterVO : this.headerFooterList) {
                if (headerFooterVO.isCommonFlag()) {
                    ((ReportQueryVO) this.pageParams).setUniSign(headerFooterVO.getUniSign());
                    break;
                }
            }
        }
    }

    /**
     * Price permission, sales or purchase by report type, shows or hides the detail row and later
     * sets adapter total visibility. The own and all view permissions are read with the matching
     * sales or purchase keys; onChildItemClick needs at least one of them.
     */
    private void initPermissions() {
        boolean hasSalesPrice = ReportPermissionManager.getInstance().hasViewPermission(this.activity, "biz:prod:view:salesPrice", true);
        boolean hasPurchasePrice = ReportPermissionManager.getInstance().hasViewPermission(this.activity, "biz:prod:view:purchasePrice", true);
        if ("clientAccount".equals(this.reportType)) {
            this.rl_showDetail.setVisibility(hasSalesPrice ? 0 : 8);
            this.hasPriceViewPermission = hasSalesPrice;
        } else {
            this.rl_showDetail.setVisibility(hasPurchasePrice ? 0 : 8);
            this.hasPriceViewPermission = hasPurchasePrice;
        }
        this.hasOwnViewPermission = ReportPermissionManager.getInstance().hasViewPermission(this.activity, "clientAccount".equals(this.reportType) ? "biz:sales:view:own" : "biz:purchase:view:own", true);
        this.hasAllViewPermission = ReportPermissionManager.getInstance().hasViewPermission(this.activity, "clientAccount".equals(this.reportType) ? "biz:sales:view" : "biz:purchase:view", true);
    }

    /**
     * Returns the report title and the custom-print URL used to share the statement as an image. A
     * custom template with no id shows a toast and returns two empty strings. Example for a client
     * statement with template 42: base + "CXF/rs/custom/print/report/42/CustomerStatement/" +
     * encoded query + "?access_token=" + the stored user token.
     */
    @Override
    public String[] getReportFields() {
        String[] strArr = {"", ""};
        if (TextUtils.isEmpty(this.excelTmplFileId) && this.customExcelTmplFlag) {
            ToastUtils.showShortToast(this.activity, "模板文件为空，先去商户设置打印信息界面上传对应模板哦!");
            return strArr;
        }
        strArr[0] = this.reportTitle;
        String str = this.reportType.equals("clientAccount") ? "CustomerStatement" : "VendorStatement";
        strArr[1] = ServerUrls.getBaseUrl() + "CXF/rs/custom/print/" + (!TextUtils.isEmpty(this.excelTmplFileId) && this.customExcelTmplFlag ? "report/" + this.excelTmplFileId + "/" : "report/") + str + "/" + getPrintFileName() + "?access_token=" + PrefUtils.getStoredString(this.activity, "SP_USER_TOKEN");
        return strArr;
    }

    /**
     * Package-private accessors return the live flag and type values, so a reader sees the latest
     * changes made by the filter and statement-type handlers.
     */
    boolean getShowBatchFlag() {
        return this.showBatchFlag;
    }

    boolean getShowClientSkuFlag() {
        return this.showClientSkuFlag;
    }

    boolean getShowDetailFlag() {
        return this.showDetailFlag;
    }

    boolean getShowExpectedOutboundQty() {
        return this.showExpectedOutboundQty;
    }

    boolean getShowSkuFlag() {
        return this.showSkuFlag;
    }

    boolean getShowYardsFlag() {
        return this.showYardsFlag;
    }

    String getAccountType() {
        return this.accountType;
    }

    String getClientType() {
        return this.clientType;
    }

    @Override
    protected void initExtras() {
        // Only installs the statement layout; the bound views and labels are filled later by
        // loadData.
        this.activity.setContentView(R.layout.activity_report_client_supplier_account_table);
    }

    /**
     * Derives the client type ("customer" or "vendor") and the title from the report type, then
     * sets the header labels. A report type that is neither leaves clientType null and the labels
     * as laid out. It must run after initQueryParams, because initPrintTemplate reads the
     * statement type from pageParams.
     */
    private void initViews() {
        if ("clientAccount".equals(this.reportType)) {
            this.clientType = "customer";
            this.reportTitle = this.activity.getResources().getString(R.string.client_account);
        } else if ("supplierAccount".equals(this.reportType)) {
            this.clientType = "vendor";
            this.reportTitle = this.activity.getResources().getString(R.string.supplier_account);
        }
        if ("clientAccount".equals(this.reportType)) {
            this.tv_contractAmt_cn.setText(this.activity.getResources().getString(R.string.contract_amt_name));
            this.tv_accountType.setText(this.activity.getResources().getString(R.string.account_by_sales));
            this.tv_deliveryReceivingAmt_cn.setText(this.activity.getResources().getString(R.string.delivery_this_time));
            this.tv_payReceivedAmt_cn.setText(this.activity.getResources().getString(R.string.account_this_time));
            this.tv_debtDueAmt_cn.setText(this.activity.getResources().getString(R.string.no_account_this_time));
        } else if ("supplierAccount".equals(this.reportType)) {
            this.tv_contractAmt_cn.setText(this.activity.getResources().getString(R.string.contract_amt_name));
            this.tv_accountType.setText(this.activity.getResources().getString(R.string.account_by_purchase));
            this.tv_deliveryReceivingAmt_cn.setText(this.activity.getResources().getString(R.string.receive_this_time));
            this.tv_payReceivedAmt_cn.setText(this.activity.getResources().getString(R.string.payment_this_time));
            this.tv_debtDueAmt_cn.setText(this.activity.getResources().getString(R.string.total_payment_this_time));
        }
        this.slideSwitch.setSlideListener(new SlideSwitchListener());
        TextView textView = this.tv_totalCartons;
        ReportStateListener stateListener = this.reportStateListener;
        // The cartons total starts hidden unless a state listener reports an active filter;
        // showStatementTotal and showDetailTotal show it later as needed.
        textView.setVisibility(stateListener != null && stateListener.isFilterActive() ? 0 : 8);
        initPrintTemplate();
    }

    public boolean isExpandBranchEnabled() {
        return this.expandBranchEnabled;
    }

    /**
     * Runs before each page request and brings pageParams up to date with the drawer and the
     * screen state. Detail statements carry the detail flag and account type, and sum statements
     * clear both. When no sort was chosen, results are sorted by date ascending. Empty lists and
     * empty strings become null, so an empty selection is sent the same way as an absent one.
     */
    @Override
    public void onBeforeLoad() {
        super.onBeforeLoad();
        StatementFilterHelper.applyFilterItemsToQuery(this.pageParams, this.slideHelper.getItems(), this.accountType);
        if ("detailStatement".equals(((ReportQueryVO) this.pageParams).getStatementType())) {
            ((ReportQueryVO) this.pageParams).setShowFlag(this.showDetailFlag);
            ((ReportQueryVO) this.pageParams).setType(this.accountType);
        } else {
            ((ReportQueryVO) this.pageParams).setShowFlag(null);
            ((ReportQueryVO) this.pageParams).setType(null);
        }
        ((ReportQueryVO) this.pageParams).setClientType(this.clientType);
        // requests go out with pageParams itself, so it carries the client SKU flag too
        ((ReportQueryVO) this.pageParams).setShowClientSkuFlag(this.showClientSkuFlag);
        // the sort picked in the sort popup is already on the query (onSortQueryChanged)
        List<QuerySortVO> sortList = ((ReportQueryVO) this.pageParams).getSortList();
        if (sortList == null || sortList.isEmpty()) {
            List<QuerySortVO> arrayList = new ArrayList<>();
            arrayList.add(new QuerySortVO("date", "asc"));
            ((ReportQueryVO) this.pageParams).setSortList(arrayList);
        }
        List<String> clientClassifyIds = ((ReportQueryVO) this.pageParams).getClientClassifyIds();
        if (clientClassifyIds == null || clientClassifyIds.isEmpty()) {
            ((ReportQueryVO) this.pageParams).setClientClassifyIds(null);
        }
        List<String> orderPaidStatuses = ((ReportQueryVO) this.pageParams).getOrderPaidStatuses();
        if (orderPaidStatuses == null || orderPaidStatuses.isEmpty()) {
            ((ReportQueryVO) this.pageParams).setOrderPaidStatuses(null);
        }
        List<String> orderStatuses = ((ReportQueryVO) this.pageParams).getOrderStatuses();
        if (orderStatuses == null || orderStatuses.isEmpty()) {
            ((ReportQueryVO) this.pageParams).setOrderStatuses(null);
        }
        List<String> payWayIds = ((ReportQueryVO) this.pageParams).getPayWayIds();
        if (payWayIds == null || payWayIds.isEmpty()) {
            ((ReportQueryVO) this.pageParams).setPayWayIds(null);
        }
        List<String> prodTypeIds = ((ReportQueryVO) this.pageParams).getProdTypeIds();
        if (prodTypeIds == null || prodTypeIds.isEmpty()) {
            ((ReportQueryVO) this.pageParams).setProdTypeIds(null);
        }
        List<String> prodWHIds = ((ReportQueryVO) this.pageParams).getProdWHIds();
        if (prodWHIds == null || prodWHIds.isEmpty()) {
            ((ReportQueryVO) this.pageParams).setProdWHIds(null);
        }
        if (TextUtils.isEmpty(((ReportQueryVO) this.pageParams).getMobileSearch())) {
            ((ReportQueryVO) this.pageParams).setMobileSearch(null);
        }
        if (TextUtils.isEmpty(((ReportQueryVO) this.pageParams).getUniSign())) {
            ((ReportQueryVO) this.pageParams).setUniSign(null);
        }
    }

    @OnClick(6637)
    public void onClick(View view) {
        // Repeated fast taps on the same view are dropped; only the account-type row opens the
        // popup.
        if (this.clickGuard.isFastClick(view.getId())) {
            return;
        }
        if (view.getId() == R.id.rl_accountType) {
            showAccountTypePopup();
        }
    }

    /**
     * Same flow as printing, but the picker uses request code 98 and onScanResult sends the mail
     * after storing the chosen uniSign.
     */
    @Override
    public void onEmail() {
        if (!ParseUtils.isEmptyList(this.headerFooterList)) {
            if (this.headerFooterList.size() > 1) {
                Intent intent = new Intent();
                intent.setClass(this.activity, StatementPrintModelSelectActivity.class);
                intent.putExtra("activityType", this.reportType);
                this.activity.startActivityForResult(intent, 98);
                return;
            }
            sendStatementEmail();
            return;
        }
        sendStatementEmail();
    }

    /**
     * Clears the drawer-driven query fields, restores the gift default (false for client, null for
     * supplier) and drops the color properties set in initQueryParams. It then redraws the default
     * filters, copies them back into the query and reloads page 0. It reloads without
     * refreshStatement, so the sort models stay until the next refresh, which rebuilds them
     * because sumSortMode is now true.
     */
    @Override
    public void onFilterCancel() {
        this.sumSortMode = true;
        ((ReportQueryVO) this.pageParams).setOrderPaidStatuses(null);
        ((ReportQueryVO) this.pageParams).setOrderStatuses(null);
        ((ReportQueryVO) this.pageParams).setRefundStatuses(null);
        ((ReportQueryVO) this.pageParams).setClientClassifyIds(null);
        ((ReportQueryVO) this.pageParams).setProdWHIds(null);
        ((ReportQueryVO) this.pageParams).setCreateByName(null);
        ((ReportQueryVO) this.pageParams).setOwnByName(null);
        ((ReportQueryVO) this.pageParams).setQtyTypeParallelUnitIds(null);
        ((ReportQueryVO) this.pageParams).setSnFlag(null);
        if (this.reportType.equals("clientAccount")) {
            this.giftFlag = false;
            ((ReportQueryVO) this.pageParams).setGift(Boolean.FALSE);
        } else {
            ((ReportQueryVO) this.pageParams).setGift(null);
        }
        ((ReportQueryVO) this.pageParams).setShowProperties(null);
        this.slideHelper.showDefault("delivery".equals(this.accountType) && "detailStatement".equals(((ReportQueryVO) this.pageParams).getStatementType()));
        StatementFilterHelper.applyFilterItemsToQuery(this.pageParams, this.slideHelper.getItems(), this.accountType);
        this.extendListView.setPageNumber(0);
        loadData2();
    }

    /**
     * With several header templates the picker starts for request code 88, and onScanResult then
     * opens the image; otherwise the image opens at once from the URL built by getReportFields.
     */
    @Override
    public void onSharePicture() {
        if (!ParseUtils.isEmptyList(this.headerFooterList)) {
            if (this.headerFooterList.size() > 1) {
                Intent intent = new Intent();
                intent.setClass(this.activity, StatementPrintModelSelectActivity.class);
                intent.putExtra("activityType", this.reportType);
                this.activity.startActivityForResult(intent, 88);
            } else {
                FileViewNavigator.openImageWithName(this.activity, this.reportType, getReportFields()[1]);
            }
        } else {
            FileViewNavigator.openImageWithName(this.activity, this.reportType, getReportFields()[1]);
        }
    }

    /**
     * Fills the fund line (contract, delivered or received, paid and unpaid) and the
     * partner-expenses note. Contract and delivered amounts arrive as text, and empty text counts
     * as "0.00" before BigDecimal parsing, so contract "1500.5" shows as the currency symbol plus
     * "1500.50". A zero partner amount leaves the note empty and unhighlighted. A null fund shows
     * zeros and hides the note. Thousands formatting and amount colour are applied in every case.
     */
    public void showFundTotal(StatementFundVO statementFundVO) {
        String str;
        if (statementFundVO != null) {
            if (!TextUtils.isEmpty(this.reportType)) {
                if ("clientAccount".equals(this.reportType) || "supplierAccount".equals(this.reportType)) {
                    this.tv_partnerExpensesAmt.setVisibility(0);
                    if (statementFundVO.getPartnerExpensesAmt() == 0.0d) {
                        str = "";
                    } else {
                        str = this.activity.getResources().getString(R.string.other_partner_amt_1) + CurrencyUtils.getCurrencySymbol(this.activity) + this.amtFormat.format(statementFundVO.getPartnerExpensesAmt()) + ")";
                    }
                    this.tv_partnerExpensesAmt.setText(str);
                    if (!TextUtils.isEmpty(str)) {
                        ReportUtil.highlightNumbers(this.tv_partnerExpensesAmt, this.amtFormat.format(statementFundVO.getPartnerExpensesAmt()));
                        ReportUtil.setAmountColor(this.tv_partnerExpensesAmt);
                    }
                }
                this.tv_contractAmt.setText(CurrencyUtils.getCurrencySymbol(this.activity) + this.amtFormat.format(new BigDecimal(!TextUtils.isEmpty(statementFundVO.getContractAmt()) ? statementFundVO.getContractAmt() : "0.00")));
                this.tv_deliveryReceivingAmt.setText(CurrencyUtils.getCurrencySymbol(this.activity) + this.amtFormat.format(new BigDecimal(!TextUtils.isEmpty(statementFundVO.getDeldAmt()) ? statementFundVO.getDeldAmt() : "0.00")));
                this.tv_payReceivedAmt.setText(CurrencyUtils.getCurrencySymbol(this.activity) + this.amtFormat.format(statementFundVO.getPaidAmt()));
                this.tv_debtDueAmt.setText(CurrencyUtils.getCurrencySymbol(this.activity) + this.amtFormat.format(statementFundVO.getUnPaidAmt()));
            }
        } else {
            this.tv_partnerExpensesAmt.setVisibility(8);
            this.tv_contractAmt.setText(CurrencyUtils.getCurrencySymbol(this.activity) + "0.00");
            this.tv_deliveryReceivingAmt.setText(CurrencyUtils.getCurrencySymbol(this.activity) + "0.00");
            this.tv_payReceivedAmt.setText(CurrencyUtils.getCurrencySymbol(this.activity) + "0.00");
            this.tv_debtDueAmt.setText(CurrencyUtils.getCurrencySymbol(this.activity) + "0.00");
            String str2 = this.activity.getResources().getString(R.string.other_partner_amt_1) + CurrencyUtils.getCurrencySymbol(this.activity) + "0.00)";
            this.tv_partnerExpensesAmt.setText(str2);
            ReportUtil.highlightNumbers(this.tv_partnerExpensesAmt, "0.00");
            ReportUtil.setAmountColor(this.tv_partnerExpensesAmt);
        }
        ReportUtil.applyThousands(this.tv_contractAmt);
        ReportUtil.applyThousands(this.tv_deliveryReceivingAmt);
        ReportUtil.applyThousands(this.tv_payReceivedAmt);
        ReportUtil.applyThousands(this.tv_debtDueAmt);
        ReportUtil.setAmountColor(this.tv_contractAmt);
        ReportUtil.setAmountColor(this.tv_deliveryReceivingAmt);
        ReportUtil.setAmountColor(this.tv_payReceivedAmt);
        ReportUtil.setAmountColor(this.tv_debtDueAmt);
    }

    /**
     * Chooses what the totals area shows. A sum statement with isSumTotal (the sumStatementTotal
     * response) shows five lines: accumulated arrears, contract, delivered or received, and the
     * unpaid additions and reductions. Null amounts count as zero, and labels switch between
     * client and vendor wording. A sum statement from the list response shows only the prior
     * unpaid amount. Detail statements hide the sum-only views and use showDetailTotal with
     * totalOwner.
     */
    public void showStatementTotal(boolean isSumTotal, PageParams pageParams, OwnerVO owner, OwnerVO totalOwner, StatementVO statementVO) {
        if ("sumStatement".equals(((ReportQueryVO) pageParams).getStatementType())) {
            if (isSumTotal) {
                ReportUtil.checkSumTotal(statementVO.getSumStatementTotal());
                this.tv_grossProfit.setVisibility(0);
                this.ll_otherAmt.setVisibility(0);
                this.tv_unReceivable_reduce.setVisibility(0);
                this.tv_totalCartons.setVisibility(0);
                this.tv_totalAmt.setVisibility(0);
                BigDecimal zero = new BigDecimal("0.00");
                if (statementVO.getSumStatementTotal() != null) {
                    this.tv_totalQty.setText(this.activity.getResources().getString(R.string.accumulative_arrears_act) + CurrencyUtils.getCurrencySymbol(this.activity) + this.amtFormat.format(BigDecimalUtils.nullToZero(statementVO.getSumStatementTotal().getUnPaidAmtSum())));
                    this.tv_totalAmt.setText(this.activity.getResources().getString(R.string.contract_amt_tip1) + CurrencyUtils.getCurrencySymbol(this.activity) + this.amtFormat.format(BigDecimalUtils.nullToZero(statementVO.getSumStatementTotal().getContractAmt())));
                    // The delivered amount is text: empty text prints "0.00", otherwise it is
                    // parsed and formatted, so "88" shows as "88.00".
                    this.tv_grossProfit.setText(this.activity.getResources().getString("clientAccount".equals(this.reportType) ? R.string.deliveried_1 : R.string.received_cn) + CurrencyUtils.getCurrencySymbol(this.activity) + (!TextUtils.isEmpty(statementVO.getSumStatementTotal().getDeldAmt()) ? this.amtFormat.format(new BigDecimal(statementVO.getSumStatementTotal().getDeldAmt())) : "0.00"));
                    this.tv_otherAmt.setText(this.activity.getResources().getString("clientAccount".equals(this.reportType) ? R.string.unPaidAmt_add : R.string.unPaidAmt_add_vendor) + CurrencyUtils.getCurrencySymbol(this.activity) + this.amtFormat.format(BigDecimalUtils.nullToZero(statementVO.getSumStatementTotal().getUnPaidAmtAdd())));
                    this.tv_unReceivable_reduce.setText(this.activity.getResources().getString("clientAccount".equals(this.reportType) ? R.string.unPaidAmt_reduce : R.string.unPaidAmt_reduce_vendor) + CurrencyUtils.getCurrencySymbol(this.activity) + this.amtFormat.format(BigDecimalUtils.nullToZero(statementVO.getSumStatementTotal().getUnPaidAmtReduce())));
                } else {
                    if (statementVO.getSumStatementTotal() != null && !zero.equals(statementVO.getSumStatementTotal().getUnPaidAmtSum())) {
                        this.tv_totalQty.setText(this.activity.getResources().getString(R.string.accumulative_arrears_act) + CurrencyUtils.getCurrencySymbol(this.activity) + this.amtFormat.format(statementVO.getSumStatementTotal().getUnPaidAmtSum()));
                    } else {
                        this.tv_totalQty.setText(this.activity.getResources().getString(R.string.accumulative_arrears_act) + CurrencyUtils.getCurrencySymbol(this.activity) + "0.00");
                    }
                    this.tv_totalAmt.setText(this.activity.getResources().getString(R.string.contract_amt_tip1) + CurrencyUtils.getCurrencySymbol(this.activity) + "0.00");
                    this.tv_grossProfit.setText(this.activity.getResources().getString("clientAccount".equals(this.reportType) ? R.string.deliveried_1 : R.string.received_cn) + CurrencyUtils.getCurrencySymbol(this.activity) + "0.00");
                    this.tv_otherAmt.setText(this.activity.getResources().getString("clientAccount".equals(this.reportType) ? R.string.unPaidAmt_add : R.string.unPaidAmt_add_vendor) + CurrencyUtils.getCurrencySymbol(this.activity) + "0.00");
                    this.tv_unReceivable_reduce.setText(this.activity.getResources().getString("clientAccount".equals(this.reportType) ? R.string.unPaidAmt_reduce : R.string.unPaidAmt_reduce_vendor) + CurrencyUtils.getCurrencySymbol(this.activity) + "0.00");
                }
                ReportUtil.applyThousands(this.tv_totalQty);
                ReportUtil.applyThousands(this.tv_totalAmt);
                ReportUtil.applyThousands(this.tv_grossProfit);
                ReportUtil.applyThousands(this.tv_otherAmt);
                ReportUtil.applyThousands(this.tv_unReceivable_reduce);
            } else {
                BigDecimal zero = new BigDecimal("0.00");
                // The prior unpaid line uses thousands separators only when the owner's global
                // settings enable that display.
                this.tv_totalCartons.setNeedThousands(OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag());
                // BigDecimal.equals also compares scale, so a zero with another scale takes the
                // first branch, which still formats to "0.00".
                if (!zero.equals(statementVO.getPriorUnPaidAmt())) {
                    this.tv_totalCartons.setText(this.activity.getResources().getString(R.string.prior_unPaidAmt) + CurrencyUtils.getCurrencySymbol(this.activity) + this.amtFormat.format(statementVO.getPriorUnPaidAmt()));
                } else {
                    this.tv_totalCartons.setText(this.activity.getResources().getString(R.string.prior_unPaidAmt) + CurrencyUtils.getCurrencySymbol(this.activity) + "0.00");
                }
                ReportUtil.applyThousands(this.tv_totalCartons);
            }
        } else {
            this.tv_grossProfit.setVisibility(8);
            this.ll_otherAmt.setVisibility(8);
            this.tv_unReceivable_reduce.setVisibility(8);
            showDetailTotal(totalOwner, statementVO.getTotal());
        }
    }

    /**
     * Writes the detail totals: quantity, cartons, amount, and a tax and discount note. Cartons
     * use the default label, or the owner's custom title plus ":" when boxCustFlag is set. The
     * quantity line is built as a ThousandsEntity: the label, the quantity or parallel-unit text,
     * then the piece count in parentheses when the yards flag is on. A null detail shows zeros and
     * hides the note.
     */
    public void showDetailTotal(OwnerVO owner, StatementDetailVO detailVO) {
        TextView cartonsView;
        TextView amtView;
        ThousandsTextView extraView;
        // without the box flag the views shift one slot and the cartons view is hidden
        if (owner != null && owner.getOwnerItemVO().isBoxFlag()) {
            cartonsView = this.tv_totalCartons;
            cartonsView.setVisibility(0);
            amtView = this.tv_totalAmt;
            extraView = this.tv_grossProfit;
        } else {
            amtView = this.tv_totalCartons;
            amtView.setVisibility(0);
            extraView = this.tv_totalAmt;
            cartonsView = this.tv_grossProfit;
            cartonsView.setVisibility(8);
        }
        List<String> zeroList = new ArrayList<>();
        String cartonsLabel = this.activity.getResources().getString(R.string.totalboxsum_tip);
        if (owner.getOwnerItemVO().isBoxCustFlag()) {
            cartonsLabel = owner.getOwnerItemVO().getTittltNameCn() + ":";
        }
        extraView.setMutilNumberFormat(true);
        if (detailVO != null) {
            String displayQty = detailVO.getDisplayQty();
            BigDecimal cartons = detailVO.getCartons();
            BigDecimal rawTotalAmt = detailVO.getRawTotalAmt();
            int pieceQty = detailVO.getPieceQty();
            String cheapText = "";
            // The piece count comes from an int, so its text never has a comma; reformatting it
            // with "0.######" keeps the same digits, for example 7 stays "7".
            String pieceText = "" + pieceQty;
            if (!TextUtils.isEmpty(pieceText) && !pieceText.contains(",")) {
                pieceText = new DecimalFormat("0.######").format(new BigDecimal(pieceText));
            }
            ThousandsEntity entity = new ThousandsEntity();
            entity.add(this.activity.getResources().getString(R.string.totalSum));
            if (detailVO.getParallelMultiUnitDisplayQty() != null) {
                // A main quantity of "0" becomes empty before it is combined with the
                // parallel-unit text, and displayQty then holds the combined text, which the yards
                // check below tests.
                if ("0".equals(displayQty)) {
                    displayQty = "";
                }
                displayQty = ReportUtil.buildParallelUnitQty(this.activity, displayQty, detailVO.getParallelMultiUnitDisplayQty());
                entity.addAll(ReportUtil.getCurrentDisplay().getEntities());
            } else {
                entity.add(displayQty, 1, true);
            }
            if (owner.getOwnerBizVO().isYardsFlag() && !"0".equals(displayQty)) {
                entity.add("(" + pieceText + this.activity.getResources().getString(R.string.pi), 1, true);
            }
            ReportUtil.formatEntity(entity);
            this.tv_totalQty.setThousandText(entity);
            cartonsView.setText(cartonsLabel + this.qtyFormat.format(cartons == null ? BigDecimal.ZERO : cartons));
            amtView.setText(this.activity.getResources().getString(R.string.totalAmt2) + CurrencyUtils.getCurrencySymbol(this.activity) + this.amtFormat.format(rawTotalAmt == null ? BigDecimal.ZERO : rawTotalAmt));
            String taxAmt = this.amtFormat.format(detailVO.getTaxAmt());
            String taxText;
            // Tax and discount parts are added only when they are not "0.00" after two-decimal
            // formatting, for example tax 12.3 gives "12.30". The note view is hidden when both
            // are empty.
            if ("0.00".equals(taxAmt)) {
                taxText = "";
            } else {
                taxText = this.activity.getResources().getString(R.string.tax_part) + CurrencyUtils.getCurrencySymbol(this.activity) + taxAmt + ")";
            }
            String cheapAmt = this.amtFormat.format(detailVO.getCheapAmt());
            if (!"0.00".equals(cheapAmt)) {
                cheapText = this.activity.getResources().getString(R.string.cheap_amt_part) + CurrencyUtils.getCurrencySymbol(this.activity) + cheapAmt + ")";
            }
            String extraText = taxText + cheapText;
            extraView.setText(extraText);
            extraView.setVisibility(TextUtils.isEmpty(extraText) ? 8 : 0);
            if ("0".equals(displayQty) && CollectionUtils.isListEmpty(zeroList)) {
                zeroList.add("0");
            }
            // Highlighting follows the parts present: tax only, discount only, or both numbers
            // together.
            if (!TextUtils.isEmpty(taxText) && TextUtils.isEmpty(cheapText)) {
                ReportUtil.highlightNumbers(extraView, this.amtFormat.format(detailVO.getTaxAmt()));
            } else if (TextUtils.isEmpty(taxText) && !TextUtils.isEmpty(cheapText)) {
                ReportUtil.highlightNumbers(extraView, this.amtFormat.format(detailVO.getCheapAmt()));
            } else if (!TextUtils.isEmpty(taxText) && !TextUtils.isEmpty(cheapText)) {
                ReportUtil.highlightNumbers(extraView, this.amtFormat.format(detailVO.getTaxAmt()), this.amtFormat.format(detailVO.getCheapAmt()));
            }
        } else {
            this.tv_totalQty.setText(this.activity.getResources().getString(R.string.totalSum) + "0");
            cartonsView.setText(cartonsLabel + "0");
            amtView.setText(this.activity.getResources().getString(R.string.totalAmt2) + CurrencyUtils.getCurrencySymbol(this.activity) + "0.00");
            extraView.setFormattedText(this.activity.getResources().getString(R.string.tax_part) + CurrencyUtils.getCurrencySymbol(this.activity) + "0.00(" + this.activity.getResources().getString(R.string.cheap_amt_part) + CurrencyUtils.getCurrencySymbol(this.activity) + "0.00)", "0.00");
            extraView.setVisibility(8);
            ReportUtil.applyThousandsWithPrefix(this.tv_totalQty, this.activity.getResources().getString(R.string.totalSum));
            ReportUtil.highlightNumbers(extraView, "0.00", "0.00");
        }
        ReportUtil.applyThousandsWithPrefix(cartonsView, cartonsLabel);
        ReportUtil.applyThousands(amtView);
    }

    /**
     * Central reload after filter, sort, date and detail-return changes; it starts from page 0.
     * The branch comes from the query's statement type. Sum statements get sum sort models when
     * the mode changed, the search panel, sales account type, a rebuilt filter list and the sum
     * layout. Detail statements hide the search and, when the mode changed, go back to sales with
     * the switch unlocked and sales-based sort models. Both clear the report name.
     */
    public void refreshStatement() {
        if (((ReportQueryVO) this.pageParams).getStatementType() != null && "sumStatement".equals(((ReportQueryVO) this.pageParams).getStatementType())) {
            if (this.appliedSortMode != this.sumSortMode) {
                List<SortModel> buildDefaultStatementSortModels = ReportFilterFactory.buildDefaultStatementSortModels(this.activity, this.reportType, "sumStatement");
                this.dateHelper.getSortModels().clear();
                this.dateHelper.getSortModels().addAll(buildDefaultStatementSortModels);
                this.dateHelper.resetSort();
                this.appliedSortMode = this.sumSortMode;
            }
            this.slideHelper.setDrawerEnabled(true);
            showSearchPanel();
            this.statementType = "sumStatement";
            this.accountType = "sales";
            refreshFilterList();
            showSumStatementViews();
        } else {
            if (this.appliedSortMode != this.sumSortMode) {
                this.accountType = "sales";
                this.slideSwitch.setNo(false);
                if ("clientAccount".equals(this.reportType)) {
                    setAccountTypeText(this.activity.getResources().getString(R.string.account_by_sales));
                } else {
                    setAccountTypeText(this.activity.getResources().getString(R.string.account_by_purchase));
                }
                // accountType was just set to "sales", so the first SortCondition argument is
                // false here and the sales sort models are built.
                List<SortModel> buildSortModelsWithCondition = ReportFilterFactory.buildSortModelsWithCondition(this.activity, this.reportType, new SortCondition("delivery".equals(this.accountType), true, false, false));
                this.dateHelper.getSortModels().clear();
                this.dateHelper.getSortModels().addAll(buildSortModelsWithCondition);
                this.slideHelper.setDrawerEnabled(true);
                this.dateHelper.resetSort();
                this.appliedSortMode = this.sumSortMode;
            }
            hideSearch();
            this.statementType = "detailStatement";
            refreshFilterList();
            showDetailStatementViews();
        }
        ((ReportQueryVO) this.pageParams).setReportName(null);
        this.extendListView.setPageNumber(0);
        loadData2();
    }

    /**
     * Shows the account-type popup centred on the window (17 is Gravity.CENTER) and lowers the
     * window alpha to 0.4 while it is open. Dismissing sets the alpha back to 1.0.
     */
    public void showAccountTypePopup() {
        PopupWindow deliveryDateSelectPopup = new DeliveryDateSelectPopup(this.activity, this.reportType);
        deliveryDateSelectPopup.showAtLocation(this.activity.getWindow().getDecorView(), 17, 0, 0);
        WindowManager.LayoutParams attributes = this.activity.getWindow().getAttributes();
        attributes.alpha = 0.4F;
        this.activity.getWindow().addFlags(2);
        this.activity.getWindow().setAttributes(attributes);
        deliveryDateSelectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = BaseAccountViewBinding2.this.activity.getWindow().getAttributes();
                params.alpha = 1.0F;
                BaseAccountViewBinding2.this.activity.getWindow().addFlags(2);
                BaseAccountViewBinding2.this.activity.getWindow().setAttributes(params);
            }
        });
    }

    /**
     * Switches between sales and delivery and reloads page 0. The colour item is deep-copied first
     * because the filter list is rebuilt, and onFilterChanged restores it. The sort is reset, and
     * the sort models are replaced only when switchAccountType returns some, so an unknown type
     * keeps the old ones. Delivery-status items are then taken out of the query and drawer for the
     * new type.
     */
    public void changeAccountType(String str) {
        this.accountType = str;
        this.savedFilterItem = SerializeUtils.deepCopy(StatementFilterHelper.findColorItem(this.slideHelper.getItems()));
        this.dateHelper.resetSort();
        List<SortModel> sortModels = switchAccountType(str);
        if (sortModels != null) {
            this.dateHelper.getSortModels().clear();
            this.dateHelper.getSortModels().addAll(sortModels);
        }
        StatementFilterHelper.removeDeliveryStatusItems(this.pageParams, str, this.slideHelper.getItems());
        this.extendListView.setPageNumber(0);
        loadData2();
    }

    /**
     * Takes effect only if called before loadData, since initQueryParams copies it into the query
     * then; afterwards the query keeps its old value.
     */
    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    /**
     * After the base handling, restores the colour selection saved by changeAccountType, then
     * hooks the statementType item so picking "detailStatement" or "sumStatement" runs the
     * matching handler. Without a statementType item no hook is installed.
     */
    @Override
    public void onFilterChanged(boolean changed, List<SelectItemModel> list, List<SelectItemModel> list1) {
        super.onFilterChanged(changed, list, list1);
        if (this.savedFilterItem != null) {
            StatementFilterHelper.syncSubItemStates(StatementFilterHelper.findColorItem(list), this.savedFilterItem);
            this.savedFilterItem = null;
        }
        SelectItemModel statementTypeItem = StatementFilterHelper.findStatementTypeItem(list);
        if (statementTypeItem == null) {
            return;
        }
        statementTypeItem.setCallback(new SlideSelectView_N.OnItemSelectListener() {
            @Override
            public void onItemSelected(SelectItemModel item, int position) {
                // Each selected sub-item is checked, and only the two statement keys call a
                // handler; any other key is ignored.
                for (SubSelectItemModel subItem : item.getSelectedSub()) {
                    if (subItem.getKey().equals("detailStatement")) {
                        BaseAccountViewBinding2.this.onDetailStatementSelected();
                        continue;
                    }
                    if (subItem.getKey().equals("sumStatement")) {
                        BaseAccountViewBinding2.this.onSumStatementSelected();
                    }
                }
            }
        });
    }

    /**
     * Restores the query and flags to their first-load defaults after the base reset. The client
     * filter is cleared in both places, SKU flags turn on, detail and yards flags turn off, and
     * gift goes back to false for client or null for supplier. statementType is read back from the
     * reset query so the field and the query agree. Parallel-unit owners again query sales
     * quantities.
     */
    @Override
    protected void resetFilters() {
        super.resetFilters();
        this.clientId = null;
        ((ReportQueryVO) this.pageParams).setClientId(null);
        StatementFilterHelper.resetReportQuery(this.pageParams);
        this.showYardsFlag = false;
        this.showExpectedOutboundQty = false;
        this.sumSortMode = true;
        this.showClientSkuFlag = true;
        this.showSkuFlag = true;
        ((ReportQueryVO) this.pageParams).setShowSkuFlag(true);
        if (this.reportType.equals("clientAccount")) {
            this.giftFlag = false;
            ((ReportQueryVO) this.pageParams).setGift(false);
        } else {
            ((ReportQueryVO) this.pageParams).setGift(null);
        }
        if (PrintDataManager.getInstance().getOwnerVO(this.context).getOwnerBizVO().isParallUnitFlag()) {
            ((ReportQueryVO) this.pageParams).setQtyType("salesQty");
        } else {
            ((ReportQueryVO) this.pageParams).setQtyType(null);
        }
        LinearLayout linearLayout = this.ll_accountDetail;
        if (linearLayout != null) {
            linearLayout.setVisibility(8);
            this.showDetailFlag = false;
        }
        this.slideSwitch.setState(false);
        this.statementType = ((ReportQueryVO) this.pageParams).getStatementType();
        this.dateRangeView.setType(this.reportType);
        this.slideHelper.showDefault("delivery".equals(this.accountType) && "detailStatement".equals(((ReportQueryVO) this.pageParams).getStatementType()));
    }

    /**
     * Returns a query object for the current page, page size, detail flag and client SKU flag,
     * built from pageParams by its clone method.
     */
    public ReportQueryVO buildQueryParams() {
        ReportQueryVO clone = ((ReportQueryVO) this.pageParams).clone();
        clone.setShowFlag(this.showDetailFlag);
        clone.setPageNum(this.extendListView.getPageNumber());
        clone.setPageSize(this.extendListView.getPageSize());
        clone.setShowClientSkuFlag(this.showClientSkuFlag);
        return clone;
    }

    /**
     * Records the URL as the current tag before matching. Both statement endpoints match, so both
     * the list and the sum-total responses come back to this binding.
     */
    @Override
    protected boolean matchesSearch(String url) {
        this.tagKey = url;
        return url.contains("/report/account/statement/sumStatementTotal") || url.contains("/report/account/statement/pageList");
    }

    /**
     * Copies the drawer into the query and reads the inventory, client SKU and yards flags from
     * it. Client type follows the report type, and any type without "clientAccount" counts as
     * vendor. The date view offers the shelf-life option only on detail statements for owners with
     * shelf life. The reload starts before initPrintTemplate, which picks the template for the
     * statement type just chosen.
     */
    @Override
    public void onFilterChanged() {
        StatementFilterHelper.applyFilterItemsToQuery(this.pageParams, this.slideHelper.getItems(), this.accountType);
        this.showExpectedOutboundQty = StatementFilterHelper.isInventoryFlagChecked(this.slideHelper.getItems());
        this.showClientSkuFlag = StatementFilterHelper.isClientSkuChecked(this.slideHelper.getItems());
        ((ReportQueryVO) this.pageParams).setShowExpectedOutboundQty(this.showExpectedOutboundQty);
        this.showYardsFlag = StatementFilterHelper.applyShowYardsFlag(this.ownerVO, this.pageParams, this.slideHelper.getItems());
        if (!TextUtils.isEmpty(this.reportType)) {
            if (this.reportType.contains("clientAccount")) {
                ((ReportQueryVO) this.pageParams).setClientType("customer");
            } else {
                ((ReportQueryVO) this.pageParams).setClientType("vendor");
            }
        }
        this.shelfLifeFlag = "detailStatement".equals(((ReportQueryVO) this.pageParams).getStatementType()) && OwnerVO.getOwnerVO().getOwnerBizVO().isShelfLifeFlag();
        this.dateRangeView.applyTypeWithFlag(this.reportType, this.shelfLifeFlag);
        refreshStatement();
        initPrintTemplate();
    }

    @Override
    protected void handleResult(HttpResult result) {
        // Blanks repeated dates so each date shows only once. Example: dates A, A, B, empty, B
        // become A, empty, B, empty, empty, because an empty date neither matches nor replaces the
        // last date seen. The rows are changed in dataList itself, which the adapter shares.
        super.handleResult(result);
        this.ll_total_account.setVisibility(0);
        // show each date only on the first row of its group
        String lastDate = "";
        for (StatementDateVO dateVO : this.dataList) {
            if (TextUtils.isEmpty(lastDate)) {
                lastDate = dateVO.getDate();
                continue;
            }
            if (lastDate.equals(dateVO.getDate())) {
                dateVO.setDate("");
                continue;
            }
            if (!TextUtils.isEmpty(dateVO.getDate())) {
                lastDate = dateVO.getDate();
            }
        }
        // Groups are expanded after every result so rows show without tapping.
        this.extendListView.expandAllGroups();
    }

    @Override
    public void onSortQueryChanged(List<QuerySortVO> sortList) {
        // A cleared sort falls back to date ascending, the same default onBeforeLoad uses, then
        // the statement reloads from page 0.
        if (sortList == null || sortList.isEmpty()) {
            sortList = new ArrayList<>();
            sortList.add(new QuerySortVO("date", "asc"));
        }
        ((ReportQueryVO) this.pageParams).setSortList(sortList);
        refreshStatement();
    }

    @Override
    public void onScanResult(int requestCode, int resultCode, Intent data) {
        super.onScanResult(requestCode, resultCode, data);
        // Acts only on RESULT_OK (-1) and not on request 666. A returned uniSign is stored before
        // the dispatch, so print (66), image share (88) and e-mail (98) use the template just
        // chosen; 99, the return from the item screen, reloads the statement.
        if (resultCode == -1 && requestCode != 666) {
            if (data != null) {
                String uniSign = (String) data.getSerializableExtra("uniSign");
                LogUtils.logTaggedEvent("tag__uniSign = ", uniSign);
                ((ReportQueryVO) this.pageParams).setUniSign(uniSign);
            }
            if (requestCode == 66) {
                printStatement();
            } else if (requestCode == 88) {
                FileViewNavigator.openImageWithName(this.activity, this.reportType, getReportFields()[1]);
            } else if (requestCode == 98) {
                sendStatementEmail();
            } else if (requestCode == 99) {
                refreshStatement();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always returns to the first page, whatever page was loaded.
        this.extendListView.setPageNumber(0);
        refreshList();
    }

    /**
     * Only sum statements have a sum-total request, and it goes out only while on the first page.
     * Page number and size are zeroed on the copy, and it is posted with the same result type and
     * page tag. The response comes back through shouldIntercept.
     */
    public void requestSumTotal() {
        if (((ReportQueryVO) this.pageParams).getStatementType().equals("detailStatement")) {
            return;
        }
        if (this.pageParams.getPageNum() == 0) {
            PageParams params = ((ReportQueryVO) this.pageParams).clone();
            params.setPageNum(0);
            params.setPageSize(0);
            this.requestManager.post("/report/account/statement/sumStatementTotal", GsonUtils.toJson2(params), this.resultType, this.pageTag);
        }
    }

    @Override
    protected void onDataReceived(StatementVO statementVO) {
        // Totals are drawn only from first-page responses; later pages only add rows.
        if (this.pageParams.getPageNum() != 0) {
            return;
        }
        showStatementTotal(false, this.pageParams, this.ownerVO, this.ownerVO, statementVO);
        showFundTotal(statementVO.getTotalFundVO());
        this.ll_total_account.setVisibility(0);
        if (this.expandBranchEnabled) {
            // Branch totals are bound only in branch mode; the second argument is true for sum
            // statements.
            this.branchTotalManager.bindClientAccount(false, "sumStatement".equals(((ReportQueryVO) this.pageParams).getStatementType()), this.ownerVO, statementVO);
        }
    }

    /**
     * On the first page, a sumStatementTotal response is drawn as the full totals and reported as
     * handled. Any other response triggers the sum-total request and returns false so the base
     * class goes on with it. Later pages are never intercepted.
     */
    @Override
    protected boolean shouldIntercept(String url, StatementVO statementVO) {
        if (this.pageParams.getPageNum() != 0) {
            return false;
        }
        if (url.contains("/report/account/statement/sumStatementTotal")) {
            showStatementTotal(true, this.pageParams, this.ownerVO, this.ownerVO, statementVO);
            showFundTotal(statementVO.getTotalFundVO());
            this.ll_total_account.setVisibility(0);
            if (this.expandBranchEnabled) {
                this.branchTotalManager.bindClientAccount(true, "sumStatement".equals(((ReportQueryVO) this.pageParams).getStatementType()), this.ownerVO, statementVO);
            }
            return true;
        }
        requestSumTotal();
        return false;
    }

    @Override
    protected void onEmptyList() {
        // An empty result shows zero funds, hides the totals area and, in branch mode, binds an
        // empty StatementVO so branch totals drop to zero as well.
        showFundTotal(null);
        this.ll_total_account.setVisibility(8);
        if (this.expandBranchEnabled) {
            this.branchTotalManager.bindClientAccount(true, "sumStatement".equals(((ReportQueryVO) this.pageParams).getStatementType()), this.ownerVO, new StatementVO());
        }
    }

    /**
     * Order matters: the query must exist before initViews, which reads its statement type for the
     * template. Branch mode must be known before loadCacheData uses it for branch ids. Toolbar,
     * date range and refresh distance are set up after the base load starts.
     */
    @Override
    public void loadData() {
        initQueryParams();
        initPermissions();
        initViews();
        if ("clientAccount".equals(this.reportType) && ReportFilterFactory.hasBranchViewPermission(this.reportType, this.context)) {
            this.expandBranchEnabled = true;
            this.layoutExpandBranch.setVisibility(0);
        }
        loadCacheData();
        super.loadData();
        initToolbar();
        initDateRangeView();
        adjustRefreshDistance(this.expandBranchEnabled);
    }

    /**
     * Prepares the drawer for detail statements. Missing detail-only items are added: yards,
     * colour, gift for client reports, parallel unit and serial number. The flags are then read
     * from the drawer, yards and SKU flags go into the query, and sumSortMode is cleared so the
     * next refreshStatement swaps to detail sort models. It ends by rebuilding the filter list.
     */
    public void onDetailStatementSelected() {
        this.statementType = "detailStatement";
        this.sumSortMode = false;
        if (StatementFilterHelper.findShowYardsItem(this.slideHelper.getItems()) == null) {
            this.slideHelper.getItems().add(StatementFilterHelper.getShowYardsItem());
        }
        if (StatementFilterHelper.findColorItem(this.slideHelper.getItems()) == null) {
            this.slideHelper.getItems().add(StatementFilterHelper.getColorItem());
        }
        boolean yards = this.showYardsFlag = StatementFilterHelper.hasShowYardsFlagChecked(this.slideHelper.getItems());
        ((ReportQueryVO) this.pageParams).setShowYardsFlag(yards);
        ((ReportQueryVO) this.pageParams).setShowExpectedOutboundQty(this.showExpectedOutboundQty);
        SelectItemModel giftItem = StatementFilterHelper.findGiftItem(this.slideHelper.getItems());
        if ("clientAccount".equals(this.reportType)) {
            if (giftItem == null) {
                this.slideHelper.getItems().add(StatementFilterHelper.getGiftItem());
            }
            this.giftFlag = StatementFilterHelper.hasGiftChecked(this.slideHelper.getItems());
        }
        if (StatementFilterHelper.findParallUnitItem(this.slideHelper.getItems()) == null) {
            this.slideHelper.getItems().add(StatementFilterHelper.getParallUnitItem());
        }
        if (StatementFilterHelper.findSnItem(this.slideHelper.getItems()) == null) {
            this.slideHelper.getItems().add(StatementFilterHelper.getSnItem());
        }
        this.showBatchFlag = StatementFilterHelper.hasSnChecked(this.slideHelper.getItems());
        this.showSkuFlag = StatementFilterHelper.hasSkuFlagChecked(this.slideHelper.getItems());
        this.showClientSkuFlag = StatementFilterHelper.isClientSkuChecked(this.slideHelper.getItems());
        this.showExpectedOutboundQty = StatementFilterHelper.isInventoryFlagChecked(this.slideHelper.getItems());
        ((ReportQueryVO) this.pageParams).setShowSkuFlag(this.showSkuFlag);
        refreshFilterList();
    }

    /**
     * Prepares for sum statements: gift falls back to its default, the parallel-unit and serial
     * filters are cleared, the batch flag is dropped, the special drawer items are extracted, and
     * the filter list is rebuilt.
     */
    public void onSumStatementSelected() {
        this.statementType = "sumStatement";
        this.sumSortMode = true;
        if (this.reportType.equals("clientAccount")) {
            this.giftFlag = false;
            ((ReportQueryVO) this.pageParams).setGift(false);
        } else {
            ((ReportQueryVO) this.pageParams).setGift(null);
        }
        ((ReportQueryVO) this.pageParams).setQtyTypeParallelUnitIds(null);
        ((ReportQueryVO) this.pageParams).setSnFlag(null);
        this.showBatchFlag = false;
        StatementFilterHelper.extractSpecialItems(this.slideHelper.getItems());
        refreshFilterList();
    }

    @Override
    protected void onDataReady() {
        if (this.expandBranchEnabled) {
            // The branch manager is given the live query object and the branch layout, so it works
            // from the same query as the list.
            this.branchTotalManager = BranchTotalAdapterManager.create(this.activity, this.layoutExpandBranch, (ReportQueryVO) this.pageParams);
        }
    }

    @Override
    protected void onListReady() {
        super.onListReady();
        // The adapter is built over dataList, so the date blanking in handleResult shows directly.
        // Totals inside rows show only with price permission, and child clicks go to
        // onChildItemClick, which returns false when the user may not open details.
        StatementExpandableAdapter adapter = new StatementExpandableAdapter(this.activity, this.dataList, this.ownerVO, this.reportType);
        adapter.setTotalVisible(this.hasPriceViewPermission);
        this.extendListView.setAdapter(adapter);
        ((ExpandableListView) this.lv_data).setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                BaseAccountViewBinding2 binding = BaseAccountViewBinding2.this;
                return binding.onChildItemClick(binding.pageParams, binding.dataList, binding.scanCode, groupPosition, childPosition);
            }
        });
    }

    /**
     * Opens the full-screen report with the query and a "begin ~ end" date label, or an empty
     * label when neither date is set. Before opening, the gift filter is synced from giftFlag for
     * client reports and cleared for suppliers.
     */
    @Override
    public void onTitleClick() {
        PageParams params = this.pageParams;
        String beginDate;
        String endDate;
        if (params instanceof ReportQueryVO) {
            beginDate = ((ReportQueryVO) params).getBeginDate();
            endDate = ((ReportQueryVO) this.pageParams).getEndDate();
            if (this.reportType.equals("clientAccount")) {
                ((ReportQueryVO) this.pageParams).setGift(this.giftFlag);
            } else {
                ((ReportQueryVO) this.pageParams).setGift(null);
            }
        } else {
            beginDate = "";
            endDate = "";
        }
        String dateRange = !TextUtils.isEmpty(beginDate) || !TextUtils.isEmpty(endDate) ? String.format("%1$s ~ %2$s", beginDate, endDate) : "";
        ReportUtil.openFullScreenReport(this.activity, this.reportType, dateRange, null, this.pageParams);
    }

    /**
     * Installed only in delivery mode, while the switch is locked. Touching it shows the client or
     * supplier "not available" message chosen by the report type in the tag. In sales mode neither
     * message is shown.
     */
    private class SlideTouchListener implements SlideSwitch.TouchListener {
        private SlideTouchListener() {
        }

        @Override
        public void onTouch(View view) {
            int tagFirst = R.id.tag_first;
            if (view.getTag(tagFirst).equals("clientAccount") && !BaseAccountViewBinding2.this.accountType.equals("sales")) {
                ToastUtils.showShortToast(BaseAccountViewBinding2.this.activity, BaseAccountViewBinding2.this.activity.getResources().getString(R.string.account_by_delivery_is_no));
            } else if (view.getTag(tagFirst).equals("supplierAccount") && !BaseAccountViewBinding2.this.accountType.equals("sales")) {
                ToastUtils.showShortToast(BaseAccountViewBinding2.this.activity, BaseAccountViewBinding2.this.activity.getResources().getString(R.string.account_by_receive_is_no));
            }
        }
    }
}
