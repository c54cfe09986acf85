/*
 * Shows a tabbed settings screen for the intelligent-record option and saves it to the server.
 * onCreate takes the owner-other settings from the shared OwnerVO before setupTabLayout builds the
 * pager. A submit click posts them as JSON unless the role check returns true. isEventCodeAllowed
 * stores each result's URL, and onResult uses it to show a saved toast and close the screen.
 */
package com.dorbelia.mobile.activity.me.intellij_record;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.zalvania.base.activity.BaseTabViewPagerActivity;
import com.zalvania.base.common.bean.crm.owner.OwnerOtherUpdateVO;
import com.zalvania.base.common.bean.crm.owner.OwnerOtherVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.permission.manager.RoleManager;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.lang.reflect.Type;

public class IntellijRecordSettingActivity2 extends BaseTabViewPagerActivity {

    @BindView(R.id.title_txt)
    protected TextView title_txt;
    @BindView(R.id.ll_submit)
    protected LinearLayout ll_submit;

    private IntellijRecordSettingFragmentAdapter pagerAdapter;
    private String requestUrl;
    OwnerOtherVO ownerOther;
    /**
     * Gson loses generic types at runtime, so this token keeps HttpResult<OwnerOtherUpdateVO> for
     * postJson to parse the reply into.
     */
    private Type responseType = new TypeToken<HttpResult<OwnerOtherUpdateVO>>() {
    }.getType();

    private void loadOwnerOther() {
        // Keeps a reference to the OwnerVO's object, and submit later sends whatever ownerOther
        // holds at that time.
        ownerOther = OwnerVO.getOwnerVO().getOwnerOtherVO();
    }

    private void submitOwnerOther() {
        // The progress indicator starts before the post, and onResult closes the screen when the
        // update reply arrives.
        showProgress();
        OwnerOtherUpdateVO ownerOtherUpdateVO = new OwnerOtherUpdateVO();
        ownerOtherUpdateVO.setOwnerOtherVO(ownerOther);
        ownerOtherUpdateVO.setOtherOwnerUpdateType("intelligentRecord");
        httpClient.postJson("/crm/owner/settings/ownerOther/update", GsonUtils.toJson2(ownerOtherUpdateVO), responseType, name);
    }

    @Override
    protected boolean isEventCodeAllowed(String otherUrl) {
        // Records the URL so onResult can tell which request a result belongs to; only the update
        // endpoint is accepted.
        requestUrl = otherUrl;
        return otherUrl.contains("/crm/owner/settings/ownerOther/update");
    }

    @Override
    protected void onResult(HttpResult result) {
        // Relies on requestUrl having been set by isEventCodeAllowed for this result, since a null
        // URL would throw here.
        if (requestUrl.contains("/crm/owner/settings/ownerOther/update")) {
            ToastUtils.showShortToast(activity, getResources().getString(R.string.save_ok));
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any request so postJson can tag the update call with this activity's name.
        name = IntellijRecordSettingActivity2.class.getName();
        // Loaded before the tabs are built, so ownerOther already exists when the pager adapter is
        // created.
        loadOwnerOther();
        setupTabLayout();
    }

    @Override
    protected void setupTabLayout() {
        super.setupTabLayout();
        title_txt.setText(R.string.intellij_record);
        ll_submit.setVisibility(View.VISIBLE);
        // fixed tab mode, fill gravity
        mTabLayout.setTabMode(1);
        mTabLayout.setTabGravity(0);
        pagerAdapter = new IntellijRecordSettingFragmentAdapter(getSupportFragmentManager(), this);
        mViewPager.setAdapter(pagerAdapter);
    }

    @OnClick({R.id.title_back_img, R.id.ll_submit})
    protected void intellijRecordClick(View view) {
        if (view.getId() == R.id.title_back_img) {
            finish();
        } else if (view.getId() == R.id.ll_submit) {
            // Submitting happens only when isEqualsTouZi returns false; otherwise the click does
            // nothing.
            if (!RoleManager.getInstance().isEqualsTouZi())
                submitOwnerOther();
        }
    }
}
