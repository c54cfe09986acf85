package com.zalvania.base.http.bean;

import com.zalvania.base.http.focus.bean.ResponseBody;

import java.util.List;

/**
 * A list answer (saxHttpType 1): data is a JSON array.
 */
public class HttpResultList2<T> extends ResponseBody<List<T>> {
}
