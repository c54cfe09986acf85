/*
 * Shows one sent mail handed over by the history list and lets the user open the order or report
 * that mail was about. onCreate binds the views, builds the toolbar and fills the text fields from
 * the SendMailVO extra. Tapping the title runs openOrderDetail, which picks a target screen by
 * matching the mail's theme, date type or order number and starts it through the shared intent
 * field. onResult starts that same intent again when a sales or purchase order-id request returns
 * a non-null result. onDestroy logs how many seconds passed since the last resume.
 */
package com.dorbelia.mobile.activity.email;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.util.AccessLogHelper;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.data.ClientAccountActivity;
import com.dorbelia.mobile.activity.data.ExpenseFundActivity;
import com.dorbelia.mobile.activity.data.IncomeFundActivity;
import com.dorbelia.mobile.activity.data.PurchaseFlowReportActivity;
import com.dorbelia.mobile.activity.data.PurchaseRefundActivity;
import com.dorbelia.mobile.activity.data.SaleFlowReportActivity;
import com.dorbelia.mobile.activity.data.SaleRefundActivity;
import com.dorbelia.mobile.activity.data.SupplierAccountActivity;
import com.dorbelia.mobile.activity.data.base.ClientSalesActivity;
import com.dorbelia.mobile.activity.data.base.InOutYearReportActivity;
import com.dorbelia.mobile.activity.data.base.VendorPurchaseActivity;
import com.dorbelia.mobile.bill.DeliveryDetailActivity3;
import com.dorbelia.mobile.bill.ProcessDetailActivity3;
import com.dorbelia.mobile.bill.RefundDetailActivity3;
import com.dorbelia.mobile.bill.SalePurchaseDetailActivity3;
import com.dorbelia.mobile.report.delivery_receiving.base.DeliveryReceivingReportActivity_N2;
import com.dorbelia.mobile.report.deliveryremind_receivingremind.base.DeliveryReceivingRemindReportActivity_N2;
import com.dorbelia.mobile.report.income_orders.base.FundFlowReportActivity_N2;
import com.dorbelia.mobile.report.netprofits.NetProfitsReportActivity;
import com.dorbelia.mobile.report.process_flow.base.ProcessFlowActivity_N2;
import com.dorbelia.mobile.report.productsalespreview.base.ProductSalesPreviewReportActivity_N2;
import com.dorbelia.mobile.report.purchaseandsale.base.PurchaseAndSaleReportActivity_N;
import com.dorbelia.mobile.report.salereport_purchasereport.purchasereport.PurchaseReportActivity_N;
import com.dorbelia.mobile.report.salereport_purchasereport.salereport.SaleReportActivity_N;
import com.dorbelia.mobile.report.saleresultreport.base.SaleResultReportActivity_N2;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.common.bean.sys.SendMailVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.DateView;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.lang.reflect.Type;

public class EmailDetailActivity extends BaseHttpActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.email_theme_tx)
    TextView email_theme_tx;
    @BindView(R.id.sender_tx)
    TextView sender_tx;
    @BindView(R.id.createBy_tx)
    TextView createBy_tx;
    @BindView(R.id.recipients_tx)
    TextView recipients_tx;
    @BindView(R.id.email_tx)
    TextView email_tx;
    @BindView(R.id.sendDateGongLi_tx)
    DateView sendDateGongLi_tx;
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    /**
     * Filled by loadMailDetail from the launching intent and null before that, which is why
     * isDateType checks it.
     */
    private SendMailVO mail;
    private String sender;
    private   String createBy;
    private   String email;
    private   String theme;
    private   String sendDate;
    private   String orderNumber;
    private   String recipients;
    /**
     * Text form of the mail id, put on the shared intent as the "id" extra before any target
     * screen is chosen.
     */
    private String mailId;
    /**
     * The event code last passed to isEventCodeAllowed, which onResult reads to decide whether to
     * start the prepared intent.
     */
    private String requestUrl;
    /**
     * Timestamp in milliseconds from the latest onResume, used by onDestroy to measure how long
     * the screen was shown.
     */
    private long resumeTime;
    protected Type stringType = new TypeToken<String>() {
    }.getType();
    /**
     * Held as a field, so openOrderDetail and onResult start the same object, and extras put on it
     * by one title tap stay on it for later taps.
     */
    protected Intent intent = new Intent();


    /**
     * Expects the launching intent to carry a SendMailVO under the key "SendMailVO", as the
     * history list's item click provides; it copies the mail's fields and writes them into the
     * bound views, so it must run after ButterKnife.bind.
     */
    private void loadMailDetail() {
        mail = (SendMailVO) getIntent().getSerializableExtra("SendMailVO");
        sender = mail.getSender();
        createBy = mail.getCreateBy();
        email = mail.getEmail();
        theme = mail.getTheme();
        mail.getContent();
        sendDate = mail.getSendDateGongLi();
        recipients =  mail.getRecipients();
        orderNumber = mail.getOrderNumber();
        mailId = String.valueOf(mail.getId());
        // The order number goes through Html.fromHtml, so any markup in it is rendered as
        // formatted text rather than shown literally.
        title.setText(Html.fromHtml(orderNumber));
        // A null theme shows only the localized prefix instead of the text "null".
        email_theme_tx.setText(getString(R.string.email_theme_tip) + (mail.getTheme() == null ? "" : mail.getTheme()));
        sender_tx.setText(sender);
        createBy_tx.setText(createBy);
        recipients_tx.setText(recipients);
        email_tx.setText(email);
        sendDateGongLi_tx.setTextHourMinSec(sendDate);

    }

    /**
     * Returns true only when a mail is loaded and its date type equals key. Because key is the
     * receiver of equals, a null date type simply gives false.
     */
    private boolean isDateType(String key) {
        boolean b = mail != null && key.equals(mail.getDateType());
        return b;
    }

    // Opens the order or report the mail was sent for, matched by theme, date type or order number
    private void openOrderDetail() {
        // The id extra is set first, so every branch that reuses the intent field carries it. The
        // two branches that build a fresh Intent do not.
        intent.putExtra("id", mailId);
        // A null or empty theme ends the method without opening anything and without the "order
        // deleted" toast.
        if(TextUtils.isEmpty(theme)){
            return;
        }
        // The branches are tested in order and the first match wins, so a theme containing the
        // sales-order menu text opens the sales order even if the order number also names a
        // report.
        if (theme.contains(getString(R.string.menu_xiaoshoudan)) || isDateType("sales")) {
            // If the permission check fails, nothing is started and no other branch is tried.
            if (OrderPermissionManager.getInstance().hasViewPermission(activity, "", "sales", true)) {
                // The numeric order id is passed as a string, for example 1057 becomes "1057". The
                // order type tells the shared detail screen whether this is a sales or a purchase
                // order.
                intent.putExtra("orderId", String.valueOf(mail.getOrderId()));
                intent.putExtra("orderType", "sales");
                intent.setClass(activity, SalePurchaseDetailActivity3.class);
                startActivity(intent);
            }
        } else if (theme.contains(getString(R.string.menu_caigoudan)) || isDateType("purchase")) {
            if (OrderPermissionManager.getInstance().hasViewPermission(activity, "", "purchase", true)) {
                intent.putExtra("orderId", String.valueOf(mail.getOrderId()));
                intent.putExtra("orderType", "purchase");
                intent.setClass(activity, SalePurchaseDetailActivity3.class);
                startActivity(intent);
            }
        } else if (mail.getOrderNumber().contains(getString(R.string.inoutyear_report))) {
            intent.setClass(activity, InOutYearReportActivity.class);
            startActivity(intent);
        } else if (mail.getOrderNumber().contains(getString(R.string.incomefund_report))) {
            intent.setClass(activity, IncomeFundActivity.class);
            startActivity(intent);
        } else if (mail.getOrderNumber().contains(getString(R.string.expensefund_report))) {
            intent.setClass(activity, ExpenseFundActivity.class);
            startActivity(intent);
        } else if (mail.getOrderNumber().contains(getString(R.string.report_fundflow))) {
            intent.setClass(activity, FundFlowReportActivity_N2.class);
            startActivity(intent);
        } else if (mail.getOrderNumber().contains(getString(R.string.report_sale_sum))) {
            intent.setClass(activity, SaleReportActivity_N.class);
            startActivity(intent);
        } else if (mail.getOrderNumber().contains(getString(R.string.report_purchase_sum))) {
            intent.setClass(activity, PurchaseReportActivity_N.class);
            startActivity(intent);
        } else if (mail.getOrderNumber().contains(getString(R.string.customer_sale))) {
            // These two report branches start a new Intent, so the target screen gets none of the
            // extras held on the shared intent.
            startActivity(new Intent(activity, ClientSalesActivity.class));
        } else if (mail.getOrderNumber().contains(getString(R.string.supplier_purchase))) {
            startActivity(new Intent(activity, VendorPurchaseActivity.class));
        } else if (mail.getOrderNumber().contains(getString(R.string.report_saleflow))) {
            intent.setClass(activity, SaleFlowReportActivity.class);
            startActivity(intent);
        } else if (mail.getOrderNumber().contains(getString(R.string.report_purchaseflow))) {
            intent.setClass(activity, PurchaseFlowReportActivity.class);
            startActivity(intent);
        } else if (mail.getOrderNumber().contains(getString(R.string.saleresult))) {
            intent.setClass(activity, SaleResultReportActivity_N2.class);
            startActivity(intent);
        } else if (mail.getOrderNumber().contains(getString(R.string.report_delivery_remind))) {
            // Delivery and receiving reminders open the same report screen. They differ only in
            // the label passed and the isReceiving flag, false here and true below, while dateType
            // is the same.
            intent.putExtra("activityType_cn", getString(R.string.report_delivery_remind));
            intent.putExtra("dateType", "deliveryDates");
            intent.putExtra("isReceiving", false);
            intent.setClass(activity, DeliveryReceivingRemindReportActivity_N2.class);
            startActivity(intent);
        } else if (mail.getOrderNumber().contains(getString(R.string.report_receiving_remind))) {
            intent.putExtra("activityType_cn", getString(R.string.report_receiving_remind));
            intent.putExtra("dateType", "deliveryDates");
            intent.putExtra("isReceiving", true);
            intent.setClass(activity, DeliveryReceivingRemindReportActivity_N2.class);
            startActivity(intent);
        } else if (mail.getOrderNumber().contains(getString(R.string.report_productSalesPreview))) {
            intent.setClass(activity, ProductSalesPreviewReportActivity_N2.class);
            startActivity(intent);
        } else if (mail.getOrderNumber().contains(getString(R.string.fms_report_deliveryDetail))){//发货明细
            // Delivery and receiving detail reports also share one screen, told apart only by the
            // activityType_cn label.
            intent.putExtra("activityType_cn", getResources().getString(R.string.report_delivery_list));
            intent.setClass(activity,DeliveryReceivingReportActivity_N2.class);
            startActivity(intent);
        } else if (mail.getOrderNumber().contains(getString(R.string.fms_report_receivingDetail))){//收货明细
            intent.putExtra("activityType_cn", getResources().getString(R.string.report_receiving_list));
            intent.setClass(activity,DeliveryReceivingReportActivity_N2.class);
            startActivity(intent);
        } else if (mail.getOrderNumber().contains(getString(R.string.order_clientaccount))) {
            intent.setClass(activity, ClientAccountActivity.class);
            startActivity(intent);
        } else if (mail.getOrderNumber().contains(getString(R.string.order_supplieraccount))) {
            intent.setClass(activity, SupplierAccountActivity.class);
            startActivity(intent);
        } else if (mail.getOrderNumber().contains(getString(R.string.report_salerefund))) {
            // Refund reports, unlike the other reports, also receive the mail's order id.
            intent.putExtra("orderId", String.valueOf(mail.getOrderId()));
            intent.setClass(activity, SaleRefundActivity.class);
            startActivity(intent);
        } else if (mail.getOrderNumber().contains(getString(R.string.report_purchaserefund))) {
            intent.putExtra("orderId", String.valueOf(mail.getOrderId()));
            intent.setClass(activity, PurchaseRefundActivity.class);
            startActivity(intent);
        } else if (theme.contains(getString(R.string.print_send_order)) || isDateType("delivery")) {
            if (OrderPermissionManager.getInstance().hasViewPermission(activity, "", "delivery", true)) {
                intent.putExtra("orderId", String.valueOf(mail.getOrderId()));
                intent.putExtra("orderType", "delivery");
                intent.setClass(activity, DeliveryDetailActivity3.class);
                startActivity(intent);
            }
        } else if (theme.contains(getString(R.string.print_receive_order)) || isDateType("receive")) {
            if (OrderPermissionManager.getInstance().hasViewPermission(activity, "", "receive", true)) {
                intent.putExtra("orderId", String.valueOf(mail.getOrderId()));
                intent.putExtra("orderType", "receive");
                intent.setClass(activity, DeliveryDetailActivity3.class);
                startActivity(intent);
            }
        } else if (theme.contains(getString(R.string.company_setting_salesRefund)) || isDateType("salesRefund")) {
            if (OrderPermissionManager.getInstance().hasViewPermission(activity, "", "salesRefund", true)) {
                intent.putExtra("orderId", String.valueOf(mail.getOrderId()));
                intent.putExtra("orderType", "salesRefund");
                intent.setClass(activity, RefundDetailActivity3.class);
                startActivity(intent);
            }
        } else if (theme.contains(getString(R.string.company_setting_purchaseRefund)) || isDateType("purchaseRefund")) {
            if (OrderPermissionManager.getInstance().hasViewPermission(activity, "", "purchaseRefund", true)) {
                intent.putExtra("orderId", String.valueOf(mail.getOrderId()));
                intent.putExtra("orderType", "purchaseRefund");
                intent.setClass(activity, RefundDetailActivity3.class);
                startActivity(intent);
            }
        } else if (theme.contains(getString(R.string.menu_process)) || isDateType("process")) {
            // The process detail screen gets an orderId but, unlike the other order branches, no
            // orderType extra.
            if (OrderPermissionManager.getInstance().hasViewPermission(activity, "", "process", true)) {
                intent.putExtra("orderId", String.valueOf(mail.getOrderId()));
                intent.setClass(activity, ProcessDetailActivity3.class);
                startActivity(intent);
            }
        } else if (mail.getOrderNumber().contains(getString(R.string.report_process_flow))) {
            intent.setClass(activity, ProcessFlowActivity_N2.class);
            startActivity(intent);
        } else if (mail.getOrderNumber().contains(getString(R.string.report_netprofits))) {
            intent.setClass(activity, NetProfitsReportActivity.class);
            startActivity(intent);
        } else if (mail.getOrderNumber().contains(getString(R.string.report_purchaseAndSaleReport))) {
            intent.setClass(activity, PurchaseAndSaleReportActivity_N.class);
            startActivity(intent);
        } else {
            // Reached only when no theme, date type or order-number text matched.
            ToastUtils.showShortToast(activity, getString(R.string.this_order_deleted));
        }


    }

    /**
     * Adds a single menu entry, id 1, titled with the email-history string. The click handler
     * consumes every menu click without doing anything, and rebuild applies the configuration to
     * the toolbar.
     */
    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbarView) {
                toolbarView
                        .addMenu(ToolbarMenu.build(1).setResTitle(R.string.email_history))
                ;

                return true;
            }

            @Override
            public boolean onMenuClick(View view, ToolbarMenu toolbarMenu) {
                return true;
            }
        });
        toolbar.rebuild();


    }

    /**
     * Restarts the shared intent, with whatever extras the last title tap left on it, only when
     * the recorded event code is a sales or purchase order-id path and the result is non-null.
     * Other results are ignored.
     */
    @Override
    protected void onResult(HttpResult result) {
        if (requestUrl.contains("order/salesorderid/") || requestUrl.contains("order/purchaseorderid/")) {
            if (result != null) {
                startActivity(intent);
            }
        }
    }

    /**
     * A repeated tap on the same view within the throttler's window is dropped, so a double tap
     * opens the target screen once.
     */
    @OnClick({R.id.title})
    public void onClick(View view) {
        if (throttler.isFastClick(view.getId()))
            return;
        openOrderDetail();
    }


    /**
     * setContentView and ButterKnife.bind must come before initToolbar and loadMailDetail, because
     * both use the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        name = EmailDetailActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emailhistorydetail);
        ButterKnife.bind(this);
        activity = this;
        initToolbar();
        loadMailDetail();
    }

    /**
     * The elapsed time is turned into whole seconds by integer division; for example, resumed at
     * 1,000,000 ms and destroyed at 1,125,400 ms gives 125,400 ms and logs 125.
     */
    @Override
    protected void onDestroy() {
        long difTime = System.currentTimeMillis() - resumeTime;
        difTime = difTime / 1000;
        AccessLogHelper.postAccessLog(activity, difTime, getString(R.string.email_history), getString(R.string.email_history), 10);
        clearData();
        super.onDestroy();
    }


    /**
     * Resets the start time on every resume, so the logged duration covers only the time since the
     * last return to this screen.
     */
    @Override
    protected void onResume() {
        resumeTime = System.currentTimeMillis();
        super.onResume();
    }

    /**
     * Records every event code in requestUrl as a side effect, then accepts only sales or purchase
     * order-id paths. This is the same test onResult repeats.
     */
    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        requestUrl = eventCode;
        return eventCode.contains("order/salesorderid/") || eventCode.contains("order/purchaseorderid/");
    }
}
