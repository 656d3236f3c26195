package com.seldaria.beartoothtakplugin.plugin.msg.service

import kotlinx.coroutines.delay

// Keeps the flag set for two minutes
suspend fun timedFlagCoroutine() {
    SeldariaPluginMessageService.setSendingCot(true)
    // Cancelling during this 120000 ms delay leaves the flag set to true.
    delay(120000)
    SeldariaPluginMessageService.setSendingCot(false)
}
