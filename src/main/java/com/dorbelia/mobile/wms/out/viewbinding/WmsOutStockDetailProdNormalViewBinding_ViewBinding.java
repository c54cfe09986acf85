/*
 * Wires the views of one normal product row in the out-stock detail screen into its binding holder
 * and routes their clicks back to it. The constructor looks up every view from the row's root
 * view, stores typed references in the target's fields and installs debounced click listeners. The
 * image and the three quantity fields go to the target's shared onClick(View), the consume text
 * goes to stepRelate() and the delete menu goes to onDelete(). The views that carry listeners are
 * also kept here, so that unbind() can detach them and clear the target's fields.
 */
package com.dorbelia.mobile.wms.out.viewbinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.SwipeItemLayout;
import com.zalvania.base.view.ThousandsTextView;

public class WmsOutStockDetailProdNormalViewBinding_ViewBinding implements Unbinder {
  /**
   * The bound holder. It is set to null by unbind(), so a null value means the bindings are
   * already cleared.
   */
  private WmsOutStockDetailProdNormalViewBinding target;

  /**
   * Each of these six fields holds a view that got a click listener, so unbind() can remove it
   * later. Any new listener added in the constructor needs a matching field and a matching clear
   * in unbind().
   */
  private View goodsImgView;

  private View consumeView;

  private View cartonsContentView;

  private View eachCartonsContentView;

  private View qtyContentView;

  private View deleteMenuView;

  /**
   * Every lookup fails fast with an exception if the row layout lacks the id or the view has the
   * wrong class. The description string names the field and method that need the view, and
   * ButterKnife uses it in that error message.
   */
  public WmsOutStockDetailProdNormalViewBinding_ViewBinding(
      final WmsOutStockDetailProdNormalViewBinding target, View source) {
    this.target = target;

    View view;
    // The local view is reused for each view that needs both a typed field and a listener: it is
    // found once, cast into the target field and then kept for unbind().
    view =
        Utils.findRequiredView(source, R.id.wms_item_choose_goods_img, "field 'wms_item_choose_goods_img' and method 'onClick'");
    target.wms_item_choose_goods_img =
        Utils.castView(view, R.id.wms_item_choose_goods_img, "field 'wms_item_choose_goods_img'", AppCompatImageView.class);
    goodsImgView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so one tap cannot fire the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.wms_item_choose_goods_name =
        Utils.findRequiredViewAsType(source, R.id.wms_item_choose_goods_name, "field 'wms_item_choose_goods_name'", AppCompatTextView.class);
    target.wms_item_choose_goods_number =
        Utils.findRequiredViewAsType(source, R.id.wms_item_choose_goods_number, "field 'wms_item_choose_goods_number'", AppCompatTextView.class);
    target.wms_item_choose_goods_batch_number =
        Utils.findRequiredViewAsType(source, R.id.wms_item_choose_goods_batch_number, "field 'wms_item_choose_goods_batch_number'", AppCompatTextView.class);
    target.wms_item_choose_goods_stock_quantity =
        Utils.findRequiredViewAsType(source, R.id.wms_item_choose_goods_stock_quantity, "field 'wms_item_choose_goods_stock_quantity'", AppCompatTextView.class);
    target.wms_item_choose_goods_unit =
        Utils.findRequiredViewAsType(source, R.id.wms_item_choose_goods_unit, "field 'wms_item_choose_goods_unit'", AppCompatTextView.class);
    target.wms_item_swipe_layout =
        Utils.findRequiredViewAsType(source, R.id.wms_item_swipe_layout, "field 'wms_item_swipe_layout'", SwipeItemLayout.class);
    // Unlike the other clickable views, the consume text calls the no-argument stepRelate()
    // instead of the shared onClick.
    view =
        Utils.findRequiredView(source, R.id.wms_item_choose_goods_consume, "field 'wms_item_choose_goods_consume' and method 'stepRelate'");
    target.wms_item_choose_goods_consume =
        Utils.castView(view, R.id.wms_item_choose_goods_consume, "field 'wms_item_choose_goods_consume'", AppCompatTextView.class);
    consumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.stepRelate();
      }
    });
    // The three quantity fields all share onClick(v). The clicked view is passed in, so the target
    // can tell them apart by id.
    view =
        Utils.findRequiredView(source, R.id.wms_item_choose_goods_out_cartons_content, "field 'wms_item_choose_goods_out_cartons_content' and method 'onClick'");
    target.wms_item_choose_goods_out_cartons_content =
        Utils.castView(view, R.id.wms_item_choose_goods_out_cartons_content, "field 'wms_item_choose_goods_out_cartons_content'", AppCompatTextView.class);
    cartonsContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view =
        Utils.findRequiredView(source, R.id.wms_item_choose_goods_out_each_cartons_content, "field 'wms_item_choose_goods_out_each_cartons_content' and method 'onClick'");
    target.wms_item_choose_goods_out_each_cartons_content =
        Utils.castView(view, R.id.wms_item_choose_goods_out_each_cartons_content, "field 'wms_item_choose_goods_out_each_cartons_content'", ThousandsTextView.class);
    eachCartonsContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view =
        Utils.findRequiredView(source, R.id.wms_item_choose_goods_out_qty_content, "field 'wms_item_choose_goods_out_qty_content' and method 'onClick'");
    target.wms_item_choose_goods_out_qty_content =
        Utils.castView(view, R.id.wms_item_choose_goods_out_qty_content, "field 'wms_item_choose_goods_out_qty_content'", ThousandsTextView.class);
    qtyContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The delete menu only gets a listener. No target field is assigned, which is why unbind()
    // clears its listener but nulls no field for it.
    view = Utils.findRequiredView(source, R.id.delete_menu, "method 'onDelete'");
    deleteMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDelete();
      }
    });
  }

  /**
   * Releases the row. A second call throws IllegalStateException instead of failing on the already
   * cleared views.
   */
  @Override
  public void unbind() {
    WmsOutStockDetailProdNormalViewBinding target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the views are touched, so even an unbind() that fails part way
    // counts as done.
    this.target = null;

    target.wms_item_choose_goods_img = null;
    target.wms_item_choose_goods_name = null;
    target.wms_item_choose_goods_number = null;
    target.wms_item_choose_goods_batch_number = null;
    target.wms_item_choose_goods_stock_quantity = null;
    target.wms_item_choose_goods_unit = null;
    target.wms_item_swipe_layout = null;
    target.wms_item_choose_goods_consume = null;
    target.wms_item_choose_goods_out_cartons_content = null;
    target.wms_item_choose_goods_out_each_cartons_content = null;
    target.wms_item_choose_goods_out_qty_content = null;

    // Removing the listeners drops the anonymous listeners, which hold a reference to the target,
    // from views that may be reused.
    goodsImgView.setOnClickListener(null);
    goodsImgView = null;
    consumeView.setOnClickListener(null);
    consumeView = null;
    cartonsContentView.setOnClickListener(null);
    cartonsContentView = null;
    eachCartonsContentView.setOnClickListener(null);
    eachCartonsContentView = null;
    qtyContentView.setOnClickListener(null);
    qtyContentView = null;
    deleteMenuView.setOnClickListener(null);
    deleteMenuView = null;
  }
}
