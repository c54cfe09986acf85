/*
 * A serializable type with no fields or methods, held as the typed settings slot of
 * PrintBarCodeVO.
 */
package com.zalvania.base.common.bean.crm.owner;

import java.io.Serializable;

public class PrintParamSettingVO implements Serializable {
}
