/*
 * Wraps one Codec2 encode of a raw buffer in a Callable, so encoding runs only when call is
 * invoked.
 */
package com.seldaria.beartoothtakplugin.plugin.msg.service

import io.reactivex.Single
import io.reactivex.SingleSource
import com.seldaria.kodec2.Codec2
import java.util.concurrent.Callable

class EncodeCallable(private val engine: Codec2, private val setting: Codec2.Mode, private val raw: ByteArray) : Callable<SingleSource<out ByteArray>> {
    override fun call(): SingleSource<out ByteArray> {
        // Encodes synchronously on the calling thread and emits the result as one value.
        return Single.just(engine.encode(setting, raw))
    }
}
