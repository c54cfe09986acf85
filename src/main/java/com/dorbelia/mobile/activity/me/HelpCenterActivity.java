/*
 * Hosts a two-page help center, version update and operating manual, in a ViewPager tied to the
 * toolbar's title view. onCreate binds the views, configures the toolbar with one menu per page,
 * then builds the fragment list and attaches it to the pager. The toolbar menus and the fragment
 * list are added in the same order, so menu position and page index line up.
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
import com.dorbelia.mobile.fragment.me.OperatingManualFragment;
import com.dorbelia.mobile.fragment.me.VersionUpdateFragment;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.util.ArrayList;

public class HelpCenterActivity extends BaseActivity {
    @BindView(R.id.vp_help)
    ViewPager vp_help;
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    /**
     * currentPage holds the index of the last selected page, as reported by PageSelectedListener.
     */
    private int currentPage = 0;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private VersionUpdateFragment updateFragment = new VersionUpdateFragment();
    private OperatingManualFragment manualFragment = new OperatingManualFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        name = HelpCenterActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        ButterKnife.bind(this);
        activity = this;

        setupToolbar();
        initFragments();
    }

    private void setupViewPager() {
        vp_help.setAdapter(new DataFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // The offscreen limit equals the page count, here 2, so both fragments stay alive instead
        // of being destroyed when they scroll off.
        vp_help.setOffscreenPageLimit(fragments.size());
        vp_help.setCurrentItem(0);
        vp_help.addOnPageChangeListener(new PageSelectedListener());
    }

    private void setupToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                // Menu order, version update then help manual, matches the fragment order in
                // initFragments: index 0 is updateFragment and index 1 is manualFragment.
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.str_version_update))
                        .addMenu(ToolbarMenu.build(1).setResTitle(R.string.help_manual));
                return true;
            }

            @Override
            public boolean onMenuClick(View v, ToolbarMenu toolbarMenu) {
                // Returning true reports the click as handled without doing anything else; page
                // switching is left to the title view linked to vp_help.
                return true;
            }
        });
        // The title view is linked to vp_help here, before initFragments gives the pager its
        // adapter.
        toolbar.getTitleView().setViewPager(vp_help);
        toolbar.rebuild();
    }

    private void initFragments() {
        // Clearing first keeps the list at exactly two entries even if initFragments runs again.
        fragments.clear();
        fragments.add(updateFragment);
        fragments.add(manualFragment);

        setupViewPager();
    }

    public class PageSelectedListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Setting the current item to the page just selected keeps vp_help on that same
            // position.
            currentPage = position;
            vp_help.setCurrentItem(currentPage);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

}
