/*
 * Builds each row of a bill's print-option list from a company setting item, styling it and
 * choosing its label. getView reuses rows through a holder kept in the view tag. It reads the item
 * from a key list and map or straight from a list, as useMap says, and colours it by its gray and
 * selected flags. The label is then built in stages, keyed on the setting name, the inherited
 * billType and the owner's settings; later stages overwrite earlier ones, so their order decides
 * the final text.
 */
package com.dorbelia.mobile.adapter.sales;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.me.CompanyIndustryBean;
import com.dorbelia.mobile.utility.CompanySettingLabels;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.ViewUtils;

public class SalesPrintOptionAdapter extends PrintSettingAdapter2 {

    /**
     * useMap decides whether getView looks items up through keys and industryBeanMap, or reads
     * industryBeans by position.
     */
    public SalesPrintOptionAdapter(Context context, boolean useMap) {
        super(context, useMap);
    }

    /**
     * Selected rows get blue text with a blue border, unselected rows black text on the white pad
     * background; this sets the final text colour for every non-gray row.
     */
    private void applySelectionStyle(TextView titleView, boolean selected) {
        titleView.setTextColor(ResourceUtils.getAppColor(selected ? R.color.color_00a6f5 : R.color.black));
        titleView.setBackgroundResource(selected ? R.drawable.shape_border_blue_pad : R.drawable.whiteshape_pad);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PrintSettingHolder holder;
        // Only a fresh row is inflated and has its views looked up; a recycled row brings back the
        // holder stored in its tag.
        if (convertView == null) {
            holder = new PrintSettingHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.listview_pad_print, null);
            holder.titleView = (android.widget.TextView) convertView.findViewById(R.id.print_title);
            holder.layout = (android.widget.RelativeLayout) convertView.findViewById(R.id.print_layout);
            convertView.setTag(holder);

        } else {
            holder = (PrintSettingHolder) convertView.getTag();
        }

        // Fonts are applied on every call, so recycled rows get them as well.
        ViewUtils.applyFontToTree(context, (ViewGroup) convertView, "app");

        CompanyIndustryBean industryBean;
        // In map mode each key in keys must have an entry in industryBeanMap, because the item is
        // used without a null check.
        if (useMap) {
            industryBean = industryBeanMap.get(keys.get(position));
        } else {
            industryBean = industryBeans.get(position);
        }
        // Gray rows show muted text on a plain white background whatever their selected state.
        if (industryBean.isGray()) {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.color_999999));
            holder.titleView.setBackgroundResource(R.drawable.whiteshape);
        } else {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.color_333333));
            applySelectionStyle(holder.titleView, industryBean.isSelected());
        }

        // The base label comes from the setting name; the branches below may append to it or
        // replace it.
        String label = CompanySettingLabels.getSettingLabel(context, industryBean.getCompanyIndustryName(), "print");
        // Sales, purchaseRefund and delivery bills move stock out, so they get the "out" suffix;
        // every other bill type gets "in".
        if ("printForecastOutQtyFlag".equals(industryBean.getCompanyIndustryName())) {
            if ("sales".equals(billType) || "purchaseRefund".equals(billType) || "delivery".equals(billType))
                label = label + context.getResources().getString(R.string.out);
            else
                label = label + context.getResources().getString(R.string.in);
        } else if ("printEmptyErrorFlag".equals(industryBean.getCompanyIndustryName())) {
            // This label holds a %1$s placeholder, filled with out or in only when label quantity
            // is enabled for the owner, and otherwise removed.
            if (CompanySettingLabels.isLabelQtyEnabled(owner)) {
                if ("sales".equals(billType) || "purchaseRefund".equals(billType) || "delivery".equals(billType))
                    label = label.replace("%1$s", context.getResources().getString(R.string.out));
                else
                    label = label.replace("%1$s", context.getResources().getString(R.string.in));
            } else {
                label = label.replace("%1$s", "");
            }

        }
        if ("printPaymentRecordFlag".equals(industryBean.getCompanyIndustryName())) {
            // contains() also matches compound types, so any bill type with "sales" in it gets
            // receive wording; if nothing matches, the base label stays.
            if (billType.contains("sales"))
                label = context.getResources().getString(R.string.company_setting_print_receive_record);
            else if (billType.contains("purchase") || billType.contains("process"))
                label = context.getResources().getString(R.string.company_setting_print_payment_record);
        } else if ("printPaymentRecordDetailFlag".equals(industryBean.getCompanyIndustryName())) {
            if (billType.contains("sales"))
                label = context.getResources().getString(R.string.company_setting_print_receive_detail);
            else if (billType.contains("purchase") || billType.contains("process"))
                label = context.getResources().getString(R.string.company_setting_print_payment_detail);

        }

        // Only the exact type "sales" gets delivery wording; every other type, even one containing
        // "sales", gets receive wording.
        if ("sales".equals(billType)) {
            if ("printDeliveryProductFlag".equals(industryBean.getCompanyIndustryName())) {
                label = context.getResources().getString(R.string.company_setting_print_only_DeliveryProduct);
            } else if ("printDeliveryQtyFlag".equals(industryBean.getCompanyIndustryName())) {
                label = context.getResources().getString(R.string.print_delivery_num);
            }
        } else {
            if ("printDeliveryProductFlag".equals(industryBean.getCompanyIndustryName())) {
                label = context.getResources().getString(R.string.company_setting_print_only_ReceiveProduct);
            } else if ("printDeliveryQtyFlag".equals(industryBean.getCompanyIndustryName())) {
                label = context.getResources().getString(R.string.me_setting_receive_num_print);
            }
        }

        // For a selected online-payment row on a sales bill, the account and the amount are
        // appended, e.g. "label (acct:¥1,200.50)", with the amount grouped in thousands.
        if ("printOnlinePaymentFlag".equals(industryBean.getCompanyIndustryName())
                && "sales".equals(billType) && industryBean.isSelected()) {
            if (null != paymentInfo && null != paymentInfo.getPayWayVO() && !TextUtils.isEmpty(paymentInfo.getPayWayVO().getAccount())) {
                String payAmt = ThousandsFormatUtils.formatThousands(context, amountFormat.format(paymentInfo.getPayAmt()), -1);
                label = label + " (" + paymentInfo.getPayWayVO().getAccount() + ":\u00a5" + payAmt + ")";
            }

        }

        // Text is set here and replaced at the box step only when its conditions hold.
        holder.titleView.setText(label);
        // When the owner uses boxes for delivery and receipt, the quantity row becomes the carton
        // label; with the custom box flag, the owner's own carton name is used.
        if ("printDeliveryQtyFlag".equals(industryBean.getCompanyIndustryName())
                && null != owner && owner.getOwnerItemVO().isBoxFlag() && owner.getOwnerItemVO().isBoxDeliveryReceiveFlag()) {
            label = CompanySettingLabels.getSettingLabel(context, "printdeliveryCratonFlag", "print");
            if (owner.getOwnerItemVO().isBoxCustFlag()) {
                if ("sales".equals(billType))
                    label = context.getResources().getString(R.string.print_info) + owner.getOwnerItemVO().getDeliveryCratonsNameCn();
                else
                    label = context.getResources().getString(R.string.print_info) + owner.getOwnerItemVO().getReceiveCratonsNameCn();
            }
            holder.titleView.setText(label);


        }

        // A hidden item still takes a position in the adapter; only its layout collapses.
        if (industryBean.isHide()) {
            holder.layout.setVisibility(View.GONE);
        } else {
            holder.layout.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

}
