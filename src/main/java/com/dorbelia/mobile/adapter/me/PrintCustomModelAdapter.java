/*
 * Binds print template records to rows that show a name and a SelectRadio, which is selected when
 * the record's common-use flag is set. Each row reuses convertView through a ViewHolder stored in
 * its tag. Every bind applies the "app" font to the whole row again.
 */
package com.dorbelia.mobile.adapter.me;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.zalvania.base.common.bean.print.OwnerPrintCustomVO;
import com.zalvania.base.view.BaseListAdapter;
import com.zalvania.base.view.SelectRadio;
import com.zalvania.base.widget.utils.ViewUtils;

import java.util.List;

/**
 * 自定义模板设置 listview adapter
 */
public class PrintCustomModelAdapter extends BaseListAdapter<OwnerPrintCustomVO> {

    public PrintCustomModelAdapter(Context context, List<OwnerPrintCustomVO> items, int layoutId) {
        super(context, items, layoutId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            // Inflated with the parent but not attached, so the layout's own parameters apply.
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // Runs on every bind, including reused rows, not only on first inflation.
        ViewUtils.applyFontToTree(context, (ViewGroup) convertView, "app");

        OwnerPrintCustomVO item = getItem(position);
        if (item != null) {
            // A record with an empty show name gets the template label plus its 1-based position,
            // so position 0 shows the label followed by "1".
            vh.tvModelName.setText(TextUtils.isEmpty(item.getShowName()) ? (context.getString(R.string.print_custom_model) + (position + 1)) : item.getShowName());
            // Set on every bind so that a reused row does not keep the previous record's
            // selection.
            vh.ivModelStatus.setSelected(item.isCommonUsedFlag());
        }
        return convertView;
    }

    static
    class ViewHolder {

        @BindView(R.id.tv_model_name) TextView tvModelName;
        @BindView(R.id.radio_button) SelectRadio ivModelStatus;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
