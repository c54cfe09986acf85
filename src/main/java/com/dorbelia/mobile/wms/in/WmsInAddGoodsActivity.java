/*
 * Collects one cargo line for a stock-in entry and returns it to the calling screen. Free-text
 * fields take description, batch, unit and remark. The numeric fields are filled through one
 * shared NumberKeyboardPopup, whose callback routes each result by a type code to a single field
 * and then recomputes dependent values: boxes times per-carton count gives the total, and the
 * three dimensions give the per-item volume. Save checks the required fields, packs every field
 * into a WmsInCargoDetailVO and finishes with RESULT_OK. Back or cancel asks for confirmation when
 * anything has been entered.
 */
package com.dorbelia.mobile.wms.in;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.bean.wms.in.WmsInCargoDetailVO;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.util.input.InputCallback;
import com.zalvania.base.view.NumberKeyboardPopup;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class WmsInAddGoodsActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.et_stock_good_description)
    EditText etStockGoodDescription;
    @BindView(R.id.et_pici_num)
    EditText etPiciNum;
    @BindView(R.id.et_total_box)
    TextView etTotalBox;
    @BindView(R.id.et_unit)
    EditText etUnit;
    @BindView(R.id.et_each_carton_sum)
    TextView etEachCartonSum;
    @BindView(R.id.et_totalCount)
    TextView etTotalCount;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_left)
    ThousandsTextView tvLeft;
    @BindView(R.id.tv_middle)
    ThousandsTextView tvMiddle;
    @BindView(R.id.tv_right)
    ThousandsTextView tvRight;
    @BindView(R.id.tv_per_volume)
    TextView tvPerVolume;
    @BindView(R.id.et_per_weight)
    TextView etPerWeight;
    @BindView(R.id.tv_common_cancel)
    View tv_common_cancel;
    @BindView(R.id.tv_common_save)
    View tv_common_save;
    @BindView(R.id.et_remark)
    EditText etRemark;

    /**
     * Created once in initInputDialog and shared by every numeric field; its callback dismisses it
     * after each input or cancel.
     */
    NumberKeyboardPopup inputDialog;

    /**
     * Formats computed totals and volumes without grouping separators, with at most six fraction
     * digits and no trailing zeros; DecimalFormat rounds half-even by default, so 1.23456789
     * becomes 1.234568 and 12.50 becomes 12.5.
     */
    public DecimalFormat decimalFormat = new DecimalFormat("############0.######");

    /**
     * Empty text reads as zero so optional quantity fields still yield a number; any other text
     * must be a plain decimal, or the BigDecimal constructor throws NumberFormatException.
     */
    private BigDecimal parseDecimal(TextView tv) {
        if(TextUtils.isEmpty(tv.getText().toString())) return BigDecimal.ZERO;
        return new BigDecimal(tv.getText().toString());
    }
    /**
     * Same parsing, but empty text gives null; saveCargoDetail uses this for the three dimensions
     * so an unset one stays absent instead of becoming zero.
     */
    BigDecimal parseNullableDecimal(TextView tv) {
        if(TextUtils.isEmpty(tv.getText().toString())) return null;
        return new BigDecimal(tv.getText().toString());
    }

    private void initViews() {
        initToolbar();

        // Each hint is the shared input_foramt pattern filled with the field's label; onClick
        // reuses the box, per-carton, total and weight hints as the popup prompt, so changing a
        // hint here changes that popup text too.
        etStockGoodDescription.setHint(String.format(getString(R.string.input_foramt), getString(R.string.stock_good_description)));
        etPiciNum.setHint(String.format(getString(R.string.input_foramt), getString(R.string.pici_num2)));
        etTotalBox.setHint(String.format(getString(R.string.input_foramt), getString(R.string.str_total_box)));
        etUnit.setHint(String.format(getString(R.string.input_foramt),  getString(R.string.company_setting_item_unit)));
        etEachCartonSum.setHint(String.format(getString(R.string.input_foramt),  getString(R.string.each_carton_sum)));
        etTotalCount.setHint(String.format(getString(R.string.input_foramt),  getString(R.string.totalCount)));
        etPerWeight.setHint(String.format(getString(R.string.input_foramt),  getString(R.string.per_weight2)));
        etStockGoodDescription.requestFocus();

        // The cursor shows only while a text field has focus; clearFocuses, run before every click
        // is handled, drops that focus and so hides it.
        etStockGoodDescription.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                etStockGoodDescription.setCursorVisible(hasFocus);
            }
        });
        etPiciNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                etPiciNum.setCursorVisible(hasFocus);
            }
        });
        etUnit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                etUnit.setCursorVisible(hasFocus);
            }
        });

        etPiciNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Batch numbers are capped at 45 characters: longer text, typed or pasted, is cut
                // to its first 45 and written back. The rewrite fires afterTextChanged again, but
                // the length is then exactly 45, so it does not loop.
                if(s.toString().length() > 45){
                    ToastUtils.showToast(String.format(getString(R.string.str_input_max_large_format),"45"));
                    String cutContent = s.toString().substring(0, 45);
                    etPiciNum.getText().clear();
                    etPiciNum.getText().append(cutContent);
                }
            }
        });

    }

    /**
     * Only description, total boxes and total count are required, checked in that order; the first
     * one missing shows its prompt as a toast and stops the save.
     */
    private void saveCargoDetail() {
        if(TextUtils.isEmpty(etStockGoodDescription.getText().toString())) {
            ToastUtils.showToast(String.format(getString(R.string.input_foramt), getString(R.string.stock_good_description)));
            return;
        }
        if(TextUtils.isEmpty(etTotalBox.getText().toString())){
            ToastUtils.showToast(String.format(getString(R.string.input_foramt), getString(R.string.str_total_box)));
            return;
        }
        if(TextUtils.isEmpty(etTotalCount.getText().toString())){
            ToastUtils.showToast(String.format(getString(R.string.input_foramt), getString(R.string.totalCount)));
            return;
        }

        WmsInCargoDetailVO cargoDetailVO = new WmsInCargoDetailVO();
        cargoDetailVO.setDescription(etStockGoodDescription.getText().toString());
        cargoDetailVO.setBatchNumber(etPiciNum.getText().toString());
        // Optional numeric fields left empty are stored as zero, while the three dimensions below
        // are stored as null.
        cargoDetailVO.setTotalCartons(parseDecimal(etTotalBox));
        cargoDetailVO.setUnitName(etUnit.getText().toString());
        cargoDetailVO.setEachCarton(parseDecimal(etEachCartonSum));
        cargoDetailVO.setTotalQty(parseDecimal(etTotalCount));
        cargoDetailVO.setExtent(parseNullableDecimal(tvLeft));
        cargoDetailVO.setWidth(parseNullableDecimal(tvMiddle));
        cargoDetailVO.setHeight(parseNullableDecimal(tvRight));
        cargoDetailVO.setVolume(parseDecimal(tvPerVolume));
        cargoDetailVO.setWeight(parseDecimal(etPerWeight));
        cargoDetailVO.setRemark(etRemark.getText().toString());

        // The VO goes back under the key "WmsInCargoDetailVO", which the receiving screen must use
        // to read it.
        Intent intentNew = new Intent();
        intentNew.putExtra("WmsInCargoDetailVO", cargoDetailVO);
        setResult(RESULT_OK, intentNew);
        finish();
    }

    /**
     * Adds the title menu before build; a menu click whose id equals the app_toolbar_ic_back
     * drawable id from com.dorbelia.biz.product.R goes through onBackPressed, so it gets the same
     * unsaved-input prompt.
     */
    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.add_goods_info));
                return true;
            }

            @Override
            public boolean onMenuClick(View item, ToolbarMenu menu) {
                if (menu.getId() == com.dorbelia.biz.product.R
                        .drawable.app_toolbar_ic_back) {
                    onBackPressed();
                }
                return false;
            }
        });
        toolbar.build();
    }

    /**
     * The type passed to showAfterClearFocus in onClick comes back here: 5, 6 and 7 are tvLeft,
     * tvMiddle and tvRight, 8 boxes, 9 per-carton count, 10 total count, 11 weight, 12 volume.
     */
    public void initInputDialog(){
        InputCallback callback = new InputCallback() {
            @Override
            public void onInput(String result, String s1, int type) {
                switch (type){
                    case 5:
                        tvLeft.setText(result);
                        // Each dimension change recomputes the volume, which stays blank until all
                        // three are filled.
                        updateVolume();
                        break;
                    case 6:
                        tvMiddle.setText(result);
                        updateVolume();
                        break;
                    case 7:
                        tvRight.setText(result);
                        updateVolume();
                        break;
                    case 8:
                        etTotalBox.setText(result);
                        // A box or per-carton change recomputes the total; for example, 4 boxes
                        // with 12 per carton sets the total to 48.
                        updateTotalCount();
                        break;
                    case 9:
                        etEachCartonSum.setText(result);
                        updateTotalCount();
                        break;
                    case 10:
                        etTotalCount.setText(result);
                        // A directly typed total no longer equals boxes times per-carton, so the
                        // per-carton count is blanked; a later box change then leaves this total
                        // alone, because updateTotalCount needs a per-carton value.
                        etEachCartonSum.setText("");
                        break;
                    case 11:
                        etPerWeight.setText(result);
                        break;
                    case 12:
                        tvPerVolume.setText(result);
                        // A directly typed volume replaces the computed one, so the dimensions are
                        // cleared and no longer contradict it; entering a dimension again blanks
                        // the volume until all three are set.
                        tvLeft.setText("");
                        tvMiddle.setText("");
                        tvRight.setText("");
                        break;
                    default: break;
                }
                // The popup closes after every result, including unmatched type codes.
                inputDialog.dismiss();
            }

            @Override
            public void cancel() {
                inputDialog.dismiss();
            }
        };
        inputDialog = new NumberKeyboardPopup(activity, callback, 1);
    }

    /**
     * Drops focus from the three free-text fields before any click is handled.
     */
    void clearFocuses(View v) {
        etStockGoodDescription.clearFocus();
        etPiciNum.clearFocus();
        etUnit.clearFocus();
    }

    @Override
    public void onBackPressed() {
        // Text fields count as input when non-empty, but the dimension and volume fields count
        // only when BigDecimalUtils.isNullOrZero is false for their parsed text.
        if(!TextUtils.isEmpty(etStockGoodDescription.getText().toString()) ||
                !TextUtils.isEmpty(etPiciNum.getText().toString()) ||
                !TextUtils.isEmpty(etTotalBox.getText().toString()) ||
                !TextUtils.isEmpty(etUnit.getText().toString()) ||
                !TextUtils.isEmpty(etEachCartonSum.getText().toString()) ||
                !TextUtils.isEmpty(etTotalCount.getText().toString()) ||
                !BigDecimalUtils.isNullOrZero(BigDecimalUtils.parse(tvLeft.getText().toString())) ||
                !BigDecimalUtils.isNullOrZero(BigDecimalUtils.parse(tvMiddle.getText().toString()))||
                !BigDecimalUtils.isNullOrZero(BigDecimalUtils.parse(tvRight.getText().toString()))||
                !TextUtils.isEmpty(etPerWeight.getText().toString()) ||
                !BigDecimalUtils.isNullOrZero(BigDecimalUtils.parse(tvPerVolume.getText().toString())) ||
                !TextUtils.isEmpty(etRemark.getText().toString())){
            CustomTipDialog customTipDialog = new CustomTipDialog(WmsInAddGoodsActivity.this); // 自定义的dialog
            customTipDialog.setConfirmListener(new CustomTipDialog.ConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog, boolean isCancel, String contentStr) {
                    // isCancel true closes the screen without saving; the other choice only
                    // dismisses the dialog and keeps the user here.
                    if(isCancel){
                        finish();
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            // Not cancelable, so the back key cannot dismiss it; one of its buttons must be
            // chosen.
            customTipDialog.setCancelable(false);
            customTipDialog.show();
            customTipDialog.setContentAndGravity(getString(R.string.info_sure_save));

            // Skips super so the activity stays open until the dialog decides.
            return;
        }
        // With nothing entered, back finishes normally.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initViews and initInputDialog, since both, and every
        // click, use the bound view fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wms_activity_add_goods);
        ButterKnife.bind(this);
        initViews();
        initInputDialog();
    }

    /**
     * The cancel and save buttons and every numeric field route here; the numeric fields are
     * TextViews changed only through the popup.
     */
    @OnClick({R.id.tv_common_cancel,
            R.id.tv_common_save, R.id.tv_left, R.id.tv_middle,
            R.id.tv_right, R.id.et_total_box, R.id.et_each_carton_sum,
            R.id.et_totalCount, R.id.et_per_weight, R.id.tv_per_volume})
    public void onClick(View v) {
        clearFocuses(v);

        if (v.getId() == R.id.tv_common_cancel) {
            onBackPressed();
        }else if (v.getId() == R.id.tv_common_save) {
            saveCargoDetail();

        } else if(v.getId() == R.id.tv_left) {
            // Each call passes the field's current text as the starting value, a prompt, and the
            // type code the popup callback uses to route the result back to this field.
            inputDialog.showAfterClearFocus("", 5, tvLeft.getText().toString(), getString(R.string.hint_input_long), 1, null, null);

        } else if(v.getId() == R.id.tv_middle) {
            inputDialog.showAfterClearFocus("", 6, tvMiddle.getText().toString(), getString(R.string.hint_input_width), 1, null, null);

        }else if(v.getId() == R.id.tv_right ) {
            inputDialog.showAfterClearFocus("", 7, tvRight.getText().toString(), getString(R.string.hint_input_height), 1, null, null);

        } else if(v.getId() == R.id.et_total_box) {
            inputDialog.showAfterClearFocus("",8,etTotalBox.getText().toString(),etTotalBox.getHint().toString(), 1, null, null);

        }else if(v.getId() == R.id.et_each_carton_sum) {
            inputDialog.showAfterClearFocus("",9,etEachCartonSum.getText().toString(),etEachCartonSum.getHint().toString(), 1, null, null);

        }else if(v.getId() == R.id.et_totalCount) {
            inputDialog.showAfterClearFocus("",10,etTotalCount.getText().toString(),etTotalCount.getHint().toString(), 1, null, null);

        }else if(v.getId() == R.id.et_per_weight) {
            inputDialog.showAfterClearFocus("",11,etPerWeight.getText().toString(),etPerWeight.getHint().toString(), 1, null, null);

        }else if(v.getId() == R.id.tv_per_volume) {
            inputDialog.showAfterClearFocus("",12,tvPerVolume.getText().toString(),getString(R.string.hint_input_width), 1, null, null);

        }
    }

    /**
     * 更新总数
     */
    void updateTotalCount() {
        // Recomputes the total only when boxes and per-carton count are both filled; otherwise the
        // existing total is left unchanged. For example, 2.5 boxes times 3.333 gives 8.3325, and
        // 1.1 times 1.1111111 gives 1.22222221, which is shown as 1.222222.
        if(TextUtils.isEmpty(etTotalBox.getText().toString())) {
            return;
        }
        if(TextUtils.isEmpty(etEachCartonSum.getText().toString())) {
            return;
        }
        // A per-carton count of zero also returns early, so a directly typed total is not
        // overwritten with 0.
        if(BigDecimalUtils.isNullOrZero(new BigDecimal(etEachCartonSum.getText().toString()))){
            return;
        }
        BigDecimal totalBox = new BigDecimal(etTotalBox.getText().toString());
        BigDecimal eachCartonSum = new BigDecimal(etEachCartonSum.getText().toString());
        // Formatting and then reparsing strips trailing zeros, so inputs of 4.00 and 12 show 48
        // rather than 48.00.
        BigDecimal result = new BigDecimal(decimalFormat.format(totalBox.multiply(eachCartonSum)));
        etTotalCount.setText(result.toString());
    }

    /**
     * 更新体积
     */
    void updateVolume() {
        // Volume is the product of the three dimensions times 0.000001, formatted to at most six
        // decimals: 120 × 80 × 50 = 480000 gives 0.48, and 10 × 10 × 10 = 1000 gives 0.001.
        if(!TextUtils.isEmpty(tvLeft.getText().toString())
                && !TextUtils.isEmpty(tvMiddle.getText().toString())
                && !TextUtils.isEmpty(tvRight.getText().toString())) {
            BigDecimal first = new BigDecimal(tvLeft.getText().toString());
            BigDecimal second = new BigDecimal(tvMiddle.getText().toString());
            BigDecimal third = new BigDecimal(tvRight.getText().toString());
            tvPerVolume.setText(decimalFormat.format(first.multiply(second).multiply(third).multiply(new BigDecimal(("0.000001")))));
            return;
        }
        // If any dimension is empty, the volume is blanked.
        tvPerVolume.setText("");
    }
}
