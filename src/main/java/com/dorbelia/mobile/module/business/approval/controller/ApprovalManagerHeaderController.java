/*
 * Drives the top bar of an approval list page, made up of a date-range picker, a sort dropdown and
 * a filter dialog. Each control writes into the query object owned by the page's
 * ApprovalManagerController and then asks that controller to reload its list. The pageType string
 * switches several things: labels, the default checked approval state, the user role loaded for
 * the user filter, and which user-id list is sent. setPageType must run before initView. The sort
 * and filter lists live here and are handed back to the dialogs, so earlier choices reappear when
 * a dialog is reopened.
 */
package com.dorbelia.mobile.module.business.approval.controller;

import android.view.View;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.business.approval.vo.ApproveExampleQueryVO;
import com.dorbelia.mobile.module.user.setting.assist.approval.service.ApprovalFlowService;
import com.dorbelia.mobile.module.user.staff.vo.UsernameVO;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.dorbelia.mobile.widget.dialog.AppFilterDialog;
import com.dorbelia.mobile.widget.dialog.AppSortDialog;
import com.dorbelia.mobile.widget.dialog.adapter.AppFilterAdapter;
import com.dorbelia.mobile.widget.dialog.adapter.AppSortAdapter;
import com.dorbelia.mobile.widget.view.AppDateRangeView;
import com.dorbelia.mobile.widget.view.ButtonArrowView;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.frame.base.BaseController;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.frame.base.BaseFragment;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.widget.dialog.callback.ConfirmListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 审核管理(顶部栏)
 */

public class ApprovalManagerHeaderController extends BaseController {
    @BindView(R.id.dateRangeView)
    AppDateRangeView dateRangeView;
    @BindView(R.id.btn_filter)
    ButtonArrowView btnFilter;
    @BindView(R.id.btn_sort)
    ButtonArrowView btnSort;

    /**
     * Compared against "waitReviewPageList" throughout; any other value is treated as the applied
     * list. If it is still null when initView runs, the equals calls throw NullPointerException.
     */
    private String pageType;
    /**
     * Rebuilt by buildSortItems, then replaced by whatever list the sort dialog reports, so the
     * dialog opens with the last choice.
     */
    private List<AppSortAdapter.SortItem> sortItems = new ArrayList<>();
    /**
     * Filled by buildFilterTypes. The submitter/approver type is appended later, when the user
     * list arrives, so it may be absent for a while after initView.
     */
    private List<AppFilterAdapter.FilterType> filterTypes = new ArrayList<>();
    /**
     * Set only by changeTab. A nonzero value on the wait-review page forces the state filter to
     * underReview in fillQueryVO.
     */
    private int tabPosition;

    @Override
    public void initView(View contentView) {
        // The date view type is set first. The sort and filter lists then both branch on pageType
        // for their labels and defaults.
        initDateRangeView();
        buildSortItems();
        buildFilterTypes();
    }

    @Override
    public int getViewId() {
        return R.id.lay_approvalManager;
    }

    @Override
    public void onStart() {
    }

    @OnClick({R.id.btn_sort, R.id.btn_filter})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_sort) {
            // Points the arrow up while the dropdown is open; the dismiss callback below turns it
            // back.
            btnSort.setDirection(true);
            DialogFactory.showSortDialog(getContext2(), new AppSortDialog.OnSortChangedListener() {
                @Override
                public void onSortChanged(View view, List<AppSortAdapter.SortItem> sortItems, List<QuerySortVO> querySortVOs, int index) {
                    ApprovalManagerHeaderController.this.sortItems = sortItems;
                    // index is the tapped item. Its title plus the asc or desc string becomes the
                    // button label, for example the order-number title followed by the asc string
                    // when isChecked is true. The clear item restores the plain sort label
                    // instead.
                    AppSortAdapter.SortItem sortItem = sortItems.get(index);
                    if (sortItem != null) {
                        if (!sortItem.isClear()) {
                            btnSort.setText(String.format("%s%s", sortItem.getTitle(getContext2()), getContext2().getString(sortItem.isChecked() ? R.string.asc : R.string.desc)));
                        } else {
                            btnSort.setText(getContext2().getString(R.string.sort));
                        }
                        // The sort list is set here, not in fillQueryVO, which never touches it,
                        // so the sort survives later refills from date or filter changes.
                        getQueryVO().setSortList(querySortVOs);
                        fillQueryVO();
                        notifyListRefresh();
                    }
                }
            }, sortItems).setDismissCallback(new ConfirmListener() {
                @Override
                public void onConfirm() {
                    btnSort.setDirection(false);
                }
            }).showAsDropDown(btnSort);
        } else if (view.getId() == R.id.btn_filter) {
            DialogFactory.showFilterDialog(getContext2(), new AppFilterDialog.OnFilterListener() {
                @Override
                public void onFilterApplied(List<AppFilterAdapter.FilterType> filterTypes) {
                    // Keep the dialog's list so fillQueryVO and the next dialog opening see the
                    // new checks.
                    ApprovalManagerHeaderController.this.filterTypes = filterTypes;
                    fillQueryVO();
                    notifyListRefresh();
                }

                @Override
                public boolean isResetBlocked() {
                    // Restores the default checks, rebuilds the query and reloads the list, then
                    // returns false.
                    resetFilters();
                    fillQueryVO();
                    notifyListRefresh();
                    return false;
                }
            }, filterTypes).show();
        }
    }

    /**
     * 初始化起始日期控件
     */
    private void initDateRangeView() {
        // Only a confirmed range rebuilds the query and reloads; intermediate changes and position
        // switches are ignored until confirmation.
        dateRangeView.setOnDateCallBack(new AppDateRangeView.DateRangeCallback() {
            @Override
            public void onDateRangeChanged(String startDate, String endDate) {

            }

            @Override
            public void onDateRangeConfirmed(String startDate, String endDate) {
                fillQueryVO();
                notifyListRefresh();
            }

            @Override
            public void onPositionChanged(int position) {

            }
        });
        // Any page type other than the wait-review one gets the applied-list date type. reset
        // repeats this.
        dateRangeView.setType(pageType.equals("waitReviewPageList") ? "waitReviewPageList" : "appliedPageList");
    }

    /**
     * 构建排序项集合
     */
    private void buildSortItems() {
        // Clearing first keeps a repeated call from duplicating entries.
        if (sortItems.size() != 0) {
            sortItems.clear();
        }
        // The "appliedUser" key below gets the submitter label on the wait-review page and the
        // approver label otherwise. The final clear item has no key and only resets sorting.
        sortItems.add(AppSortAdapter.SortItem.build().setKey("orderNumber").setResTitle(R.string.order_number_sort));
        if (pageType.equals("waitReviewPageList")) {
            sortItems.add(AppSortAdapter.SortItem.build().setKey("appliedUser").setResTitle(R.string.value_submitter));
        } else {
            sortItems.add(AppSortAdapter.SortItem.build().setKey("appliedUser").setResTitle(R.string.value_approver));
        }
        sortItems.add(AppSortAdapter.SortItem.build().setKey("state").setResTitle(R.string.approval_status));
        sortItems.add(AppSortAdapter.SortItem.build().setKey("appliedDate").setResTitle(R.string.review_date));
        sortItems.add(AppSortAdapter.SortItem.build().setKey("approvedDate").setResTitle(R.string.approval_date));
        sortItems.add(AppSortAdapter.SortItem.build().setKey("clientName").setResTitle(R.string.str_company_name));
        sortItems.add(AppSortAdapter.SortItem.build().setKey("contractAmt").setResTitle(R.string.order_sort_contract_amt));
        sortItems.add(AppSortAdapter.SortItem.build().setClear(true).setResTitle(R.string.clear_sort));
    }

    /**
     * 构建过滤项集合
     */
    private void buildFilterTypes() {
        if (filterTypes.size() != 0) {
            filterTypes.clear();
        }
        // Type 3 with one blank item. fillQueryVO reads that first item's keys as a [min, max]
        // pair.
        AppFilterAdapter.FilterType contractAmtRangeType = new AppFilterAdapter.FilterType().setType(3).setResTitle(R.string.contract_amount_range);
        contractAmtRangeType.addData(AppFilterAdapter.FilterItem.build());
        filterTypes.add(contractAmtRangeType);

        AppFilterAdapter.FilterType docTypeType = new AppFilterAdapter.FilterType().setResTitle(R.string.document_type);
        docTypeType.addData(AppFilterAdapter.FilterItem.build().setResTitle(R.string.sale_order).setKey("sales"));
        filterTypes.add(docTypeType);

        AppFilterAdapter.FilterType stateType = new AppFilterAdapter.FilterType().setResTitle(R.string.approval_status);
        // Waiting-for-approval starts checked only on the wait-review page, matching what
        // resetFilters restores.
        stateType.addData(AppFilterAdapter.FilterItem.build().setResTitle(R.string.wait_approval).setKey("underReview").setChecked(pageType.equals("waitReviewPageList")));
        stateType.addData(AppFilterAdapter.FilterItem.build().setResTitle(R.string.approval_agree).setKey("approval"));
        stateType.addData(AppFilterAdapter.FilterItem.build().setResTitle(R.string.approval_refusal).setKey("refuse"));
        stateType.addData(AppFilterAdapter.FilterItem.build().setResTitle(R.string.have_been_invalid).setKey("disuse"));
        filterTypes.add(stateType);

        // Read once and captured as finals for the asynchronous callback below.
        final boolean isMainBranch = OwnerVO.getOwnerVO().isMainBranchFlag();
        final Long mainBranchId = OwnerVO.getOwnerVO().getMainBranchId();


        // Loads users for the "submit" role on the wait-review page and the "approve" role
        // otherwise. observeForever is not tied to a lifecycle, and each non-empty emission
        // appends another user filter type. A null or empty list adds nothing.
        getController(ApprovalFlowService.class).loadApprovalUsers(Message.obtain(getHost()), pageType.equals("waitReviewPageList") ? "submit" : "approve").observeForever(new Observer<List<UsernameVO>>() {
            @Override
            public void onChanged(List<UsernameVO> list) {
                if (list == null || list.size() == 0) return;
                AppFilterAdapter.FilterType operationUserType = new AppFilterAdapter.FilterType().setResTitle(pageType.equals("waitReviewPageList") ? R.string.value_submitter : R.string.value_approver);

                for (UsernameVO user : list) {
                    String userName = user.getName();
                    // Only when the owner is not the main branch are main-branch users marked. For
                    // example, a name becomes the name followed by the main-branch string in
                    // parentheses.
                    if (!isMainBranch) {
                        if (user.getBranchId().equals(mainBranchId)) {
                            userName += "(" + getContext2().getString(R.string.str_main_branch) + ")";
                        }
                    }
                    // The key is the user info id. fillQueryVO turns it back into a Long through
                    // String.valueOf, so it must print as a plain integer.
                    operationUserType.addData(AppFilterAdapter.FilterItem.build().setTitle(userName).setKey(user.getUserInfoId()));
                }
                filterTypes.add(operationUserType);
            }
        });

    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public int getTabPosition() {
        return tabPosition;
    }

    /**
     * 获取当前ApproveExampleQueryVO
     */
    public ApproveExampleQueryVO getQueryVO() {
        // The list controller is looked up on every call, which requires the host's root to be a
        // BaseFragment that holds an ApprovalManagerController.
        ApprovalManagerController approvalManagerController = ((BaseFragment) getHost().getRoot()).getPageByClass(ApprovalManagerController.class);
        return approvalManagerController.getQueryParams();
    }

    /**
     * 通知列表刷新
     */
    public void notifyListRefresh() {
        ApprovalManagerController approvalManagerController = ((BaseFragment) getHost().getRoot()).getPageByClass(ApprovalManagerController.class);
        approvalManagerController.reloadList(true);
    }

    /**
     * 填充ApproveExampleQueryVO
     */
    public void fillQueryVO() {
        ApproveExampleQueryVO approveExampleQueryVO = getQueryVO();
        // All four dates are cleared first so that only one pair ends up set.
        approveExampleQueryVO.setApproveExampleQuery(pageType);
        approveExampleQueryVO.setBeginAppliedDate(null);
        approveExampleQueryVO.setEndAppliedDate(null);
        approveExampleQueryVO.setBeginApprovedDate(null);
        approveExampleQueryVO.setEndApprovedDate(null);

        // Position 0 filters on applied dates; any other position filters on approved dates.
        if (dateRangeView.getPosition() == 0) {
            approveExampleQueryVO.setBeginAppliedDate(dateRangeView.getStartDate());
            approveExampleQueryVO.setEndAppliedDate(dateRangeView.getEndDate());
        } else {
            approveExampleQueryVO.setBeginApprovedDate(dateRangeView.getStartDate());
            approveExampleQueryVO.setEndApprovedDate(dateRangeView.getEndDate());
        }

        for (AppFilterAdapter.FilterType filterType : filterTypes) {
            // Filter types are matched by comparing getId with their title resource ids.
            if (filterType.getId() == R.string.contract_amount_range) {
                List<AppFilterAdapter.FilterItem> filterItems = filterType.getDatas();
                if (filterItems != null && filterItems.size() != 0) {
                    BigDecimal beginContractAmt = null, endContractAmt = null;
                    // keys[0] is the minimum and keys[1] the maximum, each converted through its
                    // string form. For example, keys [100, null] give a begin of 100 and no end. A
                    // null keys array clears both bounds.
                    if (filterItems.get(0).getKeys() != null) {
                        beginContractAmt = filterItems.get(0).getKeys()[0] != null ? new BigDecimal(String.valueOf(filterItems.get(0).getKeys()[0])) : null;
                        endContractAmt = filterItems.get(0).getKeys()[1] != null ? new BigDecimal(String.valueOf(filterItems.get(0).getKeys()[1])) : null;

                    }
                    approveExampleQueryVO.setBeginContractAmt(beginContractAmt);
                    approveExampleQueryVO.setEndContractAmt(endContractAmt);
                }
            } else if (filterType.getId() == R.string.document_type) {
                approveExampleQueryVO.setBizType(null);
                for (AppFilterAdapter.FilterItem filterItem : filterType.getDatas()) {
                    if (filterItem.isChecked()) {
                        // If several items are checked, the last one wins. With none checked,
                        // bizType stays null.
                        approveExampleQueryVO.setBizType(String.valueOf(filterItem.getKey()));
                    }
                }

            } else if (filterType.getId() == R.string.approval_status) {
                // Collects the keys of every checked state.
                List<String> states = new ArrayList<>();
                for (AppFilterAdapter.FilterItem filterItem : filterType.getDatas()) {
                    if (filterItem.isChecked()) {
                        states.add(String.valueOf(filterItem.getKey()));
                    }
                }
                // On the wait-review page with a tab other than 0, the query always asks for
                // underReview only, whatever is checked. Otherwise the checked states are sent, or
                // null when none are checked.
                if (tabPosition != 0 && pageType.equals("waitReviewPageList")) {
                    List<String> statesTemp = new ArrayList<>();
                    statesTemp.add("underReview");
                    approveExampleQueryVO.setStateList(statesTemp);
                } else {
                    if (states.size() != 0) {
                        approveExampleQueryVO.setStateList(states);
                    } else {
                        approveExampleQueryVO.setStateList(null);
                    }
                }

            } else if (filterType.getId() == R.string.value_submitter || filterType.getId() == R.string.value_approver) {
                // Checked user keys go to the applied-user list on the wait-review page and to the
                // operation-user list otherwise. With nothing checked, both lists are cleared.
                List<Long> operUserIds = new ArrayList<>();
                for (AppFilterAdapter.FilterItem filterItem : filterType.getDatas()) {
                    if (filterItem.isChecked()) {
                        operUserIds.add(Long.valueOf(String.valueOf(filterItem.getKey())));
                    }
                }
                if (operUserIds.size() != 0) {
                    if (pageType.equals("waitReviewPageList")) {
                        approveExampleQueryVO.setAppliedUserIdList(operUserIds);
                    } else {
                        approveExampleQueryVO.setOperationUserIdList(operUserIds);
                    }
                } else {
                    approveExampleQueryVO.setAppliedUserIdList(null);
                    approveExampleQueryVO.setOperationUserIdList(null);
                }
            }
        }
    }


    /**
     * 重置过滤项状态
     */
    public void resetFilters() {
        // Puts every filter back to its build-time default: amount keys become [null, null],
        // checks are cleared, and underReview is rechecked on the wait-review page. It neither
        // refills the query nor reloads; callers do that.
        for (AppFilterAdapter.FilterType filterType : filterTypes) {
            if (filterType.getId() == R.string.contract_amount_range) {
                List<AppFilterAdapter.FilterItem> filterItems = filterType.getDatas();
                if (filterItems != null && filterItems.size() != 0) {
                    //[null,null]
                    filterItems.get(0).setKeysOfNull();
                }
            } else if (filterType.getId() == R.string.document_type) {
                for (AppFilterAdapter.FilterItem filterItem : filterType.getDatas()) {
                    filterItem.setChecked(false);
                }
            } else if (filterType.getId() == R.string.approval_status) {
                for (AppFilterAdapter.FilterItem filterItem : filterType.getDatas()) {
                    if (filterItem.getResTitle() == R.string.wait_approval) {
                        //若从已申请进该页面，重置后待审核状态改为不选中
                        filterItem.setChecked(pageType.equals("waitReviewPageList"));
                    } else {
                        filterItem.setChecked(false);
                    }
                }
            } else if (filterType.getId() == R.string.value_submitter || filterType.getId() == R.string.value_approver) {
                for (AppFilterAdapter.FilterItem filterItem : filterType.getDatas()) {
                    filterItem.setChecked(false);
                }
            }
        }
    }

    /**
     * Restores the date type, sort label, sort list, search text and filters, then refills the
     * query without reloading the list.
     */
    public void reset() {
        dateRangeView.setType(pageType.equals("waitReviewPageList") ? "waitReviewPageList" : "appliedPageList");
        ApproveExampleQueryVO approveExampleQueryVO = getQueryVO();
        // Guards against the button not being bound yet.
        if (btnSort != null) {
            btnSort.setText(R.string.sort);
        }
        approveExampleQueryVO.setSortList(null);
        approveExampleQueryVO.setMobileSearch(null);

        resetFilters();
        fillQueryVO();
    }

    /**
     * Changes only the search text before reloading; the other query fields keep their last filled
     * values.
     */
    public void search(String searchKey) {

        ApproveExampleQueryVO approveExampleQueryVO = getQueryVO();
        approveExampleQueryVO.setMobileSearch(searchKey);
        notifyListRefresh();
    }


    /**
     * Records the tab for fillQueryVO. For the first state it rechecks only waiting-for-approval.
     * It then refills the query and shows the batch bar only for the first state; no reload is
     * triggered here.
     */
    public void changeTab(int position, boolean isFirstState) {

        tabPosition = position;
        if (isFirstState) {
            for (AppFilterAdapter.FilterType filterType : filterTypes) {
                if (filterType.getId() == R.string.approval_status) {
                    for (AppFilterAdapter.FilterItem filterItem : filterType.getDatas()) {
                        if (filterItem.getResTitle() == R.string.wait_approval) {
                            filterItem.setChecked(true);
                        } else {
                            filterItem.setChecked(false);
                        }
                    }
                }
            }
        }
        fillQueryVO();
        ApprovalManagerController approvalManagerController = ((BaseFragment) getHost().getRoot()).getPageByClass(ApprovalManagerController.class);
        approvalManagerController.showBatchBar(isFirstState);
    }
}
