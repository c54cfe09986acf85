/*
 * Drives the header row of a bill's product list. It shows the product-selection label with a
 * count, switches between the select-product arrow and the scan/add-product container depending on
 * the barcode flag, and forwards taps to the BillOperateListener. bindData stores orderMode and
 * sets the views from a BillDetailModel, and later clicks use that orderMode to pick which product
 * list to act on. Tapping the sort control cycles the current list through original order,
 * ascending by name and descending by name. Each step edits the list in place and then calls
 * refreshBillData.
 */
package com.dorbelia.mobile.bill.newbill.adapter.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.bill.newbill.adapter.holder.product.BaseBillHolder;
import com.dorbelia.mobile.bill.newbill.model.BillOperateListener;
import com.dorbelia.mobile.utility.sort.ProductNameComparator;
import com.dorbelia.mobile.utility.sort.SymbolNameComparator;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CreateBillItemAddGoodsHolder extends BaseBillHolder implements View.OnClickListener{

    @BindView(R.id.iv_product_list_sort)
    ImageView iv_product_list_sort;
    @BindView(R.id.tv_product_select)
    TextView tv_product_select;
    @BindView(R.id.view_line)
    View view_line;                     //选品rl上面那条线
    @BindView(R.id.ll_product_list_sort)
    LinearLayout ll_product_list_sort;
    @BindView(R.id.iv_product_select)
    ImageView iv_product_select;
    @BindView(R.id.rl_product)
    RelativeLayout rl_product;          //选品
    @BindView(R.id.rl_scan)
    RelativeLayout rl_scan;             //扫码
    @BindView(R.id.rl_add_product)
    RelativeLayout rl_add_product;      //加产品
    @BindView(R.id.ll_select_product)
    LinearLayout ll_select_product;     //存放选品，扫码，直接打单的ll_container
    /**
     * Current sort step, one of the SORT_MODE values. It starts at 0 and advances by one per sort
     * tap, wrapping at SORT_MODE_TOTAL.
     */
    protected int productListSortMode;
    private static final int SORT_MODE_BEGIN = 0;                                   //初始状态
    private static final int SORT_MODE_ASC = SORT_MODE_BEGIN + 1;                   //拼音 升序
    private static final int SORT_MODE_DESC = SORT_MODE_ASC + 1;                    //拼音 降序
    /**
     * Number of sort steps, used as the modulus that wraps the cycle back to SORT_MODE_BEGIN.
     */
    private static final int SORT_MODE_TOTAL = SORT_MODE_DESC + 1;
    /* 委外工单 modetype  1--入库    2--出库*/
    protected int orderMode = 2;


    /**
     * Click listeners are attached right after super returns, so the bound views such as
     * rl_product must already be set by then.
     */
    protected CreateBillItemAddGoodsHolder(Activity parentActivity, View view, BillOperateListener billModel) {
        super(parentActivity, view, billModel);
        bindClickListeners();
    }
    public static CreateBillItemAddGoodsHolder newInstance(Activity activity, View parent, BillOperateListener billModel) {
        CreateBillItemAddGoodsHolder billItemAddGoodsHolder = new CreateBillItemAddGoodsHolder(activity, parent, billModel);
        return billItemAddGoodsHolder;
    }

    /**
     * Advances productListSortMode and reorders the list that getProductList selects. From 0, one
     * tap gives 1 (ascending), the next gives 2 (descending), and the next gives (2+1)%3 = 0,
     * which restores the unsorted list. It returns without changing the mode when there is no
     * model or the list is empty.
     */
    private void cycleProductListSort() {
        BillDetailModel createBillDataModel = getCreateBillDataModel();
        if (createBillDataModel == null) {
            LogUtils.logTaggedEvent(title, ">>> error productListSort createBillDataModel = null");
            return;
        }
        List<OrderDetailVO> orderProducts = getProductList(createBillDataModel);
        if (ParseUtils.isEmptyList(orderProducts)) {
            LogUtils.logTaggedEvent(title, ">>> error productListSort orderProducts = null");
            return;
        }

        productListSortMode = (++productListSortMode) % SORT_MODE_TOTAL;
        switch (productListSortMode) {
            case SORT_MODE_BEGIN:
                iv_product_list_sort.setImageResource(R.mipmap.icon_sort_none);
                // Clears the list and refills it from the saved record lists. For a process order,
                // orderMode 1 takes orderProductsRecord and any other mode takes
                // orderProductsRecordOut; other order types always take orderProductsRecord.
                orderProducts.clear();
                if ("process".equals(createBillDataModel.orderType)) {
                    if (orderMode == 1)
                        orderProducts.addAll(createBillDataModel.orderProductsRecord);
                    else
                        orderProducts.addAll(createBillDataModel.orderProductsRecordOut);
                } else {
                    orderProducts.addAll(createBillDataModel.orderProductsRecord);
                }
                refreshBillData();
                break;
            case SORT_MODE_ASC:
                iv_product_list_sort.setImageResource(R.mipmap.icon_sort_up);
                sortProductsByName(orderProducts);
                refreshBillData();
                break;
            case SORT_MODE_DESC:
                iv_product_list_sort.setImageResource(R.mipmap.icon_sort_down);
                // Reverses the order left by the previous ascending step rather than sorting
                // again. As a result, unnamed products come first and names starting with a symbol
                // come before the other names.
                Collections.reverse(orderProducts);
                refreshBillData();
                break;

        }
    }

    /**
     * 更新【选品】文本
     *
     * @param createBillDataModel
     */
    private void updateProductSelectText(BillDetailModel createBillDataModel) {
        if (tv_product_select != null) {
            String productSelectText;
            if ("process".equals(createBillDataModel.orderType)) {
                if (orderMode == 1) {
                    List<OrderDetailVO> inGoodsProductsSelect = createBillDataModel.getOrderProducts(1);
                    productSelectText = getActivityString(R.string.select_stock_in_details);
                    if (!ParseUtils.isEmptyList(inGoodsProductsSelect)) {
                        productSelectText += "(" + inGoodsProductsSelect.size() + ")";
                    }
                } else {
                    List<OrderDetailVO> outGoodsProductsSelect = createBillDataModel.getOrderProducts(2);
                    productSelectText = getActivityString(R.string.check_out_stock_details);
                    if (!ParseUtils.isEmptyList(outGoodsProductsSelect)) {
                        productSelectText += "(" + outGoodsProductsSelect.size() + ")";
                    }
                }
            } else {
                List<OrderDetailVO> productsSelect = createBillDataModel.getOrderProducts();
                productSelectText = getActivityString(R.string.inventory_select_product);
                if (!ParseUtils.isEmptyList(productsSelect)) {
                    productSelectText += "(" + productsSelect.size() + ")";
                }
            }
            // The view keeps its previous text if the resource string comes back empty.
            if (!TextUtils.isEmpty(productSelectText)) {
                tv_product_select.setText(productSelectText);
            }
        }
    }

    private void bindClickListeners() {
        rl_product.setOnClickListener(this);
        rl_scan.setOnClickListener(this);
        rl_add_product.setOnClickListener(this);
        ll_product_list_sort.setOnClickListener(this);
    }


    /**
     * Splits products into three buckets by the first character of the name, falling back to the
     * dimension attribute's product name when the product name is empty. Names starting with a
     * symbol, as StringUtils.containsSymbol judges, go to numbers, other names go to other, and
     * products with no name at all go to unnamed. The first two buckets are sorted with their own
     * comparators, and the list is rebuilt in place as other, then numbers, then unnamed, so
     * unnamed products keep their original relative order.
     */
    private void sortProductsByName(List<OrderDetailVO> orderProducts) {
        List<OrderDetailVO> other = new ArrayList<>();
        List<OrderDetailVO> numbers = new ArrayList<>();
        List<OrderDetailVO> unnamed = new ArrayList<>();
        for (OrderDetailVO productOrder : orderProducts) {
            String name = productOrder.getProduct().getName();
            if (TextUtils.isEmpty(name)) {
                name = productOrder.getProdDimUnitVO().getProdDimAttrVO().getProdName();
            }
            if (!TextUtils.isEmpty(name)) {
                String substring = name.substring(0, 1);
                if (StringUtils.containsSymbol(substring)) {
                    numbers.add(productOrder);
                } else {
                    other.add(productOrder);
                }
            } else {
                unnamed.add(productOrder);
            }
        }
        Collections.sort(other, new ProductNameComparator());
        Collections.sort(numbers, new SymbolNameComparator());
        orderProducts.clear();
        orderProducts.addAll(other);
        orderProducts.addAll(numbers);
        orderProducts.addAll(unnamed);
    }

    @Override
    protected String getTitle() {
        return CreateBillItemAddGoodsHolder.class.getSimpleName();
    }

    /**
     * Returns early, leaving the views and orderMode unchanged, when the model is not ready. The
     * divider line is hidden except for a process order whose mode is not 1.
     * updateProductSelectText then overwrites the label set here with one that carries the count.
     */
    public void bindData(BillDetailModel createBillDataModel, OrderDetailVO orderDetailVO, int position, int mode) {
        if (!isModelReady(createBillDataModel)) {
            LogUtils.logTaggedEvent(title, "bindData error mCreateBillDataModel == null");
            return;
        }

        orderMode = mode;
        view_line.setVisibility(View.GONE);
        //委外加工出查 title
        if ("process".equals(createBillDataModel.orderType)) {
            if (mode == 1) {
                tv_product_select.setText(getActivityString(R.string.select_stock_in_details));
            } else {
                view_line.setVisibility(View.VISIBLE);
                tv_product_select.setText(getActivityString(R.string.check_out_stock_details));
            }
        }
        updateSelectViews(createBillDataModel.orderType, createBillDataModel.isBarCodeFlag);
        updateProductSelectText(createBillDataModel);

    }

    BillDetailModel getCreateBillDataModel() {
        return billModel.getBillDetailModel();
    }

    /**
     * For a process order, orderMode 1 selects getOrderProducts(1) and any other value selects
     * getOrderProducts(2); every other order type uses getOrderProducts(). Returns null when the
     * model is null.
     */
    List<OrderDetailVO> getProductList(BillDetailModel createBillDataModel) {
        if (createBillDataModel == null) {
            LogUtils.logTaggedEvent(title, ">>> error getProductList createBillDataModel = null");
            return null;
        } else {
            return "process".equals(createBillDataModel.orderType) ? orderMode == 1 ? createBillDataModel.getOrderProducts(1)
                    : createBillDataModel.getOrderProducts(2)
                    : createBillDataModel.getOrderProducts();
        }
    }

    /**
     * With the barcode flag set, the select-product arrow is hidden and the container with select,
     * scan and add product is shown; without it, the reverse happens. In barcode mode rl_product
     * becomes unclickable unless the type equals "process". Otherwise it becomes clickable unless
     * the type contains "process".
     */
    protected void updateSelectViews(String orderTypeFlag, boolean isBarCodeFlag) {
        if (isBarCodeFlag) {
            if (!orderTypeFlag.equals("process")) {
                rl_product.setClickable(false);
            }
            iv_product_select.setVisibility(View.GONE);
            ll_select_product.setVisibility(View.VISIBLE);
        } else {
            if (!orderTypeFlag.contains("process")) {
                rl_product.setClickable(true);
            }
            iv_product_select.setVisibility(View.VISIBLE);
            ll_select_product.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the listener to redraw the bill through onAddProduct after the list has been reordered
     * in place.
     */
    public void refreshBillData() {
        billModel.onAddProduct();
    }

    @Override
    public void onClick(View v) {
        // Ignores repeated taps on the same view that helper reports as too fast.
        if (helper.isFastClick(v.getId())){ return;}
        if (v.getId() == R.id.rl_product) {
            //选产品
            if (ll_select_product.getVisibility() == View.VISIBLE) {
                billModel.onCheckChanged(false, orderMode);
            } else {
                billModel.onCheckChanged(true, orderMode);
            }
        } else if (v.getId() == R.id.rl_scan) {
            //扫码
            billModel.switchTab(orderMode);
        } else if (v.getId() == R.id.rl_add_product) {
            //+产品
            billModel.onCheckChanged(true, orderMode);
        } else if (v.getId() == R.id.ll_product_list_sort) {
            //产品排序
            cycleProductListSort();
        }
    }
}
