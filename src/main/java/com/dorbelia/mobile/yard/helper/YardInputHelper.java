/*
 * Runs the yards entry panel of an order screen, keeping the shared dataVO lists in step with the
 * views held by uiVO. init() binds, in order, the cut-off switch, the input listeners and the
 * horizontal list, and only the last of these creates yardsAdapter. Text confirmed with the IME
 * Done action goes to submitInput, which parses a plain number or a "count*value" pair, checks
 * size limits and validateDecimal, and then addYard puts the formatted string at the front of the
 * adapter data. When multiParallelFlag is set, the multi-unit view yardsInput is used instead: its
 * entries are checked by validateInputValue and copied into dataVO.parallelYardsItems. After each
 * change, refresh recomputes the totals shown by uiVO and updates the hint and the scroll-right
 * control.
 */
package com.dorbelia.mobile.yard.helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.orderYards.h.YardsAdapter;
import com.dorbelia.mobile.view.yard.YardsInput;
import com.dorbelia.mobile.view.yard.YardsItem;
import com.dorbelia.mobile.view.yard.YardsSupportView;
import com.dorbelia.mobile.yard.quantity.YardQuantityUtils;
import com.dorbelia.mobile.yard.z_model.YardDataVO;
import com.dorbelia.mobile.yard.z_model.YardUIVO;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.view.recyclerview.ItemClickListener;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class YardInputHelper {
    /**
     * Created only in initRecyclerView, so it stays null until init() has run; submitInput checks
     * for that null and returns false.
     */
    private YardsAdapter yardsAdapter;
    /**
     * Shared with the caller and changed in place here: cutFlag is set by the switch, and the item
     * lists are trimmed, extended or rewritten.
     */
    private YardDataVO dataVO;
    private YardUIVO uiVO;
    /**
     * -1 means no entry is selected. A tap on a list item sets it, and the DEL key handler
     * consumes it and resets it to -1.
     */
    private int selectedIndex = -1;  // 选中要删除的米数位置


    /**
     * Only stores the two value objects. No view is touched until init() is called.
     */
    public YardInputHelper(YardUIVO uiVO, YardDataVO dataVO) {
        this.uiVO = uiVO;
        this.dataVO = dataVO;
    }

    /**
     * 只保留第一条
     * */
    private void updateYardsInputList(boolean isDeleteLast) {
        // Runs when cut mode is switched on in parallel mode. If there is more than one item, the
        // list is cut down to its first item, e.g. [a, b, c] becomes [a]. The list is pushed back
        // to the support view either way.
        List<YardsItem> list = dataVO.parallelYardsItems;
        if (isDeleteLast && list != null && list.size() > 1) {
            YardsItem first = list.get(0);
            list.clear();
            list.add(first);
        }
        uiVO.yardsInput.setYardsInputResult(list);
        refresh();
    }

    private void updateYardsStringList(boolean isDeleteLast) {
        // The single-value version of the trim. Index 0 holds the newest entry because addYard
        // inserts there. That entry is kept only when it has no "*", since a "count*value" entry
        // counts as several pieces. For example, ["3*12.5", "8"] becomes empty, and ["8", "2"]
        // becomes ["8"].
        List<String> list = dataVO.formattedQtys;
        if (isDeleteLast && list != null && list.size() >= 1) {
            String first = list.get(0);  //获取第一项
            list.clear();  //清空
            if(!first.contains("*")){
                list.add(first);  //第一项不包含*时保留
            }
        }
        yardsAdapter.notifyDataSetChanged();
        refresh();
    }

    private void addYard(String value) {
        // The watcher is switched off first, so clearing the field below does not feed back into
        // it. The delayed task turns it on again.
        uiVO.setInputWatcherEnabled(false);
        selectedIndex = -1;
        // Inserting at index 0 moves every existing entry, so any selection is dropped (index -1)
        // before the list is redrawn.
        yardsAdapter.getData().add(0,value);
        yardsAdapter.setSelection(false, selectedIndex);
        yardsAdapter.notifyDataSetChanged();
        uiVO.etInputYards.setText(null);
        refresh();
        // The same 360 ms delay as resetInput. Focus and the watcher come back only after the
        // cleared text and the list refresh have settled.
        uiVO.etInputYards.postDelayed(new Runnable() {
            @Override
            public void run() {//延迟恢复焦点
                uiVO.etInputYards.requestFocus();
                uiVO.setInputWatcherEnabled(true);
            }
        }, 360);
    }
    /**
     * 刷新提示文案及滚动右移按钮可见性
     * */
    private void refreshHintAndScroll() {
        // The "press enter" hint shows only while there are no entries, so it never overlaps
        // existing values.
        if(!dataVO.formattedQtys.isEmpty()){
            uiVO.etInputYards.setHint(null);
        }else{
            uiVO.etInputYards.setHint(R.string.edit_yards_click_enter);
        }
        // Posted so that the check runs after the layout pass that follows notifyDataSetChanged.
        // For example, with 5 items and position 3 as the last fully visible one, 3 != 4, so the
        // scroll-right control shows. With an empty list both sides are -1
        // (RecyclerView.NO_POSITION), so it stays hidden.
        uiVO.rv.post(new Runnable() {
            @Override
            public void run() {
                boolean shouldScrollShow = ((LinearLayoutManager) uiVO.rv.getLayoutManager()).findLastCompletelyVisibleItemPosition() != yardsAdapter.getItemCount() - 1;
                uiVO.setScrollRightVisible(shouldScrollShow);
            }
        });
    }

    /*
    * 重置输入
    * */
    private void resetInput(final EditText inputView){
        // Does nothing for a null view. Otherwise it clears the text, suspends the input watcher,
        // and after 360 ms gives focus back and re-enables the watcher.
        if(inputView != null){
            inputView.setText(null);
            uiVO.setInputWatcherEnabled(false);
            inputView.postDelayed(new Runnable() {
                @Override
                public void run() {//延迟恢复焦点
                    inputView.requestFocus();
                    uiVO.setInputWatcherEnabled(true);
                }
            }, 360);
        }

    }

    private void hideKeyboard(Activity activity) {
        // Hides the keyboard only when the IME is active and a focused view with a window token
        // exists, so getCurrentFocus() cannot be null on the call below.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()
                && activity.getCurrentFocus() != null
                && activity.getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getApplicationWindowToken(), 0);
        }
    }
    /**
     * 初始化米数列表
     */
    private void initRecyclerView() {
        // Touch scrolling is turned off for the list. Hidden items can only be reached through the
        // scroll-right control that refreshHintAndScroll shows or hides.
        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(uiVO.activity, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        uiVO.rv.setLayoutManager(linearlayoutmanager);
        // The adapter is given dataVO.formattedQtys as its data. submitInput, addYard and the DEL
        // handler all work on it through getData().
        yardsAdapter = new YardsAdapter(uiVO.activity, R.layout.item_yards);
        yardsAdapter.setData(dataVO.formattedQtys);
        yardsAdapter.setEditMode(false);
        uiVO.rv.setAdapter(yardsAdapter);
        // Tapping an entry marks it as selected, then focuses the field and shows the keyboard, so
        // that the next DEL key press removes that entry.
        uiVO.rv.addOnItemTouchListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectedIndex = position;
                yardsAdapter.setSelection(false, selectedIndex);
                yardsAdapter.notifyDataSetChanged();
                uiVO.etInputYards.requestFocus();
                showSoftKeyboard();
            }
        });
        // Sets the first hint and totals. In parallel mode it also fills the support view with the
        // stored items.
        refreshHintAndScroll();
        uiVO.updateSelectedSumsAll(dataVO);
        if(dataVO.multiParallelFlag){
            uiVO.yardsInput.setYardsInputResult(dataVO.parallelYardsItems);
        }
    }

    private void initInputListeners(){
        uiVO.etInputYards.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Handles only the DEL key-down. The bounds check guards against a stale index
                // after the list has changed. When nothing is selected it returns false, so the
                // EditText still does normal backspace.
                boolean hasHandled = false;
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (selectedIndex >= 0 && selectedIndex < yardsAdapter.getData().size()) {
                        yardsAdapter.getData().remove(selectedIndex);
                        selectedIndex = -1;
                        yardsAdapter.setSelection(false, selectedIndex);
                        yardsAdapter.notifyDataSetChanged();
                        // After a removal the keyboard is hidden and the totals are recomputed
                        // through refresh.
                        hideKeyboard(uiVO.activity);
                        refresh();
                        hasHandled = true;
                    }
                }
                return hasHandled;
            }
        });

        uiVO.etInputYards.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // The trimmed text is read for every action, but only IME_ACTION_DONE submits it.
                // The result of submitInput decides whether the IME treats the action as consumed.
                String value = uiVO.etInputYards.getText().toString().trim();

                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    return submitInput(uiVO.activity, value);
                }
                return false;
            }
        });

        // Tapping anywhere on the input row focuses the field, and the focus listener below then
        // opens the keyboard.
        uiVO.et_inputYards_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uiVO.etInputYards.requestFocus();
            }
        });
        // The label gets its tap-to-edit listener only when uiVO reports no pending labels.
        if (!uiVO.hasPendingLabels()) {
            uiVO.tv_xima_label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    uiVO.etInputYards.requestFocus();
                    showSoftKeyboard();
                }
            });
        }
        if (uiVO.etInputYards != null) {
            // Each time the field gains focus the keyboard opens. This covers focus set in code by
            // addYard and resetInput.
            uiVO.etInputYards.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        showSoftKeyboard();
                    }
                }
            });
        }

        if (null != uiVO.yardsInput) {
            // 支持部件输入监听器
            uiVO.yardsInput.setOnYardsInputListener(new YardsSupportView.YardsInputListener() {
                @Override
                public boolean validate(EditText editText, String content, String value, boolean focus) {
                    // Each value typed into the support view is checked by validateInputValue
                    // before the view accepts it.
                    return validateInputValue(uiVO.activity,editText,content,value,focus);
                }

                @Override
                public void onYardsAdded(YardsItem yardsItem, List<YardsItem> yardsItems) {
                    // On add or delete, the whole list is replaced with the view's current list,
                    // not patched item by item, and the totals are recomputed.
                    dataVO.parallelYardsItems.clear();
                    dataVO.parallelYardsItems.addAll(yardsItems);
                    uiVO.updateSelectedSumsAll(dataVO);
                }

                @Override
                public void onYardsDeleted(YardsItem yardsItem, List<YardsItem> yardsItems) {
                    dataVO.parallelYardsItems.clear();
                    dataVO.parallelYardsItems.addAll(yardsItems);
                    uiVO.updateSelectedSumsAll(dataVO);
                }
            });

            // 格式化符件输入
            uiVO.yardsInput.setYardsFormat(new YardsSupportView.YardsFormatter() {
                @Override
                public void format(YardsItem item) {
                    // Rewrites each part of the item through ycDecimalFormat. new BigDecimal
                    // throws NumberFormatException if a part is not numeric.
                    String[] valueArray = item.getValueArray();
                    if(valueArray != null && valueArray.length > 0){
                        for (int i = 0; i < valueArray.length; i++) {
                            valueArray[i] = dataVO.ycDecimalFormat.format(new BigDecimal(valueArray[i]));
                        }
                        item.setValueArray(valueArray);
                    }
                }
            });
        }
    }

    private boolean validateDecimal(EditText inputView, BigDecimal value){
        BigDecimal labelQty;

        // Checks one entered value according to the input mode. On each rejection it shows a
        // toast, calls resetInput and returns false. In YardsQty mode the checks run only when
        // multiParallelFlag is false. Any other mode passes.
        if( dataVO.inputMode == YardDataVO.YardsInputMode.YardsQty){
            if(!dataVO.multiParallelFlag){
                if(BigDecimalUtils.isZero(value)){
                    ToastUtils.showShortToast(uiVO.activity, uiVO.activity.getString(R.string.str_input_yards_error_yardsQty_only));
                    resetInput(inputView);
                    return false;
                }
                // The counterpart quantity is computed from the value, but a zero result rejects
                // the input only when labelQtyMode is on.
                labelQty = YardOrderHelper.computeCounterpartQty(dataVO,value);
                if(dataVO.labelQtyMode && BigDecimalUtils.isZero(labelQty)){
                    ToastUtils.showShortToast(uiVO.activity, uiVO.activity.getString(R.string.str_input_yards_error_labelQty));
                    resetInput(inputView);
                    return false;
                }
                // The last check converts the value with convertToYards and rejects it if that
                // result is zero, even when the typed value was not zero.
                if(BigDecimalUtils.isZero(YardOrderHelper.convertToYards(dataVO,value))){
                    ToastUtils.showShortToast(uiVO.activity, uiVO.activity.getString(R.string.str_input_yards_error_Qty));
                    resetInput(inputView);
                    return false;
                }
            }
        }
        else if( dataVO.inputMode== YardDataVO.YardsInputMode.LabelQty){
            // In LabelQty mode a zero entry is rejected only when labelQtyMode is on. The
            // conversions below are checked in every case.
            if(dataVO.labelQtyMode && BigDecimalUtils.isZero(value)){
                ToastUtils.showShortToast(uiVO.activity, uiVO.activity.getString(R.string.str_input_yards_error_labelQty));
                resetInput(inputView);
                return false;
            }
            if(BigDecimalUtils.isZero(YardOrderHelper.convertToLabelQty(dataVO,value))){
                ToastUtils.showShortToast(uiVO.activity, uiVO.activity.getString(R.string.str_input_yards_error_yardsQty));
                resetInput(inputView);
                return false;
            }
            if(BigDecimalUtils.isZero(YardOrderHelper.convertToYards(dataVO,value))){
                ToastUtils.showShortToast(uiVO.activity, uiVO.activity.getString(R.string.str_input_yards_error_Qty));
                resetInput(inputView);
                return false;
            }
        } else if(dataVO.inputMode== YardDataVO.YardsInputMode.Qty){
            // In Qty mode a zero entry is always rejected, unlike LabelQty mode.
            if(BigDecimalUtils.isZero(value)){
                ToastUtils.showShortToast(uiVO.activity, uiVO.activity.getString(R.string.str_input_yards_error_Qty));
                resetInput(inputView);
                return false;
            }
            labelQty = YardOrderHelper.computeCounterpartQty(dataVO,value);
            if(dataVO.labelQtyMode && BigDecimalUtils.isZero(labelQty)){
                ToastUtils.showShortToast(uiVO.activity, uiVO.activity.getString(R.string.str_input_yards_error_labelQty));
                resetInput(inputView);
                return false;
            }
            if(BigDecimalUtils.isZero(YardOrderHelper.convertToLabelQty(dataVO,value))){
                ToastUtils.showShortToast(uiVO.activity, uiVO.activity.getString(R.string.str_input_yards_error_yardsQty));
                resetInput(inputView);
                return false;
            }
        }

        return true;
    }

    private boolean validateYardsArray(EditText inputView, String[] yardsArry){
        BigDecimal qty;
        // Used only for the YardsQty input mode; every other mode passes. pickValueByUnit chooses
        // one string from the computed parts, and an empty choice fails with no toast.
        if(dataVO.inputMode==YardDataVO.YardsInputMode.YardsQty){
            String valueStr = YardQuantityUtils.pickValueByUnit(dataVO, yardsArry);
            if (TextUtils.isEmpty(valueStr)) {
                return false;
            }

            try {
                // The value is formatted before the zero test, so an amount that the format rounds
                // away is rejected. For example, with a two-decimal format, 0.004 becomes 0.00.
                qty = new BigDecimal(dataVO.ycDecimalFormat.format(new BigDecimal(valueStr)));
                if(BigDecimalUtils.isZero(qty)){
                    ToastUtils.showShortToast(uiVO.activity, uiVO.activity.getString(R.string.str_input_yards_error_yardsQty_only));
                    resetInput(inputView);
                    return false;
                }
                BigDecimal labelQty = YardOrderHelper.computeCounterpartQty(dataVO,qty);
                if(dataVO.labelQtyMode && BigDecimalUtils.isZero(labelQty)){
                    ToastUtils.showShortToast(uiVO.activity, uiVO.activity.getString(R.string.str_input_yards_error_labelQty));
                    resetInput(inputView);
                    return false;
                }
                if(BigDecimalUtils.isZero(YardOrderHelper.convertToYards(dataVO,qty))){
                    ToastUtils.showShortToast(uiVO.activity, uiVO.activity.getString(R.string.str_input_yards_error_Qty));
                    resetInput(inputView);
                    return false;
                }
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }

    private boolean submitInput(Activity activity, String value) {


        // Returns true when the text was handled, including when it was rejected with a toast. It
        // returns false when the text is empty or the adapter has not been created yet.
        if (!TextUtils.isEmpty(value) && null != yardsAdapter) {
            int maxYardsIntegerLength = activity.getResources().getInteger(R.integer.max_yards_integer_length);
            //切米时如果已经输入一条米数，产品中商品米数只能输入一个
            if(dataVO.cutFlag && yardsAdapter.getItemCount() >= 1){
                ToastUtils.showShortToast(activity, activity.getString(R.string.text_yards_limit_tip));
                resetInput(uiVO.etInputYards);
                return false;
            } else {
                List<String> yardsList = yardsAdapter.getData();
                // A null adapter list is replaced with an empty one, so the size checks below
                // always have a list to work with.
                if (yardsList == null) {
                    yardsList = new ArrayList<>();
                    yardsAdapter.setData(yardsList);
                }

                // 处理带*的格式
                if (value.contains("*")) {
                    // Splits on a literal "*". Java drops trailing empty parts, so "3*" gives one
                    // part and is rejected. "3*2*1" gives three parts and is rejected too.
                    String[] split = value.split("\\*");

                    // 如果不是{numerator}*{denominator}格式，则toast并重置结果
                    if (split.length != 2) {
                        ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_yards_error));
                        resetInput(uiVO.etInputYards);
                    } else {

                        String numeratorText = split[0].trim();
                        String denominatorText = split[1].trim();

                        // 如果数字为空，则toast并重置结果
                        if (TextUtils.isEmpty(numeratorText) || TextUtils.isEmpty(denominatorText)) {
                            ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_yards_error));
                            resetInput(uiVO.etInputYards);
                        } else {

                            // 判断第1个数是否小数
                            if (numeratorText.contains(".")) {
                                ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_yards_error));
                                resetInput(uiVO.etInputYards);
                            } else if (denominatorText.startsWith(".")) {
                                ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_label_error));
                                resetInput(uiVO.etInputYards);
                            } else {

                                BigDecimal numerator;
                                BigDecimal denominator;
                                try {
                                    numerator = new BigDecimal(numeratorText);//数量
                                    denominator = new BigDecimal(denominatorText);//米数
                                } catch (NumberFormatException e) {
                                    ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_yards_error));
                                    resetInput(uiVO.etInputYards);
                                    // Note that this path returns true after the toast, so the
                                    // Done action is treated as consumed.
                                    return true;
                                }
                                //米数整数部分的位数不得超过上限
                                int length = denominator.toBigInteger().toString().length();
                                if (BigDecimalUtils.isZero(numerator)) {
                                    ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_yards_error));
                                    resetInput(uiVO.etInputYards);
                                } else if (length > maxYardsIntegerLength) {
                                    ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_yards_too_large));   // 数目太大，请重新输入
                                    resetInput(uiVO.etInputYards);
                                } else {

                                    // 检查米数条数是否超过最大值
                                    if (numerator.add(new BigDecimal(yardsList.size()))
                                            .compareTo(new BigDecimal(activity.getResources().getInteger(R.integer.max_yards_amount))) > 0) {
                                        ToastUtils.showShortToast(activity, activity.getString(R.string.text_yards_limit_max_tip));
                                        resetInput(uiVO.etInputYards);
                                    } else {
                                        if (validateDecimal(uiVO.etInputYards, denominator)) {
                                            // In cut mode a starred entry also has to have a value
                                            // below 1 to pass.
                                            if(dataVO.cutFlag&& denominator.compareTo(BigDecimal.ONE)>=0){
                                                ToastUtils.showShortToast(activity, activity.getString(R.string.text_yards_limit_tip));
                                                resetInput(uiVO.etInputYards);
                                                return false;
                                            }

                                            // Stored as the original count text plus the formatted
                                            // value, e.g. "3*" + format(12.5).
                                            String result = numeratorText + "*" + dataVO.ycDecimalFormat.format(denominator);
                                            addYard(result);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else { // 处理米数格式
                    try {
                        // A plain number. Any parse failure in this block reaches the catch below
                        // and shows the generic error.
                        BigDecimal qty = new BigDecimal(value);
                        //米数整数部分的位数不得超过上限
                        BigDecimal denominator = qty;
                        int length = denominator.toBigInteger().toString().length();
                        if (length > maxYardsIntegerLength) {
                            ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_yards_too_large));   // 数目太大，请重新输入
                            resetInput(uiVO.etInputYards);
                        } else {
                            // Compares for equality with max_yards_amount, so the add is refused
                            // once the list has exactly reached that size.
                            if (yardsList.size() == activity.getResources().getInteger(R.integer.max_yards_amount)) {
                                ToastUtils.showShortToast(activity, activity.getString(R.string.text_yards_limit_max_tip));
                                resetInput(uiVO.etInputYards);
                            } else {
                                if (validateDecimal(uiVO.etInputYards, qty)) {
                                    // The formatted string, not the raw text, is what gets stored
                                    // and shown.
                                    addYard(dataVO.ycDecimalFormat.format(qty));
                                }
                            }
                        }
                    } catch (Exception e) {
                        ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_yards_error));
                        resetInput(uiVO.etInputYards);
                    }
                }
            }
            return true;
        } else {
            return false;
        }
    }
    /**
     * 校验支持部件输入值
     * @return
     */
    private boolean validateInputValue(Activity activity, EditText editText, String content, String value, boolean focus) {
        // Checks one field of the support view. content is that field's text, and value holds the
        // computed parts separated by "、". Empty content fails with no toast.
        boolean validate = true;
        // 如果内容为空，则不执行任何操作
        if (TextUtils.isEmpty(content)) {
            validate = false;
        } else {
            // In cut mode, once the support view holds a result, further input is cleared directly
            // with setText("") rather than resetInput, so focus and the watcher are left as they
            // are.
            if(dataVO.cutFlag && !ParseUtils.isEmptyList(uiVO.yardsInput.getYardsResult())){
                ToastUtils.showShortToast(activity, activity.getString(R.string.text_yards_limit_tip));
                editText.setText("");
                validate = false;
            } else {

                uiVO.yardsInput.getYardsResult();
                try {

                    // 米数整数部分的位数不得超过上限
                    BigDecimal denominator = new BigDecimal(content);
                    // The same integer-digit limit as submitInput, applied to the typed content.
                    BigInteger integer = denominator.toBigInteger();
                    String intString = integer.toString();

                    int i = intString.length();
                    if(i > activity.getResources().getInteger(R.integer.max_yards_integer_length)){

                        // 数目太大。请重新输入
                        ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_yards_too_large));
                        resetInput(editText);
                        validate = false;
                    } else {

                        //0米是否允许输入
                        if( dataVO.orderProductFlags.isStrictModeFlag(dataVO.orderType)){
                            BigDecimal qtyD = new BigDecimal(content);
                            if(BigDecimalUtils.isZero(qtyD)){  //不允许为0
                                ToastUtils.showShortToast(activity, activity.getString(R.string.tip_parallel_strict_mode));
                                resetInput(editText);
                                return false;
                            }
                        }

                        // The computed parts are checked only when focus is true. Otherwise any
                        // content that passes the checks above is accepted.
                        if(focus){
                            // 计算分配结果
                            if (TextUtils.isEmpty(value)) {
                                validate = false;
                            } else {
                                String[] valueArray = value.split("、");

                                if (valueArray != null) {

                                    // 检查是否有不为0的数
                                    boolean hasUpper0 = false;
                                    // Stops at the first non-zero part. If every part is zero,
                                    // e.g. "0、0", the inputs are cleared and the entry is refused.
                                    for (int j = 0; j < valueArray.length; j++) {

                                        BigDecimal assigned = new BigDecimal(valueArray[j]);
                                        if(!BigDecimalUtils.isZero(assigned)){
                                            hasUpper0 = true;
                                            break;
                                        }
                                    }

                                    if(!hasUpper0){ // 如果全部为0则不计算米数
                                        uiVO.yardsInput.clearInputs();
                                        return false;
                                    }

                                    // The unit-based check is skipped for the transfer and
                                    // processOut order types and for child products. Otherwise it
                                    // needs a valuation parallel unit that has an alias and a
                                    // matching input field with a view, and then
                                    // validateYardsArray decides the result.
                                    if (!("transfer".equals(dataVO.orderType) || "processOut".equals(dataVO.orderType)) && !dataVO.childProdFlag) {
                                        ProdUnitExtVO unitExtVO = dataVO.valuationParallelUnit;
                                        if(unitExtVO == null || TextUtils.isEmpty(unitExtVO.getAliasName())){
                                            validate =false;
                                        }else{
                                            YardsInput yardsInput = uiVO.yardsInput.findYardsInput(dataVO.valuationParallelUnit.getAliasName());
                                            validate = yardsInput != null && yardsInput.getInputView() != null
                                                    && validateYardsArray(yardsInput.getInputView(), valueArray);
                                        }
                                    }
                                }
                            }
                        }
                    }

                } catch (Exception e) {

                    // A NumberFormatException from any of the BigDecimal parses above lands here
                    // and resets the edited field.
                    ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_yards_error));
                    resetInput(editText);
                    validate = false;
                }
            }
        }
        return validate;
    }

    /**
     * 初始化切米开关
     */
    private void initSlideSwitch() {
        // Turning the switch on sets cutFlag and trims the stored entries to at most one for the
        // current mode. Turning it off only clears the flag and refreshes; trimmed entries are not
        // restored.
        uiVO.ss_yards_cut_out.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onOpen(SlideSwitch slideSwitch) {

                dataVO.cutFlag = true;
                if (dataVO.multiParallelFlag) {
                    updateYardsInputList(true);
                } else {
                    updateYardsStringList(true);
                }
            }

            @Override
            public void onClose(SlideSwitch slideSwitch) {
                dataVO.cutFlag = false;
                refresh();
            }
        });
        // The switch starts in the position held by dataVO.cutFlag.
        uiVO.ss_yards_cut_out.setState(dataVO.cutFlag);
    }

    private void showSoftKeyboard() {
        // Uses the application context's InputMethodManager, with no flags, for the yards field
        // only.
        InputMethodManager inputMethodManager = (InputMethodManager) uiVO.activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(uiVO.etInputYards, 0);
        }
    }


    public void init() {
        // yardsAdapter is assigned only in initRecyclerView, the last step. The listeners set up
        // before it use the adapter only when user events arrive.
        initSlideSwitch();
        initInputListeners();
        initRecyclerView();
    }

    public void refresh() {
        // Recomputes the totals, then the hint and the scroll-right control. Called after every
        // list change made here.
        uiVO.updateSelectedSumsAll(dataVO);
        refreshHintAndScroll();
    }

    public void refreshList() {
        // For callers that changed dataVO's lists directly. Parallel mode re-renders the support
        // view; otherwise the adapter is notified and a layout is requested before the scroll
        // check runs.
        if (dataVO.multiParallelFlag) {
            uiVO.yardsInput.setYardsInputResult(dataVO.parallelYardsItems);
        } else {
            yardsAdapter.notifyDataSetChanged();
            uiVO.rv.requestLayout();
            refreshHintAndScroll();
        }
    }

}
