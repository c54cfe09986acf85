/*
 * A list row for the "Me" page. It inflates include_item_me and binds an icon, a name, a value
 * text and a divider through ButterKnife, with a setter for each. A red badge can be hung off the
 * name. The value starts grey (#999999). setValueWithColor turns it red only for a non-empty
 * value, and setValue never changes the color, so the last color set stays.
 */
package com.dorbelia.mobile.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.badgeview.QBadgeView;

/**
 * 「我的」页面单个列表条目
 */
public class MeItemLayout extends RelativeLayout {

    @BindView(R.id.iv_item_me_icon)
    protected ImageView iv_item_me_icon;
    @BindView(R.id.tv_item_me_name)
    protected TextView tv_item_me_name;
    @BindView(R.id.tv_item_me_value)
    protected TextView tv_item_me_value;
    @BindView(R.id.me_item_divider)
    protected View me_item_divider;

    private QBadgeView badgeView;

    public MeItemLayout(Context context) {
        super(context);
        initView();
    }

    public MeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.include_item_me, this);
        ButterKnife.bind(this);
        // Sets the default value color after binding, because tv_item_me_value is null until bind
        // runs.
        tv_item_me_value.setTextColor(Color.parseColor("#999999"));
    }

    public String getValue() {
        return tv_item_me_value.getText().toString();
    }

    public void setDividerVisibility(boolean hasDivider) {
        me_item_divider.setVisibility(hasDivider ? View.VISIBLE : View.GONE);
    }

    public void setIcon(int iconId) {
        iv_item_me_icon.setImageResource(iconId);
    }

    public void setName(String name) {
        tv_item_me_name.setText(name);
    }

    /**
     * The badge is created once, red, with empty text. Later calls only switch its visibility.
     */
    public void setTip(boolean isShowTip) {
        if (isShowTip) {
            if (badgeView == null) {
                //设置badgeview
                badgeView = new QBadgeView(getContext());

                badgeView.bindTarget(tv_item_me_name);
                badgeView.setBadgeBackgroundColor(Color.RED);
                badgeView.setBadgeTextColor(Color.WHITE);
                badgeView.setBadgeText("");
                badgeView.setBadgePadding(3, true);
                badgeView.setGravityOffset(6, 10, true);
            }
            badgeView.setVisibility(View.VISIBLE);
        } else if (badgeView != null && badgeView.getVisibility() == View.VISIBLE) {
            badgeView.setVisibility(View.GONE);
        }
    }

    public void setValue(String value) {
        // Null and empty input both become "".
        if (!TextUtils.isEmpty(value)) {
            tv_item_me_value.setText(value);
        } else {
            tv_item_me_value.setText("");
        }
    }


    public void setValueColor(int color) {
            tv_item_me_value.setTextColor(color);
    }


    public void setValueWithColor(String value) {
        // An empty value clears the text but leaves the current color in place.
        if (!TextUtils.isEmpty(value)) {
            tv_item_me_value.setText(value);
            tv_item_me_value.setTextColor(Color.parseColor("#F43136"));
        } else {
            tv_item_me_value.setText("");
        }
    }

}
