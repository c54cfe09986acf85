/*
 * A centred dialog that lists CommonItem entries and closes as soon as one is tapped. It forwards
 * the tapped position to the listener on the DialogBuilder. Items must be supplied through
 * setItems before the content is ready, because the adapter is filled only once, in
 * onContentReady.
 */
package com.dorbelia.mobile.widget.dialog;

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
import com.dorbelia.mobile.R;
import com.zalvania.base.widget.dialog.base.BaseDialog;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.dialog.entity.CommonItem;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class AppSingleChooseDialog extends BaseDialog {


    @BindView(3121)
    RecyclerView recyclerView;

    private ChooseItemAdapter adapter;
    private DialogBuilder builder;
    /**
     * Defaults to an empty list, so a dialog shown without setItems displays no rows.
     */
    private List<CommonItem> items = new ArrayList<>();
    public AppSingleChooseDialog(Context context, DialogBuilder builder) {
        super(context);
        this.builder = builder;
    }


    /**
     * Only takes effect if called before onContentReady. Returns this for chaining.
     */
    public AppSingleChooseDialog setItems(List<CommonItem> items) {
        this.items = items;
        return this;
    }
    @Override
    public void onContentReady(View v) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter = new ChooseItemAdapter());

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                CommonItem item = (CommonItem) adapter.getItem(position);
                if (item != null) {
                    // Dismisses first, then passes the adapter, view and position through
                    // unchanged, so the listener reads the chosen CommonItem from the adapter.
                    dismiss();
                    if (builder.getOnItemClickListener() != null) {
                        builder.getOnItemClickListener().onItemClick(adapter, v, position);
                    }
                }
            }
        });
        recyclerView.addItemDecoration(new DividerDecoration.DividerBuilder(v.getContext()).setColor(v.getContext().getResources().getColor(R.color.color_EBEAF2)).setDividerHeight(1).build());
        adapter.setList(items);
    }

    @Override
    protected DialogConfig createConfig() {
        // Width comes from the builder in dp, with 0 meaning unset: a width of 0 gives 300 dp, a
        // width of 240 gives 240 dp. Height is left to the config's default.
        return new DialogConfig()
                .setWidth(DensityUtils.dp2px(getContext(), builder.getDialogWidth() != 0 ? builder.getDialogWidth() : 300.0F))
                .setGravity(Gravity.CENTER)
                .setDimEnabled(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.app_dialog_single_choose;
    }

    public static class ChooseItemAdapter extends BaseQuickAdapter<CommonItem, BaseViewHolder> {

        public ChooseItemAdapter() {
            super(R.layout.app_item_dialog_single_choose);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommonItem item) {
            AppCompatTextView txvTitle = helper.getView(R.id.pad_item_dialog_choose_title);

            // A string resource title wins over plain text. An item with neither a resource id nor
            // non-empty text makes binding throw, so every item needs one of them.
            if (item.getItemResTitle() != 0) {
                txvTitle.setText(getContext().getString(item.getItemResTitle()));
            } else if (!TextUtils.isEmpty(item.getItemTitle())) {
                txvTitle.setText(item.getItemTitle());
            } else {
                throw new NullPointerException("item must have a title!");
            }
        }
    }
}
