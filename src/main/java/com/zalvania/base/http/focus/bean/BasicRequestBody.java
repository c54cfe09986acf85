package com.zalvania.base.http.focus.bean;

/**
 * The url and the JSON parameters every request carries.
 */
public abstract class BasicRequestBody {

    protected String url;

    protected String paramsData;

    public abstract String getUrl();

    public abstract void setUrl(String url);

    public abstract String getParamsData();

    public abstract void setParamsData(String paramsData);
}
