/*
 * Shows an order's product lines as RecyclerView rows, one type 10 BillAdapterProduct per detail
 * in model.orderDetailVo. refreshData clears and rebuilds the rows, then redraws. The holder class
 * depends on model.orderType: "process" orders use BillDetailProductViewBinding with
 * processListener, and all others use BillDetailProductNormalViewBinding with normalListener.
 * Because onCreateViewHolder and onBindViewHolder make the same check, the order type must not
 * change while holders exist. mode is passed to holders both at creation and at each bind.
 */
package com.dorbelia.mobile.bill.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bill.adapter.bean.BillAdapterBean;
import com.dorbelia.mobile.bill.adapter.bean.BillAdapterProduct;
import com.dorbelia.mobile.bill.handler.request.BillDetailPresenter;
import com.dorbelia.mobile.bill.handler.request.BillProductCallback;
import com.dorbelia.mobile.bill.base.BaseBillViewHolder;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.bill.viewbinding.product.BillDetailProductNormalViewBinding;
import com.dorbelia.mobile.bill.viewbinding.product.BillDetailProductViewBinding;
import com.dorbelia.mobile.permission.OrderPricePermission;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.permission.manager.ProdPermissionManager;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillProductAdapter extends RecyclerView.Adapter<BaseBillViewHolder> {
    List<BillAdapterBean> items;
    BaseActivity activity;
    /**
     * Passed to every holder at creation and at each bind; set it with setMode and then call
     * refreshData so that existing rows pick it up.
     */
    int mode = 0;
    BillDetailModel model;
    BillProductCallback normalListener;
    BillDetailPresenter processListener;
    int detailCount = 0;
    public BillProductAdapter(BaseActivity activity, BillDetailModel model) {
        this.activity = activity;
        this.model = model;
    }

    public static BillProductAdapter create(BaseActivity activity, BillDetailModel model) {
        return new BillProductAdapter(activity, model);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    //刷新产品数据
    public void refreshData() {
        LogUtils.logTaggedEvent("SaleAdapter", ">>> onCreateViewHolder appendData");
        if (items == null) {
            items = new ArrayList<>();
        }
        items.clear();

        buildItems();
        notifyDataSetChanged();
    }


    /**
     * Appends to items without clearing, so callers must clear first, as refreshData does, or rows
     * repeat. Rows hold the same detail objects as the model, so changes to those details show on
     * the next bind.
     */
    public void buildItems() {
        if (!ParseUtils.isEmptyList(model.orderDetailVo.getDetails())) {
            for (OrderDetailVO vo : model.orderDetailVo.getDetails()) {
                BillAdapterProduct prodcutBean = new BillAdapterProduct(10);
                prodcutBean.orderDetailVO = vo;
                items.add(prodcutBean);
            }
            detailCount = model.orderDetailVo.getDetails().size();
        } else {
            detailCount = 0;
        }
    }


    public boolean isSameItemType(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        LogUtils.logTaggedEvent("SaleAdapter", ">>> viewHolder = " + items.get(viewHolder.getAdapterPosition()).itemType + "  target = " + items.get(target.getAdapterPosition()).itemType);
        return items.get(viewHolder.getAdapterPosition()).itemType == items.get(target.getAdapterPosition()).itemType;
    }



    @Override
    public void onBindViewHolder(BaseBillViewHolder holder, int position) {
        // Permissions are read again on every bind, so a change takes effect when a row is next
        // redrawn. Product permission counts as granted if either sub-product view or sub-product
        // update is allowed.
        boolean hasPricePermission = OrderPricePermission.getInstance().hasPricePermission(activity, model.orderType);

        boolean hasProdPermission = PermissionManager.getFactory(ProdPermissionManager.class).sonProductView()
                || PermissionManager.getFactory(ProdPermissionManager.class).sonProductUpdate();
        if ("process".equals(model.orderType)) {
            ((BillDetailProductViewBinding) holder).bindItem(((BillAdapterProduct) items.get(position)).orderDetailVO, false, position);
        } else {
            ((BillDetailProductNormalViewBinding) holder).bindData(((BillAdapterProduct) items.get(position)).orderDetailVO, hasPricePermission, hasProdPermission, position,mode);
        }
    }

    @Override
    public BaseBillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bill_right_menu, parent, false);
        LogUtils.logTaggedEvent("SaleAdapter", ">>> onCreateViewHolder   BillDetailProductViewBinding IN");
        if ("process".equals(model.orderType)) {
            return BillDetailProductViewBinding.newInstance(activity, 0, itemView, processListener, model).setPosition(mode).setSelectable(true);
        } else {
            return BillDetailProductNormalViewBinding.create(activity, itemView, normalListener, model).withPosition(mode).withFlag(true);
        }
    }

    public int getViewType(int position) {
        return 0;
    }

    public BillProductAdapter setNormalListener(BillProductCallback normalListener) {
        this.normalListener = normalListener;
        return this;
    }

    public BillProductAdapter setProcessListener(BillDetailPresenter processListener) {
        this.processListener = processListener;
        return this;
    }

    /**
     * Marks every detail in the model selected or unselected. Rows share these objects, so a
     * redraw shows the new state. isFlag chooses whether to redraw now; nothing happens when the
     * model, the order or the detail list is missing or empty.
     */
    public void setAllSelected(boolean isChecked, boolean isFlag) {
        if(model!=null){
            if(model.orderDetailVo!=null){
                if(!ParseUtils.isEmptyList(model.orderDetailVo.getDetails())){
                    for(OrderDetailVO item:model.orderDetailVo.getDetails())
                        item.setSelectLabel(isChecked);
                    if(isFlag)notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        if (ParseUtils.isEmptyList(items)) return 0;
        else return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Swaps two rows only when they share a type and redraws both so that their position-based
     * content updates; otherwise it returns false and leaves the list unchanged.
     */
    public boolean moveItem(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        if (isSameItemType(viewHolder, target)) {
            Collections.swap(items, viewHolder.getAdapterPosition(), target.getAdapterPosition());
            notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            notifyItemChanged(viewHolder.getAdapterPosition());
            notifyItemChanged(target.getAdapterPosition());
            return true;
        }
        return false;
    }
}
