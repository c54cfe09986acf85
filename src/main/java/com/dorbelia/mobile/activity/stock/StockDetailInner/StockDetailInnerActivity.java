/*
 * Opens a screen that lists the orders tied to one inventory item and shows that item's totals,
 * splitting the work between a presenter and a view binding. start() puts the stock type and two
 * models in the intent and hands the text-state object to the shared TransferStore. onCreate
 * builds and sets up the binding first, then the presenter, which must read the intent before the
 * title, hint and data load can use its stock type. User actions from the binding arrive through
 * the StockDetailActions methods and are passed to the presenter. Results come back through
 * showOrderList and showInventory, and onDestroy detaches the presenter before releasing the
 * views.
 */
package com.dorbelia.mobile.activity.stock.StockDetailInner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dorbelia.mobile.bean.order2.OrderListOutVO;
import com.dorbelia.mobile.bean.prod.InventoryListVO;
import com.dorbelia.mobile.bean.prod.InventoryResultVO;
import com.dorbelia.mobile.utility.inventory.InventoryTextState;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.transfer.TransferStore;

public class StockDetailInnerActivity extends BaseActivity implements StockDetailActions, StockDetailView {
    private StockDetailInnerVBinding binding;
    private StockDetailPresenter presenter;

    /**
     * 启动方法.
     *
     * @param activity           启动Activity
     * @param type               库存详情类型
     * @param stockModel         库存实体
     * @param inventoryResultVO  库存实体
     * @param inventoryTextState 格式用实体
     */
    public static void start(Context activity, String type, InventoryListVO stockModel, InventoryResultVO inventoryResultVO, InventoryTextState inventoryTextState) {
        Intent intent = new Intent(activity, StockDetailInnerActivity.class);
        intent.putExtra("type", type);

        intent.putExtra("stockModel", stockModel);
        intent.putExtra("inventoryResult", inventoryResultVO);

        // The text-state object does not travel in the intent; it is parked in the TransferStore
        // instance obtained with true.
        TransferStore.getInstance(true).putData(inventoryTextState);
        activity.startActivity(intent);
    }

    /**
     * 初始化Presenter.
     */
    private void initPresenter() {
        presenter = StockDetailPresenter.create(this);
        // The activity is registered as the StockDetailView, so showOrderList and showInventory
        // can receive results.
        presenter.attach(this);
    }

    /**
     * 初始化Binding.
     */
    private void initBinding() {
        binding = StockDetailInnerVBinding.create(this);
        // The binding was created with this activity as its StockDetailActions listener, so clicks
        // and pulls in the layout come back to the overrides below.
        binding.bindActivity(this);
    }


    @Override
    public void onItemSelected(int statusId) {
        // The value is the adapter position forwarded by the binding's item listener, passed on
        // unchanged as a status id.
        presenter.openRelatedOrder(statusId);
    }

    @Override
    public void onRefresh() {
        presenter.loadData();
    }

    @Override
    public void onBack() {
        presenter.openOrderList();
    }

    @Override
    public void showOrderList(OrderListOutVO orderListOutVO, InventoryListVO inventoryListVO) {
        // updateBottomVisibility also ends a pending pull-to-refresh, so every list reply clears
        // the spinner started by onRefresh.
        binding.updateBottomVisibility(orderListOutVO.getTotal());
        binding.showList(orderListOutVO.getList(), presenter.getStockType());
    }

    @Override
    public void onDetailClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBinding();
        initPresenter();

        // Sets up the pull-to-refresh container, which must exist before any data can arrive.
        binding.loadData();

        // getStockType depends on this read, so the title and hint lines below must stay after it.
        presenter.readIntent(getIntent());
        binding.showTitle(presenter.getStockType());
        binding.showMoreHint(presenter.getStockType());

        presenter.loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The presenter is detached first, so no reply is delivered into views that unbind() is
        // about to clear.
        presenter.detach();
        binding.unbind();
    }

    @Override
    public void showInventory(OrderListOutVO orderListOutVO, InventoryListVO inventoryListVO) {

        // Rebuilds the bottom totals row for the current stock type; false is passed for the
        // cached flag.
        binding.showTotalInfo(presenter.getStockType(), orderListOutVO, inventoryListVO, false);
    }

}
