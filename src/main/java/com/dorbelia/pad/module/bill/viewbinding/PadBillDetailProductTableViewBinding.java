/*
 * Renders one row of a bill's product table on a tablet from a BillAdapterProductTable record: a
 * fixed header cell plus a horizontally scrolling strip with one cell per data column, where
 * column 0 carries the row type and column 1 the label. bindHeader must run first, because it lays
 * out the label and sets maxColumnWidth before calling bindColumns. bindColumns then reuses or
 * rebuilds the cells and fills in their text. Group rows (type 2) also offer a sort toggle and an
 * options dialog whose flag changes are written into detailModel and its order, including a carton
 * recount. User actions are forwarded through the ProductNormalRequestCallback as dispatchRequest2
 * requests.
 */
package com.dorbelia.pad.module.bill.viewbinding;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bill.moel.BillDataModel;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.bill.base.BaseBillViewHolder;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.bill.bean.BillAdapterProductTable;
import com.dorbelia.pad.module.bill.bean.ProTableItem;
import com.dorbelia.pad.module.bill.controller.ProductNormalRequestCallback;
import com.dorbelia.pad.module.bill.helper.ColumnWidthHelper;
import com.dorbelia.pad.widget.dialog.PadDialogFactory;
import com.dorbelia.pad.widget.view.NestHorizontalScrollView;
import com.dorbelia.pad.widget.view.PadNavigationMenu;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.view.SwipeItemLayout;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.dialog.callback.ChooseItem;
import com.zalvania.base.widget.dialog.callback.ToolbarItemClickListener;
import com.zalvania.base.widget.dialog.pad.PadChooseDialog;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Description：详情表格
 */
public class PadBillDetailProductTableViewBinding extends BaseBillViewHolder implements SwipeItemLayout.ScrollDurationListener {

    public enum REQUEST_ACTION {
        ;
    }

    /**
     * Receives the requests this row raises (sorting, product edits, unit edits, adapter refresh);
     * set once in the constructor.
     */
    ProductNormalRequestCallback callback;


    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.tvLabel)
    TextView tvLabel;
    @BindView(R.id.pro_content)
    LinearLayout pro_content;
    @BindView(R.id.nest_scroll)
    NestHorizontalScrollView nest_scroll;
    @BindView(R.id.left_pic)
    ImageView left_pic;
    @BindView(R.id.iv_product_list_sort)
    ImageView iv_product_list_sort;
    @BindView(R.id.ll_product_list_sort)
    View ll_product_list_sort;
    @BindView(R.id.id_ll_label)
    View id_ll_label;
    @Nullable
    @BindView(R.id.newProduct)
    AppCompatTextView newProduct;

    /**
     * Text views of the data cells in display order, so entry i shows column i + 2; cleared and
     * refilled whenever pro_content is rebuilt, and kept as they are when the cells are reused.
     */
    List<View> productViews = new ArrayList<>();

    /**
     * Upper bound in pixels for a data cell, computed in bindHeader; while it is still 0, or any
     * value up to 100, bindColumns applies no cap.
     */
    int maxColumnWidth = 0;
    /**
     * Sort mode of the group row: 0 reset, 1 positive, 2 inverted, advanced only by
     * cycleSortState.
     */
    protected int sortState;

    protected PadBillDetailProductTableViewBinding(Activity activity, View itemView, ProductNormalRequestCallback callback, BillDetailModel detailModel) {
        super(activity, itemView, detailModel);
        this.callback = callback;

        initView();
    }

    public static PadBillDetailProductTableViewBinding create(Activity activity, View itemView, ProductNormalRequestCallback callback, BillDetailModel detailModel) {
        return new PadBillDetailProductTableViewBinding(activity, itemView, callback, detailModel);
    }

    @Override
    protected String initViewTag() {
        return "PadBillDetailProductNormalViewBinding";
    }

    /**
     * Recomputes cartons only while boxing is on. Orders whose type starts with "process" keep
     * separate in and out lists, so both are walked; other orders use the single details list.
     */
    private void recalcAllCartons() {
        if (detailModel.orderProductFlags.isBoxFlag()) {
            if (detailModel.orderType.startsWith("process")) {
                calcCartonsForList(detailModel.orderDetailVo.getInDetails());
                calcCartonsForList(detailModel.orderDetailVo.getOutDetails());
            } else {
                calcCartonsForList(detailModel.orderDetailVo.getDetails());
            }
        }
    }

    /**
     * Null or empty lists are ignored. Decomposed child lines first copy their display quantity
     * into the local use quantity, so their carton count follows the quantity that is displayed.
     */
    private void calcCartonsForList(List<OrderDetailVO> details) {
        if (CollectionUtils.isListNullOrEmpty(details)) return;
        for (OrderDetailVO orderDetailVO : details) {
            calcCartons(orderDetailVO);
            if (!CollectionUtils.isListNullOrEmpty(orderDetailVO.getDecompdDetail())) {
                for (OrderDetailVO detailVO : orderDetailVO.getDecompdDetail()) {
                    detailVO.setLocalUseQty(detailVO.getDisplayQty());
                    calcCartons(detailVO);
                }
            }
        }
    }

    /**
     * Advances the sort mode modulo 3 (2 wraps back to 0) and swaps the sort icon to match. It
     * then asks the callback to sort and requests an adapter refresh so the new order is drawn.
     */
    private void cycleSortState() {
        sortState++;
        sortState = sortState % 3;
        switch (sortState) {
            case 0:
                iv_product_list_sort.setImageResource(R.mipmap.icon_order_table_sort_sel);
                callback.dispatchRequest2(PadBillDetailProductNormalViewBinding.REQUEST_ACTION.List_Sort_reset);
                notifyAdapterChanged();
                break;
            case 1:
                iv_product_list_sort.setImageResource(R.mipmap.icon_order_table_sort2_sel);
                callback.dispatchRequest2(PadBillDetailProductNormalViewBinding.REQUEST_ACTION.List_Sort_positive);
                notifyAdapterChanged();
                break;
            case 2:
                iv_product_list_sort.setImageResource(R.mipmap.icon_order_table_sort3_sel);
                callback.dispatchRequest2(PadBillDetailProductNormalViewBinding.REQUEST_ACTION.List_Sort_inverted);
                notifyAdapterChanged();
                break;
        }
    }

    /**
     * Cartons = local use quantity / quantity per carton, rounded half up to 6 decimals and passed
     * through YCDecimalFormat before becoming a BigDecimal again; e.g. 10 / 4 gives 2.500000
     * before formatting. A zero on either side leaves the stored cartons unchanged, which also
     * keeps the division from throwing ArithmeticException.
     */
    private void calcCartons(OrderDetailVO p) {
        if (p.getLocalUseQty().compareTo(BigDecimal.ZERO) == 0 || p.getEachCarton().compareTo(BigDecimal.ZERO) == 0)
            return;
        p.setCartons(new BigDecimal(YCDecimalFormat.newInstance().format(p.getLocalUseQty().divide(p.getEachCarton(), 6, BigDecimal.ROUND_HALF_UP)))); // 保留6位小数四舍五入
    }

    /**
     * True when the horizontal strip can still scroll toward its start (direction -1), that is,
     * when it is scrolled away from the left edge.
     */
    @Override
    public boolean canChildScroll() {
        return nest_scroll.canScrollHorizontally(-1);
    }

    /**
     * The options button does nothing on OCR bills. Otherwise it opens the item options dialog
     * anchored to the button. On a menu click, each entry's checked state is copied into the
     * matching flag (ids 1 and 3 to 7; other ids are ignored), a batch re-init request refreshes
     * the table, and the dialog closes.
     */
    @OnClick({R.id.left_pic})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_pic:
                if (detailModel.isOCRFlag) return;
                PadDialogFactory.createBillItemOptionsDialog(getActivity(), new ToolbarItemClickListener() {
                                    @Override
                                    public boolean onMenuItemClick(PadChooseDialog dialog, View itemView, ToolbarMenu menu) {
                                        for (ChooseItem each : dialog.getAdapter().getData()) {
                                            switch ((int) each.getItemId()) {
                                                case 1://快速采购
                                                    // Fast purchase is stored both in the model flags
                                                    // and in the order's local copy of the flags.
                                                    detailModel.orderProductFlags.setFastPurchaseFlag(each.isItemChecked());
                                                    detailModel.orderDetailVo.getLocalOrderProductFlags().setFastPurchaseFlag(detailModel.orderProductFlags.isFastPurchaseFlag());
                                                    break;

                                                case 3://装箱
                                                    // Changing boxing also updates the order's boxing
                                                    // flag and recalculates cartons, which only does
                                                    // work when the flag ends up on.
                                                    detailModel.orderProductFlags.setBoxFlag(each.isItemChecked());
                                                    detailModel.orderDetailVo.setBoxingFlag(detailModel.orderProductFlags.isBoxFlag());
                                                    detailModel.orderDetailVo.getLocalOrderProductFlags().setBoxFlag(detailModel.orderProductFlags.isBoxFlag());
                                                    recalcAllCartons();
                                                    break;

                                                case 4://长度计量
                                                    detailModel.orderProductFlags.setMeasFlag(each.isItemChecked());
                                                    detailModel.orderDetailVo.setMeasFlag(detailModel.orderProductFlags.isMeasFlag());
                                                    detailModel.orderDetailVo.getLocalOrderProductFlags().setMeasFlag(detailModel.orderProductFlags.isMeasFlag());
                                                    break;

                                                case 5://打印货号
                                                    detailModel.orderProductFlags.setPrintOfGoodsFlag(each.isItemChecked());
                                                    detailModel.orderDetailVo.setClientSkuFlag(detailModel.orderProductFlags.isPrintOfGoodsFlag());
                                                    detailModel.orderDetailVo.getLocalOrderProductFlags().setPrintOfGoodsFlag(detailModel.orderProductFlags.isPrintOfGoodsFlag());
                                                    break;
                                                // The cost and fabric options each set two model
                                                // flags and leave the order's own flags untouched.
                                                case 6://成本
                                                    detailModel.orderProductFlags.setCostFlag(each.isItemChecked());
                                                    detailModel.orderProductFlags.setOrderCostFlag(detailModel.orderProductFlags.isCostFlag());
                                                    break;
                                                case 7://布料计量
                                                    detailModel.orderProductFlags.setYards(each.isItemChecked());
                                                    detailModel.orderProductFlags.setOrderYardsBalanceFlag(detailModel.orderProductFlags.isYards());
                                                    break;
                                            }
                                        }
                                        // A placeholder item with a blank OrderDetailVO and
                                        // gravity 4 asks the receiver to re-initialise the batch;
                                        // returning true marks the menu click as handled.
                                        ProTableItem item = new ProTableItem(2, "TAB_BATCH_INIT", "", new OrderDetailVO(), 4);
                                        callback.dispatchRequest2(PadBillDetailProductNormalViewBinding.REQUEST_ACTION.EDIT_PRODUCT, item, "");
                                        dialog.dismiss2();
                                        return true;
                                    }
                                }, detailModel,
                                OwnerVO.getOwnerVO())
                        .showAtOffset(v, 2);
                break;
        }
    }

    /**
     * Tapping either the label or the sort area cycles the sort. Rows where bindHeader hid the
     * sort area (non-group rows) ignore the tap.
     */
    @OnClick({R.id.ll_product_list_sort, R.id.tvLabel})
    public void onSortClick(View v) {
        if (ll_product_list_sort.getVisibility() == View.GONE) return;
        cycleSortState();
    }


    /**
     * Builds or refreshes the data cells for record columns 2 and up, one inflated cell per column
     * in pro_content; the position tag on nest_scroll identifies the row.
     */
    void bindColumns(BillAdapterProductTable record, int position) {
        nest_scroll.setTag(position);

        // For group rows, any existing cell whose text differs from the new column value forces a
        // rebuild. For other rows diff stays false, so only a change in the column count forces a
        // rebuild.
        boolean diff = false;
        if (record.tableColumn.get(0).type == 2) {
            for (int i = 2; i < record.tableColumn.size() - 0; i++) {
                int x = i - 2;
                if (x < pro_content.getChildCount()) {
                    View inner_childAt = pro_content.getChildAt(x);
                    TextView view = inner_childAt.findViewById(R.id.text);
                    String text = view.getText() == null ? "" : view.getText().toString();
                    if (!text.equals(record.tableColumn.get(i).value)) {
                        diff = true;
                        break;
                    }
                }
            }
        }


        // Existing cells are reused only when nothing differs and there is exactly one child per
        // data column; e.g. 8 columns need 6 children.
        if (!diff && pro_content.getChildCount() != 0 && pro_content.getChildCount() == record.tableColumn.size() - 2) {
            Log.e(viewTag, ">>>  has ----  add view to pro_content");
        } else {
            pro_content.removeAllViews();
            // Once the rebuilt cells are laid out, the strip is scrolled back to the position held
            // in its scrollX and scrollY fields; the listener removes itself so it fires only
            // once.
            nest_scroll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    nest_scroll.scrollTo(nest_scroll.scrollX, nest_scroll.scrollY);
                    nest_scroll.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
            productViews.clear();

            int moreWidth = 0;

            // With fewer than 100 columns, leftover screen width is shared out. The widths of
            // columns 1 onward, plus 2 dp per column and side padding (97 or 45 dp depending on
            // the navigation menu preference, plus 40), are compared with the screen width. At
            // density 1, 6 columns summing to 500 dp with the menu on give 500 + 12 + 137 = 649
            // px; on a 1280 px screen each of the 4 data columns gains (1280 - 649) / 4 = 157 px.
            if (record.tableColumn.size() < 100) {

                int itemWidth = 0;
                for (int i = 1; i < record.tableColumn.size(); i++) {
                    itemWidth += ColumnWidthHelper.measureWidth(record.tableColumn.get(i).key, detailModel);
                }
                int paddingLR = (PrefUtils.getBooleanOrDefault(activity, PadNavigationMenu.class.getSimpleName(), true) ? 97 : 45) + (2 * 20);
                int diffWidth = DensityUtils.dpToPx(activity, (record.tableColumn.size() * 2) + paddingLR);
                itemWidth = DensityUtils.dpToPx(activity, itemWidth);
                itemWidth = itemWidth + diffWidth;

                if (DensityUtils.screenWidth(activity) > itemWidth && record.tableColumn.size() > 2) {
                    int diff2 = DensityUtils.screenWidth(activity) - itemWidth;
                    moreWidth = diff2 / (record.tableColumn.size() - 2);
                }
            }

            Log.e(viewTag, ">>>  add view to pro_content");
            for (int i = 2; i < record.tableColumn.size(); i++) {
                View inner = LayoutInflater.from(getActivity()).inflate(R.layout.item_pad_product_table, pro_content, false);
                int width = DensityUtils.dpToPx(activity, ColumnWidthHelper.measureWidth(record.tableColumn.get(i).key, detailModel));

                width += moreWidth;
                // The cap applies only once bindHeader has set maxColumnWidth above 100; with a
                // cap of 1029 px, for example, a 1200 px cell is cut to 1029.
                if ((width) > maxColumnWidth && (maxColumnWidth) > 100) {
                    width = maxColumnWidth;
                }

                inner.getLayoutParams().width = width;

                View text = inner.findViewById(R.id.text);

                // Gravity codes 4, 5 and 6 mean left, right and centre, each vertically centred;
                // other codes keep the layout's default.
                switch (record.tableColumn.get(i).gravity) {
                    case 4:
                        ((TextView) text).setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        break;
                    case 5:
                        ((TextView) text).setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                        break;
                    case 6:
                        ((TextView) text).setGravity(Gravity.CENTER);
                        break;
                }

                // The column item is kept on the cell so the fill loop below can read its type and
                // key.
                text.setTag(record.tableColumn.get(i));

                // Group-row cells get a flat group colour and a single line. For other rows the
                // whole item is painted as the table top, and each cell may use two lines.
                if (record.tableColumn.get(0).type == 2) {
                    text.setBackgroundResource(R.color.table_group);
                    ((TextView) text).setMaxLines(1);
                } else {
                    itemView.setBackgroundResource(R.color.table_group_top);
                    ((TextView) text).setMaxLines(2);

                    text.setBackgroundResource(R.drawable.shape_table_group);
                }

                // Only editable columns take taps by default; the special columns below attach
                // their own listeners, which also makes them clickable.
                text.setClickable(record.tableColumn.get(i).isEditable());

                // 单位显示
                if (record.tableColumn.get(0).type == 2 && "TABLE_UNIT".endsWith(record.tableColumn.get(i).key)) {
                    // 非严格模式下显示下拉按钮
                    if (!detailModel.orderProductFlags.isStrictModeFlag(detailModel.orderType)) {
                        // Outside strict mode the unit cell shows a 14 dp down arrow and opens
                        // unit editing; antiShake drops rapid repeat taps.
                        Drawable drawable = activity.getResources().getDrawable(R.mipmap.ic_arrow_down_sel);
                        drawable.setBounds(0, 0, DensityUtils.dpToPx(activity, 14f), DensityUtils.dpToPx(activity, 14f));
                        ((TextView) text).setCompoundDrawables(null, null, drawable, null);

                        text.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (antiShake.isFastClick(v.getId())) return;
                                callback.dispatchRequest2(PadBillDetailProductNormalViewBinding.REQUEST_ACTION.EDIT_UNIT);
                            }
                        });
                    }
                }

                if (record.tableColumn.get(0).type == 2
                        && ("TABLE_DELIVERY_COUNT".endsWith(record.tableColumn.get(i).key) || "TABLE_DELIVERY_NOW_COUNT".endsWith(record.tableColumn.get(i).key))) {
                    // Delivery count cells are highlighted. A tap, except on OCR bills and only
                    // when the order has lines, re-applies each line's local use quantity as its
                    // delivery amount, then requests a batch re-init that carries this column's
                    // gravity.
                    ProTableItem tableItem = record.tableColumn.get(i);
                    ((TextView) text).setTextColor(activity.getResources().getColor(R.color.accent_color));
                    ((TextView) text).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (detailModel.isOCRFlag) return;
                            if (!SerializeUtils.isEmpty(detailModel.orderDetailVo.getDetails())) {
                                for (OrderDetailVO orderDetailVO : detailModel.orderDetailVo.getDetails()) {
                                    detailModel.getPadBillBundDataModel().prodController.applyDeliveryAmountInput(orderDetailVO, orderDetailVO.getLocalUseQty());
                                }
                                ProTableItem item = new ProTableItem(2, "TAB_BATCH_INIT", "", new OrderDetailVO(), tableItem.gravity);
                                callback.dispatchRequest2(PadBillDetailProductNormalViewBinding.REQUEST_ACTION.EDIT_PRODUCT, item, "");
                            }
                        }
                    });
                }

                if (record.tableColumn.get(0).type == 2 && "TABLE_AVAILABLE_INVENTORY".equals(record.tableColumn.get(i).key)) {
                    // The available-inventory cell becomes a unit switch only when more than one
                    // unit is queued. A tap moves to the next unit, shows its full name in place,
                    // and sets notRefreshWriteOffFlag before requesting the batch re-init.
                    if (detailModel.getPadBillBundDataModel().getProdController().getUnitQueue() != null && detailModel.getPadBillBundDataModel().getProdController().getUnitQueue().size() > 1) {
                        ProTableItem tableItem = record.tableColumn.get(i);
                        ((TextView) text).setTextColor(activity.getResources().getColor(R.color.accent_color));
                        ((TextView) text).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, activity.getResources().getDrawable(R.mipmap.icon_arrow_product_available), null);
                        ((TextView) text).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                detailModel.getPadBillBundDataModel().getProdController().switchUnitName();
                                ((TextView) text).setText(detailModel.getPadBillBundDataModel().getProdController().getUnitFullName());
                                ProTableItem item = new ProTableItem(2, "TAB_BATCH_INIT", "", new OrderDetailVO(), tableItem.gravity);
                                detailModel.notRefreshWriteOffFlag = true;
                                callback.dispatchRequest2(PadBillDetailProductNormalViewBinding.REQUEST_ACTION.EDIT_PRODUCT, item, "");
                            }
                        });
                    }
                }

                if (record.tableColumn.get(0).type == 2 && "TABLE_EACH_PRICE".endsWith(record.tableColumn.get(i).key)) {
                    // Unit price cells act as a refresh-average-price button only while the owner
                    // setting orderSyncNewAvgFlag is on, and the button never acts on OCR bills.
                    if (BillDataModel.isSettingOpened(detailModel.ownerVO, "orderSyncNewAvgFlag")) {
                        ProTableItem tableItem = record.tableColumn.get(i);
                        ((TextView) text).setTextColor(activity.getResources().getColor(R.color.accent_color));
                        ((TextView) text).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (detailModel.isOCRFlag) return;
                                callback.dispatchRequest2(PadBillDetailProductNormalViewBinding.REQUEST_ACTION.Refresh_ave_price);
                            }
                        });
                    }
                }

                // productViews and pro_content grow in step, which keeps entry i tied to column i
                // + 2.
                productViews.add(text);
                pro_content.addView(inner);
            }
        }

        // Fills in cell text whether the cells were rebuilt or reused. Thousands separators appear
        // only for type 3 columns, and only when the global operator-show setting is on. When the
        // order can't be edited (stopped, or no permission), every cell except available inventory
        // is disabled, so the unit switch stays usable.
        for (int i = 0; i < productViews.size(); i++) {
            View view = productViews.get(i);
            ProTableItem tag = (ProTableItem) view.getTag();
            if (view instanceof TextView) {
                if (view instanceof ThousandsTextView) {
                    ((ThousandsTextView) view).setNeedThousands(tag.type == 3 ? OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag() : false);
                    ((ThousandsTextView) view).setPrecision(-1);
                    ((ThousandsTextView) view).setMutilNumberFormat(true);
                }
                ((TextView) view).setText(record.tableColumn.get(i + 2).value);
            }
            // 可盘存数量
            if (!"TABLE_AVAILABLE_INVENTORY".equals(record.tableColumn.get(i + 2).key) && !canEditOrder(false))
                view.setEnabled(false);
        }
    }

    /**
     * A stopped order is never editable, whatever the permission, and the tip is toasted only in
     * that case and only when showToast is set; otherwise the local edit permission decides.
     */
    boolean canEditOrder(boolean showToast) {
        if ("stop".equals(detailModel.orderDetailVo.getOrderStatus())) {
            if (showToast) showToast(getString(R.string.stop_order_name_tips));
            return false;
        }
        return detailModel.localOrderPermission.isEditOrderPermission();
    }

    public NestHorizontalScrollView getNestScroll() {
        return nest_scroll;
    }

    /**
     * Sets up the fixed left part of the row and the column cap, then binds the cells. Group rows
     * (type 2) show the options button and sort area and tag the item view as the product table
     * group header. Other rows show the number heading and group backgrounds instead.
     */
    public void bindHeader(BillAdapterProductTable billAdapterProductTable, int position) {

        if (tvLabel instanceof ThousandsTextView) {
            ((ThousandsTextView) tvLabel).setMutilNumberFormat(true);
            ((ThousandsTextView) tvLabel).setPrecision(-1);
        }

        if (billAdapterProductTable.tableColumn.get(0).type == 2) {
            tvNumber.setVisibility(View.GONE);
            left_pic.setVisibility(View.VISIBLE);
            tvLabel.setText(billAdapterProductTable.tableColumn.get(1).value);


            ll_product_list_sort.setVisibility(View.VISIBLE);
            itemView.setTag(true);
            itemView.setTag(R.id.pad_adapter_group_header, "ProductTable");
        } else {
            left_pic.setVisibility(View.GONE);
            ll_product_list_sort.setVisibility(View.GONE);
            tvNumber.setText(activity.getString(R.string.str_pad_adapter_number));
            tvNumber.setBackgroundResource(R.drawable.shape_table_group);
            tvLabel.setText(billAdapterProductTable.tableColumn.get(1).value);
            id_ll_label.setBackgroundResource(R.drawable.shape_table_group);
        }

        // 试下最大宽度
        int itemWidth = DensityUtils.dpToPx(activity, 40) + DensityUtils.dpToPx(activity, 96);
        // Cap = 90% of the screen width left after 136 dp; at density 1 on a 1280 px screen, (1280
        // - 136) * 0.9 gives 1029 px. The label cell is limited to the same cap.
        maxColumnWidth = (int) ((DensityUtils.screenWidth(activity) - itemWidth) * 0.9);

        LogUtils.logInfo(">>> maxWColumnWidth 2 = " + maxColumnWidth);

        int width = DensityUtils.dpToPx(activity, ColumnWidthHelper.measureWidth(billAdapterProductTable.tableColumn.get(1).key, detailModel));
        if ((width) > maxColumnWidth) width = maxColumnWidth;
        id_ll_label.getLayoutParams().width = (width);

        // Must follow the cap computation, since bindColumns limits cell widths with
        // maxColumnWidth.
        bindColumns(billAdapterProductTable, position);
    }

    /**
     * Asks the callback's receiver to refresh the adapter; cycleSortState calls this after each
     * sort request.
     */
    public void notifyAdapterChanged() {
        callback.dispatchRequest2(PadBillDetailProductNormalViewBinding.REQUEST_ACTION.Adapter_datachanged);
    }
}
