package com.seldaria.beartoothtakplugin

import android.content.Intent
import com.seldaria.beartoothtakplugin.plugin.broadcast.atakBroadcast

/**
 * Opens one of the plug-in's drop-downs by broadcasting the action its receiver is registered for.
 */
sealed class DropDownOpener(private val intent: Intent) {
    /**
     * Sends the same intent on every call. Each subclass fixes the action and extras when it is
     * built.
     */
    fun open() = atakBroadcast(intent)

    /** The plug-in's own panel: scan panel, or settings panel when a radio is connected. */
    class PluginPanel : DropDownOpener(Intent("com.beartoothmkii.tak.SHOW_PLUGIN"))

    /** The chat with a contact or group. */
    class ConnectorSession(uid: String) : DropDownOpener(
        Intent("com.beartoothmkii.tak.ACTION_OPEN_MESSAGES").putExtra(EXTRA_UID, uid))

    /** The details of a group. */
    class GroupDetails(uid: String) : DropDownOpener(
        Intent("com.beartoothmkii.tak.ACTION_SHOW_GRP_DETAILS").putExtra(EXTRA_UID, uid))

    /** The settings of a gateway, from its QR code. */
    class Gateway(serialNumber: String, address: String) : DropDownOpener(gatewaySettings(serialNumber, address))

    /** The settings of a gateway contact, from its chat. */
    class ContactDetails(name: String, address: String) : DropDownOpener(gatewaySettings(name, address))

    companion object {
        // Intents.Chat uses the same key, and both must match what the receiver reads.
        private const val EXTRA_UID = "com.beartoothmkii.tak.EXTRA_UID"

        // Gateway and ContactDetails share this intent. A contact's name goes into the serial
        // number extra, so the receiver cannot tell the two apart.
        private fun gatewaySettings(serialNumber: String, address: String) =
            Intent("com.beartoothmkii.tak.SHOW_GATEWAY_SETTINGS")
                .putExtra("com.beartoothmkii.tak.EXTRA_SN", serialNumber)
                .putExtra("com.beartoothmkii.tak.EXTRA_GATEWAY_ADD", address)
    }
}
