package com.seldaria.beartoothtakplugin.plugin.msg.service

suspend fun stopServiceCoroutine() {
    // This only closes radioDispatcher and shuts down nothing else.
    SeldariaPluginMessageService.radioDispatcher.close()
}
