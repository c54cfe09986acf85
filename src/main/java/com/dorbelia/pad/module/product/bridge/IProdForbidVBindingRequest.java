/*
 * Declares one request entry point taking one of three actions plus untyped varargs parameters.
 */
package com.dorbelia.pad.module.product.bridge;

/**
 * 商品禁用视图绑定 请求接口
 */
public interface IProdForbidVBindingRequest {
    enum REQUEST_ACTION {
        ENABLE_SPEC,
        ENABLE_COLOR,
        BACK, // 返回
    }

    Object request(REQUEST_ACTION action, Object... params);
}
