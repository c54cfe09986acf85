/*
 * Binds order detail lines into swipeable rows for a processing or outbound screen, deferring all
 * other view types to the sales base adapter. onCreateViewHolder creates a LoadingCallback holder
 * for the detail view type, and onBindViewHolder fills it. Binding formats quantities through
 * formatQtyWithUnit and collects labelled ViewItemModel entries into detailItems, in an order that
 * depends on mode and the company flags. It then splits them into a two-entry first row and a
 * second row holding the rest. Selection state lives on each OrderDetailVO, so checkbox toggles
 * survive rebinding and setSelectionMode only needs a full refresh.
 */
package com.dorbelia.mobile.process.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.sales.BaseSalesAdapter;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.utility.swipedrag.LoadingCallback;
import com.dorbelia.mobile.utility.swipedrag.SwipeDragCallback;
import com.zalvania.base.view.fill.ViewItemModel;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.SerializeUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class ProcessDetailAdapter extends BaseSalesAdapter {

    /**
     * Picks the layout: 2 builds the outbound rows, and any other value builds the processing
     * rows. 1 also makes parallel-unit quantities use each unit's display quantity rather than its
     * expected outbound quantity.
     */
    private int mode;

    /**
     * These three lists are adapter fields shared by every row and cleared at the start of each
     * detail bind, not per-holder state.
     */
    List<ViewItemModel> firstItems = new ArrayList<>();
    List<ViewItemModel> restItems = new ArrayList<>();
    List<ViewItemModel> detailItems = new ArrayList<>();

    /**
     * Returns the number alone when the box flag is on or the unit flag is off. Otherwise it
     * appends the unit name and, when the main unit differs, the amount converted to main units.
     * For example, displayQty 2 with unitRate 12, unit "box" and main unit "pcs" gives roughly
     * "2box(24pcs)", depending on the two number formats.
     */
    String formatQtyWithUnit(OrderDetailVO item, BigDecimal displayQty) {
        String name = qtyFormat.format(displayQty);
        if (flags.isBoxFlag() || !flags.isUnitFlag())
            return name;

        String label = item.getProdDimUnitVO().getUnitName();
        // Same unit as the main unit, so no conversion is shown.
        if (label.equals(item.getProdDimUnitVO().getMainUnitName())) {
            name += label;
        } else if (!TextUtils.isEmpty(item.getProdDimUnitVO().getMainUnitName())
                && !item.getProdDimUnitVO().getMainUnitName().equals(label)) {
            // unitRate converts one displayed unit into main units.
            BigDecimal unitQty = item.getUnitRate().multiply(displayQty);
            name += label + "(" + amountFormat.format(unitQty) + item.getProdDimUnitVO().getMainUnitName() + ")";
        } else {
            // Reached when the main unit name is empty, so there is nothing to convert into.
            name += label;
        }
        return name;
    }

    /**
     * When null, the swipe actions are hidden during binding, and item clicks are ignored.
     */
    private SwipeDragCallback itemListener;

    public boolean selectionMode;

    /**
     * notifyDataSetChanged rebinds every row so each selectArea picks up the new visibility.
     */
    public void setSelectionMode(boolean flag) {
        this.selectionMode = flag;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only detail holders are built here; headers and other types fall through to the base
        // adapter at the end.
        if (holder instanceof LoadingCallback) {
            final LoadingCallback ch = (LoadingCallback) holder;

            if (itemListener != null) {
                bindSwipeMenu(context, summaryLabel, ch);
            } else {
                ch.centerAction.setVisibility(View.GONE);
                ch.leftAction.setVisibility(View.GONE);
                ch.rightAction.setVisibility(View.GONE);
            }
            // Shows a 1-based row number. With a header, the adapter position is already offset by
            // one, so the first item at position 1 shows "1". Without a header, position 0 plus 1
            // also shows "1".
            ch.indexText.setText(String.valueOf(holder.getAdapterPosition() + ((!this.hasHeader()) ? 1 : 0)));

            // Removes the header offset to index into items.
            OrderDetailVO item = items.get(ch.getAdapterPosition() - ((this.hasHeader()) ? 1 : 0));

            // Runs after the swipe menu setup, so this rule alone decides the right action's
            // visibility.
            if (showComposite && this.flags != null && this.flags.isCompositeProcessingFlag()) {
                ch.rightAction.setVisibility(View.VISIBLE);
            } else {
                ch.rightAction.setVisibility(View.GONE);
            }

            // Without flags, only the index, swipe actions and right action are bound; the detail
            // rows, selection and click listeners are left as they were.
            if (flags == null) return;
            bindProductInfo(ch, item);

            // All optional models are created up front so either layout branch below can add the
            // shelf-life pair.
            ViewItemModel weightModel = new ViewItemModel();
            ViewItemModel sizeModel = new ViewItemModel();
            ViewItemModel parallelModel = new ViewItemModel();
            ViewItemModel shelfLifeModel = new ViewItemModel();
            ViewItemModel expiryModel = new ViewItemModel();
            ViewItemModel snModel = new ViewItemModel();

            firstItems.clear();
            restItems.clear();
            detailItems.clear();

            if (flags.isShelfLifeFlag()) {
                String prodDate = "";
                try {
                    // Parses the produce date and re-formats it with the same pattern. On a
                    // ParseException the date part stays empty and the label shows only its
                    // prefix.
                    prodDate = DateUtils2.dateFormat.format(DateUtils2.dateFormat.parse(item.getProduceDate()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                shelfLifeModel.setFillText(context.getString(R.string.text_prod_date) + prodDate);
                int colorId = R.color.color_666666;
                shelfLifeModel.setColorId(colorId);

                String shelfLife = context.getString(R.string.expire_days, String.valueOf(item.getExpireDay()));
                // The returned status is passed to the expiry model through setExpireType.
                String expiryStatus = OrderProductHelper.getShelfLifeStatus(flags.getOrderDate(), item.getProduceDate(), item.getExpireDay(), item.getExpireAdvanceDay());
                expiryModel.setFillText(context.getString(R.string.text_expire_day) + shelfLife);
                expiryModel.setColorId(colorId);
                expiryModel.setExpireType(expiryStatus);
            }

            // Default quantity text. The parallel-unit branches below can extend or replace it.
            String quantity = formatQtyWithUnit(item, item.getLocalUseQty());
            if (mode == 1) {
                if (flags.isParallUnitFlag()) {
                    if (flags.isYards()) {
                        // In yards mode the valuation unit's alias is appended to the single
                        // formatted quantity.
                        quantity += OrderProductHelper.findUnitExt(item.getDisplayValuationUnitId(), flags.getParallUnitList()).getAliasName();
                    } else {
                        if (!SerializeUtils.isEmpty(item.getParallelUnitList())) {
                            // Replaces the single quantity with one "number + alias" pair per
                            // parallel unit, joined with no separator. For example, 3 of unit A
                            // and 5 of unit B gives "3A5B".
                            quantity = "";
                            for (int i = 0; i < item.getParallelUnitList().size(); i++) {
                                quantity += qtyFormat.format(item.getParallelUnitList().get(i).getDisplayQty()) + OrderProductHelper.findUnitExt(item.getParallelUnitList().get(i).getUnitId(), flags.getParallUnitList()).getAliasName();
                            }
                        }
                    }
                }
            } else {
                if (flags.isParallUnitFlag()) {
                    if (!SerializeUtils.isEmpty(item.getParallelUnitList())) {
                        quantity = "";
                        for (int i = 0; i < item.getParallelUnitList().size(); i++) {
                            // Outside mode 1, each parallel unit shows its expected outbound
                            // quantity instead of its display quantity.
                            quantity += qtyFormat.format(item.getParallelUnitList().get(i).getExpectedOutboundQty()) + OrderProductHelper.findUnitExt(item.getParallelUnitList().get(i).getUnitId(), flags.getParallUnitList()).getAliasName();
                        }
                    }
                }
            }
            // In the outbound layout, entries are added in this order: out quantity, piece count
            // in yards mode, loss rate, then the shelf-life pair.
            if (mode == 2) {
                // 出库
                ViewItemModel outQuantity = new ViewItemModel();
                outQuantity.setThousandsFlag(-1);
                ViewItemModel loseRate = new ViewItemModel();
                outQuantity.setFillText(context.getString(R.string.out) + ":" + quantity);
                detailItems.add(outQuantity);
                if (flags.isYards()) {
                    ViewItemModel pieceQtyModel = new ViewItemModel();
                    pieceQtyModel.setFillText(context.getString(R.string.yards_count)
                            + amountFormat.format(item.getPieceQty())
                            + context.getString(R.string.product_fine_code_batch));
                    detailItems.add(pieceQtyModel);
                }
                loseRate.setFillText(context.getString(R.string.print_product_lose_rate) + ":"
                        + String.format("%.2f", item.getLossRate().multiply(new BigDecimal(100))) + "%");
                detailItems.add(loseRate);
                if (flags.isShelfLifeFlag()) {
                    detailItems.add(shelfLifeModel);
                    detailItems.add(expiryModel);
                }
            } else {
                // 加工
                ViewItemModel priceModel = new ViewItemModel();
                ViewItemModel amountModel = new ViewItemModel();
                ViewItemModel inventoryModel = new ViewItemModel();
                ViewItemModel deliveryModel = new ViewItemModel();
                ViewItemModel loseModel = new ViewItemModel();

                priceModel.setThousandsFlag(-1);
                amountModel.setThousandsFlag(-1);
                inventoryModel.setThousandsFlag(-1);
                deliveryModel.setThousandsFlag(-1);
                loseModel.setThousandsFlag(-1);
                if (showPrice) {
                    priceModel.setFillText(context.getString(R.string.print_process_one_price) + ":" + CurrencyUtils.getCurrencySymbol(context) + priceFormat.format(item.getUnitPrice()));
                    detailItems.add(priceModel);

                    // The formula amount replaces price × quantity when customer formulas are
                    // enabled. Otherwise a unit price of 2.5 and a quantity of 4 give 10, shown as
                    // "10.00".
                    BigDecimal amount = flags.isCustFormulaFlag() ? item.getLocalFormulaAmount() : item.getUnitPrice().multiply(item.getLocalUseQty());
                    amountModel.setFillText(CurrencyUtils.getCurrencySymbol(context) + String.format("%.2f", amount));
                    // A negative amount is coloured red.
                    if (amount.compareTo(BigDecimal.ZERO) == -1) {
                        amountModel.setColorId(R.color.red_font_bg);
                    } else {
                        amountModel.setColorId(R.color.color_666666);
                    }

                    detailItems.add(amountModel);
                }
                if (flags.isShelfLifeFlag()) {
                    detailItems.add(shelfLifeModel);
                    detailItems.add(expiryModel);
                }
                inventoryModel.setFillText(context.getString(R.string.estimate_in_inventory) + quantity);
                detailItems.add(inventoryModel);

                if (flags.isYards()) {
                    ViewItemModel pieceCountModel = new ViewItemModel();
                    pieceCountModel.setFillText(context.getString(R.string.yards_count)
                            + amountFormat.format(item.getPieceQty())
                            + context.getString(R.string.product_fine_code_batch)
                    );
                    detailItems.add(pieceCountModel);
                }
                // Received quantity follows the same unit and parallel-unit rules as the main
                // quantity, using each unit's delivered display quantity.
                String receiveQty = formatQtyWithUnit(item, item.getDisplayDeldQty());
                if (flags.isParallUnitFlag()) {
                    if (flags.isYards()) {
                        receiveQty += OrderProductHelper.findUnitExt(item.getDisplayValuationUnitId(), flags.getParallUnitList()).getAliasName();
                    } else {
                        if (!SerializeUtils.isEmpty(item.getParallelUnitList())) {
                            receiveQty = "";
                            for (int i = 0; i < item.getParallelUnitList().size(); i++) {
                                receiveQty += qtyFormat.format(item.getParallelUnitList().get(i).getDisplayDeldQty()) + OrderProductHelper.findUnitExt(item.getParallelUnitList().get(i).getUnitId(), flags.getParallUnitList()).getAliasName();
                            }
                        }
                    }
                }
                deliveryModel.setFillText(context.getString(R.string.me_print_receive_product) + ":" + receiveQty);
                // Red marks a received quantity above the planned quantity. For example, 12
                // received against 10 planned turns red, and exactly 10 stays grey.
                if (item.getDisplayDeldQty().compareTo(item.getLocalUseQty()) > 0) {
                    deliveryModel.setColorId(R.color.red);
                } else {
                    deliveryModel.setColorId(R.color.color_666666);
                }
                detailItems.add(deliveryModel);
                // Loss quantity is formatted in the same way, using each parallel unit's own loss
                // quantity.
                String lossQuantity = formatQtyWithUnit(item, item.getLossQty());
                if (flags.isParallUnitFlag()) {
                    if (flags.isYards()) {
                        lossQuantity += OrderProductHelper.findUnitExt(item.getDisplayValuationUnitId(), flags.getParallUnitList()).getAliasName();
                    } else {
                        if (!SerializeUtils.isEmpty(item.getParallelUnitList())) {
                            lossQuantity = "";
                            for (int i = 0; i < item.getParallelUnitList().size(); i++) {
                                lossQuantity += qtyFormat.format(item.getParallelUnitList().get(i).getLossQty()) + OrderProductHelper.findUnitExt(item.getParallelUnitList().get(i).getUnitId(), flags.getParallUnitList()).getAliasName();
                            }
                        }
                    }
                }
                loseModel.setFillText(context.getString(R.string.text_process_loss_label) + ":" + lossQuantity);
                detailItems.add(loseModel);
            }

            if (flags.isWeightFlag()) {
                BigDecimal weight = item.getWeight();
                String label;
                // Values strictly between 0 and 0.0001 are shown as "<0.0001kg" instead of being
                // formatted. For example, 0.00005 shows the bound, while 0 and 0.0001 go through
                // the normal branch with the configured weight unit.
                if (weight.compareTo(BigDecimal.ZERO) == 1 && weight.compareTo(BigDecimal.valueOf(0.0001)) == -1) {
                    label = context.getString(R.string.company_setting_item_weight) + ":<" + "0.0001kg";
                    weightModel.setThousandsFlag(-2);
                } else {
                    label = context.getString(R.string.company_setting_item_weight) + ":" + amountFormat.format(weight) + flags.getWeightUnit();
                    weightModel.setThousandsFlag(-1);
                }
                weightModel.setFillText(label);
                detailItems.add(weightModel);
            }
            // Volume is shown only when measurement is enabled and the size flag is off. It uses
            // the same below-0.0001 rule as weight, with m³.
            if (flags.isMeasFlag() && !flags.isSize()) {
                String label;
                if (item.getVolume().compareTo(BigDecimal.ZERO) == 1 && item.getVolume().compareTo(BigDecimal.valueOf(0.0001)) == -1) {
                    label = context.getString(R.string.company_setting_item_volume) + ":<" + "0.0001m³";
                    sizeModel.setThousandsFlag(-2);
                } else {
                    label = context.getString(R.string.company_setting_item_volume) + ":" + amountFormat.format(item.getVolume()) + "m³";
                    sizeModel.setThousandsFlag(-1);
                }
                sizeModel.setFillText(label);

                detailItems.add(sizeModel);
            }
            if (flags.isYards() && flags.isYardsMode()) {
                parallelModel.setFillText(context.getString(R.string.yards_batch) + item.getInvBatchDescr());
                detailItems.add(parallelModel);
            }

            if (flags.isSnManagerFlag()) {
                snModel.setFillText("SN:" + item.getSnNumbers());
                detailItems.add(snModel);
            }
            // the first two entries go to the first row, the rest to the second
            if (detailItems.size() >= 2) {
                firstItems.addAll(detailItems.subList(0, 2));
                ch.firstRowList.setItems(firstItems, "app");

                // subList takes index 2 up to the size, which is empty when there are exactly two
                // entries.
                restItems.addAll(detailItems.subList(2, detailItems.size()));
                ch.restRowList.setItems(restItems, "app");
            }

            if (selectionMode) ch.selectArea.setVisibility(View.VISIBLE);
            else ch.selectArea.setVisibility(View.GONE);
            // A null selection counts as not selected.
            boolean isSelected = item.isLocalProductSelected() != null ? item.isLocalProductSelected() : false;
            ch.selectBox.setSelected(isSelected);

            // Listeners read getAdapterPosition at click time, so they report the row's current
            // position rather than the one at bind time.
            final LoadingCallback boundHolder = ch;
            ch.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        // With no listener the row click does nothing.
                        itemListener.onItemClick(boundHolder.getAdapterPosition());
                    }
                }
            });
            if (ch.leftAction != null) {
                ch.leftAction.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Notifies the listener first, then closes this holder's swipe menu.
                        itemListener.onLeftActionClick(boundHolder.getAdapterPosition());
                        boundHolder.tracker.closeMenu();
                    }
                });
            }
            // The center listener is attached only when the action is visible at bind time.
            if ((ch.centerAction != null) && (ch.centerAction.getVisibility() == View.VISIBLE)) {
                ch.centerAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemListener.onCenterActionClick(boundHolder.getAdapterPosition());
                        boundHolder.tracker.closeMenu();
                    }
                });
            }
            if (ch.rightAction != null) {
                ch.rightAction.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The right action returns early when no listener is set.
                        if (itemListener == null) return;
                        itemListener.onRightActionClick(boundHolder.getAdapterPosition());
                        boundHolder.tracker.closeMenu();
                    }
                });
            }
            ch.selectArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles the checkbox and writes the result back to the item, which is where
                    // the next bind reads the selection state from.
                    ch.selectBox.setSelected(!ch.selectBox.isSelected());
                    item.setLocalProductSelected(ch.selectBox.isSelected());
                }
            });
        } else {
            // Non-detail holders are bound entirely by the base adapter.
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Detail rows inflate the swipe-menu layout into a LoadingCallback holder, and every other
        // view type is created by the base adapter.
        if (viewType == viewTypeDetail) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bill_right_menu, parent, false);
            return new LoadingCallback(view, context);
        }
        return super.onCreateViewHolder(parent, viewType);
    }
}
