/*
 * Shows one row per CompanyIndustryBean, all rows using the same switch-row layout. getView takes
 * each row's title from CompanySettingLabels, first under the "print" key and then under
 * "assistant". When neither key names the row, its custName becomes the title; otherwise custName
 * is shown as the row's value. The switch is hidden for items marked hide, and each toggle is
 * reported to the listener from setListener together with the row's position.
 */
package com.dorbelia.mobile.adapter.me;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.me.CompanyIndustryBean;
import com.dorbelia.mobile.utility.CompanySettingLabels;

import java.util.List;

/**
 * 打印/辅助设置列表：hide 为 false 的行是开关行（开关显示 selected，切换时回调），其余行只显示名称，点击由列表处理
 */
public class PrintSettingAdapter2 extends BaseAdapter {
    private Context context;
    private List<CompanyIndustryBean> items;
    /**
     * Optional: toggles are dropped while it is null.
     */
    private OnSwitchChangeListener listener;

    public interface OnSwitchChangeListener {
        void onSwitchChange(int position, boolean isChecked);
    }

    public PrintSettingAdapter2(Context context, List<CompanyIndustryBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setListener(OnSwitchChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Assumes items is non-null and position is in range.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so every view below is reset rather than trusted from its last use.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_print_setting_switch, parent, false);
        }
        CompanyIndustryBean item = items.get(position);
        String label = CompanySettingLabels.getSettingLabel(context, item.getCompanyIndustryName(), "print");
        // A label equal to the raw name counts as not found under "print", so the "assistant" key
        // is tried next.
        if (TextUtils.isEmpty(label) || label.equals(item.getCompanyIndustryName())) {
            label = CompanySettingLabels.getSettingLabel(context, item.getCompanyIndustryName(), "assistant");
        }
        String value = item.getCustName();
        // Otherwise custName stays as the value line. In this branch it is cleared so the same
        // text is not shown twice.
        if (label.equals(item.getCompanyIndustryName()) && !TextUtils.isEmpty(value)) {
            // a row the labels don't name carries its own name (the assistant's approval process)
            label = value;
            value = null;
        }
        ((TextView) convertView.findViewById(R.id.tv_setting_name)).setText(label);
        ((TextView) convertView.findViewById(R.id.tv_setting_value)).setText(value);
        CompoundButton switchView = convertView.findViewById(R.id.sw_setting);
        // Detached first so that setChecked on a recycled view does not fire the previous row's
        // listener with that row's position.
        switchView.setOnCheckedChangeListener(null);
        // Hidden items keep their selected state but show no switch.
        switchView.setVisibility(item.isHide() ? View.GONE : View.VISIBLE);
        switchView.setChecked(item.isSelected());
        // Captures this bind's position, so the reported index is the row currently shown.
        switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (listener != null) {
                listener.onSwitchChange(position, isChecked);
            }
        });
        return convertView;
    }
}
