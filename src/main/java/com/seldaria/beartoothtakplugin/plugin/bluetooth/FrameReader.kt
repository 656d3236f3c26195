package com.seldaria.beartoothtakplugin.plugin.bluetooth

import android.util.Log
import com.digi.xbee.api.exceptions.InvalidPacketException
import com.digi.xbee.api.models.OperatingMode
import com.digi.xbee.api.packet.XBeePacket
import java.io.ByteArrayOutputStream

/**
 * Takes every whole API frame (escaped mode) off the front of [pending] and parses it. Bytes before
 * a start delimiter, and a frame cut off by the next one or failing its checksum, are dropped; an
 * unfinished frame stays in [pending] for the bytes still to come.
 */
fun takeFrames(pending: ByteArrayOutputStream): List<XBeePacket> {
    val bytes = pending.toByteArray()
    val frames = mutableListOf<XBeePacket>()
    // Where the frame being read starts, -1 while none has started.
    var start = -1
    var count = 0
    var length = 0
    var i = 0
    while (i < bytes.size) {
        var b = bytes[i].toInt() and 0xFF
        // In escaped mode a start delimiter stands nowhere else, so a new frame begins here.
        if (b == 0x7E) {
            start = i
            count = 0
            length = 0
            i++
            continue
        }
        if (start < 0) {
            i++
            continue
        }
        if (b == 0x7D) {
            // An escape as the last byte waits for its partner, and the frame stays pending.
            if (i + 1 == bytes.size) break
            b = (bytes[++i].toInt() and 0xFF) xor 0x20
        }
        // The first two unescaped bytes form the big-endian length. With 0x00 0x0A, the frame is
        // complete at the 13th byte after the delimiter.
        i++
        count++
        if (count <= 2) length = (length shl 8) or b
        // The two length bytes, the frame data and the checksum make the whole frame.
        if (count == length + 3) {
            try {
                // The copied range still holds its escapes, which is why it is parsed in
                // API_ESCAPE mode.
                frames.add(XBeePacket.parsePacket(bytes.copyOfRange(start, i), OperatingMode.API_ESCAPE))
            } catch (e: InvalidPacketException) {
                Log.e("SeldariaPluginBluetoothManager", "dropped frame: ${e.message}")
            }
            // Bytes after this point are skipped until the next start delimiter.
            start = -1
        }
    }
    pending.reset()
    if (start >= 0) pending.write(bytes, start, bytes.size - start)
    return frames
}
