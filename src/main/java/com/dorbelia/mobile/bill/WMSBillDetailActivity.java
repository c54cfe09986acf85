/*
 * Shows one monthly warehouse charging bill on top of the shared BillDetailActivity. It supplies
 * the bottom-operate binding and the adapter, and registers itself as their callback target.
 * onCreate forces the orderType extra, binds views and builds the toolbar. Loading goes through
 * operateDataBinding.loadWmsBillOrder, and each refreshAdapters pass rebuilds the pay dialog and
 * the normal/abnormal mark from the loaded charging result. Toolbar entries open the bill list or
 * fetch picture, Excel or PDF exports by billing id with an access token appended, while marking
 * and undoing an exception both go through one confirm dialog.
 */
package com.dorbelia.mobile.bill;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bill.adapter.BillAdapterApi;
import com.dorbelia.mobile.bill.adapter.BillDetailAdapter6;
import com.dorbelia.mobile.bill.callback.BillLoadView;
import com.dorbelia.mobile.bill.databinding.product.ProDetailView;
import com.dorbelia.mobile.bill.handler.request.AmtCallback;
import com.dorbelia.mobile.bill.handler.request.AttachCallback;
import com.dorbelia.mobile.bill.handler.request.BillDetailActionListener;
import com.dorbelia.mobile.bill.handler.request.BottomActionHandler;
import com.dorbelia.mobile.bill.viewbinding.operate.WMSBillDetailBottomOperateVBinding;
import com.dorbelia.mobile.frame.business.util.FileViewNavigator;
import com.dorbelia.mobile.net.RequestHelper;
import com.dorbelia.mobile.net.ServerUrls;
import com.dorbelia.mobile.utility.print.CloudPrintHelper2;
import com.dorbelia.mobile.wms.WMSBillListActivity;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.common.address.FileDownloadService;
import com.zalvania.base.component.marker.Tag;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.util.StoragePaths;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;
import com.zalvania.pay.PayWithWriteoffAmtDialog;
import com.zalvania.pay.SimplePayComponent;
import com.zalvania.pay.bean.WMSPayIntentData;

import java.io.File;
import java.math.BigDecimal;

/**
 * Detail screen for one monthly warehouse charging bill. Every toolbar action, status mark and
 * payment field reads dataModel.wmsBillOrderVO.getChargingBillingResultVO(), so that object must
 * exist before any of them run.
 */
public class WMSBillDetailActivity extends BillDetailActivity implements Tag, BottomActionHandler, AmtCallback,
        AttachCallback, BillDetailActionListener {

    /**
     * Built anew on every refreshAdapters call from the bill's current amounts and shown by the
     * wms_pay_account bottom action. It is null until the first refresh, so that action depends on
     * a refresh having run.
     */
    PayWithWriteoffAmtDialog payDialog;

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    /**
     * Puts the bill id under "orderId" and the given orderType in the extras. onCreate then
     * replaces orderType with "wms_bill" whenever extras exist, so the value passed here does not
     * reach the base class.
     */
    public static void start(Activity activity, String billId, String orderType) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setClass(activity, WMSBillDetailActivity.class);
        bundle.putString("orderId", billId);
        bundle.putString("orderType", orderType);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }


    /**
     * The base class gets no product binding from this screen.
     */
    @Override
    public ProDetailView createProductBinding() {
        return null;
    }

    /**
     * The activity is passed twice, once as the context and once as the receiver of the binding's
     * requests.
     */
    @Override
    public BillLoadView createOperateBinding() {
        return WMSBillDetailBottomOperateVBinding.create(this, this, dataModel);
    }

    /**
     * The three chained setters register this activity as the adapter's callback for amount, top
     * and attachment events.
     */
    @Override
    public BillAdapterApi createAdapter() {
        return BillDetailAdapter6.create(this, dataModel).setAmtCallback(this).setTopCallback(this).setAttachCallback(this);
    }

    /**
     * Looks the inherited mark fields up by id rather than through ButterKnife. It runs from
     * onCreate after super.onCreate, so the layout is in place before refreshAdapters writes
     * markIcon, markText and markLayout and hide_bottom hides markContainer.
     */
    private void initMarkViews() {
        markLayout = findViewById(R.id.rl_mark);
        markText = findViewById(R.id.tv_mark);
        markIcon = findViewById(R.id.iv_mark);
        markContainer = findViewById(R.id.ll_bottom_operate);
    }


    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {

            @Override
            public boolean apply(BaseToolbar toolbar) {
                // Menu type 1 carries the title and type 2 the icon entries. The three share
                // entries take the more icon's resource id as their link id.
                toolbar.addMenu(ToolbarMenu.build(1)
                        .setResTitle(R.string.bill_detail))
                        .addMenu(ToolbarMenu.build(2)
                                .setIcon(R.mipmap.v26_icon_order_sale_list))
                        .addMenu(ToolbarMenu.build(2)
                                .setIcon(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.share_picture)
                                .setIcon(R.mipmap.v26_icon_pop_image_share)
                                .setLinkId(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.share_excel)
                                .setIcon(R.mipmap.app_ic_share_excel)
                                .setLinkId(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.share_pdf)
                                .setIcon(R.mipmap.app_ic_share_pdf)
                                .setLinkId(R.mipmap.v26_icon_order_sale_more));
                return true;
            }

            @Override
            public boolean onMenuClick(View view, ToolbarMenu toolbarMenu) {
                // Entries are told apart by comparing getId() with icon resource ids, so each
                // branch matches the icon set on its menu.
                if (toolbarMenu.getId() == R.mipmap.v26_icon_order_sale_list) {
                    Intent intent = new Intent(WMSBillDetailActivity.this, WMSBillListActivity.class);
                    startActivity(intent);
                } else if (toolbarMenu.getId() == R.mipmap.v26_icon_pop_image_share) {
                    // Picture export is only allowed when the charge month is after a fixed cutoff
                    // month, and earlier bills get a toast instead. The Excel and PDF branches
                    // make no such check.
                    if (DateUtils2.isMonthAfter(dataModel.wmsBillOrderVO.getChargingBillingResultVO().getChargeDate(), "2020-10")) {
                        // The billing id is turned into a string, substituted for {billingId} in
                        // the export path and prefixed with the second base URL.
                        String url = ServerUrls.getBaseUrl2() + UrlUtils.fillPathParam("wms/xs/monthly/billing/export/share/picture/{billingId}", String.valueOf(dataModel.wmsBillOrderVO.getChargingBillingResultVO().getBillingId()));
                        url = RequestHelper.appendAccessToken(url);
                        FileViewNavigator.openImageWithFlag(activity, tag, url, true);
                    } else {
                        ToastUtils.showShortToast(WMSBillDetailActivity.this, "历史单据无法导出");
                    }
                } else if (toolbarMenu.getId() == R.mipmap.app_ic_share_excel) {
                    String url = ServerUrls.getBaseUrl2() + UrlUtils.fillPathParam("wms/xs/monthly/billing/export/share/excel/{billingId}", String.valueOf(dataModel.wmsBillOrderVO.getChargingBillingResultVO().getBillingId()));
                    url = RequestHelper.appendAccessToken(url);
                    // The file is saved under the print path and named from the charge date plus
                    // the bill-month suffix string, with "xls" as the type argument. onChanged
                    // receives the downloaded file.
                    getPresenter(FileDownloadService.class).downloadFile(
                            Message.obtain(WMSBillDetailActivity.this), url, new Observer<File>() {
                                @Override
                                public void onChanged(File file) {
                                    // A null file means the download produced nothing usable, and
                                    // the callback then does nothing.
                                    if (null != file) {
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        // Shared through the app's FileProvider authority (package
                                        // name plus ".fileprovider") with a read-URI grant, so the
                                        // external viewer can open a file held in app storage.
                                        intent.setDataAndType(FileProvider.getUriForFile(WMSBillDetailActivity.this, getPackageName() + ".fileprovider", file), "application/vnd.ms-excel");
                                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        try {
                                            startActivity(intent);
                                        } catch (ActivityNotFoundException e) {
                                            ToastUtils.showShortToast(WMSBillDetailActivity.this, getString(R.string.preview_file_error_no_WPS));
                                        }
                                    }
                                }
                            }, StoragePaths.getPrintPath(), dataModel.wmsBillOrderVO.getChargingBillingResultVO().getChargeDate() + getString(R.string.wms_bill_list_item_bill_month), "xls");
                } else if (toolbarMenu.getId() == R.mipmap.app_ic_share_pdf) {
                    // Follows the Excel branch, with "pdf" as the type, and opens the downloaded
                    // file through CloudPrintHelper2.openPdf.
                    String url = ServerUrls.getBaseUrl2() + UrlUtils.fillPathParam("wms/xs/monthly/billing/export/share/pdf/{billingId}", String.valueOf(dataModel.wmsBillOrderVO.getChargingBillingResultVO().getBillingId()));
                    url = RequestHelper.appendAccessToken(url);
                    getPresenter(FileDownloadService.class).downloadFile(
                            Message.obtain(WMSBillDetailActivity.this), url, new Observer<File>() {
                                @Override
                                public void onChanged(File file) {
                                    if (null != file) {
                                        CloudPrintHelper2.openPdf(WMSBillDetailActivity.this, file);
                                    }
                                }
                            }, StoragePaths.getPrintPath(), dataModel.wmsBillOrderVO.getChargingBillingResultVO().getChargeDate() + getString(R.string.wms_bill_list_item_bill_month), "pdf");
                }
                return true;
            }
        });
        toolbar.rebuild();
    }

    /**
     * Serves both marking and undoing an exception. Only the message differs, and confirming
     * always calls markChargingBilling, so the binding decides which way the mark changes.
     */
    private void showConfirmDialog(String msg) {
        MessageDialogFactory.newAlertDialog(WMSBillDetailActivity.this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operateDataBinding.markChargingBilling();
            }
        }, msg).show();
    }

    /**
     * Runs the base refresh first, then replaces the pay dialog so it carries the latest balance,
     * channel and profit amounts.
     */
    @Override
    void refreshAdapters() {
        super.refreshAdapters();

        payDialog = PayWithWriteoffAmtDialog.newInstance(buildPayIntentData(), new PayWithWriteoffAmtDialog.PayResultCallback() {
            @Override
            public void onResult(SimplePayComponent.IPayListener.PAY_RESULT result) {
                // PAYING means payment is still in progress, and the user is told so. For every
                // result, the bill is reloaded so status and amounts refresh.
                if (result == SimplePayComponent.IPayListener.PAY_RESULT.PAYING) {
                    ToastUtils.showShortToast(activity, getResources().getString(R.string.wms_bill_is_paying_tip));
                }
                operateDataBinding.loadWmsBillOrder();
            }
        });

        // The mark shows only for amtType 2. A billingFlag of 0 means normal and any other value
        // abnormal; for example, amtType 2 with billingFlag 1 shows the exception icon and text,
        // while any other amtType hides the mark.
        if (ParseUtils.unboxInt(dataModel.wmsBillOrderVO.getChargingBillingResultVO().getAmtType()) == 2) {
            if (ParseUtils.unboxInt(dataModel.wmsBillOrderVO.getChargingBillingResultVO().getBillingFlag()) == 0) {
                markIcon.setImageResource(R.mipmap.icon_normal_mark);
                markText.setText(getString(R.string.wms_bill_list_item_bill_normal));
            } else {
                markIcon.setImageResource(R.mipmap.icon_exception_mark);
                markText.setText(getString(R.string.wms_bill_list_item_bill_abnormal));
            }
            markLayout.setVisibility(View.VISIBLE);
        } else {
            markLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Always returns null. Only these four actions have an effect, and any other action value is
     * ignored.
     */
    @Override
    public Object handleBottomAction(WMSBillDetailBottomOperateVBinding.REQUEST_ACTION action, Object... params) {
        switch (action) {
            case mark_exception:
                showConfirmDialog(activity.getString(R.string.confirm_mark_exception));
                break;
            case undo_exception:
                showConfirmDialog(activity.getString(R.string.confirm_undo_exception));
                break;
            case wms_pay_account:
                // Shows the dialog built at the last refresh.
                payDialog.showDialog(getSupportFragmentManager());
                break;
            case hide_bottom:
                markContainer.setVisibility(View.GONE);
                break;
        }

        return null;
    }

    /**
     * Layout id handed to the base class. It has to contain the toolbar, rl_mark, tv_mark, iv_mark
     * and ll_bottom_operate views used here.
     */
    @Override
    protected int getLayoutId9() {
        return R.layout.activity_wms_bill_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base class sees "wms_bill" whatever start() passed. An
        // intent with no extras is left untouched.
        if (getIntent() != null && getIntent().getExtras() != null) {
            getIntent().putExtra("orderType", "wms_bill");
        }
        super.onCreate(savedInstanceState);
        // ButterKnife binds the toolbar only after the base onCreate, and initToolbar needs that
        // view.
        ButterKnife.bind(this);
        initMarkViews();
        initToolbar();
    }

    /**
     * The base class's load hook goes to the WMS bill request on the operate binding. The pay
     * result callback calls the same request to reload.
     */
    @Override
    protected void loadOrderData() {
        operateDataBinding.loadWmsBillOrder();
    }

    /**
     * Null balance and channel amounts become zero. The profit amount sent is profit minus profit
     * already received, floored at zero: profit 50 with 20 received gives 30, and profit 20 with
     * 50 received gives 0. Each amount passes through its double value before BigDecimal.valueOf.
     */
    WMSPayIntentData buildPayIntentData() {
        WMSPayIntentData data = new WMSPayIntentData();
        data.setBillingId(dataModel.wmsBillOrderVO.getChargingBillingResultVO().getBillingId());
        data.setBillingCode(dataModel.wmsBillOrderVO.getChargingBillingResultVO().getBillingCode());
        data.setTenantId(dataModel.wmsBillOrderVO.getChargingBillingResultVO().getTenantId());
        data.setShipperId(dataModel.wmsBillOrderVO.getChargingBillingResultVO().getShipperId());
        data.setUnPayAmt(BigDecimal.valueOf(
                dataModel.wmsBillOrderVO.getChargingBillingResultVO().getBalanceAmt() == null ? 0d : dataModel.wmsBillOrderVO.getChargingBillingResultVO().getBalanceAmt().doubleValue()));
        data.setChannelAmt(BigDecimal.valueOf(
                dataModel.wmsBillOrderVO.getChargingBillingResultVO().getChannelAmt() == null ? 0d : dataModel.wmsBillOrderVO.getChargingBillingResultVO().getChannelAmt().doubleValue()));

        Double profitAmt = dataModel.wmsBillOrderVO.getChargingBillingResultVO().getProfitAmt() == null ? 0 : dataModel.wmsBillOrderVO.getChargingBillingResultVO().getProfitAmt().doubleValue();
        Double profitReceiveAmt = dataModel.wmsBillOrderVO.getChargingBillingResultVO().getProfitReceiveAmt() == null ? 0 : dataModel.wmsBillOrderVO.getChargingBillingResultVO().getProfitReceiveAmt().doubleValue();

        data.setProfitAmt(BigDecimal.valueOf(profitAmt).subtract(BigDecimal.valueOf(profitReceiveAmt)).max(BigDecimal.ZERO));

        return data;
    }
}
