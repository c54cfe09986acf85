/*
 * Keeps a sales performance report in the "saleResult" preferences and merges lazily loaded orders
 * and order details into it. Each update reads a stored JSON user list, replaces one user's orders
 * or one order's details and marks that node open. It then wraps the list in a print model, saves
 * that JSON and returns it. updateUserOrders reads the list written by saveOriginalUsers and saves
 * the user list that updateOrderDetails reads, so saveOriginalUsers must run first and a user's
 * orders must be loaded before their details. Because updateUserOrders always starts from the
 * original list, only the most recently loaded user keeps its orders in the saved list.
 */
package com.dorbelia.mobile.utility;

import android.app.Activity;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.bean.data2.summary.SalesPerformanceDetailVO;
import com.dorbelia.mobile.bean.data2.summary.SalesPerformanceOrderVO;
import com.dorbelia.mobile.bean.data2.summary.SalesPerformanceUserVO;
import com.dorbelia.mobile.bean.print.PrintSalesReportModel;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.GsonUtils;

import java.lang.reflect.Type;
import java.util.List;

import static android.content.Context.MODE_PRIVATE;

public class SalesReportCache {

    /**
     * userPos and orderPos index the stored list and must be in range, or get throws. If parsing
     * fails, the stored list is empty, or list is empty, nothing is merged and the model is saved
     * with the list as read.
     */
    public static String updateOrderDetails(Activity activity, int userPos, int orderPos, List<SalesPerformanceDetailVO> list) {

        List<SalesPerformanceUserVO> userVOList = null;
        SharedPreferences sp = activity.getSharedPreferences("saleResult", MODE_PRIVATE);
        String value = sp.getString("saleResultModelOrderVO", null);
        Type _type = new TypeToken<List<SalesPerformanceUserVO>>() {
        }.getType();
        try {
            userVOList = (List<SalesPerformanceUserVO>) GsonUtils.fromJsonTypeSafe(value, _type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!CollectionUtils.isListNullOrEmpty(userVOList)) {

            if (!CollectionUtils.isListNullOrEmpty(list)) {
                userVOList.get(userPos).getOrderVOs().get(orderPos).setDetailVOs(list);
                userVOList.get(userPos).getOrderVOs().get(orderPos).setOpenFlag(true);
            }
        }
        PrintSalesReportModel printSalesReportModel = new PrintSalesReportModel();
        printSalesReportModel.setUserVOs(userVOList);
        // The result is saved under the detail key, not the share key that updateUserOrders
        // writes.
        value = GsonUtils.toJson2(printSalesReportModel);
        saveOrderDetailReport(activity, value);
        return value;
    }

    public static String updateUserOrders(Activity activity, int userPos, List<SalesPerformanceOrderVO> list) {

        List<SalesPerformanceUserVO> userVOList = null;
        SharedPreferences sp = activity.getSharedPreferences("saleResult", MODE_PRIVATE);
        // 用json 来还原对象
        String value = sp.getString("saleResultModelOriginal", null);
        Type _type = new TypeToken<List<SalesPerformanceUserVO>>() {
        }.getType();
        try {
            userVOList = (List<SalesPerformanceUserVO>) GsonUtils.fromJsonTypeSafe(value, _type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only a non-empty order list is written back to the per-user key; on other paths that key
        // keeps its previous value.
        if (!CollectionUtils.isListNullOrEmpty(userVOList)) {
            if (!CollectionUtils.isListNullOrEmpty(list)) {
                userVOList.get(userPos).setOrderVOs(list);
                userVOList.get(userPos).setOpenFlag(true);
                // 保存经过修改后的数据对象
                saveUserOrders(activity, userVOList);
            }
        }
        PrintSalesReportModel printSalesReportModel = new PrintSalesReportModel();
        printSalesReportModel.setUserVOs(userVOList);
        String result = GsonUtils.toJson2(printSalesReportModel);
        // The share copy is written on every call, even when nothing was merged.
        saveShareReport(activity, result);
        return result;
    }

    /**
     * 保存业务销售详情
     */
    public static void saveOrderDetailReport(Activity activity, String value) {
        SharedPreferences sp = activity.getSharedPreferences("saleResult", MODE_PRIVATE);//用Editor来存储
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("saleResultModelOrderDetailVO", value);
        // commit writes synchronously, so a later read by another method in this class sees the
        // new value.
        editor.commit();

    }

    /**
     * 保存每个员工的业务列表
     */
    public static void saveUserOrders(Activity activity, List<SalesPerformanceUserVO> value) {
        // A null or empty list is stored as an empty string rather than as a JSON array.
        String str = "";
        if (value != null && !value.isEmpty()) {
            str = GsonUtils.toJson2(value);
        }
        SharedPreferences sp = activity.getSharedPreferences("saleResult", MODE_PRIVATE);//用Editor来存储
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("saleResultModelOrderVO", str);
        editor.commit();
    }

    /**
     * 保存数据对象，
     * 在分享打印时使用
     */
    public static void saveShareReport(Activity activity, String value) {
        SharedPreferences sp = activity.getSharedPreferences("saleResult", MODE_PRIVATE);//用Editor来存储
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("saleResultModelOrderVOShare", value);
        editor.commit();
    }

    /**
     * 保存最初的数据
     */
    public static void saveOriginalUsers(Activity activity, List<SalesPerformanceUserVO> value) {
        // As in saveUserOrders, a null or empty list is stored as an empty string.
        String str = "";
        if (value != null && !value.isEmpty()) {
            str = GsonUtils.toJson2(value);
        }
        SharedPreferences sp = activity.getSharedPreferences("saleResult", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("saleResultModelOriginal", str);
        editor.commit();
    }
}
