/*
 * Shows a product's spec or color entries in a RecyclerView, with an optional "add" tile at
 * adapter position 0 ahead of them. Selection state is kept on the items themselves through
 * localSelected: toggleSelected and selectById change it and redraw, and getSelectedItem reads it
 * back. ContentViewHolder.bind takes an index into items, which is the adapter position minus
 * getExtraCount(). It sets the name, the sort number, colors for selection, highlight and
 * availability, and the photo. Clicks go to OnSpecColorActionListener with that same item index,
 * so callers can pass it straight back to toggleSelected.
 */
package com.dorbelia.biz.product.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.biz.product.util.DimColorFormatter;
import com.zalvania.base.service.ICommonUtilService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.view.RoundAngleImageView;
import com.zalvania.base.widget.utils.CollectionUtils;

import java.util.List;

public class ProdSpecColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Java starts this at 0, and the first constructor copies it into mode; bind gives mode equal
     * to it the same selected and unselected styling as modes 3 and 4.
     */
    protected static int styleDefault;
    /**
     * View type of the add tile. getItemViewType returns it only for position 0, and only while
     * showAddItem is true.
     */
    private static final int ADD_IMG = 1;
    /**
     * View type of every row that shows an entry of items.
     */
    private static final int ADD_CONTENT = 2;
    protected Context context;
    protected List<ProdSpecVOSubmit> items;
    protected OnSpecColorActionListener listener;
    /**
     * Starts empty, and while it is empty bind skips the red highlight. When it is set, an entry
     * whose name equals it exactly gets red text.
     */
    private String highlightName = "";
    protected boolean seqVisible = false; // 排序号是否可见
    protected boolean photoVisible = true;  // 图片是否可见
    public boolean initFlag = true;
    public int mode;  // 模式
    private boolean showAddItem = true;
    private boolean showDimName = false;
    private boolean showUnit = false;
    /**
     * When true, an unselected entry whose localDimAvailable is false gets grey text.
     */
    private boolean dimUnavailableDisabled = false;  // 不可用的规格是否置灰

    /**
     * Uses the shared default mode and turns greying of unavailable entries on or off as the
     * caller passes.
     */
    public ProdSpecColorAdapter(Context context, List<ProdSpecVOSubmit> items, boolean dimUnavailableDisabled) {
        this.context = context;
        this.items = items;
        this.mode = styleDefault;
        this.initFlag = true;
        this.dimUnavailableDisabled = dimUnavailableDisabled;
    }

    /**
     * Takes the mode from the caller and never greys unavailable entries.
     */
    public ProdSpecColorAdapter(Context context, boolean initFlag, int mode, List<ProdSpecVOSubmit> items) {
        this.context = context;
        this.items = items;
        this.mode = mode;
        this.initFlag = initFlag;
        this.dimUnavailableDisabled = false;
    }

    /**
     * The number of rows placed before the entries, either 1 or 0. With 3 items and the add tile
     * shown, getItemCount is 4, and adapter position 2 binds items.get(1).
     */
    protected int getExtraCount() {
        return showAddItem ? 1 : 0;
    }

    public List<ProdSpecVOSubmit> getItems() {
        return items;
    }

    /**
     * Returns the first entry flagged localSelected, or null when the list is null, empty or has
     * no selection.
     */
    public ProdSpecVOSubmit getSelectedItem() {
        if (!CollectionUtils.isListEmpty(items)) {
            for (ProdSpecVOSubmit item : items) {
                if (item.getLocalSelected()) {
                    return item;
                }
            }
        }

        return null;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show up
     * on the next redraw.
     */
    public void setItems(List<ProdSpecVOSubmit> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Does not notify, so the unit text changes only when rows are next bound.
     */
    public void setShowUnit(boolean showUnit) {
        this.showUnit = showUnit;
    }

    public void setListener(OnSpecColorActionListener listener) {
        this.listener = listener;
    }

    public void setPhotoVisible(boolean photoVisible) {
        this.photoVisible = photoVisible;
        notifyDataSetChanged();
    }

    /**
     * Keeps at most one entry selected, with position being an index into items. Example: with A
     * selected, toggleSelected(0) clears A and leaves none selected, while toggleSelected(1)
     * selects B and clears A. A null or empty list triggers no redraw.
     */
    public void toggleSelected(int position) {
        if (!CollectionUtils.isListEmpty(items)) {
            for (int i = 0; i < items.size(); i++) {
                ProdSpecVOSubmit item = items.get(i);
                if (i == position) {
                    item.setLocalSelected(!item.getLocalSelected());
                } else {
                    item.setLocalSelected(false);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Selects every entry whose id matches, so duplicate ids would select several, and clears all
     * the rest. An id that matches nothing leaves no entry selected. It redraws even when the list
     * is null or empty.
     */
    public void selectById(long id) {
        if (!CollectionUtils.isListEmpty(items)) {
            for (int i = 0; i < items.size(); i++) {
                ProdSpecVOSubmit item = items.get(i);
                if (item.getId() == id) {
                    item.setLocalSelected(true);
                } else {
                    item.setLocalSelected(false);
                }
            }

        }
        notifyDataSetChanged();
    }

    public void setSeqVisible(boolean seqVisible) {
        this.seqVisible = seqVisible;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list still yields the add tile when it is enabled.
        if (items == null) {
            return getExtraCount();
        } else {
            return items.size() + getExtraCount();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return (position == 0 && showAddItem) ? ADD_IMG : ADD_CONTENT;
    }

    /**
     * Changes the row count and view types but does not notify, so the caller must refresh the
     * adapter afterwards.
     */
    public void setShowAddItem(boolean showAddItem) {
        this.showAddItem = showAddItem;
    }

    public void setShowDimName(boolean showDimName) {
        this.showDimName = showDimName;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The add tile has fixed content, and content rows are shifted back by the add tile before
        // indexing items.
        if (getItemViewType(position) == ADD_IMG) {
            // 添加项无需绑定数据
        } else if (getItemViewType(position) == ADD_CONTENT) {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            contentViewHolder.bind(position - getExtraCount());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Returns null for any other view type, which getItemViewType does not produce.
        if (viewType == ADD_IMG) {
            View addView = LayoutInflater.from(context).inflate(R.layout.prod_list_view_item_spec_color_add, parent, false);
            return new AddViewHolder(addView);
        } else if (viewType == ADD_CONTENT) {
            View addView = LayoutInflater.from(context).inflate(R.layout.prod_list_view_item_spec_color, parent, false);
            return new ContentViewHolder(addView);
        }

        return null;
    }

    /**
     * Every position passed to these callbacks is an index into items, not an adapter position.
     */
    public interface OnSpecColorActionListener {
        void onItemClick(int position);

        void onItemLongClick(int position);

        void onAddClick();

        void onPhotoClick(int position);
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layoutContainer)
        public LinearLayout layoutContainer;
        @BindView(3669)
        public TextView specColorNameView;
        @BindView(R.id.seqNumber)
        public TextView seqNumberView;
        @BindView(3060)
        public RoundAngleImageView colorPhotoView;


        public ContentViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; they stay null until this runs.
            ButterKnife.bind(this, itemView);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) specColorNameView.getLayoutParams();
        }

        public void bind(final int position) {
            ProdSpecVOSubmit prodSpecVO = items.get(position);
            if (prodSpecVO != null) {
                // Shows the bare name, or with showDimName the text built by DimColorFormatter,
                // which may include the unit when showUnit is on.
                if (!showDimName) {
                    specColorNameView.setText(prodSpecVO.getName());
                } else {
                    specColorNameView.setText(DimColorFormatter.getSpecDisplayName(prodSpecVO, true, showUnit));
                }
                seqNumberView.setText(String.valueOf(prodSpecVO.getSeq()));
                seqNumberView.setVisibility(seqVisible ? View.VISIBLE : View.GONE);
                // In any other mode, text color and background are not set here.
                if (mode == 3 || mode == 4 || mode == styleDefault) {
                    specColorNameView.setTextColor(context.getResources().getColor(prodSpecVO.getLocalSelected() ? R.color.color_FFBC51 : R.color.color_333333));
                    specColorNameView.setBackground(context.getResources().getDrawable(prodSpecVO.getLocalSelected() ? R.drawable.prod_list_view_spec_item_selected : R.drawable.prod_list_view_spec_item));
                }

                //搜索规格 高亮问题
                if (!TextUtils.isEmpty(highlightName)) {
                    // This runs after the selection color, so red replaces it. The grey step below
                    // runs later, so an unselected, unavailable entry ends up grey even when its
                    // name matches.
                    if (prodSpecVO.getName().equals(highlightName)) {
                        specColorNameView.setTextColor(ContextCompat.getColor(context, R.color.red));
                    }
                }

                // 无效的规格 灰色显示
                if (dimUnavailableDisabled && !prodSpecVO.getLocalSelected()) {
                    if (!prodSpecVO.getLocalDimAvailable()) {
                        specColorNameView.setTextColor(context.getResources().getColor(R.color.color_999999));
                    }
                }

                // 是否显示图片
                if (photoVisible) {
                    colorPhotoView.setVisibility(View.VISIBLE);
                    // 如果传了颜色图片则加载
                    if (prodSpecVO.getPhoto() > 0) {
                        ICommonUtilService service = ServiceLocator.getInstance().getService(ICommonUtilService.class);
                        service.loadImage(colorPhotoView, String.valueOf(prodSpecVO.getPhoto()), true);
                    } else {
                        colorPhotoView.setImageResource(R.mipmap.noimage);
                    }
                } else {
                    colorPhotoView.setVisibility(View.GONE);
                }
            }
            // Listeners are set again on every bind so they capture this row's current index.
            colorPhotoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPhotoClick(position);
                    }
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Forwards only for an entry that is available or already selected, so a
                    // greyed entry can still be tapped to deselect it. This check does not depend
                    // on dimUnavailableDisabled.
                    if (listener != null && (items.get(position).getLocalDimAvailable() ||
                            items.get(position).getLocalSelected())) {
                        listener.onItemClick(position);
                    }
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null && (items.get(position).getLocalDimAvailable() ||
                            items.get(position).getLocalSelected())) {
                        listener.onItemLongClick(position);
                    }
                    // Returning true consumes the long press even when nothing is forwarded, so no
                    // click follows it.
                    return true;
                }
            });
        }
    }

    /**
     * onBindViewHolder does nothing for this holder, so its layout is decided only in this
     * constructor.
     */
    class AddViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layoutContainer)
        LinearLayout layoutContainer;
        @BindView(3060)
        RoundAngleImageView rlColorAddWithPic;
        @BindView(R.id.ivProdColorAdd)
        ImageView ivProdColorAdd;
        @BindView(3669)
        TextView tvProdSpecColorAdd;

        public AddViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // With photos on, the picture tile and its caption show and the plain add icon is
            // hidden; with photos off, it is the other way round. This uses photoVisible as it is
            // when the holder is created.
            rlColorAddWithPic.setVisibility(photoVisible ? View.VISIBLE : View.GONE);
            tvProdSpecColorAdd.setVisibility(photoVisible ? View.VISIBLE : View.GONE);
            ivProdColorAdd.setVisibility(photoVisible ? View.GONE : View.VISIBLE);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivProdColorAdd.getLayoutParams();

            // Forwards to onAddClick without any position, since the tile stands for no entry.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAddClick();
                    }
                }
            });
        }
    }
}
