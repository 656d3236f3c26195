/*
 * Sends the radio its name, network id, radio state, optional key and payload level, then reads
 * the supply voltage. Each step waits 500 ms before the next one starts, and the connecting flag
 * is cleared only at the end.
 */
package com.seldaria.beartoothtakplugin.plugin.msg.service

import com.seldaria.beartoothtakplugin.SeldariaContacts
import kotlinx.coroutines.delay

// Configures the radio step by step, pausing between the commands
suspend fun startupSequence(networkId: String, radioState: Boolean, keyHex: String?, payloadLevel: Int) {
    SeldariaPluginMessageService.instance.sendNodeName(SeldariaContacts.getSelfContact().name)
    delay(500)
    SeldariaPluginMessageService.instance.sendNetworkId(networkId)
    delay(500)
    // applyChanges comes after the name and network id have both been sent.
    SeldariaPluginMessageService.instance.applyChanges()
    delay(500)
    SeldariaPluginMessageService.instance.updateRadioState(radioState)
    // When the key is null, sendKeyHex is skipped but the 500 ms pause after it still runs.
    if (keyHex != null) {
        SeldariaPluginMessageService.instance.sendKeyHex(keyHex)
    }
    delay(500)
    SeldariaPluginMessageService.instance.writeSettings()
    delay(500)
    SeldariaPluginMessageService.instance.sendPayloadLevel(payloadLevel)
    delay(500)
    SeldariaPluginMessageService.instance.readSupplyVoltage()
    delay(500)
    // These last three calls run with no pause between them, after every command above has been
    // sent.
    SeldariaPluginMessageService.setIgnoreUserName(false)
    SeldariaPluginMessageService.instance.setConnecting(false)
    SeldariaPluginMessageService.instance.launchLocationTask()
}
