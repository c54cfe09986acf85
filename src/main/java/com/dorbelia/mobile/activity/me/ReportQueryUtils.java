/*
 * Static helpers that reset or fill the creator filters on a ReportQueryVO passed in as
 * PageParams. Both cast the argument, so any other PageParams subtype throws ClassCastException.
 */
package com.dorbelia.mobile.activity.me;

import com.zalvania.base.bean.ReportQueryVO;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SubSelectItemModel;
import com.zalvania.base.http.bean.PageParams;

import java.util.ArrayList;
import java.util.List;

public class ReportQueryUtils {
    // 清除查询条件
    public static void clearQueryFilters(PageParams params) {
        // Nulls four filters at once: both creator-id lists, the mobile search and the order
        // search.
        ReportQueryVO reportQueryVO = (ReportQueryVO) params;
        reportQueryVO.setRecycleBinCreateByIds(null);
        reportQueryVO.setOrderCreateByIds(null);
        reportQueryVO.setMobileSearch(null);
        reportQueryVO.setOrderSearchVO(null);
    }

    public static void applyCreateByFilters(PageParams params, List<SelectItemModel> optionsFilters) {
        // Each selected item's key chooses the target list. Other keys are ignored, a later item
        // with the same key overwrites an earlier one, and a null key throws NullPointerException
        // in the switch.
        for (SelectItemModel selectItemModel : optionsFilters) {
            String type = selectItemModel.getKey();
            switch (type) {
                // Key orderCreateBy fills the recycle-bin creator ids; for example, selected subs
                // with ids a and b give [a, b].
                case "orderCreateBy":
                    //此处多选
                    List<String> recycleByIds = new ArrayList<>();
                    for (SubSelectItemModel sub : selectItemModel.getSelectedSub()) {
                        recycleByIds.add(sub.getId());
                    }
                    // No selection stores null instead of an empty list, which clears the filter.
                    if (recycleByIds.isEmpty()) {
                        ((ReportQueryVO) params).setRecycleBinCreateByIds(null);
                    } else {
                        ((ReportQueryVO) params).setRecycleBinCreateByIds(recycleByIds);
                    }

                    break;
                case "createBy":
                    //此处多选
                    List<String> opCreateByIds = new ArrayList<>();
                    for (SubSelectItemModel sub : selectItemModel.getSelectedSub()) {
                        opCreateByIds.add(sub.getId());
                    }
                    if (opCreateByIds.isEmpty()) {
                        ((ReportQueryVO) params).setOrderCreateByIds(null);
                    } else {
                        ((ReportQueryVO) params).setOrderCreateByIds(opCreateByIds);
                    }

                    break;
            }
        }
    }
}
