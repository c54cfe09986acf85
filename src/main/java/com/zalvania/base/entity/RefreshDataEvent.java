/*
 * Serializable class with no members, so an instance holds no values.
 */
package com.zalvania.base.entity;

import java.io.Serializable;

public class RefreshDataEvent implements Serializable {
}
