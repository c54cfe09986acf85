package com.dorbelia.mobile.bean.comm;

import java.io.Serializable;

/**
 * One cell of a grid choice (EventList.list); nothing reads its content yet.
 */
public class GrideBean implements Serializable {
}
