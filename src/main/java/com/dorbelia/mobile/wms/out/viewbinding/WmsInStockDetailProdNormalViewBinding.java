/*
 * List item for one inbound cargo detail that can be swiped open to delete it. bindCargo keeps the
 * record, shows its description and batch number, and fills a CustomFillLayout with labelled rows.
 * onPostBind must run first, because it registers this item as the swipe layout's scroll-duration
 * listener. On delete, the swipe is closed, and after that duration the cargo is passed to the
 * action handler.
 */
package com.dorbelia.mobile.wms.out.viewbinding;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.wms.out.StockDetailData;
import com.dorbelia.mobile.wms.out.StockDetailViewHolder;
import com.zalvania.base.bean.wms.in.WmsInCargoDetailVO;
import com.zalvania.base.view.SwipeItemLayout;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.view.fill.ViewItemModel;
import com.zalvania.base.view.layout.LayoutScrollHelper;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class WmsInStockDetailProdNormalViewBinding extends StockDetailViewHolder implements LayoutScrollHelper.CheckChildScrollListener {
    @BindView(R.id.wms_item_choose_goods_name)
    AppCompatTextView wms_item_choose_goods_name;
    @BindView(R.id.wms_item_choose_goods_number)
    AppCompatTextView wms_item_choose_goods_number;
    @BindView(R.id.wms_item_swipe_layout)
    SwipeItemLayout wms_item_swipe_layout;
    @BindView(R.id.fl_content)
    CustomFillLayout fl_content;

    private ProductActionHandler actionHandler;
    /**
     * Time in milliseconds to wait after closing the swipe before reporting the delete. It stays 0
     * until onScrollDuration is first called.
     */
    private long deleteDelay;

    /**
     * Holds the last record given to bindCargo. fillDetailItems and the delete callback both read
     * it.
     */
    private WmsInCargoDetailVO cargoDetail;
    private DecimalFormat quantityFormat = new DecimalFormat("############0.#############");

    public WmsInStockDetailProdNormalViewBinding(Activity activity, View view, StockDetailData parent) {
        super(activity, view, parent);

    }

    /**
     * Builds eight rows, each a localized label followed by the value. getEachCarton, getTotalQty,
     * getWeight and getVolume must not be null, because toString is called on them. The other
     * values are joined by string concatenation.
     */
    private void fillDetailItems() {
        List<ViewItemModel> fillData = new ArrayList<>();
        ViewItemModel dataItem = new ViewItemModel();
        dataItem.setFillText(getStringSafely(R.string.str_total_cartons) + cargoDetail.getTotalCartons());
        fillData.add(dataItem);

        dataItem = new ViewItemModel();
        dataItem.setFillText(getStringSafely(R.string.str_each_carton_sum) + cargoDetail.getEachCarton().toString());
        fillData.add(dataItem);

        dataItem = new ViewItemModel();
        dataItem.setFillText(getStringSafely(R.string.totalSum) + cargoDetail.getTotalQty().toString());
        fillData.add(dataItem);

        dataItem = new ViewItemModel();
        dataItem.setFillText(getStringSafely(R.string.total_means) + cargoDetail.getMeasure());
        fillData.add(dataItem);

        dataItem = new ViewItemModel();
        dataItem.setFillText(getStringSafely(R.string.unit_dot) + cargoDetail.getUnitName());
        fillData.add(dataItem);

        dataItem = new ViewItemModel();
        dataItem.setFillText(getStringSafely(R.string.per_weight) + cargoDetail.getWeight().toString());
        fillData.add(dataItem);

        dataItem = new ViewItemModel();
        dataItem.setFillText(getStringSafely(R.string.per_volume) + cargoDetail.getVolume().toString());
        // The volume and remark rows are the only ones set to a single line.
        dataItem.setSingleLine(true);
        fillData.add(dataItem);

        dataItem = new ViewItemModel();
        dataItem.setFillText(getStringSafely(R.string.remark_tip) + cargoDetail.getRemark());
        dataItem.setSingleLine(true);
        fillData.add(dataItem);
        fl_content.setItems(fillData, "app");
    }

    public enum REQUEST_ACTION {
        deleteCargo;
    }

    @Override
    protected String getPageTag() {
        return WmsInStockDetailProdNormalViewBinding.class.getName();
    }

    @Override
    public void onPostBind() {
        // Registers this item, so that onScrollDuration receives the swipe's close duration used
        // by onDelete.
        wms_item_swipe_layout.setScrollDurationListener(this);
        // HALF_UP replaces DecimalFormat's default HALF_EVEN.
        quantityFormat.setRoundingMode(RoundingMode.HALF_UP);
    }

    /**
     * The record must be bound before the delete menu can be clicked, since the delayed callback
     * sends cargoDetail.
     */
    public void bindCargo(WmsInCargoDetailVO cargo) {
        this.cargoDetail = cargo;
        wms_item_choose_goods_name.setText(cargo.getDescription());
        wms_item_choose_goods_number.setText(getStringSafely(R.string.pici_num) + cargo.getBatchNumber());
        fillDetailItems();
    }

    public void setActionHandler(ProductActionHandler actionHandler) {
        this.actionHandler = actionHandler;
    }

    @Override
    public void onScrollDuration(long delay) {
        this.deleteDelay = delay;
    }

    /**
     * The swipe is closed first, and the report is posted after deleteDelay, so the close
     * animation can finish before the handler acts on the row.
     */
    @OnClick(R.id.delete_menu)
    public void onDelete() {
        wms_item_swipe_layout.close();
        // A no-argument Handler posts to the looper of the calling thread, here the one running
        // the click.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // cargoDetail is read when the runnable runs, not at click time. Nothing is sent
                // if no handler has been set.
                if (actionHandler != null) {
                    actionHandler.handleProductAction(WMS_PRO_REQUEST_ACTION.deleteCargo, cargoDetail);
                }
            }
        }, deleteDelay);
    }

}
