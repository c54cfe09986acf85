/*
 * Shows a privacy-consent dialog that cannot be cancelled, with two tappable links in its message:
 * one opens the user agreement and the other the privacy policy. The constructor inflates the
 * layout and wires the views, so the buttons exist before any setter runs. The accept and reject
 * buttons act according to the host. Inside a BaseLoginActivity2 they store or revoke consent
 * directly, and reject ends the process. Any other activity gets the SDK consent calls on accept
 * and receives the choice through OnResultListener.
 */
package app.login.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.login.notice.SdkPrivacyHelper;

import cn.jiguang.api.utils.JCollectionAuth;

import com.dorbelia.biz_login.ui.activity.BaseLoginActivity2;
import com.mob.MobSDK;
import com.zalvania.base.service.IActivityService;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.biz_login.R;

public class PrivacyDialog extends Dialog {



	private Activity activity;
	/**
	 * Kept as a field, unlike the accept button, because setOnResultListener relabels it after
	 * initViews has assigned it.
	 */
	AppCompatButton exitButton = null;
	private OnResultListener resultListener;

	public PrivacyDialog(final Activity context) {
		super(context, R.style.Dialog);
		setContentView(R.layout.dialog_privacy);
		this.activity = context;
		// Neither a back press nor a tap outside closes the dialog, so it only goes away through
		// one of its two buttons.
		setCancelable(false);
		setCanceledOnTouchOutside(false);

		initViews();
	}


	private void initViews() {
		TextView tips = findViewById(R.id.tv_privacy_tips);
		AppCompatButton enterButton = findViewById(R.id.btn_enter);
		exitButton = findViewById(R.id.btn_exit);
		applyPrivacyText(tips);
        int width;
        activity.getWindowManager();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
		// The width is 300dp on a tablet and 276dp otherwise, converted to pixels. The attributes
		// are then written back to the window, because that write is what applies the width.
		width = DensityUtils.dp2px(activity, DeviceInfoUtils.isPad() ? 300 : 276);
        lp.width = width;
		getWindow().setAttributes(lp);
		enterButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A BaseLoginActivity2 host records consent in preferences under key_privacy_value
				// and hands off to SdkPrivacyHelper; this branch never calls the result listener.
				if (activity instanceof BaseLoginActivity2) {
					PrefUtils.putBoolean(activity, "key_privacy_value", true);
					SdkPrivacyHelper.grantPrivacyConsent(activity);
					dismiss();
				} else {
					//调用mob接口传true 代表协议是通过的
					MobSDK.submitPolicyGrantResult(true, null);
					//已同意隐私协议，请赋值true
					JCollectionAuth.setAuth(activity, true);
					dismiss();
					// The listener is optional. Without one, accepting only submits the SDK
					// consent and closes the dialog.
					if (resultListener!=null) {
						resultListener.onResult(true);
					}
				}
			}
		});
		exitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (activity instanceof BaseLoginActivity2) {
					// Rejecting inside the login activity writes a preference through PrefUtils,
					// logs out through IMZService, revokes SDK consent, finishes the activity and
					// then ends the whole process with System.exit(0).
					PrefUtils.putString(activity, null, "userDetailName");
					ServiceLocator.getInstance().getService(IMZService.class).logoutToLogin(activity);
					SdkPrivacyHelper.revokePrivacyConsent(activity);
					dismiss();
					activity.finish();
					System.exit(0);
				} else {
					// Other hosts only close the dialog and report false; anything further is left
					// to the listener.
					dismiss();
					if (resultListener!=null) {
						resultListener.onResult(false);
					}
				}
			}
		});
	}

	/**
	 * Builds the message from string resources in this order: start text, user-agreement link,
	 * middle text, privacy-policy link, end text.
	 */
	public void applyPrivacyText(TextView privacyText) {
		String startStr = activity.getString(R.string.str_privacy_tip_start) ;
		String userStr = activity.getString(R.string.str_privacy_tip_user) ;
		String midStr = activity.getString(R.string.str_privacy_tip_middle) ;
		String secretStr = activity.getString(R.string.str_privacy_tip_secret) ;
		String endStr = activity.getString(R.string.str_privacy_tip_end) ;

		// Each span covers its whole string, from 0 to its length. updateDrawState removes the
		// default underline and colours the link with color_00A6F5.
		SpannableString userSp = new SpannableString(userStr);
		userSp.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				// openUrl receives the key userAgreement, not an address; IActivityService
				// resolves what it opens.
				ServiceLocator.getInstance().getService(IActivityService.class).openUrl(activity, "userAgreement");
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				ds.setUnderlineText(false);
				ds.setColor(activity.getResources().getColor(R.color.color_00A6F5));
			}
		}, 0, userStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		SpannableString secretSp = new SpannableString(secretStr);
		secretSp.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				ServiceLocator.getInstance().getService(IActivityService.class).openUrl(activity, "privacyPolicy");
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				ds.setUnderlineText(false);
				ds.setColor(activity.getResources().getColor(R.color.color_00A6F5));
			}
		}, 0, secretStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		// setText replaces any earlier content, so a repeated call does not duplicate the message,
		// and the following appends keep their spans.
		privacyText.setText(startStr);
		privacyText.append(userSp);
		privacyText.append(midStr);
		privacyText.append(secretSp);
		privacyText.append(endStr);
		// Without LinkMovementMethod the TextView would not pass touches to the ClickableSpans,
		// and the links could not be tapped.
		privacyText.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * Receives true on accept and false on reject, but only when the host is not a
	 * BaseLoginActivity2.
	 */
	public interface OnResultListener {
		void onResult(boolean flag);
	}
	/**
	 * Can be called right after construction, since initViews has already set exitButton. It also
	 * relabels that button with cloud_shop_reject and returns this for chaining, e.g. new
	 * PrivacyDialog(a).setOnResultListener(l).show().
	 */
	public PrivacyDialog setOnResultListener (OnResultListener listener) {
		resultListener = listener;
		exitButton.setText(activity.getString(R.string.cloud_shop_reject));
		return this;
	}
}
