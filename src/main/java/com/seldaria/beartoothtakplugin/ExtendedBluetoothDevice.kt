package com.seldaria.beartoothtakplugin

/**
 * Holds information about a scanned bluetooth device.
 */
data class ExtendedBluetoothDevice(val name: String, val address: String, val rssi: Int)
