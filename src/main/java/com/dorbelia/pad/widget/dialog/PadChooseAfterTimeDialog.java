/*
 * A popup lets the user pick one day and, when time slots are on, one slot within that day, then
 * passes the chosen date text and slot text to a listener. The setters must run before
 * bindContent. bindContent fills the date and slot lists from today's calendar and the preselected
 * values, builds the toolbar, and then wires both lists into horizontal pickers. Both adapters
 * render the same CommonItem objects the dialog mutates, so each click flips checked and gray
 * flags on those items and then refreshes the adapter. Confirm validates, reports and dismisses;
 * cancel only dismisses.
 */
package com.dorbelia.pad.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.pad.R;
import com.zalvania.base.common.SpaceItemDecoration;
import com.zalvania.base.widget.dialog.base.BasePopupDialog;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.dialog.entity.CommonItem;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PadChooseAfterTimeDialog extends BasePopupDialog {

    /**
     * Only its title resource is read, to add a title menu to the toolbar.
     */
    private DialogBuilder builder;
    /**
     * Index 0 is always today; with slots on, later indexes run forward one day each, otherwise
     * backward. The date click handler relies on index 0 being today and index 1 being tomorrow.
     */
    private List<CommonItem> dateItems = new ArrayList<>();
    /**
     * Filled only when slots are on: one whole-day slot, or two half-day slots when splitDay is
     * set.
     */
    private List<CommonItem> timeItems = new ArrayList<>();
    private PadChooseAfterTimeDialog.TimeAdapter timeAdapter;
    private PadChooseAfterTimeDialog.DateAdapter dateAdapter;
    /**
     * Chooses between the two half-day slots and the single whole-day slot, and changes how date
     * taps reset and gray them.
     */
    private boolean splitDay;
    /**
     * Read only in populateItems to preselect a day, so it must be set before bindContent.
     */
    private String selectedDate;
    /**
     * Checks the slot whose title equals it exactly; slot titles are the literal ranges built in
     * populateItems.
     */
    private String selectedTime;
    private PadChooseAfterTimeDialog.OnTimeChosenListener listener;
    private boolean timeEnabled; // 是否开启时间段(默认false)

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.recyclerView_date)
    RecyclerView recyclerViewDate;
    @BindView(R.id.recyclerView_time)
    RecyclerView recyclerViewTime;

    public PadChooseAfterTimeDialog(Context context, DialogBuilder builder) {
        super(context);
        this.builder = builder;
    }

    /**
     * Uses the first checked date and, when slots are on, the first checked slot that is not
     * grayed. If either is
     * missing it shows a toast and returns false; the message differs when slots are off.
     */
    private boolean isSelectionValid() {
        // Empty strings mean nothing was found; TextUtils.isEmpty also treats a null subtitle or
        // title as missing.
        String date = "";
        String time = "";
        for (CommonItem item : dateItems) {
            if (item.isItemChecked()) {
                date = item.getItemSubTitle();
                break;
            }
        }
        if (timeEnabled) {
            for (CommonItem item : timeItems) {
                if (item.isItemChecked() && !item.isItemGray()) {
                    time = item.getItemTitle();
                    break;
                }
            }
            if (TextUtils.isEmpty(date) || TextUtils.isEmpty(time)) {
                ToastUtils.showShortToast(getHostContext(), getHostContext().getString(R.string.tip_select_after_time));
                return false;
            }
        } else {
            if (TextUtils.isEmpty(date)) {
                ToastUtils.showShortToast(getHostContext(), getHostContext().getString(R.string.tip_select_after_date));
                return false;
            }
        }

        return true;
    }

    /**
     * Appends to both lists without clearing them, so a second call would duplicate every entry.
     */
    private void populateItems() {
        Calendar cal = Calendar.getInstance();
        CommonItem item = new CommonItem()
                .setItemResTitle(R.string.pad_common_today)
                .setItemSubTitle(DateUtils2.dateFormat.format(cal.getTime()));
        dateItems.add(item);
        if (timeEnabled) {
            // Adds 10000 days after today. Labels come from i: i=0 is tomorrow, i=1 the day after,
            // and every later day shares the more-than-two-days label, so only the subtitle tells
            // those apart.
            for (int i = 0; i < 10000; i++) {
                // Calendar.add rolls over month and year ends, so a step past 31 December lands on
                // 1 January.
                cal.add(Calendar.DAY_OF_MONTH, 1);
                Date date = cal.getTime();
                cal.setTime(date);

                int resId = i == 0
                        ? R.string.pad_tomorrow
                        : (i == 1 ? R.string.pad_the_day_after_tomorrow : R.string.pad_more_than_two_days);

                item = new CommonItem()
                        .setItemResTitle(resId)
                        .setItemSubTitle(DateUtils2.dateFormat.format(date));
                // Exact string equality with the formatted date decides the preselection; a null
                // or empty selectedDate preselects nothing.
                if (!TextUtils.isEmpty(selectedDate) && item.getItemSubTitle().equals(selectedDate)) {
                    item.setItemChecked(true);
                }
                dateItems.add(item);
            }
            // Split mode leaves both half-day slots unchecked; the single whole-day slot starts
            // checked, so confirming works without a slot tap.
            if (splitDay) {
                item = new CommonItem().setItemTitle("09:00-13:00");
                timeItems.add(item);
                item = new CommonItem().setItemTitle("14:00-18:00");
                timeItems.add(item);
            } else {
                item = new CommonItem().setItemTitle("09:00-18:00");
                timeItems.add(item);
                item.setItemChecked(true);
            }
            // A matching selectedTime also checks that slot; only the first title match counts,
            // and with no match nothing changes.
            for (CommonItem tmp : timeItems) {
                if (!TextUtils.isEmpty(selectedTime) && tmp.getItemTitle().equals(selectedTime)) {
                    tmp.setItemChecked(true);
                    break;
                }
            }
        } else {
            // Without slots the strip covers today plus six past days, oldest last. For example,
            // i=0 is yesterday, i=1 the day before, and i=2 to 5 all share the six-days-ago label.
            for (int i = 0; i < 6; i++) {
                cal.add(Calendar.DAY_OF_MONTH, -1);
                Date date = cal.getTime();
                cal.setTime(date);

                int resId = i == 0
                        ? R.string.pad_yesterday
                        : (i == 1 ? R.string.pad_the_day_before_yesterday : R.string.pad_six_days_ago);

                item = new CommonItem()
                        .setItemResTitle(resId)
                        .setItemSubTitle(DateUtils2.dateFormat.format(date));
                // Substring test: a selectedDate that holds the formatted date plus extra text
                // still preselects that day.
                if (!TextUtils.isEmpty(selectedDate) && selectedDate.contains(item.getItemSubTitle())) {
                    item.setItemChecked(true);
                }
                dateItems.add(item);
            }
        }
    }

    /**
     * Must run after populateItems, because setList hands the already-filled lists to the
     * adapters, which then show the same objects the click handlers change.
     */
    private void setupPickers() {
        recyclerViewDate.setLayoutManager(new LinearLayoutManager(getHostContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewDate.addItemDecoration(new SpaceItemDecoration(20));
        recyclerViewDate.setAdapter(dateAdapter = new PadChooseAfterTimeDialog.DateAdapter());
        dateAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommonItem item = (CommonItem) adapter.getItem(position);
                if (item != null) {
                    // Single selection: every date is unchecked before the tapped one is checked,
                    // so after a tap exactly one date is checked.
                    for (CommonItem tmp : dateItems) {
                        tmp.setItemChecked(false);
                    }
                    if (!item.isItemChecked()) {
                        item.setItemChecked(true);
                    }
                    dateAdapter.notifyDataSetChanged();

                    // Each date tap clears gray on all slots and, in split mode, their checks too,
                    // so the rules below start from a clean state. The whole-day slot keeps its
                    // check.
                    for (CommonItem item1 : timeItems) {
                        if (splitDay) {
                            item1.setItemChecked(false);
                        }
                        item1.setItemGray(false);
                    }
                    if (timeEnabled) {
                        // Local hour of the device clock, 0 to 23. Position 0 is today and 1 is
                        // tomorrow, per the order built in populateItems.
                        int hour = new Date().getHours();
                        // Split mode rules: before 11, today grays only the morning slot; from 11
                        // to 19, today grays both; from 20 on, today grays both and tomorrow grays
                        // the morning slot. For example, at 21:00 tapping tomorrow leaves only
                        // 14:00-18:00 selectable, while tapping index 2 leaves both.
                        if (splitDay) {
                            if (hour < 11) {
                                if (position == 0) {
                                    timeItems.get(0).setItemGray(true);
                                } else {
                                    timeItems.get(0).setItemGray(false);
                                }
                            } else if (hour < 20) {
                                if (position == 0) {
                                    for (CommonItem item1 : timeItems) {
                                        item1.setItemGray(true);
                                    }
                                } else {
                                    for (CommonItem item1 : timeItems) {
                                        item1.setItemGray(false);
                                    }
                                }
                            } else {
                                if (position == 0) {
                                    for (CommonItem item1 : timeItems) {
                                        item1.setItemGray(true);
                                    }
                                } else {
                                    if (position == 1) {
                                        timeItems.get(0).setItemGray(true);
                                    } else {
                                        for (CommonItem item1 : timeItems) {
                                            item1.setItemGray(false);
                                        }
                                    }
                                }
                            }
                        } else {
                            // Whole-day rules: the single slot is grayed for today at any hour,
                            // and also for tomorrow from 20:00 on. Its check survives graying, but
                            // isSelectionValid skips grayed slots, so confirm then shows a toast.
                            if (hour < 20) {
                                if (position == 0) {
                                    timeItems.get(0).setItemGray(true);
                                } else {
                                    timeItems.get(0).setItemGray(false);
                                }
                            } else {
                                if (position == 0) {
                                    timeItems.get(0).setItemGray(true);
                                } else {
                                    if (position == 1) {
                                        timeItems.get(0).setItemGray(true);
                                    } else {
                                        timeItems.get(0).setItemGray(false);
                                    }
                                }
                            }
                        }
                        // timeAdapter exists only when slots are on, which is why the refresh sits
                        // inside this check.
                        timeAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        dateAdapter.setList(dateItems);

        // Without slots the time strip is hidden and timeAdapter stays null.
        if (timeEnabled) {
            recyclerViewTime.setLayoutManager(new LinearLayoutManager(getHostContext(), LinearLayoutManager.HORIZONTAL, false));
            recyclerViewTime.addItemDecoration(new SpaceItemDecoration(20));
            recyclerViewTime.setAdapter(timeAdapter = new PadChooseAfterTimeDialog.TimeAdapter());
            timeAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    CommonItem item = (CommonItem) adapter.getItem(position);
                    // Taps on grayed slots are ignored; otherwise the same single-selection reset
                    // as the date strip applies.
                    if (item != null && !item.isItemGray()) {
                        for (CommonItem tmp : timeItems) {
                            tmp.setItemChecked(false);
                        }
                        if (!item.isItemChecked()) {
                            item.setItemChecked(true);
                        }
                        timeAdapter.notifyDataSetChanged();
                    }
                }
            });
            timeAdapter.setList(timeItems);
        } else {
            recyclerViewTime.setVisibility(View.GONE);
        }
    }

    private void setupToolbar() {
        toolbar.setBackgroundColor(Color.WHITE);
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                // Menus are built with ids 0, 2 and 1; the title menu is added only when the
                // builder supplies a nonzero title resource.
                toolbar.addMenu(ToolbarMenu.build(0).setResTitle(R.string.cancel).setColor(R.color.color_commom_toolbar_right_text))
                        .addMenu(ToolbarMenu.build(2).setResTitle(R.string.confirm).setColor(R.color.color_commom_toolbar_right_text));
                if (builder.getResTitle() != 0) {
                    toolbar.addMenu(ToolbarMenu.build(1).setResTitle(builder.getResTitle()));
                }
                return true;
            }

            @Override
            public boolean onMenuClick(View view, ToolbarMenu menu) {
                // Clicks are matched by comparing the menu id with the string resource ids used as
                // menu titles.
                if (menu.getId() == R.string.cancel) {
                    dismiss();
                } else if (menu.getId() == R.string.confirm) {
                    // On a failed check the dialog stays open with the toast shown. On success the
                    // listener, if set, gets the first checked date subtitle and the first checked
                    // slot title, with time left empty when slots are off. The dialog then closes
                    // whether or not a listener is set.
                    if (isSelectionValid()) {
                        if (listener != null) {
                            String date = "";
                            String time = "";
                            for (CommonItem item : dateItems) {
                                if (item.isItemChecked()) {
                                    date = item.getItemSubTitle();
                                    break;
                                }
                            }
                            if (timeEnabled) {
                                for (CommonItem item : timeItems) {
                                    if (item.isItemChecked()) {
                                        time = item.getItemTitle();
                                        break;
                                    }
                                }
                            }
                            listener.onTimeChosen(date, time);
                        }
                        dismiss();
                    }
                    // Confirm returns false; every other menu, cancel included, returns true.
                    return false;
                }
                return true;
            }
        });

        // Applied after the white color, so this rounded-top drawable replaces it as the
        // background.
        toolbar.setBackgroundResource(R.drawable.dialog_bg_top_4dp_corner);
        toolbar.getLeftView().setDefaultBack(false);
        toolbar.rebuild();
    }

    public PadChooseAfterTimeDialog setSplitDay(boolean splitDay) {
        this.splitDay = splitDay;
        return this;
    }

    public PadChooseAfterTimeDialog setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
        return this;
    }

    public PadChooseAfterTimeDialog setSelectedTime(String selectedTime) {
        this.selectedTime = selectedTime;
        return this;
    }

    public PadChooseAfterTimeDialog setListener(PadChooseAfterTimeDialog.OnTimeChosenListener listener) {
        this.listener = listener;
        return this;
    }

    public PadChooseAfterTimeDialog setTimeEnabled(boolean timeEnabled) {
        this.timeEnabled = timeEnabled;
        return this;
    }

    /**
     * Items must exist before the pickers hand them to the adapters. Changes to splitDay,
     * selectedDate or selectedTime after this point no longer affect the lists.
     */
    @Override
    public void bindContent(View v) {
        populateItems();
        setupToolbar();
        setupPickers();
    }

    @Override
    protected PopupOptions createOptions() {
        // Fixed 400 dp width, a margin of 400 passed as is, and no dimming behind the popup.
        return new PopupOptions()
                .setWidth(DensityUtils.dpToPx(getHostContext(), 400.0F))
                .setMargin(400).setDimBackground(false);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_pad_choose_after_time;
    }


    /**
     * Receives the date subtitle and slot title as shown in the pickers; time is empty when slots
     * are off.
     */
    public interface OnTimeChosenListener {
        void onTimeChosen(String date, String time);
    }

    /**
     * Shows each date's resource label over its formatted date and swaps background and text
     * colors on the checked flag; every item needs a valid string resource title.
     */
    public static class DateAdapter extends BaseQuickAdapter<CommonItem, BaseViewHolder> {

        public DateAdapter() {
            super(R.layout.item_choose_date);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommonItem item) {
            helper.setText(R.id.tv_first_choice, getContext().getString(item.getItemResTitle()));
            helper.setText(R.id.tv_second_choice, item.getItemSubTitle());
            LinearLayout ll_time = helper.getView(R.id.ll_item);
            if (item.isItemChecked()) {
                ll_time.setBackgroundResource(R.drawable.shape_round20_solid_checked);
                helper.setTextColorRes(R.id.tv_first_choice, R.color.color_item_checked_text);
                helper.setTextColorRes(R.id.tv_second_choice, R.color.color_item_checked_text);
            } else {
                ll_time.setBackgroundResource(R.drawable.shape_round20_solid_not_checked);
                helper.setTextColorRes(R.id.tv_first_choice, R.color.color_black_0e);
                helper.setTextColorRes(R.id.tv_second_choice, R.color.color_black_0e);
            }
        }
    }

    /**
     * Gray is tested before checked, so a grayed slot looks unselected even while its checked flag
     * is still set.
     */
    public static class TimeAdapter extends BaseQuickAdapter<CommonItem, BaseViewHolder> {
        public TimeAdapter() {
            super(R.layout.item_choose_split_day_time);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommonItem item) {
            helper.setText(R.id.tv_content, item.getItemTitle());
            LinearLayout ll_time = helper.getView(R.id.ll_item);
            if (item.isItemGray()) {
                ll_time.setBackgroundResource(R.drawable.shape_round20_solid_not_checked);
                helper.setTextColorRes(R.id.tv_content, R.color.color_black_99);
            } else if (item.isItemChecked()) {
                ll_time.setBackgroundResource(R.drawable.shape_round20_solid);
                helper.setTextColorRes(R.id.tv_content, R.color.white);
            } else {
                ll_time.setBackgroundResource(R.drawable.shape_round20_solid_not_checked);
                helper.setTextColorRes(R.id.tv_content, R.color.color_black_0e);
            }
        }
    }
}
