package com.dorbelia.mobile.module.user.setting.print.vo;

import java.io.Serializable;

/**
 * Query of the owner's cloud printer configurations; sent without conditions.
 */
public class ThirdPrinterCfgQueryVO implements Serializable {
}
