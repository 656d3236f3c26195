package com.seldaria.beartoothtakplugin

/** A Bluetooth device as BluetoothDeviceWrapperImpl reads it: its name and device class. */
interface BluetoothDeviceInfo {
    val name: String
    /**
     * May be null, so readers must handle a device with no class.
     */
    val deviceClass: Int?
}
