package com.zalvania.base.bean.wms;

import java.io.Serializable;

public class WMSCargoLogQueryVO implements Serializable {
}
