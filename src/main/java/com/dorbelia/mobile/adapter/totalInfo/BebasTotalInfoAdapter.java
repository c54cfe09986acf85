/*
 * Binds one TotalInfoBean per row into a TotalViewHolder, extending the parent adapter's binding
 * with extra content handling for the "font_format_bebas" and "font_format_bebas_inventory" font
 * formats. For a visible item it fills the unit, the currency symbol and the content, which is
 * then formatted by font format and flowType. For a hidden item it shows an empty-string resource
 * and, optionally, a closed-eye icon whose click is reported through the listener kept here. After
 * the content is set, the row container is widened to fit its measured text when minContentWidth
 * is nonzero. It also gets a minimum width when minWidth is nonzero; totalInfos, context, flowType
 * and both widths come from the parent.
 */
package com.dorbelia.mobile.adapter.totalInfo;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.TotalInfoBean;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;

import java.util.List;

/**
 * Bebas字体适配
 */
public class BebasTotalInfoAdapter extends NormalTotalInfoAdapter {

    /**
     * Own listener field: the override below stores the listener here without calling the parent
     * setter, and only toggleVisibility reads it.
     */
    VisibilityListener visibilityListener2;

    public BebasTotalInfoAdapter(Context context, List<TotalInfoBean> totalInfos) {
        super(context, totalInfos);
    }

    @Override
    public void setVisibilityListener(VisibilityListener visibilityListener) {
        this.visibilityListener2 = visibilityListener;
    }

    @Override
    public void onBindViewHolder(TotalViewHolder holder, int position) {
        TotalInfoBean totalInfoBean = totalInfos.get(position);
        holder.tv_total_label.setText(totalInfoBean.getLabel());
        holder.tv_total_content.setPrecision(-1);
        // The plain string is set first so the non-spanned branch below can read it back through
        // getText(); the spanned branch overwrites it.
        holder.tv_total_content.setText(totalInfoBean.getContent());
        // Thousands formatting on the unit view is switched off for every item, visible or hidden.
        holder.tv_total_unit.setNeedThousands(false);
        if (totalInfoBean.isVisible()) {
            holder.iv_total_icon.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(totalInfoBean.getUnit())) {
                holder.tv_total_unit.setText(totalInfoBean.getUnit());
            } else {
                holder.tv_total_unit.setText("");
            }
            if (totalInfoBean.isAmountSymbol()) {
                holder.tv_total_amount_symbol.setText(CurrencyUtils.getCurrencySymbol(context));
            } else {
                holder.tv_total_amount_symbol.setText(null);
            }

            // Content that already carries spans is shown as it stands, with multi-number and
            // thousands formatting turned off.
            if (totalInfoBean.getCharSequenceContent() instanceof SpannedString
                    || totalInfoBean.getCharSequenceContent() instanceof SpannableString) {
                holder.tv_total_content.setText(totalInfoBean.getCharSequenceContent());
                holder.tv_total_content.setMutilNumberFormat(false);
                holder.tv_total_content.setNeedThousands(false);
            } else {
                holder.tv_total_content.setMutilNumberFormat(totalInfoBean.isNeedThousands());
                holder.tv_total_content.setNeedThousands(totalInfoBean.isNeedThousands());
                // Read back from the view after the formatting flags above are set, not taken from
                // the bean.
                String content = holder.tv_total_content.getText().toString();
                if ("font_format_bebas".equals(totalInfoBean.getFontFormat())) {  // 字体类型是bebas
                    // Example outside processFlow: "12匹(¥300.50)" loses "匹", ")" and "¥" to become
                    // "12(300.50)", and the split gives ["12","300.50"]. Each part is then cut to
                    // the first numeric range findNumericRanges reports, and the parts go to
                    // highlightMatches. In processFlow the "¥" is kept, so that part is cut only
                    // if a range is found.
                    if (content.contains("(") || content.contains("¥")) {
                        String[] strArray;
                        // 去除"匹"和")"；processFlow之外还去除"¥"
                        if ("processFlow".equals(flowType)) {
                            strArray = content.replaceAll("匹", "").replaceAll("\\)","").split("\\(");
                        } else {
                            strArray = content.replaceAll("匹", "").replaceAll("\\)","").replace("¥","").split("\\(");
                        }
                        for (int i=0; i<strArray.length; i++) {
                            List<Integer[]> list = ThousandsFormatUtils.findNumericRanges(strArray[i]);
                            if (!ParseUtils.isEmptyList(list)) {
                                strArray[i] = strArray[i].substring(list.get(0)[0], list.get(0)[1]);
                            }
                        }
                        holder.tv_total_content.setPrecision(-1);
                        holder.tv_total_content.setMutilNumberFormat(true);
                        ReportUtil.highlightMatches(holder.tv_total_content, strArray);
                    } else {
                        // TextUtils.isDigitsOnly is also true for an empty string, so empty
                        // content takes the setFormattedText path.
                        if (TextUtils.isDigitsOnly(content)) {
                            ResourceUtils.setFormattedText(holder.tv_total_content, true, content);
                        } else {
                            holder.tv_total_content.setMutilNumberFormat(true);
                            holder.tv_total_content.setText(content);
                            ReportUtil.setBebasFont(holder.tv_total_content);
                        }
                    }
                } else if ("font_format_bebas_inventory".equals(totalInfoBean.getFontFormat())) {  // 字体类型是bebas_inventory
                    ReportUtil.setBebasFont(holder.tv_total_content);
                } else {
                    // Any other font format, including none, goes through setFormattedText with
                    // false instead of true.
                    ResourceUtils.setFormattedText(holder.tv_total_content, false, content);
                }
            }

            // Applied after every content branch above, so it is the last change made to the
            // content view for a visible item.
            if (totalInfoBean.getThousandData() != null) {
                holder.tv_total_content.setThousandText(totalInfoBean.getThousandData());
            }
        } else {
            // The eye icon is shown only when isCloseEyeVisible is true; resource 0 clears the
            // image otherwise.
            holder.iv_total_icon.setVisibility(totalInfoBean.isCloseEyeVisible() ? View.VISIBLE : View.GONE);
            holder.iv_total_icon.setImageResource(totalInfoBean.isCloseEyeVisible() ? R.drawable.hide_cost : 0);
            holder.tv_total_content.setText(context.getString(R.string.str_empty));
            holder.tv_total_unit.setText("");
            holder.tv_total_amount_symbol.setText(null);
        }

        // Attached on every bind, hidden or visible, so a recycled holder always reports the
        // current bean.
        holder.iv_total_icon.setOnClickListener(v -> toggleVisibility(totalInfoBean, v));

        // Example: minContentWidth 200, measured text 180 and padding 12+12 give max(200, 204) =
        // 204 as the row width.
        if (minContentWidth != 0) {
            ViewGroup.LayoutParams params = holder.ll_total_info.getLayoutParams();
            int padding = holder.ll_total_info.getPaddingLeft() + holder.ll_total_info.getPaddingRight();
            params.width = Math.max(minContentWidth, this.measureTextWidth(
                    holder.tv_total_content,
                    holder.tv_total_unit,
                    holder.tv_total_amount_symbol,
                    holder.tv_total_label) + padding);
            holder.ll_total_info.setLayoutParams(params);
        }

        if (this.minWidth != 0) {
            holder.ll_total_info.setMinimumWidth(minWidth);
        }
    }

    /**
     * Reports the opposite of the bean's current visibility, with an empty string and false; the
     * bean itself is not changed here, and nothing happens without a listener.
     */
    private void toggleVisibility(TotalInfoBean totalInfoBean, View view) {
        if (this.visibilityListener2 != null) {
            this.visibilityListener2.onItemToggle(!totalInfoBean.isVisible(), "", false);
        }
    }
}
