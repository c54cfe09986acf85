/*
 * Hosts the online payment screen: a toolbar above a ViewPager2 whose only page is
 * AlipayApplyStatusFragment. initData2 runs initToolbar before initViewPager, so the toolbar title
 * view is bound to the pager before the pager has an adapter. Users cannot swipe between pages.
 */
package com.dorbelia.mobile.module.user.online;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.online.ui.alipay.AlipayApplyStatusFragment;
import com.zalvania.base.component.marker.Tag;
import com.zalvania.base.frame.base.BaseSupportActivity;
import com.zalvania.base.widget.fragment.FragmentPagerAdapter;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.util.ArrayList;
import java.util.List;

public class OnlinePaymentActivity extends BaseSupportActivity implements Tag {
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    @BindView(R.id.viewPager)
    ViewPager2 viewPager;
    private FragmentPagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_online_payment;
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        initToolbar();
        initViewPager();
    }

    private void initViewPager() {
        List<FragmentPagerAdapter.Item> items = new ArrayList<>();
        items.add(FragmentPagerAdapter.Item.build(AlipayApplyStatusFragment.class));
        // The activity is passed as the adapter's host, and the list holds exactly one fragment
        // class.
        pagerAdapter = new FragmentPagerAdapter(this, items);
        viewPager.setAdapter(pagerAdapter);

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int value) {

            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {

            }

            @Override
            public void onPageSelected(int value) {

            }
        });
        // Turns off swiping and other user input on the pager, so any page change has to come from
        // code.
        viewPager.setUserInputEnabled(false);
    }

    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                // Adds one menu entry with id 1, titled by the alipay_cn string resource.
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.alipay_cn));
                return true;
            }

            @Override
            public boolean onMenuClick(View view, ToolbarMenu toolbarMenu) {
                return true;
            }
        });
        // This runs before initViewPager sets the adapter, so the title view is bound while the
        // pager still has no pages.
        toolbar.getTitleView().bindViewPager(viewPager);
        // Rebuild is the last step here, after both the config listener and the pager binding are
        // in place.
        toolbar.rebuild();
    }
}
