/*
 * Shows a client's payment records and write-off records for one branch in two lists. onViewReady
 * reads id, type and branchId from the arguments, sets up the toolbar and picks the first
 * section's label by type. It then creates one adapter per list and requests both record lists in
 * a single call. A section is hidden when its list comes back empty, and the cancel item finishes
 * the current activity.
 */
package com.dorbelia.pad.module.common.client.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.bean.client.ClientAmtRecordVO;
import com.dorbelia.mobile.bean.client.PeriodOrderResVO;
import com.dorbelia.pad.R;
import com.dorbelia.pad.client.adapter.ClientAmtRecordAdapter;
import com.dorbelia.pad.widget.view.PadToolbarHandler;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.frame.base.BaseFragment;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.util.app.ActivityStackManager;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.utils.decoration.DividerDecoration;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.util.List;

public class OverdraftShowFragment extends BaseFragment{
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.tv_paid_amt_label)
    TextView tv_paid_amt_label;
    @BindView(R.id.ll_paid_amt)
    LinearLayout ll_paid_amt;
    @BindView(R.id.txv_amount_paid)
    AppCompatTextView txvAmountPaid;
    @BindView(R.id.rv_paid_amt)
    RecyclerView rv_paid_amt;
    @BindView(R.id.tv_write_off_label)
    TextView tv_write_off_label;
    @BindView(R.id.ll_write_off)
    LinearLayout ll_write_off;
    @BindView(R.id.rv_write_off)
    RecyclerView rv_write_off;

    /**
     * Boxed, so they stay null when the arguments lack them.
     */
    private Long clientId;
    private Long branchId;
    private String type;

    private ClientAmtRecordAdapter paymentAdapter;
    private ClientAmtRecordAdapter writeOffAdapter;

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);

        Bundle bundle = getArguments();
        // All three values are read only when an "id" key is present; otherwise they all stay
        // null.
        if (bundle != null && getArguments().containsKey("id")) {
            if (bundle.containsKey("id")) {
                clientId = bundle.getLong("id");
            }

            if (bundle.containsKey("type")) {
                // getString with a default returns "" when the key maps to null.
                type = bundle.getString("type", "");
            }

            if (bundle.containsKey("branchId")) {
                branchId = bundle.getLong("branchId");
            }
        }

        setupToolbar();

        // "customer" labels the first section as amount paid; any other type, including a missing
        // one, uses the prepaid cost label.
        if("customer".equals(type)) {
            tv_paid_amt_label.setText(R.string.amount_paid);
            txvAmountPaid.setText(R.string.amount_paid);
        } else {
            tv_paid_amt_label.setText(R.string.cost_prepaid);
            txvAmountPaid.setText(R.string.cost_prepaid);
        }
        // The adapters must exist before the request, because the result callback hands its data
        // to them.
        setupRecyclerViews();
        loadPeriodOrders();
    }

    private void setupRecyclerViews() {
        // Both lists use the same row layout and differ only in the adapter's mode constant; each
        // gets a 2 dp white divider.
        paymentAdapter = new ClientAmtRecordAdapter(getActivity(), R.layout.item_overdraft_layout, ClientAmtRecordAdapter.TYPE_PAID);
        rv_paid_amt.setAdapter(paymentAdapter);
        rv_paid_amt
                .addItemDecoration(new DividerDecoration.DividerBuilder(getActivity()).setSize(DensityUtils.dp2px(getActivity(), 2)).setColor(Color.WHITE).build());
        
        writeOffAdapter = new ClientAmtRecordAdapter(getActivity(), R.layout.item_overdraft_layout, ClientAmtRecordAdapter.TYPE_REFUND);
        rv_write_off.setAdapter(writeOffAdapter);
        rv_write_off
                .addItemDecoration(new DividerDecoration.DividerBuilder(getActivity()).setSize(DensityUtils.dp2px(getActivity(), 2)).setColor(Color.WHITE).build());
    }

    private void loadPeriodOrders() {
        // Fills {clientId} and {branchId} into the path and tags the request; the type token tells
        // the HTTP layer to parse a HttpResult wrapping PeriodOrderResVO.
        HttpTask<PeriodOrderResVO> httpTask = new HttpTask<PeriodOrderResVO>()
                .setUrl(UrlUtils.fillTwoPathParams("/payment/periodOrder/{clientId}/{branchId}/get", String.valueOf(clientId), String.valueOf(branchId)))
                .setType(new TypeToken<HttpResult<PeriodOrderResVO>>() {
                }.getType()).setLoading(false).withTag("queryPeriodOwingList");
        // The task asks for no loading (setLoading(false)), so no loading indicator appears.
        HttpContainerFactory.create(getActivity(), false).addTask(httpTask).execute(new HttpContainerCallback() {
            @Override public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                // A null payload leaves both sections untouched and still returns true.
                if(result.getData() != null) {
                    PeriodOrderResVO resVo = (PeriodOrderResVO) result.getData();
                    List<ClientAmtRecordVO> paymentOrders = resVo.getPaymentOrders();
                    List<ClientAmtRecordVO> writeOffOrders = resVo.getWriteOffOrders();
                    // When both lists are empty, a toast reports no data and the handler returns
                    // false, leaving both sections visible with empty adapters.
                    if(ParseUtils.isEmptyList(paymentOrders) && ParseUtils.isEmptyList(writeOffOrders)) {
                        ToastUtils.showShortToastNoContext("数据为空");
                        return false;
                    }
                    
                    // An empty or missing list hides that section's label, header row and list;
                    // otherwise the adapter gets the records and redraws.
                    if(ParseUtils.isEmptyList(paymentOrders)) {
                        tv_paid_amt_label.setVisibility(View.GONE);
                        ll_paid_amt.setVisibility(View.GONE);
                        rv_paid_amt.setVisibility(View.GONE);
                    } else {
                        paymentAdapter.setData(paymentOrders);
                        paymentAdapter.notifyDataSetChanged();
                    }
                    
                    if(ParseUtils.isEmptyList(writeOffOrders)) {
                        tv_write_off_label.setVisibility(View.GONE);
                        ll_write_off.setVisibility(View.GONE);
                        rv_write_off.setVisibility(View.GONE);
                    } else {
                        writeOffAdapter.setData(writeOffOrders);
                        writeOffAdapter.notifyDataSetChanged();
                    }
                }
                return true;
            }

            @Override public void onFailure(RequestInfo requestInfo) {
                // A failure is only logged, and both lists stay empty.
                LogUtils.logInfo(">>> queryPeriodOwingList onFailed!");
            }
        });
    }

    private void setupToolbar() {
        toolbar
                .setConfigToolbar(new PadToolbarHandler() {

                    @Override protected boolean buildToolbar(BaseToolbar toolbar) {
                        toolbar.addMenu(ToolbarMenu.build(0).setResTitle(R.string.cancel))// 取消按钮
                                .addMenu(ToolbarMenu.build(1).setResTitle(R.string.repayment_record)); // 回款记录
                        return true;
                    }

                    // Dispatches on the menu id; only cancel has an action, which finishes the
                    // current activity through ActivityStackManager.
                    @Override protected boolean handleMenuClick(View v, ToolbarMenu menu) {
                        switch (menu.getId()) {
                            case R.string.cancel:
                                // 取消
                                ActivityStackManager.getInstance().finishCurrentActivity();

                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                });
        toolbar.rebuild();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_show_overdraft_layout;
    }
}
