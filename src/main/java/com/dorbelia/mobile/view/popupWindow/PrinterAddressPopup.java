/*
 * Full-screen form for creating or editing a receiver's contact name, phone and address. The
 * constructor prefills the three fields and uses the edit title when given an address, otherwise
 * the new-address title; setAddress can prefill later. Submit reads the three fields as raw
 * strings, hands them to the listener if one is set, and dismisses; the close icon only dismisses.
 */
package com.dorbelia.mobile.view.popupWindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.zalvania.base.common.bean.sys.PrinterAddressVO;

public class PrinterAddressPopup extends PopupWindow {
    private Activity activity;
    private PrinterAddressVO address;
    /**
     * Optional; set through setListener, which must happen before submit for the values to be
     * delivered.
     */
    private OnAddressSubmitListener listener;
    private TextView titleView;
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText addressEdit;

    public PrinterAddressPopup(Activity activity, PrinterAddressVO address) {
        this.address = address;
        this.activity = activity;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_printer_address, null);
        titleView = (TextView) contentView.findViewById(R.id.tv_title_pop_printer_address);
        nameEdit = (EditText) contentView.findViewById(R.id.et_receiver_name);
        phoneEdit = (EditText) contentView.findViewById(R.id.et_receiver_phone);
        addressEdit = (EditText) contentView.findViewById(R.id.et_receiver_address);

        if (address != null) {
            titleView.setText(activity.getString(R.string.edit_shouhuo_address));
            nameEdit.setText(address.getContact());
            phoneEdit.setText(address.getTelephone());
            addressEdit.setText(address.getAddressDetail());
        }else {
            titleView.setText(activity.getString(R.string.new_shouhuo_address));
        }

        contentView.findViewById(R.id.iv_close_pop_printer_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });

        contentView.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is taken as typed, with no trimming or validation, so empty fields arrive
                // as empty strings.
                String contact = nameEdit.getText().toString();
                String telephone = phoneEdit.getText().toString();
                String addressDetail = addressEdit.getText().toString();

                if (listener != null) {
                    listener.onSubmit(contact, telephone, addressDetail);
                }

                // Dismisses even with no listener, discarding the entered text.
                dismiss();
            }
        });

        setContentView(contentView);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Focusable so the EditTexts can receive keyboard input inside the popup.
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setAnimationStyle(R.style.take_photo_anim);
    }

    public void setListener(OnAddressSubmitListener listener) {
        this.listener = listener;
    }

    /**
     * A null address is stored but leaves the title and fields as they were; a non-null one
     * switches to the edit title and overwrites all three fields.
     */
    public void setAddress(PrinterAddressVO address) {
        this.address = address;
        if (address == null) return;

        titleView.setText(activity.getString(R.string.edit_shouhuo_address));
        nameEdit.setText(address.getContact());
        phoneEdit.setText(address.getTelephone());
        addressEdit.setText(address.getAddressDetail());
    }

    /**
     * Receives the three raw field values in name, phone, address order.
     */
    public interface OnAddressSubmitListener {
        void onSubmit(String name, String phone, String address);
    }
}
