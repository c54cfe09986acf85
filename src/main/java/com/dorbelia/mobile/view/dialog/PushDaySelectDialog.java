/*
 * Lets the user pick a signed day offset for a push: zero for today, a positive count for
 * ahead-of-time and a negative count for a delay. The count is typed into an edit field while a
 * type label cycles between the three modes. A caller shows the dialog so onCreate binds the
 * views, then calls setNew, setDay and setExistingDays in that order, since setDay reads isNew and
 * setExistingDays drops the current dayValue from the list. On confirm, validateInput checks the
 * text against existingDays and computeSignedDay turns text and mode into the signed result passed
 * to OnDaySelectedListener.
 */
package com.dorbelia.mobile.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PushDaySelectDialog extends Dialog {
    @BindView(7703)
    TextView tvDayType;

    @BindView(4339)
    TextView dayText;
    @BindView(4338)
    EditText dayEdit;
    @BindView(7660)
    TextView tvConfirm;
    @BindView(7611)
    TextView tvCancel;

    /**
     * These codes are only compared with dayType for equality; the sign of the reported day is set
     * in computeSignedDay, not taken from these values.
     */
    private final int DAY_TYPE_TODAY = 0;
    private final int DAY_TYPE_FORWARD = -1;
    private final int DAY_TYPE_DELAY = 1;
    private int dayType;
    /**
     * Shared scratch value: setDay stores it signed, the type toggle stores the raw typed count,
     * and computeSignedDay overwrites it with the signed result.
     */
    private int dayValue = 0; //当前选中的day
    /**
     * Kept so a rejected confirm on an existing non-today day can restore the form through setDay.
     */
    private int originalDayValue = 0; //原始的day
    private boolean isNew; //是否新增天数
    /**
     * Signed day strings such as "-3", "0" or "7" that a confirmed value must not match; null
     * until setExistingDays runs, and validateInput reads it without a null check.
     */
    private List<String> existingDays;//已存在的day
    private Context context;

    private OnDaySelectedListener listener;

    public PushDaySelectDialog(Context context, OnDaySelectedListener listener) {
        super(context, R.style.Dialog);
        dayType = DAY_TYPE_TODAY;
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_push_day_select);
        ButterKnife.bind(this);
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    /**
     * 设置当前day
     *
     * @param day
     */
    public void setDay(int day) {
        // Needs the views bound by onCreate. Example: day -2 puts "2" in the edit and selects the
        // delay label; day 0 selects today and clears the edit; a new entry then overrides either
        // case to ahead-of-time with an empty edit.
        dayValue = day;
        originalDayValue = day;
        // The edit always holds an unsigned count; the sign lives only in the selected mode.
        dayEdit.setText(String.valueOf(Math.abs(day))); //设置到edit中
        //根据天数，判断当前天数类型
        if (dayValue == 0) {
            dayType = DAY_TYPE_TODAY;
            tvDayType.setText(R.string.today);
            setEditEnabled(true);
            dayEdit.setText("");
        } else if (dayValue < 0) {
            dayType = DAY_TYPE_DELAY;
            tvDayType.setText(R.string.delay_day);
            setEditEnabled(false);
        } else {
            dayType = DAY_TYPE_FORWARD;
            tvDayType.setText(R.string.forward_day);
            setEditEnabled(false);
        }
        // The new-entry override runs after the sign checks, so setNew must be called before
        // setDay for it to apply.
        if (isNew) {
            dayType = DAY_TYPE_FORWARD;
            tvDayType.setText(R.string.forward_day);
            setEditEnabled(false);
            dayEdit.setText("");
        }
        //新增天数或非今日时，显示键盘
        if (isNew || dayType != DAY_TYPE_TODAY) {
            // The keyboard request is deferred 200 ms through the edit's message queue; an
            // existing today entry gets no keyboard at all.
            dayEdit.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showSoftKeyboard();
                }
            }, 200);
        }
    }

    /**
     * 设置已存在的天数
     *
     * @param days
     */
    public void setExistingDays(List<String> days) {
        // Copies into a fresh list so the removal below leaves the caller's list as it was; a null
        // argument throws in addAll.
        existingDays = new ArrayList<>();
        existingDays.addAll(days);
        if (!isNew) {
            // An existing day's own value is removed so confirming it unchanged is not flagged as
            // a duplicate, which needs dayValue already set by setDay; remove drops only the first
            // matching entry.
            existingDays.remove(String.valueOf(dayValue));
        }
    }

    public void setListener(OnDaySelectedListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_day_type, R.id.tv_confirm})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            if (listener != null) {
                // Cancel reports isSure false with days -1, so callers can tell it from a one-day
                // delay only by isSure.
                listener.onDaySelected(this, false, -1);
            }
            dismiss();
        } else if (id == R.id.tv_confirm) {
            //验证输入天数，根据逻辑，提示用户修改
            if (!validateInput()) {
                // A rejected existing non-today entry is reset to its original value and mode,
                // which also reschedules the keyboard; new and today entries keep the typed text.
                // The dialog stays open either way.
                if (!isNew && dayType != DAY_TYPE_TODAY) {
                    setDay(originalDayValue);
                }
                return;
            }
            if (listener != null) {
                listener.onDaySelected(this, true, computeSignedDay());
            }
            dismiss();
        } else if (id == R.id.tv_day_type) {
            // The label cycles today → delay → ahead-of-time → today.
            if (dayType == DAY_TYPE_TODAY) {//今天--延期
                dayType = DAY_TYPE_DELAY;
                tvDayType.setText(R.string.delay_day);
                if (dayValue != 0) {
                    // dayValue still holds the count saved when leaving ahead-of-time mode, so
                    // typing 5, tapping to today and then to delay shows 5 again.
                    dayEdit.setText(String.valueOf(Math.abs(dayValue))); //设置上次输入的值
                }
                setEditEnabled(false);
                showSoftKeyboard();
            } else if (dayType == DAY_TYPE_FORWARD) {//预先--今天
                tvDayType.setText(R.string.today);
                dayType = DAY_TYPE_TODAY;
                try {
                    // Saves the typed count before the edit is cleared; empty or unparsable text
                    // saves 0.
                    dayValue = Integer.valueOf(dayEdit.getText().toString());
                } catch (Exception e) {
                    dayValue = 0;
                }
                dayEdit.setText("");
                setEditEnabled(true);
            } else {//延期--预先
                dayType = DAY_TYPE_FORWARD;
                tvDayType.setText(R.string.forward_day);
                setEditEnabled(false);
            }
        }
    }

    /**
     * 检查输入输入天数
     * 规则：
     * 1).不能存在当前已有天数
     * 2).非今日类别,天数>0,如果输入的整数
     *
     * @return
     */
    private boolean validateInput() {
        // Checks run in order: today already taken, then parse, then positive, then duplicate of
        // the signed value; each failure shows a toast and returns false.
        if (dayType == DAY_TYPE_TODAY && existingDays.contains("0")) {//今日
            ToastUtils.showShortToast(context, context.getString(R.string.tip_today_exist));
            return false;
        }
        int day;
        try {
            day = Integer.valueOf(dayEdit.getText().toString());
        } catch (Exception ex) {
            // Empty text in today mode passes because today needs no count; other parse failures,
            // such as "abc" or a number beyond int range, are rejected.
            if (dayType == DAY_TYPE_TODAY && dayEdit.getText().toString().equals("")) {
                return true;
            }
            ToastUtils.showShortToast(context, context.getString(R.string.tip_input_positive));
            return false;
        }
        if (day <= 0) {
            ToastUtils.showShortToast(context, context.getString(R.string.tip_input_positive));
            return false;
        }
        // Example: "3" in delay mode gives "-3", matched against existingDays in the same signed
        // string form; this call also rewrites dayValue.
        String inputDayString = String.valueOf(computeSignedDay());
        if (existingDays.contains(inputDayString)) {
            ToastUtils.showShortToast(context, context.getString(R.string.tip_day_exist));
            return false;
        }
        return true;
    }

    /**
     * 计算输入的天数，renturn -天数：延期，+天数：预先
     *
     * @return
     */
    private int computeSignedDay() {
        try {
            // Parsed fresh from the edit on every call; unparsable text yields 0.
            dayValue = Integer.valueOf(dayEdit.getText().toString());
        } catch (Exception ex) {
            dayValue = 0;
        }
        // Today forces 0 whatever was typed; delay negates, so "4" gives -4, while ahead-of-time
        // keeps 4.
        if (dayType == DAY_TYPE_TODAY) {//今日
            dayValue = 0;
        } else if (dayType == DAY_TYPE_DELAY) {//延期
            dayValue = -dayValue;
        }
        return dayValue;
    }

    /**
     * 设置Edit状态：true时禁用输入并置灰文字，false时可输入并获取焦点
     *
     * @param isEnabled
     */
    private void setEditEnabled(boolean isEnabled) {
        if (isEnabled) {
            dayEdit.setEnabled(false);
            dayText.setTextColor(context.getResources().getColor(R.color.color_CCCCCC));
        } else {
            dayEdit.setEnabled(true);
            dayText.setTextColor(context.getResources().getColor(R.color.color_333333));
            // Focus and a cursor at the end of the text let typing continue after any restored
            // number.
            dayEdit.requestFocus();
            dayEdit.setSelection(dayEdit.getText().toString().length());
        }
    }

    /**
     * 显示软键盘
     */
    private void showSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Asks the input method service to show the keyboard for dayEdit, with no flags.
        imm.showSoftInput(dayEdit, 0);
    }

    /**
     * 天数选择回调
     */
    public interface OnDaySelectedListener {
        /**
         * 天数选中
         *
         * @param isSure //true:确认 false:取消
         * @param days   天数，负数:延期，正数:预先
         */
        void onDaySelected(Dialog dialog, boolean isSure, int days);
    }

}
