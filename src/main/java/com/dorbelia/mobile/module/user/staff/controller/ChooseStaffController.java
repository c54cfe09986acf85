/*
 * Shows the cached user list from the staff view model; tapping a row returns that user under
 * key_choose_staff with RESULT_OK and finishes the activity. onPageViewCreated binds the listeners
 * and then calls refreshStaff, which asks the view model for the list and stops the refresh
 * indicators when the call completes.
 */
package com.dorbelia.mobile.module.user.staff.controller;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorbelia.mobile.module.user.staff.adapter.StaffChooseAdapter;
import com.dorbelia.mobile.module.user.staff.viewmodel.StaffViewModel;
import com.dorbelia.mobile.module.user.staff.vo.UsernameVO;
import com.zalvania.base.http.HttpCallback;
import com.zalvania.base.http.retrofit.HttpResponse;
import com.zalvania.base.widget.controller.BaseRecyclerController;
import com.zalvania.base.widget.utils.EmptyViewUtils;

import java.util.List;

public class ChooseStaffController extends BaseRecyclerController<StaffChooseAdapter> {
    @Override
    protected void onRefresh() {
        refreshStaff();
    }

    @Override
    protected StaffChooseAdapter createAdapter() {
        return new StaffChooseAdapter();
    }

    @Override
    public void onPageViewCreated(View contentView) {
        super.onPageViewCreated(contentView);
        bindListeners();
        refreshStaff();
    }

    private void bindListeners() {
        if (refreshLayout != null) {
            // Pull-to-refresh and load-more gestures are off, so the list comes from the
            // refreshStaff call in onPageViewCreated.
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
        }

        if (adapter != null) {
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    UsernameVO staff = (UsernameVO) adapter.getItem(position);
                    if (staff != null) {
                        Intent intent = new Intent();
                        intent.putExtra("key_choose_staff", staff);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }

                }
            });
            // The empty view is built on the recycler view's parent, so recyclerView must already
            // be set up by the super call in onPageViewCreated.
            adapter.setEmptyView(EmptyViewUtils.createEmptyView((ViewGroup) recyclerView.getParent(), 1));
        }
    }

    private void loadStaff(boolean isRefresh){
        StaffViewModel staffViewModel = getViewModel(StaffViewModel.class);
        staffViewModel.listCachedUsers(new HttpCallback<HttpResponse<List<UsernameVO>>>() {
            @Override
            public void onNext(HttpResponse<List<UsernameVO>> httpResponse) {
                // A null or empty response leaves the current list in place instead of clearing
                // it.
                if(httpResponse.data != null && httpResponse.data.size() != 0){
                    adapter.setList(httpResponse.data);
                }
            }

            @Override
            public void onComplete() {
                // Runs when the request ends and stops both indicators, whichever one started the
                // request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        },true);
    }

    public void refreshStaff(){
        loadStaff(true);
    }

    @Override
    protected void onLoadMore() {
        // A size that is a multiple of 20 counts as a possibly full page: 40 rows ask for more, 35
        // rows only stop the indicator, and 0 rows start a fresh load.
        int dataSize = adapter.getData().size();
        if ((dataSize % 20) == 0) {
            if (adapter.getData().size() != 0) {
                loadStaff(false);
            } else {
                loadStaff(true);
            }
        } else {
            refreshLayout.finishLoadMore();
        }
    }

}
