/*
 * Shows a fixed list of four close reasons and returns the chosen one to the caller. The first tap
 * moves selectState from "origin" to "select", switches the submit button style, and passes the
 * mode and tapped index to the adapter. Submitting returns the selected reason under result code 1
 * with the extra "reason".
 */
package com.dorbelia.mobile.activity.pay;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.pay.CloseAdAdapter;
import com.zalvania.base.activity.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public class CloseAdActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_txt)
    TextView title;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.submit)
    Button submit;

    private ArrayList<String> reasonList = new ArrayList<>();
    private String selectState;
    /**
     * Starts at 0, so submitting before any tap returns the first reason.
     */
    private int selectedIndex;
    private CloseAdAdapter adapter;
    private String[] reasons;
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectState = "select";
            selectedIndex = position;
            updateSubmitStyle();
            adapter.setSelectionMode(selectState);
            adapter.setSelectedPosition(selectedIndex);
            adapter.notifyDataSetChanged();
        }
    };


    public void initList() {
        selectState = "origin";
        updateSubmitStyle();
        title.setText(activity.getString(R.string.reason_close));
        reasonList.addAll(Arrays.asList(reasons));
        adapter = new CloseAdAdapter(activity, reasonList);
        adapter.setSelectionMode(selectState);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(itemClickListener);
    }

    public void updateSubmitStyle() {
        // Any state other than "origin" gets the active style.
        if(selectState.equals("origin")){
            submit.setBackgroundResource(R.drawable.unshape);
            submit.setTextColor(Color.parseColor("#FFC3C3C3"));
        }else{
            submit.setBackgroundResource(R.drawable.shape);
            submit.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    public void submitReason() {
        Intent intent = new Intent();
        String reason = reasonList.get(selectedIndex);
        intent.putExtra("reason",((Serializable) reason));
        // Result code 1 is not RESULT_OK, so callers must test for 1.
        setResult(1,intent);
        finish();
    }

    @OnClick({R.id.title_back_img, R.id.submit})
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.title_back_img) {
            onBackPressed();
        } else if (id == R.id.submit) {
            submitReason();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_close_ad);

        ButterKnife.bind(this);

        // activity must be set before initList, which uses it for strings and the adapter.
        activity = this;

        // The reasons array must be built before initList, which copies it into reasonList.
        reasons = new String[]{getString(R.string.ads_logistic_one),
                getString(R.string.ads_logistic_two),
                getString(R.string.ads_logistic_three),
                getString(R.string.ads_logistic_other)};

        initList();
    }

}
