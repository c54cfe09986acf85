/*
 * Binds inventory rows whose fixed cells show product image, warehouse, category, name and colour,
 * and whose horizontally scrolling part holds configured columns plus one cell per spec template.
 * Each bound holder is kept in a list, and a scroll on any row's linkage scroll view scrolls every
 * other kept row to the same X, reports it to the scroll listener and records it. After a later
 * layout pass, a row still flagged as unlinked is moved to that recorded X, so rows bound after a
 * scroll line up. Setters must supply the page properties, spec template ids and visible column
 * count before rows are bound.
 */
package com.dorbelia.pad.module.stock.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorbelia.mobile.bean.prod.InventoryListVO;
import com.dorbelia.mobile.bean.prod.SpecialHorizonalItemVO;
import com.dorbelia.mobile.bean.user.UserPagePropertyCustomVO;
import com.dorbelia.mobile.utility.image.ImageLoader;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.stock.holder.StockProductColumnHolder;
import com.dorbelia.pad.widget.view.PadLinkageHorizontalScrollView;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.view.SwipeItemLayout;
import com.zalvania.base.widget.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class InventoryListAdapter2 extends BaseQuickAdapter<InventoryListVO, StockProductColumnHolder> implements View.OnClickListener {

    /**
     * Column definitions handed to each holder on bind; replaced by reference in
     * setPagePropertyList, so a new list only shows on rows bound afterwards.
     */
    private List<UserPagePropertyCustomVO.PagePropertyVO> pagePropertyList = new ArrayList<>();

    Context context;

    /**
     * Passed unchanged to the holder's render as its second argument.
     */
    int visibleColumnCount;

    // 存储ViewHolder引用
    private List<StockProductColumnHolder> viewHolders = new ArrayList<>();
    /**
     * Written by every linkage scroll and read when a row's layout completes, so new or rebound
     * rows start at the shared offset.
     */
    private int lastScrollX = 0;

    /**
     * Receives image clicks from onClick with the position stored in the view's tag.
     */
    OnListItemChildClickListener inventoryLogAdapter;

    private OnListScrollListener scrollListener;

    // 动态列ID
    private List<Long> specTemplateIds = new ArrayList<>();

    public InventoryListAdapter2(Context context) {
        super(R.layout.item_list_inventory_log_content);
        this.context = context;
    }

    @Override
    protected void convert(StockProductColumnHolder holder, InventoryListVO item) {
        holder.setPageProperties(pagePropertyList);
        // Caps the first render argument at 10: 14 properties give 10, 6 give 6.
        holder.render(pagePropertyList.size() < 10 ? pagePropertyList.size() : 10, visibleColumnCount);

        SwipeItemLayout swipeItemLayout = holder.getView(R.id.swipe_layout);
        swipeItemLayout.setSwipeEnable(false);

        AppCompatImageView img_item_prod = holder.itemView.findViewById(R.id.img_item_prod);
        if (img_item_prod != null) {
            // Stores the bind-time position for onClick, which reads it back instead of asking the
            // holder.
            img_item_prod.setTag(R.id.tag_object, holder.getAdapterPosition());
            img_item_prod.setOnClickListener(this);
            ImageLoader.showImageWithPlaceholder(img_item_prod, item.getPhotoId(holder.getAdapterPosition()), R.drawable.picture);
        }

        AppCompatTextView item_line_prodWHName = holder.itemView.findViewById(R.id.item_line_prodWHName);
        if (item_line_prodWHName != null) {
            item_line_prodWHName.setText(item.getProdWHName());
        }

        AppCompatTextView item_line_category = holder.itemView.findViewById(R.id.item_line_category);
        if (item_line_category != null) {
            item_line_category.setText(item.getProdTypeName());
        }

        AppCompatTextView item_line_prodName = holder.itemView.findViewById(R.id.item_line_prodName);
        if (item_line_prodName != null) {
            item_line_prodName.setTag(R.id.tag_object, holder.getAdapterPosition());
            item_line_prodName.setText(item.getProdName());
        }

        AppCompatTextView tv_sale_color = holder.itemView.findViewById(R.id.tv_sale_color);
        if (tv_sale_color != null) {
            // With the contrast flag set, the number is joined directly to the name with no
            // separator, e.g. number "12" and name "Red" give "12Red".
            tv_sale_color.setText(OwnerVO.getOwnerVO().getOwnerItemVO().isContrastColorNoFlag() ? item.getColorNumber() + item.getColorName() :  item.getColorName());
        }


        // Each spec template id doubles as the view id of its dynamic column. The cell shows the
        // matching spec entry's content, in red when isShowRedColor is true. If no entry matches,
        // the cell is cleared.
        if (CollectionUtils.isNotEmpty(specTemplateIds)) {
            for (long templateId : specTemplateIds) {
                // The long id is narrowed to int to be used as a view id.
                AppCompatTextView tv_sale_specs = holder.itemView.findViewById((int) templateId);
                if (tv_sale_specs != null) {
                    // Clearing text and colour first keeps a recycled row from showing the
                    // previous item's value when this item has no entry for the template.
                    tv_sale_specs.setText("");
                    tv_sale_specs.setTextColor(context.getResources().getColor(R.color.color_222222));
                }
                if(tv_sale_specs != null && CollectionUtils.isNotEmpty(item.getInventorySpecTmplVOs())){
                    for (SpecialHorizonalItemVO vo: item.getInventorySpecTmplVOs()) {
                        // Every matching entry is applied in turn, so if two entries share a
                        // template id the last one in the list decides text and colour.
                        if(vo.getSpecTmplId() == templateId){
                            tv_sale_specs.setText(vo.getShowSpecContent());
                            if(vo.isShowRedColor()){
                                tv_sale_specs.setTextColor(context.getResources().getColor(R.color.color_EA3323));
                            }else {
                                tv_sale_specs.setTextColor(context.getResources().getColor(R.color.color_222222));
                            }
                        }
                    }

                }

            }


        }

        // Holders are recycled, so the contains check keeps each one in the list once however
        // often it is rebound.
        if (!viewHolders.contains(holder)) {
            viewHolders.add(holder);
        }

        holder.linkageScrollView.setOnLinkageScrollChangeListener(new PadLinkageHorizontalScrollView.LinkageScrollListener() {
            @Override
            public void onLinkageScroll(PadLinkageHorizontalScrollView source,
                                        int scrollX, int scrollY,
                                        int oldScrollX, int oldScrollY) {
                // 1. 同步所有行的水平滚动位置
                for (int i = 0; i < viewHolders.size(); i++) {
                    StockProductColumnHolder otherHolder = viewHolders.get(i);
                    // 跳过当前正在滚动的行
                    if (otherHolder != holder) {
                        // 直接滚动到相同位置
                        otherHolder.linkageScrollView.scrollTo(scrollX, 0);
                    }
                }
                // 2. 通知滚动监听器
                if (scrollListener != null) {
                    scrollListener.onScrollChanged(scrollX);
                }

                // 3. 记录最后滚动位置
                lastScrollX = scrollX;
            }
        });

        // 布局完成后设置滚动位置到最后的滚动位置
        holder.linkageScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // A listener is added on every bind and removes itself after its first layout pass. The
            // holder's linkage flag limits the restore to one scrollTo while the flag is false.
            @Override
            public void onGlobalLayout() {
                holder.linkageScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // 确保只执行一次
                if (!holder.isLinkageEnabled()) {
                    // 滚动到最后的滚动位置
                    holder.linkageScrollView.scrollTo(lastScrollX, 0);
                    // 设置为已启用，避免重复执行
                    holder.setLinkageEnabled(true);
                }
            }
        });
    }

    @Override
    protected StockProductColumnHolder createBaseViewHolder(View view) {
        return new StockProductColumnHolder(view);
    }

    /**
     * 获取所有 ViewHolder
     */
    public List<StockProductColumnHolder> getViewHolders() {
        // Returns the live list, not a copy; changes made by the caller affect the scroll sync.
        return viewHolders;
    }

    /**
     * 获取最后滚动位置
     */
    public int getLastScrollX() {
        return lastScrollX;
    }

    // 接口定义
    public interface OnListScrollListener {
        void onScrollChanged(int scrollX);
    }

    public void setScrollListener(OnListScrollListener listener) {
        this.scrollListener = listener;
    }

    public interface OnListItemChildClickListener {
        void onChildClick(BaseQuickAdapter adapter, View child, int position);
    }

    public void setInventoryLogAdapter(OnListItemChildClickListener inventoryLogAdapter) {
        this.inventoryLogAdapter = inventoryLogAdapter;
    }

    @Override
    public void onClick(View view) {
        if(inventoryLogAdapter != null){
            // Only the product image registers this adapter as click listener in convert, so the
            // tag read here is the position stored on that image.
            inventoryLogAdapter.onChildClick(InventoryListAdapter2.this, view,  (int)view.getTag(R.id.tag_object));
        }
    }

    public void setPagePropertyList(List<UserPagePropertyCustomVO.PagePropertyVO> pagePropertyList) {
        this.pagePropertyList = pagePropertyList;
    }

    /**
     * Each id must also be the view id of a cell in the row layout; ids with no such view are
     * skipped during binding.
     */
    public void setSpecTemplateIds(List<Long> specTemplateIds) {
        this.specTemplateIds = specTemplateIds;
    }

    public void setVisibleColumnCount(int visibleColumnCount) {
        this.visibleColumnCount = visibleColumnCount;
    }
}
