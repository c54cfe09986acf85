/*
 * Edits the remark and attachments of a stock document and writes them straight into the shared
 * StockDetailData. onPostBind() caps the remark length, sets up the attachment view and installs
 * callbacks that copy every picture change into data.fileInfos and every text change into
 * data.remark. initData() then fills both views from that data, and onActivityResult() hands
 * picture results back to the attachment view.
 */
package com.dorbelia.mobile.wms.out.viewbinding;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.wms.out.StockDetailData;
import com.dorbelia.mobile.wms.out.StockDetailViewHolder;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.view.CursorLocationEdit;
import com.zalvania.base.view.MZAttachmentView;

/**
 * 单据编辑-备注
 */
public class WmsOutStockDetailRemarkViewBinding extends StockDetailViewHolder {

  @BindView(R.id.et_remark)
  CursorLocationEdit et_remark;
  @BindView(R.id.mzav_attachment)
  MZAttachmentView mzav_attachment;

  public WmsOutStockDetailRemarkViewBinding(Activity activity, View bindView, StockDetailData data) {
    super(activity, bindView, data);
  }

  @Override
  protected String getPageTag() {
    return WmsOutStockDetailRemarkViewBinding.class.getName();
  }

  @Override
  public void onPostBind() {
    // 给备注输入框设置最大输入长度为1000
    et_remark.setSizeSum(1000);
    mzav_attachment.setup("DORBELIA", activity);
    // The picture callback and the input listener below keep data in sync on every change, so no
    // separate save step reads these views.
    mzav_attachment.setPictureCallback(new MZAttachmentView.PictureChangeListener() {
      @Override
      public void onPictureChanged(String picStr) {
        data.fileInfos = picStr;
      }
    });
    et_remark.setInputListener(new CursorLocationEdit.InputChangeListener() {
      @Override
      public void onInputChanged(String s) {
        data.remark = s;
      }
    });
  }

  /**
   * The attachments are cleared first, so calling this again shows the current fileInfos rather
   * than adding to the items already shown.
   */
  public void initData() {
    // 1. 填充附件
    mzav_attachment.clearItems();
    // Image locations are resolved through the IMZService found by ServiceLocator for the "wms"
    // scope, and passed along with the stored file info.
    String imageUrl = ServiceLocator.getInstance().getService(IMZService.class).resolveUrl("wms");
    mzav_attachment.showImages(data.fileInfos, "wms", imageUrl);
    mzav_attachment.setFrom("wms");
    mzav_attachment.refreshList();
    // 2. 备注
    if (!TextUtils.isEmpty(data.remark)) {
      et_remark.setText(data.remark);
    }
  }

  /**
   * The Intent parameter named data shadows the StockDetailData field of the same name, so inside
   * this method data is the result Intent.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only request codes 100 and 101 are forwarded to the attachment view. All other results are
    // ignored here.
    switch (requestCode) {
      case 100:
      case 101:
        mzav_attachment.handleActivityResult(requestCode, resultCode, data);
        break;
    }
  }

}
