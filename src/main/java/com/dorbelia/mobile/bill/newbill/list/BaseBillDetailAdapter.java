/*
 * Turns a BillDetailModel into flat RecyclerView rows and sends swipe-menu actions on product rows
 * back to the BillOperateListener. rebuildItems builds the rows in one of two layouts. The normal
 * layout is a top row, an add row, then normal products. The "process" layout is a top row, an
 * add-in row, the in products, an add-out row, then the out products, and it also records inCount.
 * toDetailIndex maps a row position back to an index in the matching detail list, and both binding
 * and every swipe callback depend on it. Until rebuildItems runs, items is null and the list shows
 * nothing; subclasses only supply the product holder.
 */
package com.dorbelia.mobile.bill.newbill.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bill.adapter.bean.BillAdapterBean;
import com.dorbelia.mobile.bill.adapter.bean.BillAdapterProduct;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.bill.newbill.adapter.holder.CreateBillItemAddGoodsHolder;
import com.dorbelia.mobile.bill.newbill.adapter.holder.CreateBillItemTopHolder;
import com.dorbelia.mobile.bill.newbill.adapter.holder.product.ProductBillHolder;
import com.dorbelia.mobile.bill.newbill.model.BillOperateListener;
import com.dorbelia.mobile.utility.swipedrag.SwipeDragCallback;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBillDetailAdapter<T extends ProductBillHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    BaseActivity activity;
    BillOperateListener actionHandler;
    /**
     * The bill being shown. Rows keep references to its OrderDetailVO entries, while swipe
     * callbacks read the detail lists from it again by index.
     */
    BillDetailModel billDetail;
    /**
     * Flat row list in display order, built by rebuildItems; null until the first call, then
     * reused and cleared on each rebuild.
     */
    List<BillAdapterBean> items;
    /**
     * Handed to setSelected on each product holder when it is created.
     */
    boolean swipeEnabled;
    /**
     * Handed to setMode on each product holder when it is created.
     */
    int listMode;
    /**
     * Number of in products from the last process-mode rebuild. toDetailIndex uses it to skip past
     * them to the out rows, so it is stale if the in list changes without a rebuild.
     */
    int inCount = 0;

    protected CallOnceGuard helper = new CallOnceGuard();

    public BaseBillDetailAdapter(BaseActivity activity, BillOperateListener actionHandler, BillDetailModel billDetail) {
        this.activity = activity;
        this.actionHandler = actionHandler;
        this.billDetail = billDetail;
    }

    /**
     * Shared by every product holder this adapter creates. Each callback converts the row position
     * with toDetailIndex and ignores rows that map to -1. It then picks a list by row type: 4 uses
     * the in details with flag 1, 5 the out details with flag 2, and anything else the normal
     * details with flag -1.
     */
    protected SwipeDragCallback swipeListener = new SwipeDragCallback() {
        @Override
        public void onEdit(int position) {
            int detailPos = toDetailIndex(position);
            if (-1 == detailPos) return;
            if (items.get(position).itemType == 4) {
                OrderDetailVO detail = billDetail.orderDetailVo.getInDetails().get(detailPos);
                actionHandler.editProduct(detail, 1);
            } else if (items.get(position).itemType == 5) {
                OrderDetailVO detail = billDetail.orderDetailVo.getOutDetails().get(detailPos);
                actionHandler.editProduct(detail, 2);
            } else {
                OrderDetailVO detail = billDetail.orderDetailVo.getDetails().get(detailPos);
                actionHandler.editProduct(detail, -1);
            }
        }

        @Override
        public void onCopy(int position) {
            int detailPos = toDetailIndex(position);
            if (-1 == detailPos) return;
            if (items.get(position).itemType == 4) {
                OrderDetailVO detail = billDetail.orderDetailVo.getInDetails().get(detailPos);
                actionHandler.copyProduct(detail, 1);
            } else if (items.get(position).itemType == 5) {
                OrderDetailVO detail = billDetail.orderDetailVo.getOutDetails().get(detailPos);
                actionHandler.copyProduct(detail, 2);
            } else {
                OrderDetailVO detail = billDetail.orderDetailVo.getDetails().get(detailPos);
                OrderDetailVO newDetail = actionHandler.copyProduct(detail, -1);
                // A copied gift line gets a count of 1, addressed by the last index of the normal
                // detail list rather than by detailPos.
                if (detail.isGift()) {
                    //新产生的赠品类数量
                    actionHandler.setProductCount(newDetail, billDetail.orderDetailVo.getDetails().size() - 1, 1);
                }
            }
        }

        @Override
        public void onRemove(int position) {
            int detailPos = toDetailIndex(position);
            if (-1 == detailPos) return;
            // Only the index and the list flag are passed on; the detail itself is not looked up
            // here.
            actionHandler.removeProductAt(detailPos, items.get(position).itemType == 4 ? 1 : items.get(position).itemType == 5 ? 2 : -1);
        }

        @Override
        public void onUpdatePrice(int position) {
            int detailPos = toDetailIndex(position);
            if (-1 == detailPos) return;
            if (items.get(position).itemType == 4) {
                OrderDetailVO detail = billDetail.orderDetailVo.getInDetails().get(detailPos);
                actionHandler.updateProductPrice(detail, detailPos, 1);
            } else if (items.get(position).itemType == 5) {
                OrderDetailVO detail = billDetail.orderDetailVo.getOutDetails().get(detailPos);
                actionHandler.updateProductPrice(detail, detailPos, 2);
            } else {
                OrderDetailVO detail = billDetail.orderDetailVo.getDetails().get(detailPos);
                // The detail index is passed along with the detail, so the listener can address
                // the entry in its list.
                actionHandler.updateProductPrice(detail, detailPos, -1);
            }
        }

        @Override
        public void onSetCount(int position, int count) {
            int detailPos = toDetailIndex(position);
            if (-1 == detailPos) return;
            // Picks the detail list that matches the row type.
            OrderDetailVO detail;
            if (items.get(position).itemType == 4) {
                detail = billDetail.orderDetailVo.getInDetails().get(detailPos);
            } else if (items.get(position).itemType == 5) {
                detail = billDetail.orderDetailVo.getOutDetails().get(detailPos);
            } else {
                detail = billDetail.orderDetailVo.getDetails().get(detailPos);
            }
            actionHandler.setProductCount(detail, detailPos, count);
        }
    };

    /**
     * Returns -1 when items is null or position is past its end. Outside process mode it subtracts
     * the top and add rows for whatever row it is given. In process mode, in rows (type 4)
     * subtract the top and add-in rows, and out rows (type 5) also skip the in products and the
     * add-out row. Other process rows give -1. Example: with 2 in and 1 out product the rows are
     * [1, 21, 4, 4, 22, 5], so position 5 maps to 5 - 2 - 2 - 1 = 0 in the out list.
     */
    public int toDetailIndex(int position) {
        if (items == null || items.size() - 1 < position) {
            return -1;
        }

        if (!"process".equals(billDetail.orderType)) {
            return position - 2; // 减去 顶部View 和 添加产品View
        }
        if (items.get(position).itemType == 4) {
            return position - 2;//减去两个头部的
        }

        if (items.get(position).itemType == 5) {
            //减去 顶部View、入库添加产品View、入库产品数量、出库添加产品View
            return position - 2 - inCount - 1;
        }

        return -1;
    }

    /**
     * The order in which rows are added here is the order toDetailIndex assumes. The method ends
     * with notifyDataSetChanged, so the whole list is rebound.
     */
    public void rebuildItems() {
        LogUtils.logTaggedEvent("ProcessDetailAdapter", ">>> onCreateViewHolder appendData");
        if (items == null) {
            items = new ArrayList<>();
        }
        items.clear();

        BillAdapterBean top = new BillAdapterBean(1);
        items.add(top);

        if ("process".equals(billDetail.orderType)) {
            BillAdapterBean addInProduct = new BillAdapterBean(21);
            items.add(addInProduct);

            if (!ParseUtils.isEmptyList(billDetail.orderDetailVo.getInDetails())) {
                for (OrderDetailVO detail : billDetail.orderDetailVo.getInDetails()) {
                    BillAdapterProduct item = new BillAdapterProduct(4);
                    item.orderDetailVO = detail;
                    items.add(item);
                }
                // Set only in process mode; the normal branch leaves whatever value an earlier
                // rebuild stored.
                inCount = billDetail.orderDetailVo.getInDetails().size();
            } else {
                inCount = 0;
            }

            BillAdapterBean addOutProduct = new BillAdapterBean(22);
            items.add(addOutProduct);

            if (!ParseUtils.isEmptyList(billDetail.orderDetailVo.getOutDetails())) {
                for (OrderDetailVO detail : billDetail.orderDetailVo.getOutDetails()) {
                    BillAdapterProduct item = new BillAdapterProduct(5);
                    item.orderDetailVO = detail;
                    items.add(item);
                }
            }

        } else {
            BillAdapterBean addNormalProduct = new BillAdapterBean(20);
            items.add(addNormalProduct);

            if (!ParseUtils.isEmptyList(billDetail.orderDetailVo.getDetails())) {
                for (OrderDetailVO detail : billDetail.orderDetailVo.getDetails()) {
                    BillAdapterProduct item = new BillAdapterProduct(10);
                    item.orderDetailVO = detail;
                    items.add(item);
                }
            }
        }

        notifyDataSetChanged();
    }

    /**
     * True when the rows at the two holders' current adapter positions have the same item type.
     */
    public boolean areItemTypesEqual(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        LogUtils.logTaggedEvent("ProcessDetailAdapter", ">>> viewHolder = " + items.get(viewHolder.getAdapterPosition()).itemType
                    + "  target = " + items.get(target.getAdapterPosition()).itemType);
        return items.get(viewHolder.getAdapterPosition()).itemType == items.get(target.getAdapterPosition()).itemType;
    }

    public List<BillAdapterBean> getItems(){
        return items;
    }

    protected SwipeDragCallback getSwipeListener() {
        return swipeListener;
    }

    /**
     * Only swaps the model. Rows and inCount still describe the previous bill until rebuildItems
     * runs again.
     */
    public void setBillDetail(BillDetailModel billDetail) {
        this.billDetail = billDetail;
    }

    public void setSwipeEnabled(boolean enabled) {
        this.swipeEnabled = enabled;
    }

    public void setListMode(int listMode) {
        this.listMode = listMode;
    }

    @Override
    public int getItemCount() {
        // Zero both when items is still null and when it is empty.
        return ParseUtils.isEmptyList(items) ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A position past the end reports type -1, which no case in onCreateViewHolder or
        // onBindViewHolder handles.
        return (items == null || position > items.size() - 1) ? -1 : items.get(position).itemType;
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position itself, so it changes whenever rows shift.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder is cast according to the row type, so each type relies on the holder class
        // created by the matching case in onCreateViewHolder. The last argument is the list flag:
        // -1 for normal, 1 for in, 2 for out. Header and add rows get no detail and index -1.
        switch (getItemViewType(position)) {
            case 1: {
                ((CreateBillItemTopHolder) holder).bindData(billDetail, null, -1, -1);
                LogUtils.logTaggedEvent("ProcessDetailAdapter", ">>> onBindViewHolder  TYPE_TOP_INFO");
                break;
            }

            case 10: {
                int detailIndex = toDetailIndex(position);
                ((ProductBillHolder) holder).bindItem(billDetail, ((BillAdapterProduct) items.get(position)).orderDetailVO,  detailIndex, -1);
                LogUtils.logTaggedEvent("ProcessDetailAdapter", ">>> onBindViewHolder   TYPE_PRODUCT_NORMAL");
                break;
            }

            case 4: {
                int detailIndex = toDetailIndex(position);
                ((ProductBillHolder) holder).bindItem(billDetail,  ((BillAdapterProduct) items.get(position)).orderDetailVO,  detailIndex, 1);
                LogUtils.logTaggedEvent("ProcessDetailAdapter", ">>> onBindViewHolder  TYPE_PRODUCT_IN");
                break;
            }

            case 5: {
                int detailIndex = toDetailIndex(position);
                ((ProductBillHolder) holder).bindItem(billDetail, ((BillAdapterProduct) items.get(position)).orderDetailVO,  detailIndex, 2);
                LogUtils.logTaggedEvent("ProcessDetailAdapter", ">>> onBindViewHolder  TYPE_PRODUCT_OUT");
                break;
            }

            case 20: {
                ((CreateBillItemAddGoodsHolder) holder).bindData(billDetail, null, -1, -1);
                LogUtils.logTaggedEvent("ProcessDetailAdapter", ">>> onBindViewHolder   TYPE_SCAN_ADD_PRODUCT_NORMAL");
                break;
            }

            case 21: {
                ((CreateBillItemAddGoodsHolder) holder).bindData(billDetail, null, -1, 1);
                LogUtils.logTaggedEvent("ProcessDetailAdapter", ">>> onBindViewHolder  TYPE_SCAN_ADD_PRODUCT_IN");
                break;
            }

            case 22: {
                ((CreateBillItemAddGoodsHolder) holder).bindData(billDetail, null, -1, 2);
                LogUtils.logTaggedEvent("ProcessDetailAdapter", ">>> onBindViewHolder  TYPE_SCAN_ADD_PRODUCT_OUT");
                break;
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        // Add rows 20, 21 and 22 share one layout and holder class, and so do product rows 10, 4
        // and 5; they differ only in the flag passed at bind time. Unknown types fall to default
        // and return a null holder.
        switch (viewType) {
            case 1:
                LogUtils.logTaggedEvent("ProcessDetailAdapter", ">>> onCreateViewHolder   CreateBillItemTopHolder");
                View view0 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.bill_new_item_top, parent, false);
                holder = CreateBillItemTopHolder.create(activity, view0, actionHandler);
                break;

            case 20:
            case 21:
            case 22: {
                LogUtils.logTaggedEvent("ProcessDetailAdapter", ">>> onCreateViewHolder   CreateBillItemAddGoodsHolder");
                View view2 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.bill_new_item_scan_add, parent, false);
                holder = CreateBillItemAddGoodsHolder.newInstance(activity, view2, actionHandler);
                break;
            }

            case 10:
            case 4:
            case 5: {
                LogUtils.logTaggedEvent("ProcessDetailAdapter", ">>> onCreateViewHolder   TYPE_GOODS_ITEM");
                View view4 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.bill_right_menu, parent, false);
                // Swipe state and list mode are applied only here, at creation; onBindViewHolder
                // does not apply them again.
                holder = createItemHolder(activity, view4, getSwipeListener());
                ((T) holder).setSelected(swipeEnabled);
                ((T) holder).setMode(listMode);
                break;
            }
            default:
                LogUtils.logTaggedEvent("ProcessDetailAdapter", ">>> onCreateViewHolder   null");
                break;
        }
        return holder;
    }

    /**
     * Each concrete adapter returns its own holder for the product-row layout, wired to the given
     * swipe listener.
     */
    protected abstract T createItemHolder(Context context, View view, SwipeDragCallback listener);
}
