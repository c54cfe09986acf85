/*
 * Shows the orders of one statement batch as the single, already expanded group of an expandable
 * list, titled with the "clientName" extra. Tapping a row maps its position back into the
 * "statementSumVOs" list and lets StatementFilterHelper pick the screen for that order's bizType.
 */
package com.dorbelia.mobile.activity.data.second;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.data.StatementExpandableAdapter;
import com.dorbelia.mobile.bean.data2.account.StatementDateVO;
import com.dorbelia.mobile.bean.data2.summary.ReportOrderVO;
import com.dorbelia.mobile.report.client_supplier.base.StatementFilterHelper;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 对账单汇总行的批次明细：一个批次号下的各张单据，点开看单据详情
 */
public class AccountBathDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_batch_detail);
        ((TextView) findViewById(R.id.title_txt)).setText(getIntent().getStringExtra("clientName"));
        findViewById(R.id.title_back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow acts like the system back key.
                onBackPressed();
            }
        });
        // The batch rows are shown as one group of the statement list.
        final List<ReportOrderVO> batchs = (List<ReportOrderVO>) getIntent().getSerializableExtra("statementSumVOs");
        StatementDateVO group = new StatementDateVO();
        // A missing extra becomes an empty list, so the group has no rows and the tap handler,
        // which reads batchs directly, is never reached.
        group.setStatementSumVOs(batchs == null ? new ArrayList<ReportOrderVO>() : batchs);
        List<StatementDateVO> groups = new ArrayList<>();
        groups.add(group);
        ExpandableListView listView = findViewById(R.id.lv_data);
        listView.setAdapter(new StatementExpandableAdapter(this, groups, PrintDataManager.getInstance().getOwnerInfo(), null));
        // Opens group 0 at once; as the only group, its rows would otherwise stay hidden until its
        // header is tapped.
        listView.expandGroup(0);
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // childPosition indexes batchs directly, which holds only while the adapter shows
                // this group's rows in the order of this list; groupPosition is always 0.
                ReportOrderVO order = batchs.get(childPosition);
                Intent intent = new Intent();
                intent.putExtra("orderId", String.valueOf(order.getOrderId()));
                StatementFilterHelper.routeToDetailActivity(intent, AccountBathDetailActivity.this, order.getBizType());
                // The target is started only if the helper set a component; an intent with no
                // component names no screen.
                if (intent.getComponent() != null) {
                    startActivity(intent);
                }
                // Returning true marks the tap as handled.
                return true;
            }
        });
    }
}
