/*
 * Lists the phone's paired Bluetooth devices, lets the user tick one, and either prints the
 * current order on it, tests a connection to it, or, when opened with a "from" extra, stores its
 * address and returns. Button clicks go through onClick, which picks a task type and hands it to
 * performDeviceAction. Depending on that task type, the work goes to the lazily built
 * PrintTaskController for A4 jobs, to the parent's connectDevice for ordinary jobs, or ends the
 * screen directly. The parent later calls onSocketReady with the open socket, where receipt
 * printing and the optional print-count report happen. The tick, the buttons and the actions all
 * read the shared selectedPosition.
 */
package com.dorbelia.mobile.activity.print;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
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

import com.example.das_usbwfbt_printer.layout.PrintTaskController;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.barcode.BarcodeScanManager;
import com.dorbelia.mobile.net.DynamicUrlApi;
import com.dorbelia.mobile.net.RequestHelper;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.print.OrderPrinter2;
import com.dorbelia.mobile.utility.print.PrintUrlBuilder;
import com.zalvania.base.http.ApiClient;
import com.zalvania.base.http.bean.print.PrintEntity;
import com.zalvania.base.http.retrofit.HttpResponseObserver;
import com.zalvania.base.http.retrofit.RxSchedulers;
import com.zalvania.base.widget.utils.BluetoothUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BluetoothDeviceActivity  extends BaseBTDeviceActivity implements View.OnClickListener {
	ListView deviceList;
	Button settingButton;
	Button testButton;
	Button printButton;
	DeviceAdapter deviceAdapter;
	/**
	 * Index into deviceAdapter of the ticked device; -1 means none, and it is clamped each time
	 * the list is refreshed.
	 */
	int selectedPosition = -1;
	private boolean needCount;
	private PrintTaskController printerHelper;
	private String orderType;
	private String orderId;
	String from;

	/**
	 * Built on first use and then reused, so connect, print and release all act on one controller.
	 * The six message strings are passed in this fixed order.
	 */
	private PrintTaskController getPrintHelper() {
		if (printerHelper == null) {
			printerHelper = new PrintTaskController(
					this,
					getResources().getString(R.string.connect_fail),
					getResources().getString(R.string.connect_success),
					getResources().getString(R.string.printing),
					getResources().getString(R.string.print_complete),
					getResources().getString(R.string.waiting),
					getResources().getString(R.string.str_blue_print_fail));
		}
		return printerHelper;
	}

	@BindView(R.id.toolbar)
	BaseToolbar toolbar;

	private void initViews() {
		deviceList = (ListView) findViewById(R.id.lv_paired_devices);
		settingButton = (Button) findViewById(R.id.btn_goto_setting);
		testButton = (Button) findViewById(R.id.btn_test_conntect);
		printButton = (Button) findViewById(R.id.btn_print);

		// A tap only records the index and redraws the rows so that only the tapped row's checkbox
		// shows as checked.
		deviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectedPosition = position;
				deviceAdapter.notifyDataSetChanged();
			}
		});

		settingButton.setOnClickListener(this);
		testButton.setOnClickListener(this);
		printButton.setOnClickListener(this);

		deviceAdapter = new DeviceAdapter(this);
		deviceList.setAdapter(deviceAdapter);

		// In selection mode the test button reads as a connect action and the print button is
		// hidden, because that mode only picks a device.
		if (isFromSource()) {
			testButton.setText(getString(R.string.qss_connect_device));
			printButton.setVisibility(View.GONE);
		}
	}

	/**
	 * 校验是否选中了蓝牙设备
	 *
	 * @return true - 选中了
	 */
	private boolean validateSelection() {
		try {
			// Only an index past the end is rejected here. The initial -1 passes this check and is
			// turned away later in performDeviceAction.
			if (selectedPosition >= deviceAdapter.getCount()) {
				ToastUtils.showShortToast(BluetoothDeviceActivity.this, getResources().getString(R.string.no_check_print_devices));
				return false;
			}
		} catch (Exception e) {
			return false;
		}

		return true;
	}

	private boolean checkSelectedDevice() {
        try {
            if (selectedPosition >= deviceAdapter.getCount()) {
                ToastUtils.showShortToast(BluetoothDeviceActivity.this, getResources().getString(R.string.no_check_print_devices));
                return false;
            }
        } catch (Exception e) {
            return false;
        }

        return true;
    }

	private boolean isFromSource() {
		return !TextUtils.isEmpty(from);
	}

	/**
	 * True only when all three conditions hold: the stored print size contains "A4", the order
	 * type is "sales" or "delivery", and that type's print parameters have the Bluetooth print
	 * flag set. For example, size "A4" with type "sales" and the flag set gives true, while the
	 * same size with any other order type gives false.
	 */
	private boolean checkA4PrintFlag() {
		boolean printStyleFlag = false;
		PrintEntity printEntity = PrintDataManager.getInstance().getPrintEntity();
		if (printEntity != null && !TextUtils.isEmpty(printEntity.printSize) && printEntity.printSize.contains("A4")) {
			printStyleFlag = true;
		}

		if (printStyleFlag && ("sales".equals(orderType) || "delivery".equals(orderType))) {
			if (PrintUrlBuilder.getPrintParam(orderType).isBluetoothPrintFlag()) {
				return true;
			}
		}
		return false;
	}

	private void refreshPairedDevices() {
		List<BluetoothDevice> devices = BluetoothUtils.getBondedDevices();
		// In selection mode the previously saved address is looked up among the paired devices and
		// preselected. If several devices match, the last one wins.
		if (isFromSource()) {
			String ss = PrintDataManager.getInstance().getDeviceProperty().getBlueToothSetAddress();
			if (!TextUtils.isEmpty(ss) && devices != null) {
				for (int i = 0; i < devices.size(); i++) {
					if (ss.equals(devices.get(i).getAddress())) {
						selectedPosition = i;
					}
				}
			}
		}
		// 避免size==0 时selected position ==1 选中下标越界
		if (devices != null) {
			if (devices.size() == 0) {
				selectedPosition = -1;
			} else {
				// For example, a saved index of 3 with two paired devices becomes 1, so the row
				// that is ticked stays within range.
				selectedPosition = Math.min(selectedPosition, devices.size() - 1);
			}
		}
		deviceAdapter.clear();
		deviceAdapter.addAll(devices);
		updateConnectButtonText(devices);
	}

	/**
	 * Opens the screen in print mode. No "from" extra is set, so isFromSource stays false.
	 */
	public static void start(Context context, boolean needCount, String orderType, String orderId) {
		Intent intent = new Intent(context, BluetoothDeviceActivity.class);
		intent.putExtra("isNeedCount", needCount);
		intent.putExtra("orderType", orderType);
		intent.putExtra("orderId", orderId);
		context.startActivity(intent);
	}

	@Override
	public void onSocketReady(BluetoothSocket socket, int taskType) {
		// Task type 1 only logs that a connection exists. Type 2 sends the sales print model over
		// the socket.
		switch (taskType) {
			// 连接
			case 1:
				Log.d("ch_socket", "--- TASK_TYPE_CONNECT ---");
				break;

			// 打印
			case 2:
				try {
					if (null == socket || null == socket.getOutputStream()) {
						showToast(getResources().getString(R.string.connect_fail));
						return;
					}
					// The count is reported before printing starts and does not wait for the
					// request to finish.
					if (needCount) {
						increasePrintCount();
					}
					OrderPrinter2.create(socket, PrintDataManager.getInstance().getSalesPrintModel()).print();
				} catch (Exception ex) {
					dismissProgress();
					ex.printStackTrace();
				}
				break;
		}
	}

	// 上报打印次数
	private void increasePrintCount() {
		// Sends orderType and orderId as a JSON object to the print-count endpoint. Both the
		// success and failure results are ignored.
		Map<String, String> paramMap = new HashMap<>();
		paramMap.put("orderType", orderType);
		paramMap.put("orderId", orderId);
		RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson2(paramMap));
		ApiClient.getInstance().getService(DynamicUrlApi.class)
				.postSaveFlag(RequestHelper.buildUrl("/order/print/count/increase"), requestBody)
				.compose(RxSchedulers.applySchedulers())
				.subscribe(new HttpResponseObserver<Boolean>() {
					@Override
					public void onSuccess(Boolean response) {
					}

					@Override
					public void onFailure(Throwable e, int code) {

					}
				});
	}

	// taskType: 100 连接A4打印机, 101 A4打印, -1 选择设备并返回, 其他交给父类处理
	private void performDeviceAction(int taskType) {
        if (!checkSelectedDevice()) {
            return;
        }
        // This is where a negative index, such as the -1 meaning nothing is selected, is rejected
        // with the same toast.
        if (selectedPosition >= 0) {
            BluetoothDevice device = deviceAdapter.getItem(selectedPosition);
            if (device != null) {
                if (taskType == 100) {
                    getPrintHelper().connect(device, false);
                } else if (taskType == 101) {
                    PrintEntity printEntity = PrintDataManager.getInstance().getPrintEntity();
                    //判断是不是 A4 纸格式，如果不是则弹出提示，不能进行后续操作
                    if (null != printEntity.printSize && printEntity.printSize.contains("A4")) {
                        getPrintHelper().print(printEntity, device);
                    } else {
                        showToast(getResources().getString(R.string.str_blue_print_fail));
                    }
                } else if (-1 == taskType) {
                    // Selection mode: the chosen address is stored for the barcode scanner, and
                    // the caller gets RESULT_OK.
                    BarcodeScanManager.getInstance().setCurrentAddress(device.getAddress());
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // Ordinary connect (1) and print (2) go to the parent. The parent is expected
                    // to answer through onSocketReady with the same task type.
                    super.connectDevice(device, taskType);
                }
            }
        } else {
            ToastUtils.showShortToast(BluetoothDeviceActivity.this, getResources().getString(R.string.no_check_print_devices));
        }
    }

    @Override
    public void onClick(View v) {
        // Every button, including the one that opens settings, is blocked when the phone has no
        // Bluetooth support.
        if (!BluetoothUtils.isBluetoothSupported()) {
            showToast(getResources().getString(R.string.remind_not_support_bluetooth));
            return;
        }
        if (v.getId() == R.id.btn_goto_setting) {
            //直接打开系统的蓝牙连接页面
            Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
            startActivity(intent);
        } else if (v.getId() == R.id.btn_test_conntect) {
            if (!validateSelection()) {
                return;
            }
            // 判断当前请求的页面(销售单, 订货单)是否需要蓝牙打印A4标识
            if (checkA4PrintFlag()) {
                // 检查当前选择的纸张是否符合A4标识
                if (PrintTaskController.fitsPage(PrintDataManager.getInstance().getPrintEntity())) {
                    performDeviceAction(100);
                } else {
                    showToast(getResources().getString(R.string.a4_not_support));
                }
            } else if (TextUtils.isEmpty(from)) {
                performDeviceAction(1);
            } else {
                performDeviceAction(-1);
            }
        } else if (v.getId() == R.id.btn_print) {

            if (!validateSelection()) {
                return;
            }
            // 判断当前请求的页面(销售单, 订货单)是否需要蓝牙打印A4标识
            if (checkA4PrintFlag()) {
                // 检查当前选择的纸张是否符合A4标识
                if (PrintTaskController.fitsPage(PrintDataManager.getInstance().getPrintEntity())) {
                    performDeviceAction(101);
                } else {
                    showToast(getResources().getString(R.string.a4_not_support));
                }
            } else {
				performDeviceAction(2);
            }
        }
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_blueprint_setting);
		ButterKnife.bind(this);
		activity = this;
		initToolbar();
		// Read before initViews, because initViews checks isFromSource to change the buttons.
		from = getIntent().getStringExtra("from");
		initViews();
		needCount = getIntent().getBooleanExtra("isNeedCount", false);
		orderId = getIntent().getStringExtra("orderId");
		orderType = getIntent().getStringExtra("orderType");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Done on every resume so devices paired in system settings show up when the user comes
		// back.
		refreshPairedDevices();
	}

	@Override
	protected void onDestroy() {
		// Releases the controller only when the A4 path applies. getPrintHelper builds the
		// controller first if it was never used.
		if (checkA4PrintFlag()) {
			getPrintHelper().release();
		}
		super.onDestroy();
	}

	class DeviceAdapter extends ArrayAdapter<BluetoothDevice> {

		public DeviceAdapter(Context context) {
			// Resource 0 is enough because getView inflates its own row layout.
			super(context, 0);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
		    BluetoothDevice device = getItem(position);
		    if (convertView == null) {
		        convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_bluetooth_device, parent, false);
            }
            TextView deviceNameView = (TextView) convertView.findViewById(R.id.tv_device_name);
            CheckBox deviceSelectCheckBox = (CheckBox) convertView.findViewById(R.id.cb_device);
            deviceNameView.setText(device.getName());
            // Checked state comes from selectedPosition and not from the view, so rows that are
            // reused while scrolling do not keep a stale tick.
            deviceSelectCheckBox.setChecked(position == selectedPosition);
			return convertView;
		}
	}

    private void updateConnectButtonText(List<BluetoothDevice> devices) {
        // The settings button text changes depending on whether at least one device is paired.
        if (devices.size() > 0) {
            settingButton.setText(getResources().getString(R.string.connect_more_devices));
        } else {
            settingButton.setText(getResources().getString(R.string.setting_connect_devices));
        }
    }

	private void initToolbar() {
		toolbar.setConfigToolbar(new ToolbarConfigListener() {
			@Override
			public boolean apply(BaseToolbar toolbar) {
				// Adds a single titled menu item with id 1, then rebuild applies the configuration
				// to the toolbar.
				toolbar.addMenu(ToolbarMenu.build(1).setTitle(BluetoothDeviceActivity.this.getString(R.string.bluetooth_setting)));
				return true;
			}

			@Override
			public boolean onMenuClick(View view, ToolbarMenu menu) {
				return true;
			}
		});
		toolbar.rebuild();
	}
}
