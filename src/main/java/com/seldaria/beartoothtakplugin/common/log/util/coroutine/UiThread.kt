package com.seldaria.beartoothtakplugin.common.log.util.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Runs [block] in a coroutine on the main thread: at once when called there, else posted to it. */
fun uiThread(block: suspend CoroutineScope.() -> Unit): Job =
    CoroutineScope(Dispatchers.Main.immediate).launch(block = block)
