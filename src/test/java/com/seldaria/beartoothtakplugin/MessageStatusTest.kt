/*
 * Checks that each listed MessageStatus comes back as the very same instance from
 * fromString(toString()), and that an unknown label throws.
 */
package com.seldaria.beartoothtakplugin

import com.seldaria.beartoothtakplugin.common.log.util.data.msg.MessageStatus
import org.junit.Assert.assertSame
import org.junit.Test

class MessageStatusTest {
    @Test
    fun storedLabelsReadBackAndUnknownOnesThrow() {
        for (status in listOf(MessageStatus.SENT, MessageStatus.FAILED, MessageStatus.RECEIVED,
                MessageStatus.RECEIVING, MessageStatus.DELIVERED, MessageStatus.UNREACHABLE)) {
            assertSame(status, MessageStatus.fromString(status.toString()))
        }
        try {
            MessageStatus.fromString("bogus")
            // This is reached only if fromString returned. AssertionError is not an
            // IllegalStateException, so the catch below lets it through.
            throw AssertionError("bogus parsed")
        } catch (expected: IllegalStateException) {
        }
    }
}
