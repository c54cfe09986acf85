/*
 * Hosts a two-page settings screen in a ViewPager, with currency choice on page 0 and date format
 * choice on page 1. onCreate inflates the layout and binds the views. It then runs initData to
 * build the fragment list and titles before initViewPager passes both to CurrencyPagerAdapter, so
 * that order is required. The left and right buttons switch pages, and selecting a page restyles
 * them. The shared submit button forwards to the submit method of whichever fragment is current.
 */
package com.dorbelia.mobile.activity.me.currency;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.http.bean.HttpResult;

import java.util.ArrayList;
import java.util.List;

public class CurrencyActivity extends BaseHttpActivity {

    @BindView(R.id.ll_pageChange)
    LinearLayout ll_pageChange;

    @BindView(R.id.left_button)
    TextView left_button;

    @BindView(R.id.right_button)
    TextView right_button;

    @BindView(R.id.ll_submit)
    LinearLayout ll_submit;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Index order matters: onClick casts index 0 to FragmentCurrency and every other index to
     * FragmentDateFormat.
     */
    private List<Fragment> fragments;

    private CurrencyPagerAdapter pagerAdapter;

    private String[] tabTitles;

    /**
     * Reads tabTitles[0] and tabTitles[1], so initData must already have filled at least two
     * titles.
     */
    private void showTabButtons() {
        ll_submit.setVisibility(View.VISIBLE);
        ll_pageChange.setVisibility(View.VISIBLE);
        left_button.setText(tabTitles[0]);
        right_button.setText(tabTitles[1]);
    }

    private void initData() {
        fragments = new ArrayList<>();
        fragments.add(FragmentCurrency.newInstance());
        fragments.add(FragmentDateFormat.newInstance());
        tabTitles = new String[] {
                getString(R.string.me_currency),
                getString(R.string.me_date_format)
        };
    }

    private void initViewPager() {
        pagerAdapter = new CurrencyPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // This listener is the only caller of updateTabStyle, so the button styling changes when a
        // page becomes selected, not when the screen first opens.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTabStyle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        showTabButtons();
    }

    /**
     * Position 0 gives the left button the primary text color and its drawable, and gives the
     * right button white text on its drawable. Any other position highlights the right button and
     * removes the left button's background.
     */
    private void updateTabStyle(int position) {
        if (position == 0) {
            left_button.setTextColor(getResources().getColor(R.color.colorPrimary));
            left_button.setBackgroundResource(R.drawable.left_button_null_click_white_shape);
            right_button.setTextColor(getResources().getColor(R.color.white));
            right_button.setBackgroundResource(R.drawable.right_button_click_white_shape);
        } else {
            right_button.setTextColor(getResources().getColor(R.color.colorPrimary));
            right_button.setBackgroundResource(R.drawable.right_button_null_click_white_shape);
            left_button.setBackground(null);
            left_button.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @OnClick({R.id.title_back_img,
            R.id.ll_submit,
            R.id.left_button,
            R.id.right_button})
    protected void onClick(View v) {
        if (v.getId() == R.id.title_back_img) {
            onBackPressed();
        } else if (v.getId() == R.id.ll_submit) {
            // The cast is chosen by position, so a fragment list in another order would throw
            // ClassCastException here.
            if (viewPager.getCurrentItem() == 0) {
                ((FragmentCurrency)(fragments.get(viewPager.getCurrentItem()))).submit();
            } else {
                ((FragmentDateFormat)(fragments.get(viewPager.getCurrentItem()))).submit();
            }
        } else if (v.getId() == R.id.left_button) {
            // Only changes the page; the restyling follows through onPageSelected.
            viewPager.setCurrentItem(0);
        } else if (v.getId() == R.id.right_button) {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        // Returns false for every event code; how the base class uses that answer is decided
        // there.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_currency);
        ButterKnife.bind(this);

        initData();
        initViewPager();
    }

    @Override
    protected void onResult(HttpResult result) {

    }
}
