/*
 * Shows a title plus a start and an end date for a report filter, and lets the user pick a new
 * range in a dialog. applyType must run first. It picks the horizontal or vertical layout through
 * setStyle, which inflates the matching ViewStub into a StyleHorizontal or StyleVertical holder,
 * and it sets the title, the list of title choices and the first range. A click opens one of two
 * dialog kinds; confirming writes the dates back through setDateRange and reports the chosen index
 * and range to the DateRangeCallback. The view stays hidden until a callback is registered.
 */
package com.dorbelia.pad.widget.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.module.user.check.controller.CheckDateController;
import com.dorbelia.mobile.dialog.ReportDateRanges;
import com.dorbelia.mobile.report.filter.ReportFilterUtils;
import com.dorbelia.pad.R;
import com.dorbelia.pad.widget.dialog.PadChooseDateRangeDialog;
import com.dorbelia.pad.widget.dialog.PadDialogFactory;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.widget.view.DateView;

/**
 * 类描述：封装日期选择和日期范围选择
 */
public class PadDateRangeView extends LinearLayout implements View.OnClickListener {

    /**
     * Placeholders for the two layouts, bound in the constructor; setStyle inflates each of them
     * at most once.
     */
    @BindView(R.id.lay_horizontal)
    ViewStub layHorizontal;
    @BindView(R.id.lay_vertical)
    ViewStub layVertical;

    /**
     * Null until setStyle inflates the matching stub. setStartDate, setEndDate, setTitle and
     * getTitle read the holder for the current style without a null check, so setStyle must have
     * run for that style first.
     */
    private StyleHorizontal horizontalStyle;
    private StyleVertical verticalStyle;

    /**
     * Range as last set through setStartDate, setEndDate or applyType; it is also handed to the
     * dialog as its starting dates. Null or empty means no date is shown.
     */
    private String startDate;
    private String endDate;
    /**
     * Null until setOnDateCallBack runs; each notification checks it, so results produced before
     * registration are dropped.
     */
    private DateRangeCallback dateCallback;
    /**
     * Report key stored by applyType. It drives the switches in applyType and getTitle and the
     * dialog choice in onClick; getTitle's switch throws NullPointerException while it is still
     * null.
     */
    private String type;
    /**
     * When true, applyType shows exactly the fromDate and toDate passed in, replacing any default
     * range it loaded.
     */
    private boolean ignoreDefaultDate = false;
    /**
     * 0 横向样式 1纵向样式
     */
    private int style = 0;
    /**
     * Index into titleResIds as last reported by the dialog; applyType resets it to 0, and confirm
     * uses it to pick the new title.
     */
    private int selectedIndex;
    /**
     * String resource ids of the title choices passed to the dialog; the first entry matches the
     * starting title. Null means the type has one fixed title, and confirm then reports index 0.
     */
    private int[] titleResIds;

    /**
     * Receives this view's results. onIndexSelected and onDateRangeConfirmed fire, in that order,
     * when a dialog is confirmed; onDatesChanged fires when applyType sets the first range.
     */
    public interface DateRangeCallback {
        void onIndexSelected(Bundle b, int index);

        void onDateRangeConfirmed(Bundle b, String fromDate, String toDate);

        /**
         * Called only from applyType, after the first range has been rendered; dialog confirmation
         * uses the other two methods instead.
         */
        void onDatesChanged(String fromDate, String toDate);
    }

    public PadDateRangeView(Context context) {
        this(context, null);
    }

    /**
     * Inflates the filter layout into this view, binds the two stubs and starts hidden. No style
     * holder exists yet, so the date and title setters fail until applyType or setStyle has run.
     */
    public PadDateRangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the returned view is this layout itself and the stubs are
        // looked up among its children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_special_report_filter, this, true);
        if (view != null) {
            ButterKnife.bind(this, view);
        }
        // Calls the LinearLayout implementation directly; setOnDateCallBack is what later makes
        // the view visible.
        super.setVisibility(View.GONE);
    }

    /**
     * Renders both dates. In the horizontal style it also hides the end date view when both values
     * are empty: (null, "") hides it, while a non-empty value on either side shows it again.
     */
    public void setDateRange(String fromDate, String toDate) {
        setStartDate(fromDate);
        setEndDate(toDate);
        if (style == 0) {
            if (TextUtils.isEmpty(fromDate) && TextUtils.isEmpty(toDate)) {
                horizontalStyle.viewEndDate.setVisibility(GONE);
            } else {
                horizontalStyle.viewEndDate.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Sets the view up for a report type: clears the title choices, then the switch picks style,
     * title and choices, then the first range is set and onDatesChanged is fired. A non-null
     * tracingFlag overrides the owner's shelf-life flag. loadDefaultRange pulls the range from
     * ReportDateRanges for any date passed in empty. type must not be null, because a switch on a
     * null String throws NullPointerException.
     */
    public void applyType(String type, Boolean tracingFlag, boolean loadDefaultRange, String fromDate, String toDate) {
        this.type = type;
        boolean shelfLifeFlag;
        // Cleared here so a type without a title list keeps neither the previous type's choices
        // nor an index past the end of the new array.
        selectedIndex = 0;
        titleResIds = null;
        if (tracingFlag != null) {
            shelfLifeFlag = tracingFlag;
        } else {
            shelfLifeFlag = OwnerVO.getOwnerVO().getOwnerBizVO().isShelfLifeFlag();
        }
        // Types with the shelf-life flag set get an extra sign_time choice. For example,
        // "delivery" yields {delivery_time, sign_time, checkTime} with the flag and
        // {delivery_time, checkTime} without it. Each case calls setStyle before setTitle because
        // setTitle reads the holder of the current style.
        switch (type) {
            case "waitReviewPageList":
                setStyle(STYLE_HORIZONTAL);
                setTitle(getResources().getString(R.string.pad_title_tab_wait));
                titleResIds = new int[]{R.string.pad_title_tab_wait, 2131886335};
                break;
            case "appliedPageList":
                setStyle(STYLE_HORIZONTAL);
                setTitle(getResources().getString(R.string.pad_title_tab_wait));
                titleResIds = new int[]{R.string.pad_title_tab_wait, 2131886335};
                break;
            case "sales":
                setStyle(STYLE_HORIZONTAL);
                setTitle(getResources().getString(R.string.cbx_client));
                break;
            case "purchase":
                setStyle(STYLE_HORIZONTAL);
                setTitle(getResources().getString(2131887475));
                break;
            case "in":
                setStyle(STYLE_HORIZONTAL);
                setTitle(getResources().getString(R.string.there_is_delivery));
                titleResIds = new int[]{R.string.there_is_delivery, 2131892907, R.string.creat_time};
                break;
            case "out":
                setStyle(STYLE_HORIZONTAL);
                setTitle(getResources().getString(R.string.there_is_delivery));
                titleResIds = new int[]{R.string.there_is_delivery, R.string.creat_time, R.string.pick_up_time};
                break;
            case "process":
                setStyle(STYLE_HORIZONTAL);
                setTitle(getResources().getString(R.string.max_factory));
                if (shelfLifeFlag) {
                    titleResIds = new int[]{R.string.max_factory, R.string.sign_time, R.string.checkTime};
                } else {
                    titleResIds = new int[]{R.string.max_factory, R.string.checkTime};
                }
                break;
            case "processFlow":
                setStyle(STYLE_HORIZONTAL);
                setTitle(getResources().getString(R.string.max_factory));
                if (shelfLifeFlag) {
                    titleResIds = new int[]{R.string.max_factory, R.string.sign_time, R.string.checkTime};
                } else {
                    titleResIds = new int[]{R.string.max_factory, R.string.checkTime};
                }
                break;
            case "check":
                setStyle(STYLE_HORIZONTAL);
                setTitle(getResources().getString(R.string.checkTime));
                break;
            case "delivery":
                setStyle(STYLE_HORIZONTAL);
                setTitle(getResources().getString(R.string.delivery_time));
                if (shelfLifeFlag) {
                    titleResIds = new int[]{R.string.delivery_time, R.string.sign_time, R.string.checkTime};
                } else {
                    titleResIds = new int[]{R.string.delivery_time, R.string.checkTime};
                }
                break;
            case "transfer":
                setStyle(STYLE_HORIZONTAL);
                setTitle(getResources().getString(R.string.tab_tittle_transfer));
                if (shelfLifeFlag) {
                    titleResIds = new int[]{R.string.tab_tittle_transfer, R.string.sign_time, R.string.checkTime};
                } else {
                    titleResIds = new int[]{R.string.tab_tittle_transfer, R.string.checkTime};
                }
                break;
            case "receive":
                setStyle(STYLE_HORIZONTAL);
                setTitle(getResources().getString(R.string.header_tab_receive));
                if (shelfLifeFlag) {
                    titleResIds = new int[]{R.string.header_tab_receive, R.string.sign_time, R.string.checkTime};
                } else {
                    titleResIds = new int[]{R.string.header_tab_receive, R.string.checkTime};
                }
                break;
            case "BranchApplyFlow":
            case "PurchaseApplyFlow":
                setStyle(STYLE_HORIZONTAL);
                setTitle(getResources().getString(R.string.hint_request_date));
                titleResIds = new int[]{R.string.hint_request_date, R.string.hint_order_date, R.string.sendsstatisticalform_delivery, R.string.checkTime};
                break;
            case "CloudStoreProduct":
                setStyle(STYLE_HORIZONTAL);
                setTitle(getResources().getString(R.string.cbx_client));
                titleResIds = new int[]{R.string.cbx_client, R.string.element_start_time, R.string.checkTime};
                break;
            case "SaleFlow":
                setStyle(STYLE_HORIZONTAL);
                setTitle(getResources().getString(R.string.cbx_client));
                if (shelfLifeFlag) {
                    titleResIds = new int[]{R.string.cbx_client, R.string.client_flow, R.string.sign_time};
                } else {
                    titleResIds = new int[]{R.string.cbx_client, R.string.client_flow};
                }
                break;
            case "PurchaseFlow":
                setStyle(STYLE_HORIZONTAL);
                setTitle(getResources().getString(R.string.cbx_supplier));
                if (shelfLifeFlag) {
                    titleResIds = new int[]{R.string.cbx_supplier, R.string.hint_order_date, R.string.sign_time, R.string.checkTime};
                } else {
                    titleResIds = new int[]{R.string.cbx_supplier, R.string.hint_order_date, R.string.checkTime};
                }
                break;
            case "clientAccount":
                setStyle(STYLE_HORIZONTAL);
                setTitle(getResources().getString(R.string.cbx_client));
                if (shelfLifeFlag) {
                    titleResIds = new int[]{R.string.cbx_client, R.string.sign_time, R.string.checkTime};
                } else {
                    titleResIds = new int[]{R.string.cbx_client, R.string.checkTime};
                }
                break;
            case "deliveryDetail":
                setStyle(STYLE_HORIZONTAL);
                setTitle(getResources().getString(R.string.sendsstatisticalform_delivery));
                if (shelfLifeFlag) {
                    titleResIds = new int[]{R.string.sendsstatisticalform_delivery, R.string.sign_time, R.string.checkTime};
                } else {
                    titleResIds = new int[]{R.string.sendsstatisticalform_delivery, R.string.checkTime};
                }
                break;
            case "ReceivingDetail":
                setStyle(STYLE_HORIZONTAL);
                setTitle(getResources().getString(R.string.hint_order_date));
                if (shelfLifeFlag) {
                    titleResIds = new int[]{R.string.hint_order_date, R.string.sign_time, R.string.checkTime};
                } else {
                    titleResIds = new int[]{R.string.hint_order_date, R.string.checkTime};
                }
                break;
            case "supplierAccount":
                setStyle(STYLE_HORIZONTAL);
                setTitle(getResources().getString(R.string.cbx_supplier));
                if (shelfLifeFlag) {
                    titleResIds = new int[]{R.string.cbx_supplier, R.string.sign_time, R.string.checkTime};
                } else {
                    titleResIds = new int[]{R.string.cbx_supplier, R.string.checkTime};
                }
                break;
            case "SalesPerformance":
                setStyle(STYLE_HORIZONTAL);
                setTitle(getResources().getString(R.string.cbx_client));
                if (shelfLifeFlag) {
                    titleResIds = new int[]{R.string.cbx_client, R.string.sign_time, R.string.checkTime};
                } else {
                    titleResIds = new int[]{R.string.cbx_client, R.string.checkTime};
                }
                break;
            // These keys share one fixed title and no choices, so titleResIds stays null and
            // confirm reports index 0.
            case "expensePayment":
            case "Expense":
            case "Income":
            case "orderReceivePaymentAmt":
            case "orderPayPaymentAmt":
            case "SaleDebt":
            case "feeIncome":
            case "Interturn":
            case "customer":
            case "supplier":
            case "ClientSales":
            case "PurchaseArrears":
            case "FundFlowReportActivity":
            case "NetProfitsReport":
            case "VendorPurchase":
                setStyle(STYLE_HORIZONTAL);
                setTitle(getResources().getString(R.string.tab_string_all_period));
                break;
            case "DeliveryDetailsReportActivity":
                setStyle(STYLE_HORIZONTAL);
                setTitle(getResources().getString(R.string.report_delivery_details));
                if (shelfLifeFlag) {
                    titleResIds = new int[]{R.string.report_delivery_details, R.string.sendsstatisticalform_delivery, R.string.sign_time, R.string.checkTime};
                } else {
                    titleResIds = new int[]{R.string.report_delivery_details, R.string.sendsstatisticalform_delivery, R.string.checkTime};
                }
                break;
            case "ReceivingDetailsReportActivity":
                setStyle(STYLE_HORIZONTAL);
                setTitle(getResources().getString(R.string.development_tab_product));
                if (shelfLifeFlag) {
                    titleResIds = new int[]{R.string.development_tab_product, R.string.hint_order_date, R.string.sign_time, R.string.checkTime};
                } else {
                    titleResIds = new int[]{R.string.development_tab_product, R.string.hint_order_date, R.string.checkTime};
                }
                break;
            case "purchaseApply":
                setStyle(STYLE_HORIZONTAL);
                setTitle(getResources().getString(R.string.hint_request_date));
                titleResIds = new int[]{R.string.hint_request_date, R.string.development_tab_product, R.string.checkTime};
                break;
            // The four refund keys, with and without the trailing underscore, share one setup.
            case "purchaseRefund_":
            case "purchaseRefund":
            case "salesRefund_":
            case "salesRefund":
                setStyle(STYLE_HORIZONTAL);
                setTitle(getResources().getString(2131890247));
                if (shelfLifeFlag) {
                    titleResIds = new int[]{2131890247, R.string.sign_time, R.string.checkTime};
                } else {
                    titleResIds = new int[]{2131890247, R.string.checkTime};
                }
                break;
            // The only type that uses the vertical layout; its title choices are the request date
            // and R.string.jname_dept.
            case "after_sales_service":
                setStyle(STYLE_VERTICAL);
                if (style == STYLE_VERTICAL) {
                    setTitle(getResources().getString(R.string.hint_request_date));
                    titleResIds = new int[]{R.string.hint_request_date, R.string.jname_dept};
                }
                break;
            // Unknown types get the horizontal layout. setTitle(null) changes nothing, so the
            // title view keeps whatever text it already had.
            default:
                setStyle(STYLE_HORIZONTAL);
                setTitle(null);
                titleResIds = null;
                break;
        }

        // ReportDateRanges supplies a start and an end for the type as ranges[0] and ranges[1].
        // The start comes from fromDate when that is non-empty, otherwise from ranges[0].
        if (loadDefaultRange) {
            String[] ranges = ReportDateRanges.getDateRange(type, OwnerVO.getOwnerVO());
            if (TextUtils.isEmpty(fromDate)) {
                startDate = ranges[0];
            } else {
                startDate = fromDate;
            }
            if (TextUtils.isEmpty(fromDate)) {
                endDate = ranges[1];
            } else {
                endDate = toDate;
            }
        }
        // Runs after the default range so it takes precedence. With this flag set, passing null
        // dates clears both fields even when defaults were loaded.
        if (ignoreDefaultDate) {
            startDate = fromDate;
            endDate = toDate;
        }
        // Renders the resulting range. When neither branch above ran, the previously held
        // startDate and endDate are shown again.
        setDateRange(startDate, endDate);

        if (dateCallback != null) {
            dateCallback.onDatesChanged(startDate, endDate);
        }
    }


    /**
     * Makes this view its own click listener once XML inflation finishes. Android calls
     * onFinishInflate only for views inflated from XML, so an instance built in code gets no click
     * handling from here.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        super.setOnClickListener(this);
    }

    /**
     * Also makes the view visible, so the filter appears only once something listens for its
     * results.
     */
    public void setOnDateCallBack(DateRangeCallback callback) {
        this.dateCallback = callback;

        if (getVisibility() == GONE) {
            super.setVisibility(VISIBLE);
        }
    }

    /**
     * Shortcut for applyType using the owner's shelf-life flag and the type's default range, since
     * both dates passed are null.
     */
    public void setType(String type) {
        applyType(type, null, true, null, null);
    }

    /**
     * Stores the date and writes it into the start date view of the current style. Empty input
     * gives "~" as default text in the horizontal style and clears the text in the vertical one,
     * where a separate spacer already shows "~".
     */
    public void setStartDate(String fromDate) {
        this.startDate = fromDate;
        if (style == 0) {
            if (!TextUtils.isEmpty(fromDate)) {
                horizontalStyle.viewStartDate.setText(fromDate);
            } else {
                horizontalStyle.viewStartDate.setDefaultText("~");
            }
        } else {
            if (!TextUtils.isEmpty(fromDate)) {
                verticalStyle.viewStartDate.setText(fromDate);
            } else {
                verticalStyle.viewStartDate.setText(null);
            }
        }
    }

    /**
     * Same handling as setStartDate, applied to the end date view.
     */
    public void setEndDate(String toDate) {
        this.endDate = toDate;
        if (style == 0) {
            if (!TextUtils.isEmpty(toDate)) {
                horizontalStyle.viewEndDate.setText(toDate);
            } else {
                horizontalStyle.viewEndDate.setDefaultText("~");
            }
        } else {
            if (!TextUtils.isEmpty(toDate)) {
                verticalStyle.viewEndDate.setText(toDate);
            } else {
                verticalStyle.viewEndDate.setText(null);
            }
        }
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    /**
     * Reads the title text from the current style's holder. For the two review list types and
     * after_sales_service, an empty title falls back to that type's default string; other types
     * return the text as it is, possibly empty.
     */
    public String getTitle() {
        AppCompatTextView title;
        if (style == STYLE_VERTICAL) {
            title = verticalStyle.txvTitle;
        } else {
            title = horizontalStyle.txvTitle;
        }
        switch (type) {
            case "waitReviewPageList":
            case "appliedPageList":
                if (TextUtils.isEmpty(title.getText().toString())) {
                    return getResources().getString(R.string.pad_title_tab_wait);
                } else {
                    return title.getText().toString();
                }
            case "after_sales_service":
                if (TextUtils.isEmpty(title.getText().toString())) {
                    return getResources().getString(R.string.hint_request_date);
                } else {
                    return title.getText().toString();
                }
            default:
                return title.getText().toString();
        }
    }

    /**
     * Values for style and setStyle; the style == 0 checks elsewhere in this class use the literal
     * value of STYLE_HORIZONTAL.
     */
    public static final int STYLE_HORIZONTAL = 0;        // 横向样式
    public static final int STYLE_VERTICAL = 1;          // 纵向样式

    /**
     * Opens a range dialog seeded with the current title, title choices and dates. Types for which
     * ReportFilterUtils.isKnownReport is true, plus the listed keys, get the preset dialog with a
     * CheckDateController added; all others get the plain range dialog. Both listeners track the
     * chosen index and apply the result in the same way.
     */
    @Override
    public void onClick(View v) {
        if (ReportFilterUtils.isKnownReport(type) || "waitReviewPageList".equals(type)
                || "appliedPageList".equals(type)
                || "sales".equals(type)
                || "purchase".equals(type)
                || "process".equals(type)
                || "delivery".equals(type)
                || "receive".equals(type)
                || "purchaseApply".equals(type)
                || "orderReceivePaymentAmt".equals(type)
                || "orderPayPaymentAmt".equals(type)
                || "expensePayment".equals(type)
                || "feeIncome".equals(type)
                || "Interturn".equals(type)
                || "customer".equals(type)
                || "supplier".equals(type)
        ) {
            PadDialogFactory.createPresetDateRangeDialog(getContext(), new PadChooseDateRangeDialog.DateRangeListenerAdapter() {
                // Returns the CheckDateController's arguments as the extra Bundle only when
                // checkedId is R.string.checkTime; every other choice confirms with a null Bundle.
                @Override
                public Bundle onExtraRequested(int checkedId, PadChooseDateRangeDialog dg) {
                    // 选择 - 点检日期
                    if (checkedId == R.string.checkTime) {
                        CheckDateController checkDateController = dg.getController(CheckDateController.class);
                        return checkDateController.getArgs();
                    } else {
                        return null;
                    }
                }

                // The dialog reports each index change here, so selectedIndex holds the last
                // choice when onConfirm runs.
                @Override
                public void onIndexChanged(int index) {
                    selectedIndex = index;
                }

                // When checkedId is R.string.checkTime, hides the date picker, initialises the
                // controller and shows its panel; any other choice shows the date picker and hides
                // that panel.
                @Override
                public void onShow(int checkedId, PadChooseDateRangeDialog dg) {
                    // 选择 - 点检日期
                    if (checkedId == R.string.checkTime) {
                        dg.getDateView().setVisibility(View.GONE);
                        dg.getController(CheckDateController.class).onInit();
                        dg.getController(CheckDateController.class).getView2().setVisibility(View.VISIBLE);
                    } else {
                        dg.getDateView().setVisibility(View.VISIBLE);
                        dg.getController(CheckDateController.class).getView2().setVisibility(View.GONE);
                    }
                }

                // Writes the range back. Then, if a callback exists, it sets the title from
                // titleResIds[selectedIndex] and reports the index before reporting the range.
                // Example: for "process" with the shelf-life flag set, choosing index 2 sets the
                // checkTime title, calls onIndexSelected(extra, 2) and then onDateRangeConfirmed.
                // Without a callback only the dates change and the title stays as it was.
                @Override
                public void onConfirm(Bundle extraResult, String fromDate, String toDate) {
                    setDateRange(fromDate, toDate);
                    if (dateCallback != null) {
                        if (titleResIds != null) {
                            setTitle(getResources().getString(titleResIds[selectedIndex]));
                            dateCallback.onIndexSelected(extraResult, selectedIndex);
                        } else {
                            dateCallback.onIndexSelected(extraResult, 0);
                        }
                    }
                    if (dateCallback != null) {
                        dateCallback.onDateRangeConfirmed(extraResult, fromDate, toDate);
                    }
                }
            }, getTitle()).setTitleIds(titleResIds).addController(CheckDateController.class)
                    .showWithDates(v, startDate, endDate);
        } else {
            // Plain dialog for all other types. No extra Bundle is requested here, and
            // confirmation follows the same order as in the preset branch.
            PadDialogFactory.createDateRangeDialog(getContext(), new PadChooseDateRangeDialog.DateRangeListenerAdapter() {
                @Override
                public void onIndexChanged(int index) {
                    selectedIndex = index;
                }

                @Override
                public void onConfirm(Bundle extraResult, String fromDate, String toDate) {
                    setDateRange(fromDate, toDate);
                    if (dateCallback != null) {
                        if (titleResIds != null) {
                            setTitle(getResources().getString(titleResIds[selectedIndex]));
                            dateCallback.onIndexSelected(extraResult, selectedIndex);
                        } else {
                            dateCallback.onIndexSelected(extraResult, 0);
                        }
                    }
                    if (dateCallback != null) {
                        dateCallback.onDateRangeConfirmed(extraResult, fromDate, toDate);
                    }
                }
            }, getTitle()).setTitleIds(titleResIds).showWithDates(v, startDate, endDate);
        }

    }

    /**
     * Stores the style and inflates its stub on first use. ViewStub.inflate works only once,
     * because the stub removes itself from its parent, so the holder is kept and reused on later
     * calls.
     */
    public void setStyle(int style) {
        this.style = style;

        switch (style) {
            case STYLE_HORIZONTAL:
                if (horizontalStyle == null) {
                    horizontalStyle = new StyleHorizontal(layHorizontal.inflate());
                }
                break;
            case STYLE_VERTICAL:
                if (verticalStyle == null) {
                    verticalStyle = new StyleVertical(layVertical.inflate());
                }
                break;
        }
    }

    /**
     * Sets the title on the current style's holder; null or empty text is ignored and the old
     * title stays. In the vertical style, a title that is gone is made visible first.
     */
    public void setTitle(String text) {
        AppCompatTextView title;
        if (style == STYLE_VERTICAL) {
            title = verticalStyle.txvTitle;
        } else {
            title = horizontalStyle.txvTitle;
        }
        if (style == STYLE_VERTICAL) {
            if (null != title && !TextUtils.isEmpty(text)) {
                if (title.getVisibility() == GONE) {
                    title.setVisibility(VISIBLE);
                }
                title.setText(text);
            }
        } else {
            if (null != title && !TextUtils.isEmpty(text)) {
                title.setText(text);
            }
        }
    }

    /**
     * 横向
     */
    public class StyleHorizontal {
        @BindView(R.id.txv_title)
        AppCompatTextView txvTitle;
        @BindView(R.id.view_start_date)
        DateView viewStartDate;
        @BindView(R.id.view_end_date)
        DateView viewEndDate;
        @BindView(R.id.img_arrow)
        AppCompatImageView imgArrow;

        /**
         * ButterKnife fills the four fields from the inflated horizontal layout, so a missing id
         * fails here rather than on later use.
         */
        public StyleHorizontal(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 纵向
     */
    public class StyleVertical {
        @BindView(R.id.txv_title)
        AppCompatTextView txvTitle;
        @BindView(R.id.view_start_date)
        DateView viewStartDate;
        @BindView(R.id.view_end_date)
        DateView viewEndDate;
        @BindView(R.id.txv_spacer)
        AppCompatTextView txvSpacer;

        public StyleVertical(View view) {
            ButterKnife.bind(this, view);
            // The vertical layout always shows "~" between its dates, which is why setStartDate
            // and setEndDate clear rather than fill empty dates there.
            txvSpacer.setText("~");
        }
    }

    /**
     * Takes effect only if set before applyType, since applyType reads it only while setting the
     * range.
     */
    public void setIgnoreDefaultDate(boolean ignoreDefaultDate) {
        this.ignoreDefaultDate = ignoreDefaultDate;
    }
}
