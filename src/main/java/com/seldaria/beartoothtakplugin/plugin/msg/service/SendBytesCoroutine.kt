/*
 * Writes a string's bytes through the Bluetooth manager, then turns automatic location on.
 */
package com.seldaria.beartoothtakplugin.plugin.msg.service

import com.seldaria.beartoothtakplugin.plugin.bluetooth.SeldariaPluginBluetoothManager

fun sendBytesCoroutine(message: String) {
    // Kotlin's toByteArray encodes with UTF-8.
    SeldariaPluginBluetoothManager.instance.writeData(message.toByteArray())
    SeldariaPluginMessageService.setAutoLocation(true)
}
