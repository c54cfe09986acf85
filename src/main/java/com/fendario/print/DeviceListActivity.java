/*
 * Builds a Bluetooth device picker in code, with a list of bonded devices, a list filled by
 * discovery and a button that starts a scan. Only devices whose name starts with "DS-" reach the
 * native addpairedItem and addnewItem methods, which add the rows. A click on a row stops
 * discovery and splits the row text into name and address. It stores the address in the static
 * selectedAddress and returns both in a RESULT_OK intent. One broadcast receiver, registered in
 * onCreate and unregistered in onDestroy, adds discovered devices and reacts when a scan ends.
 */
package com.fendario.print;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

/**
 *
 * 文件名: DeviceListActivity.java<br>
 * 设备列表界面
 */
public class DeviceListActivity extends Activity {

	/**
	 * 设备地址
	 */
	public static String selectedAddress;

	/**
	 * Return Intent extra
	 */
	public static String EXTRA_DEVICE_ADDRESS = "device_address";

	/** 蓝牙适配器 */
	private BluetoothAdapter bluetoothAdapter;

	/**
	 * 蓝牙已配对列表
	 */
	private ArrayAdapter<String> pairedAdapter;

	/**
	 * 扫描到蓝牙列表
	 */
	private ArrayAdapter<String> newDevicesAdapter;

	/*************************************** 组件 ****************************************/
	/**
	 * 根视图
	 */
	LinearLayout rootLayout = null;

	/**
	 * 已配对标题
	 */
	TextView pairedTitle = null;
	/**
	 * 已配对列表
	 */
	ListView pairedListView = null;

	/**
	 * 可用设备标题
	 */
	TextView scanTitle = null;

	/**
	 * 可用设备列表
	 */
	ListView newDevicesListView = null;

	/**
	 * 搜索按钮
	 */
	Button scanButton = null;

	/**
	 * 列表监听
	 */
	private AdapterView.OnItemClickListener deviceClickListener = new AdapterView.OnItemClickListener() {
		// Shared by both lists; the row view can be cast to TextView because both adapters inflate
		// the checked list item layout, whose row is a CheckedTextView.
		public void onItemClick(AdapterView<?> av, View v, int arg2, long arg3) {
			bluetoothAdapter.cancelDiscovery();
			String info = ((TextView) v).getText().toString();
			// Rows shorter than 18 characters, such as the placeholder texts, cannot hold a name,
			// a separator and an address, so a click on them does nothing.
			if (info.length() < 18)
				return;
			// The address is the last 17 characters, the length of a colon-separated Bluetooth
			// address, and the name is everything before the one separator character; for a
			// 28-character row, characters 11-27 are the address, 0-9 are the name and character
			// 10 is skipped.
			selectedAddress = info.substring(info.length() - 17);

			Intent intent = new Intent();
			intent.putExtra(EXTRA_DEVICE_ADDRESS, selectedAddress);
			intent.putExtra("device_name", info.substring(0, info.length() - 18));
			System.out.println("asss "+selectedAddress);
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	};
	/**
	 * Names already listed from discovery; a second device with a name already in this list is not
	 * added.
	 */
	private ArrayList foundDeviceNames = new ArrayList();

	/**
	 * 找到一个蓝牙设备的广播
	 */
	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (BluetoothDevice.ACTION_FOUND.equals(action)) {
				try {
					// Any exception while reading the found device, such as a missing extra, is
					// caught and ignored.
					BluetoothDevice device = intent
							.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
					Log.e("DeviceListActivity", device.getName() + ":" + device.getAddress());
					String name = device.getName();
					if (name != null && name.startsWith("DS-")) {
						if(foundDeviceNames.indexOf(name) ==-1){
							foundDeviceNames.add(name);
							addnewItem(newDevicesAdapter, intent);
						}
					}
				} catch (Exception e) {

				}
			} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED
					.equals(action)) {
				// When discovery is finished, change the Activity title
				setProgressBarIndeterminateVisibility(false);
				setTitle("重新扫描");
				// Adds a placeholder row only when the scan ended with no matching device listed.
				if (newDevicesAdapter.getCount() == 0)
					newDevicesAdapter.add("没有扫描到设备");

			}
		}
	};

	/**
	 * 开始扫描
	 */
	private void doDiscovery2() {
		Log.d("DeviceListActivity", "doDiscovery()");

		setProgressBarIndeterminateVisibility(true);
		setTitle("正在扫描...");
		scanTitle.setVisibility(View.VISIBLE);
		// Cancels a scan already in progress first, so discovery starts over.
		if (bluetoothAdapter.isDiscovering()) {
			bluetoothAdapter.cancelDiscovery();
		}
		bluetoothAdapter.startDiscovery(); // 开始扫描
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		rootLayout = new LinearLayout(this);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		rootLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));

		// 配对标题
		pairedTitle = new TextView(this);
		pairedTitle.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		pairedTitle.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		pairedTitle.setText("配对的设备");
		pairedTitle.setVisibility(View.VISIBLE);
		pairedTitle.setPadding(5, 0, 0, 0);
		rootLayout.addView(pairedTitle);

		// 已配对列表
		pairedListView = new ListView(this);
		pairedListView.setStackFromBottom(true);
		// Weights 1 and 2 split the spare vertical space between the paired and discovered lists
		// at 1:2.
		pairedListView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
		rootLayout.addView(pairedListView);

		// 可用设备标题
		scanTitle = new TextView(this);
		scanTitle.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		scanTitle.setVisibility(View.VISIBLE);
		scanTitle.setPadding(5, 0, 0, 0);
		scanTitle.setText("扫描可用设备");
		rootLayout.addView(scanTitle);

		// 可用设备列表
		newDevicesListView = new ListView(this);
		newDevicesListView.setStackFromBottom(true);
		newDevicesListView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 2.0f));
		rootLayout.addView(newDevicesListView);

		// 搜索按钮
		scanButton = new Button(this);
		scanButton.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		scanButton.setText("开始扫描");
		rootLayout.addView(scanButton);

		// Must come before setContentView, because Android rejects window features requested after
		// content is set; it enables the progress indicator that is switched on and off during
		// scans.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(rootLayout);
		// Default result, so leaving without picking a row reports RESULT_CANCELED.
		setResult(Activity.RESULT_CANCELED);

		/************************************** 扫描按钮监听 **********************************/
		scanButton
				.setOnClickListener(new Button.OnClickListener() {
					public void onClick(View v) {
						doDiscovery2(); // 扫描
						// The button stays hidden afterwards, so the button can start at most one
						// scan on this screen.
						v.setVisibility(View.GONE); // 隐藏扫描按钮
					}
				});

		pairedAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_checked);
		newDevicesAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_checked);
		pairedListView.setAdapter(pairedAdapter);
		pairedListView.setOnItemClickListener(deviceClickListener);
		newDevicesListView.setAdapter(newDevicesAdapter);
		newDevicesListView.setOnItemClickListener(deviceClickListener);

		/************************************** 注册广播 **********************************/
		IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		registerReceiver(receiver, filter);
		// Register for broadcasts when discovery has finished

		filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		// Registers the same receiver under a second filter; the single unregisterReceiver call in
		// onDestroy removes both registrations.
		registerReceiver(receiver, filter);
		
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		Set pairedDevices = bluetoothAdapter.getBondedDevices();
		// If devices are bonded but none has a name starting with "DS-", the list stays empty with
		// no placeholder.
		if (pairedDevices.size() > 0) {
			pairedTitle.setVisibility(View.VISIBLE);
			for (Iterator it = pairedDevices.iterator(); it.hasNext();) {
				BluetoothDevice device = (BluetoothDevice) it.next();
				Log.e("DeviceListActivity", "onCreate: " + device);
				String name = device.getName();
				if (name != null && name.startsWith("DS-")) {
					addpairedItem(pairedAdapter, device);
				}
			}
		} else {
			String paired = "没有匹配的设备";
			pairedAdapter.add(paired);
		}

	}

	@Override
	protected void onDestroy() {
		// Stops any scan still running before the screen goes away.
		if (bluetoothAdapter != null) {
			bluetoothAdapter.cancelDiscovery();
		}

		unregisterReceiver(receiver);
		super.onDestroy();
	}

	/**
	 * 加入设备到新找到设备列表
	 */
	private native void addnewItem(ArrayAdapter<String> arrayAdapter,
			Intent data);

	/**
	 * 加入设备到已配对设备列表
	 */
	private native void addpairedItem(ArrayAdapter<String> arrayAdapter,
			BluetoothDevice device);
}
