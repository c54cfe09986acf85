package com.dorbelia.mobile.client_supplier;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.utility.ViewIdRegistry;
import com.zalvania.base.activity.BaseRefreshListActivity;
import com.zalvania.base.bean.EmployUserVO;
import com.zalvania.base.common.bean.crm.client.ClientInParamVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Picker for a client's salespeople. It loads them from /crm/client/get/clientSaleInfo with the
 * ClientInParamVO passed as "param", checks the ids passed as "select", and returns the checked
 * employees as "resultList" (with "noCheck"). With "isnecessary" (default true) one must be
 * checked.
 */
public class PurchaseStaffListActivity extends BaseRefreshListActivity<PurchaseStaffListActivity.EmployUserVOCheckable> {

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    private ClientInParamVO clientParam;
    private List<Long> selectedIds;
    private boolean necessary;

    public static void start(Activity activity, ClientInParamVO param, List<Long> selectedIds, boolean necessary, int requestCode) {
        Intent intent = new Intent(activity, PurchaseStaffListActivity.class);
        intent.putExtra("param", param);
        intent.putExtra("select", (Serializable) selectedIds);
        intent.putExtra("isnecessary", necessary);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        name = PurchaseStaffListActivity.class.getSimpleName();
        clientParam = (ClientInParamVO) getIntent().getSerializableExtra("param");
        selectedIds = (List<Long>) getIntent().getSerializableExtra("select");
        necessary = getIntent().getBooleanExtra("isnecessary", true);
        super.onCreate(savedInstanceState);
        activity = this;
        initToolbar();
        requestData();
    }

    @Override
    protected void initParams() {
        setContentView(R.layout.pad_common_refresh_list);
    }

    @Override
    protected void initViewIdMap() {
        ViewIdRegistry.registerViewIds(viewIdMap);
    }

    @Override
    protected void setupSwipeRefresh() {
        requestUrl = "/crm/client/get/clientSaleInfo";
        responseType = new TypeToken<HttpResult<List<EmployUserVO>>>() {
        }.getType();
        adapter = new PurchaseStaffListAdapter(this, dataList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            EmployUserVOCheckable checkable = dataList.get(position);
            checkable.checked = !checkable.checked;
            adapter.notifyDataSetChanged();
        });
        super.setupSwipeRefresh();
    }

    /**
     * The whole list comes in one request with the client parameters.
     */
    @Override
    protected void requestData() {
        if (clientParam == null) {
            return;
        }
        pageNum = 0;
        httpClient.post(requestUrl, GsonUtils.toJson2(clientParam), responseType, name);
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        return eventCode.contains("/crm/client/get/clientSaleInfo");
    }

    @Override
    protected void onResult(HttpResult result) {
        List<EmployUserVO> employees = result == null ? null : (List<EmployUserVO>) result.getData();
        List<EmployUserVOCheckable> list = new ArrayList<>();
        if (employees != null) {
            for (EmployUserVO vo : employees) {
                EmployUserVOCheckable checkable = new EmployUserVOCheckable(vo);
                checkable.checked = selectedIds != null && selectedIds.contains(vo.getId());
                list.add(checkable);
            }
        }
        onDataLoaded(list);
    }

    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(0).setResTitle(R.string.public_cancel))
                        .addMenu(ToolbarMenu.build(2).setResTitle(R.string.public_confirm));
                return true;
            }

            @Override
            public boolean onMenuClick(View v, ToolbarMenu menu) {
                if (menu.getId() == R.string.public_confirm) {
                    confirm();
                } else if (menu.getId() == R.string.public_cancel) {
                    finish();
                }
                return true;
            }
        });
        toolbar.rebuild();
    }

    void confirm() {
        ArrayList<EmployUserVO> resultList = new ArrayList<>();
        for (EmployUserVOCheckable checkable : dataList) {
            if (checkable.checked) {
                resultList.add(checkable.employUserVO);
            }
        }
        boolean noCheck = resultList.isEmpty();
        if (noCheck && necessary) {
            ToastUtils.showShortToast(this, getString(R.string.please_salesman));
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("resultList", resultList);
        intent.putExtra("noCheck", noCheck);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * An employee row and whether it is checked.
     */
    public static class EmployUserVOCheckable implements Serializable {
        public EmployUserVO employUserVO;
        public boolean checked;

        public EmployUserVOCheckable(EmployUserVO employUserVO) {
            this.employUserVO = employUserVO;
        }
    }
}
