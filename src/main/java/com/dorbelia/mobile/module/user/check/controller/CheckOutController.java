/*
 * Drives the main check-out list: a BaseRecyclerController whose adapter holds CheckOutVO rows,
 * filled by loadData on pull-to-refresh, on load-more and when the page is first shown. A
 * pull-to-refresh first asks CheckOutHeaderController, looked up through the host activity, to
 * clear its search text and filters, and then reloads from scratch. The shared CheckOutQueryVO
 * lives in CheckOutQueryHolder, and getQuery is how the header controller reaches it. Tapping a
 * row opens CheckOutDetailsActivity, and tapping its edit or cancel-closing view opens the
 * matching dialog.
 */
package com.dorbelia.mobile.module.user.check.controller;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.check.CheckOutDetailsActivity;
import com.dorbelia.mobile.module.user.check.adapter.CheckOutAdapter;
import com.dorbelia.mobile.module.user.check.query.CheckOutQueryHolder;
import com.dorbelia.mobile.module.user.check.vo.CheckOutQueryVO;
import com.dorbelia.mobile.module.user.check.vo.CheckOutVO;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.dorbelia.mobile.widget.dialog.AppEditAccountPeriodDialog;
import com.zalvania.base.frame.base.BaseSupportActivity;
import com.zalvania.base.widget.controller.BaseRecyclerController;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.fragment.fragment.ActivityResultRequest;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.decoration.DividerDecoration;

/**
 * 核对-结账主页
 */
public class CheckOutController extends BaseRecyclerController<CheckOutAdapter> {
    @Override
    protected CheckOutAdapter createAdapter() {
        return new CheckOutAdapter();
    }

    @Override
    protected void onRefresh() {
        ((BaseSupportActivity) getHost().getRoot()).getController(CheckOutHeaderController.class).resetSearch();
        loadData(true);
    }

    @Override
    public void onStart() {
        refreshData();
    }

    public void refreshData() {
        // Starts the refresh through refreshLayout instead of calling loadData directly; loadData
        // later calls finishRefresh to end it.
        refreshLayout.autoRefresh();
    }

    public CheckOutQueryVO getQuery() {
        return getController(CheckOutQueryHolder.class).getQuery();
    }

    /**
     * With refresh true, existing rows are dropped and the adapter is notified before new rows are
     * appended; with false, rows are appended to the current list. Each call adds three empty
     * CheckOutVO rows.
     */
    public void loadData(boolean refresh) {
        if (refresh) {
            ((CheckOutAdapter) adapter).getData().clear();
            ((CheckOutAdapter) adapter).notifyDataSetChanged();
        }
        ((CheckOutAdapter) adapter).addData(new CheckOutVO());
        ((CheckOutAdapter) adapter).addData(new CheckOutVO());
        ((CheckOutAdapter) adapter).addData(new CheckOutVO());
        // Both finish calls are made because loadData serves refresh and load-more alike, and
        // either indicator may be running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

    }

    @Override
    public void onPageViewCreated(View contentView) {
        super.onPageViewCreated(contentView);
        initListeners();
        refreshData();
    }

    private void initListeners() {
        recyclerView.addItemDecoration(new DividerDecoration.DividerBuilder(getContext2())
                .setColor(getContext2().getResources().getColor(R.color.color_EFEFF4))
                .setDividerHeight(DensityUtils.dip2px(getContext2(), 10)).build());
        if (adapter != null) {
            ((CheckOutAdapter) adapter).setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    CheckOutVO dataVO = (CheckOutVO) adapter.getItem(position);
                    // A null item means there is no row at this position, so nothing is opened.
                    if (dataVO == null) {
                        return;
                    }
                    Intent intent = new Intent(getActivity3(), CheckOutDetailsActivity.class);
                    // ActivityResultRequest starts the details screen for a result and delivers
                    // that result to the callback below rather than to the activity.
                    ActivityResultRequest.getInstance(getActivity3()).startForResult(intent, new ActivityResultRequest.Callback() {
                        @Override
                        public void onActivityResult(int requestCode, int resultCode, Intent data) {
                        }
                    });
                }
            });

            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    CheckOutVO dataVO = (CheckOutVO) adapter.getItem(position);
                    if (dataVO == null) {
                        return;
                    }

                    // Only txv_edit and txv_uncheckOut are acted on; any other child view id is
                    // ignored.
                    if (view.getId() == R.id.txv_edit) {
                        DialogFactory.showEditAccountPeriodDialog(getActivity3(), new AppEditAccountPeriodDialog.AccountPeriodListener() {
                            @Override
                            public void onConfirm(String remark, boolean isAddFreightCost, String date) {

                            }
                        }).show();
                    } else if (view.getId() == R.id.txv_uncheckOut) {
                        MessageDialogFactory.newTitledDialog(getHostActivity(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }, getContext2().getString(R.string.confirm_cancel_closing), getContext2().getString(R.string.confirm_cancel_closing_message)).show();
                    }
                }
            });
        }
    }

    @Override
    protected void onLoadMore() {
        // Treats 20 rows as one page. A multiple of 20 means more rows may follow, and anything
        // else means the last page was short. For example, 40 rows append more, 23 rows only stop
        // the load-more indicator, and 0 rows reload from scratch. Since loadData adds three rows
        // per call, a list of 3 or 6 rows stops here.
        int pageSize = 20;
        if ((((CheckOutAdapter) this.adapter).getData().size() % pageSize) == 0) {
            if (((CheckOutAdapter) this.adapter).getData().size() != 0) {
                loadData(false);
            } else {
                loadData(true);
            }
        } else {
            refreshLayout.finishLoadMore();
        }
    }

}
