/*
 * Receives a loaded page with its page number, or an error message.
 */
package com.dorbelia.pad.widget.view.table.data;

/**
 * @describe  数据加载结果回调
 */
public interface ResultCallback<T>{

    void onResult(long pageNum, T value);

    void onError(String msg);
}
