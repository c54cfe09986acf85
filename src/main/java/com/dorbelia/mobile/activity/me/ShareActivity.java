/*
 * Shows the user's invitation code and shares an invitation link through OneKeyShare. onCreate
 * binds the views, sets up the toolbar and requests the code right away. The reply passes through
 * isEventCodeAllowed, which records the request path, and then onResult, which branches on that
 * path to fill the code text. The share button builds its message from whatever the code view
 * currently displays.
 */
package com.dorbelia.mobile.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.net.ServerUrls;
import com.dorbelia.mobile.onekeyshare.OneKeyShare;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.lang.reflect.Type;

public class ShareActivity extends BaseHttpActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.tv_invitatecode)
    protected TextView tv_invitatecode;
    @BindView(R.id.btn_share)
    protected TextView btn_share;
    private boolean hasLoaded = false;
    /**
     * Last path passed to isEventCodeAllowed; onResult reads it to decide which reply it is
     * handling.
     */
    private String requestPath;

    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                toolbar
                        .addMenu(ToolbarMenu.build(1)
                                .setTitle(getString(R.string.share_gift)))
                        .addMenu(ToolbarMenu.build(2).setResTitle(R.string.zhanji));
                return true;
            }

            @Override
            public boolean onMenuClick(View v, ToolbarMenu menu) {
                if (menu.getId() == R.string.zhanji) {
                    startActivity(new Intent(ShareActivity.this, MyMilitaryExploitsActivity.class));
                }
                return true;
            }
        });
        toolbar.applyConfig();
    }



    /**
     * 分享到微信
     */
    private void shareInvite() {
        OneKeyShare oneKeyShare = new OneKeyShare();
        oneKeyShare.disableSSOWhenAuthorize();
        oneKeyShare.setTitle(getString(R.string.me_share_title));
        oneKeyShare.setTitleUrl(ServerUrls.getShareLinkUrl());

        // The text and comment use the code view's current content. Sharing before the reply
        // arrives, or after an empty reply, therefore embeds whatever that view shows, such as the
        // no-invitations message.
        oneKeyShare.setText(tv_invitatecode.getText().toString() + getString(R.string.me_share_invitate));
        oneKeyShare.setUrl(ServerUrls.getShareLinkUrl());

        oneKeyShare.setComment(tv_invitatecode.getText().toString() + getString(R.string.me_share_invitate));
        oneKeyShare.setSite(getString(R.string.me_share_title));
        oneKeyShare.setSiteUrl(ServerUrls.getShareLinkUrl());

        oneKeyShare.setImageUrl("https://www.company.example/108.png");
        // The platform is fixed to WechatMoments; the title link, link and site link all use the
        // same share link URL.
        oneKeyShare.setPlatform("WechatMoments");
        oneKeyShare.show(this);
    }

    @Override
    protected void onResult(HttpResult resultBean) {
        if (requestPath.contains("/crm/owner/code/myself/get")) {
            String inviteCode = (String) resultBean.getData();
            // A non-empty code is shown at text size 35; a null or empty one shows the
            // no-invitations string at size 14 instead.
            if (!TextUtils.isEmpty(inviteCode)) {
                tv_invitatecode.setText(inviteCode);
                tv_invitatecode.setTextSize(35);
            } else {
                tv_invitatecode.setText(getResources().getString(R.string.no_invitations));
                tv_invitatecode.setTextSize(14);
            }
        }
    }

    /**
     * 请求邀请码
     */
    public void requestInviteCode() {
        onStart2();
        // The TypeToken gives the HTTP client the full generic type, so the reply data
        // deserializes as a String that onResult can cast.
        Type type = new TypeToken<HttpResult<String>>() {
        }.getType();
        httpClient.get("/crm/owner/code/myself/get", type, name);
    }

    @Override
    protected boolean isEventCodeAllowed(String apiCode) {
        // The path is recorded before the check, so it is kept even for rejected paths. Only the
        // invitation-code path returns true.
        requestPath = apiCode;
        if (apiCode.contains("/crm/owner/code/myself/get")) {
            return true;
        }
        return false;
    }

    protected void initViews() {
        btn_share.setOnClickListener(this);
        requestInviteCode();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_share) {
            shareInvite();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // name is set before super.onCreate, and the same value tags the request in
        // requestInviteCode.
        name = ShareActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);
        activity = this;
        initToolbar();
        // Binding follows setContentView so the views exist, and initViews comes after binding
        // because it uses btn_share and tv_invitatecode.
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearData();
    }
}
