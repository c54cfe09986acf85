/*
 * Shows an after-sales service detail screen by hosting one AfterSalesServiceDetailFragment in the
 * fl_content container of its layout. The three static starters differ only in the extra they put
 * on the intent: none, a detail VO under "key_sales_service_vo", or a service id string under
 * "key_sales_service_id". Setup runs through initData2, which adds the fragment once per fragment
 * manager.
 */
package com.dorbelia.mobile.module.user.after.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.after.AfterSalesServiceDetailFragment;
import com.dorbelia.mobile.module.user.after.vo.AfterServiceDetailVO;
import com.zalvania.base.activity.BaseActivity;

public class AfterSalesServiceDetailActivity extends BaseActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, AfterSalesServiceDetailActivity.class);
        context.startActivity(starter);
    }

    /**
     * The VO travels inside the intent, so its type has to be one that an Intent extra can carry.
     */
    public static void startWithVo(Context context, AfterServiceDetailVO vo){
        Intent starter = new Intent(context, AfterSalesServiceDetailActivity.class);
        starter.putExtra("key_sales_service_vo", vo);
        context.startActivity(starter);
    }

    public static void startWithServiceId(Context context, String serviceId){
        Intent starter = new Intent(context, AfterSalesServiceDetailActivity.class);
        starter.putExtra("key_sales_service_id", serviceId);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_after_sales_service_detail;
    }

    @Override
    protected String getPageRouteName() {
        // The page route name is the simple class name, "AfterSalesServiceDetailActivity".
        return AfterSalesServiceDetailActivity.class.getSimpleName();
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        // After a configuration change the fragment manager restores the fragment tagged "wenda"
        // by itself, so this check keeps a second copy from being added on top of it.
        if (getSupportFragmentManager().findFragmentByTag("wenda") == null) {
            showFragment();
        }
    }

    /**
     * Runs from initData2 only when no fragment tagged "wenda" is already present. Each call
     * builds a new fragment instance, tagged "wenda".
     */
    private void showFragment(){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        AfterSalesServiceDetailFragment fragment = AfterSalesServiceDetailFragment.newInstance();
        transaction.add(R.id.fl_content, fragment, "wenda");
        transaction.commit();
    }

}
