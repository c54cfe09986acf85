/*
 * Shows a bill's content area either as one fragment in a standalone container or as several
 * fragments paged through a ViewPager. Setup values arrive through collectData as a positional
 * list. initView runs the base initialization and then picks the display mode from those values,
 * so collectData has to be called before initView. Page selections are forwarded to the request
 * bridge as a page-selected action that carries the new position.
 */
package com.dorbelia.pad.module.base.viewbinding.pad;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dorbelia.mobile.adapter.data.DataFragmentPagerAdapter;
import com.dorbelia.mobile.bill.base.BaseBillView;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.base.bridge.IBillContentVBindingRequest;
import com.dorbelia.pad.module.base.viewbinding.BindingDataCollector;

import java.util.ArrayList;

/**
 * @Description pad版本 单据内容区 ViewBinding
 */
public class PadBillContentViewBinding extends BaseBillView implements BindingDataCollector {


    // 这里集成了各个模块的不同的需求接口
    private IBillContentVBindingRequest request;

    /**
     * Both views are bound as optional, so either may be null, and every use checks for that
     * first.
     */
    @BindView(R.id.vPager)
    protected ViewPager vPager;
    @BindView(R.id.rl_sale_container)
    protected RelativeLayout rl_sale_container;

    private FragmentManager fragmentManager;

    // 下列几个属性为 数据收集 属性
    // 是否单据模式
    protected boolean isSingle;
    // 单据类型
    protected String orderType;
    // 单据Fragment集合
    protected ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    // 当前设置位置
    private int pageIndex;

    /**
     * constructor of PadBillContentViewBinding
     *
     * @param fragment              fragment
     * @param fragmentManager       fragmentManager
     * @param requestViewBInderView requestViewBInderView
     */
    protected PadBillContentViewBinding(Fragment fragment, FragmentManager fragmentManager, IBillContentVBindingRequest
            requestViewBInderView) {
        super(fragment);
        this.request = requestViewBInderView;
        this.fragmentManager = fragmentManager;
    }

    /**
     * 展示父容器视图pager
     */
    private void showViewPager() {
        if (vPager != null) {
            vPager.setVisibility(View.VISIBLE);
            // Keeps two pages on each side alive off screen, beyond the ViewPager default of one.
            vPager.setOffscreenPageLimit(2);
            vPager.setAdapter(new DataFragmentPagerAdapter(fragmentManager, fragments));
            // Starts on the page index from collectData, which refers to a position in the
            // fragments list.
            vPager.setCurrentItem(this.pageIndex);
            vPager.setOnPageChangeListener(new PageChangeListener());
        }
        if (rl_sale_container != null) {
            rl_sale_container.setVisibility(View.GONE);
        }
    }


    /**
     * 独立的 sale_container
     *
     * @param fragment fragment
     */
    private void showSaleContainer(Fragment fragment) {
        if (vPager != null) {
            vPager.setVisibility(View.GONE);
        }
        if (rl_sale_container != null) {
            rl_sale_container.setVisibility(View.VISIBLE);
            // Attaches the fragment with a new transaction, and commit applies it asynchronously.
            fragmentManager.beginTransaction().add(R.id.rl_sale_container, fragment).commit();
        }
    }


    @Override
    public void collectData(Object... objects) {
        // Expects exactly this order: single-mode flag, order type, fragment list, start page
        // index. A shorter array throws ArrayIndexOutOfBoundsException, a wrong type throws
        // ClassCastException, and a null at index 0 or 3 throws NullPointerException on unboxing.
        this.isSingle = (boolean) objects[0];
        this.orderType = (String) objects[1];
        // The caller's list replaces the default empty one and is the list handed to the pager
        // adapter.
        this.fragments = (ArrayList<Fragment>) objects[2];
        this.pageIndex = (int) objects[3];
    }

    public ViewPager getVPager() {
        return vPager;
    }

    /**
     * 展示具体哪一页
     *
     * @param currentPage currentPage
     */
    public void setCurrentPage(int currentPage) {
        if (vPager != null) {
            vPager.setCurrentItem(currentPage);
        }
    }

    @Override
    public void initView() {
        super.initView();
        if (isSingle) {
            // Single mode shows only the first fragment. Paged mode needs at least two fragments,
            // so with one or none both views keep their layout state.
            if (fragments.size() > 0) {
                showSaleContainer(fragments.get(0));
            }
        } else {
            if (fragments.size() > 1) {
                showViewPager();
            }
        }
    }

    @Override
    protected int getBindViewID() {
        return R.id.billViewContent;
    }

    @Override
    protected String initBindViewTAG() {
        return "PadBillContentViewBinding";
    }


    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Only page selection is forwarded, and the scroll callbacks do nothing.
            request.dispatchContentAction(IBillContentVBindingRequest.REQUSET_ACTION.PAGE_SELECTED_ACTION,
                    position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
