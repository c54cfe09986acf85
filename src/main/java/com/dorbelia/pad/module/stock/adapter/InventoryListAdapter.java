/*
 * Binds InventoryListVO stock rows into row_product layouts through ProductRowHolder. The cells
 * cover warehouse, product, color, quantity, warning and price data, plus stock in/out buttons and
 * a selection checkbox. Owner settings (default warehouse, color flag, warning rules) and update
 * permission are read once in the constructor and drive how every row looks. Each clickable cell
 * carries its adapter position as a tag and forwards taps to one ItemChildClickListener. Every
 * bound holder is remembered, so a horizontal scroll in one row's PadLinkageHorizontalScrollView
 * is copied to the others. The latest offset is kept in scrollX and reported to a
 * ScrollChangeListener, and newly laid-out rows jump to it.
 */
package com.dorbelia.pad.module.stock.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorbelia.mobile.bean.prod.InventoryListVO;
import com.dorbelia.mobile.bean.user.UserPagePropertyCustomVO;
import com.zalvania.base.permission.manager.StockPermissionManager;
import com.dorbelia.mobile.utility.image.ImageLoader;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.stock.holder.ProductRowHolder;
import com.dorbelia.pad.widget.view.PadLinkageHorizontalScrollView;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.me.InventoryWarningVO;
import com.zalvania.base.view.SwipeItemLayout;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class InventoryListAdapter extends BaseQuickAdapter<InventoryListVO, ProductRowHolder> implements View.OnClickListener {
    /**
     * Handed to every holder before bindColumns, so a change through setPageProperties shows in
     * rows as they are rebound.
     */
    private List<UserPagePropertyCustomVO.PagePropertyVO> pageProperties = new ArrayList<>();
    /**
     * Sets whether ll_select is visible. When it is false, the checkbox icon and click listener
     * are still set up, but the container is GONE.
     */
    private boolean showSelect = false;
    /**
     * Holds every holder bound at least once, in first-bind order. Nothing here removes entries.
     * The scroll sync walks this list, and getViewHolders returns it.
     */
    private List<ProductRowHolder> holders = new ArrayList<>();
    /**
     * The last horizontal offset reported by any row. A row scrolls to it once, on its first
     * layout after its first bind.
     */
    private int scrollX = 0;
    private ScrollChangeListener scrollChangeListener;
    private ItemChildClickListener clickListener;
    /**
     * Stays 0 when there is no owner or no warehouse is flagged as default.
     */
    private long defaultWarehouseId;
    private boolean parallUnitEnabled = false;
    private boolean colorEnabled = false;
    private boolean warningEnabled = false;
    /**
     * Read in convert only when warningEnabled is true.
     */
    private InventoryWarningVO inventoryWarningVO;
    /**
     * Checked once, so rows keep the swipe setting that was in force when the adapter was built.
     */
    private boolean hasUpdatePermission;

    public InventoryListAdapter(Context context) {
        super(R.layout.row_product);
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        if (ownerVO != null) {
            // If more than one warehouse is flagged as default, the last one in the list wins.
            for (WarehouseListVO vo : ownerVO.getWarehouseList()) {
                if (vo.isDefaultFlag()) {
                    defaultWarehouseId = vo.getId();
                }
            }
            parallUnitEnabled = ownerVO.getOwnerBizVO().isParallUnitFlag();
            colorEnabled = ownerVO.getOwnerItemVO().isColorFlag();
            warningEnabled = ownerVO.getOwnerBizVO().isInventoryWarningFlag();
            inventoryWarningVO = ownerVO.getOwnerBizVO().getInventoryWarningVO();
        }
        hasUpdatePermission = StockPermissionManager.getInstance().hasUpdatePermission(context, "", "", false);
    }

    @Override
    protected void convert(ProductRowHolder holder, InventoryListVO item) {
        //动态显示页面配置项
        holder.setPageProperties(pageProperties);
        // Columns are bound first, and the cell lookups after this are null-checked because a cell
        // may be absent from a row.
        holder.bindColumns();

        ((SwipeItemLayout) holder.getView(R.id.swipeitemlayout)).setSwipeEnable(hasUpdatePermission);

        AppCompatImageButton btStockIn = holder.itemView.findViewById(R.id.bt_stock_in);
        AppCompatImageButton btStockOut = holder.itemView.findViewById(R.id.bt_stock_out);
        // These two buttons are used without a null check, so the layout must always contain them.
        btStockIn.setImageResource(R.drawable.btn_in_bg);
        btStockOut.setImageResource(R.drawable.btn_out_bg);
        btStockIn.setTag(R.id.tag_position, holder.getAdapterPosition());
        btStockOut.setTag(R.id.tag_position, holder.getAdapterPosition());
        btStockIn.setVisibility(View.VISIBLE);
        // Stock out is hidden for items in the default warehouse. With default id 5, an item with
        // prodWHId 5 gets GONE and one with 7 gets VISIBLE. Both branches set visibility because
        // recycled rows keep their old state.
        if (defaultWarehouseId != item.getProdWHId()) {
            btStockOut.setVisibility(View.VISIBLE);
        } else {
            btStockOut.setVisibility(View.GONE);
        }
        btStockOut.setOnClickListener(this);
        btStockIn.setOnClickListener(this);

        LinearLayout llSelect = holder.itemView.findViewById(R.id.ll_select);
        if (llSelect != null) {
            llSelect.setVisibility(showSelect ? View.VISIBLE : View.GONE);
            AppCompatImageView cb = holder.itemView.findViewById(R.id.cb_select);
            // Both icons are set explicitly so a recycled row never keeps the previous item's
            // check state.
            if (item.isChecked()) {
                cb.setImageResource(R.drawable.icon_checkbox_on);
            } else {
                cb.setImageResource(R.drawable.icon_checkbox_off);
            }
            cb.setTag(R.id.tag_position, holder.getAdapterPosition());
            cb.setOnClickListener(this);
        }

        AppCompatImageView ivProdPhoto = holder.itemView.findViewById(R.id.iv_prod_photo);
        if (ivProdPhoto != null) {
            ivProdPhoto.setTag(R.id.tag_position, holder.getAdapterPosition());
            ivProdPhoto.setOnClickListener(this);
            // Takes the current adapter position; icon_mrtp is passed as the placeholder drawable.
            ImageLoader.showImageWithPlaceholder(ivProdPhoto, item.getPhotoId(holder.getAdapterPosition()), R.drawable.icon_mrtp);
        }
        AppCompatTextView tvWarehouseName = holder.itemView.findViewById(R.id.tv_warehouse_name);
        if (tvWarehouseName != null) {
            tvWarehouseName.setTag(R.id.tag_position, holder.getAdapterPosition());
            tvWarehouseName.setOnClickListener(this);
            tvWarehouseName.setText(item.getProdWHName());
        }
        AppCompatTextView tvProdTypeName = holder.itemView.findViewById(R.id.tv_prod_type_name);
        if (tvProdTypeName != null) {
            tvProdTypeName.setTag(R.id.tag_position, holder.getAdapterPosition());
            tvProdTypeName.setOnClickListener(this);
            tvProdTypeName.setText(item.getProdTypeName());
        }
        AppCompatTextView tvProdName = holder.itemView.findViewById(R.id.tv_prod_name);
        if (tvProdName != null) {
            tvProdName.setTag(R.id.tag_position, holder.getAdapterPosition());
            tvProdName.setOnClickListener(this);
            tvProdName.setText(item.getProdName());
        }
        AppCompatTextView tvSpecName = holder.itemView.findViewById(R.id.tv_spec_name);
        if (tvSpecName != null) {
            tvSpecName.setTag(R.id.tag_position, holder.getAdapterPosition());
            tvSpecName.setOnClickListener(this);
            tvSpecName.setText(item.getSpecName());
        }
        AppCompatTextView tvColorName = holder.itemView.findViewById(R.id.tv_color_name);
        if (tvColorName != null) {
            String showText = "";
            // With colors enabled, the color number is put directly before the name with no
            // separator, so "C01" and "Red" give "C01Red". Otherwise only the name is shown, and
            // if both are empty the text is "".
            if (colorEnabled) {
                showText += TextUtils.isEmpty(item.getColorNumber()) ? "" : item.getColorNumber();
                showText += TextUtils.isEmpty(item.getColorName()) ? "" : item.getColorName();
            } else {
                showText += TextUtils.isEmpty(item.getColorName()) ? "" : item.getColorName();
            }
            tvColorName.setTag(R.id.tag_position, holder.getAdapterPosition());
            tvColorName.setOnClickListener(this);
            tvColorName.setText(showText);
        }
        AppCompatTextView tvTotalCartons = holder.itemView.findViewById(R.id.tv_total_cartons);
        if (tvTotalCartons != null) {
            tvTotalCartons.setTag(R.id.tag_position, holder.getAdapterPosition());
            tvTotalCartons.setOnClickListener(this);
            // Nonzero values go through BigDecimalUtils.DECIMAL_FORMAT before the thousands
            // formatting, while zero is formatted from the literal "0". The carton, piece and
            // warning-limit cells below follow the same pattern.
            double num = item.getTotalCartons();
            if (num != 0) {
                tvTotalCartons.setText(ThousandsFormatUtils.formatNumbersInText(getContext(), String.valueOf(BigDecimalUtils.DECIMAL_FORMAT.format(num)), -1));
            } else {
                tvTotalCartons.setText(ThousandsFormatUtils.formatNumbersInText(getContext(), "0", -1));
            }
        }
        AppCompatTextView tvEachCarton = holder.itemView.findViewById(R.id.tv_each_carton);
        if (tvEachCarton != null) {
            tvEachCarton.setTag(R.id.tag_position, holder.getAdapterPosition());
            tvEachCarton.setOnClickListener(this);
            double num = item.getEachCarton();
            if (num != 0) {
                tvEachCarton.setText(ThousandsFormatUtils.formatNumbersInText(getContext(), String.valueOf(BigDecimalUtils.DECIMAL_FORMAT.format(num)), -1));
            } else {
                tvEachCarton.setText(ThousandsFormatUtils.formatNumbersInText(getContext(), "0", -1));
            }
        }
        AppCompatTextView tvPieceQty = holder.itemView.findViewById(R.id.tv_piece_qty);
        if (tvPieceQty != null) {
            tvPieceQty.setTag(R.id.tag_position, holder.getAdapterPosition());
            tvPieceQty.setOnClickListener(this);
            double num = item.getPieceQty();
            if (num != 0) {
                tvPieceQty.setText(ThousandsFormatUtils.formatNumbersInText(getContext(), String.valueOf(BigDecimalUtils.DECIMAL_FORMAT.format(num)), -1));
            } else {
                tvPieceQty.setText(ThousandsFormatUtils.formatNumbersInText(getContext(), "0", -1));
            }
        }
        AppCompatTextView tvQty = holder.itemView.findViewById(R.id.tv_qty);
        if (tvQty != null) {
            tvQty.setTag(R.id.tag_position, holder.getAdapterPosition());
            tvQty.setOnClickListener(this);
            String showQty = item.getShowQty();
            // An empty display string is shown as a formatted "0" instead of blank.
            if (!TextUtils.isEmpty(showQty)) {
                tvQty.setText(ThousandsFormatUtils.formatNumbersInText(getContext(), showQty, -1));
            } else {
                tvQty.setText(ThousandsFormatUtils.formatNumbersInText(getContext(), "0", -1));
            }
            // A quantity of zero or less is always red. With warnings enabled, the above-max check
            // runs first, and the below-min check runs only if no warning has been found yet. For
            // example, with min 10 and max 40: qty 50 is red, qty 10 is red because the test is
            // <=, and qty 20 is normal.
            boolean warning = item.getQty() <= 0;
            if (warningEnabled) {
                if (!warning && inventoryWarningVO.isAboveMaxWarningFlag()) {
                    warning = item.getQty() >= item.getWarnMaxQty();
                }
                if (!warning && inventoryWarningVO.isBelowMinWarningFlag()) {
                    warning = item.getQty() <= item.getWarnMinQty();
                }
            }
            if (warning) {
                tvQty.setTextColor(getContext().getResources().getColor(R.color.red_eb6100));
            } else {
                tvQty.setTextColor(getContext().getResources().getColor(R.color.charcoal_121F2D));
            }
        }
        AppCompatTextView tvAvailableQty = holder.itemView.findViewById(R.id.tv_available_qty);
        if (tvAvailableQty != null) {
            tvAvailableQty.setTag(R.id.tag_position, holder.getAdapterPosition());
            tvAvailableQty.setOnClickListener(this);
            String showQty = item.getShowAvailableQty();
            if (!TextUtils.isEmpty(showQty)) {
                tvAvailableQty.setText(ThousandsFormatUtils.formatNumbersInText(getContext(), showQty, -1));
            } else {
                tvAvailableQty.setText(ThousandsFormatUtils.formatNumbersInText(getContext(), "0", -1));
            }
            // Uses the same warning rule on the available quantity, but the normal color here is
            // charcoal_12a7eb instead of the charcoal_121F2D used for qty.
            boolean warning = item.getAvailableQty() <= 0;
            if (warningEnabled) {
                if (!warning && inventoryWarningVO.isAboveMaxWarningFlag()) {
                    warning = item.getAvailableQty() >= item.getWarnMaxQty();
                }
                if (!warning && inventoryWarningVO.isBelowMinWarningFlag()) {
                    warning = item.getAvailableQty() <= item.getWarnMinQty();
                }
            }
            if (warning) {
                tvAvailableQty.setTextColor(getContext().getResources().getColor(R.color.red_eb6100));
            } else {
                tvAvailableQty.setTextColor(getContext().getResources().getColor(R.color.charcoal_12a7eb));
            }
        }
        AppCompatTextView tvTransportationQty = holder.itemView.findViewById(R.id.tv_transportation_qty);
        if (tvTransportationQty != null) {
            tvTransportationQty.setTag(R.id.tag_position, holder.getAdapterPosition());
            tvTransportationQty.setOnClickListener(this);
            String showQty = item.getShowTransportationQty();
            if (!TextUtils.isEmpty(showQty)) {
                tvTransportationQty.setText(ThousandsFormatUtils.formatNumbersInText(getContext(), showQty, -1));
            } else {
                tvTransportationQty.setText(ThousandsFormatUtils.formatNumbersInText(getContext(), "0", -1));
            }
            // Transportation quantity has no warning rule and always uses the same color.
            tvTransportationQty.setTextColor(getContext().getResources().getColor(R.color.charcoal_12a7eb));
        }
        AppCompatTextView tvWarnMinQty = holder.itemView.findViewById(R.id.tv_warn_min_qty);
        if (tvWarnMinQty != null) {
            tvWarnMinQty.setTag(R.id.tag_position, holder.getAdapterPosition());
            tvWarnMinQty.setOnClickListener(this);
            double num = item.getWarnMinQty();
            if (num != 0) {
                tvWarnMinQty.setText(ThousandsFormatUtils.formatNumbersInText(getContext(), String.valueOf(BigDecimalUtils.DECIMAL_FORMAT.format(num)), -1));
            } else {
                tvWarnMinQty.setText(ThousandsFormatUtils.formatNumbersInText(getContext(), "0", -1));
            }
        }
        AppCompatTextView tvWarnMaxQty = holder.itemView.findViewById(R.id.tv_warn_max_qty);
        if (tvWarnMaxQty != null) {
            tvWarnMaxQty.setTag(R.id.tag_position, holder.getAdapterPosition());
            tvWarnMaxQty.setOnClickListener(this);
            double num = item.getWarnMaxQty();
            if (num != 0) {
                tvWarnMaxQty.setText(ThousandsFormatUtils.formatNumbersInText(getContext(), String.valueOf(BigDecimalUtils.DECIMAL_FORMAT.format(num)), -1));
            } else {
                tvWarnMaxQty.setText(ThousandsFormatUtils.formatNumbersInText(getContext(), "0", -1));
            }
        }
        AppCompatTextView tvAvgCost = holder.itemView.findViewById(R.id.tv_avg_cost);
        if (tvAvgCost != null) {
            tvAvgCost.setTag(R.id.tag_position, holder.getAdapterPosition());
            tvAvgCost.setOnClickListener(this);
            tvAvgCost.setText(item.getShowAvgCost());
        }
        AppCompatTextView tvSaleProce = holder.itemView.findViewById(R.id.tv_sale_price);
        if (tvSaleProce != null) {
            tvSaleProce.setTag(R.id.tag_position, holder.getAdapterPosition());
            tvSaleProce.setOnClickListener(this);
            tvSaleProce.setText(item.getShowSalePrice());
        }
        AppCompatTextView tvProRemanrk = holder.itemView.findViewById(R.id.tv_prod_remark);
        if (tvProRemanrk != null) {
            tvProRemanrk.setTag(R.id.tag_position, holder.getAdapterPosition());
            tvProRemanrk.setOnClickListener(this);
            tvProRemanrk.setText(item.getProdRemark());
        }
        AppCompatTextView tvLastUpdateDate = holder.itemView.findViewById(R.id.tv_last_update_date);
        if (tvLastUpdateDate != null) {
            tvLastUpdateDate.setTag(R.id.tag_position, holder.getAdapterPosition());
            tvLastUpdateDate.setOnClickListener(this);
            tvLastUpdateDate.setText(item.getLastUpdateDate());
        }
        // A holder counts as new only when the list does not already contain it, so each recycled
        // holder is added once.
        boolean firstBind = !holders.contains(holder);
        if (firstBind) {
            holders.add(holder);
        }
        // The listener is replaced on every bind so it refers to this holder. The callback scrolls
        // every other remembered row to the same x and skips the row that scrolled. It then tells
        // the external listener and records the offset for rows that are laid out later.
        holder.scrollView.setOnLinkageScrollChangeListener(new PadLinkageHorizontalScrollView.LinkageScrollListener() {
            @Override
            public void onLinkageScroll(PadLinkageHorizontalScrollView scrollView, int scrollX, int scrollY, int oldScrollX,
                                        int oldScrollY) {
                for (int i = 0; i < holders.size(); i++) {
                    ProductRowHolder vh = holders.get(i);
                    if (vh != holder) {
                        vh.scrollView.scrollTo(scrollX, 0);
                    }
                }
                if (scrollChangeListener != null) {
                    scrollChangeListener.onScrollChanged(scrollX);
                }
                InventoryListAdapter.this.scrollX = scrollX;
            }
        });
        if (firstBind) {
            // Registered only on the first bind, so each holder has one such listener. It stays
            // registered and runs on every layout, but the holder's checked flag lets it scroll to
            // the shared offset only once.
            holder.scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (!holder.isChecked()) {
                        holder.scrollView.scrollTo(scrollX, 0);
                        holder.setChecked(true);
                    }
                }
            });
        }
    }

    @Override
    protected ProductRowHolder createBaseViewHolder(View view) {
        return new ProductRowHolder(view);
    }

    /**
     * Returns the field itself, so callers see later additions and any change they make shows up
     * in the scroll sync.
     */
    public List<ProductRowHolder> getViewHolders() {
        return holders;
    }

    public long getDefaultWarehouseId() {
        return defaultWarehouseId;
    }

    /**
     * 0 until some row reports a linkage scroll.
     */
    public int getScrollX() {
        return scrollX;
    }

    public void setScrollChangeListener(ScrollChangeListener scrollChangeListener) {
        this.scrollChangeListener = scrollChangeListener;
    }

    @Override
    public void onClick(View v) {
        // Every tagged cell is forwarded, so the listener tells the cells apart with v.getId().
        // The int cast needs tag_position on every view using this listener, and convert sets it
        // on each one it registers.
        if (clickListener != null) {
            clickListener.onItemChildClick(this, v, (int) v.getTag(R.id.tag_position));
        }
    }

    public void setClickListener(ItemChildClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setPageProperties(List<UserPagePropertyCustomVO.PagePropertyVO> pageProperties) {
        this.pageProperties = pageProperties;
    }

    /**
     * Receives each synced horizontal offset, for example to keep other views lined up with the
     * rows.
     */
    public interface ScrollChangeListener {
        void onScrollChanged(int scrollX);
    }

    /**
     * Receives the clicked view and the adapter position stored in its tag.
     */
    public interface ItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View v, int position);
    }
}
