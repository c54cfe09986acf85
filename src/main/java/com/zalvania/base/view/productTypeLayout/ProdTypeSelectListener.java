/*
 * Implemented by whatever reacts when a product type is picked.
 */
package com.zalvania.base.view.productTypeLayout;

import com.zalvania.base.bean.prod.ProdTypeVO;

/**
 * 在第 level 级选中了一个商品分类。
 */
public interface ProdTypeSelectListener {
    void onTypeSelected(int level, ProdTypeVO type);
}
