/*
 * Wraps an options picker dialog for choosing one product unit from a list. show must run before
 * bindUnits: it builds the picker, and its custom layout callback captures the two layouts that
 * bindUnits toggles. bindUnits stores the list and the caller's position, fills the wheel with
 * alias names, preselects the unit whose id matches and shows the dialog. Confirming reports the
 * chosen ProdUnitExtVO together with that position to the listener. dismiss drops the picker and
 * context, so a later bindUnits needs a fresh show first.
 */
package com.dorbelia.mobile.component;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dorbelia.mobile.R;
import com.zalvania.base.common.bean.PickerTextItem;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.widget.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class ProdUnitPicker {
  private OptionsPickerView picker;
  /**
   * Wheel rows rebuilt by each bindUnits call; row i carries the alias name of _units element i,
   * so a picked index maps straight back.
   */
  private List<PickerTextItem> units = new ArrayList<PickerTextItem>();
  private Context context;
  private LinearLayout pickerLayout;
  private LinearLayout unitLayout;
  private OnUnitSelectListener unitSelectListener;
  /**
   * Set by the last bindUnits and echoed back unchanged with the selection.
   */
  private int position;
  /**
   * Last list given to bindUnits, read when an option is confirmed.
   */
  private List<ProdUnitExtVO> _units;

  public static ProdUnitPicker newInstance() {
    return new ProdUnitPicker();
  }

  public void dismiss() {
    if (picker != null) {
      picker.dismiss();
    }
    // Cleared even when picker was already null.
    picker = null;
    context = null;
  }

  public void show(Context context) {
    this.context = context;
    picker = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
      @Override
      public void onOptionsSelect(int options1, int options2, int options3, View v) {
        // options1 is the wheel index, which matches the index in _units; nothing is reported when
        // no units are bound.
        if (unitSelectListener != null && CollectionUtils.isNotEmpty(_units)) {
          unitSelectListener.onUnitSelected(_units.get(options1), position);
        }
      }
    })
        .setLayoutRes(R.layout.dialog_unit, new com.bigkoo.pickerview.listener.CustomListener() {
          @Override
          public void customLayout(View v) {
            TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
            TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
            pickerLayout = (LinearLayout) v.findViewById(R.id.optionspicker);
            unitLayout = (LinearLayout) v.findViewById(R.id.ll_unit);

            final TextView tv_unit = (TextView) v.findViewById(R.id.tv_unit);
            tv_unit.setText(R.string.parallel_unit);
            //底部取消按钮
            tvCancel.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                picker.dismiss();
              }
            });

            tvSubmit.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                // returnData delivers the current wheel index to onOptionsSelect above before the
                // dialog closes; the cancel button skips it, so cancelling reports nothing.
                picker.returnData();
                picker.dismiss();
              }
            });
          }
        }).isDialog(true).setOutSideCancelable(false).build();

  }

  public void setOnUnitSelectListener(OnUnitSelectListener unitSelectListener) {
    this.unitSelectListener = unitSelectListener;
  }

  public interface OnUnitSelectListener {
    void onUnitSelected(ProdUnitExtVO unit, int position);
  }

  public void bindUnits(List<ProdUnitExtVO> _units, long unitId, final int position) {
    // The unit row of the custom layout is always hidden here; only the wheel area changes
    // visibility.
    unitLayout.setVisibility(View.GONE);
    this._units = _units;
    this.position = position;
    units.clear();
    if (CollectionUtils.isNotEmpty(_units)) {
      int unitIndex = 0;
      for (int i = 0, _unitsSize = _units.size(); i < _unitsSize; i++) {
        ProdUnitExtVO prodUnitExtVO = _units.get(i);
        String unitName = prodUnitExtVO.getAliasName();
        PickerTextItem item = new PickerTextItem(i, unitName);
        units.add(item);
        // If several units share unitId the last one wins; with no match row 0 is preselected.
        // Example: ids 3, 7, 9 with unitId 7 gives unitIndex 1.
        if (unitId == prodUnitExtVO.getUnitId().longValue()) unitIndex = i;
      }
      picker.setPicker(units);
      picker.setSelectOptions(unitIndex);
      pickerLayout.setVisibility(View.VISIBLE);
    } else {
      // A null or empty list hides the wheel but still shows the dialog, and confirming then
      // reports nothing.
      pickerLayout.setVisibility(View.GONE);
    }
    picker.show();
  }
}
