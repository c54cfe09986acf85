/*
 * Declares what a bill detail list adapter offers. The factory methods each return a binding or
 * view for one section, given the parent ViewGroup. The remaining methods cover header checks,
 * selection, item moves, reloading, scrolling, the WMS goods section and the expand/collapse
 * state. BaseBillAdapter implements the goods, expand/collapse and commitEdits parts and leaves
 * the rest to subclasses.
 */
package com.dorbelia.mobile.bill.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.bill.adapter.bean.BillAdapterBean;
import com.dorbelia.mobile.bill.callback.BillClientView;
import com.dorbelia.mobile.bill.callback.BillOrderView;
import com.dorbelia.mobile.bill.callback.BillTabView;
import com.dorbelia.mobile.bill.viewbinding.attachment.BillDetailAttachmetRemarkViewBinding;
import com.dorbelia.mobile.bill.viewbinding.circuit.OrderProcessVBinding;
import com.dorbelia.mobile.bill.viewbinding.log.ProDetailOrderApprovalVBinding;
import com.dorbelia.mobile.bill.viewbinding.log.ProDetailOrderLogVBinding;
import com.dorbelia.mobile.bill.viewbinding.log.ProDetailOrderLogisticsVBinding;
import com.dorbelia.mobile.bill.viewbinding.protop.BillDetailProductTotalInfoPurchaseApplyViewBinding;
import com.dorbelia.mobile.bill.viewbinding.relative.BillBottomBillToBillViewBinding;

import java.util.List;

public interface BillAdapterApi {

    BillOrderView createDetailPanel(ViewGroup parent);


    BillClientView createFooterAdapter(ViewGroup parent);


    BillTabView createDetailAdapter(ViewGroup parent);

    /**
     * 操作日志
     */
    ProDetailOrderLogVBinding createLogBinding(ViewGroup parent);


    /**
     * 审批日志
     */
    ProDetailOrderApprovalVBinding createApprovalBinding(ViewGroup parent);


    /**
     * 物流信息
     */
    ProDetailOrderLogisticsVBinding createLogisticsBinding(ViewGroup parent);


    BillTabView createProductAdapter(ViewGroup parent);

    /**
     * 关联单据
     */
    BillBottomBillToBillViewBinding createBottomBillBinding(ViewGroup parent);

    BillTabView createSubProductAdapter(ViewGroup parent);


    /**
     * 附件和备注
     */
    BillDetailAttachmetRemarkViewBinding createRemarkBinding(ViewGroup parent);


    /**
     * 工序流程
     */
    OrderProcessVBinding createOrderProcessBinding(ViewGroup parent);


    /**
     * 采购申请
     */
    BillDetailProductTotalInfoPurchaseApplyViewBinding createPurchaseApplyBinding(ViewGroup parent);


    boolean isHeaderPosition(int pos);



    void clearSelection();

    /**
     * Ends the edit in progress in the list, so that its value reaches the model.
     */
    void commitEdits();

    void reload();


    boolean canMoveItem(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target);


    List<BillAdapterBean> getData();

    /**
     * Has the same signature as RecyclerView.Adapter's own notifyDataSetChanged, so an adapter
     * subclass satisfies it without extra code.
     */
    void notifyDataSetChanged();


    void scrollToPosition(int position);


    void setItemChecked(int position, boolean checked);

    int getItemOffset(int position);



    /********************************  货品信息 start  *******************************/
    boolean isGoodsVisible();

    /**
     * Maps an adapter position to an index in the WMS goods list; BaseBillAdapter subtracts the
     * position of the first product row.
     */
    int toWmsPosition(int position);

    int getWmsIndex(int position);

    /**
     * In BaseBillAdapter, rebuilds the WMS header and product rows from the model's goods list and
     * refreshes the list when an anchor row is found.
     */
    void updateWmsProducts();

    /**
     * Affects the rows only after the goods section is rebuilt, for example by updateWmsProducts.
     */
    void setGoodsHidden(boolean goodsHidden);

    /********************************  货品信息  *******************************/







    /********************************  多选  *******************************/

    List<Integer> getSelectedPositions();
    /********************************  多选  *******************************/


    /******************************   折叠 延展操作   ****************************/
    void setExpanded(boolean expanded);

    /**
     * Returns the opposite of the last value given to setExpanded; BaseBillAdapter starts
     * expanded, so it is false by default.
     */
    boolean isCollapsed();


}
