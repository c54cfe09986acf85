/*
 * A labelled date field that shows a date string and, when tapped, opens a date-picker dialog
 * chosen by the report type and the dialog type. setType seeds a default date from
 * ReportDateRanges for the current owner. setDate and the dialog callbacks update both the
 * displayed DateView text and the cached date. A registered DateChangeListener hears of type
 * changes, picks and, for the invoicing dialog, mode changes. The view stays hidden until
 * setOnDateCallBack registers a listener, and setType must run before a tap because onClick
 * dereferences type.
 */
package com.dorbelia.mobile.widget.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.dorbelia.mobile.dialog.ReportDateRanges;
import com.dorbelia.mobile.widget.dialog.AppChooseDateDialog;
import com.dorbelia.mobile.widget.dialog.AppChooseDateOfInvoicingDialog;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.widget.view.DateView;

public class AppDateView extends LinearLayout implements View.OnClickListener {

    @BindView(R.id.dateview)
    DateView dateView;
    @BindView(R.id.txvTitle)
    AppCompatTextView txvTitle;

    private DateChangeListener dateChangeListener;
    private String date;
    private String type;
    /**
     * Used only when type is not PurchaseAndSaleReport: values 0 to 3 pick the plain, year-month,
     * single and day picker variants in onClick, and any other value makes a tap open nothing.
     */
    private int dialogType = 0;

    public AppDateView(Context context) {
        this(context, null);
    }

    public AppDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View root = LayoutInflater.from(context).inflate(R.layout.app_include_dateview, this, true);
        if (null != root) {
            ButterKnife.bind(this, root);
        }
        // Hidden until a date callback is registered
        super.setVisibility(GONE);
    }

    private String getTitle() {
        if (type.equals("year_report")) {
            return getContext().getString(R.string.report_inout_year);
        }
        return txvTitle.getText().toString();
    }

    public String getDate() {
        return date;
    }

    @Override
    public void onClick(View v) {
        // PurchaseAndSaleReport uses the invoicing dialog, which is seeded with the text currently
        // displayed rather than the cached date.
        if (type.equals("PurchaseAndSaleReport")) {
            DialogFactory.showChooseInvoicingDateDialog(AppContextHolder.getInstance().getTopActivity(), new AppChooseDateOfInvoicingDialog.DateSelectListener() {
                @Override
                public void onDateSelected(int type, String dateSelect) {
                    if (!TextUtils.isEmpty(dateSelect)) {
                        // Mode 0 shows the pick in month form and any other mode shows it as
                        // given. The cached date is then read back from the view, so it holds the
                        // displayed text rather than dateSelect itself.
                        if (type == 0) {
                            dateView.setTextMonth(dateSelect);
                        } else {
                            dateView.setText(dateSelect);
                        }
                        date = dateView.getText().toString();
                    }
                    // The listener is notified even when the pick is empty, in which case the
                    // display and the cached date stay unchanged. The mode is reported before the
                    // date.
                    if (null != dateChangeListener){
                        dateChangeListener.onDateModeChanged(type);
                        dateChangeListener.onDateSelected(dateSelect);
                    }
                }
            }).showWithDate(dateView.getText().toString());
        } else {
            // Each variant seeds its dialog with the cached date. On a pick it stores the value
            // through setDate before notifying the listener.
            if (dialogType == 0) {
                DialogFactory.showChooseDateDialog(AppContextHolder.getInstance().getTopActivity(), new AppChooseDateDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String dateStr) {
                        setDate(dateStr);
                        if (null != dateChangeListener)
                            dateChangeListener.onDateSelected(dateStr);
                    }
                }).showWithDate(getDate());
            } else if (dialogType == 1) {
                DialogFactory.showChooseYearMonthDateDialog(AppContextHolder.getInstance().getTopActivity(), new AppChooseDateDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String dateStr) {
                        setDate(dateStr);
                        if (null != dateChangeListener)
                            dateChangeListener.onDateSelected(dateStr);
                    }
                }).showWithDate(getDate());
            } else if (dialogType == 2) {
                DialogFactory.showChooseSingleDateDialog(AppContextHolder.getInstance().getTopActivity(), new AppChooseDateDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String dateStr) {
                        setDate(dateStr);
                        if (null != dateChangeListener)
                            dateChangeListener.onDateSelected(dateStr);
                    }
                }).showWithDate(getDate());
            } else if (dialogType == 3) {
                DialogFactory.showChooseDayDateDialog(AppContextHolder.getInstance().getTopActivity(), new AppChooseDateDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String dateStr) {
                        setDate(dateStr);
                        if (null != dateChangeListener)
                            dateChangeListener.onDateSelected(dateStr);
                    }
                }).showWithDate(getDate());
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The whole view acts as the button, and its click listener is attached once inflation
        // from XML completes.
        super.setOnClickListener(this);
    }

    public void setDate(String dateStr) {
        // An empty or null string clears the display but leaves the cached date at its previous
        // value, so getDate can return a date that is no longer shown.
        if (!TextUtils.isEmpty(dateStr)) {
            date = dateStr;
            dateView.setText(dateStr);
        } else {
            dateView.setText(null);
        }
    }

    public void setDialogType(int type) {
        dialogType = type;
    }

    public void setOnDateCallBack(DateChangeListener dateListener) {
        dateChangeListener = dateListener;
        // Registering a listener is what reveals the view, and calling this again keeps it
        // visible.
        if (getVisibility() == GONE) {
            super.setVisibility(VISIBLE);
        }
    }

    public void setTextColor(int color) {
        // color is a colour resource id; it is resolved here and applied to both the title and the
        // date text.
        txvTitle.setTextColor(getResources().getColor(color));
        dateView.setTextColor(getResources().getColor(color));
    }

    public void setTitle(String title) {
        // Null or empty titles are ignored, so the previous title stays. A title that the layout
        // hides is revealed.
        if (null != txvTitle && !TextUtils.isEmpty(title)) {
            if (txvTitle.getVisibility() == GONE) {
                txvTitle.setVisibility(VISIBLE);
            }
            txvTitle.setText(title);
        }
    }


    public void setType(String type) {
        this.type = type;
        // Any type other than PurchaseAndSaleReport takes its default date through setDate. That
        // one type is shown in month form, and its cached date is read back from the display.
        if (!type.equals("PurchaseAndSaleReport")) {
            setDate(ReportDateRanges.getDate(type, OwnerVO.getOwnerVO()));
        } else {
            dateView.setTextMonth(ReportDateRanges.getDate(type, OwnerVO.getOwnerVO()));
            date = dateView.getText().toString();
        }
        // Only a listener that is already registered hears of the new date, so setOnDateCallBack
        // must come first for the initial value to be reported.
        if (dateChangeListener != null){
            dateChangeListener.onDateTypeChanged(date);
        }
    }

    /**
     * onDateTypeChanged follows setType, and onDateSelected follows each dialog pick.
     * onDateModeChanged comes only from the invoicing dialog, before its onDateSelected.
     */
    public interface DateChangeListener {
        void onDateTypeChanged(String date);

        void onDateSelected(String date);

        void onDateModeChanged(int type);
    }

}
