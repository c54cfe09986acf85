/*
 * Screen for message-reminder settings. On creation it builds two tabs, one for real-time
 * reminders and one for timed reminders, then requests the settings list from the server. For each
 * response, isEventCodeAllowed records the request URL, and onResult later reads that URL to tell
 * a list load from a save. A loaded list is split by timing type between the two tab fragments.
 * The submit button rebuilds every loaded entry into a submit object, adds the stock choice or
 * play devices, and posts them with the regular tab's default push time; a successful save shows a
 * toast and closes the screen.
 */
package com.dorbelia.mobile.activity.me.infoSetting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.infoSetting.bean.InfoSettingVO;
import com.dorbelia.mobile.activity.me.infoSetting.bean.InfoSettingVOSubmit;
import com.dorbelia.mobile.activity.me.infoSetting.bean.MessageCfgSaveVO;
import com.dorbelia.mobile.activity.me.infoSetting.fragment.RealTimeInfoSettingFragment;
import com.dorbelia.mobile.activity.me.infoSetting.fragment.RegularTimeInfoSettingFragment;
import com.dorbelia.mobile.adapter.data.DataFragmentPagerAdapter;
import com.zalvania.base.activity.BaseTabViewPagerActivity;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.permission.manager.UserPermissionManager;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 信息提醒
 */
public class InfoSettingActivity extends BaseTabViewPagerActivity {


    /**
     * Gson type token that lets the HTTP client parse the server reply into a typed HttpResult
     * holding a list of settings; the update request passes the same token.
     */
    protected Type listType = new TypeToken<HttpResult<List<InfoSettingVO>>>() {
    }.getType();
    protected Type saveResultType = new TypeToken<HttpResult<MessageCfgSaveVO>>() {
    }.getType();


    /**
     * Butterknife binds these views after layout inflation; titleBackImg and llSubmit are also the
     * click targets handled in onViewClicked.
     */
    @BindView(R.id.title_back_img)
    LinearLayout titleBackImg;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.iv_submit)
    ImageView ivSubmit;
    @BindView(R.id.ll_submit)
    LinearLayout llSubmit;

    /**
     * Full list as last returned by the server. submitSettings walks this list, so entries whose
     * timing type is neither "RealTime" nor "Timing" appear in no tab but are still sent back on
     * save.
     */
    private List<InfoSettingVO> allSettings = new ArrayList<>();
    /**
     * Subsets filled in onResult by timing type. They are cleared before each refill so a reload
     * does not duplicate entries, and these same list objects are handed to the fragments.
     */
    private List<InfoSettingVO> realTimeSettings = new ArrayList<>();
    private List<InfoSettingVO> timingSettings = new ArrayList<>();
    private RealTimeInfoSettingFragment realTimeFragment;
    private RegularTimeInfoSettingFragment regularTimeFragment;
    private List<Fragment> fragments;

    /**
     * Set by isEventCodeAllowed; onResult reads it to decide which response it holds, so it relies
     * on isEventCodeAllowed having been called for the same request.
     */
    private String requestUrl;

    /**
     * 加载消息提醒设置列表
     */
    private void loadMessageSettings() {
        // Posts with no body; name, set in onCreate before this call, tags the request for this
        // screen.
        httpClient.request("/sys/msgCfg/pageList", null, listType, name);
        showLoading();
    }

    /**
     * 标题栏设置
     */
    private void setupTitleBar() {
        titleTxt.setText(R.string.info_setting);
        // The save button is made visible only when the user permission manager allows
        // message-setting updates; otherwise it keeps whatever visibility the layout gives it.
        if (PermissionManager.getFactory(UserPermissionManager.class).setupMsgUpdate()) {
            llSubmit.setVisibility(View.VISIBLE);
            ivSubmit.setImageResource(R.drawable.v26_icon_order_goods_save);
        }
    }


    /**
     * Creates both fragments and adds them in the order real-time, then regular, matching the
     * order of the titles array. onResult and submitSettings use these fragment fields, so they
     * must be set here first.
     */
    private void setupTabs() {
        mTabLayout.setTabMode(1);
        mTabLayout.setTabGravity(0);
        mTabLayout.setTabTextColors(ContextCompat.getColor(activity, R.color.color_333333),
                ContextCompat.getColor(activity, R.color.color_00A6F5));
        realTimeFragment = new RealTimeInfoSettingFragment();
        regularTimeFragment = new RegularTimeInfoSettingFragment();
        fragments = new ArrayList<>();
        fragments.add(realTimeFragment);
        fragments.add(regularTimeFragment);
        DataFragmentPagerAdapter adapter = new DataFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        adapter.setTitles(new String[]{getString(R.string.real_time_info_notice),
                getString(R.string.regular_info_notice)});
        mViewPager.setAdapter(adapter);
    }

    /**
     * Copies the common fields of each loaded setting into a submit object, then adjusts two
     * message types using state held by the real-time fragment.
     */
    private void submitSettings() {
        List<InfoSettingVOSubmit> submits = new ArrayList<>();
        for (InfoSettingVO infoSettingVO : allSettings) {
            InfoSettingVOSubmit settingVOSubmit = new InfoSettingVOSubmit();
            settingVOSubmit.setId(infoSettingVO.getId());
            settingVOSubmit.setMessageType(infoSettingVO.getMessageType());
            settingVOSubmit.setSystem(infoSettingVO.isSystem());
            settingVOSubmit.setMobile(infoSettingVO.isMobile());
            settingVOSubmit.setConditions(infoSettingVO.getConditions());
            settingVOSubmit.setDelayedTime(infoSettingVO.getDelayedTime());
            settingVOSubmit.setTimimgType(infoSettingVO.getTimimgType());
            // For "inventory" with a selected stock key: if both channels are off, conditions
            // become null; otherwise the key becomes stockQtyType and the only condition, e.g. key
            // "k" with mobile on gives conditions ["k"]. With no selected key the copied
            // conditions are kept.
            if (infoSettingVO.getMessageType().equals("inventory") && realTimeFragment.getSelectedStockKey() != null) {
                if (!infoSettingVO.isMobile() && !infoSettingVO.isSystem()) {
                    settingVOSubmit.setConditions(null);
                } else {
                    settingVOSubmit.setStockQtyType(realTimeFragment.getSelectedStockKey());
                    List<String> conditions = new ArrayList<>();
                    conditions.add(realTimeFragment.getSelectedStockKey());
                    settingVOSubmit.setConditions(conditions);
                }
            } else if (infoSettingVO.getMessageType().equals("cloudShopRemind")) {
                // For "cloudShopRemind", the device flags are joined into playDevice: both checked
                // gives "computer,phone", one checked gives that name alone, and none leaves
                // playDevice unset.
                if (infoSettingVO.isComputerChecked() && infoSettingVO.isPhoneChecked()) {
                    settingVOSubmit.setPlayDevice("computer,phone");
                } else if (infoSettingVO.isComputerChecked()) {
                    settingVOSubmit.setPlayDevice("computer");
                } else if (infoSettingVO.isPhoneChecked()) {
                    settingVOSubmit.setPlayDevice("phone");
                }
                settingVOSubmit.setPlayTime(infoSettingVO.getPlayTime());
            }
            submits.add(settingVOSubmit);
        }
        MessageCfgSaveVO saveVO = new MessageCfgSaveVO();
        saveVO.setMessageCfgVOS(submits);
        // The regular tab's default push time applies to the whole save as one global value, not
        // to each entry.
        saveVO.setGlobalDelayedTime(regularTimeFragment.getDefaultPushTime());
        String jsonString = GsonUtils.toJson2(saveVO);
        httpClient.request("/sys/msgCfg/update", jsonString, listType, name);
        showLoading();
    }

    @Override
    protected void onResult(HttpResult result) {
        // Dispatch relies on requestUrl, which isEventCodeAllowed stored for this response.
        if (requestUrl.contains("/sys/msgCfg/pageList")) {
            // A response without data keeps the previous list; the unchecked cast depends on
            // listType having parsed the data as a list of InfoSettingVO.
            allSettings = result.getData() != null ? ((List<InfoSettingVO>) result.getData()) : allSettings;
            // An empty list skips the split, so the fragments keep whatever they were given
            // earlier.
            if (allSettings != null && allSettings.size() > 0) {
                realTimeSettings.clear();
                timingSettings.clear();
                for (InfoSettingVO settingVO : allSettings) {
                    // Null or unknown timing types fall through both branches and reach neither
                    // fragment.
                    if (settingVO.getTimimgType() != null && settingVO.getTimimgType().equals("RealTime")) {
                        realTimeSettings.add(settingVO);
                    } else if (settingVO.getTimimgType() != null && settingVO.getTimimgType().equals("Timing")) {
                        timingSettings.add(settingVO);
                    }
                }
                realTimeFragment.setSettings(realTimeSettings);
                regularTimeFragment.setData(timingSettings);
            }
        } else if (requestUrl.contains("/sys/msgCfg/update")) {
            ToastUtils.showShortToast(this, getString(R.string.save_ok));
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // name must be set before loadMessageSettings, which passes it as the request tag.
        name = InfoSettingActivity.class.getSimpleName();
        // Order matters: the tabs and fragments are created before the load because onResult hands
        // data to both fragments.
        setupTabLayout();
        setupTitleBar();
        setupTabs();
        loadMessageSettings();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.title_back_img, R.id.ll_submit})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.title_back_img) {
            finish();
        } else if (view.getId() == R.id.ll_submit) {
            submitSettings();
        }
    }

    /**
     * 记录当前请求地址，并判断是否由本页面处理
     */
    @Override
    protected boolean isEventCodeAllowed(String url) {
        // Stores the URL on every call, even for URLs this screen then rejects.
        requestUrl = url;
        return url.contains("/sys/msgCfg/pageList") || url.contains("/sys/msgCfg/update");
    }
}
