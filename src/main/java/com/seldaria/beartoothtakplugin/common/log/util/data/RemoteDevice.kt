/*
 * Converts either an ExtendedBluetoothDevice or a platform BluetoothDevice into the same
 * RemoteDevice value.
 */
package com.seldaria.beartoothtakplugin.common.log.util.data

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import com.seldaria.beartoothtakplugin.ExtendedBluetoothDevice

/** A radio the user picked: its name and Bluetooth address. */
data class RemoteDevice(val name: String, val address: String)

fun ExtendedBluetoothDevice.toRemoteDevice() =
    RemoteDevice(
        name = this.name,
        address = this.address
    )

/**
 * The platform name can be null, so it falls back to "Bluetooth"; the permission lint check is
 * suppressed, so callers must hold Bluetooth permission.
 */
@SuppressLint("MissingPermission")
fun BluetoothDevice.toRemoteDevice() =
    RemoteDevice(
        name = this.name ?: "Bluetooth",
        address = this.address
    )
