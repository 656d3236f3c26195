/*
 * Forwards selected CoT events through SeldariaPluginMessageService, always addressed to the
 * broadcast contact's uid. Nothing happens unless the event is non-null and the Bluetooth manager
 * reports a connection. Checks run in a fixed order: explicit types, then usericon/link details,
 * then strokeColor shapes, then a final type list. Most branches return once they send or skip,
 * and the "how" test only logs. register() passes this handler to commsMapComponent.a.
 */
package com.seldaria.beartoothtakplugin

import android.content.Context
import android.util.Log
import com.atakmap.comms.CommsMapComponent
import com.atakmap.comms.q
import com.atakmap.coremap.cot.event.CotDetail
import com.atakmap.coremap.cot.event.CotEvent
import com.seldaria.beartoothtakplugin.plugin.bluetooth.SeldariaPluginBluetoothManager
import com.seldaria.beartoothtakplugin.plugin.msg.service.SeldariaPluginMessageService

class CommsHandler(
    private val commsMapComponent: CommsMapComponent,
    private val appContext: Context,
    private val pluginContext: Context
) : CommsMapComponent.l {
    private val bluetoothManager = SeldariaPluginBluetoothManager
    private lateinit var messageService: SeldariaPluginMessageService
    private lateinit var commsHelper: q

    companion object {
        const val TAG = "OutboundMessageHandler"
    }

    override fun a(cotEvent: CotEvent?, dstContactUIDs: Array<String>?) {
        if (cotEvent != null && bluetoothManager.isConnected()) {
            if (cotEvent.how == "h-g-i-g-o" || cotEvent.how == "h-e") {
                Log.i(TAG, "outbound cot valid")
            }
            // These two types are sent as a UAS event but do not return, so they carry on through
            // the checks below.
            if (cotEvent.type == "a-f-A-M-H-Q" || cotEvent.type == "a-f-A-M-F-Q") {
                SeldariaPluginMessageService.sendUasEvent(cotEvent, SeldariaContacts.getBroadcastContact().uid);

            }

            if(cotEvent.type == "b-m-p-s-p-i") {
                Log.d(TAG, "uas spi event skipping")
                return
            } else if (cotEvent.type == "b-r-f-h-c") { //cot chat
                SeldariaPluginMessageService.sendCotEvent(cotEvent, SeldariaContacts.getBroadcastContact().uid);
                return
            }

            val detail = CotDetail(cotEvent.detail)
            try {
                // first() throws when a usericon or link child is missing, and the empty catch
                // falls through to the shape check. An icon marker is therefore sent only when
                // both exist and the link type is not one of the two above.
                val usericon = detail.getChildrenByName("usericon").first() as CotDetail
                val iconSetPath = usericon.getAttribute("iconsetpath")

                val link = detail.getChildrenByName("link").first() as CotDetail
                val linkType = link.getAttribute("type") // a-f-A-M-H-Q / a-f-A-M-F-Q UAv types

                if (linkType == "a-f-A-M-H-Q" || linkType == "a-f-A-M-F-Q") {
                    return
                }

                else if (iconSetPath.isNotEmpty()) {
                    Log.d(TAG, "outbound cot marker sending")
                    SeldariaPluginMessageService.sendCotEvent(cotEvent, SeldariaContacts.getBroadcastContact().uid);
                    return
                }

            } catch (e: Exception) {
            }
            // put shape and redX stuff here
            try {
                // Any strokeColor child marks a shape; e.g. an event with one strokeColor child
                // and no usericon is sent here.
                val shape = detail.getChildrenByName("strokeColor")
                if(shape.isNotEmpty()) {
                    Log.d(TAG, "outbound cot shape sending")
                    SeldariaPluginMessageService.sendCotEvent(cotEvent, SeldariaContacts.getBroadcastContact().uid)
                    return
                }
            } catch (e: Exception) {
            }

            // Reached only when no earlier check returned; any other type is dropped.
            if (cotEvent.type == "b-m-p-w-GOTO" || cotEvent.type == "b-m-p-s-p-loc" || cotEvent.type == "b-m-p-s-p-op" || cotEvent.type == "a-h-G") {
                Log.d(TAG, "outbound cot shape mission/redX")
                SeldariaPluginMessageService.sendCotEvent(cotEvent, SeldariaContacts.getBroadcastContact().uid);
            }

        }
    }

    /**
     * Also fills the lateinit fields, which a() never reads.
     */
    fun register() {
        commsMapComponent.a(this)

        messageService = SeldariaPluginMessageService
        commsHelper = q.a()
    }
}
