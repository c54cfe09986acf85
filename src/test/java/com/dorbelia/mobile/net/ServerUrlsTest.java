package com.dorbelia.mobile.net;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.LoginActivity;
import com.dorbelia.mobile.activity.comn.MyApplication;

import devserver.DevServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The server picked on the login screen decides where every call goes: the overseas server stays chosen, any other is the home host. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ServerUrlsTest {

    @Test
    public void theServerPickedAtLoginAddressesEveryCall() throws Exception {
        DevServer server = DevServer.start();
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            TextView label = login.findViewById(R.id.check_server);

            login.onServerSelected("overseas", 2);
            assertEquals("https://overseas.app.example/CXF/rs/prod/pageList", RequestHelper.getApiUrl("/prod/pageList"));
            assertEquals(login.getString(R.string.internation_space), label.getText().toString());

            login.onServerSelected("home", 1);
            assertEquals(server.baseUrl() + "CXF/rs/prod/pageList?access_token=", RequestHelper.getApiUrlWithToken("/prod/pageList"));
            assertEquals(login.getString(R.string.china_space), label.getText().toString());
        } finally {
            server.stop();
        }
    }
}
