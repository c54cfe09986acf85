/*
 * Wallet screen that shows the account balance, an optional advance-amount panel and a paged list
 * of deduction records. The list's paging and display come from the base refresh-list fragment.
 * All three GET requests (deduction page, balance, advance amount) go out under one eventTag.
 * isMyEvent accepts their URLs, and onResultSuccess picks a branch by matching lastEventCode
 * against each path. The balance first comes from the "yue" argument and is later replaced by the
 * server value, formatted to two decimals. Every onResume reloads the balance, and also the
 * advance amount when enabled. The first onResume skips the list request; later ones reload the
 * first page.
 */
package com.dorbelia.mobile.fragment.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.RechargeActivity;
import com.dorbelia.mobile.activity.pay.PayActivity2;
import com.dorbelia.mobile.adapter.me.DeductFlowAdapter;
import com.dorbelia.mobile.bean.bss.DeductFlowVO;
import com.dorbelia.mobile.bean.me.AdvanceAmountVO;
import com.dorbelia.mobile.net.ServerUrls;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.fragment.BaseNormalRefreshListFragment;
import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;

import java.lang.reflect.Type;
import java.text.DecimalFormat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyWalletFragment extends BaseNormalRefreshListFragment<DeductFlowVO> {

    /**
     * Two fixed decimals with no grouping: 1234.5 becomes "1234.50", and 3 becomes "3.00".
     */
    protected DecimalFormat decimalFormat = new DecimalFormat("0.00");
    @BindView(R.id.tv_advance_charge)
    protected TextView tv_advance_charge;
    @BindView(R.id.tv_total_money)
    protected ThousandsTextView tv_total_money;
    @BindView(R.id.tv_chongzhi)
    protected TextView tv_chongzhi;

    @BindView(R.id.iv_yue_tip)
    protected ImageView iv_yue_tip;
    @BindView(R.id.rl_advance_charge)
    RelativeLayout rl_advance_charge;

    /**
     * Set once in onCreate from the owner's service info. It decides both whether the advance
     * panel is shown and whether onResume requests the advance amount.
     */
    private boolean mzWmsHouseFlag = false;

    /**
     * Set to true in onCreate so the first onResume does not request the list. Every later resume
     * resets to page 0 and reloads.
     */
    private boolean skipNextRefresh;

    /**
     * The text shown as the total. It comes from the "yue" argument until the server balance
     * replaces it.
     */
    private String balance;

    private void loadAdvanceAmount() {
        // With owner id 42 this gives "xs/advanceAmount/42/get", which is then prefixed with the
        // WMS base URL. This makes it an absolute URL, unlike the two relative paths used by the
        // other requests.
        String urlById = String.format("xs/advanceAmount/%d/get", OwnerVO.getOwnerVO().getOwnerId());
        String busUrl = ServerUrls.getWmsDefaultUrl();
        urlById = busUrl + urlById;

        // The anonymous TypeToken keeps the generic type, so the response is parsed into
        // HttpResult<AdvanceAmountVO> and onResultSuccess can cast getData().
        Type advanceAmountType = new TypeToken<HttpResult<AdvanceAmountVO>>() {}.getType();
        httpManager.get(urlById, advanceAmountType, eventTag);
    }

    private void loadWalletBalance() {
        // isMyEvent and onResultSuccess recognise the response by this path.
        String url = "/bss/account/wallet/balance/get";
        Type typeWalletBalance = new TypeToken<HttpResult<Double>>() {}.getType();
        httpManager.get(url, typeWalletBalance, eventTag);
    }

    public static MyWalletFragment newInstance(String balance) {
        MyWalletFragment fragment = new MyWalletFragment();
        Bundle bundle = new Bundle();
        // onViewReady reads the value back under the same "yue" key.
        bundle.putString("yue", balance);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void showBuyMzDialog() {
        MessageDialogFactory.newAlertDialog(this.getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming the dialog opens the payment screen.
                PayActivity2.startPayActivity(getActivity(), null, -1);
            }
        }, getString(R.string.please_buy_mz)).show();
    }

    //余额不足，请续费服务
    private void showBuyMoreServiceDialog() {
        // The confirm listener does nothing, so the dialog only shows the message.
        MessageDialogFactory.newAlertDialog(this.getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }, getString(R.string.amt_used_buy_more_service)).show();
    }

    /**
     * A null or empty balance is shown as "0.00" rather than left blank.
     */
    private void refreshTotalMoney() {
        if (TextUtils.isEmpty(balance))
            tv_total_money.setText("0.00");
        else {
            tv_total_money.setText(balance);
        }
    }

    @Override
    public void onViewReady(View view) {
        super.onViewReady(view);
        tv_total_money.setPrecision(-1);

        iv_yue_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBuyMoreServiceDialog();
            }
        });

        tv_chongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is stored as text; only exactly "true" opens recharge, and anything
                // else, including null, shows the purchase prompt.
                String flagStr = PrintDataManager.getInstance().getStateFlag();

                if ("true".equals(flagStr)) {  //服务时间还没到期
                    RechargeActivity.startRecharge(MyWalletFragment.this.getActivity(), null, 1);
                } else {
                    showBuyMzDialog();
                }
            }
        });

        // Without arguments, for example when not created through newInstance, the balance stays
        // null and the total shows "0.00".
        if (getArguments() != null) {
            balance = getArguments().getString("yue");
        }

        // The panel is only ever made visible here; when the flag is false it keeps the visibility
        // set in the layout.
        if (mzWmsHouseFlag) {
            rl_advance_charge.setVisibility(View.VISIBLE);
        }

        // Shows the argument value straight away; the balance request sent from onResume updates
        // it when it returns.
        refreshTotalMoney();
    }

    @Override
    protected boolean isMyEvent(String url) {
        // Uses substring matches, so the full advance URL with its owner id and base prefix still
        // matches "xs/advanceAmount".
        return super.isMyEvent(url) || url.contains("/bss/account/wallet/deduct/pageList")
                || url.contains("/bss/account/wallet/balance/get") || url.contains("xs/advanceAmount");
    }

    @Override
    protected View createCustomView(LayoutInflater paramLayoutInflater) {
        // The adapter is built on the base class's dataList, which the base fills as pages arrive.
        adapter = new DeductFlowAdapter(getActivity(), dataList, R.layout.item_dorbelia_record);
        return paramLayoutInflater.inflate(R.layout.fg_my_money_account, null);
    }

    @Override
    protected void onResultSuccess(HttpResult data) {
        // Only page-list responses are passed to the base class, which adds them to the list. The
        // balance and advance responses update the header views.
        if (lastEventCode.contains("/bss/account/wallet/deduct/pageList")) {
            super.onResultSuccess(data);
        } else if (lastEventCode.contains("/bss/account/wallet/balance/get")) {
            double walletBalance = (Double) data.getData();
            // A balance of 12.3 is shown as "12.30", replacing the argument value.
            balance = decimalFormat.format(walletBalance);
            refreshTotalMoney();
        } else if (lastEventCode.contains("xs/advanceAmount")) {
            AdvanceAmountVO advanceAmountVO = (AdvanceAmountVO) data.getData();
            if (advanceAmountVO != null) {
                // Passes the advance, total and lock amounts to the format string in that order,
                // each with two decimals. A null body leaves the text unchanged.
                tv_advance_charge.setText(
                        String.format(getString(R.string.advance_amount_format),
                                decimalFormat.format(advanceAmountVO.getAdvanceAmount()),
                                decimalFormat.format(advanceAmountVO.getTotalAmount()),
                                decimalFormat.format(advanceAmountVO.getLockAmount())));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requests are tagged with the class's simple name, and both event handlers below compare
        // incoming events against it.
        eventTag = MyWalletFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
        // The base list fragment uses these for its page requests. The response is parsed as a
        // page of deduction records.
        requestUrl = "/bss/account/wallet/deduct/pageList";
        responseType = new TypeToken<HttpResult<PageVO<DeductFlowVO>>>() {
        }.getType();
        skipNextRefresh = true;

        // Read once at creation, so a change to the owner's service while this fragment exists is
        // not picked up.
        mzWmsHouseFlag = PrintDataManager.getInstance().getOwnerInfo().getOwnerMZServiceVO().isMzWmsHouseFlag();
    }

    @Override
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onNetRequestFailed(HttpErrorEvent paramHttpErrorEvent) {
        // Ignores events that are null, tagged for another screen, or carry no event code, so
        // other fragments' failures never reach onHttpError here.
        if ((paramHttpErrorEvent == null) || (paramHttpErrorEvent.getEventTag() == null) || (!eventTag
                .equals(paramHttpErrorEvent.getEventTag())) || (TextUtils.isEmpty(paramHttpErrorEvent.getEventCode()))
                ) {
            return;
        }
        // Failures whose exception message is "http_limit" are dropped without any error handling.
        if (paramHttpErrorEvent.getException() != null && "http_limit".equals(paramHttpErrorEvent.getException().getMessage())) {
            return;
        }
        onHttpError(paramHttpErrorEvent);
    }

    @Override
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onNetRequestSuccessed(MZResponsePacking<HttpResult> paramMZResponsePacking) {
        // Uses the same filter as the failure handler, so only this fragment's tagged responses
        // reach handleNetResponse.
        if ((paramMZResponsePacking == null) || (paramMZResponsePacking.getEventTag() == null) || (
                !this.eventTag.equals(paramMZResponsePacking.getEventTag())) || (
                TextUtils.isEmpty(paramMZResponsePacking.getEventCode()))) {
            return;
        }
        handleNetResponse(paramMZResponsePacking);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The balance is requested again on every resume, for example after coming back from the
        // recharge screen.
        loadWalletBalance();

        //加载可用余额
        if (mzWmsHouseFlag) {
            loadAdvanceAmount();
        }

        // The first resume returns here after the balance and advance requests, so only later
        // resumes reset the page and reload the list.
        if (skipNextRefresh) {
            skipNextRefresh = false;
            return;
        }
        this.pageIndex = 0;
        requestData();
    }

    @Override
    public void resetSearch() {
        // After the base class resets the search, the first page is requested again straight away.
        super.resetSearch();
        requestData();
    }

}
