/*
 * Shows one of three order logs in a list that folds to its first two rows. A caller picks the log
 * with showOcrLog, showCloudLog or showPurchaseApplyLog, or their aliases; each hands the rows and
 * a fresh adapter to setLogs, which stores the rows in allLogs. refreshRows then copies all of
 * them, or only the first two, into shownLogs, the list every adapter is given, and sets the more
 * row's label and icon. Clicking the more row flips expanded and calls refreshRows again.
 */
package com.dorbelia.mobile.bill.viewbinding.log;

import android.app.Activity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.sales.OcrLogAdapter;
import com.dorbelia.mobile.bean.order2.ocr.OCRLogVO;
import com.dorbelia.mobile.bill.base.BaseBillViewHolder;
import com.dorbelia.mobile.bill.handler.request.BillOrderLogListener;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.zalvania.logistics.ui.adapter.OrderUpdateLogAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Log section of a bill detail screen: the OCR log, the cloud shop order's change log or the
 * purchase apply log. The first two rows show; the "more" row shows or hides the rest.
 */
public class ProDetailOrderLogVBinding extends BaseBillViewHolder {

    /**
     * Sent after the cloud log rows have been set.
     */
    public enum REQUEST_ACTION {
        CLOUD_DATA_SUCCESS,
    }

    /**
     * Rows shown while folded; the more row appears only when there are more logs than this.
     */
    private static final int FOLDED_COUNT = 2;

    /**
     * May be null; the cloud log then loads without telling anyone.
     */
    private final BillOrderLogListener listener;
    private ListView lv_log;
    private View rl_more;
    private TextView tv_more_log;
    private ImageView iv_open_close_log;

    /**
     * Every row of the current log; raw lists accept any element type, matching whichever adapter
     * is set.
     */
    private final List allLogs = new ArrayList();
    /**
     * Refilled in place by refreshRows; each adapter gets this list rather than allLogs.
     */
    private final List shownLogs = new ArrayList();
    private BaseAdapter logAdapter;
    /**
     * setLogs never resets it, so a section left open stays open when another log loads.
     */
    private boolean expanded = false;

    public static ProDetailOrderLogVBinding create(Activity activity, View contentView, BillOrderLogListener listener, BillDetailModel model) {
        return new ProDetailOrderLogVBinding(activity, contentView, listener, model);
    }

    /**
     * Same as create.
     */
    public static ProDetailOrderLogVBinding newInstance(Activity activity, View contentView, BillOrderLogListener listener, BillDetailModel model) {
        return create(activity, contentView, listener, model);
    }

    private ProDetailOrderLogVBinding(Activity activity, View itemView, BillOrderLogListener listener, BillDetailModel model) {
        super(activity, itemView, model);
        this.listener = listener;
        lv_log = itemView.findViewById(R.id.lv_log);
        rl_more = itemView.findViewById(R.id.rl_more);
        tv_more_log = itemView.findViewById(R.id.tv_more_log);
        iv_open_close_log = itemView.findViewById(R.id.iv_open_close_log);
        // Refolds without reloading; only the shown rows, label and icon change.
        rl_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                refreshRows();
            }
        });
    }

    @Override
    protected String initViewTag() {
        return "ProDetailOrderLogVBinding";
    }

    @Override
    public void initData() {
        refreshRows();
    }

    /** OCR 识别日志 */
    public void showOcrLog(List<OCRLogVO> logs) {
        setLogs(logs, new OcrLogAdapter(activity, shownLogs));
    }

    /**
     * Alias of showOcrLog.
     */
    public void setOcrLogs(List<OCRLogVO> logs) {
        showOcrLog(logs);
    }

    /** 云商城订单的修改日志 */
    public void showCloudLog() {
        // With no order detail nothing changes and the listener is not told.
        if (detailModel.orderDetailVo == null) {
            return;
        }
        setLogs(detailModel.orderDetailVo.getOrderUpdateLog(), new OrderUpdateLogAdapter(activity, shownLogs));
        // The listener is told even when the update log was null or empty and the old rows stayed.
        if (listener != null) {
            listener.onOrderLogRequest(REQUEST_ACTION.CLOUD_DATA_SUCCESS);
        }
    }

    /**
     * Alias of showCloudLog.
     */
    public void refreshCloudLog() {
        showCloudLog();
    }

    /** 采购申请单的日志 */
    public void showPurchaseApplyLog() {
        if (detailModel.orderDetailVo == null) {
            return;
        }
        // Fully qualified: the OcrLogAdapter in this package, not the imported one from
        // adapter.sales.
        setLogs(detailModel.orderDetailVo.getOrderPurchaseApplyLogs(),
                new com.dorbelia.mobile.bill.viewbinding.log.OcrLogAdapter(activity, shownLogs));
    }

    private void setLogs(List logs, BaseAdapter adapter) {
        // An empty or null answer keeps the rows already loaded.
        if (logs != null && !logs.isEmpty()) {
            allLogs.clear();
            allLogs.addAll(logs);
        }
        // The adapter is replaced even when the old rows are kept, so those rows are drawn by the
        // new adapter.
        logAdapter = adapter;
        lv_log.setAdapter(adapter);
        refreshRows();
    }

    private void refreshRows() {
        shownLogs.clear();
        // With five logs, folded shows rows 0 and 1 plus the more row, and expanded shows all
        // five; with two logs both show and the more row is hidden either way.
        if (expanded || allLogs.size() <= FOLDED_COUNT) {
            shownLogs.addAll(allLogs);
        } else {
            // subList is only a view of allLogs; addAll copies its two elements into shownLogs.
            shownLogs.addAll(allLogs.subList(0, FOLDED_COUNT));
        }
        rl_more.setVisibility(allLogs.size() > FOLDED_COUNT ? View.VISIBLE : View.GONE);
        iv_open_close_log.setImageResource(expanded ? R.mipmap.v26_icon_order_close : R.mipmap.v26_icon_order_open);
        tv_more_log.setText(activity.getString(expanded ? R.string.list_more_close : R.string.list_more_open));
        // Null until a show method has run, so initData before any log only sets the more row.
        if (logAdapter != null) {
            logAdapter.notifyDataSetChanged();
        }
    }
}
