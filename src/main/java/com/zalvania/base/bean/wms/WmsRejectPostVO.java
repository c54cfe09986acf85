package com.zalvania.base.bean.wms;

import java.io.Serializable;

public class WmsRejectPostVO implements Serializable {
}
