/*
 * Backs a quantity grid that splits one order line by spec and color. loadMatrix builds rows from
 * colors and cells from specs, grays out filtered pairs and starts loadInventory, which fetches
 * stock per cell and fills each cell's inventory text and color. The edit methods (select, apply
 * to row, column or selection, clear) change the MatrixSalesItem cells in salesBeans in place and
 * republish the same list through salesLiveData. confirmMatrix then runs on a background executor:
 * each cell with a non-zero quantity becomes a copy of the original line, and those copies replace
 * the line at detailIndex in the bill. setBillModel, setTitleList and setDetailIndex must be
 * called before loading and confirming, since those paths read billModel, titleList and
 * detailIndex without null checks.
 */
package com.dorbelia.pad.matrix;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.biz.product.bean.ProdVO;
import com.dorbelia.biz.product.bean.ProdVOSubmit;
import com.dorbelia.biz.product.util.ProdSubmitUtil;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.prod.ProdDimForOrderVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.event.ProdRepository;
import com.dorbelia.mobile.orderProduct.MatrixSalesItem;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.utility.orderProduct.InventoryUtil;
import com.dorbelia.pad.R;
import com.dorbelia.pad.matrix.bean.MatrixSalesBean;
import com.dorbelia.pad.matrix.bean.MatrixTitleBean;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.util.SchedulerProvider;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.SerializeUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public class MatrixSalesViewModel extends ViewModel {
    private static final String TAG = "e";
    // 0: no spec and no color, 1: spec only, 2: color only, 4: spec and color
    int dimMode = 0;
    /**
     * Detail that restoreDetail writes back into the bill at detailIndex; it is supplied from
     * outside through setEditedDetail.
     */
    private OrderDetailVO editedDetail;
    /**
     * Line being split into the grid; set by loadMatrix and used as the template that
     * generateMatrixDetails copies once per non-zero cell.
     */
    protected OrderDetailVO orderDetail;
    /**
     * Position of that line in billModel.orderDetailVo.getDetails(); confirmMatrix replaces the
     * entry there and restoreDetail overwrites it.
     */
    private int detailIndex;
    private BillDetailModel billModel;
    /**
     * Column headers; findTitleBean matches a cell's spec to one of these to get the inventory
     * name queue used for its display text and color.
     */
    private List<MatrixTitleBean> titleList;
    /**
     * Grid rows, one per color or a single placeholder row, each holding one cell per column;
     * every edit method mutates these cells in place and republishes this same list.
     */
    private List<MatrixSalesBean> salesBeans = new ArrayList<>();
    private MutableLiveData<List<MatrixSalesBean>> salesLiveData = new MutableLiveData<>();
    private MutableLiveData<List<ProdSpecVOSubmit>> specLiveData = new MutableLiveData<>();
    /**
     * Column dimension chosen by loadMatrix, after the color-only swap, and posted to specLiveData
     * as the headers.
     */
    List<ProdSpecVOSubmit> specList = new ArrayList<>();

    /**
     * Builds the inventory request for one cell. In color-only mode loadMatrix swapped the lists,
     * so the cell's spec slot holds the color; the swap here sends it as the color id with an
     * empty spec. Ids are copied only when positive, so placeholder dimensions add nothing to the
     * request. row is the caller's key for matching the response back to this request.
     */
    private ProdDimForOrderVO buildDimForOrder(MatrixSalesItem salesItem, String row) {
        ProdSpecVOSubmit x = salesItem.getProdColor();
        ProdSpecVOSubmit y = salesItem.getProdSpec();
        if (dimMode == 2) {
            x = y;
            y = new ProdSpecVOSubmit();
        }

        ProdDimForOrderVO dimForOrderVO = new ProdDimForOrderVO();
        if (orderDetail.getProdId() > 0) {
            dimForOrderVO.setProdId(orderDetail.getProdId());
        }
        if (y.getId() > 0) {
            dimForOrderVO.setSpecId(y.getId());
        }
        if (x.getId() > 0) {
            dimForOrderVO.setColorId(x.getId());
        }
        if (orderDetail.getProdWHId() > 0) {
            dimForOrderVO.setProdWHId(orderDetail.getProdWHId());
        }
        // The order id is sent as a string only for a saved order with a non-zero id.
        if (null != billModel.orderDetailVo && ParseUtils.unboxLong(billModel.orderDetailVo.getId()) != 0) {
            dimForOrderVO.setOrderId(String.valueOf(ParseUtils.unboxLong(billModel.orderDetailVo.getId())));
        }
        // A "wait" order is queried as if unsaved, clearing the id set just above.
        if (null != billModel.orderDetailVo && "wait".equals(billModel.orderDetailVo.getOrderStatus())) {
            dimForOrderVO.setOrderId(null);
        }
        // Owner settings come from the saved order's config when it has an id, otherwise from the
        // current owner; with no order, neither client nor owner is sent.
        if (null != billModel.orderDetailVo) {
            if (billModel.orderDetailVo.getClientId() > 0) {
                dimForOrderVO.setClientId(billModel.orderDetailVo.getClientId());
            }
            if (ParseUtils.unboxLong(billModel.orderDetailVo.getId()) > 0) {
                dimForOrderVO.setOwnerItemVO(billModel.orderDetailVo.getOwnerCfg().getOwnerItemVO());
            } else {
                dimForOrderVO.setOwnerItemVO(OwnerVO.getOwnerVO().getOwnerItemVO());
            }
        }
        dimForOrderVO.setRow(row);
        dimForOrderVO.setOrderType(billModel.orderType);
        dimForOrderVO.setSourceType("mobile");
        return dimForOrderVO;
    }

    /**
     * Returns the first header whose spec id equals the given one after unboxing, or null when
     * none matches; titleList must already be set, since iterating a null list throws.
     */
    private MatrixTitleBean findTitleBean(ProdSpecVOSubmit prodSpec) {
        for (MatrixTitleBean titleBean : titleList) {
            if (ParseUtils.unboxLong(prodSpec.getId()) == ParseUtils.unboxLong(titleBean.getProdSpec().getId())) {
                return titleBean;
            }
        }
        return null;
    }

    /**
     * Turns the grid into order lines and splices them into the bill, reporting through the
     * emitter whether anything was inserted. Any exception thrown here reaches confirmMatrix's
     * onError.
     */
    private void generateMatrixDetails(ObservableEmitter<Boolean> emitter) throws Exception {
        // Cleared on the template so every copy starts from false before being marked selected
        // below.
        orderDetail.setMatrixSelected(false);
        List<OrderDetailVO> details = new ArrayList<>();
        ProdVO prodVO = orderDetail.getProduct();
        List<ProdSpecVOSubmit> prodSpecList = prodVO.getSpecList();
        List<ProdSpecVOSubmit> prodColorList = prodVO.getColorList();
        OrderProductFlags flags = orderDetail.getLocalOrderProductFlags();
        // more than 1000 spec/color combinations: detach the lists while copying each detail
        boolean isOver1K = (ParseUtils.isEmptyList(prodSpecList) ? 1 : prodSpecList.size()) * (ParseUtils.isEmptyList(prodColorList) ? 1 : prodColorList.size()) > 1000;

        // Detaching before the loop keeps each serialization copy from duplicating the large lists
        // and flags; every copy gets the same instances back inside the loop.
        if (isOver1K) {
            prodVO.setSpecList(null);
            prodVO.setColorList(null);
            orderDetail.setLocalOrderProductFlags(null);
        }

        for (MatrixSalesBean bean : salesBeans) {
            for (MatrixSalesItem item : bean.getMatrixSalesItemsList()) {
                // Only cells with a non-zero quantity become details; null or zero quantities are
                // skipped, and gray state is not checked here.
                if (item.getSalesNumber() != null && item.getSalesNumber().compareTo(BigDecimal.ZERO) != 0) {
                    OrderDetailVO detail = SerializeUtils.copyBySerialization(orderDetail);
                    detail.setMatrixSelected(true);
                    if (isOver1K) {
                        detail.getProduct().setSpecList(prodSpecList);
                        detail.getProduct().setColorList(prodColorList);
                        detail.setLocalOrderProductFlags(flags);
                    }
                    // Box-priced bills take the quantity as cartons; otherwise it sets both the
                    // displayed and the used quantity.
                    if (billModel.orderDetailVo.getLocalOrderProductFlags().isBoxFlag()) {
                        detail.setCartons(item.getSalesNumber());
                    } else {
                        detail.setDisplayQty(item.getSalesNumber());
                        detail.setLocalUseQty(item.getSalesNumber());
                    }
                    // Without the discount flag the entered original price becomes the unit price
                    // and discount is forced to one, so any discount on the cell is dropped.
                    if (billModel.orderDetailVo.getLocalOrderProductFlags().isDiscountFlag()) {
                        detail.setOriginalPrice(item.getOriginalPrice());
                        detail.setUnitPrice(item.getUnitPrice());
                        detail.setDiscount(item.getDiscount());
                    } else {
                        detail.setUnitPrice(item.getOriginalPrice());
                        detail.setOriginalPrice(item.getOriginalPrice());
                        detail.setDiscount(BigDecimal.ONE);
                    }
                    detail.setMatrix(true);
                    // Color-only mode: the cell's spec slot carries the color, so only color
                    // fields are filled. Spec-only and spec-and-color modes fill both; in
                    // spec-only mode the color is an empty placeholder. With no dimensions no ids
                    // are changed.
                    if (dimMode == 2) {
                        detail.setColorId(item.getProdSpec().getId());
                        detail.getProdDimUnitVO().getProdDimAttrVO().setColorId(item.getProdSpec().getId());
                        detail.getProdDimUnitVO().getProdDimAttrVO().setColorName(item.getProdSpec().getName());
                        detail.getProdDimUnitVO().getProdDimAttrVO().setColorPhotoId(item.getProdSpec().getPhoto());
                        detail.getProdDimUnitVO().getProdDimAttrVO().setColorAvailable(item.getProdSpec().getAvailable());
                        detail.getProdDimUnitVO().getProdDimAttrVO().setColorNumber(item.getProdSpec().getColorNumber());
                    } else if (dimMode != 0) {
                        detail.setSpecId(item.getProdSpec().getId());
                        detail.getProdDimUnitVO().getProdDimAttrVO().setSpecId(item.getProdSpec().getId());
                        detail.getProdDimUnitVO().getProdDimAttrVO().setSpecName(item.getProdSpec().getName());
                        detail.getProdDimUnitVO().getProdDimAttrVO().setSpecAvailable(item.getProdSpec().getAvailable());
                        detail.setColorId(item.getProdColor().getId());
                        detail.getProdDimUnitVO().getProdDimAttrVO().setColorId(item.getProdColor().getId());
                        detail.getProdDimUnitVO().getProdDimAttrVO().setColorName(item.getProdColor().getName());
                        detail.getProdDimUnitVO().getProdDimAttrVO().setColorAvailable(item.getProdColor().getAvailable());
                        detail.getProdDimUnitVO().getProdDimAttrVO().setColorPhotoId(item.getProdColor().getPhoto());
                        detail.getProdDimUnitVO().getProdDimAttrVO().setColorNumber(item.getProdColor().getColorNumber());
                    }
                    detail.getProdDimUnitVO().setMainUnitId(item.getMainUnitId());
                    detail.setInputPrice(item.isInputPrice());
                    // The flag moves onto the detail and is cleared on the cell, so a later
                    // confirm does not carry it again unless the price is re-entered.
                    item.setInputPrice(false);
                    details.add(detail);
                }
            }
        }

        // Puts the lists and flags back on the template that the copies share.
        if (isOver1K) {
            prodVO.setSpecList(prodSpecList);
            prodVO.setColorList(prodColorList);
            orderDetail.setLocalOrderProductFlags(flags);
        }
        // The single line at detailIndex is replaced by the generated lines in grid order, row by
        // row; with no non-zero cells the bill is left as is and false is emitted.
        if (!SerializeUtils.isEmpty(details)) {
            billModel.orderDetailVo.getDetails().remove(detailIndex);
            billModel.orderDetailVo.getDetails().addAll(detailIndex, details);
            emitter.onNext(true);
        } else {
            emitter.onNext(false);
        }
        emitter.onComplete();
    }

    /**
     * Recomputes inventory text and color for every cell in the column whose spec id equals the
     * updated header's, using that header's current inventory name queue, then republishes the
     * grid.
     */
    public void refreshInventory(MatrixTitleBean updatedTitle) {
        for (MatrixSalesBean bean : salesBeans) {
            for (MatrixSalesItem item : bean.getMatrixSalesItemsList()) {
                ProdSpecVOSubmit prodSpec = item.getProdSpec();
                if (updatedTitle.getProdSpec().getId() == prodSpec.getId()) {
                    OrderVO order = billModel.orderDetailVo;
                    String orderType = billModel.orderType;
                    Queue<String> inventoryNameQueue = updatedTitle.getInventoryNameQueue();
                    ProdAttrVO prodAttrVO = item.getProdAttrVO();
                    item.setDisplayInventory(InventoryUtil.getDisplayCountText(order, orderType, inventoryNameQueue, prodAttrVO));
                    item.setDisplayInventoryColor(getInventoryColor(prodAttrVO, inventoryNameQueue));
                }
            }
        }
        salesLiveData.setValue(salesBeans);
    }

    /**
     * Writes editedDetail into the slot at detailIndex; it replaces that one entry only.
     */
    public void restoreDetail() {
        billModel.orderDetailVo.getDetails().set(detailIndex, editedDetail);
    }

    /**
     * Returns a new LiveData per call. It receives true when the bill was changed, and false when
     * there was nothing to insert, no line is loaded, or generation threw. Generation runs on the
     * shared executor and the result is delivered on the main thread, where LiveData.setValue must
     * be called.
     */
    public MutableLiveData<Boolean> confirmMatrix() {
        final MutableLiveData<Boolean> result = new MutableLiveData<>();
        if (orderDetail == null || salesBeans == null) {
            result.setValue(false);
        } else {
            Observable.create(this::generateMatrixDetails).subscribeOn(io.reactivex.schedulers.Schedulers.from(SchedulerProvider.getInstance().getExecutor())).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<Boolean>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(Boolean aBoolean) {
                    result.setValue(aBoolean);
                }

                @Override
                public void onError(Throwable e) {
                    result.setValue(false);
                }

                @Override
                public void onComplete() {
                }
            });
        }
        return result;
    }

    public void setBillModel(BillDetailModel billModel) {
        this.billModel = billModel;
    }

    public void setEditedDetail(OrderDetailVO editedDetail) {
        this.editedDetail = editedDetail;
    }

    public void setDetailIndex(int detailIndex) {
        this.detailIndex = detailIndex;
    }

    public void setTitleList(List<MatrixTitleBean> titleList) {
        this.titleList = titleList;
    }

    /**
     * Sets the selection of every non-gray cell and republishes; gray cells keep their state.
     */
    public void selectAll(boolean selected) {
        if (!SerializeUtils.isEmpty(salesBeans)) {
            for (MatrixSalesBean bean : salesBeans) {
                if (null != bean && !SerializeUtils.isEmpty(bean.getMatrixSalesItemsList())) {
                    for (MatrixSalesItem item : bean.getMatrixSalesItemsList()) {
                        if (!item.isGray()) {
                            item.setSelected(selected);
                        }
                    }
                }
            }
        }
        salesLiveData.setValue(salesBeans);
    }

    /**
     * Applies one value to every non-gray cell of row rowIndex. In count mode the value is rounded
     * through ycCountFormat, formatted and parsed back, and null clears it; the returned list
     * holds the cells changed. In price mode only cells with a non-zero quantity are touched:
     * their original price is set or cleared and their price recalculated, and they are not added
     * to the result. Returns null when the grid is empty and republishes in every case.
     */
    public List<MatrixSalesItem> applyToRow(int rowIndex, int colIndex, boolean isCount, BigDecimal value) {
        List<MatrixSalesItem> updatedData = null;
        if (!SerializeUtils.isEmpty(salesBeans)) {
            updatedData = new ArrayList<>();
            for (int i = 0; i < salesBeans.size(); i++) {
                if (i == rowIndex) {
                    MatrixSalesBean bean = salesBeans.get(i);
                    if (null != bean && !SerializeUtils.isEmpty(bean.getMatrixSalesItemsList())) {
                        for (MatrixSalesItem item : bean.getMatrixSalesItemsList()) {
                            if (!item.isGray()) {
                                if (isCount) {
                                    if (value == null) {
                                        item.setSalesNumber(value);
                                    } else {
                                        item.setSalesNumber(new BigDecimal(billModel.ycCountFormat.format(value)));
                                    }
                                    updatedData.add(item);
                                } else {
                                    if (BigDecimalUtils.nullToZero(item.getSalesNumber()).compareTo(BigDecimal.ZERO) != 0) {
                                        if (value == null) {
                                            item.setOriginalPrice(null);
                                        } else {
                                            // Marks the price as typed by the user;
                                            // generateMatrixDetails copies this flag onto the
                                            // detail.
                                            item.setInputPrice(true);
                                            item.setOriginalPrice(new BigDecimal(billModel.ycPriceFormat.format(value)));
                                        }
                                        OrderProductHelper.recalcMatrixItemPrice(item, billModel.ycPriceFormat);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        salesLiveData.setValue(salesBeans);
        return updatedData;
    }

    /**
     * Writes the given quantity and price into every selected non-gray cell; an empty string
     * leaves that field as it is, and a non-empty one must parse as a BigDecimal. The price is
     * made positive before rounding, so "-12.5" becomes 12.5 before ycPriceFormat is applied. Each
     * touched cell is recalculated even when both inputs are empty, and the grid is republished
     * only when it has rows.
     */
    public void applyPriceAndQty(String qty, String price) {
        BigDecimal priceValue = null;
        BigDecimal qtyValue = null;
        if (!TextUtils.isEmpty(price)) {
            priceValue = new BigDecimal(billModel.ycPriceFormat.format(new BigDecimal(price).abs()));
        }
        if (!TextUtils.isEmpty(qty)) {
            qtyValue = new BigDecimal(billModel.ycCountFormat.format(new BigDecimal(qty)));
        }
        if (!SerializeUtils.isEmpty(salesBeans)) {
            for (MatrixSalesBean bean : salesBeans) {
                if (bean != null && !SerializeUtils.isEmpty(bean.getMatrixSalesItemsList())) {
                    for (MatrixSalesItem item : bean.getMatrixSalesItemsList()) {
                        if (item.isSelected() && !item.isGray()) {
                            if (qtyValue != null) {
                                item.setSalesNumber(qtyValue);
                            }
                            if (priceValue != null) {
                                item.setOriginalPrice(priceValue);
                            }
                            OrderProductHelper.recalcMatrixItemPrice(item, billModel.ycPriceFormat);
                        }
                    }
                }
            }
            salesLiveData.setValue(salesBeans);
        }
    }

    /**
     * Mirror of applyToRow for column colIndex: the cell at that position in each row gets the
     * value, with the same count and price rules and the same return value.
     */
    public List<MatrixSalesItem> applyToColumn(int rowIndex, int colIndex, boolean isCount, BigDecimal value) {
        List<MatrixSalesItem> updatedData = null;
        if (!SerializeUtils.isEmpty(salesBeans)) {
            updatedData = new ArrayList<>();
            for (MatrixSalesBean bean : salesBeans) {
                if (null != bean && !SerializeUtils.isEmpty(bean.getMatrixSalesItemsList())) {
                    for (int i = 0; i < bean.getMatrixSalesItemsList().size(); i++) {
                        if (i == colIndex) {
                            MatrixSalesItem item = bean.getMatrixSalesItemsList().get(i);
                            if (!item.isGray()) {
                                if (isCount) {
                                    if (value == null) {
                                        item.setSalesNumber(value);
                                    } else {
                                        item.setSalesNumber(new BigDecimal(billModel.ycCountFormat.format(value)));
                                    }
                                    updatedData.add(item);
                                } else {
                                    if (BigDecimalUtils.nullToZero(item.getSalesNumber()).compareTo(BigDecimal.ZERO) != 0) {
                                        if (value == null) {
                                            item.setOriginalPrice(null);
                                        } else {
                                            item.setInputPrice(true);
                                            item.setOriginalPrice(new BigDecimal(billModel.ycPriceFormat.format(value)));
                                        }
                                        OrderProductHelper.recalcMatrixItemPrice(item, billModel.ycPriceFormat);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        salesLiveData.setValue(salesBeans);
        return updatedData;
    }

    /**
     * Empties quantity, prices, discount and selection of all cells, gray ones included; inventory
     * data and the input-price flag are kept.
     */
    public void clearSales() {
        if (!SerializeUtils.isEmpty(salesBeans)) {
            for (MatrixSalesBean bean : salesBeans) {
                if (null != bean && !SerializeUtils.isEmpty(bean.getMatrixSalesItemsList())) {
                    for (MatrixSalesItem item : bean.getMatrixSalesItemsList()) {
                        item.setSalesNumber(null);
                        item.setOriginalPrice(null);
                        item.setDiscount(null);
                        item.setUnitPrice(null);
                        item.setSelected(false);
                    }
                }
            }
        }
        salesLiveData.setValue(salesBeans);
    }

    /**
     * Falls back to black text when the cell has no inventory data. The category is read from the
     * head of the queue without removing it, or is empty when the queue is null or empty. The
     * quantity for that category and the product's warning bounds then decide the color.
     */
    public int getInventoryColor(ProdAttrVO prodAttrVO, Queue<String> inventoryNameQueue) {
        if (prodAttrVO == null) {
            return AppContextHolder.getInstance().getContext().getResources().getColor(R.color.font_black);
        }
        String inventoryCategoryName = inventoryNameQueue != null && !inventoryNameQueue.isEmpty() ? inventoryNameQueue.peek() : "";
        double qty = InventoryUtil.getQtyByType(prodAttrVO, inventoryCategoryName);
        return InventoryUtil.getInventoryColor(qty, inventoryNameQueue, inventoryCategoryName, prodAttrVO.getWarnMinimum(), prodAttrVO.getWarnMaximum());
    }

    /**
     * Collects selected non-gray cells that have a non-zero quantity but no original price. It
     * also clears the selection of every cell it visits, returned or not, so a second call on a
     * non-empty grid returns an empty list. Returns null when the grid has no rows.
     */
    public List<MatrixSalesItem> getSelectedItems() {
        List<MatrixSalesItem> result = null;
        if (!SerializeUtils.isEmpty(salesBeans)) {
            result = new ArrayList<>();
            for (MatrixSalesBean bean : salesBeans) {
                if (null != bean && !SerializeUtils.isEmpty(bean.getMatrixSalesItemsList())) {
                    for (MatrixSalesItem item : bean.getMatrixSalesItemsList()) {
                        if (item.isSelected() && !item.isGray() && item.getSalesNumber() != null && item.getSalesNumber().compareTo(BigDecimal.ZERO) != 0 && item.getOriginalPrice() == null) {
                            result.add(item);
                        }
                        item.setSelected(false);
                    }
                }
            }
        }
        return result;
    }

    public MutableLiveData<List<MatrixSalesBean>> getSalesLiveData() {
        return salesLiveData;
    }

    /**
     * Empty string when no line or product is loaded.
     */
    public String getProductName() {
        if (null != orderDetail && orderDetail.getProduct() != null) {
            return orderDetail.getProduct().getName();
        }
        return "";
    }

    public MutableLiveData<List<ProdSpecVOSubmit>> getSpecLiveData() {
        return specLiveData;
    }

    /**
     * Rebuilds the grid for selectedDetail and chooses dimMode. Rows come from the color list and
     * columns from the spec list; a missing list is replaced by one empty placeholder, so the grid
     * is at least one by one. For a product with only colors the lists are swapped, so colors
     * become the columns of a single placeholder row. For example, 3 colors and 4 specs give 3
     * rows of 4 cells and mode 4; 5 specs and no colors give one row of 5 cells and mode 1.
     */
    protected void loadMatrix(OrderDetailVO selectedDetail) {
        orderDetail = selectedDetail;
        List<String> effectiveSpecColor = new ArrayList<>();
        // With this owner preference on, cells whose spec and color pair appears in the product's
        // filtered list are grayed out.
        boolean showEffectiveSpecColorFlag = OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().isOrderShowEffectiveSpecColorFlag();
        if (showEffectiveSpecColorFlag) {
            try {
                // The product is converted to ProdVOSubmit by a JSON round trip so ProdSubmitUtil
                // can normalize it; any failure is logged and leaves the list empty, so no cell is
                // grayed.
                ProdVOSubmit prodVOSubmit = GsonUtils.fromJson2(GsonUtils.toJson2(selectedDetail.getProduct()), ProdVOSubmit.class);
                ProdVOSubmit result = ProdSubmitUtil.normalizeDimensionsById(prodVOSubmit);
                effectiveSpecColor = result.getFilterSpecColors();
            } catch (Exception e) {
                Log.e(TAG, e.toString());
                effectiveSpecColor = new ArrayList<>();
            }
        }
        salesBeans.clear();
        // Reset before mode detection: specs set 1, then colors set 2 when no specs were found or
        // 4 when they were.
        dimMode = 0;
        if (null != selectedDetail) {
            List<ProdSpecVOSubmit> specList = selectedDetail.getProduct().getSpecList();
            List<ProdSpecVOSubmit> colorList = selectedDetail.getProduct().getColorList();
            if (SerializeUtils.isEmpty(specList)) {
                specList = new ArrayList<>();
                specList.add(new ProdSpecVOSubmit());
            } else {
                dimMode = 1;
            }
            if (SerializeUtils.isEmpty(colorList)) {
                colorList = new ArrayList<>();
                colorList.add(new ProdSpecVOSubmit());
            } else if (dimMode == 0) {
                dimMode = 2;
            } else {
                dimMode = 4;
            }
            if (dimMode == 2) {
                List<ProdSpecVOSubmit> temp = specList;
                specList = colorList;
                colorList = temp;
            }
            // Stores the local list, placeholder or swapped, in the field of the same name that it
            // shadows.
            this.specList = specList;
            for (int i = 0; i < colorList.size(); i++) {
                ProdSpecVOSubmit color = colorList.get(i);
                MatrixSalesBean matrixSalesBean = new MatrixSalesBean();
                matrixSalesBean.setProdColor(color);
                List<MatrixSalesItem> itemList = new ArrayList<>();
                for (int j = 0; j < specList.size(); j++) {
                    ProdSpecVOSubmit spec = specList.get(j);
                    MatrixSalesItem item = new MatrixSalesItem();
                    item.setProdSpec(spec);
                    item.setProdColor(color);
                    item.setProdId(selectedDetail.getProdId());
                    // The key joins the spec and color ids as strings through
                    // ProdSubmitUtil.joinTagKey; in color-only mode spec holds the color and color
                    // is the placeholder.
                    if (effectiveSpecColor.contains(ProdSubmitUtil.joinTagKey(String.valueOf(spec.getId()), String.valueOf(color.getId())))) {
                        item.setGray(true);
                    }
                    itemList.add(item);
                }
                matrixSalesBean.setMatrixSalesItemsList(itemList);
                salesBeans.add(matrixSalesBean);
            }
            // Runs only when a line is loaded; the requests are built from the cells just created,
            // so the grid must be rebuilt first.
            loadInventory(String.valueOf(orderDetail.getProduct().getId()), String.valueOf(orderDetail.getProdWHId()));
        }
        specLiveData.setValue(specList);
        salesLiveData.setValue(salesBeans);
    }

    /**
     * Stops at the first selected cell via the labeled break; gray cells count too, and an empty
     * grid reports nothing selected.
     */
    public boolean isNothingSelected() {
        boolean nothingSelected = true;
        if (!SerializeUtils.isEmpty(salesBeans)) {
            cycle:
            for (MatrixSalesBean bean : salesBeans) {
                if (null != bean && !SerializeUtils.isEmpty(bean.getMatrixSalesItemsList())) {
                    for (MatrixSalesItem item : bean.getMatrixSalesItemsList()) {
                        if (item.isSelected()) {
                            nothingSelected = false;
                            break cycle;
                        }
                    }
                }
            }
        }
        return nothingSelected;
    }

    /**
     * Sends one request per non-gray cell and fills every cell from the answer. Each request gets
     * its running index as row, so the first non-gray cell is "0" and the next "1". Responses are
     * matched back through dimForOrderMap, then re-keyed as specId@colorId. Cells are looked up
     * with the same key, built after the same color-only swap as buildDimForOrder. A cell with no
     * matching response, gray ones included, gets a null inventory record.
     */
    public void loadInventory(String prodId, String warehouseId) {
        final Map<String, ProdAttrVO> detailsMap = new HashMap<>();
        final Map<String, ProdDimForOrderVO> dimForOrderMap = new HashMap<>();
        List<ProdDimForOrderVO> dimForOrderVOS = new ArrayList<>();
        for (MatrixSalesBean bean : salesBeans) {
            List<MatrixSalesItem> itemList = bean.getMatrixSalesItemsList();
            for (MatrixSalesItem item : itemList) {
                if (!item.isGray()) {
                    ProdDimForOrderVO detailVO = buildDimForOrder(item, String.valueOf(dimForOrderVOS.size()));
                    dimForOrderVOS.add(detailVO);
                    dimForOrderMap.put(detailVO.getRow(), detailVO);
                }
            }
        }
        ProdRepository.getInstance().getInventoryAttrs(dimForOrderVOS).observeForever(new Observer<List<ProdAttrVO>>() {
            @Override
            public void onChanged(List<ProdAttrVO> prodAttrVOS) {
                // A null or empty response still runs the loop below, which clears every cell's
                // inventory record.
                if (!CollectionUtils.isListNullOrEmpty(prodAttrVOS)) {
                    for (ProdAttrVO vo : prodAttrVOS) {
                        ProdDimForOrderVO dimForOrderVO = dimForOrderMap.get(vo.getRow());
                        if (dimForOrderVO != null) {
                            String key = dimForOrderVO.getSpecId() + "@" + dimForOrderVO.getColorId();
                            detailsMap.put(key, vo);
                        }
                    }
                }
                for (MatrixSalesBean bean : salesBeans) {
                    for (MatrixSalesItem item : bean.getMatrixSalesItemsList()) {
                        ProdSpecVOSubmit color = item.getProdColor();
                        ProdSpecVOSubmit spec = item.getProdSpec();
                        if (dimMode == 2) {
                            color = spec;
                            spec = new ProdSpecVOSubmit();
                        }
                        String key = spec.getId() + "@" + color.getId();
                        ProdAttrVO attrVO = detailsMap.get(key);
                        item.setProdAttrVO(attrVO);
                        // The header is looked up by the cell's own spec slot, its column, not the
                        // swapped value; cells without a header keep their previous display text
                        // and color.
                        MatrixTitleBean titleBean = findTitleBean(item.getProdSpec());
                        if (null != titleBean) {
                            OrderVO order = billModel.orderDetailVo;
                            String orderType = billModel.orderType;
                            Queue<String> inventoryNameQueue = titleBean.getInventoryNameQueue();
                            item.setDisplayInventory(InventoryUtil.getDisplayCountText(order, orderType, inventoryNameQueue, attrVO));
                            int displayInventoryColor = getInventoryColor(attrVO, inventoryNameQueue);
                            // Display text of exactly "0" replaces the warning color with the
                            // zero-stock color.
                            boolean isQtyZero = !TextUtils.isEmpty(item.getDisplayInventory()) && item.getDisplayInventory().equals("0");
                            if (isQtyZero) {
                                displayInventoryColor = ResourceUtils.getColor(AppContextHolder.getInstance().getContext(), R.color.inv_qty_zero);
                            }
                            item.setDisplayInventoryColor(displayInventoryColor);
                        }
                    }
                }
                // Republishes the whole grid once all cells are filled, on the thread that
                // delivered the response.
                salesLiveData.setValue(salesBeans);
            }
        });
    }
}
