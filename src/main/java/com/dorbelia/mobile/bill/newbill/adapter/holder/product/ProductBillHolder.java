/*
 * Base holder for one swipeable, draggable product row in a bill list. The constructor runs
 * initViews to find the row's views and set rounding on the three formats, then stores the context
 * and drag callback, and registers itself with the swipe layout so onScrollDuration records the
 * operated row's id. bindProductInfo fills image, badge target and name from a bill model and one
 * order detail; updateActionButtons shows or hides the swipe buttons for a status code. Binding a
 * row is left to subclasses through bindItem.
 */
package com.dorbelia.mobile.bill.newbill.adapter.holder.product;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbelia.biz.product.bean.ProdVO;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.utility.image.ImageLoader;
import com.dorbelia.mobile.utility.swipedrag.SwipeDragCallback;
import com.dorbelia.mobile.utility.swipedrag.SwipeDragViewHolder;
import com.zalvania.base.view.RoundAngleImageView;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.view.fill.ViewItemModel;
import com.zalvania.base.view.layout.LayoutScrollHelper;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class ProductBillHolder extends SwipeDragViewHolder
    implements LayoutScrollHelper.CheckChildScrollListener {
  public RoundAngleImageView productImage;
  public RelativeLayout productImageLayout;
  public TextView productNumberView;
  public TextView productNameView;
  public TextView selectView;
  public LinearLayout selectLayout;
  public com.zalvania.base.view.fill.CustomFillLayout rightFillLayout;
  public com.zalvania.base.view.fill.CustomFillLayout belowFillLayout;

  protected SwipeDragCallback dragCallback;
  public Context context;
  public int mode = 0;
  public boolean selected = false;
  public long currentId;
  /**
   * Shows up to six decimals without trailing zeros; HALF_UP rounding is applied in initViews.
   */
  protected DecimalFormat preciseFormat = new DecimalFormat("############0.######");
  /**
   * Always shows exactly two decimals; with the HALF_UP mode set in initViews, 1.125 prints as
   * "1.13", where the default HALF_EVEN would give "1.12".
   */
  protected DecimalFormat moneyFormat = new DecimalFormat("################0.00");
  /**
   * Shows up to two decimals without trailing zeros, for example 2.5 as "2.5" and 3 as "3".
   */
  protected DecimalFormat quantityFormat = new DecimalFormat("###0.##");

  protected List<ViewItemModel> rightFields = new ArrayList<>();

  protected List<ViewItemModel> belowFields = new ArrayList<>();

  protected List<ViewItemModel> extraFields = new ArrayList<>();

  public ProductBillHolder(View itemView, Context context, SwipeDragCallback dragListener) {
    super(itemView);

    // initViews runs before context is assigned on the next line, so it has to use its own context
    // parameter, not the field.
    initViews(itemView, context);
    this.context = context;
    this.dragCallback = dragListener;

    // swipeItemLayout comes from the superclass and may be null; only then is the scroll listener
    // left unregistered.
    if (swipeItemLayout != null) {
      swipeItemLayout.setScrollDurationListener(this);
    }
  }

  /** 订单类型 */
  public String getOrderTypeLabel(BillDetailModel billDetail) {
    String orderType = "";
    // The "Refund" substring test comes first, so both "salesRefund" and "purchaseRefund" get the
    // refund label; billDetail.orderType must be non-null. Any type that matches no branch yields
    // an empty string.
    if (billDetail.orderType.contains("Refund")) {
      orderType = context.getString(R.string.str_refund_colon);
    } else if ("purchase".equals(billDetail.orderType)) {
      orderType = context.getString(R.string.str_purchase_colon);
    } else if ("sales".equals(billDetail.orderType)) {
      orderType = context.getString(R.string.str_sale_colon);
    } else if ("purchaseApply".equals(billDetail.orderType)) {
      orderType = context.getString(R.string.purchase_apply_label);
    }
    return orderType;
  }

  /** 设置是否选中 */
  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  /** 商品信息 */
  public void bindProductInfo(BillDetailModel billDetail, OrderDetailVO detail) {
    ProdVO prodVO = detail.getProduct();
    // 图片
    if (billDetail.orderProductFlags.isImgFlag()) {
      productImage.setVisibility(View.VISIBLE);
      productImageLayout.setVisibility(View.VISIBLE);
      badgeView.setTargetView(productImageLayout);
    } else {
      productImage.setVisibility(View.GONE);
      productImageLayout.setVisibility(View.GONE);
      badgeView.setTargetView(productNumberView);
      badgeView.setBadgeMargin(0, 0, 6, 0);
    }

    // Picks the photo in priority order: the colour's photo when the detail has a colour that has
    // one, then the dimension product photo, and finally prodVO's own photo further down;
    // getProdDimUnitVO and its attribute object must be non-null.
    String photoId = "";
    if (detail.getColorId() > 0
        && detail.getProdDimUnitVO().getProdDimAttrVO().getColorPhotoId() > 0) {
      photoId = String.valueOf(detail.getProdDimUnitVO().getProdDimAttrVO().getColorPhotoId());
    } else if (detail.getProdDimUnitVO().getProdDimAttrVO().getProdPhoto() > 0) {
      photoId = String.valueOf(detail.getProdDimUnitVO().getProdDimAttrVO().getProdPhoto());
    }
    if (prodVO != null) {
      if (TextUtils.isEmpty(photoId)) {
        photoId = String.valueOf(prodVO.getPhoto());
      }
      // The image is only loaded while it is visible, which means only when the image flag is on.
      if (productImage.getVisibility() == View.VISIBLE) {
        ImageLoader.showRoundedImage(productImage, photoId, R.mipmap.noimage);
      }
      // Prefers the product's getChenName and falls back to the dimension attribute's product name
      // when that is empty.
      if (TextUtils.isEmpty(prodVO.getChenName())) {
        productNameView.setText(detail.getProdDimUnitVO().getProdDimAttrVO().getProdName());
      } else {
        productNameView.setText(prodVO.getChenName());
      }
    } else {
      // Without a product the row shows the placeholder image and a blank name.
      productImage.setImageResource(R.mipmap.noimage);
      productNameView.setText("");
    }
  }

  /** 更新滑动按钮状态 */
  public void updateActionButtons(Context context, int baseStatus) {
    // Only the listed codes change anything, and each case sets only some buttons. For example, -2
    // leaves extraButton and -1 leaves optionButton and extraButton as a previous bind left them,
    // which matters when holders are recycled. Any other status changes no button.
    switch (baseStatus) {
      case -3:
        toggleButton.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
        optionButton.setVisibility(View.GONE);
        extraButton.setVisibility(View.GONE);
        break;
      case -2:
        toggleButton.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
        optionButton.setVisibility(View.GONE);
        break;
      case -1:
        toggleButton.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
        break;
      case 0:
        toggleButton.setVisibility(View.GONE);
        deleteButton.setVisibility(View.VISIBLE);
        deleteButton.setBackgroundColor(context.getResources().getColor(R.color.color_c9c9ce));
        break;
      case 1:
        toggleButton.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.VISIBLE);
        // The toggle colour reflects selected, so setSelected must be called before this method
        // for the colour to match.
        if (selected) {
          toggleButton.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
          toggleButton.setBackgroundColor(context.getResources().getColor(R.color.color_c9c9ce));
        }
        deleteButton.setBackgroundColor(context.getResources().getColor(R.color.color_f93f25));
        break;
    }
  }

  public void setMode(int mode) {
    this.mode = mode;
  }

  @Override
  public void onScrollDuration(long operantId) {
    // Keeps the id reported by the swipe layout for later use by this holder.
    currentId = operantId;
  }

  @Override
  protected void initViews(View itemView, Context context) {
    super.initViews(itemView, context);
    itemView.findViewById(R.id.iv_product_img).setVisibility(View.GONE);
    productImage = (RoundAngleImageView) itemView.findViewById(R.id.iv_product_img);
    productImage.setVisibility(View.VISIBLE);
    productImageLayout = (RelativeLayout) itemView.findViewById(R.id.rl_product_img);
    productNumberView = (TextView) itemView.findViewById(R.id.tv_product_name_number);
    productNameView = (TextView) itemView.findViewById(R.id.tv_product_name);
    selectView = (TextView) itemView.findViewById(R.id.tv_select);
    selectLayout = (LinearLayout) itemView.findViewById(R.id.lv_select);
    rightFillLayout = (CustomFillLayout) itemView.findViewById(R.id.cfv_image_right);
    belowFillLayout = (CustomFillLayout) itemView.findViewById(R.id.cfv_image_below);
    // Rounding is set here because DecimalFormat defaults to HALF_EVEN. The format fields are
    // already initialized at this point, since the constructor calls initViews after super()
    // returns.
    moneyFormat.setRoundingMode(RoundingMode.HALF_UP);
    preciseFormat.setRoundingMode(RoundingMode.HALF_UP);
    quantityFormat.setRoundingMode(RoundingMode.HALF_UP);
  }

  public abstract void bindItem(BillDetailModel billDetail, OrderDetailVO detail, int i, int mode);
}
