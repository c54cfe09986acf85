// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.activity.me.branch;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds seven views of BranchPerSyncUI from a view the caller supplies: the title bar's back area
 * and title, a search area and icon, a submit area and icon, and the data list.
 */
public class BranchPerSyncUI_ViewBinding implements Unbinder {
  private BranchPerSyncUI target;

  /**
   * With no constructor that takes only the target, the caller chooses the root to search; each
   * lookup throws if its id is missing there.
   */
  @UiThread
  public BranchPerSyncUI_ViewBinding(BranchPerSyncUI target, View source) {
    this.target = target;

    target.ll_back = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'll_back'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'tv_title'", TextView.class);
    // ll_search and iv_search are found by the ll_print and iv_print ids, and ll_back by
    // title_back_img, so it is those layout ids, not the field names, that this lookup depends on.
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_print, "field 'll_search'", LinearLayout.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_print, "field 'iv_search'", ImageView.class);
    target.ll_submit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    target.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BranchPerSyncUI target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_title = null;
    target.ll_search = null;
    target.iv_search = null;
    target.ll_submit = null;
    target.iv_submit = null;
    target.lv_data = null;
  }
}
