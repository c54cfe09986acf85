/*
 * Checks a list of Long ids from a cloud input bean and, when the check passes, hands the ids on
 * as strings. check shows the stored toast text and returns false only when input is required and
 * the list is empty; otherwise it converts the ids and returns true.
 */
package com.dorbelia.mobile.fragment.me.cloudshop.pay.s;

import android.content.Context;

import com.dorbelia.mobile.fragment.me.cloudshop.pay.bean.BaseCloudInputBean;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/*************************************************************************
 * <pre>
 * Description:通用String类型的Id提交回调
 * </pre>
 **************************************************************************/
public class IdListInputCallback implements BaseCloudInputBean.DataInputCheck<List<Long>> {

    private Context context;
    private String emptyMessage;
    private IdListResultListener resultListener;

    public IdListInputCallback(Context context, String emptyMessage, IdListResultListener resultListener) {
        this.context = context;
        this.emptyMessage = emptyMessage;
        this.resultListener = resultListener;
    }

    @Override
    public boolean check(boolean required, List<Long> data) {
        if (required && ParseUtils.isEmptyList(data)) {
            ToastUtils.showShortToast(context, emptyMessage);
            return false;
        }
        // The listener is optional; without one the check still passes.
        if (resultListener != null) {
            List<String> idTxtList = new ArrayList<>();
            // A null list that is not required becomes an empty string list, so the listener is
            // still called; e.g. [12, 7] becomes ["12", "7"].
            for (Long id : data == null ? new ArrayList<Long>() : data) {
                idTxtList.add(String.valueOf(id));
            }
            resultListener.onResult(idTxtList);
        }
        return true;
    }

    public interface IdListResultListener{
        void onResult(List<String> ids);
    }
}
