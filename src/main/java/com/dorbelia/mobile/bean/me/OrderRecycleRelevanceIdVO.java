package com.dorbelia.mobile.bean.me;

import java.io.Serializable;

/**
 * The ids of the documents tied to a deleted order in the recycle bin (OrderRecycleBinVO.relevanceIds); nothing reads them yet.
 */
public class OrderRecycleRelevanceIdVO implements Serializable {
}
