/*
 * Receives a response packing or an I/O failure; generics fix the packing and body types.
 */
package com.zalvania.base.http.focus;

import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.http.focus.bean.ResponseBody;

import java.io.IOException;

public interface HttpListener<T extends ResponseBody,M extends MZResponsePacking<T>> {

    void onResponse(M responseBean);

    void onIoError(IOException ioException);

}
