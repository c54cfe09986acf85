/*
 * Builds the top-level "all" product type as a plain ProdTypeVO.
 */
package com.zalvania.base.view.productTypeLayout;

import android.content.Context;

import com.zalvania.base.R;
import com.zalvania.base.bean.prod.ProdTypeVO;

/**
 * 商品分类的根：“全部”，id 0，第 0 级，下面有子分类。
 */
public class ProdTypeHelper {

    /**
     * Returns a new instance on every call, named from the R.string.all resource of the given
     * context.
     */
    public static ProdTypeVO createRootType(Context context) {
        ProdTypeVO root = new ProdTypeVO();
        root.setId(0);
        root.setLevel(0);
        root.setLeaf(false);
        root.setName(context.getString(R.string.all));
        return root;
    }
}
