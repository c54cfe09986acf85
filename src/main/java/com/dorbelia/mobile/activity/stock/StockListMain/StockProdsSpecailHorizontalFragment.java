/*
 * Runs the stock list screen: it pages inventory rows from /prod/inventory/pageList and shows them
 * either as an ordinary list or, for the shoes-and-hats module, as a horizontal table with one
 * column per spec of a chosen special-label group. The filter drawer, the sort popup, the search
 * popup and the scanner only record choices in fields. onBeforeRequest copies those fields into
 * the shared InventoryQueryVO pageParams before every page request, so a filter takes effect only
 * on the next reload. Every HTTP response passes through isMyEvent, which stores its URL in
 * requestUrl9, and onResultSuccess or onPackingError then branch on that URL. Totals come from
 * /prod/inventory/getTotalNum on each first-page request. Batch label printing keeps a map from
 * row position to row key that must be kept in step with dataList.
 */
package com.dorbelia.mobile.activity.stock.StockListMain;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.activity.ProductDetailActivity;
import com.dorbelia.biz.product.bean.InventoryUnitVO;
import com.dorbelia.biz.product.bean.ProdSpecTmplLabelGroupVO;
import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.biz.product.bean.ProdTagVO;
import com.dorbelia.biz.product.bean.ProdTemplSpecColorReq;
import com.dorbelia.biz.product.service.IProdSpecColorUnitRepositoryService;
import com.dorbelia.biz.product.util.AccessLogHelper;
import com.dorbelia.biz.product.view.SearchPopupWindow;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.delivery.ParallelUnitUtil;
import com.dorbelia.mobile.activity.print.PrintLabelSettingActivity;
import com.dorbelia.mobile.activity.stock.StockDetailsActivity;
import com.dorbelia.mobile.adapter.stock.ProdNameFormatter;
import com.dorbelia.mobile.adapter.stock.StockProdsListAdapter2;
import com.dorbelia.mobile.adapter.stock.StockProdsListHorizontalAdapter;
import com.dorbelia.mobile.bean.order2.TotalInfoBean;
import com.dorbelia.mobile.bean.print.PrintLabelSettingParams;
import com.dorbelia.mobile.bean.print.ProdPrintTagVO;
import com.dorbelia.mobile.bean.prod.InventoryListVO;
import com.dorbelia.mobile.bean.prod.InventoryQueryVO;
import com.dorbelia.mobile.bean.prod.InventoryResultVO;
import com.dorbelia.mobile.bean.prod.InventorySumVO;
import com.dorbelia.mobile.bean.prod.ProdInvDeleteVO;
import com.dorbelia.mobile.bean.prod.SpecialHorizonalItemVO;
import com.dorbelia.mobile.bean.prod.warehouse.WarehouseQueryVO;
import com.dorbelia.mobile.component.ScanManager;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.stock.util.StockWarehouseFilter;
import com.dorbelia.mobile.product.ui.activity.ProductZxingActivity;
import com.dorbelia.mobile.utility.BluetoothAutoConnector;
import com.dorbelia.mobile.utility.DialogHelper;
import com.dorbelia.mobile.utility.SearchHintUtil;
import com.dorbelia.mobile.utility.inventory.InventoryFieldHelper;
import com.dorbelia.mobile.utility.inventory.InventoryTextFormatter;
import com.dorbelia.mobile.utility.inventory.InventoryTextState;
import com.dorbelia.mobile.utility.orderProduct.InventoryUtil;
import com.dorbelia.mobile.view.OrderProduct.TotalInfoStockView;
import com.dorbelia.mobile.view.popupWindow.StockNegativePopup;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.bean.SortModel;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.bean.prod.ProdTypeQueryVO;
import com.zalvania.base.bean.prod.ProdTypeVO;
import com.zalvania.base.bus.EventObject;
import com.zalvania.base.common.bean.WareHouseBranchVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.ProdTagParallelUnitQtyVO;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.common.bean.me.BranchCacheVO;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.entity.ThousandsEntity;
import com.zalvania.base.fragment.BaseNormalRefreshRecycleListFragment;
import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.permission.manager.ProdPermissionManager;
import com.zalvania.base.permission.manager.StockPermissionManager;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.util.DebounceTimer;
import com.zalvania.base.util.StringCallback;
import com.zalvania.base.view.DividerItemDecoration;
import com.zalvania.base.view.SelectPopWin;
import com.zalvania.base.view.SortPopWin;
import com.zalvania.base.view.TitleSimpleSelectView;
import com.zalvania.base.view.slideview.SlideSelectView;
import com.zalvania.base.view.slideview.SlideTitleView;
import com.zalvania.base.view.dialog.MultiTipDialog;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.fragment.fragment.ActivityResultRequest;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.DateUtils;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.KeyboardUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.utils.ViewUtils;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Base list fragment over InventoryListVO rows. Taps on the negative-stock icon arrive through
 * onClick, scanner codes through onValue (StringCallback), and per-row print, delete and open
 * actions from StockProdsListAdapter2 through onRequest.
 */
public class StockProdsSpecailHorizontalFragment extends BaseNormalRefreshRecycleListFragment<InventoryListVO>
        implements View.OnClickListener, StringCallback, StockProdsListAdapter2.StockProdsRequest {
    /**
     * Owner settings that drive most feature checks here. onCreate reads them from
     * PrintDataManager, but buildSortColumns replaces them with OwnerVO.getOwnerVO() each time it
     * builds list-mode columns, so later reads see that object.
     */
    OwnerVO owner2;
    /**
     * Created on the first onResume and reused; onResume starts auto-connect each time, onPause
     * switches it off.
     */
    BluetoothAutoConnector activityTracker;
    @BindView(5486)
    TitleSimpleSelectView prodCacheSearchLayout;
    @BindView(R.id.top_view)
    LinearLayout top_view;
    @BindView(R.id.rl_no_data2)
    View rl_no_data2;
    /**
     * Set on every onResume; onDestroy reports the seconds since this moment as the stay on the
     * screen.
     */
    private long resumeTime;

    /**
     * Date-range picker for the production-date filter, built on the first showDatePicker call and
     * reused afterwards.
     */
    private com.bigkoo.pickerview.e.c_2 datePicker;
    /**
     * Production-date range from the picker, null for an open end; onBeforeRequest sends it only
     * while the shelf-life state is open, and resetAll clears both ends.
     */
    private String beginProduceDate;
    private String endProduceDate;
    private SortPopWin sortPopup;
    /**
     * Id of the selected special-label group, -1 until loadSpecTemplates picks one; sent as
     * specLabelId only in table mode.
     */
    private long specTmplId = -1L;
    /**
     * Spec entries of the selected group; in table mode handleListResult turns their names into
     * the header row's column titles, so it must not be null when a table page arrives.
     */
    private List<ProdSpecVOSubmit> specSubmitList;
    /**
     * Spec ids in column order; fillSpecColumns lays each row's cells out in this order and
     * calcColumnWidths walks one column per entry.
     */
    private List<Long> specTmplIds;
    /**
     * hasSpec and hasColor come from owner item flags in onViewReady; showDeleteConfirm uses them
     * to decide whether to ask about spec and color before deleting.
     */
    private boolean hasSpec = false;
    private boolean hasColor = false;
    private boolean hasContrastColor = false;
    /**
     * True while the cost-price display option is selected; it adds the average-cost sort columns
     * and the total-cost tile, and applyStockAdapterOptions recomputes it in list mode.
     */
    private boolean avgCostShown;
    @BindView(R.id.ll_total)
    LinearLayout ll_total;
    /**
     * Created once for list mode; setupAdapter removes it before adding it again, so switching
     * modes never stacks two dividers, and table mode runs without it.
     */
    DividerItemDecoration dividerDecoration;

    /**
     * Filter drawer; onViewReady creates it before buildFilterPanel runs and openFilterPanel hands
     * it to the host activity's left panel.
     */
    protected SlideSelectView slideSelectView;
    @BindView(R.id.rl_sum)
    RelativeLayout rl_sum;
    @BindView(5493)
    protected TotalInfoStockView totalInfoView;
    /**
     * totalVisible and amountHidden are flipped together in onTotalEyeClick and reset together on
     * a totals error, so they always hold opposite values.
     */
    private boolean totalVisible = false;
    private boolean amountHidden = true;
    /**
     * Shared display state (yards, SN, shelf life, batch print, query type); the same object is
     * handed to the list adapter and passed on to the detail screen.
     */
    private InventoryTextState textState;
    /**
     * Tiles shown in totalInfoView; buildTotalInfo clears and refills this list in place, and the
     * view is given the same list.
     */
    private List<TotalInfoBean> totalInfoList = new ArrayList<>();
    /**
     * Creator taken from the last page result and passed to checkPermissionTip by hasPermission.
     */
    private String createBy;
    /**
     * URL of the last response accepted by isMyEvent; onResultSuccess and onPackingError branch on
     * it, so they rely on isMyEvent having run first for the same response.
     */
    private String requestUrl9;
    @BindView(R.id.view_outer)
    View view_outer;

    /**
     * Unit ids, index for index with parallUnitNames, so a position picked in the unit fold maps
     * straight to an id.
     */
    private Long[] parallUnitIds = new Long[0];
    /**
     * Scanner helper attached in onViewReady with this fragment as callback, so scans arrive in
     * onValue; detached in onDestroy.
     */
    private ScanManager labelPrintHelper;

    /**
     * Row position mapped to the key from getSelectionKey for rows picked for label printing.
     * Insertion order is kept, so buildSelectedPrintTags emits tags in the order rows were picked.
     */
    private Map<Integer, String> printSelection = new LinkedHashMap<>();
    /**
     * Drives the select-all icon; row clicks set it true only when every loaded row is selected.
     */
    private boolean allSelected = false;
    @BindView(R.id.rl_select_bottom_bar)
    RelativeLayout rl_select_bottom_bar;
    @BindView(R.id.iv_chart)
    ImageView iv_chart;
    @BindView(R.id.ll_chart)
    LinearLayout ll_chart;
    @BindView(R.id.select_product_money)
    TextView select_product_money;
    @BindView(R.id.select_product_je)
    TextView select_product_je;
    @BindView(R.id.product_submit)
    TextView productSubmit;

    /**
     * Text the date picker shows for an unset end; the picker callback turns it back into null.
     */
    private final String placeholder = "--";
    /**
     * Filter option arrays start empty and are filled by initFilterDefaults or by the label and
     * warehouse responses; buildFilterPanel adds a fold for an optional array only when it is
     * non-empty.
     */
    private String[] stateNames = {};
    private String[] tipNames = {};
    private List<String> selectedLabels = new ArrayList<>();
    private String[] warehouseNames = {};
    /**
     * Warehouse ids, index for index with warehouseNames, filled in onWarehousesLoaded.
     */
    private Long[] warehouseIds = {};
    /**
     * Warehouse ids sent with every request; applyWarehouseFilter refills it and the warehouse
     * fold adds or removes single ids.
     */
    private List<Long> selectedWarehouseIds = new ArrayList<>();
    private List<Long> selectedProdTypeIds = new ArrayList<>();
    @BindView(7178)
    protected SlideTitleView slideTitleView;
    private String[] sortLabels = {};
    private String[] sortColumns = {};
    private String[] qtyFilterNames = {};
    /**
     * Only the length is used, to size the two quantity options: index 0 is positive stock and
     * index 1 is zero or negative stock.
     */
    private final int[] qtyFilterValues = new int[]{0, 1};
    /**
     * Index 0 becomes showPositiveQty and index 1 showNegativeAndZeroQty in onBeforeRequest,
     * outside yards and table modes.
     */
    private Boolean[] qtyFilterChecked = {};
    private String[] parallUnitNames = {};
    private String[] showTypeNames = {};
    /**
     * Up to six decimals with HALF_UP set in onCreate: 1.23456789 gives "1.234568" and 2.0 gives
     * "2".
     */
    private DecimalFormat qtyFormat = new DecimalFormat("0.######");
    /**
     * Always two decimals, used only for the total-cost tile: 12.5 gives "12.50".
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");
    /**
     * Text that contains a character from these ranges is refused with a toast before it can reach
     * the query.
     */
    private Pattern emojiPattern = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
    @BindView(R.id.stock_negative)
    StockNegativePopup stock_negative;
    @BindView(R.id.iv_negative)
    ImageView iv_negative;
    /**
     * Tracks whether the negative-stock panel is open; it picks the icon's up or down arrow.
     */
    private boolean negativeExpanded;

    /**
     * Response types passed to httpManager so each cached list is parsed into the matching
     * HttpResult shape.
     */
    protected Type labelListType = new TypeToken<HttpResult<List<String>>>() {
    }.getType();
    protected Type warehouseListType = new TypeToken<HttpResult<List<WarehouseListVO>>>() {
    }.getType();
    protected Type prodTypePageType = new TypeToken<HttpResult<PageVO<ProdTypeVO>>>() {
    }.getType();
    protected Type boolResultType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();
    /**
     * Row whose delete check is in flight; confirmDelete uses it when the canBeDeleted response
     * arrives.
     */
    private InventoryListVO pendingDeleteItem;

    /**
     * searchMode marks results that came from the search popup or a scan, so onEmptyDataShown may
     * offer to create the product; exactSearch is passed on as the create screen's location flag.
     */
    protected boolean exactSearch = false;
    /**
     * Sent as the "from" extra when the product create screen opens.
     */
    protected String fromModule = "stock";
    protected boolean searchMode = false;
    private SearchPopupWindow searchPopup;
    SelectPopWin sortSelectPopup;
    /**
     * Row to scroll back to after a reload; needScrollRestore tells the next page result to do
     * that scroll.
     */
    private int scrollTargetPos;
    private boolean needScrollRestore;

    private List<BranchCacheVO> branchList;
    boolean specEnabled;
    boolean skuEnabled;
    private List<ProdTypeVO> prodTypes;
    /**
     * Set in onWarehousesLoaded when the user's common warehouse is an available WMS warehouse;
     * applyWarehouseFilter then leaves the warehouse list empty unless all warehouses are shown.
     */
    private boolean hasWmsWarehouse = false;
    /**
     * Created on first use in calcColumnWidths and reused to measure cell text.
     */
    Paint measurePaint = null;

    /**
     * Set when the display state changes; the next sort tap rebuilds the sort popup so it lists
     * the new columns.
     */
    private boolean refreshSortPending = false;
    /**
     * 0 means typed text, 1 a barcode and 2 an SN code; applySearchTerm reads it to pick the query
     * field and resets it to 0.
     */
    protected int scanType = 0;
    /**
     * Quantity shown in table cells, one of qtyTypeValues: "qty", "availableQty" or
     * "transportationQty"; it is also sent as showQtyType.
     */
    String showQtyType = "qty";
    // 多个属性展示数量/可用/在途
    private String[] availableQtyNames = null;
    /**
     * Filled once in showDisplayModePopup, index for index with availableQtyNames; the table-mode
     * quantity fold appears only when it holds more than one value.
     */
    private String[] qtyTypeValues = null;
    // 特殊标签
    private String[] specTmplNames = null;
    /**
     * Group ids as text, index for index with specTmplNames and specTmplGroups; the special-label
     * fold appears only when this list is non-empty.
     */
    private List<String> specTmplIdStrs = null;
    /**
     * Index of the selected group, used to preselect it in the fold; -1 means none chosen yet.
     */
    private int specTmplIdx = -1;
    private List<ProdSpecTmplLabelGroupVO> specTmplGroups = null;
    // 是否按多规格横向表格展示
    boolean specTableMode = false;

    /**
     * Unit picked in the unit fold, null when none; sent as qtyTypeParallelUnitId when parallel
     * units are on.
     */
    private Long parallUnitId;
    /**
     * The int arrays below hold checked indexes so buildFilterPanel can restore each fold after a
     * rebuild; null means nothing is checked.
     */
    int[] parallUnitSelected = {0};
    int[] qtyFilterSelected = {0, 1};
    private int[] warehouseSelectedIdx;
    /**
     * Last getTotalNum response; it feeds the positive and negative sums and is passed to the
     * detail screen.
     */
    private InventoryResultVO inventoryResult;

    /**
     * Indexes into branchList; onBeforeRequest maps them to branch ids.
     */
    private int[] branchSelected = null;
    /**
     * Index 0 ("yes") requests available products and index 1 unavailable ones, through
     * setProdAvailable.
     */
    private int[] stateSelected = {0};
    private int[] warehouseSelected = null;
    private int[] tipSelected = null;
    private int[] bomSelected = null;
    private int[] showTypeSelected = null;

    /**
     * Print-label entry in the title bar; enters batch print mode.
     */
    private View.OnClickListener printLabelClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onPrintLabelClick(view);
        }
    };
    /**
     * Same title slot while batch printing; leaves batch print mode.
     */
    private View.OnClickListener cancelPrintClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onCancelPrintClick(view);
        }
    };

    /**
     * Opens the production-date picker from the title's second slot in shelf-life mode.
     */
    private View.OnClickListener dateRangeClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showDatePicker(null);
        }
    };

    /**
     * Select-all toggle in the batch-print bottom bar.
     */
    View.OnClickListener chartClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onSelectAllClick(view);
        }
    };

    /**
     * Tap on the title's state switch: it refreshes the search hint, totals, sort and spec
     * defaults for the new state, and always returns to list mode.
     */
    private View.OnClickListener contentClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 同步切换的状态
            if (sortSelectPopup != null) {
                // Copies the display-mode popup's current choice back into the title so both show
                // the same mode.
                String name = sortSelectPopup.getDefaultName();
                slideTitleView.showSpecialContent(name);
            }
            updateSearchHint();
            textState.setCurrentTextState(textState.getTextState());
            // Nothing below runs until the adapter exists, so an early tap only changes the hint
            // and state.
            hideTotalPanel();
            if (adapter != null) {
                // Sort columns depend on the state, so the next sort tap must rebuild the popup.
                refreshSortPending = true;
                showContentState();
                refreshTitleContent();
                resetSortPopup();
                // Builds list-mode columns directly, because table mode is being left just below.
                buildSortColumns(false, false);
                resetDefaultSort();
                resetSpecTmplDefaults();
                // Null sums render zeros until the next getTotalNum response arrives.
                buildTotalInfo(null, totalInfoList, false);

                // 多规格表格还原为列表
                if (specTableMode) {
                    // Drops the sticky header row and builds a list adapter, because the table
                    // adapter cannot show list rows.
                    specTableMode = false;
                    if (top_view.getChildCount() > 0) {
                        top_view.removeAllViews();
                    }
                    setupAdapter(false);
                    buildFilterPanel();
                } else {
                    // Reattaching the same adapter rebinds visible rows with the new state's
                    // layout.
                    lv_data.setAdapter(adapter);
                }
                // Reloads from the first page and returns to the top.
                reload(0);
                // In yards mode the quantity filter fold is hidden while yards are open, because
                // onBeforeRequest then sends both quantity flags as true.
                if (owner2.getOwnerBizVO().isYardsFlag()) {
                    ((View) slideSelectView.getSlideViewMap().get(getString(R.string.qty_filter)))
                            .setVisibility(textState.isOpenYards() ? View.GONE : View.VISIBLE);
                    // Back in the default state any half-done batch-print selection is dropped.
                    if (textState.isDefaultState()) {
                        // 清空选中数据和样式
                        setBatchPrint(false);
                    }
                }
            }
        }
    };

    /**
     * Live-search callback for the inline search bar.
     */
    TitleSimpleSelectView.SearchTextListener searchListener = text -> onSearchText(text);

    /**
     * No-argument constructor needed to recreate the fragment; newInstance is the factory.
     */
    public StockProdsSpecailHorizontalFragment() {

    }

    /**
     * Attaches an empty Bundle so getArguments() is never null.
     */
    public static StockProdsSpecailHorizontalFragment newInstance() {
        StockProdsSpecailHorizontalFragment fragment = new StockProdsSpecailHorizontalFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Detailed yards mode: the yards flag is on and the yards mode is "detailed"; this changes the
     * title layout and the invDetailId put on print tags.
     */
    private boolean isDetailedYards() {
        return owner2.getOwnerBizVO().isYardsFlag()
                && "detailed".equals(owner2.getOwnerBizVO().getYardsMode());
    }

    /**
     * Title-bar clear action in the search popup: empties the search and reloads page one.
     */
    private void onSearchCleared() {
        clearSearch();
        reload(0);
    }

    /**
     * Closes the totals panel first so it does not stay open over the drawer.
     */
    private void onFilterClick() {
        hideTotalPanel();
        openFilterPanel();
    }

    /**
     * Folds are collapsed before the drawer opens; the host must be a StockListDetailActivity
     * because of the cast.
     */
    private void openFilterPanel() {
        slideSelectView.collapseAllFolds();
        ((StockListDetailActivity) getActivity()).showLeftPanel(slideSelectView);
    }

    /**
     * eventTag is set before super.onCreate, so the base class already has it there; responses are
     * matched to this fragment by it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        eventTag = "StockProdsListFragment";
        super.onCreate(savedInstanceState);

        owner2 = PrintDataManager.getInstance().getOwnerInfo();
        // With separate warehouses the first automatic load is skipped; it runs after the
        // warehouse list arrives (success or error), so the first query already carries the
        // warehouse filter.
        skipAutoLoad = owner2.getOwnerBizVO() != null && owner2.getOwnerBizVO().isSeparateWareFlag();

        branchList = OwnerVO.getOwnerVO().getBranchCacheVOList();

        // Builds the query object and default filters before any view exists; qtyFormat gets its
        // rounding just after.
        initQuery();

        qtyFormat.setRoundingMode(RoundingMode.HALF_UP);
    }

    /**
     * Order matters: the drawer must exist before buildFilterPanel, and the adapter is set before
     * super.onViewReady so the base class sees it.
     */
    @Override
    public void onViewReady(View rootView) {
        slideSelectView = new SlideSelectView(getContext());
        if (owner2 != null && owner2.getOwnerItemVO().isSpecFlag()) {
            hasSpec = true;
        }
        if (owner2 != null && owner2.getOwnerItemVO().isColorFlag()) {
            hasColor = true;
        }
        if (owner2 != null && owner2.getOwnerItemVO().isContrastColorNoFlag()) {
            hasContrastColor = true;
        }
        // The negative-stock icon appears only when the static negative stock preference is on;
        // its taps arrive in onClick.
        if (owner2.getPreferencesVO().getOwnerPreferencesInventoryVO().isStaticNegInvProdFlag()) {
            iv_negative.setVisibility(View.VISIBLE);
            iv_negative.setOnClickListener(this);
        }

        // Stored flags compared against the string "true"; any other value, or a missing one,
        // gives false.
        specEnabled = PrefUtils.getStoredString(getActivity(), "specFlag").equals("true");
        skuEnabled = PrefUtils.getStoredString(getActivity(), "skuFlag").equals("true");

        ViewUtils.checkLayoutAnimation(lv_data);

        setupAdapter(false);
        buildFilterPanel();
        initSearchPopup();
        // Barcode scanner attached to the activity with this fragment as callback.
        labelPrintHelper = ScanManager.newInstance();
        labelPrintHelper.attach(getActivity(), this);
        initBottomBar();
        // Eye icon on the totals strip flips amount visibility and refetches totals.
        totalInfoView.setClickLister((visible, tag, open) -> onTotalEyeClick(visible, tag, open));
        buildTotalInfo(null, totalInfoList, false);
        // Passing true makes the title show the preference's default sort.
        initSortPopup(true);
        super.onViewReady(rootView);
        // Table mode only: on each scroll the table adapter is told which rows are on screen so it
        // can update them.
        lv_data.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition = ((LinearLayoutManager) lv_data.getLayoutManager()).findFirstVisibleItemPosition();
                int lastVisibleItemPosition = ((LinearLayoutManager) lv_data.getLayoutManager()).findLastVisibleItemPosition();
                if (adapter instanceof StockProdsListHorizontalAdapter) {
                    ((StockProdsListHorizontalAdapter) adapter).updateVisibleRange(lv_data, firstVisibleItemPosition, lastVisibleItemPosition);
                }
            }
        });
    }

    /**
     * Builds one tag per selected position in selection order; positions index dataList directly,
     * so printSelection must match the rows currently loaded.
     */
    private ProdPrintTagVO buildSelectedPrintTags() {
        ProdPrintTagVO prodPrintTagVO = new ProdPrintTagVO();
        List<ProdTagVO> prodTagVOS = new ArrayList<>();
        for (Map.Entry<Integer, String> item : printSelection.entrySet()) {
            int position = item.getKey();
            ProdTagVO prodTagVO = buildProdTag(dataList.get(position));
            prodTagVOS.add(prodTagVO);
        }

        prodPrintTagVO.setProdTagVOS(prodTagVOS);
        return prodPrintTagVO;
    }

    /**
     * Maps a row to a print tag: expected outbound quantity is the row quantity and invDetailId is
     * set only in detailed yards mode, 0 otherwise.
     */
    private ProdTagVO buildProdTag(InventoryListVO inventoryListVO) {
        ProdTagVO prodTagVO = new ProdTagVO();
        prodTagVO.setProdId(inventoryListVO.getProdId());
        prodTagVO.setBatchId(inventoryListVO.getInvBatchId());
        prodTagVO.setBatchNumber(inventoryListVO.getNumber());
        prodTagVO.setProdName(inventoryListVO.getProdName());
        prodTagVO.setProdColorId(inventoryListVO.getColorId());
        prodTagVO.setProdColorName(inventoryListVO.getColorName());
        prodTagVO.setProdSpecId(inventoryListVO.getSpecId());
        prodTagVO.setProdSpecName(inventoryListVO.getSpecName());
        prodTagVO.setWhId(inventoryListVO.getProdWHId());
        prodTagVO.setWhName(inventoryListVO.getProdWHName());
        prodTagVO.setProdType(inventoryListVO.getProdTypeName());
        prodTagVO.setColorNumber(inventoryListVO.getColorNumber());

        // 单位
        if (owner2.getOwnerBizVO().isParallUnitFlag()) {
            // The calculation unit is the parallel unit bound to "expectedQty", looked up with
            // -1L; when none matches, the tag keeps no unit id.
            ProdUnitExtVO unitExtExpect = ParallelUnitUtil.findUnitByBindQty(
                    owner2.getOwnerBizVO().getParallUnitList(), "expectedQty", -1L);
            if (unitExtExpect != null) {
                prodTagVO.setCalculationUnitId(unitExtExpect.getUnitId());
            }
        }

        prodTagVO.setInvDetailId("detailed".equals(owner2.getOwnerBizVO().getYardsMode())
                ? inventoryListVO.getInvDetailId() : 0L);
        prodTagVO.setInvId(inventoryListVO.getId());
        prodTagVO.setOrderDetailYardsId(0L);
        prodTagVO.setExpectedOutboundQty(inventoryListVO.getQty());

        // Per-unit quantities pass through qtyFormat before becoming BigDecimal, so they carry at
        // most six decimals: 3.33333333 becomes 3.333333; null unit entries are skipped.
        List<ProdTagParallelUnitQtyVO> parallelUnitQtyListForTag = new ArrayList<>();
        if (!ParseUtils.isEmptyList(inventoryListVO.getInventoryUnitList())) {
            for (InventoryUnitVO unitVO : inventoryListVO.getInventoryUnitList()) {
                if (unitVO == null) {
                    continue;
                }
                ProdTagParallelUnitQtyVO tagParallelUnitQtyVO = new ProdTagParallelUnitQtyVO();
                tagParallelUnitQtyVO.setParallelUnitId(unitVO.getUnitId());
                tagParallelUnitQtyVO.setParallelUnitName(unitVO.getUnitName());
                tagParallelUnitQtyVO.setParallelExpectedOutboundQty(new BigDecimal(qtyFormat.format(unitVO.getQty())));
                parallelUnitQtyListForTag.add(tagParallelUnitQtyVO);
            }
        }
        prodTagVO.setParallelUnitQtyList(parallelUnitQtyListForTag);
        return prodTagVO;
    }

    // 初始化单条打印的数据
    private ProdPrintTagVO buildItemPrintTag(int position) {
        // Single-row tag list for the row's own print action.
        ProdPrintTagVO prodPrintTagVO = new ProdPrintTagVO();
        List<ProdTagVO> prodTagVOS = new ArrayList<>();
        ProdTagVO prodTagVO = buildProdTag(dataList.get(position));
        prodTagVOS.add(prodTagVO);
        prodPrintTagVO.setProdTagVOS(prodTagVOS);
        return prodPrintTagVO;
    }

    /**
     * Selection key is the row id and detail id joined by a comma, for example id 15 and detail 7
     * give "15,7"; a null row gives "". restoreChecked uses it to find rows again after paging.
     */
    private String getSelectionKey(InventoryListVO inventoryListVO) {
        if (inventoryListVO != null) {
            return inventoryListVO.getId() + "," + inventoryListVO.getInvDetailId();
        } else {
            return "";
        }
    }

    /**
     * Entering batch print closes the totals panel and clears any earlier selection.
     */
    private void onPrintLabelClick(View view) {
        hideTotalPanel();
        setBatchPrint(true);
    }

    private void onCancelPrintClick(View view) {
        hideTotalPanel();
        setBatchPrint(false);
    }

    private void onOuterClick(View view) {
        hideTotalPanel();
    }

    /**
     * Clearing the target keeps later reloads from jumping back to the same row.
     */
    private void restoreScrollPosition() {
        lv_data.scrollToPosition(scrollTargetPos);
        scrollTargetPos = 0;
    }

    /**
     * Hides the totals panel and resets the negative icon to its closed arrow.
     */
    private void collapseTotalPanel() {
        ll_total.setVisibility(View.GONE);
        negativeExpanded = false;
        updateNegativeIcon();
    }

    /**
     * With separate warehouses the list is rebuilt: all warehouse ids when all are shown,
     * otherwise only the common warehouse when it is in the list and is not WMS, otherwise empty.
     * onBeforeRequest sends selectedWarehouseIds again before every request.
     */
    private void applyWarehouseFilter() {
        if (owner2.getOwnerBizVO().isSeparateWareFlag()) {
            selectedWarehouseIds.clear();
            if (isShowAllWarehouseInv()) {
                selectedWarehouseIds.addAll(Arrays.asList(warehouseIds));
            } else if (!hasWmsWarehouse) {
                Long commonWarehouseId = PrintDataManager.getInstance().getUserToken().getSelfBizDataJson().getCommonWarehouseId();
                if (warehouseIds != null) {
                    for (Long id : warehouseIds) {
                        if (commonWarehouseId.equals(id)) {
                            selectedWarehouseIds.add(PrintDataManager.getInstance().getUserToken().getSelfBizDataJson().getCommonWarehouseId());
                        }
                    }
                }
            }
            ((InventoryQueryVO) pageParams).setProdWHIds(selectedWarehouseIds);
        } else {
            ((InventoryQueryVO) pageParams).setProdWHIds(null);
        }
    }

    /**
     * Used by popup search and scans: empty input gets a toast, the text is trimmed (" ABC "
     * becomes "ABC"), text matching emojiPattern is refused, and the trimmed text becomes
     * pageCursor.
     */
    private boolean checkSearchText(String barcode) {
        if (TextUtils.isEmpty(barcode)) {
            ToastUtils.showShortToast(getContext(), getString(R.string.search_content_cant_none));
            return false;
        }
        // 去掉首尾空格后再搜索
        String trim = barcode.trim();
        // 匹配emoji表情
        if (emojiPattern.matcher(trim).find()) {
            ToastUtils.showShortToast(getContext(), getString(R.string.edit_fine_words));
            return false;
        }
        pageCursor = trim;
        return true;
    }

    /**
     * Inline-bar live search: no trim and no empty check, so empty text clears the search; typed
     * text is never a scan or exact search.
     */
    private void onSearchText(String text) {
        if (emojiPattern.matcher(text).find()) {
            ToastUtils.showShortToast(getActivity(), getString(com.dorbelia.biz.product.R.string.edit_fine_words));
            return;
        }
        pageCursor = text;
        searchMode = false;
        exactSearch = false;
        // Page one without the full-screen loading that reload shows.
        searchNow();
    }

    /**
     * True when the label is the product-name sort label and the preference is "listNameOrder";
     * restoreSortTitle uses it to find the default label.
     */
    private boolean isNameOrderLabel(String column, String fieldName) {
        return InventoryFieldHelper.getFieldLabel(11).equals(column)
                && "listNameOrder".equals(fieldName);
    }

    /**
     * Same check for the sequence sort label and "listSeqOrder".
     */
    private boolean isSeqOrderLabel(String column, String fieldName) {
        return InventoryFieldHelper.getFieldLabel(21).equals(column)
                && "listSeqOrder".equals(fieldName);
    }

    /**
     * The totals panel counts as open only while ll_total is visible.
     */
    private boolean isTotalVisible() {
        return ll_total.getVisibility() == View.VISIBLE;
    }

    /**
     * Null-guarded read of the show-all-warehouses inventory preference; false when any level is
     * missing.
     */
    private boolean isShowAllWarehouseInv() {
        return owner2.getPreferencesVO() != null && owner2.getPreferencesVO().getOwnerPreferencesInventoryVO() != null
                && owner2.getPreferencesVO().getOwnerPreferencesInventoryVO().getShowAllWarehouseInvFlag();
    }

    /**
     * Rebuilds the popup when none exists or when asked, and only shows it when it is not already
     * showing.
     */
    private void showSortPopup(boolean reset) {
        if (sortPopup == null || reset) {
            initSortPopup(true);
        }
        if (sortPopup != null && !sortPopup.isShowing()) {
            sortPopup.showAsDropDown(slideTitleView);
            slideTitleView.setSortImage(true);
        }
    }

    /**
     * Uses refreshSortPending once and then clears it, so only the first tap after a state change
     * rebuilds the popup.
     */
    private void onSortClick() {
        hideTotalPanel();
        showSortPopup(refreshSortPending);
        refreshSortPending = false;
    }

    /**
     * Fills the negative-stock panel with a positive-stock strip and a negative-stock strip from
     * the last totals response; passing true keeps the eye icon off both strips.
     */
    private void updateNegativeSums() {
        ArrayList<TotalInfoBean> totalInfoListUp = new ArrayList<>();
        InventorySumVO inventorySumVOUp = inventoryResult == null ? null : inventoryResult.getPlusInventorySumVO();
        buildTotalInfo(inventorySumVOUp, totalInfoListUp, true);
        stock_negative.setPositiveSumList(totalInfoListUp);
        ArrayList<TotalInfoBean> totalInfoListDown = new ArrayList<>();
        InventorySumVO inventorySumVODown = inventoryResult != null ? inventoryResult.getMinusInventorySumVO() : null;
        buildTotalInfo(inventorySumVODown, totalInfoListDown, true);
        stock_negative.setNegativeSumList(totalInfoListDown);
    }

    /**
     * The assignment flips amountHidden and sets totalVisible to its opposite: hidden true becomes
     * false and visible becomes true. Tiles are rebuilt at once with zero values, then totals are
     * fetched again.
     */
    private void onTotalEyeClick(boolean visible, String tag, boolean open) {
        // 切换合计的显示/隐藏
        totalVisible = !(amountHidden = !amountHidden);
        buildTotalInfo(null, totalInfoList, false);
        // Without branch-warehouse view permission the totals are limited to the user's own
        // branch.
        if (!ProdPermissionManager.getInstance().branchWarehouseView()) {
            List<Long> branchIds = new ArrayList<>();
            branchIds.add(OwnerVO.getOwnerVO().getBranchId());
            ((InventoryQueryVO) pageParams).setBranchIdList(branchIds);
        }
        httpManager.post("/prod/inventory/getTotalNum",
                GsonUtils.toJson2(pageParams),
                responseType,
                eventTag);
    }

    /**
     * Same request as the eye toggle, sent whenever page one is requested.
     */
    private void requestTotalNum() {
        if (!ProdPermissionManager.getInstance().branchWarehouseView()) {
            List<Long> branchIds = new ArrayList<>();
            branchIds.add(OwnerVO.getOwnerVO().getBranchId());
            ((InventoryQueryVO) pageParams).setBranchIdList(branchIds);
        }
        httpManager.post("/prod/inventory/getTotalNum",
                GsonUtils.toJson2(pageParams),
                responseType,
                eventTag);
    }

    /**
     * After filters change, list mode only: cost visibility is recomputed, a cost sort that can no
     * longer be shown falls back to the default sort, and the current sort is found again so the
     * rebuilt popup and title show it.
     */
    private void syncSortState() {
        if (!specTableMode) {
            applyStockAdapterOptions();
            if (!avgCostShown && !ParseUtils.isEmptyList(((InventoryQueryVO) pageParams).getSortList())) {
                QuerySortVO sort = (QuerySortVO) ((InventoryQueryVO) pageParams).getSortList().get(0);
                // 不显示成本时，取消按平均成本的排序
                if (sort != null && !TextUtils.isEmpty(sort.getSortColumn()) && (sort.getSortColumn()
                        .contains(InventoryFieldHelper.getFieldKey(15)) || sort.getSortColumn()
                        .contains(InventoryFieldHelper.getFieldKey(19)))
                        || ParseUtils.unboxLong(((InventoryQueryVO) pageParams).getSortAvgCostUnitId()) > 0L) {
                    // Applies when the first sort is on an average-cost key, or when an
                    // average-cost unit id is set at all.
                    resetDefaultSort();
                    resetSortPopup();
                }
            }
            String sortName = null;
            String sortFieldName = null;
            if (!ParseUtils.isEmptyList(((InventoryQueryVO) pageParams).getSortList())) {
                QuerySortVO sort = (QuerySortVO) ((InventoryQueryVO) pageParams).getSortList().get(0);
                // Looks for the current sort column among the list-mode columns; -1 means it is
                // not a plain column.
                int index = -1;
                if (sortColumns != null && sortColumns.length > 0) {
                    for (int i = 0; i < sortColumns.length; i++) {
                        if (sort != null && !TextUtils.isEmpty(sort.getSortColumn()) && sort.getSortColumn().equals(sortColumns[i])) {
                            index = i;
                            break;
                        }
                    }
                }

                // 多单位情况排序：数量默认根据选择的单位
                if (index == -1 && owner2.getOwnerBizVO().isParallUnitFlag()) {
                    // Unit sorts live in separate fields, not in sortList, so the column key is
                    // rebuilt as a field key plus the unit id, for example unit 5 gives the
                    // quantity key followed by "5".
                    String findSortField = null;
                    // 平均成本排序，根据单位
                    if (ParseUtils.unboxLong(((InventoryQueryVO) pageParams).getSortAvgCostUnitId()) > 0L) {
                        findSortField = String.format("%s%s", InventoryFieldHelper.getFieldKey(19),
                                ParseUtils.unboxLong(((InventoryQueryVO) pageParams).getSortAvgCostUnitId()));
                    } else if (ParseUtils.unboxLong(((InventoryQueryVO) pageParams).getSortUnitId()) > 0L) {
                        findSortField = String.format("%s%s", InventoryFieldHelper.getFieldKey(18),
                                ParseUtils.unboxLong(((InventoryQueryVO) pageParams).getSortUnitId()));
                    }
                    if (!TextUtils.isEmpty(findSortField) && sortColumns != null && sortColumns.length > 0) {
                        for (int i = 0; i < sortColumns.length; i++) {
                            if (findSortField.equals(sortColumns[i])) {
                                index = i;
                                break;
                            }
                        }
                    }
                }
                // The order comes from whichever sort field is active: average cost per unit
                // first, then quantity per unit, then the plain sort.
                if (index != -1 && sortLabels != null && sortLabels.length > index) {
                    sortName = sortLabels[index];

                    // 多单位情况排序
                    if (ParseUtils.unboxLong(((InventoryQueryVO) pageParams).getSortAvgCostUnitId()) > 0L) {
                        sortFieldName = ((InventoryQueryVO) pageParams).getSortAvgCostUnitOrder();
                    } else if (ParseUtils.unboxLong(((InventoryQueryVO) pageParams).getSortUnitId()) > 0L) {
                        sortFieldName = ((InventoryQueryVO) pageParams).getSortUnitOrder();
                    } else {
                        sortFieldName = sort.getSortOrder();
                    }
                }
            }
            // Columns and popup are rebuilt before reselecting, so the choice is applied to the
            // new popup.
            initSortColumns(false);
            initSortPopup(false);
            if (!TextUtils.isEmpty(sortName) && !TextUtils.isEmpty(sortFieldName)) {
                boolean inSortLabels = false;
                if (sortLabels != null && sortLabels.length > 0) {
                    for (int i = 0; i < sortLabels.length; i++) {
                        if (sortName.equals(sortLabels[i])) {
                            inSortLabels = true;
                            break;
                        }
                    }
                }
                // The title is rewritten only when the label is still among sortLabels after the
                // rebuild.
                sortPopup.selectSort(sortName, sortFieldName.equals("asc"));
                if (inSortLabels) {
                    String fieldSortName = getString(sortFieldName.equals("asc") ? R.string.asc : R.string.desc);
                    if (slideTitleView != null) {
                        slideTitleView.setSortContent(sortName + fieldSortName);
                    }
                }
            }
        }
    }

    /**
     * Permission check that also takes the current result's creator into account.
     */
    protected boolean hasPermission(String tag, boolean hideContent) {
        return checkPermissionTip(tag, createBy, hideContent);
    }

    /**
     * Hides the loading dialog for the cached lookups below; the page-list success and error
     * handlers switch it back on.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setDialogSuppressed(true);
        // 获取产品标签
        Map<String, Object> requestData = new HashMap<>();
        // Labels are filtered by branch only when the user has a branch id.
        if (OwnerVO.getOwnerVO().getBranchId() != null) {
            requestData.put("branchId", OwnerVO.getOwnerVO().getBranchId());
        }
        httpManager.post("/prod/label/cacheList",
                GsonUtils.toJson2(requestData),
                labelListType,
                eventTag);
        // 获取仓库数据
        if (owner2.getOwnerBizVO() != null && owner2.getOwnerBizVO().isSeparateWareFlag()) {
            // Asked for only with separate warehouses; its success or error triggers the first
            // page load.
            WarehouseQueryVO warehouseQuery = new WarehouseQueryVO();
            httpManager.post("/prod/warehouse/cacheList",
                    GsonUtils.toJson2(warehouseQuery),
                    warehouseListType,
                    eventTag);
        }

        // Product types for the drawer, only when the product type feature is on.
        if (owner2.getOwnerItemVO().isProductTypeFlag()) {
            // 产品类型
            httpManager.post("/prod/type/pageList",
                    GsonUtils.toJson2(buildProdTypeQuery()),
                    prodTypePageType,
                    eventTag);
        }

        // 获取特殊标签
        if (owner2.getOwnerBizVO().isShoesHatsModuleFlag()) {
            // Special-label groups exist only for the shoes-and-hats module; table mode needs
            // them.
            loadSpecTemplates();
        }
    }

    /**
     * 获取特殊标签
     */
    protected void loadSpecTemplates() {
        // Observed with the view lifecycle owner, so this must run after the view exists and stops
        // when it is destroyed. The flagged default group becomes the selection (if several are
        // flagged the last one wins); with none flagged the first group is used.
        ServiceLocator.getInstance()
                .getService(IProdSpecColorUnitRepositoryService.class)
                .queryTemplSpecColor(true, new ProdTemplSpecColorReq())
                .observe(getViewLifecycleOwner(), new Observer<List<ProdSpecTmplLabelGroupVO>>() {
                    @Override
                    public void onChanged(List<ProdSpecTmplLabelGroupVO> prodSpecTemplateVOS) {
                        if (!ParseUtils.isEmptyList(prodSpecTemplateVOS)) {
                            LogUtils.logInfo(">>> prodSpecTemplateVOS " + prodSpecTemplateVOS.size());
                            specTmplGroups = prodSpecTemplateVOS;
                            specTmplNames = new String[prodSpecTemplateVOS.size()];
                            specTmplIdStrs = new ArrayList<>();
                            for (int i = 0; i < prodSpecTemplateVOS.size(); i++) {
                                ProdSpecTmplLabelGroupVO labelTmp = prodSpecTemplateVOS.get(i);
                                specTmplNames[i] = labelTmp.getName();
                                specTmplIdStrs.add(String.valueOf(labelTmp.getId()));
                                if (labelTmp.isDefaultFlag()) {
                                    specTmplIdx = i;
                                    specTmplId = labelTmp.getId();
                                    specSubmitList = labelTmp.getProdSpecTmplVOs();
                                    if (!ParseUtils.isEmptyList(specSubmitList)) {
                                        specTmplIds = new ArrayList<>();
                                        for (ProdSpecVOSubmit labelVO : specSubmitList) {
                                            specTmplIds.add(labelVO.getId());
                                        }
                                    }
                                }
                            }
                            // 未设置默认，默认为第一个
                            if (specTmplIdx == -1) {
                                specTmplIdx = 0;
                                specTmplId = prodSpecTemplateVOS.get(0).getId();
                                specSubmitList = prodSpecTemplateVOS.get(0).getProdSpecTmplVOs();
                                if (!ParseUtils.isEmptyList(specSubmitList)) {
                                    specTmplIds = new ArrayList<>();
                                    for (ProdSpecVOSubmit labelVO : specSubmitList) {
                                        specTmplIds.add(labelVO.getId());
                                    }
                                }
                            }
                            // Rebuilds the drawer so the special-label fold shows the new groups.
                            buildFilterPanel();
                        } else {
                            LogUtils.logInfo(">>> prodSpecTemplateVOS null");
                        }
                    }
                });
    }

    /**
     * One request for up to 5000 top-level types (parent 0) from page 0, default type included.
     */
    protected ProdTypeQueryVO buildProdTypeQuery() {
        ProdTypeQueryVO queryVO = new ProdTypeQueryVO();
        queryVO.setPageNum(0);
        queryVO.setPageSize(5000);
        queryVO.setParentId(0L);
        queryVO.setShowDefaultType(Boolean.TRUE);
        return queryVO;
    }

    /**
     * Id of the first warehouse flagged as default, or 0 when none is flagged.
     */
    public long getDefaultWarehouseId() {
        for (WarehouseListVO vo : OwnerVO.getOwnerVO().getWarehouseList()) {
            if (vo.isDefaultFlag()) {
                return vo.getId();
            }
        }
        return 0L;
    }

    /**
     * The totals row is hidden when there are no tiles, and the column count equals the tile
     * count.
     */
    private void refreshTotalView() {
        rl_sum.setVisibility(ParseUtils.isEmptyList(totalInfoList) ? View.GONE : View.VISIBLE);
        totalInfoView.setListData(totalInfoList);
        totalInfoView.setColumns(totalInfoList.size());
        totalInfoView.setBackgroundColor(getResources().getColor(R.color.color_EFEFF4));
    }

    /**
     * An empty or null label list keeps the earlier names; otherwise the names are copied and the
     * drawer is rebuilt.
     */
    private void onLabelsLoaded(List<String> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        tipNames = new String[data.size()];
        for (int i = 0; i < tipNames.length; i++) {
            tipNames[i] = data.get(i);
        }
        buildFilterPanel();
    }

    /**
     * A branch-level entry for the user's branch overrides the warehouse's own availability. When
     * the common warehouse is an available WMS warehouse the flag is set, and with the cloud WMS
     * flag on and show-all off the host is told to switch to the cloud fragment.
     */
    private void onWarehousesLoaded(List<WarehouseListVO> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        for (WarehouseListVO warehouseListVO : list) {
            boolean warehouseIsAvailable = warehouseListVO.isAvailable();
            if (!ParseUtils.isEmptyList(warehouseListVO.getBranchList())) {
                for (WareHouseBranchVO tempBranch : warehouseListVO.getBranchList()) {
                    if (tempBranch.getBranchId() == ParseUtils.unboxLong(OwnerVO.getOwnerVO().getBranchId())) {
                        warehouseIsAvailable = tempBranch.getAvailable();
                        break;
                    }
                }
            }
            if (warehouseIsAvailable
                    && (!OwnerVO.getOwnerVO().isSubBranch() || ParseUtils.isEmptyList(warehouseListVO.getBranchList())
                    || OwnerVO.getOwnerVO().getBranchId() == null
                    || warehouseListVO.getBranchIdList().contains(OwnerVO.getOwnerVO().getBranchId()))
                    && warehouseListVO.isWmsFlag()
                    && PrintDataManager.getInstance().getUserToken().getSelfBizDataJson().getCommonWarehouseId()
                    == warehouseListVO.getId().longValue()) {
                hasWmsWarehouse = true;
                if (OwnerVO.getOwnerVO().getOwnerMZServiceVO().isMzWmsHouseFlag() && !isShowAllWarehouseInv()) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EventObject("SWITCH_TO_CLOUD_FRAGMENT", ""));
                }
            }
        }

        // Names and ids come from the filtered list, so fold positions index into it and not into
        // the raw response.
        List<WarehouseListVO> filtered = StockWarehouseFilter.filterWarehouses(list);

        warehouseNames = new String[filtered.size()];
        warehouseIds = new Long[filtered.size()];
        if (isShowAllWarehouseInv()) {
            // With show-all every index is preselected, for example three warehouses give {0, 1,
            // 2}.
            warehouseSelectedIdx = new int[filtered.size()];
        }
        for (int i = 0; i < filtered.size(); i++) {
            WarehouseListVO warehouseListVO = filtered.get(i);
            warehouseNames[i] = warehouseListVO.getName();
            if (OwnerVO.getOwnerVO().isMainBranch()) {
                if (warehouseListVO.isDefaultFlag()) {
                    // For the main branch the default warehouse gets a head-store suffix, and
                    // branch defaults get their branch names in parentheses.
                    warehouseNames[i] += "(总店)";
                } else if (warehouseListVO.getBranchDefaultFlag()) {
                    warehouseNames[i] += (TextUtils.isEmpty(warehouseListVO.getBranchNames()) ? "" : "(" + warehouseListVO.getBranchNames() + ")");
                }
            }
            warehouseIds[i] = warehouseListVO.getId();
            if (isShowAllWarehouseInv()) {
                warehouseSelectedIdx[i] = i;
            } else if (PrintDataManager.getInstance().getUserToken().getSelfBizDataJson().getCommonWarehouseId()
                    == warehouseListVO.getId().longValue()) {
                // Without show-all only the common warehouse is preselected, for example {1} when
                // it sits second; if it is missing the earlier selection stays.
                warehouseSelectedIdx = new int[]{i};
            }
        }
        warehouseSelected = warehouseSelectedIdx;
        buildFilterPanel();
    }

    /**
     * Positive stock is always checked; zero and negative stock follows the show-negative-and-zero
     * preference, giving a default selection of {0} or {0, 1}.
     */
    private void initQtyFilter() {
        qtyFilterNames = new String[qtyFilterValues.length];
        qtyFilterNames[0] = getString(R.string.show_qty_above_zero);
        qtyFilterNames[1] = getString(R.string.show_qty_below_zero);
        qtyFilterChecked = new Boolean[qtyFilterValues.length];
        for (int i = 0; i < qtyFilterChecked.length; i++) {
            if (i == 1) {
                qtyFilterChecked[i] = owner2.getPreferencesVO().getOwnerPreferencesInventoryVO().getShowNegativeAndZeroQtyFlag();
            } else {
                qtyFilterChecked[i] = Boolean.TRUE;
            }
        }
        // 默认选择
        if (!qtyFilterChecked[1]) {
            qtyFilterSelected = new int[]{0};
        } else {
            qtyFilterSelected = new int[]{0, 1};
        }
    }

    /**
     * Units are offered only when parallel units are on and yards are not open. In yards mode a
     * unit must be bound to expectedQty and available, otherwise just available. The first unit is
     * preselected; with no usable units the earlier arrays stay.
     */
    private void initParallUnits() {
        if (!textState.isOpenYards() && owner2.getOwnerBizVO().isParallUnitFlag()) {
            List<ProdUnitExtVO> list = new ArrayList<>();
            List<ProdUnitExtVO> unitList = owner2.getOwnerBizVO().getParallUnitList();

            if (!ParseUtils.isEmptyList(unitList)) {
                // 筛选可用辅助单位
                for (ProdUnitExtVO vo : unitList) {
                    if (vo == null) {
                        continue;
                    }
                    boolean isUnit = owner2.getOwnerBizVO().isYardsFlag()
                            ? "expectedQty".equals(vo.getBindQty()) && vo.isAvailable() : vo.isAvailable();
                    if (!isUnit) {
                        continue;
                    }
                    list.add(vo);
                }

                if (!ParseUtils.isEmptyList(list)) {
                    parallUnitIds = new Long[list.size()];
                    parallUnitNames = new String[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        ProdUnitExtVO vo = list.get(i);
                        parallUnitNames[i] = vo.getAliasName();
                        parallUnitIds[i] = vo.getUnitId();
                    }
                    parallUnitId = parallUnitIds[0];
                    parallUnitSelected = new int[]{0};
                }
            }
        } else {
            // With units off, no unit is sent with the query.
            parallUnitId = null;
            parallUnitSelected = new int[]{0};
        }
    }

    /**
     * Scan or popup search: the popup is dismissed first and a valid code starts an exact search
     * from page one.
     */
    private void searchByCode(String barcode) {
        if (searchPopup.isShowing()) {
            searchPopup.dismiss();
        }
        if (checkSearchText(barcode)) {
            searchMode = true;
            exactSearch = true;
            reload(0);
        }
    }

    /**
     * Every reload starts at page one and shows loading; targetPos is where the list scrolls once
     * the result arrives.
     */
    private void reload(int targetPos) {
        scrollTargetPos = targetPos;
        pageNum = 0;
        showLoading();
        requestData();
    }

    /**
     * Totals are requested only with page one, so loading more pages does not refetch them.
     */
    @Override
    protected void requestData() {
        super.requestData();
        if (pageNum == 0) {
            requestTotalNum();
        }
    }

    /**
     * Builds columns for the current display mode.
     */
    private void initSortColumns(boolean reset) {
        buildSortColumns(reset, specTableMode);
    }

    /**
     * Builds sortLabels and sortColumns side by side so a popup position maps to a column. Table
     * mode gets only branch, name and color; list mode adds sequence, per-unit or plain quantity,
     * default-state field, cost when shown, spec, color and SN.
     */
    private void buildSortColumns(boolean reset, boolean shoesHatsModuleFlag) {
        List<String> sortLabelList = new ArrayList<>();
        List<String> sortColumnList = new ArrayList<>();
        // 分店
        if (OwnerVO.getOwnerVO().usedBranchModel() && PermissionManager.getFactory(StockPermissionManager.class).isBranchField()) {
            // Branch column only with the branch model and the branch field permission; a reset
            // also restores the default branch selection.
            sortLabelList.add(InventoryFieldHelper.getFieldLabel(10));
            sortColumnList.add(InventoryFieldHelper.getFieldKey(10));
            if (reset) {
                initBranchSelection();
            }
        }
        sortLabelList.add(InventoryFieldHelper.getFieldLabel(11));
        sortColumnList.add(InventoryFieldHelper.getFieldKey(11));

        if (shoesHatsModuleFlag) {
            if (owner2.getOwnerItemVO().isColorFlag()) {
                sortLabelList.add(InventoryFieldHelper.getFieldLabel(17));
                sortColumnList.add(InventoryFieldHelper.getFieldKey(17));
            }
            sortLabels = sortLabelList.toArray(new String[sortLabelList.size()]);
            sortColumns = sortColumnList.toArray(new String[sortColumnList.size()]);
            return;
        }

        String fieldName = OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesInventoryVO().getListInvWay();
        if (!TextUtils.isEmpty(fieldName) && "listSeqOrder".equals(fieldName)) {
            sortLabelList.add(InventoryFieldHelper.getFieldLabel(21));
            sortColumnList.add(InventoryFieldHelper.getFieldKey(21));
        }

        // 多单位时按单位数量排序
        if (owner2.getOwnerBizVO().isParallUnitFlag()) {
            // One quantity column per usable unit, with the same usable-unit rule as
            // initParallUnits.
            List<ProdUnitExtVO> unitList = owner2.getOwnerBizVO().getParallUnitList();
            if (!ParseUtils.isEmptyList(unitList)) {
                for (ProdUnitExtVO vo : unitList) {
                    if (vo == null) {
                        continue;
                    }
                    boolean isUnit = owner2.getOwnerBizVO().isYardsFlag()
                            ? "expectedQty".equals(vo.getBindQty()) && vo.isAvailable() : vo.isAvailable();
                    if (!isUnit) {
                        continue;
                    }
                    // Label is the stock quantity word plus the unit alias in parentheses, left
                    // off when the unit name is empty; the column is the quantity field key
                    // followed by the unit id, which the popup listener splits back.
                    sortLabelList.add(String.format("%s%s", getString(R.string.stock_qty), TextUtils.isEmpty(vo.getUnitName()) ? "" : ("(" + vo.getAliasName() + ")")));
                    sortColumnList.add(String.format("%s%s", InventoryFieldHelper.getFieldKey(18), vo.getUnitId()));
                }
            }
        } else {
            // 数量
            sortLabelList.add(InventoryFieldHelper.getFieldLabel(13));
            sortColumnList.add(InventoryFieldHelper.getFieldKey(13));
        }

        // This column is offered only in the default display state.
        if (textState.isDefaultState()) {
            sortLabelList.add(InventoryFieldHelper.getFieldLabel(14));
            sortColumnList.add(InventoryFieldHelper.getFieldKey(14));
        }

        // 多单位时按单位平均成本排序
        if (owner2.getOwnerBizVO().isParallUnitFlag()) {
            List<ProdUnitExtVO> unitList = owner2.getOwnerBizVO().getParallUnitList();
            if (!ParseUtils.isEmptyList(unitList)) {
                for (ProdUnitExtVO vo : unitList) {
                    if (vo == null) {
                        continue;
                    }
                    boolean isUnit = owner2.getOwnerBizVO().isYardsFlag()
                            ? "expectedQty".equals(vo.getBindQty()) && vo.isAvailable() : vo.isAvailable();
                    // Cost columns per unit appear only while cost is shown.
                    if (!isUnit || !avgCostShown) {
                        continue;
                    }
                    sortLabelList.add(String.format("%s%s", getString(R.string.avg_cost), TextUtils.isEmpty(vo.getUnitName()) ? "" : ("(" + vo.getAliasName() + ")")));
                    sortColumnList.add(String.format("%s%s", InventoryFieldHelper.getFieldKey(19), vo.getUnitId()));
                }
            }
        } else if (avgCostShown) {
            // 显示平均成本
            sortLabelList.add(InventoryFieldHelper.getFieldLabel(15));
            sortColumnList.add(InventoryFieldHelper.getFieldKey(15));
        }

        sortLabelList.add(InventoryFieldHelper.getFieldLabel(16));
        sortColumnList.add(InventoryFieldHelper.getFieldKey(16));

        // 规格、颜色
        owner2 = OwnerVO.getOwnerVO();
        // From here the field holds the global owner object for all later checks.
        if (owner2 != null && owner2.getOwnerItemVO() != null) {
            if (owner2.getOwnerItemVO().isSpecFlag()) {
                sortLabelList.add(InventoryFieldHelper.getFieldLabel(12));
                sortColumnList.add(InventoryFieldHelper.getFieldKey(12));
            }
            if (owner2.getOwnerItemVO().isColorFlag()) {
                sortLabelList.add(InventoryFieldHelper.getFieldLabel(17));
                sortColumnList.add(InventoryFieldHelper.getFieldKey(17));
            }
        }
        // SN录入
        if (textState.isOpenSN()) {
            sortLabelList.add(InventoryFieldHelper.getFieldLabel(20));
            sortColumnList.add(InventoryFieldHelper.getFieldKey(20));
        }

        sortLabels = sortLabelList.toArray(new String[sortLabelList.size()]);
        sortColumns = sortColumnList.toArray(new String[sortColumnList.size()]);
    }

    /**
     * Maps the listInvWay preference to one sort: "listNewOrder" gives its key descending, name
     * and sequence give ascending, any other non-empty value gives empty column and order. No
     * preference, or any exception while reading it, clears the sort list.
     */
    private void resetDefaultSort() {
        try {
            String fieldName = owner2.getPreferencesVO().getOwnerPreferencesInventoryVO().getListInvWay();
            if (!TextUtils.isEmpty(fieldName)) {
                QuerySortVO querySortVO = new QuerySortVO();
                List<QuerySortVO> sortVOList = new ArrayList<>();
                String sortOrder = "asc";
                String sortColumn = "";
                if ("listNewOrder".equals(fieldName)) {
                    sortColumn = InventoryFieldHelper.getFieldKey(22);
                    sortOrder = "desc";
                } else if ("listNameOrder".equals(fieldName)) {
                    sortColumn = InventoryFieldHelper.getFieldKey(11);
                } else if ("listSeqOrder".equals(fieldName)) {
                    sortColumn = InventoryFieldHelper.getFieldKey(21);
                } else {
                    sortOrder = "";
                }
                querySortVO.setSortColumn(sortColumn);
                querySortVO.setSortOrder(sortOrder);
                sortVOList.add(querySortVO);
                ((InventoryQueryVO) pageParams).setSortList(sortVOList);
            } else {
                ((InventoryQueryVO) pageParams).setSortList(null);
            }
        } catch (Exception e) {
            LogUtils.logTaggedEvent(eventTag, e.toString());
            ((InventoryQueryVO) pageParams).setSortList(null);
        }

        // Unit sort fields are cleared so a reset never keeps a per-unit sort.
        if (owner2.getOwnerBizVO().isParallUnitFlag()) {
            ((InventoryQueryVO) pageParams).setSortUnitId(null);
            ((InventoryQueryVO) pageParams).setSortAvgCostUnitId(null);
            ((InventoryQueryVO) pageParams).setSortUnitOrder(null);
            ((InventoryQueryVO) pageParams).setSortAvgCostUnitOrder(null);
        }
    }

    /**
     * Restores the title's sort arrow when the popup closes.
     */
    private void onSortPopupDismiss() {
        if (slideTitleView != null) {
            slideTitleView.setSortImage(false);
        }
    }

    /**
     * Shows the plain sort title, then replaces it with "label + ascending" when the preference is
     * name or sequence order and that label is offered; "listNewOrder" keeps the plain title.
     */
    private void restoreSortTitle() {
        // 根据默认排序方式设置排序标题
        slideTitleView.setSortContent(getString(R.string.sort));
        String listInvWay = OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesInventoryVO().getListInvWay();
        if (!TextUtils.isEmpty(listInvWay)) {
            for (int i = 0; i < sortLabels.length; i++) {
                if (isNameOrderLabel(sortLabels[i], listInvWay)) {
                    if (sortPopup != null) {
                        sortPopup.selectSort(sortLabels[i], true);
                    }
                    slideTitleView.setSortContent(sortLabels[i] + getString(R.string.asc));
                } else if (isSeqOrderLabel(sortLabels[i], listInvWay)) {
                    if (sortPopup != null) {
                        sortPopup.selectSort(sortLabels[i], true);
                    }
                    slideTitleView.setSortContent(sortLabels[i] + getString(R.string.asc));
                }
            }
        } else {
            slideTitleView.setSortContent(getString(R.string.sort));
        }
    }

    /**
     * Reads the sort from the title: only the name and color labels are recognised, the two
     * columns table mode keeps, and the direction follows whether the ascending word appears.
     */
    void syncSortPopupFromTitle() {
        if (slideTitleView != null && !TextUtils.isEmpty(slideTitleView.getSortContent())) {
            boolean isAsc = slideTitleView.getSortContent().contains(getString(R.string.asc));
            if (slideTitleView.getSortContent().contains(InventoryFieldHelper.getFieldLabel(11))) {
                sortPopup.selectSort(InventoryFieldHelper.getFieldLabel(11), isAsc);
            } else if (slideTitleView.getSortContent().contains(InventoryFieldHelper.getFieldLabel(17))) {
                sortPopup.selectSort(InventoryFieldHelper.getFieldLabel(17), isAsc);
            }
        }
    }

    /**
     * Clears popup marks and then shows the preference default in the title.
     */
    private void resetSortPopup() {
        if (sortPopup != null) {
            sortPopup.clearSortStates();
        }
        if (slideTitleView != null) {
            slideTitleView.setSortContent(getString(R.string.sort));
            restoreSortTitle();
            slideTitleView.setSortImage(false);
        }
    }

    /**
     * Builds a new popup from the current sortLabels each time, so buildSortColumns must run
     * first. A selection puts the chosen column and direction into pageParams and reloads page
     * one.
     */
    private void initSortPopup(boolean reset) {
        sortPopup = new SortPopWin(getActivity(), SortPopWin.createModels(sortLabels), () -> onSortPopupDismiss());
        sortPopup.setSortSelectListener(new SortPopWin.SortSelectListener() {
            @Override
            public void onItemSelected(List<SortModel> sortModelList, int pos) {
                searchMode = false;
                exactSearch = false;
                SortModel sortModel = sortModelList.get(pos);
                if (sortModel == null) {
                    return;
                }
                String name = sortModelList.get(pos).getName();
                String sortContent = name + (sortModel.getSortState() ? getString(R.string.asc) : getString(R.string.desc));
                slideTitleView.setSortContent(sortContent);
                QuerySortVO querySortVO = new QuerySortVO();
                List<QuerySortVO> sortVOList = new ArrayList<>();

                // With parallel units every selection writes all four unit fields, so choosing one
                // kind of sort clears the other.
                if (owner2.getOwnerBizVO().isParallUnitFlag()) {
                    String sortColumn = sortColumns[pos];
                    Long sortUnitId = null;
                    String sortUnitOrder = "";
                    Long sortAvgCostUnitId = null;
                    String sortAvgCostUnitOrder = null;

                    if (!TextUtils.isEmpty(sortColumn)) {
                        // 按单位数量排序
                        if (sortColumn.contains(InventoryFieldHelper.getFieldKey(18))) {
                            // Splitting on the quantity key leaves the unit id second: key
                            // followed by "7" splits into "" and "7", giving unit 7.
                            sortUnitId = Long.valueOf(sortColumn.split(InventoryFieldHelper.getFieldKey(18))[1]);
                            sortUnitOrder = sortModel.getSortState() ? "asc" : "desc";
                        }
                        // 按单位平均成本排序
                        else if (sortColumn.contains(InventoryFieldHelper.getFieldKey(19))) {
                            sortAvgCostUnitId = Long.valueOf(sortColumn.split(InventoryFieldHelper.getFieldKey(19))[1]);
                            sortAvgCostUnitOrder = sortModel.getSortState() ? "asc" : "desc";
                        } else {
                            // Plain columns go into sortList as usual.
                            querySortVO.setSortOrder(sortModel.getSortState() ? "asc" : "desc");
                            querySortVO.setSortColumn(sortColumns[pos]);
                        }

                        ((InventoryQueryVO) pageParams).setSortUnitId(ParseUtils.unboxLong(sortUnitId) == 0L ? null : sortUnitId);
                        ((InventoryQueryVO) pageParams).setSortAvgCostUnitId(ParseUtils.unboxLong(sortAvgCostUnitId) == 0L ? null : sortAvgCostUnitId);
                        ((InventoryQueryVO) pageParams).setSortUnitOrder(TextUtils.isEmpty(sortUnitOrder) ? null : sortUnitOrder);
                        ((InventoryQueryVO) pageParams).setSortAvgCostUnitOrder(TextUtils.isEmpty(sortAvgCostUnitOrder) ? null : sortAvgCostUnitOrder);
                    }
                } else {
                    querySortVO.setSortOrder(sortModel.getSortState() ? "asc" : "desc");
                    querySortVO.setSortColumn(sortColumns[pos]);
                }
                // The sort item is added even for unit sorts, where it has no column.
                sortVOList.add(querySortVO);
                ((InventoryQueryVO) pageParams).setSortList(sortVOList);
                reload(0);
            }

            @Override
            public void onReset() {
                // Reset returns the title, the default sort and the data to the preference
                // default.
                sortPopup.dismiss();
                if (slideTitleView != null) {
                    restoreSortTitle();
                    slideTitleView.setSortImage(false);
                }
                resetDefaultSort();
                reload(0);
            }
        });
        // A reset shows the default title. In table mode the title is kept only when it names
        // product name, color or the plain sort, which the table supports; otherwise it returns to
        // default. List mode marks the popup from the title.
        if (reset) {
            restoreSortTitle();
        } else if (specTableMode && !TextUtils.isEmpty(slideTitleView.getSortContent())) {
            if (slideTitleView.getSortContent().contains(InventoryFieldHelper.getFieldLabel(11))
                    || slideTitleView.getSortContent().contains(InventoryFieldHelper.getFieldLabel(17))
                    || slideTitleView.getSortContent().equals(getString(R.string.sort))) {
                syncSortPopupFromTitle();
            } else {
                restoreSortTitle();
            }
        } else {
            syncSortPopupFromTitle();
        }
    }

    /**
     * Rebuilds every fold from the current option arrays and saved indexes; it runs after each
     * lookup arrives and on mode changes. Fold listeners only record choices, and confirm applies
     * them. State keeping is on only while rebuilding.
     */
    private void buildFilterPanel() {
        slideTitleView.setVisibility(View.VISIBLE);
        slideSelectView.setKeepStateWhenSwitch(true);
        slideSelectView.removeAllSlideViews();
        slideTitleView.setSortListener(() -> onSortClick())
                .setSelectListener(() -> onFilterClick());

        // 分店
        if (PermissionManager.getFactory(StockPermissionManager.class).isBranchField()) {
            String[] branchNames = new String[branchList.size()];
            for (int i = 0; i < branchList.size(); i++) {
                branchNames[i] = branchList.get(i).getShortName();
            }
            int branchGrid = OwnerVO.getOwnerVO().getOwnerBizVO().isSeparateWareFlag() ? 12 : 11;
            slideSelectView.addFoldSelectWithPositions(getString(R.string.branch_select), branchNames, branchGrid, new SlideSelectView.FoldSelectListener() {
                @Override
                public void onFoldChanged(int pos, HashMap<Integer, Boolean> selectHashMap) {
                    branchSelected = CollectionUtils.getCheckedIndexes(selectHashMap);
                }
            }, branchSelected);
        }
        // 多规格表格展示无需以下信息
        if (!specTableMode) {
            if (!textState.isOpenYards() && owner2.getOwnerBizVO().isParallUnitFlag() && parallUnitNames.length != 0) {
                slideSelectView.addFoldSelectWithPositions(getString(R.string.report_parallel_unit), parallUnitNames, 11, new SlideSelectView.FoldSelectListener() {
                    @Override
                    public void onFoldChanged(int pos, HashMap<Integer, Boolean> selectHashMap) {
                        // Unchecking the unit clears parallUnitId; with nothing checked the saved
                        // selection returns to {0}.
                        parallUnitId = selectHashMap.get(pos) ? parallUnitIds[pos] : null;
                        parallUnitSelected = CollectionUtils.getCheckedIndexes(selectHashMap) == null
                                ? new int[]{0} : CollectionUtils.getCheckedIndexes(selectHashMap);
                    }
                }, parallUnitSelected);
            }

            // 数量筛选
            slideSelectView.addFoldSelectWithPositions(getString(R.string.qty_filter), qtyFilterNames, 13, new SlideSelectView.FoldSelectListener() {
                @Override
                public void onFoldChanged(int pos, HashMap<Integer, Boolean> selectHashMap) {
                    // With nothing checked the saved selection falls back to both options, {0, 1}.
                    qtyFilterChecked[pos] = selectHashMap.get(pos);
                    qtyFilterSelected = CollectionUtils.getCheckedIndexes(selectHashMap) == null
                            ? new int[]{0, 1} : CollectionUtils.getCheckedIndexes(selectHashMap);
                }
            }, qtyFilterSelected);
        }

        // 产品状态
        slideSelectView.addFoldSelectWithPositions(getString(R.string.state), stateNames, 11, new SlideSelectView.FoldSelectListener() {
            @Override
            public void onFoldChanged(int pos, HashMap<Integer, Boolean> selectHashMap) {
                // With nothing checked the state falls back to {0}, available products.
                stateSelected = CollectionUtils.getCheckedIndexes(selectHashMap) == null
                        ? new int[]{0} : CollectionUtils.getCheckedIndexes(selectHashMap);
            }
        }, stateSelected);

        // 开启多仓库
        if (warehouseNames != null && warehouseNames.length != 0
                && OwnerVO.getOwnerVO().getOwnerBizVO().isSeparateWareFlag()) {
            slideSelectView.addFoldSelectWithPositions(getString(R.string.product_warehouse_name), warehouseNames, 12, new SlideSelectView.FoldSelectListener() {
                @Override
                public void onFoldChanged(int pos, HashMap<Integer, Boolean> selectHashMap) {
                    // Checking adds the warehouse id and unchecking removes it; the checked
                    // indexes are saved for the next rebuild.
                    Long warehouseId = warehouseIds[pos];
                    if (selectHashMap.get(pos)) {
                        selectedWarehouseIds.add(warehouseId);
                    } else if (warehouseId != null && selectedWarehouseIds.contains(warehouseId)) {
                        selectedWarehouseIds.remove(warehouseId);
                    }
                    warehouseSelected = CollectionUtils.getCheckedIndexes(selectHashMap);
                }
            }, warehouseSelected);
        }

        if (tipNames != null && tipNames.length != 0) {
            slideSelectView.addFoldSelectWithPositions(getString(R.string.tip), tipNames, 12, new SlideSelectView.FoldSelectListener() {
                @Override
                public void onFoldChanged(int pos, HashMap<Integer, Boolean> selectHashMap) {
                    // Checked label names collect in selectedLabels, which onBeforeRequest sends
                    // only when non-empty.
                    String tipName = tipNames[pos];
                    if (selectHashMap.get(pos)) {
                        selectedLabels.add(tipName);
                    } else if (selectedLabels.contains(tipName)) {
                        selectedLabels.remove(tipName);
                    }
                    tipSelected = CollectionUtils.getCheckedIndexes(selectHashMap);
                }
            }, tipSelected);
        }

        // 组合产品
        if (owner2.getOwnerBizVO().isCompositeProcessingFlag() && OwnerVO.getOwnerVO().getMainBranchId().equals(OwnerVO.getOwnerVO().getBranchId())) {
            String[] arr = {getString(R.string.product_combination)};
            slideSelectView.addFoldSelectWithPositions(getString(R.string.product_screen), arr, 12, new SlideSelectView.FoldSelectListener() {
                @Override
                public void onFoldChanged(int pos, HashMap<Integer, Boolean> selectHashMap) {
                    if (selectHashMap.get(pos)) {
                        bomSelected = new int[]{0};
                    } else {
                        bomSelected = null;
                    }
                }
            }, bomSelected);
        }

        // 特殊标签多规格展示
        if (specTableMode) {
            // Single choice of the special-label group; the fold preselects specTmplIdx.
            if (!ParseUtils.isEmptyList(specTmplIdStrs)) {
                // 特殊标签
                slideSelectView.addFoldSelectWithPositions(getString(R.string.special_labels), specTmplNames, 14, new SlideSelectView.FoldSelectListener() {
                    @Override
                    public void onFoldChanged(int pos, HashMap<Integer, Boolean> selectHashMap) {
                        LogUtils.logInfo(">>> ccc " + String.valueOf(selectHashMap.get(pos)) + specTmplGroups.get(pos).getName());
                        specTmplIdx = pos;
                        specTmplId = specTmplGroups.get(pos).getId();
                        specSubmitList = specTmplGroups.get(pos).getProdSpecTmplVOs();
                        if (!ParseUtils.isEmptyList(specSubmitList)) {
                            specTmplIds = new ArrayList<>();
                            for (ProdSpecVOSubmit labelVO : specSubmitList) {
                                // The spec's template id is used when it is non-zero, otherwise
                                // the spec's own id.
                                specTmplIds.add(labelVO.getTmplId().longValue() == 0L
                                        ? labelVO.getId() : labelVO.getTmplId().longValue());
                            }
                        }
                    }
                }, new int[]{specTmplIdx});
            }

            // 数量 / 可用 / 在途
            if (qtyTypeValues != null && qtyTypeValues.length > 1) {
                // Shown only when more than one quantity kind is allowed; a choice changes which
                // quantity the table cells show.
                slideSelectView.addFoldSelectWithPositions(getString(R.string.qty), availableQtyNames, 14, new SlideSelectView.FoldSelectListener() {
                    @Override
                    public void onFoldChanged(int pos, HashMap<Integer, Boolean> selectHashMap) {
                        LogUtils.logInfo(">>> ccc " + String.valueOf(selectHashMap.get(pos)) + availableQtyNames[pos]);
                        showQtyType = qtyTypeValues[pos];
                    }
                }, new int[]{0});
            }
        }

        // 显示成本/销售价
        if (!specTableMode && !CollectionUtils.allBlank(showTypeNames)) {
            // Cost and sales price options appear only in list mode and only when some option is
            // non-blank.
            slideSelectView.addFoldSelectWithPositions(getString(R.string.str_show_type), showTypeNames, 12, new SlideSelectView.FoldSelectListener() {
                @Override
                public void onFoldChanged(int pos, HashMap<Integer, Boolean> selectHashMap) {
                    showTypeSelected = CollectionUtils.getCheckedIndexes(selectHashMap);
                }
            }, showTypeSelected);
        }

        slideSelectView.setConfirmListener(new SlideSelectView.ConfirmCancelListener() {
            @Override
            public void onConfirm() {
                // Confirm applies the chosen product types, updates the sort for the new cost
                // setting and reloads page one.
                exactSearch = false;
                searchMode = false;
                closeDrawer();
                applyProdTypeFilter();
                syncSortState();
                reload(0);
            }

            @Override
            public void onCancel() {
                // Cancel returns every filter to its default before reloading.
                searchMode = false;
                exactSearch = false;
                initFilterDefaults();
                slideSelectView.resetAllViews();
                syncSortState();
                reload(0);
                closeDrawer();
            }
        });
        // State keeping stays on only while folds are rebuilt.
        slideSelectView.setKeepStateWhenSwitch(false);
    }

    /**
     * Default filters: available products, units, quantity options, price options, warehouses,
     * branch, no labels, no composite filter, no product types, default spec group.
     */
    private void initFilterDefaults() {
        // 产品状态
        stateNames = new String[]{getString(R.string.yes), getString(R.string.noes)};
        // Index 0 is "yes", available products.
        stateSelected = new int[]{0};

        // 多单位
        initParallUnits();
        // 数量筛选
        initQtyFilter();
        // 是否显示成本/销售价
        showTypeNames = StockPriceUtil.getPriceOptions(getActivity(), getRoleName());
        // When a cost-price option exists it is preselected, so cost columns and the cost tile
        // appear at once.
        int index = StockPriceUtil.getCostPriceIndex(getContext(), showTypeNames);
        if (!CollectionUtils.allBlank(showTypeNames) && index >= 0) {
            showTypeSelected = new int[]{index};
            avgCostShown = true;
            syncSortState();
        }
        // Fills selectedWarehouseIds from the preference rules; the warehouse fold then reuses the
        // saved indexes.
        applyWarehouseFilter();
        warehouseSelected = warehouseSelectedIdx;
        // 仓库
        applyWarehouseFilter();
        // 分店
        initBranchSelection();
        // 标签
        tipSelected = null;
        // Label selection is emptied together with its saved indexes.
        selectedLabels.clear();
        // 产品筛选
        bomSelected = null;
        // Product type ids are emptied here; pageParams keeps whatever list it was given until a
        // new selection is applied.
        selectedProdTypeIds.clear();
        resetSpecTmplDefaults();
    }

    /**
     * Unlike reload, no loading view is shown here; showDialogAlways is set instead.
     */
    private void searchNow() {
        scrollTargetPos = 0;
        pageNum = 0;
        showDialogAlways = true;
        requestData();
    }

    /**
     * 恢复选中的需要打印的库存
     */
    private void restoreChecked(List<InventoryListVO> inventoryListVOS) {
        // Runs over the merged list after a new page is added: a row whose key is already selected
        // gets checked again under its current position, every other row is unchecked.
        if (ParseUtils.isEmptyList(inventoryListVOS)) {
            return;
        }
        for (int i = 0; i < inventoryListVOS.size(); i++) {
            InventoryListVO inventoryListVO = inventoryListVOS.get(i);
            boolean isSelected = false;
            if (inventoryListVO != null && printSelection != null && printSelection.size() != 0 && printSelection.containsValue(getSelectionKey(inventoryListVO))) {
                printSelection.put(i, getSelectionKey(inventoryListVO));
                isSelected = true;
            }
            inventoryListVOS.get(i).setChecked(isSelected);
        }
    }

    /**
     * Unchecks every loaded row; printSelection is cleared separately.
     */
    private void clearChecked(List<InventoryListVO> inventoryListVOS) {
        if (ParseUtils.isEmptyList(inventoryListVOS)) {
            return;
        }
        for (int i = 0; i < inventoryListVOS.size(); i++) {
            inventoryListVOS.get(i).setChecked(false);
        }
    }

    /**
     * Detailed yards mode puts the print entry in the second slot because the first holds the
     * state switch; otherwise it uses the first slot. Text and action switch between print and
     * cancel.
     */
    private void showPrintLabelEntry() {
        if (owner2.getOwnerBizVO().isYardsFlag() && "detailed".equals(owner2.getOwnerBizVO().getYardsMode())) {
            slideTitleView.setSecondContentText(getString(textState.isBatchPrint() ? R.string.print_cancel : R.string.print_label));
            slideTitleView.setSecondContentDrawable(ResourceUtils.getDrawable(R.mipmap.ic_stock_print_label));
            slideTitleView.setSecondContentListener(textState.isBatchPrint() ? cancelPrintClick : printLabelClick);
        } else {
            slideTitleView.setContent(getString(textState.isBatchPrint() ? R.string.print_cancel : R.string.print_label));
            slideTitleView.setContentDrawable(ResourceUtils.getDrawable(R.mipmap.ic_stock_print_label));
            slideTitleView.setContentListener(textState.isBatchPrint() ? cancelPrintClick : printLabelClick);
        }
    }

    /**
     * Label followed by the number of selected rows, for example the label then "3".
     */
    private void updateSelectedCount() {
        String printCount = String.format("%s%s", getString(R.string.stock_print_choose), printSelection.size());
        select_product_je.setText(printCount);
    }

    /**
     * 总店且未显示所有门店数据时默认选中第一个分店，否则不选
     */
    private void initBranchSelection() {
        // Without branches nothing is selected; index 0 is the first branch in branchList.
        if (ParseUtils.isEmptyList(branchList)) {
            return;
        }
        if (OwnerVO.getOwnerVO().isMainBranch() && (!OwnerVO.getOwnerVO().getOwnerBizVO().isSeparateWareFlag()
                || !OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getShowAllStoreData())) {
            branchSelected = new int[]{0};
        } else {
            branchSelected = null;
        }
    }

    /**
     * Title slots follow a fixed priority: detailed yards, then shelf life, then customer SN, then
     * the print entry alone. Table mode hides the print entry.
     */
    private void refreshTitleContent() {
        // 码单明细模式
        if (isDetailedYards()) {
            slideTitleView.setContentVisiblity(true);
            showContentState();
            slideTitleView.setContentListener(contentClick);
            if (specTableMode) {
                slideTitleView.setSecondContentVisiblity(false);
                return;
            }
            slideTitleView.setSecondContentVisiblity(textState.isOpenYards());
            showPrintLabelEntry();
        }
        // 开启保质期
        else if (owner2.getOwnerBizVO().isShelfLifeFlag()) {
            slideTitleView.setContentVisiblity(true);
            showContentState();
            slideTitleView.setContentListener(contentClick);
            slideTitleView.setSecondContentVisiblity(textState.isShelfLifeOpen());
            // Shows the production-date range, or placeholders when it is unset.
            slideTitleView.setSecondContentText(formatShelfLifeText(beginProduceDate, endProduceDate));
            slideTitleView.setSecondContentListener(dateRangeClick);
        }
        // 开启客户SN
        else if (textState.isCustomerSN()) {
            slideTitleView.setContentVisiblity(true);
            slideTitleView.setContentListener(contentClick);
            showContentState();
        } else {
            // 上述均未开启，展示打印标签
            if (specTableMode) {
                slideTitleView.setContentVisiblity(false);
                return;
            }
            slideTitleView.setContentVisiblity(owner2.getOwnerBizVO().isYardsFlag());
            showPrintLabelEntry();
        }

        // 鞋帽行业显示展示方式的下拉箭头
        boolean shoesHatsModuleFlag = OwnerVO.getOwnerVO().getOwnerBizVO().isShoesHatsModuleFlag();
        boolean showSpecial;
        // When the title has a state switch, the display-mode arrow shows only while the title
        // reads the yards-sum state; otherwise it follows the shoes-and-hats module flag.
        if (shoesHatsModuleFlag && (isDetailedYards() || owner2.getOwnerBizVO().isShelfLifeFlag() || textState.isCustomerSN())) {
            showSpecial = getString(R.string.stock_yard_sum).equals(slideTitleView.getContent());
        } else {
            showSpecial = shoesHatsModuleFlag;
        }
        if (showSpecial) {
            slideTitleView.setSpecialListener(new SlideTitleView.SpecialClickListener() {
                @Override
                public void onSpecialClick() {
                    showDisplayModePopup();
                }
            }, true);
        } else {
            slideTitleView.setSpecialListener(null, false);
        }
    }

    /**
     * The picker is built once; a chosen range goes into the title and the date fields, with
     * placeholders turned back into null, then page one reloads.
     */
    private void showDatePicker(View v) {
        if (datePicker == null) {
            datePicker = new com.bigkoo.pickerview.builder.DateRangeBuilder(getActivity(), new com.bigkoo.pickerview.listener.OnDateRangeSelectListener() {
                @Override
                public void onDateRangeSelected(String begin, String end) {
                    slideTitleView.setSecondContentText(begin + "~" + end);
                    StockProdsSpecailHorizontalFragment.this.beginProduceDate = placeholder.equals(begin) ? null : begin;
                    StockProdsSpecailHorizontalFragment.this.endProduceDate = placeholder.equals(end) ? null : end;
                    reload(0);
                }
            }).setDialog().build();
            datePicker.setFormatter(value -> formatDateText(value));
        }
        // Closes the sort popup so it does not stay above the picker.
        if (sortPopup != null && sortPopup.isShowing()) {
            sortPopup.dismiss();
        }
        datePicker.setDateRange(
                TextUtils.isEmpty(beginProduceDate) ? placeholder : beginProduceDate,
                !TextUtils.isEmpty(endProduceDate) ? endProduceDate : placeholder, false);
    }

    private String formatDateText(String value) {
        return DateUtils.formatDate(getActivity(), value);
    }

    /**
     * Missing ends show as "--"; the ends are joined with "~" when either is missing and with a
     * line break when both exist, for example "A" and "B" give "A", newline, "B", and empty and
     * "B" give "--~B".
     */
    private String formatShelfLifeText(String begin, String end) {
        String pDate = TextUtils.isEmpty(begin) ? placeholder : begin;
        String pEnd = TextUtils.isEmpty(end) ? placeholder : end;
        return pDate + (pEnd.equals(placeholder) || pDate.equals(placeholder) ? "~" : "\n") + pEnd;
    }

    /**
     * Shows the current state's text with the switch arrow.
     */
    private void showContentState() {
        if (slideTitleView == null) {
            return;
        }
        updateContentText();
        slideTitleView.setContentDrawableRight(getResources().getDrawable(R.mipmap.process_order_change));
    }

    private void updateContentText() {
        String showText = textState.getShowText();
        slideTitleView.setContent(showText);
    }

    /**
     * Installs the adapter for the current mode. With clearDatas the old rows are dropped before
     * the new adapter binds, because rows of the other mode must not be shown, and page one is
     * requested again.
     */
    void setupAdapter(boolean clearDatas) {
        if (specTableMode) {
            lv_data.removeItemDecoration(dividerDecoration);
            // Table mode: the header row's showWareHouse flag controls the warehouse column, so
            // tapping it flips that flag and rebinds.
            adapter = new StockProdsListHorizontalAdapter(getActivity(), dataList, new StockProdsListHorizontalAdapter.WarehouseClickListener() {
                @Override
                public void onWarehouseClick() {
                    if (ParseUtils.isEmptyList(dataList)) {
                        return;
                    }
                    // 切换仓库列的显示状态
                    dataList.get(0).showWareHouse = !dataList.get(0).showWareHouse;
                    ((StockProdsListHorizontalAdapter) adapter).clearBoundHolders();
                    // The visible range is set again after a short delay so rows laid out after
                    // the change are included.
                    adapter.notifyDataSetChanged();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int firstVisibleItemPosition = ((LinearLayoutManager) lv_data.getLayoutManager()).findFirstVisibleItemPosition();
                            int lastVisibleItemPosition = ((LinearLayoutManager) lv_data.getLayoutManager()).findLastVisibleItemPosition();
                            if (adapter instanceof StockProdsListHorizontalAdapter) {
                                ((StockProdsListHorizontalAdapter) adapter).updateVisibleRange(lv_data, firstVisibleItemPosition, lastVisibleItemPosition);
                            }
                        }
                    }, 100L);
                }
            });
        } else {
            if (dividerDecoration == null) {
                dividerDecoration = new DividerItemDecoration(getActivity(),
                        LinearLayoutManager.VERTICAL, DensityUtils.dpToPxCeil(getActivity(), 1.0F),
                        getResources().getColor(com.dorbelia.biz.product.R.color.bg_hint));
            }
            lv_data.removeItemDecoration(dividerDecoration);
            lv_data.addItemDecoration(dividerDecoration);
            // List rows get the average price and sales price permissions and this fragment as the
            // callback for row actions.
            adapter = new StockProdsListAdapter2(getActivity(), dataList,
                    checkPermissionTip("biz:inventory:view:avePrice", null, false),
                    getRoleName(), textState, this, false);
            ((StockProdsListAdapter2) adapter).setSalePriceAllowed(
                    checkPermissionTip("biz:prod:view:salesPrice", null, false));
        }
        // Applies the current cost and sales price choices to the new adapter.
        applyStockAdapterOptions();
        if (clearDatas) {
            // 清空数据，防止重新设置adapter时保留旧数据
            dataList.clear();
        }
        lv_data.setAdapter(adapter);
        if (clearDatas) {
            pageNum = 0;
            requestData();
        }
    }

    @Override
    protected View createCustomView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_stock_prods_list2, null);
    }

    /**
     * List mode uses the base empty view. Table mode counts the header as a row, so it needs at
     * least two rows to show data.
     */
    @Override
    public void refreshViewState() {
        if (!specTableMode) {
            rl_no_data2.setVisibility(View.GONE);
            super.refreshViewState();
            return;
        }
        rl_no_data.setVisibility(View.GONE);
        srv_list_container.setVisibility(View.VISIBLE);
        // 多规格表格第一行为表头
        if (dataList != null && dataList.size() >= 2) {
            rl_no_data2.setVisibility(View.GONE);
        } else {
            onEmptyDataShown();
            rl_no_data2.setVisibility(View.VISIBLE);
        }
        finishRefreshOrLoad();
    }

    /**
     * Table mode only: page one gets a header row in front and a copy in the sticky top_view;
     * later pages reuse its column widths. Rows get a divider where the product changes.
     */
    @Override
    protected void handleListResult(List<InventoryListVO> list) {
        if (specTableMode && list != null) {
            if (pageNum == 0) {
                // The header makes page one one row longer, so the base class handles it with
                // pageSize 31; pageSize goes back to 30 after.
                pageSize = 31;
                boolean tempWarehouse;
                // New rows take the horizontal scroll of the old first row, so the table keeps its
                // horizontal position after a reload.
                if (!ParseUtils.isEmptyList(dataList)) {
                    tempWarehouse = dataList.get(0).showWareHouse;
                    for (InventoryListVO tempInv : list) {
                        tempInv.scrollOffset = dataList.get(0).scrollOffset;
                        tempInv.scrollPosition = dataList.get(0).scrollPosition;
                        fillSpecColumns(tempInv);
                    }
                } else {
                    for (InventoryListVO tempInv : list) {
                        fillSpecColumns(tempInv);
                    }
                    tempWarehouse = false;
                }

                // 表头行
                InventoryListVO inventoryListVO = new InventoryListVO();
                // Header row: fixed product and color titles, then one title per spec of the
                // selected group.
                inventoryListVO.setProdName("产品");
                inventoryListVO.setColorName("颜色");

                inventoryListVO.showDivider = true;
                inventoryListVO.showWareHouse = tempWarehouse;
                List<SpecialHorizonalItemVO> specialList = new ArrayList<>();
                for (int i = 0; i < specSubmitList.size(); i++) {
                    SpecialHorizonalItemVO tmplVO = new SpecialHorizonalItemVO();
                    tmplVO.setShowSpecContent(specSubmitList.get(i).getName());
                    specialList.add(tmplVO);
                }
                inventoryListVO.setInventorySpecTmplVOs(specialList);

                if (!ParseUtils.isEmptyList(dataList)) {
                    inventoryListVO.scrollPosition = dataList.get(0).scrollPosition;
                    inventoryListVO.scrollOffset = dataList.get(0).scrollOffset;
                }
                // The header is inserted before widths are measured so the titles count toward
                // column widths.
                list.add(0, inventoryListVO);

                calcColumnWidths(list);

                // Divider goes on the last row of each product group: ids 5, 5, 8 mark the second
                // row. The header at index 0 is skipped.
                for (int i = 1; i < list.size(); i++) {
                    InventoryListVO tempInv = list.get(i);
                    if (i < list.size() - 1 && tempInv.getProdId() != list.get(i + 1).getProdId()) {
                        tempInv.showDivider = true;
                    }
                }
                // The sticky header view is replaced, never stacked.
                if (top_view.getChildCount() > 0) {
                    top_view.removeAllViews();
                }
                View mView = ((StockProdsListHorizontalAdapter) adapter).createRowView(lv_data, inventoryListVO);
                top_view.addView(mView);

            } else {
                // Later pages: the last loaded row gets a divider when the new page starts with
                // another product.
                pageSize = 30;
                if (!list.isEmpty() && dataList.get(dataList.size() - 1).getProdId() != list.get(0).getProdId()) {
                    dataList.get(dataList.size() - 1).showDivider = true;
                }
                // New rows take the shared horizontal scroll and get their cells laid out like
                // page one.
                for (InventoryListVO tempInv : list) {
                    tempInv.scrollOffset = dataList.get(0).scrollOffset;
                    tempInv.scrollPosition = dataList.get(0).scrollPosition;
                    fillSpecColumns(tempInv);
                }

                calcColumnWidths(list);

                for (int i = 0; i < list.size(); i++) {
                    InventoryListVO tempInv = list.get(i);
                    if (i < list.size() - 1 && tempInv.getProdId() != list.get(i + 1).getProdId()) {
                        tempInv.showDivider = true;
                    }
                }
            }
        }
        // pageSize is set back to 30 whatever the mode.
        super.handleListResult(list);
        pageSize = 30;
    }

    void fillSpecColumns(InventoryListVO entity) {
        // 按所选特殊标签的规格顺序重排
        List<SpecialHorizonalItemVO> specTmplVOsTemp = entity.getInventorySpecTmplVOs();
        // One cell per selected spec id in order; a spec the row lacks becomes "-". For ids 3 and
        // 1 with only spec 1 present, the cells are "-" and then spec 1.
        List<SpecialHorizonalItemVO> specTmplVOs = new ArrayList<>();
        for (int n = 0; n < specTmplIds.size(); n++) {
            SpecialHorizonalItemVO tmplItem = null;
            for (SpecialHorizonalItemVO labelVO : specTmplVOsTemp) {
                if (labelVO.getSpecTmplId() != specTmplIds.get(n).longValue()) {
                    continue;
                }
                // Cell text follows the chosen quantity kind.
                labelVO.setShowSpecContent(StockQtyFormat.getDisplayQty(labelVO, showQtyType));
                // 超出预警范围或不大于0时显示为红色
                if ("qty".equals(showQtyType)) {
                    // Quantity cells turn red with parallel units when all units warn; otherwise,
                    // with warnings on, at or above the maximum, or at or below the minimum or
                    // zero.
                    boolean isShowRedColor;
                    if (owner2.getOwnerBizVO().isParallUnitFlag()) {
                        isShowRedColor = InventoryTextFormatter.allUnitsWarningBean(labelVO.getInventoryUnitList(), InventoryTextFormatter.qtyType);
                    } else if (owner2.getOwnerBizVO().isInventoryWarningFlag() && loadCurrentOwner().getOwnerBizVO().isInventoryWarningFlag()) {
                        isShowRedColor = loadCurrentOwner().getOwnerBizVO().getInventoryWarningVO().isAboveMaxWarningFlag()
                                && labelVO.getQty().doubleValue() >= labelVO.getWarnMaxQty().doubleValue();
                        if (!isShowRedColor && loadCurrentOwner().getOwnerBizVO().getInventoryWarningVO().isBelowMinWarningFlag()) {
                            isShowRedColor = labelVO.getQty().doubleValue() <= labelVO.getWarnMinQty().doubleValue()
                                    || labelVO.getQty().doubleValue() <= 0.0;
                        }
                    } else {
                        isShowRedColor = false;
                    }
                    labelVO.setShowRedColor(isShowRedColor);
                }
                // 可用
                else if ("availableQty".equals(showQtyType)) {
                    // Available quantity uses the same rule on the available amount; transit cells
                    // never get a red flag here.
                    boolean isShowRedColor;
                    if (owner2.getOwnerBizVO().isParallUnitFlag()) {
                        isShowRedColor = InventoryTextFormatter.allUnitsWarningBean(labelVO.getInventoryUnitList(), InventoryTextFormatter.availableQtyType);
                    } else if (owner2.getOwnerBizVO().isInventoryWarningFlag() && loadCurrentOwner().getOwnerBizVO().isInventoryWarningFlag()) {
                        isShowRedColor = loadCurrentOwner().getOwnerBizVO().getInventoryWarningVO().isAboveMaxWarningFlag()
                                && labelVO.getAvailableQty().doubleValue() >= labelVO.getWarnMaxQty().doubleValue();
                        if (!isShowRedColor && loadCurrentOwner().getOwnerBizVO().getInventoryWarningVO().isBelowMinWarningFlag()) {
                            isShowRedColor = labelVO.getAvailableQty().doubleValue() <= labelVO.getWarnMinQty().doubleValue()
                                    || labelVO.getAvailableQty().doubleValue() <= 0.0;
                        }
                    } else {
                        isShowRedColor = false;
                    }
                    labelVO.setShowRedColor(isShowRedColor);
                }
                tmplItem = labelVO;
                break;
            }
            if (tmplItem == null) {
                tmplItem = new SpecialHorizonalItemVO();
                tmplItem.setShowSpecContent("-");
            }
            specTmplVOs.add(tmplItem);
        }
        entity.setInventorySpecTmplVOs(specTmplVOs);
    }

    // 计算每列宽度
    void calcColumnWidths(List<InventoryListVO> entityList) {
        // Without rows or selected spec ids there are no columns to size.
        if (entityList == null || specTmplIds == null) {
            return;
        }
        if (measurePaint == null) {
            measurePaint = new Paint();
        }

        // 非首页沿用第一页的列宽
        if (pageNum > 0) {
            // Later pages copy the widths from the first loaded row, so columns stay aligned
            // across pages.
            for (int i = 0; i < specTmplIds.size(); i++) {
                float width = dataList.get(0).getInventorySpecTmplVOs().get(i).getWidth();
                LogUtils.logInfo(">>> cal 第ｎ页 第" + i + "列 with = " + width);
                for (int j = 0; j < entityList.size(); j++) {
                    entityList.get(j).getInventorySpecTmplVOs().get(i).setWidth(width);
                }
            }
            return;
        }

        // Bounds of 42 and 117 dp, converted to pixels for this screen.
        int minByPixel = DensityUtils.dpToPx(getActivity(), 42.0F);
        int maxByPixel = DensityUtils.dpToPx(getActivity(), 117.0F);

        for (int i = 0; i < specTmplIds.size(); i++) {
            float maxWidth = 0.0F;
            for (int j = 0; j < entityList.size(); j++) {
                String content = entityList.get(j).getInventorySpecTmplVOs().get(i).getShowSpecContent();
                // The measured width is scaled by 80/32: 64 px of text gives 160, which the upper
                // bound then cuts.
                float width = measurePaint.measureText(content) / 32.0F * 80.0F;
                if (width > maxWidth) {
                    maxWidth = width;
                }
            }
            // 限制在最小值与最大值之间
            // Inside the [min, max] range the candidate is kept, so wider content gets a wider
            // column. With min 42 and max 117 (density 1), an 84 px candidate stays 84. Candidates
            // below min become min, and candidates above max become max.
            if (maxWidth < minByPixel) {
                // The same clamped width is given to every row in the column.
                maxWidth = minByPixel;
            } else if (maxWidth > maxByPixel) {
                maxWidth = maxByPixel;
            }

            LogUtils.logInfo(">>> cal = 第" + i + "列 with = " + maxWidth);
            for (int j = 0; j < entityList.size(); j++) {
                entityList.get(j).getInventorySpecTmplVOs().get(i).setWidth(maxWidth);
            }
        }
    }

    /**
     * Row actions from the list adapter; the first argument is the row position in dataList.
     */
    @Override
    public Object onRequest(StockProdsListAdapter2.StockProdsRequest.REQUEST_ACTION action, Object... args) {
        int position = (Integer) args[0];
        switch (action) {
            // Single-row print: the tag goes to the settings screen through TransferStore.
            case ITEM_PRINT: {
                PrintLabelSettingParams params = new PrintLabelSettingParams();
                params.setProdPrintTagVO(buildItemPrintTag(position));
                params.setFrom("inventory");
                TransferStore.getInstance(false).putData(params);
                PrintLabelSettingActivity.start(getActivity());
                break;
            }
            // Deleting first asks the server whether the row can be deleted; the row is kept for
            // that response.
            case ITEM_DELETE:
                pendingDeleteItem = dataList.get(position);
                showLoading();
                checkCanDelete(pendingDeleteItem);
                break;
            case ITEM_CLICK: {
                // In batch print a tap toggles the row's selection instead of opening it, and
                // select-all turns on only when every loaded row is selected.
                if (textState.isBatchPrint()) {
                    if (!ParseUtils.isEmptyList(dataList)) {
                        boolean checked = !dataList.get(position).isChecked();
                        dataList.get(position).setChecked(checked);
                        adapter.notifyDataSetChanged();
                        if (checked) {
                            printSelection.put(position, getSelectionKey(dataList.get(position)));
                        } else if (printSelection.get(position) != null) {
                            printSelection.remove(position);
                        }
                        updateSelectedCount();
                        allSelected = printSelection.size() == dataList.size();
                        setSelectAllIcon(allSelected);
                    }
                    break;
                }
                // Position is kept so the list can scroll back after the detail screen closes with
                // OK.
                scrollTargetPos = position; // 记住点击位置，用于返回时恢复滚动位置
                Intent intent = new Intent();
                Bundle extras = new Bundle();
                if (dataList != null && dataList.get(position) != null) {
                    // An id of 0 is not passed.
                    if (dataList.get(position).getId() != 0L) {
                        extras.putLong("id", dataList.get(position).getId());
                    }
                    extras.putString("name", ProdNameFormatter.buildDisplayName(dataList.get(position)));
                    // The state goes through TransferStore and the row and totals go through the
                    // intent; request code 2 triggers the scroll restore.
                    TransferStore.getInstance(true).putData(textState);
                    extras.putSerializable("stockModel", dataList.get(position));
                    intent.putExtras(extras);
                    intent.putExtra("inventoryResult", inventoryResult);
                    intent.setClass(getActivity(), StockDetailsActivity.class);
                    startActivityForResult(intent, 2);
                }
                break;
            }
            default:
                break;
        }
        return null;
    }

    /**
     * Sends the row id and warehouse; the reply arrives in onResultSuccess under
     * canBeDeleted/check.
     */
    private void checkCanDelete(InventoryListVO item) {
        ProdInvDeleteVO deleteVO = new ProdInvDeleteVO();
        deleteVO.setId(item.getId());
        deleteVO.setProdWHId(item.getProdWHId());
        httpManager.post("/prod/inventory/canBeDeleted/check",
                GsonUtils.toJson2(deleteVO),
                boolResultType,
                eventTag);
    }

    /**
     * 扫码结果
     */
    @Override
    public void onValue(String barcode) {
        // Scans count as barcodes unless SN is open and the order preference makes SN codes the
        // default scan type. SN codes longer than 50 characters are refused, and empty ones are
        // ignored.
        scanType = 1;
        if (textState.isOpenSN()) {
            if (TextUtils.isEmpty(barcode)) {
                return;
            }
            if (barcode.length() > 50) {
                ToastUtils.showShortToast(getContext(), getString(R.string.input_tip_sncode_length));
                return;
            }
            if (OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().isOrderDefaultScanCodeFlag()) {
                if ("snCode".equals(OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().getScanCodeType())) {
                    scanType = 2;
                } else {
                    scanType = 1;
                }
            }
        }
        // Starts an exact search; the popup is dismissed when open.
        searchByCode(barcode);
    }

    private void initSearchPopup() {
        // Popup search is fuzzy; its cancel button opens the scanner with request code 0, and the
        // result returns through onActivityResult.
        searchPopup = new SearchPopupWindow(getActivity(), "inventory");
        searchPopup.restoreAlphaOnDismiss();
        searchPopup.setSearchListener(new SearchPopupWindow.SearchListener() {
            @Override
            public void onSearch(String str) {
                if (checkSearchText(str)) {
                    searchMode = true;
                    exactSearch = false;
                    reload(0);
                }
            }
        }).setCancelListener(new SearchPopupWindow.CancelListener() {
            @Override
            public void onCancel() {
                Intent intent = new Intent(getContext(), ProductZxingActivity.class);
                intent.putExtra("from", textState.isOpenSN() ? "stockOpenSnSaoma" : "stockSaoma");
                startActivityForResult(intent, 0);
            }
        });
        // The popup's title action clears the search and reloads.
        searchPopup.searchView.setTitleListener(() -> onSearchCleared());
        if (OwnerVO.getOwnerVO().getOwnerItemVO().isProductTypeFlag()) {
            searchPopup.refresh();
        }
        // The inline search bar is used only with the instant-search preference; the popup's
        // dismiss reattaches the bar's listener, which showSearchPopup detaches.
        if (OwnerVO.getOwnerVO() != null && OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getAppSearchInTimeFlag()) {
            searchPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    searchPopup.setWindowAlpha(1.0F);
                    KeyboardUtils.hideKeyboard(searchPopup.searchView.searchEditText);
                    prodCacheSearchLayout.setSearchTextListener(searchListener);
                }
            });
            prodCacheSearchLayout.setVisibility(View.VISIBLE);
            updateSearchHint();
            prodCacheSearchLayout.setSearchButtonHidden(true);
            prodCacheSearchLayout.setSearchTextListener(searchListener);
            prodCacheSearchLayout.setTitleListener(searchPopup.searchView.getTitleListener());

            // 扫一扫点击
            prodCacheSearchLayout.setBarcodeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Debounced so repeated taps open a single scanner screen.
                    DebounceTimer.getInstance().dismissAfterMinDelay(getActivity(), new DebounceTimer.DelayedAction() {
                        @Override
                        public void onFinished() {
                            Intent intent = new Intent(getContext(), ProductZxingActivity.class);
                            intent.putExtra("from", textState.isOpenSN() ? "stockOpenSnSaoma" : "stockSaoma");
                            ActivityResultRequest.getInstance(getActivity()).startForResult(intent, new ActivityResultRequest.Callback() {
                                @Override
                                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                                    // Scanner result: its text goes into the bar without firing
                                    // the listener, emoji is refused, then an exact search runs
                                    // through searchNow.
                                    if (Activity.RESULT_OK == resultCode) {
                                        Bundle extras = data.getExtras();
                                        boolean resultsTip = extras.getBoolean("resultsTip", false);
                                        String resultsCode = extras.getString("resultsCode");
                                        if (resultsTip) {
                                            ToastUtils.showShortToast(getActivity(), getString(R.string.scan_result_tip));
                                        }
                                        scanType = extras.getInt("resultScanType", 1);
                                        prodCacheSearchLayout.setSearchTextSilently(resultsCode, true);
                                        // 匹配emoji表情
                                        if (emojiPattern.matcher(resultsCode).find()) {
                                            ToastUtils.showShortToast(getActivity(), getString(com.dorbelia.biz.product.R.string.edit_fine_words));
                                            return;
                                        }
                                        pageCursor = resultsCode;
                                        searchMode = true;
                                        exactSearch = true;
                                        searchNow();
                                    }
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    /**
     * Copies every stored filter into pageParams just before each request, so nothing is sent
     * until a reload.
     */
    @Override
    protected void onBeforeRequest() {
        List<Long> branchIds = new ArrayList<>();
        if (!ParseUtils.isEmptyList(branchList) && branchSelected != null) {
            for (int i = 0; i < branchSelected.length; i++) {
                branchIds.add(branchList.get(branchSelected[i]).getId());
            }
        }
        // In the main branch with no branch chosen and no branch field permission, the main branch
        // id is sent; an empty list is sent as null.
        if (OwnerVO.getOwnerVO().isMainBranchFlag() && branchIds.size() == 0
                && !PermissionManager.getFactory(StockPermissionManager.class).isBranchField()) {
            branchIds.add(OwnerVO.getOwnerVO().getMainBranchId());
        }
        if (branchIds.size() != 0) {
            ((InventoryQueryVO) pageParams).setBranchIdList(branchIds);
        } else {
            ((InventoryQueryVO) pageParams).setBranchIdList(null);
        }
        if (owner2.getOwnerBizVO().isParallUnitFlag()) {
            ((InventoryQueryVO) pageParams).setQtyTypeParallelUnitId(parallUnitId);
        }
        // The quantity choices apply only in list mode with yards closed; otherwise both positive
        // and zero-or-negative stock are requested.
        if (!textState.isOpenYards() && !specTableMode) {
            ((InventoryQueryVO) pageParams).setShowPositiveQty(qtyFilterChecked[0]);
            ((InventoryQueryVO) pageParams).setShowNegativeAndZeroQty(qtyFilterChecked[1]);
        } else {
            ((InventoryQueryVO) pageParams).setShowPositiveQty(Boolean.TRUE);
            ((InventoryQueryVO) pageParams).setShowNegativeAndZeroQty(Boolean.TRUE);
        }
        ((InventoryQueryVO) pageParams).setProdAvailable(stateSelected[0] == 0);
        ((InventoryQueryVO) pageParams).setProdWHIds(selectedWarehouseIds);
        // Labels are set only when some are selected.
        if (!ParseUtils.isEmptyList(selectedLabels)) {
            ((InventoryQueryVO) pageParams).setLabelNames(selectedLabels);
        }
        ((InventoryQueryVO) pageParams).setBomFlag(bomSelected != null && bomSelected.length == 1 ? Boolean.TRUE : null);
        // Table mode asks for the shoes-and-hats layout with the selected group and all
        // quantities.
        if (specTableMode) {
            ((InventoryQueryVO) pageParams).setShoesHatsModuleFlag(true);
            ((InventoryQueryVO) pageParams).setSpecLabelId(specTmplId);
            ((InventoryQueryVO) pageParams).setShowNegativeAndZeroQty(Boolean.TRUE);
            ((InventoryQueryVO) pageParams).setShowPositiveQty(Boolean.TRUE);
            // 多规格表格只支持按产品名称、颜色排序
            if (!ParseUtils.isEmptyList(((InventoryQueryVO) pageParams).getSortList())) {
                // The table sorts only by product name or color, so other sort items are removed
                // from the list itself.
                Iterator<QuerySortVO> iterator = ((InventoryQueryVO) pageParams).getSortList().iterator();
                while (iterator.hasNext()) {
                    QuerySortVO sortVO = iterator.next();
                    if (!"prodName".equals(sortVO.getSortColumn()) && !"colorName".equals(sortVO.getSortColumn())) {
                        iterator.remove();
                    }
                }
            }
        } else {
            ((InventoryQueryVO) pageParams).setShoesHatsModuleFlag(false);
            ((InventoryQueryVO) pageParams).setSpecLabelId(null);
        }
        ((InventoryQueryVO) pageParams).setShowQtyType(showQtyType);
        ((InventoryQueryVO) pageParams).setBeginProduceDate(textState.isShelfLifeOpen() ? beginProduceDate : null);
        ((InventoryQueryVO) pageParams).setEndProduceDate(textState.isShelfLifeOpen() ? endProduceDate : null);
        ((InventoryQueryVO) pageParams).setQueryType(textState.getQueryType());
        // Exactly one search field is filled from pageCursor, chosen by scanType.
        applySearchTerm(pageCursor);
        // In yards mode the quantity fold is hidden while yards are open.
        if (owner2.getOwnerBizVO().isYardsFlag()) {
            View view = (View) slideSelectView.getSlideViewMap().get(getString(R.string.qty_filter));
            if (view != null) {
                view.setVisibility(textState.isOpenYards() ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Pull to refresh drops the search, sort and filters before reloading from the top.
     */
    @Override
    protected void startRefresh() {
        resetAll(true);
        scrollTargetPos = 0;
        super.startRefresh();
    }

    /**
     * Returns search, sort, date range, filters and product types to their defaults, then rebuilds
     * the drawer.
     */
    private void resetAll(boolean reset) {
        searchMode = false;
        exactSearch = false;
        resetDefaultSort();
        resetSortPopup();
        initSortPopup(reset);
        clearSearch();
        // 清空保质期范围与高级筛选
        beginProduceDate = null;
        // Date range is cleared with the filters.
        endProduceDate = null;
        resetFilter(reset);

        refreshProdTypes(true);
        buildFilterPanel();
    }

    /**
     * Clears the drawer's marks and its product type choice, then reloads default values.
     */
    private void resetFilter(boolean reset) {
        if (slideSelectView != null) {
            slideSelectView.resetAllViews();
            slideSelectView.resetProductTypeSelection();
        }
        initFilterDefaults();
    }

    /**
     * Quantity kind returns to the first allowed kind and the group to the flagged default; with
     * none flagged the current group stays.
     */
    void resetSpecTmplDefaults() {
        if (qtyTypeValues != null && qtyTypeValues.length > 0) {
            showQtyType = qtyTypeValues[0];
        }
        if (!ParseUtils.isEmptyList(specTmplGroups)) {
            for (int i = 0; i < specTmplGroups.size(); i++) {
                ProdSpecTmplLabelGroupVO labelTmp = specTmplGroups.get(i);
                if (labelTmp.isDefaultFlag()) {
                    specTmplIdx = i;
                    specTmplId = labelTmp.getId();
                    specSubmitList = labelTmp.getProdSpecTmplVOs();
                    if (!ParseUtils.isEmptyList(specSubmitList)) {
                        specTmplIds = new ArrayList<>();
                        for (ProdSpecVOSubmit labelVO : specSubmitList) {
                            specTmplIds.add(labelVO.getId());
                        }
                    }
                }
            }
        }
    }

    /**
     * By URL: a failed page shows an empty list and ends search mode, failed totals hide amounts,
     * and a failed warehouse list still triggers the first load.
     */
    @Override
    protected void onPackingError(MZResponsePacking errorPacking) {
        super.onPackingError(errorPacking);
        if (requestUrl9.contains("/prod/inventory/pageList")) {
            searchMode = false;
            // 设置列表为空数据
            handleListResult(null);
        } else if (requestUrl9.contains("/prod/inventory/getTotalNum")) {
            amountHidden = true;
            totalVisible = false;
            buildTotalInfo(null, totalInfoList, false);
        } else if (requestUrl9.contains("/prod/warehouse/cacheList")) {
            reload(0);
        }
        setDialogSuppressed(false);
        hideLoading();
    }

    /**
     * An "http_limit" error leaves the loading state as it is.
     */
    @Override
    protected void onHttpError(HttpErrorEvent errorEvent) {
        super.onHttpError(errorEvent);
        if (null != errorEvent.getException() && "http_limit".equals(errorEvent.getException().getMessage())) {
            return;
        }
        setDialogSuppressed(false);
        hideLoading();
    }

    /**
     * Rebuilds the tiles in order: total cost, yards count, quantity, available, transit, boxes.
     * Each tile needs the total amount permission, and cost also needs the cost option and price
     * permission. Only the first tile may show the eye, never in the negative panel. Null sums
     * show "0".
     */
    private void buildTotalInfo(InventorySumVO inventorySumVO, List<TotalInfoBean> list, boolean decStockModule) {
        list.clear();
        boolean parallUnitFlag = OwnerVO.getOwnerVO().getOwnerBizVO().isParallUnitFlag();
        boolean amountBoolean = hasPermission("biz:inventory:view:totalAmt", false);
        if (avgCostShown && hasPermission("biz:inventory:view:totalPrice", false)) {
            // 总成本
            String value = "0";
            // With parallel units each tile carries a per-unit entity instead of a single text.
            ThousandsEntity thousandsEntity = null;
            if (inventorySumVO != null) {
                if (parallUnitFlag) {
                    thousandsEntity = InventoryTextFormatter.sumEntity(inventorySumVO, InventoryTextFormatter.amountType);
                } else {
                    value = amountFormat.format(inventorySumVO.getInventoryAmount());
                }
            }
            TotalInfoBean amountInfo = newTotalInfo(getString(R.string.totalprice), value);
            amountInfo.setVisible(totalVisible);
            amountInfo.setFontFormat("font_format_bebas_inventory");
            amountInfo.setAmountSymbol(true);
            amountInfo.setCloseEyeVisible(amountHidden && list.size() == 0 && !decStockModule);
            amountInfo.setThousandData(thousandsEntity);
            list.add(amountInfo);
        }

        // 合计码数
        if (owner2.getOwnerBizVO().isYardsFlag() && amountBoolean) {
            double totalPieceQty = inventorySumVO != null ? inventorySumVO.getTotalPieceQty() : 0.0;
            TotalInfoBean amountInfo = newTotalInfo(getResources().getString(R.string.yards_count_sum), qtyFormat.format(new BigDecimal(totalPieceQty)));
            amountInfo.setVisible(totalVisible);
            amountInfo.setUnit(getString(R.string.text_piece_unit));
            amountInfo.setCloseEyeVisible(list.size() == 0 && !decStockModule);
            list.add(amountInfo);
        }

        if (amountBoolean) {
            String qty = "0";
            ThousandsEntity qtyThousandsEntity = null;
            if (inventorySumVO != null) {
                if (parallUnitFlag) {
                    qtyThousandsEntity = InventoryTextFormatter.sumEntity(inventorySumVO, InventoryTextFormatter.qtyType);
                } else {
                    qty = qtyFormat.format(new BigDecimal(inventorySumVO.getTotalNum()));
                }
            }
            TotalInfoBean numberInfo = newTotalInfo(getString(R.string.stock_number), qty);
            numberInfo.setVisible(totalVisible);
            numberInfo.setFontFormat("font_format_bebas_inventory");
            numberInfo.setCloseEyeVisible(list.size() == 0 && !decStockModule);
            numberInfo.setThousandData(qtyThousandsEntity);
            list.add(numberInfo);
        }

        // 可用库存和在途库存
        if (owner2.getOwnerItemVO().isDisInvCountFlag()
                && amountBoolean
                && owner2.getOwnerItemVO().getInvQtyTypeVO() != null) {

            // Available and transit tiles follow the role's viewing rights and are left out while
            // yards are open.
            if (InventoryUtil.canViewAvailableQtyByOwner(getActivity(), owner2, getRoleName())
                    && !textState.isOpenYards()) {
                String avaQtyStr = "0";
                ThousandsEntity thousandsEntity = null;
                if (inventorySumVO != null) {
                    if (parallUnitFlag) {
                        thousandsEntity = InventoryTextFormatter.sumEntity(inventorySumVO, InventoryTextFormatter.availableQtyType);
                    } else {
                        double totalAvailableQty = inventorySumVO.getTotalAvailableQty();
                        String yardsAvailable = "";
                        if (owner2.getOwnerBizVO().isYardsFlag()) {
                            String totalAvailablePieceQtyStr = qtyFormat.format(new BigDecimal(inventorySumVO.getTotalAvailablePieceQty()));
                            yardsAvailable = "(" + totalAvailablePieceQtyStr + ResourceUtils.getString(R.string.text_piece_unit) + ")";
                        }
                        // The yards piece count follows in parentheses: 12.5 and 3 pieces give
                        // "12.5(3" plus the piece unit and ")".
                        avaQtyStr = String.format("%s%s", qtyFormat.format(new BigDecimal(totalAvailableQty)), yardsAvailable);
                    }
                }

                TotalInfoBean availQtyInfo = newTotalInfo(getResources().getString(R.string.available_inventory_no_dot), avaQtyStr);
                availQtyInfo.setVisible(totalVisible);
                availQtyInfo.setFontFormat("font_format_bebas_inventory");
                availQtyInfo.setCloseEyeVisible(list.size() == 0 && !decStockModule);
                availQtyInfo.setThousandData(thousandsEntity);
                list.add(availQtyInfo);
            }

            if (InventoryUtil.canViewTransportQtyByOwner(getActivity(), owner2, getRoleName()) && !textState.isOpenYards()) {
                String transportationStr = "0";
                ThousandsEntity thousandsEntity = null;
                if (inventorySumVO != null) {
                    if (parallUnitFlag) {
                        thousandsEntity = InventoryTextFormatter.sumEntity(inventorySumVO, InventoryTextFormatter.transportQtyType);
                    } else {
                        double totalTransportationQty = inventorySumVO.getTotalTransportationQty();
                        String yardsTransportation = "";
                        if (owner2.getOwnerBizVO().isYardsFlag()) {
                            String totalTransportationQtyStr = qtyFormat.format(new BigDecimal(inventorySumVO.getTotalTransportationPieceQty()));
                            yardsTransportation = "(" + totalTransportationQtyStr + ResourceUtils.getString(R.string.text_piece_unit) + ")";
                        }
                        transportationStr = String.format("%s%s", qtyFormat.format(new BigDecimal(totalTransportationQty)), yardsTransportation);
                    }
                }

                TotalInfoBean transportationInfo = newTotalInfo(getResources().getString(R.string.transportation_inventory_no_dot), transportationStr);
                transportationInfo.setVisible(totalVisible);
                transportationInfo.setFontFormat("font_format_bebas_inventory");
                transportationInfo.setCloseEyeVisible(list.size() == 0 && !decStockModule);
                transportationInfo.setThousandData(thousandsEntity);
                list.add(transportationInfo);
            }
        }

        if (owner2.getOwnerItemVO().isBoxFlag() && amountBoolean) {
            String title = getResources().getString(R.string.totalboxsum);
            // With custom box titles the owner's custom name is used when it is set, otherwise the
            // standard box title.
            if (owner2.getOwnerItemVO().isBoxCustFlag()) {
                title = TextUtils.isEmpty(owner2.getOwnerItemVO().getTittltNameCn())
                        ? getResources().getString(R.string.totalboxsum) : owner2.getOwnerItemVO().getTittltNameCn();
            }
            double totalCartons = inventorySumVO != null ? inventorySumVO.getTotalCartons() : 0.0;
            TotalInfoBean boxInfo = newTotalInfo(title, qtyFormat.format(new BigDecimal(totalCartons)));
            boxInfo.setVisible(totalVisible);
            boxInfo.setCloseEyeVisible(list.size() == 0 && !decStockModule);
            list.add(boxInfo);
        }
        // The tile view is refreshed after every rebuild, including the negative-panel strips.
        refreshTotalView();
    }

    /**
     * Tile with a label and a text value; callers set the rest.
     */
    private TotalInfoBean newTotalInfo(String label, String value) {
        TotalInfoBean info = new TotalInfoBean();
        info.setLabel(label);
        info.setContent(value);
        return info;
    }

    /**
     * Clears all four search fields so a term from an earlier search never remains.
     */
    protected void applySearchTerm(String term) {
        ((InventoryQueryVO) pageParams).setEqBarcode(null);
        ((InventoryQueryVO) pageParams).setMobileSearch(null);
        ((InventoryQueryVO) pageParams).setEqSnNumber(null);
        ((InventoryQueryVO) pageParams).setProdTypeNames(null);
        // While the popup's input is active the term is sent as a product type name.
        if (searchPopup != null && searchPopup.isInputActive()) {
            if (!TextUtils.isEmpty(term)) {
                ((InventoryQueryVO) pageParams).setProdTypeNames(Arrays.asList(new String[]{term}));
            } else {
                ((InventoryQueryVO) pageParams).setProdTypeNames(null);
            }
        } else {
            // Scan type 2 uses the SN field, 1 the exact barcode and 0 the fuzzy search field.
            if (scanType == 2) {
                // 扫描SN码
                ((InventoryQueryVO) pageParams).setEqSnNumber(term);
            } else if (scanType == 1) {
                // 扫描条码
                ((InventoryQueryVO) pageParams).setEqBarcode(term);
            } else {
                // 搜索框搜索
                ((InventoryQueryVO) pageParams).setMobileSearch(term);
            }
        }
        // Resets to fuzzy, so only the request right after a scan counts as a scan.
        scanType = 0;
    }

    /**
     * isAll is passed on as the overall type; null means no choice was made.
     */
    private void requestDelete(InventoryListVO item, Boolean isAll) {
        ProdInvDeleteVO deleteVO = new ProdInvDeleteVO();
        deleteVO.setId(item.getId());
        deleteVO.setProdWHId(item.getProdWHId());
        deleteVO.setOverallType(isAll);
        showLoading();
        httpManager.post("/prod/inventory/delete",
                GsonUtils.toJson2(deleteVO),
                new TypeToken<HttpResult<Boolean>>() {
                }.getType(),
                eventTag);
    }

    /**
     * Shown for rows whose stock is not zero; the dialog cannot be cancelled and needs a button.
     */
    protected void showRiskDialog(String title, InventoryListVO item) {
        MultiTipDialog dialog = new MultiTipDialog(getActivity()).setPositiveText(getString(R.string.ok))
                .setNegativeText(getString(R.string.think))
                .setOnTipClickListener((d, left, etContent, leftText, rightText) -> onRiskDialogClick(item, d, left, etContent, leftText, rightText));
        dialog.setCancelable(false);
        if (!dialog.isShowing()) {
            dialog.show();
            dialog.setContentFormatted(title, true);
            dialog.setTipTitle(getString(R.string.risk_tip));
        }
    }

    /**
     * The left button deletes; every button closes the dialog.
     */
    private void onRiskDialogClick(InventoryListVO item, Dialog d, boolean left, String etContent, boolean leftText, boolean rightText) {
        if (left) {
            requestDelete(item, null);
        }
        d.dismiss();
    }

    /**
     * Without spec or color the row is deleted at once. Otherwise the question names the spec and
     * color: spec "L" and color "Red" give the prompt, "L", the spec word, the joining word,
     * "Red", the color word and a question mark.
     */
    private void showDeleteConfirm(InventoryListVO item) {
        if (!hasSpec && !hasColor) {
            requestDelete(item, null);
            return;
        }
        String specName = item.getSpecName();
        String colorName = item.getColorName();
        StringBuffer sb = new StringBuffer(getString(R.string.str_confirm_remove_inventory, item.getProdName()));
        String tips = getString(R.string.str_remove_inventory_tip_spec, item.getProdName());

        if (hasSpec && hasColor) {
            if (!TextUtils.isEmpty(specName)) {
                sb.append(specName);
                sb.append(getString(R.string.prod_group_spec));
            }
            if (!TextUtils.isEmpty(colorName)) {
                if (sb.toString().endsWith(getString(R.string.prod_group_spec))) {
                    sb.append(getString(R.string.and));
                }
                sb.append(colorName);
                sb.append(getString(R.string.prod_group_color));
            }
            sb.append(getString(R.string.str_question2));
            tips = getString(R.string.str_remove_inventory_tip_all, item.getProdName());
        } else if (hasColor) {
            if (!TextUtils.isEmpty(colorName)) {
                sb.append(colorName);
                sb.append(getString(R.string.prod_group_color));
            }
            sb.append(getString(R.string.str_question2));
            tips = getString(R.string.str_remove_inventory_tip_color, item.getProdName());
        } else {
            if (!TextUtils.isEmpty(specName)) {
                sb.append(specName);
                sb.append(getString(R.string.prod_group_spec));
            }
            sb.append(getString(R.string.str_question2));
        }
        DialogHelper.showDialogWithTitle(sb.toString(), tips, new DialogHelper.ConfirmCallback() {
            @Override
            public void onText(String etInput) {
                // Dialog input "true" or "false" becomes the matching Boolean; anything else gives
                // null.
                Boolean isAll = "true".equals(etInput) ? Boolean.TRUE : "false".equals(etInput) ? Boolean.FALSE : null;
                requestDelete(item, isAll);
            }

            @Override
            public void onAccept() {
            }
        });
    }

    /**
     * Allowed only for the default warehouse or with the delete-default-warehouse permission;
     * otherwise nothing happens.
     */
    private void confirmDelete(InventoryListVO item) {
        // 判断仓库权限
        if (getDefaultWarehouseId() == item.getProdWHId() || PermissionManager.getFactory(StockPermissionManager.class).deleteDefaultWarehouse(true)) {
            // Rows with stock need the risk warning, empty rows only the confirmation.
            if (item.getQty() != 0.0) {
                showRiskDialog(getString(R.string.str_remove_inventory_risk_tip), item);
            } else {
                showDeleteConfirm(item);
            }
        }
    }

    /**
     * Closes the host activity's drawer.
     */
    private void closeDrawer() {
        ((StockListDetailActivity) getActivity()).closeDrawer();
    }

    private void applyProdTypeFilter() {
        // 有选择产品类型时才按类型筛选
        if (slideSelectView.getSelectedProdType() != null) {
            // Types are applied only when the drawer returns a selection; otherwise the earlier
            // ids stay in pageParams.
            selectedProdTypeIds.clear();
            for (ProdTypeVO prodTypeVO : slideSelectView.getSelectedProdType()) {
                selectedProdTypeIds.add(prodTypeVO.getId());
            }
            ((InventoryQueryVO) pageParams).setProdTypeIds(selectedProdTypeIds);
        }
    }

    private void clearSearch() {
        // 清除搜索内容
        pageCursor = "";
        // Empties both the cursor and the popup text so the next request has no search term.
        searchPopup.searchView.setSearchText("");
        searchPopup.reset();
    }

    /**
     * With clear, every type is unchecked before the list is shown again.
     */
    private void refreshProdTypes(boolean clear) {
        if (ParseUtils.isEmptyList(prodTypes)) {
            return;
        }
        if (clear) {
            for (ProdTypeVO prodTypeVO : prodTypes) {
                prodTypeVO.setSelected(false);
            }
        }
        slideSelectView.showProductTypeList(prodTypes);
    }

    /**
     * List mode only: cost and sales price are switched off, then on again for the selected option
     * names, matched by their localized text.
     */
    public void applyStockAdapterOptions() {
        // 根据所选显示方式展示成本与销售价
        if (adapter != null && adapter instanceof StockProdsListAdapter2) {
            ((StockProdsListAdapter2) adapter).setShowPerPrice(false);
            ((StockProdsListAdapter2) adapter).setShowSalePrice(false);
            // avgCostShown becomes true only when the cost option is selected.
            avgCostShown = false;
            // Selections longer than the option list, or indexes outside it, are ignored.
            if (showTypeSelected != null && showTypeSelected.length > 0 && showTypeSelected.length <= showTypeNames.length) {
                for (int i = 0; i < showTypeSelected.length; i++) {
                    if (showTypeSelected[i] < showTypeNames.length && showTypeNames[showTypeSelected[i]].equals(getActivity().getString(R.string.str_show_cost_price))) {
                        ((StockProdsListAdapter2) adapter).setShowPerPrice(true);
                        avgCostShown = true;
                    } else if (showTypeSelected[i] < showTypeNames.length && showTypeNames[showTypeSelected[i]].equals(getActivity().getString(R.string.str_show_sales_price))) {
                        ((StockProdsListAdapter2) adapter).setShowSalePrice(true);
                    }
                }
            }
        }
    }

    /**
     * Restarts the visit timer and printer auto-connect on each resume.
     */
    @Override
    public void onResume() {
        resumeTime = System.currentTimeMillis();
        super.onResume();
        if (activityTracker == null) {
            activityTracker = new BluetoothAutoConnector();
        }
        activityTracker.startAutoConnect();
    }

    /**
     * Turns auto-connect off while the screen is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        activityTracker.setEnabled(false);
    }

    /**
     * Request 0 is the scanner, 1 product creation (reload on OK) and 2 the detail screen (reload
     * and scroll back to the opened row).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0: {
                if (Activity.RESULT_OK == resultCode) {
                    // Same handling as a scan: optional toast, scan type from the result, then an
                    // exact search.
                    Bundle extras = data.getExtras();
                    if (extras.getBoolean("resultsTip", false)) {
                        ToastUtils.showShortToast(getActivity(), getString(R.string.scan_result_tip));
                    }
                    scanType = extras.getInt("resultScanType", 1);
                    searchByCode(extras.getString("resultsCode"));
                }
                break;
            }
            case 1: {
                if (Activity.RESULT_OK == resultCode) {
                    searchMode = false;
                    exactSearch = false;
                    reload(0);
                }
                break;
            }
            case 2: {
                if (Activity.RESULT_OK == resultCode) {
                    searchMode = false;
                    exactSearch = false;
                    needScrollRestore = true; // 标记需要恢复滚动位置
                    // 临时调大 pageSize 以覆盖到点击项
                    int targetPos = scrollTargetPos;
                    // Keeps the normal page size.
                    int size = pageSize;
                    // Round the row count up to the clicked position up to whole pages so the first
                    // reload already contains it. Position 45 with pageSize 30 needs 46 rows, so 2
                    // pages and pageSize becomes 60. Position 60 needs 61 rows, so 3 pages and 90.
                    // A position below 30 leaves pageSize as it is.
                    if (targetPos >= size) {
                        // The row count needed is rounded up to whole pages before the enlarged
                        // request.
                        int targetPage = (targetPos + 1) % size == 0 ? (targetPos + 1) / size : (targetPos + 1) / size + 1;
                        pageSize = size * targetPage;
                    }
                    reload(targetPos);
                    // Page size returns to 30 once the enlarged reload has been sent.
                    pageSize = 30;
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Table mode drops the spec-with-currency part from the hint; SN and yards hints are added
     * when open. The inline bar copies the popup's hint.
     */
    private void updateSearchHint() {
        String hint = SearchHintUtil.getSearchHint(getContext(), "Inventory");
        if (specTableMode) {
            String hintSize = getString(R.string.spect) + CurrencyUtils.getCurrencySymbol(getActivity());
            if (hint.contains(hintSize)) {
                hint = hint.replace(hintSize, "");
            }
        }

        if (textState.isOpenSN()) {
            hint += getString(R.string.search_sn);
        }
        if (textState.isOpenYards()) {
            hint += "、" + getString(R.string.text_yards) + "(" + getString(R.string.stock_number) + ")";
        }

        if (searchPopup != null) {
            searchPopup.setSearchHint(hint);
            prodCacheSearchLayout.setHint(searchPopup.searchView.getHint());
        }
    }

    /**
     * Seconds since the last resume, 125400 ms giving 125, are reported; then the scanner is
     * detached.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        long time = (System.currentTimeMillis() - resumeTime) / 1000L;
        String module = getString(R.string.stock_list);
        AccessLogHelper.postAccessLog(getActivity(), time, module, module, 1);
        labelPrintHelper.detach();
        labelPrintHelper = null;
    }

    /**
     * Confirming opens product creation with the searched name.
     */
    private void showCreateProductDialog(String message, String prodName, boolean searchBranch) {
        MessageDialogFactory.newAlertDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProductCreate(prodName, searchBranch);
            }
        }, message).show();
    }

    /**
     * The searched name and location flag are passed only when there is a name; request code 1
     * reloads on return.
     */
    protected void openProductCreate(String prodName, boolean searchBranch) {
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(prodName)) {
            intent.putExtra("result", prodName);
            intent.putExtra("resultLocation", searchBranch);
        }
        intent.putExtra("from", fromModule);
        intent.setClass(getActivity(), ProductDetailActivity.class);
        startActivityForResult(intent, 1);
    }

    /**
     * Only search results react: an empty SN search gets a toast; otherwise, with create
     * permission and the popup input inactive, creating the product is offered.
     */
    @Override
    protected void onEmptyDataShown() {
        if (searchMode) {
            if (!TextUtils.isEmpty(((InventoryQueryVO) pageParams).getEqSnNumber())) {
                ToastUtils.showShortToast(getContext(), getString(com.dorbelia.biz.product.R.string.prod_sn_search_empty_hint));
            } else if (PermissionManager.getFactory(ProdPermissionManager.class).bizProdCreate() && !searchPopup.isInputActive()) {
                showCreateProductDialog(getString(R.string.search_none_tip), pageCursor, exactSearch);
            }
        }
    }

    /**
     * Stores the URL before answering, because the result handlers branch on requestUrl9.
     */
    @Override
    protected boolean isMyEvent(String url) {
        requestUrl9 = url;
        return url.contains("/prod/inventory/pageList") || url.contains("/prod/label/cacheList")
                || url.contains("/prod/warehouse/cacheList") || url.contains("/prod/type/pageList")
                || url.contains("/prod/inventory/getTotalNum") || url.contains("/prod/inventory/canBeDeleted/check")
                || url.contains("/prod/inventory/delete");
    }

    /**
     * Sends each response to its handler by URL.
     */
    @Override
    protected void onResultSuccess(HttpResult result) {
        if (requestUrl9.contains("/prod/inventory/pageList")) {
            // The page list switches the loading dialog back on after the cached lookups.
            setDialogSuppressed(false);
            hideLoading();
            InventoryResultVO resultInfo = (InventoryResultVO) result.getData();
            if (resultInfo == null) {
                return;
            }
            this.createBy = resultInfo.getCreateBy();
            refreshTitleContent();
            if (resultInfo.getInventoryPageVo() != null) {
                List<InventoryListVO> list = resultInfo.getInventoryPageVo().getList();

                // 多规格表格
                if (pageNum == 0) {
                    // Table mode page one: bound rows are cleared and the visible range is set
                    // again after 200 ms, once the new rows are laid out.
                    if (adapter instanceof StockProdsListHorizontalAdapter) {
                        ((StockProdsListHorizontalAdapter) adapter).clearBoundHolders();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                int firstVisibleItemPosition = ((LinearLayoutManager) lv_data.getLayoutManager()).findFirstVisibleItemPosition();
                                int lastVisibleItemPosition = ((LinearLayoutManager) lv_data.getLayoutManager()).findLastVisibleItemPosition();
                                if (adapter instanceof StockProdsListHorizontalAdapter) {
                                    ((StockProdsListHorizontalAdapter) adapter).updateVisibleRange(lv_data, firstVisibleItemPosition, lastVisibleItemPosition);
                                }
                            }
                        }, 200L);
                    }
                }

                // 码单模式下维护打印选中状态
                if (owner2.getOwnerBizVO().isYardsFlag()) {
                    // Yards mode: page one clears the print selection, later pages select the rows
                    // kept in printSelection again.
                    if (pageNum == 0) {
                        handleListResult(list);
                        clearChecked(dataList);
                        adapter.notifyDataSetChanged();
                        printSelection.clear();
                        updateSelectedCount();
                        allSelected = false;
                        setSelectAllIcon(false);
                    } else {
                        handleListResult(list);
                        allSelected = false;
                        setSelectAllIcon(false);
                        restoreChecked(dataList);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    handleListResult(list);
                }
                // 从详情返回时将列表滚动到点击项
                if (needScrollRestore) {
                    // Scrolls after layout so the target row exists, then clears the flag.
                    lv_data.post(() -> restoreScrollPosition());
                    needScrollRestore = false;
                }
            }
        } else if (requestUrl9.contains("/prod/label/cacheList")) {
            onLabelsLoaded((List<String>) result.getData());
        } else if (requestUrl9.contains("/prod/warehouse/cacheList")) {
            // The warehouse list sets the warehouse filter, then triggers the load that onCreate
            // skipped.
            onWarehousesLoaded((List<WarehouseListVO>) result.getData());
            applyWarehouseFilter();
            reload(0);
        } else if (requestUrl9.contains("/prod/type/pageList")) {
            if (result != null && result.getData() != null) {
                List<ProdTypeVO> list = ((PageVO<ProdTypeVO>) result.getData()).getList();
                if (list == null) {
                    return;
                }
                // Types are kept for later resets and shown in the drawer.
                prodTypes = list;
                refreshProdTypes(false);
                buildFilterPanel();
            }
        } else if (requestUrl9.contains("/prod/inventory/getTotalNum")) {
            InventoryResultVO data = (InventoryResultVO) result.getData();
            if (data == null) {
                return;
            }
            onTotalNumResult(data);
        } else if (requestUrl9.contains("/prod/inventory/delete")) {
            // A successful delete reloads page one; a false result shows a toast.
            if ((Boolean) result.getData()) {
                reload(0);
            } else {
                ToastUtils.showShortToastWithFallback(getContext(), getString(R.string.str_remove_inventory_fail));
            }
        } else if (requestUrl9.contains("/prod/inventory/canBeDeleted/check")) {
            boolean check = (Boolean) result.getData();
            hideLoading();
            // When deletion is allowed, the row kept from the delete action goes to confirmation.
            if (check) {
                confirmDelete(pendingDeleteItem);
            } else {
                ToastUtils.showShortToast(getContext(), getContext().getString(R.string.still_inventory_in_this_warehouse));
            }
        }
    }

    /**
     * Keeps the response; positive-stock sums are shown unless the static negative stock
     * preference is on, when the combined sums are shown. An open negative panel is refreshed too.
     */
    private void onTotalNumResult(InventoryResultVO data) {
        inventoryResult = data;
        InventorySumVO inventorySumVO = (owner2.getPreferencesVO() == null
                || owner2.getPreferencesVO().getOwnerPreferencesInventoryVO() == null
                || !owner2.getPreferencesVO().getOwnerPreferencesInventoryVO().isStaticNegInvProdFlag())
                ? data.getPlusInventorySumVO() : data.getInventorySumVO();
        if (inventorySumVO == null) {
            return;
        }
        buildTotalInfo(inventorySumVO, totalInfoList, false);
        if (isTotalVisible()) {
            updateNegativeSums();
        }
    }

    /**
     * The popup opens from the toolbar. The inline bar is cleared and its listener detached so
     * clearing it starts no search; the popup's dismiss reattaches it.
     */
    public void showSearchPopup() {
        hideTotalPanel();
        if (null == searchPopup) {
            initSearchPopup();
            searchPopup.setSearchText(pageCursor);
        }
        updateSearchHint();
        searchPopup.showAtLocation(((StockListDetailActivity) getActivity()).getToolbar(), Gravity.TOP, 0, 0);
        searchPopup.dimBackground();
        if (prodCacheSearchLayout.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(prodCacheSearchLayout.searchEditText.getText())) {
                searchPopup.setSearchText("");
            }
            prodCacheSearchLayout.searchEditText.clearFocus();
            KeyboardUtils.hideKeyboard(prodCacheSearchLayout.searchEditText);
            prodCacheSearchLayout.setSearchTextListener(null);
            prodCacheSearchLayout.setSearchTextSilently("", true);
        }
    }

    /**
     * While the negative panel is open, row swipes and list touches are off, and a tap outside
     * closes it.
     */
    private void showNegativePanel() {
        updateNegativeSums();
        if (adapter instanceof StockProdsListAdapter2) {
            ((StockProdsListAdapter2) adapter).setSwipeLocked(true);
        }
        lv_data.setEnabled(false);
        view_outer.setOnClickListener(view -> onOuterClick(view));
    }

    /**
     * Toggles select-all and rebuilds printSelection from scratch, positions 0 to n-1, when rows
     * are loaded.
     */
    private void onSelectAllClick(View view) {
        setSelectAllIcon(allSelected = !allSelected);
        if (!SerializeUtils.isEmpty(dataList)) {
            printSelection.clear();
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setChecked(allSelected);
                if (allSelected && dataList.size() > i) {
                    printSelection.put(i, getSelectionKey(dataList.get(i)));
                }
            }
            updateSelectedCount();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Bottom bar for batch print: select-all, selected count and a next button to the print
     * settings.
     */
    private void initBottomBar() {
        setSelectAllIcon(allSelected);
        ll_chart.setOnClickListener(chartClick);
        select_product_money.setVisibility(View.GONE);
        select_product_je.setText(getString(R.string.stock_print_choose));
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) select_product_je.getLayoutParams();
        params.setMarginStart(20);
        select_product_je.setLayoutParams(params);
        productSubmit.setText(getString(R.string.next));
        productSubmit.setOnClickListener(view -> onPrintNextClick(view));
        ViewGroup.LayoutParams chartLayoutParams = iv_chart.getLayoutParams();
        chartLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        chartLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Shows the check icon or the empty icon.
     */
    private void setSelectAllIcon(boolean isSelected) {
        if (isSelected) {
            iv_chart.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_check_icon));
        } else {
            iv_chart.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.normal_unselect));
        }
    }

    /**
     * Needs at least one selected row; otherwise a toast asks for a selection.
     */
    private void onPrintNextClick(View view) {
        if (printSelection != null && printSelection.size() != 0) {
            PrintLabelSettingParams params = new PrintLabelSettingParams();
            params.setProdPrintTagVO(buildSelectedPrintTags());
            params.setFrom("inventory");
            TransferStore.getInstance(false).putData(params);
            PrintLabelSettingActivity.start(getActivity());
            return;
        }
        ToastUtils.showShortToast(getActivity(), getString(R.string.stock_print_label_choose_none));
    }

    /**
     * Entering or leaving batch print clears the selection; swipes are locked and the bottom bar
     * shown only while batch print is on, and the title swaps between print and cancel.
     */
    private void setBatchPrint(boolean isBatchPrint) {
        textState.setBatchPrint(isBatchPrint);
        if (!textState.isBatchPrint()) {
            allSelected = false;
            setSelectAllIcon(false);
        }
        adapter.notifyDataSetChanged();
        if (adapter instanceof StockProdsListAdapter2) {
            ((StockProdsListAdapter2) adapter).setSwipeLocked(textState.isBatchPrint());
        }
        printSelection.clear();
        for (int i = 0; i < dataList.size(); i++) {
            dataList.get(i).setChecked(false);
        }
        updateSelectedCount();
        adapter.notifyDataSetChanged();
        lv_data.setAdapter(adapter);
        rl_select_bottom_bar.setVisibility(!textState.isBatchPrint() ? View.GONE : View.VISIBLE);
        refreshTitleContent();
    }

    /**
     * Only an open panel is closed, so swipes and list touches are re-enabled only then.
     */
    private void hideTotalPanel() {
        if (isTotalVisible()) {
            if (adapter instanceof StockProdsListAdapter2) {
                ((StockProdsListAdapter2) adapter).setSwipeLocked(false);
            }
            lv_data.setEnabled(true);
            collapseTotalPanel();
        }
    }

    /**
     * Runs in onCreate before any view: shared state, page-list request and query object, then
     * columns before the default sort and filters, because filter defaults may rebuild the sort
     * popup from the columns.
     */
    private void initQuery() {
        textState = InventoryTextState.getInstance(getContext());
        textState.initTextStateQueue();
        isPagingEnabled = true;
        responseType = new TypeToken<HttpResult<InventoryResultVO>>() {
        }.getType();
        requestUrl = "/prod/inventory/pageList";
        pageParams = new InventoryQueryVO();
        initSortColumns(true);
        resetDefaultSort();
        initFilterDefaults();
    }

    /**
     * Fast repeated taps are dropped; only the negative-stock icon is handled.
     */
    @Override
    public void onClick(View v) {
        if (helper.isFastClick(v.getId())) {
            return;
        }
        if (v.getId() == R.id.iv_negative) {
            negativeExpanded = !negativeExpanded;
            updateNegativeIcon();
            if (negativeExpanded) {
                showTotalPanel();
                showNegativePanel();
            } else {
                hideTotalPanel();
            }
        }
    }

    /**
     * Up arrow while open, down arrow while closed.
     */
    private void updateNegativeIcon() {
        iv_negative.setImageDrawable(ResourceUtils.getDrawable(negativeExpanded ? R.mipmap.ic_stock_negative_up : R.mipmap.ic_stock_negative_down));
    }

    /**
     * Shows the panel; showNegativePanel fills it and locks the list.
     */
    private void showTotalPanel() {
        ll_total.setVisibility(View.VISIBLE);
    }

    // 切换展示方式：普通列表 / 多规格横向表格
    void showDisplayModePopup() {
        // Built once: list and table options. A choice sets the mode, rebuilds columns, popup and
        // drawer, drops the sticky header and installs a new adapter with a fresh load. The bottom
        // bar is hidden in table mode.
        if (sortSelectPopup == null) {
            List<SortModel> modelList = new ArrayList<>();
            SortModel sortModel = new SortModel();
            sortModel.setName(getString(R.string.special_nm));
            sortModel.setChecked(true);
            modelList.add(sortModel);
            SortModel horizontalModel = new SortModel();
            horizontalModel.setName(getString(R.string.special_hoz));
            modelList.add(horizontalModel);

            sortSelectPopup = new SelectPopWin(getActivity(), modelList, new SelectPopWin.OnSortSelectListener() {
                @Override
                public void onSortSelected(SortModel model) {
                    slideTitleView.showSpecialContent(model.getName());
                    specTableMode = getString(R.string.special_hoz).equals(model.getName());
                    initSortColumns(false);
                    initSortPopup(false);
                    buildFilterPanel();
                    if (top_view.getChildCount() > 0) {
                        top_view.removeAllViews();
                    }
                    setupAdapter(true);
                    if (specTableMode) {
                        rl_select_bottom_bar.setVisibility(View.GONE);
                    } else {
                        rl_select_bottom_bar.setVisibility(!textState.isBatchPrint() ? View.GONE : View.VISIBLE);
                    }
                }
            });
            // 数量/可用/在途的可选项
            boolean oldQty = owner2.getOwnerItemVO().getInvQtyTypeVO().isInvQtyFlag();
            owner2.getOwnerItemVO().getInvQtyTypeVO().isInvAvailableFlag();
            owner2.getOwnerItemVO().getInvQtyTypeVO().isInvRoadFlag();

            StringBuilder showDrawName = new StringBuilder();
            StringBuilder showDrawValue = new StringBuilder();

            if (oldQty) {
                showDrawName.append("qty");
                showDrawName.append(",");
                showDrawValue.append(getString(R.string.stock_number));
                showDrawValue.append(",");
            }
            if (InventoryUtil.canViewAvailableQtyByOwner(getActivity(), OwnerVO.getOwnerVO(), PrefUtils.getStoredString(getActivity(), "roleName"))) {
                showDrawName.append("availableQty");
                showDrawName.append(",");
                showDrawValue.append(getString(R.string.available_inventory_no_dot));
                showDrawValue.append(",");
            }
            if (InventoryUtil.canViewTransportQtyByOwner(getActivity(), OwnerVO.getOwnerVO(), PrefUtils.getStoredString(getActivity(), "roleName"))) {
                showDrawName.append("transportationQty");
                showDrawValue.append(getString(R.string.transportation_inventory_no_dot));
                showDrawValue.append(",");
            }

            // A trailing comma is removed before splitting, so no empty last option is created.
            if (!showDrawName.toString().isEmpty()) {
                if (showDrawName.toString().lastIndexOf(",") == showDrawName.toString().length() - 1) {
                    showDrawName.deleteCharAt(showDrawName.length() - 1);
                }
                if (showDrawValue.toString().lastIndexOf(",") == showDrawValue.toString().length() - 1) {
                    showDrawValue.deleteCharAt(showDrawValue.length() - 1);
                }
                qtyTypeValues = showDrawName.toString().split(",");
                availableQtyNames = showDrawValue.toString().split(",");
            }
            // The first allowed kind is shown by default.
            if (qtyTypeValues != null && qtyTypeValues.length > 0) {
                showQtyType = qtyTypeValues[0];
            }
        }
        // Shown under the title bar each time.
        sortSelectPopup.showAsDropDown(slideTitleView);
    }
}
