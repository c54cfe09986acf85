/*
 * Lets the user pick salespeople for a client query and returns the picks to the calling screen.
 * start packs the query, the preselected ids and the required flag into the intent. onCreate sets
 * up the list and the toolbar and posts the query tagged with the class name, and onResult
 * rebuilds the rows, checking those whose id is in the preselection. The confirm menu collects the
 * checked rows and finishes with RESULT_OK. Without a query extra no request is sent and the list
 * stays empty.
 */
package com.dorbelia.mobile.client_supplier;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.zalvania.base.activity.BaseHttpActivity;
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
 * 选择业务员：列出按 "param" 从 /crm/client/get/clientSaleInfo 查到的业务员，"select" 中的 id 预先勾选；
 * 确认后把勾选的业务员放在 "resultList"（另有 "noCheck"）里返回。"isnecessary"（默认 true）时至少要勾选一个。
 */
public class PurchaseStaffListActivity extends BaseHttpActivity {
    /**
     * Used both as the request path and as the substring that isEventCodeAllowed matches to decide
     * which answers reach onResult.
     */
    private static final String URL = "/crm/client/get/clientSaleInfo";

    /**
     * A salesperson row and whether it is checked.
     */
    public static class EmployUserVOCheckable implements Serializable {
        public EmployUserVO employUserVO;
        /**
         * Set from the preselection in onResult and read by confirm to decide which rows are
         * returned.
         */
        public boolean checked;

        public EmployUserVOCheckable(EmployUserVO employUserVO) {
            this.employUserVO = employUserVO;
        }
    }

    /**
     * Final and shared with the adapter; onResult clears and refills it in place, so the adapter
     * keeps the same list.
     */
    private final List<EmployUserVOCheckable> dataList = new ArrayList<>();
    private PurchaseStaffListAdapter adapter;
    /**
     * Replaced from the "isnecessary" extra in onCreate; when true, confirm refuses an empty
     * choice.
     */
    private boolean necessary = true;

    public static void start(Activity activity, ClientInParamVO param, List<Long> selectedIds, boolean necessary, int requestCode) {
        Intent intent = new Intent(activity, PurchaseStaffListActivity.class);
        intent.putExtra("param", param);
        // Copying into an ArrayList gives the extra a Serializable list; a null selectedIds throws
        // a NullPointerException here.
        intent.putExtra("select", new ArrayList<>(selectedIds));
        intent.putExtra("isnecessary", necessary);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_purchase_staff_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate runs, and passed below as the request tag.
        name = PurchaseStaffListActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        // A caller that omits the extra gets the required behaviour.
        necessary = getIntent().getBooleanExtra("isnecessary", true);
        adapter = new PurchaseStaffListAdapter(this, dataList);
        ((ListView) findViewById(R.id.lv_data)).setAdapter(adapter);
        initToolbar();
        ClientInParamVO clientParam = (ClientInParamVO) getIntent().getSerializableExtra("param");
        if (clientParam != null) {
            // Sends the query as JSON; the TypeToken makes the client parse the data as a list of
            // EmployUserVO, which onResult casts back.
            httpClient.post(URL, GsonUtils.toJson2(clientParam), new TypeToken<HttpResult<List<EmployUserVO>>>() {
            }.getType(), name);
        }
    }

    private void initToolbar() {
        BaseToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.salesman));
                toolbar.addMenu(ToolbarMenu.build(2).setResTitle(R.string.public_confirm));
                return true;
            }

            @Override
            public boolean onMenuClick(View v, ToolbarMenu menu) {
                if (menu.getId() == R.string.public_confirm) {
                    confirm();
                }
                return true;
            }
        });
        toolbar.rebuild();
    }

    /**
     * Returns the checked salespeople; with a required choice and none checked, a toast is shown and
     * the screen stays open.
     */
    void confirm() {
        // Only checked rows are returned, in list order.
        ArrayList<EmployUserVO> resultList = new ArrayList<>();
        for (EmployUserVOCheckable checkable : dataList) {
            if (checkable.checked) {
                resultList.add(checkable.employUserVO);
            }
        }
        boolean noCheck = resultList.isEmpty();
        // With necessary false, an empty choice still finishes, and noCheck true lets the caller
        // see that nothing was picked.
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

    @Override
    protected void onResult(HttpResult result) {
        // The unchecked casts rely on the TypeToken used for the request; a null data list leaves
        // the screen empty.
        List<EmployUserVO> list = (List<EmployUserVO>) result.getData();
        // The preselection is read back from the intent on each answer, so a repeated answer
        // resets any checks the user changed.
        List<Long> selectedIds = (List<Long>) getIntent().getSerializableExtra("select");
        dataList.clear();
        if (list != null) {
            for (EmployUserVO vo : list) {
                EmployUserVOCheckable checkable = new EmployUserVOCheckable(vo);
                // For example, with "select" holding 5 and 9, a row whose id is 5 starts checked
                // and one whose id is 7 does not; without the extra every row starts unchecked.
                checkable.checked = selectedIds != null && selectedIds.contains(vo.getId());
                dataList.add(checkable);
            }
        }
        // The adapter already holds dataList, so a notify is enough to redraw the refilled rows.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        // Answers whose event code does not contain the query path are not passed on to onResult.
        return eventCode.contains(URL);
    }
}
