/*
 * Base fragment that loads the signed-in user's stored role, real name and user name in onCreate.
 * It registers itself on the default EventBus when an eventTag is set and unregisters in
 * onDestroy. The permission and filter checks all pass the stored role to
 * IUserService.tryAutoLogin, differing only in the flags they forward. onResume and refreshIfAdded
 * both call the onRoleResumed hook with that role.
 */
package com.zalvania.base.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.frame.base.BaseFragment;
import com.zalvania.base.service.IBuildConfigService;
import com.zalvania.base.service.ICacheDataMgrService;
import com.zalvania.base.service.IUserService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.widget.utils.PrefUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseUserFragment extends BaseFragment {
    protected BaseActivity baseActivity = null;
    protected BaseUserFragment currentFragment = null;
    private String realName;

    public String getRealName() {
        return realName;
    }

    public String getUserName() {
        return userName;
    }

    private String userName;
    private String roleName;
    /**
     * Must be non-empty before this class's onCreate runs, or the fragment is never registered for
     * EventBus events.
     */
    protected String eventTag = null;
    protected AtomicBoolean loadingFlag = new AtomicBoolean(false);

    /**
     * Same as checkPermissionDetail with both flags false.
     */
    public boolean checkPermission(String permissionCode, String permissionMessage) {
        return this.checkPermissionTip(permissionCode, permissionMessage, false);
    }

    public boolean checkPermissionTip(String permissionCode, String permissionMessage, boolean showPermissionDot) {
        return this.checkPermissionDetail(permissionCode, permissionMessage, showPermissionDot, false);
    }

    public boolean checkPermissionDetail(String permissionCode, String permissionMessage, boolean showPermissionDot, boolean needLoginHx) {
        // The argument order differs from this method's own: needLoginHx is passed before
        // showPermissionDot.
        return ServiceLocator.getInstance().getService(IUserService.class).tryAutoLogin(this.getActivity(), this.roleName, permissionCode, permissionMessage, needLoginHx, showPermissionDot);
    }

    public void refreshIfAdded() {
        if (this.isAdded()) {
            this.onRoleResumed(this.roleName);
        }

    }

    /**
     * Makes the same call as checkPermissionTip, with showFilterIndicator in the dot position.
     */
    public boolean matchesFilter(String permissionCode, String permissionMessage, boolean showFilterIndicator) {
        return ServiceLocator.getInstance().getService(IUserService.class).tryAutoLogin(this.getActivity(), this.roleName, permissionCode, permissionMessage, false, showFilterIndicator);
    }

    /**
     * Returns the cached owner and falls back to the current owner only while attached to an
     * activity; it may still return null.
     */
    protected OwnerVO loadCurrentOwner() {
        OwnerVO owner = ServiceLocator.getInstance().getService(ICacheDataMgrService.class).getOwner();
        if (owner == null && this.getActivity() != null) {
            owner = ServiceLocator.getInstance().getService(ICacheDataMgrService.class).getCurrentOwner();
        }

        return owner;
    }

    /**
     * Returns the same value as getRoleName.
     */
    public String getClientType2() {
        return this.roleName;
    }

    public String getRoleName() {
        return this.roleName;
    }

    /**
     * Unchecked cast: a wrong T fails with ClassCastException at the caller's assignment.
     */
    public <T extends View> T findView(View view, int id) {
        return (T) view.findViewById(id);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!TextUtils.isEmpty(this.eventTag)) {
            EventBus.getDefault().register(this);
        }

        this.currentFragment = this;
        // Read from preferences with the keys "roleName", "Name" and "userName"; roleName feeds
        // every permission check and onRoleResumed.
        this.roleName = PrefUtils.getStoredString(this.getActivity(), "roleName");
        this.realName = PrefUtils.getStoredString(this.getActivity(), "Name");
        this.userName = PrefUtils.getStoredString(this.getActivity(), "userName");
        // The build type from IBuildConfigService is passed to putExtra under "FLAVOR".
        this.putExtra("FLAVOR", ServiceLocator.getInstance().getService(IBuildConfigService.class).getBuildType());
    }

    @Override
    public void onDestroy() {
        // Uses the same condition as registration, so eventTag must not change between onCreate
        // and onDestroy.
        if (!TextUtils.isEmpty(this.eventTag)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    public void onPrepare() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The hook runs on every resume with the role read in onCreate.
        this.onRoleResumed(this.roleName);
    }

    public void onRoleResumed(String roleName) {
    }
}
