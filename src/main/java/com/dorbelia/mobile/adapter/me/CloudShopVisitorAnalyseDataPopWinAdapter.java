/*
 * Feeds a list of SortModel entries into a list widget, showing each entry's name in a single
 * TextView. The name is coloured blue when the entry is checked and dark grey otherwise. Rows use
 * the layout id passed to the constructor, and that layout must contain a TextView with id
 * tv_item. Views are recycled through a ViewHolder kept in each row's tag.
 */
package com.dorbelia.mobile.adapter.me;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.zalvania.base.bean.SortModel;
import com.zalvania.base.widget.utils.CollectionUtils;

import java.util.List;

public class CloudShopVisitorAnalyseDataPopWinAdapter extends BaseAdapter {

    private Context context;
    private List<SortModel> sortModels;
    private int layoutResId;

    /**
     * When context or the list is null the fields stay unset, and getCount then reports 0, so no
     * row is ever requested.
     */
    public CloudShopVisitorAnalyseDataPopWinAdapter(Context context, List<SortModel> sortModels, int layoutResId) {
        if (context == null || sortModels == null)
            return;
        this.context = context;
        this.sortModels = sortModels;
        this.layoutResId = layoutResId;
    }

    @Override
    public int getCount() {
        return CollectionUtils.isListNullOrEmpty(sortModels)?0:sortModels.size();
    }

    @Override
    public Object getItem(int position) {
        return sortModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // A new row is inflated only when no view is offered for reuse; otherwise its holder comes
        // back from the tag.
        if(view == null) {
            view = LayoutInflater.from(context).inflate(layoutResId, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // A null entry leaves the recycled row's previous text and colour in place.
        if (sortModels.get(i) != null){
            String nameCn = sortModels.get(i).getName();
            viewHolder.tv_sort_cn.setText(nameCn);
            if (sortModels.get(i).isChecked()){
                viewHolder.tv_sort_cn.setTextColor(Color.parseColor("#2CB3F4"));
            }else {
                viewHolder.tv_sort_cn.setTextColor(Color.parseColor("#333333"));
            }
        }

        return view;
    }



    public class ViewHolder {
        @BindView(R.id.tv_item)
        TextView tv_sort_cn;

        public ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
