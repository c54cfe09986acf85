/*
 * Keeps the filter state for a customer's sale record list and writes it into an OrderQueryVO.
 * openFilter passes the stored type, selected positions and amount range to a filter screen shown
 * in a dialog activity. The result callback of that screen copies the chosen paid and order
 * statuses and the amount bounds into the query. search records the date window so that loadMore
 * can apply it again for later pages. loadData clears both the stored state and the filter fields
 * of the query.
 */
package com.dorbelia.pad.module.customer.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.dorbelia.pad.R;
import com.dorbelia.pad.module.customer.filter.SaleRecordFilterFragment;
import com.dorbelia.pad.module.customer.viewbinding.CustomerDetailFilterVBinding;
import com.dorbelia.pad.module.customer.viewbinding.CustomerPageRequest;
import com.zalvania.base.bean.OrderQueryVO;
import com.zalvania.base.widget.dialog.base.BaseDialogActivity;
import com.zalvania.base.widget.fragment.fragment.ActivityResultRequest;
import com.zalvania.base.widget.utils.ParseUtils;

import java.math.BigDecimal;
import java.util.List;

public class SaleRecordFilter implements CustomerPageRequest<OrderQueryVO> {

    /**
     * Set only by the constructor and passed unchanged to the filter screen's arguments.
     */
    private String type;
    private String payChannel;
    /**
     * Two slots, the low bound and then the high bound, as strings from the range input. loadData
     * resets it to two nulls and the filter result replaces it.
     */
    private String[] amtRange;
    /**
     * Selected item indexes for each filter section. They are sent back to the filter screen so
     * that it reopens with the same choices.
     */
    private List<int[]> positions;
    /**
     * The last dates given to search, kept so that loadMore pages over the same window.
     */
    private String beginOrderDate, endOrderDate;

    public SaleRecordFilter(String type) {
        this.type = type;
    }

    ////////////////////////////////////////////////////////////
    //
    //              工具类
    //
    ////////////////////////////////////////////////////////////
    private boolean isNumeric(String str) {
        // Parses with BigDecimal only to test the format. Any exception gives false, including the
        // one thrown for an empty string. For example "12.5" gives true, while "abc" and "" give
        // false.
        try {
            BigDecimal bigDecimal = new BigDecimal(str);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * An empty begin time clears both dates. The end date is written only together with a
     * non-empty begin date.
     */
    private void setOrderDates(OrderQueryVO queryVO, String beginTime, String endTime) {
        if (TextUtils.isEmpty(beginTime)) {
            queryVO.setBeginOrderDate(null);
            queryVO.setEndOrderDate(null);
        } else {
            queryVO.setBeginOrderDate(beginTime);
            queryVO.setEndOrderDate(endTime);
        }
    }

    /**
     * The keyword slot of CustomerPageRequest is backed by payChannel. A keyword set here is what
     * getKeyword returns, and loadData resets it to an empty string.
     */
    @Override
    public String getKeyword() {
        return payChannel;
    }

    @Override
    public void setKeyword(String keyword) {
        this.payChannel = keyword;
    }

    ////////////////////////////////////////////////////////////
    //
    //              交互回调
    //
    ////////////////////////////////////////////////////////////
    @Override
    public void loadData(OrderQueryVO queryVO) {
        // The list is cleared in place rather than dropped, so every holder of the same list
        // reference also sees it empty.
        if (positions != null) {
            positions.clear();
        }
        amtRange = new String[2];
        payChannel = "";

        beginOrderDate = null;
        endOrderDate = null;

        // Only the filter fields are nulled here. Fields of the query not listed keep their
        // values.
        queryVO.setOrderStatusName(null);
        queryVO.setOrderPaidStatusName(null);
        queryVO.setUserInfoId(null);
        queryVO.setCreateByName(null);
        queryVO.setSortList(null);
        queryVO.setBeginOrderDate(null);
        queryVO.setHasPrint(null);
        queryVO.setEndOrderDate(null);
        queryVO.setBeginContractAmt(null);
        queryVO.setEndContractAmt(null);
    }

    @Override
    public void openFilter(Fragment fragment, CustomerDetailFilterVBinding filterVBinding, OrderQueryVO queryVO, int requestCode) {
        // The current selections go in as arguments, so the filter screen opens with the last
        // choices.
        Bundle bundle = SaleRecordFilterFragment.createArguments(type, positions, amtRange);
        new BaseDialogActivity.Builder()
                .navigationId(R.navigation.customer_filter_nav)
                .startDestination(R.id.saleRecordFilterFragment)
                .callBack(new ActivityResultRequest.Callback() {
                    @Override
                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                        // A null intent leaves both the stored state and the query unchanged.
                        if (data != null) {
                            amtRange = data.getStringArrayExtra("amtRange");
                            positions = (List<int[]>) data.getSerializableExtra("defaultPositions");

                            List<String> paymentTypeList = (List<String>) data.getSerializableExtra("payTypeSelectList");
                            List<String> deliveryTypeList = (List<String>) data.getSerializableExtra("deliveryTypeSelectList");
                            // A null or empty selection sets the field to null, so no status
                            // restriction is sent instead of an empty list.
                            if (!ParseUtils.isEmptyList(paymentTypeList)) {
                                queryVO.setOrderPaidStatusName(paymentTypeList);
                            } else {
                                queryVO.setOrderPaidStatusName(null);
                            }

                            if (!ParseUtils.isEmptyList(deliveryTypeList)) {
                                queryVO.setOrderStatusName(deliveryTypeList);
                            } else {
                                queryVO.setOrderStatusName(null);
                            }

                            // Each bound is set separately, and a null, empty or non-numeric
                            // string gives null. For example ["100", ""] sets the begin amount to
                            // 100.0 and the end amount to null. A missing array, or one of another
                            // length, leaves both bounds as they were.
                            if (amtRange != null && amtRange.length == 2) {
                                if (amtRange[0] == null || !isNumeric(amtRange[0])) {
                                    queryVO.setBeginContractAmt(null);
                                } else {
                                    queryVO.setBeginContractAmt(TextUtils.isEmpty(amtRange[0]) ? null : Double.valueOf(amtRange[0]));
                                }
                                if (amtRange[1] == null || !isNumeric(amtRange[1])) {
                                    queryVO.setEndContractAmt(null);
                                } else {
                                    queryVO.setEndContractAmt(TextUtils.isEmpty(amtRange[1]) ? null : Double.valueOf(amtRange[1]));
                                }
                            }

                            // The query is updated even when needRefresh is false. Only the
                            // binding's refresh depends on the flag.
                            if (data.getBooleanExtra("needRefresh", false)) {
                                filterVBinding.refreshFilter();
                            }
                        }
                    }
                })
                .show(fragment, bundle, 101);
    }

    @Override
    public void search(OrderQueryVO queryVO, String beginTime, String endTime) {
        // The dates are stored before they are applied so that loadMore can repeat them.
        beginOrderDate = beginTime;
        endOrderDate = endTime;
        setOrderDates(queryVO, beginTime, endTime);
    }

    @Override
    public void loadMore(OrderQueryVO queryVO) {
        setOrderDates(queryVO, beginOrderDate, endOrderDate);
    }

}
