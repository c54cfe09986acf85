/*
 * Shows the three fee pages (expense, income, interchange) in a ViewPager under a row of three
 * header buttons, and leaves the page contents and actions to subclasses. onCreate inflates the
 * layout, binds the views and calls initViews. initViews labels and wires the buttons, calls
 * setupFragments to fill the fragment list, then initViewPager, which picks the start page from
 * feeType. Each page change updates the button highlight, currentPage and the fragments'
 * visibility hints, then calls onPageChanged and onFragmentSelected. Submit, print and back clicks
 * pass through clickGuard before reaching onSubmitClick, onPrintClick or onBackPressed.
 */
package com.dorbelia.mobile.activity.fee;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.data.DataFragmentPagerAdapter;
import com.dorbelia.mobile.widget.view.AppDateRangeView;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.view.slideview.SlideSelectView;
import com.zalvania.base.view.slideview.SlideTitleView;

import java.util.ArrayList;

public class BaseFeeActivity extends BaseHttpActivity implements View.OnClickListener {

    /**
     * Pages in tab order (0 expense, 1 income, 2 interchange). Subclasses must fill this in
     * setupFragments, because both the pager adapter and onPageSelected read it.
     */
    protected ArrayList<Fragment> fragments;

    protected FragmentManager fragmentManager;
    protected Long branchId;

    protected Long selectedId;
    @BindView(R.id.iv_submit)
    ImageView iv_submit;
    @BindView(R.id.ll_submit)
    LinearLayout ll_submit;
    @BindView(R.id.ll_fragment_containner)
    LinearLayout ll_fragment_containner;
    @BindView(R.id.left_button)
    TextView left_button;
    @BindView(R.id.right_button)
    TextView right_button;
    @BindView(R.id.last_button)
    TextView last_button;
    @BindView(R.id.vPager)
    ViewPager vPager;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.dateRangeView)
    AppDateRangeView dateRangeView;
    @BindView(R.id.left)
    RelativeLayout left;
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.ll_pageChange)
    LinearLayout ll_pageChange;
    @BindView(R.id.slide_view)
    SlideSelectView slideSelectView;
    @BindView(R.id.slide_title_view)
    SlideTitleView slideTitleView;
    @BindView(R.id.ll_print)
    LinearLayout ll_print;
    @BindView(R.id.iv_print)
    ImageView iv_print;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;

    protected Fragment expenseFragment;
    protected Fragment incomeFragment;
    protected Fragment interchangeFragment;

    /**
     * Index of the page now shown. It is written in onPageSelected before the hooks run, so
     * onPageChanged and onFragmentSelected already see the new value.
     */
    protected int currentPage = 0;
    /**
     * Shared by all three clickable views. A true result from check() drops the click without any
     * action.
     */
    protected CallOnceGuard clickGuard = new CallOnceGuard();


    protected String title;
    protected String feeType;

    protected boolean pageChanging = false;

    /**
     * Each header button holds a fixed page index. A click only moves the pager, and the highlight
     * and hooks then follow through PageChangeListener.
     */
    public class TabClickListener implements View.OnClickListener {

        private int position = 0;

        public TabClickListener(int position) {
            super();
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            vPager.setCurrentItem(position);
        }
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageSelected(int position) {
            // The steps run in a set order: highlight, currentPage, visibility hints, flag reset,
            // then the subclass hooks. The hooks therefore see a fully updated state.
            updateTabSelection(position);
            currentPage = position;
            // Only the fragment at the selected index gets a true visibility hint. Every other
            // page gets false.
            for (int i = 0; i < fragments.size(); i++) {
                fragments.get(i).setUserVisibleHint(currentPage == i);
            }
            pageChanging = false;
            onPageChanged();
            onFragmentSelected(currentPage);
        }
    }

    /**
     * Empty hook called after each page selection. Subclasses override it to react to the switch.
     */
    public void onPageChanged() {

    }

    private void initViewPager() {
        // The adapter takes the list as it is at this point, so setupFragments has to have run
        // first.
        vPager.setAdapter(new DataFragmentPagerAdapter(fragmentManager, fragments));
        // A limit of two pages on each side keeps all three pages alive while switching between
        // them.
        vPager.setOffscreenPageLimit(2);
        // Marks the first button before any listener exists, so the header is right even if
        // selecting page 0 raises no event.
        updateTabSelection(0);
        // The listener is attached before setCurrentItem, so a start index of 1 or 2 reaches
        // onPageSelected.
        vPager.setOnPageChangeListener(new PageChangeListener());
        int index = 0;
        // Maps feeType to the start page. A null or unknown value keeps page 0.
        if ("expensePayment".equals(feeType)) {
            index = 0;
        } else if ("feeIncome".equals(feeType)) {
            index = 1;
        } else if ("Interturn".equals(feeType)) {
            index = 2;
        }
        vPager.setCurrentItem(index);
    }

    protected void initViews() {
        ll_pageChange.setVisibility(View.VISIBLE);
        title_txt.setVisibility(View.GONE);
        ll_submit.setVisibility(View.VISIBLE);
        left_button.setText(getString(R.string.fee_expense));
        right_button.setText(getString(R.string.fee_income_money));
        last_button.setText(getString(R.string.fee_interchange));
        left_button.setOnClickListener(new TabClickListener(0));
        right_button.setOnClickListener(new TabClickListener(1));
        last_button.setOnClickListener(new TabClickListener(2));
        // setupFragments must come before initViewPager, which builds the adapter from the list.
        setupFragments();
        initViewPager();
    }

    protected void setupFragments() {
    }

    @Override
    @OnClick({R.id.title_back_img, R.id.ll_submit, R.id.ll_print})
    public void onClick(View v) {
        if (clickGuard.check(v.getId())) {
            return;
        }
        if (v.getId() == R.id.title_back_img) {
            onBackPressed();
        } else if (v.getId() == R.id.ll_submit) {
            onSubmitClick();
        } else if (v.getId() == R.id.ll_print) {
            onPrintClick();
        }
    }

    protected void onSubmitClick() {
    }

    protected void onPrintClick(){

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the name is already in place while the base class runs its
        // own onCreate.
        name = BaseFeeActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.draweractivity_fee);
        ButterKnife.bind(this);
        activity = this;
        initViews();
    }

    @Override
    protected void onResult(HttpResult result) {
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public String getFeeTitle() {
        // feeType chooses the title. Any value other than "expensePayment" or "feeIncome", null
        // included, falls back to the interchange string.
        String title;
        if ("expensePayment".equals(feeType)) {
            title = getResources().getString(R.string.str_fee_expense);
        } else if ("feeIncome".equals(feeType)) {
            title = getResources().getString(R.string.str_fee_income);
        } else {
            title = getString(R.string.fee_interchange);
        }
        return title;
    }

    private void updateTabSelection(int index) {
        // For an index from 0 to 2, exactly one button is selected. Any other index clears all
        // three.
        left_button.setSelected(index == 0);
        right_button.setSelected(index == 1);
        last_button.setSelected(index == 2);
    }

    public void onFragmentSelected(int position) {
    }
}
