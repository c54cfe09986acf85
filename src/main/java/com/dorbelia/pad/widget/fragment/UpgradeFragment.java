/*
 * Fragment that shows the upgrade header layout. In onViewReady it calls getArguments without
 * using the result, so no view is filled in here.
 */
package com.dorbelia.pad.widget.fragment;

import android.os.Bundle;
import android.view.View;

import com.dorbelia.pad.R;
import com.zalvania.base.frame.base.BaseFragment;

public class UpgradeFragment extends BaseFragment {


    @Override
    public int getLayoutId() {
        return R.layout.pad_content_upgrade_header_fragment;
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        getArguments();
    }
}
