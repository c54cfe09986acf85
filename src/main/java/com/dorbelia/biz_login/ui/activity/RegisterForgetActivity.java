/*
 * Drives a forgotten-password screen. The user types a username and a picture captcha; the server
 * is asked whether the name exists, then for the contact bound to it, and after a confirm dialog a
 * code is sent by SMS or email while a 60-second countdown locks the send button. Submitting posts
 * the new password, username and code. Each server call except the captcha image goes through the
 * inherited httpClient, and each reply arrives in onResult, which picks its branch from currentUrl
 * as stored by isEventCodeAllowed. A Timer thread writes codeButtonText, and a main-thread Handler
 * shows that text and decrements the static secondsLeft.
 */
package com.dorbelia.biz_login.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz_login.bean.FlagResult1;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.component.marker.Marker;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.CaptchaLoader;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.StringUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.biz_login.R;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterForgetActivity extends BaseHttpActivity implements Marker, View.OnClickListener {
    /**
     * Static, so it is shared by every instance and outlives a single screen; onDestroy puts it
     * back to 60 for that reason.
     */
    private static int secondsLeft = 60;
    /**
     * Label the send button should show. The timer thread writes it, the Handler copies it to the
     * button, and onClick compares it to the default label to tell whether a countdown is running.
     */
    String codeButtonText;
    private Handler uiHandler;
    private Timer countdownTimer;
    private TimerTask countdownTask;
    /**
     * Sent as "count" with each send request; it starts at 1 and grows by one after every post.
     */
    private int sendCount = 1;
    /**
     * Stays 0 until a contact reply arrives; sendVerificationCode returns without a request while
     * it is 0.
     */
    private int verifyType = 0;// 1--手机 2---邮箱
    private String contact = "phone";
    private String areaCode = "86";
    /**
     * Most recent event code seen by isEventCodeAllowed; onResult matches it against each endpoint
     * path.
     */
    private String currentUrl;
    private String usernamePattern = "^[a-zA-Z0-9][a-zA-Z0-9_]*$";

    @BindView(R.id.edit_regfor_code)
    EditText edit_regfor_code;

    @BindView(R.id.edit_regfor_picturecode)
    EditText edit_regfor_picturecode;

    @BindView(R.id.im_regfor_picturecode)
    ImageView im_regfor_picturecode;

    @BindView(R.id.btn_getCodeBtn)
    Button btn_getCodeBtn;

    @BindView(R.id.edit_regfor_username)
    EditText edit_regfor_username;

    @BindView(R.id.edit_regfor_password)
    EditText edit_regfor_password;

    @BindView(R.id.title_back_img)
    LinearLayout title_back_img;

    @BindView(R.id.title_txt)
    TextView title_txt;


    @BindView(R.id.btn_submitBtn)
    Button btn_submitBtn;

    @BindView(R.id.tv_customTel)
    TextView tv_customTel;


    /**
     * 刷新图形验证码
     */
    private void refreshPictureCode() {
        // The same device id is sent as "code" with the contact lookup and the send request, so
        // the server can match the typed captcha to this image.
        CaptchaLoader.loadCaptchaBitmap(DensityUtils.getDeviceId(getActivity2())).observeForever(new Observer<Bitmap>() {
            @Override
            public void onChanged(Bitmap bitmap) {
                im_regfor_picturecode.setImageBitmap(bitmap);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_forget;
    }

    private void bindClickListeners() {
        im_regfor_picturecode.setOnClickListener(this);
        btn_getCodeBtn.setOnClickListener(this);
        title_back_img.setOnClickListener(this);
        btn_submitBtn.setOnClickListener(this);
        tv_customTel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_back_img) {
            this.onBackPressed();
        } else if (id == R.id.btn_submitBtn) {
            submitPasswordReset();
        } else if (id == R.id.btn_getCodeBtn) {
            // While a countdown runs the label reads like "42s", so taps are ignored until it
            // returns to the default text.
            if (codeButtonText.equals(getString(R.string.get_verification_code))) {
                checkUsernameExists();
            }
        } else if (id == R.id.im_regfor_picturecode) {
            refreshPictureCode();
        } else if (id == R.id.tv_customTel) {
            showCallCustomerDialog("400-012-3456");
        }
    }

    private void showCallCustomerDialog(String phone) {
        MessageDialogFactory.newAlertDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxPermissions rxPermissions = new RxPermissions(RegisterForgetActivity.this);
                // On a grant the dialer call starts directly; on a refusal a toast names the
                // missing call permission.
                rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-0123-456"));
                            startActivity(intent);
                        } else {
                            ToastUtils.showShortToast(RegisterForgetActivity.this, RegisterForgetActivity.this.getString(R.string.str_permission_tip, RegisterForgetActivity.this.getString(R.string.str_permission_call), RegisterForgetActivity.this.getString(R.string.mz_app_name)));
                        }
                    }
                });
            }
        }, phone).show();
    }


    private void showSendCodeDialog(String msg, String title, int type) {
        MessageDialogFactory.newTitledDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSendCodeConfirmed(type);
            }
        }, title, msg).show();
    }

    private void onSendCodeConfirmed(int type) {
        // Types 1 and 2 both send a code, because sendVerificationCode picks SMS or email from
        // verifyType; any other value does nothing.
        switch (type) {
            case 1:  //手机
            case 2:  // 邮箱
                sendVerificationCode();
                break;
        }
    }

    /**
     * 开启倒计时
     */
    private void startCountdown() {
        countdownTimer = new Timer();
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                // Each tick shows the current secondsLeft, and the Handler then lowers it. For
                // example, 60 shows "60s" and becomes 59; on reaching 0 the default label is
                // restored and the timer stops.
                if (secondsLeft == 0) {
                    codeButtonText = getString(R.string.get_verification_code);
                    uiHandler.sendEmptyMessage(0);
                    countdownTimer.cancel();
                } else {
                    codeButtonText = secondsLeft + "s";
                    uiHandler.sendEmptyMessage(0);
                }
            }
        };
        // The first tick fires after 100 ms, and later ticks fire every 1000 ms.
        countdownTimer.schedule(countdownTask, 1 * 100, 1 * 1000);
    }

    @Override
    protected void onResult(HttpResult result) {
        //修改密码
        if (currentUrl.contains("/direct/sys/user/pwd/reset/")) {
            // The reset succeeds only on a true result; then a toast asks the user to log in again
            // and the screen closes.
            boolean b = (boolean) result.getData();
            if (b) {
                ToastUtils.showShortToast(activity, getString(R.string.password_fix_ok_relogin_used_new_password));
                onBackPressed();
            }
        }
        //发送验证码
        if (currentUrl.contains("/direct/sys/common/validcode/sms/send") || currentUrl.contains("/direct/sys/common/validcode/email/send/")) {
            boolean b = (boolean) result.getData();
            // A false result means the send was refused. The counter goes back to 60, a new
            // captcha is loaded, and the return skips the countdown.
            if (!b) {
                ToastUtils.showShortToast(activity, getString(R.string.jpg_code_error));
                secondsLeft = 60;
                refreshPictureCode();
                return;
            }
            ToastUtils.showShortToast(activity, getString(R.string.code_send));
            startCountdown();
        }
        if (currentUrl.contains("/direct/sys/user/phone/get")) {
            contact = (String) result.getData();
            // The reply is the contact bound to the username; it also decides the value of
            // verifyType, which is used by the send request.
            Pattern r = Pattern.compile(usernamePattern);
            Matcher m = r.matcher(contact);
            // Any reply containing "@" is treated as an email address. Anything else is treated
            // as a phone number.
            if (contact.contains("@")) {
                verifyType = 2;
                showSendCodeDialog(getString(R.string.send_code_to) + contact + getString(R.string.check_email), getString(R.string.sure_email), verifyType);
            } else {
                // Masking keeps the first three characters and those at indices 8 to 10, so the
                // reply needs at least 11 characters; for example, 12345678901 is shown as
                // 123*****901.
                verifyType = 1;
                // 手机号中间几位隐藏显示
                showSendCodeDialog(getString(R.string.send_code_to) + contact.substring(0, 3) + "*****" + contact.substring(8, 11) + getString(R.string.check_phone), getString(R.string.sure_phone), verifyType);
            }
        }
        if (currentUrl.contains("/direct/sys/user/exist/check/")) {
            boolean b = (boolean) result.getData();
            // A false result continues to the contact lookup, and a true result only shows the
            // username_not_exist toast.
            if (!b) {
                fetchBoundPhone();
            } else {
                ToastUtils.showShortToast(activity, getString(R.string.username_not_exist));
            }
        }
    }

    /**
     * 提交校验验证码，更新密码
     */
    protected void submitPasswordReset() {
        Map<String, Object> params = new HashMap<>();
        String password = StringUtils.trimFully(edit_regfor_password.getText().toString());
        String username = edit_regfor_username.getText().toString().trim();
        String msg_code = edit_regfor_code.getText().toString().trim();
        // When the check fails, nothing is posted.
        if (!StringUtils.isPasswordValid(activity, password))
            return;
        params.put("newPwd", password);
        params.put("username", username);
        params.put("validcode", msg_code);
        String params_ = GsonUtils.toJson2(params);
        Type type = new TypeToken<FlagResult1>() {
        }.getType();

        // The reply parses as FlagResult1; onResult casts its data to boolean.
        httpClient.post("/direct/sys/user/pwd/reset/", params_, type, name);
    }


    /**
     * 获取绑定电话
     */
    protected void fetchBoundPhone() {
        String username = edit_regfor_username.getText().toString().trim();
        String incode = edit_regfor_picturecode.getText().toString().trim();
        String code = DensityUtils.getDeviceId(this);
        Type type = new TypeToken<HttpResult<String>>() {
        }.getType();
        Map<String, Object> params = new HashMap<>();
        params.put("username", username);
        // "pic" is the captcha the user typed, and "code" is the device id used to fetch the
        // image.
        params.put("pic", incode);
        params.put("code", code);
        String params_ = GsonUtils.toJson2(params);
        httpClient.post("/direct/sys/user/phone/get", params_, type, name);
    }

    /**
     * 发送验证码
     */
    public void sendVerificationCode() {
        String username = edit_regfor_username.getText().toString().trim();
        String incode = edit_regfor_picturecode.getText().toString().trim();
        String url;
        // The URL follows verifyType as set by the contact reply: 1 means SMS, 2 means email.
        switch (verifyType) {
            case 1:  //手机
                url = "/direct/sys/common/validcode/sms/send";
                break;
            case 2:  // 邮箱
                url = "/direct/sys/common/validcode/email/send/";
                break;
            default:
                return;
        }
        if (verifyType != 0) {
            // 发送验证码
            Map<String, Object> params = new HashMap<>();
            params.put("username", username);
            params.put("count", sendCount);
            params.put("areacode", areaCode);
            params.put("pic", incode);
            params.put("code", DensityUtils.getDeviceId(this));
            Type type = new TypeToken<HttpResult<Boolean>>() {
            }.getType();
            String params_ = GsonUtils.toJson2(params);
            httpClient.post(url, params_, type, name);
            // Incremented after posting, so the first request carries 1 and a resend carries 2.
            sendCount++;
        }
    }


    protected void setInputDrawables() {
        Drawable drawable = getResources().getDrawable(R.drawable.ic_user_account);
        // setCompoundDrawables draws with the bounds already set on the drawable, so each icon is
        // sized here before it is attached.
        drawable.setBounds(3, 0, 54, 54);
        edit_regfor_username.setCompoundDrawables(drawable, null, null, null);

        Drawable drawable2 = getResources().getDrawable(R.drawable.ic_lock_small);
        drawable2.setBounds(3, 0, 48, 57);
        edit_regfor_password.setCompoundDrawables(drawable2, null, null, null);

        Drawable drawable3 = getResources().getDrawable(R.mipmap.validate_pic);
        drawable3.setBounds(0, 0, 54, 60);
        edit_regfor_code.setCompoundDrawables(drawable3, null, null, null);

        // The same drawable instance and bounds are reused for the captcha field.
        edit_regfor_picturecode.setCompoundDrawables(drawable3, null, null, null);
    }

    protected void initViews() {
        codeButtonText = getString(R.string.get_verification_code);
        title_txt.setText(getString(R.string.forget_password));

        setInputDrawables();
        // Created on the main thread during onCreate, so handleMessage runs there and may update
        // the button that the timer thread cannot touch.
        uiHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    case 0:
                        // After the final tick the counter is 0; setting 61 before the decrement
                        // leaves 60, ready for the next countdown.
                        if (secondsLeft == 0) {
                            secondsLeft = 61;
                        }
                        btn_getCodeBtn.setText(codeButtonText);
                        secondsLeft--;
                        break;
                }
            }
        };

        bindClickListeners();

        // Spaces are blocked in the password field.
        ViewUtils.blockSpaceInput(edit_regfor_password);
    }

    /**
     * 判断用户是否已注册
     */
    public void checkUsernameExists() {
        String username = edit_regfor_username.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            ToastUtils.showShortToast(activity, getString(R.string.edit_username));
            return;
        }
        // The username is appended to the path as typed, after trimming.
        String url = "/direct/sys/user/exist/check/" + username;
        Type type = new TypeToken<HttpResult<Boolean>>() {
        }.getType();
        httpClient.get(url, type, name);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tag is set first; it goes with every httpClient request this screen makes.
        name = RegisterForgetActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must happen before initViews and refreshPictureCode, because both use the bound
        // views.
        ButterKnife.bind(this);
        activity = this;
        initViews();
        refreshPictureCode();
        setAnimationEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != uiHandler) {
            // Pending tick messages are dropped so none reaches the button after destruction.
            uiHandler.removeCallbacksAndMessages(null);
        }

        if (null != countdownTimer) {
            countdownTimer.cancel();
        }

        if (null != countdownTask) {
            countdownTask.cancel();
        }

        // The static counter would otherwise carry a part-finished countdown into the next
        // instance.
        secondsLeft = 60; // 重置为默认值
        clearData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        // Each code is stored before filtering, so currentUrl holds the last code checked here
        // even when it is rejected.
        currentUrl = eventCode;
        return eventCode.contains("/direct/sys/user/pwd/reset/")
                || eventCode.contains("/direct/sys/common/validcode/sms/send")
                || eventCode.contains("/direct/sys/common/validcode/email/send/")
                || eventCode.contains("/direct/sys/user/exist/check/")
                || eventCode.contains("/direct/sys/user/phone/get");
    }
}
