/*
 * Binds PublicSingleDialog's view fields from a root view and clears them again. The constructor
 * looks up each id and casts the view to the field's type, failing if a view is missing or has the
 * wrong type; unbind sets every field back to null.
 */
package com.dorbelia.padcommon.widget.dialog.single;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.padcommon.R;
import com.zalvania.base.widget.view.BubbleLayout;

public class PublicSingleDialog_ViewBinding implements Unbinder {
  private PublicSingleDialog dialog;

  public PublicSingleDialog_ViewBinding(PublicSingleDialog dialog, View view) {
    this.dialog = dialog;
    dialog.bubbleLayout = Utils.findRequiredViewAsType(view, R.id.bubbleLayout, "field 'bubbleLayout'", BubbleLayout.class);
    dialog.laySingle = Utils.findRequiredViewAsType(view, R.id.lay_single, "field 'laySingle'", LinearLayout.class);
    dialog.layTop = Utils.findRequiredViewAsType(view, R.id.lay_single_top, "field 'layTop'", RelativeLayout.class);
    dialog.title = Utils.findRequiredViewAsType(view, R.id.dialog_single_title, "field 'title'", AppCompatTextView.class);
    dialog.right = Utils.findRequiredViewAsType(view, R.id.dialog_single_right, "field 'right'", AppCompatTextView.class);
    dialog.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerViewSingle, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PublicSingleDialog target = this.dialog;
    // unbind can run once per binding: the dialog reference is cleared first, so a second call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.dialog = null;

    // After this the dialog no longer holds its views, so its view fields must not be used again
    // until a new binding is made.
    target.bubbleLayout = null;
    target.laySingle = null;
    target.layTop = null;
    target.title = null;
    target.right = null;
    target.recyclerView = null;
  }
}
