package com.dorbelia.mobile.view;

import android.content.Context;

public class DateRangePickerBuilder extends com.bigkoo.pickerview.b.a_2 {

    public DateRangePickerBuilder(Context context, com.bigkoo.pickerview.d.c_2 listener,
            com.bigkoo.pickerview.d.h type, com.bigkoo.pickerview.d.d_2 opt) {
        super(context, listener, type, opt);
    }

    @Override
    public com.bigkoo.pickerview.b.a_2 b() {
        super.b();
        return this;
    }

    @Override
    public DateRangePicker a() {
        return new DateRangePicker(this.a);
    }

    @Override
    public DateRangePickerBuilder c(boolean isRapidSatart, String str) {
        super.c(isRapidSatart, str);
        return this;
    }

}
