/*
 * Runs a bottom-anchored popup screen for editing one order line (an OrderDetailVO) and acts as
 * the base that concrete order screens subclass. onCreate sets up the shoe colour, spec and
 * yard-cut singletons. It then builds the view binding by reflection, reads the line, flags and
 * order from the Intent and TransferStore, and hands them to an OrderProdProxy. After that it sets
 * up the number formats, permissions, column tap handlers, the column adapter and the
 * number-keyboard callback. orderDetail, flags, proxy and binding are the state every method
 * shares, so loadIntentData must run before any method that reads flags or proxy. Empty protected
 * methods such as initActivity, initExtra, onSelect2, onDataChanged and submitProducts are the
 * points where subclasses add behaviour.
 */
package com.dorbelia.mobile.activity.delivery;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.lzy.imagepicker.bean.ImageItem;
import com.dorbelia.biz.product.bean.ProdTagVO;
import com.dorbelia.biz.product.bean.ScanCodeSnVO;
import com.dorbelia.biz.product.view.ProdDatePickBuilder;
import com.dorbelia.biz.product.view.ProdDatePickView;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.orderColumn.OrderColumnHelper;
import com.dorbelia.mobile.activity.shoes.spec.ShoesColorPresenter;
import com.dorbelia.mobile.activity.shoes.spec.ShoesSpecController;
import com.dorbelia.mobile.activity.shoes.spec.YardsCutController;
import com.dorbelia.mobile.activity.orderProduct.BaseOrderProductViewBinding;
import com.dorbelia.mobile.activity.orderProduct.OrderProductBaseActions;
import com.dorbelia.mobile.activity.orderProduct.OrderProductFlags2;
import com.dorbelia.mobile.activity.product.ShowImageActivityTest;
import com.dorbelia.mobile.adapter.orderProduct.ProductViewType;
import com.dorbelia.mobile.bean.local.LocalOrderPermission;
import com.dorbelia.mobile.bean.order.OrderProductAdapterVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.ParallelUnitBean;
import com.dorbelia.mobile.bean.order2.refund.OrderDetailProdDeliveryVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.prod.ProdDimAttrQueryVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.bill.helper.BillUtils;
import com.dorbelia.mobile.component.DeliveryByCartonDialog;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.orderProduct.OrderProdProxy;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.orderProduct.OrderProductHost;
import com.dorbelia.mobile.orderProduct.OrderProductUtil;
import com.dorbelia.mobile.orderProduct.WarehouseFilter;
import com.dorbelia.mobile.orderProduct.help.ProductMergeHelper;
import com.dorbelia.mobile.permission.OrderPricePermission;
import com.dorbelia.mobile.sn.SnOcrCloudActivity;
import com.dorbelia.mobile.sn.SnSelectActivity;
import com.dorbelia.mobile.view.OrderProduct.BaseOrderProductColumnView;
import com.dorbelia.mobile.yard.YardsSelectActivity;
import com.dorbelia.mobile.yard.quantity.YardQuantityUtils;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.dorbelia.mzcommon.cache.UserDataCache;
import com.zalvania.base.bean.InventoryBatchVO;
import com.zalvania.base.common.CloseActivtyEvent;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.common.bean.me.CustomDigitsVO;
import com.zalvania.base.http.bean.FileInfoVO;
import com.zalvania.base.imagepicker.ImagePickerController.ImagePickerView;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.util.PermissionUtil;
import com.zalvania.base.util.SerializableMap;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.util.input.InputCallback;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.LocaleUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * T is the binding type that createBinding finds at runtime from the subclass's generic superclass
 * and builds with Class.newInstance. A concrete subclass must therefore supply a binding class
 * with an accessible no-argument constructor. If it does not, createBinding returns null.
 */
public class BaseOrderProductActivity2<T extends BaseOrderProductViewBinding> extends Activity implements OrderProductBaseActions {
    /**
     * Set to this at the start of onCreate. Every permission check, loadOwner's cache fallback and
     * the image viewer launch go through it, so none of them can run earlier.
     */
    protected Activity activity;
    protected OwnerVO owner;
    /**
     * Shows up to six fractional digits with no trailing zeros; after setRoundingHalfUp, 1.2345675
     * prints as 1.234568. It is handed to OrderColumnHelper when the adapter is created.
     */
    protected DecimalFormat fullDecimalFormat = new DecimalFormat("############0.######");
    /**
     * 小数点后保留2位（四舍五入）的格式
     */
    protected DecimalFormat pricePlainFormat = new DecimalFormat("################0.00");
    /**
     * Shows up to two fractional digits and drops trailing zeros, so 3.456 prints as 3.46 and 3.40
     * as 3.4 once HALF_UP rounding is set.
     */
    protected DecimalFormat boxDecimalFormat = new DecimalFormat("###0.##");
    /**
     * 保留2位小数（四舍五入）
     */
    protected DecimalFormat shortDecimalFormat = new DecimalFormat("##0.##");


    /**
     * These three formats are static, so every open instance of this class and its subclasses
     * shares them. setupDecimalFormats configures them again from the current flags each time a
     * screen starts.
     */
    public static YCDecimalFormat priceFormat = YCDecimalFormat.newInstance();           // 金额位数设置显示
    public static YCDecimalFormat qtyFormat = YCDecimalFormat.newInstance();             // 数量位数设置显示
    public static YCDecimalFormat qtyDetailFormat = YCDecimalFormat.newInstance();       // 送货弹框，数量最少保留6位

    /**
     * Starts at 6 and is replaced by the qtyMinDigits value of the flags' CustomDigitsVO when that
     * value is not empty. It is passed as the digit limit to the quantity input dialogs and to the
     * parallel-unit input screen.
     */
    public int qtyDecimalDigits = 6; //数量的最小精度
    public int priceDecimalDigits = 6; //价格的最小精度
    /**
     * Handles image uploads for the picker opened in initViewsAndData. A failed upload sets the
     * binding's upload state to "0", and a successful one is passed to the onFilesUploaded hook.
     * The selection, reset, refresh and update callbacks do nothing here.
     */
    private ImagePickerView imageListener = new ImagePickerView() {
        @Override
        public void onFailed(String message) {
            binding.setImageUploadState("0");
        }

        @Override
        public void onSuccess(List<FileInfoVO> list, String photoFlag) {
            onFilesUploaded(list, photoFlag);
        }

        @Override
        public void onImagesSelected(ArrayList<ImageItem> list) {}

        @Override
        public void onReset() {}

        @Override
        public void onRefresh() {}

        @Override
        public void onImagesUpdated(ArrayList<ImageItem> list) {}
    };
    /**
     * Read from the "hasLookBillMoneyPermission" extra, which defaults to true when absent.
     * applyPermissionConfig copies it into the editable flag given to the binding.
     */
    protected boolean hasLookBillMoneyPermission = true;                 // 是否具有查看金额权限
    protected OrderDetailVO orderDetail = new OrderDetailVO();
    /**
     * Index of this line in the order's detail list; -1 means none was passed. loadIntentData uses
     * it to recover the line from the order when no detail arrived directly.
     */
    protected int position = -1;
    protected ProdAttrVO prodAttr = null;

    protected String hintText = "";
    protected String orderType = "";
    protected boolean fromCache = false;
    /**
     * Comes from a Bundle in TransferStore, then from a separate TransferStore entry, and finally
     * from the order, in that order of preference. Several methods read it without a null check,
     * such as setupDecimalFormats, refreshDeliveryQty and isMulUnitPriceFlow.
     */
    protected OrderProductFlags flags;

    protected LocalOrderPermission localPermission = new LocalOrderPermission();
    /**
     * Created once in initViewsAndData. refreshProductList, recalcLocalUseQty and the
     * piece-quantity buttons all use it, so they must not run before that method.
     */
    protected OrderColumnHelper productAdapter;
    /*明细更新后，是否允许单价调整*/
    protected boolean allowEdit = true;
    /**
     * Passed unchanged to the adapter's bindData, to OrderProductHelper.recalcCartonQty and to
     * binding.setShoesMode. This class never sets it to true.
     */
    protected boolean forceRecalc = false;
    protected boolean isDirty = false;

    protected String lastInput = "";

    /**
     * True when there is no line or its id unboxes to 0, which marks the line as not yet saved.
     */
    protected boolean isNewDetail = true;
    private String createBy;
    protected Map<Long, ProdUnitExtVO> prodUnitMap;
    /**
     * localUseQty, cartons, eachCarton and pieceQty below hold the line's values as loaded in
     * loadIntentData. Later edits write to orderDetail and leave these fields as they were.
     */
    protected BigDecimal localUseQty = BigDecimal.ZERO;
    protected BigDecimal cartons = BigDecimal.ZERO;
    protected BigDecimal eachCarton = BigDecimal.ZERO;
    protected BigDecimal pieceQty = BigDecimal.ZERO;

    protected BigDecimal expectedOutboundQty = BigDecimal.ZERO;
    protected BigDecimal unitRate = BigDecimal.ZERO;
    protected String yardsSummary = "";
    protected String yardsDetail = "";
    protected String yardsHeader = "";

    /**
     * True only for a yards order with yards mode off whose line has exactly one yards row, and
     * that row is marked as cut.
     */
    protected boolean cutYards = false;//可裁剪码单
    protected Long produceDateId = null;
    protected String produceDate = null;
    protected Long prodWarehouseId = null;
    protected boolean isFirstLoad = false;
    protected boolean hasUnsetYardsFlag = false;
    protected boolean hasParallelUnit = false;
    protected boolean hasDeliveryMode = false;
    protected boolean isPriceLocked = false;
    protected boolean isProductLocked = false;
    protected boolean isCloudProduct = false;
    protected String roleName;
    protected InputCallback inputListener;
    /**
     * Built by createBinding in onCreate before anything else touches the view.
     */
    public T binding;
    protected boolean canEditQty = true;
    protected boolean canEditPrice = true;
    protected boolean canEditDiscount = true;
    protected boolean isOcrEnabled = false;
    protected boolean isClosed = false;
    protected OrderVO order = null;

    /**
     * Created in loadIntentData from the print-manager order. The delivery dialog, the keyboard
     * callback and the helpers (quantity, unit, stock, price, spec, amount) all work through it.
     */
    protected OrderProductHost proxy;
    protected boolean isEditing = false;
    /**
     * When false, closeActivity ignores a CloseActivtyEvent and the screen stays open.
     */
    protected boolean closeOnEvent = true;
    /**
     * Holds a serialization copy of the line taken in loadIntentData before any edit, or null when
     * there was no line.
     */
    protected OrderDetailVO originalDetail;
    /**
     * Builds the activity-level flags the binding needs. For the two refund types the lock depends
     * on an amount-view permission: "salesRefund" checks "biz:salesreturn:view:amt" and
     * "purchaseRefund" checks "biz:purchasereturn:view:amt", because hasAmtViewPermission adds the
     * ":view:amt" suffix. The other three flags come from the machining permission, the price
     * permission for orderType and the intent's money-view flag. The method depends on roleName
     * and orderType, which onCreate sets before initViewsAndData calls it.
     */
    private void applyPermissionConfig() {
        OrderProductFlags2 flags2 = new OrderProductFlags2();
        if ("salesRefund".equals(orderType) || "purchaseRefund".equals(orderType)) {
            String permissionCode = "salesRefund".equals(orderType) ? "biz:salesreturn" : "biz:purchasereturn";
            flags2.setLocked(hasAmtViewPermission(permissionCode));
        }
        flags2.setSelected(hasProcessPermission());
        flags2.setHidden(hasTypePermission());
        flags2.setEditable(hasLookBillMoneyPermission);
        binding.setActivityListener(flags2);
    }
    /**
     * 是否有加工单权限
     *
     * @return
     */
    public boolean hasProcessPermission() {
        return OrderPricePermission.getInstance().hasMachiningPermission(activity, "process");
    }
    /**
     * Redraws the column views first and then pushes orderDetail back through the adapter.
     * productAdapter must already exist.
     */
    protected void refreshProductList() {
        binding.refreshColumns();
        productAdapter.bindData(orderDetail, true, forceRecalc, proxy.isBatchMode());
    }

    // 当前单据是否是联动单位单据
    public boolean isParallelUnitOrder() {
        // Unlike isMulUnitPriceFlow, this returns false instead of failing when flags is null.
        return flags != null && flags.isParallUnitFlag();
    }
    // 当前单据是否是不同单位对应单价
    public boolean isMulUnitPriceFlow() {
        // Requires flags and its unit price type to be non-null. The check is an exact string
        // match against "mulUnitPriceFlowRadio".
        if (flags.getUnitPriceType().equals("mulUnitPriceFlowRadio")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否为码单订单
     */

    public boolean isYardsOrder() {
        // Returns false when flags is null.
        return flags != null && flags.isYards();
    }
    protected void initViewsAndData() {
        // The order of the following steps matters. Formats are set before the adapter is built
        // because the adapter receives qtyFormat, and permissions are applied before loadData.
        binding.setOrderPresenter(proxy);
        // The picker key is the class's simple name plus the current time in milliseconds, so each
        // opening of the screen uses a different key.
        binding.showImagePicker(this, BaseOrderProductActivity2.class.getSimpleName() + System.currentTimeMillis(), imageListener);
        setupDecimalFormats();
        applyPermissionConfig();
        binding.loadData();
        initColumnListeners();
        // The adapter is built and bound only once. A second call to this method keeps the
        // existing adapter and just registers it as the order listener again.
        if (productAdapter == null) {
            productAdapter = OrderColumnHelper.create(this,
                    orderType, // 当前的订单模块
                    flags,  // 本地单据配置
                    localPermission, // 本地的动作权限
                    binding.getColumnMap(), // 列表选项map
                    binding.getAdapter(), // 列表
                    fullDecimalFormat, qtyFormat);

            productAdapter.bindData(orderDetail, true, forceRecalc, proxy.isBatchMode());
        }
        binding.setOrderListener(productAdapter);
        initDeliveryCartonListener();
    }

    /**
     * 按箱送货弹框的计算与回写
     */
    protected void initDeliveryCartonListener() {
        // Connects the deliver-by-carton dialog to the selected line held by proxy. Refresh,
        // validation and submit all act on proxy.getSelectedDetail(), apart from the two
        // validators, which check this screen's orderDetail.
        binding.setDeliveryCartonListener(new DeliveryByCartonDialog.DeliveryQtyListener() {
            @Override
            public void onRefreshRequested() {
                // Asks OrderProductHelper for the carton figures for the current order, line,
                // delivery config and bill type. The dialog then receives the first three values.
                BigDecimal[] amounts = OrderProductHelper.calcDeliveryCartons(proxy.getOrder(),
                        proxy.getSelectedDetail(), proxy.getDeliveryConfig(), proxy.getBillType());
                if (amounts != null && amounts.length >= 2) {
                    binding.setDeliveryAmounts(amounts[0], amounts[1], amounts[2]);
                }
            }

            @Override
            public boolean isValidDisplayQty(BigDecimal value) {
                // Both validators pass the entered value and orderDetail to
                // OrderProductHelper.isQtySignChanged and return its answer unchanged.
                return OrderProductHelper.isQtySignChanged(orderDetail, value);
            }

            @Override
            public boolean isValidCartons(BigDecimal value) {
                return OrderProductHelper.isQtySignChanged(orderDetail, value);
            }

            @Override
            public void submit(Map<String, OrderDetailProdDeliveryVO> deliveryMap, int type, boolean byCarton) {
                if (CollectionUtils.isMapNotEmpty(deliveryMap)) {
                    // With a single entry, only the delivery entry is used. Type 102 writes the
                    // current-delivery cartons and quantity, and any other type writes the
                    // delivered cartons and quantity. The each-carton value always goes into the
                    // current-delivery each-carton field.
                    if (deliveryMap.size() == 1) {
                        OrderDetailProdDeliveryVO deliveryVO = deliveryMap.get("TYPE_INFO_DELIVERY");
                        if (deliveryVO != null && deliveryVO.ismEditEnable()) {
                            if (type == 102) {
                                proxy.getSelectedDetail().setDisplayDelyCartonsNow(deliveryVO.getCartons());
                                proxy.getSelectedDetail().setDisplayDelyQtyNow(deliveryVO.getDisplayQty());
                            } else {
                                proxy.getSelectedDetail().setDisplayDeldCartons(deliveryVO.getCartons());
                                proxy.getSelectedDetail().setDisplayDeldQty(deliveryVO.getDisplayQty());
                            }
                            proxy.getSelectedDetail().setDisplayDelyEachCartonsNow(deliveryVO.getEachCarton());
                        }
                    } else if (deliveryMap.size() > 1) {
                        // A line in plan status takes the delivery entry, while any other line
                        // takes the cloud entry and writes the WMS plan fields.
                        if (proxy.getSelectedDetail().isPlanStatus()) {
                            OrderDetailProdDeliveryVO deliveryVO = deliveryMap.get("TYPE_INFO_DELIVERY");
                            if (deliveryVO != null && deliveryVO.ismEditEnable()) {
                                // In by-carton mode, cartons, quantity and each-carton are copied
                                // as given.
                                if (byCarton) {
                                    if (type == 102) {
                                        proxy.getSelectedDetail().setDisplayDelyCartonsNow(deliveryVO.getCartons());
                                        proxy.getSelectedDetail().setDisplayDelyQtyNow(deliveryVO.getDisplayQty());
                                    } else {
                                        proxy.getSelectedDetail().setDisplayDeldCartons(deliveryVO.getCartons());
                                        proxy.getSelectedDetail().setDisplayDeldQty(deliveryVO.getDisplayQty());
                                    }
                                    proxy.getSelectedDetail().setDisplayDelyEachCartonsNow(deliveryVO.getEachCarton());
                                } else {
                                    // In by-quantity mode only the quantity is copied. Cartons are
                                    // reset to zero when the quantity changed; for example, an old
                                    // quantity of 10 and a new one of 12 give 0 cartons and
                                    // quantity 12. The each-carton value is cleared in every case.
                                    if (type == 102) {
                                        if (proxy.getSelectedDetail().getDisplayDelyQtyNow()
                                                .compareTo(deliveryVO.getDisplayQty()) != 0) {
                                            proxy.getSelectedDetail().setDisplayDelyCartonsNow(BigDecimal.ZERO);
                                        }
                                        proxy.getSelectedDetail().setDisplayDelyQtyNow(deliveryVO.getDisplayQty());
                                    } else {
                                        if (proxy.getSelectedDetail().getDisplayDeldQty()
                                                .compareTo(deliveryVO.getDisplayQty()) != 0) {
                                            proxy.getSelectedDetail().setDisplayDeldCartons(BigDecimal.ZERO);
                                        }
                                        proxy.getSelectedDetail().setDisplayDeldQty(deliveryVO.getDisplayQty());
                                    }
                                    proxy.getSelectedDetail().setDisplayDelyEachCartonsNow(BigDecimal.ZERO);
                                }
                            }
                        } else {
                            OrderDetailProdDeliveryVO cloudVO = deliveryMap.get("TYPE_INFO_CLOUD");
                            if (cloudVO != null && cloudVO.ismEditEnable()) {
                                if (byCarton) {
                                    proxy.getSelectedDetail().setWmsPlanCartons(cloudVO.getCartons());
                                    proxy.getSelectedDetail().setWmsPlanQty(cloudVO.getDisplayQty());
                                    proxy.getSelectedDetail().setWmsPlanEachCarton(cloudVO.getEachCarton());
                                } else {
                                    // Same rule for the WMS plan: a changed quantity clears both
                                    // the plan cartons and the plan each-carton before the new
                                    // quantity is stored. An unchanged quantity keeps them.
                                    if (proxy.getSelectedDetail().getWmsPlanQty()
                                            .compareTo(cloudVO.getDisplayQty()) != 0) {
                                        proxy.getSelectedDetail().setWmsPlanCartons(BigDecimal.ZERO);
                                        proxy.getSelectedDetail().setWmsPlanEachCarton(BigDecimal.ZERO);
                                    }
                                    proxy.getSelectedDetail().setWmsPlanQty(cloudVO.getDisplayQty());
                                }
                            }
                        }
                    }
                }
                // This always runs, so the quantity helper reflects whatever was written above, or
                // recomputes unchanged values when nothing was written.
                proxy.getQuantityHelper().recalculate();
                proxy.getQuantityHelper().refreshView();
            }
        });
    }

    //初始化绑定小数位等信息
    public void setupDecimalFormats() {
        // Price and quantity formats take their digit settings directly from the flags'
        // CustomDigitsVO.
        priceFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_PRICE)
                .setOrderDecimalFormat(flags.getCustomDigitsVO());
        qtyFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT)
                .setOrderDecimalFormat(flags.getCustomDigitsVO());
        //送货数弹窗小数位最少6
        CustomDigitsVO digitsVO = (CustomDigitsVO) SerializeUtils.copyBySerialization(flags.getCustomDigitsVO());
        digitsVO.setQtyMinDigits("6");
        qtyDetailFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT)
                .setOrderDecimalFormat(digitsVO);
        // Overrides the default precision of 6 only when a setting is present. A qtyMinDigits of
        // "3" makes qtyDecimalDigits 3, and an empty string leaves it at 6. A value that is not a
        // number throws NumberFormatException from Integer.valueOf.
        if (flags.getCustomDigitsVO() != null) {
            String qtyMinDigits = flags.getCustomDigitsVO().getQtyMinDigits();
            String priceMinDigits = flags.getCustomDigitsVO().getPriceMinDigits();
            if (!TextUtils.isEmpty(qtyMinDigits)) {
                qtyDecimalDigits = Integer.valueOf(qtyMinDigits);
            }
            if (!TextUtils.isEmpty(priceMinDigits)) {
                priceDecimalDigits = Integer.valueOf(priceMinDigits);
            }
        }
        binding.setDecimalFormats(priceFormat, qtyFormat);
        binding.initHeaderFormats();
    }

    /**
     * Applies a new receive or delivery quantity and then writes the formatted figure into the
     * column that matches the order type. OCR orders return before anything is applied.
     * Parallel-unit orders recompute their units and skip the column text. Order types other than
     * sales, purchase, process* and purchaseApply only get the helper update.
     */
    public void refreshReceiveQty(BigDecimal bigDecimal) {
        boolean isOCRCloud = flags != null && flags.isOcrFlag();
        if (isOCRCloud) {
            // OCR制单,不涉及这些逻辑
            return;
        }
        OrderProductHelper.applyProcessDeliveryQty(proxy.getOrder(), orderType, flags, orderDetail, bigDecimal);
        if (isParallelUnitOrder()) {
            proxy.getUnitHelper().resetParallelUnits();
            return;
        }
        if ("sales".equals(orderType) || "purchase".equals(orderType)) {
            // For sales and purchase, logistics orders show the current delivery quantity in
            // DELY_QTY_NOW, and all others show the delivered quantity in DELD_QTY.
            if (flags.isLogisticsFlag()) {
                binding.setColumnText(qtyFormat.format(orderDetail.getDisplayDelyQtyNow()), BaseOrderProductViewBinding.DELY_QTY_NOW);
            } else {
                binding.setColumnText(qtyFormat.format(orderDetail.getDisplayDeldQty()), BaseOrderProductViewBinding.DELD_QTY);
            }
        } else if (orderType.startsWith("process")) {
            binding.setColumnText(qtyFormat.format(orderDetail.getDisplayDeldQty()), BaseOrderProductViewBinding.PROCESS_DELD_QTY);
            binding.setDeliveredQty(qtyFormat.format(orderDetail.getDisplayDeldQty()));
        } else if ("purchaseApply".equals(orderType)) {
            // purchaseApply always writes to DELY_QTY_NOW. The value is the delivery quantity when
            // WarehouseFilter reports delivery mode on, and the receive quantity otherwise.
            if (WarehouseFilter.isDeliveryModeOn()) {
                binding.setColumnText(qtyFormat.format(orderDetail.getDeliveryDisplayQtyNow()), BaseOrderProductViewBinding.DELY_QTY_NOW);
            } else {
                binding.setColumnText(qtyFormat.format(orderDetail.getReceiveDisplayQtyNow()), BaseOrderProductViewBinding.DELY_QTY_NOW);
            }
        }
    }
    //单位联动部分文本显示
    public void refreshParallelUnitText(int parallelType, int idx) {
        // Turns off thousands grouping for that column before writing the text that
        // ParallelUnitUtil builds from the line's unit list, the unit map and parallelType.
        OrderProductAdapterVO adapterVO = binding.getOrderProductAdapterVO(idx);
        if (adapterVO != null) {
            adapterVO.setNeesThousands(false);
        }
        binding.setColumnText(ParallelUnitUtil.buildQtyText(orderDetail.getParallelUnitList(), prodUnitMap, parallelType), idx);
    }
    public void onQtyChanged(BigDecimal oldValue) {
        // Passes the value straight to refreshReceiveQty. The parameter is used as the new
        // quantity there.
        refreshReceiveQty(oldValue);
    }
    /**
     * 数量输入变更后调用，刷新库存信息
     */
    protected void onQtyUpdated() {
        // The stock refresh is skipped when the proxy has no stock helper.
        if (proxy.getStockHelper() != null) {
            proxy.getStockHelper().refresh(false, false);
        }
    }
    public void updateEditable(boolean isCalc) {
        // Gift lines can never edit the unit price, even when isCalc is true.
        allowEdit = isCalc && !isGiftOrder();
        binding.setUnitPriceEnable(allowEdit);
    }
    /**
     * Empty hook that showProgress calls; subclasses put their save or submit work here.
     */
    protected void submitProducts() {}
    public void setOrderDetail(OrderDetailVO orderDetail) {
        this.orderDetail = orderDetail;
    }
    /**
     * 重新计算数量
     */
    public void recalcLocalUseQty(int deliveryMode) {
        // Keeps the quantity from before the recalculation so the adapter can be told whether it
        // changed. For example, 12 before and 12 after passes false to onVisibilityChanged.
        BigDecimal tempLocalUseQty = orderDetail.getLocalUseQty();
        // Recomputes the line's quantity from its carton data for the given delivery mode. Then
        // the new quantity drives the delivery columns, the count views and the adapter, in that
        // order.
        OrderProductHelper.recalcCartonQty(deliveryMode, forceRecalc, orderDetail, qtyFormat, proxy.getQuantityHelper().getUnitName());
        //刷新送货数量
        refreshDeliveryQty(orderDetail.getLocalUseQty());
        binding.updateCountValues(orderDetail);
        if (productAdapter != null) {
            productAdapter.onVisibilityChanged(tempLocalUseQty.compareTo(orderDetail.getLocalUseQty()) != 0);
        }
        onDataChanged();
    }
    protected boolean applyQtyChange(String type, int act, BigDecimal curQty, int isCloudEntry) {
        // act 1 (the plus button) adds one and act 0 (the minus button) subtracts one; any other act
        // keeps the typed value, e.g. 2.5 with act 0 gives 1.5. Subtracting can go below zero.
        BigDecimal qtyNew = curQty;
        if (act == 1) {
            qtyNew = curQty.add(BigDecimal.ONE);
        } else if (0 == act) {
            qtyNew = curQty.subtract(BigDecimal.ONE);
        }
        // Each entry key picks the code handed to proxy.isPriceValid with the new quantity. Keys
        // without a case, such as 8, 9 or 26, skip that call, but notifyQtyChanged still runs and
        // the method still returns true.
        switch (isCloudEntry) {
            case 0:
                proxy.isPriceValid(3002, qtyNew);
                break;
            case 1:
                proxy.isPriceValid(1010, qtyNew);
                break;
            case 2:
                proxy.isPriceValid(1011, qtyNew);
                break;
            case 3:
                proxy.isPriceValid(3003, qtyNew);
                break;
            case 4:
                proxy.isPriceValid(1001, qtyNew);
                break;
            case 5:
                proxy.isPriceValid(3004, qtyNew);
                break;
            case 6:
                proxy.isPriceValid(3005, qtyNew);
                break;
            case 7:
                proxy.isPriceValid(3006, qtyNew);
                break;
            case 10:
                proxy.isPriceValid(1002, qtyNew);
                break;
            case 11:
                proxy.isPriceValid(1003, qtyNew);
                break;
            case 13:
                proxy.isPriceValid(1004, qtyNew);
                break;
            case 19:
                proxy.isPriceValid(1005, qtyNew);
                break;
            case 20:
                proxy.isPriceValid(1006, qtyNew);
                break;
            case 21:
                proxy.isPriceValid(1007, qtyNew);
                break;
            case 23:
                proxy.isPriceValid(4009, qtyNew);
                break;
            case 24: // 裁剪匹数
                proxy.isPriceValid(4003, qtyNew);
                break;
            case 25:
                proxy.isPriceValid(1008, qtyNew);
                break;
            default:break;

        }
        notifyQtyChanged();
        return true;
    }

    /**
     * 获取输入类型
     *
     * @return
     */
    protected int getQtyInputType() {
        // Keyboard type 1 is used for the two refund order types and type 2 for every other type.
        // The result is passed to showQtyInputDialog as its isCloudEntry argument.
        int numberKeyBoard = 2;
        if ("salesRefund".equals(orderType) || "purchaseRefund".equals(orderType)) {
            numberKeyBoard = 1;
        }
        return numberKeyBoard;
    }
    /** 通知商品数量发生变化。
     * */
    protected void notifyQtyChanged() {
    }

    public boolean isOrderEditable() {
        // Reflects the binding's editable state. hasPurchaseOrDeliveryPermission refuses price
        // edits whenever this is false.
        return binding.isEditable();
    }
    /**
     * 刷新送货数量，处理选中数据变更后的业务逻辑
     *
     * @param qtyValue 选中的数量
     */
    protected void refreshDeliveryQty(BigDecimal qtyValue) {
        // Applies the quantity to the line through OrderProductHelper, then updates one delivery
        // column. Logistics orders use DELY_QTY_NOW and others DELD_QTY. Parallel-unit orders that
        // are not yards orders show the unit breakdown text (type 3 or 2) instead of a single
        // formatted number.
        OrderProductHelper.applyDeliveryQty(proxy.getOrder(), orderType, flags, orderDetail, qtyValue);
        if (flags.isLogisticsFlag()) {
            if (flags.isParallUnitFlag() && !flags.isYards()) {
                refreshParallelUnitText(3, BaseOrderProductViewBinding.DELY_QTY_NOW);
            } else {
                binding.setColumnText(qtyFormat.format(orderDetail.getDisplayDelyQtyNow()), BaseOrderProductViewBinding.DELY_QTY_NOW);
            }
        } else {
            if (flags.isParallUnitFlag() && !flags.isYards()) {
                refreshParallelUnitText(2, BaseOrderProductViewBinding.DELD_QTY);
            } else {
                binding.setColumnText(qtyFormat.format(orderDetail.getDisplayDeldQty()), BaseOrderProductViewBinding.DELD_QTY);
            }
        }
    }

    /**
     * 更新供货模式数据的数据显示
     */
    protected void updateDeliveryDisplay() {
        //根据当前编辑订单种类刷新显示
        if (flags != null && flags.isBoxDeliveryReceiveFlag() && proxy.getSelectedDetail().getCartons().compareTo(BigDecimal.ZERO) != 0) {
            // When the unformatted current each-carton value is null, the line's own eachCarton is
            // shown instead. The WMS plan each-carton on the next line falls back the same way.
            BigDecimal eachCarton = proxy.getSelectedDetail().getDisplayDelyEachCartonsNowNoFmt() == null ? proxy.getSelectedDetail().getEachCarton() : proxy.getSelectedDetail().getDisplayDelyEachCartonsNow();
            BigDecimal eachCarton2 = proxy.getSelectedDetail().getWmsPlanEachCartonNoFmt() == null ? proxy.getSelectedDetail().getEachCarton() : proxy.getSelectedDetail().getWmsPlanEachCarton();
            binding.showCloudDeliveryInfo(
                    102,
                    proxy.getBillType(),
                    proxy.getSelectedDetail().getDisplayDelyCartonsNow(),
                    eachCarton,
                    proxy.getSelectedDetail().getDisplayDelyQtyNow(),
                    proxy.getSelectedDetail().getWmsPlanCartons(),
                    eachCarton2,
                    proxy.getSelectedDetail().getWmsPlanQty());
        } else {
            binding.showDeliveryInfo(
                    102,
                    proxy.getBillType(),
                    proxy.getSelectedDetail().getWmsPlanQty(),
                    proxy.getSelectedDetail().getDisplayDelyQtyNow());
        }
    }

    public T createBinding() {
        // Walks up the class hierarchy until it reaches a parameterized superclass and takes its
        // first type argument. For example, class A extends BaseOrderProductActivity2<ABinding>,
        // with class B extends A, gives ABinding for both A and B.
        Type superClass = getClass().getGenericSuperclass();
        ParameterizedType parameterizedType = null;
        while (parameterizedType == null) {
            if (superClass instanceof ParameterizedType) {
                parameterizedType = (ParameterizedType) superClass;
            } else {
                superClass = ((Class) superClass).getGenericSuperclass();
            }
        }
        Class<T> type = (Class<T>) (parameterizedType.getActualTypeArguments()[0]);
        T binding = null;
        // Instantiation errors are only printed, so the method returns null when the binding class
        // cannot be built.
        try {
            binding = type.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return binding;
    }

    /**
     * 更新供货模式数据的数据显示
     */
    protected void updateDeliveryDisplayDeld() {
        //根据当前编辑订单种类刷新显示
        int type = 103;
        if (flags != null && flags.isBoxDeliveryReceiveFlag() && proxy.getSelectedDetail().getCartons().compareTo(BigDecimal.ZERO) != 0) {
            BigDecimal currentCartons;
            BigDecimal currentQty;
            // Logistics orders compare against the WMS delivered cartons and fine quantity.
            if (flags != null && flags.isLogisticsFlag()) {
                currentCartons = proxy.getSelectedDetail().getWmsDeldCartons();
                currentQty = proxy.getSelectedDetail().getWmsFineQty();
                type = 103;
            } else {
                // When cartons and quantity are non-zero but each-carton is still zero,
                // each-carton is derived as quantity divided by cartons at six places, rounded
                // half-up. For example, 25 over 4 gives 6.250000, and 10 over 3 gives 3.333333,
                // before toCountDecimal. A quantity with zero cartons resets each-carton to zero.
                if (proxy.getSelectedDetail().getDisplayDeldCartons().compareTo(BigDecimal.ZERO) != 0 && proxy.getSelectedDetail().getDisplayDeldQty().compareTo(BigDecimal.ZERO) != 0 && proxy.getSelectedDetail().getDisplayDelyEachCartonsNow().compareTo(BigDecimal.ZERO) == 0) {
                    BigDecimal eachBoxQty = proxy.getSelectedDetail().getDisplayDeldQty().divide(proxy.getSelectedDetail().getDisplayDeldCartons(), 6, BigDecimal.ROUND_HALF_UP);
                    proxy.getSelectedDetail().setDisplayDelyEachCartonsNow(OrderProductUtil.toCountDecimal(eachBoxQty));
                } else if (proxy.getSelectedDetail().getDisplayDeldCartons().compareTo(BigDecimal.ZERO) == 0 && proxy.getSelectedDetail().getDisplayDeldQty().compareTo(BigDecimal.ZERO) != 0) {
                    proxy.getSelectedDetail().setDisplayDelyEachCartonsNow(BigDecimal.ZERO);
                }
                // Derives the WMS plan each-carton by the same rule. There is no reset branch
                // here, so a plan quantity with zero cartons keeps its stored each-carton.
                if (proxy.getSelectedDetail().getWmsPlanCartons().compareTo(BigDecimal.ZERO) != 0 && proxy.getSelectedDetail().getWmsPlanQty().compareTo(BigDecimal.ZERO) != 0 && proxy.getSelectedDetail().getWmsPlanEachCarton().compareTo(BigDecimal.ZERO) == 0) {
                    BigDecimal eachBoxQty2 = proxy.getSelectedDetail().getWmsPlanQty().divide(proxy.getSelectedDetail().getWmsPlanCartons(), 6, BigDecimal.ROUND_HALF_UP);
                    proxy.getSelectedDetail().setWmsPlanEachCarton(OrderProductUtil.toCountDecimal(eachBoxQty2));
                }
                currentCartons = proxy.getSelectedDetail().getWmsPlanCartons();
                currentQty = proxy.getSelectedDetail().getWmsPlanQty();
                type = 101;
            }
            BigDecimal eachCartons = proxy.getSelectedDetail().getDisplayDelyEachCartonsNowNoFmt() == null ? proxy.getSelectedDetail().getEachCarton() : proxy.getSelectedDetail().getDisplayDelyEachCartonsNow();
            BigDecimal eachCartons2 = proxy.getSelectedDetail().getWmsPlanEachCartonNoFmt() == null ? proxy.getSelectedDetail().getEachCarton() : proxy.getSelectedDetail().getWmsPlanEachCarton();
            binding.showCloudDeliveryInfo(
                    type,
                    proxy.getBillType(),
                    proxy.getSelectedDetail().getDisplayDeldCartons(),
                    eachCartons,
                    proxy.getSelectedDetail().getDisplayDeldQty(),
                    currentCartons,
                    eachCartons2,
                    currentQty);
        } else {
            // Without the carton layout, the required quantity is the WMS fine quantity for
            // logistics orders with type 103, and the WMS plan quantity otherwise with type 101.
            BigDecimal needQty;
            if (flags != null && flags.isLogisticsFlag()) {
                needQty = proxy.getSelectedDetail().getWmsFineQty();
            } else {
                needQty = proxy.getSelectedDetail().getWmsPlanQty();
                type = 101;
            }
            binding.showDeliveryInfo(
                    type,
                    proxy.getBillType(),
                    needQty,
                    proxy.getSelectedDetail().getDisplayDeldQty());
        }
    }


    public String getSumLabel(boolean isSalesOrPurchase) {
        // True gives the delivery-sum label and false the receiver-sum label.
        return isSalesOrPurchase ? activity.getString(R.string.delivery_sum) : activity.getString(R.string.receiver_sum);
    }

    /**
     * 初始化完成后的扩展点,必要情况下可以重写
     */
    protected void onSelect2() {

    }

    /**
     * 更新送货数字
     */
    protected void refreshDeldDisplay() {
        // For processIn, the logistics flag is ignored, so that type always takes the box-only
        // path with type 101.
        boolean isProcessIn = "processIn".equals(orderType);
        int type;
        boolean isOnlyBox;
        if (flags != null && flags.isLogisticsFlag() && !isProcessIn) {
            type = 103;
            isOnlyBox = false;
        } else {
            // Uses the same each-carton derivation as updateDeliveryDisplayDeld. For example, a
            // delivered quantity of 20 over 8 cartons gives 2.500000 when each-carton is zero.
            // This runs before the value is read for display.
            if (proxy.getSelectedDetail().getDisplayDeldCartons().compareTo(BigDecimal.ZERO) != 0 && proxy.getSelectedDetail().getDisplayDeldQty().compareTo(BigDecimal.ZERO) != 0 && proxy.getSelectedDetail().getDisplayDelyEachCartonsNow().compareTo(BigDecimal.ZERO) == 0) {
                BigDecimal eachBoxQty = proxy.getSelectedDetail().getDisplayDeldQty().divide(proxy.getSelectedDetail().getDisplayDeldCartons(), 6, BigDecimal.ROUND_HALF_UP);
                proxy.getSelectedDetail().setDisplayDelyEachCartonsNow(OrderProductUtil.toCountDecimal(eachBoxQty));
            } else if (proxy.getSelectedDetail().getDisplayDeldCartons().compareTo(BigDecimal.ZERO) == 0 && proxy.getSelectedDetail().getDisplayDeldQty().compareTo(BigDecimal.ZERO) != 0) {
                proxy.getSelectedDetail().setDisplayDelyEachCartonsNow(BigDecimal.ZERO);
            }
            type = 101;
            isOnlyBox = true;
        }
        BigDecimal eachBox = proxy.getSelectedDetail().getDisplayDelyEachCartonsNowNoFmt() == null ? proxy.getSelectedDetail().getEachCarton() : proxy.getSelectedDetail().getDisplayDelyEachCartonsNow();
        binding.showBoxDeliveryInfo(
                type,
                proxy.getBillType(),
                isOnlyBox,
                proxy.getSelectedDetail().getDisplayDeldCartons(),
                eachBox,
                proxy.getSelectedDetail().getDisplayDeldQty());
    }

    /**
     * 更新本次送货数字
     */
    protected void refreshDelyDisplay() {
        // Always shows the current delivery in the box-only layout with type 102, and falls back
        // to the line's eachCarton when the unformatted value is null.
        BigDecimal eachBox = proxy.getSelectedDetail().getDisplayDelyEachCartonsNowNoFmt() == null ? proxy.getSelectedDetail().getEachCarton() : proxy.getSelectedDetail().getDisplayDelyEachCartonsNow();
        binding.showBoxDeliveryInfo(
                102,
                proxy.getBillType(),
                true,
                proxy.getSelectedDetail().getDisplayDelyCartonsNow(),
                eachBox,
                proxy.getSelectedDetail().getDisplayDelyQtyNow());
    }

    public boolean isSplitDelivery() {
        return binding.isSplitMode();
    }
    @Override
    public void showProgress() {
        // The progress action runs the submitProducts hook and shows no progress indicator.
        submitProducts();
    }

    @Override
    public void finish() {
        super.finish();
        // The bottom slide animation is applied after super.finish, so every closing path uses it,
        // including onClose, dismissDialog and the close event.
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    /**
     * 初始化各列的点击事件
     */
    protected void initColumnListeners() {
        binding.setPictureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onImageClick();
            }
        });

        binding.setClosePopListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.setNormalViewListener(new BaseOrderProductColumnView.NormalClickListener() {
            @Override
            public void onContentClick() {
                showQtyInputDialog(
                        getString(R.string.hint_input_total_box),
                        "",
                        false,
                        1,
                        binding.getColumnText(BaseOrderProductViewBinding.TOTAL_CARTONS),
                        getQtyInputType(),
                        1,
                        qtyDecimalDigits,
                        qtyFormat);

            }
        }, BaseOrderProductViewBinding.TOTAL_CARTONS);

        binding.setNormalViewListener(new BaseOrderProductColumnView.NormalClickListener() {
            @Override
            public void onContentClick() {
                // The each-carton and allot dialogs always use keyboard type 1, while total
                // cartons and quantity follow getQtyInputType.
                showQtyInputDialog(
                        getString(R.string.every_boxsum_hint),
                        "",
                        false,
                        2,
                        binding.getColumnText(BaseOrderProductViewBinding.EACH_CARTON),
                        1,
                        1,
                        qtyDecimalDigits,
                        qtyFormat);

            }
        }, BaseOrderProductViewBinding.EACH_CARTON);

        //分配量
        binding.setNormalViewListener(new BaseOrderProductColumnView.NormalClickListener() {
            @Override
            public void onContentClick() {
                // The allotted-quantity dialog passes no digit limit and no format.
                showQtyInputDialog(
                        getString(R.string.allot_volume_hint),
                        "",
                        false,
                        3,
                        binding.getColumnText(BaseOrderProductViewBinding.ALLOT_QTY),
                        1,
                        1,
                        null,
                        null);

            }
        }, BaseOrderProductViewBinding.ALLOT_QTY);

        binding.setPlusMinusListener(new BaseOrderProductColumnView.PlusMinusListener() {
            @Override
            public void onContentClick() {
                showQtyInputDialog(
                        getString(R.string.hint_input) + binding.getColumnText(BaseOrderProductViewBinding.QTY),
                        "",
                        false,
                        4,
                        binding.getColumnText(BaseOrderProductViewBinding.QTY),
                        getQtyInputType(),
                        1,
                        qtyDecimalDigits,
                        qtyFormat);
            }

            // The quantity column's plus and minus buttons do nothing here. Only a tap on the
            // content opens the dialog.
            @Override
            public void onSubtract() {

            }

            @Override
            public void onAdd() {

            }
        }, BaseOrderProductViewBinding.QTY);


        //裁剪匹数
        binding.setPlusMinusListener(new BaseOrderProductColumnView.PlusMinusListener() {
            @Override
            public void onContentClick() {
                showQtyInputDialog(
                        getString(R.string.hint_input) + binding.getColumnText(BaseOrderProductViewBinding.PIECE_QTY),
                        "",
                        false,
                        24,
                        binding.getColumnText(BaseOrderProductViewBinding.PIECE_QTY),
                        getQtyInputType(),
                        1,
                        qtyDecimalDigits,
                        qtyFormat);
            }

            @Override
            public void onSubtract() {
                // Keeps the piece count from before the step so the adapter receives the previous
                // value. For example, with a piece count of 3, the minus button applies 2 and
                // reports 3 to onPriceChanged.
                BigDecimal orginPrice = orderDetail.getPieceQty();
                applyQtyInput(binding.getColumnText(BaseOrderProductViewBinding.PIECE_QTY), 0, 24);
                productAdapter.onPriceChanged(true, orginPrice);
            }

            @Override
            public void onAdd() {
                BigDecimal orginPrice = orderDetail.getPieceQty();
                applyQtyInput(binding.getColumnText(BaseOrderProductViewBinding.PIECE_QTY), 1, 24);
                productAdapter.onPriceChanged(true, orginPrice);
            }
        }, BaseOrderProductViewBinding.PIECE_QTY);


        // The first listener opens the batch or production-date picker, and the second opens the
        // expiry-day input. Both return early when the PROD_DATE column has no date data.
        binding.setProdDateListeners(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderProductAdapterVO productAdapterVO = (OrderProductAdapterVO) binding.getColumnMap().get(ProductViewType.PROD_DATE);
                OrderProductAdapterVO.ProdDateData prodDateData = (OrderProductAdapterVO.ProdDateData) productAdapterVO.getData();
                if (prodDateData == null) return;

                ProdDatePickBuilder builder = new ProdDatePickBuilder(BaseOrderProductActivity2.this);
                ProdDatePickBuilder.ProdDatePickConfig config = builder.new ProdDatePickConfig();
                // The picker allows editing only when the date edit type is exactly 100. A batch
                // must be chosen, and the chosen batch goes to the price helper when one exists.
                config.setEnabled(prodDateData.getProdDateEditType() == 100);
                config.setBatchRequired(true);
                config.setBatches(prodDateData.getProdDateVoList());
                config.setCallback(new ProdDatePickBuilder.BatchSelectListener() {
                    @Override
                    public void onBatchSelected(int pos, InventoryBatchVO batchVO) {
                        if (proxy.getPriceHelper() != null) {
                            proxy.getPriceHelper().applyBatch(batchVO);
                        }
                    }
                });
                builder.setConfig(config);
                ProdDatePickView widget = (ProdDatePickView) builder.build();

                widget.showWithBatch(prodDateData.getProdDateVo());
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderProductAdapterVO productAdapterVO = (OrderProductAdapterVO) binding.getColumnMap().get(ProductViewType.PROD_DATE);
                OrderProductAdapterVO.ProdDateData dateData = (OrderProductAdapterVO.ProdDateData) productAdapterVO.getData();
                if (dateData == null) return;
                // isPrintHint is false, so the shown hint is the current expiry day number rather
                // than the label text. Zero digits limits the input to whole days.
                showQtyInputDialog(
                        String.valueOf(dateData.getExpireDay()),
                        getString(R.string.input_expire_day),
                        false,
                        26,
                        "",
                        4,
                        10,
                        0,
                        null);
            }
        });

        binding.clearRemarkInit();

    }

    /**
     * @param hint         真正的输入提示语
     * @param printHint    区分销售和采购的输入提示语
     * @param isPrintHint  是否采用区分销售采购的输入提示语
     * @param act          操作类型
     * @param defaultValue 弹框编辑的默认值
     * @param isCloudEntry
     * @param printCount
     * @param digits       小数位数
     * @param digitFormat  自定义小数位类型
     */
    protected void showQtyInputDialog(
            String hint,
            String printHint,
            boolean isPrintHint,
            int act,
            String defaultValue,
            int isCloudEntry,
            int printCount,
            Integer digits,
            YCDecimalFormat digitFormat) {

        //采售界面提示语特别处理
        if (isPrintHint) {
            // With isPrintHint set, any order type containing "sales", including "salesRefund",
            // gets hint, and all other types get printHint. The chosen text is also kept in
            // hintText.
            if (orderType.contains("sales")) {
                hintText = hint;
            } else {
                hintText = printHint;
            }
        } else {
            hintText = hint;
        }
        // isCloudEntry selects the keyboard through setPrintCount, and printLabel opens the dialog
        // with an empty code.
        binding.setPrintCount(isCloudEntry);
        binding.printLabel("", act, defaultValue, hintText, printCount, digits, digitFormat);
    }
    /**
     * Reads the screen's inputs in a fixed order of preference, builds the proxy and sets
     * orderType for the rest of the screen. Every later setup step relies on the fields set here.
     */
    protected void loadIntentData() {
        Intent intent = getIntent();
        hasLookBillMoneyPermission = intent.getBooleanExtra("hasLookBillMoneyPermission", true);     // 是否具有查看金额权限
        position = getIntent().getIntExtra("position", -1);

        //使用 TransferStore 传递对象
        if (getIntent().getSerializableExtra("product") != null) {
            orderDetail = (OrderDetailVO) getIntent().getSerializableExtra("product");
        }
        // A line in TransferStore replaces one from the "product" extra, and the copy made by
        // copyBySerialization is used instead of the stored object.
        TransferStore transferStore = TransferStore.getInstance(false);
        OrderDetailVO detailVO = transferStore.getData(OrderDetailVO.class);
        if (detailVO != null) {
            orderDetail = SerializeUtils.copyBySerialization(detailVO);
        }

        // extra 方式获取不到时，尝试在数据间内读取
        Bundle bundle = transferStore.getData(Bundle.class);
        if (bundle != null) {
            flags = (OrderProductFlags) bundle.getSerializable("orderProductFlags");
        }
        // 尝试从数据间单独读取
        if (flags == null && transferStore.getData(OrderProductFlags.class) != null) {
            flags = transferStore.getData(OrderProductFlags.class);
        }
        createBy = getIntent().getStringExtra("createBy");
        orderType = getIntent().getStringExtra("orderType");
        if (getIntent().getSerializableExtra("localOrderPermission") != null) {
            localPermission = (LocalOrderPermission) getIntent().getSerializableExtra("localOrderPermission");
        }
        OrderVO orderVO = transferStore.getData(OrderVO.class);

        order = orderVO;
        // 设置订单逻辑标记
        if (order != null) {
            if (flags != null) {
                order.setLocalOrderProductFlags(flags);
            }
        }
        // 本地标记可能没有设置,从order里面获取
        if (flags == null) {
            flags = order.getLocalOrderProductFlags();
        }
        // A stopped order loses its edit permission, whatever the intent passed.
        if (order != null && "stop".equals(order.getOrderStatus())) {
            // 已停止的单据不可编辑
            localPermission.setEditOrderPermission(false);
        }

        // Falls back to the line at position in the order's detail list for this order type. A
        // position past the end of the list leaves orderDetail null.
        if (position >= 0 && orderDetail == null) {
            // 尝试从订单中恢复订单明细
            if (order != null) {
                List<OrderDetailVO> detailList = ProductMergeHelper.getDetailList(orderType, order);
                if (position < detailList.size()) {
                    orderDetail = detailList.get(position);
                }
            }
        }

        isNewDetail = orderDetail == null || ParseUtils.unboxLong(orderDetail.getId()) == 0;
        originalDetail = orderDetail != null ? SerializeUtils.copyBySerialization(orderDetail) : null;

        localUseQty = orderDetail != null ? orderDetail.getLocalUseQty() : BigDecimal.ZERO;
        cartons = orderDetail != null ? orderDetail.getCartons() : BigDecimal.ZERO;
        eachCarton = orderDetail != null ? orderDetail.getEachCarton() : BigDecimal.ZERO;
        pieceQty = orderDetail != null ? orderDetail.getPieceQty() : BigDecimal.ZERO;

        expectedOutboundQty = orderDetail != null ? orderDetail.getExpectedOutboundQty() : BigDecimal.ZERO;
        yardsHeader = YardQuantityUtils.formatQtyText(orderDetail, qtyFormat);
        yardsSummary = YardQuantityUtils.formatYardsText(orderDetail, flags, qtyFormat);
        yardsDetail = YardQuantityUtils.formatExpectedQtyText(orderDetail, qtyFormat);
        unitRate = orderDetail != null ? orderDetail.getUnitRate() : BigDecimal.ZERO;
        // For example, a yards order with yards mode off whose line has one cut yards row sets
        // cutYards to true. Two rows, or no cut flag, leave it false.
        boolean isYardsWithoutMode = (flags != null && flags.isYards() && !flags.isYardsMode());
        boolean isSingleCutYards = (orderDetail != null && !CollectionUtils.isListNullOrEmpty(orderDetail.getDetailYards()) && orderDetail.getDetailYards().size() == 1 && orderDetail.getDetailYards().get(0).getCut());
        cutYards = (orderDetail != null && isYardsWithoutMode && isSingleCutYards);
        produceDateId = orderDetail != null ? orderDetail.getProduceDateId() : null;
        produceDate = orderDetail != null ? orderDetail.getProduceDate() : null;

        prodWarehouseId = orderDetail != null ? Long.valueOf(orderDetail.getProdWHId()) : null;

        // "process" is split here using the "process_flag" extra: 2 becomes "processOut", and any
        // other value, including a missing extra, becomes "processIn". Everything from the proxy
        // onward sees the split type.
        if ("process".equals(orderType)) {
            int flag = getIntent().getIntExtra("process_flag", 0);
            if (flag == 2) {
                orderType = "processOut";
            } else {
                orderType = "processIn";
            }
        }
        if (orderDetail != null) {
            orderDetail.setOrderProductFlags(flags);
        }

        // 同步单据标记
        ShoesColorPresenter.getInstance().setFlags(flags);
        ShoesSpecController.getInstance().setFlags(flags);
        YardsCutController.getInstance().setFlags(flags);


        // The proxy is built around the print manager's order, not the TransferStore order read
        // above. The two needsDetailCopy checks below test one order each.
        OrderVO orderVOFromPrint = PrintDataManager.getInstance().getOrder();
        proxy = OrderProdProxy.createForOrder(this, orderType, orderVOFromPrint, orderDetail, fromCache, position, flags, localPermission);
        if (BillUtils.needsDetailCopy(orderType, flags, order)) {
            proxy.setOrderDetail2(orderDetail);
        }
        // When the print-manager order needs a detail copy, the line's current quantity and piece
        // count are recorded as its old values before any edit.
        if (BillUtils.needsDetailCopy(orderType, flags, orderVOFromPrint)) {
            if (orderDetail != null) {
                orderDetail.setOldLocalUseQty(orderDetail.getLocalUseQty());
                orderDetail.setOldPiece(orderDetail.getPieceQty());
            }
        }
    }

    private void loadProdTagAndSn() {
        // A missing extra passes null to the proxy for the tag and for the scanned serial.
        proxy.setProdTag((ProdTagVO) getIntent().getSerializableExtra("prodTagVO"));
        proxy.addScanSn((ScanCodeSnVO) getIntent().getSerializableExtra("scanCodeSnVO"));
    }

    /**
     * DecimalFormat rounds half-even by default. With half-up, 0.125 shown at two places becomes
     * 0.13 instead of 0.12, and 2.5 at none becomes 3.
     */
    private void setRoundingHalfUp() {
        fullDecimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        pricePlainFormat.setRoundingMode(RoundingMode.HALF_UP);
        boxDecimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        shortDecimalFormat.setRoundingMode(RoundingMode.HALF_UP);
    }

    protected OwnerVO loadOwner() {
        // Prefers the print manager's owner and only falls back to UserDataCache when activity is
        // set. onCreate sets activity before calling this method.
        OwnerVO ownerInfo = PrintDataManager.getInstance().getOwnerInfo();
        if (ownerInfo == null) {
            if (activity != null) {
                ownerInfo = UserDataCache.getInstance().getObject(MZDataCacheType.sp_ownerInfo, OwnerVO.class);
            }
        }
        return ownerInfo;
    }

    public boolean hasUnsetYards() {
        // A yards row with a null or negative quantity counts as unset; zero does not. The first
        // such row shows a toast and returns true, which stops startYardsSelect.
        if (orderDetail != null && orderDetail.getDetailYards() != null && orderDetail.getDetailYards().size() > 0) {
            for (OrderDetailYardsVO detailYardsVO : orderDetail.getDetailYards()) {
                if (detailYardsVO.getYardsQty() == null ||
                        detailYardsVO.getYardsQty().compareTo(BigDecimal.ZERO) == -1) {
                    ToastUtils.showShortToast(activity, getString(R.string.tip_un_update));
                    return true;
                }
            }
        }
        return false;
    }

    protected boolean hasEditPermission() {
        // Both checks below use roleName, which onCreate reads from preferences before any
        // permission is applied.
        return OrderPricePermission.getInstance().hasPurchaseDiscountPermission(BaseOrderProductActivity2.this, roleName);
    }

    protected boolean hasRoleOperatePermission() {
        return OrderPricePermission.getInstance().hasProductDiscountPermission(BaseOrderProductActivity2.this, roleName);
    }

    /**
     * 当前单据类型的价格权限
     *
     * @return
     */
    protected boolean hasTypePermission() {
        return OrderPricePermission.getInstance().hasPricePermission(BaseOrderProductActivity2.this, orderType);
    }

    /**
     * @param flag
     * @return
     */
    protected boolean hasDeliveryPermission(boolean flag) {
        return OrderPricePermission.getInstance().hasAvePriceUpdatePermission(activity, flag);
    }

    /**
     * 单据可编辑时，判断是否有修改价格权限
     *
     * @param flag
     * @return
     */
    protected boolean hasPurchaseOrDeliveryPermission(boolean flag) {
        // Requires the order to be editable and, in addition, either the average-price update
        // permission for flag or the purchase price update permission.
        return isOrderEditable() &&
                (OrderPricePermission.getInstance().hasAvePriceUpdatePermission(activity, flag) ||
                        OrderPricePermission.getInstance().hasUpdatePricePermission(activity, "purchase")
                );
    }

    /**
     * 是否有查看成本价权限
     *
     * @return
     */
    protected boolean hasViewPermission() {
        return OrderPricePermission.getInstance().hasAvePricePermission(activity);
    }
    //图片点击
    protected void onImageClick() {
        openProductImages();
    }

    protected void openProductImages() {
        List<Long> prodPhotoList = new ArrayList<Long>();
        // The line's dimension attributes must be present, because the photo fields are read
        // without a null check.
        ProdDimAttrQueryVO prodVO = orderDetail.getProdDimUnitVO();
        long colorPhotoId = 0;
        // A colour photo takes precedence. The product photo list is used only when no colour
        // photo is set, and nothing opens when neither exists.
        if (prodVO.getProdDimAttrVO().getColorPhotoId() > 0) {
            colorPhotoId = prodVO.getProdDimAttrVO().getColorPhotoId();
        }
        if (colorPhotoId == 0 && !ParseUtils.isEmptyList(prodVO.getProdDimAttrVO().getProdPhotoIdList())) {
            prodPhotoList = prodVO.getProdDimAttrVO().getProdPhotoIdList();
        }

        if (ParseUtils.isEmptyList(prodPhotoList) && colorPhotoId == 0) {
            return;
        }
        // The viewer opens read-only with its transition animation turned off.
        Intent intent = new Intent(activity, ShowImageActivityTest.class);
        intent.putExtra("prodPhotoList", (Serializable) prodPhotoList);
        intent.putExtra("colorPhoto", colorPhotoId);
        intent.putExtra("hasEditPermission", false);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void onBack() {
        onImageClick();
    }

    protected boolean hasDiscountUpdatePermission(boolean isSales) {
        // All five PermissionUtil checks below pass the role name and a fixed permission code.
        // Only the first three forward isSales.
        return PermissionUtil.hasPermission(activity, roleName, "biz:prod:update:discount", "", false, isSales);
    }

    protected boolean hasPurchaseDiscountPermission(boolean isSales) {
        return PermissionUtil.hasPermission(activity, roleName, "update:product:purchase:discount", "", false, isSales);
    }

    protected boolean hasPurchasePricePermission(boolean isSales) {
        return PermissionUtil.hasPermission(activity, roleName, "biz:prod:update:purchasePrice", "", false, isSales);
    }

    protected boolean hasSalesPricePermission() {
        return PermissionUtil.hasPermission(activity, roleName, "biz:prod:update:salesPrice", "", false, false);
    }

    protected boolean hasAmtViewPermission(String permission) {
        return PermissionUtil.hasPermission(activity, roleName, permission + ":view:amt", "", false, false);
    }

    // 是否有查看采购售价权限
    protected boolean hasPurchaseViewPermission() {
        // Either the average-price permission or the purchase price permission is enough.
        return OrderPricePermission.getInstance().hasAvePricePermission(activity) || OrderPricePermission.getInstance().hasPricePermission(activity, "purchase");
    }


    /*******************  扫码相关 ******************/
    public void initInputListener() {
        inputListener = new InputCallback() {
            @Override
            public void onInput(String number, String aisleName, int qType) {
                isMulUnitPriceFlow();
                if (qType == 8) {
                    if (proxy.checkItemState(2002, number)) {
                        binding.dismissScanner();
                    }
                } else if (qType == 17) {
                    if (proxy.checkItemState(2003, number)) {
                        binding.dismissScanner();
                    }
                } else if (qType == 12) {
                    if (proxy.checkItemState(2004, number)) {
                        binding.dismissScanner();
                    }
                } else if (qType == 9) {
                    if (proxy.checkItemState(2001, number)) {
                        binding.dismissScanner();
                    }
                } else if (qType == 0) {
                    if (proxy.checkItemState(3002, number)) {
                        binding.dismissScanner();
                    }
                } else if (qType == 1) {
                    if (proxy.checkItemState(1010, number)) {
                        binding.dismissScanner();
                    }
                } else if (qType == 2) {
                    if (proxy.checkItemState(1011, number)) {
                        binding.dismissScanner();
                    }
                } else if (qType == 5) {
                    if (proxy.checkItemState(3004, number)) {
                        binding.dismissScanner();
                    }
                } else if (qType == 6) {
                    if (proxy.checkItemState(3005, number)) {
                        binding.dismissScanner();
                    }
                } else if (qType == 7) {
                    if (proxy.checkItemState(3006, number)) {
                        binding.dismissScanner();
                    }
                } else if (qType == 3) {
                    if (proxy.checkItemState(3003, number)) {
                        binding.dismissScanner();
                    }
                } else if (qType == 4) {
                    if (proxy.checkItemState(1001, number)) {
                        binding.dismissScanner();
                    }
                } else if (qType == 10) {
                    if (proxy.checkItemState(1002, number)) {
                        binding.dismissScanner();
                    }
                } else if (qType == 11) {
                    if (proxy.checkItemState(1003, number)) {
                        binding.dismissScanner();
                    }
                } else if (qType == 14) {
                    if (proxy.checkItemState(3001, number)) {
                        binding.dismissScanner();
                    }
                } else if (qType == 15) {
                    if (proxy.checkItemState(4001, number)) {
                        binding.dismissScanner();
                    }
                } else if (qType == 24) {
                    if (proxy.checkItemState(4003, number)) {
                        binding.dismissScanner();
                    }
                } else if (qType == 13) {
                    if (proxy.checkItemState(1004, number)) {
                        binding.dismissScanner();
                    }
                } else if (qType == 19) {
                    if (proxy.checkItemState(1005, number)) {
                        binding.dismissScanner();
                    }
                } else if (qType == 20) {
                    if (proxy.checkItemState(1006, number)) {
                        binding.dismissScanner();
                    }
                } else if (qType == 23) {
                    if (proxy.checkItemState(4009, number)) {
                        binding.dismissScanner();
                    }
                } else if (qType == 21) {
                    if (proxy.checkItemState(1007, number)) {
                        binding.dismissScanner();
                    }
                } else if (qType == 18) {
                    if (proxy.checkItemState(2006, number)) {
                        binding.dismissScanner();
                    }
                } else if (qType == 22) {
                    if (proxy.checkItemState(3007, number)) {
                        binding.dismissScanner();
                    }
                } else if (qType == 25) {
                    if (proxy.checkItemState(1008, number)) {
                        binding.dismissScanner();
                    }
                } else if (qType == 26) {
                    if (proxy.checkItemState(3000, number)) {
                        binding.dismissScanner();
                    }
                } else if (qType == 27) {
                    if (proxy.checkItemState(4002, number)) {
                        binding.dismissScanner();
                    }
                } else if (qType == 28) {
                    if (proxy.checkItemState(2005, number)) {
                        binding.dismissScanner();
                    }
                } else if (qType == 29) {
                    if (!TextUtils.isEmpty(number)) {
                        if (!TextUtils.isEmpty(aisleName)) {
                            BigDecimal qty = new BigDecimal(number);
                            int unitId = Integer.valueOf(aisleName);
                            ParallelUnitBean parallelUnitBean = binding.getParallelUnitById(unitId);
                            if (parallelUnitBean == null) {
                                return;
                            }
                            proxy.getUnitHelper().setQtyOfBean(parallelUnitBean, qty);
                        }
                    }
                    binding.dismissScanner();
                } else if (qType == 30) {
                    if (proxy.checkItemState(3008, number)) {
                        binding.dismissScanner();
                    }
                } else if (qType == 31) {
                    if (proxy.checkItemState(2007, number)) {
                        binding.dismissScanner();
                    }
                }

            }

            @Override
            public void cancel() {
                binding.dismissScanner();
            }
        };

    }

    /**
     * OCR and cloud orders go to the OCR cloud serial screen, with spec intent 21 and no result
     * expected. Other orders open the serial picker for a result, with bizType as the request
     * code. When the proxy has no spec helper, nothing opens.
     */
    protected void startSnSelect(int bizType) {
        int snType = 1;
        boolean isOcr = flags != null && flags.isOcrFlag();
        boolean openCloud = flags != null && flags.isCloudFlag();
        if (isOcr && proxy.getSpecHelper() != null) {
            Intent intent = proxy.getSpecHelper().buildSpecIntent(21);
            intent.setClass(activity, SnOcrCloudActivity.class);
            startActivity(intent);
            return;
        }
        if (openCloud && proxy.getSpecHelper() != null) {
            Intent intent = proxy.getSpecHelper().buildSpecIntent(21);
            intent.setClass(activity, SnOcrCloudActivity.class);
            startActivity(intent);
            return;
        }

        if (proxy.getSpecHelper() != null) {
            // bizType 1022 gives serial type 3, 1023 gives 2 and 1024 keeps the initial 1. Any
            // other code gives -1.
            switch (bizType) {
                case 1022:
                    snType = 3;
                    break;
                case 1023:
                    snType = 2;
                    break;
                case 1024:
                    break;
                default:
                    snType = -1;
                    break;
            }
            Intent intent = proxy.getSpecHelper().buildSnIntent(snType);
            intent.setClass(activity, SnSelectActivity.class);
            startActivityForResult(intent, bizType);
        }
    }

    // 跳转到计量单位
    protected void startParallelUnitQtyInput(int requestCode, int qtyType) {
        // A request code of 11 sets the delivery-receive-now extra. The unit map is wrapped in a
        // SerializableMap so that it can travel as an intent extra. The result comes back under
        // the same request code.
        Intent intent = new Intent();
        intent.setClass(activity, ParallelUnitQtyInputActivity.class);
        intent.putExtra("EXTRA_QTY_TYPE", qtyType);
        intent.putExtra("EXTRA_IS_DELIVERY_RECEIVE_NOW", requestCode == 11);
        intent.putExtra("EXTRA_ORDER_DETAIL", proxy.getSelectedDetail());
        intent.putExtra("EXTRA_ORDER_TYPE", orderType);
        SerializableMap map = new SerializableMap();
        map.setMap(proxy.getUnitHelper().getUnitMap());
        intent.putExtra("EXTRA_PARALLEL_UNIT_MAP", map);
        intent.putExtra("EXTRA_DECIMAL_DIGIT", qtyDecimalDigits);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 加载分单位集合
     */
    protected void loadParallelUnits(long baseId, int qtyType) {
        // The unit list is built from the map's values. A null or empty map leaves the binding's
        // list unchanged.
        Map unitMap = proxy.getUnitHelper().getUnitMap();
        if (CollectionUtils.isMapNotEmpty(unitMap)) {
            List unitList = new ArrayList<>(unitMap.values());
            binding.setUnitList(unitList, baseId, qtyType);
        }
    }

    /**
     * 弹出单位联动的数量输入框
     */
    protected void showParallelUnitQtyInput(long unitId) {
        BigDecimal unitQty = ParallelUnitUtil.getUnitQty(binding.getParallelUnitById(unitId));
        // Keyboard type 2 is used for sales, purchase and purchaseApply, and type 1 for every
        // other order type.
        int inputType = !"sales".equals(orderType) && !"purchase".equals(orderType) && !"purchaseApply".equals(orderType) ? 1 : 2;
        binding.setPrintCount(inputType);
        // The unit id is passed as the dialog's code string with act 29. The qType 29 branch of
        // inputListener parses aisleName as an int unit id.
        binding.printLabelWithCode(String.valueOf(unitId), 29, String.valueOf(unitQty), "", 1, qtyDecimalDigits, qtyFormat);
    }

    protected void startYardsSelect(int requestCode) {
        // Does nothing while any yards row is unset. hasUnsetYards has already shown the toast.
        if (hasUnsetYards()) return;
        Intent intent = proxy.getAmountHelper().buildIntent();
        // Request codes 10, 11 and 16 target the yards picker with selection flags 2, 1 and 3. Any
        // other code starts the amount helper's intent unchanged, still under that request code.
        switch (requestCode) {
            case 10:
                intent.setClass(activity, YardsSelectActivity.class);
                intent.putExtra("yardSelectFlag", 2);
                break;

            case 11:
                intent.setClass(activity, YardsSelectActivity.class);
                intent.putExtra("yardSelectFlag", 1);
                break;
            case 16:
                intent.setClass(activity, YardsSelectActivity.class);
                intent.putExtra("yardSelectFlag", 3);
                break;
        }

        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleUtils.applyStoredLocale(this);
        activity = this;

        ShoesColorPresenter.create(this);
        ShoesSpecController.create();
        YardsCutController.newInstance();
        ShoesColorPresenter.getInstance().setListener(new ShoesColorPresenter.ColorChangeListener() {
            @Override
            public void onBoxChanged(String toValue) {
                // The new carton count recalculates the quantity in mode 1. new BigDecimal throws
                // when the text is not a number.
                orderDetail.setCartons(new BigDecimal(toValue));
                recalcLocalUseQty(1);
                onDataChanged();
            }

            @Override
            public void onDeliveryChanged(String delivery) {
                // A new delivery quantity refreshes stock but does not trigger the carton
                // recalculation used for box changes.
                orderDetail.setLocalUseQty(new BigDecimal(delivery));
                onQtyUpdated();
                onDataChanged();
            }

            @Override
            public void onSelectionChanged(List<Long> selectedList) {
                onProdIdsSelected(selectedList);
            }
        });
        YardsCutController.getInstance().setListener(new YardsCutController.YardsCutListener() {
            @Override
            public void onValueChanged(String delivery) {
                orderDetail.setLocalUseQty(new BigDecimal(delivery));
                onQtyUpdated();
                onDataChanged();
            }

            @Override
            public void onPhotoIdsChanged(List<Long> photoIdList) {
                onProdIdsSelected(photoIdList);
            }
        });
        owner = loadOwner();
        // 初始化 binding
        binding = createBinding();
        binding.bindActivity(activity);
        // Anchors the window to the bottom of the screen, where the finish animation also slides
        // it out.
        activity.getWindow().setGravity(Gravity.BOTTOM);
        binding.setPresenter(this);
        // initActivity runs before roleName and the intent data are read, so at that point flags,
        // orderDetail and proxy still hold their initial values.
        initActivity();

        roleName = PrefUtils.getStoredString(activity, "roleName");

        // initExtra is the subclass hook that runs once the intent and TransferStore data are read
        // (it uses the proxy and the product id that loadIntentData sets).
        loadIntentData();
        initExtra();

        loadProdTagAndSn();
        // Needs the flags, order type and owner loaded above. isGiftOrder is evaluated here
        // against the loaded line.
        binding.setBindingData(flags, orderType, owner, localPermission, isGiftOrder());
        setRoundingHalfUp();
        binding.setShoesMode(forceRecalc);

        initViewsAndData();
        binding.onShowSpec(proxy.isBatchMode());
        binding.clearModification();
        // fromCache starts as false and nothing in this class changes it, so the list is refreshed
        // unless a subclass hook sets it.
        if (!fromCache) {
            refreshProductList();
        }
        onSelect2();
        initInputListener();
        // The keyboard gets inputListener, which was built on the previous line. Swapping these
        // two lines would pass null.
        binding.initNumberKeyboard(inputListener);
        ShoesSpecController.getInstance().setBillType(orderType);
    }

    /**
     * Hook that runs right after loadIntentData, when the proxy, flags and orderDetail are
     * available.
     */
    protected void initExtra() {

    }

    /**
     * Hook run once the binding is set up, before the intent data is read.
     */
    protected void initActivity() {
    }

    @Override
    protected void onDestroy() {
        // Binding resources and the image picker are released before super.onDestroy, and the
        // binding is unbound after it. The temporary yards cache is then cleared.
        binding.releaseResources();
        binding.releaseImagePicker();
        super.onDestroy();
        binding.unbind();
        YardQuantityUtils.removeTempYardsCache();
    }
    /**
     * 存储临时数据
     * @param savedInstanceState
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        order = PrintDataManager.getInstance().getOrder();

        TransferStore transferStore = TransferStore.getInstance(false);
        if (flags != null) {
            transferStore.putData(flags);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs every time the window gains focus. Running only once depends on the binding's
        // initAdapterOnce.
        if (hasFocus) {
            binding.initAdapterOnce();
        }
    }

    @Override
    public void onDelete() {

    }

    @Override
    public void onSave() {
    }
    /**
     * 数据变更统一回调函数，子类可以根据整体或个别情况重写处理
     */
    public void onDataChanged() {

    }

    @Override
    public void dismissDialog() {
        finish();
    }

    @Override
    public void onClose() {
        finish();
    }

    /**
     * Pull to refresh redraws the line's columns from the detail.
     */
    @Override
    public void onRefresh() {
        refreshProductList();
    }

    /**
     * A tap on the popup's outer container closes the screen.
     */
    @Override
    public void onSelect() {
        onClose();
    }

    /**
     * Only these six order types treat a gift line as a gift. A gift line on a processIn order,
     * for example, returns false, and a null line also returns false.
     */
    public boolean isGiftOrder() {
        boolean isSalesOutQty = "sales".equals(orderType);
        boolean isDeliverOutQty = "delivery".equals(orderType);
        boolean isSalesReturnOutQty = "salesRefund".equals(orderType);
        boolean isPurchaseQty = "purchase".equals(orderType);
        boolean isPurchaseReturnQty = "purchaseRefund".equals(orderType);
        boolean isRECEIVE = "receive".equals(orderType);

        return (orderDetail != null && orderDetail.isGift() && (isSalesOutQty || isDeliverOutQty || isSalesReturnOutQty || isPurchaseQty || isPurchaseReturnQty || isRECEIVE));
    }

    // 收到关闭事件时关闭页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeActivity(CloseActivtyEvent event) {
        if (closeOnEvent) {
            finish();
        }
    }
    /**
     * Converts keyboard text into a quantity for applyQtyChange. Empty text counts as zero, so ""
     * with act 1 applies 1. A leading or trailing dot is padded, so ".5" becomes 0.5 and "3."
     * becomes 3.0. A parse failure, or any exception thrown during the change, is swallowed and
     * returns false.
     */
    protected boolean applyQtyInput(String value, int act, int Cloudkey) {
        boolean ret = false;
        if (TextUtils.isEmpty(value)) {
            ret = applyQtyChange(value, act, BigDecimal.ZERO, Cloudkey);
        } else {
            String plainValue = value;
            if (plainValue.startsWith(".")) {
                plainValue = "0" + plainValue;
            }
            if (plainValue.endsWith(".")) {
                plainValue = plainValue + "0";
            }
            try {
                ret = applyQtyChange(value, act, new BigDecimal(plainValue), Cloudkey);
            } catch (Exception e) {
            }
        }
        return ret;
    }

    /**
     * Hook that receives the ids from the colour and yard-cut controllers' selection callbacks.
     */
    public void onProdIdsSelected(List<Long> list) {

    }

    // 图片上传完成后回调
    protected void onFilesUploaded(List<FileInfoVO> list, String photoFlag) {

    }
}
