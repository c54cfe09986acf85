/*
 * Uses the same header logic as CallPrefixAdapter for NationalCodeVO rows, with the
 * pad_item_international_call_prefix layout and the country text forced to color_333333. Row 0
 * always has a header, labelled with the usually string when that row is common. A later row has a
 * header only when it is non-common and follows a common row or a change of first pinyin. Each
 * row's content description is its first pinyin.
 */
package com.dorbelia.mobile.utility.pinyinslide;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.zalvania.base.bean.NationalCodeVO;
import com.zalvania.base.util.pinyinslide.BasePinyinAdapter;
import com.zalvania.base.util.pinyinslide.PinyinViewHolder;

import java.util.List;

public class PadCallPrefixAdapter extends BasePinyinAdapter<NationalCodeVO, PinyinViewHolder> {

    public PadCallPrefixAdapter(Context context, List<NationalCodeVO> records) {
        super(context, records);
    }

    @Override
    protected int resolveViewType(int viewType) {
        // There is a single layout, so every row reports view type 0.
        return 0;
    }

    @Override
    public void onBindViewHolder(PinyinViewHolder holder, int position) {
        NationalCodeVO data = getItem(position);
        TextView tv_item_prefix_country = (TextView) holder.getView(R.id.tv_item_prefix_country);
        tv_item_prefix_country.setText(data.getNationality());
        // The colour is set on every bind, so a reused holder always shows color_333333.
        tv_item_prefix_country.setTextColor(getContext().getResources().getColor(R.color.color_333333));
        TextView tv_item_prefix_number = (TextView) holder.getView(R.id.tv_item_prefix_number);
        tv_item_prefix_number.setText(data.getNationalCode());
        // Example: common X, Albania (A), Bahrain (B), Belize (B) shows headers on rows 0
        // (usually), 1 (A) and 2 (B), and none on row 3.
        if (position == 0) {
            holder.getView(R.id.ll_item_prefix_header).setVisibility(View.VISIBLE);
            String header = data.getFirstPinyin();
            if (data.isCommon()) {
                header = getContext().getString(R.string.usually);
            }
            TextView tv_item_prefix_header = (TextView) holder.getView(R.id.tv_item_prefix_header);
            tv_item_prefix_header.setText(header);
        } else {
            // 显示首字拼音
            if (data.isCommon()) {
                holder.getView(R.id.ll_item_prefix_header).setVisibility(View.GONE);
                // common 不显示 header
            } else {
                // This branch runs only for positions above 0, so the previous item always exists.
                NationalCodeVO previousData = getItem(position - 1);
                // A header appears after a common row or where the first letter differs. Every
                // path sets visibility because holders are reused.
                if (previousData.isCommon() || !TextUtils.equals(data.getFirstPinyin(), previousData.getFirstPinyin())) {
                    holder.getView(R.id.ll_item_prefix_header).setVisibility(View.VISIBLE);
                    TextView tv_item_prefix_header = (TextView) holder.getView(R.id.tv_item_prefix_header);
                    tv_item_prefix_header.setText(data.getFirstPinyin());
                } else {
                    holder.getView(R.id.ll_item_prefix_header).setVisibility(View.GONE);
                }
            }
        }

        holder.itemView.setContentDescription(data.getFirstPinyin());
    }

    @Override
    public PinyinViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PinyinViewHolder(parent, R.layout.pad_item_international_call_prefix);
    }
}
