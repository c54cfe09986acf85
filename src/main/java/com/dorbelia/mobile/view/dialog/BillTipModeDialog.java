/*
 * Shows a two-option radio dialog and reports the choice through ResultCallback. ButterKnife binds
 * the views in onCreate, which Dialog runs on first show, so the setters that touch views
 * (setRadioSelected, setItemTitles, setDialogTitle, setItemEnabled) work only after that. Row taps
 * update firstSelected and the radio icons via updateRadio. The positive and negative buttons pass
 * their confirm flag and firstSelected to the callback and then dismiss.
 */
package com.dorbelia.mobile.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;

public class BillTipModeDialog extends Dialog {
    @BindView(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @BindView(R.id.item_title)
    TextView itemTitle;
    @BindView(R.id.item_title2)
    TextView itemTitle2;
    @BindView(R.id.iv_radio)
    ImageView ivRadio;
    @BindView(R.id.iv_radio2)
    ImageView ivRadio2;

    private ResultCallback listener;
    /**
     * True while the first row is the chosen one. It starts true before any row is tapped, and the
     * buttons report it as selectStatus.
     */
    private boolean firstSelected = true;
    /**
     * Read by updateRadio to swap in the disabled icon for the first radio.
     */
    private boolean itemEnabled = true;

    private Context mContext;

    public BillTipModeDialog(Context context, ResultCallback listener) {
        super(context, R.style.Dialog);
        this.mContext = context;
        this.listener = listener;
    }

    public void setRadioSelected(boolean isSelect){
        updateRadio(isSelect);
    }
    /**
     * Only toggles clickability of the first row. The disabled icon appears on the next
     * updateRadio call, so call setRadioSelected afterwards to refresh it.
     */
    public void setItemEnabled(boolean itemEnabled) {
        this.itemEnabled = itemEnabled;
        if (itemEnabled) {
            findViewById(R.id.ll_select_item).setClickable(true);
        }else{
            findViewById(R.id.ll_select_item).setClickable(false);
        }
    }

    public void setItemTitles(String[] itemTitles){
        // Needs at least two entries: null or a one-element array leaves both titles as laid out,
        // and entries past the second are ignored.
        if(null !=itemTitles && itemTitles.length>1){
            itemTitle.setText(itemTitles[0]);
            itemTitle2.setText(itemTitles[1]);
        }
    }

    public void updateRadio(boolean isChecked){
        if(isChecked){
            firstSelected = true;
            ivRadio.setImageResource(R.mipmap.v26_icon_staff_select);
            ivRadio2.setImageResource(R.mipmap.radio_unselected);
        }else{
            firstSelected = false;
            ivRadio.setImageResource(R.mipmap.radio_unselected);
            ivRadio2.setImageResource(R.mipmap.v26_icon_staff_select);
        }
        // This runs after the selection icons are set, so it overrides the first radio even when
        // that row is selected. firstSelected is still updated above.
        if (!itemEnabled) {
            ivRadio.setImageResource(R.mipmap.pad_ic_uncheck_disable);
        }
    }

    public void setDialogTitle(String title){
        // A null or empty title leaves the title view's visibility unchanged, so this never hides
        // a title that is already shown.
        if(!TextUtils.isEmpty(title)){
            tvDialogTitle.setVisibility(View.VISIBLE);
            tvDialogTitle.setText(title);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bill_tip_mode);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.ll_select_item, R.id.ll_select_item2, R.id.positiveButton, R.id.negativeButton})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_select_item) {
            updateRadio(true);
        } else if (id == R.id.ll_select_item2) {
            updateRadio(false);
        } else if (id == R.id.positiveButton ) {
            if(listener != null){
                listener.onResult(this, true,firstSelected,false);
            }
            this.dismiss();
        } else if (id == R.id.negativeButton ) {
            if(listener != null){
                listener.onResult(this, false,firstSelected,false);
            }
            this.dismiss();
        }
    }
    public interface ResultCallback {
        void onResult(Dialog dialog, boolean confirm,boolean selectStatus,boolean disable);
    }
}
