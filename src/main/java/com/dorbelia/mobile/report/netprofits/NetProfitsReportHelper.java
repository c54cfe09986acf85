package com.dorbelia.mobile.report.netprofits;

import com.dorbelia.mobile.bean.comm.EmailData;
import com.zalvania.base.bean.ReportQueryVO;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SubSelectItemModel;
import com.zalvania.base.http.bean.PageParams;

import java.util.ArrayList;
import java.util.List;

public class NetProfitsReportHelper {

    public static void applyFilters(PageParams pageParams, List<SelectItemModel> filterItems) {
        for (SelectItemModel model : filterItems) {
            switch (model.getKey()) {
                case "createBy": {
                    List<String> createByName = new ArrayList<>();

                    for (SubSelectItemModel subModel : model.getSelectedSub()) {
                        createByName.add(subModel.getUserName());
                    }

                    if (createByName.isEmpty()) {
                        ((ReportQueryVO) pageParams).setCreateByName(null);
                    } else {
                        ((ReportQueryVO) pageParams).setCreateByName(createByName);
                    }

                    break;
                }
                case "ownBy": {
                    List<String> ownByName = new ArrayList<>();
                    for (SubSelectItemModel subModel : model.getSelectedSub()) {
                        ownByName.add(subModel.getUserName());
                    }

                    if (ownByName.isEmpty()) {
                        ((ReportQueryVO) pageParams).setOwnByName(null);
                    } else {
                        ((ReportQueryVO) pageParams).setOwnByName(ownByName);
                    }
                    break;
                }
                case "storeList": {
                    ReportQueryVO params = ((ReportQueryVO) pageParams);
                    params.setBranchIds(null);
                    List<Long> branchIds = new ArrayList<>();
                    for (SubSelectItemModel subModel : model.getSelectedSub()) {
                        branchIds.add(Long.valueOf(subModel.getKey()));
                    }
                    if (branchIds.isEmpty()) {
                        params.setBranchIds(null);
                    } else {
                        params.setBranchIds(branchIds);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    public static EmailData buildEmailData(String name, String params) {
        EmailData emailData = new EmailData();
        emailData.setSendType("report");
        emailData.setTheme(name);
        emailData.setBaseData(params);
        emailData.setReportName("NetProfitsReport");
        emailData.setOrderNumber(name);

        return emailData;
    }
}
