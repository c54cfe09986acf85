/*
 * Hosts three child pages in a ViewPager: carousel, multi-product and active push. A RadioGroup
 * tab bar is kept in step with the pager in both directions. Selecting a page checks its tab,
 * switches the carousel's image picker on or off, and fires an optional refresh callback. Shop
 * data and flag updates are passed to the first two pages, and activity results go only to the
 * visible page. The page list is built in onViewReady, so setCloudShop, updateShopFlags and
 * onActivityResult rely on that having run.
 */
package com.dorbelia.mobile.fragment.me.cloudshop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.data.DataFragmentPagerAdapter;
import com.dorbelia.mobile.fragment.me.cloudshop.popularize.CloudShopCarouselFragment;
import com.dorbelia.mobile.fragment.me.cloudshop.popularize.CloudShopMultiProdFragment;
import com.dorbelia.mobile.module.user.shop.fragment.CloudShopActivePushFragment;
import com.zalvania.base.bean.CloudPromoteVO;
import com.zalvania.base.bean.CloudShopVO;
import com.zalvania.base.frame.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CloudShopPopularizeFragment extends BaseFragment {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.rg_tabs)
    RadioGroup rg_tabs;

    /**
     * The order of the ids matches the page positions, because onPageSelected indexes this array
     * by position.
     */
    @BindViews({R.id.rb_carouse, R.id.rb_show_m_prod, R.id.rb_3})
    RadioButton[] radioButtons;

    /**
     * The pages are created together with this fragment. The same instances go into the adapter
     * and are compared or called directly later, so they must not be replaced.
     */
    private CloudShopCarouselFragment carouselFragment = new CloudShopCarouselFragment();
    private CloudShopMultiProdFragment multiProdFragment = new CloudShopMultiProdFragment();
    private CloudShopActivePushFragment shopDetailFragment = new CloudShopActivePushFragment();


    /**
     * The index of each entry is its page position (0 carousel, 1 multi-product, 2 active push),
     * and the casts in setCloudShop and updateShopFlags rely on it.
     */
    List<Fragment> fragments;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cloud_shop_popularize;
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        // The list must be filled before setupViewPager, which hands it to the adapter and uses
        // its size.
        fragments = new ArrayList<>();
        fragments.add(carouselFragment);
        fragments.add(multiProdFragment);
        fragments.add(shopDetailFragment);
        setupTabs();
        setupViewPager();
    }

    private void setupTabs() {
        // The first tab is checked before the listener is attached, so this initial check does not
        // move the pager.
        radioButtons[0].setChecked(true);
        rg_tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int selectedItem) {
                // Each tab id maps to a fixed page index, and any other id leaves the pager where
                // it is.
                if (selectedItem == R.id.rb_carouse) {
                    viewPager.setCurrentItem(0);
                }else if (selectedItem == R.id.rb_show_m_prod) {
                    viewPager.setCurrentItem(1);
                }else if (selectedItem == R.id.rb_3) {
                    viewPager.setCurrentItem(2);
                }
            }
        });
    }

    private void setupViewPager() {
        viewPager.setAdapter(new DataFragmentPagerAdapter(getChildFragmentManager(),fragments));
        // The limit is 3 here, so no page is torn down when swiping and each keeps its state.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Checking the tab fires onCheckedChanged, which calls setCurrentItem with this same
            // position. The pager is already on that page, so the loop stops there.
            radioButtons[position].setChecked(true);
            // The carousel's image picker is set up only while page 0 is visible and reset when
            // any other page is shown.
            if (position == 0) {
                carouselFragment.configureImagePickerForCarousel();
            } else {
                carouselFragment.resetImagePicker();
            }
            // The callback is optional and fires on every page selection, including when the same
            // page is reselected through a tab.
            if (refreshListener!=null) {
                refreshListener.refreshContent();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public int getCurrentPage() {
        return viewPager.getCurrentItem();
    }

    /**
     * Reads from the stored shop, which stays null until setCloudShop has been called.
     */
    public CloudPromoteVO getCloudPromoteVO() {
        return cloudShop.getCloudPromoteVO();
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The pager is null when the view is not bound, and the result is then dropped.
        if (viewPager == null) {
            return;
        }
        // Only the visible page gets the result. The carousel receives every request code, and the
        // multi-product page receives only its pay request code.
        if (fragments.get(viewPager.getCurrentItem()) == carouselFragment) {
            carouselFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (fragments.get(viewPager.getCurrentItem()) == multiProdFragment) {
            if (requestCode == CloudShopMultiProdFragment.payRequestCode) {
                multiProdFragment.onActivityResult(requestCode,resultCode,data);
            }

        }
    }

    /**
     * Held here and updated in place by updateShopFlags rather than being replaced.
     */
    private CloudShopVO cloudShop;

    /**
     * Only pages 0 and 1 receive the shop, found by position and cast; the active-push page is not
     * given it.
     */
    public void setCloudShop(CloudShopVO cloudShop) {
        this.cloudShop = cloudShop;
        ((CloudShopCarouselFragment) fragments.get(0)).applyCloudShop(this.cloudShop);
        ((CloudShopMultiProdFragment) fragments.get(1)).applyCloudShop(this.cloudShop);
    }
    /**
     * Copies four pay and overdue flags onto the stored shop and passes the incoming object, not
     * the stored one, to the two pages.
     */
    public void updateShopFlags(CloudShopVO cloudShop) {
        // If no shop has been set yet, the update is ignored entirely, so the pages are not told
        // either.
        if (this.cloudShop != null) {
            this.cloudShop.setPayFlag(cloudShop.isPayFlag());
            this.cloudShop.setOverdueFlag(cloudShop.isOverdueFlag());
            this.cloudShop.setProductDetailPayFlag(cloudShop.isProductDetailPayFlag());
            this.cloudShop.setProductDetailOverdueFlag(cloudShop.isProductDetailOverdueFlag());
            ((CloudShopCarouselFragment) fragments.get(0)).updateOverdueState(cloudShop);
            ((CloudShopMultiProdFragment) fragments.get(1)).updateOverdueFlag(cloudShop);
        }
    }

    /**
     * Set from outside this fragment and called from onPageSelected; it can stay null.
     */
    private ContentRefreshListener refreshListener;
    public void setRefreshListener(ContentRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public interface ContentRefreshListener{
        void refreshContent();
    }


}
