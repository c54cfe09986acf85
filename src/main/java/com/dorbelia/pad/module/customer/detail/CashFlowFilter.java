/*
 * Keeps the cash-flow table's filter state between openings of the filter panel and copies it into
 * a ClientCashFlowVOSubmit. openFilter shows the fund filter dialog, seeded with the last amount
 * range and selected positions. Its result callback writes the chosen lists, pay channel, pay
 * status and amount bounds into the request, and may ask the view binding to refresh. search
 * records a date range that loadMore reapplies to later requests. loadData wipes this object's
 * remembered state and the request's filter fields.
 */
package com.dorbelia.pad.module.customer.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.dorbelia.mobile.bean.crm.client.ClientCashFlowVOSubmit;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.customer.filter.FundFilterFragment;
import com.dorbelia.pad.module.customer.viewbinding.CustomerDetailFilterVBinding;
import com.dorbelia.pad.module.customer.viewbinding.CustomerPageRequest;
import com.zalvania.base.widget.dialog.base.BaseDialogActivity;
import com.zalvania.base.widget.fragment.fragment.ActivityResultRequest;
import com.zalvania.base.widget.utils.ParseUtils;

import java.math.BigDecimal;
import java.util.List;

public class CashFlowFilter implements CustomerPageRequest<ClientCashFlowVOSubmit> {

    /**
     * Held only for setKeyword and getKeyword; loadData resets it to an empty string rather than
     * null.
     */
    private String searchText;
    private String clientType;
    /**
     * Range from the last search call, reapplied by loadMore so later pages keep the same dates.
     */
    private String startDate, endDate;
    /**
     * Amount bounds returned by the filter dialog and sent back in its arguments on the next
     * opening; after loadData this is a two-element array of nulls.
     */
    private String[] amtRange;
    /**
     * Selection returned by the dialog and passed back so the dialog can restore the earlier
     * choices.
     */
    private List<int[]> selectedPositions;

    public CashFlowFilter(String clientType){
        this.clientType = clientType;
    }

    /**
     * True when BigDecimal accepts the text; null, empty and non-numeric input all throw inside
     * the try and give false, e.g. "12.50" is true and "abc" is false.
     */
    private boolean isNumeric(String value){
        try{
            new BigDecimal(value);
            return true;
        }catch (Exception e){}
        return false;
    }

    /**
     * An empty begin date clears both the begin date and the end date and returns.
     * Otherwise both dates are set.
     */
    private void setDateRange(ClientCashFlowVOSubmit pageParams, String beginOrderDate, String endOrderDate){
        // Only the begin date is checked, so an empty begin with a non-empty end still leaves the
        // request with no dates at all.
        if(TextUtils.isEmpty(beginOrderDate)) {
            // 清空日期
            pageParams.setBeginOrderDate(null);
            pageParams.setEndOrderDate(null);
            return;
        }
        pageParams.setBeginOrderDate(beginOrderDate);
        pageParams.setEndOrderDate(endOrderDate);
    }

    /**
     * @param pageParams  用于保存当前请求参数的载体
     * @param viewBinding 过滤器面板对应的 ViewBinding
     */
    @Override
    public void openFilter(Fragment fromFragment, CustomerDetailFilterVBinding viewBinding, ClientCashFlowVOSubmit pageParams, int resultCode) {
        // The previous amount range and positions are passed in so the dialog reopens with the
        // last choices; payChannel and payStatus are read from the request instead of from fields.
        Bundle args = FundFilterFragment.newArguments(clientType, selectedPositions, amtRange);
        if(pageParams != null){
            args.putString("payChannel", pageParams.getPayChannel());
            args.putString("payStatus", pageParams.getPayStatus());
        }
        new BaseDialogActivity.Builder()
                .navigationId(R.navigation.customer_supplier_detail)
                .startDestination(R.id.actionFragmentFundFilter)
                .callBack(new ActivityResultRequest.Callback() {
                    @Override
                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                        // A null result leaves both this object's state and the request untouched.
                        if(data != null) {
                            // Stored before the request is touched, so the next openFilter call
                            // sends this selection back to the dialog.
                            amtRange = data.getStringArrayExtra("amtRange");
                            selectedPositions = (List<int[]>) data.getSerializableExtra("defaultPositions");

                            List orderPaymentAmtTypes = (List) data.getSerializableExtra("orderPaymentAmtTypes");
                            List payWayIds = (List) data.getSerializableExtra("payWayIds");
                            List createByNames = (List) data.getSerializableExtra("createByNames");
                            List printStatus = (List) data.getSerializableExtra("printStatusList");
                            String payStatus = data.getStringExtra("payStatus");
                            String payChannel = data.getStringExtra("payChannel");

                            // Each list is copied only when it has entries and is otherwise set to
                            // null, so an empty selection clears that filter instead of sending an
                            // empty list.
                            if(!ParseUtils.isEmptyList(orderPaymentAmtTypes)){
                                pageParams.setOrderPaymentAmtTypes(orderPaymentAmtTypes);
                            } else {
                                pageParams.setOrderPaymentAmtTypes(null);
                            }
                            if (!ParseUtils.isEmptyList(payWayIds)) {
                                pageParams.setPayWayIds(payWayIds);
                            } else {
                                pageParams.setPayWayIds(null);
                            }
                            if(!ParseUtils.isEmptyList(createByNames)){
                                pageParams.setCreateByName(createByNames);
                            }else{
                                pageParams.setCreateByName(null);
                            }
                            if(!ParseUtils.isEmptyList(printStatus)){
                                pageParams.setHasPrint(printStatus);
                            }else{
                                pageParams.setHasPrint(null);
                            }
                            // Pay channel and status are copied as returned, so a missing extra
                            // clears them.
                            pageParams.setPayChannel(payChannel);
                            pageParams.setPayStatus(payStatus);
                            // Bounds change only for a two-element array; any other shape keeps
                            // the previous amounts. Example: ["100", "abc"] sets begin to 100.0
                            // and end to null.
                            if(amtRange != null && amtRange.length == 2){
                                // 应收款
                                if(amtRange[0] != null && isNumeric(amtRange[0])) {
                                    pageParams.setBeginDeldAmt(TextUtils.isEmpty(amtRange[0])? null : Double.valueOf(amtRange[0]));
                                } else {
                                    pageParams.setBeginDeldAmt(null);
                                }
                                if(amtRange[1] != null && isNumeric(amtRange[1])) {
                                    pageParams.setEndDeldAmt(TextUtils.isEmpty(amtRange[1])? null : Double.valueOf(amtRange[1]));
                                } else {
                                    pageParams.setEndDeldAmt(null);
                                }
                            }
                            // Without needRefresh the request is updated but no reload is
                            // triggered here.
                            boolean needRefresh = data.getBooleanExtra("needRefresh", false);
                            if(needRefresh){
                                viewBinding.refreshFilter();
                            }
                        }
                    }
                }).show(fromFragment, args, 101);
    }

    /**
     * 将指定的筛选请求参数 T 置空
     */
    @Override
    public void loadData(ClientCashFlowVOSubmit pageParams) {
        // The list is emptied in place and amtRange becomes two nulls, so the next dialog opens
        // with nothing selected.
        if(selectedPositions != null)selectedPositions.clear();
        amtRange = new String[2];
        searchText = "";
        // Nulling the dates makes a later loadMore clear the request's date fields as well.
        startDate = endDate = null;
        pageParams.setOrderPaymentAmtTypes(null);
        pageParams.setPayWayIds(null);
        pageParams.setClientClassifyId(null);
        pageParams.setUserInfoId(null);
        pageParams.setCreateByName(null);
        pageParams.setSortList(null);
        pageParams.setBeginOrderDate(null);
        pageParams.setHasPrint(null);
        pageParams.setEndOrderDate(null);
        pageParams.setBeginDeldAmt(null);
        pageParams.setEndDeldAmt(null);
        pageParams.setPayChannel(null);
        pageParams.setPayStatus(null);
    }

    /**
     * 设置表格请求参数 T 的查询关键字
     */
    @Override
    public void setKeyword(String keyword) {
        this.searchText = keyword;
    }

    /**
     * 获取表格请求参数 T 的查询关键字
     */
    @Override
    public String getKeyword() {
        return this.searchText;
    }

    /**
     * 回调点击搜索逻辑，记录并应用日期范围
     */
    @Override
    public void search(ClientCashFlowVOSubmit pageParams, String startDate, String endDate) {
        // Stored so loadMore can rebuild the same range for the following pages.
        this.startDate = startDate;
        this.endDate = endDate;
        setDateRange(pageParams, startDate, endDate);
    }

    /**
     * 沿用已记录的日期范围
     */
    @Override
    public void loadMore(ClientCashFlowVOSubmit pageParams) {
        // Before any search both dates are null, so this clears the request's dates.
        setDateRange(pageParams, startDate, endDate);
    }
}
