/*
 * Connects a PadSearchBar to the child views of its layout: the constructor looks up each child by
 * id in source, casts it into the matching field of target, and routes clicks on the clear icon
 * and the left icon to target.onClickOperating. unbind reverses all of this and may be called only
 * once.
 */
package com.dorbelia.pad.widget.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;

public class PadSearchBar_ViewBinding implements Unbinder {
  private PadSearchBar target;

  private View imgClearView;

  private View leftDrawableView;

  public PadSearchBar_ViewBinding(final PadSearchBar target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the quoted field when the id is
    // absent from source, so a layout missing any of these children fails here rather than later.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", AppCompatEditText.class);
    target.layHint = Utils.findRequiredView(source, R.id.lay_hint, "field 'layHint'");
    target.txvHint = Utils.findRequiredViewAsType(source, R.id.txv_hint, "field 'txvHint'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onClickOperating'");
    target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", AppCompatImageView.class);
    imgClearView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOperating(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_drawable, "field 'leftDrawable' and method 'onClickOperating'");
    target.leftDrawable = Utils.castView(view, R.id.left_drawable, "field 'leftDrawable'", AppCompatImageView.class);
    leftDrawableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOperating(v);
      }
    });
  }

  @Override
  public void unbind() {
    PadSearchBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.layHint = null;
    target.txvHint = null;
    target.imgClear = null;
    target.leftDrawable = null;

    // Removing the listeners drops the references to target that the views hold through the
    // anonymous click classes.
    imgClearView.setOnClickListener(null);
    imgClearView = null;
    leftDrawableView.setOnClickListener(null);
    leftDrawableView = null;
  }
}
