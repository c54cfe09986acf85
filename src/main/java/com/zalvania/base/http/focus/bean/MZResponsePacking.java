/*
 * Carries the outcome of one request as an EventObject: code, parsed result, raw text, the
 * originating RequestBody, an error message and a trace id. Interceptors return it, e.g. code 900
 * when offline or errorMessage HTTP_LIMIT_MSG for a blocked repeat.
 */
package com.zalvania.base.http.focus.bean;

import com.zalvania.base.bus.EventObject;

public class MZResponsePacking<T extends ResponseBody > extends EventObject {

    public int code;

    public  T saxResult;

    public String resultData;

    public RequestBody requestBody;

    public String errorMessage;
    //MZ-Trace-Id
    public String  xMZTraceId;

    public MZResponsePacking(){
    }

    public   void  set(int code ,String resultData){
       this.code = code;
       this.resultData = resultData;
    }

    public MZResponsePacking(String errorMessage){
        this.errorMessage = errorMessage;
    }

    public static final String HTTP_LIMIT_MSG = "http_limit";
}
