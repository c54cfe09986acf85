/*
 * Screen for entering yard pieces when an order line is delivered or received. onCreate builds the
 * view binding from the subclass's generic argument and reads the order type, line and flags from
 * the intent. initContent copies the line's yard records into yardsList, shows their totals, wires
 * the list listener and hands yardsListVOs to the binding. Subclasses fill in the rows in
 * onDataLoaded and handle add and remove through onItemAdded and onItemRemoved, after which the
 * shown totals are recomputed. submitYards rebuilds yardsList from pendingYardsList plus the yard
 * rows on a background task, then stores orderDetail and finishes with RESULT_OK.
 */
package com.dorbelia.mobile.activity.order;

import android.os.Bundle;
import android.widget.TextView;

import com.dorbelia.mobile.activity.orderYards.BaseOrderYardsDeliverReceiverViewBinding;
import com.dorbelia.mobile.activity.orderYards.YardsCallback;
import com.dorbelia.mobile.adapter.sales.YardListAdapter;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsListVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.transfer.KeyedTransferStore;
import com.zalvania.base.util.SchedulerProvider;
import com.zalvania.base.widget.utils.GsonUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 匹填写收货，发货页面
 */
public class BaseOrderYardsDeliverReceiverActivity<T extends BaseOrderYardsDeliverReceiverViewBinding> extends BaseHttpActivity implements YardsCallback {
    protected T viewBinding;

    /**
     * Shows at most six decimals and drops trailing zeros, so 12.500 prints as 12.5 and 3.0 as 3.
     */
    protected DecimalFormat decimalFormat = new DecimalFormat("############0.######");
    /**
     * yardsList holds the line's yard records, yardsListVOs the rows shown in the list (group type
     * 1 are yard rows), and pendingYardsList the records put ahead of the rows when yardsList is
     * rebuilt on submit.
     */
    protected List<OrderDetailYardsVO> yardsList = new ArrayList<>();
    protected List<OrderDetailYardsListVO> yardsListVOs = new ArrayList<>();
    protected List<OrderDetailYardsVO> pendingYardsList = new ArrayList<>();

    /**
     * Set while a submit is running so that repeated triggers return early; it is reset on the UI
     * thread.
     */
    private boolean saving = false;
    protected String orderType;
    protected OrderDetailVO orderDetail;
    protected OrderProductFlags orderProductFlags;
    protected YardListAdapter.YardActionListener callback;

    // 从泛型参数实例化视图绑定类
    private T createViewBinding() {
        ParameterizedType superType = null;
        Type type = getClass().getGenericSuperclass();
        // Climbs the class hierarchy until it reaches a parameterized superclass, so an
        // intermediate non-generic subclass still resolves the binding type. Instantiation needs a
        // public no-argument constructor; if it throws, null is returned.
        while (superType == null) {
            if (type instanceof ParameterizedType) {
                superType = (ParameterizedType) type;
            } else {
                Class c = (Class) type;
                type = c.getGenericSuperclass();
            }
        }

        // For a subclass declared as extending this class with XBinding, the first type argument
        // is XBinding.class.
        Class<T> clazz = (Class<T>) superType.getActualTypeArguments()[0];

        try {
            return clazz.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // name is assigned before super.onCreate, so it is already set while the base class
        // creates the screen.
        name = BaseOrderYardsDeliverReceiverActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);

        viewBinding = createViewBinding();
        viewBinding.bindActivity(this);
        viewBinding.setPresenter(this);
        activity = this;

        // readIntentExtras must run first because bindOrder and initContent both read orderDetail
        // and orderType.
        readIntentExtras();
        bindOrder();
        initContent();
    }

    /**
     * 转换成OrderDetailYardsListVO
     */
    public OrderDetailYardsListVO toListVO(OrderDetailYardsVO detailYardsVO) {
        // A JSON round trip copies the matching fields into the list-row type. Group type 1 marks
        // the result as a yard row, which the summaries and submitYards count.
        OrderDetailYardsListVO result = GsonUtils.fromJson2(GsonUtils.toJson2(detailYardsVO), OrderDetailYardsListVO.class);
        result.setGroupType(1);
        return result;
    }

    protected void initContent() {
        if (orderDetail != null && orderDetail.getDetailYards() != null && orderDetail.getDetailYards().size() > 0) {
            yardsList.addAll(orderDetail.getDetailYards());
        }

        updateYardsSummary();
        initSelectCallback();
        viewBinding.setYardsList(yardsListVOs, orderType, orderProductFlags, callback);

        // onDataLoaded runs after the list is attached but before the logistics flag and the list
        // totals are computed, so rows added there are included.
        onDataLoaded();
        updateLogisticsFlag();
        updateListSummary();
    }

    protected void onDataLoaded() {
        // 子类实现
    }

    @Override
    public void onYardsConfirm() {
        finish();
    }

    @Override
    public void onYardsCancel() {
        //保存匹信息
        submitYards();
    }

    protected void bindOrder() {
        viewBinding.bindOrderDetail(orderDetail, orderType);
    }

    @Override
    protected void onResult(HttpResult result) {

    }

    protected void finishWithResult() {
        // The line is passed back through the transfer store under the key "orderProductDetail",
        // and the original intent is returned unchanged.
        KeyedTransferStore.getInstance(true).putData(orderDetail, "orderProductDetail");
        setResult(RESULT_OK, getIntent());
        finish();
    }

    /**
     * False when there are fewer than two rows or when any yard row has logistics off; otherwise
     * true. For example, three rows whose yard rows all have logistics on give true.
     */
    protected boolean isMultiDeliveryRequired() {
        if (yardsListVOs == null || yardsListVOs.size() <= 1) {
            return false;
        } else {
            for (OrderDetailYardsListVO yardsListVO : yardsListVOs) {
                if (!yardsListVO.getLogistics() && (1 == yardsListVO.getGroupType())) {
                    return false;
                }
            }

        }

        return true;
    }

    protected void readIntentExtras() {
        orderType = getIntent().getStringExtra("orderType");
        orderDetail = (OrderDetailVO) getIntent().getSerializableExtra("orderDetail");
        orderProductFlags = (OrderProductFlags) getIntent().getSerializableExtra("orderProductFlag");
    }

    protected void onDataSaved() {
        // 子类实现
    }

    protected void initSelectCallback() {
        callback = new YardListAdapter.YardActionListener() {
            @Override
            public void onCutOutClicked(TextView cutOutTextView, int index) {
                // 剪匹
            }

            @Override
            public void onGroupSelected(int groupIndex) {
                onItemRemoved(groupIndex);
                updateListSummary();
                viewBinding.refreshList();
            }

            @Override
            public void onChildSelected(int action) {
                onItemAdded(action);
                updateListSummary();
                viewBinding.refreshList();
            }
        };
    }

    protected void onItemAdded(int groupIndex) {

    }

    protected void onItemRemoved(int groupIndex) {

    }

    protected void updateLogisticsFlag() {
        if (yardsListVOs != null && yardsListVOs.size() > 0) {
            // Only the first row's flag is written. That row also takes part in the check, so a
            // first yard row with logistics off keeps the flag false.
            OrderDetailYardsVO firstYardsVO = yardsListVOs.get(0);
            // 配送次数为1时候，直接传false
            if (isMultiDeliveryRequired()) {
                firstYardsVO.setLogistics(true);
            } else {
                firstYardsVO.setLogistics(false);
            }

        }
    }

    /**
     * Counts only yard rows with logistics on. Cut rows add their cut quantity but do not raise
     * the piece count. For example, whole rows of 30 and 20 plus a cut row of 5 give count 2 and
     * quantity 55.
     */
    protected void updateListSummary() {
        BigDecimal totalCount = BigDecimal.ZERO;
        BigDecimal totalQty = BigDecimal.ZERO;
        for (OrderDetailYardsListVO item : yardsListVOs) {
            if (item.getLogistics() && (item.getGroupType() == 1)) {
                if (!item.getCut()) {
                    totalCount = totalCount.add(BigDecimal.ONE);
                }

                if (item.getCut()) {
                    totalQty = totalQty.add(item.getCutDetailQty());
                } else {
                    totalQty = totalQty.add(item.getYardsQty());
                }
            }
        }

        viewBinding.showSalesQuantities(decimalFormat, totalCount, totalQty);
    }

    /**
     * Same rule over every record in yardsList with no logistics filter; it shows the totals of
     * the whole line.
     */
    protected void updateYardsSummary() {
        BigDecimal totalCount = BigDecimal.ZERO;
        BigDecimal totalQty = BigDecimal.ZERO;
        for (OrderDetailYardsVO item : yardsList) {
            if (!item.getCut()) {
                totalCount = totalCount.add(BigDecimal.ONE);
            }
            if (item.getCut()) {
                totalQty = totalQty.add(item.getCutDetailQty());
            } else {
                totalQty = totalQty.add(item.getYardsQty());
            }
        }

        viewBinding.showSumQuantities(decimalFormat, totalCount, totalQty);
    }

    protected void submitYards() {
        if (saving) {
            return;
        }

        // Set before the task is scheduled, so a second call made before the UI callback runs is
        // ignored.
        saving = true;
        onStart2();

        Runnable task = new Runnable() {
            @Override
            public void run() {
                // yardsList is rebuilt on the background thread. The UI callback runs only after
                // the rebuild, so finishWithResult sees the finished list.
                yardsList.clear();
                yardsList.addAll(pendingYardsList);

                for (OrderDetailYardsListVO detailYardsListVO : yardsListVOs) {
                    if (detailYardsListVO.getGroupType() == 1) {
                        // A JSON round trip converts each yard row back to the record type that
                        // yardsList holds.
                        OrderDetailYardsVO detailYardsVO = GsonUtils.fromJson2(GsonUtils.toJson2(detailYardsListVO), OrderDetailYardsVO.class);
                        yardsList.add(detailYardsVO);
                    }
                }

                // The screen must be hidden and finished on the main thread, so that work is
                // posted back to it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        onDataSaved();
                        saving = false;
                        finishWithResult();
                    }
                });
            }
        };

        // The nanoTime suffix gives each submission its own task tag.
        String taskTag = BaseOrderYardsDeliverReceiverActivity.class.getSimpleName() + System.nanoTime();
        SchedulerProvider.getInstance().execute(taskTag, task);
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        return false;
    }
}
