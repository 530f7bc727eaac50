/*
 * Follows a band from scan to connection. The tab screen's connect button opens
 * DeviceScanActivity, and the scan lists each reported device once. Choosing a row stores the
 * device on the user's target and ends the scan, and the tab screen then opens a GATT connection
 * whose state drives the button's background. A click while connected disconnects and later opens
 * the scan again. With Bluetooth off, nothing connects and the scan activity closes with a toast.
 * All Bluetooth parts are Robolectric shadows fed by the test.
 */
package com.belmetor.xfit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belmetor.pedometer.core.database.bussinessObject.BO_PEDTarget;
import com.belmetor.pedometer.core.misc.AppConfig;
import com.belmetor.pedometer.core.model.PEDTarget;
import com.belmetor.xfit.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class DeviceConnectTest extends AppTestBase {
    private static final String BAND = "AA:BB:CC:DD:EE:01";
    private static final String OTHER = "AA:BB:CC:DD:EE:02";

    /**
     * Resource id the background drawable was created from, which tells connect and
     * connect_hightlight apart.
     */
    private static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static void assertOpensScan(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call checks a new start.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeviceScanActivity.class.getName(), intent.getComponent().getClassName());
    }

    private static String row(ListView list, int position, int id) {
        // Reads a row from the list's laid-out children, so populateItems must have run first.
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void scanListsDevicesOnceBindsTheChosenOneWhichConnectsAndDisconnects() throws Exception {
        String userId = saveUser().userId;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // An enabled adapter and granted scan and connect permissions let the scan proceed; the
        // second test leaves the adapter off.
        shadowOf(adapter).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothDevice band = adapter.getRemoteDevice(BAND);
        shadowOf(band).setName("Band");
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        // Seeds a result on the scanner before any scan starts, so the band is reported once more
        // than the callbacks below deliver.
        shadowOf(scanner).addScanResult(new ScanResult(band, null, -50, 1));

        ActivityController<PedoTabActivity> tabs = startTabs();
        View connect = tabs.get().findViewById(R.id.btnConnect);
        // No device is stored yet, so the button starts plain and a click opens the scan.
        assertEquals(R.drawable.connect, background(connect));
        connect.performClick();
        assertOpensScan(tabs.get());
        // The tab activity is paused and stopped, as it would be behind the scan activity, and it
        // is resumed later.
        tabs.pause().stop();

        DeviceScanActivity scan = Robolectric.buildActivity(DeviceScanActivity.class).setup().get();
        // Every registered callback gets OTHER and then the band again, so the band is now
        // reported more than once.
        for (ScanCallback callback : shadowOf(scanner).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(adapter.getRemoteDevice(OTHER), null, -70, 2));
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(band, null, -40, 3));
        }
        // A short idle lets results posted to the main thread reach the adapter.
        idle(50);
        ListView list = scan.getListView();
        shadowOf(list).populateItems();
        // There are two rows despite the repeated reports, because devices are listed once each
        // and the band keeps the first row. A device without a name is listed as "Unknown device".
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Band", row(list, 0, R.id.device_name));
        assertEquals(BAND, row(list, 0, R.id.device_address));
        assertEquals("Unknown device", row(list, 1, R.id.device_name));
        assertEquals(OTHER, row(list, 1, R.id.device_address));

        // Choosing a row finishes the scan activity, unregisters every scan callback, and stores
        // the address and name on the user's target in the database.
        shadowOf(list).performItemClick(0);
        assertTrue(scan.isFinishing());
        assertTrue(shadowOf(scanner).getScanCallbacks().isEmpty());
        PEDTarget stored = BO_PEDTarget.getInstance().queryTargetByUserId(userId);
        assertEquals(BAND, stored.relatedDeviceUUID);
        assertEquals("Band", stored.relatedDeviceName);

        // Coming back to the tab screen opens one GATT connection to the stored address. It counts
        // as connected only after the shadow reports STATE_CONNECTED.
        tabs.restart().resume();
        idle(50);
        assertEquals(1, shadowOf(band).getBluetoothGatts().size());
        assertFalse(AppConfig.getInstance().isBleConnectStateConneted());
        shadowOf(band).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        idle(50);
        assertTrue(AppConfig.getInstance().isBleConnectStateConneted());
        assertEquals(R.drawable.connect_hightlight, background(connect));

        // A click while connected disconnects at once, resets the background and closes the GATT.
        connect.performClick();
        assertFalse(AppConfig.getInstance().isBleConnectStateConneted());
        assertEquals(R.drawable.connect, background(connect));
        assertTrue(shadowOf(shadowOf(band).getBluetoothGatts().get(0)).isClosed());
        // The scan screen opens again only after a delay, hence the 300 ms idle before checking.
        idle(300);
        assertOpensScan(tabs.get());
    }

    @Test
    public void bluetoothOffClosesTheScanWithAMessageAndConnectsNothing() throws Exception {
        saveUser();
        // The device address goes straight into the saved settings, without a scan.
        PEDTarget target = AppConfig.getInstance().settings.target;
        target.relatedDeviceUUID = BAND;
        AppConfig.getInstance().saveAppSetting();
        BluetoothDevice band = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(BAND);

        View connect = startTabs().get().findViewById(R.id.btnConnect);
        // The adapter is not enabled here, so no GATT is opened even though an address is stored.
        assertTrue(shadowOf(band).getBluetoothGatts().isEmpty());
        assertEquals(R.drawable.connect, background(connect));

        DeviceScanActivity scan = Robolectric.buildActivity(DeviceScanActivity.class).setup().get();
        // On creation the scan activity finds Bluetooth off, shows this toast and finishes.
        assertEquals("Bluetooth is not turned on", ShadowToast.getTextOfLatestToast());
        assertTrue(scan.isFinishing());
    }
}
