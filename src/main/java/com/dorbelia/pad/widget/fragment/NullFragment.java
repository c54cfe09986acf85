/*
 * Fragment that inflates the shared recycler-content layout and binds nothing once its view is
 * ready, leaving the layout's views in their default state.
 */
package com.dorbelia.pad.widget.fragment;

import android.os.Bundle;
import android.view.View;

import com.dorbelia.pad.R;
import com.zalvania.base.frame.base.BaseFragment;

public class NullFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.pad_base_recycler_content;
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {

    }
}
