/*
 * Popup window that fills its parent, shows payment options from a phone or pad layout, and passes
 * option clicks to either a PayListener or a caller's click listener. Both constructors run
 * initViews, which binds the option rows, wires the cancel button and tap-above-panel dismissal,
 * and sets the popup to take focus with a transparent background. The public setters then enable
 * or hide rows after construction.
 */
package com.zalvania.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvania.base.R;
import com.zalvania.base.service.ServiceUtil;
import com.zalvania.base.widget.utils.DeviceInfoUtils;

public class PayPopup extends PopupWindow{

    private RelativeLayout wechatLayout;
    private RelativeLayout alipayLayout;
    private RelativeLayout mzLayout;

    private RelativeLayout scanPayLayout;//二维码支付
    private TextView cancelButton;
    private View contentView;//整个Popupwindow的View
    private PayListener payListener = null;
    private boolean cancelable = false;

    public PayPopup(Context context, PayListener payListener){
        super();
        this.payListener = payListener;
        // Dispatches by view id to the listener, but ignores clicks when the app name is "demo" or
        // "reference". The scan pay row also sends its clicks here, matches no branch and so
        // produces no callback.
        initViews(context,new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                String appName = ServiceUtil.getAppName();
                if(!"demo".equals(appName) && !"reference".equals(appName)){
                    if (id == R.id.wechat) {
                        payListener.onWechatPay();
                    } else if (id == R.id.alipay) {
                        payListener.onAlipayPay();
                    } else if (id == R.id.rl_mz) {
                        payListener.onMzPay();
                    }
                }

            }
        });
    }

    /**
     * The caller's listener receives clicks from all four option rows and must tell them apart by
     * view id.
     */
    public PayPopup(Context context, View.OnClickListener onClickListener){
        initViews(context, onClickListener);
    }

    @SuppressLint("InflateParams")
    private void initViews(final Context context, View.OnClickListener onClickListener) {
        // isPad() chooses the layout. Both layouts must contain every id looked up below, because
        // the results are used without null checks.
        contentView = LayoutInflater.from(context).inflate(
                DeviceInfoUtils.isPad() ? R.layout.pad_pay_pop : R.layout.pay_pop, null);
        scanPayLayout = contentView.findViewById(R.id.rl_wft_scan_pay);
        wechatLayout = contentView.findViewById(R.id.wechat);
        alipayLayout = contentView.findViewById(R.id.alipay);
        mzLayout = contentView.findViewById(R.id.rl_mz);
        cancelButton = contentView.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
        scanPayLayout.setOnClickListener(onClickListener);
        wechatLayout.setOnClickListener(onClickListener);
        alipayLayout.setOnClickListener(onClickListener);
        mzLayout.setOnClickListener(onClickListener);
        // cancelable is still false here, so outside touches are turned on.
        setOutsideTouchable(!cancelable);
        // The content view fills the whole parent, so a finger lifted above the top of pop_layout
        // counts as a tap outside the panel. Example: with the panel top at 800 px, ACTION_UP at y
        // 500 dismisses and y 900 does not. Returning true consumes every touch on the content
        // view itself.
        contentView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                @SuppressLint("WrongViewCast") int height = contentView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });


        this.setContentView(contentView);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setAnimationStyle(R.style.take_photo_anim);
    }

    /**
     * 定义事件回调接口
     */
    public interface PayListener {
        void onMzPay();

        void onAlipayPay();

        void onWechatPay();
    }

    /**
     * Leaves the scan pay row as it is.
     */
    public void setPayOptionsEnabled(boolean enabled) {
        wechatLayout.setEnabled(enabled);
        alipayLayout.setEnabled(enabled);
        mzLayout.setEnabled(enabled);
    }

    /**
     * Hidden rows use GONE, so they take no space in the layout.
     */
    public void setMzVisible(boolean visible){
        if(mzLayout != null){
            if(visible) {
                mzLayout.setVisibility(View.VISIBLE);
            }
            else{
                mzLayout.setVisibility(View.GONE);
            }
        }
    }

    public void setScanPayVisible(boolean visible){
        if(scanPayLayout != null){
            scanPayLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

}
