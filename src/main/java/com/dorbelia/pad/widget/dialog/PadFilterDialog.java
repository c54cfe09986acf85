/*
 * Shows grouped filter options as a side panel on the end edge and reports the chosen state to a
 * FilterListener. It works on a deep copy of the caller's filter types, so changes reach the
 * caller only through onConfirm. Fast filter groups and normal groups exclude each other: tapping
 * a fast filter item clears every normal item and confirms at once, and confirming with any normal
 * item checked clears every fast item. The reset button dismisses and clears all checks when the
 * listener's shouldReset says so.
 */
package com.dorbelia.pad.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dorbelia.pad.R;
import com.dorbelia.pad.widget.dialog.adapter.PadFilterAdapter;
import com.zalvania.base.widget.dialog.base.BaseDialog;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * Pad筛选Dialog
 */
public class PadFilterDialog extends BaseDialog {

    private DialogBuilder builder;
    @BindView(R.id.toolBar)
    BaseToolbar toolbar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Holds the deep copy made in the constructor; the adapter shows these objects and every check
     * change is made on them.
     */
    private List<PadFilterAdapter.FilterType> filterTypes = new ArrayList<>();

    protected PadFilterAdapter adapter;

    private FilterListener listener;

    public PadFilterDialog(Context context, DialogBuilder builder, List<PadFilterAdapter.FilterType> filterTypes) {
        super(context);
        this.builder = builder;
        // Copying keeps changes made inside the dialog off the caller's objects when the dialog is
        // closed without confirming.
        this.filterTypes = SerializeUtils.deepCopy(filterTypes);
    }

    private void setupToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar _toolbar) {
                // Adds a finish menu and a smaller cancel menu.
                _toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.label_finish).setTextSize(18));
                _toolbar.addMenu(ToolbarMenu.build(0).setResTitle(R.string.label_button_cancel).setColor(R.color.color_text_cancel).setTextSize(15));
                return true;
            }

            @Override
            public boolean onMenuClick(View v, ToolbarMenu menu) {
                // Only a menu whose id equals the cancel label resource closes the dialog here.
                if (menu.getId() == R.string.label_button_cancel) {
                    dismiss();
                }
                return false;
            }
        });
        toolbar.rebuild();
    }

    /**
     * Unchecks every item in every group, fast and normal, then redraws if the adapter already
     * exists.
     */
    public void resetFilters() {
        for (PadFilterAdapter.FilterType filterType : filterTypes) {
            for (PadFilterAdapter.FilterItem filterItem : filterType.getDatas()) {
                filterItem.setChecked(false);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public PadFilterDialog setListener(FilterListener listener) {
        this.listener = listener;
        return this;
    }

    @OnClick({R.id.btn_reset, R.id.btn_sure})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_reset) {
            // The dialog closes before the reset, and the listener is not sent the cleared list.
            dismiss();
            if (listener != null) {
                if(listener.shouldReset()){
                    resetFilters();
                }
            }
            return;
        } else if (view.getId() == R.id.btn_sure) {
            dismiss();
            boolean normalChecked = false;
            // Sets normalChecked once any non-fast group has a checked item; break only leaves
            // that group's loop.
            for (PadFilterAdapter.FilterType filterType : filterTypes) {
                if(!filterType.isFastFilter()){
                    for (PadFilterAdapter.FilterItem filterItem : filterType.getDatas()) {
                        if (filterItem.isChecked()) {
                            normalChecked = true;
                            break;
                        }
                    }
                }
            }

            // 普通筛选条件有被选中的, 将快捷筛选条件置空
            if(normalChecked){
                // Example: a fast item and a normal item are both checked, so the fast item is
                // unchecked and only the normal one is sent.
                for (PadFilterAdapter.FilterType filterType : filterTypes) {
                    if(filterType.isFastFilter()){
                        for (PadFilterAdapter.FilterItem filterItem : filterType.getDatas()) {
                            filterItem.setChecked(false);
                        }
                    }
                }
            }

            if (listener != null) {
                // Sends the copied list with all groups, checked or not.
                listener.onConfirm(filterTypes);
            }
        }
    }


    @Override
    public void onContentReady(View contentView) {
        setupToolbar();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new PadFilterAdapter();
        recyclerView.setAdapter(adapter);
        if (adapter != null) {
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The listener's adapter parameter hides the field of the same name; the
                    // clicked row is a FilterType.
                    final PadFilterAdapter.FilterType filterType = (PadFilterAdapter.FilterType) adapter.getItem(position);
                    if (filterType != null) {
                        // Type 0 rows toggle fold state only from the more button, redrawing just
                        // that row.
                        if (filterType.getType() == 0) {
                            if (view.getId() == R.id.txv_more) {
                                filterType.setUnfold(!filterType.isUnfold());
                                adapter.notifyItemChanged(position);
                            }
                        } else if (filterType.getType() == 1) {
                            // Type 1 rows carry the tapped item in the view's tag; a view without
                            // a tag is ignored.
                            PadFilterAdapter.FilterItem filterItem = (PadFilterAdapter.FilterItem) view.getTag();
                            if (filterItem == null) {
                                return;
                            }
                            // Only fast groups act here; taps in a normal type 1 group get no
                            // handling in this method.
                            if (filterType.isFastFilter()) {
                                dismiss();
                                // 点击了会直接筛选的快捷方式, 将其他选项清空
                                for (PadFilterAdapter.FilterType type : filterTypes) {
                                    if(!type.isFastFilter()){
                                        for (PadFilterAdapter.FilterItem item : type.getDatas()) {
                                            item.setChecked(false);
                                        }
                                    }
                                }
                                if (listener != null) {
                                    listener.onConfirm(filterTypes);
                                }
                            }
                        }
                    }
                }
            });
            // A null or empty list leaves the adapter empty.
            if (filterTypes != null && filterTypes.size() != 0) {
                adapter.setList(filterTypes);
            }
        }
    }

    @Override
    protected DialogConfig createConfig() {
        // A full-height panel, 60% of the screen wide, placed at the end edge with the background
        // dimmed.
        return new DialogConfig()
                .setWidth((int) (DensityUtils.getScreenWidth(getContext()) * 0.6))
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setGravity(Gravity.END)
                .setDimEnabled(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_pad_filter;
    }

    public interface FilterListener {
        void onConfirm(List<PadFilterAdapter.FilterType> filterTypes);
        /**
         * Asked by the reset button; true clears all checks in the dialog's copy.
         */
        boolean shouldReset();
    }
}
