/*
 * List adapter for choosing a statement print template. Each row shows the template name and an
 * icon that reflects whether that template is marked selected. Views are recycled through a
 * ButterKnife-bound holder stored as the row's tag.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.StatementPrintVO;
import com.zalvania.base.view.BaseListAdapter;
import com.zalvania.base.widget.utils.ViewUtils;

import java.util.List;

/**
 * Describe：对账单打印适配器
 */
public class StatementPrintAdapter extends BaseListAdapter<StatementPrintVO> {
    @BindView(R.id.iv_model_status)
    ImageView ivModelStatus;
    @BindView(R.id.tv_model_name)
    TextView tvModelName;

    public StatementPrintAdapter(Context context, List<StatementPrintVO> items, int layoutId) {
        super(context, items, layoutId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Passing the parent with false resolves the row's layout parameters against the list
            // without attaching the view. The list adds the returned view itself.
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ViewUtils.applyFontToTree(context, (ViewGroup) convertView, "app");
        StatementPrintVO item = getItem(position);
        // A null item skips binding, so a recycled row keeps the text and icon it showed before.
        if (item != null) {
            holder.tvModelName.setText(item.getPrintModelName());
            // Only the item's selected flag picks the icon. The adapter keeps no selection of its
            // own, so changing it means updating the items and redrawing.
            if (item.isSelected()) {
                holder.ivModelStatus.setImageResource(R.mipmap.single_select);
            } else {
                holder.ivModelStatus.setImageResource(R.drawable.ic_check_icon_normal);
            }
        }
        return convertView;
    }

    /**
     * Being static, the holder keeps no reference to the adapter. It only caches the two views
     * bound from the row.
     */
    static class ViewHolder {
        @BindView(R.id.iv_model_status) ImageView ivModelStatus;
        @BindView(R.id.tv_model_name) TextView tvModelName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
