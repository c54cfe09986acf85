/*
 * Drives the role list page. Once the page view exists, it turns off pull-to-refresh and
 * load-more, attaches the row tap router, and loads the roles for the current owner's branch from
 * RoleViewModel. Each delivered list replaces the rows and, if a status listener is set,
 * recomputes whether a new role may be created and pushes that flag to it. renderRoleStatus is the
 * shared hook that the enable and disable callbacks use to redraw one row after a successful
 * update. setStatusListener must be called before data arrives, because the flag is only computed
 * inside the list observer.
 */
package com.dorbelia.mobile.module.user.staff.controller;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.staff.adapter.RoleManagerAdapter;
import com.dorbelia.mobile.module.user.staff.helper.StaffPermissionHelper;
import com.dorbelia.mobile.module.user.staff.viewmodel.RoleViewModel;
import com.dorbelia.mobile.module.user.staff.vo.RoleVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.widget.controller.BaseRecyclerController;

import java.util.List;

public class RoleManagerController extends BaseRecyclerController<RoleManagerAdapter> {

    /**
     * Stays false until a list arrives while a status listener is set; after that, isCanCreate
     * returns the last computed value.
     */
    private boolean canCreate = false;
    private Observer<Boolean> statusListener = null;
    private LiveData<List<RoleVO>> rolesData = null;
    private Observer<List<RoleVO>> rolesObserver = null;

    public RoleManagerController(){

    }

    @Override
    public void onPageViewCreated(View host){
        super.onPageViewCreated(host);
        setupListeners();
        loadRoles();
    }

    protected void onBindViews() {

    }

    @Override
    public void onStart() {
    }

    protected void onInitData() {

    }

    @Override
    protected RoleManagerAdapter createAdapter() {
        return new RoleManagerAdapter(getActivity());
    }

    private void setupListeners(){
        if(refreshLayout != null){
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
        }
        if(adapter != null){
            adapter.setOnItemChildClickListener(new RoleItemClickListener(this));
        }
    }




    /**
     * Works on the row's views directly instead of notifying the adapter, so only the status text,
     * its enabled flag, and the action button's color and label change, all chosen from
     * item.getAvailable().
     */
    final void renderRoleStatus(RoleVO item, BaseQuickAdapter adapter, int position){
        AppCompatTextView txvStatus = (AppCompatTextView) adapter.getViewByPosition(position, R.id.txv_status);
        AppCompatTextView txvDisable = (AppCompatTextView) adapter.getViewByPosition(position, R.id.txv_disable);
        if(item.getAvailable()){
            txvStatus.setEnabled(false);
            txvStatus.setText(R.string.role_open);
            txvDisable.setBackgroundColor(getContext().getResources().getColor(R.color.color_f93f25));
            txvDisable.setText(getContext().getString(R.string.operate));
        } else {
            txvStatus.setEnabled(true);
            txvStatus.setText(R.string.role_forbid);
            txvDisable.setBackgroundColor(getContext().getResources().getColor(R.color.color_36D4C8));
            txvDisable.setText(getContext().getString(R.string.role_open));
        }
    }

    public void loadRoles() {
        // The previous LiveData's observer is removed first because observeForever is not tied to
        // a lifecycle; without this, every reload would leave one more observer calling setList.
        if (rolesData != null) {
            rolesData.removeObserver(rolesObserver);
        }
        rolesData = getController(RoleViewModel.class).listRoles(
                Message.from(getHost()), OwnerVO.getOwnerVO().getBranchId()
        );
        rolesObserver = new Observer<List<RoleVO>>() {
            @Override
            public void onChanged(List<RoleVO> roles) {
                // A null list keeps the current rows, but the create flag is still recomputed from
                // adapter.getData().
                if (roles != null) {
                    adapter.setList(roles);
                }
                if (statusListener != null) {
                    // 少于10个角色、总店且有新建权限时才可新建角色
                    if (StaffPermissionHelper.countCustomRoles(adapter.getData()) < 10
                            && OwnerVO.getOwnerVO().isMainBranchFlag()
                            && PermissionManager.hasPermission("base:role:create")) {
                        canCreate = true;
                    } else {
                        canCreate = false;
                    }
                    statusListener.onChanged(canCreate);
                }
            }
        };
        // Keeps delivering until the next loadRoles call removes it.
        rolesData.observeForever(rolesObserver);
    }

    public boolean isCanCreate() {
        return canCreate;
    }

    public void setStatusListener(Observer<Boolean> statusListener) {
        this.statusListener = statusListener;
    }
}
