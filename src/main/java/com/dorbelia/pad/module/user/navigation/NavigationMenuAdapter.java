/*
 * Binds PadNavigationMenu items into navigation_menu_item rows and tracks the selection. The label
 * comes from the item's extra string resource when extra is non-zero, otherwise from its title. A
 * blank tag clears the tag view, and selected rows get the primary color while others get white.
 * setSelectedPosition matches the given value against each item's extra, not its index, so items
 * sharing an extra are selected together.
 */
package com.dorbelia.pad.module.user.navigation;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.pad.R;
import com.dorbelia.pad.widget.view.PadNavigationMenu;

public class NavigationMenuAdapter extends BaseQuickAdapter<PadNavigationMenu.MenuItem, BaseViewHolder> {

    private Context context;

    public NavigationMenuAdapter(Context context) {
        super(R.layout.navigation_menu_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PadNavigationMenu.MenuItem item) {
        helper.setImageResource(R.id.image_view, item.getIconRes());

        if (item.getExtra() != 0) {
            helper.setText(R.id.text_view, getContext().getString(item.getExtra()));
        } else {
            helper.setText(R.id.text_view, item.getTitle());
        }

        if (!TextUtils.isEmpty(item.getTag())) {
            helper.setText(R.id.tag_view, item.getTag());
        } else {
            // Setting an empty string clears tag text left over from a recycled row.
            helper.setText(R.id.tag_view, "");
        }

        if (item.isSelected()) {
            helper.setBackgroundColor(R.id.item_view, context.getResources().getColor(R.color.cloud_primary));
        } else {
            helper.setBackgroundColor(R.id.item_view, context.getResources().getColor(R.color.cloud_white));
        }
    }

    public void setSelectedPosition(int position) {
        for (PadNavigationMenu.MenuItem item : getData()) {
            if (position == item.getExtra()) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
        }

        super.notifyDataSetChanged();
    }
}
