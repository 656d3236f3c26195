package com.seldaria.beartoothtakplugin.common.log.util.data

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import com.seldaria.beartoothtakplugin.BluetoothDeviceInfo
import com.seldaria.beartoothtakplugin.ExtendedBluetoothDevice

fun ExtendedBluetoothDevice.toRemoteDevice() =
    BluetoothDeviceInfo(
        name = this.deviceName,
        address = this.deviceAddress
    )

/**
 * Reading the name may need a Bluetooth permission at runtime; callers are expected to hold it.
 */
@SuppressLint("MissingPermission")
fun BluetoothDevice.toRemoteDevice() =
    BluetoothDeviceInfo(
        name = this.name ?: "Bluetooth",
        address = this.address
    )
