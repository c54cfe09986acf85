/*
 * Binds print template records to rows that show a name and an ImageView whose selected state
 * follows the record's common-use flag. Each row reuses convertView through a ViewHolder stored in
 * its tag, and the "app" font is applied to the row tree again on every bind.
 */
package com.dorbelia.mobile.adapter.me;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.zalvania.base.common.bean.print.OwnerPrintCustomVO;
import com.zalvania.base.view.BaseListAdapter;
import com.zalvania.base.widget.utils.ViewUtils;

import java.util.List;

public class PrintLikeModelAdapter extends BaseListAdapter<OwnerPrintCustomVO> {

    public PrintLikeModelAdapter(Context context, List<OwnerPrintCustomVO> items, int layoutId) {
        super(context, items, layoutId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // Runs on each bind, so reused rows also get the font.
        ViewUtils.applyFontToTree(context, (ViewGroup) convertView, "app");

        OwnerPrintCustomVO item = getItem(position);
        if (item != null) {
            // An empty show name falls back to the template label plus the 1-based position, so
            // the third row (position 2) shows the label followed by "3".
            vh.tvModelName.setText(TextUtils.isEmpty(item.getShowName()) ? (context.getString(R.string.print_custom_model) + (position + 1)) : item.getShowName());
            // Always set, so a recycled row never keeps the previous selection.
            vh.ivModelStatus.setSelected(item.isCommonUsedFlag());
        }
        return convertView;
    }

    static
    class ViewHolder {

        @BindView(R.id.tv_model_name) TextView tvModelName;
        @BindView(R.id.radio_button) ImageView ivModelStatus;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
