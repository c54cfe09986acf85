/*
 * Shows a list of toolbar menus in a popup and reports the tapped entry to a listener. The
 * constructor or static factory stores the menus and the builder, and setListener attaches the
 * callback. bindContent later wires the bound RecyclerView: vertical layout, adapter, click
 * handling, a divider and an optional height cap, and finally hands the menus to the adapter. A
 * tap dismisses the popup before the listener runs. createOptions and getLayoutResId give the base
 * class the popup's size, touch behaviour and layout.
 */
package com.zalvania.base.widget.dialog.pad;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalvania.base.R;
import com.zalvania.base.widget.dialog.base.BasePopupDialog;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.decoration.DividerDecoration.DividerBuilder;
import com.zalvania.base.widget.view.toolbar.MenuClickListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.util.List;

/**
 * 平板工具栏弹出菜单，可按 maxLines 限制列表高度
 */
public class PadToolBarDialog extends BasePopupDialog {

    private ToolbarAdapter adapter;
    private MenuClickListener listener;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    private List<ToolbarMenu> menus;
    /**
     * Read in bindContent for the item decoration and the line cap, so it must be non-null by
     * then.
     */
    private DialogBuilder builder;

    public PadToolBarDialog(Context context, List<ToolbarMenu> menus, DialogBuilder builder) {
        super(context);
        this.menus = menus;
        this.builder = builder;
    }

    public static PadToolBarDialog create(Context context, List<ToolbarMenu> menus, DialogBuilder builder) {
        return new PadToolBarDialog(context, menus, builder);
    }

    /**
     * Returns this for chaining. The listener is read only when an item is tapped, so it may be
     * set any time before that; while it is null, a tap only dismisses the popup.
     */
    public PadToolBarDialog setListener(MenuClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void bindContent(View view) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostContext(), RecyclerView.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter = new ToolbarAdapter());
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ToolbarMenu menu = (ToolbarMenu) adapter.getItem(position);
                // A null item is ignored: the popup stays open and no callback fires.
                if (menu != null) {
                    // Dismissal comes first, so the listener runs after the popup has been told to
                    // close.
                    dismiss();
                    if (listener != null) {
                        listener.onMenuClick(view, menu);
                    }
                }
            }
        });

        // A decoration from the builder replaces the default divider rather than being added
        // alongside it.
        if (builder.getItemDecoration() != null) {
            recyclerView.addItemDecoration(builder.getItemDecoration());
        } else {
            recyclerView.addItemDecoration(new DividerBuilder(view.getContext())
                    .setColor(view.getContext().getResources().getColor(R.color.color_D8D8D8))
                    .setSize(2)
                    .build());
        }

        // 按最大行数限制列表高度：每行 36dp，行间各加 1dp
        if (builder.getMaxLines() != 0) {
            // A zero cap leaves the layout height untouched. The cast requires the list's parent
            // in the layout to be a LinearLayout. Example: maxLines 3 gives dp2px(36) * 3 +
            // dp2px(2), which is three rows plus two 1dp gaps.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            layoutParams.height = DensityUtils.dp2px(getHostContext(), 36.0f) * builder.getMaxLines()
                    + DensityUtils.dp2px(getHostContext(), builder.getMaxLines() - 1);
            recyclerView.setLayoutParams(layoutParams);
        }
        // Items are supplied last, after the decoration and height are in place.
        adapter.setList(menus);
    }

    @Override
    protected PopupOptions createOptions() {
        // Width is fixed at 160dp converted to pixels. Outside touches and focus are enabled, and
        // the background is not dimmed.
        return new PopupOptions()
                .setWidth(DensityUtils.dp2px(getHostContext(), 160.0f))
                .setOutsideTouchable(true)
                .setMargin(500)
                .setFocusable(true)
                .setDimBackground(false);
    }

    /**
     * 布局资源
     */
    @Override
    public int getLayoutResId() {
        return R.layout.dialog_toolbar;
    }

    /**
     * Binds each menu to one row that holds an icon and a title.
     */
    class ToolbarAdapter extends BaseQuickAdapter<ToolbarMenu, BaseViewHolder> {

        public ToolbarAdapter() {
            super(R.layout.dialog_item_toolbar);
        }

        @Override
        protected void convert(BaseViewHolder holder, ToolbarMenu item) {
            ((AppCompatImageView) holder.getView(R.id.dialog_item_toolbar_icon)).setImageResource(item.getIcon());
            // A non-empty text title wins. Otherwise a non-zero string resource is looked up
            // through the adapter's context. With neither, the text view is not set in this call.
            if (!TextUtils.isEmpty(item.getTitle())) {
                ((AppCompatTextView) holder.getView(R.id.dialog_item_toolbar_value)).setText(item.getTitle());
            } else if (item.getResTitle() != 0){
                ((AppCompatTextView) holder.getView(R.id.dialog_item_toolbar_value)).setText(getContext().getString(item.getResTitle()));
            }
        }
    }
}
