/*
 * Binds MessageVO entries to list rows that use the same view ids as the info center rows, reusing
 * recycled rows through a holder stored in the tag. Each row shows the message content, replaced
 * by the inventory content when that is non-empty, with literal backslash-n sequences turned into
 * real line breaks. The time is shown when present and hidden otherwise.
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
import com.zalvania.base.common.bean.sys.MessageVO;
import com.zalvania.base.widget.view.DateView;

import java.util.List;

public class MessageAdapter extends BaseAdapter {
    private Context context;
    private List<MessageVO> messages;
    private int layoutRes;
    /**
     * Badge text colour, opaque white.
     */
    private int badgeColor = Color.parseColor("#ffffffff");

    public MessageAdapter(Context context, List<MessageVO> messages, int layoutRes) {
        this.context = context;
        this.messages = messages;
        this.layoutRes = layoutRes;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder holder = null;
        // Children are looked up and the badge is attached only when a row is first inflated;
        // reused rows read the holder from the tag.
        if (convertView == null) {
            holder = new MessageViewHolder();
            convertView = LayoutInflater.from(context).inflate(layoutRes, null);
            holder.containerLayout = (LinearLayout) convertView.findViewById(R.id.info_center_ll);
            holder.iconView = (ImageView) convertView.findViewById(R.id.info_center_image);
            holder.titleView = (TextView) convertView.findViewById(R.id.info_center_title);
            holder.contentView = (TextView) convertView.findViewById(R.id.info_center_info);
            holder.timeView = (DateView) convertView.findViewById(R.id.info_center_time);
            // Creating the badge here, not on every bind, keeps one badge per row view.
            holder.badgeView = new BadgeView(context);
            holder.badgeView.setTargetView(holder.containerLayout);
            holder.badgeView.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
            holder.badgeView.setBackground(12, Color.RED);
            holder.badgeView.setTextColor(badgeColor);
            holder.badgeView.setSingleLine();
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }
        // Visibility and text are reset on every bind, because a recycled row carries the previous
        // item's state.
        holder.contentView.setVisibility(View.VISIBLE);
        holder.contentView.setText(messages.get(position).getContent());

        // The inventory content overrides the plain content when it is non-null and non-empty. The
        // Java literal "\\n" is a backslash followed by n, so a stored "a\nb" written as two
        // characters becomes a two-line "a" and "b".
        if (messages.get(position).getInventoryContent()!=null&& !messages.get(position).getInventoryContent().equals("")) {
            holder.contentView.setText(messages.get(position).getInventoryContent().replace("\\n","\n"));
        }

        if (messages.get(position).getInventoryContent()!=null&& !messages.get(position).getInventoryContent().equals("")) {
            holder.contentView.setText(messages.get(position).getInventoryContent().replace("\\n","\n"));
        }

        // Time is shown only when non-empty, and the view is hidden otherwise so recycled rows
        // don't show a stale time.
        if (!TextUtils.isEmpty(messages.get(position).getTime())) {
            holder.timeView.setText(messages.get(position).getTime());
            holder.timeView.setVisibility(View.VISIBLE);
        } else {
            holder.timeView.setVisibility(View.GONE);
        }
        return convertView;
    }

    public class MessageViewHolder {
        ImageView iconView;
        TextView titleView;
        TextView contentView;
        DateView timeView;
        BadgeView badgeView;
        LinearLayout containerLayout;
    }
}
