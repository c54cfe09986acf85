/*
 * Drives Bluetooth printing for one activity. connect starts a link to a device, and print hands a
 * PrintEntity to PrintPager once the printer reports a ready state. A Handler turns numeric status
 * codes into progress-dialog and toast updates. The handler is given to both the printer object
 * and PrintPager, which post the codes it switches on. When print finds no ready connection, it
 * calls connect with printAfterConnect set, and code 4 then re-enters print with the stored entity
 * and device. fitsPage is a static check that table columns fit the page width.
 */
package com.example.das_usbwfbt_printer.layout;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Message;

import com.zalvania.base.http.bean.print.PrintEntity;
import com.zalvania.base.http.bean.print.PrintTabelItem;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.List;

public class PrintTaskController {
    private Activity activity;
    private ProgressDialog progressDialog;
    private PrintEntity entity;
    private BluetoothDevice device;
    private com.fendario.print.a_2 printer;
    private PrintPager printJob;
    private String failMessage;
    private String notConnectedMessage;
    /**
     * Set by connect. It decides whether code 4 resumes the pending print or only shows
     * notConnectedMessage.
     */
    private boolean printAfterConnect;
    private String waitMessage;
    private String successMessage;
    private String connectingMessage;
    private String errorMessage;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogUtils.logTaggedEvent("tag", "handleMessage: " + msg.what);
            switch (msg.what) {
                case 1:
                    // Only code 1 with arg1 equal to 2 shows the connecting dialog; other arg1
                    // values do nothing.
                    if (msg.arg1 == 2) {
                        progressDialog.setMessage(connectingMessage);
                        progressDialog.show();
                    }

                    break;
                case 4:
                    progressDialog.dismiss();
                    if (printAfterConnect) {
                        // entity and device were stored by the print call that triggered connect,
                        // so this resumes that same job.
                        print(entity, device);
                    } else {
                        showToast(notConnectedMessage);
                    }
                    break;
                case 5:
                    progressDialog.dismiss();
                    showToast(failMessage);

                    break;
                case 101:
                    progressDialog.setMessage(waitMessage);
                    progressDialog.show();
                    break;
                case 102:
                    progressDialog.dismiss();
                    showToast(successMessage);
                    break;
                case 103:
                    progressDialog.dismiss();
                    showToast(errorMessage);
                    break;
                case 202:
                    showToast(failMessage);
                    break;
            }
        }
    };

    public PrintTaskController(Activity activity, String failMessage, String notConnectedMessage, String waitMessage, String successMessage, String connectingMessage, String errorMessage) {
        this.activity = activity;
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        // Both the printer and PrintPager get this same handler, so their status codes arrive in
        // handleMessage.
        printer = new com.fendario.print.a_2(activity, handler, 1);
        printJob = new PrintPager(printer, handler);
        this.failMessage = failMessage;
        this.notConnectedMessage = notConnectedMessage;
        this.waitMessage = waitMessage;
        this.successMessage = successMessage;
        this.connectingMessage = connectingMessage;
        this.errorMessage = errorMessage;
    }

    /**
     * Both product tables must pass; a null or empty table counts as fitting.
     */
    public static boolean fitsPage(PrintEntity entity) {
        return rowFits(entity.products) && rowFits(entity.childProducts);
    }

    // Checks that the first row's columns, scaled by their weights, fit into 52 width units minus separators.
    private static boolean rowFits(List<List<PrintTabelItem>> rows) {
        if (rows != null && rows.size() > 0) {
            List<PrintTabelItem> pivot = rows.get(0);
            // Short cut that gives the same answer as the loop. With 27 columns, totalWidth is 26
            // while each column takes at least 1, so the sum of 27 already exceeds it.
            if (pivot.size() > 26) return false;
            // One unit is reserved between each pair of columns; for example, 4 columns leave 52 -
            // 3 = 49.
            final int totalWidth = 52 - (pivot.size() - 1);
            int calc = 0;
            for (PrintTabelItem product : pivot) {
                // weight is read as a percentage of totalWidth, floored and never below 1. Four
                // columns of weight 25 give floor(12.25) = 12 each, 48 in all, which fits in 49.
                calc += (int) Math.max(1f, Math.floor(product.weight / 100f * totalWidth));
            }
            if (calc > totalWidth) {
                return false;
            }
        }
        return true;
    }

    private void showToast(String msg) {
        ToastUtils.showShortToast(activity, msg);
    }

    public void release() {
        // The constructor always sets printer, so both steps run. Removing callbacks and messages
        // with null drops every pending status code, so none reaches the dialog afterwards.
        if (printer != null) {
            printer.e();
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void connect(BluetoothDevice device, boolean print) {
        this.device = device;
        // device is stored before this check, so a null device also replaces the one a later
        // resume would use. printAfterConnect keeps its previous value on this path.
        if (device == null) {
            handler.sendEmptyMessage(202);
            return;
        }
        this.printAfterConnect = print;
        // A false result from h is reported at once as code 5; otherwise, progress arrives later
        // as handler messages.
        if (!printer.h(device.getAddress())) {
            handler.sendEmptyMessage(5);
        }

    }

    public void print(PrintEntity entity, BluetoothDevice device) {
        this.entity = entity;
        // entity is the caller's own object, so the caller also sees printSize changed from
        // A4Cross to A4.
        if ("A4Cross".equals(entity.printSize)) {
            this.entity.printSize = "A4";
        }
        this.device = device;
        // Printing goes ahead only when f() returns 3; any other value goes through connect with
        // printAfterConnect true.
        if (printer  == null || printer.f() != 3) {
            connect(device, true);
            return;
        }
        printJob.print(this.entity);
    }


}
