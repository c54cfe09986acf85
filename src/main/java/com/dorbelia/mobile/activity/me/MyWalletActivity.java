package com.dorbelia.mobile.activity.me;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.dorbelia.mobile.fragment.me.MyWalletFragment;
import com.zalvania.base.activity.BaseActivity;

/**
 * The wallet screen: hosts MyWalletFragment, which starts from the balance passed as "yue" (its base fragment
 * needs a BaseSupportActivity host).
 */
public class MyWalletActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(container.getId(), MyWalletFragment.newInstance(getIntent().getStringExtra("yue")))
                    .commit();
        }
    }
}
