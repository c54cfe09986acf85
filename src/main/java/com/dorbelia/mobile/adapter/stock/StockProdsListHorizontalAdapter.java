/*
 * Adapter for a vertical stock list in which each row shows a product label, a color and a
 * horizontal list of spec cells, and it keeps the horizontal offsets of the rows in step.
 * onBindViewHolder binds each row and records its position and holder in a sliding window
 * (boundPositions and boundHolders). updateVisibleRange fixes the window size on its first call
 * and rebuilds visibleHolders on every call. onScrolled shifts every visible row by the same
 * amount. The ScrollSyncListener on the standalone row from createRowView stores the resting
 * offset in every item and realigns bound rows outside the visible range. Touches on bound rows
 * are forwarded to that standalone row, so createRowView must run before such touches arrive.
 */
package com.dorbelia.mobile.adapter.stock;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.prod.InventoryListVO;
import com.dorbelia.mobile.view.dialog.CheckFullNameDialog;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.permission.manager.StockPermissionManager;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.view.NestScrollViewListener;
import com.zalvania.base.widget.view.RelRecycleView;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StockProdsListHorizontalAdapter extends RecyclerView.Adapter<StockProdsListHorizontalAdapter.ViewHolder>
        implements NestScrollViewListener {
    private final Activity activity;
    private DecimalFormat decimalFormat = new DecimalFormat("0.######");

    private List<InventoryListVO> items;
    /**
     * Created lazily by the holder's onClick and shared by all rows.
     */
    CheckFullNameDialog fullNameDialog;
    /**
     * Holder of the standalone row from createRowView. It is replaced on each call, and touches on
     * bound rows are forwarded to it.
     */
    private ViewHolder itemHolder;
    WarehouseClickListener warehouseClickListener;
    /**
     * Read once at construction, so a later permission change is not picked up.
     */
    boolean branchField;

    public StockProdsListHorizontalAdapter(Context context, List<InventoryListVO> items, WarehouseClickListener warehouseClickListener) {
        this.decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        this.activity = (Activity) context;
        this.items = items;
        this.warehouseClickListener = warehouseClickListener;
        branchField = PermissionManager.getFactory(StockPermissionManager.class).isBranchField();
    }

    /**
     * Both lists are cleared together so their indexes stay paired.
     */
    public void clearBoundHolders() {
        if (boundPositions != null) {
            boundHolders.clear();
            boundPositions.clear();
        }
    }

    /**
     * Builds a row outside RecyclerView recycling, with viewType 1 so that tapping the label opens
     * no dialog, and returns null when items is null. Unlike bound rows, this row shows its
     * warehouse toggle when the owner's separate-warehouse flag is set.
     */
    public View createRowView(ViewGroup parent, InventoryListVO items) {
        View rowView = null;
        if (items != null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            rowView = inflater.inflate(R.layout.listview_specail_horizontal, parent, false);
            itemHolder = new ViewHolder(activity, 1, rowView);
            itemHolder.tvLabel.setText(items.getProdName());
            if (OwnerVO.getOwnerVO().getOwnerBizVO().isSeparateWareFlag()) {
                itemHolder.llWarehouse.setVisibility(View.VISIBLE);
            } else {
                itemHolder.llWarehouse.setVisibility(View.GONE);
            }

            // Replaces the click listener set during ButterKnife.bind, so holder.onClick does not
            // run for this row. After the callback returns, the icon follows the first item's
            // showWareHouse flag, which is the same flag bindData reads for the label prefix.
            itemHolder.llWarehouse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (warehouseClickListener != null && !ParseUtils.isEmptyList(StockProdsListHorizontalAdapter.this.items)) {
                        warehouseClickListener.onWarehouseClick();
                        if (StockProdsListHorizontalAdapter.this.items.get(0).showWareHouse) {
                            itemHolder.ivWarehouse.setImageResource(R.mipmap.ic_wh_s);
                        } else {
                            itemHolder.ivWarehouse.setImageResource(R.mipmap.ic_wh_n);
                        }
                    }
                }
            });

            if (items.showWareHouse) {
                itemHolder.ivWarehouse.setImageResource(R.mipmap.ic_wh_s);
            } else {
                itemHolder.ivWarehouse.setImageResource(R.mipmap.ic_wh_n);
            }
            itemHolder.tvColor.setText(items.getColorName());

            final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            itemHolder.lvData.setLayoutManager(layoutManager);

            StockProdsListHorizontalItemAdapter adapter = new StockProdsListHorizontalItemAdapter(activity);
            adapter.setSpecItems(items.getInventorySpecTmplVOs());
            itemHolder.lvData.setAdapter(adapter);

            // A zero offset is treated as nothing saved, so no restore is done.
            if (items.scrollOffset > 0) {
                layoutManager.scrollToPositionWithOffset(items.scrollPosition, items.scrollOffset);
            }

            // Only this row gets the listener that stores offsets and realigns other rows.
            ScrollSyncListener scrollSyncListener = new ScrollSyncListener(items, layoutManager);
            itemHolder.lvData.addOnScrollListener(scrollSyncListener);
            itemHolder.lvData.setNestScrollViewListener(this);
            // A tag of -1 marks this as a row that is not bound. onBindViewHolder overwrites the
            // tag with the real position on bound rows.
            itemHolder.lvData.setTag(R.id.ry_item_index, -1);

            itemHolder.lvData.setOnTouchCallBack(new RelRecycleView.RelItemTouchCallBack() {
                @Override
                public int onItemTouch(final int index, MotionEvent event) {
                    // Drop holders whose rows are no longer bound
                    Iterator<ViewHolder> it = visibleHolders.iterator();
                    while (it.hasNext()) {
                        ViewHolder holder = it.next();
                        if (holder.lvData.getTag(R.id.ry_item_index) == null) {
                            // A holder whose inner list carries no ry_item_index tag was never
                            // bound through onBindViewHolder and is dropped.
                            it.remove();
                        }
                    }

                    return -1;
                }
            });

        }

        return rowView;
    }

    @Override
    public StockProdsListHorizontalAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogUtils.logInfo(">>> sbIndex  = onCreateViewHolder ");

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.listview_specail_horizontal, parent, false);
        // viewType comes from getItemViewType, so it is the item's itemType, or -1 when the
        // position is out of range.
        ViewHolder viewHolder = new ViewHolder(activity, viewType, view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        LogUtils.logInfo(">>> sbIndex  = onBindViewHolder " + position);

        // Tags the inner list with its adapter position. The touch callback in createRowView reads
        // this tag.
        holder.lvData.setTag(R.id.ry_item_index, position);

        holder.bindData(items.get(position), this);

        if (items.get(position).showDivider) {
            holder.bottomDivier.setVisibility(View.VISIBLE);
        } else {
            holder.bottomDivier.setVisibility(View.GONE);
        }

        // Keep a sliding window of bound positions and their holders
        if (windowSize > 0 && boundPositions.size() >= windowSize) {
            if (position > boundPositions.get(boundPositions.size() - 1)) {
                boundPositions.remove(0);
                boundHolders.remove(0);

                boundPositions.add(position);
                boundHolders.add(holder);

            } else if (position < boundPositions.get(0)) {
                boundPositions.remove(boundPositions.size() - 1);
                boundHolders.remove(boundHolders.size() - 1);

                boundPositions.add(0, position);
                boundHolders.add(0, holder);
            }

        } else {
            // While the window is filling, or while windowSize is still 0, a position is appended
            // at the tail or inserted at the head. An empty list always appends.
            if (boundPositions.size() == 0 || position > boundPositions.get(boundPositions.size() - 1)){
                boundPositions.add(position);
                boundHolders.add(holder);
            } else if (position < boundPositions.get(0)) {


                boundPositions.add(0, position);
                boundHolders.add(0, holder);
            }
        }

    }

    @Override
    public long getItemId(int position) {
        // Each id equals the position, so ids follow positions rather than the items.
        return position;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Positions past the end map to -1 rather than throwing.
        if (items != null && position <= items.size() - 1) {
            return items.get(position).itemType;
        }
        return -1;
    }

    @Override
    public void onScrolled(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (!ParseUtils.isEmptyList(visibleHolders)) {
            for (ViewHolder holder : visibleHolders) {
                holder.lvData.scrollBy(scrollX, 0);
            }
        }
    }

    /**
     * Paired index by index with boundHolders. Because entries are only added at the ends, the
     * positions stay in ascending order when rows are bound in scroll order.
     */
    List<Integer> boundPositions = new ArrayList<>();

    List<ViewHolder> boundHolders = new ArrayList<>();

    /**
     * Stays 0 until the first updateVisibleRange call. Until then the window has no limit.
     */
    int windowSize = 0;
    int firstVisible;
    int lastVisible;

    /**
     * Rebuilt by updateVisibleRange. These holders are the ones onScrolled moves directly.
     */
    List<ViewHolder> visibleHolders = new ArrayList<>();

    public void updateVisibleRange(RecyclerView recyclerView, int first, int last) {
        firstVisible = first;
        lastVisible = last;

        if (windowSize == 0) {
            // The window size is set once, as the visible count plus 6 spare rows. For example,
            // first 3 and last 8 gives 6 visible rows and a window of 12.
            windowSize = last - first + 1;
            windowSize = windowSize + 6;

            LogUtils.logInfo(">>> adapterShowItemCount = " + windowSize);
        }

        visibleHolders.clear();

        for (int i = firstVisible; i < lastVisible + 1; i++) {
            // Positions whose holder is not attached to the list are skipped. The cast assumes the
            // list is driven by this adapter.
            if (recyclerView.findViewHolderForAdapterPosition(i) != null) {
                visibleHolders.add((StockProdsListHorizontalAdapter.ViewHolder) recyclerView.findViewHolderForAdapterPosition(i));
            }
        }

        LogUtils.logInfo(">>> item first = " + first + " last =   " + last);

    }


    /**
     * Bound to one item and to that row's inner layout manager. It saves the resting offset and
     * spreads it to the other rows.
     */
    class ScrollSyncListener extends RecyclerView.OnScrollListener {
        private LinearLayoutManager layoutManager;
        private InventoryListVO item;
        int totalDx;

        public ScrollSyncListener(InventoryListVO item, LinearLayoutManager layoutManager) {
            this.layoutManager = layoutManager;
            this.item = item;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // Offsets are saved only when scrolling stops, not on every frame.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                LogUtils.logInfo(">>>>>  ---------------");

                // A negative findFirstVisibleItemPosition() keeps the previous scrollPosition.
                item.scrollPosition = layoutManager.findFirstVisibleItemPosition() < 0 ? item.scrollPosition : layoutManager.findFirstVisibleItemPosition() + 1;
                // The saved position is one past the first visible cell. For example, if cell 2 is
                // first visible, scrollPosition becomes 3 and scrollOffset becomes that cell's
                // left edge.
                View v = layoutManager.findViewByPosition(item.scrollPosition);
                if (v == null) {
                    // If that cell is not laid out, nothing is saved and no row is realigned.
                    return;
                }
                item.scrollOffset = v.getLeft();
                // Every item gets the same values, so rows bound later restore this offset in
                // bindData.
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).scrollPosition = item.scrollPosition;
                    items.get(i).scrollOffset = item.scrollOffset;
                }
                // Each index is -1 when that visible position is not recorded in the window, and
                // the realignment below is then skipped.
                int startIndex = boundPositions.indexOf(firstVisible);
                int endIndx = boundPositions.indexOf(lastVisible);

                LogUtils.logInfo(">>> startIndex = " + startIndex + "  endIndx = " + endIndx);

                // Align the bound rows outside the visible range to the same scroll position
                if (startIndex > -1 && endIndx > -1) {
                    // Holders before the visible range go in subList1, and those after it go in
                    // subList3. subList3 stays null when the last visible row is the window's
                    // tail. Visible rows are not touched here, since onScrolled has already moved
                    // them.
                    List<ViewHolder> subList1 = boundHolders.subList(0, startIndex);

                    List<ViewHolder> subList3 = null;

                    if (endIndx + 1 < boundHolders.size()) {
                        subList3 = boundHolders.subList(endIndx + 1, boundHolders.size());
                    }

                    if (subList1 != null) {
                        for (ViewHolder holder : subList1) {
                            // The same positive-offset rule as the restore in bindData.
                            if (item.scrollOffset > 0) {
                                ((LinearLayoutManager) holder.lvData.getLayoutManager())
                                        .scrollToPositionWithOffset(item.scrollPosition, item.scrollOffset);
                            }

                        }
                    }

                    if (subList3 != null) {
                        for (ViewHolder holder : subList3) {
                            if (item.scrollOffset > 0) {
                                ((LinearLayoutManager) holder.lvData.getLayoutManager())
                                        .scrollToPositionWithOffset(item.scrollPosition, item.scrollOffset);
                            }
                        }
                    }
                }

            }

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, final int dx, final int dy) {
            super.onScrolled(recyclerView, dx, dy);
            totalDx = totalDx + dx;

        }
    }

    /**
     * Fields are filled by ButterKnife.bind. A viewType of 1 marks the standalone row from
     * createRowView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_label)
        TextView tvLabel;
        @BindView(R.id.iv_warehouse)
        ImageView ivWarehouse;
        @BindView(R.id.ll_warehouse)
        View llWarehouse;
        @BindView(R.id.tv_color)
        TextView tvColor;
        @BindView(R.id.lv_data)
        RelRecycleView lvData;
        @BindView(R.id.bottom_divier)
        View bottomDivier;

        int viewType = 0;
        Context context;

        public ViewHolder(Context context, int viewType, View itemView) {
            super(itemView);
            this.context = context;
            this.viewType = viewType;
            ButterKnife.bind(this, itemView);
        }

        @OnClick({ R.id.tv_label, R.id.ll_warehouse})
        public void onClick(View view) {
            if (view.getId() == R.id.tv_label) {
                if (viewType == 1) {
                    return;
                }
                if (fullNameDialog == null) {
                    fullNameDialog = new CheckFullNameDialog(activity);
                }
                fullNameDialog.setContent((String) tvLabel.getTag());
                fullNameDialog.showAtOffset(tvLabel, 2);
            } else if (view.getId() == R.id.ll_warehouse){
                if (warehouseClickListener != null) {
                    warehouseClickListener.onWarehouseClick();
                }
            }
        }

        public void bindData(InventoryListVO items, NestScrollViewListener nestScrollViewListener) {

            // The branch prefix is added only with the branch permission, for the main branch, and
            // when the item has branch names.
            String branName = "";
            if (branchField) {
                if (!ParseUtils.isEmptyList(items.getBranchNames()) && OwnerVO.getOwnerVO().isMainBranch()) {
                    branName = items.getShowBranchNames() + "/";
                }
            }

            // The first item's flag decides the warehouse prefix for every row, so the whole list
            // switches together.
            if (StockProdsListHorizontalAdapter.this.items.get(0).showWareHouse) {
                tvLabel.setTag(branName + items.getProdWHName() + "/" + items.getProdName());
                tvLabel.setText(items.getProdWHName() + "/" + items.getProdName());
            } else {
                tvLabel.setTag(branName + items.getProdName());
                tvLabel.setText(items.getProdName());
            }
            // Bound rows always hide the warehouse toggle. Only the createRowView row can show it.
            llWarehouse.setVisibility(View.GONE);

            String colorName = "";
            if (OwnerVO.getOwnerVO().getOwnerItemVO().isContrastColorNoFlag()) {
                // The color number is prepended with no separator.
                colorName = items.getColorNumber() + items.getColorName();
            } else {
                colorName = items.getColorName();
            }

            tvColor.setText(colorName);

            // Each bind creates a new layout manager and inner adapter, which resets the inner
            // scroll. The saved offset is restored just below.
            final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            lvData.setLayoutManager(layoutManager);

            StockProdsListHorizontalItemAdapter adapter = new StockProdsListHorizontalItemAdapter(context);
            adapter.setSpecItems(items.getInventorySpecTmplVOs());
            lvData.setAdapter(adapter);


            if (items.scrollOffset > 0) {
                layoutManager.scrollToPositionWithOffset(items.scrollPosition, items.scrollOffset);
            }

            // Forward touches to the row created by createRowView
            lvData.setOnTouchCallBack(new RelRecycleView.RelItemTouchCallBack() {
                @Override
                public int onItemTouch(final int index, MotionEvent event) {
                    // Relies on createRowView having set itemHolder. Returns 0, where the
                    // createRowView callback returns -1.
                    itemHolder.lvData.onTouchEvent(event);
                    return 0;
                }
            });
        }



    }

    public interface WarehouseClickListener {
        public void onWarehouseClick();
    }
}
