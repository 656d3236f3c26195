/*
 * What the drop-down panels can ask of the message service: connecting and reading or setting the
 * connection state, pushing radio settings such as encryption, key and network id, running the
 * range test and the network scan, and sending CoT events, text, locations, status requests and
 * voice. Command responses, the device id and voice availability come back as RxJava Observables.
 * openChats is a val, but both of its sets are mutable, so a uid added or removed through one
 * reference shows in every other reference to the same OpenChats.
 */
package com.seldaria.beartoothtakplugin.plugin.msg.service

import android.content.Context
import com.atakmap.android.contact.c
import com.atakmap.coremap.cot.event.CotEvent
import com.seldaria.beartoothtakplugin.common.log.util.data.RemoteDevice
import com.seldaria.beartoothtakplugin.common.log.util.data.msg.Coordinates
import io.reactivex.Observable

/**
 * What the drop-downs use of the message service.
 */
interface MessageServiceApi {
    /** uids of the conversations the chat drop-down shows now */
    class OpenChats {
        val groupUids: MutableSet<String> = mutableSetOf()
        val individualUids: MutableSet<String> = mutableSetOf()
    }

    val openChats: OpenChats

    fun setActiveContact(contact: c)
    fun isConnected(): Boolean
    fun connect(device: RemoteDevice, context: Context)
    fun setConnected(connected: Boolean)
    /**
     * notifyDisconnect is the only suspend member, so callers must invoke it from a coroutine or
     * another suspend function.
     */
    suspend fun notifyDisconnect(name: String)
    fun observeCommandResponse(): Observable<Pair<Int, String>>
    fun observeDeviceId(): Observable<String>
    fun setEncryptionEnabled(enabled: Boolean)
    fun sendKey(key: String)
    fun sendNetworkId(networkId: String)
    fun startRangeTest(uid: String)
    fun stopRangeTest()
    fun startNetworkScan()
    fun stopNetworkScan()
    fun clearNetworkScan()
    fun sendCot(event: CotEvent, contactUid: String)
    fun sendMessage(text: String, contact: c)
    fun sendLocation(coordinates: Coordinates, altitude: Double, contact: c)
    fun requestStatus(text: String, seldariaId: String, isRequest: Boolean, uid: String)
    fun observeVoiceEnabled(): Observable<Boolean>
    fun startPttCapture()
    fun stopPttCapture()
    fun sendVoice(id: Int, pcm: ByteArray)
    fun sendVoiceEnd(id: Int, count: Int)
}
