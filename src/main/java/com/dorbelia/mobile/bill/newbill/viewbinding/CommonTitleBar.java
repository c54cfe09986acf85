/*
 * Title bar view that inflates the shared action-bar layout into itself and binds its children
 * with ButterKnife. Taps on the back area go to onBackClick, and taps on either the right button
 * or the right text go to onRightClick. Nothing happens on a tap until listener is assigned.
 */
package com.dorbelia.mobile.bill.newbill.viewbinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;

/**
 * 标题栏
 */
public class CommonTitleBar extends RelativeLayout {


    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.title_back_img)
    LinearLayout titleBackImg;
    @BindView(R.id.btnIcon)
    ImageView btnIcon;
    @BindView(R.id.right_txt)
    TextView right_txt;

    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.bill_detail_actionbar)
    RelativeLayout billDetailActionbar;
    /**
     * Delegates to the two-argument constructor, so layout inflation happens on every construction
     * path.
     */
    public CommonTitleBar(Context context) {
        this(context, null);
    }
    TitleBarListener listener;
    void initLayout() {
        // Passing this as root attaches the layout's views under this bar, which ButterKnife.bind
        // needs in order to find the ids.
        CommonTitleBar.inflate(getContext(), R.layout.common_actionbar, this);
        ButterKnife.bind(this);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();

    }

    @OnClick({R.id.title_back_img, R.id.ll_btn, R.id.right_txt})
    public void onViewClicked(View view) {
        if (listener == null) {
            return;
        }
        if (view.getId() == R.id.title_back_img) {

            listener.onBackClick();
        } else if (view.getId() == R.id.ll_btn || view.getId() == R.id.right_txt) {

            listener.onRightClick();
        }
    }
    public interface TitleBarListener {
        void onBackClick();

        void onRightClick();
    }

}
