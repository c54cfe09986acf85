/*
 * Hosts bill creation for one order type, in one of two modes chosen in onCreate from the
 * "orderType" extra. Non-refund types get a single fragment added to a container under a fixed
 * title. "salesRefund" and "purchaseRefund" get a non-swipeable pager of up to two
 * RefundBillFragment pages, picked by create permissions, with tab buttons to switch between them.
 * Back presses and activity results go to the active fragment: the single child first, otherwise
 * the current page. In pager mode, currentPage is kept by the page listener and decides which page
 * gets the scanner, the visibility hint and the forwarded calls.
 */
package com.dorbelia.mobile.bill.newbill;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.data.DataFragmentPagerAdapter;
import com.dorbelia.mobile.bill.newbill.fragment.PurchaseApplyBillFragment;
import com.dorbelia.mobile.bill.newbill.fragment.ProcessBillFragment;
import com.dorbelia.mobile.bill.newbill.fragment.RefundBillFragment;
import com.dorbelia.mobile.bill.newbill.fragment.SalesPurchaseBillFragment;
import com.dorbelia.mobile.bill.newbill.fragment.RequisitionBillFragment;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.view.CustomViewPager;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.fragment.BaseUserFragment;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.widget.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class CreateBillActivity3 extends BaseActivity {
    @BindView(R.id.ll_fragment_containner)
    LinearLayout ll_fragment_containner;
    @BindView(R.id.tv_left_button)
    protected TextView tv_left_button;
    @BindView(R.id.tv_right_button)
    protected TextView tv_right_button;
    @BindView(R.id.ll_buttons)
    protected LinearLayout ll_buttons;
    @BindView(R.id.tv_middle_button)
    protected TextView tv_middle_button;
    @BindView(R.id.vPager)
    protected CustomViewPager vPager;

    /**
     * Set only in single-fragment mode; in pager mode it stays null and fragmentList is used
     * instead.
     */
    BaseUserFragment childFragment = null;
    /**
     * Built only by setupPages, so it stays null in single-fragment mode; hasCurrentPageAdded
     * checks for that.
     */
    private List<Fragment> fragmentList = null;

    private int currentPage = 0;

    /**
     * Position 0 styles the left button as the chosen tab and the right one as the other; any
     * other position swaps them and clears the left background.
     */
    private void updateTabButtons(int position) {
        if (0 == position) {
            tv_left_button.setTextColor(getResources().getColor(R.color.colorPrimary));
            tv_left_button.setBackgroundResource(R.drawable.left_button_null_click_white_shape);
            tv_right_button.setTextColor(getResources().getColor(R.color.white));
            tv_right_button.setBackgroundResource(R.drawable.right_button_click_white_shape);
        } else {
            tv_right_button.setTextColor(getResources().getColor(R.color.colorPrimary));
            tv_right_button.setBackgroundResource(R.drawable.right_button_null_click_white_shape);
            tv_left_button.setBackground(null);
            tv_left_button.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Tab clicks only move the pager; the page listener then updates currentPage and the buttons.
     */
    @OnClick({R.id.tv_left_button, R.id.tv_right_button, R.id.title_back_img})
    protected void onViewClick(View view) {
        // Repeated fast clicks on the same view id are dropped.
        if (throttler.isFastClick(view.getId())) return;
        if (view.getId() == R.id.tv_left_button) {
            vPager.setCurrentItem(0);
        } else if (view.getId() == R.id.tv_right_button) {
            vPager.setCurrentItem(1);
        } else if (view.getId() == R.id.title_back_img) {
            onBackPressed();
        }
    }

    /**
     * Called only for refund types. Example: with sales-refund create or branch permission,
     * purchase-refund create permission and no branch value-added, two pages result, sales at 0
     * and purchase at 1, and the tab bar is shown. With only one permission a single page is made
     * and the middle label names it. With neither, a fallback sales-refund page gets the raw
     * intent extras.
     */
    void setupPages(String orderType) {
        fragmentList = new ArrayList<>();
        boolean canCreateSales = OrderPermissionManager.getInstance().hasCreatePermission(activity, "salesRefund", false);
        boolean canSalesBranch = OrderPermissionManager.getInstance().hasCreateBranchOrderPer(activity, "salesRefund");
        boolean canPurchase = OrderPermissionManager.getInstance().hasCreatePermission(activity, "purchaseRefund", false);
        if (canCreateSales || canSalesBranch) {
            tv_middle_button.setText(getString(R.string.sale_refund));
            Fragment fragmentSales = new RefundBillFragment();
            // Only the page matching the requested type receives the full intent extras; the other
            // page gets a bundle holding just its own order type.
            if ("salesRefund".equals(orderType)) {
                fragmentSales.setArguments(getIntent().getExtras());
            } else {
                Bundle args = new Bundle();
                args.putString("orderType", "salesRefund");
                fragmentSales.setArguments(args);
            }
            fragmentList.add(fragmentSales);
        }

        // When branch value-added is on, a purchase-refund page also requires the main branch.
        if (PrintDataManager.getInstance().hasBranchValueAdded()) {
            if (canPurchase && PrintDataManager.getInstance().isMainBranch()) {
                // Each page added overwrites the middle label, so with one page it names that
                // page; with two pages the label is hidden.
                tv_middle_button.setText(getString(R.string.purchase_refund));
                Fragment fragmentPurchase = new RefundBillFragment();
                if ("purchaseRefund".equals(orderType)) {
                    fragmentPurchase.setArguments(getIntent().getExtras());
                } else {
                    Bundle args = new Bundle();
                    args.putString("orderType", "purchaseRefund");
                    fragmentPurchase.setArguments(args);
                }
                fragmentList.add(fragmentPurchase);
            }
        } else {
            if (canPurchase) {
                tv_middle_button.setText(getString(R.string.purchase_refund));
                Fragment fragmentPurchase = new RefundBillFragment();
                if ("purchaseRefund".equals(orderType)) {
                    fragmentPurchase.setArguments(getIntent().getExtras());
                } else {
                    Bundle args = new Bundle();
                    args.putString("orderType", "purchaseRefund");
                    fragmentPurchase.setArguments(args);
                }
                fragmentList.add(fragmentPurchase);
            }
        }

        // Guarantees at least one page, so fragmentList.get(currentPage) with currentPage 0 stays
        // in range.
        if (fragmentList.isEmpty()) {
            tv_middle_button.setText(getString(R.string.sale_refund));
            Fragment fragmentSales = new RefundBillFragment();
            fragmentSales.setArguments(getIntent().getExtras());
            fragmentList.add(fragmentSales);
        }

        // Swiping is off, so pages change only through the tab buttons or setCurrentItem.
        vPager.setPagingEnabled(false);
        DataFragmentPagerAdapter adapter = new DataFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        vPager.setAdapter(adapter);
        // A limit equal to the page count keeps every page alive, so switching tabs does not
        // destroy the other page.
        vPager.setOffscreenPageLimit(fragmentList.size());

        vPager.setOnPageChangeListener(new PageChangeListener());
        // The listener is attached before setCurrentItem, so selecting page 1 reaches
        // onPageSelected and sets currentPage to 1. Selecting page 0 when the pager is already
        // there fires nothing, and currentPage keeps its initial 0.
        if (fragmentList.size() == 2) {
            if ("purchaseRefund".equals(orderType)) {
                vPager.setCurrentItem(1);
            } else {
                vPager.setCurrentItem(0);
            }
            // Posted so the visibility hints are applied after the pager has its adapter and
            // current item, using the currentPage set by then.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    updateFragmentVisibility();
                }
            }, 66);

            ll_buttons.setVisibility(View.VISIBLE);
            tv_middle_button.setVisibility(View.GONE);
        } else {
            ll_buttons.setVisibility(View.GONE);
            tv_middle_button.setVisibility(View.VISIBLE);
        }

        // Registers the scanner on whichever page is current after this setup has returned.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                refreshCurrentPage();
            }
        }, 50);
    }

    /**
     * Visibility hints are touched only with exactly two pages, because updateFragmentVisibility
     * indexes pages 0 and 1 directly.
     */
    void onPageChosen(int position) {
        currentPage = position;
        updateTabButtons(position);

        if (fragmentList != null && fragmentList.size() == 2) {
            updateFragmentVisibility();
        }
    }


    /**
     * 按单据类型显示标题
     */
    public void showTitleForOrderType(String orderType) {
        // Single-fragment mode hides the tabs and pager and shows the container; an order type not
        // listed below leaves the title empty.
        ll_buttons.setVisibility(View.GONE);
        ll_fragment_containner.setVisibility(View.VISIBLE);
        vPager.setVisibility(View.GONE);

        String title = "";
        switch (orderType) {
            case "purchaseApply":
                title = getString(R.string.purchase_apply); //采购申请单
                break;
            case "sales":
                title = getString(R.string.sale);   //销售单
                break;
            case "transfer":
                title = getString(R.string.transfer);   //调拨
                break;
            case "purchase":
                title = getString(R.string.purchase); //采购单
                break;
            case "process":
                title = getString(R.string.machining); //加工单
                break;
        }
        tv_middle_button.setText(title);

    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The single child takes precedence; otherwise the current pager page gets the result if
        // it is attached.
        if (childFragment != null && childFragment.isAdded()) {
            childFragment.onActivityResult(requestCode, resultCode, data);
        } else if (hasCurrentPageAdded()) {
            fragmentList.get(currentPage).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // When a fragment is attached, its onPrepare runs instead of the default back handling, so
        // the activity does not finish here; super.onBackPressed runs only when no fragment is
        // attached.
        if (childFragment != null && childFragment.isAdded()) {
            childFragment.onPrepare();
        } else if (hasCurrentPageAdded()) {
            ((BaseUserFragment) fragmentList.get(currentPage)).onPrepare();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 标识tabBar的位置
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // State and tabs are updated before the scanner is registered, so refreshCurrentPage
            // reads the new currentPage.
            onPageChosen(position);

            refreshCurrentPage();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        name = CreateBillActivity3.class.getSimpleName();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_bill);
        ButterKnife.bind(this);
        tag = "TP_ACT_NEW_ORDER";

        String orderType = null;
        if (getIntent().getExtras() != null) {
            orderType = getIntent().getExtras().getString("orderType");
        }
        // Without an order type neither mode can be chosen, so the screen logs and closes.
        if (TextUtils.isEmpty(orderType)) {
            LogUtils.logInfo(">>> createBill error ... orderType = null");
            finish();
            return;
        }

        if (!"salesRefund".equals(orderType) && !"purchaseRefund".equals(orderType)) {
            showTitleForOrderType(orderType);

            // On a fresh start the child is created and added. After recreation the fragment
            // manager has already restored it, so it is looked up by container id instead of a
            // second one being added.
            if (savedInstanceState == null) {
                FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
                switch (orderType) {
                    case "purchaseApply":
                        childFragment = new PurchaseApplyBillFragment();
                        break;
                    case "sales":
                    case "purchase":
                        childFragment = new SalesPurchaseBillFragment();
                        break;
                    case "transfer":
                        childFragment = new RequisitionBillFragment();
                        break;
                    case "process":
                        childFragment = new ProcessBillFragment();
                        break;

                }
                childFragment.setArguments(getIntent().getExtras());
                trans.add(R.id.ll_fragment_containner, childFragment).commit();
            } else {
                childFragment = (BaseUserFragment) getSupportFragmentManager().findFragmentById(R.id.ll_fragment_containner);
            }
        } else {
            setupPages(orderType);
        }
    }

    /**
     * Reached only in pager mode, where every page is a RefundBillFragment, so the cast holds; an
     * out-of-range currentPage is ignored.
     */
    void refreshCurrentPage() {
        if (fragmentList.isEmpty() || currentPage >= fragmentList.size()) return;

        RefundBillFragment fragment = (RefundBillFragment) fragmentList.get(currentPage);
        fragment.registerScanner();

    }


    /**
     * Requires two pages; only the page equal to currentPage is marked visible to the user.
     */
    void updateFragmentVisibility() {
        fragmentList.get(0).setUserVisibleHint(currentPage == 0);
        fragmentList.get(1).setUserVisibleHint(currentPage == 1);
    }

    /**
     * False in single-fragment mode, before setup, or while the current page is not attached to
     * the activity.
     */
    boolean hasCurrentPageAdded() {
        return fragmentList != null && fragmentList.size() > currentPage && fragmentList.get(currentPage).isAdded();
    }
}
