/*
 * RecyclerView adapter that shows TotalInfoBean items as summary tiles with a label, content,
 * unit, currency symbol, icon and two tip buttons. onBindViewHolder formats the content according
 * to whether it is spanned text, its font format and its thousands flag, then sizes the tile from
 * the measured text when minContentWidth is set. Holders are inflated from item_total_info_normal
 * and bound by ButterKnife. Tapping a tip runs the bean's own listener or opens a TipPopup showing
 * its expression. The setters are only read during binding, so their values take effect on each
 * row's next bind.
 */
package com.dorbelia.mobile.adapter.totalInfo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.TotalInfoBean;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.view.TipPopup;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class NormalTotalInfoAdapter extends RecyclerView.Adapter<NormalTotalInfoAdapter.TotalViewHolder> {
    /**
     * The constructor stores the caller's list reference, so the caller and CostTotalInfoAdapter's
     * toggle work on the same beans. The list must be non-null because getItemCount calls size().
     */
    public List<TotalInfoBean> totalInfos = new ArrayList<>();
    public Context context;
    protected VisibilityListener visibilityListener;
    /**
     * For both widths, 0 means the rule is off.
     */
    int minContentWidth = 0;
    int minWidth = 0;
    /**
     * Only compared with "processFlow", which keeps the ¥ sign in bebas-formatted content.
     */
    String flowType;

    public NormalTotalInfoAdapter(Context context, List<TotalInfoBean> list) {
        this.context = context;
        this.totalInfos = list;
    }

    public interface VisibilityListener {
        /**
         * Every call shown in these adapters passes the same value for visible and visibility.
         */
        void onItemToggle(boolean visible, String type, boolean visibility);
    }

    /**
     * Adds up the paint width, in pixels, of each view's shown text, measuring getDisplayText for
     * ThousandsTextView instead of getText. Example: widths of 120, 30 and 20 return 170. No
     * views, or a null array, returns 0.
     */
    public int measureTextWidth(TextView... views) {
        int width = 0;
        if (views != null && views.length > 0) {
            for (int i = 0; i < views.length; i++) {
                TextView view = views[i];

                String text = view instanceof ThousandsTextView
                        ? ((ThousandsTextView) view).getDisplayText().toString()
                        : view.getText().toString();

                width += (int) views[i].getPaint().measureText(text);
            }
        }
        return width;
    }

    public class TotalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.ll_total_info)
        protected LinearLayout ll_total_info;
        @BindView(R.id.tv_total_label)
        protected TextView tv_total_label;
        @BindView(R.id.iv_total_icon)
        protected ImageView iv_total_icon;
        @BindView(R.id.tv_total_content)
        protected ThousandsTextView tv_total_content;
        @BindView(R.id.tv_total_unit)
        protected ThousandsTextView tv_total_unit;
        @BindView(R.id.tv_total_amount_symbol)
        protected TextView tv_total_amount_symbol;
        @BindView(R.id.tip_total_info)
        protected ImageView tip_total_info;
        @BindView(R.id.tip_total_info_left)
        protected ImageView tip_total_info_left;
        /**
         * The background is captured at creation so a recycled row can get it back after showing
         * the AFTER_SALE_SERVICE color.
         */
        private final Drawable defaultBackground;

        public TotalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            defaultBackground = ll_total_info.getBackground();
            tip_total_info.setOnClickListener(this);
            tip_total_info_left.setOnClickListener(this);

            // Applies the "app" font to every view in the item tree.
            if (itemView instanceof ViewGroup)
                ViewUtils.applyFontToTree(itemView.getContext(), (ViewGroup) itemView, "app");
        }

        @Override
        public void onClick(View v) {
            // The layout position indexes totalInfos. A bean's own tip listener takes priority
            // over the default popup.
            TotalInfoBean totalInfoBean = totalInfos.get(getLayoutPosition());
            if (null != totalInfoBean.getOnTipClickListener()) {
                totalInfoBean.getOnTipClickListener().onClick(v);
                return;
            }
            String expression = totalInfoBean.getExpression();

            TipPopup tipPopup = new TipPopup(context, (View) v, expression);
            tipPopup.show();
        }
    }

    @Override
    public void onBindViewHolder(final TotalViewHolder holder, int position) {
        TotalInfoBean info = totalInfos.get(position);

        holder.tv_total_label.setText(info.getLabel());

        holder.tv_total_content.setPrecision(-1);
        holder.tv_total_content.setNeedThousands(info.isNeedThousands());

        // The content is set here so that later steps can read its formatted text back through
        // getText.
        holder.tv_total_content.setText(info.getContent());

        holder.tv_total_unit.setNeedThousands(false);
        if (!TextUtils.isEmpty(info.getUnit())) {
            holder.tv_total_unit.setText(info.getUnit());
        } else {
            holder.tv_total_unit.setText("");
        }

        if (info.isAmountSymbol()) {
            holder.tv_total_amount_symbol.setText(CurrencyUtils.getCurrencySymbol(context));
        } else {
            holder.tv_total_amount_symbol.setText(null);
        }

        // Spanned content replaces the plain content, with number formatting turned off so the
        // spans are shown as given.
        if (info.getCharSequenceContent() instanceof SpannedString || info.getCharSequenceContent() instanceof SpannableString) {
            holder.tv_total_content.setMutilNumberFormat(false);
            holder.tv_total_content.setNeedThousands(false);

            holder.tv_total_content.setText(info.getCharSequenceContent());
        } else {

            holder.tv_total_content.setMutilNumberFormat(info.isNeedThousands());
            holder.tv_total_content.setNeedThousands(info.isNeedThousands());

            String s1 = holder.tv_total_content.getText().toString();

            if ("font_format_bebas".equals(info.getFontFormat())) {
                // Example: "12 (¥3)" becomes "12 (3", which splits into "12 " and "3". Each part
                // is cut to its first numeric range, and the resulting parts are highlighted in
                // the view.
                if (s1.contains("(") || s1.contains("¥")) {
                    // strip unit, brackets and (outside process flow) currency, then keep the first numeric run of each part
                    s1 = s1.replaceAll("匹", "").replaceAll("\\)", "");

                    if (!"processFlow".equals(this.flowType)) {
                        s1 = s1.replace("¥", "");
                    }
                    String[] split = s1.split("\\(");

                    for (int i = 0; i < split.length; i++) {
                        List<Integer[]> ranges = ThousandsFormatUtils.findNumericRanges(split[i]);

                        // A part with no numeric range is kept whole.
                        if (!ParseUtils.isEmptyList(ranges)) {
                            split[i] = split[i].substring(ranges.get(0)[0], ranges.get(0)[1]);
                        }
                    }

                    holder.tv_total_content.setPrecision(-1);
                    holder.tv_total_content.setMutilNumberFormat(true);
                    ReportUtil.highlightMatches(holder.tv_total_content, split);
                } else {
                    if (TextUtils.isDigitsOnly(s1)) {
                        if (info.getSpannableStringBuilder() != null) {
                            holder.tv_total_content.setSkipFormatting(true).setText(info.getSpannableStringBuilder());
                        } else {
                            ResourceUtils.setFormattedText(holder.tv_total_content, true, s1);
                        }
                    } else {
                        // Mixed text is set again with multi-number format on; then a prebuilt
                        // spannable replaces it, or its digits are highlighted.
                        holder.tv_total_content.setMutilNumberFormat(true);
                        holder.tv_total_content.setText(s1);

                        if (info.getSpannableStringBuilder() != null) {
                            holder.tv_total_content.setSkipFormatting(true).setText(info.getSpannableStringBuilder());
                        } else {
                            ReportUtil.highlightDigits(holder.tv_total_content);
                        }
                    }
                }
            } else if ("font_format_bebas_inventory".equals(info.getFontFormat())) {
                ReportUtil.highlightDigits(holder.tv_total_content);
            } else {
                ResourceUtils.setFormattedText(holder.tv_total_content, false, s1);
            }
        }

        // Thousand data is applied after all other formatting, so it is the last word on the
        // content.
        if (info.getThousandData() != null) {
            holder.tv_total_content.setThousandText(info.getThousandData());
        }

        // An average-price row shows its icon only when the icon resource is non-zero. Every other
        // type always hides the icon.
        if ("ORDER_REFRESH_AVE_PRICE".equals(info.getType())) {
            if (info.getIcon() != 0) {
                holder.iv_total_icon.setVisibility(View.VISIBLE);
                holder.iv_total_icon.setImageResource(info.getIcon());
            } else {
                holder.iv_total_icon.setVisibility(View.GONE);
            }
            holder.tv_total_label.setSingleLine(false);
            holder.itemView.findViewById(R.id.id_floor2).setVisibility(View.GONE);
        } else {
            holder.itemView.findViewById(R.id.id_floor2).setVisibility(View.VISIBLE);
            holder.tv_total_label.setSingleLine(true);
            holder.iv_total_icon.setVisibility(View.GONE);
        }

        if ("AFTER_SALE_SERVICE".equals(info.getType())) {
            holder.ll_total_info.setBackground(new ColorDrawable(Color.parseColor("#EFEFF4")));
        } else {
            holder.ll_total_info.setBackground(holder.defaultBackground);
        }

        // Example: text widths of 170 plus padding of 16 and 16 give 202, so a minContentWidth of
        // 180 yields 202 and one of 250 yields 250. The measurement uses the text as it has just
        // been bound.
        if (minContentWidth != 0) {
            ViewGroup.LayoutParams params = holder.ll_total_info.getLayoutParams();
            int measureTextWidth = measureTextWidth(holder.tv_total_content, holder.tv_total_unit, holder.tv_total_amount_symbol);
            measureTextWidth = measureTextWidth + holder.ll_total_info.getPaddingLeft() + holder.ll_total_info.getPaddingRight();
            params.width = Math.max(minContentWidth, measureTextWidth);
            holder.ll_total_info.setLayoutParams(params);
        }

        if (minWidth != 0) {
            holder.ll_total_info.setMinimumWidth(minWidth);
        }

        // Only average-price rows with an icon get a click listener and can be hidden. The click
        // reports the current visibility without changing it. All other rows are forced visible
        // and their listener is cleared, so a recycled holder does not keep an old one.
        if ("ORDER_REFRESH_AVE_PRICE".equals(info.getType()) && info.getIcon() != 0) {

            holder.ll_total_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("ORDER_REFRESH_AVE_PRICE".equals(info.getType())) {
                        visibilityListener.onItemToggle(info.isVisible(), info.getType(), info.isVisible());
                    }
                }
            });

            if (info.isVisible()) {
                holder.itemView.setVisibility(View.VISIBLE);
            } else {
                holder.itemView.setVisibility(View.GONE);
            }

        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            holder.ll_total_info.setOnClickListener(null);
        }

        if (info.isShowTip()) {
            holder.tip_total_info.setVisibility(View.VISIBLE);
        } else {
            holder.tip_total_info.setVisibility(View.GONE);
        }
        if (info.isShowTipLeft()) {
            holder.tip_total_info_left.setVisibility(View.VISIBLE);
        } else {
            holder.tip_total_info_left.setVisibility(View.GONE);
        }
    }

    @Override
    public TotalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        return new TotalViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_total_info_normal, parent, false));
    }

    public void setFlowType(String flowType) {
        this.flowType = flowType;
    }

    public void setVisibilityListener(VisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    public void setMinContentWidth(int minContentWidth) {
        this.minContentWidth = minContentWidth;
    }

    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    @Override
    public int getItemCount() {
        return totalInfos.size();
    }


}
