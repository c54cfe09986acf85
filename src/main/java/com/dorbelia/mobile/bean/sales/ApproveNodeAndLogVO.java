package com.dorbelia.mobile.bean.sales;

import com.dorbelia.mobile.module.user.setting.assist.approval.vo.ApproveNodeVO;

import java.io.Serializable;
import java.util.List;

/**
 * The approval nodes of a bill: the first is the submitted flow node, the next the current one.
 */
public class ApproveNodeAndLogVO implements Serializable {
    private List<ApproveNodeVO> approveNodeVOS;

    public List<ApproveNodeVO> getApproveNodeVOS() {
        return approveNodeVOS;
    }

    public void setApproveNodeVOS(List<ApproveNodeVO> approveNodeVOS) {
        this.approveNodeVOS = approveNodeVOS;
    }
}
