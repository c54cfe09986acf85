/*
 * Turns a list of WMSCargoVO stock records into list rows through a BaseAdapter. getView inflates
 * a row only when no recycled view is given, keeps its holder in the view tag, and calls bindItem.
 * bindItem shows the image and name, builds twelve labelled items, and splits them into three
 * beside the image and the rest below it. Row taps and taps on the consumed-stock item reach the
 * StockActionHandler as a REQUEST_ACTION with the row position. One BadgeView and three item lists
 * are shared by all rows and reset on every bind, while owner settings read in the constructor
 * decide image visibility and the thousands flag.
 */
package com.dorbelia.mobile.adapter.stock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jauker.widget.BadgeView;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.utility.image.ImageLoader;
import com.dorbelia.mobile.wms.WMSCargoImageHelper;
import com.dorbelia.mobile.wms.out.databinding.WmsOutStockDetailDataBinding;
import com.zalvania.base.bean.wms.WMSCargoVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.view.RoundAngleImageView;
import com.zalvania.base.view.SelectRadio;
import com.zalvania.base.view.SwipeItemLayout;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.view.fill.ViewItemModel;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ResourceUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class StockGoodsListAdapter extends BaseAdapter {

    /**
     * Receives row actions together with the row position.
     */
    private StockActionHandler listener;
    private Context context;
    private List<WMSCargoVO> cargoList;
    /**
     * Stays false until setCheckable is called; when true, every bound row shows its selection
     * radio.
     */
    private boolean checkable;
    private OwnerVO owner;
    /**
     * Read once in the constructor. Each numeric item gets thousands flag -1 when this is true and
     * -2 when it is false.
     */
    private boolean microOperatorShowFlag;
    /**
     * These three lists are shared by every row and cleared at the start of each bind. allItems
     * keeps the display order, and its first three entries are copied here.
     */
    List<ViewItemModel> rightItems = new ArrayList<>();
    List<ViewItemModel> belowItems = new ArrayList<>();
    List<ViewItemModel> allItems = new ArrayList<>();
    /**
     * Always prints two decimals and at least one integer digit, so 3.5 becomes "3.50".
     */
    public DecimalFormat decimalFormat = new DecimalFormat("################0.00");
    /**
     * Prints up to six decimals and drops trailing zeros, so 12.500 becomes "12.5", 3 becomes "3",
     * and 0.1234567 rounds to "0.123457".
     */
    public DecimalFormat quantityFormat = new DecimalFormat("############0.######");
    /**
     * A single badge shared across all rows; each bind re-targets it, sets its text, and hides it.
     */
    public BadgeView badgeView;

    /**
     * Expects OwnerVO.getOwnerVO() to carry preference and global settings, because that chain is
     * read here without checks.
     */
    public StockGoodsListAdapter(Context context, List<WMSCargoVO> cargoList, StockActionHandler listener) {
        this.context = context;
        this.cargoList = cargoList;
        owner = OwnerVO.getOwnerVO();
        this.listener = listener;
        microOperatorShowFlag = owner.getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag();
        initBadge();
    }


    /**
     * Maps null or empty to "", so a missing value does not show as "null" when it is appended to
     * a label.
     */
    private String emptyIfNull(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    /**
     * Styles the badge once; binds later change only its text, target, margin and visibility.
     */
    private void initBadge() {
        badgeView = new BadgeView(context);
        badgeView.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
        badgeView.setBackground(9, Color.parseColor("#E7F6FE"));
        badgeView.setTextColor(Color.parseColor("#00A6F5"));
        badgeView.setSingleLine();
        badgeView.setTextSize(12);
    }

    /**
     * Forwards CONSUME_STOCK_CLICK only when a listener is set; the tapped view is not passed on.
     */
    private void onConsumeStockClick(int position, View v) {
        if (listener != null) {
            listener.handle(REQUEST_ACTION.CONSUME_STOCK_CLICK, position);
        }
    }

    /**
     * Reports ITEM_CLICK with the row position; the tapped view is not forwarded.
     */
    private void onItemClick(int position, View v) {
        listener.handle(REQUEST_ACTION.ITEM_CLICK, position);
    }

    public void bindItem(final WMSCargoVO cargoVO, final int i, StockGoodsListViewHolder holder) {
        // Takes the 1-based position, so row 0 gets "1", but the next line hides the badge again.
        badgeView.setText(String.valueOf(i + 1));
        badgeView.setVisibility(View.GONE);
        // Runs before the items are built, and moves the shared badge onto this row's views.
        bindProductImage(cargoVO, holder);
        rightItems.clear();
        belowItems.clear();
        allItems.clear();
        ViewItemModel code = new ViewItemModel();
        code.setFillText(context.getString(R.string.goods_code) + cargoVO.getCode());
        allItems.add(code);
        // A blank entry in the second slot, so the right column reads code, blank line, then batch
        // number.
        ViewItemModel useless = new ViewItemModel();
        useless.setFillText(" ");
        allItems.add(useless);
        ViewItemModel batchNum = new ViewItemModel();
        batchNum.setFillText(context.getString(R.string.pici_num) + emptyIfNull(cargoVO.getBatchNumber()));
        allItems.add(batchNum);
        ViewItemModel warehouse = new ViewItemModel();
        warehouse.setFillText(context.getString(R.string.goods_warehouse) + emptyIfNull(cargoVO.getWarehouseName()));
        allItems.add(warehouse);
        ViewItemModel unit = new ViewItemModel();
        unit.setFillText(context.getString(R.string.unit_dot) + emptyIfNull(cargoVO.getUnitName()));
        allItems.add(unit);
        ViewItemModel stockCount = new ViewItemModel();
        stockCount.setFillText(context.getString(R.string.goods_inventory_count) + quantityFormat.format(cargoVO.getCurrentQty()));
        stockCount.setThousandsFlag(microOperatorShowFlag ? -1 : -2);
        allItems.add(stockCount);
        ViewItemModel stockCartonCount = new ViewItemModel();
        stockCartonCount.setFillText(context.getString(R.string.goods_inventory_cartons_count) + quantityFormat.format(cargoVO.getCurrentCartons()));
        stockCartonCount.setThousandsFlag(microOperatorShowFlag ? -1 : -2);
        allItems.add(stockCartonCount);
        ViewItemModel consumeStockCount = new ViewItemModel();
        // A null related order count leaves the label with nothing after it; otherwise the number
        // is appended as text.
        String relateCount = cargoVO.getRelatedOrderNum() == null ? "" : String.valueOf(cargoVO.getRelatedOrderNum());
        consumeStockCount.setFillText(context.getString(R.string.expend_inventory) + relateCount);
        consumeStockCount.setColorId(R.color.color_00A6F5);
        consumeStockCount.setThousandsFlag(microOperatorShowFlag ? -1 : -2);
        // The lambda captures i, so a tap on this item reports this row's position through
        // onConsumeStockClick.
        consumeStockCount.setListener(v -> onConsumeStockClick(i, v));
        allItems.add(consumeStockCount);
        ViewItemModel meas = new ViewItemModel();
        meas.setFillText(context.getString(R.string.meas) + cargoVO.getMeasure(quantityFormat));
        meas.setThousandsFlag(microOperatorShowFlag ? -1 : -2);
        allItems.add(meas);
        ViewItemModel volume = new ViewItemModel();
        volume.setFillText(ResourceUtils.getAppString(R.string.stock_each_cartons) + ":" + quantityFormat.format(cargoVO.getVolume()));
        volume.setThousandsFlag(microOperatorShowFlag ? -1 : -2);
        allItems.add(volume);
        ViewItemModel weight = new ViewItemModel();
        weight.setFillText(ResourceUtils.getAppString(R.string.stock_each_weight) + quantityFormat.format(cargoVO.getWeight()));
        weight.setThousandsFlag(microOperatorShowFlag ? -1 : -2);
        allItems.add(weight);
        ViewItemModel remark = new ViewItemModel();
        String remarkStr = !TextUtils.isEmpty(cargoVO.getRemark()) ? cargoVO.getRemark() : "";
        remark.setFillText(context.getString(R.string.remark_tip) + remarkStr);
        allItems.add(remark);
        int allItemsSize = allItems.size();
        // Twelve items are added on every call, so this test always passes here: items 0–2 go to
        // the right column and items 3–11 go below.
        if (allItemsSize >= 3) {
            // 填充右侧的item
            for (int j = 0; j < 3; j++) {
                rightItems.add(allItems.get(j));
            }
            holder.cfv_image_right.setItems(rightItems, "app");
            // 填充底部的item
            for (int j = 3; j < allItems.size(); j++) {
                belowItems.add(allItems.get(j));
            }
            holder.cfv_image_below.setItems(belowItems, "app");
        }

        // Swiping is turned off for every stock row.
        holder.swipe_layout.setSwipeEnable(false);

        // The radio shows only in checkable mode, and its selected state is reset from cargoVO on
        // every bind, so a recycled row keeps no earlier row's state.
        holder.ll_SelectRadio.setVisibility(checkable ? View.VISIBLE : View.GONE);
        holder.iv_select.setSelected(cargoVO.isCheck());
        // Set again on every bind so the captured position matches the record now shown in a
        // recycled view.
        holder.swipe_layout.setOnClickListener(v -> onItemClick(i,v));

    }

    @Override
    public int getCount() {
        // Returns 0 when ParseUtils.isEmptyList reports the list empty, otherwise the list size.
        return ParseUtils.isEmptyList(cargoList) ? 0 : cargoList.size();
    }

    @Override
    public Object getItem(int position) {
        return cargoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        StockGoodsListViewHolder holder = null;
        if (view == null) {
            // Inflated without a parent, so the root's layout params are not resolved against the
            // list.
            view = LayoutInflater.from(context).inflate(R.layout.bill_right_menu, null);
            holder = new StockGoodsListViewHolder(view);
            // Storing the holder in the tag lets recycled views skip view lookups.
            view.setTag(holder);
        } else {
            holder = (StockGoodsListViewHolder) view.getTag();
        }
        // Binding runs for both new and recycled views, so every visible field is rewritten each
        // time.
        bindItem(cargoList.get(position), position, holder);
        return view;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    /**
     * Actions passed to StockActionHandler together with a row position.
     */
    public enum REQUEST_ACTION {
        ITEM_DELETE,
        ITEM_CLICK,
        CONSUME_STOCK_CLICK
    }

    /**
     * Its annotated fields are filled by ButterKnife.bind in the constructor, and getView keeps
     * one holder in each row's tag.
     */
    class StockGoodsListViewHolder {
        @BindView(R.id.child_product_menu)
        TextView child_product_menu;
        @BindView(R.id.copy_menu)
        TextView copy_menu;
        @BindView(R.id.delete_menu)
        TextView delete_menu;
        @BindView(R.id.gift_product_menu)
        TextView giftProductMenu;
        @BindView(R.id.tv_select)
        TextView tv_select;
        @BindView(R.id.lv_select)
        LinearLayout lv_select;
        @BindView(R.id.iv_product_img)
        RoundAngleImageView iv_product_img;
        @BindView(R.id.rl_product_img)
        RelativeLayout rl_product_img;
        @BindView(R.id.tv_product_name_number)
        TextView tv_product_name_number;
        @BindView(R.id.tv_product_name)
        TextView tv_product_name;
        @BindView(R.id.cfv_image_right)
        CustomFillLayout cfv_image_right;
        @BindView(R.id.cfv_image_below)
        CustomFillLayout cfv_image_below;
        @BindView(R.id.swipe_layout)
        SwipeItemLayout swipe_layout;
        @BindView(R.id.ll_SelectRadio)
        LinearLayout ll_SelectRadio;
        @BindView(R.id.iv_select)
        SelectRadio iv_select;

        public StockGoodsListViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * With the owner's image flag on, the image is shown and the badge anchors to the image
     * container. Otherwise both are hidden and the badge anchors to the name-number text with a
     * right margin of 6. The image load, click handler and name are set in both cases.
     */
    public void bindProductImage(WMSCargoVO cargoVO, StockGoodsListViewHolder holder) {
        if (owner.getOwnerItemVO().isImgFlag()) {
            holder.iv_product_img.setVisibility(View.VISIBLE);
            holder.rl_product_img.setVisibility(View.VISIBLE);
            badgeView.setTargetView(holder.rl_product_img);
        } else {
            holder.iv_product_img.setVisibility(View.GONE);
            holder.rl_product_img.setVisibility(View.GONE);
            badgeView.setTargetView(holder.tv_product_name_number);
            badgeView.setBadgeMargin(0, 0, 6, 0);
        }
        // 显示产品图片
        String imgUrl = WmsOutStockDetailDataBinding.getFileUrl(cargoVO , false);
        ImageLoader.loadImage(holder.iv_product_img, imgUrl, R.mipmap.noimage, false,true,true,4);
        // The click casts context to Activity, so the adapter must be built with an Activity
        // context or this tap throws ClassCastException.
        holder.iv_product_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WMSCargoImageHelper.previewCargoImages((Activity) context , cargoVO);
            }
        });
        // The shown name comes from the record's description.
        holder.tv_product_name.setText(cargoVO.getDescription());
    }
}
