/*
 * Builds a compound view for entering yard values: a row of linked text inputs made from a label
 * array, and a recycler list of committed results. When the last input's Done action passes
 * validation, the input values are joined into one string and inserted as a new YardsItem at the
 * head of the results, and the inputs are then cleared. A row click checks that row alone or, in
 * edit mode, removes it, and the delete key in an input removes the checked result. Input methods
 * walk the chain from firstInput, so setUpYardsInput must come first.
 */
package com.dorbelia.mobile.view.yard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.dorbelia.mobile.R;
import com.zalvania.base.view.recyclerview.ItemClickListener;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

public class YardsSupportView extends FrameLayout {
    private View rootView;
    private LinearLayout inputPart;
    private HorizontalScrollView scrollView;
    private RecyclerView resultView;
    private ImageView resultArrow;
    private TextView resultLabel;

    private LayoutInflater inflater;
    /**
     * Labels cycled by clicks on the result label. The label on screen has been taken off the
     * queue, and the label it replaces is offered back at the tail.
     */
    private Queue<String> pendingLabels;

    /**
     * Recreated by initView and handed to the adapter as the same list, so every change here must
     * be followed by a notify call on resultAdapter.
     */
    private List<YardsItem> yardsResult;
    private YardsResultAdapter resultAdapter;

    /**
     * Head of the input chain built by setUpYardsInput. It is null until then, and every traversal
     * below starts from it.
     */
    private YardsInput firstInput;
    private YardsInputListener inputListener;
    private YardsFormatter formatListener;

    // 16: results in one horizontal row with a label; other values use a wrapping flexbox layout
    private int model = 16;

    public YardsSupportView(Context context) {
        this(context, null);
    }

    public YardsSupportView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YardsSupportView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void showSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * Returns the first bound input view of the chain that has focus. A focused view outside the
     * chain is not considered, so null means no input has focus.
     */
    private View getCurrentFocus() {
        YardsInput in = firstInput;
        while (in != null) {
            if (in.getInputView() != null && in.getInputView().hasFocus()) {
                return in.getInputView();
            }
            in = (YardsInput) in.getNext();
        }
        return null;
    }

    /**
     * Joins each input's value in chain order through formatInputValue, with a separator after
     * each value, and the final delete strips the separator after the last one. For example,
     * inputs "12.", "" and "3" give 12、0、3.
     */
    private String getCurrentInputValue() {
        StringBuilder value = new StringBuilder();
        YardsInput in = firstInput;
        while (in != null) {
            value.append(formatInputValue(in.getValue())).append("、");
            in = (YardsInput) in.getNext();
        }
        return value.delete(value.length() - 1, value.length()).toString();
    }

    /**
     * The listener receives the input's view, its value (0 when empty), the joined value of all
     * inputs and whether this input is the last one. With no listener, every input is accepted.
     */
    private boolean validateInput(YardsInput in) {
        if (inputListener != null) {
            return inputListener.validate(in.getInputView(), TextUtils.isEmpty(in.getValue()) ? "0" : in.getValue(), getCurrentInputValue(), !in.hasNext());
        }
        return true;
    }

    /**
     * Only mode 16 scrolls; its LinearLayoutManager cast would fail for the flexbox manager. The
     * scroll is repeated in a posted runnable before checking visibility. The arrow shows when the
     * last result is not fully visible: with 5 results and position 2 as the last fully visible, 2
     * < 4 shows it.
     */
    private void scrollResultToStart() {
        if (model == 16) {
            LinearLayoutManager lm = (LinearLayoutManager) resultView.getLayoutManager();
            lm.scrollToPosition(0);
            resultView.post(new Runnable() {
                @Override
                public void run() {
                    LinearLayoutManager lm = (LinearLayoutManager) resultView.getLayoutManager();
                    if (lm != null) {
                        lm.scrollToPosition(0);
                        if (lm.findLastCompletelyVisibleItemPosition() < yardsResult.size() - 1) {
                            resultArrow.setVisibility(VISIBLE);
                        } else {
                            resultArrow.setVisibility(GONE);
                        }
                    }
                }
            });
        }
    }

    /**
     * Creates the adapter over yardsResult and chooses the layout manager by model: a horizontal
     * linear layout that refuses vertical scrolling for mode 16, and a flexbox layout otherwise.
     */
    private void setUpYardsResultView(Context context) {
        resultAdapter = new YardsResultAdapter(context, yardsResult);
        resultView.setAdapter(resultAdapter);
        RecyclerView.LayoutManager layoutManager;
        if (model == 16) {
            layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
        } else {
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
            flexboxLayoutManager.setFlexDirection(0);
            flexboxLayoutManager.setJustifyContent(0);
            layoutManager = flexboxLayoutManager;
        }
        resultView.setLayoutManager(layoutManager);
        resultView.addOnItemTouchListener(new ItemClickListener() {
            @Override
            public void onItemClick(View vh, int position) {
                View focusView;
                // In edit mode, a click deletes the row at once, and no listener callback is made
                // for it.
                if (resultAdapter.isEditMode()) {
                    yardsResult.remove(position);
                    resultAdapter.notifyItemRemoved(position);
                } else {
                    // 单选
                    for (int i = 0; i < yardsResult.size(); i++) {
                        // Setting each flag from position == i leaves only the clicked row checked
                        // and clears any row checked before.
                        yardsResult.get(i).setChecked(position == i);
                    }
                    // 刷新
                    resultAdapter.notifyDataSetChanged();
                    // 维护输入框焦点
                    focusView = getCurrentFocus();
                    // With no input focused, focus moves to the first input so the keyboard opens
                    // on it. This needs the chain to exist.
                    if (focusView == null) {
                        focusView = firstInput.getInputView();
                        focusView.requestFocus();
                    }
                    // 输入法
                    showSoftInput(focusView);
                }
            }
        });
    }

    /**
     * Hides the keyboard only when an input of the chain has focus, using that input's window
     * token.
     */
    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * Rebuilds every child view for the new mode and starts an empty result list, so the inputs
     * must be set up again after this call.
     */
    public void setModel(int model) {
        this.model = model;
        initView(getContext());
    }

    /**
     * Removing all children first keeps repeated calls from stacking layouts. A fresh result list
     * and adapter replace any earlier ones.
     */
    private void initView(Context context) {
        // 清除之前所有视图
        removeAllViews();
        inflater = LayoutInflater.from(context);
        // 绑定视图
        rootView = inflater.inflate(R.layout.yards_support_layout, this, true);
        yardsResult = new ArrayList<>();
        inputPart = rootView.findViewById(R.id.yards_input_part);
        scrollView = rootView.findViewById(R.id.yards_scrollView);
        resultView = rootView.findViewById(R.id.yards_result_content);
        resultArrow = rootView.findViewById(R.id.yards_result_arrow);
        resultLabel = rootView.findViewById(R.id.yards_result_label);
        resultLabel.setVisibility(model == 16 ? VISIBLE : GONE);

        // 码单结果视图
        setUpYardsResultView(context);
    }

    /**
     * Builds the item from the joined input values and lets the formatter change it before
     * insertion.
     */
    private void commitCurrentInput() {
        YardsItem item = new YardsItem(getCurrentInputValue());
        // 提交前结果格式化
        if (formatListener != null) formatListener.format(item);
        // The newest result goes first. Every existing row shifts down one position, so the
        // insertion is reported and the shifted rows are rebound.
        yardsResult.add(0, item);
        resultAdapter.notifyItemInserted(0);
        // The count after insertion minus one equals the number of shifted rows. For example, 4
        // items after insertion rebind positions 1 to 3.
        resultAdapter.notifyItemRangeChanged(1, resultAdapter.getItemCount() - 1);
        // 自动滚动到第一项
        scrollResultToStart();
        // 提交回调
        if (inputListener != null) inputListener.onYardsAdded(item, yardsResult);
    }

    /**
     * Empty or null values become 0, and one trailing dot is dropped, so "7." gives 7. A lone "."
     * gives an empty string, not 0.
     */
    private String formatInputValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return "0";
        } else {
            if (value.endsWith(".")) value = value.substring(0, value.length() - 1);
        }
        return value;
    }

    /**
     * Returns the first checked item in list order. It returns null when ParseUtils.isEmptyList
     * reports the list as empty or when no item is checked.
     */
    public YardsItem getCheckedItem() {
        if (ParseUtils.isEmptyList(yardsResult)) {
            return null;
        }
        for (YardsItem item : yardsResult) {
            if (item.isChecked()) {
                return item;
            }
        }
        return null;
    }

    /**
     * Returns the live list itself, so changes made through it reach the screen only after the
     * adapter is notified.
     */
    public List<YardsItem> getYardsResult() {
        return yardsResult;
    }

    /** The input of the chain that carries the given label, or null. */
    public YardsInput findYardsInput(String label) {
        YardsInput in = firstInput;
        while (in != null) {
            // The label must not be null. The first match in chain order wins.
            if (label.equals(in.getLabel())) {
                return in;
            }
            in = (YardsInput) in.getNext();
        }
        return null;
    }

    /**
     * Empties and unfocuses every bound input and smooth-scrolls the input row back to its start.
     * Focus returns to the first input only later, from the delayed runnable, so code right after
     * this call sees no input focused.
     */
    public void clearInputs() {
        YardsInput in = firstInput;
        while (in != null) {
            if (in.getInputView() != null) {
                in.getInputView().setText("");
                in.getInputView().clearFocus();
            }
            in = (YardsInput) in.getNext();
        }
        scrollView.smoothScrollTo(0, 0);
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (firstInput.getInputView() != null) {
                    firstInput.getInputView().setFocusable(true);
                    firstInput.getInputView().requestFocus();
                }
            }
        }, 260);
    }

    public YardsInput findInputByLabel(String label) {
        YardsInput in = firstInput;
        while (in != null) {
            // Same matching as findYardsInput: a non-null label, and the first match in chain
            // order.
            if (label.equals(in.getLabel())) {
                return in;
            }
            in = (YardsInput) in.getNext();
        }
        return null;
    }

    /**
     * Builds the chain and its views in one pass. The first label becomes firstInput, each later
     * one is linked from the one before, and only the last input gets the Done action that
     * commits. A null or empty array leaves the current inputs untouched.
     */
    public void setUpYardsInput(String[] inputLabels) {
        if (inputLabels != null && inputLabels.length != 0) {
            inputPart.removeAllViews();

            YardsInput prev = null;
            for (int i = 0; i < inputLabels.length; i++) {
                String label = inputLabels[i];
                YardsInput in;
                if (prev == null) {
                    in = firstInput = new YardsInput(label);
                } else {
                    in = new YardsInput(label);
                    prev.setNext(in);
                }
                // Inflated without a parent. The YardsInput is stored as the view's tag so
                // bindInputItem can recover it.
                View yardsInputView = inflater.inflate(R.layout.yards_input_item_layout, null);
                yardsInputView.setTag(in);
                bindInputItem(yardsInputView, i == inputLabels.length - 1);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                // LayoutParams margins are in pixels, so this gap is not scaled by screen density.
                params.rightMargin = 24;
                inputPart.addView(yardsInputView, params);
                prev = in;
            }
        }
    }

    // 码单更多点击监听
    public void setOnMoreYardsClickListener(OnClickListener moreClickListener) {
        resultArrow.setOnClickListener(moreClickListener);
    }

    // 码单输入回调
    public void setOnYardsInputListener(YardsInputListener inputListener) {
        this.inputListener = inputListener;
    }

    // 码单结果设值
    public void setYardsInputResult(List<YardsItem> result) {
        // A null list is ignored. Otherwise its contents are copied into the existing list, which
        // keeps the adapter's reference valid.
        if (result == null) return;
        yardsResult.clear();
        yardsResult.addAll(result);
        resultAdapter.notifyDataSetChanged();
        // 自动滚动到第一项
        scrollResultToStart();
    }

    // 码单结果编辑模式
    public void setYardsResultEdit(boolean editMode) {
        resultAdapter.setEditMode(editMode);
    }

    /**
     * Follows the enabled state set by setYardsInputAble.
     */
    public boolean isResultEnabled() {
        return resultView.isEnabled();
    }

    // 设置码单标签列表
    public void setPendingLabels(Queue<String> labels, final YardsLabelListener labelLis) {
        // Acts only in mode 16. Given labels A, B, A is shown and B stays queued, and a click
        // offers A back and shows B. A null or empty queue shows the fixed default label in plain
        // colour with no click handler.
        if (model == 16) {
            pendingLabels = labels;
            if (labels != null && !labels.isEmpty()) {
                resultLabel.setTextColor(Color.parseColor("#00A6F5"));
                setLabelText(labels.remove(), labelLis);
                Drawable right = ContextCompat.getDrawable(getContext(), R.mipmap.process_order_change);
                resultLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
                resultLabel.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String originalLabel = resultLabel.getText().toString();
                        String newLabel;
                        // For an empty or default label, the head is only peeked, so it is shown
                        // while staying in the queue.
                        if (TextUtils.isEmpty(originalLabel) || "细码".equals(originalLabel)) {
                            newLabel = pendingLabels.peek();
                        } else {
                            pendingLabels.offer(originalLabel);
                            newLabel = pendingLabels.remove();
                        }
                        setLabelText(newLabel, labelLis);
                    }
                });
            } else {
                resultLabel.setText("细码");
                resultLabel.setTextColor(Color.parseColor("#333333"));
                resultLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                resultLabel.setOnClickListener(null);
            }
        }
    }

    // 设置码单结果格式化监听
    public void setYardsFormat(YardsFormatter formatListener) {
        this.formatListener = formatListener;
    }

    // 码单输入框启用 / 禁用
    public void setYardsInputAble(boolean inputAble) {
        // 码单输入框启用禁用
        YardsInput in = firstInput;
        while (in != null) {
            if (in.getInputView() != null) {
                if (!inputAble) {
                    in.getInputView().clearFocus();
                }
                in.getInputView().setEnabled(inputAble);
                in.getInputView().setBackground(ContextCompat.getDrawable(getContext(), inputAble ? R.drawable.yards_input_bg : R.drawable.yards_input_gray_bg));
            }
            in = (YardsInput) in.getNext();
        }
        // 码单结果启用禁用
        resultView.setEnabled(inputAble);
        if (inputAble) {
            inputPart.post(new Runnable() {
                @Override
                public void run() {
                    if (firstInput.getInputView() != null) {
                        firstInput.getInputView().requestFocus();
                    }
                }
            });
        }
    }

    /**
     * Every label change, at setup or on click, goes through here, so the listener sees each one.
     */
    private void setLabelText(String label, YardsLabelListener labelListener) {
        resultLabel.setText(label);
        if (labelListener != null) labelListener.onLabelChanged(label);
    }

    /*************************************************************
     *********************以下是码单输入框初始化********************
     *************************************************************/
    private void bindInputItem(View yardsInputView, boolean lastInput) {
        YardsInput yardsInput = (YardsInput) yardsInputView.getTag();
        TextView labelTv = yardsInputView.findViewById(R.id.yards_label);
        EditText inputEt = yardsInputView.findViewById(R.id.yards_input);
        labelTv.setText(yardsInput.getLabel());
        inputEt.setText(yardsInput.getValue());
        yardsInput.setInputView(inputEt);
        if (lastInput) {
            inputEt.setImeOptions(EditorInfo.IME_ACTION_DONE);
        } else {
            inputEt.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        }
        // 输入提交
        inputEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A failed validation still consumes the action but moves no focus and commits
                // nothing.
                if (validateInput(yardsInput)) {
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        if (yardsInput.hasNext() && yardsInput.getNext().getInputView() != null) {
                            yardsInput.getNext().getInputView().setFocusable(true);
                            yardsInput.getNext().getInputView().requestFocus();
                        }
                    } else if (actionId == EditorInfo.IME_ACTION_DONE && !yardsInput.hasNext()) {
                        // 提交结果
                        commitCurrentInput();
                        // 清除输入框
                        clearInputs();
                    }
                    return true;
                }
                return true;
            }
        });
        inputEt.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 删除键删除选中项
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    YardsItem checked = getCheckedItem();
                    if (checked != null) {
                        yardsResult.remove(checked);
                        resultAdapter.notifyDataSetChanged();
                        // 收起键盘
                        hideSoftInput();
                        // 自动滚动到第一项
                        scrollResultToStart();
                        // 删码回调
                        if (inputListener != null)
                            inputListener.onYardsDeleted(checked, yardsResult);
                        return true;
                    }
                }
                return false;
            }
        });
        inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clear and append rewrite the Editable, which calls this watcher again. The
                // second pass finds no asterisk and stops.
                String value = s.toString();
                if (value.contains("*")) {
                    value = value.replaceAll("\\*", "");
                    s.clear();
                    s.append(value);
                }
            }
        });
    }

    /**
     * The validate flag tells whether the input is the last of the chain. The add and delete
     * callbacks receive the affected item and the live list after the change.
     */
    public interface YardsInputListener {
        boolean validate(EditText rootView, String currentValue, String resultValue, boolean validateLast);

        void onYardsAdded(YardsItem yardsResult, List<YardsItem> results);

        void onYardsDeleted(YardsItem yardsResult, List<YardsItem> results);
    }

    public interface YardsLabelListener {
        void onLabelChanged(String label);
    }

    /**
     * Called before the new item is inserted, so it can change the item in place.
     */
    public interface YardsFormatter {
        void format(YardsItem yardsItem);
    }
}
