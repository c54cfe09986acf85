/*
 * Shows the non-zero fee items of a payment detail as sliding tabs, one per item name. Below the
 * tabs it shows the selected item's amount, related code and remark, plus the payment total.
 * bindData filters the items through getPaymentList, hides the container when none remain, and
 * otherwise builds the tabs and shows the first item. Tab selection calls showPaymentItem with the
 * item at the selected position, so tab order and list order must match.
 */
package com.dorbelia.mobile.bill.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bill.bean.WmsPaymentDetailVO;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.view.EasySlidingTabLayout;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

public class WMSPaymentDetailFeeListWidget extends WMSPaymentDetailBaseWidget {
    @BindView(5670)
    protected View ll_container;
    @BindView(4814)
    protected EasySlidingTabLayout id_easy_slide_tab;
    @BindView(8162)
    protected TextView tv_pay_amt;
    @BindView(8106)
    protected TextView tv_order_number;
    @BindView(8630)
    protected TextView tv_total_pay;
    @BindView(8419)
    protected TextView tv_remark;


    public WMSPaymentDetailFeeListWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.wms_payment_detail_fee_list;
    }

    @Override
    protected void bindData() {
        List<WmsPaymentDetailVO.OrderPaymentDetailVOListBean> paymentList = getPaymentList();
        // This check covers both a missing list and one whose items were all zero. For example,
        // three items of amount 0 are all removed, leaving an empty list, so the container is
        // hidden.
        if (ParseUtils.isEmptyList(paymentList)) {
            ll_container.setVisibility(View.GONE);
        } else {
            ll_container.setVisibility(View.VISIBLE);
            // Tab titles are filled in list order, which keeps tab position i pointing at
            // paymentList.get(i) in the listener.
            String[] tabs = new String[paymentList.size()];
            for (int i = 0; i < paymentList.size(); i++) {
                tabs[i] = paymentList.get(i).getItemName();
            }

            id_easy_slide_tab.setTabs(tabs, new EasySlidingTabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(int position) {
                    showPaymentItem(paymentList.get(position));
                }
            });

            // This formats to two decimals, e.g. 12.5 gives "12.50".
            setTextOrEmpty(tv_total_pay, decimalFormat.format(paymentDetail.getTotalAmt()));

            // The first item is shown initially, since no tab selection has happened yet.
            showPaymentItem(paymentList.get(0));
        }
    }

    /**
     * 明细费用及非支付类过滤
     */
    List<WmsPaymentDetailVO.OrderPaymentDetailVOListBean> getPaymentList() {
        // Items equal to zero by BigDecimalUtils.isEqual are removed in place from the returned
        // list object, not copied into a new list, so a second call on the same list has nothing
        // more to drop. Removing through the iterator avoids the ConcurrentModificationException
        // that removing inside a for-each loop would raise.
        List<WmsPaymentDetailVO.OrderPaymentDetailVOListBean> list = paymentDetail.getOrderPaymentDetailVOList();
        if (ParseUtils.isEmptyList(list)) {
            return null;
        }
        Iterator<WmsPaymentDetailVO.OrderPaymentDetailVOListBean> ite = list.iterator();
        while (ite.hasNext()) {
            WmsPaymentDetailVO.OrderPaymentDetailVOListBean item = ite.next();
            boolean remove = BigDecimalUtils.isEqual(item.getItemAmt(), BigDecimal.ZERO);
            if (remove) {
                ite.remove();
            }
        }
        return list;
    }

    /**
     * A null relate code or remark shows as empty text through setTextOrEmpty.
     */
    void showPaymentItem(WmsPaymentDetailVO.OrderPaymentDetailVOListBean bean) {
        setTextOrEmpty(tv_pay_amt, decimalFormat.format(bean.getItemAmt()));
        setTextOrEmpty(tv_order_number, bean.getRelateCode());
        setTextOrEmpty(tv_remark, bean.getRemark());
    }

}
