/*
 * Start screen that shows a splash image and then tries an automatic login from stored
 * credentials. onSkipGuide shows the start layout and posts message 0 after 500 ms; the handler
 * then sets up HTTP and dialogs, starts the guide and, if updateCheckEnabled, runs the update
 * check, whose callback calls onLoginStart. onLoginStart picks a password login, a third-party
 * token login or a direct enterApp, and arms message 1 as a timeout that enters the app anyway.
 * onPreLogin cancels that timeout, and logout, a locked username or a packing error all lead to
 * enterApp.
 */
package com.dorbelia.biz_login.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.widget.utils.EncryptUtils;
import com.zalvania.base.widget.utils.NetworkUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.biz_login.R;

import java.lang.ref.WeakReference;

public class StartActivityBase extends BaseGuideActivity {

    protected ImageView welcomeImage = null;

    /**
     * Image loaded into welcomeImage on focus; setSplashResId changes it.
     */
    private int splashResId = R.drawable.screen;

    /** Whether the start runs the update check, which then starts the auto-login. */
    protected boolean updateCheckEnabled;

    public StartActivityHandler handler = new StartActivityHandler(this);

    @Override
    protected void onLoginStart() {
        super.onLoginStart();
        String username = PrefUtils.getStoredString(activity, "SP_USER_NAME");
        String password = PrefUtils.getStoredString(activity, "SP_USER_PASSWORD");
        String authType = PrefUtils.getStoredString(activity, "SP_USER_AUTH_TYPE");
        String refreshToken = PrefUtils.getStoredString(activity, "SP_USER_AUTH_REFRESH_TOKEN");
        // The stored password is decrypted before use; if that throws, the trace is printed and
        // the stored value is used as it stands.
        if (!TextUtils.isEmpty(password)) {
            try {
                password = EncryptUtils.decrypt(password, "<decrypt-key>");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Enters the app when neither a full username and password pair nor a full auth type and
        // refresh token pair is stored; for example username "u", empty password, auth type "x"
        // and empty token still enter directly.
        if (((TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) &&
                (TextUtils.isEmpty(authType) || TextUtils.isEmpty(refreshToken)))) { //无用户登录信息
            enterApp();
        } else if (NetworkUtils.isNetworkAvailable(this.getApplicationContext())) {
            // The password pair wins when both pairs are stored; the timeout is 30 s for it and 10
            // s for the token login.
            if(!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                // 30s超时后直接进入App
                handler.sendEmptyMessageDelayed(1, 30 * 1000);
                loginWithPassword(username, password, 3);
            } else {
                handler.sendEmptyMessageDelayed(1, 10 * 1000);
                loginWithThirdParty(authType, refreshToken);
            }
        } else {
            // Stored credentials without network end the screen with a toast instead of entering
            // the app.
            ToastUtils.showShortToast(this, this.getResources().getString(R.string.neterror));
            this.finish();
        }
    }

    /**
     * Removes the pending timeout, so once the base class reaches this hook the timer no longer
     * forces enterApp.
     */
    @Override
    protected void onPreLogin() {
        handler.removeMessages(1);
    }

    @Override
    protected void onLogout() {
        super.onLogout();
        enterApp();
    }

    @Override
    protected void showUsernameLocked() {
        super.showUsernameLocked();
        enterApp();
    }

    /**
     * The base result is discarded; only the two task checks below decide the return value.
     */
    @Override
    public boolean shouldSkipInit() {
        super.shouldSkipInit();
        if (!isTaskRoot()) {
            // Android launched another instance of the root activity into an existing task
            //  so just quietly finish and go away, dropping the user back into the activity
            //  at the top of the stack (ie: the last state of this task)
            finish();
            return true;
        }
        if (getIntent() != null && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Activity was brought to front and not created,
            // Thus finishing this will get us to the last viewed activity
            finish();
            return true;
        }
        return false;
    }

    /**
     * Static with a weak reference, so delayed messages still queued cannot keep a destroyed
     * activity alive.
     */
    private static class StartActivityHandler extends Handler {

        WeakReference<StartActivityBase> activityRef;

        StartActivityHandler(StartActivityBase activity) {
            activityRef = new WeakReference<>(activity);
        }

        private void runAutoLogin() {
            activityRef.get().onLoginStart();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int type = msg.what;
            // A collected activity makes any late message a no-op.
            if (activityRef == null || activityRef.get() == null) {
                return;
            }

            switch (type) {
                case 0:
                    activityRef.get().logTiming("initModule");
                    activityRef.get().initHttpAndDialog();
                    activityRef.get().onGuideStart();
                    // Without the update check the automatic login is not started from here.
                    if (activityRef.get().updateCheckEnabled) {
                        activityRef.get().startUpdate(() -> runAutoLogin());
                    }
                    activityRef.get().logTiming("initModule2");
                    break;
                case 1:
                    activityRef.get().enterApp();
                    break;
            }
        }
    }

    /**
     * name, the update flag and the timing start are set before super.onCreate so they are in
     * place for the base class; skipInit then stops further work.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        name = StartActivityBase.class.getSimpleName();
        updateCheckEnabled = true;
        super.lastTimestamp = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        if (skipInit) {
            return;
        }
        logTiming("onCreate");
    }

    /**
     * Both messages are removed before destruction so neither the delayed init nor the timeout
     * runs afterwards.
     */
    @Override
    protected void onDestroy() {
        handler.removeMessages(1);
        handler.removeMessages(0);
        super.onDestroy();
        if (welcomeImage != null) {
            welcomeImage.setImageResource(0);
            welcomeImage = null;
        }
        System.gc();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The splash loads only when focus is gained and no guide is shown, into the view found in
        // onSkipGuide.
        if (hasFocus && !guideShown) {
            com.bumptech.glide.Glide.with(this).load(splashResId).into(welcomeImage);
            logTiming("onWindow");
        }
    }

    @Override
    protected void onSkipGuide() {
        setContentView(getStartLayoutId());
        welcomeImage = (ImageView) findViewById(R.id.welcome_img);
        // Setup runs 500 ms later through message 0 rather than directly.
        handler.sendEmptyMessageDelayed(0, 500);
    }

    protected int getStartLayoutId() {
        return R.layout.activity_start;
    }

    public void setSplashResId(int splashResId) {
        this.splashResId = splashResId;
    }

    @Override
    protected void showPackingError(MZResponsePacking err) {
        super.showPackingError(err);
        enterApp();
    }
}
