/*
 * Renders product rows for a BaseQuickAdapter with configurable columns, swipe actions, per-mode
 * edit checkboxes and horizontal scrolling linked across rows. Each bind rebuilds the row's
 * columns from pageProperties, asks OnProductActionListener whether the item can swipe or be
 * checked, fills only the cells the layout contains and registers the holder for scroll sync.
 * Clickable children carry their adapter position in the item_position tag and funnel through
 * onClick to listener.onItemChildClick. The shared state is the holders list and the last scrollX,
 * which rows bound later catch up to; setListener must come before any bind because convert calls
 * the listener without a null check.
 */
package com.dorbelia.pad.module.product.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorbelia.biz.product.bean.ProdListVO;
import com.dorbelia.mobile.bean.user.UserPagePropertyCustomVO;
import com.dorbelia.mobile.utility.image.ImageLoader;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.product.adapter.holder.ProductItemViewHolder;
import com.dorbelia.pad.widget.view.PadLinkageHorizontalScrollView;
import com.zalvania.base.view.SwipeItemLayout;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

public class ProductsAdapter extends BaseQuickAdapter<ProdListVO, ProductItemViewHolder> implements View.OnClickListener {


    /**
     * Columns each row shows; starts empty and is replaced, not copied, by setPageProperties,
     * which does not itself refresh rows.
     */
    private List<UserPagePropertyCustomVO.PagePropertyVO> pageProperties = new ArrayList<>();

    private OnProductActionListener listener;

    private boolean editMode = false;

    /**
     * Every holder bound at least once; the shown code only adds to it, and onLinkageScroll walks
     * it to mirror a scroll.
     */
    private List<ProductItemViewHolder> holders = new ArrayList<>();

    /**
     * Last horizontal offset reported by any row, in pixels; rows laid out later scroll to it
     * once.
     */
    private int scrollX = 0;

    private OnScrollListener scrollListener;

    /**
     * A string resource id used as a mode key and compared against R.string constants in convert.
     */
    @Getter
    private int mode;

    public ProductsAdapter(Context context) {
        super(R.layout.item_products);
    }

    @Override
    protected void convert(ProductItemViewHolder holder, ProdListVO item) {
        // Properties go in before rebuildColumns so the row's cells match the current column set
        // before the cells are looked up below.
        holder.setPageProperties(pageProperties);
        holder.rebuildColumns();
        // Non-swipeable items have swipe turned off on fix_swipeLayout and, in menu_stock mode,
        // get a disabled checkbox.
        final boolean isSwipeable = this.listener.isSwipeable(item);

        if (!isSwipeable) {
            ((SwipeItemLayout) holder.getView(R.id.fix_swipeLayout)).setSwipeEnable(false);
        } else {
            ((SwipeItemLayout) holder.getView(R.id.fix_swipeLayout)).setSwipeEnable(true);
        }
        final ImageButton btnDisableSwipe = holder.itemView.findViewById(R.id.btn_disable);
        final ImageButton btnEnableSwipe = holder.itemView.findViewById(R.id.btn_enable);
        // Available items show btn_enable and unavailable ones btn_disable; only the visible
        // button gets the position tag and the click handler.
        if (item.isAvailable()) {
            btnDisableSwipe.setVisibility(View.GONE);
            btnEnableSwipe.setVisibility(View.VISIBLE);
            btnEnableSwipe.setTag(R.id.item_position, holder.getAdapterPosition());
            btnEnableSwipe.setOnClickListener(this);
        } else {
            btnDisableSwipe.setVisibility(View.VISIBLE);
            btnEnableSwipe.setVisibility(View.GONE);
            btnDisableSwipe.setTag(R.id.item_position, holder.getAdapterPosition());
            btnDisableSwipe.setOnClickListener(this);
        }

        final LinearLayout llEditItem1 = holder.itemView.findViewById(R.id.ll_edit_item_1);
        final LinearLayout llEditItem2 = holder.itemView.findViewById(R.id.ll_edit_item_2);

        // In pad_stock_yard mode the first edit area follows editMode and the second stays hidden;
        // every other mode uses the second area with its check box instead.
        if (mode == R.string.pad_stock_yard) {
            if (llEditItem1 != null) {
                llEditItem1.setVisibility(editMode ? View.VISIBLE : View.GONE);
            }
            if (llEditItem2 != null) {
                llEditItem2.setVisibility(View.GONE);
            }
        } else {
            if (llEditItem2 != null) {
                llEditItem2.setVisibility(editMode ? View.VISIBLE : View.GONE);
                final AppCompatImageView check = holder.itemView.findViewById(R.id.iv_check);

                if (mode == R.string.menu_stock) {
                    if (!isSwipeable) {
                        check.setImageResource(R.drawable.icon_check_box_disable);
                    } else {
                        boolean isCheck = item.isChecked();
                        if (isCheck) {
                            check.setImageResource(R.drawable.icon_check_box_checked);
                        } else {
                            check.setImageResource(R.drawable.icon_check_box_unchecked);
                        }
                    }
                } else if (mode == R.string.compose_title_complete ||
                        mode == R.string.compose_title_pending ||
                        mode == R.string.operate_done ||
                        mode == R.string.operate_pending ||
                        mode == R.string.shipment_supplier) {
                    // In these five modes the listener decides checkability; a non-checkable item
                    // shows the disabled box whatever its checked flag.
                    boolean isCheckable = listener.isCheckable(item);
                    if (!isCheckable) {
                        check.setImageResource(R.drawable.icon_check_box_disable);
                    } else {
                        boolean isCheck = item.isChecked();
                        if (isCheck) {
                            check.setImageResource(R.drawable.icon_check_box_checked);
                        } else {
                            check.setImageResource(R.drawable.icon_check_box_unchecked);
                        }
                    }
                } else {
                    listener.isCheckable(item);

                    // In modes not named above, the box shows only the item's checked flag.
                    boolean isCheck = item.isChecked();
                    if (isCheck) {
                        check.setImageResource(R.drawable.icon_check_box_checked);
                    } else {
                        check.setImageResource(R.drawable.icon_check_box_unchecked);
                    }
                }

                // The tag lets onClick report which row's box was tapped.
                check.setTag(R.id.item_position, holder.getAdapterPosition());
                check.setOnClickListener(this);
            }
            if (llEditItem1 != null) {
                llEditItem1.setVisibility(View.GONE);
            }
        }

        final AppCompatImageView ivPhoto = holder.itemView.findViewById(R.id.iv_photo);
        if (ivPhoto != null) {
            ivPhoto.setTag(R.id.item_position, holder.getAdapterPosition());
            ivPhoto.setOnClickListener(this);
            // The photo id is looked up with the adapter position, and pad_image is shown as the
            // placeholder.
            ImageLoader.showImageWithPlaceholder(ivPhoto, item.getPhotoId(holder.getAdapterPosition()), R.drawable.pad_image);
        }
        final AppCompatTextView tvName = holder.itemView.findViewById(R.id.tv_name);
        if (tvName != null) {
            tvName.setTag(R.id.item_position, holder.getAdapterPosition());
            tvName.setOnClickListener(this);
            tvName.setText(item.getName());
        }
        final AppCompatTextView tvSequence = holder.itemView.findViewById(R.id.tv_sequence);
        if (tvSequence != null) {
            tvSequence.setText(String.valueOf(item.getSequence()));
        }
        final AppCompatTextView tvSku = holder.itemView.findViewById(R.id.tv_sku);
        if (tvSku != null) {
            tvSku.setText(item.getSku());
        }
        final AppCompatTextView tvUnit = holder.itemView.findViewById(R.id.tv_unit);
        if (tvUnit != null) {
            tvUnit.setText(item.getUnit());
        }
        final AppCompatTextView tvBarcode = holder.itemView.findViewById(R.id.tv_barcode);
        if (tvBarcode != null) {
            tvBarcode.setText(item.getBarcode());
        }
        final AppCompatTextView tvRemark = holder.itemView.findViewById(R.id.tv_remark);
        if (tvRemark != null) {
            tvRemark.setText(item.getRemark());
        }
        final AppCompatTextView tvSalePrice = holder.itemView.findViewById(R.id.tv_sale_price);
        if (tvSalePrice != null) {
            // A nonzero price passes through BigDecimalUtils.decimalFormat and then
            // ThousandsFormatUtils; an exact 0.0 formats the literal "0" instead. Both are
            // prefixed with the currency symbol.
            if (item.getSalePrice() != 0.0) {
                tvSalePrice.setText(String.format("%s%s", CurrencyUtils.getCurrencySymbol(getContext()), ThousandsFormatUtils.formatNumbersInText(getContext(), String.valueOf(BigDecimalUtils.decimalFormat.format(item.getSalePrice())), -1)));
            } else {
                tvSalePrice.setText(String.format("%s%s", CurrencyUtils.getCurrencySymbol(getContext()), ThousandsFormatUtils.formatNumbersInText(getContext(), "0", -1)));
            }
        }

        // convert runs again on every rebind, so this check keeps each holder in the list once.
        if (!holders.contains(holder)) {
            holders.add(holder);
        }
        // Replaced on every bind; when this row scrolls, every other registered holder is scrolled
        // to the same x, then the external listener is told and the offset stored.
        holder.linkageScrollView.setOnLinkageScrollChangeListener(new PadLinkageHorizontalScrollView.LinkageScrollListener() {
            @Override
            public void onLinkageScroll(PadLinkageHorizontalScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                for (int i = 0; i < holders.size(); i++) {
                    ProductItemViewHolder _holder = holders.get(i);
                    if (_holder != holder) {
                        _holder.linkageScrollView.scrollTo(scrollX, 0);
                    }
                }
                if (ProductsAdapter.this.scrollListener != null) {
                    scrollListener.onScrolled(scrollX);
                }
                ProductsAdapter.this.scrollX = scrollX;
            }
        });

        ViewTreeObserver observer = holder.linkageScrollView.getViewTreeObserver();
        // Added on every bind and removed after its first layout pass. The expanded flag limits the
        // catch-up scroll to the first pass for each holder.
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                holder.linkageScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (!holder.isExpanded()) {
                    // Here scrollX is the adapter field, so a row first laid out after the user
                    // scrolled to, say, 240 px jumps to 240 px once.
                    holder.linkageScrollView.scrollTo(scrollX, 0);
                    holder.setExpanded(true);
                }
            }
        });
    }

    @Override
    protected ProductItemViewHolder createBaseViewHolder(View view) {
        return new ProductItemViewHolder(view);
    }

    public List<ProductItemViewHolder> getHolders() {
        return holders;
    }

    public int getScrollX() {
        return scrollX;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (this.listener != null) {
            // Only views tagged with item_position in convert register this handler, so the cast
            // finds an Integer; a null listener ignores the click.
            listener.onItemChildClick(this, view, (int) view.getTag(R.id.item_position));
        }
    }

    public void setScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setListener(OnProductActionListener listener) {
        this.listener = listener;
    }

    public void setPageProperties(List<UserPagePropertyCustomVO.PagePropertyVO> pageProperties) {
        this.pageProperties = pageProperties;
    }

    /**
     * Leaving edit mode clears the checked flag of every item before the full refresh, so
     * checkboxes start unchecked next time.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (!editMode) {
            for (ProdListVO item : this.getData()) {
                item.setChecked(false);
            }
        }
        super.notifyDataSetChanged();
    }

    /**
     * A page of product items together with a total count, kept as given.
     */
    public static class Products implements Serializable {
        private List<ProdListVO> productsItems;

        private long count;

        public Products(List<ProdListVO> productsItems, long count) {
            this.productsItems = productsItems;
            this.count = count;
        }

        public long getCount() {
            return count;
        }

        public List<ProdListVO> getProductsItems() {
            return productsItems;
        }
    }

    public interface OnScrollListener {
        void onScrolled(int scrollX);
    }

    /**
     * Callbacks that convert and onClick rely on: isSwipeable and isCheckable are queried on every
     * bind, and onItemChildClick receives the tapped child and its row position.
     */
    public interface OnProductActionListener {
        boolean isCheckable(ProdListVO item);
        boolean isSwipeable(ProdListVO item);

        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
