/*
 * Binds the delivery-method row of the hosting activity to a LogisticWayPicker and reports the
 * chosen way to a DeliveryWayListener as a boolean from onMzChanged. init must run first: it
 * attaches the activity, creates the picker and binds the views. Tapping the label opens the
 * picker, and its callback onWaySelected either applies "selfLogistic" at once or goes through
 * showProtocolDialog. That method applies "ydcfoLogistic" straight away when the owner settings
 * already carry the alter flag. Otherwise it shows a non-cancelable agreement dialog: confirming
 * applies the way and may post the flag to the server, and declining finishes the activity.
 */
package com.zalvania.logistics.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.common.bean.crm.owner.OwnerOtherUpdateVO;
import com.zalvania.base.common.bean.crm.owner.OwnerOtherVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.component.BaseComponent;
import com.zalvania.base.http.HttpCallback2;
import com.zalvania.base.http.HttpRequestManager;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.RequestBody;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.logistics.R;
import com.zalvania.logistics.bean.LocalLogisticsParam;
import com.zalvania.logistics.widget.picker.LogisticWayPicker;

import java.util.HashMap;
import java.util.Map;

public class DeliveryMethodPicker extends BaseComponent implements LogisticWayPicker.OnWaySelectListener {
    protected TextView deliveryMethodText;
    protected View deliveryMethodLayout;
    private LogisticWayPicker deliveryController;
    private CustomTipDialog protocolDialog;
    private HttpRequestManager httpRequest;
    /**
     * Overwritten from the owner settings each time showProtocolDialog runs, and again from the
     * dialog's value on confirm.
     */
    private boolean logisticsAlterFlag = true;
    private DeliveryWayListener wayListener;
    /**
     * Created only on the path that schedules the delayed protocol dialog; release clears its
     * queue so the dialog cannot appear after teardown.
     */
    private Handler protocolHandler;

    public interface DeliveryWayListener {
        void onMzChanged(boolean isMianZhi);
    }

    public static DeliveryMethodPicker newInstance() {
        return new DeliveryMethodPicker();
    }

    /**
     * The listener is stored before bindDeliveryView because applyDeliveryWay notifies it during
     * binding.
     */
    public DeliveryMethodPicker init(Activity activity, LocalLogisticsParam localParam, DeliveryWayListener listener) {
        attach(activity);
        this.wayListener = listener;
        this.deliveryController = LogisticWayPicker.create();
        this.deliveryController.setup(activity, this);
        bindDeliveryView(localParam);
        return this;
    }

    private void bindDeliveryView(LocalLogisticsParam localParam) {
        this.deliveryMethodText = (TextView) activity.findViewById(R.id.tv_delivery_method);
        this.deliveryMethodLayout = activity.findViewById(R.id.rl_delivery_method);
        this.deliveryMethodText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                DeliveryMethodPicker.this.openDeliveryMethodPicker();
            }
        });
        // A null param gives a null key, which applyDeliveryWay treats as the mz way, so the
        // listener is told true.
        applyDeliveryWay(localParam != null ? localParam.getDelyWay() : null);
        if (localParam != null) {
            String fromTag = localParam.getFromTag();
            // True only when fromTag is non-empty, contains one of the three names and the order
            // id is empty. For example, a tag containing "BaseBillDetailActivity" with an empty
            // order id gives true, so the row stays visible and no dialog is scheduled.
            boolean isQuotationLocked = !TextUtils.isEmpty(fromTag) && (fromTag.contains("ProDetailOrderLogisticsVBinding") || fromTag.contains("BaseBillDetailActivity") || fromTag.contains("QuickSalesDetailActivity")) && TextUtils.isEmpty(localParam.getOrderId());
            if (!isQuotationLocked) {
                // In every other case with a non-null param, the row is hidden and the protocol
                // dialog is shown 500 ms later.
                this.deliveryMethodLayout.setVisibility(View.GONE);
                this.protocolHandler = new Handler();
                this.protocolHandler.postDelayed(new Runnable() {
                    public void run() {
                        DeliveryMethodPicker.this.showProtocolDialog();
                    }
                }, 500L);
            }
        }
    }

    /**
     * Any key other than exactly "selfLogistic", null included, selects the mz label and reports
     * true.
     */
    private void applyDeliveryWay(String wayKey) {
        boolean isMianZhi = !"selfLogistic".equals(wayKey);
        if (!isMianZhi) {
            this.deliveryMethodText.setText(getString(R.string.logistics_self));
        } else {
            this.deliveryMethodText.setText(getString(R.string.logistics_mz));
        }
        if (this.wayListener != null) {
            this.wayListener.onMzChanged(isMianZhi);
        }
    }

    private void openDeliveryMethodPicker() {
        // The picker receives the label currently shown, so the picker is keyed on display text
        // rather than on a way key.
        this.deliveryController.showSelected(this.deliveryMethodText.getText().toString());
    }

    private void showProtocolDialog() {
        // A stored flag of true skips the dialog entirely and applies the way directly.
        this.logisticsAlterFlag = OwnerVO.getOwnerVO().getOwnerOtherVO().isLogisticsAlterFlag();
        if (this.logisticsAlterFlag) {
            applyDeliveryWay("ydcfoLogistic");
            return;
        }
        // The dialog and the HTTP manager are built together once and then reused.
        // saveLogisticsAlterFlag depends on httpRequest existing, which holds because it is only
        // called from this dialog's confirm listener.
        if (this.protocolDialog == null) {
            this.protocolDialog = new CustomTipDialog(this.activity).setConfirmListener(new CustomTipDialog.ConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog, boolean isConfirm, String deliveryValue) {
                    if (isConfirm) {
                        // Boolean.parseBoolean yields true only for "true" in any letter case, and
                        // false for null or any other text. The way is applied either way, but
                        // only a true flag is saved.
                        DeliveryMethodPicker.this.logisticsAlterFlag = Boolean.parseBoolean(deliveryValue);
                        DeliveryMethodPicker.this.applyDeliveryWay("ydcfoLogistic");
                        if (DeliveryMethodPicker.this.logisticsAlterFlag) {
                            DeliveryMethodPicker.this.saveLogisticsAlterFlag(true);
                        }
                        dialog.dismiss();
                        return;
                    }
                    // Declining the protocol closes the whole activity, because the dialog cannot
                    // be cancelled any other way.
                    DeliveryMethodPicker.this.activity.finish();
                }
            }).setPositiveText(getString(R.string.agree));
            this.protocolDialog.setDeliveryText(getString(R.string.not_toast_the_dialog));
            Map<String, Object> map = new HashMap<>();
            map.put("logistic_protocol", Boolean.TRUE);
            map.put("not_pop_flag", Boolean.TRUE);
            this.protocolDialog.setExtraData(GsonUtils.toJson2(map));
            this.protocolDialog.setCancelable(false);
            this.protocolDialog.setProtocolListener(new CustomTipDialog.ProtocolClickListener() {
                @Override
                public void onProtocolClick() {
                    ServiceLocator.getInstance().getService(IMZService.class).shareContent(DeliveryMethodPicker.this.activity, "logisticUserServiceProtocol.pdf");
                }
            });
            this.httpRequest = HttpRequestManager.create();
            this.httpRequest.attach(this.activity);
        }
        // The guard stops a second show when the picker fires again while the dialog is open; the
        // content is set after show().
        if (!this.protocolDialog.isShowing()) {
            this.protocolDialog.show();
            this.protocolDialog.setContentAndGravity(getString(R.string.logistic_leaved_info));
        }
    }

    @Override
    public void onWaySelected(String label) {
        // Labels are matched against the localized self string, so any other label, including an
        // unexpected one, goes through the protocol dialog.
        if (this.activity.getString(R.string.logistics_self).equals(label)) {
            applyDeliveryWay("selfLogistic");
        } else {
            showProtocolDialog();
        }
    }

    /**
     * Sends a partial OwnerOtherVO carrying only the alter flag, tagged with update type
     * "logisticsAlter". The way is already applied locally before this call, so a failure is only
     * logged and changes nothing on screen.
     */
    private void saveLogisticsAlterFlag(final boolean flag) {
        OwnerOtherUpdateVO payload = new OwnerOtherUpdateVO();
        OwnerOtherVO otherVO = new OwnerOtherVO();
        otherVO.setLogisticsAlterFlag(flag);
        payload.setOwnerOtherVO(otherVO);
        payload.setOtherOwnerUpdateType("logisticsAlter");
        this.httpRequest.showDialog();
        this.httpRequest.post(new RequestBody("/crm/owner/settings/ownerOther/update", GsonUtils.toJson2(payload), new TypeToken<HttpResult<OwnerOtherUpdateVO>>() {
        }.getType()), new HttpCallback2<OwnerOtherUpdateVO>() {
            @Override
            public void onSuccess(String url, OwnerOtherUpdateVO data) {
                LogUtils.logTaggedEvent("ch_testch11", "--- request success ---");
                if (data != null && data.getOwnerOtherVO() != null) {
                    // The server's echoed flag, not the local value, is forwarded to
                    // IMZService.setLogEnabled.
                    ServiceLocator.getInstance().getService(IMZService.class).setLogEnabled(data.getOwnerOtherVO().isLogisticsAlterFlag());
                }
            }

            @Override
            public void onFailure(String errMsg) {
                LogUtils.logTaggedEvent("ch_testch11", "--- request fail ---");
            }
        });
    }

    @Override
    public void release() {
        // Pending callbacks are removed first, so a scheduled showProtocolDialog cannot run
        // against a released component.
        if (this.protocolHandler != null) {
            this.protocolHandler.removeCallbacksAndMessages(null);
        }
        this.deliveryController.dismiss();
        dismissProtocolDialog();
        if (this.httpRequest != null) {
            this.httpRequest.release();
        }
        super.release();
    }

    /**
     * The reference is cleared only when the dialog was showing; a built but hidden dialog stays
     * cached.
     */
    private void dismissProtocolDialog() {
        if (this.protocolDialog != null && this.protocolDialog.isShowing()) {
            this.protocolDialog.dismiss();
            this.protocolDialog = null;
        }
    }
}
