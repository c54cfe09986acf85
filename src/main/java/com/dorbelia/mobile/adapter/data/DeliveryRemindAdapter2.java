/*
 * Binds a list of delivery-reminder orders to rows of the listview_delivery layout. Each row is
 * inflated once, and its child views are cached in a DeliveryRemindViewHolder stored as the row's
 * tag, so recycled rows skip the findViewById lookups. The constructor decides once whether the
 * branch name is shown: only for the activity name "DeliveryDetailsReportActivity", and only when
 * ReportFilterFactory grants branch-view permission. getView fills the client, the dates, the
 * order number and the status icon. It uses the same activity name to switch the date captions
 * between delivery and receiving wording.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.remind.DeliveryRemindOrderVO;
import com.dorbelia.mobile.utility.ReportFilterFactory;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.view.DateView;

import java.util.List;

public class DeliveryRemindAdapter2 extends BaseAdapter {

	private Context context;
	private List<DeliveryRemindOrderVO> items;
	private String activityName;
	/**
	 * Fixed at construction, so a permission change only shows up in a newly created adapter.
	 */
	private boolean showBranch = false;//是否显示机构

	public DeliveryRemindAdapter2(Context context, List<DeliveryRemindOrderVO> items, String activityName) {
		this.context = context;
		// The list is kept by reference, so changes the caller makes to it appear after
		// notifyDataSetChanged.
		this.items = items;
		this.activityName = activityName;
		this.showBranch = ("DeliveryDetailsReportActivity".equals(activityName) && ReportFilterFactory.hasBranchViewPermission(activityName, context));
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when items are inserted or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DeliveryRemindViewHolder viewHolder = null;
		// A null convertView means no row is available for reuse; otherwise the holder cached on
		// the tag is reused.
		if (convertView == null) {
			viewHolder = new DeliveryRemindViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listview_delivery, null);
			viewHolder.clientNameText = (TextView) convertView
					.findViewById(R.id.clientName);
			viewHolder.actualDateView = (DateView) convertView
					.findViewById(R.id.actualDates);
			viewHolder.planDateText = (TextView) convertView.findViewById(R.id.text_planDate);
			viewHolder.actualDateText = (TextView) convertView.findViewById(R.id.text_actualDate);
			viewHolder.planDateView = (DateView) convertView
					.findViewById(R.id.planDates);
			viewHolder.orderNumberText = (TextView) convertView
					.findViewById(R.id.orderNumber);
			viewHolder.statusImage = (ImageView) convertView
					.findViewById(R.id.orderStatusImg);
			viewHolder.branchText = (TextView) convertView.findViewById(R.id.branchName);

			convertView.setTag(viewHolder);

		} else {
			viewHolder = (DeliveryRemindViewHolder) convertView.getTag();
		}

		// Runs on every bind, including recycled rows, so the whole row tree gets the "app" font
		// each time.
		ViewUtils.applyFontToTree(context, (ViewGroup) convertView, "app");
		viewHolder.clientNameText.setText(items.get(position).getClientName());
		// An empty actual date clears the view, so a recycled row does not keep the previous
		// order's date.
		if(TextUtils.isEmpty(items.get(position).getDelyDates())){
			viewHolder.actualDateView.setText("");
		}else{
			viewHolder.actualDateView.setTextHourMin(items.get(position).getDelyDates());
		}
		viewHolder.planDateView.setTextHourMin(items.get(position).getPlanDelyDate());
		// The number is wrapped in parentheses, e.g. "SO1" becomes "(SO1)".
		viewHolder.orderNumberText.setText("(" + items.get(position).getOrderNumber()
				+ ")");

		// Each known status string matches exactly one of the four icon branches below.
		final String status = items.get(position).getOrderStatus();

		// partialReceived(部分到货) unReceived(未到货) allReceived(全部到货)
		// stop(已终止) partialDelivered(部分出货) unDelivered(未出货)
		// allDelivered(全部出货)
		if ("partialReceived".equals(status)
				|| "partialDelivered".equals(status)) {
			viewHolder.statusImage
					.setImageResource(R.mipmap.v26_icon_sales_order_part_delivery);
		}
		if ("allReceived".equals(status) || "allDelivered".equals(status)) {
			viewHolder.statusImage
					.setImageResource(R.mipmap.v26_icon_sales_order_all_delivery);
		}
		if ("unReceived".equals(status) || "unDelivered".equals(status)) {
			viewHolder.statusImage
					.setImageResource(R.mipmap.v26_icon_sales_order_not_delivery);
		}
		if("stop".equals(status)){
			viewHolder.statusImage
					.setImageResource(R.mipmap.v26_icon_sales_order_stop);
		}
		// Delivery wording is used only for the delivery details screen; any other activity name
		// gets receiving wording.
		if ("DeliveryDetailsReportActivity".equals(activityName)) {
			viewHolder.planDateText.setText(context.getString(R.string.str_plan_delivery_date));// 计划出货日期
			viewHolder.actualDateText.setText(context.getString(R.string.date_delivery) + ":");// 出库日期：
		}else {
			viewHolder.planDateText.setText(context.getString(R.string.str_plan_receive_date));// 计划到货日期
			viewHolder.actualDateText.setText(context.getString(R.string.date_receive) + ":");// 入库日期：
		}

		// GONE rather than INVISIBLE, so the row collapses when the branch is hidden.
		if (showBranch) {
			viewHolder.branchText.setVisibility(View.VISIBLE);
			viewHolder.branchText.setText(items.get(position).getBranchName());
		} else {
			viewHolder.branchText.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Holds the looked-up child views of one inflated row; it is created only when a new row is
	 * inflated.
	 */
	public class DeliveryRemindViewHolder {
		TextView clientNameText;
		TextView actualDateText;// 出/入库日期
		TextView planDateText;// 计划出/到货日期
		DateView actualDateView;// 实际出/到货日期
		DateView planDateView;// 计划出/到货日期
		TextView orderNumberText;
		ImageView statusImage;
		TextView branchText;// 机构
	}
}
