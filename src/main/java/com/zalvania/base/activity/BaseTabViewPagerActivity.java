/*
 * Base activity for a screen with a scrollable, centered tab strip bound to a ViewPager and an add
 * button. onCreate inflates the shared layout and binds the three views, and setupTabLayout links
 * the tabs to the pager.
 */
package com.zalvania.base.activity;

import android.os.Bundle;
import android.widget.ImageButton;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.zalvania.base.R;

public abstract class BaseTabViewPagerActivity extends BaseHttpActivity {


    @BindView(R.id.vPager)
    protected ViewPager mViewPager;

    @BindView(R.id.vTab)
    protected TabLayout mTabLayout;

    @BindView(R.id.ib_add)
    protected ImageButton ib_add;

    /**
     * Tab text colors come from resources, with the first used for unselected tabs and the second
     * for the selected tab.
     */
    protected void setupTabLayout() {
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        mTabLayout.setTabTextColors(ContextCompat.getColor(activity, R.color.color_666666),
                ContextCompat.getColor(activity, R.color.color_00A6F5));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the value is already set while the superclass's
        // onCreate runs.
        name = BaseTabViewPagerActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_tab_viewpager);
        ButterKnife.bind(this);

        mViewPager = (ViewPager) findViewById(R.id.vPager);
        mTabLayout = (TabLayout) findViewById(R.id.vTab);
        ib_add = (ImageButton) findViewById(R.id.ib_add);
    }

}
