/*
 * Supports the traditional product list: it builds and applies the list's filter models, reshapes
 * list-row views, and converts list rows into order-detail requests. Filter models from
 * buildFilterModels carry the keys "prodWarehouse", "prodLabel", "prodScreen" and "prodInv", and
 * applyFilterModels copies their selections into a ProdQueryVO. Row data (ProdTraditionalListVO)
 * is turned into OrderDetailVO and ProdDimForOrderVO requests, and results return through
 * callbacks as maps keyed by buildListKey, so callers can match each result back to its row. The
 * shelf-life path writes to static maps in OrderProductHelper2, and each network call casts its
 * Context to Activity.
 */
package com.dorbelia.mobile.activity.traditional;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.activity.SelectProcessProductActivity;
import com.dorbelia.biz.product.activity.SelectRequisitionProductActivity;
import com.dorbelia.biz.product.activity.SelectReturnsProductActivity;
import com.dorbelia.biz.product.activity.SelectSalePurchaseProductActivity;
import com.dorbelia.biz.product.bean.ProdDimensionUnitVO;
import com.dorbelia.biz.product.bean.ProdListVO;
import com.dorbelia.biz.product.bean.ProdQueryVO;
import com.dorbelia.biz.product.bean.ProdTraditionalListQueryVO;
import com.dorbelia.biz.product.bean.ProdTraditionalListVO;
import com.dorbelia.biz.product.edit.ProdListViewModel;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.IntelligentRecordVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.prod.ProdDimForOrderVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.orderProduct.SerialNumberHelper;
import com.dorbelia.mobile.orderProduct.WarehouseFilter;
import com.dorbelia.mobile.orderProduct.help.OrderProdSmartHelper;
import com.dorbelia.mobile.orderProduct.help.OrderProductHelper2;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.OrderSortOptions;
import com.dorbelia.mobile.utility.ReportFilterFactory;
import com.dorbelia.mobile.utility.orderProduct.InventoryUtil;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.bean.InventoryBatchListVO;
import com.zalvania.base.bean.InventoryBatchVO;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SubSelectItemModel;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 传统商品列表辅助方法
 */
public class TraditionalProductHelper {

    /**
     * Clears both fill layouts, then fills the first with the optional product title and the
     * second with the given texts, hiding whichever ends up empty. The varargs must hold at least
     * two entries, or indexing throws. A null title or value layout stops the method right after
     * the clearing. The value layout receives a new list copied from listTitle. Texts without a
     * percent sign get -1 in the colour map passed to setStyledTexts, and texts containing one get
     * no entry.
     */
    static void fillTwoLayouts(List<String> listTitle, String proTitle, CustomFillLayout... layouts) {
        CustomFillLayout title = layouts[0];
        CustomFillLayout value = layouts[1];
        if (null != title) {
            title.removeAllViews();
        }
        if (null != value) {
            value.removeAllViews();
        }
        if (null == title || null == value) {
            return;
        }
        List<String> list = new ArrayList<>();
        List<String> listValue = new ArrayList<>(listTitle);
        HashMap<String, Integer> map = new HashMap<>();
        Map<String, Integer> colorMap = new HashMap<>();
        if (!TextUtils.isEmpty(proTitle)) {
            list.add(proTitle);
        }
        for (String stock : listValue) {
            if (!stock.contains("%")) {
                colorMap.put(stock, -1);
            }
        }

        // Both layouts share the same grey colour resource, size 12 and the "app" style name; the
        // title gets an empty colour map.
        int textColor = R.color.color_999999;
        int textSize = 12;
        title.setStyledTexts(list, textColor, textSize, "app", map);
        value.setStyledTexts(listValue, textColor, textSize, "app", colorMap);

        title.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        value.setVisibility(listValue.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * 选中默认的仓库
     */
    private static void selectDefaultWarehouse(SelectItemModel selectItem) {

        // Takes the id of the available warehouse flagged as default. If several are flagged, the
        // last one in the list wins. It then selects each sub-item whose parsed id equals that id
        // and deselects the rest. When no warehouse is flagged, defaultWH stays 0 for the
        // comparison.
        long defaultWH = 0;
        List<WarehouseListVO> availableWarehouses = OrderSortOptions.getAvailableWarehouses(AppContextHolder.getInstance().getContext(), "");
        for (WarehouseListVO wh : availableWarehouses) {
            if (wh.isDefaultFlag()) {
                defaultWH = ParseUtils.unboxLong(wh.getId());
            }
        }
        List<SubSelectItemModel> subitems = selectItem.getValues();
        if (!CollectionUtils.isListNullOrEmpty(subitems)) {
            for (SubSelectItemModel subitem : subitems) {
                if (defaultWH == ReportUtil.parseLongSafe(subitem.getId())) {
                    subitem.setState(true);
                } else {
                    subitem.setState(false);
                }
            }
        }

    }


    /**
     * Selects the sub-item at the given position in the model found by key and deselects all
     * others. A position outside the list deselects every sub-item. A missing key or a null value
     * list leaves all states untouched.
     */
    public static SelectItemModel selectSubItem(List<SelectItemModel> selectItems, String key, int position) {
        SelectItemModel selectItem = findModelByKey(selectItems, key);
        if (selectItem == null) {
            return null;
        }
        List<SubSelectItemModel> subItems = selectItem.getValues();
        if (subItems == null) {
            return null;
        }
        for (int i = 0; i < subItems.size(); i++) {
            if (position == i) {
                subItems.get(i).setState(true);
            } else {
                subItems.get(i).setState(false);
            }
        }

        return null;
    }

    /**
     * Gives the view a CustomFillLayout stacked on it. If the parent is not a FrameLayout, a new
     * FrameLayout takes the view's slot and layout params in the old parent. It then holds the
     * view as child 0 and a fresh fill layout as child 1. If the view already sits in a
     * FrameLayout, that frame is taken to be an earlier wrap, and child 1 is returned. Repeat
     * calls therefore reuse the same fill layout instead of nesting frames.
     */
    static CustomFillLayout getOrCreateFillLayout(View view) {
        Context context = view.getContext();
        if (!(view.getParent() instanceof FrameLayout)) {
            FrameLayout frameLayout = new FrameLayout(context);
            // A view without a ViewGroup parent is still wrapped, but the new FrameLayout is left
            // detached from any hierarchy.
            if (view.getParent() instanceof ViewGroup) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                ViewGroup parent1 = (ViewGroup) view.getParent();
                parent1.removeView(view);
                parent1.addView(frameLayout, layoutParams);
            }

            frameLayout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            CustomFillLayout fillLayout = new CustomFillLayout(context);

            fillLayout.setPadding(0, 0, 0, 0);
            frameLayout.addView(fillLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            return fillLayout;
        }

        FrameLayout parent = (FrameLayout) view.getParent();
        // Index 1 is where the wrapping branch puts the fill layout. A FrameLayout parent arranged
        // any other way, or with fewer than two children, yields null.
        if (parent.getChildCount() < 2 || (!(parent.getChildAt(1) instanceof CustomFillLayout))) {
            return null;
        } else {
            return (CustomFillLayout) parent.getChildAt(1);
        }
    }


    /**
     * Moves the text view into a horizontal LinearLayout tagged "tradition_change_icon", followed
     * by a change icon. The row takes the text view's old slot and layout params, and a click
     * anywhere on it passes the text view to the callback. Once wrapped, the text view's parent is
     * that tagged row, so the tag check makes repeat calls do nothing. A text view without a
     * ViewGroup parent is left alone.
     */
    static void addChangeIcon(TextView textView, ResultCallback<TextView> callback) {

        Context context = textView.getContext();

        ViewParent parent = textView.getParent();

        if (!(parent instanceof ViewGroup)) {
            return;
        }

        ViewGroup parent1 = (ViewGroup) parent;
        if (!"tradition_change_icon".equals(parent1.getTag())) {
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();

            parent1.removeView(textView);

            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setTag("tradition_change_icon");
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            // The square icon is 1.5 times the width of one CJK glyph in the text's paint, with a
            // left margin of half that. For example, a 20px glyph gives a 30px icon plus a 15px
            // margin, 45px in all.
            float w = textView.getPaint().measureText("字");
            int iconWidth = Math.round(w * 1.5f);

            int ivTop = DensityUtils.dpToPx(context, 2);
            int toRight = DensityUtils.dpToPx(context, 4);
            ImageView ivIcon = new ImageView(context);
            ivIcon.setPadding(0, ivTop, toRight, 0);
            ivIcon.setImageResource(R.mipmap.process_order_change);
            linearLayout.addView(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(iconWidth, iconWidth);
            iconLayoutParams.leftMargin = iconWidth / 2;
            linearLayout.addView(ivIcon, iconLayoutParams);

            // On every global layout pass of the old parent, the text is capped at the parent's
            // width minus icon and margin, so it leaves room for the icon. A 300px parent with a
            // 30px icon gives a maximum of 255px.
            parent1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    textView.setMaxWidth(parent1.getWidth() - iconWidth * 3 / 2);
                }
            });

            parent1.addView(linearLayout, layoutParams);

            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != callback) {
                        callback.call(textView);
                    }
                }
            });
        }
    }


    /**
     * True only when the activity's class passes isSelectProductActivity and the owner's order
     * preferences enable batch orders. A null owner gives false, but a non-null owner must have
     * its preference objects present down to the order level.
     */
    public static boolean isBatchOrderEnabled(Activity activity, OwnerVO ownerVO) {
        boolean selectProductActivity = isSelectProductActivity(activity.getClass());
        boolean batchOrderFlag = (null != ownerVO && ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().isBatchOrderFlag());
        return selectProductActivity && batchOrderFlag;
    }

    /**
     * 重置查询条件
     */
    public static void resetQueryVO(ProdListViewModel model) {
        // Clears the warehouse, label, BOM and quantity conditions that applyFilterModels sets.
        // For the traditional query subtype, it also clears the barcode and barcode source.
        model.getQueryVO().setLabelName(null);
        model.getQueryVO().setLabelNames(null);
        model.getQueryVO().setWarehouseIds(null);
        model.getQueryVO().setWarehouseId(null);
        model.getQueryVO().setWarehouseName(null);
        model.getQueryVO().setBomFlag(null);
        model.getQueryVO().setBom(false);
        model.getQueryVO().setShowPositiveQty(null);
        model.getQueryVO().setShowNegativeAndZeroQty(null);
        if (model.getQueryVO() instanceof ProdTraditionalListQueryVO) {
            ((ProdTraditionalListQueryVO) model.getQueryVO()).setBarcode(null);
            ((ProdTraditionalListQueryVO) model.getQueryVO()).setBarcodeSource(null);
        }
    }


    /**
     * 拷贝辅助单位数据
     */
    public static List<ProdDimensionUnitVO> cloneDimensionUnits(List<ProdDimensionUnitVO> dimUnits) {

        // Returns a new list of clones, empty for null or empty input. Callers such as
        // formatUnitText can then set rates on the copies without changing the units held by the
        // row or attribute object.
        List<ProdDimensionUnitVO> unitVOS = new ArrayList<>();
        if (!CollectionUtils.isListNullOrEmpty(dimUnits)) {
            for (ProdDimensionUnitVO dimUnit : dimUnits) {
                unitVOS.add((ProdDimensionUnitVO) dimUnit.clone());
            }
        }
        return unitVOS;
    }

    /**
     * 转换成跟原来ProdListVO通用的一个字段
     */
    public static ProdListVO toProdItem(ProdTraditionalListVO listVO) {
        // Maps a traditional row to a ProdTraditionalItemVO for code that works with ProdListVO,
        // and always marks it available. The fields buildItemKey reads are filled from the ones
        // buildListKey reads, with produceId becoming prodDateId and produceDate becoming
        // prodDate. An item made here therefore yields the same key string as its source row.
        ProdTraditionalItemVO item = new ProdTraditionalItemVO();
        item.setId(listVO.getId());
        item.setName(listVO.getName());
        item.setPhoto(listVO.getColorPhoto());
        item.setPhotoList(listVO.getPhotoList());
        item.setSku(listVO.getSku());
        item.setUnit(listVO.getMainUnitName());
        item.setMultiUnitFlag(listVO.isMultiUnitFlag());
        item.setProdBomPartVOList(listVO.getProdBomPartVOList());
        item.setAvailable(true);
        item.setBatchId(listVO.getBatchId());
        item.setBatchNo(listVO.getBatchNo());
        item.setProdDateId(listVO.getProduceId());
        item.setProdDate(listVO.getProduceDate());
        item.setProdDimId(listVO.getProdDimId());
        item.setWarehouseId(listVO.getWarehouseId());
        item.setSold(listVO.isSold());
        item.setSnId(listVO.getSnId());
        return item;
    }

    /**
     * Builds the smart-record request for one row. It fills an OrderDetailVO with the row's
     * product, colour, spec, batch, warehouse and production date, adds unit, valuation-unit and
     * shelf-life data as the flags allow, and passes it alone to
     * OrderProductHelper2.buildIntelligentRecords. The returned list may be empty.
     */
    private static List<IntelligentRecordVO> buildIntelligentRecords(String type, OrderProductFlags orderFlags,
                                                                     OrderVO order, ProdTraditionalListVO listVO,
                                                                     int rowIndex) {

        OrderDetailVO orderDetailVO = new OrderDetailVO();
        orderDetailVO.setProdId(listVO.getId());
        orderDetailVO.setColorId(listVO.getColorId());
        orderDetailVO.setSpecId(listVO.getSpecId());
        orderDetailVO.setInvBatchId(listVO.getBatchId());
        orderDetailVO.setProdWHId(listVO.getWarehouseId());
        orderDetailVO.setProduceDateId(listVO.getProduceId());
        orderDetailVO.setProduceDate(listVO.getProduceDate());
        if (orderFlags.isUnitFlag()) {
            // The unit is the row's selected unit when non-zero, else the common unit from
            // getCommonUnitId, which itself falls back to the row's unit id. The parent unit is
            // always the row's unit id. Example: selectUnitId 0 with a common unit 7 gives unit 7.
            long unitId = listVO.getSelectUnitId() != 0 ? listVO.getSelectUnitId() : ParseUtils.unboxLong(getCommonUnitId(listVO));
            orderDetailVO.setUnitId(unitId);
            orderDetailVO.setUnitParentId(ParseUtils.unboxLong(getMainUnitId(listVO)));
        }

        if (orderFlags.isParallUnitFlag()) {
            orderDetailVO.setDisplayValuationUnitId(listVO.getDisplayValuationUnitId());
            orderDetailVO.setValuationUnitId(listVO.getValuationUnitId());

            orderDetailVO.setPurchaseDisplayValuationUnitId(listVO.getDisplayValuationUnitId());
            // For sales with fast purchase, yards mode keeps the display valuation unit as the
            // purchase display unit. Otherwise, the first owner parallel unit that is both
            // available and a purchase unit becomes the purchase valuation unit. If none
            // qualifies, that field stays unset.
            if ("sales".equals(type) && orderFlags.isFastPurchaseFlag()) {
                if (orderFlags.isYards()) {
                    orderDetailVO.setPurchaseDisplayValuationUnitId(listVO.getDisplayValuationUnitId());
                } else if (orderFlags.getOwnerVO() != null) {
                    List<ProdUnitExtVO> parallUnitList = orderFlags.getOwnerVO().getOwnerBizVO().getParallUnitList();
                    if (!CollectionUtils.isListNullOrEmpty(parallUnitList)) {
                        for (ProdUnitExtVO prodUnitExtVO : parallUnitList) {
                            if (prodUnitExtVO.isAvailable() && prodUnitExtVO.isPurchaseUnit()) {
                                orderDetailVO.setPurchaseValuationUnitId(prodUnitExtVO.getUnitId());
                                break;
                            }
                        }
                    }
                }
            }
        }

        if (orderFlags.isShelfLifeFlag()) {
            // With shelf life on, the detail is registered in OrderProductHelper2's static maps
            // under a clock-based group key, which is the current millis followed by "0". A
            // one-entry batch list made from the row's production date id and date serves as both
            // the filtered and the full list. These entries are written before the build call
            // below and are not removed here.
            String groupId = System.currentTimeMillis() + "0";
            OrderProductHelper2.batchQueryRowKeys.put(orderDetailVO, groupId);

            // 保质期批次数据
            List<InventoryBatchVO> batchList = new ArrayList<>();
            InventoryBatchVO shelfLifeVO = new InventoryBatchVO();
            shelfLifeVO.setId(listVO.getProduceId());
            shelfLifeVO.setNumber(listVO.getProduceDate());
            shelfLifeVO.setSold(listVO.isSold());
            batchList.add(shelfLifeVO);

            InventoryBatchListVO listVO2 = new InventoryBatchListVO();
            listVO2.setGroupKey(groupId);
            listVO2.setInvBatchList(batchList);
            listVO2.setAllInvBatchList(batchList);
            OrderProductHelper2.batchListsByKey.put(groupId, listVO2);
        }

        List<IntelligentRecordVO> recordVOS = OrderProductHelper2.buildIntelligentRecords(order,
                Collections.singletonList(orderDetailVO), orderFlags, type);

        if (!CollectionUtils.isListNullOrEmpty(recordVOS)) {
            IntelligentRecordVO recordVO = recordVOS.get(0);
            // For transfers, only the first returned record has its warehouse forced to the row's
            // warehouse.
            if ("transfer".equals(type)) {
                recordVO.setProdWHId(listVO.getWarehouseId());
            }
        }

        return recordVOS;
    }

    /**
     * Inflates the traditional item layout and inserts it as the second child of the item
     * container's parent. A negative top margin of 4dp pulls it up toward the preceding child. Any
     * exception, such as a missing container or a parent that is not a LinearLayout, is logged.
     * The same listItemView is returned in every case, with or without the insertion.
     */
    static View addTraditionalItemView(View listItemView) {
        try {
            Context context = listItemView.getContext();
            LinearLayout llItemContainer = (LinearLayout) listItemView.findViewById(R.id.ll_item_container);
            LinearLayout llRoot = (LinearLayout) llItemContainer.getParent();
            View traditionalItemView = View.inflate(context, R.layout.list_product_traditional_item, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = -DensityUtils.dpToPxRounded(context, 4);
            llRoot.addView(traditionalItemView, 1, layoutParams);
        } catch (Exception e) {
            LogUtils.logInfo(e.toString());
        }
        return listItemView;
    }

    /**
     * Builds the inventory-attribute entries for one row from a single-detail list via
     * collectProdDimsFromDetails. Only the first resulting entry is patched with serial-number and
     * warehouse data, and an empty result is returned as is.
     */
    private static List<ProdDimForOrderVO> buildProdDimList(String type, OrderVO order, OrderProductFlags orderFlags, ProdTraditionalListVO listVO, int rowIndex) {

        OrderDetailVO orderDetailVO = new OrderDetailVO();
        orderDetailVO.setProdId(listVO.getId());
        orderDetailVO.setColorId(listVO.getColorId());
        orderDetailVO.setSpecId(listVO.getSpecId());
        orderDetailVO.setInvBatchId(listVO.getBatchId());
        orderDetailVO.setProduceDateId(listVO.getProduceId());
        orderDetailVO.setProduceDate(listVO.getProduceDate());
        // Purchase applications store the row's warehouse as the receiving warehouse; every other
        // type stores it as the product warehouse.
        if ("purchaseApply".equals(type)) {
            orderDetailVO.setReceiveWHId(listVO.getWarehouseId());
        } else {
            orderDetailVO.setProdWHId(listVO.getWarehouseId());
        }

        List<ProdDimForOrderVO> prodDimForOrderVOS = OrderProductHelper2.collectProdDimsFromDetails(type, order, orderFlags, Collections.singletonList(orderDetailVO));


        if (CollectionUtils.isListNullOrEmpty(prodDimForOrderVOS)) {
            return prodDimForOrderVOS;
        }

        ProdDimForOrderVO prodDimForOrderVO = prodDimForOrderVOS.get(0);

        // The serial number is copied when serial management is on and the type is not a receive
        // type. Sales refunds always get it, whatever the flag.
        if (orderFlags.isSnManagerFlag() && !SerialNumberHelper.isReceiveType(type)) {
            prodDimForOrderVO.setSnId(listVO.getSnId());
            prodDimForOrderVO.setSnNumber(listVO.getSnNumber());
        }

        if ("salesRefund".equals(type)) {
            prodDimForOrderVO.setSnId(listVO.getSnId());
            prodDimForOrderVO.setSnNumber(listVO.getSnNumber());
        }

        if ("transfer".equals(type)) {
            prodDimForOrderVO.setProdWHId(listVO.getWarehouseId());
        }

        return prodDimForOrderVOS;
    }

    /**
     * Marks every sub-item selected; a null or empty value list is a no-op.
     */
    private static void selectAllSubItems(SelectItemModel selectItem) {
        List<SubSelectItemModel> subItems = selectItem.getValues();
        if (!CollectionUtils.isListNullOrEmpty(subItems)) {
            for (SubSelectItemModel subItem : subItems) {
                subItem.setState(true);
            }
        }
    }


    /**
     * Linear search returning the first model whose key equals the given key, or null. A model
     * with a null key throws, because equals is called on the model's key.
     */
    public static SelectItemModel findModelByKey(List<SelectItemModel> selectItems, String key) {

        for (SelectItemModel selectItem : selectItems) {
            if (selectItem.getKey().equals(key)) {
                return selectItem;
            }
        }
        return null;

    }

    /**
     * Searches only two levels: direct LinearLayout children of the layout, then their direct
     * TextView children. It returns the first TextView whose text contains the substring.
     * TextViews placed directly under the layout or nested deeper are never found.
     */
    static TextView findTextViewContaining(CustomFillLayout layout, String withText) {

        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof LinearLayout) {
                LinearLayout linearLayout = (LinearLayout) child;
                for (int j = 0; j < linearLayout.getChildCount(); j++) {
                    View secondChild = linearLayout.getChildAt(j);
                    if (secondChild instanceof TextView) {
                        TextView textView = (TextView) secondChild;
                        if (textView.getText().toString().contains(withText)) {
                            return textView;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Copies filter selections into the query, using the keys buildFilterModels creates. Unknown
     * keys are ignored, while a null key makes the String switch throw.
     */
    public static void applyFilterModels(Activity activity, ProdQueryVO queryVO, List<SelectItemModel> selectItemModels) {
        for (SelectItemModel selectItem : selectItemModels) {
            String key = selectItem.getKey();
            switch (key) {
                case "prodWarehouse":
                    long warehouseID = 0;
                    String warehouseName = "";
                    // If several warehouses are selected, the last one wins. A resulting id that
                    // is not above 0, including the case of no selection, clears both warehouse
                    // fields.
                    for (SubSelectItemModel subitem : selectItem.getSelectedSub()) {
                        warehouseID = ReportUtil.parseLongSafe(subitem.getId());
                        warehouseName = subitem.getName();
                    }
                    if (warehouseID > 0) {
                        queryVO.setWarehouseId(warehouseID);
                        queryVO.setWarehouseName(warehouseName);
                    } else {
                        queryVO.setWarehouseId(null);
                        queryVO.setWarehouseName(null);
                    }
                    break;
                case "prodLabel":
                    List<String> labelNames = new ArrayList<>();
                    for (SubSelectItemModel subitem : selectItem.getSelectedSub()) {
                        labelNames.add(subitem.getName());
                    }
                    if (labelNames.isEmpty()) {
                        queryVO.setLabelNames(null);
                    } else {
                        queryVO.setLabelNames(labelNames);
                    }
                    break;
                case "prodScreen":
                    // Any selected sub-item turns BOM filtering on. The only sub-item
                    // buildFilterModels adds here is the product-combination entry.
                    queryVO.setBom(selectItem.getSelectedSub().size() == 0 ? false : true);
                    break;
                case "prodInv":
                    // Both quantity flags start false. Each is then set by comparing the selected
                    // names with the localised strings used in buildFilterModels. Selecting both
                    // options sets both flags, and selecting none leaves both false.
                    queryVO.setShowPositiveQty(false);
                    queryVO.setShowNegativeAndZeroQty(false);
                    String showQTyAbove0 = activity.getString(R.string.show_qty_above_zero);
                    String showQtyBelow0 = activity.getString(R.string.show_qty_below_zero);
                    for (SubSelectItemModel subItem : selectItem.getSelectedSub()) {
                        if (showQTyAbove0.equals(subItem.getName())) {
                            queryVO.setShowPositiveQty(true);
                        }
                        if (showQtyBelow0.equals(subItem.getName())) {
                            queryVO.setShowNegativeAndZeroQty(true);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Returns the first unit flagged as common. Otherwise, including for a null or empty unit
     * list, it returns the row's unit id.
     */
    public static Long getCommonUnitId(ProdTraditionalListVO listVO) {
        List<ProdDimensionUnitVO> unitList = listVO.getProdDimensionUnitVOList();

        if (!CollectionUtils.isListNullOrEmpty(unitList)) {
            for (ProdDimensionUnitVO unit : unitList) {
                if (unit.isCommonFlag()) {
                    return unit.getUnitId();
                }
            }
        }
        return listVO.getUnitId();
    }


    /**
     * Returns the unit description with a leading space, or "" when the flags are null, the unit
     * flag is off, or the item is null. The prodAttrVO units and main container are used when the
     * attribute object exists and the price type is "mulUnitPriceFlowRadio". The order type must
     * also be non-empty, not "transfer" and not starting with "process". Otherwise the item's own
     * units and main unit name are used.
     */
    public static String formatUnitText(String orderType, OrderProductFlags orderFlags,
                                        ProdAttrVO prodAttrVO, ProdTraditionalListVO item,
                                        BigDecimal bigRate, DecimalFormat decimalFormat
    ) {

        if (orderFlags != null &&
                orderFlags.isUnitFlag() && item != null
        ) {
            String unitStr = "";
            if (prodAttrVO != null && "mulUnitPriceFlowRadio".equals(orderFlags.getUnitPriceType())
                    && !TextUtils.isEmpty(orderType) &&
                    !"transfer".equals(orderType) && !orderType.startsWith("process")) {
                // In this branch, each cloned unit flagged as common takes bigRate as its rate, so
                // bigRate must be non-null whenever such a unit exists.
                List<ProdDimensionUnitVO> list = cloneDimensionUnits(prodAttrVO.getProdDimensionUnitVOList());
                if (!CollectionUtils.isListNullOrEmpty(list)) {
                    for (ProdDimensionUnitVO unitVO : list) {
                        if (unitVO.isCommonFlag()) {
                            unitVO.setRate(bigRate.doubleValue());
                        }
                    }
                }
                unitStr = OrderProductHelper.formatDimensionUnits(orderFlags, prodAttrVO.getMainContainer(),
                        list, decimalFormat, false);
            } else {

                List<ProdDimensionUnitVO> units = cloneDimensionUnits(item.getProdDimensionUnitVOList());

                // On the item path, the same rate override applies only under the same price-type
                // and order-type conditions. A null prodAttrVO with otherwise matching conditions
                // still reaches it.
                if (!CollectionUtils
                        .isListNullOrEmpty(item.getProdDimensionUnitVOList()) &&
                        "mulUnitPriceFlowRadio".equals(orderFlags.getUnitPriceType()) &&
                        !TextUtils.isEmpty(orderType)
                        && !"transfer".equals(orderType) &&
                        !orderType.startsWith("process")) {
                    for (ProdDimensionUnitVO u : units) {
                        if (u.isCommonFlag()) {
                            u.setRate(bigRate.doubleValue());
                        }
                    }
                }

                unitStr = OrderProductHelper.formatDimensionUnits(
                        orderFlags, item.getMainUnitName(), units,
                        decimalFormat, false
                );

            }
            // Example: a formatted "box" becomes " box", while an empty result stays "" with no
            // space.
            return String.format("%s%s", !TextUtils.isEmpty(unitStr) ? " " : "", unitStr);
        }


        return "";
    }


    /**
     * Builds the key "prodDimId@warehouseId@batchId@batchNo@prodDateId@prodDate@snId", where null
     * parts become the text "null". Items that are not ProdTraditionalItemVO get "". For items
     * made by toProdItem, the key equals buildListKey of the source row.
     */
    public static String buildItemKey(ProdListVO item) {
        String key = "";
        if (item instanceof ProdTraditionalItemVO) {
            ProdTraditionalItemVO itemVO = (ProdTraditionalItemVO) item;
            key = itemVO.getProdDimId() + "@" + itemVO.getWarehouseId() + "@" + itemVO.getBatchId()
                    + "@" + itemVO.getBatchNo() + "@" + itemVO.getProdDateId() + "@"
                    + itemVO.getProdDate() + "@" + itemVO.getSnId();
        }
        return key;
    }

    /**
     * The key from this method labels the results of fetchSmartRecords and loadProdAttrMap. Rows
     * sharing all seven parts collapse into one map entry, and the later row's result replaces the
     * earlier one.
     */
    public static String buildListKey(ProdTraditionalListVO listVO) {
        String key = listVO.getProdDimId() + "@" + listVO.getWarehouseId() + "@" + listVO.getBatchId()
                + "@" + listVO.getBatchNo() + "@" + listVO.getProduceId() + "@"
                + listVO.getProduceDate() + "@" + listVO.getSnId();
        return key;
    }

    private static Long getMainUnitId(ProdTraditionalListVO listVO) {
        return listVO.getUnitId();
    }

    /**
     * Returns the checked state of the sub-item at the given position. A missing key, a null list
     * or an out-of-range position gives false.
     */
    public static boolean isSubItemChecked(List<SelectItemModel> selectItems, String key, int position) {

        SelectItemModel selectItem = findModelByKey(selectItems, key);
        if (selectItem == null) {
            return false;
        }
        List<SubSelectItemModel> subItems = selectItem.getValues();
        if (subItems == null) {
            return false;
        }
        for (int i = 0; i < subItems.size(); i++) {
            if (position == i) {
                return subItems.get(i).isChecked();
            }
        }

        return false;
    }


    /**
     * Only multi-unit items can return true, and only if their unit list holds a unit with this id
     * that is also flagged as main. Single-unit items always give false.
     */
    public static boolean isMainUnitId(ProdTraditionalListVO item, long unitId) {
        boolean isMainUnitId = false;
        if (item.isMultiUnitFlag()) {
            List<ProdDimensionUnitVO> unitList = item.getProdDimensionUnitVOList();
            if (!CollectionUtils.isListNullOrEmpty(unitList)) {
                for (ProdDimensionUnitVO unit : unitList) {
                    if (unitId == unit.getUnitId() && unit.isMainUnitFlag()) {
                        isMainUnitId = true;
                        break;
                    }

                }
            }
        }
        return isMainUnitId;
    }


    /**
     * True when the given class is one of the four product-selection activities or a superclass or
     * interface of one of them, as isAssignableFrom is called on the given class.
     */
    private static boolean isSelectProductActivity(Class<?> aClass) {

        return aClass.isAssignableFrom(SelectSalePurchaseProductActivity.class)
                || aClass.isAssignableFrom(SelectProcessProductActivity.class)
                || aClass.isAssignableFrom(SelectReturnsProductActivity.class)
                || aClass.isAssignableFrom(SelectRequisitionProductActivity.class);
    }


    /**
     * Builds filter models in this order: warehouse, labels, product screen, then quantity, each
     * only when its condition holds. The owner comes from PrintDataManager and is required to be
     * non-null. The keys match the cases in applyFilterModels.
     */
    public static List<SelectItemModel> buildFilterModels(Activity activity, String orderType,
                                                          List<String> prodLabelList,
                                                          List<SelectItemModel> selectedList,
                                                          OrderProductFlags flags) {
        OwnerVO owner = PrintDataManager.getInstance().getOwnerInfo();
        List<SelectItemModel> selectItems = new ArrayList<>();

        // The warehouse filter is skipped for transfers and needs the separate-warehouse flag.
        // When the branch flag is on and the flags carry an owner, it lists that owner's
        // warehouses; otherwise the general warehouse filter is used.
        if (!"transfer".equals(orderType) && owner.getOwnerBizVO().isSeparateWareFlag()) {
            SelectItemModel selectItem;
            if (WarehouseFilter.isBranchFlagOn() && (flags != null) && (flags.getOwnerVO() != null)) {
                selectItem = ReportFilterFactory.buildWarehouseSelectModel(activity, "", flags.getOwnerVO().getWarehouseList());
            } else {
                selectItem = ReportFilterFactory.buildWarehouseFilter(activity, "");
            }
            selectItem.setKey("prodWarehouse");
            selectItems.add(selectItem);
            List<SubSelectItemModel> subItems = selectItem.getValues();
            OrderVO orderVO = PrintDataManager.getInstance().getOrder();
            // Preselects the current order's warehouse when the order has a non-zero one;
            // otherwise the default warehouse is selected.
            if (orderVO != null && ParseUtils.unboxLong(orderVO.getProdWHId()) != 0
                    && !CollectionUtils.isListNullOrEmpty(subItems)) {
                //按订单上的仓库ID选中对应的仓库
                for (SubSelectItemModel subitem : subItems) {
                    if (ReportUtil.parseLongSafe(subitem.getId()) == ParseUtils.unboxLong(orderVO.getProdWHId())) {
                        subitem.setState(true);
                    } else {
                        subitem.setState(false);
                    }
                }
            } else {
                selectDefaultWarehouse(selectItem);
            }
        }
        if (prodLabelList != null && !prodLabelList.isEmpty()) {
            // Each label becomes a sub-item built from the label text in all three arguments.
            SelectItemModel prodLabelItem = new SelectItemModel("prodLabel", activity.getString(R.string.tip));
            List<SubSelectItemModel> subItems = prodLabelItem.getValues();
            for (String label : prodLabelList) {
                subItems.add(new SubSelectItemModel(label, label, label));
            }
            prodLabelItem.setValues(subItems);
            selectItems.add(prodLabelItem);
        }

        if (owner.getOwnerBizVO().isCompositeProcessingFlag()) {
            SelectItemModel screenItem = new SelectItemModel(
                    "prodScreen", activity.getString(R.string.product_screen));
            List<SubSelectItemModel> subItems = screenItem.getValues();
            String productCombination = activity.getString(R.string.product_combination);
            subItems.add(new SubSelectItemModel(productCombination, productCombination, productCombination));
            screenItem.setValues(subItems);
            selectItems.add(screenItem);
        }

        if (owner.getOwnerItemVO().isDisInvCountFlag()) {
            SelectItemModel qtyItem = new SelectItemModel("prodInv", activity.getString(R.string.qty_filter)); //数量筛选

            List<SubSelectItemModel> qtyItems = qtyItem.getValues();
            String showQTyAbove0 = activity.getString(R.string.show_qty_above_zero);
            String showQtyBelow0 = activity.getString(R.string.show_qty_below_zero);
            qtyItems.add(new SubSelectItemModel(showQTyAbove0, showQTyAbove0, showQTyAbove0));
            qtyItems.add(new SubSelectItemModel(showQtyBelow0, showQtyBelow0, showQtyBelow0));
            qtyItem.setValues(qtyItems);
            selectItems.add(qtyItem);

            // Only the quantity filter carries earlier choices forward. With no earlier selection,
            // both options start selected. Otherwise, positions 0 and 1 are set only when the same
            // positions of the earlier "prodInv" model are checked, and any other state stays as
            // the new sub-item has it.
            if (CollectionUtils.isListNullOrEmpty(selectedList)) {
                selectAllSubItems(qtyItem);
            } else {
                if (isSubItemChecked(selectedList, "prodInv", 0)) {
                    qtyItem.getValues().get(0).setState(true);
                }
                if (isSubItemChecked(selectedList, "prodInv", 1)) {
                    qtyItem.getValues().get(1).setState(true);
                }
            }
        }
        return selectItems;
    }

    /**
     * Builds smart-record requests for all rows and posts them together to
     * "/order/intelligentRecord/list". It then calls back with the returned details keyed by
     * buildListKey. The context must be an Activity, because it is cast for the HTTP container.
     */
    public static void fetchSmartRecords(String type, Context context, OrderProductFlags orderFlags, OrderVO order,
                                         List<ProdTraditionalListVO> traditionalListVOS,
                                         final ResultCallback<Map<String, OrderDetailVO>> callback) {

        List<IntelligentRecordVO> recordVOS = new ArrayList<>();
        for (int i = 0; i < traditionalListVOS.size(); i++) {
            ProdTraditionalListVO listVO = traditionalListVOS.get(i);
            recordVOS.addAll(buildIntelligentRecords(type, orderFlags, order, listVO, i));
        }


        HttpTask<List<IntelligentRecordVO>> httpTask = new HttpTask<>();
        httpTask.withUrl("/order/intelligentRecord/list")
                .withResponseType(new TypeToken<HttpResult<List<OrderDetailVO>>>() {
                }.getType())
                .withBody(recordVOS);
        HttpContainerCallback<List<OrderDetailVO>> httpContainerCallback = new HttpContainerCallback<List<OrderDetailVO>>() {
            @Override
            public boolean onResult(HttpResult<List<OrderDetailVO>> response, RequestInfo requestInfo) {

                List<OrderDetailVO> smartOrderDetailsList = response.getData();

                if (null == smartOrderDetailsList) {
                    smartOrderDetailsList = new ArrayList<>();
                }
                Map<String, OrderDetailVO> map = new HashMap<>();
                // Results are matched to rows by position: the i-th detail belongs to the i-th
                // row. Rows beyond the response length are left out; for example, 3 rows and 2
                // details give a map with the first two rows. A null response body yields an empty
                // map.
                for (int i = 0; i < traditionalListVOS.size(); i++) {
                    if (i < smartOrderDetailsList.size()) {
                        ProdTraditionalListVO prod = traditionalListVOS.get(i);
                        OrderDetailVO smartDetail = smartOrderDetailsList.get(i);
                        // Each detail's unit price is reset through OrderProdSmartHelper before it
                        // is stored.
                        OrderProdSmartHelper.resetUnitPriceToOriginal(true, type, smartDetail, orderFlags);
                        map.put(buildListKey(prod), smartDetail);
                    }
                }
                if (callback != null) {
                    callback.call(map);
                }
                return false;
            }

            @Override
            public void onFailure(RequestInfo requestInfo) {
                // On failure, the callback receives an empty map, so a non-null callback is called
                // on both paths.
                if (callback != null) {
                    callback.call(new HashMap<String, OrderDetailVO>());
                }
            }
        };

        HttpContainerFactory.getActivityContainer((Activity) context, true).addTask(httpTask)
                .execute(httpContainerCallback);
    }

    /**
     * Creates one ProdAttrVO per row, with the row's unit data and its index as a string, plus
     * that row's dimension entries. InventoryUtil.refreshInventory then fills them. When it
     * finishes, the callback gets the attributes keyed by buildListKey, and attribute i is paired
     * with row i by index.
     */
    public static void loadProdAttrMap(String type, Context context, OrderVO order, OrderProductFlags orderFlags,
                                       List<ProdTraditionalListVO> listVOS,
                                       final ResultCallback<Map<String, ProdAttrVO>> callback) {

        final List<ProdAttrVO> attrVOS = new ArrayList<>();
        List<ProdDimForOrderVO> prodDimForOrderVOS = new ArrayList<>();
        for (int i = 0; i < listVOS.size(); i++) {
            ProdTraditionalListVO listVO = listVOS.get(i);
            List<ProdDimForOrderVO> forOrderVOS = buildProdDimList(type, order, orderFlags, listVO, i);
            prodDimForOrderVOS.addAll(forOrderVOS);

            ProdAttrVO attrVO = new ProdAttrVO();
            attrVO.setMultiUnitFlag(listVO.isMultiUnitFlag());
            attrVO.setMainContainer(listVO.getMainUnitName());
            attrVO.setProdDimensionUnitVOList(listVO.getProdDimensionUnitVOList());
            attrVO.setRow(String.valueOf(i));
            attrVOS.add(attrVO);

            // For every row after the first, the last dimension entry added so far has its owner
            // and owner-item fields cleared.
            if (i != 0) {
                prodDimForOrderVOS.get(prodDimForOrderVOS.size() - 1).setOwnerVO(null);
                prodDimForOrderVOS.get(prodDimForOrderVOS.size() - 1).setOwnerItemVO(null);
            }

        }
        InventoryUtil.refreshInventory((Activity) context, prodDimForOrderVOS, attrVOS, () -> {
            Map<String, ProdAttrVO> attrMap = new HashMap<>();
            for (int i = 0; i < listVOS.size(); i++) {
                ProdTraditionalListVO listVO = listVOS.get(i);
                attrMap.put(buildListKey(listVO), attrVOS.get(i));
            }
            if (callback != null) {
                callback.call(attrMap);
            }
        });

    }

    /**
     * Requests inventory attributes for a single order detail from "/prod/inventory/attr/list" and
     * calls back with the first attribute's unit list. An empty response or a failed request gives
     * null. The context must be an Activity.
     */
    public static void fetchDimensionUnits(Context context, String type, OrderVO order,
                                           OrderProductFlags orderFlags,
                                           OrderDetailVO orderDetailVO,
                                           final ResultCallback<List<ProdDimensionUnitVO>> callback) {
        List<OrderDetailVO> list = new ArrayList<>();
        list.add(orderDetailVO);
        List<ProdDimForOrderVO> dims = OrderProductHelper2.buildProdDimsFromDetails(type, order, orderFlags, list);

        HttpTask<List<ProdDimForOrderVO>> httpTask = new HttpTask<>();
        httpTask.withUrl("/prod/inventory/attr/list")
                .withResponseType(new TypeToken<HttpResult<List<ProdAttrVO>>>() {
                }.getType())
                .withBody(dims);
        HttpContainerCallback<List<ProdAttrVO>> httpContainerCallback = new HttpContainerCallback<List<ProdAttrVO>>() {
            @Override
            public boolean onResult(HttpResult<List<ProdAttrVO>> response, RequestInfo requestInfo) {

                List<ProdAttrVO> attrVOS = response.getData();
                List<ProdDimensionUnitVO> dimensionUnits = null;
                if (!CollectionUtils.isListNullOrEmpty(attrVOS)) {
                    dimensionUnits = attrVOS.get(0).getProdDimensionUnitVOList();
                }
                if (callback != null) {
                    callback.call(dimensionUnits);
                }
                return false;
            }

            @Override
            public void onFailure(RequestInfo requestInfo) {
                if (callback != null) {
                    callback.call(null);
                }
            }
        };

        HttpContainerFactory.getActivityContainer((Activity) context, true).addTask(httpTask)
                .execute(httpContainerCallback);

    }

}
