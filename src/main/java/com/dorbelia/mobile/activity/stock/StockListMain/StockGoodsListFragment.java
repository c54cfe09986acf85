/*
 * Shows a paged list of warehouse cargo and lets the user switch between a browse mode and two
 * selection modes, stock-out and supplement, that lead to order creation. The base list fragment
 * sends requests to the cargo query endpoint, and prepareParams copies the warehouse filter,
 * arrival date range, valid-cargo flag and search keyword into the shared query object before each
 * one. The side panel's listeners update the filter fields, and a pull-to-refresh resets them.
 * orderType holds the current mode. It decides what an item tap does, whether the bottom bar
 * shows, and which checks run before the out-stock detail screen or the order-type dialog opens.
 */
package com.dorbelia.mobile.activity.stock.StockListMain;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.DateRangeBuilder;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.stock.consume.StockConsumeListActivity;
import com.dorbelia.mobile.adapter.stock.StockActionHandler;
import com.dorbelia.mobile.adapter.stock.StockGoodsListAdapter;
import com.dorbelia.mobile.bean.prod.warehouse.WarehouseVO;
import com.dorbelia.mobile.bill.helper.OrderCreateNavigator;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.dorbelia.mobile.frame.business.util.BillingPeriodHelper;
import com.dorbelia.mobile.module.business.stock.cargo.viewmodel.StockInOutViewModel;
import com.dorbelia.mobile.view.dialog.OrderTypeDialog;
import com.dorbelia.mobile.widget.dialog.AppBlurSearchDialog;
import com.dorbelia.mobile.wms.out.WmsOutStockDetailActivity;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.bean.wms.WMSCargoVO;
import com.zalvania.base.bean.wms.WmsCargoQueryVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.fragment.BaseNormalRefreshListFragment;
import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.permission.manager.StockPermissionManager;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.view.orderType.OrderTypeModel;
import com.zalvania.base.view.slideview.SlideSelectView;
import com.zalvania.base.view.slideview.SlideTitleView;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Items are WMSCargoVO rows kept in the base class's dataList. The check flags stored on those
 * items are the only record of the current selection.
 */
public class StockGoodsListFragment extends BaseNormalRefreshListFragment<WMSCargoVO> {

    @BindView(R.id.slide_title_view)
    protected SlideTitleView slideTitleView;
    @BindView(R.id.rl_select_bottom_bar)
    protected RelativeLayout rl_select_bottom_bar;
    @BindView(R.id.select_product_money)
    protected ThousandsTextView select_product_money;

    @BindView(R.id.select_product_je)
    protected TextView select_product_je;

    @BindView(R.id.ll_chart)
    protected LinearLayout ll_chart;

    @BindView(R.id.productSubmit)
    protected TextView productSubmit;
    @BindView(R.id.iv_chart)
    protected ImageView iv_chart;

    /**
     * Rebuilt from scratch by every initFilterView call, including the one made when warehouses
     * arrive, so earlier listeners and selections on the old panel are dropped.
     */
    private SlideSelectView slideSelectView;


    /**
     * Its callback only stores the chosen range; nothing in this class reloads the list when a
     * date is picked.
     */
    private DateRangeBuilder datePicker;
    /**
     * Sent as the query's valid-cargo flag; it is set to true in initQueryParams, on refresh and
     * on filter cancel, and becomes false only when the quantity option is unchecked.
     */
    private boolean onlyShowValidCargo;

    /**
     * 全部选择 or 清空选择
     */
    private boolean allChecked;

    /**
     * Mode tags stored in orderType; only equality with them is tested, and TYPE_IN is the browse
     * mode in which items are not checkable.
     */
    private final int TYPE_OUT = 17;
    private final int TYPE_SUPPLEMENT = 18;
    private final int TYPE_IN = 19;


    /**
     * Request codes matched in onActivityResult: the consume result always reloads, and the
     * out-detail result reloads only on RESULT_OK.
     */
    private final int REQUEST_OUT_DETAIL = 33;//出库
    private final int REQUEST_CONSUME = 34;

    /**
     * Parallel arrays filled by loadWarehouses, where index i of the warehouse fold maps to
     * warehouseIds[i]; both stay empty until the view model delivers a non-empty list.
     */
    private String[] warehouseNames = new String[0];
    private Long[] warehouseIds = new Long[0];
    /**
     * Sent as the query's warehouse list; cleared on refresh and on filter cancel.
     */
    private List<Long> selectedWarehouseIds = new ArrayList<>();
    /**
     * Empty until a range is picked; onDateSelected stores both ends with a midnight time
     * appended.
     */
    private String beginArrivalDate = "";
    private String endArrivalDate = "";
    /**
     * Starts in browse mode, so selection is off when the list first appears.
     */
    private int orderType = TYPE_IN;


    /**
     * The argument bundle is empty; all setup happens in onCreate and onViewReady.
     */
    public static StockGoodsListFragment newInstance() {
        StockGoodsListFragment fragment = new StockGoodsListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Created during field initialization, before onCreate, and handed to the adapter in
     * initAdapter.
     */
    private StockActionHandler actionHandler = new StockGoodsListCallback(this);


    /**
     * Fills the base-class request fields: a PUT to the cargo query URL, a response parsed as a
     * paged WMSCargoVO list, and a WmsCargoQueryVO that prepareParams later casts back. Runs from
     * onCreate after super.onCreate.
     */
    private void initQueryParams() {
        requestUrl = "/wms/xs/cargo/query";
        httpMethod = "put";
        responseType = new TypeToken<HttpResult<PageVO<WMSCargoVO>>>() {
        }.getType();
        pageParams = new WmsCargoQueryVO();
        enableValidCargoOnly();
    }

    /**
     * The supplement action needs both the out-order and the in-order create permission.
     */
    private boolean canCreateStockOrder() {
        return canCreateOutOrder() && canCreateInOrder();
    }

    /**
     * Asks for create permission on one order-type key, passing false as the third argument; used
     * only by checkOrderTypeAvailable.
     */
    private boolean hasCreatePermission2(String orderType) {
        return OrderPermissionManager.getInstance().hasCreatePermission(getContext(), orderType, false);
    }

    private boolean canCreateOutOrder() {
        return PermissionManager.getFactory(StockPermissionManager.class).prodWmsOutOrderCreate();
    }

    private boolean canCreateInOrder() {
        return PermissionManager.getFactory(StockPermissionManager.class).prodWmsInOrderCreate();
    }

    /**
     * The adapter shares dataList, so check flags changed here appear after notifyDataSetChanged.
     */
    private void initAdapter() {
        adapter = new StockGoodsListAdapter(getActivity(), dataList, actionHandler);
        lv_data.setAdapter(adapter);
    }

    /**
     * Left empty on purpose: initAdapter creates and sets the adapter before super.onViewReady
     * runs.
     */
    @Override
    protected void bindAdapter() {

    }

    private void initDatePicker() {
        datePicker = new DateRangeBuilder(getContext(),
                this::onDateSelected);
        datePicker.setDialog();
        datePicker.setTitleText(getString(R.string.stock_in_out_time));
    }

    /**
     * The first title action (stock out) needs out-order permission, and the second (supplement)
     * needs both permissions; the select listener opens the filter panel.
     */
    private void initTitleView() {
        slideTitleView.setContentVisiblity(canCreateOutOrder());
        slideTitleView.setContentDrawable(ResourceUtils.getAppDrawable(R.mipmap.icon_stock_goods_out));
        slideTitleView.setContentDrawablePadding(DensityUtils.dp2px(getContext(), 4.0F));
        slideTitleView.setContent(ResourceUtils.getAppString(R.string.stock_goods_out));

        slideTitleView.setSecondContentVisiblity(canCreateStockOrder());
        slideTitleView.setSecondContentText(ResourceUtils.getAppString(R.string.stock_supplement));
        slideTitleView.setSecondContentDrawablePadding(DensityUtils.dp2px(getContext(), 4.0F));
        slideTitleView.setSecondContentDrawable(ResourceUtils.getAppDrawable(R.mipmap.icon_stock_supplement));

        // Selecting in the title opens the side panel through onFilterConfirm; the list is not
        // reloaded until the panel is confirmed.
        slideTitleView.setSelectListener(() -> onFilterConfirm());
    }

    /**
     * Hides the amount view and turns the label into a selected-count label; setMarginStart takes
     * pixels, so the 20 is in raw pixels, not dp.
     */
    private void initBottomBar() {
        updateCheckIcon(allChecked);

        select_product_money.setVisibility(View.GONE);
        select_product_je.setText(getString(R.string.stock_print_choose));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) select_product_je.getLayoutParams();
        layoutParams.setMarginStart(20);
        select_product_je.setLayoutParams(layoutParams);

        // Changes the existing layout params object in place, without a later setLayoutParams
        // call.
        ViewGroup.LayoutParams checkBoxParam = iv_chart.getLayoutParams();
        checkBoxParam.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        checkBoxParam.width = ViewGroup.LayoutParams.WRAP_CONTENT;
    }


    private boolean isStockInType() {
        return TYPE_IN == orderType;
    }

    private boolean isStockOutType() {
        return TYPE_OUT == orderType;
    }

    private boolean isSupplementType() {
        return TYPE_SUPPLEMENT == orderType;
    }

    private void enableValidCargoOnly() {
        onlyShowValidCargo = true;
    }

    /**
     * The first fold has a single option, preselected at position 0, that turns on the above-zero
     * quantity filter. The warehouse fold is added only once names are loaded.
     */
    private void initFilterView() {
        slideSelectView = new SlideSelectView(getContext());
        slideSelectView.addFoldSelectWithPositions(getString(R.string.qty_filter), new String[]{getString(R.string.confirm_stock_above_zero)}, 13,
                new SlideSelectView.FoldSelectListener() {
                    @Override
                    public void onFoldChanged(int position, HashMap<Integer, Boolean> selectionMap) {
                        // With one option, position is always 0, and unchecking it sends false for
                        // the valid-cargo flag.
                        onlyShowValidCargo = ParseUtils.unboxBoolean(selectionMap.get(position));
                    }
                }, new int[]{0});
        if (warehouseNames != null && warehouseNames.length != 0) {
            slideSelectView.addFoldSelect(getString(R.string.product_warehouse_name), warehouseNames, 12, new SlideSelectView.FoldSelectListener() {
                @Override
                public void onFoldChanged(int position, HashMap<Integer, Boolean> selectionMap) {
                    // The position in the fold indexes the parallel arrays filled by
                    // loadWarehouses.
                    Long warehouseId = warehouseIds[position];
                    if (selectionMap.get(position)) {
                        selectedWarehouseIds.add(warehouseId);
                    } else {
                        if (warehouseId == null) return;
                        if (selectedWarehouseIds.contains(warehouseId)) {
                            // warehouseId is a Long, so this calls List.remove(Object) and removes
                            // by value, not by index.
                            selectedWarehouseIds.remove(warehouseId);
                        }
                    }
                }
            });
        }
        slideSelectView.setConfirmListener(new SlideSelectView.ConfirmCancelListener() {
            @Override
            public void onConfirm() {
                // Confirm keeps the current selections and reloads from the first page.
                closeFilterView();
                reloadAll();
            }

            @Override
            public void onCancel() {
                // Cancel puts the panel, warehouse list and valid-cargo flag back to their
                // defaults before reloading, and keeps the date range and keyword.
                slideSelectView.resetProductTypeSelection();
                clearSelectedWarehouses();
                enableValidCargoOnly();
                reloadAll();
                closeFilterView();
            }
        });
    }

    /**
     * Both ends get the same midnight time, so picking start 2 and end 5 sends "… 2 00:00:00" to
     * "… 5 00:00:00".
     */
    private void onDateSelected(String start, String end) {
        beginArrivalDate = start + " 00:00:00";
        endArrivalDate = end + " 00:00:00";
    }

    /**
     * Folds are collapsed before the panel is handed to the host activity's left drawer.
     */
    private void onFilterConfirm() {
        slideSelectView.collapseAllFolds();
        syncFilterView();
    }

    /**
     * Runs before each request, so the values sent are whatever the fields hold at that moment;
     * filterKeyword comes from the base class.
     */
    @Override
    protected void prepareParams() {
        super.prepareParams();
        ((WmsCargoQueryVO) pageParams).setWarehouseList(selectedWarehouseIds);
        ((WmsCargoQueryVO) pageParams).setBeginArrivalDate(beginArrivalDate);
        ((WmsCargoQueryVO) pageParams).setEndArrivalDate(endArrivalDate);
        ((WmsCargoQueryVO) pageParams).setOnlyShowValidCargo(onlyShowValidCargo);
        ((WmsCargoQueryVO) pageParams).setMobileSearch(filterKeyword);
    }

    /**
     * All local setup, including the adapter, runs before the base class's view setup.
     */
    @Override
    public void onViewReady(View view) {
        initAdapter();
        initDatePicker();
        initTitleView();
        initFilterView();
        initBottomBar();
        super.onViewReady(view);

    }

    /**
     * Pull-to-refresh clears selection, warehouse filter and quantity option, but it leaves the
     * arrival date range and search keyword as they are.
     */
    @Override
    protected void onRefresh() {
        if (slideSelectView != null) {
            slideSelectView.resetAllViews();
        }
        clearSelection(true);
        clearSelectedWarehouses();
        enableValidCargoOnly();
        super.onRefresh();
    }

    /**
     * Saves the code for onResultSuccess, which tests it again; an event matches when its code
     * contains the request URL.
     */
    @Override
    protected boolean isMyEvent(String eventCode) {
        lastEventCode = eventCode;
        return eventCode.contains(requestUrl);
    }

    @Override
    protected View createCustomView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_stock_goods_list, null);
    }

    @Override
    protected void onPackingError(MZResponsePacking packing) {
        hideLoading();
        super.onPackingError(packing);
    }

    /**
     * When the exception message is "http_limit", the loading indicator is left showing.
     */
    @Override
    protected void onHttpError(HttpErrorEvent evt) {
        super.onHttpError(evt);
        if (evt.getException() != null && "http_limit".equals(evt.getException().getMessage())) {
            return;
        }
        hideLoading();
    }

    /**
     * Only responses for the cargo query are handled. In the selection modes, new items are
     * checked while select-all is on.
     */
    @Override
    protected void onResultSuccess(HttpResult httpResult) {
        if (lastEventCode.contains(requestUrl)) {
            // list stays null when there is no data, and applyCheckState returns early for an
            // empty list.
            List list = null;
            if (httpResult != null && httpResult.getData() != null) {
                list = ((PageVO) httpResult.getData()).getList();
            }
            if (!isStockInType()) {
                applyCheckState(list);//应用选择效果
                updateSelectedCount();
            }
            onDataLoaded(list);
        }
    }

    /**
     * A new search key replaces filterKeyword and reloads from the start; the dialog opens with
     * the current keyword.
     */
    public void showSearchDialog() {
        DialogFactory.showBlurSearchDialog(getActivity(), new AppBlurSearchDialog.SearchCallback() {
            @Override
            public void onSearch(String key) {
                filterKeyword = key;
                reloadAll();
            }

            @Override
            public void configure(Context context, DialogBuilder builder) {
                builder.setHint(getActivity().getString(R.string.searchpop_StockGoods) +
                        CurrencyUtils.getSearchHint(getActivity()));
            }
        }, filterKeyword).show();
    }

    /**
     * The observer is tied to the view lifecycle. An empty or null warehouse list is ignored, so
     * the filter keeps no warehouse fold.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        StockInOutViewModel viewModel = getViewModel(StockInOutViewModel.class);
        viewModel.loadWarehouses().observe(getViewLifecycleOwner(), new Observer<List<WarehouseVO>>() {
            @Override
            public void onChanged(List<WarehouseVO> warehouses) {
                if (warehouses == null || warehouses.size() == 0) return;
                loadWarehouses(warehouses);
            }
        });
    }

    /**
     * The consume screen reloads whatever its result. The out-detail screen is left in stock-out
     * mode, so switchToStockOutMode toggles it back to browse.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CONSUME) {
            reloadAll();
        } else if (requestCode == REQUEST_OUT_DETAIL) {
            if (resultCode != Activity.RESULT_OK) return;
            switchToStockOutMode();
            reloadAll();
        }
    }

    /**
     * One handler for four views, each bound in the generated ViewBinding with a debounced
     * listener.
     */
    @OnClick({R.id.ll_chart, R.id.productSubmit, R.id.tv_content1, R.id.dateView})
    protected void onClick(View view) {
        if (view.getId() == R.id.ll_chart) {
            // Select-all flips the flag and the icon even with an empty list; the items, count and
            // adapter change only when data is present.
            allChecked = !allChecked;
            updateCheckIcon(allChecked);
            if (!SerializeUtils.isEmpty(dataList)) {
                for (int i = 0; i < dataList.size(); i++) {
                    dataList.get(i).setCheck(allChecked);
                }
                updateSelectedCount();
                adapter.notifyDataSetChanged();
            }
        } else if (view.getId() == R.id.productSubmit) {
            // Stock-out checks run in order: something selected, all in one warehouse, all
            // quantities above zero. Each failed check shows its own toast and stops there.
            if (isStockOutType()) {
                // 库存出库
                if (!hasSelection()) return;
                if (!checkSameWarehouse()) return;
                if (!checkQtyAboveZero()) return;
                WmsOutStockDetailActivity.launchWithCargo(this, getCheckedItems(), REQUEST_OUT_DETAIL);
            } else if (isSupplementType()) {
                if (!hasSelection()) return;
                if (!checkSameWarehouse()) return;
                if (!checkQtyAboveZero()) return;
                // Supplement also needs at least one order type to be available before the type
                // dialog opens.
                if (!checkOrderTypeAvailable()) return;
                // 补货单
                OrderTypeDialog.create(getActivity(), this::createOrderWithType, true)
                        .show();
            }
        } else if (view.getId() == R.id.tv_content1) {
            // 补货/取消补货
            switchToSupplementMode();
        } else if (view.getId() == R.id.dateView) {
            // This branch does not open datePicker. It toggles the stock-out mode only when the
            // billing-period callback reports false.
            BillingPeriodHelper.checkBillingPeriod(new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    if (!aBoolean) {
                        switchToStockOutMode();
                    }

                }
            }, getActivity());
        }
    }

    /**
     * eventTag is set before super.onCreate, and the request fields are set up after it.
     */
    @Override
    public void onCreate(Bundle bundle) {
        eventTag = "StockGoodsListFragment";
        super.onCreate(bundle);
        initQueryParams();
    }

    /**
     * Toggles between browse and stock-out. From TYPE_IN it moves to TYPE_OUT, clears checks,
     * hides the supplement action and shows the bar. From TYPE_OUT it moves to TYPE_IN and
     * clearSelection(false) leaves the flags, but the adapter becomes non-checkable. From
     * TYPE_SUPPLEMENT it goes to TYPE_OUT.
     */
    private void switchToStockOutMode() {
        orderType = isStockOutType() ? TYPE_IN : TYPE_OUT;
        clearSelection(isStockOutType());
        slideTitleView.setSecondContentVisiblity(isStockInType() && canCreateStockOrder());
        slideTitleView.setContent(getString(isStockOutType() ? R.string.cancel_stock_goods_out : R.string.stock_goods_out));
        ((StockGoodsListAdapter) adapter).setCheckable(isStockOutType());
        adapter.notifyDataSetChanged();
        rl_select_bottom_bar.setVisibility(isStockOutType() ? View.VISIBLE : View.GONE);
        productSubmit.setText(isStockOutType() ? getString(R.string.confirm_stock_goods_out) : "");
    }

    /**
     * Mirrors switchToStockOutMode for supplement. The stock-out action is hidden while
     * supplementing, and from TYPE_OUT this moves to TYPE_SUPPLEMENT.
     */
    private void switchToSupplementMode() {
        orderType = isSupplementType() ? TYPE_IN : TYPE_SUPPLEMENT;
        clearSelection(isSupplementType());
        slideTitleView.setContentVisiblity(isStockInType());
        slideTitleView.setSecondContentText(getString(isSupplementType() ? R.string.cancel_supplement : R.string.stock_supplement));
        ((StockGoodsListAdapter) adapter).setCheckable(isSupplementType());
        adapter.notifyDataSetChanged();
        rl_select_bottom_bar.setVisibility(isSupplementType() ? View.VISIBLE : View.GONE);
        productSubmit.setText(isSupplementType() ? getString(R.string.confirm_supplement) : "");
    }

    /**
     * objects[0] carries the item position as an Integer. A delete does nothing, a click opens the
     * log screen in browse mode or toggles the item's check otherwise, and the consume click opens
     * the consume screen.
     */
    private Object handleAdapterAction(StockGoodsListAdapter.REQUEST_ACTION action, Object[] objects) {
        if (action == StockGoodsListAdapter.REQUEST_ACTION.ITEM_DELETE) {
            // deletion is ignored in this list
        } else if (action == StockGoodsListAdapter.REQUEST_ACTION.ITEM_CLICK) {
            int position = (int) objects[0];
            WMSCargoVO data = dataList.get(position);
            if (data == null) return null;
            if (isStockInType()) {
                StockGoodsLogActivity.launch(getActivity(), dataList.get(position).getId());
            } else {
                data.setCheck(!data.isCheck());
                updateSelectedCount();
                // select-all is recomputed from the items, so checking 3 of 3 items turns it on
                // and unchecking one turns it off.
                allChecked = getCheckedItems().size() == dataList.size();
                updateCheckIcon(allChecked);
                adapter.notifyDataSetChanged();
            }
        } else if (action == StockGoodsListAdapter.REQUEST_ACTION.CONSUME_STOCK_CLICK) {
            int position = (int) objects[0];
            // A null id turns into "0" through unboxLong before it is passed as the cargo id.
            StockConsumeListActivity.startForResult(this,
                    String.valueOf(ParseUtils.unboxLong(dataList.get(position).getId())),
                    REQUEST_CONSUME);
        }
        return null;
    }

    /**
     * The parameter shadows the orderType field. Checked items are copied into a new ArrayList for
     * the navigator.
     */
    private void createOrderWithType(OrderTypeModel orderType) {
        ArrayList<WMSCargoVO> cargoVOS = new ArrayList<>(getCheckedItems());
        OrderCreateNavigator.startCreateOrderWithCargo(getActivity(), orderType.getOrderType(), cargoVOS);
    }

    /**
     * Works only when the host activity is a StockListDetailActivity; closeFilterView casts the
     * same way.
     */
    private void syncFilterView() {
        ((StockListDetailActivity) getActivity()).showLeftPanel(slideSelectView);
    }

    /**
     * Label text followed directly by the count, for example the label then "2" for two checked
     * items.
     */
    private void updateSelectedCount() {
        String textStr = String.format("%s%s", getString(R.string.stock_print_choose), getCheckedItems().size());
        select_product_je.setText(textStr);
    }

    private void updateCheckIcon(boolean allChecked) {
        if (allChecked) {
            iv_chart.setImageDrawable(ResourceUtils.getAppDrawable(R.drawable.ic_check_icon));
        } else {
            iv_chart.setImageDrawable(ResourceUtils.getAppDrawable(R.mipmap.normal_unselect));
        }
    }

    /**
     * Only ever sets checks, and only while select-all is on; items already unchecked are not
     * touched otherwise.
     */
    private void applyCheckState(List<WMSCargoVO> list) {
        if (ParseUtils.isEmptyList(list)) return;
        if (allChecked) {
            for (int i = 0; i < list.size(); i++) {
                WMSCargoVO data = list.get(i);
                if (data != null) {
                    data.setCheck(true);
                }
            }
        }
    }

    /**
     * A null warehouse id is stored as 0L, so ids in the arrays are never null. The panel is
     * rebuilt so the warehouse fold appears.
     */
    private void loadWarehouses(List<WarehouseVO> warehouses) {
        if (warehouses == null || warehouses.isEmpty()) return;
        warehouseNames = new String[warehouses.size()];
        warehouseIds = new Long[warehouses.size()];
        for (int i = 0; i < warehouses.size(); i++) {
            WarehouseVO warehouseVO = warehouses.get(i);
            warehouseNames[i] = warehouseVO.getName();
            warehouseIds[i] = warehouseVO.getId() != null ? warehouseVO.getId() : 0L;
        }
        initFilterView();
    }

    /**
     * With false this does nothing; with true it unchecks every loaded item and resets the count
     * label and icon.
     */
    private void clearSelection(boolean clear) {
        if (clear) {
            allChecked = false;
            //重置选择
            List<WMSCargoVO> list = dataList;
            for (WMSCargoVO vo : list) {
                vo.setCheck(false);
            }
            updateSelectedCount();
            updateCheckIcon(false);
        }
    }

    private void clearSelectedWarehouses() {
        selectedWarehouseIds.clear();
    }

    private void closeFilterView() {
        ((StockListDetailActivity) getActivity()).closeDrawer();
    }

    private boolean hasSelection() {
        if (getCheckedItems().size() == 0) {
            ToastUtils.showShortToast(getContext(), getString(R.string.choose_stock));
            return false;
        }
        return true;
    }

    /**
     * Counts four order types. Purchase needs only its permission, and the other three also need
     * an owner business flag. With a count of zero a toast is shown and false is returned.
     */
    private boolean checkOrderTypeAvailable() {
        int count = 0;
        boolean pur = hasCreatePermission2("purchase");
        if (pur) {
            count++;
        }
        boolean sreturn = hasCreatePermission2("salesRefund") && OwnerVO.getOwnerVO().getOwnerBizVO().isOrderCancelFlag();
        if (sreturn) {
            count++;
        }
        boolean process = hasCreatePermission2("process") && OwnerVO.getOwnerVO().getOwnerBizVO().isCompositeProcessingFlag();
        if (process) {
            count++;
        }
        boolean transfer = hasCreatePermission2("transfer") && OwnerVO.getOwnerVO().getOwnerBizVO().isSeparateWareFlag();
        if (transfer) {
            count++;
        }
        if (count == 0) {
            ToastUtils.showShortToast(getContext(), getContext().getString(R.string.choose_order_type_tip));
        }
        return count > 0;
    }

    /**
     * No selection or a first item with no warehouse (id 0) fails. One item passes. Otherwise
     * every item must match the first: ids 5, 5, 7 fail at index 2.
     */
    private boolean checkSameWarehouse() {
        List<WMSCargoVO> checkedItems = getCheckedItems();
        if (ParseUtils.isEmptyList(checkedItems)) {
            ToastUtils.showShortToast(getContext(), getContext().getString(R.string.stock_same_warehouse_tip));
            return false;
        }
        if (checkedItems.size() == 1) {
            return true;
        } else {
            long warehouseId = ParseUtils.unboxLong(checkedItems.get(0).getWarehouseId());
            if (warehouseId == 0) {
                ToastUtils.showShortToast(getContext(), getContext().getString(R.string.stock_same_warehouse_tip));
                return false;
            }
            for (int i = 1; i < checkedItems.size(); i++) {
                if (warehouseId != checkedItems.get(i).getWarehouseId()) {
                    ToastUtils.showShortToast(getContext(), getContext().getString(R.string.stock_same_warehouse_tip));
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * compareTo must return exactly 1, so a quantity of 0 or below, or a null item, fails with a
     * toast.
     */
    private boolean checkQtyAboveZero() {
        List<WMSCargoVO> checkedItems = getCheckedItems();
        if (ParseUtils.isEmptyList(checkedItems)) return false;
        for (WMSCargoVO vo : checkedItems) {
            if (vo == null || vo.getCurrentQty().compareTo(BigDecimal.ZERO) != 1) {
                ToastUtils.showShortToast(getContext(), getContext().getString(R.string.stock_num_above_zero_tip));
                return false;
            }
        }
        return true;
    }

    /**
     * Builds a new list on each call by scanning dataList, and returns an empty list when nothing
     * is loaded.
     */
    private List<WMSCargoVO> getCheckedItems() {
        List<WMSCargoVO> entries = new ArrayList<>();
        List<WMSCargoVO> list = dataList;
        if (SerializeUtils.isEmpty(list)) return entries;
        for (WMSCargoVO vo : list) {
            if (vo.isCheck()) {
                entries.add(vo);
            }
        }
        return entries;
    }

    /**
     * Clears the keyword after the base reset, then requests data again.
     */
    @Override
    public void resetSearch() {
        super.resetSearch();
        filterKeyword = "";
        requestData();
    }

    /**
     * Public entry point that delegates to handleAdapterAction and always returns null.
     */
    public Object onAdapterAction(StockGoodsListAdapter.REQUEST_ACTION request_action, Object[] objects) {
        handleAdapterAction(request_action, objects);
        return null;
    }
}
