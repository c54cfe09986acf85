package com.dorbelia.biz.product.dialog;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.contrarywind.view.WheelView;
import com.dorbelia.biz.product.R;
import butterknife.Unbinder;

/**
 * Binds ChoosePriceModifyTypeDialog's @BindView fields and @OnClick handlers by resource id, as ButterKnife's processor would.
 */
public class ChoosePriceModifyTypeDialog_ViewBinding implements Unbinder {
  private ChoosePriceModifyTypeDialog target;
  private View viewbtn_cancel;
  private View viewbtn_sure;

  public ChoosePriceModifyTypeDialog_ViewBinding(final ChoosePriceModifyTypeDialog target, View source) {
    this.target = target;
    View view;
    target.wheelView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.wheelview, "field 'wheelView'", WheelView.class);
    target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layApp = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lay_app, "field 'layApp'", View.class);
    target.layPad = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lay_pad, "field 'layPad'", View.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    viewbtn_cancel = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
    viewbtn_sure = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChoosePriceModifyTypeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.wheelView = null;
    target.recyclerView = null;
    target.layApp = null;
    target.layPad = null;
    viewbtn_cancel.setOnClickListener(null);
    viewbtn_cancel = null;
    viewbtn_sure.setOnClickListener(null);
    viewbtn_sure = null;
  }
}
