/*
 * Shows two query pages, the fare query first and the address query second, in a swipeable pager
 * whose title view is tied to the toolbar. onCreate binds the views and configures the toolbar,
 * and only then builds the fragment list and attaches the pager adapter. The fragment list must be
 * filled before the pager is set up, because the adapter and the off-screen limit both read it.
 * Two toolbar menus are added only when both a permission check and a role check pass.
 */
package com.dorbelia.mobile.activity.me.address;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.address.fragment.FragmentAddressQuery;
import com.dorbelia.mobile.activity.me.address.fragment.FragmentFareQuery;
import com.dorbelia.mobile.adapter.data.DataFragmentPagerAdapter;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.permission.manager.RoleManager;
import com.zalvania.base.util.PermissionUtil;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.util.ArrayList;

/**
 * 物流设置(包括：运费查询和地址查询)
 */

public class PriceAndAddressActivity extends BaseHttpActivity {
    /**
     * Set inside the toolbar config callback each time the toolbar applies its configuration; it
     * holds the result of the cloud shop view permission check.
     */
    private boolean hasPermission;
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    @BindView(R.id.vp_change)
    ViewPager vp_change;
    protected ArrayList<Fragment> fragments;

    private void initPager() {
        bindPagerAdapter();
    }

    private void bindPagerAdapter() {
        vp_change.setAdapter(new DataFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // The limit equals the page count, so with two pages the page not on screen is kept alive
        // while the user swipes between them.
        vp_change.setOffscreenPageLimit(fragments.size());
        vp_change.setCurrentItem(0);
    }

    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                hasPermission = PermissionUtil.hasPermission(activity, getRoleName(), "base:company:cloudshop:view", null, false, false);
                // Both checks must pass before the menus are added. The permission must be granted
                // and the user must hold one of the two roles. Otherwise the callback returns true
                // without adding menus.
                if (!hasPermission || !RoleManager.getInstance().isRoles("administrator", "investmentStaff")) {
                    return true;
                }
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.activity_freigth_title_left))
                        .addMenu(ToolbarMenu.build(1).setResTitle(R.string.activity_freigth_title_right));

                return true;
            }

            @Override
            public boolean onMenuClick(View view, ToolbarMenu menu) {
                return true;
            }
        });
        // The pager is bound to the title view before rebuild, so the rebuilt toolbar already
        // knows which pager it follows.
        toolbar.getTitleView().bindViewPager(vp_change);
        toolbar.rebuild();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.name = PriceAndAddressActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_price_and_address);
        ButterKnife.bind(activity);
        initToolbar();

        // Order matters here: the fare query is added first, so it is index 0 and is the page
        // selected by setCurrentItem(0).
        fragments = new ArrayList<>();
        fragments.add(FragmentFareQuery.newInstance());
        fragments.add(FragmentAddressQuery.newInstance());

        initPager();
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        // Rejects every event code, so this screen accepts no events through this hook.
        return false;
    }

    @Override
    protected void onResult(HttpResult resultModel) {

    }


}
