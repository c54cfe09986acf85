/*
 * SalesSummaryHolder is a plain holder of view references for a sales summary row or screen. It
 * covers totals, payment channels (cash, bank, wechat, alipay, other, credit) and sections for
 * discount, tax, quantity, balance, profit, receipt, payable, cost, check, count, summary and
 * extra. It has no methods. Its package-private fields are meant to be filled and read by adapter
 * code in this package.
 */
package com.dorbelia.mobile.adapter.sales;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvania.base.view.ThousandsTextView;

public class SalesSummaryHolder {
    /**
     * Fields with an Alt suffix or a Sub, Detail, Small or Total part are further views of the
     * same section. They must be assigned separately.
     */
    TextView totalTitle, totalLabel;
    ThousandsTextView totalAmount;
    RelativeLayout totalLayout;
    LinearLayout cashLayout;
    ImageView cashIcon;
    TextView cashTitle, cashLabel;
    ThousandsTextView cashAmount;
    LinearLayout bankLayout;
    ImageView bankIcon;
    TextView bankTitle;
    LinearLayout wechatLayout;
    ImageView wechatIcon;
    TextView wechatTitle, wechatLabel;
    LinearLayout alipayLayout;
    ImageView alipayIcon;
    TextView alipayTitle;
    LinearLayout otherLayout;
    ThousandsTextView otherAmount;
    ImageView otherIcon;
    LinearLayout creditLayout;
    ImageView creditIcon;
    RelativeLayout discountLayout, taxLayout, quantityLayout, balanceLayout, profitLayout;
    RelativeLayout summaryLayout, summaryLayoutAlt;
    LinearLayout payableLayout;
    RelativeLayout receiptLayout;
    LinearLayout costLayout;
    RelativeLayout extraLayout, extraLayoutAlt;
    RelativeLayout receiptSubLayout;
    LinearLayout costSubLayout, profitSubLayout;
    LinearLayout costDetailLayout;
    TextView discountTitle, taxTitle, quantityLabel, balanceLabel, profitTitle, profitLabel, receiptTitle, receiptLabel, costTitle, costLabel;
    ThousandsTextView quantityAmount, balanceAmount, profitAmount, profitValue, taxAmount;
    TextView payableTitle, payableLabel;
    RelativeLayout arrowLayout, checkLayout;
    ImageView arrowIcon, quantityIcon, unitRightIcon;
    ThousandsTextView receiptAmount, receiptTotal;
    ThousandsTextView payableAmount;
    ThousandsTextView costAmount, costTotal;
    ThousandsTextView balanceValue;
    ThousandsTextView checkAmount;
    ImageView costIcon, costIconSmall;
    TextView costValueLabel;
    TextView checkLabel;
    TextView countLabel, countValue;
    TextView summaryLabel;
    ThousandsTextView summaryAmount;
    TextView summaryValue;
    TextView extraLabel;
    TextView extraValue;
    /**
     * An embedded ListView. Whatever fills this holder has to give it its own adapter.
     */
    ListView summaryList;
    ImageView checkIcon;
}
