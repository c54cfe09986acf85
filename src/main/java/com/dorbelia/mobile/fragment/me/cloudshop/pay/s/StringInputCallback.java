/*
 * Checks a text value from a cloud input bean: a required value that is empty shows the stored
 * toast and fails, and any other value is passed to the optional listener and passes.
 */
package com.dorbelia.mobile.fragment.me.cloudshop.pay.s;

import android.content.Context;
import android.text.TextUtils;

import com.dorbelia.mobile.fragment.me.cloudshop.pay.bean.BaseCloudInputBean;
import com.zalvania.base.widget.utils.ToastUtils;

/*************************************************************************
 * <pre>
 * Description:通用字符串提交回调
 * </pre>
 **************************************************************************/
public class StringInputCallback implements BaseCloudInputBean.DataInputCheck<String> {

    private Context context;
    private String emptyMessage;
    private TextResultListener resultListener;

    public StringInputCallback(Context context, String emptyMessage, TextResultListener resultListener) {
        this.context = context;
        this.emptyMessage = emptyMessage;
        this.resultListener = resultListener;
    }

    @Override
    public boolean check(boolean required, String data) {
        // TextUtils.isEmpty treats both null and "" as empty, but a blank such as " " passes.
        if (TextUtils.isEmpty(data) && required) {
            ToastUtils.showShortToast(context, emptyMessage);
            return false;
        }
        // Optional input that is null or "" still reaches the listener unchanged.
        if (resultListener != null) {
            resultListener.onResult(data);
        }
        return true;
    }

    public interface TextResultListener {
        void onResult(String textResult);
    }
}
