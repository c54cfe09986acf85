/*
 * Builds a scrollable dialog in code, with one single-line field per carton name above cancel and
 * OK buttons. showEncasement fills the fields from a bean, sets which fields are visible and shows
 * the dialog; the buttons then report through the listener. LABELS, the values array in
 * showEncasement and the indexes in readInputs must stay in the same order, because index i in
 * each means the same name.
 */
package com.dorbelia.mobile.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.me.EncasementBean;

/**
 * Edits the carton names (EncasementBean); the delivery and receiving names are shown only when
 * carton delivery/receiving is on. OK hands a new bean with the typed names to the listener,
 * cancel hands the bean shown; the listener closes the dialog.
 */
public class EncasementSettingDialog extends Dialog {

    public interface OnEncasementConfirmListener {
        void onConfirm(Dialog dialog, boolean confirm, EncasementBean encasementBean);
    }

    /**
     * One hint per field, in field order; its length sets how many fields are built, here 10.
     */
    private static final int[] LABELS = {R.string.encasement_units_zh, R.string.encasement_units_en,
            R.string.encasement_details_zh, R.string.encasement_details_en,
            R.string.delivery_cratons_name_cn, R.string.delivery_cratons_name_en,
            R.string.receive_cratons_name_cn, R.string.receive_cratons_name_en,
            R.string.deliveryed_cratons_name_cn, R.string.received_cratons_name_cn};
    /**
     * The first four names are always shown, the rest belong to delivery and receiving.
     */
    private static final int ALWAYS_SHOWN = 4;

    private final OnEncasementConfirmListener listener;
    private final EditText[] inputs = new EditText[LABELS.length];
    /**
     * Bean from the last showEncasement call; it is still null if cancel is pressed before any
     * call.
     */
    private EncasementBean shown;

    public EncasementSettingDialog(Context context, int themeResId, OnEncasementConfirmListener listener) {
        super(context, themeResId);
        this.listener = listener;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < LABELS.length; i++) {
            inputs[i] = new EditText(context);
            inputs[i].setHint(LABELS[i]);
            inputs[i].setSingleLine(true);
            content.addView(inputs[i]);
        }
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(R.string.cancel);
        // Field edits are never written back into the shown bean, so cancel returns it as it was.
        cancel.setOnClickListener(v -> listener.onConfirm(this, false, shown));
        Button ok = new Button(context);
        ok.setText(R.string.ok);
        ok.setOnClickListener(v -> listener.onConfirm(this, true, readInputs()));
        buttons.addView(cancel);
        buttons.addView(ok);
        content.addView(buttons);
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(content);
        setContentView(scrollView);
    }

    public void showEncasement(EncasementBean bean, boolean showDeliveryReceive) {
        // Kept so cancel can return it. bean must not be null, since its getters are called next.
        shown = bean;
        String[] values = {bean.getEncasementUnitsZh(), bean.getEncasementUnitsEn(),
                bean.getEncasementDetailsZh(), bean.getEncasementDetailsEn(),
                bean.getDeliveryCratonsNameCn(), bean.getDeliveryCratonsNameEn(),
                bean.getReceiveCratonsNameCn(), bean.getReceiveCratonsNameEn(),
                bean.getDeliveryedCratonsNameCn(), bean.getReceivedCratonsNameCn()};
        for (int i = 0; i < inputs.length; i++) {
            inputs[i].setText(values[i]);
            // Indexes 0 to 3 are always visible, and 4 to 9 only when showDeliveryReceive is true;
            // with false, four fields show.
            inputs[i].setVisibility(i < ALWAYS_SHOWN || showDeliveryReceive ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        show();
    }

    private EncasementBean readInputs() {
        // Every field is read, hidden ones included, so values that showEncasement put in hidden
        // fields pass through to the new bean.
        EncasementBean bean = new EncasementBean();
        bean.setEncasementUnitsZh(text(0));
        bean.setEncasementUnitsEn(text(1));
        bean.setEncasementDetailsZh(text(2));
        bean.setEncasementDetailsEn(text(3));
        bean.setDeliveryCratonsNameCn(text(4));
        bean.setDeliveryCratonsNameEn(text(5));
        bean.setReceiveCratonsNameCn(text(6));
        bean.setReceiveCratonsNameEn(text(7));
        bean.setDeliveryedCratonsNameCn(text(8));
        bean.setReceivedCratonsNameCn(text(9));
        return bean;
    }

    private String text(int index) {
        // Trimmed, so a field holding only spaces yields an empty string.
        return inputs[index].getText().toString().trim();
    }
}
