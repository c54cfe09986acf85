/*
 * Edits the SN entries of one order line and returns the updated line to the caller. Each entry's
 * logistic flag marks it as selected, and its quantity fields can be edited through input dialogs.
 * Search and sort work only on lists in memory: filterSnList builds the visible list, and
 * reloadSnList rebuilds displaySnList from it, by logistic state or in full. On completion,
 * saveTask checks the selected quantity and writes the result back into orderDetail according to
 * snSelectFlag (1, 2 or 3). It then hands orderDetail over through KeyedTransferStore under
 * "orderProductDetail" and finishes with RESULT_OK.
 */
package com.dorbelia.mobile.sn;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.sn.adapter.OrderSnSelectAdapter;
import com.dorbelia.mobile.bean.order2.OrderDetailSnListVO;
import com.dorbelia.mobile.bean.order2.OrderDetailSnVO;
import com.dorbelia.mobile.product.ui.activity.ProductZxingActivity;
import com.dorbelia.mobile.report.util2.ReportFilterController;
import com.dorbelia.mobile.sn.inventory.SnInputDialogHelper;
import com.dorbelia.mobile.sn.inventory.SnListManager;
import com.dorbelia.mobile.sn.util.SnCalc;
import com.dorbelia.mobile.sn.util.SnLogisticsHelper;
import com.dorbelia.mobile.sn.z_model.SnSelectionState;
import com.dorbelia.mobile.sn.z_model.SnUIVO;
import com.dorbelia.mobile.yard.helper.YardOrderHelper;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.bean.SortModel;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.transfer.KeyedTransferStore;
import com.zalvania.base.util.SchedulerProvider;
import com.zalvania.base.widget.utils.GsonUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SnSelectActivity extends BaseActivity implements View.OnClickListener,
        ReportFilterController.SortListener, OrderSnSelectAdapter.OnSnActionListener,
        SnListManager.SnListListener, SnInputDialogHelper.SnInputListener {

    /**
     * Sort popup whose confirm and cancel events only re-order the lists in memory.
     */
    private ReportFilterController pageHelper;
    /**
     * Quantity input dialog; the values the user types come back through onSerialInput, onQtyInput
     * and onLotInput.
     */
    private SnInputDialogHelper inputHelper;
    /**
     * Created in initComponents; the null checks cover callbacks that arrive before it exists.
     */
    private SnListManager snPresenter;

    private SnUIVO snUi;
    private SnSelectionState snModel;

    private void initModels() {
        snUi = new SnUIVO(this);
        snModel = new SnSelectionState();
    }

    /**
     * readIntent must run before buildSnLists, which builds displaySnList, visibleSnList and
     * searchSourceSnList from what was read. The view setup then reads those lists.
     */
    private void bindIntentData() {
        snModel.readIntent(getIntent());
        snModel.buildSnLists(GsonUtils.getGson());
        snUi.initReceiveView(snModel);
        snUi.bindTitleLabels(snModel);
        snUi.setClickListener(this);
    }

    private void submitSelection() {
        showLoading();
        // Adding System.nanoTime() gives each submission its own scheduler key, so a second tap
        // schedules a separate task rather than reusing the first key.
        final String schedulerKey = SnSelectActivity.class.getSimpleName() + System.nanoTime();
        SchedulerProvider.getInstance().schedule(schedulerKey, saveTask);
    }


    /**
     * If displaySnList is null or empty, orderDetail is returned unchanged. A failed quantity
     * check shows a toast and returns without setResult or finish, leaving the user on the screen.
     * The finally block hides the loading indicator on every path, posted with runOnUiThread so it
     * lands on the UI thread whichever thread runs the task.
     */
    private Runnable saveTask = new Runnable() {
        @Override
        public void run() {
            try {
                if (snModel.displaySnList != null && !snModel.displaySnList.isEmpty()) {
                    ArrayList<OrderDetailSnListVO> logisticSnList = new ArrayList();
                    for (OrderDetailSnListVO vo : snModel.displaySnList) {
                        if (vo.getLogistic()) {
                            logisticSnList.add(vo);
                        }
                    }
                    // With flag 3 the checked quantity is the sum over the selected entries. For
                    // other flags it is the line's existing localUseQty, compared against the
                    // selected entries.
                    BigDecimal logisticQty = (3 == snModel.snSelectFlag) ?
                            SnCalc.sumLogisticQty(logisticSnList) : snModel.orderDetail.getLocalUseQty();
                    if (!SnCalc.validateLogisticQty(snModel.snSelectFlag, logisticQty, logisticSnList)) {
                        String tipStr = snModel.barcodeText + getString(R.string.tip_and) + snModel.remark + getString(R.string.tip_sn_no_sale_deliver_sign_same);
                        YardOrderHelper.showToast(activity, tipStr);
                        return;
                    }
                    ArrayList<OrderDetailSnVO> deliverSnList = new ArrayList();
                    // Write-back walks searchSourceSnList, not displaySnList, so entries hidden by
                    // the current search are also written. For unselected entries, flag 1 zeroes
                    // the now-quantity, and flags 2 and 3 zero the delivered quantity.
                    for (OrderDetailSnListVO vo : snModel.searchSourceSnList) {
                        if (!vo.getLogistic()) {
                            if (snModel.snSelectFlag == 1) {
                                vo.setDisplayDelyQtyNow(BigDecimal.ZERO);
                            } else if (snModel.snSelectFlag == 2) {
                                vo.setDisplayDeldQty(BigDecimal.ZERO);

                            } else if (snModel.snSelectFlag == 3) {
                                vo.setDisplayDeldQty(BigDecimal.ZERO);
                            }
                        }
                        // Flag 3 builds a new delivery list from selected entries only. The
                        // delivered quantity becomes the display quantity, and both editable
                        // quantities are reset to zero. The continue skips the matching loop
                        // below.
                        if (snModel.snSelectFlag == 3) {
                            if (vo.getLogistic()) {
                                OrderDetailSnVO orderDetailSnVo = SnCalc.toDeliveryItem(vo);
                                orderDetailSnVo.setDisplayQty(orderDetailSnVo.getDisplayDeldQty());
                                orderDetailSnVo.setDisplayDeldQty(BigDecimal.ZERO);
                                orderDetailSnVo.setDisplayDelyQtyNow(BigDecimal.ZERO);
                                deliverSnList.add(orderDetailSnVo);
                            }
                            continue;
                        }
                        for (OrderDetailSnVO innerVo : snModel.orderDetail.getSnList()) {
                            // Entries are matched by equal SN number. An entry with an empty SN
                            // matches every inner entry with an empty SN, so blank-SN rows all
                            // receive the same copied quantity.
                            if ((!TextUtils.isEmpty(vo.getSnNumber()) && vo.getSnNumber().equals(innerVo.getSnNumber()))
                                    || (TextUtils.isEmpty(vo.getSnNumber()) && TextUtils.isEmpty(innerVo.getSnNumber()))) {
                                if (snModel.snSelectFlag == 1) {
                                    innerVo.setDisplayDelyQtyNow(vo.getDisplayDelyQtyNow());
                                } else if (snModel.snSelectFlag == 2) {
                                    innerVo.setDisplayDeldQty(vo.getDisplayDeldQty());
                                }
                            }
                        }
                    }
                    // Only flag 3 replaces the line's SN list. Flags 1 and 2 changed the existing
                    // inner entries in place above.
                    if (snModel.snSelectFlag == 3) {
                        snModel.orderDetail.setSnList(deliverSnList);
                    }
                    // The line total is recomputed from the final SN list for the field that this
                    // flag edits.
                    if (snModel.snSelectFlag == 1) {
                        snModel.orderDetail.setDisplayDelyQtyNow(SnCalc.sumDisplayDelyQtyNow(snModel.orderDetail.getSnList()));
                    } else if (snModel.snSelectFlag == 2) {
                        snModel.orderDetail.setDisplayDeldQty(SnCalc.sumDisplayDeldQty(snModel.orderDetail.getSnList()));
                    } else if (snModel.snSelectFlag == 3) {
                        snModel.orderDetail.setLocalUseQty(SnCalc.sumLocalUseQty(snModel.orderDetail.getSnList()));
                    }
                }
                // 传递数据对象和类型
                Intent intent = getIntent();
                // The updated line is handed over through the transfer store rather than as an
                // intent extra, and the launching intent is returned as the result.
                KeyedTransferStore.getInstance(true).putData(snModel.orderDetail, "orderProductDetail");
                // 返回数据
                setResult(RESULT_OK, intent);
                finish();
            } finally {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                    }
                });
            }
        }
    };


    /**
     * The select-all indicator is on only when every displayed entry is logistic.
     */
    private void refreshSummary() {
        if (snPresenter != null) {
            snPresenter.refreshAdapter();
        }
        snUi.updateCheckedTotals(snModel);
        snUi.setSumSelected(SnCalc.allLogistic(snModel.displaySnList));
    }

    private void initComponents() {
        pageHelper = ReportFilterController.create(activity);
        pageHelper.setSortListener(this);
        pageHelper.showSortPopup(SnLogisticsHelper.buildSortItemsWithFlags(activity, snModel.orderType, true, false));

        inputHelper = new SnInputDialogHelper(this);
        inputHelper.setListener(this);
        inputHelper.createDialog(snModel.readonly);

        snPresenter = new SnListManager(snUi);
        snPresenter.setupBatchList(snModel, this);
        snPresenter.setListener(this);
    }

    /**
     * The search text is empty when there is no list manager, so the filter gets an empty string.
     * After filtering, the sort direction in the first querySorts entry is applied again, or the
     * summary is just refreshed when there is none.
     */
    public void searchSn() {
        // 搜索本地SN列表
        String barcode = "";
        if (snPresenter != null) {
            barcode = snPresenter.getSearchText();
        }
        snModel.filterSnList(barcode);
        //根据排序处理勾选框
        if (snModel.querySorts == null || snModel.querySorts.isEmpty()) {
            // 刷新本地SN列表
            refreshSummary();
        } else {
            QuerySortVO sortVO = snModel.querySorts.get(0);
            if (sortVO != null) {
                if ("asc".equals(sortVO.getSortOrder())) {
                    reloadSnList(true, false);
                } else {
                    reloadSnList(false, false);
                }
            }
        }
    }


    public void openBarcodeScanner() {
        Intent barcodeer = new Intent(activity, ProductZxingActivity.class);
        barcodeer.putExtra("from", "orderProductSaoma");
        // Request code 11 is matched in onActivityResult to take the scanned code.
        startActivityForResult(barcodeer, 11);
    }


    @Override
    public void onSnClick(int position) {
        if (snModel.readonly) {
            return;
        }
        // position indexes displaySnList, the list the adapter shows after search and sort.
        OrderDetailSnListVO snListVO = snModel.displaySnList.get(position);
        if (snListVO != null) {
            // Tapping flips the selection. adjustDisplayQty then brings the entry's quantities in
            // line with its new state before the totals are refreshed.
            snListVO.setLogistic(!snListVO.getLogistic());
            snModel.adjustDisplayQty(snListVO);
            refreshSummary();
        }
    }

    public void toggleSelectAll() {
        if (snModel.displaySnList == null || snModel.displaySnList.isEmpty()) {
            return;
        }
        // When all entries are already selected, the tap clears them all; otherwise it selects
        // all. Example: with 3 entries of which 2 are selected, allLogistic is false, so all 3
        // become selected.
        boolean iSelectAll = !SnCalc.allLogistic(snModel.displaySnList);
        snUi.setSumSelected(iSelectAll);
        for (OrderDetailSnListVO snListVO : snModel.displaySnList) {
            snListVO.setLogistic(iSelectAll);
            snModel.adjustDisplayQty(snListVO);
        }
        refreshSummary();
    }

    public void scrollToHeader() {
        pageHelper.showPopup(snUi.rl_header);
    }


    /**
     * SN 排序
     */
    public void reloadSnList(boolean isUp, boolean isAll) {
        // displaySnList is cleared and refilled in place rather than replaced, which keeps the
        // same list object. isAll restores every visible entry; otherwise SnCalc orders or filters
        // them by logistic state in the isUp direction.
        snModel.displaySnList.clear();
        if (isAll) {
            snModel.displaySnList.addAll(snModel.visibleSnList);
        } else {
            snModel.displaySnList.addAll(SnCalc.filterSnListByLogistic(snModel.visibleSnList, isUp));
        }
        refreshSummary();
    }

    @Override
    public void onSaleQtyClick(TextView view, int position) {
        if (snModel.readonly) {
            return;
        }
        // The row index is passed as text. The input callbacks parse their position argument back
        // into a displaySnList index. The codes 22, 23 and 24 tell the three quantity dialogs
        // apart.
        inputHelper.showDialog(getString(R.string.hint_input), String.valueOf(position), 22
                , view.getText().toString(), 2, view, 1
                , false, snModel.qtyDigits, snModel.decimalFormat);
    }

    @Override
    public void onSnInput(String sn) {
    }

    @Override
    public void onSortCancel() {
        // Cancelling shows the full visible list again without filtering.
        snUi.tv_sort.setText(activity.getString(R.string.sort));
        // 刷新本地SN列表
        reloadSnList(true, true);
    }

    @Override
    public void onSerialInput(String serial, String position) {
        if (snModel.displaySnList == null || snModel.displaySnList.isEmpty()) {
            return;
        }
        try {
            // An entry is selected only when the input times its display quantity is positive.
            // Example: input "2" with display quantity 1 gives 2 > 0, so the entry is selected
            // with delivered quantity 2. Input "0" gives 0, so it is cleared and set to zero. A
            // number that fails to parse, or an index out of range, is caught and printed, and no
            // refresh follows.
            OrderDetailSnListVO vo = snModel.displaySnList.get(Integer.parseInt(position));
            BigDecimal serialBigDecimal = new BigDecimal(serial);
            if (serialBigDecimal.multiply(vo.getDisplayQty()).compareTo(BigDecimal.ZERO) > 0) {
                vo.setLogistic(Boolean.TRUE);
                vo.setDisplayDeldQty(serialBigDecimal);
            } else {
                vo.setLogistic(Boolean.FALSE);
                vo.setDisplayDeldQty(BigDecimal.ZERO);
            }
            refreshSummary();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onQtyInput(String serial, String position) {
        if (snModel.displaySnList == null || snModel.displaySnList.isEmpty()) {
            return;
        }
        try {
            // Same rule as onSerialInput: the entry is selected when the product is positive, and
            // the delivered quantity is written.
            OrderDetailSnListVO vo = snModel.displaySnList.get(Integer.parseInt(position));
            BigDecimal serialBigDecimal = new BigDecimal(serial);
            if (serialBigDecimal.multiply(vo.getDisplayQty()).compareTo(BigDecimal.ZERO) > 0) {
                vo.setLogistic(Boolean.TRUE);
                vo.setDisplayDeldQty(serialBigDecimal);
            } else {
                vo.setLogistic(Boolean.FALSE);
                vo.setDisplayDeldQty(BigDecimal.ZERO);
            }
            refreshSummary();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLotInput(String serial, String position) {
        if (snModel.displaySnList == null || snModel.displaySnList.isEmpty()) {
            return;
        }
        try {
            // Same positive-product rule, but this callback writes the now-quantity rather than
            // the delivered quantity.
            OrderDetailSnListVO vo = snModel.displaySnList.get(Integer.parseInt(position));
            BigDecimal serialBigDecimal = new BigDecimal(serial);
            if (serialBigDecimal.multiply(vo.getDisplayQty()).compareTo(BigDecimal.ZERO) > 0) {
                vo.setLogistic(Boolean.TRUE);
                vo.setDisplayDelyQtyNow(serialBigDecimal);
            } else {
                vo.setLogistic(Boolean.FALSE);
                vo.setDisplayDelyQtyNow(BigDecimal.ZERO);
            }
            refreshSummary();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onLoadMore() {

    }

    @Override
    public void onNowQtyClick(TextView view, int position) {
        if (snModel.readonly) {
            return;
        }
        inputHelper.showDialog(getString(R.string.hint_input), String.valueOf(position), 24
                , view.getText().toString(), 2, view, 1
                , false, snModel.qtyDigits, snModel.decimalFormat);
    }


    @Override
    public void onDeliveryQtyClick(TextView view, int position) {
        if (snModel.readonly) {
            return;
        }
        inputHelper.showDialog(getString(R.string.hint_input), String.valueOf(position), 23
                , view.getText().toString(), 2, view, 1
                , false, snModel.qtyDigits, snModel.decimalFormat);
    }


    @Override
    public void onSortConfirm(List<SortModel> mSelectedList, int selectPosition, ArrayList<SortModel> mSortItems) {
        // 设置标题显示
        String sort = mSortItems.get(selectPosition).getName();
        // A true sort state means ascending, and it is passed as isUp to the local re-sort.
        if (mSortItems.get(selectPosition).getSortState()) {
            snUi.tv_sort.setText(sort + activity.getString(R.string.asc));
        } else {
            snUi.tv_sort.setText(sort + activity.getString(R.string.desc));
        }

        // 刷新本地SN列表
        reloadSnList(mSortItems.get(selectPosition).getSortState(), false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan started by openBarcodeScanner is handled. The code is placed in
        // the search box, and searchSn runs only when the user taps search.
        if (requestCode == 11 && RESULT_OK == resultCode) {
            String barCode = data.getExtras().getString("resultsCode");
            if (snPresenter != null) {
                snPresenter.setSearchText(barCode);
            }
        }
    }


    @Override
    public void onClick(View view) {
        // In read-only mode every control except the back button is ignored, including completion.
        if (snModel.readonly && view.getId() != R.id.title_back_img) {
            return;
        }
        if (view.getId() == R.id.title_back_img) {
            // 返回
            finish();
        } else if (view.getId() == R.id.ll_ignore_message) {
            // 排序
            scrollToHeader();
        } else if (view.getId() == R.id.tv_complete) {
            // 完成
            submitSelection();
        } else if (view.getId() == R.id.ll_barcode) {
            // 扫码
            openBarcodeScanner();
        } else if (view.getId() == R.id.tv_search) {
            // 搜索
            searchSn();
        } else if (view.getId() == R.id.ll_sn_sum_selected) {
            // 全选
            toggleSelectAll();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_order_sn);

        // initComponents reads orderType and readonly from snModel, so bindIntentData must run
        // before it.
        initModels();
        bindIntentData();
        initComponents();
    }


}
