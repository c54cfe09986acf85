/*
 * Shows a list that mixes section titles with editable per-unit quantity rows and reports each
 * edited quantity to a QtyChangeListener. Plain String items become title rows; every other item
 * is bound as a ParallelUnitBean whose quantity comes from ParallelUnitUtil.getQtyByType for the
 * bean's qty type. While the user types, a TextWatcher trims the text to the configured integer
 * and decimal digit limits. It also clears entries whose sign contradicts the type-1 quantity in
 * the sales, purchase and purchaseApply modules, or any negative entry in processIn, then writes
 * the text back and passes the parsed value to the listener. setItems must be called before the
 * adapter is attached.
 */
package com.dorbelia.mobile.adapter.orderProduct;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.delivery.ParallelUnitUtil;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitVO;
import com.dorbelia.mobile.bean.order2.ParallelUnitBean;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class ParallelUnitQtyInputAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types chosen by getItemViewType: TYPE_TITLE for String items and TYPE_PLUS for
     * everything else.
     */
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_PLUS = 2;

    private Context context;
    private List<Object> items;
    private QtyChangeListener listener;
    /**
     * No grouping and up to six optional decimals, with US symbols so the separator is always '.'.
     * For example, 12.5000 is shown as "12.5" and 3.0 as "3".
     */
    private DecimalFormat quantityFormat = new DecimalFormat("############0.######", DecimalFormatSymbols.getInstance(Locale.US));
    private int maxIntegerDigits;      //数量整数位数
    private int maxDecimalDigits;      //数量小数位数
    /**
     * Compared against "sales", "purchase", "purchaseApply" and "processIn" to decide which sign
     * checks apply.
     */
    private String moduleType;

    public ParallelUnitQtyInputAdapter(Context context, QtyChangeListener listener, int maxNumberDigits, int maxDecimalDigits, String moduleType) {
        this.context = context;
        this.listener = listener;
        this.maxIntegerDigits = maxNumberDigits;
        this.maxDecimalDigits = maxDecimalDigits;
        this.moduleType = moduleType;
    }

    public void setItems(List<Object> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // Throws if setItems has not been called yet, because items starts out null.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is not a String is treated as a quantity row and is later cast to
        // ParallelUnitBean, so other types would fail in bindQtyItem.
        return items.get(position) instanceof String ? TYPE_TITLE : TYPE_PLUS;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        // Null entries leave the recycled row showing whatever it displayed last.
        if (item == null) {
            return;
        }

        if (holder instanceof TitleViewHolder) {
            this.bindTitle((TitleViewHolder) holder, item);
        } else if (holder instanceof ParallelUnitViewHolder) {
            this.bindQtyItem((ParallelUnitViewHolder) holder, item);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (TYPE_TITLE == viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_parallel_unit_delivery_title, parent, false);
            return new TitleViewHolder(v);
        } else {
            View v = LayoutInflater.from(context).inflate(R.layout.item_parallel_unit_delivery_qty, parent, false);
            return new ParallelUnitViewHolder(v);
        }
    }

    private void bindTitle(final TitleViewHolder holder, Object item) {
        String title = String.valueOf(item);
        holder.tvDeliveryTypeName.setText(title);
    }

    /**
     * Binds one quantity row: name, formatted quantity, enabled state, a fresh text watcher and a
     * focus listener that selects all text.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindQtyItem(final ParallelUnitViewHolder holder, Object item) {

        final ParallelUnitBean unitBean = (ParallelUnitBean) item;
        // Holders are recycled, so the watcher left by the previous binding is detached first.
        // Without this it would keep writing into the bean of a row that is no longer shown.
        if (holder.qtyWatcher != null) {
            holder.etUnitQty.removeTextChangedListener(holder.qtyWatcher);
        }
        //单位名称
        holder.tvUnitName.setText(unitBean.getUnitLockedName());

        //单位数量
        OrderParallelUnitVO orderParallelUnitVO = unitBean.getOrderParallelUnitVO();
        if (null != orderParallelUnitVO) {
            int qtyType = unitBean.getQtyType();
            BigDecimal unitQty = ParallelUnitUtil.getQtyByType(orderParallelUnitVO, qtyType);
            // The old watcher is already removed and the new one is not yet added, so this setText
            // does not trigger validation or the listener.
            holder.etUnitQty.setText(quantityFormat.format(unitQty));
        }
        holder.etUnitQty.setEnabled(unitBean.isEditEnable());
        if (unitBean.isEditEnable()) {
            int fontColor = ContextCompat.getColor(context, R.color.color_333333);
            holder.etUnitQty.setTextColor(fontColor);
        }

        //数量输入监听
        holder.qtyWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String str = s.toString();
                    if (!TextUtils.isEmpty(str)) {
                        boolean isNegative = str.startsWith("-");   //是否是负数
                        if (isNegative) {
                            // The sign is removed for the digit checks and restored afterwards.
                            // Input made of only "-" becomes empty here and skips the length
                            // checks.
                            str = str.substring(1);    //截取掉负号
                        }

                        if (!TextUtils.isEmpty(str)) {
                            // Commas are dropped so grouped input such as "1,234" is counted and
                            // parsed as digits only.
                            str = str.replaceAll(",", "");
                            int len = str.length();
                            int active = str.indexOf(".");
                            if (active >= 0) {
                                // realLen is the number of digits after the point. With
                                // maxDecimalDigits = 2, "12.345" has active = 2 and realLen = 3,
                                // so it is cut to "12.34".
                                int realLen = len - (active + 1);
                                if (realLen > maxDecimalDigits) {
                                    ToastUtils.showShortToast(context, context.getString(com.zalvania.base.R.string.str_input_max_decimal, maxDecimalDigits));
                                    str = str.substring(0, active + 1 + maxDecimalDigits);
                                }
                                if (active > maxIntegerDigits) {
                                    ToastUtils.showShortToast(context, context.getString(com.zalvania.base.R.string.str_input_max_number, maxIntegerDigits));
                                    // The integer part is cut to maxIntegerDigits and the fraction
                                    // is kept. With a limit of 3, "12345.6" becomes "123" + ".6" =
                                    // "123.6".
                                    str = str.substring(0, maxIntegerDigits) + str.substring(active);
                                }
                            } else {
                                // Without a decimal point, the integer's digit count is checked.
                                // With a limit of 3, "12345" has 5 digits and is cut to "123".
                                long intValue = (long) Math.floor(new BigDecimal(str).doubleValue());
                                int strLengthLong = String.valueOf(intValue).length();
                                if (strLengthLong > maxIntegerDigits) {
                                    ToastUtils.showShortToast(context, context.getString(com.zalvania.base.R.string.str_input_max_number, maxIntegerDigits));
                                    str = str.substring(0, maxIntegerDigits);
                                }
                            }
                        }

                        if (isNegative && !str.startsWith("-")) {
                            str = "-" + str;
                        }

                        int qtyType = unitBean.getQtyType();
                        // Only these qty types get the sign checks; all other types accept either
                        // sign.
                        if ((qtyType == 2 || qtyType == 3 || qtyType == 8 || qtyType == 9 || qtyType == 10 || qtyType == 11)) {
                            /**销售、采购、申购，进行快捷检验*/
                            if ("sales".equals(moduleType) || "purchase".equals(moduleType) || "purchaseApply".equals(moduleType)) {
                                // The type-1 quantity sets the expected sign. When it is negative,
                                // a non-negative entry other than "0" is rejected; when it is
                                // positive, a negative entry is rejected. When it is zero, either
                                // sign passes.
                                BigDecimal parForOne = ParallelUnitUtil.getQtyByType(unitBean.getOrderParallelUnitVO(), 1);
                                //输入数量的正负与该数量相反时，提示并清空
                                if ((!str.equals("0") && parForOne.compareTo(BigDecimal.ZERO) < 0 && !isNegative) || (parForOne.compareTo(BigDecimal.ZERO) > 0 && isNegative)) {
                                    String errorMsg = "";
                                    if ("sales".equals(moduleType)) {
                                        // For sales and purchase, type 3 gets the "now" message
                                        // and the other checked types get the general one. In
                                        // purchaseApply each of types 8 to 11 has its own message,
                                        // and types 2 and 3 leave the message empty.
                                        errorMsg = unitBean.getQtyType() == 3 ? context.getString(R.string.tip_check_correct_devilery_now) : context.getString(R.string.tip_check_correct_devilery);
                                    } else if ("purchase".equals(moduleType)) {
                                        errorMsg = unitBean.getQtyType() == 3 ? context.getString(R.string.tip_check_correct_receiver_now) : context.getString(R.string.tip_check_correct_receiver);
                                    } else if ("purchaseApply".equals(moduleType)) {
                                        switch (unitBean.getQtyType()) {
                                            case 8:
                                                errorMsg = context.getString(R.string.tip_check_correct_purchase_apply_devilery);
                                                break;
                                            case 9:
                                                errorMsg = context.getString(R.string.tip_check_correct_purchase_apply_devilery_now);
                                                break;
                                            case 10:
                                                errorMsg = context.getString(R.string.tip_check_correct_purchase_apply_receive);
                                                break;
                                            case 11:
                                                errorMsg = context.getString(R.string.tip_check_correct_purchase_apply_receive_now);
                                                break;
                                        }
                                    }
                                    ToastUtils.showShortToast(context, errorMsg);
                                    // A rejected entry is cleared, so the listener below receives
                                    // zero.
                                    str = "";
                                }
                            }

                            // In processIn any negative entry is cleared for the checked qty
                            // types, whatever the type-1 quantity is.
                            if ("processIn".equals(moduleType) && isNegative) {
                                String errorMsg = context.getString(R.string.tip_little_zero);
                                ToastUtils.showShortToast(context, errorMsg);
                                str = "";
                            }
                        }

                        // The watcher is detached around its own setText; otherwise writing the
                        // corrected text would call afterTextChanged again and loop.
                        holder.etUnitQty.removeTextChangedListener(this);
                        holder.etUnitQty.setText(str);
                        holder.etUnitQty.addTextChangedListener(this);
                        // Puts the caret at the end, because setText moves it to the start.
                        holder.etUnitQty.setSelection(str.length());

                        // On the first text change after focus, the text is selected again instead
                        // of leaving the caret at the end, when the global show flag is on.
                        // Clearing the flag limits this to once per focus.
                        if (holder.selectAllPending && OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag()) {
                            holder.etUnitQty.selectAll();
                            holder.selectAllPending = false;
                        }
                    }

                    BigDecimal qty;
                    // Empty text, whether cleared by the user or by a rule above, is reported as
                    // zero. Text that BigDecimal cannot parse, such as a lone "-", throws. The
                    // exception is logged by the catch below and the listener is not called.
                    if (!TextUtils.isEmpty(str)) {
                        qty = new BigDecimal(str);
                    } else {
                        qty = BigDecimal.ZERO;
                    }

                    if (listener != null) {
                        listener.onQtyChanged(unitBean, qty);
                    }
                } catch (Exception e) {
                    LogUtils.logInfo(e.toString());
                }
            }
        };
        holder.etUnitQty.addTextChangedListener(holder.qtyWatcher);

        //获取焦点时全选
        holder.etUnitQty.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    holder.selectAllPending = true;
                    holder.etUnitQty.selectAll();
                }
            }
        });
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_delivery_type_name)
        TextView tvDeliveryTypeName;

        public TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ParallelUnitViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_unit_name)
        TextView tvUnitName;
        @BindView(R.id.et_unit_qty)
        EditText etUnitQty;

        /**
         * Shared between the focus listener, which sets it, and the text watcher, which clears it.
         */
        public boolean selectAllPending = false;
        TextWatcher qtyWatcher;

        public ParallelUnitViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the bean together with the parsed quantity after trimming and sign checks, or zero
     * when the field ends up empty.
     */
    public interface QtyChangeListener {
        void onQtyChanged(ParallelUnitBean unitBean, BigDecimal unitQty);
    }
}
