package com.seldaria.beartoothtakplugin.plugin.data.msg

import com.seldaria.beartoothtakplugin.MessageRecord
import com.seldaria.beartoothtakplugin.RoomMessage
import com.seldaria.beartoothtakplugin.common.log.util.data.msg.MessageStatus
import com.seldaria.beartoothtakplugin.common.log.util.data.msg.PayloadCodec

/** Maps database entity [RoomMessage] to business domain [MessageRecord] data object. */
fun RoomMessage.toMessageRecord(): MessageRecord =
    MessageRecord(
        id = id,
        timestamp = timestamp,
        sender = sender,
        recipient = recipient,
        payload = PayloadCodec.decode(payload),
        messageType = messageType,
        messageState = MessageStatus.fromValue(messageState),
        isMarkedRead = read > 0,
        readDeliveredTo = readDeliveredTo
    )

/**
 * Converts a list of [RoomMessage] to a list of [MessageRecord].
 *
 * @return A list of [MessageRecord] objects with decoded payloads.
 */
fun List<RoomMessage>.toMessageRecords(): List<MessageRecord> = map { it.toMessageRecord() }

/** Maps business [MessageRecord] domain model to [RoomMessage] database entity. */
fun MessageRecord.toRoomMessage(): RoomMessage =
    RoomMessage(
        id = id,
        timestamp = timestamp,
        sender = sender,
        recipient = recipient,
        messageType = messageType,
        payload = payload.code,
        messageState = messageState.label,
        read = if (isMarkedRead) 1 else 0,
        readDeliveredTo = readDeliveredTo
    )
