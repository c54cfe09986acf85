/*
 * Drives a per-spec quantity entry panel for a sales order, with one row per submitted spec and a
 * total row that writes one quantity to every spec. Spec data, column state, units and number
 * formats all live in a ProdDimManager model; the controller wires the holder's views, the list
 * adapter, a number keyboard and a unit selector to that model. The expected order is
 * attachHolder, setFlags and setData, then initView, then onShow; setData and initView both call
 * setupListView, and the adapter is only built once both a holder and a spec list exist. The
 * constructor records the newest controller in a static field that getInstance returns.
 */
package com.dorbelia.mobile.activity.shoes.spec;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.delivery.OrderSpecColorManager;
import com.dorbelia.mobile.activity.orderProduct.spec.ProdDimManager;
import com.dorbelia.mobile.activity.shoes.viewholder.YardsCutHolder;
import com.dorbelia.mobile.adapter.comm.SpecBaseAdapter;
import com.dorbelia.mobile.adapter.orderProduct.OrderProductAdapter;
import com.dorbelia.mobile.adapter.orderProduct.ProductViewType;
import com.dorbelia.mobile.bean.order.OrderProductAdapterVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.component.ParallelUnitInputComponent;
import com.dorbelia.mobile.orderProduct.OrderProductHost;
import com.dorbelia.mobile.permission.OrderPricePermission;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.view.OrderProduct.BaseOrderProductColumnView;
import com.dorbelia.mobile.view.OrderProduct.OrderProductColumnView;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.common.bean.me.CustomDigitsVO;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.util.input.InputCallback;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.view.NumberKeyboardPopup;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.StringUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public class YardsCutController
        implements SpecBaseAdapter.ParallelClickListener,
        BaseOrderProductColumnView.PlusMinusListener,
        BaseOrderProductColumnView.NormalClickListener,
        SlideSwitch.SlideListener {

    /**
     * Set by every constructor call, so it always names the most recently created controller,
     * including the one made by resetInstance.
     */
    private static YardsCutController instance;

    public YardsCutHolder holder;
    public ProdAttrVO prodAttr;

    private Context context;
    protected RelativeLayout container;
    protected TextView titleView;
    protected SlideSwitch slideSwitch;

    /**
     * Keyboard popup shared by the total row and every spec row; created once in initView, so it
     * is null before that.
     */
    private NumberKeyboardPopup inputDialog;

    private YardsCutListener listener;

    private ResultCallback<String> stringCallback;
    /** Receives the current dimension key after the attributes are reloaded. */
    public ResultCallback<String> dimHandler;

    /**
     * The TextView the open keyboard writes its accepted value into; cleared when the keyboard is
     * cancelled.
     */
    private TextView qtyTextView;

    private OrderProductHost orderProductAdapter;

    private OrderSpecColorManager deliveryCallback;

    /**
     * True until the first onShow, which runs the one-time column and selection setup.
     */
    private boolean firstShow = true;

    /**
     * Lets initView load attributes and refresh the list when onShow ran before the view was
     * built.
     */
    private boolean needsRefresh = false;

    private SpecBaseAdapter adapter;

    private ProdDimManager model;

    /**
     * Natural width of the title text, measured in initView and handed to the adapter as its
     * column width.
     */
    private float measuredWidth = 0;

    /**
     * Passed to both the total count text and the list adapter to turn on thousands grouping; it
     * stays false unless set elsewhere.
     */
    private boolean thousandsEnabled;

    private boolean initialized = false;

    /**
     * Creating a controller replaces the static instance and gives it a fresh, empty model.
     */
    private YardsCutController() {
        instance = this;
        model = new ProdDimManager();
    }

    public static YardsCutController newInstance() {
        return new YardsCutController();
    }

    public static YardsCutController getInstance() {
        return instance;
    }

    public void addSubmit(ProdSpecVOSubmit vo) {
        model.addSpec(vo);
    }

    /**
     * Needs setupListView to have built the adapter; reloads rows from the model's own spec list
     * and redraws.
     */
    public void reloadData() {
        updateSwitchVisibility();
        model.loadSpecs(model.submitSpecs);
        adapter.notifyDataSetChanged();
    }

    public void setStringCallback(ResultCallback<String> callback) {
        stringCallback = callback;
    }

    public void markNeedsRefresh() {
        needsRefresh = true;
    }

    /**
     * The queue holds the keys that rotateQueue cycles through; a non-empty queue also switches
     * the adapter into queue mode when it is built.
     */
    public void setQueue(Queue<String> queue, OrderVO vo) {
        model.pendingKeys = queue;
        if (holder != null) {
            holder.bindData(context, queue, "sales");
        }
    }

    public void setListener(YardsCutListener listener) {
        this.listener = listener;
    }

    public YardsCutListener getListener() {
        return listener;
    }

    /**
     * Flags must be set before onShow, initView or showUnitSelector, all of which read them; the
     * model also derives its unit list from them here.
     */
    public void setFlags(OrderProductFlags flags) {
        model.flags = flags;
        model.initUnitsFromFlags();
    }

    public OrderProductFlags getFlags() {
        return model.flags;
    }

    public void setProdAttr(ProdAttrVO prodAttr) {
        this.prodAttr = prodAttr;
    }

    public ProdAttrVO getProdAttr() {
        return prodAttr;
    }

    /**
     * The host's selected detail supplies the starting valuation unit; without a selected detail
     * the model's unit id is left as it was.
     */
    public void setOrderProductAdapter(OrderProductHost hostAdapter) {
        this.orderProductAdapter = hostAdapter;
        if (hostAdapter != null && hostAdapter.getSelectedDetail() != null) {
            model.unitId = hostAdapter.getSelectedDetail().getValuationUnitId();
        }
    }

    public OrderProductHost getOrderProductAdapter() {
        return orderProductAdapter;
    }

    public void setDeliveryCallback(OrderSpecColorManager callback) {
        this.deliveryCallback = callback;
    }

    /**
     * The first call greys out the count columns, selects the first spec when the colour flag is
     * on and reports that spec's photo id, then loads attributes and sets the expand state. Later
     * calls only reload attributes. Both paths go through getInstance, which after resetInstance
     * is the new controller rather than this one.
     */
    public void onShow() {
        if (firstShow) {
            firstShow = false;
            disableCountColumns();
            if (model.flags.isColorFlag()) {
                if (CollectionUtils.isNotEmpty(model.submitSpecs)) {
                    model.submitSpecs.get(0).setLocalSelected(Boolean.TRUE);
                    List<Long> ids = new ArrayList<>();
                    ids.add(model.submitSpecs.get(0).getPhoto());
                    if (listener != null) {
                        listener.onPhotoIdsChanged(ids);
                    }
                }
            }
            markNeedsRefresh();
            getInstance().loadProdAttrs();
            refreshExpandButton();
        } else {
            getInstance().loadProdAttrs();
        }
        refreshVisibility();
    }

    /**
     * The label quantity column is greyed, locked and set to 0 only when its flag is on; the
     * delivery count column always is. The order product adapter is then notified so both columns
     * redraw.
     */
    private void disableCountColumns() {
        if (model.flags.isLabelQtyFlag()) {
            ((OrderProductAdapterVO.ColumnData) model.columnDataMap.get(ProductViewType.LABEL_QTY).getData()).setContentViewEnable(false);
            ((OrderProductAdapterVO.ColumnData) model.columnDataMap.get(ProductViewType.LABEL_QTY).getData()).setContentTextColor(Color.parseColor("#999999"));
            ((OrderProductAdapterVO.ColumnData) model.columnDataMap.get(ProductViewType.LABEL_QTY).getData()).setAddButtonClickable(false);
            ((OrderProductAdapterVO.ColumnData) model.columnDataMap.get(ProductViewType.LABEL_QTY).getData()).setSubtractButtonClickable(false);
            ((OrderProductAdapterVO.ColumnData) model.columnDataMap.get(ProductViewType.LABEL_QTY).getData()).setContentText(String.valueOf(0));
        }
        ((OrderProductAdapterVO.ColumnData) model.columnDataMap.get(ProductViewType.DELIVERY_COUNT).getData()).setContentViewEnable(false);
        ((OrderProductAdapterVO.ColumnData) model.columnDataMap.get(ProductViewType.DELIVERY_COUNT).getData()).setContentTextColor(Color.parseColor("#999999"));
        ((OrderProductAdapterVO.ColumnData) model.columnDataMap.get(ProductViewType.DELIVERY_COUNT).getData()).setAddButtonClickable(false);
        ((OrderProductAdapterVO.ColumnData) model.columnDataMap.get(ProductViewType.DELIVERY_COUNT).getData()).setSubtractButtonClickable(false);
        ((OrderProductAdapterVO.ColumnData) model.columnDataMap.get(ProductViewType.DELIVERY_COUNT).getData()).setContentText(String.valueOf(0));
        model.adapter.notifyDataSetChanged();
    }

    /**
     * Runs once and only with a holder attached. The title must be measured before setupListView,
     * because the adapter takes that width as its column width. With more than one unit, the total
     * row's plus and minus buttons are disabled and quantities go through the unit selector
     * instead, while the content text stays clickable.
     */
    public void initView() {
        if (holder == null) {
            return;
        }
        if (initialized) {
            return;
        }
        initialized = true;
        holder.bindDataWithReset(context, model.pendingKeys, "sales", hasMultipleUnits());
        holder.setToggleVisible(model.flags.isStrictModeFlag("sales"));
        holder.countText.setNeedThousands(thousandsEnabled);
        holder.titleText.measure(0, 0);
        measuredWidth = holder.titleText.getMeasuredWidth();
        model.decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        CustomDigitsVO customDigitsVO = model.flags.getCustomDigitsVO();
        model.ycDecimalFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT)
                .setOrderDecimalFormat(customDigitsVO);
        // The quantity digit setting is read as an int, with 5 as the fallback; the value limits
        // keyboard input and the unit selector.
        model.defaultRowCount = ReportUtil.parseIntOrDefault(customDigitsVO.getQtyMinDigits(), 5);
        boolean enableParallel = !hasMultipleUnits();
        holder.yards_cut_total_view.setViewEnabled(enableParallel, OrderProductColumnView.ID_ADD_BUTTON);
        holder.yards_cut_total_view.setViewEnabled(true, OrderProductColumnView.ID_CONTENT_TEXT);
        holder.yards_cut_total_view.setViewEnabled(enableParallel, OrderProductColumnView.ID_SUBTRACT_BUTTON);
        holder.yards_cut_total_view.setPlusMinusViewListener(this);
        holder.yards_cut_total_view.setNormalViewListener(this);
        holder.dividerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshExpandButton();
            }
        });
        setupListView();
        // Only set when onShow came first, so the attribute load and list refresh skipped there
        // happen now.
        if (needsRefresh) {
            loadProdAttrs();
            refreshExpandButton();
            refreshVisibility();
        }
        createInputDialog();
    }

    /**
     * Accepted values must pass the number format check and not be negative; zero is allowed. An
     * input type of -1 comes from the total row and writes the value to every spec; 1 comes from a
     * spec row, whose item id arrives as the product id string.
     */
    private void createInputDialog() {
        InputCallback callback = new InputCallback() {
            @Override
            public void onInput(String value, String productId, int inputType) {
                if (!StringUtils.isValidFormat(value)) {
                    ToastUtils.showShortToast(context, context.getString(R.string.str_please_input_number_type));
                    return;
                }
                BigDecimal amount = new BigDecimal(value);
                if (BigDecimal.ZERO.compareTo(amount) > 0) {
                    ToastUtils.showShortToast(context, context.getString(R.string.tip_above_zero));
                    return;
                }
                if (qtyTextView != null) {
                    qtyTextView.setText(value);
                }
                inputDialog.dismiss();
                if (inputType == -1) {
                    model.setAllQty(value);
                }
                if (inputType == 1) {
                    model.setQtyById(ReportUtil.parseLongSafe(productId), value);
                }
            }

            @Override
            public void cancel() {
                qtyTextView = null;
                inputDialog.dismiss();
            }
        };
        // The cast requires the holder's context to be an Activity.
        inputDialog = new NumberKeyboardPopup((Activity) context, callback, 2);
    }

    /**
     * Returns without building an adapter until both a holder and a spec list exist. The divider,
     * which toggles expansion, only shows when there are more than 12 specs.
     */
    private void setupListView() {
        if (holder == null || model.submitSpecs == null) return;
        boolean queueMode = model.pendingKeys != null && !model.pendingKeys.isEmpty();
        adapter = new SpecBaseAdapter(context, model.specRows, queueMode, model.flags);
        adapter.setNeedThousand3(thousandsEnabled);
        adapter.setColumnWidth(measuredWidth);
        adapter.setListener(this);
        holder.listView.setAdapter(adapter);
        holder.dividerView.setVisibility(model.submitSpecs.size() > 12 ? View.VISIBLE : View.GONE);
    }

    /**
     * Stores the specs, column map and order adapter in the model, builds the rows, then tries to
     * build the list view.
     */
    public void setData(List<ProdSpecVOSubmit> data, HashMap<ProductViewType, OrderProductAdapterVO> columnMap, OrderProductAdapter adapter) {
        model.submitSpecs = data;
        model.columnDataMap = columnMap;
        model.adapter = adapter;
        model.loadSpecs(data);
        setupListView();
    }

    public List<ProdSpecVOSubmit> getSubmitList() {
        return model.submitSpecs;
    }

    /**
     * True only for two or more units; a single unit keeps the plain keyboard path.
     */
    public boolean hasMultipleUnits() {
        return !model.unitExtList.isEmpty() && model.unitExtList.size() > 1;
    }

    public void refreshVisibility() {
        if (holder == null) return;
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
        holder.dividerView.setVisibility(model.submitSpecs.size() > 12 ? View.VISIBLE : View.GONE);
    }

    public void notifyAdapter() {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Values are shown in the rows only while the key queue has entries.
     */
    public void refreshQueueState() {
        adapter.setShowValue(model.pendingKeys != null && !model.pendingKeys.isEmpty());
        holder.listView.requestLayout();
    }

    /**
     * Moves the head key to the tail and shows the new head. For the queue A, B, C, A is polled
     * and re-offered, giving B, C, A, so B is displayed and prices refresh for B. With a single
     * key A it stays A; with an empty queue prices refresh for an empty key.
     */
    public void rotateQueue() {
        String first = model.pendingKeys.poll();
        String next = "";
        if (first != null) {
            model.pendingKeys.offer(first);
            next = model.pendingKeys.peek();
            if (next != null) {
                holder.setNumberText(next);
            }
        }
        model.refreshPrices(next);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the model's live row list, not a copy.
     */
    public List<SpecBaseAdapter.SpecEntry> getCutItems() { return model.specRows; }

    public long getUnitId() { return model.unitId; }

    public List<ProdUnitExtVO> getUnitList() { return model.unitExtList; }

    /**
     * Swaps the static instance for a new controller that keeps only this one's listener and
     * flags; holder, data and adapter are not carried over. This object keeps working for callers
     * that still hold it.
     */
    public void resetInstance() {
        YardsCutListener bk = this.listener;
        OrderProductFlags fl = model.flags;
        instance = new YardsCutController();
        instance.listener = bk;
        instance.setFlags(fl);
    }

    /**
     * Opening the switch resets the static instance and makes the host read-only; the host adapter
     * must already be set.
     */
    @Override
    public void onOpen(SlideSwitch slideSwitch) {
        YardsCutController.this.resetInstance();
        orderProductAdapter.setReadOnly(true);
    }

    /**
     * Closing mirrors onOpen and makes the host editable again.
     */
    @Override
    public void onClose(SlideSwitch slideSwitch) {
        YardsCutController.this.resetInstance();
        orderProductAdapter.setReadOnly(false);
    }

    /**
     * Registers this controller as the switch's listener, so onOpen and onClose fire on toggles.
     */
    public void setSwitchViews(RelativeLayout container, TextView titleView, SlideSwitch slideSwitch) {
        this.container = container;
        this.titleView = titleView;
        this.slideSwitch = slideSwitch;
        if (slideSwitch != null) {
            slideSwitch.setSlideListener(this);
        }
    }

    /**
     * Does nothing until host, container and switch are all set. The container shows only when the
     * host shows cost and there is at least one spec; the switch state follows the host's
     * read-only state.
     */
    public void updateSwitchVisibility() {
        if (orderProductAdapter != null && container != null && slideSwitch != null) {
            if (orderProductAdapter.isCostShown() && CollectionUtils.isNotEmpty(model.submitSpecs)) {
                container.setVisibility(View.VISIBLE);
            } else {
                container.setVisibility(View.GONE);
            }
            slideSwitch.setState(orderProductAdapter.isReadOnly());
        }
    }

    public void setReadOnlyFlag(boolean flag) {
    }

    /**
     * The context used throughout, including the Activity casts, comes from the holder's item
     * view.
     */
    public void attachHolder(YardsCutHolder h) {
        context = h.itemView.getContext();
        holder = h;
    }

    /**
     * Returns at once when the model has no units. With alllUnit the chosen units go to the whole
     * order, and the total text shows the chosen unit's display quantity, or "0" when no unit
     * matches or the id is 0. Otherwise only the given row changes; its amount takes the last
     * matching unit's quantity, and the model then recomputes the total. Price and price-edit
     * permissions are checked for sales before the selector opens.
     */
    public void showUnitSelector(final List<OrderParallelUnitVO> data, final boolean alllUnit, final SpecBaseAdapter.SpecEntry entry) {
        if (model.unitExtList == null || (model.unitExtList != null && model.unitExtList.isEmpty())) {
            return;
        }

        ParallelUnitInputComponent component = ParallelUnitInputComponent.newInstance();
        component.setOutbound(model.flags != null && model.flags.isYards());
        component.setListener(new ParallelUnitInputComponent.OnUnitsConfirmedListener() {
            @Override
            public void onConfirm(long unitId, List<ProdUnitExtVO> unitList, List<OrderParallelUnitVO> parallelUnits) {
                if (alllUnit) {
                    String text = "0";
                    model.parallelUnits = parallelUnits;
                    model.unitId = unitId;
                    if (unitId != 0L && CollectionUtils.isNotEmpty(parallelUnits)) {
                        for (OrderParallelUnitVO vo : parallelUnits) {
                            if (unitId == vo.getUnitId()) {
                                text = model.ycDecimalFormat.format(vo.getDisplayQty());
                                break;
                            }
                        }
                    }
                    holder.countText.setText(text);
                    model.setParallelUnits(unitId, model.parallelUnits);
                } else {
                    entry.units = parallelUnits;
                    entry.unitId = unitId;
                    if (unitId != 0L && CollectionUtils.isNotEmpty(parallelUnits)) {
                        for (OrderParallelUnitVO vo : parallelUnits) {
                            if (unitId == vo.getUnitId()) {
                                entry.amount = vo.getDisplayQty();
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    model.recalcTotal();
                }
            }
        });
        boolean hasPicePermission = OrderPricePermission.getInstance().hasPricePermission((Activity) context, "sales");
        boolean hasUpdatePricePermission = OrderPricePermission.getInstance().hasUpdatePricePermission((Activity) context, "sales");
        long selectId = alllUnit ? model.unitId : entry.unitId;
        component.show(context, "sales", selectId, true, hasPicePermission, hasUpdatePricePermission, model.unitExtList, data, 13, model.defaultRowCount, true);
    }

    /**
     * With several units the model's parallel units are built on first use and the selector opens
     * for the whole order; otherwise the keyboard opens with input type -1, starting from the
     * total text.
     */
    @Override
    public void onContentClick() {
        if (hasMultipleUnits()) {
            if (model.parallelUnits == null || (model.parallelUnits != null && model.parallelUnits.isEmpty())) {
                model.initParallelUnits();
            }
            showUnitSelector(model.parallelUnits, true, null);
        } else {
            qtyTextView = holder.countText;
            String prevPrice = qtyTextView.getText().toString();
            inputDialog.showWithFormat("", -1, "", prevPrice, 1, model.defaultRowCount, model.ycDecimalFormat);
        }
    }

    @Override
    public void onItemClick(TextView text, int position, SpecBaseAdapter.SpecEntry entity) {
        if (hasMultipleUnits()) {
            // A row's units are built on first use, with the host's selected detail's valuation
            // unit as the default, or the controller's unit id when no detail is selected. This
            // needs the host adapter.
            if (entity.units == null || (entity.units != null && entity.units.isEmpty())) {
                entity.units = model.buildParallelUnits();
                entity.unitId = orderProductAdapter.getSelectedDetail() != null
                        ? orderProductAdapter.getSelectedDetail().getValuationUnitId() : model.unitId;
            }
            showUnitSelector(entity.units, false, entity);
        } else {
            qtyTextView = text;
            String prevPrice = text.getText().toString();
            inputDialog.showWithFormat(String.valueOf(entity.itemId), 1, "", prevPrice, 1, model.defaultRowCount, model.ycDecimalFormat);
        }
    }

    /**
     * Subtracts 1 from the row's text and rejects negative results with a toast: "1" becomes "0"
     * and is accepted, while "0.5" becomes "-0.5" and is refused. The text must already parse as a
     * BigDecimal.
     */
    @Override
    public void onDecrease(TextView text, int position, SpecBaseAdapter.SpecEntry entity) {
        String prevText = text.getText().toString();
        String currentText = new BigDecimal(prevText).add(new BigDecimal(-1)).toString();
        BigDecimal amount = new BigDecimal(currentText);
        if (BigDecimal.ZERO.compareTo(amount) > 0) {
            ToastUtils.showShortToast(context, context.getString(R.string.tip_above_zero));
            return;
        }
        entity.amount = amount;
        text.setText(currentText);
        model.setQtyById(entity.itemId, currentText);
    }

    /**
     * Adds 1 with no upper limit, updating the row's amount, its text and the model's quantity for
     * that item.
     */
    @Override
    public void onIncrease(TextView text, int position, SpecBaseAdapter.SpecEntry entity) {
        String prevText = text.getText().toString();
        String currentText = new BigDecimal(prevText).add(new BigDecimal(1)).toString();
        entity.amount = new BigDecimal(currentText);
        text.setText(currentText);
        model.setQtyById(entity.itemId, currentText);
    }

    // Collapses the list to its first 12 specs when more remain unchecked
    public void refreshExpandButton() {
        // Example: with 20 specs and no checked entries, 20 - 0 = 20 is over 12, so expandList
        // runs; once no more than 12 remain unchecked, the map is cleared and the up icon shows.
        if (holder == null) return;
        int selectedCount = model.countChecked();
        if ((this.model.submitSpecs.size() - selectedCount) <= 12) {
            model.checkedMap.clear();
            adapter.setCheckedMap(model.checkedMap);
            holder.iconView.setImageResource(R.mipmap.icon_blue_up);
        } else {
            expandList();
        }
    }

    public void showSpecDialog() {
        if (deliveryCallback != null) {
            deliveryCallback.showEditDialog(true, model.flags.isSpecFlag(), "", "");
        }
    }

    /**
     * The attribute map is applied to the model first. The string callback then gets the first
     * spec's inventory remark at most once and is cleared after it fires; if the remark is empty,
     * the callback stays for the next load.
     */
    public void loadProdAttrs() {
        model.queryAttrs("sales", context, model.submitSpecs, new ResultCallback<Map<String, ProdAttrVO>>() {
            @Override
            public void call(Map<String, ProdAttrVO> attrMap) {
                model.applyAttrMap(attrMap);
                if (stringCallback != null && !CollectionUtils.isListNullOrEmpty(model.submitSpecs)) {
                    ProdAttrVO attr = attrMap.get(String.valueOf(model.submitSpecs.get(0).getId()));
                    if (attr != null && !TextUtils.isEmpty(attr.getInvRemark())) {
                        stringCallback.call(attr.getInvRemark());
                        stringCallback = null;
                    }
                }
            }
        });
    }

    /**
     * Marks every spec from position 12 onward in the checked map, keyed by spec id; with 20 specs
     * that is the 8 at positions 12 to 19. The first 12 are never marked.
     */
    public void expandList() {
        model.checkedMap.clear();
        for (int i = model.submitSpecs.size() - 1; i >= 0; i--) {
            if (i >= 12) {
                model.checkedMap.put(String.valueOf(model.submitSpecs.get(i).getId()), true);
            }
        }
        adapter.setCheckedMap(model.checkedMap);
        holder.iconView.setImageResource(R.mipmap.icon_blue_down);
    }

    public interface YardsCutListener {
        void onValueChanged(String value);

        void onPhotoIdsChanged(List<Long> photoIds);
    }

    /**
     * Same rule as onDecrease, applied to the total: a result below zero is refused, and an
     * accepted value is written to every spec.
     */
    @Override
    public void onSubtract() {
        String currentText = holder.countText.getText().toString();
        String totalText = new BigDecimal(currentText).add(new BigDecimal(-1)).toString();
        BigDecimal amount = new BigDecimal(totalText);
        if (BigDecimal.ZERO.compareTo(amount) > 0) {
            ToastUtils.showShortToast(context, context.getString(R.string.tip_above_zero));
            return;
        }
        holder.countText.setText(totalText);
        model.setAllQty(totalText);
    }

    @Override
    public void onAdd() {
        String currentText = holder.countText.getText().toString();
        String totalText = new BigDecimal(currentText).add(new BigDecimal(1)).toString();
        holder.countText.setText(totalText);
        model.setAllQty(totalText);
    }

    /**
     * Sums each row's amount, so an empty row list gives zero; each amount must be non-null.
     */
    public BigDecimal getTotalQty() {
        BigDecimal total = BigDecimal.ZERO;
        for (SpecBaseAdapter.SpecEntry entry : model.specRows) {
            total = total.add(entry.amount);
        }
        return total;
    }
}
