/*
 * Base for screens that edit a list of yards strings. onCreate sets the subclass layout, binds
 * views, sets up the title bar, and then reads the intent extras. The right-hand button returns
 * the list to the caller under "yardsList", and the right-hand text toggles an edit mode that
 * subclasses read from editing.
 */
package com.dorbelia.mobile.activity.orderYards;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.me.CustomDigitsVO;
import com.zalvania.base.util.data.YCDecimalFormat;

import java.util.ArrayList;

public abstract class BaseYardsMoreActivity extends BaseActivity {

    @BindView(7841)
    TextView tvRightText;
    @BindView(5999)
    View vRightButton;
    @BindView(5745)
    View vRightText;

    protected boolean editing;
    protected ArrayList<String> yardsList;
    protected int selectedPosition = -1;
    protected boolean viewOnly;
    protected YCDecimalFormat decimalFormat;
    protected YCDecimalFormat quantityFormat = new YCDecimalFormat();


    /**
     * Each tap on vRightText arrives here; the caption set on leaving edit mode is the same one
     * initViews shows at start.
     */
    protected void toggleEditMode() {
        editing = !editing;
        if (editing) {
            tvRightText.setText(R.string.done);
        } else {
            tvRightText.setText(R.string.product_manager);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // initViews must run before readIntentExtras. initViews makes the right-hand views visible
        // and readIntentExtras hides them again in view-only mode, so swapping the two calls would
        // leave them shown.
        initViews();
        readIntentExtras();
    }

    protected void finishWithResult() {
        Intent intent = new Intent();
        // If the intent had no "yardsList" extra and nothing else set the list, null is sent back
        // under that key.
        intent.putStringArrayListExtra("yardsList", yardsList);
        setResult(RESULT_OK, intent);
        finish();
    }

    protected void readIntentExtras() {
        if (getIntent().hasExtra("yardsList")) {
            yardsList = getIntent().getStringArrayListExtra("yardsList");
        }
        viewOnly = getIntent().getBooleanExtra("viewOnly", false);
        // decimalFormat is created only here, so it stays null until onCreate reaches this step.
        decimalFormat = YCDecimalFormat.newInstance();
        if (viewOnly) {
            tvRightText.setVisibility(View.GONE);
            vRightButton.setVisibility(View.GONE);
            vRightText.setVisibility(View.GONE);
        }
    }

    protected void initViews() {
        CustomDigitsVO bizVO = OwnerVO.getOwnerVO().getOwnerBizVO().getCustomDigitsVO();
        // quantityFormat follows the owner's custom digit settings for order counts, while
        // decimalFormat keeps the default from newInstance.
        quantityFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT).setOrderDecimalFormat(bizVO);
        vRightText.setVisibility(View.VISIBLE);
        vRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleEditMode();
            }
        });
        tvRightText.setText(R.string.product_manager);
        vRightButton.setVisibility(View.VISIBLE);
        vRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
        setTitleText(getString(R.string.yards_add_quantity));
    }
}
