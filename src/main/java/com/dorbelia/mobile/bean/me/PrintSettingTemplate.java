package com.dorbelia.mobile.bean.me;

import java.io.Serializable;

/**
 * 打印设置模板；打印设置页只用它给出列表的 Gson 类型，不读取其字段
 */
public class PrintSettingTemplate implements Serializable {
}
