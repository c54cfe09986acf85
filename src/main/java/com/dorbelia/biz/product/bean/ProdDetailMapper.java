package com.dorbelia.biz.product.bean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Maps what the product detail screen edits to the beans it submits.
 */
public class ProdDetailMapper {

    /**
     * One label per name, in the order of the names; null gives an empty list.
     */
    public static List<ProdLabelVOSubmit> transform(Collection<String> names) {
        List<ProdLabelVOSubmit> labels = new ArrayList<>();
        if (names != null) {
            for (String name : names) {
                labels.add(new ProdLabelVOSubmit(name));
            }
        }
        return labels;
    }
}
