/*
 * Binds and edits order lines for traditional products in an order-entry list, one row per spec
 * and colour variant. Static maps keyed by TraditionalProductHelper item keys hold each variant's
 * product, attributes, shared price-group detail and OrderDetailVO, and findOrderDetail builds a
 * detail on first use through buildOrderDetail. ProductRowHolder wires a row's views once, then
 * turns taps and keyboard input into changes on the cached detail and its price group. Flags,
 * order type and formatters are static and shared by all rows: orderFlags must be set before
 * construction, and release() drops caches, registered dialogs and flags.
 */
package com.dorbelia.mobile.activity.traditional;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.biz.product.adapter.ProductListViewHolder;
import com.dorbelia.biz.product.bean.ProdDimAttrVO;
import com.dorbelia.biz.product.bean.ProdDimensionUnitVO;
import com.dorbelia.biz.product.bean.ProdListVO;
import com.dorbelia.biz.product.bean.ProdMultiPriceVOSubmit;
import com.dorbelia.biz.product.bean.ProdTraditionalListVO;
import com.dorbelia.biz.product.util.DimColorFormatter;
import com.dorbelia.biz.product.util.UnitSelectListener;
import com.dorbelia.biz.product.view.ProdDatePickBuilder;
import com.dorbelia.biz.product.view.ProdDatePickView;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.delivery.ParallelUnitUtil;
import com.dorbelia.mobile.activity.orderProduct.OrderProductFlags2;
import com.dorbelia.mobile.bean.order2.OrderDetailSnVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitVO;
import com.dorbelia.mobile.bean.order2.OrderRecentPriceResultVO;
import com.dorbelia.mobile.bean.order2.OrderRecentPriceVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.prod.ProdDimAttrQueryVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.component.BatchPicker;
import com.dorbelia.mobile.component.MultiPriceDialog;
import com.dorbelia.mobile.component.ParallelUnitInputComponent;
import com.dorbelia.mobile.component.RecentPriceDialog;
import com.dorbelia.mobile.component.UnitPicker;
import com.dorbelia.mobile.orderProduct.OrderProductUtil;
import com.dorbelia.mobile.orderProduct.RecentPriceHelper;
import com.dorbelia.mobile.orderProduct.SerialNumberHelper;
import com.dorbelia.mobile.orderProduct.WarehouseFilter;
import com.dorbelia.mobile.orderProduct.help.OrderProdSmartHelper;
import com.dorbelia.mobile.permission.OrderPricePermission;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.enumUtil.OrderProductColumnType;
import com.dorbelia.mobile.utility.orderProduct.InventoryUtil;
import com.dorbelia.mobile.view.OrderProduct.BaseOrderProductColumnView;
import com.dorbelia.mobile.view.OrderProduct.OrderProductColumnView;
import com.dorbelia.mobile.yard.helper.YardsIntentFactory;
import com.dorbelia.mobile.yard.quantity.YardQuantityUtils;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.bean.InventoryBatchVO;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.common.bean.sys.OwnerPreferencesOrderVO;
import com.zalvania.base.transfer.KeyedTransferStore;
import com.zalvania.base.util.ActivityLauncher;
import com.zalvania.base.util.ActivityResultListener;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.util.input.InputCallback;
import com.zalvania.base.util.app.ActivityStackManager;
import com.zalvania.base.view.NumberKeyboardPopup;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.StringUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * 传统产品helper,多规格、多颜色的聚合显示
 */
public class OrderProductHelper {
    /**
     * Order feature switches shared by every row and static helper. Many reads, including the one
     * in initFormats, have no null check, so this must be assigned before the constructor runs. It
     * stays in use until release() sets it to null.
     */
    static OrderProductFlags orderFlags;
    /**
     * Price-area visibility state. getHidden() gates the discount summary in bindPriceDisplay and
     * the price pull arrow in bindPricePull, which also reads getLocked(), getSelected() and
     * getEditable() per order type. decorateView wraps rows only while it is set.
     */
    static OrderProductFlags2 orderHelper;
    /**
     * Order type string compared against literals such as sales, purchase, salesRefund,
     * purchaseRefund, transfer, processIn, processOut and purchaseApply. Branches that choose
     * price fields, editability, negative-quantity handling and column titles key off it.
     */
    static String bizType;
    /**
     * Dialogs registered for cleanup. The constructor creates the list, bind() adds each holder's
     * MultiPriceDialog to it, and release() releases, clears and nulls it, so a helper must exist
     * before any holder first binds.
     */
    private static List<Object> activeComponents;

    private boolean initialized = false;

    //产品缓存
    static Map<String, ProdTraditionalListVO> productCache;
    //产品属性缓存
    static Map<String, ProdAttrVO> attrCache;
    //产品组缓存
    static Map<String, OrderDetailVO> priceGroupCache;
    //产品订单详情缓存
    static Map<String, OrderDetailVO> orderDetailCache;

    /**
     * Price formatter configured in initFormats from the order's custom digit settings. Prices are
     * often formatted to text and parsed into a new BigDecimal, so the stored value carries the
     * displayed precision.
     */
    private static YCDecimalFormat priceFormat;
    /**
     * Quantity formatter configured the same way as priceFormat; quantity input is round-tripped
     * through it in applyColumnInput and applyBoxSmart before being stored.
     */
    public static YCDecimalFormat countFormat;
    /**
     * Plain number format set in initFormats, used by formatPlain, by the unit text builder and by
     * the yards screen extras.
     */
    private static DecimalFormat plainFormat;

    /**
     * Decimal digit limits handed to the number keyboard for quantity and price entry; initFormats
     * replaces both with the order's configured minimum digits, passing 5 as the default argument.
     */
    private static int qtyDigits = 5;
    private static int priceDigits = 5;

    /**
     * Context captured by the constructor; applyAttrQty passes it on when building display
     * quantities for a newly built detail.
     */
    private static Context appContext;
    /**
     * Column whose content was tapped for keyboard entry. The quantity case of the input callback
     * and the piece-column decimal check read it, and it is cleared after that input or a cancel.
     * Being static, it is shared by all holders rather than kept per row.
     */
    private static OrderProductColumnView focusedColumn;
    /**
     * Read once in the constructor from orderFlags; when true, bindName appends the SKU in
     * parentheses, e.g. Shirt-XL-Red(S001), and omits it when the SKU is empty.
     */
    private static boolean proSkuFlag;

    /**
     * Permission flags read by bindPriceDisplay: each shows the discount summary for its own order
     * type, and the refund types also accept the salesreturn or purchasereturn permission.
     */
    static boolean purchaseRightFlag;
    static boolean salesRightFlag;
    static boolean readOnlyFlag;
    /**
     * Gate for manual price changes: when false, applyPriceInput returns at once and tapping the
     * price row opens no keyboard. Quantity editing does not consult it.
     */
    static boolean priceEditable = true;
    static boolean reloadFlag;
    static boolean visibleFlag;
    static boolean enabledFlag;

    /**
     * Passes the row view through TraditionalProductHelper.addTraditionalItemView only while
     * orderDetailCache and orderHelper are both set; release() nulls both, after which views are
     * returned unchanged.
     */
    public View decorateView(View itemView) {
        if (orderDetailCache != null && orderHelper != null) {
            itemView = TraditionalProductHelper.addTraditionalItemView(itemView);
        }
        return itemView;
    }

    //辅助helper, view holder
    public static class ProductRowHolder extends ProductListViewHolder<ProdListVO> {

        /**
         * Activity used for strings, toasts, dialogs and permission checks. initViews falls back
         * to the top activity when the item view's context is not an Activity, because the
         * keyboard popup and permission calls cast it to Activity.
         */
        private Context hostContext;

        //1. 计数区域相关
        private OrderProductColumnView pieceColumn;
        private OrderProductColumnView boxTotalColumn;
        private OrderProductColumnView eachBoxColumn;
        private OrderProductColumnView allCountColumn;
        /**
         * Yards column; its column_yards_content child shows the yards quantity text, and bind()
         * attaches the listener that opens the yards editor.
         */
        private LinearLayout yardsRoot = null;

        //2. 价格信息
        private LinearLayout priceRoot;
        private CustomFillLayout discountFillLayout;
        private CustomFillLayout priceFillLayout;
        /**
         * One number keyboard per holder, built in initViews by createInputDialog; every editable
         * field reuses it with a type code that tells the shared callback which field to write.
         */
        private NumberKeyboardPopup inputDialog;
        /**
         * Recent-price dialog, replaced by a new instance on every bind() with a fresh
         * PriceChangeListener.
         */
        private RecentPriceDialog priceComponent;
        /**
         * Created, shown on the top activity and registered in activeComponents only on this
         * holder's first bind(); later binds only refresh its price formatter.
         */
        private MultiPriceDialog multiPriceComponent;
        //产品价格上下拉， 显示相关信息
        private LinearLayout pricePullRoot;
        private LinearLayout pricePull;
        private TextView priceLabel;
        private TextView priceText;

        //3. batch信息
        private LinearLayout batchRoot;
        private TextView batchText;

        //4. 单位信息
        private LinearLayout unitRoot;
        private TextView unitText;
        private TextView assistantUnitText;

        //5. 生产日期及保质期
        private LinearLayout prodDateExpireRoot;
        private LinearLayout prodDateRoot;
        private LinearLayout expireDayRoot;
        private TextView prodDateText;
        private ThousandsTextView expireDayText;
        private TextView expireIconText;
        private ImageView prodDateEditIcon;

        private LinearLayout parallelUnitRoot;
        private TextView parallelUnitTitle;
        private ThousandsTextView parallelUnitContent;
        private ImageView parallelUnitIcon;


        //6. 序列号
        private LinearLayout snRoot;
        private TextView snText;

        //7. 条形码
        private LinearLayout barcodeRoot;
        private TextView barcodeText;

        /**
         * Rotating list of stock-quantity labels built by loadQtyTypes. Its head is the label
         * shown in the price area and the unit name handed to the yards editor; qtyLabelCallback
         * rotates it, and each bindPriceDisplay rebuilds it from the start.
         */
        private Queue<String> unitQueue = null;

        /**
         * Created on the first unit tap and reused; its listener looks up the row's detail and
         * attributes again on each selection instead of holding them.
         */
        private UnitPicker unitPicker;

        /**
         * Row currently bound. Listeners created once in initViews resolve detail, product and
         * attributes through this field at click time, so a recycled holder edits whichever item
         * it shows now.
         */
        private ProdListVO prodItem;

        /**
         * initViews runs here, before any bind(), so the listeners and layouts it sets up cannot
         * depend on a bound item and must resolve data later through prodItem.
         */
        public ProductRowHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        /**
         * Clears the secondary-unit line first, so a row with no chosen unit (unitId 0) or with
         * empty formatter output shows nothing rather than a previous row's text. Otherwise the
         * line reads the sub-unit prefix followed by the local quantity converted by
         * formatUnitQtyText.
         */
        private void showAssistantUnit(OrderDetailVO orderDetailVO, ProdTraditionalListVO listVO) {
            if (orderDetailVO == null || listVO == null) {
                return;
            }
            assistantUnitText.setText("");
            if (orderDetailVO.getUnitId() != 0L) {
                String changeUnitText = com.dorbelia.mobile.orderProduct.OrderProductHelper.formatUnitQtyText(orderDetailVO, orderDetailVO.getLocalUseQty(), OrderProductHelper.orderFlags.isShowSelectAndDeputyUnit(), listVO.isMultiUnitFlag(), listVO.getProdDimensionUnitVOList());
                if (!TextUtils.isEmpty(changeUnitText)) {
                    assistantUnitText.setText(hostContext.getString(R.string.str_sub_unit_colon) + changeUnitText);
                }
            }
        }

        /**
         * Reads through getOrderDetail, which for an uncached row builds a throwaway detail filled
         * from the list item, so the dates still show the item's values without adding a cache
         * entry.
         */
        private void refreshProdDate() {
            bindProdDate(OrderProductHelper.getOrderDetail(prodItem));
        }

        /**
         * A null detail shows as empty date and zero days. The shelf-life icon is computed from
         * the raw produce date before it is swapped for -- on screen, so an empty date reaches
         * showShelfLifeStatus as empty rather than as the dash.
         */
        private void bindProdDate(OrderDetailVO orderDetailVO) {
            OrderVO orderVO = PrintDataManager.getInstance().getOrder();
            String orderDate = orderVO != null ? orderVO.getOrderDate() : "";
            String produceDate = orderDetailVO != null ? orderDetailVO.getProduceDate() : "";
            int expireDay = orderDetailVO != null ? orderDetailVO.getExpireDay() : 0;
            int expireAdvanceDay = orderDetailVO != null ? orderDetailVO.getExpireAdvanceDay() : 0;
            com.dorbelia.mobile.orderProduct.OrderProductHelper.showShelfLifeStatus(hostContext, expireIconText, orderDate, produceDate, expireDay, expireAdvanceDay);
            produceDate = TextUtils.isEmpty(produceDate) ? "--" : produceDate;
            prodDateText.setText(produceDate);
            expireDayText.setText(String.valueOf(expireDay));
        }

        /**
         * Refresh-only path: passes null as the old unit snapshot, so bindParallelAllCount redraws
         * labels and the summary but skips its change comparison and never alters quantities.
         */
        private void bindParallelUnits(OrderDetailVO orderDetailVO) {
            bindParallelAllCount(orderDetailVO, OrderProductHelper.orderFlags.getParallUnitList(), orderDetailVO.getParallelUnitList(), null);
        }

        /**
         * Redraws the price label with the valuation unit's alias, the unit row and the
         * parallel-unit summary. With an old snapshot and unit definitions (the parallel dialog's
         * confirm path), each new unit is compared with its old copy; a change on the valuation
         * unit copies its display quantity into localUseQty and calls refreshYardsQty with the old
         * quantity for rollback.
         */
        private void bindParallelAllCount(final OrderDetailVO orderDetailVO, final List<ProdUnitExtVO> units, final List<OrderParallelUnitVO> parallelUnits, final List<OrderParallelUnitVO> oldUnits) {
            getProdAttr(prodItem);
            String unitName = "";
            // Yards orders look up the display valuation unit id, others the valuation unit id;
            // with no match the label is the bare price string.
            if (OrderProductHelper.orderFlags != null && OrderProductHelper.orderFlags.isParallUnitFlag()) {
                ProdUnitExtVO target = ParallelUnitUtil.findUnitByRawId(OrderProductHelper.orderFlags.getParallUnitList(),
                        OrderProductHelper.orderFlags.isYards() ? orderDetailVO.getDisplayValuationUnitId() : orderDetailVO.getValuationUnitId());
                if (target != null) {
                    unitName = target.getAliasName();
                }
            }
            priceLabel.setText(hostContext.getString(R.string.prod_price) + unitName);
            bindUnitRow();
            // Unit definitions keyed by unit id so buildQtyText can name each parallel quantity; a
            // later duplicate id overwrites an earlier one.
            Map<Long, ProdUnitExtVO> prodUnitExtVOLongMap = new HashMap<>();
            if (!CollectionUtils.isListNullOrEmpty(units)) {
                for (ProdUnitExtVO unitExtVO : units) {
                    prodUnitExtVOLongMap.put(unitExtVO.getUnitId(), unitExtVO);
                }
            }
            //调拨单、出库单单独处理 数量展示方式
            if (("transfer".equals(bizType) || "processOut".equals(bizType)) && ParallelUnitUtil.isSingleYardsUnit(OrderProductHelper.orderFlags)) {
                parallelUnitContent.setText(String.valueOf(orderDetailVO.getLocalUseQty()));
                parallelUnitContent.setNeedThousands(true);
            } else {
                parallelUnitContent.setText(ParallelUnitUtil.buildQtyText(parallelUnits, prodUnitExtVOLongMap, 1));
                parallelUnitContent.setNeedThousands(false);
            }

            // With no parallel quantities the summary falls back to the formatted local quantity,
            // replacing whichever text either branch above set.
            if (CollectionUtils.isListNullOrEmpty(parallelUnits)) {
                parallelUnitContent.setText(OrderProductHelper.countFormat.format(orderDetailVO.getLocalUseQty()));
            }
            Map<Long, OrderParallelUnitVO> oldParallelMap = new HashMap<>();
            if (!CollectionUtils.isListNullOrEmpty(oldUnits)) {
                for (OrderParallelUnitVO unitVO : oldUnits) {
                    oldParallelMap.put(unitVO.getUnitId(), unitVO);
                }
            }

            // Rollback quantity for refreshYardsQty: the old display quantity of the valuation
            // unit when it changed, otherwise zero.
            BigDecimal oldBannerId = BigDecimal.ZERO;
            List<String> contrastValuation = new ArrayList<>();
            OrderParallelUnitVO valuationUnit = null;
            if (!CollectionUtils.isListNullOrEmpty(oldUnits) && !CollectionUtils.isListNullOrEmpty(units)) {
                for (OrderParallelUnitVO parallel : parallelUnits) {
                    OrderParallelUnitVO oldParallel = oldParallelMap.get(parallel.getUnitId());
                    // Only units present in both lists with differing quantities count as changed;
                    // e.g. valuation unit going from 10 to 12 records 10 as the rollback value and
                    // sets localUseQty to 12.
                    if (oldParallel != null && !ParallelUnitUtil.isSameQty(oldParallel, parallel, OrderProductHelper.orderFlags.isYards())) {
                        contrastValuation.add(String.valueOf(oldParallel.getUnitId()));
                        if (oldParallel.getUnitId() == orderDetailVO.getValuationUnitId()) {
                            oldBannerId = oldParallel.getDisplayQty();
                        }
                        if (parallel.getUnitId() == orderDetailVO.getValuationUnitId()) {
                            valuationUnit = parallel;
                        }
                    }
                }
                if (valuationUnit != null) {
                    orderDetailVO.setLocalUseQty(valuationUnit.getDisplayQty());
                }
                // The yards and delivery recalculation runs only when some unit changed, so
                // confirming the dialog without edits leaves quantities as they were.
                if (!contrastValuation.isEmpty()) {
                    refreshYardsQty(orderDetailVO, oldBannerId);
                }
                // Runs whenever a snapshot comparison took place, even when no unit changed, so
                // processIn loss is recalculated on every confirm.
                if ("processIn".equals(bizType)) {
                    ParallelUnitUtil.calcLossQty(orderDetailVO);
                }
            }

        }

        /**
         * Applies a detail that has just replaced the cache entry. When parallel units are on and
         * the valuation unit differs from oldUnitId, the list item takes the new unit and its
         * detail is reloaded. Then delivery quantity, yards text, loss, local quantity and all
         * count views are refreshed from the detail.
         */
        private void onValuationUnitChanged(OrderDetailVO orderDetailVO, long oldUnitId) {
            if (OrderProductHelper.orderFlags.isParallUnitFlag() && oldUnitId != orderDetailVO.getValuationUnitId()) {
                ProdTraditionalListVO listVO = getTraditionalProd(prodItem);
                if (listVO != null) {
                    listVO.setValuationUnitId(orderDetailVO.getValuationUnitId());
                }
                ProdTraditionalController.getInstance().loadDetail(listVO, false);
            }

            com.dorbelia.mobile.orderProduct.OrderProductHelper.applyDeliveryQty(PrintDataManager.getInstance().getOrder(), bizType, OrderProductHelper.orderFlags, orderDetailVO, orderDetailVO.getLocalUseQty());
            String bigUnitCount = com.dorbelia.mobile.orderProduct.OrderProductHelper.prepareYardsDisplay(bizType, orderDetailVO, OrderProductHelper.orderFlags, OrderProductHelper.countFormat);
            if ("processIn".equals(bizType)) {
                // processIn loss is the local quantity minus the delivered quantity; e.g. 10 used
                // with 8 delivered gives a loss of 2.
                orderDetailVO.setLossQty(orderDetailVO.getLocalUseQty().subtract(orderDetailVO.getDisplayDeldQty()));
            }
            // Re-applying the same quantity re-initialises the parallel units and rewrites the
            // remark according to the retention preference.
            applyLocalQty(orderDetailVO, orderDetailVO.getLocalUseQty(), getProdAttr(prodItem));
            bindPriceDisplay();
            batchText.setText(orderDetailVO.getInvBatchDescr());
            pieceColumn.setViewText(formatPlain(orderDetailVO.getPieceQty()), OrderProductColumnView.ID_CONTENT_TEXT);
            TextView viewCount = yardsRoot.findViewById(R.id.column_yards_content);
            viewCount.setText(bigUnitCount);
            allCountColumn.setViewText(formatPlain(orderDetailVO.getLocalUseQty()), OrderProductColumnView.ID_CONTENT_TEXT);
            bindParallelUnits(orderDetailVO);
        }

        //显示输入对话框: 98 单价, 99 批次, 100 数量, 101 保质期天数, 102 序列号, 103 条形码
        private void showInputDialog(final int dialogType, String inputTitle, String hint, int contentType) {
            // 对话框可能尚未初始化
            if (inputDialog == null) {
                return;
            }
            // 设置键盘类型
            inputDialog.setKeyboardType(contentType);

            // Batch (99), serial (102) and barcode (103) accept empty input so a value can be
            // cleared; shelf-life days (101), price (98) and quantities do not. Only price and the
            // final quantity branch pass a digit limit and formatter. In every branch the dialog
            // title is inputTitle, or hint when inputTitle is empty.
            if (dialogType == 99) {
                inputDialog.setAllowEmpty(true);
                inputDialog.showWithFormat(
                        "",
                        dialogType,
                        "",
                        TextUtils.isEmpty(inputTitle) ? hint : inputTitle,
                        0,
                        null, null
                );
            } else if (dialogType == 101) {
                inputDialog.setAllowEmpty(false);
                inputDialog.showWithFormat(
                        "", dialogType,
                        "",
                        TextUtils.isEmpty(inputTitle) ? hint : inputTitle,
                        10, null, null
                );
            } else if (dialogType == 98) {
                inputDialog.setAllowEmpty(false);
                inputDialog.showWithFormat(
                        "",
                        dialogType,
                        "",
                        TextUtils.isEmpty(inputTitle) ? hint : inputTitle,
                        1,
                        priceDigits, priceFormat
                );
            } else if (dialogType == 102) {
                inputDialog.setAllowEmpty(true);
                inputDialog.showWithFormat(
                        "",
                        dialogType,
                        "",
                        TextUtils.isEmpty(inputTitle) ? hint : inputTitle,
                        13,
                        null, null
                );
            } else if (dialogType == 103) {
                inputDialog.setAllowEmpty(true);
                inputDialog.showWithFormat(
                        "",
                        dialogType,
                        "",
                        TextUtils.isEmpty(inputTitle) ? hint : inputTitle,
                        17,
                        null, null
                );
            } else {
                // Any other code lands here; ColumnInputListener uses 100, so quantities get the
                // count format and qtyDigits.
                inputDialog.setAllowEmpty(false);
                inputDialog.showWithFormat(
                        "", dialogType,
                        "", TextUtils.isEmpty(inputTitle) ? hint : inputTitle,
                        1,
                        qtyDigits, countFormat
                );
            }
        }

        //数量输入框
        private class ColumnInputListener implements BaseOrderProductColumnView.PlusMinusListener {
            /**
             * One listener per count column, created in initViews; the column is its only state,
             * and data is resolved through prodItem when tapped.
             */
            private OrderProductColumnView column;

            @Override
            public void onContentClick() {
                // 输入具体操作量
                focusedColumn = column;
                // Unparseable column text counts as zero, so the keyboard opens showing 0.
                BigDecimal currentCount = parseColumnValue(column);
                showInputDialog(100, countFormat.format(currentCount), "", 2);
            }

            @Override
            public void onSubtract() {
                // 减少1
                BigDecimal viewcount = parseColumnValue(column);
                // Steps of one go through applyColumnInput, which clamps or rejects negatives per
                // column; e.g. 0 minus 1 on the piece column resets pieces to 0 and shows a toast.
                BigDecimal subCount = viewcount.subtract(BigDecimal.ONE);

                applyColumnInput(subCount, column);
            }

            @Override
            public void onAdd() {
                // 增加1
                BigDecimal viewcount = parseColumnValue(column);
                BigDecimal addCount = viewcount.add(BigDecimal.ONE);

                applyColumnInput(addCount, column);
            }

            private ColumnInputListener(OrderProductColumnView column) {
                this.column = column;
            }
        }

        //批次输入框
        private class BatchClickListener implements View.OnClickListener {

            @Override
            public void onClick(View v) {
                // Batch editing needs yards with yards mode on and an inbound order type
                // (purchase, salesRefund or processIn); any other tap does nothing.
                boolean yardsMode = OrderProductHelper.orderFlags != null && OrderProductHelper.orderFlags.isYards() && OrderProductHelper.orderFlags.isYardsMode();
                if (!yardsMode) return;
                if ("purchase".equals(bizType) || "salesRefund".equals(bizType) || "processIn".equals(bizType)) {
                    CharSequence text = batchText.getText();
                    showInputDialog(99, text == null ? "" : text.toString(), hostContext.getString(R.string.edit_batch), 0);
                }
            }
        }

        //名称行显示
        public void bindName() {
            // Hides the generic row's unit, secondary unit, SKU and rate texts and makes price
            // INVISIBLE so it keeps its space. The title then joins the name with optional spec
            // and colour segments and an optional SKU, e.g. Shirt-XL-Red(S001).
            TextView unit = this.unit;
            if (unit != null) {
                unit.setVisibility(View.GONE);
            }
            TextView unit2 = this.unit2;
            if (unit2 != null) {
                unit2.setVisibility(View.GONE);
            }
            TextView price = this.price;
            if (price != null) {
                price.setVisibility(View.INVISIBLE);
            }
            TextView sku = this.sku;
            if (sku != null) {
                sku.setVisibility(View.GONE);
            }
            TextView tv_rate = this.tv_rate;
            if (tv_rate != null) {
                tv_rate.setVisibility(View.GONE);
            }
            ProdTraditionalListVO listVO = getTraditionalProd(prodItem);
            if (listVO != null) {
                String name = prodItem.getName();
                String spec = listVO.getSpec();
                if (OrderProductHelper.orderFlags != null && OrderProductHelper.orderFlags.isSpecFlag()) {
                    name = name + (TextUtils.isEmpty(spec) ? "" : "-" + spec);
                }
                OwnerVO ownerVO = OwnerVO.getOwnerVO();
                if (ownerVO != null && OrderProductHelper.orderFlags != null && OrderProductHelper.orderFlags.isColorFlag()) {
                    // Colour text depends on the owner's contrast-colour-number setting; an empty
                    // result adds no dash segment.
                    String color = DimColorFormatter.getTraditionalColorText(listVO, ownerVO.getOwnerItemVO().isContrastColorNoFlag());
                    name = name + (TextUtils.isEmpty(color) ? "" : "-" + color);
                }
                String title = proSkuFlag
                        ? name + (!TextUtils.isEmpty(prodItem.getSku()) ? String.format("(%s)", prodItem.getSku()) : "")
                        : name;
                txtName.setText(title);
            }
        }

        //绑定商品行
        @Override
        public void bind(ProdListVO prodItem) {
            // Stores the item first because every helper below reads prodItem. getOrderDetail
            // never returns null and does not cache a detail it has to create, so binding adds no
            // entries and the early return fires only when the list item is absent, leaving views
            // as last bound.
            this.prodItem = prodItem;
            OrderDetailVO detail = OrderProductHelper.getOrderDetail(prodItem);
            ProdTraditionalListVO listVO = getTraditionalProd(this.prodItem);
            if (listVO == null || detail == null) {
                return;
            }
            bindName();
            bindPriceDisplay();
            getProdAttr(this.prodItem);
            String unitName = "";
            if (OrderProductHelper.orderFlags != null && OrderProductHelper.orderFlags.isParallUnitFlag()) {
                ProdUnitExtVO target = ParallelUnitUtil.findUnitByRawId(OrderProductHelper.orderFlags.getParallUnitList(),
                        OrderProductHelper.orderFlags.isYards() ? detail.getDisplayValuationUnitId() : detail.getValuationUnitId());
                if (target != null) {
                    unitName = target.getAliasName();
                }
            }
            priceLabel.setText(hostContext.getString(R.string.prod_price) + unitName);
            bindUnitRow();
            // Price group detail shared by the product's variants; its price drives the price
            // text, and 0 is shown when no group exists.
            OrderDetailVO totalCartonOrderDetail = OrderProductHelper.getPriceGroupDetail(this.prodItem);
            // processIn always shows the unit price. The four sales and purchase types with
            // discounting show the original price, while bindPriceDisplay lists the discounted
            // unit price separately.
            if ("processIn".equals(bizType)) {
                priceText.setText(totalCartonOrderDetail == null ? "0" : OrderProductHelper.priceFormat.format(totalCartonOrderDetail.getUnitPrice()));
            } else if (OrderProductHelper.orderFlags != null && OrderProductHelper.orderFlags.isDiscountFlag() && ("sales".equals(bizType) || "purchase".equals(bizType) || "salesRefund".equals(bizType) || "purchaseRefund".equals(bizType))) {
                priceText.setText(totalCartonOrderDetail == null ? "0" : OrderProductHelper.priceFormat.format(totalCartonOrderDetail.getOriginalPrice()));
            } else {
                priceText.setText(totalCartonOrderDetail == null ? "0" : OrderProductHelper.priceFormat.format(totalCartonOrderDetail.getUnitPrice()));
            }
            //点击价格， 下拉历史价格列表
            pricePullRoot.setOnClickListener(new PricePullClickListener());

            //多价钱dialog
            if (multiPriceComponent == null) {
                multiPriceComponent = MultiPriceDialog.create();
                // The dialog is created and registered once per holder. Registered dialogs are
                // released only in release().
                multiPriceComponent.show(ActivityStackManager.getInstance().getTopActivity());
                multiPriceComponent.setListener(new MultiPriceListener());
                activeComponents.add(multiPriceComponent);
            }
            multiPriceComponent.setDecimalFormat(priceFormat);

            // 单价,原价listener
            priceComponent = RecentPriceDialog.newInstance();
            priceComponent.setPriceListener(new PriceChangeListener());

            //批次点击
            batchText.setOnClickListener(new BatchClickListener());

            //码单
            LinearLayout yardsColumn = this.yardsRoot;
            yardsColumn.setOnClickListener(new YardsClickListener(yardsColumn, this.prodItem));
            // Pieces are shown with toString, unformatted, unlike the grouped quantities below.
            pieceColumn.setViewText(detail.getPieceQty().toString(), OrderProductColumnView.ID_CONTENT_TEXT);
            TextView viewCount = yardsRoot.findViewById(R.id.column_yards_content);
            viewCount.setText(YardQuantityUtils.formatQtyText(detail, OrderProductHelper.countFormat));
            String invBatchDescr = detail.getInvBatchDescr();
            //可以编辑批次
            if ("purchase".equals(bizType) || "salesRefund".equals(bizType) || "processIn".equals(bizType)) {
                if (TextUtils.isEmpty(invBatchDescr)) {
                    batchText.setText(null);
                    batchText.setHint(hostContext.getResources().getString(R.string.edit_batch));
                } else {
                    batchText.setText(detail.getInvBatchDescr());
                }
                batchText.setGravity(Gravity.CENTER);
                batchText.setBackgroundResource(R.drawable.dialog_border);
                batchRoot.findViewById(R.id.tv_batch_space).setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) batchText.getLayoutParams();
                if (params != null) {
                    params.width = hostContext.getResources().getDisplayMetrics().widthPixels / 3;
                    params.height = DensityUtils.dp2px(hostContext, 28f);
                    batchText.setLayoutParams(params);
                }
            } else {
                // 不可编辑批次
                View tv_batch_space = batchRoot.findViewById(R.id.tv_batch_space);
                tv_batch_space.setVisibility(View.GONE);
                batchText.setText(listVO.getBatchNo());
                batchText.setGravity(Gravity.END);
                batchText.setBackground(null);
            }
            boxTotalColumn.setViewText(OrderProductHelper.countFormat.format(detail.getCartons()), OrderProductColumnView.ID_CONTENT_TEXT);
            // Per-box count shows the group value, overridden by the row's own value when
            // positive; e.g. group 12 with row 0 shows 12, with row 10 shows 10.
            BigDecimal totalEachCarton = totalCartonOrderDetail == null ? BigDecimal.ZERO : totalCartonOrderDetail.getEachCarton();
            eachBoxColumn.setViewText(OrderProductHelper.countFormat.format(totalEachCarton), OrderProductColumnView.ID_CONTENT_TEXT);
            BigDecimal currentEachCarton = detail.getEachCarton();
            if (currentEachCarton.compareTo(BigDecimal.ZERO) > 0) {
                eachBoxColumn.setViewText(OrderProductHelper.countFormat.format(currentEachCarton), OrderProductColumnView.ID_CONTENT_TEXT);
            }
            allCountColumn.setViewText(OrderProductHelper.countFormat.format(detail.getLocalUseQty()), OrderProductColumnView.ID_CONTENT_TEXT);
            bindParallelUnits(detail);
            bindExpireDay();
            //序列号显示
            bindSn();
            //条形码显示
            bindBarcode();
        }

        private void bindBarcode() {
            // Orders without the barcode flag hide the row and attach no listener. Otherwise the
            // detail from getOrderDetail supplies the text.
            boolean isOpenBarcode = OrderProductHelper.orderFlags.isOrderBarcodeFlag();
            barcodeRoot.setVisibility(isOpenBarcode ? View.VISIBLE : View.GONE);
            if (!isOpenBarcode) {
                return;
            }
            OrderDetailVO orderDetailVO = OrderProductHelper.getOrderDetail(prodItem);
            if (orderDetailVO != null) {
                barcodeText.setText(orderDetailVO.getBarcode());
            }
            barcodeText.setOnClickListener(new BarcodeClickListener());
        }

        private class BarcodeClickListener implements View.OnClickListener {

            @Override
            public void onClick(View v) {
                OrderDetailVO orderDetailVO = OrderProductHelper.getOrderDetail(prodItem);
                // Editing is allowed while the barcode is empty or flagged editable; typing a
                // value sets the flag, so the row stays editable after that.
                if (orderDetailVO.getBarcodeCanEdit() || TextUtils.isEmpty(orderDetailVO.getBarcode())) {
                    showInputDialog(103, orderDetailVO.getBarcode(), "", 0);
                }
            }
        }

        private void bindSn() {
            // Editable only for receive-type orders, except sales refunds tied to a client
            // (clientId not 0); a read-only row loses its border and hint and aligns right. For
            // salesRefund the current order is read without a null check. Only the first serial is
            // displayed.
            boolean isOpenSn = OrderProductHelper.orderFlags != null && OrderProductHelper.orderFlags.isSnManagerFlag();
            snRoot.setVisibility(isOpenSn ? View.VISIBLE : View.GONE);
            //序列号是否可编辑
            boolean isChild = SerialNumberHelper.isReceiveType(bizType);
            //有客户的销售退货单序列号不可编辑
            boolean isClient = "salesRefund".equals(bizType) && PrintDataManager.getInstance().getOrder().getClientId() != 0;
            if (isChild && !isClient) {
                snText.setOnClickListener(new SnClickListener());
                snText.setGravity(Gravity.CENTER);
            } else {
                snText.setBackground(null);
                snText.setHint("");
                snText.setGravity(Gravity.RIGHT);
            }
            //显示序列号
            OrderDetailVO orderDetailVO = OrderProductHelper.getOrderDetail(prodItem);
            if (orderDetailVO != null && !CollectionUtils.isListNullOrEmpty(orderDetailVO.getSnList())) {
                snText.setText(orderDetailVO.getSnList().get(0).getSnNumber());
            }
        }

        private class SnClickListener implements View.OnClickListener {

            @Override
            public void onClick(View v) {
                CharSequence text = snText.getText();
                showInputDialog(102, text == null ? "" : text.toString(), hostContext.getString(R.string.str_sn_input_hint), 0);
            }
        }

        //点击生产日期事件
        private class ProdDateClickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                // Uses findOrderDetail, so the chosen date is written into the cached detail and
                // survives rebinding. The picker reports its choice as an InventoryBatchVO whose
                // number becomes the produce date; the current produce date is passed in the same
                // form to preselect it.
                OrderDetailVO detail = OrderProductHelper.findOrderDetail(prodItem);
                ProdDatePickBuilder builder2 = new ProdDatePickBuilder(hostContext);
                ProdDatePickBuilder.ProdDatePickConfig config = builder2.new ProdDatePickConfig();
                config.setEnabled(false);
                config.setBatchRequired(false);
                config.setCallback(new ProdDatePickBuilder.BatchSelectListener() {
                    @Override
                    public void onBatchSelected(int idx, InventoryBatchVO batch) {
                        if (detail != null) {
                            detail.setProduceDate(batch.getNumber());
                        }
                        bindProdDate(detail);
                    }
                });
                builder2.setConfig(config);
                InventoryBatchVO inventoryBatchVO = null;
                if (detail != null) {
                    inventoryBatchVO = new InventoryBatchVO();
                    inventoryBatchVO.setNumber(detail.getProduceDate());
                }
                ProdDatePickView td = (ProdDatePickView) builder2.build();
                td.showWithBatch(inventoryBatchVO);
            }
        }

        //保质期
        private void bindExpireDay() {
            // Produce-date editing is offered only for purchase and processIn, shown by the edit
            // icon's parent. Expire days are editable when the detail's flag allows it, which is
            // set only when the list item had 0 expire days. Listeners are set or cleared on every
            // call because holders are recycled.
            boolean isExpire = OrderProductHelper.orderFlags.isShelfLifeFlag();
            if (isExpire) {
                prodDateExpireRoot.setVisibility(View.VISIBLE);
                refreshProdDate();
                if ("purchase".equals(bizType) || "processIn".equals(bizType)) {
                    ViewGroup parentVice = (ViewGroup) prodDateEditIcon.getParent();
                    parentVice.setVisibility(View.VISIBLE);
                    prodDateRoot.setOnClickListener(new ProdDateClickListener());
                } else {
                    ViewGroup parentVice = (ViewGroup) prodDateEditIcon.getParent();
                    parentVice.setVisibility(View.GONE);
                    prodDateRoot.setOnClickListener(null);
                }
                if (OrderProductHelper.getOrderDetail(prodItem).isEditExpireDay()) {
                    expireDayRoot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CharSequence text = expireDayText.getText();
                            showInputDialog(101, text == null ? "" : text.toString(), hostContext.getString(R.string.input_expire_day), 4);
                        }
                    });

                } else {
                    expireDayRoot.setOnClickListener(null);
                }
            } else {
                prodDateExpireRoot.setVisibility(View.GONE);
            }
        }

        //点击产品单位事件
        private void bindUnitRow() {
            // Runs from initViews, on every bind and after unit changes. When the list item has no
            // selected unit but the detail has one, it is adopted. A selected unit other than the
            // common unit shows the detail's unit name; otherwise the text is composed from
            // attributes, list item and unit rate.
            boolean isUnit = OrderProductHelper.orderFlags != null && OrderProductHelper.orderFlags.isUnitFlag();
            ProdTraditionalListVO listVO = getTraditionalProd(prodItem);
            final ProdAttrVO prodAttr = getProdAttr(prodItem);
            OrderDetailVO orderDetailVO = OrderProductHelper.getOrderDetail(prodItem);
            if (isUnit) {
                if (listVO != null) {
                    unitRoot.setVisibility(View.VISIBLE);

                    if (listVO.getSelectUnitId() == 0 && orderDetailVO.getUnitId() != 0) {
                        listVO.setSelectUnitId(orderDetailVO.getUnitId());
                    }
                    String str;
                    if ((listVO.getSelectUnitId() != 0) && (listVO.getSelectUnitId() != TraditionalProductHelper.getCommonUnitId(listVO).longValue())) {
                        str = com.dorbelia.mobile.orderProduct.OrderProductHelper.getUnitDisplayName(orderDetailVO, OrderProductHelper.orderFlags, true);
                    } else {
                        str = TraditionalProductHelper.formatUnitText(bizType, OrderProductHelper.orderFlags, prodAttr, listVO, orderDetailVO.getUnitRate(), plainFormat);

                    }
                    unitText.setText(str);
                    //点击弹出unitPicker
                    unitText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The picker opens at once when attributes are absent, the product is
                            // multi-unit or it already has several dimension units; otherwise the
                            // units are loaded first and the picker opens in the callback.
                            if (prodAttr == null || prodAttr.isMultiUnitFlag() || (prodAttr.getProdDimensionUnitVOList() != null && prodAttr.getProdDimensionUnitVOList().size() > 1)) {
                                showUnitPicker();
                            } else {
                                OrderDetailVO orderDetailVO = OrderProductHelper.findOrderDetail(prodItem);
                                ProdTraditionalController.getInstance().loadDimensionUnits(orderDetailVO, prodAttr, result -> showUnitPicker());
                            }
                        }
                    });

                    showAssistantUnit(orderDetailVO, listVO);
                }
            } else {
                unitRoot.setVisibility(View.GONE);
            }
        }

        //单位事件
        private void showUnitPicker() {
            // Uses the cached detail and returns when it or the attributes are absent. The picker
            // is created and shown once per holder; later calls only refresh its unit list, and an
            // empty unit list leaves it untouched.
            OrderDetailVO orderDetailVO = OrderProductHelper.findOrderDetail(prodItem);
            ProdAttrVO prodAttr = getProdAttr(prodItem);
            if (orderDetailVO == null || prodAttr == null) return;

            if (unitPicker == null) {
                unitPicker = UnitPicker.create();
                unitPicker.show(ActivityStackManager.getInstance().getTopActivity());
                unitPicker.setListener(new UnitSelectListener() {
                    @Override
                    public void onSortChanged(String unitName, int position) {
                        OrderDetailVO orderDetailVO = OrderProductHelper.findOrderDetail(prodItem);
                        ProdAttrVO prodAttr = getProdAttr(prodItem);
                        if (null == orderDetailVO || null == prodAttr) return;

                        // Choosing the unit already in use is ignored. position indexes the
                        // attribute's dimension unit list directly.
                        long oldUnitId = orderDetailVO.getUnitId();
                        ProdDimensionUnitVO unitVO = prodAttr.getProdDimensionUnitVOList().get(position);
                        if (unitVO != null && oldUnitId != unitVO.getUnitId()) {
                            ProdTraditionalListVO listVO = getTraditionalProd(prodItem);
                            com.dorbelia.mobile.orderProduct.OrderProductHelper.applySelectedUnit(unitVO, prodAttr, orderDetailVO);
                            // The first chosen unit becomes the parent unit only while none is
                            // set; later choices keep the original parent.
                            if (orderDetailVO.getUnitParentId() == 0) {
                                orderDetailVO.setUnitParentId(unitVO.getUnitId());
                            }
                            if (listVO != null) {
                                listVO.setSelectUnitId(unitVO.getUnitId());
                                //重新 请求单位转换率
                                if (listVO.isMultiUnitFlag()) {
                                    ProdTraditionalController.getInstance().loadDetail(listVO, true);
                                } else {
                                    bindUnitRow();
                                }
                            }
                        }
                    }
                });
            }

            if (CollectionUtils.isListNullOrEmpty(prodAttr.getProdDimensionUnitVOList())) return;

            List<ProdDimensionUnitVO> units = prodAttr.getProdDimensionUnitVOList();
            // 取单位转换率
            boolean isOut = false;
            if (OrderProductHelper.orderFlags != null && OrderProductHelper.orderFlags.isUnitFlag()) {
                // In the mulUnitPriceFlowRadio price mode the picker is given the list from
                // cloneDimensionUnits with the detail's current rates applied by applyUnitRates.
                if ("mulUnitPriceFlowRadio".equals(OrderProductHelper.orderFlags.getUnitPriceType())) {
                    isOut = true;
                }
            }
            if (isOut) {
                units = TraditionalProductHelper.cloneDimensionUnits(units);
                com.dorbelia.mobile.orderProduct.OrderProductHelper.applyUnitRates(orderDetailVO, units);
            }

            unitPicker.refreshUnits(
                    prodAttr.isMultiUnitFlag(),
                    prodAttr.getMainContainer(),
                    units,
                    orderDetailVO.getProdDimUnitVO().getUnitName(),
                    true
            );
        }

        //校验多单位单价
        private boolean checkUnitPrice(OrderDetailVO orderDetailVO, BigDecimal bigDecimal) {
            // Applies only to multi-unit products in the mulUnitPriceFlowRadio mode, for a
            // non-main unit, when the order does not keep proportions unchanged. There a price
            // rejected by isZeroAmount or isAmountOverflow shows a toast and returns false; every
            // other case returns true.
            ProdTraditionalListVO listVO = getTraditionalProd(prodItem);
            boolean isUnit = OrderProductHelper.orderFlags != null && OrderProductHelper.orderFlags.isUnitFlag() && "mulUnitPriceFlowRadio".equals(OrderProductHelper.orderFlags.getUnitPriceType());
            boolean isOut = OrderProductHelper.orderFlags == null || !OrderProductHelper.orderFlags.isProportionUnchanged();
            if (listVO != null && listVO.isMultiUnitFlag() && isUnit
                    && !TraditionalProductHelper.isMainUnitId(listVO, orderDetailVO.getUnitId()) && com.dorbelia.mobile.orderProduct.OrderProductHelper.isZeroAmount(bigDecimal, orderDetailVO) && isOut) {
                ToastUtils.showShortToastNoContext(hostContext.getString(R.string.tip_input_right_unit_price));
                return false;
            }
            if (listVO != null && listVO.isMultiUnitFlag() && isUnit
                    && !TraditionalProductHelper.isMainUnitId(listVO, orderDetailVO.getUnitId()) && com.dorbelia.mobile.orderProduct.OrderProductHelper.isAmountOverflow(bigDecimal, orderDetailVO) && isOut) {
                ToastUtils.showShortToastNoContext(hostContext.getString(R.string.tip_input_right_unit_rate_max));
                return false;
            }
            return true;
        }

        //清空码单明细
        private void clearYardDetails(OrderDetailVO orderDetailVO) {
            // Does nothing unless yard details exist. Otherwise empties and drops the list, zeroes
            // expected outbound, balance and label balance quantities, recomputes the input yard
            // set with the longer type array when label quantities are on, and refreshes the yards
            // text.
            if (orderDetailVO != null && orderDetailVO.getDetailYards() != null && !orderDetailVO.getDetailYards().isEmpty()) {
                orderDetailVO.getDetailYards().clear();
                orderDetailVO.setDetailYards(null);
                orderDetailVO.setExpectedOutboundQty(BigDecimal.ZERO);
                orderDetailVO.setBalanceQty(BigDecimal.ZERO);
                orderDetailVO.setLabelBalanceQty(BigDecimal.ZERO);
                //重置量
                boolean labelQty = OrderProductHelper.orderFlags.isLabelQtyFlag();
                int[] yardsType = labelQty ? new int[]{5, 2, 4, 1} : new int[]{2, 1};
                YardQuantityUtils.applyInputYardsSet(labelQty, bizType, orderDetailVO, yardsType);
                TextView viewCount = yardsRoot.findViewById(R.id.column_yards_content);
                viewCount.setText(YardQuantityUtils.formatQtyText(orderDetailVO, OrderProductHelper.countFormat));

            }
        }

        //原价，计算单价逻辑
        private void applyPriceInput(BigDecimal inputPrice) {
            // Shared by the multi-price and recent unit-price pickers. Writes the price as both
            // original and unit price, recalculates the discounted price only for the four sales
            // and purchase types with discounting, copies both prices into the price group, then
            // redraws and derives the parent-unit price or rate.
            if (!priceEditable) return;

            OrderDetailVO detail = OrderProductHelper.findOrderDetail(prodItem);
            if (!checkUnitPrice(detail, inputPrice)) return;

            if (detail != null) {
                detail.setOriginalPrice(inputPrice);
                detail.setUnitPrice(inputPrice);
                if (OrderProductHelper.orderFlags.isDiscountFlag() && ("sales".equals(bizType) || "purchase".equals(bizType) || "salesRefund".equals(bizType) || "purchaseRefund".equals(bizType))) {
                    com.dorbelia.mobile.orderProduct.OrderProductHelper.recalcPrice(detail, bizType, 0, priceFormat);
                }
                OrderDetailVO group = OrderProductHelper.getPriceGroupDetail(prodItem);
                if (group != null) {
                    group.setOriginalPrice(detail.getOriginalPrice());
                    group.setUnitPrice(detail.getUnitPrice());
                }
                priceText.setText(priceFormat.format(detail.getOriginalPrice()));
                bindPriceDisplay();
                updateUnitRate(detail);
            }
        }

        //原价，单位转换率
        private void updateUnitRate(OrderDetailVO detail) {
            // Applies only to multi-unit products in the mulUnitPriceFlowRadio mode on a non-main
            // unit. A zero unit price zeroes the parent price; otherwise either the parent price
            // or the unit rate is derived from the other.
            ProdTraditionalListVO listVO = getTraditionalProd(prodItem);
            boolean isUnit = OrderProductHelper.orderFlags != null && OrderProductHelper.orderFlags.isUnitFlag() && "mulUnitPriceFlowRadio".equals(OrderProductHelper.orderFlags.getUnitPriceType());
            if (listVO == null || !listVO.isMultiUnitFlag() || !isUnit || TraditionalProductHelper.isMainUnitId(listVO, detail.getUnitId())) {
                return;
            }
            boolean priceFlag = detail.getUnitPrice().compareTo(BigDecimal.ZERO) == 0;
            boolean parentFlag = detail.getUnitParentPrice().compareTo(BigDecimal.ZERO) == 0;

            if (priceFlag) {
                detail.setUnitParentPrice(BigDecimal.ZERO);
            } else {
                boolean isOut = OrderProductHelper.orderFlags == null || !OrderProductHelper.orderFlags.isProportionUnchanged();
                // When the parent price is still zero or proportions are fixed, the parent price
                // comes from this unit's price and rate; e.g. 24 at rate 12 gives 2.000000, then
                // rounded through priceFormat. A zero rate leaves it unchanged.
                if (parentFlag || !isOut) {
                    if (detail.getUnitRate().compareTo(BigDecimal.ZERO) != 0) {
                        if (OrderProductHelper.orderFlags.isDiscountFlag() && ("sales".equals(bizType) || "purchase".equals(bizType) || "salesRefund".equals(bizType) || "purchaseRefund".equals(bizType))) {
                            // With discounting on the four sales and purchase types the
                            // pre-discount original price is the basis; otherwise the unit price.
                            detail.setUnitParentPrice(detail.getOriginalPrice().divide(detail.getUnitRate(), 6, BigDecimal.ROUND_HALF_UP));
                        } else {
                            detail.setUnitParentPrice(detail.getUnitPrice().divide(detail.getUnitRate(), 6, BigDecimal.ROUND_HALF_UP));
                        }
                        detail.setUnitParentPrice(new BigDecimal(priceFormat.format(detail.getUnitParentPrice())));
                    }
                } else {
                    // 计算单位转换率
                    if (OrderProductHelper.orderFlags.isDiscountFlag() && ("sales".equals(bizType) || "purchase".equals(bizType) || "salesRefund".equals(bizType) || "purchaseRefund".equals(bizType))) {
                        // Here the parent price is non-zero and proportions may change, so the
                        // rate is derived instead: 24 over a parent price of 2 gives 12.0000 at
                        // four decimals. The price label and unit row are redrawn to show the new
                        // rate.
                        detail.setUnitRate(detail.getOriginalPrice().divide(detail.getUnitParentPrice(), 4, BigDecimal.ROUND_HALF_UP));
                    } else {
                        detail.setUnitRate(detail.getUnitPrice().divide(detail.getUnitParentPrice(), 4, BigDecimal.ROUND_HALF_UP));
                    }
                    String unitName = "";
                    if (OrderProductHelper.orderFlags != null && OrderProductHelper.orderFlags.isParallUnitFlag()) {
                        ProdUnitExtVO target = ParallelUnitUtil.findUnitByRawId(OrderProductHelper.orderFlags.getParallUnitList(),
                                OrderProductHelper.orderFlags.isYards() ? detail.getDisplayValuationUnitId() : detail.getValuationUnitId());
                        if (target != null) {
                            unitName = target.getAliasName();
                        }
                    }
                    priceLabel.setText(hostContext.getString(R.string.prod_price) + unitName);
                    bindUnitRow();
                }
            }
        }

        /**
         * Returns true when any parallel unit has a non-zero display quantity, or, with no
         * parallel units, when the local quantity is non-zero. refreshYardsQty treats false
         * together with zero pieces as an empty line.
         */
        private boolean hasUnfilledParallelQty(OrderDetailVO orderDetailVO) {
            if (!CollectionUtils.isListNullOrEmpty(orderDetailVO.getParallelUnitList())) {
                for (OrderParallelUnitVO unitVO : orderDetailVO.getParallelUnitList()) {
                    if (!BigDecimalUtils.isZero(unitVO.getDisplayQty())) {
                        return true;
                    }
                }
                return false;
            } else {
                return !BigDecimalUtils.isZero(orderDetailVO.getLocalUseQty());
            }
        }

        //码单点击
        private class YardsClickListener implements View.OnClickListener {
            /**
             * bind() creates a new listener on each call, so the stored item is always the one
             * currently bound to this holder.
             */
            private LinearLayout rootLayout;
            private ProdListVO prodItem;

            private YardsClickListener(LinearLayout rootLayout, ProdListVO prodItem) {
                this.prodItem = prodItem;
                this.rootLayout = rootLayout;
            }

            @Override
            public void onClick(View v) {
                // Needs an Activity that is also an ActivityLauncher and has an intent, plus the
                // list item and current order; otherwise the tap does nothing. Flags come from the
                // activity's orderProductFlags extra rather than the static field, and
                // parallel-unit orders use a different yards intent.
                OrderVO orderVO = PrintDataManager.getInstance().getOrder();
                ProdAttrVO prodAttr = getProdAttr(prodItem);
                ProdTraditionalListVO listVO = getTraditionalProd(prodItem);
                Context context = rootLayout.getContext();
                if (!(context instanceof Activity)) {
                    context = ActivityStackManager.getInstance().getTopActivity();
                }
                if ((context instanceof ActivityLauncher) && (((Activity) context).getIntent() != null)
                        && listVO != null && orderVO != null) {

                    Activity activity = (Activity) context;
                    Intent intent = activity.getIntent();
                    final OrderDetailVO od = OrderProductHelper.findOrderDetail(prodItem);
                    OrderProductFlags flags = (OrderProductFlags) intent.getSerializableExtra("orderProductFlags");
                    // Head of the stock-label queue, or empty while the queue is null.
                    String unitName = unitQueue == null ? "" : unitQueue.peek();
                    Intent yardsIntent;
                    if (flags.isParallUnitFlag()) {
                        // Parallel-unit orders pass the expected-quantity units together with the
                        // units bound to labelQty and valuationQty.
                        List<ProdUnitExtVO> prodUnitExtVOList = ParallelUnitUtil.filterExpectedUnits(flags.getParallUnitList());
                        ProdUnitExtVO lockQty = ParallelUnitUtil.findUnitByBind(flags.getParallUnitList(), "labelQty");
                        ProdUnitExtVO valuationQty = ParallelUnitUtil.findUnitByBind(flags.getParallUnitList(), "valuationQty");
                        yardsIntent = YardsIntentFactory.createYardsIntent(
                                activity,
                                false,
                                false,
                                false,
                                orderVO,
                                od,
                                bizType,
                                flags,
                                unitName,
                                prodUnitExtVOList,
                                lockQty,
                                valuationQty,
                                false
                        );
                    } else {
                        yardsIntent = YardsIntentFactory.createActivityYardsIntent(
                                activity, false, true, od, bizType, flags, unitName
                        );
                    }
                    YardsIntentFactory.putUnitAndInventoryExtras(yardsIntent, prodAttr, unitName, plainFormat);
                    YardsIntentFactory.putBatchOrderFlag(yardsIntent);
                    YardsIntentFactory.putTransferWarehouseExtras(yardsIntent, orderVO);
                    YardsIntentFactory.putApprovalExtras(yardsIntent, bizType, flags, orderVO);
                    final OrderDetailVO savedDetail = od;
                    final ActivityLauncher launcher = (ActivityLauncher) context;
                    launcher.startForResult2(yardsIntent, new ActivityResultListener() {
                        @Override
                        public void onResult(int respCode, Intent dataIntent) {
                            // Only RESULT_OK is handled. The edited detail arrives as the
                            // orderProductDetail extra, or from KeyedTransferStore under the same
                            // key when the extra is absent. It replaces the cached detail, and the
                            // valuation unit id saved before launch tells onValuationUnitChanged
                            // whether the unit changed.
                            if (Activity.RESULT_OK == respCode) {
                                OrderDetailVO returned = (OrderDetailVO) dataIntent.getSerializableExtra("orderProductDetail");
                                if (returned == null) {
                                    KeyedTransferStore transferStore = KeyedTransferStore.getInstance(false);
                                    returned = transferStore.getData(OrderDetailVO.class, "orderProductDetail");
                                }
                                if (returned != null) {
                                    long unitId = savedDetail.getValuationUnitId();
                                    getOuterHolder().onValuationUnitChanged(OrderProductHelper.replaceOrderDetail(prodItem, returned), unitId);
                                }
                            }
                        }
                    });
                }
            }

            final ProductRowHolder getOuterHolder() {
                return ProductRowHolder.this;
            }
        }

        //点击价格下拉
        private class PricePullClickListener implements View.OnClickListener {
            @Override
            public void onClick(View view) {
                OrderDetailVO detail = OrderProductHelper.findOrderDetail(prodItem);
                ProdTraditionalListVO listVO = getTraditionalProd(prodItem);
                // Acts only while the price pull arrow is visible and both detail and list item
                // exist. With parallel units the preset lists come from the dimension unit
                // matching the valuation unit, the last match winning; multi-unit products use the
                // unit matching the detail's unit or the first; others use the item-level lists.
                if (pricePull.getVisibility() == View.VISIBLE && detail != null && listVO != null) {
                    List<ProdMultiPriceVOSubmit> prices = null;
                    List<ProdMultiPriceVOSubmit> purchasePrices = null;
                    if (OrderProductHelper.orderFlags.isParallUnitFlag() && CollectionUtils.isNotEmpty(detail.getParallelUnitList())) {
                        List<ProdDimensionUnitVO> dimensionUnitVOList = listVO.getProdDimensionUnitVOList();
                        if (CollectionUtils.isNotEmpty(dimensionUnitVOList)) {
                            for (ProdDimensionUnitVO unitVO : dimensionUnitVOList) {
                                if (unitVO.getUnitId() == detail.getValuationUnitId()) {
                                    prices = unitVO.getProdSalePriceVOList();
                                    purchasePrices = unitVO.getProdPurchasePriceVOList();
                                }
                            }
                        }
                    } else if (listVO.isMultiUnitFlag()) {
                        List<ProdDimensionUnitVO> unitList = listVO.getProdDimensionUnitVOList();
                        if (unitList != null && unitList.size() != 0) {
                            // 未匹配到当前单位时取第一个
                            int pos = 0;
                            for (int idx = 0; idx < unitList.size(); idx++) {
                                ProdDimensionUnitVO vo = unitList.get(idx);
                                if (vo != null && vo.getUnitId() != 0 && detail.getUnitId() != 0 && vo.getUnitId() == detail.getUnitId()) {
                                    pos = idx;
                                    break;
                                }
                            }
                            if (unitList.get(pos) != null) {
                                prices = unitList.get(pos).getProdSalePriceVOList();
                                purchasePrices = unitList.get(pos).getProdPurchasePriceVOList();
                            }
                        }
                    } else {
                        prices = listVO.getSalePriceJson();
                        purchasePrices = listVO.getPurchasePriceJson();
                    }


                    CharSequence contentText = priceText.getText();
                    Activity activity = (view.getContext() instanceof Activity) ? (Activity) view.getContext() : ActivityStackManager.getInstance().getTopActivity();
                    boolean isMultipleFlag = OrderProductHelper.orderFlags != null && OrderProductHelper.orderFlags.isMorePriceFlag();

                    // Sales types get sale prices and purchase types purchase prices; without the
                    // multi-price flag an empty list is passed instead. Process orders always get
                    // an empty list. The shown price seeds the dialog, defaulting to 0, or to
                    // empty for purchase types.
                    if ("salesRefund".equals(bizType) || "sales".equals(bizType)) {
                        String original = (contentText != null) ? contentText.toString() : "0";
                        if (!isMultipleFlag) {
                            prices = new ArrayList<>();
                        }
                        showMultiPriceDialog(activity, listVO, prices, original);
                    } else if ("purchaseRefund".equals(bizType) || "purchase".equals(bizType)) {
                        String original = (contentText != null) ? contentText.toString() : "";
                        if (!isMultipleFlag) {
                            purchasePrices = new ArrayList<>();
                        }
                        showMultiPriceDialog(activity, listVO, purchasePrices, original);
                    } else if (bizType.startsWith("process")) {
                        String original = (contentText != null) ? contentText.toString() : "0";
                        List<ProdMultiPriceVOSubmit> processPrices = new ArrayList<>();
                        showMultiPriceDialog(activity, listVO, processPrices, original);
                    }
                }
            }
        }

        //多价格选择
        private class MultiPriceListener implements MultiPriceDialog.PriceSelectListener {
            @Override
            public void onPriceSelected(double price) {
                // Formatting the double with priceFormat and parsing the text yields a decimal at
                // price precision; e.g. 12.3 stays 12.3 instead of its binary expansion.
                BigDecimal newPrice = new BigDecimal(priceFormat.format(Double.valueOf(price)));
                newPrice = OrderProductUtil.roundPriceDecimal(newPrice);
                applyPriceInput(newPrice);
            }
        }

        private void showMultiPriceDialog(
                Activity activity,
                final ProdTraditionalListVO prod,
                List<ProdMultiPriceVOSubmit> prices,
                String contentText
        ) {
            // Asks loadRecentPriceAll for prices for this row's detail with two callbacks: the
            // first fills the multi-price dialog with the active prices and the current price, 0.0
            // when empty; the second opens the recent-price dialog. Which one runs is decided
            // inside loadRecentPriceAll.
            final OrderDetailVO detail = OrderProductHelper.findOrderDetail(prodItem);
            OrderVO orderVO = PrintDataManager.getInstance().getOrder();
            com.dorbelia.mobile.orderProduct.OrderProductHelper.loadRecentPriceAll(0,
                    com.dorbelia.mobile.orderProduct.OrderProductHelper.buildRecentPriceQuery(0, bizType, orderVO, detail, OrderProductHelper.orderFlags),
                    OrderProductHelper.orderFlags, prices, orderVO, bizType, new ResultCallback<List<ProdMultiPriceVOSubmit>>() {
                        @Override
                        public void call(List<ProdMultiPriceVOSubmit> activePrices) {
                            multiPriceComponent.populate(activePrices, TextUtils.isEmpty(contentText) ? 0.0 : Double.valueOf(contentText).doubleValue(), true);
                        }
                    },
                    recentPrices -> showRecentPrices(activity, detail, prices, recentPrices)
            );
        }

        private void showRecentPrices(Activity activity, OrderDetailVO detail, List<ProdMultiPriceVOSubmit> prices, OrderRecentPriceResultVO orderRecentPriceResultVO) {
            // Sales and purchase history both stay null when no result arrived;
            // RecentPriceHelper.filterRecentPrices receives them before the dialog shows them with
            // the preset prices.
            List<OrderRecentPriceVO> priceVOList = null;
            if (orderRecentPriceResultVO != null) {
                priceVOList = orderRecentPriceResultVO.getSalesPriceList();
            }
            List<OrderRecentPriceVO> purchasePriceVOList = null;
            if (orderRecentPriceResultVO != null) {
                purchasePriceVOList = orderRecentPriceResultVO.getPurchasePriceList();
            }
            RecentPriceHelper.filterRecentPrices(activity, bizType, OrderProductHelper.orderFlags, detail, priceVOList, purchasePriceVOList);
            if (priceComponent != null) {
                priceComponent.show2(
                        hostContext,
                        bizType,
                        OrderProductHelper.orderFlags,
                        priceVOList,
                        purchasePriceVOList,
                        prices
                );
            }
        }

        //最近价格选择
        private class PriceChangeListener implements RecentPriceDialog.PriceSelectListener {
            @Override
            public void onUnitPriceSelected(BigDecimal price) {
                // Rounds the chosen price before applyPriceInput, so the same priceEditable and
                // unit-price checks apply as for the multi-price picker.
                BigDecimal roundedPrice = OrderProductUtil.roundPriceDecimal(price);
                applyPriceInput(roundedPrice);
            }

            @Override
            public void onPriceDetailSelected(BigDecimal originalPrice, BigDecimal unitPrice, BigDecimal discount) {
                // With update-price permission, original and unit price are taken (rounded), plus
                // the discount when a discount permission matches the order type, then
                // recalculated. Without it but with discount permission only the discount changes
                // and recalculation gets a different mode argument. Otherwise prices stay, though
                // group sync and redraw still run; priceEditable is not consulted.
                boolean priceFlag = OrderPricePermission.getInstance().hasUpdatePricePermission((Activity) hostContext, bizType);
                boolean isSalesDiscount = ("sales".equals(bizType) || "salesRefund".equals(bizType)) && OrderProductUtil.hasSalesDiscountPermission((Activity) hostContext, false);
                boolean isPurchaseDiscount = ("purchase".equals(bizType) || "purchaseRefund".equals(bizType)) && OrderProductUtil.hasPurchaseDiscountPermission((Activity) hostContext, false);
                boolean discountFlag = isSalesDiscount || isPurchaseDiscount;
                OrderDetailVO detail = OrderProductHelper.findOrderDetail(prodItem);
                if (!checkUnitPrice(detail, originalPrice)) return;

                if (priceFlag) {
                    detail.setOriginalPrice(OrderProductUtil.roundPriceDecimal(originalPrice));
                    detail.setUnitPrice(OrderProductUtil.roundPriceDecimal(unitPrice));
                    if (discountFlag) {
                        detail.setDiscount(discount);
                    }
                    if (OrderProductHelper.orderFlags.isDiscountFlag() && ("sales".equals(bizType) || "purchase".equals(bizType) || "salesRefund".equals(bizType) || "purchaseRefund".equals(bizType))) {
                        com.dorbelia.mobile.orderProduct.OrderProductHelper.recalcPrice(detail, bizType, 0, priceFormat);
                    }
                } else if (discountFlag) {
                    detail.setDiscount(discount);
                    if (OrderProductHelper.orderFlags.isDiscountFlag() && ("sales".equals(bizType) || "purchase".equals(bizType) || "salesRefund".equals(bizType) || "purchaseRefund".equals(bizType))) {
                        com.dorbelia.mobile.orderProduct.OrderProductHelper.recalcPrice(detail, bizType, 1, priceFormat);
                    }
                }

                // The group also receives the discount, so sibling variants show the same discount
                // when they bind.
                OrderDetailVO group = OrderProductHelper.getPriceGroupDetail(prodItem);
                if (group != null) {
                    group.setOriginalPrice(detail.getOriginalPrice());
                    group.setUnitPrice(detail.getUnitPrice());
                    group.setDiscount(detail.getDiscount());
                }
                priceText.setText(priceFormat.format(detail.getOriginalPrice()));
                bindPriceDisplay();
                updateUnitRate(detail);
            }
        }

        //操作区域单价信息绑定
        private void bindPriceDisplay() {
            PrintDataManager.getInstance().getOrder();
            // Rebuilds the price area. The stock-label queue is rebuilt on every call, so a
            // rotation chosen by tapping resets to the first label on redraw. Group values, when
            // present, replace the detail's price and discount in the summary.
            OrderDetailVO detailVO = OrderProductHelper.getOrderDetail(prodItem);
            ProdTraditionalListVO listVO = getTraditionalProd(prodItem);
            if (listVO == null || detailVO == null) {
                return;
            }
            String roleName = PrefUtils.getStoredString(hostContext, "roleName");
            //状态数量
            loadQtyTypes(hostContext, roleName);
            List<String> strList = new ArrayList<>();
            ProdAttrVO prodAttrVO = getProdAttr(prodItem);
            String spannableOut = "";
            // The stock label shows only with the inventory-count flag and a non-empty queue.
            if (OrderProductHelper.orderFlags != null && OrderProductHelper.orderFlags.isDisInvCountFlag()) {
                String queryLabel = unitQueue.peek();
                if (queryLabel != null) {
                    spannableOut = com.dorbelia.mobile.orderProduct.OrderProductHelper.getQtyText(bizType, OrderProductHelper.orderFlags, queryLabel, prodAttrVO);
                }
            }
            String summaryPriceStr = OrderProductHelper.priceFormat.format(detailVO.getUnitPrice());
            //折扣
            BigDecimal summaryDiscount = detailVO.getDiscount().multiply(BigDecimal.valueOf(100));
            boolean hasDiscount = false;
            OrderDetailVO priceGroup = OrderProductHelper.getPriceGroupDetail(prodItem);
            if (priceGroup != null) {
                summaryPriceStr = OrderProductHelper.priceFormat.format(priceGroup.getUnitPrice());
                summaryDiscount = priceGroup.getDiscount().multiply(BigDecimal.valueOf(100));
            }
            //有折扣权限时显示折扣信息
            if (OrderProductHelper.orderFlags != null
                    && OrderProductHelper.orderFlags.isDiscountFlag()
                    && OrderProductHelper.orderHelper != null && OrderProductHelper.orderHelper.getHidden()
                    && ((OrderProductHelper.salesRightFlag && "sales".equals(bizType))
                    || (OrderProductHelper.purchaseRightFlag && "purchase".equals(bizType))
                    || ((OrderProductHelper.salesRightFlag || OrderProductUtil.hasPermission((Activity) hostContext, "biz:salesreturn")) && "salesRefund".equals(bizType))
                    || ((OrderProductHelper.purchaseRightFlag || OrderProductUtil.hasPermission((Activity) hostContext, "biz:purchasereturn")) && "purchaseRefund".equals(bizType)))) {
                hasDiscount = true;
                strList.add(String.format("%s%s", hostContext.getString(R.string.discount_tip), formatPlain(summaryDiscount)));
                strList.add(String.format("%s%s", hostContext.getString(R.string.discounted_price_tip), summaryPriceStr));
            }


            // Without discount lines the price label and value use color_FB3724; with them they
            // use color_333333 and the discounted-price line takes color_FB3724.
            if (hasDiscount) {
                priceLabel.setTextColor(hostContext.getResources().getColor(R.color.color_333333));
                priceText.setTextColor(hostContext.getResources().getColor(R.color.color_333333));
            } else {
                priceLabel.setTextColor(hostContext.getResources().getColor(R.color.color_FB3724));
                priceText.setTextColor(hostContext.getResources().getColor(R.color.color_FB3724));
            }
            TraditionalProductHelper.fillTwoLayouts(strList, spannableOut, discountFillLayout, priceFillLayout);
            // The stock label view is found by its text; with more than one label type it gets a
            // switch icon whose tap rotates the queue.
            String queryLabel = unitQueue.peek();
            if (queryLabel != null && prodAttrVO != null) {
                TextView viewText = TraditionalProductHelper.findTextViewContaining(discountFillLayout, queryLabel);
                if (viewText != null) {
                    if (unitQueue.size() > 1) {
                        //点击切换数量类型
                        TraditionalProductHelper.addChangeIcon(viewText, qtyLabelCallback);
                    }
                    viewText.setTextColor(com.dorbelia.mobile.orderProduct.OrderProductHelper.getStockColorWithFlag(bizType, queryLabel, OrderProductHelper.orderFlags, prodAttrVO, unitQueue.size() > 1, true));
                }
            }
            TextView priceTextView = TraditionalProductHelper.findTextViewContaining(priceFillLayout, hostContext.getString(R.string.discounted_price_tip));
            if (priceTextView != null) {
                priceTextView.setTextColor(hostContext.getResources().getColor(R.color.color_FB3724));
            }
        }

        //点击状态数量信息
        private final ResultCallback<TextView> qtyLabelCallback = new ResultCallback<TextView>() {
            // Rotates the label queue: the head moves to the tail and the new head is shown; e.g.
            // [A, B, C] becomes [B, C, A] and the view shows B. A single label is shown again
            // unchanged.
            @Override
            public void call(TextView viewText) {
                OrderVO orderVO = PrintDataManager.getInstance().getOrder();
                ProdAttrVO prodAttrVO = getProdAttr(prodItem);
                OrderDetailVO detailVO = OrderProductHelper.findOrderDetail(prodItem);
                if (unitQueue == null || orderVO == null || prodAttrVO == null || detailVO == null) {
                    return;
                }
                String currentLabel = unitQueue.poll();
                if (currentLabel != null) {
                    unitQueue.offer(currentLabel);
                    String nextLabel = unitQueue.peek();
                    if (nextLabel != null) {
                        viewText.setText(com.dorbelia.mobile.orderProduct.OrderProductHelper.getQtyText(bizType, OrderProductHelper.orderFlags, nextLabel, prodAttrVO));
                        viewText.setTextColor(com.dorbelia.mobile.orderProduct.OrderProductHelper.getStockColorWithFlag(bizType, nextLabel, OrderProductHelper.orderFlags, prodAttrVO, unitQueue.size() > 1, true));
                    }
                }
            }
        };

        //获取状态数量
        private void loadQtyTypes(Context context, String roleName) {
            ProdTraditionalListVO listVO = getTraditionalProd(prodItem);
            // The first owner warehouse with the item's warehouse id decides: its getWmsWHId being
            // non-zero selects the warehouse-managed queue. Transfers then get the entry-number
            // label, and available and in-transit quantities are removed when the role may not
            // view them.
            boolean isApplyWarehouse = false;
            if (listVO != null && CollectionUtils.isNotEmpty(OwnerVO.getOwnerVO().getWarehouseList())) {
                for (WarehouseListVO warehouse : OwnerVO.getOwnerVO().getWarehouseList()) {
                    if (ParseUtils.unboxLong(listVO.getWarehouseId()) == ParseUtils.unboxLong(warehouse.getId())) {
                        // 以第一个匹配的仓库为准
                        isApplyWarehouse = warehouse.getWmsWHId() != 0L;
                        break;
                    }
                }
            }
            unitQueue = InventoryUtil.buildInventoryQueue(bizType, OrderProductHelper.orderFlags.getOrderQtyTypeVO(), true, isApplyWarehouse);
            //入库号
            if ("transfer".equals(bizType)) {
                unitQueue.offer(ResourceUtils.getString(R.string.text_warehouse_enter_number));
            }

            //可用库存
            if (!InventoryUtil.canViewAvailableQty(context, OrderProductHelper.orderFlags.getOrderQtyTypeVO(), roleName)) {
                unitQueue = InventoryUtil.removeQtyType(unitQueue, false, InventoryUtil.QtyType.TYPE_AVAILABLE_QTY, bizType);
            }

            if (!InventoryUtil.canViewTransportQty(context, OrderProductHelper.orderFlags.getOrderQtyTypeVO(), roleName)) {
                unitQueue = InventoryUtil.removeQtyType(unitQueue, false, InventoryUtil.QtyType.TYPE_TRANSPORTATION_QTY, bizType);
            }
        }

        private void createInputDialog() {
            // One callback serves every field, switching on the type code passed to
            // showInputDialog. Validation failures toast and return before dismiss, so the
            // keyboard stays open for correction; successful input and cancel both dismiss it.
            InputCallback callback = new InputCallback() {
                @Override
                public void onInput(String inputText, String hint, int inputType) {
                    // Batch, serial and barcode accept free text; every other type must pass the
                    // number check.
                    if (inputType != 99
                            && inputType != 102
                            && inputType != 103
                            && !StringUtils.isNumber(inputText)) {
                        ToastUtils.showShortToast(hostContext, hostContext.getString(R.string.str_please_input_number_type));
                        return;
                    }
                    // Piece counts must be whole, so an entry such as 2.5 is rejected while the
                    // piece column has focus.
                    if (focusedColumn == pieceColumn && inputText.contains(".")) {
                        ToastUtils.showShortToast(hostContext, hostContext.getResources().getString(R.string.piece_no_dot));
                        return;
                    }

                    OrderDetailVO detail;
                    switch (inputType) {
                        case 98:
                            // Typed price: unlike applyPriceInput, recalculation runs whatever the
                            // order type or discount flag.
                            detail = OrderProductHelper.findOrderDetail(prodItem);
                            if (!checkUnitPrice(detail, new BigDecimal(inputText))) {
                                return;
                            }
                            detail.setUnitPrice(new BigDecimal(inputText));
                            detail.setOriginalPrice(new BigDecimal(inputText));
                            com.dorbelia.mobile.orderProduct.OrderProductHelper.recalcPrice(detail, bizType, 0, priceFormat);
                            //按产品组作为价格同步刷新来源
                            OrderDetailVO group = OrderProductHelper.getPriceGroupDetail(prodItem);
                            if (group != null) {
                                group.setUnitPrice(detail.getUnitPrice());
                                group.setOriginalPrice(detail.getOriginalPrice());
                            }
                            priceText.setText(priceFormat.format(detail.getOriginalPrice()));
                            bindPriceDisplay();
                            updateUnitRate(detail);
                            break;
                        case 99:
                            // Typed batch text replaces the description and clears the batch id.
                            detail = OrderProductHelper.findOrderDetail(prodItem);
                            detail.setInvBatchDescr(inputText);
                            detail.setInvBatchId(null);
                            batchText.setText(detail.getInvBatchDescr());
                            break;
                        case 100:
                            // Only a value differing from the column's current text is applied;
                            // e.g. entering 5 over 5 changes nothing.
                            BigDecimal currentCount = parseColumnValue(focusedColumn);
                            BigDecimal inputCount = new BigDecimal(inputText);
                            if (inputCount.compareTo(currentCount) != 0) {
                                applyColumnInput(inputCount, focusedColumn);
                            }
                            focusedColumn = null;
                            break;
                        case 101:
                            // Empty input leaves the days unchanged; otherwise the cached detail
                            // gets the new day count and the date row is redrawn.
                            if (!TextUtils.isEmpty(inputText)) {
                                int expireDay = Integer.valueOf(inputText);
                                detail = OrderProductHelper.findOrderDetail(prodItem);
                                if (detail != null) {
                                    detail.setExpireDay(expireDay);
                                }
                                bindProdDate(detail);
                            }
                            break;
                        case 102:
                            // Only the first serial entry is written; the text view shows the
                            // input either way.
                            detail = OrderProductHelper.findOrderDetail(prodItem);
                            List<OrderDetailSnVO> orderDetailSnVOList = detail.getSnList();
                            if (!CollectionUtils.isListNullOrEmpty(orderDetailSnVOList)) {
                                orderDetailSnVOList.get(0).setSnNumber(inputText);
                            }

                            snText.setText(inputText);
                            break;
                        case 103:
                            detail = OrderProductHelper.findOrderDetail(prodItem);
                            // Marks the barcode editable, so the row stays editable after the
                            // first value is entered.
                            detail.setBarcode(inputText);
                            detail.setBarcodeCanEdit(Boolean.TRUE);

                            barcodeText.setText(inputText);
                            break;
                        default:
                            break;
                    }

                    inputDialog.dismiss();
                }

                @Override
                public void cancel() {
                    focusedColumn = null;
                    inputDialog.dismiss();
                }
            };
            // The popup needs an Activity, which is why initViews falls back to the top activity
            // for hostContext.
            inputDialog = new NumberKeyboardPopup((Activity) hostContext, callback, 2);
        }

        private void bindPricePull() {
            // The arrow shows only when orderHelper's getHidden() is true. The price row shows for
            // refunds when locked or hidden, for processIn when selected or hidden, and for most
            // other types when editable and hidden; processOut, transfer and purchaseApply never
            // show it.
            if (pricePull == null || priceRoot == null) {
                return;
            }
            pricePull.setVisibility((OrderProductHelper.orderHelper != null && OrderProductHelper.orderHelper.getHidden()) ? View.VISIBLE : View.GONE);
            if (OrderProductHelper.orderHelper != null) {
                if ("salesRefund".equals(bizType) || "purchaseRefund".equals(bizType)) {
                    priceRoot.setVisibility((OrderProductHelper.orderHelper.getLocked() || OrderProductHelper.orderHelper.getHidden()) ? View.VISIBLE : View.GONE);
                } else if ("processIn".equals(bizType)) {
                    priceRoot.setVisibility((OrderProductHelper.orderHelper.getSelected() || OrderProductHelper.orderHelper.getHidden()) ? View.VISIBLE : View.GONE);
                } else if (!"processOut".equals(bizType) && !"transfer".equals(bizType) && !"purchaseApply".equals(bizType)) {
                    priceRoot.setVisibility((OrderProductHelper.orderHelper.getEditable() && OrderProductHelper.orderHelper.getHidden()) ? View.VISIBLE : View.GONE);
                } else {
                    priceRoot.setVisibility(View.GONE);
                }
            } else {
                pricePull.setVisibility(View.GONE);
            }
            priceRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the price keyboard with the displayed price only while priceEditable
                    // is true.
                    if (priceEditable) {
                        CharSequence text = priceText.getText();
                        showInputDialog(98, text == null ? "" : text.toString(), hostContext.getString(R.string.input_prod_group_price), 1);
                    }
                }
            });
        }

        public void initViews(View itemView) {
            // Looks up every view once, then applies order-wide settings that don't depend on the
            // bound item: keyboard, price row visibility, column titles and visibility, serial row
            // and stock-label queue. Runs from the constructor, so prodItem is still null here.
            hostContext = itemView.getContext();
            if (!(hostContext instanceof Activity)) {
                hostContext = ActivityStackManager.getInstance().getTopActivity();
            }

            pieceColumn = itemView.findViewById(R.id.column_piece);
            boxTotalColumn = itemView.findViewById(R.id.column_total_box_num);
            eachBoxColumn = itemView.findViewById(R.id.column_per_box_num);
            allCountColumn = itemView.findViewById(R.id.column_all_count);
            yardsRoot = itemView.findViewById(R.id.column_yards);
            priceRoot = itemView.findViewById(R.id.price_root);
            pricePullRoot = itemView.findViewById(R.id.ll_price_pull_root);
            pricePull = itemView.findViewById(R.id.ll_price_pull);
            priceLabel = itemView.findViewById(R.id.tv_price_label);
            priceText = itemView.findViewById(R.id.tv_price);
            unitRoot = itemView.findViewById(R.id.unit_root);
            unitText = itemView.findViewById(R.id.tv_unit);
            assistantUnitText = itemView.findViewById(R.id.tv_assistant_unit);
            batchRoot = itemView.findViewById(R.id.batch_root);
            batchText = itemView.findViewById(R.id.tv_batch);
            // The discount fill layout is obtained from the inherited price view rather than
            // looked up by id.
            discountFillLayout = TraditionalProductHelper.getOrCreateFillLayout(price);
            priceFillLayout = itemView.findViewById(R.id.fill_layout);
            prodDateExpireRoot = itemView.findViewById(R.id.prod_date_expire_day_root);
            prodDateRoot = itemView.findViewById(R.id.ll_prod_date);
            expireDayRoot = itemView.findViewById(R.id.ll_expire_day);
            prodDateText = itemView.findViewById(R.id.tv_prod_date);
            expireDayText = itemView.findViewById(R.id.tv_expire_day);
            expireIconText = itemView.findViewById(R.id.tv_expire_icon);
            prodDateEditIcon = itemView.findViewById(R.id.iv_prod_date_edit);
            parallelUnitRoot = itemView.findViewById(R.id.parallel_unit_all_count_root);
            parallelUnitTitle = itemView.findViewById(R.id.parallel_unit_all_count_title);
            parallelUnitContent = itemView.findViewById(R.id.parallel_unit_all_count_content);
            parallelUnitIcon = itemView.findViewById(R.id.parallel_unit_all_count_icon);
            //序列号
            snRoot = itemView.findViewById(R.id.sn_root);
            snText = itemView.findViewById(R.id.tv_sn);
            barcodeRoot = itemView.findViewById(R.id.ll_barcode_root);
            barcodeText = itemView.findViewById(R.id.tv_barcode);
            // Count columns group thousands; the parallel summary starts without grouping and
            // bindParallelAllCount switches it per order type.
            pieceColumn.setNeedThousand(true);
            boxTotalColumn.setNeedThousand(true);
            eachBoxColumn.setNeedThousand(true);
            allCountColumn.setNeedThousand(true);
            parallelUnitContent.setNeedThousands(false);
            expireDayText.setMutilNumberFormat(true);
            createInputDialog();
            bindPricePull();
            bindUnitRow();
            bindYardsColumn();
            bindBoxColumns();
            bindParallelCount();
            bindSn();
            // 加载状态数量
            String roleName = PrefUtils.getStoredString(hostContext, "roleName");
            loadQtyTypes(hostContext, roleName);
        }

        //件数/码单列
        private void bindYardsColumn() {
            // The piece column is a plus-minus column whose listener routes changes through
            // applyColumnInput.
            pieceColumn.changeColumnType(OrderProductColumnType.NEW_PLUS_MINUS);
            pieceColumn.setViewText(hostContext.getResources().getString(R.string.yards_count_simple), OrderProductColumnView.ID_TITLE_TEXT);
            pieceColumn.setViewTextColorById(Color.parseColor("#666666"), OrderProductColumnView.ID_TITLE_TEXT);
            pieceColumn.setPlusMinusViewListener(new ColumnInputListener(pieceColumn));

            boolean isYards = (OrderProductHelper.orderFlags != null && OrderProductHelper.orderFlags.isYards());
            boolean yardsMode = (OrderProductHelper.orderFlags != null && OrderProductHelper.orderFlags.isYardsMode());
            // Batch row needs yards with yards mode; piece and yards columns need yards only. The
            // piece column gets the alternate state when yards is on without yards mode, the same
            // case in which applyColumnInput runs applyYardsInput.
            batchRoot.setVisibility(isYards && yardsMode ? View.VISIBLE : View.GONE);
            pieceColumn.setVisibility(isYards ? View.VISIBLE : View.GONE);
            yardsRoot.setVisibility(isYards ? View.VISIBLE : View.GONE);
            boolean isMore = OrderProductHelper.orderFlags != null && OrderProductHelper.orderFlags.isYards() && !OrderProductHelper.orderFlags.isYardsMode();
            com.dorbelia.mobile.orderProduct.OrderProductHelper.updateColumnViewState(pieceColumn, isMore);
        }

        private void bindBoxColumns() {
            // Custom titles from the flags are used only with box customisation on, and a blank
            // one falls back to the default; e.g. a blank detail name still shows the default
            // per-box title. Both columns show only with the box flag. orderFlags is read without
            // a null check here.
            boolean isBoxCust = OrderProductHelper.orderFlags.isBoxCustFlag();
            String t1 = OrderProductHelper.orderFlags.getDetailNameCn();
            String t2 = OrderProductHelper.orderFlags.getTittltNameCn();
            if (TextUtils.isEmpty(t2)) {
                t2 = hostContext.getResources().getString(R.string.str_total_box);
            }
            if (TextUtils.isEmpty(t1)) {
                t1 = hostContext.getResources().getString(R.string.every_boxsum);
            }
            if (!isBoxCust) {
                t2 = hostContext.getResources().getString(R.string.str_total_box);
                t1 = hostContext.getResources().getString(R.string.every_boxsum);
            }
            boxTotalColumn.changeColumnType(OrderProductColumnType.NEW_PLUS_MINUS);
            boxTotalColumn.setViewText(t2, OrderProductColumnView.ID_TITLE_TEXT);
            boxTotalColumn.setViewTextColorById(Color.parseColor("#666666"), OrderProductColumnView.ID_TITLE_TEXT);
            boxTotalColumn.setPlusMinusViewListener(new ColumnInputListener(boxTotalColumn));
            eachBoxColumn.changeColumnType(OrderProductColumnType.NEW_PLUS_MINUS);
            eachBoxColumn.setViewText(t1, OrderProductColumnView.ID_TITLE_TEXT);
            eachBoxColumn.setViewTextColorById(Color.parseColor("#666666"), OrderProductColumnView.ID_TITLE_TEXT);
            eachBoxColumn.setPlusMinusViewListener(new ColumnInputListener(eachBoxColumn));
            boolean isBoxFlag = (OrderProductHelper.orderFlags != null && OrderProductHelper.orderFlags.isBoxFlag());
            boxTotalColumn.setVisibility(isBoxFlag ? View.VISIBLE : View.GONE);
            eachBoxColumn.setVisibility(isBoxFlag ? View.VISIBLE : View.GONE);
        }

        private void bindParallelCount() {
            // Chooses between the plain total column and the parallel-unit summary and sets the
            // title shared by both.
            allCountColumn.changeColumnType(OrderProductColumnType.NEW_PLUS_MINUS);
            allCountColumn.setViewTextColorById(Color.parseColor("#666666"), OrderProductColumnView.ID_TITLE_TEXT);
            allCountColumn.setPlusMinusViewListener(new ColumnInputListener(allCountColumn));
            boolean hasMultipleUnits = com.dorbelia.mobile.orderProduct.OrderProductHelper.hasMultipleParallelUnits(OrderProductHelper.orderFlags);
            // The plain column shows unless several parallel units exist and the order is not
            // yards or is transfer or processOut.
            boolean isMoreUnit = !(hasMultipleUnits && (!OrderProductHelper.orderFlags.isYards() || "transfer".equals(bizType) || "processOut".equals(bizType)));
            // Plus-minus editing is available unless yards mode is on; null flags disable it.
            boolean isPlusMinus = OrderProductHelper.orderFlags != null && (!OrderProductHelper.orderFlags.isYards() || !OrderProductHelper.orderFlags.isYardsMode());
            // Yards orders without expected-quantity units, and non-yards orders without parallel
            // units, always use the plain column.
            if (OrderProductHelper.orderFlags != null && OrderProductHelper.orderFlags.isYards()) {
                if (CollectionUtils.isListNullOrEmpty(ParallelUnitUtil.filterExpectedUnits(OrderProductHelper.orderFlags.getParallUnitList()))) {
                    isMoreUnit = true;
                }
            } else if (OrderProductHelper.orderFlags == null || CollectionUtils.isListNullOrEmpty(OrderProductHelper.orderFlags.getParallUnitList())) {
                isMoreUnit = true;
            }
            parallelUnitTitle.setTextColor(Color.parseColor("#666666"));
            parallelUnitIcon.setVisibility(isPlusMinus ? View.VISIBLE : View.GONE);
            parallelUnitRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In yards mode the summary is read-only and taps are ignored.
                    if (OrderProductHelper.orderFlags != null && OrderProductHelper.orderFlags.isYards() && OrderProductHelper.orderFlags.isYardsMode()) {
                        return;
                    }
                    final OrderDetailVO orderDetailVO = OrderProductHelper.findOrderDetail(prodItem);
                    long oldUnitId = orderDetailVO.getValuationUnitId();
                    // Deep copy taken before the dialog opens, so the confirm handler can compare
                    // new quantities with the old ones; a failed copy yields an empty list and
                    // skips the comparison.
                    final List<OrderParallelUnitVO> oldUnits = getParallelUnits(orderDetailVO);
                    ParallelUnitInputComponent component = ParallelUnitInputComponent.newInstance();
                    component.setOutbound(OrderProductHelper.orderFlags != null && OrderProductHelper.orderFlags.isYards());
                    component.setListener(new ParallelUnitInputComponent.OnUnitsConfirmedListener() {
                        @Override
                        public void onConfirm(long valuationUnitId, List<ProdUnitExtVO> unitVOS, List<OrderParallelUnitVO> parallelSave) {
                            // The valuation unit is stored before the change test, and a changed
                            // unit reloads the product detail before quantities are redrawn.
                            orderDetailVO.setValuationUnitId(valuationUnitId);
                            if (OrderProductHelper.orderFlags.isParallUnitFlag() && oldUnitId != orderDetailVO.getValuationUnitId()) {
                                ProdTraditionalListVO listVO = getTraditionalProd(prodItem);
                                if (listVO != null) {
                                    listVO.setValuationUnitId(valuationUnitId);
                                }
                                ProdTraditionalController.getInstance().loadDetail(listVO, true);
                            }
                            bindParallelAllCount(orderDetailVO, unitVOS, parallelSave, oldUnits);
                        }
                    });
                    // Quantities are editable only outside yards and outside processOut, transfer
                    // and purchaseApply; price display and editing follow the order-type
                    // permissions.
                    boolean isEditable = !OrderProductHelper.orderFlags.isYards()
                            && !"processOut".equals(bizType)
                            && !"transfer".equals(bizType)
                            && !"purchaseApply".equals(bizType);
                    boolean showPrice = OrderPricePermission.getInstance().hasPricePermission((Activity) hostContext, bizType);
                    boolean priceEditable = OrderPricePermission.getInstance().hasUpdatePricePermission((Activity) hostContext, bizType);
                    component.show(hostContext, bizType, orderDetailVO.getValuationUnitId(), isEditable, showPrice, priceEditable, OrderProductHelper.orderFlags.getParallUnitList(),
                            orderDetailVO.getParallelUnitList(), 13, qtyDigits, false);
                }
            });
            String allCountTips = "";
            if (!TextUtils.isEmpty(bizType)) {
                if ("sales".equals(bizType)) {
                    allCountTips = hostContext.getResources().getString(R.string.sale_sum);
                }
                if ("purchase".equals(bizType)) {
                    allCountTips = hostContext.getResources().getString(R.string.purchase_sum);
                }
                if ("transfer".equals(bizType)) {
                    allCountTips = hostContext.getResources().getString(R.string.allot_label);
                }
                // Any type containing Refund gets the return-quantity title.
                if (bizType.contains("Refund")) {
                    allCountTips = hostContext.getResources().getString(R.string.return_qty);
                }
                if ("processIn".equals(bizType)) {
                    allCountTips = hostContext.getResources().getString(R.string.str_displayQty);
                }
                if ("processOut".equals(bizType)) {
                    allCountTips = hostContext.getResources().getString(R.string.text_process_out_label);
                }
                if ("purchaseApply".equals(bizType)) {
                    allCountTips = hostContext.getString(R.string.purchase_apply_qty);
                }
            }
            // Transfer and processOut with a single yards unit prefix the expected-quantity unit's
            // locked name, and then the plain column shows exactly when plus-minus editing is
            // available.
            if (("transfer".equals(bizType) || "processOut".equals(bizType)) && ParallelUnitUtil.isSingleYardsUnit(OrderProductHelper.orderFlags)) {
                ProdUnitExtVO transferUnit = ParallelUnitUtil.findUnitByBind(OrderProductHelper.orderFlags.getParallUnitList(), "expectedQty");
                if (transferUnit != null) {
                    if ("transfer".equals(bizType)) {
                        allCountTips = hostContext.getResources().getString(R.string.transfer) + transferUnit.getLockedName();
                    } else if ("processOut".equals(bizType)) {
                        allCountTips = hostContext.getResources().getString(R.string.out) + transferUnit.getLockedName();
                    }
                }
                isMoreUnit = isPlusMinus;
            }
            allCountColumn.setViewText(allCountTips, OrderProductColumnView.ID_TITLE_TEXT);
            parallelUnitTitle.setText(allCountTips);
            com.dorbelia.mobile.orderProduct.OrderProductHelper.updateColumnViewState(allCountColumn, isPlusMinus);
            allCountColumn.setVisibility(isMoreUnit ? View.VISIBLE : View.GONE);
            // Exactly one of the plain total column and the parallel summary is visible.
            parallelUnitRoot.setVisibility(allCountColumn.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            //调整间距
            if (allCountColumn.getVisibility() == View.VISIBLE) {
                // With yards or box rows above, the total column sits flush; otherwise it gets a
                // 6dp top margin.
                if (OrderProductHelper.orderFlags.isYards() || OrderProductHelper.orderFlags.isBoxFlag()) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) allCountColumn.getLayoutParams();
                    params.topMargin = 0;
                    allCountColumn.setLayoutParams(params);
                } else {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) allCountColumn.getLayoutParams();
                    params.topMargin = DensityUtils.dp2px(hostContext, 6.0f);
                    allCountColumn.setLayoutParams(params);
                }
            }
        }

        /**
         * Recomputes derived quantities after a count change. In yards orders an all-zero line
         * clears the yard balances and returns; otherwise pieces default to 1 and the expected
         * quantity is checked, rolling back to oldQty on failure. Non-yards orders update the
         * serial quantity and delivery quantity instead.
         */
        private void refreshYardsQty(final OrderDetailVO orderDetailVO, BigDecimal oldQty) {
            // 多单位
            if (OrderProductHelper.orderFlags != null && OrderProductHelper.orderFlags.isUnitFlag()) {
                showAssistantUnit(orderDetailVO, getTraditionalProd(prodItem));
            }
            if (OrderProductHelper.orderFlags != null && OrderProductHelper.orderFlags.isYards()) {
                BigDecimal pieceQty = orderDetailVO.getPieceQty();
                // 多平行单位单独处理
                if (OrderProductHelper.orderFlags.isParallUnitFlag()
                        && ("transfer".equals(bizType) || "processOut".equals(bizType))) {
                    //数量全部为0时清空
                    if (pieceQty.compareTo(BigDecimal.ZERO) == 0 && !hasUnfilledParallelQty(orderDetailVO)) {
                        orderDetailVO.setExpectedOutboundQty(BigDecimal.ZERO);
                        orderDetailVO.setBalanceQty(BigDecimal.ZERO);
                        orderDetailVO.setLabelBalanceQty(BigDecimal.ZERO);
                        orderDetailVO.setLabelQty(BigDecimal.ZERO);
                        return;
                    }
                } else if (pieceQty.compareTo(BigDecimal.ZERO) == 0
                        && orderDetailVO.getLocalUseQty().compareTo(BigDecimal.ZERO) == 0) {
                    orderDetailVO.setExpectedOutboundQty(BigDecimal.ZERO);
                    orderDetailVO.setBalanceQty(BigDecimal.ZERO);
                    orderDetailVO.setLabelBalanceQty(BigDecimal.ZERO);
                    orderDetailVO.setLabelQty(BigDecimal.ZERO);
                    return;
                }
                // A non-zero quantity needs at least one piece; e.g. 0 pieces with 50 units
                // becomes 1 piece.
                if (orderDetailVO.getPieceQty().compareTo(BigDecimal.ZERO) == 0) {
                    orderDetailVO.setPieceQty(BigDecimal.ONE);
                    pieceColumn.setViewText(orderDetailVO.getPieceQty().toString(), OrderProductColumnView.ID_CONTENT_TEXT);
                }
                boolean isOutbound = "transfer".equals(bizType) || "processOut".equals(bizType);
                boolean isSingleOutbound = ParallelUnitUtil.isSingleYardsUnit(OrderProductHelper.orderFlags);
                // For single-unit transfer or processOut the expected outbound quantity follows
                // the local quantity.
                if (isOutbound && isSingleOutbound) {
                    orderDetailVO.setExpectedOutboundQty(orderDetailVO.getLocalUseQty());
                }
                if (YardQuantityUtils.checkExpectedQty(bizType, orderDetailVO, OrderProductHelper.orderFlags)) {
                    // Existing yard details are discarded when quantities are retyped; otherwise
                    // the input yard set is recomputed from the new quantities.
                    if (orderDetailVO.getDetailYards() != null && !orderDetailVO.getDetailYards().isEmpty()) {
                        clearYardDetails(orderDetailVO);

                    } else {
                        boolean labelQty = OrderProductHelper.orderFlags.isLabelQtyFlag();
                        int[] yardsType = labelQty ? new int[]{5, 2, 4, 1} : new int[]{2, 1};
                        YardQuantityUtils.applyInputYardsSet(labelQty, bizType, orderDetailVO, yardsType);
                    }
                    com.dorbelia.mobile.orderProduct.OrderProductHelper.applyDeliveryQty(PrintDataManager.getInstance().getOrder(), bizType, OrderProductHelper.orderFlags, orderDetailVO, orderDetailVO.getLocalUseQty());
                    applyLocalQty(orderDetailVO, orderDetailVO.getLocalUseQty(), getProdAttr(prodItem));
                    return;
                }
                // 校验未通过，恢复原数量
                orderDetailVO.setPieceQty(pieceQty);
                pieceColumn.setViewText(orderDetailVO.getPieceQty().toString(), OrderProductColumnView.ID_CONTENT_TEXT);
                applyLocalQty(orderDetailVO, oldQty, getProdAttr(prodItem));
                if (isOutbound && isSingleOutbound) {
                    orderDetailVO.setExpectedOutboundQty(oldQty);
                }
                allCountColumn.setViewText(OrderProductHelper.countFormat.format(orderDetailVO.getLocalUseQty()), OrderProductColumnView.ID_CONTENT_TEXT);
                bindParallelUnits(orderDetailVO);
                return;
            }
            // Outside yards only the first serial's quantity, the delivery quantity, parallel
            // units and the remark follow the new quantity.
            boolean isSnEnabled = OrderProductHelper.orderFlags != null && OrderProductHelper.orderFlags.isSnManagerFlag();
            if (isSnEnabled) {
                setSnDisplayQty(orderDetailVO, orderDetailVO.getLocalUseQty());
            }
            // 重新计算出货数量
            com.dorbelia.mobile.orderProduct.OrderProductHelper.applyDeliveryQty(PrintDataManager.getInstance().getOrder(), bizType, OrderProductHelper.orderFlags, orderDetailVO, orderDetailVO.getLocalUseQty());
            applyLocalQty(orderDetailVO, orderDetailVO.getLocalUseQty(), getProdAttr(prodItem));
        }

        //数量框输入变更
        private void applyColumnInput(BigDecimal inputValue, OrderProductColumnView refreshColumn) {
            // Handles edits from the four count columns. The value is rounded by countFormat,
            // negatives are rejected or clamped per column and order type, then box totals, yards
            // and derived quantities are recomputed. Returns silently when no item is bound.
            if (prodItem == null) {
                return;
            }
            // previousValue holds the detail's value for the edited column before the change. It
            // is the test for whether yards input really changed; previousLocalQty is the
            // rollback quantity for refreshYardsQty after box recalculation.
            BigDecimal previousValue = BigDecimal.ZERO;
            OrderDetailVO orderDetailVO = OrderProductHelper.findOrderDetail(prodItem);
            BigDecimal previousLocalQty = orderDetailVO.getLocalUseQty();
            if (pieceColumn == refreshColumn) {
                previousValue = orderDetailVO.getPieceQty();
            }
            if (boxTotalColumn == refreshColumn) {
                previousValue = orderDetailVO.getCartons();

            }
            if (eachBoxColumn == refreshColumn) {
                previousValue = orderDetailVO.getEachCarton();
            }
            if (allCountColumn == refreshColumn) {
                previousValue = orderDetailVO.getLocalUseQty();
            }
            // Round-trips through countFormat text so the stored value has count precision.
            BigDecimal adjustedCount = new BigDecimal(OrderProductHelper.countFormat.format(inputValue));

            // Negative pieces reset to 0 with a toast and return before any column text or derived
            // quantity is updated.
            if (pieceColumn == refreshColumn) {
                if (adjustedCount.compareTo(BigDecimal.ZERO) < 0) {
                    orderDetailVO.setPieceQty(BigDecimal.ZERO);
                    showYardsNotLessZero();
                    return;
                } else {
                    orderDetailVO.setPieceQty(adjustedCount);
                }
                adjustedCount = orderDetailVO.getPieceQty();
            }

            if (boxTotalColumn == refreshColumn) {
                // sales, purchase and purchaseApply accept negative box counts; other types clamp
                // to 0, show it and stop.
                if (("sales".equals(bizType) || "purchase".equals(bizType) || "purchaseApply".equals(bizType))) {
                    orderDetailVO.setCartons(adjustedCount);
                    adjustedCount = orderDetailVO.getCartons();
                } else {
                    if (adjustedCount.compareTo(BigDecimal.ZERO) < 0) {
                        adjustedCount = BigDecimal.ZERO;
                        orderDetailVO.setCartons(adjustedCount);
                        boxTotalColumn.setViewText(String.valueOf(adjustedCount), OrderProductColumnView.ID_CONTENT_TEXT);

                        showCartonsNotLessZero();
                        return;
                    } else {
                        orderDetailVO.setCartons(adjustedCount);
                    }
                    adjustedCount = orderDetailVO.getCartons();
                }
            }

            if (eachBoxColumn == refreshColumn) {
                // A negative per-box count is clamped to 0 with a toast but processing continues,
                // and the value is copied into the price group so sibling variants share it.
                if (adjustedCount.compareTo(BigDecimal.ZERO) < 0) {

                    orderDetailVO.setEachCarton(BigDecimal.ZERO);
                    showEachCartonNotLessZero();
                } else {
                    orderDetailVO.setEachCarton(adjustedCount);
                }
                adjustedCount = orderDetailVO.getEachCarton();
                OrderDetailVO group = OrderProductHelper.getPriceGroupDetail(prodItem);
                if (group != null) {
                    group.setEachCarton(orderDetailVO.getEachCarton());
                }
            }

            if (allCountColumn == refreshColumn) {
                // Yards orders clamp a negative total to zero and stop. Other orders accept
                // negatives for sales, purchase and purchaseApply, and clamp elsewhere.
                if (OrderProductHelper.orderFlags != null && OrderProductHelper.orderFlags.isYards()) {
                    if (adjustedCount.compareTo(BigDecimal.ZERO) < 0) {
                        applyLocalQty(orderDetailVO, BigDecimal.ZERO, getProdAttr(prodItem));
                        warnCountNotLessZero();
                        return;
                    } else {
                        applyLocalQty(orderDetailVO, adjustedCount, getProdAttr(prodItem));
                    }
                } else {

                    if (("sales".equals(bizType) || "purchase".equals(bizType) || "purchaseApply".equals(bizType))) {
                        applyLocalQty(orderDetailVO, adjustedCount, getProdAttr(prodItem));
                    } else {
                        if (adjustedCount.compareTo(BigDecimal.ZERO) < 0) {
                            applyLocalQty(orderDetailVO, BigDecimal.ZERO, getProdAttr(prodItem));
                            adjustedCount = BigDecimal.ZERO;
                            refreshColumn.setViewText(String.valueOf(adjustedCount), OrderProductColumnView.ID_CONTENT_TEXT);

                            warnCountNotLessZero();
                            return;
                        } else {
                            applyLocalQty(orderDetailVO, adjustedCount, getProdAttr(prodItem));
                        }
                    }
                }
                if ("processIn".equals(bizType)) {
                    orderDetailVO.setLossQty(orderDetailVO.getLocalUseQty().subtract(orderDetailVO.getDisplayDeldQty()));
                }
                adjustedCount = orderDetailVO.getLocalUseQty();
            }

            // Shows the value actually stored, after any clamping or rounding.
            refreshColumn.setViewText(adjustedCount.toString(), OrderProductColumnView.ID_CONTENT_TEXT);

            // 是否箱单位
            if (OrderProductHelper.orderFlags != null && OrderProductHelper.orderFlags.isBoxFlag()) {
                // With boxes on, the recalculation mode follows the edited column, and all three
                // box columns and the summary are redrawn from the detail.
                if (refreshColumn == boxTotalColumn) {
                    com.dorbelia.mobile.orderProduct.OrderProductHelper.recalcCartonQty(0, false, orderDetailVO, OrderProductHelper.countFormat,
                            com.dorbelia.mobile.orderProduct.OrderProductHelper.getBoxUnitName(OrderProductHelper.orderFlags, hostContext));
                } else if (refreshColumn == eachBoxColumn) {
                    com.dorbelia.mobile.orderProduct.OrderProductHelper.recalcCartonQty(1, false, orderDetailVO, OrderProductHelper.countFormat,
                            com.dorbelia.mobile.orderProduct.OrderProductHelper.getBoxUnitName(OrderProductHelper.orderFlags, hostContext));
                } else if (refreshColumn == allCountColumn) {
                    com.dorbelia.mobile.orderProduct.OrderProductHelper.recalcCartonQty(2, false, orderDetailVO, OrderProductHelper.countFormat,
                            com.dorbelia.mobile.orderProduct.OrderProductHelper.getBoxUnitName(OrderProductHelper.orderFlags, hostContext));
                }

                boxTotalColumn.setViewText(OrderProductHelper.countFormat.format(orderDetailVO.getCartons()), OrderProductColumnView.ID_CONTENT_TEXT);
                eachBoxColumn.setViewText(OrderProductHelper.countFormat.format(orderDetailVO.getEachCarton()), OrderProductColumnView.ID_CONTENT_TEXT);
                allCountColumn.setViewText(OrderProductHelper.countFormat.format(orderDetailVO.getLocalUseQty()), OrderProductColumnView.ID_CONTENT_TEXT);
                bindParallelUnits(orderDetailVO);
                if ("processIn".equals(bizType)) {
                    orderDetailVO.setLossQty(orderDetailVO.getLocalUseQty().subtract(orderDetailVO.getDisplayDeldQty()));
                }
                // previousLocalQty is the rollback value if the recomputed quantity fails the
                // yards check.
                refreshYardsQty(orderDetailVO, previousLocalQty);
            }
            // Only yards orders without yards mode react here: piece changes go through
            // applyYardsInput, total changes through refreshYardsQty, and only when the value
            // really changed.
            if (OrderProductHelper.orderFlags != null && OrderProductHelper.orderFlags.isYards() && !OrderProductHelper.orderFlags.isYardsMode()) {
                if (pieceColumn == refreshColumn && previousValue.compareTo(orderDetailVO.getPieceQty()) != 0) {
                    applyYardsInput(orderDetailVO, previousValue);
                } else if (allCountColumn == refreshColumn && previousValue.compareTo(orderDetailVO.getLocalUseQty()) != 0) {
                    refreshYardsQty(orderDetailVO, previousValue);
                }
            }

            // 同步计数字段
            if (refreshColumn == allCountColumn && OrderProductHelper.orderFlags != null && !OrderProductHelper.orderFlags.isBoxFlag() && !OrderProductHelper.orderFlags.isYards()) {
                // Without boxes or yards, a total edit still refreshes delivery, serial quantity
                // and remark through refreshYardsQty.
                refreshYardsQty(orderDetailVO, previousValue);
            }
        }

        //件数输入变更
        private void applyYardsInput(OrderDetailVO orderDts, BigDecimal oldQty) {
            // Reacts only in yards orders and does nothing when hasValidQty passes. Otherwise a
            // failing expected-quantity check restores the old piece count, and a passing one
            // clears yard details or recomputes the input yard set and redraws.
            if (OrderProductHelper.orderFlags != null && OrderProductHelper.orderFlags.isYards()) {
                boolean valid = YardQuantityUtils.hasValidQty(bizType, orderDts, OrderProductHelper.orderFlags);
                if (valid) {
                    return;
                }
                if (!YardQuantityUtils.checkExpectedQty(bizType, orderDts, OrderProductHelper.orderFlags)) {
                    orderDts.setPieceQty(oldQty);
                    pieceColumn.setViewText(orderDts.getPieceQty().toString(), OrderProductColumnView.ID_CONTENT_TEXT);
                    return;
                }

                if (orderDts.getDetailYards() != null && !orderDts.getDetailYards().isEmpty()) {
                    clearYardDetails(orderDts);
                } else {
                    boolean lablQty = OrderProductHelper.orderFlags.isLabelQtyFlag();
                    int[] typeToTest = lablQty ? new int[]{5, 2, 4, 1} : new int[]{2, 1};

                    YardQuantityUtils.applyInputYardsSet(lablQty, bizType, orderDts, typeToTest);

                    allCountColumn.setViewText(OrderProductHelper.countFormat.format(orderDts.getLocalUseQty()), OrderProductColumnView.ID_CONTENT_TEXT);
                    bindParallelUnits(orderDts);
                }
            }
        }
    }

    /**
     * Uses the top activity because these static helpers have no holder context.
     */
    private static void showCountNotLessZero() {
        Context context = ActivityStackManager.getInstance().getTopActivity();
        ToastUtils.showShortToast(context, context.getResources().getString(R.string.count_can_not_less_zero));
    }

    private static void showCartonsNotLessZero() {
        Context context = ActivityStackManager.getInstance().getTopActivity();
        ToastUtils.showShortToast(context, context.getResources().getString(R.string.cartons_can_not_less_zero));
    }

    private static void showEachCartonNotLessZero() {
        Context context = ActivityStackManager.getInstance().getTopActivity();
        ToastUtils.showShortToast(context, context.getResources().getString(R.string.each_cartons_can_not_less_zero));
    }

    private static void showYardsNotLessZero() {
        Context context = ActivityStackManager.getInstance().getTopActivity();
        ToastUtils.showShortToast(context, context.getResources().getString(R.string.yards_can_not_less_zero));
    }

    /**
     * Builds and caches a detail for key only when none exists. It fills product, warehouse, unit,
     * batch, serial, shelf-life and barcode data from the list item when both item and current
     * order exist, then always applies attributes, box defaults, unit price, parallel units and
     * client SKU before caching. The quantity is set to zero last, so every new detail starts
     * empty.
     */
    private static void buildOrderDetail(String key) {
        OrderDetailVO orderDetailVO = orderDetailCache.get(key);
        if (orderDetailVO == null) {
            orderDetailVO = new OrderDetailVO();
            orderDetailVO.setOrderProductFlags(orderFlags);

            OrderVO grandView = PrintDataManager.getInstance().getOrder();

            ProdTraditionalListVO listVO = productCache.get(key);
            if (listVO != null && grandView != null) {
                orderDetailVO.setProdId(listVO.getId());
                orderDetailVO.setOrderProductFlags(orderFlags);
                orderDetailVO.setAmountFormula(listVO.getAmountFormula());
                orderDetailVO.setInventoryFormula(listVO.getInventoryFormula());

                // Yards orders copy the order's balance sign and quantity; without yards mode the
                // owner's custom empty-difference preferences override them, including label
                // balances when label quantities are on.
                if (OrderProductHelper.orderFlags != null && OrderProductHelper.orderFlags.isYards()) {
                    orderDetailVO.setInputBalanceSign(grandView.getInputBalanceSign());
                    orderDetailVO.setInputBalanceQty(grandView.getInputBalanceQty());

                    OwnerPreferencesOrderVO po = OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO();
                    if (!OrderProductHelper.orderFlags.isYardsMode() && po.getCustomEmptyDiffFlag()) {
                        orderDetailVO.setInputBalanceSign(po.getCustomEmptyDiffVO().getInputBalanceSign());
                        orderDetailVO.setInputBalanceQty(po.getCustomEmptyDiffVO().getCustomEmptyDiffQty());
                    }
                    if (OrderProductHelper.orderFlags.isLabelQtyFlag() && !OrderProductHelper.orderFlags.isYardsMode() && po.getCustomEmptyDiffTagFlag()) {
                        orderDetailVO.setInputLabelBalanceSign(po.getCustomEmptyDiffTagVO().getInputBalanceSign());
                        orderDetailVO.setInputLabelBalanceQty(po.getCustomEmptyDiffTagVO().getCustomEmptyDiffQty());
                    }
                }

                // BOM关联
                orderDetailVO.setBom(!CollectionUtils.isListNullOrEmpty(listVO.getProdBomPartVOList()));

                // The BOM flag is set above before part details are built from the same list.
                com.dorbelia.mobile.orderProduct.OrderProductHelper.buildDecompdDetails(bizType, OrderProductHelper.orderFlags, listVO.getProdBomPartVOList(), priceFormat, countFormat, orderDetailVO);

                // purchaseApply sets the receiving warehouse; other types set the product
                // warehouse, looked up by id when the branch flag is on, else by detail, and
                // dispatch it when found.
                if ("purchaseApply".equals(bizType)) {
                    orderDetailVO.setReceiveWHId(listVO.getWarehouseId());
                    WarehouseListVO warehouseListVO = com.dorbelia.mobile.orderProduct.OrderProductHelper.findWarehouseById(ParseUtils.unboxLong(orderDetailVO.getReceiveWHId()), OrderProductHelper.orderFlags);
                    if (warehouseListVO != null) {
                        orderDetailVO.setReceiveWHDescr(warehouseListVO.getName());
                    }
                } else {
                    boolean warehouseFlag = WarehouseFilter.isBranchFlagOn();
                    orderDetailVO.setProdWHId(listVO.getWarehouseId());
                    WarehouseListVO warehouseListVO;
                    if (warehouseFlag) {
                        warehouseListVO = com.dorbelia.mobile.orderProduct.OrderProductHelper.findWarehouseById(listVO.getWarehouseId(), OrderProductHelper.orderFlags);
                    } else {
                        warehouseListVO = com.dorbelia.mobile.orderProduct.OrderProductHelper.findWarehouseOfDetail(orderDetailVO);
                    }
                    if (warehouseListVO != null) {
                        orderDetailVO.setProdWmsWHId(warehouseListVO.getWmsWHId());
                        orderDetailVO.setProdWHDescr(warehouseListVO.getName());
                        orderDetailVO.setProdWHAvailable(true);
                        com.dorbelia.mobile.orderProduct.OrderProductHelper.dispatchWarehouse(true, orderDetailVO, bizType, OrderProductHelper.orderFlags, grandView);
                    }
                }
                // 产品
                ProdDimAttrQueryVO dimAttrQueryVO = new ProdDimAttrQueryVO();
                // Copies the variant's name, spec, colour, SKU, multi-unit flag and photos into
                // the detail's dimension info.
                ProdDimAttrVO dimAttrVO = new ProdDimAttrVO();
                dimAttrVO.setProdName(listVO.getName());
                dimAttrVO.setSpecName(listVO.getSpec());
                dimAttrVO.setSpecId(listVO.getSpecId());
                dimAttrVO.setColorName(listVO.getColor());
                dimAttrVO.setColorNumber(listVO.getColorNumber());
                dimAttrVO.setColorId(listVO.getColorId());
                dimAttrVO.setProdSku(listVO.getSku());
                dimAttrVO.setMultiUnitFlag(listVO.isMultiUnitFlag());
                dimAttrVO.setProdPhotoIdList(listVO.getPhotoList());

                dimAttrQueryVO.setProdDimAttrVO(dimAttrVO);
                orderDetailVO.setProdDimUnitVO(dimAttrQueryVO);

                // 颜色，规格
                orderDetailVO.setColorId(listVO.getColorId());
                orderDetailVO.setSpecId(listVO.getSpecId());

                // 单位
                if (OrderProductHelper.orderFlags != null && OrderProductHelper.orderFlags.isUnitFlag()) {
                    orderDetailVO.setUnitParentId(listVO.getUnitId());
                }
                // 批次
                if (OrderProductHelper.orderFlags != null && OrderProductHelper.orderFlags.isYards()) {
                    orderDetailVO.setInvBatchId(listVO.getBatchId());
                    orderDetailVO.setInvBatchDescr(listVO.getBatchNo());
                }
                //序列号
                if (OrderProductHelper.orderFlags != null && OrderProductHelper.orderFlags.isSnManagerFlag()) {
                    setSnList(orderDetailVO, listVO);
                }
                //自动收发货时回填出货、收货数量
                if (OrderProductHelper.orderFlags != null && ("sales".equals(bizType) || "purchase".equals(bizType)) && OrderProductHelper.orderFlags.isAutomaticRecDelFlag()) {
                    // With automatic receive and delivery on sales or purchase, the current
                    // quantity is prefilled as delivered now under logistics, otherwise as
                    // delivered.
                    if (OrderProductHelper.orderFlags.isLogisticsFlag()) {
                        //默认出货、完成收货的数量为订货数量
                        orderDetailVO.setDisplayDelyQtyNow(orderDetailVO.getLocalUseQty());
                    } else {
                        orderDetailVO.setDisplayDeldQty(orderDetailVO.getLocalUseQty());
                    }
                }
                //保质期
                if (OrderProductHelper.orderFlags != null && OrderProductHelper.orderFlags.isShelfLifeFlag()) {
                    orderDetailVO.setProduceDate(listVO.getProduceDate());
                    orderDetailVO.setProduceDateId(listVO.getProduceId());
                    orderDetailVO.setExpireDay(listVO.getExpireDay());
                    orderDetailVO.setExpireAdvanceDay(listVO.getExpireAdvanceDay());
                    //已设置保质期时不可编辑
                    orderDetailVO.setEditExpireDay(listVO.getExpireDay() == 0);
                }
                //条形码回显
                if (OrderProductHelper.orderFlags != null && OrderProductHelper.orderFlags.isOrderBarcodeFlag()) {
                    orderDetailVO.setBarcode(listVO.getBarcode());
                }
            }
            // These steps run even when no list item or order was found, using whatever the
            // attribute and group caches hold.
            applyAttrQty(orderDetailVO, getProdAttrByKey(key));
            applyBoxSmart(orderDetailVO, getPriceGroupDetailByKey(key), getProdAttrByKey(key));

            applyUnitPrice(orderDetailVO, getPriceGroupDetailByKey(key), listVO);
            // 初始化平行单位
            applyParallelUnits(bizType, orderDetailVO);
            applyClientSku(orderDetailVO, listVO);
            // Set after applyBoxSmart, so a box-derived quantity does not carry into a new detail.
            orderDetailVO.setLocalUseQty(BigDecimal.ZERO);
            orderDetailCache.put(key, orderDetailVO);
        }
    }

    /**
     * A single checked serial entry from the list item; a null item leaves the list untouched.
     */
    private static void setSnList(OrderDetailVO orderDetailVO, ProdTraditionalListVO listVO) {
        if (listVO != null) {
            List<OrderDetailSnVO> snList = new ArrayList<>();
            OrderDetailSnVO orderDetailSnVO = new OrderDetailSnVO();
            orderDetailSnVO.setSnId(listVO.getSnId());
            orderDetailSnVO.setSnNumber(listVO.getSnNumber());
            orderDetailSnVO.setChecked(Boolean.TRUE);
            snList.add(orderDetailSnVO);
            orderDetailVO.setSnList(snList);
        }
    }

    /**
     * A null replacement keeps the cached detail; either way the result comes from
     * findOrderDetail.
     */
    private static OrderDetailVO replaceOrderDetail(ProdListVO prodItem, OrderDetailVO orderDetailVO) {
        if (orderDetailVO != null) {
            orderDetailCache.put(TraditionalProductHelper.buildItemKey(prodItem), orderDetailVO);
        }
        return findOrderDetail(prodItem);
    }

    /**
     * Builds and caches on first use, so edits made to the result persist. The final fallback
     * guarantees a non-null return even if nothing was cached.
     */
    private static OrderDetailVO findOrderDetail(ProdListVO prodItem) {
        String key = TraditionalProductHelper.buildItemKey(prodItem);
        OrderDetailVO orderDetailVO = orderDetailCache.get(key);
        if (orderDetailVO == null) {
            // 初始化订单详情
            buildOrderDetail(key);
            orderDetailVO = orderDetailCache.get(key);
        }

        if (orderDetailVO == null) {
            orderDetailVO = new OrderDetailVO();
        }

        return orderDetailVO;
    }

    /**
     * Same as findOrderDetail but keyed by buildListKey, so that key must match buildItemKey for
     * one variant to share a cached detail.
     */
    private static OrderDetailVO findOrderDetailByTrad(ProdTraditionalListVO listVO) {
        String key = TraditionalProductHelper.buildListKey(listVO);
        OrderDetailVO orderDetailVO = orderDetailCache.get(key);
        if (orderDetailVO == null) {
            // 初始化订单详情
            buildOrderDetail(key);
            orderDetailVO = orderDetailCache.get(key);
        }

        if (orderDetailVO == null) {
            orderDetailVO = new OrderDetailVO();
        }


        return orderDetailVO;
    }

    /**
     * Days are editable only when the list item has 0 expire days.
     */
    private static void applyExpireInfo(OrderDetailVO orderDetailVO, ProdTraditionalListVO listVO) {
        if (orderDetailVO != null && listVO != null) {
            orderDetailVO.setExpireDay(listVO.getExpireDay());
            orderDetailVO.setExpireAdvanceDay(listVO.getExpireAdvanceDay());
            orderDetailVO.setEditExpireDay(listVO.getExpireDay() == 0);
        }
    }

    /**
     * Every call rewrites the remark: with remark retention on it becomes the attribute's
     * inventory remark, otherwise empty. Parallel units are re-initialised from the new quantity.
     */
    private static void applyLocalQty(OrderDetailVO orderDetailVO, BigDecimal bigDecimal, ProdAttrVO prodAttrVO) {
        PrintDataManager.getInstance().getOrder();
        orderDetailVO.setLocalUseQty(bigDecimal);
        applyParallelUnits(bizType, orderDetailVO);
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        boolean isRemarkFlag = OrderProductHelper.orderFlags != null && OrderProductHelper.orderFlags.isRemarkFlag();
        boolean retainFlag;
        // In branch delivery mode the retention preference comes from the owner held by
        // orderFlags; otherwise from the global owner.
        if (WarehouseFilter.isBranchFlagOn() && WarehouseFilter.isDeliveryModeOn()) {
            retainFlag = OrderProductHelper.orderFlags != null
                    && OrderProductHelper.orderFlags.getOwnerVO() != null
                    && (ownerVO != null && isRemarkFlag && OrderProductHelper.orderFlags.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().isOrderKeepInvRemarkFlag());
        } else {
            retainFlag = ownerVO != null && isRemarkFlag && ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().isOrderKeepInvRemarkFlag();
        }
        String remarkSrc = (prodAttrVO != null && retainFlag) ? prodAttrVO.getInvRemark() : "";
        if (TextUtils.isEmpty(remarkSrc)) {
            remarkSrc = "";
        }
        orderDetailVO.setRemark(remarkSrc);
    }

    /**
     * Returns a deep copy used as the before-state for comparison; any failure yields an empty
     * list, which skips the comparison.
     */
    private static List<OrderParallelUnitVO> getParallelUnits(OrderDetailVO orderDetailVO) {
        try {
            return SerializeUtils.copyList(orderDetailVO.getParallelUnitList());
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Initialises valuation units, then binds purchase units using the alias map of the order's
     * parallel units.
     */
    private static void applyParallelUnits(String bizType, OrderDetailVO orderDetailVO) {
        ParallelUnitUtil.initValuationUnits(bizType, orderDetailVO, OrderProductHelper.orderFlags);
        ParallelUnitUtil.bindPurchaseUnits(orderDetailVO, ParallelUnitUtil.buildUnitMapWithAlias(OrderProductHelper.orderFlags.getParallUnitList()), OrderProductHelper.orderFlags.isYards());
    }

    /**
     * Only the first serial entry gets the quantity; no serials means no change.
     */
    private static void setSnDisplayQty(OrderDetailVO orderDetailVO, BigDecimal bigDecimal) {
        if (orderDetailVO == null) {
            return;
        }
        List<OrderDetailSnVO> orderDetailSnVOList = orderDetailVO.getSnList();
        if (CollectionUtils.isListNullOrEmpty(orderDetailSnVOList)) {
            return;
        }
        OrderDetailSnVO orderDetailSnVO = orderDetailSnVOList.get(0);
        orderDetailSnVO.setDisplayQty(bigDecimal);
    }

    /**
     * Only with the unit flag. In the mulUnitPriceFlowRadio mode, outside transfer and process
     * types, parent price and rate come from the price group when present; otherwise the parent
     * price is the list item's main container price.
     */
    private static void applyUnitPrice(OrderDetailVO orderDetailVO, OrderDetailVO priceDetail, ProdTraditionalListVO listVO) {
        if (OrderProductHelper.orderFlags == null || !OrderProductHelper.orderFlags.isUnitFlag()) {
            return;
        }
        if ("mulUnitPriceFlowRadio".equals(OrderProductHelper.orderFlags.getUnitPriceType())
                && !TextUtils.isEmpty(bizType) && !"transfer".equals(bizType) && !bizType.startsWith("process")) {
            if (priceDetail != null) {
                orderDetailVO.setUnitParentPrice(priceDetail.getUnitParentPrice());
                orderDetailVO.setUnitRate(priceDetail.getUnitRate());
            }
        } else if (listVO != null) {
            orderDetailVO.setUnitParentPrice(listVO.getMainContainerUnitPrice());
        }
    }

    /**
     * The client SKU is copied only when multi-item management is on and the item has one;
     * otherwise the detail keeps its value.
     */
    private static void applyClientSku(OrderDetailVO orderDetailVO, ProdTraditionalListVO listVO) {
        if (orderDetailVO != null && listVO != null && OrderProductHelper.orderFlags.isProdMultiItemManagerFlag() && !TextUtils.isEmpty(listVO.getClientSku())) {
            orderDetailVO.setClientSku(listVO.getClientSku());
        }

    }

    /**
     * Fills prices between the row detail and the group entry under the same list key. When both
     * unit prices are then equal and non-zero, the whole priceGroup map is merged into
     * priceGroupCache.
     */
    public static void syncSmartPrices(Map<String, OrderDetailVO> priceGroup, ProdTraditionalListVO listVO, boolean isRecent) {
        OrderDetailVO from = findOrderDetailByTrad(listVO);
        String key = TraditionalProductHelper.buildListKey(listVO);
        OrderDetailVO ot = priceGroup.get(key);
        if (from != null && ot != null) {
            OrderVO grandView = PrintDataManager.getInstance().getOrder();
            OrderProdSmartHelper.fillPricesByFlag(grandView, bizType, from, ot, OrderProductHelper.orderFlags, isRecent);
            if (from.getUnitPrice().compareTo(ot.getUnitPrice()) == 0 && !BigDecimalUtils.isZero(ot.getUnitPrice())) {
                // 单价相等且不为0,更新组单价
                priceGroupCache.putAll(priceGroup);
            }
        }
    }

    /**
     * Needs the current order and attributes. Resets an invalid unit, applies the default unit,
     * then copies stock quantities and display quantities, plus piece quantities in yards orders.
     */
    private static void applyAttrQty(OrderDetailVO orderDetailVO, ProdAttrVO prodAttrVO) {
        OrderVO grandView = PrintDataManager.getInstance().getOrder();
        if (grandView == null || prodAttrVO == null) {
            return;
        }
        // 重置单位
        com.dorbelia.mobile.orderProduct.OrderProductHelper.resetInvalidUnit(prodAttrVO, orderDetailVO);
        // 设置默认单位
        com.dorbelia.mobile.orderProduct.OrderProductHelper.applyDefaultUnit(prodAttrVO, orderDetailVO, orderFlags);

        orderDetailVO.getProdDimUnitVO().setQty(prodAttrVO.getQty());
        orderDetailVO.getProdDimUnitVO().setDestQty(prodAttrVO.getDestQty());

        com.dorbelia.mobile.orderProduct.OrderProductHelper.buildDisplayQty(appContext, orderDetailVO.getProdDimUnitVO(), prodAttrVO.getInventorySimpleVOList(), prodAttrVO.getDestInventorySimpleVOList());
        if (OrderProductHelper.orderFlags.isYards()) {
            orderDetailVO.getProdDimUnitVO().setPieceQty(prodAttrVO.getPieceQty());
            orderDetailVO.getProdDimUnitVO().setDestPieceQty(prodAttrVO.getDestPieceQty());
        }
    }

    /**
     * Copies basic fields from the group; with boxes on and a positive group per-box count, sets
     * per-box and quantity = cartons × per-box, e.g. 3 × 12 = 36. Marks the detail as no longer
     * new.
     */
    public static void applyBoxSmart(OrderDetailVO orderDetailVO, OrderDetailVO totalCartonOrderDetail, ProdAttrVO prodAttrVO) {
        OrderVO grandView = PrintDataManager.getInstance().getOrder();
        OrderProdSmartHelper.copyBasicFields(grandView, bizType, orderDetailVO, totalCartonOrderDetail, OrderProductHelper.orderFlags);
        if (totalCartonOrderDetail != null && OrderProductHelper.orderFlags.isBoxFlag() && totalCartonOrderDetail.getEachCarton().compareTo(BigDecimal.ZERO) == 1) {
            orderDetailVO.setEachCarton(new BigDecimal(OrderProductHelper.countFormat.format(totalCartonOrderDetail.getEachCarton())));
            BigDecimal balance = orderDetailVO.getCartons().multiply(orderDetailVO.getEachCarton());
            applyLocalQty(orderDetailVO, new BigDecimal(OrderProductHelper.countFormat.format(balance)), prodAttrVO);
        }
        orderDetailVO.setNewOrderProd(false);
    }

    private static ProdAttrVO getProdAttrByKey(String key) {
        // These lookups return null once release() has cleared their map.
        return (attrCache != null) ? attrCache.get(key) : null;
    }

    private static ProdAttrVO getProdAttr(ProdListVO prodItem) {
        if (attrCache != null) {
            String key = TraditionalProductHelper.buildItemKey(prodItem);
            ProdAttrVO attrVO = attrCache.get(key);
            return attrVO;
        } else {
            return null;
        }
    }

    private static ProdTraditionalListVO getTraditionalProd(ProdListVO prodItem) {
        if (productCache != null) {
            String key = TraditionalProductHelper.buildItemKey(prodItem);
            ProdTraditionalListVO traditionalProd = productCache.get(key);

            return traditionalProd;
        } else {
            return null;
        }
    }

    private static OrderDetailVO getPriceGroupDetail(ProdListVO prodItem) {
        if (priceGroupCache != null) {
            String key = TraditionalProductHelper.buildItemKey(prodItem);
            OrderDetailVO prodGroup = priceGroupCache.get(key);
            return prodGroup;
        } else {
            return null;
        }
    }

    private static OrderDetailVO getPriceGroupDetailByKey(String priceKey) {
        if (priceGroupCache != null) {
            OrderDetailVO prodGroup = priceGroupCache.get(priceKey);
            return prodGroup;
        } else {
            return null;
        }
    }

    /**
     * Unlike findOrderDetail, a detail created here is never cached, so changes to it are lost;
     * display code uses this, editing code uses findOrderDetail.
     */
    private static OrderDetailVO getOrderDetail(ProdListVO prodItem) {
        String key = TraditionalProductHelper.buildItemKey(prodItem);
        OrderDetailVO orderDetailVO = orderDetailCache.get(key);
        ProdTraditionalListVO listVO = getTraditionalProd(prodItem);
        if (orderDetailVO == null) {
            orderDetailVO = new OrderDetailVO();
            orderDetailVO.setOrderProductFlags(orderFlags);
            // 批次
            if (listVO != null) {
                orderDetailVO.setInvBatchId(listVO.getBatchId());
                orderDetailVO.setInvBatchDescr(listVO.getBatchNo());

                orderDetailVO.setProduceDate(listVO.getProduceDate());
                orderDetailVO.setProduceDateId(listVO.getProduceId());

                OrderDetailVO prodGroup = OrderProductHelper.getPriceGroupDetailByKey(key);
                applyUnitPrice(orderDetailVO, prodGroup, listVO);

                // 初始化平行单位
                applyParallelUnits(bizType, orderDetailVO);
                //序列号
                if (OrderProductHelper.orderFlags != null && OrderProductHelper.orderFlags.isSnManagerFlag()) {
                    setSnList(orderDetailVO, listVO);
                }
                //条形码回显
                if (OrderProductHelper.orderFlags != null && OrderProductHelper.orderFlags.isOrderBarcodeFlag()) {
                    orderDetailVO.setBarcode(listVO.getBarcode());
                }
            }
            // Only details built here take expireDay, expireAdvanceDay and the editable flag
            // from the list item; cached details keep their own values.
            applyExpireInfo(orderDetailVO, listVO);
        }
        return orderDetailVO;
    }

    //转换数量
    private static BigDecimal parseColumnValue(OrderProductColumnView column) {
        // Any unparseable text, such as an empty or dashed cell, counts as zero.
        BigDecimal value;

        try {
            value = new BigDecimal(column.getViewText(OrderProductColumnView.ID_CONTENT_TEXT));
        } catch (Exception e) {
            value = BigDecimal.ZERO;
        }

        return value;
    }

    // 释放缓存等资源
    public void release() {
        // Releases only MultiPriceDialog and BatchPicker entries, then drops the list, caches,
        // focused column and flags; bizType and formatters keep their values.
        if (activeComponents != null) {
            for (Object component : activeComponents) {
                if (component instanceof MultiPriceDialog) {
                    ((MultiPriceDialog) component).release();
                    continue;
                }
                if (component instanceof BatchPicker) {
                    ((BatchPicker) component).release();
                }
            }
            activeComponents.clear();
            activeComponents = null;
        }

        productCache = null;
        attrCache = null;
        priceGroupCache = null;
        orderDetailCache = null;
        focusedColumn = null;
        orderFlags = null;
        orderHelper = null;
    }

    public void setActive(boolean active) {
    }

    /**
     * Uses the plain format, so up to six decimals without trailing zeros or grouping; e.g. 85.00
     * prints as 85.
     */
    private static String formatPlain(BigDecimal value) {
        return com.dorbelia.mobile.orderProduct.OrderProductHelper.formatDecimal(plainFormat, value);
    }

    /**
     * Package-level entry to the zero-quantity toast for other classes.
     */
    static void warnCountNotLessZero() {
        showCountNotLessZero();
    }

    OrderProductHelper(Context context, String type) {
        // All fields set here are static, so a new helper replaces state for every holder.
        appContext = context;
        activeComponents = new ArrayList<>();
        proSkuFlag = OrderProductHelper.orderFlags != null && OrderProductHelper.orderFlags.isProSkuFlag();
        initFormats();
    }

    /**
     * Needs orderFlags and its custom digit settings; price and count formats, keyboard digit
     * limits and OrderProductUtil's digits all come from them.
     */
    private void initFormats() {
        priceFormat = YCDecimalFormat.newInstance();
        countFormat = YCDecimalFormat.newInstance();
        // Rounds half up to at most six decimals without grouping.
        plainFormat = new DecimalFormat("############0.######");
        plainFormat.setRoundingMode(RoundingMode.HALF_UP);
        priceFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_PRICE)
                .setOrderDecimalFormat(OrderProductHelper.orderFlags.getCustomDigitsVO());
        countFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT)
                .setOrderDecimalFormat(OrderProductHelper.orderFlags.getCustomDigitsVO());
        qtyDigits = ReportUtil.valueOrDefault(OrderProductHelper.orderFlags.getCustomDigitsVO().getQtyMinDigits(), 5);
        priceDigits = ReportUtil.valueOrDefault(OrderProductHelper.orderFlags.getCustomDigitsVO().getPriceMinDigits(), 5);
        OrderProductUtil.applyFlagDigits(OrderProductHelper.orderFlags);
    }

}
