package com.dorbelia.mzcommon.cache;

import java.io.Serializable;

public class CommonClientInfoQueryVOSubmit implements Serializable {
}
