/*
 * Looks up cached products by barcode and puts the match into the bill row chosen by the caller.
 * search must run first, because it stores the row index, anchor view and listener that every
 * later step reads. The database query runs on a background scheduler, and its result is posted
 * through a LiveData that the activity observes, so it is handled on the main thread. Unavailable
 * products are filtered out. One remaining match is added straight away, several are shown in a
 * dropdown, and none gives a toast. Adding a product opens an editor for that row and reports
 * edits and closing through the spec-change listener.
 */
package com.dorbelia.pad.module.bill.helper;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.bean.ProdCacheVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.bill.moel.PadBillBundDataModel;
import com.dorbelia.mobile.orderProduct.pad.OrderProdStatus;
import com.zalvania.base.bean.ProdCacheDBVO;
import com.zalvania.base.bean.ProdCacheDBVO_;
import com.zalvania.base.store.ObjectBoxManager;
import com.zalvania.base.util.SchedulerProvider;
import com.zalvania.base.widget.dialog.callback.ConfirmListener;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.Iterator;
import java.util.List;

public class BarcodeProductSearch extends BaseBillEditor {

    private Activity activity;
    private BillDetailModel billDetailModel;
    private PadBillBundDataModel bundDataModel;
    private TextView anchorView;
    private SpecChangeListener specChangeListener;
    /**
     * -1 means no dropdown item has been picked. showDropdown resets it, and onDropdownDismissed
     * checks it.
     */
    private int selectedPosition = -1;

    public BarcodeProductSearch(Activity context, BillDetailModel orderDetailModel) {
        this.activity = context;
        this.billDetailModel = orderDetailModel;
        bundDataModel = billDetailModel.getPadBillBundDataModel();
    }

    /**
     * The new detail carries only the id and name and is flagged for a spec or colour change. When
     * index equals the list size it is appended; when it is smaller it replaces that row. The row
     * status is set before show, and both listeners are attached after show.
     */
    private void addProductToOrder(Long prodId, String prodName) {
        final OrderDetailVO orderDetailVO = new OrderDetailVO();
        orderDetailVO.setProdId(prodId);
        orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setProdName(prodName);
        orderDetailVO.setChangeSpecrOrColor(true);
        if (index >= bundDataModel.orderVO.getDetails().size()) {
            bundDataModel.orderVO.getDetails().add(index, orderDetailVO);
        } else {
            bundDataModel.orderVO.getDetails().set(index, orderDetailVO);
        }
        OrderProdEditor_v2 orderProdEditor_v2 = new OrderProdEditor_v2(activity, bundDataModel);
        bundDataModel.refreshOrderProdSatatus(index, OrderProdStatus.New_FirstHandle);
        orderProdEditor_v2.show(index, true);
        orderProdEditor_v2.setOnProdChangedListener((index, detail) -> {
            onProdUpdated(index, detail);
        });
        orderProdEditor_v2.setOnCloseListener(() -> {
            notifyItemSelected(orderDetailVO);
        });
    }

    /**
     * Unavailable products are removed in place through the iterator, which is needed to delete
     * while looping. Their names are joined with "、". Example: [A available, B off, C off] leaves
     * [A], which is added directly. If all of them are off, "B、C、" loses its trailing separator
     * and becomes "B、C" in the toast.
     */
    private void handleQueryResult(ConfirmListener confirmListener, List<ProdCacheVO> prodlist) {
        if (CollectionUtils.isNotEmpty(prodlist)) {
            StringBuilder offShelfProds = new StringBuilder();
            for (Iterator<ProdCacheVO> iterator = prodlist.iterator(); iterator.hasNext();) {
                ProdCacheVO prodCacheVO = iterator.next();
                if (!prodCacheVO.isAvailable()) {
                    offShelfProds.append(prodCacheVO.getName()).append("、");
                    iterator.remove();
                }
            }
            if (CollectionUtils.isNotEmpty(prodlist)) { // 有可用产品
                if (prodlist.size() == 1) { // 仅一个可用
                    addProductToOrder(prodlist.get(0).getId(), prodlist.get(0).getName());
                } else { // 显示下拉框选择
                    showDropdown(prodlist, confirmListener);
                }
            } else { // 全都下架
                if (offShelfProds.length() > 0) {
                    offShelfProds.deleteCharAt(offShelfProds.length() - 1);
                }
                String message = activity.getString(2131892297, offShelfProds.toString());
                ToastUtils.showShortToast(activity, message);
            }
        } else { // 未找到相应产品：提示
            ToastUtils.showShortToast(activity, activity.getString(2131892296));
        }
    }

    /**
     * This runs on the scheduler thread, so the result goes out with postValue rather than
     * setValue. A JSON round trip turns the database entities into view beans. itemTitle is filled
     * from the name for the dropdown rows.
     */
    private void loadProducts(String s, boolean isPrecise, androidx.lifecycle.MutableLiveData<List<ProdCacheVO>> liveData) {
        List<ProdCacheDBVO> productions = queryCachedProducts(s, isPrecise, billDetailModel.orderType);
        List<ProdCacheVO> prodList = (List<ProdCacheVO>) GsonUtils.fromJsonType(GsonUtils.toJson2(productions), new TypeToken<List<ProdCacheVO>>(){}.getType());
        if (CollectionUtils.isNotEmpty(prodList)) {
            for (ProdCacheVO prod : prodList) {
                prod.setItemTitle(prod.getName());
            }
        }
        liveData.postValue(prodList);
    }

    /**
     * The editor's index argument is not used; the row stored by search is reported instead.
     * Without a listener, even the quantity update is skipped.
     */
    private void onProdUpdated(int index, OrderDetailVO orderDetailVO) {
        if (specChangeListener != null) {
            bundDataModel.prodController.applyAmountInput(orderDetailVO, orderDetailVO.getLocalUseQty());
            specChangeListener.onSpecChanged(this.index, orderDetailVO);
        }
    }

    private void notifyItemSelected(OrderDetailVO orderDetailVO) {
        if (specChangeListener != null) {
            specChangeListener.onSpecChanged(index, orderDetailVO);
        }
    }

    /**
     * 选中下拉项时添加产品到订单
     */
    private void onDropdownItemClick(List<ProdCacheVO> list, BaseQuickAdapter adapter, View view, int position) {
        // The position is checked against the list before the item is read.
        if (position < list.size()) {
            ProdCacheVO prodCacheVO = list.get(position);
            BarcodeProductSearch.this.addProductToOrder(prodCacheVO.getId(), prodCacheVO.getName());
            // Setting this marks a pick, so dismissing the dropdown afterwards does not fire the
            // confirm callback.
            selectedPosition = position;
        }
    }

    /**
     * 下拉框关闭时：如果未选中项，则触发回调
     */
    private void onDropdownDismissed(ConfirmListener confirmListener) {
        // The confirm callback fires only when the dropdown closes with no item picked.
        if (selectedPosition < 0) { // 未选中项
            if (confirmListener != null) { // 触发回调方法
                confirmListener.onConfirm();
            }
        }
    }

    /**
     * Precise mode matches the whole barcode, ignoring case. Otherwise it is a suffix match, so
     * "123" finds "abc0123". Sales and sales-refund bills keep only sellable products, and
     * purchase and purchase-refund bills keep only purchasable ones; any other order type has no
     * such filter. The query is closed in finally even if find throws.
     */
    public static List<ProdCacheDBVO> queryCachedProducts(String s, boolean isPrecise, String orderType) {
        QueryBuilder<ProdCacheDBVO> builder = ObjectBoxManager.getBoxStore().boxFor(ProdCacheDBVO.class).query();
        if (isPrecise) {
            builder.equal(ProdCacheDBVO_.barcode, s, QueryBuilder.StringOrder.CASE_INSENSITIVE);
        } else {
            builder.endsWith(ProdCacheDBVO_.barcode, s, QueryBuilder.StringOrder.CASE_INSENSITIVE);
        }
        if ("sales".equals(orderType) || "salesRefund".equals(orderType)){
            builder.equal(ProdCacheDBVO_.canSale, true);
        }
        if ("purchase".equals(orderType) || "purchaseRefund".equals(orderType)){
            builder.equal(ProdCacheDBVO_.canPurchase, true);
        }
        Query<ProdCacheDBVO> query = builder.build();
        try {
            return query.find();
        } finally {
            query.close();
        }
    }

    /**
     * 条码查询成功之后显示下拉列表
     */
    private void showDropdown(List<ProdCacheVO> prodlist, ConfirmListener confirmListener) {
        // Reset here so that a pick from an earlier dropdown does not suppress this one's dismiss
        // callback.
        selectedPosition = -1;
        com.zalvania.base.widget.dialog.pad.PadChooseDialog ps = com.dorbelia.pad.widget.dialog.PadDialogFactory.createProdCacheDialogNoSearch(activity, null, (adapter, view, position) -> {
            onDropdownItemClick(prodlist, adapter, view, position);
        }, prodlist, "");
        ps.setDismissCallback(() -> onDropdownDismissed(confirmListener)).showAsDropDown(anchorView);
    }

    public void search(String tag, int index, TextView anchorView, SpecChangeListener listener, ConfirmListener confirmListener) {
        this.index = index;
        this.anchorView = anchorView;
        this.specChangeListener = listener;

        // Only this exact flag value selects whole-barcode matching; any other value means suffix
        // matching.
        boolean isPrecise = "PreciseSearchMatchingProducts".equals(billDetailModel.orderProductFlags.getBarCodeSearchType());
        androidx.lifecycle.MutableLiveData<List<ProdCacheVO>> liveData = new androidx.lifecycle.MutableLiveData<>();
        // A new LiveData is made for each search, and its observer is bound to the activity's
        // lifecycle.
        liveData.observe((androidx.lifecycle.LifecycleOwner) activity, (List<ProdCacheVO> prodlist)-> {
            handleQueryResult(confirmListener, prodlist);
        });
        SchedulerProvider.getInstance().execute("FindProdByBarcode", () -> {
            loadProducts(tag, isPrecise, liveData);
        });
    }
}
