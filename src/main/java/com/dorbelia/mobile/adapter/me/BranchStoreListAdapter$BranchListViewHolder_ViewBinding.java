/*
 * Connects a BranchStoreListAdapter.BranchListViewHolder to its row. The constructor finds the
 * swipe layout, the buy and delete menu items and six branch text fields by id and assigns them to
 * the holder, and unbind sets them back to null. ButterKnife.bind in the holder's constructor
 * creates this object. Each findRequiredViewAsType throws if its id is absent from the inflated
 * layout or the view is not of the expected class, so the layout and the holder's fields must
 * change together.
 */
package com.dorbelia.mobile.adapter.me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.SwipeItemLayout;

public class BranchStoreListAdapter$BranchListViewHolder_ViewBinding implements Unbinder {
  private BranchStoreListAdapter.BranchListViewHolder target;

  /**
   * Runs once per created view holder on the UI thread. Each string argument names its field, so a
   * failed lookup reports which one is missing.
   */
  @UiThread
  public BranchStoreListAdapter$BranchListViewHolder_ViewBinding(
      BranchStoreListAdapter.BranchListViewHolder target, View source) {
    this.target = target;

    target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipe_layout'", SwipeItemLayout.class);
    target.buy_menu = Utils.findRequiredViewAsType(source, R.id.buy_menu, "field 'buy_menu'", TextView.class);
    target.delete_menu = Utils.findRequiredViewAsType(source, R.id.delete_menu, "field 'delete_menu'", TextView.class);
    target.tv_item_branch_simple = Utils.findRequiredViewAsType(source, R.id.tv_item_branch_simple, "field 'tv_item_branch_simple'", TextView.class);
    target.tv_item_branch_number = Utils.findRequiredViewAsType(source, R.id.tv_item_branch_number, "field 'tv_item_branch_number'", TextView.class);
    target.tv_item_branch_name = Utils.findRequiredViewAsType(source, R.id.tv_item_branch_name, "field 'tv_item_branch_name'", TextView.class);
    target.tv_item_branch_manager = Utils.findRequiredViewAsType(source, R.id.tv_item_branch_manager, "field 'tv_item_branch_manager'", TextView.class);
    target.tv_item_branch_date = Utils.findRequiredViewAsType(source, R.id.tv_item_branch_date, "field 'tv_item_branch_date'", TextView.class);
    target.tv_item_branch_phone = Utils.findRequiredViewAsType(source, R.id.tv_item_branch_phone, "field 'tv_item_branch_phone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BranchStoreListAdapter.BranchListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_layout = null;
    target.buy_menu = null;
    target.delete_menu = null;
    target.tv_item_branch_simple = null;
    target.tv_item_branch_number = null;
    target.tv_item_branch_name = null;
    target.tv_item_branch_manager = null;
    target.tv_item_branch_date = null;
    target.tv_item_branch_phone = null;
  }
}
