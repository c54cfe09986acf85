/*
 * Declares no fields or methods of its own and serves only as a Serializable type.
 */
package com.zalvania.base.common.bean.sys;

import java.io.Serializable;

public class SendAccessoryVO implements Serializable {
}
