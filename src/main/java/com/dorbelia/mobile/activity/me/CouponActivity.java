/*
 * Shows coupons in three swipeable tabs, each backed by a UsableCouponFragment, with a cursor
 * image under the tab row that slides to the selected tab. onCreate builds the tabs, the cursor,
 * the fragment list and the ViewPager in that order, and initViewPager needs the tab views and
 * fragments before it runs. Tapping a tab moves the pager. The page change listener then recolours
 * the tabs and animates the cursor between three fixed offsets spaced a third of the screen width
 * apart. onResume keeps the screen in portrait.
 */
package com.dorbelia.mobile.activity.me;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.fragment.me.coupon.UsableCouponFragment;
import com.zalvania.base.activity.BaseActivity;

import java.util.ArrayList;

/**
 * 优惠券
 *
 */
public class CouponActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout titleBackLayout;

    private ImageView cursorView;

    /**
     * The cursor's width in pixels, equal to one third of the screen width.
     */
    private int cursorWidth;

    private int cursorStart = 0;

    /**
     * The x distance in pixels from the first tab's cursor position to the second. tabOffsetEnd,
     * twice this value, reaches the third tab.
     */
    private int tabOffset;

    private int tabOffsetEnd;

    private TextView pictureTab;

    private TextView movieTab;

    private TextView musicTab;

    private ArrayList<Fragment> fragments;

    private ViewPager viewPager;

    private FragmentManager fragmentManager;

    /**
     * The page the cursor currently sits under, used as the start point of the next animation.
     */
    private int currentPage = 0;

    public Context context;

    private void initFragments() {
        fragments = new ArrayList<Fragment>();
        fragments.add(new UsableCouponFragment());
        fragments.add(new UsableCouponFragment());
        fragments.add(new UsableCouponFragment());
        fragmentManager = getSupportFragmentManager();
    }

    private void initCursor() {
        cursorView = (ImageView) findViewById(R.id.cursor);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        cursorWidth = dm.widthPixels / 3;
        setCursorWidth(cursorView, cursorWidth);
        cursorStart = 0;
        // Example: a 1080 px wide screen gives a 360 px cursor, tabOffset 360 and tabOffsetEnd
        // 720.
        tabOffset = (int) (dm.widthPixels / 3.0);
        tabOffsetEnd = tabOffset * 2;
    }

    private void initTabs() {
        pictureTab = (TextView) findViewById(R.id.picture_text);
        movieTab = (TextView) findViewById(R.id.movie_text);
        musicTab = (TextView) findViewById(R.id.music_text);
        pictureTab.setOnClickListener(new TabClickListener(0));
        movieTab.setOnClickListener(new TabClickListener(1));
        musicTab.setOnClickListener(new TabClickListener(2));
    }

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.vPager);
        viewPager.setAdapter(new TabFragmentAdapter(fragmentManager, fragments));
        // A limit of 2 keeps the pages on both sides of the current one, which with three pages
        // means all of them stay created.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);
        resetTabColors();
        // The first tab is highlighted here because the page listener is attached after item 0 is
        // set, so it never reports that first selection.
        pictureTab.setTextColor(getResources().getColor(R.color.main_top_tab_color_3));
        viewPager.setOnPageChangeListener(new TabPageChangeListener());
    }

    private void resetTabColors() {
        pictureTab.setTextColor(getResources().getColor(R.color.gray));
        movieTab.setTextColor(getResources().getColor(R.color.gray));
        musicTab.setTextColor(getResources().getColor(R.color.gray));
    }

    private void setCursorWidth(ImageView cursorImageView, int cursorWidth) {
        ViewGroup.LayoutParams para;
        para = cursorImageView.getLayoutParams();
        para.width = cursorWidth;
        cursorImageView.setLayoutParams(para);
    }

    protected void initTitleBar() {
        titleBackLayout = (LinearLayout) findViewById(R.id.title_back_img);
        titleBackLayout.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.title_back_img) {
            onBackPressed();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        context = this;
        initTabs();
        initCursor();
        initFragments();
        initViewPager();
        initTitleBar();
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    /**
     * Each tab carries its page index. The page listener, not this click, does the recolouring and
     * the animation.
     */
    public class TabClickListener implements View.OnClickListener {

        private int tabIndex = 0;

        public TabClickListener(int tabIndex) {
            this.tabIndex = tabIndex;
        }

        @Override
        public void onClick(View view) {
            // 切换到指定页面
            viewPager.setCurrentItem(tabIndex);
        }

    }

    public class TabPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            Animation animation = null;
            switch (position) {
                case 0:
                    if (currentPage == 1) {
                        // TranslateAnimation deltas are relative to the cursor's layout position,
                        // so each case moves from the old tab's offset to the new one's.
                        animation = new TranslateAnimation(
                                tabOffset, 0, 0, 0);
                        resetTabColors();
                        pictureTab.setTextColor(getResources().getColor(R.color.main_top_tab_color_3));
                    } else if (currentPage == 2) {
                        animation = new TranslateAnimation(
                                tabOffsetEnd, 0, 0, 0);
                        resetTabColors();
                        pictureTab.setTextColor(getResources().getColor(R.color.main_top_tab_color_3));
                    }
                    break;
                case 1:
                    if (currentPage == 0) {
                        animation = new TranslateAnimation(
                                cursorStart, tabOffset, 0, 0);
                        resetTabColors();
                        movieTab.setTextColor(getResources().getColor(R.color.main_top_tab_color_3));
                    } else if (currentPage == 2) {
                        animation = new TranslateAnimation(
                                tabOffsetEnd, tabOffset, 0, 0);
                        resetTabColors();
                        movieTab.setTextColor(getResources().getColor(R.color.main_top_tab_color_3));
                    }
                    break;
                case 2:
                    if (currentPage == 0) {
                        animation = new TranslateAnimation(
                                cursorStart, tabOffsetEnd, 0, 0);
                        resetTabColors();
                        musicTab.setTextColor(getResources().getColor(R.color.main_top_tab_color_3));
                    } else if (currentPage == 1) {
                        animation = new TranslateAnimation(
                                tabOffset, tabOffsetEnd, 0, 0);
                        resetTabColors();
                        musicTab.setTextColor(getResources().getColor(R.color.main_top_tab_color_3));
                    }
                    break;
            }

            // Updated before the animation starts, so the next selection begins from this page.
            currentPage = position;
            animation.setFillAfter(true);// true表示图片停在动画结束位置
            // Each cursor move takes 300 ms.
            animation.setDuration(300);
            cursorView.startAnimation(animation);

        }

    }

    /**
     * Serves fragments from the list given at construction. FragmentPagerAdapter calls getItem
     * only when it has no fragment for that position yet.
     */
    public static class TabFragmentAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> fragments;

        public TabFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {

            return fragments.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    protected void onResume() {
        // Portrait is requested only when a different orientation is set, so resuming in portrait
        // makes no new request.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();
    }
}
