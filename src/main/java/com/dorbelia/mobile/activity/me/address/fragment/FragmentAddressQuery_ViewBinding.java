/*
 * Binds the four input fields and the query button of FragmentAddressQuery to their layout views,
 * and routes button clicks to the fragment's onClick. The constructor does all the binding. unbind
 * clears the fields and the listener, and it may run only once.
 */
package com.dorbelia.mobile.activity.me.address.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class FragmentAddressQuery_ViewBinding implements Unbinder {
  private FragmentAddressQuery target;

  private View viewQuery;

  public FragmentAddressQuery_ViewBinding(final FragmentAddressQuery target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is of another
    // type, so a layout change shows up at bind time.
    target.txvName = Utils.findRequiredViewAsType(source, R.id.me_fragment_address_logistics_name_hint, "field 'txvName'", AppCompatEditText.class);
    target.txvDestination = Utils.findRequiredViewAsType(source, R.id.me_fragment_address_destination_hint, "field 'txvDestination'", AppCompatEditText.class);
    target.txvShipping = Utils.findRequiredViewAsType(source, R.id.me_fragment_address_shipping_hint, "field 'txvShipping'", AppCompatEditText.class);
    target.txvDischarge = Utils.findRequiredViewAsType(source, R.id.me_fragment_address_discharge_hint, "field 'txvDischarge'", AppCompatEditText.class);

    viewQuery = Utils.findRequiredView(source, R.id.me_fragment_address_query, "method 'onClick'");
    // DebouncingOnClickListener drops further clicks that arrive before the current one has
    // finished being handled, which limits how often searchAddresses starts a request.
    viewQuery.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentAddressQuery target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing the
    // views again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.txvName = null;
    target.txvDestination = null;
    target.txvShipping = null;
    target.txvDischarge = null;

    viewQuery.setOnClickListener(null);
    viewQuery = null;
  }
}
