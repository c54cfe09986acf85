/*
 * A grid cell for the "Me" page. It inflates layout_item_me, fills its icon, name and tip fields
 * through ButterKnife, and hangs a QBadgeView off the tip text. The badge is created on first
 * show; after that, calls only change its color, text and visibility.
 */
package com.dorbelia.mobile.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.badgeview.QBadgeView;

/**
 * 「我的」页面单个网格条目
 */
public class MeItemGridLayout extends LinearLayout {

    @BindView(R.id.iv_item_me_icon)
    ImageView iv_item_me_icon;
    @BindView(R.id.tv_item_me_name)
    TextView tv_item_me_name;
    @BindView(R.id.tv_item_me_tip)
    TextView tv_item_me_tip;

    private QBadgeView badgeView;

    private int maxWidth = 0;

    public MeItemGridLayout(Context context) {
        super(context);
        initView();
    }

    public MeItemGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MeItemGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflation must come before bind, because bind looks up the three ids among the children
        // that were just inflated.
        inflate(getContext(), R.layout.layout_item_me, this);
        ButterKnife.bind(this);
    }

    /**
     * 设置badgeview
     *
     * @param isShowBadge
     * @param num         角标背景色
     * @param tip         文字提示
     */
    public void setBadge(boolean isShowBadge, int num, String tip) {
        // The first show sets up every badge property. Later shows update only the background
        // color and text, so text color, size, padding and gravity keep their first values.
        if (isShowBadge) {
            if (badgeView == null) {
                //设置badgeview
                badgeView = new QBadgeView(getContext());

                badgeView.bindTarget(tv_item_me_tip);
                badgeView.setBadgeBackgroundColor(num);
                badgeView.setBadgeTextColor(Color.WHITE);
                badgeView.setBadgeText(tip);
                badgeView.setBadgeTextSize(10, true);
                badgeView.setBadgePadding(3, true);
                badgeView.setBadgeGravity(Gravity.END | Gravity.BOTTOM);
            } else {
                badgeView.setBadgeBackgroundColor(num);
                badgeView.setBadgeText(tip);
            }
            badgeView.setVisibility(View.VISIBLE);
        } else if (badgeView != null && badgeView.getVisibility() == View.VISIBLE) {
            badgeView.setVisibility(View.GONE);
        }
    }

    public void setIcon(int iconId) {
        iv_item_me_icon.setImageResource(iconId);
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setName(String name) {
        tv_item_me_name.setText(name);
    }


}
