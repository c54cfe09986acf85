/*
 * Lists a line's yard entries as strings in a flexbox grid and lets the user add entries by typing
 * and remove them by tapping or by backspace. Entries arrive in the "yardsList" extra, and
 * readIntentExtras gives the adapter the base class's yardsList. A new entry is either a plain
 * quantity or "count*quantity". Each is checked for zero, integer length and the max_yards_amount
 * limit, then inserted at the front. The editing flag decides whether a tap deletes an entry at
 * once or selects it through selectedPosition for deletion by backspace.
 */
package com.dorbelia.mobile.activity.orderYards;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.orderYards.h.YardsAdapter;
import com.zalvania.base.view.recyclerview.ItemClickListener;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 匹号更多界面
 */
public class YardsMoreActivity extends BaseYardsMoreActivity {

    /**
     * Set in initViews and used by clearSelection, so clearSelection must not run before
     * initViews.
     */
    YardsAdapter adapter;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * resultCode is used as the request code.
     */
    public static void startForResult(Activity activity, ArrayList<String> data, int resultCode) {
        Intent starter = new Intent(activity, YardsMoreActivity.class);
        starter.putStringArrayListExtra("yardsList", data);
        activity.startActivityForResult(starter, resultCode);
    }

    /**
     * Adds viewOnly, so readIntentExtras hides the input and disables the list.
     */
    public static void startViewOnly(Activity activity, ArrayList<String> data) {
        Intent starter = new Intent(activity, YardsMoreActivity.class);
        starter.putStringArrayListExtra("yardsList", data);
        starter.putExtra("viewOnly", true);
        activity.startActivity(starter);
    }

    @Override
    protected void toggleEditMode() {
        super.toggleEditMode();
        // Entering or leaving edit mode drops any selection.
        clearSelection();
    }

    void clearSelection() {
        // -1 means no entry is selected; the adapter gets the current edit state along with it.
        selectedPosition = -1;
        adapter.setSelectState(editing, selectedPosition);
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the soft keyboard for etInput; called after etInput takes focus on a tap.
     */
    void showKeyboard() {
        ((InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(etInput, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yards_more;
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        adapter.setData(yardsList);
        clearSelection();
        if (viewOnly) {
            etInput.setVisibility(View.GONE);
            rv.setEnabled(false);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 监听键盘输入的动作
                CharSequence input = etInput.getText();
                String value = input.toString().trim();

                // Only the Done action is handled, and it is consumed even when the input is empty
                // or refused.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (!TextUtils.isEmpty(value)) {
                        // 将input添加到adapter中
                        List<String> yards = adapter.getData();
                        // An adapter with no data gets a new list, so the first entry can be
                        // added.
                        if (yards == null) {
                            yards = new ArrayList<>();
                            adapter.setData(yards);
                        }
                        // Form count*quantity, for example "3*9.1", where s1 is "3" and s2 is
                        // "9.1".
                        if (value.contains("*")) {  //匹号*数量  例1*9.1
                            String[] values = value.split("\\*");
                            // Exactly one "*" is allowed. "3*" splits into one part because split
                            // drops trailing empty strings, so it is refused here; "*3" gives an
                            // empty s1 and is refused below.
                            if (values.length != 2) {
                                ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_label_error));
                                return true;
                            }
                            String s1 = values[0].trim();
                            String s2 = values[1].trim();
                            if (TextUtils.isEmpty(s1) || TextUtils.isEmpty(s2)) {
                                ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_label_error));
                                return true;
                            }
                            // The count must have no decimal point and the quantity must not start
                            // with one, so "3*.5" is refused.
                            if (s1.contains(".")) {
                                ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_label_error));
                                return true;
                            }
                            if (s2.startsWith(".")) {
                                ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_label_error));
                                return true;
                            }
                            BigDecimal bigDecimal;
                            BigDecimal bigDecimal2;
                            try {
                                bigDecimal = new BigDecimal(s1);
                                bigDecimal2 = new BigDecimal(s2);
                            } catch (NumberFormatException e) {
                                ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_label_error));
                                return true;
                            }
                            // compareTo ignores scale, so "0.00" is refused as zero.
                            if (bigDecimal2.compareTo(BigDecimal.ZERO) == 0) {
                                ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_yards_error_0));
                                return true;
                            }
                            // Only the integer part is measured: "123.45" has length 3, compared
                            // with max_yards_integer_length.
                            int integerLength = bigDecimal2.toBigInteger().toString().length();
                            if (integerLength > activity.getResources().getInteger(R.integer.max_yards_integer_length)) {
                                ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_yards_too_large));
                                return true;
                            }
                            // The count is added to the existing entries for the limit: with 5
                            // entries, "3*9.1" counts as 8, although it is stored as one string.
                            BigDecimal count = new BigDecimal(yards.size());
                            BigDecimal countSum = bigDecimal.add(count);
                            if (countSum.compareTo(new BigDecimal(activity.getResources().getInteger(R.integer.max_yards_amount))) > 0)  {
                                ToastUtils.showShortToast(activity, activity.getString(R.string.text_yards_limit_max_tip));
                                return true;
                            }
                            // Inserted at index 0 so the newest entry shows first. Only the
                            // quantity is reformatted, and the count keeps its text as typed.
                            yards.add(0, s1 + "*" + quantityFormat.format(bigDecimal2));
                            // The selection is cleared because inserting at the front shifts every
                            // position.
                            clearSelection();
                            etInput.setText(null);
                        } else {  //正常录入
                            try {
                                BigDecimal bigDecimal2 = new BigDecimal(value);
                                if (bigDecimal2.compareTo(BigDecimal.ZERO) == 0) {
                                    ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_yards_error_0));
                                    return true;
                                }
                                int integerLength = bigDecimal2.toBigInteger().toString().length();
                                // A value that is too long only shows a toast; the text stays in
                                // the input to be corrected.
                                if (integerLength > activity.getResources().getInteger(R.integer.max_yards_integer_length)) {
                                    ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_yards_too_large));
                                } else {
                                    // Each plain entry counts as one, and input is refused once
                                    // the list size equals max_yards_amount.
                                    if (yards.size() == activity.getResources().getInteger(R.integer.max_yards_amount)) {
                                        ToastUtils.showShortToast(activity, activity.getString(R.string.text_yards_limit_max_tip));
                                        return true;
                                    }
                                    yards.add(0, quantityFormat.format(bigDecimal2));
                                    clearSelection();
                                    etInput.setText(null);
                                }
                            } catch (Exception e) {
                                // Any other parse failure shows the label error toast.
                                ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_label_error));
                            }
                        }
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        etInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Backspace on key down removes the selected entry from yardsList. With no
                // selection, the key is left to the EditText to delete text.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (selectedPosition != -1) {
                        yardsList.remove(selectedPosition);
                        clearSelection();
                        return true;
                    }
                }
                return false;
            }
        });
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(0);
        flexboxLayoutManager.setJustifyContent(0);
        rv.setLayoutManager(flexboxLayoutManager);
        // Built with the item layout only; its data is set later by readIntentExtras.
        adapter = new YardsAdapter(this, R.layout.item_more_yards);
        rv.addOnItemTouchListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {


                if (editing) {
                    // In edit mode a tap removes the entry by value, so the first equal string in
                    // yardsList goes, not necessarily the tapped position.
                    yardsList.remove(adapter.getItem(position));
                    adapter.notifyDataSetChanged();
                } else {
                    // Outside edit mode a tap selects the entry, then focuses the input and opens
                    // the keyboard so backspace can delete it.
                    selectedPosition = position;
                    adapter.setSelectState(false, selectedPosition);
                    adapter.notifyDataSetChanged();
                    etInput.requestFocus();
                    showKeyboard();
                }
            }
        });
        rv.setAdapter(adapter);
    }

}
