/*
 * Shows a centred dialog that lists CommonItem titles in a vertical RecyclerView with thin
 * dividers, so the user can pick one. Items are supplied through setItems and loaded into a
 * ChooseAdapter once the content is ready. Tapping a row closes the dialog and forwards the
 * adapter, view and position to the builder's item click listener, so the caller finds the picked
 * item by position.
 */
package com.dorbelia.pad.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.pad.R;
import com.zalvania.base.widget.dialog.base.BaseDialog;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.dialog.entity.CommonItem;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.decoration.DividerDecoration.DividerBuilder;

import java.util.ArrayList;
import java.util.List;

public class PadSingleChooseDialog extends BaseDialog {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private ChooseAdapter adapter;
    /**
     * Starts as an empty list, so a dialog shown without setItems lists nothing.
     */
    private List<CommonItem> items = new ArrayList<>();

    private DialogBuilder dialogBuilder;

    public PadSingleChooseDialog(Context context, DialogBuilder dialogBuilder) {
        super(context);
        this.dialogBuilder = dialogBuilder;
    }

    /**
     * Must be called before onContentReady, because the list reaches the adapter only there; later
     * calls replace the field but do not refresh the rows.
     */
    public PadSingleChooseDialog setItems(List<CommonItem> items) {
        this.items = items;
        return this;
    }

    @Override
    public void onContentReady(View contentView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter = new ChooseAdapter());
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // If there is no item at the position, the tap is ignored and the dialog stays
                // open.
                CommonItem item = (CommonItem) adapter.getItem(i);
                if (item != null) {
                    // Dismiss comes before the listener, so the listener runs with the dialog
                    // already closing.
                    dismiss();
                    if (dialogBuilder.getOnItemClickListener() != null) {
                        dialogBuilder.getOnItemClickListener().onItemClick(adapter, view, i);
                    }
                }
            }
        });
        recyclerView.addItemDecoration(new DividerBuilder(contentView.getContext())
                .setColor(contentView.getContext().getResources().getColor(R.color.base_color_divder_light))
                .setHeight(1)
                .build());

        adapter.setList(items);
    }

    @Override
    protected DialogConfig createConfig() {
        // A builder width of 0 falls back to 300, and the chosen value goes through
        // DensityUtils.dip2px. For example, a width of 420 is used as given, while a width of 0
        // becomes 300.
        return new DialogConfig()
                .setWidth(DensityUtils.dip2px(getContext(), dialogBuilder.getDialogWidth() != 0 ? dialogBuilder.getDialogWidth() : 300f))
                .setGravity(Gravity.CENTER)
                .setDimEnabled(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_pad_max_line_choose_large;
    }

    /**
     * Puts each item's title into txv_chooser_item; this adapter does not read any checked state
     * on CommonItem.
     */
    public static class ChooseAdapter extends BaseQuickAdapter<CommonItem, BaseViewHolder> {

        public ChooseAdapter() {
            super(R.layout.layout_item_max_line_choose_center);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, CommonItem item) {
            AppCompatTextView txvChooserItem = baseViewHolder.getView(R.id.txv_chooser_item);
            // A non-zero title resource wins over the text title. With neither, binding the row
            // throws NullPointerException, so every item needs a title.
            if (item.getItemResTitle() != 0) {
                txvChooserItem.setText(getContext().getString(item.getItemResTitle()));
            } else {
                if (!TextUtils.isEmpty(item.getItemTitle())) {
                    txvChooserItem.setText(item.getItemTitle());
                } else {
                    throw new NullPointerException("item must have a title!");
                }
            }
        }
    }
}
