/*
 * Renders the delivery-status card of a sales order: three radio buttons for "unDelivered",
 * "allDelivered" and "partialDelivered", an amount field shown only for partial delivery, a
 * read-only profit figure and an attachment grid. convert binds the views, restores the radio
 * choice from the BillDetailModel and stores the amount, profit and attachment views in fields
 * that onClick, refreshProfit and handleActivityResult later use, so convert must run first.
 * Clicks write the status and, for the "deliveryAmount" arrears type, the delivered amount into
 * model.orderDetailVo. They then zero the first one-key payment row and have the provider returned
 * by getRemarkProvider recompute its summary.
 */
package com.dorbelia.pad.module.sales.detail.quick.delivery;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.common.imagepicket.PadMZAttachmentView;
import com.dorbelia.pad.module.sales.detail.quick.adapter.PadQuickSalesDetailsAdapter;
import com.dorbelia.pad.keyboard.NumberKeypadHelper;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.view.MZAttachmentView;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.decoration.DividerDecoration;
import com.zalvania.base.widget.view.item.ProviderItem;

import java.math.BigDecimal;
import java.util.List;

/**
 * 设置 出货情况
 */

public class DeliveryStatusItem extends BaseItemProvider<ProviderItem> implements View.OnClickListener {
    /**
     * Order state this provider reads and writes; every edit goes into model.orderDetailVo rather
     * than being kept only in the views.
     */
    private BillDetailModel model;

    /**
     * Set in convert and read by onClick and the keypad callback; visible only while the partial
     * option is chosen.
     */
    private AppCompatTextView amountView;
    /**
     * Set in convert; refreshProfit writes into it, so refreshProfit needs convert to have run.
     */
    private AppCompatTextView profitView;
    /**
     * Kept in a field so handleActivityResult can forward picker results; it stays null until the
     * first convert.
     */
    private PadMZAttachmentView attachmentView;
    /**
     * Both click paths cast this to PadQuickSalesDetailsAdapter to reach getRemarkProvider, so it
     * must be that type at runtime.
     */
    private RecyclerView.Adapter adapter;

    public DeliveryStatusItem(BillDetailModel model, RecyclerView.Adapter adapter) {
        this.model = model;
        this.adapter = adapter;
    }

    @Override
    public int getItemViewType() {
        // Type key for the multi-type adapter; it differs from 103 and 104 returned by RemarkItem
        // and OcrLogItem, so items of this type are routed here.
        return 101;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_sales_order_delivery_status;
    }

    @Override
    public void onClick(View v) {
        // The arrears type is read once for all three radio branches: from model.ownerVO for a new
        // order, or from the saved order's owner config otherwise.
        if (v.getId() == R.id.rb_undelivered || v.getId() == R.id.rb_alldelivered || v.getId() == R.id.rb_partialdeilivered) {
            PadQuickSalesDetailsAdapter detailsAdapter = (PadQuickSalesDetailsAdapter) adapter;
            String arrearsType;
            if (model.isNewOrder) {
                arrearsType = model.ownerVO.getOwnerBizVO().getArrearsType();
            } else {
                arrearsType = model.orderDetailVo.getOwnerCfg().getOwnerBizVO().getArrearsType();
            }
            switch (v.getId()) {
                case R.id.rb_undelivered:
                    amountView.setVisibility(View.GONE);
                    model.orderDetailVo.setDeliveredStatus("unDelivered");
                    // Only the "deliveryAmount" arrears type ties the delivered amount to the
                    // status; for any other type just the status string changes. Here nothing is
                    // delivered, so deldAmt becomes 0.
                    if (!TextUtils.isEmpty(arrearsType) && arrearsType.equals("deliveryAmount")) {
                        model.orderDetailVo.setDeldAmt(BigDecimal.ZERO);
                        if(detailsAdapter.getRemarkProvider()!=null){
                            detailsAdapter.getRemarkProvider().updatePrepaidAmount();
                        }
                    }
                    break;
                case R.id.rb_alldelivered:
                    amountView.setVisibility(View.GONE);
                    model.orderDetailVo.setDeliveredStatus("allDelivered");
                    if (!TextUtils.isEmpty(arrearsType) && arrearsType.equals("deliveryAmount")) {
                        // All delivered means the delivered amount equals the contract amount,
                        // e.g. a contract of 500.00 gives deldAmt 500.00.
                        model.orderDetailVo.setDeldAmt(model.orderDetailVo.getContractAmt());
                        if(detailsAdapter.getRemarkProvider()!=null){
                            detailsAdapter.getRemarkProvider().updatePrepaidAmount();
                        }
                    }
                    break;
                case R.id.rb_partialdeilivered:
                    amountView.setVisibility(View.VISIBLE);
                    model.orderDetailVo.setDeliveredStatus("partialDelivered");
                    if (!TextUtils.isEmpty(arrearsType) && arrearsType.equals("deliveryAmount")) {
                        // Reuses the text already in the amount field; onClick never clears it, so
                        // switching away and back restores the earlier partial amount.
                        model.orderDetailVo.setDeldAmt(BigDecimalUtils.toBigDecimal(amountView.getText().toString()));
                        if(detailsAdapter.getRemarkProvider()!=null){
                            detailsAdapter.getRemarkProvider().updatePrepaidAmount();
                        }
                    }
                    break;
            }
            //全额一键收付款修正金额
            if(detailsAdapter.getRemarkProvider()!=null){
                List<PaymentProxyVO> paymentProxyVOList = detailsAdapter.getRemarkProvider().paymentAdapter.getData();
                // Only the first row flagged one-key pay is zeroed, since the loop breaks. The
                // reset comes before refreshSummary so the recomputed summary no longer counts the
                // old one-key amount.
                if(!ParseUtils.isEmptyList(paymentProxyVOList)&&paymentProxyVOList.size()>0){
                    for (int i = 0; i < paymentProxyVOList.size(); i++) {
                        PaymentProxyVO p = paymentProxyVOList.get(i);
                        if(p.getOneKeyPay()){
                            p.setAmt(BigDecimal.ZERO);
                            break;
                        }
                    }
                }
                detailsAdapter.getRemarkProvider().refreshSummary();
                // The preference comes from the global OwnerVO.getOwnerVO(), not from model; when
                // set, the default receive amount is refilled after the summary refresh.
                if(OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().getSalesOrderDefaultReceivePaymentAmt()){
                    detailsAdapter.getRemarkProvider().applyDefaultReceiveAmt();
                }
            }
        } else if (v.getId() == R.id.tv_amt) {
            // Opens the number keypad on amountView; all model updates for a typed amount happen
            // in the callback once input is accepted.
            NumberKeypadHelper.showKeypadNoIndex((Activity) getContext(), false, false, amountView, new NumberKeypadHelper.ValueCallback2() {
                @Override
                public void accept(String inputString) {

                    model.orderDetailVo.setDeldAmt(BigDecimalUtils.toBigDecimal(inputString));
                    // The field is re-rendered from the parsed, stored value, so it shows the
                    // formatted amount rather than the raw input string.
                    amountView.setText(BigDecimalUtils.formatAmount(model.orderDetailVo.getDeldAmt()));
                    //按金额核销
                    String arrearsType;
                    if(model.isNewOrder){
                        arrearsType = model.ownerVO.getOwnerBizVO().getArrearsType();
                    }else {
                        arrearsType = model.orderDetailVo.getOwnerCfg().getOwnerBizVO().getArrearsType();
                    }
                    if (!TextUtils.isEmpty(arrearsType) && arrearsType.equals("deliveryAmount")) {
                        // A zero max advance leaves the write-off untouched. Otherwise absolute
                        // values are compared and the write-off takes deldAmt when the advance is
                        // strictly larger, else the signed max advance. For example, advance 300
                        // with delivered 120 gives 120, while delivered 400 gives 300, and equal
                        // values take the advance.
                        if (BigDecimalUtils.compare(model.orderDetailVo.getMaxAdvanceAmt(), BigDecimal.ZERO) != 0) {
                            BigDecimal arrear = model.orderDetailVo.getMaxAdvanceAmt().abs();
                            BigDecimal totalAmount = model.orderDetailVo.getDeldAmt().abs();
                            if (arrear.compareTo(totalAmount) == 1) {
                                model.orderDetailVo.setWriteoffPrepaidAmt(model.orderDetailVo.getDeldAmt());
                            } else {
                                model.orderDetailVo.setWriteoffPrepaidAmt(model.orderDetailVo.getMaxAdvanceAmt());
                            }
                        }
                    }
                    // Repeats the one-key reset, summary refresh and default-amount step of the
                    // radio branch, since a new delivered amount changes the same totals.
                    PadQuickSalesDetailsAdapter detailsAdapter = (PadQuickSalesDetailsAdapter) adapter;
                    if(detailsAdapter.getRemarkProvider()!=null){
                        List<PaymentProxyVO> paymentProxyVOList = detailsAdapter.getRemarkProvider().paymentAdapter.getData();
                        if(!ParseUtils.isEmptyList(paymentProxyVOList)&&paymentProxyVOList.size()>0){
                            for (int i = 0; i < paymentProxyVOList.size(); i++) {
                                PaymentProxyVO p = paymentProxyVOList.get(i);
                                if(p.getOneKeyPay()){
                                    p.setAmt(BigDecimal.ZERO);
                                    break;
                                }
                            }
                        }
                        detailsAdapter.getRemarkProvider().refreshSummary();
                        if(OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().getSalesOrderDefaultReceivePaymentAmt()){
                            detailsAdapter.getRemarkProvider().applyDefaultReceiveAmt();
                        }
                    }
                }
            });
        }

    }

    @Override
    public void convert(BaseViewHolder helper, ProviderItem data) {
        // Views are looked up on every bind, so the fields always point at the currently bound
        // views, and this provider is the click listener for all four.
        amountView = helper.getView(R.id.tv_amt);
        RadioGroup radioGroup = helper.getView(R.id.rg_status);
        helper.getView(R.id.rb_undelivered).setOnClickListener(this);
        helper.getView(R.id.rb_alldelivered).setOnClickListener(this);
        helper.getView(R.id.rb_partialdeilivered).setOnClickListener(this);
        amountView.setOnClickListener(this);
        // New orders restore the status the model already holds, showing the stored deldAmt for
        // partial delivery. Any other status value falls back to "unDelivered".
        if (model.isNewOrder) {
            String deliveredStatus = model.orderDetailVo.getDeliveredStatus();
            if (deliveredStatus.equals("unDelivered") || deliveredStatus.equals("partialDelivered") || deliveredStatus.equals("allDelivered")) {
                switch (model.orderDetailVo.getDeliveredStatus()) {
                    case "allDelivered":
                        model.orderDetailVo.setDeliveredStatus("allDelivered");
                        ((AppCompatRadioButton) helper.getView(R.id.rb_alldelivered)).setChecked(true);
                        amountView.setVisibility(View.GONE);
                        break;
                    case "unDelivered":
                        model.orderDetailVo.setDeliveredStatus("unDelivered");
                        ((AppCompatRadioButton) helper.getView(R.id.rb_undelivered)).setChecked(true);
                        amountView.setVisibility(View.GONE);
                        break;
                    case "partialDelivered":
                        model.orderDetailVo.setDeliveredStatus("partialDelivered");
                        ((AppCompatRadioButton) helper.getView(R.id.rb_partialdeilivered)).setChecked(true);
                        amountView.setVisibility(View.VISIBLE);
                        amountView.setText(BigDecimalUtils.formatAmount(model.orderDetailVo.getDeldAmt()));
                        break;
                }
            } else {
                model.orderDetailVo.setDeliveredStatus("unDelivered");
                ((AppCompatRadioButton) helper.getView(R.id.rb_undelivered)).setChecked(true);
            }
        } else {
            // Saved orders choose the radio from getOrderStatus instead. "wait" maps to
            // "unDelivered" and clears the amount text, and "allDelivered" also resets deldAmt to
            // the contract amount. An empty or unlisted status leaves the radios and model
            // unchanged.
            if (!TextUtils.isEmpty(model.orderDetailVo.getOrderStatus())) {
                switch (model.orderDetailVo.getOrderStatus()) {
                    case "wait":
                        amountView.setText(null);
                        model.orderDetailVo.setDeliveredStatus("unDelivered");
                        ((AppCompatRadioButton) helper.getView(R.id.rb_undelivered)).setChecked(true);
                        amountView.setVisibility(View.GONE);
                        break;
                    case "unDelivered":
                        model.orderDetailVo.setDeliveredStatus("unDelivered");
                        ((AppCompatRadioButton) helper.getView(R.id.rb_undelivered)).setChecked(true);
                        amountView.setVisibility(View.GONE);
                        break;
                    case "allDelivered":
                        model.orderDetailVo.setDeliveredStatus("allDelivered");
                        ((AppCompatRadioButton) helper.getView(R.id.rb_alldelivered)).setChecked(true);
                        model.orderDetailVo.setDeldAmt(model.orderDetailVo.getContractAmt());
                        amountView.setVisibility(View.GONE);
                        break;
                    case "partialDelivered":
                        model.orderDetailVo.setDeliveredStatus("partialDelivered");
                        ((AppCompatRadioButton) helper.getView(R.id.rb_partialdeilivered)).setChecked(true);
                        amountView.setVisibility(View.VISIBLE);
                        amountView.setText(BigDecimalUtils.formatAmount(model.orderDetailVo.getDeldAmt()));
                        break;
                }
            }
        }

        profitView = helper.getView(R.id.tv_profit);
        // Called right after profitView is bound, because refreshProfit writes into that field.
        refreshProfit();

        attachmentView = helper.getView(R.id.nineGridView);
        attachmentView.setup("" , (Activity) getContext());
        attachmentView.setPictureCallback(new MZAttachmentView.PictureChangeListener() {
            @Override
            public void onPictureChanged(String ids) {
                // The attachment view reports the current ids string, which becomes the order's
                // fileInfoIds.
                model.orderDetailVo.setFileInfoIds(ids);
            }
        });
        attachmentView.setLayoutId(R.layout.item_delivery_image);
        attachmentView.setUploadBackgroundResource(R.mipmap.bg_upload);
        // New orders and saved orders of other types allow 5 pictures; "ocring" orders are capped
        // at getFileInfoCounts.
        if (model.isNewOrder) {
            attachmentView.setMaxCount(5);
        } else {
            attachmentView.setMaxCount(model.orderDetailVo.getType().equals("ocring") ?  model.orderDetailVo.getFileInfoCounts() : 5);
        }
        attachmentView.setItemDecoration(new DividerDecoration.DividerBuilder(getContext()).setColor(getContext().getResources().getColor(R.color.bg_divider)).setSize(DensityUtils.dpToPx(getContext(), 10.0F)).build());
        // init runs after all setters have configured the grid. Stored ids are then shown after
        // clearItems, so a rebind does not duplicate earlier items.
        attachmentView.init(getContext());
        if (!TextUtils.isEmpty(model.orderDetailVo.getFileInfoIds())) {
            attachmentView.clearItems();
            attachmentView.showImages(model.orderDetailVo.getFileInfoIds(), "", "");
            attachmentView.refreshList();
        }

        // "ocring" orders disable every radio child and the amount field. The profit view is
        // disabled in both branches, so it is display-only.
        if (model.orderDetailVo.getType().equals("ocring")) {
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                radioGroup.getChildAt(i).setEnabled(false);
            }
            amountView.setEnabled(false);
            profitView.setEnabled(false);
        } else {
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                radioGroup.getChildAt(i).setEnabled(true);
            }
            amountView.setEnabled(true);
            profitView.setEnabled(false);
        }

    }

    /**
     * Forwards only request codes 100 and 101; other codes are ignored, and nothing happens before
     * convert has bound attachmentView.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // 100 / 101: picture picker and camera results
        if (requestCode == 100 || requestCode == 101) {
            if (attachmentView != null) {
                attachmentView.handleActivityResult(requestCode, resultCode, data);
            }
        }

    }

    public void refreshProfit() {
        // Profit is contract amount minus cost, e.g. 500.00 − 320.00 = 180.00, formatted with
        // BigDecimalUtils.decimalFormat. Nothing in onClick calls this, so callers must invoke it
        // again after the contract amount or cost changes.
        profitView.setText(BigDecimalUtils.decimalFormat.format(model.orderDetailVo.getContractAmt().subtract(model.orderDetailVo.getCost())));
    }
}
