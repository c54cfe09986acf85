// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.widget.dialog;

import android.view.View;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Extends the reject-dialog binding, so binding runs the parent's lookups first and then its own.
 */
public class AppInputInvalidDialog_ViewBinding extends AppInputRejectDialog_ViewBinding {
  /**
   * Separate from the parent's private target. Each class checks and clears its own field in
   * unbind.
   */
  private AppInputInvalidDialog target;

  private View view7f090126;

  private View view7f090156;

  @UiThread
  public AppInputInvalidDialog_ViewBinding(AppInputInvalidDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppInputInvalidDialog_ViewBinding(final AppInputInvalidDialog target, View source) {
    // The parent constructor has already bound txvTitle, edtMessage and listeners on close and
    // sure. The lines below assign those fields again and add the subtitle and reason views.
    super(target, source);

    this.target = target;

    View view;
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", AppCompatTextView.class);
    target.txvSubTitle = Utils.findRequiredViewAsType(source, R.id.txv_sub_title, "field 'txvSubTitle'", AppCompatTextView.class);
    // layReason is a plain View, with no type check.
    target.layReason = Utils.findRequiredView(source, R.id.lay_reason, "field 'layReason'");
    target.txvReason = Utils.findRequiredViewAsType(source, R.id.txv_reason, "field 'txvReason'", AppCompatTextView.class);
    target.edtMessage = Utils.findRequiredViewAsType(source, R.id.edt_message, "field 'edtMessage'", AppCompatEditText.class);
    // setOnClickListener replaces the listener the parent put on this button, so one click reaches
    // onClick once, not twice.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
    view7f090126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
    view7f090156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AppInputInvalidDialog target = this.target;
    // Throws if this binding was already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.txvSubTitle = null;
    target.layReason = null;
    target.txvReason = null;
    target.edtMessage = null;

    view7f090126.setOnClickListener(null);
    view7f090126 = null;
    view7f090156.setOnClickListener(null);
    view7f090156 = null;

    // Runs last. The parent then nulls txvTitle and edtMessage again and clears the listeners on
    // the same two buttons. It throws if the parent part was already unbound.
    super.unbind();
  }
}
