/*
 * Keeps the branch choice and the payment list, and lets a payment selection survive a reload.
 * recordSelectBill takes a snapshot of the selected payments, and a later recoveryList puts those
 * same objects back into a new list where the order ids match, so the two must be called in that
 * order.
 */
package com.dorbelia.mobile.payreceive.data;

import com.zalvania.base.common.bean.crm.client.ClientPaymentVO;
import com.zalvania.base.common.bean.me.BranchInfoListVO;
import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PayReveiveDataModel implements Serializable {

    private List<Long> branchIds;
    public List<BranchInfoListVO> pageListBranchVOs;
    public BranchInfoListVO currentBranchVO;
    private List<ClientPaymentVO> originalSelected;
    private List<ClientPaymentVO> paymentList;


    /**
     * recoveryList returns either RECOVERY_RESET_AMT or -1.
     */
    public static final int RECOVERY_RESET_AMT = 1;
    public static final int RECOVERY_CLEAR_AMT = 2;


    public List<Long> getBranchIds() {
        return branchIds;
    }

    /**
     * Returns null rather than an empty list when there are no branches, so callers must check for
     * null.
     */
    public ArrayList<Long> getPageListVOIds(){
        ArrayList<Long> pageListVOIds = null;
        if(!ParseUtils.isEmptyList(pageListBranchVOs)) {
            pageListVOIds = new ArrayList<>();
            for (BranchInfoListVO vo : pageListBranchVOs) {
                pageListVOIds.add(vo.getBranchId());
            }
        }
        return pageListVOIds;
    }

    /**
     * Joins the short names with commas and drops the trailing comma. Names "A" and "B" give
     * "A,B"; a null or empty list gives "".
     */
    public String  getPageListVONames(){
        String result = "";
        if(!ParseUtils.isEmptyList(pageListBranchVOs)){
            StringBuilder stringBuilder = new StringBuilder();
            for (BranchInfoListVO vo : pageListBranchVOs) {
                stringBuilder.append(vo.getShortName()).append(",");
            }
            result = stringBuilder.deleteCharAt(stringBuilder.length() - 1).toString();
        }
        return result;
    }


    /**
     * Keeps the selected objects themselves, not copies. An empty payment list returns early and
     * leaves any older snapshot in place.
     */
    public void recordSelectBill(){
        if(ParseUtils.isEmptyList(paymentList)){
            return;
        }

        originalSelected = new ArrayList<>();
        for (ClientPaymentVO vo : paymentList) {
            if(vo.isSelected()){
                originalSelected.add(vo);
            }
        }
    }


    /**
     * Each element of originalList that matches a snapshot item is replaced in place, and matched
     * items are removed from the snapshot. Example: snapshot [A, order 7] and list [X, order 3; Y,
     * order 7]. A is inserted at index 1, giving [X, A, Y], and then Y is removed, giving [X, A].
     * Snapshot items with no match stay for a later call. originalList must be modifiable and
     * every snapshot order id non-null. The result is RECOVERY_RESET_AMT when a snapshot existed,
     * or when there was none but currentBranchVO is set; otherwise it is -1.
     */
    public int recoveryList(List<ClientPaymentVO> originalList){
        int flag = -1;
        if(!ParseUtils.isEmptyList(originalSelected)){
            if (!ParseUtils.isEmptyList(originalList)) {
                for (int i = 0; i < originalSelected.size(); i++) {
                    ClientPaymentVO selected = originalSelected.get(i);

                    int oldIndex = -1;
                    for (int j = 0; j < originalList.size(); j++) {
                        String orderId = originalList.get(j).getOrderId();
                        if(selected.getOrderId().equals(orderId)){
                            oldIndex = j;
                            break;
                        }
                    }

                    if(oldIndex > -1 && oldIndex < originalList.size()) {
                        originalList.add(oldIndex, selected);
                        originalList.remove(oldIndex + 1);
                        originalSelected.remove(selected);
                        // 当前项已移除，下标回退以免跳过下一项
                        i--;
                    }
                }

            }
            flag = RECOVERY_RESET_AMT;
        }else{
            if(currentBranchVO != null ){
                flag = RECOVERY_RESET_AMT;
            }

        }

        paymentList = originalList;
        return flag;
    }

    public void setBranchIds(List<Long> branchIds) {
        this.branchIds = branchIds;
    }
}
