/*
 * Shows the products picked for an order and lets the user clear, confirm or leave. initOrderData
 * reads the order from the PrintDataManager singleton, and both submit and back write it back, so
 * whichever screen reads it next sees this screen's orderVO. A fragment chosen by orderType holds
 * the list, while the activity owns the bottom cart bar and badge and has the fragment fill them
 * through refreshCartBadge and refreshCartMoney. onCreate must run initOrderData, then
 * initFragment, then initCartBadge, because each step uses what the previous one set.
 */
package com.dorbelia.mobile.bill.newbill;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bill.newbill.fragment.SelectedBillFragment;
import com.dorbelia.mobile.bill.newbill.fragment.ProcessBillFragment2;
import com.dorbelia.mobile.bill.newbill.fragment.PurchaseApplyBillFragment2;
import com.dorbelia.mobile.bill.newbill.fragment.ReturnsBillFragment;
import com.dorbelia.mobile.bill.newbill.fragment.SalesPurchaseBillFragment2;
import com.dorbelia.mobile.bill.newbill.fragment.RequisitionProductBillFragment;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.view.badgeview.QBadgeView;
import com.zalvania.base.widget.utils.CurrencyUtils;

/**
 已选商品界面
 */

public class SelectedBillActivity3 extends BaseActivity {

    OrderVO orderVO;
    @BindView(R.id.ll_fragment_containner)
    LinearLayout ll_fragment_containner;
    /**
     * Read from the "orderType" extra; it selects the fragment in initFragment.
     */
    String orderType;
    SelectedBillFragment selectedFragment = null;

    @BindView(R.id.title_back_img)
    LinearLayout ll_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.ll_submit)
    LinearLayout ll_delete;
    @BindView(R.id.productSubmit)
    TextView tv_submit;

    /****底部栏***/
    @BindView(R.id.ll_chart)
    LinearLayout ll_chart;
    @BindView(R.id.ivChart)
    ImageView ivChart;
    @BindView(R.id.leftCart)
    FrameLayout leftCart;
    @BindView(R.id.tv_cart_money_sign)
    TextView tv_cart_money_sign;
    @BindView(R.id.tv_cart_money)
    ThousandsTextView tv_cart_money;
    @BindView(R.id.tv_cart_money_label)
    TextView tv_cart_money_label;
    /**
     * Created in initCartBadge, so refreshCartBadge and the clear action need onCreate to have
     * finished.
     */
    protected QBadgeView cartBadge;

    /****底部栏***/

    private void initCartBadge() {
        // The badge attaches to the cart area with an opaque red background, white text and no
        // shadow.
        cartBadge = new QBadgeView(activity);
        cartBadge.bindTarget(ll_chart);
        cartBadge.setBadgeBackgroundColor(0xFFFF0000);
        cartBadge.setBadgeTextColor(Color.WHITE);
        cartBadge.setShowShadow(false);
    }

    /**
     * Both refresh methods hand the activity's views to selectedFragment, which fills in the
     * count, total and price visibility.
     */
    public void refreshCartBadge() {
        selectedFragment.updateCountAndTotal(cartBadge, tv_cart_money);
    }

    public void refreshCartMoney() {
        selectedFragment.setPriceVisibility(tv_cart_money_sign, tv_cart_money_label, tv_cart_money);
    }

    /**
     * 提交已选商品
     */
    public void submitSelectedProducts() {
        // The order goes back to the shared store before the fragment caches it; the result intent
        // carries no extras, so the caller gets only RESULT_OK.
        PrintDataManager.getInstance().setOrder(orderVO);
        Intent intent = new Intent();
        selectedFragment.cacheOrder();
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @OnClick({R.id.title_back_img, R.id.ll_submit, R.id.productSubmit})
    protected void onViewClick(View view) {
        if (throttler.isFastClick(view.getId())) return;
        if (view.getId() == R.id.title_back_img) { // 返回
            onBackPressed();
        } else if (view.getId() == R.id.ll_submit) { // 清空购物车
            // Clearing is left to the fragment's confirmation dialog, which also receives the
            // badge and money view to update.
            selectedFragment.showClearDialog(getActivity2().getString(R.string.sure_clear_shopping_car), cartBadge, tv_cart_money);
        } else if (view.getId() == R.id.productSubmit) {
            submitSelectedProducts();
        }
    }

    @Override
    public void onBackPressed() {
        // Back also stores orderVO, so leaving without submitting keeps the same order object in
        // the shared store, but skips cacheOrder and RESULT_OK.
        PrintDataManager.getInstance().setOrder(orderVO);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        name = SelectedBillActivity3.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_bill);
        ButterKnife.bind(this);
        initOrderData();
        // initOrderData finishes the screen when no order type was given; nothing is left to show.
        if (isFinishing()) {
            return;
        }
        initFragment();
        initCartBadge();//初始化购物车
    }

    public void initFragment() {
        tv_title.setText(getString(R.string.str_selected_product));
        iv_delete.setImageResource(R.mipmap.v26_icon_order_wait_delete);
        ll_delete.setVisibility(View.VISIBLE);
        tv_submit.setText(getString(R.string.ok));
        tv_cart_money_label.setText(CurrencyUtils.getCurrencySymbol(activity));
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        // "salesRefund" and "purchaseRefund" share one fragment, as do "sales" and "purchase";
        // every fragment gets the full intent extras.
        switch (orderType) {
            case "purchaseApply":  //采购申请单
                selectedFragment = new PurchaseApplyBillFragment2();
                break;
            case "sales": //销售单
            case "purchase": //采购单
                selectedFragment = new SalesPurchaseBillFragment2();
                break;
            case "transfer":   //调拨单
                selectedFragment = new RequisitionProductBillFragment();
                break;
            case "process":    //加工单
                selectedFragment = new ProcessBillFragment2();
                break;
            case "salesRefund":    //销售退货
            case "purchaseRefund":  //采购退货
                selectedFragment = new ReturnsBillFragment();
                break;

        }
        selectedFragment.setArguments(getIntent().getExtras());
        trans.add(R.id.ll_fragment_containner, selectedFragment).commit();
    }

    public void initOrderData() {
        // An empty type finishes the activity, but the order is still read from PrintDataManager;
        // onCreate then checks isFinishing and stops.
        orderType = getIntent().getStringExtra("orderType");
        if (TextUtils.isEmpty(orderType)) {
            finish();
        }
        orderVO = PrintDataManager.getInstance().getOrder();
    }
}
