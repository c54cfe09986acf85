package com.dorbelia.biz.product.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.zalvania.base.common.bean.crm.owner.UserTokenVO;

import app.login.notice.LoginRequestBuilder;
import devserver.DevServer;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** Signs the seed's user bizgo in at the stand-in server and keeps the session as the login screen does. */
final class ProdTestSession {
    private ProdTestSession() {
    }

    static void signIn(DevServer server) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "CXF/rs/direct/sys/user/token/get").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write("{\"username\":\"bizgo\",\"password\":\"123456\"}".getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            UserTokenVO token = new Gson().fromJson(JsonParser.parseReader(in).getAsJsonObject().get("data"), UserTokenVO.class);
            LoginRequestBuilder.saveLoginSession(RuntimeEnvironment.getApplication(), token);
        }
    }

    /** Lets the app's calls to the server come back and their answers reach the screen. */
    static void waitForServer() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
