package com.zalvania.base.http.bean;

import java.io.Serializable;

/**
 * Common base of the value objects sent to and read from the server.
 */
public class BaseVO implements Serializable {
}
