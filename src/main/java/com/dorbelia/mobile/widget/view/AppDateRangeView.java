/*
 * Shows a titled start ~ end date pair that opens a date-range dialog when tapped and reports the
 * chosen range to a DateRangeCallback. A caller first configures it with applyType or one of its
 * wrappers. These turn a type string into a title and an optional list of alternative title
 * resources, load default dates, and fire onDateRangeChanged. On click, the same type string picks
 * one of two dialog variants. The dialog writes the picked title index into position, then hands
 * back the final range, which the view shows before calling onPositionChanged and
 * onDateRangeConfirmed. The view starts hidden and becomes visible when a callback is registered.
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
import com.dorbelia.mobile.module.user.check.controller.CheckDateController;
import com.dorbelia.mobile.report.filter.ReportFilterUtils;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.dorbelia.mobile.dialog.ReportDateRanges;
import com.dorbelia.mobile.widget.dialog.AppChooseDateRangeDialog;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.widget.view.DateView;

/**
 * Compound view whose own click opens the range dialog; the fields type, position, titleResIds,
 * startDate and endDate are shared between the configuration methods and the dialog listeners
 * created in onClick.
 */
public class AppDateRangeView extends LinearLayout implements View.OnClickListener {

    @BindView(R.id.txv_title)
    AppCompatTextView txvTitle;
    @BindView(R.id.view_start_date)
    DateView viewStartDate;
    @BindView(R.id.txv_spacer)
    AppCompatTextView txvSpacer;
    @BindView(R.id.view_end_date)
    DateView viewEndDate;

    /**
     * Receives change, position and confirmation events; it stays null until setOnDateCallBack,
     * and every notification checks for null first.
     */
    private DateRangeCallback callback;
    /**
     * Current range as shown in the two DateViews; kept in step with the views by setStartDate and
     * setEndDate.
     */
    private String startDate, endDate;
    /**
     * Type string set by applyType; getTitle and onClick switch on it, so it must be set before
     * either runs.
     */
    private String type;
    /**
     * Index into titleResIds chosen in the dialog; applyType resets it to 0 and
     * onRangeIndexChanged updates it.
     */
    private int position;
    /**
     * When true, applyType shows exactly the dates passed in, replacing any defaults it just
     * loaded.
     */
    private boolean ignoreDefaultDate = false;
    /**
     * Alternative title string resources the dialog lets the user switch between; null means no
     * alternatives.
     */
    private int[] titleResIds;

    public AppDateRangeView(Context context) {
        this(context, null);
    }

    public AppDateRangeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // With attachToRoot true the layout's children are added to this view and the root
        // returned, so ButterKnife binds the four fields against this view.
        View view = LayoutInflater.from(context).inflate(R.layout.app_include_daterangeview, this, true);
        if (view != null) {
            ButterKnife.bind(this, view);
        }
        // Hidden until setOnDateCallBack makes it visible, so a view without a listener takes no
        // space.
        super.setVisibility(View.GONE);
    }

    /**
     * Goes through both setters so the fields and the text views change together.
     */
    public void setDates(String startDate, String endDate){
        setStartDate(startDate);
        setEndDate(endDate);
    }

    /**
     * Configures title, alternative titles and dates for a type. A null shelfLifeFlagArg falls
     * back to the owner's business setting. loadDefaults pulls a default range for the type, but
     * non-empty start/end arguments win over it.
     */
    public void applyType(String type, Boolean shelfLifeFlagArg, boolean loadDefaults,
                          String startDateArg, String endDateArg){
        this.type = type;
        // Reset so an index chosen under an earlier type cannot point past a shorter new list,
        // e.g. index 2 against a two-entry array.
        position = 0;
        boolean shelfLifeFlag = shelfLifeFlagArg != null ? shelfLifeFlagArg :
                OwnerVO.getOwnerVO().getOwnerBizVO().isShelfLifeFlag();

        // A null type throws NullPointerException here. Cases that assign no titleResIds keep the
        // array from an earlier call. Only default clears it, and its setTitle(null) leaves the
        // title text unchanged because setTitle ignores empty titles.
        switch (type) {
            case "Interturn":
            case "expensePayment":
            case "feeIncome":
                setTitle(getResources().getString(R.string.str_date));
                break;
            case "PurchaseApplyFlow":
            case "BranchApplyFlow":
                setTitle(getResources().getString(R.string.apply_date));
                titleResIds = new int[]{R.string.apply_date, R.string.date_receive,
                        R.string.delivery_date};
                break;
            case "purchaseApply":
                setTitle(getResources().getString(R.string.apply_date));
                titleResIds = new int[]{R.string.apply_date, R.string.string_plan_receive_date};
                break;
            case "orderReceivePaymentAmt":
            case "orderPayPaymentAmt":
                setTitle(getResources().getString(R.string.str_date));
                break;
            case "in":
                setTitle(getResources().getString(R.string.complete_time));
                titleResIds = new int[]{R.string.complete_time, R.string.wms_stock_filter_delivery_date,
                        R.string.wms_stock_filter_create_date};
                break;
            case "out":
                setTitle(getResources().getString(R.string.complete_time));
                titleResIds = new int[]{R.string.complete_time, R.string.wms_stock_filter_create_date,
                        R.string.plan_delivery_time};
                break;
            case "customer":
                setTitle(getResources().getString(R.string.str_date));
                break;
            case "supplier":
                setTitle(getResources().getString(R.string.str_date));
                break;
            case "sales":
                setTitle(getResources().getString(R.string.date_sales));
                // With shelf life tracking on, production date is offered as a second title; with
                // it off, titleResIds is not touched.
                if (shelfLifeFlag) {
                    titleResIds = new int[]{R.string.date_sales, R.string.production_data};
                }
                break;
            case "purchase":
                setTitle(getResources().getString(R.string.date_purchase_filter));
                if (shelfLifeFlag) {
                    titleResIds = new int[]{R.string.date_purchase_filter, R.string.production_data};
                }
                break;
            case "process":
                setTitle(getResources().getString(R.string.process_date));
                if (shelfLifeFlag) {
                    titleResIds = new int[]{R.string.process_date, R.string.production_data};
                }
                break;
            case "delivery":
                setTitle(getResources().getString(R.string.date_delivery_filter));
                if (shelfLifeFlag) {
                    titleResIds = new int[]{R.string.date_delivery_filter, R.string.production_data};
                }
                break;
            case "receive":
                setTitle(getResources().getString(R.string.date_receive_filter));
                if (shelfLifeFlag) {
                    titleResIds = new int[]{R.string.date_receive_filter, R.string.production_data};
                }
                break;
            case "transfer":
                setTitle(getResources().getString(R.string.allot_date));
                if (shelfLifeFlag) {
                    titleResIds = new int[]{R.string.allot_date, R.string.production_data};
                }
                break;
            case "check":
                setTitle(getResources().getString(R.string.accounting_period));
                break;
            case "salesRefund"://退货单  销售退货
                setTitle(getResources().getString(R.string.refund_date));
                if (shelfLifeFlag) {
                    titleResIds = new int[]{R.string.refund_date, R.string.production_data};
                }
                break;
            case "purchaseRefund":
                setTitle(getResources().getString(R.string.refund_date));
                if (shelfLifeFlag) {
                    titleResIds = new int[]{R.string.refund_date, R.string.production_data};
                }
                break;
            case "waitReviewPageList"://待审批
                setTitle(getResources().getString(R.string.review_date));
                titleResIds = new int[]{R.string.review_date, R.string.approval_date};
                break;
            case "appliedPageList"://已审批
                setTitle(getResources().getString(R.string.review_date));
                titleResIds = new int[]{R.string.review_date, R.string.approval_date};
                break;

            case "purchaseRefund_":
                setTitle(getResources().getString(R.string.date_receive));
                if (shelfLifeFlag) {
                    titleResIds = new int[]{R.string.refund_date, R.string.production_data};
                }
                break;
            case "salesRefund_":
                setTitle(getResources().getString(R.string.refund_date));
                if (shelfLifeFlag) {
                    titleResIds = new int[]{R.string.refund_date, R.string.production_data};
                }
                break;

            case "SalesPerformance":
                setTitle(getResources().getString(R.string.date_sales));
                if (shelfLifeFlag) {
                    titleResIds = new int[]{R.string.date_sales, R.string.production_data};
                }
                break;

            // PurchaseFlow always gets a list; shelf life only adds production date as a third
            // entry, and SaleFlow and the two details-report types below follow the same pattern.
            case "PurchaseFlow":
                setTitle(getResources().getString(R.string.date_purchase));
                if (shelfLifeFlag) {
                    titleResIds = new int[]{R.string.date_purchase, R.string.date_receive,
                            R.string.production_data};
                } else {
                    titleResIds = new int[]{R.string.date_purchase, R.string.date_receive};
                }
                break;
            case "SaleFlow":
                setTitle(getResources().getString(R.string.date_sales));
                if (shelfLifeFlag) {
                    titleResIds = new int[]{R.string.date_sales, R.string.date_delivery,
                            R.string.production_data};
                } else {
                    titleResIds = new int[]{R.string.date_sales, R.string.date_delivery};
                }
                break;
            case "deliveryDetail":
                setTitle(getResources().getString(R.string.delivery_date));
                if (shelfLifeFlag) {
                    titleResIds = new int[]{R.string.delivery_date, R.string.production_data};
                }
                break;
            case "clientAccount":
                setTitle(getResources().getString(R.string.date_sales));
                if (shelfLifeFlag) {
                    titleResIds = new int[]{R.string.date_sales, R.string.production_data};
                }
                break;
            case "supplierAccount":
                setTitle(getResources().getString(R.string.date_purchase));
                if (shelfLifeFlag) {
                    titleResIds = new int[]{R.string.date_purchase, R.string.production_data};
                }
                break;
            case "CloudStoreProduct":
                setTitle(getResources().getString(R.string.date_sales));
                titleResIds = new int[]{R.string.date_sales, R.string.create_order_date};
                break;
            case "processFlow":
                setTitle(getResources().getString(R.string.process_date));
                if (shelfLifeFlag) {
                    titleResIds = new int[]{R.string.process_date, R.string.production_data};
                }
                break;
            case "ReceivingDetail":
                setTitle(getResources().getString(R.string.date_receive));
                if (shelfLifeFlag) {
                    titleResIds = new int[]{R.string.date_receive, R.string.production_data};
                }
                break;
            case "DeliveryDetailsReportActivity":
                setTitle(getResources().getString(R.string.plan_delivery_date));
                if (shelfLifeFlag) {
                    titleResIds = new int[]{R.string.plan_delivery_date, R.string.delivery_date,
                            R.string.production_data};
                } else {
                    titleResIds = new int[]{R.string.plan_delivery_date, R.string.delivery_date};
                }
                break;
            case "ReceivingDetailsReportActivity"://收货单明细
                setTitle(getResources().getString(R.string.string_plan_receive_date));
                if (shelfLifeFlag) {
                    titleResIds = new int[]{R.string.string_plan_receive_date, R.string.date_receive,
                            R.string.production_data};
                } else {
                    titleResIds = new int[]{R.string.string_plan_receive_date, R.string.date_receive};
                }
                break;
            case "after_sales_service":
                setTitle(getResources().getString(R.string.apply_date));
                titleResIds = new int[]{R.string.apply_date, R.string.estimateDate};
                break;
            default:
                setTitle(null);
                titleResIds = null;
                break;
        }
        // Example: startDateArg empty and endDateArg "2" give startDate = dates[0] and endDate =
        // "2"; each bound is chosen separately.
        if (loadDefaults) {
            // Index 0 is used as the start and index 1 as the end of the default range for this
            // type and owner.
            String[] dates = ReportDateRanges.getDateRange(type, OwnerVO.getOwnerVO());

            if (TextUtils.isEmpty(startDateArg)) {
                this.startDate = dates[0];
            } else {
                this.startDate = startDateArg;
            }

            if (TextUtils.isEmpty(endDateArg)) {
                this.endDate = dates[1];
            } else {
                this.endDate = endDateArg;
            }
        }

        // Runs after the defaults, so it overrides them; null or empty arguments leave both bounds
        // empty.
        if (ignoreDefaultDate) {
            this.startDate = startDateArg;
            this.endDate = endDateArg;
        }
        // When neither branch ran, this just redisplays the range already held in the fields.
        setDates(startDate, endDate);
        // Fired on every configuration, even when the dates did not change, but only once a
        // callback is registered.
        if (callback != null) {
            callback.onDateRangeChanged(startDate, endDate);
        }
    }
    /**
     * Loads defaults for the type and uses the owner's shelf life setting; non-empty dates passed
     * here replace the defaults.
     */
    public void applyTypeWithDates(String type, String startDateArg, String endDateArg){
        applyType(type, null, true, startDateArg, endDateArg);
    }

    public String getEndDate() {
        return endDate;
    }

    public int getPosition() {
        return position;
    }

    public String getStartDate() {
        return startDate;
    }

    /**
     * Heading passed to the dialog. Some types always return a fixed resource, some always return
     * an empty string, and many return the shown title, falling back to that type's default
     * resource when the title view is empty. Any other type returns the shown text as it is.
     */
    public String getTitle() {
        String title = null;
        // A null type throws NullPointerException, so applyType must have run first.
        switch (type) {
            case "PurchaseFlow":
                // After a pick in the dialog the title view holds the chosen alternative, so that
                // alternative is what the dialog is next opened with.
                if (TextUtils.isEmpty(txvTitle.getText().toString()))
                    title = getResources().getString(R.string.date_purchase);
                else title = txvTitle.getText().toString();
                break;
            case "SaleFlow":
                if (TextUtils.isEmpty(txvTitle.getText().toString()))
                    title = getResources().getString(R.string.date_sales);
                else title = txvTitle.getText().toString();
                break;
            case "Income":
                title = "";
                break;
            case "Expense":
                title = "";
                break;
            case "SaleDebt":
                title = "";
                break;
            case "SalesPerformance":
                title = getResources().getString(R.string.date_sales);
                break;
            case "clientAccount":
                title = getResources().getString(R.string.date_sales);
                break;
            case "supplierAccount":
                title = getResources().getString(R.string.date_purchase);
                break;
            case "FundFlowReportActivity":
                title = "";
                break;
            case "waitReviewPageList":
                if (TextUtils.isEmpty(txvTitle.getText().toString()))
                    title = getResources().getString(R.string.review_date);
                else title = txvTitle.getText().toString();
                break;
            case "appliedPageList":
                if (TextUtils.isEmpty(txvTitle.getText().toString()))
                    title = getResources().getString(R.string.review_date);
                else title = txvTitle.getText().toString();
                break;
            case "processFlow":
                title = getResources().getString(R.string.process_date);
                break;
            case "NetProfitsReport"://利润表
                title = "";
                break;
            case "PurchaseArrears":
                title = "";
                break;
            case "VendorPurchase":
                title = "";
                break;
            case "ClientSales":
                title = "";
                break;
            case "ProductSalesSum":
                title = "";
                break;
            case "ReceivingDetailsReportActivity":
                if (TextUtils.isEmpty(txvTitle.getText().toString()))
                    title = getResources().getString(R.string.string_plan_receive_date);
                else title = txvTitle.getText().toString();
                break;
            case "delivery":
                if (TextUtils.isEmpty(txvTitle.getText().toString()))
                    title = getResources().getString(R.string.date_delivery_filter);
                else title = txvTitle.getText().toString();
                break;
            case "receive":
                if (TextUtils.isEmpty(txvTitle.getText().toString()))
                    title = getResources().getString(R.string.date_receive_filter);
                else title = txvTitle.getText().toString();
                break;
            case "process":
                if (TextUtils.isEmpty(txvTitle.getText().toString()))
                    title = getResources().getString(R.string.process_date);
                else title = txvTitle.getText().toString();
                break;
            case "DeliveryDetailsReportActivity":
                if (TextUtils.isEmpty(txvTitle.getText().toString()))
                    title = getResources().getString(R.string.plan_delivery_date);
                else title = txvTitle.getText().toString();
                break;
            case "purchase":
                if (TextUtils.isEmpty(txvTitle.getText().toString()))
                    title = getResources().getString(R.string.date_purchase_filter);
                else title = txvTitle.getText().toString();
                break;
            case "sales":
                if (TextUtils.isEmpty(txvTitle.getText().toString()))
                    title = getResources().getString(R.string.date_sales);
                else title = txvTitle.getText().toString();
                break;
            case "transfer":
                if (TextUtils.isEmpty(txvTitle.getText().toString()))
                    title = getResources().getString(R.string.allot_date);
                else title = txvTitle.getText().toString();
                break;
            case "salesRefund":
                if (TextUtils.isEmpty(txvTitle.getText().toString()))
                    title = getResources().getString(R.string.refund_date);
                else title = txvTitle.getText().toString();
                break;
            case "purchaseRefund":
                if (TextUtils.isEmpty(txvTitle.getText().toString()))
                    title = getResources().getString(R.string.refund_date);
                else title = txvTitle.getText().toString();
                break;
            case "PurchaseApplyFlow":
            case "BranchApplyFlow":
                if (TextUtils.isEmpty(txvTitle.getText().toString()))
                    title = getResources().getString(R.string.apply_date);
                else title = txvTitle.getText().toString();
                break;
            case "after_sales_service":
                if (TextUtils.isEmpty(txvTitle.getText().toString()))
                    title = getResources().getString(R.string.apply_date);
                else title = txvTitle.getText().toString();
                break;
            // May return an empty string when no title was ever set.
            default:
                title = txvTitle.getText().toString();
                break;
        }
        return title;
    }

    /**
     * Registering a callback is also what reveals the view; setting a new one replaces the old.
     */
    public void setOnDateCallBack(DateRangeCallback callback) {
        this.callback = callback;
        if (getVisibility() == View.GONE) {
            super.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty string is shown as no text at all; the field keeps the value exactly as passed,
     * empty or null.
     */
    public void setStartDate(String startDate) {
        this.startDate = startDate;
        if (!TextUtils.isEmpty(startDate)) {
            viewStartDate.setText(startDate);
        } else viewStartDate.setText(null);
    }

    /**
     * color is a color resource id, resolved through getResources().getColor, not an ARGB value;
     * it is applied to the title, both dates and the separator.
     */
    public void setTextColor(int color) {
        txvTitle.setTextColor(getResources().getColor(color));
        viewStartDate.setTextColor(getResources().getColor(color));
        viewEndDate.setTextColor(getResources().getColor(color));
        txvSpacer.setTextColor(getResources().getColor(color));
    }

    /**
     * Null or empty titles are ignored, so the previous text stays; a hidden title view is shown
     * again before the text is set.
     */
    public void setTitle(String title) {
        if (txvTitle != null && !TextUtils.isEmpty(title)) {
            if (txvTitle.getVisibility() == View.GONE) {
                txvTitle.setVisibility(View.VISIBLE);
            }
            txvTitle.setText(title);
        }
    }

    /**
     * Same as applyTypeWithDates with no dates, so both bounds come from the type's default range
     * unless ignoreDefaultDate is set.
     */
    public void setType(String type){
        applyType(type, null, true, null, null);
    }

    /**
     * Fixes the shelf life choice and skips defaults, so the current dates are kept unless
     * ignoreDefaultDate clears them.
     */
    public void applyTypeWithFlag(String type, boolean shelfLifeFlag){
        applyType(type, shelfLifeFlag, false, null, null);
    }

    /**
     * Opens the range dialog on the top activity, preselected with the current dates and titled by
     * getTitle. Report types known to ReportFilterUtils and the listed types get the variant with
     * a title and CheckDateController; every other type gets the plain dialog.
     */
    @Override
    public void onClick(View v) {
        if (ReportFilterUtils.isKnownReport(type) ||
                "waitReviewPageList".equals(type) || "appliedPageList".equals(type) ||
                "sales".equals(type) || "purchase".equals(type) || "process".equals(type) ||
                "delivery".equals(type) || "receive".equals(type) || "purchaseApply".equals(type) ||
                "orderReceivePaymentAmt".equals(type) ||
                "orderPayPaymentAmt".equals(type) ||
                "expensePayment".equals(type) ||
                "feeIncome".equals(type) ||
                "Interturn".equals(type) ||
                "customer".equals(type) || "supplier".equals(type)) {

            // Both branches pass titleResIds to the dialog, so the indexes it reports through
            // onRangeIndexChanged refer to that same array.
            DialogFactory.showChooseDateRangeWithTitle(
                    AppContextHolder.getInstance().getTopActivity(),
                    new AppChooseDateRangeDialog.RangeListenerAdapter() {
                        @Override
                        public void onRangeSelected(String startDate, String endDate) {
                            // Updates fields and views before any callback, so listeners that read
                            // getStartDate or getEndDate see the new range.
                            AppDateRangeView.this.setDates(startDate,endDate);
                            if (callback != null){
                                // titleResIds[position] requires the dialog's index to stay below
                                // the array length. Example: SaleFlow without shelf life has
                                // {date_sales, date_delivery}; picking index 1 shows date_delivery
                                // and reports 1.
                                if (titleResIds != null) {
                                    setTitle(getResources().getString(titleResIds[position]));
                                    callback.onPositionChanged(position);
                                } else {
                                    // Without alternatives the position reported is always 0,
                                    // whatever index the dialog gave.
                                    callback.onPositionChanged(0);
                                }
                            }
                            // Confirmation comes after the title and position updates, so a
                            // listener sees the final title and index.
                            if (callback != null){
                                callback.onDateRangeConfirmed(startDate, endDate);
                            }
                        }

                        @Override
                        public void onRangeIndexChanged(int index) {
                            // Only records the index; the title and callback change when the range
                            // is confirmed in onRangeSelected.
                            position = index;
                        }

                        @Override
                        public void onRangeChanged(int titleResId, AppChooseDateRangeDialog dialog) {
                            // the accounting period is picked by the check controller instead of the date view
                            if (titleResId == R.string.accounting_period){
                                // getController works here because this dialog was built with
                                // requireController(CheckDateController.class).
                                dialog.getDateView().setVisibility(View.GONE);
                                dialog.getController(CheckDateController.class).getView2()
                                        .setVisibility(View.VISIBLE);
                            } else {
                                dialog.getDateView().setVisibility(View.VISIBLE);
                                dialog.getController(CheckDateController.class).getView2()
                                        .setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public String[] resolveRange(int titleResId, AppChooseDateRangeDialog dialog) {
                            return null;
                        }
                    }, getTitle()
            )
            .setRangeTitleIds(titleResIds)
            .requireController(CheckDateController.class)
            .showWithDates(startDate, endDate);
        } else {
            // Same selection handling as above, but without the accounting period switching and
            // the extra controller.
            DialogFactory.showChooseDateRangeDialog(
                    AppContextHolder.getInstance().getTopActivity(),
                    new AppChooseDateRangeDialog.RangeListenerAdapter() {
                        @Override
                        public void onRangeSelected(String startDate, String endDate) {
                            AppDateRangeView.this.setDates(startDate,endDate);
                            if (callback != null){
                                if (titleResIds != null) {
                                    setTitle(getResources().getString(titleResIds[position]));
                                    callback.onPositionChanged(position);
                                } else {
                                    callback.onPositionChanged(0);
                                }
                            }
                            if (callback != null){
                                callback.onDateRangeConfirmed(startDate, endDate);
                            }
                        }

                        @Override
                        public void onRangeIndexChanged(int index) {
                            position = index;
                        }
                    }, getTitle()
            )
                .setRangeTitleIds(titleResIds)
                .showWithDates(startDate, endDate);
        }
    }

    /**
     * Runs when this view is inflated from XML: sets the separator between the dates and makes the
     * whole view its own click listener for opening the dialog.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        txvSpacer.setText("~");
        super.setOnClickListener(this);
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
        if (!TextUtils.isEmpty(endDate)) {
            viewEndDate.setText(endDate);
        } else viewEndDate.setText(null);
    }

    /**
     * Must be set before applyType to take effect, since applyType reads it while choosing the
     * dates.
     */
    public void setIgnoreDefaultDate(boolean ignore) {
        this.ignoreDefaultDate = ignore;
    }

    /**
     * Listener for the host. onDateRangeChanged fires on configuration. onPositionChanged then
     * onDateRangeConfirmed fire, in that order, after a range is picked in the dialog.
     */
    public interface DateRangeCallback {
        void onDateRangeChanged(String startDate, String endDate);

        /**
         * Index of the chosen title in the alternatives, or 0 when the type has none.
         */
        void onPositionChanged(int position);

        void onDateRangeConfirmed(String startDate, String endDate);
    }
}
