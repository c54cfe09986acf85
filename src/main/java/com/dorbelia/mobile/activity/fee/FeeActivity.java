package com.dorbelia.mobile.activity.fee;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.fragment.fee.ExpensePaymentFragment;
import com.dorbelia.mobile.fragment.fee.IncomeFeeFragment;
import com.dorbelia.mobile.fragment.fee.InterchangeFeeFragment;

import java.util.ArrayList;

public class FeeActivity extends BaseFeeActivity {

    @Override
    protected void setupFragments() {
        expenseFragment = new ExpensePaymentFragment();
        incomeFragment = new IncomeFeeFragment();
        interchangeFragment = new InterchangeFeeFragment();
        fragments = new ArrayList<>();
        fragments.add(expenseFragment);
        fragments.add(incomeFragment);
        fragments.add(interchangeFragment);
        fragmentManager = getSupportFragmentManager();
    }

    @Override
    protected void initViews() {
        //禁用滑动手势
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        super.initViews();
        //有明细按钮
        iv_submit.setImageResource(R.mipmap.v26_icon_order_sale_list);
    }

    @Override
    protected void onSubmitClick() {
        Intent intent = new Intent(activity, FeeListActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (1004 == resultCode
                || 1005 == resultCode
                || Activity.RESULT_OK == resultCode) {
            if (fragments.isEmpty()) {
                return;
            }
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        title = "";
        feeType = getIntent().getStringExtra("cashFlowType");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
