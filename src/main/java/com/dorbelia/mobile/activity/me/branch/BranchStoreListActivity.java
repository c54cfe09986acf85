/*
 * Shows the signed-in account's branch stores in a pull-to-refresh list and handles the row
 * actions: edit, enable or disable, delete and buy. Rows are loaded with the current sort
 * parameters through BranchApi, and onFinish reads each finished request's result back by tag to
 * refill branchList in place or to act on a create check. Edit, delete and toggle work through
 * dialogs from BranchDialogs, whose confirm callback leads to server calls. A toggle or delete
 * reply finds its row again by branchId. Editor screens return with request code 1, and a
 * submitted edit marks the list as changed for this activity's caller.
 */
package com.dorbelia.mobile.activity.me.branch;

import com.zalvania.base.util.PermissionUtil;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.pay.BranchPayActivity;
import com.dorbelia.mobile.activity.pay.PayActivity2;
import com.dorbelia.mobile.adapter.me.BranchStoreListAdapter;
import com.dorbelia.mobile.bean.me.BranchCheckBuyReturnVO;
import com.dorbelia.mobile.orderProduct.help.OrderProdQueryManager;
import com.dorbelia.mobile.report.util2.ReportFilterController;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.bean.SortModel;
import com.zalvania.base.common.bean.me.BranchInfoListVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.focus.bean.ResponseBody;
import com.zalvania.base.service.IUserService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.view.DividerItemDecoration;
import com.zalvania.base.view.SwipeRefreshView;
import com.zalvania.base.view.swipemenuRecylerView.SwipeMenuRecyclerView;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 门店列表
 */
public class BranchStoreListActivity extends BaseActivity implements BranchApi.RequestListener,
        ReportFilterController.SortListener, BranchStoreListAdapter.BranchActionListener, BranchDialogs.ActionListener {
    @BindView(R.id.title_back_img)
    LinearLayout ll_back;
    @BindView(R.id.ll_add)
    LinearLayout ll_add;
    @BindView(R.id.title_txt)
    TextView tv_title;

    @BindView(R.id.rv_branch_data)
    SwipeMenuRecyclerView rv_branch_data;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    @BindView(R.id.tv_branch_sort)
    TextView tv_branch_sort;
    @BindView(R.id.iv_branch_sort)
    ImageView iv_branch_sort;
    @BindView(R.id.ll_branch_sort)
    LinearLayout ll_branch_sort;
    @BindView(R.id.ll_branch_sort_location)
    LinearLayout ll_branch_sort_location;

    @BindView(R.id.srv_list_container)
    protected SwipeRefreshView srv_list_container;

    /**
     * Built once in initListView over branchList, which is only changed in place and never
     * reassigned.
     */
    BranchStoreListAdapter adapter;

    private ReportFilterController sortHelper;
    /**
     * Null until initSortHelper runs; onDestroy checks for null, but the row callbacks use it
     * directly.
     */
    private BranchDialogs presenter;

    // 筛选后的值
    public List<QuerySortVO> sortParams = new ArrayList<>();
    private List<BranchInfoListVO> branchList = new ArrayList<>();

    // 是否需要刷新
    boolean needRefresh = false;
    /**
     * Guards against overlapping pull-to-refresh reloads; set in onRefresh, cleared in
     * stopRefreshing.
     */
    private boolean refreshing = false;

    /**
     * Sends one paged branch query built from the current sortParams; the reply reaches this
     * activity through onFinish as the request listener.
     */
    private void loadBranches() {
        List<HttpTask> tasks = new ArrayList<>();
        tasks.add(BranchApi.queryBranchPage(activity, sortParams));
        if (!tasks.isEmpty()) {
            BranchApi.sendRequests(this, this, tasks);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branch_list);
        // Views must be bound before initViews touches them.
        ButterKnife.bind(this, activity);
        name = BranchStoreListActivity.class.getSimpleName();
        // Set before the first request, because onFinish reads every result back through
        // BranchApi.getCachedResult.
        BranchApi.cacheEnabled = true;
        // initViews builds the adapter before initSortHelper creates the presenter; both run
        // before the first load.
        initViews();
        initSortHelper();
        loadBranches();
    }

    @Override
    protected void onDestroy() {
        // Closes any open dialog before the window goes away.
        if (presenter != null) presenter.dismissDialogs();
        super.onDestroy();
    }

    /**
     * Call after any change to branchList; the empty-state view shows exactly when the list is
     * empty.
     */
    public void updateListView() {
        if (adapter != null) adapter.notifyDataSetChanged();
        if (CollectionUtils.isNotEmpty(branchList)) {
            rl_no_data.setVisibility(View.GONE);
        } else {
            rl_no_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSwipeItemClick(int position) {
        BranchInfoListVO bean = branchList.get(position);
        // Only rows with a positive branchId open the editor; request code 1 is matched in
        // onActivityResult.
        if (bean != null && bean.getBranchId() > 0) {
            Intent intent = new Intent();
            intent.setClass(BranchStoreListActivity.this, BranchStoreActivity.class);
            intent.putExtra("isCreate", false); // 编辑/详情
            intent.putExtra("branchId", bean.getBranchId());
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onToggleStatus(int position) {
        BranchInfoListVO bean = branchList.get(position);
        if (bean != null) {
            // The current state picks the prompt: an available branch is offered disabling and an
            // unavailable one enabling. Both confirm to the same toggle call.
            if (bean.isAvailable()) {
                presenter.showLogisticsDialog(getString(R.string.tip_branch_disable), "TYPE_DISABLE", position);
            } else {
                presenter.showLogisticsDialog(getString(R.string.tip_branch_enable), "TYPE_ENABLE", position);
            }
        }
    }

    @Override
    public void onDeleteClick(int position) {
        // No null check here; deleteBranchAt skips a null row after the user confirms.
        presenter.showLogisticsDialog(getString(R.string.tip_branch_delete), "TYPE_DELETE", position);
    }

    @Override
    public void onBuyClick(int position) {
        BranchPayActivity.start(this, branchList.get(position));
    }

    @Override
    public void onConfirmWithIndex(String type, int position) {
        if ("TYPE_DELETE".equals(type)) {
            deleteBranchAt(position);
        } else if ("TYPE_ENABLE".equals(type) || "TYPE_DISABLE".equals(type)) {
            toggleBranch(position);
        }
    }

    @Override
    public void onQuickBuy() {
        Intent intent = new Intent();
        intent.setClass(this, PayActivity2.class);
        // Opened without a result, so returning from payment does not reload the list.
        intent.putExtra("is_skip_buy_branch", true);
        startActivity(intent);
    }

    public void deleteBranchAt(int position) {
        BranchInfoListVO bean = branchList.get(position);
        if (bean != null) {
            deleteBranch(bean.getBranchId(), position);
        }
    }

    /**
     * The row is removed by branchId at response time, so the list may change before the
     * response. Only a Boolean true result removes it.
     */
    public void deleteBranch(long branchId, final int position) {
        OrderProdQueryManager.executeRequestWithRefresh(activity, BranchApi.deleteBranch(branchId), true, new ResultCallback<HttpResult>() {
            @Override
            public void call(HttpResult result) {
                // A null result, a non-Boolean result or false leaves the list unchanged and shows
                // no toast.
                if (result != null) {
                    if (result.getData() instanceof Boolean) {
                        Boolean isSuccess = (Boolean) result.getData();
                        if (isSuccess) {
                            int index = indexOfBranch(branchId);
                            if (index >= 0) {
                                branchList.remove(index);
                            }
                            // Runs even when the row is no longer present (index -1), so the view
                            // still matches branchList.
                            updateListView();
                            ToastUtils.showShortToast(activity, getString(R.string.tip_branch_delete_success));
                        }
                    }
                }
            }
        });
    }

    /**
     * Linear scan that skips null entries and returns the first match, or -1 when no row has this
     * branchId.
     */
    private int indexOfBranch(long branchId) {
        for (int i = 0; i < branchList.size(); i++) {
            BranchInfoListVO item = branchList.get(i);
            if (item != null && item.getBranchId() == branchId) {
                return i;
            }
        }
        return -1;
    }

    public void toggleBranch(int position) {
        BranchInfoListVO bean = branchList.get(position);
        if (bean != null) {
            switchBranchStatus(bean.getBranchId(), position);
        }
    }

    public void switchBranchStatus(long branchId, final int position) {
        // The server flips the branch state; on success the local row is flipped to match rather
        // than reloaded.
        OrderProdQueryManager.executeRequestWithLoading(activity, BranchApi.updateBranchUsable(branchId), true, true, new ResultCallback<HttpResult>() {
            @Override
            public void call(HttpResult result) {
                // Read at response time, looked up by branchId.
                int index = indexOfBranch(branchId);
                BranchInfoListVO bean = index >= 0 ? branchList.get(index) : null;
                if (result != null && result.getData() instanceof BranchCheckBuyReturnVO) {
                    BranchCheckBuyReturnVO vo = (BranchCheckBuyReturnVO) result.getData();
                    // A true flag flips the row, and the toast after the flip reflects the new
                    // state.
                    if (vo != null && vo.getFlag()) {
                        if (bean != null) {
                            bean.setAvailable(!bean.isAvailable());
                            updateListView();
                            if (bean.isAvailable()) {
                                ToastUtils.showShortToast(activity, getString(R.string.tip_branch_enable_success));
                            } else {
                                ToastUtils.showShortToastNoContext(activity.getString(R.string.tip_branch_disable_success));
                            }
                        }
                    } else {
                        // A refusal is only shown when the row was disabled, that is, on an enable
                        // attempt; a refused disable stays silent. Example: vo.flag false with an
                        // empty message gives the quick-buy dialog with tip_branch_create_disable.
                        if (bean != null && !bean.isAvailable()) {
                            String msg = "";
                            if (vo != null && !TextUtils.isEmpty(vo.getMsg())) {
                                msg = vo.getMsg();
                            }
                            if (TextUtils.isEmpty(msg)) {
                                msg = getString(R.string.tip_branch_create_disable);
                            }
                            presenter.showQuickBuyDialog(msg);
                        }
                    }
                } else if (bean != null && !bean.isAvailable()) {
                    presenter.showQuickBuyDialog(getString(R.string.tip_branch_create_disable));
                }
            }
        });
    }

    /**
     * Highest seq among the rows, or 0 for an empty list. Example: seqs 3, 7 and 5 give 7.
     */
    public int getMaxSeq() {
        int seq = 0;
        if (CollectionUtils.isNotEmpty(branchList)) {
            for (BranchInfoListVO bean : branchList) {
                seq = bean.getSeq() > seq ? bean.getSeq().intValue() : seq;
            }
        }
        return seq;
    }

    /**
     * Returns the checkPermission result for "branch:info:update". The adapter receives its
     * negation, and autoInject hides the add button when it is false.
     */
    public boolean hasUpdatePermission() {
        boolean read_only = PermissionUtil.checkPermission(getActivity2(), getRoleName(), "branch:info:update", null, false, false, false, "", "");
        return read_only;
    }

    public void initSortHelper() {
        sortHelper = ReportFilterController.create(activity);
        sortHelper.setSortListener(this);
        // The sort labels come from BranchDialogs, and the arrow image is the popup's anchor
        // indicator.
        sortHelper.showSortPopupWithArrow(BranchDialogs.getStoreLabels(activity), iv_branch_sort);
        sortHelper.showDefault(false);
        // The presenter is created here, so row actions work only after this runs in onCreate.
        presenter = new BranchDialogs(activity, this);
    }

    protected void onRefresh() {
        if (!refreshing) {
            refreshing = true;
            // Hides the empty state while reloading; updateListView decides it again when the
            // query finishes.
            if (rl_no_data.getVisibility() == View.VISIBLE) {
                rl_no_data.setVisibility(View.GONE);
            }
            reloadData();
        }
    }

    /**
     * A pull-to-refresh drops any chosen sort: it resets the label, clears sortParams, closes the
     * popup and reloads unsorted.
     */
    protected void reloadData() {
        tv_branch_sort.setText(activity.getString(R.string.sort));
        sortParams.clear();
        sortHelper.dismissSortPopup();
        loadBranches();
    }

    protected void stopRefreshing() {
        // Does nothing unless a refresh is in progress, which makes its call during set-up
        // harmless.
        if (refreshing) {
            srv_list_container.setRefreshing(false);
            refreshing = false;
        }
    }

    public void initListView() {
        srv_list_container.setNoloadMoreData(false);
        srv_list_container.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        srv_list_container.setDistanceToTriggerSync(200);// 手指下拉距离
        srv_list_container.setProgressBackgroundColorSchemeColor(Color.WHITE);
        srv_list_container.setSize(0);
        srv_list_container.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                BranchStoreListActivity.this.onRefresh();
            }
        });
        // At set-up refreshing is false, so this leaves the spinner untouched.
        stopRefreshing();

        // The adapter's flag is true when the user lacks update permission.
        adapter = new BranchStoreListAdapter(activity, branchList, !hasUpdatePermission(), this);

        final LinearLayoutManager manager = new LinearLayoutManager(activity);
        rv_branch_data.setLayoutManager(manager);
        rv_branch_data.addItemDecoration(new DividerItemDecoration(activity, 0, 2, activity.getResources().getColor(R.color.default_back)));
        rv_branch_data.setAdapter(adapter);
        // branchList is still empty here, so the empty-state view starts visible until the first
        // load.
        updateListView();
    }

    public void autoInject(View view) {
        boolean write = hasUpdatePermission();
        int[] noPerms = new int[]{R.id.ll_add};
        // Runs after initViews has made ll_add visible, so a missing permission always wins.
        if (!write) {
            ViewUtils.hideViews(getActivity2(), null, noPerms);
        }
    }

    public void initViews() {
        ll_add.setVisibility(View.VISIBLE);
        tv_title.setText(activity.getString(R.string.me_branch));
        initListView();
        autoInject(null);
    }

    public void showSortPopup() {
        sortHelper.togglePopup(ll_branch_sort_location, iv_branch_sort);
    }

    @Override
    public void onSortConfirm(List<SortModel> list, int select_index, ArrayList<SortModel> week_List) {
        sortParams.clear();
        // select_index indexes week_List. The local name shadows the name field assigned in
        // onCreate.
        String name = week_List.get(select_index).getName();
        // A sort state of true means ascending. Example: state true gives the label name + asc and
        // sort order "asc".
        if (week_List.get(select_index).getSortState()) {
            tv_branch_sort.setText(name + activity.getString(R.string.asc));
        } else {
            tv_branch_sort.setText(name + activity.getString(R.string.desc));
        }

        QuerySortVO querySortVO = new QuerySortVO();
        querySortVO.setSortColumn(week_List.get(select_index).getKey());
        if (week_List.get(select_index).getSortState()) {
            querySortVO.setSortOrder("asc");
        } else {
            querySortVO.setSortOrder("desc");
        }
        // Replaces any earlier sort, then reloads with the new single entry.
        sortParams.add(querySortVO);
        loadBranches();
    }

    @Override
    public void onSortCancel() {
        tv_branch_sort.setText(activity.getString(R.string.sort));
        sortParams.clear();
        loadBranches();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both create and edit use request code 1. Only result code 2 with isSubmit true triggers
        // a reload.
        if (requestCode == 1 && resultCode == 2) {
            if (data != null && data.getBooleanExtra("isSubmit", false)) {
                needRefresh = true;
                loadBranches();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (needRefresh) {
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        super.onBackPressed();
    }

    @OnClick({R.id.title_back_img, R.id.ll_add, R.id.ll_branch_sort})
    public void onClick(View view) {
        // Drops repeated clicks on the same view id before dispatching.
        if (throttler.isRepeatedClick(view.getId())) {
            return;
        }
        if (view.getId() == R.id.title_back_img) {
            onBackPressed();
        } else if (view.getId() == R.id.ll_add) {
            // Asks whether another branch may be created; onFinish acts on the
            // TAG_QRY_BRANCH_CHECK_CREATE result.
            BranchApi.executeRequestsWithProgress(this, this, true, BranchApi.checkBranchBuy());
        } else if (view.getId() == R.id.ll_branch_sort) {
            showSortPopup();
        }
    }

    @Override
    public void onFinish(String... tags) {
        onListUpdated();

        // A call without tags still runs onListUpdated but nothing else.
        if (tags == null) {
            return;
        }
        // Several requests can finish together, and each tag is handled in turn.
        for (String tag : tags) {
            switch (tag) {
                case "TAG_QRY_BRANCH_CHECK_CREATE":
                    ResponseBody result = BranchApi.getCachedResult(tag);
                    if (result != null && result.getData() instanceof BranchCheckBuyReturnVO) {
                        BranchCheckBuyReturnVO vo = (BranchCheckBuyReturnVO) result.getData();
                        if (vo != null && vo.flag) {
                            // New branches default to the next seq, capped at 9999. Example: a max
                            // of 42 gives 43, while a max of 9999 gives 10000, which falls back to
                            // 9999.
                            int seq = getMaxSeq() + 1;
                            if (seq > 9999) {
                                seq = getMaxSeq();
                            }
                            Intent intent = new Intent();
                            intent.setClass(BranchStoreListActivity.this, BranchStoreActivity.class);
                            intent.putExtra("isCreate", true); // 创建新门店
                            intent.putExtra("defaultSeq", seq);
                            startActivityForResult(intent, 1);
                        } else {
                            String msg = "";
                            if (vo != null && !TextUtils.isEmpty(vo.getMsg())) {
                                msg = vo.getMsg();
                            }
                            if (TextUtils.isEmpty(msg)) {
                                msg = getString(R.string.tip_branch_create_disable);
                            }
                            presenter.showQuickBuyDialog(msg);
                        }
                    } else {
                        presenter.showQuickBuyDialog(getString(R.string.tip_branch_create_disable));
                    }
                    break;
                case "TAG_QRY_BRANCH":
                    ResponseBody response = BranchApi.getCachedResult(tag);
                    if (response != null && response.getData() instanceof PageVO) {
                        PageVO pageVO = (PageVO) response.getData();
                        List<BranchInfoListVO> tempList = pageVO.getList();
                        // The contents are replaced in place because the adapter holds this same
                        // list; a response that is not a PageVO keeps the old rows.
                        branchList.clear();
                        branchList.addAll(tempList);
                    }
                    updateListView();
                    // Runs whatever the response was, so the refresh spinner always stops after
                    // the query.
                    stopRefreshing();
                    break;
                default:
                    break;
            }
        }
    }
}
