/*
 * Hosts the company settings screen: a ViewPager of up to four pages (basic info,
 * industry/devices, print settings, assistant), chosen by the user's permissions, with a row of
 * tab TextViews kept in step with the pager. On every resume it requests owner info and the full
 * print-settings list, and the pages call back into updatePrintFlag or saveBaseInfo to send
 * updates. isEventCodeAllowed records each request URL, and onResult and the two error handlers
 * branch on that stored URL. They pass responses to PrintDataManager and to the pages. The
 * fragments list and the fragmentIndexes map are filled together, so each tag maps to its page
 * position.
 */
package com.dorbelia.mobile.activity.me;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.util.AccessLogHelper;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.data.DataFragmentPagerAdapter;
import com.dorbelia.mobile.bean.FlagResult1;
import com.dorbelia.mobile.fragment.me.company.CompanyAssistFragment;
import com.dorbelia.mobile.fragment.me.company.CompanyBasicFragment;
import com.dorbelia.mobile.fragment.me.company.CompanyIndustryFragment;
import com.dorbelia.mobile.fragment.me.company.PrintSettingFragment;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.common.bean.crm.owner.EnterpriseInfoVO;
import com.zalvania.base.common.bean.crm.owner.OwnerALLPrintVO;
import com.zalvania.base.common.bean.crm.owner.OwnerOtherUpdateVO;
import com.zalvania.base.common.bean.crm.owner.OwnerOtherVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.UserTokenVO;
import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.permission.manager.UserPermissionManager;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanyInfoActivity extends BaseHttpActivity {
    /**
     * Reset on each onResume; onDestroy turns the time elapsed since then into whole seconds for
     * the access log.
     */
    private long startTime; // 指记录页面，进入时间

    @BindView(R.id.vPager)
    protected ViewPager mViewPager;
    @BindView(R.id.tv_left_basic)
    protected TextView tv_left_basic;
    @BindView(R.id.tv_middle_industry)
    protected TextView tv_middle_industry;
    @BindView(R.id.tv_right_print)
    protected TextView tv_right_print;
    @BindView(R.id.tv_right_assistant)
    protected TextView tv_right_assistant;

    @BindView(R.id.rl_navigator_company_setting)
    RelativeLayout rl_navigator_company_setting;

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    /**
     * Each flag holds the text last sent for its switch and is filled into that switch's update
     * URL path. isEventCodeAllowed, onResult and the error handlers rebuild the same URL from the
     * current field value, so a field must be set before its request is sent for the response to
     * be recognised.
     */
    protected String quickPrintFlag = "true";
    protected String pinBtFlag = "true";
    protected String superQuickPrintFlag = "true";
    protected String printAsstFlag = "true";
    protected String remotePrintFlag = "true";
    protected String bluetoothPrintFlag = "true";

    /**
     * URL of the request most recently passed to isEventCodeAllowed; the response and error
     * handlers branch on it.
     */
    protected String requestUrl;

    private List<String> selectedList;
    private ArrayList<Fragment> fragments;
    /**
     * Maps a tag such as fragment_print to its index in fragments, which is also its pager
     * position.
     */
    private HashMap<String, Integer> fragmentIndexes = new HashMap<>();
    /**
     * Next index to hand out; it grows in step with fragments, so it equals the list size after
     * each add.
     */
    private int fragmentCounter = 0;
    /**
     * Pager position last reported by onPageSelected; the toolbar config reads it to decide
     * whether to show the save icon.
     */
    private int currentPage = 0;

    /**
     * Appends the fragment and records its position under the tag; the null check matters because
     * fragments has no initializer. Registering the same tag twice leaves the map pointing at the
     * later index while both fragments stay in the list.
     */
    private void addFragment(String tag, Fragment fragment) {
        if (fragmentIndexes == null) {
            fragmentIndexes = new HashMap<>();
        }

        if (fragments == null) {
            fragments = new ArrayList<>();
        }

        fragments.add(fragment);
        fragmentIndexes.put(tag, fragmentCounter++);
    }

    /**
     * Returns null when the tag has no entry; otherwise it returns the fragment stored under
     * fragment_print. Callers pass that same tag.
     */
    private Fragment getPrintFragment(String tag) {
        if (fragmentIndexes.containsKey(tag)) {
            return fragments.get(fragmentIndexes.get("fragment_print"));
        }

        return null;
    }

    /**
     * Reverse lookup from pager position to tab view by scanning the map; positions are unique, so
     * at most one entry matches. Returns null for a position with no entry, for example one past
     * the last page.
     */
    private TextView getTabViewForPosition(int position) {
        for (Map.Entry<String, Integer> entry : fragmentIndexes.entrySet()) {
            String tag = entry.getKey();
            Integer value = entry.getValue();

            if (position == value) {
                if (tag.equals("fragment_ass")) {
                    return tv_right_assistant;
                } else if (tag.equals("fragment_print")) {
                    return tv_right_print;
                } else if (tag.equals("fragment_basic")) {
                    return tv_left_basic;
                } else if (tag.equals("fragment_industry")) {
                    return tv_middle_industry;
                }
            }
        }
        return null;
    }

    public List<String> getSelectedList() {
        return selectedList;
    }

    public void setSelectedList(List<String> selectedList) {
        this.selectedList = selectedList;
    }

    /**
     * Viewing or updating either grants the tab; the save action separately requires the update
     * right.
     */
    private boolean hasBasicPermission() {
        return PermissionManager.getFactory(UserPermissionManager.class).baseCompanyInformationView()
                || PermissionManager.getFactory(UserPermissionManager.class).baseCompanyInformationUpdate();
    }

    private boolean hasIndustryPermission() {
        return PermissionManager.getFactory(UserPermissionManager.class).baseCompanyBusinessView()
                || PermissionManager.getFactory(UserPermissionManager.class).baseCompanyBusinessUpdate();
    }

    private boolean hasDevicePermission() {
        return PermissionManager.getFactory(UserPermissionManager.class).baseCompanyDeviceView()
                || PermissionManager.getFactory(UserPermissionManager.class).baseCompanyDeviceUpdate();
    }

    private boolean hasAssistPermission() {
        return PermissionManager.getFactory(UserPermissionManager.class).viewAssistModule();
    }

    /**
     * 根据权限集初始化Fragment列表
     */
    private void initFragments() {
        // Add order fixes the pager positions: with all rights, basic=0, industry=1, print=2 and
        // assistant=3. Without basic rights, every later page shifts down by one.
        if (hasBasicPermission()) {
            addFragment("fragment_basic", new CompanyBasicFragment());
        }
        // The industry page appears for main-branch accounts with business rights, or for anyone
        // with device rights; a branch account with only device view still gets it.
        if ((hasIndustryPermission() && PrintDataManager.getInstance().isMainBranch()) || hasDevicePermission()) {
            addFragment("fragment_industry", new CompanyIndustryFragment());
        }

        // The print page is added unconditionally, so fragments is never empty and setupViewPager
        // always has a page 0.
        addFragment("fragment_print", new PrintSettingFragment());

        if (hasAssistPermission()) {
            addFragment("fragment_ass", new CompanyAssistFragment());
        }
    }

    /**
     * 根据权限集判断是否显示tab页签
     */
    private void updateTabVisibility() {
        // Each tab and the divider view after it share one condition, so a hidden page takes its
        // separator with it; the assistant tab has no divider here.
        tv_left_basic.setVisibility(fragmentIndexes.containsKey("fragment_basic") ? View.VISIBLE : View.GONE);
        findViewById(R.id.v_1).setVisibility(fragmentIndexes.containsKey("fragment_basic") ? View.VISIBLE : View.GONE);
        tv_middle_industry.setVisibility(fragmentIndexes.containsKey("fragment_industry") ? View.VISIBLE : View.GONE);
        findViewById(R.id.v_2).setVisibility(fragmentIndexes.containsKey("fragment_industry") ? View.VISIBLE : View.GONE);
        tv_right_print.setVisibility(fragmentIndexes.containsKey("fragment_print") ? View.VISIBLE : View.GONE);
        findViewById(R.id.v_3).setVisibility(fragmentIndexes.containsKey("fragment_print") ? View.VISIBLE : View.GONE);
        tv_right_assistant.setVisibility(fragmentIndexes.containsKey("fragment_ass") ? View.VISIBLE : View.GONE);
    }

    private void setupViewPager() {
        // An off-screen limit equal to the page count keeps all pages alive rather than letting
        // distant ones be torn down as the user swipes.
        mViewPager.setAdapter(new DataFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setCurrentItem(0);
        // The listener is attached only afterwards, so the initial highlight is painted here
        // directly.
        updateTabColors(0);
        mViewPager.setOnPageChangeListener(new PageChangeListener());
    }

    /**
     * 获取到公司信息后，通知各Fragment更新
     */
    private void notifyFragments(OwnerVO ownerVO) {
        // Only fragments implementing OwnerVoConsumer receive the owner data; the others are
        // skipped.
        for (Fragment fragment : fragments) {
            if (fragment instanceof OwnerVoConsumer) {
                ((OwnerVoConsumer)fragment).onOwnerInfoUpdated(ownerVO);
            }
        }
    }

    /**
     * 更新页签的选中状态
     */
    private void updateTabColors(int page) {
        // Every tab is first reset to the unselected look so that only one stays highlighted.
        tv_left_basic.setTextColor(getResources().getColor(R.color.color_00A6F5));
        tv_left_basic.setBackground(null);
        tv_middle_industry.setTextColor(getResources().getColor(R.color.color_00A6F5));
        tv_middle_industry.setBackground(null);
        tv_right_print.setTextColor(getResources().getColor(R.color.color_00A6F5));
        tv_right_print.setBackground(null);
        tv_right_assistant.setTextColor(getResources().getColor(R.color.color_00A6F5));
        tv_right_assistant.setBackground(null);

        TextView tabView = getTabViewForPosition(page);
        if (tabView != null) {
            tabView.setTextColor(getResources().getColor(R.color.white));
            // The shape depends on position: the first page gets the left shape, the last the
            // right, and the others a flat fill. With three pages (basic, print, assistant), page
            // 2 equals size-1 and gets the right shape. With a single page, 0 matches the first
            // test and gets the left one.
            if (page == 0) {
                tabView.setBackgroundResource(R.drawable.left_button_click_shape);
            } else if (fragments.size() - 1 == page) {
                tabView.setBackgroundResource(R.drawable.right_button_click_shape);
            } else {
                tabView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }
        }
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int i) {
            // Rebuilding the toolbar re-runs its config, which shows the save icon only while
            // currentPage is 0.
            currentPage = i;
            updateTabColors(currentPage);
            toolbar.rebuild();
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    // 跟PrintSettingFragment同步
    private void refreshPrintSettings() {
        // Tells the print page to reload via handlePrintResult(true). It then calls clearData only
        // for the heat-preview, Bluetooth, remote, assistant and ownerOther requests; fast and pin
        // updates skip it.
        if (getPrintFragment("fragment_print") != null) {
            PrintSettingFragment printSettingFragment = ((PrintSettingFragment) getPrintFragment("fragment_print"));
            printSettingFragment.handlePrintResult(true);
        }

        if (requestUrl.contains(UrlUtils.fillPathParam("/crm/owner/settings/{heatPreviewFlag}/print/heat/preview/update", superQuickPrintFlag))
                || requestUrl.contains(UrlUtils.fillPathParam("/crm/owner/settings/{bluetoothPrint}/print/bluetoothPrint/update", bluetoothPrintFlag))
                || requestUrl.contains(UrlUtils.fillPathParam("/crm/owner/settings/{remotePrint}/print/remote/update", remotePrintFlag))
                || requestUrl.contains(UrlUtils.fillPathParam("/crm/owner/settings/{asstFlag}/print/asst/update", printAsstFlag))
                || requestUrl.contains("/crm/owner/settings/ownerOther/update")) {
            clearData();
        }
    }

    @Override
    protected void showHttpError(HttpErrorEvent ev) {
        super.showHttpError(ev);
        // super has already shown the error; when the exception message is http_limit, the print
        // page is left untouched.
        if ((ev.getException() != null) && ("http_limit").equals(ev.getException().getMessage())) {
            return;
        }

        // A failed settings update still runs refreshPrintSettings, the same path a successful one
        // takes in onResult.
        if (requestUrl.contains(UrlUtils.fillPathParam("/crm/owner/settings/{fastFlag}/print/fast/update", quickPrintFlag))
                || requestUrl.contains(UrlUtils.fillPathParam("/crm/owner/settings/{heatPreviewFlag}/print/heat/preview/update", superQuickPrintFlag))
                || requestUrl.contains(UrlUtils.fillPathParam("/crm/owner/settings/{pinFlag}/print/pin/update", pinBtFlag))
                || requestUrl.contains(UrlUtils.fillPathParam("/crm/owner/settings/{remotePrint}/print/remote/update", remotePrintFlag))
                || requestUrl.contains(UrlUtils.fillPathParam("/crm/owner/settings/{bluetoothPrint}/print/bluetoothPrint/update", bluetoothPrintFlag))
                || requestUrl.contains(UrlUtils.fillPathParam("/crm/owner/settings/{asstFlag}/print/asst/update", printAsstFlag))
                || requestUrl.contains("/crm/owner/settings/ownerOther/update")) {
            refreshPrintSettings();
        }
    }

    @Override
    protected void showPackingError(MZResponsePacking errorPacking) {
        super.showPackingError(errorPacking);

        // Same routing as showHttpError, for errors reported inside a response packet.
        if (requestUrl.contains(UrlUtils.fillPathParam("/crm/owner/settings/{fastFlag}/print/fast/update", quickPrintFlag))
                || requestUrl.contains(UrlUtils.fillPathParam("/crm/owner/settings/{heatPreviewFlag}/print/heat/preview/update", superQuickPrintFlag))
                || requestUrl.contains(UrlUtils.fillPathParam("/crm/owner/settings/{pinFlag}/print/pin/update", pinBtFlag))
                || requestUrl.contains(UrlUtils.fillPathParam("/crm/owner/settings/{remotePrint}/print/remote/update", remotePrintFlag))
                || requestUrl.contains(UrlUtils.fillPathParam("/crm/owner/settings/{bluetoothPrint}/print/bluetoothPrint/update", bluetoothPrintFlag))
                || requestUrl.contains(UrlUtils.fillPathParam("/crm/owner/settings/{asstFlag}/print/asst/update", printAsstFlag))
                || requestUrl.contains("/crm/owner/settings/ownerOther/update")) {
            refreshPrintSettings();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存实例状态
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // name is set before the base onCreate and then passed as the tag on every request this
        // class sends.
        name = CompanyInfoActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_info);
        // Binding must come before setupToolbar and initViews, which use the bound fields.
        ButterKnife.bind(this);
        setupToolbar();
        initViews();
    }

    protected void initViews() {
        // Order matters: the adapter needs the filled list, and tab visibility reads
        // fragmentIndexes.
        initFragments();
        setupViewPager();
        updateTabVisibility();
    }

    @Override
    protected void onResume() {
        // Portrait is enforced on every resume, not only at creation.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        startTime = System.currentTimeMillis();
        super.onResume();
        onStart2();
        // Both requests repeat on each resume; their responses reach onResult's owner branch and
        // print-list branch.
        httpClient.get("/crm/owner/get", userTokenType, name);
        httpClient.get(UrlUtils.fillPathParam("/crm/owner/settings/{orderType}/print/list", "ALL"), printListType, name);
    }

    @Override
    protected void onDestroy() {
        // Integer division truncates: 12,345 ms gives 12 seconds.
        long duration = (System.currentTimeMillis() - startTime) / 1000;
        AccessLogHelper.postAccessLog(activity, duration, getResources().getString(R.string.company_setting), getResources().getString(R.string.company_setting), 9L);
        super.onDestroy();
        clearData();
    }

    // 获取公司信息
    private Type userTokenType = new TypeToken<HttpResult<UserTokenVO>>() {}.getType();
    // 打印设置列表
    private Type printListType = new TypeToken<HttpResult<OwnerALLPrintVO>>() {}.getType();
    // 是否成功接口
    private Type booleanType = new TypeToken<HttpResult<Boolean>>() {}.getType();
    // 保存企业信息
    private Type enterpriseInfoType = new TypeToken<HttpResult<EnterpriseInfoVO>>() {}.getType();
    /**
     * Parse type for a bare FlagResult1 body rather than one wrapped in HttpResult.
     */
    private Type flagResultType = new TypeToken<FlagResult1>() {}.getType();
    // 一般公司参数更新
    private Type ownerOtherUpdateType = new TypeToken<HttpResult<OwnerOtherUpdateVO>>() {}.getType();

    @Override
    protected boolean isEventCodeAllowed(String requestUrl) {
        // Side effect: stores the URL for onResult and the error handlers. Returns true only for
        // the owner fetch, the base-info save, the six flag updates built from the current flag
        // values, the ALL print list and the ownerOther update.
        this.requestUrl = requestUrl;
        return requestUrl.contains("/crm/owner/get")
                || requestUrl.contains("/crm/owner/settings/base/update")
                || requestUrl.contains(UrlUtils.fillPathParam("/crm/owner/settings/{fastFlag}/print/fast/update", quickPrintFlag))
                || requestUrl.contains(UrlUtils.fillPathParam("/crm/owner/settings/{pinFlag}/print/pin/update", pinBtFlag))
                || requestUrl.contains(UrlUtils.fillPathParam("/crm/owner/settings/{remotePrint}/print/remote/update", remotePrintFlag))
                || requestUrl.contains(UrlUtils.fillPathParam("/crm/owner/settings/{bluetoothPrint}/print/bluetoothPrint/update", bluetoothPrintFlag))
                || requestUrl.contains(UrlUtils.fillPathParam("/crm/owner/settings/{asstFlag}/print/asst/update", printAsstFlag))
                || requestUrl.contains(UrlUtils.fillPathParam("/crm/owner/settings/{heatPreviewFlag}/print/heat/preview/update", superQuickPrintFlag))
                || requestUrl.contains(UrlUtils.fillPathParam("/crm/owner/settings/{orderType}/print/list", "ALL"))
                || requestUrl.contains("/crm/owner/settings/ownerOther/update");
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onResult(HttpResult response) {
        // Flag-update matches are tested first; all matching uses contains on the stored URL.
        if (requestUrl.contains(UrlUtils.fillPathParam("/crm/owner/settings/{fastFlag}/print/fast/update", quickPrintFlag))
                || requestUrl.contains(UrlUtils.fillPathParam("/crm/owner/settings/{pinFlag}/print/pin/update", pinBtFlag))
                || requestUrl.contains(UrlUtils.fillPathParam("/crm/owner/settings/{heatPreviewFlag}/print/heat/preview/update", superQuickPrintFlag))
                || requestUrl.contains(UrlUtils.fillPathParam("/crm/owner/settings/{remotePrint}/print/remote/update", remotePrintFlag))
                || requestUrl.contains(UrlUtils.fillPathParam("/crm/owner/settings/{bluetoothPrint}/print/bluetoothPrint/update", bluetoothPrintFlag))
                || requestUrl.contains(UrlUtils.fillPathParam("/crm/owner/settings/{asstFlag}/print/asst/update", printAsstFlag))
                || requestUrl.contains("/crm/owner/settings/ownerOther/update")) {
            refreshPrintSettings();
        } else if (requestUrl.contains("/crm/owner/get")) {
            // Owner data is saved and pushed to the pages only when both the token and its OwnerVO
            // are present; a null result still triggers clearData.
            clearData();
            UserTokenVO userTokenVO = (UserTokenVO) response.getData();
            if ((userTokenVO != null) && (userTokenVO.getOwnerVO() != null)) {
                PrintDataManager.getInstance().saveUserToken(activity, userTokenVO);
                OwnerVO ownerVO = userTokenVO.getOwnerVO();
                PrintDataManager.getInstance().saveOwnerInfo(activity, ownerVO);
                notifyFragments(ownerVO);
            }
        } else if (requestUrl.contains("/crm/owner/settings/base/update")) {
            clearData();
            // The enterprise info is saved even when null. Name and email go to preferences only
            // when non-empty; then a toast is shown and the activity finishes.
            EnterpriseInfoVO updateEnterpriseInfoVO = (EnterpriseInfoVO) response.getData();
            PrintDataManager.getInstance().saveEnterpriseInfo(updateEnterpriseInfoVO);
            if (updateEnterpriseInfoVO != null) {
                String name = updateEnterpriseInfoVO.getName();
                if (!TextUtils.isEmpty(name)) {
                    PrefUtils.putString(activity, name, "SP_USER_COMPANY_NAME");
                }

                String email = updateEnterpriseInfoVO.getEmail();
                if (!TextUtils.isEmpty(email)) {
                    PrefUtils.putString(activity, email, "SP_USER_EMAIL");
                }
            }
            ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.toupdate_ok));
            finish();
        } else if (requestUrl.contains(UrlUtils.fillPathParam("/crm/owner/settings/{orderType}/print/list", "ALL"))) {
            // The list is stored in PrintDataManager and then handed to the print page when that
            // page exists.
            OwnerALLPrintVO ownerALLPrintVO = (OwnerALLPrintVO) response.getData();
            PrintDataManager.getInstance().savePrintInfo(activity, ownerALLPrintVO);
            if (getPrintFragment("fragment_print") != null) {
                PrintSettingFragment printSettingFragment = ((PrintSettingFragment) getPrintFragment("fragment_print"));
                printSettingFragment.onAllPrintVOLoaded(ownerALLPrintVO);
            }
        }
    }

    /**
     * switchTag selects which flag changes; an unknown tag does nothing. For example, (pinBtFlag,
     * false) sets pinBtFlag to false before sending, so the URL sent and the one rebuilt in
     * isEventCodeAllowed use the same value and match.
     */
    public void updatePrintFlag(String switchTag, String value) {
        if ("quickPrintFlag".equals(switchTag)) {
            quickPrintFlag = value;
            httpClient.get(UrlUtils.fillPathParam("/crm/owner/settings/{fastFlag}/print/fast/update", quickPrintFlag), booleanType, name);
        } else if ("bluetoothPrintFlag".equals(switchTag)) {
            onStart2();
            // 蓝牙打印机设置
            bluetoothPrintFlag = value;
            httpClient.get(UrlUtils.fillPathParam("/crm/owner/settings/{bluetoothPrint}/print/bluetoothPrint/update", bluetoothPrintFlag), booleanType, name);
        } else if ("pinBtFlag".equals(switchTag)) {
            pinBtFlag = value;
            httpClient.get(UrlUtils.fillPathParam("/crm/owner/settings/{pinFlag}/print/pin/update", pinBtFlag), booleanType, name);
        } else if ("superQuickPrintFlag".equals(switchTag)) {
            onStart2();
            superQuickPrintFlag = value;
            httpClient.get(UrlUtils.fillPathParam("/crm/owner/settings/{heatPreviewFlag}/print/heat/preview/update", superQuickPrintFlag), booleanType, name);
        } else if ("remotePrintFlag".equals(switchTag)) {
            onStart2();
            // 远程打印
            remotePrintFlag = value;
            httpClient.get(UrlUtils.fillPathParam("/crm/owner/settings/{remotePrint}/print/remote/update", remotePrintFlag), booleanType, name);
        } else if ("printAsstFlag".equals(switchTag)) {
            onStart2();
            printAsstFlag = value;
            httpClient.get(UrlUtils.fillPathParam("/crm/owner/settings/{asstFlag}/print/asst/update", printAsstFlag), booleanType, name);
        } else if ("cloudPrintFlag".equals(switchTag)) {
            onStart2();
            // 公司其他参数更新
            OwnerOtherUpdateVO ownerOtherUpdateVO = new OwnerOtherUpdateVO();
            OwnerOtherVO ownerOtherVO = new OwnerOtherVO();
            // parseBoolean yields true only for "true" in any letter case; any other value, null
            // included, posts false.
            ownerOtherVO.setCloudPrintFlag(Boolean.parseBoolean(value));
            ownerOtherUpdateVO.setOwnerOtherVO(ownerOtherVO);
            ownerOtherUpdateVO.setOtherOwnerUpdateType("cloudPrint");
            httpClient.postJson("/crm/owner/settings/ownerOther/update", GsonUtils.toJson2(ownerOtherUpdateVO), ownerOtherUpdateType, name);
        }
    }

    // 保存企业信息
    public void saveBaseInfo() {
        // Index 0 holds the basic page here. The save icon appears only with the
        // information-update right, which also satisfies hasBasicPermission, so that page was
        // added first. A null from collectEnterpriseInfo sends nothing.
        CompanyBasicFragment fragment = (CompanyBasicFragment) fragments.get(0);
        EnterpriseInfoVO enterpriseInfo = fragment.collectEnterpriseInfo();
        if (enterpriseInfo != null) {
            onStart2();
            httpClient.postJson("/crm/owner/settings/base/update", GsonUtils.toJson2(enterpriseInfo), enterpriseInfoType, name);
        }
    }

    private void setupToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                // The title is added on every rebuild; the save icon is added only on page 0 and
                // only with the information-update right.
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.company_setting));

                if (currentPage > 0) {
                    return true;
                }

                if (!PermissionManager.getFactory(UserPermissionManager.class).baseCompanyInformationUpdate()) {
                    return true;
                }

                toolbar.addMenu(ToolbarMenu.build(2).setIcon(R.drawable.v26_icon_order_goods_save));

                return true;
            }

            @Override
            public boolean onMenuClick(View view, ToolbarMenu item) {
                int id = item.getId();
                if (id == R.drawable.v26_icon_order_goods_save) {
                    saveBaseInfo();
                }
                return true;
            }
        });
        toolbar.rebuild();
    }

    @OnClick({R.id.tv_left_basic, R.id.tv_middle_industry, R.id.tv_right_print, R.id.tv_right_assistant})
    protected void companyInfoActivityClick(View v) {
        // Rapid repeat clicks on the same tab are dropped.
        if (throttler.isFastClick(v.getId())) return;
        int i = v.getId();
        if (i == R.id.tv_left_basic) {
            // Hidden tabs are GONE and cannot be clicked, so each lookup here only runs for a
            // registered tag.
            mViewPager.setCurrentItem(fragmentIndexes.get("fragment_basic"));
        } else if (i == R.id.tv_middle_industry) {
            mViewPager.setCurrentItem(fragmentIndexes.get("fragment_industry"));
        } else if (i == R.id.tv_right_print) {
            mViewPager.setCurrentItem(fragmentIndexes.get("fragment_print"));
        } else if (i == R.id.tv_right_assistant) {
            mViewPager.setCurrentItem(fragmentIndexes.get("fragment_ass"));
        }
    }

    /**
     * Implemented by pages that want the owner data fetched in onResume.
     */
    public interface OwnerVoConsumer {

        public void onOwnerInfoUpdated(OwnerVO ownerVO);
    }
}
