package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.e.c_2;
import com.bigkoo.pickerview.listener.OnDateRangeSelectListener;
import com.bigkoo.pickerview.listener.OnDateSwitchListener;
import com.bigkoo.pickerview.listener.OnDateTypeSelectListener;

/**
 * Builder of the app's date-range picker (c_2): collects its settings and builds it.
 */
public class DateRangeBuilder {
    protected PickerOptions mPickerOptions;

    public DateRangeBuilder(Context context, OnDateRangeSelectListener listener) {
        mPickerOptions = new PickerOptions(PickerOptions.TYPE_PICKER_TIME);
        mPickerOptions.context = context;
        mPickerOptions.dateRangeSelectListener = listener;
    }

    /** With a listener for the title (date type). */
    public DateRangeBuilder(Context context, OnDateRangeSelectListener listener, OnDateTypeSelectListener typeListener) {
        this(context, listener);
        mPickerOptions.dateTypeSelectListener = typeListener;
    }

    /** With listeners for the title (date type) and for the date/time switch button. */
    public DateRangeBuilder(Context context, OnDateRangeSelectListener listener, OnDateTypeSelectListener typeListener,
                            OnDateSwitchListener switchListener) {
        this(context, listener, typeListener);
        mPickerOptions.dateSwitchListener = switchListener;
    }

    /** Shows the picker in a dialog. */
    public DateRangeBuilder setDialog() {
        mPickerOptions.isDialog = true;
        return this;
    }

    /** The title, and whether the date/time switch button shows. */
    public DateRangeBuilder setDateSwitch(String title, boolean showSwitch) {
        mPickerOptions.textContentTitle = title;
        mPickerOptions.showDateSwitch = showSwitch;
        return this;
    }

    /** The title, when it is to show. */
    public DateRangeBuilder withTitle(boolean showTitle, String title) {
        if (showTitle) {
            mPickerOptions.textContentTitle = title;
        }
        return this;
    }

    /** The preset range names above the wheels. */
    public DateRangeBuilder setNavigators(String[] navigators) {
        mPickerOptions.navigators = navigators;
        return this;
    }

    public DateRangeBuilder setTitleText(String title) {
        mPickerOptions.textContentTitle = title;
        return this;
    }

    public c_2 build() {
        return new c_2(mPickerOptions);
    }
}
