/*
 * Screen for picking a statement print template. It builds one list row per header/footer entry of
 * the client or vendor statement print parameters, chosen by the "activityType" extra, and
 * preselects rows flagged as common. Tapping a row makes it the only selected one and records its
 * uniSign. Submitting returns that uniSign as RESULT_OK data, and back leaves without a result.
 */
package com.dorbelia.mobile.report.client_supplier.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.data.StatementPrintAdapter;
import com.dorbelia.mobile.bean.data2.StatementPrintVO;
import com.dorbelia.mobile.utility.print.PrintUrlBuilder;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.common.bean.crm.owner.PrintHeaderFooterVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;

public class StatementPrintModelSelectActivity extends BaseHttpActivity {
    @BindView(R.id.lv_data)
    ListView lv_data;
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.ll_submit)
    View ll_submit;
    StatementPrintAdapter adapter;
    List<StatementPrintVO> printModels = new ArrayList<>();
    /**
     * Stays empty when no entry carries the common flag and the user taps nothing, and is then
     * returned as is.
     */
    String selectedUniSign = "";

    private void initListView() {
        title_txt.setText(getResources().getString(R.string.str_select_print_model));
        ll_submit.setVisibility(View.VISIBLE);
        // Reads through activity, which onCreate assigns just before calling this method.
        Intent intent = activity.getIntent();
        String activityType = intent.getStringExtra("activityType");
        // Any activityType other than "clientAccount", including a missing extra, selects the
        // vendor statement type.
        String printType = "clientAccount".equals(activityType) ? "clientStatement" : "vendorStatement";
        List<PrintHeaderFooterVO> headerFooters = PrintUrlBuilder.getPrintParam(printType).getHeaderFooterList();
        if (!ParseUtils.isEmptyList(headerFooters)) {
            for (PrintHeaderFooterVO headerFooter : headerFooters) {
                StatementPrintVO printVO = new StatementPrintVO();
                printVO.setPrintModelName(headerFooter.getHeaderFooterName());
                printVO.setUniSign(headerFooter.getUniSign());
                printVO.setSelected(headerFooter.isCommonFlag());
                // When several entries carry the flag, the last one decides selectedUniSign.
                if (headerFooter.isCommonFlag()) {
                    selectedUniSign = headerFooter.getUniSign();
                }
                printModels.add(printVO);
            }
        }
        adapter = new StatementPrintAdapter(activity, printModels, R.layout.listview_print_custom_model);
        lv_data.setAdapter(adapter);

        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every row is cleared before one is marked, so one tap leaves a single selected
                // row.
                for (StatementPrintVO printVO : printModels) {
                    printVO.setSelected(false);
                }
                printModels.get(position).setSelected(true);
                adapter.notifyDataSetChanged();
                selectedUniSign = printModels.get(position).getUniSign();
            }
        });

    }

    @OnClick({R.id.title_back_img, R.id.ll_submit})
    protected void OnClick(View v) {
        if (v.getId() == R.id.title_back_img) {
            onBackPressed();
        } else if (v.getId() == R.id.ll_submit) {
            Intent intent = new Intent();
            // The recorded uniSign is returned under the "uniSign" key, whether it came from the
            // preselection or a tap.
            intent.putExtra("uniSign", selectedUniSign);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        name = StatementPrintModelSelectActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statement_print_model_select);
        ButterKnife.bind(this);
        // Must stay before initListView, which uses activity for the intent and the adapter.
        activity = this;
        initListView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResult(HttpResult result) {

    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        // Returns false for every event code.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
