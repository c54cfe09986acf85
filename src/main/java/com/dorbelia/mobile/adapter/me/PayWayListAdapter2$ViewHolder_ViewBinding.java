// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.adapter.me;

import android.view.View;
import android.widget.ImageView;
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
 * Ties each field of one PayWayListAdapter2.ViewHolder to a view inside its row, and later
 * releases those references through unbind.
 */
public class PayWayListAdapter2$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private PayWayListAdapter2.ViewHolder target;

  /**
   * Runs on the UI thread. Each lookup searches source for the id and casts the view to the given
   * class. It fails with an error naming the field if the view is missing or of another type, so
   * the row layout must hold all thirteen views.
   */
  @UiThread
  public PayWayListAdapter2$ViewHolder_ViewBinding(PayWayListAdapter2.ViewHolder target,
      View source) {
    this.target = target;

    target.mark_tai_long = Utils.findRequiredViewAsType(source, R.id.mark_tai_long, "field 'mark_tai_long'", TextView.class);
    // The field is deletBtn but the layout id is deleteBtn, so renaming either side alone breaks
    // this lookup.
    target.deletBtn = Utils.findRequiredViewAsType(source, R.id.deleteBtn, "field 'deletBtn'", TextView.class);
    target.editBtn = Utils.findRequiredViewAsType(source, R.id.editBtn, "field 'editBtn'", TextView.class);
    target.tv_list_pay_title = Utils.findRequiredViewAsType(source, R.id.tv_list_pay_title, "field 'tv_list_pay_title'", TextView.class);
    target.tv_list_payaccount_remark = Utils.findRequiredViewAsType(source, R.id.tv_list_payaccount_remark, "field 'tv_list_payaccount_remark'", TextView.class);
    target.tv_list_accountBalance = Utils.findRequiredViewAsType(source, R.id.tv_list_accountBalance, "field 'tv_list_accountBalance'", TextView.class);
    target.ll_lay = Utils.findRequiredViewAsType(source, R.id.ll_lay, "field 'll_lay'", LinearLayout.class);
    target.ll_item_container = Utils.findRequiredViewAsType(source, R.id.ll_item_container, "field 'll_item_container'", LinearLayout.class);
    target.ll_right = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'll_right'", LinearLayout.class);
    target.iv_fav = Utils.findRequiredViewAsType(source, R.id.iv_fav, "field 'iv_fav'", ImageView.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.tv_store_balance = Utils.findRequiredViewAsType(source, R.id.tv_store_balance, "field 'tv_store_balance'", TextView.class);
    target.ll_fav = Utils.findRequiredViewAsType(source, R.id.ll_fav, "field 'll_fav'", LinearLayout.class);
  }

  /**
   * Overrides must call this method, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    PayWayListAdapter2.ViewHolder target = this.target;
    // A second call throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops holding the holder.
    this.target = null;

    // Nulling every field drops the holder's references to the row's views, so the holder must not
    // use them afterwards.
    target.mark_tai_long = null;
    target.deletBtn = null;
    target.editBtn = null;
    target.tv_list_pay_title = null;
    target.tv_list_payaccount_remark = null;
    target.tv_list_accountBalance = null;
    target.ll_lay = null;
    target.ll_item_container = null;
    target.ll_right = null;
    target.iv_fav = null;
    target.tv_store_name = null;
    target.tv_store_balance = null;
    target.ll_fav = null;
  }
}
