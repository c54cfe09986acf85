/*
 * Hosts the visitor view-count pages in a ViewPager under two tab headers. The fragmentType
 * argument decides the pages. registerUser gets two pages, a view-count list and a product list,
 * with the second tab shown. Any other value gets a single page, the product view-count fragment,
 * with the first tab relabelled and the second hidden. Tab taps and page swipes both go through
 * updateTabStyle, so the highlighted tab follows the current page.
 */
package com.dorbelia.mobile.fragment.me.cloudshop;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.data.DataFragmentPagerAdapter;
import com.dorbelia.mobile.view.CustomViewPager;
import com.zalvania.base.fragment.BaseHttpFragment;
import com.zalvania.base.http.bean.HttpResult;

import java.util.ArrayList;

/**
 * 浏览量 Fragment
 */

public class CloudShopVisitorBrowseTypeFragment extends BaseHttpFragment {
    @BindView(R.id.tv_browse_count)
    TextView tv_browse_count;
    @BindView(R.id.tv_browse_prod)
    TextView tv_browse_prod;
    @BindView(R.id.v_browse_count)
    View v_browse_count;
    @BindView(R.id.v_browse_prod)
    View v_browse_prod;
    @BindView(R.id.rl_browse_prod)
    RelativeLayout rl_browse_prod;
    @BindView(R.id.vp_change)
    CustomViewPager vp_change;

    /**
     * Pages in tab order: index 0 pairs with the first tab and index 1 with the second.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the selected page, kept up to date by tab taps and by swipes.
     */
    private int currentIndex = 0;

    private String fragmentType = "";

    public static CloudShopVisitorBrowseTypeFragment newInstance(int mCurrentNum, String fragmentType) {
        CloudShopVisitorBrowseTypeFragment fragment = new CloudShopVisitorBrowseTypeFragment();
        Bundle args = new Bundle();
        args.putInt("currentNum", mCurrentNum);
        args.putString("fragmentType", fragmentType);
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.rl_browse_count, R.id.rl_browse_prod})
    public void OnClick(View v) {
        // A tap restyles the tabs, records the index and moves the pager, which also fires
        // onPageSelected.
        int id = v.getId();
        if (id == R.id.rl_browse_count) {
            updateTabStyle(0);
            currentIndex = 0;
            vp_change.setCurrentItem(0);
        } else if (id == R.id.rl_browse_prod) {
            updateTabStyle(1);
            currentIndex = 1;
            vp_change.setCurrentItem(1);
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        eventTag = CloudShopVisitorBrowseTypeFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.fragment_visitor_statistic, null);
        // Views must be bound before initFragments, which sets their text, colour and visibility.
        ButterKnife.bind(this, rootView);
        initFragments(rootView);
        return rootView;
    }

    public void initFragments(View rootView) {
        if (getArguments() != null) {
            fragmentType = getArguments().getString("fragmentType");
        }
        // Clearing first avoids duplicate pages when the view is created again.
        fragments.clear();
        updateTabStyle(0);
        if ("registerUser".equals(fragmentType)) {
            rl_browse_prod.setVisibility(View.VISIBLE);
            fragments.add(CloudShopVisitorAnalyseDataFragment.newInstance(0, "browse_count", true)); //浏览量
            fragments.add(CloudShopVisitorAnalyseDataPreviewProdFragment.create(1, "browse_prod", true));
        } else {
            tv_browse_count.setText(getResources().getString(R.string.str_scan_prod));
            // INVISIBLE hides the second tab but keeps its space in the layout.
            rl_browse_prod.setVisibility(View.INVISIBLE);
            fragments.add(CloudShopVisitorAnalyseDataVisitorPreviewProdFragment.newInstance(0, "browse_prod", false)); //未注册商品浏览量
        }
        initViewPager();
    }

    // 更新 Tab 样式
    private void updateTabStyle(int curIndex) {
        // Index 0 highlights the first tab in blue and shows its underline view; any other index
        // highlights the second tab.
        if (0 == curIndex) {
            tv_browse_count.setTextColor(Color.parseColor("#00A7FC"));
            v_browse_count.setVisibility(View.VISIBLE);
            tv_browse_prod.setTextColor(Color.parseColor("#333333"));
            v_browse_prod.setVisibility(View.GONE);
        } else {
            tv_browse_count.setTextColor(Color.parseColor("#333333"));
            v_browse_count.setVisibility(View.GONE);
            tv_browse_prod.setTextColor(Color.parseColor("#00A7FC"));
            v_browse_prod.setVisibility(View.VISIBLE);

        }
    }

    // 初始化 Viewpager
    private void initViewPager() {
        vp_change.setAdapter(new DataFragmentPagerAdapter(getChildFragmentManager(), fragments));
        // The offscreen limit equals the page count, so every page stays alive while the user
        // switches between them.
        vp_change.setOffscreenPageLimit(fragments.size());
        vp_change.setCurrentItem(0);
        vp_change.setOnPageChangeListener(new PageChangeListener());
    }

    @Override
    protected boolean isMyEvent(String event_code) {
        // This container makes no requests of its own, so it claims no events and ignores results.
        return false;
    }
    @Override
    protected void onResultSuccess(HttpResult rb) {

    }
    // viewPager 切换事件
    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the tab highlight in step when the user swipes; positions other than 0 and 1
            // leave the style unchanged.
            currentIndex = position;
            switch (currentIndex) {
                case 0:
                    updateTabStyle(0);
                    break;
                case 1:
                    updateTabStyle(1);
                    break;
            }

            vp_change.setCurrentItem(currentIndex);

        }

    }
}
