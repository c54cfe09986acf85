/*
 * Lists client preference rows and writes each change straight into the client preferences object
 * held by the hosting activity. buildPreferenceItems turns that object into EventObject rows: the
 * code picks the row kind, the tag holds the current value and the param holds the label. The
 * adapter maps codes to view types, binds labels and values, and attaches click handlers. Each
 * handler checks the update permission, writes the new value and calls refreshAdapter, which
 * rebuilds every row from the preferences, so the date row appears or disappears with its flag.
 * Begin dates are stored as "yyyy-MM-dd HH:mm:ss" strings and shown as "yyyy-MM-dd".
 */
package com.dorbelia.mobile.fragment.me.company.perference;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.view.SelectTimeDialog;
import com.dorbelia.mobile.R;
import com.zalvania.base.bus.EventObject;
import com.zalvania.base.common.bean.sys.OwnerPreferencesClientVO;
import com.zalvania.base.util.PermissionUtil;
import com.zalvania.base.widget.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ClientPreferenceSettingFragment extends PreferenceSettingFragment {

    @Override
    public ArrayList<EventObject> buildPreferenceItems() {
        // Reads the activity's live preferences on every rebuild, so rows reflect whatever the
        // click handlers have just written; activity6 must already be set by onAttach.
        OwnerPreferencesClientVO clientBag = activity6.preferences.getOwnerPreferencesClientVO();
        ArrayList<EventObject> items = new ArrayList<>();

        EventObject beginFlag = new EventObject();
        beginFlag.setEventCode("customBeginDateFlag");
        // The tag holds the flag as a Boolean, which the binder casts back to set the selected
        // state and to pick the next toggle.
        beginFlag.setEventTag(clientBag.getCustomBeginDateFlag());
        beginFlag.setEventParam(activity6.getString(R.string.str_prefer_setting_client_custom_begin));
        items.add(beginFlag);

        // The date row exists only while the flag is on, so turning the flag off and refreshing
        // drops it from the list.
        if (clientBag.getCustomBeginDateFlag()) {
            EventObject beginDate = new EventObject();
            beginDate.setEventCode("customBeginDate");
            if (clientBag.getCustomBeginDate() != null) {
                // A stored value such as "2020-05-03 10:20:30" parses with the full pattern and is
                // shown as "2020-05-03"; a date-only string also works through the parser's
                // fallback.
                beginDate.setEventTag(formatDate(parseDateTime(clientBag.getCustomBeginDate())));
            } else {
                // With the flag on but no stored date, the row shows the default 2018-01-01
                // without writing it back to the preferences.
                beginDate.setEventTag(formatDate(defaultBeginDate()));
            }
            beginDate.setEventParam(activity6.getString(R.string.str_prefer_setting_client_choose_time));
            items.add(beginDate);
        }

        return items;
    }

    @Override
    protected PreferenceSettingAdapter createAdapter() {
        return new ClientPreferenceSettingAdapter();
    }

    /**
     * Adds row-specific view types, holders and click handling on top of the base adapter's items
     * list and count.
     */
    protected class ClientPreferenceSettingAdapter extends PreferenceSettingFragment.PreferenceSettingAdapter {

        @Override
        public int getItemViewType(int position) {
            String code = items.get(position).getEventCode();
            // Toggle rows use type 2 and the date row uses type 1; these numbers must match the
            // cases in onCreateViewHolder, which builds the matching holder.
            switch (code) {
                case "customBeginDateFlag":
                case "orderQuickAddClientFlag":
                    return 2;
                case "customBeginDate":
                    return 1;
                default:
                    return super.getItemViewType(position);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // Row data is read once per bind; the click handlers below close over this eventObject
            // and tag, so they see the value as it was at this bind.
            final EventObject eventObject = items.get(position);
            final Object tag = eventObject.getEventTag();
            String param = eventObject.getEventParam();
            String code = eventObject.getEventCode();

            switch (code) {
                case "customBeginDateFlag":
                    PreferenceSettingViewHolder2 holder2 = (PreferenceSettingViewHolder2) viewHolder;
                    holder2.name.setText(param);
                    // The tag must be a non-null Boolean here, or the unboxing throws.
                    if ((Boolean) tag) {
                        holder2.image.setSelected(true);
                    } else {
                        holder2.image.setSelected(false);
                    }
                    // Set on every bind, replacing the listener left by an earlier row when the
                    // holder is recycled.
                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //角色权限
                            if (!(PermissionUtil.hasPermission(activity6, null, "base:company:preferenceset:update", "", true, true))) {
                                return;
                            }
                            // Decides from the tag captured at bind time; refreshAdapter rebinds
                            // every row afterwards, so the next click sees the new value.
                            if (!(Boolean) tag) {
                                ((PreferenceSettingViewHolder2) viewHolder).image.setSelected(true);
                                eventObject.setEventTag(true);
                                activity6.preferences.getOwnerPreferencesClientVO().setCustomBeginDateFlag(true);
                                // Switching the flag on always resets the stored date to the
                                // default, replacing any date chosen earlier.
                                activity6.preferences.getOwnerPreferencesClientVO().setCustomBeginDate(formatDateTime(defaultBeginDate()));

                            } else {
                                ((PreferenceSettingViewHolder2) viewHolder).image.setSelected(false);
                                eventObject.setEventTag(false);
                                // Switching off clears only the flag; the stored date string is
                                // kept.
                                activity6.preferences.getOwnerPreferencesClientVO().setCustomBeginDateFlag(false);
                            }
                            // Rebuilding adds or removes the date row to match the new flag.
                            refreshAdapter();
                        }
                    });
                    break;
                case "orderQuickAddClientFlag":
                    PreferenceSettingViewHolder2 holder3 = (PreferenceSettingViewHolder2) viewHolder;
                    holder3.name.setText(param);
                    if ((Boolean) tag) {
                        holder3.image.setSelected(true);
                    } else {
                        holder3.image.setSelected(false);
                    }
                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //角色权限
                            if (!(PermissionUtil.hasPermission(activity6, null, "base:company:preferenceset:update", "", true, true))) {
                                return;
                            }
                            // Same toggle pattern as above for the quick-add flag, with no
                            // dependent row.
                            if (!(Boolean) tag) {
                                ((PreferenceSettingViewHolder2) viewHolder).image.setSelected(true);
                                eventObject.setEventTag(true);
                                activity6.preferences.getOwnerPreferencesClientVO().setOrderQuickAddClientFlag(true);
                            } else {
                                ((PreferenceSettingViewHolder2) viewHolder).image.setSelected(false);
                                eventObject.setEventTag(false);
                                activity6.preferences.getOwnerPreferencesClientVO().setOrderQuickAddClientFlag(false);
                            }
                            refreshAdapter();
                        }
                    });
                    break;
                case "customBeginDate":
                    PreferenceSettingViewHolder1 holder1 = (PreferenceSettingViewHolder1) viewHolder;
                    holder1.name.setText(param);
                    // The tag is the "yyyy-MM-dd" string built in buildPreferenceItems;
                    // parseDateTime fails the full pattern on it and falls back to the date-only
                    // one, so the picker opens at midnight of that day.
                    final String date = (String) tag;
                    holder1.rightText.setText(date);
                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //角色权限
                            if (!(PermissionUtil.hasPermission(activity6, null, "base:company:preferenceset:update", "", true, true))) {
                                return;
                            }
                            activity6.preferences.getOwnerPreferencesClientVO().getCustomBeginDateFlag();
                            // The picker comes from getInstance, is initialised, is shown with the
                            // row's date as its starting value, and then gets the selection
                            // listener.
                            SelectTimeDialog pvTime2 = SelectTimeDialog.getInstance();
                            pvTime2.init(activity6, false, false);
                            pvTime2.show("", parseDateTime(date), activity6.getString(R.string.date));
                            pvTime2.setOnTimeSelectedListener(new SelectTimeDialog.OnTimeSelectedListener() {
                                @Override
                                public void onTimeSelected(String tag, Date datetime) {
                                    // A date later than now is rejected: picking tomorrow shows a
                                    // toast and stores the current time instead.
                                    if (datetime.getTime() > System.currentTimeMillis()) {
                                        ToastUtils.showShortToast(activity6, activity6.getString(R.string.start_time_cant_greater_then_end_time));
                                        activity6.preferences.getOwnerPreferencesClientVO().setCustomBeginDate(formatDateTime(Calendar.getInstance().getTime()));
                                    } else {
                                        activity6.preferences.getOwnerPreferencesClientVO().setCustomBeginDate(formatDateTime(datetime));
                                    }
                                    // Redisplays the row from the stored value, showing only its
                                    // date part.
                                    refreshAdapter();
                                }
                            });
                        }
                    });
                    break;
                default:
                    break;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 1:
                    return new PreferenceSettingViewHolder1(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preference_setting_style1, parent, false));
                case 2:
                    return new PreferenceSettingViewHolder2(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preference_setting_style2, parent, false));
                default:
                    throw new RuntimeException("error viewType, currentViewType = " + viewType);
            }
        }
    }

    /**
     * Produces the stored form, for example "2018-01-01 00:00:42"; the fixed locale keeps the text
     * independent of the device's locale.
     */
    private String formatDateTime(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String cancelDate = simpleDateFormat.format(date);
        return cancelDate;
    }

    private String formatDate(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String cancelDate = simpleDateFormat.format(date);
        return cancelDate;
    }

    /**
     * Builds 2018-01-01 00:00 in the default time zone (month 0 is January); seconds and
     * milliseconds keep the current clock's values because set leaves them untouched.
     */
    private Date defaultBeginDate() {
        Calendar aCalendar = Calendar.getInstance();
        aCalendar.set(2018, 0, 1, 00, 00);
        return aCalendar.getTime();
    }

    /**
     * Prints the stack trace and returns the current time when the text does not match
     * "yyyy-MM-dd".
     */
    private Date parseDate(String defaultBeginTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            return format.parse(defaultBeginTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return Calendar.getInstance().getTime();
    }

    /**
     * Tries "yyyy-MM-dd HH:mm:ss", then "yyyy-MM-dd", then falls back to now: "2020-05-03" gives
     * midnight of that day and "abc" gives the current time.
     */
    private Date parseDateTime(String defaultBeginTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            return format.parse(defaultBeginTime);
        } catch (ParseException e) {
            return parseDate(defaultBeginTime);
        }
    }
}
