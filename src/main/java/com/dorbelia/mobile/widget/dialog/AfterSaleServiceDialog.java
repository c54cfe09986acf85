/*
 * Shows a centered after-sale contact dialog built from a UserInfoBean passed to the constructor.
 * onContentReady fills in the contact name and telephone once the layout is bound. Taps on the
 * call and feedback rows go to an AfterSaleServiceListener set through setListener.
 */
package com.dorbelia.mobile.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.sales.UserInfoBean;
import com.zalvania.base.widget.dialog.base.BaseDialog;
import com.zalvania.base.widget.utils.DensityUtils;

public class AfterSaleServiceDialog extends BaseDialog {
    @BindView(R.id.ll_after_sale_service_info)
    LinearLayout ll_after_sale_service_info;
    @BindView(R.id.ll_person)
    LinearLayout ll_person;
    @BindView(R.id.tv_person)
    TextView tv_person;
    @BindView(R.id.tv_phone_number)
    TextView tv_phone_number;

    private AfterSaleServiceListener listener;
    private UserInfoBean userInfo;

    /**
     * There is no setter for userInfo, so the constructor is the only place it is supplied. A null
     * value is accepted and leaves the layout as inflated.
     */
    public AfterSaleServiceDialog(Context context, UserInfoBean userInfo) {
        super(context);
        this.userInfo = userInfo;
    }

    public AfterSaleServiceDialog setListener(AfterSaleServiceListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Cancel dismisses the dialog. The call and feedback taps leave it open and call the listener
     * directly, so setListener is expected to have been called before either row is tapped.
     */
    @OnClick({R.id.iv_button_cancel, R.id.tv_phone_call, R.id.tv_suggest_feedback})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_button_cancel) {
            dismiss();
        } else if (view.getId() == R.id.tv_phone_call) {
            listener.onPhoneCall("");
        } else if (view.getId() == R.id.tv_suggest_feedback) {
            listener.onSuggestFeedback();
        }
    }

    @Override
    public void onContentReady(View contentView) {
        if (userInfo != null) {
            // A non-empty name is shown in its row over the second bubble background. An empty or
            // null name hides that row and uses the first bubble instead.
            if (!TextUtils.isEmpty(userInfo.getName())) {
                tv_person.setText(userInfo.getName());
                ll_after_sale_service_info.setBackgroundResource(R.mipmap.after_sale_service_bubble_2);
            } else {
                ll_person.setVisibility(View.GONE);
                ll_after_sale_service_info.setBackgroundResource(R.mipmap.after_sale_service_bubble_1);
            }
            // The telephone is set whichever way the name check went.
            tv_phone_number.setText(userInfo.getTelephone());
        }
    }

    @Override
    protected DialogConfig createConfig() {
        // The dialog is 300 dp wide, centered and dimmed behind, and touching outside it does not
        // close it.
        return new DialogConfig().setWidth(DensityUtils.dp2px(getContext(), 300.0F)).setGravity(Gravity.CENTER).setCanceledOnTouchOutside(false).setDimEnabled(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_after_sale_service;
    }

    public interface AfterSaleServiceListener {
        void onPhoneCall(String phone);

        void onSuggestFeedback();
    }
}
