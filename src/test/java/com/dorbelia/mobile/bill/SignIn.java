package com.dorbelia.mobile.bill;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.UserTokenVO;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.widget.utils.PrefUtils;

import devserver.DevServer;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import app.login.notice.LoginRequestBuilder;

/** Signs a seed user in against the stand-in server and keeps the session the way the login screen does. */
public final class SignIn {
    private SignIn() {
    }

    /** Returns the access token of the session. */
    public static String as(DevServer server, String user, String password) throws Exception {
        ServiceLocator.initLocator();
        Context context = RuntimeEnvironment.getApplication();
        PrefUtils.putUserString(context, "CUR_BASE_URL", server.baseUrl() + "CXF/rs");
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "CXF/rs/direct/sys/user/token/get").openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("{\"username\":\"" + user + "\",\"password\":\"" + password + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        String body;
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            body = scanner.useDelimiter("\\A").next();
        }
        JsonObject envelope = JsonParser.parseString(body).getAsJsonObject();
        UserTokenVO token = new Gson().fromJson(envelope.get("data"), UserTokenVO.class);
        LoginRequestBuilder.saveLoginSession(context, token);
        OwnerVO.setOwnerVO(token.getOwnerVO());
        return token.getAccess_token();
    }
}
