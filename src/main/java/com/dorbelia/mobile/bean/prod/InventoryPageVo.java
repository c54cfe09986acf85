package com.dorbelia.mobile.bean.prod;

import com.zalvania.base.bean.PageVO;

/**
 * One page of stock rows inside {@link InventoryResultVO}.
 */
public class InventoryPageVo extends PageVO<InventoryListVO> {
}
