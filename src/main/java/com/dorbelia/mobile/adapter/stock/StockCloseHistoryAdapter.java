/*
 * Binds InventoryDisableVO records to rows that show a product label and a quantity text. Rows
 * reuse their views through a ViewHolder stored in the view tag. The label joins the product, spec
 * and color names, and the quantity is the record's showQty string or blank.
 */
package com.dorbelia.mobile.adapter.stock;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.prod.InventoryDisableVO;
import com.zalvania.base.view.BaseListAdapter;

import java.util.List;

public class StockCloseHistoryAdapter extends BaseListAdapter<InventoryDisableVO> {

	public StockCloseHistoryAdapter(Context context, List<InventoryDisableVO> items, int itemLayout) {
		super(context, items, itemLayout);
	}

	class ViewHolder {
		TextView nameView;
		TextView contentView;
	}

	/**
	 * Adds a "-" before the spec and color only when they are non-empty. For example, name "Shirt"
	 * with an empty spec and color "Red" gives "Shirt-Red". An empty name with spec "L" gives "-L"
	 * because the dash does not depend on the name.
	 */
	private String buildDisplayName(InventoryDisableVO disableVO) {
		String prodSpecName = "";
		String colorName = "";

		if (TextUtils.isEmpty(disableVO.getProdName())) {
			prodSpecName = "";
		} else {
			prodSpecName = disableVO.getProdName();
		}

		if (TextUtils.isEmpty(disableVO.getSpecName())) {
			prodSpecName += "";
		} else {
			prodSpecName += "-" + disableVO.getSpecName();
		}

		if (TextUtils.isEmpty(disableVO.getColorName())) {
			colorName = "";
		} else {
			colorName = "-" + disableVO.getColorName();
		}

		return prodSpecName + colorName;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			// This inflates a fixed layout resource with no parent, so the root element's layout
			// params from the XML are not applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_stock_close_history, null);
			viewHolder = new ViewHolder();
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// When the list or the record is null, the row's texts are left as they were last set.
		if (items != null && items.get(position) != null) {
			viewHolder.nameView.setText(buildDisplayName(items.get(position)));
			if (!TextUtils.isEmpty(items.get(position).getShowQty())) {
				viewHolder.contentView.setText(items.get(position).getShowQty());
			} else {
				viewHolder.contentView.setText("");
			}
		}
		
		return convertView;
	}
}
