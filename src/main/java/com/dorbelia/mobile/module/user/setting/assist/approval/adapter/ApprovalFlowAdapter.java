/*
 * RecyclerView adapter for approval flow rows. The constructor registers four child views for
 * clicks, reads the update permission once and copies the owner's branch settings. convert fills
 * each row with the type label, flow name, first-node approvers, creator, date, a favourite
 * checkbox and either the operate or the enable action. Swiping works only for users with update
 * rights.
 */
package com.dorbelia.mobile.module.user.setting.assist.approval.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.business.approval.format.ApprovalStatusMapper;
import com.dorbelia.mobile.module.user.setting.assist.approval.vo.ApproveFlowVO;
import com.dorbelia.mobile.module.user.setting.assist.approval.vo.ApproveNodeVO;
import com.dorbelia.mobile.module.user.setting.assist.approval.vo.ApproveUserVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.view.SwipeItemLayout;

public class ApprovalFlowAdapter extends BaseQuickAdapter<ApproveFlowVO, BaseViewHolder> {

    /**
     * Set once in the constructor from the "base:company:approval:update" permission; it decides
     * whether rows can be swiped.
     */
    private boolean canUpdate = false;

    /**
     * When there is no owner, these stay false and null; branchFlag being false then stops convert
     * from ever reading mainBranchId.
     */
    private boolean branchFlag;
    private boolean mainBranchFlag;   // 主分店
    private Long mainBranchId;  // 主分店id

    public ApprovalFlowAdapter() {
        super(R.layout.item_approval_process);
        addChildClickViewIds(R.id.chk_choose, R.id.txv_edit, R.id.txv_operate, R.id.txv_enable);
        if (PermissionManager.hasPermission("base:company:approval:update")) {
           canUpdate = true;
        }

        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        if (ownerVO != null) {
            mainBranchId = ownerVO.getMainBranchId();
            branchFlag = ownerVO.getValueAddedServiceVO().isBranchFlag();
            mainBranchFlag = ownerVO.isMainBranchFlag();
        }
    }

    /**
     * A tapped row's swipe layout is closed first, and then the base adapter handles the click.
     */
    @Override
    protected void setOnItemClick(View view, int position) {
        ((SwipeItemLayout) getViewByPosition(position, R.id.swipeItemLayout)).close();
        super.setOnItemClick(view, position);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApproveFlowVO item) {

        helper.setText(R.id.txv_name, ApprovalStatusMapper.getTypeLabel(getContext(), item.getBizType()));
        helper.setText(R.id.txv_processName, getContext().getString(R.string.process_name) + ":" + item.getFlowName());

        StringBuilder nameSb = new StringBuilder();

        // Only the first node's approvers are listed; a null or empty node list, or a null user
        // list, leaves the approver text empty.
        if (item.getNodeList() != null && item.getNodeList().size() != 0) {
            ApproveNodeVO node = item.getNodeList().get(0);
            if (node.getApproveUserVOList() != null) {
                for (ApproveUserVO nodeVO : node.getApproveUserVOList()) {
                    nameSb.append(nodeVO.getName());
                    // The main-branch suffix is added only when branchFlag is true, mainBranchFlag
                    // is false and the approver's branch id equals mainBranchId. For example,
                    // approver A in the main branch and B elsewhere give "A(suffix)、B、".
                    if(branchFlag && !mainBranchFlag && mainBranchId.equals(nodeVO.getBranchId())){
                        nameSb .append("(" + getContext().getString(R.string.str_main_branch) + ")");
                    }
                    // The separator is a single character, so cutting the builder's last character
                    // removes exactly one trailing separator.
                    nameSb.append("、");
                }
            }
        }

        // drop the trailing separator, if any names were added
        helper.setText(R.id.txv_approver, getContext().getString(R.string.value_approver) + ":" +
                (nameSb.length() > 0 ? nameSb.substring(0, nameSb.length() - 1) : ""));
        helper.setText(R.id.txv_founder, getContext().getString(R.string.founder_colon) + (!TextUtils.isEmpty(item.getCreateBy()) ? item.getCreateBy() : ""));
        helper.setText(R.id.txv_time, getContext().getString(R.string.wms_stock_filter_create_date) + ":" + (!TextUtils.isEmpty(item.getCreateDate()) ? item.getCreateDate() : ""));
        AppCompatCheckBox cb = (AppCompatCheckBox) helper.getView(R.id.chk_choose);
        // The common flag drives both the favourite icon and the checked state.
        if (item.getCommonFlag()) {
            cb.setButtonDrawable(R.mipmap.icon_fav_selected);
        } else {
            cb.setButtonDrawable(R.mipmap.icon_fav);
        }
        cb.setChecked(item.getCommonFlag());

        // setGone(id, true) hides a view. An available flow therefore shows the operate action and
        // hides enable, while an unavailable flow shows only enable.
        if (item.getAvailable()) {
            helper.setGone(R.id.txv_operate, false);
            helper.setGone(R.id.txv_enable, true);
        } else {
            helper.setGone(R.id.txv_operate, true);
            helper.setGone(R.id.txv_enable, false);
        }

        if (canUpdate) {
            ((SwipeItemLayout) helper.getView(R.id.swipeItemLayout)).setSwipeEnable(true);
        } else {
            ((SwipeItemLayout) helper.getView(R.id.swipeItemLayout)).setSwipeEnable(false);
        }

    }
}
