package com.zalvania.base.bean.wms.in;

import com.zalvania.base.http.bean.PageParams;
import java.io.Serializable;

public class WmsInStockSubmitVO extends PageParams implements Serializable {


}
