/*
 * Writes text to the Bluetooth link as raw UTF-8 bytes, with no DataPacket framing, then marks
 * push-to-talk as active.
 */
package com.seldaria.beartoothtakplugin.plugin.msg.service

import com.seldaria.beartoothtakplugin.plugin.bluetooth.SeldariaPluginBluetoothManager

import kotlin.text.Charsets

internal suspend fun SeldariaPluginMessageService.sendTextBytes(messageText: String) {
    val bytes = messageText.toByteArray(Charsets.UTF_8)

    SeldariaPluginBluetoothManager.getInstance().writeBytes(bytes)
    SeldariaPluginMessageService.setPttActive(true)
}
