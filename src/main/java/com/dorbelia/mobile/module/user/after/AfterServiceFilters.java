/*
 * Copies the slide panel's selected filter values into the query before a request. Each filter is
 * matched by its key. Service type and service status send the keys of their selected sub-items,
 * and the store filter sends their ids as numbers. Other keys are ignored.
 */
package com.dorbelia.mobile.module.user.after;

import android.text.TextUtils;

import com.dorbelia.mobile.module.user.after.vo.AfterServiceQueryVO;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SubSelectItemModel;
import com.zalvania.base.http.bean.PageParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后服务筛选帮助类
 */
@Deprecated
public class AfterServiceFilters {
    /**
     * 应用筛选属性
     */
    public static void applySelectFilters(List<SelectItemModel> filters, PageParams pageParams) {
        for (SelectItemModel filter : filters) {
            String key = filter.getKey();

            // pageParams must be an AfterServiceQueryVO, since every case casts it.
            switch (key) {
                case "serviceType":
                    List<String> serviceTypeList = new ArrayList<>();
                    for (SubSelectItemModel category : filter.getSelectedSub()) {
                        serviceTypeList.add(category.getKey());
                    }
                    // An empty selection is stored as null, so the query field is cleared rather
                    // than sent as an empty list.
                    if (serviceTypeList.isEmpty()) serviceTypeList = null;
                    ((AfterServiceQueryVO)pageParams).setServiceTypeList(serviceTypeList);
                    break;
                case "serviceStatus":
                    List<String> statusList = new ArrayList<>();
                    for (SubSelectItemModel status : filter.getSelectedSub()) {
                        statusList.add(status.getKey());
                    }
                    if (statusList.isEmpty()) statusList = null;
                    ((AfterServiceQueryVO)pageParams).setOrderStatusList(statusList);

                    break;

                case "storeList":
                     List<Long> branchIds = new ArrayList<>();
                    for (SubSelectItemModel status : filter.getSelectedSub()) {
                        // A sub-item with an empty id becomes 0; for example, ids "12" and "" give
                        // [12, 0].
                        branchIds.add(!TextUtils.isEmpty(status.getId()) ? Long.parseLong(status.getId()) : 0);
                    }
                    if (branchIds.isEmpty()) branchIds = null;
                    ((AfterServiceQueryVO)pageParams).setBranchIds(branchIds);

                    break;
            }
        }
    }
}
