/*
 * Shows the signed-in user's detail name and login name from the session's user token, followed by
 * the role name stored in preferences, as lines of one text view.
 */
package com.dorbelia.mobile.activity.me;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.common.bean.crm.owner.UserTokenVO;
import com.zalvania.base.widget.utils.PrefUtils;

/**
 * The signed-in account, opened by tapping the name on the "me" tab: the user's name, login name and role.
 */
public class MyBossActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info);
        ((TextView) findViewById(R.id.tv_info_title)).setText(R.string.my_account_title);
        UserTokenVO user = PrintDataManager.getInstance().getUserToken();
        StringBuilder text = new StringBuilder();
        // With no user token only the role name is shown. Otherwise, for example, detail name "A",
        // login "a1" and role "R" give "A\na1\nR".
        if (user != null) {
            text.append(user.getUserDetailName()).append('\n').append(user.getUsername()).append('\n');
        }
        text.append(PrefUtils.getStoredString(this, "roleName"));
        ((TextView) findViewById(R.id.tv_info_text)).setText(text);
    }
}
