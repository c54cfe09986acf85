/*
 * Shows version titles in a list and highlights one selected row. The selected row gets a white
 * background and every other row light grey. setSelectedPosition stores the index and redraws the
 * list, and getView compares each row's position against that stored index.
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
import com.dorbelia.mobile.bean.me.HelpHttpResult;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.List;

public class VersionCodeAdapter extends BaseAdapter {
	/**
	 * Starts at 0, so the first row is highlighted until another position is set.
	 */
	private int selectedPosition;// 选中的位置
	private int selectedBgColor = Color.parseColor("#FFFFFF");// 选中的背景色
	private int normalBgColor = Color.parseColor("#EFEFF4");// 正常的背景色
	private Context context;
	private List<HelpHttpResult> versionList;

	public VersionCodeAdapter(Context context, List<HelpHttpResult> versionList) {
		super();
		this.context = context;
		this.versionList = versionList;
	}
	public void setSelectedPosition(int position) {
		selectedPosition = position;
		// Redraws at once so the highlight moves without the caller refreshing the list.
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		// An empty list, or one ParseUtils treats as empty, gives a count of 0, so getView is
		// never asked for a row.
		return ParseUtils.isEmptyList(versionList) ? 0 : versionList.size();
	}

	@Override
	public Object getItem(int position) {
		// When the list is empty this returns the boxed Integer 0 rather than a record.
		return  ParseUtils.isEmptyList(versionList) ? 0 : versionList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_version_update,null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		HelpHttpResult version=versionList.get(position);
		holder.tv_version_code.setText(version.getTitle());
		// Both colours are set in every case so that a reused row drops an earlier highlight.
		if (position==selectedPosition) {
			holder.tv_version_code.setBackgroundColor(selectedBgColor);
		}else {
			holder.tv_version_code.setBackgroundColor(normalBgColor);
		}
		return convertView;
	}
	protected class ViewHolder {
		@BindView(R.id.tv_version_code) TextView tv_version_code;
		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
