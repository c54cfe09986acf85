/*
 * Shows a bottom popup for editing the receiver's or the sender's name and phone on a logistics
 * order, and writes the edits back into that order. The constructor inflates the content from the
 * current activity and binds its views. setOrder then picks the mode, relabels the popup and fills
 * the fields. The bound click handler routes close, save and the two sender default toggles. The
 * receiverMode flag set by setOrder steers labels, styling, which order fields are read and
 * written, and which toggles respond. release() undoes the view binding and drops the context.
 */
package com.zalvania.logistics.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalvania.base.util.AppContextHolder;
import com.zalvania.logistics.R;
import com.zalvania.logistics.bean.LogisticOrderDetailVO;

public class SelectReceiverPopWin extends PopupWindow {

    private LogisticOrderDetailVO order;
    private OnReceiverSaveListener listener;
    private Context context;

    private boolean receiverMode;

    protected Unbinder unbinder = null;

    @BindView(R.id.ll_set_receiver_name_default)
    protected LinearLayout ll_set_receiver_name_default;

    @BindView(R.id.ll_set_receiver_phone_default)
    protected LinearLayout ll_set_receiver_phone_default;

    @BindView(R.id.tv_title_pop_printer_address)
    protected TextView tv_title_pop_printer_address;

    @BindView(R.id.tv_set_receiver_name_default)
    protected TextView tv_set_receiver_name_default;

    @BindView(R.id.tv_set_receiver_phone_default)
    protected TextView tv_set_receiver_phone_default;

    @BindView(R.id.tv_receiver_name_label)
    protected TextView tv_receiver_name_label;

    @BindView(R.id.tv_receiver_phone_label)
    protected TextView tv_receiver_phone_label;

    @BindView(R.id.et_name)
    protected EditText et_name;

    @BindView(R.id.et_phone)
    protected EditText et_phone;

    public SelectReceiverPopWin() {
        // With no current activity the constructor returns before inflating or binding, leaving
        // every bound field null. setOrder and the click paths therefore need a popup built while
        // an activity was current.
        context = AppContextHolder.getInstance().getCurrentActivity();
        if (context == null) {
            return;
        }
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_select_receiver_info, null);
        unbinder = ButterKnife.bind(this, contentView);
        setOutsideTouchable(true);
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 点击弹窗内容区域上方时关闭
                int height = contentView.findViewById(R.id.pop_layout).getTop();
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

        // 设置宽度
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置高度
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置动画
        this.setAnimationStyle(R.style.take_photo_anim);
        // 设置点击消失
        this.setFocusable(true);

        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }

    /**
     * Receiver mode hides the two default toggles and uses receiver wording, while sender mode
     * shows them with sender wording. The prompt string is written as the name field's text, not
     * as a hint, and stays there when setOrder gets a null order.
     */
    private void updateLabels() {
        if (receiverMode) {
            ll_set_receiver_name_default.setVisibility(View.GONE);
            ll_set_receiver_phone_default.setVisibility(View.GONE);
            tv_title_pop_printer_address.setText(context.getString(R.string.recevice_man_info));
            tv_receiver_name_label.setText(context.getString(R.string.receive_man));
            et_name.setText(context.getString(R.string.str_please_input_receiver));
        } else {
            ll_set_receiver_name_default.setVisibility(View.VISIBLE);
            ll_set_receiver_phone_default.setVisibility(View.VISIBLE);
            tv_title_pop_printer_address.setText(context.getString(R.string.delivery_man_info));
            tv_receiver_name_label.setText(context.getString(R.string.str_sender));
            et_name.setText(context.getString(R.string.str_please_input_sender));
        }
    }

    /**
     * Only sender mode has default toggles, so receiver mode leaves the view untouched. A default
     * view gets white text on the selected drawable; otherwise it gets dark text on the plain one.
     */
    private void setDefaultStyle(TextView view, boolean isDefault) {
        if (!receiverMode) {
            if (isDefault) {
                view.setTextColor(Color.WHITE);
                view.setBackgroundResource(R.drawable.logistics_sender_defaulted);
            } else {
                view.setTextColor(context.getResources().getColor(R.color.color_333333));
                view.setBackgroundResource(R.drawable.logistics_sender_default);
            }
        }
    }

    private void saveReceiver() {
        // Both values are trimmed, so a field holding only spaces saves as an empty string.
        String name = et_name.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        // With no order, save just closes and does not notify the listener.
        if (order == null) {
            dismiss();
            return;
        }
        if(receiverMode) {
            // The edits go into the same order object that setOrder received, so the caller sees
            // them even before onSave runs.
            order.setConsignee(name);
            order.setConsigneeContactNo(phone);
        } else {
            order.setConsignor(name);
            order.setConsignorContactNo(phone);
        }
        // A listener must be set before saving an order, since it is called without a null check.
        listener.onSave(order, receiverMode);
        dismiss();
    }

    /**
     * After release the bound views are null, so the popup cannot be refilled. Calling release
     * twice makes the second unbind throw.
     */
    public void release() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        context = null;
    }

    public void setOrder(LogisticOrderDetailVO order, boolean receiverMode) {
        // Mode and labels are updated before the null check, so a null order still relabels the
        // popup but keeps whatever order was set before.
        this.receiverMode = receiverMode;
        updateLabels();
        if(order == null)
            return;
        this.order = order;
        if(receiverMode) {
            et_name.setText(order.getConsignee());
            et_phone.setText(order.getConsigneeContactNo());
        } else {
            et_name.setText(order.getConsignor());
            et_phone.setText(order.getConsignorContactNo());
            // Sender mode restores both default toggles from the order, so they match its current
            // flags.
            setDefaultStyle(tv_set_receiver_name_default, order.isConsignorDefault());
            setDefaultStyle(tv_set_receiver_phone_default, order.isConsignorContactNoDefault());
        }
    }

    public void setOnReceiverSaveListener(OnReceiverSaveListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.rl_close, R.id.tv_set_receiver_name_default,
            R.id.tv_set_receiver_phone_default, R.id.tv_save})
    protected void onLogisticsGoodsInfoClick(View v) {
        int i = v.getId();
        if (i == R.id.rl_close) {
            dismiss();

        } else if (i == R.id.tv_set_receiver_name_default) {
            // Each tap flips the order's flag and restyles the tapped view. For example, a false
            // isConsignorDefault becomes true and the label turns white on the selected drawable.
            // Receiver mode and a missing order ignore the tap.
            if (! receiverMode && order != null) {
                order.setConsignorDefault(! order.isConsignorDefault());
                setDefaultStyle(((TextView) v), order.isConsignorDefault());
            }

        } else if (i == R.id.tv_set_receiver_phone_default) {
            if (! receiverMode && order != null) {
                order.setConsignorContactNoDefault(! order.isConsignorContactNoDefault());
                setDefaultStyle(((TextView) v), order.isConsignorContactNoDefault());
            }

        } else if (i == R.id.tv_save) {
            saveReceiver();
        }
    }

    public interface OnReceiverSaveListener{
        void onSave(LogisticOrderDetailVO order, boolean receiverMode);
    }

}
