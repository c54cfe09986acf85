/*
 * Shows a paged list of logistics orders with filter, sort and search controls, and lets the user
 * open an order's detail, select orders for batch conversion, and pay all unpaid orders. Filters
 * from the side panel, the sort popup and the date range all go into one LogisticOrderQueryVO, and
 * refreshReport() restarts at page zero and requests data again. Batch selection lives in a flag
 * on each list item. Row selection, the select-all checkbox, the tip text and
 * LogisticsListOrderHelper all share that flag. Responses pass through isEventCodeAllowed(), which
 * also records the path that onResult() reads afterwards.
 */
package com.dorbelia.mobile.activity.me.logistics;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.me.LogisticsListOrderAdapter;
import com.dorbelia.mobile.utility.ViewIdRegistry;
import com.zalvania.base.activity.BaseRefreshListActivity;
import com.zalvania.base.bean.LogisticOrderQueryVO;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.bean.ReportQueryVO;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SortModel;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.view.SortPopWin;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;
import com.zalvania.logistics.bean.LocalLogisticsParam;
import com.zalvania.logistics.bean.LogisticOrderListVO;
import com.zalvania.logistics.bean.LogisticUnpaidVO;
import com.zalvania.logistics.ui.activity.LogisticsDetailActivity;
import com.zalvania.logistics.ui.dialog.SelectPayAccountDialog;
import com.zalvania.pay.PayManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LogisticsListOrderActivity extends BaseRefreshListActivity<LogisticOrderListVO> {

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.logistics_filter_batch_conversion_checked)
    public AppCompatCheckBox logisticsFilterBatchConversionChecked;
    @BindView(R.id.logistics_filter_batch_conversion_tip)
    public AppCompatTextView logisticsFilterBatchConversionTip;
    @BindView(R.id.logistics_filter_batch_conversion_next)
    public AppCompatButton logisticsFilterBatchConversionNext;


    @BindView(R.id.layLogisticsFilterBatchConversion)
    public LinearLayout layLogisticsFilterBatchConversion;

    @BindView(R.id.mIgnoreMessage)
    LinearLayout mIgnoreMessage;
    @BindView(R.id.mIgnoreText)
    TextView mIgnoreText;


    /**
     * Created in onCreate() after super.onCreate() and null before that, so shouldCheck() and
     * onActivityResult() depend on onCreate() having finished.
     */
    private LogisticsListOrderHelper batchConvertHelper;

    /**
     * Event code of the latest response. isEventCodeAllowed() writes it and onResult() reads it to
     * decide whether the base class consumes the page result.
     */
    private String requestPath;

    /**
     * Attached to the adapter in initFilterViews(). It handles row taps, selection changes, and
     * the per-row check that decides whether an order may be flagged for conversion.
     */
    LogisticsListOrderAdapter.ItemActionListener itemClickListener = new LogisticsListOrderAdapter.ItemActionListener() {
        @Override
        public void onItemClick(View view, int position, LogisticOrderListVO entity) {
            // Records the tapped position with the base class before the detail screen opens.
            setPendingScrollPosition(position);
            Intent intent = new Intent(activity, LogisticsDetailActivity.class);
            intent.putExtras(new Bundle());

            // Reads the order from dataList by position rather than using the entity argument. The
            // intent carries both the order's id, wrapped in LocalLogisticsParam, and the whole
            // order object.
            LogisticOrderListVO orderListVO = dataList.get(position);
            LocalLogisticsParam param = new LocalLogisticsParam(String.valueOf(orderListVO.getId()));
            param.setFromTag("list");
            intent.putExtra("LocalLogisticsParam", param);
            intent.putExtra("logisticOrderListVO", orderListVO);
            startActivity(intent);
        }

        @Override
        public void onSelectionChanged() {
            updateBatchConvertTip();
        }

        /**
         * 判断单据是否可转销售开单：以下状态的单据及已生成销售单的单据不可转
         */
        @Override
        public boolean shouldCheck(View view, int position, LogisticOrderListVO entity) {

            // Any of these six statuses blocks selection outright. For any other status, the order
            // is selectable only when getRelateOrderId() is null. Each refusal shows the helper's
            // conversion tip before returning false.
            switch (entity.getOrderStatus()) {
                case "undispatch":
                case "unpickup":
                case "wait":
                case "reject":
                case "rejectPickup":
                case "cancel":
                    batchConvertHelper.showConvertTip();
                    return false;
                default:
                    // 物流单已生成销售单的 不能再转销售开单
                    if (entity.getRelateOrderId() != null) {
                        batchConvertHelper.showConvertTip();
                        return false;
                    }
                    return true;
            }
        }
    };

    /****************************************第三方支付相关****************************************/

    private SelectPayAccountDialog payAccountDialog;    //结算支付account fragment
    /**
     * Reloads the list on any message it receives. The payment finish listener posts message 32
     * here, and onDestroy() removes it.
     */
    Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            refreshReport();
        }
    };

    /**
     * Fetches the unpaid totals, then either reports that everything is paid or opens the
     * pay-account dialog with those totals.
     */
    private void checkUnpaidAndPay() {

        List<HttpTask> tasks = new ArrayList<>();

        HttpTask task = new HttpTask();
        // A single task with an empty body and withForm(false), whose response is parsed as
        // HttpResult<LogisticUnpaidVO>.
        task.withUrl("/order/logistic/calcUnpaid/xs")
                .withBody("")
                .withForm(false)
                .withResponseType(new TypeToken<HttpResult<LogisticUnpaidVO>>() {
                }.getType());
        tasks.add(task);

        HttpContainerFactory.getActivityContainer(this, true).setTasks(tasks)
                .execute(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo info) {

                        // Only the calcUnpaid response is handled. The callback returns false once
                        // it has handled it, and true for any other event code.
                        if (info.eventCode.contains("/order/logistic/calcUnpaid/xs")) {
                            LogisticUnpaidVO logisticUnpaidVO = (LogisticUnpaidVO) result.getData();
                            // A null id list counts as zero, and a null debt counts as zero.
                            // Example: no ids and a null debt shows the all-paid toast. Two ids,
                            // or no ids with a debt of 5, opens the dialog.
                            int size = logisticUnpaidVO.getUnpaidOrderIdList() == null ? 0 : logisticUnpaidVO.getUnpaidOrderIdList().size();

                            if (size == 0 && BigDecimalUtils.nullToZero(logisticUnpaidVO.getDebtAmt()).compareTo(BigDecimal.ZERO) <= 0) {
                                ToastUtils.showShortToast(LogisticsListOrderActivity.this, getString(R.string.str_list_all_logistics_paid));
                                return false;
                            }

                            // The dialog is created once and reused on later taps. Each call
                            // replaces its unpaid data and all three listeners.
                            if (payAccountDialog == null) {
                                payAccountDialog = SelectPayAccountDialog.newInstance(name);
                            }
                            payAccountDialog.setUnpaidVO(logisticUnpaidVO);
                            payAccountDialog.setFinishListener(new SelectPayAccountDialog.OnFinishListener() {
                                @Override
                                public void onFinish() {
                                    refreshReport();

                                    // When payment finishes, the list reloads at once and again
                                    // three seconds later through refreshHandler's message 32.
                                    refreshHandler.sendEmptyMessageDelayed(32, 3000L);
                                }
                            });
                            payAccountDialog.setPaymentSelectedListener(new SelectPayAccountDialog.OnPaymentSelectedListener() {
                                @Override
                                public void onPaymentSelected(int which, PayManager payManager) {
                                    // Values 1, 2 and 3 choose the method name passed to
                                    // PayManager, each charging getFinalAmt() from the dialog's
                                    // current unpaid data. Any other value does nothing.
                                    switch (which) {
                                        case 1:
                                            payManager.payByMethod("ALIPAY", payAccountDialog.getUnpaidVO().getFinalAmt());
                                            break;
                                        case 2:
                                            payManager.payByMethod("WECHAT", payAccountDialog.getUnpaidVO().getFinalAmt());
                                            break;
                                        case 3:
                                            payManager.payByMethod("MB", payAccountDialog.getUnpaidVO().getFinalAmt());
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });

                            // Lets the dialog resolve string resources and show toasts through
                            // this activity.
                            payAccountDialog.setMessageProvider(new SelectPayAccountDialog.MessageProvider() {
                                @Override
                                public void showMessage(int resid) {
                                    ToastUtils.showShortToast(LogisticsListOrderActivity.this, getMessage(resid));
                                }

                                @Override
                                public String getMessage(int resid) {
                                    return getString(resid);
                                }
                            });
                            payAccountDialog.showDialog(getSupportFragmentManager());
                            return false;
                        }
                        return true;
                    }

                    @Override
                    public void onFailure(RequestInfo info) {

                    }
                });
    }

    /**
     * Counts the items whose conversion flag is set and formats that count into the tip string.
     * For example, 3 flagged out of 10 items puts 3 into the placeholder. It runs after every
     * response, selection change and select-all change.
     */
    private void updateBatchConvertTip() {

        Resources resources = getResources();
        int checked = 0;
        for (LogisticOrderListVO vo : dataList) {
            if (vo.isSelectedLogisticItemConvertSalesChecked()) {
                checked++;
            }
        }
        logisticsFilterBatchConversionTip.setText(String.format(resources.getString(R.string.logistics_filter_batch_conversion_tip), checked));
    }

    private void setupToolbar() {
        // Menus are added in this order: the list title, then the pay-all text only when the user
        // has create permission for logistic orders, then the search icon.
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar config) {
                config.rightView(ToolbarMenu.build(1).setResTitle(R.string.logistics_Order_list));
                if (OrderPermissionManager.getInstance().hasCreatePermission(LogisticsListOrderActivity.this, "logistic", false)) {
                    // 全部付款
                    config.rightView(ToolbarMenu.build(2).setResTitle(R.string.str_list_all_pay).setTextSize(14));
                }

                config.rightView(ToolbarMenu.build(2).setIcon(R.mipmap.v26_icon_order_sale_search));
                return true;
            }

            @Override
            public boolean onMenuClick(View view, ToolbarMenu menu) {
                // Clicks are matched by menu id against the pay-all string and the search icon
                // resources. Any other menu does nothing but is still reported as handled.
                if (menu.getId() == R.string.str_list_all_pay) {
                    checkUnpaidAndPay();// 全部付款
                } else if (menu.getId() == R.mipmap.v26_icon_order_sale_search) {    // 搜索
                    showSearchPopup();
                }
                return true;
            }
        });
        toolbar.rebuild();
    }

    @Override
    protected void onResult(HttpResult httpResult) {
        // Only page-list responses reach the base handler. Other accepted responses, such as the
        // user cache list, skip it but still update the tip. requestPath must already hold this
        // response's code, set by isEventCodeAllowed().
        if (requestPath.contains("/order/logistic/pageList"))
            super.onResult(httpResult);
        updateBatchConvertTip();
    }

    @Override
    protected void initViewIdMap() {
        ViewIdRegistry.registerViewIds(this.viewIdMap);
    }

    @Override
    protected void initParams() {
        super.initParams();
        setContentView(R.layout.activity_drawer_logistics_order_container);

    }

    @Override
    protected void resetSearchFilters() {
        // Everything in this block runs only when filtering is enabled. The selection maps further
        // down are cleared in every case.
        if (filterEnabled) {
            // This call writes the dates into queryParams. It is called again below only to get
            // the label for the title view.
            setDefaultDateRange();

            ((LogisticOrderQueryVO) queryParams).setOrderNo(null);
            if (titleView != null)
                titleView.setContent(setDefaultDateRange());
            if (filterButton != null) {
                filterButton.reset();
            }

            // Clears both the stored search text and the query's copy, so a later onFilterReset()
            // puts back null.
            mobileSearchText = null;
            ((LogisticOrderQueryVO) queryParams).setMobileSearch(null);
            ((LogisticOrderQueryVO) queryParams).setQuerySummary(null);

            searchPopup.setDefaultText(null);

            if (selectEnabled) {
                ((LogisticOrderQueryVO) queryParams).setCreateById(null);

                ((LogisticOrderQueryVO) queryParams).setPaymentStatusAndOrderStatus(null);
                ((LogisticOrderQueryVO) queryParams).setPaymentStatusList(null);
                ((LogisticOrderQueryVO) queryParams).setOrderStatusList(null);
                ((LogisticOrderQueryVO) queryParams).setSource(null);

                if (slideSelectView != null) {
                    slideSelectView.resetAllViews();
                }
            }

            if (sortEnabled) {
                ((LogisticOrderQueryVO) queryParams).setSortList(null);
                titleView.setSortContent(activity.getResources().getString(R.string.sort));
                titleView.setSortImage(false);
                if (sortPopup != null) {
                    sortPopup.clearSortStates();
                }
            }
        }

        // Needs at least two selection groups. The first two maps are replaced with empty ones,
        // and the third only when the list has exactly three groups.
        SelectItemModel dataMode = selectItems.get(0);
        SelectItemModel dataMode10 = selectItems.get(1);

        dataMode.setSelectedMap(new HashMap<>());
        dataMode10.setSelectedMap(new HashMap<>());

        if (selectItems.size() == 3) {  //如果有3个元素
            SelectItemModel dataMode23 = selectItems.get(2);
            dataMode23.setSelectedMap(new HashMap<>());
        }
    }

    /**
     * Copies the kept mobile search text back into the query after the filter panel resets.
     */
    @Override
    protected void onFilterReset() {
        ((LogisticOrderQueryVO) queryParams).setMobileSearch(mobileSearchText);
    }

    @Override
    protected void applySelection() {
        // Each group below is first set to null. A group whose selected map is null therefore
        // leaves that filter unset, while a map with no true entries sends an empty list.
        super.applySelection();

        //付款状态
        SelectItemModel dataMode = selectItems.get(0);
        ((LogisticOrderQueryVO) queryParams).setPaymentStatusList(null);
        // Only entries mapped to true count, and each key indexes the group's values. Example:
        // {0=true, 2=false, 3=true} adds the keys of values 0 and 3, in the map's iteration order.
        if (dataMode.getSelectedMap() != null) {
            Set<Map.Entry<Integer, Boolean>> set = dataMode.getSelectedMap().entrySet();
            List<String> orderStatusList = new ArrayList<>();
            for (Map.Entry<Integer, Boolean> entry : set) {
                if (entry.getValue()) {
                    orderStatusList.add(dataMode.getValues().get(entry.getKey()).getKey());
                }
            }
            ((LogisticOrderQueryVO) queryParams).setPaymentStatusList(orderStatusList);
        }

        //物流状态
        SelectItemModel dataMode10 = selectItems.get(1);
        ((LogisticOrderQueryVO) queryParams).setOrderStatusList(null);

        if (dataMode10.getSelectedMap() != null) {
            Set<Map.Entry<Integer, Boolean>> set10 = dataMode10.getSelectedMap().entrySet();
            List<String> orderStatusList = new ArrayList<>();
            for (Map.Entry<Integer, Boolean> entry : set10) {
                if (entry.getValue()) {
                    orderStatusList.add(dataMode10.getValues().get(entry.getKey()).getKey());
                }
            }
            ((LogisticOrderQueryVO) queryParams).setOrderStatusList(orderStatusList);
        }

        //下单人
        SelectItemModel dataMode23 = selectItems.get(2);
        ((LogisticOrderQueryVO) queryParams).setCreateById(null);

        // Reads a third group unconditionally, so applySelection needs at least three groups.
        if (dataMode23.getSelectedMap() != null) {
            Set<Map.Entry<Integer, Boolean>> set23 = dataMode23.getSelectedMap().entrySet();
            List<Long> createByIdsList = new ArrayList<>();
            for (Map.Entry<Integer, Boolean> entry : set23) {
                if (entry.getValue()) {
                    // Ids are parsed as long values. Empty ids are skipped, and a non-numeric id
                    // would throw NumberFormatException.
                    String id = dataMode23.getValues().get(entry.getKey()).getId();
                    if (!TextUtils.isEmpty(id))
                        createByIdsList.add(Long.parseLong(id));
                }
            }
            ((LogisticOrderQueryVO) queryParams).setCreateById(createByIdsList);
        }


        //来源
        if (selectItems.size() == 4) {
            // Source is read from the fourth group only when exactly four groups exist. Otherwise
            // the source filter keeps its previous value.
            SelectItemModel dataMode34 = selectItems.get(3);
            ((LogisticOrderQueryVO) queryParams).setSource(null);

            if (dataMode34.getSelectedMap() != null) {
                Set<Map.Entry<Integer, Boolean>> set23 = dataMode34.getSelectedMap().entrySet();
                List<String> sourceList = new ArrayList<>();
                for (Map.Entry<Integer, Boolean> entry : set23) {
                    if (entry.getValue()) {
                        String id = dataMode34.getValues().get(entry.getKey()).getKey();
                        sourceList.add(id);
                    }
                }
                ((LogisticOrderQueryVO) queryParams).setSource(sourceList);
            }
        }

        // Reloads from page zero with the new filters.
        refreshReport();
    }

    @Override
    protected void resetQuery() {
        // Clears the maps the same way as the end of resetSearchFilters(), after the base reset.
        super.resetQuery();

        SelectItemModel dataMode = selectItems.get(0);
        SelectItemModel dataMode10 = selectItems.get(1);

        dataMode.setSelectedMap(new HashMap<>());
        dataMode10.setSelectedMap(new HashMap<>());

        if (selectItems.size() == 3) {  //如果有3个元素
            SelectItemModel dataMode23 = selectItems.get(2);
            dataMode23.setSelectedMap(new HashMap<>());
        }
    }

    @Override
    public void resetSelection() {
        super.resetSelection();
    }

    @Override
    public String setDefaultDateRange() {

        // The end date is today, formatted with DateUtils2.dateFormat, and the begin date is left
        // blank. The returned label is " ~ " followed by that end date. Only ReportQueryVO or
        // LogisticOrderQueryVO queries receive the dates.
        String endDate = DateUtils2.dateFormat.format(new Date());
        String beginDate = "";
        Log.i("TAG", ">>>>>> beginDate " + beginDate);
        if (queryParams instanceof ReportQueryVO) {
            ((ReportQueryVO) queryParams).setBeginDate(beginDate);
            ((ReportQueryVO) queryParams).setEndDate(endDate);

        } else if (queryParams instanceof LogisticOrderQueryVO) {
            ((LogisticOrderQueryVO) queryParams).setBeginCreateDate(beginDate);
            ((LogisticOrderQueryVO) queryParams).setEndCreateDate(endDate);
        }
        return " ~ " + endDate;
    }

    @Override
    protected void applySort(List<QuerySortVO> querySortVOs) {
        // The given list replaces any earlier sort, and the list reloads from page zero.
        super.applySort(querySortVOs);
        ((LogisticOrderQueryVO) queryParams).setSortList(querySortVOs);
        refreshReport();
    }

    @Override
    protected void initFilterViews() {

        setupToolbar();

        this.filterEnabled = true;
        this.emptyHintVisible = true;

        reportType = LogisticsListOrderActivity.this.getClass().getSimpleName();
        // The URL, response type, adapter and LogisticOrderQueryVO are all in place before
        // super.initFilterViews() runs. Every cast of queryParams in this class depends on that
        // query type.
        requestUrl = "/order/logistic/pageList";
        responseType = new TypeToken<HttpResult<PageVO<LogisticOrderListVO>>>() {
        }.getType();
        adapter = new LogisticsListOrderAdapter(activity, dataList, R.layout.listview_logistic_orderlist);
        queryParams = new LogisticOrderQueryVO();

        // The action listener is attached after the base call returns, on the adapter created
        // above.
        super.initFilterViews();

        ((LogisticsListOrderAdapter) adapter).setActionListener(itemClickListener);

    }

    @Override
    protected void refreshReport() {
        super.refreshReport();
        // Unlike requestData() alone, this restarts paging at page zero before requesting.
        pageNum = 0;
        requestData();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Unchecking select-all fires its listener, which clears every item's flag. If the box is
        // already unchecked, nothing fires.
        logisticsFilterBatchConversionChecked.setChecked(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results for request code 111 go to the helper. Other codes are left to the base class.
        if (requestCode == 111) {
            batchConvertHelper.onActivityResult(resultCode, data);
        }


    }

    @OnClick(R.id.logistics_filter_batch_conversion_next)
    public void onClick(View v) {
        // Does nothing when no order is flagged. Otherwise it opens the helper's bill-mode dialog
        // with argument 2.
        int checked = 0;
        for (LogisticOrderListVO vo : dataList) {
            if (vo.isSelectedLogisticItemConvertSalesChecked()) {
                checked++;
            }
        }
        // 无已选择
        if (checked == 0) {
            return;
        }
        batchConvertHelper.showBillModeDialog(2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // name and the two flags are set before super.onCreate(), and autoScrollEnabled after it.
        name = LogisticsListOrderActivity.class.getSimpleName();
        filterEnabled = true;
        emptyHintVisible = true;
        super.onCreate(savedInstanceState);
        autoScrollEnabled = true;

        // Built after super.onCreate(), using the adapter, list view, title view, query object and
        // data list as they stand at that point.
        batchConvertHelper = LogisticsListOrderHelper.newInstanceFull(this, adapter, listView, titleView, queryParams, dataList, 1);

        // When the helper reports changed items, the current page is requested again without
        // resetting pageNum.
        batchConvertHelper.setRefreshListener(new LogisticsListOrderHelper.RefreshListener() {
            @Override
            public void onItemsChanged() {
                // 刷新列表
                requestData();
            }
        });

        batchConvertHelper.setSelectionListener(new LogisticsListOrderHelper.SelectionListener() {
            @Override
            public void onSelectionChanged(boolean selected) {
                // Leaving selection mode unchecks select-all, which clears every flag through its
                // listener, and then hides the batch bar. Entering selection mode shows the bar.
                if (!selected) {
                    logisticsFilterBatchConversionChecked.setChecked(false);
                }
                updateBatchConvertTip();
                layLogisticsFilterBatchConversion.setVisibility(selected ? View.VISIBLE : View.GONE);
            }
        });

        logisticsFilterBatchConversionChecked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    boolean allAllowed = true;

                    // Status validation runs only when the list holds exactly one order. With zero
                    // or several orders, allAllowed stays true and every item is flagged. The
                    // rules match shouldCheck().
                    if (dataList.size() == 1) { // 只有一个订单时，校验该订单能否转换
                        for (LogisticOrderListVO vo : dataList) {
                            String orderStatus = vo.getOrderStatus();
                            switch (orderStatus) {
                                case "undispatch":
                                case "unpickup":
                                case "wait":
                                case "reject":
                                case "rejectPickup":
                                case "cancel":
                                    allAllowed = false;
                                    break;
                                default:
                                    allAllowed = vo.getRelateOrderId() == null; //是否已转销售单
                                    break;
                            }
                            if (!allAllowed) {
                                break;
                            }
                        }
                    }

                    if (!allAllowed) {
                        // Unchecking here re-enters this listener with false, which clears all
                        // flags and updates the tip.
                        logisticsFilterBatchConversionChecked.setChecked(false);
                        batchConvertHelper.showConvertTip();
                    } else {
                        for (LogisticOrderListVO vo : dataList) {
                            vo.setSelectedLogisticItemConvertSalesChecked(isChecked);
                        }
                        adapter.notifyDataSetChanged();

                        updateBatchConvertTip();
                    }
                } else {
                    // Clears every item's flag, including flags set one by one through row
                    // selection.
                    for (LogisticOrderListVO vo : dataList) {
                        vo.setSelectedLogisticItemConvertSalesChecked(isChecked);
                    }
                    adapter.notifyDataSetChanged();
                    updateBatchConvertTip();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops the delayed refresh posted after payment, so it cannot run once the activity is
        // destroyed.
        refreshHandler.removeMessages(32);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Paging resets on every resume, including the return from the detail screen.
        resetPagination();
    }

    @Override
    protected void showSearchPopup() {
        InputMethodManager inputMethodManager = (InputMethodManager) LogisticsListOrderActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's visibility with HIDE_NOT_ALWAYS before the search
        // popup opens.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        super.showSearchPopup();
    }

    @Override
    protected void toggleSortPopup() {
        // The popup and its three listeners are created once, on first use.
        if (sortPopup == null) {
            sortPopup = new SortPopWin(activity, sortModels);
            sortPopup.setListener(new SortPopWin.SortSelectListener() {
                @Override
                public void onItemSelected(List<SortModel> sortModels, int position) {
                    SortModel sortModel = LogisticsListOrderActivity.this.sortModels.get(position);
                    String sortName = LogisticsListOrderActivity.this.sortModels.get(position).getName();
                    // The label gets an ascending or descending suffix unless the name is empty or
                    // equals the generic sort text. Example: a named field with isSortState() true
                    // shows the name plus the asc string, and the query gets direction "asc".
                    if (!TextUtils.isEmpty(sortName) && !(LogisticsListOrderActivity.this.activity.getResources().getString(R.string.sort)).equals(sortName)) {
                        sortName = sortName + (sortModel.isSortState() ? LogisticsListOrderActivity.this.activity.getResources().getString(R.string.asc) : LogisticsListOrderActivity.this.activity.getResources().getString(R.string.desc));
                    }

                    if (titleView != null) {
                        titleView.setSortContent(sortName);
                    }
                    List<QuerySortVO> querySortVOS = new ArrayList<QuerySortVO>();
                    // Only the chosen field is sent, so each selection replaces the previous sort.
                    querySortVOS.add(new QuerySortVO(sortModel.getKey(), sortModel.getSortState() ? "asc" : "desc"));
                    applySort(querySortVOS);
                }

                @Override
                public void onReset() {
                    if (titleView != null) {
                        titleView.setSortContent(activity.getResources().getString(R.string.sort));
                    }
                    sortPopup.dismiss();
                    // Reset sends an empty sort list, which also reloads the list through
                    // applySort().
                    applySort(new ArrayList<QuerySortVO>());
                }
            });
            sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (titleView != null) {
                        titleView.setSortImage(false);
                    }
                }
            });

        }

        // Tapping while the popup is open closes it and reloads. Otherwise the models are
        // refreshed, the popup drops below toolbarLayout, and the title's sort image is switched
        // on.
        if (sortPopup != null && sortPopup.isShowing()) {
            sortPopup.dismiss();
            refreshReport();
        } else {
            if (sortPopup != null) {
                sortPopup.setModels(sortModels);
            }
            sortPopup.showAsDropDown(toolbarLayout);
            if (titleView != null) {
                titleView.setSortImage(true);
            }
        }
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        // Stores every incoming code in requestPath as a side effect, then accepts only page-list
        // and user cache-list events.
        requestPath = eventCode;
        return eventCode.contains("/order/logistic/pageList")
                || eventCode.contains("/sys/user/cacheList");
    }

    @Override
    protected void setupSwipeRefresh() {
        super.setupSwipeRefresh();
    }

    @Override
    protected String getPageRouteName() {
        // A fixed literal, equal to the simple class name that onCreate() stores in name.
        return "LogisticsListOrderActivity";
    }
}
