/*
 * Staff role list adapter: each row shows the role name, followed by its message in full-width
 * parentheses when present, and an arrow whose visibility depends on the role and on the owner's
 * branch settings read at construction.
 */
package com.dorbelia.mobile.module.user.staff.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.R;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.permission.entity.RoleEntity;

/**
 * 员工角色适配器
 */
public class RoleSelectAdapter extends BaseQuickAdapter<RoleEntity, BaseViewHolder> {

    /**
     * Both flags stay false when OwnerVO.getOwnerVO returns null, which hides the arrow for the
     * investment staffer role.
     */
    private boolean mainBranch;
    private boolean branchEnabled;

    public RoleSelectAdapter() {
        super(R.layout.item_permissions);
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        if (ownerVO != null) {
            mainBranch = ownerVO.isMainBranchFlag();
            branchEnabled = ownerVO.getValueAddedServiceVO().isBranchFlag();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, RoleEntity item) {
        // Example: name N with message M renders as N（M）; an empty message renders just N.
        helper.setText(R.id.txv_name,item.getName()+(!TextUtils.isEmpty(item.getMessage()) ? ("（"+item.getMessage()+"）"):""));
        // The checks run in order and the first match decides: boss and store manager never show
        // the arrow, investment staffer shows it only on the main branch with the branch service
        // on, and every other role shows it. Example: main branch with branchFlag false hides it.
        if (item.getName().equals(getContext().getString(R.string.boss)) ||
                item.getName().equals(getContext().getString(R.string.store_manager))) {
            helper.setVisible(R.id.img_arrow, false);
        } else if (!mainBranch && item.getName().equals(getContext().getString(R.string.investment_staffer))) {
            helper.setVisible(R.id.img_arrow, false);
        } else if (item.getName().equals(getContext().getString(R.string.investment_staffer))) {
            if (branchEnabled) {
                helper.setVisible(R.id.img_arrow, true);
            } else {
                helper.setVisible(R.id.img_arrow, false);
            }
        } else {
            helper.setVisible(R.id.img_arrow, true);
        }
    }
}
