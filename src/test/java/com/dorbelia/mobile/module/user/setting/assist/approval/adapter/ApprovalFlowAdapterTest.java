/*
 * Binds one approval flow through ApprovalFlowAdapter under two different owners. bind sets the
 * static owner before the row is bound, and the owner is cleared after each test. FLOW has two
 * approvers in branches 1 and 2, and both owners name branch 1 as the main branch. With
 * mainBranchFlag false, the branch-1 approver gets the main-branch mark; with it true, both names
 * are shown plain.
 */
package com.dorbelia.mobile.module.user.setting.assist.approval.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.setting.assist.approval.vo.ApproveFlowVO;
import com.google.gson.Gson;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ApprovalFlowAdapterTest {

    /**
     * available is false and commonFlag is true; the first approver's branchId 1 equals the
     * owners' mainBranchId, and the second approver's branchId 2 does not.
     */
    private static final String FLOW = "{\"id\":7,\"bizType\":\"sales\",\"flowName\":\"Big orders\",\"available\":false,"
            + "\"commonFlag\":true,\"nodeList\":[{\"level\":1,\"approveUserVOList\":["
            + "{\"userId\":3,\"branchId\":1,\"name\":\"Ann\"},{\"userId\":4,\"branchId\":2,\"name\":\"Bo\"}]}]}";

    @After
    public void clearOwner() {
        // The owner is static, so it is reset here to keep it from reaching later tests.
        OwnerVO.setOwnerVO(null);
    }

    private BaseViewHolder bind(String ownerJson) {
        // The owner is set before the adapter binds, so the binding reads this owner.
        OwnerVO.setOwnerVO(new Gson().fromJson(ownerJson, OwnerVO.class));
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        ApprovalFlowAdapter adapter = new ApprovalFlowAdapter();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        // A one-element list, so position 0 is the flow under test.
        adapter.setList(Collections.singletonList(new Gson().fromJson(FLOW, ApproveFlowVO.class)));
        BaseViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        return holder;
    }

    @Test
    public void subBranchSeesTheMainBranchApproverMarked() {
        // mainBranchFlag false with mainBranchId 1: the approver in branch 1 is followed by the
        // main-branch string in brackets, and the branch-2 approver stays plain, joined with "、".
        BaseViewHolder row = bind("{\"mainBranchId\":1,\"mainBranchFlag\":false,\"valueAddedServiceVO\":{\"branchFlag\":true}}");
        String mainBranch = row.itemView.getContext().getString(R.string.str_main_branch);
        String approvers = ((TextView) row.getView(R.id.txv_approver)).getText().toString();
        // The actual text is passed as the message, so a failure prints what was drawn.
        assertTrue(approvers, approvers.endsWith(":Ann(" + mainBranch + ")、Bo"));
        assertTrue(((TextView) row.getView(R.id.txv_processName)).getText().toString().endsWith(":Big orders"));
        // The checkbox is expected checked for this flow, whose available field is false.
        assertTrue(((AppCompatCheckBox) row.getView(R.id.chk_choose)).isChecked());
        assertEquals(View.GONE, row.getView(R.id.txv_operate).getVisibility());
        // For this row the operate entry is expected hidden and the enable entry shown.
        assertEquals(View.VISIBLE, row.getView(R.id.txv_enable).getVisibility());
    }

    @Test
    public void mainBranchSeesPlainNames() {
        // The same flow with mainBranchFlag true: no mark is added to any name.
        BaseViewHolder row = bind("{\"mainBranchId\":1,\"mainBranchFlag\":true,\"valueAddedServiceVO\":{\"branchFlag\":true}}");
        String approvers = ((TextView) row.getView(R.id.txv_approver)).getText().toString();
        assertTrue(approvers, approvers.endsWith(":Ann、Bo"));
    }
}
