/*
 * Lets the user pick one of four purchase-quantity calculation types, or none, and returns the
 * choice to the caller. The current type arrives in the selectedType intent extra and the matching
 * radio is marked on start. Each row tap toggles its type, and the submit button sends the chosen
 * string back as the selectedType extra with RESULT_OK.
 */
package com.dorbelia.mobile.activity.me.prefersetting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.view.SelectRadio;

public class PurchaseQtyCalculationActivity extends BaseActivity {

    @BindView(6554)
    SelectRadio radioSubInvQty;
    @BindView(6552)
    SelectRadio radioSubAvaInvQty;
    @BindView(6553)
    SelectRadio radioSubInvAndAddRoad;
    @BindView(6551)
    SelectRadio radioSubAvaInvAndAddRoad;
    @BindView(R.id.ll_submit)
    protected LinearLayout ll_submit;

    /**
     * Holds one of the four type keys, an empty string for no choice, or null when the starting
     * intent had no such extra.
     */
    private String selectedType = "";

    private void initTitleAndSubmit() {
        String titleText = getResources().getString(R.string.purchase_qty_calculate_act_title);
        setTitleText(titleText);
        ll_submit.setVisibility(View.VISIBLE);
        ll_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("selectedType", selectedType);
                // With nothing chosen the extra is an empty string, or null if it started null and
                // no row was ever tapped.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void updateRadioSelection() {
        // Null and empty both leave every radio unselected; an unknown key matches no case and
        // selects nothing.
        if (selectedType != null && !"".equals(selectedType)) {
            switch (selectedType) {
                case "subInvQty":
                    radioSubInvQty.setSelected(true);
                    break;
                case "subAvaInvQty":
                    radioSubAvaInvQty.setSelected(true);
                    break;
                case "subInvAndAddRoad":
                    radioSubInvAndAddRoad.setSelected(true);
                    break;
                case "subAvaInvAndAddRoad":
                    radioSubAvaInvAndAddRoad.setSelected(true);
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_qty_calculation);
        ButterKnife.bind(this);

        selectedType = getIntent().getStringExtra("selectedType");
        initTitleAndSubmit();
        updateRadioSelection();
    }

    @OnClick({R.id.rl_subInvQty, R.id.rl_subAvaInvQty, R.id.rl_subInvAndAddRoad, R.id.rl_subAvaInvAndAddRoad})
    public void onViewClicked(View view) {
        // All four radios are cleared first, so at most one stays selected after the tap.
        radioSubInvQty.setSelected(false);
        radioSubAvaInvQty.setSelected(false);
        radioSubInvAndAddRoad.setSelected(false);
        radioSubAvaInvAndAddRoad.setSelected(false);
        int id = view.getId();
        // Tapping the row of the current type clears the choice, and tapping any other row selects
        // its type; for example, with subInvQty chosen, a tap on rl_subInvQty gives an empty
        // string.
        if (id == R.id.rl_subInvQty) {
            if ("subInvQty".equals(selectedType)) {
                selectedType = "";
            } else {
                selectedType = "subInvQty";
            }
        } else if (id == R.id.rl_subAvaInvQty) {
            if ("subAvaInvQty".equals(selectedType)) {
                selectedType = "";
            } else {
                selectedType = "subAvaInvQty";
            }
        } else if (id == R.id.rl_subInvAndAddRoad) {
            if ("subInvAndAddRoad".equals(selectedType)) {
                selectedType = "";
            } else {
                selectedType = "subInvAndAddRoad";
            }
        } else if (id == R.id.rl_subAvaInvAndAddRoad) {
            if ("subAvaInvAndAddRoad".equals(selectedType)) {
                selectedType = "";
            } else {
                selectedType = "subAvaInvAndAddRoad";
            }
        }
        // Skipped on an empty choice because the radios were already cleared above.
        if (!"".equals(selectedType)) {
            updateRadioSelection();
        }
    }
}
