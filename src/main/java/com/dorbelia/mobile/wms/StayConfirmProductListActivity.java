/*
 * Shows the unconfirmed stock product lines of an order taken from TransferStore and lets the user
 * drop them locally or confirm them by posting them to the order's wmsReplacement import endpoint.
 * Each row's swipe menu deletes or confirms one item. The two batch buttons switch into a
 * selection mode where the bottom bar's ok button applies the chosen action to every selected
 * item. A confirm posts selectedProducts; onResult adds the returned details to the order,
 * prepares the order again and removes those same items from the list. The list instance is shared
 * by the activity and the adapter, and each item's own select flag holds the selection.
 */
package com.dorbelia.mobile.wms;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.activity.ProductPhotoActivity;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bill.helper.OrderDetailPreparer;
import com.dorbelia.mobile.wms.adapter.StayConfirmAdapter;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.bean.wms.WmsStockProductDetailVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.view.swipemenu.SwipeMenu;
import com.zalvania.base.view.swipemenu.SwipeMenuCreator;
import com.zalvania.base.view.swipemenu.SwipeMenuItem;
import com.zalvania.base.view.swipemenu.SwipeMenuListView;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own swipe-menu, item-click and adapter-action listener, so all row events
 * come back to the methods below.
 */
public class StayConfirmProductListActivity extends BaseHttpActivity implements AdapterView.OnItemClickListener, SwipeMenuListView.OnMenuItemClickListener, StayConfirmAdapter.OnItemActionListener {
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.stay_list)
    SwipeMenuListView stay_list;
    @BindView(R.id.iv_stay_all_select)
    ImageView iv_stay_all_select;
    @BindView(R.id.tv_stay_all_select)
    TextView tv_stay_all_select;
    @BindView(R.id.tv_stay_count)
    TextView tv_stay_count;
    @BindView(R.id.tv_stay_ok)
    TextView tv_stay_ok;
    @BindView(R.id.tv_batch_confirm)
    TextView tv_batch_confirm;
    @BindView(R.id.tv_batch_delete)
    TextView tv_batch_delete;
    @BindView(R.id.ll_stay_select_bottom)
    LinearLayout ll_stay_select_bottom;
    /**
     * Response type for every import post, letting onResult cast result.getData() to a list of
     * OrderDetailVO.
     */
    private Type listType = new TypeToken<HttpResult<List<OrderDetailVO>>>() {
    }.getType();
    /**
     * 0 means no batch action, 11 batch confirm and 12 batch delete; only the tv_stay_ok branch of
     * onClick reads it.
     */
    private int batchAction = 0;
    private boolean batchMode = false;
    private boolean allSelected = false;
    private StayConfirmAdapter adapter;
    private List<WmsStockProductDetailVO> unconfirmedProducts;
    private int clickedPosition = -1;
    private OrderVO order;
    /**
     * Filled into the {orderType} path segment of the import URL and compared with "process" in
     * onResult.
     */
    private String orderType = "";
    /**
     * Items sent in the latest import request; onResult removes exactly these from the list once
     * the server answers.
     */
    private List<WmsStockProductDetailVO> selectedProducts = new ArrayList<>();
    private String requestUrl;

    /**
     * Must run after ButterKnife.bind because it wires the bound stay_list; it also loads the
     * order and order type that the later requests depend on.
     */
    private void initListView() {
        order = TransferStore.getInstance(false).getData(OrderVO.class);
        orderType = getIntent().getStringExtra("orderType");
        // Maps the intent value to a path, e.g. "salesRefund" gives
        // "/order/refund/sales/wmsReplacement/importProduct".
        if ("salesRefund".equals(orderType)) {
            orderType = "refund/sales";
        }
        // The order in which items are added sets their menu index: delete is 0 and ok is 1,
        // matching the switch in onMenuItemClick.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xff, 0, 0)));

                deleteItem.setWidth(DensityUtils.dip2px(activity, 70.0F));
                deleteItem.setTitle(getString(R.string.delete));
                deleteItem.setTitleSize(15);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);

                SwipeMenuItem item1 = new SwipeMenuItem(
                        getApplicationContext());
                item1.setBackground(new ColorDrawable(Color.rgb(0, 0xA6, 0xF5)));
                item1.setWidth(DensityUtils.dip2px(activity, 70.0F));
                item1.setTitle(getString(R.string.ok));
                item1.setTitleSize(15);
                item1.setTitleColor(Color.WHITE);
                menu.addMenuItem(item1);
            }
        };
        // Falls back to an empty list so that size(), remove() and the adapter never see null.
        if (order != null && order.getUnconfirmedDetails() != null) {
            unconfirmedProducts = order.getUnconfirmedDetails();
        } else {
            unconfirmedProducts = new ArrayList<>();
        }

        // The adapter gets the same list object, so each later mutation of unconfirmedProducts
        // needs notifyDataSetChanged to show.
        adapter = new StayConfirmAdapter(this, unconfirmedProducts);
        adapter.setListener(this);

        stay_list.setMenuCreator(creator);
        stay_list.setOnMenuItemClickListener(this);
        //点击事件
        stay_list.setOnItemClickListener(this);
        //设置adapter
        stay_list.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Also used as the request tag in every postJson call.
        name = StayConfirmProductListActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stay_confirm_product_list);
        ButterKnife.bind(this);
        initToolbar();
        initListView();
    }

    @OnClick({R.id.tv_batch_confirm, R.id.tv_batch_delete, R.id.iv_stay_all_select, R.id.tv_stay_ok})
    public void onClick(View v) {
        if (v.getId() == R.id.tv_batch_confirm) {
            // Leaving batch mode restores the other batch button, hides the bottom bar and
            // re-enables swiping. Entering it hides the other button so only one batch action can
            // be active, and blocks swipe menus while items are being ticked.
            if (batchMode) {
                batchAction = 0;
                tv_batch_confirm.setText(R.string.batch_confirm);
                tv_batch_delete.setVisibility(View.VISIBLE);
                ll_stay_select_bottom.setVisibility(View.GONE);
                stay_list.setForbidUesMenu(false);
            } else {
                batchAction = 11;
                tv_batch_confirm.setText(R.string.cancel);
                tv_batch_delete.setVisibility(View.GONE);
                tv_stay_ok.setText(R.string.ok);
                ll_stay_select_bottom.setVisibility(View.VISIBLE);
                stay_list.setForbidUesMenu(true);
            }
            // The flag flips only after the UI is set, then the adapter shows or hides its per-row
            // selection controls.
            batchMode = !batchMode;
            adapter.setSelectMode(batchMode);
        } else if (v.getId() == R.id.tv_batch_delete) {
            if (batchMode) {
                batchAction = 0;
                tv_batch_delete.setText(R.string.batch_delete);
                tv_batch_confirm.setVisibility(View.VISIBLE);
                ll_stay_select_bottom.setVisibility(View.GONE);
                stay_list.setForbidUesMenu(false);
            } else {
                batchAction = 12;
                tv_batch_delete.setText(R.string.cancel);
                tv_batch_confirm.setVisibility(View.GONE);
                tv_stay_ok.setText(R.string.delete);
                ll_stay_select_bottom.setVisibility(View.VISIBLE);
                stay_list.setForbidUesMenu(true);
            }
            batchMode = !batchMode;
            adapter.setSelectMode(batchMode);
        } else if (v.getId() == R.id.iv_stay_all_select) {
            // allSelected is flipped after either branch; onSelectionChanged also rewrites it when
            // items are ticked one by one, so this toggle follows the real state.
            if (allSelected) {
                resetSelection();
            } else {
                setAllSelected(true);
                tv_stay_all_select.setText(R.string.stock_print_choose);
                tv_stay_count.setVisibility(View.VISIBLE);
                int count = getSelectedCount();
                tv_stay_count.setText(String.valueOf(count));
                iv_stay_all_select.setBackgroundResource(R.drawable.ic_check_icon);
            }
            allSelected = !allSelected;
        } else if (v.getId() == R.id.tv_stay_ok) {
            // Rebuilt from the items' select flags; with nothing ticked the button does nothing.
            selectedProducts.clear();
            selectedProducts = getSelectedItems();
            if (selectedProducts.size() <= 0) {
                return;
            }
            // Batch confirm only sends the request; items leave the list in onResult, not here.
            if (batchAction == 11) {
                clearData();
                httpClient.postJson(
                        UrlUtils.fillPathParam("/order/{orderType}/wmsReplacement/importProduct", orderType),
                        GsonUtils.toJson2(selectedProducts), listType, name);
            } else if (batchAction == 12) {
                // Batch delete is local only: no request is made, and finishIfEmpty refreshes the
                // counter and closes the screen if nothing is left.
                unconfirmedProducts.removeAll(selectedProducts);
                adapter.notifyDataSetChanged();
                finishIfEmpty();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        switch (index) {
            case 0:
                //删除操作
                unconfirmedProducts.remove(position);
                adapter.notifyDataSetChanged();
                finishIfEmpty();
                break;
            case 1:
                //确认产品
                selectedProducts.clear();
                selectedProducts.add(unconfirmedProducts.get(position));
                clearData();
                httpClient.postJson(UrlUtils.fillPathParam("/order/{orderType}/wmsReplacement/importProduct", orderType), GsonUtils.toJson2(selectedProducts), listType, name);
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Stores the event code in requestUrl, which onResult reads, and accepts only events whose
     * code contains this order type's import path.
     */
    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        requestUrl = eventCode;
        return requestUrl.contains(UrlUtils.fillPathParam("/order/{orderType}/wmsReplacement/importProduct", orderType));
    }

    @Override
    protected void onResult(HttpResult result) {
        // Same check as isEventCodeAllowed, so only import responses are handled here.
        if (requestUrl.contains(UrlUtils.fillPathParam("/order/{orderType}/wmsReplacement/importProduct", orderType))) {
            List<OrderDetailVO> importDetails = (List<OrderDetailVO>) result.getData();
            if (order != null && importDetails != null) {
                // Orders of type "process" keep imported lines in inDetails; every other type uses
                // details.
                if ("process".equals(orderType)) {
                    order.getInDetails().addAll(importDetails);
                } else {
                    order.getDetails().addAll(importDetails);
                }
                // Prepares the order again with its local product flags after the new lines have
                // been added.
                OrderDetailPreparer.prepareOrder(this, order, order.getLocalOrderProductFlags(), orderType);
                // Items are removed only when both the order and the returned data are non-null;
                // otherwise they stay listed while finishIfEmpty still runs.
                unconfirmedProducts.removeAll(selectedProducts);
                adapter.notifyDataSetChanged();
            }
            finishIfEmpty();
        }
    }

    /**
     * Clears every item's flag and resets the bar; the caller flips allSelected.
     */
    private void resetSelection() {
        setAllSelected(false);
        tv_stay_all_select.setText(R.string.all_select);
        tv_stay_count.setVisibility(View.GONE);
        iv_stay_all_select.setBackgroundResource(R.mipmap.radio_unselected);
    }

    /**
     * Sets RESULT_OK on every change, so the caller sees a result even if the screen stays open,
     * and finishes once the list is empty.
     */
    private void finishIfEmpty() {
        onSelectionChanged();
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        if (unconfirmedProducts.size() == 0) {
            finish();
        }
    }

    /**
     * Adds a single title menu; onMenuClick takes clicks without doing anything.
     */
    private void initToolbar() {

        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                ToolbarMenu menu = ToolbarMenu.build(1)
                        .setTitle(getString(R.string.stay_confirm_product_list));
                toolbar.addMenu(menu);
                return true;
            }

            @Override
            public boolean onMenuClick(View view, ToolbarMenu menu) {
                return true;
            }
        });

        toolbar.rebuild();
    }

    /**
     * Counts items whose select flag is set, e.g. 5 items with 2 ticked gives 2; a null list gives
     * 0.
     */
    public int getSelectedCount() {
        int count = 0;
        if (unconfirmedProducts != null) {
            for (int i = 0; i < unconfirmedProducts.size(); i++) {
                if (unconfirmedProducts.get(i).isSelect()) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Returns a new list in display order, so clearing or replacing it leaves unconfirmedProducts
     * untouched.
     */
    public List<WmsStockProductDetailVO> getSelectedItems() {
        List<WmsStockProductDetailVO> selectedItems = new ArrayList<>();
        for (int i = 0; i < unconfirmedProducts.size(); i++) {
            if (unconfirmedProducts.get(i).isSelect()) {
                selectedItems.add(unconfirmedProducts.get(i));
            }
        }
        return selectedItems;
    }

    public int getTotalCount() {
        return unconfirmedProducts != null ? unconfirmedProducts.size() : 0;
    }

    /**
     * Changes only the item flags and the rows; the callers update the bottom bar labels and the
     * counter.
     */
    public void setAllSelected(boolean selected) {
        for (WmsStockProductDetailVO item : unconfirmedProducts) {
            item.setSelect(selected);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Parses the comma-separated file ids, e.g. "12,34" gives [12, 34] and "7" gives [7]; empty or
     * "0" means no photos and nothing opens. A part that is not a plain number makes
     * Long.parseLong throw NumberFormatException.
     */
    @Override
    public void onIconClick(int position) {
        clickedPosition = position;
        String fileIds = unconfirmedProducts.get(position).getXsFileInfos();
        if (!TextUtils.isEmpty(fileIds) && !"0".equals(fileIds)) {
            List<Long> ids = new ArrayList<>();
            if (fileIds.contains(",")) {
                // 多张图片
                String[] idArray = fileIds.split(",");
                for (String id : idArray) {
                    ids.add(Long.parseLong(id));
                }
            } else {
                ids.add(Long.parseLong(fileIds));
            }
            // Opens the photo viewer with request code 102.
            startActivityForResult(ProductPhotoActivity.createIntent(this, false, ids), 102);
        }
    }

    /**
     * Keeps the bar in step with the item flags. With 5 items, 5 ticked sets allSelected and the
     * check icon; 2 ticked shows "2" with the unselected icon; 0 ticked hides the counter and
     * restores the all_select label.
     */
    @Override
    public void onSelectionChanged() {
        int selectedCount = getSelectedCount();
        if (selectedCount > 0) {
            if (selectedCount == getTotalCount()) {
                allSelected = true;
                iv_stay_all_select.setBackgroundResource(R.drawable.ic_check_icon);
            } else {
                allSelected = false;
                iv_stay_all_select.setBackgroundResource(R.mipmap.radio_unselected);
            }
            tv_stay_all_select.setText(R.string.stock_print_choose);
            tv_stay_count.setVisibility(View.VISIBLE);
            tv_stay_count.setText(String.valueOf(selectedCount));
        } else {
            allSelected = false;
            iv_stay_all_select.setBackgroundResource(R.mipmap.radio_unselected);
            tv_stay_all_select.setText(R.string.all_select);
            tv_stay_count.setVisibility(View.GONE);
        }
    }
}
