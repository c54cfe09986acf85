/*
 * Connects PadChooseDialog's annotated view fields to the views of an inflated layout, and lets
 * them be released again. The constructor looks each view up by its id and assigns it, cast to the
 * field's type. unbind nulls the same fields.
 */
package com.zalvania.base.widget.dialog.pad;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvania.base.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class PadChooseDialog_ViewBinding implements Unbinder {
  private PadChooseDialog target;

  /**
   * Each lookup is required: ButterKnife's Utils throws if an id is missing, or if the view has a
   * different type, and the message names the field.
   */
  public PadChooseDialog_ViewBinding(PadChooseDialog target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    target.laySearchBar = Utils.findRequiredView(source, R.id.lay_searchBar, "field 'laySearchBar'");
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", AppCompatEditText.class);
    target.txvSubTitle = Utils.findRequiredViewAsType(source, R.id.txv_subTitle, "field 'txvSubTitle'", AppCompatTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.pad_choose_dialog_recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PadChooseDialog target = this.target;
    // The target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.laySearchBar = null;
    target.edtSearch = null;
    target.txvSubTitle = null;
    target.recyclerView = null;
  }
}
