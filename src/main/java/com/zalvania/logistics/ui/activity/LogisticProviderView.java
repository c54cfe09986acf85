/*
 * Custom RelativeLayout row that shows one logistics provider from an
 * EnterpriseSpeciallineUnloadVO. Every constructor chains to the three-argument one, which keeps
 * the context, inflates the row layout and binds the child views, so the fields are set before
 * fillData runs. fillData writes the name, the full address, and the distance and estimated-time
 * lines. Each of those two lines is a localized label followed by a value drawn in one highlight
 * color.
 */
package com.zalvania.logistics.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;
import com.zalvania.logistics.R;
import com.zalvania.logistics.bean.EnterpriseSpeciallineUnloadVO;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class LogisticProviderView extends RelativeLayout {
    @BindView(R.id.tv_logistics_dealer_name)
    protected TextView tv_logistics_dealer_name;//名字
    @BindView(R.id.iv_select_logistics_dealer)
    protected ImageView iv_select_logistics_dealer;//勾
    @BindView(R.id.tv_logistics_dealer_address)
    protected TextView tv_logistics_dealer_address;//地址
    @BindView(R.id.tv_logistics_dealer_distance)
    protected TextView tv_logistics_dealer_distance;//距离
    @BindView(R.id.tv_logistics_dealer_time)
    protected TextView tv_logistics_dealer_time;//时间
    /**
     * Keeps at most two fraction digits and drops trailing zeros: 12.5 prints as "12.5", 12.0 as
     * "12" and 3.456 as "3.46".
     */
    private DecimalFormat format = new DecimalFormat("0.##");
    private Context context;


    public LogisticProviderView(Context context) {
        this(context, null);
    }

    public LogisticProviderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LogisticProviderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    void initView() {
        // Inflates with this view as parent and attaches the children, then binds; binding has to
        // come second so the annotated ids already exist in the hierarchy.
        inflate(getContext(), R.layout.adapter_logistics_dealer1, this);
        ButterKnife.bind(this);
    }

    /**
     * bean is dereferenced without a check, so it must be non-null; isLangChecked routes each
     * number through ThousandsFormatUtils.formatNumbersInText before the unit is appended.
     */
    public void fillData(EnterpriseSpeciallineUnloadVO bean, boolean isLangChecked) {
        // Labels come from the activity held by AppContextHolder; this local hides the field of
        // the same name, so this.context is written wherever the constructor context is meant.
        Activity context = AppContextHolder.getInstance().getCurrentActivity();
        StringBuffer buffer = new StringBuffer("");
        if(!TextUtils.isEmpty(bean.getLocalEnterpriseName())) {
            buffer.append(bean.getLocalEnterpriseName());
        }
        // The address type is joined with a dash only when a name is already in the buffer:
        // "Depot" plus "Yard" gives "Depot-Yard", and no name gives just "Yard".
        if(bean.getUnloadAddressVO() != null && !TextUtils.isEmpty(bean.getUnloadAddressVO().getAddressType())) {
            if(buffer.length()>0)//已有文字，添加中划线
                buffer.append("-");
            buffer.append(bean.getUnloadAddressVO().getAddressType());
        }
        tv_logistics_dealer_name.setText(buffer.toString());

        AddressVO therearecry = bean.getUnloadAddressVO();
        if(therearecry != null) {
            tv_logistics_dealer_address.setText(therearecry.getFullAddress());
        }else {
            tv_logistics_dealer_address.setText("");
        }

        String resultD =null;
        String firstTitle = null;
        BigDecimal sDistance;
        sDistance = bean.getDistance();

        // A null distance shows "--km"; otherwise 12.5 becomes "12.5km".
        if(sDistance != null){
            if(isLangChecked) {
                resultD = new StringBuilder().append(ThousandsFormatUtils.formatNumbersInText(this.context,format.format(sDistance), -1)).append("km").toString();
            }
            else {
                resultD = new StringBuilder().append(format.format(sDistance)).append("km").toString();

            }
        }else{
            resultD = "--km";
        }

        firstTitle = context.getString(R.string.str_logistics_unload_address_distance);
        SpannableString spannableStringD = new SpannableString(firstTitle + resultD);
        // The span starts where the label ends, so only the value, such as "12.5km", is colored.
        spannableStringD.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_FFBC51)), firstTitle.length(), spannableStringD.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_logistics_dealer_distance.setText(spannableStringD);


        double dEstimateTime = 0d;
        String result = null;
        String firstTitle1 = null;
        dEstimateTime = bean.getEstimateTime();

        // Only positive estimates are printed, e.g. 2.25 as "2.25h"; zero or negative values show
        // "--h".
        if(dEstimateTime > 0){
            if(isLangChecked) {
                result = new StringBuilder().append(ThousandsFormatUtils.formatNumbersInText(this.context,format.format(dEstimateTime), -1)).append("h").toString();
            }
            else {
                result = new StringBuilder().append(format.format(dEstimateTime)).append("h").toString();
            }
        }else{
            result = "--h";
        }

        firstTitle1 = context.getString(R.string.str_logistics_unload_address_time);
        SpannableString spannableString = new SpannableString(firstTitle1 + result);
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_FFBC51)), firstTitle1.length(), spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_logistics_dealer_time.setText(spannableString);

    }
}
