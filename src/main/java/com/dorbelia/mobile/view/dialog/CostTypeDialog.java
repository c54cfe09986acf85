/*
 * Lets the user pick between two cost-type strings, "moveAssignWightMethod" and
 * "fixedPurchasePriceMethod", and returns the held string through TypeCallback. The three-argument
 * constructor sets the initial type. onCreate binds the views, paints the radios with
 * updateSelection and wires click handling in bindListeners. The row handlers then rewrite type
 * and repaint, and both buttons report the current type and dismiss.
 */
package com.dorbelia.mobile.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;

public class CostTypeDialog extends Dialog implements View.OnClickListener{
    @BindView(R.id.iv_move_select)
    ImageView ivMoveSelect;
    @BindView(R.id.ll_move)
    LinearLayout llMove;
    @BindView(R.id.iv_fix_select)
    ImageView ivFixSelect;
    @BindView(R.id.ll_fix)
    LinearLayout llFix;
    @BindView(R.id.negativeButton)
    Button negativeButton;
    @BindView(R.id.positiveButton)
    Button positiveButton;

    private TypeCallback listener;
    private String type;

    /**
     * Leaves type and listener null, so with only this constructor no radio is painted and clicks
     * make no callback.
     */
    public CostTypeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public CostTypeDialog(Context context, String costTypePercent, TypeCallback listener) {
        this(context, R.style.Dialog);
        // Null or empty defaults to the move method. For example, passing "" yields
        // "moveAssignWightMethod"; tapping the fixed row and then confirming reports true with
        // "fixedPurchasePriceMethod".
        if(costTypePercent == null || costTypePercent.equals("")){
            this.type = "moveAssignWightMethod";
        }else {
            this.type = costTypePercent;
        }
        this.listener = listener;

    }

    public interface TypeCallback {
        void onResult(Dialog dialog, boolean confirm, String  type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cost_type);
        ButterKnife.bind(this);
        updateSelection();
        bindListeners();
    }

    private void bindListeners() {
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        llFix.setOnClickListener(this);
        llMove.setOnClickListener(this);
    }

    public void updateSelection() {
            // Any string other than the two known values leaves both icons as laid out, and the
            // buttons still report that string unchanged.
            if(type!=null && !type.equals("")){
                if(type.equals("moveAssignWightMethod")){
                    ivFixSelect.setImageResource(R.mipmap.radio_unselected);
                    ivMoveSelect.setImageResource(R.mipmap.v26_icon_staff_select);

                }else if(type.equals("fixedPurchasePriceMethod")){
                    ivFixSelect.setImageResource(R.mipmap.v26_icon_staff_select);
                    ivMoveSelect.setImageResource(R.mipmap.radio_unselected);
                }
            }
    }

    /**
     * Stores the value without repainting. Call updateSelection afterwards, once onCreate has
     * bound the views.
     */
    public void setType(String type){
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.negativeButton) {
            if(listener != null){
                // Cancel also passes the current type, with confirm false.
                listener.onResult(this, false,type);
            }
            this.dismiss();
        } else if (id == R.id.positiveButton) {
            if(listener != null){
                listener.onResult(this, true,type);
            }
            this.dismiss();
        }

        else if (id == R.id.ll_move) {
            type = "moveAssignWightMethod";
            updateSelection();

        }else if(id == R.id.ll_fix){
            type = "fixedPurchasePriceMethod";
            updateSelection();
        }



    }
}
