package com.dorbelia.mobile.activity.fee;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.util.AccessLogHelper;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.fee.UserNameAdapter;
import com.dorbelia.mobile.bean.fee.EmployeeQueryVO;
import com.dorbelia.mobile.module.user.staff.vo.PageListUserVO;
import com.dorbelia.mobile.utility.ViewIdRegistry;
import com.zalvania.base.activity.BaseRefreshListActivity;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.util.Arrays;

public class EmployeeActivity extends BaseRefreshListActivity<PageListUserVO> {

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    private String employeeName;
    private long startTime;
    private int resultCode = 3;

    protected CallOnceGuard clickFilter = new CallOnceGuard();

    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(1).setTitle(getString(R.string.stuff)));
                return true;
            }

            @Override
            public boolean onMenuClick(View v, ToolbarMenu menu) {
                return true;
            }
        });
        toolbar.rebuild();

    }

    @Override
    protected void onResult(HttpResult result) {
        super.onResult(result);
    }


    @Override
    protected void initViewIdMap() {
        ViewIdRegistry.registerViewIds(viewIdMap);
    }


    @Override
    protected void initParams() {
        setContentView(com.dorbelia.mobile.R.layout.activity_fee_employee);
    }

    @Override
    protected void onFilterReset() {
        super.onFilterReset();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        name = EmployeeActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        activity = this;
        initToolbar();
        queryParams = new EmployeeQueryVO();
        long branchId = getIntent().getLongExtra("branchId", 0);
        if ("order".equals(getIntent().getStringExtra("from"))) {
            ((EmployeeQueryVO) queryParams).setLocked(false);
        }
        if (branchId > 0) {
            ((EmployeeQueryVO) queryParams).setBranchIds(Arrays.asList(branchId));
        }
    }

    @Override
    public void onDestroy() {
        long totalTime = System.currentTimeMillis() - startTime;
        AccessLogHelper.recordAccessLog(activity, totalTime, "", 8);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startTime = System.currentTimeMillis();
        pageNum = 0;
        requestData();
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        return eventCode.contains("/sys/user/pageList");
    }

    @Override
    protected void setupSwipeRefresh() {
        employeeName = getIntent().getStringExtra("employeeName");
        requestUrl = "/sys/user/pageList";
        adapter = new UserNameAdapter(activity, dataList, com.dorbelia.mobile.R.layout.item_type_detail);
        ((UserNameAdapter) adapter).setSelectedName(employeeName);
        responseType = new TypeToken<HttpResult<PageVO<PageListUserVO>>>() {
        }.getType();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        super.setupSwipeRefresh();
    }


    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (clickFilter.check(view.getId())) {
                return;
            }
            PageListUserVO vo = dataList.get(position);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("userVO", vo);
            intent.putExtras(bundle);
            setResult(resultCode, intent);
            finish();
        }
    };

}
