package com.dorbelia.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import app.login.notice.AccountSession;
import app.login.notice.LoginRequestBuilder;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.UserTokenVO;
import com.zalvania.base.http.HttpManager;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.PrefUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.RuntimeEnvironment;

import devserver.AppDriver;
import devserver.DevServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** A session as the login screen leaves it: the login call to the stand-in server, its answer saved the app's way. */
public final class SignedIn {
    private MZResponsePacking answer;

    @Subscribe
    public void onAnswer(MZResponsePacking packing) {
        // only this login's answer: a late answer of an earlier test's call may come on the same bus
        if (packing.requestBody != null && "login".equals(packing.requestBody.getTag())) {
            answer = packing;
        }
    }

    /** Signs in; also keeps the user id and name and the owner where LoginHelper keeps them after a login. */
    public static UserTokenVO as(String username, String password) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        PrefUtils.putUserString(context, "CUR_BASE_URL", AccountSession.getBaseUrl());
        SignedIn waiter = new SignedIn();
        EventBus.getDefault().register(waiter);
        try {
            HttpManager.getInstance().postSync("/direct/sys/user/token/get",
                    GsonUtils.toJson2(LoginRequestBuilder.buildPasswordLoginVO(context, username, password)),
                    new TypeToken<HttpResult<UserTokenVO>>() {
                    }.getType(), "login");
            for (int i = 0; i < 1000 && waiter.answer == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            EventBus.getDefault().unregister(waiter);
        }
        UserTokenVO token = (UserTokenVO) ((HttpResult) waiter.answer.saxResult).getData();
        OwnerVO.setOwnerVO(null);
        LoginRequestBuilder.saveLoginSession(context, token);
        PrefUtils.putString(context, String.valueOf(token.getUserId()), "SP_JPUSH_USER_ID");
        PrefUtils.putString(context, username, "SP_USER_NAME");
        // the login screen keeps the installed version, against which the main screen's update check compares
        PrefUtils.putByObjectKey(context, DeviceInfoUtils.getVersionCode(context), "versionCode");
        OwnerVO.setOwnerVO(token.getOwnerVO());
        return token;
    }

    /**
     * A test's own call to the stand-in server (a record to set up, or one to read back) with the signed-in user's
     * token: a POST of the body, or a GET without one. Answers the server's envelope.
     */
    public static JsonObject call(DevServer server, String path, String json) throws IOException {
        String token = PrefUtils.getStoredString(RuntimeEnvironment.getApplication(), "SP_USER_TOKEN");
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + "CXF/rs" + path + "?access_token=" + token).openConnection();
        if (json != null) {
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            try (OutputStream out = http.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = http.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return JsonParser.parseString(scanner.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    /**
     * Clicks a view as a person would: one that is not shown or has no width or height can't be tapped (CannotTap, as
     * AppDriver's click). ButterKnife's click guard re-arms itself through a message on the main looper,
     * which Robolectric drops when a test ends, so a click left by an earlier test would swallow this one: re-arm it.
     */
    public static void click(View view) throws ReflectiveOperationException {
        shadowOf(Looper.getMainLooper()).idle(); // a person sees the screen (a dialog just shown) laid out first
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            String name = (view.getId() >>> 24) != 0x7f ? "" : view.getResources().getResourceEntryName(view.getId()) + " ";
            throw new AppDriver.CannotTap(name + "(" + view.getClass().getSimpleName() + ") is " + view.getWidth() + "x"
                    + view.getHeight() + (view.isShown() ? "" : ", not shown") + " on " + view.getContext());
        }
        AppDriver.enableClicks();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Measures and lays a view out at 1000 x 2000 px, as a screen would, so that its rows are made. */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 2000);
    }

    /** Lets the app's network calls come back and their answers reach the main thread. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
