/*
 * Serializable marker type with no fields, so instances carry no data.
 */
package com.zalvania.base.entity;

import java.io.Serializable;

public class CalendarEntity implements Serializable {
}
