/*
 * Round-trips text with umlauts and an emoji, and a coordinate pair, through the codecs found by
 * their labels.
 */
package com.seldaria.beartoothtakplugin

import com.seldaria.beartoothtakplugin.common.log.util.data.msg.Coordinates
import com.seldaria.beartoothtakplugin.common.log.util.data.msg.PayloadCodec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PayloadCodecTest {
    @Suppress("UNCHECKED_CAST")
    @Test
    fun textAndPositionReadBackThroughTheCodecOfTheirLabel() {
        // fromString hands back a codec without a type argument, which is why the casts are
        // unchecked and suppressed above.
        val text = PayloadCodec.fromString(PayloadCodec.TextCodec.label) as PayloadCodec<String>
        assertEquals("Grüße 👋", text.decode(text.encode("Grüße 👋")))
        val geo = PayloadCodec.fromString(PayloadCodec.GeoCodec.label) as PayloadCodec<Coordinates>
        val here = Coordinates(47.6062, -122.3321)
        assertEquals(here, geo.decode(geo.encode(here)))
        // Fifteen zero bytes given to fromBytes must yield null, not a position.
        assertNull(Coordinates.fromBytes(ByteArray(15)))
    }
}
