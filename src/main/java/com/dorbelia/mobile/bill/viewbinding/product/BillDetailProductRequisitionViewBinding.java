/*
 * Binds one requisition order line (OrderDetailVO) into a list row. bindData builds ViewItemModel
 * text rows from the shared OrderProductFlags: allotted quantity, optional piece count, weight,
 * production and expiry dates, volume, batch, in and out quantities, expense and SN. It then
 * splits these rows between the fill views cfv_image_right and cfv_image_below. The flags are
 * taken from the BillDetailModel on the first bind and kept after that, and setProductFlags also
 * switches the model's shared dfour formatter to half-up rounding. Row clicks and the swipe menu
 * buttons report a REQUEST_ACTION, the adapter position and the line to the BillProductListener.
 */
package com.dorbelia.mobile.bill.viewbinding.product;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.bill.handler.request.BillProductListener;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.view.fill.ViewItemModel;
import com.zalvania.base.view.layout.LayoutScrollHelper;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class BillDetailProductRequisitionViewBinding extends BillGoodsItemViewBinding implements LayoutScrollHelper.CheckChildScrollListener {
    BillProductListener actionListener;
    /**
     * Normalises the production date text to year-month-day; each binding keeps its own formatter
     * instance.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Stays 0 until the swipe layout calls onScrollDuration, so before that the delete and copy
     * callbacks are only posted to the next pass of the message loop.
     */
    long closeMenuDelay; // 关闭侧滑菜单延时时间

    /**
     * Action codes passed to BillProductListener.onRequisitionProductAction from the row and its
     * menu buttons.
     */
    public enum REQUEST_ACTION {
        ITEM_CLICK,
        ITEM_DELETE,
        ITEM_COPY,
        ITEM_CHILD,
    }

    @Override
    protected String initViewTag() {
        return "BillDetailProductRequisitionViewBinding";
    }

    /**
     * initView runs after the listener is stored, and only then is this binding registered on
     * swipe_layout, so onScrollDuration can feed closeMenuDelay.
     */
    protected BillDetailProductRequisitionViewBinding(Activity activity, View rootView, BillProductListener actionListener, BillDetailModel detailModel) {
        super(activity, rootView, detailModel);

        this.actionListener = actionListener;
        initView();
        swipe_layout.setScrollDurationListener(this);

    }

    public static BillDetailProductRequisitionViewBinding newInstance(Activity activity, View rootView, BillProductListener actionListener, BillDetailModel detailModel) {
        return new BillDetailProductRequisitionViewBinding(activity, rootView, actionListener, detailModel);
    }

    /**
     * Counts the yard entries one by one, so three entries give 3, formatted by ycCountFormat;
     * with a null or empty list it formats the line's own pieceQty instead.
     */
    private String formatPieceCount(OrderDetailVO orderDetailVo) {
        String countStr = "";
        List<OrderDetailYardsVO> detailYards = orderDetailVo.getDetailYards();
        if (!CollectionUtils.isListNullOrEmpty(detailYards)) {
            BigDecimal pieceCount = BigDecimal.ZERO;
            for (OrderDetailYardsVO yardsVo : detailYards) {
                pieceCount = pieceCount.add(BigDecimal.ONE);
            }
            countStr = detailModel.ycCountFormat.format(pieceCount);
        } else {
            countStr = detailModel.ycCountFormat.format(orderDetailVo.getPieceQty());
        }
        return countStr;
    }

    /**
     * dfour belongs to the shared BillDetailModel, so the half-up rounding applies to everything
     * formatted with it, not only to this row.
     */
    @Override
    public void setProductFlags(OrderProductFlags prodFlags, boolean showCheckbox, boolean showMenu) {
        super.setProductFlags(prodFlags, showCheckbox, showMenu);
        detailModel.dfour.setRoundingMode(RoundingMode.HALF_UP);  // 修改DecimalFormat 为四舍五入模式

    }

    /**
     * Rebuilds the whole row for one line. itemPos is zero-based and shown as a one-based badge.
     * items, itemsBelow and itemsRight are fields reused across binds, which is why they are
     * cleared before filling.
     */
    public void bindData(final OrderDetailVO orderDetailVO, boolean showCheckbox, boolean showMenu, final int itemPos) {

        // Flags are pulled from the model on the first bind only; later binds keep the cached
        // productFlags and the checkbox and menu settings applied then.
        if (productFlags == null) {
            productFlags = detailModel.orderProductFlags;
            setProductFlags(productFlags, showCheckbox, showMenu);
        }

        updateMenuVisibility(activity, menuMode);

        badge.setText(String.valueOf(itemPos + 1));  // 序号

        // The child-product menu shows only when the menu is enabled, the order uses composite
        // processing and menuMode is not -2.
        if (this.showMenu && productFlags.isCompositeProcessingFlag() && menuMode != -2) {
            child_product_menu.setVisibility(View.VISIBLE);
        } else {
            child_product_menu.setVisibility(View.GONE);
        }
        if (productFlags == null) {
            return;
        }
        bindProduct(orderDetailVO);
        ViewItemModel allotModel = new ViewItemModel();
        ViewItemModel pieceQtyModel = new ViewItemModel();
        ViewItemModel weightModel = new ViewItemModel();
        ViewItemModel shlifeModel = new ViewItemModel();
        ViewItemModel expireModel = new ViewItemModel();
        ViewItemModel volumeModel = new ViewItemModel();
        ViewItemModel batchModel = new ViewItemModel();
        ViewItemModel destQtyModel = new ViewItemModel();
        ViewItemModel qtyModel = new ViewItemModel();
        ViewItemModel priceModel = new ViewItemModel();
        ViewItemModel snModel = new ViewItemModel();

        // Number-bearing rows start at thousands flag -1; the allotted, destination and outbound
        // rows switch to -2 below when paired spans are built for them.
        allotModel.setThousandsFlag(-1);
        weightModel.setThousandsFlag(-1);
        pieceQtyModel.setThousandsFlag(-1);
        priceModel.setThousandsFlag(-1);
        destQtyModel.setThousandsFlag(-1);
        qtyModel.setThousandsFlag(-1);
        volumeModel.setThousandsFlag(-1);

        items.clear();
        itemsBelow.clear();
        itemsRight.clear();
        String unitName = orderDetailVO.getProdDimUnitVO().getUnitName();
        // arr holds the thousands-formatted counts and unitArr the matching unit alias names,
        // index for index, for ResourceUtils.buildPairedSpans.
        List<String> arr = new ArrayList<>();
        List<String> unitArr = new ArrayList<>();


        // Default text is the local use quantity; the branches below either replace it or append
        // unit text to it.
        String allotStr = countFormat.format(orderDetailVO.getLocalUseQty());

        boolean unitArrFlag = detailModel.orderProductFlags.isParallUnitFlag();
        if (unitArrFlag) {
            // With parallel units, allotStr is rebuilt as the concatenation of each unit's
            // quantity and alias, for example "2box5pcs", while arr and unitArr get the same
            // values for the span form.
            if (!SerializeUtils.isEmpty(orderDetailVO.getParallelUnitList())) {
                allotStr = "";
                for (int id = 0; id < orderDetailVO.getParallelUnitList().size(); id++) {

                    // Yard products show each unit's expected outbound quantity; other products
                    // show the unit's display quantity.
                    if (detailModel.orderProductFlags.isYards()) {
                        arr.add(ThousandsFormatUtils.formatThousands(activity,
                                countFormat.format(orderDetailVO.getParallelUnitList().get(id).getExpectedOutboundQty())
                                , -1));
                        unitArr.add(OrderProductHelper.findUnitExt(orderDetailVO.getParallelUnitList().get(id).getUnitId(), productFlags.getParallUnitList()).getAliasName());
                        allotStr += countFormat.format(orderDetailVO.getParallelUnitList().get(id).getExpectedOutboundQty()) + OrderProductHelper.findUnitExt(orderDetailVO.getParallelUnitList().get(id).getUnitId(), detailModel.orderProductFlags.getParallUnitList()).getAliasName();
                    } else {
                        arr.add(ThousandsFormatUtils.formatThousands(activity,
                                countFormat.format(orderDetailVO.getParallelUnitList().get(id).getDisplayQty())
                                , -1));
                        unitArr.add(OrderProductHelper.findUnitExt(orderDetailVO.getParallelUnitList().get(id).getUnitId(), productFlags.getParallUnitList()).getAliasName());
                        allotStr += countFormat.format(orderDetailVO.getParallelUnitList().get(id).getDisplayQty()) + OrderProductHelper.findUnitExt(orderDetailVO.getParallelUnitList().get(id).getUnitId(), detailModel.orderProductFlags.getParallUnitList()).getAliasName();
                    }

                }
            }

        } else {
            // Unit text is appended only when the unit flag is on and the line has a unit name.
            if (productFlags.isUnitFlag() && !TextUtils.isEmpty(unitName)) {
                if (unitName.equals(orderDetailVO.getProdDimUnitVO().getMainUnitName())) {
                    allotStr += unitName;
                } else {
                    // In this branch the names already differ, so only an empty main unit name
                    // falls back to the plain unit suffix.
                    if (TextUtils.isEmpty(orderDetailVO.getProdDimUnitVO().getMainUnitName()) || orderDetailVO.getProdDimUnitVO().getMainUnitName().equals(unitName)) {
                        allotStr += unitName;
                    } else {
                        // Converts to the main unit: with localUseQty 3, unitRate 12, unit "box"
                        // and main unit "pcs", the text becomes "3box(36pcs)".
                        BigDecimal mainQty = orderDetailVO.getUnitRate().multiply(orderDetailVO.getLocalUseQty());
                        allotStr += unitName + "(" + detailModel.dfour.format(mainQty);
                        allotStr += orderDetailVO.getProdDimUnitVO().getMainUnitName() + ")";
                    }
                }
            }


        }


        // A null result from buildPairedSpans (for example when no parallel units were collected)
        // selects the plain allotStr text with flag -1; otherwise the span text is used with flag
        // -2.
        boolean arrFlag = ResourceUtils.buildPairedSpans(activity, arr, unitArr) == null;
        if (arrFlag) {
            allotModel.setThousandsFlag(-1);
            allotModel.setFillText(activity.getString(R.string.allot_num) + allotStr);
        } else {
            allotModel.setThousandsFlag(-2);
            allotModel.setFillText(activity.getString(R.string.allot_num) + ResourceUtils.buildPairedSpans(activity, arr, unitArr));
        }

        items.add(allotModel);


        //按片/匹设置库存
        if (productFlags.isYards()) {
            // The piece count comes from formatPieceCount and is followed by the
            // product_fine_code_batch text.
            pieceQtyModel.setFillText(activity.getString(R.string.text_piece_qty) + formatPieceCount(orderDetailVO) + activity.getString(R.string.product_fine_code_batch));
            items.add(pieceQtyModel);
        }

        if (productFlags.isWeightFlag()) {
            BigDecimal weight = orderDetailVO.getWeight();
            // A weight strictly between 0 and 0.000001 shows the fixed str_weight_number text
            // instead of a formatted number and unit.
            boolean weightFlag = (weight.compareTo(BigDecimal.ZERO) == 1) && (weight.compareTo(BigDecimal.valueOf(0.000001)) == -1);


            String weightValue = weightFlag ? activity.getString(R.string.str_weight_number) : (activity.getString(R.string.str_weight_colon) + detailModel.dfour.format(weight) + productFlags.getWeightUnit());
            weightModel.setFillText(weightValue);
            items.add(weightModel);
        }

        if (productFlags.isShelfLifeFlag()) {
            String produceDate = "";
            try {
                // parse reads from the start of the text, so any extra trailing text after the
                // date is dropped. A ParseException leaves produceDate empty and the row still
                // shows its label.
                produceDate = dateFormat.format(dateFormat.parse(orderDetailVO.getProduceDate()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            int resId = R.color.color_666666;
            shlifeModel.setFillText(activity.getString(R.string.text_prod_date) + produceDate);
            shlifeModel.setColorId(resId);
            items.add(shlifeModel);
            // The expiry row shows the expire-day count, and its expire type comes from
            // OrderProductHelper.getShelfLifeStatus, using the order date, production date, expire
            // days and advance days.
            String expDayStr = activity.getString(R.string.expire_days, String.valueOf(orderDetailVO.getExpireDay()));
            String expireType = OrderProductHelper.getShelfLifeStatus(productFlags.getOrderDate(), orderDetailVO.getProduceDate(),
                    orderDetailVO.getExpireDay(), orderDetailVO.getExpireAdvanceDay());

            expireModel.setFillText(activity.getString(R.string.text_expire_day) + expDayStr);
            expireModel.setColorId(resId);
            expireModel.setExpireType(expireType);
            items.add(expireModel);
        }
        // Volume is shown only when measuring is on and the size flag is off. A value strictly
        // between 0 and 0.000001 shows str_volume_number instead of the figure in m³.
        boolean sizeFlag = !productFlags.isSize() && productFlags.isMeasFlag();
        if (sizeFlag) {
            BigDecimal volume = orderDetailVO.getVolume();
            boolean isValidVolume = (volume.compareTo(BigDecimal.ZERO) == 1) && (volume.compareTo(BigDecimal.valueOf(0.000001)) == -1);
            String volumeStr = isValidVolume ? activity.getString(R.string.str_volume_number) : (activity.getString(R.string.str_volume_colon) + detailModel.dfour.format(orderDetailVO.getVolume()) + "m³");

            volumeModel.setFillText(volumeStr);
            items.add(volumeModel);
        }
        // The batch row needs both the yards flag and yards mode; a missing batch description
        // shows as an empty value.
        if (productFlags.isYards() && productFlags.isYardsMode()) {
            batchModel.setFillText(activity.getString(R.string.text_batch_dot) + (TextUtils.isEmpty(orderDetailVO.getInvBatchDescr()) ? "" : orderDetailVO.getInvBatchDescr()));
            items.add(batchModel);
        }

        // For yard products the destination quantity gets a suffix with the destination piece
        // count, such as "(4" plus the batch unit text and ")".
        String ext = "";
        if (productFlags.isYards()) {
            ext = "(" + detailModel.dfour.format(orderDetailVO.getProdDimUnitVO().getDestPieceQty()) + activity.getString(R.string.product_fine_code_batch) + ")";
        }
        boolean unitArrFlag2 = detailModel.orderProductFlags.isParallUnitFlag();
        if (unitArrFlag2) {
            boolean spanFlag = ResourceUtils.buildPairedSpans(activity, orderDetailVO.getProdDimUnitVO().getDestThousandsContent().getCountArr(), orderDetailVO.getProdDimUnitVO().getDestThousandsContent().getUnitArr()) == null;
            if (spanFlag) {
                destQtyModel.setThousandsFlag(-1);
                // Plain form: a missing display destination quantity is shown as "0" before the
                // suffix.
                destQtyModel.setFillText(activity.getString(R.string.text_warehouse_enter_number) + (TextUtils.isEmpty(orderDetailVO.getProdDimUnitVO().getDisplayDestQty()) ? "0" : orderDetailVO.getProdDimUnitVO().getDisplayDestQty()) + ext);
            } else {
                destQtyModel.setThousandsFlag(-2);
                destQtyModel.setFillText(activity.getString(R.string.text_warehouse_enter_number) + ResourceUtils.buildPairedSpans(activity, orderDetailVO.getProdDimUnitVO().getDestThousandsContent().getCountArr(), orderDetailVO.getProdDimUnitVO().getDestThousandsContent().getUnitArr()) + ext);
            }

        } else {
            // Without parallel units, the raw destination quantity is formatted with dfour.
            destQtyModel.setFillText(activity.getString(R.string.text_warehouse_enter_number) + detailModel.dfour.format(orderDetailVO.getProdDimUnitVO().getDestQty()) + ext);

        }

        // Single-line rows are kept out of itemsBelow by the split below.
        destQtyModel.setSingleLine(true);
        items.add(destQtyModel);

        String qty = "0";
        String qtyExt = "";
        // Same piece-count suffix as the destination row, using the outbound piece quantity.
        if (productFlags.isYards()) {
            qtyExt = "(" + detailModel.dfour.format(orderDetailVO.getProdDimUnitVO().getPieceQty()) + activity.getString(R.string.product_fine_code_batch) + ")";
        }
        if (detailModel.orderProductFlags.isParallUnitFlag()) {
            boolean spanFlag = ResourceUtils.buildPairedSpans(activity, orderDetailVO.getProdDimUnitVO().getThousandsContent().getCountArr(), orderDetailVO.getProdDimUnitVO().getThousandsContent().getUnitArr()) == null;
            if (spanFlag) {

                qtyModel.setThousandsFlag(-1);
                // When no spans are built, the display quantity is used, or "0" when it is empty.
                qtyModel.setFillText(activity.getString(R.string.text_warehouse_out_number) + (!TextUtils.isEmpty(orderDetailVO.getProdDimUnitVO().getDisplayQty()) ? orderDetailVO.getProdDimUnitVO().getDisplayQty() : qty) + qtyExt);
            } else {
                qtyModel.setThousandsFlag(-2);
                qtyModel.setFillText(activity.getString(R.string.text_warehouse_out_number) + ResourceUtils.buildPairedSpans(activity, orderDetailVO.getProdDimUnitVO().getThousandsContent().getCountArr(), orderDetailVO.getProdDimUnitVO().getThousandsContent().getUnitArr()) + qtyExt);
            }

        } else {
            // Without parallel units, the raw outbound quantity is formatted with dfour.
            qtyModel.setFillText(activity.getString(R.string.text_warehouse_out_number) + detailModel.dfour.format(orderDetailVO.getProdDimUnitVO().getQty()) + qtyExt);
        }


        qtyModel.setSingleLine(true);
        items.add(qtyModel);


        if (productFlags.isExpenseIncomeAveragePriceFlag()) {
            if (OrderPermissionManager.getInstance().hasOrderOtherAmtPermission(activity)) {

                // Expense needs its flag and the other-amount permission, and composite orders
                // show it only for the "sumCompositeInventory" type.
                if (!productFlags.isCompositeProcessingFlag() || "sumCompositeInventory".equals(productFlags.getCompositeProcessingType())) {

                    priceModel.setFillText(activity.getString(R.string.fee_tip) + CurrencyUtils.getCurrencySymbol(activity) + BigDecimalUtils.formatAmount(orderDetailVO.getExpense(), detailModel.dftwo, true));
                    priceModel.setColorId(R.color.color_666666);

                    items.add(priceModel);
                }
            }
        }

        if (productFlags.isSnManagerFlag()) {
            // The SN numbers text is appended as returned after an "SN:" prefix.
            snModel.setFillText("SN" + ":" + orderDetailVO.getSnNumbers());
            items.add(snModel);

        }


        // Only the first two rows can go to itemsBelow, and only those not marked single-line.
        // itemsRight then takes every row from index itemsBelow.size() on.
        if (items.size() >= 2) {
            for (int i = 0; i < 2; i++) {
                if (!items.get(i).isSingleLine()) {
                    itemsBelow.add(items.get(i));
                }
            }
            cfv_image_right.setItems(itemsBelow, "app");

            // Example: with rows [allot, pieceQty, weight, destQty, ...], itemsBelow gets allot
            // and pieceQty, and itemsRight starts with weight.
            for (int j = itemsBelow.size(); j < items.size(); j++) {
                itemsRight.add(items.get(j));
            }
            // 根据左侧的数量属性,设置上下文本的拆分位置，在'入库调出数量'之前进行拆分
            int index = itemsRight.indexOf(destQtyModel);
            // In that example destQty is at index 1 of itemsRight, so weight is made single-line.
            // At index 0, nothing precedes it and no row changes.
            if (index > 0 && index < itemsRight.size()) {
                ViewItemModel lastModel = itemsRight.get(index - 1);
                lastModel.setSingleLine(true);
            }
            cfv_image_below.setItems(itemsRight, "app");
        } else if (items.size() == 1) {
            itemsBelow.add(items.get(0));
            cfv_image_right.setItems(itemsBelow, "app");
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when clicked, not when bound, so it follows later moves of
                // the row in the adapter.
                actionListener.onRequisitionProductAction(REQUEST_ACTION.ITEM_CLICK, getAdapterPosition(), orderDetailVO);
            }
        });
        if (null != delete_menu) {
            delete_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the menu first and reports the delete only after closeMenuDelay, so
                    // the close scroll finishes before the list changes.
                    swipe_layout.close();
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            actionListener.onRequisitionProductAction(REQUEST_ACTION.ITEM_DELETE, getAdapterPosition(), orderDetailVO);

                        }
                    }, closeMenuDelay);
                }

            });
        }


        // The copy listener is attached only when the copy button is visible at bind time.
        if (null != copy_menu && copy_menu.getVisibility() == View.VISIBLE) {
            copy_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    swipe_layout.close();
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            actionListener.onRequisitionProductAction(REQUEST_ACTION.ITEM_COPY, getAdapterPosition(), orderDetailVO);

                        }
                    }, closeMenuDelay);
                }
            });
        }

        if (null != child_product_menu) {
            child_product_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The child-product action is reported immediately, before the menu is closed,
                    // with no delay.
                    actionListener.onRequisitionProductAction(REQUEST_ACTION.ITEM_CHILD, getAdapterPosition(), orderDetailVO);

                    swipe_layout.close();

                }
            });
        }
    }



    /**
     * Stores the flag in the inherited selected field and returns this for chaining.
     */
    public BillDetailProductRequisitionViewBinding setRightMenuEnabled(boolean selected) {
        this.selected = selected;
        return this;
    }

    /**
     * Sets menuMode, not a position; -2 hides the child-product menu in bindData.
     */
    public BillDetailProductRequisitionViewBinding setInitialCount(int menuMode) {
        this.menuMode = menuMode;
        return this;
    }

    /**
     * Called by swipe_layout with the duration of its close scroll; the value is used as the delay
     * for later delete and copy callbacks.
     */
    @Override
    public void onScrollDuration(long closeMenuDelay) {
        this.closeMenuDelay = closeMenuDelay;
    }

}
