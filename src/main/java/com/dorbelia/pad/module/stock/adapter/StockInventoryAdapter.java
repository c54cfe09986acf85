/*
 * RecyclerView adapter for a stock-inventory dialog. Each row shows a label and one edit field
 * whose role follows the item's show type: cost, remark or quantity. convert sets up the field for
 * that type, and for enabled rows it attaches a TextWatcher that writes each edit back into the
 * item, so the item list holds what was entered. Quantity rows also show plus and minus icons, and
 * their clicks, along with the cost field's Done action, go to an ItemActionListener.
 * limitInputLength caps numeric input at 13 digits before the point and six after it.
 */
package com.dorbelia.pad.module.stock.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.biz.product.bean.ProdDimensionUnitVO;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.stock.conts.StockConts.StockInventoryEditType;
import com.dorbelia.pad.module.stock.conts.StockConts.StockInventoryShowType;
import com.dorbelia.pad.module.stock.entity.DialogStockInventoryVO;
import com.zalvania.base.view.CursorLocationEditNoEnter;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.StringUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class StockInventoryAdapter extends BaseQuickAdapter<DialogStockInventoryVO, BaseViewHolder> implements View.OnClickListener {

    List<ProdDimensionUnitVO> units = new ArrayList<>();

    public StockInventoryAdapter() {
        super(R.layout.pad_item_stock_inventory_dialog);
    }

    @Override
    protected void convert(BaseViewHolder helper, DialogStockInventoryVO item) {
        // A null item leaves the row as it was last bound.
        if (item == null) return;

        // Hidden items are shrunk to zero size rather than removed from the list.
        setItemVisible(item.getVisible(), helper.itemView);
        ((TextView) helper.itemView.findViewById(R.id.tv_label)).setText(item.getLabel());
        LinearLayout linearLayout = helper.itemView.findViewById(R.id.ll_arrow_layout);
        if (item.getType() == StockInventoryShowType.qty) {
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.GONE);
        }
        CursorLocationEditNoEnter editText = helper.itemView.findViewById(R.id.et_adult);
        ThousandsTextView tvEditType = helper.itemView.findViewById(R.id.tv_edit_type);
        // A recycled row still carries the watcher from its last item, stored as a tag under
        // R.id.et_adult. It is removed before setText so that setting the new text does not write
        // into the old item.
        Object oldWatcher = editText.getTag(R.id.et_adult);
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
            editText.setTag(R.id.et_adult, null);
        }

        if (item.getType() == StockInventoryShowType.cost) {
            editText.setNeedThousands(true);
            // Trailing zeros are dropped and the plain form is shown, e.g. 12.500 shows "12.5" and
            // 100.00 shows "100". getValue() must not be null here.
            editText.setText(String.valueOf(item.getValue().stripTrailingZeros().toPlainString()));
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            editText.setMaxLines(1);
            tvEditType.setText(null);
        } else if (item.getType() == StockInventoryShowType.remark) {
            editText.setNeedThousands(false);
            editText.setText(item.getRemark());
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            editText.setSizeSum(1000);
            editText.setMaxLines(3);
            tvEditType.setText(null);
        } else if (item.getType() == StockInventoryShowType.qty) {
            editText.setNeedThousands(true);
            // Normal mode edits the quantity itself and allows a sign. In plus or minus mode the
            // base value goes into the prefix view and the field holds only the change, e.g. value
            // 5 in plus mode with qtyTypeValue "3" shows "5 + " followed by "3".
            if (item.getEditType() == StockInventoryEditType.normal) {
                editText.setText(item.getValue().toString());
                tvEditType.setText(null);
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            } else if (item.getEditType() == StockInventoryEditType.plus) {
                editText.setText(item.getQtyTypeValue());
                tvEditType.setText(item.getValue().toString() + " + ");
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            } else if (item.getEditType() == StockInventoryEditType.minus) {
                editText.setText(item.getQtyTypeValue());
                tvEditType.setText(item.getValue().toString() + " - ");
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }
            editText.setMaxLines(1);
            // The icons show the active mode and take clicks only on enabled rows.
            updateEditIcons(helper.itemView, item.getEditType(), item.getEnable());
        }

        // Puts the cursor after the existing text.
        if (!TextUtils.isEmpty(editText.getText().toString())) {
            editText.setSelection(editText.getText().length());
        }

        // Disabled rows get no new watcher, and the old one was already removed, so nothing typed
        // there reaches the item.
        editText.setEnabled(item.getEnable());
        if (item.getEnable()) {
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (item.getType() == StockInventoryShowType.qty) {
                        // limitInputLength may rewrite s, which fires this watcher again with the
                        // trimmed text.
                        limitInputLength(s);
                        String inputStr = StringUtils.editableToString(s);
                        if (item.getEditType() == StockInventoryEditType.normal) {
                            // Empty input stores zero. Text that does not parse, such as a lone
                            // "-" typed before a negative number, throws here and keeps the
                            // previous value.
                            try {
                                if (TextUtils.isEmpty(inputStr)) {
                                    item.setValue(BigDecimal.ZERO);
                                } else {
                                    item.setValue(new BigDecimal(inputStr));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (item.getEditType() == StockInventoryEditType.plus || item.getEditType() == StockInventoryEditType.minus) {
                            // Plus and minus modes keep the raw text rather than a parsed number.
                            item.setQtyTypeValue(inputStr);
                        }
                    } else if (item.getType() == StockInventoryShowType.cost) {
                        limitInputLength(s);
                        String inputStr = StringUtils.editableToString(s);
                        try {
                            if (TextUtils.isEmpty(inputStr)) {
                                item.setValue(BigDecimal.ZERO);
                            } else {
                                BigDecimal inputValue = new BigDecimal(inputStr);
                                // The input is formatted with the shared decimalFormat and parsed
                                // back, so the stored cost follows that format's precision.
                                item.setValue(new BigDecimal(BigDecimalUtils.decimalFormat.format(inputValue)));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (item.getType() == StockInventoryShowType.remark) {
                        // The remark is stored exactly as typed, with no length or number
                        // handling.
                        item.setRemark(s.toString());
                    }
                }
            };
            editText.addTextChangedListener(watcher);
            // Kept as a tag so the next bind of this view can remove it.
            editText.setTag(R.id.et_adult, watcher);

            // Only cost rows react to the keyboard's Done action. Other rows clear any action
            // listener left from an earlier binding of this recycled view.
            if (item.getType() == StockInventoryShowType.cost) {
                editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            // The listener is told only when the input method is active, but Done
                            // is consumed either way by returning true.
                            if (imm.isActive()) {
                                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                                //单价输入完成点击软件盘回车事件
                                if (item.getType() == StockInventoryShowType.cost) {
                                    if (listener != null) {
                                        listener.onCostEditDone(item);
                                    }
                                }
                            }
                            return true;
                        }
                        return false;
                    }
                });
            } else {
                editText.setOnEditorActionListener(null);
            }
        }
    }

    public void limitInputLength(Editable s) {
        // Commas are stripped first, so thousands separators do not count toward the limits.
        String newContent = s.toString().replace(",", "");
        int editTextLength = newContent.length();
        int scaleNumber = newContent.indexOf(".");
        // A leading point gets a "0" in front of it. The edit fires the watcher again, which
        // checks the new text, so this pass stops here.
        if (scaleNumber == 0) {
            newContent = "0" + newContent;
            s.clear();
            s.append(newContent);
            return;
        }
        if (newContent.contains(".")) {
            // Keeps the point and six digits after it, e.g. "1.12345678" has 10 characters with
            // the point at index 1, 10 − 1 = 9 > 7, so it becomes "1.123456".
            if ((editTextLength - scaleNumber) > 7) {
                ToastUtils.showShortToast(getContext(), getContext().getString(R.string.input_total_length_seven));
                String newEditContent = newContent.substring(0, scaleNumber + 7);
                s.clear();
                s.append(newEditContent);
            }
            // Keeps the first 13 integer digits and everything from the point on, e.g.
            // "12345678901234.5" has its point at 14, so it becomes "1234567890123.5".
            if (scaleNumber > 13) {
                ToastUtils.showShortToast(getContext(), getContext().getString(R.string.input_integer_length_thirteen));
                String string = s.toString().replace(",", "");
                String lastString = string.substring(scaleNumber);
                string = string.substring(0, 13);
                s.clear();
                s.append(string);
                s.append(lastString);
            }
        } else {
            // With no point, anything past 13 digits is cut, e.g. 14 digits become the first 13.
            if (editTextLength > 13) {
                ToastUtils.showShortToast(getContext(), getContext().getString(R.string.input_integer_length_thirteen));
                String newEditContent = newContent.substring(0, 13);
                s.clear();
                s.append(newEditContent);
            }
        }
    }

    public void setUnits(List<ProdDimensionUnitVO> units) {
        this.units = units;
    }

    /**
     * May be null; every call site checks it before use.
     */
    ItemActionListener listener;

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Normal mode shows neither icon as selected, and plus or minus mode highlights its own icon.
     * Clicks go to this adapter's onClick only while the row is enabled.
     */
    public void updateEditIcons(View view, StockInventoryEditType type, boolean isEnable) {
        ImageView tvPlus = view.findViewById(R.id.iv_plus);
        ImageView tvMinus = view.findViewById(R.id.iv_minus);

        if (type == StockInventoryEditType.normal) {
            tvPlus.setImageDrawable(ResourceUtils.getAppDrawable(R.drawable.pad_selector_stock_inventory_plus));
            tvMinus.setImageDrawable(ResourceUtils.getAppDrawable(R.drawable.pad_selector_stock_inventory_minus));
        } else if (type == StockInventoryEditType.plus) {
            tvPlus.setImageDrawable(ResourceUtils.getAppDrawable(R.drawable.pad_selector_stock_inventory_plus_selected));
            tvMinus.setImageDrawable(ResourceUtils.getAppDrawable(R.drawable.pad_selector_stock_inventory_minus));
        } else if (type == StockInventoryEditType.minus) {
            tvPlus.setImageDrawable(ResourceUtils.getAppDrawable(R.drawable.pad_selector_stock_inventory_plus));
            tvMinus.setImageDrawable(ResourceUtils.getAppDrawable(R.drawable.pad_selector_stock_inventory_minus_selected));
        }

        if (isEnable) {
            tvPlus.setOnClickListener(this);
            tvMinus.setOnClickListener(this);
        } else {
            tvPlus.setOnClickListener(null);
            tvMinus.setOnClickListener(null);
        }
    }

    public void setItemVisible(boolean visible, View view) {
        // The cast assumes the view is a RecyclerView item. Zero width and height together with
        // GONE make a hidden row take up no space.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        if (visible) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
            layoutParams.height = 0;
            layoutParams.width = 0;
        }
        view.setLayoutParams(layoutParams);
    }


    @Override
    public void onClick(View v) {
        // The plus icon is sent to onSecondaryIconClick and the minus icon to onPrimaryIconClick.
        // Only the view is passed, so the listener has to find the row itself; other ids are
        // ignored.
        switch (v.getId()) {
            case R.id.iv_plus:
                if (listener != null) {
                    listener.onSecondaryIconClick(this, v);
                }
                break;
            case R.id.iv_minus:
                if (listener != null) {
                    listener.onPrimaryIconClick(this, v);
                }
                break;
        }
    }

    /**
     * Implemented by the dialog owner to react to mode icon clicks and to a finished cost entry.
     */
    public interface ItemActionListener {
        void onPrimaryIconClick(BaseQuickAdapter adapter, View v);

        void onSecondaryIconClick(BaseQuickAdapter adapter, View v);

        void onCostEditDone(DialogStockInventoryVO item);
    }
}
