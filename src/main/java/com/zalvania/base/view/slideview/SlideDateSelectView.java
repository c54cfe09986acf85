/*
 * Shows a title and a date text, and keeps one picker from the pickerview library whose selections
 * are written into that text. configureMzPicker builds a date range picker and
 * setOptionsPickerBuilder builds an options picker; each replaces pickerView and wraps the
 * picker's existing listener. The wrapper forwards the call, records the choice in MzDatePickerOps
 * or OptionsPickerOps, and formats the text. The view never opens a picker itself: the click
 * listener passed to setDataClickListener or bindModel does that. onAction clears the recorded
 * choice and the text.
 */
package com.zalvania.base.view.slideview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.zalvania.base.R;
import com.zalvania.base.bean.SelectDateItemModel;
import com.zalvania.base.view.ActionCallback;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.List;

/**
 * 日期选择控件
 */
public class SlideDateSelectView extends LinearLayout implements ActionCallback, SelectDateItemModel.DateSelectListener {


    private TextView titleView;
    private TextView dateView;
    private LinearLayout rootLayout;

    /**
     * 日期选择器
     */
    private com.bigkoo.pickerview.view.BasePickerView pickerView;

    /**
     * MzDatePicker选择器一些选择状态
     */
    private MzDatePickerOps mzDatePickerOps;

    /**
     * OptionsPicker选择器一些选择状态
     */
    private OptionsPickerOps optionsPickerOps;

    /**
     * 返回日期选择器
     * 包括 : MzDatePicker OptionsPicker
     */
    public com.bigkoo.pickerview.view.BasePickerView getPickerView() {
        // Returns the picker built last by either setup path, or null before any setup.
        return pickerView;
    }

    public MzDatePickerOps getMzDatePickerOps() {
        return mzDatePickerOps;
    }

    public OptionsPickerOps getOptionsPickerOps() {
        return optionsPickerOps;
    }

    /**
     * Holds the range builder and the last start and end. configureMzPicker fills them from the
     * default text, MzChangeListener fills them after each pick, and onAction blanks them.
     */
    public static class MzDatePickerOps {

        public com.bigkoo.pickerview.builder.DateRangeBuilder pickerBuilder;

        public String startDate;
        public String endDate;

        public MzDatePickerOps(com.bigkoo.pickerview.builder.DateRangeBuilder pickerBuilder) {
            this.pickerBuilder = pickerBuilder;
        }
    }

    /**
     * Last three selected option indices; OptionsChangeListener writes them and onAction sets them
     * to 0.
     */
    public static class OptionsPickerOps {

        public com.bigkoo.pickerview.builder.OptionsPickerBuilder pickerBuilder;

        public int option1;
        public int option2;
        public int option3;

        public OptionsPickerOps(com.bigkoo.pickerview.builder.OptionsPickerBuilder pickerBuilder) {
            this.pickerBuilder = pickerBuilder;
        }
    }

    public SlideDateSelectView(Context context) {
        this(context, null);
    }

    public SlideDateSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideDateSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // With attachToRoot true, inflate returns this view, so rootLayout is this LinearLayout
        // holding the inflated children.
        rootLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.lay_slide_date_select, this, true);
        titleView = rootLayout.findViewById(R.id.tv_title_date);
        dateView = rootLayout.findViewById(R.id.tv_date_select);
    }

    /**
     * 选择MzDatePicker时的构建
     */
    public void setPickerBuilder(com.bigkoo.pickerview.builder.DateRangeBuilder pickerBuilder) {
        // Both flags set means "start~end" text. With an empty date nothing is shown or recorded.
        Boolean[] flags = new Boolean[2];
        flags[0] = true;
        flags[1] = true;
        this.configureMzPicker(pickerBuilder, flags, "");
    }

    /**
     * 初始化MzDatePicker选择器 默认选择开始 和 结束时间
     *
     * @param pickerBuilder
     */
    public void initMzPicker(com.bigkoo.pickerview.builder.DateRangeBuilder pickerBuilder, String date) {
        Boolean[] flags = new Boolean[2];
        flags[0] = true;
        flags[1] = true;
        this.configureMzPicker(pickerBuilder, flags, date);
    }

    /**
     * 设置MzDatePicker的开始 及 结束状态
     *
     * @param pickerBuilder
     * @param flags
     */
    public void configureMzPicker(com.bigkoo.pickerview.builder.DateRangeBuilder pickerBuilder, Boolean[] flags, String selDate) {
        // Each call makes new ops and a new picker, replacing any options picker held before.
        mzDatePickerOps = new MzDatePickerOps(pickerBuilder);
        com.bigkoo.pickerview.e.c_2 datePicker = pickerBuilder.build();
        pickerView = datePicker;
        // MzChangeListener gets the value of getListener() and, when it is non-null, forwards each call to
        // it before updating the text.
        datePicker.setListener(new MzChangeListener(datePicker.getListener(), flags));

        // With both flags, "A~B" shows "A~B" and records start "A" and end "B". Without "~" the
        // text is shown but start and end stay unset.
        if (!TextUtils.isEmpty(selDate)) {
            this.setDate(selDate);
            if (flags[0] && flags[1]) {
                if (selDate.contains("~")) {
                    mzDatePickerOps.startDate = selDate.split("~")[0];
                    mzDatePickerOps.endDate = selDate.split("~")[1];
                }
            } else {
                // With one flag the whole string is stored as start or end; with neither flag
                // nothing is recorded.
                if (flags[0]) {
                    mzDatePickerOps.startDate = selDate;
                } else
                if (flags[1]) {
                    mzDatePickerOps.endDate = selDate;
                }
            }
        }
    }

    /**
     * 设置OptionsPickerBuilder
     *
     * @param optionsPickerBuilder
     */
    public void setOptionsPickerBuilder(com.bigkoo.pickerview.builder.OptionsPickerBuilder optionsPickerBuilder) {
        // Replaces pickerView but leaves mzDatePickerOps as it was.
        optionsPickerOps = new OptionsPickerOps(optionsPickerBuilder);
        com.bigkoo.pickerview.view.OptionsPickerView optionsPicker = optionsPickerBuilder.build();
        pickerView = optionsPicker;
        optionsPicker.setOptionsSelectListener(new OptionsChangeListener(optionsPicker.getOptionsSelectListener()));
    }

    /**
     * 包装监听器
     */
    private class MzChangeListener implements com.bigkoo.pickerview.listener.OnDateRangeSelectListener {

        private com.bigkoo.pickerview.listener.OnDateRangeSelectListener listener;
        /**
         * The same array given to configureMzPicker: index 0 selects start text, index 1 end text.
         */
        private Boolean[] flags;

        public MzChangeListener(com.bigkoo.pickerview.listener.OnDateRangeSelectListener listener, Boolean[] flags) {
            this.listener = listener;
            this.flags = flags;
        }

        @Override
        public void onDateRangeSelected(String startDate, String endDate) {
            // The original listener runs before this view's ops and text change.
            if (listener != null) {
                listener.onDateRangeSelected(startDate, endDate);
            }
            getMzDatePickerOps().startDate = startDate;
            getMzDatePickerOps().endDate = endDate;
            StringBuilder strBuild = new StringBuilder();
            // Both flags give "start~end", only the first gives "start", only the second gives
            // "end", and neither gives "".
            if (flags[0]) {
                strBuild.append(startDate);
                if (flags[1]) {
                    strBuild.append("~").append(endDate);
                }
            } else
            if (flags[1]) {
                strBuild.append(endDate);
            }
            setDate(strBuild.toString());
        }
    }

    private class OptionsChangeListener implements OnOptionsSelectListener {

        private OnOptionsSelectListener listener;

        public OptionsChangeListener(OnOptionsSelectListener listener) {
            this.listener = listener;
        }

        @Override
        public void onOptionsSelect(int option1, int option2, int option3, View v) {
            if (listener != null) {
                listener.onOptionsSelect(option1, option2, option3, v);
            }
            // The text is updated only while pickerView is still an options picker.
            if (getPickerView() instanceof com.bigkoo.pickerview.view.OptionsPickerView) {
                com.bigkoo.pickerview.view.OptionsPickerView option = (com.bigkoo.pickerview.view.OptionsPickerView) getPickerView();
                List<?> date1List = option.getOptions1Items();
                List<?> date2List = option.getOptions2Items();
                List<?> date3List = option.getOptions3Items();
                StringBuilder builder = new StringBuilder();
                // Levels that are empty or out of range are skipped, and "~" is added only between
                // present parts, e.g. lists [a, b] and [x] with indices 1 and 0 give "b~x".
                if (!ParseUtils.isEmptyList(date1List) && option1 < date1List.size() && option1 >= 0) {
                    builder.append(date1List.get(option1));
                }
                if (!ParseUtils.isEmptyList(date2List) && option2 < date2List.size() && option2 >= 0) {
                    if (!TextUtils.isEmpty(builder))
                        builder.append("~");
                    builder.append(date2List.get(option2));
                }
                if (!ParseUtils.isEmptyList(date3List) && option3 < date3List.size() && option3 >= 0) {
                    if (!TextUtils.isEmpty(builder))
                        builder.append("~");
                    builder.append(date3List.get(option3));
                }
                // The indices are recorded even when a level was skipped above.
                getOptionsPickerOps().option1 = option1;
                getOptionsPickerOps().option2 = option2;
                getOptionsPickerOps().option3 = option3;
                setDate(builder.toString());
            }

        }
    }

    /**
     * 设置日期选择控件事件
     */
    public void setDataClickListener(OnClickListener dataClickListener) {
        dateView.setOnClickListener(dataClickListener);
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {

        titleView.setText(title);
    }

    /**
     * 设置日期
     */
    public void setDate(String date) {

        dateView.setText(date);
    }

    /**
     * 设置hint
     */
    public void setDateHint(String dateHint) {

        dateView.setHint(dateHint);
    }

    /**
     * Called through SelectDateItemModel.DateSelectListener; it only sets the text, without
     * touching the ops.
     */
    @Override
    public void onDateSelected(String date) {
        this.setDate(date);

    }

    @Override
    public void onAction() {
        // Only the recorded values and the text are reset; the picker keeps its own state.
        if(mzDatePickerOps!=null) {
            mzDatePickerOps.startDate = "";
            mzDatePickerOps.endDate = "";
        }
        if(optionsPickerOps!=null) {
            optionsPickerOps.option1 = 0;
            optionsPickerOps.option2 = 0;
            optionsPickerOps.option3 = 0;
        }
        setDate("");

    }

    /**
     * model must be non-null: its selectDateType chooses the flags and its default date fills the
     * text.
     */
    public void bindModel(String selectTitle, String hint, com.bigkoo.pickerview.builder.DateRangeBuilder builder, SelectDateItemModel
                                  model, OnClickListener dateClickListener) {

        /**
         * 设置标题
         */
        this.setTitle(selectTitle);
        this.setDateHint(hint);

        /*
         * 设置日期选择控件
         * 若：不给定的默认时间段 type  则选择的为开始（startDate） 到 结束（endDate）的时间段
         *
         **/
        if (model.getSelectDateType() == null) {
            // With no type given, both flags are set, so a "start~end" range is shown.
            this.initMzPicker(builder, model.getDefDate());
        } else {
            this.configureMzPicker(builder, model.getSelectDateType(), model.getDefDate());
        }
        /**
         * 设置日期点击事件
         */
        this.setDataClickListener(dateClickListener);

    }

}
