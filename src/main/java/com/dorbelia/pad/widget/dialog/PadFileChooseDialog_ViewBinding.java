/*
 * Binds the file entry text view of PadFileChooseDialog by id and clears it on unbind; a second
 * unbind throws.
 */
package com.dorbelia.pad.widget.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;

public class PadFileChooseDialog_ViewBinding implements Unbinder {
  private PadFileChooseDialog target;

  public PadFileChooseDialog_ViewBinding(PadFileChooseDialog target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id of this type.
    target.tvFile = Utils.findRequiredViewAsType(source, R.id.tv_file, "field 'tvFile'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    PadFileChooseDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFile = null;
  }
}
