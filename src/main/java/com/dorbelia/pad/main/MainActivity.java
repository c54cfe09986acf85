/*
 * Main screen that hosts each module's fragment in the fr_body container, with a left navigation
 * menu that picks among them. initData2 sets up the menu, attaches an update checker, loads user,
 * print and owner data, shows any login messages, follows a push-jump type taken from the
 * launching intent, and may show a one-time announcement. Logout always runs stopJPush, then
 * requestLogout, then logoutToLogin, and logoutInProgress keeps the last step from running twice.
 * isEventCodeAllowed records each url in requestUrl, and onResult branches on that stored url.
 * EventBus subscribers trigger reloads, logouts and push jumps.
 */
package com.dorbelia.pad.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.util.ProductPermissionManager;
import com.dorbelia.mobile.activity.comn.MainController;
import com.dorbelia.mobile.bean.LoginOutEvent;
import com.dorbelia.mobile.bean.RefreshColumnConfig;
import com.dorbelia.mobile.bean.RefreshOwnerEvent;
import com.dorbelia.mobile.event.ProdCacheRepo;
import com.dorbelia.mobile.event.ProdRepository;
import com.dorbelia.mobile.http.prod.ProdApiHelper;
import com.dorbelia.mobile.net.DynamicUrlApi;
import com.dorbelia.mobile.net.RequestHelper;
import com.dorbelia.mobile.permission.CostPermissionManager;
import com.zalvania.base.permission.manager.ReportPermissionManager;
import com.zalvania.base.permission.manager.StockPermissionManager;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.client_supplier.cache.ClientCacheLoader;
import com.dorbelia.mobile.crash.CrashDataCache;
import com.dorbelia.mobile.utility.LoginDataCleaner;
import com.dorbelia.mzcommon.cache.HighRefreshDataCache;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.dorbelia.pad.R;
import com.dorbelia.pad.login.PadLoginActivity;
import com.dorbelia.pad.module.customer.CustomerFragment;
import com.dorbelia.pad.module.product.ProductsFragment;
import com.dorbelia.pad.module.product.details.ProductDetailsFragment;
import com.dorbelia.pad.module.purchase.PurchaseFragment;
import com.dorbelia.pad.module.sales.SalesFragment;
import com.dorbelia.pad.module.sales.detail.SaleDetailFragment;
import com.dorbelia.pad.module.stock.StockFragment;
import com.dorbelia.pad.module.user.PadUserFragment;
import com.dorbelia.pad.module.user.fragment.message.event.JpushJumpEvent;
import com.dorbelia.pad.widget.dialog.PadHomeNoticeDialog;
import com.dorbelia.pad.widget.fragment.UpgradeFragment;
import com.dorbelia.pad.widget.view.PadNavigationMenu;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.bean.EmployUserVO;
import com.zalvania.base.common.RoleNames;
import com.zalvania.base.common.bean.TMsgList;
import com.zalvania.base.common.bean.crm.owner.OwnerALLPrintVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.UserTokenVO;
import com.zalvania.base.component.update.UpdateChecker;
import com.zalvania.base.entity.LogoutEntity;
import com.zalvania.base.entity.RefreshDataEvent;
import com.zalvania.base.http.ApiClient;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.http.retrofit.HttpResponseObserver;
import com.zalvania.base.navigation.NavigationManager;
import com.zalvania.base.permission.ClientPermissionManager;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.service.ICacheDataMgrService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.widget.dialog.callback.ConfirmListener;
import com.zalvania.base.widget.utils.EventBusHelper;
import com.zalvania.base.widget.utils.FragmentBackHandler;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.UrlUtils;
import app.login.notice.LoginNoticeDialogs;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面，承载各大模块的fragment
 */
public class MainActivity extends BaseHttpActivity {

    /**
     * Obtained from getController in initData2.
     */
    private MainController mainController;

    /**
     * Created and attached in initUpdateManager, used by loadHomeData and detached in
     * dismissUpdateDialog, so initUpdateManager must run before loadHomeData.
     */
    private UpdateChecker updateManager;

    /**
     * Filled by MainActivity_ViewBinding from R.id.nav_menu.
     */
    @BindView(R.id.nav_menu)
    PadNavigationMenu navigationMenu;

    /**
     * Empty until stopJPush stores the push registration id here, just before requestLogout puts
     * it into the logout query.
     */
    private String
            jpushId = "";

    /**
     * logoutToLogin sets this to true, and the shown code never resets it. The navigation to the
     * login screen therefore happens once, even though requestLogout and onResult's /logout branch
     * both call logoutToLogin.
     */
    private boolean logoutInProgress = false;

    /**
     * The url most recently passed to isEventCodeAllowed. onResult reads it to decide which
     * response it is handling, and it is null before the first such call.
     */
    private String requestUrl;
    /**
     * Set from the "firstAnnouncementFlag" preference in showFirstAnnouncement. The notice
     * dialog's confirm handler sends the close request only while it is true.
     */
    private boolean showAnnouncement = false;

    /**
     * 处理消息列表回传的消息
     */
    private void handleMsgList() {
        // The launching intent's serializable "msgList" extra goes straight to the login notice
        // dialogs.
        TMsgList msgList = (TMsgList) getIntent().getSerializableExtra("msgList");
        LoginNoticeDialogs.create(activity).showMessageDialog(msgList);
    }

    /**
     * 退出登录
     */
    private void requestLogout() {
        // The registration id and the stored token are appended as query parameters. For example,
        // jpushId "abc" and token "t1" give "/logout?jpushId=abc&access_token=t1".
        String url = "/logout" + "?jpushId=" + jpushId + "&access_token=" + PrefUtils.getStoredString(MainActivity.this, "SP_USER_TOKEN");

        Type responType = new TypeToken<String>() {
        }.getType();
        // The request is tagged with name. onResult matches its url through the "/logout"
        // substring, then clears the stored push user id and the crash cache.
        httpClient.request(url, null, responType, name);

        // The move to the login screen does not wait for the response. The later call from
        // onResult then returns early because logoutInProgress is already true.
        logoutToLogin();
    }

    /**
     * 获取操作员列表
     */
    private void requestCacheList() {
        // Runs on every onResume. onResult stores the returned operator list as JSON under
        // "SP_CREATEBY_NAME".
        String url = "/sys/user/cacheList";

        Type type = new TypeToken<HttpResult<List<EmployUserVO>>>() {
        }.getType();
        HashMap<String, String> param = new HashMap<>();

        // The body is an empty map serialized to JSON, so the request carries no filters.
        httpClient.requestWithBody(url, GsonUtils.toJson2(param), type, name);
    }

    /**
     * 从后台加载打印配置信息
     */
    private void loadPrintSettings() {
        // The {orderType} placeholder is filled with "ALL", which gives
        // "/crm/owner/settings/ALL/print/list" before the token is added. The call is subscribed
        // with retry, and only a success writes to PrintDataManager.
        ProdApiHelper.subscribeWithRetry(ApiClient.getInstance().getService(DynamicUrlApi.class)
                        .getOwnerPrintInfo(RequestHelper.getApiUrlWithToken(UrlUtils.fillPathParam("/crm/owner/settings/{orderType}/print/list", "ALL"))),
                new HttpResponseObserver<OwnerALLPrintVO>() {
                    @Override
                    public void onSuccess(OwnerALLPrintVO result) {
                        PrintDataManager.getInstance().savePrintInfo(MainActivity.this, result);
                    }

                    // A failure does nothing here.
                    @Override
                    public void onFailure(Throwable e, int errorCode) {

                    }
                });
    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo(String ownerConfigCacheVersion) {
        // A null or empty stored role falls back to the administrator role. Menu item 8 later
        // reads this stored value.
        String roleName = PrefUtils.getStoredString(this, "roleName");
        if (roleName == null || roleName.equals("")) {
            RoleNames.getAdministratorRole(this);
            PrefUtils.putString(this, RoleNames.getAdministratorRole(this), "roleName");
        }

        // Runs on each value the user-token LiveData emits while this activity's lifecycle is
        // active. It stores the token, the detail name, the owner and the company name.
        ProdRepository.getInstance().getUserToken().observe(this, new Observer<UserTokenVO>() {
            @Override
            public void onChanged(UserTokenVO userToken) {
                if (userToken != null) {
                    PrintDataManager.getInstance().saveUserToken(activity, userToken);
                    PrefUtils.putString(activity.getApplicationContext(), userToken.getUserDetailName(), "userDetailName");

                    OwnerVO owner = userToken.getOwnerVO();
                    if (owner != null) {
                        PrintDataManager.getInstance().saveOwnerInfo(activity, owner);

                        if (owner.getEnterpriseInfoVO() != null) {
                            PrefUtils.putString(activity.getApplicationContext(), owner.getEnterpriseInfoVO().getName(), "SP_USER_COMPANY_NAME");
                        }

                        //缓存配置版本
                        if (!TextUtils.isEmpty(ownerConfigCacheVersion)) {
                            PrefUtils.putString(activity, ownerConfigCacheVersion, "SP_OWNER_CONFIG_CACHE");
                        }

                        //启用接口缓存
                        ICacheDataMgrService cacheDataService = ServiceLocator.getInstance().getService(ICacheDataMgrService.class);
                        // Caching is switched on before the advanced-feature check, so it is
                        // enabled even for owners who are then logged out.
                        cacheDataService.setCacheEnabled(true);

                        // When yards, composite processing or shelf-life is enabled, the message
                        // names the first enabled feature in that order. For example, with both
                        // yards and shelf-life on, the yards string is used.
                        if (owner.getOwnerBizVO().isYardsFlag() || owner.getOwnerBizVO().isCompositeProcessingFlag() || owner.getOwnerBizVO().isShelfLifeFlag()) {
                            //如果是开启了某些高级功能，直接退出
                            String func = owner.getOwnerBizVO().isYardsFlag() ?
                                    MainActivity.this.getString(2131892151) :
                                    (owner.getOwnerBizVO().isCompositeProcessingFlag() ? MainActivity.this.getString(2131887092) :
                                            (owner.getOwnerBizVO().isShelfLifeFlag() ? MainActivity.this.getString(2131887113) : ""));
                            // The enterprise name is replaced by "" when the owner has no
                            // enterprise info.
                            ToastUtils.showShortToast(activity, activity.getResources().getString(2131888432, owner.getEnterpriseInfoVO() != null ? owner.getEnterpriseInfoVO().getName() : "", func));
                            // The 2500 ms delay leaves the toast visible before stopJPush starts
                            // the logout chain.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    stopJPush();
                                }
                            }, 2500);
                            // Returning here skips both the column refresh and the syncCache call
                            // below.
                            return;
                        } else {
                            EventBus.getDefault().post(new RefreshColumnConfig(true));
                        }
                    }
                }
                // Reached when the token is null, when the owner is null, or when no advanced
                // feature is enabled.
                ProdCacheRepo.getInstance().syncCache(MainActivity.this);
            }
        });
    }

    /**
     * Requires a non-null activity, and only the first call gets past the logoutInProgress guard.
     * It resets the PrintDataManager flags, clears the stored login data, opens the login screen
     * and finishes this activity.
     */
    private void logoutToLogin() {
        if (logoutInProgress) {
            return;
        }

        if (activity != null) {
            logoutInProgress = true;
            PrintDataManager.getInstance().setStateFlag("");
            PrintDataManager.getInstance().setExtraInfo("");

            ToastUtils.showShortToast(activity, activity.getResources().getString(2131887816));
            LoginDataCleaner.clearLoginData(activity);
            startActivity(new Intent(activity, PadLoginActivity.class));
            finish();
        }
    }

    /**
     * The registration id is read before the alias (sequence 1) is deleted and the notifications
     * are cleared. requestLogout builds its url from jpushId, so this assignment must come first.
     */
    private void stopJPush() {
        if (activity != null) {
            jpushId = JPushInterface.getRegistrationID(activity.getApplicationContext());
            JPushInterface.deleteAlias(activity.getApplicationContext(), 1);
            JPushInterface.clearLocalNotifications(activity.getApplicationContext());
            JPushInterface.clearAllNotifications(activity.getApplicationContext());
            android.util.Log.e("ch_tag11", "---logout jpush stop push---");
            requestLogout();
        }
    }

    /**
     * 初始化左边菜单栏
     */
    private void initNavigationMenu() {
        // The callback is set before populateMenu so that it is in place when the menu is built.
        navigationMenu.setOnMenuCallBack(new PadNavigationMenu.MenuCallback() {
            @Override
            public boolean isMenuItemVisible(Context context, int id) {
                // Without an owner, and for any id not listed in the switch, every item is hidden.
                OwnerVO ownerVO = OwnerVO.getOwnerVO();
                if (ownerVO != null) {
                    switch (id) {
                        case 0:
                            boolean hasCustomerViewPermission = ClientPermissionManager.getInstance().hasViewPermission(context, "", "customer", false);
                            boolean hasCustomerCreatePermission = ClientPermissionManager.getInstance().hasCreatePermission(context, "customer", false);
                            // Each module shows when the user has either view or create permission
                            // for it.
                            return hasCustomerViewPermission || hasCustomerCreatePermission;
                        case 1:
                            boolean hasVendorViewPermission = ClientPermissionManager.getInstance().hasViewPermission(context, "", "vendor", false);
                            boolean hasVendorCreatePermission = ClientPermissionManager.getInstance().hasCreatePermission(getActivity2(), "vendor", false);
                            return hasVendorViewPermission || hasVendorCreatePermission;
                        case 2:
                            boolean hasSaleViewPermission = OrderPermissionManager.getInstance().hasViewPermission(getActivity2(), "", "sales", false);
                            return hasSaleViewPermission;
                        case 3:
                            boolean hasPurchaseViewPermission = OrderPermissionManager.getInstance().hasViewPermission(context, "", "purchase", false);
                            boolean hasPurchaseCreatePermission = OrderPermissionManager.getInstance().hasCreatePermission(getActivity2(), "purchase", false);
                            return hasPurchaseViewPermission || hasPurchaseCreatePermission;
                        case 4:
                            boolean hasSaleRefundViewPermission = OrderPermissionManager.getInstance().hasViewPermission(context, "", "salesRefund", false);
                            boolean hasPurchaseRefundViewPermission = OrderPermissionManager.getInstance().hasViewPermission(context, "", "purchaseRefund", false);
                            // Refund items also need the owner's order-cancel flag. For example,
                            // sales-refund view permission with the flag off still hides the item.
                            return (hasSaleRefundViewPermission || hasPurchaseRefundViewPermission) && ownerVO.getOwnerBizVO().isOrderCancelFlag();
                        case 5:
                            return OrderPermissionManager.getInstance().hasViewPermission(context, "", "process", false) && ownerVO.getOwnerBizVO().isCompositeProcessingFlag();
                        case 6:
                            boolean hasTransferViewPermission = OrderPermissionManager.getInstance().hasViewPermission(context, "", "transfer", false);
                            boolean hasTransferCreatePermission = OrderPermissionManager.getInstance().hasCreatePermission(context, "transfer", false);
                            return (hasTransferViewPermission || hasTransferCreatePermission) && ownerVO.getOwnerBizVO().isSeparateWareFlag();
                        case 8:
                            // Uses the role stored under "roleName", which loadUserInfo defaults
                            // to the administrator role when it is empty.
                            return ProductPermissionManager.getInstance().hasLargeViewPermission(context, "", "", false, PrefUtils.getStoredString(activity, "roleName"));
                        case 9:
                            return StockPermissionManager.getInstance().viewStockModule();
                        case 16:
                            return CostPermissionManager.getInstance().hasViewPermission(context, "", "", false);
                        case 17:
                            return ReportPermissionManager.getInstance().viewReportModule();
                    }
                }

                return false;
            }

            @Override
            public void onItemSelected(BaseQuickAdapter adapter, int position, PadNavigationMenu.MenuItem item) {
                // Each id opens its destination inside fr_body. Ids 4, 5, 6, 16 and 17 share one
                // destination, and ids not listed do nothing.
                switch (item.getId()) {
                    case 0:
                        NavigationManager.getInstance().bindActivity(MainActivity.this, R.id.fr_body)
                                .navigateTo(2131296343);
                        break;
                    case 1:
                        NavigationManager.getInstance().bindActivity(MainActivity.this, R.id.fr_body)
                                .navigateTo(2131296384);
                        break;
                    case 2:
                        NavigationManager.getInstance().bindActivity(MainActivity.this, R.id.fr_body)
                                .navigateTo(2131296378);
                        break;
                    case 3:
                        NavigationManager.getInstance().bindActivity(MainActivity.this, R.id.fr_body)
                                .navigateTo(2131296374);
                        break;
                    case 4:
                    case 5:
                    case 6:
                    case 16:
                    case 17:
                        NavigationManager.getInstance().bindActivity(MainActivity.this, R.id.fr_body)
                                .navigateTo(2131296386);
                        break;
                    case 8:
                        NavigationManager.getInstance().bindActivity(MainActivity.this, R.id.fr_body)
                                .navigateTo(2131296372);
                        break;
                    case 9:
                        NavigationManager.getInstance().bindActivity(MainActivity.this, R.id.fr_body)
                                .navigateTo(2131296382);
                        break;
                }
            }

            @Override
            public void onAttached() {
                // Registers these six fragment classes with FragmentBackHandler's whitelist once
                // the menu is attached.
                FragmentBackHandler.getInstance()
                        .addWhitelistedFragment(SalesFragment.class)
                        .addWhitelistedFragment(CustomerFragment.class)
                        .addWhitelistedFragment(ProductsFragment.class)
                        .addWhitelistedFragment(StockFragment.class)
                        .addWhitelistedFragment(UpgradeFragment.class)
                        .addWhitelistedFragment(PadUserFragment.class);
            }

            @Override
            public void onWidthChanged(final boolean open, int width) {
                // After 150 ms it posts a column-refresh event with a left menu width of 96 when
                // open and 44 when closed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RefreshColumnConfig config = new RefreshColumnConfig(false);
                        config.leftMenuWidth = open ? 96 : 44;
                        EventBus.getDefault().post(config);
                    }
                }, 150);
            }

            @Override
            public boolean isSelectable() {
                // Selection is refused while the fr_body container still has back handling
                // pending.
                return !FragmentBackHandler.getInstance().hasBackToHandle(MainActivity.this, R.id.fr_body);
            }

            @Override
            public void onHeaderClick(View headerView) {
                NavigationManager.getInstance().bindActivity(MainActivity.this, R.id.fr_body)
                        .navigateTo(2131296387);
            }

        });
        navigationMenu.populateMenu(this);
    }

    /**
     * 销毁升级弹窗
     */
    private void dismissUpdateDialog() {
        // The null check and the reset make repeat calls do nothing.
        if (updateManager != null) {
            updateManager.detach();
            updateManager = null;
        }
    }

    @Override
    protected void onResult(HttpResult resultBean) {
        // The substring test matches urls that carry queries, such as "/logout?jpushId=...".
        if (requestUrl.contains("/logout")) {
            PrefUtils.putString(activity.getApplicationContext(), "", "SP_JPUSH_USER_ID");
            CrashDataCache.getInstance().clearCache();
            logoutToLogin();
        } else if (requestUrl.contains("/sys/user/cacheList")) {
            // For the cacheList response, the data is cast to the operator list and stored as JSON
            // under "SP_CREATEBY_NAME".
            List<EmployUserVO> employUserVOList = (List<EmployUserVO>) resultBean.getData();
            PrefUtils.putString(activity, GsonUtils.toJson2(employUserVOList), "SP_CREATEBY_NAME");
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void LogputMessage(LogoutEntity logoutEntity) {
        stopJPush();
    }

    Handler handler = new Handler();

    void showFirstAnnouncement() {
        // The flag is cleared right after it is read, so the announcement appears once for each
        // time the preference is set. showAnnouncement stays true so that the dialog's confirm
        // sends the close request.
        showAnnouncement = PrefUtils.getBoolean2(this, "firstAnnouncementFlag");
        if (showAnnouncement) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showNoticeDialog();
                }
            }, 1200);

            PrefUtils.putBoolean(this, "firstAnnouncementFlag", false);
        }
    }

    @Override
    public int getLayoutId() {
        return 2131493015;
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        // name is set first because requestLogout and requestCacheList pass it as the request tag.
        name = MainActivity.class.getSimpleName();

        mainController = getController(MainController.class);

        initNavigationMenu();
        // Must come before loadHomeData, which calls checkUpdate on updateManager.
        initUpdateManager();
        loadHomeData();
        handleMsgList();

        HighRefreshDataCache.getInstance().refreshAll(MZDataCacheType.createBy);


        //极光推送跳转
        String type = getIntent().getStringExtra("informationType");
        // A non-empty "informationType" extra is handled the same way as a JpushJumpEvent from
        // EventBus.
        if (type != null && !type.equals("")) {
            JpushJumpEvent jumpEvent = null;
            jumpEvent = new JpushJumpEvent(type);
            jumpToInfoList(jumpEvent);
        }
        showFirstAnnouncement();
    }

    /**
     * 初始化更新管理器
     */
    public void initUpdateManager() {
        updateManager = UpdateChecker.create();
        updateManager.attach(this);
    }

    /**
     * Also rerun for each RefreshDataEvent. loadUserInfo gets "" here, so no config cache version
     * is stored.
     */
    protected void loadHomeData() {
        //检查更新
        updateManager.checkUpdate(true, false);

        //加载用户信息
        loadUserInfo("");

        //加载打印配置
        loadPrintSettings();

        OwnerDataLoader.getInstance().loadPayWays(this);
        // The callback is empty, so this call matters only for what fetchUserToken does itself.
        OwnerDataLoader.getInstance().fetchUserToken(this, new OwnerDataLoader.OwnerCallback<OwnerVO>() {
            @Override
            public void onResult(OwnerVO output) {
            }
        });
        OwnerDataLoader.getInstance().loadClientClassify(this, "customer");
        OwnerDataLoader.getInstance().loadClientClassify(this, "vendor");
        ClientCacheLoader.getInstance().refreshCustomers();
        ClientCacheLoader.getInstance().refreshVendors();
    }

    public void showNoticeDialog() {
        // On confirm, and only while showAnnouncement is true, it sends
        // "/sys/common/activity/close" without a loading indicator. Failures are ignored.
        PadHomeNoticeDialog dialog = new PadHomeNoticeDialog(activity, new ConfirmListener() {
            @Override
            public void onConfirm() {
                if (showAnnouncement) {
                    HttpTask task = new HttpTask<>();
                    task.withUrl("/sys/common/activity/close").withResponseType(new TypeToken<HttpResult<Boolean>>() {
                    }.getType());
                    HttpContainerFactory.getActivityContainer(activity, false)
                            .addTask(task)
                            .setLoading(false)
                            .request(new HttpContainerCallback() {
                                @Override
                                public boolean onResult(HttpResult resultBean, RequestInfo requestInfo) {
                                    return false;
                                }

                                @Override
                                public void onFailure(RequestInfo requestInfo) {

                                }
                            });
                }
            }
        });
        dialog.show();
    }

    /*
    极光推送-子列单据跳转
     */
    @org.greenrobot.eventbus.Subscribe
    public void jumpToInfoList(final JpushJumpEvent event) {
        // Maps the push type to a flag: "ocr" gives "ocr", "cloudShopRemind" gives "cloud", and
        // any other type gives "normal". For example, "cloudShopRemind" passes flag "cloud"
        // together with informationType "cloudShopRemind".
        final String flag;
        if (event.type.equals("ocr")) {
            flag = "ocr";
        } else if (event.type.equals("cloudShopRemind")) {
            flag = "cloud";
        } else {
            flag = "normal";
        }

        // Navigation waits 1000 ms. The type "other" opens its own destination without arguments,
        // so its "normal" flag is not used.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (event.type.equals("other")) {
                    NavigationManager.getInstance().bindActivity(MainActivity.this, R.id.fr_body)
                            .navigateTo(2131296348);
                } else {
                    Bundle extra = new Bundle();
                    extra.putString("flag", flag);
                    extra.putString("informationType", event.type);
                    NavigationManager.getInstance().bindActivity(MainActivity.this, R.id.fr_body)
                            .navigateWithArgs(2131296349, extra);
                }
            }
        }, 1000);
    }

    @Override
    @SuppressLint("RestrictedApi")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is forwarded to every child of the fragment in fr_body that is added,
        // menu-visible and one of the four listed types. The activity's own handling runs
        // afterwards.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fr_body);
        if (fragment != null) {
            List<Fragment> fragments = fragment.getChildFragmentManager().getFragments();
            for (int i = 0; i < fragments.size(); i++) {
                Fragment childFragment = fragments.get(i);
                if (childFragment != null && childFragment.isAdded()) {
                    if (childFragment.isMenuVisible()) {
                        if (childFragment instanceof SaleDetailFragment) {
                            childFragment.onActivityResult(requestCode, resultCode, data);
                        } else if (childFragment instanceof SalesFragment) {
                            childFragment.onActivityResult(requestCode, resultCode, data);
                        } else if (childFragment instanceof ProductDetailsFragment) {
                            childFragment.onActivityResult(requestCode, resultCode, data);
                        } else if (childFragment instanceof PurchaseFragment) {
                            childFragment.onActivityResult(requestCode, resultCode, data);
                        }
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // FragmentBackHandler gets the back press first. The default behaviour runs only when it
        // reports the press unhandled.
        if (!FragmentBackHandler.getInstance().handleContainerBack(this, R.id.fr_body)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the update checker after the base class has torn down.
        dismissUpdateDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 88, it posts true only if the first permission was granted. An empty
        // result, as when the request is cancelled, posts false.
        if (requestCode == 88) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                EventBusHelper.getInstance().postEvent(new Boolean(true));
            } else {
                EventBusHelper.getInstance().postEvent(new Boolean(false));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the stored operator list each time the screen resumes.
        requestCacheList();
    }

    @org.greenrobot.eventbus.Subscribe
    public void refreshData(RefreshDataEvent event) {
        loadHomeData();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void refreshOwnerData(RefreshOwnerEvent event) {
        // The event's config version is passed through, so a non-empty version gets stored once
        // the token arrives.
        loadUserInfo(event.getCacheConfigVersion());
    }

    @Override
    protected boolean isEventCodeAllowed(String url) {
        // Records the url for onResult, then allows only the jpush-save, logout and cacheList
        // urls.
        requestUrl = url;
        return url.contains("/sys/user/jpush/save") || url.contains("/logout") || url.contains("/sys/user/cacheList");
    }

    /**
     * Holds back repeated LoginOutEvents. The first event shows its message and schedules
     * stopJPush after 2500 ms, and any event arriving in that window is ignored.
     */
    boolean loginOutHandled = false;

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void refreshOwnerData(LoginOutEvent event) {

        if (loginOutHandled) {
            return;
        }

        loginOutHandled = true;
        if (event != null) {
            ToastUtils.showShortToast(activity, event.getLoginoutDes());
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The flag is cleared before stopJPush, so a later LoginOutEvent can start the
                // same sequence again.
                loginOutHandled = false;
                stopJPush();
            }
        }, 2500);

    }
}
