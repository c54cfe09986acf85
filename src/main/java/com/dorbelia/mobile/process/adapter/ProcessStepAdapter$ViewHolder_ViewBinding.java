// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.process.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills one ProcessStepAdapter.ViewHolder from a row view: the step text, the item container, the
 * right-hand panel, and the delete and edit buttons. No listeners are attached here.
 */
public class ProcessStepAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is what makes a second unbind
   * throw.
   */
  private ProcessStepAdapter.ViewHolder target;

  @UiThread
  public ProcessStepAdapter$ViewHolder_ViewBinding(ProcessStepAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_list_content = Utils.findRequiredViewAsType(source, R.id.tv_list_content, "field 'tv_list_content'", TextView.class);
    target.ll_item_container = Utils.findRequiredViewAsType(source, R.id.ll_item_container, "field 'll_item_container'", LinearLayout.class);
    target.ll_right = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'll_right'", LinearLayout.class);
    // The field is deletBtn but the id is delete_procedure; the error text names the field, so a
    // failed lookup reports 'deletBtn'.
    target.deletBtn = Utils.findRequiredViewAsType(source, R.id.delete_procedure, "field 'deletBtn'", TextView.class);
    target.editBtn = Utils.findRequiredViewAsType(source, R.id.edit_procedure, "field 'editBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProcessStepAdapter.ViewHolder target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's fields are null, and using it again needs a new binding.
    target.tv_list_content = null;
    target.ll_item_container = null;
    target.ll_right = null;
    target.deletBtn = null;
    target.editBtn = null;
  }
}
