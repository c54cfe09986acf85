/*
 * Drives the bottom bar of the related-document screen: a select-all checkbox, a "selected" count
 * title and a confirm button. The list controllers call updateSelectedCount whenever checks
 * change, which keeps the checkbox and the count in step with the list. On confirm, the ids of the
 * checked documents are put into the inbound or outbound create object and sent through
 * WmsRepository. A true result shows a success message and closes the activity. The inbound flag
 * and the create object must be set by the activity before the user acts.
 */
package com.dorbelia.mobile.wms.common.related.controller;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.wms.repository.WmsRepository;
import com.zalvania.base.bean.wms.in.WmsInStockVO;
import com.zalvania.base.bean.wms.in.WmsOrderStockInCreateVO;
import com.zalvania.base.bean.wms.out.WmsOrderStockOutCreateVO;
import com.zalvania.base.bean.wms.out.WmsOrderStockOutVO;
import com.zalvania.base.frame.base.BaseController;
import com.zalvania.base.frame.base.BaseSupportActivity;
import com.zalvania.base.frame.base.Message;

import java.util.ArrayList;
import java.util.List;

public class WmsRelatedBottomChooseController extends BaseController {

    /**
     * Supplied by the activity from TransferStore; only the one matching inbound is used on
     * confirm.
     */
    private WmsOrderStockInCreateVO inCreateVO;
    private WmsOrderStockOutCreateVO outCreateVO;

    public void setInCreateVO(WmsOrderStockInCreateVO inCreateVO) {
        this.inCreateVO = inCreateVO;
    }

    public void setOutCreateVO(WmsOrderStockOutCreateVO outCreateVO) {
        this.outCreateVO = outCreateVO;
    }

    private boolean inbound;

    @BindView(R.id.chk_choose)
    AppCompatCheckBox chkChoose;

    @BindView(R.id.txv_title)
    AppCompatTextView txvTitle;

    @BindView(R.id.btn_sure)
    AppCompatButton btnSure;

    public void setInbound(boolean inbound) {
        this.inbound = inbound;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPageViewCreated(View view) {
        // Count -1 never equals 0, so the checkbox starts unchecked and the title reads zero
        // selected.
        updateSelectedCount(-1, 0);
    }

    @Override
    public int getViewId() {
        return R.id.lay_bottomBar;
    }

    @OnClick({R.id.btn_sure, R.id.chk_choose})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_sure) {
            //确认关联
            if (!checkSelection(id))
                return;
            // The ids of the checked rows are collected in list order and replace the id list on
            // the create object before the request.
            if (inbound) {
                List<Long> selectedList = new ArrayList<>();
                // The checked rows are read from the inbound list controller at click time, not
                // from a copy held here.
                List<WmsInStockVO> allDataList = ((WmsRelatedInController)((BaseSupportActivity)getActivity3()).getController(WmsRelatedInController.class)).getCheckedItems();
                for (WmsInStockVO wmsInStockVO : allDataList) {
                    selectedList.add(wmsInStockVO.getId());
                }
                inCreateVO.setWmsStockOrderIdList(selectedList);
                // The observer is registered with observeForever, so it is not tied to a lifecycle
                // owner. Only a non-null true result counts as success.
                getController(WmsRepository.class).createRelatedInOrderLive(Message.ofHost(getHost()), inCreateVO).observeForever(new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean o) {
                        if (o != null && o) {
                            getHost().showMessage(Message.ofText(getContext2().getString(R.string.related_successful)));
                            getActivity3().finish();
                        }
                    }
                });

            } else {
                List<Long> selectedList = new ArrayList<>();
                List<WmsOrderStockOutVO> allDataList = ((WmsRelatedOutController)((BaseSupportActivity)getActivity3()).getController(WmsRelatedOutController.class)).getCheckedOrders();
                for (WmsOrderStockOutVO wmsOrderStockOutVO : allDataList) {
                    selectedList.add(wmsOrderStockOutVO.getId());
                }
                outCreateVO.setWmsStockOrderIdList(selectedList);
                // Same flow for outbound; on success the activity also sets RESULT_OK before
                // closing.
                getController(WmsRepository.class).createRelatedOutOrderLive(Message.ofHost(getHost()), outCreateVO).observeForever(new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean o) {
                        if (o != null && o) {
                            getHost().showMessage(Message.ofText(getContext2().getString(R.string.related_successful)));
                            getActivity3().setResult(Activity.RESULT_OK);
                            getActivity3().finish();
                        }
                    }
                });
            }
        } else if (v.getId() == R.id.chk_choose) {
            //选择
            if (inbound) {
                ((WmsRelatedInController)((BaseSupportActivity)getActivity3()).getController(WmsRelatedInController.class)).selectAll(chkChoose.isChecked());
            } else {
                ((WmsRelatedOutController)((BaseSupportActivity)getActivity3()).getController(WmsRelatedOutController.class)).setAllChecked(chkChoose.isChecked());
            }
        }
    }

    /**
     * 是否全选
     */
    public boolean isAllChecked() {
        // Reports false before the checkbox view is bound.
        return chkChoose != null ? chkChoose.isChecked() : false;
    }

    /**
     * count is the total number of rows and checkedCount the number checked. The box is checked
     * only when the list is non-empty and every row is checked; for example, (20, 20) checks it,
     * while (0, 0) and (20, 19) uncheck it.
     */
    public void updateSelectedCount(int count, int checkedCount) {
        if (count != 0 && count == checkedCount) {
            chkChoose.setChecked(true);
        } else {
            chkChoose.setChecked(false);
        }
        // The formatted title takes the checked count, for example 3.
        SpannableString spannableString = new SpannableString(String.format(getContext2().getString(R.string.client_deal_select_num), checkedCount));
        // Colors the title from index 3 to its end, so the formatted string must be longer than
        // three characters.
        spannableString.setSpan(new ForegroundColorSpan(getContext2().getResources().getColor(R.color.color_00A6F5)), 3, spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        txvTitle.setText(spannableString);
    }

    /**
     * Shows a prompt and blocks the confirm when nothing in the current direction's list is
     * checked; the id argument is not read.
     */
    private boolean checkSelection(int id) {
        int size = inbound ?
                ((WmsRelatedInController)((BaseSupportActivity)getActivity3()).getController(WmsRelatedInController.class)).getCheckedItems().size()
                : ((WmsRelatedOutController)((BaseSupportActivity)getActivity3()).getController(WmsRelatedOutController.class)).getCheckedOrders().size();
        if (size == 0) {
            getHost().showMessage(Message.ofText(getContext2().getString(R.string.please_select_related_documents)));
            return false;
        }
        return true;
    }
}
