/*
 * Builds the rows of a stock order detail list from one shared StockDetailData: a top row, a
 * totals row, one row per cargo entry and a remark row, in that order. rebuildItems fills a list
 * of CargoSelection entries whose index is also the view type. onCreateViewHolder makes the
 * holders and onBindViewHolder fills them. The top, totals and remark holders are each cached as a
 * single instance, while a new holder is made for each cargo row. An orderType of "purchase" or
 * "salesRefund" selects inbound cargo (inCargoList and the in-stock item layout); any other value,
 * null included, selects outbound cargoList. setRecyclerView and the listener setters must run
 * before holders are created, because onCreateViewHolder hands them over only once, at creation.
 */
package com.dorbelia.mobile.wms.out;

import android.app.Activity;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.wms.out.viewbinding.ProdTotalActionHandler;
import com.dorbelia.mobile.wms.out.viewbinding.ProductActionHandler;
import com.dorbelia.mobile.wms.out.viewbinding.TopActionHandler;
import com.dorbelia.mobile.wms.out.viewbinding.WmsInStockDetailProdNormalViewBinding;
import com.dorbelia.mobile.wms.out.viewbinding.WmsOutStockDetailProdNormalViewBinding;
import com.dorbelia.mobile.wms.out.viewbinding.WmsOutStockDetailProdTotalViewBinding;
import com.dorbelia.mobile.wms.out.viewbinding.WmsOutStockDetailRemarkViewBinding;
import com.dorbelia.mobile.wms.out.viewbinding.WmsOutStockDetailTopViewBinding;
import com.zalvania.base.bean.wms.WMSCargoVO;
import com.zalvania.base.bean.wms.in.WmsInCargoDetailVO;
import com.zalvania.base.widget.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * item 类型：0 顶部信息，1 商品合计，2 商品，3 备注
 */
public class StockDetailAdapter extends RecyclerView.Adapter<StockDetailViewHolder> {
    /**
     * One entry per row; each entry's index (0 top, 1 totals, 2 cargo, 3 remark) is returned as
     * the view type for its position.
     */
    private List<CargoSelection> items;
    private Activity activity;
    private StockDetailData detailData;
    private RecyclerView.RecycledViewPool recycledViewPool;
    /**
     * Records which of the cached view types (0 and 3) have already had initData run, so rebinding
     * the same cached holder does not initialize it again.
     */
    private SparseBooleanArray initializedTypes;

    /**
     * Single cached holders; whichever of the create*Binding methods or onCreateViewHolder runs
     * first creates the instance, and later calls return the same object.
     */
    private WmsOutStockDetailTopViewBinding topBinding;
    private WmsOutStockDetailProdTotalViewBinding productTotalBinding;
    private WmsOutStockDetailRemarkViewBinding remarkBinding;

    private RecyclerView recyclerView;

    private TopActionHandler topListener;
    private ProductActionHandler goodsListener;
    private ProdTotalActionHandler totalListener;

    /**
     * SparseBooleanArray.get returns false for a type never recorded, so an unseen type counts as
     * not initialized.
     */
    private boolean isInitialized(int noIndex) {
        boolean value = initializedTypes.get(noIndex);
        return value;
    }

    public StockDetailAdapter(Activity activity, StockDetailData data) {
        this.items = new ArrayList<>();
        this.recycledViewPool = new RecyclerView.RecycledViewPool();
        this.initializedTypes = new SparseBooleanArray();
        this.activity = activity;
        this.detailData = data;
        // Keeps at most 10 spare cargo-row views (type 2) in the shared pool; the pool is used
        // only once setRecyclerView attaches it.
        recycledViewPool.setMaxRecycledViews(2, 10);
        // Fills the rows at construction, cargo included, so getItemCount is correct before the
        // adapter is attached.
        loadItems();
    }

    /**
     * 初始化系统数据，在系统创建时使用
     */
    public void loadItems() {
        rebuildItems(true);
    }

    public boolean hasManyItems() {
        // The top, totals and remark rows are always present, so a size above three means at least
        // one cargo row exists.
        return items.size() > 3;
    }

    /**
     * 重新加载item
     *
     * @param includeCargo 是否包含商品参数
     */
    public void rebuildItems(boolean includeCargo) {
        // Only the list is rebuilt; the caller still has to notify the adapter for the
        // RecyclerView to show the change.
        items.clear();
        CargoSelection os = new CargoSelection(0);
        items.add(os);
        CargoSelection statistics = new CargoSelection(1);
        items.add(statistics);
        //是否包含商品参数
        if (includeCargo) {
            // Same orderType test as in onCreateViewHolder and onBindViewHolder; for example
            // "purchase" with four inbound cargo entries yields seven rows with types
            // 0,1,2,2,2,2,3.
            if ("purchase".equals(detailData.orderType) || "salesRefund".equals(detailData.orderType)) {
                if (!CollectionUtils.isListNullOrEmpty(detailData.inCargoList)) {
                    for (WmsInCargoDetailVO inCargoVO : detailData.inCargoList) {
                        CargoSelection cargo = new CargoSelection(2);
                        cargo.inCargoVO = inCargoVO;
                        items.add(cargo);
                    }
                }
            } else {
                if (!CollectionUtils.isListNullOrEmpty(detailData.cargoList)) {
                    for (WMSCargoVO cargoVO : detailData.cargoList) {
                        CargoSelection cargo = new CargoSelection(2);
                        cargo.cargoVO = cargoVO;
                        items.add(cargo);
                    }
                }
            }
        }
        // The remark row is added even when includeCargo is false, which gives the three rows
        // 0,1,3.
        CargoSelection remarkVO = new CargoSelection(3);
        items.add(remarkVO);
    }

    /**
     * 创建 出库单 入库单的 备注 view
     */
    public WmsOutStockDetailRemarkViewBinding createRemarkBinding(ViewGroup parent) {
        // Unlike the type 3 branch of onCreateViewHolder, this path does not call onPostBind on
        // the new holder.
        if (remarkBinding == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.wms_out_stock_detail_attachmet_remark_view, parent, false);
            remarkBinding = new WmsOutStockDetailRemarkViewBinding(activity, view, detailData);
        }
        return remarkBinding;
    }

    /**
     * 创建 出库单 topView
     */
    public WmsOutStockDetailTopViewBinding createTopBinding(ViewGroup parent) {
        // A top holder made here gets no RecyclerView, action handler or onPostBind call;
        // onCreateViewHolder later reuses it as it is, because topBinding is no longer null.
        if (topBinding == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.wms_out_stock_detail_topview, parent, false);
            topBinding = new WmsOutStockDetailTopViewBinding(activity, view, detailData);
        }
        return topBinding;
    }

    /**
     * getItemKind maps type 0 to kind 0 and every other type to 1, so only the top row counts as a
     * header.
     */
    public boolean isHeaderPosition(int position) {
        int noIndex = items.get(position).index;
        int kinds = getItemKind(noIndex);
        return kinds == 0;
    }

    @Override
    public void onBindViewHolder(StockDetailViewHolder holder, int position) {
        int noIndex = this.getItemViewType(position);
        switch (noIndex) {
            case 0:
                // The top holder's initData runs only on its first bind; later binds of position 0
                // leave it as it is.
                if (!isInitialized(0)) {
                    topBinding = (WmsOutStockDetailTopViewBinding) holder;
                    topBinding.initData();
                    initializedTypes.put(0, true);
                }
                break;
            case 1:
                // The totals holder is re-initialized on every bind, so its figures are read again
                // each time the row is shown.
                productTotalBinding = (WmsOutStockDetailProdTotalViewBinding) holder;
                productTotalBinding.initData();
                break;
            case 2:
                // The cast depends on orderType still matching the value used when the holder was
                // created, since both methods pick the holder class with the same test.
                if ("purchase".equals(detailData.orderType) || "salesRefund".equals(detailData.orderType)) {
                    ((WmsInStockDetailProdNormalViewBinding) holder).bindCargo(items.get(position).inCargoVO);
                } else {
                    ((WmsOutStockDetailProdNormalViewBinding) holder).withRelatedOrderNo(detailData.orderType).bindCargo(items.get(position).cargoVO);
                }
                break;
            case 3:
                if (!isInitialized(3)) {
                    remarkBinding = (WmsOutStockDetailRemarkViewBinding) holder;
                    remarkBinding.initData();
                    initializedTypes.put(3, true);
                }
                break;
        }
    }

    @Override
    public StockDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            // Every request for type 0 returns the same cached holder, so there is never more than
            // one top row view.
            if (topBinding == null) {
                View view = inflater.inflate(R.layout.wms_out_stock_detail_topview, parent, false);
                topBinding = new WmsOutStockDetailTopViewBinding(activity, view, detailData);
                // The RecyclerView and top listener are read only here, when the holder is first
                // created.
                topBinding.setRecyclerView(recyclerView);
                topBinding.setActionHandler(topListener);
                topBinding.onPostBind();
            }
            return topBinding;
        }
        if (viewType == 1) {
            if (productTotalBinding == null) {
                View view = inflater.inflate(R.layout.wms_out_stock_detail_product_total_info, parent, false);
                productTotalBinding = new WmsOutStockDetailProdTotalViewBinding(activity, view, detailData);
                productTotalBinding.setController(totalListener);
                productTotalBinding.onPostBind();
            }
            return productTotalBinding;
        }
        if (viewType == 2) {
            // A new holder is made on every call, so several cargo rows can be on screen at once.
            if ("purchase".equals(detailData.orderType) || "salesRefund".equals(detailData.orderType)) {
                View view = inflater.inflate(R.layout.wms_in_stock_detail_good_item, parent, false);
                WmsInStockDetailProdNormalViewBinding binding = new WmsInStockDetailProdNormalViewBinding(activity, view, detailData);
                binding.setActionHandler(goodsListener);
                binding.onPostBind();
                return binding;
            } else {
                View view = inflater.inflate(R.layout.wms_out_stock_detail_good_item, parent, false);
                //订单商品参数
                WmsOutStockDetailProdNormalViewBinding binding = new WmsOutStockDetailProdNormalViewBinding(activity, view, detailData);
                binding.setActionHandler(goodsListener);
                binding.onPostBind();
                return binding;
            }
        }
        if (viewType == 3) {
            if (remarkBinding == null) {
                View view = inflater.inflate(R.layout.wms_out_stock_detail_attachmet_remark_view, parent, false);
                remarkBinding = new WmsOutStockDetailRemarkViewBinding(activity, view, detailData);
                remarkBinding.onPostBind();
            }
            return remarkBinding;
        }
        return null;
    }

    public void setGoodsListener(ProductActionHandler goodsListener) {
        this.goodsListener = goodsListener;
    }

    public void setTotalListener(ProdTotalActionHandler totalListener) {
        this.totalListener = totalListener;
    }

    /**
     * Also installs this adapter's pool, with its limit on spare cargo views, into the given
     * RecyclerView.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setRecycledViewPool(recycledViewPool);
    }

    public void setTopListener(TopActionHandler topListener) {
        this.topListener = topListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).index;
    }

    public int getItemKind(int noIndex) {
        switch (noIndex) {
            case 0:
                return 0;
            default:
                return 1;
        }
    }
}
