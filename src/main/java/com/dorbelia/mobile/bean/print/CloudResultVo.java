package com.dorbelia.mobile.bean.print;

/**
 * Event posted on RxBus when a cloud print or a PDF is done: its type ("TYPE_CLOUD_SUCCESS",
 * "TYPE_PDF_SUCCESS") and the data that goes with it.
 */
public class CloudResultVo<T> {
    private final String type;
    private final T data;

    public CloudResultVo(String type, T data) {
        this.type = type;
        this.data = data;
    }
}
