/*
 * Builds the rows of a print-settings list, each a CompanyIndustryBean shown as a title with a
 * radio-style box. Data comes either as a plain list or as a map read in the order of a key list,
 * chosen once by useMap in the constructor. setBillType, setOwner and setPaymentInfo supply the
 * context that getView uses to rewrite each title. For each row, getView takes the base label from
 * CompanySettingLabels, lets the setting name, bill type, owner options, payment info and parallel
 * units adjust or replace it in a fixed order, then applies the gray and hidden states.
 */
package com.dorbelia.mobile.adapter.sales;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.me.CompanyIndustryBean;
import com.dorbelia.mobile.utility.CompanySettingLabels;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.PaymentInfoVO;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.view.SelectRadio;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;
import com.zalvania.base.widget.utils.ViewUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

public class PrintSettingAdapter2 extends BaseAdapter {
    protected Context context;
    /**
     * When true, rows come from industryBeanMap through keys; when false, they come from
     * industryBeans.
     */
    protected boolean useMap = false;
    protected List<CompanyIndustryBean> industryBeans;
    protected Map<String, CompanyIndustryBean> industryBeanMap;
    protected List<String> keys;
    protected OwnerVO owner;
    protected String billType;
    protected PaymentInfoVO paymentInfo;
    /**
     * Gives at least one integer digit and exactly two decimals, rounded half up as set in the
     * constructor: 12.5 gives "12.50" and 0.125 gives "0.13".
     */
    protected DecimalFormat amountFormat = new DecimalFormat("################0.00");

    public PrintSettingAdapter2(Context context, boolean useMap) {
        this.context = context;
        this.useMap = useMap;
        amountFormat.setRoundingMode(RoundingMode.HALF_UP);
    }

    /**
     * Reads the owner returned by OwnerVO.getOwnerVO(), not the owner field, and prefers the
     * unit's locked name, falling back to its alias name when the locked name is empty. Any
     * exception, such as an index past the end of the parallel unit list, leaves the single-space
     * default.
     */
    private String getParallelUnitName(int position) {
        String unitName = " ";
        try {
            ProdUnitExtVO vo = (ProdUnitExtVO) OwnerVO.getOwnerVO().getOwnerBizVO().getParallUnitList().get(position);
            unitName = TextUtils.isEmpty(vo.getLockedName()) ? vo.getAliasName() : vo.getLockedName();
        } catch (Exception e) {
        }
        return unitName;
    }

    @Override
    public int getCount() {
        // Map mode counts map entries, so keys must hold at least as many entries as the map, or
        // getItem and getView index past its end. List mode needs setIndustryBeans to have been
        // called first.
        if (useMap) {
            return industryBeanMap == null ? 0 : industryBeanMap.size();
        } else {
            return industryBeans.size();
        }
    }

    @Override
    public CompanyIndustryBean getItem(int position) {
        if (useMap) {
            return industryBeanMap.get(keys.get(position));
        } else {
            return industryBeans.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PrintSettingHolder holder;
        if (convertView == null) {
            holder = new PrintSettingHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_print, null);
            holder.checkBox = (SelectRadio) convertView.findViewById(R.id.print_box);
            holder.titleView = (TextView) convertView.findViewById(R.id.print_title);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.print_layout);
            convertView.setTag(holder);
        } else {
            holder = (PrintSettingHolder) convertView.getTag();
        }
        ViewUtils.applyFontToTree(context, (ViewGroup) convertView, "app");
        CompanyIndustryBean industryBean;
        if (useMap) {
            industryBean = industryBeanMap.get(keys.get(position));
        } else {
            industryBean = industryBeans.get(position);
        }
        holder.checkBox.setSelected(industryBean.isSelected());
        // Gray items keep their row but hide the box with INVISIBLE, so the title stays in place,
        // and their text is dimmed.
        if (industryBean.isGray()) {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.color_999999));
            holder.checkBox.setVisibility(View.INVISIBLE);
        } else {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.color_333333));
        }
        // This is the base label for the setting name; the checks below may append to it, fill its
        // placeholder or replace it entirely, depending on the name and billType.
        String labelStr = CompanySettingLabels.getSettingLabel(context, industryBean.getCompanyIndustryName(), "print");
        if ("printForecastOutQtyFlag".equals(industryBean.getCompanyIndustryName())) {
            // Sales, purchase refund and delivery bills take the out string; every other bill
            // type, including a null one, takes the in string.
            if ("sales".equals(billType) || "purchaseRefund".equals(billType) || "delivery".equals(billType)) {
                labelStr += context.getResources().getString(R.string.out);
            } else {
                labelStr += context.getResources().getString(R.string.in);
            }
        } else if ("printEmptyErrorFlag".equals(industryBean.getCompanyIndustryName())) {
            // The literal "%1$s" in the label is replaced with the out or in string only when
            // labelled quantities are enabled for the owner; otherwise it is removed.
            if (CompanySettingLabels.isLabelQtyEnabled(owner)) {
                if ("sales".equals(billType) || "purchaseRefund".equals(billType) || "delivery".equals(billType)) {
                    labelStr = labelStr.replace("%1$s", context.getResources().getString(R.string.out));
                } else {
                    labelStr = labelStr.replace("%1$s", context.getResources().getString(R.string.in));
                }
            } else {
                labelStr = labelStr.replace("%1$s", "");
            }
        } else if ("printDeliveryQtyFlag".equals(industryBean.getCompanyIndustryName())) {
            // Sales and purchase apply bills show the delivery quantity label and all others show
            // the receive quantity label; either way the base label is discarded.
            if ("sales".equals(billType) || "purchaseApply".equals(billType)) {
                labelStr = context.getResources().getString(R.string.print_delivery_num);
            } else {
                labelStr = context.getResources().getString(R.string.me_setting_receive_num_print);
            }
        } else if ("printDeliveryProductFlag".equals(industryBean.getCompanyIndustryName())) {
            if ("sales".equals(billType) || "purchaseApply".equals(billType)) {
                labelStr = context.getResources().getString(R.string.company_setting_print_only_DeliveryProduct);
            } else {
                labelStr = context.getResources().getString(R.string.company_setting_print_only_ReceiveProduct);
            }
        } else if("printWareFlag".equals(industryBean.getCompanyIndustryName()) && "purchaseApply".equals(billType)){
            labelStr = context.getResources().getString(R.string.company_setting_print_delivery_Ware);
        }
        // Matched with contains, so any bill type holding "sales" takes the receive record label,
        // and one holding "purchase" or "process" takes the payment record label. "sales" is
        // checked first, and other types keep the base label.
        if("printPaymentRecordFlag".equals(industryBean.getCompanyIndustryName())){
            if(billType.contains("sales")){
                labelStr = context.getResources().getString(R.string.company_setting_print_receive_record);
            }else if(billType.contains("purchase") || billType.contains("process")){
                labelStr = context.getResources().getString(R.string.company_setting_print_payment_record);
            }
        }else if ("printPaymentRecordDetailFlag".equals(industryBean.getCompanyIndustryName())){
            if(billType.contains("sales")){
                labelStr = context.getResources().getString(R.string.company_setting_print_receive_detail);
            }else if(billType.contains("purchase") || billType.contains("process")){
                labelStr = context.getResources().getString(R.string.company_setting_print_payment_detail);
            }
        }
        // Only a bill type that is exactly "process" relabels the valuation quantity setting.
        if("printValuationQtyFlag".equals(industryBean.getCompanyIndustryName()) && billType.equals("process")){
            labelStr = context.getResources().getString(R.string.company_setting_print_forecast_out_qty_num);
        }
        // The account and amount are appended only for a selected online payment setting on a
        // sales bill whose payment info has a pay way with a non-empty account; otherwise the
        // label is left as it is.
        if ("printOnlinePaymentFlag".equals(industryBean.getCompanyIndustryName())
                && billType.equals("sales")
                && industryBean.isSelected()
                && null != paymentInfo
                && null != paymentInfo.getPayWayVO()
                && !TextUtils.isEmpty(paymentInfo.getPayWayVO().getAccount())) {
            String amount = amountFormat.format(paymentInfo.getPayAmt());
            // The two-decimal text from amountFormat goes through ThousandsFormatUtils before
            // being joined as " (account:¥amount)".
            amount = ThousandsFormatUtils.formatThousands(context, amount, -1);
            String payAccount = paymentInfo.getPayWayVO().getAccount();
            labelStr += " (" + payAccount + ":¥" + amount + ")";
        }

        // The three parallel unit settings map to indexes 0, 1 and 2 of the owner's parallel unit
        // list. String.format puts the unit name into the label's format specifier, or a single
        // space when that unit is missing.
        if ("printParallelUnitOneFlag".equals(industryBean.getCompanyIndustryName())) {
            labelStr = String.format(labelStr, getParallelUnitName(0));
        } else if ("printParallelUnitTwoFlag".equals(industryBean.getCompanyIndustryName())) {
            labelStr = String.format(labelStr, getParallelUnitName(1));
        } else if ("printParallelUnitThreeFlag".equals(industryBean.getCompanyIndustryName())) {
            labelStr = String.format(labelStr, getParallelUnitName(2));
        }
        // Set here so the craton check below can replace it.
        holder.titleView.setText(labelStr);
        // For the delivery quantity setting, when the owner uses boxes and box delivery/receive,
        // the title set above is replaced by the craton label. With the customer box flag, sales
        // bills show the delivery craton name and all other bills show the receive craton name,
        // each after the print_info string.
        if("printDeliveryQtyFlag".equals(industryBean.getCompanyIndustryName())
                && null != owner && owner.getOwnerItemVO().isBoxFlag()
                && owner.getOwnerItemVO().isBoxDeliveryReceiveFlag()){
            String cratonLabel =  CompanySettingLabels.getSettingLabel(context, "printdeliveryCratonFlag", "print");
            if(owner.getOwnerItemVO().isBoxCustFlag()){//使用客户包装信息
                if("sales".equals(billType)){
                    cratonLabel = context.getResources().getString(R.string.print_info)+owner.getOwnerItemVO().getDeliveryCratonsNameCn();
                }else {
                    cratonLabel = context.getResources().getString(R.string.print_info)+owner.getOwnerItemVO().getReceiveCratonsNameCn();
                }
            }
            holder.titleView.setText(cratonLabel);
        }

        // Hidden items collapse with GONE; the else branch restores visibility because a recycled
        // row may have been hidden before.
        if (industryBean.isHide()) {
            holder.layout.setVisibility(View.GONE);
        } else {
            holder.layout.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    public void setOwner(OwnerVO owner) {
        this.owner = owner;
    }

    public void setPaymentInfo(PaymentInfoVO paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    class PrintSettingHolder {
        SelectRadio checkBox;
        TextView titleView;
        RelativeLayout layout;
    }

    public void setIndustryBeans(List<CompanyIndustryBean> companyIndustryBeans) {
        industryBeans = companyIndustryBeans;
    }

    /**
     * The map and key list are stored together; keys fixes the row order, since the map has no
     * position that getItem could index.
     */
    public void setIndustryData(Map<String, CompanyIndustryBean> industryBeans, List<String> keys) {
        industryBeanMap = industryBeans;
        this.keys = keys;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }
}
