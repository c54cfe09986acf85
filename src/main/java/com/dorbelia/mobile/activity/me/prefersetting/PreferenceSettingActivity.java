/*
 * Edits the owner's preference settings on a tabbed screen and sends them to the server. onCreate
 * builds a new OwnerPreferencesVO from the global preferences into the preferences field and calls
 * setupTabLayout. setupTabLayout wires the submit button and a pager whose tabs exist only for
 * sections present in the global owner preferences. On submit, the order defaults are checked and
 * then the edited object is posted. isEventCodeAllowed records each response URL so onResult can
 * recognise the update reply, store the returned preferences globally and close the screen.
 */
package com.dorbelia.mobile.activity.me.prefersetting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.orderProduct.OrderProductQtyHelper;
import com.dorbelia.mobile.fragment.me.company.perference.ClientPreferenceSettingFragment;
import com.dorbelia.mobile.fragment.me.company.perference.InventoryPreferenceFragment;
import com.dorbelia.mobile.fragment.me.company.perference.OrderPreferenceFragment;
import com.dorbelia.mobile.fragment.me.company.perference.ProdPreferenceSettingFragment;
import com.dorbelia.mobile.fragment.me.company.perference.ProductPreferenceFragment;
import com.dorbelia.mobile.fragment.me.company.perference.ReportPreferenceSettingFragment;
import com.zalvania.base.activity.BaseTabViewPagerActivity;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.OwnerPreferencesVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;

public class PreferenceSettingActivity extends BaseTabViewPagerActivity {

    /**
     * Built once in initViewPager; its fragment list is read back on submit to reach the
     * global-settings page.
     */
    private PreferenceTabAdapter pagerAdapter;
    @BindView(R.id.ll_submit)
    protected LinearLayout ll_submit;
    /**
     * Edited preferences, serialized as the request body on submit; after a successful update it
     * points at the object the server returned.
     */
    public OwnerPreferencesVO preferences;
    /**
     * Last response URL given to isEventCodeAllowed, checked by onResult to tell which request
     * answered.
     */
    private String requestUrl;

    private void initSubmitButton() {
        String titleText = getResources().getString(R.string.preference_setting);
        setTitleText(titleText);

        ll_submit.setVisibility(View.VISIBLE);
        ll_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refuses to submit while the default-client option is on but no client is chosen;
                // an id that parses to 0 counts as none.
                if (preferences.getOwnerPreferencesOrderVO() != null && preferences.getOwnerPreferencesOrderVO().isOrderDefaultClientFlag()                     // 开了新增单据 默认客户功能
                        && ParseUtils.parseLong(preferences.getOwnerPreferencesOrderVO().getOrderDefaultClientId()) == 0) {   // 没有选择默认客户
                    ToastUtils.showShortToast(activity, getString(R.string.str_please_order_select_default_client));
                    return;
                }

                if (preferences.getOwnerPreferencesOrderVO() != null && preferences.getOwnerPreferencesOrderVO().isOrderDefaultProdQtyFlag()) {                // 开新增单据 默认产品数量功能
                    BigDecimal orderDefaultProdQty = preferences.getOwnerPreferencesOrderVO().getOrderDefaultProdQty();
                    // The quantity is passed through formatOrderCount and re-parsed before the
                    // zero check, so the check sees the value as it will be stored and sent.
                    preferences.getOwnerPreferencesOrderVO().setOrderDefaultProdQty(new BigDecimal(OrderProductQtyHelper.formatOrderCount(orderDefaultProdQty)));

                    if (BigDecimalUtils.nonNull(preferences.getOwnerPreferencesOrderVO().getOrderDefaultProdQty()).compareTo(BigDecimal.ZERO) == 0) {    // 没有填写默认产品数量
                        ToastUtils.showShortToast(activity, getString(R.string.str_please_order_input_default_number));
                        return;
                    }
                }

                // When the measurement default flag is off, the global-settings page restores its
                // saved sizes before sending; position 0 holds a ProductPreferenceFragment because
                // the adapter adds that page first whenever a global section exists.
                if (preferences.getGlobalSettingVO() != null && !ParseUtils.unboxBoolean(preferences.getGlobalSettingVO().getMeasDefaultFlag())) {
                    ProductPreferenceFragment productPreferenceFragment = (ProductPreferenceFragment) pagerAdapter.getItem(0);
                    productPreferenceFragment.restoreSavedSizes();
                }

                onStart2();
                submitPreferences();
            }
        });
    }

    private void initViewPager() {
        pagerAdapter = new PreferenceTabAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // Five pages on each side of the current one stay alive, so with at most six tabs no page
        // is destroyed while the user moves between them.
        mViewPager.setOffscreenPageLimit(5);
    }

    private void submitPreferences() {
        String url = "/crm/owner/settings/preferenceCfg/update";
        // The whole edited object is sent, not just changed fields; the reply is parsed as
        // HttpResult of OwnerPreferencesVO for onResult.
        String body = GsonUtils.toJson2(preferences);
        Type type = new TypeToken<HttpResult<OwnerPreferencesVO>>() {
        }.getType();

        httpClient.post(url, body, type, name);
    }

    @Override
    protected void onResult(HttpResult result) {
        if (requestUrl.contains("/crm/owner/settings/preferenceCfg/update")) {       // 提交偏好设置
            // The server's returned preferences replace the global ones, and the field is
            // repointed to that object so the screen no longer holds the edited one.
            OwnerPreferencesVO resultPreferences = (OwnerPreferencesVO) result.getData();
            OwnerVO.getOwnerVO().setPreferencesVO(resultPreferences);
            this.preferences = OwnerVO.getOwnerVO().getPreferencesVO();
            clearData();
            finish();
        }
    }

    @Override
    protected void setupTabLayout() {
        super.setupTabLayout();
        initSubmitButton();
        initViewPager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = new OwnerPreferencesVO(OwnerVO.getOwnerVO().getPreferencesVO());     // 拷贝一份用于编辑
        setupTabLayout();
    }

    /**
     * Holds titles and fragments in two parallel lists filled in the same order, so index i of one
     * matches index i of the other and getCount can use either size.
     */
    class PreferenceTabAdapter extends FragmentPagerAdapter {

        private ArrayList<String> titles;
        private ArrayList<Fragment> fragments;

        private PreferenceTabAdapter(FragmentManager fm) {
            super(fm);

            // Each present section adds one title and one new fragment; a null section gets no
            // tab, so if every section is null the pager is empty.
            titles = new ArrayList<>();
            fragments = new ArrayList<>();

            // 只添加存在对应偏好数据的页面
            OwnerPreferencesVO preferencesVO = OwnerVO.getOwnerVO().getPreferencesVO();

            // 全局偏好
            if (preferencesVO.getGlobalSettingVO() != null) {
                titles.add(activity.getString(R.string.str_prefer_setting_global));
                fragments.add(new ProductPreferenceFragment());
            }

            // 单据偏好
            if (preferencesVO.getOwnerPreferencesOrderVO() != null) {
                titles.add(activity.getString(R.string.str_prefer_setting_order));
                fragments.add(new OrderPreferenceFragment());
            }

            // 客户偏好
            if (preferencesVO.getOwnerPreferencesClientVO() != null) {
                titles.add(activity.getString(R.string.str_prefer_setting_client));
                fragments.add(new ClientPreferenceSettingFragment());
            }

            // 产品偏好
            if (preferencesVO.getOwnerPreferencesProdVO() != null) {
                titles.add(activity.getString(R.string.str_prefer_setting_prod));
                fragments.add(new ProdPreferenceSettingFragment());
            }

            // 库存偏好
            if (preferencesVO.getOwnerPreferencesInventoryVO() != null) {
                titles.add(activity.getString(R.string.str_prefer_setting_inventory));
                fragments.add(new InventoryPreferenceFragment());
            }

            // 报表偏好
            if (preferencesVO.getOwnerPreferencesReportVO() != null) {
                titles.add(activity.getString(R.string.preference_setting_report_module));
                fragments.add(new ReportPreferenceSettingFragment());
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same instance built in the constructor each time, which is what lets the
            // submit handler reach the live page at position 0.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }


    @Override
    protected boolean isEventCodeAllowed(String resp) {
        // Stores every URL before filtering, so requestUrl reflects the latest response even when
        // it is rejected; only the preference update URL is let through to onResult.
        this.requestUrl = resp;
        return resp.contains("/crm/owner/settings/preferenceCfg/update");
    }
}
