/*
 * Prepares the list of process-flow nodes shown for an order by giving each node, and each step
 * inside it, a display type code. Edited sales orders are first padded with empty placeholder
 * nodes up to five. Then every node's type comes from its process flags, and its steps take that
 * type or override it. The list is changed in place.
 */
package com.dorbelia.mobile.utility;

import com.dorbelia.mobile.bean.order2.OrderFlowSubVO;
import com.dorbelia.mobile.bean.order2.OrderStepVO;

import java.util.ArrayList;
import java.util.List;

public class OrderFlowHelper {
    public static void fillFlowList(List<OrderFlowSubVO> txtDatas, boolean isCreateOrigin, String orderTypeInApi) {

        if (txtDatas == null) {
            txtDatas = new ArrayList<>();
        }

        // Padding applies only when editing a sales order that has fewer than five nodes. For
        // example, size 2 adds nodes at i = 2, 3 and 4, giving 5. Each placeholder holds one blank
        // step and is marked empty.
        if (txtDatas.size() < 5 && !isCreateOrigin && orderTypeInApi.equals("sales")) {
            for (int i = 0; i < 5; i++) {
                if (txtDatas.size() - 1 < i) {
                    OrderFlowSubVO orderFlowSubVO = new OrderFlowSubVO();
                    List<OrderStepVO> orderStepVOs = new ArrayList<>();
                    orderStepVOs.add(new OrderStepVO());
                    orderFlowSubVO.setOrderStepVOList(orderStepVOs);
                    orderFlowSubVO.setType(0);
                    orderFlowSubVO.setEmpty(true);
                    txtDatas.add(orderFlowSubVO);
                }
            }
        }

        if (txtDatas.size() > 0) {

            for (int i = 0; i < txtDatas.size(); i++) {

                // Type 1 means processed with status true, type 2 means processed with status
                // false, and type 0 means not processed.
                if (txtDatas.get(i).isProcessFlag()) {

                    if (txtDatas.get(i).isProcessStatus()) {
                        txtDatas.get(i).setType(1);
                    } else {
                        txtDatas.get(i).setType(2);
                    }

                } else {
                    txtDatas.get(i).setType(0);
                }

                List<OrderStepVO> orderStepVOS = txtDatas.get(i).getOrderStepVOList();
                // itemType begins as the node's own type and changes to 3 if any step belongs to
                // the current user.
                int itemType = txtDatas.get(i).getType();
                if (orderStepVOS != null && orderStepVOS.size() > 0) {
                    for (int j = 0; j < orderStepVOS.size(); j++) {

                        if (j == 0) {
                            // Only the first step copies the node's processFlag.
                            orderStepVOS.get(j).setProcessFlag(txtDatas.get(i).isProcessFlag());
                        }

                        // A step takes the node's type only when it has process order ids, and
                        // otherwise gets 0. For example, in a node of type 2, a step with ids gets
                        // 2 and one without gets 0.
                        if (orderStepVOS.get(j).getProcessOrderIdList() != null && orderStepVOS.get(j).getProcessOrderIdList().size() > 0) {
                            orderStepVOS.get(j).setType(txtDatas.get(i).getType());
                        } else {
                            orderStepVOS.get(j).setType(0);
                        }

                        // A step marked oneself is forced to type 3, whatever was set just above,
                        // and this also makes its node type 3.
                        if (orderStepVOS.get(j).isOneself()) {
                            orderStepVOS.get(j).setType(3);
                            itemType = 3;
                        }
                    }
                    // The node type is written back only when the node has steps, so nodes without
                    // steps keep the type from their flags.
                    txtDatas.get(i).setType(itemType);
                }
            }
        }
    }
}
