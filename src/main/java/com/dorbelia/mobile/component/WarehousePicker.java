/*
 * Presents a picker dialog for choosing a warehouse and reports its name, id and WMS id. show
 * builds the dialog and captures its layout views. refresh then turns the warehouse list into
 * picker beans, selects the row for a given id and displays the dialog, so show must run first.
 * Each refresh hides the layout's entry row, leaving only the wheel, and finish closes the dialog
 * after confirming the wheel row when there is one.
 */
package com.dorbelia.mobile.component;

import android.app.Activity;
import android.content.Context;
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
import com.dorbelia.mobile.bean.util.SelectWareHouseBean;
import com.zalvania.base.bean.WarehouseListVO;

import java.util.ArrayList;
import java.util.List;

public class WarehousePicker {
    private Activity activity;
    private OptionsPickerView picker;
    private LinearLayout warehouseLayout;
    private WarehouseSelectListener listener;
    private LinearLayout pickerLayout;
    private boolean keyboardShown = false;
    /**
     * Holds the same beans as the wheel, so the row index from onOptionsSelect indexes into it.
     */
    private ArrayList<SelectWareHouseBean> items = new ArrayList<>();

    /**
     * Returns the position of the warehouse with the given id, or 0 when the id is not positive,
     * the list is null or empty, or nothing matches. For example, ids [3, 8] with 8 give 1.
     */
    private int indexOfWarehouse(List<WarehouseListVO> data, long warehouseId) {
        if (warehouseId > 0 && data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getId().longValue() == warehouseId) {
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

        InputMethodManager m = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        keyboardShown = false;
    }

    public static WarehousePicker create() {
        return new WarehousePicker();
    }

    public void show(Activity activity) {
        this.activity = activity;
        picker = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (listener != null) {
                    // Reads back the name, id and WMS id stored in the bean by refresh.
                    listener.onWarehouseSelected(items.get(options1).getPickerViewText(), items.get(options1).getId(), items.get(options1).getWmsId());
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
                        tvUnit.setText(activity.getString(R.string.company_setting_repertory));
                        warehouseLayout = (LinearLayout) v.findViewById(R.id.ll_unit);
                        pickerLayout = (LinearLayout) v.findViewById(R.id.optionspicker);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // An empty list skips returnData, so no select callback fires; the
                                // dialog closes in either case.
                                if (!items.isEmpty()) {
                                    picker.returnData();
                                }
                                picker.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                picker.dismiss();
                            }
                        });
                    }
                })
                .isDialog(true)
                .setOutSideCancelable(false)
                .setSubmitText(activity.getString(R.string.save))
                .build();
        // Hides the keyboard on dismissal when the flag is set.
        picker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                hideKeyboard();
            }
        });
    }

    public void setListener(WarehouseSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Requires show. Items are cleared first, so repeated calls replace the list instead of adding
     * to it.
     */
    public void refresh(List<WarehouseListVO> data, Long selWareHouseId) {
        items.clear();

        ArrayList<SelectWareHouseBean> options = new ArrayList<>();
        if (data.size() > 0) {
            pickerLayout.setVisibility(View.VISIBLE);

            for (WarehouseListVO prodUnitVO : data) {
                // Each warehouse becomes a bean of id, name and WMS warehouse id, which the select
                // callback reads back.
                SelectWareHouseBean item = new SelectWareHouseBean(prodUnitVO.getId(), prodUnitVO.getName(), prodUnitVO.getWmsWHId());
                options.add(item);
                items.add(item);
            }
        } else {
            pickerLayout.setVisibility(View.GONE);
        }

        picker.setPicker(options);
        // The index is computed against data, which lines up one to one with items.
        picker.setSelectOptions(indexOfWarehouse(data, selWareHouseId));

        warehouseLayout.setVisibility(View.GONE);
        picker.show();
    }

    /**
     * Dismisses an open dialog and drops the picker and activity; show must run again before the
     * next refresh.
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

    public interface WarehouseSelectListener {
        void onWarehouseSelected(String warehouse, long warehouseId, long wmsId);
    }
}
