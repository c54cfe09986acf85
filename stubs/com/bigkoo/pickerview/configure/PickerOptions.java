// Stand-in for Android-PickerView (com.bigkoo.pickerview), not the library: the settings the builders collect and the
// picker views read. The fields after "added by the app" belong to the app's date-range picker.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnDateRangeSelectListener;
import com.bigkoo.pickerview.listener.OnDateSwitchListener;
import com.bigkoo.pickerview.listener.OnDateTypeSelectListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class PickerOptions {
    public static final int TYPE_PICKER_OPTIONS = 1;
    public static final int TYPE_PICKER_TIME = 2;

    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public View.OnClickListener cancelListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public CustomListener customListener;

    public String label1, label2, label3;
    public int option1, option2, option3;
    public int x_offset_one, x_offset_two, x_offset_three;
    public boolean cyclic1, cyclic2, cyclic3;
    public boolean isRestoreItem;

    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public int startYear;
    public int endYear;
    public boolean cyclic;
    public boolean isLunarCalendar;
    public String label_year, label_month, label_day, label_hours, label_minutes, label_seconds;
    public int x_offset_year, x_offset_month, x_offset_day, x_offset_hours, x_offset_minutes, x_offset_seconds;

    public int layoutRes;
    public ViewGroup decorView;
    public int textGravity = Gravity.CENTER;
    public Context context;

    public String textContentConfirm;
    public String textContentCancel;
    public String textContentTitle;
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    public int textColorTitle = 0xFF000000;
    public int bgColorWheel = 0xFFFFFFFF;
    public int bgColorTitle = 0xFFF5F5F5;
    public int textSizeSubmitCancel = 17;
    public int textSizeTitle = 18;
    public int textSizeContent = 18;
    public int textColorOut = 0xFFA8A8A8;
    public int textColorCenter = 0xFF2A2A2A;
    public int dividerColor = 0xFFD5D5D5;
    public int outSideColor = -1;
    public float lineSpacingMultiplier = 1.6f;
    public boolean isDialog;
    public boolean cancelable = true;
    public boolean isCenterLabel = false;
    public Typeface font = Typeface.MONOSPACE;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    public int itemsVisibleCount = 9;
    public boolean isAlphaGradient;

    // added by the app: the date-range picker
    public OnDateRangeSelectListener dateRangeSelectListener;
    public OnDateSwitchListener dateSwitchListener;
    public OnDateTypeSelectListener dateTypeSelectListener;
    /** Preset range names shown above the wheels (null: the app's string array). */
    public String[] navigators;
    /** The app's own colours and sizes for the title bar, no preset row, and date-time texts when switched on. */
    public boolean customStyle;
    /** Shows the date/time switch button. */
    public boolean showDateSwitch;
    /** The chosen date type, handed to the title listener. */
    public int spanValue;
    /** Hides the preset row. */
    public boolean hideNavigator;

    public PickerOptions(int buildType) {
        if (buildType == TYPE_PICKER_OPTIONS) {
            layoutRes = 0;
        }
    }
}
