/*
 * Lets the user turn two independent discount options, product and order, on or off, and then
 * confirm or cancel. Tapping a row flips its boolean and redraws its icon. The buttons report both
 * booleans to an optional OnDiscountConfirmListener and tell the hosting activity through
 * onSelectAllChanged. The Context passed in must be a BaseCompanyIndustrySettingActivity, because
 * onClick casts it. Views are bound in onCreate, so setDiscountChecked must be called after the
 * dialog has been created.
 */
package com.dorbelia.mobile.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.BaseCompanyIndustrySettingActivity;

public class DiscountDialog extends Dialog implements View.OnClickListener {
    private Button negativeButton;
    private Button positiveButton;

    private String tag;
    private OnDiscountConfirmListener listener;

    /**
     * The defaults are product on and order off, but the icons are not drawn from them at
     * creation. They only match a state after setDiscountChecked or a row tap.
     */
    private boolean orderDiscountChecked = false;
    private boolean productDiscountChecked = true;

    private LinearLayout orderDiscountLayout;
    private LinearLayout productDiscountLayout;
    private ImageView orderSelectIcon;
    private ImageView productSelectIcon;
    /**
     * Kept so onClick can call back into the hosting activity. The cast there fails if the dialog
     * was built with any other kind of Context.
     */
    private Context context;

    public interface OnDiscountConfirmListener{
        void onConfirm(Dialog dialog, boolean positive, boolean productDiscountChecked, boolean orderDiscountChecked, String tag);
    }

    public DiscountDialog(Context context) {
        this(context, R.style.Dialog);
    }
    public DiscountDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_discount_layout);
        setCanceledOnTouchOutside(false);
        initViews();
    }


    private void initViews(){
        orderDiscountLayout = findViewById(R.id.ll_order_discount);
        productDiscountLayout = findViewById(R.id.ll_product_discount);
        productSelectIcon = (ImageView) findViewById(R.id.iv_product_select);
        orderSelectIcon = (ImageView) findViewById(R.id.iv_order_select);

        orderDiscountLayout.setOnClickListener(this);
        productDiscountLayout.setOnClickListener(this);

        positiveButton = (Button)findViewById(R.id.positiveButton);
        negativeButton = (Button)findViewById(R.id.negativeButton);
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
    }


    private void setOrderDiscountChecked(boolean orderDiscountChecked) {
        this.orderDiscountChecked = orderDiscountChecked;
        if (orderDiscountChecked) {
            orderSelectIcon.setImageResource(R.mipmap.v26_icon_staff_select);
        } else {
            orderSelectIcon.setImageResource(R.mipmap.radio_unselected);
        }
    }

    private void setProductDiscountChecked(boolean productDiscountChecked) {
        this.productDiscountChecked = productDiscountChecked;
        if (productDiscountChecked) {
            productSelectIcon.setImageResource(R.mipmap.v26_icon_staff_select);
        } else {
            productSelectIcon.setImageResource(R.mipmap.radio_unselected);
        }
    }


    /**
     * Public entry point for the caller's saved state. The two flags are independent, so applying
     * product before order does not change the result.
     */
    public void setDiscountChecked(boolean productDiscountChecked, boolean orderDiscountChecked) {
        setProductDiscountChecked(productDiscountChecked);
        setOrderDiscountChecked(orderDiscountChecked);
    }

    public DiscountDialog setListener(OnDiscountConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        String checkStyle = productDiscountChecked + ":" + orderDiscountChecked;
        int id = v.getId();
        // Confirm reports positive=true and calls onSelectAllChanged(false), but it does not
        // dismiss, so the dialog stays open unless the listener closes it. With no listener set,
        // neither the callback nor the activity is notified.
        if (id == R.id.positiveButton) {
            if (null != listener) {
                listener.onConfirm(this, true, productDiscountChecked, orderDiscountChecked, tag);
                ((BaseCompanyIndustrySettingActivity)context).onSelectAllChanged(false);
            }
        } else if (id == R.id.negativeButton) {
            // Cancel reports the current flags with positive=false, passes true to
            // onSelectAllChanged, and always dismisses, even when no listener is set.
            if (null != listener) {
                listener.onConfirm(this, false, productDiscountChecked, orderDiscountChecked, tag);
                ((BaseCompanyIndustrySettingActivity)context).onSelectAllChanged(true);
            }
            dismiss();
        } else if (id == R.id.ll_product_discount) {
            // A tap flips the option, so product true becomes false, and its icon is redrawn in
            // the same call.
            setProductDiscountChecked(!productDiscountChecked);
        } else if (id == R.id.ll_order_discount) {
            setOrderDiscountChecked(!orderDiscountChecked);
        }
    }

}
