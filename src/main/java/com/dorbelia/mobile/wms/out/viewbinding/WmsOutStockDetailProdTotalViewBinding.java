/*
 * Drives the product-list header of the stock detail screen: the item count, the add button, the
 * three-way sort toggle and the collapse arrow. Every user action becomes a REQUEST_ACTION passed
 * to the ProdTotalActionHandler set through setController. After a sort change,
 * notifyAdapterChanged() asks the handler to refresh the list and then recomputes the count from
 * the shared StockDetailData. setController must be called before initData() or any click, because
 * each of these paths calls the controller.
 */
package com.dorbelia.mobile.wms.out.viewbinding;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.wms.out.StockDetailData;
import com.dorbelia.mobile.wms.out.StockDetailViewHolder;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;

import java.util.List;

public class WmsOutStockDetailProdTotalViewBinding extends StockDetailViewHolder {

  @BindView(R.id.iv_product_list_sort)
  ImageView iv_product_list_sort;
  @BindView(R.id.tv_product_list)
  TextView tv_product_list;
  @BindView(R.id.tv_product_count)
  TextView tv_product_count;
  @BindView(R.id.ll_product_list_sort)
  LinearLayout ll_product_list_sort;
  @BindView(R.id.iv_add_product)
  ImageView iv_add_product;
  @BindView(R.id.iv_updown)
  ImageView iv_updown;

  /**
   * The receiver of every header action. Hidden-state queries read their answer from its Object
   * return value, cast to Boolean.
   */
  private ProdTotalActionHandler controller;
  // 商品排序状态:0-顺序 1-正序 2-倒序
  private int sortState;

  public WmsOutStockDetailProdTotalViewBinding(Activity activity, View bindView, StockDetailData data) {
    super(activity, bindView, data);
  }

  @OnClick(R.id.iv_add_product)
  public void onAddProductClicked() {
    controller.handleProdTotalAction(REQUEST_ACTION.AddGoods);
  }

  @Override
  protected String getPageTag() {
    return WmsOutStockDetailProdTotalViewBinding.class.getName();
  }

  @OnClick(R.id.ll_product_list_sort)
  public void onIvProductListSortClicked() {
    cycleSortMode();
  }

  /**
   * 循环切换排序模式：初始/正序/倒序
   */
  private void cycleSortMode() {
    // sortState starts at 0 and moves 0 to 1, 1 to 2, then 2 to 0 (3 % 3). So the taps run no
    // sort, ascending, descending, and back to no sort. Each state sets its icon, sends its sort
    // action and then refreshes the adapter and the count.
    sortState = ++sortState % 3;
    switch (sortState) {
      case 0:
        iv_product_list_sort.setImageResource(R.mipmap.icon_sort_none);
        controller.handleProdTotalAction(REQUEST_ACTION.List_Sort_reset);
        notifyAdapterChanged();
        break;
      case 1:
        iv_product_list_sort.setImageResource(R.mipmap.icon_sort_up);
        controller.handleProdTotalAction(REQUEST_ACTION.List_Sort_positive);
        notifyAdapterChanged();
        break;
      case 2:
        iv_product_list_sort.setImageResource(R.mipmap.icon_sort_down);
        controller.handleProdTotalAction(REQUEST_ACTION.List_Sort_inverted);
        notifyAdapterChanged();
        break;
    }
  }

  /**
   * Shows the count as "(n)". For example, 3 goods show "(3)". An empty list clears the text
   * instead of showing "(0)".
   */
  private void refreshProductCount() {
    // 获取商品列表总数量,如果当前商品列表为空则tv_product_count显示为空
    List goods = data.cargoList;
    // Purchase and sales-refund orders keep their goods in inCargoList. All other order types,
    // including a null type, use cargoList.
    if ("purchase".equals(data.orderType) || "salesRefund".equals(data.orderType)) {
      goods = data.inCargoList;
    }
    if (!ParseUtils.isEmptyList(goods)) {
      // When the owner's global micro-operator flag is on, the count string is run through
      // thousands formatting. Otherwise it is shown raw.
      boolean microOperation = OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO()
        .getMicrOperatorShowFlag();
      String count = String.valueOf(goods.size());
      String finalCount = microOperation ? ThousandsFormatUtils.formatNumbersInText(getActivity(), count, -1) : count;
      tv_product_count.setText("(" + finalCount + ")");
    } else {
      tv_product_count.setText("");
    }
  }

  public void setController(ProdTotalActionHandler controller) {
    this.controller = controller;
  }

  /**
   * Tells the controller the list data changed, then recomputes the count, so the number matches
   * the list after sorting.
   */
  public void notifyAdapterChanged() {
    controller.handleProdTotalAction(REQUEST_ACTION.Adapter_datachanged);
    refreshProductCount();
  }

  public void initData() {
    // 设置产品数量
    refreshProductCount();
    // The controller's answer decides the arrow: hidden shows downarrow, visible shows uparrow.
    Boolean isHidden = (Boolean) controller.handleProdTotalAction(REQUEST_ACTION.get_List_hidden);
    if (isHidden) {
      iv_updown.setImageResource(R.mipmap.downarrow);
    } else {
      iv_updown.setImageResource(R.mipmap.uparrow);
    }
  }

  @OnClick(R.id.ll_updown)
  public void onIvUpdownClicked() {
    // Sends List_hidden and uses the returned Boolean as the new hidden state, with the same arrow
    // mapping as initData().
    Boolean list_hidden = (Boolean) controller.handleProdTotalAction(REQUEST_ACTION.List_hidden);
    if (list_hidden) {
      iv_updown.setImageResource(R.mipmap.downarrow);
    } else {
      iv_updown.setImageResource(R.mipmap.uparrow);
    }
  }

  // 自定义action id
  public enum REQUEST_ACTION {
    List_hidden,
    get_List_hidden,
    Adapter_datachanged,
    AddGoods,
    resetDetails,
    List_Sort_positive,
    List_Sort_inverted,
    List_Sort_reset
  }
}
