/*
 * Base activity that manages one Bluetooth printer socket for subclasses. onCreate registers a
 * receiver for adapter state changes, and onDestroy unregisters it and closes the socket.
 * connectDevice runs ConnectBluetoothTask, which either reuses a socket still connected to the
 * same device or closes it and opens a new one, handing the socket to the subclass through
 * onSocketReady on the worker thread. A progress dialog opens before each connection and closes
 * when the task ends, when it is cancelled, or when a PrintFinishEvent arrives on the main thread.
 * onStop cancels the task and closes the socket.
 */
package com.dorbelia.mobile.activity.print;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.event.PrintFinishEvent;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.widget.utils.BluetoothUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.io.IOException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseBTDeviceActivity extends BaseActivity {
    /**
     * Shared between the UI thread (closeSocket, onDestroy) and the task's worker thread, which
     * replaces it.
     */
    private BluetoothSocket socket;
    private AsyncTask printTask;
    private BluetoothStateReceiver stateReceiver;

    private ProgressDialog progressDialog;
    /**
     * Set only after a new socket is confirmed connected; reuse checks compare against it.
     */
    private BluetoothDevice connectedDevice;

    /**
     * When true and the task ran with print mode 2, a "printing" dialog is shown after connecting
     * and stays until PrintFinishEvent arrives.
     */
    public boolean shouldPrint = true;


    /**
     * No broadcast permission is required, so the system's Bluetooth state broadcasts reach
     * this receiver. It runs on the main thread. It is unregistered in onDestroy.
     */
    private void registerStateReceiver() {
        stateReceiver = new BluetoothStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        //注册广播接收者
        registerReceiver(stateReceiver, filter);
    }


    /**
     * cancel(true) interrupts the worker. If it is in the 1200 ms wait, the wait ends and the task
     * stops.
     */
    protected void cancelPrintTask() {
        if (printTask != null) {
            printTask.cancel(true);
            printTask = null;
        }
    }

    /**
     * Called from doInBackground, so it runs off the main thread. On the new-socket path it is
     * called even when the socket is null or not connected.
     */
    public abstract void onSocketReady(BluetoothSocket socket, int printMode);

    //检查蓝牙是够可用，若不可用，提示用户开启
    public boolean checkBluetoothEnabled() {
        // When Bluetooth is off, the user is prompted and false is returned; connectDevice then
        // does nothing, so the caller has to connect again after the user turns it on.
        if (BluetoothUtils.isBluetoothEnabled()) {
            return true;
        } else {
            BluetoothUtils.promptEnableBluetooth(this);
            return false;
        }
    }


    /**
     * After a successful close the field still holds the closed socket; ConnectBluetoothTask then
     * sees it as not connected and replaces it.
     */
    protected void closeSocket() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                socket = null;
                e.printStackTrace();
            }
        }
    }

    //连接设备
    public void connectDevice(BluetoothDevice device, int printMode) {
        if (checkBluetoothEnabled() && device != null) {
            // Only the newest task is kept in printTask, which cancelPrintTask uses.
            printTask = new ConnectBluetoothTask(printMode).execute(device);
        }
    }


    class ConnectBluetoothTask extends AsyncTask<BluetoothDevice, Integer, BluetoothSocket> {

        int printMode;

        public ConnectBluetoothTask(int printMode) {
            this.printMode = printMode;
        }


        /**
         * Uses reference equality, so only the same BluetoothDevice object that was connected
         * counts as a match.
         */
        private boolean isSocketConnectedTo(BluetoothDevice bluetoothDevice) {
            return connectedDevice != null
                    && connectedDevice == bluetoothDevice
                    && socket != null
                    && socket.isConnected();
        }

        @Override
        protected BluetoothSocket doInBackground(BluetoothDevice... params) {
            BluetoothDevice bluetoothDevice = params[0];

            // An existing connection to this device gets a 1200 ms pause before reuse.
            if (isSocketConnectedTo(bluetoothDevice)) {
                try {
                    Thread.sleep(1200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                    return null;
                }
            }

            // Checked again after the pause: if the link dropped meanwhile, the code falls through
            // and reconnects.
            if (isSocketConnectedTo(bluetoothDevice)) {
                onSocketReady(socket, printMode);
                return socket;
            }

            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The old socket is closed first so at most one socket is held open at a time.
            socket = BluetoothUtils.createSocket(params[0]);

            onSocketReady(socket, printMode);

            // connectedDevice is updated only on success, so a failed attempt leaves any earlier
            // device reference in place.
            if (socket != null && socket.isConnected()) {
                connectedDevice = bluetoothDevice;
            }

            return socket;
        }

        @Override
        protected void onPostExecute(BluetoothSocket socket) {
            // The dialog exists here because onPreExecute called showProgress before the worker
            // started.
            progressDialog.dismiss();

            if (socket != null && socket.isConnected()) {
                showToast(getResources().getString(R.string.connect_success));
                if (shouldPrint && printMode == 2) {
                    showProgress(getResources().getString(R.string.printing));
                    LogUtils.logTaggedEvent("TAG", ">>> ConnectBluetoothTask start print...");
                }
            } else {
                showToast(getResources().getString(R.string.connect_fail));
            }
            super.onPostExecute(socket);
        }

        @Override
        protected void onCancelled(BluetoothSocket socket) {
            dismissProgress();
            super.onCancelled(socket);
        }

        @Override
        protected void onPreExecute() {
            showProgress(getResources().getString(R.string.waiting));
            super.onPreExecute();
        }
    }


    protected void showProgress(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(msg);
        // One non-cancelable dialog is reused; when it is already visible only its message
        // changes, and while the activity is finishing a failure toast is shown instead.
        if (!progressDialog.isShowing()) {
            //界面已结束时不显示对话框
            if (progressDialog != null && !isFinishing())
                progressDialog.show();
            else
                showToast(getResources().getString(R.string.connect_fail));
        }

    }

    protected void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    class BluetoothStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra gives -1 and falls to the default branch, so no toast is shown but
            // the hook still runs.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);

            switch (state) {
                case BluetoothAdapter.STATE_TURNING_OFF:
                    showToast(getResources().getString(R.string.off_blue_tooth));
                    break;

                case BluetoothAdapter.STATE_TURNING_ON:
                    showToast(getResources().getString(R.string.on_blue_tooth));
                    break;
                default:
                    break;
            }

            // Invoked for every state broadcast after any toast, letting subclasses react.
            onBluetoothStateChanged(intent);
        }
    }

    /**
     * Empty hook for subclasses.
     */
    public void onBluetoothStateChanged(Intent intent) {

    }

    protected void showToast(String msg) {
        ToastUtils.showShortToast(this, msg);
    }

    /**
     * Posted when printing ends; it closes the dialog that onPostExecute opened for print mode 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeProgressDialog(PrintFinishEvent event) {
        Log.i("TAG", ">>>>>>>>>>>> closeProgressDialog ");
        showToast(getResources().getString(R.string.print_complete));
        dismissProgress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the unregisterReceiver call at the start of onDestroy.
        registerStateReceiver();

    }


    @Override
    protected void onDestroy() {
        unregisterReceiver(stateReceiver);
        try {
            if (socket != null && socket.isConnected()) {
                socket.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        // Stopping drops the connection, so the next connectDevice after returning builds a new
        // socket.
        cancelPrintTask();
        closeSocket();
        super.onStop();
    }
}
