/*
 * Shows a popup bubble explaining after-sale service charges. bindContent reads the list given to
 * setChargingStandards. When the first entry's service type is empty or "doorService",
 * buildPriceTexts turns the list into one price string per day type, and bindContent inflates a
 * row each for half day, all day and training. For any other service type it hides the rows and
 * the notice and shows the first entry's remark. createOptions and createContentLayout set the
 * popup's size, position and bubble frame; the list must be set before content is bound.
 */
package com.dorbelia.mobile.module.user.after.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.after.vo.ChargingStandardVO;
import com.zalvania.base.widget.dialog.base.BasePopupDialog;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.view.BubbleLayout;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AfterSalePriceIntroDialog extends BasePopupDialog {

    @BindView(R.id.tv_notice)
    TextView tv_notice;
    @BindView(R.id.tv_remark)
    TextView tv_remark;

    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    /**
     * Only the first element's service type and remark decide which branch bindContent takes;
     * every element feeds the price rows.
     */
    List<ChargingStandardVO> chargingStandards;
    /**
     * Built strings keyed by "halfDay", "allDay" and "training"; null until buildPriceTexts first
     * runs.
     */
    Map<String, String> priceTexts;

    public AfterSalePriceIntroDialog(Context context) {
        super(context);
    }

    /**
     * Null, empty or unknown tier codes give an empty prefix, so the fee is then shown with no
     * city-tier label.
     */
    String tierLabel(String tier) {
        if (TextUtils.isEmpty(tier)) {
            return "";
        }

        switch (tier) {
            case "first":
                return "一线城市";
            case "second":
                return "二线城市";
            case "third":
                return "三线城市";
            default:
                return "";
        }
    }

    void buildPriceTexts() {
        // Once built the map is reused, so the texts reflect the list as it was on the first bind;
        // setting a new list later does not rebuild them.
        if (priceTexts != null) {
            return;
        }
        // Drops trailing zeros and keeps at most two decimals, e.g. a fee of 120.50 shows as
        // "120.5" and 80.00 as "80".
        DecimalFormat df = new DecimalFormat("################0.##");
        priceTexts = new HashMap<>();
        for (ChargingStandardVO charge : chargingStandards) {
            // Half-day and all-day entries accumulate in list order, each later tier appended
            // after a space, e.g. first-tier 100 then second-tier 80 gives the first label plus
            // "100", a space, then the second label plus "80".
            if ("halfDay".equals(charge.getDayType())) {
                StringBuilder priceStr;
                if (priceTexts.get("halfDay") == null) {
                    priceStr = new StringBuilder();
                    priceStr.append(tierLabel(charge.getTier())).append(df.format(new BigDecimal(charge.getFee())));
                } else {
                    priceStr = new StringBuilder(priceTexts.get("halfDay"));
                    priceStr.append(" ").append(tierLabel(charge.getTier())).append(df.format(new BigDecimal(charge.getFee())));
                }
                priceTexts.put("halfDay", priceStr.toString());
            } else if ("allDay".equals(charge.getDayType())) {
                StringBuilder priceSte;
                if (priceTexts.get("allDay") == null) {
                    priceSte = new StringBuilder();
                    priceSte.append(tierLabel(charge.getTier())).append(df.format(new BigDecimal(charge.getFee())));
                } else {
                    priceSte = new StringBuilder(priceTexts.get("allDay"));
                    priceSte.append(" ").append(tierLabel(charge.getTier())).append(df.format(new BigDecimal(charge.getFee())));
                }
                priceTexts.put("allDay", priceSte.toString());
            } else if ("training".equals(charge.getDayType())) {
                String priceSte = df.format(new BigDecimal(charge.getFee()));
                priceTexts.put("training", priceSte + "/天");
            }
        }
    }

    public void setChargingStandards(List<ChargingStandardVO> chargingStandards) {
        this.chargingStandards = chargingStandards;
    }

    @Override
    public BubbleLayout createContentLayout() {
        BubbleLayout content = new BubbleLayout(getHostContext());
        content = ViewUtils.applyLargeBubbleStyle(content, getHostContext());
        return content;
    }

    @Override
    protected PopupOptions createOptions() {
        // Tablets get a fixed 350dp width converted to pixels; other devices use full width.
        return new PopupOptions()
                .setWidth(DeviceInfoUtils.isPad() ? DensityUtils.dip2px(getHostContext(), 350.0F) : ViewGroup.LayoutParams.MATCH_PARENT)
                .setOutsideTouchable(true)
                .setMargin(350)
                .setGravity(5)
                .setFocusable(true)
                .setDimBackground(false);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.price_introduce_dialog;
    }

    @Override
    public void bindContent(View view) {
        if (!ParseUtils.isEmptyList(chargingStandards)) {
            // Old rows are removed first so binding the content again does not duplicate them.
            if (ll_content.getChildCount() > 0) {
                ll_content.removeAllViews();
            }
            String serviceType = chargingStandards.get(0).getServiceType();
            // An empty service type is treated the same as door service.
            if (TextUtils.isEmpty(serviceType) || "doorService".equals(serviceType)) {
                ll_content.setVisibility(View.VISIBLE);
                tv_notice.setVisibility(View.VISIBLE);
                tv_remark.setVisibility(View.GONE);
                buildPriceTexts();
                // Rows follow a fixed order, half day, all day, training, whatever the list order;
                // a row appears only if some entry had that day type.
                if (priceTexts.containsKey("halfDay")) {
                    // With a null parent the item root's layout attributes are dropped, so the
                    // LinearLayout applies its default layout params when the row is added.
                    View halfView = LayoutInflater.from(getHostContext()).inflate(R.layout.price_introduce_list_item, null);
                    TextView tv_title = halfView.findViewById(R.id.tv_title);
                    TextView tv_content = halfView.findViewById(R.id.tv_content);
                    tv_title.setText("半天");
                    tv_content.setText(priceTexts.get("halfDay"));
                    ll_content.addView(halfView);
                }

                if (priceTexts.containsKey("allDay")) {
                    View allDayView = LayoutInflater.from(getHostContext()).inflate(R.layout.price_introduce_list_item, null);
                    TextView tv_title = allDayView.findViewById(R.id.tv_title);
                    TextView tv_content = allDayView.findViewById(R.id.tv_content);
                    tv_title.setText("一天");
                    tv_content.setText(priceTexts.get("allDay"));
                    ll_content.addView(allDayView);
                }

                if (priceTexts.containsKey("training")) {
                    View trainingView = LayoutInflater.from(getHostContext()).inflate(R.layout.price_introduce_list_item, null);
                    TextView tv_title = trainingView.findViewById(R.id.tv_title);
                    TextView tv_content = trainingView.findViewById(R.id.tv_content);
                    tv_title.setText("工厂培训");
                    tv_content.setText(priceTexts.get("training"));
                    ll_content.addView(trainingView);
                }
            } else {
                // Any other service type shows only the first entry's remark text instead of price
                // rows.
                ll_content.setVisibility(View.GONE);
                tv_notice.setVisibility(View.GONE);
                tv_remark.setVisibility(View.VISIBLE);
                String remark = chargingStandards.get(0).getRemark();
                tv_remark.setText(remark);
            }
        }
    }
}
