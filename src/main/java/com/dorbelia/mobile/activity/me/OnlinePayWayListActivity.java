/*
 * Shows the online, available pay ways for an optional branch and returns the one the user taps to
 * the caller. startForResult launches it with the current selection and branch id as extras, and
 * onCreate builds the toolbar and list. Each onResume posts a page request whose response reaches
 * onResult, which filters the entries into the payWays list that the adapter reads. A tap sends
 * the chosen entry back in the result intent, and the launcher's listener hands it, or null, to
 * the callback.
 */
package com.dorbelia.mobile.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.component.result.SimpleActivityResultHelper;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.common.bean.sys.PayWayVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnlinePayWayListActivity extends BaseHttpActivity {
    /**
     * Shared with the adapter by reference and only cleared and refilled, never replaced, so the
     * adapter always reads the current entries.
     */
    protected List<PayWayVO> payWays = new ArrayList();
    protected OnlinePayWayAdapter adapter;

    protected BaseToolbar toolbar;
    protected ListView listView;
    protected RelativeLayout noDataView;

    protected PayWayVO selectedPayWay;
    protected Long orderBranchId;

    /**
     * Asks for the first page with a page size of 100 in a single call, so at most 100 entries
     * arrive before filtering.
     */
    private void loadPayWays() {
        showLoading();

        Type responseType = new TypeToken<HttpResult<PageVO<PayWayVO>>>(){}.getType();
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", 0);
        params.put("pageSize", 100);
        // The branch filter is sent only for a positive id; the 0L default read in initViews means
        // no filter.
        if(orderBranchId != null && orderBranchId > 0){
            params.put("orderBranchId", orderBranchId);
        }
        String jsonParams = GsonUtils.toJson2(params);
        // onResult later casts the response data to the PageVO of PayWayVO that responseType
        // describes.
        httpClient.postJson("/sys/payWay/pageList", jsonParams, responseType, name);
    }

    public static void startForResult(Activity target, Long orderBranchId, PayWayVO selectedPayWayVO, ResultCallback<PayWayVO> resultCallback){
        Intent intent = new Intent(target, OnlinePayWayListActivity.class);
        if(selectedPayWayVO != null){
            intent.putExtra("selectedPayWayVO", selectedPayWayVO);
        }
        // A null id is stored as a null extra and reads back as the 0L default, so the screen then
        // sends no branch filter.
        intent.putExtra("orderBranchId", orderBranchId);
        SimpleActivityResultHelper.of(target).startActivityForResult(intent, new SimpleActivityResultHelper.OnSimpleResultListener() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                // Any result without a payWayVO extra, such as leaving with back, is reported to
                // the callback as null; resultCode is not checked.
                if(data == null || data.getSerializableExtra("payWayVO") == null){
                    if(resultCallback != null){
                        resultCallback.call(null);
                    }
                }else {
                    if(resultCallback != null){
                        resultCallback.call((PayWayVO) data.getSerializableExtra("payWayVO"));
                    }
                }

            }
        });
    }

    @Override
    protected void onResult(HttpResult result) {
        List<PayWayVO> payWayVOS = null;
        // A null result or null data leaves payWayVOS null, which still clears the list and shows
        // the empty view.
        if(result != null && result.getData() != null){
            PageVO<PayWayVO> pageVO = (PageVO<PayWayVO>)result.getData();
            payWayVOS = pageVO.getList();
        }
        payWays.clear();
        if(!ParseUtils.isEmptyList(payWayVOS)) {
            List<PayWayVO> onlinePayWays = new ArrayList<>();
            for(PayWayVO vo : payWayVOS){
                // Only entries that are both online and available are kept; for example, of three
                // entries where one is offline and one unavailable, a single row remains.
                if(vo.isOnlinePayWay() && vo.isAvailable()){
                    onlinePayWays.add(vo);
                }
            }
            payWays.addAll(onlinePayWays);
        }
        adapter.notifyDataSetChanged();
        // Exactly one of the list and the no-data view is visible at a time.
        listView.setVisibility(payWays.isEmpty() ? View.GONE : View.VISIBLE);
        noDataView.setVisibility(payWays.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        return eventCode.contains("/sys/payWay/pageList");
    }

    protected void initViews() {
        listView = findViewById(R.id.lv_data);
        noDataView = findViewById(R.id.rl_no_data);
        selectedPayWay = (PayWayVO) getIntent().getSerializableExtra("selectedPayWayVO");
        orderBranchId = getIntent().getLongExtra("orderBranchId", 0L);

        adapter = new OnlinePayWayAdapter(this, payWays);
        // The selection is matched by id, so it is still highlighted after a reload even though
        // the list then holds new objects.
        if(selectedPayWay != null){
            adapter.setSelectedId(selectedPayWay.getId());
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
    }

    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Fast repeated taps, as judged by the throttler for this view id, are dropped so a
            // double tap does not deliver the selection twice.
            if (throttler.isFastClick(view.getId())) {
                return;
            }
            PayWayVO payWayVO = payWays.get(position);
            finishWithSelection(payWayVO);
        }
    };

    protected void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(1)
                        .setResTitle(R.string.select_online_payway_title));
                return true;
            }

            @Override
            public boolean onMenuClick(View view, ToolbarMenu menu) {
                // Only the back icons close the screen; tapping the title menu added in apply does
                // nothing.
                if (menu.getId() == R.drawable.app_toolbar_ic_back
                        || menu.getId() == R.drawable.pad_toolbar_ic_back) {
                    onBackPressed();
                }
                return true;
            }
        });
        toolbar.rebuild();
    }

    protected void finishWithSelection(PayWayVO selectedPayWay){
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("payWayVO", selectedPayWay);
        intent.putExtras(bundle);
        this.setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // name is set before super.onCreate and is later passed to postJson with each request.
        name = OnlinePayWayListActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_online_pay_way);
        initToolbar();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list whenever the screen comes back to the
        // front.
        loadPayWays();
    }
}
