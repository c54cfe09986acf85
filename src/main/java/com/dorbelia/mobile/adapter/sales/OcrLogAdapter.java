/*
 * OcrLogAdapter renders OCRLogVO history entries on top of BaseListAdapter, which supplies the
 * context and list used here. Tablets get a separate row layout with a section view; phones get a
 * simpler layout without one. Each row shows the handler type and optional remark as its title,
 * the handler owner, and the handle date with seconds.
 */
package com.dorbelia.mobile.adapter.sales;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.ocr.OCRLogVO;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.view.DateView;
import com.zalvania.logistics.ui.adapter.BaseListAdapter;

import java.util.List;

public class OcrLogAdapter extends BaseListAdapter<OCRLogVO> {

	public OcrLogAdapter(Context context, List<OCRLogVO> list) {
		super(context, list);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// Only the tablet layout has item_section. On phones sectionView stays null, which is
			// why every later use is guarded by the same isPad check.
			if (DeviceInfoUtils.isPad()) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_ocr_log_pad, null);
				holder.sectionView = convertView.findViewById(R.id.item_section);
			} else {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_ocr_log, null);
			}
			holder.titleText = (TextView) convertView.findViewById(R.id.log_title);
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			holder.dateText = (DateView) convertView.findViewById(R.id.tv_date);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (DeviceInfoUtils.isPad()) {
			// The section view appears above the first row only. It is reset to GONE on other rows
			// because rows are recycled.
			if (position == 0) {
				holder.sectionView.setVisibility(View.VISIBLE);
			} else {
				holder.sectionView.setVisibility(View.GONE);
			}
		}

		if (!TextUtils.isEmpty(list.get(position).getRemark())) {
			// Joined with a full-width colon, so type "Scan" and remark "ok" give "Scan：ok".
			// Without a remark only the type is shown.
			holder.titleText.setText(list.get(position).getHandlerType() + "：" + list.get(position).getRemark());
		} else {
			holder.titleText.setText(list.get(position).getHandlerType());
		}
		holder.nameText.setText(list.get(position).getHandlerOwner());
		holder.dateText.setTextHourMinSec(list.get(position).getHandleDate());

		return convertView;
	}
}
