package com.dorbelia.mobile;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.UserTokenVO;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.widget.utils.PrefUtils;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.login.notice.LoginRequestBuilder;
import devserver.DevServer;

/** A signed-in session for screen tests: the server's token for the user, stored as the login screen stores it. */
public final class TestSession {
    private TestSession() {
    }

    public static UserTokenVO signIn(DevServer server, String username, String password) throws IOException {
        ServiceLocator.initLocator();
        PrefUtils.putUserString(RuntimeEnvironment.getApplication(), "CUR_BASE_URL", server.baseUrl() + "CXF/rs");
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "CXF/rs/direct/sys/user/token/get").openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("{\"username\":\"" + username + "\",\"password\":\"" + password + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        JsonObject envelope = new Gson().fromJson(body.toString("UTF-8"), JsonObject.class);
        UserTokenVO token = new Gson().fromJson(envelope.get("data"), UserTokenVO.class);
        Context context = RuntimeEnvironment.getApplication();
        LoginRequestBuilder.saveLoginSession(context, token);
        PrefUtils.putString(context, String.valueOf(token.getUserId()), "SP_JPUSH_USER_ID");
        PrefUtils.putString(context, username, "SP_USER_NAME");
        OwnerVO.setOwnerVO(token.getOwnerVO());
        return token;
    }
}
