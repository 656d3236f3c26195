/*
 * Sends the node name "Radio", then suspends for half a second before returning.
 */
package com.seldaria.beartoothtakplugin.plugin.msg.service

import kotlinx.coroutines.delay

suspend fun announceCoroutine() {
    SeldariaPluginMessageService.instance.sendNodeName("Radio")
    delay(500)
}
