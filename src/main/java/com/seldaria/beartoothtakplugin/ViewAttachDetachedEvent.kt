package com.seldaria.beartoothtakplugin

import android.view.View

/**
 * Describes a TAK view transition from/to a detached state
 * @param view The view that was provided to the event
 */
data class ViewAttachDetachedEvent internal constructor(override val view: View) : ViewAttachEvent()
