/*
 * Drives the size grid of a shoe order line. It keeps one list of per-spec quantity items for each
 * selected color in specItemsMap, and one order detail per color and spec in detailMap. Edits come
 * in from the spec adapter, the total column, a number keyboard and a parallel-unit dialog, and
 * each one ends in refreshTotals or updateTotals, which push the sums to ShoesColorPresenter's
 * shared instance. The expected order is create, bind, the setters for flags, bill type, units and
 * queue, then setAdapterData, initViews, and loadSpecs each time the colors change. loadSpecs
 * fetches attributes asynchronously and rebuilds the items in onAttrsLoaded. Click handlers record
 * selectedItem and activeTextView, and the later detail callbacks (applyDetail, setSnDetail,
 * fillVoFromBatch) read that shared state.
 */
package com.dorbelia.mobile.activity.shoes.spec;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.shoes.helper.OrderProductHelper;
import com.dorbelia.mobile.activity.delivery.ParallelUnitUtil;
import com.dorbelia.mobile.activity.shoes.viewholder.ShoesSpecHolder;
import com.dorbelia.mobile.adapter.comm.SpecListAdapter;
import com.dorbelia.mobile.adapter.orderProduct.OrderProductAdapter;
import com.dorbelia.mobile.adapter.orderProduct.ProductViewType;
import com.dorbelia.mobile.bean.order.OrderProductAdapterVO;
import com.dorbelia.mobile.bean.order2.OrderDetailSnVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.component.ParallelUnitInputComponent;
import com.dorbelia.mobile.orderProduct.OrderProductUtil;
import com.dorbelia.mobile.orderProduct.SerialNumberHelper;
import com.dorbelia.mobile.permission.OrderPricePermission;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.view.OrderProduct.BaseOrderProductColumnView;
import com.dorbelia.mobile.view.OrderProduct.OrderProductColumnView;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.common.bean.me.CustomDigitsVO;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.util.input.InputCallback;
import com.zalvania.base.view.NumberKeyboardPopup;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.StringUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * Listens to clicks on the spec cells (SpecListAdapter) and to the plus, minus and content clicks
 * of the total column view, so every quantity edit on this grid passes through this class.
 */
public class ShoesSpecController implements SpecListAdapter.SpecClickListener, BaseOrderProductColumnView.PlusMinusListener, BaseOrderProductColumnView.NormalClickListener {

    /**
     * Set by the constructor, so getInstance returns the most recently created controller, or null
     * before the first create() call.
     */
    private static ShoesSpecController instance;

    private Context context;
    private ShoesSpecHolder holder;
    private SpecListAdapter adapter;
    private RecyclerView recyclerView;
    private boolean initialized = false;

    /**
     * The spec item whose cell was last tapped in yards, serial-number or parallel-unit mode.
     * applyDetail, setSnDetail and the fillVo methods read it, and clearPending resets it so the
     * next result is treated as covering the whole color.
     */
    private SpecListAdapter.SpecItem selectedItem;

    private ProdAttrVO currentAttr;
    private float holderWidth = 0;

    /**
     * Queue of quantity strings. Its head is shown in the holder's number row and passed to the
     * stock text helpers. It starts bounded at 10 and is replaced by setOrderQueue or
     * setPendingQueue.
     */
    private Queue<String> pendingQueue = new ArrayBlockingQueue<String>(10);
    private OrderVO order;
    private List<ProdSpecVOSubmit> specList = null;

    /**
     * Ids of the currently selected colors, rebuilt on every attribute load. Index 0 is the color
     * whose items are shown and totalled, and several methods call get(0) only after checking that
     * the list is not empty.
     */
    private List<Long> colorIds = new ArrayList<>();
    /**
     * Spec id string mapped to true for each spec hidden while the list is collapsed. The adapter
     * receives this same map object, and setCheckedMap passes it again after changes.
     */
    private Map<String, Boolean> collapsedMap = new HashMap<>();

    /**
     * Keyed by String.valueOf(color id). After a load, each list holds one SpecItem per entry of
     * specList.
     */
    private Map<String, List<SpecListAdapter.SpecItem>> specItemsMap = new HashMap<>();

    private Map<String, OrderDetailVO> detailMap = new HashMap<>();

    /**
     * Keyed by spec id string and fully replaced on every attribute load.
     */
    private Map<String, ProdAttrVO> attrMap = new HashMap<>();
    private boolean thousandsEnabled;
    private YCDecimalFormat decimalFormat = new YCDecimalFormat();
    /**
     * Maximum number of fraction digits the keyboard and the unit dialog accept. It defaults to 5
     * and is overwritten from the custom digit settings in initViews.
     */
    private int qtyDigits = 5;

    private ResultCallback<String> invRemarkCallback;
    /**
     * Recorded from the detail passed to fillVoFromSelected or fillVoFromBatch.
     */
    private long warehouseId = 0;
    private long produceDateId = 0;
    /**
     * In parallel-unit mode, the unit whose display quantity becomes item.total. It is set by
     * setUnits, and setUnitId changes it only when the parallel flag is on.
     */
    private long unitId;
    private Map<Long, ProdUnitExtVO> unitMap;
    /**
     * When set before the first initViews, that call reloads the specs for the presenter's spec
     * list and prefills the first usable spec.
     */
    private boolean extraLoad = false;
    /**
     * Zeroed template units that each spec item copies. displayUnits holds the values currently
     * shown in the total column.
     */
    private List<OrderParallelUnitVO> parallelUnits;
    private List<OrderParallelUnitVO> displayUnits;

    private HashMap<ProductViewType, OrderProductAdapterVO> viewTypeDataMap;
    private OrderProductAdapter orderAdapter;
    private TextView activeTextView;

    private NumberKeyboardPopup numberKeyboard;
    private OrderProductHelper attrLoader;
    private String billType = "";
    private OrderProductFlags flags;

    /**
     * Pattern allowing up to six fraction digits. initViews sets HALF_UP rounding on it.
     */
    private DecimalFormat qtyFormat = new DecimalFormat("############0.######");

    /**
     * Specs at index 12 and above start collapsed, and the expand divider is shown only when there
     * are more than 12 specs.
     */
    private final int maxVisibleSpecs = 12;
    private final String batchYardKey = "batch_yard";

    /**
     * Private so that every controller comes from create(), which also makes it the static
     * instance.
     */
    private ShoesSpecController() {
        instance = this;
        attrLoader = new OrderProductHelper();
    }

    public static ShoesSpecController create() {
        return new ShoesSpecController();
    }

    public static ShoesSpecController getInstance() {
        return instance;
    }

    /**
     * Takes the context from the holder's item view and gives its list a vertical layout with the
     * order divider. It must run first, because setupAdapter returns early while holder is null
     * and initViews uses context.
     */
    public void bind(ShoesSpecHolder target) {
        this.context = target.itemView.getContext();
        this.holder = target;
        RecyclerView rv = target.listView;
        LinearLayoutManager lm = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(lm);
        DividerItemDecoration hd = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        hd.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.order_product_divider)));
        rv.addItemDecoration(hd);
    }

    /**
     * Builds a fresh adapter on every call and does nothing until both bind and setAdapterData
     * have supplied a holder and a spec list. The value column is enabled only when the pending
     * queue has entries.
     */
    private void setupAdapter() {
        if (holder == null || specList == null) return;
        resetCollapsed();
        adapter = new SpecListAdapter(
                context,
                specList,
                collapsedMap,
                pendingQueue != null && !pendingQueue.isEmpty(),
                billType,
                dimensionMode
        );
        adapter.setNeedThousand2(thousandsEnabled);
        adapter.setColumnWidth(holderWidth);
        adapter.setTotalView(holder.numberText);
        adapter.setClickListener(this);
        holder.listView.setAdapter(adapter);
        holder.dividerView.setVisibility(specList.size() <= maxVisibleSpecs ? View.GONE : View.VISIBLE);
    }

    /**
     * Marks every spec at index 12 or above as collapsed. For example, 15 specs leave the ids at
     * indexes 12, 13 and 14 in the map. specList must be non-null.
     */
    private void resetCollapsed() {
        collapsedMap.clear();
        for (int i = specList.size() - 1; i >= 0; i--) {
            if (i >= maxVisibleSpecs) {
                collapsedMap.put(String.valueOf(specList.get(i).getId()), true);
            }
        }
    }

    /**
     * Toggles between a fully expanded list and the collapsed state. With 15 specs and 3
     * collapsed, 15 - 3 = 12 <= 12, so the map is cleared and the height becomes MATCH_PARENT. The
     * next tap finds 15 - 0 > 12, collapses again and uses WRAP_CONTENT. With 12 or fewer specs
     * the expand branch is always taken and the height is left unchanged.
     */
    void toggleExpand() {
        if (holder == null) return;
        int collapsed = OrderProductHelper.countTrue(collapsedMap);
        ViewGroup.MarginLayoutParams lp =
                (RecyclerView.LayoutParams) holder.llShoesSpec.getLayoutParams();
        if (specList.size() - collapsed <= maxVisibleSpecs) {
            collapsedMap.clear();
            adapter.setCheckedMap(collapsedMap);
            holder.iconView.setImageResource(R.mipmap.icon_pull_multi_price_up);
            if (specList.size() > maxVisibleSpecs) {
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                holder.llShoesSpec.setLayoutParams(lp);
            }
        } else {
            resetCollapsed();
            adapter.setCheckedMap(collapsedMap);
            holder.iconView.setImageResource(R.mipmap.icon_pull_multi_price);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.llShoesSpec.setLayoutParams(lp);
        }
    }

    /**
     * Redraws the cells and reapplies the divider rule. It needs both holder and specList.
     */
    public void notifyAdapter() {
        if (holder == null) return;
        if (adapter != null) adapter.notifyDataSetChanged();
        holder.dividerView.setVisibility(specList.size() > maxVisibleSpecs ? View.VISIBLE : View.GONE);
    }

    /**
     * Marks each spec as available or not for the given color. In dimension mode a spec is
     * available only if "<colorId>@<specId>" is a key of availableDims: for color 5 with only
     * "5@2" present, spec 2 stays usable and the rest are disabled. A null color, id 0, or
     * dimension mode off leaves every spec available.
     */
    public void updateDimAvailable(ProdSpecVOSubmit color) {
        // Without a dimension map the flags are left exactly as they were, and the grid is not
        // redrawn.
        if (availableDims == null) return;
        for (ProdSpecVOSubmit spec : specList) {
            boolean available = true;
            boolean containsKey;
            if (color != null && color.getId() != 0L) {
                containsKey = availableDims.containsKey(color.getId() + "@" + spec.getId());
            } else {
                containsKey = true;
            }
            if (dimensionMode && !containsKey) {
                available = false;
            }
            spec.setLocalDimAvailable(available);
        }
        notifyAdapter();
    }

    /**
     * Resets the count to 0 and shows the number row only when the grid is editable and exactly
     * one color remains selected. It drops the total-column batch details of deselected colors.
     * holder and adapter must already exist.
     */
    void onSpecsCleared(boolean readOnly, List<ProdSpecVOSubmit> remaining) {
        holder.countText.setText(String.valueOf(0));
        List<Long> remainingIds = OrderProductHelper.selectedIds(remaining);
        holder.setNumberVisible(!readOnly && remainingIds.size() == 1);
        for (Long id : OrderProductHelper.unselectedIds(remaining)) {
            detailMap.remove(id + "@" + batchYardKey);
        }
        adapter.setReadOnly(readOnly);
        holder.listView.requestLayout();
    }

    /**
     * Stores a copy of the units as the template for new spec items. If the copy throws, the
     * exception is logged and the previous template stays in place.
     */
    public void initParallelUnits(List<OrderParallelUnitVO> units) {
        try {
            parallelUnits = SerializeUtils.copyList(units);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        if (CollectionUtils.isNotEmpty(parallelUnits)) {
            for (OrderParallelUnitVO parallelUnitVO : parallelUnits) {
                // Every quantity is zeroed so that spec items copied from the template start
                // empty.
                parallelUnitVO.setDisplayQty(BigDecimal.ZERO);
                parallelUnitVO.setDisplayDeldQty(BigDecimal.ZERO);
                parallelUnitVO.setDisplayDelyQtyNow(BigDecimal.ZERO);
                parallelUnitVO.setExpectedOutboundQty(BigDecimal.ZERO);
                parallelUnitVO.setLossQty(BigDecimal.ZERO);
            }
        }
    }

    /**
     * Stores the spec list, the view-type data map that the click handlers use to reach the yard
     * and delivery-count listeners, and the outer order adapter. It then rebuilds the spec
     * adapter.
     */
    public void setAdapterData(
            List<ProdSpecVOSubmit> specList,
            HashMap<ProductViewType, OrderProductAdapterVO> map,
            OrderProductAdapter adapter
    ) {
        this.specList = specList;
        viewTypeDataMap = map;
        orderAdapter = adapter;
        setupAdapter();
    }

    /**
     * The first call does the full setup. Later calls only refresh the count text from the first
     * color's batch detail, and only when yards are on but yards mode is off. flags must be set
     * before any call.
     */
    public void initViews() {
        if (initialized) {
            if (flags.isYards() && !flags.isYardsMode() && !colorIds.isEmpty()) {
                OrderDetailVO detail = detailMap
                        .get(colorIds.get(0) + "@" + batchYardKey);
                if (detail != null) {
                    holder.countText.setText(detail.getLocalUseQty().toString());
                }
            }
            return;
        }

        initialized = true;
        holder.bindDataWithReset(context, pendingQueue, billType, isParallelUnit());
        holder.countText.setNeedThousands(thousandsEnabled);
        // Measuring with unspecified specs gives the title's natural width, which the adapter uses
        // as its column width.
        holder.titleText.measure(0, 0);
        holderWidth = holder.titleText.getMeasuredWidth();

        qtyFormat.setRoundingMode(RoundingMode.HALF_UP);

        CustomDigitsVO customDigits = flags.getCustomDigitsVO();
        decimalFormat
                .setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT)
                .setOrderDecimalFormat(customDigits);
        // Falls back to 5 digits when the custom setting cannot be parsed.
        qtyDigits = ReportUtil.parseIntOrDefault(customDigits.getQtyMinDigits(), 5);

        // the total column stays editable unless yards mode or serial numbers drive the quantity
        boolean yardsModeOn = flags.isYards() && flags.isYardsMode();
        boolean snManaged = flags.isSnManagerFlag();
        boolean enableColumn = !yardsModeOn && !snManaged;
        holder.shoes_spec_total_view.setViewEnabled(enableColumn, OrderProductColumnView.ID_ADD_BUTTON);
        holder.shoes_spec_total_view.setViewEnabled(enableColumn, OrderProductColumnView.ID_CONTENT_TEXT);

        holder.shoes_spec_total_view.setViewEnabled(enableColumn, OrderProductColumnView.ID_SUBTRACT_BUTTON);
        holder.shoes_spec_total_view.setPlusMinusViewListener(this);
        holder.shoes_spec_total_view.setNormalViewListener(this);

        holder.dividerView.setOnClickListener(v -> toggleExpand());

        // Must run before the extraLoad branch, which calls methods on the new adapter.
        setupAdapter();
        if (extraLoad) {
            if (flags.isParallUnitFlag()) {
                adapter.setUnitMap(unitMap);
            }
            // Goes through the static instance, which is the most recently created controller.
            // fromPendingStock is true, so the first usable spec gets the default quantity.
            ShoesSpecController.getInstance()
                    .loadSpecsInternal(ShoesColorPresenter.getInstance().getSpecList(), true);
        }
        // Mode -1 comes from the total column and fills every item. Mode 1 comes from a spec cell,
        // whose spec id arrives as id. Text that fails the number check shows a toast and leaves
        // the keyboard open.
        InputCallback valueCallback = new InputCallback() {
            @Override
            public void onInput(String inputText, String id, int mode) {
                if (!StringUtils.isValidFormat(inputText)) {
                    ToastUtils.showShortToast(context, context.getString(R.string.str_please_input_number_type));
                    return;
                }
                if (activeTextView != null) {
                    activeTextView.setText(inputText);
                }
                numberKeyboard.dismiss();
                if (mode == -1) {
                    fillAllQty(inputText);
                }
                if (mode == 1) {
                    applyQtyForColor(ReportUtil.parseLongSafe(id), inputText);
                }
            }

            @Override
            public void cancel() {
                activeTextView = null;
                numberKeyboard.dismiss();
            }
        };
        // Built once on the first init; the callback above uses this field for dismiss.
        numberKeyboard = new NumberKeyboardPopup((Activity) context, valueCallback, 2);
    }

    /**
     * Has an effect only if called before the first initViews.
     */
    public void markExtraLoad() {
        extraLoad = true;
    }

    public void loadSpecs(List<ProdSpecVOSubmit> selectedSpecs) {
        loadSpecsInternal(selectedSpecs, false);
    }

    /**
     * Resets the count, drops the batch details of colors no longer selected, then asks the loader
     * for inventory. When the loader's callback runs, the items are rebuilt and the first spec's
     * inventory remark is sent once to invRemarkCallback. The callback is cleared after the first
     * non-empty remark, so later loads do not repeat it.
     */
    void loadSpecsInternal(List<ProdSpecVOSubmit> selectedSpecs, boolean fromPendingStock) {
        if (holder == null) return;
        holder.countText.setText("0");
        for (Long id : OrderProductHelper.unselectedIds(selectedSpecs)) {
            detailMap.remove(id + "@" + batchYardKey);
        }

        attrLoader.prepareInventory(billType, context, selectedSpecs, specList,
                units -> {
                    onAttrsLoaded(selectedSpecs, units, fromPendingStock);
                    if (invRemarkCallback != null && !CollectionUtils.isListNullOrEmpty(specList)) {
                        ProdAttrVO attr = units.get(String.valueOf(specList.get(0).getId()));
                        if (attr != null && !TextUtils.isEmpty(attr.getInvRemark())) {
                            invRemarkCallback.call(attr.getInvRemark());
                            invRemarkCallback = null;
                        }
                    }
                });
    }

    /**
     * Copies the multi-unit settings of currentAttr into each loaded attribute and replaces
     * attrMap and colorIds. It makes sure each selected color has one item per spec, fills stock
     * text from the queue head, optionally prefills a default quantity, and finally pushes the
     * first color's items to the adapter and refreshes the totals.
     */
    private void onAttrsLoaded(List<ProdSpecVOSubmit> selectedSpecs, Map<String, ProdAttrVO> units,
                               boolean selectFirstAvailable) {
        for (Map.Entry<String, ProdAttrVO> entry : units.entrySet()) {
            ProdAttrVO value = entry.getValue();
            if (currentAttr != null) {
                value.setMultiUnitFlag(currentAttr.isMultiUnitFlag());
                value.setProdDimensionUnitVOList(currentAttr.getProdDimensionUnitVOList());
            }
        }

        attrMap.clear();
        attrMap.putAll(units);

        colorIds.clear();
        colorIds.addAll(OrderProductHelper.selectedIds(selectedSpecs));
        if (isParallelUnit()) {
            // The total column's unit values restart from the zeroed template on each load.
            refreshDisplayUnits();
        }

        for (Long cid : colorIds) {
            List<SpecListAdapter.SpecItem> colorItems = specItemsMap.get(String.valueOf(cid));
            if (colorItems == null) {
                colorItems = new ArrayList<>();
                specItemsMap.put(String.valueOf(cid), colorItems);
            }
            for (ProdSpecVOSubmit spec : specList) {
                // Existing items keep their totals. The contains check below stops an item that is
                // already in the list from being appended twice.
                SpecListAdapter.SpecItem item = OrderProductHelper.findByKey(spec.getId(), colorItems);
                item.specId = spec.getId();
                if (isParallelUnit() && !CollectionUtils.isNotEmpty(item.parallUnits)) {
                    // Each item gets its own serialized copies, so editing one item's units does
                    // not change another item's.
                    item.parallUnits = copyParallelUnits();
                }
                if (!colorItems.contains(item)) {
                    colorItems.add(item);
                }
            }
        }

        // Uses peek, so the queue is not consumed here. refreshYardItems is the method that
        // rotates it.
        String first = pendingQueue.peek();
        if (first != null) {
            holder.setNumberText(first);
        }

        List<SpecListAdapter.SpecItem> currentItems = currentItems();
        for (SpecListAdapter.SpecItem item : currentItems) {
            ProdAttrVO attr = attrMap.get(String.valueOf(item.specId));
            if (attr == null) continue;
            // With an empty queue the text shows "0", while the stock count is still computed with
            // a null head.
            if (TextUtils.isEmpty(first)) {
                item.text = "0";
            } else {
                item.text = com.dorbelia.mobile.orderProduct.OrderProductHelper.getQtyTextFlagged(billType, flags, first, attr, false);
            }
            item.count = com.dorbelia.mobile.orderProduct.OrderProductHelper.getStockColorByAttr(billType, first, flags, attr, false, false, true);
        }

        // pre-fill the default quantity on the first spec that may be used
        if (selectFirstAvailable && !currentItems.isEmpty() && !flags.isYards()) {
            // Only the first spec whose "<firstColor>@<specId>" key is available gets the default,
            // and the loop breaks after it. Parallel and serial-number items receive the default
            // through their own setters so that their unit or serial lists match the total.
            if (dimensionMode) {
                for (SpecListAdapter.SpecItem i : currentItems) {
                    String key = colorIds.get(0) + "@" + i.specId;
                    if (availableDims != null && availableDims.containsKey(key)) {
                        if (isParallelUnit()) {
                            setParallelQty(i, com.dorbelia.mobile.orderProduct.OrderProductHelper.getDefaultProdQty());
                        } else if (isSnManager()) {
                            setSnQty(i, com.dorbelia.mobile.orderProduct.OrderProductHelper.getDefaultProdQty());
                        } else {
                            i.total = com.dorbelia.mobile.orderProduct.OrderProductHelper.getDefaultProdQty();
                        }
                        break;
                    }
                }
            } else if (isParallelUnit()) {
                setParallelQty(currentItems.get(0), com.dorbelia.mobile.orderProduct.OrderProductHelper.getDefaultProdQty());
            } else if (isSnManager()) {
                setSnQty(currentItems.get(0), com.dorbelia.mobile.orderProduct.OrderProductHelper.getDefaultProdQty());
            } else {
                currentItems.get(0).total = com.dorbelia.mobile.orderProduct.OrderProductHelper.getDefaultProdQty();
            }
        }

        // The number row and the value column are shown only for an editable grid with exactly one
        // selected color.
        holder.setNumberVisible(!adapter.isReadOnly() && colorIds.size() == 1);
        adapter.setShowValue(pendingQueue != null && !pendingQueue.isEmpty()
                && !adapter.isReadOnly() && colorIds.size() == 1);
        adapter.setItemsWithFlag(!colorIds.isEmpty(), currentItems);
        holder.listView.requestLayout();
        refreshTotals();
    }

    /**
     * Replaces toColor's items with new items that copy the spec id and total from fromColor. The
     * parallUnits list is assigned by reference, so both colors refer to the same list. Per-spec
     * details are shared objects, while the batch detail is a serialized copy. Nothing changes if
     * fromColor has no items.
     */
    void copyColorItems(Long fromColor, Long toColor) {
        List<SpecListAdapter.SpecItem> source = itemsForColor(fromColor);
        if (source.isEmpty()) return;
        List<SpecListAdapter.SpecItem> target = specItemsMap.get(String.valueOf(toColor));
        if (target == null) {
            target = new ArrayList<>();
            specItemsMap.put(String.valueOf(toColor), target);
        }
        target.clear();
        for (SpecListAdapter.SpecItem item : source) {
            SpecListAdapter.SpecItem copy = new SpecListAdapter.SpecItem();
            copy.specId = item.specId;
            copy.total = item.total;
            copy.parallUnits = item.parallUnits;
            target.add(copy);
            OrderDetailVO det = detailMap.get(fromColor + "@" + item.specId);
            if (det != null) {
                detailMap.put(toColor + "@" + copy.specId, det);
            } else {
                detailMap.remove(toColor + "@" + copy.specId);
            }
            OrderDetailVO batch = detailMap.get(fromColor + "@" + batchYardKey);
            if (batch != null) {
                // A missing source batch removes any batch detail the target color already had, so
                // the target ends up matching the source.
                detailMap.put(toColor + "@" + batchYardKey, SerializeUtils.copyBySerialization(batch));
            } else {
                detailMap.remove(toColor + "@" + batchYardKey);
            }
        }
    }

    /**
     * Clears the serial ids on every item that has a serial list. For purchase, salesRefund and
     * processIn the quantities are kept. For other bill types those items are zeroed, the grid is
     * redrawn and the presenter totals are reset to zero.
     */
    public void resetSnData() {
        if (specItemsMap != null && specItemsMap.size() > 0) {
            boolean keepQty = "purchase".equals(billType) || "salesRefund".equals(billType)
                    || "processIn".equals(billType);
            for (List<SpecListAdapter.SpecItem> items : specItemsMap.values()) {
                if (CollectionUtils.isListNullOrEmpty(items)) continue;
                for (SpecListAdapter.SpecItem item : items) {
                    if (CollectionUtils.isListNullOrEmpty(item.snList)) continue;
                    SerialNumberHelper.clearSnIds(item.snList, billType, false);
                    if (!keepQty) {
                        item.total = BigDecimal.ZERO;
                    }
                }
            }
            if (!keepQty) {
                if (adapter != null) adapter.notifyDataSetChanged();
                ShoesColorPresenter.getInstance().updateAmount(BigDecimal.ZERO, BigDecimal.ZERO, "0");
            }
        }
    }

    boolean hasDimension(Long colorId) {
        return OrderProductHelper.hasQty(colorId, specItemsMap);
    }

    /**
     * Only items that have parallel units count. The unit matching unitId sets item.total and adds
     * to that color's sum, and every unit adds to a per-unit sum. For example, two items each
     * holding 2 of the current unit A and 1 of unit B give a color total of 4 and unit totals
     * {A:4, B:2}. LinkedHashMap keeps the units in first-seen order in the text.
     */
    public void updateTotals() {
        Map<Long, BigDecimal> colorTotals = new HashMap<>();
        Map<Long, BigDecimal> unitTotals = new LinkedHashMap<>();
        if (CollectionUtils.isMapNotEmpty(specItemsMap)) {
            for (String colorId : specItemsMap.keySet()) {
                List<SpecListAdapter.SpecItem> items = specItemsMap.get(String.valueOf(colorId));
                if (CollectionUtils.isNotEmpty(items)) {
                    for (SpecListAdapter.SpecItem item : items) {
                        if (CollectionUtils.isNotEmpty(item.parallUnits)) {
                            OrderParallelUnitVO unit = ParallelUnitUtil.findUnitById(item.parallUnits, unitId);
                            if (unit != null) {
                                item.total = ParallelUnitUtil.getQtyByType(unit, 1);
                                BigDecimal local = colorTotals.get(Long.valueOf(colorId));
                                if (local == null) {
                                    local = BigDecimal.ZERO;
                                }
                                local = local.add(item.total);
                                colorTotals.put(Long.valueOf(colorId), local);
                            }
                            for (OrderParallelUnitVO u : item.parallUnits) {
                                BigDecimal agg = unitTotals.get(u.getUnitId());
                                if (agg == null) {
                                    agg = BigDecimal.ZERO;
                                }
                                agg = agg.add(ParallelUnitUtil.getQtyByType(u, 1));
                                unitTotals.put(u.getUnitId(), agg);
                            }
                        }
                    }
                }
            }
        }
        String qtyText = ParallelUnitUtil.buildQtyTextFromMap(unitTotals, unitMap);
        ShoesColorPresenter.getInstance()
                .updateAmountByMap(colorTotals, sumLabelQty(), qtyText);
    }

    /**
     * Rotates the queue one step: poll then offer moves the head to the tail, and peek shows the
     * new head. For example, [a,b,c] becomes [b,c,a] and the row shows b. A single entry stays in
     * place. An empty queue makes every item show "0". It reads the presenter's flags rather than
     * this controller's field.
     */
    public void refreshYardItems() {
        OrderProductFlags flags = ShoesColorPresenter.getInstance().getFlags();
        String next = pendingQueue.poll();
        String first;
        if (next != null) {
            pendingQueue.offer(next);
            first = pendingQueue.peek();
            if (first != null) {
                holder.setNumberText(first);
            }
        } else {
            first = "";
        }
        List<SpecListAdapter.SpecItem> items = currentItems();
        for (SpecListAdapter.SpecItem item : items) {
            ProdAttrVO attr = attrMap.get(String.valueOf(item.specId));
            if (attr == null) continue;
            if (TextUtils.isEmpty(first)) {
                item.text = "0";
            } else {
                item.text = com.dorbelia.mobile.orderProduct.OrderProductHelper.getQtyTextFlagged(billType, flags, first, attr, false);
            }
            item.count = com.dorbelia.mobile.orderProduct.OrderProductHelper.getStockColorByAttr(billType, first, flags,
                    attr, false, false, true);
        }
        adapter.setItems(items);
    }

    /**
     * Replaces the queue and rebinds the holder's number row when a holder is bound.
     */
    public void setOrderQueue(Queue<String> quantities, OrderVO orderVO) {
        this.pendingQueue = quantities;
        this.order = orderVO;
        if (holder != null) {
            holder.bindData(context, quantities, billType);
        }
    }

    public void setPendingQueue(Queue<String> quantities) {
        this.pendingQueue = quantities;
    }

    /**
     * Needs a spec cell tapped first. The item's total becomes the sum of the serial numbers'
     * display quantities, and the totals are refreshed.
     */
    public void setSnDetail(OrderDetailVO detail) {
        if (detail == null || selectedItem == null) return;
        ShoesColorPresenter.getInstance().setOrderDetail(detail);
        selectedItem.snList = detail.getSnList();
        selectedItem.total = SerialNumberHelper.sumDisplayQty(selectedItem.snList);
        if (adapter != null) adapter.notifyDataSetChanged();
        refreshTotals();
    }

    /**
     * Applies a detail returned for the tapped target. With no active cell it only registers the
     * detail with the presenter and returns its quantity. With no selected spec, every spec and
     * the batch key of every selected color receive their own copy, available items take the
     * quantity and units, and unavailable ones are zeroed. Otherwise only the selected spec of
     * each selected color is updated. It returns the sum over the first color's items.
     */
    public BigDecimal applyDetail(OrderDetailVO detail) {
        ShoesColorPresenter.getInstance().setOrderDetail(detail);
        if (activeTextView == null) {
            return detail.getLocalUseQty();
        }
        int cmp = Long.compare(detail.getProdWHId(), warehouseId);
        if (selectedItem == null) {
            for (Long cid : colorIds) {
                for (ProdSpecVOSubmit spec : specList) {
                    detailMap.put(cid + "@" + spec.getId(),
                            SerializeUtils.copyBySerialization(detail));
                }
                detailMap.put(cid + "@" + batchYardKey,
                        SerializeUtils.copyBySerialization(detail));
            }
            for (Long cid : colorIds) {
                for (SpecListAdapter.SpecItem item : itemsForColor(cid)) {
                    boolean available = true;
                    // Availability here always follows each spec's flag, whether or not dimension
                    // mode is on.
                    for (ProdSpecVOSubmit spec : specList) {
                        if (item.specId.longValue() == spec.getId() && !spec.getLocalDimAvailable()) {
                            available = false;
                        }
                    }
                    if (available) {
                        item.total = detail.getLocalUseQty();
                        // If copying the units fails, the failure is logged and the item keeps its
                        // old units while the new total is already set.
                        try {
                            item.parallUnits = SerializeUtils.copyList(detail.getParallelUnitList());
                        } catch (Exception e) {
                            LogUtils.logInfo(e.toString());
                        }
                    } else {
                        item.total = BigDecimal.ZERO;
                    }
                }
            }
        } else {
            OrderProductFlags shared = ShoesColorPresenter.getInstance().getFlags();
            // In yards mode, outside transfer bills, stored details are checked against the
            // incoming detail's warehouse before the new detail is stored.
            if (!"transfer".equals(billType) && shared != null
                    && shared.isYards() && shared.isYardsMode()) {
                for (Map.Entry<String, List<SpecListAdapter.SpecItem>> entry : specItemsMap.entrySet()) {
                    String color = entry.getKey();
                    List<SpecListAdapter.SpecItem> items = entry.getValue();
                    if (CollectionUtils.isListNullOrEmpty(items)) continue;
                    for (SpecListAdapter.SpecItem item : items) {
                        String key = color + "@" + item.specId;
                        OrderDetailVO detailVO = detailMap.get(key);
                        // a detail from another warehouse no longer applies
                        if (detailVO != null && detailVO.getProdWHId() != detail.getProdWHId()) {
                            item.total = BigDecimal.ZERO;
                            detailMap.remove(key);
                        }
                        if (detailVO != null) {
                            int batchCmp = Long.compare(
                                    ParseUtils.unboxLong(detailVO.getInvBatchId()),
                                    ParseUtils.unboxLong(detail.getInvBatchId())
                            );
                        }
                        if (!CollectionUtils.isListNullOrEmpty(colorIds)
                                && key.equals(colorIds.get(0) + "@" + selectedItem.specId)
                                && detailVO == null) {
                            CollectionUtils.isListNullOrEmpty(detail.getDetailYards());
                        }
                    }
                }
            }
            // Each selected color gets its own serialized copy, so later edits to one color's
            // detail do not affect the others.
            for (Long cid : colorIds) {
                detailMap.put(cid + "@" + selectedItem.specId,
                        SerializeUtils.copyBySerialization(detail));
            }
            for (Long cid : colorIds) {
                for (SpecListAdapter.SpecItem item : itemsForColor(cid)) {
                    if (item.specId != null && selectedItem.specId != null
                            && item.specId.longValue() == selectedItem.specId.longValue()) {
                        item.total = detail.getLocalUseQty();
                        try {
                            item.parallUnits = SerializeUtils.copyList(detail.getParallelUnitList());
                        } catch (Exception e) {
                            LogUtils.logInfo(e.toString());
                        }
                    }
                }
            }
        }

        if (adapter != null) adapter.notifyDataSetChanged();
        activeTextView.setText(detail.getLocalUseQty().toString());
        BigDecimal total = new BigDecimal(0);
        for (SpecListAdapter.SpecItem item : currentItems()) {
            total = total.add(item.total);
        }
        // Unit text is sent only in parallel mode, and only when yards are off or the bill is
        // transfer or processOut. Otherwise "0" is sent.
        String parallUnitSet = isParallelUnit() && (!isYards() ||
                "transfer".equals(billType) || "processOut".equals(billType))
                ? calcTotalQty() : "0";
        ShoesColorPresenter.getInstance().updateAmountAlt(total, sumLabelQty(), parallUnitSet);
        return total;
    }

    /**
     * Only the presence of a "<colorId>@<specId>" key in dims matters, as updateDimAvailable and
     * onAttrsLoaded read it. The values are never read here.
     */
    public void setDimension(boolean isDims, Map<String, String> dims) {
        dimensionMode = isDims;
        availableDims = dims;
    }

    /**
     * Ignored unless the parallel-unit flag is on, so setFlags must come before this call.
     */
    public void setUnitId(long unitId) {
        if (!isParallelUnit()) return;
        this.unitId = unitId;
        refreshTotals();
    }

    boolean hasSpecItems(Long colorId) {
        return OrderProductHelper.hasNonZeroForKey(colorId, specItemsMap);
    }

    /**
     * For sales, purchaseRefund, transfer and processOut with clearAll, it drops every detail,
     * zeroes every item, resets the presenter totals and returns. In every other case the details
     * stay, but their batch ids and per-yard inventory detail ids are cleared.
     */
    public void clearBatchData(boolean clearAll) {
        if ("sales".equals(billType) || "purchaseRefund".equals(billType) ||
                "transfer".equals(billType) || "processOut".equals(billType)) {
            if (clearAll) {
                detailMap.clear();
                for (Map.Entry<String, List<SpecListAdapter.SpecItem>> entry : specItemsMap.entrySet()) {
                    List<SpecListAdapter.SpecItem> items = entry.getValue();
                    if (CollectionUtils.isListNullOrEmpty(items)) continue;
                    for (SpecListAdapter.SpecItem item : items) {
                        item.total = BigDecimal.ZERO;
                    }
                }
                if (adapter != null) adapter.notifyDataSetChanged();
                ShoesColorPresenter.getInstance().updateAmount(BigDecimal.ZERO, BigDecimal.ZERO, "0");
                return;
            }
        }

        for (Map.Entry<String, OrderDetailVO> entry : detailMap.entrySet()) {
            OrderDetailVO detail = entry.getValue();
            if (detail != null) {
                detail.setInvBatchId(null);
                if (!CollectionUtils.isListNullOrEmpty(detail.getDetailYards())) {
                    for (OrderDetailYardsVO yards : detail.getDetailYards()) {
                        yards.setInvDetailId(null);
                    }
                }
            }
        }
    }

    public void setInvRemarkCallback(ResultCallback<String> callback) {
        this.invRemarkCallback = callback;
    }

    public void setThousands(boolean thousands) {
        this.thousandsEnabled = thousands;
    }

    public void setFlags(OrderProductFlags flags) {
        this.flags = flags;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    /**
     * Stores the unit map and default unit, then rebuilds the zeroed template. The adapter gets
     * the map only if it already exists, and otherwise it receives the map in the extraLoad branch
     * of initViews.
     */
    public void setUnits(Map<Long, ProdUnitExtVO> unitMap,
                         List<OrderParallelUnitVO> parallel,
                         long defaultUnitId) {
        this.unitMap = unitMap;
        this.unitId = defaultUnitId;
        initParallelUnits(parallel);
        if (adapter != null) {
            adapter.setUnitMap(unitMap);
        }
    }

    public void setCurrentAttr(ProdAttrVO attr) {
        this.currentAttr = attr;
    }

    public void setRecyclerView(RecyclerView rv) {
        this.recyclerView = rv;
    }

    /**
     * These flag checks return false while flags is unset.
     */
    public boolean isYards() {
        return flags != null && flags.isYards();
    }

    public boolean isParallelUnit() {
        return flags != null && flags.isParallUnitFlag();
    }

    public boolean isSnManager() {
        return flags != null && flags.isSnManagerFlag();
    }

    /**
     * Returns the loaded attribute of the tapped spec, not the currentAttr field, and null when no
     * spec has been tapped.
     */
    public ProdAttrVO getCurrentAttr() {
        if (selectedItem == null || attrMap == null) return null;
        return attrMap.get(String.valueOf(selectedItem.specId));
    }

    public void clearPending() {
        activeTextView = null;
        selectedItem = null;
    }

    public List<ProdSpecVOSubmit> getSpecList() {
        return specList;
    }

    public String getHolderText() {
        return holder.getNumberText();
    }

    /**
     * Returns the live map, so callers that change it change this controller's state.
     */
    public Map<String, List<SpecListAdapter.SpecItem>> getSpecItems() {
        return specItemsMap;
    }

    /**
     * Never returns null: a fresh empty attribute is returned while currentAttr is unset.
     */
    public ProdAttrVO getCurrentAttrOrEmpty() {
        return currentAttr == null ? new ProdAttrVO() : currentAttr;
    }

    public Map<String, OrderDetailVO> getDetailMap() {
        return detailMap;
    }

    /**
     * Records warehouse and production date from vo, then stamps it with the first color and the
     * tapped spec's serial list and quantity, or nulls when no spec is tapped. At least one color
     * must be selected, because get(0) on an empty list throws.
     */
    public void fillVoFromSelected(OrderDetailVO vo) {
        if (vo == null) return;
        warehouseId = vo.getProdWHId();
        produceDateId = vo.getProduceDateId();
        vo.setColorId(colorIds.get(0));
        if (selectedItem != null) {
            vo.setSpecId(selectedItem.specId);
            vo.setSnList(selectedItem.snList);
            vo.setLocalUseQty(selectedItem.total);
        } else {
            vo.setSpecId(null);
            vo.setSnList(null);
            vo.setLocalUseQty(null);
        }
    }

    /**
     * Picks the source detail: the color's batch detail when the total column is active, or the
     * tapped spec's detail otherwise. It copies the yard and balance fields into vo, or clears
     * them, and when there is no source the valuation unit falls back to unitId. With no selected
     * color vo is left untouched.
     */
    public void fillVoFromBatch(OrderDetailVO vo) {
        if (colorIds.isEmpty()) return;
        warehouseId = vo.getProdWHId();
        OrderDetailVO batch = null;
        if (activeTextView == holder.countText) {
            batch = detailMap.get(colorIds.get(0) + "@" + batchYardKey);
        } else if (selectedItem != null) {
            batch = detailMap.get(colorIds.get(0) + "@" + selectedItem.specId);
        }

        vo.setColorId(colorIds.get(0));
        if (selectedItem != null) {
            vo.setSpecId(selectedItem.specId);
        } else {
            vo.setSpecId(null);
        }
        if (batch != null) {
            vo.setDetailYards(batch.getDetailYards());
            vo.setPieceQty(batch.getPieceQty());
            vo.setDestPieceQty(batch.getDestPieceQty());
            vo.setExpectedOutboundQty(batch.getExpectedOutboundQty());
            vo.setBalanceQty(batch.getBalanceQty());
            vo.setLabelBalanceQty(batch.getLabelBalanceQty());
            vo.setLabelQty(batch.getLabelQty());
            vo.setDisplayDelyQtyNow(batch.getDisplayDelyQtyNow());
            vo.setInputBalanceQty(batch.getInputBalanceQty());
            vo.setInputBalanceSign(batch.getInputBalanceSign());
            vo.setInputLabelBalanceQty(batch.getInputLabelBalanceQty());
            vo.setInputLabelBalanceSign(batch.getInputLabelBalanceSign());
            vo.setLocalUseQty(batch.getLocalUseQty());
            vo.setInvBatchId(batch.getInvBatchId());
            vo.setInvBatchDescr(batch.getInvBatchDescr());
            vo.setHasSetYardInfo(batch.hasSetYardInfo());
            vo.setInputYardsQtyType(batch.getInputYardsQtyType());
            vo.setValuationUnitId(batch.getValuationUnitId());
        } else {
            vo.setDetailYards(null);
            vo.setPieceQty(null);
            vo.setDestPieceQty(null);
            vo.setExpectedOutboundQty(null);
            vo.setBalanceQty(null);
            vo.setLabelBalanceQty(null);
            vo.setLabelQty(null);
            vo.setDisplayDelyQtyNow(null);
            vo.setInputBalanceQty(null);
            vo.setInputBalanceSign(null);
            vo.setInputLabelBalanceQty(null);
            vo.setInputLabelBalanceSign(null);
            vo.setLocalUseQty(null);
            vo.setInvBatchId(null);
            vo.setInvBatchDescr(null);
            vo.setInputYardsQtyType(null);
            vo.setHasSetYardInfo(false);
            vo.setValuationUnitId(unitId);
        }
    }

    /**
     * isBatch is set in yards mode when the whole color is the target, either because no spec is
     * tapped or because the grid is read-only.
     */
    public void putExtrasToIntent(Intent intent) {
        if (flags.isYards() && (selectedItem == null || adapter.isReadOnly())) {
            intent.putExtra("isBatch", true);
        }
        intent.putExtra("isCurShowOut", holder.isNumberValid(billType));
    }

    /**
     * Writes the quantity into the matching spec of every selected color, so one cell edit in a
     * multi-color selection applies to all of them. new BigDecimal throws on non-numeric text.
     */
    private void applyQtyForColor(Long specId, String qty) {
        for (Long colorId : colorIds) {
            for (SpecListAdapter.SpecItem item : itemsForColor(colorId)) {
                if (item.specId != null && specId != null && item.specId.longValue() == specId.longValue()) {
                    item.total = new BigDecimal(qty);
                }
            }
        }
        refreshTotals();
    }

    /**
     * Returns the first color's live list, so changes reach specItemsMap. When nothing matches it
     * returns a new empty list that is not stored.
     */
    private List<SpecListAdapter.SpecItem> currentItems() {
        if (colorIds == null || colorIds.isEmpty()) return new ArrayList<>();
        for (Map.Entry<String, List<SpecListAdapter.SpecItem>> entry : specItemsMap.entrySet()) {
            if (String.valueOf(colorIds.get(0)).equals(entry.getKey())) {
                return entry.getValue();
            }
        }
        return new ArrayList<>();
    }

    /**
     * Same lookup as currentItems for any color id, done by comparing string keys over the
     * entries.
     */
    private List<SpecListAdapter.SpecItem> itemsForColor(Long cid) {
        for (Map.Entry<String, List<SpecListAdapter.SpecItem>> entry : specItemsMap.entrySet()) {
            if (String.valueOf(cid).equals(entry.getKey())) {
                return entry.getValue();
            }
        }
        return new ArrayList<>();
    }

    @SuppressLint("UseSparseArrays")
    private void refreshTotals() {
        // The quantity total covers only the first selected color's items.
        BigDecimal total = new BigDecimal(0);
        for (SpecListAdapter.SpecItem item : currentItems()) {
            total = total.add(item.total);
        }
        BigDecimal labelTotal = BigDecimal.ZERO;
        List<ProdSpecVOSubmit> colors = ShoesColorPresenter.getInstance().getSpecList();
        if (!CollectionUtils.isListNullOrEmpty(colors)) {
            for (ProdSpecVOSubmit color : colors) {
                for (ProdSpecVOSubmit spec : specList) {
                    String key = color.getId() + "@" + spec.getId();
                    OrderDetailVO detail = detailMap.get(key);
                    if (detail != null) {
                        labelTotal = labelTotal.add(detail.getLabelQty());
                    }
                }
            }
        }
        // Same rule as in applyDetail: unit text only in parallel mode, with yards off or on
        // transfer and processOut bills.
        String parallUnitSet = "0";
        if (isParallelUnit() && (!isYards() || "transfer".equals(billType) || "processOut".equals(billType))) {
            parallUnitSet = calcTotalQty();
        }
        ShoesColorPresenter.getInstance().updateAmountAlt(total, sumLabelQty(), parallUnitSet);
    }

    /**
     * Sums the label quantity of each per-spec detail across the presenter's spec list and this
     * spec list, skipping unavailable specs. Batch-key details are not counted. For example,
     * details "1@2" with 3 and "1@4" with 5, where spec 4 is unavailable, give 3.
     */
    private BigDecimal sumLabelQty() {
        BigDecimal total = BigDecimal.ZERO;
        List<ProdSpecVOSubmit> colors = ShoesColorPresenter.getInstance().getSpecList();
        if (!CollectionUtils.isListNullOrEmpty(colors)) {
            for (ProdSpecVOSubmit color : colors) {
                for (ProdSpecVOSubmit spec : specList) {
                    if (!spec.getLocalDimAvailable()) {
                        continue;
                    }
                    String key = color.getId() + "@" + spec.getId();
                    OrderDetailVO detail = detailMap.get(key);
                    if (detail != null) {
                        total = total.add(detail.getLabelQty());
                    }
                }
            }
        }
        return total;
    }

    /**
     * In yards mode it remembers the cell and item, then runs the yard row's listener. In
     * serial-number mode it fires the delivery-count content click. Otherwise it adds 1 to the
     * cell: "2" becomes "3", which is then written to every selected color. viewTypeDataMap must
     * contain the needed entry in the first two modes.
     */
    @Override
    public void onItemClick(TextView tv, int pos, SpecListAdapter.SpecItem item) {
        if (colorIds.isEmpty()) {
            ToastUtils.showShortToast(context, context.getString(R.string.select_color_first));
            return;
        }
        if (flags.isYards()) {
            activeTextView = tv;
            selectedItem = item;
            View.OnClickListener listener = ((OrderProductAdapterVO.YardData) viewTypeDataMap.get(ProductViewType.YARD).getData()).getListener();
            if (listener != null) {
                listener.onClick(null);
            }
        } else if (flags.isSnManagerFlag()) {
            activeTextView = tv;
            selectedItem = item;
            ((OrderProductAdapterVO.ColumnData) viewTypeDataMap.get(ProductViewType.DELIVERY_COUNT).getData()).getPlusMinusViewListener().onContentClick();
        } else {
            String current = tv.getText().toString();
            String updated = new BigDecimal(current).add(new BigDecimal(1)).toString();
            item.total = new BigDecimal(updated);
            tv.setText(updated);
            applyQtyForColor(item.specId, updated);
        }
    }

    /**
     * Unlike onItemClick, the plain case opens the keyboard with the spec id and mode 1 instead of
     * adding 1. Parallel-unit mode opens the unit dialog for this item.
     */
    @Override
    public void onIncrease(TextView tv, int pos, SpecListAdapter.SpecItem item) {
        if (colorIds.isEmpty()) {
            ToastUtils.showShortToast(context, context.getString(R.string.select_color_first));
            return;
        }
        if (flags.isYards()) {
            activeTextView = tv;
            selectedItem = item;
            View.OnClickListener listener = ((OrderProductAdapterVO.YardData) viewTypeDataMap.get(ProductViewType.YARD).getData()).getListener();
            if (listener != null) {
                listener.onClick(null);
            }
        } else if (flags.isSnManagerFlag()) {
            activeTextView = tv;
            selectedItem = item;
            ((OrderProductAdapterVO.ColumnData) viewTypeDataMap.get(ProductViewType.DELIVERY_COUNT).getData()).getPlusMinusViewListener().onContentClick();
        } else if (isParallelUnit()) {
            selectedItem = item;
            showParallelUnitDialog(item.parallUnits, false);
        } else {
            activeTextView = tv;
            String current = tv.getText().toString();
            numberKeyboard.showWithFormat(String.valueOf(item.specId), 1, "", current, 1, qtyDigits, decimalFormat);
        }
    }

    /**
     * The plain case subtracts 1 from the cell, so "3" becomes "2", and the new value is applied
     * to every selected color.
     */
    @Override
    public void onDecrease(TextView tv, int pos, SpecListAdapter.SpecItem item) {
        if (colorIds.isEmpty()) {
            ToastUtils.showShortToast(context, context.getString(R.string.select_color_first));
            return;
        }
        if (flags.isYards()) {
            activeTextView = tv;
            selectedItem = item;
            View.OnClickListener listener = ((OrderProductAdapterVO.YardData) viewTypeDataMap.get(ProductViewType.YARD).getData()).getListener();
            if (listener != null) {
                listener.onClick(null);
            }
        } else if (flags.isSnManagerFlag()) {
            activeTextView = tv;
            selectedItem = item;
            ((OrderProductAdapterVO.ColumnData) viewTypeDataMap.get(ProductViewType.DELIVERY_COUNT).getData()).getPlusMinusViewListener().onContentClick();
        } else {
            String current = tv.getText().toString();
            String updated = new BigDecimal(current).add(new BigDecimal(-1)).toString();
            item.total = new BigDecimal(updated);
            tv.setText(updated);
            applyQtyForColor(item.specId, updated);
        }
    }

    /**
     * Total-column tap. selectedItem is not changed here, so applyDetail treats a yard result as a
     * whole-color batch only if selectedItem is already null (see clearPending). Parallel mode
     * edits displayUnits, and the plain case opens the keyboard in mode -1.
     */
    @Override
    public void onContentClick() {
        if (colorIds.isEmpty()) {
            ToastUtils.showShortToast(context, context.getString(R.string.select_color_first));
            return;
        }
        if (flags.isYards()) {
            activeTextView = holder.countText;
            View.OnClickListener listener = ((OrderProductAdapterVO.YardData) viewTypeDataMap.get(ProductViewType.YARD).getData()).getListener();
            if (listener != null) {
                listener.onClick(null);
            }
        } else if (isParallelUnit()) {
            showParallelUnitDialog(displayUnits, true);
        } else {
            activeTextView = holder.countText;
            String current = holder.countText.getText().toString();
            numberKeyboard.showWithFormat("", -1, "", current, 1, qtyDigits, decimalFormat);
        }
    }

    /**
     * Subtracts 1 from the total column and copies the result into every available item of every
     * selected color.
     */
    @Override
    public void onSubtract() {
        if (colorIds.isEmpty()) {
            ToastUtils.showShortToast(context, context.getString(R.string.select_color_first));
            return;
        }
        if (flags.isYards()) {
            activeTextView = holder.countText;
            View.OnClickListener listener = ((OrderProductAdapterVO.YardData) viewTypeDataMap.get(ProductViewType.YARD).getData()).getListener();
            if (listener != null) {
                listener.onClick(null);
            }
        } else {
            String current = holder.countText.getText().toString();
            String updated = new BigDecimal(current).add(new BigDecimal(-1)).toString();
            holder.countText.setText(updated);
            fillAllQty(updated);
        }
    }

    /**
     * Adds 1 to the total column, for example "4" becomes "5", and fills every available item with
     * the new value.
     */
    @Override
    public void onAdd() {
        if (colorIds.isEmpty()) {
            ToastUtils.showShortToast(context, context.getString(R.string.select_color_first));
            return;
        }
        if (flags.isYards()) {
            activeTextView = holder.countText;
            View.OnClickListener listener = ((OrderProductAdapterVO.YardData) viewTypeDataMap.get(ProductViewType.YARD).getData()).getListener();
            if (listener != null) {
                listener.onClick(null);
            }
        } else {
            String current = holder.countText.getText().toString();
            String updated = new BigDecimal(current).add(new BigDecimal(1)).toString();
            holder.countText.setText(updated);
            fillAllQty(updated);
        }
    }

    /**
     * In dimension mode, specs flagged unavailable are set to zero. Filling "2" over three specs
     * with the middle one unavailable gives 2, 0, 2 for each selected color, and the first color
     * then totals 4.
     */
    private void fillAllQty(String qty) {
        for (Long cid : colorIds) {
            List<SpecListAdapter.SpecItem> items = itemsForColor(cid);
            for (SpecListAdapter.SpecItem item : items) {
                boolean available = true;
                if (dimensionMode) {
                    for (ProdSpecVOSubmit spec : specList) {
                        if (item.specId.longValue() == spec.getId() && !spec.getLocalDimAvailable()) {
                            available = false;
                        }
                    }
                }
                if (available) {
                    item.total = new BigDecimal(qty);
                } else {
                    item.total = BigDecimal.ZERO;
                }
            }
        }
        adapter.notifyDataSetChanged();
        refreshTotals();
    }

    /**
     * If any item lacks parallel units, the result is the plain sum of those items' totals only,
     * and units on other items are ignored. Otherwise it is the text built from the per-unit sums.
     * It returns "0" outside parallel mode or when no items exist.
     */
    private String calcTotalQty() {
        if (isParallelUnit()) {
            boolean hasPlainUnit = false;
            Map<Long, BigDecimal> unitTotals = new LinkedHashMap<>();
            BigDecimal single = BigDecimal.ZERO;
            if (CollectionUtils.isMapNotEmpty(specItemsMap)) {
                for (String colorId : specItemsMap.keySet()) {
                    List<SpecListAdapter.SpecItem> items = specItemsMap.get(String.valueOf(colorId));
                    if (CollectionUtils.isNotEmpty(items)) {
                        for (SpecListAdapter.SpecItem item : items) {
                            if (CollectionUtils.isNotEmpty(item.parallUnits)) {
                                for (OrderParallelUnitVO u : item.parallUnits) {
                                    BigDecimal agg = unitTotals.get(u.getUnitId());
                                    if (agg == null) {
                                        agg = BigDecimal.ZERO;
                                    }
                                    agg = agg.add(ParallelUnitUtil.getQtyByType(u, 1));
                                    unitTotals.put(u.getUnitId(), agg);
                                }
                            } else {
                                single = single.add(item.total);
                                hasPlainUnit = true;
                            }
                        }
                    }
                }
                return hasPlainUnit ? String.valueOf(single)
                        : ParallelUnitUtil.buildQtyTextFromMap(unitTotals, unitMap);
            }
        }
        return "0";
    }

    /**
     * A zero quantity leaves the item unchanged. Otherwise one serial entry carries the whole
     * quantity and the total is converted with toCountDecimal.
     */
    private void setSnQty(SpecListAdapter.SpecItem item, BigDecimal qty) {
        if (item == null || qty.compareTo(BigDecimal.ZERO) == 0) return;
        OrderDetailSnVO sn = SerialNumberHelper.createSnVO(qty);
        item.snList = new ArrayList<>();
        item.snList.add(sn);
        item.total = OrderProductUtil.toCountDecimal(qty);
    }

    /**
     * For transfer, processOut and purchaseApply bills every unit receives the quantity. For other
     * bills only the unit matching unitId does, and if none matches the item is left unchanged.
     */
    private void setParallelQty(SpecListAdapter.SpecItem item, BigDecimal qty) {
        if (item == null) return;
        boolean all = "transfer".equals(billType) || "processOut".equals(billType);
        boolean purchaseApply = "purchaseApply".equals(billType);
        List<OrderParallelUnitVO> units = item.parallUnits;
        if (CollectionUtils.isNotEmpty(units)) {
            for (OrderParallelUnitVO unit : units) {
                if (all || purchaseApply) {
                    unit.setDisplayQty(qty);
                    item.total = qty;
                } else {
                    if (unit.getUnitId() == unitId) {
                        unit.setDisplayQty(qty);
                        item.total = qty;
                    }
                }
            }
        }
    }

    /**
     * For each available item of each selected color, it copies display quantities from source by
     * matching unit id, and the item total follows the unit equal to unitId. For example, source
     * {A:3, B:1} with current unit A gives each item A=3, B=1 and a total of 3.
     */
    private void updateParallelQty(List<OrderParallelUnitVO> source) {
        for (Long cid : colorIds) {
            List<SpecListAdapter.SpecItem> items = itemsForColor(cid);
            for (SpecListAdapter.SpecItem item : items) {
                boolean available = true;
                if (dimensionMode) {
                    for (ProdSpecVOSubmit spec : specList) {
                        if (item.specId.longValue() == spec.getId() && !spec.getLocalDimAvailable()) {
                            available = false;
                        }
                    }
                }
                if (!available) continue;
                if (CollectionUtils.isNotEmpty(item.parallUnits) && CollectionUtils.isNotEmpty(source)) {
                    for (OrderParallelUnitVO dst : item.parallUnits) {
                        for (OrderParallelUnitVO src : source) {
                            if (dst.getUnitId() == src.getUnitId()) {
                                dst.setDisplayQty(src.getDisplayQty());
                                if (unitId == dst.getUnitId()) {
                                    item.total = src.getDisplayQty();
                                }
                            }
                        }
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
        refreshTotals();
    }

    private void refreshDisplayUnits() {
        displayUnits = copyParallelUnits();
    }

    /**
     * Serialized copies let each item or the total column change its units without touching the
     * template.
     */
    private List<OrderParallelUnitVO> copyParallelUnits() {
        List<OrderParallelUnitVO> copy = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(parallelUnits)) {
            for (OrderParallelUnitVO unit : parallelUnits) {
                copy.add(SerializeUtils.copyBySerialization(unit));
            }
        }
        return copy;
    }

    /**
     * Does nothing while the unit map is null or empty. From the total column, the result becomes
     * displayUnits, is shown as unit text without thousands separators, and is spread to every
     * item. From a cell, it replaces the tapped item's units and the item's total follows the
     * current unit. selectedItem must be set before a cell opens the dialog.
     */
    private void showParallelUnitDialog(List<OrderParallelUnitVO> initial, boolean fromHolder) {
        if (!CollectionUtils.isMapNotEmpty(unitMap)) return;
        ParallelUnitInputComponent dialog = ParallelUnitInputComponent.newInstance();
        dialog.setListener((unitId, selectedUnits, result) -> {
            if (fromHolder) {
                displayUnits = result;
                holder.countText.setNeedThousands(false);
                holder.countText.setText(
                        ParallelUnitUtil.buildQtyText(result, unitMap, 1));
                updateParallelQty(displayUnits);
            } else {
                selectedItem.parallUnits = result;
                if (CollectionUtils.isNotEmpty(result)) {
                    for (OrderParallelUnitVO u : result) {
                        // The lambda's unitId parameter shadows the field, so the controller's
                        // current unit is read through the outer instance.
                        if (ShoesSpecController.this.unitId == u.getUnitId()) {
                            selectedItem.total = u.getDisplayQty();
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                refreshTotals();
            }
        });
        boolean canSeePrice = OrderPricePermission.getInstance().hasPricePermission((Activity) context, billType);
        boolean canEditPrice = OrderPricePermission.getInstance().hasUpdatePricePermission((Activity) context, billType);
        dialog.show(context, billType, ShoesSpecController.this.unitId, false,
                canSeePrice, canEditPrice,
                new ArrayList<>(unitMap.values()), initial, 13, qtyDigits, false);
    }

    /**
     * Set only by setDimension. Until then dimension mode is off and availableDims is null.
     */
    private boolean dimensionMode;
    private Map<String, String> availableDims;

    // The line handlers and screens name these calls in other forms.
    public void setParallelUnits(Map<Long, ProdUnitExtVO> unitMap, List<OrderParallelUnitVO> parallel, long defaultUnitId) {
        setUnits(unitMap, parallel, defaultUnitId);
    }

    /**
     * Goes through setUnitId, so it is ignored outside parallel-unit mode.
     */
    public void setValuationUnitId(long unitId) {
        setUnitId(unitId);
    }

    public void refreshAvailability(ProdSpecVOSubmit color) {
        updateDimAvailable(color);
    }

    public void setQueue(Queue<String> quantities) {
        setPendingQueue(quantities);
    }

    public void setProdAttr(ProdAttrVO attr) {
        setCurrentAttr(attr);
    }

    /**
     * Like refreshAdapter below, it only redraws the grid and reapplies the divider rule.
     */
    public void refresh() {
        notifyAdapter();
    }

    public void refreshAdapter() {
        notifyAdapter();
    }
}
