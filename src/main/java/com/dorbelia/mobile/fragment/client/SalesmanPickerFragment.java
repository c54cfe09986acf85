/*
 * Shows a list of staff to pick a salesperson from and returns the tapped entry to the calling
 * activity. onCreate reads the order type, preset employee, client parameters and branch id from
 * the arguments. requestData then either loads the client's bound salespeople through
 * ClientSaleHelper (sales or sales-return orders with the owner's bind flag on) or posts to the
 * user cache list endpoint. Responses from that endpoint come back through isMyEvent and
 * onResultSuccess, which keep only users with operation permission for the order type.
 * SalesmanAdapter shares dataList with the base list and highlights the preset employee.
 */
package com.dorbelia.mobile.fragment.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.staff.vo.UsernameQueryVO;
import com.dorbelia.mobile.process.ui.ProcessOrderListFragment;
import com.dorbelia.mobile.utility.ClientSaleHelper;
import com.dorbelia.mobile.utility.RolePermissionUtil;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.bean.EmployUserVO;
import com.zalvania.base.common.bean.crm.client.ClientInParamVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.fragment.BaseNormalRefreshListFragment;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.view.SwipeListView;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 销售人员选择器
 */
public class SalesmanPickerFragment extends BaseNormalRefreshListFragment<EmployUserVO> {

    /**
     * Order type from the arguments; "sales" and "salesRefund" enable the bound-salesman path, and
     * the value is also passed to the permission filter.
     */
    private String orderType;
    /**
     * Employee passed in as already chosen; the adapter colours the row whose username matches it.
     */
    private EmployUserVO presetEmployee;
    private ClientInParamVO clientParam;
    /**
     * Read with Bundle.getLong, so an absent argument gives 0, which requestData treats as no
     * branch filter.
     */
    private Long branchId;
    boolean firstLoad = true;

    public static SalesmanPickerFragment newInstance() {
        return new SalesmanPickerFragment();
    }

    /**
     * 销售类型的业务员和销售人员	---根据全局设置里的	绑定销售人员与客户 控制
     */

    @Override
    protected void requestData() {
        //销售/销售退货单开启绑定业务员后, 销售/销售退货人员列表只展示所选客户的绑定业务员。采购相关界面无需区分绑定业务员开关变化。
        boolean hasClientSaleFlag = OwnerVO.getOwnerVO().getOwnerBizVO().isBindSalesManFlag();
        // Both conditions are needed: with the bind flag off, or for any other order type such as
        // purchases, the full user list is requested instead.
        if (hasClientSaleFlag && ("sales".equals(orderType) || "salesRefund".equals(orderType))) {
            // This path hands the helper's list straight to onDataLoaded, so it skips the
            // permission filter that onResultSuccess applies.
            ClientSaleHelper.loadClientSaleUsers(clientParam, new ResultCallback<List<EmployUserVO>>() {
                @Override
                public void call(List<EmployUserVO> employUserVOS) {
                    onDataLoaded(employUserVOS);
                    srv_list_container.setNoloadMoreData(false);
                }
            });
        } else {
            // onEmptyData is only invoked before the request when the list currently holds
            // nothing.
            if (dataList.isEmpty()) {
                onEmptyData();
            }
            Type type = new TypeToken<HttpResult<List<EmployUserVO>>>() {
            }.getType();
            Map<String, Object> params = new HashMap<>();
            // A positive branch id narrows the query to that one branch through a single-element
            // branchIds list; otherwise an empty map is sent as the JSON body. Both requests go to
            // the same endpoint that isMyEvent matches.
            if (branchId != null && branchId > 0) {
                UsernameQueryVO vo = new UsernameQueryVO();
                List<Long> branchIds = new ArrayList<Long>();
                branchIds.add(branchId);
                vo.setBranchIds(branchIds);
                httpManager.post("/sys/user/cacheList", GsonUtils.toJson2(vo), type, eventTag);
            } else {
                httpManager.post("/sys/user/cacheList", GsonUtils.toJson2(params), type, eventTag);
            }
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Turns off the surrounding container; lv_data must be a SwipeListView or the cast below
        // throws ClassCastException.
        srv_list_container.setEnabled(false);
        //设置不可以侧滑
        ((SwipeListView)lv_data).setCanSwipeFlag(false);
        //条目点击监听
        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onEmployeeSelected(position);
            }
        });
    }

    @Override
    protected boolean isMyEvent(String contextCode) {
        // Stores the code of every event checked, so onResultSuccess can tell which request its
        // result belongs to.
        lastEventCode = contextCode;
        if (contextCode.contains("/sys/user/cacheList")) {
            return true;
        }
        return false;
    }

    @Override
    protected View createCustomView(LayoutInflater layoutInflater) {
        // The adapter holds the same dataList reference that onDataLoaded fills, and the preset
        // employee used for highlighting.
        adapter = new SalesmanAdapter(dataList, presetEmployee, getActivity());
        return super.createCustomView(layoutInflater);
    }

    //列表加载回调
    @Override
    protected void onResultSuccess(HttpResult result) {
            if (lastEventCode.contains("/sys/user/cacheList")) {
                // Users are kept only when RolePermissionUtil grants operation permission for
                // orderType; a null or empty response still yields an empty list that is passed to
                // onDataLoaded.
                List<EmployUserVO> tempList = (List<EmployUserVO>) result.getData();
                List<EmployUserVO> saleList = new ArrayList<>();
                if (!ParseUtils.isEmptyList(tempList)) {
                    for (EmployUserVO vo:tempList) {
                        if (RolePermissionUtil.hasOperationPermission(vo,orderType)) {
                            saleList.add(vo);
                        }
                    }
                }
                onDataLoaded(saleList);
                //无加载更多
                srv_list_container.setNoloadMoreData(false);
            }
    }

    //人员被选中
    protected void onEmployeeSelected(int position) {
        LogUtils.logTaggedEvent("TAG", ">>>  P = "+dataList.get(position).getUsername());
        //返回
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The chosen employee is returned under the key employUserVO, the same key onCreate reads
        // the preset from, and the host activity finishes with RESULT_OK.
        bundle.putSerializable("employUserVO",dataList.get(position));
        intent.putExtras(bundle);
        getActivity().setResult(Activity.RESULT_OK,intent);
        getActivity().finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // eventTag is assigned before super.onCreate, so the value is in place for the base
        // creation step; requests and responses are matched by this tag.
        eventTag = ProcessOrderListFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
        // Without arguments every field stays null, so requestData takes the full-list path with
        // no branch filter and nothing is highlighted.
        if (getArguments() != null) {
            orderType = getArguments().getString("orderType");
            presetEmployee = (EmployUserVO) getArguments().getSerializable("employUserVO");
            clientParam = (ClientInParamVO) getArguments().getSerializable("paramVO");
            branchId = getArguments().getLong("branchId");
        }
    }

    /**
     * Caches the name TextView in each row's tag so recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView nameView;
    }

    static class SalesmanAdapter extends BaseAdapter {

        private List<EmployUserVO> employees;
        private EmployUserVO selectedEmployee;
        private Context context;

        public SalesmanAdapter(List<EmployUserVO> employees, EmployUserVO selected, Context context) {
            this.employees = employees;
            this.selectedEmployee = selected;
            this.context = context;
        }
        @Override
        public int getCount() {
            if (employees == null){
                return 0;
            }
            return employees.size();
        }

        @Override
        public Object getItem(int position) {
            return employees.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids; rows have no stable id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated only when no recycled view is offered; otherwise the holder
            // stored in its tag is reused.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.listview_salesman, null);
                holder = new ViewHolder();

                //名称
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            }
            else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (getItem(position) != null) {
                EmployUserVO vo = (EmployUserVO) getItem(position);
                // Falls back to the username when the display name is empty.
                if (!SerializeUtils.isEmpty(vo.getName())) {
                    holder.nameView.setText(vo.getName());
                }
                else {
                    holder.nameView.setText(vo.getUsername());
                }
                // Colour is set in both branches because a recycled row may still carry the
                // highlight of its previous employee; matching is by username, and a null preset
                // or preset username never highlights.
                if (selectedEmployee != null && selectedEmployee.getUsername() != null && selectedEmployee.getUsername().equals(vo.getUsername())) {
                    holder.nameView.setTextColor(Color.parseColor("#00A6F5"));
                }
                else {
                    holder.nameView.setTextColor(Color.parseColor("#333333"));
                }
            }
            return convertView;
        }
    }
}
