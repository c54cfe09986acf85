/*
 * Binds the yard-quantity screen's views from the hosting activity and sets their visibility,
 * texts and totals from the YardDataVO passed into each call. After construction, setupViews wires
 * clicks and fills the input-label queue, setupHeader swaps in the refresh list and fills titles
 * and starting totals, and updateViews sets sum labels, cut controls, the input area, the
 * parallel-unit selectors and the search bars. The totals methods add up pieces and yard
 * quantities and end in updateSumTexts or updatePieceAndSums, which rebuild the TotalInfoBean list
 * shown by totalInfoView from the texts just written. State kept across calls includes the pending
 * label queue and current label, the selected and searched parallel units, and the unit picker.
 */
package com.dorbelia.mobile.yard.z_model;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsListVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitYardsVO;
import com.dorbelia.mobile.bean.order2.TotalInfoBean;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.component.ProdUnitPicker;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.view.OrderProduct.TotalInfoView;
import com.dorbelia.mobile.view.yard.YardsSupportView;
import com.dorbelia.mobile.yard.YardsInputActivity;
import com.dorbelia.mobile.yard.helper.YardOrderHelper;
import com.dorbelia.mobile.yard.quantity.YardQuantityUtils;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.view.SwipeListView;
import com.zalvania.base.view.SwipeRefreshView;
import com.zalvania.base.view.ThousandEditText;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * Implements OnClickListener only so that bound views can pass their clicks through onClick to the
 * listener given to setExtraClickListener; until one is set, those clicks do nothing.
 */
public class YardUIVO implements View.OnClickListener {

    /**
     * Set first by setupViews from the order type and child flag, then overwritten by
     * updateTitleTexts for yardSelectFlag values 1 to 4.
     */
    @BindView(R.id.title_txt)
    TextView title_txt;

    /**
     * Hidden for read-only pages, except child products of purchase or purchaseRefund orders in
     * setupViews; setupSubmitButton applies the plain read-only rule instead.
     */
    @BindView(R.id.ll_submit)
    LinearLayout ll_submit;

    @BindView(R.id.vRightText)
    public View vRightText;

    @BindView(R.id.tvRightText)
    TextView tvRightText;

    @BindView(R.id.et_search)
    public EditText et_search;

    @BindView(R.id.tv_search)
    public TextView tv_search;

    @BindView(R.id.tv_parallel_search)
    public TextView tv_parallel_search;

    @BindView(R.id.tv_parallel_search_normal)
    public TextView tv_parallel_search_normal;

    @BindView(R.id.ll_list_container)
    public LinearLayout ll_list_container;

    /**
     * Bound to the et_scroll_hint id; updateSearchLayout hides it and setScrollRightVisible
     * toggles it afterwards.
     */
    @BindView(R.id.et_scroll_hint)
    public View ll_scroll_hint;
    @BindView(R.id.ll_barcode)
    public LinearLayout ll_barcode;

    /**
     * Repointed by initListView to the instance inside the inflated refresh layout, so after
     * setupHeader this no longer refers to the view ButterKnife bound.
     */
    @BindView(R.id.srv_list_container)
    public SwipeRefreshView srv_list_container;

    /**
     * Repointed by initListView to the inflated list, which takes the bound list's place in its
     * parent.
     */
    @BindView(R.id.lv_data)
    public ListView lv_data;

    /**
     * Receives every click that reaches onClick; set from outside through setExtraClickListener.
     */
    private View.OnClickListener clickListener;

    /**
     * Source of the bound views and of every string, color and findViewById lookup in this class.
     */
    public Activity activity;
    @BindView(R.id.tv_label_type_normal)
    public TextView tv_label_type_normal;
    @BindView(R.id.tv_label_type_multiplication)
    public TextView tv_label_type_multiplication;
    @BindView(R.id.tv_label_type_division)
    public TextView tv_label_type_division;
    @BindView(R.id.tv_yards_type_normal)
    public TextView tv_yards_type_normal;
    @BindView(R.id.tv_yards_type_multiplication)
    public TextView tv_yards_type_multiplication;
    @BindView(R.id.tv_yards_type_division)
    public TextView tv_yards_type_division;

    @BindView(R.id.tv_xima_label)
    public TextView tv_xima_label;
    /**
     * Not bound by ButterKnife; bindTabChange stores the switch icon here only for the input-label
     * tab. When it is still null at the end of setupInputSource, setupViews makes tv_xima_label
     * itself clickable.
     */
    public ImageView changeIcon;
    @BindView(R.id.tv_yards_every_cut_label)
    public TextView tv_yards_every_cut_label;
    /**
     * Given precision -1 in the constructor, the same precision value passed to formatThousands
     * for the totals.
     */
    @BindView(R.id.et_label_every_cut)
    public ThousandsTextView et_label_every_cut;
    @BindView(R.id.et_yards_every_cut)
    public ThousandsTextView et_yards_every_cut;
    @BindView(R.id.iv_moreYards)
    public View ivMoreYards;
    @BindView(R.id.et_inputYards)
    public EditText etInputYards;

    @BindView(R.id.tv_yards_order_type)
    TextView tv_yards_order_type;

    @BindView(R.id.tv_yards_sales_piece_qty)
    TextView tv_yards_sales_piece_qty;
    @BindView(R.id.tv_yards_sum_piece_name)
    TextView tv_yards_sum_piece_name;
    @BindView(R.id.tv_yards_sum_piece_qty)
    TextView tv_yards_sum_piece_qty;
    @BindView(R.id.tv_yards_sum_qty_name)
    TextView tv_yards_sum_qty_name;
    @BindView(R.id.tv_yards_sum_qty)
    TextView tv_yards_sum_qty;
    @BindView(R.id.tv_yards_price_qty)
    TextView tv_yards_price_qty;
    @BindView(R.id.tv_yards_price_qty_unit)
    TextView tv_yards_price_qty_unit;
    @BindView(R.id.tv_yards_price_qty_name)
    TextView tv_yards_price_qty_name;

    /**
     * Shows totalInfoList, or placeholder copies of it while batchFlag is set, as filled by
     * updateTotalInfo.
     */
    @BindView(R.id.linear_yard)
    TotalInfoView totalInfoView;
    @BindView(R.id.rv)
    public RecyclerView rv;
    /**
     * Rebuilt from the summary text views when updateTotalInfo runs with flag false or finds the
     * list empty; otherwise only the contents of matching entries are patched.
     */
    private List<TotalInfoBean> totalInfoList = new ArrayList<>();

    @BindView(R.id.vYards)
    public View vYards;

    @BindView(R.id.yardsInput)
    public YardsSupportView yardsInput;

    @BindView(R.id.yards_range_start)
    public ThousandEditText yards_range_start;
    @BindView(R.id.yards_range_end)
    public ThousandEditText yards_range_end;
    @BindView(R.id.yards_range_piece_num)
    public ThousandEditText yards_range_piece_num;
    @BindView(R.id.yards_range_root)
    public View yards_range_root;
    @BindView(R.id.yards_search_root)
    public View yards_search_root;

    /**
     * Input labels queued by addInputLabels in display order. The shown label is taken out of the
     * queue, and switchToNextInput rotates it to the back when the next one is shown.
     */
    private Queue<String> pendingLabels = new LinkedBlockingDeque<>();

    /**
     * Text currently shown in tv_xima_label; isLabelQtySelected, isPriceQtySelected and
     * isYardsQtySelected compare it against resource strings.
     */
    private String currentLabel;

    /**
     * Run after the current input label changes, either by switching tabs or by a label change
     * reported from yardsInput.
     */
    private Runnable inputCallback;

    /**
     * Taken from the inflated parallel-unit layout in setupParallelUnitSelect;
     * showSelectParallelUnit writes the chosen unit's alias into it.
     */
    public TextView parallelSelectView;

    /**
     * Run once in setupParallelUnitSelect, right after the valuation unit has been shown.
     */
    private Runnable parallelSelectedCallback;

    /**
     * Last unit shown by showSelectParallelUnit; applySelectedParallelUnit passes its id to the
     * picker.
     */
    private ProdUnitExtVO selectedUnit;

    /**
     * Last unit shown by showSearchParallelUnit; switchParallelUnit advances only after this has
     * been set.
     */
    private ProdUnitExtVO searchParallelUnit;

    /**
     * Run after each click on the search parallel tab, whether or not the unit changed.
     */
    private Runnable searchParallelCallback;

    public LinearLayout parallelUnitLayout;

    @BindView(R.id.et_inputYards_root)
    public View et_inputYards_root;

    @BindView(R.id.ll_select_unit_mode)
    public LinearLayout ll_select_unit_mode;

    @BindView(R.id.ll_select_unit_un_mode)
    public LinearLayout ll_select_unit_un_mode;
    /**
     * Created anew by each showUnitPicker call; bindUnitPicker dereferences it, so a picker must
     * exist before the select tab is clicked.
     */
    protected ProdUnitPicker picker;
    @BindView(R.id.rl_yards_cut)
    public RelativeLayout rl_yards_cut;
    @BindView(R.id.rl_label_cut)
    public RelativeLayout rl_label_cut;

    @BindView(R.id.rl_yards_cut_out)
    RelativeLayout rl_yards_cut_out;
    @BindView(R.id.ss_yards_cut_out)
    public SlideSwitch ss_yards_cut_out;

    /**
     * ButterKnife.bind fills the annotated fields from the activity's view hierarchy, so the
     * activity's layout must be set before this constructor runs.
     */
    public YardUIVO(Activity activity) {
        this.activity = activity;
        ButterKnife.bind(this, activity);
        // Both cut fields use precision -1, the value also passed to formatThousands when totals
        // are formatted.
        if (et_yards_every_cut != null) {
            et_yards_every_cut.setPrecision(-1);
        }
        if (et_label_every_cut != null) {
            et_label_every_cut.setPrecision(-1);
        }
    }

    /**
     * Because the shown label is taken out of the queue, a queue of three labels reports two
     * pending after setupInputSource, and a single label leaves nothing pending.
     */
    public boolean hasPendingLabels() {
        return !pendingLabels.isEmpty();
    }

    /**
     * setupInputSource runs before the clicks are wired because it decides whether changeIcon
     * exists, which in turn decides whether tv_xima_label gets the click listener.
     */
    public void setupViews(YardDataVO vm) {

        // Keep the drawer closed while this page is shown
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        if (drawer != null) {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

        // The child-product title takes precedence over every order type; any type other than
        // processIn and processOut falls back to the generic yards title.
        if (vm.childProdFlag) {
            title_txt.setText(activity.getString(R.string.child_yards_quantity));
        } else if ("processIn".equals(vm.orderType)) {
            title_txt.setText(activity.getString(R.string.process_in_yards_quantity));
        } else if ("processOut".equals(vm.orderType)) {
            title_txt.setText(activity.getString(R.string.process_out_yards_quantity));
        } else {
            title_txt.setText(activity.getString(R.string.yards_quantity));
        }
        // Read-only pages hide submit, except child products of purchase or purchaseRefund orders.
        // For example readonly with a child purchase keeps it visible, while readonly with a child
        // sales order, or a non-child purchase, hides it.
        if (vm.readonlyFlag && (!vm.childProdFlag || !("purchase".equals(vm.orderType) || "purchaseRefund".equals(vm.orderType)))) {
            ll_submit.setVisibility(View.GONE);
        } else {
            ll_submit.setVisibility(View.VISIBLE);
        }

        // The select action is shown only in yards mode and not for batch orders.
        vRightText.setVisibility(vm.yardsModeFlag && !vm.batchOrderFlag ? View.VISIBLE : View.GONE);
        tvRightText.setText(R.string.select);
        setupInputSource(vm);

        // Each id is looked up in the activity and given the listener without a null check, so
        // every one of them must exist in the layout.
        List<Integer> itemIDs = new ArrayList<>(Arrays.asList(
                R.id.title_back_img,
                R.id.ll_ignore_message,
                R.id.ll_submit,
                R.id.et_yards_every_cut,
                R.id.et_label_every_cut,
                R.id.tv_yards_type_normal,
                R.id.tv_yards_type_multiplication,
                R.id.tv_yards_type_division,
                R.id.tv_label_type_normal,
                R.id.tv_label_type_multiplication,
                R.id.tv_label_type_division,
                R.id.iv_moreYards,
                R.id.tv_search,
                R.id.tv_yards_range_search
        ));
        // Without the switch icon the label itself takes the clicks
        if (changeIcon == null) {
            itemIDs.add(R.id.tv_xima_label);
        }
        // Each of these views then forwards its clicks to clickListener through onClick.
        for (int id : itemIDs) {
            activity.findViewById(id).setOnClickListener(this);
        }
        // For parallel-unit products the more-yards button inside yardsInput forwards its clicks
        // through the same onClick.
        if (vm.orderProductFlags.isParallUnitFlag()) {
            yardsInput.setOnMoreYardsClickListener(this);
        }
    }

    /**
     * Creates and shows a fresh picker, replacing any earlier one, and attaches the listener after
     * showing it; a null listener is passed on as it is.
     */
    public void showUnitPicker(ProdUnitPicker.OnUnitSelectListener onUnitSelectListener) {
        picker = ProdUnitPicker.newInstance();
        picker.show(activity);
        picker.setOnUnitSelectListener(onUnitSelectListener);
    }

    /**
     * A reduced form of setupViews: it hides the select action, shows submit unless read-only, and
     * wires only the back button and submit.
     */
    public void setupSubmitButton(YardDataVO vm) {
        vRightText.setVisibility(View.GONE);
        ll_submit.setVisibility(vm.readonlyFlag ? View.GONE : View.VISIBLE);
        for (int id : new int[]{
                R.id.title_back_img,
                R.id.ll_submit}) {
            activity.findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * initListView must run before the sums so that later list and refresh calls use the inflated
     * views; updateSumByDetail then fills the first totals from the order's saved detail yards.
     */
    public void setupHeader(YardDataVO vm) {
        updateTitleTexts(vm);
        initListView();
        updateSumByDetail(vm);
    }

    /**
     * updateSumLabels comes first because it writes the label texts that updateTotalInfo reads;
     * setupParallelUnitSelect runs before updateSearchLayout, which can also bind parallel tabs.
     */
    public void updateViews(YardDataVO vm) {
        updateSumLabels(vm);
        updateCutOutSwitch(vm);
        updateInputVisibility(vm);
        updateCutVisibility(vm);
        setupParallelUnitSelect(vm);
        updateSearchLayout(vm);
    }

    /**
     * Returns without change if any of the three cut views is not bound.
     */
    private void updateCutVisibility(YardDataVO vm) {
        if (rl_yards_cut == null
                || rl_label_cut == null
                || tv_yards_every_cut_label == null) {
            return;
        }
        // Yards cut is hidden for transfer and processOut orders and for child products.
        rl_yards_cut.setVisibility(!"transfer".equals(vm.orderType)
                && !"processOut".equals(vm.orderType)
                && !vm.childProdFlag
                ? View.VISIBLE : View.GONE);
        // The label cut row has the same exclusions and also needs labelQtyMode.
        rl_label_cut.setVisibility(!"transfer".equals(vm.orderType)
                && !"processOut".equals(vm.orderType)
                && !vm.childProdFlag
                && vm.labelQtyMode
                ? View.VISIBLE : View.GONE);
        // In label mode, sales, purchaseRefund and delivery use the outgoing gap text and all
        // other types the incoming gap text; without label mode the row is named as the balance
        // quantity.
        if (vm.labelQtyMode) {
            if ("sales".equals(vm.orderType)
                    || "purchaseRefund".equals(vm.orderType)
                    || "delivery".equals(vm.orderType)) {
                tv_yards_every_cut_label.setText(activity.getString(R.string.print_label_out_gap));
            } else {
                tv_yards_every_cut_label.setText(activity.getString(R.string.print_label_in_gap));
            }
        } else {
            tv_yards_every_cut_label.setText(activity.getString(R.string.str_prefer_setting_order_balance_qty));
        }
        // setYardsEveryCut and setLabelEveryCut clear the field when the formatted text is exactly
        // "0", so a zero balance shows the hint instead of a number.
        setYardsEveryCut(vm.decimalFormat.format(vm.inputBalanceQty));
        setLabelEveryCut(vm.decimalFormat.format(vm.inputLabelBalanceQty));

        // Marks the stored sign of each row, where plusOrMinus, times and division select the
        // left, center and right buttons.
        updateTypeButtons(false, vm.inputBalanceSign);
        updateTypeButtons(true, vm.inputLabelBalanceSign);
    }

    /**
     * Returns without change if any of the seven search views is not bound.
     */
    private void updateSearchLayout(YardDataVO vm) {
        if (et_search == null
                || ll_list_container == null
                || srv_list_container == null
                || ll_barcode == null
                || ll_scroll_hint == null
                || yards_search_root == null
                || yards_range_root == null) {
            return;
        }
        // Looked up inside the list container without a null check, so that container's layout
        // must contain et_search_scroll.
        ll_list_container.findViewById(R.id.et_search_scroll).setVisibility(View.GONE);

        // Here yards mode means a yards product that is also in yards mode; updateCutOutSwitch
        // uses the opposite combination.
        boolean yardsMode = vm.orderProductFlags.isYards() && vm.orderProductFlags.isYardsMode();
        // The order search-scope preference comes from the shared owner settings, not from the
        // view model.
        boolean isOrderScope = OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().isOrderSearchScopeYardsFlag();
        // lockedFlag is set to exactly the condition that shows the range search bar, so the view
        // model can tell when the range bar is in use.
        yards_range_root.setVisibility(yardsMode && isOrderScope && vm.yardsModeFlag ? View.VISIBLE : View.GONE);
        vm.lockedFlag = yardsMode && isOrderScope && vm.yardsModeFlag;
        // The range search replaces the plain search when both would be shown
        if (yards_search_root.getVisibility() == View.VISIBLE
                && yards_range_root.getVisibility() == View.VISIBLE) {
            yards_search_root.setVisibility(View.GONE);
        }

        // Needs at least two expected parallel units; a list with one unit gives false even when
        // the product has the parallel flag.
        boolean isParallelUnit = vm.orderProductFlags.isParallUnitFlag() && vm.expectedParallelUnits != null && !vm.expectedParallelUnits.isEmpty() && vm.expectedParallelUnits.size() > 1;
        // The range bar's parallel tab needs the range bar's conditions plus a non-child parallel
        // product.
        if (yardsMode && !vm.childProdFlag && vm.yardsModeFlag && isOrderScope && isParallelUnit) {
            bindParallelSearch(vm, tv_parallel_search);
            tv_parallel_search.setVisibility(View.VISIBLE);
        } else {
            tv_parallel_search.setVisibility(View.GONE);
        }

        // The plain bar's parallel tab is only updated while the plain search is visible and the
        // range bar is gone; in any other state its visibility stays as it was.
        if (yards_search_root.getVisibility() == View.VISIBLE
                && yards_range_root.getVisibility() == View.GONE) {
            if (yardsMode && !vm.childProdFlag && vm.yardsModeFlag && isParallelUnit) {
                bindParallelSearch(vm, tv_parallel_search_normal);
                tv_parallel_search_normal.setVisibility(View.VISIBLE);
            } else {
                tv_parallel_search_normal.setVisibility(View.GONE);
            }
        }

        et_search.setHint(activity.getString(R.string.hint_yards_search));
        // The list container follows yardsModeFlag alone, independent of which search bar is
        // shown.
        ll_list_container.setVisibility(vm.yardsModeFlag ? View.VISIBLE : View.GONE);
        srv_list_container.setNoloadMoreData(false);
        ll_barcode.setVisibility(View.GONE);
        ll_scroll_hint.setVisibility(View.GONE);
        // Read-only disables the search and range inputs; nothing here enables them again when the
        // page is editable.
        if (vm.readonlyFlag) {
            et_search.setEnabled(false);
            yards_range_start.setEnabled(false);
            yards_range_end.setEnabled(false);
            yards_range_piece_num.setEnabled(false);
        }
    }

    private void updateInputVisibility(YardDataVO vm) {
        // isSalesRefund holds the purchaseRefund test, so showSelectButton covers sales,
        // purchaseRefund and transfer orders.
        boolean hasZeroRule = vm.hasZeroQtyRule();
        boolean isYards = vm.orderProductFlags.isYards();
        boolean inputMode = vm.orderProductFlags.isYards() && vm.orderProductFlags.isYardsMode();
        boolean isSales = "sales".equals(vm.orderType);
        boolean isSalesRefund = "purchaseRefund".equals(vm.orderType);
        boolean isTransfer = "transfer".equals(vm.orderType);
        // isYardsMode holds the negation of isYards, so the first branch below hides the input for
        // products that are not yards.
        boolean isYardsMode = !isYards;
        // The select button replaces manual input only for yards-mode products with a
        // zero-quantity rule on these order types and before any yards have been entered; for
        // example a sales order with hasInputYards false hides the input.
        boolean showSelectButton = inputMode && hasZeroRule && (isSales || isSalesRefund || isTransfer) && !vm.hasInputYards;
        // Parallel products with two or more units use yardsInput, with one input per unit; all
        // others use the single vYards input.
        boolean isParallelUnit = vm.orderProductFlags.isParallUnitFlag() && vm.expectedParallelUnits != null && vm.expectedParallelUnits.size() > 1;
        // hideYardsInput hides both inputs, and hideVYards only the single input.
        if (isYardsMode || showSelectButton) {
            if (isParallelUnit) {
                hideYardsInput();
            } else {
                hideVYards();
            }
        } else {
            if (isParallelUnit) {
                setupYardsInputView(vm);
            } else {
                showVYards();
            }
        }
        // The enabled state is only touched when the chosen input ended up visible, so a hidden
        // input keeps whatever state it had.
        if (isParallelUnit) {
            if (!isYardsInputVisible()) {
                return;
            }
        } else if (!isVYardsVisible()) {
            return;
        }
        if (isParallelUnit) {
            // The input stays enabled unless the page is read-only.
            setYardsInputEnabled(!vm.readonlyFlag);
        } else {
            setVYardsEnabled(!vm.readonlyFlag);
        }
    }

    /**
     * Returns without change when the cut-out row is not bound.
     */
    private void updateCutOutSwitch(YardDataVO vm) {
        if (rl_yards_cut_out == null) {
            return;
        }
        boolean isSales = "sales".equals(vm.orderType);
        boolean isDeliver = "delivery".equals(vm.orderType);
        boolean isTransfer = "transfer".equals(vm.orderType);
        boolean isProcessOut = "processOut".equals(vm.orderType);

        // Here yards mode means a yards product that is not in yards mode, the reverse of the
        // combination used by the search and input methods.
        boolean yardsMode = vm.orderProductFlags.isYards() && !vm.orderProductFlags.isYardsMode();
        // The cut-out switch shows for sales, transfer, processOut and delivery orders only.
        rl_yards_cut_out.setVisibility(yardsMode && (isSales || isTransfer || isProcessOut || isDeliver) ? View.VISIBLE : View.GONE);
        if (ss_yards_cut_out != null) {
            // Read-only pages show the switch but stop it from sliding.
            ss_yards_cut_out.setSlideable(!vm.readonlyFlag);
        }
    }

    private void updateSumLabels(YardDataVO vm) {
        // Only transfer and processOut also rename the price-quantity row; other types keep its
        // earlier text.
        if ("sales".equals(vm.orderType)) {
            tv_yards_order_type.setText(activity.getString(R.string.yards_sales_piece_qty_label));
        } else if ("purchase".equals(vm.orderType)) {
            tv_yards_order_type.setText(activity.getString(R.string.yards_purchase_piece_qty_label));
        } else if ("salesRefund".equals(vm.orderType)) {
            tv_yards_order_type.setText(activity.getString(R.string.yards_sales_refund_piece_qty_label));
        } else if ("purchaseRefund".equals(vm.orderType)) {
            tv_yards_order_type.setText(activity.getString(R.string.yards_purchase_refund_piece_qty_label));
        } else if ("transfer".equals(vm.orderType)) {
            tv_yards_order_type.setText(activity.getString(R.string.yards_requisition_piece_qty_label));
            tv_yards_price_qty_name.setText(activity.getString(R.string.yards_requisition_qty_label));
        } else if ("processIn".equals(vm.orderType)) {
            tv_yards_order_type.setText(activity.getString(R.string.yards_processIn_piece_qty_label));
        } else if ("processOut".equals(vm.orderType)) {
            tv_yards_order_type.setText(activity.getString(R.string.yards_processOut_piece_qty_label));
            tv_yards_price_qty_name.setText(activity.getString(R.string.yards_processOut_qty_label));
        }
        // Checked after the order types, so child products replace whatever labels were set above.
        if (vm.childProdFlag) {
            tv_yards_order_type.setText(activity.getString(R.string.yards_child_piece_qty_label));
            tv_yards_price_qty_name.setText(activity.getString(R.string.yards_child_qty_label));
        }
        // Only the first matching quantity type applies. The qty and inQty types also set the view
        // model's inventory name, which updateYardsQty later passes to the quantity display; inQty
        // changes nothing for orders other than transfer.
        if (vm.isAvailableQtyType()) {
            if ("transfer".equals(vm.orderType)) {
                tv_yards_sum_piece_name.setText(activity.getString(R.string.available_inventory_piece_transfer_dot) + ":");
                tv_yards_sum_qty_name.setText(activity.getString(R.string.available_inventory_transfer) + ":");
            } else {
                tv_yards_sum_piece_name.setText(activity.getString(R.string.available_yard) + ":");
                tv_yards_sum_qty_name.setText(activity.getString(R.string.available_yard_sum) + ":");
            }
        } else if (vm.isTransportationQtyType()) {
            if ("transfer".equals(vm.orderType)) {
                tv_yards_sum_piece_name.setText(activity.getString(R.string.transfer_transportation_yard) + ":");
                tv_yards_sum_qty_name.setText(activity.getString(R.string.transportation_inventory_transfer) + ":");
            } else {
                tv_yards_sum_piece_name.setText(activity.getString(R.string.transportation_yard) + ":");
                tv_yards_sum_qty_name.setText(activity.getString(R.string.transportation_yard_sum) + ":");
            }
        } else if (vm.isQtyType()) {
            if ("transfer".equals(vm.orderType)) {
                vm.setInventoryName(activity.getString(R.string.warehouse_out_number));
                tv_yards_sum_piece_name.setText(activity.getString(R.string.transfer_sum_yard) + ":");
                tv_yards_sum_qty_name.setText(activity.getString(R.string.warehouse_out_number) + ":");
            } else {
                vm.setInventoryName(activity.getString(R.string.stock_number));
                tv_yards_sum_piece_name.setText(activity.getString(R.string.sum_yard) + ":");
                tv_yards_sum_qty_name.setText(activity.getString(R.string.stock_number) + ":");
            }
        } else if (vm.isInQtyType()) {
            if ("transfer".equals(vm.orderType)) {
                vm.setInventoryName(activity.getString(R.string.warehouse_enter_number));
                tv_yards_sum_piece_name.setText(activity.getString(R.string.transfer_sum_in_yard) + ":");
                tv_yards_sum_qty_name.setText(activity.getString(R.string.warehouse_enter_number) + ":");
            }
        }
        // The stock cell shows "--" until updateYardsQty fills it, and updateSumTexts with zeros
        // then rebuilds the total info from the labels just set.
        setPieceQtyText(vm, vm.inventoryPieceNumber);
        tv_yards_sum_qty.setText("--");
        updateSumTexts(vm, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO);
    }

    private void setupParallelUnitSelect(YardDataVO vm) {

        // Needs at least two expected units, as in updateSearchLayout.
        boolean isParallelUnit = vm.orderProductFlags.isParallUnitFlag() && vm.expectedParallelUnits != null && !vm.expectedParallelUnits.isEmpty() && vm.expectedParallelUnits.size() > 1;
        boolean isTransfer = "transfer".equals(vm.orderType);
        boolean isProcessOut = "processOut".equals(vm.orderType);
        boolean isPurchase = "purchase".equals(vm.orderType);
        boolean isPurchaseRefund = "purchaseRefund".equals(vm.orderType);
        boolean isSalesRefund = "salesRefund".equals(vm.orderType);
        boolean isProcessIn = "processIn".equals(vm.orderType);
        // Child products keep the selector only for purchase and purchaseRefund orders.
        boolean hideChildProcessParallel = vm.childProdFlag && !(isPurchase || isPurchaseRefund);
        // Transfer and processOut orders never get the valuation-unit selector.
        boolean hide = isTransfer || isProcessOut || hideChildProcessParallel;
        if (isParallelUnit && !hide) {
            // Inflated with no parent and added below, so each qualifying call adds its own
            // container.
            LinearLayout parallelUnitContainer = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.layout_yards_parallel_unit_select, null);
            parallelUnitLayout = parallelUnitContainer.findViewById(R.id.ll_select_parallel_unit);
            parallelSelectView = parallelUnitContainer.findViewById(R.id.tv_parallel_select);
            // Returns before the container is added when it has no tv_parallel_select, leaving
            // parallelUnitLayout set to the new layout.
            if (parallelSelectView == null) {
                return;
            }
            // Child purchase and purchaseRefund use the un-mode row. Otherwise yards-mode products
            // use the mode row, except purchase, salesRefund and processIn orders, which also go
            // to the un-mode row.
            if (vm.childProdFlag && (isPurchase || isPurchaseRefund)) {
                ll_select_unit_un_mode.addView(parallelUnitContainer);
            } else {
                if (vm.orderProductFlags.isYardsMode() && !(isPurchase || isSalesRefund || isProcessIn)) {
                    ll_select_unit_mode.addView(parallelUnitContainer);
                } else {
                    ll_select_unit_un_mode.addView(parallelUnitContainer);
                }
            }
            // Multi-parallel matrix orders only show the valuation unit's alias; they get no
            // switch tab, no callback and no picker.
            if (vm.multiParallelFlag && vm.matrixOrderFlag) {
                if (vm.valuationParallelUnit != null) {
                    parallelSelectView.setText(vm.valuationParallelUnit.getAliasName());
                }
            } else {
                // showSelectParallelUnit reads the unit's alias, so valuationParallelUnit must be
                // set on this path; the callback runs after the unit has been written into the
                // view model and the order detail.
                bindTabChange(vm, parallelSelectView, YardDataVO.YardsTabMode.SelectParallelUnitTab);
                showSelectParallelUnit(vm, vm.valuationParallelUnit);
                if (parallelSelectedCallback != null) {
                    parallelSelectedCallback.run();
                }
                // Selection events reach the hosting activity only when it implements the
                // picker's listener.
                showUnitPicker(activity instanceof ProdUnitPicker.OnUnitSelectListener
                        ? (ProdUnitPicker.OnUnitSelectListener) activity : null);
            }
        }
    }


    /**
     * yardSelectFlag values other than 1 to 4 leave the title alone, and case 4 treats every type
     * other than delivery as receiving.
     */
    private void updateTitleTexts(YardDataVO vm) {
        switch (vm.yardSelectFlag) {
            case 1:
                if ("sales".equals(vm.orderType)) {
                    title_txt.setText(activity.getString(R.string.text_yards_deliver_this));
                    tv_yards_order_type.setText(activity.getString(R.string.text_yards_deliver_this_number));
                } else if ("purchase".equals(vm.orderType)) {
                    title_txt.setText(activity.getString(R.string.text_yards_receiver_this));
                    tv_yards_order_type.setText(activity.getString(R.string.text_yards_receiver_this_number));
                }
                break;
            case 2:
                if ("sales".equals(vm.orderType) || "delivery".equals(vm.orderType)) {
                    title_txt.setText(activity.getString(R.string.text_yards_deliver));
                    tv_yards_order_type.setText(activity.getString(R.string.text_yards_deliver_number));
                } else if ("purchase".equals(vm.orderType) || "receive".equals(vm.orderType) || "processIn".equals(vm.orderType)) {
                    title_txt.setText(activity.getString(R.string.text_yards_receiver));
                    tv_yards_order_type.setText(activity.getString(R.string.text_yards_receiver_number));
                }
                break;
            case 3:
                if ("delivery".equals(vm.orderType)) {
                    title_txt.setText(activity.getString(R.string.text_yards_deliver));
                    tv_yards_order_type.setText(activity.getString(R.string.text_yards_deliver_number));
                } else if ("receive".equals(vm.orderType)) {
                    title_txt.setText(activity.getString(R.string.text_yards_receiver));
                    tv_yards_order_type.setText(activity.getString(R.string.text_yards_receiver_number));
                }
                break;
            case 4:
                if ("delivery".equals(vm.orderType)) {
                    title_txt.setText(activity.getString(R.string.text_yards_deliver_this));
                    tv_yards_order_type.setText(activity.getString(R.string.text_yards_deliver_this_number));
                } else {
                    title_txt.setText(activity.getString(R.string.text_yards_receiver_this));
                    tv_yards_order_type.setText(activity.getString(R.string.text_yards_receiver_this_number));
                }
                break;
        }
        // Runs after the switch; for processIn it also replaces the order-type label chosen above.
        if ("sales".equals(vm.orderType) || "delivery".equals(vm.orderType)) {
            tv_yards_sum_piece_name.setText(activity.getString(R.string.yards_sales_piece_qty_label));
            tv_yards_sum_qty_name.setText(activity.getString(R.string.text_estimate_delivery));
            tv_yards_price_qty_name.setText(activity.getString(R.string.displayOutQty));
        } else if ("purchase".equals(vm.orderType) || "receive".equals(vm.orderType)) {
            tv_yards_sum_piece_name.setText(activity.getString(R.string.yards_purchase_piece_qty_label));
            tv_yards_sum_qty_name.setText(activity.getString(R.string.text_estimate_in));
            tv_yards_price_qty_name.setText(activity.getString(R.string.display_in_qty));
        } else if ("processIn".equals(vm.orderType)) {
            tv_yards_sum_piece_name.setText(activity.getString(R.string.yards_process_piece_qty_label));
            tv_yards_sum_qty_name.setText(activity.getString(R.string.yards_process_qty_label));
            tv_yards_order_type.setText(activity.getString(R.string.this_receive));
            tv_yards_price_qty_name.setText(activity.getString(R.string.display_in_qty));
        }
    }

    /**
     * Returns without change unless the bound list sits directly in a LinearLayout.
     */
    private void initListView() {
        ViewParent parent = lv_data.getParent();
        if (!(parent instanceof LinearLayout)) {
            return;
        }
        LinearLayout group = (LinearLayout) parent;
        // The new layout is appended at the end of the parent with the old list's layout params,
        // not at the old list's index, and the old list is removed afterwards.
        View inflate = View.inflate(activity, R.layout.fragment_refresh_list, null);
        group.addView(inflate, lv_data.getLayoutParams());
        group.removeView(lv_data);
        // From here on these fields refer to the inflated views, not the ones ButterKnife bound.
        srv_list_container = (SwipeRefreshView) inflate.findViewById(R.id.srv_list_container);
        lv_data = (ListView) inflate.findViewById(R.id.lv_data);
        // Swiping is turned off only when the inflated list is a SwipeListView.
        if (lv_data instanceof SwipeListView) {
            ((SwipeListView) lv_data).setCanSwipeFlag(false);
        }

        if (srv_list_container != null) {
            srv_list_container.setNoloadMoreData(false);
            srv_list_container.setVisibility(View.VISIBLE);
        }
        // Looked up without a null check, so the inflated layout must contain rl_no_data.
        inflate.findViewById(R.id.rl_no_data).setVisibility(View.GONE);
    }

    /**
     * Hides both inputs only when both are bound; with one missing, neither changes.
     */
    private void hideYardsInput() {
        if (yardsInput != null && vYards != null) {
            vYards.setVisibility(View.GONE);
            yardsInput.setVisibility(View.GONE);
        }
    }

    private void hideVYards() {
        if (vYards != null) {
            vYards.setVisibility(View.GONE);
        }
    }

    /**
     * No labels are queued for child products or multi-parallel orders.
     */
    private void setupInputSource(YardDataVO viewModel) {
        boolean modeInput = viewModel.orderProductFlags.isYardsMode();
        boolean yardsEnter = "purchase".equals(viewModel.orderType);
        boolean yardsRefund = "salesRefund".equals(viewModel.orderType);
        boolean transferInput = "transfer".equals(viewModel.orderType);
        boolean processIn = "processIn".equals(viewModel.orderType);
        boolean processOut = "processOut".equals(viewModel.orderType);
        if (!(viewModel.childProdFlag || viewModel.multiParallelFlag)) {
            // Without yards-mode input, every type except transfer and processOut queues labels,
            // using the incoming estimate label for purchase, salesRefund and processIn.
            if (!modeInput) {
                if (!transferInput && !processOut) {
                    addInputLabels(viewModel, yardsEnter || yardsRefund || processIn);
                }
            } else {
                if (yardsEnter || processIn || yardsRefund) {
                    addInputLabels(viewModel, true);
                }
            }
        }
        // Multi-parallel orders skip addInputLabels here, hand the queue to yardsInput and take
        // currentLabel from the label changes it reports.
        if (viewModel.multiParallelFlag) {
            viewModel.inputMode = YardDataVO.YardsInputMode.YardsQty;
            if (yardsInput != null) {
                yardsInput.setPendingLabels(pendingLabels, new YardsSupportView.YardsLabelListener() {
                    @Override
                    public void onLabelChanged(String label) {
                        currentLabel = label;
                        if (inputCallback != null) {
                            inputCallback.run();
                        }
                    }
                });
            }
        } else {
            if (tv_xima_label != null) {
                // An empty queue falls back to plain yards quantity and resets the label to the
                // yards text.
                if (pendingLabels.isEmpty()) {
                    viewModel.inputMode = YardDataVO.YardsInputMode.YardsQty;
                    setInputLabelHighlight(false);
                } else {
                    // bindTabChange runs before setCurrentLabel so that changeIcon exists when
                    // setInputLabelHighlight(true) makes it visible; the first queued label then
                    // leaves the queue as the current one.
                    bindTabChange(viewModel, tv_xima_label, YardDataVO.YardsTabMode.YardsInputTab);
                    setCurrentLabel(pendingLabels.remove());
                    if (inputCallback != null) {
                        inputCallback.run();
                    }
                }
            }
        }
    }

    /**
     * Passes the alias names in the same order as expectedParallelUnits, which must be non-null;
     * nothing changes unless both inputs are bound.
     */
    public void setupYardsInputView(YardDataVO vm) {
        if (yardsInput != null && vYards != null) {
            yardsInput.setVisibility(View.VISIBLE);
            vYards.setVisibility(View.GONE);
            List<String> collect = new ArrayList<>();
            for (ProdUnitExtVO extVO : vm.expectedParallelUnits) {
                collect.add(extVO.getAliasName());
            }
            yardsInput.setUpYardsInput(collect.toArray(new String[0]));
        }
    }

    private boolean isYardsInputVisible() {
        return yardsInput != null && yardsInput.getVisibility() == View.VISIBLE;
    }


    private boolean isVYardsVisible() {
        return vYards != null && vYards.getVisibility() == View.VISIBLE;
    }

    /**
     * Keeps spans so that styled numbers survive in the total info, while stringOrEmpty below
     * returns plain text for labels.
     */
    private CharSequence textOrEmpty(TextView textView) {
        if (textView == null || textView.getText() == null) {
            return "";
        }
        return textView.getText();
    }

    private String stringOrEmpty(TextView textView) {
        return (textView == null || textView.getText() == null) ? "" : textView.getText().toString();

    }

    // Rotates the label queue: the shown label goes to the back, the next one is shown
    private void switchToNextInput() {
        // Example: with A shown and [B, C] queued, B is removed, A goes to the back, the queue
        // becomes [C, A] and B is shown.
        String current = getCurrentLabel();
        String next;
        // With no current label the head is only peeked, so it is shown and also stays in the
        // queue.
        if (TextUtils.isEmpty(current)) {
            next = pendingLabels.peek();
        } else {
            next = pendingLabels.remove();
            pendingLabels.offer(current);
        }
        setCurrentLabel(next);
        if (inputCallback != null) {
            inputCallback.run();
        }
    }

    /**
     * config must be non-null; an exact "0" clears the field so its hint shows.
     */
    public void setLabelEveryCut(String config) {
        if (et_label_every_cut != null) {
            et_label_every_cut.setText(config.equals("0") ? null : config);
        }
    }

    /**
     * Same rule as setLabelEveryCut: an exact "0" clears the field.
     */
    public void setYardsEveryCut(String config) {
        if (et_yards_every_cut != null) {
            et_yards_every_cut.setText(config.equals("0") ? null : config);
        }
    }

    /**
     * Returns without change if any of the three buttons is unbound; a type other than
     * plusOrMinus, times or division leaves all three unselected.
     */
    public void updateTypeButtons(boolean isLabel, String type) {
        TextView leftBtn = isLabel ? tv_label_type_normal : tv_yards_type_normal;
        TextView centerBtn = isLabel ? tv_label_type_multiplication : tv_yards_type_multiplication;
        TextView rightBtn = isLabel ? tv_label_type_division : tv_yards_type_division;

        if (leftBtn != null && centerBtn != null && rightBtn != null) {
            boolean normalSelected = "plusOrMinus".equals(type);
            boolean multiplicationSelected = "times".equals(type);
            boolean divisionSelected = "division".equals(type);

            int normalBgResId = R.drawable.bg_yards_type;
            int selectedBgResId = R.drawable.bg_yards_type_selected;
            int normalTextColor = R.color.color_333333;
            int selectedTextColor = R.color.color_ffffff;

            leftBtn.setBackgroundResource(normalSelected ? selectedBgResId : normalBgResId);
            leftBtn.setTextColor(activity.getResources().getColor(normalSelected ? selectedTextColor : normalTextColor));

            centerBtn.setBackgroundResource(multiplicationSelected ? selectedBgResId : normalBgResId);
            centerBtn.setTextColor(activity.getResources().getColor(multiplicationSelected ? selectedTextColor : normalTextColor));

            rightBtn.setBackgroundResource(divisionSelected ? selectedBgResId : normalBgResId);
            rightBtn.setTextColor(activity.getResources().getColor(divisionSelected ? selectedTextColor : normalTextColor));
        }
    }

    /**
     * Callers check tv_xima_label for null before calling. Turning the highlight off also resets
     * currentLabel to the yards text, so isYardsQtySelected becomes true.
     */
    private void setInputLabelHighlight(boolean highlight) {
        if (highlight) {
            tv_xima_label.setTextColor(Color.parseColor("#00A6F5"));
            if (changeIcon != null) {
                changeIcon.setVisibility(View.VISIBLE);
            }
        } else {
            tv_xima_label.setTextColor(activity.getResources().getColor(R.color.color_333333));
            tv_xima_label.setText(activity.getString(R.string.yards_quantity));
            currentLabel = activity.getString(R.string.yards_quantity);
            if (changeIcon != null) {
                changeIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The index wraps modulo the list size, so with parallelUnitIndex 5 and three units the unit
     * at index 2 is shown; callers only reach this with two or more units.
     */
    private void bindParallelSearch(YardDataVO vm, TextView parallel_search) {
        if (parallel_search != null) {
            bindTabChange(vm, parallel_search, YardDataVO.YardsTabMode.SearchParallelTab);
            List<ProdUnitExtVO> expectedParallelUnits = vm.expectedParallelUnits;
            ProdUnitExtVO showUnit = expectedParallelUnits.get(vm.parallelUnitIndex % expectedParallelUnits.size());
            showSearchParallelUnit(vm, showUnit);
        }
    }

    // Wraps the text view together with a switch icon in a clickable row
    private void bindTabChange(YardDataVO vm, TextView switchUnitsView, YardDataVO.YardsTabMode currentTab) {
        // Returns without change when the view has no ViewGroup parent.
        Context context = switchUnitsView.getContext();
        ViewParent parent = switchUnitsView.getParent();
        if (!(parent instanceof ViewGroup)) return;

        ViewGroup parentGroup = (ViewGroup) parent;

        // A view that is already wrapped returns here, so repeated calls add no second row or
        // listener and keep the first tab mode.
        if ("change_root".equals(parentGroup.getTag())) {
            return;
        }

        ViewGroup.LayoutParams tvLayoutParams = switchUnitsView.getLayoutParams();
        // The 48dp height is set on the view's own params object, which is also used to add the
        // wrapper below, so the wrapping row gets the same height.
        tvLayoutParams.height = DensityUtils.dip2px(context, 48.0F);

        // The index is kept so that the wrapper takes the view's old place among its siblings.
        int tvIndex = parentGroup.indexOfChild(switchUnitsView);

        parentGroup.removeView(switchUnitsView);

        LinearLayout changeUnitRootLayout = new LinearLayout(context);
        changeUnitRootLayout.setTag("change_root");
        changeUnitRootLayout.setOrientation(LinearLayout.HORIZONTAL);
        changeUnitRootLayout.setGravity(Gravity.CENTER);
        changeUnitRootLayout.addView(switchUnitsView, new LinearLayout.LayoutParams(tvLayoutParams));

        Paint paint = switchUnitsView.getPaint();
        int iconRightPadding = DensityUtils.dp2px(context, 4.0F);
        int iconPadding = DensityUtils.dp2px(context, 2.0F);
        float scale = 1.2F;
        // The square icon's side is the width of the single measured character times 1.2, rounded;
        // for a 20px glyph it is 24px, and the text keeps a 6px right margin.
        int iconWidth = Math.round(paint.measureText("\u5b57") * scale);
        ImageView changeUnitIcon = new ImageView(context);
        changeUnitIcon.setPadding(0, iconPadding, iconRightPadding, 0);
        changeUnitIcon.setImageResource(R.mipmap.process_order_change);
        changeUnitRootLayout.addView(changeUnitIcon, new LinearLayout.LayoutParams(iconWidth, iconWidth));

        // These params are the LinearLayout params given when the view was added to the wrapper,
        // so the cast holds.
        LinearLayout.LayoutParams tvContentParams = (LinearLayout.LayoutParams) switchUnitsView.getLayoutParams();
        if (tvContentParams != null) {
            tvContentParams.rightMargin = iconWidth / 4;
            switchUnitsView.setLayoutParams(tvContentParams);
        }
        switchUnitsView.setTextColor(Color.parseColor("#00A6F5"));

        // Only the input-label tab keeps its icon, because setInputLabelHighlight shows or hides
        // that icon.
        if (currentTab == YardDataVO.YardsTabMode.YardsInputTab) {
            this.changeIcon = changeUnitIcon;
        }
        parentGroup.addView(changeUnitRootLayout, tvIndex, tvLayoutParams);

        // The wrapping row handles the clicks
        switchUnitsView.setClickable(false);
        switchUnitsView.setFocusableInTouchMode(false);

        changeUnitRootLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clicks do nothing on read-only pages, and for child products of any type other
                // than purchase and purchaseRefund.
                if (!vm.readonlyFlag) {
                    if (vm.childProdFlag) {
                        if (!"purchase".equals(vm.orderType)
                                && !"purchaseRefund".equals(vm.orderType)) {
                            return;
                        }
                    }
                    if (currentTab == YardDataVO.YardsTabMode.YardsInputTab) {
                        switchToNextInput();
                    } else if (currentTab == YardDataVO.YardsTabMode.SearchParallelTab) {
                        switchParallelUnit(vm);
                    } else if (currentTab == YardDataVO.YardsTabMode.SelectParallelUnitTab) {
                        applySelectedParallelUnit(vm);
                    }
                }
            }
        });

    }

    /**
     * Rebinds the picker to the last selected unit at position 0; nothing happens before a unit
     * has been shown.
     */
    private void applySelectedParallelUnit(YardDataVO vm) {
        ProdUnitExtVO unitChosen = getSelectParallelUnit();
        if (unitChosen != null) {
            bindUnitPicker(vm, unitChosen.getUnitId(), 0);
        }
    }

    /**
     * Queue order follows the order's input quantity type. labelQty gives [label, price,
     * estimate]; valuationQty gives [price, estimate, label]; empty or expectedQty gives
     * [estimate, label, price]. The label entry appears only in labelQtyMode, and any other value
     * queues nothing.
     */
    private void addInputLabels(YardDataVO vm, boolean enter) {
        String inputLabels = vm.orderDetail.getInputYardsQtyType();
        if (!TextUtils.isEmpty(inputLabels) && !"expectedQty".equals(inputLabels)) {
            if ("labelQty".equals(inputLabels)) {
                if (vm.labelQtyMode) {
                    pendingLabels.add(activity.getString(R.string.text_yards_label_qty));
                }
                pendingLabels.add(activity.getString(R.string.text_yards_price_qty));
                pendingLabels.add(activity.getString(enter ? R.string.estimate_cut_inventory_enter : R.string.estimate_cut_inventory_out));
            } else if ("valuationQty".equals(inputLabels)) {
                pendingLabels.add(activity.getString(R.string.text_yards_price_qty));
                pendingLabels.add(activity.getString(enter ? R.string.estimate_cut_inventory_enter : R.string.estimate_cut_inventory_out));
                if (vm.labelQtyMode) {
                    pendingLabels.add(activity.getString(R.string.text_yards_label_qty));
                }
            }
        } else {
            pendingLabels.add(activity.getString(enter ? R.string.estimate_cut_inventory_enter : R.string.estimate_cut_inventory_out));
            if (vm.labelQtyMode) {
                pendingLabels.add(activity.getString(R.string.text_yards_label_qty));
            }
            pendingLabels.add(activity.getString(R.string.text_yards_price_qty));
        }
    }

    public boolean isLabelQtySelected() {
        return activity.getString(R.string.text_yards_label_qty).equals(getCurrentLabel());
    }

    public boolean isPriceQtySelected() {
        return activity.getString(R.string.text_yards_price_qty).equals(getCurrentLabel());
    }

    /**
     * Both estimate labels count as yards quantity, so either entry direction selects yards input.
     */
    public boolean isYardsQtySelected() {
        return activity.getString(R.string.yards_quantity).equals(getCurrentLabel())
                || activity.getString(R.string.estimate_cut_inventory_out).equals(getCurrentLabel())
                || activity.getString(R.string.estimate_cut_inventory_enter).equals(getCurrentLabel());
    }

    private String getCurrentLabel() {
        return currentLabel;
    }

    /**
     * Does nothing, not even update currentLabel, when tv_xima_label is unbound; otherwise the
     * label is always shown highlighted.
     */
    private void setCurrentLabel(String label) {
        if (tv_xima_label != null) {
            tv_xima_label.setText(label);
            currentLabel = label;
            setInputLabelHighlight(true);
        }
    }

    /**
     * Uses the picker created by the last showUnitPicker call.
     */
    protected void bindUnitPicker(YardDataVO vm, long id, int position) {
        picker.bindUnits(vm.expectedParallelUnits, id, position);
    }

    /**
     * Parallel-unit orders are summed per unit instead. Here each uncut yard counts as one piece
     * and adds its yards quantity, while cut yards add only their cut quantity; yards of 10 and 12
     * plus a cut of 3 give 2 pieces and 25.
     */
    public void updateSumByDetail(YardDataVO viewModel) {
        if (viewModel.hasParallelUnitsFlag) {
            updateYardsSummaryByDetail(viewModel);
        } else {
            int totalPieceQty = 0;
            BigDecimal yardsTotalQty = BigDecimal.ZERO;
            OrderDetailVO orderDetail = viewModel.orderDetail;
            if (orderDetail != null && orderDetail.getDetailYards() != null) {
                for (OrderDetailYardsVO detailYard : viewModel.orderDetail.getDetailYards()) {
                    if (!detailYard.getCut()) {
                        totalPieceQty += 1;
                    }
                    if (detailYard.getCut()) {
                        yardsTotalQty = yardsTotalQty.add(detailYard.getCutDetailQty());
                    } else {
                        yardsTotalQty = yardsTotalQty.add(detailYard.getYardsQty());
                    }
                }
            }
            // With no detail or no detail yards both totals stay zero.
            BigDecimal finalPieceQty = new BigDecimal(totalPieceQty);
            BigDecimal finalCmQty = yardsTotalQty;

            setPieceQtyText(viewModel, viewModel.decimalFormat.format(finalPieceQty));
            updateYardsSumText(viewModel, finalCmQty);
        }
    }

    /**
     * Uncut yards count as pieces as in updateSumByDetail; quantities are summed for at most the
     * first three expected units, and the result goes to the stock cell as a per-unit span.
     */
    public void updateYardsSummaryByDetail(YardDataVO viewModel) {
        int totalPieceQty = 0;
        BigDecimal firstYardsQty = BigDecimal.ZERO;
        BigDecimal secondYardsQty = BigDecimal.ZERO;
        BigDecimal thirdYardsQty = BigDecimal.ZERO;
        OrderDetailVO orderDetail = viewModel.orderDetail;
        if (orderDetail != null && orderDetail.getDetailYards() != null) {
            for (OrderDetailYardsVO detailYard : viewModel.orderDetail.getDetailYards()) {
                if (!detailYard.getCut()) {
                    totalPieceQty += 1;
                }
                // Sum per parallel unit, at most the first three units
                if (detailYard.getParallelUnitList() != null) {
                    // For each expected unit, only the first entry with a matching unit id is
                    // added because of the break below; entries for a fourth or later unit are
                    // matched but not added.
                    for (int i = 0; i < viewModel.expectedParallelUnits.size(); i++) {
                        ProdUnitExtVO unitTarget = viewModel.expectedParallelUnits.get(i);
                        for (OrderParallelUnitYardsVO parallelUnitYards : detailYard.getParallelUnitList()) {
                            if (parallelUnitYards.getUnitId() == unitTarget.getUnitId()) {
                                if (i == 0) {
                                    if (detailYard.getCut()) {
                                        firstYardsQty = firstYardsQty.add(parallelUnitYards.getCutDetailQty());
                                    } else {
                                        firstYardsQty = firstYardsQty.add(parallelUnitYards.getYardsQty());
                                    }
                                } else if (i == 1) {
                                    if (detailYard.getCut()) {
                                        secondYardsQty = secondYardsQty.add(parallelUnitYards.getCutDetailQty());
                                    } else {
                                        secondYardsQty = secondYardsQty.add(parallelUnitYards.getYardsQty());
                                    }
                                } else if (i == 2) {
                                    if (detailYard.getCut()) {
                                        thirdYardsQty = thirdYardsQty.add(parallelUnitYards.getCutDetailQty());
                                    } else {
                                        thirdYardsQty = thirdYardsQty.add(parallelUnitYards.getYardsQty());
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }
        setPieceQtyText(viewModel, viewModel.decimalFormat.format(new BigDecimal(totalPieceQty)));
        setYardsSpan(viewModel, tv_yards_sum_qty, firstYardsQty, secondYardsQty, thirdYardsQty);
    }

    /**
     * Counts logistics items of group type 1 from the yards list, then logistics yards from
     * selectableYards that contains does not report as already listed, and sums each unit's
     * quantity as in updateYardsSummaryByDetail.
     */
    public void updateYardsSummaryByList(YardDataVO viewModel) {
        int totalPieceQty = 0;
        BigDecimal firstYardsQty = BigDecimal.ZERO;
        BigDecimal secondYardsQty = BigDecimal.ZERO;
        BigDecimal thirdYardsQty = BigDecimal.ZERO;
        // Iterates over a copy of yardsList, which is also the list that contains checks below.
        List<OrderDetailYardsListVO> formattedQtys = new ArrayList<>(viewModel.yardsList);

        for (OrderDetailYardsListVO item : formattedQtys) {
            if (item.getLogistics() && item.getGroupType() == 1) {
                if (!item.getCut()) {
                    totalPieceQty += 1;
                }
                if (item.getParallelUnitList() != null) {
                    for (int i = 0; i < viewModel.expectedParallelUnits.size(); i++) {
                        ProdUnitExtVO unitTarget = viewModel.expectedParallelUnits.get(i);
                        for (OrderParallelUnitYardsVO parallelUnitYards : item.getParallelUnitList()) {
                            if (parallelUnitYards.getUnitId() == unitTarget.getUnitId()) {
                                if (i == 0) {
                                    if (item.getCut()) {
                                        firstYardsQty = firstYardsQty.add(parallelUnitYards.getCutDetailQty());
                                    } else {
                                        firstYardsQty = firstYardsQty.add(parallelUnitYards.getYardsQty());
                                    }
                                } else if (i == 1) {
                                    if (item.getCut()) {
                                        secondYardsQty = secondYardsQty.add(parallelUnitYards.getCutDetailQty());
                                    } else {
                                        secondYardsQty = secondYardsQty.add(parallelUnitYards.getYardsQty());
                                    }
                                } else if (i == 2) {
                                    if (item.getCut()) {
                                        thirdYardsQty = thirdYardsQty.add(parallelUnitYards.getCutDetailQty());
                                    } else {
                                        thirdYardsQty = thirdYardsQty.add(parallelUnitYards.getYardsQty());
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }
        for (OrderDetailYardsVO detailYard : viewModel.selectableYards) {
            if (detailYard.getLogistics() && !formattedQtys.contains(detailYard)) {
                if (!detailYard.getCut()) {
                    totalPieceQty += 1;
                }
                if (detailYard.getParallelUnitList() != null) {
                    for (int i = 0; i < viewModel.expectedParallelUnits.size(); i++) {
                        ProdUnitExtVO unitTarget = viewModel.expectedParallelUnits.get(i);
                        for (OrderParallelUnitYardsVO parallelUnitYards : detailYard.getParallelUnitList()) {
                            if (parallelUnitYards.getUnitId() == unitTarget.getUnitId()) {
                                if (i == 0) {
                                    if (detailYard.getCut()) {
                                        firstYardsQty = firstYardsQty.add(parallelUnitYards.getCutDetailQty());
                                    } else {
                                        firstYardsQty = firstYardsQty.add(parallelUnitYards.getYardsQty());
                                    }
                                } else if (i == 1) {
                                    if (detailYard.getCut()) {
                                        secondYardsQty = secondYardsQty.add(parallelUnitYards.getCutDetailQty());
                                    } else {
                                        secondYardsQty = secondYardsQty.add(parallelUnitYards.getYardsQty());
                                    }
                                } else if (i == 2) {
                                    if (detailYard.getCut()) {
                                        thirdYardsQty = thirdYardsQty.add(parallelUnitYards.getCutDetailQty());
                                    } else {
                                        thirdYardsQty = thirdYardsQty.add(parallelUnitYards.getYardsQty());
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }
        // The null label quantity means no label-quantity row is added to the total info.
        updatePieceAndSums(viewModel, new BigDecimal(totalPieceQty), null, firstYardsQty, secondYardsQty, thirdYardsQty);
    }

    /**
     * Appends one number span plus alias name for each of up to three units, with no separator;
     * for units m and kg holding 12.5 and 3 the text reads like 12.5m3kg after thousands
     * formatting.
     */
    public void setYardsSpan(YardDataVO viewModel, TextView appendView, BigDecimal firstYardsQty, BigDecimal secondYardsQty, BigDecimal thirdYardsQty) {
        SpannableStringBuilder quantityText = new SpannableStringBuilder();

        if (!viewModel.expectedParallelUnits.isEmpty()) {
            String formattedFirst = viewModel.decimalFormat.format(firstYardsQty);
            quantityText.append(ReportUtil.toNumberSpan(ThousandsFormatUtils.formatThousands(activity, formattedFirst, -1))).append(viewModel.expectedParallelUnits.get(0).getAliasName());
        }

        if (viewModel.expectedParallelUnits.size() > 1) {
            String formattedSecond = viewModel.decimalFormat.format(secondYardsQty);
            quantityText.append(ReportUtil.toNumberSpan(ThousandsFormatUtils.formatThousands(activity, formattedSecond, -1))).append(viewModel.expectedParallelUnits.get(1).getAliasName());
        }

        if (viewModel.expectedParallelUnits.size() > 2) {
            String formattedThird = viewModel.decimalFormat.format(thirdYardsQty);
            quantityText.append(ReportUtil.toNumberSpan(ThousandsFormatUtils.formatThousands(activity, formattedThird, -1))).append(viewModel.expectedParallelUnits.get(2).getAliasName());
        }

        // With no expected units the view shows a plain 0.
        if (quantityText.length() == 0) {
            quantityText.append("0");
        }
        // With a null view the text is built but not shown.
        if (appendView != null) {
            appendView.setText(quantityText);
        }
    }


    /**
     * Read-only orders with no detail yards show the piece and use quantities stored on the order
     * detail instead of the passed totals.
     */
    public void updateSumTexts(YardDataVO viewModel, BigDecimal salesPieceQty, BigDecimal thousandsPieceQty, BigDecimal yardsQty) {
        tv_yards_sales_piece_qty.setText(String.format("%s%s", viewModel.decimalFormat.format(salesPieceQty), activity.getString(R.string.text_piece_unit)));
        if (viewModel.readonlyFlag
                && (viewModel.orderDetail.getDetailYards() == null || viewModel.orderDetail.getDetailYards().isEmpty())) {
            tv_yards_sales_piece_qty.setText(String.format("%s%s", viewModel.ycDecimalFormat.format(viewModel.orderDetail.getPieceQty()), activity.getString(R.string.text_piece_unit)));
        }
        tv_yards_price_qty.setText(viewModel.ycDecimalFormat.format(yardsQty));
        if (viewModel.readonlyFlag
                && (viewModel.orderDetail.getDetailYards() == null || viewModel.orderDetail.getDetailYards().isEmpty())) {
            tv_yards_price_qty.setText(viewModel.ycDecimalFormat.format(viewModel.orderDetail.getLocalUseQty()));
        }
        // hasUnitName requires the order detail's dimension unit to be present.
        tv_yards_price_qty_unit.setText(viewModel.hasUnitName ? viewModel.orderDetail.getProdDimUnitVO().getUnitName() : "");
        // thousandsPieceQty feeds the label-quantity row; a null value leaves that row out.
        updateTotalInfo(viewModel, thousandsPieceQty, false);
    }


    /**
     * Both header rows are hidden each time, and the figures are shown only through totalInfoView.
     */
    private void updateTotalInfo(YardDataVO viewModel, BigDecimal yardsQty, boolean flag) {
        activity.findViewById(R.id.ll_yards_top_row_1).setVisibility(View.GONE);
        activity.findViewById(R.id.ll_yards_top_row_2).setVisibility(View.GONE);

        // The loop reads the summary text views on every pass and patches each entry whose stored
        // label is contained in the piece or stock label; since stored labels lose their colon
        // below, a stored Stock number matches the view text Stock number:.
        if (flag && !totalInfoList.isEmpty()) {
            // Only refresh the inventory entries of the existing list
            for (TotalInfoBean infoBean : totalInfoList) {
                String pieceLabel = stringOrEmpty(tv_yards_sum_piece_name);
                String pieceQty = stringOrEmpty(tv_yards_sum_piece_qty);
                if (pieceLabel.contains(infoBean.getLabel())) {
                    infoBean.setContent(pieceQty);
                }
                String stockLabel = stringOrEmpty(tv_yards_sum_qty_name);
                CharSequence stockQty = textOrEmpty(tv_yards_sum_qty);
                if (stockLabel.contains(infoBean.getLabel())) {
                    infoBean.setContent(stockQty);
                }
            }
        } else {
            // Rebuilt in this order: piece sum, stock, order-type pieces, optional label quantity,
            // then price quantity.
            List<TotalInfoBean> beans = new ArrayList<>();
            String firstLabel = stringOrEmpty(tv_yards_sum_piece_name);
            String firstQty = stringOrEmpty(tv_yards_sum_piece_qty);

            TotalInfoBean firstItem = new TotalInfoBean();
            firstItem.setFontFormat("font_format_bebas");
            firstItem.setLabel(firstLabel);
            firstItem.setContent(firstQty);
            beans.add(firstItem);
            String fourthLabel = stringOrEmpty(tv_yards_sum_qty_name);
            CharSequence stockQty = textOrEmpty(tv_yards_sum_qty);

            TotalInfoBean fourthItem = new TotalInfoBean();
            fourthItem.setFontFormat("font_format_bebas_inventory");
            fourthItem.setLabel(fourthLabel);
            fourthItem.setContent(stockQty);
            beans.add(fourthItem);
            String secondLabel = stringOrEmpty(tv_yards_order_type);
            String secondQty = stringOrEmpty(tv_yards_sales_piece_qty);

            TotalInfoBean secondItem = new TotalInfoBean();
            secondItem.setFontFormat("font_format_bebas");
            secondItem.setLabel(secondLabel);
            secondItem.setContent(secondQty);
            beans.add(secondItem);
            boolean transferOrder = "transfer".equals(viewModel.orderType);
            boolean processOut = "processOut".equals(viewModel.orderType);
            // Label quantity
            if (viewModel.labelQtyMode && yardsQty != null && !transferOrder && !processOut) {
                String thirdLabel = activity.getString(R.string.text_yards_label_qty2);
                String thirdQty = viewModel.ycDecimalFormat.format(yardsQty);
                String sixthQty = stringOrEmpty(tv_yards_price_qty_unit);

                TotalInfoBean thirdItem = new TotalInfoBean();
                thirdItem.setFontFormat("font_format_bebas");
                thirdItem.setLabel(thirdLabel);
                // The label unit is the label parallel unit's alias when one is set, otherwise the
                // price unit text.
                if (viewModel.orderProductFlags.isParallUnitFlag()
                        && viewModel.labelParallelUnit != null
                        && !TextUtils.isEmpty(viewModel.labelParallelUnit.getAliasName())) {
                    thirdItem.setThousandData(ThousandsFormatUtils.buildValueEntity(activity, thirdQty, viewModel.labelParallelUnit.getAliasName()));
                } else {
                    thirdItem.setThousandData(ThousandsFormatUtils.buildValueEntity(activity, thirdQty, sixthQty));
                }

                beans.add(thirdItem);
            }

            String sixthLabel = stringOrEmpty(tv_yards_price_qty_name);
            CharSequence sixthQtyValue = textOrEmpty(tv_yards_price_qty);
            String sixthUnit = stringOrEmpty(tv_yards_price_qty_unit);
            TotalInfoBean sixthItem = new TotalInfoBean();
            sixthItem.setFontFormat("font_format_bebas");
            sixthItem.setLabel(sixthLabel);
            // Parallel products show the price text as it is, since setYardsSpan already appends
            // unit names; only YardsInputActivity with a named calculate unit, outside transfer,
            // processOut and child products, gets that unit appended.
            if (viewModel.orderProductFlags.isParallUnitFlag()) {
                if (activity instanceof YardsInputActivity) {
                    if ((transferOrder || processOut || viewModel.childProdFlag) || (viewModel.calculateParallelUnit == null || TextUtils.isEmpty(viewModel.calculateParallelUnit.getAliasName()))) {
                        sixthItem.setContent(sixthQtyValue);
                    } else {
                        sixthItem.setThousandData(ThousandsFormatUtils.buildValueEntity(activity, sixthQtyValue, viewModel.calculateParallelUnit.getAliasName()));
                    }
                } else {
                    sixthItem.setContent(sixthQtyValue);
                }
            } else {
                // Non-parallel products get the price unit text appended to the number.
                sixthItem.setThousandData(ThousandsFormatUtils.buildValueEntity(activity, sixthQtyValue, sixthUnit));
            }

            beans.add(sixthItem);
            totalInfoList.clear();
            totalInfoList.addAll(beans);
        }

        List<TotalInfoBean> fake_yard_infos = new ArrayList<>();
        for (TotalInfoBean infoBean : totalInfoList) {
            // Colons are stripped from the stored labels on every call, including the patch path.
            infoBean.setLabel(infoBean.getLabel().replace(":", ""));
            // Placeholder copies are made by serialization; copies that come back null are left
            // out of the placeholder list.
            TotalInfoBean fakeBean = SerializeUtils.copyBySerialization(infoBean);
            if (fakeBean != null) {
                fakeBean.setThousandData(null);
                fakeBean.setContent("--");
                fake_yard_infos.add(fakeBean);
            }
        }
        totalInfoView.setVisibility(View.VISIBLE);
        // Show placeholders first, then the real values after a short delay
        if (viewModel.batchFlag) {
            totalInfoView.setListData(fake_yard_infos);
            // After 240 ms batchFlag is cleared and the real list replaces the placeholders, so
            // later calls show values at once.
            totalInfoView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewModel.batchFlag = false;
                    totalInfoView.setListData(totalInfoList);
                }
            }, 240L);
        } else {
            totalInfoView.setListData(totalInfoList);
        }
    }

    public void updateYardsPiece(YardDataVO viewModel, ProdAttrVO yards) {
        // The piece count comes from the view model's inventory quantity for the given attribute
        // and is formatted with its decimal format.
        BigDecimal pieceQty = BigDecimal.valueOf(viewModel.getQtyForInventory(yards));
        String alt = viewModel.decimalFormat.format(pieceQty);
        setPieceQtyText(viewModel, alt);
    }

    /**
     * While batchFlag is set the piece cell shows "--"; otherwise the piece unit is appended
     * unless the text already ends with it, so 3 becomes 3 plus the unit and an already suffixed
     * value stays as it is.
     */
    private void setPieceQtyText(YardDataVO viewModel, String pieceQty) {
        if (viewModel.batchFlag) {
            tv_yards_sum_piece_qty.setText("--");
        } else {
            tv_yards_sum_piece_qty.setText(pieceQty);
            String pieceUnit = activity.getString(R.string.text_piece_unit);
            if (!pieceQty.endsWith(pieceUnit)) {
                tv_yards_sum_piece_qty.append(pieceUnit);
            }
        }
    }

    public void updateYardsQty(YardDataVO viewModel, ProdAttrVO yards) {
        // While batchFlag is set the stock cell shows "--"; otherwise the helper builds the
        // display from the inventory name that updateSumLabels stored.
        CharSequence alt = viewModel.batchFlag ? "--" :
                OrderProductHelper.buildQtyDisplay(viewModel.orderType, viewModel.orderProductFlags, viewModel.getInventoryName(), yards, false, false, true);
        tv_yards_sum_qty.setText(alt);
        // Patches the existing total info rather than rebuilding it; with an empty list it
        // rebuilds without a label row.
        updateTotalInfo(viewModel, null, true);
    }

    public void updateYardsSumText(YardDataVO viewModel, BigDecimal yardsQty) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(ReportUtil.toStyledNumberSpan(true, ThousandsFormatUtils.formatThousands(activity, viewModel.decimalFormat.format(yardsQty), -1)));
        // The main unit is appended only when a unit name exists and the product is not parallel,
        // since parallel spans name their own units.
        ssb.append(viewModel.hasUnitName && !viewModel.orderProductFlags.isParallUnitFlag() ? viewModel.mainUnit : "");
        tv_yards_sum_qty.setText(ssb);
    }

    public void updateSelectedSumsAll(YardDataVO viewModel) {
        // The helper result needs at least three entries: yards total, label total and received
        // pieces.
        BigDecimal[] yardsQty;
        if (viewModel.multiParallelFlag) {
            yardsQty = YardOrderHelper.computeParallelTotals(viewModel);
        } else {
            yardsQty = YardOrderHelper.computeYardsTotals(viewModel);
        }
        BigDecimal yardsTotal = yardsQty[0];
        BigDecimal yardsCutTotal = yardsQty[1];
        BigDecimal yardsReceiveTotal = yardsQty[2];
        BigDecimal rangeReceiveTotal = BigDecimal.ZERO;
        BigDecimal rangeYardsTotal = BigDecimal.ZERO;
        BigDecimal rangeLabelTotal = BigDecimal.ZERO;
        List<OrderDetailYardsListVO> formattedQtys = new ArrayList<>(viewModel.yardsList);

        for (OrderDetailYardsListVO item : formattedQtys) {
            // Selected group-type-1 items of the range list are added on top; transfer counts
            // every selected item as a piece, other types only uncut ones.
            if (item.isSelected() && item.getGroupType() == 1) {
                if ("transfer".equals(viewModel.orderType)) {
                    rangeReceiveTotal = rangeReceiveTotal.add(BigDecimal.ONE);
                } else if (!item.getCut()) {
                    rangeReceiveTotal = rangeReceiveTotal.add(BigDecimal.ONE);
                }
                rangeYardsTotal = rangeYardsTotal.add(item.getQty());
                rangeLabelTotal = rangeLabelTotal.add(item.getLabelQty());
            }
        }

        boolean hasYardsInput = viewModel.orderProductFlags.isYards();
        boolean isYardsMode = viewModel.orderProductFlags.isYardsMode();
        // Counts as valuation input only when no formatted quantities exist, taken from the
        // parallel items for multi-parallel orders.
        boolean yardsValuationFlag = viewModel.multiParallelFlag
                ? viewModel.parallelYardsItems.isEmpty()
                : viewModel.formattedQtys.isEmpty();
        // For yards products outside yards mode, with editable yards and no entered quantities,
        // the balance rules are applied to the order detail unless showFlag is set, and the
        // detail's use and label quantities replace the helper's first two totals.
        if (hasYardsInput && !isYardsMode && viewModel.yardsEditableFlag && yardsValuationFlag) {
            if (!viewModel.showFlag) {
                if (viewModel.labelQtyMode) {
                    YardQuantityUtils.applyYardsWithInput(viewModel.orderType, viewModel.orderDetail, viewModel.inputBalanceSign, viewModel.inputBalanceQty, viewModel.inputLabelBalanceSign, viewModel.inputLabelBalanceQty, 6, 3, 4, 1);
                } else {
                    YardQuantityUtils.applyYards(viewModel.orderType, viewModel.orderDetail, viewModel.inputBalanceSign, viewModel.inputBalanceQty, 3, 1);
                }
            }
            yardsTotal = viewModel.orderDetail.getLocalUseQty();
            yardsCutTotal = viewModel.orderDetail.getLabelQty();
        }
        boolean isTransferOut = "transfer".equals(viewModel.orderType) || "processOut".equals(viewModel.orderType);
        // Parallel orders of transfer or processOut type, or child products, show per-unit spans.
        // Multi-parallel orders take three unit quantities from computeParallelQtys; otherwise the
        // first unit gets the whole yards total and the others zero.
        if (viewModel.hasParallelUnitsFlag && (isTransferOut || viewModel.childProdFlag)) {
            if (viewModel.multiParallelFlag) {
                List<BigDecimal> balanceQty = YardQuantityUtils.computeParallelQtys(viewModel);
                // Pieces combine the helper's count with the range count; for example 2 from the
                // helper and 3 uncut selected range items give 5.
                BigDecimal receivedPiecesTotal = yardsReceiveTotal.add(rangeReceiveTotal);
                updatePieceAndSums(viewModel, receivedPiecesTotal, null, balanceQty.get(0), balanceQty.get(1), balanceQty.get(2));
            } else {
                BigDecimal now_this_receiving_pieces_total = yardsReceiveTotal.add(rangeReceiveTotal);
                BigDecimal now_this_receiving_sum_of_head_total = yardsTotal.add(rangeYardsTotal);
                updatePieceAndSums(viewModel, now_this_receiving_pieces_total, null, now_this_receiving_sum_of_head_total, BigDecimal.ZERO, BigDecimal.ZERO);
            }
        } else {
            // Every other case shows the pieces, label and yards totals as single numbers.
            updateSumTexts(viewModel, yardsReceiveTotal.add(rangeReceiveTotal), yardsCutTotal.add(rangeLabelTotal), yardsTotal.add(rangeYardsTotal));
        }
    }

    /**
     * Parallel-unit orders are summed per unit; otherwise the sums follow the same piece and cut
     * rules as updateSumByDetail, over the yards list and the selectable yards not already in it.
     */
    public void updatePriceSums(YardDataVO viewModel) {
        if (viewModel.hasParallelUnitsFlag) {
            updateYardsSummaryByList(viewModel);
        } else {
            BigDecimal yardsReceiveTotal = BigDecimal.ZERO;
            BigDecimal yardsTotal = BigDecimal.ZERO;
            List<OrderDetailYardsListVO> formattedQtys = new ArrayList<>(viewModel.yardsList);
            for (OrderDetailYardsListVO item : formattedQtys) {
                if (item.getLogistics() && item.getGroupType() == 1) {
                    if (!item.getCut()) {
                        yardsReceiveTotal = yardsReceiveTotal.add(BigDecimal.ONE);
                    }
                    if (item.getCut()) {
                        yardsTotal = yardsTotal.add(item.getCutDetailQty());
                    } else {
                        yardsTotal = yardsTotal.add(item.getYardsQty());
                    }
                }
            }
            for (OrderDetailYardsVO detailYard : viewModel.selectableYards) {
                if (detailYard.getLogistics() && !formattedQtys.contains(detailYard)) {
                    if (!detailYard.getCut()) {
                        yardsReceiveTotal = yardsReceiveTotal.add(BigDecimal.ONE);
                    }
                    if (detailYard.getCut()) {
                        yardsTotal = yardsTotal.add(detailYard.getCutDetailQty());
                    } else {
                        yardsTotal = yardsTotal.add(detailYard.getYardsQty());
                    }
                }
            }
            // The totals go to the order-type piece cell and the price cell, with no
            // label-quantity row.
            updateSumTexts(viewModel, yardsReceiveTotal, null, yardsTotal);
        }
    }

    private void showVYards() {
        if (vYards != null) {
            vYards.setVisibility(View.VISIBLE);
        }
    }

    private void setYardsInputEnabled(boolean enabled) {
        if (yardsInput == null) {
            return;
        }
        yardsInput.setYardsInputAble(enabled);
    }

    /**
     * Needs all three views bound. Disabled input keeps vYards visible on a grey background and
     * hides the text field.
     */
    private void setVYardsEnabled(boolean enabled) {
        if (vYards != null && etInputYards != null && rv != null) {
            int bg = enabled ? android.R.color.white : R.color.color_EFEFF4;
            vYards.setBackgroundColor(ContextCompat.getColor(activity, bg));
            vYards.setVisibility(View.VISIBLE);
            vYards.setEnabled(enabled);
            etInputYards.setEnabled(enabled);
            etInputYards.setVisibility(enabled ? View.VISIBLE : View.GONE);
            rv.setEnabled(enabled);
        }
    }

    /**
     * Writes the unit into this view, selectedUnit, the view model and the order detail's
     * valuation unit id together; nothing changes at all when parallelSelectView is null.
     */
    private void showSelectParallelUnit(YardDataVO vm, ProdUnitExtVO showUnit) {
        if (parallelSelectView != null) {
            parallelSelectView.setText(showUnit.getAliasName());
            parallelSelectView.setTextColor(Color.parseColor("#00A6F5"));
            selectedUnit = showUnit;
            vm.valuationParallelUnit = selectedUnit;
            vm.orderDetail.setValuationUnitId(showUnit.getUnitId());
        }
    }

    private void showSearchParallelUnit(YardDataVO vm, ProdUnitExtVO showUnit) {
        // Picks the range bar's tab under the same condition updateSearchLayout uses to show it,
        // otherwise the plain bar's tab.
        boolean yardsMode = vm.orderProductFlags.isYards() && vm.orderProductFlags.isYardsMode();
        boolean isOrderScope = OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().isOrderSearchScopeYardsFlag();

        boolean isParallelUnit = vm.orderProductFlags.isParallUnitFlag() && vm.expectedParallelUnits != null && vm.expectedParallelUnits.size() > 1;
        TextView currentSearchView;
        if (yardsMode && !vm.childProdFlag && vm.yardsModeFlag && isOrderScope && isParallelUnit) {
            currentSearchView = tv_parallel_search;
        } else {
            currentSearchView = tv_parallel_search_normal;
        }
        if (currentSearchView != null) {
            currentSearchView.setText(showUnit.getAliasName());
            currentSearchView.setTextColor(Color.parseColor("#00A6F5"));
            searchParallelUnit = showUnit;
            // The shown search unit is also stored on the view model as firstParallelUnit.
            vm.firstParallelUnit = searchParallelUnit;
        }
    }

    private ProdUnitExtVO getSearchParallelUnit() {
        return searchParallelUnit;
    }

    private ProdUnitExtVO getSelectParallelUnit() {
        return selectedUnit;
    }


    /**
     * Advances only after a search unit has been shown; with two units index 0 goes to the second
     * unit and index 1 wraps back to the first. The callback runs either way.
     */
    private void switchParallelUnit(YardDataVO vm) {
        if (getSearchParallelUnit() != null) {
            vm.parallelUnitIndex++;
            List<ProdUnitExtVO> expectedParallelUnits = vm.expectedParallelUnits;
            ProdUnitExtVO showUnit = expectedParallelUnits.get(vm.parallelUnitIndex % expectedParallelUnits.size());
            showSearchParallelUnit(vm, showUnit);
        }
        if (searchParallelCallback != null) {
            searchParallelCallback.run();
        }
    }

    /**
     * Shows a hint when a requested search returned no yards.
     */
    public void isShowSearchTip(YardDataVO vmPage) {
        if (vmPage.pendingFlag && vmPage.yardsList.isEmpty()) {
            ToastUtils.showShortToast(activity, activity.getString(R.string.text_search_tip));
        }
        // pendingFlag is cleared whether or not the tip showed, so each search request gives at
        // most one tip.
        vmPage.pendingFlag = false;
    }

    public boolean isYardsRangeVisible() {
        return yards_range_root != null && yards_range_root.getVisibility() == View.VISIBLE;
    }

    /**
     * Changes nothing unless the range bar is bound and visible; the three range inputs are then
     * assumed bound.
     */
    public void setRangeFocusable(boolean focusable) {
        if (yards_range_root != null
                && yards_range_root.getVisibility() == View.VISIBLE) {
            yards_range_start.setFocusable(focusable);
            yards_range_end.setFocusable(focusable);
            yards_range_piece_num.setFocusable(focusable);
            yards_range_start.setFocusableInTouchMode(focusable);
            yards_range_end.setFocusableInTouchMode(focusable);
            yards_range_piece_num.setFocusableInTouchMode(focusable);
        }
    }


    public void setInputCallback(Runnable callback) {
        this.inputCallback = callback;
    }

    public void setParallelSelectedCallback(Runnable parallelSelectedCallback) {
        this.parallelSelectedCallback = parallelSelectedCallback;
    }

    public void setSearchParallelCallback(Runnable searchParallelCallback) {
        this.searchParallelCallback = searchParallelCallback;
    }

    /**
     * Lets a picker selection from outside update the same valuation-unit state as the select tab.
     */
    public void refreshParallelUnit(YardDataVO vm, ProdUnitExtVO unit) {
        showSelectParallelUnit(vm, unit);
    }

    public void setExtraClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Differs from updateSumTexts in showing the price quantity as a per-unit span; read-only
     * orders with no detail yards still take the piece count from the order detail.
     */
    public void updatePieceAndSums(YardDataVO viewModel,
                                    BigDecimal totalPieceQty,
                                    BigDecimal thousandsPieceQty,
                                    BigDecimal firstYardsQty,
                                    BigDecimal secondYardsQty,
                                    BigDecimal thirdYardsQty) {
        String alt = viewModel.decimalFormat.format(totalPieceQty);
        tv_yards_sales_piece_qty.setText(String.format("%s%s", alt, activity.getString(R.string.text_piece_unit)));
        if (viewModel.readonlyFlag && (viewModel.orderDetail.getDetailYards() == null || viewModel.orderDetail.getDetailYards().isEmpty())) {
            tv_yards_sales_piece_qty.setText(String.format("%s%s", viewModel.ycDecimalFormat.format(viewModel.orderDetail.getPieceQty()), activity.getString(R.string.text_piece_unit)));
        }
        setYardsSpan(viewModel, tv_yards_price_qty, firstYardsQty, secondYardsQty, thirdYardsQty);
        updateTotalInfo(viewModel, thousandsPieceQty, false);
    }

    public void setMoreYardsVisible(boolean visible) {
        if (ivMoreYards != null) {
            ivMoreYards.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    // The yard screens name these steps in other forms; each form leads to the step above.
    public void setupView(YardDataVO vm) {
        setupViews(vm);
    }

    public void initHeader(YardDataVO vm) {
        setupHeader(vm);
    }

    /**
     * Recomputes all totals from the current selection, as updateSelectedSumsAll does.
     */
    public void refreshUi(YardDataVO vm) {
        updateSelectedSumsAll(vm);
    }

    public void applyProdAttr(YardDataVO viewModel, ProdAttrVO yards) {
        updateYardsPiece(viewModel, yards);
    }

    public void refreshAttrDisplay(YardDataVO viewModel, ProdAttrVO yards) {
        updateYardsQty(viewModel, yards);
    }

    /**
     * An exact "0" clears the field, as in setYardsEveryCut.
     */
    public void setBalanceText(String text) {
        setYardsEveryCut(text);
    }

    public void setLabelBalanceText(String text) {
        setLabelEveryCut(text);
    }

    /** The scroll hint shows while the yards list runs past the right edge. */
    public void setScrollRightVisible(boolean visible) {
        if (ll_scroll_hint != null) {
            ll_scroll_hint.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Input is switched off while the helper clears the field, and back on after. */
    public void setInputWatcherEnabled(boolean enabled) {
        // Unlike setVYardsEnabled, this does not check etInputYards for null, so it must be bound.
        etInputYards.setEnabled(enabled);
    }
}
