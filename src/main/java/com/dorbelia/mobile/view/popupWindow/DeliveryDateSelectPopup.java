/*
 * Bottom-sheet style popup offering two report choices and a cancel row, whose labels depend on
 * the type string. The constructor inflates the layout, wires the rows through initViews, installs
 * a touch handler that dismisses on taps above the panel, then applies window settings. A row
 * click reports "sales" or "delivery" to the hosting context when it implements
 * ReportSelectionListener, and every row click dismisses the popup.
 */
package com.dorbelia.mobile.view.popupWindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.report.client_supplier.base.ReportSelectionListener;

public class DeliveryDateSelectPopup extends PopupWindow implements View.OnClickListener {


    private RelativeLayout planDeliveryDateLayout;
    private RelativeLayout deliveryDateLayout;
    private RelativeLayout cancelLayout;
    private TextView salesAmtView;
    private TextView deliveryAmtView;
    private Context context;
    private String type;


    /**
     * Null unless the constructing context implements ReportSelectionListener; in that case row
     * clicks only dismiss.
     */
    private ReportSelectionListener callback;

    private View contentView;

    public DeliveryDateSelectPopup(Context context, String type) {
        super();
        this.context = context;
        this.type = type;
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_win_deliverydateselect, null);
        if (context instanceof ReportSelectionListener) {
            callback = (ReportSelectionListener) context;
        }

        // initViews reads contentView, so it must run after the inflate above.
        initViews();
        this.setOutsideTouchable(true);
        contentView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Touches are in contentView coordinates; a release whose y lies above the top of
                // pop_layout, e.g. y 120 with the panel top at 300, counts as a tap on the empty
                // area and dismisses.
                int height = contentView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Consumes the touches that reach the root view itself so they are not passed
                // further.
                return true;
            }
        });
        this.setContentView(contentView);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setWidth(WindowManager.LayoutParams.FILL_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setAnimationStyle(R.style.take_photo_anim);
    }

    public void initViews() {

        planDeliveryDateLayout = (RelativeLayout) contentView.findViewById(R.id.planDeliveryDate);
        planDeliveryDateLayout.setOnClickListener(this);
        deliveryDateLayout = (RelativeLayout) contentView.findViewById(R.id.deliveryDate);
        deliveryDateLayout.setOnClickListener(this);
        cancelLayout = (RelativeLayout) contentView.findViewById(R.id.cancel);
        cancelLayout.setOnClickListener(this);

        deliveryAmtView = (TextView) contentView.findViewById(R.id.deliveryAmt);
        salesAmtView = (TextView) contentView.findViewById(R.id.salesAmt);

        // type must be non-null; "clientAccount" picks the sales/delivery labels, and any other
        // value picks purchase/receive.
        if (type.equals("clientAccount")){
            deliveryAmtView.setText(context.getString(R.string.account_by_sales));
            salesAmtView.setText(context.getString(R.string.account_by_delivery));
        }else {
            deliveryAmtView.setText(context.getString(R.string.account_by_purchase));
            salesAmtView.setText(context.getString(R.string.account_by_receive));
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // The string passed on is the only thing that tells the listener which row was chosen;
        // cancel reports nothing.
        if (id == R.id.planDeliveryDate) {
            if (callback != null) {
                callback.onSelectionChanged("sales");
            }
            dismiss();

        } else if (id == R.id.deliveryDate) {
            if (callback != null) {
                callback.onSelectionChanged("delivery");
            }
            dismiss();

        } else if (id == R.id.cancel) {
            dismiss();

        }
    }

}
