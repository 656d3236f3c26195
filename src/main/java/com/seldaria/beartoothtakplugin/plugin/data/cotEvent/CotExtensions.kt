/*
 * Converts a CotEvent to its XML text as UTF-8 bytes and parses such bytes back.
 */
package com.seldaria.beartoothtakplugin.plugin.data.cotEvent

import com.atakmap.coremap.cot.event.CotEvent

fun CotEvent.toBytes(): ByteArray {
    val sb = StringBuilder()
    this.buildXml(sb)
    return sb.toString().toByteArray(Charsets.UTF_8)
}

fun ByteArray.toCotEvent(): CotEvent = CotEvent.parse(String(this, Charsets.UTF_8))
