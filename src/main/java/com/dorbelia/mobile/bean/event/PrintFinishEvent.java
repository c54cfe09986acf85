package com.dorbelia.mobile.bean.event;

import java.io.Serializable;

/**
 * 打印完成
 */
public class PrintFinishEvent implements Serializable {
}
