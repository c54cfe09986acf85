/*
 * Binds summary tiles for cost-related totals, reusing the view holder and fields of
 * NormalTotalInfoAdapter but replacing its binding logic. onBindViewHolder picks the precision and
 * icon mode from the item's type string and delegates to bindTotalItem, which fills in either the
 * real values or a masked placeholder. It then restyles the content by font format and attaches a
 * click listener. The listener flips the visibility of cost or inventory items, and of the items
 * tied to them, by changing beans in the shared totalInfos list, then reports the change through
 * visibilityListener. Nothing here calls a notify method, so the new visibility shows up only when
 * rows are bound again.
 */
package com.dorbelia.mobile.adapter.totalInfo;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.TotalInfoBean;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.LogUtils;

import java.util.List;

/**
 * Inherits context, totalInfos, visibilityListener and minWidth from the parent. minContentWidth
 * and flowType are never read here, so the parent's width sizing and processFlow currency handling
 * do not apply to this adapter.
 */
public class CostTotalInfoAdapter extends NormalTotalInfoAdapter {

    public CostTotalInfoAdapter(Context context, List<TotalInfoBean> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(final TotalViewHolder holder, int position) {
        // The position indexes totalInfos directly, so the list must not change without the
        // adapter being notified.
        final TotalInfoBean info = totalInfos.get(position);
        // These flags are reset on every bind because holders are recycled, and an earlier bind
        // may have left skip formatting on (see the inventory branch below).
        holder.tv_total_content.setMutilNumberFormat(true);
        holder.tv_total_content.setSkipFormatting(false);
        // A null or empty type skips the switch entirely, so the recycled holder keeps the label,
        // content and icon from its previous bind.
        if (!(TextUtils.isEmpty(info.getType()))) {
            switch (info.getType()) {
                // Average price keeps whatever precision the recycled content view already had;
                // every other handled type forces precision -1.
                case "ORDER_REFRESH_AVE_PRICE":
                    bindTotalItem(holder, info, false);
                    break;
                case "order_balance_type":
                case "order_label_balance_type":
                    holder.tv_total_content.setPrecision(-1);
                    bindTotalItem(holder, info, false);
                    break;
                // Inventory and cost pass showFirstIcon true, so their masked tile still shows the
                // hide_cost icon. These are the only two types the click listener below can
                // toggle.
                case "order_inventory_type":
                    holder.tv_total_content.setPrecision(-1);
                    bindTotalItem(holder, info, true);
                    break;
                case "order_profit_type":
                    holder.tv_total_content.setPrecision(-1);
                    bindTotalItem(holder, info, false);
                    break;
                case "order_cost_type":
                    holder.tv_total_content.setPrecision(-1);
                    bindTotalItem(holder, info, true);
                    break;
                default:
                    break;
            }
        }

        // Average price gets a multi-line label and a hidden id_floor2, and skips all font
        // restyling.
        if ("ORDER_REFRESH_AVE_PRICE".equals(info.getType())) {
            holder.tv_total_label.setSingleLine(false);
            holder.itemView.findViewById(R.id.id_floor2).setVisibility(View.GONE);
        } else {
            holder.itemView.findViewById(R.id.id_floor2).setVisibility(View.VISIBLE);
            holder.tv_total_label.setSingleLine(true);
            // The restyling reads back the text that bindTotalItem just set, which is str_empty
            // when the item is masked.
            if ("font_format_bebas".equals(info.getFontFormat())) {
                if (!"order_inventory_type".equals(info.getType())) {
                    ResourceUtils.setFormattedText(holder.tv_total_content, true, holder.tv_total_content.getText().toString());
                } else {
                    // A masked inventory tile keeps its str_empty text untouched. Otherwise a
                    // prebuilt spannable takes priority over digit highlighting, and skip
                    // formatting stops the view from reformatting it.
                    if (!context.getString(R.string.str_empty).equals(holder.tv_total_content.getText().toString())) {
                        if (info.getSpannableStringBuilder() != null) {
                            holder.tv_total_content.setSkipFormatting(true).setText(info.getSpannableStringBuilder());
                        } else
                            ReportUtil.highlightDigits(holder.tv_total_content);
                    }
                    LogUtils.logInfo(">>>  setBEBASFont3");
                }
            } else {
                ResourceUtils.setFormattedText(holder.tv_total_content, false, holder.tv_total_content.getText().toString());
            }
            // Units containing order_other_self get digit highlighting, matching the thousands
            // formatting that bindTotalItem turned on for such units.
            if (!TextUtils.isEmpty(info.getUnit()) && info.getUnit().contains(context.getString(R.string.order_other_self))) {
                ReportUtil.highlightDigits(holder.tv_total_unit);
            }
        }

        // toggling cost or inventory also shows/hides the items that depend on it
        holder.ll_total_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens unless a listener is set and the item is editable. Editable
                // items of other types still report to the listener but change no visibility.
                if (visibilityListener != null && info.isEditEnable()) {
                    // Example: tapping a visible cost tile makes it invisible and also makes every
                    // profit and average-price item invisible; tapping it again shows them all
                    // together.
                    if ("order_cost_type".equals(info.getType())) {
                        info.setVisible(!info.isVisible());
                        List<TotalInfoBean> items = totalInfos;
                        if (items != null && items.size() > 0) {
                            for (TotalInfoBean item : items) {
                                if ("order_profit_type".equals(item.getType())) {
                                    item.setVisible(info.isVisible());
                                }
                                if ("ORDER_REFRESH_AVE_PRICE".equals(item.getType())) {
                                    item.setVisible(info.isVisible());
                                }
                            }
                        }
                    } else if ("order_inventory_type".equals(info.getType())) {
                        info.setVisible(!info.isVisible());
                        List<TotalInfoBean> items = totalInfos;
                        if (items != null && items.size() > 0) {
                            for (TotalInfoBean item : items) {
                                if ("order_balance_type".equals(item.getType()) || "order_label_balance_type".equals(item.getType())) {
                                    item.setVisible(info.isVisible());
                                }
                            }
                        }
                    }
                    if (info.isEditEnable()) {
                        // The new visible state is passed twice, together with the toggled item's
                        // type.
                        visibilityListener.onItemToggle(info.isVisible(), info.getType(), info.isVisible());
                    }
                }
            }
        });

        // A minWidth of 0 means no minimum is applied.
        if (minWidth != 0) {
            holder.ll_total_info.setMinimumWidth(minWidth);
        }
    }


    /**
     * When the bean is visible, this fills in the icon, label, content, currency symbol, unit and
     * tips, and shows the icon only for editable beans. When the bean is hidden, an average-price
     * row collapses to GONE, while other rows stay visible but show the hide_cost icon, str_empty
     * content and cleared text. The icon's visibility then depends only on showFirstIcon.
     */
    public void bindTotalItem(TotalViewHolder holder, TotalInfoBean bean, boolean showFirstIcon) {
        if (bean.isVisible()) {
            if (bean.isEditEnable()) {
                holder.iv_total_icon.setVisibility(View.VISIBLE);
            } else {
                holder.iv_total_icon.setVisibility(View.GONE);
            }
            holder.iv_total_icon.setImageResource(bean.getIcon());
            holder.tv_total_label.setText(bean.getLabel());
            holder.tv_total_content.setText(bean.getContent());

            if (bean.isAmountSymbol()) {
                holder.tv_total_amount_symbol.setText(CurrencyUtils.getCurrencySymbol(context));
            } else {
                holder.tv_total_amount_symbol.setText(null);
            }

            if (!TextUtils.isEmpty(bean.getUnit())) {
                // Units containing order_other_self turn on thousands formatting, precision -1 and
                // multi-number format. Other units only turn thousands off and keep the other two
                // flags from earlier binds.
                if (bean.getUnit().contains(context.getString(R.string.order_other_self))) {
                    holder.tv_total_unit.setNeedThousands(true);
                    holder.tv_total_unit.setPrecision(-1);
                    holder.tv_total_unit.setMutilNumberFormat(true);
                } else {
                    holder.tv_total_unit.setNeedThousands(false);
                }
                holder.tv_total_unit.setText(bean.getUnit());
            } else {
                holder.tv_total_unit.setText("");
            }
            if (bean.isShowTip()) {
                holder.tip_total_info.setVisibility(View.VISIBLE);
            } else {
                holder.tip_total_info.setVisibility(View.GONE);
            }
            if (bean.isShowTipLeft()) {
                holder.tip_total_info_left.setVisibility(View.VISIBLE);
            } else {
                holder.tip_total_info_left.setVisibility(View.GONE);
            }
            holder.itemView.setVisibility(View.VISIBLE);
        } else {
            if ("ORDER_REFRESH_AVE_PRICE".equals(bean.getType())) {
                holder.itemView.setVisibility(View.GONE);
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
            }

            if (!showFirstIcon) {
                holder.iv_total_icon.setVisibility(View.GONE);
            }else{
                holder.iv_total_icon.setVisibility(View.VISIBLE);
            }
            holder.iv_total_icon.setImageResource(R.drawable.hide_cost);
            holder.tv_total_content.setText(context.getString(R.string.str_empty));
            holder.tv_total_label.setText(null);
            holder.tv_total_amount_symbol.setText(null);
            holder.tv_total_unit.setText("");

            holder.tip_total_info.setVisibility(View.GONE);
            holder.tip_total_info_left.setVisibility(View.GONE);
        }
    }

}
