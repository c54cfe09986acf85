/*
 * Shows cloud shop visitor browse data in two swipeable pages, a fragment for registered users and
 * one for visitors. onCreate builds the toolbar first, with two title menus, and binds its title
 * view to the pager. Only then are the fragments created and the pager adapter set. Menu clicks
 * are consumed without any action.
 */
package com.dorbelia.mobile.activity.me;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.data.DataFragmentPagerAdapter;
import com.dorbelia.mobile.fragment.me.cloudshop.CloudShopVisitorBrowseTypeFragment;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.util.ArrayList;

public class CloudShopVisitorAnalyseActivity extends BaseActivity {

    @BindView(R.id.vp_change)
    ViewPager vp_change;
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        name = CloudShopVisitorAnalyseActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_shop_analyse);
        ButterKnife.bind(this);
        activity = this;
        setupToolbar();
        initFragments();
    }

    private void initFragments() {
        // The first argument of each fragment equals its page position.
        fragments.add(CloudShopVisitorBrowseTypeFragment.newInstance(0, "registerUser"));
        fragments.add(CloudShopVisitorBrowseTypeFragment.newInstance(1, "visitor"));
        setupViewPager();
    }

    private void setupViewPager() {
        DataFragmentPagerAdapter adapter = new DataFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        vp_change.setAdapter(adapter);
        // The page limit equals the page count, so both fragments stay alive and switching pages
        // does not rebuild either one.
        vp_change.setOffscreenPageLimit(fragments.size());
        vp_change.setCurrentItem(0);
    }

    private void setupToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.login_customer))
                        .addMenu(ToolbarMenu.build(1).setResTitle(R.string.not_login_tourists));
                return true;
            }

            @Override
            public boolean onMenuClick(View view, ToolbarMenu toolbarMenu) {
                return true;
            }
        });
        // The title view is bound to the pager before initFragments sets the pager's adapter.
        toolbar.getTitleView().bindViewPager(vp_change);
        toolbar.rebuild();
    }
}
