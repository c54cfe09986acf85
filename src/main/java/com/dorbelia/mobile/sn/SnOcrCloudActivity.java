/*
 * Shows a product's SN list read from the launching intent and lets the user sort it, either on
 * the server or in memory. onCreate must run initModels, bindIntentData, initComponents and
 * requestSnSummary in that order, because each step reads state built by the one before. When
 * showType is 22, the list comes from InventorySnRequests queries and sorting rebuilds querySorts
 * and reloads from page 0. Results come back through onFinish. For any other showType, sorting
 * only re-filters snSourceList into checkedSnList and recomputes the header totals.
 */
package com.dorbelia.mobile.sn;

import android.os.Bundle;
import android.view.View;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.prod.InventorySnResultVO;
import com.dorbelia.mobile.report.util2.ReportFilterController;
import com.dorbelia.mobile.sn.inventory.InventorySnRequests;
import com.dorbelia.mobile.sn.inventory.SnListManager;
import com.dorbelia.mobile.sn.util.SnCalc;
import com.dorbelia.mobile.sn.util.SnLogisticsHelper;
import com.dorbelia.mobile.sn.z_model.SnSelectionState;
import com.dorbelia.mobile.sn.z_model.SnUIVO;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.bean.SortModel;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.focus.bean.ResponseBody;

import java.util.ArrayList;
import java.util.List;

public class SnOcrCloudActivity extends BaseActivity implements View.OnClickListener,
        SnListManager.SnListListener, ReportFilterController.SortListener, InventorySnRequests.RequestCallback {

    /**
     * Sort popup controller; its confirm and cancel events come back through onSortConfirm and
     * onSortCancel.
     */
    private ReportFilterController pageHelper;
    /**
     * Stays null until initComponents runs, which is why the list callbacks check it before use.
     */
    private SnListManager snPresenter;

    private SnUIVO snUi;
    private SnSelectionState snModel;

    private void initModels() {
        snUi = new SnUIVO(this);
        snModel = new SnSelectionState();
    }

    private void bindIntentData() {
        snModel.readBaseIntent(getIntent());
        snModel.mergeSnList();
        snUi.initDetailView(snModel);
        snUi.applyTypeLayout(snModel);
        snUi.setClickListener(this);
    }

    /**
     * Only the showType 22 mode fetches data at startup; the other modes work only on the SN list
     * taken from the intent.
     */
    private void requestSnSummary() {
        if (snModel.showType == 22) {
            List<HttpTask> taskList = new ArrayList<>();
            // 获取SN汇总数据
            taskList.add(InventorySnRequests.buildSnQueryRequest(snModel, snPresenter));
            if (!taskList.isEmpty()) {
                InventorySnRequests.executeRequestList(this, this, taskList);
            }
        }
    }

    /**
     * Must run after bindIntentData, because setupSimpleList reads the snModel that the intent
     * filled in.
     */
    private void initComponents() {
        pageHelper = ReportFilterController.create(activity);
        pageHelper.setSortListener(this);
        pageHelper.showSortPopup(SnLogisticsHelper.buildSortItems(activity));
        pageHelper.showDefault(false);

        snPresenter = new SnListManager(snUi);
        snPresenter.setupSimpleList(snModel);
        snPresenter.setListener(this);
    }

    @Override
    public void onLoadMore() {
        // Paging is skipped while no product id is set, since a zero prodId means there is nothing
        // to query.
        if (snPresenter != null && snModel.orderDetail.getProdId() != 0L) {
            InventorySnRequests.executeRequestsWithCallback(this, this, false,
                    InventorySnRequests.buildSnQueryRequest(snModel, snPresenter));
        }
    }

    public void scrollToHeader() {
        pageHelper.showPopup(snUi.rl_header);
    }

    /**
     * SN 排序
     */
    public void refreshSnList(boolean isUp, boolean isSortAll) {
        // checkedSnList is rebuilt from snSourceList each time, so repeated sorts never stack.
        // isSortAll restores the full source order; otherwise SnCalc filters it by the ascending
        // or descending flag.
        snModel.checkedSnList.clear();
        if (isSortAll) {
            snModel.checkedSnList.addAll(snModel.snSourceList);
        } else {
            snModel.checkedSnList.addAll(SnCalc.filterSnListForDisplay(snModel.snSourceList, isUp));
        }
        refreshSnView();
    }

    // 刷“已选sn”列表、表头数量
    public void refreshSnView() {
        if (snPresenter != null) {
            snPresenter.refreshAdapter();
        }
        // In showType 22 the header totals are not recomputed from the local list here.
        if (22 != snModel.showType) {
            snUi.updateTotalsFromSnList(snModel);
        }
    }


    @Override
    public void onSortCancel() {
        snUi.tv_sort.setText(activity.getString(R.string.sort));
        // Clearing querySorts before the reload makes the next server query unsorted.
        if (22 == snModel.showType) {
            snModel.querySorts.clear();
            reloadSnData();
        } else {
            refreshSnList(true, true);
        }
    }


    /**
     * The loading indicator is hidden even when tags is null, so a failed or empty callback never
     * leaves it spinning.
     */
    @Override
    public void onFinish(String... tags) {
        hideLoading();
        if (tags == null) {
            return;
        }

        for (String tag : tags) {
            switch (tag) {
                //查询SN
                case "TAG_QRY_SN_DETAIL":
                    if (snPresenter != null) {
                        final ResponseBody resp = InventorySnRequests.getCachedResult(tag);
                        // A valid result is handed to handleScanReset, and the break leaves the
                        // switch at once, which skips the empty tip below.
                        if (resp != null && resp.getData() instanceof InventorySnResultVO) {
                            final InventorySnResultVO vo = (InventorySnResultVO) resp.getData();
                            snPresenter.handleScanReset(this, vo, snUi, snModel);
                            break;
                        }
                        // Reached when there is no cached body or its data has another type:
                        // loading is stopped and the empty-search tip is shown.
                        snPresenter.finishLoading();
                    }
                    snUi.showSearchEmptyTip(snModel);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * querySorts is cleared first, so it holds at most one QuerySortVO. A true sort state maps to
     * "asc" and false to "desc". Example: choosing an item whose sort state is false sets the
     * title to its name plus the desc string and, in showType 22, queries with sort order "desc".
     */
    @Override
    public void onSortConfirm(List<SortModel> mSelectedList, int selectPosition, ArrayList<SortModel> mSortItems) {
        // 重置排序filter
        snModel.querySorts.clear();

        // 设置标题显示
        String sort = mSortItems.get(selectPosition).getName();
        if (mSortItems.get(selectPosition).getSortState()) {
            snUi.tv_sort.setText(sort + activity.getString(R.string.asc));
        } else {
            snUi.tv_sort.setText(sort + activity.getString(R.string.desc));
        }
        // 请求排序的SN列表
        if (22 == snModel.showType) {
            QuerySortVO sortVO = new QuerySortVO();
            sortVO.setSortColumn(mSortItems.get(selectPosition).getKey());
            if (mSortItems.get(selectPosition).getSortState()) {
                sortVO.setSortOrder("asc");
            } else {
                sortVO.setSortOrder("desc");
            }
            snModel.querySorts.add(sortVO);
            reloadSnData();
        } else {
            // 刷新本地SN列表
            refreshSnList(mSortItems.get(selectPosition).getSortState(), false);
        }
    }


    @Override
    public void onClick(View view) {
        // Repeated taps on the same view within the throttle window are dropped.
        if (throttler.isFastClick(view.getId())) {
            return;
        }
        //只读
        if (snModel.readonly && view.getId() != R.id.title_back_img) {
            return;
        }
        if (view.getId() == R.id.title_back_img || view.getId() == R.id.tv_complete) {
            // 返回
            finish();
        } else if (view.getId() == R.id.ll_ignore_message) {
            // 排序
            scrollToHeader();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_order_sn);

        // The flag is raised before any request is built, so the results of requestSnSummary can
        // be read through getCachedResult in onFinish.
        InventorySnRequests.cacheActive = true;
        initModels();
        bindIntentData();
        initComponents();
        requestSnSummary();
    }

    public void reloadSnData() {
        if (snPresenter != null) {
            // The page is reset before the prodId guard, so it is back at 0 even when no request
            // goes out.
            snPresenter.setPage(0);
        }
        if (snPresenter == null || snModel.orderDetail.getProdId() == 0L) {
            return;
        }
        // The SN map is rebuilt from the current state before the first-page query is sent.
        snModel.buildSnMap();
        // 根据排序查询SN
        InventorySnRequests.executeRequests(this, this, InventorySnRequests.buildSnQueryRequest(snModel, snPresenter));
    }

}
