/*
 * Fragment that only gives its layout resource to the base fragment; onViewReady does no further
 * setup, so the screen shows the static layout.
 */
package com.dorbelia.mobile.module.user.shop.fragment;

import android.os.Bundle;
import android.view.View;

import com.dorbelia.mobile.R;
import com.zalvania.base.frame.base.BaseFragment;

public class CloudShopActivePushFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_cloud_shop_active_push;
    }

    @Override
    public void onViewReady(View contentView, Bundle savedInstanceState) {

    }
}
