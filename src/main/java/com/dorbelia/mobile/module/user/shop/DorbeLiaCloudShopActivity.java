/*
 * Cloud shop settings screen. onCreate reads the user's permissions, builds the toolbar and checks
 * the jumpPayTab extra, then initPages. initPages creates the pages the user may see, links the
 * pager with the radio tabs and requests /crm/cloudshop/get. isEventCodeAllowed accepts only the
 * get and update paths and records the current path, which onResult uses to route the response. A
 * get result either fills every page or, after a resume on the popularize page, only refreshes
 * that page's flags. Saving merges the info, permission and popularize pages into one CloudShopVO
 * and posts it to /crm/cloudshop/update, while the pay page saves through its own fragment.
 */
package com.dorbelia.mobile.module.user.shop;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.ShareTwoCodeActivity;
import com.dorbelia.mobile.adapter.data.DataFragmentPagerAdapter;
import com.dorbelia.mobile.fragment.me.cloudshop.CloudShopInformationFragment;
import com.dorbelia.mobile.fragment.me.cloudshop.CloudShopPayPermissionFragment;
import com.dorbelia.mobile.fragment.me.cloudshop.CloudShopPermissionFragment;
import com.dorbelia.mobile.fragment.me.cloudshop.CloudShopPopularizeFragment;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.WechatShareUtils;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.bean.CloudPromoteVO;
import com.zalvania.base.bean.CloudShopVO;
import com.zalvania.base.common.bean.crm.owner.OwnerOtherVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.component.marker.Tag;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.permission.manager.RoleManager;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 云店设置
 */
public class DorbeLiaCloudShopActivity extends BaseHttpActivity implements Tag, CloudShopPopularizeFragment.ContentRefreshListener {

    /**
     * Both the get and update responses are parsed as HttpResult<CloudShopVO> with this type.
     */
    private Type responseType = new TypeToken<HttpResult<CloudShopVO>>() {
    }.getType();
    /**
     * Set by a full get result, not by a popularize refresh. saveShop copies ids, URLs and default
     * permissions from it.
     */
    private CloudShopVO cloudShop;

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    /**
     * The long URL when present, otherwise the short share URL. It stays empty until a shop is
     * loaded, which the share menu checks.
     */
    private String shareUrl;
    /**
     * True while a get started by onResume on the popularize page is pending. onResult clears it
     * after any get result.
     */
    private boolean refreshPopularize;
    private boolean canViewShop;//查看商城基础信息权限 base:company:cloudshop:view
    private boolean canUpdateShop;//商城基础信息修改权限 base:company:cloudshop:update
    private boolean canViewPermission;//权限管理查看 base:company:cloudshoppermission:view
    private boolean canViewPay;//支付设置查看：crm:owner:  pay:view
    private boolean canUpdatePay;//支付设置修改：crm:owner:  pay:update
    /**
     * Comes from the jumpPayTab extra. When it is false, the pager opens at page 0.
     */
    private boolean openPayTab;

    @BindView(R.id.vp_change)
    ViewPager vp_change;
    @BindView(R.id.rg_cloud_shop)
    RadioGroup rg_cloud_shop;
    @BindView(R.id.rb_shop_info)
    RadioButton rb_shop_info;
    @BindView(R.id.rb_shop_permission)
    RadioButton rb_shop_permission;
    @BindView(R.id.rb_shop_pay_permission)
    RadioButton rb_shop_pay_permission;
    @BindView(R.id.rb_shop_popularize)
    RadioButton rb_shop_popularize;

    private CloudShopInformationFragment infoFragment = new CloudShopInformationFragment();
    private CloudShopPermissionFragment permissionFragment = new CloudShopPermissionFragment();
    private CloudShopPayPermissionFragment payFragment = new CloudShopPayPermissionFragment();
    private CloudShopPopularizeFragment popularizeFragment = new CloudShopPopularizeFragment();
    protected ArrayList<Fragment> fragments;
    /**
     * Parallel to fragments: tabButtons.get(i) is the radio button for page i. onPageSelected and
     * setupTabs index it by page position.
     */
    protected ArrayList<RadioButton> tabButtons = new ArrayList<>();
    /**
     * Set by isEventCodeAllowed to the event code of the response being handled.
     */
    protected String requestPath;
    private int initialTab = 0;
    /**
     * Maps a page tag to its position in fragments. A tag is absent when its page was not added.
     */
    private HashMap<String, Integer> tabIndexes = new HashMap<>();
    private int tabCount = 0;

    /**
     * The position is the count before the increment, so tags are numbered 0, 1, 2 in the order
     * they are added.
     */
    private void addTab(String tag, Fragment view) {
        fragments.add(view);
        tabIndexes.put(tag, tabCount++);
    }

    private void setupTabs() {
        // The info and permission buttons are forced visible only for a viewer with one of these
        // two roles. Otherwise they keep the visibility set by the layout.
        if (canViewShop && RoleManager.getInstance().isRoles("administrator", "investmentStaff")) {
            rb_shop_info.setVisibility(View.VISIBLE);
            rb_shop_permission.setVisibility(View.VISIBLE);
        }
        // This runs after the role check, so missing permission-page rights hide that button even
        // when the role showed it.
        if (!canViewPermission) {
            //没有权限管理查看权限，不显示权限管理
            rb_shop_permission.setVisibility(View.GONE);
            //没有权限管理和查看权限，不显示推广
            rb_shop_popularize.setVisibility(View.GONE);
        }

        //有支付设置查看权限就显示，没有就不显示
        rb_shop_pay_permission.setVisibility(canViewPay ? View.VISIBLE : View.GONE);

        //处理选中的tab
        tabButtons.get(initialTab).setChecked(true);

        //如果只有一个menu可显示，则隐藏菜单项
        int menuCount = 0;
        // Ends as the last visible child. It is read only when exactly one child is visible, so it
        // is then that sole tab.
        View tab0 = null;

        for (int i = 0; i < rg_cloud_shop.getChildCount(); i++) {
            View tab = rg_cloud_shop.getChildAt(i);
            if (tab.getVisibility() == View.VISIBLE) {
                menuCount++;
                tab0 = tab;
            }
        }

        // With a single visible tab the radio group is hidden and its label becomes the title. The
        // cast assumes every group child is a RadioButton.
        if (menuCount == 1) {
            rg_cloud_shop.setVisibility(View.GONE);
            setTitle(((RadioButton) tab0).getText().toString());
        }

        // The listener is attached after the initial tab is checked. The pager is already on
        // initialTab from setupPager, so that first check does not need to move it.
        rg_cloud_shop.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == rb_shop_info.getId()) {
                    // The containsKey guard keeps a visible button whose page was not added from
                    // unboxing a null index.
                    if (tabIndexes.containsKey("fragment_info")) {
                        vp_change.setCurrentItem(tabIndexes.get("fragment_info"));
                    }
                } else if (checkedId == rb_shop_permission.getId()) {
                    if (tabIndexes.containsKey("fragment_permission")) {
                        vp_change.setCurrentItem(tabIndexes.get("fragment_permission"));
                    }

                } else if (checkedId == rb_shop_pay_permission.getId()) {
                    if (tabIndexes.containsKey("fragment_pay_permission")) {
                        vp_change.setCurrentItem(tabIndexes.get("fragment_pay_permission"));
                    }

                } else if (checkedId == rb_shop_popularize.getId()) {
                    if (tabIndexes.containsKey("fragment_popularize")) {
                        vp_change.setCurrentItem(tabIndexes.get("fragment_popularize"));
                    }
                }
            }
        });
    }

    /**
     * The order here is info, permission, pay, popularize. A page missing for lack of rights
     * moves the later pages forward, so pages are found by their tabIndexes entry.
     */
    private void initPages() {
        // Page order depends on permissions, so indexes are assigned only here, through addTab.
        fragments = new ArrayList<>();

        //按顺序添加菜单
        addTab("fragment_info", infoFragment);
        tabButtons.add(rb_shop_info);

        // The permission page and the popularize page below both depend on canViewPermission, so
        // they are added or left out together.
        if (canViewPermission) {
            // initialTab ends at the index of the pay page when pay is added. For example, with
            // permission and pay it is 2, and with pay only it is 1.
            initialTab++;
            addTab("fragment_permission", permissionFragment);
            tabButtons.add(rb_shop_permission);
        }

        if (canViewPay) {//支付设置
            initialTab++;
            addTab("fragment_pay_permission", payFragment);
            tabButtons.add(rb_shop_pay_permission);
        }

        if (canViewPermission) {
            addTab("fragment_popularize", popularizeFragment);
            popularizeFragment.setRefreshListener(this);
            tabButtons.add(rb_shop_popularize);
        }

        // Without the jumpPayTab extra, the count above is discarded and the first page opens.
        if (!openPayTab) {
            initialTab = 0;
        }

        // The pager is set up before the tabs. The get request is sent last, with clearData called
        // first as before every request here.
        setupPager();

        setupTabs();

        clearData();
        httpClient.requestGet("/crm/cloudshop/get", responseType, name);
    }

    /**
     * Keeps the radio tabs and the toolbar in step with swipes between pages.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // refreshMenu runs the toolbar's apply again, so the save icon is recomputed for the
            // new page.
            toolbar.refreshMenu();

            tabButtons.get(position).setChecked(true);
            // Returning to the info page copies the cloud shop flag from the permission page's
            // current, possibly unsaved, state.
            if (position == 0) {//切换到基础信息页面时同步权限页的云店开通状态
                if (canViewPermission) {
                    CloudShopVO cloudShopVO = permissionFragment.buildCloudShopVO();
                    infoFragment.applyCloudShopFlag(cloudShopVO);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }
    }

    private void setupPager() {
        //初始化Fragment页面
        vp_change.setAdapter(new DataFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // The limit equals the page count, which keeps every page alive, so saveShop can read
        // pages that are not on screen.
        vp_change.setOffscreenPageLimit(fragments.size());
        vp_change.setCurrentItem(initialTab);
        vp_change.setOnPageChangeListener(new PageChangeListener());
    }

    private void setupToolbar() {
        // apply runs on every refreshMenu and builds the menu list for the current page.
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.cloud_shop_notice));
                toolbar.addMenu(ToolbarMenu.build(2).setIcon(R.drawable.toolbar_ic_more));
                toolbar.addMenu(ToolbarMenu.build(2).setIcon(R.mipmap.v26_icon_share_shop).setTitle(getString(R.string.str_share_shop)).setLinkId(R.drawable.toolbar_ic_more));
                toolbar.addMenu(ToolbarMenu.build(2).setIcon(R.mipmap.v26_icon_pop_image_share).setTitle(getString(R.string.str_share_two_dimension_code)).setLinkId(R.drawable.toolbar_ic_more));

                // On the pay page the save icon needs pay update rights. Elsewhere it needs the boss
                // role or shop update rights. It is hidden on the popularize page when its sub-page
                // 0 has overdueFlag, or sub-page 2 has productDetailOverdueFlag.
                if (Integer.valueOf(vp_change.getCurrentItem()).equals(tabIndexes.get("fragment_pay_permission"))) {
                    // The equals comparison above is false when the pay page is absent, because
                    // get returns null, so nothing is unboxed.
                    if (canUpdatePay) {
                        toolbar.addMenu(ToolbarMenu.build(2).setIcon(R.drawable.v26_icon_order_goods_save));
                    }
                } else if ((Integer.valueOf(vp_change.getCurrentItem()).equals(tabIndexes.get("fragment_popularize")) && cloudShop != null && ((popularizeFragment.getCurrentPage() == 0 && cloudShop.isOverdueFlag()) || (popularizeFragment.getCurrentPage() == 2 && cloudShop.isProductDetailOverdueFlag()))) ? false :
                        (RoleManager.getInstance().isLaoBan() || canUpdateShop)) {
                    // For example, on the popularize page at sub-page 0 with overdueFlag set, the
                    // save icon is left out even for the boss role.
                    toolbar.addMenu(ToolbarMenu.build(2).setIcon(R.drawable.v26_icon_order_goods_save));
                }
                return true;
            }

            @Override
            public boolean onMenuClick(View view, ToolbarMenu menu) {
                // Menu ids are compared against the resource ids used as their icons.
                if (menu.getId() == R.drawable.v26_icon_order_goods_save) {//保存
                    saveShop();
                } else if (menu.getId() == R.mipmap.v26_icon_share_shop) { //分享
                    // shareUrl is filled only after the shop is loaded; before that the user sees
                    // a failure toast.
                    if (!TextUtils.isEmpty(shareUrl)) {
                        shareShop(shareUrl);
                    } else {
                        ToastUtils.showShortToast(activity, getString(R.string.share_url_fail));
                    }
                } else if (menu.getId() == R.mipmap.v26_icon_pop_image_share) {//分享二维码
                    openShareQrCode();
                }
                return true;
            }
        });

        toolbar.refreshMenu();
    }

    private void shareShop(String shareUrl) {
        // Shares the shop name with an empty description, a fixed image, the share URL and a mini
        // program path built from that URL.
        WechatShareUtils.shareToWechatMiniProgram(activity, cloudShop.getName(), "",
                "https://www.cloudshop.example/share.jpg", shareUrl,
                WechatShareUtils.buildMiniProgramPath(shareUrl));
    }

    private void openShareQrCode() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The whole loaded shop is passed to the QR code screen under the key "shopVO".
        bundle.putSerializable("shopVO", cloudShop);
        intent.putExtras(bundle);
        intent.setClass(activity, ShareTwoCodeActivity.class);
        startActivity(intent);
    }

    private void saveShop() {
        // The pay page saves through its own fragment and returns, so the shop update request is
        // not sent.
        if (fragments.get(vp_change.getCurrentItem()) == payFragment) {//支付设置
            payFragment.submitPaySettings();
            return;
        }
        CloudShopVO cloudShopVO = new CloudShopVO();
        // Position 0 is always the info page, because it is the only page added without a
        // condition.
        CloudShopInformationFragment informationFragment = (CloudShopInformationFragment) fragments.get(0);
        CloudShopVO shop = informationFragment.collectCloudShop();
        // A null from the info page stops the save before any request.
        if (shop == null) {
            return;
        }
        cloudShopVO.setName(shop.getName());
        cloudShopVO.setContactNo(shop.getContactNo());
        cloudShopVO.setLogoId(shop.getLogoId());
        cloudShopVO.setDescription(shop.getDescription());
        cloudShopVO.setAddressVOs(shop.getAddressVOs());
        cloudShopVO.setLegalPerson(shop.getLegalPerson());

        // Starts from the loaded shop's permission and promote values. The pages below replace
        // them only when they return data.
        cloudShopVO.setClientPermissionVO(cloudShop.getClientPermissionVO());
        cloudShopVO.setProductPermissionVO(cloudShop.getProductPermissionVO());
        cloudShopVO.setCode(cloudShop.getCode());
        cloudShopVO.setCloudShopFlag(cloudShop.isCloudShopFlag());
        cloudShopVO.setCloudPromoteVO(cloudShop.getCloudPromoteVO());

        CloudShopVO cs = null;
        if (canViewPermission) {
            // Position 1 is the permission page whenever canViewPermission is true, since it is
            // added second.
            CloudShopPermissionFragment permissionFragment = (CloudShopPermissionFragment) fragments.get(1);
            cs = permissionFragment.buildCloudShopVO();
            if (cs != null) {
                cloudShopVO.setClientPermissionVO(cs.getClientPermissionVO());
                cloudShopVO.setProductPermissionVO(cs.getProductPermissionVO());
                cloudShopVO.setCode(cs.getCode());
                cloudShopVO.setCloudShopFlag(cs.isCloudShopFlag());
            }
        }

        // The popularize page exists exactly when the permission view is allowed.
        if (canViewPermission) {
            CloudPromoteVO cloudPromoteVO = popularizeFragment.getCloudPromoteVO();
            // A null keeps the promote settings from the loaded shop.
            if (cloudPromoteVO != null) {
                cloudShopVO.setCloudPromoteVO(cloudPromoteVO);
            }
        }

        cloudShopVO.setId(cloudShop.getId());
        cloudShopVO.setShareUrl(cloudShop.getShareUrl());
        cloudShopVO.setLongUrl(cloudShop.getLongUrl());

        cloudShopVO.setUpdateType("all");
        // The JSON is built before the checks below, which can still stop the save.
        String json = GsonUtils.toJson2(cloudShopVO);

        // When the permission page marks the shop as open, a contact number and at least one
        // address are required before posting.
        if (cs != null && cs.isCloudShopFlag()) {
            if (TextUtils.isEmpty(shop.getContactNo())) {
                ToastUtils.showShortToast(activity, getString(R.string.str_phone_not_null));
                return;
            }
        }
        if (cs != null && cs.isCloudShopFlag()) {
            if (shop.getAddressVOs().size() < 1) {
                ToastUtils.showShortToast(activity, getString(R.string.str_address_less_one));
                return;
            }
        }
        clearData();
        httpClient.requestPostJson("/crm/cloudshop/update", json, responseType, name);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results are passed on to the popularize page only while it is the page on
        // screen.
        Fragment fragment = fragments.get(vp_change.getCurrentItem());
        if (fragment == popularizeFragment) {
            popularizeFragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResult(HttpResult result) {

        if (requestPath.contains("/crm/cloudshop/get")) {
            // Every get result is posted on the default EventBus, whether it is a full load or a
            // refresh.
            EventBus.getDefault().post((CloudShopVO) result.getData());
            // A resume refresh only updates the popularize page's flags and leaves cloudShop and
            // the other pages as they were.
            if (refreshPopularize) {
                hideLoading();
                if (canViewPermission) {
                    popularizeFragment.updateShopFlags((CloudShopVO) result.getData());
                }
            } else {
                // A full load stores the shop and fills the info page, then the permission and
                // popularize pages when they exist.
                CloudShopVO shopVO = (CloudShopVO) result.getData();
                cloudShop = shopVO;
                if (shopVO != null) {
                    if (!TextUtils.isEmpty(cloudShop.getLongUrl())) {
                        shareUrl = cloudShop.getLongUrl();
                    } else {
                        shareUrl = cloudShop.getShareUrl();
                    }
                    ((CloudShopInformationFragment) fragments.get(0)).fillCloudShop(cloudShop);
                    ((CloudShopInformationFragment) fragments.get(0)).applyCloudShopFlag(cloudShop);
                    if (canViewPermission) {
                        ((CloudShopPermissionFragment) fragments.get(1)).setCloudShop(cloudShop);
                    }
                    if (canViewPermission) {
                        popularizeFragment.setCloudShop(cloudShop);
                    }
                }
            }

            // Cleared after every get result, so the next get is a full load unless onResume sets
            // it again.
            refreshPopularize = false;
        }

        if (requestPath.contains("/crm/cloudshop/update")) {
            // On success, the returned cloud shop flag is copied into the local owner record and
            // saved through PrintDataManager.
            if (result.getData() != null) {
                CloudShopVO currCloudShop = (CloudShopVO) result.getData();
                ToastUtils.showShortToast(activity, getString(R.string.commit_sucess));

                //保存后同步更新本地的云店开通状态
                OwnerOtherVO ownerOtherVO = OwnerVO.getOwnerVO().getOwnerOtherVO();
                ownerOtherVO.setCloudShopFlag(currCloudShop.isCloudShopFlag());
                PrintDataManager.getInstance().saveOwnerOther(ownerOtherVO);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // name is set before super.onCreate and is passed as the tag of each request made here.
        name = DorbeLiaCloudShopActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_shop);
        ButterKnife.bind(this);
        activity = this;
        canViewShop = PermissionManager.hasPermission("base:company:cloudshop:view");
        canUpdateShop = PermissionManager.hasPermission("base:company:cloudshop:update");

        canViewPay = PermissionManager.hasPermission("crm:owner:pay:view");
        canUpdatePay = PermissionManager.hasPermission("crm:owner:pay:update");

        // Either view or update rights on shop permissions enable both the permission and
        // popularize pages.
        canViewPermission = PermissionManager.hasPermission("base:company:cloudshoppermission:view")
                || PermissionManager.hasPermission("base:company:cloudshoppermission:update");

        // At this point tabIndexes is still empty, so the first menu build treats the page as
        // neither pay nor popularize.
        setupToolbar();
        if (getIntent().getExtras() != null) {
            // Opening at the pay page also makes that page editable straight away.
            openPayTab = getIntent().getBooleanExtra("jumpPayTab", false);
            if (openPayTab) {
                payFragment.setEditable(true);
            }
        }

        initPages();
    }

    @Override
    protected void onResume() {
        // The orientation is requested only when it is not already portrait.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Returning to the popularize page fetches the shop again, in refresh mode, to update its
        // flags.
        Fragment fragment = fragments.get(vp_change.getCurrentItem());
        if (fragment == popularizeFragment) {
            refreshPopularize = true;
            clearData();
            httpClient.requestGet("/crm/cloudshop/get", responseType, name);
            LogUtils.logTagged("CRM_CLOUDSHOP_GET", "do request");
        }
        super.onResume();
    }

    @Override
    public void refreshContent() {
        toolbar.refreshMenu();
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        // The path is recorded even for event codes that are then rejected. Only get and update
        // results reach onResult.
        requestPath = eventCode;
        if (eventCode.contains("/crm/cloudshop/get") || eventCode.contains("/crm/cloudshop/update")) {
            return true;
        }
        return false;
    }
}
