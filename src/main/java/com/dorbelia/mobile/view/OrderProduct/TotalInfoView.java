/*
 * A horizontal strip of summary cells backed by a RecyclerView whose column widths are computed
 * from the strip's measured width. The constructor inflates the layout, binds the views, then
 * builds the layout manager, divider and adapter, so the adapter exists from then on. setColumns
 * and setMinColumnsWidth work out pixel widths and push them into the adapter. If the strip has
 * not been measured yet, the work is posted until after layout. Callers replace the data through
 * setListData, and an optional OnResizedListener hears about each width change.
 */
package com.dorbelia.mobile.view.OrderProduct;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.totalInfo.NormalTotalInfoAdapter;
import com.dorbelia.mobile.bean.order2.TotalInfoBean;
import com.dorbelia.mobile.view.DividerItemDecoration;
import com.zalvania.base.widget.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class TotalInfoView extends LinearLayout {
    @BindView(R.id.rv_total_info)
    protected RecyclerView rv_total_info;
    /**
     * Created once in createAdapter around listData, so the adapter and this view hold the same
     * list instance.
     */
    NormalTotalInfoAdapter adapter;
    /**
     * Only ever mutated in place, never reassigned; replacing it would leave the adapter showing
     * the old list.
     */
    List<TotalInfoBean> listData = new ArrayList<>();
    DividerItemDecoration itemDecoration;
    @BindColor(R.color.color_EFEFF4)
    protected int color_grey;
    String activityType;
    OnResizedListener listener;

    public TotalInfoView(Context context) {
        this(context, null);
    }

    public TotalInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TotalInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Removes the current divider before adding the wider-inset grey one, so the two never stack
     * on the RecyclerView.
     */
    public void updateDecoration() {
        rv_total_info.removeItemDecoration(itemDecoration);
        itemDecoration = new DividerItemDecoration(getContext(), 0, 2, 40, 40, getResources().getColor(R.color.color_CCCCCC));
        rv_total_info.addItemDecoration(itemDecoration);
    }

    public void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rv_total_info.setLayoutManager(linearLayoutManager);
        itemDecoration = new DividerItemDecoration(getContext(), 0, 2, 20, 20, getResources().getColor(R.color.color_EBEAF2));
        rv_total_info.addItemDecoration(itemDecoration);
        createAdapter();
        rv_total_info.setAdapter(adapter);
        // Orientation is set after the adapter; the manager is already attached, so the items
        // still lay out horizontally.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
    }

    void initView() {
        LinearLayout.inflate(getContext(), R.layout.view_total_info, this);
        ButterKnife.bind(this);
        initRecyclerView();
    }

    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void createAdapter() {
        adapter = new NormalTotalInfoAdapter(getContext(), listData);
    }

    public void setColumns(int columns) {
        if (columns == 0) {
            return;
        }
        // number of columns visible across the width; more than three shows three and a half
        double ratios = 3.5;
        switch (columns) {
            case 1:
                ratios = 1;
                break;
            case 2:
                ratios = 2;
                break;
            case 3:
                ratios = 3;
                break;
            default:
                break;
        }

        double finalRatios = ratios;
        // A width of zero means no layout pass has happened yet; posting defers the calculation
        // until the view has a real width.
        if (rv_total_info.getWidth() == 0) {
            rv_total_info.post(() -> applyColumnWidth(finalRatios));
        } else {
            setAdapterWidth(ratios);
        }
    }

    private void applyColumnWidth(double ratios) {
        setAdapterWidth(ratios);
    }

    /**
     * The width is a fraction of the usable strip width, not pixels: 0.5 on a strip with 600 px
     * usable gives 300 px.
     */
    public void setMinColumnsWidth(final float width) {
        // Written as a negated comparison so NaN is rejected along with zero and negatives.
        if (!(width > 0)) {
            return;
        }
        if (rv_total_info.getWidth() == 0) {
            // In this deferred branch the adapter is also refreshed after the minimum width is
            // set.
            rv_total_info.post(new Runnable() {
                @Override
                public void run() {
                    setAdapterMinWidth(width);
                    adapter.notifyDataSetChanged();
                }
            });
        } else {
            setAdapterMinWidth(width);
        }
    }

    private void setAdapterMinWidth(double width) {
        int itemWidth;
        // The usable width is the strip width minus a 24 dp allowance, which is then scaled by the
        // fraction.
        itemWidth = (int) ((rv_total_info.getWidth() - DensityUtils.dp2px(getContext(), 24.0F)) * width);
        adapter.setMinWidth(itemWidth);
        if (listener != null) {
            listener.onResized();
        }
    }

    private void setAdapterWidth(double ratios) {
        int width;
        double itemWidth;
        // Subtracts 10 dp per visible column and the 24 dp allowance, then divides by the column
        // count. For 3.5 this is (width - dp2px(35) - dp2px(24)) / 3.5, which leaves half a cell
        // peeking at the edge.
        itemWidth = (rv_total_info.getWidth() - DensityUtils.dp2px(getContext(), (int) (10 * ratios)) - DensityUtils.dp2px(getContext(), 24.0F)) / ratios;
        width = (int) itemWidth;
        adapter.setMinContentWidth(width);
        if (listener != null) {
            listener.onResized();
        }
    }

    /**
     * Copies into the shared list with clear and addAll so the adapter sees the new rows. The
     * argument must not be null.
     */
    public void setListData(List<TotalInfoBean> listData) {
        this.listData.clear();
        this.listData.addAll(listData);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The adapter is forwarded the flow type at once. The stored field is not reapplied anywhere
     * else.
     */
    public void setActivityType(String activityType) {
        this.activityType = activityType;
        if (adapter != null) {
            adapter.setFlowType(activityType);
        }
    }

    public void setClickLister(NormalTotalInfoAdapter.VisibilityListener clickLister) {
        if (adapter != null) {
            adapter.setVisibilityListener(clickLister);
        }
    }

    /**
     * Overridden so the colour goes on the inner RecyclerView rather than on this layout.
     */
    @Override
    public void setBackgroundColor(int color) {
        rv_total_info.setBackgroundColor(color);
    }


    public void setListener(OnResizedListener listener) {
        this.listener = listener;
    }

    public interface OnResizedListener {
        void onResized();
    }
}
