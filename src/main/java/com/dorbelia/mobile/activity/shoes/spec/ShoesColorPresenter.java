/*
 * Drives the colour grid of a shoe order line: it keeps which colour specs are checked, which grid
 * rows are hidden behind the expand toggle, and the per-colour quantity shown under each colour.
 * Clicks from ShoesColorAdapter come back through onItemSelected, which updates the local
 * selection, informs ColorChangeListener and hands the spec list to ShoesSpecController so it can
 * reload spec items. Quantities pushed in through the updateAmount methods are summed and written
 * into one quantity column of the product list, chosen by the box, parallel-unit and yards flags
 * and the bill type. Setup needs attachHolder and bind, and bindOrder needs the holder;
 * setupSwitch runs only once and reads flags, so flags must be set before it.
 */
package com.dorbelia.mobile.activity.shoes.spec;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.shoes.helper.OrderProductHelper;
import com.dorbelia.mobile.activity.shoes.viewholder.ShoesColorHolder;
import com.dorbelia.mobile.adapter.comm.ShoesColorAdapter;
import com.dorbelia.mobile.adapter.orderProduct.OrderProductAdapter;
import com.dorbelia.mobile.adapter.orderProduct.ProductViewType;
import com.dorbelia.mobile.bean.order.OrderProductAdapterVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.view.GridSpacingItemDecoration;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.common.bean.me.CustomDigitsVO;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.DensityUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds one static instance: each construction through create replaces the instance that
 * getInstance returns.
 */
public class ShoesColorPresenter
        implements ShoesColorAdapter.OnItemSelectListener {

    // ============ 依赖 ============
    private final Context context;
    /**
     * Set either by setFlags or by the first bindOrder; updateColumns, disableEditing and
     * setupSwitch read it without a null check on their first use.
     */
    private OrderProductFlags flags;
    private OrderDetailVO orderDetail;
    private OrderVO orderVO;

    /**
     * When null, refreshAdapter, updateColumns and bindOrder return at once, and setupAdapter
     * builds no adapter.
     */
    private ShoesColorHolder holder;

    // ============ 数据 ============
    private String billType = "";
    /**
     * The list is shared by reference with the adapter and the controller, so selection flags set
     * here on its items are what they read.
     */
    private List<ProdSpecVOSubmit> specList;
    private ShoesColorAdapter adapter;
    /**
     * Maps a spec id, as a string, to its quantity formatted by decimalFormat; getTotalColorSum
     * adds up every entry, so a colour keeps its last value until it is written again.
     */
    private Map<String, String> colorPriceMap = new HashMap<>();
    /**
     * Despite its name, holds true for the ids of specs past the first maxVisible items, which the
     * adapter gets as its selected map while the grid is collapsed; an empty map means expanded.
     */
    private Map<String, Boolean> expandedMap = new HashMap<>();

    // ============ 交互标记 ============
    private CustomTipDialog confirmDialog = null;
    /**
     * Configured once in setupSwitch with the order digit settings; values formatted before that
     * use its default settings.
     */
    private YCDecimalFormat decimalFormat = new YCDecimalFormat();
    /**
     * Computed only in setupSwitch from the flags; until then it is false, which turns off the
     * availability refresh in onItemSelected, bindOrder and the confirm dialog.
     */
    private boolean multiSelect = false;
    /**
     * Id of the first spec that was checked before the latest click, or 0 when none was checked;
     * it is the source when items are copied to a newly checked colour.
     */
    private Long selectedId;
    /**
     * The spec at the clicked position, read later by the confirm dialog callback.
     */
    private ProdSpecVOSubmit selectedSpec;
    /**
     * 是否已经执行过 setupSwitch
     */
    private boolean initialized = false;

    /**
     * Filled by bind and looked up by column type; updateColumns and disableEditing call getData
     * on the looked-up entry with no null check for the columns they pick.
     */
    private HashMap<ProductViewType, OrderProductAdapterVO> viewTypeMap;
    private OrderProductAdapter productAdapter;

    private ColorChangeListener listener;
    private static ShoesColorPresenter instance;

    // ============ 常量 ============
    private final int maxVisible = 12;
    /**
     * True until the first bindOrder call that gets past the holder check, which does the full
     * first-time setup.
     */
    private boolean firstBind = true;

    /**
     * Private so that instances come from create; assigning instance here makes the newest
     * presenter the global one.
     */
    private ShoesColorPresenter(Context context) {
        this.context = context;
        instance = this;
    }

    /**
     * The listener reads selectedId, selectedSpec and specList when the user confirms, not when it
     * is built, so it acts on the latest click even though showColorDialog keeps the first
     * listener it was given. A true checkData copies items from the previously checked colour into
     * the new one and reloads specs; otherwise the new colour is unchecked again and the listener
     * gets the reduced photo id list.
     */
    private void showSwitchConfirm() {
        showColorDialog(new CustomTipDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(Dialog dialog, boolean checkData, String content) {
                                if (checkData) {
                                    ShoesSpecController.getInstance().
                                            copyColorItems(selectedId, selectedSpec.getId());
                                } else {
                                    selectedSpec.setLocalSelected(false);
                                    if (listener != null) {
                                        listener.onSelectionChanged(OrderProductHelper.selectedPhotoIds(specList));
                                    }
                                    if (multiSelect) {
                                        // Re-evaluates availability against the first spec that is
                                        // still checked once the new colour has been unchecked.
                                        ShoesSpecController.getInstance().refreshAvailability(OrderProductHelper.selectedSpecs(specList).get(0));
                                        ShoesSpecController.getInstance().notifyAdapter();
                                    }
                                }
                                refreshAdapter();
                                if (checkData) {
                                    ShoesSpecController.getInstance().loadSpecs(specList);
                                    // Dismissal is done here only in the copy branch, after the
                                    // reload.
                                    dialog.dismiss();
                                }
                            }
                        },
                selectedSpec.getName());
    }

    /**
     * Shown when the switch is tapped while multiSelect is on; the click handler is empty.
     */
    private void showTipDialog() {
        MessageDialogFactory.newAlertResButtonSingleDialog(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }, context.getString(R.string.multi_select_click_tip_available_dim_flag), true, R.string.i_see).show();
    }

    /**
     * Builds the dialog only on the first call and makes it non-cancelable, so the confirm
     * listener and button texts are fixed at that point. The message is set after show and is
     * filled with data, the clicked colour name, by String.format.
     */
    private void showColorDialog(CustomTipDialog.ConfirmListener confirmListener, String data) {
        if (confirmDialog == null) {
            confirmDialog = new CustomTipDialog(context)
                    .setPositiveText(context.getResources().getString(R.string.ok))
                    .setNegativeText(context.getResources().getString(R.string.cancel))
                    .setConfirmListener(confirmListener);
            confirmDialog.setCancelable(false);
        }
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
            confirmDialog.setContentAndGravity(String.format(context.getString(R.string.str_tip_color_select), data));
        }

    }

    /**
     * Flips between collapsed and expanded from the current hidden count. With 20 colours,
     * collapsed marks indexes 12 to 19, so 20 - 8 = 12 is at most maxVisible and the grid expands:
     * the map is cleared and the container height becomes MATCH_PARENT. When expanded the map is
     * empty, 20 - 0 > 12, so markOverflow hides the tail again and the height returns to
     * WRAP_CONTENT.
     */
    private void togglePull() {
        int checkedCount = OrderProductHelper.countTrue(expandedMap);
        ViewGroup.MarginLayoutParams params =
                (RecyclerView.LayoutParams)
                        holder.ll_shoes_color.getLayoutParams();
        // Also holds when there are at most 12 colours in all, in which case only the map and icon
        // change and the height is left as it is.
        if (specList.size() - checkedCount <= maxVisible) {
            expandedMap.clear();
            adapter.setSelectedMap(expandedMap);
            holder.pullImageView.setImageResource(R.mipmap.icon_pull_multi_price_up);
            if (specList.size() > maxVisible) {
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                holder.ll_shoes_color.setLayoutParams(params);
            }
        } else {
            markOverflow();
            adapter.setSelectedMap(expandedMap);
            holder.pullImageView.setImageResource(R.mipmap.icon_pull_multi_price);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.ll_shoes_color.setLayoutParams(params);
        }
    }


    /**
     * Writes the same formatted qty under every id passed in, so ids limited to the checked
     * colours leave the others with their old values. For example, qty 5 for three ids adds three
     * entries of 5, and the total column shows 15 plus whatever other colours still hold.
     */
    private void updateColorCounts(BigDecimal qty,
                                   BigDecimal totalBox,
                                   List<Long> ids, String deliveryQty) {
        for (Long id : ids)
            colorPriceMap.put(String.valueOf(id), decimalFormat.format(qty));

        adapter.setSelectedMap(expandedMap);
        adapter.setTextMap(colorPriceMap);

        // Is the grand total over all stored colours, not just qty times the number of ids.
        String total = getTotalColorSum().toString();
        updateColumns(total, decimalFormat.format(totalBox), deliveryQty);
    }

    /**
     * Puts textColor, the colour total, or deliveryQty into the quantity column that fits the
     * flags; a box order only fills TOTAL_BOX, any other order fills DELIVERY_COUNT plus the
     * column for its bill type. When yards with label quantities is on, LABEL_QTY also gets
     * totalBoxQty.
     */
    private void updateColumns(String textColor, String totalBoxQty, String deliveryQty) {
        if (holder == null) return;
        if (this.flags.isYards() && this.flags.isLabelQtyFlag()) {
            ((OrderProductAdapterVO.ColumnData) viewTypeMap.get(ProductViewType.LABEL_QTY).getData()).setContentText(totalBoxQty);
        }
        boolean isBox = this.flags.isBoxFlag();
        boolean parallUnitFlag = flags != null && flags.isParallUnitFlag();
        boolean yards = flags != null && flags.isYards();
        if (!isBox) {
            if (listener != null) {
                listener.onDeliveryChanged(textColor);
            }
            ((OrderProductAdapterVO.ColumnData) viewTypeMap.get(ProductViewType.DELIVERY_COUNT).getData()).setContentText(parallUnitFlag && !yards ? deliveryQty : textColor);
            //调拨
            if (billType.equals("transfer")) {
                // For transfers the yards flag is not checked, so any parallel-unit order shows
                // deliveryQty and the requisition entry is told not to use thousands grouping.
                if (parallUnitFlag) {
                    OrderProductAdapterVO adapterVO = viewTypeMap.get(ProductViewType.REQUISITION_COUNT);
                    if (adapterVO!= null){
                        adapterVO.setNeesThousands(false);
                    }
                }
                ((OrderProductAdapterVO.ColumnData) viewTypeMap.get(ProductViewType.REQUISITION_COUNT).getData()).setContentText(parallUnitFlag ? deliveryQty : textColor);
            }
            //加工加入
            if (billType.equals("processIn")) {
                // Process-in follows the same rule as the delivery column: deliveryQty only for
                // parallel units without yards.
                if (parallUnitFlag && !yards) {
                    OrderProductAdapterVO adapterVO = viewTypeMap.get(ProductViewType.PROCESS_IN_COUNT);
                    if (adapterVO != null){
                        adapterVO.setNeesThousands(false);
                    }
                }
                ((OrderProductAdapterVO.ColumnData) viewTypeMap.get(ProductViewType.PROCESS_IN_COUNT).getData()).setContentText(parallUnitFlag && !yards ? deliveryQty : textColor);
            }
            //加工转出
            if (billType.equals("processOut")) {
                // Process-out, like transfer, ignores yards and uses deliveryQty for any
                // parallel-unit order.
                if (parallUnitFlag) {
                    OrderProductAdapterVO adapterVO = viewTypeMap.get(ProductViewType.PROCESS_OUT_COUNT);
                    if (adapterVO != null){
                        adapterVO.setNeesThousands(false);
                    }
                }
                ((OrderProductAdapterVO.ColumnData) viewTypeMap.get(ProductViewType.PROCESS_OUT_COUNT).getData()).setContentText(parallUnitFlag ? deliveryQty : textColor);
            }
        }

        if (isBox) {
            if (listener != null) {
                listener.onBoxChanged(textColor);
            }
            ((OrderProductAdapterVO.ColumnData) viewTypeMap.get(ProductViewType.TOTAL_BOX).getData()).setContentText(textColor);
        }

        // One refresh of the product list after all the column texts have been set.
        productAdapter.notifyDataSetChanged();
    }

    /**
     * Used when the multi-select switch closes: leaves only the first colour checked and reloads
     * specs; does nothing on an empty list.
     */
    private void selectFirstOnly() {
        if (specList.isEmpty()) return;
        for (int i = 0; i < specList.size(); i++)
            specList.get(i).setLocalSelected(i == 0);
        refreshAdapter();
        ShoesSpecController.getInstance().loadSpecs(specList);
    }

    @Override
    public void onItemSelected(int position) {
        List<Long> before = OrderProductHelper.selectedIds(specList);
        selectedId = before.isEmpty() ? Long.valueOf(0L) : before.get(0);
        for (int i = 0; i < specList.size(); i++) {
            ProdSpecVOSubmit v = specList.get(i);
            if (position == i) {
                v.setLocalSelected(!v.getLocalSelected());
            } else if (!holder.multi_select_switch.isOpen) {
                v.setLocalSelected(false);
            }
        }
        List<Long> ids = OrderProductHelper.selectedPhotoIds(specList);

        if (listener != null) {
            listener.onSelectionChanged(ids);
        }

        selectedSpec = specList.get(position);
        if (multiSelect) {
            // Passes null when the clicked colour is the one that was first checked before, and
            // the clicked spec otherwise.
            ShoesSpecController.getInstance().refreshAvailability(String.valueOf(selectedId).equals(String.valueOf(selectedSpec.getId())) ? null : selectedSpec);
            ShoesSpecController.getInstance().notifyAdapter();
        }
        // 多选模式下又勾选了另一个颜色
        if (selectedId != 0L
                && holder.multi_select_switch.isOpen
                && selectedSpec.getLocalSelected()
                && !String.valueOf(selectedId).equals(String.valueOf(selectedSpec.getId()))) {

            // When the new colour has no items yet there is nothing to lose, so items are copied
            // with no prompt.
            if (!ShoesSpecController.getInstance().hasSpecItems(selectedSpec.getId())) {
                // 新颜色尚无数据 → 直接从先前选中的颜色复制，不弹窗
                ShoesSpecController.getInstance().copyColorItems(selectedId, selectedSpec.getId());
                refreshAdapter();
                ShoesSpecController.getInstance().loadSpecs(specList);
                return;
            }
            // When the new colour already has dimension data the user decides in the dialog, whose
            // callback does the refresh and reload, so this method returns without them.
            if (ShoesSpecController.getInstance().hasDimension(selectedSpec.getId())) {
                // 弹确认框让用户选择
                showSwitchConfirm();
                return;
            }
        }

        // Colours that already have items but no dimension data reach this point too, and keep
        // their own items.
        refreshAdapter();
        ShoesSpecController.getInstance().loadSpecs(specList);
    }


    public List<ProdSpecVOSubmit> getSpecList() {
        return specList;
    }

    /**
     * Adds each stored string as a BigDecimal; an empty map gives 0.
     */
    public BigDecimal getTotalColorSum() {
        BigDecimal sum = new BigDecimal(0);
        for (Map.Entry<String, String> entry : colorPriceMap.entrySet()) {
            String value = entry.getValue();
            sum = sum.add(new BigDecimal(value));
        }
        return sum;
    }

    public OrderProductFlags getFlags() {
        return flags;
    }

    public OrderDetailVO getOrderDetail() {
        return orderDetail;
    }


    public OrderVO getOrder() {
        return orderVO;
    }

    // 返回选中的颜色
    public List<ProdSpecVOSubmit> getSelectedSpecs() {
        // Passes the list to OrderProductHelper.selectedSpecs unchanged.
        return OrderProductHelper.selectedSpecs(specList);
    }

    // 绑定颜色数据与商品列表
    public void bind(List<ProdSpecVOSubmit> specList,
                     HashMap<ProductViewType, OrderProductAdapterVO> typeMap,
                     OrderProductAdapter productAdapter) {
        this.specList = specList;
        this.viewTypeMap = typeMap;
        this.productAdapter = productAdapter;
        setupAdapter();
    }

    /**
     * Each call makes a new presenter and makes it the one getInstance returns.
     */
    public static ShoesColorPresenter create(Context context) {
        return new ShoesColorPresenter(context);
    }

    public static ShoesColorPresenter getInstance() {
        return instance;
    }

    /**
     * Walks from the end and marks every index from maxVisible upward. With 15 colours the ids at
     * indexes 12, 13 and 14 are marked, and ids are keyed as strings.
     */
    private void markOverflow() {
        expandedMap.clear();
        for (int i = specList.size() - 1; i >= 0; i--)
            if (i >= maxVisible)
                expandedMap.put(String.valueOf(specList.get(i).getId()), true);
    }

    /**
     * Called from both bind and setupSwitch; whichever comes last with holder and specList set
     * creates the adapter, and each successful call replaces the previous one and starts
     * collapsed.
     */
    private void setupAdapter() {
        if (holder == null || specList == null) return;
        markOverflow();
        adapter = new ShoesColorAdapter(context, specList, expandedMap);
        adapter.setFlags(flags);
        holder.gridView.setAdapter(adapter);
        adapter.setListener(this);
        // The expand toggle is only shown when there are more than 12 colours.
        holder.pullView.setVisibility(specList.size() > maxVisible ? View.VISIBLE : View.GONE);
    }

    public void setOrderDetail(OrderDetailVO orderDetail) {
        this.orderDetail = orderDetail;
    }

    /**
     * Gives the same quantity to every colour in the list.
     */
    void updateAmount(BigDecimal qty, BigDecimal total, String deliveryQty) {
        updateColorCounts(qty, total,
                OrderProductHelper.toIds(specList),
                deliveryQty);
    }

    /**
     * Takes a quantity per spec id; an id missing from the map is passed to
     * BigDecimalUtils.nonNull. An empty map or spec list leaves everything untouched.
     */
    void updateAmountByMap(Map<Long, BigDecimal> map, BigDecimal total, String deliveryQty){
        List<Long> ids = OrderProductHelper.toIds(specList);
        if (!CollectionUtils.isMapNotEmpty(map) || !CollectionUtils.isNotEmpty(ids)) return;
        for (Long id : ids){
            BigDecimal qty = map.get(id);
            qty = BigDecimalUtils.nonNull(qty);
            colorPriceMap.put(String.valueOf(id), decimalFormat.format(qty));
        }
        adapter.setSelectedMap(expandedMap);
        adapter.setTextMap(colorPriceMap);
        String colorTotal = getTotalColorSum().toString();
        updateColumns(colorTotal,decimalFormat.format(total), deliveryQty);
    }

    /**
     * Gives the quantity only to the checked colours; the rest keep their earlier values in the
     * total.
     */
    void updateAmountAlt(BigDecimal qty, BigDecimal total, String deliveryQty) {
        updateColorCounts(qty, total,
                OrderProductHelper.selectedIds(specList),
                deliveryQty);
    }


    /**
     * Hands the current selection to ShoesSpecController with no other change.
     */
    public void saveSelection() {
        ShoesSpecController.getInstance().loadSpecs(specList);
    }

    /**
     * Runs only once, and needs holder and flags already set. The switch is locked when yards and
     * yards mode are both on, when multiSelect applies or when serial-number management is on, and
     * its label turns grey then. The title depends on billType, so bindOrder must run first or the
     * generic colour label is used.
     */
    public void setupSwitch() {
        if (initialized) return;
        initialized = true;

        CustomDigitsVO vo = flags.getCustomDigitsVO();
        decimalFormat
                .setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT)
                .setOrderDecimalFormat(vo);
        boolean yards = flags.isYards();
        boolean yardsMode = !flags.isYardsMode();
        multiSelect = com.dorbelia.mobile.orderProduct.OrderProductHelper.isShowEffectiveSpecColor(flags);
        boolean snManagerFlag = flags.isSnManagerFlag();
        boolean sw = yards && !yardsMode || multiSelect || snManagerFlag;
        holder.multi_select_switch.setSlideable(!sw);
        int defaultSwitchTextColor = !sw ? Color.parseColor("#333333")
                : context.getResources().getColor(R.color.color_999999);
        holder.multi_select_switch_text.setTextColor(defaultSwitchTextColor);
        if (billType.equals("processIn")) {
            holder.shoes_color_name.setText(context.getString(R.string.label_process_in_color));
        } else if (billType.equals("processOut")) {
            holder.shoes_color_name.setText(context.getString(R.string.label_process_out_color));
        } else {
            holder.shoes_color_name.setText(context.getString(R.string.color));
        }
        /* 开关 */
        holder.multi_select_switch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onOpen(SlideSwitch v) {
                // Opening or closing the switch first lets the controller clear spec data with the
                // new mode.
                ShoesSpecController.getInstance().onSpecsCleared(true,specList);
            }
            @Override
            public void onClose(SlideSwitch v) {
                ShoesSpecController.getInstance().onSpecsCleared(false,specList);
                selectFirstOnly();             // 只勾第一项
            }
        });


        //多规格提示弹框
        if (multiSelect) {
            holder.multi_select_switch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTipDialog();
                }
            });
        }
        //下拉，上拉
        holder.pullView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePull();
            }
        });

        setupAdapter();   // 内部会做非空校验
    }

    /**
     * Redraws the colour grid and updates the visibility of the expand toggle; returns when no
     * holder is attached.
     */
    public void refreshAdapter() {
        if (holder == null) return;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        holder.pullView.setVisibility(specList.size() > maxVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * The first call stores the order context, locks the quantity columns and checks only the
     * first colour; because every colour is cleared just before, the first one is checked whenever
     * the list is not empty. Later calls only reload specs and refresh both adapters.
     */
    public void bindOrder(OrderVO orderVO, OrderDetailVO orderDetailVO, String billType, OrderProductFlags productFlags) {
        if (holder == null) return;
        if (firstBind) {
            firstBind = false;
            this.billType = billType;
            orderDetail = orderDetailVO;
            this.orderVO = orderVO;
            flags = productFlags;
            ShoesSpecController.getInstance().setFlags(productFlags);
            // Needs flags and viewTypeMap to be set, so bind must run before the first bindOrder.
            disableEditing();
            for (ProdSpecVOSubmit spec : specList) {
                spec.setLocalSelected(false);
            }
            if (!OrderProductHelper.anySelected(specList)) {
                if (!specList.isEmpty()) {
                    specList.get(0).setLocalSelected(true);
                    if (multiSelect) {
                        ShoesSpecController.getInstance().refreshAvailability(specList.get(0));
                    }
                    List<Long> ids = new ArrayList<>();
                    // The first colour's photo value goes through Long.valueOf, so it has to be
                    // numeric.
                    ids.add(Long.valueOf(specList.get(0).getPhoto()));
                    if (listener != null) {
                        listener.onSelectionChanged(ids);
                    }
                }
            }
            // Marks the extra load before the first reload, which passes true; later reloads pass
            // false.
            ShoesSpecController.getInstance().markExtraLoad();
            ShoesSpecController.getInstance().loadSpecsInternal(specList, true);
        } else {
            ShoesSpecController.getInstance().loadSpecsInternal(specList, false);
            refreshAdapter();
            ShoesSpecController.getInstance().notifyAdapter();
        }
    }

    /**
     * Sets the grid column count and 10 dp spacing; each call adds a further item decoration to
     * the RecyclerView, so repeated calls on the same holder add spacing again.
     */
    public void attachHolder(ShoesColorHolder holder) {
        this.holder = holder;
        GridLayoutManager manager = new GridLayoutManager(context, com.dorbelia.mobile.orderProduct.OrderProductHelper.getOrderShowSize());
        holder.gridView.setLayoutManager(manager);
        holder.gridView.addItemDecoration(new GridSpacingItemDecoration(
                DensityUtils.dpToPx(context, 10),
                DensityUtils.dpToPx(context, 10)
        ));
    }

    // ============ 回调接口 ============
    public interface ColorChangeListener {
        void onSelectionChanged(List<Long> ids);

        void onDeliveryChanged(String newValue);

        void onBoxChanged(String newValue);
    }

    public void setListener(ColorChangeListener l) {
        listener = l;
    }

    /**
     * Must be called before setupSwitch unless bindOrder has already set flags.
     */
    public void setFlags(OrderProductFlags flags) {
        this.flags = flags;
    }

    /**
     * Makes the same column choice as updateColumns, but disables the field and both step buttons,
     * greys the text and sets it to 0, so these totals can only change through the colour grid.
     */
    private void disableEditing() {
        boolean boxFlag = flags.isBoxFlag();
        if (flags.isYards() && flags.isLabelQtyFlag()){
            ((OrderProductAdapterVO.ColumnData) viewTypeMap.get(ProductViewType.LABEL_QTY).getData()).setContentViewEnable(false);
            ((OrderProductAdapterVO.ColumnData) viewTypeMap.get(ProductViewType.LABEL_QTY).getData()).setContentTextColor(Color.parseColor("#999999"));
            ((OrderProductAdapterVO.ColumnData) viewTypeMap.get(ProductViewType.LABEL_QTY).getData()).setAddButtonClickable(false);
            ((OrderProductAdapterVO.ColumnData) viewTypeMap.get(ProductViewType.LABEL_QTY).getData()).setSubtractButtonClickable(false);
            ((OrderProductAdapterVO.ColumnData) viewTypeMap.get(ProductViewType.LABEL_QTY).getData()).setContentText(String.valueOf(0));
        }
        if (!boxFlag) {
            ((OrderProductAdapterVO.ColumnData) viewTypeMap.get(ProductViewType.DELIVERY_COUNT).getData()).setContentViewEnable(false);
            ((OrderProductAdapterVO.ColumnData) viewTypeMap.get(ProductViewType.DELIVERY_COUNT).getData()).setContentTextColor(Color.parseColor("#999999"));
            ((OrderProductAdapterVO.ColumnData) viewTypeMap.get(ProductViewType.DELIVERY_COUNT).getData()).setAddButtonClickable(false);
            ((OrderProductAdapterVO.ColumnData) viewTypeMap.get(ProductViewType.DELIVERY_COUNT).getData()).setSubtractButtonClickable(false);
            ((OrderProductAdapterVO.ColumnData) viewTypeMap.get(ProductViewType.DELIVERY_COUNT).getData()).setContentText(String.valueOf(0));
            //调拨
            if (billType.equals("transfer")){
                ((OrderProductAdapterVO.ColumnData) viewTypeMap.get(ProductViewType.REQUISITION_COUNT).getData()).setContentViewEnable(false);
                ((OrderProductAdapterVO.ColumnData) viewTypeMap.get(ProductViewType.REQUISITION_COUNT).getData()).setContentTextColor(Color.parseColor("#999999"));
                ((OrderProductAdapterVO.ColumnData) viewTypeMap.get(ProductViewType.REQUISITION_COUNT).getData()).setAddButtonClickable(false);
                ((OrderProductAdapterVO.ColumnData) viewTypeMap.get(ProductViewType.REQUISITION_COUNT).getData()).setSubtractButtonClickable(false);
                ((OrderProductAdapterVO.ColumnData) viewTypeMap.get(ProductViewType.REQUISITION_COUNT).getData()).setContentText(String.valueOf(0));
            }
            //加工加入
            if (billType.equals("processIn")){
                ((OrderProductAdapterVO.ColumnData) viewTypeMap.get(ProductViewType.PROCESS_IN_COUNT).getData()).setContentViewEnable(false);
                ((OrderProductAdapterVO.ColumnData) viewTypeMap.get(ProductViewType.PROCESS_IN_COUNT).getData()).setContentTextColor(Color.parseColor("#999999"));
                ((OrderProductAdapterVO.ColumnData) viewTypeMap.get(ProductViewType.PROCESS_IN_COUNT).getData()).setAddButtonClickable(false);
                ((OrderProductAdapterVO.ColumnData) viewTypeMap.get(ProductViewType.PROCESS_IN_COUNT).getData()).setSubtractButtonClickable(false);
                ((OrderProductAdapterVO.ColumnData) viewTypeMap.get(ProductViewType.PROCESS_IN_COUNT).getData()).setContentText(String.valueOf(0));
            }
            //加工转出
            if (billType.equals("processOut")){
                ((OrderProductAdapterVO.ColumnData) viewTypeMap.get(ProductViewType.PROCESS_OUT_COUNT).getData()).setContentViewEnable(false);
                ((OrderProductAdapterVO.ColumnData) viewTypeMap.get(ProductViewType.PROCESS_OUT_COUNT).getData()).setContentTextColor(Color.parseColor("#999999"));
                ((OrderProductAdapterVO.ColumnData) viewTypeMap.get(ProductViewType.PROCESS_OUT_COUNT).getData()).setAddButtonClickable(false);
                ((OrderProductAdapterVO.ColumnData) viewTypeMap.get(ProductViewType.PROCESS_OUT_COUNT).getData()).setSubtractButtonClickable(false);
                ((OrderProductAdapterVO.ColumnData) viewTypeMap.get(ProductViewType.PROCESS_OUT_COUNT).getData()).setContentText(String.valueOf(0));
            }
        }

        if (boxFlag) {
            ((OrderProductAdapterVO.ColumnData) viewTypeMap.get(ProductViewType.TOTAL_BOX).getData()).setContentViewEnable(false);
            ((OrderProductAdapterVO.ColumnData) viewTypeMap.get(ProductViewType.TOTAL_BOX).getData()).setContentTextColor(Color.parseColor("#999999"));
            ((OrderProductAdapterVO.ColumnData) viewTypeMap.get(ProductViewType.TOTAL_BOX).getData()).setAddButtonClickable(false);
            ((OrderProductAdapterVO.ColumnData) viewTypeMap.get(ProductViewType.TOTAL_BOX).getData()).setSubtractButtonClickable(false);
            ((OrderProductAdapterVO.ColumnData) viewTypeMap.get(ProductViewType.TOTAL_BOX).getData()).setContentText(String.valueOf(0));
        }
        productAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the stored order detail through setOrderDetail.
     */
    public void updateOrderDetail(OrderDetailVO detail) {
        setOrderDetail(detail);
    }
}
