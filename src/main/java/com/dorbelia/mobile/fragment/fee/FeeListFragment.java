/*
 * Paged, refreshable list of cash-flow records of one type, built on
 * BaseNormalRefreshListFragment. onCreate points the base at "/sys/cashFlow/pageList" and creates
 * the CashFlowQueryVO query object. prepareParams copies the type, keyword and date range into
 * that query, and the filter, sort and reset methods change it, set pageIndex back to 0 and call
 * requestData. Replies arrive on EventBus and are handled only when their tag equals eventTag.
 * Subclasses must set cashFlowType and eventTag before calling super.onCreate.
 */
package com.dorbelia.mobile.fragment.fee;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.fee.FeeListActivity;
import com.dorbelia.mobile.activity.fee.FeelistDetailActivity;
import com.dorbelia.mobile.adapter.fee.CashFlowAdapter;
import com.dorbelia.mobile.params.CashFlowQueryVO;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.bean.wms.OrderSearchVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.CashFlowVO;
import com.zalvania.base.fragment.BaseNormalRefreshListFragment;
import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.util.CallOnceGuard;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeeListFragment extends BaseNormalRefreshListFragment<CashFlowVO> {
    /**点击事件，防止快速点击*/
    protected CallOnceGuard clickGuard = new CallOnceGuard();
    /**
     * Set by subclasses; "Interturn" selects the transfer item layout, and any other value selects
     * the outlay layout.
     */
    protected String cashFlowType;
    /**
     * True after onCreate, so the first onResume does not reload data that the initial request
     * already loads.
     */
    private boolean skipNextResume;
    /**创建时间查询范围*/
    private String beginCreateDate;  //开始
    private String endCreateDate;    //结束

    @Override
    protected void prepareParams() {

        // Copies fields that live on the fragment into the query just before a request, so
        // setDateRange and the search keyword take effect on the next load.
        if (pageParams != null && pageParams instanceof CashFlowQueryVO) {

            ((CashFlowQueryVO) pageParams).setCashFlowType(cashFlowType);
            ((CashFlowQueryVO) pageParams).setMobileSearch(filterKeyword);

            //增加创建时间查询条件
            ((CashFlowQueryVO) pageParams).setBeginCreateDate(beginCreateDate);
            ((CashFlowQueryVO) pageParams).setEndCreateDate(endCreateDate);
        }
        // A non-empty keyword forces the load, so a search is not skipped.
        if (!TextUtils.isEmpty(filterKeyword)) { //如果是查询操作，forceLoad置为true
            forceLoad = true;
        }

    }


    /**
     * Taken from getActivity in onCreate, so the host must be a FeeListActivity.
     */
    private FeeListActivity feeListActivity;


    @Override
    protected void initViews() {
        super.initViews();

        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (clickGuard.check(view.getId())) {
                    return;
                }

                // The tapped position is recorded before the detail screen opens.
                setScrollPosition(position);
                // The position indexes dataList directly; the id, type and detailId travel as
                // extras to FeelistDetailActivity.
                long cashFlowId = dataList.get(position).getId();
                Intent intent = new Intent(getActivity(), FeelistDetailActivity.class);
                intent.putExtra("cashFlowId", cashFlowId);
                intent.putExtra("cashFlowType", cashFlowType);
                intent.putExtra("detailId", dataList.get(position).getDetailId());
                startActivity(intent);

            }
        });
    }

    @Override
    protected boolean isMyEvent(String eventCode) {
        // Stores the code as a side effect, and onResultSuccess relies on it.
        lastEventCode = eventCode;
        return eventCode.contains("/sys/cashFlow/pageList");
    }


    @Override
    protected View createCustomView(LayoutInflater inflater) {

        int pageItem;
        // For example, InterturnFeeListFragment sets "Interturn" and gets fragment_fee_hzd_item,
        // while "feeIncome" gets fragment_fee_outlay_item.
        pageItem = "Interturn".equals(cashFlowType) ? R.layout.fragment_fee_hzd_item : R.layout.fragment_fee_outlay_item;
        // The adapter is created before super.createCustomView, so the base sees it when it builds
        // the list.
        adapter = new CashFlowAdapter(getActivity(), dataList, pageItem);
        return super.createCustomView(inflater);
    }

    @Override
    protected void onResultSuccess(HttpResult result) {

        // Only page-list replies reach the base handler; other results that passed the tag check
        // are dropped.
        if (lastEventCode.contains("/sys/cashFlow/pageList")) {
            super.onResultSuccess(result);
        }

    }

    public void resetAndReload() {
        // Keeps every filter and only restarts from the first page.
        pageIndex = 0;
        requestData();
    }


    public void searchByOrder(String mobileSearch,OrderSearchVO searchVO) {
        ((CashFlowQueryVO)pageParams).setOrderSearchVO(searchVO);
        super.search(mobileSearch);
    }

    /**
     * @param beginCreateDate 起始时间
     * @param endCreateDate   结束时间
     */
    public void setDateRange(String beginCreateDate, String endCreateDate) {
        // Does not request: the values are stored and copied into the query by prepareParams on
        // the next load.
        this.beginCreateDate = beginCreateDate;
        this.endCreateDate = endCreateDate;
        pageIndex = 0;
    }

    /**
     * 应用筛选条件
     *
     * @param branchIds   门店id
     * @param payWayId    支出方式
     * @param inPayWayId  收入方式
     * @param categoryIds 费用分类
     */
    public void applyFilters(List<Long> branchIds, List<Long> payWayId, List<Long> inPayWayId, List<Long> categoryIds, List<Long> detailIds, List<String> hasPrint,
                             List<String> createByName,List<Long> userInfoIds) {
        // Filters and paging change only when the query exists, but requestData runs either way;
        // sourceType is fixed to "mobile".
        if (null != pageParams) {
            ((CashFlowQueryVO) pageParams).setBranchIds(branchIds);
            ((CashFlowQueryVO) pageParams).setPayWayId(payWayId);
            ((CashFlowQueryVO) pageParams).setInPayWayId(inPayWayId);
            ((CashFlowQueryVO) pageParams).setCategoryId(categoryIds);
            ((CashFlowQueryVO) pageParams).setDetailId(detailIds);
            ((CashFlowQueryVO) pageParams).setHasPrint(hasPrint);
            ((CashFlowQueryVO) pageParams).setCreateByName(createByName);
            ((CashFlowQueryVO) pageParams).setUserInfoId(userInfoIds);
            ((CashFlowQueryVO) pageParams).setSourceType("mobile");
            pageIndex = 0;
        }
        requestData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run after super.onCreate, so the activity is attached.
        feeListActivity = (FeeListActivity) getActivity();
        scrollEnabled = true;
        requestUrl = "/sys/cashFlow/pageList";
        // The TypeToken keeps the generic type HttpResult<PageVO<CashFlowVO>> for parsing the
        // reply.
        responseType = new TypeToken<HttpResult<PageVO<CashFlowVO>>>() {
        }.getType();
        pageParams = new CashFlowQueryVO();
        skipNextResume = true;

        //处理多门店
        applyDefaultBranch();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onNetRequestFailed(HttpErrorEvent errorEvent) {

        // With priority 100, this subscriber runs before lower-priority ones; events carrying
        // another screen's tag are ignored.
        if (errorEvent == null || errorEvent.getEventTag() == null || !eventTag.equals(errorEvent.getEventTag())) {  //不是本用例的事件，直接返回
            return;
        }

        if (TextUtils.isEmpty(errorEvent.getEventCode())) {  //必要数据缺失，直接返回
            return;
        }

        // Errors whose message is "http_limit" are swallowed without calling onHttpError.
        if (errorEvent.getException() != null && "http_limit".equals(errorEvent.getException().getMessage())) {  //是自定义的错误事件
            return;
        }
        onHttpError(errorEvent);

    }

    @Override
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onNetRequestSuccessed(MZResponsePacking<HttpResult> event) {

        // Same tag and event-code checks as the failure path, before the response is handed to the
        // base.
        if (event == null || event.getEventTag() == null || !eventTag.equals(event.getEventTag())) {  //不是本用例的事件，直接返回
            return;
        }

        if (TextUtils.isEmpty(event.getEventCode())) {  //必要数据缺失，直接返回
            return;
        }
        handleNetResponse(event);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume after onCreate only clears the flag; each later resume reloads
        // everything.
        if (skipNextResume) {
            skipNextResume = false;
            return;
        }
        reloadAll();

    }

    public void applyDefaultBranch() {

        // When the setting forbids viewing all stores, the query is limited to a one-element list
        // holding the main branch id.
        if (!OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getShowAllStoreData()) {  //不能看所有门店
            if (pageParams != null) {
                ((CashFlowQueryVO) pageParams).setBranchIds(Arrays.asList(OwnerVO.getOwnerVO().getMainBranchId()));
            }
        }
    }

    /**
     * 设置排序字段
     */
    public void applySort(List<QuerySortVO> querSortList) {

        if (null != pageParams) {
            ((CashFlowQueryVO) pageParams).setSortList(querSortList);
            pageIndex = 0;
        }
        requestData();
    }

    /**
     * 当切换门店和筛选栏有行为时，重置数据和状态
     */
    @Override
    public void resetSearch() {
        // The date range and order search are not cleared here, so prepareParams still applies the
        // date range on the next request.
        filterKeyword = null;
        if (pageParams != null) {
            ((CashFlowQueryVO) pageParams).setBranchIds(null);
            ((CashFlowQueryVO) pageParams).setSortList(null);
            ((CashFlowQueryVO) pageParams).setPayWayId(null);
            ((CashFlowQueryVO) pageParams).setInPayWayId(null);
            ((CashFlowQueryVO) pageParams).setMobileSearch(null);
            ((CashFlowQueryVO) pageParams).setCategoryId(null);
            ((CashFlowQueryVO) pageParams).setDetailId(null);
            ((CashFlowQueryVO) pageParams).setHasPrint(null);
            ((CashFlowQueryVO) pageParams).setCreateByName(null);
            ((CashFlowQueryVO) pageParams).setUserInfoId(null);
            ((CashFlowQueryVO) pageParams).setSourceType(null);
            // Reapplied after branchIds is cleared, so a user who may not see all stores stays
            // limited to the main branch.
            applyDefaultBranch();
            pageIndex = 0;
        }

        // Guards the reset against a detached fragment, then uses the activity cached in onCreate.
        if (getActivity() != null) {
            feeListActivity.resetFilters();
        }
        requestData();
    }
}
