/*
 * A popup list of sort options shown just below an anchor view. Each tap updates the checked state
 * of the SortItem entries and builds the matching QuerySortVO list. It then tells
 * OnSortChangedListener and closes. A checked state of null means unsorted, TRUE ascending and
 * FALSE descending. A special clear item resets every entry.
 */
package com.dorbelia.mobile.widget.dialog;

import com.zalvania.base.widget.dialog.callback.ConfirmListener;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.widget.dialog.adapter.AppSortAdapter;
import com.dorbelia.mobile.widget.dialog.adapter.AppSortAdapter.SortItem;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.widget.dialog.base.BasePopupDialog;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.decoration.DividerDecoration;
import com.zalvania.base.widget.view.BubbleLayout;

import java.util.ArrayList;
import java.util.List;

public class AppSortDialog extends BasePopupDialog {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private AppSortAdapter adapter;
    protected OnSortChangedListener listener;
    /**
     * The same list is given to the adapter and changed in place by clicks, so the caller's
     * SortItem objects show the new state after every tap.
     */
    protected List<SortItem> sortItems = new ArrayList<>(0);

    public AppSortDialog(Context context, List<SortItem> sortItems) {
        super(context);
        this.sortItems = sortItems;
    }


    public interface OnSortChangedListener {
        /**
         * Receives the tapped view, the whole updated item list, the sort specs built for this tap
         * and the tapped position.
         */
        void onSortChanged(View view, List<SortItem> sortItems, List<QuerySortVO> querySortList, int position);
    }


    @Override
    public void bindContent(View v) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostContext(), RecyclerView.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter = new AppSortAdapter(R.layout.app_item_dialog_sort));

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SortItem item = (SortItem) adapter.getItem(position);
                if (item != null) {
                    List<QuerySortVO> querySortList = new ArrayList<>();

                    // 清除排序列表
                    if (item.isClear()) {
                        // Clearing sets every entry back to unsorted and sends no sort specs, so
                        // the listener gets an empty list.
                        for (SortItem child : sortItems) {
                            child.setChecked(null);
                        }
                    } else {
                        // 更新选中列表
                        if (item.isChecked() != null) {
                            // Tapping the entry that is already sorted flips its direction: TRUE,
                            // meaning asc, becomes FALSE, meaning desc, and back.
                            item.setChecked(!item.isChecked());
                        } else {
                            // Tapping a new entry unsorts all the others first and starts it
                            // ascending, so picking a column replaces the old sort rather than
                            // adding to it.
                            for (SortItem child : sortItems) {
                                child.setChecked(null);
                            }
                            item.setChecked(Boolean.TRUE);
                        }
                        for (SortItem child : sortItems) {
                            if (child.isChecked() != null) {
                                // The entry's key becomes the sort column, and its Boolean picks
                                // the order. For example, key "amount" with TRUE gives amount asc.
                                // The spec is also kept on the item itself.
                                QuerySortVO sort = QuerySortVO.build().setSortColumn(child.getKey()).setSortOrder(child.isChecked() ? "asc" : "desc");
                                child.setQuerySortVO(sort);
                                querySortList.add(sort);
                            }
                        }
                    }

                    // Called for clear taps too, with an empty sort list.
                    if (listener != null) {
                        listener.onSortChanged(view, sortItems, querySortList, position);
                    }
                }
                // Runs on every tap, even when the position yields no item, so the popup always
                // closes after a click.
                dismiss();
            }
        });

        recyclerView.addItemDecoration(new DividerDecoration.DividerBuilder(getHostContext())
                .setColor(getHostContext().getResources().getColor(R.color.color_EFEFF4))
                .setDividerHeight(DensityUtils.dp2px(getHostContext(), 0.5F))
                .build());

        adapter.setList(sortItems);
    }

    public AppSortDialog setSortListener(OnSortChangedListener listener) {
        this.listener = listener;
        return this;
    }

    @OnClick(R.id.lay_sort)
    public void onClick(View view) {
        // Tapping the lay_sort area closes the popup without changing any sort.
        if (view.getId() == R.id.lay_sort) {
            dismiss();
        }
    }

    @Override
    public void showAt(View view) {
        int[] wlocation = new int[2];
        // 获取在当前窗口内的坐标
        view.getLocationInWindow(wlocation);

        // The y value passed is the anchor's bottom edge in window coordinates: an anchor at y 200
        // with height 48 gives 248.
        super.showAtGravity(view, Gravity.NO_GRAVITY, wlocation[1] + view.getHeight());
    }

    @Override
    protected PopupOptions createOptions() {
        // Full-size, focusable popup that reacts to outside touches and leaves the background
        // undimmed.
        return new PopupOptions()
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setOutsideTouchable(true)
                .setFocusable(true)
                .setGravity(Gravity.TOP)
                .setDimBackground(false);
    }

    @Override
    public BubbleLayout createContentLayout() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.app_dialog_sort;
    }

    /** Told when the sort list closes, whichever way. */
    public AppSortDialog setConfirmListener(ConfirmListener listener) {
        setDismissCallback(listener);
        return this;
    }

    public void showAtAnchor(View anchor) {
        showAt(anchor);
    }
}
