/*
 * Binds ApproveExampleVO rows for an approval list, with a swipe row layout, optional checkboxes
 * and a status badge. Labels depend on pageType: on "waitReviewPageList" rows show review date,
 * approval date and submitter; on any other page the same three views show approver, review date
 * and approval date. Swipe is enabled only for rows in state "underReview" on the waiting page.
 * setPageType must be called before rows bind, because convert calls equals on pageType.
 */
package com.dorbelia.mobile.module.business.approval.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.business.approval.format.ApprovalStatusMapper;
import com.dorbelia.mobile.module.business.approval.vo.ApproveExampleVO;
import com.zalvania.base.view.SwipeItemLayout;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.DrawableUtils2;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;

public class ApprovalListAdapter extends BaseQuickAdapter<ApproveExampleVO, BaseViewHolder> {
    private String pageType;

    public ApprovalListAdapter() {
        super(R.layout.item_approval_manager);
        // Taps on the number, checkbox, agree and refusal views go to the child-click listener
        // instead of the row click.
        this.addChildClickViewIds(R.id.txv_number, R.id.chk_choose, R.id.txv_agree, R.id.txv_refusal);
    }

    @Override
    protected void setOnItemClick(View view, int position) {
        // An open swipe menu on the tapped row is closed before the normal row click is delivered.
        SwipeItemLayout swipeItemLayout = (SwipeItemLayout) this.getViewByPosition(position, R.id.swipeItemLayout);
        swipeItemLayout.close();
        super.setOnItemClick(view, position);
    }

    /**
     * Controls only checkbox visibility; each item's isChecked supplies the checked state.
     */
    private boolean selectMode = false;

    @Override
    protected void convert(BaseViewHolder helper, ApproveExampleVO item) {


        AppCompatCheckBox chkChoose = helper.getView(R.id.chk_choose);
        if (chkChoose != null) {
            chkChoose.setVisibility(selectMode ? View.VISIBLE : View.GONE);
            chkChoose.setChecked(item.isChecked());
        }
        helper.setText(R.id.txv_number, TextUtils.isEmpty(item.getOrderNumber()) ? "" : item.getOrderNumber());//编号
        // Currency symbol followed by the amount, formatted by DECIMAL_FORMAT and then grouped
        // into thousands with 2 decimals.
        helper.setText(R.id.txv_amt, CurrencyUtils.getCurrencySymbol(getContext()) + ThousandsFormatUtils.formatThousands(getContext(), BigDecimalUtils.DECIMAL_FORMAT.format(item.getContractAmt()), 2));//总额
        helper.setText(R.id.txv_name, getContext().getString(R.string.str_company_name) + ":" + (!TextUtils.isEmpty(item.getClientName()) ? item.getClientName() : ""));//公司名称
        helper.setText(R.id.txv_type, getContext().getString(R.string.document_type) + ":" + ApprovalStatusMapper.getTypeLabel(getContext(), item.getBizType()));//类型


        if (pageType.equals("waitReviewPageList")) {
            helper.setText(R.id.txv_trial, getContext().getString(R.string.review_date) + ":" + (!TextUtils.isEmpty(item.getAppliedDate()) ? item.getAppliedDate() : ""));
        } else {
            helper.setText(R.id.txv_trial, getContext().getString(R.string.value_approver) + ":" + (!TextUtils.isEmpty(item.getOperationUser()) ? item.getOperationUser() : ""));//审核人
        }
        if (pageType.equals("waitReviewPageList")) {
            helper.setText(R.id.txv_approval, getContext().getString(R.string.approval_date) + ":" + (!TextUtils.isEmpty(item.getApprovedDate()) ? item.getApprovedDate() : ""));
        } else {
            helper.setText(R.id.txv_approval, getContext().getString(R.string.review_date) + ":" + (!TextUtils.isEmpty(item.getAppliedDate()) ? item.getAppliedDate() : ""));//申请日期
        }
        if (pageType.equals("waitReviewPageList")) {
            helper.setText(R.id.txv_submitter, getContext().getString(R.string.value_submitter) + ":" + (!TextUtils.isEmpty(item.getAppliedUser()) ? item.getAppliedUser() : ""));
        } else {
            helper.setText(R.id.txv_submitter, getContext().getString(R.string.approval_date) + ":" + (!TextUtils.isEmpty(item.getApprovedDate()) ? item.getApprovedDate() : ""));//审核通过
        }

        // With an empty state, the status text and its outline are cleared and swipe is disabled.
        if (!TextUtils.isEmpty(item.getState())) {
            AppCompatTextView txvStatus = (AppCompatTextView) helper.getView(R.id.txv_status);
            txvStatus.setText(ApprovalStatusMapper.getStateName(getContext(), item.getState()));
            // The badge text and its rounded outline of width 2 take the same state color.
            txvStatus.setTextColor(ApprovalStatusMapper.getStateColor(getContext(), item.getState()));
            txvStatus.setBackgroundDrawable(DrawableUtils2.createRoundedStroke(getContext(), 2, ApprovalStatusMapper.getStateColor(getContext(), item.getState()), 2));
            if (item.getState().equals("underReview") && pageType.equals("waitReviewPageList")) {
                ((SwipeItemLayout) helper.getView(R.id.swipeItemLayout)).setSwipeEnable(true);
            } else {
                ((SwipeItemLayout) helper.getView(R.id.swipeItemLayout)).setSwipeEnable(false);
            }

        } else {
            AppCompatTextView txvStatus = (AppCompatTextView) helper.getView(R.id.txv_status);
            txvStatus.setText("");
            txvStatus.setBackgroundDrawable(null);
            ((SwipeItemLayout) helper.getView(R.id.swipeItemLayout)).setSwipeEnable(false);
        }
    }

    public void setSelectMode(boolean isSelected) {
        selectMode = isSelected;
        // A full refresh is needed so every bound row rebinds its checkbox visibility.
        super.notifyDataSetChanged();
    }

    public void setPageType(String pageType) {
        // No refresh happens here, so a change shows only on rows bound afterwards.
        this.pageType = pageType;
    }
}
