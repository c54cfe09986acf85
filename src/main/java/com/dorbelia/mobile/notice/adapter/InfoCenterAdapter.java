/*
 * Binds a list of InfoCenterModel entries to list rows, one row per model at the same position.
 * getView reuses recycled rows through a holder kept in the row's tag, so view lookups and badge
 * setup happen only when a row is first inflated. For each row it maps the model's information
 * type string to an icon and a localized title. It shows an unread-count badge capped at "99+",
 * and falls back to a "no new messages" text or hides the time when those fields are empty.
 */
package com.dorbelia.mobile.notice.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jauker.widget.BadgeView;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.notice.InfoCenterModel;
import com.zalvania.base.widget.view.DateView;

import java.util.List;

public class InfoCenterAdapter extends BaseAdapter {
    private Context context;
    private List<InfoCenterModel> models;
    private int layoutRes;

    /**
     * Badge text colour, parsed once per adapter from an opaque white ARGB string.
     */
    private int badgeColor = Color.parseColor("#ffffffff");

    public InfoCenterAdapter(Context context, List<InfoCenterModel> models, int layoutRes) {
        this.context = context;
        this.models = models;
        this.layoutRes = layoutRes;
    }

    @Override
    public int getCount() {
        // The row count is the list size, so the list passed to the constructor must not be null.
        return models.size();
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change when items are inserted or removed before a
        // row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means a fresh row: inflate it, look up its children once and store
        // them in a holder tag. Otherwise the cached holder is read back.
        InfoCenterHolder holder = null;
        if (convertView == null) {
            holder = new InfoCenterHolder();
            // Inflating with a null parent means the root of layoutRes gets no layout params from
            // the list.
            convertView = LayoutInflater.from(context).inflate(layoutRes, null);
            holder.containerLayout = (LinearLayout) convertView.findViewById(R.id.info_center_ll);
            holder.iconView = (ImageView) convertView.findViewById(R.id.info_center_image);
            holder.titleView = (TextView) convertView.findViewById(R.id.info_center_title);
            holder.infoView = (TextView) convertView.findViewById(R.id.info_center_info);
            holder.timeView = (DateView) convertView.findViewById(R.id.info_center_time);
            // The badge is created and attached to the container only on inflation, so a recycled
            // row keeps its single badge rather than gaining another.
            holder.badgeView = new BadgeView(context);
            holder.badgeView.setTargetView(holder.containerLayout);
            holder.badgeView.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
            holder.badgeView.setBackground(12, Color.RED);
            holder.badgeView.setTextColor(badgeColor);
            holder.badgeView.setSingleLine();
            convertView.setTag(holder);
        } else {
            holder = (InfoCenterHolder) convertView.getTag();
        }
        // equals is called on the information type, so it must not be null. A type not listed
        // below leaves the icon and title unchanged, so a recycled row keeps what it last showed.
        if (models.get(position).getInformationType().equals("systemRemind")) {
            holder.iconView.setImageResource(R.mipmap.v34_icon_system_notification);
            holder.titleView.setText(context.getString(R.string.system_notice));
        } else if (models.get(position).getInformationType().equals("collectionRemind")) {
            holder.iconView.setImageResource(R.mipmap.v34_info_center_icon_collection_reminder);
            holder.titleView.setText(context.getString(R.string.collections_remind));
        } else if (models.get(position).getInformationType().equals("paymentRemind")) {
            holder.iconView.setImageResource(R.mipmap.v34_info_center_icon_pay_reminder);
            holder.titleView.setText(context.getString(R.string.pay_remind));
        } else if (models.get(position).getInformationType().equals("deliveryRemind")) {
            holder.iconView.setImageResource(R.mipmap.v34_icon_info_center_delivery);
            holder.titleView.setText(context.getString(R.string.delivery_remind));
        } else if (models.get(position).getInformationType().equals("receivingRemind")
                || models.get(position).getInformationType().equals("processReceivingRemind")) {
            holder.iconView.setImageResource(R.mipmap.v34_icon_info_center_receive);
            holder.titleView.setText(context.getString(R.string.revice_remind));
        } else if (models.get(position).getInformationType().equals("logisticRemind")) {
            holder.iconView.setImageResource(R.mipmap.v34_icon_info_center_logistic);
            holder.titleView.setText(context.getString(R.string.logistic_info));
        } else if (models.get(position).getInformationType().equals("ocr")){
            holder.iconView.setImageResource(R.mipmap.v34_info_center_icon_ocr_return);
            holder.titleView.setText(context.getString(R.string.order_return));
        } else if (models.get(position).getInformationType().equals("cloudShopRemind")){
            holder.iconView.setImageResource(R.mipmap.v34_icon_info_center_cloudshop);
            holder.titleView.setText(context.getString(R.string.me_yundian));
        }else if (models.get(position).getInformationType().equals("compositeProcess")){
            holder.iconView.setImageResource(R.mipmap.process_notice_icon_list);
            holder.titleView.setText(context.getString(R.string.company_setting_biz_compositeProcessingFlag));
        }else if (models.get(position).getInformationType().equals("cloudWarehouse")){
            holder.iconView.setImageResource(R.mipmap.cloud_order_add);
            holder.titleView.setText(context.getString(R.string.cloud_warehouse_notification));
        }else if (models.get(position).getInformationType().equals("branchMessage")){
            holder.iconView.setImageResource(R.mipmap.v34_icon_info_center_branch);
            holder.titleView.setText(context.getString(R.string.company_setting_biz_branchMessageFlag));
        }else if (models.get(position).getInformationType().equals("approveMessage")){
            holder.iconView.setImageResource(R.mipmap.v34_icon_info_center_approve);
            holder.titleView.setText(context.getString(R.string.company_setting_biz_approveMessage));
        }

        // A count of 150 shows "99+" and a count of 7 goes to setBadgeCount(7). Zero or a negative
        // count hides the badge. The cast to int only runs for values from 1 to 99.
        if (models.get(position).getCount() > 0) {
            holder.badgeView.setVisibility(View.VISIBLE);
            if(models.get(position).getCount() > 99) {
                holder.badgeView.setText("99+");
            } else {
                holder.badgeView.setBadgeCount((int) models.get(position).getCount());
            }
        } else {
            // The badge must be hidden explicitly, because a recycled row may still show one from
            // its previous item.
            holder.badgeView.setVisibility(View.GONE);
        }


        // TextUtils.isEmpty treats both null and "" as empty, so either falls back to the "no new
        // messages" string.
        if (!TextUtils.isEmpty(models.get(position).getContent())) {
            holder.infoView.setText(models.get(position).getContent());
        } else {
            holder.infoView.setText(context.getString(R.string.no_new_messages));
        }
        // Visibility is set in both branches because the row may be recycled from an item whose
        // time state differed.
        if (!TextUtils.isEmpty(models.get(position).getTime())) {
            holder.timeView.setVisibility(View.VISIBLE);
            holder.timeView.setText(models.get(position).getTime());
        } else {
            holder.timeView.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches the child views of one row so getView skips findViewById on reuse.
     */
    public class InfoCenterHolder {
        ImageView iconView;
        TextView titleView;
        TextView infoView;
        DateView timeView;
        BadgeView badgeView;
        LinearLayout containerLayout;
    }
}
