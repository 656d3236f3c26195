package com.seldaria.beartoothtakplugin

import com.seldaria.beartoothtakplugin.common.log.util.data.msg.MessageStatus
import org.junit.Assert.assertSame
import org.junit.Test

class MessageStatusTest {
    @Test
    fun storedLabelsReadBackAndUnknownOnesThrow() {
        for (status in listOf(MessageStatus.SENT, MessageStatus.FAILED, MessageStatus.RECEIVED,
                MessageStatus.DELIVERED, MessageStatus.UNREACHABLE)) {
            assertSame(status, MessageStatus.fromString(status.toString()))
        }
        for (label in listOf(MessageStatus.RECEIVING.toString(), "bogus")) {
            try {
                MessageStatus.fromString(label)
                throw AssertionError("$label parsed")
            } catch (expected: IllegalStateException) {
            }
        }
    }
}
