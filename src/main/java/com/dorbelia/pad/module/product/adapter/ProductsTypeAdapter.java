/*
 * Shows product types as a two-level BaseNodeAdapter tree: ProductsTypeTitle nodes hold
 * ProductsType leaves, with one provider registered for each. getItemType maps titles and any
 * unknown node to type 0 and types to 1. A selected position is kept beside the list;
 * setSelectedPosition redraws every row, and setList clears the selection.
 */
package com.dorbelia.pad.module.product.adapter;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.dorbelia.pad.module.product.adapter.provider.ProductTypeProvider;
import com.dorbelia.pad.module.product.adapter.provider.ProductTypeTitleProvider;
import com.zalvania.base.bean.prod.ProdTypeVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ProductsTypeAdapter extends BaseNodeAdapter {

    /**
     * -1 means no row is selected.
     */
    private int selectedPosition = -1;

    public ProductsTypeAdapter() {
        super();
        this.addNodeProvider(new ProductTypeTitleProvider());
        this.addNodeProvider(new ProductTypeProvider());
    }

    @Override
    public void setList(Collection<? extends BaseNode> data) {
        // Cleared before the new data reaches super.setList, so an old selection never points into a
        // new list.
        selectedPosition = -1;
        super.setList(data);
    }

    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof ProductsTypeTitle) {
            return 0;
        } else if (node instanceof ProductsType) {
            return 1;
        } else {
            // Unrecognized nodes fall back to the title type rather than failing.
            return 0;
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full refresh redraws both the old and the new selection without tracking which row
        // changed.
        super.notifyDataSetChanged();
    }

    public static class ProductsTypeTitle extends BaseNode implements Serializable {
        private List<BaseNode> childNode;

        private String title;

        public ProductsTypeTitle(String title) {
            this.title = title;
        }

        /**
         * The list is created on the first added child, so getChildNode returns null for a title
         * with no children.
         */
        public void addChildNode(BaseNode node) {
            if (childNode == null) {
                childNode = new ArrayList<>();
            }
            childNode.add(node);
        }

        @Override
        public List<BaseNode> getChildNode() {
            return childNode;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class ProductsType extends BaseNode implements Serializable {
        private ProdTypeVO prodTypeVO;

        public ProductsType(ProdTypeVO prodTypeVO) {
            this.prodTypeVO = prodTypeVO;
        }

        public ProdTypeVO getProdTypeVO() {
            return prodTypeVO;
        }

        @Override
        public List<BaseNode> getChildNode() {
            // null marks a type as a leaf with nothing to expand.
            return null;
        }
    }
}
