/*
 * Empty serializable type that carries no data, so its class alone identifies the event.
 */
package com.zalvania.base.common;

import java.io.Serializable;

public class CloseActivtyEvent implements Serializable {
}
