/*
 * Builder that keeps the date-range builder's setup but makes build() return a DateRangePicker on
 * the collected mPickerOptions. That gives callers the subclass with setTodayOnly.
 */
package com.dorbelia.mobile.view;

import android.content.Context;

public class DateRangePickerBuilder extends com.bigkoo.pickerview.builder.DateRangeBuilder {

    public DateRangePickerBuilder(Context context, com.bigkoo.pickerview.listener.OnDateRangeSelectListener listener,
            com.bigkoo.pickerview.listener.OnDateTypeSelectListener type, com.bigkoo.pickerview.listener.OnDateSwitchListener opt) {
        super(context, listener, type, opt);
    }

    @Override
    public com.bigkoo.pickerview.builder.DateRangeBuilder setDialog() {
        super.setDialog();
        return this;
    }

    @Override
    public DateRangePicker build() {
        return new DateRangePicker(this.mPickerOptions);
    }

    @Override
    public DateRangePickerBuilder withTitle(boolean isRapidSatart, String str) {
        super.withTitle(isRapidSatart, str);
        return this;
    }

}
