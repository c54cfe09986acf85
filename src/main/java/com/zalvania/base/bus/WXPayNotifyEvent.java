/*
 * Adds nothing to EventObject, so only its type tells it apart.
 */
package com.zalvania.base.bus;

import java.io.Serializable;

public class WXPayNotifyEvent extends EventObject implements Serializable {


}
