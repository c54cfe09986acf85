// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.adapter.me;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills the single TextView field of a pop-up list row holder from the row's root view. unbind
 * sets that field back to null. Each binding object can unbind only once.
 */
public class CloudShopVisitorAnalyseDataPopWinAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CloudShopVisitorAnalyseDataPopWinAdapter.ViewHolder target;

  @UiThread
  public CloudShopVisitorAnalyseDataPopWinAdapter$ViewHolder_ViewBinding(
      CloudShopVisitorAnalyseDataPopWinAdapter.ViewHolder target, View source) {
    this.target = target;

    // The field tv_sort_cn is found by the generic id tv_item, not an id matching its name. A
    // layout rename must be reflected here.
    target.tv_sort_cn = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tv_sort_cn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudShopVisitorAnalyseDataPopWinAdapter.ViewHolder target = this.target;
    // Calling unbind again after the first call throws, because this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_sort_cn = null;
  }
}
