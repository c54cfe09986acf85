/*
 * A date and time-slot picker, with a horizontal RecyclerView of dates above a GridView of slots.
 * Callers fill it through setDateList and setTimeList and may call setFrom. After that,
 * selectDateAndTime or a date tap runs reloadTimes, which marks the date and recomputes slot
 * availability in refreshTimeList. Availability depends on the selected date index, the current
 * hour, and whether from contains "AfterSalesService" and "allDay". submit checks the selection
 * and passes the chosen date and time strings to the TimeSelectListener.
 */
package com.zalvania.logistics.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvania.base.common.SpaceItemDecoration;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.logistics.R;
import com.zalvania.logistics.bean.LogisticDateBean;
import com.zalvania.logistics.bean.LogisticTimeBean;
import com.zalvania.logistics.ui.adapter.DateAdapter;
import com.zalvania.logistics.ui.adapter.DateAdapter.DateSelectListener;
import com.zalvania.logistics.ui.adapter.TimeAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LogisticTimeLayout extends LinearLayout {
  @BindView(R.id.rv_logistic_date) protected RecyclerView rv_logistic_date;
  @BindView(R.id.gv_logistic_time) protected GridView gv_logistic_time;
  /**
   * Copy of the caller's dates; DateAdapter reads this same list object, so changes show up after
   * notifyDataSetChanged.
   */
  private List<LogisticDateBean> dateList = new ArrayList<>();
  private DateAdapter dateAdapter;
  /**
   * Index into dateList, or -1 when no date has been chosen.
   */
  private int selectedDateIndex = -1;
  /**
   * allTimeList holds every slot. availableTimeList is the list shown by TimeAdapter and shares
   * the same bean objects, so setAvailable on one affects both lists.
   */
  private List<LogisticTimeBean> allTimeList = new ArrayList<>();
  private List<LogisticTimeBean> availableTimeList = new ArrayList<>();
  private TimeAdapter timeAdapter;
  /**
   * Index into availableTimeList, or -1 for no slot.
   */
  private int selectedTimeIndex = -1;
  private TimeSelectListener timeSelectListener;
  private DateSelectListener dateClickListener;
  /**
   * Caller-supplied context string; only its substrings "AfterSalesService" and "allDay" are
   * tested.
   */
  String from;

  public LogisticTimeLayout(Context context) {
    this(context, null);
  }

  public LogisticTimeLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LogisticTimeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews();
  }


  //刷新可用时间信息
  public void refreshTimeList(String selectedTimeStr) {
    // Rebuilds the displayed list from every slot and marks them all unavailable; each branch
    // below then re-enables a tail of the list.
    availableTimeList.clear();
    availableTimeList.addAll(allTimeList);
    for (LogisticTimeBean timeBean : allTimeList) {
      timeBean.setAvailable(false);
    }
    // After-sales rules by hour. With "allDay", all slots open for any later date before 20:00,
    // and only from the third date onward at or after 20:00. Without it, before 11:00 today opens
    // from the second slot and other dates open fully. From 11:00 to 20:00, only later dates are
    // open. At or after 20:00, tomorrow opens from the second slot and later dates open fully.
    if (!TextUtils.isEmpty(from) && from.contains("AfterSalesService")){
      int date = (new Date()).getHours();
      if (from.contains("allDay")){
        if (date < 20) {
          if (selectedDateIndex > 0) {
            setTimeAvailable(0);
          }
        } else {
          if (selectedDateIndex > 1) {
            setTimeAvailable(0);
          }
        }
      }else {
          if (date < 11) {
            if (selectedDateIndex != 0) {
              setTimeAvailable(0);
            } else {
              setTimeAvailable(1);
            }
          } else if (date < 20) {
            if (selectedDateIndex > 0) {
              setTimeAvailable(0);
            }
          } else {
            if (selectedDateIndex > 0) {
              if (selectedDateIndex == 1) {
                setTimeAvailable(1);
              } else {
                setTimeAvailable(0);
              }
            }
          }
      }
    } else {
      // No after-sales context. A later date drops the first slot and opens the rest. With no date
      // chosen, all slots are open. For today, slots before an hour-based cutoff stay closed, but
      // the first slot is always re-enabled. Example: at 10:00 with six slots, indices 2 to 5 open
      // plus index 0; from 15:00 on, only index 0 is open.
      if (selectedDateIndex != 0 && selectedDateIndex != -1) {
        //选中的不是当天：去掉第一个时段，其余全部可选
        if (!availableTimeList.isEmpty()) availableTimeList.remove(0);
        setTimeAvailable(0);
      } else if (selectedDateIndex == -1) {
        setTimeAvailable(0);
      } else {
        //选中当天：根据当前时间决定可选时段
        int currHour = (new Date()).getHours();
        if (currHour < 9) {
          setTimeAvailable(1);
        }
        if (currHour >= 9 && currHour < 11){
          setTimeAvailable(2);
        }else if(currHour >= 11 && currHour < 13){
          setTimeAvailable(3);
        }else if(currHour >= 13 && currHour < 15){
          setTimeAvailable(4);
        }
        if (!availableTimeList.isEmpty()) availableTimeList.get(0).setAvailable(true);
        }
    }
    if (!TextUtils.isEmpty(selectedTimeStr)){
      // Two incoming labels are rewritten to the resource strings used in the slot list, so that
      // they match getTime below.
      if ((getContext().getString(R.string.str_time_two_submit)).equals(selectedTimeStr)){
        selectedTimeStr = getContext().getString(R.string.str_time_two);
      }
      if ("09:00-11:00".equals(selectedTimeStr)){
        selectedTimeStr = getContext().getString(R.string.str_time_nine);
      }
      // A matching slot is selected only if it is available. If nothing matches, selectedTimeIndex
      // keeps its previous value.
      for (int i = 0;i<availableTimeList.size();i++){
        if (selectedTimeStr.equals(availableTimeList.get(i).getTime())){
          selectedTimeIndex = availableTimeList.get(i).isAvailable() ? i : -1;
          break;
        }
      }
    }else {
      // With no preset time, only the after-sales all-day case picks a default, the first slot
      // when it is available. Every other case clears the selection.
      if (!TextUtils.isEmpty(from)&& from.contains("AfterSalesService") &&from.contains("allDay")){
        if (availableTimeList.get(0) != null && availableTimeList.get(0).isAvailable()) {
          selectedTimeIndex = 0;
        } else {
          selectedTimeIndex = -1;
        }
      } else {
        selectedTimeIndex = -1;
      }
    }
    timeAdapter.setSelectedPosition(selectedTimeIndex);
    timeAdapter.notifyDataSetChanged();
  }
  /**
   * Marks entries from unavailableSize to the end as available and leaves earlier ones as they
   * are. A value at or beyond the list size changes nothing.
   */
  public void setTimeAvailable(int unavailableSize){
    for (int index = unavailableSize; index < availableTimeList.size(); index++) {
      availableTimeList.get(index).setAvailable(true);
    }
  }

  void initViews() {
    inflate(getContext(), R.layout.view_logistic_time_picker, this);
    ButterKnife.bind(this);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    rv_logistic_date.setLayoutManager(layoutManager);
    // SpaceItemDecoration(20) spaces the date items.
    rv_logistic_date.addItemDecoration(new SpaceItemDecoration(20));
    dateClickListener = new DateSelectListener() {
      @Override
      public void onDateSelected(int position) {
        if (dateAdapter != null) {
          selectedDateIndex = position;
          // Choosing a date clears any chosen time, because an empty string goes to
          // refreshTimeList.
          reloadTimes("");
        }
      }
    };
    dateAdapter = new DateAdapter(getContext(), dateList, dateClickListener);
    rv_logistic_date.setAdapter(dateAdapter);

    availableTimeList.addAll(allTimeList);
    timeAdapter = new TimeAdapter(getContext(), availableTimeList);
    gv_logistic_time.setAdapter(timeAdapter);
    gv_logistic_time.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps on unavailable slots are ignored. Picking the last slot shows a tip toast, except
        // in an after-sales context.
        if (availableTimeList.get(position).isAvailable()) {
          selectedTimeIndex = position;
          timeAdapter.setSelectedPosition(selectedTimeIndex);
          timeAdapter.notifyDataSetChanged();
          if (selectedTimeIndex == availableTimeList.size() - 1) {
            if (TextUtils.isEmpty(from) || !from.contains("AfterSalesService")){
              ToastUtils.showShortToast(getContext(), getContext().getString(R.string.str_selected_last_time_tip));
            }
          }
        }
      }
    });
  }

  public void reloadTimes(String selectedTimeStr) {
    dateAdapter.setSelectedPosition(selectedDateIndex);
    dateAdapter.notifyDataSetChanged();
    refreshTimeList(selectedTimeStr);
  }

  /**
   * With no listener set, this returns true without checking anything. When slots exist, both a
   * date and a time are required; otherwise a date alone is enough. Exceptions from the lookup or
   * the listener are printed, and the method still returns true.
   */
  public boolean submit(View view) {
    if (timeSelectListener != null) {
      if (CollectionUtils.isNotEmpty(availableTimeList)) {
        if (selectedDateIndex == -1 || selectedTimeIndex == -1) {
          ToastUtils.showShortToast(getContext(),
              getContext().getString(R.string.str_plan_time_selected_tip));
          return false;
        }
      } else {
        if (selectedDateIndex == -1) {
          ToastUtils.showShortToast(getContext(),
              getContext().getString(R.string.str_plan_date_selected_tip));
          return false;
        }
      }
      try {
        if (CollectionUtils.isNotEmpty(dateList) && CollectionUtils.isNotEmpty(availableTimeList)) {
          timeSelectListener.onTimeSelected(dateList.get(selectedDateIndex).getDate(), availableTimeList.get(selectedTimeIndex).getTime());
        } else if (CollectionUtils.isNotEmpty(dateList)) {
          timeSelectListener.onTimeSelected(dateList.get(selectedDateIndex).getDate(), "");
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return true;
  }

  /**
   * If date is empty or not in dateList, the previous selectedDateIndex is kept. The time is then
   * resolved against the recomputed slots.
   */
  public void selectDateAndTime(String date, String time){
    if (!TextUtils.isEmpty(date)){
      for (int i = 0;i<dateList.size();i++){
        if (date.equals(dateList.get(i).getDate())){
          selectedDateIndex = i;
          break;
        }
      }
    }
    reloadTimes(time);
  }

  /**
   * A null list clears the dates. selectedDateIndex is left unchanged.
   */
  public void setDateList(List<LogisticDateBean> dateBeanList) {
    dateList.clear();
    if (dateBeanList != null) dateList.addAll(dateBeanList);
    dateAdapter.notifyDataSetChanged();
  }

  /**
   * Both lists receive the same bean objects. Availability flags stay as they were until
   * refreshTimeList runs.
   */
  public void setTimeList(List<LogisticTimeBean> timeList) {
    allTimeList.clear();
    availableTimeList.clear();
    if (timeList != null) {
      allTimeList.addAll(timeList);
      availableTimeList.addAll(allTimeList);
    }
    timeAdapter.notifyDataSetChanged();
  }

  public void setTimeSelectListener(TimeSelectListener timeSelectListener) {
    this.timeSelectListener = timeSelectListener;
  }

  public void setFrom(String from) {
    this.from = from;
  }

  public interface TimeSelectListener {
    void onTimeSelected(String date, String time);
  }
}
