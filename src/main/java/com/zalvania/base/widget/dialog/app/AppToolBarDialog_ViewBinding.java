// Generated code from Butter Knife. Do not modify!
package com.zalvania.base.widget.dialog.app;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zalvania.base.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Sets AppToolBarDialog's recyclerView from the view with id recyclerView under source and clears
 * it again on unbind.
 */
public class AppToolBarDialog_ViewBinding implements Unbinder {
  private AppToolBarDialog target;

  @UiThread
  public AppToolBarDialog_ViewBinding(AppToolBarDialog target, View source) {
    this.target = target;

    // Fails at once, not at first use, when the layout lacks that id or the view there is not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppToolBarDialog target = this.target;
    // The first unbind nulls target, so any later call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
