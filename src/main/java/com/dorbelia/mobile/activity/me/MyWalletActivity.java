package com.dorbelia.mobile.activity.me;

import android.os.Bundle;
import android.view.View;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.fragment.me.MyWalletFragment;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

/**
 * The wallet screen: under the toolbar of the other "me" pages (back, the item's name as title), hosts
 * MyWalletFragment, which starts from the balance passed as "yue" (its base fragment needs a BaseSupportActivity host).
 */
public class MyWalletActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.my_dorbelia));
                return true;
            }

            @Override
            public boolean onMenuClick(View v, ToolbarMenu menu) {
                return true;
            }
        });
        toolbar.applyConfig();
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, MyWalletFragment.newInstance(getIntent().getStringExtra("yue")))
                    .commit();
        }
    }
}
