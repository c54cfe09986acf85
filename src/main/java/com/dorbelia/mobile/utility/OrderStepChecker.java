/*
 * Decides whether a flow node with no product process steps is directly followed by a node that
 * already has step ids. It finds the node by object identity against each node's first step and
 * then looks at the first step of the next node.
 */
package com.dorbelia.mobile.utility;

import com.dorbelia.mobile.bean.order2.OrderFlowSubVO;
import com.dorbelia.mobile.bean.order2.OrderStepVO;
import com.zalvania.base.common.bean.crm.owner.ProdProcessStepVO;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.List;

public class OrderStepChecker {

    // 工序列表为空、且该节点后一个节点已有步骤ID时返回true
    public static boolean isStepBeforeEmptyNext(List<ProdProcessStepVO> prodProcessStepVOs, List<OrderFlowSubVO> txtDatas, OrderStepVO firstOrderStepVO) {
        boolean isMultiProcess = false;
        for (int i = 0; i < txtDatas.size(); i++) {
            // The match uses == (the same object, not equal contents). i < 4 keeps i + 1 inside a
            // five-node list, so a match on the last node never counts. Each node is expected to
            // have at least one step.
            if (firstOrderStepVO == txtDatas.get(i).getOrderStepVOList().get(0) && ParseUtils.isEmptyList(prodProcessStepVOs) && i < 4) {
                if (!ParseUtils.isEmptyList(txtDatas.get(i + 1).getOrderStepVOList().get(0).getStepIdList())) {
                    isMultiProcess = true;
                    break;
                }
            }
        }
        return isMultiProcess;
    }

}
