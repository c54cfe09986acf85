// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.activity.pay;

import android.view.View;
import android.widget.EditText;
import androidx.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseImagePickerWithoutDisplayActivity2_ViewBinding;
import com.zalvania.base.view.CursorLocationEdit;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds four text inputs and two click targets of a PrintModelRequestActivity, building on
 * BaseImagePickerWithoutDisplayActivity2_ViewBinding.
 */
public class PrintModelRequestActivity_ViewBinding extends BaseImagePickerWithoutDisplayActivity2_ViewBinding {
  private PrintModelRequestActivity target;

  private View view7f090d7b;

  private View view7f0914e2;

  @UiThread
  public PrintModelRequestActivity_ViewBinding(PrintModelRequestActivity target) {
    // Uses the activity's decor view as the default root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintModelRequestActivity_ViewBinding(final PrintModelRequestActivity target,
      View source) {
    // Only source.getContext() is passed to the parent, not the root view itself.
    super(target, source.getContext());

    this.target = target;

    View view;
    target.et_qq = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'et_qq'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    // et_request must be a CursorLocationEdit; any other view type at this id makes the cast fail
    // at bind time.
    target.et_request = Utils.findRequiredViewAsType(source, R.id.et_request, "field 'et_request'", CursorLocationEdit.class);
    // rl_close and tv_save are required lookups, so binding throws if either one is missing.
    view = Utils.findRequiredView(source, R.id.rl_close, "method 'onClick'");
    view7f090d7b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both listeners call the same onClick, so close and save can only be told apart by the
    // clicked view.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    view7f0914e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrintModelRequestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw here.
    this.target = null;

    target.et_qq = null;
    target.et_phone = null;
    target.et_name = null;
    target.et_request = null;

    // No null check is needed, because both views were required in the constructor.
    view7f090d7b.setOnClickListener(null);
    view7f090d7b = null;
    view7f0914e2.setOnClickListener(null);
    view7f0914e2 = null;

    // The parent unbind runs last.
    super.unbind();
  }
}
