package com.zalvania.base.service;

import android.app.Activity;

import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.service.locator.ServiceInitializer;

/**
 * 支付组件服务接口，对应 PayComponentService
 */
public interface IPayComponentService extends ServiceInitializer {
    /**
     * 显示支付弹窗
     * @param context      上下文
     * @param component    系统产品
     * @param payListener  结果回调
     */
    void showPayDialog(Activity context, System_Product component,
                              ResultCallback<Boolean> payListener);

    /**
     * 系统产品组件
     */
    enum System_Product {
        /** 会员免费 */
        MemberFree,
        /** 小分店 */
        SmallBranch;
    }
}
