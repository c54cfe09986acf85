/*
 * Shows the wallet balance and a paged list of deduction records, plus a top-up button. The list
 * uses the base class's paging, driven by the requestUrl and responseType set in onCreate. The
 * balance is requested on every resume, formatted to two decimals, posted as a BalanceEvent and
 * shown. Responses are routed in onResultSuccess by lastEventCode: list pages go to the base
 * class, and the balance is handled here. The first onResume after onCreate only requests the
 * balance; later resumes also reload the list from page 0.
 */
package com.dorbelia.pad.module.user.fragment.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.adapter.me.DeductFlowAdapter;
import com.dorbelia.mobile.bean.bss.DeductFlowVO;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.user.BalanceEvent;
import com.dorbelia.pad.widget.view.PadToolbarHandler;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.fragment.BaseNormalRefreshListFragment;
import com.zalvania.base.http.HttpManager;
import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.view.SwipeRefreshView;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.lang.reflect.Type;
import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PadMeBizgoFragment extends BaseNormalRefreshListFragment<DeductFlowVO> {


    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.tv_total_money)
    TextView tv_total_money;
    @BindView(R.id.tv_cz)
    TextView tv_cz;
    /**
     * The "0.00" pattern always gives two fraction digits; for example, 12.5 becomes "12.50" and 3
     * becomes "3.00".
     */
    protected DecimalFormat decimalFormat;
    /**
     * Starts as the "mb_amount" argument and is replaced by each formatted balance response.
     */
    private String amountText;
    /**
     * Set in onCreate and cleared by the first onResume, so only that first resume skips the list
     * reload.
     */
    private boolean skipNextResume;

    public PadMeBizgoFragment() {
        decimalFormat = new DecimalFormat("0.00");
    }

    private void requestBalance() {
        Type bizgoResultType = new TypeToken<HttpResult<Double>>() {
        }.getType();
        httpManager.get("/bss/account/wallet/balance/get", bizgoResultType, eventTag);
    }

    /**
     * Puts the amount under the "mb_amount" key, the same key onViewReady reads it from.
     */
    public static Bundle createArguments(String amountText) {
        Bundle bundle = new Bundle();
        bundle.putString("mb_amount", amountText);
        return bundle;
    }

    private void setupToolbar() {
        toolbar.setConfigToolbar(new PadToolbarHandler(3) {

            @Override
            protected boolean buildToolbar(BaseToolbar baseToolbar) {
                baseToolbar.addMenu(ToolbarMenu.build(1)
                        .setResTitle(R.string.mb_balance));
                return true;
            }

            @Override
            protected boolean handleMenuClick(View view, ToolbarMenu toolbarMenu) {
                return true;
            }
        });

        toolbar.getLeftView().setDefaultBack(false);
        toolbar.refresh();
    }

    /**
     * 刷新总金额
     */
    private void refreshTotalMoney() {
        // A null or empty amount is shown as "0.00".
        if (TextUtils.isEmpty(amountText)) {
            tv_total_money.setText("0.00");
        } else {
            tv_total_money.setText(amountText);
        }
    }

    @Override
    public void onViewReady(View view) {
        // Fills the base class's list fields from this fragment's layout before super.onViewReady
        // runs.
        srv_list_container = (SwipeRefreshView) view.findViewById(R.id.srv_list_container);
        lv_data = (ListView) view.findViewById(R.id.lv_data);
        rl_no_data = (RelativeLayout) view.findViewById(R.id.rl_no_data);

        setupToolbar();
        // The adapter and amountText are set before super.onViewReady runs, so both are in place
        // when it executes.
        adapter = new DeductFlowAdapter(getActivity(), dataList, R.layout.item_bizgo_me);

        if (getArguments() != null) {
            amountText = getArguments().getString("mb_amount");
        }

        super.onViewReady(view);

    }

    @Override
    protected boolean isMyEvent(String lastEventCode) {
        // Accepts the base class's events plus the list and balance paths that onResultSuccess
        // handles.
        return super.isMyEvent(lastEventCode) || lastEventCode.contains("/bss/account/wallet/deduct/pageList") || lastEventCode.contains("/bss/account/wallet/balance/get");
    }

    @Override
    protected View createCustomView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.pad_fragment_me_bizgo, null);
        return view;
    }

    @Override
    protected void onResultSuccess(HttpResult result) {
        // A response whose lastEventCode matches neither path is ignored.
        if (lastEventCode.contains("/bss/account/wallet/deduct/pageList")) {
            super.onResultSuccess(result);
        } else if (lastEventCode.contains("/bss/account/wallet/balance/get")) {
            // Unboxes the Double from HttpResult<Double>, so the data must be non-null.
            double balance = (double) result.getData();
            amountText = decimalFormat.format(balance);

            //通知更新金额
            EventBus.getDefault().post(new BalanceEvent(amountText));

            refreshTotalMoney();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Sets up the HTTP manager and eventTag here if they are still unset when this runs.
        if (httpManager == null) {
            eventTag = PadMeBizgoFragment.class.getSimpleName();
            httpManager = HttpManager.getInstance();
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            String defaultPageKey = arguments.getString("DEFAULT_PAGE_KEY", null);
            if (!TextUtils.isEmpty(defaultPageKey)) {
                // If DEFAULT_PAGE_KEY names this class, the fragment navigates back to the desktop
                // before the base activity setup runs.
                if (defaultPageKey.equals(PadMeBizgoFragment.class.getSimpleName())) {
                    navigateBack(R.id.desktopFragment);
                }
            }

        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // eventTag is assigned before super.onCreate runs.
        eventTag = PadMeBizgoFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);

        // This is the same list path that isMyEvent and onResultSuccess check.
        requestUrl = "/bss/account/wallet/deduct/pageList";
        responseType = new TypeToken<HttpResult<PageVO<DeductFlowVO>>>() {
        }.getType();

        skipNextResume = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    @Override
    public void onNetRequestFailed(HttpErrorEvent event) {
        // Handles only failures tagged with this fragment's eventTag that have a non-empty event
        // code; priority 100 lets this subscriber receive the event before lower-priority
        // main-thread subscribers.
        if (null != event && event.getEventTag() != null && eventTag.equals(event.getEventTag()) && !TextUtils.isEmpty(event.getEventCode())) {

            onHttpError(event);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    @Override
    public void onNetRequestSuccessed(MZResponsePacking<HttpResult> response) {
        // Uses the same tag and event-code filter as onNetRequestFailed, applied to successful
        // responses.
        if (null != response && response.getEventTag() != null && eventTag.equals(response.getEventTag()) && !TextUtils.isEmpty(response.getEventCode())) {

            handleNetResponse(response);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The balance is refreshed on every resume, including the first one.
        requestBalance();
        if (skipNextResume) {
            skipNextResume = false;
        } else {
            // Resetting pageIndex makes requestData fetch the list again from the first page.
            pageIndex = 0;
            requestData();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.pad_fragment_me_bizgo;
    }

    @OnClick(R.id.tv_cz)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cz:
                // Only the exact string "true" counts; any other flag value, including null, shows
                // the top-up message dialog instead.
                if ("true".equals(PrintDataManager.getInstance().getStateFlag())) {
                    navigateBack(R.id.desktopFragment);
                } else {
                    // The dialog's button listener is empty, so the dialog only informs the user.
                    MessageDialogFactory.newAlertSingleButtonDialog(getActivity(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }, getString(R.string.mz_ky_top_up_message), true)
                            .show();
                }
                break;

            default:
                break;
        }
    }
}
