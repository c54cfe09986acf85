/*
 * Runs a picker dialog for choosing an inventory batch, with a text field in the same dialog for
 * typing a new batch number. Callers must call show first, which builds the dialog and captures
 * its layout views. Then setBatches or setBatchesWithVisibility loads the list, picks the initial
 * row and displays the dialog; calling them before show dereferences fields that are still null. A
 * wheel pick and a typed entry both reach the caller through BatchSelectListener, the typed one
 * with id -1. The touch flag on the input lets the dismiss callback hide the soft keyboard only
 * when the input had raised it.
 */
package com.dorbelia.mobile.component;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dorbelia.mobile.R;
import com.zalvania.base.bean.InventoryBatchVO;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BatchPicker {
    /**
     * Set by show and cleared by release; hideKeyboard does nothing while it is null.
     */
    private Activity activity;
    private OptionsPickerView picker;
    private LinearLayout batchLayout;
    private BatchSelectListener listener;
    private LinearLayout pickerLayout;
    /**
     * True after the batch input was tapped; hideKeyboard resets it after hiding the keyboard, so
     * the toggle runs at most once per tap.
     */
    private boolean keyboardShown = false;
    /**
     * Holds the same elements as the wheel, so the row index passed to onOptionsSelect indexes
     * into it. The finish button also checks typed entries against it for duplicates.
     */
    private ArrayList<InventoryBatchVO> items = new ArrayList<>();

    /**
     * Returns the position of the batch whose id equals itemDefaultBatchId, or 0 when the id is
     * not positive, the list is null or empty, or nothing matches. For example, ids [5, 9, 12]
     * with 9 give 1, and with 7 give 0.
     */
    private int indexOfBatch(List<InventoryBatchVO> data, Long itemDefaultBatchId) {
        if (itemDefaultBatchId > 0 && data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                // Compares unboxed values, since == on two Long objects would compare references.
                if (data.get(i).getId().longValue() == itemDefaultBatchId.longValue()) {
                    return i;
                }
            }
            return 0;
        } else {
            return 0;
        }
    }

    private void hideKeyboard() {
        if (activity == null) {
            return;
        }

        if (!keyboardShown) {
            return;
        }

        // toggleSoftInput flips the keyboard state rather than forcing it hidden, which is why the
        // flag guards it: toggling while the keyboard is closed would open it.
        InputMethodManager m = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        keyboardShown = false;
    }

    public static BatchPicker create() {
        return new BatchPicker();
    }

    public void show(Activity activity) {
        this.activity = activity;
        picker = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The size check keeps an empty list from throwing on items.get. options1 is the
                // wheel row, which lines up with items because setPicker is given the same list.
                if (listener != null && items.size() > 0) {
                    listener.onBatchSelected(items.get(options1).getNumber(), items.get(options1).getId());
                }
            }
        })
                .setLayoutRes(R.layout.dialog_unit, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView tvUnit = (TextView) v.findViewById(R.id.tv_unit);
                        final EditText unitInput = (EditText) v.findViewById(R.id.et_unit);
                        // Tapping the input brings up the soft keyboard, so the flag is set here.
                        unitInput.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent event) {
                                if (event.getAction() == MotionEvent.ACTION_UP) {
                                    keyboardShown = true;
                                }
                                return false;
                            }
                        });

                        tvUnit.setText(activity.getString(R.string.text_batch));
                        // These two layouts are kept so setBatchesWithVisibility can show or hide
                        // the entry row and the wheel; they exist only once the builder has
                        // inflated this layout.
                        batchLayout = (LinearLayout) v.findViewById(R.id.ll_unit);
                        pickerLayout = (LinearLayout) v.findViewById(R.id.optionspicker);
                        final TextView tvBatchLabel = (TextView) v.findViewById(R.id.ll_unit_label);
                        tvBatchLabel.setText(tvBatchLabel.getContext().getString(R.string.batch_number));

                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // There are three cases. A non-empty typed value is validated and
                                // reported with id -1. An empty field confirms the wheel row
                                // through returnData. An empty field with no batches only shows a
                                // toast and leaves the dialog open.
                                String str = unitInput.getText().toString();
                                if (!TextUtils.isEmpty(str)) {
                                    // Whitespace-only text such as "  " passes the first check but
                                    // is rejected here, and the field is cleared.
                                    if (TextUtils.isEmpty(str.trim())) {
                                        ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_batch_not_null));
                                        unitInput.setText("");
                                        return;
                                    }

                                    if (items.size() > 0) {
                                        for (int i = 0; i < items.size(); i++) {
                                            // A typed value equal to an existing entry's picker
                                            // text is rejected. The comparison is exact and
                                            // untrimmed.
                                            if (items.get(i).getPickerViewText().equals(str)) {
                                                ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_batch_has_exist));
                                                unitInput.setText("");
                                                return;
                                            }
                                        }
                                    }

                                    if (listener != null) {
                                        // -1 marks a batch typed by the user rather than one taken
                                        // from the list.
                                        listener.onBatchSelected(str, -1);
                                    }

                                    unitInput.setText("");
                                    picker.dismiss();
                                } else {
                                    if (items.size() > 0) {
                                        // returnData makes the picker run the select listener
                                        // above with the current wheel row, which reports that
                                        // batch's number and id.
                                        picker.returnData();
                                        picker.dismiss();
                                    } else {
                                        ToastUtils.showShortToast(activity, activity.getString(R.string.please));
                                    }
                                }
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Clearing the field means the next opening starts with an empty
                                // entry.
                                unitInput.setText("");
                                picker.dismiss();
                            }
                        });
                    }
                })
                .isDialog(true)
                .setOutSideCancelable(false)
                .build();
        // Dismissals from the buttons and from release end here, which hides the keyboard if the
        // input had raised it.
        picker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                hideKeyboard();
            }
        });
    }

    public void setListener(BatchSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the list with the manual-entry row hidden.
     */
    public void setBatches(List<InventoryBatchVO> data, Long itemDefaultBatchId) {
        setBatchesWithVisibility(data, itemDefaultBatchId, false);
    }

    /**
     * Needs show to have run, since picker, pickerLayout and batchLayout are set there. Items are
     * replaced rather than appended, so repeated calls do not pile up entries.
     */
    public void setBatchesWithVisibility(List<InventoryBatchVO> data, Long itemDefaultBatchId, boolean isVisible) {
        items.clear();

        // An empty list hides the wheel, leaving only the entry row when isVisible is true.
        if (data.size() > 0) {
            pickerLayout.setVisibility(View.VISIBLE);
            items.addAll(data);
        } else {
            pickerLayout.setVisibility(View.GONE);
        }

        picker.setPicker(items);
        // The index is computed against data, which holds the same elements in the same order as
        // items.
        picker.setSelectOptions(indexOfBatch(data, itemDefaultBatchId));

        batchLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        picker.show();
    }

    /**
     * Dismisses an open dialog and drops the picker and activity; show must run again before the
     * next setBatches call.
     */
    public void release() {
        if (picker != null) {
            if (picker.isShowing()) {
                picker.dismiss();
            }
            picker = null;
        }
        activity = null;
    }

    public interface BatchSelectListener {
        void onBatchSelected(String batch, long batchId);
    }
}
