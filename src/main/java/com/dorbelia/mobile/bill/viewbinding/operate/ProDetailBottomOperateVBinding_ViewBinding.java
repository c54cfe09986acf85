// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.bill.viewbinding.operate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the bottom operation bar's views into a ProDetailBottomOperateVBinding's fields and sends
 * clicks on thirteen of them to its onViewClicked; unbind clears the fields and listeners and may
 * run only once.
 */
public class ProDetailBottomOperateVBinding_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null is how a second unbind is caught.
   */
  private ProDetailBottomOperateVBinding target;

  /**
   * Each of the thirteen view7f... fields keeps one clickable view for unbind to strip its
   * listener; they are filled in binding order.
   */
  private View view7f090cde;

  private View view7f090cdf;

  private View view7f090465;

  private View view7f090464;

  private View view7f09105b;

  private View view7f090687;

  private View view7f0906a7;

  private View view7f0906a6;

  private View view7f0906a9;

  private View view7f0906a5;

  private View view7f090ce9;

  private View view7f090617;

  private View view7f090cf6;

  /**
   * Main thread only. Each lookup is required: a missing id, or a view that is not of the class
   * named, throws IllegalStateException with the field's description, and no binding is built.
   */
  @UiThread
  public ProDetailBottomOperateVBinding_ViewBinding(final ProDetailBottomOperateVBinding target,
      View source) {
    this.target = target;

    // Reused for each clickable view: found, cast into the target field, then kept in its own
    // field.
    View view;
    // The bar and the groups llNormalOperate, llUpdateOperate and llContinueOperate are bound as
    // LinearLayouts with no listener.
    target.proDetailBottomOperate = Utils.findRequiredViewAsType(source, R.id.pro_detail_bottom_operate, "field 'proDetailBottomOperate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_common_cancel, "field 'tvCommonCancel' and method 'onViewClicked'");
    target.tvCommonCancel = Utils.castView(view, R.id.tv_common_cancel, "field 'tvCommonCancel'", TextView.class);
    view7f090cde = view;
    // All thirteen handlers call the same onViewClicked with the clicked view, so that one method
    // receives every click of this bar; DebouncingOnClickListener drops a click that comes before
    // the previous debounced click is released on the main thread, and that gate is shared by
    // every such listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_common_save, "field 'tvCommonSave' and method 'onViewClicked'");
    target.tvCommonSave = Utils.castView(view, R.id.tv_common_save, "field 'tvCommonSave'", TextView.class);
    view7f090cdf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNormalOperate = Utils.findRequiredViewAsType(source, R.id.ll_normal_operate, "field 'llNormalOperate'", LinearLayout.class);
    // ivUpdateDelete, ivUpdateCoppyadd and later ivOverGet are cast to ImageView, so their layout
    // views must be ImageViews or subclasses.
    view = Utils.findRequiredView(source, R.id.iv_update_delete, "field 'ivUpdateDelete' and method 'onViewClicked'");
    target.ivUpdateDelete = Utils.castView(view, R.id.iv_update_delete, "field 'ivUpdateDelete'", ImageView.class);
    view7f090465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_update_coppyadd, "field 'ivUpdateCoppyadd' and method 'onViewClicked'");
    target.ivUpdateCoppyadd = Utils.castView(view, R.id.iv_update_coppyadd, "field 'ivUpdateCoppyadd'", ImageView.class);
    view7f090464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update_save, "field 'tvUpdateSave' and method 'onViewClicked'");
    target.tvUpdateSave = Utils.castView(view, R.id.tv_update_save, "field 'tvUpdateSave'", TextView.class);
    view7f09105b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llUpdateOperate = Utils.findRequiredViewAsType(source, R.id.ll_update_operate, "field 'llUpdateOperate'", LinearLayout.class);
    // The over get button is bound apart from the process group that follows.
    view = Utils.findRequiredView(source, R.id.iv_over_get, "field 'ivOverGet' and method 'onViewClicked'");
    target.ivOverGet = Utils.castView(view, R.id.iv_over_get, "field 'ivOverGet'", ImageView.class);
    view7f090687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivProcessDelete, ivProcessCopyadd and ivProcessOverGet are ImageViews, each with its own
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_process_delete, "field 'ivProcessDelete' and method 'onViewClicked'");
    target.ivProcessDelete = Utils.castView(view, R.id.iv_process_delete, "field 'ivProcessDelete'", ImageView.class);
    view7f0906a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_process_copyadd, "field 'ivProcessCopyadd' and method 'onViewClicked'");
    target.ivProcessCopyadd = Utils.castView(view, R.id.iv_process_copyadd, "field 'ivProcessCopyadd'", ImageView.class);
    view7f0906a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_process_over_get, "field 'ivProcessOverGet' and method 'onViewClicked'");
    target.ivProcessOverGet = Utils.castView(view, R.id.iv_process_over_get, "field 'ivProcessOverGet'", ImageView.class);
    view7f0906a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_process_continue, "field 'ivProcessContinue' and method 'onViewClicked'");
    // Despite its iv prefix, ivProcessContinue is cast to TextView, so the view at
    // iv_process_continue must be a TextView or subclass.
    target.ivProcessContinue = Utils.castView(view, R.id.iv_process_continue, "field 'ivProcessContinue'", TextView.class);
    view7f0906a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llContinueOperate = Utils.findRequiredViewAsType(source, R.id.ll_continue_operate, "field 'llContinueOperate'", LinearLayout.class);
    // tvContinueSave is bound after llContinueOperate, which gets no listener itself.
    view = Utils.findRequiredView(source, R.id.tv_continue_save, "field 'tvContinueSave' and method 'onViewClicked'");
    target.tvContinueSave = Utils.castView(view, R.id.tv_continue_save, "field 'tvContinueSave'", TextView.class);
    view7f090ce9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_create_process, "field 'iv_create_process' and method 'onViewClicked'");
    // iv_create_process is also a TextView despite its prefix; it and tv_create_process below both
    // listen.
    target.iv_create_process = Utils.castView(view, R.id.iv_create_process, "field 'iv_create_process'", TextView.class);
    view7f090617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_process, "field 'tv_create_process' and method 'onViewClicked'");
    target.tv_create_process = Utils.castView(view, R.id.tv_create_process, "field 'tv_create_process'", TextView.class);
    view7f090cf6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy because this.target is nulled before the fields are cleared through it.
    ProDetailBottomOperateVBinding target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seventeen target fields are nulled; a field added to the constructor needs a matching
    // line here, or the target keeps that view.
    target.proDetailBottomOperate = null;
    target.tvCommonCancel = null;
    target.tvCommonSave = null;
    target.llNormalOperate = null;
    target.ivUpdateDelete = null;
    target.ivUpdateCoppyadd = null;
    target.tvUpdateSave = null;
    target.llUpdateOperate = null;
    target.ivOverGet = null;
    target.ivProcessDelete = null;
    target.ivProcessCopyadd = null;
    target.ivProcessOverGet = null;
    target.ivProcessContinue = null;
    target.llContinueOperate = null;
    target.tvContinueSave = null;
    target.iv_create_process = null;
    target.tv_create_process = null;

    // Clearing each listener drops the anonymous handler that captured target, and nulling the
    // field means this binding keeps no views.
    view7f090cde.setOnClickListener(null);
    view7f090cde = null;
    view7f090cdf.setOnClickListener(null);
    view7f090cdf = null;
    view7f090465.setOnClickListener(null);
    view7f090465 = null;
    view7f090464.setOnClickListener(null);
    view7f090464 = null;
    view7f09105b.setOnClickListener(null);
    view7f09105b = null;
    view7f090687.setOnClickListener(null);
    view7f090687 = null;
    view7f0906a7.setOnClickListener(null);
    view7f0906a7 = null;
    view7f0906a6.setOnClickListener(null);
    view7f0906a6 = null;
    view7f0906a9.setOnClickListener(null);
    view7f0906a9 = null;
    view7f0906a5.setOnClickListener(null);
    view7f0906a5 = null;
    view7f090ce9.setOnClickListener(null);
    view7f090ce9 = null;
    view7f090617.setOnClickListener(null);
    view7f090617 = null;
    view7f090cf6.setOnClickListener(null);
    view7f090cf6 = null;
  }
}
