package com.zalvania.base.http.bean;

import java.io.Serializable;

/**
 * One search condition of a list screen; the screens keep them and clear them on refresh.
 */
public class Condition implements Serializable {
}
