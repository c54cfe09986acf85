/*
 * Two public strings for crash information, set directly without accessors.
 */
package com.zalvania.base.bean;

import java.io.Serializable;

public class MobileCrashLogVO implements Serializable {

    public String crashInfoJson;
    public String crashDetailJson;
}
