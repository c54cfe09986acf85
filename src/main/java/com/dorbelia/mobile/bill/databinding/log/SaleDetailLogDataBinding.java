/*
 * Loads logistics records for a set of order ids and stores them on the shared BillDetailModel.
 * queryLogisticList posts the ids to the logistic page-list endpoint through an activity-bound
 * HTTP container and saves the returned page's list in model.logisticOrderListAll. Unless the call
 * is silent, it then tells the ApprovalActionListener with getLogistic_Success.
 */
package com.dorbelia.mobile.bill.databinding.log;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.bill.base.BaseDataBinding;
import com.dorbelia.mobile.bill.handler.response.ApprovalActionListener;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.bean.LogisticOrderQueryVO;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.logistics.bean.LogisticOrderListVO;

import java.util.List;

/**
 * 日志记录。
 *
 */
public class SaleDetailLogDataBinding extends BaseDataBinding {

    /**
     * The same model object the caller holds; the fetched logistic list is written into it.
     */
    private BillDetailModel model;
    private ApprovalActionListener listener;

    private SaleDetailLogDataBinding(BaseActivity activity, ApprovalActionListener listener, BillDetailModel model) {
        super(activity);
        this.listener = listener;
        this.model = model;
    }

    /**
     * 创建新实例。
     */
    public static SaleDetailLogDataBinding newInstance(BaseActivity activity, ApprovalActionListener listener, BillDetailModel model) {
        return new SaleDetailLogDataBinding(activity, listener, model);
    } // end of newInstance

    /**
     * 查询物流信息列表。
     */
    public void queryLogisticList(List<Long> orderIdList, final boolean isSilent) {
        // 查询物流信息
        LogisticOrderQueryVO queryVo = new LogisticOrderQueryVO();
        queryVo.setIdList(orderIdList);

        HttpTask task = new HttpTask();
        task.withUrl("/order/logistic/pageList");
        // The type token makes the response parse as a page of LogisticOrderListVO, which onResult
        // casts back to read its list.
        task.withResponseType(new TypeToken<HttpResult<PageVO<LogisticOrderListVO>>>() {
        }.getType());
        task.withBody(queryVo);
        task.withTag("getLogisticList");

        HttpContainerFactory.getActivityContainer(activity, true)
                .request(task)
                .execute(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                        // The list is stored before the silent check, so silent calls still update
                        // the model and only the notification is skipped.
                        model.logisticOrderListAll = ((PageVO<LogisticOrderListVO>) result.getData()).getList();

                        if (isSilent) {
                            return true;
                        }

                        if (listener != null)
                            listener.onLogResponse(RESPONSE_ACTION.getLogistic_Success);
                        return true;
                    }

                    @Override
                    public void onFailure(RequestInfo requestInfo) {

                    }
                });
    }

    @Override
    protected String buildTitle() {
        return "SaleDetailLogDataBinding";
    }

    /**
     * 物流查询响应类型。
     */
    public enum RESPONSE_ACTION {
        /**
         * Sent only after a successful query that is not silent.
         */
        getLogistic_Success,

    }

}
