/*
 * Binds one warehouse cargo record (WMSCargoVO) into a list row with seven text rows: code, a
 * blank spacer, batch, warehouse, unit, current stock and related order number. The first three
 * rows go to cfv_image_right and the other four to cfv_image_below. Row clicks, the select icon,
 * the related-order row and the swipe delete button report a REQUEST_ACTION to the
 * BillActionListener. Delete is refused while the model's wmsGoodsList holds a single item;
 * otherwise it waits closeMenuDelay, set by the swipe layout, before reporting.
 */
package com.dorbelia.mobile.bill.viewbinding.product;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bill.handler.request.BillActionListener;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.utility.image.ImageLoader;
import com.dorbelia.mobile.wms.out.databinding.WmsOutStockDetailDataBinding;
import com.zalvania.base.bean.wms.WMSCargoVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.view.fill.ViewItemModel;
import com.zalvania.base.view.layout.LayoutScrollHelper;
import com.zalvania.base.widget.utils.LogUtils;

public class BillDetailWMSProductViewBinding extends BillGoodsItemViewBinding implements LayoutScrollHelper.CheckChildScrollListener {
    BillActionListener actionListener;
    /**
     * Copied from detailModel.orderType on the first bind only.
     */
    public String orderType = "";
    /**
     * Read once from the owner's global settings at construction, so a later settings change
     * affects only new bindings.
     */
    private boolean microOperatorShowFlag = false;


    /**
     * Action codes passed to BillActionListener.onWmsProductAction; SELECT_LABEL is reported
     * without a position or cargo record.
     */
    public enum REQUEST_ACTION {
        ITEM_CLICK,
        ITEM_DELETE,
        SELECT_LABEL,
        RELATEDORDER_CLICK // 库存扣减关联单据号
    }

    @Override
    protected String initViewTag() {
        return BillDetailWMSProductViewBinding.class.getSimpleName();
    }

    /**
     * The listener is stored and the settings flag read before initView, and only then is this
     * binding registered on swipe_layout for the close duration.
     */
    protected BillDetailWMSProductViewBinding(Activity activity, View rootView, BillActionListener actionListener, BillDetailModel detailModel) {
        super(activity, rootView, detailModel);
        this.actionListener = actionListener;
        microOperatorShowFlag = OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag();
        initView();
        swipe_layout.setScrollDurationListener(this);
    }

    public static BillDetailWMSProductViewBinding newInstance(Activity activity, View rootView, BillActionListener actionListener, BillDetailModel detailModel) {
        return new BillDetailWMSProductViewBinding(activity, rootView, actionListener, detailModel);
    }

    /**
     * Rebuilds the row for one cargo record; the three item lists are reused fields and are
     * cleared before the fixed rows are added.
     */
    public void bindItem(final WMSCargoVO wmsCargoVO, final int itemPos) {

        // Flags and order type are pulled from the model on the first bind only.
        if (productFlags == null) {
            orderType = detailModel.orderType;
            productFlags = detailModel.orderProductFlags;
            setProductFlags(productFlags, showCheckbox, showMenu);
        }

        // Menu visibility always uses mode 0, and the child-product menu is always hidden for
        // cargo rows.
        updateMenuVisibility(activity, 0);
        child_product_menu.setVisibility(View.GONE);

        badge.setText(String.valueOf(itemPos + 1));  // 序号
        // The badge text is still set to the one-based position, but the badge stays hidden.
        badge.setVisibility(View.GONE);
        bindProductHeader(wmsCargoVO);

        itemsBelow.clear();
        itemsRight.clear();
        items.clear();

        // 商品编号
        ViewItemModel wcMoelCode = new ViewItemModel();
        wcMoelCode.setFillText(activity.getString(R.string.goods_code) + wmsCargoVO.getCode());
        items.add(wcMoelCode);
        // 空白
        ViewItemModel wcMoelBlank = new ViewItemModel();
        // The space-only row keeps code alone in the first slot group, so batch is the third row
        // in cfv_image_right.
        wcMoelBlank.setFillText(" ");
        items.add(wcMoelBlank);
        // 批次号
        ViewItemModel wcMoelBatch = new ViewItemModel();
        wcMoelBatch.setFillText(activity.getString(R.string.pici_num) + wmsCargoVO.getBatchNumber());
        items.add(wcMoelBatch);
        // 仓库
        ViewItemModel wcMoelWhNo = new ViewItemModel();
        wcMoelWhNo.setFillText(activity.getString(R.string.goods_warehouse) + wmsCargoVO.getWarehouseName());
        items.add(wcMoelWhNo);
        // 单位
        ViewItemModel wcMoelUnit = new ViewItemModel();
        wcMoelUnit.setFillText(activity.getString(R.string.unit_dot) +
                (TextUtils.isEmpty(wmsCargoVO.getUnitName()) ? "" : wmsCargoVO.getUnitName()));
        items.add(wcMoelUnit);
        // 库存量
        ViewItemModel wcMoelCntExt = new ViewItemModel();
        wcMoelCntExt.setFillText(activity.getString(R.string.goods_inventory_count)
                +detailModel.dfour.format(wmsCargoVO.getCurrentQty()));
        // 微营业版控制是否使用格式化;
        wcMoelCntExt.setThousandsFlag(microOperatorShowFlag ? -1: -2);
        items.add(wcMoelCntExt);
        // 库存扣减关联单据号
        ViewItemModel wcMoelRelated = new ViewItemModel();
        String ordId = "";
        // A null related order number shows the label with an empty value.
        if (wmsCargoVO.getRelatedOrderNum() != null) {
            ordId = String.valueOf(wmsCargoVO.getRelatedOrderNum());
        }
        wcMoelRelated.setFillText(activity.getString(R.string.expend_inventory) + ordId);
        wcMoelRelated.setColorId(R.color.color_00A6F5);
        // This row is drawn in the link colour and reports RELATEDORDER_CLICK with the cargo
        // record when tapped.
        wcMoelRelated.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionListener.onWmsProductAction(REQUEST_ACTION.RELATEDORDER_CLICK, wmsCargoVO);
            }
        });
        items.add(wcMoelRelated);




        // Seven rows are always added, so this holds on every bind: indices 0 to 2 go to
        // itemsBelow and 3 to 6 to itemsRight.
        if (items.size() >= 3) {
            for (int i = 0; i < 3; i++) {
                itemsBelow.add(items.get(i));
            }
            cfv_image_right.setItems(itemsBelow, "app");

            for (int j = 3; j < items.size(); j++) {
                itemsRight.add(items.get(j));
            }
            cfv_image_below.setItems(itemsRight, "app");

        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionListener.onWmsProductAction(REQUEST_ACTION.ITEM_CLICK, getAdapterPosition(), wmsCargoVO);
            }
        });
        // Tapping the select icon reports SELECT_LABEL only; no row data is passed.
        iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionListener.onWmsProductAction(REQUEST_ACTION.SELECT_LABEL);
            }
        });
        if (null != delete_menu) {
            delete_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menu closes even when the delete is refused below.
                    swipe_layout.close();
                    // 判断列表中的商品是否大于1个, 如果只剩1个商品,则不删除,并给予提示
                    if (detailModel.wmsGoodsList.size() == 1) {
                        showToast(getString5(R.string.p_keep_goods));
                        return;
                    }

                    // Logs the delay that will be used before reporting the delete.
                    LogUtils.logTaggedEvent("TAG", ">>>  closeSwipeMenuDuration = " + closeMenuDelay);
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The adapter position is read when the delayed task runs, after the
                            // menu has closed.
                            actionListener.onWmsProductAction(REQUEST_ACTION.ITEM_DELETE, getAdapterPosition(), wmsCargoVO);

                        }
                    }, closeMenuDelay);
                }

            });
        }

    }

    /**
     * Uses the thumbnail URL when one exists and otherwise the noimage placeholder, then sets the
     * description as the product name.
     */
    public void bindProductHeader(WMSCargoVO wmsCargoVO){
        String url = WmsOutStockDetailDataBinding.getThumbnailUrlBySign(wmsCargoVO);
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.showRoundedImage(iv_product_img, url, R.mipmap.noimage);
        } else {
            iv_product_img.setImageResource(R.mipmap.noimage);
        }
        tv_product_name.setText(wmsCargoVO.getDescription());
    }

    long closeMenuDelay; // 关闭侧滑菜单延时时间
    /**
     * Called by swipe_layout with its close-scroll duration, which becomes the delete delay.
     */
    @Override
    public void onScrollDuration(long closeMenuDelay) {
        this.closeMenuDelay = closeMenuDelay;
    }
}
