package com.belmetor.pedometer.core.ble;

/**
 * The alert setting kept with a target's bound device (PEDTarget.alertFlag); it is not stored.
 */
public class BleAlertFlag {
}
