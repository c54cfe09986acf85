/*
 * Feeds a list of date groups, one row per date, each row showing the group's date above a nested
 * list of that date's delivery orders. getView binds the DateView to the group date and builds a
 * new DeliveryReceivingItemAdapter for the inner list, passing on the layout, reportType,
 * showTotal and sourceType given to this adapter's constructor. A tap on an inner row is checked
 * by the adapter-wide ClickGuard first. If the tap gets through and a listener was set with
 * setListener, onItemSelected receives both the outer and inner positions.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.flow.DeliveryFlowOrderVO;
import com.dorbelia.mobile.bean.http.DateResultListVO;
import com.zalvania.base.util.ClickGuard;
import com.zalvania.base.view.CustomListView;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.view.DateView;

import java.util.List;

/**
 * 日期下面的列表item适配器
 */
public class DeliveryReceivingAdapter extends BaseAdapter {
    private Context context;
    /**
     * One entry per date row; getCount, getItem, getView and the click callback all index it
     * directly, so it must not be null.
     */
    private List<DateResultListVO<DeliveryFlowOrderVO>> dateList;
    // 布局文件
    private int layoutId;

    private DeliveryReceivingAdapter.OnDeliveryItemClickListener listener;
    // 板式
    private String reportType;

    //是否有金额栏
    private boolean showTotal;

    private String sourceType;

    public DeliveryReceivingAdapter(Context context, List<DateResultListVO<DeliveryFlowOrderVO>> items, int layoutId, String reportType, boolean showTotal, String sourceType) {
        this.context = context;
        this.dateList = items;
        this.layoutId = layoutId;
        this.reportType = reportType;
        this.showTotal = showTotal;
        this.sourceType = sourceType;
    }

    public void setListener(DeliveryReceivingAdapter.OnDeliveryItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public int getCount() {
        return dateList.size();
    }

    @Override
    public Object getItem(int i) {
        return dateList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * A single guard serves the whole adapter, so taps on inner rows of every date group are
     * checked against the same state.
     */
    protected ClickGuard clickGuard = new ClickGuard();

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(layoutId, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        //适配米糊字体
        ViewUtils.applyFontToTree(context, (ViewGroup) view, "app");

        viewHolder.day.setTextHourMin(dateList.get(position).getDate());

        // A new inner adapter is made on every bind, recycled rows included, so the nested list
        // always shows the orders of the group now at this position.
        DeliveryReceivingItemAdapter flowItemAdapter = new DeliveryReceivingItemAdapter(this.context, dateList.get(position).getOrderVOs(),
                R.layout.listview_delivery_receiving_item, reportType, showTotal, sourceType);
        viewHolder.itemListView.setAdapter(flowItemAdapter);

        // The click listener is replaced on each bind and captures this call's final position, so
        // a recycled row reports the group it currently shows, not the one it was first made for.
        viewHolder.itemListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {
                // When the guard's check returns true for the tapped view's id, the tap is dropped
                // and no callback fires.
                if (clickGuard.check(view.getId())) {
                    return;
                }
                if (listener != null) {
                    // 内层传递内层position
                    listener.onItemSelected(position, dateList.get(position).getOrderVOs(), itemPosition);
                }
            }
        });
        return view;
    }

    public class ViewHolder {

        @BindView(R.id.day)
        DateView day;
        @BindView(R.id.itemList)
        CustomListView itemListView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Receives a tap on an inner order: position is the date row, orderVOList is that row's orders
     * and childPosition is the order's index within that list.
     */
    public interface OnDeliveryItemClickListener {
        void onItemSelected(int position, List<DeliveryFlowOrderVO> orderVOList, int childPosition);
    }

}
