/*
 * Shows the screen for linking a third-party sign-in to an account, labelled Alipay when loginType
 * is "ALIPAY" and WeChat otherwise. Callers build the intent with newIntent; initData2 reads its
 * loginType and refreshToken extras, then sets up the toolbar and the two tabs. Tab 0 hosts
 * BindLoginFragment and tab 1 BindRegisterFragment, and both receive the same loginType and
 * refreshToken. Swiping is turned off, so selecting a tab is the only way to change page.
 */
package com.dorbelia.biz_login.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.component.marker.Marker;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;
import com.zalvania.biz_login.R;

import java.util.ArrayList;
import java.util.List;

import login.bind.BindLoginFragment;
import login.bind.BindRegisterFragment;

public class BindThirdPartyActivity extends BaseActivity implements Marker {

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;
    @BindView(R.id.tv_bind_third_party_hint)
    AppCompatTextView tvBindThirdPartyHint;
    private List<String> tabTitles = new ArrayList<>();
    private String loginType;
    private String refreshToken;

    /**
     * The extra keys here must match those read in initData2.
     */
    public static Intent newIntent(Context context, String loginType, String refreshToken) {
        Intent intent = new Intent(context, BindThirdPartyActivity.class);
        intent.putExtra("loginType", loginType);
        intent.putExtra("refreshToken", refreshToken);
        return intent;
    }

    private void setupTabs() {
        // Any value other than "ALIPAY", null included, selects the WeChat label.
        String type = getString("ALIPAY".equals(loginType) ? R.string.bind_alipay : R.string.bind_wechat);
        // The provider name fills both placeholders of the hint format.
        tvBindThirdPartyHint.setText(getString(R.string.bind_third_party_hint, type, type));

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabTextColors(getResources().getColor(R.color.color_333333), getResources().getColor(R.color.color_00A6F5));
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_00A6F5));
        // On phones the indicator spans only the tab text; on pads it keeps its full width.
        if (!DeviceInfoUtils.isPad()) {
            tabLayout.setTabIndicatorFullWidth(false);
        }

        // Order matters: createFragment maps position 0 to the bind fragment and any later
        // position to the register fragment.
        tabTitles.add(getString(R.string.bind_existing_account));
        tabTitles.add(getString(R.string.register_bind_new_account));
        // Each tab's tag is its index, which onTabSelected casts back to int to choose the page.
        for (int i = 0; i < tabTitles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab()
                    .setText(tabTitles.get(i))
                    .setTag(i));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem((int) tab.getTag());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });

        // Swipe paging is off, so the pager only moves through onTabSelected.
        viewPager.setUserInputEnabled(false);
        viewPager.setAdapter(new ViewPagerAdapter(this));
    }

    private void setupToolbar() {
        // Adds menu id 1 carrying the title; menu taps are consumed and do nothing else.
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(1)
                        .setTitle(getString(R.string.bind_third_party_title)));

                return true;
            }

            @Override
            public boolean onMenuClick(View view, ToolbarMenu menu) {

                return true;
            }
        });
        toolbar.rebuild();
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Without an intent both values stay null, which gives the WeChat label and null arguments
        // to the fragments.
        if (intent != null) {
            loginType = intent.getStringExtra("loginType");
            refreshToken = intent.getStringExtra("refreshToken");
        }

        setAnimationEnabled(false);

        // Extras are read first because setupTabs uses loginType.
        setupToolbar();
        setupTabs();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_third_party;
    }

    /**
     * The page count follows tabTitles, which setupTabs fills before setting this adapter.
     */
    class ViewPagerAdapter extends FragmentStateAdapter {

        public ViewPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public Fragment createFragment(int position) {
            if (position == 0) {
                return BindLoginFragment.newInstance(loginType, refreshToken);
            }

            return BindRegisterFragment.newInstance(loginType, refreshToken);
        }

        @Override
        public int getItemCount() {
            return tabTitles.size();
        }
    }
}
