/*
 * Hosts one order-list fragment chosen by the orderType intent extra and sets a matching title.
 * orderId, read as a string extra, can narrow the list: applyOrderQuery turns it into a sales or
 * purchase order filter and passes the query to the fragment. The back button finishes with
 * RESULT_OK.
 */
package com.dorbelia.mobile.activity.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.delivery.DeliveryListFragment;
import com.dorbelia.mobile.delivery.OrderListFragment;
import com.dorbelia.mobile.process.ui.ProcessOrderListFragment;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.bean.OrderQueryVO;
import com.zalvania.base.fragment.BaseNormalRefreshListFragment;
import com.zalvania.base.http.bean.HttpResult;

public class OrderListSingleActivity extends BaseHttpActivity {
    private String orderType;
    private String title;
    private long orderId;

    @BindView(R.id.title_back_img)
    protected LinearLayout title_back_img;
    @BindView(R.id.title_txt)
    protected TextView title_txt;

    @BindView(R.id.rl_order_container)
    protected RelativeLayout rl_order_container;

    private BaseNormalRefreshListFragment listFragment;
    protected OrderQueryVO orderQuery = new OrderQueryVO();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        name = OrderListSingleActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list_single);
        ButterKnife.bind(this);
        activity = this;

        readIntentExtras();
        initFragment();
    }

    public void applyOrderQuery() {
        // Both an id and a type are needed; otherwise the current orderQuery is passed on as is.
        // Exact matches are tested first, so plain "purchase" never reaches the Process branch.
        // Within that branch, a type that also contains "purchase" filters by purchase order id
        // and any other by sales order id.
        if (orderId > 0 && !TextUtils.isEmpty(orderType)) {
            orderQuery = new OrderQueryVO();
            if (orderType.equals("purchase")) {
                orderQuery.setSalesOrderId(orderId);
            } else if (orderType.equals("delivery")) {
                orderQuery.setSalesOrderId(orderId);
            } else if (orderType.equals("receive")) {
                orderQuery.setPurchaseOrderId(orderId);
            } else if (orderType.contains("Process")) {
                if (orderType.contains("purchase")) { // 加工采购单和销售单数据不一样
                    orderQuery.setPurchaseOrderId(orderId);
                } else {
                    orderQuery.setSalesOrderId(orderId);
                }
            }
        }
        if (listFragment != null) {
            listFragment.onQueryOrder(orderQuery);
        }
    }

    protected void initFragment() {
        // Any type that matches no branch leaves listFragment null, so no fragment is added and
        // the container stays empty.
        if ("purchase".equals(orderType)) {
            title = getString(R.string.menu_caigoudan);
            listFragment = OrderListFragment.newInstance(orderType, true);
        } else if ("delivery".equals(orderType)) {
            title = getString(R.string.print_send_order);
            listFragment = DeliveryListFragment.newInstance(orderType);
        } else if ("receive".equals(orderType)) {
            title = getString(R.string.print_receive_order);
            listFragment = DeliveryListFragment.newInstance(orderType);
        } else if (orderType.contains("Process")) {
            title = getString(R.string.menu_process);
            listFragment = ProcessOrderListFragment.newInstance(0, orderType, "");
        }
        title_txt.setText(title);
        if (listFragment != null) {
            getSupportFragmentManager().beginTransaction().add(R.id.rl_order_container, listFragment).commit();
        }
    }

    @Override
    protected void onResult(HttpResult result) {

    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        return false;
    }

    protected void readIntentExtras() {
        orderType = getIntent().getStringExtra("orderType");
        // The id arrives as a string and stays 0 when it is absent or empty. A positive value is
        // what lets applyOrderQuery filter.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("orderId"))) {
            orderId = Long.valueOf(getIntent().getStringExtra("orderId"));
        }
    }

    @OnClick({R.id.title_back_img})
    public void onClick(View v) {
        // The throttler drops rapid repeat clicks on the same view id.
        if (throttler.isFastClick(v.getId())) {
            return;
        }

        if (v.getId() == R.id.title_back_img) {
            // Returns RESULT_OK with no data, so the caller only learns that the screen was
            // closed.
            setResult(RESULT_OK);
            finish();
        }
    }
}
