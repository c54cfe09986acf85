/*
 * Lays out product specs as a grid of labels, optionally followed by one extra cell showing an add
 * icon. The label is either the raw spec name or a colour-aware display name built from the flags.
 * Its colours show whether the spec is selected and, when OrderProductHelper says so, whether it
 * is available. Taps and long taps go to the standard AdapterView listeners with only the position
 * filled in.
 */
package com.dorbelia.mobile.adapter.comm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.biz.product.util.DimColorFormatter;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;

import java.util.List;

public class SpecGridAdapter extends BaseAdapter {

	private boolean addButtonHidden;

	/**
	 * Must be set before binding when useColorText is true, since the label is then built from it.
	 */
	private OrderProductFlags flags;

	private boolean useColorText;  //是否在设定好颜色枚举后使用颜色枚举的文本

	private List<ProdSpecVOSubmit> specs;

	private Context context;

	private AdapterView.OnItemClickListener itemClickListener; // 点击事件

	private AdapterView.OnItemLongClickListener itemLongClickListener; // 长按事件

	public SpecGridAdapter(Context context, List<ProdSpecVOSubmit> specs, boolean addButtonHidden, boolean useColorText) {
		this.context = context;
		this.specs = specs;
		this.addButtonHidden = addButtonHidden;
		this.useColorText = useColorText;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener itemLongClickListener) {
		this.itemLongClickListener = itemLongClickListener;
	}

	public void setFlags(OrderProductFlags flags) {
		this.flags = flags;
	}

	public void setAddButtonHidden(boolean hidden) {
		this.addButtonHidden = hidden;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// With the add cell shown, the count is one more than the specs: 3 specs give 4 cells, the
		// last at position 3.
		if (addButtonHidden) {
			return specs.size();
		} else {
			return specs.size() + 1;
		}
	}

	@Override
	public Object getItem(int position) {
		return specs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridViewHolder viewHolder;
		View v = convertView;
		if (v == null) {
			viewHolder = new GridViewHolder();
			v = LayoutInflater.from(context).inflate(R.layout.grid_item, null);
			viewHolder.label = v.findViewById(R.id.item);
			viewHolder.addIcon = v.findViewById(R.id.iv_add);
			v.setTag(viewHolder);
		} else {
			viewHolder = (GridViewHolder) v.getTag();
		}
		// Reset first because a recycled view may have been the add cell.
		viewHolder.addIcon.setVisibility(View.GONE);
		// A position equal to specs.size() can only be the trailing add cell.
		if (position == specs.size()) {
			viewHolder.label.setText("");
			viewHolder.addIcon.setVisibility(View.VISIBLE);
		} else {
			ProdSpecVOSubmit spec = specs.get(position);
			if (useColorText) {
				viewHolder.label.setText(DimColorFormatter.getSpecDisplayName(spec, flags.isColorFlag(), flags.isContrastColorNoFlag()));
			} else {
				viewHolder.label.setText(spec.getName());
			}

			if (spec.getLocalSelected()) {
				viewHolder.label.setBackgroundResource(R.drawable.selectedshape);
				viewHolder.label.setTextColor(context.getResources().getColor(R.color.color_FFBC51));
			} else {
				viewHolder.label.setBackgroundResource(R.drawable.whiteshape);

				// An unselected spec is greyed only when the flags call for it and the spec is not
				// available.
				if (OrderProductHelper.isShowEffectiveSpecColor(flags) && !spec.getLocalDimAvailable()) {
					viewHolder.label.setTextColor(context.getResources().getColor(R.color.color_999999));
				} else {
					viewHolder.label.setTextColor(context.getResources().getColor(R.color.black));
				}
			}
		}

		viewHolder.label.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The add cell, an available spec or a selected spec passes, while an unavailable
				// unselected spec ignores the tap. Parent and view are passed as null and the id
				// as 0, so listeners can rely only on the position.
				if (!(position < specs.size()) || specs.get(position).getLocalDimAvailable() || specs.get(position).getLocalSelected()) {
					if (itemClickListener != null) {
						itemClickListener.onItemClick(null, null, position, 0);
					}
				}
			}
		});

		viewHolder.label.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (!(position < specs.size()) || specs.get(position).getLocalDimAvailable() || specs.get(position).getLocalSelected()) {
					if (itemLongClickListener != null) {
						itemLongClickListener.onItemLongClick(null, null, position, 0);
					}
				}
				// Returns true whether or not the listener ran, so the long press never also fires
				// a click.
				return true;
			}
		});

		return v;
	}

	class GridViewHolder {
		TextView label;
		ImageView addIcon;
	}
}
