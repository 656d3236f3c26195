/*
 * Writes the text as UTF-8 bytes to the Bluetooth manager, then flags the message service as
 * connecting.
 */
package com.seldaria.beartoothtakplugin.plugin.msg.service

import com.seldaria.beartoothtakplugin.plugin.bluetooth.SeldariaPluginBluetoothManager

class TextMessageSender(private val text: String) {

    fun run() {
        val manager = SeldariaPluginBluetoothManager.getInstance()
        manager.writeData(text.toByteArray())
        SeldariaPluginMessageService.setConnecting(true)
    }
}
