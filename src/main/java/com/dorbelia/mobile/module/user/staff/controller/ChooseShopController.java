/*
 * Lets the user pick a shop (branch) from the list supplied by the staff view model, filtered by
 * branch status and permissions, and hands the choice back to the calling activity. Callers set
 * the options through the setters before the page view is created. onPageViewCreated then reads
 * the owner's branch cache, binds the click handlers and starts loadBranches. The loadBranches
 * observer applies selectMode, filterType, allowedIds, excludedIds and checkedIds in that order.
 * When singleChoice is false, a tap marks one branch and finishes the activity with it under
 * key_checked; when true, taps toggle marks and getCheckedShops collects them.
 */
package com.dorbelia.mobile.module.user.staff.controller;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorbelia.mobile.module.user.staff.adapter.ShopChooseAdapter;
import com.dorbelia.mobile.module.user.staff.helper.StaffPermissionHelper;
import com.dorbelia.mobile.module.user.staff.viewmodel.StaffViewModel;
import com.dorbelia.mobile.permission.CostPermissionManager;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.me.BranchCacheVO;
import com.zalvania.base.common.bean.me.BranchInfoListVO;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.widget.controller.BaseRecyclerController;

import java.util.ArrayList;
import java.util.List;

public class ChooseShopController extends BaseRecyclerController<ShopChooseAdapter> {

    /**已经选中的分店*/
    private List<Long> checkedIds = new ArrayList<>();

    /**不显示的分店*/
    private List<Long> excludedIds = new ArrayList<>();

    /**允许选择的分店*/
    private List<Long> allowedIds = new ArrayList<>();

    /**为 true 时多选，默认单选（选中即返回）*/
    private boolean singleChoice = false;

    /**
     * When false, the selectMode 1 step never inserts the main branch, even if the server list has
     * none.
     */
    private boolean includeMain = true;

    /**
     * 过滤类型
     * 1、总店，以及开启、没过期且有新建权限的分店；
     * 2~5、总店，以及开启、没过期的分店；
     * 其他、全部展示
     * */
    private int filterType = 0;
    /** -1 无限制、7 含支出权限、8 含收付款单权限*/
    private int permissionType = -1;
    /**分店数据*/
    private List<BranchCacheVO> branchCaches = new ArrayList<>();

    /** 为 1 时列表中没有总店则补上总店*/
    private int selectMode;

    @Override
    protected void onRefresh() {

    }

    @Override
    public void onPageViewCreated(View contentView) {
        super.onPageViewCreated(contentView);

        // The owner's branch cache supplies the expiry and per-branch permission flags used by
        // filters 1 to 5; with no owner it stays an empty list, and those filters then keep no
        // rows at all.
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        if (ownerVO != null) {
            branchCaches = ownerVO.getBranchCacheVOList();
        }

        bindListeners();
        loadBranches();
    }

    @Override
    public void onStart() {

    }

    @Override
    protected ShopChooseAdapter createAdapter() {
        return new ShopChooseAdapter();
    }

    @Override
    protected void onLoadMore() {

    }
    private void bindListeners() {
        if (refreshLayout != null) {
            // Refresh and load-more are turned off because the list is loaded once by
            // loadBranches; onRefresh and onLoadMore do nothing.
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
        }

        if (adapter != null) {
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    onShopClicked(adapter, position);
                }
            });
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                     // Taps on a row's child views go through the same handler as row taps.
                     onShopClicked(adapter, position);
                }
            });
            // The adapter's empty view is used only when singleChoice is true, the toggle mode.
            adapter.setUseEmpty(singleChoice);
        }
    }

    /**
     * A null item is ignored. With singleChoice false it clears every row's mark, marks the tapped
     * branch, returns it as key_checked with RESULT_OK and finishes the activity. With
     * singleChoice true it flips only that row's mark and redraws only that row, leaving the
     * result to getCheckedShops.
     */
    private void onShopClicked(BaseQuickAdapter adapter, int position) {
        BranchInfoListVO branchInfo = (BranchInfoListVO) adapter.getItem(position);
        if (branchInfo != null) {
            if (!singleChoice) {
                List<BranchInfoListVO> data = adapter.getData();
                for (BranchInfoListVO vo : data) {
                    vo.setChecked(false);
                }
                branchInfo.setChecked(true);
                Intent intent = new Intent();
                intent.putExtra("key_checked", branchInfo);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            } else {
                // 多选
                branchInfo.setChecked(!branchInfo.isChecked());
                adapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Gathers marked rows in current list order; returns an empty list when the adapter is absent
     * or nothing is marked.
     */
    public List<BranchInfoListVO> getCheckedShops(){
        List<BranchInfoListVO> checkedList = new ArrayList<>();
        if (adapter != null) {
            for (BranchInfoListVO bean : (List<BranchInfoListVO>) adapter.getData()) {
                if(bean.isChecked()){
                    checkedList.add(bean);
                }
            }
        }
        return checkedList;
    }

    public void addExcludedId(Long excluded){
        // A zero id is skipped; the argument is unboxed for the comparison, so it must not be
        // null. Ids added here are hidden on the next load.
        if(excluded != 0L)
            this.excludedIds.add(excluded);
    }

    public void setFilterType(int filterType){
        this.filterType = filterType;
    }

    public void addCheckedId(Long checkedId){
        // Zero is skipped and null must not be passed, for the same unboxing reason; these ids are
        // marked when the list loads.
        if(checkedId != 0L){
            this.checkedIds.add(checkedId);
        }
    }

    public void setCheckedIds(List<Long> checkedIds){
        // Stores the caller's list object itself rather than a copy; a null argument keeps the
        // current list.
        if(checkedIds!=null)
            this.checkedIds = checkedIds;
    }

    public void setAllowedIds(List<Long> allowedIds){
        // Appends rather than replaces; a null or empty argument changes nothing, and an empty
        // allowedIds means no restriction in loadBranches.
        if (allowedIds!=null && allowedIds.size()!=0)
            this.allowedIds.addAll(allowedIds);
    }

    public void setSingleChoice(boolean singleChoice) {
        this.singleChoice = singleChoice;
    }

    public void setPermissionType(int permissionType) {
        this.permissionType = permissionType;
    }

    public void setIncludeMain(boolean includeMain) {
        this.includeMain = includeMain;
    }

    /**
     * Every emission of the branch list rebuilds the shown list from scratch and replaces the
     * adapter data.
     */
    private void loadBranches(){
        Message msg = Message.obtain(getOwner());
        StaffViewModel viewModel = getViewModel(StaffViewModel.class);
        viewModel.getBranchList(msg).observeForever(new Observer<List<BranchInfoListVO>>() {
            @Override
            public void onChanged(List<BranchInfoListVO> result) {
                // A null result is treated as empty, so the main-branch insert below can still
                // produce one row.
                if(result == null)result = new ArrayList<>();
                // 判断是否有总店
                if (selectMode == 1){
                    // Under selectMode 1, a missing main branch is looked up in the owner's cache
                    // and put at index 0, but only when includeMain is true.
                    if(!StaffPermissionHelper.hasMainBranch(result)){
                        // 没有总店时补上总店
                        BranchCacheVO mainBranch = StaffPermissionHelper.findMainBranch(OwnerVO.getOwnerVO().getBranchCacheVOList());
                        if (mainBranch != null && includeMain){
                            result.add(0,StaffPermissionHelper.convertToBranchInfo(mainBranch));
                        }
                    }
                }
                // With nothing to show, the adapter keeps whatever list it had.
                if(result.size() == 0){ return; }
                List<BranchInfoListVO> dataList = new ArrayList<>();
                // Filter 1 keeps the main branch. It keeps another branch only when a cache entry
                // matches its id, it is available, and that entry is not expired. The entry's
                // branch order permission must also allow main-order branch creation, and the user
                // needs the creation right picked by permissionType. The keep flag is set only
                // inside the cache loop, so with an empty cache even the main branch is dropped.
                if (filterType == 1) {
                    for (BranchInfoListVO vo : result) {
                        boolean have = false;
                        for (BranchCacheVO branchCacheVO : branchCaches) {
                            if (vo.getMainFlag()) { // 总店
                                have = true;
                            } else { // 分店 且开启、没过期、有权限
                                if (vo.getBranchId().equals(branchCacheVO.getId())) { // 分店
                                    // The base right is the branch order create permission.
                                    // permissionType 7 widens it to that or the expense pay
                                    // permission, 8 to that or the payment order permission; any
                                    // other value keeps the base.
                                    boolean newBuildPermission = OrderPermissionManager.getInstance().hasCreateBranchOrderPermission(getActivity(), false);
                                    if (permissionType == 7) { // 支出相关时，权限包含支出

                                        if (OrderPermissionManager.getInstance().hasCreateBranchOrderPermission(getActivity(), false)
                                                || CostPermissionManager.getInstance().hasCreateBranchExpensePayPermission(getActivity())) {
                                            newBuildPermission = true;
                                        } else {
                                            newBuildPermission = false;
                                        }
                                    }else if (permissionType == 8) { // 权限包含收付款单
                                        if (OrderPermissionManager.getInstance().hasCreateBranchOrderPermission(getActivity(), false)
                                                || OrderPermissionManager.getInstance().hasCreateBranchPaymentOrderPermission(getActivity(), false)) {
                                            newBuildPermission = true;
                                        } else {
                                            newBuildPermission = false;
                                        }
                                    }
                                    if (vo.isAvailable()
                                            && !branchCacheVO.getExpireFlag()
                                            && branchCacheVO.getBranchPermissionVO().getBranchOrderPermissionVO().getMainOrderBranchCreate()
                                            && newBuildPermission
                                    ) {
                                        have = true;
                                    }
                                }

                            }
                        }
                        if (have) dataList.add(vo);
                    }
                } else if (filterType == 2 || filterType == 3) {
                    for (BranchInfoListVO vo : result) {
                        boolean have = false;
                        for (BranchCacheVO branchCacheVO : branchCaches) {
                            if (vo.getMainFlag()) { // 总店
                                have = true;
                            } else { // 分店 且开启、没过期
                                if (vo.getBranchId().equals(branchCacheVO.getId()) && vo.isAvailable() && !branchCacheVO.getExpireFlag()) {
                                    have = true;
                                }
                            }
                        }
                        if (have) dataList.add(vo);
                    }
                } else if (filterType == 4 || filterType == 5) {
                    for (BranchInfoListVO vo : result) {
                        boolean have = false;
                        for (BranchCacheVO branchCacheVO : branchCaches) {
                            if (vo.getMainFlag()) { // 总店
                                have = true;
                            } else { // 分店 且开启、没过期
                                if (vo.getBranchId().equals(branchCacheVO.getId()) && vo.isAvailable() && !branchCacheVO.getExpireFlag()) {
                                    have = true;
                                }
                            }
                        }
                        if (have) dataList.add(vo);
                    }
                } else {
                    dataList.addAll(result);
                }
                // Ids in the list that are missing from allowedIds are added to excludedIds. For
                // example, list ids 1, 2, 3 with allowedIds [2] give intersection [2], so 1 and 3
                // are excluded. These additions remain in excludedIds for later emissions.
                if(allowedIds.size()!=0){
                    // 不在允许范围内的分店加入不显示列表
                    List<Long> notAllowedIds = new ArrayList<>();
                    for (BranchInfoListVO vo : dataList) {
                        notAllowedIds.add(vo.getBranchId());
                    }
                    List<Long> allowed = new ArrayList<>(notAllowedIds);
                    allowed.retainAll(allowedIds);
                    notAllowedIds.removeAll(allowed);
                    if (notAllowedIds.size() != 0) {
                        excludedIds.addAll(notAllowedIds);
                    }
                }
                if(excludedIds.size()!=0){
                    // Drops each row whose branch id equals any excluded id, using equals on the
                    // boxed values.
                    dataList.removeIf(bean->{
                        boolean show = true;
                        for(Long excluded : excludedIds){
                            if(bean.getBranchId().equals(excluded)){
                                show = false;
                                break;
                            }
                        }
                        return !show;
                    });
                }

                // Each row's mark is reset first and set only if its id is in checkedIds, so marks
                // from an earlier emission or tap do not carry over.
                for (BranchInfoListVO vo : dataList) {
                    vo.setChecked(false);
                    for (Long id : checkedIds) {
                        if (vo.getBranchId().longValue() == id) {
                            vo.setChecked(true);
                            break;
                        }
                    }
                }
                // Stable split with marked rows first, then the rest, each keeping its filtered
                // order; rows A, B, C with only C marked show as C, A, B.
                List<BranchInfoListVO> checkedList = new ArrayList<>();
                List<BranchInfoListVO> normalList = new ArrayList<>();
                for (BranchInfoListVO vo : dataList) {
                    if(vo.isChecked()){
                        checkedList.add(vo);
                    }else{
                        normalList.add(vo);
                    }
                }
                checkedList.addAll(normalList);
                adapter.setList(checkedList);

            }
        });

    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }
}
