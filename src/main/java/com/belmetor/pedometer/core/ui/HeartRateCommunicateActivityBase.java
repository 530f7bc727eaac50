/*
 * Opens at most one GATT connection per activity instance, and only on resume. The connection
 * state is written to AppConfig before the UI is told, so code that reads AppConfig from
 * connectStateChange sees the new value. Reports from the GATT callback come from a Bluetooth
 * binder thread and are posted to the UI thread. Reports from disposeBleConnect run on whatever
 * thread called it.
 */
package com.belmetor.pedometer.core.ui;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;

import com.belmetor.getTogether.utility.StringHelper;
import com.belmetor.pedometer.core.misc.AppConfig;
import com.belmetor.pedometer.core.model.PEDTarget;
import com.belmetor.pedometer.core.util.LogUtil;

/**
 * Keeps the BLE connection to the device bound to the current target: connects when resumed,
 * and reports each connection state change through connectStateChange on the UI thread.
 */
public abstract class HeartRateCommunicateActivityBase extends Activity {
    /**
     * Null until the first successful connectGatt and again after disposeBleConnect. While it is
     * non-null, connectBoundDevice returns early, so repeated resumes never open a second
     * connection.
     */
    private BluetoothGatt bluetoothGatt;

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            final boolean connected = newState == BluetoothProfile.STATE_CONNECTED;
            AppConfig.getInstance().setBleConnectStateConneted(connected);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The flag is inverted because connectStateChange takes true for disconnected.
                    // STATE_CONNECTED therefore passes false, and every other state passes true.
                    connectStateChange(!connected);
                }
            });
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        connectBoundDevice();
    }

    private void connectBoundDevice() {
        try {
            PEDTarget target = AppConfig.getInstance().settings.target;
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // Each failed guard returns silently and leaves bluetoothGatt null, so the next
            // onResume tries again. This covers a target with no bound address and Bluetooth being
            // off.
            if (bluetoothGatt != null || target == null || StringHelper.isNullOrEmpty(target.relatedDeviceUUID)
                    || adapter == null || !adapter.isEnabled())
                return;
            // autoConnect false asks for a direct connection attempt. getRemoteDevice throws
            // IllegalArgumentException on a malformed address, and the catch below only logs it.
            bluetoothGatt = adapter.getRemoteDevice(target.relatedDeviceUUID).connectGatt(this, false, gattCallback);
        } catch (Exception ex) {
            LogUtil.error(ex, "connect failed");
        }
    }

    /**
     * Disconnects and closes the connection, then reports the disconnected state.
     */
    public void disposeBleConnect(boolean forDisconnect) {
        if (bluetoothGatt != null) {
            // disconnect comes before close. Once the client is closed the callback may not
            // deliver this disconnect, so the state is set and reported directly below.
            bluetoothGatt.disconnect();
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
        // Runs even when no connection existed, so every call produces exactly one disconnected
        // report.
        AppConfig.getInstance().setBleConnectStateConneted(false);
        connectStateChange(true);
    }

    public abstract void connectStateChange(boolean disconnect);
}
