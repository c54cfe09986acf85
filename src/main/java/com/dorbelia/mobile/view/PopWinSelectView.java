/*
 * A label with an arrow icon, inflated from view_popwin_select and bound through ButterKnife. The
 * one-argument and two-argument constructors chain to the three-argument one, so initView runs
 * exactly once. setImage(true) shows the up arrow and false shows the down arrow.
 */
package com.dorbelia.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;

public class PopWinSelectView  extends LinearLayout {

    @BindView(R.id.tv_select)
    TextView tv_select;

    @BindView(R.id.iv_select)
    ImageView iv_select;

    public PopWinSelectView(Context context) {
        this(context, null);
    }

    public PopWinSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopWinSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_popwin_select, this);
        // Binding must follow inflation, because tv_select and iv_select are looked up among the
        // inflated children.
        ButterKnife.bind(this);
    }

    public void setText(String text){
        tv_select.setText(text);
    }

    public void setImage(boolean show){
        if(show){
            iv_select.setImageResource(R.mipmap.uparrow);
        }else {
            iv_select.setImageResource(R.mipmap.downarrow);
        }
    }
}
