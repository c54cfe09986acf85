package com.zalvania.base.widget.view.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of a provider-based list (BaseProviderMultiAdapter): it carries only the type that picks
 * the row's provider.
 */
public class ProviderItem implements MultiItemEntity {

    private final int itemType;

    public ProviderItem(int itemType) {
        this.itemType = itemType;
    }

    public static ProviderItem create(int itemType) {
        return new ProviderItem(itemType);
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
