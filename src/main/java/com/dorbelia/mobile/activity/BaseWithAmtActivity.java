/*
 * Shows a client's advance and unpaid amounts on the pay/receive button. The client id is set by
 * loadClientAmount or a ClientChangeEvent, and onResume asks PayReceiveAmtPresenter again for the
 * amounts. The answers arrive through showClientAmt or a PayReceiveAmtEvent. Each amount is shown
 * only when the role has the matching arrears permission; otherwise 0 is shown. customerMode
 * chooses between customer and vendor queries and permissions.
 */
package com.dorbelia.mobile.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.client.ClientAmt;
import com.dorbelia.mobile.bean.event.ClientChangeEvent;
import com.zalvania.base.bean.PayReceiveAmtEvent;
import com.dorbelia.mobile.deal.controller.PayReceiveAmtPresenter;
import com.dorbelia.mobile.permission.OrderPricePermission;
import com.dorbelia.mobile.view.PrePayReceiveBtn;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.widget.utils.PrefUtils;

import java.math.BigDecimal;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseWithAmtActivity extends BaseActivity implements PayReceiveAmtPresenter.View2 {

    @BindView(R.id.ll_confirm)
    protected LinearLayout ll_confirm;

    @BindView(R.id.id_payreceive_btn)
    protected PrePayReceiveBtn id_payreceive_btn;

    /**
     * True for customer (sales) screens and false for vendor (purchase) screens.
     */
    protected boolean customerMode;

    protected String orderType;

    protected long clientId = 0l; // 当前选择的客户Id

    /**
     * Created on the first load and reused after that.
     */
    PayReceiveAmtPresenter paymentHelper;

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onGlobalEvent(ClientChangeEvent event) {
        Log.i(name, "---------->>>>>  ClientChangeEvent " + name);
        // Only events tagged with this screen's name apply; a client id of 0 hides the button.
        if (name.equals(event.TAG)) {
            clientId = event.clientId;
            if (clientId == 0) {
                id_payreceive_btn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        id_payreceive_btn.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume so amounts changed elsewhere show up again.
        if (clientId > 0) {
            loadClientAmount(clientId);
        }
    }

    @Override
    public void showClientAmt(ClientAmt clientAmt) {

        // A missing permission shows 0; for example, without sumDebt the unpaid amount appears as
        // 0.
        boolean advance = OrderPricePermission.getInstance().hasArrearsPermission(activity, "advance", "",getRoleName());
        boolean sumDebt = OrderPricePermission.getInstance().hasArrearsPermission(activity, "sumDebt", "",getRoleName());

        BigDecimal a = advance ? clientAmt.advanceAmt : BigDecimal.ZERO;
        BigDecimal b = sumDebt ? clientAmt.unpaidAmt : BigDecimal.ZERO;

        id_payreceive_btn.setAmounts(customerMode, a, b);
    }

    public void loadClientAmount(long cid) {
        // An id of 0 is ignored and the previous client stays selected.
        if (cid == 0l) return;

        this.clientId = cid;

        if (paymentHelper == null) {
            paymentHelper = new PayReceiveAmtPresenter(activity, this, name);
        }

        // customerMode maps to the presenter's type: "customer" when true, "vendor" when false.
        String finalType = customerMode ? "customer" : "vendor";
        paymentHelper.setClientIdAndType(String.valueOf(cid), finalType);

        paymentHelper.getTotalAmtInfos();
    }

    /**
     * 监听客户余额获取事件
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onGlobalEvent(PayReceiveAmtEvent event) {
        Log.i(name, "---------->>>>>  PayReceiveAmtEvent " + name + "  " + event.advanceAmt + "  orderType = " + orderType);

        // Without view permission for the matching pay type, the event is dropped before any other
        // check.
        String type = (customerMode ? "salespay" : "purchasepay");
        boolean p = OrderPermissionManager.getInstance().hasViewPermission(activity, PrefUtils.getStoredString(this, "env_username"), type, false);
        if (!p) return;

        // Accepts events tagged with either the screen name or the order type.
        if (name.equals(event.TAG) || orderType.equals(event.TAG)) {
            if (event.forceRefresh) { // 强制刷新时以事件中的clientId为准
                clientId = event.clientId;
            } else if (clientId == 0 || (event.clientId > 0 && event.clientId != clientId)) {
                return;
            }

            // After an order is created, the button is hidden instead of updated.
            if (event.createOrdersuccess) {
                id_payreceive_btn.setVisibility(View.GONE);
            } else {

                boolean advance = OrderPricePermission.getInstance().hasArrearsPermission(activity, "advance", "",getRoleName());
                boolean sumDebt = OrderPricePermission.getInstance().hasArrearsPermission(activity, "sumDebt", "",getRoleName());

                BigDecimal a = advance ? event.advanceAmt : BigDecimal.ZERO;
                BigDecimal b = sumDebt ? event.unpaidAmt : BigDecimal.ZERO;

                id_payreceive_btn.setAmounts(customerMode, a, b);
            }
        }
    }
}
