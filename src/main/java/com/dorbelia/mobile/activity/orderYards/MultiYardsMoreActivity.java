/*
 * Shows and edits the yard rows of one order line when the product has several auxiliary units,
 * with one input per unit alias in a YardsSupportView. A caller opens it with startForResult or
 * startViewOnly, which put the rows and the unit list into the intent and hand the YardDataVO over
 * through TransferStore. readIntentExtras reads all three back and fills the view, and initViews
 * installs the row validator and the value formatter. finishWithResult returns the rows the view
 * holds under the same "multiYardsList" key. validateInput and validateQty check each new row
 * against the cut limit, strict mode, order type and quantity mode held in yardData.
 */
package com.dorbelia.mobile.activity.orderYards;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.yard.YardsInput;
import com.dorbelia.mobile.view.yard.YardsItem;
import com.dorbelia.mobile.view.yard.YardsSupportView;
import com.dorbelia.mobile.yard.helper.YardOrderHelper;
import com.dorbelia.mobile.yard.quantity.YardQuantityUtils;
import com.dorbelia.mobile.yard.z_model.YardDataVO;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 匹号更多界面-多辅助计量单位
 */
public class MultiYardsMoreActivity extends BaseYardsMoreActivity {

    /**
     * Holds both the per-unit inputs and the entered rows; the add and delete callbacks do
     * nothing, because finishWithResult reads the rows back from this view.
     */
    @BindView(R.id.yards_support_view)
    YardsSupportView yards_support_view;

    /**
     * Alias names of the auxiliary units in the order received; they become the input labels, and
     * validateInput looks an input up by one of them.
     */
    private List<String> yardsLabels = new ArrayList<>();

    /**
     * Order-line settings read from TransferStore; both validators and the formatter dereference
     * it, so it must be set before any input is checked.
     */
    private YardDataVO yardData;
    /**
     * The list taken from the intent; finishWithResult clears and refills this same object, so it
     * must not be null when the screen finishes.
     */
    private List<YardsItem> yardsItems;

    @Override
    protected void toggleEditMode() {
        super.toggleEditMode();
        // Passes the editing flag to the result rows after super has run.
        yards_support_view.setYardsResultEdit(editing);
    }

    /**
     * Both lists go in as Serializable extras, so they must be serializable List implementations.
     * yardDataVO is not put in the intent but stored in TransferStore before the start, for
     * readIntentExtras to fetch. resultCode is used as the request code.
     */
    public static void startForResult(Activity activity, List<ProdUnitExtVO> data, List<YardsItem> datas, YardDataVO yardDataVO, int resultCode) {
        Intent starter = new Intent(activity, MultiYardsMoreActivity.class);
        starter.putExtra("multiYardsList", (Serializable) datas);
        starter.putExtra("yardsLabels", (Serializable) data);
        TransferStore.getInstance(true).putData(yardDataVO);
        activity.startActivityForResult(starter, resultCode);
    }

    /**
     * Same extras and TransferStore hand-over as startForResult, plus viewOnly; started without a
     * result, so the caller receives nothing back.
     */
    public static void startViewOnly(Activity activity, List<ProdUnitExtVO> data, List<YardsItem> datas, YardDataVO yardDataVO) {
        Intent starter = new Intent(activity, MultiYardsMoreActivity.class);
        starter.putExtra("multiYardsList", (Serializable) datas);
        starter.putExtra("yardsLabels", (Serializable) data);
        starter.putExtra("viewOnly", true);
        TransferStore.getInstance(true).putData(yardDataVO);
        activity.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yards_multi_more;
    }

    @Override
     protected void finishWithResult() {
        // The original list is cleared before the view's rows are copied in, so rows removed on
        // screen disappear and kept rows are not doubled.
        yardsItems.clear();
        List<YardsItem> result = yards_support_view.getYardsResult();
        // When the view reports no rows, the returned list stays empty.
        if (!ParseUtils.isEmptyList(result)) {
            yardsItems.addAll(result);
        }
        Intent it = new Intent();
        it.putExtra("multiYardsList", (Serializable) yardsItems);
        setResult(Activity.RESULT_OK, it);
        finish();
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        // Fetches the YardDataVO that both launchers store just before starting this activity.
        yardData = TransferStore.getInstance(false).getData(YardDataVO.class);
        yardsItems = (List<YardsItem>) getIntent().getSerializableExtra("multiYardsList");
        List<ProdUnitExtVO> temp = (List<ProdUnitExtVO>) getIntent().getSerializableExtra("yardsLabels");
        // Only each unit's alias name is kept; an empty unit list gives no labels.
        if (!ParseUtils.isEmptyList(temp)) {
            for (ProdUnitExtVO dataVO : temp) {
                yardsLabels.add(dataVO.getAliasName());
            }
        }
        // The inputs are built from the labels before the saved rows are loaded into them.
        yards_support_view.setUpYardsInput(yardsLabels.toArray(new String[0]));
        yards_support_view.setYardsInputResult(yardsItems);
        // View-only launches disable input, and every other launch enables it explicitly.
        if (viewOnly) {
            yards_support_view.setYardsInputAble(false);
        } else {
            yards_support_view.setYardsInputAble(true);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        yards_support_view.setModel(32);
        yards_support_view.setOnYardsInputListener(new YardsSupportView.YardsInputListener() {
            @Override
            public boolean validate(EditText mainInputView, String mainInputValue, String inputValue, boolean fromAsOther) {
                return validateInput(activity, mainInputView, mainInputValue, inputValue, fromAsOther);
            }

            @Override
            public void onYardsAdded(YardsItem item, List<YardsItem> items) {

            }

            @Override
            public void onYardsDeleted(YardsItem item, List<YardsItem> items) {

            }
        });
        yards_support_view.setYardsFormat(new YardsSupportView.YardsFormatter() {
            @Override
            public void format(YardsItem item) {
                // Rewrites every value of the item in place through the line's decimal format; a
                // value that is not a number makes BigDecimal throw out of format.
                String[] valueLists = item.getValueArray();
                if (valueLists != null && valueLists.length > 0) {
                    for (int i = 0; i < valueLists.length; i++) {
                        valueLists[i] = yardData.ycDecimalFormat.format(new BigDecimal(valueLists[i]));
                    }
                    item.setValueArray(valueLists);
                }
            }
        });
    }

    /**
     * Returns true only when the entered row may be added. mainInputValue is the main input; when
     * fromAsOther is set, inputValue holds the row's values joined by "、" and further checks
     * apply. Refusals usually show a toast and clear an input.
     */
    private boolean validateInput(Activity activity, EditText mainInputView, String mainInputValue, String inputValue, boolean fromAsOther) {
        // An empty main value is refused without a toast.
        if (TextUtils.isEmpty(mainInputValue)) {
            return false;
        }
        // With cutFlag set only one row is allowed: once the view holds any row, further input is
        // refused and the main input cleared.
        if (yardData.cutFlag && !ParseUtils.isEmptyList(yards_support_view.getYardsResult())) {  // 已剪数限制
            ToastUtils.showShortToast(activity, activity.getString(R.string.text_yards_limit_tip));
            mainInputView.setText("");
            return false;
        }
        yards_support_view.getYardsResult();
        String value = mainInputValue;
        try {
            BigDecimal bigDecimal = new BigDecimal(value);
            // Counts the characters of the integer part only, so a minus sign counts too: for
            // 12345.67 the length is 5, compared with max_yards_integer_length.
            int integerLength = bigDecimal.toBigInteger().toString().length();
            if (integerLength > activity.getResources().getInteger(R.integer.max_yards_integer_length)) {
                ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_yards_too_large));
                // After clearing, control falls through to the final return false.
                clearText(mainInputView);
            } else {
                // In strict mode a zero main value, such as "0.00", is refused.
                if (yardData.orderProductFlags.isStrictModeFlag(yardData.orderType)) { // 严格模式下校验数量
                    if (BigDecimalUtils.isZero(new BigDecimal(value))) {
                        ToastUtils.showShortToast(activity, activity.getString(R.string.tip_parallel_strict_mode));
                        clearText(mainInputView);
                        return false;
                    }
                }
                // Rows not built from the other inputs are accepted at the return true below
                // without the multi-value checks.
                if (fromAsOther) {
                    if (TextUtils.isEmpty(inputValue)) {
                        return false;
                    }
                    // For "0、2.5" the second value is nonzero, so the checks go on; a part that is
                    // not a number throws and is handled by the catch below.
                    String[] values = inputValue.split("、");
                    if (values != null) {
                        boolean hasNonZero = false;
                        for (String s : values) {
                            if (!BigDecimalUtils.isZero(new BigDecimal(s))) {
                                hasNonZero = true;
                                break;
                            }
                        }
                        if (hasNonZero) {
                            // Transfer, processOut and child-product lines accept any row with a
                            // nonzero value, skipping the quantity check.
                            if ("transfer".equals(yardData.orderType) || "processOut".equals(yardData.orderType) || yardData.childProdFlag) {
                                return true;
                            }

                            // Other lines are checked through the input of the valuation parallel
                            // unit; if that unit, its alias or its input view is missing, the row
                            // is refused.
                            if (yardData.valuationParallelUnit != null && !TextUtils.isEmpty(yardData.valuationParallelUnit.getAliasName())) {
                                YardsInput yardsInput = yards_support_view.findInputByLabel(yardData.valuationParallelUnit.getAliasName());
                                if (yardsInput != null && yardsInput.getInputView() != null) {
                                    if (validateQty(yardsInput.getInputView(), values)) return true;
                                }
                            }
                            return false;
                        } else {
                            // When every value is zero, all inputs are cleared and the row
                            // refused.
                            yards_support_view.clearInputs();
                            return false;
                        }
                    }
                    return false;
                }
                return true;
            }
        } catch (Exception e) {
            // Any parse failure, including one from the split values, shows the error toast and
            // clears the main input.
            ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_yards_error));
            clearText(mainInputView);
            return false;
        }
        return false;
    }

    /**
     * 匹号数量模式下，数量不能为0
     */
    private boolean validateQty(EditText valuationParallelView, String[] values) {
        // Only the yards-quantity input mode is checked, and other modes accept the values. The
        // value picked for the unit is formatted first, so a value that rounds to zero under
        // ycDecimalFormat counts as zero.
        if (yardData.inputMode == YardDataVO.YardsInputMode.YardsQty) {
            String value = YardQuantityUtils.pickValueByUnit(yardData, values);
            if (TextUtils.isEmpty(value)) {
                return false;
            }
            try {
                BigDecimal bigDecimal = new BigDecimal(yardData.ycDecimalFormat.format(new BigDecimal(value)));
                if (BigDecimalUtils.isZero(bigDecimal)) {
                    ToastUtils.showOrUpdateToast(this, getString(R.string.str_input_yards_error_yardsQty_only));
                    clearText(valuationParallelView);
                    return false;
                }
                // 如果是启用小计量数量，则不能为0
                BigDecimal curValue = YardOrderHelper.computeCounterpartQty(yardData, bigDecimal);
                // The counterpart quantity matters only when labelQtyMode is set, while the
                // converted yards amount below is checked in every case; both come from the
                // formatted value.
                if (yardData.labelQtyMode && BigDecimalUtils.isZero(curValue)) {
                    ToastUtils.showOrUpdateToast(this, getString(R.string.str_input_yards_error_labelQty));
                    clearText(valuationParallelView);
                    return false;
                }

                curValue = YardOrderHelper.convertToYards(yardData, bigDecimal);
                if (BigDecimalUtils.isZero(curValue)) {
                    ToastUtils.showOrUpdateToast(this, getString(R.string.str_input_yards_error_Qty));
                    clearText(valuationParallelView);
                    return false;
                }
            } catch (Exception ignored) {
                // Any exception from parsing or conversion refuses the row without a toast.
                return false;
            }
        }
        return true;
    }

    /**
     * Tolerates null; used after a refusal so the user retypes the value.
     */
    private void clearText(final EditText editText) {
        if (editText != null) {
            editText.setText(null);
        }
    }

}
