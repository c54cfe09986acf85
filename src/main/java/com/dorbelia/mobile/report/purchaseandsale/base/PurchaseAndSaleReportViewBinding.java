/*
 * Drives the purchase, sale and inventory report screen: it sets the layout, decides whether money
 * figures may be shown, builds the query object and server keys, and wires the list, date view,
 * toolbar and filters. Every query edit goes into the shared pageParams, which is cast to
 * ReportQueryVO or PurchaseAndSaleQueryVO as needed, and is followed by reloadFromFirstPage. The
 * totals panel always shows a placeholder set first; handleResult replaces it with real sums when
 * the sumAmt response arrives. Money rows appear only when viewPermission is true, so
 * initViewPermission must run before any totals are built.
 */
package com.dorbelia.mobile.report.purchaseandsale.base;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.activity.ProductPhotoActivity;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.data.ProductSalesReportAdapter;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.data2.PSIReportVO;
import com.dorbelia.mobile.bean.data2.ReportParallelMultiUnitVO;
import com.dorbelia.mobile.bean.order2.TotalInfoBean;
import com.dorbelia.mobile.order.IdsCallback;
import com.dorbelia.mobile.order.TotalInfoPresenter;
import com.zalvania.base.permission.manager.ReportPermissionManager;
import com.dorbelia.mobile.report.base2.BaseReportViewBinding;
import com.dorbelia.mobile.report.filter.ReportFilterUtils;
import com.dorbelia.mobile.report.purchaseandsale.detail.PurchaseAndSaleDetailActivity_N;
import com.dorbelia.mobile.report.purchaseandsale.detail.PurchaseSaleDetailBuilder;
import com.dorbelia.mobile.report.util2.BranchTotalAdapterManager;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.net.ServerUrls;
import com.dorbelia.mobile.utility.ReportFilterFactory;
import com.dorbelia.mobile.utility.print.CloudPrintHelper2;
import com.dorbelia.mobile.widget.dialog.AppReportMultiFilterDialog;
import com.dorbelia.mobile.widget.view.AppDateView;
import com.dorbelia.mzcommon.cache.DataCache;
import com.dorbelia.mzcommon.cache.HighRefreshDataCache;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.bean.ReportQueryVO;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SortCondition;
import com.zalvania.base.bean.SortModel;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.entity.ThousandsEntity;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.permission.manager.RoleManager;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.view.slideview.SlideSelectView_N;
import com.zalvania.base.view.slideview.SlideSquareView_N;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements IdsCallback so the list adapter, which gets this object as its listener, can hand
 * back product ids to open in the photo screen.
 */
public class PurchaseAndSaleReportViewBinding extends BaseReportViewBinding<PSIReportVO> implements IdsCallback {
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.dateView)
    AppDateView dateView;

    private ProductSalesReportAdapter adapter;
    /**
     * Set by initViewPermission; hides every money row in the totals panel and is passed on to the
     * detail screen.
     */
    private boolean viewPermission;

    /**
     * Filled by initReportParams with the user's common warehouse id when not all warehouses may
     * be shown; resetFilters puts this list back into the query.
     */
    List<String> prodWarehouseIds = new ArrayList<>();

    /**
     * Guards both creating branchExpander and every later use of it, so the two always go
     * together.
     */
    private boolean showBranchTotal = false;

    private BranchTotalAdapterManager branchExpander;

    @BindView(R.id.layout_expand_branch)
    LinearLayout layoutExpandBranch;

    /**
     * These initializers run after the base constructor returns, so they rely on the activity the
     * base holds by then; they are shared labels for the placeholder and real totals.
     */
    String initStockLabel = activity.getResources().getString(R.string.init_stock2);
    String inQtyLabel = activity.getResources().getString(R.string.in_qty);
    String processOutLabel = activity.getResources().getString(R.string.text_process_out_label);
    String invQtyEndLabel = activity.getResources().getString(R.string.inv_qty_end);
    String initStockTotalPriceLabel = activity.getResources().getString(R.string.init_stock_total_price);
    String inMoneyLabel = activity.getResources().getString(R.string.in_money);
    String saleSumLabel = activity.getResources().getString(R.string.sale_sum);
    String saleMoneyLabel = activity.getResources().getString(R.string.sale_money);
    String saleCostLabel = activity.getResources().getString(R.string.sale_cost);
    String saleGrossProfitLabel = activity.getResources().getString(R.string.sale_gross_profit);
    String inventoryVolumeLabel = activity.getResources().getString(R.string.volume_of_inventory);
    String inventoryLossQtyLabel = activity.getResources().getString(R.string.quantity_of_inventory_losses);
    String lossAmountLabel = activity.getResources().getString(R.string.loss_amount);
    String endStockTotalPriceLabel = activity.getResources().getString(R.string.end_stock_total_price);

    /**
     * Read from the owner's biz settings in initReportParams; when true, buildTotalInfo appends a
     * bracketed piece count after nonzero quantities.
     */
    boolean yardsFlag;

    PurchaseAndSaleReportViewBinding(Activity activity) {
        super(activity);
    }

    @Override
    protected void initExtras() {
        // The @BindView fields below refer to ids in this layout, so it has to be set here before
        // they are used.
        activity.setContentView(R.layout.activity_report_purchase_sales_table);
    }

    /**
     * Order matters: the permission flag must be known before initReportParams builds the
     * placeholder totals, and the report fields must be set before super.loadData runs.
     */
    @Override
    public void loadData() {
        initViewPermission();
        initReportParams();
        super.loadData();
        setupToolbar();
        bindDateView();
        adjustRefreshDistance(showBranchTotal);
    }

    private void initListAdapter() {
        // The adapter takes the colour flags as they stand now, which initReportParams has already
        // set; later changes reach it only through setFlags.
        adapter = new ProductSalesReportAdapter(activity, ownerVO, dataList, colorFlag, contrastColorFlag);
        adapter.setListener(this);
        extendListView.setAdapter(adapter);
        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Drops repeated taps on the same view that come too quickly, so the detail screen
                // does not open twice.
                if (clickGuard.isFastClick(view.getId())) {
                    return;
                }

                // The tapped row goes through TransferStore instead of the intent; the detail
                // screen has to read it from there.
                TransferStore.getInstance(true).putData(dataList.get(i));

                Intent intent = new Intent(activity, PurchaseAndSaleDetailActivity_N.class);
                // True only for the exact string dayDate; monthDate gives false.
                intent.putExtra("isDayType", ((ReportQueryVO) pageParams).getDateType().equals("dayDate"));
                intent.putExtra("date", ((PurchaseAndSaleQueryVO) pageParams).getDate());
                intent.putExtra("viewPermission", viewPermission);

                // The colour flags are passed only when the contrast colour number setting is on;
                // otherwise the detail screen gets no value for them.
                if (OwnerVO.getOwnerVO().getOwnerItemVO().isContrastColorNoFlag()) {
                    intent.putExtra("selectColorFlag", colorFlag);
                    intent.putExtra("selectColorNumFlag", contrastColorFlag);
                }

                activity.startActivity(intent);
            }
        });
    }

    @Override
    protected void onListReady() {
        initListAdapter();
        // Created only after the list exists; onDataReady and handleResult use branchExpander
        // under the same flag.
        if (showBranchTotal) {
            branchExpander = BranchTotalAdapterManager.create(activity, layoutExpandBranch, (ReportQueryVO) pageParams);
        }
    }

    @Override
    protected void onExtraInit() {
        // A new presenter is made on each call so it picks up the current contents of
        // totalInfoList; callers refill that list first and then call this.
        if (needSubmit) {
            totalInfoPresenter = TotalInfoPresenter.create(total_info, reportType, totalInfoList);
        }
    }

    private void loadCacheThenRefresh() {
        // Only the product type cache is refreshed, limited to the branch ids from
        // ReportFilterFactory.
        final MZDataCacheType[] allType = new MZDataCacheType[]{MZDataCacheType.prodType};
        // Keeps the screen on while the refresh runs.
        ServiceLocator.getInstance().getService(IMZService.class).setKeepScreenOn(true, activity);
        HighRefreshDataCache.getInstance().refreshByIdsWithCallback(false, new DataCache.DataCacheCallback() {
            @Override
            public void onComplete(MZDataCacheType cacheType, boolean fromCache) {
                // Only a completion reported as fromCache clears the session and resets the slide
                // filters; any other completion does nothing.
                if (!fromCache) return;
                ServiceLocator.getInstance().getService(IMZService.class).clearSession();
                if (slideHelper != null) {
                    slideHelper.showDefault(false);
                }
            }
        }, ReportFilterFactory.getBranchIds(activity, showBranchTotal), allType);
    }

    @Override
    protected void onDataReady() {
        // Old sums are put back to "--" on each page load, so stale totals are not shown while the
        // sumAmt request is pending.
        fillPlaceholderTotals(totalInfoList);

        onExtraInit();

        if (showBranchTotal) {
            // The branch rows are cleared with an empty list here; real branch totals come later
            // in handleResult.
            branchExpander.bindPsi(this, new ArrayList<>());
        }
    }

    /**
     * Rebuilds the list in place, so holders of the same list instance see the change. It gives 7
     * rows without money permission and 14 with it, in the same order fillTotalInfo uses. Each
     * value is "--" with no unit data, so buildTotalInfo shows it as a single thousands entry.
     */
    private void fillPlaceholderTotals(List<TotalInfoBean> data) {
        data.clear();
        data.add(buildTotalInfo("invQtyBegin",
                initStockLabel, "--", null, null, null));
        data.add(buildTotalInfo("invInQty",
                inQtyLabel, "--", null, null, null));
        data.add(buildTotalInfo("invOutQty",
                processOutLabel, "--", null, null, null));
        data.add(buildTotalInfo("invQtyEnd",
                invQtyEndLabel, "--", null, null, null));
        if (viewPermission) {
            data.add(buildTotalInfo("invTotalPriceBegin",
                    initStockTotalPriceLabel, "--", null, null, null));
            data.add(buildTotalInfo("invInAmt",
                    inMoneyLabel, "--", null, null, null));
        }
        data.add(buildTotalInfo("salesQty",
                saleSumLabel, "--", null, null, null));
        if (viewPermission) {
            data.add(buildTotalInfo("salesAmt",
                    saleMoneyLabel, "--", null, null, null));
            data.add(buildTotalInfo("salesCost_",
                    saleCostLabel, "--", null, null, null));
            data.add(buildTotalInfo("salesProfits",
                    saleGrossProfitLabel, "--", null, null, null));
        }
        data.add(buildTotalInfo("profitsQty",
                inventoryVolumeLabel, "--", null, null, null));
        data.add(buildTotalInfo("lossQty",
                inventoryLossQtyLabel, "--", null, null, null));
        if (viewPermission) {
            data.add(buildTotalInfo("lossAmt",
                    lossAmountLabel, "--", null, null, null));
            data.add(buildTotalInfo("invTotalPriceEnd",
                    endStockTotalPriceLabel, "--", null, null, null));
        }
    }

    private boolean initViewPermission() {
        // For this role the average-price permission decides alone, except on the main branch,
        // where all four money permissions are also needed. Example: main branch with avePrice but
        // no purchasereturn amount permission gives false; the same user off the main branch gives
        // true. Any other role sees money.
        if (RoleManager.getInstance().isCangGuanType()) {
            boolean hasOutAmtPermission, hasInAmtPermission;
            hasOutAmtPermission = ReportPermissionManager.getInstance()
                    .hasViewPermission(activity, "biz:salesdelivery:money", true)
                    && ReportPermissionManager.getInstance()
                    .hasViewPermission(activity, "biz:purchasedelivery:money", true);

            hasInAmtPermission = ReportPermissionManager.getInstance()
                    .hasViewPermission(activity, "biz:salesreturn:view:amt", true)
                    && ReportPermissionManager.getInstance()
                    .hasViewPermission(activity, "biz:purchasereturn:view:amt", true);

            viewPermission = ReportPermissionManager.getInstance()
                    .hasViewPermission(activity, "biz:inventory:view:avePrice", true);

            // The two-part checks above change the result only in this branch.
            if (PrintDataManager.getInstance().isMainBranch()) {
                viewPermission = hasOutAmtPermission && hasInAmtPermission && viewPermission;
            }
        } else {
            viewPermission = true;
        }
        return viewPermission;
    }

    private void initReportParams() {
        // The totals panel is shown from the start so the placeholders are visible before any data
        // arrives.
        total_info.setVisibility(View.VISIBLE);
        reportType = "PurchaseAndSaleReport";
        reportTitle = activity.getResources().getString(R.string.report_purchaseAndSaleReport_name);
        // Anonymous TypeToken subclasses keep the full generic type for Gson: resultType parses
        // the paged list and listType parses the single sum object.
        resultType = new TypeToken<HttpResult<PageVO<PSIReportVO>>>() {
        }.getType();
        listType = new TypeToken<HttpResult<PSIReportVO>>() {
        }.getType();
        // handleResult tells the two responses apart by checking whether the event code contains
        // detailRequestKey.
        requestKey = "/report/account/psi/pageList";
        detailRequestKey = "/report/account/psi/sumAmt";
        needSubmit = true;
        yardsFlag = ownerVO.getOwnerBizVO().isYardsFlag();
        // A fresh query object replaces any earlier one; the later casts to PurchaseAndSaleQueryVO
        // rely on this object's type.
        pageParams = new PurchaseAndSaleQueryVO();

        List<String> showProperties = new ArrayList<>();
        if (OwnerVO.getOwnerVO().getOwnerItemVO().isColorFlag()) {
            colorFlag = true;
            showProperties.add("prodColor");
        }

        if (OwnerVO.getOwnerVO().getOwnerItemVO().isContrastColorNoFlag()) {
            contrastColorFlag = true;
            showProperties.add("colorNumber");
        }

        // The list is set only when at least one colour option is on, so with both off the query
        // keeps its own value.
        if (!CollectionUtils.isListNullOrEmpty(showProperties)) {
            ((ReportQueryVO) pageParams).setShowProperties(showProperties);
        }

        ((ReportQueryVO) pageParams).setReportName("PSIReport");

        // The warehouse limit applies only when the owner preference forbids showing all
        // warehouses; a zero id adds nothing and leaves setProdWHIds uncalled.
        if (!PrintDataManager.getInstance().getOwnerInfo()
                .getPreferencesVO().getOwnerPreferencesInventoryVO()
                .getShowAllWarehouseInvFlag()) {
            long commonWarehouseId = PrintDataManager.getInstance().getUserToken()
                    .getSelfBizDataJson().getCommonWarehouseId();
            if (commonWarehouseId != 0) {
                prodWarehouseIds.add(String.valueOf(commonWarehouseId));
                ((PurchaseAndSaleQueryVO) pageParams).setProdWHIds(prodWarehouseIds);
            }
        }
        // The placeholders come first, then the presenter is built over them, then the cache
        // refresh starts; the presenter reads totalInfoList as it is when created.
        fillPlaceholderTotals(totalInfoList);

        onExtraInit();

        loadCacheThenRefresh();
    }

    /**
     * With unit data, the quantity is replaced by ReportUtil's display text and its display parts.
     * Without unit data, the raw quantity becomes the only part. A non-empty result is shown as
     * rich thousands data. An empty result falls back to plain text made from the amount, which is
     * how money rows passing "" are shown.
     */
    private TotalInfoBean buildTotalInfo(String itemKey, String label, String quantity, BigDecimal amount, String pieceQty, ReportParallelMultiUnitVO reportParallelMultiUnitVO) {
        TotalInfoBean totalInfoBean = new TotalInfoBean();
        totalInfoBean.setLabel(label);
        totalInfoBean.setFontFormat("font_format_bebas");

        ThousandsEntity thousandsEntity = new ThousandsEntity();

        if (reportParallelMultiUnitVO != null) {
            // The item key and plain mode are set just before the display call and reset right
            // after, so they apply only to this row's buildDisplayQty and getCurrentDisplay pair.
            ReportUtil.setReportItemKey(itemKey);
            ReportUtil.setPlainMode(true);
            // Both empty and "0" go in as "", so a zero quantity is formatted the same as a
            // missing one.
            quantity = ReportUtil.buildDisplayQty(activity, TextUtils.isEmpty(quantity) || "0".equals(quantity) ? "" : quantity, reportParallelMultiUnitVO);
            thousandsEntity.getSourceData().addAll(ReportUtil.getCurrentDisplay().getDisplayList());
            ReportUtil.setReportItemKey("");
            ReportUtil.setPlainMode(false);
        } else {
            thousandsEntity.getSourceData().add(new ThousandsEntity.InnerTData(quantity, 1, true));
        }

        if (!TextUtils.isEmpty(quantity)) {
            // Example: quantity "12" with pieceQty "3" adds "(3" plus the batch label plus ")";
            // with pieceQty empty the added part is "", and "0" adds nothing.
            if (yardsFlag && !"0".equals(quantity)) {
                String piece = TextUtils.isEmpty(pieceQty) ? "" : "(" + pieceQty + activity.getResources().getString(R.string.product_fine_code_batch) + ")";
                thousandsEntity.getSourceData().add(new ThousandsEntity.InnerTData(piece, 1, true));
            }
            ReportUtil.markRichFlagSingle(thousandsEntity);
            totalInfoBean.setThousandData(thousandsEntity);
        } else {
            totalInfoBean.setContent(String.valueOf(amount));
        }

        return totalInfoBean;
    }

    private void bindDateView() {
        // Only a picked date reloads the list; mode and type changes just update dateType and
        // date, for the next load to use.
        dateView.setOnDateCallBack(new AppDateView.DateChangeListener() {
            @Override
            public void onDateSelected(String date) {
                reloadFromFirstPage();
            }

            @Override
            public void onDateModeChanged(int mode) {
                // Mode 0 means monthDate and any other mode means dayDate.
                if (mode == 0) {
                    ((PurchaseAndSaleQueryVO) pageParams).setDateType("monthDate");
                } else {
                    ((PurchaseAndSaleQueryVO) pageParams).setDateType("dayDate");
                }
                ((PurchaseAndSaleQueryVO) pageParams).setDate(dateView.getDate());
            }

            @Override
            public void onDateTypeChanged(String date) {
                ((PurchaseAndSaleQueryVO) pageParams).setDateType("monthDate");
                ((PurchaseAndSaleQueryVO) pageParams).setDate(date);
            }
        });

        // Called after the listener is set, so a callback fired by setType reaches the handlers
        // above.
        dateView.setType(reportType);
    }

    private void setupToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                ReportFilterUtils.setupToolbarMenus("PurchaseAndSaleReport", toolbar);
                return true;
            }

            @Override
            public boolean onMenuClick(View itemView, ToolbarMenu item) {
                // Menus are matched by their icon resource ids, which setupToolbarMenus is
                // expected to use as item ids.
                if (item.getId() == R.mipmap.v26_icon_order_pop_print) {
                    onPrint();
                } else if (item.getId() == R.mipmap.v26_icon_order_send_email) {
                    onEmail();
                } else if (item.getId() == R.mipmap.v26_icon_sale_pop_more_search) {
                    ReportFilterUtils.openFilterSearch(activity,
                            new AppReportMultiFilterDialog.OnFilterConfirmListener() {
                                @Override
                                public void onFilterConfirmed(ReportQueryVO queryVO) {
                                    // The dialog's query object fully replaces pageParams before
                                    // the reload.
                                    pageParams = queryVO;
                                    reloadFromFirstPage();
                                }
                            }, "PurchaseAndSaleReport", storeHelper, (ReportQueryVO) pageParams);
                }
                // Every menu click is reported as handled, including ids matched by none of the
                // branches.
                return true;
            }
        });
        toolbar.rebuild();
    }

    @Override
    public void onEmail() {
        // Email uses buildEncodedQuery, while print and getReportFields use encodeQueryKey.
        EmailData emailData = PurchaseAndSaleFilters.buildEmailData(reportTitle, buildEncodedQuery());
        ReportUtil.openSendEmail(activity, emailData, pageParams);
    }

    @Override
    public void onFilterChanged(boolean newMode, List<SelectItemModel> headerItems, List<SelectItemModel> filterItems) {
        super.onFilterChanged(newMode, headerItems, filterItems);

        // Without a quantity screening item among the header items, no extra listener is attached.
        SelectItemModel itemModel = PurchaseAndSaleFilters.findQuantityScreeningItem(headerItems);

        if (itemModel == null) return;
        itemModel.setCallback(new SlideSelectView_N.OnItemSelectListener() {
            @Override
            public void onItemSelected(SelectItemModel item, int position) {
                // On each pick, the number inputs of the matching slide view are bound to the
                // chosen item.
                SlideSquareView_N view = slideHelper.findItemView(item);
                PurchaseAndSaleFilters.bindNumInputs(view, item);
            }
        });
    }

    @Override
    public void onIdsSelected(List<Long> prodIds) {
        ProductPhotoActivity.start(activity, prodIds);
    }

    @Override
    protected void resetFilters() {
        // The quantity filters are cleared, and the warehouse limit goes back to its start value,
        // or null when no common warehouse was stored.
        super.resetFilters();
        ((PurchaseAndSaleQueryVO) pageParams).setQtyType(null);
        ((PurchaseAndSaleQueryVO) pageParams).setBeginQty(null);
        ((PurchaseAndSaleQueryVO) pageParams).setEndQty(null);
        ((PurchaseAndSaleQueryVO) pageParams).setQtyTypeParallelUnitIds(null);
        ((PurchaseAndSaleQueryVO) pageParams).setProdWHIds(CollectionUtils.isListNullOrEmpty(prodWarehouseIds) ? null : prodWarehouseIds);

        if (slideHelper != null) slideHelper.showDefault(false);
        // The null check skips the flag update when the adapter has not been built yet.
        if (adapter != null) adapter.setFlags(colorFlag, contrastColorFlag);

        dateView.setType(reportType);
    }

    @Override
    public ReportQueryVO copyQueryParams() {
        // Only the clone gets the list's current page number and size; pageParams itself keeps its
        // own paging.
        ReportQueryVO deepClone = ((ReportQueryVO) pageParams).clone();
        deepClone.setPageNum(extendListView.getPageNumber());
        deepClone.setPageSize(extendListView.getPageSize());
        return deepClone;
    }

    @Override
    public String[] getReportFields() {
        // The print link joins the base URL, the PSIReport path, the encoded query key and the
        // token stored under SP_USER_TOKEN.
        return new String[]{reportTitle, ServerUrls.getBaseUrl2()
                + "CXF/rs/custom/print/report/PSIReport/" + encodeQueryKey()
                + "?access_token=" + PrefUtils.getStoredString(activity, "SP_USER_TOKEN")};
    }

    @Override
    protected void onBeforeLoad() {
        ((ReportQueryVO) pageParams).setBeginDate(null);
        ((ReportQueryVO) pageParams).setEndDate(null);
        PurchaseAndSaleFilters.applyQueryFilters(slideHelper.compactItems(), pageParams);
    }

    @Override
    public void onFilterChanged() {
        // The filter values are applied, then the colour checkboxes decide the adapter's columns,
        // then the list reloads from page 0.
        PurchaseAndSaleFilters.applyQueryFilters(slideHelper.compactItems(), pageParams);
        colorFlag = PurchaseAndSaleFilters.isProdColorChecked();
        contrastColorFlag = PurchaseAndSaleFilters.isColorNumberChecked();
        adapter.setFlags(colorFlag, contrastColorFlag);
        reloadFromFirstPage();
    }

    @Override
    protected void handleResult(HttpResult result) {
        // A sum response refills the totals and rebuilds the presenter; any other response goes to
        // the base class.
        if (result.getEventCode().contains(detailRequestKey)) {
            PSIReportVO statTotalInfo = (PSIReportVO) result.getData();
            fillTotalInfo(statTotalInfo, totalInfoList);
            onExtraInit();
            if (showBranchTotal) {
                branchExpander.bindPsi(this, statTotalInfo.getBranchTotal());
            }
        } else {
            super.handleResult(result);
        }
    }

    public void fillTotalInfo(PSIReportVO statTotalInfo, List<TotalInfoBean> data) {
        // Real sums are shown for day mode, or for a month not before the cutoff. Day mode still
        // shows "--" for opening and closing stock and their values, since the rebuild passes "--"
        // for those rows. A month before the cutoff falls through to the placeholder set.
        boolean isDayType = ((ReportQueryVO) pageParams).getDateType().equals("dayDate");
        String date = ((PurchaseAndSaleQueryVO) pageParams).getDate();
        if (isDayType || !PurchaseSaleDetailBuilder.isBeforeCutoffMonth(isDayType, date)) {
            data.clear();

            if (isDayType) {
                data.add(buildTotalInfo("invQtyBegin",
                        initStockLabel, "--", null, null, null));
            } else {
                data.add(buildTotalInfo("invQtyBegin",
                        initStockLabel, statTotalInfo.getDisplayInvQtyBegin(), null, statTotalInfo.getInvPieceQtyBegin(), statTotalInfo.getParallelMultiUnitInvQtyBeginVO()));
            }

            data.add(buildTotalInfo("invInQty",
                    inQtyLabel, statTotalInfo.getDisplayInvInQty(), null, statTotalInfo.getInvInPieceQty(), statTotalInfo.getParallelMultiUnitInvInQtyVO()));
            data.add(buildTotalInfo("invOutQty",
                    processOutLabel, statTotalInfo.getDisplayInvOutQty(), null, statTotalInfo.getInvOutPieceQty(), statTotalInfo.getParallelMultiUnitInvOutQtyVO()));

            if (isDayType) {
                data.add(buildTotalInfo("invQtyEnd",
                        invQtyEndLabel, "--", null, null, null));
            } else {
                data.add(buildTotalInfo("invQtyEnd",
                        invQtyEndLabel, statTotalInfo.getDisplayInvQtyEnd(), null, statTotalInfo.getInvPieceQtyEnd(), statTotalInfo.getParallelMultiUnitInvQtyEndVO()));
            }

            if (viewPermission) {
                if (isDayType) {
                    data.add(buildTotalInfo("invTotalPriceBegin",
                            initStockTotalPriceLabel, "--", null, null, null));
                } else {
                    data.add(buildTotalInfo("invTotalPriceBegin",
                            initStockTotalPriceLabel, "", statTotalInfo.getInvTotalPriceBegin(), null, statTotalInfo.getParallelMultiUnitInvTotalPriceBeginVO()));
                }

                data.add(buildTotalInfo("invInAmt",
                        inMoneyLabel, "", statTotalInfo.getInvInAmt(), null, null));
            }
            data.add(buildTotalInfo("salesQty",
                    saleSumLabel, statTotalInfo.getDisplaySalesQty(), null, statTotalInfo.getSalesPieceQty(), statTotalInfo.getParallelMultiUnitSalesQtyVO()));


            if (viewPermission) {
                data.add(buildTotalInfo("salesAmt",
                        saleMoneyLabel, "", statTotalInfo.getSalesAmt(), null, null));
                data.add(buildTotalInfo("salesCost_",
                        saleCostLabel, "", statTotalInfo.getSalesCost(), null, null));
                data.add(buildTotalInfo("salesProfits",
                        saleGrossProfitLabel, "", statTotalInfo.getSalesProfits(), null, null));
            }
            data.add(buildTotalInfo("profitsQty",
                    inventoryVolumeLabel, statTotalInfo.getDisplayProfitsQty(), null, statTotalInfo.getProfitsPieceQty(), statTotalInfo.getParallelMultiUnitProfitsQtyVO()));
            data.add(buildTotalInfo("lossQty",
                    inventoryLossQtyLabel, statTotalInfo.getDisplayLossQty(), null, statTotalInfo.getLossPieceQty(), statTotalInfo.getParallelMultiUnitLossQtyVO()));
            if (viewPermission) {
                data.add(buildTotalInfo("lossAmt",
                        lossAmountLabel, "", statTotalInfo.getLossAmt(), null,
                        ownerVO.getOwnerBizVO().isParallUnitFlag() ? statTotalInfo.getParallelMultiUnitLossAmtVO() : null));

                if (isDayType) {
                    data.add(buildTotalInfo("invTotalPriceEnd",
                            endStockTotalPriceLabel, "--", null, null, null));
                } else {
                    data.add(buildTotalInfo("invTotalPriceEnd",
                            endStockTotalPriceLabel, "", statTotalInfo.getInvTotalPriceEnd(), null, statTotalInfo.getParallelMultiUnitInvTotalPriceEndVO()));
                }
            }
        } else {
            fillPlaceholderTotals(data);
        }
    }

    public void reloadFromFirstPage() {
        // Resetting to page 0 makes loadData2 fetch the first page of the changed query.
        extendListView.setPageNumber(0);
        loadData2();
    }

    @Override
    public void onSortModelsUpdated(List<SortModel> sortModels) {
        // The models are rebuilt from ReportFilterFactory and then pruned against the owner's item
        // settings. The loop walks a copy so that remove on sortModels does not break the
        // iteration.
        sortModels.clear();
        sortModels.addAll(ReportFilterFactory.buildSortModelsWithCondition(activity,
                reportType,
                new SortCondition(
                        false,
                        false,
                        false,
                        ownerVO.getOwnerBizVO().isSeparateWareFlag()
                )));
        List<SortModel> temp = new ArrayList<>(sortModels);
        for (SortModel model : temp) {
            if (model.getKey().equals("prodSpecName")) {
                if (!ownerVO.getOwnerItemVO().isSpecFlag()) {
                    sortModels.remove(model);
                }
            }
            if (model.getKey().equals("prodColourName")) {
                if (!ownerVO.getOwnerItemVO().isColorFlag()) {
                    sortModels.remove(model);
                }
            }
            if (model.getKey().equals("prodLabelName")) {
                if (!ownerVO.getOwnerItemVO().isProductTypeFlag()) {
                    sortModels.remove(model);
                }
            }
            if (model.getKey().equals("unitName")) {
                if (!ownerVO.getOwnerItemVO().isUnitFlag()) {
                    sortModels.remove(model);
                }
            }
        }
    }

    // Base64 of the query JSON, with '/', '+' and '=' replaced so it can travel in a URL
    protected String buildEncodedQuery() {
        // Base64.DEFAULT breaks its output into lines, so the newlines are stripped too. Example:
        // a result ending in "+/==" ends in "_b_a_c_c".
        return Base64.encodeToString(GsonUtils.toJson2(pageParams).getBytes(), Base64.DEFAULT)
                .replace("/", "_a").replace("+", "_b")
                .replace("=", "_c").replace("\n", "");
    }

    @Override
    public void onSortQueryChanged(List<QuerySortVO> querySortVOS) {
        ((ReportQueryVO) pageParams).setSortList(querySortVOS);
        reloadFromFirstPage();
    }

    @Override
    public void onPrint() {
        // The base print step runs first, then the PDF is requested with the encoded query key.
        super.onPrint();
        String encodedParam = encodeQueryKey();
        CloudPrintHelper2.printReportPdf(reportTitle, "report", "PSIReport",
                encodedParam, activity, true);
    }

    @Override
    protected void onTimeSpanExceeded() {
        super.onTimeSpanExceeded();
        // For a period before the cutoff month, the adapter hides quantities and redraws the rows
        // already loaded.
        boolean beforeCutoffMonth = PurchaseSaleDetailBuilder.isBeforeCutoffMonth(((ReportQueryVO) pageParams).getDateType().equals("dayDate"), ((PurchaseAndSaleQueryVO) pageParams).getDate());
        adapter.setHideQty(beforeCutoffMonth);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onShow() {
        View popView = sortHelper.getView();
        // Returns early when the sort helper has no popup view yet. Otherwise print and email are
        // shown, and the separators and picture sharing are hidden.
        if (popView == null) return;
        popView.findViewById(R.id.view_sperate_line_1).setVisibility(View.GONE);
        popView.findViewById(R.id.view).setVisibility(View.GONE);
        popView.findViewById(R.id.line).setVisibility(View.GONE);
        popView.findViewById(R.id.ll_print).setVisibility(View.VISIBLE);
        popView.findViewById(R.id.ll_email).setVisibility(View.VISIBLE);
        popView.findViewById(R.id.ll_share_picture).setVisibility(View.GONE);
    }
}
