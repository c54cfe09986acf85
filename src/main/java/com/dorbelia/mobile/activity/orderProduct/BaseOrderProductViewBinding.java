package com.dorbelia.mobile.activity.orderProduct;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.delivery.BaseOrderProductActivity2;
import com.dorbelia.mobile.activity.delivery.OrderSpecColorManager;
import com.dorbelia.mobile.activity.delivery.ParallelUnitUtil;
import com.dorbelia.mobile.activity.orderColumn.OrderColumnHelper;
import com.dorbelia.mobile.activity.shoes.spec.ShoesColorPresenter;
import com.dorbelia.mobile.activity.shoes.spec.ShoesSpecController;
import com.dorbelia.mobile.activity.shoes.spec.YardsCutController;
import com.dorbelia.mobile.adapter.orderProduct.OrderProductAdapter;
import com.dorbelia.mobile.adapter.orderProduct.ProductViewType;
import com.dorbelia.mobile.bean.local.LocalOrderPermission;
import com.dorbelia.mobile.bean.order.OrderProductAdapterVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderProductStatusBean;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.ParallelUnitBean;
import com.dorbelia.mobile.bean.order2.refund.OrderDetailProdDeliveryVO;
import com.dorbelia.mobile.bean.order2.refund.WmsQtyVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.bill.helper.BillUtils;
import com.dorbelia.mobile.component.DeliveryByCartonDialog;
import com.dorbelia.mobile.component.ProdUnitPicker;
import com.dorbelia.mobile.orderProduct.MatrixItemCallback;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.orderProduct.OrderProductHost;
import com.dorbelia.mobile.orderProduct.OrderProductUtil;
import com.dorbelia.mobile.orderProduct.WarehouseFilter;
import com.dorbelia.mobile.orderProduct.handler.OrderProdEditHandler;
import com.dorbelia.mobile.orderProduct.help.OrderProdInputChecker;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.enumUtil.OrderProductColumnType;
import com.dorbelia.mobile.utility.image.ImageLoader;
import com.dorbelia.mobile.view.OrderProduct.BaseOrderProductColumnView;
import com.dorbelia.mobile.view.OrderProductHeaderView.OrderProductHeaderNewView;
import com.dorbelia.mobile.view.OrderProductHeaderView.OrderProductHeaderOldView;
import com.dorbelia.mobile.view.compat.FourDecemberEditTextCompat;
import com.zalvania.base.bean.InventoryBatchVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.delegate.BaseViewDelegate;
import com.zalvania.base.imagepicker.ImagePickerController;
import com.lzy.imagepicker.ImagePicker;
import com.zalvania.base.inject.binding.InjectorRegistry;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.util.input.InputCallback;
import com.zalvania.base.view.NumberKeyboardPopup;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.view.dialog.LottieLoadingDialog;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.LocaleUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.ViewUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;

/**
 * 新的订单商品
 */

public class BaseOrderProductViewBinding<K extends OrderProductBaseActions> extends BaseViewDelegate implements MatrixItemCallback {
    //商品名称
    protected TextView tv_product_name;
    //库存
    protected TextView tv_inventory;
    /**
     * The amount text and its label are shown or hidden together by setUnitPriceVisible; INVISIBLE
     * keeps their space when prices are hidden.
     */
    @BindView(R.id.tv_amt)
    protected TextView tv_amt;
    @BindView(R.id.tv_amt_label)
    protected TextView tv_amt_label;//金额专用名词
    protected RelativeLayout rl_cut_root;
    protected TextView tv_cut;
    protected SlideSwitch switch_cut;
    protected ImageView product_img;
    //关闭
    protected RelativeLayout rl_close_pop;
    @BindView(R.id.rl_continue)
    protected RelativeLayout rl_continue;
    @BindView(R.id.rl_pop_container)
    protected RelativeLayout rl_pop_container;
    /**
     * Set by setBindingData together with permission, orderType, owner and readOnlyFlag. Most row
     * rules read these fields, so that call has to come before initColumns, loadData and
     * updateColumnVisibility.
     */
    protected OrderProductFlags orderFlags;
    protected LocalOrderPermission permission;
    protected String orderType;
    protected OwnerVO owner;

    /**
     * Created by initNumberKeyboard and set to null by releasePrinter. dismissScanner,
     * setPrintCount, printLabel, printLabelWithCode and showParallelUnitInput use it without a
     * null check, so they need it to exist.
     */
    protected NumberKeyboardPopup numberKeyboard;
    //盒数对话框
    protected DeliveryByCartonDialog cartonDialog;

    //当前图片控制器
    private ImagePickerController imagePicker;
    /**
     * Unit names for the current line. setProdAttr shows stock for the head of the queue through
     * peek, which leaves the queue unchanged, and shows the unit-change icon only when more than
     * one name is queued.
     */
    protected Queue<String> pendingUnits;
    @BindView(R.id.tv_continue_add)
    protected TextView tv_continue_add;
    @BindView(R.id.sr_refresh)
    protected SwipeRefreshLayout sr_refresh;
    @BindView(R.id.tv_commit)
    protected TextView tv_commit;

    @BindView(R.id.view_header_old)
    protected OrderProductHeaderOldView view_header_old;
    @BindView(R.id.view_header_new)
    protected OrderProductHeaderNewView view_header_new;

    /**
     * Receives the clicks routed by billClick and the pull-to-refresh listener installed by
     * setRefreshEnabled.
     */
    protected K presenter;

    //加载对话框
    protected LottieLoadingDialog loadingDialog;

    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    /**
     * Created in initColumns. Methods that call adapter.notifyDataSetChanged or updateData without
     * a null check need initColumns to have run.
     */
    protected OrderProductAdapter adapter;
    protected ProdUnitPicker productHelper;
    @BindView(R.id.tv_reject)
    protected View tv_reject;

    /**
     * Optional: bindOrderDetail, getSelectedColor and getSelectedSpec check it for null before
     * using it.
     */
    protected OrderSpecColorManager deliveryPresenter;
    protected OrderProductFlags2 activityListener;
    protected OrderProductHost orderPresenter;
    protected OrderColumnHelper orderListener;
    /**
     * Filters repeated clicks per view id in billClick.
     */
    protected CallOnceGuard clickGuard = new CallOnceGuard();
    @BindView(R.id.ll_chart)
    protected LinearLayout ll_chart;
    /**
     * In read-only mode the header's item listener is cleared after every header refresh,
     * setColumnText writes "-" into the unit price row, and getColumnText reads that row as "0".
     */
    private boolean readOnlyFlag;
    /**
     * Shoes mode switches the colour and spec rows to the shoes row types in initShoesColumns,
     * makes the adapter read-only and hides commit and inventory. Set it before initColumns, which
     * applies it while building the rows.
     */
    protected boolean shoesMode = false;
    // 格式化类
    protected DecimalFormat qtyFormat = new DecimalFormat("############0.######");
    /**
     * Always two decimals and no grouping, for example 3 becomes "3.00" and 1234.5 becomes
     * "1234.50".
     */
    protected DecimalFormat amountFormat = new DecimalFormat("################0.00");

    /**
     * Replaced by setDecimalFormats; initHeaderFormats hands priceFormat to both headers, so
     * setDecimalFormats has to come first for the headers to use the caller's format.
     */
    protected YCDecimalFormat priceFormat = YCDecimalFormat.newInstance();
    protected YCDecimalFormat numberFormat = YCDecimalFormat.newInstance();
    ///////////////////////////////////////////////////////////////////////////
    // 数据信息
    ///////////////////////////////////////////////////////////////////////////
    HashMap<ProductViewType, OrderProductAdapterVO> columnMap = new HashMap<>();
    /**
     * Guard for initAdapterOnce: starts true and is cleared on the first call, so later calls do
     * nothing.
     */
    private boolean adapterInited = true;

    /**
     * Column codes used by the public setters. getViewTypeByCode turns each into a row key, and
     * several codes share one row: 30, 31, 32 and 34 all address OUTER_SIZE, 14 and 35 both
     * address DELIVERY_COUNT, 15 and 37 DELIVERY_QTY, 16 and 36 DELIVERY_QTY_NOW.
     */
    public static int OUTER_SIZE_ALT_CODE = 34;
    //销售合计
    public static int SALE_SUM_CODE = 35;
    //拆单数
    public static int PARTIAL_SHIPMENT_CODE = 36;
    public static int DELIVERY_QTY_ALT_CODE = 37;
    public static int PROCESS_IN_LOSS_CODE = 38;
    //匹数
    public static int PIECE_CODE = 39;
    //标签数量
    public static int LABEL_QTY_CODE = 40;
    //单位换算比
    public static int UNIT_RATE_CODE = 41;
    //最小单位价格
    public static int MIN_UNIT_PRICE_CODE = 42;
    //标签单位
    public static int LABEL_UNIT_CODE = 43;
    //计算单位
    public static int CALCULATE_UNIT_CODE = 44;

    public static int PARALLEL_UNIT_CODE = 45;
    //采购申请 数量
    public static int PURCHASE_APPLY_QTY_CODE = 46;
    //采购申请 交货仓库
    public static int PURCHASE_APPLY_WAREHOUSE_CODE = 47;

    public static int UNIT_CODE = 11;

    public static int TOTAL_BOX_CODE = 12;

    public static int EVERY_BOX_CODE = 13;

    //交货件数
    public static int DELIVERY_COUNT_CODE = 14;

    public static int DELIVERY_QTY_CODE = 15;

    //本次交货数量
    public static int DELIVERY_QTY_NOW_CODE = 16;

    public static int UNIT_PRICE_CODE = 17;

    public static int WEIGHT_CODE = 20;

    public static int VOLUME_CODE = 22;

    public static int BATCH_CODE = 23;

    public static int REQUISITION_CODE = 24;
    //加工入库
    public static int PROCESS_IN_CODE = 26;

    public static int PROCESS_RECEIVER_CODE = 25;

    public static int LOSS_RATE_CODE = 27;

    public static int WAREHOUSE_CODE = 28;

    public static int CUSTOMER_NUMBER_CODE = 29;

    public static int OUTER_SIZE_CODE = 30;

    public static int BELOW_MIDDLE_CODE = 31;

    public static int BELOW_RIGHT_CODE = 32;
    public static int PROCESS_OUT_CODE = 33;
    // The product screens name the column codes by their quantities as well.
    public static final int QTY = DELIVERY_COUNT_CODE;
    public static final int TOTAL_CARTONS = TOTAL_BOX_CODE;
    public static final int EACH_CARTON = EVERY_BOX_CODE;
    public static final int DELD_QTY = DELIVERY_QTY_CODE;
    public static final int DELY_QTY_NOW = DELIVERY_QTY_NOW_CODE;
    public static final int ALLOT_QTY = REQUISITION_CODE;
    public static final int PROCESS_DELD_QTY = PROCESS_RECEIVER_CODE;
    public static final int PIECE_QTY = PIECE_CODE;
    // Columns that show the WMS in/out quantity of each bill type (OrderProductHelper.buildWmsQty).
    public static final int TYPE_WMS_ORDER = 35;
    /**
     * These values equal column codes: 14 is DELIVERY_COUNT_CODE, 24 REQUISITION_CODE, 26
     * PROCESS_IN_CODE, 33 PROCESS_OUT_CODE, and TYPE_WMS_ORDER (35) is SALE_SUM_CODE, which also
     * resolves to the DELIVERY_COUNT row. setWmsQty passes the type straight in as a column code.
     */
    public static final int TYPE_WMS_REFUND_DELIVERY = 14;
    public static final int TYPE_WMS_PROCESS_IN = 26;
    public static final int TYPE_WMS_PROCESS_OUT = 33;
    public static final int TYPE_WMS_TRANSFER = 24;

    /**
     * Resolves the code to its row and returns that row's ColumnData, or null when the row is
     * absent. Unknown codes resolve to DEFAULT, which initColumns never puts in the map, so they
     * also give null and the code-based setters return early.
     */
    private OrderProductAdapterVO.ColumnData getColumnData(int code) {
        return columnMap.get(getViewTypeByCode(code)) != null ? (OrderProductAdapterVO.ColumnData) columnMap.get(getViewTypeByCode(code)).getData() : null;
    }

    /**
     * 通过code设置是否显示千分位
     */
    private void setThousandsByCode(int code, boolean isThousands) {
        // A missing row is ignored, so an unknown code changes nothing.
        OrderProductAdapterVO orderProductAdapterVO = getOrderProductAdapterVO(code);
        if (orderProductAdapterVO != null) {
            orderProductAdapterVO.setNeesThousands(isThousands);
        }
    }

    /**
     * Picks the count code for the bill type: transfer, processIn and processOut have their own
     * counts, and every other type, sales included, uses DELIVERY_COUNT_CODE. A null orderType
     * throws a NullPointerException, because a switch on a String calls hashCode.
     */
    private int getCodeByOrderType(String orderType) {
        int code = DELIVERY_COUNT_CODE;
        switch (orderType) {
            case "transfer":
                code = REQUISITION_CODE;
                break;
            case "processIn":
                code = PROCESS_IN_CODE;
                break;
            case "processOut":
                code = PROCESS_OUT_CODE;
                break;
        }
        return code;
    }

    /**
     * 根据单据类型调整交货数量、本次交货数量、采购申请待到货数量等列的显示与标题
     */
    private void updateDeliveryColumns() {
        // Only sales and purchase show the delivered-quantity row by default; the purchaseApply
        // branch below turns it back on.
        boolean isSalePurchase = "sales".equals(orderType) || "purchase".equals(orderType);
        boolean isPurchaseApply = "purchaseApply".equals(orderType);

        OrderProductAdapterVO deliveryQty = columnMap.get(ProductViewType.DELIVERY_QTY);
        OrderProductAdapterVO orderProductAdapterVOs = columnMap.get(ProductViewType.DELIVERY_QTY_NOW);
        OrderProductAdapterVO waitDeliveryQty = columnMap.get(ProductViewType.PURCHASE_APPLY_DELIVERY_QTY);

        // deliveryQty is dereferenced directly; initColumns always puts DELIVERY_QTY, so it is
        // present once the rows are built.
        OrderProductAdapterVO.ColumnData columnData = (OrderProductAdapterVO.ColumnData) deliveryQty.getData();

        deliveryQty.setVisible(isSalePurchase);

        // With logistics on, sales and purchase bills show the this-delivery row. The delivered
        // row stays editable only in the modes tested next.
        if (orderFlags.isLogisticsFlag() && isSalePurchase) {
            //当前交货模式显示
            orderProductAdapterVOs.setVisible(true);
            // && binds tighter than ||, so the row is editable when box delivery/receive is on, or
            // when the WMS sync mode is automaticModePlanInform and the line's WMS warehouse id is
            // above 0. Otherwise the row and both its plus and minus buttons are locked.
            if (orderFlags.isBoxDeliveryReceiveFlag() || "automaticModePlanInform".equals(orderFlags.getWmsSyncMode()) && orderPresenter.getOrderDetail().getProdWmsWHId() > 0) {
                columnData.setColumnUnClickable(false);
                columnData.setAddButtonClickable(true);
                columnData.setSubtractButtonClickable(true);
            } else {
                columnData.setColumnUnClickable(true);
                columnData.setAddButtonClickable(false);
                columnData.setSubtractButtonClickable(false);
            }
            //文字切换
            if ("sales".equals(orderType)) {
                // DELIVERY_QTY_ALT_CODE (37) maps to DELIVERY_QTY, and setColumnText writes the
                // title for it, so this relabels the delivered row rather than its value.
                setColumnText(OrderProdInputChecker.getSumLabel(activity, orderPresenter), DELIVERY_QTY_ALT_CODE);
            } else if ("purchase".equals(orderType)) {
                setColumnText(OrderProdInputChecker.getSumLabel(activity, orderPresenter), DELIVERY_QTY_ALT_CODE);
                // PARTIAL_SHIPMENT_CODE (36) maps to DELIVERY_QTY_NOW and also writes the title,
                // so purchase bills relabel the this-delivery row as partial shipment.
                setColumnText(activity.getString(R.string.partial_shipment), PARTIAL_SHIPMENT_CODE);
            }

        } else {
            // Purchase applications show the delivered row retitled as received, the
            // awaiting-delivery row and, only for a bill whose id is above 0, the this-delivery
            // row.
            if (isPurchaseApply) {
                deliveryQty.setVisible(true);
                if (columnData != null) {
                    columnData.setTitleText(getString3(R.string.receiver_sum));
                }
                if (waitDeliveryQty != null) {
                    waitDeliveryQty.setVisible(true);
                }

                // The this-delivery row is titled partial shipment unless WarehouseFilter reports
                // delivery mode on, in which case it keeps its current title.
                if (orderProductAdapterVOs != null) {
                    // 已保存的单据才显示本次交货数量
                    if (ParseUtils.unboxLong(orderPresenter.getOrder().getId()) > 0) {
                        orderProductAdapterVOs.setVisible(true);

                        OrderProductAdapterVO.ColumnData data = (OrderProductAdapterVO.ColumnData) orderProductAdapterVOs.getData();
                        if (data != null && !WarehouseFilter.isDeliveryModeOn()) {
                            data.setTitleText(getString3(R.string.partial_shipment));
                        }
                    } else {
                        orderProductAdapterVOs.setVisible(false);
                    }
                }
            } else {
                // Every other bill type hides the this-delivery row.
                if (orderProductAdapterVOs != null) {
                    orderProductAdapterVOs.setVisible(false);
                }
            }
        }
    }


    private void updateColumnVisibility() {
        // Price visibility comes from the presenter's price config when it exists; the unit price
        // row and the amount text change together in setUnitPriceVisible, which also republishes
        // the map.
        if (orderPresenter.getPriceConfig() != null) {
            setUnitPriceVisible(orderPresenter.getPriceConfig().isPriceVisible());
        }
        columnMap.get(ProductViewType.UNIT).setVisible(orderFlags.isUnitFlag());
        // Transfer bills never show the warehouse row, even with the warehouse flag on.
        columnMap.get(ProductViewType.WAREHOUSE).setVisible(orderFlags.isWareHouseFlag() && !"transfer".equals(orderType));

        // With measurement on, exactly one of volume and outer size shows, chosen by isSize;
        // without it both are hidden.
        if (orderFlags.isMeasFlag()) {
            columnMap.get(ProductViewType.VOLUME).setVisible(!orderFlags.isSize());
            columnMap.get(ProductViewType.OUTER_SIZE).setVisible(orderFlags.isSize());
        } else {
            columnMap.get(ProductViewType.VOLUME).setVisible(false);
            columnMap.get(ProductViewType.OUTER_SIZE).setVisible(false);
        }

        columnMap.get(ProductViewType.WEIGHT).setVisible(orderFlags.isWeightFlag());

        //箱数
        if (orderPresenter.getCartonConfig() != null) {
            ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.TOTAL_BOX).getData()).setTitleText(orderPresenter.getCartonConfig().getCartonTitle());
            ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.EVERY_BOX).getData()).setTitleText(orderPresenter.getCartonConfig().getEachCartonTitle());
        }
        // Carton titles come from the carton config when one exists; both carton rows then follow
        // the box flag.
        columnMap.get(ProductViewType.TOTAL_BOX).setVisible(orderFlags.isBoxFlag());
        columnMap.get(ProductViewType.EVERY_BOX).setVisible(orderFlags.isBoxFlag());

        // The helpers below mostly change row data only. The setColumnVisible calls at the end
        // each pass columnMap to adapter.updateData, and the setColumnText calls inside the
        // helpers notify the adapter.
        updateYardsColumns();

        updateProdDateColumn();

        updateDeliveryColumns();
        updateCountColumns();

        // 备注栏
        columnMap.get(ProductViewType.REMARK).setVisible(orderFlags.isRemarkFlag());

        // Processing-in rows (count, receiver and loss) show only for processIn, and loss rate
        // only for processOut.
        boolean visible = "processIn".equals(orderType);
        //加工入库显示
        setColumnVisible(visible, BaseOrderProductViewBinding.PROCESS_IN_CODE);
        setColumnVisible(visible, BaseOrderProductViewBinding.PROCESS_RECEIVER_CODE);
        setColumnVisible(visible, BaseOrderProductViewBinding.PROCESS_IN_LOSS_CODE);
        //加工出库显示
        setColumnVisible("processOut".equals(orderType), BaseOrderProductViewBinding.LOSS_RATE_CODE);
    }

    private void updateCountColumns() {
        // The DELIVERY_COUNT row's title is set through SALE_SUM_CODE, which maps to it: a sales,
        // purchase or purchase-apply label; other types keep the title from initColumns.
        boolean isSale = "sales".equals(orderType);
        boolean isPurchase = "purchase".equals(orderType);
        boolean isPurchaseApply = "purchaseApply".equals(orderType);
        if (isSale) {
            setColumnText(activity.getString(R.string.sale_sum), SALE_SUM_CODE);
        } else if (isPurchase) {
            setColumnText(activity.getString(R.string.purchase_sum), SALE_SUM_CODE);
        } else if (isPurchaseApply) {
            setTitleText2(getString3(R.string.purchase_apply_qty), SALE_SUM_CODE);
        }
        // All four count rows are hidden first, then exactly one, the one matching the bill type,
        // is shown.
        columnMap.get(ProductViewType.DELIVERY_COUNT).setVisible(false);
        columnMap.get(ProductViewType.REQUISITION_COUNT).setVisible(false);
        columnMap.get(ProductViewType.PROCESS_IN_COUNT).setVisible(false);
        columnMap.get(ProductViewType.PROCESS_OUT_COUNT).setVisible(false);
        // Counts stay editable unless the line is yards with yards mode on; for example yards true
        // and yards mode true gives false, yards false gives true.
        boolean yardsModeEnable = !orderFlags.isYards() || !orderFlags.isYardsMode();
        if ("transfer".equals(orderType)) {
            columnMap.get(ProductViewType.REQUISITION_COUNT).setVisible(true);
            OrderProductHelper.setColumnEditable((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.REQUISITION_COUNT).getData(), yardsModeEnable);
        } else if ("processIn".equals(orderType)) {
            columnMap.get(ProductViewType.PROCESS_IN_COUNT).setVisible(true);
            OrderProductHelper.setColumnEditable((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.PROCESS_IN_COUNT).getData(), yardsModeEnable);
        } else if ("processOut".equals(orderType)) {
            columnMap.get(ProductViewType.PROCESS_OUT_COUNT).setVisible(true);
            OrderProductHelper.setColumnEditable((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.PROCESS_OUT_COUNT).getData(), yardsModeEnable);
        } else {
            columnMap.get(ProductViewType.DELIVERY_COUNT).setVisible(true);
            // Delivery and receive take editability from the carton config instead. purchaseApply
            // leaves the row's editability as it was.
            boolean isDel = "delivery".equals(orderType) || "receive".equals(orderType);
            if (!isPurchaseApply) {
                OrderProductHelper.setColumnEditable((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.DELIVERY_COUNT).getData(), isDel ? orderPresenter.getCartonConfig().isDeliveryCountEditable() : yardsModeEnable);
            }
        }
    }

    private void updateProdDateColumn() {
        // Direct cast: initColumns builds the PROD_DATE row with ProdDateData.
        OrderProductAdapterVO vo = columnMap.get(ProductViewType.PROD_DATE);
        OrderProductAdapterVO.ProdDateData prodDateData = (OrderProductAdapterVO.ProdDateData) vo.getData();
        // 设置过效期提示
        if (orderFlags.isShelfLifeFlag()) {
            // With the shelf-life flag, the edit type is 101 for purchase and processIn, 102 with
            // expiry editing off for delivery and receive, and 100 for other types; without edit
            // permission it is 102, the value the lock methods also set.
            vo.setVisible(true);
            if (permission.isEditOrderPermission()) {
                if ("purchase".equals(orderType) || "processIn".equals(orderType)) {
                    prodDateData.setProdDateEditType(101);
                } else if ("delivery".equals(orderType) || "receive".equals(orderType)) {
                    prodDateData.setProdDateEditType(102);
                    prodDateData.setExpireDayEditEnable(false);
                } else {
                    prodDateData.setProdDateEditType(100);
                }
            } else {
                prodDateData.setProdDateEditType(102);
            }
        } else {
            vo.setVisible(false);
        }
    }

    private void updateYardsColumns() {
        // Yards lines show the batch row only in yards mode; purchase, salesRefund and processIn
        // also get an input hint on it.
        if (orderFlags.isYards()) {
            columnMap.get(ProductViewType.BATCH).setVisible(orderFlags.isYardsMode());
            if ("purchase".equals(orderType) || "salesRefund".equals(orderType) || "processIn".equals(orderType)) {
                ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.BATCH).getData()).setContentTextHint(activity.getString(R.string.text_batch_input_tip));
            }
            // Transfer and processOut never show label quantity or the yards cut; other types show
            // label quantity when its flag is on.
            boolean isTransferOrProcessOut = ("transfer".equals(orderType) || "processOut".equals(orderType));
            boolean showLabelQty = orderFlags.isLabelQtyFlag() && !isTransferOrProcessOut;
            columnMap.get(ProductViewType.LABEL_QTY).setVisible(showLabelQty);
            // With the yards balance flag the yard row's cut, label, estimate text, estimate
            // symbol and cut text are configured; without it the cut and label parts are hidden.
            if (orderFlags.isOrderYardsBlanceFlag()) {
                ((OrderProductAdapterVO.YardData) columnMap.get(ProductViewType.YARD).getData()).setYardsCutVisible(!isTransferOrProcessOut);
                ((OrderProductAdapterVO.YardData) columnMap.get(ProductViewType.YARD).getData()).setLabelCutVisible(showLabelQty);

                // Label quantity can be typed in only outside yards mode, never for delivery or
                // receive, and not for a cloud refund (the activity's isCloudFlag extra, default
                // false), an OCR line, or when label quantity is hidden.
                boolean canInputLabelQty = !orderFlags.isYardsMode();
                if ("delivery".equals(orderType) || "receive".equals(orderType)) {
                    ((OrderProductAdapterVO.YardData) columnMap.get(ProductViewType.YARD).getData()).setEnableInputLabelQty(false);
                } else {
                    boolean isCloudRefund = activity.getIntent().getBooleanExtra("isCloudFlag", false);
                    ((OrderProductAdapterVO.YardData) columnMap.get(ProductViewType.YARD).getData()).setEnableInputLabelQty(!isCloudRefund && !orderFlags.isOcrFlag() && showLabelQty && canInputLabelQty);
                }

                // Sales, purchaseRefund, processOut and delivery get one estimate label; purchase,
                // salesRefund, processIn and receive get the other; transfer and any other type
                // keep the text YardData already holds.
                if (("sales".equals(orderType) || "purchaseRefund".equals(orderType) ||
                        "processOut".equals(orderType)) || "delivery".equals(orderType)) {
                    ((OrderProductAdapterVO.YardData) columnMap.get(ProductViewType.YARD).getData()).setEstimateDeliveryText(activity.getString(R.string.text_estimate_delivery));
                } else if ("purchase".equals(orderType) || "salesRefund".equals(orderType) || "processIn".equals(orderType) || "receive".equals(orderType)) {
                    ((OrderProductAdapterVO.YardData) columnMap.get(ProductViewType.YARD).getData()).setEstimateDeliveryText(activity.getString(R.string.estimate_cut_inventory_1));
                }
                if ("processOut".equals(orderType) || "transfer".equals(orderType)) {
                    ((OrderProductAdapterVO.YardData) columnMap.get(ProductViewType.YARD).getData()).setYardsEstimateSymbolVisible(false);
                    ((OrderProductAdapterVO.YardData) columnMap.get(ProductViewType.YARD).getData()).setTvYardsCutVisible(false);
                } else {
                    ((OrderProductAdapterVO.YardData) columnMap.get(ProductViewType.YARD).getData()).setYardsEstimateSymbolVisible(true);
                    ((OrderProductAdapterVO.YardData) columnMap.get(ProductViewType.YARD).getData()).setTvYardsCutVisible(true);
                }
            }else {
                ((OrderProductAdapterVO.YardData)columnMap.get(ProductViewType.YARD).getData()).setYardsCutVisible(false);
                ((OrderProductAdapterVO.YardData)columnMap.get(ProductViewType.YARD).getData()).setLabelCutVisible(false);
            }
            // Piece and label quantity rows are editable only outside yards mode and never for
            // delivery or receive.
            boolean isDel = "delivery".equals(orderType) || "receive".equals(orderType);
            OrderProductHelper.setColumnEditable((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.PIECE).getData(), !isDel && !orderFlags.isYardsMode());
            OrderProductHelper.setColumnEditable((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.LABEL_QTY).getData(), !isDel && !orderFlags.isYardsMode());
        } else {
            // Without yards all four yards rows are hidden.
            columnMap.get(ProductViewType.BATCH).setVisible(false);
            columnMap.get(ProductViewType.YARD).setVisible(false);
            columnMap.get(ProductViewType.PIECE).setVisible(false);
            columnMap.get(ProductViewType.LABEL_QTY).setVisible(false);
        }
    }

    /**
     * Unknown codes fall through to DEFAULT, which has no entry in columnMap, so lookups by such a
     * code return null.
     */
    private ProductViewType getViewTypeByCode(int code) {
        ProductViewType productViewType = ProductViewType.DEFAULT;
        if (code == UNIT_CODE) {
            productViewType = ProductViewType.UNIT;
        } else if (code == UNIT_PRICE_CODE) {
            productViewType = ProductViewType.UNIT_PRICE;
        } else if (code == WEIGHT_CODE) {
            productViewType = ProductViewType.WEIGHT;
        } else if (code == TOTAL_BOX_CODE) {
            productViewType = ProductViewType.TOTAL_BOX;
        } else if (code == EVERY_BOX_CODE) {
            productViewType = ProductViewType.EVERY_BOX;
        } else if (code == OUTER_SIZE_CODE || code == BELOW_MIDDLE_CODE || code == BELOW_RIGHT_CODE || code == OUTER_SIZE_ALT_CODE) {
            productViewType = ProductViewType.OUTER_SIZE;
        } else if (code == VOLUME_CODE) {
            productViewType = ProductViewType.VOLUME;
        } else if (code == DELIVERY_QTY_CODE || code == DELIVERY_QTY_ALT_CODE) {
            productViewType = ProductViewType.DELIVERY_QTY;
        } else if (code == DELIVERY_QTY_NOW_CODE || code == PARTIAL_SHIPMENT_CODE) {
            productViewType = ProductViewType.DELIVERY_QTY_NOW;
        } else if (code == BATCH_CODE) {
            productViewType = ProductViewType.BATCH;
        } else if (code == REQUISITION_CODE) {
            productViewType = ProductViewType.REQUISITION_COUNT;
        } else if (code == PROCESS_IN_CODE) {
            productViewType = ProductViewType.PROCESS_IN_COUNT;
        } else if (code == PROCESS_RECEIVER_CODE) {
            productViewType = ProductViewType.PROCESS_RECEIVER_COUNT;
        } else if (code == PROCESS_OUT_CODE) {
            productViewType = ProductViewType.PROCESS_OUT_COUNT;
        } else if (code == LOSS_RATE_CODE) {
            productViewType = ProductViewType.LOSS_RATE;
        } else if (code == DELIVERY_COUNT_CODE || code == SALE_SUM_CODE) {
            productViewType = ProductViewType.DELIVERY_COUNT;
        } else if (code == CUSTOMER_NUMBER_CODE) {
            productViewType = ProductViewType.CUSTOMER_NUMBER;
        } else if (code == WAREHOUSE_CODE) {
            productViewType = ProductViewType.WAREHOUSE;
        } else if (code == PROCESS_IN_LOSS_CODE) {
            productViewType = ProductViewType.PROCESS_IN_LOSS_COUNT;
        } else if (code == PIECE_CODE) {
            productViewType = ProductViewType.PIECE;
        } else if (code == LABEL_QTY_CODE){
            productViewType = ProductViewType.LABEL_QTY;
        } else if(code == UNIT_RATE_CODE) {
            productViewType = ProductViewType.UNIT_RATE;
        } else if(code == MIN_UNIT_PRICE_CODE) {
            productViewType = ProductViewType.MIN_UNIT_PRICE;
        }else if(code == LABEL_UNIT_CODE){
            productViewType = ProductViewType.LABEL_UNIT;
        }else if(code == CALCULATE_UNIT_CODE) {
            productViewType = ProductViewType.CALCULATE_UNIT;
        } else if(code == PARALLEL_UNIT_CODE) {
            productViewType = ProductViewType.PARALLEL_UNIT_LIST;
        } else if(code == PURCHASE_APPLY_QTY_CODE) {
            productViewType = ProductViewType.PURCHASE_APPLY_DELIVERY_QTY;
        } else if(code == PURCHASE_APPLY_WAREHOUSE_CODE) {
            productViewType = ProductViewType.PURCHASE_APPLY_DELIVERY_WAREHOUSE;
        }
        return productViewType;
    }


    /**
     * When the discount is editable, header items 8 and 17 are refreshed. The unit price cell then
     * shows the original price when the discount is editable or the discount flag is on for one of
     * the six listed bill types, otherwise the unit price; it shows "-" when prices are hidden.
     */
    @Override
    public void clearSelection() {
        boolean canEditDiscount = OrderProductUtil.canEditDiscount(orderPresenter);
        if (canEditDiscount) {
            refreshHeaderItem(8, orderPresenter.getOrderDetail());
            refreshHeaderItem(17, orderPresenter.getOrderDetail());
        }
        // 开启折扣功能，并且订单类型为销售单、交货单、采购单、收货单、销售退货单或采购退货单时
        boolean isDiscount = orderPresenter.getOrderFlags().isDiscountFlag() && ("sales".equals(orderPresenter.getOrderType()) || "delivery".equals(orderPresenter.getOrderType()) ||
                "purchase".equals(orderPresenter.getOrderType()) || "receive".equals(orderPresenter.getOrderType()) ||
                "salesRefund".equals(orderPresenter.getOrderType()) || "purchaseRefund".equals(orderPresenter.getOrderType()));
        String unitPrice = OrderProductUtil.formatPrice(canEditDiscount || isDiscount ? orderPresenter.getOrderDetail().getOriginalPrice() : orderPresenter.getOrderDetail().getUnitPrice());
        ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.UNIT_PRICE).getData()).setContentText(orderPresenter.isPriceHidden() ? "-" : unitPrice);

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * True with OCR permission or without edit permission; setRefreshEnabled uses it to keep
     * pull-to-refresh off.
     */
    public boolean isOcrOrNoEditPermission() {
        return permission.isOcrPermission() || !permission.isEditOrderPermission();
    }

    /**
     * GONE removes the continue area from layout, while hideContinue uses INVISIBLE, which keeps
     * its space.
     */
    public void setContinueVisible(boolean visible) {
        rl_continue.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Nothing is shown for OCR or cloud orders, or before setDeliveryCartonListener has created the dialog.
     */
    public void showDeliveryInfo(int orderStatus, String countFormatText, BigDecimal delyQty, BigDecimal delyQtyNow) {
        if (orderFlags.isOcrFlag() || orderFlags.isCloudFlag() || cartonDialog == null) {
            return;
        }

        // The phone entry carries the this-delivery quantity, the cloud entry the delivered
        // quantity. Their edit flags are opposite: a plan-status line edits only the phone entry,
        // any other line only the cloud entry, and order status 103 locks both.
        OrderDetailProdDeliveryVO phoneVo = new OrderDetailProdDeliveryVO();
        phoneVo.setDisplayQty(BigDecimalUtils.nonNull(delyQtyNow));
        phoneVo.setType("TYPE_INFO_DELIVERY");
        if (orderStatus == 103) {
            phoneVo.setmEditEnable(false);
        } else {
            phoneVo.setmEditEnable(orderPresenter.getOrderDetail().isPlanStatus());
        }

        OrderDetailProdDeliveryVO cloudVo = new OrderDetailProdDeliveryVO();
        cloudVo.setDisplayQty(delyQty);
        cloudVo.setType("TYPE_INFO_CLOUD");
        if (orderStatus == 103) {
            cloudVo.setmEditEnable(false);
        } else {
            cloudVo.setmEditEnable(!orderPresenter.getOrderDetail().isPlanStatus());
        }

        // Each map key is the same string set as that entry's type.
        Map<String, OrderDetailProdDeliveryVO> infoMap = new HashMap<>();
        infoMap.put("TYPE_INFO_DELIVERY", phoneVo);
        infoMap.put("TYPE_INFO_CLOUD", cloudVo);

        // false here, where showBoxDeliveryInfo and showCloudDeliveryInfo pass true and also fill
        // the carton fields.
        cartonDialog.show3(activity, orderStatus, countFormatText, false, infoMap);

    }

    /**
     * Writes the count text into the bill type's count row, unless the line uses parallel units in
     * shoes mode and is either not yards or is transfer/processOut, or is in yards-cut mode, or is
     * shoes with yards; in those cases nothing is written or redrawn. Example: a transfer that is
     * not in shoes or yards-cut mode gets REQUISITION_COUNT.
     */
    @Override
    public void showSpecDialog(String countFormatStr) {
        boolean loop = orderPresenter.getOrderFlags().isParallUnitFlag();
        boolean editable = orderPresenter.isShoesMode();
        boolean yards = orderPresenter.getOrderFlags().isYards();
        boolean transferOrProcessOutYard = "transfer".equals(orderType) || "processOut".equals(orderType);
        if ((loop && editable && (!yards || transferOrProcessOutYard)) || orderPresenter.isYardsCutMode() || (editable && yards)) {
            // 联动单位或者坯布
        } else {
            // 调整出入库显示
            if ("transfer".equals(orderPresenter.getOrderType())) {
                //调货单
                ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.REQUISITION_COUNT).getData()).setContentText(countFormatStr);
            } else if ("processIn".equals(orderPresenter.getOrderType())) {
                // 加工入库
                ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.PROCESS_IN_COUNT).getData()).setContentText(countFormatStr);
            } else if("processOut".equals(orderPresenter.getOrderType())) {
                // 加工出库
                ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.PROCESS_OUT_COUNT).getData()).setContentText(countFormatStr);
            } else {
                ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.DELIVERY_COUNT).getData()).setContentText(countFormatStr);
            }

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Dismisses numberKeyboard, which must have been created by initNumberKeyboard and not
     * released.
     */
    public void dismissScanner() {
        numberKeyboard.dismiss();
    }

    /**
     * Reapplies the adapter's thousands flags from yards-cut mode and the spec flag.
     */
    public void onShowSpec(Boolean isParallUnit) {
        if (adapter != null) {
            boolean isSpecFlag = orderFlags.isSpecFlag();
            adapter.setThousandsFlags(this.orderPresenter.isYardsCutMode(), isSpecFlag);
        }
    }

    /**
     * Builds a single delivery entry with cartons, each-carton and quantity, with editEnable taken
     * from the caller. With the box custom flag the dialog gets custom titles: the delivery prefix
     * for sales, the receive prefix for any other type, each joined to the carton title.
     */
    public void showBoxDeliveryInfo(final int orderStatus, final String countFormatText, boolean editEnable, BigDecimal boxQty, BigDecimal boxRate, BigDecimal delyQtyNow) {
        if (orderFlags.isOcrFlag() || orderFlags.isCloudFlag() || cartonDialog == null) {
            return;
        }

        OrderDetailProdDeliveryVO deliveryVo = new OrderDetailProdDeliveryVO();
        deliveryVo.setCartons(BigDecimalUtils.nonNull(boxQty));
        deliveryVo.setEachCarton(BigDecimalUtils.nonNull(boxRate));
        deliveryVo.setDisplayQty(BigDecimalUtils.nonNull(delyQtyNow));
        deliveryVo.setType("TYPE_INFO_DELIVERY");
        deliveryVo.setmEditEnable(editEnable);

        Map<String, OrderDetailProdDeliveryVO> infoMap = new HashMap<>();
        infoMap.put("TYPE_INFO_DELIVERY", deliveryVo);
        if (orderPresenter.getOrderFlags().isBoxCustFlag()) {
            String cartonTitle = orderPresenter.getCartonConfig().getCartonTitle();
            String cartonPerTitle = orderPresenter.getCartonConfig().getEachCartonTitle();
            String delyTitle = "sales".equals(orderPresenter.getOrderType()) ? getString3(R.string.custom_delivery_carton_prefix) + cartonTitle : getString3(R.string.custom_receive_carton_prefix) + cartonTitle;
            cartonDialog.setCartonTitles(delyTitle, cartonPerTitle, infoMap);
        }
        cartonDialog.show3(activity, orderStatus, countFormatText, true, infoMap);
    }

    /**
     * Hides the search row, stops the refresh spinner and republishes the map; showSearch does the
     * reverse.
     */
    public void resetSearch() {
        columnMap.get(ProductViewType.SEARCH).setVisible(false);
        sr_refresh.setRefreshing(false);
        adapter.updateData(columnMap);
    }

    /**
     * Locks every row, greys the unit price and drops header clicks through resetDeliveryFlags;
     * for delivery and receive it also removes the DELIVERY_COUNT row's plus/minus and normal
     * listeners.
     */
    @Override
    public void notifyDataChanged() {
        resetDeliveryFlags();
        boolean isDeliveryOrReceive = "delivery".equals(orderType) || "receive".equals(orderType);
        if (isDeliveryOrReceive) {
            setPlusMinusListener(null, DELIVERY_COUNT_CODE);
            setNormalViewListener(null, DELIVERY_COUNT_CODE);
        }
    }

    /**
     * product_img is the picture view of whichever header loadData picked. For transfer without
     * the image flag both headers' picture views are hidden and product_img is not touched here.
     * The image loads only while product_img is visible and the activity is not finishing.
     */
    public void loadPicture(String url) {
        if (orderFlags.isImgFlag()) {
            product_img.setVisibility(View.VISIBLE);
        } else if ("transfer".equals(orderType)) {    //隐藏商品图片
            view_header_old.getPictureImageView().setVisibility(View.GONE);
            view_header_new.getPictureImageView().setVisibility(View.GONE);
        } else {
            product_img.setVisibility(View.GONE);
        }

        if (product_img.getVisibility() == View.VISIBLE && !activity.isFinishing()) {
            ImageLoader.showImage(product_img, url);
        }
    }

    /**
     * Builds one OrderProductAdapterVO per row, 34 in all, each with a view type, a data object
     * and a thousands flag, then creates the adapter and layout manager. It needs activity,
     * orderFlags, orderType, permission and orderPresenter set and the RecyclerView bound.
     * columnMap is a HashMap, so the order of the puts here orders nothing.
     */
    public void initColumns() {
        OrderProductAdapterVO searchVO = new OrderProductAdapterVO();
        searchVO.setType(OrderProductAdapterVO.ViewType.SEARCH);
        OrderProductAdapterVO.SearchData searchData = new OrderProductAdapterVO.SearchData();
        searchVO.setVisible(false);
        searchVO.setData(searchData);
        searchVO.setNeesThousands(false);
        columnMap.put(ProductViewType.SEARCH, searchVO);

        // 单价
        OrderProductAdapterVO unitPriceVO = new OrderProductAdapterVO();
        unitPriceVO.setType(OrderProductAdapterVO.ViewType.COLUMN);
        OrderProductAdapterVO.ColumnData unitPriceData = new OrderProductAdapterVO.ColumnData();
        unitPriceData.setColumnType(OrderProductColumnType.NORMAL);
        unitPriceData.setTitleText(activity.getString(R.string.prod_price));
        Resources resources = activity.getResources();
        // Title and content of the unit price share one red colour resource; setUnitPriceEnable
        // later swaps the content colour to black or grey.
        unitPriceData.setTitleTextColor(resources.getColor(R.color.color_FB3724));
        unitPriceData.setContentTextColor(activity.getResources().getColor(R.color.color_FB3724));
        unitPriceData.setContentTextHint(activity.getString(R.string.input_prod_group_price));
        unitPriceVO.setData(unitPriceData);
        unitPriceVO.setNeesThousands(true);
        columnMap.put(ProductViewType.UNIT_PRICE, unitPriceVO);

        // 仓库
        OrderProductAdapterVO warehouseVO = new OrderProductAdapterVO();
        warehouseVO.setType(OrderProductAdapterVO.ViewType.COLUMN);
        OrderProductAdapterVO.ColumnData warehouseData = new OrderProductAdapterVO.ColumnData();
        warehouseData.setColumnType(OrderProductColumnType.NORMAL);
        warehouseData.setTitleText(activity.getString(R.string.product_warehouse_name));
        warehouseData.setContentTextHint(activity.getString(R.string.edit_warehouse_name));
        warehouseData.setViewBackground(R.drawable.wms_shape);
        // The warehouse row's modification label is a fixed blue; showWarehouseInfo puts its
        // cloud-warehouse text there.
        warehouseData.setModificationTextColor(Color.parseColor("#1890FF"));
        warehouseVO.setData(warehouseData);
        warehouseVO.setNeesThousands(false);
        columnMap.put(ProductViewType.WAREHOUSE, warehouseVO);

        // 损耗率
        OrderProductAdapterVO lossRateVO = new OrderProductAdapterVO();
        lossRateVO.setType(OrderProductAdapterVO.ViewType.COLUMN);
        lossRateVO.setVisible(false);
        OrderProductAdapterVO.ColumnData lossRateData = new OrderProductAdapterVO.ColumnData();
        lossRateData.setColumnType(OrderProductColumnType.NORMAL);
        lossRateData.setTitleText(activity.getString(R.string.product_loss_rate));
        lossRateData.setContentTextHint(activity.getString(R.string.edit_loss_rate));
        lossRateVO.setData(lossRateData);
        lossRateVO.setNeesThousands(false);
        columnMap.put(ProductViewType.LOSS_RATE, lossRateVO);

        // 客户货号
        OrderProductAdapterVO customerNumberVO = new OrderProductAdapterVO();
        customerNumberVO.setType(OrderProductAdapterVO.ViewType.COLUMN);
        customerNumberVO.setVisible(false);
        OrderProductAdapterVO.ColumnData customerNumberData = new OrderProductAdapterVO.ColumnData();
        customerNumberData.setColumnType(OrderProductColumnType.NORMAL);
        customerNumberData.setTitleText(activity.getString(R.string.client_sku));
        customerNumberData.setContentTextHint(activity.getString(R.string.edit_client_sku));
        customerNumberVO.setData(customerNumberData);
        customerNumberVO.setNeesThousands(false);
        columnMap.put(ProductViewType.CUSTOMER_NUMBER, customerNumberVO);

        // 规格
        OrderProductAdapterVO specVO = new OrderProductAdapterVO();
        specVO.setType(OrderProductAdapterVO.ViewType.COLOR_OR_SPEC);
        OrderProductAdapterVO.SpecColorData specData = new OrderProductAdapterVO.SpecColorData();
        specData.setName(activity.getString(R.string.spect));
        specData.setMoreVisible(false);
        // Tapping the spec or colour container calls openSpecMore or openColorMore, which are
        // empty in this class; resetAllUnClickable and lockAllColumns remove these listeners.
        specData.setContainerListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseOrderProductViewBinding.this.openSpecMore();
            }
        });
        specVO.setData(specData);
        specVO.setNeesThousands(true);
        columnMap.put(ProductViewType.SPEC, specVO);

        // 颜色
        OrderProductAdapterVO colorVO = new OrderProductAdapterVO();
        colorVO.setType(OrderProductAdapterVO.ViewType.COLOR_OR_SPEC);
        OrderProductAdapterVO.SpecColorData colorData = new OrderProductAdapterVO.SpecColorData();
        colorData.setName(activity.getString(R.string.color));
        colorData.setMoreVisible(false);
        colorData.setContainerListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseOrderProductViewBinding.this.openColorMore();
            }
        });
        colorVO.setData(colorData);
        colorVO.setNeesThousands(false);
        columnMap.put(ProductViewType.COLOR, colorVO);
        // Must follow the SPEC and COLOR puts, since in shoes mode it retypes those two rows. On
        // the first build the adapter is still null, so only the row types, the commit button and
        // the inventory views change here.
        initShoesColumns();

        // 生产日期
        OrderProductAdapterVO prodDateVO = new OrderProductAdapterVO();
        prodDateVO.setType(OrderProductAdapterVO.ViewType.PROD_DATE);
        // Visible at first; updateProdDateColumn hides it when the shelf-life flag is off.
        prodDateVO.setVisible(true);
        prodDateVO.setData(new OrderProductAdapterVO.ProdDateData());
        prodDateVO.setNeesThousands(true);
        columnMap.put(ProductViewType.PROD_DATE, prodDateVO);

        // 重量
        OrderProductAdapterVO weightVO = new OrderProductAdapterVO();
        weightVO.setType(OrderProductAdapterVO.ViewType.COLUMN);
        OrderProductAdapterVO.ColumnData weightData = new OrderProductAdapterVO.ColumnData();
        weightData.setColumnType(OrderProductColumnType.PLUS_MINUS);
        weightData.setTitleText(activity.getString(R.string.company_setting_item_weight));
        weightVO.setData(weightData);
        weightVO.setNeesThousands(true);
        columnMap.put(ProductViewType.WEIGHT, weightVO);

        // 单位
        OrderProductAdapterVO unitVO = new OrderProductAdapterVO();
        unitVO.setType(OrderProductAdapterVO.ViewType.COLUMN);
        OrderProductAdapterVO.ColumnData unitData = new OrderProductAdapterVO.ColumnData();
        unitData.setColumnType(OrderProductColumnType.NORMAL);
        unitData.setTitleText(activity.getString(R.string.unit));
        unitData.setContentTextHint(activity.getString(R.string.me_unit_input_unit));
        // The unit row's modification label starts visible; setSubUnitText later shows it only for
        // a non-empty sub-unit.
        unitData.setModificationVisible(true);
        unitVO.setData(unitData);
        unitVO.setNeesThousands(false);
        columnMap.put(ProductViewType.UNIT, unitVO);

        // 单位换算比
        OrderProductAdapterVO unitRateVO = new OrderProductAdapterVO();
        unitRateVO.setType(OrderProductAdapterVO.ViewType.COLUMN);
        unitRateVO.setVisible(false);
        OrderProductAdapterVO.ColumnData unitRateData = new OrderProductAdapterVO.ColumnData();
        unitRateData.setColumnType(OrderProductColumnType.NORMAL);
        unitRateData.setTitleText(activity.getString(R.string.text_unit_rate));
        unitRateVO.setData(unitRateData);
        unitRateVO.setNeesThousands(true);
        columnMap.put(ProductViewType.UNIT_RATE, unitRateVO);

        // 最小单位价格
        OrderProductAdapterVO minUnitPriceVO = new OrderProductAdapterVO();
        minUnitPriceVO.setType(OrderProductAdapterVO.ViewType.COLUMN);
        minUnitPriceVO.setVisible(false);
        OrderProductAdapterVO.ColumnData minUnitPriceData = new OrderProductAdapterVO.ColumnData();
        minUnitPriceData.setColumnType(OrderProductColumnType.NORMAL);
        minUnitPriceData.setTitleText(activity.getString(R.string.text_main_unit_price));
        minUnitPriceVO.setData(minUnitPriceData);
        minUnitPriceVO.setNeesThousands(true);
        columnMap.put(ProductViewType.MIN_UNIT_PRICE, minUnitPriceVO);

        // 体积
        OrderProductAdapterVO volumeVO = new OrderProductAdapterVO();
        volumeVO.setType(OrderProductAdapterVO.ViewType.COLUMN);
        OrderProductAdapterVO.ColumnData volumeData = new OrderProductAdapterVO.ColumnData();
        volumeData.setColumnType(OrderProductColumnType.PLUS_MINUS);
        volumeData.setTitleText(activity.getString(R.string.outside_box_size));
        volumeVO.setData(volumeData);
        volumeVO.setNeesThousands(true);
        columnMap.put(ProductViewType.VOLUME, volumeVO);

        // 外箱尺寸
        OrderProductAdapterVO outerSizeVO = new OrderProductAdapterVO();
        outerSizeVO.setType(OrderProductAdapterVO.ViewType.COLUMN);
        OrderProductAdapterVO.ColumnData outerSizeData = new OrderProductAdapterVO.ColumnData();
        // BELOW_THREE holds three parts: left, middle and right receive extent, width and height
        // in expandAllGroups and are addressed by codes 30, 31 and 32.
        outerSizeData.setColumnType(OrderProductColumnType.BELOW_THREE);
        outerSizeData.setTitleText(activity.getString(R.string.control_out_size));
        outerSizeVO.setData(outerSizeData);
        outerSizeVO.setNeesThousands(true);
        columnMap.put(ProductViewType.OUTER_SIZE, outerSizeVO);

        // 批次
        OrderProductAdapterVO batchVO = new OrderProductAdapterVO();
        batchVO.setType(OrderProductAdapterVO.ViewType.COLUMN);
        OrderProductAdapterVO.ColumnData batchData = new OrderProductAdapterVO.ColumnData();
        batchData.setColumnType(OrderProductColumnType.NORMAL);
        batchData.setTitleText(activity.getString(R.string.text_batch));
        batchData.setContentTextHint(activity.getString(R.string.text_batch_tip));
        batchVO.setData(batchData);
        batchVO.setNeesThousands(false);
        columnMap.put(ProductViewType.BATCH, batchVO);

        // 码单
        OrderProductAdapterVO yardVO = new OrderProductAdapterVO();
        yardVO.setType(OrderProductAdapterVO.ViewType.YARD);
        yardVO.setData(new OrderProductAdapterVO.YardData());
        yardVO.setNeesThousands(true);
        columnMap.put(ProductViewType.YARD, yardVO);

        // 匹数
        OrderProductAdapterVO pieceVO = new OrderProductAdapterVO();
        pieceVO.setType(OrderProductAdapterVO.ViewType.COLUMN);
        OrderProductAdapterVO.ColumnData pieceData = new OrderProductAdapterVO.ColumnData();
        pieceData.setColumnType(OrderProductColumnType.PLUS_MINUS);
        pieceData.setTitleText(activity.getString(R.string.yards_count_simple));
        pieceVO.setData(pieceData);
        pieceVO.setNeesThousands(true);
        columnMap.put(ProductViewType.PIECE, pieceVO);

        // 箱数
        OrderProductAdapterVO totalBoxVO = new OrderProductAdapterVO();
        totalBoxVO.setType(OrderProductAdapterVO.ViewType.COLUMN);
        OrderProductAdapterVO.ColumnData totalBoxData = new OrderProductAdapterVO.ColumnData();
        totalBoxData.setColumnType(OrderProductColumnType.PLUS_MINUS);
        totalBoxData.setTitleText(activity.getString(R.string.totalboxsum));
        totalBoxVO.setData(totalBoxData);
        totalBoxVO.setNeesThousands(true);
        columnMap.put(ProductViewType.TOTAL_BOX, totalBoxVO);

        // 每箱数量
        OrderProductAdapterVO everyBoxVO = new OrderProductAdapterVO();
        everyBoxVO.setType(OrderProductAdapterVO.ViewType.COLUMN);
        OrderProductAdapterVO.ColumnData everyBoxData = new OrderProductAdapterVO.ColumnData();
        everyBoxData.setColumnType(OrderProductColumnType.PLUS_MINUS);
        everyBoxData.setTitleText(activity.getString(R.string.every_boxsum));
        everyBoxVO.setData(everyBoxData);
        everyBoxVO.setNeesThousands(true);
        columnMap.put(ProductViewType.EVERY_BOX, everyBoxVO);

        // 标签数量
        OrderProductAdapterVO labelQtyVO = new OrderProductAdapterVO();
        labelQtyVO.setType(OrderProductAdapterVO.ViewType.COLUMN);
        OrderProductAdapterVO.ColumnData labelQtyData = new OrderProductAdapterVO.ColumnData();
        labelQtyData.setColumnType(OrderProductColumnType.PLUS_MINUS);
        labelQtyData.setTitleText(activity.getString(R.string.text_yards_label_qty));
        labelQtyVO.setData(labelQtyData);
        labelQtyVO.setNeesThousands(true);
        columnMap.put(ProductViewType.LABEL_QTY, labelQtyVO);

        // 交货件数
        OrderProductAdapterVO deliveryCountVO = new OrderProductAdapterVO();
        deliveryCountVO.setType(OrderProductAdapterVO.ViewType.COLUMN);
        OrderProductAdapterVO.ColumnData deliveryCountData = new OrderProductAdapterVO.ColumnData();
        deliveryCountData.setColumnType(OrderProductColumnType.PLUS_MINUS);
        // DELIVERY_COUNT and PROCESS_RECEIVER_COUNT are the only rows that are told their
        // ProductViewType.
        deliveryCountData.setProductViewType(ProductViewType.DELIVERY_COUNT);
        deliveryCountData.setTitleText(activity.getString(R.string.delivery_sum));
        deliveryCountVO.setData(deliveryCountData);
        deliveryCountVO.setNeesThousands(true);
        columnMap.put(ProductViewType.DELIVERY_COUNT, deliveryCountVO);

        // 交货数量
        OrderProductAdapterVO deliveryQtyVO = new OrderProductAdapterVO();
        deliveryQtyVO.setType(OrderProductAdapterVO.ViewType.COLUMN);
        deliveryQtyVO.setVisible(false);
        OrderProductAdapterVO.ColumnData deliveryQtyData = new OrderProductAdapterVO.ColumnData();
        deliveryQtyData.setColumnType(OrderProductColumnType.PLUS_MINUS);
        deliveryQtyData.setTitleText(activity.getString(R.string.delivery_sum));
        deliveryQtyVO.setData(deliveryQtyData);
        deliveryQtyVO.setNeesThousands(true);
        columnMap.put(ProductViewType.DELIVERY_QTY, deliveryQtyVO);

        // 本次交货数量
        OrderProductAdapterVO deliveryQtyNowVO = new OrderProductAdapterVO();
        deliveryQtyNowVO.setType(OrderProductAdapterVO.ViewType.COLUMN);
        deliveryQtyNowVO.setVisible(false);
        OrderProductAdapterVO.ColumnData deliveryQtyNowData = new OrderProductAdapterVO.ColumnData();
        deliveryQtyNowData.setColumnType(OrderProductColumnType.PLUS_MINUS);
        deliveryQtyNowData.setTitleText(activity.getString(R.string.delivery_this));
        deliveryQtyNowVO.setData(deliveryQtyNowData);
        deliveryQtyNowVO.setNeesThousands(true);
        columnMap.put(ProductViewType.DELIVERY_QTY_NOW, deliveryQtyNowVO);

        // 调拨数量
        OrderProductAdapterVO requisitionVO = new OrderProductAdapterVO();
        requisitionVO.setType(OrderProductAdapterVO.ViewType.COLUMN);
        requisitionVO.setVisible(false);
        OrderProductAdapterVO.ColumnData requisitionData = new OrderProductAdapterVO.ColumnData();
        requisitionData.setColumnType(OrderProductColumnType.PLUS_MINUS);
        requisitionData.setTitleText(activity.getString(R.string.text_requisition_number));
        requisitionVO.setData(requisitionData);
        requisitionVO.setNeesThousands(true);
        columnMap.put(ProductViewType.REQUISITION_COUNT, requisitionVO);

        // 加工入库数量
        OrderProductAdapterVO processInVO = new OrderProductAdapterVO();
        processInVO.setType(OrderProductAdapterVO.ViewType.COLUMN);
        processInVO.setVisible(false);
        OrderProductAdapterVO.ColumnData processInData = new OrderProductAdapterVO.ColumnData();
        processInData.setColumnType(OrderProductColumnType.PLUS_MINUS);
        processInData.setTitleText(activity.getString(R.string.text_process_in_label));
        processInVO.setData(processInData);
        processInVO.setNeesThousands(true);
        columnMap.put(ProductViewType.PROCESS_IN_COUNT, processInVO);

        // 加工收货数量
        OrderProductAdapterVO processReceiverVO = new OrderProductAdapterVO();
        processReceiverVO.setType(OrderProductAdapterVO.ViewType.COLUMN);
        processReceiverVO.setVisible(false);
        OrderProductAdapterVO.ColumnData processReceiverData = new OrderProductAdapterVO.ColumnData();
        processReceiverData.setProductViewType(ProductViewType.PROCESS_RECEIVER_COUNT);
        processReceiverData.setColumnType(OrderProductColumnType.PLUS_MINUS);
        processReceiverData.setTitleText(activity.getString(R.string.text_process_receiver_label));
        processReceiverVO.setData(processReceiverData);
        processReceiverVO.setNeesThousands(true);
        columnMap.put(ProductViewType.PROCESS_RECEIVER_COUNT, processReceiverVO);

        // 加工损耗数量
        OrderProductAdapterVO processLossVO = new OrderProductAdapterVO();
        processLossVO.setType(OrderProductAdapterVO.ViewType.COLUMN);
        processLossVO.setVisible(false);
        OrderProductAdapterVO.ColumnData processLossData = new OrderProductAdapterVO.ColumnData();
        processLossData.setColumnType(OrderProductColumnType.PLUS_MINUS);
        processLossData.setTitleText(activity.getString(R.string.text_process_loss_label));
        processLossVO.setData(processLossData);
        processLossVO.setNeesThousands(true);
        columnMap.put(ProductViewType.PROCESS_IN_LOSS_COUNT, processLossVO);

        // 加工出库数量
        OrderProductAdapterVO processOutVO = new OrderProductAdapterVO();
        processOutVO.setType(OrderProductAdapterVO.ViewType.COLUMN);
        processOutVO.setVisible(false);
        OrderProductAdapterVO.ColumnData processOutData = new OrderProductAdapterVO.ColumnData();
        processOutData.setColumnType(OrderProductColumnType.PLUS_MINUS);
        processOutData.setTitleText(activity.getString(R.string.text_process_out_label));
        processOutVO.setData(processOutData);
        processOutVO.setNeesThousands(true);
        columnMap.put(ProductViewType.PROCESS_OUT_COUNT, processOutVO);

        // 采购申请 数量
        OrderProductAdapterVO purchaseApplyQtyVO = new OrderProductAdapterVO();
        purchaseApplyQtyVO.setVisible(false);
        purchaseApplyQtyVO.setType(OrderProductAdapterVO.ViewType.COLUMN);
        OrderProductAdapterVO.ColumnData purchaseApplyQtyData = new OrderProductAdapterVO.ColumnData();
        purchaseApplyQtyData.setColumnType(OrderProductColumnType.PLUS_MINUS);
        purchaseApplyQtyData.setTitleText(getString3(R.string.delivery_sum));
        purchaseApplyQtyVO.setData(purchaseApplyQtyData);
        purchaseApplyQtyVO.setNeesThousands(true);
        columnMap.put(ProductViewType.PURCHASE_APPLY_DELIVERY_QTY, purchaseApplyQtyVO);

        // 采购申请 交货仓库
        OrderProductAdapterVO purchaseApplyWarehouseVO = new OrderProductAdapterVO();
        purchaseApplyWarehouseVO.setVisible(false);
        purchaseApplyWarehouseVO.setType(OrderProductAdapterVO.ViewType.COLUMN);
        OrderProductAdapterVO.ColumnData purchaseApplyWarehouseData = new OrderProductAdapterVO.ColumnData();
        purchaseApplyWarehouseData.setColumnType(OrderProductColumnType.NORMAL);
        purchaseApplyWarehouseData.setTitleText(getString3(R.string.delivery_warehouse));
        purchaseApplyWarehouseVO.setData(purchaseApplyWarehouseData);
        purchaseApplyWarehouseVO.setNeesThousands(false);
        columnMap.put(ProductViewType.PURCHASE_APPLY_DELIVERY_WAREHOUSE, purchaseApplyWarehouseVO);

        // 备注
        OrderProductAdapterVO remarkVO = new OrderProductAdapterVO();
        // Initial visibility follows the remark setting of the OwnerVO item settings;
        // updateColumnVisibility later replaces it with the order's remark flag.
        remarkVO.setVisible(OwnerVO.getOwnerVO().getOwnerItemVO().isRemarkFlag());
        remarkVO.setType(OrderProductAdapterVO.ViewType.REMARK);
        OrderProductAdapterVO.RemarkData remarkData = new OrderProductAdapterVO.RemarkData();
        // Each change is stored in the row, where getRemark reads it back, and is forwarded to the
        // edit handler when one exists.
        remarkData.setEditTextListener(new FourDecemberEditTextCompat.OnTextChangedListener() {
            @Override
            public void onTextChanged(String text) {
                ((OrderProductAdapterVO.RemarkData) BaseOrderProductViewBinding.this.columnMap.get(ProductViewType.REMARK)
                        .getData()).setText(text);
                if (BaseOrderProductViewBinding.this.orderPresenter.getEditHandler() != null) {
                    BaseOrderProductViewBinding.this.orderPresenter.getEditHandler().setRemark(text);
                }
            }
        });
        remarkVO.setData(remarkData);
        remarkVO.setNeesThousands(false);
        columnMap.put(ProductViewType.REMARK, remarkVO);

        // 标签单位
        OrderProductAdapterVO labelUnitVO = new OrderProductAdapterVO();
        labelUnitVO.setType(OrderProductAdapterVO.ViewType.COLUMN);
        labelUnitVO.setVisible(false);
        OrderProductAdapterVO.ColumnData labelUnitData = new OrderProductAdapterVO.ColumnData();
        labelUnitData.setColumnType(OrderProductColumnType.NORMAL);
        labelUnitData.setTitleText(activity.getString(R.string.label_unit));
        labelUnitVO.setData(labelUnitData);
        labelUnitVO.setNeesThousands(false);
        columnMap.put(ProductViewType.LABEL_UNIT, labelUnitVO);

        // 计算单位
        OrderProductAdapterVO calculateUnitVO = new OrderProductAdapterVO();
        calculateUnitVO.setType(OrderProductAdapterVO.ViewType.COLUMN);
        calculateUnitVO.setVisible(false);
        OrderProductAdapterVO.ColumnData calculateUnitData = new OrderProductAdapterVO.ColumnData();
        calculateUnitData.setColumnType(OrderProductColumnType.NORMAL);
        calculateUnitData.setTitleText(activity.getString(R.string.calculate_unit));
        calculateUnitVO.setData(calculateUnitData);
        calculateUnitVO.setNeesThousands(false);
        columnMap.put(ProductViewType.CALCULATE_UNIT, calculateUnitVO);

        // 联动单位
        OrderProductAdapterVO parallelUnitVO = new OrderProductAdapterVO();
        parallelUnitVO.setVisible(false);
        parallelUnitVO.setType(OrderProductAdapterVO.ViewType.PARALLEL_UNIT_LIST);
        parallelUnitVO.setData(new OrderProductAdapterVO.ParallelUnitData());
        parallelUnitVO.setNeesThousands(true);
        columnMap.put(ProductViewType.PARALLEL_UNIT_LIST, parallelUnitVO);

        // The adapter starts read-only in shoes mode and receives the whole map.
        adapter = new OrderProductAdapter(getActivity());
        adapter.setReadOnly(shoesMode);
        adapter.setThousandsFlags(orderPresenter.isYardsCutMode(), orderFlags.isSpecFlag());
        adapter.setEnableFlag(orderFlags.isYards());
        adapter.setOrderType(orderType);
        adapter.updateData(columnMap);
        recyclerView.setAdapter(adapter);
        // Orientation 1 is DividerItemDecoration.VERTICAL. The custom divider is applied from API
        // 19 up, and requireNonNull throws if the drawable can't be loaded.
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), 1);
        if (Build.VERSION.SDK_INT >= 19) {
            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.order_product_divider);
            Objects.requireNonNull(drawable);
            divider.setDrawable(drawable);
        }
        recyclerView.addItemDecoration(divider);
        // 预留两屏高度的布局空间
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            protected int getExtraLayoutSpace(RecyclerView.State state) {
                // Lays out an extra two screen heights, for example 3840 px on a 1920 px tall
                // display, so rows below the visible area are built before scrolling reaches them.
                return BaseOrderProductViewBinding.this.getActivity().getResources().getDisplayMetrics().heightPixels
                        * 2;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * The limit is the picker library's, shared by every screen.
     */
    public void setImageMaxCount(int count) {
        ImagePicker.getInstance().setSelectLimit(count);
    }

    /**
     * Writes the warehouse name only; the cloud-warehouse label and WMS quantities come from
     * showWarehouseInfo.
     */
    @Override
    public void setWarehouseText(String text) {
        ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.WAREHOUSE).getData()).setContentText(text);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Forwards the quantities to the carton dialog; before setDeliveryCartonListener there is no
     * dialog and nothing happens.
     */
    public void setDeliveryAmounts(BigDecimal cartons, BigDecimal eachCarton, BigDecimal qty) {
        if (cartonDialog != null) {
            cartonDialog.setQuantities(cartons, eachCarton, qty);
        }
    }

    /**
     * Does nothing until initLoadingDialog runs, or after clearPopup has dropped the dialog.
     */
    public void showLoading() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * The same text fills both the processing-receiver row and the delivered row.
     */
    @Override
    public void setDeliveredQty(String text) {
        ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.PROCESS_RECEIVER_COUNT).getData()).setContentText(text);
        ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.DELIVERY_QTY).getData()).setContentText(text);
        if ("processIn".equals(orderType)) {
            OrderProductAdapterVO receiverVO = columnMap.get(ProductViewType.PROCESS_RECEIVER_COUNT);
            boolean allChildViewUnClickable = ((OrderProductAdapterVO.ColumnData) receiverVO.getData())
                    .isAllChildViewUnClickable();
            // For processIn the receiver text turns red when the displayed delivered quantity is
            // below the local use quantity, for example 8 against 10; otherwise it is grey when
            // the row is locked and dark grey when it is editable.
            int textColor = activity.getResources().getColor(R.color.color_333333);
            int grayColor = activity.getResources().getColor(R.color.color_999999);
            // 收货数量小于入库数量时标红
            if (orderPresenter.getOrderDetail().getDisplayDeldQty().compareTo(orderPresenter.getOrderDetail().getLocalUseQty()) < 0) {
                textColor = Color.RED;
            } else if (allChildViewUnClickable) {
                textColor = grayColor;
            }
            ((OrderProductAdapterVO.ColumnData) receiverVO.getData()).setContentTextColor(textColor);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * With cost editing allowed, header item 9 is refreshed for sales, transfer, purchaseApply and
     * salesRefund, and item 18 for any type containing "process", which covers processIn and
     * processOut.
     */
    @Override
    public void refreshEditableHeader() {
        if (OrderProductUtil.canEditCost(orderPresenter)) {
            if ("sales".equals(orderPresenter.getOrderType()) || "transfer".equals(orderPresenter.getOrderType()) || "purchaseApply".equals(orderType)
                    || "salesRefund".equals(orderPresenter.getOrderType())) {
                refreshHeaderItem(9, orderPresenter.getOrderDetail());
            }
            if (orderPresenter.getOrderType().contains("process")) {
                refreshHeaderItem(18, orderPresenter.getOrderDetail());
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Turns pull-to-refresh on with the caller's listener; a later setRefreshEnabled replaces that
     * listener with one that calls presenter.onRefresh.
     */
    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        sr_refresh.setEnabled(true);
        sr_refresh.setOnRefreshListener(listener);
    }

    /**
     * Uses readOnlyFlag as stored by setBindingData.
     */
    public void bindOldHeader(OrderDetailVO vo) {
        view_header_old.bindOrderDetail(vo, readOnlyFlag);
    }

    /**
     * The unit rate row always shows; the minimum unit price row is shown only when asked and is
     * never hidden here.
     */
    public void showUnitRateColumns(boolean showMinUnitPrice) {
        setColumnVisible(true, UNIT_RATE_CODE);
        if (showMinUnitPrice) {
            setColumnVisible(true, MIN_UNIT_PRICE_CODE);
        }
    }

    /**
     * Header tags map to column codes; 3004, 3005 and 3006 all read the OUTER_SIZE row, so they
     * always agree. Unlisted tags count as visible, and so do codes without a row, through
     * isColumnVisible.
     */
    @Override
    public boolean isItemVisible(int tag) {
        switch (tag) {
            case 1001:
                return isColumnVisible(DELIVERY_COUNT_CODE);
            case 1004:
                return isColumnVisible(REQUISITION_CODE);
            case 1005:
                return isColumnVisible(PROCESS_IN_CODE);
            case 1007:
                return isColumnVisible(PROCESS_OUT_CODE);
            case 1010:
                return isColumnVisible(TOTAL_BOX_CODE);
            case 1011:
                return isColumnVisible(EVERY_BOX_CODE);
            case 3002:
                return isColumnVisible(WEIGHT_CODE);
            case 3003:
                return isColumnVisible(VOLUME_CODE);
            case 3004:
                return isColumnVisible(OUTER_SIZE_CODE);
            case 3005:
                return isColumnVisible(BELOW_MIDDLE_CODE);
            case 3006:
                return isColumnVisible(BELOW_RIGHT_CODE);
            default:
                return true;
        }
    }

    /**
     * Disables the chart, commit and continue clicks without edit permission, and again with OCR
     * permission; the same three ids are used both times.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        if (!isEditable()) {//没有审核权限
            int[] viewIds = new int[]{R.id.ll_chart, R.id.tv_commit, R.id.tv_continue_add};
            ViewUtils.disableClickListeners(activity, null, viewIds);
        }

        if (!isNotOcrPermission()) { // 拍照权限置灰
            int[] ids = new int[]{R.id.ll_chart, R.id.tv_commit, R.id.tv_continue_add};
            ViewUtils.disableClickListeners(activity, null, ids);
        }
    }

    public void initViewDefault() {
        initView(null);
    }

    public boolean isEditable() {
        return permission.isEditOrderPermission();
    }


    /**
     * Drops the loading dialog reference without dismissing it; releaseResources calls hideLoading
     * before this.
     */
    public void clearPopup() {
        loadingDialog = null;
    }

    public void setInventoryColor(int color) {
        tv_inventory.setTextColor(color);
    }

    /**
     * Dismisses and drops the number keyboard; initNumberKeyboard has to run again before any
     * keyboard method is used.
     */
    public void releasePrinter() {
        if (numberKeyboard != null) {
            numberKeyboard.dismiss();
            numberKeyboard = null;
        }
    }

    public void setInventoryVisible(boolean visible) {
        tv_inventory.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Passes the new detail to the spec/colour manager, the shared ShoesColorPresenter in shoes
     * mode, the column helper, and the hosting activity when it is a BaseOrderProductActivity2;
     * receivers that are absent are skipped.
     */
    @Override
    public void bindOrderDetail(OrderDetailVO vo) {
        if (this.deliveryPresenter != null) {
            this.deliveryPresenter.updateOrderDetail(vo);
        }
        if (orderPresenter.isShoesMode()) {
            ShoesColorPresenter.getInstance().updateOrderDetail(vo);
        }
        if (this.orderListener != null) {
            this.orderListener.setOrderDetail(vo);
        }
        if (activity instanceof BaseOrderProductActivity2) {
            ((BaseOrderProductActivity2) activity).setOrderDetail(vo);
        }
    }

    /**
     * Stretches the activity window to the display width; the height is left as it is.
     */
    public void setFullWidthWindow() {
        Display d = activity.getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = activity.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth();   //宽度设置为屏幕宽度
        activity.getWindow().setAttributes(p);     //设置生效
    }

    public void setProductNameText(String text) {
        tv_product_name.setText(text);
    }

    public void setOrderListener(OrderColumnHelper orderListener) {
        this.orderListener = orderListener;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 各种按钮事件
    ///////////////////////////////////////////////////////////////////////////

    @SuppressLint("ClickableViewAccessibility")
    public void clearRemarkInit() {
        ((OrderProductAdapterVO.RemarkData) columnMap.get(ProductViewType.REMARK).getData()).setInitTextFlag(true);
        // Sets the remark row's init-text flag and redraws.
        adapter.notifyDataSetChanged();
    }

    /**
     * Each listed view id goes to one presenter action; a click is dropped when the guard's check
     * returns true for its id.
     */
    @OnClick({R.id.rl_pop_container, R.id.tv_commit, R.id.rl_close_pop, R.id.rl_pop_layout, R.id.product_img})
    protected void billClick(View v) {

        if (clickGuard.check(v.getId())) {
            return;
        }

        int viewId = v.getId();
        if (viewId == R.id.rl_pop_container) {
            presenter.onSelect();
        } else if (viewId == R.id.tv_commit) {
            presenter.showProgress();
        } else if (viewId == R.id.rl_close_pop) {
            presenter.onDelete();
        } else if (viewId == R.id.rl_pop_layout) {
            presenter.onSave();
        } else if (viewId == R.id.product_img) {
            presenter.onBack();
        }
    }

    /**
     * Turns on the upper modification label of the bill type's count row, styled as white text on
     * a blue tag with dark label text. Size 14 is applied except when the MaWms flag is on, an
     * edit handler and WMS quantity exist, and that quantity's string is empty; the assignment in
     * the condition only runs once the earlier operands hold.
     */
    @Override
    public void dismissDialog() {
        int code = getCodeByOrderType(orderPresenter.getOrderType());
        OrderProductAdapterVO orderProductAdapterVO = columnMap.get(getViewTypeByCode(code));
        if (orderProductAdapterVO == null) {
            return;
        }
        OrderProductAdapterVO.ColumnData data = (OrderProductAdapterVO.ColumnData) orderProductAdapterVO.getData();
        if (data == null) {
            return;
        }

        data.setModificationUpVisible(true);
        data.setModificationUpHeadText(getString3(R.string.str_sn_icon));
        data.setModificationUpHeadTextColor(activity.getResources().getColor(R.color.color_ffffff));
        data.setModificationUpHeadBackground(R.drawable.bg_blue_radius_2);
        data.setModificationUpTextColor(activity.getResources().getColor(R.color.color_333333));
        WmsQtyVO wmsQtyVO;
        if (!(orderPresenter.getOrderFlags().isMaWmsHouseFlag() && orderPresenter.getEditHandler() != null &&
                (wmsQtyVO = orderPresenter.getEditHandler().getWmsQty()) != null && TextUtils.isEmpty(wmsQtyVO.getWmsQtyStr()))) {
            data.setModificationUpTextSize(14);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * GONE frees the container's space; hidePopContainerInvisible keeps it.
     */
    public void hidePopContainer() {
        if (rl_pop_container != null) {
            rl_pop_container.setVisibility(View.GONE);
        }
    }

    public void hidePopContainerInvisible() {
        if (rl_pop_container != null) {
            rl_pop_container.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setPageIndex(int position) {
        ((OrderProductAdapterVO.ProdDateData) columnMap.get(ProductViewType.PROD_DATE).getData()).setExpireDay(position);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Writes the name line, then reapplies every visibility rule, which needs setBindingData and
     * setOrderPresenter to have run.
     */
    @Override
    public void showWarehouse(String warehouse) {
        tv_product_name.setText(warehouse);
        updateColumnVisibility();
    }

    public boolean isReadOnly() {
        return readOnlyFlag;
    }

    /**
     * Passes the count on as the keyboard type.
     */
    public void setPrintCount(int printCount) {
        numberKeyboard.setKeyboardType(printCount);
    }

    /**
     * The label quantity row's title takes the unit name.
     */
    @Override
    public void showUnitName(String unit) {
        setTitleText2(unit, LABEL_QTY_CODE);
    }

    public boolean isNotOcrPermission() {
        return !permission.isOcrPermission();
    }

    /**
     * In read-only mode the header's item listener is cleared after each update.
     */
    public void refreshHeaderItem(int tag, OrderDetailVO orderVO) {
        view_header_new.updatePriceItem(tag, orderVO, orderPresenter.getOrderType());
        if (isReadOnly()) {
            view_header_new.setItemClickListener(null);
        }
    }

    @Override
    public void showStockWarning(String warning) {
        ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.EVERY_BOX).getData()).setContentText(warning);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The order date comes from the print data's current order, or for delivery and receive from
     * the detail's sales or purchase order date. The selected batch is a new InventoryBatchVO
     * carrying only the detail's produce-date id and date. Expiry editing is off for delivery and
     * receive and otherwise follows the detail; adapter must exist.
     */
    public void updateProdDateData(OrderDetailVO vo, List<InventoryBatchVO> invBatchVOList) {
        OrderVO orderVO = PrintDataManager.getInstance().getOrder();
        String orderDate = "";
        if (orderVO != null) {
            orderDate = orderVO.getOrderDate();
        }
        if ("delivery".equals(orderType) || "receive".equals(orderType)) {
            orderDate = vo.getSalesOrPurOrderDate();
        }

        OrderProductAdapterVO prodDateVO = columnMap.get(ProductViewType.PROD_DATE);
        OrderProductAdapterVO.ProdDateData prodDateData = (OrderProductAdapterVO.ProdDateData) prodDateVO.getData();

        prodDateData.setOrderDate(orderDate);
        prodDateData.setProdDateVoList(invBatchVOList);
        prodDateData.setExpireDay(vo.getExpireDay());
        prodDateData.setExpireDayWarning(vo.getExpireAdvanceDay());
        final InventoryBatchVO inventoryBatchVO = new InventoryBatchVO();
        inventoryBatchVO.setId(vo.getProduceDateId());
        inventoryBatchVO.setNumber(vo.getProduceDate());
        prodDateData.setProdDateVo(inventoryBatchVO);
        if ("delivery".equals(orderType) || "receive".equals(orderType)) {
            prodDateData.setExpireDayEditEnable(false);
        } else {
            prodDateData.setExpireDayEditEnable(vo.isEditExpireDay());
        }
        prodDateData.setCloud(orderFlags.isCloudFlag());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setBatchInfo(String info) {
        ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.TOTAL_BOX).getData()).setContentText(info);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only recomputes the delivery rows; nothing here notifies the adapter.
     */
    @Override
    public void saveOrder() {
        updateDeliveryColumns();
    }

    /**
     * Order: unbind injected views, release the image picker, drop the keyboard, then dismiss the
     * loading dialog before its reference is dropped.
     */
    public void releaseResources() {
        InjectorRegistry.unbind(this);
        if (imagePicker != null) {
            imagePicker.release();
        }
        releasePrinter();
        // 清理弹出框
        hideLoading();
        clearPopup();
    }

    /**
     * A null ProdDateData leaves everything unchanged; otherwise both click listeners are
     * replaced.
     */
    public void setProdDateListeners(View.OnClickListener prodDateListener, View.OnClickListener expireDayListener) {
        OrderProductAdapterVO prodDateVO = columnMap.get(ProductViewType.PROD_DATE);
        OrderProductAdapterVO.ProdDateData prodDateData = (OrderProductAdapterVO.ProdDateData) prodDateVO.getData();
        if (prodDateData == null) {
            return;
        }
        prodDateData.setProdDateClickListener(prodDateListener);
        prodDateData.setExpireDayClickListener(expireDayListener);
        adapter.notifyDataSetChanged();
    }

    /**
     * processIn retitles the processing-in row, every other type the DELIVERY_COUNT row; orderType
     * must not be null.
     */
    @Override
    public void setNote(String text) {
        setTitleText2(text, orderType.equals("processIn") ? PROCESS_IN_CODE : DELIVERY_COUNT_CODE);
    }

    @Override
    public ProdSpecVOSubmit getSelectedColor() {
        return deliveryPresenter == null ? null : deliveryPresenter.getSelectedSpec();
    }

    @Override
    public ProdSpecVOSubmit getSelectedSpec() {
        return deliveryPresenter == null ? null : deliveryPresenter.getSelectedColor();
    }

    /**
     * imagePicker must exist; showImagePicker creates it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        imagePicker.onActivityResult2(requestCode, resultCode, data);
    }

    public void setOrderPresenter(OrderProductHost orderPresenter) {
        this.orderPresenter = orderPresenter;
    }

    /**
     * For partially editable bills: locks every row, then reopens the delivered, this-delivery,
     * warehouse and batch rows, the product date (edit type 100) and the remark; DELIVERY_COUNT
     * reopens only with the SN manager flag. The unit price turns grey and the chart and refresh
     * are disabled.
     */
    @Override
    public void scrollToTop() {
        if (BillUtils.isPartialEditable(orderPresenter.getOrderType(), orderFlags, orderPresenter.getOrder())) {
            resetAllUnClickable();
            if (orderFlags.isSnManagerFlag()) {
                ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.DELIVERY_COUNT).getData()).setAllChildViewUnClickable(false);
            }
            ((OrderProductAdapterVO.ColumnData) (columnMap.get(ProductViewType.DELIVERY_QTY).getData())).setAllChildViewUnClickable(false);
            ((OrderProductAdapterVO.ColumnData) (columnMap.get(ProductViewType.DELIVERY_QTY_NOW).getData())).setAllChildViewUnClickable(false);
            ((OrderProductAdapterVO.ColumnData) (columnMap.get(ProductViewType.WAREHOUSE).getData())).setAllChildViewUnClickable(false);
            ((OrderProductAdapterVO.ColumnData) (columnMap.get(ProductViewType.BATCH).getData())).setAllChildViewUnClickable(false);
            ((OrderProductAdapterVO.ProdDateData) (columnMap.get(ProductViewType.PROD_DATE).getData())).setProdDateEditType(100);
            ((OrderProductAdapterVO.RemarkData) (columnMap.get(ProductViewType.REMARK).getData())).setEnable(true);
            setUnitPriceEnable(false);
            ll_chart.setClickable(false);
            setRefreshEnabled(false);
            adapter.notifyDataSetChanged();
        }
    }

    public void setHeaderImageResource(int resId) {
        product_img.setImageResource(resId);
    }

    @Override
    public void setDeliveryDate(String text) {
        ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.LOSS_RATE).getData()).setContentText(text);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs once: only the first call reads the adapter's item count.
     */
    public void initAdapterOnce() {
        if (adapterInited) {
            adapterInited = false;
            RecyclerView.Adapter a = recyclerView.getAdapter();
            if (a != null) {
                a.getItemCount();
            }
        }
    }

    public void setPictureListener(View.OnClickListener pictureListener) {
        product_img.setOnClickListener(pictureListener);
    }

    /**
     * Reloads the product date data from the edit handler's list when a handler exists, then
     * redraws.
     */
    @Override
    public void clearInput() {
        if (orderPresenter.getEditHandler() != null) {
            updateProdDateData(orderPresenter.getOrderDetail(), orderPresenter.getEditHandler().getProdDateList());
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * wmsQtyType doubles as the column code, so TYPE_WMS_TRANSFER (24) labels the
     * REQUISITION_COUNT row. The label text and colour are always set; the icon is hidden only in
     * manualMode for the six sales, purchase, delivery, receive and refund types.
     */
    public void setWmsQty(String qtyStr, int wmsQtyType) {
        setModificationTextColor(qtyStr, ContextCompat.getColor(context, R.color.color_00A6F5), wmsQtyType);
        boolean manualMode = "manualMode".equals(orderPresenter.getOrderFlags().getWmsSyncMode());
        boolean allEditable = "sales".equals(orderPresenter.getOrderType()) || "purchase".equals(orderPresenter.getOrderType())
                || "delivery".equals(orderPresenter.getOrderType()) || "receive".equals(orderPresenter.getOrderType())
                || "salesRefund".equals(orderPresenter.getOrderType()) || "purchaseRefund".equals(orderPresenter.getOrderType());

        boolean showIcon = !(manualMode && allEditable);
        setModificationVisible(showIcon, wmsQtyType);
    }

    /**
     * Finds the icon by the tag "orderChangeIcon" anywhere in the window; if no view carries the
     * tag nothing happens.
     */
    public void setOrderChangeIconVisible(boolean visible) {
        ImageView imageView = (ImageView) activity.getWindow().getDecorView().findViewWithTag("orderChangeIcon");
        if (imageView != null) {
            imageView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setProcessLossText(String num) {
        ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.PROCESS_IN_LOSS_COUNT).getData()).setContentText(num);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The controller is created once and re-initialised on every call, so the last context,
     * listener name and view are the ones used.
     */
    public void showImagePicker(Context context, String listenerName, final ImagePickerController.ImagePickerView imagePickerView) {
        if (imagePicker == null) {
            imagePicker = new ImagePickerController();
        }
        imagePicker.init(context, listenerName, imagePickerView);
    }

    public void setInventoryText(String text) {
        tv_inventory.setText(text);
    }

    /**
     * Redraws the yards row and related rows from the presenter's detail: the piece count (3 gives
     * "3" plus the piece unit) when yards data exists, yards and estimate texts from the two
     * arguments, cut and label balances, and label quantity except in shoes or yards-cut mode.
     * setDeliveredQty and setSerialNo also notify the adapter.
     */
    @Override
    public void setSpecAndColor(String producNumber, String speNumber) {
        setBatchText(orderPresenter.getOrderDetail().getInvBatchDescr());
        if (orderPresenter.getYardsData() != null) {
            String pieceCount = OrderProductUtil.formatPlainDecimal(orderPresenter.getOrderDetail().getPieceQty());
            ((OrderProductAdapterVO.YardData) columnMap.get(ProductViewType.YARD).getData()).setYardsPieceQtyText(pieceCount + activity.getString(R.string.text_piece_unit));
            // 匹数
            ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.PIECE).getData()).setContentText(pieceCount);
        }
        if(orderPresenter.getOrderFlags().isParallUnitFlag()) {
            // With parallel units on and a non-empty unit list, the estimated-delivery text is
            // shown without thousands separators.
            if(CollectionUtils.isNotEmpty(orderPresenter.getOrderDetail().getParallelUnitList())) {
                ((OrderProductAdapterVO.YardData) columnMap.get(ProductViewType.YARD).getData()).setYardsEstimateDeliveryNeedsThousand(false);
            }

        }
        ((OrderProductAdapterVO.YardData) columnMap.get(ProductViewType.YARD).getData()).setYardsText(producNumber);
        ((OrderProductAdapterVO.YardData) columnMap.get(ProductViewType.YARD).getData()).setYardsEstimateDeliveryText(speNumber);
        ((OrderProductAdapterVO.YardData) columnMap.get(ProductViewType.YARD).getData()).setYardsCutText(OrderProductUtil.formatPlainDecimal(orderPresenter.getOrderDetail().getBalanceQty()));
        if (!orderPresenter.isShoesMode() && !orderPresenter.isYardsCutMode()){
            ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.LABEL_QTY).getData()).setContentText(OrderProductUtil.formatCount(orderPresenter.getOrderDetail().getLabelQty()));
        }
        ((OrderProductAdapterVO.YardData) columnMap.get(ProductViewType.YARD).getData()).setLabelBalance(OrderProductUtil.formatPlainDecimal(orderPresenter.getOrderDetail().getLabelBalanceQty()));
        setDeliveredQty(OrderProductUtil.formatCount(orderPresenter.getOrderDetail().getDisplayDeldQty()));
        setSerialNo(OrderProductUtil.formatCount(orderPresenter.getOrderDetail().getDisplayDelyQtyNow()));
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets pop_win_product_detail as the activity's layout before passing the activity on to the
     * base delegate.
     */
    @Override
    public BaseViewDelegate bindActivity(Activity activity) {
        activity.setContentView(R.layout.pop_win_product_detail);
        return super.bindActivity(activity);
    }

    public void hideCommit() {
        tv_commit.setVisibility(View.GONE);
    }

    public void setWarehouseEnterText(String str, final String wmsQty) {
        view_header_old.setWarehouseEnterText(str, wmsQty);
    }

    /**
     * The label and the number share one colour.
     */
    public void setWarehouseEnterColor(int color) {
        view_header_old.getWarehouseEnter().setTextColor(color);
        view_header_old.getWarehouseEnterNumber().setTextColor(color);
    }

    /**
     * Only stores the values; it must run before initColumns and loadData.
     */
    public void setBindingData(OrderProductFlags orderFlags, String orderType, OwnerVO owner, LocalOrderPermission permission, boolean readOnlyFlag) {
        this.orderFlags = orderFlags;
        this.readOnlyFlag = readOnlyFlag;
        this.orderType = orderType;
        this.owner = owner;
        this.permission = permission;
    }

    public void bindDeliveryPresenter(OrderSpecColorManager deliveryPresenter) {
        this.deliveryPresenter = deliveryPresenter;
    }

    public void setDecimalFormats(YCDecimalFormat priceFormat, YCDecimalFormat numberFormat) {
        this.numberFormat = numberFormat;
        this.priceFormat = priceFormat;
    }

    public void setItemUnClickable(int tag) {
        view_header_new.setItemUnClickable(tag);
    }

    /**
     * Same tag table as isItemVisible plus 1002 and 1003 for the delivered and this-delivery rows;
     * 3004 to 3006 return the outer size's left, middle and right texts, and unknown tags return
     * an empty string.
     */
    @Override
    public String getItemTitle(int tag) {
        switch (tag) {
            case 1001:
                return getColumnText(DELIVERY_COUNT_CODE);
            case 1002:
                return getColumnText(DELIVERY_QTY_CODE);
            case 1003:
                return getColumnText(DELIVERY_QTY_NOW_CODE);
            case 1004:
                return getColumnText(REQUISITION_CODE);
            case 1005:
                return getColumnText(PROCESS_IN_CODE);
            case 1007:
                return getColumnText(PROCESS_OUT_CODE);
            case 1010:
                return getColumnText(TOTAL_BOX_CODE);
            case 1011:
                return getColumnText(EVERY_BOX_CODE);
            case 3002:
                return getColumnText(WEIGHT_CODE);
            case 3003:
                return getColumnText(VOLUME_CODE);
            case 3004:
                return getColumnText(OUTER_SIZE_CODE);
            case 3005:
                return getColumnText(BELOW_MIDDLE_CODE);
            case 3006:
                return getColumnText(BELOW_RIGHT_CODE);
            default:
                return "";
        }
    }

    /**
     * Writes the this-delivery row's content; setDeliveryQtyNow sets its thousands flag first.
     */
    @Override
    public void setSerialNo(String serialNo) {
        ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.DELIVERY_QTY_NOW).getData()).setContentText(serialNo);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds all price items to the new header; in read-only mode their clicks are cleared.
     */
    public void bindStatusList(List<OrderProductStatusBean> list, OrderDetailVO vo) {
        view_header_new.bindPriceItems(list, vo, orderType);
        if (this.isReadOnly()) {
            view_header_new.setItemClickListener(null);
        }
    }

    /**
     * Formats each-carton, cartons and local use quantity with numberFormat. DELIVERY_COUNT always
     * gets the local use quantity; transfer, processIn and processOut also fill their own count
     * row, and processIn the loss row as well.
     */
    public void updateCountValues(OrderDetailVO prod) {
        // 箱数
        ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.EVERY_BOX).getData()).setContentText(numberFormat.format(prod.getEachCarton()));
        ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.TOTAL_BOX).getData()).setContentText(numberFormat.format(prod.getCartons()));

        ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.DELIVERY_COUNT).getData()).setContentText(numberFormat.format(prod.getLocalUseQty()));

        if ("transfer".equals(orderType)) {
            ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.REQUISITION_COUNT).getData()).setContentText(numberFormat.format(prod.getLocalUseQty()));
        } else if ("processIn".equals(orderType)) {
            // 加工入库
            ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.PROCESS_IN_COUNT).getData()).setContentText(numberFormat.format(prod.getLocalUseQty()));
            ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.PROCESS_IN_LOSS_COUNT).getData()).setContentText(numberFormat.format(prod.getLossQty()));
        } else if ("processOut".equals(orderType)){
            // 加工出库
            ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.PROCESS_OUT_COUNT).getData()).setContentText(numberFormat.format(prod.getLocalUseQty()));
        }

        adapter.notifyDataSetChanged();
    }


    public void setTextLabel(String text) {
        view_header_old.setTextLabel1(text);
    }

    /**
     * Stores the list and sets init true; refreshParallelUnits sets it back to false after
     * recomputing the texts.
     */
    @Override
    public void setParallelUnits(List<OrderProductAdapterVO.ParallelUnitData.ParallelUnitItemData> list) {
        OrderProductAdapterVO.ParallelUnitData parallelUnitData = (OrderProductAdapterVO.ParallelUnitData) columnMap.get(ProductViewType.PARALLEL_UNIT_LIST).getData();
        parallelUnitData.setParallelUnitItemDataList(list);
        parallelUnitData.setInit(true);
        adapter.notifyDataSetChanged();
    }

    /**
     * Refreshes header item 30 from the detail and redraws.
     */
    @Override
    public void showSnackbar(String error) {
        refreshHeaderItem(30, orderPresenter.getOrderDetail());
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * In yards-cut mode the spec row becomes a YARDS_CUT row when the spec flag is on, otherwise
     * the colour row does; the new type stays until initColumns rebuilds the rows. Commit and both
     * inventory views are hidden in that mode.
     */
    public void refreshSpecOrColor() {
        if (orderPresenter.isYardsCutMode()) {
            if (orderFlags.isSpecFlag()) {
                columnMap.get(ProductViewType.SPEC).setType(OrderProductAdapterVO.ViewType.YARDS_CUT);
            } else {
                columnMap.get(ProductViewType.COLOR).setType(OrderProductAdapterVO.ViewType.YARDS_CUT);
            }
        }
        if (adapter != null) {
            adapter.setThousandsFlags(orderPresenter.isYardsCutMode(), orderFlags.isSpecFlag());
            adapter.updateData(columnMap);
            adapter.notifyDataSetChanged();
        }
        tv_commit.setVisibility(orderPresenter.isYardsCutMode() ? View.GONE : View.VISIBLE);
        view_header_new.getInventoryRootView().setVisibility(orderPresenter.isYardsCutMode() ? View.GONE : View.VISIBLE);
        view_header_old.setInventoryVisible(!orderPresenter.isYardsCutMode());
    }

    public void setPresenter(K presenter) {
        this.presenter = presenter;
    }

    public void setOldHeaderFlags(OrderProductFlags orderFlags, OrderDetailVO orderVO) {
        view_header_old.bindFlags(orderFlags, orderVO);
    }

    /**
     * Retypes the colour and spec rows for shoes mode. The adapter's read-only flag follows
     * orderPresenter.isShoesMode(), while the commit button and inventory views follow this
     * class's shoesMode field.
     */
    public void initShoesColumns() {
        if (shoesMode) {
            columnMap.get(ProductViewType.COLOR).setType(OrderProductAdapterVO.ViewType.SHOES_COLOR);
            columnMap.get(ProductViewType.SPEC).setType(OrderProductAdapterVO.ViewType.SHOES_SPEC);
        }
        if (adapter != null) {
            adapter.setReadOnly(orderPresenter.isShoesMode());
            adapter.updateData(columnMap);
            adapter.notifyDataSetChanged();
        }
        tv_commit.setVisibility(shoesMode ? View.GONE : View.VISIBLE);
        view_header_new.getInventoryRootView().setVisibility(this.shoesMode ? View.GONE : View.VISIBLE);
        view_header_old.setInventoryVisible(!this.shoesMode);
    }

    public void setClosePopListener(View.OnClickListener pullListener) {
        rl_close_pop.setOnClickListener(pullListener);
    }

    /**
     * Only the content colour changes: black when enabled, grey when not.
     */
    public void setUnitPriceEnable(boolean isEnable) {
        int colorId = isEnable ? getActivity().getResources().getColor(R.color.black) : getActivity().getResources().getColor(R.color.color_999999);
        ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.UNIT_PRICE).getData()).setContentTextColor(colorId);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setStockText(String text) {
        ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.PIECE).getData()).setContentText(text);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Skips a missing row or null data.
     */
    public void setUnClickableByType(final ProductViewType productViewType, boolean isUnClickable) {
        OrderProductAdapterVO orderProductAdapterVO = columnMap.get(productViewType);
        if (orderProductAdapterVO != null) {
            OrderProductAdapterVO.ColumnData data = (OrderProductAdapterVO.ColumnData) orderProductAdapterVO.getData();
            if (data != null) {
                data.setColumnUnClickable(isUnClickable);
            }
        }
    }

    public void setOldHeaderText(String text) {
        view_header_old.setHeaderText(text);
    }

    /**
     * Locks every editable part through setAllChildViewUnClickable, clears the unit price pull
     * listener and the spec and colour container listeners, disables the remark, sets product date
     * edit type 102 with expiry editing off, and removes the parallel unit listener.
     * lockAllColumns does the same through setColumnUnClickable and also locks the parallel unit
     * row and header item 30.
     */
    public void resetAllUnClickable() {
        ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.TOTAL_BOX).getData()).setAllChildViewUnClickable(true);
        ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.EVERY_BOX).getData()).setAllChildViewUnClickable(true);
        ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.DELIVERY_COUNT).getData()).setAllChildViewUnClickable(true);
        ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.DELIVERY_QTY).getData()).setAllChildViewUnClickable(true);
        ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.DELIVERY_QTY_NOW).getData()).setAllChildViewUnClickable(true);
        ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.REQUISITION_COUNT).getData()).setAllChildViewUnClickable(true);
        ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.PROCESS_IN_COUNT).getData()).setAllChildViewUnClickable(true);
        ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.PROCESS_RECEIVER_COUNT).getData()).setAllChildViewUnClickable(true);
        ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.PROCESS_OUT_COUNT).getData()).setAllChildViewUnClickable(true);
        ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.WEIGHT).getData()).setAllChildViewUnClickable(true);
        ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.VOLUME).getData()).setAllChildViewUnClickable(true);
        ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.WAREHOUSE).getData()).setAllChildViewUnClickable(true);
        ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.UNIT_PRICE).getData()).setAllChildViewUnClickable(true);
        ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.UNIT_PRICE).getData()).setPullListener(null);
        ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.UNIT).getData()).setAllChildViewUnClickable(true);
        ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.OUTER_SIZE).getData()).setAllChildViewUnClickable(true);
        ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.BATCH).getData()).setAllChildViewUnClickable(true);
        ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.LOSS_RATE).getData()).setAllChildViewUnClickable(true);
        ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.CUSTOMER_NUMBER).getData()).setAllChildViewUnClickable(true);
        ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.PIECE).getData()).setAllChildViewUnClickable(true);
        ((OrderProductAdapterVO.ColumnData)columnMap.get(ProductViewType.PROCESS_IN_LOSS_COUNT).getData()).setAllChildViewUnClickable(true);
        ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.LABEL_QTY).getData()).setAllChildViewUnClickable(true);
        ((OrderProductAdapterVO.SpecColorData) columnMap.get(ProductViewType.SPEC).getData()).setGirdViewEnable(false);
        ((OrderProductAdapterVO.SpecColorData) columnMap.get(ProductViewType.SPEC).getData()).setContainerListener(null);
        ((OrderProductAdapterVO.SpecColorData) columnMap.get(ProductViewType.COLOR).getData()).setGirdViewEnable(false);
        ((OrderProductAdapterVO.SpecColorData) columnMap.get(ProductViewType.COLOR).getData()).setContainerListener(null);
        ((OrderProductAdapterVO.RemarkData) columnMap.get(ProductViewType.REMARK).getData()).setEnable(false);
        ((OrderProductAdapterVO.ProdDateData) columnMap.get(ProductViewType.PROD_DATE).getData()).setProdDateEditType(102);
        ((OrderProductAdapterVO.ProdDateData) columnMap.get(ProductViewType.PROD_DATE).getData()).setExpireDayEditEnable(false);
        ((OrderProductAdapterVO.ColumnData)(columnMap.get(ProductViewType.LABEL_UNIT).getData())).setAllChildViewUnClickable(true);
        ((OrderProductAdapterVO.ColumnData)(columnMap.get(ProductViewType.CALCULATE_UNIT).getData())).setAllChildViewUnClickable(true);
        ((OrderProductAdapterVO.ParallelUnitData)(columnMap.get(ProductViewType.PARALLEL_UNIT_LIST).getData())).setParallelUnitPlusMinusViewListener(null);
        ((OrderProductAdapterVO.ColumnData)(columnMap.get(ProductViewType.UNIT_RATE).getData())).setAllChildViewUnClickable(true);
        ((OrderProductAdapterVO.ColumnData)(columnMap.get(ProductViewType.MIN_UNIT_PRICE).getData())).setAllChildViewUnClickable(true);
        // 采购交货仓库
        ((OrderProductAdapterVO.ColumnData)(columnMap.get(ProductViewType.PURCHASE_APPLY_DELIVERY_WAREHOUSE).getData())).setAllChildViewUnClickable(true);
        ((OrderProductAdapterVO.ColumnData)(columnMap.get(ProductViewType.PURCHASE_APPLY_DELIVERY_QTY).getData())).setAllChildViewUnClickable(true);
        adapter.notifyDataSetChanged();
    }

    public void hideContinue() {
        rl_continue.setVisibility(View.INVISIBLE);
    }

    /**
     * Like showDeliveryInfo, but each entry carries cartons, each-carton and quantity; phone
     * values pass through nonNull while cloud values are used as given. Custom carton titles apply
     * with the box custom flag, as in showBoxDeliveryInfo.
     */
    public void showCloudDeliveryInfo(final int orderStatus, final String countFormatText, BigDecimal phoneBox, BigDecimal phoneRate,
                                      BigDecimal phoneQty, BigDecimal webBox, BigDecimal webRate, BigDecimal webQty) {
        if (orderFlags.isOcrFlag() || orderFlags.isCloudFlag() || cartonDialog == null) {
            return;
        }

        OrderDetailProdDeliveryVO phoneVo = new OrderDetailProdDeliveryVO();
        phoneVo.setCartons(BigDecimalUtils.nonNull(phoneBox));
        phoneVo.setEachCarton(BigDecimalUtils.nonNull(phoneRate));
        phoneVo.setDisplayQty(BigDecimalUtils.nonNull(phoneQty));
        phoneVo.setType("TYPE_INFO_DELIVERY");
        if (orderStatus == 103) {
            phoneVo.setmEditEnable(false);
        } else {
            phoneVo.setmEditEnable(orderPresenter.getOrderDetail().isPlanStatus());
        }


        OrderDetailProdDeliveryVO cloudVo = new OrderDetailProdDeliveryVO();
        cloudVo.setCartons(webBox);
        cloudVo.setEachCarton(webRate);
        cloudVo.setDisplayQty(webQty);
        cloudVo.setType("TYPE_INFO_CLOUD");
        if (orderStatus == 103) {
            cloudVo.setmEditEnable(false);
        } else {
            cloudVo.setmEditEnable(!orderPresenter.getOrderDetail().isPlanStatus());
        }

        Map<String, OrderDetailProdDeliveryVO> infoMap = new HashMap<>();
        infoMap.put("TYPE_INFO_DELIVERY", phoneVo);
        infoMap.put("TYPE_INFO_CLOUD", cloudVo);
        if (orderPresenter.getOrderFlags().isBoxCustFlag()) {
            String cartonTitle = orderPresenter.getCartonConfig().getCartonTitle();
            String cartonPerTitle = orderPresenter.getCartonConfig().getEachCartonTitle();
            String delyTitle = "sales".equals(orderPresenter.getOrderType()) ? getString3(R.string.custom_delivery_carton_prefix) + cartonTitle : getString3(R.string.custom_receive_carton_prefix) + cartonTitle;
            cartonDialog.setCartonTitles(delyTitle, cartonPerTitle, infoMap);
        }
        cartonDialog.show3(activity, orderStatus, countFormatText, true, infoMap);

    }

    /**
     * Called by the spec row's container click; empty in this class.
     */
    protected void openSpecMore() {

    }

    /**
     * Called by the colour row's container click; empty in this class.
     */
    protected void openColorMore() {

    }

    /**
     * Refresh stays off when asked off or when isOcrOrNoEditPermission is true, and is turned on
     * only when asked on with permission. The listener is reinstalled on every call and calls
     * presenter.onRefresh.
     */
    public void setRefreshEnabled(boolean refreshEnabled) {
        if (refreshEnabled == false || isOcrOrNoEditPermission()) {
            sr_refresh.setEnabled(false);
        } else {
            if (refreshEnabled) {
                sr_refresh.setEnabled(true);
            }
        }
        sr_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.onRefresh();
            }
        });
    }

    public void setHeaderItemClickListener(OrderProductHeaderNewView.OnItemClickListener listener) {
        view_header_new.setItemClickListener(listener);
    }

    /**
     * Shows the calculation unit row; for delivery and receive its text is grey.
     */
    public void showCalculateUnit() {
        boolean isDel = "delivery".equals(orderType) || "receive".equals(orderType);
        setColumnVisible(true, CALCULATE_UNIT_CODE);
        if (isDel) {
            ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.CALCULATE_UNIT).getData()).setContentTextColor(ContextCompat.getColor(context, R.color.color_999999));
        }
    }

    /**
     * No edit handler, shoes mode or yards-cut mode hides the inventory and change icon and stops.
     * Otherwise the head of pendingUnits is the current unit: its stock text comes from
     * OrderProductHelper when an attribute exists, else "<unit> --", which is also used for
     * purchaseApply in delivery mode when the delivery warehouse id is 0. Example: units [box,
     * piece] show the box line and the icon. With no pending units the inventory shows only for
     * transfer.
     */
    @Override
    public void setProdAttr(ProdAttrVO prodAttrVO) {
        OrderProdEditHandler orderProdEditHandler = orderPresenter.getEditHandler();
        if (orderProdEditHandler == null || orderPresenter.isShoesMode() || orderPresenter.isYardsCutMode()) {
            setInventoryVisible(false);
            setOrderChangeIconVisible(false);
            return;
        }
        setInventoryVisible(true);
        setOrderChangeIconVisible(pendingUnits != null && pendingUnits.size() > 1);
        if (pendingUnits != null && !pendingUnits.isEmpty()) {
            String current_unit_name = pendingUnits.peek();
            boolean hiddenInventoryText = false; // 采购申请处理
            if ("purchaseApply".equals(orderPresenter.getOrderType()) && WarehouseFilter.isDeliveryModeOn()) {
                if (ParseUtils.unboxLong(orderPresenter.getOrderDetail().getDeliveryWHId()) == 0) {
                    hiddenInventoryText = true;
                }
            }
            if (prodAttrVO != null && !hiddenInventoryText) { // 采购申请处理
                String qtyStr = OrderProductHelper.getQtyText(orderType, orderFlags, current_unit_name, prodAttrVO);
                setInventoryText(qtyStr);
            } else {
                setInventoryText(current_unit_name + " --");
            }
            setInventoryColor(OrderProductHelper.getStockColor(orderType, current_unit_name, orderFlags, prodAttrVO, pendingUnits.size() > 1));
        } else {
            setInventoryVisible("transfer".equals(orderPresenter.getOrderType()));
        }

        // Transfer also gets the warehouse-enter number, "--" without an attribute, prefixed by a
        // space and coloured by the same stock rule.
        if ("transfer".equals(orderPresenter.getOrderType())) {
            String transferQtyTitle = ResourceUtils.getAppString(R.string.text_warehouse_enter_number);
            String transferQtyValue = "--";
            if (prodAttrVO != null) {
                transferQtyValue = OrderProductHelper.getQtyTextFlagged(orderType, orderFlags, transferQtyTitle, prodAttrVO, false);
            }
            setWarehouseEnterColor(OrderProductHelper.getStockColor(orderType, transferQtyTitle, orderFlags, prodAttrVO, pendingUnits != null && pendingUnits.size() > 1));
            setWarehouseEnterText("", " "+transferQtyValue);
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Linear search of the parallel unit rows by unit id; returns null when none matches or the
     * list is empty.
     */
    public ParallelUnitBean getParallelUnitById(long parallelUnitId) {
        OrderProductAdapterVO.ParallelUnitData parallelUnitData =  (OrderProductAdapterVO.ParallelUnitData)(columnMap.get(ProductViewType.PARALLEL_UNIT_LIST).getData());
        if(parallelUnitData != null) {
            if(CollectionUtils.isNotEmpty(parallelUnitData.getParallelUnitItemDataList())) {
                for(OrderProductAdapterVO.ParallelUnitData.ParallelUnitItemData itemData : parallelUnitData.getParallelUnitItemDataList()) {
                    if(itemData.getUnitId() == parallelUnitId) {
                        return itemData.getParallelUnitBean();
                    }
                }
            }
        }
        return null;
    }

    /** The yards row shows the yards summary and the quantity they come to. */
    @Override
    public void setSummary(String yardsText, String qtyText) {
        OrderProductAdapterVO.YardData data = (OrderProductAdapterVO.YardData) columnMap.get(ProductViewType.YARD).getData();
        data.setYardsText(yardsText);
        data.setYardsEstimateDeliveryText(qtyText);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showRemark(String remark) {
        setRemarkText(remark);
    }

    /** Called when the line can't be edited: every column is locked. */
    @Override
    public void rebuildMatrix() {
        lockAllColumns();
    }

    /** Matrix mode: the attribute replaces the shown one, and the colours are bound to the line. */
    @Override
    public void replaceProdAttr(ProdAttrVO prodAttrVO) {
        showShoesSpec(prodAttrVO);
        bindShoesColor(prodAttrVO);
    }

    /** Matrix-spec mode: the attribute's colors join the shown spec. */
    @Override
    public void addProdAttr(ProdAttrVO prodAttrVO) {
        bindShoesColor(prodAttrVO);
    }

    /**
     * True for 0 up to itemCount - 1 and false without an adapter; with 5 items, 0 to 4 are
     * accepted.
     */
    @Override
    public boolean isPositionValid(int position) {
        return adapter != null && position >= 0 && position < adapter.getItemCount();
    }

    /**
     * Locks every row through setColumnUnClickable, including the parallel unit row, and finally
     * header item 30; rebuildMatrix calls it.
     */
    public void lockAllColumns() {
        ((OrderProductAdapterVO.ColumnData) (columnMap.get(ProductViewType.TOTAL_BOX).getData())).setColumnUnClickable(true);
        ((OrderProductAdapterVO.ColumnData) (columnMap.get(ProductViewType.EVERY_BOX).getData())).setColumnUnClickable(true);
        ((OrderProductAdapterVO.ColumnData) (columnMap.get(ProductViewType.DELIVERY_COUNT).getData())).setColumnUnClickable(true);
        ((OrderProductAdapterVO.ColumnData) (columnMap.get(ProductViewType.DELIVERY_QTY).getData())).setColumnUnClickable(true);
        ((OrderProductAdapterVO.ColumnData) (columnMap.get(ProductViewType.DELIVERY_QTY_NOW).getData())).setColumnUnClickable(true);
        ((OrderProductAdapterVO.ColumnData) (columnMap.get(ProductViewType.REQUISITION_COUNT).getData())).setColumnUnClickable(true);
        ((OrderProductAdapterVO.ColumnData) (columnMap.get(ProductViewType.PROCESS_IN_COUNT).getData())).setColumnUnClickable(true);
        ((OrderProductAdapterVO.ColumnData) (columnMap.get(ProductViewType.PROCESS_RECEIVER_COUNT).getData())).setColumnUnClickable(true);
        ((OrderProductAdapterVO.ColumnData) (columnMap.get(ProductViewType.PROCESS_OUT_COUNT).getData())).setColumnUnClickable(true);
        ((OrderProductAdapterVO.ColumnData) (columnMap.get(ProductViewType.WEIGHT).getData())).setColumnUnClickable(true);
        ((OrderProductAdapterVO.ColumnData) (columnMap.get(ProductViewType.VOLUME).getData())).setColumnUnClickable(true);
        ((OrderProductAdapterVO.ColumnData) (columnMap.get(ProductViewType.WAREHOUSE).getData())).setColumnUnClickable(true);
        ((OrderProductAdapterVO.ColumnData) (columnMap.get(ProductViewType.UNIT_PRICE).getData())).setColumnUnClickable(true);
        ((OrderProductAdapterVO.ColumnData) (columnMap.get(ProductViewType.UNIT_PRICE).getData())).setPullListener(null);
        ((OrderProductAdapterVO.ColumnData) (columnMap.get(ProductViewType.UNIT).getData())).setColumnUnClickable(true);
        ((OrderProductAdapterVO.ColumnData) (columnMap.get(ProductViewType.OUTER_SIZE).getData())).setColumnUnClickable(true);
        ((OrderProductAdapterVO.ColumnData) (columnMap.get(ProductViewType.BATCH).getData())).setColumnUnClickable(true);
        ((OrderProductAdapterVO.ColumnData) (columnMap.get(ProductViewType.LOSS_RATE).getData())).setColumnUnClickable(true);
        ((OrderProductAdapterVO.ColumnData) (columnMap.get(ProductViewType.CUSTOMER_NUMBER).getData())).setColumnUnClickable(true);
        ((OrderProductAdapterVO.ColumnData) (columnMap.get(ProductViewType.PIECE).getData())).setColumnUnClickable(true);
        ((OrderProductAdapterVO.ColumnData)(columnMap.get(ProductViewType.PROCESS_IN_LOSS_COUNT).getData())).setColumnUnClickable(true);
        ((OrderProductAdapterVO.ColumnData) (columnMap.get(ProductViewType.LABEL_QTY).getData())).setColumnUnClickable(true);
        ((OrderProductAdapterVO.SpecColorData) (columnMap.get(ProductViewType.SPEC).getData())).setGirdViewEnable(false);
        ((OrderProductAdapterVO.SpecColorData) (columnMap.get(ProductViewType.SPEC).getData())).setContainerListener(null);
        ((OrderProductAdapterVO.SpecColorData) (columnMap.get(ProductViewType.COLOR).getData())).setGirdViewEnable(false);
        ((OrderProductAdapterVO.SpecColorData) (columnMap.get(ProductViewType.COLOR).getData())).setContainerListener(null);
        ((OrderProductAdapterVO.RemarkData) (columnMap.get(ProductViewType.REMARK).getData())).setEnable(false);
        ((OrderProductAdapterVO.ProdDateData) (columnMap.get(ProductViewType.PROD_DATE).getData())).setProdDateEditType(102);
        ((OrderProductAdapterVO.ProdDateData) (columnMap.get(ProductViewType.PROD_DATE).getData())).setExpireDayEditEnable(false);
        ((OrderProductAdapterVO.ColumnData)(columnMap.get(ProductViewType.LABEL_UNIT).getData())).setColumnUnClickable(true);
        ((OrderProductAdapterVO.ColumnData)(columnMap.get(ProductViewType.CALCULATE_UNIT).getData())).setColumnUnClickable(true);
        ((OrderProductAdapterVO.ParallelUnitData)(columnMap.get(ProductViewType.PARALLEL_UNIT_LIST).getData())).setColumnUnClickable(true);
        ((OrderProductAdapterVO.ParallelUnitData)(columnMap.get(ProductViewType.PARALLEL_UNIT_LIST).getData())).setParallelUnitPlusMinusViewListener(null);
        ((OrderProductAdapterVO.ColumnData)(columnMap.get(ProductViewType.UNIT_RATE).getData())).setColumnUnClickable(true);
        ((OrderProductAdapterVO.ColumnData)(columnMap.get(ProductViewType.MIN_UNIT_PRICE).getData())).setColumnUnClickable(true);
        ((OrderProductAdapterVO.ColumnData)(columnMap.get(ProductViewType.PURCHASE_APPLY_DELIVERY_WAREHOUSE).getData())).setColumnUnClickable(true);
        ((OrderProductAdapterVO.ColumnData)(columnMap.get(ProductViewType.PURCHASE_APPLY_DELIVERY_QTY).getData())).setColumnUnClickable(true);
        setItemUnClickable(30);
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the label unit row; for delivery and receive its text is grey.
     */
    public void showLabelUnit() {
        boolean isDel = "delivery".equals(orderType) || "receive".equals(orderType);
        setColumnVisible(true, LABEL_UNIT_CODE);
        if (isDel) {
            ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.LABEL_UNIT).getData()).setContentTextColor(ContextCompat.getColor(context, R.color.color_999999));
        }
    }

    /**
     * Only dismisses a dialog that exists and is showing.
     */
    public void hideLoading() {
        // 判断是否隐藏
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The adapter's read-only flag changes at once; the row types change only when
     * initShoesColumns runs.
     */
    public void setShoesMode(boolean shoesMode) {
        this.shoesMode = shoesMode;
        if (adapter != null) {
            adapter.setReadOnly(shoesMode);
        }
    }

    public void setUnitList(List<ProdUnitExtVO> jsonString, long unitId, int unitFlag) {
        productHelper.bindUnits(jsonString, unitId, unitFlag);
    }

    /**
     * The weight title gets the weight unit in parentheses, for example "Weight(kg)", only when
     * the flag's unit is non-empty and LocaleUtils.isNonChineseLocale returns false. Weight,
     * volume and the three outer size parts are then filled from the detail.
     */
    @Override
    public void expandAllGroups() {
        if (!TextUtils.isEmpty(orderFlags.getWeightUnit())) {
            String weightColumnName = activity.getString(R.string.company_setting_item_weight);
            // 重量单位
            if (!LocaleUtils.isNonChineseLocale(context, "app")) {
                weightColumnName += "(" + orderFlags.getWeightUnit() + ")";
            }
            ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.WEIGHT).getData()).setTitleText(weightColumnName);
        }
        ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.WEIGHT).getData()).setContentText(OrderProductUtil.formatPlainDecimal(orderPresenter.getOrderDetail().getWeight()));
        ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.VOLUME).getData()).setContentText(OrderProductUtil.formatPlainDecimal(orderPresenter.getOrderDetail().getVolume()));
        ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.OUTER_SIZE).getData()).setBelowLeftText(OrderProductUtil.formatPlainDecimal(orderPresenter.getOrderDetail().getExtent()));
        ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.OUTER_SIZE).getData()).setBelowMiddleText(OrderProductUtil.formatPlainDecimal(orderPresenter.getOrderDetail().getWidth()));
        ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.OUTER_SIZE).getData()).setBelowRightText(OrderProductUtil.formatPlainDecimal(orderPresenter.getOrderDetail().getHeight()));
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public OrderProductAdapter getAdapter() {
        return adapter;
    }

    /**
     * The minimum price row is clickable and dark only with showAvgPrice, the unit rate row only
     * with isPrint; otherwise each is locked and grey.
     */
    public void updateUnitRateAndMinPrice(String unitRate, String minUnitPrice, boolean showAvgPrice, boolean isPrint) {
        OrderProductAdapterVO.ColumnData unitRateData = (OrderProductAdapterVO.ColumnData)(columnMap.get(ProductViewType.UNIT_RATE).getData());
        OrderProductAdapterVO.ColumnData minPriceData = (OrderProductAdapterVO.ColumnData)(columnMap.get(ProductViewType.MIN_UNIT_PRICE).getData());
        unitRateData.setContentText(unitRate);
        minPriceData.setContentText(minUnitPrice);
        minPriceData.setAllChildViewUnClickable(showAvgPrice ? false : true);
        minPriceData.setContentTextColor(ContextCompat.getColor(context, showAvgPrice ? R.color.color_333333 : R.color.color_999999));
        unitRateData.setAllChildViewUnClickable(isPrint ? false : true);
        unitRateData.setContentTextColor(ContextCompat.getColor(context, isPrint ? R.color.color_333333 : R.color.color_999999));
        adapter.notifyDataSetChanged();
    }

    /**
     * Arrives as (minUnitPrice, unitRate, ...) and is passed on as (unitRate, minUnitPrice, ...)
     * to match updateUnitRateAndMinPrice; the rows are then made visible.
     */
    @Override
    public void showUnitRateAndMinPrice(String minUnitPrice, String unitRate, boolean showAvgPrice, boolean isPrint, boolean showMinUnitPrice) {
        updateUnitRateAndMinPrice(unitRate, minUnitPrice, showAvgPrice, isPrint);
        showUnitRateColumns(showMinUnitPrice);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Prints with an empty order number; printLabelWithCode passes orderNo through.
     */
    public void printLabel(String orderNo, int salePrintCount, String costAmount, String labelQty, int lossRate, Integer deldQty, YCDecimalFormat priceDecimal) {
        numberKeyboard.printLabel("", salePrintCount, costAmount, labelQty, lossRate, deldQty, priceDecimal);
    }

    @Override
    public void onDeliveredQtyChanged(String num) {
        setDeliveredQty(num);
    }

    /**
     * Unknown codes return null through the DEFAULT key.
     */
    public OrderProductAdapterVO getOrderProductAdapterVO(int code) {
        return columnMap != null ? columnMap.get(getViewTypeByCode(code)) : null;
    }

    /**
     * Unlike most setters this republishes the whole map with updateData.
     */
    public void setUnitPriceVisible(boolean unitPriceVisible) {
        columnMap.get(ProductViewType.UNIT_PRICE).setVisible(unitPriceVisible);
        if (unitPriceVisible) {
            tv_amt.setVisibility(View.VISIBLE);
            tv_amt_label.setVisibility(View.VISIBLE);
        } else {
            tv_amt.setVisibility(View.INVISIBLE);
            tv_amt_label.setVisibility(View.INVISIBLE);
        }
        adapter.updateData(columnMap);
    }

    public void printLabelWithCode(String orderNo, int salePrintCount, String costAmount, String labelQty, int lossRate, Integer deldQty, YCDecimalFormat priceDecimal) {
        numberKeyboard.printLabel(orderNo, salePrintCount, costAmount, labelQty, lossRate, deldQty, priceDecimal);
    }

    /**
     * Sets the thousands flag first, then writes the text into the delivered and receiver rows.
     */
    @Override
    public void setDeliveryQty(String text, boolean isThousands) {
        setThousandsByCode(DELIVERY_QTY_CODE, isThousands);
        setDeliveredQty(text);
    }

    /**
     * A line with a non-zero batch id and an empty argument shows a single space, so the cell is
     * not blank; otherwise the detail's batch description is shown, or "" when it is empty. The
     * argument only chooses between these two cases.
     */
    @Override
    public void setBatchText(String batch) {
        String text;
        if (orderPresenter.getOrderDetail().getInvBatchId().longValue() != 0L && TextUtils.isEmpty(batch)) {
            text = " ";
        } else {
            text = orderPresenter.getOrderDetail().getInvBatchDescr();
        }
        if (!TextUtils.isEmpty(text)) {
            ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.BATCH).getData()).setContentText(text);
        } else {
            ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.BATCH).getData()).setContentText("");
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void showSearch() {
        columnMap.get(ProductViewType.SEARCH).setVisible(true);
        sr_refresh.setRefreshing(false);
        adapter.updateData(columnMap);
    }

    @Override
    public void setUnitText(String text) {
        ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.UNIT).getData()).setContentText(text);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Outer size codes 30, 31 and 32 read the left, middle and right parts; every other code reads
     * the content text. In read-only mode the unit price reads "0" whatever is stored, and a code
     * without a row gives "".
     */
    public String getColumnText(int code) {
        OrderProductAdapterVO.ColumnData data = getColumnData(code);
        if (data == null) {
            return "";
        }
        String text = code == OUTER_SIZE_CODE ? data.getBelowLeftText()
                : code == BELOW_MIDDLE_CODE ? data.getBelowMiddleText() : code == BELOW_RIGHT_CODE ? data.getBelowRightText() : data.getContentText();
        return code == UNIT_PRICE_CODE && isReadOnly() ? "0" : text;
    }

    /**
     * Notifies only when the row has data.
     */
    public void setParallelUnitListener(BaseOrderProductColumnView.LongValueListener listener) {
        OrderProductAdapterVO.ParallelUnitData data = (OrderProductAdapterVO.ParallelUnitData) columnMap.get(ProductViewType.PARALLEL_UNIT_LIST)
                .getData();
        if (data != null) {
            data.setParallelUnitPlusMinusViewListener(listener);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * -1 from the adapter means no spec or colour item matches the key, and nothing scrolls.
     */
    public void scrollToColumn(String key) {
        if (adapter.getSpecColorPosition(key) != -1) {
            recyclerView.scrollToPosition(adapter.getSpecColorPosition(key));
        }
    }

    /**
     * The label shows only for non-empty text; the prefix is written even when the label is
     * hidden.
     */
    @Override
    public void setSubUnitText(String text) {
        ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.UNIT).getData()).setModificationVisible(!TextUtils.isEmpty(text));
        ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.UNIT).getData())
                .setModificationText(getString3(R.string.str_sub_unit_colon) + text);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads back the text stored by the remark listener or setRemarkText.
     */
    public String getRemark() {
        return ((OrderProductAdapterVO.RemarkData) columnMap.get(ProductViewType.REMARK).getData()).getText();
    }

    /**
     * A null listener is replaced by a new OrderProductFlags2, so activityListener is never null
     * after this call.
     */
    public void setActivityListener(OrderProductFlags2 listener) {
        activityListener = listener == null ? new OrderProductFlags2() : listener;
    }

    /**
     * Requires showImagePicker to have created imagePicker.
     */
    public void openImagePicker(int limit) {
        imagePicker.showPickerDialog(limit);
    }

    public void releaseImagePicker() {
        if (imagePicker != null) {
            imagePicker.release();
        }
    }

    /**
     * Recomputes every parallel unit cell from its bean with ParallelUnitUtil.getQty and formats
     * it with qtyFormat: up to six decimals, no grouping, trailing zeros dropped, so 1234.5000
     * gives "1234.5". Items missing a bean or column data are skipped; init is then cleared.
     */
    @Override
    public void refreshParallelUnits() {
        OrderProductAdapterVO.ParallelUnitData parallelUnitData = (OrderProductAdapterVO.ParallelUnitData) columnMap.get(ProductViewType.PARALLEL_UNIT_LIST)
                .getData();
        List<OrderProductAdapterVO.ParallelUnitData.ParallelUnitItemData> itemDataList = parallelUnitData.getParallelUnitItemDataList();
        if (CollectionUtils.isNotEmpty(itemDataList)) {
            for (OrderProductAdapterVO.ParallelUnitData.ParallelUnitItemData itemData : itemDataList) {
                ParallelUnitBean parallelUnitBean = itemData.getParallelUnitBean();
                OrderProductAdapterVO.ColumnData columnData = itemData.getColumnData();
                if (parallelUnitBean != null && columnData != null) {
                    BigDecimal qty = ParallelUnitUtil.getQty(parallelUnitBean.getOrderParallelUnitVO(), parallelUnitBean.getQtyType());
                    columnData.setContentText(qtyFormat.format(qty));
                }
            }
        }
        parallelUnitData.setInit(false);
        adapter.notifyDataSetChanged();
    }

    /**
     * Only stores the type; updateColumnVisibility has to run again for the rows to follow it.
     */
    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * A code without a row counts as visible.
     */
    public boolean isColumnVisible(int code) {
        OrderProductAdapterVO vo = columnMap.get(getViewTypeByCode(code));
        return vo == null || vo.isVisible();
    }

    @Override
    public void setRemarkText(String text) {
        ((OrderProductAdapterVO.RemarkData) columnMap.get(ProductViewType.REMARK).getData()).setText(text);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the live map; changes show only after updateData or a notify.
     */
    public HashMap<ProductViewType, OrderProductAdapterVO> getColumnMap() {
        return columnMap;
    }

    /**
     * Sets the listener for the parts of the three-part row; codes without a row are ignored.
     */
    public void setBelowViewListener(BaseOrderProductColumnView.BelowViewListener listener, int code) {
        OrderProductAdapterVO.ColumnData data = getColumnData(code);
        if (data == null) {
            return;
        }
        data.setBelowViewListener(listener);
        adapter.notifyDataSetChanged();
    }

    public void refreshOldHeader() {
        view_header_old.refresh();
    }

    /**
     * show only turns the row on; false leaves visibility as it is and just writes the text.
     */
    @Override
    public void setLabelUnit(String text, boolean show) {
        if (show) {
            showLabelUnit();
        }
        setColumnText(text, LABEL_UNIT_CODE);
    }

    @Override
    public void setProcessReceiverCount(String text, boolean isThousands) {
        OrderProductAdapterVO vo = columnMap.get(ProductViewType.PROCESS_IN_LOSS_COUNT);
        if (vo != null) {
            vo.setNeesThousands(isThousands);
        }
        onDeliveredQtyChanged(text);
    }

    /**
     * 设置千分位与效期预警提示
     * 拆单成功后，需要用此方法刷新界面
     */
    public void refreshColumns() {
        updateProdDateColumn();
        adapter.updateData(columnMap);
    }

    /**
     * Outer size codes write the matching part; SALE_SUM, PARTIAL_SHIPMENT and DELIVERY_QTY_ALT
     * write the title of DELIVERY_COUNT, DELIVERY_QTY_NOW and DELIVERY_QTY respectively; every
     * other code writes the content. In read-only mode the unit price is then forced to "-".
     */
    public void setColumnText(String text, int code) {
        OrderProductAdapterVO.ColumnData data = getColumnData(code);
        if (data == null) {
            return;
        }
        if (code == OUTER_SIZE_CODE) {
            data.setBelowLeftText(text);
        } else if (code == BELOW_MIDDLE_CODE) {
            data.setBelowMiddleText(text);
        } else if (code == BELOW_RIGHT_CODE) {
            data.setBelowRightText(text);
        } else if (code != SALE_SUM_CODE && code != PARTIAL_SHIPMENT_CODE && code != DELIVERY_QTY_ALT_CODE) {
            data.setContentText(text);
        } else {
            data.setTitleText(text);
        }
        if (code == UNIT_PRICE_CODE && isReadOnly()) {
            data.setContentText("-");
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * orderType must not be null for the switch. For processIn outside shoes mode the
     * processing-in row hides and the receiver and loss rows become plain rows with text size 11;
     * in shoes mode without yards the processing-in row becomes plain. For processOut and
     * transfer, unless hideParallelUnits, the count row hides outside shoes mode and becomes plain
     * in it.
     */
    @Override
    public void updateCountColumnTypes(boolean hideParallelUnits) {
        boolean isYards = orderFlags != null && orderFlags.isYards();
        switch (orderType) {
            case "processIn":
                if (!shoesMode) {
                    setColumnVisible(false, PROCESS_IN_CODE);
                    ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.PROCESS_RECEIVER_COUNT).getData()).setColumnType(OrderProductColumnType.NORMAL);
                    ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.PROCESS_RECEIVER_COUNT).getData()).setContentTextSize(11);
                    ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.PROCESS_IN_LOSS_COUNT).getData()).setColumnType(OrderProductColumnType.NORMAL);
                    ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.PROCESS_IN_LOSS_COUNT).getData()).setContentTextSize(11);
                    break;
                }
                if (!isYards) {
                    ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.PROCESS_IN_COUNT).getData()).setColumnType(OrderProductColumnType.NORMAL);
                    ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.PROCESS_IN_COUNT).getData()).setContentTextSize(11);
                }
                break;
            case "processOut":
                if (!hideParallelUnits) {
                    if (!shoesMode) {
                        setColumnVisible(false, PROCESS_OUT_CODE);
                        break;
                    }
                    ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.PROCESS_OUT_COUNT).getData()).setColumnType(OrderProductColumnType.NORMAL);
                    ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.PROCESS_OUT_COUNT).getData()).setContentTextSize(11);
                }
                break;
            case "transfer":
                if (!hideParallelUnits) {
                    if (!shoesMode) {
                        setColumnVisible(false, REQUISITION_CODE);
                        break;
                    }
                    ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.REQUISITION_COUNT).getData()).setColumnType(OrderProductColumnType.NORMAL);
                    ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.REQUISITION_COUNT).getData()).setContentTextSize(11);
                }
                break;
            default:
                break;
        }
        // Outside shoes mode, for every type but delivery and receive, the parallel unit list
        // replaces DELIVERY_COUNT (unless hidden) and the delivered, this-delivery and
        // purchase-apply rows become plain; otherwise the parallel unit list hides and
        // DELIVERY_COUNT becomes plain.
        boolean isDel = "delivery".equals(this.orderType) || "receive".equals(this.orderType);
        if (!shoesMode && !isDel) {
            setColumnVisible(false, DELIVERY_COUNT_CODE);
            if (!hideParallelUnits) {
                setColumnVisible(true, PARALLEL_UNIT_CODE);
            }
            ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.DELIVERY_QTY).getData()).setColumnType(OrderProductColumnType.NORMAL);
            ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.DELIVERY_QTY).getData()).setContentTextSize(11);
            ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.DELIVERY_QTY_NOW).getData()).setColumnType(OrderProductColumnType.NORMAL);
            ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.DELIVERY_QTY_NOW).getData()).setContentTextSize(11);
            if ("purchaseApply".equals(this.orderType)) {
                OrderProductAdapterVO vo = columnMap.get(ProductViewType.PURCHASE_APPLY_DELIVERY_QTY);
                if (vo != null) {
                    ((OrderProductAdapterVO.ColumnData) vo.getData()).setColumnType(OrderProductColumnType.NORMAL);
                    ((OrderProductAdapterVO.ColumnData) vo.getData()).setContentTextSize(11);
                }
            }
        } else {
            setColumnVisible(false, PARALLEL_UNIT_CODE);
            ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.DELIVERY_COUNT).getData()).setColumnType(OrderProductColumnType.NORMAL);
            ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.DELIVERY_COUNT).getData()).setContentTextSize(11);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Each call creates a new dialog; the show methods return early until one exists.
     */
    public void setDeliveryCartonListener(DeliveryByCartonDialog.DeliveryQtyListener listener) {
        cartonDialog = DeliveryByCartonDialog.create3();
        cartonDialog.setListener(listener);
    }

    /**
     * Codes without a row are ignored.
     */
    public void setModificationText(String text, int code) {
        OrderProductAdapterVO.ColumnData data = getColumnData(code);
        if (data == null) {
            return;
        }
        data.setModificationText(text);
        adapter.notifyDataSetChanged();
    }

    /**
     * Thousands flag on the this-delivery row first, then the text.
     */
    @Override
    public void setDeliveryQtyNow(String text, boolean isThousands) {
        setThousandsByCode(DELIVERY_QTY_NOW_CODE, isThousands);
        setSerialNo(text);
    }

    /**
     * Needs priceFormat from setDecimalFormats and orderFlags from setBindingData first.
     */
    public void initHeaderFormats() {
        view_header_old.setPriceFormat(priceFormat);
        view_header_new.setPriceFormat(priceFormat);
        view_header_new.setOrderProductFlags(orderFlags);
    }

    /**
     * The colour is set first; setModificationText then writes the text and notifies.
     */
    public void setModificationTextColor(String text, int color, int code) {
        OrderProductAdapterVO.ColumnData data = getColumnData(code);
        if (data == null) {
            return;
        }
        data.setModificationTextColor(color);
        setModificationText(text, code);
    }

    /**
     * Clears pending state on the shared ShoesSpecController before giving it the new attribute,
     * flags and bill type, and refreshes last so the refresh sees all three.
     */
    @Override
    public void showShoesSpec(ProdAttrVO prodAttrVO) {
        ShoesSpecController.getInstance().clearPending();
        ShoesSpecController.getInstance().setProdAttr(prodAttrVO);
        ShoesSpecController.getInstance().setFlags(orderFlags);
        ShoesSpecController.getInstance().setBillType(orderType);
        ShoesSpecController.getInstance().refresh();
    }

    /**
     * Feeds the shared YardsCutController and ShoesColorPresenter instances with the attribute and
     * the current order, detail, type and flags.
     */
    @Override
    public void bindShoesColor(ProdAttrVO prodAttrVO) {
        YardsCutController.getInstance().setProdAttr(prodAttrVO);
        ShoesColorPresenter.getInstance().bindOrder(orderPresenter.getOrder(), orderPresenter.getOrderDetail(), orderType, orderFlags);
    }

    public void setModificationListener(View.OnClickListener listener, int code) {
        OrderProductAdapterVO.ColumnData data = getColumnData(code);
        if (data == null) {
            return;
        }
        data.setModificationListener(listener);
        adapter.notifyDataSetChanged();
    }

    /**
     * Writes the upper modification text of the count row chosen by bill type, the same row
     * dismissDialog styles.
     */
    @Override
    public void setSnText(String text) {
        int code = getCodeByOrderType(orderPresenter.getOrderType());
        OrderProductAdapterVO vo = columnMap.get(getViewTypeByCode(code));
        if (vo == null) {
            return;
        }
        OrderProductAdapterVO.ColumnData data = (OrderProductAdapterVO.ColumnData) vo.getData();
        if (data == null) {
            return;
        }
        data.setModificationUpText(text);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Codes without a row are ignored.
     */
    public void setModificationVisible(boolean visible, int code) {
        OrderProductAdapterVO.ColumnData data = getColumnData(code);
        if (data == null) {
            return;
        }
        data.setModificationVisible(visible);
        adapter.notifyDataSetChanged();
    }

    /**
     * show only turns the row on; false just writes the text.
     */
    @Override
    public void setCalculateUnit(String text, boolean show) {
        if (show) {
            showCalculateUnit();
        }
        setColumnText(text, CALCULATE_UNIT_CODE);
    }

    /**
     * Creates the dialog that showLoading and hideLoading use.
     */
    public void initLoadingDialog() {
        loadingDialog = new LottieLoadingDialog(activity, R.layout.dialog_layout, R.style.DialogTheme);
    }

    /**
     * Unlike the other listener setters this does not notify the adapter.
     */
    public void setNormalViewListener(BaseOrderProductColumnView.NormalClickListener listener, int code) {
        OrderProductAdapterVO.ColumnData data = getColumnData(code);
        if (data == null) {
            return;
        }
        data.setNormalViewListener(listener);
    }

    /**
     * Thousands flag on the loss row first, then the text.
     */
    @Override
    public void setProcessLossQty(String text, boolean isThousands) {
        OrderProductAdapterVO vo = columnMap.get(ProductViewType.PROCESS_IN_LOSS_COUNT);
        if (vo != null) {
            vo.setNeesThousands(isThousands);
        }
        setProcessLossText(text);
    }

    /**
     * Codes without a row are ignored.
     */
    public void setPlusMinusListener(BaseOrderProductColumnView.PlusMinusListener listener, int code) {
        OrderProductAdapterVO.ColumnData data = getColumnData(code);
        if (data == null) {
            return;
        }
        data.setPlusMinusViewListener(listener);
        adapter.notifyDataSetChanged();
    }

    /**
     * Refreshes header item 31 only with the expense/income average price flag.
     */
    @Override
    public void refreshAveragePrice() {
        if (orderPresenter.getOrderFlags().isExpenseIncomeAveragePriceFlag()) {
            refreshHeaderItem(31, orderPresenter.getOrderDetail());
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Thousands flag on the purchase-apply row first, then the text.
     */
    @Override
    public void setPurchaseApplyQty(String text, boolean isThousands) {
        setThousandsByCode(PURCHASE_APPLY_QTY_CODE, isThousands);
        setPurchaseApplyQtyText(text);
    }

    /**
     * The keyboard takes signed input only for purchase and salesRefund.
     */
    public void initNumberKeyboard(InputCallback callback) {
        numberKeyboard = new NumberKeyboardPopup(activity, callback, 2);
        numberKeyboard.setKeyboardType("purchase".equals(orderType) || "salesRefund".equals(orderType) ? 2 : 1);
    }

    /**
     * Codes without a row are ignored.
     */
    public void setPullListener(View.OnClickListener listener, int code) {
        OrderProductAdapterVO.ColumnData data = getColumnData(code);
        if (data == null) {
            return;
        }
        data.setPullListener(listener);
        adapter.notifyDataSetChanged();
    }

    /**
     * The cloud-warehouse label shows on the warehouse row when the line's WMS warehouse id is
     * above 0 and the MaWms flag is on. Then the WMS quantity label is applied, and with the box
     * flag the box WMS quantity after it; when both carry the same type the box text overwrites
     * the first.
     */
    @Override
    public void showWarehouseInfo(String text) {
        ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.WAREHOUSE).getData()).setContentText(text);
        if (ParseUtils.unboxLong(orderPresenter.getOrderDetail().getProdWmsWHId()) > 0L && orderFlags.isMaWmsHouseFlag()) {
            setModificationText(getString3(R.string.mz_cloud_warehouse), WAREHOUSE_CODE);
            setModificationVisible(true, WAREHOUSE_CODE);
        } else {
            setModificationVisible(false, WAREHOUSE_CODE);
        }
        if (orderPresenter.getEditHandler() != null && orderPresenter.getEditHandler().getWmsQty() != null) {
            WmsQtyVO wmsQtyVO = orderPresenter.getEditHandler().getWmsQty();
            setWmsQty(wmsQtyVO.getWmsQtyStr(), wmsQtyVO.getWmsQtyType());
        }
        if (orderPresenter.getOrderFlags().isBoxFlag() && orderPresenter.getEditHandler() != null && orderPresenter.getEditHandler().getBoxWmsQty() != null) {
            WmsQtyVO wmsQtyVO = orderPresenter.getEditHandler().getBoxWmsQty();
            setWmsQty(wmsQtyVO.getWmsQtyStr(), wmsQtyVO.getWmsQtyType());
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Writes the title only; codes without a row are ignored.
     */
    public void setTitleText2(String text, int code) {
        OrderProductAdapterVO.ColumnData data = getColumnData(code);
        if (data == null) {
            return;
        }
        data.setTitleText(text);
        adapter.notifyDataSetChanged();
    }

    /**
     * Skips a missing row.
     */
    @Override
    public void setPurchaseApplyQtyText(String text) {
        OrderProductAdapterVO vo = columnMap.get(ProductViewType.PURCHASE_APPLY_DELIVERY_QTY);
        if (vo != null) {
            ((OrderProductAdapterVO.ColumnData) vo.getData()).setContentText(text);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Only locks; nothing here unlocks.
     */
    public void setColumnUnClickable(int code) {
        OrderProductAdapterVO.ColumnData data = getColumnData(code);
        if (data == null) {
            return;
        }
        data.setColumnUnClickable(true);
        adapter.notifyDataSetChanged();
    }

    /**
     * The thousands flag goes to the count row for the bill type; showSpecDialog then writes the
     * text, or skips it in the parallel-unit, shoes-yards and yards-cut cases.
     */
    @Override
    public void setCountText(String text, boolean isThousands) {
        if ("transfer".equals(orderPresenter.getOrderType())) {
            setThousandsByCode(REQUISITION_CODE, isThousands);
        } else if ("processIn".equals(orderPresenter.getOrderType())) {
            setThousandsByCode(PROCESS_IN_CODE, isThousands);
        } else if ("processOut".equals(orderPresenter.getOrderType())) {
            setThousandsByCode(PROCESS_OUT_CODE, isThousands);
        } else {
            setThousandsByCode(DELIVERY_COUNT_CODE, isThousands);
        }
        showSpecDialog(text);
    }

    /**
     * Locks all rows first. && binds tighter than ||, so the full lock (unit price, header,
     * commit, continue, chart, refresh) applies to any type other than delivery and receive, to
     * read-only parallel units, or to a rejected delivery; isRejectFlag is read only for delivery.
     * A delivery or receive that is none of these reopens DELIVERY_COUNT instead, for example a
     * receive with parallelUnitReadonly false.
     */
    @Override
    public void lockForDelivery() {
        resetAllUnClickable();
        boolean parallelUnitReadonly = orderFlags != null && orderFlags.isParallelUnitReadonlyFlag();
        boolean rejected = "delivery".equals(orderType) && orderPresenter.getOrder().isRejectFlag();
        if (!"delivery".equals(orderType) && !"receive".equals(orderType) || parallelUnitReadonly || rejected) {
            setUnitPriceEnable(false);
            view_header_new.setItemClickListener(null);
            tv_commit.setClickable(false);
            tv_continue_add.setClickable(false);
            ll_chart.setClickable(false);
            setRefreshEnabled(false);
        } else {
            ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.DELIVERY_COUNT).getData())
                    .setAllChildViewUnClickable(false);
            adapter.notifyDataSetChanged();
        }
        // The SN manager flag reopens DELIVERY_COUNT in every case; for OCR lines the
        // this-delivery row (with logistics) or the delivered row (without) reopens too.
        if (orderFlags.isSnManagerFlag()) {
            ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.DELIVERY_COUNT).getData())
                    .setAllChildViewUnClickable(false);
            if (orderFlags.isOcrFlag()) {
                if (orderFlags.isLogisticsFlag()) {
                    ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.DELIVERY_QTY_NOW).getData())
                            .setAllChildViewUnClickable(false);
                } else {
                    ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.DELIVERY_QTY).getData())
                            .setAllChildViewUnClickable(false);
                }
            }
            adapter.notifyDataSetChanged();
        }
        // Box delivery/receive reopens both carton rows for delivery and receive.
        if (orderFlags.isBoxDeliveryReceiveFlag() && ("delivery".equals(orderType) || "receive".equals(orderType))) {
            ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.TOTAL_BOX).getData())
                    .setAllChildViewUnClickable(false);
            ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.EVERY_BOX).getData())
                    .setAllChildViewUnClickable(false);
        }
    }

    /**
     * Visibility goes through updateData; a code without a row still republishes the map.
     */
    public void setColumnVisible(boolean visible, int code) {
        OrderProductAdapterVO vo = columnMap.get(getViewTypeByCode(code));
        if (vo != null) {
            vo.setVisible(visible);
        }
        adapter.updateData(columnMap);
    }

    @Override
    public void setPurchaseApplyWarehouse(String text) {
        ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.PURCHASE_APPLY_DELIVERY_WAREHOUSE).getData())
                .setContentText(text);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void resetOldHeader() {
        view_header_old.reset();
    }

    /**
     * Used by notifyDataChanged: locks the rows, greys the unit price and drops header clicks.
     */
    public void resetDeliveryFlags() {
        resetAllUnClickable();
        setUnitPriceEnable(false);
        view_header_new.setItemClickListener(null);
    }

    /**
     * No redraw here; the change shows on the next notify.
     */
    public void setRemarkEnable(boolean enable) {
        ((OrderProductAdapterVO.RemarkData) columnMap.get(ProductViewType.REMARK).getData()).setEnable(enable);
    }

    public void setAmountText(String text) {
        tv_amt.setText(text);
    }

    /**
     * Also refreshes header item 14.
     */
    @Override
    public void setCustomerNumber(String text) {
        ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.CUSTOMER_NUMBER).getData()).setContentText(text);
        refreshHeaderItem(14, orderPresenter.getOrderDetail());
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The unit rate text comes from the detail's unit rate.
     */
    @Override
    public void setUnitAndRate(String unit, String rate) {
        ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.UNIT).getData()).setContentText(unit);
        ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.UNIT_RATE).getData())
                .setContentText(OrderProductUtil.formatPlainDecimal(orderPresenter.getOrderDetail().getUnitRate()));
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds rows and adapter first, then picks header widgets: the new header for all types but
     * delivery and receive, which use the old one; the inventory and cut widgets always come from
     * the new header. The item cache size equals the row count, 34 after initColumns. attachView
     * runs last, once the screen is ready.
     */
    @Override
    public void loadData() {
        initColumns();
        activity.setFinishOnTouchOutside(true);
        setFullWidthWindow();
        if (!orderType.equals("delivery") && !orderType.equals("receive")) {
            product_img = view_header_new.getPictureImageView();
            rl_close_pop = view_header_new.getClosePop();
            tv_product_name = view_header_new.getProductName();
        } else {
            product_img = view_header_old.getPictureImageView();
            rl_close_pop = view_header_old.getClosePop();
            tv_product_name = view_header_old.getProductName();
        }
        tv_inventory = view_header_new.getInventoryView();
        tv_reject.setVisibility(View.GONE);
        tv_amt.setText(CurrencyUtils.getCurrencySymbol(activity) + activity.getString(R.string.str_amt_zero));
        rl_cut_root = view_header_new.getCutRelativeLayoutView();
        tv_cut = view_header_new.getCutTextView();
        switch_cut = view_header_new.getCutSlideSwitch();
        adapter.updateData(columnMap);
        recyclerView.setItemViewCacheSize(columnMap.size());
        // Refresh is enabled only outside shoes mode, with the spec or colour flag on, and outside
        // yards-cut mode.
        setRefreshEnabled(!(shoesMode || !orderFlags.isSpecFlag() && !orderFlags.isColorFlag() || orderPresenter.isYardsCutMode()));
        sr_refresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // The pull has to travel 200 px before refresh fires.
        sr_refresh.setDistanceToTriggerSync(200);
        ShoesSpecController.getInstance().setRecyclerView(recyclerView);
        orderPresenter.attachView(this);
    }

    // The product screens call these in other forms.
    /** An outsourcing line's received quantity redraws the delivered columns. */
    public void updateUnitPrice(String deliveredQty) {
        onDeliveredQtyChanged(deliveredQty);
    }

    /** The picture upload ended (state "0": it failed): the loading state goes. */
    public void setImageUploadState(String state) {
        hideLoading();
    }

    /** A delivery or receipt delivers a part of its order (a split delivery). */
    public boolean isSplitMode() {
        return "delivery".equals(orderType) || "receive".equals(orderType);
    }

    /**
     * Opens the keyboard with the caller's format; the keyboard must exist.
     */
    public void showParallelUnitInput(String text, int id, String defaultValue, String hint, int inputType, int decimalPlaces, YCDecimalFormat format) {
        numberKeyboard.showWithFormat(text, id, defaultValue, hint, inputType, decimalPlaces, format);
    }

    /** Every column's modification (change) label is hidden. */
    public void clearModification() {
        for (OrderProductAdapterVO vo : columnMap.values()) {
            if (vo.getData() instanceof OrderProductAdapterVO.ColumnData) {
                ((OrderProductAdapterVO.ColumnData) vo.getData()).setModificationVisible(false);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
