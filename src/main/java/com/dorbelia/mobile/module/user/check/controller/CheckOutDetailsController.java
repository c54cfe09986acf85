/*
 * Runs the check-out details screen: a list of CheckOutDetailsVO sections under a header view,
 * plus four action buttons. Tapping a disabled section's title row opens or closes that section.
 * The testing and check-out buttons first validate the date range, read from
 * CheckOutDetailsHeaderController through the host activity, and then show a confirmation or the
 * account period dialog. The give-up and cancel-closing buttons show their confirmation dialogs
 * without that check. initView sets up the list and turns on the adapter's empty view.
 */
package com.dorbelia.mobile.module.user.check.controller;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.check.adapter.CheckOutDetailsAdapter;
import com.dorbelia.mobile.module.user.check.controller.holder.CheckOutDetailsHeaderHolder;
import com.dorbelia.mobile.module.user.check.vo.CheckOutDetailsVO;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.dorbelia.mobile.widget.dialog.AppEditAccountPeriodDialog;
import com.zalvania.base.frame.base.BaseController;
import com.zalvania.base.frame.base.BaseSupportActivity;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.decoration.DividerDecoration;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ToastUtils;

public class CheckOutDetailsController extends BaseController {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_testing)
    AppCompatButton btnTesting;
    @BindView(R.id.btn_giveUpCheckOut)
    AppCompatButton btnGiveUpCheckOut;
    @BindView(R.id.btn_checkOut)
    AppCompatButton btnCheckOut;
    @BindView(R.id.btn_unTesting)
    AppCompatButton btnUnTesting;

    private CheckOutDetailsAdapter adapter;
    private CheckOutDetailsHeaderHolder headerHolder;

    private void setupRecyclerView() {
        // Separates sections with a 10dp divider in color_EFEFF4.
        recyclerView.addItemDecoration(new DividerDecoration.DividerBuilder(getContext2())
                .setColor(getContext2().getResources().getColor(R.color.color_EFEFF4))
                .setDividerHeight(DensityUtils.dip2px(getContext2(), 10)).build());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext2(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter = new CheckOutDetailsAdapter());
        if (this.adapter != null) {
            // The header holder is built from the host activity and its view is added above the
            // data rows, so adapter positions are shifted by the header count.
            this.headerHolder = new CheckOutDetailsHeaderHolder(getHostActivity());
            adapter.addHeaderView(headerHolder.getView());
            this.adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                    CheckOutDetailsVO dataVO = (CheckOutDetailsVO) adapter.getItem(i);
                    if (dataVO == null) {
                        return;
                    }

                    switch (view.getId()) {
                        case R.id.lay_itemCheckOutTitle:
                            // Only sections whose enabled flag is false can be expanded or
                            // collapsed; enabled sections keep their state.
                            if (!dataVO.getEnabled()) {
                                dataVO.setOpen(!dataVO.getOpen());
                                // i is the index in the data list, while notifyItemChanged takes
                                // an adapter position that also counts headers; with one header,
                                // data item 0 is adapter position 1.
                                adapter.notifyItemChanged(i + adapter.getHeaderLayoutCount());
                            }
                            break;
                        default:
                            break;
                    }

                }
            });
        }

    }

    @OnClick({R.id.btn_testing, R.id.btn_giveUpCheckOut, R.id.btn_checkOut, R.id.btn_unTesting})
    public void onClick(View view) {
        // One handler serves all four buttons and branches on the clicked view's id.
        if (view.getId() == R.id.btn_testing) {
            if (isPeriodValid(view.getId())) {
                MessageDialogFactory.newTitledDialog(getHostActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }, getContext2().getString(R.string.confirm_testing_check_out), getContext2().getString(R.string.confirm_testing_check_out_message)).show();
            }
        } else if (view.getId() == R.id.btn_giveUpCheckOut) {
            MessageDialogFactory.newTitledDialog(getHostActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }, getContext2().getString(R.string.confirm_give_up_check_out), getContext2().getString(R.string.confirm_give_up_check_out_message)).show();
        } else if (view.getId() == R.id.btn_checkOut) {
            //进行账期的校验
            if (isPeriodValid(view.getId())) {
                DialogFactory.showEditAccountPeriodDialog(getHostActivity(), new AppEditAccountPeriodDialog.AccountPeriodListener() {
                    @Override
                    public void onConfirm(String remark, boolean isAddFreightCost, String date) {

                    }
                }).show();
            } else {
                // isPeriodValid shows a toast before each false return, so this toast follows
                // whatever message it already displayed.
                ToastUtils.showShortToastNoContext(getContext2().getString(R.string.accounting_period_existence_error_message));
            }
        } else if (view.getId() == R.id.btn_unTesting) {
            MessageDialogFactory.newTitledDialog(getHostActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }, getContext2().getString(R.string.confirm_cancel_closing), getContext2().getString(R.string.confirm_cancel_closing_message)).show();
        }
    }

    //判断时间
    public boolean isPeriodValid(int viewId) {
        //测试账期
        if (viewId == R.id.btn_testing || viewId == R.id.btn_checkOut) {
            // For the testing and check-out buttons, the range must be present and in order, must
            // end before today, and must span fewer than 730 days. Each failed check shows its own
            // toast and returns false.
            CheckOutDetailsHeaderController headerController = ((BaseSupportActivity) getHost().getRoot()).getController(CheckOutDetailsHeaderController.class);
            String[] Dates = headerController.getDateRange();
            // Both ends must be non-empty; a null entry, which getDateRange gives when its view is
            // unbound, counts as empty.
            if (!(TextUtils.isEmpty(Dates[0]) || TextUtils.isEmpty(Dates[1]))) {
                // Dates are compared as strings, which matches calendar order only when both use
                // the same zero-padded format.
                if (Dates[0].compareTo(Dates[1]) > 0) {
                    ToastUtils.showShortToastNoContext(getContext2().getString(R.string.date_must_greater_start_date));
                    return false;
                } else if (Dates[1].compareTo(DateUtils2.formatMillis(System.currentTimeMillis(), DateUtils2.dateFormat)) >= 0) {
                    ToastUtils.showShortToastNoContext(getContext2().getString(R.string.end_date_up_yesterday));
                    return false;
                } else {
                    // Ranges of 730 days or more are rejected: a daysBetweenDates result of 729
                    // passes and 730 fails.
                    if (DateUtils2.daysBetweenDates(Dates[0], Dates[1]) >= 730) {
                        ToastUtils.showShortToastNoContext(getContext2().getString(R.string.accounting_period_cannot_exceed_2_years));
                        return false;
                    }
                }
            } else {
                ToastUtils.showShortToastNoContext(getContext2().getString(R.string.please_select_accounting_period));
                return false;
            }
        }
        // Any id other than btn_testing and btn_checkOut passes without checks.
        return true;
    }

    @Override
    public void initView(View contentView) {
        setupRecyclerView();


        // Turns on the adapter's empty view, which is shown while the list has no data rows.
        adapter.setUseEmpty(true);
    }

    @Override
    public void onStart() {

    }

    @Override
    public int getViewId() {
        return R.id.lay_content;
    }

}
