/*
 * Sends one access-log entry to the server. recordAccessLog forwards to postAccessLog, which wraps
 * a single AccessLogVO in a list, serializes the list with GsonUtils and posts it to the batch
 * create endpoint.
 */
package com.dorbelia.biz.product.util;

import android.content.Context;

import com.zalvania.base.common.bean.sys.AccessLogVO;
import com.zalvania.base.http.HttpManager;
import com.zalvania.base.widget.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class AccessLogHelper {

    /**
     * 增加日志记录
     */
    public static void recordAccessLog(Context context, long size, String remark, int sort) {
        String log = remark;
        // The one remark fills both the offer remark and the remark field, and the int sort widens
        // to long.
        postAccessLog(context, size, log, log, sort);
    }

    /***
     * 增加日志接口
     * @param size   记录的秒数
     * @param topStr offer 备注
     * @param args   备注
     * @param sort   排序
     */
    public static void postAccessLog(final Context context, long size, String topStr, String args, long sort) {
        // A list of one entry is built because the endpoint path and the list form both describe a
        // batch.
        List<AccessLogVO> params = new ArrayList<AccessLogVO>();
        AccessLogVO param = new AccessLogVO();
        param.setClintType("Android");
        param.setOfferremark(topStr);
        param.setPhone("");
        param.setRemark(args);
        param.setSecond(size);
        param.setSort(sort);
        params.add(param);
        String reqStr = GsonUtils.toJson2(params);
        // A null third argument and an empty fourth are passed with the body.
        HttpManager.getInstance().post("/sys/accessLog/batchCreate", reqStr, null, "");
    }
}
