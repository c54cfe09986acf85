/*
 * List item for one outbound cargo with swipe-to-delete. bindCargo shows the image, code, batch,
 * unit and stock quantity. It also shows three editable numbers: out cartons, quantity per carton
 * and out quantity. Keypad input is routed by field id and keeps these consistent: quantity =
 * cartons × per-carton, and cartons = quantity ÷ per-carton, both rounded to 6 places. Out
 * quantity may never exceed the current stock. Delete waits for the swipe to close, as in the
 * inbound item. The consume row opens StockConsumeListActivity for the cargo id.
 */
package com.dorbelia.mobile.wms.out.viewbinding;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.stock.consume.StockConsumeListActivity;
import com.dorbelia.mobile.utility.image.ImageLoader;
import com.dorbelia.mobile.wms.WMSCargoImageHelper;
import com.dorbelia.mobile.wms.out.StockDetailData;
import com.dorbelia.mobile.wms.out.StockDetailViewHolder;
import com.dorbelia.mobile.wms.out.databinding.WmsOutStockDetailDataBinding;
import com.zalvania.base.bean.wms.WMSCargoVO;
import com.zalvania.base.util.input.InputCallback;
import com.zalvania.base.view.NumberKeyboardPopup;
import com.zalvania.base.view.SwipeItemLayout;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.view.layout.LayoutScrollHelper;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class WmsOutStockDetailProdNormalViewBinding extends StockDetailViewHolder implements LayoutScrollHelper.CheckChildScrollListener {
    @BindView(R.id.wms_item_choose_goods_img)
    AppCompatImageView wms_item_choose_goods_img;
    @BindView(R.id.wms_item_choose_goods_name)
    AppCompatTextView wms_item_choose_goods_name;
    @BindView(R.id.wms_item_choose_goods_number)
    AppCompatTextView wms_item_choose_goods_number;
    @BindView(R.id.wms_item_choose_goods_batch_number)
    AppCompatTextView wms_item_choose_goods_batch_number;
    @BindView(R.id.wms_item_choose_goods_unit)
    AppCompatTextView wms_item_choose_goods_unit;
    @BindView(R.id.wms_item_choose_goods_stock_quantity)
    AppCompatTextView wms_item_choose_goods_stock_quantity;
    @BindView(R.id.wms_item_choose_goods_consume)
    AppCompatTextView wms_item_choose_goods_consume;
    @BindView(R.id.wms_item_choose_goods_out_cartons_content)
    AppCompatTextView wms_item_choose_goods_out_cartons_content;
    @BindView(R.id.wms_item_choose_goods_out_each_cartons_content)
    ThousandsTextView wms_item_choose_goods_out_each_cartons_content;
    @BindView(R.id.wms_item_choose_goods_out_qty_content)
    ThousandsTextView wms_item_choose_goods_out_qty_content;
    @BindView(R.id.wms_item_swipe_layout)
    SwipeItemLayout wms_item_swipe_layout;

    private ProductActionHandler actionHandler;
    /**
     * Swipe close duration in ms, set by onScrollDuration. It stays 0 until then.
     */
    private long deleteDelay;
    private WMSCargoVO cargo;
    private NumberKeyboardPopup keypadDialog;
    private InputCallback keypadListener;
    /**
     * Set through withRelatedOrderNo. It decides whether bindCargo shows the consume row.
     */
    String relatedOrderNo;

    /**
     * Up to 13 decimals and no trailing zeros, so 6-place results print in full. For example,
     * 6.250000 prints as 6.25.
     */
    private DecimalFormat quantityFormat = new DecimalFormat("############0.#############");
    private DecimalFormat cartonFormat = new DecimalFormat("############0.######");

    public WmsOutStockDetailProdNormalViewBinding(Activity activity, View view, StockDetailData parent) {
        super(activity, view, parent);
    }

    /**
     * Derives out cartons from the out quantity. It skips when the quantity is null or the
     * per-carton value is null or zero, which avoids dividing by zero. For example, 25 ÷ 4 =
     * 6.250000, shown as 6.25.
     */
    private void recalcCartons() {
        if (cargo.getOutStockQty() == null || BigDecimalUtils.isNullOrZero(cargo.getEachCartons())) {
            return;
        }
        cargo.setOutStockCartons(cargo.getOutStockQty().divide(cargo.getEachCartons(),
                6, BigDecimal.ROUND_HALF_UP));
        wms_item_choose_goods_out_cartons_content.setText(formatQuantity(cargo.getOutStockCartons()));
    }

    /**
     * Computes out quantity from the cartons. It returns true without changes if either input is
     * null. For example, 2.5 cartons × 4 = 10.000000. With current stock 8 this shows a toast and
     * returns false, so nothing is stored. getCurrentQty must be non-null when both inputs are
     * present.
     */
    private boolean updateOutQty(BigDecimal outCartons) {
        if (outCartons == null || cargo.getEachCartons() == null) {
            return true;
        }
        BigDecimal qty = outCartons.multiply(cargo.getEachCartons()).setScale(6, BigDecimal.ROUND_HALF_UP);
        if (qty.compareTo(cargo.getCurrentQty()) > 0) {
            ToastUtils.showShortToast(activity, activity.getString(R.string.out_stock_qty_tip));
            return false;
        } else {
            cargo.setOutStockQty(qty);
            wms_item_choose_goods_out_qty_content.setText(formatQuantity(cargo.getOutStockQty()));
            return true;
        }
    }

    private String longToString(Long data) {
        if (data == null) {
            return "";
        }
        return String.valueOf(data);
    }

    /**
     * Returns "" for null. Rounding is HALF_UP only after onPostBind has set it.
     */
    private String formatQuantity(BigDecimal qty) {
        if (qty == null) {
            return "";
        }
        return quantityFormat.format(qty);
    }
    /**
     * Both null and "" come back as "".
     */
    private String nullToEmpty(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        } else {
            return text;
        }
    }

    @Override
    protected String getPageTag() {
        return WmsOutStockDetailProdNormalViewBinding.class.getName();
    }

    @Override
    public void onPostBind() {
        wms_item_swipe_layout.setScrollDurationListener(this);
        // Must run before bindCargo shows values if HALF_UP display rounding is wanted.
        // DecimalFormat rounds HALF_EVEN by default.
        quantityFormat.setRoundingMode(RoundingMode.HALF_UP);
    }

    /**
     * Called for each record shown in this holder. The keypad is created once, and its callback
     * reads the cargo field, so input always goes to the record bound last.
     */
    public void bindCargo(WMSCargoVO cargo) {
        this.cargo = cargo;
        initKeypad();
        String imgUrl = WmsOutStockDetailDataBinding.getThumbnailUrl(cargo);
        ImageLoader.loadImage(wms_item_choose_goods_img, imgUrl,
                R.mipmap.noimage, false, true, true, 4);
        wms_item_choose_goods_name.setText(nullToEmpty(cargo.getDescription()));
        wms_item_choose_goods_number.setText(String.format("%s %s", activity.getString(R.string.goods_code), nullToEmpty(cargo.getCode())));
        wms_item_choose_goods_batch_number.setText(String.format("%s %s", activity.getString(R.string.pici_num), nullToEmpty(cargo.getBatchNumber())));
        wms_item_choose_goods_unit.setText(String.format("%s %s", activity.getString(R.string.unit_dot), nullToEmpty(cargo.getUnitName())));
        wms_item_choose_goods_stock_quantity.setText(String.format("%s %s", activity.getString(R.string.stock_sum), formatQuantity(cargo.getCurrentQty())));

        // 每项信息最多占用（屏幕宽度 - 80dp）的一半
        int width = (DensityUtils.getScreenWidth(activity) - DensityUtils.dip2px(activity, 80.0F)) / 2;
        wms_item_choose_goods_number.setMaxWidth(width);
        wms_item_choose_goods_batch_number.setMaxWidth(width);
        wms_item_choose_goods_unit.setMaxWidth(width);
        wms_item_choose_goods_stock_quantity.setMaxWidth(width);
        // withRelatedOrderNo must be called before this bind to hide the consume row. With no
        // related order number, the row shows the related order count, or "" if that count is
        // null.
        if (TextUtils.isEmpty(relatedOrderNo)) {
            wms_item_choose_goods_consume.setVisibility(View.VISIBLE);
            wms_item_choose_goods_consume.setText(String.format("%s %s", activity.getString(R.string.expend_inventory),
                    longToString(cargo.getRelatedOrderNum())));
        } else {
            wms_item_choose_goods_consume.setVisibility(View.GONE);
        }

        wms_item_choose_goods_out_cartons_content.setText(formatQuantity(cargo.getOutStockCartons()));
        wms_item_choose_goods_out_each_cartons_content.setText(formatQuantity(cargo.getEachCartons()));
        wms_item_choose_goods_out_qty_content.setText(formatQuantity(cargo.getOutStockQty()));
    }


    /**
     * Creates the callback and the popup lazily, once each, so repeated binds reuse them.
     */
    public void initKeypad() {
        if (keypadListener == null) {
            keypadListener = new InputCallback() {
                @Override
                public void onInput(String val, String origin, int fieldId) {
                    if (cargo != null) {
                        BigDecimal doVal;
                        try {
                            // Text that does not parse is treated as 0, and the shown text is
                            // cleared.
                            doVal = new BigDecimal(val);
                        } catch (Exception e) {
                            doVal = BigDecimal.ZERO;
                            val = "";
                        }
                        // The cartons are stored only if the derived quantity fits the stock.
                        // updateOutQty has already updated the quantity text, and here the cartons
                        // text is set to the raw input.
                        if (fieldId == 1) { // 出库件数
                            if (updateOutQty(doVal)) {
                                wms_item_choose_goods_out_cartons_content.setText(val);
                                cargo.setOutStockCartons(doVal);
                            }
                        } else if (fieldId == 2) { // 每件数量
                            wms_item_choose_goods_out_each_cartons_content.setText(val);
                            // The per-carton value is kept even if updateOutQty then rejects the
                            // new quantity. In that case the old quantity stays.
                            cargo.setEachCartons(doVal);
                            // 更新出库数量
                            updateOutQty(cargo.getOutStockCartons());
                        } else if (fieldId == 3) { // 出库数量
                            if (doVal.compareTo(cargo.getCurrentQty()) > 0) {
                                ToastUtils.showShortToast(activity, activity.getString(R.string.out_stock_qty_tip));
                                // Returning here also skips dismiss, so the keypad stays open
                                // after a rejected quantity.
                                return;
                            }
                            wms_item_choose_goods_out_qty_content.setText(val);
                            cargo.setOutStockQty(doVal);
                            // 更新出库件数
                            recalcCartons();
                        }
                    }
                    // Runs even when no cargo is bound.
                    keypadDialog.dismiss();
                }

                @Override
                public void cancel() {
                    if (keypadDialog != null) {
                        keypadDialog.dismiss();
                    }
                }
            };
        }
        if (keypadDialog == null) {
            keypadDialog = new NumberKeyboardPopup(activity, keypadListener, 1);
            keypadDialog.setAllowEmpty(true);
        }
    }

    public void setActionHandler(ProductActionHandler actionHandler) {
        this.actionHandler = actionHandler;
    }

    /**
     * Returns this so it can be chained before bindCargo.
     */
    public WmsOutStockDetailProdNormalViewBinding withRelatedOrderNo(String relatedOrderNo) {
        this.relatedOrderNo = relatedOrderNo;
        return this;
    }

    @Override
    public void onScrollDuration(long delay) {
        this.deleteDelay = delay;
    }

    @OnClick({R.id.wms_item_choose_goods_img, R.id.wms_item_choose_goods_out_cartons_content,
            R.id.wms_item_choose_goods_out_each_cartons_content, R.id.wms_item_choose_goods_out_qty_content})
    public void onClick(View v) {
        // Type 1 or 3 passed to the popup becomes the fieldId seen in onInput. The current text is
        // used as the starting value. A click on the per-carton field matches neither branch and
        // opens nothing here.
        if (v.getId() == R.id.wms_item_choose_goods_img) {
            WMSCargoImageHelper.previewCargoImages(getActivity(), cargo);

        } else if (v.getId() == R.id.wms_item_choose_goods_out_cartons_content
                || v.getId() == R.id.wms_item_choose_goods_out_qty_content) {
            if (keypadDialog != null) {
                int type = 1;
                String text = wms_item_choose_goods_out_cartons_content.getText().toString();
                if (v.getId() == R.id.wms_item_choose_goods_out_qty_content) {
                    type = 3;
                    text = wms_item_choose_goods_out_qty_content.getText().toString();
                }
                keypadDialog.showWithFormat("", type, text, text,
                        1, null, null);
            }
        }
    }

    /**
     * Closes the swipe, then reports the delete after deleteDelay. cargo is read when the runnable
     * runs, and nothing is sent if no handler has been set.
     */
    @OnClick(R.id.delete_menu)
    public void onDelete() {
        wms_item_swipe_layout.close();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (actionHandler != null) {
                    actionHandler.handleProductAction(WMS_PRO_REQUEST_ACTION.deleteCargo, cargo);
                }
            }
        }, deleteDelay);
    }

    @OnClick(R.id.wms_item_choose_goods_consume)
    public void stepRelate() {
        // The cargo id is turned into a string by concatenating it with "".
        if (cargo != null) {
            StockConsumeListActivity.start(activity, cargo.getId() + "");
        }
    }

}
