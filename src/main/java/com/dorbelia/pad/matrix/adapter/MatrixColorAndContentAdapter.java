/*
 * Lays out a matrix with one row per color bean, where each row holds a horizontal inner list of
 * sales cells fed by that holder's own MatrixSalesItemAdapter. Binding pushes the display mode,
 * view type, bill detail and price permission flags down to the inner adapter, and relays its
 * callbacks to the sales listener with the row position filled in. Every holder that has been
 * bound is kept in a list, so scrolling one row's inner list moves all the others to the same
 * place. The last place is stored so that a newly laid out row starts there too.
 */
package com.dorbelia.pad.matrix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.biz.product.util.DimColorFormatter;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.orderProduct.MatrixSalesItem;
import com.dorbelia.pad.R;
import com.dorbelia.pad.matrix.bean.MatrixSalesBean;
import com.dorbelia.pad.matrix.MatrixSalesCallback;
import com.dorbelia.pad.matrix.view.ScrollRecyclerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MatrixColorAndContentAdapter extends RecyclerView.Adapter<MatrixColorAndContentAdapter.ItemViewHolder> {
    private Context context;
    private List<MatrixSalesBean> matrixBeans;
    private MatrixSalesCallback salesListener;
    private ScrollListener scrollListener;
    /**
     * Grows as holders are first bound and is never pruned, so holders that were recycled or
     * detached are still scrolled by syncScroll.
     */
    private List<ItemViewHolder> holders = new ArrayList<>();
    /**
     * Last position and offset reported by any row; a newly bound row restores to these on its
     * first layout.
     */
    private int scrollX = 0;
    private int scrollY = 0;
    /**
     * 4 shows the color name column and 0 shows the product name; any other value hides both. The
     * value is also passed to each inner adapter.
     */
    private int viewType = 4;
    private String productName;
    private int displayMode;
    private BillDetailModel billDetail;

    public MatrixColorAndContentAdapter(Context context) {
        this.context = context;
    }

    // 同步其他行的横向滚动位置
    private void syncScroll(ItemViewHolder holder, int deltaX, int deltaY) {
        // The two values are handed to scrollToPositionWithOffset as adapter position and pixel
        // offset, so despite their names they are absolute, not deltas. The source holder is
        // skipped because it is already at that place.
        for (int i = 0; i < holders.size(); i++) {
            ItemViewHolder otherHolder = holders.get(i);
            if (otherHolder != holder) {
                ((LinearLayoutManager) otherHolder.contentListView.getLayoutManager()).scrollToPositionWithOffset(deltaX, deltaY);
            }
        }
        if (scrollListener != null) {
            scrollListener.onScroll(deltaX, deltaY);
        }
        // Saved after the other rows are moved, so rows bound later restore to the same spot.
        scrollX = deltaX;
        scrollY = deltaY;
    }

    public int getScrollY() {
        return scrollY;
    }

    public int getScrollX() {
        return scrollX;
    }

    public List<ItemViewHolder> getHolders() {
        return holders;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.tvColorName.setText(DimColorFormatter.getSpecSubmitColorText(matrixBeans.get(position)
                .getProdColor(), "\n"));
        holder.tvColorName.setVisibility(viewType == 4 ? View.VISIBLE : View.GONE);
        holder.tvProductName.setVisibility(viewType == 0 ? View.VISIBLE : View.GONE);
        holder.tvProductName.setText(productName);
        MatrixSalesItemAdapter salesAdapter = holder.salesAdapter;
        // Each holder owns its inner adapter, so rebinding only swaps in this row's items.
        salesAdapter.setItems(matrixBeans.get(position).getMatrixSalesItemsList());
        salesAdapter.setDisplayMode(displayMode);
        salesAdapter.setViewType(viewType);
        salesAdapter.setBillDetail(billDetail);
        // billDetail must be set before any bind; its two permission flags decide whether the
        // price column shows and whether it can be edited.
        salesAdapter.setColumnFlags(billDetail.hasMatrixViewPricePermission, billDetail.hasMatrixEditPricePermission);
        salesAdapter.setListener(new MatrixSalesCallback() {
            @Override
            public void onItemUpdated(MatrixSalesItem item) {
                salesListener.onItemUpdated(item);
            }

            @Override
            public void onCellValueChanged(int row, int column, boolean isSalesNumberDisplay, BigDecimal newValue) {
                // The inner adapter always reports row 0, and here the row is replaced by this
                // holder's position, so listeners get the color index as row and the cell index as
                // column. Example: a cell at column 3 in the second color row reaches
                // salesListener as (1, 3). salesListener must be set before any cell is edited.
                salesListener.onCellValueChanged(position, column, isSalesNumberDisplay, newValue);
            }
        });
        // The contains check keeps a rebound holder from being listed twice.
        if (!holders.contains(holder)) {
            holders.add(holder);
        }
        // Replaced on every bind, so the lambda always syncs from this holder.
        holder.contentListView.setScrollListener((deltaX, deltaY) -> syncScroll(holder, deltaX, deltaY));
        // A listener is added on the holder's first bind only. The scrolled flag limits the restore
        // to the first global layout after the holder's first bind.
        if (!holder.bound) {
            holder.bound = true;
            holder.contentListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // 首次布局时恢复到当前的滚动位置
                    if (!holder.isScrolled()) {
                        ((LinearLayoutManager) holder.contentListView.getLayoutManager()).scrollToPositionWithOffset(scrollX, scrollY);
                        holder.setScrolled(true);
                    }
                }
            });
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_matrix_color_and_content, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
        // Refreshes all rows so the new mode reaches every inner adapter. setBillDetail,
        // setViewType and setProductName do not refresh, so their values only apply on the next
        // bind.
        notifyDataSetChanged();
    }

    public void setBillDetail(BillDetailModel billDetail) {
        this.billDetail = billDetail;
    }

    public void setBeans(List<MatrixSalesBean> matrixBeans) {
        this.matrixBeans = matrixBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return matrixBeans == null ? 0 : matrixBeans.size();
    }

    public void setSalesListener(MatrixSalesCallback salesListener) {
        this.salesListener = salesListener;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_color_name)
        public TextView tvColorName;
        @BindView(R.id.tv_product_name)
        public TextView tvProductName;
        @BindView(R.id.content_recyclerview)
        public ScrollRecyclerView contentListView;
        MatrixSalesItemAdapter salesAdapter;
        private boolean bound = false;
        private boolean scrolled;

        public void setScrolled(boolean scrolled) {
            this.scrolled = scrolled;
        }

        public boolean isScrolled() {
            return scrolled;
        }

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The layout must be a horizontal LinearLayoutManager, because syncScroll and the
            // first-layout restore cast to that type.
            LinearLayoutManager layoutManager = new LinearLayoutManager(MatrixColorAndContentAdapter.this.context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            contentListView.setLayoutManager(layoutManager);
            contentListView.setHasFixedSize(true);

            DividerItemDecoration decoration = new DividerItemDecoration(MatrixColorAndContentAdapter.this.context, DividerItemDecoration.HORIZONTAL);

            decoration.setDrawable(MatrixColorAndContentAdapter.this.context.getResources().getDrawable(R.drawable.ic_matrix_transparent_line));
            contentListView.addItemDecoration(decoration);
            // Created once per holder and reused across binds.
            salesAdapter = new MatrixSalesItemAdapter(context);
            contentListView.setAdapter(salesAdapter);
        }
    }

    public interface ScrollListener {
        void onScroll(int deltaX, int deltaY);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
