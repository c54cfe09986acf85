/*
 * A response envelope holding a success flag, an error code, an error message and typed data.
 */
package com.zalvania.base.http.retrofit;

import java.io.Serializable;

/**
 * 通用返回格式.
 *
 */
public class HttpResponse <T>  implements Serializable {

  public boolean success;
  public int errorCode;
  public String errorMsg;
  public T data;

}
