/*
 * Edits one extra amount, a type text plus an amount, and hands both back together with a
 * caller-supplied position through OtherAmountListener. Callers set the listener, call setData and
 * optionally setTitleText, then show. show runs onCreate on the first call, then copies the title
 * and stored values into the fields, falling back to hints when a value is empty. setData must
 * come before show, because the hint texts are read through the activity it stores.
 */
package com.dorbelia.mobile.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.compat.ProdFourDecemberEditTextCompat;
import com.zalvania.base.widget.utils.ToastUtils;

public class OtherAmountDialog extends Dialog implements View.OnClickListener {
    private TextView titleView;
    private ProdFourDecemberEditTextCompat amtTypeEdit, amtEdit;
    private Button positiveBtn, negativeBtn;
    private String positiveText;
    private String negativeText;
    private String titleText;

    private OtherAmountListener listener;

    private Activity activity;

    private String amtType;

    private String amount;

    private int position;

    public OtherAmountDialog(Context context) {
        this(context, R.style.Dialog);
    }

    public OtherAmountDialog(Context context, int theme) {
        super(context, theme);
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_other_title);
        positiveBtn = (Button) findViewById(R.id.bt_positive);
        negativeBtn = (Button) findViewById(R.id.bt_negative);

        amtTypeEdit = (ProdFourDecemberEditTextCompat) findViewById(R.id.et_amt_type);
        amtTypeEdit.setSizeSum(16*2);
        amtEdit = (ProdFourDecemberEditTextCompat) findViewById(R.id.et_amt) ;
        amtEdit.setDf(2);

        positiveBtn.setOnClickListener(this);
        negativeBtn.setOnClickListener(this);

    }

    protected int getLayoutId() {
        return R.layout.dialog_add_other_amt2;
    }

    public OtherAmountDialog setListener(OtherAmountListener listener) {
        this.listener = listener;

        return this;
    }

    /**
     * Values are only stored here; they reach the fields on the next show, and position is
     * returned unchanged in every result.
     */
    public void setData(Activity activity, String amtType, String amount, int position) {
        this.activity = activity;
        this.amtType = amtType;
        this.amount = amount;
        this.position = position;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.bt_negative){
            if(listener != null) {
                // Negative returns the stored values, not what is typed, and closes; after an
                // accepted positive press these are the values taken then.
                listener.onResult(this, false, amtType, amount,position);
            }
            this.dismiss();
        }else if(id == R.id.bt_positive){
            if(listener != null) {
                // Positive needs a non-empty type: the typed type and amount are then stored and
                // reported, an empty amount becoming "0", and the dialog stays open. An empty type
                // shows a toast instead. Without a listener the press does nothing.
                if (!TextUtils.isEmpty(amtTypeEdit.getText().toString())) {
                    amtType = String.valueOf(amtTypeEdit.getText().toString());
                    if (!TextUtils.isEmpty(amtEdit.getText().toString())) {
                        amount = String.valueOf(amtEdit.getText());
                    } else {
                        amount = "0";
                    }
                    listener.onResult(this, true, amtType, amount, position);


                }else {
                    ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.other_typ_hint));

                }
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        setCanceledOnTouchOutside(false);
        initViews();
    }

    @Override
    public void show() {
        // After super.show the views exist, so they can be filled; every show overwrites what was
        // typed with the stored values.
        super.show();
        if (!TextUtils.isEmpty(positiveText)) {
            positiveBtn.setText(positiveText);
        }

        if (!TextUtils.isEmpty(negativeText)) {
            negativeBtn.setText(negativeText);
        }

        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }

        // The text is cleared on an empty value so that the hint shows rather than text left from
        // an earlier show.
        if (!TextUtils.isEmpty(this.amtType)) {
            amtTypeEdit.setText(this.amtType);
        } else {
            amtTypeEdit.setText("");
            amtTypeEdit.setHint(activity.getResources().getString(R.string.other_typ_hint));
        }

        if (!TextUtils.isEmpty(this.amount)) {
            amtEdit.setText(this.amount);
        } else {
            amtEdit.setText("");
            amtEdit.setHint(activity.getResources().getString(R.string.other_amt_hint));
        }
    }

    public interface OtherAmountListener {
        void onResult(Dialog dialog, boolean positive,String amtType, String amount, int position);
    }
}
