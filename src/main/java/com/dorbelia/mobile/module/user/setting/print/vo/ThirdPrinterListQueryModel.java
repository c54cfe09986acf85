package com.dorbelia.mobile.module.user.setting.print.vo;

import java.io.Serializable;

/**
 * Query of the printer models that can be bound; sent without conditions.
 */
public class ThirdPrinterListQueryModel implements Serializable {
}
