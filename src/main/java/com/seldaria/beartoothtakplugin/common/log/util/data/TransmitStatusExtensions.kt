/*
 * Maps a radio transmit status code onto the app's MessageStatus by comparing it with the XBee
 * library's status ids.
 */
package com.seldaria.beartoothtakplugin.common.log.util.data

import com.digi.xbee.api.models.XBeeTransmitStatus
import com.seldaria.beartoothtakplugin.TransmitStatus
import com.seldaria.beartoothtakplugin.common.log.util.data.msg.MessageStatus

/** converts a [TransmitStatus] to a [MessageStatus] type */
fun TransmitStatus.toBTRMessageStatus() =
    when (this.code) {
        XBeeTransmitStatus.SUCCESS.id -> MessageStatus.DELIVERED

        // Only success and route-not-found get their own statuses; every other code counts as
        // FAILED.
        XBeeTransmitStatus.ROUTE_NOT_FOUND.id -> MessageStatus.UNREACHABLE

        else -> MessageStatus.FAILED
    }
