package com.zalvania.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.activity.fee.EmployeeActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalvania.base.widget.utils.PrefUtils;

import devserver.AppDriver;
import devserver.DevServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** A list screen's first page comes from the server through the base list activity and shows its rows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class BaseRefreshListActivityTest {
    private static DevServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The token of a password login, stored where the app's requests read it. */
    private static void signIn(String username, String password) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + "CXF/rs/direct/sys/user/token/get").openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = http.getOutputStream()) {
            out.write(("{\"username\":\"" + username + "\",\"password\":\"" + password + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)) {
            JsonObject token = JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("data");
            PrefUtils.putString(RuntimeEnvironment.getApplication(), token.get("access_token").getAsString(), "SP_USER_TOKEN");
        }
    }

    @Test
    public void theFirstPageIsAskedForAndItsRowsReplaceTheEmptyView() throws IOException {
        AppDriver app = new AppDriver(System.out);
        signIn("bizgo", "123456");
        EmployeeActivity screen = Robolectric.buildActivity(EmployeeActivity.class).setup().get();
        app.waitFor(2000);

        assertTrue(server.requests().toString(), server.requests().contains("POST /sys/user/pageList"));
        ListView list = screen.findViewById(R.id.lv_data);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Demo", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.rl_no_data).getVisibility());
    }

    @Test
    public void aRefusedPageShowsTheServersMessageAndTheEmptyView() {
        AppDriver app = new AppDriver(System.out);
        EmployeeActivity screen = Robolectric.buildActivity(EmployeeActivity.class).setup().get();
        app.waitFor(2000);

        assertEquals("Unauthorized", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_no_data).getVisibility());
    }
}
