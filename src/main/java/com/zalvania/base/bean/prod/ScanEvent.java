package com.zalvania.base.bean.prod;

import java.io.Serializable;

public class ScanEvent implements Serializable {
}
