/*
 * Hosts the main four-tab screen: a view pager with paging turned off, holding business, data,
 * service and user fragments, switched by the bottom tab buttons through selectTab. A
 * MainController is fetched and given a listener before super.onCreate. Through that listener it
 * delivers message counts, the cloud-shop flag, report sort lists and refresh requests, and this
 * activity routes them to the badge and to the fragments. The activity also registers a local push
 * receiver, starts update checking, and shows announcement, payment and cache-update prompts.
 * EventBus handlers cover cache refresh, locale change and image download or share; onDestroy
 * releases the receiver, update helper, scanner and dialog.
 */
package com.dorbelia.mobile.activity.comn;

import com.zalvania.base.util.AppContextHolder;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jauker.widget.BadgeView;
import com.lzy.imagepicker.bean.DownImageEvent;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.BaseSaveImageActivity;
import com.dorbelia.mobile.activity.notify.InfoCenterActivity;
import com.dorbelia.mobile.adapter.data.DataFragmentPagerAdapter;
import com.dorbelia.mobile.bean.comm.DataSortModel;
import com.dorbelia.mobile.component.ScanManager;
import com.dorbelia.mobile.fragment.BusinessFragment;
import com.dorbelia.mobile.fragment.RoleDataFragment;
import com.dorbelia.mobile.fragment.data.DataFragment;
import com.dorbelia.mobile.fragment.me.BaseMeFragment;
import com.dorbelia.mobile.module.service.ServiceHelpFragment;
import com.dorbelia.mobile.module.user.shop.DorbeLiaCloudShopActivity;
import com.dorbelia.mobile.onekeyshare.OneKeyShare;
import com.dorbelia.mobile.receiver.AppPushReceiver;
import com.dorbelia.mobile.receiver.NotificationBadger;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.ShareImageHelper;
import com.dorbelia.mobile.view.CustomViewPager;
import com.dorbelia.mobile.wms.WMSDictCache;
import com.dorbelia.mzcommon.cache.HighRefreshDataCache;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.zalvania.base.bean.CloudShopVO;
import com.zalvania.base.bus.BusState;
import com.zalvania.base.bus.EventObject;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.common.bean.TMsgList;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.component.update.UpdateChecker;
import com.zalvania.base.fragment.BaseUserFragment;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.http.focus.bean.CacheVersionVO;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.permission.manager.ReportPermissionManager;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.util.RxBus;
import com.zalvania.base.util.TimeLog;
import com.zalvania.base.view.badgeview.BadgeHelper;
import com.zalvania.base.widget.dialog.callback.ConfirmListener;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.FileNameUtil;
import com.zalvania.base.widget.utils.AppUtils;
import com.zalvania.base.widget.utils.MainClassLoader;
import com.zalvania.base.widget.utils.PrefUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.login.notice.LoginNoticeDialogs;

public class BaseMainActivity extends BaseSaveImageActivity {

    @BindView(R.id.client_header)
    protected View client_header;
    @BindView(R.id.headbar_title)
    protected TextView headbar_title;
    @BindView(R.id.rl_info)
    protected RelativeLayout rl_info;
    @BindView(R.id.rl_dialog)
    protected View rl_dialog;
    @BindView(R.id.id_tab_home_img)
    protected ImageView id_tab_home_img;
    @BindView(R.id.id_tab_home_text)
    protected TextView id_tab_home_text;
    @BindView(R.id.id_tab_thumbnails_img)
    protected ImageView id_tab_thumbnails_img;
    @BindView(R.id.id_tab_thumbnails_text)
    protected TextView id_tab_thumbnails_text;
    @BindView(R.id.id_tab_speech_bubble_img)
    protected ImageView id_tab_speech_bubble_img;
    @BindView(R.id.id_tab_speech_bubble_text)
    protected TextView id_tab_speech_bubble_text;
    @BindView(R.id.id_tab_user_img)
    protected ImageView id_tab_user_img;
    @BindView(R.id.id_tab_user_text)
    protected TextView id_tab_user_text;
    @BindView(R.id.container_main_activity)
    protected CustomViewPager container_main_activity;
    @BindView(R.id.id_tab_thumbnails)
    protected LinearLayout id_tab_thumbnails;

    /**
     * Set both by the controller's onCloudShopFlag callback and by the CloudShopVO bus event, so
     * whichever arrives last decides the value.
     */
    public boolean cloudShopFlag = false;
    public MainController mainController;

    /**
     * Index 0 to 3 of the visible page. Both selectTab and PageChangeListener write it, and the
     * controller callbacks read it to tell whether DataFragment is on screen.
     */
    private int currentTab = 0;
    /**
     * Built by initFragments. List order must match the tab indices used in selectTab,
     * updateTabHighlight and the index-1 DataFragment checks.
     */
    private List<Fragment> fragments;
    /**
     * Kept apart from the list so badge counts and header alpha can be pushed to the user page
     * directly.
     */
    private BaseMeFragment meFragment;
    private BadgeView badgeView;
    private AppPushReceiver pushReceiver;
    private UpdateChecker updateHelper;
    /**
     * Lets resetHeaderAlpha run only on the first time the window gains focus.
     */
    private Boolean firstFocus = true;
    /**
     * Built lazily and reused by showUpdateDialog; dismissUpdateDialog sets it back to null, so
     * the next call builds a new one.
     */
    private CustomTipDialog updateDialog = null;
    /**
     * Holds a report sort list that arrived while the data tab was not shown. onPageSelected hands
     * it to DataFragment and then clears it.
     */
    private List<DataSortModel> sortModels = new ArrayList<>();

    /**
     * System.nanoTime of the last onResume that did work; TimeLog.isFastEnough compares against it
     * to skip rapid repeat resumes.
     */
    private volatile long lastResumeTime = 0;
    /**
     * Read from preferences in checkFirstAnnouncement. When true, confirming the notice dialog
     * reports a close to the server.
     */
    private boolean firstAnnouncement = false;

    /**
     * 初始化 View Pager.
     */
    protected void initViewPager() {
        // The badge must exist before selectTab(0) below, because selectTab calls
        // loadMessageCount, whose callback updates badgeView.
        badgeView = BadgeHelper.createBadge(activity, rl_info);
        initFragments();

        container_main_activity.setPagingEnabled(false);
        container_main_activity.setOnPageChangeListener(new PageChangeListener());
        container_main_activity.setAdapter(new DataFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // A limit of 4 is at least the three other pages, so all four fragments stay alive when
        // tabs switch instead of being torn down.
        container_main_activity.setOffscreenPageLimit(4);
        // Needs mainController, which onCreate sets before calling this method.
        selectTab(0);

        // Only the tab button is hidden; DataFragment still sits at index 1 of the pager.
        if (!PermissionManager.getFactory(ReportPermissionManager.class).viewReportModule()) {
            //没有报表权限,不显示数据tab页
            id_tab_thumbnails.setVisibility(View.GONE);
        }
        // May be null when the launching Intent carries no "msgList"; it is passed on unchanged.
        final TMsgList msgList = (TMsgList) getIntent().getSerializableExtra("msgList");
        //检查最新公告信息
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The top activity is looked up when the 888 ms delay ends, so the notice appears
                // on whatever screen is in front then, falling back to this activity.
                Activity topActivity = AppContextHolder.getInstance().getTopActivity();
                LoginNoticeDialogs.create(topActivity == null ? activity : topActivity).showMessageDialog(msgList);
            }
        }, 888);

    }

    /**
     * Created while the activity is constructed, so runnables posted here run on the main thread.
     */
    Handler handler = new Handler();

    /**
     * OnClick
     *
     * @param view view
     */
    @OnClick({R.id.rl_refresh, R.id.id_tab_thumbnails, R.id.id_tab_speech_bubble,
            R.id.id_tab_user, R.id.rl_info, R.id.id_tab_home, R.id.rl_dialog})
    public void mainClick(View view) {
        // Taps that the throttler flags for this view id are ignored.
        if (throttler.check(view.getId())) {
            return;
        }
        int id = view.getId();
        // Tab ids map to pager indices 0 home, 1 data, 2 service and 3 user, matching the order in
        // initFragments.
        if (id == R.id.id_tab_home) {
            //主页
            selectTab(0);
        } else if (id == R.id.id_tab_thumbnails) {
            //报表
            selectTab(1);
        } else if (id == R.id.id_tab_speech_bubble) {
            //客服
            selectTab(2);
        } else if (id == R.id.id_tab_user) {
            //用户信息
            selectTab(3);
        } else if (id == R.id.rl_info) {
            startActivity(new Intent(this, InfoCenterActivity.class));
        } else if (id == R.id.rl_refresh) {
            Intent intent = new Intent();
            // If any installed app handles this custom action it is launched instead; otherwise
            // the app refreshes its own data.
            intent.setAction("com.dorbelia.pblueprinta4");
            if (intent.resolveActivity(getPackageManager()) != null) {//检测这种intent是否能找到
                startActivity(intent);
            } else {//执行刷新
                forceRefresh();
            }
        } else if (id == R.id.rl_dialog) {//主页公告点击
            showHomeNotice();
        }
    }

    /**
     * 主页公告对话框
     */
    void showHomeNotice() {
        // A new dialog is built on each call, whether from the notice bar tap or the delayed
        // first-announcement post.
        HomeNoticeDialog homeNoticeDialog = new HomeNoticeDialog(activity, new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The close is reported only when the first-announcement flag was true at
                        // startup. Neither callback acts on the outcome.
                        if (firstAnnouncement) {
                            //写关闭计数
                            HttpTask<Object> closeCountTask = new HttpTask<>();
                            closeCountTask
                                    .withUrl("/sys/common/activity/close")
                                    .withResponseType(new TypeToken<HttpResult<Boolean>>() {
                                    }.getType());
                            HttpContainerFactory.getActivityContainer(activity, false)
                                    .send(closeCountTask)
                                    .withLoading(false)
                                    .execute(new HttpContainerCallback() {
                                        @Override
                                        public boolean onResult(HttpResult result, RequestInfo headers) {
                                            return false;
                                        }

                                        @Override
                                        public void onFailure(RequestInfo headers) {

                                        }
                                    });
                        }
                    }
                }
        );
        homeNoticeDialog.show();
    }

    /**
     * 设置选择
     *
     * @param selectIndex 位置
     */
    private void selectTab(int selectIndex) {
        // Set first because updateHeaderVisibility reads currentTab rather than the argument.
        currentTab = selectIndex;
        //更新标签高亮状态
        updateTabHighlight(currentTab);

        // When the index changes, ViewPager calls PageChangeListener.onPageSelected, which repeats
        // the highlight and handles the data tab's sort list.
        container_main_activity.setCurrentItem(currentTab);

        // Index 0 and any index outside 1 to 3 keep the business title.
        String headTitle = getResources().getString(R.string.tab_business);
        switch (selectIndex) {
            case 1:
                headTitle = getResources().getString(R.string.tab_data);
                break;
            case 2:
                headTitle = getResources().getString(R.string.tab_customeservice);
                break;
            case 3:
                headTitle = getResources().getString(R.string.tab_user);
                break;
        }

        updateHeaderVisibility();
        headbar_title.setText(headTitle);
        // Every tab switch reloads the unread message count.
        mainController.loadMessageCount();

        // Every tab switch also refreshes the warehouse cache for the current owner's branch.
        HighRefreshDataCache.getInstance().refreshById(
                PrintDataManager.getInstance().getOwnerInfoWithContext(activity).getBranchId(), MZDataCacheType.warehouse);
    }

    /**
     * 初始化 fragments.
     */
    protected void initFragments() {
        // The add order fixes each fragment's tab index: business 0, data 1, service 2, user 3.
        fragments = new ArrayList<>();
        fragments.add(new BusinessFragment());
        fragments.add(new DataFragment());
        fragments.add(new ServiceHelpFragment());
        meFragment = new BaseMeFragment();
        fragments.add(meFragment);
    }

    /**
     * 更新标签高亮状态
     *
     * @param currentTab 位置
     */
    private void updateTabHighlight(int currentTab) {
        // Everything is reset first so only one tab ends up highlighted; an index outside 0 to 3
        // leaves all tabs reset.
        resetTabStates();

        switch (currentTab) {
            case 0:
                id_tab_home_text.setTextColor(getResources().getColor(R.color.color_new_year));
                id_tab_home_img.setSelected(true);
                break;
            case 1:
                id_tab_thumbnails_text.setTextColor(getResources().getColor(R.color.color_new_year));
                id_tab_thumbnails_img.setSelected(true);
                break;
            case 2:
                id_tab_speech_bubble_text.setTextColor(getResources().getColor(R.color.color_new_year));
                id_tab_speech_bubble_img.setSelected(true);
                break;
            case 3:
                id_tab_user_text.setTextColor(getResources().getColor(R.color.color_new_year));
                id_tab_user_img.setSelected(true);
                break;
        }
    }

    /**
     * 重置状态.
     */
    private void resetTabStates() {
        id_tab_home_img.setSelected(false);
        id_tab_thumbnails_img.setSelected(false);
        id_tab_speech_bubble_img.setSelected(false);
        id_tab_user_img.setSelected(false);

        //重置字体颜色
        id_tab_home_text.setTextColor(getResources().getColor(R.color.text_hint));
        id_tab_thumbnails_text.setTextColor(getResources().getColor(R.color.text_hint));
        id_tab_speech_bubble_text.setTextColor(getResources().getColor(R.color.text_hint));
        id_tab_user_text.setTextColor(getResources().getColor(R.color.text_hint));
    }

    /**
     * 更新标题栏显示
     */
    private void updateHeaderVisibility() {
        // Guards against a layout without the header view.
        if (client_header != null) {
            // The user tab hides the header. The service tab uses the image background, and the
            // other tabs use the gradient.
            if (currentTab == 3) {
                client_header.setVisibility(View.GONE);
            } else {
                if (currentTab == 2) {
                    setHeaderBackground(false);
                } else {
                    setHeaderBackground(true);
                }
                client_header.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置标题栏背景：渐变色或图片
     */
    private void setHeaderBackground(boolean gradient) {
        // Looked up by the base library's id rather than through the bound field; if the view is
        // not found, nothing changes.
        RelativeLayout header = (RelativeLayout) findViewById(com.zalvania.base.R.id.client_header);
        if (header != null) {
            header.setBackground(gradient ? ContextCompat.getDrawable(this, R.drawable.new_year_color_gradient)
                    : ContextCompat.getDrawable(this, R.mipmap.me_title_new_year));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets the name field before super.onCreate runs.
        name = MainActivity2.class.getSimpleName();
        // The listener is attached here because initViewPager, called later, already triggers
        // loadMessageCount and expects the callbacks in place.
        mainController = getController(MainController.class);
        mainController.setListener(new MainController.MainView() {
            @Override
            public void onMessageCount(Integer count) {
                setLoadingSuppressed(false);
                clearData();

                // BadgeHelper reports the new count back. The launcher badge gets 0 for a null
                // count, while meFragment receives the value unchanged.
                BadgeHelper.updateBadge(badgeView, count, new BadgeHelper.BadgeCallback() {
                    @Override
                    public void onBadgeChanged(Integer newCount) {
                        NotificationBadger.getInstance()
                                .sendUpdateBadge(activity, newCount != null ? newCount : 0);
                        if (meFragment != null) {
                            meFragment.updateBadgeCount(newCount);
                        }
                    }
                });
            }

            @Override
            public void onCloudShopFlag(boolean cloudShopFlag) {
                BaseMainActivity.this.cloudShopFlag = cloudShopFlag;
                // DataFragment is refreshed at once only while the data tab is shown; otherwise it
                // catches up when its page is selected.
                if (currentTab == 1 && fragments.get(currentTab) instanceof DataFragment) {
                    ((DataFragment) fragments.get(currentTab)).postAdapterRefresh();
                }
            }

            @Override
            public void onReportSortLoaded(List<DataSortModel> result) {
                // If the data tab is not shown, the list is stashed in sortModels for
                // onPageSelected to apply later.
                if (currentTab == 1 && fragments.get(currentTab) instanceof DataFragment) {
                    ((DataFragment) fragments.get(currentTab)).updateSortList(result);
                } else {
                    sortModels = result;
                }
            }

            @Override
            public void onRefreshRequired(boolean clearUserCache) {
                refreshFragments(clearUserCache);
            }
        });

        super.onCreate(savedInstanceState);

        // The content view and ButterKnife binding must come before initViewPager and
        // checkFirstAnnouncement, which use the bound views.
        setContentView(R.layout.activity_main2);

        ButterKnife.bind(this);

        registerPushReceiver();
        mainController.checkAppVersion();
        //初始化fragment列表.
        initViewPager();

        initComponent();
        //开始版本检查
        startUpdateCheck();

        //上传崩溃信息
        mainController.uploadCrashLog();

        // WMS dictionaries load only when an owner is present and its service settings have the
        // warehouse flag.
        if (OwnerVO.getOwnerVO() != null && OwnerVO.getOwnerVO().getOwnerMZServiceVO().isMzWmsHouseFlag()) {
            WMSDictCache.loadDicts(this);
        }
        checkFirstAnnouncement();
        checkReApplyPayment();
    }


    void checkReApplyPayment() {  //弹出云商店支付dialog
        // Needs both the stored "reApplymentFlag" and the pay-view permission. The cloud shop then
        // opens straight on its payment tab.
        if (PrefUtils.getBoolean2(this, "reApplymentFlag") && PermissionManager.hasPermission("crm:owner:pay:view")) {
            Intent intent = new Intent(this, DorbeLiaCloudShopActivity.class);
            intent.putExtra("jumpPayTab", true);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in registerPushReceiver.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver);
        super.onDestroy();

        releaseUpdateHelper();
        ScanManager.disableScanner(activity);
        dismissUpdateDialog();
        RxBus.getInstance().reset();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs once, on the first focus gain after creation, when the user page's header can be
        // reset.
        if (hasFocus && firstFocus) {
            if (meFragment != null) {
                meFragment.resetHeaderAlpha();
            }

            firstFocus = false;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void cloudShopStateUpdate(CloudShopVO cloudShop) {
        // Priority 100 makes EventBus deliver this before lower-priority subscribers to the same
        // event.
        this.cloudShopFlag = cloudShop.isCloudShopFlag();
    }

    /**
     * 刷新数据或显示更新缓存的提示对话框
     *
     * @param cacheVersionVO cacheVersionVO
     */
    @Override
    public void refreshCompanyInfo(final CacheVersionVO cacheVersionVO) {
        // A custom-refresh version reloads data at once with the flag true; any other version asks
        // the user through the update dialog first.
        if (cacheVersionVO.isCustomRefresh()) {
            mainController.refreshData(true);
        } else {
            showUpdateDialog(cacheVersionVO);
        }
    }

    /**
     * 刷新数据
     */
    public void forceRefresh() {
        // Runs the same update check as startUpdateCheck before reloading.
        if (updateHelper != null) {
            updateHelper.checkUpdate(true, false);
        }
        // Writes "last_sort_report_list" under the "force_refresh" key before the refresh starts.
        PrefUtils.putString(MyApplication.getInstance(), "force_refresh", "last_sort_report_list");
        mainController.refreshData(true);
    }

    /**
     * 刷新 Fragment.
     *
     * @param clearUserCache 是否同时刷新用户页
     */
    public void refreshFragments(boolean clearUserCache) {
        // A null or empty list is a no-op.
        if (fragments == null || fragments.isEmpty()) return;
        for (Fragment fragment : fragments) {
            // RoleDataFragment instances always refresh; BaseUserFragment instances refresh only
            // when clearUserCache is true, and a fragment that is both gets both calls.
            if (fragment instanceof RoleDataFragment) {
                ((RoleDataFragment) fragment).refreshIfAdded();
            }
            if (clearUserCache) {
                if (fragment instanceof BaseUserFragment) {
                    ((BaseUserFragment) fragment).refreshIfAdded();
                }
            }
        }
    }


    public void dismissUpdateDialog() {
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so a later showUpdateDialog builds a new
        // dialog.
        updateDialog = null;
    }

    public void startUpdateCheck() {
        // httpClient comes from the base activity; the helper is kept so forceRefresh, onResume
        // and onDestroy can reach it.
        updateHelper = UpdateChecker.create();
        updateHelper.start(this, httpClient);
        updateHelper.checkUpdate(true, false);
    }


    public void showUpdateDialog(CacheVersionVO cacheVersionVO) {
        // The listeners are attached only once, when the dialog is first built.
        if (updateDialog == null) {
            updateDialog = new CustomTipDialog(this);
            updateDialog
                    .setConfirmListener(new CustomTipDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(Dialog dialog, boolean confirm, String supplementData) {
                            if (confirm) {
                                String topActivityName = DeviceInfoUtils.getTopActivityName(activity);
                                // If the top activity's name contains "MainActivity", for example
                                // MainActivity2, confirming returns early and the dialog stays
                                // open.
                                if (!TextUtils.isEmpty(topActivityName) && topActivityName.contains("MainActivity")) {
                                    return;
                                }
                                // This local shadows the activity field; the field is still used
                                // below as the Intent's context.
                                Activity activity = AppContextHolder.getInstance().getTopActivity();
                                if (activity != null) {
                                    // The main activity class is started from the current top
                                    // screen with the "REQ_UPDATE_CACHE" extra, and that top
                                    // screen is then finished.
                                    Intent intent = new Intent(BaseMainActivity.this.activity, MainClassLoader.getMainActivityClass());
                                    intent.putExtra("REQ_UPDATE_CACHE", "REQ_UPDATE_CACHE");
                                    AppContextHolder.getInstance().getTopActivity().startActivity(intent);
                                    AppContextHolder.getInstance().getTopActivity().finish();
                                    dialog.dismiss();
                                }
                            } else {
                                dialog.dismiss();
                            }
                        }
                    })
                    .setPositiveText(getResources().getString(R.string.refresh_right_now))
                    .setNegativeText(getResources().getString(R.string.ignore_infos))
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // BusState stays enabled only while the dialog is showing: show turns
                            // it on and dismissal turns it off.
                            BusState.instance.setEnabled(false);
                        }
                    });
        }

        // If the dialog is already showing, the new cacheVersionVO's change history is not
        // applied.
        if (updateDialog != null && !updateDialog.isShowing()) {
            updateDialog.show();
            BusState.instance.setEnabled(true);
            updateDialog.setContentAndGravity(cacheVersionVO.getCacheVersionChangeHist());
        }

    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onRefreshCompanyInfo(final EventObject event) {
        // REFRESH_COMPANY_INFO carries a CacheVersionVO in its tag. AUTO_REFRESH_COMPANY_INFO
        // reloads with the flag false, without asking.
        if (event != null && "REFRESH_COMPANY_INFO".equals(event.getEventCode())) {//包含刷新缓存信息
            CacheVersionVO cacheVersionVO = (CacheVersionVO) event.getEventTag();
            refreshCompanyInfo(cacheVersionVO);
        } else if ("AUTO_REFRESH_COMPANY_INFO".equals(event.getEventCode())) {
            mainController.refreshData(false);
        } else if ("REFRESH_CLIENT_CACHE".equals(event.getEventCode())) {
            // 无需处理
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void refreshMainActivityByLocale(EventObject event) {
        // Reloads the four tab labels in the new locale; the header title keeps its text until the
        // next selectTab.
        if (event != null && "EVENT_REFRESH_BY_LOCALE".equals(event.getEventCode())) {
            id_tab_home_text.setText(getString(R.string.tab_home));
            id_tab_thumbnails_text.setText(getString(R.string.tab_data));
            id_tab_speech_bubble_text.setText(getString(R.string.tab_customeservice));
            id_tab_user_text.setText(getString(R.string.tab_user));
        }
    }

    /**
     * 返回键退出应用
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key exits the whole app through AppUtils instead of finishing only this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppUtils.exitApp(activity);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 注册推送消息广播.
     */
    private void registerPushReceiver() {
        pushReceiver = new AppPushReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        // Listens for JPush custom-message broadcasts sent through LocalBroadcastManager.
        intentFilter.addAction("cn.jpush.android.intent.MESSAGE_RECEIVED");
        // 注册本地广播
        LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver, intentFilter);
    }

    private void initComponent() {
        ScanManager.enableScanner(activity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A resume that comes too soon after the last one is skipped; lastResumeTime changes only
        // when the work below runs.
        if (TimeLog.isFastEnough(lastResumeTime)) return;
        lastResumeTime = System.nanoTime();
        updateHeaderVisibility();
        mainController.checkAreaData();
        mainController.refreshData(false);
        if (updateHelper != null) {
            // Any dialog left open by the update helper is closed each time the screen resumes.
            updateHelper.dismissUpdateDialog();
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Also fires for setCurrentItem calls from selectTab, not just page swipes.
            currentTab = position;
            updateTabHighlight(currentTab);
            if (currentTab == 1 && fragments.get(currentTab) instanceof DataFragment) {
                // Fragment 自动刷新.
                if (!CollectionUtils.isListEmpty(sortModels)) {
                    ((DataFragment) fragments.get(currentTab)).postAdapterRefresh();
                    ((DataFragment) fragments.get(currentTab)).updateSortList(sortModels);
                    sortModels.clear();
                } else {
                    ((DataFragment) fragments.get(currentTab)).refreshSortList();
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Detached and nulled so later calls such as forceRefresh skip it.
     */
    private void releaseUpdateHelper() {
        if (updateHelper != null) {
            updateHelper.detach();
            updateHelper = null;
        }
    }

    public void setShowShare(View view) {
        {
            // The view is captured and saved with an empty tag; if no path comes back, nothing is
            // shared.
            Bitmap shareImageBitmap = captureView(view);
            final String imagePath = saveBitmapToFile("", shareImageBitmap);
            if (TextUtils.isEmpty(imagePath)) {
                return;
            }
            final Bitmap currentFlavorBitmap = shareImageBitmap;
            OneKeyShare oks = new OneKeyShare();
            oks.setPlatform("WechatMoments");
            oks.setImagePath(imagePath);
            oks.addCustomButton(BitmapFactory.decodeResource(getResources(), R.mipmap.commn_share_save_to_photo), getResources().getString(R.string.save_to_album), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The earlier share file is deleted first, and then the same bitmap is saved
                    // again with the "showToast" tag.
                    File f = new File(imagePath);
                    if (f.exists()) {
                        f.delete();
                    }
                    saveBitmapToFile("showToast", currentFlavorBitmap);
                }
            });

            oks.addCustomButton(BitmapFactory.decodeResource(getResources(), R.mipmap.commn_share_scan_qr_code), getResources().getString(R.string.finance_service_qr_code), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the financial services URL in any app that can view it, and only if
                    // the user token has one.
                    if (PrintDataManager.getInstance().getUserToken().getFinancialServicesUrl() != null) {
                        Uri uri = Uri.parse(PrintDataManager.getInstance().getUserToken().getFinancialServicesUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                }
            });

            oks.show(this);
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDownImage(final DownImageEvent event) {
        if (event != null) {
            // The event tag picks the action: "clearImageCache" clears cached images, and
            // "downImage" shares the image at the given path.
            if ("clearImageCache".equals(event.getEventTag())) {
                FileNameUtil.clearImageCache();
            } else if ("downImage".equals(event.getEventTag())) {
                onStart2();
                ShareImageHelper.shareImage(event.getImagePath(), BaseMainActivity.this, new ShareImageHelper.ShareCallback() {
                    @Override
                    public void onError() {
                        // onListUpdated runs whether sharing fails or completes, ending the step
                        // that onStart2 began.
                        onListUpdated();
                    }

                    @Override
                    public void onComplete() {
                        onListUpdated();
                    }
                });
            }
        }
    }

    @Override
    public boolean isNewYearTheme() {
        // Always true, so the base class treats this screen as using the new-year theme.
        return true;
    }

    void checkFirstAnnouncement() {
        // A one-time flag: the notice shows after one second and the flag is written back as
        // false, while firstAnnouncement stays true for this instance.
        firstAnnouncement = PrefUtils.getBoolean2(this, "firstAnnouncementFlag");
        if (firstAnnouncement) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showHomeNotice();
                }
            }, 1000);
            PrefUtils.putBoolean(this, "firstAnnouncementFlag", false);
        }
        //公告栏公告
        if (PrefUtils.getBoolean2(this, "showHornFlag")) {
            rl_dialog.setVisibility(View.VISIBLE);
        } else {
            rl_dialog.setVisibility(View.GONE);
        }
    }

}
