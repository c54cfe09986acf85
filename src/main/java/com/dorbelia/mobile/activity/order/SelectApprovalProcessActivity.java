/*
 * Lets the user pick an approval flow for a branch and returns it to the caller. start launches
 * the screen for a result with branch id, preselected flow id and order type. onCreate reads those
 * extras before building the list, because the adapter is given the branch and selected ids, and
 * builds the list before requesting flows, because the reply handler notifies the adapter. Flows
 * come back through onFinished under a tag and are filtered to the available ones. Tapping a row
 * puts that flow into the launching intent and finishes with RESULT_OK.
 */
package com.dorbelia.mobile.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.ApprovalProcessAdapter;
import com.dorbelia.mobile.bill.helper.ApproveRequests;
import com.dorbelia.mobile.module.user.setting.assist.approval.vo.ApproveFlowVO;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.util.ArrayList;
import java.util.List;

public class SelectApprovalProcessActivity extends BaseActivity implements ApproveRequests.ApproveCallback {
    @BindView(R.id.rv_select_approval_process)
    RecyclerView rv_select_approval_process;

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    /**
     * Created in initList over flowList; onFlowListResult only changes the list's contents and
     * notifies this adapter.
     */
    ApprovalProcessAdapter approvalAdapter;

    /**
     * Holds only the available flows and is shared with the adapter, so it is cleared and refilled
     * in place rather than replaced.
     */
    List<ApproveFlowVO> flowList = new ArrayList<>();

    /**
     * A value of 0 (the default when the extra is missing) means no flow request is sent and the
     * list stays empty.
     */
    long branchId;

    /**
     * Passed to the adapter to mark the current choice; 0 when the caller gave none.
     */
    long selectedFlowId;

    /**
     * Sent with the flow query; it defaults to "sales" when the extra is missing or empty.
     */
    String orderType;

    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(1)
                        .setResTitle(R.string.approval_process));
                return true;
            }

            @Override
            public boolean onMenuClick(View v, ToolbarMenu menu) {
                // Menu clicks are consumed and do nothing.
                return true;
            }
        });
        toolbar.rebuild();
    }

    public static void start(BaseActivity activity, int requestCode, long branchId, long selectedFlowId, String orderType) {
        // A null caller starts nothing.
        if (activity == null) return;
        Intent intent = new Intent(activity, SelectApprovalProcessActivity.class);
        intent.putExtra("branchId", branchId);
        intent.putExtra("selectedFlowId", selectedFlowId);
        intent.putExtra("orderType", orderType);
        activity.startActivityForResult(intent, requestCode);
    }

    private void requestFlowList() {
        List<HttpTask> requests = new ArrayList<>();
        // Only a positive branch id queues a request, and an empty request list is never
        // submitted, so no callback arrives in that case.
        if (branchId > 0) {
            requests.add(ApproveRequests.queryApprovalFlows(branchId, orderType));
        }
        if (!requests.isEmpty()) {
            ApproveRequests.submitRequests(this, this, requests);
        }
    }

    public void readIntentExtras(Intent intent) {
        branchId = intent.getLongExtra("branchId", 0);
        selectedFlowId = intent.getLongExtra("selectedFlowId", 0);
        orderType = intent.getStringExtra("orderType");
        if (TextUtils.isEmpty(orderType)) orderType = "sales";
    }

    @Override
    public void onFinished(String... tags) {
        // The progress indicator is dismissed before the tags are checked, so it closes even when
        // tags is null.
        dismissProgress();
        if (tags == null) return;
        for (String tag : tags) {
            switch (tag) {
                // Only this tag is handled; results for other tags are ignored.
                case "TAG_QRY_APPROVAL_FLOW_LIST":
                    onFlowListResult(ApproveRequests.getCachedResult(tag));
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        name = SelectApprovalProcessActivity.class.getSimpleName();
        setContentView(R.layout.activity_select_approval_process);//设置布局
        ButterKnife.bind(this);
        // Caching is turned on before the request so that onFinished can read the result back
        // through getCachedResult.
        ApproveRequests.cacheEnabled = true;
        initToolbar();
        readIntentExtras(getIntent());
        initList();
        requestFlowList();
    }

    @SuppressWarnings("unchecked")
    public void onFlowListResult(HttpResult result) {
        List<ApproveFlowVO> list;
        // A null result is treated as an empty list, which clears any flows shown before.
        if (result == null) list = new ArrayList<>();
        else list = (List<ApproveFlowVO>) result.getData();
        flowList.clear();
        if (CollectionUtils.isNotEmpty(list)) {
            for (ApproveFlowVO vo : list) {
                // Flows not marked available are dropped, so row positions index into the filtered
                // list.
                if (vo.getAvailable()) flowList.add(vo);
            }
        }
        approvalAdapter.notifyDataSetChanged();
    }

    public void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        approvalAdapter = new ApprovalProcessAdapter(activity, flowList);
        rv_select_approval_process.setLayoutManager(layoutManager);
        approvalAdapter.setSelectedFlowId(selectedFlowId);
        approvalAdapter.setBranchId(branchId);
        approvalAdapter.setOnItemClickListener(new ApprovalProcessAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The flow is put into the intent this screen was started with and sent back as
                // the result, so the original extras travel back along with it.
                Intent intent = getIntent();
                intent.putExtra("selectedFlow", flowList.get(position));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        rv_select_approval_process.setAdapter(approvalAdapter);
    }
}
