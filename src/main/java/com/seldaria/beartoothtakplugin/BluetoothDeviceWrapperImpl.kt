/*
 * Adapts a BluetoothDevice to BluetoothDeviceInfo. A null device name falls back to "Bluetooth",
 * and a missing Bluetooth class gives null.
 */
package com.seldaria.beartoothtakplugin

import android.bluetooth.BluetoothDevice

data class BluetoothDeviceWrapperImpl(
	val device: BluetoothDevice,
	override val name: String = device.name ?: "Bluetooth",
	override val deviceClass: Int? = device.bluetoothClass?.deviceClass 
) : BluetoothDeviceInfo
