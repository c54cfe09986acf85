package com.zalvania.base.common.bean.crm.owner;

import java.io.Serializable;

public class CloudPrintClientVO implements Serializable {
}
