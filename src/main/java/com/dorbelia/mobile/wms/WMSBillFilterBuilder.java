/*
 * Builds the owner and warehouse filter entries for the bill filter panel, and copies the chosen
 * filter values into a bill query. The two build methods each append one SelectItemModel keyed
 * "warehousesManager" or "warehousesName". Each option's key is the entity id turned into a
 * string, which applyFilters later parses back into a Long. applyFilters casts pageParams to
 * WMSBillQueryVO whenever it meets a key it knows, so callers must pass that type. An empty
 * selection stores null in the query field rather than an empty list.
 */
package com.dorbelia.mobile.wms;

import android.content.Context;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.stock.stockcloud.bean.StockManagerVO;
import com.dorbelia.mobile.activity.stock.stockcloud.bean.StockWarehouseVO;
import com.dorbelia.mobile.wms.bean.WMSBillQueryVO;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SelectRangeItemModel;
import com.zalvania.base.bean.SubSelectItemModel;
import com.zalvania.base.http.bean.PageParams;

import java.util.ArrayList;
import java.util.List;

public class WMSBillFilterBuilder {

    /**
     * Each owner becomes an option keyed by its id as text and labelled with its company name; for
     * example id 42 gives key "42", which applyFilters turns back into 42L for the tenant id list.
     * The new entry goes at the end of values.
     */
    public static void buildOwnerFilter(Context context, List<SelectItemModel> values, List<StockManagerVO> owners) {
        SelectItemModel item = new SelectItemModel("warehousesManager", context.getResources().getString(R.string.product_warehouse_owner));
        List<SubSelectItemModel> subs = new ArrayList<>();
        for (StockManagerVO owner : owners) {
            subs.add(new SubSelectItemModel(String.valueOf(owner.getId()), owner.getCompanyName()));
        }
        item.setValues(subs);
        values.add(item);
    }

    /**
     * Same shape as the owner filter, but labels each option with the warehouse name; its key
     * "warehousesName" feeds the warehouse id list in applyFilters.
     */
    public static void buildWarehouseFilter(Context context, List<SelectItemModel> values, List<StockWarehouseVO> warehouses) {
        SelectItemModel item = new SelectItemModel("warehousesName", context.getResources().getString(R.string.product_warehouse_name));
        List<SubSelectItemModel> subs = new ArrayList<>();
        for (StockWarehouseVO wh : warehouses) {
            subs.add(new SubSelectItemModel(String.valueOf(wh.getId()), wh.getName()));
        }
        item.setValues(subs);
        values.add(item);
    }

    /**
     * Keys with no matching case are skipped, since the switch has no default. A
     * ClassCastException is thrown only once a known key is reached and pageParams is not a
     * WMSBillQueryVO.
     */
    public static void applyFilters(List<SelectItemModel> values, PageParams pageParams) {
        for (SelectItemModel item : values) {
            switch (item.getKey()) {
                case "moneyRange":
                    // A "moneyRange" item that is not a SelectRangeItemModel leaves both amount
                    // bounds untouched.
                    if (item instanceof SelectRangeItemModel) {
                        SelectRangeItemModel rangeItem = (SelectRangeItemModel) item;
                        // An empty bound clears that side of the range, and the other side is set
                        // on its own, so "" to "500" gives start null and end 500.0. The text must
                        // parse as a double, so "12.5" becomes 12.5, while text such as "12a"
                        // makes Double.valueOf throw NumberFormatException.
                        if (!rangeItem.getStart().isEmpty()) {
                            Double d = Double.valueOf(rangeItem.getStart());
                            ((WMSBillQueryVO) pageParams).setBillingAmtStart(d);
                        } else {
                            ((WMSBillQueryVO) pageParams).setBillingAmtStart(null);
                        }
                        if (!rangeItem.getEnd().isEmpty()) {
                            Double d = Double.valueOf(rangeItem.getEnd());
                            ((WMSBillQueryVO) pageParams).setBillingAmtEnd(d);
                        } else {
                            ((WMSBillQueryVO) pageParams).setBillingAmtEnd(null);
                        }
                    }
                    break;
                case "warehousesName":
                    // Option keys must be numeric, as buildWarehouseFilter produces them; any
                    // other text makes Long.valueOf throw.
                    List<Long> warehouses = new ArrayList<>();
                    for (SubSelectItemModel subModel : item.getSelectedSub()) {
                        warehouses.add(Long.valueOf(subModel.getKey()));
                    }
                    if (warehouses.isEmpty()) {
                        ((WMSBillQueryVO) pageParams).setWarehouseIdList(null);
                    } else {
                        ((WMSBillQueryVO) pageParams).setWarehouseIdList(warehouses);
                    }
                    break;
                case "warehousesManager":
                    // Owner selections fill the tenant id list; the ids come from StockManagerVO
                    // ids via buildOwnerFilter.
                    List<Long> owners = new ArrayList<>();
                    for (SubSelectItemModel subModel : item.getSelectedSub()) {
                        owners.add(Long.valueOf(subModel.getKey()));
                    }
                    if (owners.isEmpty()) {
                        ((WMSBillQueryVO) pageParams).setTenantIdList(null);
                    } else {
                        ((WMSBillQueryVO) pageParams).setTenantIdList(owners);
                    }
                    break;

                case "billType":
                    // Bill types stay as strings and go into the amount type list unparsed.
                    List<String> billTypes = new ArrayList<>();
                    for (SubSelectItemModel subModel : item.getSelectedSub()) {
                        billTypes.add(subModel.getKey());
                    }
                    if (billTypes.isEmpty()) {
                        ((WMSBillQueryVO) pageParams).setAmtTypeList(null);
                    } else {
                        ((WMSBillQueryVO) pageParams).setAmtTypeList(billTypes);
                    }
                    break;
                case "billStatus":
                    // Bill status keys are parsed as integers into the billing flag list.
                    List<Integer> statsusList = new ArrayList<>();
                    for (SubSelectItemModel subModel : item.getSelectedSub()) {
                        statsusList.add(Integer.valueOf(subModel.getKey()));
                    }
                    if (statsusList.isEmpty()) {
                        ((WMSBillQueryVO) pageParams).setBillingFlagList(null);
                    } else {
                        ((WMSBillQueryVO) pageParams).setBillingFlagList(statsusList);
                    }
                    break;
                case "payState":
                    // The pay status list set here is adjusted again by
                    // WMSBillListFragment.requestData, depending on the tab type and select mode.
                    List<Integer> payStatuss = new ArrayList<>();
                    for (SubSelectItemModel subModel : item.getSelectedSub()) {
                        payStatuss.add(Integer.valueOf(subModel.getKey()));
                    }
                    if (payStatuss.isEmpty()) {
                        ((WMSBillQueryVO) pageParams).setPayStatusList(null);
                    } else {
                        ((WMSBillQueryVO) pageParams).setPayStatusList(payStatuss);
                    }
                    break;
            }
        }
    }
}
