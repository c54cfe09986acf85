/*
 * Login screen built on BaseLoginActivity2. It clears the global "cookies" preference on create
 * and calls PrefUtils.putString with "1" and "inLogin" while the screen is open. It writes "0"
 * again both in finish and in onDestroy.
 */
package com.dorbelia.mobile.activity.comn;

import android.os.Bundle;

import com.dorbelia.biz_login.ui.activity.BaseLoginActivity2;
import com.zalvania.base.component.marker.Marker;
import com.zalvania.base.widget.utils.PrefUtils;

public class LoginActivity extends BaseLoginActivity2 implements Marker {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PrefUtils.putStringGlobal("cookies","");

        PrefUtils.putString(this, "1",
                "inLogin");
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        PrefUtils.putString(this, "0",
                "inLogin");

    }

    @Override
    public void finish() {
        super.finish();
        PrefUtils.putString(this, "0",
                "inLogin");
    }
}
