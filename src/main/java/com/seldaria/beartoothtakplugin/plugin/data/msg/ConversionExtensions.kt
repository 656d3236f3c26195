package com.seldaria.beartoothtakplugin.plugin.data.msg

import com.seldaria.beartoothtakplugin.MessageRecord
import com.seldaria.beartoothtakplugin.RoomMessage
import com.seldaria.beartoothtakplugin.common.log.util.data.msg.MessageStatus
import com.seldaria.beartoothtakplugin.common.log.util.data.msg.PayloadCodec

/** Maps database entity [RoomMessage] to business domain [MessageRecord] data object. */
fun RoomMessage.toMessageRecord(): MessageRecord =
    MessageRecord(
        uid = uid,
        time = time,
        senderUid = senderUid,
        targetUid = targetUid,
        type = PayloadCodec.fromString(type),
        data = data,
        state = MessageStatus.fromString(state),
        isRead = read > 0,
        deliveredTo = deliveredTo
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
        uid = uid,
        time = time,
        senderUid = senderUid,
        targetUid = targetUid,
        type = type.label,
        data = data,
        state = state.label,
        read = if (isRead) 1 else 0,
        deliveredTo = deliveredTo
    )
