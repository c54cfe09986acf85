/*
 * Runs the account tab: a header with the user name, enterprise logo and name, an expiry row, and
 * three grids of menu tiles that open other screens when tapped. A controller is fetched in
 * onCreate and reports back through the view callbacks here, such as showUserInfo, showOwner,
 * showWalletBalance and showEmptyStatus. onCreateView binds the views, builds the three item lists
 * from the user's permissions and locale, and renders them with fillGrid before asking the
 * controller for user info. Each tile is also stored in gridLayouts by its item key, so later
 * callbacks can restyle that tile's badge. Scrolling fades a header background and swaps the title
 * text.
 */
package com.dorbelia.mobile.fragment.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jauker.widget.BadgeView;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.BaseMainActivity;
import com.dorbelia.mobile.activity.email.EmailHistoryActivity;
import com.dorbelia.mobile.activity.me.VersionInfoActivity;
import com.dorbelia.mobile.activity.me.CompanyInfoActivity;
import com.dorbelia.mobile.activity.me.EmptyDataActivity;
import com.dorbelia.mobile.activity.me.HelpCenterActivity;
import com.dorbelia.mobile.activity.me.ModifyPasswordActivity;
import com.dorbelia.mobile.activity.me.MyBossActivity;
import com.dorbelia.mobile.activity.me.MyWalletActivity;
import com.dorbelia.mobile.activity.me.OrderHistoryActivity;
import com.dorbelia.mobile.activity.me.RecycleBinActivity;
import com.dorbelia.mobile.activity.me.ShareActivity;
import com.dorbelia.mobile.activity.me.branch.BranchStoreListActivity;
import com.dorbelia.mobile.activity.me.currency.CurrencyActivity;
import com.dorbelia.mobile.activity.notify.InfoCenterActivity;
import com.dorbelia.mobile.activity.pay.PayActivity2;
import com.dorbelia.mobile.bean.me.EmptyDataVO;
import com.dorbelia.mobile.bean.me.MeItemVO;
import com.dorbelia.mobile.component.ServerPickerDialog;
import com.dorbelia.mobile.controller.MeFragmentController;
import com.dorbelia.mobile.module.user.after.activity.AfterSalesServiceDetailActivity;
import com.dorbelia.mobile.module.user.check.CheckOutActivity;
import com.dorbelia.mobile.module.user.hardware.HardwareMatchActivity;
import com.dorbelia.mobile.module.user.meal.CloudWarehouseMealActivity;
import com.dorbelia.mobile.module.user.online.OnlinePaymentActivity;
import com.dorbelia.mobile.module.user.shop.DorbeLiaCloudShopActivity;
import com.dorbelia.mobile.module.user.staff.StaffActivity;
import com.dorbelia.mobile.permission.WareHousePermissionManager;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.image.ImageLoader;
import com.dorbelia.mobile.view.CustomScrollView;
import com.dorbelia.mobile.view.MeItemGridLayout;
import com.dorbelia.mobile.view.dialog.FinanceServiceDialog;
import com.dorbelia.mobile.wms.WMSBillListActivity;
import com.zalvania.base.bean.CloudShopVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.UserTokenVO;
import com.zalvania.base.fragment.BaseUserFragment;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.permission.manager.RoleManager;
import com.zalvania.base.permission.manager.UserPermissionManager;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.util.SafeClickListener;
import com.zalvania.base.widget.fragment.fragment.ActivityResultRequest;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.DateUtils;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.LocaleUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseMeFragment extends BaseUserFragment implements CustomScrollView.OnScrollChangeListener, ServerPickerDialog.ServerSelectListener, MeFragmentController.MeView {
    @BindView(R.id.userimage)
    protected ImageView userimage;

    @BindView(R.id.tv_enterprisename)
    protected TextView tv_enterpriseName;

    @BindView(R.id.sv_me)
    protected CustomScrollView sv_me;

    @BindView(R.id.me_client_header)
    protected View me_client_header;

    @BindView(R.id.iv_header_bg)
    protected ImageView iv_header_bg;

    @BindView(R.id.tv_name)
    protected TextView tv_name;

    @BindView(R.id.iv_vip)
    protected ImageView iv_vip;

    @BindView(R.id.ll_me_top)
    protected LinearLayout ll_me_top;

    @BindView(R.id.btn_logout)
    protected Button btn_logout;

    @BindView(R.id.tv_title)
    protected TextView tv_title;


    @BindView(R.id.view_hint)
    protected View view_hint;

    @BindView(R.id.rl_info_me)
    protected RelativeLayout rl_info_me;
    /**
     * Drops repeated clicks on the same view id in onClick; its depth is set to 500 in
     * onCreateView.
     */
    protected CallOnceGuard clickFilter = new CallOnceGuard();
    /**
     * Counter badge on the info-center row, created in initViews; it is null until then, so
     * updateBadgeCount does nothing before the view exists.
     */
    private BadgeView badgeView;

    private Locale selectedLocale;
    /**
     * Picker dialog used for language choice; onServerSelected receives what the user picks.
     */
    protected ServerPickerDialog dataManager;
    private MeFragmentController controller;
    /**
     * Last wallet balance from the controller, passed to the wallet screen as the "yue" extra; it
     * is null until showWalletBalance runs.
     */
    private String balance;
    /**
     * Non-empty once the controller reports a clean-data status; while it is set, tapping the
     * clean tile shows a toast instead of starting a new request.
     */
    private String cleanTip;
    private FinanceServiceDialog financeServiceDialog;

    /**
     * Boxed so that null can mean the state has not arrived yet; bindCloudShopState draws no badge
     * while it is null.
     */
    private Boolean cloudShopOpen;
    /**
     * Measured heights of the header and the top block, cached by onScrollChange and
     * resetHeaderAlpha; 0 means not yet measured.
     */
    private int headerHeight;
    private int topHeight;

    @BindView(R.id.ll_name)
    LinearLayout ll_name;

    @BindView(R.id.ll_me_function)
    LinearLayout ll_me_function;
    @BindView(R.id.ll_me_service)
    LinearLayout ll_me_service;
    @BindView(R.id.ll_me_more)
    LinearLayout ll_me_more;

    /**
     * Tiles for the function, service and more grids, in display order. Index i sits at row i / 4
     * and column i % 4.
     */
    private List<MeItemVO> functionItems = new ArrayList<>();
    private List<MeItemVO> serviceItems = new ArrayList<>();
    private List<MeItemVO> moreItems = new ArrayList<>();

    /**
     * Tile views by item key, filled by fillGrid. A rebuild overwrites the entries for the same
     * keys, so later badge updates reach the current views.
     */
    private Map<String,MeItemGridLayout> gridLayouts = new HashMap<>();

    /**
     * These keys are final fields with literal values, so Java treats them as constants and
     * onMenuItemClick can use them as switch case labels; making any of them non-final or computed
     * breaks that switch.
     */
    final String stuffKey = "item_stuff";
    final String branchKey="item_branch";
    final String cloudKey = "item_cloud";
    final String payKey = "item_pay";
    final String wmsKey = "item_wms";
    final String mealKey = "item_meal";
    final String recycleKey = "item_recycle";
    final String myDorbeliaKey = "item_mz";
    final String buyKey = "item_buy";
    final String passwordKey = "item_pwd";
    final String hardwareKey = "item_hardware";
    final String financeKey = "item_finance";
    final String afterSalesKey = "item_after";
    final String cleanKey = "item_clean";
    final String helpKey = "item_help";
    final String orderHistoryKey = "item_order_history";
    final String emailHistoryKey = "item_email_history";
    final String shareKey = "item_share";
    final String currencyKey = "item_currency";
    final String aboutKey = "item_about";
    final String languageKey = "item_language";
    final String checkOutKey = "Item_CheckOut";

    /**
     * Number of tiles per grid row; each tile gets screen width / columnCount pixels.
     */
    private int columnCount = 4;

    @BindView(R.id.ll_ydcfo_over_time)
    LinearLayout ll_ydcfo_over_time;

    @BindView(R.id.tv_ydcfo_over_time)
    TextView tv_ydcfo_over_time;

    /**
     * Either "zh" or "en", set by refreshLanguageFlag and buildMenuItems; it selects which picker
     * id is marked current when the language tile is tapped.
     */
    private String language;
    /**
     * Set only when the user confirms a clean request, so showEmptyData opens the result screen
     * only for that request and not for the loads from showOwner or setUserVisibleHint.
     */
    private boolean awaitingEmptyData;
    private String roleName3;


    /**
     * Handles the fixed header views: the info-center row, the company row, the logout button and
     * the refresh row.
     */
    @OnClick({R.id.rl_company, R.id.rl_info_me, R.id.btn_logout, R.id.rl_refresh_me})
    public void onClick(View view) {
        // When the guard flags this id, the tap is ignored, so a fast double tap does not open two
        // screens.
        if (clickFilter.check(view.getId())) {
            return;
        }
        int i = view.getId();
        if (i == R.id.rl_info_me) {
            Intent intent = new Intent(getActivity(), InfoCenterActivity.class);
            startActivity(intent);

        } else if (i == R.id.rl_company) {
            // Warehouse-type roles need view permission to see company info and get a toast
            // otherwise; every other role opens the screen directly.
            if (RoleManager.getInstance().isCangGuanType()) {
                if (WareHousePermissionManager.getInstance().hasViewPermission(getActivity(), "", "", false)) {
                    Intent intent = new Intent(getActivity(), CompanyInfoActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.showShortToast(getActivity(), getString(R.string.me_preview_own_no_auth));
                }
            } else {
                Intent intent = new Intent(getActivity(), CompanyInfoActivity.class);
                startActivity(intent);
            }
        } else if (i == R.id.btn_logout) {
            // Logout waits for the confirm button; closing the dialog any other way leaves the
            // session as it is.
            MessageDialogFactory.newAlertDialog(getContext(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    controller.logoutWithPush();
                }
            }, getString(R.string.dialog_signout_message)).show();

        } else if (i == R.id.rl_refresh_me) {
            // Refresh works only when the host is the main activity; any other host ignores the
            // tap.
            if (getActivity() != null && getActivity() instanceof BaseMainActivity) {
                ((BaseMainActivity) getActivity()).forceRefresh();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String extraInfo = PrintDataManager.getInstance().getExtraInfo();
        // The VIP icon depends on a substring match, so any extra-info text containing "vip" shows
        // it, and empty or null text hides it.
        if (!TextUtils.isEmpty(extraInfo) && extraInfo.contains("vip")) {
            iv_vip.setVisibility(View.VISIBLE);

        } else {
            iv_vip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The controller is set before super.onCreate. onCreateView, onRoleResumed and the menu
        // clicks use it without a null check, so a null from getPageByClass makes those calls
        // throw.
        initController();
        super.onCreate(savedInstanceState);
    }

    /**
     * Takes the controller from getPageByClass, runs its init, and registers this fragment as its
     * view so that results come back to the show... callbacks.
     */
    private void initController() {
        controller = getPageByClass(MeFragmentController.class);
        if (controller != null) {
            controller.onInit();
            controller.setView(this);
        }
    }

    /**
     * Order matters here. initViews must build the grids before fetchUserInfo, because the
     * user-info callback looks up the help tile in gridLayouts and does nothing when the tile is
     * absent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.me_fragment, null);
        ButterKnife.bind(this, view);
        initViews(view);
        controller.fetchUserInfo();
        clickFilter.setDepth(500);
        return view;
    }

    /**
     * Shows the display name and sets the help tile's "new" badge from the user's new-help flag.
     */
    @Override
    public void showUserInfo(UserTokenVO user) {
        tv_name.setText(user.getUserDetailName());
        updateHelpBadge(user.isNewFunHelp());
    }

    /**
     * Stores the state and restyles the cloud-shop tile. If the tile does not exist, as in
     * overseas mode, bindCloudShopState receives null and does nothing.
     */
    public void setCloudShopOpen(Boolean cloudShopOpen) {
        this.cloudShopOpen = cloudShopOpen;
        MeItemGridLayout cloudLayout = gridLayouts.get(cloudKey);
        bindCloudShopState(cloudLayout);
    }

    @Override
    public void showWalletBalance(String balance) {
        this.balance = balance;
    }

    /**
     * A non-empty tip becomes a red badge on the clean tile showing the tip text; an empty tip
     * clears the badge. The tip is kept even when the tile is absent, so onMenuItemClick can still
     * block a new request.
     */
    @Override
    public void showEmptyStatus(String tip) {
        this.cleanTip = tip;
        MeItemGridLayout cleanLayout = gridLayouts.get(cleanKey);
        if (cleanLayout != null) {
            // TextUtils.isEmpty treats null and "" the same, so both clear the badge.
            if (!TextUtils.isEmpty(tip)) {
                cleanLayout.setBadge(true, getResources().getColor(R.color.color_FD4447), tip);
            } else {
                cleanLayout.setBadge(false, 0, "");
            }
        }
    }

    /**
     * For counts above 99 the text is capped; for example, 150 shows "99+", and 42 shows 42.
     */
    public void updateBadgeCount(Integer count) {
        if (badgeView == null) {
            return;
        }
        if (count != null && count > 0) {
            badgeView.setVisibility(View.VISIBLE);
            if (count > 99) {
                badgeView.setText("99+");
            } else {
                badgeView.setBadgeCount(count);
            }
        } else {
            // INVISIBLE rather than GONE, so the badge keeps its place in the layout when the
            // count is null or zero.
            badgeView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fills the header from the owner's enterprise info, falling back to the default avatar when
     * there is no logo id. It then tells the main activity to refresh its fragments, reloads the
     * clean-data status and updates the expiry row.
     */
    @Override
    public void showOwner(OwnerVO ownerVO) {
        String logoId = ownerVO.getEnterpriseInfoVO().getLogoId();
        if (!TextUtils.isEmpty(logoId)) {
            ImageLoader.showImageFromSource(userimage, logoId, R.mipmap.meuser, true);
        } else {
            userimage.setImageResource(R.mipmap.meuser);
        }
        tv_enterpriseName.setText(ownerVO.getEnterpriseInfoVO().getName());

        ((BaseMainActivity) getActivity()).refreshFragments(false);
        controller.loadEmptyData();
        showExpireDate();
    }

    /**
     * The pager can call this before onCreateView, so the getView() check skips the reload until
     * the views exist.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && getView() != null) {
            controller.loadEmptyData();
            showExpireDate();
        }
    }

    /**
     * After a role switch, reloads the wallet balance and user info, then adds or removes the
     * branch tile to match the new role's permission.
     */
    @Override
    public void onRoleResumed(String currentRoleId) {
        super.onRoleResumed(currentRoleId);
        controller.fetchWalletBalance();
        controller.fetchUserInfo();
        updateBranchItem();
    }

    /**
     * The branch tile is added when the permission is granted and missing, and removed when the
     * permission is denied and present. In both cases the function grid is cleared and redrawn,
     * because fillGrid only appends rows.
     */
    private void updateBranchItem() {
        MeItemGridLayout branchLayout = gridLayouts.get(branchKey);
        boolean viewBranch = PermissionManager.getFactory(UserPermissionManager.class).viewBranchModule();
        if(viewBranch) {
            if (branchLayout == null) {
                MeItemVO item = new MeItemVO(R.mipmap.icon_me_grid_branch, getString(R.string.me_branch), branchKey);
                // Index 1 is always valid: buildMenuItems always adds the wallet, buy and password
                // tiles, so the list has at least three entries. This puts the branch tile second.
                functionItems.add(1, item);
                ll_me_function.removeAllViews();
                fillGrid(functionItems, ll_me_function);
            }
        }else{
            // The grid entry is removed together with the list item. Otherwise a later
            // updateBranchItem would find a stale view and never add the tile back.
            if(branchLayout!=null) {
                Iterator<MeItemVO> it = functionItems.iterator();
                while (it.hasNext()) {
                    MeItemVO current = it.next();
                    if (branchKey.equals(current.getKey())) {
                        it.remove();
                        gridLayouts.remove(branchKey);
                        break;
                    }
                }
                ll_me_function.removeAllViews();
                fillGrid(functionItems, ll_me_function);
            }
        }
    }


    /**
     * Reached after every loadEmptyData, but only acts when a confirmed clean request is pending.
     * An empty display status opens the result screen with the data; any other status shows a
     * not-allowed toast.
     */
    @Override
    public void showEmptyData(EmptyDataVO empty) {
        if (awaitingEmptyData) {
            awaitingEmptyData = false;
            if (TextUtils.isEmpty(empty.getDisplayStatus())) {
                Intent intent = new Intent();
                intent.setClass(getContext(), EmptyDataActivity.class);
                intent.putExtra("emptyInfo", empty);
                startActivity(intent);
            } else {
                ToastUtils.showShortToast(getContext(), getString(R.string.apply_not));
            }
        }
    }

    /**
     * EventBus delivers this on the main thread with priority 100, so the tile badge can be
     * changed directly.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void cloudShopStateUpdate(CloudShopVO cloudShopVO) {
        cloudShopOpen = cloudShopVO.isCloudShopFlag();
        setCloudShopOpen(cloudShopOpen);
    }

    /**
     * Fills the three tile lists in display order. Some tiles depend on permission checks, on the
     * owner being the main branch, or on the user token's finance flag. Overseas mode drops the
     * cloud-shop, help and language tiles, and a non-Chinese locale adds the currency tile. The
     * lists are only appended to here.
     */
    private void buildMenuItems() {
        if (PermissionManager.getFactory(UserPermissionManager.class).viewStuffModule()) {
            MeItemVO item = new MeItemVO(R.mipmap.icon_me_grid_stuff, getString(R.string.me_company_stuff), stuffKey);
            functionItems.add(item);
        }

        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        if(PermissionManager.getFactory(UserPermissionManager.class).viewBranchModule()) {
            MeItemVO item = new MeItemVO(R.mipmap.icon_me_grid_branch, getString(R.string.me_branch), branchKey);
            functionItems.add(item);
        }
        boolean viewOverseas = PermissionManager.getFactory(UserPermissionManager.class).viewOverseasModule();
        if(!viewOverseas) {
            MeItemVO item = new MeItemVO(R.mipmap.icon_me_grid_cloud, getString(R.string.me_yundian), cloudKey);
            functionItems.add(item);
        }

        if(PermissionManager.getFactory(UserPermissionManager.class).viewHouseModule()) {
            MeItemVO item = new MeItemVO(R.mipmap.icon_me_grid_wms, getString(R.string.me_wms_bill), wmsKey);
            functionItems.add(item);
        }

        if(PermissionManager.getFactory(UserPermissionManager.class).viewHouseModule()) {
            MeItemVO item = new MeItemVO(R.drawable.ic_me_meal, getString(R.string.cloud_warehouse_meal), mealKey);
            functionItems.add(item);
        }

        if(PermissionManager.getFactory(UserPermissionManager.class).viewRecycleModule()) {
            MeItemVO item = new MeItemVO(R.mipmap.icon_me_grid_recycle, getString(R.string.str_recycle), recycleKey);
            functionItems.add(item);
        }
        // The wallet, buy and password tiles are added without any check, so the function grid is
        // never empty.
        MeItemVO item = new MeItemVO(R.mipmap.icon_me_grid_dorbelia, getString(R.string.my_dorbelia), myDorbeliaKey);
        functionItems.add(item);

        // This is the one tile with a tip text; fillGrid shows that tip as a red badge.
        item = new MeItemVO(R.mipmap.icon_me_grid_buy, getString(R.string.mine_pay), getString(R.string.tip_renewal_buy), buyKey);
        functionItems.add(item);

        item = new MeItemVO(R.mipmap.icon_me_grid_pwd, getString(R.string.fix_password), passwordKey);
        functionItems.add(item);

        // Online payment appears only for the main branch; a null owner hides it.
        if(ownerVO!=null && ownerVO.isMainBranchFlag()) {
            item = new MeItemVO(R.drawable.ic_online_payment, getString(R.string.online_payment), payKey);
            functionItems.add(item);
        }



        item = new MeItemVO(R.mipmap.icon_me_grid_hardware, getString(R.string.hardware_matching), hardwareKey);
        serviceItems.add(item);


        // The user token is read twice; a null token hides the finance tile instead of throwing.
        if (PrintDataManager.getInstance().getUserToken() != null && PrintDataManager.getInstance().getUserToken().isFinancialServicesFlag()) {

            item = new MeItemVO(R.mipmap.icon_me_grid_finance, getString(R.string.finance_service), financeKey);
            serviceItems.add(item);
        }


        if (PermissionManager.getFactory(UserPermissionManager.class).viewAfterModule()) {
            item = new MeItemVO(R.mipmap.icon_me_grid_after, getString(R.string.after_service), afterSalesKey);
            serviceItems.add(item);
        }

        if (PermissionManager.getFactory(UserPermissionManager.class).viewClearModule()) {
            item = new MeItemVO(R.mipmap.icon_me_grid_clean, getString(R.string.str_clean), cleanKey);
            serviceItems.add(item);
        }

        if(!PermissionManager.getFactory(UserPermissionManager.class).viewOverseasModule()) {
            item = new MeItemVO(R.mipmap.icon_me_grid_help, getString(R.string.help_world), helpKey);
            moreItems.add(item);
        }

        item = new MeItemVO(R.mipmap.icon_me_grid_order, getString(R.string.order_history), orderHistoryKey);
        moreItems.add(item);

        item = new MeItemVO(R.mipmap.icon_me_grid_email, getString(R.string.me_emial_history), emailHistoryKey);
        moreItems.add(item);

        item = new MeItemVO(R.mipmap.icon_me_grid_share, getString(R.string.share_gift), shareKey);
        moreItems.add(item);


        // Sets language to "en" here as well, so the flag matches the locale used for the currency
        // tile.
        if (LocaleUtils.isNonChineseLocale(getActivity(), "app")) {
            this.language = "en";

            item = new MeItemVO(R.mipmap.icon_me_grid_currency, getString(R.string.me_currency_date), currencyKey);
            moreItems.add(item);
        }

        item = new MeItemVO(R.mipmap.icon_me_grid_about, getString(R.string.about_us), aboutKey);
        moreItems.add(item);

        if(!PermissionManager.getFactory(UserPermissionManager.class).viewOverseasModule()) {
            item = new MeItemVO(R.mipmap.icon_me_grid_language, getString(R.string.str_language), languageKey);
            moreItems.add(item);
        }
    }

    /**
     * Renders a list into horizontal rows of columnCount tiles and adds them to layout. It does
     * not clear layout first, so callers that rebuild must remove the old views. It also registers
     * each tile in gridLayouts and wires its click to onMenuItemClick.
     */
    private void fillGrid(List<MeItemVO> menuItems, LinearLayout layout) {

        // Integer division; for example, a 1080 px wide screen gives tiles 270 px wide, with a 250
        // px maximum content width set below.
        int itemWidth = DensityUtils.getScreenWidth(getActivity()) / columnCount;

        if (CollectionUtils.isNotEmpty(menuItems)) {
            // Ceiling division. With 7 items, 7 / 4 = 1 plus 1 for the remainder gives 2 rows;
            // with 8 items there are exactly 2 rows.
            final int rowCount = (menuItems.size() / columnCount) + ((menuItems.size() % columnCount) == 0 ? 0 : 1);
            for (int row = 0; row < rowCount; row++) {
                LinearLayout ll = new LinearLayout(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 0, 0);
                ll.setLayoutParams(layoutParams);
                ll.setOrientation(LinearLayout.HORIZONTAL);
                ll.setTag(row);

                // the last row only holds the remaining items
                int cols = columnCount;
                if ((row + 1) == rowCount && ((menuItems.size() % columnCount) != 0)) {
                    cols = menuItems.size() % columnCount;
                }
                for (int i = 0; i < cols; i++) {
                    MeItemGridLayout item = new MeItemGridLayout(getActivity());
                    item.setMaxWidth(itemWidth - 20);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                    item.setLayoutParams(params);

                    // The flat index is row * columnCount + column; for example, row 1, column 2
                    // with 4 columns is item 6.
                    final MeItemVO meItem = menuItems.get(columnCount * row + i);
                    item.setIcon(meItem.getImage());
                    item.setName(meItem.getName());

                    if (meItem.getKey().equals(buyKey)) {
                        item.setBadge(true, getResources().getColor(R.color.color_FD4447), meItem.getTip());
                    }else if (meItem.getKey().equals(cloudKey)) {
                        bindCloudShopState(item);
                    }
                    // The key is the item's own key, so two items with the same key would leave
                    // only the later view reachable for badge updates.
                    gridLayouts.put(meItem.getKey(), item);
                    ll.addView(item);

                    // meItem is final, so each listener captures its own tile's item.
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onMenuItemClick(meItem);
                        }
                    });
                }
                layout.addView(ll);
            }
        }
    }


    /**
     * Maps any non-Chinese app locale to "en" and everything else to "zh".
     */
    private void refreshLanguageFlag() {
        if (!LocaleUtils.isNonChineseLocale(getActivity(), "app")) {
            this.language = "zh";
        } else {
            this.language = "en";
        }
    }

    /**
     * An open shop gets the "open" label in blue, a closed shop the "not opened" label in grey.
     * Nothing changes while the state is unknown or the tile is missing.
     */
    private void bindCloudShopState(MeItemGridLayout item) {
        if (item != null && cloudShopOpen != null) {
            String content;
            int color;
            if (cloudShopOpen) {
                content = getString(R.string.str_open);
                color = getResources().getColor(R.color.color_00A6F5);
            } else {
                content = getString(R.string.yundian_no);
                color = getResources().getColor(R.color.color_BBBBBB);
            }
            item.setBadge(true, color, content);
        }
    }

    /**
     * Run at startup and after a language change, so the logout label, language flag and expiry
     * date follow the current locale.
     */
    private void refreshAccountView() {
        btn_logout.setText(getString(R.string.exit_login));
        refreshLanguageFlag();
        showExpireDate();
    }

    /**
     * Heights are read lazily, because views report 0 before their first layout; the check retries
     * until both are measured.
     */
    @Override
    public void onScrollChange(CustomScrollView scrollView, int l, int t, int oldl, int oldt) {
        if (headerHeight == 0 || topHeight == 0) {
            headerHeight = me_client_header.getHeight();
            topHeight = ll_me_top.getHeight();
        }
        // The visible part of the top block in its own coordinates. A positive top means part of
        // the block has scrolled out of view.
        Rect rect = new Rect();
        ll_me_top.getLocalVisibleRect(rect);
        // A negative top gives a fully opaque background, and a top of exactly 0 means the block
        // is fully in view, so the background is transparent.
        if (rect.top < 0) {
            iv_header_bg.setAlpha(255);
        } else if (rect.top == 0) {
            iv_header_bg.setAlpha(0);

        } else if (rect.top > 0) {
            // Once the visible part is no taller than the header, the title shows the user's name
            // over an opaque background.
            if ((rect.bottom - rect.top) <= headerHeight) {
                tv_title.setText(tv_name.getText());
                iv_header_bg.setAlpha(255);

            } else {
                tv_title.setText(getString(R.string.tab_user));
                // The fade is linear between fully visible and header height. For example, with
                // header 200, top 600 and 400 px visible: (1 - 200 / 400) * 255 = 127.5, which
                // rounds to 128.
                int alpha = Math.round((1 - Float.valueOf((rect.bottom - rect.top - headerHeight)).floatValue() / (topHeight - headerHeight)) * 255);
                iv_header_bg.setAlpha(alpha);
            }
        }
    }

    @Override
    public void onLanguageChanged(String language) {
        refreshAccountView();
    }

    /**
     * Ids other than the two handled ones are ignored, so the language stays as it is.
     */
    @Override
    public void onServerSelected(String serverName, long serverId) {
        // 3 = Simplified Chinese, 4 = English
        if (serverId == 3) {
            selectedLocale = Locale.SIMPLIFIED_CHINESE;
            controller.changeLanguage(selectedLocale);
        } else if (serverId == 4) {
            selectedLocale = Locale.ENGLISH;
            controller.changeLanguage(selectedLocale);
        }
    }

    /**
     * The badge margin uses COMPLEX_UNIT_PX, so it is 6 pixels on every screen density.
     */
    public void initViews(View view) {
        badgeView = new BadgeView(getActivity());
        badgeView.setTargetView(rl_info_me);
        badgeView.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
        badgeView.setBackground(9, Color.WHITE);
        badgeView.setTextColor(Color.parseColor("#00A6F5"));
        badgeView.setSingleLine();
        int marginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 6, getResources().getDisplayMetrics());
        badgeView.setBadgeMargin(0, marginPx, marginPx, 0);

        tv_title.setText(getString(R.string.tab_user));
        roleName3 = PrefUtils.getStoredString(getContext(), "roleName");

        tv_name.setSelected(true);
        sv_me.setOnScrollChangeListener(this);
        // The picker is created and attached once here, then reused by every tap on the language
        // tile.
        dataManager = ServerPickerDialog.newInstance();
        dataManager.show(getActivity());
        dataManager.setServerSelectListener(this);
        ll_name.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                Intent intent = new Intent(getContext(), MyBossActivity.class);
                startActivity(intent);
            }
        });
        // Runs before the grids exist, so showExpireDate here only touches the expiry row and
        // never gridLayouts.
        refreshAccountView();

        // The lists must be built before fillGrid, and all three grids must exist before any badge
        // callback, since those callbacks find tiles only through gridLayouts.
        buildMenuItems();
        fillGrid(functionItems, ll_me_function);
        fillGrid(serviceItems, ll_me_service);
        fillGrid(moreItems, ll_me_more);
    }

    /**
     * Shows a red update badge on the help tile, or clears it. This does nothing when the help
     * tile was left out, as in overseas mode.
     */
    public void updateHelpBadge(boolean helpFlag) {
        MeItemGridLayout helpLayout = gridLayouts.get(helpKey);
        if (helpLayout != null) {
            if (helpFlag) {
                helpLayout.setBadge(true, getResources().getColor(R.color.color_FD4447), getString(R.string.dialog_update));
            } else {
                helpLayout.setBadge(false, 0, "");
            }
        }
    }

    /**
     * Shows the expiry row only when the owner has an expiry date. An empty date does not hide the
     * row, so a row shown earlier stays visible.
     */
    private void showExpireDate() {
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        if (ownerVO != null && !TextUtils.isEmpty(ownerVO.getExpireDate())) {
            ll_ydcfo_over_time.setVisibility(View.VISIBLE);
            tv_ydcfo_over_time.setText(DateUtils.formatDefaultDate(getContext(), ownerVO.getExpireDate()));
        }
    }

    /**
     * Re-measures both heights and makes the header background transparent. Any exception, such as
     * views not yet bound, is printed and ignored.
     */
    public void resetHeaderAlpha() {
        try {
            headerHeight = me_client_header.getHeight();
            topHeight = ll_me_top.getHeight();
            iv_header_bg.setAlpha(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes a tile tap by its key. Most keys simply open a screen; clean, help, after-sales,
     * branch, finance and language also run the checks or side effects described below.
     */
    private void onMenuItemClick(MeItemVO item) {
        if(item==null) return;
        if (TextUtils.isEmpty(item.getKey())) {
            return;
        }
        switch (item.getKey()) {
            case cleanKey: {
                // A confirmed clean request sets the pending flag before loading, so the matching
                // showEmptyData opens the result screen.
                if (TextUtils.isEmpty(cleanTip)) {
                    MessageDialogFactory.newAlertDialog(getActivity(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            awaitingEmptyData = true;
                            controller.loadEmptyData();
                        }
                    }, getActivity().getString(R.string.tip_empty_data)).show();
                } else {
                    ToastUtils.showShortToast(getContext(), getString(R.string.apply_not));
                }
            }
            break;
            case stuffKey: {
                startActivity(new Intent(getActivity(), StaffActivity.class));
            }
            break;
            case cloudKey: {
                startActivity(new Intent(getActivity(), DorbeLiaCloudShopActivity.class));
            }
            break;
            case payKey: {
                startActivity(new Intent(getActivity(), OnlinePaymentActivity.class));
            }
            break;
            case wmsKey: {
                startActivity(new Intent(getActivity(), WMSBillListActivity.class));
            }
            break;
            case recycleKey: {
                startActivity(new Intent(getContext(), RecycleBinActivity.class));
            }
            break;
            case myDorbeliaKey: {
                Intent intent = new Intent(getActivity(), MyWalletActivity.class);
                intent.putExtra("yue", balance);
                startActivity(intent);
            }
            break;
            case passwordKey: {
                startActivity(new Intent(getActivity(), ModifyPasswordActivity.class));
            }
            break;
            case hardwareKey: {
                startActivity(new Intent(getActivity(), HardwareMatchActivity.class));
            }
            break;
            case afterSalesKey: {
                // The after-sales screen opens only when the permission check passes; otherwise
                // the tap does nothing here.
                if (PermissionManager.getFactory(UserPermissionManager.class).salesAfterService(true)) {
                    AfterSalesServiceDetailActivity.start(getActivity());
                }
            }
            break;
            case orderHistoryKey: {
                startActivity(new Intent(getActivity(), OrderHistoryActivity.class));
            }
            break;
            case shareKey: {
                startActivity(new Intent(getActivity(), ShareActivity.class));
            }
            break;
            case aboutKey: {
                startActivity(new Intent(getActivity(), VersionInfoActivity.class));
            }
            break;
            case helpKey: {
                // Tells the controller the help prompt was seen, then clears the badge locally
                // without waiting for a new user-info load.
                controller.updateGuidePrompt();
                updateHelpBadge(false);
                startActivity(new Intent(getActivity(), HelpCenterActivity.class));
            }
            break;
            case currencyKey: {
                Intent intent = new Intent(getActivity(), CurrencyActivity.class);
                startActivity(intent);
            }
            break;
            case emailHistoryKey: {
                Intent intent = new Intent(getActivity(), EmailHistoryActivity.class);
                startActivity(intent);
            }
            break;
            case buyKey: {
                PayActivity2.startPayActivity(getActivity(), null, -1);
            }
            break;
            case branchKey: {
                Intent intent = new Intent(getActivity(), BranchStoreListActivity.class);
                // The branch list is opened for a result; only RESULT_OK reloads user info, so
                // backing out changes nothing.
                ActivityResultRequest.getInstance(getActivity()).startForResult(intent, new ActivityResultRequest.Callback() {
                    @Override
                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                        if(resultCode== Activity.RESULT_OK)
                        {
                            controller.fetchUserInfo();
                        }
                    }
                });
            }
            break;
            case mealKey: {
                Intent intent = new Intent(getActivity(), CloudWarehouseMealActivity.class);
                startActivity(intent);
            }
            break;
            case financeKey: {
                // The dialog is created on first use and reused afterwards; its button passes the
                // clicked view to the main activity.
                if (financeServiceDialog == null) {
                    financeServiceDialog = new FinanceServiceDialog(getActivity());
                    financeServiceDialog.setListener(new FinanceServiceDialog.ClickCallback() {
                        @Override
                        public void onClick(View view) {
                            BaseMainActivity mainActivity = (BaseMainActivity) getActivity();
                            mainActivity.setShowShare(view);
                        }
                    });
                }
                financeServiceDialog.show();
            }
            break;
            case checkOutKey:
                Intent intent = new Intent(getActivity(), CheckOutActivity.class);
                startActivity(intent);
                break;
            case languageKey:{
                // Marks id 3 as current when language is "zh" and id 4 otherwise, matching the ids
                // onServerSelected handles.
                dataManager.updateServers(controller.getLanguageList(), "zh".equals(language) ? 3L : 4L, getActivity().getString(R.string.str_language));
            }
            break;
            default:
                break;
        }
    }

    /**
     * Both request hooks do nothing, so this screen shows no progress indicator while the
     * controller is loading.
     */
    public void onRequestStarted() {}

    public void onRequestFinished() {}

}
