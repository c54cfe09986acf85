/*
 * Drives the product-editing list of an order screen as one RecyclerView whose rows come from a
 * map keyed by ProductViewType. updateData copies that map into viewDataMap, and fillList asks
 * OrderProductListFiller for an ordered row list chosen by operationType, readOnly, enableFlag and
 * thousandsFlag, so those setters must run before updateData. Each row's ViewType picks a holder
 * in onCreateViewHolder, and the holder class picks a bind method in onBindViewHolder; shoe
 * colour, shoe spec and yards-cut rows are instead handed to shared singleton controllers. The
 * search row's live text is read back from its holder, and parallel-unit rows nest a second
 * adapter that reuses bindColumn for each unit.
 */
package com.dorbelia.mobile.adapter.orderProduct;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.shoes.spec.ShoesColorPresenter;
import com.dorbelia.mobile.activity.shoes.spec.ShoesSpecController;
import com.dorbelia.mobile.activity.shoes.spec.YardsCutController;
import com.dorbelia.mobile.activity.shoes.viewholder.ShoesColorHolder;
import com.dorbelia.mobile.activity.shoes.viewholder.ShoesSpecHolder;
import com.dorbelia.mobile.activity.shoes.viewholder.YardsCutHolder;
import com.dorbelia.mobile.bean.order.OrderProductAdapterVO;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.utility.orderProduct.OrderProductListFiller;
import com.dorbelia.mobile.view.MyGridView;
import com.dorbelia.mobile.view.OrderProduct.BaseOrderProductColumnView;
import com.dorbelia.mobile.view.OrderProduct.OrderProductColumnView;
import com.dorbelia.mobile.view.OrderProductSelectView;
import com.dorbelia.mobile.view.compat.FourDecemberEditTextCompat;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.decoration.DividerDecoration.DividerBuilder;
import com.zalvania.base.widget.view.DateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Rows live in items and are rebuilt as a whole from viewDataMap; no row is inserted or removed
 * one at a time, so data changes end in notifyDataSetChanged.
 */
public class OrderProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Search row holder seen by the last bind of a SEARCH row; it is null before that row binds
     * and right after updateData, so the getters then fall back to the stored SearchData.
     */
    private SearchHolder searchHolder;

    /**
     * Picks the filler in fillList and the labels in bindYard; it must not be null, because
     * fillList calls equals on it.
     */
    private String operationType = "";
    /**
     * Passed to every filler call and pushed to the yards-cut controller on each bind.
     */
    private boolean readOnly = false;
    /**
     * Boxed flag handed only to fillOrderItems, that is, only for the sales, purchase, two refund
     * and process types.
     */
    private Boolean thousandsFlag = false;
    /**
     * Read once per YardsCutHolder, when onCreateViewHolder builds it, so changing it later does
     * not reach a holder that already exists.
     */
    private boolean needThousands = false;
    private boolean enableFlag = false; //前端启用状态

    private List<OrderProductAdapterVO> items = new ArrayList();// 转换成最终要显示的实体data数据
    private HashMap<ProductViewType, OrderProductAdapterVO> viewDataMap = new HashMap<>();// 直接通过productViewType 获取数据实体类

    /**
     * Registers the size-check observer at once, before any updateData call fills items.
     */
    public OrderProductAdapter(Context context) {
        this.context = context;
        registerDataObserver();
    }

    //  根据需要显示的view 更新map 填充items以显示
    private void fillItems(final HashMap<ProductViewType, OrderProductAdapterVO> viewDataMap) {
        // Fills the adapter's own items list; the observer calls fillList with a scratch list
        // instead.
        fillList(viewDataMap, items);
    }

    //  根据需要显示的view 更新map 填充list
    private void fillList(final HashMap<ProductViewType, OrderProductAdapterVO> viewDataMap, List<OrderProductAdapterVO> list) {
        // A null or empty map returns before the clear below, so the rows shown before stay
        // unchanged.
        if (viewDataMap == null || viewDataMap.size() == 0) {
            return;
        }

        list.clear();
        // The observer passes this.viewDataMap itself; clearing it and then calling putAll from it
        // would leave it empty, so the copy is only made for a different map.
        if (viewDataMap != this.viewDataMap) {
            this.viewDataMap.clear();
            this.viewDataMap.putAll(viewDataMap);
        }

        // These two flags only matter to fillOtherItems; for example "transfer" gives
        // isProcessObProcessOut true and isProcessIn false.
        boolean isProcessIn = "processIn".equals(operationType);
        boolean isProcessObProcessOut = "processOut".equals(operationType) || "transfer".equals(operationType);

        // 销售、采购、销售退货、采购退货、委外加工
        if (operationType.equals("sales") || operationType.equals("purchase") || operationType.equals("salesRefund")
                || operationType.equals("purchaseRefund") || operationType.equals("process")) {
            // Unlike the other two filler calls, this one also receives thousandsFlag.
            OrderProductListFiller.fillOrderItems(list, viewDataMap, readOnly,enableFlag, thousandsFlag);
        } else {
            // 配送发货单、配送收货单
            if (operationType.equals("delivery") || operationType.equals("receive")) {
                // Covers delivery and receive; any type named in neither test, including the
                // default empty string, falls through to fillOtherItems.
                OrderProductListFiller.fillDeliveryItems(list, viewDataMap, readOnly,enableFlag);
            } else {
                // 其它类型
                OrderProductListFiller.fillOtherItems(list, viewDataMap, readOnly,enableFlag,isProcessObProcessOut,isProcessIn);
            }
        }

    }

    /**
     * Watches full data-set changes and rebuilds the rows from viewDataMap into a scratch list,
     * only to compare row counts with items.
     */
    private void registerDataObserver() {
        super.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                int oldSize = items.size();
                List<OrderProductAdapterVO> listCheck = new ArrayList<>();
                // Uses the current map and flags, so if a setter such as setOperationType ran
                // after the last fill, the row count can differ here.
                fillList(viewDataMap, listCheck);
                // Only a different row count replaces items; the same count with other content
                // leaves items as it was. The nested notifyDataSetChanged reaches this observer
                // again, but the counts then match, so it does not loop.
                if (oldSize != listCheck.size()) {
                    items.clear();
                    items.addAll(listCheck);
                    notifyDataSetChanged();
                    // After the first count mismatch the observer removes itself, so later data
                    // changes get no further check.
                    OrderProductAdapter.super.unregisterAdapterDataObserver(this);
                }
            }
        });
    }

    /**
     * Call before updateData and before rows are created: thousandsFlag is read by fillList and
     * needThousands when a YardsCutHolder is built.
     */
    public void setThousandsFlags(Boolean thousandsFlag, boolean needThousands) {
        this.thousandsFlag = thousandsFlag;
        this.needThousands = needThousands;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list or a null entry maps to DEFAULT, which onCreateViewHolder inflates as the
        // default layout.
        if (items.size() == 0 || items.get(position) == null) {
            return OrderProductAdapterVO.ViewType.DEFAULT.getValue();
        }

        return items.get(position).getType().getValue();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every branch needs non-null row data, including the shoe and yards-cut rows that never
        // read it; null data skips the bind entirely and leaves a recycled view as it was.
        Object data = items.get(position).getData();
        if (data == null) return;
        // Tests go by holder class, not by view type, so the holder built in onCreateViewHolder
        // decides which bind method runs and how data is cast.
        if (holder instanceof SpecColorHolder) { // 颜色或者规格
            bindSpecColor((SpecColorHolder) holder, (OrderProductAdapterVO.SpecColorData) data);
            return;
        }
        if (holder instanceof ColumnHolder) {
            bindColumn((ColumnHolder) holder, (OrderProductAdapterVO.ColumnData) data, items.get(position).isNeesThousands());
            return;
        }
        if (holder instanceof YardHolder) {
            bindYard((YardHolder) holder, (OrderProductAdapterVO.YardData) data);
            return;
        }
        if (holder instanceof RemarkHolder) {
            bindRemark((RemarkHolder) holder, (OrderProductAdapterVO.RemarkData) data);
            return;
        }
        // Shoe colour rows are handed to the ShoesColorPresenter singleton when they are created;
        // bind only asks it to set up its switch.
        if (holder instanceof ShoesColorHolder) {
            ShoesColorPresenter.getInstance().setupSwitch();
            return;
        }
        // The row's thousands flag is set on the singleton before initViews runs on the holder it
        // was given at creation.
        if (holder instanceof ShoesSpecHolder) {
            ShoesSpecController.getInstance().setThousands(items.get(position).isNeesThousands());
            ShoesSpecController.getInstance().initViews();

            return;
        }
        // Read-only is pushed to the controller on each bind, so a setReadOnly change shows on the
        // next rebind.
        if (holder instanceof YardsCutHolder) {
            YardsCutController.getInstance().setReadOnlyFlag(readOnly);
            YardsCutController.getInstance().initView();
            return;
        }
        if (holder instanceof SearchHolder) {
            bindSearch((SearchHolder) holder, (OrderProductAdapterVO.SearchData) data);
            // Remembers the bound search row so getSearchText and getSearchType read live input
            // rather than the stored data.
            this.searchHolder = (SearchHolder) holder;
            return;
        }
        if(holder instanceof ProdDateHolder) {
            bindProdDate((ProdDateHolder) holder, (OrderProductAdapterVO.ProdDateData) data, items.get(position).isNeesThousands());
            return;
        }

        if(holder instanceof ParallelUnitHolder) {
            bindParallelUnit((ParallelUnitHolder) holder, (OrderProductAdapterVO.ParallelUnitData) data, items.get(position).isNeesThousands());
            return;
        }

        DefaultHolder defaultHolder = (DefaultHolder) holder;
    }

    /**
     * Each ViewType value maps to one layout and holder; any value not tested here, DEFAULT
     * included, gets the default layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 颜色或者规格
        if (viewType == OrderProductAdapterVO.ViewType.COLOR_OR_SPEC.getValue()) {
            View colorView = LayoutInflater.from(context).inflate(R.layout.adapter_order_product_spec_color, parent, false);
            SpecColorHolder holder = new SpecColorHolder(colorView);
            return holder;
        }

        // 可编辑列
        if (viewType == OrderProductAdapterVO.ViewType.COLUMN.getValue()) {
            View columnView = LayoutInflater.from(context).inflate(R.layout.adapter_order_product_column, parent, false);
            ColumnHolder holder = new ColumnHolder(columnView);
            return holder;
        }

        // 码段
        if (viewType == OrderProductAdapterVO.ViewType.YARD.getValue()) {
            View yardView = LayoutInflater.from(context).inflate(R.layout.adapter_order_product_yard, parent, false);
            YardHolder holder = new YardHolder(yardView);
            return holder;
        }

        // 备注
        if (viewType == OrderProductAdapterVO.ViewType.REMARK.getValue()) {
            View remarkView = LayoutInflater.from(context).inflate(R.layout.adapter_order_product_remark, parent, false);
            return new RemarkHolder(remarkView);
        }

        if (viewType == OrderProductAdapterVO.ViewType.SHOES_COLOR.getValue()) {
            View shoesColorView = LayoutInflater.from(context).inflate(R.layout.adapter_order_shoes_color, parent, false);
            ShoesColorHolder holder = new ShoesColorHolder(shoesColorView);
            // Hands the new holder to the shared presenter, which onBindViewHolder later calls
            // without passing the holder again.
            ShoesColorPresenter.getInstance().attachHolder((ShoesColorHolder) holder);
            return holder;
        }

        if (viewType == OrderProductAdapterVO.ViewType.SHOES_SPEC.getValue()) {
            View shoesSpecView = LayoutInflater.from(context).inflate(R.layout.adapter_order_shoes_spec, parent, false);
            ShoesSpecHolder holder = new ShoesSpecHolder(shoesSpecView);
            // The spec controller is bound to this holder here; onBindViewHolder then calls
            // setThousands and initViews on the controller alone.
            ShoesSpecController.getInstance().bind(holder);
            return holder;
        }

        if (viewType == OrderProductAdapterVO.ViewType.SEARCH.getValue()) {
            View searchView = LayoutInflater.from(context).inflate(R.layout.adapter_order_search, parent, false);
            return new SearchHolder(searchView);
        }

        if (viewType == OrderProductAdapterVO.ViewType.PROD_DATE.getValue()) {
            View prodDateView = LayoutInflater.from(context).inflate(R.layout.adapter_order_prod_date, parent, false);
            return new ProdDateHolder(prodDateView);
        }

        if(viewType == OrderProductAdapterVO.ViewType.PARALLEL_UNIT_LIST.getValue()) {
            View parallelUnitView = LayoutInflater.from(context).inflate(R.layout.adapter_order_product_parallel_unit, parent, false);
            return new ParallelUnitHolder(parallelUnitView);
        }

        if (viewType == OrderProductAdapterVO.ViewType.YARDS_CUT.getValue()) {
            View yardsCutView = LayoutInflater.from(context).inflate(R.layout.adapter_order_yards_cut, parent, false);
            // needThousands is fixed into the holder at construction and is not re-applied on
            // bind.
            YardsCutHolder holder = new YardsCutHolder(yardsCutView, needThousands);
            // Attached to the shared controller, which onBindViewHolder configures with readOnly
            // before calling initView.
            YardsCutController.getInstance().attachHolder((YardsCutHolder) holder);
            return holder;
        }

        View defaultView = LayoutInflater.from(context).inflate(R.layout.adapter_order_product_default, parent, false);
        DefaultHolder holder = new DefaultHolder(defaultView);
        return holder;
    }

    //  更新数据及重绘界面
    public void updateData(final HashMap<ProductViewType, OrderProductAdapterVO> viewDataMap) {
        // Before the rows are rebuilt, the text and search type in the live search row are saved
        // into the old SEARCH data, so the search row shows them again after rebinding; this needs
        // a SEARCH entry in viewDataMap whenever a search row has been bound.
        if (this.searchHolder != null) {
            ((OrderProductAdapterVO.SearchData) this.viewDataMap.get(ProductViewType.SEARCH).getData()).setEditTextContent(this.searchHolder.op_search.getEditTextContent());
            ((OrderProductAdapterVO.SearchData) this.viewDataMap.get(ProductViewType.SEARCH).getData()).setSearchTypeText(this.searchHolder.op_search.getSearchTypeText());
        }
        // Dropped because the rebuilt list will bind a search row again; until then the getters
        // read the saved SearchData.
        this.searchHolder = null;
        fillItems(viewDataMap);

        // Also triggers the registered observer, if still present, which rebuilds the list once
        // more to compare its size.
        notifyDataSetChanged();
    }

    /**
     * Read by fillList and by yards-cut binds; call it before updateData for it to shape the rows.
     */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    /**
     * Live text from the bound search row, or the text saved in the SEARCH data when no row is
     * bound; the second case needs a SEARCH entry in viewDataMap.
     */
    public String getSearchText() {
        return this.searchHolder == null ? ((OrderProductAdapterVO.SearchData) this.viewDataMap.get(ProductViewType.SEARCH).getData()).getEditTextContent() : this.searchHolder.op_search.getEditTextContent();
    }

    /**
     * Same fallback rule as getSearchText, for the selected search type.
     */
    public String getSearchType() {
        return this.searchHolder == null ? ((OrderProductAdapterVO.SearchData) this.viewDataMap.get(ProductViewType.SEARCH).getData()).getSearchTypeText() : this.searchHolder.op_search.getSearchTypeText();
    }

    // 返回指定名称的颜色或规格所在位置, 找不到时返回 -1
    public int getSpecColorPosition(String name) {
        // Returns the first COLOR_OR_SPEC row whose name equals the argument exactly; for rows
        // [SEARCH, colour "Red", spec "M"], asking for "M" returns 2.
        for (int i = 0; i < items.size(); i++) {
            OrderProductAdapterVO vo = items.get(i);
            if (vo != null && vo.getType() == OrderProductAdapterVO.ViewType.COLOR_OR_SPEC
                    && ((OrderProductAdapterVO.SpecColorData) vo.getData()).getName().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    // return null if no search row is bound.
    public SearchHolder getSearchHolder() {
        // Also null from updateData until the search row binds again.
        return this.searchHolder;
    }

    /**
     * Same as getSearchSubView, so it is also null when no search row is bound.
     */
    public View getSearchPullView() {
        return getSearchSubView();
    }

    /**
     * Same value as getSearchText, with the same fallback to the stored data.
     */
    public String getSearchKey() {
        return getSearchText();
    }

    /**
     * Same as updateData, so the search row's input is saved first.
     */
    public void setColumnMap(HashMap<ProductViewType, OrderProductAdapterVO> columnMap) {
        updateData(columnMap);
    }

    // return null if searchHolder is null.
    public OrderProductSelectView getSearchView() {
        return this.searchHolder == null ? null : this.searchHolder.op_search;
    }

    // return null if searchHolder is null.
    public View getSearchSubView() {
        return this.searchHolder == null ? null : this.searchHolder.op_search.searchContent;
    }

    /**
     * Same as setOperationType; both only store the value, which takes effect on the next fill.
     */
    public void setOrderType(String orderType) {
        setOperationType(orderType);
    }

    public void setOperationType(String operationType){
        this.operationType = operationType;
    }

    /**
     * Binds a colour or spec row: the label, the container and its click listener, and a grid
     * whose adapter comes from the row data.
     */
    private void bindSpecColor(SpecColorHolder holder, OrderProductAdapterVO.SpecColorData data) {
        holder.tv_label.setText(data.getName());
        holder.ll_container.setVisibility(data.isContainerVisible() ? View.VISIBLE : View.GONE);
        holder.ll_container.setOnClickListener(data.getContainerListener());
        holder.grid_view.setEnabled(data.isGirdViewEnable());
        holder.grid_view.setVisibility(data.isGridViewVisible() ? View.VISIBLE : View.GONE);
        holder.tv_more.setVisibility(data.isMoreVisible() ? View.VISIBLE : View.GONE);
        // The grid's adapter is the one carried in the data, so the column count from
        // OrderProductHelper and the refresh below apply to that shared adapter.
        holder.grid_view.setAdapter(data.getAdapter());
        holder.grid_view.setNumColumns(OrderProductHelper.getOrderShowSize());
        data.getAdapter().notifyDataSetChanged();
        // Keeps the grid from taking focus each time the row is bound.
        holder.grid_view.clearFocus();
        holder.grid_view.setFocusable(false);
        // Item click and long-click listeners are set only while the grid is enabled and cleared
        // otherwise, so a disabled grid drops listeners left from an earlier bind.
        data.getAdapter().setOnItemClickListener(data.isGirdViewEnable() ? data.getItemClickListener() : null);
        data.getAdapter().setOnItemLongClickListener(data.isGirdViewEnable() ? data.getItemLongClickListener() : null);
    }

    private void bindRemark(RemarkHolder holder, OrderProductAdapterVO.RemarkData data) {
        holder.remark_edit.setText(data.getText());
        holder.remark_edit.setInitTextFlag(data.isInitTextFlag());
        holder.remark_edit.setEnabled(data.isEnable());
        // A null listener is skipped, so a recycled remark view keeps whatever listener it had.
        if (data.getEditTextListener() != null) {
            holder.remark_edit.setEditTextListener(data.getEditTextListener());
        }
    }

    /**
     * Binds one editable column; the nested parallel-unit adapter calls it too, once per unit row.
     */
    private void bindColumn(ColumnHolder holder, OrderProductAdapterVO.ColumnData data, boolean isThousands) {
        // The thousands flag is set first, before any text is written to the column.
        holder.columnView.setNeedThousand(isThousands);
        // The column type is changed before the per-view setters, which address child views by the
        // ID constants of OrderProductColumnView.
        holder.columnView.changeColumnType(data.getColumnType());
        holder.columnView.setViewText(data.getTitleText(), OrderProductColumnView.ID_TITLE_TEXT);
        holder.columnView.setViewHint(data.getTitleTextHint(), OrderProductColumnView.ID_TITLE_TEXT);
        holder.columnView.setViewText(data.getContentText(), OrderProductColumnView.ID_CONTENT_TEXT);
        holder.columnView.setViewHint(data.getContentTextHint(), OrderProductColumnView.ID_CONTENT_TEXT);
        holder.columnView.setViewTextSize(data.getContentTextSize(), OrderProductColumnView.ID_CONTENT_TEXT);
        holder.columnView.setViewText(data.getBelowLeftText(), OrderProductColumnView.ID_LEFT_TEXT);
        holder.columnView.setViewText(data.getBelowMiddleText(), OrderProductColumnView.ID_MIDDLE_TEXT);
        holder.columnView.setViewText(data.getBelowRightText(), OrderProductColumnView.ID_RIGHT_TEXT);
        holder.columnView.setViewText(data.getModificationText(), OrderProductColumnView.ID_MODIFICATION_TEXT);
        holder.columnView.setViewVisible(data.isModificationVisible(), OrderProductColumnView.ID_MODIFICATION_TEXT);
        holder.columnView.setViewText(data.getModificationUpHeadText(), OrderProductColumnView.ID_MODIFICATION_UP_HEAD);
        holder.columnView.setViewTextColorById(data.getModificationUpHeadTextColor(), OrderProductColumnView.ID_MODIFICATION_UP_HEAD);
        holder.columnView.setViewBackgroundRes(data.getModificationUpHeadBackground(), OrderProductColumnView.ID_MODIFICATION_UP_HEAD);
        holder.columnView.setViewText(data.getModificationUpText(), OrderProductColumnView.ID_MODIFICATION_UP_TEXT);
        holder.columnView.setViewTextColorById(data.getModificationUpTextColor(), OrderProductColumnView.ID_MODIFICATION_UP_TEXT);
        holder.columnView.setViewTextSize(data.getModificationUpTextSize(), OrderProductColumnView.ID_MODIFICATION_UP_TEXT);
        holder.columnView.setViewVisible(data.isModificationUpVisible(), OrderProductColumnView.ID_MODIFICATION_UP_LAYOUT);
        holder.columnView.setViewVisible(data.isPullVisible(), OrderProductColumnView.ID_PULL_LAYOUT);
        holder.columnView.setViewEnabled(data.isContentViewEnable(), OrderProductColumnView.ID_CONTENT_TEXT);
        holder.columnView.setViewEnabled(data.isBelowLeftViewEnable(), OrderProductColumnView.ID_LEFT_TEXT);
        holder.columnView.setViewEnabled(data.isBelowMiddleViewEnable(), OrderProductColumnView.ID_MIDDLE_TEXT);
        holder.columnView.setViewEnabled(data.isBelowRightViewEnable(), OrderProductColumnView.ID_RIGHT_TEXT);
        holder.columnView.setOnPullListener(data.getPullListener());
        holder.columnView.setBelowViewListener(data.getBelowViewListener());
        holder.columnView.setNormalViewListener(data.getNormalViewListener());
        holder.columnView.setPlusMinusViewListener(data.getPlusMinusViewListener());
        holder.columnView.setOnModificationListener(data.getModificationListener());
        // In this run of colour checks, zero means no colour was given: the call is skipped and
        // the view keeps the colour it already shows, which in a recycled row may come from
        // another item.
        if (data.getContentTextColor() != 0) {
            holder.columnView.setViewTextColorById(data.getContentTextColor(), OrderProductColumnView.ID_CONTENT_TEXT);
        }
        if (data.getTitleTextColor() != 0) {
            holder.columnView.setViewTextColorById(data.getTitleTextColor(), OrderProductColumnView.ID_TITLE_TEXT);
        }
        if (data.getBelowLeftViewColor() != 0) {
            holder.columnView.setViewTextColorById(data.getBelowLeftViewColor(), OrderProductColumnView.ID_LEFT_TEXT);
        }
        if (data.getBelowMiddleViewColor() != 0) {
            holder.columnView.setViewTextColorById(data.getBelowMiddleViewColor(), OrderProductColumnView.ID_MIDDLE_TEXT);
        }
        if (data.getBelowRightViewColor() != 0) {
            holder.columnView.setViewTextColorById(data.getBelowRightViewColor(), OrderProductColumnView.ID_RIGHT_TEXT);
        }
        if (data.getBelowRightViewColor() != 0) {
            holder.columnView.setViewTextColorById(data.getBelowRightViewColor(), OrderProductColumnView.ID_MODIFICATION_TEXT);
        }
        if (data.getViewBackground() != 0) {
            holder.columnView.setViewBackgroundRes(data.getViewBackground(), OrderProductColumnView.ID_MODIFICATION_TEXT);
        }
        if (data.getModificationTextColor() != 0) {
            holder.columnView.setViewTextColor(data.getModificationTextColor(), OrderProductColumnView.ID_MODIFICATION_TEXT);
        }
        // 设置 textVIew 、plusMinusView 点击事件是否可用
        if (data.isColumnUnClickable() || data.isAllChildViewUnClickable()) {
            // Either flag may be set; each disables its own part, and with both the column is
            // disabled and every visible leaf view loses its clicks.
            if (data.isColumnUnClickable()) {
                holder.columnView.disableColumn();
            }
            if (data.isAllChildViewUnClickable()) {
                disableClicks(holder.columnView);
            }
        } else {
            // Subtract and add buttons only get their clickable state when neither disable flag is
            // set.
            holder.columnView.setViewClickable(data.isSubtractButtonClickable(), OrderProductColumnView.ID_SUBTRACT_BUTTON);
            holder.columnView.setViewClickable(data.isAddButtonClickable(), OrderProductColumnView.ID_ADD_BUTTON);
        }

        // The title view may be absent, hence the null check; a null title listener clears any
        // earlier one.
        View titileView =  holder.columnView.getColumnView(OrderProductColumnView.ID_TITLE_TEXT); //显示label的View
        if(null != titileView){
            titileView.setOnClickListener(data.getTitleClickListener()); //label 单击事件
        }
        // 生产入库-待入库数量颜色
        if (data.getProductViewType() == ProductViewType.PROCESS_RECEIVER_COUNT && data.getContentTextColor() != 0) {
            // Repeats the non-zero content colour for this type after the clickability steps above
            // have run.
            holder.columnView.setViewTextColorById(data.getContentTextColor(), OrderProductColumnView.ID_CONTENT_TEXT);
        }

        // The modification view is cast to ThousandsTextView here, so in a DELIVERY_COUNT row it
        // must be one.
        if (data.getProductViewType() == ProductViewType.DELIVERY_COUNT) {
            ((ThousandsTextView)holder.columnView.getColumnView(OrderProductColumnView.ID_MODIFICATION_TEXT)).setNeedThousands(isThousands);
            // The modification text is written again after its thousands flag has changed.
            holder.columnView.setViewText(data.getModificationText(), OrderProductColumnView.ID_MODIFICATION_TEXT);
        }
    }

    // 递归依次Disable view
    private void disableClicks(View parent) {
        // Walks the view tree depth first: visible groups pass the call to each child, and leaf
        // views lose their clicks.
        if (parent == null) {
            return;
        }

        // A ViewGroup keeps its own clickable state and listener; only views that are not groups
        // are changed.
        if (parent instanceof ViewGroup) {
            LogUtils.logTaggedEvent("ch_permission_test", "--- parent == " + parent);
            ViewGroup group = (ViewGroup) parent;
            // A group that is not VISIBLE is skipped together with all its children, so those
            // children keep their clicks if shown later.
            if (group.getVisibility() == View.VISIBLE) {
                if (group.getChildCount() > 0) {
                    for (int i = 0; i < group.getChildCount(); i++) {
                        View childView = group.getChildAt(i);
                        disableClicks(childView);
                    }
                } else {
                    return;
                }
            }
        } else {
            LogUtils.logTaggedEvent("ch_permission_test", parent + "--- set not click ---");
            parent.setClickable(false);
            parent.setOnClickListener(null);
            // A leaf tagged tag_update_count is cast to TextView and turned grey, so that tag must
            // sit only on TextViews.
            if("tag_update_count".equals(parent.getTag())){
                // 能看价格 不能看数量, 更改数量色为置灰色
                 ((TextView)parent).setTextColor(context.getResources().getColor(R.color.color_999999));
            }
        }
    }

    /**
     * Binds a size-range row: number format first, then texts, visibility, optional colours and
     * the summary label.
     */
    private void bindYard(YardHolder holder, OrderProductAdapterVO.YardData data) {
        // Precision -1 with multi-number format is set on all five ThousandsTextViews before any
        // text is written.
        holder.tv_yards.setPrecision(-1);
        holder.tv_yards.setMutilNumberFormat(true);
        holder.tv_yards_piece_qty.setPrecision(-1);
        holder.tv_yards_piece_qty.setMutilNumberFormat(true);
        holder.tv_yards_estimate_delivery.setPrecision(-1);
        holder.tv_yards_estimate_delivery.setMutilNumberFormat(true);
        holder.tv_yards_cut.setPrecision(-1);
        holder.tv_yards_cut.setMutilNumberFormat(true);
        holder.ll_label_balance.setPrecision(-1);
        holder.ll_label_balance.setMutilNumberFormat(true);

        holder.ll_yards_cut.setVisibility(data.isYardsCutVisible() ? View.VISIBLE : View.GONE);
        holder.tv_estimate_delivery.setText(data.getEstimateDeliveryText());
        holder.tv_yards_estimate_delivery.setNeedThousands(data.isYardsEstimateDeliveryNeedsThousand());
        holder.tv_yards_estimate_delivery.setText(data.getYardsEstimateDeliveryText());
        holder.tv_yards_estimate_delivery.setVisibility(data.isYardsEstimateDeliveryVisible() ? View.VISIBLE : View.GONE);
        holder.tv_estimate_delivery.setVisibility(data.isEstimateDeliveryVisible() ? View.VISIBLE : View.GONE);
        holder.tv_yards_estimate_symbol.setVisibility(data.isYardsEstimateSymbolVisible() ? View.VISIBLE : View.GONE);
        holder.tv_yards_cut.setVisibility(data.isTvYardsCutVisible() ? View.VISIBLE : View.GONE);
        // Commas in the yards text are replaced with 、, so "36,37,38" shows as "36、37、38".
        holder.tv_yards.setText(data.getYardsText().replaceAll(",", "、"));
        holder.tv_yards_cut.setText(data.getYardsCutText());
        holder.tv_yards_piece_qty.setText(data.getYardsPieceQtyText());
        holder.ll_yards.setOnClickListener(data.getListener());
        holder.ll_label_balance.setText(data.getLabelBalance());
        holder.ll_label_balance.setVisibility(data.isLabelCutVisible() ? View.VISIBLE : View.GONE);
        holder.ll_label_qty_symbol.setVisibility(data.isLabelCutVisible() ? View.VISIBLE : View.GONE);
        // One non-zero symbol colour also colours the label balance and its label; each zero
        // colour here leaves the current colour in place.
        if (data.getYardsEstimateSymbolColor() != 0) {
            holder.tv_yards_estimate_symbol.setTextColor(data.getYardsEstimateSymbolColor());
            holder.ll_label_balance.setTextColor(data.getYardsEstimateSymbolColor());
            holder.ll_label_qty_symbol.setTextColor(data.getYardsEstimateSymbolColor());
        }
        if (data.getYardsPieceQtyTitleColor() != 0) {
            holder.tv_yards_piece_qty_title.setTextColor(data.getYardsPieceQtyTitleColor());
        }
        if (data.getYardsPieceQtyColor() != 0) {
            holder.tv_yards_piece_qty.setTextColor(data.getYardsPieceQtyColor());
        }
        if (data.getYardsColor() != 0) {
            holder.tv_yards.setTextColor(data.getYardsColor());
        }
        if (data.getYardsEstimateDeliveryColor() != 0) {
            holder.tv_yards_estimate_delivery.setTextColor(data.getYardsEstimateDeliveryColor());
        }
        if (data.getYardsEstimateDeliveryLabelColor() != 0) {
            holder.tv_estimate_delivery.setTextColor(data.getYardsEstimateDeliveryLabelColor());
        }
        if (data.getYardsCutColor() != 0) {
            holder.tv_yards_cut.setTextColor(data.getYardsCutColor());
        }
        // With label cut shown, the symbol reads as an out gap for sales, purchaseRefund and
        // delivery and as an in gap for every other type; otherwise it shows the yards-cut label.
        if (data.isLabelCutVisible()) {
            holder.ll_label_qty_symbol.setText(context.getResources().getString(R.string.yards_label_cut_qty_label) + ":");
            // 销售 采购退货 配送发货显示出库
            if ("sales".equals(operationType) || "purchaseRefund".equals(operationType)
                    || "delivery".equals(operationType)) {
                holder.tv_yards_estimate_symbol.setText(context.getResources().getString(R.string.print_label_out_gap) + ":");
            } else {
                holder.tv_yards_estimate_symbol.setText(context.getResources().getString(R.string.print_label_in_gap) + ":");
            }
        } else {
            holder.tv_yards_estimate_symbol.setText(context.getResources().getString(R.string.text_yards_cut_label));
        }
    }

    /**
     * Copies the stored search state into the row view; listeners and pull icons are applied only
     * when present.
     */
    private void bindSearch(SearchHolder holder, OrderProductAdapterVO.SearchData data) {
        holder.op_search.setEditText(data.getEditTextContent());
        holder.op_search.setHint(data.getEditTextHintText());
        holder.op_search.setSearchType(data.getSearchTypeText());
        if (data.isSetDownPullView()) {
            holder.op_search.showPullDownIcon();
        }
        if (data.isSetUpPullView()) {
            holder.op_search.showPullUpIcon();
        }
        // A null listener leaves the row's existing listener in place.
        if (data.getConfirmListener() != null) {
            holder.op_search.setSearchClickListener(data.getConfirmListener());
        }
        if (data.getClearListener() != null) {
            holder.op_search.setClearListener(data.getClearListener());
        }
        if (data.getPullClickListener() != null) {
            holder.op_search.setPullClickListener(data.getPullClickListener());
        }
    }

    private void bindProdDate(ProdDateHolder holder, OrderProductAdapterVO.ProdDateData data, boolean isThousands) {
        // 编辑类型 102 为只读
        holder.ivProdDateRightArrow.setVisibility(data.getProdDateEditType() == 102 ?  View.GONE: View.VISIBLE);

        // Type 102 also greys the date, otherwise it is black; the expire-day colour follows its
        // own edit flag instead.
        holder.tvProdDate.setTextColor(data.getProdDateEditType() == 102 ? Color.parseColor("#999999") : Color.parseColor("#000000"));
        holder.tvExpireDay.setTextColor(data.isExpireDayEditEnable() ? Color.parseColor("#000000") : Color.parseColor("#999999"));
        // A missing date object shows an empty date, and the same empty string is passed to
        // showShelfLifeStatus below.
        holder.tvProdDate.setText(data.getProdDateVo() != null ? data.getProdDateVo().getNumber() : "");
        holder.tvExpireDay.setNeedThousands(isThousands);
        holder.tvExpireDay.setMutilNumberFormat(true);
        // Written after its thousands and multi-number settings, in string form, so an expire day
        // of 30 is passed as "30".
        holder.tvExpireDay.setText(String.valueOf(data.getExpireDay()));

        // OrderProductHelper fills the shelf-life icon from the order date, production date,
        // expire days and warning days.
        OrderProductHelper.showShelfLifeStatus(this.context,
                holder.tvExpireIcon,
                data.getOrderDate(),
                data.getProdDateVo() != null ? data.getProdDateVo().getNumber() : "",
                data.getExpireDay(),
                data.getExpireDayWarning());
        // The date row is clickable only when the edit type is not 102; the null listener clears
        // one left by a recycled row.
        if (data.getProdDateEditType() != 102) {
            holder.llProdDate.setOnClickListener(data.getProdDateClickListener());
        } else {
            holder.llProdDate.setOnClickListener(null);
        }

        if (data.isExpireDayEditEnable()) {
            holder.llExpireDay.setOnClickListener(data.getExpireDayClickListener());
        } else {
            holder.llExpireDay.setOnClickListener(null);
        }
        // For cloud data the fields filled above are blanked last, after all other setters; the
        // click listeners set above stay in place.
        if (data.isCloud()) {
            holder.tvProdDate.setText("");
            holder.tvExpireDay.setText("");
            holder.tvExpireIcon.setText("");
            holder.tvExpireIcon.setBackground(null);
        }
    }

    /**
     * Shows a nested list with one column row per unit, through ParallelUnitAdapter2.
     */
    private void bindParallelUnit(ParallelUnitHolder holder, OrderProductAdapterVO.ParallelUnitData data, boolean isThousands) {
        if(data == null) {
            return;
        }

        List<OrderProductAdapterVO.ParallelUnitData.ParallelUnitItemData> parallelUnitItemDataList = data.getParallelUnitItemDataList();
        // An empty or null unit list returns early and leaves any nested adapter from an earlier
        // bind showing its old rows.
        if(!CollectionUtils.isNotEmpty(parallelUnitItemDataList)) {
            return;
        }

        // A new nested adapter is built on first bind or when the data asks for init; otherwise
        // the existing one gets the new list and flags and redraws.
        if (holder.rvParallelUnit.getAdapter() == null || data.isInit()) {
            ParallelUnitAdapter2 adapter = new ParallelUnitAdapter2(this.context, parallelUnitItemDataList, data.getParallelUnitPlusMinusViewListener());
            adapter.setNeedThousands2(isThousands);
            adapter.setUnClickable(data.isColumnUnClickable());
            holder.rvParallelUnit.setAdapter(adapter);
        } else {
            ((ParallelUnitAdapter2)holder.rvParallelUnit.getAdapter()).setNeedThousands2(isThousands);
            ((ParallelUnitAdapter2)holder.rvParallelUnit.getAdapter()).setItems(parallelUnitItemDataList);
            ((ParallelUnitAdapter2)holder.rvParallelUnit.getAdapter()).setUnClickable(data.isColumnUnClickable());
            holder.rvParallelUnit.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Column row holder; the same class serves top-level COLUMN rows and the nested unit rows.
     */
    class ColumnHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.op_column_view)
        OrderProductColumnView columnView;

        public ColumnHolder(View columnView) {
            super(columnView);
            ButterKnife.bind(this, columnView);
        }
    }

    /**
     * Holds the remark edit box that bindRemark fills.
     */
    class RemarkHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.remark_edit)
        FourDecemberEditTextCompat remark_edit;

        public RemarkHolder(View remarkView) {
            super(remarkView);
            ButterKnife.bind(this, remarkView);
        }
    }

    /**
     * Colour or spec row views, filled by bindSpecColor.
     */
    class SpecColorHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_label)
        TextView tv_label;
        @BindView(R.id.ll_container)
        LinearLayout ll_container;
        @BindView(R.id.rl_important)
        RelativeLayout rl;
        @BindView(R.id.grid_view)
        MyGridView grid_view;
        @BindView(R.id.tv_more)
        TextView tv_more;

        public SpecColorHolder(View specColorView) {
            super(specColorView);
            ButterKnife.bind(this, specColorView);
        }
    }

    /**
     * Size-range row; its five ThousandsTextViews get their number format in bindYard.
     */
    class YardHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_yards_label)
        TextView tv_yards_label;
        @BindView(R.id.tv_yards)
        ThousandsTextView tv_yards;
        @BindView(R.id.tv_yards_piece_qty)
        ThousandsTextView tv_yards_piece_qty;
        @BindView(R.id.ll_yards)
        LinearLayout ll_yards;
        @BindView(R.id.tv_yards_estimate_symbol)
        TextView tv_yards_estimate_symbol;
        @BindView(R.id.ll_yards_cut)
        LinearLayout ll_yards_cut;
        @BindView(R.id.tv_yards_estimate_delivery)
        ThousandsTextView tv_yards_estimate_delivery;
        @BindView(R.id.tv_estimate_delivery)
        TextView tv_estimate_delivery;
        @BindView(R.id.tv_yards_cut)
        ThousandsTextView tv_yards_cut;
        @BindView(R.id.tv_yards_piece_qty_title)
        TextView tv_yards_piece_qty_title;
        @BindView(R.id.ll_label_qty_symbol)
        TextView ll_label_qty_symbol;
        @BindView(R.id.ll_label_balance)
        ThousandsTextView ll_label_balance;

        public YardHolder(View specColorView) {
            super(specColorView);
            ButterKnife.bind(this, specColorView);
        }
    }

    /**
     * Fallback holder for DEFAULT and unknown view types; it binds no views and onBindViewHolder
     * writes nothing to it.
     */
    class DefaultHolder extends RecyclerView.ViewHolder {
        public DefaultHolder(View defaultView) {
            super(defaultView);
            ButterKnife.bind(this, defaultView);
        }
    }

    /**
     * Public so callers of getSearchHolder can use it outside this adapter.
     */
    public class SearchHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.op_search)
        OrderProductSelectView op_search;

        public SearchHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        // The product screen sets the bound search row through these.
        public void setSearchTypeText(String text) {
            op_search.setSearchType(text);
        }

        public void setHintText(String text) {
            op_search.setHint(text);
        }

        public void setEditText(String text) {
            op_search.setEditText(text);
        }

        public String getEditTextContent() {
            return op_search.getEditTextContent();
        }
    }

    class ProdDateHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_prod_date)
        LinearLayout llProdDate;
        @BindView(R.id.iv_right_arrow)
        ImageView ivProdDateRightArrow;
        @BindView(R.id.tv_prod_date)
        DateView tvProdDate;
        @BindView(R.id.ll_expire_day)
        LinearLayout llExpireDay;
        @BindView(R.id.tv_expire_icon)
        TextView tvExpireIcon;
        @BindView(R.id.tv_expire_day)
        ThousandsTextView tvExpireDay;

        public ProdDateHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the nested unit list; its layout manager and divider are set once here, not on each
     * bind.
     */
    class ParallelUnitHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.rv_parallel_unit)
        RecyclerView rvParallelUnit;

        public ParallelUnitHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Nested scrolling is turned off for the inner list, which sits inside the outer one.
            rvParallelUnit.setNestedScrollingEnabled(false);
            rvParallelUnit.setLayoutManager(new LinearLayoutManager(OrderProductAdapter.this.context, LinearLayoutManager.VERTICAL, false));
            // A 1 dp divider in color_EBEAF2 separates unit rows; dip2px turns 1 dp into pixels
            // for the screen density.
            DividerBuilder db = new DividerBuilder(OrderProductAdapter.this.context)
                    .setColor(OrderProductAdapter.this.context.getResources().getColor(R.color.color_EBEAF2))
                    .setHeight(DensityUtils.dip2px(OrderProductAdapter.this.context, 1.0F));
            rvParallelUnit.addItemDecoration(db.build());
        }
    }

    /**
     * Inner rather than static, so each unit row can reuse the outer bindColumn.
     */
    public class ParallelUnitAdapter2 extends RecyclerView.Adapter<ColumnHolder>{
        private Context context;
        /**
         * Holds the list it is given; setItems replaces the reference without copying it.
         */
        List<OrderProductAdapterVO.ParallelUnitData.ParallelUnitItemData> items;
        BaseOrderProductColumnView.LongValueListener listener;
        private boolean needThousands;
        private boolean unClickable;

        public ParallelUnitAdapter2(Context context, List<OrderProductAdapterVO.ParallelUnitData.ParallelUnitItemData> items, BaseOrderProductColumnView.LongValueListener listener) {
            this.context = context;
            this.items = items;
            this.listener = listener;
        }

        @Override
        public void onBindViewHolder(ColumnHolder holder, int position) {
            // Each bind rewrites the unit's ColumnData: its clickable flag and plus-minus listener
            // are replaced before bindColumn reads them.
            OrderProductAdapterVO.ParallelUnitData.ParallelUnitItemData itemData = items.get(position);
            final long unitId = itemData.getUnitId();
            OrderProductAdapterVO.ColumnData data = itemData.getColumnData();
            data.setColumnUnClickable(unClickable);
            // Routes the column's three actions to the unit listener with this row's unit id; for
            // unit id 5, tapping add calls onRightValue(5), subtract calls onLeftValue(5) and the
            // content calls onMiddleValue(5). A null listener ignores all three.
            data.setPlusMinusViewListener(new BaseOrderProductColumnView.PlusMinusListener() {
                @Override
                public void onSubtract() {
                    if(listener != null) {
                        listener.onLeftValue(unitId);
                    }
                }
                @Override
                public void onAdd() {
                    if(listener != null) {
                        listener.onRightValue(unitId);
                    }
                }

                @Override
                public void onContentClick() {
                    if(listener != null) {
                        listener.onMiddleValue(unitId);
                    }
                }
            });

            // Uses the thousands flag set from the parent row, the same for every unit.
            bindColumn(holder, data, needThousands);
        }

        /**
         * Every unit row uses the same column layout as top-level COLUMN rows.
         */
        @Override
        public ColumnHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View columnView = LayoutInflater.from(this.context).inflate(R.layout.adapter_order_product_column, parent, false);
            ColumnHolder holder = new ColumnHolder(columnView);
            return holder;
        }

        public void setUnClickable(boolean unClickable){
            this.unClickable = unClickable;
        }

        public void setNeedThousands2(boolean needThousands) {
            this.needThousands = needThousands;
        }

        /**
         * Does not redraw; bindParallelUnit calls notifyDataSetChanged after it.
         */
        public void setItems(List<OrderProductAdapterVO.ParallelUnitData.ParallelUnitItemData> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return CollectionUtils.isNotEmpty(this.items) ? this.items.size() : 0;
        }
    }

    /**
     * Read by fillList; set it before updateData for it to affect the rows.
     */
    public void setEnableFlag(boolean enableFlag) {
        this.enableFlag = enableFlag;
    }
}
