/*
 * Shows a picker-based dialog where a quantity is typed for each of a product's parallel units and
 * one unit is chosen as the calculate unit. show() fills the selectable list, keys the passed
 * order units and the objects returned by SerializeUtils.copyBySerialization by unit id, selects a
 * unit, and builds the dialog once through UnitDialogBinder. The binder then wires the
 * RecyclerView and the selector. The rows' QtyTextWatcher writes typed quantities only into the
 * editedUnits objects, and FinishClickListener later copies them into the originalUnits objects.
 * show() must run before the binder's callbacks, because they read context, selectedUnit and the
 * lists it sets.
 */
package com.dorbelia.mobile.component;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitVO;
import com.dorbelia.mobile.view.DividerItemDecoration;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.utils.ViewUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParallelUnitInputComponent {

    /**
     * Position of selectedUnit in selectableUnits. It is -1 when the unit is not in that list, and
     * it only grows on clicks, so readers take it modulo the list size.
     */
    private int selectedIndex = 0;

    private List<ProdUnitExtVO> units;
    /**
     * Units shown as rows and cycled by the selector. For outbound orders these are only the units
     * bound to "expectedQty".
     */
    List<ProdUnitExtVO> selectableUnits = new ArrayList<>();
    List<OrderParallelUnitVO> orderUnits;
    /**
     * Edited objects keyed by String.valueOf(unitId). The row watchers write into these.
     */
    Map<String, OrderParallelUnitVO> editedUnits = new HashMap<>();
    /**
     * Objects from the caller's order unit list under the same keys. FinishClickListener writes
     * into these.
     */
    Map<String, OrderParallelUnitVO> originalUnits = new HashMap<>();
    private int maxDecimalDigits;
    private int maxIntegerDigits;

    /**
     * Only stored here. The selection itself is resolved from units in show().
     */
    private long selectedUnitId = 0;
    ProdUnitExtVO selectedUnit;
    boolean outbound;

    /**
     * False hides the selector row even when selectorVisible is true.
     */
    private boolean selectorEnabled = true;
    /**
     * False keeps the selector row visible but ignores its clicks.
     */
    private boolean switchEnabled = true;

    /**
     * Built once, on the first show() call, and reused after that.
     */
    com.bigkoo.pickerview.view.OptionsPickerView dialog;
    OnUnitsConfirmedListener listener;
    RecyclerView recyclerView;

    private Context context;

    public interface OnUnitsConfirmedListener {
        void onConfirm(long unitId, List<ProdUnitExtVO> units, List<OrderParallelUnitVO> orderUnits);
    }

    public static ParallelUnitInputComponent newInstance() {
        return new ParallelUnitInputComponent();
    }

    /**
     * Builds the dialog from the custom layout. The picker calls UnitDialogBinder.customLayout
     * with the inflated view, and it cannot be cancelled by tapping outside.
     */
    private void showDialog(Context context, String bizType, boolean selectorVisible, boolean labelVisible) {
        this.context = context;
        this.dialog = new OptionsPickerBuilder(context, null)
                .setLayoutRes(R.layout.dialog_parallel_unit_qty, new UnitDialogBinder(this, selectorVisible, labelVisible, context, bizType))
                .isDialog(true)
                .setOutSideCancelable(false)
                .build();
    }

    /**
     * Must run after recyclerView has been assigned, which UnitDialogBinder.customLayout does just
     * before calling it.
     */
    public void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
        // 1 is LinearLayoutManager.VERTICAL.
        linearLayoutManager.setOrientation(1);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this.context, 1, 2, 20, 20, this.context.getResources().getColor(R.color.color_EBEAF2));
        this.recyclerView.addItemDecoration(dividerItemDecoration);
        ParallelUnitAdapter parallelUnitAdapter = new ParallelUnitAdapter();
        this.recyclerView.setAdapter(parallelUnitAdapter);
    }

    public void setListener(OnUnitsConfirmedListener onConfirmedListener) {
        this.listener = onConfirmedListener;
    }
    public void setOutbound(boolean isOutbound) {
        this.outbound = isOutbound;
    }

    /**
     * Null lists become empty lists, so the loops below and getItemCount never see null.
     */
    public void show(Context context, String bizType, long unitId, boolean selectorVisible, boolean selectorEnabled, boolean switchEnabled, List<ProdUnitExtVO> unitList, List<OrderParallelUnitVO> orderUnitList, int integerDigits, int decimalDigits, boolean labelVisible) {
        this.context = context;
        this.selectorEnabled = selectorEnabled;
        this.switchEnabled = switchEnabled;

        this.selectedUnitId = unitId;

        if (unitList == null) {
            unitList = new ArrayList<>();
        }
        if (orderUnitList == null) {
            orderUnitList = new ArrayList<>();
        }
        this.units = unitList;
        this.orderUnits = orderUnitList;
        // The selectable list is rebuilt on every call. The two maps are only added to, so a
        // repeated unit id replaces its earlier pair.
        selectableUnits.clear();
        if (!CollectionUtils.isListNullOrEmpty(units)) {
            if (outbound) {
                //出库单
                for (ProdUnitExtVO prodUnitExtVO : units) {
                    if ("expectedQty".equals(prodUnitExtVO.getBindQty())) {
                        selectableUnits.add(prodUnitExtVO);
                    }
                }
            } else {
                selectableUnits.addAll(units);
            }
        }
        for (OrderParallelUnitVO orderParallelUnitVO : orderUnits) {
            OrderParallelUnitVO serialCopy = SerializeUtils.copyBySerialization(orderParallelUnitVO);
            originalUnits.put(String.valueOf(orderParallelUnitVO.getUnitId()), orderParallelUnitVO);
            // Each pair shares one key, so FinishClickListener can find the original that belongs
            // to each edited object.
            editedUnits.put(String.valueOf(serialCopy.getUnitId()), serialCopy);
        }
        // selectedUnit is the unit matching unitId; selectedIndex is taken from selectableUnits
        // below.
        selectedIndex = 0;
        selectedUnit = null;
        // Searches units, not selectableUnits. Each unit skipped before the match adds one to
        // selectedIndex.
        for (ProdUnitExtVO prodUnitExtVO : units) {
            if (prodUnitExtVO.getUnitId().longValue() == unitId) {
                selectedUnit = prodUnitExtVO;
                break;
            }
            selectedIndex++;
        }
        // With no matching unit, the first unit is used and bound to "valuationQty"; with units
        // empty no unit is selected.
        if (selectedUnit == null && !units.isEmpty()) {//找不到对应单位信息，给默认
            selectedIndex = 0;
            selectedUnit = units.get(0);
            selectedUnit.setBindQty("valuationQty");
        }
        // The selector cycles through selectableUnits, so the index is taken from that list.
        selectedIndex = selectableUnits.indexOf(selectedUnit);
        // A negative decimal limit means 6 digits. Zero is kept, which allows whole numbers only.
        if (decimalDigits < 0) {
            decimalDigits = 6;
        }
        // A zero or negative integer limit also means 6 digits.
        if (integerDigits <= 0) {
            integerDigits = 6;
        }
        this.maxIntegerDigits = integerDigits;
        this.maxDecimalDigits = decimalDigits;

        // The bizType, selectorVisible and labelVisible of the first call stay in the binder for
        // every later show().
        if (this.dialog == null) {
            this.showDialog(this.context, bizType, selectorVisible, labelVisible);
        }
        this.dialog.setPicker(units);
        // The picker's wheel position is always reset to the first unit. The calculate unit itself
        // comes from selectedUnit.
        this.dialog.setSelectOptions(0);
        this.dialog.show();
    }

    class ParallelUnitAdapter extends RecyclerView.Adapter<ParallelUnitAdapter.ParallelUnitViewHolder> {

        public class ParallelUnitViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_parallel_unit_name)
            protected TextView unitNameView;
            @BindView(R.id.tv_parallel_unit_qty)
            protected EditText unitQtyView;
            private QtyTextWatcher qtyTextWatcher;

            ParallelUnitViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                if (view instanceof ViewGroup) {
                    ViewUtils.applyFontToTree(view.getContext(), (ViewGroup) view, "app");
                }
            }

            /**
             * Rows are recycled, so the old watcher is removed before any setText. Otherwise the
             * new text would be written into the previous row's unit.
             */
            void bindItem(int position) {
                ProdUnitExtVO prodUnitExtVO = selectableUnits.get(position);
                String unitName = prodUnitExtVO.isLocked() ? prodUnitExtVO.getLockedName() : prodUnitExtVO.getAliasName();
                this.unitNameView.setText(unitName);
                // This is null when no order unit has this unit id.
                OrderParallelUnitVO orderParallelUnitVO = editedUnits.get(String.valueOf(prodUnitExtVO.getUnitId()));
                if (qtyTextWatcher != null) {
                    unitQtyView.removeTextChangedListener(qtyTextWatcher);
                }
                unitQtyView.setHint("0");
                unitQtyView.setHintTextColor(Color.parseColor("#999999"));
                if (null != orderParallelUnitVO) {
                    BigDecimal displayQty = orderParallelUnitVO.getDisplayQty();
                    // A null or zero quantity shows only the "0" hint instead of text.
                    if (!BigDecimalUtils.isNullOrZero(displayQty)) {
                        unitQtyView.setText(displayQty.toString());
                    }
                }
                // Outbound rows accept no minus sign. Other orders allow negative quantities.
                if (outbound) {
                    unitQtyView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                } else {
                    unitQtyView.setInputType(InputType.TYPE_NUMBER_FLAG_SIGNED
                            | InputType.TYPE_CLASS_NUMBER
                            | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                }
                qtyTextWatcher = new QtyTextWatcher(unitQtyView, orderParallelUnitVO);
                unitQtyView.addTextChangedListener(qtyTextWatcher);
            }

        }

        @Override
        public void onBindViewHolder(ParallelUnitViewHolder viewHolder, int position) {
            viewHolder.bindItem(position);
        }

        @Override
        public ParallelUnitViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View inflate;
            // The compat row layout is used when the dialog lives in an AppCompatActivity.
            if (context instanceof AppCompatActivity) {
                inflate = View.inflate(context, R.layout.item_parallel_unit_qty_compat, null);
            } else {
                inflate = View.inflate(context, R.layout.item_parallel_unit_qty, null);
            }
            return new ParallelUnitViewHolder(inflate);
        }

        @Override
        public int getItemCount() {
            return selectableUnits.size();
        }
    }

    /**
     * Shows the selected unit's alias name, sets the label text when labelVisible, and shows the
     * selector row only when both selectorVisible and selectorEnabled are true.
     */
    final void refreshUnitViews(View view, boolean selectorVisible, boolean labelVisible) {
        TextView textView = view.findViewById(R.id.tv_calculate_unit_name);
        if (this.selectedUnit != null) {
            textView.setText(this.selectedUnit.getAliasName());
            if (labelVisible) {
                ((TextView) view.findViewById(R.id.tv_calculate_unit_label)).setText(this.context.getString(R.string.label_select_parallel_unit));
            }
        } else {
            textView.setText("");
        }
        view.findViewById(R.id.rv_parallel_unit_set_root).setVisibility(selectorVisible && this.selectorEnabled ? View.VISIBLE : View.GONE);
        // Each click advances the selection through selectableUnits and wraps around. For example,
        // with 3 units, index 2 becomes 3 and 3 % 3 selects unit 0, and an index of -1 selects
        // unit 0 first.
        view.findViewById(R.id.rv_parallel_unit_set_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                if (!switchEnabled) {
                    return;
                }
                if (selectableUnits.isEmpty()) {
                    return;
                }
                selectedIndex++;
                selectedUnit = selectableUnits.get(selectedIndex % selectableUnits.size());
                // The clicked view is the selector root, so the name view is looked up under it,
                // and the click handler is set again on that root.
                refreshUnitViews(clickedView, selectorVisible, labelVisible);
            }
        });
    }

    /**
     * Cleans up the typed quantity as each edit ends and stores it as the row unit's display
     * quantity. A leading minus is set aside while the digit limits are applied and then put back.
     */
    private class QtyTextWatcher implements TextWatcher {
        private EditText editText;
        private OrderParallelUnitVO unit;

        QtyTextWatcher(EditText editText, OrderParallelUnitVO orderParallelUnitVO) {
            this.editText = editText;
            this.unit = orderParallelUnitVO;
        }

        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        public void afterTextChanged(Editable editable) {
            try {
                String text = editable.toString();
                if (!text.isEmpty()) {
                    boolean startWithMinus = text.startsWith("-");
                    if (startWithMinus) {
                        text = text.substring(1);
                    }
                    if (!text.isEmpty()) {
                        // Commas are removed before counting digits, so for example "1,234" counts
                        // as 4 digits.
                        text = text.replaceAll(",", "");
                        int length = text.length();
                        int dotIndex = text.indexOf(".");
                        // A dot at position 0, as in ".5", takes the no-dot branch. There the
                        // integer part floors to "0", which is always within the limit.
                        if (dotIndex > 0) {
                            // Extra decimals are cut. For example, with 2 decimals allowed,
                            // "12.3456" has 4 decimals and becomes "12.34".
                            if (length - (dotIndex + 1) > maxDecimalDigits) {
                                ToastUtils.showShortToast(context, context.getString(com.zalvania.base.R.string.str_input_max_decimal, maxDecimalDigits));
                                text = text.substring(0, maxDecimalDigits + dotIndex + 1);
                            }
                            // dotIndex equals the count of integer digits. For example, with 3
                            // allowed, "12345.6" becomes "123" + ".6" = "123.6".
                            if (dotIndex > maxIntegerDigits) {
                                ToastUtils.showShortToast(context, context.getString(com.zalvania.base.R.string.str_input_max_number, maxIntegerDigits));
                                text = text.substring(0, maxIntegerDigits) + text.substring(dotIndex);
                            }
                        } else if (String.valueOf((long) Math.floor(new BigDecimal(text).doubleValue())).length() > maxIntegerDigits) {
                            ToastUtils.showShortToast(context, context.getString(com.zalvania.base.R.string.str_input_max_number, maxIntegerDigits));
                            text = text.substring(0, maxIntegerDigits);
                        }
                        if (startWithMinus && !text.startsWith("-")) {
                            text = "-" + text;
                        }
                        this.unit.setDisplayQty(new BigDecimal(text));
                    }
                    // Handles input that is only "-". The inner block is skipped, so the sign is
                    // put back here and the quantity stays as it was.
                    if (startWithMinus && !text.startsWith("-")) {
                        text = "-" + text;
                    }
                    // The watcher is detached while the cleaned text is set, so setText does not
                    // call afterTextChanged again. The cursor is then moved to the end.
                    editText.removeTextChangedListener(this);
                    editText.setText(text);
                    editText.setSelection(text.length());
                    editText.addTextChangedListener(this);
                }
            } catch (Exception e) {
                LogUtils.logDebug(e.toString());
            }
        }
    }

}
