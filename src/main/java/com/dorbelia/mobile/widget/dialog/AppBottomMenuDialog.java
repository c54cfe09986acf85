/*
 * Shows a bottom-anchored, full-width dialog that lists plain strings in a vertical RecyclerView,
 * one row per string, with a 1dp divider between rows. The list comes in through the constructor
 * and is handed to MenuAdapter once the content view is ready. Tapping a row dismisses the dialog
 * and then forwards the adapter, view and position to the ItemClickListener set with
 * setItemClickListener. The btn_sure button only dismisses.
 */
package com.dorbelia.mobile.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.R;
import com.zalvania.base.widget.dialog.base.BaseDialog;
import com.zalvania.base.widget.dialog.callback.ItemClickListener;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.decoration.DividerDecoration.DividerBuilder;

import java.util.ArrayList;
import java.util.List;

public class AppBottomMenuDialog extends BaseDialog {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private MenuAdapter adapter;
    /**
     * Starts empty, so a null list passed to the constructor still leaves the adapter a list to
     * show.
     */
    private List<String> menuItems = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public AppBottomMenuDialog(Context context, List<String> menuItems) {
        super(context);
        if (menuItems != null) {
            // The caller's list object is stored as is and later passed to adapter.setList.
            this.menuItems = menuItems;
        }
    }

    /**
     * Returns the dialog so the call can be chained after the constructor.
     */
    public AppBottomMenuDialog setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    @OnClick({R.id.btn_sure})
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_sure) {
            dismiss();
        }
    }

    @Override
    public void onContentReady(View contentView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new MenuAdapter();
        recyclerView.setAdapter(adapter);
        // 1dp divider between menu items
        recyclerView.addItemDecoration(new DividerBuilder(context)
                .setDividerHeight(DensityUtils.dp2px(context, 1.0F))
                .setDividerColor(ContextCompat.getColor(context, R.color.color_4D4D4D))
                .build());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Without a listener a tap does nothing and the dialog stays open; with one, the
                // dialog is dismissed before the callback runs.
                if (itemClickListener != null) {
                    dismiss();
                    itemClickListener.onItemClick(adapter, view, position);
                }
            }
        });
        adapter.setList(menuItems);
    }

    @Override
    protected DialogConfig createConfig() {
        // -1 and -2 equal the platform's MATCH_PARENT and WRAP_CONTENT values, giving a
        // full-width, content-high dialog at the bottom that closes on an outside touch.
        return new DialogConfig().setWidth(-1).setHeight(-2).setGravity(Gravity.BOTTOM).setDimEnabled(true).setCanceledOnTouchOutside(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.app_dialog_bottom_menu;
    }


    public static class MenuAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public MenuAdapter() {
            super(R.layout.app_item_dialog_bottom_menu);
        }

        @Override
        protected void convert(BaseViewHolder holder, String menuItem) {
            holder.setText(R.id.txv_title, menuItem);
        }

    }
}
