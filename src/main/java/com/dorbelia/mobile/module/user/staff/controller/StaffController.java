package com.dorbelia.mobile.module.user.staff.controller;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.me.User;
import com.dorbelia.mobile.module.user.staff.StaffEditActivity;
import com.dorbelia.mobile.module.user.staff.adapter.StaffListAdapter;
import com.dorbelia.mobile.module.user.staff.viewmodel.StaffViewModel;
import com.dorbelia.mobile.module.user.staff.vo.PageListUserVO;
import com.dorbelia.mobile.widget.dialog.adapter.AppFilterAdapter;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.frame.base.BaseSupportActivity;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.http.HttpCallback;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.widget.controller.BaseRecyclerController;
import com.zalvania.base.widget.fragment.fragment.ActivityResultRequest;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class StaffController extends BaseRecyclerController<StaffListAdapter> {

    /**
     * 设置监听器
     */
    private void bindListeners() {
        if (listAdapter != null) {
            //列表项点击事件，进入编辑
            ((StaffListAdapter) listAdapter).setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    PageListUserVO pageListUserVO = (PageListUserVO) adapter.getItem(position);
                    if (pageListUserVO != null) {
                        Intent intent = new Intent(getContext(), StaffEditActivity.class);
                        intent.putExtra("key_user_id", pageListUserVO.getUserid());
                        intent.putExtra("key_branch_id", pageListUserVO.getBranchId());
                        ActivityResultRequest.getInstance(getActivity()).startForResult(intent, new ActivityResultRequest.Callback() {
                            @Override
                            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                                // 操作列表条目，刷新列表
                                if (data != null) {
                                    reloadList();
                                }
                            }
                        });
                    }
                }
            });
            //列表项按钮点击事件,修改启停状态
            listAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    PageListUserVO pageListUserVO = (PageListUserVO) adapter.getItem(position);
                    if (pageListUserVO != null) {
                        AppCompatRadioButton btnOpen = (AppCompatRadioButton) adapter.getViewByPosition(position, R.id.btn_open);
                        AppCompatRadioButton btnDisable = (AppCompatRadioButton) adapter.getViewByPosition(position, R.id.btn_disable);
                        if (view instanceof CompoundButton) {
                            CompoundButton btn = (CompoundButton) view;
                            if (view.getId() == R.id.btn_open) {
                                // 启用
                                if (btn.isChecked()) {
                                    //调启用接口
                                    updateUserStatus(new Observer<User>() {
                                        @Override
                                        public void onChanged(User user) {
                                            if (user == null) {
                                                //还原原来状态
                                                if (btnDisable != null) {
                                                    btnDisable.setChecked(true);
                                                }
                                            }
                                        }
                                    }, pageListUserVO.getUserid(), pageListUserVO.getBranchId(), true);
                                }
                            } else if (view.getId() == R.id.btn_disable) {
                                if (btn.isChecked()) {
                                    // 停用
                                    updateUserStatus(new Observer<User>() {
                                        @Override
                                        public void onChanged(User user) {
                                            if (user == null) {
                                                //还原原来状态
                                                if (btnOpen != null) {
                                                    btnOpen.setChecked(true);
                                                }
                                            }
                                        }
                                    }, pageListUserVO.getUserid(), pageListUserVO.getBranchId(), false);
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * @param isRefresh 是否刷新列表数据
     */
    private void loadData(final boolean isRefresh) {
        getController(StaffViewModel.class).fetchUserPage(new HttpCallback<PageVO<PageListUserVO>>() {
            @Override
            public void onNext(PageVO<PageListUserVO> pageVO) {
                if (isRefresh) {
                    ((StaffListAdapter) listAdapter).setList(pageVO.getList());
                } else {
                    ((StaffListAdapter) listAdapter).addData(pageVO.getList());
                }
                //延迟操作
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((StaffListAdapter) listAdapter).notifyDataSetChanged();
                    }
                }, 500);
            }

            @Override
            public void onComplete() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }, isRefresh, ((StaffListAdapter) listAdapter).getData().size() % 20 == 0);
    }

    /**
     * 根据分店设置初始化筛选条件
     */
    private void applyBranchFilter() {
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        if (ownerVO.getValueAddedServiceVO().isBranchFlag()) {
            //开启了多账套
            if (ownerVO.getPreferencesVO().getGlobalSettingVO().getShowAllStoreData()) {
                //默认查询全部账套的数据
                getController(StaffViewModel.class).getPageQuery().setBranchIds(null);
            } else {
                //默认查询当前分店的数据
                List<Long> branchIds = new ArrayList<>();
                branchIds.add(ownerVO.getBranchId());
                getController(StaffViewModel.class).getPageQuery().setBranchIds(branchIds);
            }
        } else {
            //未开启多账套，不需要这个参数
            getController(StaffViewModel.class).getPageQuery().setBranchIds(null);
        }
    }

    private void updateUserStatus(final Observer<User> callback, long userId, long branchId, final boolean isEnable) {
        getController(StaffViewModel.class).updateUserStatus(Message.from(getHost()), userId, branchId, isEnable)
                .observeForever(new Observer<User>() {
                    @Override
                    public void onChanged(User user) {
                        if (user != null) {
                            ToastUtils.showShortToast(getContext(), getContext().getResources().getString(isEnable ? R.string.yes_ok : R.string.noes_ok));
                        }
                        if (callback != null) {
                            callback.onChanged(user);
                        }
                    }
                });
    }

    @Override
    protected void onRefresh() {
        //清空排序、搜索条件
        getController(StaffViewModel.class).getPageQuery().setUsername(null);
        getController(StaffViewModel.class).getPageQuery().setSortList(null);
        ((BaseSupportActivity) getActivity()).getController(StaffFilterBarController.class).resetFilters();
        //初始化筛选条件
        applyBranchFilter();
        loadData(true);
    }

    public void reloadList() {
        refreshLayout.autoRefresh();
    }

    public void applySort(List<QuerySortVO> sortVOList) {
        getController(StaffViewModel.class).getPageQuery().setSortList(sortVOList);
        loadData(true);
    }

    public void applyFilter(List<AppFilterAdapter.FilterType> filterTypes) {
        // 筛选
        if (filterTypes != null) {
            for (AppFilterAdapter.FilterType filterType : filterTypes) {
                if (filterType.getTitle().equals(getContext().getString(R.string.branch_shop_filter))) {
                    List<Long> paramList = new ArrayList<>();
                    for (AppFilterAdapter.FilterItem filterItem : filterType.getDatas()) {
                        if (filterItem.isChecked()) {
                            paramList.add((Long) filterItem.getKey());
                        }
                    }
                    getController(StaffViewModel.class).getPageQuery().setBranchIds(paramList);
                    break;
                }
            }
        } else {
            applyBranchFilter();
        }
        loadData(true);
    }

    /**
     * 搜索
     */
    public void searchByUsername(String keyword) {
        getController(StaffViewModel.class).getPageQuery().setUsername(keyword);
        loadData(true);
    }

    @Override
    protected StaffListAdapter createAdapter() {
        return new StaffListAdapter();
    }

    @Override
    public void onPageViewCreated(View v) {
        super.onPageViewCreated(v);
        //设置监听器
        bindListeners();
        //刷新列表数据
        reloadList();
    }

    @Override
    public void onStart() {
    }

    @Override
    protected void onLoadMore() {
        int tailCount = ((StaffListAdapter) listAdapter).getData().size() % 20;
        if (tailCount == 0) {
            if (((StaffListAdapter) listAdapter).getData().size() != 0) {
                loadData(false);
            } else {
                loadData(true);
            }
        } else {
            refreshLayout.finishLoadMore();
        }
    }
}
