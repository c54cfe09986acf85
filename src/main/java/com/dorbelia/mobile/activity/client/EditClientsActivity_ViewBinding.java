/*
 * Binds the views of the client editing screen to EditClientsActivity fields through ButterKnife,
 * and sends clicks on six of those views to the activity's onClick. The constructor looks up each
 * view by id in source, casts it, stores it on the target, and keeps the clickable ones in private
 * fields. Later, unbind nulls the target's fields and detaches those listeners. The constructor
 * must run once for each inflated layout before the activity uses its fields, and unbind may run
 * at most once after that.
 */
package com.dorbelia.mobile.activity.client;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.CursorLocationEdit;
import com.zalvania.base.view.CursorLocationThousandsEdit;
import com.zalvania.base.view.MZAttachmentView;
import com.zalvania.base.view.MZFileView;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class EditClientsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is set to null by unbind, which is how a second
   * unbind is detected.
   */
  private EditClientsActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners; rl_client_kinds has no
   * activity field, so rlClientKindsView is the only reference to it.
   */
  private View llEtClientAddressView;

  private View rlBindPurchaseView;

  private View tvAmountReceivedView;

  private View tvWriteOffView;

  private View tvOwningPayView;

  private View rlClientKindsView;

  /**
   * Any required id missing from source makes the lookup throw, with the quoted description naming
   * the field, so a layout change that drops or renames an id fails here at bind time instead of
   * leaving a null field.
   */
  public EditClientsActivity_ViewBinding(final EditClientsActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup, so the same object can be cast into a target field
    // and also kept for unbinding.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    // The view is found as a plain View first because it needs both a listener and a typed field;
    // castView then checks that it is a LinearLayout and throws if the layout uses another type.
    view = Utils.findRequiredView(source, R.id.ll_et_client_address, "field 'll_et_client_address' and method 'onClick'");
    target.ll_et_client_address = Utils.castView(view, R.id.ll_et_client_address, "field 'll_et_client_address'", LinearLayout.class);
    llEtClientAddressView = view;
    // Every listener forwards to the same target.onClick, so that method must tell the views apart
    // by their id; the debouncing base class ignores further clicks until the current one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The custom classes such as CursorLocationEdit must match the view type declared in the
    // layout, or the typed lookup throws instead of returning a wrong view.
    target.et_client_fax = Utils.findRequiredViewAsType(source, R.id.et_client_fax, "field 'et_client_fax'", CursorLocationEdit.class);
    target.et_client_remark = Utils.findRequiredViewAsType(source, R.id.et_client_remark, "field 'et_client_remark'", CursorLocationEdit.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listviewAddress, "field 'listView'", ListView.class);
    target.et_client_phone = Utils.findRequiredViewAsType(source, R.id.et_client_phone, "field 'et_client_phone'", EditText.class);
    target.et_clientName = Utils.findRequiredViewAsType(source, R.id.et_clientName, "field 'et_clientName'", EditText.class);
    target.text_Names = Utils.findRequiredViewAsType(source, R.id.text_Names, "field 'text_Names'", TextView.class);
    target.et_client_email = Utils.findRequiredViewAsType(source, R.id.et_client_email, "field 'et_client_email'", CursorLocationEdit.class);
    target.et_client_back_phone = Utils.findRequiredViewAsType(source, R.id.et_client_back_phone, "field 'et_client_back_phone'", CursorLocationEdit.class);
    target.address_count = Utils.findRequiredViewAsType(source, R.id.address_count, "field 'address_count'", TextView.class);
    target.client_kind_text = Utils.findRequiredViewAsType(source, R.id.client_kind_text, "field 'client_kind_text'", TextView.class);
    target.client_kind = Utils.findRequiredViewAsType(source, R.id.client_kind, "field 'client_kind'", TextView.class);
    target.bind_purchase = Utils.findRequiredViewAsType(source, R.id.bind_purchase, "field 'bind_purchase'", TextView.class);
    target.rl_bind_purchase_part = Utils.findRequiredViewAsType(source, R.id.rl_bind_purchase_part, "field 'rl_bind_purchase_part'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_bind_purchase, "field 'rl_bind_purchase' and method 'onClick'");
    target.rl_bind_purchase = Utils.castView(view, R.id.rl_bind_purchase, "field 'rl_bind_purchase'", RelativeLayout.class);
    rlBindPurchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Kept as a bare View, so any view type at this id is accepted without a cast check.
    target.line_bind_purchase = Utils.findRequiredView(source, R.id.line_bind_purchase, "field 'line_bind_purchase'");
    target.bind_purchase_text = Utils.findRequiredViewAsType(source, R.id.bind_purchase_text, "field 'bind_purchase_text'", TextView.class);
    target.bind_purchase_rightarrow = Utils.findRequiredViewAsType(source, R.id.bind_purchase_rightarrow, "field 'bind_purchase_rightarrow'", ImageView.class);
    target.mzAttachmentView = Utils.findRequiredViewAsType(source, R.id.attachment_view, "field 'mzAttachmentView'", MZAttachmentView.class);
    target.fileView = Utils.findRequiredViewAsType(source, R.id.file_view, "field 'fileView'", MZFileView.class);
    target.ll_owing = Utils.findRequiredViewAsType(source, R.id.ll_owing, "field 'll_owing'", LinearLayout.class);
    target.etStartOwing = Utils.findRequiredViewAsType(source, R.id.et_start_owing, "field 'etStartOwing'", CursorLocationThousandsEdit.class);
    view = Utils.findRequiredView(source, R.id.tv_amount_received, "field 'tvAmountReceived' and method 'onClick'");
    target.tvAmountReceived = Utils.castView(view, R.id.tv_amount_received, "field 'tvAmountReceived'", ThousandsTextView.class);
    tvAmountReceivedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_write_off, "field 'tvWriteOff' and method 'onClick'");
    target.tvWriteOff = Utils.castView(view, R.id.tv_write_off, "field 'tvWriteOff'", ThousandsTextView.class);
    tvWriteOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_owning_pay, "field 'tv_owning_pay' and method 'onClick'");
    target.tv_owning_pay = Utils.castView(view, R.id.tv_owning_pay, "field 'tv_owning_pay'", TextView.class);
    tvOwningPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Like line_bind_purchase, this field is untyped and accepts any view class.
    target.ll_branch_cont = Utils.findRequiredView(source, R.id.ll_branch_cont, "field 'll_branch_cont'");
    target.tv_branch = Utils.findRequiredViewAsType(source, R.id.tv_branch, "field 'tv_branch'", TextView.class);
    // Only the click is bound for this row; the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.rl_client_kinds, "method 'onClick'");
    rlClientKindsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * May be called at most once: the target is read and cleared first, so a second call finds null
   * and throws.
   */
  @Override
  public void unbind() {
    EditClientsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are all null, so any code that runs after unbind, such
    // as a late callback, must not use them.
    target.toolbar = null;
    target.ll_et_client_address = null;
    target.et_client_fax = null;
    target.et_client_remark = null;
    target.listView = null;
    target.et_client_phone = null;
    target.et_clientName = null;
    target.text_Names = null;
    target.et_client_email = null;
    target.et_client_back_phone = null;
    target.address_count = null;
    target.client_kind_text = null;
    target.client_kind = null;
    target.bind_purchase = null;
    target.rl_bind_purchase_part = null;
    target.rl_bind_purchase = null;
    target.line_bind_purchase = null;
    target.bind_purchase_text = null;
    target.bind_purchase_rightarrow = null;
    target.mzAttachmentView = null;
    target.fileView = null;
    target.ll_owing = null;
    target.etStartOwing = null;
    target.tvAmountReceived = null;
    target.tvWriteOff = null;
    target.tv_owning_pay = null;
    target.ll_branch_cont = null;
    target.tv_branch = null;

    // Removing each listener stops the views from holding the anonymous listeners, which capture
    // target; each stored view reference is then cleared too.
    llEtClientAddressView.setOnClickListener(null);
    llEtClientAddressView = null;
    rlBindPurchaseView.setOnClickListener(null);
    rlBindPurchaseView = null;
    tvAmountReceivedView.setOnClickListener(null);
    tvAmountReceivedView = null;
    tvWriteOffView.setOnClickListener(null);
    tvWriteOffView = null;
    tvOwningPayView.setOnClickListener(null);
    tvOwningPayView = null;
    rlClientKindsView.setOnClickListener(null);
    rlClientKindsView = null;
  }
}
