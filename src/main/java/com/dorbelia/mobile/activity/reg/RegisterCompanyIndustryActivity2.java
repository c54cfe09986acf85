/*
 * Runs a first-login company setup: the user enters a company name and picks one to five
 * industries, and saveSettings validates and posts them. onResult chains the replies: the update
 * reply saves the enterprise info and requests the owner record, whose reply saves token and owner
 * and opens the main activity. Back and the logout button both log out, clearing local login data
 * and opening the login screen, or only closing when reached from registration.
 */
package com.dorbelia.mobile.activity.reg;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.LoginActivity;
import com.dorbelia.mobile.activity.me.CompanyIndustrySettingActivity;
import com.dorbelia.mobile.fragment.me.company.CompanyIndustryConverter;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.LoginDataCleaner;
import com.zalvania.base.common.bean.crm.owner.EnterpriseInfoVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.UserTokenVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.MainClassLoader;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class RegisterCompanyIndustryActivity2 extends CompanyIndustrySettingActivity {
	@BindView(R.id.name_txt)
	protected EditText name_txt;                                                                                        

	/**
	 * Matches any character from U+2600 to U+27FF, or a surrogate pair with high half D83C or D83D
	 * and low half DC00 to DFFF; isSaveBlocked rejects names containing one.
	 */
	private Pattern emojiPattern = Pattern.compile(
			"[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
			Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

	/**
	 * Set on the first clearSessionAndExit, so the later /logout reply, which calls it again,
	 * returns early instead of repeating the toast and navigation.
	 */
	private boolean loggingOut = false;
	
	/**
	 * From the "is_form_register" extra: when true, exiting only finishes; otherwise LoginActivity
	 * is opened first.
	 */
	private boolean fromRegister = false;

	/**
	 * The request is sent but not awaited; local data is cleared right away, so logging out does
	 * not depend on the reply.
	 */
	private void logout() {
		String jPushId = JPushInterface.getRegistrationID(RegisterCompanyIndustryActivity2.this);
		String url = "/logout?jpushId=" + jPushId;

		httpClient.request(url, null, new TypeToken<String>(){}.getType(), name);
		clearSessionAndExit();
	}

	/**
	 * 清除本地登录信息并退出
	 */
	private void clearSessionAndExit() {
		if (loggingOut) {
			return;
		}

		loggingOut = true;

		PrintDataManager.getInstance().setStateFlag("");

		PrintDataManager.getInstance().setExtraInfo("");

		OrderProductHelper.registerOrderTypes();
		// 退出成功，关闭 session
		ToastUtils.showShortToast(this, activity.getResources().getString(R.string.exit_ok));

		LoginDataCleaner.clearLoginData(activity);

		if (fromRegister) {
			finish();
		} else {
			Intent intent = new Intent(activity, LoginActivity.class);
			startActivity(intent);
			finish();
		}
	}

	
	@Override
	protected void onResult(HttpResult result) {
		if (requestUrl.contains("/crm/owner/settings/firstLogin/update")) {//受理完成,获取公司名称及行业信息,保存到本地
			// The cast relies on resultType, set to HttpResult<EnterpriseInfoVO> in
			// loadSelectedTypes and passed with the update post.
			EnterpriseInfoVO vo = (EnterpriseInfoVO) result.getData();
			PrintDataManager.getInstance().saveEnterpriseInfo(vo);

			httpClient.get("/crm/owner/get", new TypeToken<HttpResult<UserTokenVO>>() {
			}.getType(), name);

		} else if (requestUrl.contains("/crm/owner/get")) { //获取信息成功,跳转 
			setLoadingSuppressed(false);
			clearData();

			UserTokenVO userToken = (UserTokenVO) result.getData();

			// Token and owner are saved only when both are present, yet the main activity opens
			// either way.
			if (userToken != null) {
				OwnerVO ownerVO;
				if (userToken.getOwnerVO() != null) {
					PrintDataManager.getInstance().saveUserToken(activity, userToken);

					ownerVO = userToken.getOwnerVO();
					PrintDataManager.getInstance().saveOwnerInfo(activity, ownerVO);
				}
			}
			//跳转主页
			startActivity(new Intent(RegisterCompanyIndustryActivity2.this, MainClassLoader.getMainActivityClass()));
			finish();
		} else if (requestUrl.contains("/logout")) {
			clearSessionAndExit();
		}
	}

	/**
	 * 截获此方法控制 返回键按钮的行为
	 */
	@Override
	protected boolean canGoBack() {
		// Back never navigates directly here; it always starts a logout.
		logout();
		return false;
    }
	
	@Override
	protected int getTitleResId() {
		return R.string.setting_industry_info;
	}

	@Override
	protected void loadSelectedTypes() {
		adapter.setMode("industry"); 
		selectedList.clear(); 
		
		industries = new ArrayList<>();
		CompanyIndustryConverter.fillIndustryBeans(null, industries, null);
		loadIndustryList(true);

		adapter.setItems(selectedList);
		resultType = new TypeToken<HttpResult<EnterpriseInfoVO>>(){}.getType();
	}
	
	@Override
	protected void initRecyclerView() {
		super.initRecyclerView();
		Drawable drawableleft2 = getResources().getDrawable(R.drawable.login_user);//登录名图标 
		// setCompoundDrawables draws with the drawable's own bounds, so they must be set; 40 by 40
		// is in pixels.
		drawableleft2.setBounds(0, 0, 40, 40);
		name_txt.setCompoundDrawables(drawableleft2, null, null, null);
	}

	@Override
	protected void initContentView() {
		setContentView(getLayoutId());
	}
	
	@Override
	protected void saveSettings() {
		// The count must be 1 to 5, then isSaveBlocked checks the name; any failure shows a toast
		// and sends nothing.
		int count = countSelected();
		if (count > 5) {
			ToastUtils.showShortToast(activity, getResources().getString(R.string.most_select_five_items));
			return;
		}
		if (count == 0) { // 最少选一个
			ToastUtils.showShortToast(activity, getResources().getString(R.string.least_select_one_items));
			return;
		}

		if (isSaveBlocked()) {
			return;
		}


		EnterpriseInfoVO enterpriseInfoVO = new EnterpriseInfoVO();
		enterpriseInfoVO.setOwnerIndustryVO(CompanyIndustryConverter.applyIndustryBeans(null, industries));
		enterpriseInfoVO.setName(name_txt.getText().toString().trim());

		// Suppression stays on across both chained requests until the owner reply turns it off.
		setLoadingSuppressed(true);
		onStart2();
		httpClient.post("/crm/owner/settings/firstLogin/update", GsonUtils.toJson2(enterpriseInfoVO), resultType, name);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_register_company_industry2;
	}
	
	@Override
	protected boolean isSaveBlocked() {
		// Blocks on an empty trimmed name, any emoji-pattern match, or more than 50 UTF-16 chars,
		// before the parent's checks; saveSettings sends this same trimmed text.
		String companyName = name_txt.getText().toString().trim();
		if (TextUtils.isEmpty(companyName)) {
			ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.industry_not_null));
			return true;
		} else if (emojiPattern.matcher(companyName).find()) {
			ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.edit_fine_words));
			return true;
		} else if (companyName.length() > 50) {
			ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.sory_industry_too_lenght));
			return true;
		}

		return super.isSaveBlocked();
	}
		
	@Override
	protected boolean isEventCodeAllowed(String eventCode) {
		// Adds the three URLs this screen requests to the parent's accepted events, matched by
		// substring.
		return super.isEventCodeAllowed(eventCode)
				|| eventCode.contains("/crm/owner/settings/firstLogin/update")
				|| eventCode.contains("/crm/owner/get")
				|| eventCode.contains("/logout");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		fromRegister = getIntent().getBooleanExtra("is_form_register", false);

		setAnimationEnabled(false);

		toolbar.getLeftView().setDefaultBack(false);
		toolbar.refresh();
	}

	@Override
	protected void initTag() {
		name = RegisterCompanyIndustryActivity2.class.getSimpleName();
	}

	@OnClick({R.id.logout})
	protected void onClick(View v) {
		if (v.getId() == R.id.logout) {
			logout();
		}
	}
}
