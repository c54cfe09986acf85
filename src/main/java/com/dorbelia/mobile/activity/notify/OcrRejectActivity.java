/*
 * Lets the user type a rejection reason and send it either as an OCR rejection or as a cloud shop
 * rejection, chosen by the "isOCRFlag" intent extra. onCreate binds the views and calls initData,
 * which reads the extras and sets the title and hint for the chosen flow. submitReject checks the
 * text is 1 to 500 characters, builds a JSON body and posts it to the flow's path.
 * isEventCodeAllowed records the path, and onResult, on a TRUE answer, shows a toast, returns
 * RESULT_OK with the record id and closes the screen.
 */
package com.dorbelia.mobile.activity.notify;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.HashMap;

public class OcrRejectActivity extends BaseHttpActivity implements View.OnClickListener {

    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.reject_remark)
    TextView reject_remark;
    @BindView(R.id.submitBtn)
    TextView submitBtn;
    @BindView(R.id.title_back_img)
    LinearLayout reject_title_back_img;

    /**
     * Read from "isOCRFlag"; when absent it is false, giving the cloud shop flow.
     */
    private boolean isOcrFlow;
    private String requestPath;
    /**
     * Read from the "id" extra; sent as "id" in the body and returned in the result intent.
     */
    private String recordId;
    /**
     * Only sent in the cloud shop body, under "userCodeId4XS".
     */
    private String userCodeId;

    @Override
    protected void onResult(HttpResult httpResult) {
        // If the data is not TRUE, no toast is shown and the screen stays open.
        if (requestPath.contains("/order/ocr/reject")) {
            if (((Boolean) httpResult.getData()) == Boolean.TRUE) {
                ToastUtils.showShortToast(activity, getString(R.string.send_ok));
                Intent resultIntent = new Intent();
                resultIntent.putExtra("id", recordId);
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        } else if (requestPath.contains("/order/cloudshop/reject")) {
            if (((Boolean) httpResult.getData()) == Boolean.TRUE) {
                ToastUtils.showShortToast(activity, getString(R.string.cloud_shop_reject_tip));
                Intent resultIntent = new Intent();
                resultIntent.putExtra("id", recordId);
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        }
    }

    public void initData() {
        recordId = getIntent().getStringExtra("id");
        userCodeId = getIntent().getStringExtra("userCodeId");
        isOcrFlow = getIntent().getBooleanExtra("isOCRFlag", false);
        if (isOcrFlow) {
            title_txt.setText(getString(R.string.refuse_reason));
            reject_remark.setHint(getString(R.string.input_refuse_reason));
        } else {
            title_txt.setText(getString(R.string.cloud_shop_reject_reason));
            reject_remark.setHint(getString(R.string.input_cloud_shop_reject_reason));
        }

        reject_title_back_img.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
    }

    public void submitReject() {
        // Length is checked before emptiness: 501 characters shows the limit toast and sends
        // nothing, while a reason of spaces only has nonzero length and passes.
        if (reject_remark.getText().length() > 500) {
            ToastUtils.showShortToast(activity, getString(R.string.not_over_500_word));
            return;
        }

        if (reject_remark.getText().length() == 0) {
            if (isOcrFlow) {
                ToastUtils.showShortToast(activity, getString(R.string.refuse_reason_not_null));
            } else {
                ToastUtils.showShortToast(activity, getString(R.string.cloud_shop_reject_reason_not_null));
            }
            return;
        }

        // OCR sends refusedRemark; cloud shop sends refuseReason plus userCodeId4XS; both send id.
        HashMap<String, String> map = new HashMap<>();
        String postUrl = "";
        if (isOcrFlow) {
            map.put("refusedRemark", reject_remark.getText().toString());
            postUrl = "/order/ocr/reject";
        } else {
            map.put("userCodeId4XS", userCodeId);
            map.put("refuseReason", reject_remark.getText().toString());
            postUrl = "/order/cloudshop/reject";
        }
        map.put("id", recordId);
        String body_all = GsonUtils.toJson2(map);
        // Matches the Boolean cast in onResult.
        Type type = new TypeToken<HttpResult<Boolean>>() {
        }.getType();
        onStart2();

        // OCR goes through requestJson and cloud shop through sendJson, both tagged with name.
        if (isOcrFlow) {
            httpClient.requestJson(postUrl, body_all, type, name);
        } else {
            httpClient.sendJson(postUrl, body_all, type, name);
        }
    }

    @Override
    public void onClick(View view) {
        // The back area and submit button share this listener, told apart by view id.
        if (view.getId() == R.id.title_back_img) {
            this.onBackPressed();
        } else if (view.getId() == R.id.submitBtn) {
            submitReject();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so it is set while the base onCreate runs, and it later
        // tags the requests.
        name = OcrRejectActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocr_reject);
        // Binding must follow setContentView so the ids exist, and precede initData, which uses
        // the bound views.
        ButterKnife.bind(this);
        // Used as the context for the toasts.
        activity = this;
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearData();
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        // Both reject paths are accepted, and each is recorded so onResult can tell them apart.
        requestPath = eventCode;
        return eventCode.contains("/order/ocr/reject") || eventCode.contains("/order/cloudshop/reject");
    }

}
