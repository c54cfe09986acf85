/*
 * Runs the action bar of the stock detail screen: the title, the basic-info and product-info tabs,
 * and the back button. initData() calls initView(), which picks the title from the order type,
 * finds the two tabs in the activity, attaches one shared listener and selects the basic-info tab.
 * A tab click reports a REQUEST_ACTION to the TitleActionHandler and then moves the selection, so
 * setActionHandler must be called before the tabs can be clicked.
 */
package com.dorbelia.mobile.wms.out.viewbinding;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bill.base.BaseBillView;
import com.dorbelia.mobile.wms.out.StockDetailData;
import com.zalvania.base.view.BillFilterButton;
import com.zalvania.base.widget.utils.LogUtils;

public class WmsOutStockDetailTitleViewBinding extends BaseBillView {

  @BindView(R.id.title_back_img)
  protected LinearLayout titleBackImg;
  @BindView(R.id.title_txt)
  protected TextView titleTxt;
  @BindView(R.id.ll_print)
  protected LinearLayout ll_print;
  @BindView(R.id.iv_print)
  protected ImageView iv_print;
  @BindView(R.id.filter_button)
  protected BillFilterButton filterButton;
  @BindView(R.id.iv_submit)
  protected ImageView iv_submit;
  @BindView(R.id.ll_submit)
  protected LinearLayout ll_submit;

  private TextView basicInfoTab;
  private TextView productInfoTab;

  private TitleActionHandler actionHandler;
  /**
   * Despite its name, this field holds the shared StockDetailData, and only its orderType is read
   * here.
   */
  private StockDetailData controller;

  public WmsOutStockDetailTitleViewBinding(Activity context, StockDetailData controller) {
    super(context);
    this.controller = controller;
  }

  @Override
  protected int getBindViewID() {
    return R.id.bill_detail_actionbar;
  }

  @Override
  protected String initBindViewTAG() {
    return WmsOutStockDetailTitleViewBinding.class.getName();
  }

  @Override
  public void initData() {
    super.initData();
    initView();
  }

  @Override
  public void initView() {

    // 设置标题
    if ("sales".equals(controller.orderType) || "purchaseRefund".equals(controller.orderType) || TextUtils
      .isEmpty(controller.orderType)) {
      // Sales, purchase-refund and empty order types get the out-stock title. Every other type,
      // such as "purchase", gets the in-stock title.
      titleTxt.setText(getString(R.string.wms_out_stock_detail_new));
    } else {
      titleTxt.setText(getString(R.string.wms_in_stock_detail_new));
    }

    // The tabs are looked up in the whole activity rather than in the bound action bar, so they
    // must exist in the activity's layout.
    basicInfoTab = (TextView) mActivity.findViewById(R.id.id_basic_info);
    productInfoTab = (TextView) mActivity.findViewById(R.id.id_product_info);
    basicInfoTab.setOnClickListener(tabClickListener);
    productInfoTab.setOnClickListener(tabClickListener);
    updateDefaultTab();

    // The print entry is always hidden here, even though it is still bound and listed in the click
    // ids.
    ll_print.setVisibility(View.GONE);
  }

  public void updateDefaultTab() {
    LogUtils.logInfo(">>>>>  updateDefaultTab  ");
    updateTabSelection(basicInfoTab);
  }

  /**
   * A true argument selects the basic-info tab and a false one selects the product-info tab.
   */
  public void selectTab(boolean isRemarkTag) {
    if (isRemarkTag) {
      updateTabSelection(basicInfoTab);
    } else {
      updateTabSelection(productInfoTab);
    }
  }

  public void setActionHandler(TitleActionHandler handler) {
    this.actionHandler = handler;
  }

  /**
   * Sets the selected state on both tabs, so exactly one is marked selected when the view matches
   * a tab and neither is marked otherwise.
   */
  private void updateTabSelection(View selectedView) {
    basicInfoTab.setSelected(selectedView == basicInfoTab);
    productInfoTab.setSelected(selectedView == productInfoTab);
  }

  private View.OnClickListener tabClickListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      if (v == basicInfoTab) {
        actionHandler.handleTitleAction(REQUEST_ACTION.clickTabBasicInfo);
      } else if (v == productInfoTab) {
        actionHandler.handleTitleAction(REQUEST_ACTION.clickTabProductInfo);
      }
      // The selection is updated after the handler is told, whichever tab was clicked.
      updateTabSelection(v);
    }
  };

  // 自定义action id
  public enum REQUEST_ACTION {
    clickTabBasicInfo,
    clickTabProductInfo
  }

  /**
   * Of the five bound ids, only the back button acts here, and it goes to the activity's own back
   * handling.
   */
  @OnClick({R.id.title_back_img, R.id.ll_print, R.id.filter_button, R.id.ll_submit, R.id.title_txt})
  public void onViewClicked(View view) {
    if (view.getId() == R.id.title_back_img) {
      mActivity.onBackPressed();
    }
  }
}
