/*
 * Keeps a saved Bluetooth device connected by asking the barcode scan manager to connect to its
 * address at once and then every five seconds on the shared scheduler executor. Polling starts
 * only when the device settings enable Bluetooth, hold a non-empty address and the system adapter
 * is on, and it ends once the enabled flag is false.
 */
package com.dorbelia.mobile.utility;

import android.bluetooth.BluetoothAdapter;
import android.text.TextUtils;

import com.dorbelia.mobile.barcode.BarcodeScanManager;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.util.SchedulerProvider;

import java.util.concurrent.TimeUnit;

public class BluetoothAutoConnector {
    /**
     * Volatile because the poll thread reads it while callers write it; each connect attempt also
     * overwrites it with its own result.
     */
    private volatile boolean enabled = true;
    private io.reactivex.disposables.Disposable disposable;

    public static BluetoothAutoConnector create() {
        return new BluetoothAutoConnector();
    }

    /**
     * False stops the poll at its next tick; true does not restart a poll that has already ended.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void startAutoConnect() {
        // Dispose the earlier poll first so that a restart does not leave two polls running.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        // Reset before the checks, or a poll that ended earlier would stop at its first tick.
        enabled = true;
        // 未开启蓝牙设置时不自动连接
        if (!PrintDataManager.getInstance().getDeviceProperty().isBlueToothSetFlag()) {
            return;
        }

        final String address = PrintDataManager.getInstance().getDeviceProperty().getBlueToothSetAddress();
        if (TextUtils.isEmpty(address)) {
            return;
        }

        // 检测系统蓝牙是否打开
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            disposable = io.reactivex.Observable.interval(0L, 5L, TimeUnit.SECONDS,
                    io.reactivex.schedulers.Schedulers.from(SchedulerProvider.getInstance().getExecutor()))
                    // 在指定线程执行
                    .subscribeOn(io.reactivex.schedulers.Schedulers.from(SchedulerProvider.getInstance().getExecutor()))
                    // 仅在 enabled 为 true 时继续尝试
                    .takeWhile(new io.reactivex.functions.Predicate<Long>() {
                        @Override
                        public boolean test(Long aLong) throws Exception {
                            return enabled;
                        }
                    })
            .subscribe(new io.reactivex.functions.Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    // 尝试连接，返回值决定是否继续轮询
                    enabled = BarcodeScanManager.getInstance().ensureConnected(address);
                }
            });
        }
    }
}
