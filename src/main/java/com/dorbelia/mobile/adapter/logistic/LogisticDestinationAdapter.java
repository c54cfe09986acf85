/*
 * Adapts a list of logistics filling results to a ListView. Each row is inflated from a
 * caller-chosen layout resource and reused through a ViewHolder stored as the view's tag. For each
 * row, getView builds a title and a full address string from the item, then runs both through
 * highlight using the current keyword. setKeyword stores a new keyword and redraws the list, so
 * highlighting always follows the latest keyword.
 */
package com.dorbelia.mobile.adapter.logistic;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.zalvania.base.common.bean.LogisticsIntelligentFillingVO;
import com.zalvania.base.widget.utils.SpanUtils;

import java.util.List;

/**
 * Rows of the intelligent address search: the logistics company as title, the full address below,
 * with the searched keyword coloured in both.
 */
public class LogisticDestinationAdapter extends BaseAdapter {

    protected Context context;
    protected List<LogisticsIntelligentFillingVO> dataList;
    /** Dataset id of the destination shown as chosen; subclasses mark that row. */
    protected String selectedId;
    private final int resource;
    /**
     * A null or empty keyword turns highlighting off, and both texts are shown plain.
     */
    private String keyword;

    /**
     * The resource layout must contain tv_title and tv_content, because getView calls setText on
     * both views without a null check. It is also expected to contain iv_status, which is looked
     * up and kept in the holder.
     */
    public LogisticDestinationAdapter(Context context, int resource, List<LogisticsIntelligentFillingVO> objects) {
        this.context = context;
        this.resource = resource;
        this.dataList = objects;
    }

    /**
     * notifyDataSetChanged makes the ListView call getView again for the visible rows, so they are
     * re-highlighted with the new keyword.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView never asks for an item.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;
        // The holder is created only for a newly inflated view. Recycled views get their holder
        // back from the tag, which avoids repeated findViewById calls.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(resource, parent, false);
            holder = new ViewHolder();
            holder.tvTitle = view.findViewById(R.id.tv_title);
            holder.tvContent = view.findViewById(R.id.tv_content);
            holder.ivStatus = view.findViewById(R.id.iv_status);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        LogisticsIntelligentFillingVO vo = dataList.get(position);
        // A null company becomes an empty title, so highlight always receives a non-null string.
        String title = vo.getLogisticsCompany() == null ? "" : vo.getLogisticsCompany();
        // The four parts are joined with no separator, and each null part becomes empty. For
        // example, province "A", a null city, district "C" and detail "D" give "ACD".
        String content = join(vo.getProvince()) + join(vo.getCity()) + join(vo.getDistrict()) + join(vo.getAddressDetail());
        holder.tvTitle.setText(highlight(title));
        holder.tvContent.setText(highlight(content));
        return view;
    }

    private static String join(String part) {
        return part == null ? "" : part;
    }

    private CharSequence highlight(String text) {
        // TextUtils.isEmpty is true for both null and "". In either case the text is returned
        // without calling SpanUtils.
        if (TextUtils.isEmpty(keyword)) {
            return text;
        }
        return SpanUtils.colorAllOccurrences(context, text, keyword, R.color.main_blue_day);
    }

    /**
     * Caches a row's three child views so a reused row does not look them up again.
     */
    public static class ViewHolder {
        public TextView tvTitle;
        public TextView tvContent;
        public ImageView ivStatus;
    }
}
