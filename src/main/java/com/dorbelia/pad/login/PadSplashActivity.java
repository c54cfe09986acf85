/*
 * Splash screen: it marks the user as logged in through PrefUtils before the base class's onCreate
 * runs, then supplies its own splash resource id and start layout id.
 */
package com.dorbelia.pad.login;

import android.os.Bundle;

import com.dorbelia.biz_login.ui.activity.StartActivityBase;
import com.zalvania.base.widget.utils.PrefUtils;

public class PadSplashActivity extends StartActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        PrefUtils.setLoggedIn(this);
        super.onCreate(savedInstanceState);
        setSplashResId(2131624303);
    }

    @Override
    protected int getStartLayoutId() {
        return 2131493960;
    }
}
