/*
 * Runs the screen where a user picks which data of one category to sync, and it connects
 * BranchSyncModel for state, BranchPerSyncUI for views and BranchApi for requests. onCreate sets
 * the layout, turns on BranchApi caching and creates the model and view. initData then reads the
 * intent, builds the header, sends the first query and binds the adapter. Results arrive in
 * onFinish, which reads each tagged response from the BranchApi cache, replaces the model's items
 * and refreshes the list. Item toggles, top switches, select-all and search change the model and
 * refresh the view, and submit returns the selected info to the caller.
 */
package com.dorbelia.mobile.activity.me.branch;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.me.BranchSyncAdapter;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.bean.wms.OrderSearchVO;
import com.zalvania.base.common.bean.me.BranchSyncInfoVO;
import com.zalvania.base.common.bean.me.BranchSyncItemVO;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.focus.bean.ResponseBody;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.view.TitleSimpleSelectView;
import com.zalvania.base.view.SearchPopWin;

import java.util.List;

public class BranchPermissionSyncActivity extends BaseActivity implements BranchApi.RequestListener,
        View.OnClickListener, SlideSwitch.SlideListener, BranchSyncAdapter.OnSyncSelectListener {

    // Model, View
    BranchSyncModel syncModel;
    BranchPerSyncUI syncView;
    /**
     * A new popup is created on each search click; the reference is kept so onDestroy can dismiss
     * one that is still showing.
     */
    SearchPopWin syncPopup;

    /**
     * 显示搜索框
     */
    private void showSyncPopup() {
        // Product and client types keep the empty page name; updateTitle hides the search button
        // for those types.
        String searchPage = "";
        if ("per_setting_other_amt".equals(syncModel.syncType)) {
            searchPage = "syncOtherAmt";
        } else if ("per_setting_amt_type".equals(syncModel.syncType)) {
            searchPage = "syncAmtType";
        } else if ("per_setting_warehouse".equals(syncModel.syncType)) {
            searchPage = "syncWarehouse";
        } else if ("per_setting_pay_account".equals(syncModel.syncType)) {
            searchPage = "syncPayAccount";
        }
        syncPopup = new SearchPopWin(BranchPermissionSyncActivity.this, searchPage, null);
        syncPopup.setupDismissListener();
        // A search stores the keyword, resets the model and queries again; the clear listener
        // below does the same with a null keyword.
        syncPopup.setSearchListener(new SearchPopWin.SearchListener() {
            @Override
            public void onSearch(String text, OrderSearchVO searchVo) {
                syncModel.keyword = text;
                syncModel.reset();
                queryBranchData();
            }
        });
        syncPopup.setDefaultText(syncModel.keyword);
        syncPopup.titleSelectView.setTitleListener(new TitleSimpleSelectView.ClearListener() {
            @Override
            public void onClear() {
                syncModel.keyword = null;
                syncModel.reset();
                queryBranchData();
            }
        });

        // The popup is anchored at the top of this view, so the activity layout must contain
        // pop_sync_main_view.
        View mainView = findViewById(R.id.pop_sync_main_view);
        syncPopup.showAtLocation(mainView, Gravity.TOP, 0, 0);

        syncPopup.dimBackground();
        // The clear button shows only when the owner's isSnManagerFlag is set and no keyword is
        // stored.
        if (PrintDataManager.getInstance().getOwnerInfo().getOwnerBizVO().isSnManagerFlag() && TextUtils.isEmpty(syncModel.keyword)) {
            syncPopup.showClearButton();
        }
    }

    /**
     * 使用请求进行数据更新: 产品、客户不用请求数据
     */
    private void queryBranchData() {
        // Product and client lists come only from the model, so no request is sent for them; an
        // empty request list also sends nothing.
        if ("per_setting_product".equals(syncModel.syncType) || "per_setting_client".equals(syncModel.syncType)) {
            return;
        }
        List<HttpTask> requests = syncModel.buildRequests();
        if (!requests.isEmpty()) {
            // This activity is passed twice; as the RequestListener it receives the completion in
            // onFinish.
            BranchApi.sendRequests(this, this, requests);
        }
    }

    /**
     * The order matters. loadFromIntent runs first because updateTitle and bindHeader read
     * syncType. bindHeader must come before bindAdapter because bindAdapter's refreshList uses the
     * header's setting-type row. The view listeners are set last, so the view ignores clicks and
     * switch changes until then.
     */
    public void initData() {
        // 初始化：title、初始化值、填充界面
        syncModel.loadFromIntent(getIntent());
        syncView.updateTitle(syncModel);
        syncModel.initFromActivity(activity);
        syncView.bindHeader(syncModel, activity);
        queryBranchData();
        syncView.bindAdapter(syncModel, activity, this);
        syncView.setClickListener(this);
        syncView.setSwitchListener(this);
    }


    /**
     * 列表单项的选中切换
     */
    @Override
    public void onSelect(int position) {
        // The position indexes straight into the model's items. The toggle is followed by
        // refreshSelection, which updates the model's selection state, and refreshList then
        // redraws the list and the select-all icon.
        BranchSyncItemVO itemVO = syncModel.items.get(position);
        // 状态取反
        itemVO.setCheck(!itemVO.isCheck());
        syncModel.refreshSelection();
        syncView.refreshList(syncModel);
    }

    @Override
    public void onFinish(String... names) {
        // Called before the null check, so it runs even when no names are passed.
        onListUpdated();
        if (names == null) return;

        // Each name is a request tag whose response is read from the BranchApi cache that onCreate
        // enabled. Warehouse and pay-way responses carry a PageVO and use its list, while
        // cash-flow and other-amount responses carry a plain List. A missing response or one of
        // another shape leaves the items unchanged, and an unknown tag is ignored.
        for (String name : names) {
            ResponseBody response;
            switch (name) {
                case "TAG_QRY_WAREHOUSE":
                    // 刷新仓库数据
                    response = BranchApi.getCachedResult(name);
                    if (response != null && response.getData() instanceof PageVO) {
                        // Old items are cleared before the converted list is set, so the result
                        // replaces the current items and is not appended to them.
                        syncModel.items.clear();
                        List data = ((PageVO) response.getData()).getList();
                        syncModel.setItems(syncModel.fromWarehouses(data));
                        syncView.refreshList(syncModel);
                    }
                    break;
                case "TAG_QRY_CASH_FLOW":
                    response = BranchApi.getCachedResult(name);
                    if (response != null && response.getData() instanceof List) {
                        syncModel.items.clear();
                        List data = (List) response.getData();
                        syncModel.setItems(syncModel.fromCashFlow(data));
                        syncView.refreshList(syncModel);
                    }
                    break;
                case "TAG_QRY_OTHER_AMT":
                    // 刷新其他金额
                    response = BranchApi.getCachedResult(name);
                    if (response != null && response.getData() instanceof List) {
                        syncModel.items.clear();
                        List data = (List) response.getData();
                        syncModel.setItems(syncModel.fromOtherAmt(data));
                        syncView.refreshList(syncModel);
                    }
                    break;
                case "TAG_QRY_PAY_WAY":
                    // 刷新结算方式
                    response = BranchApi.getCachedResult(name);
                    if (response != null && response.getData() instanceof PageVO) {
                        syncModel.items.clear();
                        List data = ((PageVO) response.getData()).getList();
                        syncModel.setItems(syncModel.fromPayWay(data));
                        syncView.refreshList(syncModel);
                    }
                    break;
            }
        }
    }


    @Override
    public void onOpen(SlideSwitch slideSwitch) {
        // The tag holds the info key set in bindHeader; a switch with no matching infoMap entry
        // changes nothing.
        BranchSyncInfoVO infoVO = syncModel.infoMap.get(slideSwitch.getTag());
        if (infoVO != null) {
            infoVO.setCheck(true);
        }
    }

    @Override
    public void onClose(SlideSwitch slideSwitch) {
        BranchSyncInfoVO infoVO = syncModel.infoMap.get(slideSwitch.getTag());
        if (infoVO != null) {
            infoVO.setCheck(false);
        }
    }

    @Override
    public void onClick(View view) {
        // The throttler drops a repeat click on the same view id that comes too soon.
        if (throttler.isFastClick(view.getId())) {
            return;
        }
        if (view.getId() == R.id.title_back_img) {
            // 返回按钮
            finish();
        } else if (view.getId() == R.id.ll_print) {
            // 搜索按钮
            showSyncPopup();
        } else if (view.getId() == R.id.ll_submit) {
            // 提交按钮
            syncModel.collectSelected();
            // The launching intent is reused as the result data, so its original extras go back
            // together with syncInfo.
            Intent data = getIntent();
            data.putExtra("syncInfo", syncModel.selectedInfo);
            // The caller receives result code 22 with the selected info under the "syncInfo" key.
            setResult(22, data);
            finish();
        } else if (view.getId() == R.id.iv_setting_all_selected) {
            // 反选全部
            syncModel.selectAll = !syncModel.selectAll;
            syncModel.setSelectAll(syncModel.selectAll);
            syncView.refreshList(syncModel);
        }
    }

    public void initComponents() {
        syncView = new BranchPerSyncUI(activity);
        syncModel = new BranchSyncModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branch_permission_setting);
        ButterKnife.bind(BranchPermissionSyncActivity.this, activity);
        name = BranchPermissionSyncActivity.class.getSimpleName();

        // 开启缓存
        BranchApi.cacheEnabled = true;

        initComponents();
        initData();
    }

    @Override
    protected void onDestroy() {
        // 关闭popupwindow
        if (syncPopup != null && syncPopup.isShowing()) {
            syncPopup.dismiss();
        }
        super.onDestroy();
    }
}
