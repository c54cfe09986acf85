package com.dorbelia.mobile.bean.Approve;

import com.dorbelia.mobile.module.user.setting.assist.approval.vo.ApproveFlowVO;
import com.dorbelia.mobile.module.user.setting.assist.approval.vo.ApproveOrderTypeVO;
import com.zalvania.base.common.bean.sys.OwnerPreferencesVO;

import java.io.Serializable;
import java.util.List;

/**
 * A branch's settings as the server returns them for a bill: its preferences, the order types
 * that need approval and the approval flows.
 */
public class BranchSettingInfoVO implements Serializable {

    private OwnerPreferencesVO ownerPreferencesVO;
    private List<ApproveOrderTypeVO> approveOrderTypeVOList;
    private List<ApproveFlowVO> approveFlowVOList;

    public OwnerPreferencesVO getOwnerPreferencesVO() {
        return ownerPreferencesVO;
    }

    public List<ApproveOrderTypeVO> getApproveOrderTypeVOList() {
        return approveOrderTypeVOList;
    }

    public List<ApproveFlowVO> getApproveFlowVOList() {
        return approveFlowVOList;
    }
}
