/*
 * Connects PadColumnSortDialog to its layout: it looks up the subtitle text and list views, and
 * sends clicks from the close and sure buttons to onClick. unbind reverses this once.
 */
package com.dorbelia.pad.widget.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;

public class PadColumnSortDialog_ViewBinding implements Unbinder {
  private PadColumnSortDialog target;

  private View viewClose;

  private View viewSure;

  public PadColumnSortDialog_ViewBinding(final PadColumnSortDialog target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the view is missing or has the wrong type, so the layout must
    // hold these ids.
    target.txvSubTitle = Utils.findRequiredViewAsType(source, R.id.txv_sub_title, "field 'txvSubTitle'", AppCompatTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
    viewClose = view;
    // A debouncing listener drops rapid repeat clicks, so one quick double tap does not save
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PadColumnSortDialog target = this.target;
    // A second unbind call throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvSubTitle = null;
    target.recyclerView = null;

    // Clears both button listeners so they no longer hold a reference to the dialog.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
