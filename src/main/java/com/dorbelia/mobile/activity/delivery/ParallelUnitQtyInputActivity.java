/*
 * Shows an editable list of per-unit quantities for one order line and hands the edited line back
 * to the caller. Intent extras choose the quantity type, the order type and the digit limits.
 * initAdapter turns the line's parallel units into rows through ParallelUnitUtil, and initView
 * titles the screen and attaches the list. Each edit arrives in onQtyChanged, which writes it onto
 * either the order detail or the matching parallel unit, so one OrderDetailVO object collects
 * every change. Submit returns that object as the result, and back closes without setting one.
 */
package com.dorbelia.mobile.activity.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.orderProduct.ParallelUnitQtyInputAdapter;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitVO;
import com.dorbelia.mobile.bean.order2.ParallelUnitBean;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.util.SerializableMap;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.decoration.DividerDecoration.DividerBuilder;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * 填写辅助单位、损耗、送货数、送货数本次等的数量
 */
public class ParallelUnitQtyInputActivity extends BaseActivity implements ParallelUnitQtyInputAdapter.QtyChangeListener {

    // 数量类型
    private int qtyType = 0;

    // 送货数本次、收货数本次
    private boolean deliveryReceiveNow = false;

    // 并行单位
    private Map<Long, ProdUnitExtVO> parallelUnitMap;

    // 订单明细
    private OrderDetailVO orderDetail;

    private String orderType;

    private int numberDigit;   // "数量" 整数位最大字符数

    private int decimalDigit;   // "数量" 小数位最大字符数

    private ParallelUnitQtyInputAdapter adapter; // 输入辅助单位及损耗

    @BindView(R.id.title_back_img)
    LinearLayout llBack;

    @BindView(R.id.ll_submit)
    LinearLayout llSubmit;

    @BindView(R.id.title_txt)
    TextView tvTitle;

    @BindView(R.id.rv_parallel_unit_qty)
    RecyclerView rvParallelUnitQty;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_parallel_delivery_qty);
        ButterKnife.bind(this);

        // Order matters here: initAdapter reads the fields that readIntentExtras fills, and
        // initView attaches the adapter that initAdapter creates.
        readIntentExtras();
        initAdapter();
        initView();
    }

    /**
     * Picks how rows are built from the screen's quantity type. The loss screen (3) and the
     * quantity screen (5) get editable rows; every other type gets purchase-request rows or
     * summary rows, depending on orderType.
     */
    private void initAdapter() {
        List<Object> items = null;
        if (qtyType == 3) {    // 送货单、收货单"报损"
            // The code passed differs from qtyType: 5 here and 1 below are the codes that
            // onQtyChanged maps to setLossQty and setLocalUseQty.
            items = ParallelUnitUtil.buildEditableRows(orderDetail.getParallelUnitList(), parallelUnitMap, 5);
        } else if (qtyType == 5) {
            items = ParallelUnitUtil.buildEditableRows(orderDetail.getParallelUnitList(), parallelUnitMap, 1);
        } else {
            if ("purchaseApply".equals(orderType)) {    // 请购单
                items = ParallelUnitUtil.buildPurchaseRows(this, orderDetail.getParallelUnitList(), parallelUnitMap, qtyType, deliveryReceiveNow);
            } else {
                items = ParallelUnitUtil.buildSummaryRows(this, orderDetail.getParallelUnitList(), parallelUnitMap, qtyType, deliveryReceiveNow);
            }
        }

        // The activity itself is passed as the QtyChangeListener, so edits made in the list come
        // back through onQtyChanged.
        adapter = new ParallelUnitQtyInputAdapter(this, this, numberDigit, decimalDigit, orderType);
        adapter.setItems(items);
    }

    private void initView() {
        String title = "";
        // A qtyType outside 1 to 5, including the default 0, leaves the title empty.
        switch (qtyType) {
            case 1:
                // Types 1 and 2 use deliveryReceiveNow to choose between the this-time label and
                // the cumulative label.
                title = getString(deliveryReceiveNow ? R.string.delivery_this : R.string.delivery_sum);
                break;
            case 2:
                title = getString(deliveryReceiveNow ? R.string.receiver_this : R.string.receiver_sum);
                break;
            case 3:
                title = getString(R.string.text_process_loss_label);
                break;
            case 4:
                title = getString(R.string.text_process_receiver_label);
                break;
            case 5:
                title = getString(R.string.qty);
                break;
        }
        tvTitle.setText(title);

        // The submit button is shown here, and onViewClick handles its tap.
        llSubmit.setVisibility(View.VISIBLE);

        rvParallelUnitQty.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        rvParallelUnitQty.addItemDecoration(new DividerBuilder(this)
                .color(getResources().getColor(R.color.color_EBEAF2))
                .size(DensityUtils.dip2px(this, 1.0f))
                .build());
        rvParallelUnitQty.setAdapter(adapter);
    }

    private void readIntentExtras() {
        // Without this extra, qtyType stays 0, which falls through to the summary rows and an
        // empty title.
        qtyType = getIntent().getIntExtra("EXTRA_QTY_TYPE", 0);
        deliveryReceiveNow = getIntent().getBooleanExtra("EXTRA_IS_DELIVERY_RECEIVE_NOW", false);
        SerializableMap serializableMap = (SerializableMap) getIntent().getSerializableExtra("EXTRA_PARALLEL_UNIT_MAP");
        // If the map extra is absent, parallelUnitMap stays null and is passed on to
        // ParallelUnitUtil as null.
        if (serializableMap != null) {
            parallelUnitMap = serializableMap.getMap();
        }
        orderDetail = (OrderDetailVO) getIntent().getSerializableExtra("EXTRA_ORDER_DETAIL");
        orderType = getIntent().getStringExtra("EXTRA_ORDER_TYPE");
        // Missing digit extras fall back to 13 integer digits and 6 decimal digits.
        numberDigit = getIntent().getIntExtra("EXTRA_NUMBER_DIGIT", 13);
        decimalDigit = getIntent().getIntExtra("EXTRA_DECIMAL_DIGIT", 6);
    }

    /**
     * Applies one edited quantity. When the row's unit is the line's valuation unit, the bean's
     * own qty type picks which OrderDetailVO field gets the normalized value, and types without a
     * case, such as 4, 6 or 7, change nothing. The quantity for any other unit goes onto that
     * OrderParallelUnitVO through ParallelUnitUtil.setQtyByType and is not normalized here.
     */
    @Override
    public void onQtyChanged(ParallelUnitBean bean, BigDecimal qty) {
        // Rows that have no bean, or no parallel unit, are ignored.
        if (bean == null) return;

        OrderParallelUnitVO parallelUnit = bean.getOrderParallelUnitVO();
        if (parallelUnit == null) return;

        if (parallelUnit.getUnitId() == orderDetail.getValuationUnitId()) {
            switch (bean.getQtyType()) {
                case 1:
                    orderDetail.setLocalUseQty(BigDecimalUtils.normalize(qty));
                    break;
                case 2:
                    orderDetail.setDisplayDeldQty(BigDecimalUtils.normalize(qty));
                    break;
                case 3:
                    orderDetail.setDisplayDelyQtyNow(BigDecimalUtils.normalize(qty));
                    break;
                case 5:
                    orderDetail.setLossQty(BigDecimalUtils.normalize(qty));
                    break;
                case 8:
                    orderDetail.setDeliveryDisplayQty(BigDecimalUtils.normalize(qty));
                    break;
                case 9:
                    orderDetail.setDeliveryDisplayQtyNow(BigDecimalUtils.normalize(qty));
                    break;
                case 10:
                    orderDetail.setReceiveDisplayQty(BigDecimalUtils.normalize(qty));
                    break;
                case 11:
                    orderDetail.setReceiveDisplayQtyNow(BigDecimalUtils.normalize(qty));
                    break;
            }
        } else {
            // 设置单位外的其他并行单位的数量
            ParallelUnitUtil.setQtyByType(parallelUnit, qty, bean.getQtyType());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Back closes with no result set, so the caller gets the default cancelled result. Submit
     * reuses the launching intent, so every original extra goes back along with the edited detail
     * under orderProductDetail.
     */
    @OnClick({R.id.title_back_img, R.id.ll_submit})
    protected void onViewClick(View view) {
        if (view.getId() == R.id.title_back_img) {
            finish();
        } else if (view.getId() == R.id.ll_submit) {
            Intent data = getIntent();
            data.putExtra("orderProductDetail", orderDetail);
            setResult(RESULT_OK, data);

            finish();
        }
    }

}
