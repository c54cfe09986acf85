/*
 * Shows a bubble-styled popup list of sort items, each holding a three-state flag: null means
 * unsorted, true ascending and false descending. bindContent configures the toolbar and then fills
 * the RecyclerView with the inherited sortItems through PadSortAdapter. Each row click rewrites
 * the flags on those shared items and builds a QuerySortVO list from every item whose flag is
 * non-null. It then reports both through the listener set by setSortListener and closes the popup.
 */
package com.dorbelia.pad.widget.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorbelia.mobile.widget.dialog.AppSortDialog;
import com.dorbelia.mobile.widget.dialog.adapter.AppSortAdapter;
import com.dorbelia.pad.R;
import com.dorbelia.pad.widget.dialog.adapter.PadSortAdapter;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.widget.dialog.base.BasePopupDialog;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.utils.decoration.DividerDecoration;
import com.zalvania.base.widget.view.BubbleLayout;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.util.ArrayList;
import java.util.List;

public class PadSortDialog extends AppSortDialog {

    /**
     * Passed through to PadSortAdapter when setupList builds the list.
     */
    private DialogBuilder dialogBuilder;

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.recycler_view_sheet_list)
    RecyclerView recyclerView;

    private PadSortAdapter adapter4;

    public PadSortDialog(Context context, DialogBuilder dialogBuilder, List<AppSortAdapter.SortItem> optionItems) {
        super(context, optionItems);
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public PadSortDialog setSortListener(OnSortChangedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public BubbleLayout createContentLayout() {
        return ViewUtils.applyAdaptiveBubbleStyle(new BubbleLayout(getHostContext()), getHostContext());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.pad_dialog_sort;
    }

    @Override
    public void bindContent(View view) {
        setupToolbar();
        setupList(view);
    }


    private void setupToolbar(){
        // Adds one menu with id 1, the cancel string as its title and text size 16; the click
        // callback returns false for every menu.
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar baseToolbar) {
                baseToolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.sort_cancel).setTextSize(16));
                return true;
            }

            @Override
            public boolean onMenuClick(View view, ToolbarMenu toolbarMenu) {
                return false;
            }
        });

        toolbar.setBackgroundResource(R.drawable.drawable_web_view_toolbar_bg);

        // The default back control on the left is switched off before rebuild() applies the
        // configuration.
        toolbar.getLeftView().setDefaultBack(false);
        toolbar.rebuild();
    }

    private void setupList(View view) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostContext(), RecyclerView.VERTICAL, false));

        // PAD 端的适配器扩展
        adapter4 = new PadSortAdapter(getHostContext(), dialogBuilder);
        recyclerView.setAdapter(adapter4);

        if (adapter4 != null) {
            adapter4.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A null item skips every state change and the listener, but the popup still
                    // closes below.
                    AppSortAdapter.SortItem item = (AppSortAdapter.SortItem) adapter.getItem(position);
                    if (item != null) {
                        List<QuerySortVO> sortReq = new ArrayList<>();
                        // The reset row clears every flag and adds nothing to sortReq, so the
                        // listener receives an empty request list.
                        if (item.isClear()) { // 重置按钮
                            for(AppSortAdapter.SortItem sortItem : sortItems){
                                sortItem.setChecked(null);
                            }
                        } else { // 列表项目按钮
                            // An active item flips direction, true (asc) to false (desc) and back.
                            // An inactive item first clears every other flag and then starts
                            // ascending, so this path leaves only the clicked item active.
                            if (item.isChecked() != null) {
                                // 本身是选中之一，做一次开关
                                item.setChecked(!item.isChecked());
                            } else {
                                // 所有数据都清零反选
                                for(AppSortAdapter.SortItem sortItem : sortItems){
                                    sortItem.setChecked(null);
                                }
                                // 打开当前点选项目
                                item.setChecked(true);
                            }

                            // Every item still holding a flag gets a fresh QuerySortVO, which is
                            // stored on the item and added to sortReq. Example: an item with flag
                            // true is clicked, becomes false, and sortReq holds one entry for its
                            // key with order "desc".
                            for(AppSortAdapter.SortItem sortItem : sortItems){
                                if (sortItem.isChecked() != null) {
                                    // 回写排序状态
                                    QuerySortVO sortVO = QuerySortVO.build()
                                            .setSortColumn(sortItem.getKey())
                                            .setSortOrder(sortItem.isChecked() ? "asc" : "desc");
                                    sortItem.setQuerySortVO(sortVO);
                                    sortReq.add(sortVO);
                                }
                            }
                        }

                        if (listener != null) {
                            // Here view is the clicked row's view from the callback, not the
                            // layout passed to setupList, and position is the clicked adapter
                            // position.
                            listener.onSortChanged(view, sortItems, sortReq, position);
                        }
                    }

                    // Runs after every click, including one on a null item.
                    dismiss();
                }

            });


            // Divider lines are 2 px high in the base line colour, with a margin of 20 dp
            // converted to pixels.
            recyclerView.addItemDecoration(new DividerDecoration.DividerBuilder(view.getContext())
                    .setColor(view.getContext().getResources().getColor(com.zalvania.base.R.color.line_color))
                    .setHeight(2)
                    .setMargin(DensityUtils.dpToPx(getHostContext(), 20.0F))
                    .build());

            // A null or empty sortItems leaves the adapter without data.
            if (this.sortItems != null && sortItems.size() != 0) {
                adapter4.setList(this.sortItems);
            }
        }
    }

    @Override
    protected BasePopupDialog.PopupOptions createOptions() {
        // The popup is 320 dp wide in pixels, closes on an outside touch, takes focus and leaves
        // the background undimmed. The margin value 400 is passed as is, not converted from dp.
        return new BasePopupDialog.PopupOptions()
                .setWidth(DensityUtils.dpToPx(getHostContext(), 320.0F))
                .setOutsideTouchable(true)
                .setMargin(400)
                .setFocusable(true)
                .setDimBackground(false);
    }

}
