/*
 * Lists address search results in a refreshable list, using the query object passed in the
 * starting intent. initFilterViews sets the request URL, the response type and the adapter, and
 * hands the query to the adapter before the base setup runs. Every onResume resets paging to zero
 * and requests again. onResult unwraps the response data and passes only a non-empty result list
 * to onDataLoaded. Events are accepted only when their code contains the request URL.
 */
package com.dorbelia.mobile.activity.me.address;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.address.adapter.AddressAdapter;
import com.dorbelia.mobile.utility.ViewIdRegistry;
import com.zalvania.base.activity.BaseRefreshListActivity;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.logistics.bean.address.AddressDataVO;
import com.zalvania.logistics.bean.address.AddressQueryVO;
import com.zalvania.logistics.bean.address.AddressResultVO;

import java.util.List;

/**
 * 义乌市场地址查询结果列表页
 */
public class YiwuAddressesActivity extends BaseRefreshListActivity<AddressResultVO> {
    private AddressQueryVO queryVO;

    @Override
    protected void onResult(HttpResult resultModel){
        AddressDataVO dataVO = (AddressDataVO)resultModel.getData();
        if (dataVO!=null){
             List<AddressResultVO> listData = dataVO.getList();
            // A null or empty list is not passed to onDataLoaded, so a response with no rows
            // leaves the loaded data as it was.
            if (listData!=null&&listData.size()!=0){
                onDataLoaded(listData);
            }


        }
    }

    @Override
    protected void initViewIdMap() {
        ViewIdRegistry.registerViewIds(viewIdMap);
    }

    @Override
    protected void initParams() {
        super.initParams();
        setContentView(R.layout.activity_yiwu_addresses);
    }

    @Override
    protected void initFilterViews() {
        emptyHintVisible = true;
        titleView.setVisibility(View.GONE);
        titleText.setText(R.string.logistics_addresses_title);
        // Also used by isEventCodeAllowed, so changing this path changes which events the screen
        // accepts.
        requestUrl = "/sys/address/address/search";
        adapter = new AddressAdapter(activity, dataList);
        responseType = new TypeToken<HttpResult<AddressDataVO>>() {
        }.getType();
        // Null when the intent has no "addressQueryVO" extra; the cast fails if the extra holds
        // another type.
        queryVO = (AddressQueryVO)getIntent().getSerializableExtra("addressQueryVO");
        listView.setAdapter(adapter);
        ((AddressAdapter)adapter).setQuery((AddressQueryVO)queryVO);
        super.initFilterViews();
    }

    @Override
    protected String getPageRouteName() {
        return YiwuAddressesActivity.class.getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.name = YiwuAddressesActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Paging restarts at 0 on each resume, so coming back to the screen reloads from the first
        // page.
        pageNum = 0;
        requestData();
    }

    @Override
    protected boolean isEventCodeAllowed(String code) {
        if (code.contains(requestUrl)) {
            return true;
        }
        return false;
    }

    @OnClick({R.id.title_back_img})
    protected void onClick(View view) {
        // A second click on the same view that comes too soon is ignored.
        if (throttler.isFastClick(view.getId())) {
            return;
        }
        if (view.getId() == R.id.title_back_img) {
            onBackPressed();
        }
    }
}
