package com.dorbelia.mobile.utility;

import android.app.Activity;
import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.sales.FilterBean;
import com.dorbelia.mzcommon.cache.HighRefreshDataCache;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.zalvania.base.bean.EmployUserVO;
import com.zalvania.base.bean.SortModel;
import com.zalvania.base.common.bean.ClientClassifyVO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns the labels of the bill list filters and sort menu (localized strings built by
 * OrderSortOptions) back into what a request sends: the filter value and its field, the sort
 * column, the cached employee or client classify of that name.
 */
public class EmployeeLookup {

    /** Label resource, value sent, request field; in the order the labels are matched. */
    private static final Object[][] FILTERS = {
            {R.string.str_order_wait, "wait", ""},
            {R.string.str_unfinishedQuery, "unfinishedQuery", "unfinishedQuery"},
            {R.string.str_noSalesPaid, "noSalesPaid", "orderPaidStatus"},
            {R.string.sale_unpaid, "noSalesPaid", "orderPaidStatus"},
            {R.string.str_someSalesPaid, "someSalesPaid", "orderPaidStatus"},
            {R.string.str_allSalesPaid, "allSalesPaid", "orderPaidStatus"},
            {R.string.str_overchargeSalesPaid, "overchargeSalesPaid", "orderPaidStatus"},
            {R.string.str_filter_noPurchasePaid, "noPurchasePaid", "orderPaidStatus"},
            {R.string.str_noPurchasePaid, "noPurchasePaid", "orderPaidStatus"},
            {R.string.str_Unpaid, "noPurchasePaid", "orderPaidStatus"},
            {R.string.str_somePurchasePaid, "somePurchasePaid", "orderPaidStatus"},
            {R.string.str_allPurchasePaid, "allPurchasePaid", "orderPaidStatus"},
            {R.string.str_overchargePurchasePaid, "overchargePurchasePaid", "orderPaidStatus"},
            {R.string.str_unDelivered, "unDelivered", "orderStatus"},
            {R.string.str_partialDelivered, "partialDelivered", "orderStatus"},
            {R.string.str_allDelivered, "allDelivered", "orderStatus"},
            {R.string.str_stop, "stop", "orderStatus"},
            {R.string.str_unReceived, "unReceived", "orderStatus"},
            {R.string.str_partialReceived, "partialReceived", "orderStatus"},
            {R.string.str_allReceived, "allReceived", "orderStatus"},
            {R.string.str_notRefund, "notRefund", "refundStatus"},
            {R.string.str_refund, "refund", "refundStatus"},
            {R.string.str_writeoff_filter, "writeoff", "refundStatus"},
    };

    /**
     * The first filter option whose label is name, or null when no known option has it.
     */
    public FilterBean findFilterBean(Context context, String name) {
        return findFilterBeanByGroup(context, name, null);
    }

    /**
     * As findFilterBean, limited to the options of one request field; a null group takes any.
     */
    public FilterBean findFilterBeanByGroup(Context context, String name, String group) {
        for (Object[] filter : FILTERS) {
            if (context.getString((Integer) filter[0]).equals(name) && (group == null || group.equals(filter[2]))) {
                return new FilterBean(name, (String) filter[1], (String) filter[2]);
            }
        }
        return null;
    }

    /**
     * The cached classify of that name, read as getClientClassifyNames reads them: customer
     * classifies for "customer", vendor classifies otherwise. Null when none has the name.
     */
    public ClientClassifyVO findClientClassify(Context context, String clientType, String name) {
        Type classifyType = new TypeToken<List<ClientClassifyVO>>() {
        }.getType();
        MZDataCacheType cacheType = "customer".equals(clientType) ? MZDataCacheType.customer_classify : MZDataCacheType.vendor_classify;
        List<ClientClassifyVO> classifies = HighRefreshDataCache.getInstance().getObject(cacheType, classifyType);
        if (classifies != null) {
            for (ClientClassifyVO classify : classifies) {
                if (name != null && name.equals(classify.getClientClassify())) {
                    return classify;
                }
            }
        }
        return null;
    }

    /**
     * The cached user (creator and salesman list) of that name, or null.
     */
    public EmployUserVO findEmployUser(Context context, String name) {
        List<EmployUserVO> users = OrderSortOptions.getCreateByUsers(context);
        if (users != null) {
            for (EmployUserVO user : users) {
                if (name != null && name.equals(user.getName())) {
                    return user;
                }
            }
        }
        return null;
    }

    /**
     * One sort entry per label, keyed by the field the label sorts on, all in the given order.
     */
    public List<SortModel> buildSortModels(Activity activity, String[] names, boolean sortState) {
        List<SortModel> models = new ArrayList<>();
        for (String name : names) {
            models.add(new SortModel(OrderLabelUtils.getSearchFieldKey(name, "", activity), name, sortState));
        }
        return models;
    }
}
