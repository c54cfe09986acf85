/*
 * Connects hardware barcode scanners to one activity and delivers scanned text to a
 * StringCallback. The static enableScanner and disableScanner send configuration broadcasts to the
 * scan service. attach picks a broadcast receiver by Build.MODEL, registers it on the activity,
 * and registers the callback with BarcodeScanManager under a per-activity tag; detach undoes both.
 * Each receiver forwards a scan only while isActivityActive holds, so an attached activity that is
 * not on top ignores scans.
 */
package com.dorbelia.mobile.component;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.barcode.BarcodeScanManager;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.util.StringCallback;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.lang.reflect.Field;

public class ScanManager {
    private Activity activity;
    private BroadcastReceiver c5000Receiver;
    private BroadcastReceiver nlsReceiver;
    private BroadcastReceiver i6300Receiver;
    private StringCallback callback;
    private boolean started = false;

    /**
     * The tag must be identical in attach and detach. It is the BaseActivity instance tag when
     * present and non-empty, otherwise the activity's simple class name. Requires a non-null
     * activity.
     */
    private String getScanTag() {
        String tag = "";
        if (this.activity instanceof BaseActivity) {
            tag = ((BaseActivity) this.activity).getInstanceTag();
        }

        return TextUtils.isEmpty(tag) ? this.activity.getClass().getSimpleName() : tag;
    }

    public static ScanManager newInstance() {
        return new ScanManager();
    }

    /**
     * Applies only when Build.MODEL equals the one model string checked here; the mode value is
     * passed through as is.
     */
    private static void enableNlsScanMode(Activity activity) {
        if ("NLS-MT66".equals(Build.MODEL)) {
            Intent intent = new Intent("ACTION_BAR_SCANCFG");
            intent.putExtra("EXTRA_SCAN_MODE", 3);
            activity.sendBroadcast(intent);
        }

    }

    /**
     * Sends three broadcasts in turn: switch scanning on, enable the hardware scan button, and
     * route output to the foreground app.
     */
    private static void enableScanService(Activity activity) {
        Intent intent = new Intent("com.android.scanservice.scan.on");
        activity.sendBroadcast(intent);
        intent = new Intent("com.android.scanservice.scan.button.enabled");
        intent.putExtra("Scan_button_enabled", true);
        activity.sendBroadcast(intent);
        intent = new Intent("com.android.scanservice.output.foreground");
        intent.putExtra("Scan_output_foreground", true);
        activity.sendBroadcast(intent);
    }

    public static void enableScanner(Activity activity) {
        enableNlsScanMode(activity);
        enableScanService(activity);
    }

    private static void disableScanService(Activity activity) {
        Intent intent = new Intent("com.android.scanservice.scan.off");
        activity.sendBroadcast(intent);
    }

    public static void disableScanner(Activity activity) {
        disableScanService(activity);
    }

    /**
     * Lists the declared fields of Build as "\nNAME:value" lines via reflection, passing null as
     * the instance to read static values. An access error on a field is printed and that field is
     * skipped.
     */
    public String dumpBuildInfo() {
        StringBuilder info = new StringBuilder();
        Field[] fields = Build.class.getDeclaredFields();
        Field[] fieldArray = fields;
        int fieldCount = fields.length;

        for (int index = 0; index < fieldCount; ++index) {
            Field field = fieldArray[index];
            field.setAccessible(true);

            try {
                info.append("\n" + field.getName() + ":" + field.get(null).toString());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return info.toString();
    }

    // Only the activity currently on top should handle scan results
    boolean isActivityActive() {
        // Compares class names, not instances, so any instance of the same activity class that is
        // on top counts as active. A destroyed activity or no current activity means inactive.
        return this.activity != null && !this.activity.isDestroyed() && AppContextHolder.getInstance().getCurrentActivity() != null && this.activity.getClass().getName().equals(AppContextHolder.getInstance().getCurrentActivity().getClass().getName());
    }

    /**
     * A null activity registers nothing. At most one model-specific receiver is registered because
     * the model checks are exclusive, but the BarcodeScanManager callback is registered on every
     * model.
     */
    public void attach(Activity activity, StringCallback callback) {
        this.activity = activity;
        this.callback = callback;
        if (this.activity != null) {
            String model = Build.MODEL;
            LogUtils.logTaggedEvent("ch_scan", "--- model == " + model);
            if ("C5000L".equals(model)) {
                this.c5000Receiver = new BroadcastReceiver() {
                    public void onReceive(Context context, Intent intent) {
                        // The action is checked again even though the filter admits only that
                        // action.
                        if (ScanManager.this.isActivityActive() && intent.getAction().equals("com.android.scancontext")) {
                            String barcode = intent.getStringExtra("Scan_context");
                            ScanManager.this.callback.onValue(barcode);
                        }

                    }
                };
                this.activity.registerReceiver(this.c5000Receiver, new IntentFilter("com.android.scancontext"));
            }

            if ("NLS-MT66".equals(model)) {
                this.nlsReceiver = new BroadcastReceiver() {
                    public void onReceive(Context context, Intent intent) {
                        // A successful scan prefers the first barcode extra and falls back to the
                        // second. When both are empty it shows a failure toast, and any state
                        // other than "ok" also shows the toast.
                        if (ScanManager.this.isActivityActive()) {
                            String barcode1 = intent.getStringExtra("SCAN_BARCODE1");
                            String barcode2 = intent.getStringExtra("SCAN_BARCODE2");
                            int barcodeType = intent.getIntExtra("SCAN_BARCODE_TYPE", -1);
                            String state = intent.getStringExtra("SCAN_STATE");
                            if ("ok".equals(state)) {
                                if (TextUtils.isEmpty(barcode1)) {
                                    if (TextUtils.isEmpty(barcode2)) {
                                        ToastUtils.showShortToast(ScanManager.this.activity, ScanManager.this.activity.getString(R.string.qr_code_fail));
                                    } else {
                                        ScanManager.this.callback.onValue(barcode2);
                                    }
                                } else {
                                    ScanManager.this.callback.onValue(barcode1);
                                }

                                LogUtils.logTaggedEvent("ch_tag", "--- model == " + ScanManager.this.dumpBuildInfo());
                            } else {
                                ToastUtils.showShortToast(ScanManager.this.activity, ScanManager.this.activity.getString(R.string.qr_code_fail));
                            }

                        }
                    }
                };
                this.activity.registerReceiver(this.nlsReceiver, new IntentFilter("nlscan.action.SCANNER_RESULT"));
            }

            if ("i6300A".equals(model)) {
                this.i6300Receiver = new BroadcastReceiver() {
                    public void onReceive(Context context, Intent intent) {
                        if (ScanManager.this.isActivityActive()) {
                            String barcode = intent.getStringExtra("barcode_string");
                            ScanManager.this.callback.onValue(barcode);
                        }

                    }
                };
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.intent.ACTION_DECODE_DATA");
                this.activity.registerReceiver(this.i6300Receiver, intentFilter);
            }

            BarcodeScanManager.getInstance().registerCallback(this.getScanTag(), this.callback);
        }
    }

    /**
     * Each receiver is unregistered only if attach created it. The tag is taken before activity is
     * nulled because getScanTag reads the activity. A second detach does nothing.
     */
    public void detach() {
        if (this.activity != null) {
            if (this.c5000Receiver != null) {
                this.activity.unregisterReceiver(this.c5000Receiver);
            }

            if (this.nlsReceiver != null) {
                this.activity.unregisterReceiver(this.nlsReceiver);
            }

            if (this.i6300Receiver != null) {
                this.activity.unregisterReceiver(this.i6300Receiver);
            }

            BarcodeScanManager.getInstance().unregisterCallback(this.getScanTag());
            this.activity = null;
        }

    }
}
