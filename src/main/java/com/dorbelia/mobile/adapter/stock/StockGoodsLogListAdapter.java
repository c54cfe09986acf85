/*
 * Fills a ListView with stock movement records, one row per WMSCargoLogVO. getView reuses recycled
 * rows through a view holder stored in the row's tag, then bindLog turns the record into ten text
 * items. Operation type and time go into the right-hand fill layout; quantities, order code,
 * warehouse, storage slot and operator go into the layout below. The three item lists are adapter
 * fields shared by every row and emptied at the start of each bind, and the thousands setting is
 * read once in the constructor and applied to all rows.
 */
package com.dorbelia.mobile.adapter.stock;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.wms.WMSDictCache;
import com.zalvania.base.bean.wms.WMSCargoLogVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.view.RoundAngleImageView;
import com.zalvania.base.view.SelectRadio;
import com.zalvania.base.view.SwipeItemLayout;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.view.fill.ViewItemModel;
import com.zalvania.base.widget.utils.ParseUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 产品库存流水 adapter
 */

public class StockGoodsLogListAdapter extends BaseAdapter {

    private Context context;
    private List<WMSCargoLogVO> cargoLogs;
    /**
     * Scratch lists reused across getView calls rather than allocated per row; their contents
     * reflect only the most recently bound record.
     */
    List<ViewItemModel> rightItems = new ArrayList<>();
    List<ViewItemModel> belowItems = new ArrayList<>();
    List<ViewItemModel> allItems = new ArrayList<>();
    /**
     * Always two decimals, e.g. 5 prints "5.00".
     */
    public DecimalFormat amountFormat = new DecimalFormat("################0.00");
    /**
     * Up to six fraction digits with trailing zeros dropped, e.g. 12.5 prints "12.5", 3.0 prints
     * "3" and 0.1234567 rounds to "0.123457".
     */
    public DecimalFormat quantityFormat = new DecimalFormat("############0.######");

    /**
     * Captured once per adapter, so later changes to the setting do not reach an existing adapter.
     */
    private boolean microOperatorShowFlag;
    private OwnerVO owner;

    public StockGoodsLogListAdapter(Context context, List<WMSCargoLogVO> cargoLogs) {
        this.context = context;
        this.cargoLogs = cargoLogs;
        owner = OwnerVO.getOwnerVO();
        // Every link in this chain must be non-null at construction, or the adapter cannot be
        // built.
        microOperatorShowFlag = owner.getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag();
    }

    @Override
    public int getCount() {
        return ParseUtils.isEmptyList(cargoLogs) ? 0 : cargoLogs.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount there is no guard: position must lie within the current list.
        return cargoLogs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow a record when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        StockGoodsLogListViewHolder viewHolder;
        // A null convertView means no recycled row is available; the new holder goes into the tag
        // so reused rows skip the view lookups.
        if (convertView == null) {
            // Inflated without a parent, so the root's layout parameters from the XML are not
            // applied.
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.bill_right_menu, null);
            viewHolder = new StockGoodsLogListViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (StockGoodsLogListViewHolder) convertView.getTag();
        }

        final WMSCargoLogVO cargoLog = cargoLogs.get(position);
        bindLog(cargoLog, position, viewHolder);
        return convertView;
    }

    public void bindLog(WMSCargoLogVO cargoLog, int position, StockGoodsLogListViewHolder holder) {
        // Clears the shared lists so entries from the previously bound row do not carry over.
        rightItems.clear();
        belowItems.clear();
        allItems.clear();

        // Image and product-name views are hidden on every bind, including on recycled rows.
        holder.rl_product_img.setVisibility(View.GONE);
        holder.tv_product_name_number.setVisibility(View.GONE);
        holder.tv_product_name.setVisibility(View.GONE);

        // 操作类型
        String operateName = (String) WMSDictCache.getCargoLogTypeNames().get(cargoLog.getOperateType());
        ViewItemModel itemModel = new ViewItemModel();
        itemModel.setTextSize(13);
        itemModel.setColorId(R.color.color_333333);
        itemModel.setFillText(TextUtils.isEmpty(operateName) ? "" : operateName);
        allItems.add(itemModel);
        // 操作时间
        itemModel = new ViewItemModel();
        itemModel.setFillText(cargoLog.getOperateDate());
        allItems.add(itemModel);
        // 原库存数量
        itemModel = new ViewItemModel();
        itemModel.setFillText(context.getString(R.string.stock_good_before_qty) + quantityFormat.format(cargoLog.getBeforeQty()));
        // Flag is -1 when the micro-operator setting is on and -2 otherwise; each numeric item
        // repeats this choice.
        itemModel.setThousandsFlag(microOperatorShowFlag ? -1 : -2);
        allItems.add(itemModel);
        // 数量变化
        itemModel = new ViewItemModel();
        itemModel.setFillText(context.getString(R.string.stock_good_change_qty) + quantityFormat.format(cargoLog.getChangeQty()));
        itemModel.setThousandsFlag(microOperatorShowFlag ? -1 : -2);
        allItems.add(itemModel);
        // 原包数
        itemModel = new ViewItemModel();
        itemModel.setFillText(context.getString(R.string.stock_good_before_carton) + quantityFormat.format(cargoLog.getBeforeCartons()));
        itemModel.setThousandsFlag(microOperatorShowFlag ? -1 : -2);
        allItems.add(itemModel);
        // 包数变化
        itemModel = new ViewItemModel();
        itemModel.setFillText(context.getString(R.string.stock_good_change_carton) + quantityFormat.format(cargoLog.getChangeCartons()));
        itemModel.setThousandsFlag(microOperatorShowFlag ? -1 : -2);
        allItems.add(itemModel);
        //订单编号
        itemModel = new ViewItemModel();
        // Empty or null values fall back to "" after the label, so a null never prints as "null".
        itemModel.setFillText(context.getString(R.string.stock_good_order_code) + (TextUtils.isEmpty(cargoLog.getOrderCode()) ? "" : cargoLog.getOrderCode()));
        allItems.add(itemModel);
        //仓库
        itemModel = new ViewItemModel();
        itemModel.setFillText(context.getString(R.string.label_setting_warehouse) + (TextUtils.isEmpty(cargoLog.getWarehouseName()) ? "" : cargoLog.getWarehouseName()));
        allItems.add(itemModel);
        //库位
        itemModel = new ViewItemModel();
        itemModel.setFillText(context.getString(R.string.stock_good_storage_index) + (TextUtils.isEmpty(cargoLog.getStorageIndex()) ? "" : cargoLog.getStorageIndex()));
        allItems.add(itemModel);
        //操作人员
        itemModel = new ViewItemModel();
        itemModel.setFillText(context.getString(R.string.operator_man_tip) + (TextUtils.isEmpty(cargoLog.getOperator()) ? "" : cargoLog.getOperator()));
        allItems.add(itemModel);

        // 前两项显示在右侧，其余显示在下方
        if (allItems.size() >= 2) {
            for (int i = 0; i < 2; i++) {
                rightItems.add(allItems.get(i));
            }
            holder.cfv_image_right.setItems(rightItems, "app");

            for (int i = 2; i < allItems.size(); i++) {
                belowItems.add(allItems.get(i));
            }
            holder.cfv_image_below.setItems(belowItems, "app");
        }
        // Padding and swipe state are reset on every bind, so recycled rows cannot keep other
        // values.
        holder.cfv_image_right.setPadding(0, 0, 0, 0);
        holder.cfv_image_below.setPadding(0, 0, 0, 0);
        holder.swipe_layout.setSwipeEnable(false);

    }

    /**
     * Holds one row's views; the fields are package-private so the binding class can assign them,
     * and ButterKnife.bind fills them all in the constructor.
     */
    class StockGoodsLogListViewHolder {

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

        public StockGoodsLogListViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
