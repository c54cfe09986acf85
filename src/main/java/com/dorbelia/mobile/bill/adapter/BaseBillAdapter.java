package com.dorbelia.mobile.bill.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bill.adapter.bean.BillAdapterBean;
import com.dorbelia.mobile.bill.adapter.bean.BillAdapterWMSProduct;
import com.dorbelia.mobile.bill.handler.request.BillActionListener;
import com.dorbelia.mobile.bill.base.BaseBillViewHolder;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.bill.viewbinding.product.BillDetailWMSProductViewBinding;
import com.dorbelia.mobile.bill.viewbinding.protop.BillDetailWMSTopViewBinding;
import com.dorbelia.mobile.bill.viewbinding.protop.ProtopActionHandler;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.bean.wms.WMSCargoVO;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base adapter that owns the WMS goods block: one header row of type 23, followed by one row of
 * type 24 for each goods entry when goods are shown.
 */
public abstract class BaseBillAdapter<T extends BaseBillAdapter> extends RecyclerView.Adapter<BaseBillViewHolder> implements BillAdapterApi {

    BaseActivity activity;
    BillDetailModel detailModel;
    BillActionListener wmsProductHelper;
    ProtopActionHandler wmsTopHelper;

    List<BillAdapterBean> items;
    int initialCount = 0;
    /**
     * Stays -1 until a WMS header is placed. After that it holds the adapter index just past the
     * header, which is where the first goods row sits.
     */
    int wmsOffset = -1;

    String logTag = null;

    // 展开&收缩
    protected boolean expanded = true;        // 默认展开

    // 货品信息  隐藏&显示
    protected boolean goodsHidden = true;     // 默认隐藏



    public BaseBillAdapter(BaseActivity activity, BillDetailModel detailModel) {
        logTag = this.getClass().getSimpleName();

        this.activity = activity;
        this.detailModel = detailModel;
    }




    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public boolean isCollapsed() {
        return !expanded;
    }


    @Override
    public boolean isGoodsVisible() {
        return !goodsHidden;
    }

    @Override
    public int toWmsPosition(int pos) {
        // Example: with the header at index 5, wmsOffset is 6, so adapter position 7 maps to goods
        // index 1.
        return pos - wmsOffset;
    }



    /**
     * Appends to the end of items, so items must already be built. It adds nothing when the flag
     * is off or for the four listed order types. Goods rows are added only while goods are shown,
     * which they are not by default.
     */
    void initWmsItems() {

        if (!detailModel.billWmsGoodsFlag) {
            return;
        }

        if ("sales".equals(detailModel.orderType)
                || "purchaseRefund".equals(detailModel.orderType)
                || "receive".equals(detailModel.orderType)
                || "delivery".equals(detailModel.orderType)) {

            return;
        }

        BillAdapterBean wmsItem = new BillAdapterBean(23);
        items.add(wmsItem);
        // The size is read after the header is added, so it equals the header index plus one.
        wmsOffset = items.size();

        if (!ParseUtils.isEmptyList(detailModel.wmsGoodsList) && !goodsHidden) {
            for (WMSCargoVO wmsCargoVO : detailModel.wmsGoodsList) {
                BillAdapterWMSProduct wmsProductItem = new BillAdapterWMSProduct();
                wmsProductItem.wmsProduct = wmsCargoVO;

                items.add(wmsProductItem);
            }
        }

    }



    /**
     * Scans from the end and returns the index just after the last anchor row. The anchor is type
     * 9 when expanded and type 10 when collapsed. Index 0 is never examined, and -1 means no
     * anchor was found.
     */
    protected int findWmsInsertIndex() {
        for (int i = items.size() - 1; i > 0; i--) {
            if (!expanded) {
                if (items.get(i).itemType == 10) {

                    return i + 1;
                }
            } else {
                if (items.get(i).itemType == 9) {

                    return i + 1;
                }
            }
        }
        return -1;
    }



    @Override
    public void onBindViewHolder(BaseBillViewHolder holder, int position) {

        int itemType = getItemViewType(position);
        switch (itemType) {

            case 23:
                ((BillDetailWMSTopViewBinding) holder).initData();
                LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   BillDetailWMSTopViewBinding");
                break;

            case 24:
                ((BillDetailWMSProductViewBinding) holder).bindItem(
                        ((BillAdapterWMSProduct) items.get(position)).wmsProduct, position - wmsOffset);
                LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   BillDetailWMSProductViewBinding");
                break;


            default:

        }
    }



    public BaseBillViewHolder onCreateViewHolder2(ViewGroup parent, int viewType) {
        View itemView;

        switch (viewType) {
            case 23:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pro_detail_wms_product_top, parent, false);

                LogUtils.logTaggedEvent(logTag, ">>> onCreateViewHolder   BillDetailWMSTopViewBinding");
                return BillDetailWMSTopViewBinding.create(activity, itemView, wmsTopHelper, detailModel);


            case 24:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bill_right_menu, parent, false);

                LogUtils.logTaggedEvent(logTag, ">>> onCreateViewHolder   BillDetailWMSProductViewBinding");
                return BillDetailWMSProductViewBinding.newInstance(this.activity, itemView, wmsProductHelper, detailModel);


            // Only types 23 and 24 are built here; any other type gets null.
            default:
                LogUtils.logTaggedEvent(logTag, ">>> onCreateViewHolder   null");
                return null;
        }

    }





    @Override
    public void commitEdits() {
        // The rows write their input to the model when the field loses focus.
        View focused = activity.getCurrentFocus();
        if (focused != null) {
            focused.clearFocus();
        }
    }

    @Override
    public void setGoodsHidden(boolean goodsHidden) {
        // Only stores the flag; the rows change on the next rebuild.
        this.goodsHidden = goodsHidden;
    }

    @Override
    public void updateWmsProducts() {


        // With an empty goods list the existing WMS rows are left untouched.
        if (ParseUtils.isEmptyList(items) || ParseUtils.isEmptyList(detailModel.wmsGoodsList)) {
            return;
        }

        // 移除老数据
        Iterator<BillAdapterBean> iterator = items.iterator();
        while (iterator.hasNext()) {
            int itemType = iterator.next().itemType;

            if (itemType != 23
                    && itemType != 24) {

                continue;
            }

            iterator.remove();
        }


        BillAdapterBean wmsItem;
        List<BillAdapterBean> addItems;

        // Computed after the removal, so the index refers to the list in its current shape.
        int offset = findWmsInsertIndex();
        // Without an anchor, the old rows stay removed and wmsOffset keeps its previous value.
        if (offset > -1) {

            addItems = new ArrayList<>();

            wmsItem = new BillAdapterBean(23);
            addItems.add(wmsItem);
            // The header goes at offset, so with offset 4 the first goods row lands at 5.
            wmsOffset = offset + 1;

            if (!goodsHidden) {
                BillAdapterWMSProduct wmsProductItem;
                for (WMSCargoVO wmsCargoVO : detailModel.wmsGoodsList) {
                    wmsProductItem = new BillAdapterWMSProduct();
                    wmsProductItem.wmsProduct = wmsCargoVO;

                    addItems.add(wmsProductItem);
                }
            }

            items.addAll(offset, addItems);

            LogUtils.logInfo(">>>   updateWMSProductAfterNet " + addItems.size());

            // A full refresh is used because every row after the insert point shifts.
            notifyDataSetChanged();
        }

    }



}
