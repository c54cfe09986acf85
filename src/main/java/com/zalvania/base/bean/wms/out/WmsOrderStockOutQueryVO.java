package com.zalvania.base.bean.wms.out;

import com.zalvania.base.http.bean.PageParams;
import java.io.Serializable;

public class WmsOrderStockOutQueryVO extends PageParams implements Serializable {


}
