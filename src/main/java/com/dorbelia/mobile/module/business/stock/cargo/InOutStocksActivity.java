/*
 * Hosts two tabs of stock orders for one sales order: page 0 lists stock-out orders and page 1
 * lists stock-in orders. Both fragments receive the order id and order number read from the
 * launching intent. initData2 reads the extras first, then builds the toolbar and then the pager,
 * so the fields are set before either one uses them. The toolbar's Out and In menus are bound to
 * the pager through its title view. Its search icon opens a blur search dialog that reads and
 * writes the query of the current page through that page's InOutStocksHeaderController.
 */
package com.dorbelia.mobile.module.business.stock.cargo;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.dorbelia.mobile.module.business.stock.cargo.controller.InOutStocksHeaderController;
import com.dorbelia.mobile.module.business.stock.cargo.inout.InStocksFragment;
import com.dorbelia.mobile.module.business.stock.cargo.inout.OutStocksFragment;
import com.dorbelia.mobile.widget.dialog.AppBlurSearchDialog;
import com.zalvania.base.component.marker.Tag;
import com.zalvania.base.frame.base.BaseFragment;
import com.zalvania.base.frame.base.BaseSupportActivity;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.fragment.FragmentPagerAdapter;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.util.ArrayList;
import java.util.List;

public class InOutStocksActivity extends BaseSupportActivity  implements Tag {

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;

    /**
     * Kept so the search dialog can look up the fragment currently shown for a given page class.
     */
    private FragmentPagerAdapter pagerAdapter;
    private long orderId;
    private String orderNumber;
    /**
     * Taken from the intent's "type" extra; here it only decides which of the In and Out menus
     * starts selected.
     */
    private boolean isInbound;

    private void initViewPager() {
        // The same bundle is handed to both pages, so each fragment is given the same order id and
        // order number.
        Bundle bundle = new Bundle();
        bundle.putLong("xsOrderId", orderId);
        bundle.putString("orderNumber", orderNumber);

        // Page 0 lists stock-out orders, page 1 stock-in orders
        List<FragmentPagerAdapter.Item> items = new ArrayList<>();
        items.add(FragmentPagerAdapter.Item.build(OutStocksFragment.class).setBundle(bundle));
        items.add(FragmentPagerAdapter.Item.build(InStocksFragment.class).setBundle(bundle));

        this.viewPager.setAdapter(this.pagerAdapter = new FragmentPagerAdapter(this, items));
        this.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            public void onPageScrollStateChanged(int position) {
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageSelected(int position) {
            }
        });
        // Swiping is disabled, so the user cannot drag between pages; the current item changes
        // only through calls in code.
        viewPager.setUserInputEnabled(false);
    }

    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                // 12 dp converted to pixels for this screen's density, used as the left and right
                // padding of both text menus.
                int padding = DensityUtils.dip2px(InOutStocksActivity.this, 12.0F);
                ToolbarMenu inMenu = ToolbarMenu.build(1).setLeftPadding(padding).setRightPadding(padding).setResTitle(R.string.in);
                ToolbarMenu outMenu = ToolbarMenu.build(1).setLeftPadding(padding).setRightPadding(padding).setResTitle(R.string.out);

                if (isInbound){
                    inMenu.setSelected(true);
                }else{
                    outMenu.setSelected(true);
                }
                // Out is added before In, so the menu order matches the page order: Out at page 0
                // and In at page 1.
                toolbar.addMenu(outMenu)
                        .addMenu(inMenu)
                        .addMenu(ToolbarMenu.build(2).setIcon(R.mipmap.v26_icon_order_sale_search));
                return true;
            }

            @Override
            public boolean onMenuClick(View view, ToolbarMenu toolbarMenu) {
                // The search action is recognised by comparing the menu id with the search icon's
                // resource id. The two text menus fall through, and the click is still reported as
                // handled by returning true.
                if (toolbarMenu.getId() == R.mipmap.v26_icon_order_sale_search) {
                    showSearchDialog();
                }
                return true;
            }
        });

        toolbar.getTitleView().bindViewPager(viewPager);
        toolbar.rebuild();
    }

    private void showSearchDialog(){
        // Stays null when the current page's fragment is not found, so the dialog then opens with
        // no prefilled text.
        String query = null;
        if(this.viewPager.getCurrentItem() == 0){
            BaseFragment fragment = (OutStocksFragment)this.pagerAdapter.getCurrentFragment(OutStocksFragment.class);
            if (fragment != null){
                query = fragment.getPageByClass(InOutStocksHeaderController.class).getQuery().getMobileSearch();
            }
        }else{
            BaseFragment fragment = (InStocksFragment)this.pagerAdapter.getCurrentFragment(InStocksFragment.class);
            if (fragment != null){
                query = fragment.getPageByClass(InOutStocksHeaderController.class).getQuery().getMobileSearch();
            }
        }

        DialogFactory.showBlurSearchDialog(this, new AppBlurSearchDialog.SearchCallback() {
            @Override
            public void onSearch(String s) {
                // The page is checked again when the search fires rather than reusing the earlier
                // lookup. The text therefore goes to whichever page is current at that moment, and
                // if that page's fragment is not found the search is dropped.
                if(viewPager.getCurrentItem() == 0){
                    BaseFragment fragment = (OutStocksFragment)pagerAdapter.getCurrentFragment(OutStocksFragment.class);
                    if (fragment != null){
                        fragment.getPageByClass(InOutStocksHeaderController.class).search(s);
                    }
                }else{
                    BaseFragment fragment = (InStocksFragment)pagerAdapter.getCurrentFragment(InStocksFragment.class);
                    if (fragment != null){
                        fragment.getPageByClass(InOutStocksHeaderController.class).search(s);
                    }
                }
            }

            @Override
            public void configure(Context context, DialogBuilder builder) {
                if(viewPager.getCurrentItem() == 0){
                    // The hint names stock-out or stock-in according to the current page and
                    // appends the currency-based search hint from CurrencyUtils.
                    builder.setHint(context.getString(R.string.wms_stock_out_search_hint) + CurrencyUtils.getSearchHint(context));
                }else{
                    builder.setHint(context.getString(R.string.wms_stock_in_search_hint) + CurrencyUtils.getSearchHint(context));
                }
            }
        }, query).show();
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            // Missing extras fall back to order id 0, no order number and outbound. A null extras
            // bundle leaves the fields at the same default values.
            orderId = extras.getLong("xsOrderId", 0);
            orderNumber = extras.getString("orderNumber", null);
            isInbound = extras.getBoolean("type", false);
        }

        initToolbar();
        initViewPager();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_in_out_stocks;
    }
}
