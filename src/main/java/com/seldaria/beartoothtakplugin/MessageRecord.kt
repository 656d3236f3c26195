/*
 * Holds one message: sender and target uids, payload bytes with the codec that decodes them,
 * status and read flag, while uid and time default to a random id and current epoch milliseconds.
 */
package com.seldaria.beartoothtakplugin

import com.seldaria.beartoothtakplugin.common.log.util.data.msg.MessageStatus
import com.seldaria.beartoothtakplugin.common.log.util.data.msg.PayloadCodec
import com.seldaria.beartoothtakplugin.common.log.util.data.randomUid
import java.util.Date

data class MessageRecord(
    var uid: String = randomUid(),
    var time: Long = Date().time,
    var senderUid: String,
    var targetUid: String,
    var type: PayloadCodec<out Any>,
    var data: ByteArray,
    var state: MessageStatus,
    var isRead: Boolean,
    var deliveredTo: String? = null
)
