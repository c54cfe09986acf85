/*
 * Feeds a list widget one row per address, each row a single text line made by joining province,
 * city, district and detail with no separator between them. Rows are reused through a holder kept
 * in the view tag, and item ids are just positions.
 */
package com.dorbelia.mobile.adapter.comm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.widget.utils.ViewUtils;

import java.util.List;

public class AddressAdapter extends BaseAdapter {

	private List<AddressVO> addresses;

	private Context context;

	private LayoutInflater inflater;

	public AddressAdapter(Context context, List<AddressVO> list) {
		this.context = context;
		this.addresses = list;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return addresses.size();
	}

	@Override
	public Object getItem(int position) {
		return addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AddressViewHolder viewHolder;
		View v = convertView;
		// A recycled row already carries its holder in the tag, so inflating and view lookup
		// happen only for new rows.
		if(v == null){
			v = inflater.inflate(R.layout.activity_logistics_address_adapter, null);
			viewHolder = new AddressViewHolder();
			viewHolder.detailView = (TextView)v.findViewById(R.id.address_detail);
			v.setTag(viewHolder);
		}else{
			viewHolder = (AddressViewHolder)v.getTag();
		}
		// Runs on every bind, recycled rows included, so the font is reapplied each time the row
		// is shown.
		ViewUtils.applyFontToTree(context, (ViewGroup) v,"app");
		viewHolder.detailView.setText(addresses.get(position).getProvince()+addresses.get(position).getCity()+
						addresses.get(position).getDistrict()+addresses.get(position).getAddressDetail());
		return v;
	}

	static class AddressViewHolder {
		TextView detailView;
	}
}
