/*
 * Lists the users returned by ApprovalFlowService.queryUsernames for "checker", marks those whose
 * ids were given to setSelectedUserIds, and lets the user check or uncheck them by tapping a row
 * or a view inside it. confirmSelection allows at most three checked users and returns them to the
 * calling activity under "datas". The ids are read when the user list arrives, so
 * setSelectedUserIds must be called before that for pre-checking to apply.
 */
package com.dorbelia.mobile.module.user.setting.assist.approval.controller;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.setting.assist.approval.adapter.UsernameAdapter;
import com.dorbelia.mobile.module.user.setting.assist.approval.service.ApprovalFlowService;
import com.dorbelia.mobile.module.user.staff.vo.UsernameVO;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.widget.controller.BaseRecyclerController;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChooseApproverController extends BaseRecyclerController<UsernameAdapter> {

    /**
     * Ids to pre-check when the list loads; starts empty and may be replaced by null through
     * setSelectedUserIds, which loadUsers tolerates.
     */
    private List<Long> selectedUserIds = new ArrayList<>(0);

    /**
     * Shared by row and child taps; flips the item's checked flag and redraws only that row, doing
     * nothing if the adapter has no item at the position.
     */
    private void toggleChecked(BaseQuickAdapter adapter, int position) {
        UsernameVO usernameVO = (UsernameVO) adapter.getItem(position);
        if (usernameVO == null) {
            return;
        }
        usernameVO.setChecked(!usernameVO.isChecked());
        adapter.notifyItemChanged(position);
    }

    @Override
    protected UsernameAdapter createAdapter() {
        return new UsernameAdapter();
    }

    @Override
    protected void onLoadMore() {

    }

    @Override
    protected void onRefresh() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPageViewCreated(View view) {
        super.onPageViewCreated(view);
        initListeners();
        loadUsers();
    }


    private void loadUsers() {
        getController(ApprovalFlowService.class).queryUsernames(
                Message.obtain(getBaseView()), "checker")
                .observeForever(new Observer<List<UsernameVO>>() {
                    @Override
                    public void onChanged(List<UsernameVO> data) {

                        // 选择用户id
                        if (selectedUserIds != null && selectedUserIds.size() != 0) {
                            for (UsernameVO usernameVO : data) {

                                for (Long selectedUserId : selectedUserIds) {
                                    if (usernameVO.getUserId().equals(selectedUserId)) {
                                        usernameVO.setChecked(true);
                                        break;
                                    }
                                }

                            }
                        }

                        ((UsernameAdapter) adapter).setList(data);
                    }
                });
    }

    private void initListeners() {
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
        }
        if (adapter != null) {
            ((UsernameAdapter) adapter).setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    toggleChecked(adapter, position);
                }
            });
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    toggleChecked(adapter, position);
                }
            });
        }
    }

    /**
     * 返回已勾选的用户
     *
     * @return 已勾选的用户列表
     */
    public List<UsernameVO> getCheckedUsers() {
        // Builds a fresh list on each call, in adapter order; it is empty when there is no
        // adapter.
        List<UsernameVO> selectUsernameVOList = new ArrayList<>();
        if (adapter != null) {
            for (UsernameVO usernameVO : ((UsernameAdapter) adapter).getData()) {
                if (usernameVO.isChecked()) {
                    selectUsernameVOList.add(usernameVO);
                }
            }
        }
        return selectUsernameVOList;
    }

    private boolean checkSelectionLimit() {
        int checkCount = getCheckedUsers().size();
        // The limit is checked only on confirm, not while toggling: three checked users pass,
        // while four are rejected with a message and the page stays open.
        boolean selectionLimit = checkCount > 3;
        if (selectionLimit) {
            getBaseView().showMessage(Message.text(getContext().getString(R.string.most_select_3)));
            return false;
        }
        return true;
    }

    public void confirmSelection() {
        if (checkSelectionLimit()) {
            Intent intent = new Intent();
            // The cast holds because getCheckedUsers returns an ArrayList. With nothing checked,
            // an empty list is still returned with RESULT_OK.
            intent.putExtra("datas", (Serializable) getCheckedUsers());
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    public void setSelectedUserIds(List<Long> selectedUserIds) {
        // Keeps the caller's list itself rather than a copy.
        this.selectedUserIds = selectedUserIds;
    }
}
