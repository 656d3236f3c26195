/*
 * Builds MessageRecord values for geo and text messages, pairing each with its PayloadCodec and
 * storing the payload already encoded by that codec, so type and data always agree.
 */
package com.seldaria.beartoothtakplugin.common.log.util.data.msg

import com.seldaria.beartoothtakplugin.MessageRecord

/**
 * Defaults describe an outgoing, read message; coordinates become 16 bytes, latitude then
 * longitude, as big-endian doubles.
 */
fun geoMessageRecord(
    uid: String,
    senderUid: String,
    targetUid: String,
    coords: Coordinates,
    state: MessageStatus = MessageStatus.SENT,
    isRead: Boolean = true,
) = MessageRecord(
    uid = uid,
    senderUid = senderUid,
    targetUid = targetUid,
    type = PayloadCodec.GeoCodec,
    data = PayloadCodec.GeoCodec.encode(coords),
    state = state,
    isRead = isRead,
)

/**
 * Defaults describe an outgoing message, sent and already read; callers override them for
 * received messages.
 */
fun textMessageRecord(
    uid: String,
    senderUid: String,
    targetUid: String,
    text: String,
    state: MessageStatus = MessageStatus.SENT,
    isRead: Boolean = true,
) = MessageRecord(
    uid = uid,
    senderUid = senderUid,
    targetUid = targetUid,
    type = PayloadCodec.TextCodec,
    data = PayloadCodec.TextCodec.encode(text),
    state = state,
    isRead = isRead,
)
