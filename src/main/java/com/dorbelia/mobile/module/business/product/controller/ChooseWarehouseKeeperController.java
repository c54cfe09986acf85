/*
 * Owns the keeper list. It sets up the RecyclerView with ChooseWarehouseKeeperAdapter, asks
 * WarehouseKeeperRepository for users filtered by the branch ids, and marks those whose id is in
 * the preselected list. Taps on a row or on its checkbox flip that item's checked flag. The
 * checked flags live on the EmployUserVO objects held by the adapter, and submitCheckedUsers reads
 * them back to build UsernameVO results. Both id setters must be called before initView, since it
 * reads them.
 */
package com.dorbelia.mobile.module.business.product.controller;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.business.product.adapter.ChooseWarehouseKeeperAdapter;
import com.dorbelia.mobile.module.business.product.repository.WarehouseKeeperRepository;
import com.dorbelia.mobile.module.user.staff.vo.UsernameVO;
import com.zalvania.base.bean.EmployUserVO;
import com.zalvania.base.frame.base.BaseController;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.decoration.DividerDecoration.DividerBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择 仓管员 Controller
 */
public class ChooseWarehouseKeeperController extends BaseController {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ChooseWarehouseKeeperAdapter adapter;

    /**
     * Ids of users to show as already checked; null or empty means none are checked.
     */
    private ArrayList<Long> selectedUserIds;

    // 根据仓库查询用户信息
    private ArrayList<Long> branchIds;

    @Override
    public void onStart() {

    }

    @Override
    public int getViewId() {
        return R.id.recyclerView;
    }

    @Override
    public void initView(View contentView) {
        setupRecyclerView();
        // The LiveData is observed from the start and receives one value: null when the request
        // fails or finds no users, otherwise the list. In the null case the adapter is left
        // unchanged.
        getPresenter(WarehouseKeeperRepository.class).loadUsers(Message.create(getMessageHost()), branchIds).observeForever(new Observer<List<EmployUserVO>>() {
            @Override
            public void onChanged(List<EmployUserVO> employUserVOS) {
                if (employUserVOS != null) {
                    // 初始化选中状态
                    if (selectedUserIds != null && selectedUserIds.size() > 0) {
                        // Each loaded user is compared with every preselected id. For example,
                        // users 5, 7 and 9 with selected ids [7] end with only 7 checked.
                        // Preselected ids that are not in the loaded list are dropped, since only
                        // loaded users can be checked and returned.
                        for (EmployUserVO vo : employUserVOS) {
                            for (Long userId : selectedUserIds) {
                                if (vo.getUserId() == userId.longValue()) {
                                    vo.setChecked(true);
                                }
                            }
                        }
                    }
                    adapter.setList(employUserVOS);
                }
            }
        });
    }

    /**
     * 设置 RecyclerView
     */
    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter is created and stored in the field here, before the user load can deliver
        // data, so setList finds it set.
        recyclerView.setAdapter(adapter = new ChooseWarehouseKeeperAdapter(getActivity()));
        // 条目选中状态切换
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row tap flips the item's flag and rebinds only that row, so the adapter
                // redraws the checkbox from the flag.
                EmployUserVO vo = (EmployUserVO) adapter.getItem(position);
                if (vo != null) {
                    vo.setChecked(!vo.isChecked());
                    adapter.notifyItemChanged(position);
                }
            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Checkbox taps arrive here because the adapter registered the checkbox as a child
                // click view; they toggle the same flag a row tap does.
                EmployUserVO vo = (EmployUserVO) adapter.getItem(position);
                if (vo != null) {
                    vo.setChecked(!vo.isChecked());
                    adapter.notifyItemChanged(position);
                }
            }
        });

        // Pads get a 1dp divider with a 20dp margin; phones get a 0.5dp divider with no margin
        // set.
        if (DeviceInfoUtils.isPad()) {
            recyclerView.addItemDecoration(new DividerBuilder(getContext())
                    .setColor(getContext().getResources().getColor(R.color.color_D8D8D8))
                    .setHeight(DensityUtils.dp2px(getContext(), 1))
                    .setMargin(DensityUtils.dp2px(getContext(), 20))
                    .build()
            );
        } else {
            recyclerView.addItemDecoration(new DividerBuilder(getContext())
                    .setColor(getContext().getResources().getColor(R.color.color_D8D8D8))
                    .setHeight(DensityUtils.dp2px(getContext(), 0.5f))
                    .build()
            );
        }
    }

    public void setSelectedUserIds(ArrayList<Long> selectedUserIds) {
        this.selectedUserIds = selectedUserIds;
    }

    public void setBranchIds(ArrayList<Long> branchIds) {
        this.branchIds = branchIds;
    }

    /**
     * 提交选中的用户
     */
    public void submitCheckedUsers(Observer<ArrayList<UsernameVO>> callback) {
        // A new list is built on each call from whatever is checked at that moment, in adapter
        // order; with nothing checked, the callback still receives an empty list.
        ArrayList<UsernameVO> usernameVOS = new ArrayList<>();
        for (EmployUserVO vo : adapter.getData()) {
            if (vo.isChecked()) {
                UsernameVO usernameVO = new UsernameVO();
                usernameVO.setName(vo.getName());
                usernameVO.setUserId(vo.getUserId());
                usernameVO.setBranchId(vo.getBranchId());
                usernameVOS.add(usernameVO);
            }
        }
        // With a null callback, the list is built and then discarded.
        if (callback != null) {
            callback.onChanged(usernameVOS);
        }
    }

}
