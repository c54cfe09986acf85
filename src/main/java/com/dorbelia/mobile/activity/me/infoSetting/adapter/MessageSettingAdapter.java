/*
 * RecyclerView adapter for message-reminder rows. Each row shows a title looked up from its
 * message type, a system and a phone checkbox, a delay-time text, and a nested three-column grid
 * of push-time points built by PushTimePointAdapter. The adapter changes no setting itself:
 * checkbox clicks, delay-text clicks and point clicks go, with the row position, to listeners set
 * by the owner. Phone is enabled only while system is on, and the content and time areas show or
 * hide from the row's flags.
 */
package com.dorbelia.mobile.activity.me.infoSetting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.infoSetting.bean.InfoSettingVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageSettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<InfoSettingVO> settings;
    private Context context;
    /**
     * Maps message type to display title; a type outside these five gets a null title.
     */
    private Map<String, String> titleMap;
    private CheckChangeListener checkChangeListener;
    private PushTimePointAdapter.PointClickListener pointClickListener;
    private ContentClickListener contentClickListener;
    /**
     * Holds the point adapter of the row bound most recently; each bind replaces it.
     */
    private PushTimePointAdapter pushTimeAdapter;

    public MessageSettingAdapter(Context context, List<InfoSettingVO> settings) {
        this.context = context;
        this.settings = settings;
        initTitles();
    }


    /**
     * Only these five message types get titles; the map is built once in the constructor.
     */
    private void initTitles() {
        titleMap = new HashMap<>();
        titleMap.put("deliveryRemind", context.getString(R.string.plan_delivery_remind));
        titleMap.put("receivingRemind", context.getString(R.string.plan_receive_remind));
        titleMap.put("collectionRemind", context.getString(R.string.collection_remind));
        titleMap.put("paymentRemind", context.getString(R.string.pay_date_remind));
        titleMap.put("foodValidityDate", context.getString(R.string.food_validity_date));
    }

    public void setCheckChangeListener(CheckChangeListener checkChangeListener) {
        this.checkChangeListener = checkChangeListener;
    }

    public void setPointClickListener(PushTimePointAdapter.PointClickListener pointClickListener) {
        this.pointClickListener = pointClickListener;
    }

    public void setContentClickListener(ContentClickListener contentClickListener) {
        this.contentClickListener = contentClickListener;
    }

    @Override
    public int getItemCount() {
        if (settings != null) {
            return settings.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 final int position) {
        // The cast holds because onCreateViewHolder creates only MessageViewHolder.
        MessageViewHolder vh = (MessageViewHolder) holder;
        vh.titleText.setText(titleMap.get(settings.get(position).getMessageType()));
        vh.phoneCheckBox.setChecked(settings.get(position).isMobile());
        vh.systemCheckBox.setChecked(settings.get(position).isSystem());
        // With system off, phone is shown unchecked and disabled whatever the stored mobile flag
        // says; the stored flag itself is not changed here.
        if (!settings.get(position).isSystem()) {
            vh.phoneCheckBox.setChecked(false);
            vh.phoneCheckBox.setEnabled(false);
        } else {
            vh.phoneCheckBox.setEnabled(true);
        }
        vh.timeSettingText.setText(settings.get(position).getDelayedTime());
        // The content area shows if either channel is on; the time area below depends on mobile
        // alone.
        if (settings.get(position).isMobile() || settings.get(position).isSystem()) {
            vh.contentLayout.setVisibility(View.VISIBLE);
        } else {
            vh.contentLayout.setVisibility(View.GONE);
        }
        if (settings.get(position).isMobile()) {
            vh.timeLayout.setVisibility(View.VISIBLE);
        } else {
            vh.timeLayout.setVisibility(View.GONE);
        }
        // A new three-column grid layout manager is set on every bind, including when a recycled
        // holder is rebound.
        vh.timeList.setLayoutManager(new GridLayoutManager(context, 3));
        List<Integer> points = new ArrayList<>();
        // Each condition string is parsed as a day offset, e.g. "-3" becomes -3 and is shown as a
        // three-day delay; a non-numeric string makes Integer.valueOf throw NumberFormatException.
        for (String s : settings.get(position).getConditions()) {
            points.add(Integer.valueOf(s));
        }
        // The row position is passed down so point clicks can report which row they belong to.
        pushTimeAdapter = new PushTimePointAdapter(points, context, position);
        pushTimeAdapter.setPointClickListener(pointClickListener);
        vh.timeList.setAdapter(pushTimeAdapter);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_real_time_info, parent, false);
        return new MessageViewHolder(view);
    }

    /**
     * Receives the row position, the view id of the clicked checkbox (system or phone) and its
     * checked state.
     */
    public interface CheckChangeListener {
        void onCheckChanged(int parentPosition, int resId, boolean isChecked);
    }

    /**
     * Called when a row's delay-time text is clicked, with that row's position.
     */
    public interface ContentClickListener {
        void onContentClick(int parentPosition);
    }

    class MessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleText;
        CheckBox systemCheckBox;
        CheckBox phoneCheckBox;
        LinearLayout contentLayout;
        RecyclerView timeList;
        TextView timeSettingText;
        LinearLayout timeLayout;

        MessageViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.title_info);
            systemCheckBox = view.findViewById(R.id.check_box_system);
            phoneCheckBox = view.findViewById(R.id.check_box_phone);
            contentLayout = view.findViewById(R.id.content_layout_info);
            timeList = view.findViewById(R.id.push_time_list);
            timeSettingText = view.findViewById(R.id.push_time_setting);
            timeLayout = view.findViewById(R.id.push_time_layout);
            systemCheckBox.setOnClickListener(this);
            phoneCheckBox.setOnClickListener(this);
            timeSettingText.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A CompoundButton toggles before its click listener runs, so isChecked here is the
            // new state.
            if (v.getId() == R.id.check_box_system || v.getId() == R.id.check_box_phone) {
                if (checkChangeListener == null)
                    return;
                CompoundButton checkBox = (CompoundButton) v;
                checkChangeListener.onCheckChanged(getLayoutPosition(), v.getId(), checkBox.isChecked());
            } else {
                if (contentClickListener != null) {
                    contentClickListener.onContentClick(getLayoutPosition());
                }
            }
        }
    }
}
