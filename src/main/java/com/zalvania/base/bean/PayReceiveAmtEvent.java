package com.zalvania.base.bean;

import java.io.Serializable;

public class PayReceiveAmtEvent implements Serializable {
}
