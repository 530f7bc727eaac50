/*
 * Each resume checks that Bluetooth is on, installs a fresh empty list and starts an LE scan,
 * asking for the runtime scan permissions first when needed. Scan results arrive on a binder
 * thread and are posted to the UI thread; there the adapter drops devices it already lists.
 * onPause stops the scan. A tap stops it too, writes the device's address and name into
 * AppConfig's target and saves the settings. HeartRateCommunicateActivityBase later connects to
 * that address.
 */
package com.belmetor.xfit.ui;

import android.Manifest;
import android.app.ListActivity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belmetor.getTogether.utility.StringHelper;
import com.belmetor.pedometer.core.misc.AppConfig;
import com.belmetor.pedometer.core.model.PEDTarget;
import com.belmetor.pedometer.core.ui.controls.PEDListAdapter;
import com.belmetor.pedometer.core.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the BLE devices that a scan finds while shown; choosing one binds it to the current
 * target and closes the list.
 */
public class DeviceScanActivity extends ListActivity {
    /**
     * Matched in onRequestPermissionsResult to recognise the answer to this request.
     */
    private static final int REQUEST_PERMISSIONS = 1;
    /**
     * Runtime permissions from API level S onward; hasScanPermissions skips the check on older
     * releases.
     */
    private static final String[] SCAN_PERMISSIONS = {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};

    private BluetoothAdapter bluetoothAdapter;
    private DeviceListAdapter deviceListAdapter;
    /**
     * Tracks whether scanCallback is registered, so start and stop are each issued once per
     * change.
     */
    private boolean scanning;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, final ScanResult result) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Posted because the adapter's list and notifyDataSetChanged must only be
                    // touched on the UI thread.
                    deviceListAdapter.addDevice(result.getDevice());
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_devices);

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // finish ends the activity. The null checks in onResume and scanLeDevice also cover a
        // missing adapter.
        if (bluetoothAdapter == null) {
            Toast.makeText(this, R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (bluetoothAdapter == null)
            return;
        // Bluetooth turned off closes the screen instead of waiting for it to come on.
        if (!bluetoothAdapter.isEnabled()) {
            Toast.makeText(this, R.string.error_bluetooth_not_start, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // A new empty list on every resume, so devices found before a pause are cleared and must
        // be found again by the new scan.
        deviceListAdapter = new DeviceListAdapter(this, new ArrayList<BluetoothDevice>());
        setListAdapter(deviceListAdapter);
        // When permission is requested, the list stays empty until onRequestPermissionsResult
        // starts the scan. A second start request is ignored by scanLeDevice.
        if (hasScanPermissions())
            scanLeDevice(true);
        else
            requestPermissions(SCAN_PERMISSIONS, REQUEST_PERMISSIONS);
    }

    @Override
    protected void onPause() {
        super.onPause();
        scanLeDevice(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Rechecks every permission instead of reading grantResults, so a partial grant starts
        // nothing.
        if (requestCode == REQUEST_PERMISSIONS && hasScanPermissions())
            scanLeDevice(true);
    }

    private boolean hasScanPermissions() {
        // Below API level S these are not runtime permissions, so nothing is checked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S)
            return true;
        for (String permission : SCAN_PERMISSIONS) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    private void scanLeDevice(boolean enable) {
        BluetoothLeScanner scanner = bluetoothAdapter == null ? null : bluetoothAdapter.getBluetoothLeScanner();
        // Returns when there is no scanner, which getBluetoothLeScanner reports while Bluetooth is
        // off. It also returns when the request matches the current state; for example, onPause
        // without a running scan does nothing.
        if (scanner == null || enable == scanning)
            return;
        scanning = enable;
        if (enable)
            scanner.startScan(scanCallback);
        else
            scanner.stopScan(scanCallback);
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        try {
            // Inside the try, so any failure, including a missing target in AppConfig, is only
            // logged. The screen still closes.
            BluetoothDevice device = deviceListAdapter.getItem(position);
            scanLeDevice(false);
            PEDTarget target = AppConfig.getInstance().settings.target;
            // This address is what HeartRateCommunicateActivityBase passes to getRemoteDevice. The
            // name may be null for devices that advertise none.
            target.relatedDeviceUUID = device.getAddress();
            target.relatedDeviceName = device.getName();
            // Persisting makes the binding survive a restart, as StorageTest shows for
            // relatedDeviceUUID.
            AppConfig.getInstance().saveAppSetting();
        } catch (Exception ex) {
            LogUtil.error(ex, "bind device failed");
        }
        finish();
    }

    private class DeviceListAdapter extends PEDListAdapter<BluetoothDevice> {

        DeviceListAdapter(Context context, List<BluetoothDevice> data) {
            super(context, data);
        }

        /**
         * Each device is listed once.
         */
        void addDevice(BluetoothDevice device) {
            // contains uses BluetoothDevice equality, which compares addresses. Repeated
            // advertisements from one device therefore add no row and trigger no redraw.
            if (!data.contains(device)) {
                data.add(device);
                notifyDataSetChanged();
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a view is inflated only when none is passed in, and both texts
            // are always overwritten.
            if (convertView == null)
                convertView = mInflater.inflate(R.layout.listitem_device, parent, false);
            BluetoothDevice device = data.get(position);
            // The name can be null or empty; then the unknown-device text is shown.
            String name = device.getName();
            ((TextView) convertView.findViewById(R.id.device_name))
                    .setText(StringHelper.isNullOrEmpty(name) ? getString(R.string.unknown_device) : name);
            ((TextView) convertView.findViewById(R.id.device_address)).setText(device.getAddress());
            return convertView;
        }
    }
}
