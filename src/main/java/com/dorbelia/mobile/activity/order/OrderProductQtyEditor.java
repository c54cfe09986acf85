/*
 * Drives the batch, piece, quantity and parallel-unit cells of one order product row. A bind
 * method stores the row's views and its OrderDetailVO, wires click listeners and fills the texts.
 * A tap opens one of three things: a shared numeric keyboard popup whose callback sends each entry
 * by type code to an apply method, a batch picker, or the yards entry screen, whose result
 * onYardResult copies back. Each applied edit mutates the bound detail in place and calls
 * notifyDataChanged. The order is read from PrintDataManager at construction, and the context must
 * be an Activity because the popup and the screen launch cast it.
 */
package com.dorbelia.mobile.activity.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.delivery.ParallelUnitUtil;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.component.BatchPicker;
import com.dorbelia.mobile.component.result.SimpleActivityResultHelper;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.process.adapter.UnitListAdapter;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.yard.helper.YardsIntentFactory;
import com.dorbelia.mobile.yard.quantity.YardQuantityUtils;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.transfer.KeyedTransferStore;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.util.input.InputCallback;
import com.zalvania.base.view.NumberKeyboardPopup;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.StringUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * One instance holds whichever row was bound last. Binding again overwrites the views and the
 * detail, and the inner listeners read these outer fields at click time, so a listener created
 * earlier acts on the newest row.
 */
public class OrderProductQtyEditor {

    /**
     * Used for resources and toasts, and cast to Activity to host the keyboard popup and to launch
     * the yards screen.
     */
    private Context context;
    private BaseAdapter adapter;
    /**
     * Compared against literals such as transfer, delivery, receive, processIn, sales and purchase
     * to choose branches.
     */
    private String orderType = "";
    private OrderProductFlags flags;
    /**
     * The row being edited; every apply and clear method writes into this object in place.
     */
    private OrderDetailVO detail;
    /**
     * Set only by bindTransferRow. refreshTexts compares the row against it, and the WMS text
     * reads its transfer warehouse ids.
     */
    private OrderDetailVO sourceDetail;
    private OrderVO order;
    /**
     * Passed unchanged into the yards screen intent.
     */
    private String sourceKey = "";
    /**
     * Taken from allowEdit in bindEditableRow and from batchVisible in bindTransferRow. When
     * false, refreshQtyFields strips the listeners that bindClickListeners set.
     */
    private boolean allowEdit = true;
    /**
     * Only bindTransferRow sets this. When true, piece taps are not bound, local quantity taps
     * return early, and the transfer-row unit wiring is skipped.
     */
    private boolean locked = false;
    /**
     * False after bindEditableRow and true after bindTransferRow. It selects the
     * bindClickListeners branch and turns on carton recalculation, the child product intent flag
     * and displayQty mirroring after a yards result.
     */
    private boolean pieceMode = false;
    private RelativeLayout batchLayout;
    private TextView title;
    private TextView batchText;
    private View yardsButton;
    private TextView labelText;
    private TextView qtyText;
    private RelativeLayout pieceLayout;
    private TextView pieceCountText;
    private TextView balanceText;
    private RelativeLayout unitLayout;
    private TextView unitText;
    private ListView unitList;
    private UnitListAdapter unitAdapter;
    private TextView wmsQtyText;
    private NumberKeyboardPopup numberDialog;
    private BatchPicker batchDialog;
    /**
     * Decimal places allowed for quantity entry; initFormats replaces the default of 5 with the
     * owner's quantity digit setting.
     */
    private int qtyScale = 5;
    private YCDecimalFormat qtyFormat;
    private DecimalFormat shortFormat;
    private DecimalFormat longFormat;
    /**
     * Runs only when typed batch text changes a batch; a selection in the batch picker does not
     * run it.
     */
    private Runnable onBatchChanged;
    /**
     * Runs after a successful yards result has been copied in, before the adapters refresh.
     */
    private Runnable onResultDone;

    /**
     * shortFormat must exist before initFormats runs, because initFormats sets its rounding mode
     * but does not create it. The number popup is built once here and reused for every entry type.
     */
    public OrderProductQtyEditor(Context context, BaseAdapter adapter, String orderType, OrderProductFlags flags) {
        this.shortFormat = new DecimalFormat("0.######");
        this.qtyFormat = YCDecimalFormat.newInstance();
        this.longFormat = new DecimalFormat("############0.######");
        this.context = context;
        this.orderType = orderType;
        this.adapter = adapter;
        this.flags = flags;
        // Read once. If the manager later holds a different order, this field still refers to the
        // one read here.
        this.order = PrintDataManager.getInstance().getOrder();
        initFormats();
        initNumberDialog();
    }

    /**
     * For transfer orders with yard rows, the piece count is the number of rows, whatever pieceQty
     * holds; for example, three rows display 3. In every other case the stored pieceQty is
     * formatted.
     */
    private String formatPieceQty(OrderDetailVO detail) {
        if ("transfer".equals(this.orderType)) {
            List<OrderDetailYardsVO> yards = detail.getDetailYards();
            if (!CollectionUtils.isListNullOrEmpty(yards)) {
                BigDecimal qty = BigDecimal.ZERO;
                for (OrderDetailYardsVO yard : yards) {
                    qty = qty.add(BigDecimal.ONE);
                }
                return this.qtyFormat.format(qty);
            }
            return this.qtyFormat.format(detail.getPieceQty());
        }
        return this.qtyFormat.format(detail.getPieceQty());
    }

    /**
     * Handles keyboard type 97. Empty input, or text equal to the current description, is ignored,
     * so clearing the field in the popup leaves the batch as it was.
     */
    private void applyBatch(String batchText) {
        if (!TextUtils.isEmpty(batchText) && !batchText.equals(this.detail.getInvBatchDescr())) {
            this.detail.setInvBatchDescr(batchText);
            // Typed text need not match any picked batch, so the id is dropped to keep id and
            // description from disagreeing.
            this.detail.setInvBatchId(null);
            if (this.onBatchChanged != null) {
                this.onBatchChanged.run();
            }
            notifyDataChanged();
        }
    }

    /**
     * refreshYards then drops any yard rows and their batch, leaving the typed piece count without
     * per-yard detail.
     */
    private void applyPieceQty(BigDecimal pieceQty) {
        this.detail.setPieceQty(pieceQty);
        refreshYards(this.detail);
    }

    /**
     * Sets both the local use quantity and the display quantity, then runs the shared quantity
     * update.
     */
    private void applyLocalQty(BigDecimal localQty) {
        this.detail.setLocalUseQty(localQty);
        this.detail.setDisplayQty(localQty);
        applyQtyUpdate(this.detail);
        // This must come after applyQtyUpdate, because the clearYards call inside it sets
        // expectedOutboundQty to zero. Setting it here makes the yards outbound quantity equal the
        // typed value.
        if (this.flags.isYards()) {
            this.detail.setExpectedOutboundQty(localQty);
        }
    }

    /**
     * unitIndex comes from the popup extra, which UnitItemClickListener fills with the list
     * position. For yards products the unit's expected outbound quantity is set as well as its
     * display quantity.
     */
    private void applyUnitQty(BigDecimal unitQty, int unitIndex) {
        if (this.flags.isYards()) {
            this.detail.getParallelUnitList().get(unitIndex).setExpectedOutboundQty(unitQty);
        }
        this.detail.getParallelUnitList().get(unitIndex).setDisplayQty(unitQty);
        applyUnitChange(this.detail, unitIndex);
    }

    /**
     * Runs after bindClickListeners in both bind methods and can undo that wiring. Unless editing
     * is allowed and the order type is neither delivery nor receive, it clears every listener,
     * greys the texts and leaves only a read-only yards entry. The rows are hidden instead when
     * the order type, flags or order is missing, or when the product is not yards.
     */
    private void refreshQtyFields() {
        boolean missingContext = TextUtils.isEmpty(orderType) || this.flags == null || order == null;
        if (missingContext || !this.flags.isYards()) {
            hideRows();
            return;
        }
        boolean excludeSaleProduct = "delivery".equals(orderType) || "receive".equals(orderType);
        // delivery and receive give 1 and every other type gives 0; only 0 keeps the editable
        // path.
        int delYardsFlag = (excludeSaleProduct) ? 1 : 0;
        if (this.allowEdit && delYardsFlag == 0) {
            // On the editable path, a batch picker is created and shown at once whenever a batch
            // layout is bound.
            showBatchPicker();
            // processIn shows the plain quantity text; every other type shows the yards summary
            // text.
            if ("processIn".equals(orderType)) {
                refreshTexts(YardQuantityUtils.formatQtyText(this.detail, this.qtyFormat));
            } else {
                refreshTexts(YardQuantityUtils.formatYardsText(this.detail, this.flags, this.qtyFormat));
            }
            return;
        }
        clearClickListeners();
        this.balanceText.setTextColor(this.context.getResources().getColor(R.color.color_999999));
        this.qtyText.setTextColor(this.context.getResources().getColor(R.color.color_999999));
        this.unitText.setTextColor(this.context.getResources().getColor(R.color.color_999999));
        if (this.yardsButton != null) {
            // Passing true makes the yards screen open read-only whatever the order's own flag
            // says.
            YardsEntryClickListener yardsEntryClickListener = new YardsEntryClickListener(true);
            this.yardsButton.setOnClickListener(yardsEntryClickListener);
        }
        if (this.batchText != null) {
            // Removes the prompt, so an empty batch shows nothing in the read-only state.
            this.batchText.setHint("");
        }
        if ("processIn".equals(orderType)) {
            refreshTexts(YardQuantityUtils.formatQtyText(this.detail, this.qtyFormat));
        } else {
            refreshTexts(YardQuantityUtils.formatYardsText(this.detail, this.flags, this.qtyFormat));
        }
    }

    /**
     * Hides the batch, yards entry and piece rows; the unit quantity row stays visible.
     */
    private void hideRows() {
        if (this.batchLayout != null) {
            this.batchLayout.setVisibility(View.GONE);
        }
        if (this.yardsButton != null) {
            this.yardsButton.setVisibility(View.GONE);
        }
        if (this.pieceLayout != null) {
            this.pieceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Creates a new picker on each call and sets its listener after showing it. A selection goes
     * to BatchPickCallbackImpl, which resets the yard data before storing the batch.
     */
    private void showBatchPicker() {
        if (this.batchLayout != null) {
            this.batchDialog = BatchPicker.create();
            this.batchDialog.show((Activity) this.batchLayout.getContext());
            this.batchDialog.setListener(new BatchPickCallbackImpl());
        }
    }

    /**
     * Recreates qtyFormat and longFormat, replacing the constructor's instances. Both
     * DecimalFormats round half up, so longFormat renders 0.0000005 as 0.000001. qtyFormat uses
     * the order-count style with the flags' custom digits, so flags must be non-null at
     * construction.
     */
    private void initFormats() {
        this.qtyFormat = YCDecimalFormat.newInstance();
        this.longFormat = new DecimalFormat("############0.######");
        // 5 is the default if the owner's minimum quantity digits cannot be read as an integer.
        this.qtyScale = ReportUtil.parseIntOrDefault(OwnerVO.getOwnerVO().getOwnerBizVO().getCustomDigitsVO().getQtyMinDigits(), 5);
        this.longFormat.setRoundingMode(RoundingMode.HALF_UP);
        this.shortFormat.setRoundingMode(RoundingMode.HALF_UP);
        this.qtyFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT)
                .setOrderDecimalFormat(this.flags.getCustomDigitsVO());
    }

    /**
     * One callback serves every entry type. extra carries the parallel unit position for type 100
     * and is empty for the other types. Type 97 skips numeric validation because a batch is free
     * text.
     */
    private void initNumberDialog() {
        // 97:批次 98:匹数 99:数量 100:多单位数量
        InputCallback callback = new InputCallback() {
            @Override
            public void onInput(String input, String extra, int type) {
                if (type == 97) {
                    applyBatch(input);
                    numberDialog.dismiss();
                    return;
                }
                // Invalid numeric text shows a toast and returns without dismissing, so the user
                // can correct the entry.
                if (!StringUtils.isValidFormat(input)) {
                    ToastUtils.showShortToast(context, context.getString(R.string.str_please_input_number_type));
                    return;
                }
                BigDecimal bd = new BigDecimal(input);
                // A numerically zero value such as 0.00 becomes ZERO. For quantity types this
                // happens for yards products, and for non-yards products only outside sales and
                // purchase orders.
                if (type == 98) {
                    if (BigDecimalUtils.isZero(bd)) {
                        bd = BigDecimal.ZERO;
                    }
                }
                if (type == 99 || type == 100) {
                    if (flags.isYards()) {
                        if (BigDecimalUtils.isZero(bd)) {
                            bd = BigDecimal.ZERO;
                        }
                    } else {
                        if (!"sales".equals(orderType) && !"purchase".equals(orderType)) {
                            if (BigDecimalUtils.isZero(bd)) {
                                bd = BigDecimal.ZERO;
                            }
                        }
                    }
                }
                //只有当值发生改变时才更新对应用量
                BigDecimal temBalaceQty = BigDecimal.ZERO;
                if (type == 98) {
                    temBalaceQty = detail.getPieceQty();
                }
                // The baseline is pieceQty for type 98 and localUseQty for type 99; for type 100
                // it is the unit's quantity, read below.
                BigDecimal temLocalQty = temBalaceQty;
                if (type == 99) {
                    temLocalQty = detail.getLocalUseQty();
                }
                BigDecimal currentQty;
                if (type == 100) {
                    if (flags.isYards()) {
                        currentQty = detail.getParallelUnitList().get(Integer.parseInt(extra)).getExpectedOutboundQty();
                    } else {
                        currentQty = detail.getParallelUnitList().get(Integer.parseInt(extra)).getDisplayQty();
                    }

                } else {
                    currentQty = temLocalQty;
                }
                // compareTo ignores scale, so entering 5.00 over a stored 5 closes the popup
                // without touching the detail or refreshing the adapters.
                if (0 == bd.compareTo(currentQty)) {
                    numberDialog.dismiss();
                    return;
                }
                // Each apply call parses the raw input text again rather than reusing bd.
                if (type == 98) {
                    applyPieceQty(new BigDecimal(input));
                }
                if (type == 99) {
                    applyLocalQty(new BigDecimal(input));
                }
                if (type == 100) {
                    applyUnitQty(new BigDecimal(input), Integer.parseInt(extra));
                }
                numberDialog.dismiss();
            }

            @Override
            public void cancel() {
                numberDialog.dismiss();
            }
        };
        // The context is cast to Activity here, so the editor must be constructed with an Activity
        // context.
        this.numberDialog = new NumberKeyboardPopup((Activity) this.context, callback, 2);
    }

    /**
     * Products that are not yards get no wiring here. In piece mode every view must be bound and
     * the texts start grey, then one of three paths applies. Yards-mode rows get batch and yards
     * entry taps. Combination-down rows and delivery or receive rows get only a read-only yards
     * entry. All other rows get editable piece, unit and local quantity taps with darker text.
     */
    private void bindClickListeners() {
        if (this.flags == null || !this.flags.isYards()) return;
        if (this.pieceMode) {
            if (order == null || this.batchLayout == null || this.yardsButton == null || this.pieceLayout == null || this.unitLayout == null) {
                return;
            }
            this.batchLayout.setVisibility(isYardsMode() ? View.VISIBLE : View.GONE);
            this.yardsButton.setVisibility(isYardsFlag() ? View.VISIBLE : View.GONE);
            this.pieceLayout.setVisibility(isYardsFlag() ? View.VISIBLE : View.GONE);
            // Greying and clearing the hint first means each later path only has to set what it
            // enables.
            this.batchText.setHint("");
            this.balanceText.setTextColor(this.context.getResources().getColor(R.color.color_999999));
            this.qtyText.setTextColor(this.context.getResources().getColor(R.color.color_999999));
            this.unitText.setTextColor(this.context.getResources().getColor(R.color.color_999999));
            if (isYardsMode()) {
                //匹数模式
                this.batchLayout.setOnClickListener(new BatchClickListener(false, true));
                this.batchText.setHint(context.getString(R.string.edit_batch));
                this.yardsButton.setOnClickListener(new YardsEntryClickListener());
                return;
            }
            boolean excludeSaleProduct = "delivery".equals(orderType) || "receive".equals(orderType);
            if (isCombinationDown() || excludeSaleProduct) {
                this.yardsButton.setOnClickListener(new YardsEntryClickListener(true));
                return;
            }
            //计件模式
            this.yardsButton.setOnClickListener(new YardsEntryClickListener());
            // Piece taps are bound only for unlocked rows, which is why PieceQtyClickListener
            // itself does no lock check.
            if (!this.locked) {
                this.pieceLayout.setOnClickListener(new PieceQtyClickListener());
            }
            // Parallel units become editable through the list only when the order and its parallel
            // units are both writable. In every other case the single local quantity is edited
            // through both the unit layout and the unit text.
            if (this.flags.isParallUnitFlag() && !SerializeUtils.isEmpty(this.detail.getParallelUnitList())
                    && !order.isParallelUnitReadonlyFlag() && !order.isReadonlyFlag()) {
                if (this.unitList != null) {
                    this.unitAdapter.setShowQty(true);
                    this.unitList.setOnItemClickListener(new UnitItemClickListener());
                }
            } else {
                this.unitLayout.setOnClickListener(new LocalQtyClickListener());
                this.unitText.setOnClickListener(new LocalQtyClickListener());
            }
            if (!this.locked) {
                // The piece count text darkens only when unlocked, matching the piece listener
                // bound above.
                this.balanceText.setTextColor(this.context.getResources().getColor(R.color.color_666666));
            }
            this.qtyText.setTextColor(this.context.getResources().getColor(R.color.color_666666));
            this.unitText.setTextColor(this.context.getResources().getColor(R.color.color_666666));
        } else {
            // The non-piece branch only sets visibility and a read-only yards entry. The later
            // refreshQtyFields call decides whether more wiring survives.
            if (this.yardsButton == null || this.pieceLayout == null || this.unitLayout == null) {
                return;
            }
            this.yardsButton.setVisibility(isYardsFlag() ? View.VISIBLE : View.GONE);
            this.pieceLayout.setVisibility(isYardsFlag() ? View.VISIBLE : View.GONE);
            YardsEntryClickListener yardsEntryClickListener = new YardsEntryClickListener(true);
            this.yardsButton.setOnClickListener(yardsEntryClickListener);
        }
    }

    /**
     * Yards mode counts only for yards products whose flags also set yards mode.
     */
    private boolean isYardsMode() {
        return this.flags != null && this.flags.isYards() && this.flags.isYardsMode();
    }

    /**
     * True for composite processing of type combinationAddSubproductsDown.
     */
    private boolean isCombinationDown() {
        return this.flags != null && this.flags.isCompositeProcessingFlag()
                && "combinationAddSubproductsDown".equals(this.flags.getCompositeProcessingType());
    }

    /**
     * True for composite processing of type sumCompositeInventory; it drives the masking in
     * refreshTexts.
     */
    private boolean isSumComposite() {
        return this.flags != null && this.flags.isCompositeProcessingFlag()
                && "sumCompositeInventory".equals(this.flags.getCompositeProcessingType());
    }

    private boolean isYardsFlag() {
        return this.flags != null && this.flags.isYards();
    }

    /**
     * In piece mode with the box flag, the carton quantity is recalculated for the row. For yards
     * products a zero piece count becomes one. Any yard rows are then cleared without clearAll,
     * which also zeroes the expected outbound, balance and label balance quantities.
     */
    private void applyQtyUpdate(OrderDetailVO detail) {
        //匹件数量更新
        if (pieceMode) {
            if (this.flags.isBoxFlag()) {
                OrderProductHelper.recalcCartonQty(2, false, this.detail,
                        this.qtyFormat, OrderProductHelper.getBoxUnitName(this.flags, this.context));
            }
        }
        if (this.flags != null && this.flags.isYards()) {
            if (detail.getPieceQty().compareTo(BigDecimal.ZERO) == 0) {
                detail.setPieceQty(BigDecimal.ONE);
            }
            if (detail.getDetailYards() != null && !detail.getDetailYards().isEmpty()) {
                clearYards(detail, false);
            }
        }
        notifyDataChanged();
    }

    /**
     * Drops yard rows and their batch when any exist, then refreshes; used after a typed piece
     * count.
     */
    private void refreshYards(OrderDetailVO detail) {
        if (detail.getDetailYards() != null && !detail.getDetailYards().isEmpty()) {
            clearYards(detail, false);
        }
        notifyDataChanged();
    }

    /**
     * For yards products, clearUnitYards removes yard rows and the batch but leaves
     * expectedOutboundQty alone. When the edited unit's id equals the valuation unit id, its
     * quantities are copied onto the detail. For example, editing the valuation unit to 12 sets
     * the detail's displayQty to 12.
     */
    private void applyUnitChange(OrderDetailVO detail, int idx) {
        if (this.flags != null && this.flags.isYards()) {
            if (detail.getPieceQty().compareTo(BigDecimal.ZERO) == 0) {
                detail.setPieceQty(BigDecimal.ONE);
            }
            if (detail.getDetailYards() != null && !detail.getDetailYards().isEmpty()) {
                clearUnitYards(detail, idx);
            }
        }
        if (!SerializeUtils.isEmpty(detail.getParallelUnitList())
                && idx < detail.getParallelUnitList().size()
                && detail.getParallelUnitList().get(idx).getUnitId() == detail.getValuationUnitId()) {

            if (this.flags.isYards()) {
                detail.setExpectedOutboundQty(detail.getParallelUnitList().get(idx).getExpectedOutboundQty());
            }
            detail.setDisplayQty(detail.getParallelUnitList().get(idx).getDisplayQty());
        }
        notifyDataChanged();
    }


    /**
     * Results other than RESULT_OK are ignored and leave the detail unchanged.
     */
    private void onYardResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // When the intent carries no detail, the same key is read from KeyedTransferStore.
            OrderDetailVO returnedDetail = (OrderDetailVO) data.getSerializableExtra("orderProductDetail");
            if (returnedDetail == null) {
                KeyedTransferStore store = KeyedTransferStore.getInstance(false);
                returnedDetail = store.getData(OrderDetailVO.class, "orderProductDetail");
            }
            // Copies fields into the bound detail rather than replacing it, so the object this
            // editor was given stays the one that is updated.
            YardQuantityUtils.copyYardsFields(returnedDetail, this.detail);
            OrderProductHelper.prepareYardsDisplay(this.orderType, this.detail, this.flags, this.qtyFormat);
            // Delivery quantity is derived from the local use quantity set by the copied yards
            // data.
            OrderProductHelper.applyDeliveryQty(this.order, this.orderType, this.flags, this.detail, this.detail.getLocalUseQty());
            if (pieceMode) {
                this.detail.setDisplayQty(this.detail.getLocalUseQty());
            }
            // Runs before the adapters refresh, so the listener's changes appear in the same
            // redraw.
            if (this.onResultDone != null) {
                this.onResultDone.run();
            }
            notifyDataChanged();
        }
    }

    /**
     * The unit list height is recalculated after its adapter is notified. fixListHeight rebuilds
     * item views from the adapter, so the new height matches the updated rows.
     */
    private void notifyDataChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (unitAdapter != null) {
            unitAdapter.notifyDataSetChanged();
        }
        if (unitList != null) {
            fixListHeight(this.unitList);
        }
    }

    /**
     * Clears plain view clicks only; item clicks set on unitList are not cleared here.
     */
    private void clearClickListeners() {
        if (this.batchLayout != null) {
            this.batchLayout.setOnClickListener(null);
        }
        if (this.yardsButton != null) {
            this.yardsButton.setOnClickListener(null);
        }
        if (this.pieceLayout != null) {
            this.pieceLayout.setOnClickListener(null);
        }
        if (this.unitLayout != null) {
            this.unitLayout.setOnClickListener(null);
        }
        if (this.unitText != null) {
            this.unitText.setOnClickListener(null);
        }
    }

    /**
     * Fills the batch, quantity, piece and local quantity texts first. For piece-mode rows of
     * delivery or receive with sum composite processing, if the yards differ from sourceDetail,
     * the three quantities are then masked with --. That mask also makes YardsEntryClickListener
     * ignore taps.
     */
    private void refreshTexts(String qtyDisplayText) {
        if (this.batchText != null) {
            this.batchText.setText(this.detail.getInvBatchDescr());
        }
        if (this.qtyText != null) {
            this.qtyText.setText(qtyDisplayText);
        }
        if (this.balanceText != null) {
            this.balanceText.setText(formatPieceQty(this.detail));
        }
        if (this.unitText != null) {
            this.unitText.setText(this.qtyFormat.format(this.detail.getLocalUseQty()));
        }
        boolean excludeSaleProduct = "delivery".equals(orderType) || "receive".equals(orderType);
        int delYardsFlag = (excludeSaleProduct) ? 1 : 0;
        if (this.pieceMode && delYardsFlag != 0 && isSumComposite()) {
            if (this.sourceDetail != null && YardQuantityUtils.hasYardsChanged(this.orderType, this.sourceDetail, this.detail, this.flags, this.qtyFormat)) {
                if (this.qtyText != null) {
                    this.qtyText.setText("--");
                }
                if (this.balanceText != null) {
                    this.balanceText.setText("--");
                }
                if (this.unitText != null) {
                    this.unitText.setText("--");
                }
                if (this.unitAdapter != null) {
                    this.unitAdapter.setShowExpectedQty(false);
                }
            }
        }
    }

    /**
     * Sets the keyboard type and whether empty input is allowed, then shows the current value, or
     * the placeholder when the value is empty. Only types 99 and 100 pass qtyScale and qtyFormat,
     * so batch and piece entry are not limited by the quantity digit setting.
     */
    private void showNumberInput(int type, String value, String placeholder, int keyboardType, String extra) {
        if (this.numberDialog == null) {
            return;
        }
        this.numberDialog.setKeyboardType(keyboardType);
        if (type == 97) {
            // Empty batch text may be submitted; applyBatch then ignores it.
            this.numberDialog.setAllowEmpty(true);
            this.numberDialog.showWithFormat(extra, type, "", TextUtils.isEmpty(value) ? placeholder : value,
                    0, null, null);
            return;
        }
        if (type == 98) {
            this.numberDialog.setAllowEmpty(false);
            this.numberDialog.showWithFormat(extra, type, "", TextUtils.isEmpty(value) ? placeholder : value,
                    11, null, null);
        } else if (type == 100) {
            this.numberDialog.setAllowEmpty(false);
            this.numberDialog.showWithFormat(extra, type, "", TextUtils.isEmpty(value) ? placeholder : value,
                    1, this.qtyScale, this.qtyFormat);
        } else {
            this.numberDialog.setAllowEmpty(false);
            this.numberDialog.showWithFormat(extra, type, "", TextUtils.isEmpty(value) ? placeholder : value,
                    1, this.qtyScale, this.qtyFormat);
        }
    }

    /**
     * With clearAll, yards-mode rows lose batch, yard rows, piece and balance fields, and
     * quantities reset to zero or null. Plain yards rows keep their yard rows but lose the batch
     * id and each row's inventory detail id. Without clearAll, only rows that have yard entries
     * are touched.
     */
    private void clearYards(OrderDetailVO detail, boolean clearAll) {
        if (clearAll) {
            if (this.flags.isYards() && this.flags.isYardsMode()) {
                detail.setInvBatchId(null);
                detail.setInvBatchDescr(null);
                detail.setDetailYards(null);
                detail.setPieceQty(null);
                detail.setInputBalanceQty(null);
                detail.setInputBalanceSign(null);
                detail.setInputLabelBalanceQty(null);
                detail.setInputLabelBalanceSign(null);
                detail.setLocalUseQty(BigDecimal.ZERO);
                detail.setExpectedOutboundQty(null);
                detail.setBalanceQty(BigDecimal.ZERO);
                detail.setLabelBalanceQty(BigDecimal.ZERO);
                detail.setHasSetYardInfo(Boolean.FALSE);
            } else if (this.flags.isYards()) {
                detail.setInvBatchId(null);
                if (detail.getDetailYards() != null && detail.getDetailYards().size() > 0) {
                    for (OrderDetailYardsVO detailVO : detail.getDetailYards()) {
                        detailVO.setInvDetailId(null);
                    }
                }
            }
        } else {
            if (detail != null && detail.getDetailYards() != null && !detail.getDetailYards().isEmpty()) {
                // Clearing the list before dropping the reference means any other holder of the
                // same list also sees it empty.
                detail.getDetailYards().clear();
                detail.setDetailYards(null);
                detail.setInvBatchId(null);
                detail.setInvBatchDescr(null);
                detail.setExpectedOutboundQty(BigDecimal.ZERO);
                detail.setBalanceQty(BigDecimal.ZERO);
                detail.setLabelBalanceQty(BigDecimal.ZERO);
            }
        }
    }

    // 计件多单位清除批次和匹明细
    private void clearUnitYards(OrderDetailVO detail, int unitPosition) {
        // Same as the partial clearYards except that expectedOutboundQty is left as it is.
        if (detail != null && detail.getDetailYards() != null && !detail.getDetailYards().isEmpty()) {
            detail.getDetailYards().clear();
            detail.setDetailYards(null);
            detail.setInvBatchId(null);
            detail.setInvBatchDescr(null);
            detail.setBalanceQty(BigDecimal.ZERO);
            detail.setLabelBalanceQty(BigDecimal.ZERO);
        }
    }

    /**
     * Binds an editable row in non-piece mode. The batchLayout argument becomes the yards entry
     * view and batchText becomes the label view; the batchLayout and batchText fields are not
     * assigned here. Listeners are cleared, rebound and then possibly stripped by
     * refreshQtyFields, in that order. Non-yards parallel-unit products still get list item taps.
     */
    public void bindEditableRow(boolean allowEdit, OrderDetailVO detail, RelativeLayout unitLayout, TextView unitText,
                                RelativeLayout batchLayout, TextView batchText, TextView qtyText,
                                ListView unitList, UnitListAdapter unitAdapter,
                                RelativeLayout pieceLayout, TextView pieceText, TextView balanceText) {
        this.allowEdit = allowEdit;
        this.detail = detail;
        this.yardsButton = batchLayout;
        this.labelText = batchText;
        this.qtyText = qtyText;
        this.pieceLayout = pieceLayout;
        this.pieceCountText = pieceText;
        this.balanceText = balanceText;
        this.unitLayout = unitLayout;
        this.unitText = unitText;
        this.unitList = unitList;
        this.unitAdapter = unitAdapter;
        this.pieceMode = false;
        clearClickListeners();
        bindClickListeners();
        refreshQtyFields();
        if (this.flags.isParallUnitFlag() && !SerializeUtils.isEmpty(detail.getParallelUnitList()) && !this.flags.isYards()) {
            if (unitList != null) {
                unitList.setOnItemClickListener(new UnitItemClickListener());
            }
        }
    }

    /**
     * Binds a transfer-style row in piece mode, storing every view plus the source detail and key.
     * After the listener and text pass it sets up the WMS quantity text. Only for writable,
     * unlocked rows that are not yards, not delivery or receive, and use sum composite processing
     * does it also wire unit quantity editing.
     */
    public void bindTransferRow(boolean locked, boolean batchVisible, OrderDetailVO sourceDetail, OrderDetailVO detail,
                                String sourceKey, RelativeLayout unitLayout, TextView unitText, ListView unitList, UnitListAdapter unitAdapter,
                                TextView wmsQtyText, RelativeLayout batchLayout, TextView titleText, TextView batchText,
                                LinearLayout yardsButton, TextView labelText, TextView qtyText,
                                RelativeLayout pieceLayout, TextView pieceCountText, TextView balanceText) {
        this.allowEdit = batchVisible;
        this.locked = locked;
        this.sourceDetail = sourceDetail;
        this.detail = detail;
        this.sourceKey = sourceKey;
        this.batchLayout = batchLayout;
        this.title = titleText;
        this.batchText = batchText;
        this.yardsButton = yardsButton;
        this.labelText = labelText;
        this.qtyText = qtyText;
        this.pieceLayout = pieceLayout;
        this.pieceCountText = pieceCountText;
        this.balanceText = balanceText;
        this.unitLayout = unitLayout;
        this.unitText = unitText;
        this.unitList = unitList;
        this.unitAdapter = unitAdapter;
        this.wmsQtyText = wmsQtyText;
        this.pieceMode = true;
        // Seeds the editable local quantity from the displayed one, so the keyboard and the unit
        // text start from the shown value.
        detail.setLocalUseQty(detail.getDisplayQty());
        clearClickListeners();
        bindClickListeners();
        refreshQtyFields();
        boolean excludeSaleProduct = "delivery".equals(orderType) || "receive".equals(orderType);
        int delYardsFlag = (excludeSaleProduct) ? 1 : 0;
        if (this.flags.isMaWmsHouseFlag()) {
            wmsQtyText.setText(OrderProductHelper.buildWmsQty(this.context, this.orderType,
                    this.flags.isMaWmsHouseFlag(), !this.flags.isNewOrder(),
                    detail.getProdWmsWHId(), sourceDetail.getTransferWmsWHId(false),
                    sourceDetail.getTransferWmsWHId(true), longFormat.format(detail.getWmsFineQty())).getWmsQtyStr());
            // In manual WMS sync mode the WMS quantity is hidden for the listed sales, purchase,
            // delivery, receive and refund types.
            boolean manualSyncMode = "manualMode".equals(this.flags.getWmsSyncMode()) && (
                    "sales".equals(orderType) ||
                            "purchase".equals(orderType) ||
                            "delivery".equals(orderType) ||
                            "receive".equals(orderType) ||
                            "salesRefund".equals(orderType) ||
                            "purchaseRefund".equals(orderType)
            );
            wmsQtyText.setVisibility(manualSyncMode ? View.GONE : View.VISIBLE);
        } else {
            wmsQtyText.setVisibility(View.GONE);
        }

        // allowEdit here is the field, set from batchVisible above.
        if (!allowEdit || order.isReadonlyFlag()
                || order.isParallelUnitReadonlyFlag() || locked) {
            return;
        }

        if (this.flags == null || this.flags.isYards() ||
                delYardsFlag != 0 || !this.flags.isCompositeProcessingFlag() ||
                !"sumCompositeInventory".equals(this.flags.getCompositeProcessingType())) {
            return;
        }
        if (this.flags.isParallUnitFlag() && !SerializeUtils.isEmpty(detail.getParallelUnitList())) {
            if (unitList != null) {
                unitAdapter.setShowQty(true);
                unitList.setOnItemClickListener(new UnitItemClickListener());
            }
        } else if (unitLayout != null && unitText != null) {
            unitText.setTextColor(this.context.getResources().getColor(R.color.color_666666));
            unitText.setOnClickListener(new LocalQtyClickListener());
            unitLayout.setOnClickListener(new LocalQtyClickListener());
        }

    }

    public void setBatchChangeListener(Runnable listener) {
        this.onBatchChanged = listener;
    }

    public void setResultListener(Runnable listener) {
        this.onResultDone = listener;
    }

    /**
     * Sets the list height to the sum of all item heights plus the dividers between them. For
     * example, three 40-pixel items with a 2-pixel divider give 120 + 2 × 2 = 124. A list with no
     * adapter is left as it is.
     */
    public void fixListHeight(ListView listview) {
        ListAdapter adapter = listview.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View itemView = adapter.getView(i, null, listview);
            // A measure spec of 0 is unspecified with size 0, so each item is measured at its
            // natural height.
            itemView.measure(0, 0);
            totalHeight += itemView.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listview.getLayoutParams();
        params.height = totalHeight + listview.getDividerHeight() * (adapter.getCount() - 1);
        listview.setLayoutParams(params);
    }

    public OrderDetailVO getDetail() {
        return detail;
    }

    /**
     * The allowEdit field here shadows the editor's allowEdit. The shown code constructs this
     * listener only with fromEdit false and allowEdit true.
     */
    private class BatchClickListener implements View.OnClickListener {
        private boolean fromEdit;
        private boolean allowEdit;

        BatchClickListener(boolean fromEdit, boolean allowEdit) {
            this.fromEdit = fromEdit;
            this.allowEdit = allowEdit;
        }

        @Override
        public void onClick(View v) {
            // unboxLong turns the product id into 0 when it has no value, so rows without a
            // product, and read-only orders, fall to the hint reset.
            if (ParseUtils.unboxLong(detail.getProdId()) != 0
                    && !order.isReadonlyFlag() && !order.isParallelUnitReadonlyFlag()) {
                if (allowEdit && !fromEdit) {
                    String temBatch = detail.getInvBatchDescr();
                    showNumberInput(97, temBatch != null ? temBatch : "", context.getString(R.string.edit_batch), 0, "");
                } else if (fromEdit) {
                    if (batchDialog != null) {
                        // Transfer orders need a source warehouse id above 0; other types need a
                        // product id above 0. Otherwise a warehouse tip toast is shown.
                        boolean isBatchShow = ("transfer".equals(orderType) && order.getSrcWHId() > 0) ||
                                (!"transfer".equals(orderType) && detail.getProdId() > 0);
                        if (isBatchShow) {
                            if (detail.getBatchVOs() != null && !detail.getBatchVOs().isEmpty()) {
                                // The current batch id is passed along with the list, or an empty
                                // list when the row has no batches.
                                batchDialog.setBatchesWithVisibility(detail.getBatchVOs(), detail.getInvBatchId(), allowEdit);
                            } else {
                                batchDialog.setBatchesWithVisibility(new ArrayList<>(), detail.getInvBatchId(), allowEdit);
                            }
                        } else {
                            ToastUtils.showShortToast(context, context.getString(R.string.order_warehouse_tip));
                        }
                    }
                }
            } else {
                batchText.setHint("");
            }
        }
    }

    /**
     * Opens type 100 with the tapped unit's quantity. Yards products edit the expected outbound
     * quantity; other products edit the display quantity. The position is passed as extra.
     */
    private class UnitItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String strNumber;
            if (flags.isYards()) {
                strNumber = qtyFormat.format(detail.getParallelUnitList().get(position).getExpectedOutboundQty());
            } else {
                strNumber = qtyFormat.format(detail.getParallelUnitList().get(position).getDisplayQty());
            }
            showNumberInput(100, strNumber, "", 2, String.valueOf(position));
        }
    }

    /**
     * Opens type 99 with the current local use quantity, unless the row is locked.
     */
    private class LocalQtyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (locked) return;
            String strNumber;
            strNumber = qtyFormat.format(detail.getLocalUseQty());
            showNumberInput(99, strNumber, "", 2, "");
        }
    }

    /**
     * Opens type 98 with the current piece count.
     */
    private class PieceQtyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            String strNumber;
            strNumber = qtyFormat.format(detail.getPieceQty());
            showNumberInput(98, strNumber, "", 2, "");
        }
    }

    /**
     * Opens the yards screen for the bound row, read-only when the order, its parallel units or
     * the readonlyFlag say so.
     */
    private class YardsEntryClickListener implements View.OnClickListener {
        private boolean readonlyFlag;

        YardsEntryClickListener() {
            // Captures the order's read-only flag when the listener is created, not when it is
            // clicked.
            this.readonlyFlag = order.isReadonlyFlag();
        }

        YardsEntryClickListener(boolean readonlyFlag) {
            this.readonlyFlag = readonlyFlag;
        }

        @Override
        public void onClick(View v) {
            String strPiece = "--";
            if (qtyText != null) {
                strPiece = qtyText.getText().toString();
            }
            // The -- mask from refreshTexts and a missing product both block the screen.
            if ("--".equals(strPiece) || ParseUtils.unboxLong(detail.getProdId()) == 0) return;
            Intent yardsIntent;
            if (flags.isParallUnitFlag()) {
                // Parallel-unit products pass the filtered expected units plus the units bound to
                // labelQty and valuationQty.
                List<ProdUnitExtVO> expectedParallelUnitList = ParallelUnitUtil.filterExpectedUnits(flags.getParallUnitList());
                ProdUnitExtVO labelUnitExt = ParallelUnitUtil.findUnitByBind(flags.getParallUnitList(), "labelQty");
                ProdUnitExtVO valuationUnitExt = ParallelUnitUtil.findUnitByBind(flags.getParallUnitList(), "valuationQty");
                yardsIntent = YardsIntentFactory.createYardsIntent((Activity) context, false,
                        ((Activity) context).getIntent().getBooleanExtra("isCloudFlag", false),
                        (order != null && order.isReadonlyFlag()) || readonlyFlag || (order != null && order.isParallelUnitReadonlyFlag()), order, detail, orderType,
                        flags, sourceKey, expectedParallelUnitList,
                        labelUnitExt, valuationUnitExt, false);
            } else {
                yardsIntent = YardsIntentFactory.createYardsIntentBasic(context, false,
                        ((Activity) context).getIntent().getBooleanExtra("isCloudFlag", false),
                        (order != null && order.isReadonlyFlag()) || readonlyFlag, order, detail, orderType,
                        flags, sourceKey, false);
            }
            // Piece-mode rows mark the intent as a child product.
            if (pieceMode) {
                YardsIntentFactory.putChildProdFlag(yardsIntent);
            }
            YardsIntentFactory.putDefaultUnitAndInventoryExtras(yardsIntent, shortFormat);
            YardsIntentFactory.putTransferWarehouseExtras(yardsIntent, order);
            YardsIntentFactory.putApprovalExtras(yardsIntent, orderType, flags, order);
            if (context instanceof Activity) {
                // The result comes back through onYardResult only when the context is an Activity.
                SimpleActivityResultHelper.of((Activity) context).startActivityForResult(yardsIntent, new SimpleActivityResultHelper.OnSimpleResultListener() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        onYardResult(resultCode, data);
                    }
                });
            }
        }
    }

    /**
     * Handles a batch chosen in the picker.
     */
    private class BatchPickCallbackImpl implements BatchPicker.BatchSelectListener {
        @Override
        public void onBatchSelected(String batchDescr, long batchId) {
            // The reset runs first because in yards mode it nulls the batch fields; running it
            // afterwards would erase the selected batch.
            clearYards(detail, true);
            detail.setInvBatchDescr(batchDescr);
            detail.setInvBatchId(batchId);
            notifyDataChanged();
        }
    }
}
