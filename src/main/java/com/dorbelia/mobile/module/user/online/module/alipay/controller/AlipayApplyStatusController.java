/*
 * Shows the merchant's Alipay qualification status and launches the application form. onStart
 * observes the status for the current owner's branch, stores each non-empty value in status and
 * shows its label. The submit button then passes the last stored status to AlipayApplyActivity.
 * initView styles the rules text and makes it open the "aliPay" page.
 */
package com.dorbelia.mobile.module.user.online.module.alipay.controller;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.online.ui.alipay.repository.AlipayRepository;
import com.dorbelia.mobile.module.user.online.module.alipay.activity.AlipayApplyActivity;
import com.dorbelia.mobile.module.user.online.util.StatusHelper;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.frame.base.BaseController;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.service.IActivityService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.widget.utils.SpanUtils;

public class AlipayApplyStatusController extends BaseController {
    @BindView(R.id.txv_paymentStatus)
    AppCompatTextView txvPaymentStatus;
    @BindView(R.id.txv_rule)
    AppCompatTextView txvRule;

    /**
     * Last non-empty status received. It is null until the first value arrives and is sent to the
     * form in whatever state it has at the time.
     */
    private String status;

    @Override
    public void initView(View view) {


        // Every occurrence of the second string inside the rules text is coloured. The whole text
        // view is clickable, not only the coloured part.
        txvRule.setText(SpanUtils.colorAllOccurrences(getContext2(), getContext2()
                .getString(R.string.alipay_payment_settlement_rules), getContext2()
                .getString(R.string.cloud_shop_wechat_rules_tip2), R.color.color_00A6F5));
        txvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceLocator.getInstance().getService(IActivityService.class).startPage(getFragment().getActivity(), "aliPay");
            }
        });
    }

    @Override
    public void onStart() {
        getController(AlipayRepository.class)
                .getQualificationStatusLive(Message.obtain(getHost()), OwnerVO.getOwnerVO().getBranchId())
                .observe(getFragment().getViewLifecycleOwner(), new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        // Empty or null values are skipped, which keeps the previous status and
                        // label on screen.
                        if (!TextUtils.isEmpty(s)) {
                            status = s;
                            txvPaymentStatus.setText(StatusHelper.getStatusResId(status));
                        }
                    }
                });
    }

    @Override
    public int getViewId() {
        return R.id.lay_alipay;
    }

    @OnClick({R.id.btn_submit})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_submit) {
            Intent intent = new Intent(getFragment().getActivity(), AlipayApplyActivity.class);
            intent.putExtra("status", status);
            getFragment().startActivity(intent);
        }
    }
}
