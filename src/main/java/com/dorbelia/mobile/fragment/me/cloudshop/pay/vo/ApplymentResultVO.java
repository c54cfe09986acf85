package com.dorbelia.mobile.fragment.me.cloudshop.pay.vo;

import java.io.Serializable;

/**
 * The server's answer to a submitted merchant application; the screen only needs it to arrive.
 */
public class ApplymentResultVO implements Serializable {
}
