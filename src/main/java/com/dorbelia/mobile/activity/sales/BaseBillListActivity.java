/*
 * Shows one bill-list screen, chosen by the "orderType" intent extra, either as a single list or
 * as a two-tab pager that pairs related bill types. onCreate reads the extras, which decide
 * orderType and singleMode. It then builds the fragment list and picks the layout, so
 * readIntentExtras must run before initFragments. Tab changes, the filter popup and barcode scan
 * results all send their search state through the shared mobileSearch, orderQuery and listFragment
 * fields. Customer and vendor classify lists are fetched over HTTP only when their cache entries
 * are empty, and each response refreshes the cache and the sort configuration.
 */
package com.dorbelia.mobile.activity.sales;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.data.PurchaseFlowReportActivity;
import com.dorbelia.mobile.activity.data.SaleFlowReportActivity;
import com.dorbelia.mobile.adapter.data.DataFragmentPagerAdapter;
import com.dorbelia.mobile.bean.order2.SortNameBean;
import com.dorbelia.mobile.bill.PurchaseApplyListFragment;
import com.dorbelia.mobile.delivery.DeliveryListFragment;
import com.dorbelia.mobile.delivery.OrderListFragment;
import com.zalvania.base.permission.manager.ReportPermissionManager;
import com.dorbelia.mobile.product.ui.activity.ProductZxingActivity;
import com.dorbelia.mobile.refund.RefundListFragment;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.OrderSortOptions;
import com.dorbelia.mobile.widget.view.AppDateRangeView;
import com.dorbelia.mzcommon.cache.HighRefreshDataCache;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.bean.OrderQueryVO;
import com.zalvania.base.bean.wms.OrderSearchVO;
import com.zalvania.base.common.bean.ClientClassifyVO;
import com.zalvania.base.common.bean.crm.client.ClientInParamVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.fragment.BaseNormalRefreshListFragment;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.view.SearchPopWin;
import com.zalvania.base.view.TitleSimpleSelectView;
import com.zalvania.base.view.slideview.SlideFoldSelectView;
import com.zalvania.base.view.slideview.SlideSelectView;
import com.zalvania.base.view.slideview.SlideTitleView;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BaseBillListActivity extends BaseHttpActivity implements View.OnClickListener {

    @BindView(R.id.left)
    protected RelativeLayout left;
    @BindView(R.id.drawer)
    protected DrawerLayout drawer;
    @BindView(R.id.header)
    protected View header;
    @BindView(R.id.header2)
    protected View header2;
    @BindView(R.id.ll_buttons)
    protected LinearLayout ll_buttons;
    @BindView(R.id.ll_buttons2)
    protected LinearLayout ll_buttons2;
    @BindView(R.id.iv_submit)
    protected ImageView iv_submit;
    @BindView(R.id.iv_print)
    protected ImageView iv_print;
    @BindView(R.id.iv_relevance_report)
    protected ImageView iv_relevance_report;
    @BindView(R.id.ll_submit)
    protected LinearLayout ll_submit;

    @BindView(R.id.ll_relevance_report)
    protected LinearLayout ll_relevance_report;

    @BindView(R.id.ll_print)
    protected LinearLayout ll_print;
    @BindView(R.id.report_text_left)
    protected TextView report_text_left;
    @BindView(R.id.report_text_right)
    protected TextView report_text_right;

    @BindView(R.id.tv_left_button)
    protected TextView tv_left_button;
    @BindView(R.id.tv_right_button)
    protected TextView tv_right_button;
    @BindView(R.id.title_txt)
    protected TextView title_txt;

    @BindView(R.id.iv_income_expense_more)
    protected ImageView iv_income_expense_more;

    @BindView(R.id.income_expense_more)
    protected LinearLayout income_expense_more;

    @BindView(R.id.rl_sale_container)
    protected RelativeLayout rl_sale_container;

    @BindView(R.id.view_indicator1)
    protected View view_indicator1;
    @BindView(R.id.view_indicator2)
    protected View view_indicator2;
    @BindView(R.id.vPager)
    protected ViewPager vPager;

    @BindView(R.id.slideTitleView)
    protected SlideTitleView slideTitleView;

    @BindView(R.id.slideSelectView)
    protected SlideSelectView slideSelectView;
    /**
     * Package-private binding, unlike the protected views above; it is not touched anywhere in
     * this class.
     */
    @BindView(R.id.dateRangeView)
    AppDateRangeView dateRangeView;

    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    // fold
    protected SlideFoldSelectView foldSelectView;

    /**
     * True shows one list with the plain header; false shows a two-tab pager. It starts from the
     * "isSingle" extra, and readIntentExtras may force it to true.
     */
    protected boolean singleMode;
    /**
     * Pager tab index, 0 or 1. initFragments sets it to 1 for types whose paired list is inserted
     * before them.
     */
    protected int currentTab = 0;
    /**
     * Last keyword from the filter popup or a scan, used to prefill the popup the next time it
     * opens; null means no active keyword.
     */
    protected String mobileSearch = null;
    /**
     * The anonymous TypeToken subclass keeps the full generic type, so classify responses are
     * parsed as a list of ClientClassifyVO rather than raw maps.
     */
    private Type classifyType = new TypeToken<HttpResult<List<ClientClassifyVO>>>() {
    }.getType();
    /**
     * These three flags are only set in onPageSelected, when the selected page differs from
     * currentTab.
     */
    protected boolean pageChanged = false;
    protected boolean pendingRefresh = false;

    protected ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    /**
     * Recreated on every showFilterPopup call; onActivityResult and onDestroy check it for null
     * before use.
     */
    public SearchPopWin filterPopup = null;

    protected BaseNormalRefreshListFragment listFragment;

    protected boolean tabReloaded = false;

    protected String orderType;
    protected String fromOrderType;
    protected long orderId;
    protected String listType;
    /**
     * One query object reused across searches; each search overwrites its keyword and search VO
     * before it is passed to the list.
     */
    protected OrderQueryVO orderQuery = new OrderQueryVO();

    /**
     * Back button found inside whichever header the chosen layout shows, so it is only set after
     * showSingleMode or showPagerMode has run.
     */
    protected LinearLayout titleBackLayout;

    /**
     * Maps an order type key to its localized title, returning an empty string for null, empty or
     * unknown keys. For "purchaseApply" the title depends on whether the current owner is the main
     * branch.
     */
    private String getOrderTypeTitle(String orderType) {
        String orderTypeTitle = "";
        if (!TextUtils.isEmpty(orderType)) {
            switch (orderType) {
                case "sales":
                    orderTypeTitle = getString(R.string.sale_order);
                    break;
                case "salesRefund":
                    orderTypeTitle = getString(R.string.company_setting_salesRefund);
                    break;
                case "purchase":
                    orderTypeTitle = getString(R.string.purchase_order);
                    break;
                case "purchaseRefund":
                    orderTypeTitle = getString(R.string.company_setting_purchaseRefund);
                    break;
                case "delivery":
                    orderTypeTitle = getString(R.string.print_send_order);
                    break;
                case "receive":
                    orderTypeTitle = getString(R.string.print_receive_order);
                    break;
                case "purchaseApply":
                    if (PrintDataManager.getInstance().getOwnerInfo().isMainBranchFlag()) {
                        orderTypeTitle = getString(R.string.bill_branch_apply_print);
                    } else {
                        orderTypeTitle = getString(R.string.bill_purchase_apply);
                    }
                    break;
                default:
                    break;
            }
        }
        return orderTypeTitle;
    }

    @Override
    public void onClick(View v) {
        // Only the back image in the active header is registered to this listener, by
        // initFragments.
        if (v.getId() == R.id.title_back_img) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key behaves like the header back button: it returns RESULT_OK to the caller and
        // finishes. Returning false skips the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_OK);
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Keeps the tab visuals, fragment visibility hints and search state in step with the page the
     * user swipes to.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // Worked case: from currentTab 0 to position 1, the flags are raised, currentTab
            // becomes 1, fragment 0 gets a false hint and fragment 1 a true hint.
            if (currentTab != position) {
                pageChanged = true;
                pendingRefresh = true;
                tabReloaded = false;
            }
            // Only positions 0 and 1 update currentTab, which matches the two-fragment pager.
            switch (position) {
                case 0:
                    currentTab = 0;
                    selectTab(0);
                    break;
                case 1:
                    currentTab = 1;
                    selectTab(1);
                    break;
            }
            // Subclass hooks run in this order, before the sort config for orderType is rebuilt
            // and handed to onSortNameLoaded.
            onBeforePageSelected();
            onAfterPageSelected();
            onSortNameLoaded(OrderSortOptions.buildSortConfig(BaseBillListActivity.this, orderType));
            // Exactly one fragment, the one at currentTab, is marked visible to the user.
            for (int fragmentIndex = 0; fragmentIndex < fragments.size(); fragmentIndex++) {
                fragments.get(fragmentIndex).setUserVisibleHint(currentTab == fragmentIndex);
            }
            // Any keyword from the previous tab is cleared before the list reloads.
            resetSearch();
            listFragment.reloadAll();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Empty hooks for subclasses; the base class calls them on page changes and after classify
     * data loads.
     */
    protected void onAfterPageSelected() {}

    protected void onSortNameLoaded(SortNameBean sortNameBean) {}

    protected void onBeforePageSelected() {}

    @Override
    protected void onResult(HttpResult result) {
        clearData();
        HighRefreshDataCache.getInstance().cacheResult(MZDataCacheType.customer_vendor_classify, result);
        onSortNameLoaded(OrderSortOptions.buildSortConfig(BaseBillListActivity.this, orderType));
    }

    /**
     * Clears the stored keyword and, when a list fragment exists, its own search state.
     */
    public void resetSearch() {
        mobileSearch = null;
        if (listFragment != null) {
            listFragment.resetSearch();
        }
    }

    /**
     * Only "sales" and "purchase" open a report screen; any other order type does nothing here.
     */
    private void openFlowReport() {
        if ("sales".equals(orderType)) {
            startActivity(new Intent(getActivity2(), SaleFlowReportActivity.class));
        } else if ("purchase".equals(orderType)) {
            startActivity(new Intent(getActivity2(), PurchaseFlowReportActivity.class));
        }
    }

    /**
     * Shows the report entry only when the user has view permission for the matching flow report,
     * and sets its icon. Any entry type other than "sales" or "purchase" hides it.
     */
    private void setReportEntryVisibility(LinearLayout reportLayout, ImageView reportIcon, String entryType) {
        if ("sales".equals(entryType)) {
            if (!ReportPermissionManager.getInstance().hasViewPermission(getActivity2(), "SalesFlow")) {
                reportLayout.setVisibility(View.GONE);
            } else {
                reportLayout.setVisibility(View.VISIBLE);
                reportIcon.setImageResource(R.mipmap.icon_report_saleflow);
            }
        } else if ("purchase".equals(entryType)) {
            if (!ReportPermissionManager.getInstance().hasViewPermission(getActivity2(), "PurchaseFlow")) {
                reportLayout.setVisibility(View.GONE);
            } else {
                reportLayout.setVisibility(View.VISIBLE);
                reportIcon.setImageResource(R.mipmap.report_purchaseflow);
            }
        } else {
            reportLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Any value other than 0 is treated as the right tab. The selected side gets full alpha, its
     * indicator and the highlighted button style.
     */
    private void selectTab(int selectedTab) {
        if (selectedTab == 0) {
            report_text_left.setAlpha(1.0f);
            report_text_right.setAlpha(0.5f);
            view_indicator1.setVisibility(View.VISIBLE);
            view_indicator2.setVisibility(View.INVISIBLE);


            tv_left_button.setTextColor(getResources().getColor(R.color.colorPrimary));
            tv_left_button.setBackgroundResource(R.drawable.left_button_null_click_white_shape);
            tv_right_button.setTextColor(getResources().getColor(R.color.white));
            tv_right_button.setBackgroundResource(R.drawable.right_button_click_white_shape);

            // 送货单中查看销售单流水账，收货单中查看采购单流水账，已退中不显示入口
            String reportType = "delivery".equals(orderType) ? "sales"
                    : "receive".equals(orderType) ? "purchase" : orderType;
            // Example: with orderType "receive", reportType becomes "purchase", so the entry shows
            // only when the user has PurchaseFlow permission.
            setReportEntryVisibility(ll_relevance_report, iv_relevance_report, reportType);
        } else {
            report_text_left.setAlpha(0.5f);
            report_text_right.setAlpha(1.0f);
            view_indicator1.setVisibility(View.INVISIBLE);
            view_indicator2.setVisibility(View.VISIBLE);

            tv_right_button.setTextColor(getResources().getColor(R.color.colorPrimary));
            tv_right_button.setBackgroundResource(R.drawable.right_button_null_click_white_shape);
            tv_left_button.setBackground(null);
            tv_left_button.setTextColor(getResources().getColor(R.color.white));

            // The right tab never shows the report entry.
            ll_relevance_report.setVisibility(View.GONE);
        }
    }

    /**
     * 加載送貨單、銷售單、收貨單
     * @param title1 title
     * @param title2 title
     */
    private void showPagerMode(String title1, String title2) {
        // Switches to the pager header and buttons and hides the single-list container. The view
        // groups shown here are the opposites of those in showSingleMode.
        ll_buttons.setVisibility(View.VISIBLE);
        ll_buttons2.setVisibility(View.GONE);
        vPager.setVisibility(View.VISIBLE);
        rl_sale_container.setVisibility(View.GONE);
        this.header2.setVisibility(View.VISIBLE);
        this.header.setVisibility(View.GONE);
        this.titleBackLayout = this.header2.findViewById(R.id.title_back_img);
        this.iv_income_expense_more.setImageResource(R.mipmap.v26_icon_order_sale_search);

        setReportEntryVisibility(ll_relevance_report, iv_relevance_report, orderType);

        vPager.setAdapter(new DataFragmentPagerAdapter(getSupportFragmentManager(), this.fragments));
        // A limit of 2 keeps both pager fragments alive, so switching tabs does not recreate them.
        vPager.setOffscreenPageLimit(2);
        // The initial page is set before the listener is registered, so this call does not trigger
        // onPageSelected. selectTab at the end applies the starting tab visuals instead.
        vPager.setCurrentItem(this.currentTab);
        vPager.setOnPageChangeListener(new PageChangeListener());

        report_text_left.setText(title1);
        report_text_right.setText(title2);

        tv_left_button.setText(title1);
        tv_right_button.setText(title2);

        selectTab(currentTab);
    }

    /**
     * 加載單頁單據列表
     * @param title 单据名称
     * @param fragment 当前的fragment
     */
    private void showSingleMode(String title, Fragment fragment) {
        // Uses the plain header and container instead of the pager. The report entry here is
        // ll_print, and it is checked against orderType without the delivery/receive mapping that
        // selectTab uses.
        ll_buttons.setVisibility(View.GONE);
        ll_buttons2.setVisibility(View.VISIBLE);
        vPager.setVisibility(View.GONE);
        rl_sale_container.setVisibility(View.VISIBLE);
        this.header2.setVisibility(View.GONE);
        this.header.setVisibility(View.VISIBLE);
        this.titleBackLayout = this.header.findViewById(R.id.title_back_img);
        title_txt.setText(title);
        iv_submit.setImageResource(R.mipmap.v26_icon_order_sale_search);
        ll_submit.setVisibility(View.VISIBLE);

        setReportEntryVisibility(ll_print, iv_print, orderType);

        // The fragment is added, not replaced, into the container.
        getSupportFragmentManager().beginTransaction().add(R.id.rl_sale_container, fragment).commit();
    }

    private void showFilterPopup() {
        // Delivery lists share the sale filter set and receive lists share the purchase one; other
        // types use their own key.
        if (orderType.equals("sales") || orderType.equals("delivery")) {
            listType = "saleList";
        } else if (orderType.equals("purchase") || orderType.equals("receive")) {
            listType = "purchaseList";
        } else {
            listType = orderType;
        }
        filterPopup = new SearchPopWin(this, listType, orderType);
        filterPopup.setupDismissListener();
        filterPopup.setSearchListener(new SearchPopWin.SearchListener() {
            @Override
            public void onSearch(String mobileSearchKey, OrderSearchVO orderSearchVO) {
                // The keyword is stored even when there is no list fragment, so the popup can
                // still prefill it next time.
                mobileSearch = mobileSearchKey;
                if (listFragment != null) {
                    listFragment.setFilterKeyword(mobileSearchKey);
                    orderQuery.setMobileSearch(mobileSearch);
                    orderQuery.setOrderSearchVO(orderSearchVO);
                    // The list is queried with the shared orderQuery, which carries both the
                    // keyword and the structured search fields.
                    listFragment.onQueryOrder(orderQuery);
                    listFragment.onAfterLoad();
                }
            }
        });

        filterPopup.setDefaultText(mobileSearch);

        filterPopup.titleSelectView.setTitleListener(new TitleSimpleSelectView.ClearListener() {
            @Override
            public void onClear() {
                if (listFragment != null) {
                    listFragment.resetSearch();
                }
                // mobileSearch was just cleared, so only the SN-manager flag decides whether the
                // clear button reappears.
                mobileSearch = null;
                if (PrintDataManager.getInstance().getOwnerInfo().getOwnerBizVO().isSnManagerFlag() && TextUtils.isEmpty(mobileSearch)) {
                    filterPopup.showClearButton();
                }
            }
        });

        filterPopup.setTagListener(new SearchPopWin.TagClickListener() {

            @Override
            public void onTagSelected(String value) {
                // Opens the barcode scanner with request code 0; the result comes back in
                // onActivityResult.
                Intent intent = new Intent(activity, ProductZxingActivity.class);
                intent.putExtra("from", "orderListSaoma");
                startActivityForResult(intent, 0);
            }
        });

        // Anchored to the top of the pop_main_view view. The background is dimmed only after the
        // popup is showing.
        filterPopup.showAtLocation((View) BaseBillListActivity.this.findViewById(R.id.pop_main_view), Gravity.TOP, 0, 0);
        filterPopup.dimBackground();

        if (PrintDataManager.getInstance().getOwnerInfo().getOwnerBizVO().isSnManagerFlag() && TextUtils.isEmpty(mobileSearch)) {
            filterPopup.showClearButton();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the scanner launched from the filter popup tag.
        switch (requestCode) {
            case 0:
                if (Activity.RESULT_OK != resultCode) {
                    break;
                }
                Bundle extras = data.getExtras();
                // The scanner can ask for a hint toast through the "resultsTip" extra.
                if (extras.getBoolean("resultsTip", false)) {
                    ToastUtils.showShortToast(activity, getString(R.string.scan_result_tip));
                }
                // The scanned code is searched even when the popup is gone. It is only stored as
                // the keyword and prefilled in the popup when the popup exists and the code is not
                // empty.
                listFragment.scanSearch(extras.getString("resultsCode"));
                if (filterPopup != null && !TextUtils.isEmpty(extras.getString("resultsCode"))) {
                    mobileSearch = extras.getString("resultsCode");
                    filterPopup.setDefaultText(extras.getString("resultsCode"));
                }
                break;
        }
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        return eventCode.contains("/crm/client/classify/list");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // name is set before super.onCreate and is passed as the request tag in loadClassify.
        name = BaseBillListActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.draweractivity_sale_list);
        // Views must be bound before initFragments, which uses the headers, pager and buttons.
        ButterKnife.bind(this);

        readIntentExtras();

        initFragments();

        checkClassifyCache();
    }

    /**
     * Requests each classify list whose raw cache value is empty. When both are empty, two
     * requests are sent, one for "customer" and one for "vendor".
     */
    public void checkClassifyCache() {
        String customerClassifyRow = HighRefreshDataCache.getInstance().getRawValue(MZDataCacheType.customer_classify);
        String vendorClassifyRow = HighRefreshDataCache.getInstance().getRawValue(MZDataCacheType.vendor_classify);
        if (TextUtils.isEmpty(customerClassifyRow)) {
            loadClassify("customer");
        }
        if (TextUtils.isEmpty(vendorClassifyRow)) {
            loadClassify("vendor");
        }
    }


    @Override
    protected void onDestroy() {
        // A still-showing popup is dismissed before the activity is destroyed, so its window does
        // not outlive the activity.
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
        }
        super.onDestroy();
    }

    protected void initFragments() {
        header2.findViewById(R.id.filter_button).setVisibility(View.GONE);

        // Builds the primary list for orderType first. "purchaseApply" has no paired list, so it
        // only produces a layout in single mode.
        if (orderType.equals("sales") || orderType.equals("purchase")) {
            fragments.add(OrderListFragment.newInstance(orderType, singleMode));
        } else if (orderType.equals("delivery") || orderType.equals("receive")) {
            fragments.add(DeliveryListFragment.newInstance(orderType));
        } else if (orderType.equals("salesRefund")
                || orderType.equals("purchaseRefund")) {
            fragments.add(RefundListFragment.newInstance(orderType));
        } else if (orderType.equals("purchaseApply")){
            fragments.add(PurchaseApplyListFragment.newInstance());
        }


        // Adds the paired tab. For delivery, receive and purchaseRefund the pair is inserted at
        // index 0 and currentTab becomes 1, so the requested type stays selected on the right.
        // Example: "delivery" gives [OrderList "sales", DeliveryList "delivery"] with currentTab
        // 1.
        if (!singleMode) {
            if (orderType.equals("sales")) {
                fragments.add(DeliveryListFragment.newInstance("delivery"));
            } else if (orderType.equals("purchase")) {
                fragments.add(DeliveryListFragment.newInstance("receive"));
            } else if (orderType.equals("salesRefund")) {
                fragments.add(RefundListFragment.newInstance("purchaseRefund"));
            } else if (orderType.equals("delivery")) {
                currentTab = 1;
                fragments.add(0, OrderListFragment.newInstance("sales", singleMode));
            } else if (orderType.equals("receive")) {
                currentTab = 1;
                fragments.add(0, DeliveryListFragment.newInstance("purchase"));
            } else if (orderType.equals("purchaseRefund")) {
                currentTab = 1;
                fragments.add(0, RefundListFragment.newInstance("salesRefund"));
            }
        }

        if (singleMode) {
            if (fragments.size() > 0) {
                showSingleMode(getOrderTypeTitle(orderType), fragments.get(0));
            }
        } else {
            // The pager needs two fragments. Its tab titles come from each fragment's search
            // keyword mapped through getOrderTypeTitle.
            if (fragments.size() > 1) {
                showPagerMode(getOrderTypeTitle(((BaseNormalRefreshListFragment) fragments.get(0)).getSearchKeyword()), getOrderTypeTitle(((BaseNormalRefreshListFragment) fragments.get(1)).getSearchKeyword()));
            }
        }

        // titleBackLayout is whichever back image the chosen show method found.
        titleBackLayout.setOnClickListener(this);
    }

    /**
     * Empty client types are ignored. The request asks only for available classifies of the given
     * type, and the reply arrives in onResult.
     */
    public void loadClassify(String clientType) {
        if (!TextUtils.isEmpty(clientType)) {
            onStart2();
            ClientInParamVO clientInParamVO = new ClientInParamVO();
            clientInParamVO.setAvaliable(Boolean.TRUE);
            clientInParamVO.setClientType(clientType);
            httpClient.sendRequest("/crm/client/classify/list", GsonUtils.toJson2(clientInParamVO), classifyType, name);
        }
    }

    protected void readIntentExtras() {
        // Single mode defaults to false when the "isSingle" extra is absent.
        singleMode = getIntent().getBooleanExtra("isSingle", false);
        orderType = getIntent().getStringExtra("orderType");
        fromOrderType = getIntent().getStringExtra("fromOrderType");
        // orderId stays 0 when the extra is missing or empty. A non-numeric value makes
        // Long.valueOf throw NumberFormatException.
        String orderIdStr = getIntent().getStringExtra("orderId");
        if (!TextUtils.isEmpty(orderIdStr)) {
            orderId = Long.valueOf(orderIdStr);
        }

        // Sales and purchase lists drop the delivery/receive tab when the owner has no logistics
        // flag.
        if ((orderType.equals("sales") || orderType.equals("purchase"))
                && !OwnerVO.getOwnerVO().getOwnerBizVO().isLogisticsFlag()) {
            singleMode = true;
        }

        // Refund lists show a single tab for a non-main branch when the branch value-added feature
        // is on.
        if ((orderType.equals("salesRefund") || orderType.equals("purchaseRefund"))
                && PrintDataManager.getInstance().hasBranchValueAdded() && !PrintDataManager.getInstance().isMainBranch()){
            singleMode = true;
        }
    }

    @OnClick({R.id.report_text_left, R.id.report_text_right, R.id.income_expense_more, R.id.ll_submit, R.id.tv_left_button, R.id.tv_right_button, R.id.ll_print, R.id.ll_relevance_report})
    public void saleListClick(View view) {
        // Repeated taps on the same view are ignored.
        if (throttler.isRepeatedClick(view.getId())) {
            return;
        }
        int viewId = view.getId();
        // The tab titles and the header buttons both switch pages. setCurrentItem also fires
        // onPageSelected when the page actually changes.
        if (viewId == R.id.report_text_left) {
            selectTab(0);
            vPager.setCurrentItem(0);
        } else if (viewId == R.id.report_text_right) {
            selectTab(1);
            vPager.setCurrentItem(1);
        } else if (viewId == R.id.tv_left_button) {
            selectTab(0);
            vPager.setCurrentItem(0);
        } else if (viewId == R.id.tv_right_button) {
            selectTab(1);
            vPager.setCurrentItem(1);
        } else if (viewId == R.id.income_expense_more) {
            showFilterPopup();
        } else if (viewId == R.id.ll_submit) {
            showFilterPopup();
        } else if (viewId == R.id.ll_print) {
            openFlowReport();
        } else if (viewId == R.id.ll_relevance_report) {
            openFlowReport();
        }
    }
}
