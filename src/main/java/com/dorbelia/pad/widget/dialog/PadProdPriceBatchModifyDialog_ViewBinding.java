/*
 * Binds the price batch dialog's title and question-mark fields from a source view, and routes
 * clicks on the question mark, close and confirm views to its onClick. The three clickable views
 * are kept so that unbind can detach their listeners and clear them along with the dialog's
 * fields.
 */
package com.dorbelia.pad.widget.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;

public class PadProdPriceBatchModifyDialog_ViewBinding implements Unbinder {
  private PadProdPriceBatchModifyDialog target;

  private View view2131297529;

  private View view2131296550;

  private View view2131296598;

  public PadProdPriceBatchModifyDialog_ViewBinding(PadProdPriceBatchModifyDialog target,
      View source) {
    this.target = target;

    View view;
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", AppCompatTextView.class);
    // The view is looked up as a plain view first, so the same reference can be cast into the
    // field and also given the click listener.
    view = Utils.findRequiredView(source, R.id.img_question_mark, "field 'imgQuestionMark' and method 'onClick'");
    target.imgQuestionMark = Utils.castView(view, R.id.img_question_mark, "field 'imgQuestionMark'", AppCompatImageView.class);
    view2131297529 = view;
    // DebouncingOnClickListener ignores clicks that follow too soon after one it has already
    // handled, and then calls the dialog's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close and confirm views have no field in the dialog, so only their references are kept
    // here for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
    view2131296550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
    view2131296598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PadProdPriceBatchModifyDialog target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.imgQuestionMark = null;

    // Removing the listeners stops these views from calling into a dialog whose fields are now
    // null.
    view2131297529.setOnClickListener(null);
    view2131297529 = null;
    view2131296550.setOnClickListener(null);
    view2131296550 = null;
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
  }
}
