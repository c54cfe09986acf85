/*
 * Shows a list of OwnerPriceVO entries, each row as "keyName:showName" with its remark below and a
 * right arrow. The arrow's visibility is one adapter-wide flag, and setArrowVisible changes it and
 * has the list rebind at once. A null list counts as empty.
 */
package com.dorbelia.mobile.adapter.me;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.zalvania.base.common.bean.sys.OwnerPriceVO;

import java.util.List;

/**
 * Title:多价设置adapter
 */

public class MultiPriceSettingAdapter extends BaseAdapter {
    /**
     * Held by reference and may be null, which getCount treats as zero rows.
     */
    private List<OwnerPriceVO> priceList;
    private Context context;
    private boolean arrowVisible; // 箭头是否可见：默认不可见

    public MultiPriceSettingAdapter(Context context, List<OwnerPriceVO> priceList) {
        this.arrowVisible = false;
        this.context = context;
        this.priceList = priceList;
    }

    @Override
    public int getCount() {
        return priceList == null ? 0 : priceList.size();
    }

    @Override
    public OwnerPriceVO getItem(int position) {
        return priceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // 设置箭头是否可见
    public void setArrowVisible(boolean visible) {
        // Visible rows rebind, so the arrow change shows immediately.
        this.arrowVisible = visible;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            // Inflated against the parent without attaching, so the root's layout_* attributes are
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_me_multi_price_setting,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

       OwnerPriceVO bean = getItem(position);
        // A null entry leaves the row's views as they were.
        if(bean != null) {
            // Key "A" and show name "B" give "A:B"; a null part is concatenated as "null".
            holder.tvMultiPriceTitle.setText(bean.getKeyName() + ":" + bean.getShowName());
            // A null or empty remark shows as empty text.
            holder.tvMultiPriceNote.setText(TextUtils.isEmpty(bean.getRemark())? "" : bean.getRemark());

            if (arrowVisible) { // 箭头可见
                holder.ivRightArrow.setVisibility(View.VISIBLE);
            } else { // 箭头不可见
                holder.ivRightArrow.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    static class ViewHolder {
        @BindView(R.id.tv_multi_price_title)
        TextView tvMultiPriceTitle;
        @BindView(R.id.tv_multi_price_note)
        TextView tvMultiPriceNote;
        @BindView(R.id.iv_right_arrow)
        ImageView ivRightArrow;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
