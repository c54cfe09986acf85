/*
 * Binds one product line of a bill detail list to its item view, turning an OrderDetailVO into
 * rows of ViewItemModel text. bindItem clears the three row lists and calls bindProduct. It then
 * runs fillQuantities, which builds the quantity text and unit lists into a ThousandsContent and
 * passes them to fillItemModels, and it adds weight, volume, batch, fee and SN rows after those.
 * The first two rows fill cfv_image_right and any further rows fill cfv_image_below. Clicks and
 * swipe-menu taps go to the presenter as REQUEST_ACTION values, and the menu actions wait for the
 * delay that the swipe layout reports through onScrollDuration.
 */
package com.dorbelia.mobile.bill.viewbinding.product;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.ThousandsContent;
import com.dorbelia.mobile.bill.handler.request.BillDetailPresenter;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.permission.OrderPricePermission;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.view.fill.ViewItemModel;
import com.zalvania.base.view.layout.LayoutScrollHelper;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class BillDetailProductViewBinding extends BillGoodsItemViewBinding implements LayoutScrollHelper.CheckChildScrollListener {

    /**
     * Last duration reported by the swipe layout through onScrollDuration. Delete, copy and child
     * actions are posted this many milliseconds after the swipe layout is closed. It stays 0 until
     * a duration is reported.
     */
    long delayMillis;
    /**
     * Stored by bindItem on every bind. Nothing in this class reads it.
     */
    public boolean editMode;

    /**
     * Chooses which rows are built. With 0, fillQuantities picks mode 1 or 2 from
     * OrderDetailVO.isIn(). Any other value is passed on as it is: 2 builds the outbound rows,
     * every other value builds the inventory and price rows, and only 1 also allows the fee row in
     * bindItem.
     */
    public int bindMode;

    BillDetailPresenter presenter;

    /**
     * Read once from the global settings when the binding is created. When true, counts, prices,
     * amounts, weights and volumes are passed through ThousandsFormatUtils before they are shown.
     */
    private boolean microOperatorShowFlag;

    /**
     * Reads the display flag before initView(), and registers this binding for scroll-duration
     * callbacks only after initView() has run.
     */
    protected BillDetailProductViewBinding(Activity activity, int viewBinding, View itemView, BillDetailPresenter presenter, BillDetailModel billDetailModel) {
        super(activity, itemView, billDetailModel);
        this.bindMode = viewBinding;
        this.presenter = presenter;
        microOperatorShowFlag = OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag();
        initView();
        swipe_layout.setScrollDurationListener(this);
    }

    /**
     * Static factory that takes the same arguments as the constructor, which is protected.
     */
    public static BillDetailProductViewBinding newInstance(Activity activity, int viewBinding, View itemView, BillDetailPresenter presenter, BillDetailModel billDetailModel) {
        return new BillDetailProductViewBinding(activity, viewBinding, itemView, presenter, billDetailModel);
    }

    /**
     * Builds the quantity content for the current mode and hands it to fillItemModels. countText
     * starts as formatQty of the local use quantity. With parallel units, each entry in the
     * product's parallel unit list adds one formatted count and one unit alias, and countText
     * becomes their concatenation. For example, quantities 3 and 5 with aliases "box" and "pc"
     * give countArr [3, 5], unitArr [box, pc] and a content of "3box5pc", if the formatters print
     * the numbers plainly. If the parallel list is empty, countText keeps the formatQty result and
     * both lists stay empty.
     */
    private void fillQuantities(OrderDetailVO orderDetailVO) {
        String countText = formatQty(orderDetailVO, orderDetailVO.getLocalUseQty());
        // In mode 0 the select control is hidden, and the in/out flag of the detail line picks
        // between the inbound layout (1) and the outbound layout (2).
        if (bindMode == 0) {
            lv_select.setVisibility(View.GONE);

            if (orderDetailVO.isIn()) {

                ThousandsContent getf = new ThousandsContent();
                List<String> stringStrsList = new ArrayList<>();
                List<String> unitList = new ArrayList<>();
                // In the yards case the single list entry is the whole formatQty text, paired with
                // the alias of the display valuation unit. In the other case there is one entry
                // per parallel unit, using its display quantity.
                if (productFlags.isParallUnitFlag()) {
                    if (productFlags.isYards()) {
                        stringStrsList.add(ThousandsFormatUtils.formatThousands(activity, countText, -1));
                        unitList.add(OrderProductHelper.findUnitExt(orderDetailVO.getDisplayValuationUnitId(), detailModel.orderProductFlags.getParallUnitList()).getAliasName());
                        countText = countText + OrderProductHelper.findUnitExt(orderDetailVO.getDisplayValuationUnitId(), detailModel.orderProductFlags.getParallUnitList()).getAliasName();
                    } else {
                        if (!SerializeUtils.isEmpty(orderDetailVO.getParallelUnitList())) {
                            countText = "";
                            for (int i = 0; i < orderDetailVO.getParallelUnitList().size(); i++) {
                                // The list entry uses ycCountFormat while countText uses
                                // countFormat, so the paired spans and the plain fallback text can
                                // format the same number differently.
                                stringStrsList.add(ThousandsFormatUtils.formatThousands(activity, detailModel.ycCountFormat.format(orderDetailVO.getParallelUnitList().get(i).getDisplayQty()), -1));
                                unitList.add(OrderProductHelper.findUnitExt(orderDetailVO.getParallelUnitList().get(i).getUnitId(), detailModel.orderProductFlags.getParallUnitList()).getAliasName());
                                countText = countText + countFormat.format(orderDetailVO.getParallelUnitList().get(i).getDisplayQty()) + OrderProductHelper.findUnitExt(orderDetailVO.getParallelUnitList().get(i).getUnitId(), detailModel.orderProductFlags.getParallUnitList()).getAliasName();
                            }
                        }
                    }
                }

                getf.setContent(countText);
                getf.setCountArr(stringStrsList);
                getf.setUnitArr(unitList);
                fillItemModels(1, orderDetailVO, getf);
            } else {
                ThousandsContent getf = new ThousandsContent();
                List<String> stringStrsList = new ArrayList<>();
                List<String> unitList = new ArrayList<>();
                // On the outbound side of mode 0, every parallel unit reports its expected
                // outbound quantity, and yards products get no single-unit special case.
                if (productFlags.isParallUnitFlag()) {
                    if (!SerializeUtils.isEmpty(orderDetailVO.getParallelUnitList())) {
                        countText = "";
                        for (int i = 0; i < orderDetailVO.getParallelUnitList().size(); i++) {
                            stringStrsList.add(ThousandsFormatUtils.formatThousands(activity, detailModel.ycCountFormat.format(orderDetailVO.getParallelUnitList().get(i).getExpectedOutboundQty()), -1));
                            unitList.add(OrderProductHelper.findUnitExt(orderDetailVO.getParallelUnitList().get(i).getUnitId(), detailModel.orderProductFlags.getParallUnitList()).getAliasName());
                            countText = countText + countFormat.format(orderDetailVO.getParallelUnitList().get(i).getExpectedOutboundQty()) + OrderProductHelper.findUnitExt(orderDetailVO.getParallelUnitList().get(i).getUnitId(), detailModel.orderProductFlags.getParallUnitList()).getAliasName();
                        }
                    }
                }
                getf.setContent(countText);
                getf.setCountArr(stringStrsList);
                getf.setUnitArr(unitList);
                fillItemModels(2, orderDetailVO, getf);
            }
        } else {
            ThousandsContent getf = new ThousandsContent();
            List<String> stringStrsList = new ArrayList<>();
            List<String> unitList = new ArrayList<>();
            if (productFlags.isParallUnitFlag()) {
                // Mode 1 follows the same rules as the inbound branch of mode 0.
                if (bindMode == 1) {
                    if (productFlags.isParallUnitFlag()) {
                        if (productFlags.isYards()) {
                            stringStrsList.add(ThousandsFormatUtils.formatThousands(activity, countText, -1));
                            unitList.add(OrderProductHelper.findUnitExt(orderDetailVO.getDisplayValuationUnitId(), detailModel.orderProductFlags.getParallUnitList()).getAliasName());
                            countText = countText + OrderProductHelper.findUnitExt(orderDetailVO.getDisplayValuationUnitId(), detailModel.orderProductFlags.getParallUnitList()).getAliasName();
                        } else {
                            if (!SerializeUtils.isEmpty(orderDetailVO.getParallelUnitList())) {
                                countText = "";
                                for (int i = 0; i < orderDetailVO.getParallelUnitList().size(); i++) {
                                    stringStrsList.add(ThousandsFormatUtils.formatThousands(activity, detailModel.ycCountFormat.format(orderDetailVO.getParallelUnitList().get(i).getDisplayQty()), -1));
                                    unitList.add(OrderProductHelper.findUnitExt(orderDetailVO.getParallelUnitList().get(i).getUnitId(), detailModel.orderProductFlags.getParallUnitList()).getAliasName());
                                    countText = countText + countFormat.format(orderDetailVO.getParallelUnitList().get(i).getDisplayQty()) + OrderProductHelper.findUnitExt(orderDetailVO.getParallelUnitList().get(i).getUnitId(), detailModel.orderProductFlags.getParallUnitList()).getAliasName();
                                }
                            }
                        }
                    }
                } else {
                    // For modes other than 0 and 1, each parallel unit uses its expected outbound
                    // quantity when the product is in yards and its display quantity otherwise.
                    if (!SerializeUtils.isEmpty(orderDetailVO.getParallelUnitList())) {
                        countText = "";
                        for (int i = 0; i < orderDetailVO.getParallelUnitList().size(); i++) {
                            if (productFlags.isYards()) {
                                stringStrsList.add(ThousandsFormatUtils.formatThousands(activity, detailModel.ycCountFormat.format(orderDetailVO.getParallelUnitList().get(i).getExpectedOutboundQty()), -1));
                                unitList.add(OrderProductHelper.findUnitExt(orderDetailVO.getParallelUnitList().get(i).getUnitId(), detailModel.orderProductFlags.getParallUnitList()).getAliasName());
                                countText = countText + countFormat.format(orderDetailVO.getParallelUnitList().get(i).getExpectedOutboundQty()) + OrderProductHelper.findUnitExt(orderDetailVO.getParallelUnitList().get(i).getUnitId(), detailModel.orderProductFlags.getParallUnitList()).getAliasName();
                            } else {
                                stringStrsList.add(ThousandsFormatUtils.formatThousands(activity, detailModel.ycCountFormat.format(orderDetailVO.getParallelUnitList().get(i).getDisplayQty()), -1));
                                unitList.add(OrderProductHelper.findUnitExt(orderDetailVO.getParallelUnitList().get(i).getUnitId(), detailModel.orderProductFlags.getParallUnitList()).getAliasName());
                                countText = countText + countFormat.format(orderDetailVO.getParallelUnitList().get(i).getDisplayQty()) + OrderProductHelper.findUnitExt(orderDetailVO.getParallelUnitList().get(i).getUnitId(), detailModel.orderProductFlags.getParallUnitList()).getAliasName();
                            }
                        }
                    }
                }

            }
            getf.setContent(countText);
            getf.setCountArr(stringStrsList);
            getf.setUnitArr(unitList);
            // bindMode is forwarded unchanged, so mode 2 here also gets the outbound rows. The
            // select control is shown only in this non-zero path.
            fillItemModels(bindMode, orderDetailVO, getf);
            lv_select.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends the quantity-dependent rows to items. Mode 2 adds the out quantity, an optional
     * yards piece count, the loss rate and the shelf-life rows, then returns early. Every other
     * mode may add the price and total, then shelf-life rows, the estimated inventory, an optional
     * yards count, the delivered quantity and the loss quantity, in that order. Because bindItem
     * splits the rows by position, changing this order changes which view shows each row.
     */
    private void fillItemModels(int bindMode, OrderDetailVO orderDetailVO, ThousandsContent getf) {
        ViewItemModel processItem = new ViewItemModel();
        ViewItemModel lackItem = new ViewItemModel();
        lackItem.setThousandsFlag(-1);
        if (bindMode == 2) {
            ViewItemModel costItem = new ViewItemModel();
            ViewItemModel orderQtyItem = new ViewItemModel();
            costItem.setThousandsFlag(-1);
            orderQtyItem.setThousandsFlag(-1);
            // Paired spans are built from the count and unit lists. When buildPairedSpans returns
            // null, the plain content string is shown instead and the thousands flag depends on
            // the parallel-unit setting. When spans exist, the flag is always -2.
            if (ResourceUtils.buildPairedSpans(activity, getf.getCountArr(), getf.getUnitArr()) == null) {
                if (detailModel.orderProductFlags.isParallUnitFlag()) {
                    costItem.setThousandsFlag(-1);
                } else {
                    costItem.setThousandsFlag(-2);
                }
                costItem.setFillText(activity.getString(R.string.out) + ":" + getf.getContent());
            } else {
                costItem.setThousandsFlag(-2);
                costItem.setFillText(activity.getString(R.string.out) + ":" + ResourceUtils.buildPairedSpans(activity, getf.getCountArr(), getf.getUnitArr()));
            }
            items.add(costItem);
            if(productFlags.isYards()){
                ViewItemModel sizeItem = new ViewItemModel();
                sizeItem.setThousandsFlag(-1);
                sizeItem.setFillText(activity.getResources().getString(R.string.yards_count) + detailModel.dfour.format(orderDetailVO.getPieceQty()) + activity.getResources().getString(R.string.product_fine_code_batch));
                items.add(sizeItem);
            }
            // Multiplies the loss rate by 100 and formats it with two decimals in the default
            // locale. For example, 0.035 becomes "3.50%".
            orderQtyItem.setFillText(getString5(R.string.print_product_lose_rate) + ":" + String.format("%.2f", orderDetailVO.getLossRate().multiply(new BigDecimal(100))) + "%");
            items.add(orderQtyItem);

            if (productFlags.isShelfLifeFlag()) {
                String prodDate = "";
                // The production date is parsed and re-formatted with the same formatter. If
                // parsing fails, prodDate stays empty and the row shows only its label.
                try {
                    prodDate = DateUtils2.dateFormat.format(DateUtils2.dateFormat.parse(orderDetailVO.getProduceDate()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                processItem.setFillText(activity.getString(R.string.text_prod_date) + prodDate);
                processItem.setColorId(R.color.color_666666);
                items.add(processItem);
                String expireDays = activity.getString(R.string.expire_days, String.valueOf(orderDetailVO.getExpireDay()));
                // The expiry status computed from the order date, production date, expiry days and
                // advance days is stored on the row through setExpireType.
                String expireType = OrderProductHelper.getShelfLifeStatus(productFlags.getOrderDate(), orderDetailVO.getProduceDate(), orderDetailVO.getExpireDay(), orderDetailVO.getExpireAdvanceDay());
                lackItem.setFillText(activity.getString(R.string.text_expire_day) + expireDays);
                lackItem.setColorId(R.color.color_666666);
                lackItem.setExpireType(expireType);
                items.add(lackItem);
            }
            return;
        }
        ViewItemModel priceItem = new ViewItemModel();
        ViewItemModel totalAmtItem = new ViewItemModel();
        ViewItemModel inventoryItem = new ViewItemModel();
        ViewItemModel remark = new ViewItemModel();
        ViewItemModel deldQtyItem = new ViewItemModel();
        ViewItemModel lossQtyItem = new ViewItemModel();

        inventoryItem.setThousandsFlag(-1);
        deldQtyItem.setThousandsFlag(-1);
        lossQtyItem.setThousandsFlag(-1);
        // Price and total rows are added only when showCheckbox is set. With the display flag on,
        // the unit price is also run through formatThousands.
        if (showCheckbox) {
            priceItem.setFillText(getString5(R.string.print_process_one_price) + ":" + CurrencyUtils.getCurrencySymbol(activity) + (microOperatorShowFlag ? ThousandsFormatUtils.formatThousands(activity,priceFormat2.format(orderDetailVO.getUnitPrice()), -1) : priceFormat2.format(orderDetailVO.getUnitPrice())));
            items.add(priceItem);
            BigDecimal totalAmount = BigDecimal.ZERO;
            // The total comes from the custom formula amount when that flag is on. Otherwise it is
            // the raw total when amount backstepping is on. Otherwise it is unit price × local use
            // quantity, for example 12.5 × 4 = 50.
            if (productFlags.isCustFormulaFlag()) {
                totalAmount = orderDetailVO.getLocalFormulaAmount();
            } else {
                if (detailModel.orderProductFlags.isAmountBacksteppingFlag()) {
                    totalAmount = orderDetailVO.getRawTotalAmt();
                } else {
                    totalAmount = orderDetailVO.getUnitPrice().multiply(orderDetailVO.getLocalUseQty());
                }
            }

            totalAmtItem.setFillText(CurrencyUtils.getCurrencySymbol(activity) + (microOperatorShowFlag ? ThousandsFormatUtils.formatThousands(activity,BigDecimalUtils.formatAmount(totalAmount, detailModel.dftwo, true), -1) : BigDecimalUtils.formatAmount(totalAmount, detailModel.dftwo, true)));
            // A negative total is shown in red and every other total in grey.
            if (totalAmount.compareTo(BigDecimal.ZERO) == -1) {
                totalAmtItem.setColorId(R.color.red_font_bg);
            } else {
                totalAmtItem.setColorId(R.color.color_666666);
            }
            items.add(totalAmtItem);
        }
        if (productFlags.isShelfLifeFlag()) {
            String prodDate = "";
            try {
                prodDate = DateUtils2.dateFormat.format(DateUtils2.dateFormat.parse(orderDetailVO.getProduceDate()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // With the cloud flag, the production date text is blanked and no expiry is computed,
            // so the expiry row keeps empty days and the type "normal".
            if (productFlags.isCloudFlag()) {
                prodDate = "";
            }
            processItem.setFillText(activity.getString(R.string.text_prod_date) + prodDate);
            processItem.setColorId(R.color.color_666666);
            items.add(processItem);
            String expireDays = "";
            String expireType = "normal";
            if (!productFlags.isCloudFlag()) {
                expireDays = activity.getString(R.string.expire_days, String.valueOf(orderDetailVO.getExpireDay()));
                expireType = OrderProductHelper.getShelfLifeStatus(productFlags.getOrderDate(), orderDetailVO.getProduceDate(), orderDetailVO.getExpireDay(), orderDetailVO.getExpireAdvanceDay());
            }
            lackItem.setFillText(activity.getString(R.string.text_expire_day) + expireDays);
            lackItem.setColorId(R.color.color_666666);
            lackItem.setExpireType(expireType);
            items.add(lackItem);
        }

        if (ResourceUtils.buildPairedSpans(activity, getf.getCountArr(), getf.getUnitArr()) == null) {
            if (detailModel.orderProductFlags.isParallUnitFlag()) {
                inventoryItem.setThousandsFlag(-1);
            } else {
                inventoryItem.setThousandsFlag(-2);
            }
            inventoryItem.setFillText(activity.getString(R.string.estimate_in_inventory) + getf.getContent());
        } else {
            inventoryItem.setThousandsFlag(-2);
            inventoryItem.setFillText(activity.getString(R.string.estimate_in_inventory) + ResourceUtils.buildPairedSpans(activity, getf.getCountArr(), getf.getUnitArr()));
        }
        items.add(inventoryItem);
        if (productFlags.isYards()) {
            ViewItemModel sizeItem = new ViewItemModel();
            sizeItem.setThousandsFlag(-1);
            sizeItem.setFillText(activity.getResources().getString(R.string.yards_count) + detailModel.dfour.format(orderDetailVO.getPieceQty()) + activity.getResources().getString(R.string.product_fine_code_batch));
            items.add(sizeItem);
        }
        // The delivered-quantity row follows the same content and span pattern as the inventory
        // row, using the display delivered quantity of the line and of each parallel unit. Its
        // flags come from detailModel.orderProductFlags rather than productFlags.
        String countText2 = formatQty(orderDetailVO, orderDetailVO.getDisplayDeldQty());
        ThousandsContent getff = new ThousandsContent();
        List<String> stringStrsList = new ArrayList<>();
        List<String> unitList = new ArrayList<>();
        if (detailModel.orderProductFlags.isParallUnitFlag()) {
            if (detailModel.orderProductFlags.isYards()) {
                stringStrsList.add(ThousandsFormatUtils.formatThousands(activity, countText2, -1));
                unitList.add(OrderProductHelper.findUnitExt(orderDetailVO.getDisplayValuationUnitId(), detailModel.orderProductFlags.getParallUnitList()).getAliasName());
                countText2 = countText2 + OrderProductHelper.findUnitExt(orderDetailVO.getDisplayValuationUnitId(), detailModel.orderProductFlags.getParallUnitList()).getAliasName();
            } else {
                if (!SerializeUtils.isEmpty(orderDetailVO.getParallelUnitList())) {
                    countText2 = "";
                    for (int i = 0; i < orderDetailVO.getParallelUnitList().size(); i++) {
                        stringStrsList.add(ThousandsFormatUtils.formatThousands(activity, detailModel.ycCountFormat.format(orderDetailVO.getParallelUnitList().get(i).getDisplayDeldQty()), -1));
                        unitList.add(OrderProductHelper.findUnitExt(orderDetailVO.getParallelUnitList().get(i).getUnitId(), detailModel.orderProductFlags.getParallUnitList()).getAliasName());
                        countText2 = countText2 + countFormat.format(orderDetailVO.getParallelUnitList().get(i).getDisplayDeldQty()) + OrderProductHelper.findUnitExt(orderDetailVO.getParallelUnitList().get(i).getUnitId(), detailModel.orderProductFlags.getParallUnitList()).getAliasName();
                    }
                }
            }

        }
        getff.setContent(countText2);
        getff.setUnitArr(unitList);
        getff.setCountArr(stringStrsList);

        if (ResourceUtils.buildPairedSpans(activity, getff.getCountArr(), getff.getUnitArr()) == null) {
            if (detailModel.orderProductFlags.isParallUnitFlag()) {
                deldQtyItem.setThousandsFlag(-1);
            } else {
                deldQtyItem.setThousandsFlag(-2);
            }
            deldQtyItem.setFillText(activity.getString(R.string.me_print_receive_product) + ":" + getff.getContent());
        } else {
            deldQtyItem.setThousandsFlag(-2);
            deldQtyItem.setFillText(activity.getString(R.string.me_print_receive_product) + ":" + ResourceUtils.buildPairedSpans(activity, getff.getCountArr(), getff.getUnitArr()));
        }
        // The delivered row turns red when the delivered quantity exceeds the local use quantity,
        // for example 6 delivered against 5. Equal or smaller amounts stay grey.
        if (orderDetailVO.getDisplayDeldQty().compareTo(orderDetailVO.getLocalUseQty()) > 0) {
            deldQtyItem.setColorId(R.color.red);
        } else {
            deldQtyItem.setColorId(R.color.color_666666);
        }
        items.add(deldQtyItem);

        // The loss-quantity row repeats the same pattern with the loss quantity of the line and of
        // each parallel unit.
        String  countText3 = formatQty(orderDetailVO, orderDetailVO.getLossQty());

        ThousandsContent getfff = new ThousandsContent();
        List<String> stringStrsList2 = new ArrayList<>();
        List<String> unitList2 = new ArrayList<>();
        if (detailModel.orderProductFlags.isParallUnitFlag()) {
            if (detailModel.orderProductFlags.isYards()) {
                stringStrsList2.add(ThousandsFormatUtils.formatThousands(activity, countText3, -1));
                unitList2.add(OrderProductHelper.findUnitExt(orderDetailVO.getDisplayValuationUnitId(), detailModel.orderProductFlags.getParallUnitList()).getAliasName());
                countText3 = countText3 + OrderProductHelper.findUnitExt(orderDetailVO.getDisplayValuationUnitId(), detailModel.orderProductFlags.getParallUnitList()).getAliasName();
            } else {
                if (!SerializeUtils.isEmpty(orderDetailVO.getParallelUnitList())) {
                    countText3 = "";
                    for (int i = 0; i < orderDetailVO.getParallelUnitList().size(); i++) {
                        stringStrsList2.add(ThousandsFormatUtils.formatThousands(activity, detailModel.ycCountFormat.format(orderDetailVO.getParallelUnitList().get(i).getLossQty()), -1));
                        unitList2.add(OrderProductHelper.findUnitExt(orderDetailVO.getParallelUnitList().get(i).getUnitId(), detailModel.orderProductFlags.getParallUnitList()).getAliasName());
                        countText3 = countText3 + countFormat.format(orderDetailVO.getParallelUnitList().get(i).getLossQty()) + OrderProductHelper.findUnitExt(orderDetailVO.getParallelUnitList().get(i).getUnitId(), detailModel.orderProductFlags.getParallUnitList()).getAliasName();
                    }
                }
            }
        }
        getfff.setContent(countText3);
        getfff.setUnitArr(unitList2);
        getfff.setCountArr(stringStrsList2);

        if (ResourceUtils.buildPairedSpans(activity, getfff.getCountArr(), getfff.getUnitArr()) == null) {
            if (detailModel.orderProductFlags.isParallUnitFlag()) {
                lossQtyItem.setThousandsFlag(-1);
            } else {
                lossQtyItem.setThousandsFlag(-2);
            }
            lossQtyItem.setFillText(activity.getString(R.string.text_process_loss_label) + ":" + getfff.getContent());
        } else {
            lossQtyItem.setThousandsFlag(-2);
            lossQtyItem.setFillText(activity.getString(R.string.text_process_loss_label) + ":" + ResourceUtils.buildPairedSpans(activity, getfff.getCountArr(), getfff.getUnitArr()));
        }
        items.add(lossQtyItem);

    }

    /**
     * Formats a quantity with countFormat and, when units are enabled and box mode is off, appends
     * the unit name. The thousands formatting is applied before any unit text is appended. When
     * the unit differs from a non-empty main unit, the quantity converted to the main unit
     * (unitRate × qty, formatted with dfour) is added in parentheses. For example, qty 2 of "box"
     * with main unit "pc" and rate 12 gives "2box(24pc)", if the formatters print the numbers
     * plainly.
     */
    String formatQty(OrderDetailVO orderDetailVO, BigDecimal qty) {
        String countText =  countFormat.format(qty);
        if (!productFlags.isBoxFlag() && productFlags.isUnitFlag()) {
            String unitName = orderDetailVO.getProdDimUnitVO().getUnitName();
            countText = microOperatorShowFlag ? ThousandsFormatUtils.formatThousands(activity,countText, -1) : countText;
            if (unitName.equals(orderDetailVO.getProdDimUnitVO().getMainUnitName())) {
                countText = countText + unitName ;
            } else {
                // An empty main unit name falls back to the plain quantity plus unit name, with no
                // conversion.
                if (!TextUtils.isEmpty(orderDetailVO.getProdDimUnitVO().getMainUnitName()) && (!orderDetailVO.getProdDimUnitVO().getMainUnitName().equals(unitName))) {
                    BigDecimal mainUnitQty = orderDetailVO.getUnitRate().multiply(qty);
                    String line = detailModel.dfour.format(mainUnitQty);
                    line = microOperatorShowFlag ? ThousandsFormatUtils.formatThousands(activity,line,-1) : line;
                    countText = countText + unitName + "(" + line + orderDetailVO.getProdDimUnitVO().getMainUnitName() + ")" ;
                } else {
                    countText = countText + unitName;
                }
            }
        } else {
            countText = microOperatorShowFlag ? ThousandsFormatUtils.formatThousands(activity,countText, -1) : countText;
        }
        return countText;
    }

    /**
     * Actions sent to the presenter. ITEM_CLICK, ITEM_Delete, ITEM_COPY and ITEM_CHILD are sent
     * with the adapter position, bindMode and the detail line. SELECT_LABEL is sent with no
     * arguments.
     */
    public static enum REQUEST_ACTION {
        ITEM_CLICK, ITEM_Delete, ITEM_COPY, ITEM_CHILD, SELECT_LABEL
    }

    ;

    /**
     * Fills the view for one detail line. On the first bind, productFlags is taken from the model
     * and set up with the result of the "process" machining permission check. The badge shows the
     * position counted from 1, so itemPosition 0 shows "1".
     */
    public void bindItem(final OrderDetailVO orderDetailVO, boolean editMode, int itemPosition) {
        this.editMode = editMode;
        if (productFlags == null) {
            productFlags = detailModel.orderProductFlags;
            boolean parallUnitFlag = OrderPricePermission.getInstance().hasMachiningPermission(activity, "process");
            setProductFlags(productFlags, parallUnitFlag, false);
        }

        // Menu visibility is updated before the child menu is set, and the copy listener below
        // depends on the visibility that this call leaves.
        updateMenuVisibility(activity, menuMode);
        badge.setText(String.valueOf(itemPosition+1));
        // The child-product menu is shown only when menus are enabled and composite processing is
        // on.
        if (showMenu && productFlags.isCompositeProcessingFlag()) {
            child_product_menu.setVisibility(View.VISIBLE);
        } else {
            child_product_menu.setVisibility(View.GONE);
        }

        if (productFlags == null) {
            return;
        }

        bindProduct(orderDetailVO);

        ViewItemModel sizeItem = new ViewItemModel();
        ViewItemModel meausureItem = new ViewItemModel();
        ViewItemModel codeModel = new ViewItemModel();
        ViewItemModel feeItem = new ViewItemModel();
        feeItem.setThousandsFlag(-1);
        ViewItemModel snItem = new ViewItemModel();
        // The row lists belong to this binding and are only ever appended to, so they are cleared
        // before each fill to keep rows from an earlier bind from piling up.
        itemsBelow.clear();
        itemsRight.clear();
        items.clear();

        // Quantity rows are added first, so they take the first positions in items that the split
        // below sends to cfv_image_right.
        fillQuantities(orderDetailVO);

        if (productFlags.isWeightFlag()) {
            BigDecimal weight = orderDetailVO.getWeight();
            String weightStr;

            // A weight strictly between 0 and 0.0001 is shown as "<0.0001kg" instead of being
            // rounded by dfour, for example 0.00005. A weight of exactly 0 takes the normal branch
            // and its configured unit.
            if (weight.compareTo(BigDecimal.ZERO) == 1 && weight.compareTo(BigDecimal.valueOf(0.0001)) == -1) {
                weightStr = getString5(R.string.company_setting_item_weight) + ":<0.0001kg";
            } else {
                weightStr = getString5(R.string.company_setting_item_weight) + ":" + detailModel.dfour.format(weight) + productFlags.getWeightUnit();
                // With the display flag on, the full label string and the dfour number text are
                // both passed to formatThousandsTemplate.
                weightStr = microOperatorShowFlag ? ThousandsFormatUtils.formatThousandsTemplate(activity, weightStr, -1, detailModel.dfour.format(weight)) : weightStr;
            }
            sizeItem.setFillText(weightStr);
            items.add(sizeItem);
        }

        // Volume is shown only when measurement is on and the size flag is off, with the same
        // below-0.0001 rule as weight, in m³.
        if (productFlags.isMeasFlag() && !productFlags.isSize()) {

            String volumeStr;

            if (orderDetailVO.getVolume().compareTo(BigDecimal.ZERO) == 1
                    && orderDetailVO.getVolume().compareTo(BigDecimal.valueOf(0.0001)) == -1) {
                volumeStr = getString5(R.string.company_setting_item_volume) + ":<0.0001m³";
            } else {
                volumeStr = getString5(R.string.company_setting_item_volume) + ":" + detailModel.dfour.format(orderDetailVO.getVolume()) + "m³";
                if (microOperatorShowFlag) {
                    volumeStr = ThousandsFormatUtils.formatThousandsTemplate(activity, volumeStr, -1, detailModel.dfour.format(orderDetailVO.getVolume()));
                }
            }

            meausureItem.setFillText(volumeStr);
            items.add(meausureItem);
        }

        // The yards batch row needs both the yards flag and yards mode.
        if(productFlags.isYards() && productFlags.isYardsMode()){
            codeModel.setFillText(activity.getResources().getString(R.string.yards_batch) + orderDetailVO.getInvBatchDescr());
            items.add(codeModel);
        }

        // The fee row appears only in bindMode 1, with expense-income average pricing on and the
        // other-amount permission granted.
        if (bindMode == 1 && productFlags.isExpenseIncomeAveragePriceFlag() && OrderPermissionManager.getInstance().hasOrderOtherAmtPermission(activity)) {
            feeItem.setFillText(activity.getString(R.string.fee_tip) + CurrencyUtils.getCurrencySymbol(activity) + BigDecimalUtils.formatAmount(orderDetailVO.getExpense(), detailModel.dftwo, true));
            feeItem.setColorId(R.color.color_666666);
            items.add(feeItem);
        }
        if (productFlags.isSnManagerFlag()) {
            snItem.setFillText("SN:" + orderDetailVO.getSnNumbers());
            items.add(snItem);
        }

        // Rows 0 and 1 go to cfv_image_right and rows from index 2 onward go to cfv_image_below.
        // With exactly two rows, cfv_image_below is filled with an empty list. With one row, only
        // cfv_image_right is filled. With no rows, neither view is refilled.
        if (items.size() >= 2) {
            for (int i = 0; i < 2; i++) {
                itemsBelow.add(items.get(i));
            }
            cfv_image_right.fillItems(itemsBelow, "app");

            for (int i = 2; i < items.size(); i++) {
                itemsRight.add(items.get(i));
            }
            cfv_image_below.fillItems(itemsRight, "app");
        } else if (items.size() == 1) {
            itemsBelow.add(items.get(0));
            cfv_image_right.fillItems(itemsBelow, "app");
        }

        // A null selection value is treated as not selected.
        boolean isSelected = false;
        if (orderDetailVO.isLocalProductSelected() != null) {
            isSelected = orderDetailVO.isLocalProductSelected();
        }
        tv_select.setSelected(isSelected);

        // The adapter position is read when the click happens, not taken from itemPosition at bind
        // time.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onProductItemAction(REQUEST_ACTION.ITEM_CLICK, getAdapterPosition(), bindMode, orderDetailVO);
            }
        });

        iv_select.setSelected(orderDetailVO.isSelectLabel());
        // Flips the label flag on the detail line, shows it on the icon, and then notifies the
        // presenter without a position.
        iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderDetailVO.setSelectLabel(!orderDetailVO.isSelectLabel());
                iv_select.setSelected(orderDetailVO.isSelectLabel());
                presenter.onProductItemAction(REQUEST_ACTION.SELECT_LABEL);
            }
        });

        // Each swipe-menu action first closes the swipe layout, then posts the presenter call on a
        // new Handler after delayMillis.
        if (delete_menu != null) {
            delete_menu.setOnClickListener((v) -> {
                swipe_layout.close();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.onProductItemAction(REQUEST_ACTION.ITEM_Delete, getAdapterPosition(), bindMode, orderDetailVO);
                    }
                }, delayMillis);
            });
        }

        // The copy listener is attached only if the copy menu is visible after
        // updateMenuVisibility. A hidden copy menu keeps whatever listener it had before.
        if (copy_menu != null && copy_menu.getVisibility() == View.VISIBLE) {
            copy_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    swipe_layout.close();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            presenter.onProductItemAction(REQUEST_ACTION.ITEM_COPY, getAdapterPosition(), bindMode, orderDetailVO);
                        }
                    }, delayMillis);
                }
            });
        }

        if (child_product_menu != null) {
            child_product_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    swipe_layout.close();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            presenter.onProductItemAction(REQUEST_ACTION.ITEM_CHILD, getAdapterPosition(), bindMode, orderDetailVO);
                        }
                    }, delayMillis);
                }
            });
        }

        // Toggling the select control writes the new state back to the detail line, which the
        // check above reads on the next bind.
        lv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_select.setSelected(!tv_select.isSelected());
                orderDetailVO.setLocalProductSelected(tv_select.isSelected());
            }
        });
}



    /**
     * Sets the inherited selected flag and returns this binding so calls can be chained.
     */
    public BillDetailProductViewBinding setSelectable(boolean selected) {
        this.selected = selected;
        return this;
    }

    /**
     * Despite its name, this stores menuMode, which bindItem passes to updateMenuVisibility. It
     * returns this binding for chaining.
     */
    public BillDetailProductViewBinding setPosition(int menuMode) {
        this.menuMode = menuMode;
        return this;
    }

    /**
     * Called by the swipe layout registered in the constructor. The value is stored for the
     * delayed menu actions.
     */
    @Override
    public void onScrollDuration(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    /**
     * Returns a fixed tag string for this binding type.
     */
    @Override
    protected  String initViewTag(){
        return "BillDetailProductViewBinding";
    }
}
