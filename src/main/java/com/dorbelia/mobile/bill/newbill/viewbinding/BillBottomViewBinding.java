/*
 * Drives the bill page's bottom bar: a total-amount label, a commit button, a reject button and a
 * chart entry with a count badge. At construction it reads the bill model to decide which of these
 * show, and every tap is passed straight to the BillOperateListener. The page calls refreshAmount
 * when the product list changes, which updates the badge and the total.
 */
package com.dorbelia.mobile.bill.newbill.viewbinding;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bill.base.BaseBillView;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.bill.newbill.model.BillOperateListener;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.view.badgeview.QBadgeView;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 底部
 */
public class BillBottomViewBinding extends BaseBillView {
    BillDetailModel billModel;
    BillOperateListener listener;
    protected QBadgeView badgeView;
    @BindView(R.id.ll_chart)
    LinearLayout ll_chart;
    @BindView(R.id.tv_reject)
    TextView tv_reject;
    @BindView(R.id.tv_amt)
    ThousandsTextView tv_amt;
    @BindView(R.id.tv_amt_label)
    TextView tv_amt_label;
    @BindView(R.id.tv_commit)
    TextView tv_commit;

    /**
     * Model and listener are stored before initView runs, because initView reads the model's order
     * type, permissions and replacement id, and the click handler needs the listener.
     */
    protected BillBottomViewBinding(Activity activity, BillDetailModel model, BillOperateListener listener, View rootView) {
        super(activity, rootView);
        this.billModel = model;
        this.listener = listener;
        initView();
    }

    public static BillBottomViewBinding create(Activity activity, BillDetailModel model, BillOperateListener listener, View rootView) {
        return new BillBottomViewBinding(activity, model, listener, rootView);
    }

    /**
     * Attaches the badge to the chart entry, so ll_chart must already be bound when this runs.
     */
    private void initBadgeView() {
        badgeView = new QBadgeView(mActivity);
        badgeView.bindTarget(ll_chart);
        badgeView.setBadgeBackgroundColor(-65536);
        badgeView.setBadgeTextColor(-1);
        badgeView.setShowShadow(false);
    }

    @Override
    protected int getBindViewID() {
        return R.id.id_bottom_operate;
    }

    @Override
    protected String initBindViewTAG() {
        return BillBottomViewBinding.class.getSimpleName();
    }

    @Override
    public void initView() {
        super.initView();
        tv_commit.setText(getString(R.string.ok));
        tv_amt.setText(CurrencyUtils.getCurrencySymbol(mActivity) + getString(R.string.str_amt_zero));
        // Amount visibility depends on order type. Refunds show it if either the return-money or
        // the view-price permission is held. Transfer and purchase-apply bills remove it entirely.
        // Process bills follow the process-money permission, and all other types follow the
        // view-price permission. INVISIBLE keeps the space in the layout, while GONE frees it.
        if ("salesRefund".equals(billModel.orderType)
                || "purchaseRefund".equals(billModel.orderType)
        ) {
            if (!billModel.hasLookReturnMoneyPermission && !billModel.hasViewPricePermission) {
                tv_amt_label.setVisibility(View.INVISIBLE);
                tv_amt.setVisibility(View.INVISIBLE);
            } else {
                tv_amt_label.setVisibility(View.VISIBLE);
                tv_amt.setVisibility(View.VISIBLE);
            }
        } else if ("transfer".equals(billModel.orderType) || "purchaseApply".equals(billModel.orderType)) {
            tv_amt.setVisibility(View.GONE);
            tv_amt_label.setVisibility(View.GONE);
        } else {
            if ("process".equals(billModel.orderType)) {
                if (billModel.hasLookProcessMoneyPermission) {
                    tv_amt_label.setVisibility(View.VISIBLE);
                    tv_amt.setVisibility(View.VISIBLE);
                } else {
                    tv_amt_label.setVisibility(View.INVISIBLE);
                    tv_amt.setVisibility(View.INVISIBLE);
                }
            } else {
                if (billModel.hasViewPricePermission) {
                    tv_amt_label.setVisibility(View.VISIBLE);
                    tv_amt.setVisibility(View.VISIBLE);
                } else {
                    tv_amt_label.setVisibility(View.INVISIBLE);
                    tv_amt.setVisibility(View.INVISIBLE);
                }
            }
        }
        ll_chart.setVisibility(View.VISIBLE);
        // The badge is created here, so refreshAmount must not be called before initView has run.
        initBadgeView();
        // The reject button appears only for a positive replacement message id; zero or less hides
        // it.
        if (billModel.replacementMsgId > 0) {
            tv_reject.setVisibility(View.VISIBLE);
        } else {
            tv_reject.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_commit, R.id.ll_chart, R.id.tv_reject})
    public void onViewClicked(View view) {
        // The listener is not null-checked, so it must be non-null by the time any tap arrives.
        if (view.getId() == R.id.tv_commit) {
            listener.onCommitClick();
        } else if (view.getId() == R.id.ll_chart) {
            listener.onChartClick();
        } else if (view.getId() == R.id.tv_reject) {
            listener.onRejectClick();
        }
    }
    /**
     * A null or empty list hides the badge and shows the currency symbol with 0.00. Otherwise the
     * badge shows the number of product lines, so three items give "3". The total is asked from
     * the listener and formatted with dftwo after the currency symbol.
     */
    public void refreshAmount(List<OrderDetailVO> productList, BigDecimal totalAmount){
        if (ParseUtils.isEmptyList(productList)) {
            badgeView.setVisibility(View.INVISIBLE);
            tv_amt.setText(CurrencyUtils.getCurrencySymbol(mActivity) + "0.00");
        } else {
            badgeView.setVisibility(View.GONE);
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setBadgeText(String.valueOf(productList.size()));
            BigDecimal amount = listener.calculateTotalAmt(productList);
            String value = CurrencyUtils.getCurrencySymbol(mActivity) + dftwo.format(amount);
            tv_amt.setText(value);
        }
    }
}
