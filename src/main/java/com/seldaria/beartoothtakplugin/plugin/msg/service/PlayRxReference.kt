/*
 * Exposes an AndroidPlayer's playRx as a function value bound to that player instance.
 */
package com.seldaria.beartoothtakplugin.plugin.msg.service

import com.seldaria.beartoothtakplugin.AndroidPlayer
import io.reactivex.Completable

internal fun playRxReference(player: AndroidPlayer): (ByteArray) -> Completable {
    return player::playRx
}
