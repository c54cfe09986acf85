/*
 * An empty serializable class with no fields or methods.
 */
package com.zalvania.logistics.bean;

import java.io.Serializable;

public class LocalLogisticsPopItem implements Serializable {
}
