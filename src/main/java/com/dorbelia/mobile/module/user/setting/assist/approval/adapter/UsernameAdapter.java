/*
 * Adapter for approver rows. Each row shows the user's name, sometimes with a main-branch suffix,
 * and a checkbox that mirrors the item's checked flag. Checkbox taps are reported as child clicks,
 * and branch settings are copied from the owner once.
 */
package com.dorbelia.mobile.module.user.setting.assist.approval.adapter;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.staff.vo.UsernameVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;

public class UsernameAdapter extends BaseQuickAdapter<UsernameVO, BaseViewHolder> {

    private boolean branchFlag;
    private boolean mainBranchFlag;   // 主分店
    private Long mainBranchId;  // 主分店id

    public UsernameAdapter(){
        super(R.layout.item_choose_shop);
        // With no owner, the flags stay false, so convert never reaches mainBranchId while it is
        // null.
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        if (ownerVO != null) {
            mainBranchId = ownerVO.getMainBranchId();
            branchFlag = ownerVO.getValueAddedServiceVO().isBranchFlag();
            mainBranchFlag = ownerVO.isMainBranchFlag();
        }
        addChildClickViewIds(R.id.chk_choose);
    }
    @Override
    protected void convert(BaseViewHolder helper, UsernameVO item) {
        // The suffix applies only when branchFlag is true, mainBranchFlag is false and the user's
        // branch id equals mainBranchId.
        if(branchFlag && !mainBranchFlag){
            if(mainBranchId.equals(item.getBranchId())){
                helper.setText(R.id.txv_name, item.getName()+"(" + getContext().getString(R.string.str_main_branch) + ")");
            } else {
                helper.setText(R.id.txv_name, item.getName());
            }
        } else {
            helper.setText(R.id.txv_name, item.getName());
        }
        AppCompatCheckBox cb = helper.getView(R.id.chk_choose);
        cb.setChecked(item.isChecked());
    }
}
