/*
 * Shows cancel reasons read from six string resources as a selectable list and hands the chosen
 * reason's text back to the caller. onCreate builds the strings, then initList wraps each in an
 * OCRLogVO and gives that list to the adapter; the click listener and submit read the same list,
 * so flags set on a tap are both redrawn and read back.
 */
package com.dorbelia.mobile.activity.sales;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.sales.CancelOcrAdapter;
import com.dorbelia.mobile.bean.order2.ocr.OCRLogVO;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.http.bean.HttpResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lets the user pick a cancel reason and returns it to the caller as "cancelReason".
 */
public class CancleOcrChangeActivity extends BaseHttpActivity{
    @BindView(R.id.title_txt)
    TextView title_txt;

    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.title_back_img)
    LinearLayout title_back_img;
    @BindView(R.id.clv_res)
    ListView clv_res;
    private CancelOcrAdapter adapter;

    /**
     * Index into ocrLogList of the tapped row; read by submit, which can only be clicked after a
     * tap has set it.
     */
    private int selectedIndex;
    private List<OCRLogVO> ocrLogList = new ArrayList<>();
    private boolean is_add = false;
    private String[] reasonStrings = new String[]{};
    private List<String>reasonList = new ArrayList<>();
    /**
     * Back leaves through onBackPressed without setting a result, so the caller sees
     * RESULT_CANCELED; submit sends the selected row's backRemark with RESULT_OK and finishes.
     */
    @OnClick({R.id.title_back_img,R.id.tv_submit})
    public void onClick(View v){
        int vid = v.getId();
        if(vid == R.id.title_back_img){
            onBackPressed();
        }else if(vid == R.id.tv_submit){
            Intent i = new Intent();
            Bundle bl = new Bundle();
            bl.putString("cancelReason", ocrLogList.get(selectedIndex).getBackRemark());
            i.putExtras(bl);
            CancleOcrChangeActivity.this.setResult(RESULT_OK, i);
            finish();
        }
    }
    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        return false;
    }
    @Override
    protected void onResult(HttpResult res) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // name is assigned before super.onCreate, so it already holds this class's name when the
        // base class's onCreate runs.
        name = CancleOcrChangeActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancle_ocr_change);
        ButterKnife.bind(this);
        activity = this;
        reasonStrings = new String[] {
            getString(R.string.order_not_return),
                getString(R.string.str_order_not_return_time),
                getString(R.string.str_order_return_too_long),
                getString(R.string.str_order_return_error),
                getString(R.string.str_order_return_error_submit),
                getString(R.string.company_setting_industry_other)
        };
        initList();
    }
    //选择原因
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Resets every row first so only one row carries select; for example, tapping row 3
            // leaves rows 0 to 2 and 4 to 5 as unselect.
            for(OCRLogVO data : ocrLogList){
                data.setStatus("unselect");
            }
            ocrLogList.get(i).setStatus("select");
            selectedIndex = i;
            // Switches the adapter from the origin mode it was created with, then redraws so the
            // new flags show.
            adapter.setMode("select");
            adapter.notifyDataSetChanged();
            tv_submit.setEnabled(true);
            tv_submit.setBackgroundResource(R.drawable.shape);
            tv_submit.setTextColor(Color.parseColor("#FFFFFF"));
        }
    };

    private List<OCRLogVO> buildReasonLogs(){
        reasonList.addAll(Arrays.asList(reasonStrings));
        ocrLogList.clear();
        // One OCRLogVO per reason, carrying only the reason text in backRemark; its status stays
        // unset until a row is tapped.
        for (int i=0;i<reasonList.size();i++){
            OCRLogVO logVO = new OCRLogVO();
            logVO.setBackRemark(reasonList.get(i));
            ocrLogList.add(logVO);
        }
        return ocrLogList;
    }

    private void initList() {
        tv_submit.setEnabled(false);
        title_txt.setText(getString(R.string.str_cancel_reason));
        ocrLogList = buildReasonLogs();

        adapter = new CancelOcrAdapter(activity,ocrLogList,"origin");
        clv_res.setAdapter(adapter);
        clv_res.setOnItemClickListener(onItemClickListener);
    }
}
