/*
 * Print-option screen shown before an order is sent by email: it reuses BasePrintCheckActivity's
 * option list, posts the chosen flags to the server, and opens SendEmailActivity on success.
 * onCreate reads emailData and printType from the intent before it builds the title and the
 * options. Submit runs syncFlags, then submitPrint, which picks the endpoint from printType, then
 * sendPrintRequest, which copies each option's selected state from itemMap into a
 * SubPrintCheckModel. Each response passes through isEventCodeAllowed, which stores its request
 * key in lastMessage, and onResult uses that key to decide how to handle the response.
 */
package com.dorbelia.mobile.activity.email;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.print.BasePrintCheckActivity;
import com.dorbelia.mobile.bean.FlagResult1;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.print.SubPrintCheckModel;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.lang.reflect.Type;

/**
 * 发送邮件前的打印设置
 */

public class EmailCheckActivity2 extends BasePrintCheckActivity {

    /**
     * Response type for the print-update posts, which is why onResult casts the result to
     * FlagResult1.
     */
    protected Type flagResultType = new TypeToken<FlagResult1>() {
    }.getType();
    private EmailData emailData;
    @BindView(R.id.print_layout1)
    protected LinearLayout print_layout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_print_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so name is already set while the base class creates
        // itself; it is also the tag sent with each post.
        name = EmailCheckActivity2.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        readPrintType();
        initTitle();
    }

    @OnClick({R.id.title_back_img, R.id.ll_submit})
    protected void printClick(View view) {
        if (view.getId() == R.id.title_back_img) {
            finish();
        } else if (view.getId() == R.id.ll_submit) {
            syncFlags();
        }
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // The print options are set up after the base title setup has run.
        initPrintData();
    }

    @Override
    protected boolean isEventCodeAllowed(String flag) {
        lastMessage = flag;
        // The selectPrintOwner key is accepted here, but onResult acts only on the two update
        // keys.
        return flag.contains("order/updateForPrint") || flag.contains("order/updateForPurchasePrint")
                || flag.contains("orderdeal/selectPrintOwner/");
    }

    @Override
    protected void onResult(HttpResult baseResultV4) {
        if (lastMessage.contains("order/updateForPrint") || lastMessage.contains("order/updateForPurchasePrint")) {
            FlagResult1 flagResult = (FlagResult1) baseResultV4;
            // A false flag does nothing. This screen is not finished, even after the email screen
            // starts.
            if (flagResult.isFlag()) {
                ToastUtils.showShortToast(activity, getString(R.string.save_ok));
                Intent intent = new Intent(getApplicationContext(), SendEmailActivity.class);
                // A fresh EmailData carries over the client and order fields from the incoming one
                // and adds the chosen print size.
                EmailData emailData = new EmailData();
                emailData.setClientId(this.emailData.getClientId());
                emailData.setClientName(this.emailData.getClientName());

                emailData.setOrderId(this.emailData.getOrderId());
                emailData.setOrderNumber(this.emailData.getOrderNumber());
                emailData.setOrderType(this.emailData.getOrderType());
                emailData.setCreateBy(this.emailData.getCreateBy());
                emailData.setPrintSize(printTitleText);
                intent.putExtra("emailData", emailData);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void readPrintType() {
        super.readPrintType();
        // This runs after the base class has read its own extras, so the printType from this
        // intent replaces whatever super set.
        emailData = (EmailData) getIntent().getSerializableExtra("emailData");
        printType = getIntent().getStringExtra("printType");
    }

    @Override
    protected void syncFlags() {
        submitPrint(printTitleText);
    }

    private void submitPrint(String printSize) {
        String requestUrl = "order/updateForPrint";
        // Any printType other than CG, including null, keeps order/updateForPrint.
        if ("CG".equals(printType)) {
            requestUrl = "order/updateForPurchasePrint";
        }
        sendPrintRequest(printSize, requestUrl);
    }

    private void sendPrintRequest(String printSize, String requestUrl) {
        SubPrintCheckModel model = new SubPrintCheckModel();
        // Keys checked for null are optional options. The other keys are read directly, so itemMap
        // must contain them.
        if (itemMap.get("printPictureFlag") != null) {
            model.setPrintPictureFlag(itemMap.get("printPictureFlag").isSelected());
        }
        model.setEnglishFlag(itemMap.get("englishFlag").isSelected());
        model.setPrintPriceFlag(itemMap.get("printPriceFlag").isSelected());
        if (itemMap.get("printWeightFlag") != null) {
            model.setPrintWeightFlag(itemMap.get("printWeightFlag").isSelected());
        }
        model.setPrintProductFeeFlag(itemMap.get("printProductFeeFlag").isSelected());
        if (itemMap.get("printNameNoFlag") != null) {
            model.setPrintNameNoFlag(itemMap.get("printNameNoFlag").isSelected());
        }
        model.setPrintItemFlag(itemMap.get("printItemFlag").isSelected());
        model.setPrintAttachment(itemMap.get("printAttachment").isSelected());
        // XS adds four more required flags, plus the optional sumDebt.
        if ("XS".equals(printType)) {
            model.setPrintPaymentRecordFlag(itemMap.get("printPaymentRecordFlag").isSelected());
            model.setPrintDeliveryQtyFlag(itemMap.get("printDeliveryQtyFlag").isSelected());
            model.setPrintDeliveryProductFlag(itemMap.get("printDeliveryProductFlag").isSelected());
            model.setBarCodeFlag(itemMap.get("barCodeFlag").isSelected());
            if (itemMap.get("sumDebt") != null) {
                model.setSumDebt(itemMap.get("sumDebt").isSelected());
            }
        }
        model.setPrintSize(printSize);
        // The model id comes from the inherited clientSkuCode field.
        model.setId(clientSkuCode);

        onStart2();
        httpClient.post(requestUrl, GsonUtils.toJson2(model), flagResultType, name);
    }
}
