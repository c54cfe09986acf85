/*
 * Fills ranking rows for cloud-shop visitor statistics, each showing a 1-based rank, a name, a
 * view count, an order count and a last order date. The value passed to setType picks the mode.
 * "browse_count" shows user names and the arrow; any other value, null included, shows product
 * names and hides the order count and date columns. context, items and layoutId are inherited from
 * BaseListAdapter, and each row's views come from a ButterKnife-bound ViewHolder reused through
 * the tag.
 */
package com.dorbelia.mobile.adapter.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.zalvania.base.bean.CloudShopBrowseCountVO;
import com.zalvania.base.view.BaseListAdapter;

import java.util.List;

public class CloudShopVisitorAnalyseDataAdapter extends BaseListAdapter<CloudShopBrowseCountVO> {

    /**
     * Stays null until setType is called. Null is treated as the non-browse_count mode, because
     * equals is called on the constant rather than on this field.
     */
    private String type;

    public CloudShopVisitorAnalyseDataAdapter(Context context,
                                              List<CloudShopBrowseCountVO> items,
                                              int layoutId) {
        super(context, items, layoutId);

    }

    public void setType(String type){
        this.type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if(!"browse_count".equals(type)){
            viewHolder.tv_4.setVisibility(View.GONE);
            viewHolder.tv_5.setVisibility(View.GONE);
        }else{
            viewHolder.rl_arrow.setVisibility(View.VISIBLE);
        }
        CloudShopBrowseCountVO vo = items.get(position);
        // The rank is the position plus one, so the first row shows "1".
        viewHolder.tv_1.setText(String.valueOf(position + 1));
        if(!"browse_count".equals(type)) {
            viewHolder.tv_2.setText(vo.getProdName());
        }else{
            viewHolder.tv_2.setText(vo.getUserName());
        }
        viewHolder.tv_3.setText(String.valueOf(vo.getViewNum()));
        viewHolder.tv_4.setText(vo.getOrderNum());
        // A value of ten or more characters is cut to its first ten, so a 19-character value keeps
        // only 10. A null or shorter value clears the field, so a recycled row shows nothing from
        // its previous item.
        if(vo.getLastOrderDate() != null && vo.getLastOrderDate().length() >= 10){
            String shortDate = vo.getLastOrderDate().substring(0, 10);
            viewHolder.tv_5.setText(shortDate);
        }else{
            viewHolder.tv_5.setText("");
        }
        // Set on every bind: the icon is visible only when the item has a cloud user and is GONE
        // otherwise.
        if(vo.isHaveCloudUserFlag()){
            viewHolder.iv_name.setVisibility(View.VISIBLE);
        }else{
            viewHolder.iv_name.setVisibility(View.GONE);
        }
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.tv_1)
        TextView tv_1;
        @BindView(R.id.tv_2)
        TextView tv_2;
        @BindView(R.id.tv_3)
        TextView tv_3;
        @BindView(R.id.tv_4)
        TextView tv_4;
        @BindView(R.id.tv_5)
        TextView tv_5;
        @BindView(R.id.rl_arrow)
        RelativeLayout rl_arrow;
        @BindView(R.id.iv_name)
        ImageView iv_name;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
