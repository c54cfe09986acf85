/*
 * A collapsible payment log panel. Clicking the header toggles the log container and the arrow
 * icon, and asks the host for log data through the callback with "requestLogsList" while no logs
 * have been set. The host supplies the logs through setLogList, which renders one inflated row per
 * entry with time, operator, and a currency-prefixed two-decimal amount. bindData is empty, so
 * payment detail data does not change this panel.
 */
package com.dorbelia.mobile.bill.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bill.bean.WmsPaymentLogVO;
import com.zalvania.base.widget.utils.CurrencyUtils;

import java.util.List;

public class WMSPaymentDetailLogWidget extends WMSPaymentDetailBaseWidget {
    @BindView(5670)
    protected LinearLayout ll_container;
    @BindView(5319)
    protected ImageView iv_updown_log;
    private List<WmsPaymentLogVO> logs;

    public WMSPaymentDetailLogWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.wms_payment_detail_log;
    }

    @Override
    protected void bindData() {

    }

    void renderLogs() {
        // Clearing first makes repeated setLogList calls replace the rows instead of appending to
        // them.
        ll_container.removeAllViews();
        for (int i = 0; i < logs.size(); i++) {
            WmsPaymentLogVO log = logs.get(i);
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.wms_payment_log_item, null);
            ((TextView) itemView.findViewById(R.id.tv_time)).setText(getContext().getString(R.string.wms_month_expenses_log_time) + log.getLogDate());
            ((TextView) itemView.findViewById(R.id.tv_log_operator)).setText(getContext().getString(R.string.wms_month_expenses_log_operator) + log.getOperator());
            ((TextView) itemView.findViewById(R.id.tv_log_amt)).setText(getContext().getString(R.string.pay_amt_label) + CurrencyUtils.getCurrencySymbol(getContext()) + decimalFormat.format(log.getPayAmt()));
            ll_container.addView(itemView);
        }
    }

    @OnClick({6753})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.rl_log_history) {
            // Collapsing only hides the views and keeps the logs, so reopening does not request
            // them again.
            if (ll_container.getVisibility() == View.VISIBLE) {
                iv_updown_log.setImageResource(R.mipmap.downarrow);
                ll_container.setVisibility(View.GONE);
            } else {
                iv_updown_log.setImageResource(R.mipmap.uparrow);
                ll_container.setVisibility(View.VISIBLE);
                // logs stays null until setLogList is called, so each expansion before then sends
                // "requestLogsList" and returns without sending "rollView". Once logs are set,
                // even to an empty list, each expansion sends "rollView" instead. With no
                // callback, nothing is sent.
                if (logs == null) {
                    if (callback != null) {
                        callback.call("requestLogsList");
                        return;
                    }
                }
                if (callback != null) {
                    callback.call("rollView");
                }
            }
        }
    }

    public void setLogList(List<WmsPaymentLogVO> list) {
        this.logs = list;
        renderLogs();
    }
}
