/*
 * Bill-detail header section for warehouse goods that shows the goods count and forwards add and
 * show/hide taps to a ProtopActionHandler. ButterKnife annotations name its four views and two
 * click methods. create builds the section, storing the handler and calling initView. initData
 * then writes the count taken from detailModel.wmsGoodsList.
 */
package com.dorbelia.mobile.bill.viewbinding.protop;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bill.base.BaseBillViewHolder;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;

public class BillDetailWMSTopViewBinding extends BaseBillViewHolder {

  @BindView(R.id.tv_product_count)
  TextView tv_product_count;  //产品count
  @BindView(R.id.iv_updown)
  ImageView iv_updown;
  @BindView(R.id.ll_hidden_listView)
  LinearLayout ll_hidden_listView;
  @BindView(R.id.iv_add_product)
  ImageView iv_add_product;

  /**
   * Supplied at construction and used for every tap; this class only asks it to act and reads back
   * its result.
   */
  protected
  ProtopActionHandler actionHandler;

  protected BillDetailWMSTopViewBinding(Activity activity, View root, ProtopActionHandler mHandler,
                                        BillDetailModel detailModel) {
    super(activity, root, detailModel);
    this.actionHandler = mHandler;
    // initView runs after the handler is stored, so any setup inside it can already use
    // actionHandler.
    initView();
  }

  @Override
  public void initView() {
    super.initView();
  }

  /**
   * With three goods the label reads "(3)". When the operator-show flag is set, the count string
   * is first passed through ThousandsFormatUtils. When isEmptyList reports the list empty, the
   * label is cleared.
   */
  void updateProductCount() {
    if (!ParseUtils.isEmptyList(detailModel.wmsGoodsList)) {
      boolean operatorFlag = OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag();
      String count = String.valueOf(detailModel.wmsGoodsList.size());
      tv_product_count.setText("(" + (operatorFlag ? ThousandsFormatUtils.formatNumbersInText(getActivity(), count, -1) : count) + ")");
    } else {
      tv_product_count.setText("");
    }
  }

  @Override
  public void initData() {
    updateProductCount();
  }


  public static BillDetailWMSTopViewBinding create(
      Activity activity, View root,
      ProtopActionHandler mHandler,
      BillDetailModel detailModel) {
    return new BillDetailWMSTopViewBinding(activity, root, mHandler, detailModel);
  }

  @OnClick({R.id.iv_add_product})
  public void onAddProductClicked() {
    actionHandler.dispatchAction(PROTOP_REQUEST_ACTION.WMS_AddGoods);
  }

  @OnClick({R.id.ll_hidden_listView, R.id.iv_updown})
  public void onIvUpdownClicked() {
    // The handler must return a non-null Boolean for WMS_List_hidden, because the if statement
    // unboxes it. True means the list is now hidden and shows the down arrow.
    Boolean hide = (Boolean) actionHandler.dispatchAction(PROTOP_REQUEST_ACTION.WMS_List_hidden);

    if (hide) {
      iv_updown.setImageResource(R.mipmap.downarrow);
    } else {
      iv_updown.setImageResource(R.mipmap.uparrow);
    }
  }

  @Override
  protected String initViewTag() {
    return null;
  }

}
