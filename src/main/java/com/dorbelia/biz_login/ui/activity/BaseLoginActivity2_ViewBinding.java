/*
 * Connects BaseLoginActivity2 to its layout in the ButterKnife style. The constructor looks up
 * required views in source, fills seven of the activity's fields, and attaches a debouncing click
 * listener to nine views that forwards each click to loginClick. The views carrying listeners are
 * also kept here so unbind can detach them. unbind clears those fields and listeners and may run
 * only once per binding.
 */
package com.dorbelia.biz_login.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.biz_login.ui.view.ClearEditText;
import com.zalvania.base.view.CursorLocationEdit;
import com.zalvania.biz_login.R;

public class BaseLoginActivity2_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null means this binding has already been released.
     */
    private BaseLoginActivity2 target;

    /**
     * Views that hold a listener, kept only so unbind can remove it.
     */
    private View rlCheckServerView;
    private View cszhButtonView;
    private View registerforgetButtonView;
    private View registerinfoButtonView;
    private View loginButtonView;
    private View ivLoginAlipayView;
    private View ivLoginWechatView;
    private View tvYinsiView;
    private View tvXieyiView;

    public BaseLoginActivity2_ViewBinding(final BaseLoginActivity2 target, View source) {
        this.target = target;

        View view;
        // Throws with a message naming the field if the id is absent or the view has another type,
        // so a layout mismatch shows up at bind time.
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", ClearEditText.class);
        target.passworld = Utils.findRequiredViewAsType(source, R.id.passworld, "field 'passworld'", CursorLocationEdit.class);
        target.check_server = Utils.findRequiredViewAsType(source, R.id.check_server, "field 'check_server'", TextView.class);
        // A single lookup serves both the field and the listener for ids that have both.
        view = Utils.findRequiredView(source, R.id.rl_check_server, "field 'rl_check_server' and method 'loginClick'");
        target.rl_check_server = Utils.castView(view, R.id.rl_check_server, "field 'rl_check_server'", RelativeLayout.class);
        rlCheckServerView = view;
        // ButterKnife's debouncing listener drops clicks that arrive before the main thread has
        // processed the previous one on any such listener; loginClick adds its own per-id throttle
        // on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.loginClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.registerforgetButton, "field 'registerforgetButton' and method 'loginClick'");
        target.registerforgetButton = Utils.castView(view, R.id.registerforgetButton, "field 'registerforgetButton'", TextView.class);
        registerforgetButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.loginClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.cszhButton, "field 'cszhButton' and method 'loginClick'");
        target.cszhButton = Utils.castView(view, R.id.cszhButton, "field 'cszhButton'", TextView.class);
        cszhButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.loginClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.registerinfoButton, "field 'registerinfoButton' and method 'loginClick'");
        target.registerinfoButton = Utils.castView(view, R.id.registerinfoButton, "field 'registerinfoButton'", TextView.class);
        registerinfoButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.loginClick(clicked);
            }
        });
        // LoginButton and the four ids after it have no field, only a listener.
        view = Utils.findRequiredView(source, R.id.LoginButton, "method 'loginClick'");
        loginButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.loginClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_alipay, "method 'loginClick'");
        ivLoginAlipayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.loginClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_wechat, "method 'loginClick'");
        ivLoginWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.loginClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yinsi, "method 'loginClick'");
        tvYinsiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.loginClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'loginClick'");
        tvXieyiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.loginClick(clicked);
            }
        });
    }

    /**
     * Throws on a second call.
     */
    @Override
    public void unbind() {
        BaseLoginActivity2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only fields assigned by the constructor are cleared; views that initViews sets, such as
        // animationButton, are untouched.
        target.username = null;
        target.passworld = null;
        target.check_server = null;
        target.rl_check_server = null;
        target.registerforgetButton = null;
        target.cszhButton = null;
        target.registerinfoButton = null;

        // Listeners are detached so the views no longer reference the activity through them.
        rlCheckServerView.setOnClickListener(null);
        rlCheckServerView = null;
        registerforgetButtonView.setOnClickListener(null);
        registerforgetButtonView = null;
        cszhButtonView.setOnClickListener(null);
        cszhButtonView = null;
        registerinfoButtonView.setOnClickListener(null);
        registerinfoButtonView = null;
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
        ivLoginAlipayView.setOnClickListener(null);
        ivLoginAlipayView = null;
        ivLoginWechatView.setOnClickListener(null);
        ivLoginWechatView = null;
        tvYinsiView.setOnClickListener(null);
        tvYinsiView = null;
        tvXieyiView.setOnClickListener(null);
        tvXieyiView = null;
    }
}
