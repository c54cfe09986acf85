package com.zalvania.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.bigkoo.pickerview.builder.DateRangeBuilder;
import com.bigkoo.pickerview.e.c_2;
import com.bigkoo.pickerview.listener.OnDateRangeSelectListener;
import com.bigkoo.pickerview.listener.OnDateTypeSelectListener;

/**
 * The date filter button of bill lists and reports: a tap opens the app's date-range picker on the
 * current range; the confirmed range is kept and handed to the DateRangeListener.
 */
public class BillFilterButton extends AppCompatTextView {

    private String beginDate;
    private String endDate;
    private String defaultBeginDate;
    private String defaultEndDate;
    private DateRangeListener listener;
    /** 0: the business date; 1: the production date (see FilterLabelListener). */
    private int typeIndex;

    public BillFilterButton(Context context) {
        this(context, null);
    }

    public BillFilterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(null, null);
            }
        });
    }

    public void setClickListener(DateRangeListener listener) {
        this.listener = listener;
    }

    /** The range shown now, which reset() also returns to. */
    public void setDateRange(String beginDate, String endDate) {
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.defaultBeginDate = beginDate;
        this.defaultEndDate = endDate;
    }

    public void reset() {
        beginDate = defaultBeginDate;
        endDate = defaultEndDate;
        typeIndex = 0;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    /**
     * Opens the picker; with hasTitle its title shows the date type (label), and each tap on the
     * title switches between the two types, asking labelListener for the new label.
     */
    public void showFilterMenu(View anchor, boolean hasTitle, String label, FilterLabelListener labelListener) {
        showDatePicker(hasTitle ? label : null, hasTitle ? labelListener : null);
    }

    private void showDatePicker(String title, final FilterLabelListener labelListener) {
        final c_2[] picker = new c_2[1];
        OnDateTypeSelectListener typeListener = null;
        if (labelListener != null) {
            typeListener = new OnDateTypeSelectListener() {
                @Override
                public void onDateTypeSelected(boolean isSwitchOn, int selectedItem) {
                    typeIndex = typeIndex == 1 ? 0 : 1;
                    String label = labelListener.getLabel(typeIndex);
                    picker[0].setTitleText(label);
                    labelListener.onLabelChanged(label);
                }
            };
        }
        DateRangeBuilder builder = new DateRangeBuilder(getContext(), new OnDateRangeSelectListener() {
            @Override
            public void onDateRangeSelected(String startDate, String endDate) {
                BillFilterButton.this.beginDate = startDate;
                BillFilterButton.this.endDate = endDate;
                if (listener != null) {
                    listener.onDateRangeSet(startDate, endDate);
                }
            }
        }, typeListener).setDialog();
        if (title != null) {
            builder.setTitleText(title);
        }
        picker[0] = builder.build();
        picker[0].setDates(beginDate, endDate);
    }

    public interface DateRangeListener {
        void onDateRangeSet(String beginDate, String endDate);

        /** The form some screens call. */
        default void onDateRangeSelected(String beginDate, String endDate) {
            onDateRangeSet(beginDate, endDate);
        }
    }

    public interface OnDateSelectListener {
        void onDateSelected(String beginDate, String endDate);
    }

    public interface OnDateChangedListener {
        void onDatesChanged(String beginDate, String endDate);
    }

    public interface FilterLabelListener {
        /** The label of date type typeIndex (0 or 1). */
        String getLabel(int typeIndex);

        void onLabelChanged(String label);
    }
}
