// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.activity.pay;

import android.view.View;
import androidx.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import com.dorbelia.mobile.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Attaches onViewClicked to up to six optional views of a PayQrCodeDialogActivity, on top of the
 * PayQrCodeActivity bindings; a view missing from the layout is skipped instead of raising an
 * error.
 */
public class PayQrCodeDialogActivity_ViewBinding extends PayQrCodeActivity_ViewBinding {
  /**
   * Checked and cleared in unbind, separately from the parent's reference.
   */
  private PayQrCodeDialogActivity target;

  /**
   * Each of these six view fields stays null when its view is absent, and unbind checks for that.
   */
  private View view7f090603;

  private View view7f090920;

  private View view7f090921;

  private View view7f090788;

  private View view164c;

  private View view7f09091d;

  @UiThread
  public PayQrCodeDialogActivity_ViewBinding(PayQrCodeDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayQrCodeDialogActivity_ViewBinding(final PayQrCodeDialogActivity target, View source) {
    // The parent bindings run first against the same root.
    super(target, source);

    this.target = target;

    View view;
    // Plain findViewById is used here instead of a required lookup: a null result just leaves the
    // listener unset, so a layout without this view still binds.
    view = source.findViewById(R.id.iv_close);
    if (view != null) {
      view7f090603 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    // Uses the same optional pattern; every listener calls onViewClicked, which receives the
    // clicked view and can tell them apart by it.
    view = source.findViewById(R.id.pay_qr_code_reset);
    if (view != null) {
      view7f090920 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = source.findViewById(R.id.pay_qr_code_save);
    if (view != null) {
      view7f090921 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = source.findViewById(R.id.ll_root);
    if (view != null) {
      view7f090788 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    // This lookup uses a numeric id instead of an R constant, with the same null check as the
    // others.
    view = source.findViewById(5708);
    if (view != null) {
      view164c = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = source.findViewById(R.id.pay_qr_code_img);
    if (view != null) {
      view7f09091d = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    // The field itself is tested and nulled with no local copy, because no target fields are
    // cleared in this class.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // The null check is required, because the view may not have been found in the constructor.
    if (view7f090603 != null) {
      view7f090603.setOnClickListener(null);
      view7f090603 = null;
    }
    if (view7f090920 != null) {
      view7f090920.setOnClickListener(null);
      view7f090920 = null;
    }
    if (view7f090921 != null) {
      view7f090921.setOnClickListener(null);
      view7f090921 = null;
    }
    if (view7f090788 != null) {
      view7f090788.setOnClickListener(null);
      view7f090788 = null;
    }
    if (view164c != null) {
      view164c.setOnClickListener(null);
      view164c = null;
    }
    if (view7f09091d != null) {
      view7f09091d.setOnClickListener(null);
      view7f09091d = null;
    }

    // The parent then removes its own bindings.
    super.unbind();
  }
}
