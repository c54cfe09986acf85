/*
 * Collects a delivery or receiving date, an order number and a check-box choice for a
 * DeliveryReceivingBean, and reports the result through DeliveryReceivingListener. setData is the
 * entry point: it stores the bean, blocks barcode scanning and calls show, which runs onCreate and
 * initViews the first time; it then adapts labels, fields and tip to the bean and creates the date
 * picker. dismiss releases that picker and re-enables scanning. Because initViews already reads
 * the bean through shouldShowOrderNumber, the bean must be set before the first show, and dismiss
 * needs the picker that setData creates. The bean is updated in place as the user picks a date and
 * on confirm.
 */
package com.dorbelia.mobile.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.barcode.BarcodeScanManager;
import com.dorbelia.mobile.bean.sales.DeliveryReceivingBean;
import com.dorbelia.mobile.component.DateTimePicker;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.util.Tally;
import com.zalvania.base.view.CursorLocationEdit;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.DateView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DeliveryReceivingDialog extends Dialog implements DateTimePicker.DateSelectListener,View.OnClickListener {

    private Button negativeBtn, positiveBtn;

    private CheckBox selectedCheckBox;

    private DateView deliveryDateView;

    private DateTimePicker datePicker;

    private View receiveDeliveryLine,orderNumberLayout;

    private LinearLayout receiveDeliveryLayout;

    protected LinearLayout deliveryDateLayout;

    private TextView tipView,orderNumberLabel,dateLabel;

    private CursorLocationEdit orderNumberEdit;

    private DeliveryReceivingListener listener;

    private Activity activity;

    protected DeliveryReceivingBean deliveryBean;

    private boolean checked;

    private boolean editable;

    /**
     * Hour-only pattern; onDateSelected appends ":00", so a pick at 14:37 is stored and shown as
     * the day followed by " 14:00".
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH");

    protected Context context;

    protected Tally userSettings = Tally.create();

    public DeliveryReceivingDialog(Context context) {
        this(context, R.style.DialogTheme_White);
        this.context = context;
    }

    public DeliveryReceivingDialog(Context context, int theme) {
        super(context, theme);
        this.context=context;
    }

    private void initViews() {
        orderNumberLabel = (TextView) findViewById(R.id.tv_order_number);
        orderNumberEdit = (CursorLocationEdit) findViewById(R.id.cle_orderNumber);
        dateLabel = (TextView) findViewById(R.id.tv_date);

        orderNumberLayout = findViewById(R.id.ll_number);

        deliveryDateView = (DateView) findViewById(R.id.tv_deliveryDate);
        // Default text, shown until setData puts in a stored date or the user picks one.
        deliveryDateView.setTextHourMin(DateUtils2.formatdateminute(new Date()));

        deliveryDateLayout = (LinearLayout) findViewById(R.id.ll_deliveryDate);
        receiveDeliveryLine = findViewById(R.id.receive_delivery_line);
        selectedCheckBox = (CheckBox) findViewById(R.id.iv_selected);
        tipView = (TextView) findViewById(R.id.tv_receive_delivery);
        receiveDeliveryLayout = (LinearLayout) findViewById(R.id.receive_delivery);
        negativeBtn = (Button) findViewById(R.id.negativeButton);
        positiveBtn = (Button) findViewById(R.id.positiveButton);
        // This listener toggles a mirror flag rather than reading isChecked. setChecked then matches
        // the box's new state, so it does not fire again as long as checked was in sync. setData
        // replaces this listener.
        selectedCheckBox
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        checked = !checked;

                        selectedCheckBox.setChecked(checked);

                        deliveryBean.setCheck(checked);
                    }
                });
        deliveryDateLayout.setOnClickListener(this);
        negativeBtn.setOnClickListener(this);
        positiveBtn.setOnClickListener(this);

        // Decided once, at creation, from the bean set before show; onCreate does not run again,
        // so a later setData on the same instance does not re-evaluate it.
        if (shouldShowOrderNumber()) {
            orderNumberLayout.setVisibility(View.VISIBLE);
        } else {
            orderNumberLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDateSelected(String tag, Date date) {
        // A null date from the picker is ignored, leaving both the view and the bean unchanged.
        if (date != null) {
            deliveryDateView.setTextHourMin(dateFormat.format(date)+":00");
            deliveryBean.setDate(dateFormat.format(date)+":00");
        }
    }

    /**
     * Hidden only when an owner is present, its customer-number flag is off and the bean's
     * number-after-save flag is on; with no owner the field is shown. The positive button uses the
     * same test to decide whether a number is required.
     */
    public boolean shouldShowOrderNumber() {
        if (OwnerVO.getOwnerVO() == null) {
            return true;
        }
        boolean custNoFlag = OwnerVO.getOwnerVO().getOwnerBizVO().isCustNoFlag();
        boolean numAfterSaveFlag = deliveryBean.isNumAfterSaveFlag();
        if (!custNoFlag && numAfterSaveFlag ) {
            return false;
        }
        return true;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // datePicker is assigned at the end of setData, so dismiss assumes setData has run.
        datePicker.release();
        //释放扫码拦截
        BarcodeScanManager.getInstance().setScanEnabled(true);
    }

    public void setListener(DeliveryReceivingListener listener) {
        this.listener = listener;
    }

    /**
     * Must be used instead of a bare show, so that deliveryBean exists when onCreate calls
     * initViews. Non-sales beans switch both labels to their receiving texts, and editable false
     * locks the order-number field.
     */
    public void setData(Activity activity, DeliveryReceivingBean deliveryBean, boolean editable){
        this.activity = activity;
        this.deliveryBean = deliveryBean;
        this.editable = editable;

        //拦截扫码
        BarcodeScanManager.getInstance().setScanEnabled(false);

        show();

        if(!deliveryBean.isSales()){
            orderNumberLabel.setText(getContext().getString(R.string.str_receive_order_number));
            dateLabel.setText(getContext().getString(R.string.receiving_date));
        }

        if(!editable) {
            orderNumberEdit.setEnabled(false);
            orderNumberEdit.setFocusable(false);
        }

        //检查是否显示过账的提示
        if(!"false".equals(deliveryBean.getPurchaseOrderReceiveTipMessage())) {
            receiveDeliveryLine.setVisibility(View.VISIBLE);
            receiveDeliveryLayout.setVisibility(View.VISIBLE);
            tipView.setText(deliveryBean.getPurchaseOrderReceiveTipMessage());
        }

        if(!TextUtils.isEmpty(deliveryBean.getDate()))
            deliveryDateView.setTextHourMin(deliveryBean.getDate());

        // The listener is detached before setChecked so that restoring the saved state does not
        // run the toggle handler and invert the mirror flag. The new handler only keeps checked in
        // sync; the bean receives the value when the positive button is pressed.
        checked = deliveryBean.isCheck();
        selectedCheckBox.setOnCheckedChangeListener(null);
        selectedCheckBox.setChecked(checked);
        selectedCheckBox
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        checked = !checked;
                        selectedCheckBox.setChecked(checked);
                    }
                });
        orderNumberEdit.setText(deliveryBean.getDeliveryReceivingNumber());

        // A new picker is made on each setData call, bound to the activity passed in.
        datePicker = DateTimePicker.create();
        datePicker.setSelectListener(this);
        datePicker.init(activity,true,true);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.ll_deliveryDate){
            String title = deliveryBean.isSales() ? getContext().getString(R.string.delivery_date) :
                    getContext().getString(R.string.receiving_date);
            datePicker.show("",null,title);
        }else if(id == R.id.negativeButton){
            // listener is called without a null check, so setListener must precede any button
            // press. Negative reports the bean, which may already hold a date picked in this
            // dialog, and then closes.
            listener.onResult(this,false,deliveryBean);
            this.dismiss();
        }else if(id == R.id.positiveButton){

            // Positive does not dismiss; the listener receives the dialog instead. The check flag
            // is written before validation, so it reaches the bean even when an empty, visible
            // order number triggers the sales or receiving toast and stops the report.
            deliveryBean.setCheck(checked);

            if (shouldShowOrderNumber()) {
                if (TextUtils.isEmpty(String.valueOf(orderNumberEdit.getText()))) {
                    if(deliveryBean.isSales()){
                        ToastUtils.showShortToast(context, context.getString(R.string.str_delivery_order_number_not_null));
                    }else{
                        ToastUtils.showShortToast(context,context.getString(R.string.str_receive_order_number_not_null));
                    }
                    return;
                }
                deliveryBean.setNewOrderNumber(String.valueOf(orderNumberEdit.getText()));
            }

            // The date is taken from the view text, so it is the stored date, the picked hour or
            // the creation-time default.
            deliveryBean.setDate(String.valueOf(deliveryDateView.getText()));
            listener.onResult(this,true, deliveryBean);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shou_song);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        initViews();
    }

    public interface DeliveryReceivingListener {
        void onResult(Dialog dialog, boolean positive, DeliveryReceivingBean deliveryReceivingBean);
    }
}
