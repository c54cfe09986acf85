/*
 * Settings screen for the Bluetooth scanner, driven by a switch, a search row and a status line.
 * The switch turns the feature on or off, and the search row asks for Bluetooth to be enabled
 * before opening a device picker. The status line follows the state strings that
 * BarcodeScanManager posts on EventBus. Each switch change and each picked address is written into
 * the shared DevicePropertyVO and posted to the server. When that request's answer reaches
 * onResult, the property is saved through PrintDataManager. After the picker returns OK, the
 * address is read from BarcodeScanManager, which is then started and connected.
 */
package com.dorbelia.mobile.barcode;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.print.BluetoothDeviceActivity;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.bus.EventObject;
import com.zalvania.base.common.bean.crm.owner.DevicePropertyVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfig;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QSScannerSettingActivity extends BaseHttpActivity {

    /**
     * settingClick returns early whenever check reports the click as a repeat.
     */
    private CallOnceGuard clickDebouncer = new CallOnceGuard();
    /**
     * Holds the last URL passed to isEventCodeAllowed; onResult reads it to decide whether to
     * save.
     */
    private String requestUrl;
    /**
     * Fetched from PrintDataManager in onCreate, edited by the switch and the picker result, and
     * then uploaded and saved.
     */
    private DevicePropertyVO deviceProperty;

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.iv_qss_search)
    ImageView ivQssSearch;
    @BindView(R.id.tv_qsscanner_state)
    TextView tvQssHint;
    @BindView(R.id.ss_qss_switch)
    SlideSwitch ssQssSwitch;
    @BindView(R.id.rl_qss_search)
    RelativeLayout rlQssSearch;
    @BindView(R.id.tv_qss_scan_switch_status)
    TextView tvQssScanSwitchStatus;

    @Override
    protected boolean isEventCodeAllowed(String url) {
        this.requestUrl = url;
        return url.contains("/sys/mobileCrashLog/createOrUpdate");
    }

    private void setupToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfig() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                toolbar
                        .addMenu(ToolbarMenu.build(1)
                                .setTitle(getString(R.string.qss_san_setting_title)))
                        .addMenu(ToolbarMenu.build(2).setIcon(R.drawable.v26_icon_order_goods_save));
                return true;
            }

            @Override
            public boolean onMenuClick(View v, ToolbarMenu m) {
                // The save icon only closes the screen, because changes are uploaded when they are
                // made.
                if (m.getId() == R.drawable.v26_icon_order_goods_save) {
                    finish();
                }
                return true;
            }
        });
        toolbar.rebuild();
    }

    @Override
    protected void onResult(HttpResult result) {
        // The local save waits for the server answer, so the stored property changes only after
        // the upload returns.
        if (this.requestUrl.contains("/sys/mobileCrashLog/createOrUpdate")) {
            PrintDataManager.getInstance().saveDeviceProperty(deviceProperty);
        }
    }

    protected void uploadCrashLog() {
        showLoading();
        // The property is sent as JSON, and tag ties the answer back to this screen.
        httpClient.postJson("/sys/mobileCrashLog/createOrUpdate", GsonUtils.toJson2(deviceProperty),
                new TypeToken<HttpResult<Boolean>>() {
                }.getType(), tag);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 2: enable-Bluetooth request, 1: device picker
        if (2 == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                launchDeviceList();
            } else {
                Log.d(tag, "BT not enabled");
            }
        } else if (1 == requestCode && resultCode == Activity.RESULT_OK) {
            String address = BarcodeScanManager.getInstance().getCurrentAddress();

            deviceProperty.setBlueToothSetAddress(address);
            uploadCrashLog();

            BarcodeScanManager.getInstance().startConnection();
            BarcodeScanManager.getInstance().connect(address);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate: the name tags this screen's requests (the base matches answers by it); the tag
        // is also the "from" extra sent to the picker and the key unregistered in onDestroy.
        name = tag = QSScannerSettingActivity.class.getSimpleName();

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting_qsscanner);

        ButterKnife.bind(this);

        // Must be set before applySwitchState runs at the end of onCreate, since that method
        // writes into it.
        deviceProperty = PrintDataManager.getInstance().getDeviceProperty();

        setupToolbar();

        // Each switch move stores the flag and uploads it; closing also disconnects the scanner
        // first.
        ssQssSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onOpen(SlideSwitch ss) {
                applySwitchState(true);

                uploadCrashLog();
            }

            @Override
            public void onClose(SlideSwitch ss) {
                BarcodeScanManager.getInstance().disconnect();
                applySwitchState(false);

                uploadCrashLog();
            }
        });

        // Draws the initial state from the stored flag and writes the same value back into it.
        applySwitchState(deviceProperty.isBlueToothSetFlag());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears any scan callback kept under this screen's tag.
        BarcodeScanManager.getInstance().unregisterCallback(tag);
    }

    /**
     * MAIN delivery keeps view updates on the UI thread; priority 100 places this subscriber ahead
     * of lower-priority ones.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void refreshBTState(EventObject eventObject) {
        if ("refresh_qsscanner_state".equals(eventObject.getEventCode())) {
            updateStateHint(eventObject.getEventParam());
        }
    }

    @OnClick(R.id.rl_qss_search)
    protected void settingClick(View v) {
        if (clickDebouncer.check(v)) {
            return;
        }

        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A null adapter means no Bluetooth, so the screen shows a toast and closes. A disabled
        // adapter triggers the system enable request, and its result comes back as code 2.
        if (null != bluetoothAdapter) {
            if (!bluetoothAdapter.isEnabled()) {
                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 2);
            } else {
                launchDeviceList();
            }
        } else {
            Toast.makeText(this, "Bluetooth is not available", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    private void launchDeviceList() {
        Intent intent = new Intent(this, BluetoothDeviceActivity.class);
        intent.putExtra("from", tag);
        startActivityForResult(intent, 1);
    }

    private void updateStateHint(String status) {
        if (!TextUtils.isEmpty(status)) {
            // contains accepts both the bare connected string and its ":device" form; null or
            // empty counts as not connected.
            if (status.contains("qsscanner_connected")) {
                tvQssHint.setText(getString(R.string.str_qsscan_connect));
            } else if ("qsscanner_connecting".equals(status)) {
                tvQssHint.setText(getString(R.string.str_qsscan_connecting));
            } else {
                tvQssHint.setText(getString(R.string.str_qsscan_not_connect));
            }
        } else {
            tvQssHint.setText(getString(R.string.str_qsscan_not_connect));
        }
    }

    /**
     * Off hides the search row and the hint. On shows them and fills the hint from the manager's
     * last state, so it is correct before the next event arrives.
     */
    private boolean applySwitchState(boolean isOpen) {
        deviceProperty.setBlueToothSetFlag(isOpen);

        if (isOpen) {
            ssQssSwitch.setState(true);
            rlQssSearch.setVisibility(View.VISIBLE);
            tvQssHint.setVisibility(View.VISIBLE);

            tvQssScanSwitchStatus.setText(getString(R.string.qss_search_switch_open));
            updateStateHint(BarcodeScanManager.getInstance().getConnectState());
            return true;
        } else {
            ssQssSwitch.setState(false);
            tvQssScanSwitchStatus.setText(getString(R.string.qss_search_switch_close));
            rlQssSearch.setVisibility(View.GONE);
            tvQssHint.setVisibility(View.GONE);
            return false;
        }
    }
}
