/*
 * Shows the server's announcement page in a WebView, with a button that leads back to login. The
 * button posts a token request, and isEventCodeAllowed accepts only codes containing that token
 * path. A success with any code other than 503 opens LoginActivity. A 503, or a failure not marked
 * "http_limit", shows the same tip toast. The page URL and the button text follow the stored app
 * locale.
 */
package com.dorbelia.mobile.activity.comn;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.net.ServerUrls;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.common.bean.crm.owner.UserTokenVO;
import com.zalvania.base.http.SslHelper;
import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.widget.utils.LocaleUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.lang.reflect.Type;

public class PushVersionsActivity extends BaseHttpActivity {
    @BindView(R.id.web_pushversion)
    protected WebView web_pushversion;
    @BindView(R.id.return_login)
    protected Button retrurnLogin;
    private String pendingUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pushversion;
    }

    @Override
    protected void onResult(HttpResult result) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate; returnToLogin also uses it as the request tag.
        name = PushVersionsActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        LocaleUtils.applyStoredLocale(this);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // The field is reassigned because configureWebView returns the WebView to use.
        web_pushversion = SslHelper.configureWebView(web_pushversion, null);
        WebSettings ws = web_pushversion.getSettings();
        ws.setJavaScriptEnabled(true);
        // JavaScript is enabled, so the JavaScript interfaces that older WebView versions add by
        // default are removed, and form passwords are not saved.
        web_pushversion.removeJavascriptInterface("searchBoxJavaBridge_");
        web_pushversion.removeJavascriptInterface("accessibility");
        web_pushversion.removeJavascriptInterface("accessibilityTraversal");
        web_pushversion.getSettings().setSavePassword(false);
        // Chinese locales load the page from the base URL, and all other locales load it from the
        // enterprise URL; the page path is the same in both cases.
        if (!LocaleUtils.isNonChineseLocale(this, "app")) {
            web_pushversion.loadUrl(ServerUrls.getBaseUrl2() + "page/announcementPro.html");
        } else {
            web_pushversion.loadUrl(ServerUrls.getEnterpriseUrl() + "page/announcementPro.html");
        }
        retrurnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnToLogin();
            }
        });
        if (LocaleUtils.isNonChineseLocale(this, "app")) {
            retrurnLogin.setText(getString(R.string.return_back_login_page_en));
        } else {
            retrurnLogin.setText(getString(R.string.return_back_login_page));
        }
        setAnimationEnabled(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView history and falls back to the default handling only
        // when there is no history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (web_pushversion.canGoBack()) {
                web_pushversion.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void returnToLogin() {
        Type userType = new TypeToken<HttpResult<UserTokenVO>>() {
        }.getType();
        // The reply is handled in onNetRequestSuccessed or onNetRequestFailed, not here.
        httpClient.postSync("/direct/sys/user/token/get", "", userType, name);
    }

    @Override
    public void onNetRequestFailed(HttpErrorEvent event) {
        if (event.getException() != null) {
            // Failures marked "http_limit" show no toast.
            if ("http_limit".equals(event.getException().getMessage())) {
                return;
            }
        }
        ToastUtils.showOrUpdateToast(activity, activity.getResources().getString(R.string.str_push_version_tip));
    }

    @Override
    public void onNetRequestSuccessed(MZResponsePacking packing) {
        // A 503 reply keeps the user on this page with the same tip as a failure.
        if (503 == packing.code) {
            ToastUtils.showOrUpdateToast(activity, activity.getResources().getString(R.string.str_push_version_tip));
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            // Tells LoginActivity which screen opened it.
            intent.putExtra("jumpFrom", "PushVersionsActivity");
            startActivity(intent);
            finish();
        }
    }

    /**
     * Stores each code it checks and returns true only for codes containing the token path.
     */
    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        this.pendingUrl = eventCode;
        return eventCode.contains("/direct/sys/user/token/get");
    }
}
