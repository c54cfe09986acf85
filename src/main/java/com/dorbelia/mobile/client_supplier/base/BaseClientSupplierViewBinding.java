/*
 * Drives a five-page client or supplier list screen inside an activity. The constructor sets the
 * layout and binds views; loadData then reads the "queryType" intent extra, builds five list
 * fragments that share one selectedIds list, and wires the ViewPager, the tab buttons, the
 * permission-dependent header widgets and a data-cache refresh. Page switches, date-range
 * confirmation, search and filter callbacks each reset the selection counter, selectedIds and the
 * select-all checkbox, so the selection reflects only the current page. A purchase-staff mode
 * swaps the title bar to a cancel button and sends the selected clients to a staff-picker activity
 * for batch assignment. HTTP results for that batch call and for the amount annotation come back
 * through onHttpResult.
 */
package com.dorbelia.mobile.client_supplier.base;

import android.content.Intent;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.data.DataFragmentPagerAdapter;
import com.dorbelia.mobile.bean.crm.client.ClientInfoQueryVOSubmit;
import com.dorbelia.mobile.client_supplier.ClientSupplierListFragment;
import com.dorbelia.mobile.client_supplier.PurchaseStaffListActivity;
import com.dorbelia.mobile.client_supplier.fragment.ClientSupplierFragment;
import com.dorbelia.mobile.utility.ReportFilterFactory;
import com.dorbelia.mobile.utility.DoubleClickGuard;
import com.dorbelia.mobile.view.CustomViewPager;
import com.dorbelia.mobile.view.TipPopup;
import com.dorbelia.mobile.widget.view.AppDateRangeView;
import com.dorbelia.mzcommon.cache.DataCache;
import com.dorbelia.mzcommon.cache.HighRefreshDataCache;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.zalvania.base.bean.EmployUserVO;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SortModel;
import com.zalvania.base.bean.wms.OrderSearchVO;
import com.zalvania.base.common.bean.crm.client.ClientInParamVO;
import com.zalvania.base.common.bean.crm.client.ClientInfoQueryVO;
import com.zalvania.base.common.bean.crm.client.ClientStatisticsVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.http.focus.bean.RequestBody;
import com.zalvania.base.permission.ClientPermissionManager;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.util.ActivityLauncher;
import com.zalvania.base.util.ActivityResultListener;
import com.zalvania.base.util.ExpressionSpans;
import com.zalvania.base.view.TitleSimpleSelectView;
import com.zalvania.base.view.slideview.SlideTitleView;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.LocaleUtils;
import com.zalvania.base.widget.utils.MainThreadUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.utils.ViewUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

public class BaseClientSupplierViewBinding extends BaseHelperFuncViewBinding
        implements BaseClientSupplierVO.ClientCallback, OnTabSelectListener, CompoundButton.OnCheckedChangeListener, OnIndexChangedListener, ClientSupplierFragment.ClientSupplierCallback {
    /**
     * The five tab TextViews, filled from buttonTabs in initQueryType; onClick checks membership
     * here to decide whether a click should also switch pages.
     */
    private List<TextView> topButtons = new ArrayList<>();
    /**
     * Lets onClick drop a repeated click on the same view id before any handling runs.
     */
    private final DoubleClickGuard clickGuard = DoubleClickGuard.create();
    /**
     * Page fragments in tab order, so a ViewPager position is also an index here; most callers
     * cast entries to ClientSupplierListFragment, so every entry must be one.
     */
    protected List<Fragment> fragments = new ArrayList<>();
    /**
     * Created once in initFragments and handed to all five fragments; onSearch writes the
     * quick-search text on it directly rather than on the current page's VO.
     */
    private BaseClientSupplierVO clientSupplierVO;
    /**
     * Maps between tab buttons and page indexes; built in initQueryType and used by selectPage and
     * switchPageByButton.
     */
    private TabButtonGroup buttonTabs;
    /**
     * Two fixed decimals with no grouping, e.g. 1234.5 becomes "1234.50"; used for the secondary
     * out-of-date amount line.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * Built in setupViews and swapped in for back_img while purchase-staff mode is on.
     */
    protected TextView cancelButton;
    private AppCompatActivity activity;

    private boolean checkAllEnabled = true;
    /**
     * True while the user is picking clients for batch staff assignment; flipped only by
     * togglePurchaseMode.
     */
    private boolean purchaseStaffMode;
    /**
     * The same list instance is passed to every fragment, so fragments add ids to it while this
     * class clears it on every reset; its size is compared with the item count in onItemSelected.
     */
    private ArrayList<Long> selectedIds = new ArrayList<>();
    /**
     * Null until the annotation response is parsed in onHttpResult, and set back to null if
     * parsing fails; while null the tip icon click does nothing.
     */
    private AmtTipVO amtTipVO;
    /**
     * Set only through setOwnerVO and read by hasProductTypeFilter; setupViews reads
     * OwnerVO.getOwnerVO() instead.
     */
    private OwnerVO ownerVO;
    /**
     * Read from the intent; some checks compare it with "customer" exactly and others only test
     * whether it contains "customer".
     */
    private String queryType;

    /**
     * Created in initContentView and exposed through getStatisticsVO.
     */
    private ClientStatisticsVO statisticsVO;
    /**
     * Created in initContentView and exposed through getQueryVOSubmit.
     */
    private ClientInfoQueryVOSubmit queryVOSubmit;

    @BindView(R.id.slide_title_view)
    protected SlideTitleView slideTitleView;
    @BindView(R.id.date_range_view)
    AppDateRangeView dateRangeView;

    // title
    @BindView(R.id.title_back_img)
    protected LinearLayout title_back_img;
    @BindView(R.id.ll_print)
    protected LinearLayout ll_print;
    @BindView(R.id.ll_submit)
    protected LinearLayout ll_submit;
    @BindView(R.id.back_img)
    protected ImageView back_img;
    @BindView(R.id.iv_print)
    protected ImageView iv_print;
    @BindView(R.id.iv_submit)
    protected ImageView iv_submit;
    @BindView(R.id.title_txt)
    protected TextView title_txt;

    // check list
    @BindView(R.id.cl_select_all)
    CheckBox checkBox;
    /**
     * Shows the selection-count text that onTabSelected builds.
     */
    @BindView(7113)
    TextView select_num;
    @BindView(R.id.ll_total_money)
    LinearLayout ll_total_money;    //合同金额部分
    @BindView(R.id.tv_contal_money1)
    TextView tv_contal_money1;    //合同金额部分
    @BindView(R.id.tv_contal_money)
    TextView tv_contal_money;    //合同金额部分
    /**
     * Secondary amount line, used only on pages with request type 15 or 13; selectPage hides it on
     * every page switch.
     */
    @BindView(R.id.tv_unpaidAmtOutOfDate)
    TextView tv_unpaidAmtOutOfDate;

    /**
     * Shown only with the client statistics permission; clicking it shows the formula popup for
     * the current page.
     */
    @BindView(R.id.tip_calculation_way)
    ImageView tipCalculationWay;

    @BindView(R.id.button1)
    protected TextView button1;
    @BindView(R.id.button2)
    protected TextView button2;
    @BindView(R.id.button3)
    protected TextView button3;
    @BindView(R.id.button4)
    protected TextView button4;
    @BindView(R.id.button5)
    protected TextView button5;
    @BindView(R.id.viewpager_client)
    CustomViewPager viewpager_client;
    /**
     * The confirm bar for batch staff assignment, visible only in purchase-staff mode.
     */
    @BindView(R.id.ll_select_purchaseStaff)
    LinearLayout ll_select_purchaseStaff;

    // 快速查询
    @BindView(R.id.simple_select_view)
    protected TitleSimpleSelectView titleSimpleSelectView;

    /**
     * Quick-search listener, attached in setupViews only when in-time search is enabled; every
     * place that sets the box's text from code removes it first and re-adds it afterwards so no
     * search fires.
     */
    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Builds one search VO and gives the keyword to every page, so a page switch keeps the
        // same filter, while only the current page runs the search.
        @Override
        public void afterTextChanged(Editable s) {
            OrderSearchVO searchVo = new OrderSearchVO();
            searchVo.setAttachmentFlag(false);
            searchVo.setClientFlag(true);
            searchVo.setClientPhoneFlag(true);
            // Any queryType other than exactly "customer" searches as "vendor".
            searchVo.setOrderType("customer".equals(queryType) ? "customer" : "vendor");

            // Non-empty text first clears the helper's search and asks each page to update its
            // view; clearing the box skips this and only passes the empty keyword on.
            if (!TextUtils.isEmpty(s.toString())) {
                funcHelper.clearSearch();
                for (int i = 0; i < fragments.size(); i++) {
                    ClientSupplierListFragment fragment = (ClientSupplierListFragment) fragments.get(i);
                    fragment.onViewUpdate();
                }
            }

            // Every page stores the trimmed keyword; only the current page is told below that the
            // search changed.
            for (int i = 0; i < fragments.size(); i++) {
                ClientSupplierListFragment fragment = (ClientSupplierListFragment) fragments.get(i);
                fragment.setSearchData(s.toString().trim(), searchVo);
            }
            ClientSupplierFragment fragment = getFragmentAt(getCurrentPage());
            if (fragment instanceof ClientSupplierListFragment) {
                ((ClientSupplierListFragment) fragment).onSearchChanged(s.toString().trim(), searchVo);
            }
            // The untrimmed text is kept per page so selectPage can put it back into the box when
            // the user returns.
            BaseClientSupplierVO vo = getClientSupplierVO(getCurrentPage());
            if (vo != null) {
                vo.setQuickSearchTxt(getCurrentPage(), s.toString());
            }
        }
    };

    /**
     * initContentView sets the layout before bindActivity is called with the activity; no data is
     * loaded until loadData runs.
     */
    BaseClientSupplierViewBinding(AppCompatActivity activity) {
        this.activity = activity;
        initContentView();
        bindActivity(activity);
    }

    /**
     * Page position maps to request type as 0→11, 1→12, 2→15, 3→13, 4→14, the same values
     * initQueryType puts on button1–button5. The sort-name lambda calls getColumnNames each time,
     * so the headers follow whichever page is current.
     */
    private void initFragments() {
        clientSupplierVO = new BaseClientSupplierVO();
        clientSupplierVO.queryType = queryType;
        clientSupplierVO.sortNameBuilder = () -> getColumnNames();
        fragments.add(ClientSupplierListFragment.newInstance(0, queryType, selectedIds,
                11, clientSupplierVO, this));
        fragments.add(ClientSupplierListFragment.newInstance(1, queryType, selectedIds,
                12, clientSupplierVO, this));
        fragments.add(ClientSupplierListFragment.newInstance(2, queryType, selectedIds,
                15, clientSupplierVO, this));
        fragments.add(ClientSupplierListFragment.newInstance(3, queryType, selectedIds,
                13, clientSupplierVO, this));
        fragments.add(ClientSupplierListFragment.newInstance(4, queryType, selectedIds,
                14, clientSupplierVO, this));
    }

    /**
     * Asks the high-refresh cache to reload the customer and vendor classification data for the
     * report's branch ids, keeping the screen on while it runs.
     */
    private void initDataCache() {
        MZDataCacheType[] requiredDataCacheTypes = {MZDataCacheType.customer_classify, MZDataCacheType.vendor_classify};
        ServiceLocator.getInstance().getService(IMZService.class).setKeepScreenOn(true, activity);
        HighRefreshDataCache.getInstance().refreshByIdsWithCallback(false, new DataCache.DataCacheCallback() {
            @Override
            public void onComplete(MZDataCacheType dataCacheType, boolean needRefresh) {
                // The check ends by clearing the session. A refresh also resets the filters of page
                // 0 and returns to page 0. selectPage is posted to the main thread because it touches
                // views.
                ServiceLocator.getInstance().getService(IMZService.class).clearSession();
                if (needRefresh) {
                    // Only page 0's filters are reset; the other pages keep theirs.
                    BaseClientSupplierVO vo = getClientSupplierVO(0);
                    if (vo != null) {
                        vo.resetFilterData();
                    }
                    // The pager and tab views are changed on the main thread, while the reset
                    // above and the report call below run wherever the callback arrives.
                    MainThreadUtils.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            viewpager_client.setCurrentItem(0);
                            selectPage(0);
                        }
                    });

                    if (reportHelper != null) {
                        reportHelper.showDefault(false);
                    }
                }
            }
        }, ReportFilterFactory.getBranchIds(activity, false), requiredDataCacheTypes);
    }

    /**
     * initQueryType must come first because initFragments, updateTitle and setupViews all read
     * queryType, and setupViews also needs buttonTabs for its selectPage(0) call.
     */
    @Override
    public void loadData() {
        initQueryType();
        initFragments();
        super.loadData();
        updateTitle();
        setupViews();
        initDataCache();
        slideTitleView.setContentVisiblity(false);
        initDateRangeView();
    }

    /**
     * Finds the page index from the button's position in buttonTabs; the page-change listener then
     * does the rest of the page setup.
     */
    private void switchPageByButton(TextView button) {
        int position = buttonTabs.indexOfButton(button);
        viewpager_client.setCurrentItem(position);
    }

    /**
     * Returns null for any position outside 0..size-1; with five fragments, -1 or 5 both give
     * null.
     */
    private BaseClientSupplierVO getClientSupplierVO(int position) {
        if (position >= 0 && position <= fragments.size() - 1) {
            ClientSupplierFragment fragment = (ClientSupplierFragment) fragments.get(position);
            return fragment.getClientSupplierVO();
        }
        return null;
    }

    private int getCurrentPage() {
        return viewpager_client.getCurrentItem();
    }

    /**
     * Returns the page's request type, e.g. position 2 gives 15; -1 marks an out-of-range
     * position, which updateAmountDisplay treats as nothing to show.
     */
    private int getPageCode(int position) {
        if (position >= 0 && position <= fragments.size() - 1) {
            ClientSupplierListFragment fragment = (ClientSupplierListFragment) fragments.get(position);
            return fragment.getRequestType();
        }
        return -1;
    }

    private ClientSupplierFragment getFragmentAt(int position) {
        if (position >= 0 && position <= fragments.size() - 1) {
            return (ClientSupplierFragment) fragments.get(position);
        }
        return null;
    }

    /**
     * Brings the tab highlight, the quick-search text and the sort summary in line with the page
     * at position, and reloads only that page if it is stale.
     */
    private void selectPage(int position) {
        buttonTabs.select(position);
        tv_unpaidAmtOutOfDate.setVisibility(View.GONE);
        BaseClientSupplierVO vo = getClientSupplierVO(position);
        if (vo != null) {
            vo.onFocused(activity, getPageCode(getCurrentPage()));
            // The watcher is removed before setText and re-added after, so restoring a page's
            // saved text does not start a new search; the cursor is put at the end of the restored
            // text.
            titleSimpleSelectView.getEditText().removeTextChangedListener(searchWatcher);
            titleSimpleSelectView.getEditText().setText(vo.getQuickSearchTxt(position));
            titleSimpleSelectView.getEditText().setSelection(vo.getQuickSearchTxt(position).length());
            titleSimpleSelectView.getEditText().addTextChangedListener(searchWatcher);
        }
        // Every fragment gets this class as callback again, not only the selected one.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == position) {
                ((ClientSupplierListFragment) fragment).reloadIfStale();
            }
            ((ClientSupplierFragment) fragments.get(i)).setCallback(this);

        }
        // Runs whether or not the page had a VO.
        reportHelper.showDefault(false);
        if (vo != null) {
            // sortContentMap is keyed by request type, not by page index.
            slideTitleView.setSortContent(vo.sortContentMap.get(getPageCode(getCurrentPage())));
        }
    }

    /**
     * Picks the customer count permission when queryType contains "customer", otherwise the vendor
     * one.
     */
    private boolean hasCountPermission() {
        boolean result = false;
        String code = "";
        if (queryType.contains("customer")) {
            code = "view:customer:info:count";
        } else {
            code = "view:vendor:info:count";
        }
        result = PermissionManager.hasPermission(code);
        return result;
    }

    /**
     * Needs the "queryType" extra; if it is absent, getStringExtra returns null and the contains
     * call below throws.
     */
    private void initQueryType() {
        queryType = activity.getIntent().getStringExtra("queryType");
        clientType = queryType;
        helperTag = queryType.contains("customer") ? "ClientActivity" : "SupplierActivity";
        // tag 为各页的 requestType
        button1.setTag(11);
        button2.setTag(12);
        button3.setTag(15);
        button4.setTag(13);
        button5.setTag(14);
        // Button order here sets page order, so the tags must stay in the same order as the
        // fragments built in initFragments.
        buttonTabs = new TabButtonGroup(button1, button2, button3, button4, button5);
        topButtons = buttonTabs.getButtons();
    }

    private void setupViews() {
        tv_contal_money1.setText(CurrencyUtils.getCurrencySymbol(activity));
        // Holds "customer" or "vendor" for the create-permission check.
        String queryTypeError = queryType.contains("customer") ? "customer" : "vendor";
        boolean hasCreatePermission = ClientPermissionManager.getInstance().hasCreatePermission(activity, queryTypeError, false);
        ll_submit.setVisibility(hasCreatePermission ? View.VISIBLE : View.GONE);
        ll_total_money.setVisibility(hasCountPermission() ? View.VISIBLE : View.GONE);
        ll_print.setVisibility(View.VISIBLE);
        // Batch staff assignment is offered only when queryType is exactly "customer", the user
        // may batch-bind and the owner setting allows it; the submit icon then changes and this
        // class receives staff-selection events through onIndexChanged.
        if ("customer".equals(queryType) && canBatchBindPurchase() && OwnerVO.getOwnerVO().getOwnerBizVO().isBindSalesManFlag()) {
            iv_submit.setImageResource(R.mipmap.v26_icon_order_sale_more);
            clientHelper.setStaffSelectListener(this);
            clientHelper.setClientType(queryType + ":laoban");
        } else {
            iv_submit.setImageResource(R.mipmap.v26_icon_order_add);
            clientHelper.setStaffSelectListener(null);
        }
        iv_print.setImageResource(R.mipmap.v26_icon_order_sale_search);
        // In-time search follows the owner's global setting; the watcher is attached only when the
        // box is shown.
        titleSimpleSelectView.setVisibility(isSearchInTimeEnabled() ? View.VISIBLE : View.GONE);
        if (isSearchInTimeEnabled()) {
            if ("customer".equals(queryType)) {
                titleSimpleSelectView.setHintText(activity.getResources().getString(R.string.pop_search_edit_client));
            } else {
                titleSimpleSelectView.setHintText(activity.getResources().getString(R.string.pop_search_edit_supplier));
            }
            titleSimpleSelectView.hideSearchBar();
            titleSimpleSelectView.getEditText().addTextChangedListener(searchWatcher);
        }

        // 物理返回按键和左上角返回按键都使用
        cancelButton = new TextView(activity);
        cancelButton.setText(R.string.cancel);
        cancelButton.setTextColor(0xFFFFFFFF);
        cancelButton.setTextSize(14);
        cancelButton.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams cancelButtonLayoutParam = (LinearLayout.LayoutParams) cancelButton.getLayoutParams();
        if (cancelButtonLayoutParam == null) {
            cancelButtonLayoutParam = new LinearLayout.LayoutParams(-2, -2);
        }
        cancelButtonLayoutParam.leftMargin = ((LinearLayout.LayoutParams) back_img.getLayoutParams()).leftMargin;

        cancelButton.setLayoutParams(cancelButtonLayoutParam);

        checkBox.setOnCheckedChangeListener(this);

        // Each page's VO reports to this class, e.g. onVoReady and the filter and sort callbacks.
        for (int i = 0; i < fragments.size(); i++) {
            BaseClientSupplierVO vo = getClientSupplierVO(i);
            if (vo != null) {
                vo.callback = this;
            }
        }

        viewpager_client.setAdapter(new DataFragmentPagerAdapter(activity.getSupportFragmentManager(), fragments));
        // An offscreen limit equal to the page count keeps all five fragments alive, so pages keep
        // their loaded state and search data across switches.
        viewpager_client.setOffscreenPageLimit(fragments.size());
        viewpager_client.setCurrentItem(0);
        viewpager_client.setOnPageChangeListener(new PageChangeListener());
        // The page-change listener is attached after setCurrentItem(0), so page 0's setup is run
        // here explicitly.
        selectPage(0);
        // Supplier screens relabel buttons 2–5 and customer screens relabel buttons 1 and 4; any
        // other label keeps its layout text.
        if (!"customer".equals(queryType)) {
            button2.setText(activity.getResources().getString(R.string.received));
            button3.setText(activity.getResources().getString(R.string.pre_pay));
            button4.setText(activity.getResources().getString(R.string.unpayAmt));
            button5.setText(activity.getResources().getString(R.string.paidAmt));
        } else {
            button1.setText(activity.getResources().getString(R.string.custom_contract_amt));
            button4.setText(activity.getResources().getString(R.string.custom_unpayAmt));
        }
        // With the statistics permission the tip icon is shown and the activity is asked to load
        // the annotation; amtTipVO, which the tip click needs, is filled only in onHttpResult.
        if (ClientPermissionManager.getInstance().hasClientStatisticsPermission(activity)) {
            tipCalculationWay.setVisibility(View.VISIBLE);
            ((BaseClientSupplierActivity) activity).loadAnnotation();
        } else {
            tipCalculationWay.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false when there is no owner; otherwise returns the owner's global in-time search
     * flag.
     */
    private boolean isSearchInTimeEnabled() {
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        return ownerVO == null ? false : ownerVO.getPreferencesVO().getGlobalSettingVO().getAppSearchInTimeFlag();
    }

    /**
     * Returns the three sort headers (name, phone, amount) for the current page's request type.
     * For example, a supplier screen on page 3 has type 13 and gets supplier name, phone and
     * unpaid amount. A type outside 11–15 returns an empty array.
     */
    private String[] getColumnNames() {
        String[] headers = new String[0];
        int requestType = getPageCode(getCurrentPage());
        String[] allDataColum = {activity.getResources().getString(R.string.clientname), activity.getResources().getString(R.string.phone), activity.getResources().getString(R.string.contract_amt)};
        String[] deliversColum = {activity.getResources().getString(R.string.clientname), activity.getResources().getString(R.string.phone), activity.getResources().getString(R.string.deliveried)};
        String[] advanceColum = {activity.getResources().getString(R.string.clientname), activity.getResources().getString(R.string.phone), activity.getResources().getString(R.string.pr_btn_yushoukuan)};
        String[] unpaidColum = {activity.getResources().getString(R.string.clientname), activity.getResources().getString(R.string.phone), activity.getResources().getString(R.string.customer_sort_receivable)};
        String[] paidColum = {activity.getResources().getString(R.string.clientname), activity.getResources().getString(R.string.phone), activity.getResources().getString(R.string.receivablesed)};
        String[] supplier_allDataColum = {activity.getResources().getString(R.string.supplier_name), activity.getResources().getString(R.string.phone), activity.getResources().getString(R.string.contract_amt)};
        String[] supplier_deliversColum = {activity.getResources().getString(R.string.supplier_name), activity.getResources().getString(R.string.phone), activity.getResources().getString(R.string.received)};
        String[] supplier_advanceColum = {activity.getResources().getString(R.string.supplier_name), activity.getResources().getString(R.string.phone), activity.getResources().getString(R.string.pre_pay)};
        String[] supplier_unpaidColum = {activity.getResources().getString(R.string.supplier_name), activity.getResources().getString(R.string.phone), activity.getResources().getString(R.string.unpayAmt)};
        String[] supplier_paidColum = {activity.getResources().getString(R.string.supplier_name), activity.getResources().getString(R.string.phone), activity.getResources().getString(R.string.paidAmt)};

        if ("customer".equals(queryType)) {
            if (11 == requestType) {
                headers = allDataColum;
            } else if (12 == requestType) {
                headers = deliversColum;
            } else if (15 == requestType) {
                headers = advanceColum;
            } else if (13 == requestType) {
                headers = unpaidColum;
            } else if (14 == requestType) {
                headers = paidColum;
            }
        } else {
            if (11 == requestType) {
                headers = supplier_allDataColum;
            } else if (12 == requestType) {
                headers = supplier_deliversColum;
            } else if (15 == requestType) {
                headers = supplier_advanceColum;
            } else if (13 == requestType) {
                headers = supplier_unpaidColum;
            } else if (14 == requestType) {
                headers = supplier_paidColum;
            }
        }
        return headers;
    }

    /**
     * Expects a JSON array whose first object holds "vendor" and "customer" arrays of at least
     * five objects each. Index 0 reads contractAmt into name, 1 reads deldAmt into phone, 2 reads
     * advanceAmtOutOfDate into contractAmt, 3 reads unpaidAmtOutOfDate into unpaidAmt and 4 reads
     * paidAmt into overdueAmt. onClick reads the items back with the same pairing. Any parse error
     * returns null.
     */
    private AmtTipVO parseAmtTip(String data) {
        AmtTipVO amtTipVO1;
        amtTipVO1 = new AmtTipVO();
        try {
            List<AmtTipVO.AmtTipItem> vendorList = new ArrayList<>();
            // getString throws when a key is missing, so one missing key discards the whole result
            // through the catch below.
            JSONArray array = new JSONArray(data).getJSONObject(0).getJSONArray("vendor");
            AmtTipVO.AmtTipItem vendorItem = amtTipVO1.new AmtTipItem();
            vendorItem.setName(array.getJSONObject(0).getString("contractAmt"));
            AmtTipVO.AmtTipItem vendorItem1 = amtTipVO1.new AmtTipItem();
            vendorItem1.setPhone(array.getJSONObject(1).getString("deldAmt"));
            AmtTipVO.AmtTipItem vendorItem2 = amtTipVO1.new AmtTipItem();
            vendorItem2.setContractAmt(array.getJSONObject(2).getString("advanceAmtOutOfDate"));
            AmtTipVO.AmtTipItem vendorItem3 = amtTipVO1.new AmtTipItem();
            vendorItem3.setUnpaidAmt(array.getJSONObject(3).getString("unpaidAmtOutOfDate"));
            AmtTipVO.AmtTipItem vendorItem4 = amtTipVO1.new AmtTipItem();
            vendorItem4.setOverdueAmt(array.getJSONObject(4).getString("paidAmt"));
            vendorList.add(vendorItem);
            vendorList.add(vendorItem1);
            vendorList.add(vendorItem2);
            vendorList.add(vendorItem3);
            vendorList.add(vendorItem4);
            amtTipVO1.setVendor(vendorList);

            List<AmtTipVO.AmtTipItem> customerList = new ArrayList<>();
            JSONArray array1 = new JSONArray(data).getJSONObject(0).getJSONArray("customer");
            AmtTipVO.AmtTipItem customerItem = amtTipVO1.new AmtTipItem();
            customerItem.setName(array1.getJSONObject(0).getString("contractAmt"));
            AmtTipVO.AmtTipItem customerItem1 = amtTipVO1.new AmtTipItem();
            customerItem1.setPhone(array1.getJSONObject(1).getString("deldAmt"));
            AmtTipVO.AmtTipItem customerItem2 = amtTipVO1.new AmtTipItem();
            customerItem2.setContractAmt(array1.getJSONObject(2).getString("advanceAmtOutOfDate"));
            AmtTipVO.AmtTipItem customerItem3 = amtTipVO1.new AmtTipItem();
            customerItem3.setUnpaidAmt(array1.getJSONObject(3).getString("unpaidAmtOutOfDate"));
            AmtTipVO.AmtTipItem customerItem4 = amtTipVO1.new AmtTipItem();
            customerItem4.setOverdueAmt(array1.getJSONObject(4).getString("paidAmt"));
            customerList.add(customerItem);
            customerList.add(customerItem1);
            customerList.add(customerItem2);
            customerList.add(customerItem3);
            customerList.add(customerItem4);
            amtTipVO1.setCustomer(customerList);
        } catch (Exception e) {
            e.printStackTrace();
            amtTipVO1 = null;
        }
        return amtTipVO1;
    }

    /**
     * Called from the constructor before views are bound; the status-bar padding goes on the root
     * view so the title bar sits below the status bar.
     */
    private void initContentView() {
        activity.setContentView(R.layout.draweractivity_client2);
        ViewUtils.setTopPaddingForStatusBar(activity, activity.findViewById(R.id.pop_main_view));
        queryVOSubmit = new ClientInfoQueryVOSubmit();
        statisticsVO = new ClientStatisticsVO();
    }

    private void updateTitle() {
        String title = "";
        if ("customer".equals(queryType)) {
            title = activity.getResources().getString(R.string.client_manager);
        } else {
            title = activity.getResources().getString(R.string.supplier_manager);
        }
        title_txt.setText(title);
    }

    /**
     * On confirm, only the current page gets the new range and a reset; the selection counter,
     * selectedIds and the select-all checkbox are then cleared for whatever page is shown.
     */
    private void initDateRangeView() {
        dateRangeView.setOnDateCallBack(new AppDateRangeView.DateRangeCallback() {
            @Override
            public void onDateRangeConfirmed(String begin, String end) {
                ClientSupplierFragment fragment = getFragmentAt(getCurrentPage());
                if (fragment instanceof ClientSupplierListFragment) {
                    ClientSupplierFragment pageFragment = (ClientSupplierListFragment) fragment;
                    pageFragment.onValueChanged(begin, end);
                    pageFragment.onReset();
                }
                // 选中0项
                onTabSelected(0);
                // 清空单据
                selectedIds.clear();
                // Passing false with -1 values only unchecks select-all; see onItemSelected.
                onItemSelected(-1L, -1, false);
            }

            @Override
            public void onDateRangeChanged(String begin, String end) {
            }

            @Override
            public void onPositionChanged(int selection) {
            }
        });
        dateRangeView.setType(queryType);
    }

    /**
     * Replaces the source list's contents with the current page's filter models; targetModelList
     * is left as it is.
     */
    @Override
    public void onFilterChanged(boolean origin, List<SelectItemModel> sourceModelList, List<SelectItemModel> targetModelList) {
        BaseClientSupplierVO vo = getClientSupplierVO(getCurrentPage());
        if (vo != null) {
            sourceModelList.clear();
            sourceModelList.addAll(vo.selectItemModelList);
        }
    }

    @Override
    public void onPopupShown() {
        BaseClientSupplierVO vo = getClientSupplierVO(getCurrentPage());
        if (vo != null) {
            slideHelper.filterPopupText(vo.sortContentMap.get(getPageCode(getCurrentPage())));
        }
    }

    /**
     * Fills the list with the sort columns available for the current page's request type; with no
     * VO the list is left unchanged.
     */
    @Override
    public void onSortModelsUpdated(List<SortModel> sortLists) {
        BaseClientSupplierVO vo = getClientSupplierVO(getCurrentPage());
        if (vo != null) {
            // 获取当前页哪些维度可用，getPageCode()返回的是requestType
            ArrayList<SortModel> sortModelList = vo.sortColumnList(getPageCode(getCurrentPage()));
            sortLists.clear();
            sortLists.addAll(sortModelList);
        }
    }

    /**
     * Only the current page receives the new sort order.
     */
    @Override
    public void onSortQueryChanged(List<QuerySortVO> querySortList) {
        ClientSupplierFragment fragment = getFragmentAt(getCurrentPage());
        if (fragment instanceof ClientSupplierListFragment) {
            ((ClientSupplierListFragment) fragment).setSortList2(querySortList);
        }
    }

    /**
     * Needs setOwnerVO to have been called; with ownerVO still null this throws.
     */
    @Override
    public boolean hasProductTypeFilter() {
        return ownerVO.getOwnerItemVO().isProductTypeFlag();
    }

    ClientInfoQueryVOSubmit getQueryVOSubmit() {
        return queryVOSubmit;
    }

    ClientStatisticsVO getStatisticsVO() {
        return statisticsVO;
    }

    /**
     * Matches the same two endpoints that onHttpResult handles.
     */
    public boolean isClientApiUrl(String url) {
        return url.contains("/crm/client/batch/clientSales") ||
                url.contains("/crm/client/statistics/annotation/get");
    }

    /**
     * Resets the current page, then sets the counter to zero, empties selectedIds and unchecks
     * select-all.
     */
    public void resetSelection() {
        // 清空单据
        ClientSupplierFragment fragment = getFragmentAt(getCurrentPage());
        if (fragment instanceof ClientSupplierListFragment) {
            ((ClientSupplierListFragment) fragment).onPageReset();
        }
        onTabSelected(0);
        selectedIds.clear();
        onItemSelected(-1L, -1, false);
    }

    /**
     * Shows the current page's total in the header. For type 13 with unpaidAmt 1200.5 the main
     * text becomes "1200.50", and the secondary line is label + currency symbol + the out-of-date
     * amount, with null treated as zero. That amount is then swapped for "%s" so setFormattedText
     * gets the label and the number separately. Types 11, 12 and 14 leave the secondary text
     * empty.
     */
    void updateAmountDisplay(ClientInfoQueryVO vo) {
        int requestType = getPageCode(getCurrentPage());
        if (requestType == -1) {
            return;
        }
        if (vo == null) {
            // A null VO is shown as a fresh empty VO, so the header still gets formatted text.
            vo = new ClientInfoQueryVO();
        }

        tv_unpaidAmtOutOfDate.setText("");
        String findAmt = "";
        boolean isNonChinese = LocaleUtils.isNonChineseLocale(getActivity(), "app");
        if (11 == requestType) {
            tv_contal_money.setText(String.format(Locale.getDefault(), "%.2f", vo.getContractAmt()));
        } else if (12 == requestType) {
            tv_contal_money.setText(String.format(Locale.getDefault(), "%.2f", vo.getDeldAmt()));
        } else if (15 == requestType) {
            tv_contal_money.setText(String.format(Locale.getDefault(), "%.2f", vo.getAdvanceAmt()));
            // The out-of-date line shows only in a Chinese app locale.
            tv_unpaidAmtOutOfDate.setVisibility(!isNonChinese ? View.VISIBLE : View.GONE);
            findAmt = decimalFormat.format(vo.getAdvanceAmtOutOfDate());
            if (!"customer".equals(queryType)) {
                tv_unpaidAmtOutOfDate.setText(activity.getResources().getString(R.string.pre_pay_arrears) + CurrencyUtils.getCurrencySymbol(activity) + decimalFormat.format(vo.getAdvanceAmtOutOfDate()));
            } else {
                tv_unpaidAmtOutOfDate.setText(activity.getResources().getString(R.string.pre_receive_arrears) + CurrencyUtils.getCurrencySymbol(activity) + decimalFormat.format(vo.getAdvanceAmtOutOfDate()));
            }
        } else if (13 == requestType) {
            tv_contal_money.setText(String.format(Locale.getDefault(), "%.2f", vo.getUnpaidAmt()));
            tv_unpaidAmtOutOfDate.setVisibility(!isNonChinese ? View.VISIBLE : View.GONE);
            if (vo.getUnpaidAmtOutOfDate() == null) {
                vo.setUnpaidAmtOutOfDate(BigDecimal.ZERO);
            }
            tv_unpaidAmtOutOfDate.setText(activity.getResources().getString(R.string.accumulative_arrears_act) + CurrencyUtils.getCurrencySymbol(activity) + decimalFormat.format(vo.getUnpaidAmtOutOfDate()));
            findAmt = decimalFormat.format(vo.getUnpaidAmtOutOfDate());
        } else {
            tv_contal_money.setText(String.format(Locale.getDefault(), "%.2f", vo.getPaidAmt()));
        }

        ResourceUtils.setFormattedText(tv_contal_money, true, tv_contal_money.getText().toString());
        String content = tv_unpaidAmtOutOfDate.getText().toString();
        content = content.replace(findAmt, "%s");
        ResourceUtils.setFormattedText(tv_unpaidAmtOutOfDate, true, content, findAmt);
    }

    public void setOwnerVO(OwnerVO ownerVO) {
        this.ownerVO = ownerVO;
    }

    /**
     * Asks the permission manager for "vendor" unless queryType contains "customer".
     */
    protected boolean canBatchBindPurchase() {
        String authType = !queryType.contains("customer") ? "vendor" : "customer";
        return ClientPermissionManager.getInstance().hasBatchBindPurchasePermission(context, authType, false);
    }

    /**
     * Despite its name, the argument is the selected count written into the counter text; callers
     * pass 0 on every reset. Everything from the fourth character to the end is coloured, so the
     * formatted text must be at least three characters long.
     */
    @Override
    public void onTabSelected(int index) {
        String numText = getString(R.string.client_deal_select_num, index);
        numText = ThousandsFormatUtils.formatThousands(activity, numText, -1);
        SpannableStringBuilder style = new SpannableStringBuilder(numText);
        style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_00A6F5)), 3, numText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        select_num.setText(style);
    }

    /**
     * Returns true so the caller consumes the back press while in purchase-staff mode. Removing
     * the watcher before adding it back leaves exactly one registration, because TextView keeps
     * duplicate listeners.
     */
    public boolean onBackIntercepted() {
        if (purchaseStaffMode) {
            togglePurchaseMode();
            if (titleSimpleSelectView != null) {
                titleSimpleSelectView.getEditText().removeTextChangedListener(searchWatcher);
                titleSimpleSelectView.getEditText().addTextChangedListener(searchWatcher);
            }
            return true;
        }
        return false;
    }

    /**
     * Compares the index with a view id; only the purchase-staff entry toggles the mode.
     */
    @Override
    public void onIndexChanged(int position) {
        if (position == R.id.ll_deal_purchaseStaff) {
            togglePurchaseMode();
        }
    }

    /**
     * Each call flips the mode and clears the count and selectedIds. Entering hides submit and
     * print, swaps back_img for cancelButton and shows the confirm bar; leaving reverses this.
     * setLoadingEnabled gets the new mode value on every page.
     */
    protected void togglePurchaseMode() {
        purchaseStaffMode = !purchaseStaffMode;
        onTabSelected(0);
        selectedIds.clear();
        if (purchaseStaffMode) {
            title_txt.setText(R.string.client_deal_purchaseStaff);
            ll_submit.setVisibility(View.GONE);
            ll_print.setVisibility(View.GONE);
            // 物理返回按键和左上角返回按键都使用
            title_back_img.removeView(back_img);
            title_back_img.addView(cancelButton);
            ll_select_purchaseStaff.setVisibility(View.VISIBLE);
            for (Fragment fragment : fragments) {
                ClientSupplierListFragment pageFragment = (ClientSupplierListFragment) fragment;
                pageFragment.setLoadingEnabled(true);
            }
        } else {
            updateTitle();
            ll_submit.setVisibility(View.VISIBLE);
            ll_print.setVisibility(View.VISIBLE);
            title_back_img.removeView(cancelButton);
            title_back_img.addView(back_img);
            ll_select_purchaseStaff.setVisibility(View.GONE);
            for (Fragment fragment : fragments) {
                ClientSupplierListFragment pageFragment = (ClientSupplierListFragment) fragment;
                pageFragment.setLoadingEnabled(false);
            }
        }
        // The listener is attached at this point, so unchecking also calls onCheckedChanged for
        // the current page.
        checkBox.setChecked(false);
    }

    /**
     * The guard runs first so a double tap cannot, for example, toggle purchase mode twice.
     */
    @OnClick({R.id.title_back_img, R.id.ll_print, R.id.ll_submit, R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.tip_calculation_way, R.id.tv_deal_confirm})
    public void onClick(View view) {
        if (clickGuard.isRepeatClick(view.getId())) {
            return;
        }
        if (view.getId() == R.id.title_back_img) {
            if (purchaseStaffMode) {
                togglePurchaseMode();
            } else {
                activity.onBackPressed();
            }
        } else if (view.getId() == R.id.ll_print) {
            funcHelper.show(activity, helperTag);
        } else if (view.getId() == R.id.ll_submit) {
            clientHelper.show(view);
        } else if (view.getId() == R.id.tip_calculation_way) {
            // Customer screens check the stored item for the current page. Supplier screens need
            // vendor item 0's name before any page's popup can show. Only the exact values
            // "customer" and "supplier" show anything.
            if (amtTipVO == null) return;
            if ("customer".equals(queryType)) {
                if (getCurrentPage() == 0) {
                    if (amtTipVO.getCustomer().get(0).getName() != null) {
                        new TipPopup(activity, tipCalculationWay, ExpressionSpans.contactFormula(activity), true).show();
                    }
                } else if (getCurrentPage() == 1) {
                    if (amtTipVO.getCustomer().get(1).getPhone() != null) {
                        new TipPopup(activity, tipCalculationWay, ExpressionSpans.deleteFormula(activity), true).show();
                    }
                } else if (getCurrentPage() == 2) {
                    if (amtTipVO.getCustomer().get(2).getContractAmt() != null) {
                        new TipPopup(activity, tipCalculationWay, ExpressionSpans.advanceFormula(activity), true).show();
                    }
                } else if (getCurrentPage() == 3) {
                    if (amtTipVO.getCustomer().get(3).getUnpaidAmt() != null) {
                        new TipPopup(activity, tipCalculationWay, ExpressionSpans.unpaidFormula(activity), true).show();
                    }
                } else if (getCurrentPage() == 4) {
                    if (amtTipVO.getCustomer().get(4).getOverdueAmt() != null) {
                        new TipPopup(activity, tipCalculationWay, ExpressionSpans.paidFormula(activity), true).show();
                    }
                }
            } else if ("supplier".equals(queryType)) {
                if (amtTipVO.getVendor().get(0).getName() != null) {
                    if (getCurrentPage() == 0) {
                        new TipPopup(activity, tipCalculationWay, ExpressionSpans.supplierContactFormula(activity), true).show();
                    } else if (getCurrentPage() == 1) {
                        if (amtTipVO.getVendor().get(1).getPhone() != null) {
                            new TipPopup(activity, tipCalculationWay, ExpressionSpans.supplierDeleteFormula(activity), true).show();
                        }
                    } else if (getCurrentPage() == 2) {
                        if (amtTipVO.getVendor().get(2).getContractAmt() != null) {
                            new TipPopup(activity, tipCalculationWay, ExpressionSpans.supplierAdvanceFormula(activity), true).show();
                        }
                    } else if (getCurrentPage() == 3) {
                        if (amtTipVO.getVendor().get(3).getUnpaidAmt() != null) {
                            new TipPopup(activity, tipCalculationWay, ExpressionSpans.supplierUnpaidFormula(activity), true).show();
                        }
                    } else if (getCurrentPage() == 4) {
                        if (amtTipVO.getVendor().get(4).getOverdueAmt() != null) {
                            new TipPopup(activity, tipCalculationWay, ExpressionSpans.supplierPaidFormula(activity), true).show();
                        }
                    }
                }
            }
        } else if (view.getId() == R.id.tv_deal_confirm) {
            // With nothing selected only a toast is shown; otherwise a staff picker is opened for
            // customers and the ids of the returned staff are sent, together with selectedIds, to
            // the activity's batch update.
            if (ParseUtils.isEmptyList(selectedIds)) {
                ToastUtils.showShortToast(activity, getString(R.string.toast_client_deal_none));
            } else {
                ClientInParamVO param = new ClientInParamVO();
                param.setAvaliable(true);
                param.setClientType("customer");
                param.setBindClientSalesType("clientList");
                Intent intent = new Intent(activity, PurchaseStaffListActivity.class);
                intent.putExtra("param", param);
                intent.putExtra("isnecessary", false);
                ((ActivityLauncher) activity).startForResult2(intent, new ActivityResultListener() {
                    @Override
                    public void onResult(int resultCode, Intent data) {
                        // A picker closed without a result returns no data and changes nothing.
                        if (data == null) {
                            return;
                        }
                        List<EmployUserVO> list = (List<EmployUserVO>) data.getSerializableExtra("resultList");
                        if (list != null) {
                            List<Long> resultList = new ArrayList<>();
                            for (EmployUserVO vo : list) {
                                resultList.add(vo.getId());
                            }
                            ((BaseClientSupplierActivity) activity).batchUpdateClientSales(selectedIds, resultList);
                        }
                    }
                });
            }
        }
        // Runs after the id checks, so a tab button click both passes the guard and switches the
        // page here.
        if (view instanceof TextView && topButtons.contains(view)) {
            switchPageByButton((TextView) view);
        }
    }

    /**
     * A successful batch assignment shows a toast and leaves purchase-staff mode; an annotation
     * response replaces amtTipVO, or sets it to null if it cannot be parsed.
     */
    public void onHttpResult(HttpResult result, RequestBody body) {
        if (result.getEventCode().contains("/crm/client/batch/clientSales")) {
            ToastUtils.showShortToast(activity, getString(R.string.cloud_printer_bind_success));
            togglePurchaseMode();
        } else if (result.getEventCode().contains("/crm/client/statistics/annotation/get")) {
            amtTipVO = parseAmtTip((String) result.getData());
        }
    }

    /**
     * Clears the popup's current selection before refilling the sort list for the current page.
     */
    @Override
    public void onSortModelsChanged(List<SortModel> sortLists) {
        slideHelper.clearPopupSelection();
        onSortModelsUpdated(sortLists);
    }

    @Override
    public void onFilterApply() {
        resetSelection();
    }

    /**
     * Puts the current page's filter items back into their yes states before resetting the
     * selection and the report view.
     */
    @Override
    public void onFilterCancel() {
        BaseClientSupplierVO vo = getClientSupplierVO(getCurrentPage());
        if (vo != null) {
            ClientSelectItems.markYesStates(getActivity(), vo.selectItemModelList);
        }
        resetSelection();
        reportHelper.showDefault(false);
    }

    /**
     * Returns the page index (0–4), not the request type that getPageCode gives.
     */
    @Override
    public int getPageType() {
        return viewpager_client.getCurrentItem();
    }

    /**
     * Clears the current page's quick-search text without firing the watcher, then refreshes every
     * list page and resets the date range view for queryType.
     */
    @Override
    public void onAction() {
        BaseClientSupplierVO vo = getClientSupplierVO(getCurrentPage());
        if (vo != null) {
            vo.setQuickSearchTxt(getCurrentPage(), "");
            titleSimpleSelectView.getEditText().removeTextChangedListener(searchWatcher);
            titleSimpleSelectView.getEditText().setText("");
            titleSimpleSelectView.getEditText().addTextChangedListener(searchWatcher);
        }

        for (Fragment fragment : fragments) {
            if (fragment instanceof ClientSupplierListFragment) {
                ClientSupplierListFragment pageFragment = (ClientSupplierListFragment) fragment;
                pageFragment.refreshData();
            }

        }
        dateRangeView.setType(queryType);
    }

    /**
     * Forwards the select-all state to the current page; the cast assumes every page is a
     * ClientSupplierListFragment.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ClientSupplierListFragment fragment = (ClientSupplierListFragment) fragments.get(getCurrentPage());
        fragment.onVisibilityChanged(isChecked);

    }

    /**
     * A non-empty keyword from this search path clears the quick-search box so the two searches do
     * not combine; every page stores the keyword, and only the current page runs it and updates
     * its filter.
     */
    @Override
    public void onSearch(String keyword, OrderSearchVO searchVo) {
        if (!TextUtils.isEmpty(keyword)) {
            clientSupplierVO.setQuickSearchTxt(getCurrentPage(), "");
            titleSimpleSelectView.getEditText().removeTextChangedListener(searchWatcher);
            titleSimpleSelectView.getEditText().setText("");
            titleSimpleSelectView.getEditText().addTextChangedListener(searchWatcher);
        }

        for (Fragment fragment : fragments) {
            if (fragment instanceof ClientSupplierListFragment) {
                ClientSupplierListFragment frag = (ClientSupplierListFragment) fragment;
                frag.setSearchData(keyword, searchVo);
            }
        }

        ClientSupplierFragment fragment = getFragmentAt(getCurrentPage());
        if (fragment != null) {
            fragment.search(keyword, searchVo);
            fragment.onFilterChanged(keyword, searchVo);
        }
        // 恢复默认选中
        onTabSelected(0);
        selectedIds.clear();
        onItemSelected(-1L, -1, false);
    }

    /**
     * Lets the current page release its resources when a launched activity returns.
     */
    @Override
    public void onResult(int resultCode, Intent data) {
        ClientSupplierFragment fragment = getFragmentAt(getCurrentPage());
        if (fragment instanceof ClientSupplierListFragment) {
            ((ClientSupplierListFragment) fragment).releaseResources();
        }
    }

    /**
     * Resets the VO for the current page's request type and returns the sort, search and report
     * helpers to their defaults.
     */
    @Override
    public void onVoReady(BaseClientSupplierVO vo) {
        vo.reset(activity, getPageCode(getCurrentPage()));
        slideHelper.resetSort();
        funcHelper.clearSearch();
        reportHelper.resetItems();
        reportHelper.showDefault(false);
    }

    /**
     * The listener is detached so setChecked here does not call back into onCheckedChanged.
     * Unchecking an item always clears select-all; checking one sets it only when selectedIds
     * holds count ids, e.g. count 3 with 3 ids checks it and with 2 ids leaves it as it is.
     */
    @Override
    public void onItemSelected(long id, int count, boolean isChecked) {
        checkBox.setOnCheckedChangeListener(null);
        if (!isChecked) {
            checkBox.setChecked(false);
        } else {
            if (selectedIds != null && selectedIds.size() == count) {
                checkBox.setChecked(true);
            }
        }
        checkBox.setOnCheckedChangeListener(this);
    }

    /**
     * Each page switch clears the counter and selectedIds before selectPage sets up the new page,
     * then unchecks select-all.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // 恢复默认选中
            onTabSelected(0);
            selectedIds.clear();
            selectPage(position);
            onItemSelected(-1L, -1, false);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
