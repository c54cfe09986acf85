package com.dorbelia.mobile.bill.databinding.product;

import android.text.TextUtils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.process.bean.ProdProcessQueryVO;
import com.dorbelia.mobile.process.event.OneKeyRequestEvent;
import com.dorbelia.mobile.utility.DialogHelper;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.MainThreadUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.List;

/**
 * Holds the one-key disassemble and process flows. A task builds the request, then posts either a
 * confirm task or an empty task to the main thread. Every ending path either clears oneKeyDealing
 * or hands the request to oneKeyDeal.
 */
class ProDetailProduvtsDatabinding {

    class DisassembleTask implements Runnable {
        final ProDetailProduvtsDatabinding databinding;

        DisassembleTask(ProDetailProduvtsDatabinding databinding) {
            this.databinding = databinding;
        }

        @Override
        public void run() {
            // buildPostData yields the query VO and a flag that selects the short tip text
            List list = databinding.buildPostData();
            // Dismissed before the empty check so the loading dialog closes on both paths.
            DialogHelper.getInstance().dismissLoadingDialog();
            if (SerializeUtils.isEmpty(list)) {
                MainThreadUtils.postToMainThread(new DisassembleEmptyTask(this));
                return;
            }
            // Index 0 must be a ProdProcessQueryVO and index 1 a Boolean; a list of any other
            // shape fails at these casts.
            ProdProcessQueryVO vo = (ProdProcessQueryVO) list.get(0);
            vo.yardsFlag = databinding.model.orderProductFlags.isYards();
            boolean isSimple = (Boolean) list.get(1);
            MainThreadUtils.postToMainThread(new DisassembleConfirmTask(this, isSimple, vo));
        }
    }

    class DisassembleConfirmTask implements Runnable {
        final DisassembleTask task;
        final boolean simple;
        final ProdProcessQueryVO vo;

        DisassembleConfirmTask(DisassembleTask task, boolean simple, ProdProcessQueryVO vo) {
            this.task = task;
            this.simple = simple;
            this.vo = vo;
        }

        @Override
        public void run() {
            ProDetailProduvtsDatabinding databinding = task.databinding;
            // flowType 1 picks the stock-in texts and any other value picks the stock-out ones.
            // When simple is true only the first tip is shown; otherwise the matching more2 text
            // is appended to it.
            String message = this.simple
                    ? databinding.getStringSafe(databinding.flowType == 1
                    ? R.string.onekey_disassembly_in_stock_details_tip_dialog_more
                    : R.string.onekey_disassembly_out_stock_details_tip_dialog_more)
                    : databinding.getStringSafe(databinding.flowType == 1
                    ? R.string.onekey_disassembly_in_stock_details_tip_dialog_more
                    : R.string.onekey_disassembly_out_stock_details_tip_dialog_more)
                    + (databinding.flowType == 1
                    ? databinding.getStringSafe(R.string.onekey_disassembly_in_stock_details_tip_dialog_more2)
                    : databinding.getStringSafe(R.string.onekey_disassembly_out_stock_details_tip_dialog_more2));
            DialogHelper.showRedHighlightDialog(message, new DisassembleConfirmListener(this));
        }

        class DisassembleConfirmListener implements DialogHelper.ConfirmResultListener {
            final DisassembleConfirmTask confirmTask;

            DisassembleConfirmListener(DisassembleConfirmTask confirmTask) {
                this.confirmTask = confirmTask;
            }

            @Override
            public void onResult(boolean confirmed) {
                int index = 0;
                if (confirmed) {
                    // Group numbers are cleared on every detail before a disassemble request is
                    // sent.
                    for (; index < confirmTask.vo.orderDetails.size(); index++) {
                        confirmTask.vo.orderDetails.get(index).setGroupNo(null);
                    }
                    confirmTask.task.databinding.oneKeyDeal(new OneKeyRequestEvent("DISASSEMBLE", confirmTask.vo));
                } else {
                    // Cancelling sends nothing and only clears oneKeyDealing.
                    confirmTask.task.databinding.oneKeyDealing = false;
                }
            }
        }
    }

    class DisassembleEmptyTask implements Runnable {
        final DisassembleTask task;

        DisassembleEmptyTask(DisassembleTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            // The listener is optional; oneKeyDealing is reset whether or not it is set.
            if (task.databinding.listener != null) {
                task.databinding.listener.onOneKeyResult("DISASSEMBLE", false);
            }
            task.databinding.oneKeyDealing = false;
        }
    }

    class ProcessConfirmTask implements Runnable {
        final ProcessTask task;
        final String message;
        final ProdProcessQueryVO vo;

        ProcessConfirmTask(ProcessTask task, String message, ProdProcessQueryVO vo) {
            this.task = task;
            this.message = message;
            this.vo = vo;
        }

        @Override
        public void run() {
            DialogHelper.showRedHighlightDialog(message, new ProcessConfirmListener(this));
        }

        class ProcessConfirmListener implements DialogHelper.ConfirmResultListener {
            final ProcessConfirmTask confirmTask;

            ProcessConfirmListener(ProcessConfirmTask confirmTask) {
                this.confirmTask = confirmTask;
            }

            @Override
            public void onResult(boolean confirmed) {
                // Computed before the branch because it goes into the request and is also the
                // toast text when there are no details.
                String hint = confirmTask.task.databinding.buildGroupNoHint(confirmTask.vo);
                int index = 0;
                if (confirmed) {
                    if (!ParseUtils.isEmptyList(confirmTask.vo.orderDetails)) {
                        for (; index < confirmTask.vo.orderDetails.size(); index++) {
                            // Each detail gets orderId_direction_originalSequence. For example,
                            // orderId 42, flowType 1 and sequence 3 give "42_in_3".
                            String direction = confirmTask.task.databinding.flowType == 1 ? "in" : "out";
                            confirmTask.vo.orderDetails.get(index)
                                    .setGroupNo(confirmTask.task.databinding.model.orderId + "_" + direction + "_"
                                            + confirmTask.vo.orderDetails.get(index).getOriginalSequence());
                        }
                        confirmTask.task.databinding.oneKeyDeal(
                                new OneKeyRequestEvent("PROCESS", confirmTask.vo, hint));
                    } else {
                        // With no details nothing is sent: the hint is shown if there is one,
                        // otherwise only a log entry is written.
                        if (!TextUtils.isEmpty(hint)) {
                            ToastUtils.showShortToast(confirmTask.task.databinding.activity, hint);
                        } else {
                            LogUtils.logTaggedEvent("TAG", ">>> dealProcess ERROR");
                        }
                        confirmTask.task.databinding.oneKeyDealing = false;
                    }
                } else {
                    // Cancel resets only products that carry a tmpgroupNo, clearing both it and
                    // groupNo; other products keep their groupNo.
                    if (!ParseUtils.isEmptyList(confirmTask.task.databinding.model.productList)) {
                        for (int productIndex = 0; productIndex < confirmTask.task.databinding.model.productList.size(); productIndex++) {
                            if (!TextUtils.isEmpty(confirmTask.task.databinding.model.productList.get(productIndex).getTmpgroupNo())) {
                                confirmTask.task.databinding.model.productList.get(productIndex).setGroupNo(null);
                                confirmTask.task.databinding.model.productList.get(productIndex).setTmpgroupNo(null);
                            }
                        }
                    }
                    confirmTask.task.databinding.oneKeyDealing = false;
                }
            }
        }
    }

    class ProcessEmptyTask implements Runnable {
        final ProcessTask task;

        ProcessEmptyTask(ProcessTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            if (task.databinding.listener != null) {
                task.databinding.listener.onOneKeyResult("PROCESS", false);
            }
            task.databinding.oneKeyDealing = false;
        }
    }

    class ProcessTask implements Runnable {
        final ProDetailProduvtsDatabinding databinding;

        ProcessTask(ProDetailProduvtsDatabinding databinding) {
            this.databinding = databinding;
        }

        @Override
        public void run() {
            // buildPostData yields the query VO and a flag that selects the short tip text
            List list = databinding.buildPostData();
            DialogHelper.getInstance().dismissLoadingDialog();
            if (SerializeUtils.isEmpty(list)) {
                MainThreadUtils.postToMainThread(new ProcessEmptyTask(this));
                return;
            }
            ProdProcessQueryVO vo = (ProdProcessQueryVO) list.get(0);
            boolean isSimple = (Boolean) list.get(1);
            vo.yardsFlag = databinding.model.orderProductFlags.isYards();
            // Unlike the disassemble flow, the message is built here before posting, so the
            // confirm task only shows it.
            String message = isSimple
                    ? databinding.getStringSafe(databinding.flowType == 1
                    ? R.string.onekey_process_in_stock_details_tip_dialog_more
                    : R.string.onekey_process_out_stock_details_tip_dialog_more)
                    : databinding.getStringSafe(databinding.flowType == 1
                    ? R.string.onekey_process_in_stock_details_tip_dialog_more
                    : R.string.onekey_process_out_stock_details_tip_dialog_more)
                    + (databinding.flowType == 1
                    ? databinding.getStringSafe(R.string.onekey_process_in_stock_details_tip_dialog_more2)
                    : databinding.getStringSafe(R.string.onekey_process_out_stock_details_tip_dialog_more2));
            MainThreadUtils.postToMainThread(new ProcessConfirmTask(this, message, vo));
        }
    }
}
