/*
 * Lets the user reorder a page's columns by dragging chips within and between a shown row and a
 * hidden row, then saves the order. onContentReady sets the subtitle and calls setupList, which
 * splits allColumns by isShow and wraps the two lists with headers in four MultiItemEntity rows.
 * SortAdapter draws headers through TitleProvider and each list as a horizontal chip strip through
 * ChipRowProvider. The same row list is handed to PagePropertyDragCallback, and dispatchTouchEvent
 * offers every touch to the DragTouchHelper first. On confirm, onClick reads the chip lists back,
 * reassigns sort values, appends hiddenColumns and saves through PagePropertyPresenter, dismissing
 * only on a true result.
 */
package com.dorbelia.pad.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.bean.user.UserPagePropertyCustomVO;
import com.dorbelia.pad.R;
import com.dorbelia.pad.helper.drag.DragTouchHelper;
import com.dorbelia.pad.helper.drag.PagePropertyDragCallback;
import com.dorbelia.pad.module.product.data.PagePropertyPresenter;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.widget.dialog.base.BaseDialog;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.utils.DensityUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 选择列排序Dialog
 */
public class PadColumnSortDialog extends BaseDialog {

    /**
     * Supplies the optional subtitle and the positive-click listener that is called after a
     * successful save.
     */
    private DialogBuilder builder;

    @BindView(R.id.txv_sub_title)
    AppCompatTextView txvSubTitle;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Split by isShow in setupList; its objects are the same ones placed into the chip rows, so
     * edits made on confirm also reach the caller's list.
     */
    private List<UserPagePropertyCustomVO.PagePropertyVO> allColumns; // 所有列
    /**
     * Appended unchanged after the sort values are reassigned, so these entries keep their own
     * sort numbers; the constructor replaces the empty default with the caller's list.
     */
    private List<UserPagePropertyCustomVO.PagePropertyVO> hiddenColumns = new ArrayList(0); // 隐藏列
    /**
     * Passed to savePageProperty to say which page the saved order belongs to.
     */
    private String pageKey; // 所在页面唯一键

    /**
     * Created in setupList; dispatchTouchEvent and the chip long-press handler both depend on it.
     */
    private DragTouchHelper dragHelper;
    private SortAdapter sortAdapter;

    public PadColumnSortDialog(Context context
            , DialogBuilder builder
            , List<UserPagePropertyCustomVO.PagePropertyVO> allColumns
            , List<UserPagePropertyCustomVO.PagePropertyVO> hiddenColumns
            , String pageKey) {
        super(context);
        this.builder = builder;
        this.allColumns = allColumns;
        this.hiddenColumns = hiddenColumns;
        this.pageKey = pageKey;
    }

    /**
     * Must run after the views are bound, which is why it is called from onContentReady.
     */
    private void setupList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // A column goes to exactly one of these two lists, and the order within each list follows
        // allColumns.
        List<UserPagePropertyCustomVO.PagePropertyVO> shows = new ArrayList<>();
        List<UserPagePropertyCustomVO.PagePropertyVO> hiddens = new ArrayList<>();
        for (UserPagePropertyCustomVO.PagePropertyVO column : allColumns) {
            if (column.isShow()) {
                shows.add(column);
            } else {
                hiddens.add(column);
            }
        }

        // Row order is fixed: shown header, shown chips, hidden header, hidden chips. Type 100
        // matches TitleProvider and 101 matches ChipRowProvider.
        List<MultiItemEntity> datas = new ArrayList<>();
        datas.add(MultiItemEntity.build(100).setIcon(R.drawable.col_show).setTitle(getContext().getString(R.string.label_pad_product_head_show_column_title)));
        datas.add(MultiItemEntity.build(101).setData(shows));
        datas.add(MultiItemEntity.build(100).setIcon(R.drawable.col_hide).setTitle(getContext().getString(R.string.label_pad_product_head_hide_column_title)));
        datas.add(MultiItemEntity.build(101).setData(hiddens));

        sortAdapter = new SortAdapter(datas);
        recyclerView.setAdapter(sortAdapter);
        // The drag callback gets the same datas list the adapter shows, so both work on the same
        // row entities and their chip lists.
        dragHelper = new DragTouchHelper(new PagePropertyDragCallback(context, datas)).setRecyclerView(recyclerView);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The drag helper sees each touch first; only when it does not consume the event does
        // normal dialog dispatch run.
        return dragHelper.onTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }

    @OnClick({R.id.btn_close, R.id.btn_sure})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_close) {
            dismiss();
        } else if (view.getId() == R.id.btn_sure) {
            // Chips are collected in row order, shown row first then hidden row, which gives the
            // new display order.
            List<UserPagePropertyCustomVO.PagePropertyVO> properties = new ArrayList<>();
            List<MultiItemEntity> datas = sortAdapter.getData();
            if (datas != null) {
                for (MultiItemEntity data : datas) {
                    if (data.getType() == 101) {
                        properties.addAll(data.getData());
                    }
                }
            }

            // Reuses the existing set of sort numbers in the new order. Example: chips in order
            // A(5), B(2), C(9) give sorted values 2, 5, 9, so A becomes 2, B 5 and C 9.
            List<Integer> sorts = new ArrayList<>();
            for (UserPagePropertyCustomVO.PagePropertyVO property : properties) {
                sorts.add(property.getSort());
            }
            Collections.sort(sorts, new Comparator<Integer>() {
                @Override
                public int compare(Integer o1, Integer o2) {
                    return o1 - o2;
                }
            });
            // sorts has one entry per property, so the index lines up one to one.
            for (int i = 0; i < properties.size(); i++) {
                properties.get(i).setSort(sorts.get(i));
            }

            // Added after the reassignment, so hidden entries keep their original sort values and
            // are only placed by the final sort.
            if (hiddenColumns.size() != 0) {
                properties.addAll(hiddenColumns);
            }

            // These display fields are set to null on the shared objects before saving, so the
            // list the caller passed in loses them too.
            for (UserPagePropertyCustomVO.PagePropertyVO property : properties) {
                property.setTitle(null);
                property.setCanHide(null);
                property.setMessage(null);
                property.setPlaceholder(null);
                property.setWidth(null);
            }

            // Orders the whole list, hiddenColumns included, by sort value before sending it.
            Collections.sort(properties, new Comparator<UserPagePropertyCustomVO.PagePropertyVO>() {
                @Override
                public int compare(UserPagePropertyCustomVO.PagePropertyVO o1, UserPagePropertyCustomVO.PagePropertyVO o2) {
                    return o1.getSort() - o2.getSort();
                }
            });

            // The observer is attached with observeForever, so it keeps no lifecycle owner. Null
            // or false leaves the dialog open.
            getModel(PagePropertyPresenter.class).savePageProperty(Message.obtain(this), properties, pageKey).observeForever(new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    // Dismisses first, then passes the sure button view on to the builder's
                    // positive listener.
                    if (aBoolean != null && aBoolean) {
                        dismiss();
                        if (builder.getOnClickPositiveListener() != null) {
                            builder.getOnClickPositiveListener().onClick(view);
                        }
                    }
                }
            });

        }
    }

    @Override
    public void onContentReady(View contentView) {
        // The subtitle text is kept from the layout when the builder gives none.
        if (!TextUtils.isEmpty(builder.getSubTitle())) {
            txvSubTitle.setText(builder.getSubTitle());
        }
        setupList();
    }

    @Override
    protected DialogConfig createConfig() {
        // Centered, dimmed, and 87% of the screen width.
        return new DialogConfig()
                .setWidth((int) (DensityUtils.getScreenWidth(getContext()) * 0.87))
                .setGravity(Gravity.CENTER)
                .setDimEnabled(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_pad_column_sort;
    }

    /**
     * Chooses a provider per row from MultiItemEntity.getType, so every row's type must be 100 or
     * 101.
     */
    class SortAdapter extends BaseProviderMultiAdapter<PadColumnSortDialog.MultiItemEntity> {
        public SortAdapter(List<PadColumnSortDialog.MultiItemEntity> data) {
            super(data);

            addItemProvider(new TitleProvider());
            addItemProvider(new ChipRowProvider());
        }

        @Override
        protected int getItemType(List<? extends PadColumnSortDialog.MultiItemEntity> data, int position) {
            return data.get(position).getType();
        }
    }

    /**
     * Each bind builds a fresh horizontal adapter for that row's chip list.
     */
    class ChipRowProvider extends BaseItemProvider<PadColumnSortDialog.MultiItemEntity> {
        @Override
        public int getItemViewType() {
            return 101;
        }

        @Override
        public int getLayoutId() {
            return R.layout.mz_item_pad_sort_chip_row;
        }

        @Override
        public void convert(BaseViewHolder helper, PadColumnSortDialog.MultiItemEntity item) {
            // Skips the row when the layout has no inner list with this id.
            RecyclerView rv = helper.getView(R.id.recyclerView);
            if (rv != null) {
                rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

                ChipAdapter adapter = new ChipAdapter();
                rv.setAdapter(adapter);
                // A long press hands the chip's view holder, taken from the inner list, to
                // dragHelper; returning false means the long click is not reported as consumed.
                adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                        dragHelper.startDrag(adapter.getRecyclerView().getChildViewHolder(view));
                        return false;
                    }
                });
                adapter.onAttachedToRecyclerView(rv);
                adapter.setList(item.getData());
            }
        }

        /**
         * Draws one chip per column and registers the chip text as a child-click view.
         */
        class ChipAdapter extends BaseQuickAdapter<UserPagePropertyCustomVO.PagePropertyVO, BaseViewHolder> {

            public ChipAdapter() {
                super(R.layout.mz_item_pad_sort_chip);
                addChildClickViewIds(R.id.txv_item);
            }

            @Override
            protected void convert(BaseViewHolder helper, UserPagePropertyCustomVO.PagePropertyVO item) {
                AppCompatTextView title = helper.getView(R.id.txv_item);
                // Placeholder chips get transparent text and a lighter background, so they keep
                // their size but show no title.
                if (!item.isPlaceholder()) {
                    title.setText(item.getTitle());
                    title.setTextColor(ChipRowProvider.this.context.getResources().getColor(R.color.color_accent));
                    title.setBackgroundResource(R.drawable.bg_pad_btn_accent_light);
                } else {
                    title.setTextColor(Color.TRANSPARENT);
                    title.setBackgroundResource(R.drawable.bg_pad_btn_light_accent_light);
                }
            }
        }
    }

    /**
     * Draws a header row from the entity's icon and title.
     */
    class TitleProvider extends BaseItemProvider<PadColumnSortDialog.MultiItemEntity> {

        @Override
        public int getItemViewType() {
            return 100;
        }

        @Override
        public int getLayoutId() {
            return R.layout.mz_item_pad_sort_title;
        }

        @Override
        public void convert(BaseViewHolder helper, PadColumnSortDialog.MultiItemEntity item) {
            helper.setImageResource(R.id.img_title, item.getIcon());
            helper.setText(R.id.txv_header, item.getTitle());
        }
    }

    /**
     * Row model for SortAdapter: type picks the provider, title and icon are used by header rows,
     * and data is used by chip rows.
     */
    public static class MultiItemEntity implements Serializable {
        private int type;
        private String title;
        private int icon;
        private List<UserPagePropertyCustomVO.PagePropertyVO> data;

        /**
         * Instances are made only through build, which fixes the type up front; setType can change
         * it later.
         */
        private MultiItemEntity(int type) {
            this.type = type;
        }

        public static MultiItemEntity build(int type) {
            return new MultiItemEntity(type);
        }

        public List<UserPagePropertyCustomVO.PagePropertyVO> getData() {
            return data;
        }

        public int getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public MultiItemEntity setData(List<UserPagePropertyCustomVO.PagePropertyVO> data) {
            this.data = data;
            return this;
        }

        public MultiItemEntity setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        public MultiItemEntity setTitle(String title) {
            this.title = title;
            return this;
        }

        public MultiItemEntity setType(int type) {
            this.type = type;
            return this;
        }
    }
}
