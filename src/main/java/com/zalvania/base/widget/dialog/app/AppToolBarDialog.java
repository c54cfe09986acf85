/*
 * Shows the toolbar menu items as a list in a popup whose content sits in a bubble layout, styled
 * by whether the toolbar settings say the toolbar scrolls. bindContent fills a vertical
 * RecyclerView with the menus through ToolbarMenuAdapter. Tapping an item passes it to the
 * MenuClickListener and then closes the popup. Width, dimming and item decoration come from the
 * DialogBuilder, with fixed defaults when it gives none.
 */
package com.zalvania.base.widget.dialog.app;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalvania.base.R;
import com.zalvania.base.view.DividerItemDecoration;
import com.zalvania.base.widget.dialog.base.BasePopupDialog;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.view.BubbleLayout;
import com.zalvania.base.widget.view.toolbar.MenuClickListener;
import com.zalvania.base.widget.view.toolbar.ToolbarSettings;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.util.List;

public class AppToolBarDialog extends BasePopupDialog {
    private List<ToolbarMenu> menus;
    private DialogBuilder builder;
    private ToolbarMenuAdapter adapter;
    private MenuClickListener menuListener;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    public static AppToolBarDialog create(Context context, List<ToolbarMenu> menus, DialogBuilder builder) {
        return new AppToolBarDialog(context, menus,builder);
    }
    public AppToolBarDialog(Context context, List<ToolbarMenu> menus, DialogBuilder builder) {
        super(context);
        this.menus = menus;
        this.builder=builder;
    }
    /**
     * The click handler reads this field when an item is tapped, so it can be set at any time
     * before a tap.
     */
    public AppToolBarDialog setMenuListener(MenuClickListener listener) {
        this.menuListener = listener;
        return this;
    }
    @Override
    public BubbleLayout createContentLayout() {
        // A scrollable toolbar gets the default bubble style; otherwise the adaptive style is
        // applied.
        return ToolbarSettings.getInstance().isScrollable() ?
                ViewUtils.applyDefaultBubbleStyle(new BubbleLayout(getHostContext()), getHostContext()) :
                ViewUtils.applyAdaptiveBubbleStyle(new BubbleLayout(getHostContext()), getHostContext());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_toolbar;
    }

    @Override
    public void bindContent(View contentView) {

        recyclerView.setLayoutManager(new LinearLayoutManager(getHostContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter = new ToolbarMenuAdapter());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item or a missing listener skips the callback, but the popup is dismissed
                // on every tap either way.
                ToolbarMenu menu = (ToolbarMenu)adapter.getItem(position);
                if(menu != null && menuListener != null){
                    menuListener.onMenuClick(view, menu);
                }
                dismiss();
            }
        });
        // A decoration from the builder replaces the default divider; only one of the two is
        // added.
        if(builder.getItemDecoration()!=null){
            recyclerView.addItemDecoration(builder.getItemDecoration());
        }else
        {
            recyclerView.addItemDecoration(new DividerItemDecoration(getHostContext(), 1, 1,0));
        }

        adapter.setList(menus);
    }

    @Override
    protected PopupOptions createOptions() {

        // A builder width of 0 means unset and falls back to 140 dp converted to pixels; any other
        // value is used as given. Outside touches and focus are on, and dimming follows
        // builder.isDarker().
        return new PopupOptions().setWidth(builder.getDialogWidth()== 0 ? DensityUtils.dp2px(getHostContext(), 140.0F): builder.getDialogWidth())
                .setOutsideTouchable(true)
                .setMargin(350)
                .setFocusable(true)
                .setDimBackground(builder.isDarker());
    }


    class ToolbarMenuAdapter extends BaseQuickAdapter<ToolbarMenu, BaseViewHolder> {

        public ToolbarMenuAdapter() {
            super(R.layout.dialog_item_toolbar);

        }

        @Override
        protected void convert(BaseViewHolder helper, ToolbarMenu item) {
            // The icon view is shown only for a non-zero icon resource and hidden otherwise.
            if(item.getIcon() != 0) {
                helper.setGone(R.id.dialog_item_toolbar_icon, false);
                ((AppCompatImageView)helper.getView(R.id.dialog_item_toolbar_icon)).setImageResource(item.getIcon());
            } else {
                helper.setGone(R.id.dialog_item_toolbar_icon, true);
            }
            // A literal title takes priority over a string resource; when neither is set, the text
            // view keeps whatever text it already had.
            if(!TextUtils.isEmpty(item.getTitle())) {
                ((AppCompatTextView)helper.getView(R.id.dialog_item_toolbar_value)).setText(item.getTitle());
            } else if(item.getResTitle() != 0) {
                ((AppCompatTextView)helper.getView(R.id.dialog_item_toolbar_value)).setText(getContext().getString(item.getResTitle()));
            }
        }
    }

}
