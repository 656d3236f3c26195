package com.seldaria.beartoothtakplugin

/** A Bluetooth device as BluetoothDeviceWrapperImpl reads it: its name and device class. */
interface BluetoothDeviceInfo2 {
    val name: String
    val deviceClass: Int?
}
