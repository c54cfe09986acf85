/*
 * Shows a side panel of grouped filter options in a RecyclerView and reports the chosen state to
 * an OnFilterListener. The dialog works on its own list of FilterType groups, each holding
 * FilterItem entries. Taps on rows, the reset button and the confirm button check or uncheck those
 * items, and onFilterApplied receives that same list. Fast groups and normal groups exclude each
 * other: confirming with any normal item checked clears every fast item, and tapping a fast item
 * clears every normal item and applies at once. onContentReady must run before resetFilters or
 * refreshIfShowing can redraw anything, because the adapter is created there.
 */
package com.dorbelia.mobile.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.dorbelia.mobile.widget.dialog.adapter.AppFilterAdapter;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.widget.dialog.base.BaseDialog;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.decoration.DividerDecoration.DividerBuilder;
import com.zalvania.base.widget.view.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The context must be an Activity, because onContentReady and onDismiss both cast it for
 * ImmersionBar and the cast throws ClassCastException otherwise.
 */
public class AppFilterDialog extends BaseDialog {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Null until onContentReady builds it, which is why resetFilters and refreshIfShowing check it
     * before notifying.
     */
    protected AppFilterAdapter adapter;

    private DialogBuilder builder;
    private OnFilterListener listener;

    /**
     * Every method reads and edits this list. The constructor replaces the empty default with the
     * SerializeUtils.deepCopy result, and getFilterTypes and onFilterApplied hand out this same
     * instance, so whatever a receiver changes in it is the dialog's state.
     */
    private List<AppFilterAdapter.FilterType> filterTypes = new ArrayList<>();

    public AppFilterDialog(Context context, DialogBuilder builder, List<AppFilterAdapter.FilterType> filterTypes) {
        super(context);
        this.builder = builder;
        this.filterTypes = SerializeUtils.deepCopy(filterTypes);
    }

    /**
     * Unchecks every item of every group, fast or normal. Before the adapter exists only the data
     * changes, and the rows show it once onContentReady sets the list.
     */
    public void resetFilters() {
        for (AppFilterAdapter.FilterType filterType : filterTypes) {
            for (AppFilterAdapter.FilterItem filterItem : filterType.getDatas()) {
                filterItem.setChecked(false);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public List<AppFilterAdapter.FilterType> getFilterTypes() {
        return filterTypes;
    }

    /**
     * Redraws every row, but only while the dialog is shown and its adapter exists. Call it after
     * editing the list obtained from getFilterTypes.
     */
    public void refreshIfShowing() {
        if (isShown()) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public AppFilterDialog setFilterListener(OnFilterListener listener) {
        this.listener = listener;
        return this;
    }

    @OnClick({R.id.btn_reset, R.id.btn_sure})
    public void onClick(View v) {
        if (v.getId() == R.id.btn_reset) {
            // The panel closes first, so it also closes when the listener is absent or blocks the
            // reset.
            dismiss();
            // 仅在监听器存在且未拦截重置时清空
            boolean isResetAble = this.listener != null && !listener.isResetBlocked();
            if (isResetAble) {
                resetFilters();
            }
        } else if (v.getId() == R.id.btn_sure) {
            dismiss();
            // Becomes true when any non-fast group has a checked item. The break leaves only the
            // inner loop, and the flag stays true for the rest of the scan.
            boolean isNormalFilterItemChecked = false;
            for (AppFilterAdapter.FilterType filterType : filterTypes) {
                if (!filterType.isFastFilter()) {
                    for (AppFilterAdapter.FilterItem filterItem : filterType.getDatas()) {
                        if (filterItem.isChecked()) {
                            isNormalFilterItemChecked = true;
                            break;
                        }
                    }
                }
            }
            // Example: a checked normal item plus a checked fast item ends with only the normal
            // item checked. With no normal item checked, the fast selections are kept.
            if (isNormalFilterItemChecked) {
                // 清空快捷筛选
                for (AppFilterAdapter.FilterType filterType : filterTypes) {
                    if (filterType.isFastFilter()) {
                        for (AppFilterAdapter.FilterItem filterItem : filterType.getDatas()) {
                            filterItem.setChecked(false);
                        }
                    }
                }
            }

            // The listener gets the dialog's own list, whose checked flags are the result. Without
            // a listener, confirming only closes the panel and may clear fast items.
            if (listener != null) {
                listener.onFilterApplied(filterTypes);
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Undoes the ImmersionBar setup that onContentReady made for this dialog, before the base
        // class finishes dismissing.
        ImmersionBar.destroy((Activity) context, this);
        super.onDismiss(dialog);
    }

    @Override
    public void onContentReady(View parentView) {
        // Registers txv_title as the title bar, paints the status bar white with dark icons and
        // turns on keyboard handling, all tied to this dialog so onDismiss can destroy it.
        ImmersionBar.with((Activity) context, this).titleBar(contentView.findViewById(R.id.txv_title)).statusBarColor(R.color.color_FFFFFF).statusBarDarkFont(true).keyboardEnable(true).init();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The adapter is created and attached in one statement, so the click listener and list set
        // below go to the instance the RecyclerView shows.
        recyclerView.setAdapter(adapter = new AppFilterAdapter());

        if (adapter != null) {
            adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapterSelf, View view, int position) {
                    // Each adapter position holds a whole FilterType. For list rows, the tapped
                    // child view's tag carries the FilterItem.
                    AppFilterAdapter.FilterType filterType = (AppFilterAdapter.FilterType) adapterSelf.getItem(position);
                    if (filterType != null) {
                        if (filterType.getType() == 1) {  // 列表项
                            AppFilterAdapter.FilterItem tag = (AppFilterAdapter.FilterItem) view.getTag();
                            if (tag != null) {  // 项不为空
                                if (filterType.isFastFilter()) {  // 快捷项
                                    // A fast item acts at once: the panel closes, every normal
                                    // group is unchecked and the list goes to the listener without
                                    // waiting for confirm.
                                    dismiss();
                                    for (AppFilterAdapter.FilterType FilterType : filterTypes) {
                                        if (!FilterType.isFastFilter()) {  // 清空正常项筛选
                                            for (AppFilterAdapter.FilterItem filterItem : FilterType.getDatas()) {
                                                filterItem.setChecked(false);
                                            }
                                        }
                                    }
                                    if (listener != null) {
                                        listener.onFilterApplied(filterTypes);
                                    }
                                }
                            }
                        } else if (filterType.getType() == 0) {  // 头部项
                            if (view.getId() == R.id.base_item_dialog_filter_icon) {  // 折叠按钮
                                // Flips the group's fold state and redraws only that header row.
                                filterType.setUnfold(!filterType.isUnfold());
                                adapterSelf.notifyItemChanged(position);
                            }
                        } else if (filterType.getType() == 2) {  // 日期项
                            if (view.getId() == R.id.base_item_dialog_filter_date) {  // 日期文本

                                // A date group keeps its range in the first item's values array,
                                // with index 0 as the start and index 1 as the end, so that array
                                // needs at least two slots. A null or empty item list makes the
                                // tap do nothing.
                                List<AppFilterAdapter.FilterItem> datas = filterType.getDatas();
                                if (datas == null || datas.size() == 0) {
                                    return;
                                }
                                AppFilterAdapter.FilterItem filterItem = datas.get(0);
                                Object[] values = filterItem.getValues();

                                // Null ends are passed as empty strings rather than through
                                // String.valueOf, which would turn null into the text "null".
                                String startDate = "";
                                String endDate = "";
                                if (values[0] != null) {
                                    startDate = String.valueOf(values[0]);
                                }
                                if (values[1] != null) {
                                    endDate = String.valueOf(values[1]);
                                }

                                // The range dialog opens on the top context from AppContextHolder
                                // and is titled with the group's string resource. Its callback
                                // writes the picked dates straight into the same values array and
                                // redraws the row, so the item holds the new range with no further
                                // step.
                                DialogFactory.showChooseDateRangeWithTitle(AppContextHolder.getInstance().getTopContext(), new AppChooseDateRangeDialog.RangeListenerAdapter() {
                                    @Override
                                    public void onRangeSelected(String startDate, String endDate) {
                                        values[0] = startDate;
                                        values[1] = endDate;
                                        adapterSelf.notifyItemChanged(position);
                                    }

                                    @Override
                                    public void onRangeIndexChanged(int position) {

                                    }
                                }, getContext().getString(filterType.getResTitle())).showWithDates(startDate, endDate);
                            }
                        }
                    }
                }
            });

            // A null or empty list leaves the adapter without data instead of setting an empty
            // list.
            if (filterTypes != null && filterTypes.size() != 0) {
                adapter.setList(filterTypes);
            }
        }

        RecyclerView.ItemDecoration decoration = new DividerBuilder(parentView.getContext()).setColor(parentView.getContext().getResources().getColor(R.color.color_EFEFF4))
                .setSize(2)
                .build();

        recyclerView.addItemDecoration(decoration);
    }

    @Override
    protected DialogConfig createConfig() {
        // 300dp wide, full height (-1 is the value of ViewGroup.LayoutParams.MATCH_PARENT), placed
        // against the end edge with the background dimmed.
        return new DialogConfig()
                .setWidth(DensityUtils.dpToPx(getContext(), 300.0F))
                .setHeight(-1)
                .setGravity(Gravity.END)
                .setDimEnabled(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.app_dialog_filter;
    }

    /**
     * isResetBlocked is asked after the reset button has closed the panel. onFilterApplied
     * receives the dialog's list after confirm or after a fast-item tap.
     */
    public interface OnFilterListener {
        boolean isResetBlocked();

        void onFilterApplied(List<AppFilterAdapter.FilterType> filterTypes);
    }
}
