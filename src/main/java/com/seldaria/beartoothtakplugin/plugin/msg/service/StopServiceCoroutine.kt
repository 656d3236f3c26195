package com.seldaria.beartoothtakplugin.plugin.msg.service

suspend fun stopServiceCoroutine() {
    // This only closes stopScope and shuts down nothing else.
    SeldariaPluginMessageService.stopScope.close()
}
