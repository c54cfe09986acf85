/*
 * Copies the passed list into its own ArrayList and shows it through CashFlowDetailAdapter in a
 * ListView built in code, with no layout file; the first tap finishes the screen.
 */
package com.dorbelia.mobile.activity.fee;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.fee.CashFlowDetailAdapter;
import com.zalvania.base.common.bean.sys.CashFlowDetailVO;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the detail (收支明细) of an income/expense category: the details come as "list", the one
 * chosen before as "detailId". A pick returns result code 2 with "detail" and "detailList".
 */
public class TypeDetailActivity extends Activity {

    /**
     * The activity's own copy of the incoming list; the adapter and the tap handler both read it,
     * and it is sent back whole.
     */
    private ArrayList<CashFlowDetailVO> details;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.fee_detail);
        details = new ArrayList<>();
        List<CashFlowDetailVO> list = (List<CashFlowDetailVO>) getIntent().getSerializableExtra("list");
        // A missing "list" extra leaves an empty list, so there is nothing to tap.
        if (list != null) {
            details.addAll(list);
        }
        CashFlowDetailAdapter adapter = new CashFlowDetailAdapter(this, details, R.layout.item_type_detail);
        // Without a "detailId" extra the selected id is 0.
        adapter.setSelectedId(getIntent().getLongExtra("detailId", 0L));
        ListView listView = new ListView(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            // position is used as an index into details, the list the adapter was built with.
            data.putExtra("detail", details.get(position));
            data.putExtra("detailList", details);
            // Result code 2 is not RESULT_OK (-1), so the caller must check for 2 itself.
            setResult(2, data);
            finish();
        });
        setContentView(listView);
    }
}
