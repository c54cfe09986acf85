/*
 * Shows a dialog with up to three rotating wheel pickers of recent prices (sales, purchase and
 * multi-price) and reports the chosen row to a PriceSelectListener. show2 stores the data, builds
 * the dialog and binds views on first use, then builds the tab queue and the pickers inside one
 * shared container, and shows the first tab. Tapping the title or the switch icon rotates through
 * the queue. Submit makes the visible picker hand back its selection, which the matching
 * on*ItemSelected method turns into a listener call, and then the dialog closes. dismiss() drops
 * the dialog and context, so the next show2 rebuilds both.
 */
package com.dorbelia.mobile.component;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.utils.MultiWheelInfo;
import com.dorbelia.biz.product.bean.ProdMultiPriceVOSubmit;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderRecentPriceVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.orderProduct.OrderProductUtil;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;

public class RecentPriceDialog {
    private Context context;
    private Dialog dialog;
    private Button cancelButton;
    private Button submitButton;
    private TextView titleView;
    private ImageView dateSwitchView;
    private FrameLayout pickerContainer;
    private OptionsPickerView<MultiWheelInfo> salePicker;
    private OptionsPickerView<MultiWheelInfo> purchasePicker;
    private OptionsPickerView<ProdMultiPriceVOSubmit> multiPricePicker;
    private String saleType;
    /**
     * When its discount flag is set, the wheel rows show the original price instead of the unit
     * price.
     */
    private OrderProductFlags productFlags;
    private List<OrderRecentPriceVO> saleRecentPrices;
    private List<OrderRecentPriceVO> purchaseRecentPrices;
    private List<ProdMultiPriceVOSubmit> multiPrices;
    private RecentPriceDialog.PriceSelectListener priceListener;
    /**
     * Tab code of the picker now visible. showNextTab sets it and onSubmitClick reads it; the
     * codes follow the comment on initTabQueue.
     */
    private int currentTab = 101;
    /**
     * Holds the tab codes that have data, in display order. showNextTab rotates it rather than
     * draining it, so it keeps its size after initTabQueue fills it.
     */
    private Queue<Integer> tabQueue;

    public static RecentPriceDialog newInstance() {
        return new RecentPriceDialog();
    }

    private RecentPriceDialog() {
    }

    /**
     * The three set*PickerShown helpers accept a missing picker because a picker is only built
     * when its list has data. Hiding uses dismissImmediately rather than dismiss().
     */
    private void setMultiPickerShown(boolean shown) {
        if (this.multiPricePicker != null) {
            if (shown) {
                this.multiPricePicker.show();
            } else {
                this.multiPricePicker.dismissImmediately();
            }
        }
    }

    private void setPurchasePickerShown(boolean shown) {
        if (this.purchasePicker != null) {
            if (shown) {
                this.purchasePicker.show();
            } else {
                this.purchasePicker.dismissImmediately();
            }
        }
    }

    private void setSalePickerShown(boolean shown) {
        if (this.salePicker != null) {
            if (shown) {
                this.salePicker.show();
            } else {
                this.salePicker.dismissImmediately();
            }
        }
    }

    /**
     * Entry point. The fields must be set first: initTabQueue reads saleType and the lists,
     * setupPickers reads the lists and the queue size, and showNextTab needs the pickers and the
     * title view. A null or empty list simply leaves its tab out.
     */
    public void show2(Context context, String saleType, OrderProductFlags productFlags, List<OrderRecentPriceVO> saleRecentPrices, List<OrderRecentPriceVO> purchaseRecentPrices, List<ProdMultiPriceVOSubmit> multiPrices) {
        this.context = context;
        this.saleType = saleType;
        this.productFlags = productFlags;
        this.saleRecentPrices = saleRecentPrices;
        this.purchaseRecentPrices = purchaseRecentPrices;
        this.multiPrices = multiPrices;
        if (this.dialog == null) {
            this.dialog = (new AlertDialog.Builder(this.context)).create();
            // The dialog is shown before its layout is set because an AlertDialog installs its own
            // content when first shown. Setting the custom layout afterwards keeps it, and
            // bindViews can only find the views once that layout is in place.
            this.dialog.show();
            this.setupDialog(this.dialog);
            this.bindViews();
        } else {
            this.dialog.show();
        }

        this.initTabQueue();
        this.setupPickers();
        this.showNextTab();
    }

    // Takes the next tab from the queue and puts it back at the end, so tabs rotate
    private void showNextTab() {
        // With an empty queue nothing is shown and currentTab keeps its old value. Example: queue
        // [102, 101] shows 102 and leaves [101, 102]. A queue with one tab reshows the same tab
        // each time.
        if (this.tabQueue != null && this.tabQueue.size() > 0) {
            Integer tab = this.tabQueue.poll();
            this.currentTab = tab;
            this.tabQueue.offer(tab);
            // The chosen picker is shown and the other two are hidden, so only one wheel occupies
            // the shared container.
            switch (tab) {
                case 101:
                    this.titleView.setText(this.context.getString(R.string.sale_last_five_times_price));
                    this.setSalePickerShown(true);
                    this.setPurchasePickerShown(false);
                    this.setMultiPickerShown(false);
                    break;
                case 102:
                    this.titleView.setText(this.context.getString(R.string.purchase_last_five_times_price));
                    this.setPurchasePickerShown(true);
                    this.setSalePickerShown(false);
                    this.setMultiPickerShown(false);
                    break;
                case 103:
                    this.titleView.setText(this.context.getString(R.string.multi_last_five_times_price));
                    this.setMultiPickerShown(true);
                    this.setPurchasePickerShown(false);
                    this.setSalePickerShown(false);
            }
        }

    }

    // 101: sales prices, 102: purchase prices, 103: multi prices
    private void initTabQueue() {
        // Capacity three matches the three tab codes, and each is offered at most once, so offer
        // never fails.
        this.tabQueue = new ArrayBlockingQueue(3);
        Integer saleTab = 101;
        Integer purchaseTab = 102;
        // Sales and sales-refund documents list sale prices first; any other saleType lists
        // purchase prices first. Example: saleType "purchase" with both lists filled and no multi
        // prices gives [102, 101].
        if (!"sales".equals(this.saleType) && !"salesRefund".equals(this.saleType)) {
            if (CollectionUtils.isNotEmpty(this.purchaseRecentPrices)) {
                this.tabQueue.offer(purchaseTab);
            }

            if (CollectionUtils.isNotEmpty(this.saleRecentPrices)) {
                this.tabQueue.offer(saleTab);
            }
        } else {
            if (CollectionUtils.isNotEmpty(this.saleRecentPrices)) {
                this.tabQueue.offer(saleTab);
            }

            if (CollectionUtils.isNotEmpty(this.purchaseRecentPrices)) {
                this.tabQueue.offer(purchaseTab);
            }
        }

        // Multi prices always come last when present.
        if (CollectionUtils.isNotEmpty(this.multiPrices)) {
            this.tabQueue.offer(103);
        }

    }

    private void setupDialog(Dialog dialog) {
        dialog.setContentView(R.layout.dialog_recent_order_price);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        }

        // Outside taps do not close the dialog.
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Pickers are rebuilt on each show2 call, and all of them use pickerContainer as their decor
     * view. They therefore share one frame, and showNextTab decides which one is visible.
     */
    private void setupPickers() {
        // buildWheelInfos returns null for an empty list, so the isNotEmpty check also covers the
        // null case.
        List saleInfos = this.buildWheelInfos(this.saleRecentPrices, true);
        if (CollectionUtils.isNotEmpty(saleInfos)) {
            this.salePicker = (new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this.context, this::onSaleItemSelected)).setDecorView(this.pickerContainer).build();
            this.salePicker.setPicker(saleInfos);
            this.salePicker.setKeyBackCancelable(false);
        }

        List purchaseInfos = this.buildWheelInfos(this.purchaseRecentPrices, false);
        if (CollectionUtils.isNotEmpty(purchaseInfos)) {
            this.purchasePicker = (new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this.context, this::onPurchaseItemSelected)).setDecorView(this.pickerContainer).build();
            this.purchasePicker.setPicker(purchaseInfos);
            this.purchasePicker.setKeyBackCancelable(false);
        }

        if (CollectionUtils.isNotEmpty(this.multiPrices)) {
            // Prices are rounded in place on the caller's objects before reaching the picker, so
            // the price later reported by onMultiItemSelected is the rounded one.
            for (ProdMultiPriceVOSubmit multiPrice : this.multiPrices) {
                multiPrice.setPrice(OrderProductUtil.roundPriceDecimal(multiPrice.getPrice()));
            }
            this.multiPricePicker = (new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this.context, this::onMultiItemSelected)).setDecorView(this.pickerContainer).build();
            this.multiPricePicker.setPicker(this.multiPrices);
            this.multiPricePicker.setKeyBackCancelable(false);
        }

        // The switch icon is shown (VISIBLE) only with two or more tabs and removed (GONE)
        // otherwise. This overrides the unconditional VISIBLE set in bindViews.
        if (this.tabQueue.size() > 1) {
            this.dateSwitchView.setVisibility(0);
        } else {
            this.dateSwitchView.setVisibility(8);
        }

    }

    /**
     * Runs once per dialog instance, right after setupDialog. Tapping either the title or the
     * switch icon advances to the next tab.
     */
    private void bindViews() {
        if (this.dialog != null) {
            this.cancelButton = (Button) this.dialog.findViewById(R.id.btnCancel);
            this.submitButton = (Button) this.dialog.findViewById(R.id.btnSubmit);
            this.titleView = (TextView) this.dialog.findViewById(R.id.tvTitle);
            this.dateSwitchView = (ImageView) this.dialog.findViewById(R.id.iv_date_switch);
            this.pickerContainer = (FrameLayout) this.dialog.findViewById(R.id.fl_picker_view);
            this.dateSwitchView.setVisibility(0);
            this.dateSwitchView.setImageDrawable(ContextCompat.getDrawable(this.context, R.mipmap.prod_date_switch));
            this.cancelButton.setOnClickListener(this::onCancelClick);
            this.submitButton.setOnClickListener(this::onSubmitClick);
            this.titleView.setOnClickListener(this::onTitleClick);
            this.dateSwitchView.setOnClickListener(this::onSwitchClick);
        }

    }

    /**
     * Builds one three-column wheel row per price, in list order, so a wheel position equals the
     * index that onSaleItemSelected and onPurchaseItemSelected look up in the source list. Returns
     * null for a null or empty list.
     */
    private List<MultiWheelInfo> buildWheelInfos(List<OrderRecentPriceVO> recentPrices, boolean isSales) {
        if (!CollectionUtils.isNotEmpty(recentPrices)) {
            return null;
        } else {
            ArrayList wheelInfos = new ArrayList();
            Iterator iterator = recentPrices.iterator();

            while (iterator.hasNext()) {
                OrderRecentPriceVO priceVO = (OrderRecentPriceVO) iterator.next();
                String orderDate = priceVO.getOrderDate();
                // The price text is the sale or purchase label followed by the price from
                // pickPrice. That price is formatted by OrderProductUtil.formatPrice and then
                // passed through ThousandsFormatUtils.
                String priceText = this.context.getString(isSales ? R.string.str_sales_price : R.string.str_purchase_price) + ThousandsFormatUtils.formatNumbersInText(this.context, OrderProductUtil.formatPrice(this.pickPrice(priceVO)), -1);
                String clientName = priceVO.getClientName();
                MultiWheelInfo wheelInfo = MultiWheelInfo.base(DensityUtils.dp2px(this.context, 10.0F), DensityUtils.dp2px(this.context, 30.0F));
                // Column text sizes are 10 for the date, 12 for the price and 10 for the client
                // name; any other column index gets 0.
                wheelInfo.build(new MultiWheelInfo.TextSizeProvider() {
                    public int textSize(int multiWheelIndex, String text) {
                        if (multiWheelIndex == 0) {
                            return 10;
                        } else if (multiWheelIndex == 1) {
                            return 12;
                        } else {
                            return multiWheelIndex == 2 ? 10 : 0;
                        }
                    }
                }, orderDate, priceText, clientName);
                wheelInfos.add(wheelInfo);
            }

            return wheelInfos;
        }
    }

    /**
     * With the product's discount flag set, the row shows the original price; otherwise it shows
     * the unit price. A null productFlags counts as no discount. The listener still receives all
     * three values whichever is displayed.
     */
    private BigDecimal pickPrice(OrderRecentPriceVO priceVO) {
        boolean useOriginalPrice = this.productFlags != null && this.productFlags.isDiscountFlag();
        return useOriginalPrice ? priceVO.getOriginalPrice() : priceVO.getUnitPrice();
    }

    /**
     * The sale picker calls this with the selected wheel row, and the purchase handler below works
     * the same way on purchase rows. options1 is range-checked before the lookup, and nothing is
     * reported without a listener or for a null entry.
     */
    private void onSaleItemSelected(int options1, int options2, int options3, View view) {
        if (CollectionUtils.isNotEmpty(this.saleRecentPrices) && options1 < this.saleRecentPrices.size()) {
            if (this.priceListener != null) {
                OrderRecentPriceVO priceVO = (OrderRecentPriceVO) this.saleRecentPrices.get(options1);
                if (priceVO != null) {
                    this.priceListener.onPriceDetailSelected(priceVO.getOriginalPrice(), priceVO.getUnitPrice(), priceVO.getDiscount());
                }
            }

        }
    }

    private void onPurchaseItemSelected(int options1, int options2, int options3, View view) {
        if (CollectionUtils.isNotEmpty(this.purchaseRecentPrices) && options1 < this.purchaseRecentPrices.size()) {
            if (this.priceListener != null) {
                OrderRecentPriceVO priceVO = (OrderRecentPriceVO) this.purchaseRecentPrices.get(options1);
                if (priceVO != null) {
                    this.priceListener.onPriceDetailSelected(priceVO.getOriginalPrice(), priceVO.getUnitPrice(), priceVO.getDiscount());
                }
            }

        }
    }

    /**
     * Reports only the rounded price, through onUnitPriceSelected. The other two handlers report
     * original price, unit price and discount instead.
     */
    private void onMultiItemSelected(int options1, int options2, int options3, View view) {
        if (CollectionUtils.isNotEmpty(this.multiPrices) && options1 < this.multiPrices.size()) {
            if (this.priceListener != null) {
                ProdMultiPriceVOSubmit multiPrice = (ProdMultiPriceVOSubmit) this.multiPrices.get(options1);
                if (multiPrice != null) {
                    this.priceListener.onUnitPriceSelected(multiPrice.getPrice());
                }
            }

        }
    }

    /**
     * Only hides the dialog; the instance and its bound views stay for the next show2.
     */
    private void onCancelClick(View view) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    /**
     * Asks the picker of the current tab to return its selection, which reaches the listener
     * through that picker's select callback, and then closes the dialog. With an empty queue it
     * only closes.
     */
    private void onSubmitClick(View view) {
        if (this.tabQueue != null && this.tabQueue.size() > 0) {
            switch (this.currentTab) {
                case 101:
                    if (this.salePicker != null) {
                        this.salePicker.returnData();
                    }
                    break;
                case 102:
                    if (this.purchasePicker != null) {
                        this.purchasePicker.returnData();
                    }
                    break;
                case 103:
                    if (this.multiPricePicker != null) {
                        this.multiPricePicker.returnData();
                    }
            }
        }

        if (this.dialog != null) {
            this.dialog.dismiss();
        }

    }

    private void onTitleClick(View view) {
        this.showNextTab();
    }

    private void onSwitchClick(View view) {
        this.showNextTab();
    }

    /**
     * After this, show2 must be called again with a context, and it builds a new dialog and binds
     * the views afresh. Pickers and data fields are left as they are.
     */
    public void dismiss() {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }

        this.dialog = null;
        this.context = null;
    }

    public void setPriceListener(RecentPriceDialog.PriceSelectListener priceListener) {
        this.priceListener = priceListener;
    }

    /**
     * onPriceDetailSelected serves sale and purchase rows; onUnitPriceSelected serves multi-price
     * rows.
     */
    public interface PriceSelectListener {
        void onPriceDetailSelected(BigDecimal originalPrice, BigDecimal unitPrice, BigDecimal discount);

        void onUnitPriceSelected(BigDecimal price);
    }
}
