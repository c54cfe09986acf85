/*
 * Unbinder paired with the logistics dealer row holder. Its constructor looks up the record item
 * layout, and unbind throws IllegalStateException when no holder is recorded.
 */
package com.dorbelia.mobile.adapter.me;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class IntellijRecordAdapter$LogisticsDealerViewHolder_ViewBinding implements Unbinder {
  private IntellijRecordAdapter$LogisticsDealerViewHolder viewHolder;

  public IntellijRecordAdapter$LogisticsDealerViewHolder_ViewBinding(
      IntellijRecordAdapter$LogisticsDealerViewHolder viewHolder, View view) {
    // findRequiredViewAsType throws, with the field name in the message, if the id is missing or
    // is not a LinearLayout.
    LinearLayout ll_intellij_record_item = Utils.findRequiredViewAsType(view, R.id.ll_intellij_record_item, "field 'll_intellij_record_item'", LinearLayout.class);
    throw null;
  }

  @Override
  public void unbind() {
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    throw null;
  }
}
