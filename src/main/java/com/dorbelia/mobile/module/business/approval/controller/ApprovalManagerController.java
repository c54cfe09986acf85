/*
 * Drives the approval list. It loads pages of approval items through ApproveViewModel into an
 * ApprovalListAdapter, tracks which rows are checked, and submits approve or refuse decisions for
 * one row or for all checked rows. Every non-null submission result, and every return from the
 * detail screen, reloads the list from the first page. The owning fragment sets pageListName,
 * which is passed to the adapter when bindListListeners runs and is read again on each detail
 * click. The header controller on the same fragment supplies the tab used for batch decisions and
 * is reset on each pull-to-refresh.
 */
package com.dorbelia.mobile.module.business.approval.controller;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bill.SalePurchaseDetailActivity3;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.dorbelia.mobile.module.business.approval.adapter.ApprovalListAdapter;
import com.dorbelia.mobile.module.business.approval.viewmodel.ApproveViewModel;
import com.dorbelia.mobile.module.business.approval.vo.ApproveExampleQueryVO;
import com.dorbelia.mobile.module.business.approval.vo.ApproveExampleVO;
import com.dorbelia.mobile.module.business.approval.vo.ApproveResultVO;
import com.dorbelia.mobile.widget.dialog.AppInputRejectDialog;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.frame.base.BaseFragment;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.http.HttpCallback;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.widget.controller.BaseRecyclerController;
import com.zalvania.base.widget.dialog.DialogManager;
import com.zalvania.base.widget.fragment.fragment.ActivityResultRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表控制器
 */
public class ApprovalManagerController extends BaseRecyclerController<ApprovalListAdapter> {

    /**
     * Serves both as the checked-count label and as the select-all toggle. updateCheckedCount
     * marks it checked whenever at least one row is checked.
     */
    @BindView(R.id.chk_count)
    AppCompatCheckBox chkCount;

    /**
     * Shown only while batch mode is on; see showBatchBar.
     */
    @BindView(R.id.lay_bottom_bar)
    View layBottomBar;

    // 提交审核通过、审核拒绝
    private void submitDecision(final boolean approve, List<Long> ids) {
        // Approval needs no extra input, so the view model is called at once with a null reason.
        // Refusal first collects a reason through a dialog and submits only from that dialog's
        // confirm callback.
        if (approve) {
            // 直接提交
            getController(ApproveViewModel.class).approveOrRefuseExamples(Message.fromHost(getHost()), approve, ids, null)
                    .observeForever(new Observer<ApproveResultVO>() {
                        @Override
                        public void onChanged(ApproveResultVO result) {
                            // A null result is ignored, with no message and no reload. Otherwise
                            // the server's message takes priority over the local success text, and
                            // the list is then reloaded from the first page.
                            if (result != null) {
                                if (!TextUtils.isEmpty(result.getMessage())) {
                                    // 提示返回的审核信息
                                    getHost().showMessage(Message.fromText(result.getMessage()));
                                } else {
                                    // 提示审核操作成功
                                    if (approve) {
                                        getHost().showMessage(Message.fromText(getContext2().getString(R.string.approval_passed_success)));
                                    } else {
                                        getHost().showMessage(Message.fromText(getContext2().getString(R.string.approval_refusal_success)));
                                    }
                                }
                                reloadList(true); // 提交后刷新列表
                            }
                        }
                    });
        } else {
            // 需要获取拒绝的原因
            DialogFactory.showInputRejectDialog(getContext2(), new AppInputRejectDialog.OnReasonConfirmListener() {
                // The refusal is submitted only from here, with the reason the dialog returned and
                // the same id list.
                @Override
                public void onReasonConfirmed(View view, DialogManager.ManagedDialog managedDialog, String reason) {
                    // 输入原因后提交
                    getController(ApproveViewModel.class).approveOrRefuseExamples(Message.fromHost(getHost()), approve, ids, reason)
                            .observeForever(new Observer<ApproveResultVO>() {
                                @Override
                                public void onChanged(ApproveResultVO result) {
                                    // Same handling as the approve path: server message first,
                                    // otherwise the refusal-success text, then a first-page
                                    // reload.
                                    if (result != null) {
                                        if (!TextUtils.isEmpty(result.getMessage())) {
                                            // 提示返回的审核信息
                                            getHost().showMessage(Message.fromText(result.getMessage()));
                                        } else {
                                            // 提示审核操作成功
                                            if (approve) {
                                                getHost().showMessage(Message.fromText(getContext2().getString(R.string.approval_passed_success)));
                                            } else {
                                                getHost().showMessage(Message.fromText(getContext2().getString(R.string.approval_refusal_success)));
                                            }
                                        }
                                        reloadList(true);
                                    }
                                }
                            });
                }
            }).show();
        }
    }

    // 检测当前勾选单据数量
    private boolean hasSelection(int target) {
        // An empty selection shows a prompt and returns false, so the caller builds no id list and
        // submits nothing.
        if (getCheckedItems().size() == 0) {
            getHost().showMessage(Message.fromText(getContext2().getString(R.string.please_select_want_approval)));
            return false;
        }
        return true;
    }

    /**
     * Page identifier set by the owning fragment, for example waitReviewPageList or
     * appliedPageList. It is handed to the adapter and used to tag detail intents.
     */
    private String pageListName; // 列表页名称

    // 检测已勾选项，更新勾选全选按钮
    private void updateCheckedCount() {
        // Recounts from the adapter data on every call instead of keeping a counter, so the count
        // stays right after paging, refresh or select-all. For example, three checked rows give
        // the stock_print_choose text followed by 3, and the box is checked exactly when the count
        // is nonzero.
        List<ApproveExampleVO> list = getCheckedItems();
        chkCount.setChecked(list.size() != 0);
        chkCount.setText(getContext2().getString(R.string.stock_print_choose) + list.size());
    }

    private void bindListListeners() {
        // 列表项点击，查看单据详情
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ApproveExampleVO vo = (ApproveExampleVO) adapter.getItem(position);
                if (vo != null) {
                    // The permission check receives the creator and owner ids joined by a comma,
                    // together with the item's business type. For example, creator 12 and owner 34
                    // give "12,34".
                    String orderTargetUids = vo.getCreateBy() + "," + vo.getOwnBy();
                    boolean hasViewPermission = OrderPermissionManager.getInstance().hasViewPermission(getContext2(), orderTargetUids, vo.getBizType(), false);
                    // Without view permission the detail screen is not opened, and a notice is
                    // shown instead.
                    if (hasViewPermission) {
                        // 进入单据详情
                        Intent intent = new Intent(getFragment().getActivity(), SalePurchaseDetailActivity3.class);

                        // 从待审核列表进入时标记来源
                        if ("waitReviewPageList".equals(pageListName)) {
                            intent.putExtra("from", "waitReviewPageList");
                        }

                        // The detail screen receives the business document id as a string plus its
                        // type, not the approval item id.
                        intent.putExtra("orderId", String.valueOf(vo.getBizId()));
                        intent.putExtra("orderType", vo.getBizType());
                        // Any result from the detail screen, whatever its code, triggers a
                        // first-page reload.
                        ActivityResultRequest.getInstance(getFragment().getActivity()).startForResult(intent,
                               new ActivityResultRequest.Callback() {
                                    @Override
                                    public void onActivityResult(int resultCode, int resultId, Intent data) {
                                        reloadList(true);
                                    }
                                });
                    } else {
                        getHost().showMessage(Message.fromText(getContext2().getString(R.string.sorry_there_such_document_view_permission)));
                    }
                }
            }
        });

        // 列表项内控件点击
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ApproveExampleVO vo = (ApproveExampleVO) adapter.getItem(position);
                if (vo != null) {
                    // Flips the flag on the item itself so that getCheckedItems picks it up. Only
                    // the count label is refreshed here, not the row.
                    if (view.getId() == R.id.chk_choose) {
                        // 点击单选框
                        vo.setChecked(!vo.isChecked());
                        updateCheckedCount();
                    } else if (view.getId() == R.id.txv_agree) {
                        // 快速同意
                        String orderTargetUids = vo.getCreateBy() + "," + vo.getOwnBy();
                        boolean hasViewPermission = OrderPermissionManager.getInstance().hasViewPermission(getContext2(), orderTargetUids, vo.getBizType(), false);
                        if (hasViewPermission) {
                            List<Long> list = new ArrayList<>();
                            list.add(vo.getId());
                            submitDecision(true, list);
                        } else {
                            getHost().showMessage(Message.fromText(getContext2().getString(R.string.sorry_there_such_document_view_permission)));
                        }
                    } else if (view.getId() == R.id.txv_refusal) {
                        // 快速拒绝
                        String orderTargetUids = vo.getCreateBy() + "," + vo.getOwnBy();
                        boolean hasViewPermission = OrderPermissionManager.getInstance().hasViewPermission(getContext2(), orderTargetUids, vo.getBizType(), false);
                        if (hasViewPermission) {
                            List<Long> list = new ArrayList<>();
                            list.add(vo.getId());
                            submitDecision(false, list);
                        } else {
                            getHost().showMessage(Message.fromText(getContext2().getString(R.string.sorry_there_such_document_view_permission)));
                        }

                    }
                }
            }
        });

        // The adapter receives the page name only here, so a later setPageListName does not reach
        // the adapter.
        adapter.setPageType(pageListName);
    }

    /**
     * Pull-to-refresh also resets the header, which reloadList(true) alone does not do.
     */
    @Override
    protected void onRefresh() {
        refreshAll();
    }

    public void refreshAll() {
        // The header is found through the root fragment and reset first. The count label is
        // updated next, and the first page is reloaded last.
        BaseFragment fragment = (BaseFragment) getHost().getRoot();
        ApprovalManagerHeaderController headerController = fragment.getPageByClass(ApprovalManagerHeaderController.class);
        headerController.reset();
        updateCheckedCount();
        reloadList(true);
    }

    public ApproveExampleQueryVO getQueryParams() {
        return getController(ApproveViewModel.class).getExampleQuery();
    }

    /**
     * Builds a new list on each call by scanning all loaded rows, so checked rows from every page
     * loaded so far are included. An empty adapter yields an empty list.
     */
    public List<ApproveExampleVO> getCheckedItems() {
        List<ApproveExampleVO> checked = new ArrayList<>();
        for (ApproveExampleVO vo : adapter.getData()) {
            if (vo.isChecked()) {
                checked.add(vo);
            }
        }
        return checked;
    }

    // 请求列表数据
    public void loadPage(final Observer<Boolean> callback, final boolean refresh) {
        // On refresh the returned page replaces the adapter data; otherwise it is appended. The
        // last argument tells the view model whether the loaded row count is a multiple of 20, so
        // 40 rows give true and 37 give false. onComplete stops both the refresh and the load-more
        // indicators, whichever one was running.
        getController(ApproveViewModel.class).loadExamplePage(new HttpCallback<PageVO<ApproveExampleVO>>() {
            @Override
            public void onNext(PageVO<ApproveExampleVO> vo) {
                if (refresh) {
                    adapter.setList(vo.getList());
                } else {
                    adapter.addData(vo.getList());
                }

                // 刷新选中数量
                updateCheckedCount();

                // The callback is only called with true, and only after the adapter data and count
                // label are updated.
                if (callback != null) {
                    callback.onChanged(true);
                }
            }

            @Override
            public void onComplete() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }, refresh, adapter.getData().size() % 20 == 0);
    }

    /**
     * Reloads without a callback. refresh true restarts from the first page, and false appends the
     * next page.
     */
    public void reloadList(boolean refresh) {
        loadPage(null, refresh);
    }

    // 顶部切换批量审核条目
    public void showBatchBar(final boolean show) {
        // The adapter's select mode changes only once the reload's onNext runs, while the bottom
        // bar below is shown or hidden at once.
        loadPage(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    adapter.setSelectMode(show);
                }
            }
        }, true);

        if (show) {
            layBottomBar.setVisibility(View.VISIBLE);
        } else {
            layBottomBar.setVisibility(View.GONE);
        }
    }

    /**
     * For the adapter to receive the name, this must run before onPageViewCreated. The
     * detail-click check reads the field at click time.
     */
    public void setPageListName(String pageListName) {
        this.pageListName = pageListName;
    }

    @Override
    protected ApprovalListAdapter createAdapter() {
        return new ApprovalListAdapter();
    }

    @Override
    public void onPageViewCreated(View contentView) {
        super.onPageViewCreated(contentView);
        // Listeners are bound before autoRefresh, so the first loaded page already responds to
        // clicks. autoRefresh then starts the initial load through the refresh layout.
        bindListListeners();
        refreshLayout.autoRefresh();
    }

    @Override
    public int getViewId() {
        return R.id.lay_approvalManager;
    }

    @OnClick({R.id.chk_count, R.id.btn_sure})
    public void onClick(View v) {
        // Select-all copies the box's new state to every loaded row, redraws all rows, then
        // recounts, so unchecking the box clears every row.
        if (v.getId() == R.id.chk_count) { // 勾选全部
            List<ApproveExampleVO> list = adapter.getData();
            for (ApproveExampleVO vo : list) {
                vo.setChecked(chkCount.isChecked());
            }
            adapter.notifyDataSetChanged();
            updateCheckedCount();
        } else if (v.getId() == R.id.btn_sure) {
            // Batch confirm collects the ids of all checked rows and takes approve or refuse from
            // the header's current tab. Tab position 0 submits nothing.
            if (hasSelection(R.id.btn_sure)) {
                List<Long> ids = new ArrayList<>();
                for (ApproveExampleVO vo : getCheckedItems()) {
                    ids.add(vo.getId());
                }
                // 在这回调全部通过、全部拒绝
                BaseFragment fragment = (BaseFragment) getHost().getRoot();
                ApprovalManagerHeaderController headerController = fragment.getPageByClass(ApprovalManagerHeaderController.class);
                int position = headerController.getTabPosition();
                if (position != 0) {
                    submitDecision(position == R.string.approval_agree, ids);
                }
            }
        }
    }

    /**
     * Left empty; the initial load starts from onPageViewCreated.
     */
    @Override
    public void onStart() {

    }

    // 数据条数为20的整数倍时才继续加载
    @Override
    protected void onLoadMore() {
        // Loads more only when the row count is a multiple of 20, taken as a sign that the last
        // page was full. With 40 rows the next page is appended, while with 37 rows the indicator
        // simply stops. An empty list also passes the test, so it loads from the first page
        // instead of appending.
        if (adapter.getData().size() % 20 == 0) {
            if (adapter.getData().size() != 0) {
                reloadList(false);
            } else {
                reloadList(true);
            }
        } else {
            refreshLayout.finishLoadMore();
        }
    }
}
