/*
 * Wraps one string in a protected field that only subclasses or classes in this package can set.
 */
package com.dorbelia.mobile.deal;

/**
 * 字符串对象
 */
public class StringHolder {

    protected String value;

    protected StringHolder(String value){
        this.value = value;
    }
}
