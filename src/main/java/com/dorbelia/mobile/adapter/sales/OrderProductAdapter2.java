/*
 * Renders each order detail line as a row, showing product, image, spec, color, unit, warehouse,
 * prices, cartons, measurements, barcode, shelf life, inventory text and quantity. Which fields
 * show or respond depends on the order's OrderProductFlags, the LocalOrderPermission and the
 * editable, readOnly and busy switches. The constructor and updateData build one queue of
 * inventory label strings per row and strip labels the role may not see. getView shows the head of
 * that row's queue, and tapping it rotates the queue. Taps go through bindClick to
 * ItemActionListener by integer id, and each detail's quantity widgets go to an
 * OrderProductQtyEditor kept in rowControllers.
 */
package com.dorbelia.mobile.adapter.sales;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbelia.biz.product.bean.ProdUnitVO;
import com.dorbelia.biz.product.util.DecimalFormatUtil;
import com.dorbelia.biz.product.util.DimColorFormatter;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.order.OrderProductQtyEditor;
import com.dorbelia.mobile.bean.local.LocalOrderPermission;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.refund.WmsQtyVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.process.adapter.UnitListAdapter;
import com.dorbelia.mobile.utility.image.ImageLoader;
import com.dorbelia.mobile.utility.orderProduct.InventoryUtil;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.me.InventoryWarningVO;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;

public class OrderProductAdapter2 extends BaseOrderDetailAdapter<OrderDetailVO> {
    /**
     * Built by initFormats from the flags' custom digit settings; used for quantities and carton
     * counts, and stays null if flags was null when initFormats ran.
     */
    public YCDecimalFormat orderCountFormat;
    /**
     * Built alongside orderCountFormat from the same digit settings but with the price type;
     * formats original price and price after discount.
     */
    public YCDecimalFormat orderPriceFormat;
    /**
     * Holds a default instance until setListenerAndPermission replaces it; every visibility and
     * click gate reads this field at bind or click time.
     */
    private LocalOrderPermission permission = new LocalOrderPermission();
    /**
     * Receives every row action; the quantity and unit callbacks in getView call it without a null
     * check, so it must be set before an editor reports a change.
     */
    private ItemActionListener listener;
    /**
     * Taken from the order in the constructor and never replaced; the order type string it carries
     * decides most branches below.
     */
    private OrderProductFlags flags;
    /**
     * Replaced in bindUnitList each time a row with a parallel-unit list is bound, then handed to
     * that row's editor in getView.
     */
    private UnitListAdapter unitListAdapter;
    /**
     * When true, getView hides the inventory quantity row regardless of the owner's quantity
     * settings.
     */
    private boolean inventoryHidden;
    private Context context;
    /**
     * One queue per data position, indexed by the row position; the head is the inventory text
     * shown for that row. Rebuilt from scratch by the constructor and updateData.
     */
    private List<Queue<String>> batchNumberQueues;
    private OrderDetailVO order;
    /**
     * Read both when a row is bound and when a click arrives, so changing it affects click
     * handling at once but visibility only after a rebind.
     */
    private boolean editable;
    /**
     * Read-only rows still accept warehouse, remark, image and product-date taps; see bindClick.
     */
    private boolean readOnly;
    /**
     * One editor per detail object, found by reference in findRowController and pruned by
     * updateData.
     */
    private List<OrderProductQtyEditor> rowControllers = new ArrayList<>();
    private InventoryWarningVO inventoryWarning;
    private long valuationUnitId;

    private DecimalFormat quantityFormat = new DecimalFormat("############0.######");

    /**
     * Linear scan by reference identity, so a detail that is equal in content but a different
     * object gets no match and null is returned.
     */
    private OrderProductQtyEditor findRowController(OrderDetailVO detail) {
        for (OrderProductQtyEditor e : rowControllers) {
            if (e.getDetail() == detail) {
                return e;
            }
        }

        return null;
    }

    // 金额样式化
    private DecimalFormat amountFormat = new DecimalFormat("################0.00");
    //比率样式化
    private DecimalFormat rateFormat = new DecimalFormat("########0.####");

    /**
     * While true, bindClick ignores every tap and getView turns off carton and quantity editing.
     */
    private boolean busy = false;

    /**
     * Requires a non-null order, since flags come from it before anything else; initFormats relies
     * on flags already being set.
     */
    public OrderProductAdapter2(Context context, List<OrderDetailVO> detailVos, OrderDetailVO order) {
        super(context, detailVos);
        this.order = order;
        this.flags = order.getOrderProductFlags();
        inventoryWarning = OwnerVO.getOwnerVO().getOwnerBizVO().getInventoryWarningVO();
        this.context = context;
        initFormats();

        // Parallel to detailVos: one entry per detail saying whether it has a WMS warehouse. A
        // transfer row uses the order-level transfer warehouse id, any other row its own id.
        List<Boolean> hasProdWMSs = new ArrayList<Boolean>();
        if (!ParseUtils.isEmptyList(detailVos)) {
            for (OrderDetailVO vo : detailVos) {
                // This branch tests each detail's own order type, while updateData tests the
                // flags' order type.
                if ("transfer".equals(vo.getOrderType())) {
                    if (order.getTransferWmsWHId(false).longValue() != 0L)
                        hasProdWMSs.add(true);
                    else hasProdWMSs.add(false);
                } else {
                    if (vo.getProdWmsWHId() != 0L)
                        hasProdWMSs.add(true);
                    else hasProdWMSs.add(false);
                }
            }
        }
        // The queue count equals the detail count, 0 for a null list, so getView can index the
        // list by row position.
        batchNumberQueues = InventoryUtil.buildQueueList((detailVos == null ? 0 : detailVos.size()),
                flags.getOrderType(), flags.getOrderQtyTypeVO(), hasProdWMSs);
        // Runs right after building so labels the role cannot see never reach the screen.
        refreshInventoryQueues(flags);

        // These rounding modes are set after initFormats, but the formats are only used when rows
        // bind, so the order does not change results.
        quantityFormat.setRoundingMode(RoundingMode.HALF_UP);
        amountFormat.setRoundingMode(RoundingMode.HALF_UP);
        rateFormat.setRoundingMode(RoundingMode.HALF_UP);
    }

    /**
     * Reads the stored role name once, then for every row queue removes available-quantity labels
     * and then transportation-quantity labels when the respective view check fails. The check
     * results do not depend on the row, so every queue is filtered the same way. The value
     * returned by the first removal is what the second removal works on.
     */
    private void refreshInventoryQueues(OrderProductFlags flags) {
        String roleName = PrefUtils.getStoredString(context, "roleName");
        if (batchNumberQueues != null) {
            for (int i = 0; i < batchNumberQueues.size(); ++i) {
                Queue<String> qs = batchNumberQueues.get(i);
                if (!InventoryUtil.canViewAvailableQty(context, flags.getOrderQtyTypeVO(), roleName)) {
                    qs = InventoryUtil.removeLabelsForType(qs, true, InventoryUtil.QtyType.TYPE_AVAILABLE_QTY,
                            flags.getOrderType());
                }
                if (!InventoryUtil.canViewTransportQty(context, flags.getOrderQtyTypeVO(), roleName)) {
                    InventoryUtil.removeLabelsForType(qs, true, InventoryUtil.QtyType.TYPE_TRANSPORTATION_QTY,
                            flags.getOrderType());
                }
            }
        }
    }

    // 绑定点击事件
    private void bindClick(View v, final int position, final int id, final OrderDetailVO item) {
        // Position and id live in view tags so a recycled view tapped later reports the values
        // from its latest bind.
        v.setTag(com.dorbelia.mobile.R.id.tag_first, position);
        v.setTag(com.dorbelia.mobile.R.id.tag_second, id);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These locals shadow the parameters and re-read the tags; item, however, is the
                // detail captured at bind time.
                int position = (int) v.getTag(com.dorbelia.mobile.R.id.tag_first);
                int id = (int) v.getTag(com.dorbelia.mobile.R.id.tag_second);
                // 没有监听器或忙碌时，直接返回
                if (listener == null || busy)
                    return;

                // 无编辑权限时只处理图片点击
                if (!permission.isEditOrderPermission() || permission.isOcrPermission() || !editable) {
                    // Without edit rights, with OCR permission, or when not editable, only the
                    // image tap (17) gets through. Example: editable false and id 22 returns here.
                    if (id != 17)
                        return;
                }

                // 如果为只读，则不处理部分点击事件
                if (readOnly
                        && id != 21
                        && id != 20
                        && id != 17
                        && id != 25)
                    return;

                // Each id maps to exactly one listener method; unknown ids fall to default and do
                // nothing.
                switch (id) {
                    case 18:
                        listener.onAddClick(position);
                        break;
                    case 19:
                        listener.onDeleteClick(position);
                        break;
                    case 27:
                        listener.onTotalCartonsClick(position);
                        break;
                    case 14:
                        listener.onEachCartonClick(position);
                        break;
                    case 11:
                        listener.onSpecClick(position);
                        break;
                    case 12:
                        listener.onColorClick(position);
                        break;
                    case 13:
                        listener.onUnitClick(position);
                        break;
                    case 16:
                        listener.onRateClick(position);
                        break;
                    case 22:
                        listener.onPriceClick(position);
                        break;
                    case 23:
                        listener.onDiscountClick(position);
                        break;
                    case 24:
                        listener.onPriceAfterDiscountClick(position);
                        break;
                    case 21:
                        listener.onWarehouseClick(position);
                        break;
                    case 17:
                        // The image tap always reaches the listener; the flag is false under OCR,
                        // strict mode for the order type, non-editable or read-only.
                        boolean clickable = true;
                        if (permission.isOcr() || flags.isStrictModeFlag(flags.getOrderType())
                                || !editable || readOnly) {
                            clickable = false;
                        }
                        listener.onImageClick(clickable, position);
                        break;
                    case 20:
                        listener.onRemarkClick(position);
                        break;
                    case 25:
                        listener.onProductDateClick(position, item);
                        break;
                    case 15:
                        listener.onPriceSelectClick(position);
                        break;
                    case 26:
                        // The expire-day tap is forwarded only when the detail allows editing it.
                        if (item.isEditExpireDay()) {
                            listener.onExpireDayClick(position);
                        }
                        break;
                    case 28:
                        listener.onOtherAmtClick(position);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void bindUnitList(SalesSummaryHolder h, OrderDetailVO vo) {

        // A new UnitListAdapter is made on each bind, so the nested list always reflects this
        // row's parallel units.
        unitListAdapter = new UnitListAdapter(context, vo.getParallelUnitList(), flags, vo, order);
        h.summaryList.setAdapter(unitListAdapter);
        // The nested ListView sits inside a list row, so its height is set explicitly from its
        // children.
        measureListViewHeight(h.summaryList);
    }

    @Override
    public void updateData(List<OrderDetailVO> data) {
        // The base class swaps in the new data before controllers are pruned and queues rebuilt
        // below.
        super.updateData(data);
        // Drops controllers whose detail is no longer in the data, matched by identity.
        for (Iterator<OrderProductQtyEditor> it = rowControllers.iterator(); it.hasNext(); ) {
            OrderDetailVO d = it.next().getDetail();
            boolean kept = false;
            if (data != null) {
                for (OrderDetailVO vo : data) {
                    if (vo == d) {
                        kept = true;
                        break;
                    }
                }
            }
            if (!kept) {
                it.remove();
            }
        }
        // Same per-row WMS test as the constructor, but the transfer check uses the flags' order
        // type.
        List<Boolean> hasProdWMSs = new ArrayList<Boolean>();
        if (!ParseUtils.isEmptyList(data)) {
            for (OrderDetailVO vo : data) {
                // 调拨单取单据上的仓库id
                if ("transfer".equals(flags.getOrderType())) {
                    if (order.getTransferWmsWHId(false).longValue() != 0L)
                        hasProdWMSs.add(true);
                    else hasProdWMSs.add(false);
                } else {
                    if (vo.getProdWmsWHId() != 0L)
                        hasProdWMSs.add(true);
                    else hasProdWMSs.add(false);
                }
            }
        }
        // Rebuilding discards any rotation the user made by tapping the inventory text; each row
        // starts again from its first label. Example: three rows give three fresh queues.
        batchNumberQueues = InventoryUtil.buildQueueList((data == null ? 0 : data.size()),
                flags.getOrderType(), flags.getOrderQtyTypeVO(), hasProdWMSs);
        // Filters the new queues exactly as the constructor does.
        refreshInventoryQueues(flags);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Standard holder reuse: lookups and one-time widget setup run only when a view is
        // inflated; recycled views fetch the holder from their tag.
        SalesSummaryHolder holder;
        View view = convertView;
        if (view == null) {
            // Inflated with no parent, so the root's layout parameters from the XML are not
            // applied against the list.
            view = LayoutInflater.from(context).inflate(R.layout.listview_order_product_group, null);
            holder = new SalesSummaryHolder();

            holder.countLabel = (TextView) view.findViewById(R.id.tv_title_name);
            holder.quantityLabel = (TextView) view.findViewById(R.id.tv_gift);

            holder.quantityIcon = (ImageView) view.findViewById(R.id.iv_add);
            holder.arrowIcon = (ImageView) view.findViewById(R.id.iv_delete);

            holder.checkIcon = (ImageView) view.findViewById(R.id.iv_product_photo);
            holder.checkLabel = (TextView) view.findViewById(R.id.tv_rate);
            holder.receiptLabel = (TextView) view.findViewById(R.id.tv_rate_label);

            holder.receiptLayout = (RelativeLayout) view.findViewById(R.id.rl_total_cartons);
            holder.receiptTitle = (TextView) view.findViewById(R.id.tv_total_cartons_label);
            holder.payableLabel = (TextView) view.findViewById(R.id.tv_cartons_cloud);
            holder.payableAmount = (ThousandsTextView) view.findViewById(R.id.tv_total_cartons);
            // Number display settings on ThousandsTextView are applied once at inflation and
            // carried along with recycled views.
            holder.payableAmount.setMutilNumberFormat(true);
            holder.payableAmount.setPrecision(-1);

            holder.balanceLayout = (RelativeLayout) view.findViewById(R.id.rl_each_carton);
            holder.balanceLabel = (TextView) view.findViewById(R.id.tv_each_carton_label);
            holder.profitAmount = (ThousandsTextView) view.findViewById(R.id.tv_each_carton);
            holder.profitAmount.setMutilNumberFormat(true);

            holder.profitLayout = (RelativeLayout) view.findViewById(R.id.rl_batch_num);
            holder.profitLabel = (TextView) view.findViewById(R.id.tv_batch_num_label);
            holder.costLabel = (TextView) view.findViewById(R.id.tv_batch_num_value);

            holder.costLayout = (LinearLayout) view.findViewById(R.id.ll_yards);
            holder.costTitle = (TextView) view.findViewById(R.id.tv_yards_label);
            holder.costAmount = (ThousandsTextView) view.findViewById(R.id.tv_yards_value);
            holder.costIconSmall = (ImageView) view.findViewById(R.id.iv_yards_right);
            holder.costAmount.setMutilNumberFormat(true);

            holder.summaryLayout = (RelativeLayout) view.findViewById(R.id.rl_piece_num);
            holder.summaryLabel = (TextView) view.findViewById(R.id.tv_piece_num_label);
            holder.summaryAmount = (ThousandsTextView) view.findViewById(R.id.tv_piece_num_value);
            holder.summaryAmount.setMutilNumberFormat(true);

            holder.extraLayout = (RelativeLayout) view.findViewById(R.id.rl_qty);
            holder.extraLabel = (TextView) view.findViewById(R.id.tv_qty_label);
            holder.totalAmount = (ThousandsTextView) view.findViewById(R.id.tv_qty);
            holder.totalAmount.setMutilNumberFormat(true);
            holder.totalTitle = (TextView) view.findViewById(R.id.tv_qty_cloud);

            holder.totalLayout = (RelativeLayout) view.findViewById(R.id.rl_inventory_qty);
            holder.cashLabel = (TextView) view.findViewById(R.id.tv_inventory_qty);
            holder.cashAmount = (ThousandsTextView) view.findViewById(R.id.tv_inventory_qty_number);
            holder.cashAmount.setMutilNumberFormat(false);
            holder.cashAmount.setPrecision(-1);

            holder.quantityLayout = (RelativeLayout) view.findViewById(R.id.rl_warehouse_enter_number);
            holder.quantityAmount = (ThousandsTextView) view.findViewById(R.id.tv_warehouse_enter_number);
            holder.quantityAmount.setMutilNumberFormat(false);
            holder.quantityAmount.setPrecision(-1);

            holder.arrowLayout = (RelativeLayout) view.findViewById(R.id.rl_warehouse_out_number);
            holder.checkAmount = (ThousandsTextView) view.findViewById(R.id.tv_warehouse_out_number);
            holder.checkAmount.setMutilNumberFormat(false);
            holder.checkAmount.setPrecision(-1);

            holder.cashLayout = (LinearLayout) view.findViewById(R.id.ll_spec);
            holder.cashTitle = (TextView) view.findViewById(R.id.tv_spec);
            holder.cashIcon = (ImageView) view.findViewById(R.id.iv_spec_right);

            holder.bankLayout = (LinearLayout) view.findViewById(R.id.ll_color);
            holder.bankTitle = (TextView) view.findViewById(R.id.tv_color);
            holder.bankIcon = (ImageView) view.findViewById(R.id.iv_color_right);

            holder.alipayLayout = (LinearLayout) view.findViewById(R.id.ll_unit);
            holder.alipayTitle = (TextView) view.findViewById(R.id.tv_unit);
            holder.unitRightIcon = (ImageView) view.findViewById(R.id.iv_unit_right);

            holder.wechatLayout = (LinearLayout) view.findViewById(R.id.ll_warehouse);
            holder.wechatTitle = (TextView) view.findViewById(R.id.tv_warehouse);
            holder.wechatLabel = (TextView) view.findViewById(R.id.tv_warehouse_cloud);
            holder.wechatIcon = (ImageView) view.findViewById(R.id.iv_warehouse_right);

            holder.creditLayout = (LinearLayout) view.findViewById(R.id.ll_select_price);
            holder.otherLayout = (LinearLayout) view.findViewById(R.id.ll_price);
            holder.otherAmount = (ThousandsTextView) view.findViewById(R.id.tv_price);
            holder.otherIcon = (ImageView) view.findViewById(R.id.iv_price);
            holder.otherAmount.setMutilNumberFormat(true);
            holder.otherAmount.setPrecision(-1);

            holder.discountLayout = (RelativeLayout) view.findViewById(R.id.rl_price_discount);
            holder.discountTitle = (TextView) view.findViewById(R.id.tv_price_discount);

            holder.taxLayout = (RelativeLayout) view.findViewById(R.id.rl_price_after_discount);
            holder.taxAmount = (ThousandsTextView) view.findViewById(R.id.tv_price_after_discount);
            holder.taxAmount.setMutilNumberFormat(true);
            holder.taxAmount.setPrecision(-1);

            holder.countValue = (TextView) view.findViewById(R.id.tv_remark);

            holder.receiptAmount = (ThousandsTextView) view.findViewById(R.id.tv_volume);
            holder.payableTitle = (TextView) view.findViewById(R.id.tv_product_weight_label);
            holder.checkLayout = (RelativeLayout) view.findViewById(R.id.rl_product_volume);

            holder.receiptTotal = (ThousandsTextView) view.findViewById(R.id.tv_product_weight);
            holder.balanceAmount = (ThousandsTextView) view.findViewById(R.id.long_edit);
            holder.balanceValue = (ThousandsTextView) view.findViewById(R.id.width_edit);
            holder.profitValue = (ThousandsTextView) view.findViewById(R.id.height_edit);

            holder.receiptSubLayout = (RelativeLayout) view.findViewById(R.id.rl_product_weight);
            holder.payableLayout = (LinearLayout) view.findViewById(R.id.rl_product_outer_size);

            holder.receiptAmount.setMutilNumberFormat(true);
            holder.receiptAmount.setPrecision(-1);
            holder.receiptTotal.setMutilNumberFormat(true);
            holder.receiptTotal.setPrecision(-1);
            holder.balanceAmount.setMutilNumberFormat(true);
            holder.balanceAmount.setPrecision(-1);
            holder.balanceValue.setMutilNumberFormat(true);
            holder.balanceValue.setPrecision(-1);
            holder.profitValue.setMutilNumberFormat(true);
            holder.profitValue.setPrecision(-1);

            holder.profitSubLayout = (LinearLayout) view.findViewById(R.id.ll_product_date);
            holder.profitTitle = (TextView) view.findViewById(R.id.tv_product_date);
            holder.costIcon = (ImageView) view.findViewById(R.id.iv_product_date_right);

            holder.costSubLayout = (LinearLayout) view.findViewById(R.id.ll_expire_day_item);
            holder.costDetailLayout = (LinearLayout) view.findViewById(R.id.ll_expire_day);
            holder.costValueLabel = (TextView) view.findViewById(R.id.tv_warn);
            holder.costTotal = (ThousandsTextView) view.findViewById(R.id.tv_expire_day);
            holder.costTotal.setMutilNumberFormat(true);

            holder.summaryList = (ListView) view.findViewById(R.id.lv_unit_qty_list);

            holder.summaryValue = (TextView) view.findViewById(R.id.tv_product_barcode);

            holder.extraValue = (TextView) view.findViewById(R.id.tv_product_barcode_label);
            holder.summaryLayoutAlt = (RelativeLayout) view.findViewById(R.id.rl_product_barcode);

            holder.totalLabel = (TextView) view.findViewById(R.id.tv_other_amt);
            holder.extraLayoutAlt = (RelativeLayout) view.findViewById(R.id.rl_other_amt);

            // Stores the holder so the else branch can reuse it without repeating findViewById.
            view.setTag(holder);

        } else {
            holder = (SalesSummaryHolder) view.getTag();
        }

        // The inventory row shows only for order types other than delivery and receive, when not
        // hidden, and when the owner's quantity type has at least one of available, on-hand or
        // in-transit enabled.
        boolean isVisibleInventory = false;
        if (!"delivery".equals(flags.getOrderType()) && !"receive".equals(flags.getOrderType()) && !inventoryHidden) {
            if (OwnerVO.getOwnerVO().getOwnerItemVO().getOrderQtyTypeVO() != null &&
                    (OwnerVO.getOwnerVO().getOwnerItemVO().getOrderQtyTypeVO().isInvAvailableFlag() ||
                            OwnerVO.getOwnerVO().getOwnerItemVO().getOrderQtyTypeVO().isInvQtyFlag() ||
                            OwnerVO.getOwnerVO().getOwnerItemVO().getOrderQtyTypeVO().isInvRoadFlag())) {
                isVisibleInventory = true;
                holder.totalLayout.setVisibility(View.VISIBLE);
            } else {
                holder.totalLayout.setVisibility(View.GONE);
            }
        } else {
            holder.totalLayout.setVisibility(View.GONE);
        }

        // Add and delete icons are hidden under OCR permission, without edit rights, in read-only,
        // and for delivery and receive orders.
        if (permission.isOcrPermission() || !permission.isEditOrderPermission() || readOnly || "delivery".equals(flags.getOrderType()) || "receive".equals(flags.getOrderType())) {
            holder.quantityIcon.setVisibility(View.GONE);
            holder.arrowIcon.setVisibility(View.GONE);
        } else {
            holder.quantityIcon.setVisibility(View.VISIBLE);
            holder.arrowIcon.setVisibility(View.VISIBLE);
        }

        // When the position is out of range or its detail is null, only the two visibility blocks
        // above run and the view is returned as is.
        if (data != null && data.size() > position && data.get(position) != null) {
            final OrderDetailVO vo = data.get(position);
            // This field is overwritten by every row bind, so the unit-changed callback uses a
            // copy taken for this row instead.
            valuationUnitId = vo.getValuationUnitId();
            final long rowValuationUnitId = valuationUnitId;
            holder.countLabel.setText(data.get(position).getProdDimUnitVO().getProdDimAttrVO().getProdName());

            // The gift tag depends on the order-level gift flag, so on purchase, purchase refund
            // and receive orders it is the same for every row.
            if (flags.isOrderChooseGiftFlag() && ("purchase".equals(flags.getOrderType())
                    || "purchaseRefund".equals(flags.getOrderType())
                    || "receive".equals(flags.getOrderType()))) {
                if (order.isGift()) {
                    holder.quantityLabel.setVisibility(View.VISIBLE);
                } else {
                    holder.quantityLabel.setVisibility(View.GONE);
                }

            } else {
                holder.quantityLabel.setVisibility(View.GONE);
            }

            bindImage(holder, vo, position);

            // Part rate goes through rateFormat first, then optionally through the
            // thousands-grouping text formatter when the global setting asks for it.
            String partRate = rateFormat.format(vo.getPartRate());
            if (OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag()) {
                partRate = ThousandsFormatUtils.formatNumbersInText(context, partRate, -1);
            }
            holder.checkLabel.setText(partRate);

            bindBoxInfo(holder, vo);

            bindQty(holder, vo);

            // The shown inventory text; it stays empty when no queue exists and is also passed to
            // the color helper and the row editor.
            String cashQtyStr = "";
            int clickable = 0;

            if (batchNumberQueues != null && !batchNumberQueues.isEmpty()) {
                // Assumes the queue list has one entry per data row, which the constructor and
                // updateData guarantee by building it from the data size.
                Queue<String> batchNumbers = batchNumberQueues.get(position);
                if (SerializeUtils.isEmpty(batchNumbers)) {
                    holder.cashLabel.setVisibility(View.GONE);
                } else {
                    cashQtyStr = batchNumbers.peek();

                    // Only a queue with two or more labels is tappable; a single label is shown as
                    // plain text.
                    if (batchNumbers.size() > 1) {
                        clickable = 1;
                    } else {
                        clickable = 0;
                    }
                    if (0 != clickable) {
                        holder.cashLabel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The queue is fetched again at tap time, so it acts on the
                                // current list even after updateData rebuilt it.
                                Queue<String> batchNumbers = batchNumberQueues.get(position);

                                if (batchNumbers != null) {
                                    // Moves the head to the tail and rebinds, e.g. a queue of A,
                                    // B, C becomes B, C, A and B is shown next.
                                    batchNumbers.offer(batchNumbers.poll());
                                    notifyDataSetChanged();
                                }
                            }
                        });
                    } else {
                        // Clears a handler a recycled view may still carry from a row that had
                        // several labels.
                        holder.cashLabel.setOnClickListener(null);
                    }

                    holder.cashLabel.setVisibility(View.VISIBLE);
                    // Blue text and a change icon mark the rotatable case; plain dark text with no
                    // icon otherwise.
                    holder.cashLabel.setTextColor(context.getResources().getColor(
                            0 != clickable ? R.color.color_00A6F5 : R.color.color_333333
                    ));
                    holder.cashLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null, null, 0 != clickable ? context.getResources().getDrawable(
                                    R.mipmap.process_order_change
                            ) : null, null
                    );
                    holder.cashLabel.setText(cashQtyStr);
                }
            }

            // With the inventory row hidden, the outbound row shows only for transfers; when
            // inventory is visible this visibility is left untouched.
            if (!isVisibleInventory) {
                holder.arrowLayout.setVisibility("transfer".equals(flags.getOrderType()) ? View.VISIBLE : View.GONE);
            }

            // The resource string is passed where inventory text goes, and formatQtyText and the
            // color helper use it to format and color the inbound figure.
            String quantityQtyStr = ResourceUtils.getString(R.string.warehouse_enter_number);
            holder.quantityLayout.setVisibility("transfer".equals(flags.getOrderType()) ? View.VISIBLE : View.GONE);
            holder.quantityAmount.setText(OrderProductHelper.formatQtyText(flags, quantityQtyStr, vo, false));

            String checkQtyStr = ResourceUtils.getString(R.string.warehouse_out_number);
            holder.checkAmount.setText(OrderProductHelper.formatQtyText(flags, checkQtyStr, vo, false));

            holder.cashAmount.setTextColor(
                    OrderProductHelper.getStockColorByDetail(cashQtyStr, flags, vo, false, false, true));
            holder.quantityAmount.setTextColor(
                    OrderProductHelper.getStockColorByDetail(quantityQtyStr, flags, vo, false, false, true));
            holder.checkAmount.setTextColor(
                    OrderProductHelper.getStockColorByDetail(checkQtyStr, flags, vo, false, false, true));

            // This overwrites the "0" that bindQty put in the same view earlier in this bind.
            holder.cashAmount.setText(OrderProductHelper.formatQtyText(flags, cashQtyStr, vo, false));

            //设置规格
            if (flags.isSpecFlag()) {
                holder.cashLayout.setVisibility(View.VISIBLE);
                holder.cashTitle.setText(vo.getProdDimUnitVO().getProdDimAttrVO().getSpecName());
            } else {
                holder.cashLayout.setVisibility(View.GONE);
            }

            //设置颜色
            if (flags.isColorFlag()) {
                holder.bankLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(vo.getProdDimUnitVO().getProdDimAttrVO().getColorName())) {
                    // The formatter instance is created before its static display-name call is
                    // used.
                    DimColorFormatter.newInstance(context);
                    holder.bankTitle.setText(DimColorFormatter.getDimAttrDisplayName(vo.getProdDimUnitVO()
                            .getProdDimAttrVO(), flags.isColorFlag(), flags.isContrastColorNoFlag()));
                } else {
                    holder.bankTitle.setText("");
                }
            } else {
                holder.bankLayout.setVisibility(View.GONE);
            }

            //设置单位
            if (flags.isUnitFlag()) {
                holder.alipayLayout.setVisibility(View.VISIBLE);

                //单位在可选单位列表里或为OCR时，合并展示单位名称及比率
                boolean unitNameInGroup = false;

                // The combined unit text needs a multi-unit product and either a non-empty unit
                // group or OCR; outside OCR the current unit id must also appear in the group.
                if (vo.getProdDimUnitVO().getProdDimAttrVO().isMultiUnitFlag()
                        && (!SerializeUtils.isEmpty(vo.getProdDimUnitVO().getUnitGroup()) || flags.isOcrFlag())) {

                    if (!flags.isOcrFlag()) {
                        for (ProdUnitVO unitVO : vo.getProdDimUnitVO().getUnitGroup()) {
                            if (unitVO.getId() == vo.getProdDimUnitVO().getUnitId()) {
                                unitNameInGroup = true;
                            }
                        }
                    }

                    // Example: unit box, rate 12, main unit pcs gives box(12pcs); equal or missing
                    // names fall back to the bare unit name.
                    if (!TextUtils.isEmpty(vo.getProdDimUnitVO().getUnitName())
                            && !TextUtils.isEmpty(vo.getProdDimUnitVO().getMainUnitName())
                            && !vo.getProdDimUnitVO().getUnitName().equals(vo.getProdDimUnitVO().getMainUnitName())
                            && (unitNameInGroup || flags.isOcrFlag())) {
                        holder.alipayTitle.setText(vo.getProdDimUnitVO().getUnitName() + "(" + rateFormat.format(vo.getUnitRate())
                                + vo.getProdDimUnitVO().getMainUnitName() + ")");
                    } else {
                        holder.alipayTitle.setText(vo.getProdDimUnitVO().getUnitName());
                    }

                } else {
                    holder.alipayTitle.setText(vo.getProdDimUnitVO().getUnitName());
                }
            } else {
                holder.alipayLayout.setVisibility(View.GONE);
            }

            //设置仓库
            if (flags.isWareHouseFlag() && !"transfer".equals(flags.getOrderType())) {
                holder.wechatLayout.setVisibility(View.VISIBLE);
                holder.wechatTitle.setText(vo.getProdWHDescr());
                if (flags.isMaWmsHouseFlag() && vo.getProdWmsWHId() > 0L && !flags.isOcrFlag()) {
                    holder.wechatLabel.setVisibility(View.VISIBLE);
                } else {
                    holder.wechatLabel.setVisibility(View.GONE);
                }
            } else {
                holder.wechatLayout.setVisibility(View.GONE);
            }

            //设置原价
            if (("purchase".equals(flags.getOrderType()) || "purchaseRefund".equals(flags.getOrderType())
                    || "receive".equals(flags.getOrderType()))
                    && permission.isViewOrderPurchasePricePermission()) {
                holder.otherLayout.setVisibility(View.VISIBLE);
                holder.otherAmount.setText(orderPriceFormat.format(vo.getOriginalPrice()));
            } else {
                holder.otherLayout.setVisibility(View.GONE);
            }

            // Discount and discounted price need both purchase price and purchase discount view
            // rights plus the discount flag.
            if (("purchase".equals(flags.getOrderType()) || "receive".equals(flags.getOrderType()) ||
                    "purchaseRefund".equals(flags.getOrderType()))
                    && permission.isViewOrderPurchasePricePermission() && permission.isViewOrderPurchaseDiscountPermission()
                    && flags.isDiscountFlag()) {
                holder.discountLayout.setVisibility(View.VISIBLE);
                holder.taxLayout.setVisibility(View.VISIBLE);
                // Discount is multiplied by 100 before formatting, so 0.85 shows as 85.
                holder.discountTitle.setText(rateFormat.format(vo.getDiscount().multiply(new BigDecimal("100"))));
                holder.taxAmount.setText(orderPriceFormat.format(vo.getUnitPrice()));
            } else {
                holder.discountLayout.setVisibility(View.GONE);
                holder.taxLayout.setVisibility(View.GONE);
            }

            // 设置其他金额item
            boolean showAddSubAmt = ("combinationAddSubproductsDown".equals(flags.getCompositeProcessingType()));
            // Casts the context to Activity, so this adapter must be built with an Activity
            // context.
            boolean hasPermission = OrderPermissionManager.getInstance().hasOrderOtherAmtPermission((Activity) context);
            if (("purchase".equals(flags.getOrderType()) || "purchaseRefund".equals(flags.getOrderType()) || "transfer".equals(flags.getOrderType())) && flags.isExpenseIncomeAveragePriceFlag() && showAddSubAmt && hasPermission) {
                holder.extraLayoutAlt.setVisibility(View.VISIBLE);
                holder.totalLabel.setText(amountFormat.format(vo.getExpense()));
                bindClick(holder.extraLayoutAlt,
                        position, 28, vo);
            } else {
                holder.extraLayoutAlt.setVisibility(View.GONE);
            }

            if (flags.isWeightFlag()) {
                holder.receiptSubLayout.setVisibility(View.VISIBLE);
                holder.receiptSubLayout.setOnClickListener(new View.OnClickListener() {
                    // Repeats the edit gate locally because this handler does not go through
                    // bindClick.
                    @Override
                    public void onClick(View v) {
                        // 不可编辑时，不处理点击事件，直接返回
                        if (listener == null || !permission.isEditOrderPermission()
                                || permission.isOcrPermission() || !editable
                                || readOnly)
                            return;

                        listener.onWeightClick(position);
                    }
                });
                // Example: a weight unit of kg gives the label weight text followed by (kg); an
                // empty unit adds nothing.
                String weightUnit = TextUtils.isEmpty(flags.getWeightUnit()) ? "" : "(" + flags.getWeightUnit() + ")";
                String weightLabel = context.getString(R.string.weight) + weightUnit;
                holder.payableTitle.setText(weightLabel);
                holder.receiptTotal.setText(DecimalFormatUtil.formatSixDecimals(vo.getWeight()));
            } else {
                holder.receiptSubLayout.setVisibility(View.GONE);
            }
            if (flags.isOrderBarcodeFlag()) {
                holder.summaryLayoutAlt.setVisibility(View.VISIBLE);
                holder.summaryLayoutAlt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 不可编辑时，不处理点击事件，直接返回
                        if (listener == null || !permission.isEditOrderPermission()
                                || permission.isOcrPermission() || !editable
                                || readOnly)
                            return;
                        // The barcode tap is forwarded only when the barcode may be edited or is
                        // still empty.
                        if (vo.getBarcodeCanEdit() || TextUtils.isEmpty(vo.getBarcode()))
                            listener.onBarcodeClick(position);
                    }
                });
                holder.summaryValue.setText(vo.getBarcode() == null ? "" : vo.getBarcode());
            } else {
                holder.summaryLayoutAlt.setVisibility(View.GONE);
            }
            // With the size option, length, width and height are shown and tapped separately;
            // otherwise a single volume field is used.
            if (flags.isMeasFlag()) {
                if (flags.isSize()) {
                    holder.payableLayout.setVisibility(View.VISIBLE);
                    holder.balanceAmount.setText(DecimalFormatUtil.formatSixDecimals(vo.getExtent()));
                    holder.balanceValue.setText(DecimalFormatUtil.formatSixDecimals(vo.getWidth()));
                    holder.profitValue.setText(DecimalFormatUtil.formatSixDecimals(vo.getHeight()));
                    holder.balanceAmount.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 不可编辑时，不处理点击事件，直接返回
                            if (listener == null || !permission.isEditOrderPermission()
                                    || permission.isOcrPermission() || !editable
                                    || readOnly)
                                return;

                            listener.onLengthClick(position);
                        }
                    });
                    holder.balanceValue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 不可编辑时，不处理点击事件，直接返回
                            if (listener == null || !permission.isEditOrderPermission()
                                    || permission.isOcrPermission() || !editable
                                    || readOnly)
                                return;

                            listener.onWidthClick(position);
                        }
                    });
                    holder.profitValue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 不可编辑时，不处理点击事件，直接返回
                            if (listener == null || !permission.isEditOrderPermission()
                                    || permission.isOcrPermission() || !editable
                                    || readOnly)
                                return;

                            listener.onHeightClick(position);
                        }
                    });
                } else {
                    holder.checkLayout.setVisibility(View.VISIBLE);
                    holder.receiptAmount.setText(DecimalFormatUtil.formatSixDecimals(vo.getVolume()));
                    holder.checkLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 不可编辑时，不处理点击事件，直接返回
                            if (listener == null || !permission.isEditOrderPermission()
                                    || permission.isOcrPermission() || !editable
                                    || readOnly)
                                return;

                            listener.onVolumeClick(position);
                        }
                    });
                }
            }

            holder.countValue.setText(vo.getRemark());
            if (flags.isRemarkFlag()) {
                holder.countValue.setVisibility(View.VISIBLE);
            } else {
                holder.countValue.setVisibility(View.GONE);
            }

            // Ids 18, 19 and 14 are the add, delete and each-carton actions in bindClick's switch.
            bindClick(holder.quantityIcon,
                    position, 18, vo);

            bindClick(holder.arrowIcon,
                    position, 19, vo);

            bindClick(holder.balanceLayout,
                    position, 14, vo);

            boolean isDeliveryOrReceive = ("delivery".equals(flags.getOrderType())) || "receive".equals(flags.getOrderType());

            // Total cartons are tappable only for editable, not-busy, non-read-only, non-yard rows
            // outside delivery and receive, under composite processing with the summed inventory
            // type; the darker text color marks that case.
            if (!busy && editable && !readOnly && flags != null && !flags.isYards() && !isDeliveryOrReceive
                    && flags.isCompositeProcessingFlag() && "sumCompositeInventory".equals(flags.getCompositeProcessingType())) {
                holder.payableAmount.setTextColor(context.getResources().getColor(R.color.color_666666));
                bindClick(holder.receiptLayout,
                        position, 27, vo);
            } else {
                holder.payableAmount.setTextColor(context.getResources().getColor(R.color.color_999999));
            }

            bindClick(holder.cashLayout,
                    position, 11, vo);

            bindClick(holder.bankLayout,
                    position, 12, vo);

            bindClick(holder.checkLabel,
                    position, 16, vo);

            bindClick(holder.alipayLayout,
                    position, 13, vo);

            bindClick(holder.wechatLayout,
                    position, 21, vo);

            bindClick(holder.countValue,
                    position, 20, vo);

            //赠单的价格不可修改
            if (!(("purchase".equals(flags.getOrderType()) || "purchaseRefund".equals(flags.getOrderType())
                    || "receive".equals(flags.getOrderType())) && order.isGift())) {
                // The price selector and its icon appear only when more than one price is offered.
                if (flags.isMorePriceFlag()) {
                    bindClick(holder.creditLayout,
                            position, 15, vo);
                    holder.otherIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.otherIcon.setVisibility(View.GONE);
                }
                bindClick(holder.otherAmount,
                        position, 22, vo);
                bindClick(holder.discountLayout,
                        position, 23, vo);
                bindClick(holder.taxLayout,
                        position, 24, vo);
            } else {
                holder.otherAmount.setText("-");
                holder.discountTitle.setText("-");
                holder.taxAmount.setText("-");
            }

            if (flags.isShelfLifeFlag()) {
                holder.profitSubLayout.setVisibility(View.VISIBLE);
                holder.costSubLayout.setVisibility(View.VISIBLE);
                String defaultExpireDay;
                // An expire day of 0 shows as empty text, except in the editable branch below,
                // which resets it to "0".
                if (vo.getExpireDay() == 0) {
                    defaultExpireDay = "";
                } else {
                    defaultExpireDay = String.valueOf(vo.getExpireDay());
                }
                String date = "";
                try {
                    // Parse and format normalize the stored produce date to DATE_FORMAT's pattern;
                    // a parse failure leaves the date empty.
                    SimpleDateFormat dateFormat = DateUtils2.DATE_FORMAT;
                    String str = dateFormat.format(dateFormat.parse(vo.getProduceDate()));
                    date = str;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String expireDay = date;
                holder.costValueLabel.setText("");
                // OCR and receive or delivery rows show shelf-life status in grey without binding
                // clicks; receive and delivery measure from the order's sales or purchase date
                // instead of the order date.
                if (flags.isOcrFlag()) {
                    //OCR
                    OrderProductHelper.showShelfLifeStatus(context, holder.costValueLabel,
                            flags.getOrderDate(), vo.getProduceDate(),
                            vo.getExpireDay(), vo.getExpireAdvanceDay());
                    holder.profitTitle.setTextColor(context.getResources().getColor(R.color.color_999999));
                    holder.costTotal.setTextColor(context.getResources().getColor(R.color.color_999999));
                } else {
                    //领入领出单
                    if ("receive".equals(flags.getOrderType()) || "delivery".equals(flags.getOrderType())) {
                        OrderProductHelper.showShelfLifeStatus(context, holder.costValueLabel,
                                order.getSalesOrPurOrderDate(), vo.getProduceDate(),
                                vo.getExpireDay(), vo.getExpireAdvanceDay());
                        holder.profitTitle.setTextColor(context.getResources().getColor(R.color.color_999999));
                        holder.costTotal.setTextColor(context.getResources().getColor(R.color.color_999999));
                    } else if (flags.isCloudFlag()) {
                        //云单据
                        holder.costValueLabel.setText("");
                        holder.profitTitle.setTextColor(context.getResources().getColor(R.color.color_999999));
                        holder.costTotal.setTextColor(context.getResources().getColor(R.color.color_999999));
                    } else {
                        // Only this branch binds the produce-date tap (25) and the expire-day tap
                        // (26), the latter further gated by the detail in bindClick.
                        defaultExpireDay = String.valueOf(vo.getExpireDay());
                        OrderProductHelper.showShelfLifeStatus(context, holder.costValueLabel,
                                flags.getOrderDate(), vo.getProduceDate(),
                                vo.getExpireDay(), vo.getExpireAdvanceDay());
                        holder.costIcon.setVisibility(View.VISIBLE);
                        bindClick(holder.profitSubLayout,
                                position, 25, vo);
                        bindClick(holder.costSubLayout,
                                position, 26, vo);
                    }
                }
                holder.profitTitle.setText(expireDay);
                holder.costTotal.setText(defaultExpireDay);
            } else {
                holder.profitSubLayout.setVisibility(View.GONE);
                holder.costSubLayout.setVisibility(View.GONE);
            }

            // 单位维度列表
            if (flags.isParallUnitFlag() && !SerializeUtils.isEmpty(vo.getParallelUnitList())) {
                bindUnitList(holder, vo);
                holder.summaryList.setVisibility(View.VISIBLE);
                holder.extraLayout.setVisibility(View.GONE);
            } else {
                holder.summaryList.setVisibility(View.GONE);
                holder.extraLayout.setVisibility(View.VISIBLE);
            }

            // Reusing the editor keyed by the detail object keeps its state across scrolling; a
            // new detail object gets a new editor.
            OrderProductQtyEditor rc = findRowController(vo);
            if (rc == null) {
                rc = new OrderProductQtyEditor(
                        context, this, flags.getOrderType(), flags);
                rowControllers.add(rc);
            }

            // The editor owns the quantity, batch, yards and piece widgets; its editable flag
            // combines not busy, editable and edit permission.
            rc.bindTransferRow(readOnly, !busy && editable && permission.isEditOrderPermission(), order, vo, cashQtyStr,
                    holder.extraLayout, holder.totalAmount, holder.summaryList,
                    unitListAdapter, holder.totalTitle,
                    holder.profitLayout, holder.profitLabel, holder.costLabel,
                    holder.costLayout, holder.costTitle, holder.costAmount,
                    holder.summaryLayout, holder.summaryLabel, holder.summaryAmount);

            //禁止编辑时，隐藏右侧icon
            if (!permission.isEditOrderPermission() || permission.isOcrPermission() || permission.isCloudPermission() || "receive".equals(flags.getOrderType()) || "delivery".equals(flags.getOrderType())) {
                holder.costIconSmall.setVisibility(View.GONE);
                holder.cashIcon.setVisibility(View.GONE);
                holder.bankIcon.setVisibility(View.GONE);
                holder.costIcon.setVisibility(View.GONE);
                holder.wechatIcon.setVisibility(View.GONE);
                holder.unitRightIcon.setVisibility(View.GONE);
            }

            // Callbacks are replaced on every bind so they carry the position from the latest
            // bind.
            rc.setResultListener(new Runnable() {
                @Override
                public void run() {
                    listener.onQtyChanged(position);
                }
            });
            rc.setBatchChangeListener(new Runnable() {
                @Override
                public void run() {
                    // Passes the valuation unit id captured before this bind's editor could change
                    // it.
                    listener.onUnitChanged(position, rowValuationUnitId);
                }
            });
        }
        return view;
    }

    /**
     * Measures each child with unspecified size, sums the heights and adds dividers between them.
     * Example: three 40-pixel items with a 1-pixel divider give 122.
     */
    public void measureListViewHeight(ListView list) {
        ListAdapter listAdapter = list.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int height = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // Creates a fresh child view per item purely for measuring; the views are not kept.
            View listItem = listAdapter.getView(i, null, list);
            listItem.measure(0, 0);
            height += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = list.getLayoutParams();
        params.height = height + list.getDividerHeight() * (listAdapter.getCount() - 1);
        list.setLayoutParams(params);
    }

    /**
     * 初始化自定义格式化类型
     */
    public void initFormats() {
        // Without flags both formats stay null, and any later use of them in binding would fail.
        if (flags == null) return;

        orderCountFormat = YCDecimalFormat.newInstance()
                .setOrderDecimalFormat(flags.getCustomDigitsVO())
                .setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT);

        orderPriceFormat = YCDecimalFormat.newInstance()
                .setOrderDecimalFormat(flags.getCustomDigitsVO())
                .setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_PRICE);
    }

    /**
     * Clicks read this at tap time; visibility changes appear after the next bind.
     */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    /**
     * Replaces the default permission object; bound rows use the new permission for clicks at once
     * and for visibility after rebinding.
     */
    public void setListenerAndPermission(ItemActionListener listener, LocalOrderPermission permission) {
        this.listener = listener;
        this.permission = permission;
    }

    /**
     * 列表事件监听器
     */
    public interface ItemActionListener {
        void onAddClick(int position);

        void onDeleteClick(int position);

        void onTotalCartonsClick(int position);

        void onEachCartonClick(int position);

        void onWeightClick(int position);

        void onLengthClick(int position);

        void onWidthClick(int position);

        void onHeightClick(int position);

        void onVolumeClick(int position);

        void onBarcodeClick(int position);

        void onSpecClick(int position);

        void onColorClick(int position);

        void onUnitClick(int position);

        void onRateClick(int position);

        void onPriceClick(int position);

        void onDiscountClick(int position);

        void onPriceAfterDiscountClick(int position);

        void onWarehouseClick(int position);

        /**
         * enable is the clickable flag computed in bindClick for the image id 17.
         */
        void onImageClick(boolean enable, int position);

        void onRemarkClick(int position);

        void onQtyChanged(int position);

        /**
         * fromUnitId carries the valuation unit id of the row as it was when last bound.
         */
        void onUnitChanged(int position, long fromUnitId);

        void onProductDateClick(int position, OrderDetailVO vo);

        void onPriceSelectClick(int position);

        void onExpireDayClick(int position);

        void onOtherAmtClick(int position);
    }

    /**
     * Shows the total-carton and per-carton rows only under the box flag. With WMS it adds a WMS
     * carton label, and custom titles replace the default labels when set.
     */
    protected void bindBoxInfo(SalesSummaryHolder h, final OrderDetailVO vo) {
        if (flags.isBoxFlag()) {
            h.receiptLayout.setVisibility(View.VISIBLE);
            h.balanceLayout.setVisibility(View.VISIBLE);

            if (flags.isMaWmsHouseFlag()) {
                WmsQtyVO wmsQtyVO = OrderProductHelper.buildWmsQty(context, flags.getOrderType(),
                        flags.isMaWmsHouseFlag(), !flags.isNewOrder(),
                        vo.getProdWmsWHId(), order.getTransferWmsWHId(false),
                        order.getTransferWmsWHId(true), orderCountFormat.format(vo.getWmsDeldCartons()));
                h.payableLabel.setText(wmsQtyVO.getWmsQtyStr());

                // In manual WMS sync mode these six order types fold the label; INVISIBLE keeps
                // its space so the row layout does not shift.
                boolean needFold = "manualMode".equals(flags.getWmsSyncMode())
                        && ("sales".equals(flags.getOrderType()) || "purchase".equals(flags.getOrderType())
                        || "delivery".equals(flags.getOrderType()) || "receive".equals(flags.getOrderType())
                        || "salesRefund".equals(flags.getOrderType()) || "purchaseRefund".equals(flags.getOrderType()));
                if ("sales".equals(flags.getOrderType()) || "purchase".equals(flags.getOrderType())
                        || "delivery".equals(flags.getOrderType()) || "receive".equals(flags.getOrderType())) {
                    h.payableLabel.setVisibility(needFold ? View.INVISIBLE : View.VISIBLE);
                } else {
                    h.payableLabel.setVisibility(View.INVISIBLE);
                }

            } else {
                h.payableLabel.setVisibility(View.INVISIBLE);
            }

            if (flags.isBoxCustFlag()) {
                if (!TextUtils.isEmpty(flags.getTittltNameCn())) {
                    h.receiptTitle.setText(flags.getTittltNameCn());
                }
                if (!TextUtils.isEmpty(flags.getDetailNameCn())) {
                    h.balanceLabel.setText(flags.getDetailNameCn());
                }
            }

            BigDecimal totalBoxs = vo.getCartons();
            // Transfers derive total cartons from quantity when each carton is positive, which
            // also keeps the division away from zero. Example: quantity 25, 12 per carton, scale 2
            // gives 2.08 by HALF_UP.
            if ("transfer".equals(flags.getOrderType()) && vo.getEachCarton().compareTo(BigDecimal.ZERO) > 0) {
                int scale;
                // Scale falls back to 6 when no minimum quantity digits are configured.
                if (TextUtils.isEmpty(flags.getCustomDigitsVO().getQtyMinDigits())) {
                    scale = 6;
                } else {
                    scale = Integer.parseInt(flags.getCustomDigitsVO().getQtyMinDigits());
                }
                totalBoxs = vo.getDisplayQty().divide(vo.getEachCarton(), scale, BigDecimal.ROUND_HALF_UP);
            }
            h.payableAmount.setText(orderCountFormat.format(totalBoxs));
            h.profitAmount.setText(orderCountFormat.format(vo.getEachCarton()));

        } else {
            h.receiptLayout.setVisibility(View.GONE);
            h.balanceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the color photo when the color has a name and a positive photo id, else a positive
     * product photo id, else an empty string.
     */
    protected void bindImage(final SalesSummaryHolder h, OrderDetailVO vo, final int position) {
        String url = "";
        if (!TextUtils.isEmpty(vo.getProdDimUnitVO().getProdDimAttrVO().getColorName()) &&
                vo.getProdDimUnitVO().getProdDimAttrVO().getColorPhotoId() > 0) {
            url = String.valueOf(vo.getProdDimUnitVO().getProdDimAttrVO().getColorPhotoId());
        } else {
            if (vo.getProdDimUnitVO().getProdDimAttrVO().getProdPhoto() > 0) {
                url = String.valueOf(vo.getProdDimUnitVO().getProdDimAttrVO().getProdPhoto());
            }
        }

        // With images off the icon is gone but its label shows, and the image load and click
        // binding below still run.
        if (flags.isImgFlag()) {
            h.checkIcon.setVisibility(View.VISIBLE);
            h.receiptLabel.setVisibility(View.INVISIBLE);
        } else {
            h.checkIcon.setVisibility(View.GONE);
            h.receiptLabel.setVisibility(View.VISIBLE);
        }

        // 图片类
        // 绑定图片信息
        if (context != null && !((Activity) context).isDestroyed()) {
            ImageLoader.showRoundedImage(h.checkIcon, url, R.mipmap.noimage);
        }


        // 绑定按钮点击效果
        bindClick(h.checkIcon,
                position, 17, vo);
    }


    /**
     * Takes effect on the next bind of each row.
     */
    public void setInventoryHidden(boolean inventoryHidden) {
        this.inventoryHidden = inventoryHidden;
    }

    /**
     * Sets the quantity label by order type: transfer, refund, delivery, receive, else generic.
     * The quantity is shown through orderCountFormat.
     */
    protected void bindQty(SalesSummaryHolder h, OrderDetailVO vo) {
        h.cashAmount.setText("0");
        if ("transfer".equals(flags.getOrderType())) {
            h.extraLabel.setText(context.getResources().getString(R.string.allot_label));
        } else {
            if ("salesRefund".equals(flags.getOrderType()) || "purchaseRefund".equals(flags.getOrderType())) {
                h.extraLabel.setText(context.getResources().getString(R.string.return_qty));
            } else if ("delivery".equals(flags.getOrderType())) {
                h.extraLabel.setText(context.getResources().getString(R.string.delivery_sum));
            } else if ("receive".equals(flags.getOrderType())) {
                h.extraLabel.setText(context.getResources().getString(R.string.receiver_sum));
            } else {
                h.extraLabel.setText(context.getResources().getString(R.string.qty));
            }
        }
        h.totalAmount.setText(orderCountFormat.format(vo.getDisplayQty()));
    }

    /**
     * Read at bind time for visibility and editor state and at tap time in every click handler.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
