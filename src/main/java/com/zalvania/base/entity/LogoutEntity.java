/*
 * Empty serializable type: it has no state, only its class identity.
 */
package com.zalvania.base.entity;

import java.io.Serializable;

public class LogoutEntity implements Serializable {
}
