/*
 * Lets the user pick one paired Bluetooth printer and sends bar codes or labels to it. A static
 * start method puts a print type (101, 102 or 103) and a serializable payload into the Intent, and
 * parseIntent stores that payload in the matching field. onResume fills the device list, a row tap
 * sets selectedIndex, and the print button calls printSelectedDevice(2), which asks the base class
 * to connect. When onSocketReady gets command 2, it schedules doPrint on a background task.
 * doPrint writes to the socket by print type, posts PrintFinishEvent and, for a single 4030 bar
 * code, closes the screen.
 */
package com.dorbelia.mobile.activity.print.printCode;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.print.BaseBTDeviceActivity;
import com.dorbelia.mobile.bean.event.PrintFinishEvent;
import com.dorbelia.mobile.bean.print.PrintBarCode4030Bean;
import com.dorbelia.mobile.bean.print.PrintBarCodeParams;
import com.dorbelia.mobile.utility.print.BarcodeLabelPrinter;
import com.dorbelia.mobile.utility.print.Barcode7040Printer;
import com.dorbelia.mobile.utility.print.OrderPrinter2;
import com.dorbelia.mobile.utility.print.PrintLabelParam;
import com.dorbelia.mobile.utility.print.labelprint2.LabelPrinter;
import com.zalvania.base.util.SchedulerProvider;
import com.zalvania.base.widget.utils.BluetoothUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BarCodeBluetoothDeviceActivity extends BaseBTDeviceActivity implements View.OnClickListener {
    ListView deviceListView;
    Button settingButton;
    Button testConnectButton;
    Button printButton;
    DeviceListAdapter deviceAdapter;
    /**
     * Position of the chosen row in deviceAdapter, or -1 when none is chosen; the adapter checks
     * the box only at this position, and refreshDevices clamps it when the paired list shrinks.
     */
    int selectedIndex = -1;
    /**
     * Set only for print type 101; parseIntent replaces a missing extra with an empty
     * PrintBarCodeParams so doPrint can call its getters.
     */
    private PrintBarCodeParams printParams;
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    // 101: single bar code, 102: bar code list, 103: label list
    private int printType = 0;
    /**
     * Payload for print type 102, printed as one list by BarcodeLabelPrinter.
     */
    private List<PrintBarCode4030Bean> barCodeList;
    /**
     * Payload for print type 103, printed by LabelPrinter.
     */
    private List<PrintLabelParam> labelParams;



    /**
     * Resolves selectedIndex to a device and hands it to the base class's connectDevice with the
     * given mode; onSocketReady prints only for mode 2. checkDeviceSelected rejects an index past
     * the list end, while -1 passes it and reaches the toast in the else branch.
     */
    private void printSelectedDevice(final int mode) {
        if (!checkDeviceSelected()) {
            return;
        }

        if (selectedIndex >= 0) {
            BluetoothDevice bluetoothDevice = deviceAdapter.getItem(selectedIndex);
            if (bluetoothDevice != null) {
                super.connectDevice(bluetoothDevice, mode);
            }
        } else {
            ToastUtils.showShortToast(this, BarCodeBluetoothDeviceActivity.this.getResources().getString(R.string.no_check_print_devices));
        }
    }

    /**
     * Reloads paired devices and keeps the selection in range: with row 2 chosen and the list
     * dropping to 2 devices, min(2, 1) gives 1, and an empty list resets it to -1. A selection of
     * -1 stays -1 because min keeps the smaller value.
     */
    private void refreshDevices() {
        List<BluetoothDevice> pairedDeviceList = BluetoothUtils.getPairedDevices();

        if (pairedDeviceList != null) {
            if (pairedDeviceList.size() == 0) {
                selectedIndex = -1;
            } else {
                selectedIndex = Math.min(selectedIndex, pairedDeviceList.size() - 1);
            }
        }

        // The adapter contents are replaced on each refresh, so row positions follow the order
        // returned by BluetoothUtils.getPairedDevices.
        deviceAdapter.clear();
        deviceAdapter.addAll(pairedDeviceList);
        updateConnectButton(pairedDeviceList);
    }

    /**
     * Must run after setContentView, because it looks up views in the inflated layout, and before
     * onResume, because refreshDevices fills the adapter created here.
     */
    private void initViews() {
        deviceListView = (ListView) findViewById(R.id.lv_paired_devices);
        settingButton = (Button) findViewById(R.id.btn_goto_setting);
        testConnectButton = (Button) findViewById(R.id.btn_test_conntect);
        printButton = (Button) findViewById(R.id.btn_print);

        deviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    selectedIndex = position;
                    // Redrawing the rows moves the checked box to the tapped position, giving
                    // single-choice behaviour.
                    deviceAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    LogUtils.logTaggedEvent("pat.lin", e.toString());
                }
            }
        });

        settingButton.setOnClickListener(this);
        testConnectButton.setOnClickListener(this);
        printButton.setOnClickListener(this);

        deviceAdapter = new DeviceListAdapter(this);
        deviceListView.setAdapter(deviceAdapter);
    }

    /**
     * Returns false, with a toast, when selectedIndex is past the end of the list, for example
     * index 2 after the list shrank to 2 rows; a negative index passes, so callers still check for
     * -1. Any exception also yields false.
     */
    private boolean checkDeviceSelected() {
        try {
            if (selectedIndex >= deviceAdapter.getCount()) {
                ToastUtils.showShortToast(this, BarCodeBluetoothDeviceActivity.this.getResources().getString(R.string.no_check_print_devices));
                return false;
            }
            return true;
        } catch (Exception ex) {

        }
        return false;
    }

    /**
     * Runs on the scheduler task started by onSocketReady and writes to the socket's output stream
     * according to printType; type 0 or any other value prints nothing.
     */
    private void doPrint(BluetoothSocket socket) {
        try {
            // For a single bar code the 4030 bean wins when both are set; the 7040 bean is used
            // only when the 4030 one is null.
            if (printType == 101) {
                if (printParams.getBarCode4030Bean() != null) {
                    BarcodeLabelPrinter printer = new BarcodeLabelPrinter();
                    printer.printBarcode(socket.getOutputStream(), printParams.getBarCode4030Bean());
                } else if (printParams.getBarCode7040Bean() != null) {
                    Barcode7040Printer printer = new Barcode7040Printer();
                    printer.printBarcode(socket.getOutputStream(), printParams.getBarCode7040Bean());
                }
            } else if (printType == 102) {
                BarcodeLabelPrinter printer = new BarcodeLabelPrinter();
                printer.printBarcodeList(socket.getOutputStream(), barCodeList);
            } else if (printType == 103){
                LabelPrinter printer = new LabelPrinter(socket.getOutputStream(), this);
                printer.printAll(labelParams);
            }
        } catch (IOException e) {
            // An IOException is only printed; the finally block still reports completion.
            e.printStackTrace();
        } finally {
            // Posted after every attempt, successful or not, so subscribers learn the print ended.
            EventBus.getDefault().post(new PrintFinishEvent());
            // Only a single 4030 bar code closes the screen, after clearing the inherited
            // shouldPrint flag; list, label and 7040 prints leave it open for another run.
            if (printType == 101) {
                if (printParams != null && printParams.getBarCode4030Bean() != null) {
                    shouldPrint = false;
                    BarCodeBluetoothDeviceActivity.this.finish();
                }
            }
        }
    }

    /**
     * Reads the extras written by the static start methods; a missing or unknown print_type stays
     * 0 and leaves every payload field null. Types 102 and 103 read through getExtras, which holds
     * values added by both putExtras and putExtra.
     */
    private void parseIntent() {
        printType = getIntent().getIntExtra("print_type", 0);
        if (printType == 101) {
            printParams = (PrintBarCodeParams) getIntent().getSerializableExtra("params");
            if (printParams == null) {
                printParams = new PrintBarCodeParams();
            }
        } else if (printType == 102) {
            barCodeList = (List<PrintBarCode4030Bean>) getIntent().getExtras().getSerializable("params");
        } else if (printType == 103) {
            labelParams = (List<PrintLabelParam>) getIntent().getExtras().getSerializable("params");
        }
    }

    /**
     * Shows one label when at least one device is paired and another when the list is empty.
     */
    private void updateConnectButton(List<BluetoothDevice> pairedDeviceList) {
        if (pairedDeviceList.size() > 0) {
            settingButton.setText(BarCodeBluetoothDeviceActivity.this.getResources().getString(R.string.connect_more_devices));
        } else {
            settingButton.setText(BarCodeBluetoothDeviceActivity.this.getResources().getString(R.string.setting_connect_devices));
        }
    }

    /**
     * Adds one titled menu entry; rebuild applies the configuration to the toolbar.
     */
    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(1).setTitle(getString(R.string.bluetooth_setting)));
                return true;
            }

            @Override
            public boolean onMenuClick(View view, ToolbarMenu menu) {
                return true;
            }
        });
        toolbar.rebuild();
    }

    /**
     * Each starter writes the same two keys that parseIntent reads: print_type selects the branch
     * and params holds the payload.
     */
    public static void startBarCodePrint(Context context, PrintBarCodeParams printBarCodeParams) {
        Intent intent = new Intent(context, BarCodeBluetoothDeviceActivity.class);
        intent.putExtra("params", printBarCodeParams);
        intent.putExtra("print_type", 101);
        context.startActivity(intent);
    }

    public static void startLabelPrint(Context context, ArrayList<PrintLabelParam> labelParams) {
        Intent intent = new Intent(context, BarCodeBluetoothDeviceActivity.class);
        intent.putExtra("params", labelParams);
        intent.putExtra("print_type", 103);
        context.startActivity(intent);
    }

    /**
     * The cast requires a list implementation that is Serializable, such as ArrayList; any other
     * list throws ClassCastException here.
     */
    public static void startBarCodeListPrint(Context context, List<PrintBarCode4030Bean> barCodeList) {
        Intent intent = new Intent(context, BarCodeBluetoothDeviceActivity.class);
        intent.putExtra("print_type", 102);
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", (Serializable) barCodeList);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Every button is refused with a toast when the device has no Bluetooth support, and
     * exceptions from the handlers are logged instead of propagating.
     */
    @Override
    public void onClick(View v) {
        if (!BluetoothUtils.isBluetoothSupported()) {
            showToast(getResources()
                    .getString(R.string.remind_not_support_bluetooth));
            return;
        }

        try {
            int id = v.getId();
            if (id == R.id.btn_goto_setting) {
                // Opens the system Bluetooth settings; onResume reloads the list when the user
                // returns, so newly paired devices show up.
                startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
            } else if (id == R.id.btn_test_conntect) {
                if (!checkDeviceSelected()) {
                    return;
                }
            } else if (id == R.id.btn_print) {
                if (!checkDeviceSelected()) {
                    return;
                }
                // Mode 2 is the command that onSocketReady answers by printing.
                printSelectedDevice(2);
            }
        } catch (Exception ex) {
            LogUtils.logTaggedEvent("pat.lin", ex.toString());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blueprint_setting);
        // Binding must precede initToolbar, which uses the bound toolbar field; activity is a
        // base-class field set to this screen.
        ButterKnife.bind(this);
        activity = this;

        initToolbar();
        parseIntent();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume keeps the list current after the user pairs devices in system
        // settings.
        refreshDevices();
    }

    /**
     * Reacts only to command 2 and runs printing as a SchedulerProvider task instead of inside
     * this callback. The task name joins the OrderPrinter2 class name with System.nanoTime(), so
     * each submission gets its own name. A null socket or stream shows a connect-failure toast,
     * and an exception dismisses the base class's progress display.
     */
    @Override
    public void onSocketReady(BluetoothSocket socket, int command) {
        if (command == 2) {
            try {
                if (socket != null && socket.getOutputStream() != null) {
                    Runnable r = () -> doPrint(socket);
                    String taskName = OrderPrinter2.class.getSimpleName() + "-" + System.nanoTime();
                    SchedulerProvider.getInstance().execute(taskName, r);
                } else {
                    showToast(BarCodeBluetoothDeviceActivity.this.getResources().getString(R.string.connect_fail));
                }
            } catch (Exception ex) {
                dismissProgress();
                ex.printStackTrace();
            }
        }
    }

    /**
     * Shows each paired device's name with a checkbox; the resource id 0 passed to super goes
     * unused because getView inflates item_bluetooth_device itself, reusing convertView when one
     * is given.
     */
    class DeviceListAdapter extends ArrayAdapter<BluetoothDevice> {

        public DeviceListAdapter(Context context) {
            super(context, 0);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BluetoothDevice device = this.getItem(position);

            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_bluetooth_device, parent, false);
            }

            TextView tvDeviceName = (TextView) convertView.findViewById(R.id.tv_device_name);
            CheckBox cbDevice = (CheckBox) convertView.findViewById(R.id.cb_device);
            tvDeviceName.setText(device.getName());
            // Checks only the row at the activity's selectedIndex, so at most one box is checked.
            cbDevice.setChecked(position == BarCodeBluetoothDeviceActivity.this.selectedIndex);
            return convertView;
        }
    }
}
