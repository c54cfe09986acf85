/*
 * Drives the password login screen: it restores saved credentials, checks and submits them, lets
 * the user pick between two server regions, and handles the other buttons (register, forgot
 * password, third-party sign-in, policy links). Every bound click goes through loginClick, which
 * throttles by view id and defers to checkUpdate before handleClick dispatches it. The
 * AnimationButton listener starts a login: when its press animation ends, the other controls are
 * disabled, loading starts and doLogin runs 300 ms later. A failed check or hideLoading goes
 * through resetLoginState to re-enable the controls, while dismissLoading only stops the spinner.
 * Third-party results arrive as LoginAuthEvent on the EventBus and are de-duplicated before
 * checkThirdPartyBinding runs.
 */
package com.dorbelia.biz_login.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.login.notice.AccountSession;
import app.login.privacy.PrivacyDialog;
import server.select.ServerSelectDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.biz_login.bean.ServerVO;
import com.dorbelia.biz_login.ui.view.AnimationButton;
import com.dorbelia.biz_login.ui.view.ClearEditText;
import com.zalvania.base.bus.EventObject;
import com.zalvania.base.bus.LoginAuthEvent;
import com.zalvania.base.service.IActivityService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.util.AppContextHolder2;
import com.zalvania.base.view.CursorLocationEdit;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.EncryptUtils;
import com.zalvania.base.widget.utils.LocaleUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.StringUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.biz_login.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Receives the region chosen in ServerSelectDialog through onServerSelected.
 */
public class BaseLoginActivity2 extends BaseLoginActivity implements ServerSelectDialog.OnServerSelectedListener {
    /**
     * Container whose direct children setClickableState toggles; it is looked up in initViews.
     */
    private ViewGroup popMainView;
    @BindView(R.id.username)
    protected ClearEditText username;
    @BindView(R.id.passworld)
    protected CursorLocationEdit passworld;
    /**
     * Its visibility decides two things: whether resetLoginState resets it or calls clearData, and
     * whether dismissLoading stops the rotation.
     */
    protected AnimationButton animationButton;
    /**
     * Built in initViews and shared by onRepeat, dismissLoading and the stop path.
     */
    RotateAnimation rotateAnimation;
    private long lastBackPressTime = 0; // 再次按返回退出
    /**
     * Set false by onStopRequested; the next onRepeat then stops the rotation and sets it back to
     * true.
     */
    boolean animationRunning = true;
    @BindView(R.id.check_server)
    protected TextView check_server;
    @BindView(R.id.rl_check_server)
    protected RelativeLayout rl_check_server;
    @BindView(R.id.cszhButton)
    TextView cszhButton;
    @BindView(R.id.registerforgetButton)
    TextView registerforgetButton;
    @BindView(R.id.registerinfoButton)
    TextView registerinfoButton;

    /**
     * Region picker, created and shown in initViews; switchServer fills it with the two entries
     * from buildServerList.
     */
    protected ServerSelectDialog presenter;
    /**
     * When false, doLogin submits without calling showLoading.
     */
    protected boolean autoInitEnabled = true;
    /**
     * Static, so the same auth type and code pair is handled only once across instances of this
     * activity for the life of the process.
     */
    private static String lastAuthKey;

    /**
     * Restores the screen after a failed or cancelled attempt. If the animated button is visible,
     * popMainView's controls are re-enabled and the button returns to its idle state; otherwise
     * clearData runs instead.
     */
    private void resetLoginState() {
        if (isAnimationVisible()) {
            setClickableState(popMainView, "click");
            animationButton.resetState();
            animationButton.setClickable(true);
        } else {
            clearData();
        }
    }

    /**
     * Ids 1 and 2 are the contract read by onServerSelected and switchServer; the labels use the
     * same strings as refreshServerLabel.
     */
    private List<ServerVO> buildServerList() {
        List<ServerVO> LoginServerList = new ArrayList<>();
        ServerVO china_vo = new ServerVO();
        china_vo.setId(1L);
        china_vo.setName(getString(R.string.china_space));
        LoginServerList.add(china_vo);

        ServerVO abroad_vo = new ServerVO();
        abroad_vo.setId(2L);
        abroad_vo.setName(getString(R.string.internation_space));
        LoginServerList.add(abroad_vo);
        return LoginServerList;
    }
    /**
     * Runs after throttling and the update check; ids not listed here do nothing.
     */
    private void handleClick(View v) {
        int ID = v.getId();
        if (ID == R.id.LoginButton) {
            doLogin();
        } else if (v.getId() == R.id.registerforgetButton) {
            goToForget();
        } else if (v.getId() == R.id.cszhButton) {
            // Clears session login data, then signs in with the app brand as username, a fixed
            // password and mode 1, without reading the input fields.
            AccountSession.getInstance().resetLoginData();
            String brand = CurrencyUtils.getAppBrand();
            showLoading();
            loginWithPassword(brand, "123456",1);
        } else if (ID == R.id.registerinfoButton) {
            goToRegister();
        } else if (ID == R.id.rl_check_server) {
            // Preselects the current region in the picker by comparing the saved URL with the
            // China URL.
            String appBaseUrl = AccountSession.getChinaBaseUrl();
            String baseUrl = AccountSession.getSavedBaseUrl();
            switchServer(rl_check_server, appBaseUrl, baseUrl);
        } else if (ID == R.id.iv_login_alipay) {
            // 支付宝登录
            com.dorbelia.biz_login.ui.component.thirdpartyauth.ThirdPartyAuthManager.getInstance(activity).loginAlipay();
        } else if (ID == R.id.iv_login_wechat) {
            // 微信登录
            com.dorbelia.biz_login.ui.component.thirdpartyauth.ThirdPartyAuthManager.getInstance(activity).loginWechat();
        } else if (ID == R.id.tv_yinsi) {
            // 隐私政策
            ServiceLocator.getInstance().getService(IActivityService.class).openUrl(activity, "privacyPolicy");
        } else if (ID == R.id.tv_xieyi) {
            // 用户协议
            ServiceLocator.getInstance().getService(IActivityService.class).openUrl(activity, "userAgreement");
        }
    }
    /**
     * The label shows the China string only when the saved URL equals the China URL exactly; any
     * other value shows the international string. The current base URL is written to CUR_BASE_URL
     * on every call, so it follows each region change.
     */
    private void refreshServerLabel() {
        if (AccountSession.getChinaBaseUrl().equals(AccountSession.getSavedBaseUrl())) {
            check_server.setText(getString(R.string.china_space));

        } else {
            check_server.setText(getString(R.string.internation_space));
        }
        PrefUtils.putUserString(activity, "CUR_BASE_URL", AccountSession.getCurrentBaseUrl());
    }
    /**
     * Runs on every onCreate, so the dialog keeps appearing until key_privacy_value reads true.
     */
    private void showPrivacyDialogIfNeeded() {
        boolean hasAgreedPrivacy = PrefUtils.getBoolean2(this, "key_privacy_value");
        if (!hasAgreedPrivacy) {
            PrivacyDialog dialog = new PrivacyDialog(this);
            dialog.show();
        }
    }

    /**
     * False until initViews has assigned animationButton, so earlier callers take the non-animated
     * branch.
     */
    private boolean isAnimationVisible() {
        return animationButton != null && animationButton.getVisibility() == View.VISIBLE;
    }
    private void runLoginClick(View v) {
        handleClick(v);
    }

    /**
     * Normalises the input and writes it back to the fields: the username loses every whitespace
     * character anywhere ("a b" becomes "ab"), and the password goes through trimFully. The checks
     * then run in order (both empty, username empty, password rejected, username pattern), and
     * each failure resets the screen, stops the spinner and returns.
     */
    private void doLogin() {
        String usernameStr = username.getText().toString().trim().replaceAll("\\s*", "");
        String passwordStr = StringUtils.trimFully(this.passworld.getText().toString());
        username.setText(usernameStr);
        this.passworld.setText(passwordStr);

        if (usernameStr.length() <= 0 && passwordStr.length() <= 0) {
            resetLoginState();
            dismissLoading();
            ToastUtils.showShortToast(this, getResources().getString(R.string.username_password_null));
            return;
        }
        if (usernameStr.length() <= 0) {
            resetLoginState();
            dismissLoading();
            ToastUtils.showShortToast(this, getResources().getString(R.string.username_null));
            return;
        }
        // This branch shows no toast of its own.
        if (!StringUtils.isPasswordValid(activity, passwordStr)) {
            resetLoginState();
            dismissLoading();
            return;
        }
        // The username must start with a letter or digit, followed only by letters, digits or
        // underscores: "user_1" passes, while "_user" and "user-1" fail.
        if (!usernameStr.matches("^[a-zA-Z0-9][a-zA-Z0-9_]*$")) {
            resetLoginState();
            dismissLoading();
            ToastUtils.showShortToast(this, getResources().getString(R.string.username_char_null));
            return;
        }
        if (this.autoInitEnabled) {
            showLoading();
        }

        // Session data is cleared just before submitting; the mode argument is 0 here and 1 in the
        // brand login in handleClick.
        AccountSession.getInstance().resetLoginData();
        loginWithPassword(usernameStr, passwordStr,0);
    }

    protected void goToRegister() {
        startActivity(new Intent(this, RegisterOneActivity.class));
    }

    /**
     * Ids match buildServerList: 1 stores the China URL and 2 the international one under
     * SP_BASE_URL, then the label is refreshed. Any other id changes nothing, and serverName is
     * not read.
     */
    @Override
    public void onServerSelected(String serverName, long serverId) {
        //选择的服务器的id对应是在buildServerList方法中设置的id
        if (serverId == 1) { // 国内服务器
            PrefUtils.putUserString(AppContextHolder2.getInstance().getContext(), "SP_BASE_URL", AccountSession.getChinaBaseUrl());
            refreshServerLabel();
        } else if (serverId == 2) {  // 国外服务器
            PrefUtils.putUserString(AppContextHolder2.getInstance().getContext(), "SP_BASE_URL", AccountSession.getInstance().getInternationalBaseUrl());
            refreshServerLabel();
        }
    }

    /**
     * Walks only the direct children of group. TextView and RelativeLayout children are toggled
     * directly, and LinearLayouts are handled only when they are ll_login_main or
     * ll_agree_contact. The tag "forbid" disables; any other tag, such as "click", enables. A null
     * group does nothing.
     */
    protected void setClickableState(ViewGroup group, final String tag) {
        if (group == null) {
            return;
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);

            if ((v instanceof TextView) || v instanceof RelativeLayout) {
                if ("forbid".equals(tag)) {
                    v.setClickable(false);
                } else {
                    v.setClickable(true);
                }
            } else if (v instanceof LinearLayout) {
                // For each RelativeLayout child of ll_login_main, the TextViews inside
                // rl_login_forget are toggled, so with several RelativeLayouts the same views are
                // set to the same value repeatedly.
                if (v.getId() == R.id.ll_login_main) {
                    ViewGroup viewGroup = v.findViewById(R.id.ll_login_main);
                    for (int k = 0; k < viewGroup.getChildCount(); k++) {
                        View child = viewGroup.getChildAt(k);
                        if (!(child instanceof RelativeLayout)) {
                            continue;
                        }
                        ViewGroup rlLoginForget = v.findViewById(R.id.rl_login_forget);
                        for (int j = 0; j < rlLoginForget.getChildCount(); j++) {
                            View view = rlLoginForget.getChildAt(j);
                            if (view instanceof TextView) {
                                if ("forbid".equals(tag)) {
                                    view.setClickable(false);
                                } else {
                                    view.setClickable(true);
                                }
                            }
                        }
                    }

                }

                // Here the ll_agree_contact container itself is toggled, once per TextView child,
                // rather than the children.
                if (v.getId() == R.id.ll_agree_contact) {
                    ViewGroup llAgreeContact = v.findViewById(R.id.ll_agree_contact);
                    for (int j = 0; j < llAgreeContact.getChildCount(); j++) {
                        View child = llAgreeContact.getChildAt(j);
                        if (!(child instanceof TextView)) {
                            continue;
                        }
                        if ("forbid".equals(tag)) {
                            v.setClickable(false);
                        } else {
                            v.setClickable(true);
                        }
                    }
                }

            }

        }
    }

    /**
     * Routes the base class's hide request to the full reset, which also re-enables the controls.
     */
    @Override
    protected void hideLoading() {
        resetLoginState();
    }

    /**
     * Only stops the spin and re-enables the button; it does not reset the button state or
     * popMainView's controls. It does nothing while the button is hidden.
     */
    @Override
    protected void dismissLoading() {
        if (isAnimationVisible()) {
            rotateAnimation.cancel();
            animationButton.clearAnimation();
            animationButton.setClickable(true);
        }
    }

    /**
     * Drops null events, events with an empty type or code, and a pair equal to the last one
     * handled. The key is the type followed by the code, e.g. WECHAT and abc give WECHATabc.
     */
    @Subscribe
    public void authLogin(LoginAuthEvent event) {
        if (event == null) {
            return;
        }
        String authType = event.getAuthType();
        String authCode = event.getAuthCode();
        if (TextUtils.isEmpty(authType) || TextUtils.isEmpty(authCode)) {
            return;
        }

        String id = authType + authCode;
        if (id.equals(lastAuthKey)) {
            return;
        }
        lastAuthKey = id;

        checkThirdPartyBinding(event.getAuthType(), event.getAuthCode());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Single entry point for all nine bound ids; the actual handling runs inside the callback
     * given to checkUpdate, with false as its second argument.
     */
    @OnClick({R.id.LoginButton, R.id.registerforgetButton, R.id.cszhButton, R.id.registerinfoButton
            ,R.id.rl_check_server, R.id.iv_login_alipay, R.id.iv_login_wechat, R.id.tv_yinsi, R.id.tv_xieyi})
    protected void loginClick(View v) {
        // The click throttle is checked per view id. It runs on top of the debouncing listener in the
        // binding class.
        if (throttler.check(v.getId())) return;
        checkUpdate(() -> {
            runLoginClick(v);
        }, false);
    }

    /**
     * Two presses within 2000 ms exit: presses at 0 and 1500 ms finish and call exitApp, while
     * presses at 0 and 2500 ms both only show the toast. Because lastBackPressTime starts at 0,
     * the first press always shows the toast.
     */
    public void handleBackPress() {
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            ToastUtils.showShortToast(this, getResources().getString(R.string.exit_again));
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
            AccountSession.getInstance().exitApp();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        name = BaseLoginActivity2.class.getSimpleName();
        super.onCreate(savedInstanceState);

        // The stored locale is reapplied only when launched from the push-versions screen, and
        // before the layout is set.
        if ("PushVersionsActivity".equals(getIntent().getStringExtra("jumpFrom"))) {
            LocaleUtils.applyStoredLocale(activity);
        }
        setContentViewWithStatusBar(getLayoutId(), false);
        // Binding needs the layout set just above; the bound fields are null before this.
        ButterKnife.bind(this);

        // Posts a quitApp event with code 101 each time this screen is created.
        EventBus.getDefault().post(new EventObject("101","quitApp"));

        // initViews assigns animationButton, rotateAnimation and presenter, which later clicks and
        // callbacks depend on.
        initViews();
        initUpdater();
        onLoginStart();
        showPrivacyDialogIfNeeded();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches super.onKeyDown; handleBackPress decides between the toast
        // and exiting.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 屏蔽返回按钮
            handleBackPress();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Looks up username and passworld again after binding, restores saved credentials, shows the
     * region picker and wires the login animation.
     */
    @SuppressLint("WrongViewCast")
    protected void initViews() {
        popMainView = (ViewGroup) findViewById(R.id.pop_main_view);

        // 输入用户名
        username = findViewById(R.id.username);
        // Uses username, so it must follow the lookup above; it also assigns passworld.
        initPasswordViews();
        // 阻止输入空格
        ViewUtils.blockSpaceInput(passworld);

        String userName = PrefUtils.getStoredString(activity, "saved_username");
        String password = PrefUtils.getStoredString(activity, "saved_password");

        if (!TextUtils.isEmpty(userName)) {
            username.setText(userName);
        }
        // A decryption failure is only logged, and the stored string is then placed in the field
        // as read.
        if (!TextUtils.isEmpty(password)) {
            try {
                password = EncryptUtils.decrypt(password, "PASSWORD_KEY_PLACEHOLDER");
            } catch (Exception e) {
                e.printStackTrace();
            }
            passworld.setText(password);
        }

        // The picker is shown immediately, and its listener is set after show.
        presenter = ServerSelectDialog.newInstance();

        presenter.show(activity);
        presenter.setOnServerSelectedListener(BaseLoginActivity2.this);
        refreshServerLabel();

        // One full linear turn around the view's centre every 1000 ms, repeating until cancelled.
        rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        rotateAnimation.setDuration(1000);//设置动画持续时间
        rotateAnimation.setRepeatCount(Animation.INFINITE);//设置重复次数
        rotateAnimation.setFillAfter(false);//动画执行完后是否停留在执行完的状态

        animationButton = findViewById(R.id.animation_btn);
        animationButton.setAnimationButtonListener(new AnimationButton.AnimationButtonListener() {
            @Override
            public void onRepeat() {
                // A pending stop request ends the spin on the next repeat and re-arms the flag;
                // otherwise the rotation restarts on a hardware layer.
                if (!animationRunning) {
                    rotateAnimation.cancel();
                    animationButton.clearAnimation();
                    animationRunning = true;
                } else {
                    animationButton.startAnimation(rotateAnimation);
                    animationButton.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                }
            }

            @Override
            public void onAnimationEnd() {
                // Locks the button and the other controls and shows loading, then runs doLogin
                // after 300 ms on the thread that created the handler.
                animationButton.setClickable(false);
                setClickableState(popMainView, "forbid");
                animationButton.startLoading();
                Handler handler = new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        doLogin();
                        return true;
                    }

                });
                handler.sendEmptyMessageDelayed(0, 300);
            }

            @Override
            public void onStopRequested() {
                animationRunning = false;
            }
        });

    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        return super.isEventCodeAllowed(eventCode);
    }

    /**
     * Gives both fields a left icon with fixed pixel bounds, e.g. 51 by 54 for the account icon
     * (left 3, right 54). username must already be assigned.
     */
    protected void initPasswordViews() {
        Drawable dr_user_account = getResources().getDrawable(R.drawable.ic_user_account);
        dr_user_account.setBounds(3, 0, 54, 54);
        //左
        username.setCompoundDrawables(dr_user_account, null, null, null);//只放左边

        //设置密码    输入框
        passworld = findViewById(R.id.passworld);

        Drawable icon = getResources().getDrawable(R.drawable.ic_lock_small);
        icon.setBounds(2, 0, 48, 57);
        passworld.setCompoundDrawables(icon, null, null, null);//只放左边
    }

    /**
     * Preselects id 1 when the two URLs match and 2 otherwise; switchView is not read.
     */
    protected void switchServer(View switchView, String appBaseUrl, String baseUrl) {
        presenter.setServers(buildServerList(), appBaseUrl.equals(baseUrl) ? 1L : 2L, getString(R.string.server_internet));
    }

    protected void goToForget() {
        startActivity(new Intent(this, RegisterForgetActivity.class));
    }

}
